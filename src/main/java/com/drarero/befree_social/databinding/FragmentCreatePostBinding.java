/*
 * Gives typed access to the views of the fragment_create_post layout, whose root is a FrameLayout.
 * The fields cover a toolbar, several buttons, a text input, a photo recycler, a ChipGroup and a
 * HorizontalScrollView, a set of file views, a ConstraintLayout Group and Barrier, and a progress
 * container. Both inflate overloads turn the layout resource into a tree and pass it to bind,
 * which runs 23 ID lookups in field order and calls the private constructor only when all succeed.
 * The first failed lookup stops the rest and is reported by resource name in a
 * NullPointerException, so dropping or renaming any of these IDs in the layout breaks binding at
 * run time.
 */
package com.drarero.befree_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.drarero.befree_social.R;

public final class FragmentCreatePostBinding implements ViewBinding {
  /**
   * The bound view itself; progress is another FrameLayout field, but it is looked up by ID while
   * this one is taken as given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView attachFileButton;

  @NonNull
  public final ImageView attachPhotoButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller; the same holds
   * for chipsBottomDivider and fileBackgroundView.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final ImageView btnPinRecord;

  @NonNull
  public final ImageView categoriesAddButton;

  /**
   * Its child chips are not bound as fields, so callers reach them through the group's children.
   */
  @NonNull
  public final ChipGroup categoriesChipGroup;

  @NonNull
  public final HorizontalScrollView categoriesChipScroll;

  @NonNull
  public final TextView chipScrollTitle;

  @NonNull
  public final View chipsBottomDivider;

  @NonNull
  public final TextView createPostButton;

  @NonNull
  public final View fileBackgroundView;

  @NonNull
  public final ImageView fileIconImage;

  /**
   * A ConstraintLayout Group, a helper view that applies its visibility and elevation to the views
   * it references by ID rather than drawing anything itself.
   */
  @NonNull
  public final Group fileLayoutGroup;

  @NonNull
  public final TextView fileNameText;

  /**
   * A ConstraintLayout Barrier, a non-drawing helper whose position follows the edge of the views
   * it references.
   */
  @NonNull
  public final Barrier filePhotosLayoutBarrier;

  @NonNull
  public final ImageView fileRemoveButton;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView postModeTitle;

  @NonNull
  public final RecyclerView postPhotos;

