/*
 * Binds the views of the activity_choose_categories layout to typed fields, including two
 * RecyclerViews and a Material TabLayout. Both inflate overloads end in bind. bind looks up nine
 * children by id in a fixed order and returns a binding only when all are present; otherwise it
 * throws with the name of the first missing id. getRoot returns the ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public final class ActivityChooseCategoriesBinding implements ViewBinding {
  /**
   * The layout root, taken by casting the view given to bind; any other root class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView bottomCategoriesButton;

  /**
   * Two separate RecyclerViews with distinct ids; each is checked on its own, so losing either one
   * fails the binding.
   */
  @NonNull
  public final RecyclerView departmentsRecyclerView;

  @NonNull
  public final RecyclerView groupsRecyclerView;

  @NonNull
  public final TextView readyText;

  /**
   * Material Components TabLayout; like every other field, it must be present and of this class
   * for bind to succeed.
   */
  @NonNull
  public final TabLayout switchTab;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private ActivityChooseCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView backText,
      @NonNull TextView bottomCategoriesButton, @NonNull RecyclerView departmentsRecyclerView,
      @NonNull RecyclerView groupsRecyclerView, @NonNull TextView readyText,
      @NonNull TabLayout switchTab, @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backText = backText;
    this.bottomCategoriesButton = bottomCategoriesButton;
    this.departmentsRecyclerView = departmentsRecyclerView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.readyText = readyText;
    this.switchTab = switchTab;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; with a parent given, the root still receives that
    // parent's layout params.
    View root = inflater.inflate(R.layout.activity_choose_categories, parent, false);
    if (attachToParent) {
      // Attaching is done here, so a null parent combined with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order matters only for the error: the first view in this sequence that is absent is
    // the one named, and later ones are not checked.
    missingId: {
      id = R.id.backIcon;
      // findViewById searches the root and its whole subtree, so views nested in the toolbar are
      // found from here; a view of another class under this id throws ClassCastException on
      // assignment.
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backText;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.bottomCategoriesButton;
      TextView bottomCategoriesButton = rootView.findViewById(id);
      if (bottomCategoriesButton == null) {
        break missingId;
      }

      id = R.id.departmentsRecyclerView;
      RecyclerView departmentsRecyclerView = rootView.findViewById(id);
      if (departmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupsRecyclerView;
      RecyclerView groupsRecyclerView = rootView.findViewById(id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.readyText;
      TextView readyText = rootView.findViewById(id);
      if (readyText == null) {
        break missingId;
      }

      id = R.id.switchTab;
      TabLayout switchTab = rootView.findViewById(id);
      if (switchTab == null) {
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

      // Reached only when every lookup returned non-null, which is what backs the NonNull
      // annotations on the fields.
      return new ActivityChooseCategoriesBinding((ConstraintLayout) rootView, backIcon, backText,
          bottomCategoriesButton, departmentsRecyclerView, groupsRecyclerView, readyText, switchTab,
          title, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example a missing
    // switchTab gives a message ending in "id/switchTab".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so a layout missing a required id shows up at
    // run time, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
