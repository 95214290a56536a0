/*
 * Fragment-side forms of the link and toast helpers, plus a screen-width query; each first fetches
 * the host activity. A detached fragment has no activity, so each call then does nothing or, for
 * the width, returns 0.
 */
package com.drarero.befree_social.util;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentUtils {

    public static void openLink(final Fragment fragment, final String link) {
        openLink(fragment, Uri.parse(link));
    }

    public static void openLink(final Fragment fragment, final Uri link) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        ActivityUtils.openLink(activity, link);
    }

    public static void showMessage(final Fragment fragment, final int message) {
        final Activity activity = fragment.getActivity();
        if (activity == null) return;
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidthInPx(final Fragment fragment) {
        final Activity activity = fragment.getActivity();
        // Here 0 means there is no host activity, not a zero-width screen; callers must not divide
        // by it.
        if (activity == null) return 0;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // Filled from the activity's default display, so the width follows the current orientation
        // and is larger in landscape.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private FragmentUtils() {
    }
}
