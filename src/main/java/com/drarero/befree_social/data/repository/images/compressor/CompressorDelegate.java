/*
 * Compresses an image file into a JPEG under a fresh random UUID name and returns the result as an
 * RxJava Flowable. The injected Context is handed to a new Compressor on every call.
 */
package com.drarero.befree_social.data.repository.images.compressor;

import android.content.Context;
import android.graphics.Bitmap;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;

public class CompressorDelegate {

    /**
     * The JPEG quality given to the compressor, on the 0 to 100 scale that Bitmap.compress uses.
     */
    private static final int QUALITY = 80;

    private final Context context;

    @Inject
    CompressorDelegate(Context context) {
        this.context = context;
    }

    public Flowable<File> compress(File file, int maxWidth) {
        // Each call builds its own Compressor and draws a new UUID, so two compressions of the
        // same file never write to the same output name.
        return new Compressor(context)
                .setMaxWidth(maxWidth)
                .setMaxHeight(1)
                .setQuality(QUALITY)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .compressToFileAsFlowable(file, UUID.randomUUID().toString());
    }
}
