/*
 * Gives typed access to the views of the activity_department_details_posts layout. Both inflate
 * overloads build the view tree from that layout and pass its top view to bind. bind fetches each
 * required child by id in a fixed order and only then calls the private constructor; code that
 * already holds an inflated tree can call bind directly. The top view must be a ConstraintLayout,
 * and it doubles as the container field. If any child is absent, binding stops with a
 * NullPointerException naming that id, so a returned binding never holds a null view.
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

public final class ActivityDepartmentDetailsPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView btnMore;

  /**
   * Filled without a lookup: bind passes the root itself here, so container and getRoot() are
   * always the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView feedRecycler;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView lblShopReg;

  @NonNull
  public final ImageView newPostButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View vHeader;

  private ActivityDepartmentDetailsPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView btnMore,
      @NonNull ConstraintLayout container, @NonNull RecyclerView feedRecycler,
      @NonNull ImageView imgShop, @NonNull TextView lblShopReg,
      @NonNull ImageView newPostButton, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar, @NonNull View vHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnMore = btnMore;
    this.container = container;
    this.feedRecycler = feedRecycler;
    this.imgShop = imgShop;
    this.lblShopReg = lblShopReg;
    this.newPostButton = newPostButton;
    this.title = title;
    this.toolbar = toolbar;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentDetailsPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentDetailsPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own top view rather
    // than the parent, which is what bind needs. The parent, if given, only supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_department_details_posts, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentDetailsPostsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. Example: if btnMore and title are both absent, the block is
    // left at the btnMore check, so the message names btnMore and never title.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, before
      // feedRecycler or any later view is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.feedRecycler;
      RecyclerView feedRecycler = rootView.findViewById(id);
      if (feedRecycler == null) {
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

      id = R.id.new_post_button;
      ImageView newPostButton = rootView.findViewById(id);
      if (newPostButton == null) {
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

      id = R.id.vHeader;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      return new ActivityDepartmentDetailsPostsBinding((ConstraintLayout) rootView, backButton,
          btnMore, container, feedRecycler, imgShop, lblShopReg, newPostButton, title, toolbar,
          vHeader);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry, so the message
    // shows the view's id name, e.g. one ending in id/vHeader, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
