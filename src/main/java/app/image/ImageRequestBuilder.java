package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import app.startup.DiskCacheStrategy;
import glideload.BitmapConfig;
import glideload.Key;
import glideload.Option;
import glideload.Transformation;

/**
 * Request builder that returns its own type from the option methods.
 */
public class ImageRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so only code in this package, namely ImageRequestManager.as, creates
     * builders. All arguments go to the parent unchanged.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Like ImageRequestOptions, each override only narrows the return type so chains stay typed as
     * this builder. Each cast holds only while the parent returns this builder or another instance
     * of this class.
     */
    @Override
    public ImageRequestBuilder g() {
        return (ImageRequestBuilder) super.g();
    }

    @Override
    public ImageRequestBuilder a0() {
        return (ImageRequestBuilder) super.a0();
    }

    @Override
    public ImageRequestBuilder W() {
        return (ImageRequestBuilder) super.W();
    }

    @Override
    public ImageRequestBuilder Z() {
        return (ImageRequestBuilder) super.Z();
    }

    @Override
    public ImageRequestBuilder c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public ImageRequestBuilder downsample(DownsampleStrategy downsample) {
        return (ImageRequestBuilder) super.downsample(downsample);
    }

    @Override
    public ImageRequestBuilder encodeFormat(Bitmap.CompressFormat format) {
        return (ImageRequestBuilder) super.encodeFormat(format);
    }

    @Override
    public ImageRequestBuilder k(int resourceId) {
        return (ImageRequestBuilder) super.k(resourceId);
    }

    @Override
    public ImageRequestBuilder o(BitmapConfig format) {
        return (ImageRequestBuilder) super.o(format);
    }

    @Override
    public ImageRequestBuilder override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder e0(int sizePx) {
        return (ImageRequestBuilder) super.e0(sizePx);
    }

    @Override
    public ImageRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder m0(Key key) {
        return (ImageRequestBuilder) super.m0(key);
    }

    @Override
    public ImageRequestBuilder priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder l0(Option option, Object value) {
        return (ImageRequestBuilder) super.l0(option, value);
    }

    @Override
    public ImageRequestBuilder decode(Class resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder f(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    @Override
    public ImageRequestBuilder o0(boolean skip) {
        return (ImageRequestBuilder) super.o0(skip);
    }

    @Override
    public ImageRequestBuilder t0(boolean only) {
        return (ImageRequestBuilder) super.t0(only);
    }

    @Override
    public ImageRequestBuilder X(boolean pool) {
        return (ImageRequestBuilder) super.X(pool);
    }

    @Override
    public ImageRequestBuilder Y() {
        return (ImageRequestBuilder) super.Y();
    }

    /**
     * This is a new public name, not an override, and it delegates to the inherited n(). The
     * parent's n() stays callable and still returns the parent type. Callers wanting this type
     * must use this name.
     */
    public ImageRequestBuilder disableTransition() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public ImageRequestBuilder l(int resourceId) {
        return (ImageRequestBuilder) super.l(resourceId);
    }

    @Override
    public ImageRequestBuilder m(Drawable drawable) {
        return (ImageRequestBuilder) super.m(drawable);
    }

    @Override
    public ImageRequestBuilder f0(Drawable drawable) {
        return (ImageRequestBuilder) super.f0(drawable);
    }

    @Override
    public ImageRequestBuilder apply(BaseRequestOptions options) {
        return (ImageRequestBuilder) super.apply(options);
    }

    @Override
    public ImageRequestBuilder r0(Transformation transformation) {
        return (ImageRequestBuilder) super.r0(transformation);
    }

    /**
     * Listener methods are narrowed as well, so a listener can be attached mid-chain without
     * losing this type.
     */
    @Override
    public ImageRequestBuilder H0(RequestListener listener) {
        return (ImageRequestBuilder) super.H0(listener);
    }

    @Override
    public ImageRequestBuilder u0(RequestListener listener) {
        return (ImageRequestBuilder) super.u0(listener);
    }

    /**
     * Every load overload is overridden separately. Java picks the overload at compile time, so
     * one left out would return the parent type to callers.
     */
    @Override
    public ImageRequestBuilder load(Integer id) {
        return (ImageRequestBuilder) super.load(id);
    }

    @Override
    public ImageRequestBuilder load(String url) {
        return (ImageRequestBuilder) super.load(url);
    }

    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    /**
     * Narrowed so a cloned request can be changed further as this type.
     */
    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }
}
