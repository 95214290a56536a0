/*
 * Wraps the item_group layout, keeping the avatar ImageView and three TextViews found by id
 * together with the root ConstraintLayout. Both inflate overloads end in bind, which checks the
 * four ids in a fixed order and throws NullPointerException for the first one that is absent.
 * Callers never receive a partly filled binding.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView textGroupName;

  @NonNull
  public final TextView textRole;

  /**
   * Private; the only caller is bind, after every view has been found.
   */
  private ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull TextView notification, @NonNull TextView textGroupName, @NonNull TextView textRole) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.notification = notification;
    this.textGroupName = textGroupName;
    this.textRole = textRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so layout_ attributes
    // on the root that need a parent's LayoutParams are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if notification is absent, imageAvatar is found, the next check breaks, and id
    // stays R.id.notification for the message.
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = rootView.findViewById(id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.textGroupName;
      TextView textGroupName = rootView.findViewById(id);
      if (textGroupName == null) {
        break missingId;
      }

      id = R.id.textRole;
      TextView textRole = rootView.findViewById(id);
      if (textRole == null) {
        break missingId;
      }

      // The cast requires the root of item_group to be a ConstraintLayout; any other root class
      // gives ClassCastException here, after all four lookups have passed.
      return new ItemGroupBinding((ConstraintLayout) rootView, imageAvatar, notification,
          textGroupName, textRole);
    }
    // Yields a name of the form package:type/entry, for example
    // com.drarero.befree_social:id/textRole, and this name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
