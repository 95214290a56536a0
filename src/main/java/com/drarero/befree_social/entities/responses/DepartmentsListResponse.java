/*
 * Department page payload, read from JSON by field name; the class serves as its own BaseResponse
 * data type.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.Department;

import java.util.List;

/**
 * Page of departments; getData() holds it. page counts from 0.
 */
public class DepartmentsListResponse extends BaseResponse<DepartmentsListResponse> {
    /**
     * With pages counted from 0, the last page is totalPages - 1.
     */
    private Integer page;
    private Integer totalPages;
    private List<Department> elements;

    public Integer getPage() {
        return page;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<Department> getElements() {
        return elements;
    }
}
