/*
 * Fills the nine view fields of a comment-chain row holder from its item view and nulls them on
 * unbind. Views are matched by resource id. The holder is kept until unbind so that the same
 * instance can be cleared.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class CommentsChainAdapter$CommentChainItemViewHolder_ViewBinding implements Unbinder {
  private CommentsChainAdapter.CommentChainItemViewHolder target;

  @UiThread
  public CommentsChainAdapter$CommentChainItemViewHolder_ViewBinding(
      CommentsChainAdapter.CommentChainItemViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent or the found view is not of the named class,
    // so a layout change shows up here at bind time.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.publicationDateTime = Utils.findRequiredViewAsType(source, R.id.publicationDateTime, "field 'publicationDateTime'", TextView.class);
    target.commentBody = Utils.findRequiredViewAsType(source, R.id.commentBody, "field 'commentBody'", TextView.class);
    target.expandLongText = Utils.findRequiredViewAsType(source, R.id.expandLongText, "field 'expandLongText'", TextView.class);
    target.replierName = Utils.findRequiredViewAsType(source, R.id.replierName, "field 'replierName'", TextView.class);
    target.replierComment = Utils.findRequiredViewAsType(source, R.id.replierComment, "field 'replierComment'", TextView.class);
    target.replierExpandLongText = Utils.findRequiredViewAsType(source, R.id.replierExpandLongText, "field 'replierExpandLongText'", TextView.class);
    // replyLine is a plain View, so it is looked up without a type check.
    target.replyLine = Utils.findRequiredView(source, R.id.replyLine, "field 'replyLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsChainAdapter.CommentChainItemViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any of these fields on the holder reads as null.
    target.userIcon = null;
    target.userName = null;
    target.publicationDateTime = null;
    target.commentBody = null;
    target.expandLongText = null;
    target.replierName = null;
    target.replierComment = null;
    target.replierExpandLongText = null;
    target.replyLine = null;
  }
}
