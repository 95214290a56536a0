/*
 * Binds the activity_shops_picker layout to typed fields for its RecyclerView, toolbar, title,
 * text views and menu icon. inflate builds the view tree and passes its root to bind. bind
 * resolves each id under that root in declaration order and either returns a filled instance or
 * throws for the first id it cannot find. The root must be a FrameLayout; it is cast when the
 * instance is built rather than looked up.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class ActivityShopsPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomCategoriesButton;

  @NonNull
  public final RecyclerView chooserRecycler;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView readyText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityShopsPickerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomCategoriesButton, @NonNull RecyclerView chooserRecycler,
      @NonNull ImageView menuIcon, @NonNull TextView readyText, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.bottomCategoriesButton = bottomCategoriesButton;
    this.chooserRecycler = chooserRecycler;
    this.menuIcon = menuIcon;
    this.readyText = readyText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the inflated layout root, not parent, as the
    // view given to bind; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_shops_picker, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopsPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view, so only the first absent id in this
    // order is reported, even if several are missing.
    missingId: {
      id = R.id.bottomCategoriesButton;
      TextView bottomCategoriesButton = rootView.findViewById(id);
      if (bottomCategoriesButton == null) {
        break missingId;
      }

      id = R.id.chooserRecycler;
      RecyclerView chooserRecycler = rootView.findViewById(id);
      if (chooserRecycler == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.readyText;
      TextView readyText = rootView.findViewById(id);
      if (readyText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Here toolbar is a ConstraintLayout, while ActivityShopDetailsBinding reads the same
      // R.id.toolbar as a FrameLayout. This works because each lookup is scoped to its own root
      // and typed by the variable it is assigned to.
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a missing view is reported
      // before a wrong root type would raise ClassCastException.
      return new ActivityShopsPickerBinding((FrameLayout) rootView, bottomCategoriesButton,
          chooserRecycler, menuIcon, readyText, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
