/*
 * Wraps Glide's RequestBuilder so that every option, listener, thumbnail, error and load call
 * returns a GlideRequest of the same transcode type, which keeps a chain of calls typed as this
 * class to the end. Apart from getDownloadOnlyRequest, each override calls the same method on
 * RequestBuilder and casts the result back. New instances come from two constructors.
 * GlideRequests.as uses the Glide-based one, and getDownloadOnlyRequest uses the copying one to
 * turn this request into one for a File. The class declares no fields, so all request state lives
 * in the superclass.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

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
 * A sub class of {@link RequestBuilder} whose builder methods return {@link GlideRequest}
 * so that calls can be chained without losing the type.
 *
 * @param <TranscodeType> See {@link RequestBuilder}.
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the settings of another builder while giving the copy a new transcode type;
     * getDownloadOnlyRequest uses it to derive a File request from this one without touching this
     * builder.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }
    /**
     * Builds a fresh request bound to a Glide instance and a request manager; GlideRequests.as
     * calls it with its own inherited glide and context, so every builder made there is a
     * GlideRequest.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Keeps the model and options set so far but switches the result type to File, then applies
     * the inherited DOWNLOAD_ONLY_OPTIONS last, so those settings take precedence over any
     * conflicting ones copied from this request.
     */
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Every override from here on delegates to RequestBuilder and narrows the return type. The
     * unchecked cast holds as long as the superclass hands back this builder or a clone of it,
     * because cloning keeps the runtime class GlideRequest; any other builder type would fail the
     * cast with a ClassCastException at the call.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> sizeMultiplier(
            float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
            boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> useAnimationPool(
            boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> onlyRetrieveFromCache(
            boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> diskCacheStrategy(
            DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> priority(
            Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The placeholder, fallback and error pairs below each accept either a ready Drawable or an
     * int resource id, and both forms forward unchanged.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> placeholder(
            Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> placeholder(
            int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> fallback(
            Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> fallback(
            int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> error(
            Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> error(
            int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> theme(
            Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> skipMemoryCache(
            boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * The one-argument form uses the same size for width and height, so override(200) matches
     * override(200, 200).
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * The type parameter Y ties the value to its Option, so passing a value of the wrong type is a
     * compile error rather than a runtime one.
     */
    @Override
    public <Y> com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> set(
            Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> decode(
            Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> encodeFormat(
            android.graphics.Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> encodeQuality(int value) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> frame(long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> format(
            DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> downsample(
            DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> timeout(int value) {
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * The optional* variants forward to the superclass's optional transforms, which skip resource
     * types with no matching transformation instead of failing as the plain forms can.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> transform(
            Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> transform(
            Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    @Deprecated
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> optionalTransform(
            Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Class-keyed form: the transformation is registered for resources of type clazz only.
     */
    @Override
    public <Y> com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> optionalTransform(
            Class<Y> clazz, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    @Override
    public <Y> com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> transform(
            Class<Y> clazz, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * After lock, the superclass rejects further option changes on this builder, so this call
     * belongs at the end of a chain.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * With auto-clone on, later option calls may return a copy rather than this builder, so
     * callers must keep using each returned object instead of the original receiver.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * Merges the given options into this builder's own; the returned builder carries the result.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> apply(
            BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * listener replaces any listeners set before, while addListener below appends to the current
     * ones.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * error(builder) supplies a whole request to run when this one fails; the error(Object)
     * overload below takes just a model in place of a builder.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> error(
            RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> error(Object o) {
        return (GlideRequest<TranscodeType>) super.error(o);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> thumbnail(
            RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    @SafeVarargs
    @Override
    public final com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> thumbnail(
            RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> thumbnail(
            List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @Deprecated
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The typed load overloads below exist so that a call such as load(uri) binds at compile time
     * to the superclass's matching overload instead of load(Object), while still returning a
     * GlideRequest.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(Object o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(String s) {
        return (GlideRequest<TranscodeType>) super.load(s);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(Integer integer) {
        return (GlideRequest<TranscodeType>) super.load(integer);
    }

    @Override
    @Deprecated
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> load(byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * The copy can be changed independently of this builder, and because it keeps the runtime
     * class GlideRequest, the cast to the narrower type holds.
     */
    @SuppressWarnings("CheckResult")
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
