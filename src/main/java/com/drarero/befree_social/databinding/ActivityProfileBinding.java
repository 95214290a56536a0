/*
 * Holds typed references to the views of the activity_profile layout so callers can reach them
 * without looking each one up. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated tree to bind, and both paths end in bind. bind finds
 * every view by id in a fixed order and either returns a binding holding all of them or throws on
 * the first one it cannot find. Once built, an instance never changes: each field is final and
 * points into the tree rooted at the FrameLayout that getRoot returns.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

/**
 * Instances come only from bind, since the constructor is private, so every view held has already
 * been checked as non-null before the object exists.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Top of the inflated tree; every public field refers to a view found inside it, and getRoot
   * hands this same object back.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references, so one
   * call shows or hides several views together; the other Group fields here work the same way.
   */
  @NonNull
  public final Group aboutBtnsGroup;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final ScrollView cabinetScrollView;

  @NonNull
  public final TextView cancelAboutButton;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final Group cityViewsGroup;

  /**
   * The divider fields are typed as plain View, so only View methods are reachable through them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final Group emailViewsGroup;

  @NonNull
  public final TextView fioLabel;

  @NonNull
  public final TextView fioText;

  @NonNull
  public final View imageBackgroundView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messagesLabel;

  /**
   * Declared as View, unlike the TextView fields beside it, so setting text through this field
   * needs a cast.
   */
  @NonNull
  public final View messagesText;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final Group phoneViewsGroup;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView roleLabel;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView saveAboutButton;

  @NonNull
  public final Group sendMessageGroup;

  @NonNull
  public final View sendMessageView;

  @NonNull
  public final TextView shopLabel;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPlace;

  @NonNull
  public final TextView wasOnlineLabel;

  /**
   * Stores the views exactly as given and checks nothing itself; the non-null guarantee comes from
   * bind, its only caller.
   */
  private ActivityProfileBinding(@NonNull FrameLayout rootView, @NonNull Group aboutBtnsGroup,
      @NonNull TextView aboutLabel, @NonNull TextView aboutText,
      @NonNull ScrollView cabinetScrollView, @NonNull TextView cancelAboutButton,
      @NonNull TextView cityLabel, @NonNull TextView cityText, @NonNull Group cityViewsGroup,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull TextView emailLabel, @NonNull TextView emailText, @NonNull Group emailViewsGroup,
      @NonNull TextView fioLabel, @NonNull TextView fioText, @NonNull View imageBackgroundView,
      @NonNull ImageView menuIcon, @NonNull ImageView messageImage,
      @NonNull TextView messagesLabel, @NonNull View messagesText, @NonNull TextView phoneLabel,
      @NonNull TextView phoneText, @NonNull Group phoneViewsGroup, @NonNull FrameLayout progress,
      @NonNull TextView roleLabel, @NonNull TextView roleText, @NonNull TextView saveAboutButton,
      @NonNull Group sendMessageGroup, @NonNull View sendMessageView, @NonNull TextView shopLabel,
      @NonNull TextView shopText, @NonNull ConstraintLayout toolbar, @NonNull ImageView userAvatar,
      @NonNull TextView userName, @NonNull TextView userPlace, @NonNull TextView wasOnlineLabel) {
    // Assignments follow the parameter order, which must match the argument order in bind;
    // swapping two arguments of the same type there would still compile but store the wrong views.
    this.rootView = rootView;
    this.aboutBtnsGroup = aboutBtnsGroup;
    this.aboutLabel = aboutLabel;
    this.aboutText = aboutText;
    this.cabinetScrollView = cabinetScrollView;
    this.cancelAboutButton = cancelAboutButton;
    this.cityLabel = cityLabel;
    this.cityText = cityText;
    this.cityViewsGroup = cityViewsGroup;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.emailViewsGroup = emailViewsGroup;
    this.fioLabel = fioLabel;
    this.fioText = fioText;
    this.imageBackgroundView = imageBackgroundView;
    this.menuIcon = menuIcon;
    this.messageImage = messageImage;
    this.messagesLabel = messagesLabel;
    this.messagesText = messagesText;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.phoneViewsGroup = phoneViewsGroup;
    this.progress = progress;
    this.roleLabel = roleLabel;
    this.roleText = roleText;
    this.saveAboutButton = saveAboutButton;
    this.sendMessageGroup = sendMessageGroup;
    this.sendMessageView = sendMessageView;
    this.shopLabel = shopLabel;
    this.shopText = shopText;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userPlace = userPlace;
    this.wasOnlineLabel = wasOnlineLabel;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, which Java allows as a covariant
   * override.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_width and layout_height attributes are not turned into params.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two roles: it supplies layout params for the root during inflation, and it is
   * the target of addView when attachToParent is true. In that case parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the call returns the layout's own root
    // rather than parent, and bind receives the tree it expects.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a FrameLayout and that holds a view for each id below; the
   * tree need not come from inflate. findViewById searches rootView and its descendants, and the
   * result is cast to the declared type, so a view of another class under a matching id fails with
   * ClassCastException rather than the error below.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: any break jumps past the return to the error code after the block, with id
    // still holding the id that failed. For example, if cityText is the first view not found, the
    // six lookups before it succeed, id equals R.id.cityText at the break, and the message names
    // that resource.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this order
      // is reported and the later ones are never checked.
      id = R.id.aboutBtnsGroup;
      Group aboutBtnsGroup = rootView.findViewById(id);
      if (aboutBtnsGroup == null) {
        break missingId;
      }

      id = R.id.aboutLabel;
      TextView aboutLabel = rootView.findViewById(id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = R.id.aboutText;
      TextView aboutText = rootView.findViewById(id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.cabinetScrollView;
      ScrollView cabinetScrollView = rootView.findViewById(id);
      if (cabinetScrollView == null) {
        break missingId;
      }

      id = R.id.cancelAboutButton;
      TextView cancelAboutButton = rootView.findViewById(id);
      if (cancelAboutButton == null) {
        break missingId;
      }

      id = R.id.cityLabel;
      TextView cityLabel = rootView.findViewById(id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = rootView.findViewById(id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.cityViewsGroup;
      Group cityViewsGroup = rootView.findViewById(id);
      if (cityViewsGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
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

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailViewsGroup;
      Group emailViewsGroup = rootView.findViewById(id);
      if (emailViewsGroup == null) {
        break missingId;
      }

      id = R.id.fioLabel;
      TextView fioLabel = rootView.findViewById(id);
      if (fioLabel == null) {
        break missingId;
      }

      id = R.id.fioText;
      TextView fioText = rootView.findViewById(id);
      if (fioText == null) {
        break missingId;
      }

      id = R.id.imageBackgroundView;
      View imageBackgroundView = rootView.findViewById(id);
      if (imageBackgroundView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messagesLabel;
      TextView messagesLabel = rootView.findViewById(id);
      if (messagesLabel == null) {
        break missingId;
      }

      // Read into a View variable, so any view class under this id passes, with no TextView cast
      // to fail.
      id = R.id.messagesText;
      View messagesText = rootView.findViewById(id);
      if (messagesText == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = rootView.findViewById(id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phoneViewsGroup;
      Group phoneViewsGroup = rootView.findViewById(id);
      if (phoneViewsGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.roleLabel;
      TextView roleLabel = rootView.findViewById(id);
      if (roleLabel == null) {
        break missingId;
      }

      id = R.id.roleText;
      TextView roleText = rootView.findViewById(id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.saveAboutButton;
      TextView saveAboutButton = rootView.findViewById(id);
      if (saveAboutButton == null) {
        break missingId;
      }

      id = R.id.sendMessageGroup;
      Group sendMessageGroup = rootView.findViewById(id);
      if (sendMessageGroup == null) {
        break missingId;
      }

      id = R.id.sendMessageView;
      View sendMessageView = rootView.findViewById(id);
      if (sendMessageView == null) {
        break missingId;
      }

      id = R.id.shopLabel;
      TextView shopLabel = rootView.findViewById(id);
      if (shopLabel == null) {
        break missingId;
      }

      id = R.id.shopText;
      TextView shopText = rootView.findViewById(id);
      if (shopText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPlace;
      TextView userPlace = rootView.findViewById(id);
      if (userPlace == null) {
        break missingId;
      }

      // Last check; getting past it means every lookup returned a view.
      id = R.id.wasOnlineLabel;
      TextView wasOnlineLabel = rootView.findViewById(id);
      if (wasOnlineLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a FrameLayout
      // throws ClassCastException at this point.
      return new ActivityProfileBinding((FrameLayout) rootView, aboutBtnsGroup, aboutLabel,
          aboutText, cabinetScrollView, cancelAboutButton, cityLabel, cityText, cityViewsGroup,
          divider, divider1, divider2, divider3, divider4, divider5, divider6, emailLabel,
          emailText, emailViewsGroup, fioLabel, fioText, imageBackgroundView, menuIcon,
          messageImage, messagesLabel, messagesText, phoneLabel, phoneText, phoneViewsGroup,
          progress, roleLabel, roleText, saveAboutButton, sendMessageGroup, sendMessageView,
          shopLabel, shopText, toolbar, userAvatar, userName, userPlace, wasOnlineLabel);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // reads as a resource name rather than a number; it throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id here is always the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
