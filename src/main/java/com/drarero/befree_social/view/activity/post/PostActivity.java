/*
 * Shows one feed item in one of four modes, picked in onCreate from the type of the "post" extra
 * (a Post or a PhotoReport) or of the IMAGE_ID extra (a PhotoreportItemImage or a
 * PhotoReportImage). Each mode first draws the header, image and attachment from the intent's
 * objects, then asks the injected presenter for fresh data. The presenter answers through PostView
 * callbacks that redraw likes, comments, the post or the photo report. The fields postItem,
 * photoReportItem, itemImage, itemPhotoReportImage and IN_PHOTOREPORT record which mode is active,
 * and onRefresh and the comment callbacks read them to decide which ids to use. Each comments
 * callback rebinds the send button, so the most recent callback decides where typed text is sent.
 * Post like changes and refreshed posts go back to the caller through setResult, keyed by
 * POSITION.
 */
package com.drarero.befree_social.view.activity.post;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Comment;
import com.drarero.befree_social.entities.pojo.CommentImage;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportImage;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.entities.pojo.UploadedImage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.requests.CommentRequest;
import com.drarero.befree_social.util.ActivityUtils;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.ShareTask;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.fragments.feed.ImagesAdapter;
import com.drarero.befree_social.view.fragments.likes.LikesFragment;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsChainAdapter;
import com.drarero.befree_social.view.mvp.BaseActivity;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * Implements PostView so the presenter can push results into these views. It also implements the
 * likes fragment's back listener, so the fragment can close itself, and the swipe listener, so a
 * pull-to-refresh goes to onRefresh.
 */
