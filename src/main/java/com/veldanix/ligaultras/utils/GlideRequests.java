/*
 * Hands out GlideRequest builders in place of plain RequestBuilders, so every as, load and
 * download call made through this manager yields the chainable subclass above. as is the only
 * place in this class that constructs a GlideRequest. The other overrides call RequestManager and
 * cast the result, which works only while the superclass's builders come from as.
 * setRequestOptions wraps any plain RequestOptions in a GlideOptions before passing it to the
 * superclass.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * An extension of {@link com.bumptech.glide.RequestManager}. Methods in this class call the same
 * method on super except with {@link com.bumptech.glide.RequestBuilder} replaced by
 * {@link com.veldanix.ligaultras.utils.GlideRequest} and return
 * {@link com.veldanix.ligaultras.utils.GlideRequest} rather than {@link com.bumptech.glide.RequestBuilder}.
 */
@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Constructs the builder directly from this manager and its inherited glide and context
     * instead of calling super. The casts in asBitmap, asGif, asDrawable, load and download hold
     * only while the superclass obtains its builders through this method.
     */
    @Override
    public <ResourceType> com.veldanix.ligaultras.utils.GlideRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new com.veldanix.ligaultras.utils.GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Synchronized on this manager, so changing the defaults cannot interleave with other
     * synchronized calls on the same instance. This method merges into the current defaults, while
     * setDefaultRequestOptions below replaces them.
     */
    @Override
    public synchronized com.veldanix.ligaultras.utils.GlideRequests applyDefaultRequestOptions(
            RequestOptions requestOptions) {
        return (com.veldanix.ligaultras.utils.GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public synchronized com.veldanix.ligaultras.utils.GlideRequests setDefaultRequestOptions(
            RequestOptions requestOptions) {
        return (com.veldanix.ligaultras.utils.GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * The cast holds because the superclass returns this manager, which is always a GlideRequests.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequests addDefaultRequestListener(
            RequestListener<Object> requestListener) {
        return (com.veldanix.ligaultras.utils.GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Bitmap> asBitmap() {
        return (com.veldanix.ligaultras.utils.GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<GifDrawable> asGif() {
        return (com.veldanix.ligaultras.utils.GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> asDrawable() {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(Bitmap bitmap) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(Drawable drawable) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(String string) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(Uri uri) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(File file) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(
            Integer resourceId) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(URL url) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(url);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(byte[] bytes) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(bytes);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<Drawable> load(Object o) {
        return (com.veldanix.ligaultras.utils.GlideRequest<Drawable>) super.load(o);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<File> downloadOnly() {
        return (com.veldanix.ligaultras.utils.GlideRequest<File>) super.downloadOnly();
    }

    /**
     * Equivalent to downloadOnly with the model already supplied, so the returned builder resolves
     * to a File.
     */
    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<File> download(Object model) {
        return (com.veldanix.ligaultras.utils.GlideRequest<File>) super.download(model);
    }

    @Override
    public com.veldanix.ligaultras.utils.GlideRequest<File> asFile() {
        return (com.veldanix.ligaultras.utils.GlideRequest<File>) super.asFile();
    }

    /**
     * A GlideOptions is stored as given. Any other RequestOptions is copied onto a new
     * GlideOptions through apply, so the stored defaults are always that subclass, and later
     * changes to the caller's object do not reach this manager.
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof com.veldanix.ligaultras.utils.GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new com.veldanix.ligaultras.utils.GlideOptions().apply(toSet));
        }
    }
}
