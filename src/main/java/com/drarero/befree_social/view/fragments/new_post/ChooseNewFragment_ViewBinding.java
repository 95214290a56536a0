/*
 * Connects ChooseNewFragment to its inflated layout. It finds chooseRootView and the three
 * buttons, sends clicks on each button to onViewClicked, and keeps the button views so unbind can
 * remove their listeners. Each required lookup throws if its id is missing from the layout.
 */
package com.drarero.befree_social.view.fragments.new_post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarero.befree_social.R;

import eightbitlab.com.blurview.BlurView;

public class ChooseNewFragment_ViewBinding implements Unbinder {
  private ChooseNewFragment target;

  /**
   * Kept only so unbind can detach the createPostButton listener; the next two fields do the same
   * for the photo report and back buttons.
   */
  private View view7f0900c8;

  private View view7f0900c4;

  private View view7f090067;

  @UiThread
  public ChooseNewFragment_ViewBinding(final ChooseNewFragment target, View source) {
    this.target = target;

    View view;
    target.chooseRootView = Utils.findRequiredViewAsType(source, R.id.chooseRootView, "field 'chooseRootView'", BlurView.class);
    view = Utils.findRequiredView(source, R.id.createPostButton, "method 'onViewClicked'");
    view7f0900c8 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread processes its posted
    // re-enable, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createPhotoreportButton, "method 'onViewClicked'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseNewFragment target = this.target;
    // A second unbind throws, because the first call nulls target before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseRootView = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which
    // reference the fragment.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
