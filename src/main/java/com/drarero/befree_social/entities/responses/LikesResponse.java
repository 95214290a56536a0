package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.RepliesLike;

import java.util.List;

/**
 * The likes of a post or photo report, each with the user who liked it; getData() holds them.
 */
public class LikesResponse extends BaseResponse<LikesResponse> {
    private List<RepliesLike> elements;

    public List<RepliesLike> getElements() {
        return elements;
    }
}
