/*
 * Connects an EducationStagesFragment to views inside a source view. The constructor looks up the
 * recycler and title by id, stores them in the fragment's fields, and wires the menu icon click to
 * onViewClicked. unbind reverses all three and may run only once.
 */
package com.drarero.befree_social.view.fragments.education.stages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class EducationStagesFragment_ViewBinding implements Unbinder {
  private EducationStagesFragment target;

  private View view7f0901db;

  public EducationStagesFragment_ViewBinding(final EducationStagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and
    // names the field in the message.
    target.stagesEducationRecycler = Utils.findRequiredViewAsType(source, R.id.stagesEducationRecycler, "field 'stagesEducationRecycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.menuIcon, "method 'onViewClicked'");
    view7f0901db = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EducationStagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.stagesEducationRecycler = null;
    target.title = null;

    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
  }
}
