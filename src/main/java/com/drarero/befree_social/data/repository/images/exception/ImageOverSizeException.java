/*
 * Guards against oversized image files with a checked exception that callers must handle.
 */
package com.drarero.befree_social.data.repository.images.exception;

import java.io.File;

public class ImageOverSizeException extends Exception {

    /**
     * 22 * 1024 * 1024 = 23,068,672 bytes; because the test is strictly greater, a file of exactly
     * this length passes.
     */
    private static final int MAX_IMAGE_SIZE_BYTES = 22 * 1024 * 1024;

    public static void checkSizeOrThrow(
            File image
    ) throws ImageOverSizeException {
        if (image.length() > MAX_IMAGE_SIZE_BYTES) {
            throw new ImageOverSizeException();
        }
    }
}
