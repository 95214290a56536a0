/*
 * Binds the views of the activity_chat layout, including the chat library's MessageInput and
 * MessagesList, to typed fields. inflate creates the layout and hands its root to bind. bind finds
 * seven child views by id in order and throws with the first id it could not find. The root
 * ConstraintLayout is held twice, privately for getRoot and in the public rootView field, and both
 * refer to the same object.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * The object returned by getRoot; it is the same instance as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList list;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Filled from a cast of the root, not from an id lookup, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private; only bind calls it, after every child lookup has succeeded.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageBack, @NonNull MessageInput input, @NonNull MessagesList list,
      @NonNull ProgressBar progressLoading, @NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.root = root;
    this.imageAvatar = imageAvatar;
    this.imageBack = imageBack;
    this.input = input;
    this.list = list;
    this.progressLoading = progressLoading;
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout params here; attaching happens in the
    // addView step.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; only the earliest missing view is named even if others are absent
    // too.
    missingId: {
      id = R.id.imageAvatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.input;
      MessageInput input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.list;
      MessagesList list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      // Unlike its neighbours, this step has no findViewById and no null check; a root that is not
      // a ConstraintLayout fails here with ClassCastException, before title and toolbar are looked
      // up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // The first and seventh arguments are the same root view, so root and rootView end up
      // identical.
      return new ActivityChatBinding((ConstraintLayout) rootView, imageAvatar, imageBack, input,
          list, progressLoading, rootView_, title, toolbar);
    }
    // The id still holds the value set just before the failed lookup, so the name reported matches
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
