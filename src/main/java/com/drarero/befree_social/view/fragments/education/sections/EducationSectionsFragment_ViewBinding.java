/*
 * Connects EducationSectionsFragment to its inflated layout. Five views are looked up by id and
 * stored on the fragment, and the menu icon gets a click listener that calls onViewClicked. unbind
 * nulls those fields and removes the listener; a second unbind throws.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class EducationSectionsFragment_ViewBinding implements Unbinder {
  private EducationSectionsFragment target;

  /**
   * Held only so unbind can remove the listener set on the menu icon.
   */
  private View view7f0901db;

  public EducationSectionsFragment_ViewBinding(final EducationSectionsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces when the fragment binds its view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.educationSearch = Utils.findRequiredViewAsType(source, R.id.educationSearch, "field 'educationSearch'", SearchView.class);
    target.sectionsEducationRecycler = Utils.findRequiredViewAsType(source, R.id.sectionsEducationRecycler, "field 'sectionsEducationRecycler'", RecyclerView.class);
    target.searchEducationRecycler = Utils.findRequiredViewAsType(source, R.id.searchEducationRecycler, "field 'searchEducationRecycler'", RecyclerView.class);
    // The layer is used as a plain View, so no type check is requested.
    target.searchSemitransparentLayer = Utils.findRequiredView(source, R.id.searchSemitransparentLayer, "field 'searchSemitransparentLayer'");
    view = Utils.findRequiredView(source, R.id.menuIcon, "method 'onViewClicked'");
    view7f0901db = view;
    // Clicks pass through a debouncing listener, which ignores rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EducationSectionsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released view hierarchy be freed while the fragment object
    // itself lives on.
    target.title = null;
    target.educationSearch = null;
    target.sectionsEducationRecycler = null;
    target.searchEducationRecycler = null;
    target.searchSemitransparentLayer = null;

    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
  }
}
