/*
 * Wraps the fragment_education_files layout, a FrameLayout root, and gives typed final access to
 * its menu icon, recycler, title and toolbar. The inflate overloads inflate the layout and
 * delegate to bind, which resolves the four children by ID in order. bind constructs the holder
 * only if all four are present; the first missing one is reported by resource name in a
 * NullPointerException.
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

public final class FragmentEducationFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Its adapter and layout manager are not set by this holder and are left to the caller.
   */
  @NonNull
  public final RecyclerView stagesFilesRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentEducationFilesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView menuIcon, @NonNull RecyclerView stagesFilesRecycler,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.stagesFilesRecycler = stagesFilesRecycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEducationFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEducationFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than the parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_education_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEducationFilesBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and falls through to the error, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.stagesFilesRecycler;
      RecyclerView stagesFilesRecycler = rootView.findViewById(id);
      if (stagesFilesRecycler == null) {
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

      // Casting fails with ClassCastException for a tree whose root is not a FrameLayout.
      return new FragmentEducationFilesBinding((FrameLayout) rootView, menuIcon,
          stagesFilesRecycler, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
