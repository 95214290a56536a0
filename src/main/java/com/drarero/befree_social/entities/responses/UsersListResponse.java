/*
 * User list payload, its own BaseResponse data type; unlike the other paged lists it has no page
 * or totalPages fields.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.User;

import java.util.List;

/**
 * Page of users; getData() holds it.
 */
public class UsersListResponse extends BaseResponse<UsersListResponse> {
    private List<User> elements;

    public List<User> getElements() {
        return elements;
    }
}
