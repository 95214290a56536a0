/*
 * Binds CabinetFragment's layout views to its fields and wires its two about-text buttons;
 * ButterKnife.bind in onCreateView returns this object as the fragment's Unbinder. The constructor
 * looks up each id in the inflated view and assigns it. unbind reverses all of it, and may run
 * only once, which the fragment does in onDestroyView.
 */
package com.drarero.befree_social.view.fragments.cabinet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

public class CabinetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CabinetFragment target;

  /**
   * Both button views are kept so unbind can remove the listeners set on them.
   */
  private View cancelAboutButtonView;

  private View saveAboutButtonView;

  public CabinetFragment_ViewBinding(final CabinetFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPlace = Utils.findRequiredViewAsType(source, R.id.userPlace, "field 'userPlace'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.fioText = Utils.findRequiredViewAsType(source, R.id.fioText, "field 'fioText'", TextView.class);
    target.roleText = Utils.findRequiredViewAsType(source, R.id.roleText, "field 'roleText'", TextView.class);
    target.shopLabel = Utils.findRequiredViewAsType(source, R.id.shopLabel, "field 'shopLabel'", TextView.class);
    target.shopText = Utils.findRequiredViewAsType(source, R.id.shopText, "field 'shopText'", TextView.class);
    // divider3 is kept as a plain View, so no type check is made.
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.phoneLabel, "field 'phoneLabel'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.cityText, "field 'cityText'", TextView.class);
    target.cityViewsGroup = Utils.findRequiredViewAsType(source, R.id.cityViewsGroup, "field 'cityViewsGroup'", Group.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", EditText.class);
    target.aboutBtnsGroup = Utils.findRequiredViewAsType(source, R.id.aboutBtnsGroup, "field 'aboutBtnsGroup'", Group.class);
    target.cabinetScrollView = Utils.findRequiredViewAsType(source, R.id.cabinetScrollView, "field 'cabinetScrollView'", ScrollView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelAboutButton, "method 'onViewClicked'");
    cancelAboutButtonView = view;
    // The debouncing listener ignores repeat clicks until the main thread runs its reset, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAboutButton, "method 'onViewClicked'");
    saveAboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CabinetFragment target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be released; code that touches these fields after
    // onDestroyView gets null.
    target.menuIcon = null;
    target.userName = null;
    target.userPlace = null;
    target.userAvatar = null;
    target.fioText = null;
    target.roleText = null;
    target.shopLabel = null;
    target.shopText = null;
    target.divider3 = null;
    target.phoneLabel = null;
    target.phoneText = null;
    target.cityText = null;
    target.cityViewsGroup = null;
    target.aboutText = null;
    target.aboutBtnsGroup = null;
    target.cabinetScrollView = null;
    target.progress = null;

    // Listeners are removed so the button views no longer hold a reference back to the fragment.
    cancelAboutButtonView.setOnClickListener(null);
    cancelAboutButtonView = null;
    saveAboutButtonView.setOnClickListener(null);
    saveAboutButtonView = null;
  }
}
