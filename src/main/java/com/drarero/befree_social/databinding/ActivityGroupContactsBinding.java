/*
 * Gives typed access to the views of the activity_group_contacts layout, whose top view must be a
 * ConstraintLayout. Inflate builds the tree and passes its top view to bind. bind fetches the six
 * required children by id in a fixed order and throws a NullPointerException naming the first one
 * that is absent, so a returned binding has no null field.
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

public final class ActivityGroupContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView newPostButton;

  /**
   * The layout element with id repliesPager must be an androidx ViewPager or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager repliesPager;

  @NonNull
  public final TabLayout tabbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityGroupContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuIcon, @NonNull ImageView newPostButton,
      @NonNull ViewPager repliesPager, @NonNull TabLayout tabbar, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.newPostButton = newPostButton;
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
  public static ActivityGroupContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's top view for bind. Attachment is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupContactsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Example: with tabbar and title both absent, id holds R.id.tabbar when the block is left, so
    // title goes unreported.
    missingId: {
      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      // The layout id is new_post_button although the field is newPostButton.
      id = R.id.new_post_button;
      ImageView newPostButton = rootView.findViewById(id);
      if (newPostButton == null) {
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

      // The ConstraintLayout cast happens only after all six lookups succeed.
      return new ActivityGroupContactsBinding((ConstraintLayout) rootView, menuIcon, newPostButton,
          repliesPager, tabbar, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
