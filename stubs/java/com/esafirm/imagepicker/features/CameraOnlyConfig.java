// Stand-in for the esafirm image picker's camera-only mode (com.esafirm.imagepicker.features):
// what ImagePicker.cameraOnly() returns.
package com.esafirm.imagepicker.features;

import android.content.Context;
import android.content.Intent;

/**
 * Takes one photo with the camera.
 */
public class CameraOnlyConfig {

    CameraOnlyConfig() {
    }

    /**
     * The intent to start for a result; ImagePicker.getImages reads the photo from it.
     */
    public Intent getIntent(Context context) {
        return ImagePickerActivity.newCameraIntent(context);
    }
}
