/*
 * Binds the create-post screen's views into fields of a CreatePostFragment and routes clicks on
 * eight of them to its single onViewClicked method. The constructor looks up each view in source
 * by id. Views that also get a click listener are kept in private fields so that unbind can detach
 * those listeners later. The constructor runs once per binding, and unbind may run only once after
 * it. A second unbind throws because target is already null.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.drarero.befree_social.R;

public class CreatePostFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. Null means the bindings were already
   * cleared, which unbind checks before doing anything else.
   */
  private CreatePostFragment target;

  /**
   * Each of the eight view fields keeps one clickable view so unbind can remove its listener.
   * Three of them (back, categories add, file background) have no matching field in the fragment,
   * so these fields are the only references kept to them.
   */
  private View view7f0900c8;

  private View view7f09013e;

  private View view7f09005f;

  private View view7f090060;

  private View view7f090082;

  private View view7f090067;

  private View view7f09008d;

  private View view7f090137;

  public CreatePostFragment_ViewBinding(final CreatePostFragment target, View source) {
    this.target = target;

    // Reused as scratch for every view that needs both a field and a listener, or only a listener.
    View view;
    target.postModeTitle = Utils.findRequiredViewAsType(source, R.id.postModeTitle, "field 'postModeTitle'", TextView.class);
    target.categoriesChipGroup = Utils.findRequiredViewAsType(source, R.id.categoriesChipGroup, "field 'categoriesChipGroup'", ChipGroup.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // View is also needed for the listener and the cleanup field. If the view is absent, the
    // description string names both the field and the method in the failure.
    view = Utils.findRequiredView(source, R.id.createPostButton, "field 'createPostButton' and method 'onViewClicked'");
    target.createPostButton = Utils.castView(view, R.id.createPostButton, "field 'createPostButton'", TextView.class);
    view7f0900c8 = view;
    // The debouncing listener suppresses repeated clicks in quick succession and passes the
    // clicked view through. All eight views share onViewClicked, so the fragment must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.postTextInput = Utils.findRequiredViewAsType(source, R.id.postTextInput, "field 'postTextInput'", EditText.class);
    target.fileLayoutGroup = Utils.findRequiredViewAsType(source, R.id.fileLayoutGroup, "field 'fileLayoutGroup'", Group.class);
    target.fileIconImage = Utils.findRequiredViewAsType(source, R.id.fileIconImage, "field 'fileIconImage'", ImageView.class);
    target.fileNameText = Utils.findRequiredViewAsType(source, R.id.fileNameText, "field 'fileNameText'", TextView.class);
    target.fileSizeText = Utils.findRequiredViewAsType(source, R.id.fileSizeText, "field 'fileSizeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fileRemoveButton, "field 'fileRemoveButton' and method 'onViewClicked'");
    target.fileRemoveButton = Utils.castView(view, R.id.fileRemoveButton, "field 'fileRemoveButton'", ImageView.class);
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.postPhotos = Utils.findRequiredViewAsType(source, R.id.postPhotos, "field 'postPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.attachFileButton, "field 'attachFileButton' and method 'onViewClicked'");
    target.attachFileButton = Utils.castView(view, R.id.attachFileButton, "field 'attachFileButton'", ImageView.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachPhotoButton, "field 'attachPhotoButton' and method 'onViewClicked'");
    target.attachPhotoButton = Utils.castView(view, R.id.attachPhotoButton, "field 'attachPhotoButton'", ImageView.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // The layout id btnPinRecord differs from the field name pinBtnView. The description strings
    // use the field name.
    view = Utils.findRequiredView(source, R.id.btnPinRecord, "field 'pinBtnView' and method 'onViewClicked'");
    target.pinBtnView = Utils.castView(view, R.id.btnPinRecord, "field 'pinBtnView'", ImageView.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.categoriesAddButton, "method 'onViewClicked'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fileBackgroundView, "method 'onViewClicked'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatePostFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even while the remaining fields are being
    // nulled.
    this.target = null;

    // Dropping the fragment's view references lets the views be collected after the fragment's
    // view is gone while the fragment itself lives on.
    target.postModeTitle = null;
    target.categoriesChipGroup = null;
    target.createPostButton = null;
    target.postTextInput = null;
    target.fileLayoutGroup = null;
    target.fileIconImage = null;
    target.fileNameText = null;
    target.fileSizeText = null;
    target.fileRemoveButton = null;
    target.postPhotos = null;
    target.attachFileButton = null;
    target.attachPhotoButton = null;
    target.progress = null;
    target.pinBtnView = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // fragment.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
