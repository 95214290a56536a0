/*
 * Binds the views of the activity_department_details layout, which holds three RecyclerViews and
 * their titles, to typed fields. inflate creates the layout and passes its root to bind. bind
 * finds thirteen children by id in order and returns a binding only if every lookup succeeds;
 * otherwise it throws naming the first missing id. getRoot returns the FrameLayout root.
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

public final class ActivityDepartmentDetailsBinding implements ViewBinding {
  /**
   * The layout root, obtained by casting the view passed to bind; a root that is not a FrameLayout
   * fails with ClassCastException.
   */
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
  public final TextView lblRegionsTitle;

  @NonNull
  public final ImageView menuIcon;

  /**
   * The three RecyclerViews are bound separately, so each must carry its own id in the layout.
   */
  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RecyclerView rvRegions;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vMembersTitle;

  /**
   * Also typed as plain View; only its presence is checked, not its class.
   */
  @NonNull
  public final View vMembersTitleDivider;

  /**
   * Private; only bind builds a binding, and only after all thirteen lookups return non-null.
   */
  private ActivityDepartmentDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMore, @NonNull ImageView imgMembersTitle,
      @NonNull TextView lblGroupsTitle, @NonNull TextView lblMembersTitle,
      @NonNull TextView lblRegionsTitle, @NonNull ImageView menuIcon,
      @NonNull RecyclerView rvGroups, @NonNull RecyclerView rvMembers,
      @NonNull RecyclerView rvRegions, @NonNull TextView title, @NonNull ConstraintLayout toolbar,
      @NonNull View vMembersTitle, @NonNull View vMembersTitleDivider) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgMembersTitle = imgMembersTitle;
    this.lblGroupsTitle = lblGroupsTitle;
    this.lblMembersTitle = lblMembersTitle;
    this.lblRegionsTitle = lblRegionsTitle;
    this.menuIcon = menuIcon;
    this.rvGroups = rvGroups;
    this.rvMembers = rvMembers;
    this.rvRegions = rvRegions;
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
  public static ActivityDepartmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false; a given parent still supplies layout
    // params, and the actual attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_department_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow field order and stop at the first absent view, so if several are missing, only
    // the earliest is reported.
    missingId: {
      id = R.id.btnMore;
      // findViewById searches the root and all its descendants, so views inside the toolbar are
      // found from here; a view of the wrong class under this id throws ClassCastException on
      // assignment.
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

      id = R.id.lblRegionsTitle;
      TextView lblRegionsTitle = rootView.findViewById(id);
      if (lblRegionsTitle == null) {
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

      id = R.id.rvRegions;
      RecyclerView rvRegions = rootView.findViewById(id);
      if (rvRegions == null) {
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
      // Declared as View, so unlike the typed lookups above, this one can fail only when the id is
      // absent.
      View vMembersTitle = rootView.findViewById(id);
      if (vMembersTitle == null) {
        break missingId;
      }

      id = R.id.vMembersTitleDivider;
      View vMembersTitleDivider = rootView.findViewById(id);
      if (vMembersTitleDivider == null) {
        break missingId;
      }

      // Every argument is a checked non-null view, which is what backs the NonNull annotations on
      // the fields.
      return new ActivityDepartmentDetailsBinding((FrameLayout) rootView, btnMore, imgMembersTitle,
          lblGroupsTitle, lblMembersTitle, lblRegionsTitle, menuIcon, rvGroups, rvMembers, rvRegions,
          title, toolbar, vMembersTitle, vMembersTitleDivider);
    }
    // id still holds the value of the failed lookup; getResourceName renders it as
    // package:type/entry, for example a missing rvRegions gives a message ending in
    // "id/rvRegions".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not made to catch it, and a layout lacking one of these ids fails
    // only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
