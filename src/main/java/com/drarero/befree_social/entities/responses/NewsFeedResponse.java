package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.Post;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of the news feed; getData() holds it. page counts from 0.
 */
public class NewsFeedResponse extends BaseResponse<NewsFeedResponse> {
    private Integer page;
    private Integer totalPages;
    /**
     * The JSON key stays "elements", as in the other paged lists; only the Java field has the
     * descriptive name.
     */
    @SerializedName("elements")
    private List<Post> posts;

    public Integer getPage() {
        return page;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }
}
