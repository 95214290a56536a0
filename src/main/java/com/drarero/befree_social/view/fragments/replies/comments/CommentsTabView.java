/*
 * Callback through which the comments presenter delivers one loaded page of reply comments to the
 * screen.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import com.drarero.befree_social.entities.responses.RepliesCommentsResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface CommentsTabView extends BaseView {

    void fillRepliesFeed(RepliesCommentsResponse repliesCommentsResponse);
}
