/*
 * Starts the image cropper through a launcher the caller registered, using fixed options:
 * guidelines shown, free aspect ratio, thin guideline lines, and results bounded to 200 to 4000
 * pixels per side. The cropped result arrives in the callback the caller registered with that
 * launcher.
 */
package com.drarero.befree_social.util;

import androidx.activity.result.ActivityResultLauncher;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

public class ImagesUtils {

    public static void launchImageCropper(final ActivityResultLauncher<CropImageContractOptions> imageCropActivityResultLauncher) {
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        cropImageOptions.fixAspectRatio = false;
        cropImageOptions.borderCornerThickness = 0;
        cropImageOptions.guidelinesThickness = 1;
        cropImageOptions.borderCornerThickness = 4f;

        cropImageOptions.maxCropResultHeight = 4000;
        cropImageOptions.maxCropResultWidth = 4000;
        cropImageOptions.minCropResultHeight = 200;
        cropImageOptions.minCropResultWidth = 200;
        // The first argument is the image to crop; passing null lets the cropper ask the user for
        // one.
        CropImageContractOptions cropImageContractOptions = new CropImageContractOptions(null, cropImageOptions);
        imageCropActivityResultLauncher.launch(cropImageContractOptions);
    }

    private ImagesUtils() {
    }
}
