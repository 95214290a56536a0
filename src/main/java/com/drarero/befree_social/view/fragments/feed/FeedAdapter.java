/*
 * Binds a list of posts to feed rows in a RecyclerView, showing a plain post, a repost of another
 * post, or a shared photo report, each with its author, text, images, attached file, and like and
 * comment counts. onCreateViewHolder wires the row-wide click and link handlers once per holder,
 * while onBindViewHolder rebuilds everything for each position from newsFeedList and hands user
 * actions to the listener interfaces, which the host screen must set before rows bind or are
 * tapped. The list is replaced through DiffUtil in setNewsFeedData or setNewsFeed. The refresh
 * methods change like and favorite state on the shared Post objects and then notify the
 * RecyclerView. Thumbnails load with Glide, and a single image opens in a full-screen viewer whose
 * overlay view is inflated into a shared field on each tap.
 */
package com.drarero.befree_social.view.fragments.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.ShareTask;
import com.drarero.befree_social.util.Utils;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * Apart from newsFeedList and the user and moderator flags, the adapter keeps no state of its own.
 * Only onLinkClickListener is null-checked before use. Every other listener is called directly, so
 * a bind or tap that reaches a listener before its setter has run throws a NullPointerException.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    /**
     * Tag used only by the log call in getItemCount.
     */
    private static final String TAG = "FeedAdapter";
    /**
     * The adapter owns this list. setNewsFeedData and setNewsFeed copy the caller's elements into
     * it, so the caller's list object is not kept. The Post objects themselves are shared, so the
     * refresh methods change the caller's Post instances too.
     */
    private List<Post> newsFeedList = new ArrayList<>();
    /**
     * Used as the anchor context for the popup menu and passed to ShareTask when an image is
     * shared.
     */
    private Activity context;
    private OnBottomReachedListener onBottomReachedListener;
    private OnFeedViewClickedListener onFeedViewClickedListener;
    private OnFeedViewLikeListener onFeedViewLikeListener;
    private OnPostClickListener onPostClickListener;
    private OnProfileClickListener onProfileClickListener;
    private OnRepostClickListener onRepostClickListener;
    private OnPhotoreportClickListener onPhotoreportClickListener;
    private OnPhotoreportRepostClicked onPhotoreportRepostClicked;
    private OnImageClicked onImageClicked;
    private OnEditClickListener onEditClick;
    private OnDeleteClickListener onDeleteClickListener;
    private OnLinkClickListener onLinkClickListener;
    /**
     * Overlay view of the single-image viewer. It is inflated anew on each tap of a single image,
     * and the viewer's change listener reads this field, so that listener always works on the most
     * recently inflated overlay.
     */
    private View overlay;

    /**
     * isModerator and userId are set together by setUser. They decide whether the menu button
     * shows and which menu resource the holder inflates.
     */
    private boolean isModerator;
    private long userId;
    /**
     * Last parent passed to onCreateViewHolder, used as the inflation parent for the viewer
     * overlay. It stays null until the first holder has been created.
     */
    private ViewGroup parent;

    /**
     * The Activity is needed because PopupMenu and ShareTask take it as their context.
     */
    public FeedAdapter(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates with attachToRoot false so that the RecyclerView itself adds the row view
        // later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        this.parent = parent;
        FeedViewHolder feedViewHolder = new FeedViewHolder(view);
        // Reads the holder's adapter position at click time rather than at creation, because the
        // holder is reused for other rows. While the holder has no position, getAdapterPosition
        // returns -1, and get(-1) would throw.
        View.OnClickListener listener = v -> {
            int pos = feedViewHolder.getAdapterPosition();
            Post post = newsFeedList.get(pos);
            onPostClickListener.onPostClicked(post, pos);
        };
        // The two description views register the same listener as the row, so a tap on text
        // outside a link opens the post just as a tap elsewhere on the row does.
        feedViewHolder.itemView.setOnClickListener(listener);
        feedViewHolder.repostFeedDescription.setOnClickListener(listener);
        feedViewHolder.feedDescription.setOnClickListener(listener);

        // One movement method instance is shared by both descriptions of this holder. Returning
        // false when no link listener is set leaves the tap to the library's default handling,
        // while true marks it as consumed by onLinkClickListener.
        BetterLinkMovementMethod method = BetterLinkMovementMethod.newInstance();
        method.setOnLinkClickListener((textView, url) -> {
            if (onLinkClickListener == null) {
                return false;
            }
            onLinkClickListener.onClick(url);
            return true;
        });
        // Set once here. Linkify at the end of each bind creates the URL spans that this method
        // then makes clickable.
        feedViewHolder.repostFeedDescription.setMovementMethod(method);
        feedViewHolder.feedDescription.setMovementMethod(method);
        return feedViewHolder;
    }

    /**
     * The values are read during bind, for menu visibility, and during menu taps, for the menu
     * choice. Rows already on screen only reflect a change after they rebind.
     */
    void setUser(long id, boolean isModerator) {
        this.userId = id;
        this.isModerator = isModerator;
    }

    /**
     * Caches the views of one item_feed row and serves as the click listener for its popup menu.
     * Each handler looks up the post again from the holder's current adapter position.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener{
        Group repostLayoutGroup;
        TextView repostInfo;
        ImageView repostUserIcon;
        TextView repostUserName;
        TextView repostUserRole;
        TextView repostPublicationDate;
        TextView repostPublicationTime;
        TextView repostFeedDescription;
        ImageView departmentIcon;
        TextView departmentName;
        ImageView userIcon;
        TextView userName;
        TextView userRole;
        TextView publicationDate;
        TextView publicationTime;
        ImageView pinImage;
        TextView feedDescription;
        ImageView imageView;
        RecyclerView feedImageGrid;
        ImageView fileFavoriteImage;
        Group fileLayoutGroup;
        View fileBackgroundView;
        ImageView fileIconImage;
        TextView fileNameText;
        TextView fileSizeText;
        ImageView repostButton;
        ImageView likeButton;
        ImageView commentsButton;
        ImageView menuButton;
        TextView likeCounter;
        TextView commentsCounter;
        Barrier barrier2;
        ImageView divider1;
        /**
         * Shadows the base ViewHolder field with the same view object.
         */
        View itemView;

        FeedViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            // Views are looked up once per holder so that binding does no findViewById calls. An
            // id that is missing from the layout would leave its field null, and binding would
            // then throw.
            repostLayoutGroup = itemView.findViewById(R.id.repostLayoutGroup);
            repostInfo = itemView.findViewById(R.id.repostInfo);
            repostUserIcon = itemView.findViewById(R.id.repostUserIcon);
            repostUserName = itemView.findViewById(R.id.repostUserName);
            repostUserRole = itemView.findViewById(R.id.repostUserRole);
            repostPublicationDate = itemView.findViewById(R.id.repostPublicationDate);
            repostPublicationTime = itemView.findViewById(R.id.repostPublicationTime);
            repostFeedDescription = itemView.findViewById(R.id.repostFeedDescription);
            departmentIcon = itemView.findViewById(R.id.departmentIcon);
            departmentName = itemView.findViewById(R.id.departmentName);
            userIcon = itemView.findViewById(R.id.userIcon);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.userRole);
            publicationDate = itemView.findViewById(R.id.publicationDate);
            publicationTime = itemView.findViewById(R.id.publicationTime);
            pinImage = itemView.findViewById(R.id.imgPin);
            feedDescription = itemView.findViewById(R.id.photoreportDescription);
            imageView = itemView.findViewById(R.id.feedimage);
            feedImageGrid = itemView.findViewById(R.id.feedImageGrid);
            fileFavoriteImage = itemView.findViewById(R.id.fileFavoriteImage);
            fileLayoutGroup = itemView.findViewById(R.id.fileLayoutGroup);
            fileBackgroundView = itemView.findViewById(R.id.fileBackgroundView);
            fileIconImage = itemView.findViewById(R.id.fileIconImage);
            fileNameText = itemView.findViewById(R.id.fileNameText);
            fileSizeText = itemView.findViewById(R.id.fileSizeText);
            repostButton = itemView.findViewById(R.id.repostButton);
            likeButton = itemView.findViewById(R.id.likeButton);
            commentsButton = itemView.findViewById(R.id.commentsButton);
            menuButton = itemView.findViewById(R.id.menuButton);
            likeCounter = itemView.findViewById(R.id.likeCounter);
            commentsCounter = itemView.findViewById(R.id.commentsCounter);
            barrier2 = itemView.findViewById(R.id.barrier2);
            divider1 = itemView.findViewById(R.id.divider1);

            // Compares the author of the outer post at this row with userId to choose the menu
            // resource. For a repost, this is the reposter and not the original author. The menu
            // reports its clicks to this holder's onMenuItemClick.
            menuButton.setOnClickListener(v -> {
                Post post = newsFeedList.get(getAdapterPosition());
                PopupMenu menu = new PopupMenu(context, v);
                menu.inflate(post.getAuthor().getId() == userId ? R.menu.post_feed_context_menu : R.menu.post_feed_delete_menu);
                menu.setOnMenuItemClickListener(this);
                menu.show();
            });
        }

        /**
         * Returns true for the edit and delete items to mark them consumed, and false for any
         * other item id. The post is read again at click time because the holder may now show a
         * different row.
         */
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.edit:
                    Post post = newsFeedList.get(getAdapterPosition());
                    // Passes the post together with its current pinned flag.
                    onEditClick.onEditClick(post, post.isPinned());
                    return true;
                case R.id.delete:
                    post = newsFeedList.get(getAdapterPosition());
                    // Passes the post id and the current position, which the host can later give
                    // to deleteItem.
                    onDeleteClickListener.onDeleteClick(post.getId(), getAdapterPosition());
                    return true;
                default:
            }
            return false;
        }
    }

    /**
     * Called from onBindViewHolder when the second-to-last row binds, with that row's position.
     * For example, with 20 posts, binding row 18 triggers it. It fires again each time that row
     * rebinds, so repeated calls for the same page are possible.
     */
    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    /**
     * Receives the full media URL, meaning the media base URL plus the file path, of a non-JPEG
     * file when its file block is tapped.
     */
    public interface OnFeedViewClickedListener {
        void onFileViewClicked(String link);
    }

    /**
     * isLiked is the requested new state: false when unliking a liked post and true when liking
     * one. The like button stays disabled until a rebind enables it again, for example after
     * refreshLikedItem.
     */
    public interface OnFeedViewLikeListener {
        void onLikeListener(Long id, boolean isLiked, int position);
    }

    /**
     * Receives the post at the tapped row. For a repost, this is the outer post and not the
     * reposted one.
     */
    public interface OnPostClickListener {
        void onPostClicked(Post post, int position);
    }

    /**
     * Receives the user whose avatar was tapped. In a repost or photo report row, the header
     * avatar gives the sharer and the main avatar gives the original author.
     */
    public interface OnProfileClickListener {
        void onProfileClicked(User user);
    }

    /**
     * Receives the outer post's id. It is used only when the row carries no photo report.
     */
    public interface OnRepostClickListener {
        void onRepostClicked(Long postId);
    }

    /**
     * Receives the row's photo report when its file block is tapped. It is not called for a report
     * marked removed.
     */
    public interface OnPhotoreportClickListener {
        void onPhotoreportClickListener(PhotoReport photoReport);
    }

    /**
     * Receives the photo report id. The repost button uses this instead of OnRepostClickListener
     * whenever the row carries a photo report.
     */
    public interface OnPhotoreportRepostClicked {
        void onPhotoreportRepostClicked(Long id);
    }

    public interface OnEditClickListener {
        void onEditClick(Post post, boolean pinned);
    }

    /**
     * Receives the post id and the position that was current when the menu item was tapped.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(long id, int position);
    }

    /**
     * The five-argument onFavoriteClicked is for images, with single true from the single-image
     * viewer and false from the grid. The three-argument one is for files.
     */
    public interface OnImageClicked {
        /**
         * postId is always the outer post's id, so a repost reports its own id. The position is
         * the one the grid callback supplies, or the row position when a single thumbnail failed
         * to load.
         */
        void onImageClicked(Long postId, int position);

        void onFavoriteClicked(Long imageId, boolean favorite, boolean single, int parentPosition, int position);

        void onFavoriteClicked(Long fileId, int position, boolean favorite);
    }

    /**
     * Receives URLs tapped in either description view. While it is unset, taps fall back to the
     * movement method's default handling.
     */
    public interface OnLinkClickListener {
        void onClick(String url);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Delegates to the base implementation, which ignores payloads and performs a full rebind
        // through the two-argument overload.
        super.onBindViewHolder(holder, position, payloads);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FeedViewHolder holder, int position) {
        // The post comes from the holder's adapter position, while later reads index by the
        // position argument. During a normal bind both values are the same.
        Post post = newsFeedList.get(holder.getAdapterPosition());

        // Only the first row can show the pin, and only when its post is pinned. Both branches set
        // the visibility, so a recycled holder never keeps a pin from an earlier row.
        if (position == 0) {
            holder.pinImage.setVisibility(post.isPinned() ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.pinImage.setVisibility(View.INVISIBLE);
        }

        // This is the pagination trigger. For example, with size 10 it fires at position 8. With
        // one post the target is -1 and it never fires. With two posts it fires when row 0 binds.
        if (position == newsFeedList.size() - 2) {
            onBottomReachedListener.requestNextPage(position);
        }
        // Captured for the like lambdas. It is the outer post's id even for a repost.
        Long articleId = newsFeedList.get(position).getId();

        // Enables the button again after an earlier tap disabled it, because binding is where the
        // updated liked state arrives.
        holder.likeButton.setEnabled(true);

        // A liked post shows the filled icon, and a tap requests an unlike (false). The button is
        // disabled right after the call, so further taps send nothing until the row rebinds.
        if (newsFeedList.get(position).getLiked()) {
            holder.likeButton.setImageDrawable(holder.likeButton.getContext().getResources()
                    .getDrawable(R.drawable.like_my));
            holder.likeButton.setOnClickListener(
                    v -> {
                        onFeedViewLikeListener.onLikeListener(articleId, false, position);
                        holder.likeButton.setEnabled(false);
                    });
        } else {
            holder.likeButton.setImageDrawable(holder.likeButton.getContext().getResources()
                    .getDrawable(R.drawable.like_empty));
            holder.likeButton.setOnClickListener(
                    v -> {
                        onFeedViewLikeListener.onLikeListener(articleId, true, position);
                        holder.likeButton.setEnabled(false);
                    });
        }
        // A zero count hides the counter instead of showing 0. Both branches set the visibility,
        // so a reused holder is reset.
        if (newsFeedList.get(position).getLikes() > 0) {
            holder.likeCounter.setText(String.valueOf(newsFeedList.get(position).getLikes()));
            holder.likeCounter.setVisibility(View.VISIBLE);
        } else {
            holder.likeCounter.setVisibility(View.GONE);
        }
        // Comments follow the same rule: the counter is GONE at zero.
        if (newsFeedList.get(position).getCommentCount() > 0) {
            holder.commentsCounter.setText(String.valueOf(newsFeedList.get(position).getCommentCount()));
            holder.commentsCounter.setVisibility(View.VISIBLE);
        } else {
            holder.commentsCounter.setVisibility(View.GONE);
        }

        // Captured for the repost lambda before post may be reassigned to the reposted post
        // further down.
        Long postId = post.getId();

        //  репост фоторепорта
        if (post.getPhotoReport() != null) {
            // A row with a photo report reposts the report by its id. Any other row reposts the
            // outer post.
            Long reportId = post.getPhotoReport().getId();
            holder.repostButton.setOnClickListener(v -> onPhotoreportRepostClicked.onPhotoreportRepostClicked(reportId));
        } else {
            holder.repostButton.setOnClickListener(v -> onRepostClickListener.onRepostClicked(postId));
        }

        //  если пост это репост
        Post repost = null;
        // For a repost, the header views show the outer post's author, date, time and message.
        // post is then switched to the reposted post, so the shared code below fills the main
        // views from the original. repost keeps the outer post so the image callbacks can report
        // its id.
        if (post.getRepost() != null) {
            holder.repostLayoutGroup.setVisibility(View.VISIBLE);
            holder.repostInfo.setText(R.string.shared_post);

            if (post.getAuthor().getAvatar() != null) {
                try {
                    // Exceptions while building the Glide request are printed and binding
                    // continues. A load failure at run time shows the bird drawable instead.
                    GlideApp.with(holder.repostUserIcon)
                            .load(PreferencesManager.getMediaUrl() + post.getAuthor().getAvatar().getPreviewNormal())
                            .error(holder.repostUserIcon.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.repostUserIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.repostUserIcon.setImageDrawable(holder.repostUserIcon.getResources().getDrawable(R.drawable.bird));
            }
            // Both branches show the outer post's department.
            holder.departmentName.setText(post.getDepartment().getName());
            holder.repostUserName.setText(post.getAuthor().getFirstName() + " " + post.getAuthor().getLastName());
            if (post.getAuthor().getUserPosition() != null) {
                holder.repostUserRole.setText(post.getAuthor().getUserPosition().getName());
            } else {
                // An empty string clears any role text left by a recycled holder.
                holder.repostUserRole.setText("");
            }
            holder.repostPublicationDate.setText(Utils.getDateFromCreated(post.getCreated()));
            holder.repostPublicationTime.setText(Utils.getTimeFromCreated(post.getCreated()));
            holder.repostFeedDescription.setText(post.getMsg());

            // Hides the description when the message is null or empty, so no blank gap remains.
            // Both cases set the visibility explicitly.
            if (post.getMsg() == null || post.getMsg().isEmpty()) {
                holder.repostFeedDescription.setVisibility(View.GONE);
            } else {
                holder.repostFeedDescription.setVisibility(View.VISIBLE);
            }

            User user = post.getAuthor();
            // The header avatar opens the reposter's profile, and the main avatar opens the
            // original author's profile.
            holder.repostUserIcon.setOnClickListener(v -> onProfileClickListener.onProfileClicked(user));
            User repostAuthor = post.getRepost().getAuthor();
            holder.userIcon.setOnClickListener(v -> onProfileClickListener.onProfileClicked(repostAuthor));

            //  реальный пост
            repost = post;
            post = post.getRepost();
        } else{
            //  у нас просто обычный пост - не репост
            holder.repostLayoutGroup.setVisibility(View.GONE);
            
            holder.departmentName.setText(post.getDepartment().getName());
            User user = post.getAuthor();
            holder.userIcon.setOnClickListener(v -> onProfileClickListener.onProfileClicked(user));
        }

        // The main avatar belongs to the original author for a repost, or to the author for a
        // plain post. A missing avatar shows the bird drawable.
        if (post.getAuthor().getAvatar() != null) {
            try {
                GlideApp.with(holder.userIcon)
                        .load(PreferencesManager.getMediaUrl() + post.getAuthor().getAvatar().getPreviewNormal())
                        .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
        }

        // The name is the first and last names joined by one space. A missing position sets an
        // empty role rather than keeping a recycled holder's text.
        holder.userName.setText(post.getAuthor().getFirstName() + " " + post.getAuthor().getLastName());
        if (post.getAuthor().getUserPosition() != null) {
            holder.userRole.setText(post.getAuthor().getUserPosition().getName());
        } else {
            holder.userRole.setText("");
        }
        holder.publicationDate.setText(Utils.getDateFromCreated(post.getCreated()));
        holder.publicationTime.setText(Utils.getTimeFromCreated(post.getCreated()));
        holder.feedDescription.setText(post.getMsg());
        if (post.getMsg() == null || post.getMsg().isEmpty()) {
            holder.feedDescription.setVisibility(View.GONE);
        } else {
            holder.feedDescription.setVisibility(View.VISIBLE);
        }

        // Reset on every bind: the barrier is set to BOTTOM and the divider is shown. The image
        // branches below may then change both.
        holder.barrier2.setType(Barrier.BOTTOM);
        holder.divider1.setVisibility(View.VISIBLE);

        // More than one image uses the grid. Exactly one image, with getImage set, uses the single
        // view. In every other case the row shows no media and the barrier switches to TOP.
        if (post.getImages() != null && post.getImages().size() > 1) {
            holder.feedImageGrid.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.divider1.setVisibility(View.GONE);

            // urls holds preview URLs for the grid cells, full holds original URLs, and favorite
            // holds one flag per image in the post's order.
            List<String> urls = new ArrayList<>();
            List<String> full = new ArrayList<>();
            List<Boolean> favorite = new ArrayList<>();
            for (Image image : post.getImages()) {
                favorite.add(image.getFavorite());
                // For an image with previews, urls gets one entry per PREVIEW_NORMAL preview, or
                // none if there is no such preview. For an image without previews, urls gets an
                // empty string. Each image adds exactly one entry to full.
                if (image.getPreviewImages() != null && image.getPreviewImages().size() > 0) {
                    for (PreviewImage previewImage : image.getPreviewImages()) {
                        if (previewImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                            urls.add(PreferencesManager.getMediaUrl() + previewImage.getPreview());
                        }
                    }
                    full.add(PreferencesManager.getMediaUrl() + image.getPath());
                } else {
                    full.add(PreferencesManager.getMediaUrl() + image.getPath());
                    urls.add("");
                }
            }
            //  число колонок сетки зависит от количества фото
            int spanCount = 3;
            switch (post.getImages().size()) {
                case 2:
                case 4:
                    spanCount = 2;
                    break;
                case 5:
                    spanCount = 6;
                    break;
            }
            // A new layout manager and adapter are created on every bind, so the grid keeps
            // nothing from the row the holder showed before.
            GridLayoutManager manager = new GridLayoutManager(holder.feedImageGrid.getContext(), spanCount);
            holder.feedImageGrid.setLayoutManager(manager);

            // position becomes the parent position, which the favorite callback below uses to find
            // this post again.
            ImagesAdapter imagesAdapter = new ImagesAdapter(urls, full, position, holder.itemView.getContext());
            // The favorite flags are assigned right after construction and before the adapter is
            // attached.
            imagesAdapter.favorites = favorite;
            // Effectively final copies that the anonymous callback can capture.
            Post finalRepost = repost;
            Post finalPost = post;
            imagesAdapter.setOnImageClicked(new ImagesAdapter.OnImageClicked() {
                @Override
                public void onImageClicked(int position) {
                    // Reports the outer post's id. finalRepost is set only for a repost, and
                    // otherwise finalPost is the row's own post.
                    if (finalRepost == null) {
                        FeedAdapter.this.onImageClicked.onImageClicked(finalPost.getId(), position);
                    } else {
                        FeedAdapter.this.onImageClicked.onImageClicked(finalRepost.getId(), position);
                    }
                }

                @Override
                public void onFavoriteClicked(int parentPosition, int position) {
                    // Finds the post by parentPosition at tap time. A plain post has its own
                    // images. When the outer post's images are null, the reposted post's list is
                    // used. The listener receives the flag before it is negated locally.
                    if (newsFeedList.get(parentPosition).getImages() != null) {
                        FeedAdapter.this.onImageClicked.onFavoriteClicked(newsFeedList.get(parentPosition).getImages().get(position).getId(),
                                newsFeedList.get(parentPosition).getImages().get(position).getFavorite(), false,
                                parentPosition, position);
                        //  переключаем избранное на посте
                        newsFeedList.get(parentPosition).getImages().get(position).setFavorite(!newsFeedList.get(parentPosition).getImages().get(position).getFavorite());
                    } else {
                        FeedAdapter.this.onImageClicked.onFavoriteClicked(newsFeedList.get(parentPosition).getRepost().getImages().get(position).getId(),
                                newsFeedList.get(parentPosition).getRepost().getImages().get(position).getFavorite(), false,
                                parentPosition, position);
                        //  переключаем избранное на посте
                        newsFeedList.get(parentPosition).getRepost().getImages().get(position).setFavorite(!newsFeedList.get(parentPosition).getRepost().getImages().get(position).getFavorite());
                    }
                }
            });
            // The adapter is attached before the span lookup is installed. The lookup reads the
            // adapter's item count and view types on each query.
            holder.feedImageGrid.setAdapter(imagesAdapter);
            // With 5 images and 6 spans, TYPE_HALF cells take 3 spans, two per line, and
            // TYPE_THIRD cells take 2 spans, three per line. For example, two halves followed by
            // three thirds fill two full lines of 6. Any other item count gives every cell 1 span.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //  для 5 фото ширина ячейки зависит от типа view
                    if (imagesAdapter.getItemCount() == 5) {
                        switch (imagesAdapter.getItemViewType(position)) {
                            case ImagesAdapter.TYPE_HALF:
                                return 3;
                            case ImagesAdapter.TYPE_THIRD:
                                return 2;
                            default:
                                return 1;
                        }
                    }
                    return 1;
                }
            });
        } else {
            //  если например фото одна
            if (post.getImage() != null && post.getImages().size() == 1) {
                // Clears the recycled drawable before the new load starts, so the previous row's
                // picture is not shown meanwhile.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.feedImageGrid.setVisibility(View.GONE);
                holder.divider1.setVisibility(View.GONE);

                try {
                    // The viewer opens the full image URL. The thumbnail uses the last
                    // PREVIEW_NORMAL preview found. It falls back to the full image path when
                    // previews exist but none is PREVIEW_NORMAL, and stays empty when the image
                    // has no previews.
                    final String imagePath = PreferencesManager.getMediaUrl() + post.getImage().getPath();
                    String thumbnailPath = "";
                    if (post.getImages().get(0).getPreviewImages() != null && post.getImages().get(0).getPreviewImages().size() != 0) {
                        for (PreviewImage previewImage : post.getImages().get(0).getPreviewImages()) {
                            if (previewImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                                thumbnailPath = PreferencesManager.getMediaUrl() + previewImage.getPreview();
                            }
                        }
                        if ("".equals(thumbnailPath)) {
                            thumbnailPath = PreferencesManager.getMediaUrl() + post.getImage().getPath();
                        }
                    }

                    Post finalPost1 = post;
                    // Each tap inflates a new overlay into the shared field and opens the viewer
                    // on a one-element array holding the full image URL.
                    holder.imageView.setOnClickListener(v -> {
                        overlay = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photoreport_overlay, parent, false);
                        // A failed full-size load in the viewer shows bird_highres.
                        GenericDraweeHierarchyBuilder builder =
                                GenericDraweeHierarchyBuilder.newInstance(holder.itemView.getResources())
                                        .setFailureImage(R.drawable.bird_highres);

                        new ImageViewer.Builder<>(holder.imageView.getContext(), new String[] {imagePath})
                                .setStartPosition(0)
                                .hideStatusBar(false)
                                .setCustomDraweeHierarchyBuilder(builder)
                                .setImageChangeListener(pos -> {
                                    // Runs with the shown index, always 0 for the one-image array.
                                    // It shows the bottom bar, hides the like and comment
                                    // controls, and wires favorite, share and download on the
                                    // overlay.
                                    overlay.findViewById(R.id.bottomOverlay).setVisibility(View.VISIBLE);
                                    overlay.findViewById(R.id.likeButton).setVisibility(View.GONE);
                                    overlay.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                                    overlay.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                                    overlay.findViewById(R.id.commentsCounter).setVisibility(View.GONE);

                                    // The star reflects the favorite flag of finalPost1's image,
                                    // or of its reposted post's image when finalPost1 has none.
                                    ImageView favorites = overlay.findViewById(R.id.favoritesButton);
                                    if (finalPost1.getImage() != null) {
                                        if (finalPost1.getImage().getFavorite()) {
                                            favorites.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                                                    R.drawable.fav_star_active));
                                        } else {
                                            favorites.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                                                    R.drawable.fav_star_passive));
                                        }
                                    } else {
                                        if (finalPost1.getRepost().getImage().getFavorite()) {
                                            favorites.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                                                    R.drawable.fav_star_active));
                                        } else {
                                            favorites.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                                                    R.drawable.fav_star_passive));
                                        }
                                    }
                                    favorites.setOnClickListener(view -> {
                                        // The icon is flipped from the current state before the
                                        // listener is told. single is true here. The position
                                        // arguments are this row and 1.
                                        if (!getItemFavorite(position)) {
                                            favorites.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                                                    R.drawable.fav_star_active));
                                        } else {
                                            favorites.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                                                    R.drawable.fav_star_passive));
                                        }

                                        if (finalPost1.getImage() != null) {
                                            // The flag passed is the one read before
                                            // toggleFavorite runs, so the listener receives the
                                            // state as it was at the tap.
                                            onImageClicked.onFavoriteClicked(finalPost1.getImage().getId(),
                                                    finalPost1.getImage().getFavorite(), true, position, 1);
                                        } else {
                                            onImageClicked.onFavoriteClicked(finalPost1.getRepost().getImage().getId(),
                                                    finalPost1.getImage().getFavorite(), true, position, 1);
                                        }
                                        toggleFavorite(position);
                                    });

                                    ((TextView) overlay.findViewById(R.id.imageNumText)).setText(String.valueOf(pos + 1) + " из 1");
                                    // Shares the full image URL through ShareTask, using the
                                    // adapter's Activity.
                                    overlay.findViewById(R.id.btnShare).setOnClickListener(view -> {
                                        new ShareTask(context, imagePath).execute();
                                    });
                                    overlay.findViewById(R.id.btnDownload).setOnClickListener(view -> {
                                        // With the permission missing, the request is made with
                                        // request code 1, also when a rationale is due.
                                        if (ContextCompat.checkSelfPermission(overlay.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlay.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                ActivityCompat.requestPermissions((Activity) overlay.getContext(),
                                                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        1);
                                            } else {
                                                ActivityCompat.requestPermissions((Activity) overlay.getContext(),
                                                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        1);
                                            }
                                        } else {
                                            // With the permission granted, DownloadManager fetches
                                            // the full URL over Wi-Fi or mobile networks but not
                                            // while roaming. The file is named after the image,
                                            // stored in the public Pictures directory, and a
                                            // notification shows during and after the download.
                                            String name = finalPost1.getImage().getName();
                                            DownloadManager downloadManager = (DownloadManager) overlay.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                            Uri imageUri = Uri.parse(imagePath);
                                            DownloadManager.Request request = new DownloadManager.Request(imageUri);
                                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                    .setAllowedOverRoaming(false).setTitle(name)
                                                    .setMimeType("image/jpeg")
                                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + name);
                                            downloadManager.enqueue(request);
                                            // A short toast confirms that the download has been
                                            // queued.
                                            Toast.makeText(overlay.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                })
                                .setOverlayView(overlay)
                                .build()
                                .show();
                    });
                    // Effectively final copies for the Glide listener.
                    Post finalPost2 = post;
                    Post finalRepost2 = repost;
                    // Loads the thumbnail URL, not the full image, into the row's image view.
                    GlideApp.with(holder.itemView.getContext())
                                .load(thumbnailPath)
                                .error(holder.imageView.getResources().getDrawable(R.drawable.bird))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        //  setting a padding of 8px
                                        holder.imageView.setPaddingRelative(8, 8, 8, 8);
                                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                                        // Replaces the viewer tap handler set above. After a
                                        // thumbnail fails to load, a tap reports the outer post id
                                        // and the row position to onImageClicked instead of
                                        // opening the viewer.
                                        holder.imageView.setOnClickListener(v -> {
                                            if (finalRepost2 == null) {
                                                FeedAdapter.this.onImageClicked.onImageClicked(finalPost2.getId(), position);
                                            } else {
                                                FeedAdapter.this.onImageClicked.onImageClicked(finalRepost2.getId(), position);
                                            }
                                        });
                                        // Returning false lets Glide still place the error
                                        // drawable into the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // On success, padding is reset and the image is stretched
                                        // with FIT_XY. This undoes settings a failed load may have
                                        // left on a recycled holder.
                                        holder.imageView.setPaddingRelative(0, 0, 0, 0);
                                        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        return false;
                                    }
                                })
                                .into(holder.imageView);
                } catch (Exception e) {
                    // Exceptions while wiring the viewer or starting the Glide request are
                    // printed, and binding continues with the file and menu sections.
                    e.printStackTrace();
                }
            } else {
                // With no media, both image views are hidden, the drawable is released, and the
                // barrier moves to TOP.
                holder.imageView.setVisibility(View.GONE);
                holder.imageView.setImageDrawable(null);
                holder.feedImageGrid.setVisibility(View.GONE);
                holder.barrier2.setType(Barrier.TOP);
            }
        }

        // The star starts hidden. Only the non-JPEG file branch shows it again.
        holder.fileFavoriteImage.setVisibility(View.GONE);
        // A file whose MIME type is image/jpeg is not shown as a file block. The photo report
        // branch is checked only when this branch does not apply.
        if (post.getFile() != null && !post.getFile().getMimeType().equals("image/jpeg")) {
            holder.barrier2.setType(Barrier.BOTTOM);
            holder.fileLayoutGroup.setVisibility(View.VISIBLE);

            holder.fileNameText.setText(post.getFile().getName());
            // repostInfo also gets shared_post for a plain post. The repost group visibility set
            // earlier decides whether the text is seen.
            holder.repostInfo.setText(R.string.shared_post);


            Context ctx = holder.fileLayoutGroup.getContext();
            holder.fileIconImage.setImageDrawable(Utils.getFileIconBasedOnExtension(ctx.getResources(), post.getFile().getName()));
            // The size text comes from Utils.humanReadableByteCount applied to the file size.
            holder.fileSizeText.setText(Utils.humanReadableByteCount(post.getFile().getSize()));
            holder.fileFavoriteImage.setVisibility(View.VISIBLE);

            if (post.getFile() != null) {
                if (post.getFile().getFavorite()) {
                    holder.fileFavoriteImage.setImageDrawable(ContextCompat.getDrawable(holder.fileFavoriteImage.getContext(), R.drawable.fav_star_active));
                } else {
                    holder.fileFavoriteImage.setImageDrawable(ContextCompat.getDrawable(holder.fileFavoriteImage.getContext(), R.drawable.fav_star_passive));
                }
            } else {
                if (post.getRepost().getFile().getFavorite()) {
                    holder.fileFavoriteImage.setImageDrawable(ContextCompat.getDrawable(holder.fileFavoriteImage.getContext(), R.drawable.fav_star_active));
                } else {
                    holder.fileFavoriteImage.setImageDrawable(ContextCompat.getDrawable(holder.fileFavoriteImage.getContext(), R.drawable.fav_star_passive));
                }
            }
            Post finalPost3 = post;
            // Flips the icon based on the current flag, then reports the file id, the row position
            // and the flag as it was before toggleFileFavorite runs.
            holder.fileFavoriteImage.setOnClickListener(v -> {
                if (!getItemFileFavorite(position)) {
                    holder.fileFavoriteImage.setImageDrawable(ContextCompat.getDrawable(holder.fileFavoriteImage.getContext(), R.drawable.fav_star_active));
                } else {
                    holder.fileFavoriteImage.setImageDrawable(ContextCompat.getDrawable(holder.fileFavoriteImage.getContext(), R.drawable.fav_star_passive));
                }

                if (finalPost3.getFile() != null) {
                    onImageClicked.onFavoriteClicked(finalPost3.getFile().getId(), position, getItemFileFavorite(position));
                } else {
                    onImageClicked.onFavoriteClicked(finalPost3.getRepost().getFile().getId(), position, getItemFileFavorite(position));
                }
                toggleFileFavorite(position);
            });
            Post finalPost4 = post;
            // Tapping the file area passes the file's full media URL to onFeedViewClickedListener.
            holder.fileBackgroundView.setOnClickListener(view ->
                    onFeedViewClickedListener.onFileViewClicked(PreferencesManager.getMediaUrl() +
                            finalPost4.getFile().getPath()));
        }

        else if (newsFeedList.get(position).getPhotoReport() != null) {
            //  отображаем в качестве файла
            holder.barrier2.setType(Barrier.BOTTOM);
            // A photo report is shown in the file block. The shop name appears as the file name,
            // the report date as the size text, and the photo report icon as the file icon. The
            // row is laid out like a repost: the header shows the sharing post's author and time,
            // and the main views show the report's author, date and description.
            Context ctx = holder.fileLayoutGroup.getContext();
            holder.fileLayoutGroup.setVisibility(View.VISIBLE);
            holder.fileNameText.setText(newsFeedList.get(position).getPhotoReport().getShop().getName());
            // The header text takes one of two strings depending on the sharing author's getMale
            // flag.
            if (newsFeedList.get(position).getAuthor().getMale()) {
                holder.repostInfo.setText(R.string.shared_photoreport);
            } else {
                holder.repostInfo.setText(R.string.shared_photoreport_fem);
            }
            holder.fileIconImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.photoreport_image));
            holder.fileSizeText.setText(newsFeedList.get(position).getPhotoReport().getDate());

            // A removed report gets a suffix after the shop name and an empty click handler. The
            // empty handler also replaces any handler left by a recycled holder.
            if (post.getPhotoReport().isRemoved()) {
                holder.fileNameText.setText(post.getPhotoReport().getShop().getName() + " (удален)");
                holder.fileBackgroundView.setOnClickListener(v -> {});
            } else {
                holder.fileBackgroundView.setOnClickListener(v -> onPhotoreportClickListener.onPhotoreportClickListener(newsFeedList.get(position).getPhotoReport()));
            }

            holder.repostLayoutGroup.setVisibility(View.VISIBLE);
            holder.repostPublicationDate.setText(Utils.getDateFromCreated(
                    newsFeedList.get(position).getCreated()));
            holder.repostPublicationTime.setText(Utils.getTimeFromCreated(
                    newsFeedList.get(position).getCreated()));
            // The main date is the report's date without a time part, and the time view is
            // cleared.
            holder.publicationDate.setText(Utils.getDateFromCreatedWithoutTime(
                    newsFeedList.get(position).getPhotoReport().getDate()));
            holder.publicationTime.setText("");

            // The main name and role belong to the report's author, not to the post's author.
            holder.userName.setText(newsFeedList.get(position).getPhotoReport().getAuthor().getFirstName() + " " +
                    newsFeedList.get(position).getPhotoReport().getAuthor().getLastName());
            if (newsFeedList.get(position).getPhotoReport().getAuthor().getUserPosition() != null) {
                holder.userRole.setText(newsFeedList.get(position).getPhotoReport().getAuthor().getUserPosition().getName());
            } else {
                holder.userRole.setText("");
            }

            holder.repostUserName.setText(newsFeedList.get(position).getAuthor().getFirstName() + " " +
                    newsFeedList.get(position).getAuthor().getLastName());
            if (newsFeedList.get(position).getAuthor().getUserPosition() != null) {
                holder.repostUserRole.setText(newsFeedList.get(position).getAuthor().getUserPosition().getName());
            } else {
                holder.repostUserRole.setText("");
            }

            // The header avatar opens the sharer's profile, and the main avatar opens the report
            // author's profile.
            User user = post.getAuthor();
            holder.repostUserIcon.setOnClickListener(v -> onProfileClickListener.onProfileClicked(user));
            User reportAuthor = post.getPhotoReport().getAuthor();
            holder.userIcon.setOnClickListener(v -> onProfileClickListener.onProfileClicked(reportAuthor));

            String reportDescription = newsFeedList.get(position).getPhotoReport().getDescription();
            holder.feedDescription.setText(reportDescription);
            holder.feedDescription.setVisibility(reportDescription == null || reportDescription.isEmpty() ? View.GONE : View.VISIBLE);
            // The header description gets the sharing post's message.
            holder.repostFeedDescription.setText(newsFeedList.get(position).getMsg());

            if (newsFeedList.get(position).getPhotoReport().getAuthor().getAvatar() != null) {
                try {
                    // The report author's avatar goes into the main icon.
                    GlideApp.with(holder.userIcon)
                            .load(PreferencesManager.getMediaUrl() + newsFeedList.get(position).getPhotoReport().getAuthor().getAvatar().getPreviewNormal())
                            .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.userIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
            }

            if (newsFeedList.get(position).getAuthor().getAvatar() != null) {
                try {
                    // The sharer's avatar goes into the header icon. The request is tied to
                    // userIcon's lifecycle but loads into repostUserIcon.
                    GlideApp.with(holder.userIcon)
                            .load(PreferencesManager.getMediaUrl() + newsFeedList.get(position).getAuthor().getAvatar().getPreviewNormal())
                            .error(holder.repostUserIcon.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.repostUserIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.repostUserIcon.setImageDrawable(holder.repostUserIcon.getResources().getDrawable(R.drawable.bird));
            }

        } else {
            // Rows with neither a non-JPEG file nor a photo report hide the file block.
            holder.fileLayoutGroup.setVisibility(View.GONE);
        }

        // current user is author or moderator
        boolean showMenuButton = false;

        // The menu shows for moderators and for the author of post. For a repost, post now holds
        // the reposted post, so its author is the one compared here.
        if (isModerator || userId == post.getAuthor().getId()) {
            showMenuButton = true;
        }

        holder.menuButton.setVisibility(showMenuButton ? View.VISIBLE: View.GONE);

        // Runs after all texts are set because setText replaces earlier spans. Only web URLs
        // become links.
        LinkifyCompat.addLinks(holder.repostFeedDescription, Linkify.WEB_URLS);
        LinkifyCompat.addLinks(holder.feedDescription, Linkify.WEB_URLS);
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        Log.i(TAG, "getItemCount: " + newsFeedList.size());
        return newsFeedList.size();
    }

    /**
     * Chooses the same image as getItemFavorite: the post's own image, or the reposted post's
     * image when the post has none.
     */
    private void toggleFavorite(int position) {
        if (newsFeedList.get(position).getImage() != null) {
            newsFeedList.get(position).getImage().setFavorite(newsFeedList.get(position).getImage().getFavorite());
        } else {
            newsFeedList.get(position).getRepost().getImage().setFavorite(newsFeedList.get(position).getRepost().getImage().getFavorite());
        }
    }

    /**
     * Chooses the same file as getItemFileFavorite: the post's own file, or the reposted post's
     * file when the post has none.
     */
    private void toggleFileFavorite(int position) {
        if (newsFeedList.get(position).getFile() != null) {
            newsFeedList.get(position).getFile().setFavorite(newsFeedList.get(position).getFile().getFavorite());
        } else {
            newsFeedList.get(position).getRepost().getFile().setFavorite(newsFeedList.get(position).getRepost().getFile().getFavorite());
        }
    }

    /**
     * Reads the favorite flag of the post's image, or of the reposted post's image when the post
     * has no image. Both the star icon and the listener call in the single-image viewer use it.
     */
    private Boolean getItemFavorite(int position) {
        if (newsFeedList.get(position).getImage() != null) {
            return newsFeedList.get(position).getImage().getFavorite();
        } else {
            return newsFeedList.get(position).getRepost().getImage().getFavorite();
        }
    }

    /**
     * Reads the favorite flag of the post's file, or of the reposted post's file when the post has
     * no file.
     */
    private Boolean getItemFileFavorite(int position) {
        if (newsFeedList.get(position).getFile() != null) {
            return newsFeedList.get(position).getFile().getFavorite();
        } else {
            return newsFeedList.get(position).getRepost().getFile().getFavorite();
        }
    }

    /**
     * Applies a confirmed like change locally. It sets the liked flag and moves the count by one,
     * for example 4 likes become 5 on a like or 3 on an unlike. It then rebinds all rows, which
     * also enables the like button again.
     */
    public void refreshLikedItem(int position, boolean isLiked) {
        newsFeedList.get(position).setLiked(isLiked);
        if (isLiked) {
            newsFeedList.get(position).setLikes(newsFeedList.get(position).getLikes() + 1);
        } else {
            newsFeedList.get(position).setLikes(newsFeedList.get(position).getLikes() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Only single-image favorites are flipped here. Grid favorites were already flipped in the
     * grid callback, so with single false the call only rebinds all rows.
     */
    public void refreshFavoritedItem(int imagePosition, int position, boolean single) {
        if (single) {
            if (newsFeedList.get(position).getImage() != null) {
                newsFeedList.get(position).getImage().setFavorite(!newsFeedList.get(position).getImage().getFavorite());
            } else {
                newsFeedList.get(position).getRepost().getImage().setFavorite(!newsFeedList.get(position).getRepost().getImage().getFavorite());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Negates the favorite flag of the post's file, or of the reposted post's file, then rebinds
     * all rows.
     */
    public void refreshFavoritedFile(int position) {
        if (newsFeedList.get(position).getFile() != null) {
            newsFeedList.get(position).getFile().setFavorite(!newsFeedList.get(position).getFile().getFavorite());
        } else {
            newsFeedList.get(position).getRepost().getFile().setFavorite(!newsFeedList.get(position).getRepost().getFile().getFavorite());
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds one row without changing the list, for Post objects that were changed elsewhere.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Replaces the post at position and rebinds only that row.
     */
    public void setItem(int position, Post post) {
        newsFeedList.set(position, post);
        notifyItemChanged(position);
    }

    void deleteItem(int position) {
        // RecyclerView applies the removal at its next layout pass, by which time the list has
        // already shrunk within this same call.
        notifyItemRemoved(position);
        newsFeedList.remove(position);

    }

    public void setFeedListener(OnFeedViewClickedListener onFeedViewClickedListener) {
        this.onFeedViewClickedListener = onFeedViewClickedListener;
    }

    /**
     * Must be set before rows bind, because onBindViewHolder calls it without a null check when
     * the second-to-last row binds.
     */
    public void setFeedPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Must be set before a like button is tapped. Every like tap calls it directly.
     */
    public void setFeedLikeListener(OnFeedViewLikeListener onFeedViewLikeListener) {
        this.onFeedViewLikeListener = onFeedViewLikeListener;
    }

    public void setOnPostClickListener(OnPostClickListener onPostClickListener) {
        this.onPostClickListener = onPostClickListener;
    }

    public void setOnProfileClickListener(OnProfileClickListener onProfileClickListener) {
        this.onProfileClickListener = onProfileClickListener;
    }

    public void setOnRepostClickListener(OnRepostClickListener onRepostClickListener) {
        this.onRepostClickListener = onRepostClickListener;
    }

    public void setOnPhotoreportClickListener(OnPhotoreportClickListener onPhotoreportClickListener) {
        this.onPhotoreportClickListener = onPhotoreportClickListener;
    }

    public void setOnPhotoreportRepostClicked(OnPhotoreportRepostClicked onPhotoreportRepostClicked) {
        this.onPhotoreportRepostClicked = onPhotoreportRepostClicked;
    }

    /**
     * One listener serves single-image taps, grid taps, and the image and file favorite toggles.
     */
    public void setOnImageClicked(OnImageClicked onImageClicked) {
        this.onImageClicked = onImageClicked;
    }

    void setOnEditClick(OnEditClickListener onEditClick) {
        this.onEditClick = onEditClick;
    }

    void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    /**
     * The diff is computed before the list contents are replaced because the callback reads both
     * lists. The same newsFeedList instance is kept, and precise insert, remove and change events
     * are dispatched. Passing newsFeedList itself would empty it at clear() before addAll.
     */
    void setNewsFeedData(List<Post> newsFeedData) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new FeedItemDiffUtilCallback(this.newsFeedList, newsFeedData));
        this.newsFeedList.clear();
        this.newsFeedList.addAll(newsFeedData);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Works like setNewsFeedData, then calls notifyDataSetChanged, so every row rebinds after the
     * dispatched updates.
     */
    public void setNewsFeed(List<Post> newsFeed) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new FeedItemDiffUtilCallback(this.newsFeedList, newsFeed));
        this.newsFeedList.clear();
        this.newsFeedList.addAll(newsFeed);
        diffResult.dispatchUpdatesTo(this);
        notifyDataSetChanged();
    }

    public void clearNewsFeedData() {
        // Does not notify the RecyclerView, so a notify or a new data set has to follow before the
        // next layout.
        newsFeedList.clear();
    }

    /**
     * Writes bmp as a PNG into the app's external Pictures directory, under a name made from the
     * current time in milliseconds, and returns a file Uri. On IOException it prints the trace and
     * returns null. The quality value 90 has no effect for the lossless PNG format.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
