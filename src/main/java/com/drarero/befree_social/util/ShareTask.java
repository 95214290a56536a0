/*
 * Downloads an image by URL off the main thread through Glide, then offers the cached file to
 * other apps through the system share chooser. onPostExecute runs the share on the main thread; a
 * failed download ends quietly with nothing shared.
 */
package com.drarero.befree_social.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ShareTask extends AsyncTask<String, Void, File> {

    private final Context context;
    private final String url;

    public ShareTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected File doInBackground(String... params) {
        try {
            // get() blocks until the original-size file is in Glide's cache, which is why this
            // runs in the background.
            return GlideApp.with(context).downloadOnly().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final File result) {
        if (result == null) return;
        // The authority must match a FileProvider the app declares, and the file must lie under
        // its configured paths; otherwise getUriForFile throws.
        share(FileProvider.getUriForFile(context, "com.drarero.befree_social", result));
    }

    private void share(final Uri result) {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, result);
        context.startActivity(Intent.createChooser(share, "Поделиться фотографией"));
    }
}
