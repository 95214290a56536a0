/*
 * Binds the views of the activity_shop_details layout to typed final fields so callers can use
 * them without their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each required id under that root in a fixed order and builds the instance
 * only when every view is found; otherwise it throws, naming the first absent id. The root must be
 * a LinearLayout, and it is both getRoot's value and the container field, so the two refer to the
 * same object.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ActivityShopDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView lblAbout;

  @NonNull
  public final TextView lblAboutVal;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblAddressVal;

  @NonNull
  public final TextView lblPhone;

  @NonNull
  public final TextView lblPhoneVal;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View vDividerAbout;

  @NonNull
  public final View vDividerAddress;

  @NonNull
  public final View vDividerPhone;

  private ActivityShopDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout container, @NonNull TextView lblAbout, @NonNull TextView lblAboutVal,
      @NonNull TextView lblAddress, @NonNull TextView lblAddressVal, @NonNull TextView lblPhone,
      @NonNull TextView lblPhoneVal, @NonNull TextView title, @NonNull FrameLayout toolbar,
      @NonNull View vDividerAbout, @NonNull View vDividerAddress, @NonNull View vDividerPhone) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.lblAbout = lblAbout;
    this.lblAboutVal = lblAboutVal;
    this.lblAddress = lblAddress;
    this.lblAddressVal = lblAddressVal;
    this.lblPhone = lblPhone;
    this.lblPhoneVal = lblPhoneVal;
    this.title = title;
    this.toolbar = toolbar;
    this.vDividerAbout = vDividerAbout;
    this.vDividerAddress = vDividerAddress;
    this.vDividerPhone = vDividerPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters. Attaching
    // happens separately below so that bind always receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_shop_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the absent view,
    // so the code after the block reports the first missing view in lookup order. The block only
    // finishes normally by returning.
    missingId: {
      id = R.id.backButton;
      // findViewById also matches the root itself and takes its type from the variable, so a view
      // with this id but another class fails with ClassCastException instead of reaching the null
      // check.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even when every id is present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.lblAbout;
      TextView lblAbout = rootView.findViewById(id);
      if (lblAbout == null) {
        break missingId;
      }

      id = R.id.lblAboutVal;
      TextView lblAboutVal = rootView.findViewById(id);
      if (lblAboutVal == null) {
        break missingId;
      }

      id = R.id.lblAddress;
      TextView lblAddress = rootView.findViewById(id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lblAddressVal;
      TextView lblAddressVal = rootView.findViewById(id);
      if (lblAddressVal == null) {
        break missingId;
      }

      id = R.id.lblPhone;
      TextView lblPhone = rootView.findViewById(id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.lblPhoneVal;
      TextView lblPhoneVal = rootView.findViewById(id);
      if (lblPhoneVal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vDividerAbout;
      View vDividerAbout = rootView.findViewById(id);
      if (vDividerAbout == null) {
        break missingId;
      }

      id = R.id.vDividerAddress;
      View vDividerAddress = rootView.findViewById(id);
      if (vDividerAddress == null) {
        break missingId;
      }

      id = R.id.vDividerPhone;
      View vDividerPhone = rootView.findViewById(id);
      if (vDividerPhone == null) {
        break missingId;
      }

      return new ActivityShopDetailsBinding((LinearLayout) rootView, backButton, container, lblAbout,
          lblAboutVal, lblAddress, lblAddressVal, lblPhone, lblPhoneVal, title, toolbar,
          vDividerAbout, vDividerAddress, vDividerPhone);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // backButton is reported by name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
