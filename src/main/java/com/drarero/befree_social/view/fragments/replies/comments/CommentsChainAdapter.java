/*
 * Shows comments in a RecyclerView, one row per comment with the author's name and avatar, a date,
 * the body text and, when the comment answers another, a preview of that earlier comment.
 * setComments swaps in a new list and lets DiffUtil, through CommentsDiffUtilCallback, report
 * which rows changed. Long texts are cut to 99 characters with an expand link, and the expanded
 * flag is stored on the Comment so that rebinding keeps it. Row taps open a menu that calls
 * OnCommentClickListener or OnProfileClickListener. The first menu option depends on whether the
 * stored user id equals the author's.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Comment;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommentsChainAdapter extends RecyclerView.Adapter<CommentsChainAdapter.CommentChainItemViewHolder> {

    /**
     * Backing list owned by the adapter; setComments copies into it rather than keeping the
     * caller's list.
     */
    private List<Comment> comments = new ArrayList<>();
    private OnCommentClickListener onCommentClickListener;
    private OnProfileClickListener onProfileClickListener;
    private PreferencesManager preferencesManager;


    public CommentsChainAdapter() {
    }

    @NonNull
    @Override
    public CommentChainItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_chain, viewGroup, false);
        // Created here because the context first becomes available with the parent.
        // onBindViewHolder relies on it for the current user's id, and RecyclerView creates a
        // holder before binding it.
        preferencesManager = new PreferencesManager(viewGroup.getContext(), new Gson());
        return new CommentChainItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull CommentChainItemViewHolder holder, int i) {
        Comment comment = comments.get(i);

        holder.userName.setText(comment.getAuthor().getFirstName() + " " + comment.getAuthor().getLastName());

        if (comment.getAuthor().getAvatar() != null) {
            try {
                // The avatar URL is the media base URL followed by the avatar's normal preview
                // path. A failed load shows the bird drawable, and loaded images are cropped to a
                // circle. Any exception while starting the load is printed.
                GlideApp.with(holder.userIcon)
                        .load(PreferencesManager.getMediaUrl() + comment.getAuthor().getAvatar().getPreviewNormal())
                        .error((holder.userIcon.getResources().getDrawable(R.drawable.bird)))
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing cancels any load still pending on a recycled holder, which could otherwise
            // replace the placeholder with another author's avatar.
            GlideApp.with(holder.userIcon).clear(holder.userIcon);
            holder.userIcon.setImageDrawable((holder.userIcon.getResources().getDrawable(R.drawable.bird)));
        }
        // Forces the body visible on each bind, whatever state the recycled view had.
        holder.commentBody.setVisibility(View.VISIBLE);

        if (!comment.isExpanded()) {
            // Texts under 100 characters are shown whole. A 150-character text shows characters 0
            // to 98 followed by "..." and the expand link; tapping the link shows all 150
            // characters and hides the link.
            if (comment.getText().length() < 100) {
                holder.commentBody.setText(comment.getText());
                holder.expandLongText.setVisibility(View.GONE);
                comment.setExpanded(false);
            } else {
                holder.commentBody.setText(comment.getText().substring(0, 99) + "...");
                holder.expandLongText.setVisibility(View.VISIBLE);
                holder.expandLongText.setOnClickListener(view -> {
                    // The flag lives on the Comment, so after the row scrolls away and is rebound,
                    // the else branch below shows the full text.
                    comment.setExpanded(true);
                    holder.commentBody.setText(comment.getText());
                    holder.expandLongText.setVisibility(View.GONE);
                });
            }
        } else {
            holder.commentBody.setText(comment.getText());
            holder.expandLongText.setVisibility(View.GONE);
        }
        holder.publicationDateTime.setText(Utils.getDateOrTimeFromCreated(comment.getCreated()));

        if (comment.getReplayFor() != null) {
            // a recycled holder may have had the reply views hidden
            holder.replierComment.setVisibility(View.VISIBLE);
            holder.replierName.setVisibility(View.VISIBLE);
            holder.replyLine.setVisibility(View.VISIBLE);
            holder.replierName.setText(comment.getReplayFor().getAuthor().getFirstName() + " " + comment.getReplayFor().getAuthor().getLastName());

            // The answered comment's text follows the same rule as the body: under 100 characters
            // it is shown whole, otherwise as 99 characters plus "..." with its own expand link,
            // and its flag is kept on the answered Comment.
            String text = comment.getReplayFor().getText();

            if (!comment.getReplayFor().isExpanded()) {
                if (text.length() < 100) {
                    comment.getReplayFor().setExpanded(false);
                    holder.replierComment.setText(text);
                    holder.replierExpandLongText.setVisibility(View.GONE);
                } else {
                    holder.replierComment.setText(text.substring(0, 99) + "...");
                    holder.replierExpandLongText.setVisibility(View.VISIBLE);
                    holder.replierExpandLongText.setOnClickListener(view -> {
                        comment.getReplayFor().setExpanded(true);
                        holder.replierComment.setText(text);
                        holder.replierExpandLongText.setVisibility(View.GONE);
                    });
                }

            } else {
                holder.replierComment.setText(text);
                holder.replierExpandLongText.setVisibility(View.GONE);

            }

        } else {
            // Hides all four reply views, including the expand link, so a holder recycled from a
            // reply row shows none of its old preview.
            holder.replierComment.setVisibility(View.GONE);
            holder.replierName.setVisibility(View.GONE);
            holder.replyLine.setVisibility(View.GONE);
            holder.replierExpandLongText.setVisibility(View.GONE);
        }

        holder.userIcon.setOnClickListener(view -> onProfileClickListener.onProfileClicked(comment.getAuthor()));

        // Without a comment listener, no row menu is attached.
        if (onCommentClickListener != null) {
            // Own comments, where the author id equals the stored user id, get edit as the first
            // menu item; other comments get reply. In both menus the second item, index 1, opens
            // the author's profile.
            if(comment.getAuthor().getId() == preferencesManager.getUserId()) {
                holder.itemView.setOnClickListener(view -> new AlertDialog.Builder(holder.itemView.getContext())
                        .setItems(new CharSequence[]{
                                        "Редактировать",
                                        "Перейти к автору",},
                                (dialog, which) -> {
                                    if (which == 0) {
                                        onCommentClickListener.editComment(comment);
                                    } else if (which == 1) {
                                        onProfileClickListener.onProfileClicked(comment.getAuthor());
                                    }
                                })
                        .create().show());
            } else {
                holder.itemView.setOnClickListener(view -> new AlertDialog.Builder(holder.itemView.getContext())
                        .setItems(new CharSequence[]{
                                        "Ответить",
                                        "Перейти к автору",},
                                (dialog, which) -> {
                                    if (which == 0) {
                                        onCommentClickListener.replyToComment(comment);
                                    } else if (which == 1) {
                                        onProfileClickListener.onProfileClicked(comment.getAuthor());
                                    }
                                })
                        .create().show());
            }
        }


    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setComments(List<Comment> commentsList) {
        // The callback holds the adapter's own list object, so the diff must be computed before
        // that list is cleared and refilled. Computing it afterwards would compare the new list
        // with itself and report no change.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CommentsDiffUtilCallback(comments, commentsList));
        comments.clear();
        comments.addAll(commentsList);
        // Dispatched after the list is replaced, so the adapter answers position queries with the
        // new data while the changes are applied.
        result.dispatchUpdatesTo(this);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setOnProfileClickListener(OnProfileClickListener onProfileClickListener) {
        this.onProfileClickListener = onProfileClickListener;
    }

    /**
     * Holds the row's views, which ButterKnife fills from the item view at construction.
     */
    class CommentChainItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userIcon)
        ImageView userIcon;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.publicationDateTime)
        TextView publicationDateTime;
        @BindView(R.id.commentBody)
        TextView commentBody;
        @BindView(R.id.expandLongText)
        TextView expandLongText;
        @BindView(R.id.replierName)
        TextView replierName;
        @BindView(R.id.replierComment)
        TextView replierComment;
        @BindView(R.id.replierExpandLongText)
        TextView replierExpandLongText;
        @BindView(R.id.replyLine)
        View replyLine;

        CommentChainItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Row-menu callbacks: replyToComment for other people's comments, editComment for the user's
     * own.
     */
    public interface OnCommentClickListener {
        void replyToComment(Comment comment);

        void editComment(Comment comment);
    }

    public interface OnProfileClickListener {
        void onProfileClicked(User user);
    }
}
