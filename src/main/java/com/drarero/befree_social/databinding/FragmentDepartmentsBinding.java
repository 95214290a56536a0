/*
 * Binds the fragment_departments layout, a FrameLayout root, to a holder with final fields for its
 * recycler, menu icon, new-post button, title and toolbar. inflate turns the layout resource into
 * a tree and passes it to bind, which looks up the five children in order. It constructs the
 * holder only when none is missing, and otherwise throws a NullPointerException naming the first
 * absent ID.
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

public final class FragmentDepartmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView departmentsRecyclerView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Backed by the ID new_post_button, unlike the camel-case IDs of the other fields.
   */
  @NonNull
  public final ImageView newPostButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentDepartmentsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView departmentsRecyclerView, @NonNull ImageView menuIcon,
      @NonNull ImageView newPostButton, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.departmentsRecyclerView = departmentsRecyclerView;
    this.menuIcon = menuIcon;
    this.newPostButton = newPostButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_departments, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.departmentsRecyclerView;
      RecyclerView departmentsRecyclerView = rootView.findViewById(id);
      if (departmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      // Because this ID is new_post_button, a missing view is reported under that snake-case name,
      // not newPostButton.
      id = R.id.new_post_button;
      ImageView newPostButton = rootView.findViewById(id);
      if (newPostButton == null) {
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

      // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new FragmentDepartmentsBinding((FrameLayout) rootView, departmentsRecyclerView,
          menuIcon, newPostButton, title, toolbar);
    }
    // Builds the message from the resource name of the ID whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
