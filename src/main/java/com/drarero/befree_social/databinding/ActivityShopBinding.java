/*
 * Binds the activity_shop layout, whose root is a ConstraintLayout, to one object of typed view
 * fields. Both inflate overloads end in bind, which finds thirteen views by id and takes a
 * fourteenth, container, as the root itself. The first id that bind cannot find ends the binding
 * with an exception that names it.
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

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The same object as rootView and getRoot, not a separate child; bind sets it from the root
   * directly rather than by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgMembers;

  @NonNull
  public final ImageView imgPhotoreport;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView lblShopReg;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * The v-prefixed fields are typed as plain View, so only View methods are reachable through them
   * without a cast.
   */
  @NonNull
  public final View vAbout;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vMembers;

  @NonNull
  public final View vPhotoreports;

  /**
   * Stores the views unchecked; bind is its only caller and has already ruled out nulls.
   */
  private ActivityShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout container, @NonNull ImageView imgAbout,
      @NonNull ImageView imgMembers, @NonNull ImageView imgPhotoreport, @NonNull ImageView imgShop,
      @NonNull TextView lblShopReg, @NonNull ImageView moreButton, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar, @NonNull View vAbout, @NonNull View vHeader,
      @NonNull View vMembers, @NonNull View vPhotoreports) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.imgAbout = imgAbout;
    this.imgMembers = imgMembers;
    this.imgPhotoreport = imgPhotoreport;
    this.imgShop = imgShop;
    this.lblShopReg = lblShopReg;
    this.moreButton = moreButton;
    this.title = title;
    this.toolbar = toolbar;
    this.vAbout = vAbout;
    this.vHeader = vHeader;
    this.vMembers = vMembers;
    this.vPhotoreports = vPhotoreports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException; the view stays attached even if bind below throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and that holds each id below; findViewById
   * searches the root and its descendants, and a view of the wrong class under a matching id fails
   * with ClassCastException.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break skips the return and jumps to the error code, with id holding the failed lookup; if
    // imgShop is the first absent view, four lookups succeed and the message names imgShop.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup or null check here; the cast runs after backButton is found, so a root of
      // another class fails with ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgAbout;
      ImageView imgAbout = rootView.findViewById(id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.imgMembers;
      ImageView imgMembers = rootView.findViewById(id);
      if (imgMembers == null) {
        break missingId;
      }

      id = R.id.imgPhotoreport;
      ImageView imgPhotoreport = rootView.findViewById(id);
      if (imgPhotoreport == null) {
        break missingId;
      }

      id = R.id.imgShop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.lblShopReg;
      TextView lblShopReg = rootView.findViewById(id);
      if (lblShopReg == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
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

      id = R.id.vAbout;
      View vAbout = rootView.findViewById(id);
      if (vAbout == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vMembers;
      View vMembers = rootView.findViewById(id);
      if (vMembers == null) {
        break missingId;
      }

      id = R.id.vPhotoreports;
      View vPhotoreports = rootView.findViewById(id);
      if (vPhotoreports == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so it cannot fail here.
      return new ActivityShopBinding((ConstraintLayout) rootView, backButton, container, imgAbout,
          imgMembers, imgPhotoreport, imgShop, lblShopReg, moreButton, title, toolbar, vAbout,
          vHeader, vMembers, vPhotoreports);
    }
    // getResourceName maps the numeric id to its package:type/entry name, throwing
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names the first id whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
