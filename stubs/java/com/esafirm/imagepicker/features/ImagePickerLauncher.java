// Stand-in for the esafirm image picker's ImagePickerLauncher (com.esafirm.imagepicker.features).
package com.esafirm.imagepicker.features;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/**
 * Starts the picker registered by ImagePickerLauncherKt.registerImagePicker.
 */
public class ImagePickerLauncher {

    private final Fragment fragment;
    private final ActivityResultLauncher<Intent> launcher;

    ImagePickerLauncher(Fragment fragment, ActivityResultLauncher<Intent> launcher) {
        this.fragment = fragment;
        this.launcher = launcher;
    }

    public void launch(ImagePickerConfig config) {
        launcher.launch(ImagePickerLauncherKt.createImagePickerIntent(fragment.requireContext(), config));
    }
}
