/*
 * Gives typed access to the views of the activity_filter layout, whose top view must be a
 * FrameLayout. Either inflate overload builds that tree and passes its top view to bind. bind
 * looks up twenty required children by id, stopping at the first one that is absent, and then
 * calls the private constructor with them. A missing child ends binding with a
 * NullPointerException naming its id, so each public field of a returned binding is non-null.
 * Fields are final and set once, so a binding refers to the same view objects for its whole
 * lifetime.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so the element with this id may be a TextView or any subclass of it, such
   * as Button.
   */
  @NonNull
  public final TextView applyFiltersButton;

  @NonNull
  public final TextView cityChooseText;

  @NonNull
  public final TextView cityLabel;

  /**
   * Typed as plain View, so the layout may use any view class under this id without a cast
   * failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Switch favoritesChooseSwitch;

  @NonNull
  public final TextView favoritesLabel;

  @NonNull
  public final TextView favoritesShopLabel;

  @NonNull
  public final TextView filterClearButton;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final ConstraintLayout postView;

  @NonNull
  public final TextView regionChooseText;

  @NonNull
  public final TextView regionLabel;

  @NonNull
  public final TextView shopChooseArrow;

  @NonNull
  public final TextView shopChooseText;

  @NonNull
  public final View shopChooseView;

  @NonNull
  public final TextView shopLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances exist only after bind has found all twenty views; the call in bind
   * passes them in this same parameter order.
   */
  private ActivityFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView applyFiltersButton, @NonNull TextView cityChooseText,
      @NonNull TextView cityLabel, @NonNull View divider1, @NonNull View divider2,
      @NonNull Switch favoritesChooseSwitch, @NonNull TextView favoritesLabel,
      @NonNull TextView favoritesShopLabel, @NonNull TextView filterClearButton,
      @NonNull ImageView menuIcon, @NonNull TextView positionLabel,
      @NonNull ConstraintLayout postView, @NonNull TextView regionChooseText,
      @NonNull TextView regionLabel, @NonNull TextView shopChooseArrow,
      @NonNull TextView shopChooseText, @NonNull View shopChooseView, @NonNull TextView shopLabel,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.applyFiltersButton = applyFiltersButton;
    this.cityChooseText = cityChooseText;
    this.cityLabel = cityLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.favoritesChooseSwitch = favoritesChooseSwitch;
    this.favoritesLabel = favoritesLabel;
    this.favoritesShopLabel = favoritesShopLabel;
    this.filterClearButton = filterClearButton;
    this.menuIcon = menuIcon;
    this.positionLabel = positionLabel;
    this.postView = postView;
    this.regionChooseText = regionChooseText;
    this.regionLabel = regionLabel;
    this.shopChooseArrow = shopChooseArrow;
    this.shopChooseText = shopChooseText;
    this.shopChooseView = shopChooseView;
    this.shopLabel = shopLabel;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own FrameLayout rather than the parent,
    // which is what bind casts. Attaching to a parent is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // The order of lookups decides which id is reported. Example: with shopChooseArrow and title
    // both absent, the block is left at shopChooseArrow, so id holds R.id.shopChooseArrow and
    // title is never checked.
    missingId: {
      id = R.id.applyFiltersButton;
      TextView applyFiltersButton = rootView.findViewById(id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      id = R.id.cityChooseText;
      TextView cityChooseText = rootView.findViewById(id);
      if (cityChooseText == null) {
        break missingId;
      }

      id = R.id.cityLabel;
      TextView cityLabel = rootView.findViewById(id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.favoritesChooseSwitch;
      // The element with this id must be an android.widget.Switch or a subclass; any other view
      // type makes this assignment throw ClassCastException before the null check runs.
      Switch favoritesChooseSwitch = rootView.findViewById(id);
      if (favoritesChooseSwitch == null) {
        break missingId;
      }

      id = R.id.favoritesLabel;
      TextView favoritesLabel = rootView.findViewById(id);
      if (favoritesLabel == null) {
        break missingId;
      }

      id = R.id.favoritesShopLabel;
      TextView favoritesShopLabel = rootView.findViewById(id);
      if (favoritesShopLabel == null) {
        break missingId;
      }

      id = R.id.filterClearButton;
      TextView filterClearButton = rootView.findViewById(id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.positionLabel;
      TextView positionLabel = rootView.findViewById(id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.postView;
      ConstraintLayout postView = rootView.findViewById(id);
      if (postView == null) {
        break missingId;
      }

      id = R.id.regionChooseText;
      TextView regionChooseText = rootView.findViewById(id);
      if (regionChooseText == null) {
        break missingId;
      }

      id = R.id.regionLabel;
      TextView regionLabel = rootView.findViewById(id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.shopChooseArrow;
      TextView shopChooseArrow = rootView.findViewById(id);
      if (shopChooseArrow == null) {
        break missingId;
      }

      id = R.id.shopChooseText;
      TextView shopChooseText = rootView.findViewById(id);
      if (shopChooseText == null) {
        break missingId;
      }

      id = R.id.shopChooseView;
      View shopChooseView = rootView.findViewById(id);
      if (shopChooseView == null) {
        break missingId;
      }

      id = R.id.shopLabel;
      TextView shopLabel = rootView.findViewById(id);
      if (shopLabel == null) {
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

      // The FrameLayout cast is done only here, after all lookups, so a root of another type
      // throws ClassCastException rather than the missing-view error. The twenty views follow the
      // constructor's parameter order.
      return new ActivityFilterBinding((FrameLayout) rootView, applyFiltersButton, cityChooseText,
          cityLabel, divider1, divider2, favoritesChooseSwitch, favoritesLabel, favoritesShopLabel,
          filterClearButton, menuIcon, positionLabel, postView, regionChooseText, regionLabel,
          shopChooseArrow, shopChooseText, shopChooseView, shopLabel, title, toolbar);
    }
    // Only reachable by a break; getResourceName gives the id as package:id/entry text, so the
    // message names the view, e.g. one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes bind and both inflate overloads unchanged, so a layout missing any of
    // these ids fails at binding time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
