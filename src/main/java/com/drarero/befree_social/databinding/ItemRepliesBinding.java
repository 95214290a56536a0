/*
 * Binds one reply item. inflate builds the tree from R.layout.item_replies, and bind resolves ten
 * children by ID: a divider, an expand-text label, post and user images, a like icon, date and
 * time labels, the reply text, and the user's name and role. Lookups follow a fixed order and stop
 * at the first missing view. When several views are absent, the exception names only the first.
 * The root must be a ConstraintLayout, and getRoot returns that same instance.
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

public final class ItemRepliesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expandLongText;

  @NonNull
  public final ImageView postIcon;

  @NonNull
  public final TextView publicationDate;

  @NonNull
  public final TextView publicationTime;

  @NonNull
  public final TextView reply;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userLikeIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  private ItemRepliesBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView expandLongText, @NonNull ImageView postIcon,
      @NonNull TextView publicationDate, @NonNull TextView publicationTime, @NonNull TextView reply,
      @NonNull ImageView userIcon, @NonNull ImageView userLikeIcon, @NonNull TextView userName,
      @NonNull TextView userRole) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandLongText = expandLongText;
    this.postIcon = postIcon;
    this.publicationDate = publicationDate;
    this.publicationTime = publicationTime;
    this.reply = reply;
    this.userIcon = userIcon;
    this.userLikeIcon = userLikeIcon;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. When attachToParent is true, the addView below attaches the
    // view and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepliesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandLongText;
      TextView expandLongText = rootView.findViewById(id);
      if (expandLongText == null) {
        break missingId;
      }

      id = R.id.postIcon;
      ImageView postIcon = rootView.findViewById(id);
      if (postIcon == null) {
        break missingId;
      }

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

      // Suppose a layout declares a widget that is not a TextView under this ID. The assignment's
      // cast then fails with ClassCastException rather than the missing-view error. The same holds
      // for every typed lookup here.
      id = R.id.reply;
      TextView reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userLikeIcon;
      ImageView userLikeIcon = rootView.findViewById(id);
      if (userLikeIcon == null) {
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

      return new ItemRepliesBinding((ConstraintLayout) rootView, divider, expandLongText, postIcon,
          publicationDate, publicationTime, reply, userIcon, userLikeIcon, userName, userRole);
    }
    // For example, a layout without userLikeIcon passes the first seven checks and breaks at the
    // eighth. The message then names userLikeIcon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
