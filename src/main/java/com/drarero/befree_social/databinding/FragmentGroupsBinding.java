/*
 * Holds the single required child of the fragment_groups layout, a RecyclerView, beneath a
 * FrameLayout root. inflate builds the layout and passes its root to bind, which throws a
 * NullPointerException naming the id if the recycler is absent.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class FragmentGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerGroups;

  private FragmentGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerGroups) {
    this.rootView = rootView;
    this.recyclerGroups = recyclerGroups;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added by addView when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    // Kept to name the failed lookup; with only one view, a failure here always reports
    // recyclerGroups.
    int id;
    missingId: {
      id = R.id.recyclerGroups;
      RecyclerView recyclerGroups = rootView.findViewById(id);
      if (recyclerGroups == null) {
        break missingId;
      }

      return new FragmentGroupsBinding((FrameLayout) rootView, recyclerGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
