/*
 * Payload of a pickable-user page, read by field name; the class serves as its own BaseResponse
 * data type, as in the other paged lists.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.UserCheckable;

import java.util.List;

/**
 * Page of users that can be picked; getData() holds it.
 */
public class UsersCheckableListResponse extends BaseResponse<UsersCheckableListResponse> {
    private Integer page;
    private Integer totalPages;
    private List<UserCheckable> elements;

    public Integer getPage() {
        return page;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<UserCheckable> getElements() {
        return elements;
    }
}
