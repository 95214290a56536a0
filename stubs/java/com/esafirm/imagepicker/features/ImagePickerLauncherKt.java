// Stand-in for the esafirm image picker's ImagePickerLauncherKt (com.esafirm.imagepicker.features):
// the static functions that Java callers use.
package com.esafirm.imagepicker.features;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePickerLauncherKt {

    private ImagePickerLauncherKt() {
    }

    /**
     * The intent to start for a result; ImagePicker.getImages reads the chosen images from it.
     */
    public static Intent createImagePickerIntent(Context context, ImagePickerConfig config) {
        return ImagePickerActivity.newPickIntent(context, config.getLimit());
    }

    /**
     * Registers the picker with the fragment's activity results; must run before the fragment
     * starts. The callback gets the chosen images, empty when the pick was cancelled.
     */
    public static ImagePickerLauncher registerImagePicker(Fragment fragment, Function1<List<Image>, Unit> callback) {
        return new ImagePickerLauncher(fragment, fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> callback.invoke(ImagePicker.INSTANCE.getImages(result.getData()))));
    }
}
