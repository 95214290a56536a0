/*
 * Binds the files fragment to its inflated layout. It looks up the recycler and title by id,
 * stores them on the fragment, and wires the menu icon's click to the fragment's onViewClicked.
 * unbind undoes all of this and may run only once.
 */
package com.drarero.befree_social.view.fragments.education.files;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class EducationFilesFragment_ViewBinding implements Unbinder {
  private EducationFilesFragment target;

  /**
   * Kept only so unbind can remove the click listener it attached to the menu icon.
   */
  private View view7f0901db;

  public EducationFilesFragment_ViewBinding(final EducationFilesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a
    // layout mismatch fails at bind time rather than later.
    target.stagesFilesRecycler = Utils.findRequiredViewAsType(source, R.id.stagesFilesRecycler, "field 'stagesFilesRecycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menuIcon, "method 'onViewClicked'");
    view7f0901db = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EducationFilesFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stagesFilesRecycler = null;
    target.title = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
  }
}
