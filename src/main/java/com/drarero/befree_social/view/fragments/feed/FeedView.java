/*
 * Callbacks a feed presenter uses to send results back to the screen: a loaded feed, the profile
 * owner, refreshed posts, like results and post removals, each addressed by list position.
 */
package com.drarero.befree_social.view.fragments.feed;

import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.responses.NewsFeedResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface FeedView extends BaseView {
    void fillNewsFeed(NewsFeedResponse result);

    void setUser(long userId, boolean isOwnProfile);

    void refreshPost(int position, Post post);

    void refreshLikedItem(int position, boolean isLiked);

    void errorLike(int position);

    void deletePost(int position);
}
