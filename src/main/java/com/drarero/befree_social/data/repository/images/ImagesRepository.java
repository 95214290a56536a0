/*
 * Contract for uploading a local image file and getting back the server's preview description,
 * with optional extra multipart parts supplied alongside it.
 */
package com.drarero.befree_social.data.repository.images;

import com.drarero.befree_social.entities.pojo.PreviewImage;

import io.reactivex.Maybe;

import java.util.function.Supplier;

import java.util.List;

import okhttp3.MultipartBody;

public interface ImagesRepository  {
  Maybe<PreviewImage> uploadImage(String path, int maxWidth);

  Maybe<PreviewImage> uploadImage(String path, int maxWidth, Supplier<List<MultipartBody.Part>> part);
}
