/*
 * Exposes the children of the fragment_create_photoreport layout, whose root is a
 * ConstraintLayout, as typed final fields: a toolbar, back and create buttons, a title, a recycler
 * and a progress bar. inflate builds the tree from the layout resource and delegates to bind,
 * which looks up six views by ID in a fixed order. The holder is constructed only when all six are
 * found. The first absent view ends the search and is reported by name in a NullPointerException.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class FragmentCreatePhotoreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView createPostButton;

  @NonNull
  public final RecyclerView photoreportRecyclerView;

  @NonNull
  public final TextView postModeTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by ID like the other children, whereas the root ConstraintLayout returned by getRoot is
   * the bound view itself.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentCreatePhotoreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView createPostButton,
      @NonNull RecyclerView photoreportRecyclerView, @NonNull TextView postModeTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createPostButton = createPostButton;
    this.photoreportRecyclerView = photoreportRecyclerView;
    this.postModeTitle = postModeTitle;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePhotoreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePhotoreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attaching, if
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_create_photoreport, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePhotoreportBinding bind(@NonNull View rootView) {
    int id;
    // If, say, both progressBar and toolbar are absent, the break at progressBar leaves id there,
    // so only progressBar is reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.createPostButton;
      TextView createPostButton = rootView.findViewById(id);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.id.photoreportRecyclerView;
      RecyclerView photoreportRecyclerView = rootView.findViewById(id);
      if (photoreportRecyclerView == null) {
        break missingId;
      }

      id = R.id.postModeTitle;
      TextView postModeTitle = rootView.findViewById(id);
      if (postModeTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a tree whose root is not a
      // ConstraintLayout.
      return new FragmentCreatePhotoreportBinding((ConstraintLayout) rootView, backButton,
          createPostButton, photoreportRecyclerView, postModeTitle, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
