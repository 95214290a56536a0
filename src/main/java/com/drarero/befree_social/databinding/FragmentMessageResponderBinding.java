/*
 * Holds the single required child of the fragment_message_responder layout, a RecyclerView with
 * the id departmentsRecyclerView, under a FrameLayout root. inflate builds the layout and passes
 * its root to bind, which throws a NullPointerException naming the id when that recycler is
 * missing.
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

public final class FragmentMessageResponderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView departmentsRecyclerView;

  private FragmentMessageResponderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView departmentsRecyclerView) {
    this.rootView = rootView;
    this.departmentsRecyclerView = departmentsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageResponderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageResponderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_responder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageResponderBinding bind(@NonNull View rootView) {
    // With one lookup, id on failure is always departmentsRecyclerView's id.
    int id;
    missingId: {
      id = R.id.departmentsRecyclerView;
      RecyclerView departmentsRecyclerView = rootView.findViewById(id);
      if (departmentsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new FragmentMessageResponderBinding((FrameLayout) rootView, departmentsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
