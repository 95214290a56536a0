/*
 * Holds typed references to the views of the fragment_rv layout: a ConstraintLayout root with an
 * empty-state image, an empty-state label and a RecyclerView. Both inflate overloads build the
 * view tree and pass it to bind, which looks up each child by id and either returns a filled
 * binding or throws naming the first child it could not find.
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

import com.drarero.befree_social.R;

public final class FragmentRvBinding implements ViewBinding {
  /**
   * Returned by getRoot as the same instance that bind was given, so callers attach or display
   * this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView lblEmpty;

  @NonNull
  public final RecyclerView rv;

  private FragmentRvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull TextView lblEmpty, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.lblEmpty = lblEmpty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without attaching; attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRvBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child not
    // found; a tree lacking lblEmpty breaks there, never looks up rv, and reports lblEmpty.
    missingId: {
      id = R.id.imgEmpty;
      ImageView imgEmpty = (ImageView) rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.lblEmpty;
      TextView lblEmpty = (TextView) rootView.findViewById(id);
      if (lblEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another view type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentRvBinding((ConstraintLayout) rootView, imgEmpty, lblEmpty, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
