/*
 * Binds item_photoreport, a ConstraintLayout root holding one ImageView and four TextViews, each
 * kept in a public final field. Both inflate overloads build the tree from the layout and pass its
 * root to bind. bind looks up the five children by id in declaration order and constructs the
 * binding only after all are found. If any is absent, bind throws with that view's resource name
 * instead of returning a partly filled object.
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

public final class ItemPhotoreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoreportDateText;

  @NonNull
  public final ImageView photoreportIcon;

  @NonNull
  public final TextView photoreportName;

  @NonNull
  public final TextView photosCountText;

  @NonNull
  public final TextView textProcessingPhotoreport;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private ItemPhotoreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView photoreportDateText, @NonNull ImageView photoreportIcon,
      @NonNull TextView photoreportName, @NonNull TextView photosCountText,
      @NonNull TextView textProcessingPhotoreport) {
    this.rootView = rootView;
    this.photoreportDateText = photoreportDateText;
    this.photoreportIcon = photoreportIcon;
    this.photoreportName = photoreportName;
    this.photosCountText = photosCountText;
    this.textProcessingPhotoreport = textProcessingPhotoreport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when given, only supplies layout params, and the
    // next check decides whether addView runs.
    View root = inflater.inflate(R.layout.item_photoreport, parent, false);
    // With this flag true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoreportBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the id of the first missing view for
    // the message below.
    int id;
    missingId: {
      id = R.id.photoreportDateText;
      TextView photoreportDateText = (TextView) rootView.findViewById(id);
      if (photoreportDateText == null) {
        break missingId;
      }

      id = R.id.photoreportIcon;
      ImageView photoreportIcon = (ImageView) rootView.findViewById(id);
      if (photoreportIcon == null) {
        break missingId;
      }

      id = R.id.photoreportName;
      TextView photoreportName = (TextView) rootView.findViewById(id);
      if (photoreportName == null) {
        break missingId;
      }

      id = R.id.photosCountText;
      TextView photosCountText = (TextView) rootView.findViewById(id);
      if (photosCountText == null) {
        break missingId;
      }

      id = R.id.textProcessingPhotoreport;
      TextView textProcessingPhotoreport = (TextView) rootView.findViewById(id);
      if (textProcessingPhotoreport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPhotoreportBinding((ConstraintLayout) rootView, photoreportDateText,
          photoreportIcon, photoreportName, photosCountText, textProcessingPhotoreport);
    }
    // Example: if photosCountText is missing, id is R.id.photosCountText after three successful
    // lookups. textProcessingPhotoreport is not searched, and the message names photosCountText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
