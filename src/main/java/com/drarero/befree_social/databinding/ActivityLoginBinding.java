/*
 * Gives typed access to the views of the activity_login layout, whose top view must be a
 * ConstraintLayout. Inflate builds the tree and hands its top view to bind. bind fetches six
 * children by id in a fixed order and calls the private constructor only if all of them are
 * present; otherwise it throws a NullPointerException naming the first absent id. Fields are final
 * and non-null for the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with id loadingStub must be a FrameLayout or a subclass, else the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout loadingStub;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final EditText loginEditText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ScrollView scrollView;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingStub, @NonNull TextView loginButton,
      @NonNull EditText loginEditText, @NonNull ImageView logoImage,
      @NonNull EditText passwordEditText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.loadingStub = loadingStub;
    this.loginButton = loginButton;
    this.loginEditText = loginEditText;
    this.logoImage = logoImage;
    this.passwordEditText = passwordEditText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind. addView below attaches it, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Example: if loginEditText and passwordEditText are both absent, the break occurs at
    // loginEditText and only that id is named.
    missingId: {
      id = R.id.loadingStub;
      FrameLayout loadingStub = rootView.findViewById(id);
      if (loadingStub == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      EditText loginEditText = rootView.findViewById(id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loadingStub, loginButton,
          loginEditText, logoImage, passwordEditText, scrollView);
    }
    // getResourceName renders the failing id as package:id/entry text so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
