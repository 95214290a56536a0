/*
 * Binds item_photoreports_create_mode_header: a ConstraintLayout root with an EditText, an
 * ImageView, a TextView and a plain View. Both inflate overloads build the tree and hand its root
 * to bind. bind looks up the four children by id in a fixed order and builds the binding only if
 * all exist. Otherwise it throws with the resource name of the first missing one.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemPhotoreportsCreateModeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so bind's cast fails with ClassCastException if the layout places a
   * non-editable view under this id.
   */
  @NonNull
  public final EditText commentText;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  /**
   * Kept as plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View divider;

  private ItemPhotoreportsCreateModeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentText, @NonNull ImageView dateIcon, @NonNull TextView dateText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoreportsCreateModeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoreportsCreateModeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_photoreports_create_mode_header, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoreportsCreateModeHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so a break leaves the first missing one in the order
    // commentText, dateIcon, dateText, divider.
    int id;
    missingId: {
      id = R.id.commentText;
      EditText commentText = (EditText) rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = (ImageView) rootView.findViewById(id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemPhotoreportsCreateModeHeaderBinding((ConstraintLayout) rootView, commentText,
          dateIcon, dateText, divider);
    }
    // Example: if dateText is absent, id stays R.id.dateText, the divider lookup is skipped, and
    // the message names dateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
