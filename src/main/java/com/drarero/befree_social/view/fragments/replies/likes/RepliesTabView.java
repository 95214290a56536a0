/*
 * Contract the replies-likes presenter uses to hand a loaded page of reply likes to its screen.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import com.drarero.befree_social.entities.responses.RepliesLikeResponse;
import com.drarero.befree_social.view.mvp.BaseView;

interface RepliesTabView extends BaseView {
    void fillRepliesFeed(RepliesLikeResponse repliesLikeResponse);
}
