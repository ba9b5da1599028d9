/*
 * Extends RequestOptions only to narrow the return type of apply, so calls chained after apply
 * stay typed as GlideOptions.
 */
package com.veldanix.ligaultras.utils;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Automatically generated from {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * @see RequestOptions
 */
@SuppressWarnings("unused")
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public com.veldanix.ligaultras.utils.GlideOptions apply(BaseRequestOptions<?> options) {
        // The cast relies on super.apply returning this same object.
        return (com.veldanix.ligaultras.utils.GlideOptions) super.apply(options);
    }
}
