package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.RepliesLike;

import java.util.List;

/**
 * Page of likes of the current user's posts and photo reports; getData() holds it.
 */
public class RepliesLikeResponse extends BaseResponse<RepliesLikeResponse> {
    private Integer page;
    private Integer totalPages;
    private List<RepliesLike> elements;

    public Integer getPage() {
        return page;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<RepliesLike> getElements() {
        return elements;
    }
}
