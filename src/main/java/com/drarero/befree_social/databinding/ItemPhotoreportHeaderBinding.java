/*
 * Binds item_photoreport_header, whose FrameLayout root holds a single TextView found by id. The
 * inflate overloads defer to bind, which throws naming that id if the view is absent.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ItemPhotoreportHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView shopWindowText;

  private ItemPhotoreportHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView shopWindowText) {
    this.rootView = rootView;
    this.shopWindowText = shopWindowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoreportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoreportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The flag adds it afterwards and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_photoreport_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoreportHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure reports shopWindowText.
      id = R.id.shopWindowText;
      TextView shopWindowText = (TextView) rootView.findViewById(id);
      if (shopWindowText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemPhotoreportHeaderBinding((FrameLayout) rootView, shopWindowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
