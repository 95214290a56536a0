/*
 * Binds the views of the activity_about_group layout to typed final fields. inflate builds the
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * either returns a binding that holds all sixteen or throws, naming the first id it could not
 * find. getRoot exposes the FrameLayout root.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ActivityAboutGroupBinding implements ViewBinding {
  /**
   * The layout root; bind casts whatever view it receives to FrameLayout, so a root of another
   * class fails there with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addMembersButton;

  @NonNull
  public final TextView addMembersLabel;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView iconLabel;

  @NonNull
  public final TextView leaveGroupLabel;

  @NonNull
  public final TextView membersLabel;

  @NonNull
  public final RecyclerView membersRecycler;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Barrier is a helper object rather than a drawn widget, yet it is still
   * looked up by id, and the binding fails if the layout drops it.
   */
  @NonNull
  public final Barrier recyclerTitleGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after
   * checking it is non-null.
   */
  private ActivityAboutGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView addMembersButton,
      @NonNull TextView addMembersLabel, @NonNull TextView createButton,
      @NonNull ImageView iconImage, @NonNull TextView iconLabel, @NonNull TextView leaveGroupLabel,
      @NonNull TextView membersLabel, @NonNull RecyclerView membersRecycler,
      @NonNull ImageView menuIcon, @NonNull TextView nameLabel, @NonNull EditText nameText,
      @NonNull ProgressBar progressBar, @NonNull Barrier recyclerTitleGroup,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.addMembersButton = addMembersButton;
    this.addMembersLabel = addMembersLabel;
    this.createButton = createButton;
    this.iconImage = iconImage;
    this.iconLabel = iconLabel;
    this.leaveGroupLabel = leaveGroupLabel;
    this.membersLabel = membersLabel;
    this.membersRecycler = membersRecycler;
    this.menuIcon = menuIcon;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.recyclerTitleGroup = recyclerTitleGroup;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a ViewGroup and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent still shapes the root's layout
    // params, and the attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_about_group, parent, false);
    // Passing attachToParent true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing, only the earliest in this
    // sequence is reported; reaching the return means all sixteen were found.
    missingId: {
      id = R.id.addMembersButton;
      // findViewById searches the root and all its descendants, so views nested inside the toolbar
      // or the scroll view are found here too; a view of the wrong class under this id fails with
      // ClassCastException on assignment.
      ImageView addMembersButton = rootView.findViewById(id);
      if (addMembersButton == null) {
        break missingId;
      }

      id = R.id.addMembersLabel;
      TextView addMembersLabel = rootView.findViewById(id);
      if (addMembersLabel == null) {
        break missingId;
      }

      id = R.id.createButton;
      TextView createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconLabel;
      TextView iconLabel = rootView.findViewById(id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.leaveGroupLabel;
      TextView leaveGroupLabel = rootView.findViewById(id);
      if (leaveGroupLabel == null) {
        break missingId;
      }

      id = R.id.membersLabel;
      TextView membersLabel = rootView.findViewById(id);
      if (membersLabel == null) {
        break missingId;
      }

      id = R.id.membersRecycler;
      RecyclerView membersRecycler = rootView.findViewById(id);
      if (membersRecycler == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerTitleGroup;
      Barrier recyclerTitleGroup = rootView.findViewById(id);
      if (recyclerTitleGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // Each view passed here is non-null, which is what backs the NonNull annotations on the
      // fields.
      return new ActivityAboutGroupBinding((FrameLayout) rootView, addMembersButton, addMembersLabel,
          createButton, iconImage, iconLabel, leaveGroupLabel, membersLabel, membersRecycler,
          menuIcon, nameLabel, nameText, progressBar, recyclerTitleGroup, scrollView, title,
          toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing title yields a message
    // ending in "id/title" after the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not made to catch it; a layout that lacks a
    // required id fails only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
