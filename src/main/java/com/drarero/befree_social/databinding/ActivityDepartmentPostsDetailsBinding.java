/*
 * Gives typed access to the views of the activity_department_posts_details layout. Either inflate
 * overload builds the tree from that layout and hands its top view to bind. bind looks up nine
 * required children by id in a fixed order, casts the top view to ConstraintLayout, and only then
 * calls the private constructor. An absent child ends binding with a NullPointerException naming
 * its id, so every public field of a returned binding is non-null.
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

public final class ActivityDepartmentPostsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView btnNum;

  @NonNull
  public final TextView lblAbout;

  @NonNull
  public final TextView lblAboutVal;

  @NonNull
  public final TextView lblNum;

  @NonNull
  public final TextView lblNumVal;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View vDividerAbout;

  /**
   * Private, so instances come only from bind, after all nine views were found.
   */
  private ActivityDepartmentPostsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView btnNum, @NonNull TextView lblAbout,
      @NonNull TextView lblAboutVal, @NonNull TextView lblNum, @NonNull TextView lblNumVal,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar, @NonNull View vDividerAbout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnNum = btnNum;
    this.lblAbout = lblAbout;
    this.lblAboutVal = lblAboutVal;
    this.lblNum = lblNum;
    this.lblNumVal = lblNumVal;
    this.title = title;
    this.toolbar = toolbar;
    this.vDividerAbout = vDividerAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentPostsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentPostsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's top view for bind; a non-null parent
    // only shapes layout params. Attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_department_posts_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentPostsDetailsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups stop at the first absent view. Example: if lblAboutVal and lblNumVal are both
    // missing, the break happens with id equal to R.id.lblAboutVal, so only lblAboutVal appears in
    // the message.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnNum;
      ImageView btnNum = rootView.findViewById(id);
      if (btnNum == null) {
        break missingId;
      }

      id = R.id.lblAbout;
      TextView lblAbout = rootView.findViewById(id);
      if (lblAbout == null) {
        break missingId;
      }

      id = R.id.lblAboutVal;
      TextView lblAboutVal = rootView.findViewById(id);
      if (lblAboutVal == null) {
        break missingId;
      }

      id = R.id.lblNum;
      TextView lblNum = rootView.findViewById(id);
      if (lblNum == null) {
        break missingId;
      }

      id = R.id.lblNumVal;
      TextView lblNumVal = rootView.findViewById(id);
      if (lblNumVal == null) {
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

      id = R.id.vDividerAbout;
      View vDividerAbout = rootView.findViewById(id);
      if (vDividerAbout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after every lookup has succeeded, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ActivityDepartmentPostsDetailsBinding((ConstraintLayout) rootView, backButton,
          btnNum, lblAbout, lblAboutVal, lblNum, lblNumVal, title, toolbar, vDividerAbout);
    }
    // Reached only through a break; getResourceName renders id as package:id/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
