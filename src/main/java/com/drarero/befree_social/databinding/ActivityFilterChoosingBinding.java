/*
 * Gives typed access to the four required children of the activity_filter_choosing layout, whose
 * top view must be a FrameLayout. Inflate builds the tree and passes its top view to bind. bind
 * looks up chooserRecycler, menuIcon, title and toolbar in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ActivityFilterChoosingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chooserRecycler;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private; bind is the only caller.
   */
  private ActivityFilterChoosingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView chooserRecycler, @NonNull ImageView menuIcon, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.chooserRecycler = chooserRecycler;
    this.menuIcon = menuIcon;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own top view for bind. A given parent only supplies
    // layout params, and when attachToParent is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_filter_choosing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterChoosingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Example: with menuIcon and toolbar both missing, the break happens at menuIcon and only that
    // id is reported.
    missingId: {
      id = R.id.chooserRecycler;
      RecyclerView chooserRecycler = rootView.findViewById(id);
      if (chooserRecycler == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all four lookups, so a root of another type gives
      // ClassCastException, not the missing-view error.
      return new ActivityFilterChoosingBinding((FrameLayout) rootView, chooserRecycler, menuIcon,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
