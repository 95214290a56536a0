/*
 * Wraps the incoming photo-report message layout in typed references to seven children under a
 * ConstraintLayout root. inflate turns R.layout.item_incoming_photoreport into a view tree and
 * passes its root to bind. bind finds each child by ID in a fixed order, exits the labeled block
 * at the first null, and otherwise builds the holder. The public fields are final, so a binding
 * always points at the views of the tree it was built from.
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

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ItemIncomingPhotoreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFav;

  /**
   * bubble is a second ConstraintLayout nested under the root; the root comes from bind's
   * argument, while bubble is found by R.id.bubble, so the two are different views.
   */
  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Keeps the arguments exactly as passed; no null check is needed here because bind returns early
   * with an exception for any absent view.
   */
  private ItemIncomingPhotoreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFav, @NonNull ConstraintLayout bubble, @NonNull ImageView imageIcon,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.bubble = bubble;
    this.imageIcon = imageIcon;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomingPhotoreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so this overload can never reach the
    // addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingPhotoreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, while false keeps
    // the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.item_incoming_photoreport, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root was attached, so the parent keeps
    // a view whose binding was never returned.
    return bind(root);
  }

  @NonNull
  public static ItemIncomingPhotoreportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // Each step first assigns id, then looks the view up, so after a break id names exactly the
    // lookup that failed.
    missingId: {
      id = R.id.btnFav;
      ImageView btnFav = (ImageView) rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.bubble;
      // The cast requires the view with ID bubble to be a ConstraintLayout; a different class
      // throws ClassCastException instead of the missing-view error.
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

      // Reached only when all seven lookups returned non-null; the root cast here is the last
      // check, so a root of another class throws ClassCastException.
      return new ItemIncomingPhotoreportBinding((ConstraintLayout) rootView, btnFav, bubble,
          imageIcon, messageTime, messageUserAvatar, textDescription, textTitle);
    }
    // For example, a missing textTitle yields "Missing required view with ID:
    // com.drarero.befree_social:id/textTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
