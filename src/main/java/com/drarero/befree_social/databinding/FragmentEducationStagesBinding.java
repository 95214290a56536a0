/*
 * Holds references to the four required child views of the fragment_education_stages layout: menu
 * icon, stages recycler, title and toolbar. inflate builds the view tree and hands it to bind,
 * which resolves each id. bind returns a holder only if no view is missing and the root is a
 * FrameLayout.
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

public final class FragmentEducationStagesBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; it is the view bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RecyclerView stagesEducationRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentEducationStagesBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuIcon,
      @NonNull RecyclerView stagesEducationRecycler, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.stagesEducationRecycler = stagesEducationRecycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEducationStagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEducationStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_education_stages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEducationStagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so if both menuIcon and toolbar were absent, id would hold
    // menuIcon's id when the block exits and only that one is reported.
    missingId: {
      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.stagesEducationRecycler;
      RecyclerView stagesEducationRecycler = rootView.findViewById(id);
      if (stagesEducationRecycler == null) {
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

      return new FragmentEducationStagesBinding((FrameLayout) rootView, menuIcon,
          stagesEducationRecycler, title, toolbar);
    }
    // Failure path, reachable only by break; it ends in a throw, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
