package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.Comment;

import java.util.List;

/**
 * Page of comments; getData() holds it. totalElements counts all comments, on every page.
 */
public class CommentsResponse extends BaseResponse<CommentsResponse> {
    private Integer totalElements;
    private List<Comment> elements;

    public Integer getTotalElements() {
        return totalElements;
    }

    public List<Comment> getElements() {
        return elements;
    }
}
