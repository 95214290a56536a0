/*
 * Shows the likes other users gave to the current user's content as a list of rows. Each
 * RepliesLike carries an untyped entity and an entityType. onBindViewHolder fills the author's
 * avatar, name, role, date and time, then branches on the type to decode the entity with Gson and
 * build the message text, the preview picture and the click action. Items arrive through
 * setLikesList, which appends, and are dropped by clearLikesList. Binding the second-to-last row
 * asks the pagination listener for the next page, and clicks go to listeners the host fragment
 * sets.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportImage;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RepliesAdapter extends RecyclerView.Adapter<RepliesAdapter.RepliesViewHolder> {

    private OnBottomReachedListener onBottomReachedListener;
    private OnReplyClickListener onReplyClickListener;
    private OnPhotoreportReplyClickListener onPhotoreportReplyClickListener;
    private OnPhotoImageClickListener onPhotoImageClickListener;
    /**
     * The adapter owns this list; incoming pages are copied into it, never kept by reference.
     */
    private List<RepliesLike> likesList = new ArrayList<>();

    @Override
    public RepliesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_replies, parent, false);
        return new RepliesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepliesViewHolder holder, int position) {
        RepliesLike replyLike = this.likesList.get(position);

        // Fires when the second-to-last row is bound: with 40 items that is position 38. It fires
        // again each time that row is rebound, and never when the list holds one item, since size
        // - 2 is then -1. The pagination listener must be set before any binding.
        if (position == likesList.size() - 2) {
            onBottomReachedListener.requestNextPage();
        }

        // Without an avatar, or when Glide fails to load one, the bundled bird drawable is shown.
        if (replyLike.getUser().getAvatar() != null) {
            try {
                GlideApp.with(holder.userIcon)
                        .load(PreferencesManager.getMediaUrl() + replyLike.getUser().getAvatar().getPreviewNormal())
                        .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
        }
        // A null first or last name is shown as the word null, by Java string concatenation.
        String fullName = replyLike.getUser().getFirstName() + " " + replyLike.getUser().getLastName();
        holder.userName.setText(fullName);
        holder.userRole.setText(replyLike.getUser().getUserPosition().getName());
        holder.publicationDate.setText(Utils.getDateFromCreated(replyLike.getDatetime()));
        holder.publicationTime.setText(Utils.getTimeFromCreated(replyLike.getDatetime()));

        // Before decoding, the entity is turned into a JSON tree because it arrives untyped; it is
        // then read back as the class that matches entityType. Any other entityType leaves the
        // reply text, preview and click action as the recycled holder last had them.
        if ("POST".equals(replyLike.getEntityType())) {
            Gson gson = new Gson();
            JsonElement entityPost = gson.toJsonTree(replyLike.getEntity());
            Post post = gson.fromJson(entityPost, Post.class);
            // Text and the expand button are reset first because the holder may still show a
            // previous row; with a null message the text stays empty.
            holder.reply.setText("");
            holder.expandLongText.setVisibility(View.GONE);
            // The male flag picks the masculine or feminine form of the prefix. The two branches
            // differ only in that prefix.
            if (replyLike.getUser().getMale()) {
                // The expanded state is stored on the RepliesLike item, not the holder, so a row
                // the user expanded shows the full message again when it is rebound.
                if (!replyLike.isTextExpanded()) {
                    if (post.getMsg() != null) {
                        // A message under 100 characters is shown whole after the prefix. A longer
                        // one shows its first 99 characters (substring 0 to 99 excludes index 99)
                        // and an expand button. For example, a 150-character message shows 99
                        // characters until the button is tapped.
                        if (post.getMsg().length() < 100) {
                            holder.reply.setText("Оценил вашу запись " + post.getMsg());
                            holder.expandLongText.setVisibility(View.GONE);
                        } else {
                            replyLike.setTextExpanded(false);
                            holder.expandLongText.setVisibility(View.VISIBLE);
                            holder.reply.setText("Оценил вашу запись " + post.getMsg().substring(0, 99));
                            // Tapping marks the item expanded and shows the full message without
                            // the prefix, the same text the expanded branch below shows on rebind.
                            holder.expandLongText.setOnClickListener(v -> {
                                replyLike.setTextExpanded(true);
                                holder.expandLongText.setVisibility(View.GONE);
                                holder.reply.setText(post.getMsg());
                            });
                        }
                    }
                } else {
                    holder.expandLongText.setVisibility(View.GONE);
                    holder.reply.setText(post.getMsg());
                }
            } else {
                if (!replyLike.isTextExpanded()) {
                    if (post.getMsg() != null) {
                        if (post.getMsg().length() < 100) {
                            holder.reply.setText("Оценила вашу запись " + post.getMsg());
                            holder.expandLongText.setVisibility(View.GONE);
                        } else {
                            replyLike.setTextExpanded(false);
                            holder.expandLongText.setVisibility(View.VISIBLE);
                            holder.reply.setText("Оценила вашу запись " + post.getMsg().substring(0, 99));
                            holder.expandLongText.setOnClickListener(v -> {
                                replyLike.setTextExpanded(true);
                                holder.expandLongText.setVisibility(View.GONE);
                                holder.reply.setText(post.getMsg());
                            });
                        }
                    }
                } else {
                    holder.expandLongText.setVisibility(View.GONE);
                    holder.reply.setText(post.getMsg());
                }
            }
            // The first image of the post, if any, becomes the preview; otherwise the preview is
            // hidden.
            if (post.getImages() != null && !post.getImages().isEmpty()) {
                String postIconUrl = ((Image) post.getImages().get(0)).getPath();
                holder.postIcon.setVisibility(View.VISIBLE);
                GlideApp.with(holder.postIcon)
                        .load(PreferencesManager.getMediaUrl() + postIconUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load hides the preview. Returning false lets Glide go
                                // on with its own failure handling.
                                holder.postIcon.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .override(120, 120)
                        .centerCrop()
                        .into(holder.postIcon);
            } else {
                holder.postIcon.setVisibility(View.GONE);
            }

            // position is the one captured at this bind, so it is passed on as it was then.
            holder.itemView.setOnClickListener(v -> onReplyClickListener.openPost(post, position));
        } else if("PHOTO_REPORT".equals(replyLike.getEntityType())) {
            Gson gson = new Gson();
            JsonElement entityPhotoreport = gson.toJsonTree(replyLike.getEntity());
            PhotoReport photoReport = gson.fromJson(entityPhotoreport, PhotoReport.class);

            // The message is the gendered prefix plus the shop name and the report date.
            if (replyLike.getUser().getMale()) {
                holder.reply.setText("Оценил ваш фотоотчет " + photoReport.getShop().getName() + " " + photoReport.getDate());
            } else {
                holder.reply.setText("Оценила ваш фотоотчет " + photoReport.getShop().getName() + " " + photoReport.getDate());
            }
            holder.expandLongText.setVisibility(View.GONE);
            holder.postIcon.setVisibility(View.GONE);

            // A removed photo report gets no click action. Setting the listener to null clears one
            // left by an earlier binding of this recycled holder.
            if (!photoReport.isRemoved()) {
                holder.itemView.setOnClickListener(v -> onPhotoreportReplyClickListener.openPhotoreport(photoReport, position));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        } else if("PHOTO_REPORT_IMAGE".equals(replyLike.getEntityType())) {
            Gson gson = new Gson();
            JsonElement entityPhotoImage = gson.toJsonTree(replyLike.getEntity());
            PhotoReportImage photoReportImage = gson.fromJson(entityPhotoImage, PhotoReportImage.class);

            if (replyLike.getUser().getMale()) {
                holder.reply.setText("Оценил фотографию из вашего фотоотчета " + photoReportImage.getPhotoreport().getShop().getName() + " " + photoReportImage.getPhotoreport().getDate());
            } else {
                holder.reply.setText("Оценила фотографию из вашего фотоотчета " + photoReportImage.getPhotoreport().getShop().getName() + " " + photoReportImage.getPhotoreport().getDate());
            }
            holder.expandLongText.setVisibility(View.GONE);

            // Clicks pass both the decoded image and the whole like item to the listener.
            holder.itemView.setOnClickListener(v -> onPhotoImageClickListener.onPhotoImageClickListener(photoReportImage, replyLike));

            holder.postIcon.setVisibility(View.VISIBLE);
            GlideApp.with(holder.postIcon)
                    .load(PreferencesManager.getMediaUrl() + photoReportImage.getPath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.postIcon.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .override(120, 120)
                    .centerCrop()
                    .into(holder.postIcon);

        }
    }

    @Override
    public int getItemCount() {
        return likesList.size();
    }

    /**
     * Appends to the current items rather than replacing them, so each loaded page adds on; call
     * clearLikesList to start over.
     */
    public void setLikesList(List<RepliesLike> likesList) {
        this.likesList.addAll(likesList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws.
     */
    public void clearLikesList() {
        likesList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    class RepliesViewHolder extends RecyclerView.ViewHolder {

        ImageView userIcon;
        TextView userName;
        TextView userRole;
        TextView publicationDate;
        TextView publicationTime;
        ImageView postIcon;
        TextView reply;
        TextView expandLongText;

        RepliesViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.userIcon);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.userRole);
            publicationDate = itemView.findViewById(R.id.publicationDate);
            publicationTime = itemView.findViewById(R.id.publicationTime);
            postIcon = itemView.findViewById(R.id.postIcon);
            reply = itemView.findViewById(R.id.reply);
            expandLongText = itemView.findViewById(R.id.expandLongText);
        }
    }

    public void setRepliesPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public void setOnPhotoreportReplyClickListener(OnPhotoreportReplyClickListener onPhotoreportReplyClickListener) {
        this.onPhotoreportReplyClickListener = onPhotoreportReplyClickListener;
    }

    public void setOnPhotoImageClickListener(OnPhotoImageClickListener onPhotoImageClickListener) {
        this.onPhotoImageClickListener = onPhotoImageClickListener;
    }

    /**
     * The host opens the post that was liked. position is the row index at bind time.
     */
    interface OnReplyClickListener {
        void openPost(Post post, int position);
    }

    interface OnBottomReachedListener {
        void requestNextPage();
    }

    interface OnPhotoreportReplyClickListener {
        void openPhotoreport(PhotoReport photoReport, int position);
    }

    /**
     * Receives the decoded photo and its like item when such a row is clicked.
     */
    interface OnPhotoImageClickListener {
        void onPhotoImageClickListener(PhotoReportImage photoReportImage, RepliesLike replyLike);
    }


}
