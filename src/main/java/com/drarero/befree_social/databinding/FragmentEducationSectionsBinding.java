/*
 * Holds direct references to the seven required child views of the fragment_education_sections
 * layout so callers use fields instead of repeated lookups. Both inflate overloads create the
 * layout and pass its root to bind, which finds each child by id and builds the holder only when
 * all are present. Otherwise it throws, naming the first missing id. bind can also be called on a
 * root inflated elsewhere, provided that root is a FrameLayout.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

public final class FragmentEducationSectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchView educationSearch;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RecyclerView searchEducationRecycler;

  @NonNull
  public final View searchSemitransparentLayer;

  @NonNull
  public final RecyclerView sectionsEducationRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentEducationSectionsBinding(@NonNull FrameLayout rootView,
      @NonNull SearchView educationSearch, @NonNull ImageView menuIcon,
      @NonNull RecyclerView searchEducationRecycler, @NonNull View searchSemitransparentLayer,
      @NonNull RecyclerView sectionsEducationRecycler, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.educationSearch = educationSearch;
    this.menuIcon = menuIcon;
    this.searchEducationRecycler = searchEducationRecycler;
    this.searchSemitransparentLayer = searchSemitransparentLayer;
    this.sectionsEducationRecycler = sectionsEducationRecycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEducationSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEducationSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching, and the root is then added at most once below. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_education_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEducationSectionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: the first null breaks out with id
    // still set to that view's id and skips the remaining lookups, so a call reports only one
    // missing view.
    missingId: {
      id = R.id.educationSearch;
      SearchView educationSearch = rootView.findViewById(id);
      if (educationSearch == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.searchEducationRecycler;
      RecyclerView searchEducationRecycler = rootView.findViewById(id);
      if (searchEducationRecycler == null) {
        break missingId;
      }

      id = R.id.searchSemitransparentLayer;
      View searchSemitransparentLayer = rootView.findViewById(id);
      if (searchSemitransparentLayer == null) {
        break missingId;
      }

      id = R.id.sectionsEducationRecycler;
      RecyclerView sectionsEducationRecycler = rootView.findViewById(id);
      if (sectionsEducationRecycler == null) {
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentEducationSectionsBinding((FrameLayout) rootView, educationSearch,
          menuIcon, searchEducationRecycler, searchSemitransparentLayer, sectionsEducationRecycler,
          title, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
