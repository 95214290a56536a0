/*
 * Callbacks through which DepartmentPostsPresenter sends results to its screen; each position is
 * the adapter row given when that request started.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.responses.NewsFeedResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface DepartmentPostsView extends BaseView {
    void proceedCreatingPhotoreport();

    void fillNewsFeed(NewsFeedResponse newsFeedResponse);

    void refreshLikedItem(int position, boolean favorite);

    void refreshPost(int position, Post newPost);

    void errorLike(int position);
}
