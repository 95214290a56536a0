/*
 * Uploads a local image by first compressing it, checking the result's size, then posting it as
 * multipart data together with the stored token. Compression, upload and response parsing are
 * chained in one Maybe, so nothing runs until a caller subscribes. The result carries the
 * compressed file as its local preview.
 */
package com.drarero.befree_social.data.repository.images;

import com.drarero.befree_social.data.repository.images.compressor.CompressorDelegate;
import com.drarero.befree_social.data.repository.images.exception.ImageOverSizeException;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.responses.PreviewImagesResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Supplier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ImagesRepositoryImpl implements ImagesRepository {
    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    private final CompressorDelegate compressor;

    @Inject
    ImagesRepositoryImpl(BsnApi bsnApi, PreferencesManager preferencesManager, CompressorDelegate compressor) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.compressor = compressor;
    }

    @Override
    public Maybe<PreviewImage> uploadImage(String path, int maxWidth) {
        // A null supplier makes createMultipartList send the image part alone.
        return uploadImage(path, maxWidth, null);
    }

    @Override
    public Maybe<PreviewImage> uploadImage(String path, int maxWidth, Supplier<List<MultipartBody.Part>> part) {
        final File file = new File(path);
        // A missing path ends the stream empty rather than with an error, so callers cannot tell
        // it apart from an empty server reply.
        if (!file.exists()) return Maybe.empty();
        // Compression is subscribed on the IO scheduler; only the first compressed file emitted is
        // used, and if none is emitted the Maybe completes empty without uploading.
        return compressor.compress(file, maxWidth).subscribeOn(Schedulers.io())
                .firstElement()
                .flatMap(compressed -> {
                    // This runs on the compressed file, so the size limit applies after
                    // compression; a throw here ends the Maybe with an error and skips the upload.
                    ImageOverSizeException.checkSizeOrThrow(compressed);
                    return bsnApi.uploadImageFilesList(createMultipartList(compressed, part), preferencesManager.getToken())
                            .flatMapMaybe(response -> {
                                final PreviewImagesResponse body = response.body();
                                // Only the first preview in the response is returned; a missing
                                // body or empty data list yields an empty Maybe.
                                if (body != null && !body.getData().isEmpty()) {
                                    final PreviewImage previewImage = body.getData().get(0);
                                    previewImage.setLocalPreview(compressed);
                                    return Maybe.just(previewImage);
                                } else {
                                    return Maybe.empty();
                                }
                            });
                });
    }

    /**
     * The supplier is invoked once per upload, only after compression succeeds, so the extra parts
     * can be built lazily.
     */
    private List<MultipartBody.Part> createMultipartList(File file, Supplier<List<MultipartBody.Part>> partSupplier) {
        final List<MultipartBody.Part> list = new ArrayList<>();
        RequestBody filePart = RequestBody.create(file, MediaType.parse("image/jpg"));

        // The image always goes first, under form field "file0", with the compressed file's name.
        MultipartBody.Part filesPartUpload = MultipartBody.Part.createFormData("file0", file.getName(), filePart);
        list.add(filesPartUpload);
        // Extra parts follow the image in the order the supplier returns them.
        if (partSupplier != null)
            list.addAll(partSupplier.get());
        return list;
    }
}
