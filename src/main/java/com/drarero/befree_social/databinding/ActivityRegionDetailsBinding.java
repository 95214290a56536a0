/*
 * Binds the views of the activity_region_details layout into one immutable object: a FrameLayout
 * root holding two RecyclerViews, a toolbar and title and label views. inflate creates the tree
 * and passes it to bind, which looks up eleven ids in field order and either builds the binding or
 * throws, naming the first id it cannot find.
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

public final class ActivityRegionDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView imgMembersTitle;

  @NonNull
  public final TextView lblGroupsTitle;

  @NonNull
  public final TextView lblMembersTitle;

  @NonNull
  public final ImageView menuIcon;

  /**
   * The RecyclerViews are stored exactly as found; no adapter or layout manager is set here, so a
   * caller has to attach them before any items show.
   */
  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Typed as plain View, so only View methods are reachable through these two fields without a
   * cast.
   */
  @NonNull
  public final View vMembersTitle;

  @NonNull
  public final View vMembersTitleDivider;

  /**
   * Stores the views unchecked; bind, its only caller, has already ruled out nulls.
   */
  private ActivityRegionDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMore,
      @NonNull ImageView imgMembersTitle, @NonNull TextView lblGroupsTitle,
      @NonNull TextView lblMembersTitle, @NonNull ImageView menuIcon,
      @NonNull RecyclerView rvGroups, @NonNull RecyclerView rvMembers, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar, @NonNull View vMembersTitle,
      @NonNull View vMembersTitleDivider) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgMembersTitle = imgMembersTitle;
    this.lblGroupsTitle = lblGroupsTitle;
    this.lblMembersTitle = lblMembersTitle;
    this.menuIcon = menuIcon;
    this.rvGroups = rvGroups;
    this.rvMembers = rvMembers;
    this.title = title;
    this.toolbar = toolbar;
    this.vMembersTitle = vMembersTitle;
    this.vMembersTitleDivider = vMembersTitleDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView below means the returned view is always the layout
    // root, never parent.
    View root = inflater.inflate(R.layout.activity_region_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break skips the return and lands on the error code below with id still set; for example,
    // if rvGroups is the first absent view, five lookups succeed and the message names rvGroups.
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.imgMembersTitle;
      ImageView imgMembersTitle = rootView.findViewById(id);
      if (imgMembersTitle == null) {
        break missingId;
      }

      id = R.id.lblGroupsTitle;
      TextView lblGroupsTitle = rootView.findViewById(id);
      if (lblGroupsTitle == null) {
        break missingId;
      }

      id = R.id.lblMembersTitle;
      TextView lblMembersTitle = rootView.findViewById(id);
      if (lblMembersTitle == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.rvGroups;
      RecyclerView rvGroups = rootView.findViewById(id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = rootView.findViewById(id);
      if (rvMembers == null) {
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

      id = R.id.vMembersTitle;
      View vMembersTitle = rootView.findViewById(id);
      if (vMembersTitle == null) {
        break missingId;
      }

      id = R.id.vMembersTitleDivider;
      View vMembersTitleDivider = rootView.findViewById(id);
      if (vMembersTitleDivider == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a FrameLayout throws ClassCastException
      // after every lookup has passed.
      return new ActivityRegionDetailsBinding((FrameLayout) rootView, btnMore, imgMembersTitle,
          lblGroupsTitle, lblMembersTitle, menuIcon, rvGroups, rvMembers, title, toolbar,
          vMembersTitle, vMembersTitleDivider);
    }
    // Maps the failed id to its resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
