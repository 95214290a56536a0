/*
 * Maps the fragment_users layout to typed fields: a FrameLayout root, a RecyclerView, and a
 * ConstraintLayout toolbar with a menu icon and a title. The inflate overloads create the tree and
 * pass it to bind. bind looks up the four children one after another and creates the binding only
 * if every lookup succeeds. On the first missing child it stops and throws with that child's
 * resource name.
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

public final class FragmentUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView departmentsRecyclerView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentUsersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView departmentsRecyclerView, @NonNull ImageView menuIcon,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.departmentsRecyclerView = departmentsRecyclerView;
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
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, since attachToRoot is false; addView below does the
    // attaching, and a true attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run departmentsRecyclerView, menuIcon, title, toolbar; id is set before each, so a
    // tree lacking both menuIcon and title reports menuIcon and never searches for title.
    missingId: {
      id = R.id.departmentsRecyclerView;
      RecyclerView departmentsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (departmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new FragmentUsersBinding((FrameLayout) rootView, departmentsRecyclerView, menuIcon,
          title, toolbar);
    }
    // The numeric id left by the break is converted to its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
