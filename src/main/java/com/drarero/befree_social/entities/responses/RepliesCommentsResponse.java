package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.RepliesComment;

import java.util.List;

/**
 * Page of comments on the current user's posts, photo reports and comments; getData() holds it.
 */
public class RepliesCommentsResponse extends BaseResponse<RepliesCommentsResponse> {
    private Integer page;
    private Integer totalPages;
    private List<RepliesComment> elements;

    public Integer getPage() {
        return page;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<RepliesComment> getElements() {
        return elements;
    }
}
