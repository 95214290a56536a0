// Stand-in for the esafirm image picker's ImagePicker object (com.esafirm.imagepicker.features).
package com.esafirm.imagepicker.features;

import android.content.Intent;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for camera picks and for reading the images out of a picker result.
 */
public final class ImagePicker {

    public static final ImagePicker INSTANCE = new ImagePicker();

    private ImagePicker() {
    }

    public CameraOnlyConfig cameraOnly() {
        return new CameraOnlyConfig();
    }

    /**
     * The images of a picker result; empty when there is none.
     */
    public List<Image> getImages(Intent data) {
        List<Image> images = data == null ? null : data.getParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES);
        return images == null ? new ArrayList<>() : images;
    }
}
