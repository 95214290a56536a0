/*
 * Wraps the incoming text message layout in typed references to a FlexboxLayout bubble, two
 * TextViews and an avatar ImageView under a RelativeLayout root. inflate builds the tree from
 * R.layout.item_incoming_text and calls bind. bind checks the four IDs in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.drarero.befree_social.R;

public final class ItemIncomingTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FlexboxLayout from the Google flexbox library, so the layout's view under R.id.bubble
   * must be that class for bind's cast to succeed.
   */
  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  private ItemIncomingTextBinding(@NonNull RelativeLayout rootView, @NonNull FlexboxLayout bubble,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the inflated root itself; attaching, if
    // requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.item_incoming_text, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomingTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first one not found.
    int id;
    // The block ends in either a return or a break, so the throw after it only runs when a lookup
    // returned null.
    missingId: {
      id = R.id.bubble;
      FlexboxLayout bubble = (FlexboxLayout) rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = (ImageView) rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four children were found, so a
      // wrong root class throws ClassCastException rather than the missing-view error.
      return new ItemIncomingTextBinding((RelativeLayout) rootView, bubble, messageText,
          messageTime, messageUserAvatar);
    }
    // For example, a missing messageTime makes id hold R.id.messageTime, and the message ends with
    // its package:id/messageTime name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
