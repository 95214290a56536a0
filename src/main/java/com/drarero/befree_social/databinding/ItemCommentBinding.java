/*
 * Binds the item_comment layout to typed fields, so callers reach its twenty-seven child views
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated view to bind. Both paths end in bind, which finds each
 * view by ID in a fixed order and hands them all to the private constructor. If any ID is absent
 * the whole bind fails, so a returned instance holds every view. The root must be a
 * ConstraintLayout, and getRoot returns it for the caller to place on screen.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which lets the ViewBinding method return it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerImage;

  @NonNull
  public final TextView answerText;

  /**
   * Nested list inside the item. No adapter or layout manager is attached anywhere in this class,
   * so whoever fills the item must set both before the list shows anything.
   */
  @NonNull
  public final RecyclerView commentsChain;

  /**
   * Typed as plain View, as are dividerSource and fileBackgroundView, so only View methods such as
   * visibility are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerSource;

  @NonNull
  public final TextView expandLongText;

  @NonNull
  public final TextView expandRepostLongText;

  @NonNull
  public final ImageView feedImage;

  /**
   * Second nested list in the same item, with the same need for an adapter and layout manager
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView feedImageGrid;

  @NonNull
  public final View fileBackgroundView;

  @NonNull
  public final ImageView fileIconImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView postMessage;

  @NonNull
  public final TextView publicationDate;

  @NonNull
  public final TextView publicationSourceDate;

  @NonNull
  public final TextView publicationSourceTime;

  @NonNull
  public final TextView publicationTime;

  @NonNull
  public final ImageView repostImage;

  @NonNull
  public final TextView repostMsg;

  @NonNull
  public final TextView repostText;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  @NonNull
  public final ImageView userSourceIcon;

  @NonNull
  public final TextView userSourceName;

  @NonNull
  public final TextView userSourceRole;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answerImage,
      @NonNull TextView answerText, @NonNull RecyclerView commentsChain, @NonNull View divider,
      @NonNull View dividerSource, @NonNull TextView expandLongText,
      @NonNull TextView expandRepostLongText, @NonNull ImageView feedImage,
      @NonNull RecyclerView feedImageGrid, @NonNull View fileBackgroundView,
      @NonNull ImageView fileIconImage, @NonNull TextView fileNameText,
      @NonNull TextView fileSizeText, @NonNull TextView postMessage,
      @NonNull TextView publicationDate, @NonNull TextView publicationSourceDate,
      @NonNull TextView publicationSourceTime, @NonNull TextView publicationTime,
      @NonNull ImageView repostImage, @NonNull TextView repostMsg, @NonNull TextView repostText,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull TextView userRole,
      @NonNull ImageView userSourceIcon, @NonNull TextView userSourceName,
      @NonNull TextView userSourceRole) {
    this.rootView = rootView;
    this.answerImage = answerImage;
    this.answerText = answerText;
    this.commentsChain = commentsChain;
    this.divider = divider;
    this.dividerSource = dividerSource;
    this.expandLongText = expandLongText;
    this.expandRepostLongText = expandRepostLongText;
    this.feedImage = feedImage;
    this.feedImageGrid = feedImageGrid;
    this.fileBackgroundView = fileBackgroundView;
    this.fileIconImage = fileIconImage;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.postMessage = postMessage;
    this.publicationDate = publicationDate;
    this.publicationSourceDate = publicationSourceDate;
    this.publicationSourceTime = publicationSourceTime;
    this.publicationTime = publicationTime;
    this.repostImage = repostImage;
    this.repostMsg = repostMsg;
    this.repostText = repostText;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userRole = userRole;
    this.userSourceIcon = userSourceIcon;
    this.userSourceName = userSourceName;
    this.userSourceRole = userSourceRole;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot build layout params for the root, and the
   * root's layout_width and layout_height are not applied.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it; attaching
   * happens separately below. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Attaching by hand keeps root as the value passed to bind in both cases. Inside a
    // RecyclerView adapter this must be false, because the list attaches item views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these IDs, whether freshly inflated or reused.
   * findViewById searches rootView and its descendants, so an ID may sit at any depth. The first
   * absent ID ends the search, and later IDs are not checked.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with one
    // break, while a full match returns from inside the block.
    missingId: {
      id = R.id.answerImage;
      ImageView answerImage = rootView.findViewById(id);
      if (answerImage == null) {
        break missingId;
      }

      // Setting id before each lookup keeps the error accurate. If answerImage is found but this
      // lookup returns null, id still equals R.id.answerText when the break runs, and the message
      // names answerText.
      id = R.id.answerText;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.commentsChain;
      RecyclerView commentsChain = rootView.findViewById(id);
      if (commentsChain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerSource;
      View dividerSource = rootView.findViewById(id);
      if (dividerSource == null) {
        break missingId;
      }

      id = R.id.expandLongText;
      TextView expandLongText = rootView.findViewById(id);
      if (expandLongText == null) {
        break missingId;
      }

      id = R.id.expandRepostLongText;
      TextView expandRepostLongText = rootView.findViewById(id);
      if (expandRepostLongText == null) {
        break missingId;
      }

      id = R.id.feedImage;
      ImageView feedImage = rootView.findViewById(id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.feedImageGrid;
      RecyclerView feedImageGrid = rootView.findViewById(id);
      if (feedImageGrid == null) {
        break missingId;
      }

      id = R.id.fileBackgroundView;
      View fileBackgroundView = rootView.findViewById(id);
      if (fileBackgroundView == null) {
        break missingId;
      }

      id = R.id.fileIconImage;
      ImageView fileIconImage = rootView.findViewById(id);
      if (fileIconImage == null) {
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

      id = R.id.postMessage;
      TextView postMessage = rootView.findViewById(id);
      if (postMessage == null) {
        break missingId;
      }

      id = R.id.publicationDate;
      TextView publicationDate = rootView.findViewById(id);
      if (publicationDate == null) {
        break missingId;
      }

      id = R.id.publicationSourceDate;
      TextView publicationSourceDate = rootView.findViewById(id);
      if (publicationSourceDate == null) {
        break missingId;
      }

      id = R.id.publicationSourceTime;
      TextView publicationSourceTime = rootView.findViewById(id);
      if (publicationSourceTime == null) {
        break missingId;
      }

      id = R.id.publicationTime;
      TextView publicationTime = rootView.findViewById(id);
      if (publicationTime == null) {
        break missingId;
      }

      id = R.id.repostImage;
      ImageView repostImage = rootView.findViewById(id);
      if (repostImage == null) {
        break missingId;
      }

      id = R.id.repostMsg;
      TextView repostMsg = rootView.findViewById(id);
      if (repostMsg == null) {
        break missingId;
      }

      id = R.id.repostText;
      TextView repostText = rootView.findViewById(id);
      if (repostText == null) {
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

      id = R.id.userSourceIcon;
      ImageView userSourceIcon = rootView.findViewById(id);
      if (userSourceIcon == null) {
        break missingId;
      }

      id = R.id.userSourceName;
      TextView userSourceName = rootView.findViewById(id);
      if (userSourceName == null) {
        break missingId;
      }

      id = R.id.userSourceRole;
      TextView userSourceRole = rootView.findViewById(id);
      if (userSourceRole == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every ID was found.
      return new ItemCommentBinding((ConstraintLayout) rootView, answerImage, answerText,
          commentsChain, divider, dividerSource, expandLongText, expandRepostLongText, feedImage,
          feedImageGrid, fileBackgroundView, fileIconImage, fileNameText, fileSizeText, postMessage,
          publicationDate, publicationSourceDate, publicationSourceTime, publicationTime,
          repostImage, repostMsg, repostText, userIcon, userName, userRole, userSourceIcon,
          userSourceName, userSourceRole);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, for example
    // com.drarero.befree_social:id/answerText.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails on the first bind, instead of failing
    // later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
