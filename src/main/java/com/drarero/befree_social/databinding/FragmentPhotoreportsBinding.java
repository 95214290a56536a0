/*
 * Builds a typed handle on the R.layout.fragment_photoreports view tree. inflate creates the tree
 * and hands its root to bind, which finds nine required child views by id and passes them, with
 * the root, to the private constructor. bind is the only caller of that constructor, so every
 * public field of a returned binding is non-null. A missing view stops binding with a
 * NullPointerException that names its id, and a root that is not a CoordinatorLayout throws
 * ClassCastException once all nine lookups have succeeded.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class FragmentPhotoreportsBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot; bind has already cast
   * it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final View filterView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView newPostButton;

  @NonNull
  public final RecyclerView photoreportsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentPhotoreportsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView filterIcon, @NonNull TextView filterText, @NonNull View filterView,
      @NonNull ImageView menuIcon, @NonNull ImageView newPostButton,
      @NonNull RecyclerView photoreportsRecycler, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.filterView = filterView;
    this.menuIcon = menuIcon;
    this.newPostButton = newPostButton;
    this.photoreportsRecycler = photoreportsRecycler;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoreportsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater builds no layout params for the root, so layout_
    // attributes on the root element have no effect until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoreportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through LayoutInflater; parent only shapes the root's layout
    // params. Attaching, when requested, is done by the addView call below, which needs a non-null
    // parent, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_photoreports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoreportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filterIcon;
      ImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterView;
      View filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      // The id here is new_post_button, not the field name, so a failed lookup is reported under
      // new_post_button.
      id = R.id.new_post_button;
      ImageView newPostButton = rootView.findViewById(id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.photoreportsRecycler;
      RecyclerView photoreportsRecycler = rootView.findViewById(id);
      if (photoreportsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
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

      return new FragmentPhotoreportsBinding((CoordinatorLayout) rootView, filterIcon, filterText,
          filterView, menuIcon, newPostButton, photoreportsRecycler, swipeRefresh, title, toolbar);
    }
    // Reached only by a break, so id holds the first lookup that failed. For example, if
    // filterText and title are both absent, filterText is checked first and the message names an
    // id of the form package:id/filterText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
