/*
 * Binds a layout whose ConstraintLayout root holds a single required TextView, textSpecialMessage.
 * bind returns the holder when that view is found and otherwise throws, naming the ID.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemSpecialMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSpecialMessage;

  private ItemSpecialMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSpecialMessage) {
    this.rootView = rootView;
    this.textSpecialMessage = textSpecialMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. The addView below attaches instead and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_special_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialMessageBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup is made, so a break here always leaves id at R.id.textSpecialMessage.
    missingId: {
      id = R.id.textSpecialMessage;
      TextView textSpecialMessage = rootView.findViewById(id);
      if (textSpecialMessage == null) {
        break missingId;
      }

      return new ItemSpecialMessageBinding((ConstraintLayout) rootView, textSpecialMessage);
    }
    // getResourceName gives the ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