  @NonNull
  public final EditText postTextInput;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentCreatePostBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView attachFileButton, @NonNull ImageView attachPhotoButton,
      @NonNull ImageView backButton, @NonNull View bottomBar, @NonNull ImageView btnPinRecord,
      @NonNull ImageView categoriesAddButton, @NonNull ChipGroup categoriesChipGroup,
      @NonNull HorizontalScrollView categoriesChipScroll, @NonNull TextView chipScrollTitle,
      @NonNull View chipsBottomDivider, @NonNull TextView createPostButton,
      @NonNull View fileBackgroundView, @NonNull ImageView fileIconImage,
      @NonNull Group fileLayoutGroup, @NonNull TextView fileNameText,
      @NonNull Barrier filePhotosLayoutBarrier, @NonNull ImageView fileRemoveButton,
      @NonNull TextView fileSizeText, @NonNull TextView postModeTitle,
      @NonNull RecyclerView postPhotos, @NonNull EditText postTextInput,
      @NonNull FrameLayout progress, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.attachFileButton = attachFileButton;
    this.attachPhotoButton = attachPhotoButton;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.btnPinRecord = btnPinRecord;
    this.categoriesAddButton = categoriesAddButton;
    this.categoriesChipGroup = categoriesChipGroup;
    this.categoriesChipScroll = categoriesChipScroll;
    this.chipScrollTitle = chipScrollTitle;
    this.chipsBottomDivider = chipsBottomDivider;
    this.createPostButton = createPostButton;
    this.fileBackgroundView = fileBackgroundView;
    this.fileIconImage = fileIconImage;
    this.fileLayoutGroup = fileLayoutGroup;
    this.fileNameText = fileNameText;
    this.filePhotosLayoutBarrier = filePhotosLayoutBarrier;
    this.fileRemoveButton = fileRemoveButton;
    this.fileSizeText = fileSizeText;
    this.postModeTitle = postModeTitle;
    this.postPhotos = postPhotos;
    this.postTextInput = postTextInput;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // while still returning the layout's own root.
    View root = inflater.inflate(R.layout.fragment_create_post, parent, false);
    // attachToParent requires a non-null parent; otherwise addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePostBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID of the lookup that failed, which the error message
    // then names.
    int id;
    // Every lookup below either continues or breaks here, so the return is reached only when all
    // 23 views exist.
    missingId: {
      id = R.id.attachFileButton;
      ImageView attachFileButton = rootView.findViewById(id);
      if (attachFileButton == null) {
        break missingId;
      }

      id = R.id.attachPhotoButton;
      ImageView attachPhotoButton = rootView.findViewById(id);
      if (attachPhotoButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnPinRecord;
      ImageView btnPinRecord = rootView.findViewById(id);
      if (btnPinRecord == null) {
        break missingId;
      }

      id = R.id.categoriesAddButton;
      ImageView categoriesAddButton = rootView.findViewById(id);
      if (categoriesAddButton == null) {
        break missingId;
      }

      id = R.id.categoriesChipGroup;
      // findViewById with a typed target casts the result, so an ID that resolves to a view of
      // another class fails with ClassCastException instead of a break.
      ChipGroup categoriesChipGroup = rootView.findViewById(id);
      if (categoriesChipGroup == null) {
        break missingId;
      }

      id = R.id.categoriesChipScroll;
      HorizontalScrollView categoriesChipScroll = rootView.findViewById(id);
      if (categoriesChipScroll == null) {
        break missingId;
      }

      id = R.id.chipScrollTitle;
      TextView chipScrollTitle = rootView.findViewById(id);
      if (chipScrollTitle == null) {
        break missingId;
      }

      id = R.id.chipsBottomDivider;
      View chipsBottomDivider = rootView.findViewById(id);
      if (chipsBottomDivider == null) {
        break missingId;
      }

      id = R.id.createPostButton;
      TextView createPostButton = rootView.findViewById(id);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.id.fileBackgroundView;
      View fileBackgroundView = rootView.findViewById(id);
      if (fileBackgroundView == null) {
        break missingId;
      }

      id = R.id.fileIconImage;
      ImageView fileIconImage = rootView.findViewById(id);
      if (fileIconImage == null) {
        break missingId;
      }

      id = R.id.fileLayoutGroup;
      // Group is a View subclass, so the same findViewById search finds it as it finds ordinary
      // widgets.
      Group fileLayoutGroup = rootView.findViewById(id);
      if (fileLayoutGroup == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.filePhotosLayoutBarrier;
      // Barrier is found by a plain view lookup too; a layout without it fails binding even though
      // it draws nothing.
      Barrier filePhotosLayoutBarrier = rootView.findViewById(id);
      if (filePhotosLayoutBarrier == null) {
        break missingId;
      }

      id = R.id.fileRemoveButton;
      ImageView fileRemoveButton = rootView.findViewById(id);
      if (fileRemoveButton == null) {
        break missingId;
      }

      id = R.id.fileSizeText;
      TextView fileSizeText = rootView.findViewById(id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.postModeTitle;
      TextView postModeTitle = rootView.findViewById(id);
      if (postModeTitle == null) {
        break missingId;
      }

      id = R.id.postPhotos;
      RecyclerView postPhotos = rootView.findViewById(id);
      if (postPhotos == null) {
        break missingId;
      }

      id = R.id.postTextInput;
      EditText postTextInput = rootView.findViewById(id);
      if (postTextInput == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, e.g. three ImageViews in a row, so
      // reordering them compiles but binds views to the wrong fields; keep this order matched to
      // the constructor.
      return new FragmentCreatePostBinding((FrameLayout) rootView, attachFileButton,
          attachPhotoButton, backButton, bottomBar, btnPinRecord, categoriesAddButton,
          categoriesChipGroup, categoriesChipScroll, chipScrollTitle, chipsBottomDivider,
          createPostButton, fileBackgroundView, fileIconImage, fileLayoutGroup, fileNameText,
          filePhotosLayoutBarrier, fileRemoveButton, fileSizeText, postModeTitle, postPhotos,
          postTextInput, progress, toolbar);
    }
    // Resolves the failed integer ID to its resource name, e.g. one ending in id/fileSizeText, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
