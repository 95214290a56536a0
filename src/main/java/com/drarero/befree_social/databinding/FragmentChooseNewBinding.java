/*
 * Holds typed, final references to the views of the fragment_choose_new layout, whose root is a
 * BlurView, so a caller reaches each child without its own lookups. Both inflate overloads build
 * the view tree from the layout resource and pass it to bind, which can also be called directly on
 * a tree inflated elsewhere. bind looks up ten children by ID in a fixed order and uses the root
 * itself as chooseRootView. It calls the private constructor only when every lookup succeeds, and
 * otherwise throws with the absent ID's name. The references are captured once, so views swapped
 * into the tree later are not reflected here.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentChooseNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to chooseRootView, so both fields
   * name one object.
   */
  @NonNull
  private final BlurView rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Not found by ID: it is the root view itself, so it is present whenever bind returns.
   */
  @NonNull
  public final BlurView chooseRootView;

  @NonNull
  public final TextView createPhotoreportButton;

  @NonNull
  public final TextView createPhotoreportLabel;

  @NonNull
  public final View createPhotoreportLine;

  @NonNull
  public final ImageView createPhotoreportLogo;

  @NonNull
  public final TextView createPostButton;

  @NonNull
  public final TextView createPostLabel;

  @NonNull
  public final View createPostLine;

  @NonNull
  public final ImageView createPostLogo;

  @NonNull
  public final ImageView imageView;

  private FragmentChooseNewBinding(@NonNull BlurView rootView, @NonNull ImageView backButton,
      @NonNull BlurView chooseRootView, @NonNull TextView createPhotoreportButton,
      @NonNull TextView createPhotoreportLabel, @NonNull View createPhotoreportLine,
      @NonNull ImageView createPhotoreportLogo, @NonNull TextView createPostButton,
      @NonNull TextView createPostLabel, @NonNull View createPostLine,
      @NonNull ImageView createPostLogo, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chooseRootView = chooseRootView;
    this.createPhotoreportButton = createPhotoreportButton;
    this.createPhotoreportLabel = createPhotoreportLabel;
    this.createPhotoreportLine = createPhotoreportLine;
    this.createPhotoreportLogo = createPhotoreportLogo;
    this.createPostButton = createPostButton;
    this.createPostLabel = createPostLabel;
    this.createPostLine = createPostLine;
    this.createPostLogo = createPostLogo;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the layout's own root rather than the
    // parent, and bind can cast that root; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_choose_new, parent, false);
    // With attachToParent true the parent must be non-null or addView throws; adding happens after
    // inflation, so the params are already set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first absent view,
    // e.g. createPostLine when all earlier views exist.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // If the root is not a BlurView this cast throws ClassCastException before any of the later
      // lookups run.
      BlurView chooseRootView = (BlurView) rootView;

      id = R.id.createPhotoreportButton;
      TextView createPhotoreportButton = rootView.findViewById(id);
      if (createPhotoreportButton == null) {
        break missingId;
      }

      id = R.id.createPhotoreportLabel;
      TextView createPhotoreportLabel = rootView.findViewById(id);
      if (createPhotoreportLabel == null) {
        break missingId;
      }

      id = R.id.createPhotoreportLine;
      View createPhotoreportLine = rootView.findViewById(id);
      if (createPhotoreportLine == null) {
        break missingId;
      }

      id = R.id.createPhotoreportLogo;
      ImageView createPhotoreportLogo = rootView.findViewById(id);
      if (createPhotoreportLogo == null) {
        break missingId;
      }

      id = R.id.createPostButton;
      TextView createPostButton = rootView.findViewById(id);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.id.createPostLabel;
      TextView createPostLabel = rootView.findViewById(id);
      if (createPostLabel == null) {
        break missingId;
      }

      id = R.id.createPostLine;
      View createPostLine = rootView.findViewById(id);
      if (createPostLine == null) {
        break missingId;
      }

      id = R.id.createPostLogo;
      ImageView createPostLogo = rootView.findViewById(id);
      if (createPostLogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new FragmentChooseNewBinding((BlurView) rootView, backButton, chooseRootView,
          createPhotoreportButton, createPhotoreportLabel, createPhotoreportLine,
          createPhotoreportLogo, createPostButton, createPostLabel, createPostLine, createPostLogo,
          imageView);
    }
    // getResourceName turns the integer ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
