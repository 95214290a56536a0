/*
 * Binds the fragment_chats layout, whose ConstraintLayout root holds a ViewPager, a Material
 * TabLayout, a toolbar with a title and two ImageViews. inflate passes the inflated root to bind.
 * bind finds each id under the root in a fixed order and returns a filled instance, or throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager chatsPager;

  @NonNull
  public final ImageView menuIcon;

  /**
   * The field is named newChatButton, while its layout id is new_chat_button, so lookups by id
   * must use the underscore form.
   */
  @NonNull
  public final ImageView newChatButton;

  @NonNull
  public final TabLayout tabbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentChatsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager chatsPager,
      @NonNull ImageView menuIcon, @NonNull ImageView newChatButton, @NonNull TabLayout tabbar,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.chatsPager = chatsPager;
    this.menuIcon = menuIcon;
    this.newChatButton = newChatButton;
    this.tabbar = tabbar;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the view returned to bind; attaching, if requested, happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks here with id left at that lookup, so the throw below names exactly
    // the view that was missing.
    missingId: {
      id = R.id.chatsPager;
      ViewPager chatsPager = rootView.findViewById(id);
      if (chatsPager == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.new_chat_button;
      ImageView newChatButton = rootView.findViewById(id);
      if (newChatButton == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // Typed as TabLayout, so a view with this id but a different class fails with
      // ClassCastException at this assignment rather than at the null check.
      TabLayout tabbar = rootView.findViewById(id);
      if (tabbar == null) {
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

      // The root itself is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new FragmentChatsBinding((ConstraintLayout) rootView, chatsPager, menuIcon,
          newChatButton, tabbar, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
