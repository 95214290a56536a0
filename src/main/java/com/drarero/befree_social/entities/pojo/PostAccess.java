/*
 * Pairs a department with a flag telling whether access extends to its subdepartments; it forms
 * one entry of a post's access list. The class has no Parcelable support, and Post does not write
 * its access list to the parcel.
 */
package com.drarero.befree_social.entities.pojo;

public class PostAccess {

    private Department department;

    private Boolean includeSubdepts;

    /**
     * No args constructor for use in serialization
     */
    public PostAccess() {
    }


    public PostAccess(Department department, Boolean includeSubdepts) {
        super();
        this.department = department;
        this.includeSubdepts = includeSubdepts;
    }


    public Department getDepartment() {
        return department;
    }


    public void setDepartment(Department department) {
        this.department = department;
    }


    public Boolean getIncludeSubdepts() {
        return includeSubdepts;
    }

    public void setIncludeSubdepts(Boolean includeSubdepts) {
        this.includeSubdepts = includeSubdepts;
    }
}
