/*
 * Binds the fragment_cabinet layout to typed fields: TextView label and value pairs, an EditText,
 * a ScrollView, ConstraintLayout Groups, plain divider Views, toolbar and avatar images, and a
 * FrameLayout named progress. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves every id under that root in one fixed sequence and constructs the binding
 * only after all lookups succeed. A single missing id aborts binding with a NullPointerException
 * naming it, so no partly filled instance is ever returned. The root is cast to FrameLayout rather
 * than looked up.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentCabinetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group is a View, so it is found with findViewById like the rest. Setting
   * its visibility is how ConstraintLayout applies that setting to all the views it references.
   */
  @NonNull
  public final Group aboutBtnsGroup;

  @NonNull
  public final TextView aboutLabel;

  /**
   * The only EditText in this binding; the other value fields are read-only TextView types.
   */
  @NonNull
  public final EditText aboutText;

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
  public final TextView fioLabel;

  @NonNull
  public final TextView fioText;

  @NonNull
  public final View imageBackgroundView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneText;

  /**
   * Typed as FrameLayout, so the layout must declare progress as a FrameLayout or a subclass; any
   * other class fails bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView roleLabel;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView saveAboutButton;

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

  /**
   * Private, so instances come only from bind, which ensures every argument was found. The
   * parameter order must match the call in bind exactly: many neighbouring parameters share the
   * type TextView or View, so a swap would still compile.
   */
  private FragmentCabinetBinding(@NonNull FrameLayout rootView, @NonNull Group aboutBtnsGroup,
      @NonNull TextView aboutLabel, @NonNull EditText aboutText,
      @NonNull ScrollView cabinetScrollView, @NonNull TextView cancelAboutButton,
      @NonNull TextView cityLabel, @NonNull TextView cityText, @NonNull Group cityViewsGroup,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull TextView fioLabel,
      @NonNull TextView fioText, @NonNull View imageBackgroundView, @NonNull ImageView menuIcon,
      @NonNull TextView phoneLabel, @NonNull TextView phoneText, @NonNull FrameLayout progress,
      @NonNull TextView roleLabel, @NonNull TextView roleText, @NonNull TextView saveAboutButton,
      @NonNull TextView shopLabel, @NonNull TextView shopText, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull TextView userPlace) {
    this.rootView = rootView;
    this.aboutBtnsGroup = aboutBtnsGroup;
    this.aboutLabel = aboutLabel;
    this.aboutText = aboutText;
    this.cabinetScrollView = cabinetScrollView;
    this.cancelAboutButton = cancelAboutButton;
    this.cityLabel = cityLabel;
    this.cityText = cityText;
    this.cityViewsGroup = cityViewsGroup;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.fioLabel = fioLabel;
    this.fioText = fioText;
    this.imageBackgroundView = imageBackgroundView;
    this.menuIcon = menuIcon;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.progress = progress;
    this.roleLabel = roleLabel;
    this.roleText = roleText;
    this.saveAboutButton = saveAboutButton;
    this.shopLabel = shopLabel;
    this.shopText = shopText;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userPlace = userPlace;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, typed more narrowly than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are ignored, because no parent supplies
    // layout parameters until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true the inflater would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_cabinet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCabinetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below with id still holding that lookup's value, so the
    // order of these blocks decides which id is reported when several are absent.
    missingId: {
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
      EditText aboutText = rootView.findViewById(id);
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

      // The dividers are typed as plain View, so any widget class in the layout satisfies these
      // lookups; only their presence is checked.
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
      // Declared as a plain View, so bind checks only that the id exists, not which class it has.
      if (imageBackgroundView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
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

      // This is the last lookup, so a missing userPlace is reported only when every earlier id was
      // found.
      id = R.id.userPlace;
      TextView userPlace = rootView.findViewById(id);
      if (userPlace == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. The FrameLayout cast on the
      // root is the last check and throws ClassCastException for a root of any other type.
      return new FragmentCabinetBinding((FrameLayout) rootView, aboutBtnsGroup, aboutLabel,
          aboutText, cabinetScrollView, cancelAboutButton, cityLabel, cityText, cityViewsGroup,
          divider1, divider2, divider3, divider4, divider5, fioLabel, fioText, imageBackgroundView,
          menuIcon, phoneLabel, phoneText, progress, roleLabel, roleText, saveAboutButton, shopLabel,
          shopText, toolbar, userAvatar, userName, userPlace);
    }
    // getResourceName expands the int id into its package:type/entry name for the message, so a
    // missing userPlace, for example, is reported by its full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
