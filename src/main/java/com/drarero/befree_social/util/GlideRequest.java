/*
 * Gives Glide's request builder a self-typed API: every option, model and listener method is
 * overridden only to narrow its return type to GlideRequest, so a chain such as load, then
 * centerCrop, then placeholder keeps this type without casts. Each override calls the base method
 * and casts its result. The cast holds because the base hands back either this builder or a clone
 * of it, and a clone keeps the runtime class. No state is added here: all settings live in the
 * inherited builder and build up on it until the request starts.
 */
package com.drarero.befree_social.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Extension of {@link RequestBuilder} with support for integration library specific methods which
 * will be included in the v4 module for
 * <a href="https://bumptech.github.io/glide/doc/generatedapi.html">Generating a Glide API</a>
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
@SuppressWarnings("deprecation")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copies another builder's settings into a new one that delivers a different resource type;
     * getDownloadOnlyRequest uses it to turn this request into a File request.
     */
    GlideRequest(
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh builder bound to a Glide instance, its request manager and a context, with no
     * model set yet.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The base builder asks for this when only a download is wanted. It copies this request's
     * settings into a File-typed one, then applies the inherited download-only options: source
     * data cached on disk, low priority, memory cache skipped.
     */
    @Override
    @CheckResult
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier(float)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The multiplier must be within 0 to 1; for example, 0.5 on a 400 by 300 target loads a
        // 200 by 150 image.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // When true, source loads run on an unbounded thread pool instead of the default bounded
        // one.
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * @see BaseRequestOptions#useAnimationPool(boolean)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        // When true, the load runs on Glide's separate animation executor.
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, a resource missing from both memory and disk cache makes the load fail rather
        // than fetch from its source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which forms of the data, original or decoded, are written to and read from the
        // disk cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * @see BaseRequestOptions#priority(Priority)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        // Ranks this load against other loads waiting to start.
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * @see BaseRequestOptions#placeholder(Drawable)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown while loading; setting a drawable clears any placeholder resource id set before,
        // and the int form does the reverse.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * @see BaseRequestOptions#placeholder(int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Resource-id form; it replaces an earlier placeholder drawable.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * @see BaseRequestOptions#fallback(Drawable)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown in place of a load when the model is null.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * @see BaseRequestOptions#fallback(int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // Resource-id form of the fallback, replacing any fallback drawable set before.
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * @see BaseRequestOptions#error(Drawable)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * @see BaseRequestOptions#error(int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Resource-id form of the error image, replacing an earlier error drawable.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * @see BaseRequestOptions#theme(Resources.Theme)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Theme used when placeholder, error and fallback resource ids are turned into drawables.
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * @see BaseRequestOptions#skipMemoryCache(boolean)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // True bypasses the memory cache for both reading and storing this resource.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Loads at exactly this width and height instead of the size the target reports.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * @see BaseRequestOptions#override(int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        // Uses one value for both sides, so override(300) equals override(300, 300).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * @see BaseRequestOptions#signature(Key)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // Mixed into the cache key, so a new signature for the same model misses entries cached
        // under the old one.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }


    /**
     * @see BaseRequestOptions#set(Option, Object)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed value that decoders and encoders read by its Option key; a second set for
        // the same key replaces the first.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * @see BaseRequestOptions#decode(Class)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Class the data is decoded into before it is transcoded to this request's type.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Compression format used when bitmaps are written to the disk cache.
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * @see BaseRequestOptions#encodeQuality(int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        // Quality from 0 to 100 for that compression; lossless formats such as PNG ignore it.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * @see BaseRequestOptions#frame(long)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // Time in microseconds of the video frame to decode, so 1000000 picks the frame at one
        // second.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * @see BaseRequestOptions#format(DecodeFormat)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        // Preferred bitmap config; for example, PREFER_RGB_565 uses 2 bytes per pixel against 4
        // for ARGB_8888, halving memory for opaque images.
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * @see BaseRequestOptions#disallowHardwareConfig()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, which is needed when their pixels must be
        // read or drawn in software.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see BaseRequestOptions#downsample(DownsampleStrategy)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Sets how an oversized source is scaled down while decoding, before any transformation.
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * @see BaseRequestOptions#timeout(int)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // Timeout in milliseconds for network loads made by Glide's built-in HTTP loader.
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * @see BaseRequestOptions#optionalCenterCrop()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional variants such as this one skip resource types with no matching transformation;
        // the required variant makes such loads fail.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see BaseRequestOptions#centerCrop()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // Scales the image to fill the target and crops whatever overflows, keeping the center.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see BaseRequestOptions#optionalFitCenter()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        // Like fitCenter, but left out for resource types it cannot transform.
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see BaseRequestOptions#fitCenter()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales the image to fit wholly inside the target, keeping the aspect ratio; a small
        // image may be enlarged.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * @see BaseRequestOptions#optionalCenterInside()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        // Like centerInside, but skipped for resource types it cannot transform.
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see BaseRequestOptions#centerInside()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        // Like fitCenter, except a source smaller than the target keeps its size: a 100 by 100
        // image in a 300 by 300 target stays 100 by 100.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * @see BaseRequestOptions#optionalCircleCrop()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        // Like circleCrop, but skipped for resource types it cannot transform.
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see BaseRequestOptions#circleCrop()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        // Center-crops the image to a square and masks it to a circle, leaving the corners
        // transparent.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * @see BaseRequestOptions#transform(Transformation)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces earlier transformations with this bitmap one, which Glide also applies to
        // bitmap-backed drawables and GIF frames.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * @see BaseRequestOptions#transform(Transformation[])
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are combined into one and applied in the order given.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * @see BaseRequestOptions#transforms(Transformation[])
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Same effect as the varargs transform.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(Transformation)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        // Optional form of transform: resource types it cannot handle pass through unchanged
        // instead of failing.
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(Class, Transformation)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers a transformation for one resource class; because it is optional, loads of
        // other types do not fail.
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * @see BaseRequestOptions#transform(Class, Transformation)
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Required form for one resource class: a decoded resource whose type has no
        // transformation makes the load fail.
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * @see BaseRequestOptions#dontTransform()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes every transformation set so far and stops Glide from adding one based on an
        // ImageView's scale type.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see BaseRequestOptions#dontAnimate()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        // Sets the option that keeps animated GIFs from playing; it does not change the
        // transition.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see BaseRequestOptions#lock()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> lock() {
        // After locking, further option calls throw IllegalStateException unless autoClone is on.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * @see BaseRequestOptions#autoClone()
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> autoClone() {
        // Locks this builder and makes each later option call work on a clone, leaving this one as
        // it was; the cast still holds because a clone keeps the class.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * Merges in only the settings explicitly set on the given options, overriding this builder's
     * values for those settings.
     */
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Chooses how the finished resource replaces what the target shows, for example a cross-fade.
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * {@inheritDoc}
     *
     * @param requestListener
     */
    @Nullable
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces all listeners added so far with this one; null removes them all.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * {@inheritDoc}
     *
     * @param requestListener
     */
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already set and keeps them.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * {@inheritDoc}
     *
     * @param errorBuilder
     */
    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // A whole fallback request, started only when this one fails.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @SuppressWarnings("CheckResult")
    @Nullable
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Object model) {
        // Builds that fallback request from this request's options, with a different model.
        return (GlideRequest<TranscodeType>) super.error(model);
    }

    /**
     * {@inheritDoc}
     *
     * @param thumbnailRequest
     */
    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Loaded alongside the main request and shown until the main one finishes; a thumbnail
        // that completes later is ignored.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * {@inheritDoc}
     *
     * @param requests
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @SafeVarargs
    @Nullable
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requests) {
        // Final because Java allows @SafeVarargs only on methods that cannot be overridden; the
        // builders are chained as nested thumbnails.
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    /**
     * {@inheritDoc}
     *
     * @param requests
     */
    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requests) {
        // List form of the nested thumbnail chain.
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    /**
     * {@inheritDoc}
     *
     * @param sizeMultiplier
     */
    @Nullable
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at a fraction of the target size as the thumbnail; for example,
        // 0.25 on an 800 by 600 target gives 200 by 150. The value must be within 0 to 1.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Glide picks how to fetch the model from its runtime class.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * {@inheritDoc}
     *
     * @param bitmap
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Uses the bitmap as given and turns disk caching off for this load.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * {@inheritDoc}
     *
     * @param drawable
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        // Same for a drawable: it is used as given, with disk caching off.
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * {@inheritDoc}
     *
     * @param string
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // The string may be a URL, a file path or a Uri string.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * {@inheritDoc}
     *
     * @param uri
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        // Loads from a content, file, resource or network Uri.
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * {@inheritDoc}
     *
     * @param file
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * {@inheritDoc}
     *
     * @param resourceId
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // Glide adds a signature derived from the app's version to resource loads, so a new build
        // does not reuse cached output.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * {@inheritDoc}
     *
     * @param url
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Nullable
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated form; the URL is loaded like any other network model.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * {@inheritDoc}
     *
     * @param model
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @Override
    @Nullable
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // Unless these were set earlier, Glide turns off the disk cache and skips the memory cache
        // for raw bytes.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Copies the builder along with its own options, so later changes to the copy leave this one
     * untouched.
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @NonNull
    @Override
    /**
     * @see RequestBuilder#clone()
     */
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
