/*
 * Read-only pair of a category name and value, filled by deserialization since it has no setters
 * or constructor.
 */
package com.drarero.befree_social.entities.pojo;

public class PhotoReportCategory  {
    private String categoryName;
    private String categoryValue;

    public String getCategoryValue() {
        return categoryValue;
    }

    public String getCategoryName() {
        return categoryName;
    }

}
