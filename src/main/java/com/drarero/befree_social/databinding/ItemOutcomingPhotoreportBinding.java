/*
 * Wraps the outgoing photo-report message layout in typed references to eight children under a
 * ConstraintLayout root. inflate turns R.layout.item_outcoming_photoreport into a view tree and
 * passes the root to bind. bind finds each child by ID in a fixed order, breaks out at the first
 * null to throw with that ID's name, and otherwise builds the holder. Each instance points into
 * one inflated tree and never changes its references.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemOutcomingPhotoreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFav;

  /**
   * A ConstraintLayout nested under the root, found by R.id.bubble; it is separate from rootView
   * even though both have the same class.
   */
  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * The view under R.id.progressLoading must be a ProgressBar or a subclass, or bind's cast throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Private and unchecked: it trusts bind, which returns early with an exception for any absent
   * view before this runs.
   */
  private ItemOutcomingPhotoreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFav, @NonNull ConstraintLayout bubble, @NonNull ImageView imageIcon,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull ProgressBar progressLoading, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.bubble = bubble;
    this.imageIcon = imageIcon;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.progressLoading = progressLoading;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutcomingPhotoreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch is never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingPhotoreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself, while a non-null parent
    // still sets the type of its layout params.
    View root = inflater.inflate(R.layout.item_outcoming_photoreport, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after attaching, so the root can stay in parent
    // even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ItemOutcomingPhotoreportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // Control reaches the throw after this block only through break, because full success returns
    // from inside it.
    missingId: {
      id = R.id.btnFav;
      ImageView btnFav = (ImageView) rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = (ImageView) rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // The lookup order decides what the error names: if progressLoading and textTitle are both
      // missing, only progressLoading is reported.
      id = R.id.progressLoading;
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root cast is the last check, so a root of
      // another class throws ClassCastException only at this point.
      return new ItemOutcomingPhotoreportBinding((ConstraintLayout) rootView, btnFav, bubble,
          imageIcon, messageTime, messageUserAvatar, progressLoading, textDescription, textTitle);
    }
    // For a missing progressLoading, the message reads like "Missing required view with ID:
    // com.drarero.befree_social:id/progressLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
