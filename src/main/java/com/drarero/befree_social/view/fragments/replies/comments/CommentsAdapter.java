/*
 * Binds a paginated list of RepliesComment items into a RecyclerView, where each item wraps one
 * entity of type POST, PHOTO_REPORT, COMMENT or PHOTO_REPORT_IMAGE together with its replies.
 * onBindViewHolder first resets the views of the recycled holder to a baseline. It then branches
 * on the entity type string, rebuilds the entity with Gson as its typed model, and fills the
 * author rows, message text, images, attached file and photo-report row. Taps are passed on
 * through the listener interfaces, and the owner must install these through the setters before
 * they fire, because every call is made without a null check. Data enters only through
 * addCommentsList and clearCommentsList, and binding the second-to-last item asks the owner for
 * the next page; up to two replies are shown through a nested CommentsChainAdapter.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.google.gson.Gson;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Comment;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportImage;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.RepliesComment;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.ShareTask;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.fragments.feed.ImagesAdapter;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every item uses the single item_comment layout, so one holder type serves all entity types, and
 * each bind must explicitly show or hide every optional view.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsViewHolder> {
    /**
     * Starts empty and changes only through addCommentsList and clearCommentsList, which both
     * trigger a full refresh; positions passed to listeners index into this list.
     */
    private List<RepliesComment> listComments = new ArrayList<>();

    /**
     * Called during binding, not on a tap, so it must be set before the first bind can reach the
     * second-to-last position.
     */
    private OnBottomReachedListener onBottomReachedListener;
    private OnPostClickListener onPostClickListener;
    private OnPhotoreportPostClickListener onPhotoreportPostClickListener;
    private OnProfileClickListener onProfileClickListener;
    /**
     * Receives the full media URL (base URL plus file path) of a non-JPEG attachment when its file
     * row is tapped.
     */
    private OnFileViewClickedListener onFileViewClickedListener;
    private OnPhotoreportClickListener onPhotoreportClickListener;
    private OnPhotoImageClickListener onPhotoImageClickListener;
    /**
     * Holds the last parent given to onCreateViewHolder; the full-screen image handlers inflate
     * their overlay against it, so a viewer can only open after at least one holder exists.
     */
    private ViewGroup parent;

    /**
     * Inflates one item_comment view per holder and records the parent for later overlay
     * inflation; the view type is ignored because this adapter has only one layout.
     */
    @NonNull
    @Override
    public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is kept so click handlers created later in onBindViewHolder can inflate the
        // viewer overlay with matching layout parameters.
        this.parent= parent;
        // attachToRoot is false because RecyclerView attaches the item view itself; attaching here
        // would make the add fail.
        View view = LayoutInflater.from(parent.getContext()).inflate((R.layout.item_comment), parent, false);

        return new CommentsViewHolder(view);
    }

    /**
     * Fills one recycled holder. Order matters: visibility is reset first, then the entity branch
     * shows or hides groups, then images and attachments override file rows, and finally the reply
     * chain is rebuilt, so later steps may overwrite texts and listeners set by earlier ones.
     */
    @Override
    public void onBindViewHolder(@NonNull CommentsViewHolder holder, int position) {
        // The RepliesComment is kept by the click lambdas below, so its expanded-text flags change
        // on the stored object and survive rebinding.
        RepliesComment comment = listComments.get(position);

        // Request the next page when the second-to-last item is bound
        if (position == (listComments.size() -2)) {
            // With 20 items this fires when position 18 is bound. With a single item the target is
            // -1, so it never fires. The same position can fire again each time it is rebound
            // after scrolling.
            onBottomReachedListener.requestNextPage();
        }

        // Holders are reused, so every view a branch might hide is restored here first: the image
        // views and expand buttons start hidden, while the file row, author rows, repost and
        // answer markers and messages start visible. An entity type matching none of the four
        // strings keeps exactly this baseline and gets only its reply chain rebound.
        holder.feedImage.setVisibility(View.GONE);
        holder.feedImageGrid.setVisibility(View.GONE);
        holder.expandLongText.setVisibility(View.GONE);
        holder.expandRepostLongText.setVisibility(View.GONE);
        holder.fileSizeText.setVisibility(View.VISIBLE);
        holder.fileNameText.setVisibility(View.VISIBLE);
        holder.fileIconImage.setVisibility(View.VISIBLE);
        holder.fileBackgroundView.setVisibility(View.VISIBLE);

        holder.divider.setVisibility(View.VISIBLE);
        holder.postMessage.setVisibility(View.VISIBLE);
        holder.repostImage.setVisibility(View.VISIBLE);
        holder.repostText.setVisibility(View.VISIBLE);
        holder.answerText.setVisibility(View.VISIBLE);
        holder.answerImage.setVisibility(View.VISIBLE);
        holder.userSourceIcon.setVisibility(View.VISIBLE);
        holder.userSourceName.setVisibility(View.VISIBLE);
        holder.userSourceRole.setVisibility(View.VISIBLE);
        holder.publicationSourceDate.setVisibility(View.VISIBLE);
        holder.publicationSourceTime.setVisibility(View.VISIBLE);
        holder.dividerSource.setVisibility(View.VISIBLE);
        holder.userIcon.setVisibility(View.VISIBLE);
        holder.userName.setVisibility(View.VISIBLE);
        holder.userRole.setVisibility(View.VISIBLE);
        holder.publicationDate.setVisibility(View.VISIBLE);
        holder.publicationTime.setVisibility(View.VISIBLE);
        holder.repostMsg.setVisibility(View.VISIBLE);

        // The string constants are on the left, so a null entity type falls through every branch
        // instead of throwing.
        if ("POST".equals(comment.getEntityType())) {

            // getEntity is serialised to a JSON tree and parsed again as Post, which turns the
            // untyped entity object into the Post model without going through a string.
            Gson gson = new Gson();
            Post post = gson.fromJson(gson.toJsonTree(comment.getEntity()), Post.class);

            // Prefills the file row for a post carrying a photo report: the size field shows the
            // report's creation date and the name field shows the shop name and report date joined
            // by a space. The photo-report branch below then overwrites both.
            if (post.getPhotoReport() != null) {
                holder.fileSizeText.setText(Utils.getDateFromCreated(post.getPhotoReport().getCreated()));
                holder.fileNameText.setText(post.getPhotoReport().getShop().getName()+" "+post.getPhotoReport().getDate());
            } else {
                // A post without a photo report starts with the file row hidden; only a non-JPEG
                // attachment further down can show it again.
                holder.fileBackgroundView.setVisibility(View.GONE);
                holder.fileIconImage.setVisibility(View.GONE);
                holder.fileSizeText.setVisibility(View.GONE);
                holder.fileNameText.setVisibility(View.GONE);
            }

            // Repost case: the source row at the top shows the author of the reposting post, and
            // the main user row and postMessage show the original reposted post.
            if (post.getRepost() != null) {
                holder.userSourceRole.setVisibility(View.VISIBLE);
                holder.publicationSourceTime.setVisibility(View.VISIBLE);
                holder.publicationSourceDate.setVisibility(View.VISIBLE);
                holder.userSourceName.setVisibility(View.VISIBLE);
                holder.userSourceIcon.setVisibility(View.VISIBLE);
                holder.repostMsg.setVisibility(View.VISIBLE);
                holder.dividerSource.setVisibility(View.VISIBLE);
                holder.answerText.setVisibility(View.VISIBLE);
                holder.answerImage.setVisibility(View.VISIBLE);
                holder.repostText.setVisibility(View.VISIBLE);
                holder.repostImage.setVisibility(View.VISIBLE);

                // Author, position, date and time here come from the outer post, and the author's
                // user position must be non-null or this line throws.
                holder.userSourceName.setText(post.getAuthor().getFirstName() + " " + post.getAuthor().getLastName());
                holder.userSourceRole.setText(post.getAuthor().getUserPosition().getName());
                holder.publicationSourceTime.setText(Utils.getTimeFromCreated(post.getCreated()));
                holder.publicationSourceDate.setText(Utils.getDateFromCreated(post.getCreated()));

                // The avatar is the media base URL plus the normal-size preview, circle-cropped,
                // with the bird drawable if loading fails; exceptions thrown while building the
                // request are printed and the icon keeps whatever it held before.
                if (post.getAuthor().getAvatar() != null) {
                    try {
                        GlideApp.with(holder.userIcon)
                                .load(PreferencesManager.getMediaUrl() + post.getAuthor().getAvatar().getPreviewNormal())
                                .error(holder.userSourceIcon.getResources().getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.userSourceIcon);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    holder.userSourceIcon.setImageDrawable(holder.userSourceIcon.getResources().getDrawable(R.drawable.bird));
                }

                // The main icon gets the original author of the reposted post, with the same URL
                // scheme and bird fallback as the source icon.
                if (post.getRepost().getAuthor().getAvatar() != null) {
                    try {
                        GlideApp.with(holder.userIcon)
                                .load(PreferencesManager.getMediaUrl() + post.getRepost().getAuthor().getAvatar().getPreviewNormal())
                                .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.userIcon);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
                }

                // Dates and times in the main row come from the reposted post's creation time, not
                // from the repost itself.
                holder.publicationDate.setText(Utils.getDateFromCreated(post.getRepost().getCreated()));
                holder.publicationTime.setText(Utils.getTimeFromCreated(post.getRepost().getCreated()));

                // The expanded flag lives on the RepliesComment, so a message the user has opened
                // stays open when the holder is rebound or reused.
                if (!comment.isPostTextExpanded()) {
                    holder.postMessage.setText(post.getRepost().getMsg());

                    // Only messages longer than 100 characters are shortened. A 250-character
                    // message shows its first 99 characters plus "...", while one of exactly 100
                    // characters is shown in full with no expand button. The message must be
                    // non-null, or length() throws.
                    if (post.getRepost().getMsg().length() > 100) {
                        comment.setPostTextExpanded(false);
                        holder.postMessage.setText(post.getRepost().getMsg().substring(0, 99) + "...");

                        holder.expandLongText.setVisibility(View.VISIBLE);

                        // Tapping expand stores the flag, hides the button and shows the full text
                        // immediately, without asking the adapter to rebind.
                        holder.expandLongText.setOnClickListener(v -> {
                            comment.setPostTextExpanded(true);
                            holder.expandLongText.setVisibility(View.GONE);
                            holder.postMessage.setText(post.getRepost().getMsg());
                        });
                    } else {
                        holder.postMessage.setText(post.getRepost().getMsg());
                    }
                } else {
                    // Already expanded: the button set visible by a previous bind of this holder
                    // has been reset to hidden at the top, and is hidden again here for clarity.
                    holder.expandLongText.setVisibility(View.GONE);
                    holder.postMessage.setText(post.getRepost().getMsg());

                }

                // The main row names the original author of the reposted post, and that author's
                // user position must be non-null.
                holder.userName.setText(post.getRepost().getAuthor().getFirstName() + " " + post.getRepost().getAuthor().getLastName());
                holder.userRole.setText(post.getRepost().getAuthor().getUserPosition().getName());
                // repostMsg carries the reposting post's own comment, collapsed and expanded with
                // its own flag, separately from postMessage.
                holder.repostMsg.setText(post.getMsg());
                // This is the same 100-character rule as for postMessage, but it uses the
                // repostTextExpanded flag and the expandRepostLongText button, so the two texts
                // open independently.
                if (!comment.isRepostTextExpanded()) {
                    holder.repostMsg.setText(post.getMsg());

                    if (post.getMsg().length() > 100) {
                        comment.setRepostTextExpanded(false);
                        holder.repostMsg.setText(post.getMsg().substring(0, 99) + "...");

                        holder.expandRepostLongText.setVisibility(View.VISIBLE);

                        holder.expandRepostLongText.setOnClickListener(v -> {
                            comment.setRepostTextExpanded(true);
                            holder.expandRepostLongText.setVisibility(View.GONE);
                            holder.repostMsg.setText(post.getMsg());
                        });
                    } else {
                        holder.repostMsg.setText(post.getMsg());
                    }
                } else {
                    holder.expandRepostLongText.setVisibility(View.GONE);
                    holder.repostMsg.setText(post.getMsg());
                }


                // A repost shows the repost marker and never the answer marker.
                holder.answerText.setVisibility(View.GONE);
                holder.answerImage.setVisibility(View.GONE);
                holder.repostText.setVisibility(View.VISIBLE);
                holder.repostImage.setVisibility(View.VISIBLE);
                // Only non-JPEG attachments of the reposted post get a file row; a JPEG attachment
                // leaves the row in whatever state the photo-report prefill gave it.
                if (post.getRepost().getFile() != null) {
                    if (!post.getRepost().getFile().getMimeType().equals("image/jpeg")) {
                        holder.fileBackgroundView.setVisibility(View.VISIBLE);
                        holder.fileIconImage.setVisibility(View.VISIBLE);
                        holder.fileSizeText.setVisibility(View.VISIBLE);
                        holder.fileNameText.setVisibility(View.VISIBLE);

                        holder.fileNameText.setText(post.getRepost().getFile().getName());
                        holder.fileSizeText.setText(Utils.humanReadableByteCount(post.getRepost().getFile().getSize().longValue()));

                        // The icon is chosen from the file name suffix with case-sensitive
                        // endsWith: "plan.xlsx" gets file_xls, while "PLAN.XLSX" or a name without
                        // a known suffix gets file_other.
                        if (post.getRepost().getFile().getName().endsWith(".pdf")) {
                            holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_pdf));
                        } else if (post.getRepost().getFile().getName().endsWith(".xls") || post.getRepost().getFile().getName().endsWith(".xlsx")) {
                            holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_xls));
                        } else if (post.getRepost().getFile().getName().endsWith(".doc") || post.getRepost().getFile().getName().endsWith(".docx")) {
                            holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_doc));
                        } else if (post.getRepost().getFile().getName().endsWith(".ppt") || post.getRepost().getFile().getName().endsWith(".pptx")) {
                            holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_ppt));
                        } else {
                            holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_other));
                        }

                        // The tap passes the media base URL plus the file path to the owner, which
                        // decides how to open it.
                        holder.fileBackgroundView.setOnClickListener(v -> {
                            onFileViewClickedListener.onFileViewClicked(PreferencesManager.getMediaUrl() + post.getRepost().getFile().getPath());
                        });
                    }
                }
            }
            else if (post.getPhotoReport() != null) {
                // A post carrying a photo report, but not a repost: the source row shows the
                // post's author, the main row shows the report's author, and the file row becomes
                // a link to the report.
                holder.fileNameText.setVisibility(View.VISIBLE);
                holder.fileSizeText.setVisibility(View.VISIBLE);
                holder.fileIconImage.setVisibility(View.VISIBLE);
                holder.fileBackgroundView.setVisibility(View.VISIBLE);


                holder.userSourceRole.setVisibility(View.VISIBLE);
                holder.publicationSourceTime.setVisibility(View.VISIBLE);
                holder.publicationSourceDate.setVisibility(View.VISIBLE);
                holder.userSourceName.setVisibility(View.VISIBLE);
                holder.userSourceIcon.setVisibility(View.VISIBLE);
                holder.repostMsg.setVisibility(View.VISIBLE);
                holder.dividerSource.setVisibility(View.VISIBLE);
                holder.answerText.setVisibility(View.VISIBLE);
                holder.answerImage.setVisibility(View.VISIBLE);
                holder.repostText.setVisibility(View.VISIBLE);
                holder.repostImage.setVisibility(View.VISIBLE);

                // The source row always names the post author here, and the main row is filled
                // from the report further down.
                holder.userSourceName.setText(post.getAuthor().getFirstName() + " " + post.getAuthor().getLastName());
                holder.userSourceRole.setText(post.getAuthor().getUserPosition().getName());

                holder.publicationSourceTime.setText(Utils.getTimeFromCreated(post.getCreated()));
                holder.publicationSourceDate.setText(Utils.getDateFromCreated(post.getCreated()));

                holder.fileIconImage.setImageDrawable(holder.fileIconImage.getContext().getResources().getDrawable(R.drawable.photoreport_image));
                holder.fileNameText.setText(post.getPhotoReport().getShop().getName());
                holder.fileSizeText.setText(post.getPhotoReport().getDate());

                // A removed report has a fixed suffix added to its shop name and loses its click
                // action.
                if (post.getPhotoReport().isRemoved()) {
                    holder.fileNameText.setText(post.getPhotoReport().getShop().getName() + " (удален)");
                    // An empty listener is set, not skipped, so that a holder recycled from a live
                    // report does not keep a listener pointing at the old report.
                    holder.fileBackgroundView.setOnClickListener(v -> {
                    });
                } else {
                    holder.fileBackgroundView.setOnClickListener(v -> {
                        onPhotoreportClickListener.onPhotoreportClick(post.getPhotoReport());
                    });
                }

                if (post.getAuthor().getAvatar() != null) {

                    try {
                        GlideApp.with(holder.userIcon)
                                .load(PreferencesManager.getMediaUrl() + post.getAuthor().getAvatar().getPreviewNormal())
                                .error(holder.userSourceIcon.getResources().getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.userSourceIcon);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    holder.userSourceIcon.setImageDrawable(holder.userSourceIcon.getResources().getDrawable(R.drawable.bird));
                }


                // The main icon shows the photo report's author, who can differ from the person
                // who posted it.
                if (post.getPhotoReport().getAuthor().getAvatar() != null) {
                    try {
                        GlideApp.with(holder.userIcon)
                                .load(PreferencesManager.getMediaUrl() + post.getPhotoReport().getAuthor().getAvatar().getPreviewNormal())
                                .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.userIcon);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
                }

                // Main-row date and time come from the report's creation time, and postMessage
                // shows the report's description without any shortening.
                holder.publicationDate.setText(Utils.getDateFromCreated(post.getPhotoReport().getCreated()));
                holder.publicationTime.setText(Utils.getTimeFromCreated(post.getPhotoReport().getCreated()));

                holder.postMessage.setText(post.getPhotoReport().getDescription());
                holder.userName.setText(post.getPhotoReport().getAuthor().getFirstName() + " " + post.getPhotoReport().getAuthor().getLastName());
                holder.userRole.setText(post.getPhotoReport().getAuthor().getUserPosition().getName());

                // The post's own comment on the report uses the repost flag and button with the
                // same 100-character rule as above.
                if (!comment.isRepostTextExpanded()) {
                    holder.repostMsg.setText(post.getMsg());

                    if (post.getMsg().length() > 100) {
                        comment.setRepostTextExpanded(false);
                        holder.repostMsg.setText(post.getMsg().substring(0, 99) + "...");

                        holder.expandRepostLongText.setVisibility(View.VISIBLE);

                        holder.expandRepostLongText.setOnClickListener(v -> {
                            comment.setRepostTextExpanded(true);
                            holder.expandRepostLongText.setVisibility(View.GONE);
                            holder.repostMsg.setText(post.getMsg());
                        });
                    } else {
                        holder.repostMsg.setText(post.getMsg());
                    }
                } else {
                    holder.expandRepostLongText.setVisibility(View.GONE);
                    holder.repostMsg.setText(post.getMsg());
                }

                holder.answerText.setVisibility(View.GONE);
                holder.answerImage.setVisibility(View.GONE);
                holder.repostText.setVisibility(View.VISIBLE);
                holder.repostImage.setVisibility(View.VISIBLE);
            }
            else {
                // Ordinary post: the source row, repost and answer markers and repostMsg are
                // hidden, and only the main author row and postMessage are filled.
                holder.userSourceRole.setVisibility(View.GONE);
                holder.publicationSourceTime.setVisibility(View.GONE);
                holder.publicationSourceDate.setVisibility(View.GONE);
                holder.userSourceName.setVisibility(View.GONE);
                holder.userSourceIcon.setVisibility(View.GONE);
                holder.dividerSource.setVisibility(View.GONE);
                holder.answerText.setVisibility(View.GONE);
                holder.answerImage.setVisibility(View.GONE);
                holder.repostText.setVisibility(View.GONE);
                holder.repostImage.setVisibility(View.GONE);
                holder.repostMsg.setVisibility(View.GONE);

                // The author and their user position must be non-null; there is no fallback text.
                holder.userName.setText(post.getAuthor().getFirstName()+" "+post.getAuthor().getLastName());
                holder.userRole.setText(post.getAuthor().getUserPosition().getName());

                if (post.getAuthor().getAvatar()!=null) {
                    try {

                        GlideApp.with(holder.userIcon)
                                .load(PreferencesManager.getMediaUrl()+post.getAuthor().getAvatar().getPreviewNormal())
                                .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.userIcon);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
                }
                holder.publicationDate.setText(Utils.getDateFromCreated(post.getCreated()));
                holder.publicationTime.setText(Utils.getTimeFromCreated(post.getCreated()));


                // postMessage is shown again here even though the reset already made it visible,
                // and its text is shortened under the same rule as the other messages.
                if (!comment.isPostTextExpanded()) {
                    holder.postMessage.setText(post.getMsg());
                    holder.postMessage.setVisibility(View.VISIBLE);

                    // For example, a 101-character message collapses to 99 characters plus "..."
                    // and shows the expand button.
                    if (post.getMsg().length() > 100) {
                        comment.setPostTextExpanded(false);
                        holder.postMessage.setText(post.getMsg().substring(0, 99)+"...");

                        holder.expandLongText.setVisibility(View.VISIBLE);

                        holder.expandLongText.setOnClickListener(v -> {
                            comment.setPostTextExpanded(true);
                            holder.expandLongText.setVisibility(View.GONE);
                            holder.postMessage.setText(post.getMsg());
                        });
                    } else {
                        holder.postMessage.setText(post.getMsg());
                    }
                } else {
                    holder.expandLongText.setVisibility(View.GONE);
                    holder.postMessage.setText(post.getMsg());

                }


            } //ORDINARY POST

            // When the post has its own image list it is used; otherwise the images of the
            // reposted post are tried in the else branch below. A post with neither keeps both
            // image views hidden from the reset.
            if (post.getImages() != null) {
                // Two or more images go into the nested grid; the single feedImage view stays
                // hidden.
                if (post.getImages().size() > 1) {
                    holder.feedImageGrid.setVisibility(View.VISIBLE);
                    List<String> gridImagesUrls = new ArrayList<>();
                    List<String> gridImagesFullScreenUrls = new ArrayList<>();

                    // For each image every PREVIEW_NORMAL preview becomes a thumbnail URL and
                    // every PREVIEW_FULL_SCREEN preview becomes a full-screen URL, both prefixed
                    // with the media base URL.
                    for (Image image : post.getImages()) {
                        if (image.getPreviewImages() != null && image.getPreviewImages().size() > 0) {
                            for (PreviewImage pim : image.getPreviewImages()) {
                                if (pim.getPreviewType().equals("PREVIEW_NORMAL")) {
                                    gridImagesUrls.add(PreferencesManager.getMediaUrl() + pim.getPreview());
                                }
                                if (pim.getPreviewType().equals("PREVIEW_FULL_SCREEN")) {
                                    gridImagesFullScreenUrls.add(PreferencesManager.getMediaUrl() + pim.getPreview());
                                }
                            }
                        } else {
                            // An image with no previews adds only its raw path to the thumbnail
                            // list and nothing to the full-screen list, so the two lists given to
                            // ImagesAdapter can differ in length.
                            gridImagesUrls.add(PreferencesManager.getMediaUrl() + image.getPath());
                        }
                    }

                    // Columns per row depend on the image count: 2 images give 2, 3 give 3, 4 give
                    // 2 (a 2×2 grid), and 5 give 6 so the span lookup can split rows unevenly; 6
                    // or more keep the default of 3.
                    int spanCount = 3;
                    switch (post.getImages().size()) {
                        case 2:
                            spanCount = 2;
                            break;
                        case 3:
                            spanCount = 3;
                            break;
                        case 4:
                            spanCount = 2;
                            break;
                        case 5:
                            spanCount = 6;
                            break;
                    }
                    // A new layout manager and adapter are created on every bind, so a recycled
                    // holder never keeps the previous item's grid.
                    GridLayoutManager helperLayoutManager = new GridLayoutManager(holder.feedImageGrid.getContext(), spanCount);

                    holder.feedImageGrid.setLayoutManager(helperLayoutManager);
                    // The row position is handed to ImagesAdapter together with both URL lists and
                    // the item's context.
                    ImagesAdapter imagesAdapter = new ImagesAdapter(gridImagesUrls, gridImagesFullScreenUrls, position, holder.itemView.getContext());
                    holder.feedImageGrid.setAdapter(imagesAdapter);

                    // With exactly five cells, each cell's span comes from its ImagesAdapter view
                    // type: TYPE_HALF takes 3 of the 6 spans and TYPE_THIRD takes 2, so two halves
                    // fill one row (3+3) and three thirds fill the next (2+2+2). TYPE_FULL and
                    // other types take 1. Any other cell count gives each cell one span.
                    helperLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            if (imagesAdapter.getItemCount() == 5) {

                                switch (imagesAdapter.getItemViewType(i)) {
                                    case ImagesAdapter.TYPE_FULL:
                                    default:
                                        return 1;
                                    case ImagesAdapter.TYPE_HALF:
                                        return 3;
                                    case ImagesAdapter.TYPE_THIRD:
                                        return 2;
                                }
                            } else {
                                return 1;
                            }
                        }
                    });
                } else if (post.getImage() != null && post.getImages().size() == 1) {
                    // A single image needs both a non-null getImage and a one-element list; the
                    // old drawable is cleared first so a recycled holder does not briefly show
                    // another item's picture.
                    holder.feedImage.setImageDrawable(null);
                    holder.feedImage.setVisibility(View.VISIBLE);
                    holder.feedImageGrid.setVisibility(View.GONE);

                    try {
                        String imageUrl = "";
                        // When the first image has previews, the last PREVIEW_NORMAL entry wins;
                        // if none matches, imageUrl keeps its initial value because this path has
                        // no full-screen fallback. Without previews the path of getImage is used,
                        // not that of the list entry.
                        if (post.getImages().get(0).getPreviewImages() != null && post.getImages().get(0).getPreviewImages().size() != 0) {
                            for (PreviewImage pim : post.getImages().get(0).getPreviewImages()) {
                                if (pim.getPreviewType().equals("PREVIEW_NORMAL")) {
                                    imageUrl = PreferencesManager.getMediaUrl() + pim.getPreview();
                                }
                            }
                        } else {
                            imageUrl = PreferencesManager.getMediaUrl() + post.getImage().getPath();
                        }

                        // Glide loads into the view with no placeholder or error image, so a
                        // failed load leaves it blank.
                        GlideApp.with(holder.itemView.getContext())
                                .load(imageUrl)
                                .into(holder.feedImage);

                        // The lambda needs an effectively final copy, because imageUrl is
                        // reassigned above.
                        String finalImageUrl = imageUrl;
                        // Tapping the image opens a full-screen viewer over this single URL, with
                        // a custom overlay carrying share and download buttons.
                        holder.feedImage.setOnClickListener(view -> {

                            // The high-resolution bird drawable is shown if the viewer fails to
                            // load the image.
                            GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(holder.itemView.getResources())
                                    .setFailureImage(R.drawable.bird_highres);


                            // A fresh overlay is inflated on each tap from the stored parent, so
                            // the listeners below are bound to that viewer only.
                            View overlayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photoreport_overlay, parent, false);

                            // The viewer receives one URL and starts at index 0, so its position
                            // counter can only read 1.
                            ImageViewer.Builder builder = new ImageViewer.Builder<>(holder.feedImage.getContext(), new String[]{finalImageUrl})
                                    .setStartPosition(0)
                                    .hideStatusBar(false)
                                    .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                                    .setImageChangeListener(imagePosition -> {
                                        // The change listener runs when the viewer shows an image.
                                        // It hides the overlay's bottom bar and its favorite, like
                                        // and comment controls, and sets the counter to the
                                        // position plus one joined to the fixed total of 1 by the
                                        // literal separator.
                                        overlayView.findViewById(R.id.bottomOverlay).setVisibility(View.GONE);
                                        overlayView.findViewById(R.id.favoritesButton).setVisibility(View.GONE);
                                        overlayView.findViewById(R.id.likeButton).setVisibility(View.GONE);
                                        overlayView.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                                        overlayView.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                                        overlayView.findViewById(R.id.commentsCounter).setVisibility(View.GONE);

                                        ((TextView) overlayView.findViewById(R.id.imageNumText)).setText(String.valueOf(imagePosition + 1) + " из " + "1");

                                        // Share hands the item's context and the same image URL to
                                        // a new ShareTask and starts it.
                                        overlayView.findViewById(R.id.btnShare).setOnClickListener(v -> {
                                            new ShareTask(holder.itemView.getContext(), finalImageUrl).execute();

                                        });

                                        overlayView.findViewById(R.id.btnDownload).setOnClickListener(v -> {
                                            // Download needs WRITE_EXTERNAL_STORAGE. The overlay's
                                            // context is cast to Activity, so the RecyclerView
                                            // must have been built with an Activity context, or
                                            // the cast throws ClassCastException.
                                            if (ContextCompat.checkSelfPermission(overlayView.getContext(),
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                    != PackageManager.PERMISSION_GRANTED) {

                                                // Should we show an explanation?
                                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlayView.getContext(),
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    // Both branches make the same request with request
                                                    // code 1; when the permission is missing the tap
                                                    // only asks for it, and the download is queued only
                                                    // by a tap made while it is granted.
                                                    ActivityCompat.requestPermissions((Activity) overlayView.getContext(),
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                                } else {

                                                    // No explanation needed, we can request the permission.
                                                    ActivityCompat.requestPermissions((Activity) overlayView.getContext(),
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                                                }

                                            } else {
                                                // Permission has already been granted
                                                String fileName = post.getImage().getName();

                                                // The file is named after getImage's name, which
                                                // must be non-null for the title and destination
                                                // below.
                                                DownloadManager dm = (DownloadManager) overlayView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                                Uri uri = Uri.parse(finalImageUrl);
                                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                                // The download may use Wi-Fi or mobile data but not
                                                // roaming, shows a notification while running, uses
                                                // the file name as its title and lands under that
                                                // name in the shared Pictures directory, typed as
                                                // JPEG whatever the actual format.
                                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                        .setAllowedOverRoaming(false).setTitle(fileName)
                                                        .setMimeType("image/jpeg")
                                                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + fileName);

                                                // Enqueueing returns at once; DownloadManager
                                                // carries out the transfer outside this adapter and
                                                // the returned id is not kept.
                                                dm.enqueue(request);

                                                Toast.makeText(overlayView.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                            }


                                        });
                                    })

                                    .setOverlayView(overlayView);
                            // The viewer is built and shown on every tap; nothing here keeps a
                            // reference to dismiss it.
                            builder.build().show();
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-null but empty image list, or one image without getImage, ends here
                    // with both image views hidden and cleared.
                    holder.feedImage.setVisibility(View.GONE);
                    holder.feedImage.setImageDrawable(null);
                    holder.feedImageGrid.setVisibility(View.GONE);
                }
            } else {
                // The reposted post's images are used only when the outer post has no image list
                // at all; an empty outer list takes the branch above instead.
                if (post.getRepost() != null) {
                    if (post.getRepost().getImages() != null) {
                        // The grid is built exactly as for the post's own images, including the
                        // column choice and the uneven five-image layout.
                        if (post.getRepost().getImages().size() > 1) {
                            holder.feedImageGrid.setVisibility(View.VISIBLE);
                            List<String> gridImagesUrls = new ArrayList<>();
                            List<String> gridImagesFullScreenUrls = new ArrayList<>();

                            for (Image image : post.getRepost().getImages()) {
                                if (image.getPreviewImages() != null && image.getPreviewImages().size() > 0) {
                                    for (PreviewImage pim : image.getPreviewImages()) {
                                        if (pim.getPreviewType().equals("PREVIEW_NORMAL")) {
                                            gridImagesUrls.add(PreferencesManager.getMediaUrl() + pim.getPreview());
                                        }
                                        if (pim.getPreviewType().equals("PREVIEW_FULL_SCREEN")) {
                                            gridImagesFullScreenUrls.add(PreferencesManager.getMediaUrl() + pim.getPreview());
                                        }
                                    }
                                } else {
                                    gridImagesUrls.add(PreferencesManager.getMediaUrl() + image.getPath());
                                }
                            }

                            // Same column mapping: 2 images give 2 columns, 4 give a 2×2 grid, 5
                            // give 6 spans split by view type, and 6 or more give 3.
                            int spanCount = 3;
                            switch (post.getRepost().getImages().size()) {
                                case 2:
                                    spanCount = 2;
                                    break;
                                case 3:
                                    spanCount = 3;
                                    break;
                                case 4:
                                    spanCount = 2;
                                    break;
                                case 5:
                                    spanCount = 6;
                                    break;
                            }
                            GridLayoutManager helperLayoutManager = new GridLayoutManager(holder.feedImageGrid.getContext(), spanCount);

                            holder.feedImageGrid.setLayoutManager(helperLayoutManager);
                            ImagesAdapter imagesAdapter = new ImagesAdapter(gridImagesUrls, gridImagesFullScreenUrls, position, holder.itemView.getContext());
                            holder.feedImageGrid.setAdapter(imagesAdapter);

                            helperLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int i) {
                                    if (imagesAdapter.getItemCount() == 5) {

                                        switch (imagesAdapter.getItemViewType(i)) {
                                            case ImagesAdapter.TYPE_FULL:
                                            default:
                                                return 1;
                                            case ImagesAdapter.TYPE_HALF:
                                                return 3;
                                            case ImagesAdapter.TYPE_THIRD:
                                                return 2;
                                        }
                                    } else {
                                        return 1;
                                    }
                                }
                            });
                        } else if (post.getRepost().getImage() != null && post.getRepost().getImages().size() == 1) {
                            // A single repost image also needs getImage to be non-null; otherwise
                            // the views are hidden below.
                            holder.feedImage.setImageDrawable(null);
                            holder.feedImage.setVisibility(View.VISIBLE);
                            holder.feedImageGrid.setVisibility(View.GONE);

                            try {
                                String imageUrl = "";
                                // The last PREVIEW_NORMAL entry is preferred; unlike the post
                                // path, a missing normal preview falls back to the last
                                // PREVIEW_FULL_SCREEN entry.
                                if (post.getRepost().getImages().get(0).getPreviewImages() != null && post.getRepost().getImages().get(0).getPreviewImages().size() != 0) {
                                    for (PreviewImage pim : post.getRepost().getImages().get(0).getPreviewImages()) {
                                        if (pim.getPreviewType().equals("PREVIEW_NORMAL")) {
                                            imageUrl = PreferencesManager.getMediaUrl() + pim.getPreview();
                                        }
                                    }

                                    // The fallback runs only when the normal loop matched nothing,
                                    // so a normal preview always wins over a full-screen one.
                                    if ("".equals(imageUrl)) {
                                        for (PreviewImage pim : post.getRepost().getImages().get(0).getPreviewImages()) {
                                            if (pim.getPreviewType().equals("PREVIEW_FULL_SCREEN")) {
                                                imageUrl = PreferencesManager.getMediaUrl() + pim.getPreview();
                                            }
                                        }
                                    }
                                } else {
                                    // Without previews the URL is the media base URL plus
                                    // getImage's path.
                                    imageUrl = PreferencesManager.getMediaUrl() + post.getRepost().getImage().getPath();
                                }
                                GlideApp.with(holder.itemView.getContext())
                                        .load(imageUrl)
                                        .into(holder.feedImage);

                                String finalImageUrl = imageUrl;
                                // The viewer, overlay, share and download handling are the same as
                                // for the post's own single image, but the download name comes
                                // from the reposted image.
                                holder.feedImage.setOnClickListener(view -> {
                                    GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(holder.itemView.getResources())
                                            .setFailureImage(R.drawable.bird_highres);

                                    View overlayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photoreport_overlay, parent, false);

                                    ImageViewer.Builder builder = new ImageViewer.Builder<>(holder.feedImage.getContext(), new String[]{finalImageUrl})
                                            .setStartPosition(0)
                                            .hideStatusBar(false)
                                            .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                                            .setImageChangeListener(imagePosition -> {
                                                overlayView.findViewById(R.id.bottomOverlay).setVisibility(View.GONE);
                                                overlayView.findViewById(R.id.favoritesButton).setVisibility(View.GONE);
                                                overlayView.findViewById(R.id.likeButton).setVisibility(View.GONE);
                                                overlayView.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                                                overlayView.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                                                overlayView.findViewById(R.id.commentsCounter).setVisibility(View.GONE);

                                                ((TextView) overlayView.findViewById(R.id.imageNumText)).setText(String.valueOf(imagePosition + 1) + " из " + "1");

                                                overlayView.findViewById(R.id.btnShare).setOnClickListener(v -> {
                                                    new ShareTask(holder.itemView.getContext(), finalImageUrl).execute();

                                                });

                                                // Same permission rule: a tap without
                                                // WRITE_EXTERNAL_STORAGE only requests it with code
                                                // 1, and the Activity cast needs an Activity
                                                // context.
                                                overlayView.findViewById(R.id.btnDownload).setOnClickListener(v -> {
                                                    if (ContextCompat.checkSelfPermission(overlayView.getContext(),
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                            != PackageManager.PERMISSION_GRANTED) {

                                                        // Should we show an explanation?
                                                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlayView.getContext(),
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                            ActivityCompat.requestPermissions((Activity) overlayView.getContext(),
                                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                                        } else {

                                                            // No explanation needed, we can request the permission.
                                                            ActivityCompat.requestPermissions((Activity) overlayView.getContext(),
                                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                                                        }

                                                    } else {
                                                        // Permission has already been granted
                                                        String fileName = post.getRepost().getImage().getName();

                                                        // Queues the same kind of request: no roaming,
                                                        // visible notification, JPEG type, saved in the
                                                        // shared Pictures directory under the reposted
                                                        // image's name.
                                                        DownloadManager dm = (DownloadManager) overlayView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                                        Uri uri = Uri.parse(finalImageUrl);
                                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                                .setAllowedOverRoaming(false).setTitle(fileName)
                                                                .setMimeType("image/jpeg")
                                                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + fileName);

                                                        dm.enqueue(request);

                                                        Toast.makeText(overlayView.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                                    }


                                                });
                                            })

                                            .setOverlayView(overlayView);
                                    builder.build().show();
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Hides and clears both image views when the repost's image list is
                            // empty or has one entry without getImage.
                            holder.feedImage.setVisibility(View.GONE);
                            holder.feedImage.setImageDrawable(null);
                            holder.feedImageGrid.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // The post's own attachment is checked after the repost's, so when both exist, this
            // one's name, size, icon and click target win.
            if (post.getFile() != null) {
                if (!post.getFile().getMimeType().equals("image/jpeg")) {
                    holder.fileBackgroundView.setVisibility(View.VISIBLE);
                    holder.fileIconImage.setVisibility(View.VISIBLE);
                    holder.fileSizeText.setVisibility(View.VISIBLE);
                    holder.fileNameText.setVisibility(View.VISIBLE);

                    holder.fileNameText.setText(post.getFile().getName());
                    holder.fileSizeText.setText(Utils.humanReadableByteCount(post.getFile().getSize().longValue()));

                    if (post.getFile().getName().endsWith(".pdf")) {
                        holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_pdf));
                    } else if (post.getFile().getName().endsWith(".xls")||post.getFile().getName().endsWith(".xlsx")) {
                        holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_xls));
                    } else if (post.getFile().getName().endsWith(".doc")||post.getFile().getName().endsWith(".docx")) {
                        holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_doc));
                    } else if (post.getFile().getName().endsWith(".ppt")||post.getFile().getName().endsWith(".pptx")) {
                        holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_ppt));
                    } else {
                        holder.fileIconImage.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.file_other));
                    }

                    // The file row sends the full media URL of this attachment to the owner,
                    // replacing any listener set for the repost attachment.
                    holder.fileBackgroundView.setOnClickListener(v -> {
                        onFileViewClickedListener.onFileViewClicked(PreferencesManager.getMediaUrl()+post.getFile().getPath());
                    });
                }

            }

            // Tapping anywhere on the item hands the rebuilt Post and its list position to the
            // owner.
            holder.itemView.setOnClickListener(view -> {
                onPostClickListener.openPost(post, position);
            });
        } else if ("PHOTO_REPORT".equals(comment.getEntityType())) {
            // Standalone photo report: the source row, markers and repostMsg are hidden, and the
            // file row is forced visible as a link to the report.
            holder.userSourceRole.setVisibility(View.GONE);
            holder.publicationSourceTime.setVisibility(View.GONE);
            holder.publicationSourceDate.setVisibility(View.GONE);
            holder.userSourceName.setVisibility(View.GONE);
            holder.userSourceIcon.setVisibility(View.GONE);
            holder.dividerSource.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.GONE);
            holder.answerImage.setVisibility(View.GONE);
            holder.repostText.setVisibility(View.GONE);
            holder.repostImage.setVisibility(View.GONE);
            holder.repostMsg.setVisibility(View.GONE);



            holder.fileNameText.setVisibility(View.VISIBLE);
            holder.fileSizeText.setVisibility(View.VISIBLE);
            holder.fileIconImage.setVisibility(View.VISIBLE);
            holder.fileBackgroundView.setVisibility(View.VISIBLE);

            Gson gson = new Gson();
            // As with posts, the untyped entity goes through a JSON tree to become a PhotoReport.
            PhotoReport photoReport = gson.fromJson(gson.toJsonTree(comment.getEntity()), PhotoReport.class);

            holder.userName.setText(photoReport.getAuthor().getFirstName() + " " + photoReport.getAuthor().getLastName());
            holder.userRole.setText(photoReport.getAuthor().getUserPosition().getName());

            if (photoReport.getAuthor().getAvatar() != null) {
                try {
                    GlideApp.with(holder.userIcon)
                            .load(PreferencesManager.getMediaUrl() + photoReport.getAuthor().getAvatar().getPreviewNormal())
                            .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.userIcon);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
            }

            // The main date comes from the report's own date without time, and the time field is
            // cleared so that text from a recycled holder does not remain.
            holder.publicationDate.setText(Utils.getDateFromCreatedWithoutTime(photoReport.getDate()));
            holder.publicationTime.setText("");

            holder.postMessage.setText(photoReport.getDescription());
            holder.fileIconImage.setImageDrawable(holder.fileIconImage.getContext().getResources().getDrawable(R.drawable.photoreport_image));
            // The file row shows the shop name and, in the size field, the report's creation date.
            holder.fileSizeText.setText(Utils.getDateFromCreated(photoReport.getCreated()));
            holder.fileNameText.setText(photoReport.getShop().getName());

            // A removed report gets the fixed suffix and empty listeners on both the file row and
            // the whole item, clearing any action left by a recycled holder.
            if (photoReport.isRemoved()) {
                holder.fileNameText.setText(photoReport.getShop().getName()+" (удален)");
                holder.fileBackgroundView.setOnClickListener(v -> {

                });


                holder.itemView.setOnClickListener(v -> {

                });
            } else {
                // For a live report, the file row and the whole item use two different listeners:
                // one receives only the report, the other also gets the list position.
                holder.fileBackgroundView.setOnClickListener(v -> {
                    onPhotoreportClickListener.onPhotoreportClick(photoReport);
                });

                holder.itemView.setOnClickListener(view -> {
                    onPhotoreportPostClickListener.openPost(photoReport, position);
                });
            }



        } else if ("COMMENT".equals(comment.getEntityType())) {
            // A bare comment hides every content view, including the author row, leaving only the
            // reply chain below.
            holder.fileSizeText.setVisibility(View.GONE);
            holder.fileNameText.setVisibility(View.GONE);
            holder.fileIconImage.setVisibility(View.GONE);
            holder.fileBackgroundView.setVisibility(View.GONE);

            holder.divider.setVisibility(View.GONE);
            holder.postMessage.setVisibility(View.GONE);
            holder.repostImage.setVisibility(View.GONE);
            holder.repostText.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.GONE);
            holder.answerImage.setVisibility(View.GONE);
            holder.userSourceIcon.setVisibility(View.GONE);
            holder.userSourceName.setVisibility(View.GONE);
            holder.userSourceRole.setVisibility(View.GONE);
            holder.publicationSourceDate.setVisibility(View.GONE);
            holder.publicationSourceTime.setVisibility(View.GONE);
            holder.dividerSource.setVisibility(View.GONE);
            holder.userIcon.setVisibility(View.GONE);
            holder.userName.setVisibility(View.GONE);
            holder.userRole.setVisibility(View.GONE);
            holder.publicationDate.setVisibility(View.GONE);
            holder.publicationTime.setVisibility(View.GONE);
            holder.repostMsg.setVisibility(View.GONE);

            // The empty listener replaces any post or report action left on a recycled holder.
            holder.itemView.setOnClickListener(v -> {

            });
        } else if ("PHOTO_REPORT_IMAGE".equals(comment.getEntityType())) {
            // A single photo-report image: only the author row and feedImage are shown, and the
            // file row, message and divider are hidden.
            holder.userSourceName.setVisibility(View.GONE);
            holder.userSourceIcon.setVisibility(View.GONE);
            holder.userSourceRole.setVisibility(View.GONE);
            holder.publicationSourceDate.setVisibility(View.GONE);
            holder.dividerSource.setVisibility(View.GONE);
            holder.publicationSourceTime.setVisibility(View.GONE);
            holder.repostText.setVisibility(View.GONE);
            holder.repostImage.setVisibility(View.GONE);
            holder.answerImage.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.GONE);

            holder.postMessage.setVisibility(View.GONE);
            holder.fileSizeText.setVisibility(View.GONE);
            holder.fileNameText.setVisibility(View.GONE);
            holder.fileIconImage.setVisibility(View.GONE);
            holder.fileBackgroundView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.repostMsg.setVisibility(View.GONE);

            Gson gson = new Gson();
            // Rebuilt through a JSON tree as PhotoReportImage; its parent photo report and that
            // report's author must be non-null for the lines below.
            PhotoReportImage photoReportImage = gson.fromJson(gson.toJsonTree(comment.getEntity()), PhotoReportImage.class);

            // Tapping the item outside the image hands the whole PhotoReportImage to the owner.
            holder.itemView.setOnClickListener(view -> {
                onPhotoImageClickListener.onPhotoImageClickListener(photoReportImage);
            });

            // The author comes from the parent report, while date and time come from the image's
            // own creation time.
            holder.userName.setText(photoReportImage.getPhotoreport().getAuthor().getFirstName() + " " + photoReportImage.getPhotoreport().getAuthor().getLastName());
            holder.userRole.setText(photoReportImage.getPhotoreport().getAuthor().getUserPosition().getName());
            holder.publicationDate.setText(Utils.getDateFromCreated(photoReportImage.getCreated()));
            holder.publicationTime.setText(Utils.getTimeFromCreated(photoReportImage.getCreated()));

            if (photoReportImage.getPhotoreport().getAuthor().getAvatar() != null) {
                try {
                    GlideApp.with(holder.userIcon)
                            .load(PreferencesManager.getMediaUrl() + photoReportImage.getPhotoreport().getAuthor().getAvatar().getPreviewNormal())
                            .error(holder.userIcon.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.userIcon);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                holder.userIcon.setImageDrawable(holder.userIcon.getResources().getDrawable(R.drawable.bird));
            }

            // The old drawable is cleared and the grid hidden before loading, because a recycled
            // holder may still show another item's image or grid.
            holder.feedImage.setImageDrawable(null);
            holder.feedImage.setVisibility(View.VISIBLE);
            holder.feedImageGrid.setVisibility(View.GONE);

            try {
                String imageUrl = "";
                // With previews, PREVIEW_NORMAL is preferred and the last PREVIEW_FULL_SCREEN
                // preview is the fallback. A null or empty preview list uses the image's own path.
                if (photoReportImage.getPreviewImages() != null && photoReportImage.getPreviewImages().size() != 0) {
                    if (photoReportImage.getPreviewImages().size() != 0) {
                        for (PreviewImage pim : photoReportImage.getPreviewImages()) {
                            if (pim.getPreviewType().equals("PREVIEW_NORMAL")) {
                                imageUrl = PreferencesManager.getMediaUrl() + pim.getPreview();
                            }
                        }

                        if ("".equals(imageUrl)) {
                            for (PreviewImage pim : photoReportImage.getPreviewImages()) {
                                if (pim.getPreviewType().equals("PREVIEW_FULL_SCREEN")) {
                                    imageUrl = PreferencesManager.getMediaUrl() + pim.getPreview();
                                }
                            }
                        }
                    }
                } else {
                    imageUrl = PreferencesManager.getMediaUrl() + photoReportImage.getPath();
                }
                GlideApp.with(holder.itemView.getContext())
                        .load(imageUrl)
                        .into(holder.feedImage);

                String finalImageUrl1 = imageUrl;
                // The full-screen viewer works as in the post branches; the download name is taken
                // from the PhotoReportImage itself.
                holder.feedImage.setOnClickListener(view -> {

                    GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(holder.itemView.getResources())
                            .setFailureImage(R.drawable.bird_highres);

                    View overlayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photoreport_overlay, parent, false);

                    ImageViewer.Builder builder = new ImageViewer.Builder<>(holder.feedImage.getContext(), new String[]{finalImageUrl1})
                            .setStartPosition(0)
                            .hideStatusBar(false)
                            .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                            .setImageChangeListener(i -> {
                                overlayView.findViewById(R.id.bottomOverlay).setVisibility(View.GONE);
                                overlayView.findViewById(R.id.favoritesButton).setVisibility(View.GONE);
                                overlayView.findViewById(R.id.likeButton).setVisibility(View.GONE);
                                overlayView.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                                overlayView.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                                overlayView.findViewById(R.id.commentsCounter).setVisibility(View.GONE);

                                ((TextView) overlayView.findViewById(R.id.imageNumText)).setText(String.valueOf(i + 1) + " из " + "1");

                                overlayView.findViewById(R.id.btnShare).setOnClickListener(v -> {
                                    new ShareTask(holder.itemView.getContext(), finalImageUrl1).execute();

                                });

                                overlayView.findViewById(R.id.btnDownload).setOnClickListener(v -> {
                                    if (ContextCompat.checkSelfPermission(overlayView.getContext(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {

                                        // Should we show an explanation?
                                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlayView.getContext(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            ActivityCompat.requestPermissions((Activity) overlayView.getContext(),
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        } else {

                                            // No explanation needed, we can request the permission.
                                            ActivityCompat.requestPermissions((Activity) overlayView.getContext(),
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                                        }

                                    } else {
                                        // Permission has already been granted
                                        String fileName = photoReportImage.getName();

                                        // The same permission check and Activity cast apply first;
                                        // this request saves under the image's own name in the
                                        // shared Pictures directory.
                                        DownloadManager dm = (DownloadManager) overlayView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(finalImageUrl1);
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                .setAllowedOverRoaming(false).setTitle(fileName)
                                                .setMimeType("image/jpeg")
                                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + fileName);

                                        dm.enqueue(request);

                                        Toast.makeText(overlayView.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                    }


                                });
                            })

                            .setOverlayView(overlayView);
                    builder.build().show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A fresh chain adapter is built on each bind, so a recycled holder never shows the
        // previous item's replies.
        CommentsChainAdapter commentsChainAdapter = new CommentsChainAdapter();
        // The capacity of 2 matches the limit below: at most the first two replies are shown.
        List<Comment> commentList = new ArrayList<>(2);
        List<Comment> originals = comment.getComments();
        // With five replies, indices 0 and 1 are shown; with one, only index 0; with none, the
        // chain is empty. getComments must not return null, or size() throws.
        if (originals.size() >= 2) {
            commentList.add(originals.get(0));
            commentList.add(originals.get(1));
        } else if (originals.size() == 1) {
            commentList.add(originals.get(0));
        }

        commentsChainAdapter.setComments(commentList);
        // Profile taps inside the chain are forwarded unchanged to this adapter's profile
        // listener.
        commentsChainAdapter.setOnProfileClickListener(user -> {
            onProfileClickListener.onProfileClicked(user);
        });
        LinearLayoutManager helperLayoutManager = new LinearLayoutManager(holder.commentsChain.getContext());
        holder.commentsChain.setLayoutManager(helperLayoutManager);
        holder.commentsChain.setAdapter(commentsChainAdapter);
        // Fixed size tells the nested RecyclerView its own size does not depend on its content,
        // which holds here only if the layout gives commentsChain a size independent of the one or
        // two replies.
        holder.commentsChain.setHasFixedSize(true);
    }

    /**
     * Writes the bitmap to a new PNG in the app-specific Pictures folder on external storage and
     * returns a Uri for it; nothing in this adapter calls it.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, android.content.Context context) {
        Uri bmpUri = null;
        try {
            // Each call creates a new file named by the current time in milliseconds, so repeated
            // shares leave earlier files in place.
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value of 90.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when creating or writing the file throws an IOException; otherwise a file-scheme
        // Uri built from the file.
        return bmpUri;
    }

    @Override
    public int getItemCount() {
        // The count covers every loaded item, including the second-to-last one, whose bind
        // triggers the next-page request.
        return listComments.size();
    }

    /**
     * Must be set before binding begins, because onBindViewHolder calls this listener without a
     * check.
     */
    void setRepliesPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Stores the callback that receives a tapped POST item together with its position.
     */
    void setOnReplyClickListener(OnPostClickListener onPostClickListener) {
        this.onPostClickListener = onPostClickListener;
    }

    /**
     * Stores the callback that receives a tapped standalone, non-removed photo report together
     * with its position.
     */
    void setOnPhotoreportPostClickListener(OnPhotoreportPostClickListener onPhotoreportPostClickListener) {
        this.onPhotoreportPostClickListener = onPhotoreportPostClickListener;
    }


    /**
     * Stores the callback that profile taps inside the reply chain are forwarded to.
     */
    void setOnProfileClickListener(OnProfileClickListener onProfileClickListener) {
        this.onProfileClickListener = onProfileClickListener;
    }

    /**
     * Stores the callback for taps on a non-JPEG attachment's file row.
     */
    void setOnFileViewClickedListener(OnFileViewClickedListener onFileViewClickedListener) {
        this.onFileViewClickedListener = onFileViewClickedListener;
    }

    /**
     * Stores the callback for taps on the file row of a non-removed photo report, inside a post or
     * standalone.
     */
    void setOnPhotoreportClickListener(OnPhotoreportClickListener onPhotoreportClickListener) {
        this.onPhotoreportClickListener = onPhotoreportClickListener;
    }


    /**
     * Stores the callback for taps on a PHOTO_REPORT_IMAGE item.
     */
    void setOnPhotoImageClickListener(OnPhotoImageClickListener onPhotoImageClickListener) {
        this.onPhotoImageClickListener = onPhotoImageClickListener;
    }

    /**
     * Appends one page after the existing items and redraws the whole list; passing duplicates
     * shows them twice, because nothing is deduplicated.
     */
    void addCommentsList(List<RepliesComment> comments) {
        listComments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, for example before loading from the first page again.
     */
    void clearCommentsList() {
        listComments.clear();
        notifyDataSetChanged();
    }

    /**
     * Asked for more data once the second-to-last item is bound.
     */
    interface OnBottomReachedListener {
        void requestNextPage();
    }

    /**
     * Receives the rebuilt Post and its adapter position when a POST item is tapped.
     */
    interface OnPostClickListener {
        void openPost(Post post, int position);
    }

    /**
     * Receives a standalone PhotoReport and its adapter position when that item is tapped.
     */
    interface OnPhotoreportPostClickListener {
        void openPost(PhotoReport photoReport, int position);
    }

    /**
     * Receives the User whose profile was tapped in the reply chain.
     */
    interface OnProfileClickListener {
        void onProfileClicked(User user);
    }

    /**
     * Receives the full media URL of a tapped attachment.
     */
    interface OnFileViewClickedListener {
        void onFileViewClicked(String url);
    }

    /**
     * Receives the PhotoReport behind a tapped file row.
     */
    interface OnPhotoreportClickListener {
        void onPhotoreportClick(PhotoReport photoReport);
    }

    /**
     * Receives the PhotoReportImage behind a tapped item.
     */
    interface OnPhotoImageClickListener {
        void onPhotoImageClickListener(PhotoReportImage photoReportImage);
    }

    /**
     * Caches every view of item_comment once at creation so that binding, which runs far more
     * often, does no view lookups.
     */
    class CommentsViewHolder extends RecyclerView.ViewHolder {

        ImageView userIcon;
        TextView userName;
        TextView userRole;
        TextView publicationDate;
        TextView publicationTime;
        TextView postMessage;
        RecyclerView commentsChain;

        View fileBackgroundView;
        ImageView fileIconImage;
        TextView fileNameText;
        TextView fileSizeText;

        View divider;
        View dividerSource;
        ImageView userSourceIcon;
        TextView userSourceName;
        TextView userSourceRole;
        TextView publicationSourceDate;
        TextView publicationSourceTime;

        ImageView repostImage;
        TextView repostText;
        ImageView answerImage;
        TextView answerText;
        RecyclerView feedImageGrid;
        ImageView feedImage;

        TextView repostMsg;

        TextView expandLongText, expandRepostLongText;

        /**
         * Every id must exist in item_comment; a missing one leaves its field null and the first
         * bind touching it throws.
         */
        CommentsViewHolder(View itemView) {
            super(itemView);

            userIcon = itemView.findViewById(R.id.userIcon);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.userRole);
            publicationDate = itemView.findViewById(R.id.publicationDate);
            publicationTime = itemView.findViewById(R.id.publicationTime);
            postMessage = itemView.findViewById(R.id.postMessage);
            commentsChain = itemView.findViewById(R.id.commentsChain);
            fileBackgroundView = itemView.findViewById(R.id.fileBackgroundView);
            fileIconImage = itemView.findViewById(R.id.fileIconImage);
            fileNameText = itemView.findViewById(R.id.fileNameText);
            fileSizeText = itemView.findViewById(R.id.fileSizeText);

            divider = itemView.findViewById(R.id.divider);
            dividerSource = itemView.findViewById(R.id.dividerSource);
            userSourceIcon = itemView.findViewById(R.id.userSourceIcon);
            userSourceName = itemView.findViewById(R.id.userSourceName);
            userSourceRole = itemView.findViewById(R.id.userSourceRole);
            publicationSourceDate = itemView.findViewById(R.id.publicationSourceDate);
            publicationSourceTime = itemView.findViewById(R.id.publicationSourceTime);

            repostImage = itemView.findViewById(R.id.repostImage);
            repostText = itemView.findViewById(R.id.repostText);
            answerImage = itemView.findViewById(R.id.answerImage);
            answerText = itemView.findViewById(R.id.answerText);
            feedImageGrid = itemView.findViewById(R.id.feedImageGrid);
            feedImage = itemView.findViewById(R.id.feedImage);
            repostMsg = itemView.findViewById(R.id.repostMsg);
            expandLongText = itemView.findViewById(R.id.expandLongText);
            expandRepostLongText = itemView.findViewById(R.id.expandRepostLongText);
        }
    }

}
