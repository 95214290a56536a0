/*
 * Opens a link in whichever installed app handles it and shows a toast when none can; the String
 * overload only parses the text and passes it on to the Uri overload.
 */
package com.drarero.befree_social.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.drarero.befree_social.R;

public final class ActivityUtils {

    public static void openLink(final Activity activity, final String link) {
        openLink(activity, Uri.parse(link));
    }

    public static void openLink(final Activity activity, final Uri link) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, link);
            if (activity == null) return;
            final ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
            // Null means no installed app accepts ACTION_VIEW for this link, so a toast is shown
            // instead of starting an activity.
            if (componentName == null) {
                showMessage(activity, R.string.link_open_failed_error);
            } else {
                activity.startActivity(intent);
            }
        } catch (Throwable ignored) {
            // Any error raised while resolving or starting the activity ends in the same failure
            // toast.
            showMessage(activity, R.string.link_open_failed_error);
        }
    }

    public static void showMessage(final Activity activity, final int message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private ActivityUtils() {
    }
}