public class PostActivity extends BaseActivity implements PostView,
        LikesFragment.OnLikesFragmentBackListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "PostActivity";
    /**
     * Intent key whose value may be a PhotoreportItemImage or a PhotoReportImage; onCreate tells
     * them apart with instanceof.
     */
    public static final String IMAGE_ID = "IMAGE_ID";
    /**
     * Intent key for a RepliesLike. When it is present in PhotoReportImage mode, the header shows
     * the liking user instead of the photo report's author.
     */
    public static final String LIKE_COMMENT = "LIKE_COMMENT";
    /**
     * Intent key for the PhotoReport that owns the shown image. fillImage, fillPhotoreportImage
     * and fillPhotoreportImageComment all read it into photoReportItem.
     */
    public static final String IMAGE_PHOTOREPORT = "IMAGE_PHOTOREPORT";
    /**
     * Intent and result key for the item's index in the caller's list. It is read on entry and
     * echoed in every result intent, so the caller knows which row to update.
     */
    public static final String POSITION = "position";
    /**
     * Result extra holding the like state that refreshLikedItem and setLikes report back to the
     * caller.
     */
    public static final String LIKE = "like";
    /**
     * Bundle key under which toLikesFragment passes the list of likes to LikesFragment.
     */
    public static final String LIKES = "likes";
    /**
     * Set to true only when the "post" extra is a PhotoReport. onRefresh checks it before anything
     * else to route reloads to the photo report requests.
     */
    private boolean IN_PHOTOREPORT = false;

    /**
     * Filled by BsnApplication.appComponent.inject in onCreate. It stays null until then, so no
     * presenter call may happen before injection.
     */
    @Inject
    PostPresenter presenter;
    @BindView(R.id.departmentIcon)
    ImageView departmentIcon;
    @BindView(R.id.departmentName)
    TextView departmentName;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userRole)
    TextView userRole;
    @BindView(R.id.publicationDate)
    TextView publicationDate;
    @BindView(R.id.publicationTime)
    TextView publicationTime;
    @BindView(R.id.photoreportDescription)
    TextView feedDescription;
    @BindView(R.id.feedimage)
    ImageView feedimage;
    @BindView(R.id.likeButton)
    ImageView likeButton;
    @BindView(R.id.likeCounter)
    TextView likeCounter;
    @BindView(R.id.fileLayoutGroup)
    Group fileLayoutGroup;
    @BindView(R.id.fileBackgroundView)
    View fileBackgroundView;
    @BindView(R.id.fileNameText)
    TextView fileNameText;
    @BindView(R.id.fileSizeText)
    TextView fileSizeText;
    @BindView(R.id.fileIconImage)
    ImageView fileIconImage;
    @BindView(R.id.fileFavoriteImage)
    ImageView fileFavoriteImage;
    @BindView(R.id.repostLayoutGroup)
    Group repostLayoutGroup;
    @BindView(R.id.repostArrowIcon)
    ImageView repostArrowIcon;
    @BindView(R.id.repostUserIcon)
    ImageView repostUserIcon;
    @BindView(R.id.repostUserName)
    TextView repostUserName;
    @BindView(R.id.repostUserRole)
    TextView repostUserRole;
    @BindView(R.id.repostPublicationDate)
    TextView repostPublicationDate;
    @BindView(R.id.repostPublicationTime)
    TextView repostPublicationTime;
    @BindView(R.id.repostFeedDescription)
    TextView repostFeedDescription;
    @BindView(R.id.repostDivider)
    View repostDivider;
    @BindView(R.id.repostInfo)
    TextView repostInfo;
    @BindView(R.id.commentsRecycler)
    RecyclerView commentsRecycler;
    @BindView(R.id.newCommentEditText)
    EditText newCommentEditText;
    @BindView(R.id.sendButtonArea)
    View sendButtonArea;
    @BindView(R.id.sendButton)
    TextView sendButton;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.userLikesRecycler)
    RecyclerView userLikesRecycler;
    @BindView(R.id.userLikesClick)
    View userLikesClick;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.feedImageGrid)
    RecyclerView feedImageGrid;

    /**
     * RepliesLike from LIKE_COMMENT; its user and datetime fill the header in
     * fillPhotoreportImage.
     */
    private  RepliesLike like;
    /**
     * Set only by fillImage. A non-null value marks that mode for onRefresh, refreshImageLiked and
     * setImageComments, which take its getImageId as the target id.
     */
    private  PhotoreportItemImage itemImage;
    /**
     * Set by fillPhotoreportImage and fillPhotoreportImageComment. When itemImage is null,
     * setImageComments and onRefresh use its getId.
     */
    private  PhotoReportImage itemPhotoReportImage;
    /**
     * Post mode's item. fillPost swaps it to the reposted post while drawing and restores the
     * outer post before returning, so callbacks act on the outer post's id.
     */
    private Post postItem;
    /**
     * Photo report for the photo-report mode. The image modes also use it as the source of the
     * header author.
     */
    private PhotoReport photoReportItem;
    /**
     * One comments adapter, shared by every mode. setComments, setPhotoreportComments and
     * setImageComments each replace its list and click listeners.
     */
    CommentsChainAdapter adapter;
    /**
     * Read from the intent only in post mode, so it stays 0 in the other modes. It is handed to
     * ImagesAdapter and the image viewer and is put into onPostRefresh's result.
     */
    private int position;
    /**
     * Set by the edit and reply handlers. onBackPressed resets it and calls onRefresh, so the
     * thread is reloaded after leaving an edit or reply.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_post);
        // Injection must come before attachView, because presenter is null until the component
        // fills it.
        BsnApplication.appComponent.inject(this);
        presenter.attachView(this, this);
        // Binds the @BindView fields. Every view access below, starting with swipeRefresh, depends
        // on this having run.
        ButterKnife.bind(this);
        swipeRefresh.setOnRefreshListener(this);

        // Input stays disabled in post mode until setComments enables it. The other modes enable
        // it right away in their branches below.
        newCommentEditText.setEnabled(false);

        adapter = new CommentsChainAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // With reverse layout the adapter's first item is drawn at the bottom of the list.
        layoutManager.setReverseLayout(true);
        commentsRecycler.setLayoutManager(layoutManager);
        commentsRecycler.setAdapter(adapter);
        // Lets the enclosing NestedScrollView do all the scrolling. This is why the comment
        // callbacks scroll scrollView, not the recycler.
        commentsRecycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

        // Checks run in this order: "post" as Post, "post" as PhotoReport, then IMAGE_ID as either
        // image type. If no extra matches, nothing is drawn and no request is made. In post mode,
        // fillPost draws the intent's copy at once, and onPostRefresh redraws when a fresh Post
        // arrives.
        if (getIntent().getParcelableExtra("post") instanceof Post) {
            postItem = getIntent().getParcelableExtra("post");
            position = getIntent().getIntExtra(POSITION, 0);
            presenter.getPost(postItem.getId());
            fillPost();
        } else if (getIntent().getParcelableExtra("post") instanceof PhotoReport) {
            // Must be set before any refresh can run, so that onRefresh asks for photo report
            // comments instead of reading the null postItem.
            IN_PHOTOREPORT = true;
            photoReportItem = getIntent().getParcelableExtra("post");
            fillPhotoreport();
            newCommentEditText.setEnabled(true);
            presenter.getPhotoreportsComments(photoReportItem.getId(), true);
            presenter.getPhotoreport(photoReportItem.getId());
        }  else if (getIntent().getParcelableExtra(IMAGE_ID) instanceof PhotoreportItemImage) {
            fillImage();
            newCommentEditText.setEnabled(true);
        } else if  (getIntent().getParcelableExtra(IMAGE_ID) instanceof PhotoReportImage) {
            newCommentEditText.setEnabled(true);
            // LIKE_COMMENT decides the header: a RepliesLike shows the liking user and the like's
            // date, and without it the photo report's author is shown.
            if (getIntent().getParcelableExtra(LIKE_COMMENT) instanceof RepliesLike){
                fillPhotoreportImage();
            }  else {
                fillPhotoreportImageComment();
            }
        }
        // One link handler is shared by both description views. Returning true marks the click as
        // handled, so links open through ActivityUtils.openLink.
        BetterLinkMovementMethod betterLinkMovementMethod = BetterLinkMovementMethod.newInstance();
        betterLinkMovementMethod.setOnLinkClickListener((textView, url) -> {
                    ActivityUtils.openLink(this, url);
                return true;
        });
        repostFeedDescription.setMovementMethod(betterLinkMovementMethod);
        feedDescription.setMovementMethod(betterLinkMovementMethod);
    }

    /**
     * Builds the header from the RepliesLike in LIKE_COMMENT and shows the image from IMAGE_ID,
     * with no like controls and no attachment card. It needs IMAGE_ID, LIKE_COMMENT and a user
     * position on the like's user; getUserPosition().getName() is called without a null check.
     */
    public void fillPhotoreportImage() {
        photoReportItem = getIntent().getParcelableExtra(IMAGE_PHOTOREPORT);
        itemPhotoReportImage = getIntent().getParcelableExtra(IMAGE_ID);
        like = getIntent().getParcelableExtra(LIKE_COMMENT);
        departmentIcon.setVisibility(View.GONE);
        departmentName.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // No avatar gives the bird drawable at once. A failing load falls back to the same
        // drawable through Glide's error(), and the try block only logs exceptions from building
        // the request.
        if (like.getUser().getAvatar() != null) {
            try {
                GlideApp.with(userIcon)
                        .load(PreferencesManager.getMediaUrl() + like.getUser()
                                .getAvatar()
                                .getPreviewNormal())
                        .error(userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userIcon.setImageDrawable(userIcon.getResources().getDrawable(R.drawable.bird));
        }

        // The tapped icon opens the profile of the user who liked, passed under "UserProfileKey".
        userIcon.setOnClickListener(view -> {
            Intent intent = ProfileActivity.newInstance(this);
            intent.putExtra("UserProfileKey", like.getUser());
            startActivity(intent);
        });

        userName.setText(like.getUser().getFirstName() + " " + like.getUser().getLastName());
        userRole.setText(like.getUser().getUserPosition().getName());
        // The date comes from the like's datetime and the time field is left blank.
        publicationDate.setText(Utils.getDateFromCreatedWithoutTime(like.getDatetime()));
        publicationTime.setText("");
        feedDescription.setText("");
        likeButton.setVisibility(View.GONE);
        likeCounter.setVisibility(View.GONE);
        fileLayoutGroup.setVisibility(View.GONE);
        feedimage.setVisibility(View.VISIBLE);

        // Takes the last preview whose type is "PREVIEW_NORMAL". For previews [PREVIEW_SMALL a,
        // PREVIEW_NORMAL b] the URL becomes b. With no such preview it falls back to the image's
        // full path.
        String photoUrl =  "";
        for (PreviewImage pImage : itemPhotoReportImage.getPreviewImages()) {
            if (pImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                photoUrl = pImage.getPreview();
            }
        }
        if (photoUrl.equals("")) {
            photoUrl = itemPhotoReportImage.getPath();
        }
        if (photoUrl.equals("")) {
            photoUrl = itemPhotoReportImage.getPath();
        }

        // Stored paths are relative, so the media base URL from PreferencesManager is prepended.
        // The large bird drawable is shown if loading fails.
        GlideApp.with(feedimage)
                .load(PreferencesManager.getMediaUrl() + photoUrl)
                .error(userIcon.getResources().getDrawable(R.drawable.bird_highres))
                .into(feedimage);

        newCommentEditText.setFocusableInTouchMode(true);
        presenter.getPhotoreportImageComments(itemPhotoReportImage.getId(), true);
    }

    /**
     * Same layout as fillPhotoreportImage, but the header shows the photo report's author and
     * creation date, and the report's description is shown with links. It needs IMAGE_PHOTOREPORT
     * and a non-null author position.
     */
    public void fillPhotoreportImageComment() {
        photoReportItem = getIntent().getParcelableExtra(IMAGE_PHOTOREPORT);
        itemPhotoReportImage = getIntent().getParcelableExtra(IMAGE_ID);
        departmentIcon.setVisibility(View.GONE);
        departmentName.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        if (photoReportItem.getAuthor().getAvatar() != null) {
            try {
                GlideApp.with(userIcon)
                        .load(PreferencesManager.getMediaUrl() + photoReportItem.getAuthor()
                                .getAvatar()
                                .getPreviewNormal())
                        .error(userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userIcon.setImageDrawable(userIcon.getResources().getDrawable(R.drawable.bird));
        }

        userIcon.setOnClickListener(view -> {
            Intent intent = ProfileActivity.newInstance(this);
            intent.putExtra("UserProfileKey", photoReportItem.getAuthor());
            startActivity(intent);
        });

        userName.setText(photoReportItem.getAuthor().getFirstName() + " " + photoReportItem.getAuthor().getLastName());
        userRole.setText(photoReportItem.getAuthor().getUserPosition().getName());
        // Uses getCreated here, while fillImage and fillPhotoreport show getDate.
        publicationDate.setText(Utils.getDateFromCreatedWithoutTime(photoReportItem.getCreated()));
        publicationTime.setText("");

        feedDescription.setText(photoReportItem.getDescription());
        likeButton.setVisibility(View.GONE);
        likeCounter.setVisibility(View.GONE);
        fileLayoutGroup.setVisibility(View.GONE);
        feedimage.setVisibility(View.VISIBLE);

        String photoUrl =  "";
        // Same preview choice as above: the last PREVIEW_NORMAL entry, else the full path.
        for (PreviewImage pImage : itemPhotoReportImage.getPreviewImages()) {
            if (pImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                photoUrl = pImage.getPreview();
            }
        }
        if (photoUrl.equals("")) {
            photoUrl = itemPhotoReportImage.getPath();
        }

        GlideApp.with(feedimage)
                .load(PreferencesManager.getMediaUrl() + photoUrl)
                .error(userIcon.getResources().getDrawable(R.drawable.bird_highres))
                .into(feedimage);

        newCommentEditText.setFocusableInTouchMode(true);
        presenter.getPhotoreportImageComments(itemPhotoReportImage.getId(), true);

        // Linkify scans the view's current text, so it has to run after setText; otherwise no
        // links would be found.
        LinkifyCompat.addLinks(feedDescription, Linkify.WEB_URLS);
    }

    /**
     * Draws a PhotoreportItemImage from IMAGE_ID under its photo report's author. It loads the
     * item's ready preview path with no preview list to search, and fetches comments by getImageId
     * rather than getId.
     */
    public void fillImage() {
        photoReportItem = getIntent().getParcelableExtra(IMAGE_PHOTOREPORT);
        itemImage = getIntent().getParcelableExtra(IMAGE_ID);
        departmentIcon.setVisibility(View.GONE);
        departmentName.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        if (photoReportItem.getAuthor().getAvatar() != null) {
            try {
                GlideApp.with(userIcon)
                        .load(PreferencesManager.getMediaUrl() + photoReportItem.getAuthor()
                                .getAvatar()
                                .getPreviewNormal())
                        .error(userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userIcon.setImageDrawable(userIcon.getResources().getDrawable(R.drawable.bird));
        }

        userIcon.setOnClickListener(view -> {
            Intent intent = ProfileActivity.newInstance(this);
            intent.putExtra("UserProfileKey", photoReportItem.getAuthor());
            startActivity(intent);
        });

        userName.setText(photoReportItem.getAuthor().getFirstName() + " " + photoReportItem.getAuthor().getLastName());
        userRole.setText(photoReportItem.getAuthor().getUserPosition().getName());
        publicationDate.setText(Utils.getDateFromCreatedWithoutTime(photoReportItem.getDate()));
        publicationTime.setText("");

        feedDescription.setText(photoReportItem.getDescription());
        presenter.getUserId();

        likeButton.setVisibility(View.GONE);
        likeCounter.setVisibility(View.GONE);
        fileLayoutGroup.getContext();
        fileLayoutGroup.setVisibility(View.GONE);
        feedimage.setVisibility(View.VISIBLE);

        // getPreview is used as the complete relative path and only gets the media base URL
        // prepended.
        GlideApp.with(feedimage)
                .load(PreferencesManager.getMediaUrl()+ itemImage.getPreview())
                .error(userIcon.getResources().getDrawable(R.drawable.bird_highres))
                .into(feedimage);

        newCommentEditText.setFocusableInTouchMode(true);
        presenter.getPhotoreportImageComments(itemImage.getImageId(), true);

        LinkifyCompat.addLinks(feedDescription, Linkify.WEB_URLS);
    }

    /**
     * Adjusts the shown like count by one and rebinds the button to the opposite action on
     * itemImage. The count comes from likeCounter's text: "4" becomes "5" after a like and "3"
     * after an unlike. The text must parse as an integer, since Integer.valueOf throws on anything
     * else, including "".
     */
    @Override
    public void refreshImageLiked(boolean like) {
        if (like) {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_my));
            int counter = Integer.valueOf(likeCounter.getText().toString()) + 1;
            likeCounter.setText(String.valueOf(counter));
            // After a like, the next tap must unlike. The else branch binds the reverse.
            likeButton.setOnClickListener(view -> presenter.setImageUnliked(itemImage.getImageId()));
        } else {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_empty));
            int counter = Integer.valueOf(likeCounter.getText().toString()) - 1;
            likeCounter.setText(String.valueOf(counter));
            likeButton.setOnClickListener(view -> presenter.setImageLiked(itemImage.getImageId()));
        }
    }

        /**
         * Draws the photo report header, its like state and a card for the shop, which reuses the
         * file layout. setPhotoreport calls it again with fresh data, so every view it touches is
         * set on each call.
         */
        public void fillPhotoreport() {
        departmentIcon.setVisibility(View.GONE);
        departmentName.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        if (photoReportItem.getAuthor().getAvatar() != null) {
            try {
                GlideApp.with(userIcon)
                        .load(PreferencesManager.getMediaUrl() + photoReportItem.getAuthor()
                                .getAvatar()
                                .getPreviewNormal())
                        .error(userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userIcon.setImageDrawable(userIcon.getResources().getDrawable(R.drawable.bird));
        }

        userName.setText(photoReportItem.getAuthor().getFirstName() + " " + photoReportItem.getAuthor().getLastName());
        // Unlike the image modes, a missing user position is tolerated here: the role text is left
        // untouched.
        if (photoReportItem.getAuthor().getUserPosition() != null) {
            userRole.setText(photoReportItem.getAuthor().getUserPosition().getName());
        }
        publicationDate.setText(Utils.getDateFromCreatedWithoutTime(photoReportItem.getDate()));
        publicationTime.setText("");
        feedDescription.setText(photoReportItem.getDescription());

        // Zero likes shows an empty counter instead of "0".
        if (photoReportItem.getLikes() > 0) {
            likeCounter.setText(String.valueOf(photoReportItem.getLikes()));

        } else {
            likeCounter.setText("");
        }

        long selfId = presenter.getUserId();
        // Defaults to the not-liked look, where a tap sends a like. The loop below overrides this
        // when the current user is in the report's users list.
        likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_empty));
        likeButton.setOnClickListener(view -> onPhotoreportLikeListener(
                photoReportItem.getId(),
                true));

            if (photoReportItem.getUsers() != null) {
                for (User user : photoReportItem.getUsers()) {
                    // Compares by numeric id. With users [3, 7] and selfId 7, the button shows
                    // like_my and a tap sends an unlike. Each user id must be non-null, because it
                    // is unboxed.
                    if (user.getId().longValue() == selfId) {
                        likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_my));
                        likeButton.setOnClickListener(view -> onPhotoreportLikeListener(
                                photoReportItem.getId(),
                                false));
                    }
                }
            }

        // The file card is reused as a shop card: name, a photo report icon and the report date in
        // the size slot.
        Context context = fileLayoutGroup.getContext();
        fileLayoutGroup.setVisibility(View.VISIBLE);
        fileNameText.setText(photoReportItem.getShop().getName());
        repostInfo.setText(R.string.shared_photoreport);
        fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.photoreport_image));
        fileSizeText.setText(photoReportItem.getDate());

        // A removed report gets a suffix on the shop name and no click handler is attached.
        // Otherwise a tap opens PhotoreportActivity for this report.
        if (photoReportItem.isRemoved()) {
            fileNameText.setText(photoReportItem.getShop().getName()+ " (удален)");
        } else {
            fileBackgroundView.setOnClickListener(v -> {
                startActivity(PhotoreportActivity.newInstance(this, photoReportItem));
            });
        }

        newCommentEditText.setFocusableInTouchMode(true);
        LinkifyCompat.addLinks(feedDescription, Linkify.WEB_URLS);
    }

     /**
      * Draws a Post. If it is a repost, the outer post's author fills the repost strip and the
      * reposted post fills the main header, text, images and attachment. postItem points at the
      * reposted post while those parts are drawn and is put back at the end. Likes and comments
      * are requested for the outer post before any swap.
      */
     private void fillPost() {
        // Keeps the outer post. The like listeners capture it, so a like always targets the outer
        // post's id even while postItem holds the repost.
        Post lastPost = postItem;

        if (postItem.getLiked()) {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_my));
            likeButton.setOnClickListener(view -> onLikeListener(
                    lastPost.getId(),
                    false));
        } else {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_empty));
            likeButton.setOnClickListener(view -> onLikeListener(
                    lastPost.getId(),
                    true));
        }

        // A count of zero hides the counter instead of showing "0".
        if (postItem.getLikes() > 0) {
            likeCounter.setText(String.valueOf(postItem.getLikes()));
            likeCounter.setVisibility(View.VISIBLE);
        } else {
            likeCounter.setVisibility(View.GONE);
        }

        newCommentEditText.setFocusableInTouchMode(true);
        // Both requests use the outer post's id, because they run before the repost swap.
        presenter.getLikes(postItem.getId());
        presenter.getComments(postItem.getId(), true);

        boolean isRepost = false;
        // The repost strip shows the outer post's author, date and message. The department name
        // also comes from the outer post in both branches.
        if (postItem.getRepost() != null) {
            repostLayoutGroup.setVisibility(View.VISIBLE);
            if (postItem.getAuthor().getAvatar() != null) {
                try {
                    GlideApp.with(repostUserIcon)
                            .load(PreferencesManager.getMediaUrl() + postItem.getAuthor()
                                    .getAvatar()
                                    .getPreviewNormal())
                            .error(repostUserIcon.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(repostUserIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                repostUserIcon.setImageDrawable(repostUserIcon.getResources().getDrawable(R.drawable.bird));
            }
            repostUserIcon.setOnClickListener(view -> {
                Intent intent = ProfileActivity.newInstance(this);
                intent.putExtra("UserProfileKey", lastPost.getAuthor());
                startActivity(intent);
            });
            departmentName.setText(postItem.getDepartment().getName());
            repostUserName.setText(postItem.getAuthor().getFirstName() + " " + postItem.getAuthor().getLastName());
            if (postItem.getAuthor().getUserPosition() != null) {
                repostUserRole.setText(postItem.getAuthor().getUserPosition().getName());
            } else {
                repostUserRole.setText("");
            }
            repostPublicationDate.setText(Utils.getDateFromCreated(postItem.getCreated()));
            repostPublicationTime.setText(Utils.getTimeFromCreated(postItem.getCreated()));

            repostFeedDescription.setText(postItem.getMsg());
            // An empty or null message hides the strip's text view, so it leaves no blank gap.
            if (postItem.getMsg() == null || postItem.getMsg().isEmpty()) {
                repostFeedDescription.setVisibility(View.GONE);
            } else {
                repostFeedDescription.setVisibility(View.VISIBLE);
            }

            // the rest of the screen shows the reposted post; the original is restored at the end
            if (postItem.getRepost() != null) {
                postItem = postItem.getRepost();
                isRepost = true;
            }
        } else {
            repostLayoutGroup.setVisibility(View.GONE);
            departmentName.setText(postItem.getDepartment().getName());
        }

        // Captured after the swap, so for a repost it is the reposted post. The shared photo
        // report branch below also reads its author and photo report.
        final Post authorPost = postItem;
        userIcon.setOnClickListener(view -> {
            Intent intent = ProfileActivity.newInstance(this);
            intent.putExtra("UserProfileKey", authorPost.getAuthor());
            startActivity(intent);
        });
        if (postItem.getAuthor().getAvatar() != null) {
            try {
                GlideApp.with(userIcon)
                        .load(PreferencesManager.getMediaUrl() + postItem.getAuthor()
                                .getAvatar()
                                .getPreviewNormal())
                        .error(userIcon.getResources().getDrawable(R.drawable.bird))
                        .apply(RequestOptions.circleCropTransform())
                        .into(userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userIcon.setImageDrawable(userIcon.getResources().getDrawable(R.drawable.bird));
        }
        userName.setText(postItem.getAuthor().getFirstName() + " " + postItem.getAuthor().getLastName());
        if  (postItem.getAuthor().getUserPosition() != null) {
            userRole.setText(postItem.getAuthor().getUserPosition().getName());
        } else {
            userRole.setText("");
        }
        publicationDate.setText(Utils.getDateFromCreated(postItem.getCreated()));
        publicationTime.setText(Utils.getTimeFromCreated(postItem.getCreated()));

        feedDescription.setText(postItem.getMsg());
        // Same rule as the repost text: no message hides the description.
        if (postItem.getMsg() == null || postItem.getMsg().isEmpty()) {
            feedDescription.setVisibility(View.GONE);
        } else {
            feedDescription.setVisibility(View.VISIBLE);
        }

        // Two or more images go into a grid and the single image view is hidden. For each image,
        // fullSizeUrls and favorites get one entry, and urls gets a preview URL for each
        // PREVIEW_NORMAL entry, or the full path if there is none.
        if (postItem.getImages() != null && postItem.getImages().size() > 1) {
            feedImageGrid.setVisibility(View.VISIBLE);
            feedimage.setVisibility(View.GONE);
            List<String> urls = new ArrayList<>();
            List<String> fullSizeUrls = new ArrayList<>();
            List<Boolean> favorites = new ArrayList<>();
            String urlNormal = "";

            for (Image image : postItem.getImages()) {
                favorites.add(image.getFavorite());
                if (image.getPreviewImages() != null && image.getPreviewImages().size() > 0) {
                    // Reset for every image, so that a match on an earlier image cannot block this
                    // image's full-path fallback.
                    urlNormal = "";
                    for (PreviewImage pImage : image.getPreviewImages()) {
                            if (pImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                                urlNormal = PreferencesManager.getMediaUrl() + pImage.getPreview();
                                urls.add(urlNormal);
                            }
                    }
                    if (urlNormal.equals("")) {
                        urls.add(PreferencesManager.getMediaUrl() + image.getPath());
                    }
                    fullSizeUrls.add(PreferencesManager.getMediaUrl() + image.getPath());
                } else {
                    fullSizeUrls.add(PreferencesManager.getMediaUrl() + image.getPath());
                    urls.add(PreferencesManager.getMediaUrl() + image.getPath());
                }
            }

            // Column count by image count: 2→2, 3→3, 4→2 (a 2×2 grid), 5→6, and anything else 3.
            // Six columns with five images lets the span lookup below mix halves and thirds.
            int howMuch;
            switch (postItem.getImages().size()) {
                case 2: {
                    howMuch = 2;
                    break;
                }
                case 3: {
                    howMuch = 3;
                    break;
                }
                case 4: {
                    howMuch = 2;
                    break;
                }
                case 5: {
                    howMuch = 6;
                    break;
                }
                default: {
                    howMuch = 3;
                    break;
                }
                }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(feedImageGrid.getContext(), howMuch);
            feedImageGrid.setLayoutManager(gridLayoutManager);
            // urls are the grid thumbnails and fullSizeUrls the larger images, in the same order
            // as the post's images. The adapter's favorites field is set directly afterwards.
            final ImagesAdapter imagesAdapter = new ImagesAdapter(urls, fullSizeUrls, position, this);
            imagesAdapter.favorites = favorites;
            feedImageGrid.setAdapter(imagesAdapter);


            // Only a five-item grid uses wider spans. In six columns TYPE_HALF takes 3 and
            // TYPE_THIRD 2, so two halves and three thirds would fill rows of 3+3 and 2+2+2. Every
            // other count uses one column per item.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (imagesAdapter.getItemCount() == 5) {
                        switch (imagesAdapter.getItemViewType(position)) {
                            case ImagesAdapter.TYPE_HALF: {
                                return 3;
                            }
                            case ImagesAdapter.TYPE_THIRD: {
                                return 2;
                            }
                            default: {return 1;}
                        }
                    } else return 1;
                }
            });

        } else {
            // The single-image path uses both getImage and the getImages list. It clears the old
            // drawable first, because fillPost also runs again on refresh.
            if (postItem.getImage() != null && postItem.getImages().size() == 1) {

                feedimage.setImageDrawable(null);
                feedimage.setVisibility(View.VISIBLE);
                feedImageGrid.setVisibility(View.GONE);

                try {
                    String previewUrl = "";
                    // The preview choice matches the grid's rule: the last PREVIEW_NORMAL preview,
                    // else the image's full path.
                    if (postItem.getImages().get(0).getPreviewImages() != null && postItem.getImages().get(0).getPreviewImages().size() != 0) {
                        for (PreviewImage pImage : postItem.getImages().get(0).getPreviewImages()) {
                            if (pImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                                previewUrl = PreferencesManager.getMediaUrl() + pImage.getPreview();
                            }
                        }
                        if ("".equals(previewUrl)) {
                            previewUrl = PreferencesManager.getMediaUrl() + postItem.getImage().getPath();
                        }
                    } else {
                        previewUrl = PreferencesManager.getMediaUrl() + postItem.getImage().getPath();
                    }
                    // Bound to the activity. A small bird placeholder is shown while loading and
                    // the large bird on failure.
                    GlideApp.with(this)
                            .load(previewUrl)
                            .error(getResources().getDrawable(R.drawable.bird_highres))
                            .placeholder(getResources().getDrawable(R.drawable.bird))
                            .into(feedimage);

                    // The viewer and the download use the full-size path, and sharing uses the
                    // preview URL. The post is captured so later taps do not depend on postItem.
                    final String originalUrl = PreferencesManager.getMediaUrl() + postItem.getImage().getPath();
                    final String shareUrl = previewUrl;
                    final Post imagePost = postItem;
                    feedimage.setOnClickListener(v -> {

                        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources())
                                .setFailureImage(R.drawable.bird_highres);

                        // A fresh overlay is inflated for each tap. It is laid out against the
                        // container but not attached (attachToRoot is false), so the viewer can
                        // own it.
                        View overlayView = getLayoutInflater().inflate(R.layout.item_image_photoreport_overlay,
                                (ViewGroup) findViewById(R.id.container), false);
                        new ImageViewer.Builder<>(this, new String[]{originalUrl})
                                .setStartPosition(position)
                                .hideStatusBar(false)
                                .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                                .setImageChangeListener(position -> {
                                    // Hides the overlay's like and comment controls and keeps its
                                    // favorite, share, download and counter controls.
                                    overlayView.findViewById(R.id.bottomOverlay).setVisibility(View.VISIBLE);
                                    // удаляем не нужные вью
                                    overlayView.findViewById(R.id.likeButton).setVisibility(View.GONE);
                                    overlayView.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                                    overlayView.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                                    overlayView.findViewById(R.id.commentsCounter).setVisibility(View.GONE);

                                    ImageView favoriteButton = overlayView.findViewById(R.id.favoritesButton);
                                    if (imagePost.getImage().getFavorite()) {
                                        favoriteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_active));
                                    } else {
                                        favoriteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_passive));
                                    }
                                    favoriteButton.setOnClickListener((v2) -> {
                                        if (!imagePost.getImage().getFavorite()) {
                                            favoriteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_active));
                                        } else {
                                            favoriteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_passive));
                                        }
                                        // Passes the favorite flag as it was before the tap, so
                                        // true means unfavorite. Only after this is the image's
                                        // local flag flipped, and the order must
                                        // stay that way.
                                        onFavoriteClicked(imagePost.getImage().getId(), imagePost.getImage().getFavorite());
                                        imagePost.getImage().setFavorite(!imagePost.getImage().getFavorite());
                                    });
                                    ((TextView) overlayView.findViewById(R.id.imageNumText)).setText(String.valueOf(position + 1) + " из 1");
                                    //ShareButton
                                    overlayView.findViewById(R.id.btnShare).setOnClickListener((view) -> new ShareTask(this, shareUrl).execute());
                                    //DownloadButton
                                    overlayView.findViewById(R.id.btnDownload).setOnClickListener((view) -> {
                                        // Without the storage permission, the request is shown
                                        // also when a rationale is due, and the download does not
                                        // start. The user must tap again after granting it.
                                        if (ContextCompat.checkSelfPermission(overlayView.getContext(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                                PackageManager.PERMISSION_GRANTED) {
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlayView.getContext(),
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                ActivityCompat.requestPermissions((Activity) overlayView.getContext(), new String[]
                                                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                            } else {
                                                ActivityCompat.requestPermissions((Activity) overlayView.getContext(), new String[]
                                                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                            }
                                        } else {
                                            // The image's name is used as both the download title
                                            // and the file name in the public Pictures folder. The
                                            // MIME type is fixed to image/jpeg.
                                            String filename = imagePost.getImage().getName();

                                            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                            Uri uri = Uri.parse(originalUrl);
                                            DownloadManager.Request request = new DownloadManager.Request(uri);
                                            // Wi-Fi and mobile data are allowed, roaming is not.
                                            // The system shows a notification when the download
                                            // finishes.
                                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                    .setAllowedOverRoaming(false)
                                                    .setTitle(filename)
                                                    .setMimeType("image/jpeg")
                                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + filename);
                                            manager.enqueue(request);
                                            Toast.makeText(this, "Загрузка...", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                })
                                .setOverlayView(overlayView)
                                .build()
                                .show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No images at all hides both the grid and the single image view.
                feedimage.setVisibility(View.GONE);
                feedimage.setImageDrawable(null);
                feedImageGrid.setVisibility(View.GONE);
            }
        }

        // A file whose MIME type is not "image/jpeg" gets the file card. A jpeg file falls through
        // to the photo report check below.
        if (postItem.getFile() != null && !postItem.getFile().getMimeType().equals("image/jpeg")) {
            fileLayoutGroup.setVisibility(View.VISIBLE);
            fileNameText.setText(postItem.getFile().getName());
            repostInfo.setText(R.string.shared_post);
            final Context context = fileLayoutGroup.getContext();
            // The icon is chosen by a case-sensitive ending check: "report.xlsx" gets file_xls,
            // while "REPORT.PDF" matches nothing and gets file_other.
            if (postItem.getFile().getName().endsWith(".pdf")) {
                fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));
            } else if (postItem.getFile().getName().endsWith(".xls") ||
                    postItem.getFile().getName().endsWith(".xlsx")) {
                fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.file_xls));
            } else if (postItem.getFile().getName().endsWith(".doc") ||
                    postItem.getFile().getName().endsWith(".docx")) {
                fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.file_doc));
            } else if (postItem.getFile().getName().endsWith(".ppt") ||
                    postItem.getFile().getName().endsWith(".pptx")) {
                fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.file_ppt));
            } else {
                fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.file_other));
            }
            fileSizeText.setText(Utils.humanReadableByteCount(postItem.getFile().getSize()));

            // Captured so the click opens this file even after postItem is put back to the outer
            // post.
            final Post filePost = postItem;
            fileBackgroundView.setOnClickListener(v -> {
                // The relative file path gets the media base URL and opens through
                // onFileViewClicked in WebviewActivity.
                onFileViewClicked(PreferencesManager.getMediaUrl() + filePost.getFile().getPath());
            });
        }  else {
            // A post that shares a photo report shows the report's author in the main header and
            // the post's author in the repost strip, with the shop card in the file layout. Both
            // authors need a non-null user position, because it is read without a check here.
            if (postItem.getPhotoReport() != null) {
                final Context context = fileLayoutGroup.getContext();
                fileLayoutGroup.setVisibility(View.VISIBLE);
                fileNameText.setText(postItem.getPhotoReport().getShop().getName());
                repostInfo.setText(R.string.shared_photoreport);
                fileIconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.photoreport_image));
                fileSizeText.setText(postItem.getPhotoReport().getDate());

                if (postItem.getPhotoReport().isRemoved()) {
                fileNameText.setText(postItem.getPhotoReport().getShop().getName() + " (удален)");
                } else {
                    final Post reportPost = postItem;
                    fileBackgroundView.setOnClickListener(v -> {
                        startActivity(PhotoreportActivity.newInstance(this, reportPost.getPhotoReport()));
                    });
                }
                // The repost strip is shown here even when the post is not a repost, so that it
                // can hold the sharing user.
                repostLayoutGroup.setVisibility(View.VISIBLE);
                repostPublicationDate.setText(Utils.getDateFromCreated(postItem.getCreated()));
                repostPublicationTime.setText(Utils.getTimeFromCreated(postItem.getCreated()));
                publicationDate.setText(Utils.getDateFromCreatedWithoutTime(postItem.getPhotoReport().getDate()));
                publicationTime.setText("");
                userName.setText(postItem.getPhotoReport().getAuthor().getFirstName() + " "
                        + postItem.getPhotoReport().getAuthor().getLastName());
                userRole.setText(postItem.getPhotoReport().getAuthor().getUserPosition().getName());
                repostUserName.setText(postItem.getAuthor().getFirstName() + " "
                    + postItem.getAuthor().getLastName());
                repostUserRole.setText(postItem.getAuthor().getUserPosition().getName());
                // Both icons read through authorPost, the post drawn in this pass: the main icon
                // opens the report's author and the strip icon opens the post's author.
                userIcon.setOnClickListener(view -> {
                    Intent intent = ProfileActivity.newInstance(this);
                    intent.putExtra("UserProfileKey", authorPost.getPhotoReport().getAuthor());
                    startActivity(intent);
                });
                repostUserIcon.setOnClickListener(view -> {
                    Intent intent = ProfileActivity.newInstance(this);
                    intent.putExtra("UserProfileKey", authorPost.getAuthor());
                    startActivity(intent);
                });

                feedDescription.setText(postItem.getPhotoReport().getDescription());
                repostFeedDescription.setText(postItem.getMsg());

                if (postItem.getPhotoReport().getAuthor().getAvatar() != null) {
                    try {
                        // Avatars here are loaded with a request bound to the activity and fall
                        // back to the bird drawable, like the other header icons.
                        GlideApp.with(this)
                                .load(PreferencesManager.getMediaUrl() + postItem.getPhotoReport()
                                        .getAuthor()
                                        .getAvatar()
                                        .getPreviewNormal())
                                .error(userIcon.getResources()
                                        .getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(userIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    userIcon.setImageDrawable(userIcon.getResources().getDrawable(R.drawable.bird));
                }

                if (postItem.getAuthor().getAvatar() != null) {
                    try {
                        GlideApp.with(this)
                                .load(PreferencesManager.getMediaUrl() + postItem.getAuthor()
                                        .getAvatar()
                                        .getPreviewNormal())
                                .error(repostUserIcon.getResources()
                                        .getDrawable(R.drawable.bird))
                                .apply(RequestOptions.circleCropTransform())
                                .into(repostUserIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    repostUserIcon.setImageDrawable(repostUserIcon.getResources().getDrawable(R.drawable.bird));
                }
            }
            else {
                fileLayoutGroup.setVisibility(View.GONE);
            }
        }
        // Puts the outer post back, so likes, comments, refresh and results keep using its id
        // after a repost was drawn.
        if (isRepost) {
            postItem = lastPost;
        }
        // Runs last so Linkify sees the final text of both descriptions.
        LinkifyCompat.addLinks(repostFeedDescription, Linkify.WEB_URLS);
        LinkifyCompat.addLinks(feedDescription, Linkify.WEB_URLS);
    }

    /**
     * Flips the local favorite flag of postItem's image. It does nothing when postItem is null, as
     * in the photo report modes, and it needs getImage to be non-null.
     */
    public void toggleFavorite() {
        if (postItem != null) {
            postItem.getImage().setFavorite(!postItem.getImage().getFavorite());
        }
    }

    /**
     * Needs postItem and its image to be non-null; there is no guard here, unlike toggleFavorite.
     */
    public boolean getPostItemFavorite() {
        return postItem.getImage().getFavorite();
    }

    /**
     * isFavorite is the state before the tap: true sends an unfavorite, false favorites the photo
     * with the "POST" type.
     */
    public void onFavoriteClicked(Long imageId, boolean isFavorite) {
        if (isFavorite) {
            presenter.unfavoritePhoto(imageId);
        } else {
            presenter.favoritePhoto(imageId, "POST");
        }
    }

    @Override
    public void onFileViewClicked(String fileUrl) {
        startActivity(WebviewActivity.createIntent(this, fileUrl));
    }

    /**
     * isLiked is the state wanted after the tap: true asks for a like, false for an unlike. When
     * the network is unavailable, only a toast is shown and nothing is sent.
     */
    @Override
    public void onLikeListener(Long postId, boolean isLiked) {
        if (networkAvailable()) {
            if (isLiked) {
                presenter.setPostLiked(postId);
            } else {
                presenter.setPostUnliked(postId);
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same contract as onLikeListener, but for photo report likes.
     */
    @Override
    public void onPhotoreportLikeListener(Long photoId, boolean isLiked) {
        if (networkAvailable()) {
            if (isLiked) {
                presenter.setPhotoreportLiked(photoId);
            } else {
                presenter.setPhotoreportUnliked(photoId);
            }
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Presenter callback after a post like change. It updates postItem's count and liked flag,
     * rebinds the button to the opposite action and reloads the list of likes. For 3 likes and
     * liked=true the counter shows 4. The result carries the caller's POSITION and the new LIKE
     * state so the caller's list can match.
     */
    @Override
    public void refreshLikedItem(boolean liked) {
        if (liked) {
            likeButton.setImageDrawable(likeButton.getContext()
                    .getResources()
                    .getDrawable(R.drawable.like_my));

            // Changes the local count by one instead of reading it from the server. The reload of
            // likes afterwards refreshes the avatars, not the counter.
            postItem.setLikes(postItem.getLikes() + 1);
            postItem.setLiked(true);
            likeButton.setOnClickListener(view -> onLikeListener(
                    postItem.getId(),
                    false));
            Intent resintent = new Intent();
            resintent.putExtra(POSITION, getIntent().getIntExtra(POSITION, 0));
            resintent.putExtra(LIKE, true);
            setResult(RESULT_OK, resintent);
        } else {
            likeButton.setImageDrawable(likeButton.getContext()
                    .getResources()
                    .getDrawable(R.drawable.like_empty));
            postItem.setLikes(postItem.getLikes() - 1);
            postItem.setLiked(false);
            likeButton.setOnClickListener(view -> onLikeListener(
                    postItem.getId(),
                    true));
            Intent resintent = new Intent();
            resintent.putExtra(POSITION, getIntent().getIntExtra(POSITION, 0));
            resintent.putExtra(LIKE, false);
            setResult(RESULT_OK, resintent);
        }

        // Zero likes hides both the counter and the avatar row.
        if (postItem.getLikes() > 0) {
            likeCounter.setText(String.valueOf(postItem.getLikes()));
            likeCounter.setVisibility(View.VISIBLE);
            userLikesRecycler.setVisibility(View.VISIBLE);
        } else {
            likeCounter.setVisibility(View.GONE);
            userLikesRecycler.setVisibility(View.GONE);
        }
        presenter.getLikes(postItem.getId());
    }

    /**
     * Photo report version of refreshLikedItem. It changes the local count by one and rebinds the
     * button, but it sets no result and reloads no likes.
     */
    @Override
    public void refreshLikedPhotoreport(boolean liked) {
        if (liked) {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_my));

            photoReportItem.setLikes(photoReportItem.getLikes() + 1);
            likeButton.setOnClickListener(view -> onPhotoreportLikeListener(
                    photoReportItem.getId(),
                    false));
        } else {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_empty));
            photoReportItem.setLikes(photoReportItem.getLikes() - 1);
            likeButton.setOnClickListener(view -> onPhotoreportLikeListener(
                    photoReportItem.getId(),
                    true));
        }

        if (photoReportItem.getLikes() > 0) {
            likeCounter.setText(String.valueOf(photoReportItem.getLikes()));
            likeCounter.setVisibility(View.VISIBLE);
            userLikesRecycler.setVisibility(View.VISIBLE);
        } else {
            likeCounter.setVisibility(View.GONE);
            userLikesRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new horizontal avatar list for every call. isMyLike decides the button look and the
     * next action. The counter here is the size of the list, not a stored count, and isMyLike must
     * be non-null because it is unboxed.
     */
    @Override
    public void setPhotoreportLikes(List<RepliesLike> likes, Boolean isMyLike) {
        LinearLayoutManager likesLayoutManager = new LinearLayoutManager(this);
        likesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LikeAvatarsAdapter likesAdapter = new LikeAvatarsAdapter();
        likesAdapter.setLikes(likes);
        userLikesRecycler.setLayoutManager(likesLayoutManager);
        userLikesRecycler.setAdapter(likesAdapter);

        if (isMyLike) {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_my));
            likeButton.setOnClickListener(view -> onPhotoreportLikeListener(
                    photoReportItem.getId(),
                    false));
        } else {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_empty));
            likeButton.setOnClickListener(view -> onPhotoreportLikeListener(
                    photoReportItem.getId(),
                    true));
        }

        // A non-empty list makes the avatar row open LikesFragment with these likes. An empty list
        // hides the counter and the avatar row.
        if (likes.size() > 0) {
            userLikesClick.setOnClickListener(v -> {
                toLikesFragment(likes);
            });
            likeCounter.setVisibility(View.VISIBLE);
            likeCounter.setText(String.valueOf(likes.size()));
            userLikesRecycler.setVisibility(View.VISIBLE);
        } else {
            likeCounter.setVisibility(View.GONE);
            userLikesRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Post version of setPhotoreportLikes. It also stores isMyLike on postItem and leaves
     * likeCounter alone. Tapping the button stores a result whose LIKE equals isMyLike as it was
     * when this listener was built; refreshLikedItem sets its own result when it runs.
     */
    @Override
    public void setLikes(List<RepliesLike> likes, Boolean isMyLike) {
        LinearLayoutManager likesLayoutManager = new LinearLayoutManager(this);
        likesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LikeAvatarsAdapter likesAdapter = new LikeAvatarsAdapter();
        likesAdapter.setLikes(likes);
        userLikesRecycler.setLayoutManager(likesLayoutManager);
        userLikesRecycler.setAdapter(likesAdapter);

        if (isMyLike) {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_my));
            postItem.setLiked(true);
            likeButton.setOnClickListener(view -> {
                onLikeListener(
                        postItem.getId(),
                        false);
                Intent resultIntent = new Intent();
                resultIntent.putExtra(POSITION, getIntent().getIntExtra(POSITION, 0));
                resultIntent.putExtra(LIKE, true);
                setResult(RESULT_OK, resultIntent);
            });
        } else {
            likeButton.setImageDrawable(likeButton.getContext().getResources().getDrawable(R.drawable.like_empty));
            postItem.setLiked(false);
            likeButton.setOnClickListener(view -> {
                onLikeListener(
                        postItem.getId(),
                        true);
                Intent resultIntent = new Intent();
                resultIntent.putExtra(POSITION, getIntent().getIntExtra(POSITION, 0));
                resultIntent.putExtra(LIKE, false);
                setResult(RESULT_OK, resultIntent);
            });
        }

        // The avatar row and its click to LikesFragment depend on a non-empty list, and the
        // counter visibility is left to fillPost and refreshLikedItem.
        if (likes.size() > 0) {
            userLikesClick.setOnClickListener(v -> {
                toLikesFragment(likes);
            });
            userLikesRecycler.setVisibility(View.VISIBLE);
        } else {
            userLikesRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Post comments callback. It hides the keyboard, replaces the adapter's list and rebinds every
     * handler: edit and reply each point the send button at their own request, and the default
     * handler at the end sends a new top-level "Post" comment. It also enables input, which
     * onCreate disabled in post mode.
     */
    @Override
    public void setComments(List<Comment> comments, boolean needScrollToBottom) {
        hideSoftKeyboard();
        adapter.setComments(comments);
        if (needScrollToBottom) {
            // Posted to the view's queue so the scroll runs after the new comments are laid out
            // and the full height is known.
            scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
        }
        adapter.setOnCommentClickListener(new CommentsChainAdapter.OnCommentClickListener() {
            @Override
            public void editComment(Comment comment) {
                // Marks edit mode so a later back press resets it and reloads the thread through
                // onRefresh.
                editMode = true;
                newCommentEditText.setText(comment.getText());
                newCommentEditText.requestFocus();
                newCommentEditText.setSelection(newCommentEditText.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard open, because requestFocus alone may not show it.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                sendButtonArea.setOnClickListener(v -> {
                    if (newCommentEditText.getText().toString().length() > 0) {
                        if (networkAvailable()) {
                            // The edited comment keeps its reply target by id, if it had one. The
                            // edit is sent with the comment's id and the post's id.
                            CommentRequest newComment = new CommentRequest(newCommentEditText.getText().toString(), "Post");
                            if (comment.getReplayFor() != null) {
                                newComment.setReplayFor(new CommentRequest(comment.getReplayFor().getId(), "Post"));
                            }
                            presenter.editComment(comment.getId(), newComment, postItem.getId());
                            hideSoftKeyboard();
                            newCommentEditText.setText("");
                        } else {
                            Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void replyToComment(Comment comment) {
                editMode = true;
                // The reply prefill is the author's first and last name followed by ", ", and the
                // cursor is placed at the end.
                newCommentEditText.setText(comment.getAuthor().getFirstName() + " " + comment.getAuthor().getLastName() + ", ");
                newCommentEditText.requestFocus();
                newCommentEditText.setSelection(newCommentEditText.getText().toString().length());

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                sendButtonArea.setOnClickListener(v -> {
                    if (newCommentEditText.getText().toString().length() > 0) {
                        if (networkAvailable()) {
                            CommentRequest newComment = new CommentRequest(newCommentEditText.getText().toString(), "Post");
                            // The reply target is the tapped comment's id, with the "Post" type.
                            newComment.setReplayFor(new CommentRequest(comment.getId(), "Post"));
                            presenter.postComment(postItem.getId(), newComment);
                            hideSoftKeyboard();
                            newCommentEditText.setText("");
                        } else {
                            Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // Set after the listener setup, so a reload after an edit or reply restores plain
        // top-level posting.
        sendButtonArea.setOnClickListener(v -> {
            if (newCommentEditText.getText().toString().length() > 0) {
                if (networkAvailable()) {
                    presenter.postComment(postItem.getId(), new CommentRequest(newCommentEditText.getText().toString(), "Post"));
                    hideSoftKeyboard();
                    newCommentEditText.setText("");
                } else {
                    Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.setOnProfileClickListener(user -> {
            Intent intent = new Intent(PostActivity.this, ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });

        // Needed only in post mode, where onCreate left the field disabled.
        newCommentEditText.setEnabled(true);
    }

    /**
     * Photo report version of setComments, with the "PhotoReport" type and photoReportItem's id.
     * It does not hide the keyboard or enable input, and it stops the refresh spinner at the end.
     */
    @Override
    public void setPhotoreportComments(List<Comment> comments, boolean needScrollToBottom) {
        adapter.setComments(comments);
        if (needScrollToBottom) {
            scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
        }
        adapter.setOnCommentClickListener(new CommentsChainAdapter.OnCommentClickListener() {
            @Override
            public void editComment(Comment comment) {
                editMode = true;
                newCommentEditText.setText(comment.getText());
                newCommentEditText.requestFocus();
                newCommentEditText.setSelection(newCommentEditText.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                sendButtonArea.setOnClickListener(v -> {
                    if (newCommentEditText.getText().toString().length() > 0) {
                        if (networkAvailable()) {
                            CommentRequest newComment = new CommentRequest(newCommentEditText.getText().toString(), "PhotoReport");
                            if (comment.getReplayFor() != null) {
                                newComment.setReplayFor(new CommentRequest(comment.getReplayFor().getId(), "PhotoReport"));
                            }
                            // The edit keeps the reply target by id and sends the comment id
                            // together with the report's id.
                            presenter.editPhotoreportComment(comment.getId(), newComment, photoReportItem.getId());
                            hideSoftKeyboard();
                            newCommentEditText.setText("");
                        } else {
                            Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void replyToComment(Comment comment) {
                editMode = true;
                newCommentEditText.setText(comment.getAuthor().getFirstName() + " " + comment.getAuthor().getLastName() + ", ");
                newCommentEditText.requestFocus();
                newCommentEditText.setSelection(newCommentEditText.getText().toString().length());

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                sendButtonArea.setOnClickListener(v -> {
                    if (newCommentEditText.getText().toString().length() > 0) {
                        if (networkAvailable()) {
                            CommentRequest newComment = new CommentRequest(newCommentEditText.getText().toString(), "PhotoReport");
                            newComment.setReplayFor(new CommentRequest(comment.getId(), "PhotoReport"));
                            // A reply posts a new comment whose reply target is the tapped
                            // comment's id.
                            presenter.photoreportPostComment(photoReportItem.getId(), newComment);
                            hideSoftKeyboard();
                            newCommentEditText.setText("");
                        } else {
                            Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        sendButtonArea.setOnClickListener(v -> {
            if (newCommentEditText.getText().toString().length() > 0) {
                if (networkAvailable()) {
                    presenter.photoreportPostComment(photoReportItem.getId(), new CommentRequest(newCommentEditText.getText().toString(), "PhotoReport"));
                    hideSoftKeyboard();
                    newCommentEditText.setText("");
                } else {
                    Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.setOnProfileClickListener(user -> {
            Intent intent = new Intent(PostActivity.this, ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });

        // Ends the pull-to-refresh animation that onRefresh started for photo reports.
        swipeRefresh.setRefreshing(false);
    }


    /**
     * Image version of the comments callback, with the "Image" type. Each target id comes from
     * itemImage.getImageId when fillImage ran, else from itemPhotoReportImage.getId.
     */
    @Override
    public void setImageComments(List<Comment> comments, boolean needScrollToBottom) {
        adapter.setComments(comments);
        if (needScrollToBottom) {
            scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
        }
        adapter.setOnCommentClickListener(new CommentsChainAdapter.OnCommentClickListener() {
            @Override
            public void editComment(Comment comment) {
                // Leaves editMode as it is, so a back press after editing here does not reload the
                // thread.
                newCommentEditText.setText(comment.getText());
                newCommentEditText.requestFocus();
                newCommentEditText.setSelection(newCommentEditText.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                sendButtonArea.setOnClickListener(v -> {
                    if (newCommentEditText.getText().toString().length() > 0) {
                        if (networkAvailable()) {
                            CommentRequest newComment = new CommentRequest(newCommentEditText.getText().toString(), "Image");
                            if (comment.getReplayFor() != null) {
                                newComment.setReplayFor(new CommentRequest(comment.getReplayFor().getId(), "Image"));
                            }

                            // If neither image field is set, the edit request is skipped, but the
                            // input is still cleared below.
                            if (itemImage != null) {
                                presenter.editPhotoreportImageComment(comment.getId(), newComment, itemImage.getImageId());
                            } else if (itemPhotoReportImage != null) {
                                presenter.editPhotoreportImageComment(comment.getId(), newComment, itemPhotoReportImage.getId());
                            }

                            hideSoftKeyboard();
                            newCommentEditText.setText("");
                        } else {
                            Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void replyToComment(Comment comment) {
                editMode = true;
                newCommentEditText.setText(comment.getAuthor().getFirstName() + " " + comment.getAuthor().getLastName() + ", ");
                newCommentEditText.requestFocus();
                newCommentEditText.setSelection(newCommentEditText.getText().toString().length());

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                sendButtonArea.setOnClickListener(v -> {
                    if (newCommentEditText.getText().toString().length() > 0) {
                        if (networkAvailable()) {
                            Long photoId;
                            // The else branch needs itemPhotoReportImage to be non-null, because
                            // it is read without a check.
                            if (itemImage != null) {
                                photoId = itemImage.getImageId();
                            } else {
                                photoId = itemPhotoReportImage.getId();
                            }
                            // Image replies use CommentImage with an empty UploadedImage, and the
                            // reply target is the whole tapped Comment, not an id request.
                            CommentImage newComment = new CommentImage(newCommentEditText.getText().toString(), "Image", new UploadedImage());
                            newComment.setReplayFor(comment);
                            presenter.postImageComment(photoId, newComment);
                            hideSoftKeyboard();
                            newCommentEditText.setText("");
                        } else {
                            Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        sendButtonArea.setOnClickListener(v -> {
            if (newCommentEditText.getText().toString().length() > 0) {
                if (networkAvailable()) {
                    // As in edit, when neither image field is set nothing is posted, but the
                    // keyboard is hidden and the text cleared.
                    if (itemImage != null) {
                        presenter.postImageComment(itemImage.getImageId(), new CommentImage(newCommentEditText.getText().toString(), "Image", new UploadedImage()));
                    } else if (itemPhotoReportImage != null) {
                        presenter.postImageComment(itemPhotoReportImage.getId(), new CommentImage(newCommentEditText.getText().toString(), "Image", new UploadedImage()));
                    }
                    hideSoftKeyboard();
                    newCommentEditText.setText("");
                } else {
                    Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.setOnProfileClickListener(user -> {
            Intent intent = new Intent(PostActivity.this, ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });

        // Ends the refresh animation started by onRefresh in the image modes.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Clears the input, reloads the post's comments and rebinds send to top-level posting. That
     * handler also sets RESULT_OK with no data, so the caller sees a change even without a like or
     * refresh result.
     */
    @Override
    public void refreshComments() {
        newCommentEditText.setText("");
        hideSoftKeyboard();
        presenter.getComments(postItem.getId(), true);
        sendButtonArea.setOnClickListener(v -> {
            if (newCommentEditText.getText().toString().length() > 0) {
                if (networkAvailable()) {
                    CommentRequest requestBody = new CommentRequest(newCommentEditText.getText().toString(), "Post");
                    presenter.postComment(postItem.getId(), requestBody);
                    setResult(RESULT_OK);
                    hideSoftKeyboard();
                    newCommentEditText.setText("");
                } else {
                    Toast.makeText(PostActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Takes the fresh post, redraws everything through fillPost and stops the spinner. The result
     * carries the updated post under "post" together with position, so the caller can replace its
     * row.
     */
    @Override
    public void onPostRefresh(Post post) {
        postItem = post;
        fillPost();
        swipeRefresh.setRefreshing(false);

        Intent resintent = new Intent();
        resintent.putExtra("post", postItem);
        resintent.putExtra(POSITION, position);
        setResult(RESULT_OK, resintent);
    }

    @OnClick(R.id.backButton)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Writes the bitmap as PNG into the app's external Pictures folder under a name that ends in
     * the current time, and returns a file URI. The PNG format ignores the quality value. On
     * IOException the trace is logged and null is returned.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
    /**
     * Leaving edit mode first reloads through onRefresh. A non-empty input is then only cleared
     * and unfocused, and back leaves the screen only when the input is empty. After a reply
     * prefill, the first back clears the text and the second one leaves.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            editMode = false;
            onRefresh();
        }
        if (newCommentEditText.getText().toString().equals("")) {
            super.onBackPressed();
        } else {
            newCommentEditText.setText("");
            newCommentEditText.clearFocus();
        }
    }

    /**
     * Shows the spinner, then routes by mode: photo report reloads comments and the report,
     * fillImage mode and PhotoReportImage mode reload the image comments by their ids, and post
     * mode reloads the post. The post branch needs postItem to be non-null.
     */
    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        if (!IN_PHOTOREPORT) {
            if (itemImage == null) {
                if (itemPhotoReportImage == null) {
                    presenter.getPost(postItem.getId());
                } else {
                    presenter.getPhotoreportImageComments(itemPhotoReportImage.getId(), true);
                }
            } else {
                presenter.getPhotoreportImageComments(itemImage.getImageId(), true);
            }
        } else {
            presenter.getPhotoreportsComments(photoReportItem.getId(), true);
            presenter.getPhotoreport(photoReportItem.getId());
        }
    }

    /**
     * Copies the likes into an ArrayList because the Bundle stores parcelable lists only in that
     * type. The fragment is added with a back stack entry so it can be popped.
     */
    public void toLikesFragment(List<RepliesLike> likes) {
        LikesFragment likesFragment = LikesFragment.newInstance();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putParcelableArrayList(LIKES, new ArrayList<>(likes));
        likesFragment.setArguments(fragmentArguments);
        initTransaction(likesFragment, true);
    }

    /**
     * With a back stack the fragment is added on top of the container and tagged with its class
     * name, so back removes it. Without one it replaces the container's content.
     */
    @Override
    public void initTransaction(Fragment fragment, boolean withBackStack) {
        hideSoftKeyboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (withBackStack) {
            transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        } else {
            transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Shows a toast and goes back. If the input holds text, onBackPressed only clears it and the
     * screen stays open.
     */
    @Override
    public void errorGetPost() {
        Toast.makeText(this, "Запись удалена", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /**
     * Stores the fresh report, stops the spinner and redraws with fillPhotoreport, which sets all
     * of its views again.
     */
    @Override
    public void setPhotoreport(PhotoReport photoreport) {
        photoReportItem = photoreport;
        swipeRefresh.setRefreshing(false);
        fillPhotoreport();
    }

    /**
     * Pops the top back stack entry, which is the LikesFragment added by toLikesFragment.
     */
    @Override
    public void onBackImagePressed() {
        getSupportFragmentManager().popBackStack();
    }
}
