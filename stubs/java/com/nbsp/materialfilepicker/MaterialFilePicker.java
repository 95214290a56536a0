// Stand-in for the Material file picker's MaterialFilePicker (com.nbsp.materialfilepicker): starts
// FilePickerActivity, which returns the chosen file's path under "result_file_path".
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Builder that starts the file picker for a result, from an activity or a fragment.
 */
public class MaterialFilePicker {

    private Activity activity;
    private Fragment fragment;
    private int requestCode;

    /**
     * Taken and not used: the system's document chooser opens where it sees fit.
     */
    public MaterialFilePicker withPath(String path) {
        return this;
    }

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * The result comes to onActivityResult of the fragment if one was given, else of the activity.
     */
    public void start() {
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), FilePickerActivity.class), requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
        } else {
            throw new IllegalStateException("withActivity or withSupportFragment must come before start");
        }
    }
}
