/*
 * Holds typed references to every view in the item_feed layout so callers can fill in a feed post
 * without repeated lookups. The two inflate overloads create the view tree and pass its root to
 * bind. bind resolves thirty-seven ids one after another and hands the views, plus the root, to
 * the private constructor. Lookups stop at the first id that finds nothing and throw
 * NullPointerException with that id's resource name, so every public field of a returned binding
 * is non-null. The root must be a ConstraintLayout; it is stored both as rootView and as postView.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemFeedBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, and postView below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views, but bind looks them up and checks them
   * like any other child, so the layout must declare both barriers.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView commentsButton;

  @NonNull
  public final TextView commentsCounter;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView divider1;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView feedImageGrid;

  @NonNull
  public final ImageView feedimage;

  @NonNull
  public final View fileBackgroundView;

  @NonNull
  public final ImageView fileFavoriteImage;

  @NonNull
  public final ImageView fileIconImage;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * this field can show or hide that whole set together.
   */
  @NonNull
  public final Group fileLayoutGroup;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView photoreportDescription;

  /**
   * No id is looked up for postView: bind casts the root to ConstraintLayout and stores it here,
   * so postView is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout postView;

  @NonNull
  public final TextView publicationDate;

  @NonNull
  public final TextView publicationTime;

  @NonNull
  public final ImageView repostArrowIcon;

  @NonNull
  public final ImageView repostButton;

  @NonNull
  public final View repostDivider;

  @NonNull
  public final TextView repostFeedDescription;

  @NonNull
  public final TextView repostInfo;

  /**
   * Like fileLayoutGroup, a Group whose visibility carries over to the views it references.
   */
  @NonNull
  public final Group repostLayoutGroup;

  @NonNull
  public final TextView repostPublicationDate;

  @NonNull
  public final TextView repostPublicationTime;

  @NonNull
  public final ImageView repostUserIcon;

  @NonNull
  public final TextView repostUserName;

  @NonNull
  public final TextView repostUserRole;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  /**
   * Private, so instances come only from bind, after every argument has been found; the parameters
   * follow the order of the field declarations.
   */
  private ItemFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull ImageView commentsButton,
      @NonNull TextView commentsCounter, @NonNull ImageView departmentIcon,
      @NonNull TextView departmentName, @NonNull View divider, @NonNull ImageView divider1,
      @NonNull RecyclerView feedImageGrid, @NonNull ImageView feedimage,
      @NonNull View fileBackgroundView, @NonNull ImageView fileFavoriteImage,
      @NonNull ImageView fileIconImage, @NonNull Group fileLayoutGroup,
      @NonNull TextView fileNameText, @NonNull TextView fileSizeText, @NonNull ImageView imgPin,
      @NonNull ImageView likeButton, @NonNull TextView likeCounter, @NonNull ImageView menuButton,
      @NonNull TextView photoreportDescription, @NonNull ConstraintLayout postView,
      @NonNull TextView publicationDate, @NonNull TextView publicationTime,
      @NonNull ImageView repostArrowIcon, @NonNull ImageView repostButton,
      @NonNull View repostDivider, @NonNull TextView repostFeedDescription,
      @NonNull TextView repostInfo, @NonNull Group repostLayoutGroup,
      @NonNull TextView repostPublicationDate, @NonNull TextView repostPublicationTime,
      @NonNull ImageView repostUserIcon, @NonNull TextView repostUserName,
      @NonNull TextView repostUserRole, @NonNull ImageView userIcon, @NonNull TextView userName,
      @NonNull TextView userRole) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.commentsButton = commentsButton;
    this.commentsCounter = commentsCounter;
    this.departmentIcon = departmentIcon;
    this.departmentName = departmentName;
    this.divider = divider;
    this.divider1 = divider1;
    this.feedImageGrid = feedImageGrid;
    this.feedimage = feedimage;
    this.fileBackgroundView = fileBackgroundView;
    this.fileFavoriteImage = fileFavoriteImage;
    this.fileIconImage = fileIconImage;
    this.fileLayoutGroup = fileLayoutGroup;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.imgPin = imgPin;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.menuButton = menuButton;
    this.photoreportDescription = photoreportDescription;
    this.postView = postView;
    this.publicationDate = publicationDate;
    this.publicationTime = publicationTime;
    this.repostArrowIcon = repostArrowIcon;
    this.repostButton = repostButton;
    this.repostDivider = repostDivider;
    this.repostFeedDescription = repostFeedDescription;
    this.repostInfo = repostInfo;
    this.repostLayoutGroup = repostLayoutGroup;
    this.repostPublicationDate = repostPublicationDate;
    this.repostPublicationTime = repostPublicationTime;
    this.repostUserIcon = repostUserIcon;
    this.repostUserName = repostUserName;
    this.repostUserRole = repostUserRole;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, so it is the same instance as postView.
    return rootView;
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the root that need a parent's LayoutParams
    // are not applied; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root rather than the parent,
    // and bind receives the view that actually holds these ids.
    View root = inflater.inflate(R.layout.item_feed, parent, false);
    // attachToParent true needs a non-null parent; adding the view after inflation keeps the root
    // that bind sees unchanged.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked; when a check fails, the labeled break jumps past the
    // return with id still set, and the code after the block turns it into the exception message.
    int id;
    missingId: {
      // Checks run in the order of these blocks, with barrier1 first, so a layout missing every id
      // reports barrier1.
      id = R.id.barrier1;
      // findViewById is generic, so its result is cast to Barrier on assignment; a view with this
      // id but another class raises ClassCastException instead of the missing-view error.
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.commentsButton;
      ImageView commentsButton = rootView.findViewById(id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.commentsCounter;
      TextView commentsCounter = rootView.findViewById(id);
      if (commentsCounter == null) {
        break missingId;
      }

      id = R.id.departmentIcon;
      ImageView departmentIcon = rootView.findViewById(id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.departmentName;
      TextView departmentName = rootView.findViewById(id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and fileBackgroundView are typed only as View, so any view class under these ids
      // passes.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      // divider1 is checked as an ImageView, unlike divider, which accepts any View.
      ImageView divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.feedImageGrid;
      RecyclerView feedImageGrid = rootView.findViewById(id);
      if (feedImageGrid == null) {
        break missingId;
      }

      id = R.id.feedimage;
      ImageView feedimage = rootView.findViewById(id);
      if (feedimage == null) {
        break missingId;
      }

      id = R.id.fileBackgroundView;
      View fileBackgroundView = rootView.findViewById(id);
      if (fileBackgroundView == null) {
        break missingId;
      }

      id = R.id.fileFavoriteImage;
      ImageView fileFavoriteImage = rootView.findViewById(id);
      if (fileFavoriteImage == null) {
        break missingId;
      }

      id = R.id.fileIconImage;
      ImageView fileIconImage = rootView.findViewById(id);
      if (fileIconImage == null) {
        break missingId;
      }

      id = R.id.fileLayoutGroup;
      Group fileLayoutGroup = rootView.findViewById(id);
      if (fileLayoutGroup == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileSizeText;
      TextView fileSizeText = rootView.findViewById(id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = rootView.findViewById(id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeCounter;
      TextView likeCounter = rootView.findViewById(id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.photoreportDescription;
      TextView photoreportDescription = rootView.findViewById(id);
      if (photoreportDescription == null) {
        break missingId;
      }

      // This cast comes in the middle of the lookups, so with a root that is not a
      // ConstraintLayout bind throws ClassCastException here, even if a later id is also missing.
      ConstraintLayout postView = (ConstraintLayout) rootView;

      id = R.id.publicationDate;
      TextView publicationDate = rootView.findViewById(id);
      if (publicationDate == null) {
        break missingId;
      }

      id = R.id.publicationTime;
      TextView publicationTime = rootView.findViewById(id);
      if (publicationTime == null) {
        break missingId;
      }

      id = R.id.repostArrowIcon;
      ImageView repostArrowIcon = rootView.findViewById(id);
      if (repostArrowIcon == null) {
        break missingId;
      }

      id = R.id.repostButton;
      ImageView repostButton = rootView.findViewById(id);
      if (repostButton == null) {
        break missingId;
      }

      id = R.id.repostDivider;
      View repostDivider = rootView.findViewById(id);
      if (repostDivider == null) {
        break missingId;
      }

      id = R.id.repostFeedDescription;
      TextView repostFeedDescription = rootView.findViewById(id);
      if (repostFeedDescription == null) {
        break missingId;
      }

      id = R.id.repostInfo;
      TextView repostInfo = rootView.findViewById(id);
      if (repostInfo == null) {
        break missingId;
      }

      id = R.id.repostLayoutGroup;
      Group repostLayoutGroup = rootView.findViewById(id);
      if (repostLayoutGroup == null) {
        break missingId;
      }

      id = R.id.repostPublicationDate;
      TextView repostPublicationDate = rootView.findViewById(id);
      if (repostPublicationDate == null) {
        break missingId;
      }

      id = R.id.repostPublicationTime;
      TextView repostPublicationTime = rootView.findViewById(id);
      if (repostPublicationTime == null) {
        break missingId;
      }

      id = R.id.repostUserIcon;
      ImageView repostUserIcon = rootView.findViewById(id);
      if (repostUserIcon == null) {
        break missingId;
      }

      id = R.id.repostUserName;
      TextView repostUserName = rootView.findViewById(id);
      if (repostUserName == null) {
        break missingId;
      }

      id = R.id.repostUserRole;
      TextView repostUserRole = rootView.findViewById(id);
      if (repostUserRole == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = rootView.findViewById(id);
      if (userRole == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups succeed; the root is cast again for the
      // rootView argument, giving the same object as postView.
      return new ItemFeedBinding((ConstraintLayout) rootView, barrier1, barrier2, commentsButton,
          commentsCounter, departmentIcon, departmentName, divider, divider1, feedImageGrid,
          feedimage, fileBackgroundView, fileFavoriteImage, fileIconImage, fileLayoutGroup,
          fileNameText, fileSizeText, imgPin, likeButton, likeCounter, menuButton,
          photoreportDescription, postView, publicationDate, publicationTime, repostArrowIcon,
          repostButton, repostDivider, repostFeedDescription, repostInfo, repostLayoutGroup,
          repostPublicationDate, repostPublicationTime, repostUserIcon, repostUserName,
          repostUserRole, userIcon, userName, userRole);
    }
    // The name has the form package:type/entry, for example
    // com.drarero.befree_social:id/userRole.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if likeCounter and userRole are both missing, the likeCounter check runs first and
    // breaks, so only likeCounter is reported; after that is fixed, a new bind would report
    // userRole.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
