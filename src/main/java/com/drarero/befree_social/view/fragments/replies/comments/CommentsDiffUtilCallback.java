/*
 * Tells DiffUtil how two comment lists differ. Rows are matched by comment id, and a matched row
 * counts as unchanged when its text is equal, and also the answered comment's text where both
 * sides have one.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import androidx.recyclerview.widget.DiffUtil;

import com.drarero.befree_social.entities.pojo.Comment;

import java.util.List;

public class CommentsDiffUtilCallback extends DiffUtil.Callback {

    private final List<Comment> oldComments;
    private final List<Comment> newComments;

    public CommentsDiffUtilCallback(List<Comment> oldComments, List<Comment> newComments) {
        this.oldComments = oldComments;
        this.newComments = newComments;
    }

    @Override
    public int getOldListSize() {
        return oldComments.size();
    }

    @Override
    public int getNewListSize() {
        return newComments.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Equal ids mean the same row, so DiffUtil can move or update it rather than remove and
        // insert it.
        return oldComments.get(oldItemPosition).getId() == newComments.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Comment oldComment = oldComments.get(oldItemPosition);
        Comment newComment = newComments.get(newItemPosition);
        // When either side has no answered comment, only the body texts are compared.
        if (oldComment.getReplayFor() != null && newComment.getReplayFor() != null) {
            return oldComment.getText().equals(newComment.getText()) &&
                    oldComment.getReplayFor().getText().equals(newComment.getReplayFor().getText());
        } else {
            return oldComment.getText().equals(newComment.getText());
        }

    }

}
