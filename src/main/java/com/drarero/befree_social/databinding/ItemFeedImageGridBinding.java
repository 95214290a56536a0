/*
 * Wraps the item_feed_image_grid layout, whose root ConstraintLayout holds an ImageView and a
 * TextView. Both inflate overloads end in bind, which looks up the two child ids and reuses the
 * root as feedImageGridItemLayout. It throws NullPointerException naming the first id that is
 * missing.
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
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemFeedImageGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedImageGridItem;

  /**
   * The same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout feedImageGridItemLayout;

  @NonNull
  public final TextView feedImageGridPlus;

  private ItemFeedImageGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedImageGridItem, @NonNull ConstraintLayout feedImageGridItemLayout,
      @NonNull TextView feedImageGridPlus) {
    this.rootView = rootView;
    this.feedImageGridItem = feedImageGridItem;
    this.feedImageGridItemLayout = feedImageGridItemLayout;
    this.feedImageGridPlus = feedImageGridPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself and the parent only supplies
    // layout parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feed_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedImageGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedImageGridItem;
      ImageView feedImageGridItem = rootView.findViewById(id);
      if (feedImageGridItem == null) {
        break missingId;
      }

      // The cast comes before the feedImageGridPlus lookup, so a root of another class raises
      // ClassCastException even when that id is also missing.
      ConstraintLayout feedImageGridItemLayout = (ConstraintLayout) rootView;

      id = R.id.feedImageGridPlus;
      TextView feedImageGridPlus = rootView.findViewById(id);
      if (feedImageGridPlus == null) {
        break missingId;
      }

      return new ItemFeedImageGridBinding((ConstraintLayout) rootView, feedImageGridItem,
          feedImageGridItemLayout, feedImageGridPlus);
    }
    // id still holds the failing lookup, either feedImageGridItem or feedImageGridPlus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
