/*
 * Gives typed access to the views of the fragment_shops layout: a FrameLayout root, a
 * ConstraintLayout toolbar holding a menu icon and a title, a new-post image button and a
 * RecyclerView. The inflate overloads create the tree from that layout and pass it to bind. bind
 * resolves the five children in a fixed order and builds the binding only when all of them exist.
 * Otherwise it throws with the resource name of the first absent one.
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

public final class FragmentShopsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView newPostButton;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentShopsBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuIcon,
      @NonNull ImageView newPostButton, @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.newPostButton = newPostButton;
    this.rv = rv;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the explicit
    // addView below does the attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopsBinding bind(@NonNull View rootView) {
    int id;
    // The search order is menuIcon, new_post_button, rv, title, toolbar; id is overwritten before
    // each search, so after a break it names the view that stopped the chain, for example
    // R.id.title when only the title is missing.
    missingId: {
      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.new_post_button;
      ImageView newPostButton = (ImageView) rootView.findViewById(id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up by id like the other children, so its children are found through
      // the root's search, not through this reference.
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout unchecked, so a layout with a different root type throws
      // ClassCastException here.
      return new FragmentShopsBinding((FrameLayout) rootView, menuIcon, newPostButton, rv, title,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
