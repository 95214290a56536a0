/*
 * Wraps the R.layout.fragment_replies tree in a binding with five required child views: inflate
 * builds the tree, bind looks each child up by id under the root, and the private constructor
 * stores them. Because bind is the only caller of that constructor, no field of a returned binding
 * is null; a missing child raises a NullPointerException that names it.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public final class FragmentRepliesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * The binding stores the ViewPager and the TabLayout separately and neither links them nor sets
   * an adapter.
   */
  @NonNull
  public final ViewPager repliesPager;

  @NonNull
  public final TabLayout tabbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentRepliesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuIcon,
      @NonNull ViewPager repliesPager, @NonNull TabLayout tabbar, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.repliesPager = repliesPager;
    this.tabbar = tabbar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets LayoutInflater build layout params for the root; attaching, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepliesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.repliesPager;
      ViewPager repliesPager = rootView.findViewById(id);
      if (repliesPager == null) {
        break missingId;
      }

      id = R.id.tabbar;
      TabLayout tabbar = rootView.findViewById(id);
      if (tabbar == null) {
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

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all five lookups have passed.
      return new FragmentRepliesBinding((ConstraintLayout) rootView, menuIcon, repliesPager, tabbar,
          title, toolbar);
    }
    // Java keeps labels in their own namespace, so this local can share the name missingId with
    // the block label above without a clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
