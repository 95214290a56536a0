/*
 * Binds the item_comment_chain layout, a ConstraintLayout with nine child views, to typed fields.
 * Both inflate overloads create the view and go through bind. bind looks up the nine IDs in a
 * fixed order and stops at the first missing one with a NullPointerException that names it. A
 * successful bind passes all nine views to the private constructor, so a returned instance never
 * holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemCommentChainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentBody;

  @NonNull
  public final TextView expandLongText;

  @NonNull
  public final TextView publicationDateTime;

  @NonNull
  public final TextView replierComment;

  @NonNull
  public final TextView replierExpandLongText;

  @NonNull
  public final TextView replierName;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View replyLine;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ItemCommentChainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentBody,
      @NonNull TextView expandLongText, @NonNull TextView publicationDateTime,
      @NonNull TextView replierComment, @NonNull TextView replierExpandLongText,
      @NonNull TextView replierName, @NonNull View replyLine, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentBody = commentBody;
    this.expandLongText = expandLongText;
    this.publicationDateTime = publicationDateTime;
    this.replierComment = replierComment;
    this.replierExpandLongText = replierExpandLongText;
    this.replierName = replierName;
    this.replyLine = replyLine;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentChainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not apply the root's layout_width and
    // layout_height.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root. With true it would return
    // parent instead, and the cast in bind would receive parent.
    View root = inflater.inflate(R.layout.item_comment_chain, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentChainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the shared error path, leaving id at the ID
    // that failed.
    missingId: {
      id = R.id.commentBody;
      TextView commentBody = rootView.findViewById(id);
      if (commentBody == null) {
        break missingId;
      }

      // Example: if commentBody is found but expandLongText is not, id holds R.id.expandLongText
      // at the break, and the error names that view.
      id = R.id.expandLongText;
      TextView expandLongText = rootView.findViewById(id);
      if (expandLongText == null) {
        break missingId;
      }

      id = R.id.publicationDateTime;
      TextView publicationDateTime = rootView.findViewById(id);
      if (publicationDateTime == null) {
        break missingId;
      }

      id = R.id.replierComment;
      TextView replierComment = rootView.findViewById(id);
      if (replierComment == null) {
        break missingId;
      }

      id = R.id.replierExpandLongText;
      TextView replierExpandLongText = rootView.findViewById(id);
      if (replierExpandLongText == null) {
        break missingId;
      }

      id = R.id.replierName;
      TextView replierName = rootView.findViewById(id);
      if (replierName == null) {
        break missingId;
      }

      id = R.id.replyLine;
      View replyLine = rootView.findViewById(id);
      if (replyLine == null) {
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

      // Throws ClassCastException when the root of the bound view is not a ConstraintLayout.
      return new ItemCommentChainBinding((ConstraintLayout) rootView, commentBody, expandLongText,
          publicationDateTime, replierComment, replierExpandLongText, replierName, replyLine,
          userIcon, userName);
    }
    // Reached only by a break. The resource name has the package:type/entry form, such as
    // com.drarero.befree_social:id/replyLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
