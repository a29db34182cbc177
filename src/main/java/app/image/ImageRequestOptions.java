package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.startup.DiskCacheStrategy;
import glideload.BitmapConfig;
import glideload.Key;
import glideload.Option;
import glideload.Transformation;

/**
 * Centralized request options for image loading.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Every override here only calls super and narrows the return type. This keeps chained calls
     * typed as ImageRequestOptions without casts at each call site. Each cast holds only while the
     * parent returns an instance of this class. A method added to RequestOptions but not
     * overridden here returns the parent type and breaks such chains.
     */
    @Override
    public ImageRequestOptions l(int resId) {
        return (ImageRequestOptions) super.l(resId);
    }

    @Override
    public ImageRequestOptions m(Drawable drawable) {
        return (ImageRequestOptions) super.m(drawable);
    }

    @Override
    public ImageRequestOptions k(int resId) {
        return (ImageRequestOptions) super.k(resId);
    }

    @Override
    public ImageRequestOptions a0() {
        return (ImageRequestOptions) super.a0();
    }

    @Override
    public ImageRequestOptions W() {
        return (ImageRequestOptions) super.W();
    }

    @Override
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    public ImageRequestOptions Z() {
        return (ImageRequestOptions) super.Z();
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    /**
     * Width and height are passed on unchanged, with no checks here.
     */
    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions e0(int sizePx) {
        return (ImageRequestOptions) super.e0(sizePx);
    }

    @Override
    public ImageRequestOptions f0(Drawable drawable) {
        return (ImageRequestOptions) super.f0(drawable);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageRequestOptions m0(Key key) {
        return (ImageRequestOptions) super.m0(key);
    }

    @Override
    public ImageRequestOptions o0(boolean skip) {
        return (ImageRequestOptions) super.o0(skip);
    }

    @Override
    public ImageRequestOptions f(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override
    public ImageRequestOptions t0(boolean only) {
        return (ImageRequestOptions) super.t0(only);
    }

    @Override
    public ImageRequestOptions X(boolean pool) {
        return (ImageRequestOptions) super.X(pool);
    }

    /**
     * The multiplier is passed on unchanged. Any range check happens in the parent.
     */
    @Override
    public ImageRequestOptions sizeMultiplier(float multiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestOptions Y() {
        return (ImageRequestOptions) super.Y();
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsample) {
        return (ImageRequestOptions) super.downsample(downsample);
    }

    @Override
    public ImageRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    public ImageRequestOptions o(BitmapConfig format) {
        return (ImageRequestOptions) super.o(format);
    }

    @Override
    public ImageRequestOptions r0(Transformation transformation) {
        return (ImageRequestOptions) super.r0(transformation);
    }

    @Override
    public ImageRequestOptions l0(Option option, Object value) {
        return (ImageRequestOptions) super.l0(option, value);
    }

    /**
     * The argument may be any BaseRequestOptions. Its values are merged into this instance, and
     * the result is still typed as ImageRequestOptions. ImageRequestManager relies on this to
     * convert plain options.
     */
    @Override
    public ImageRequestOptions apply(BaseRequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public ImageRequestOptions decode(Class resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * Narrowed so a copy can start a new chain of this type. The cast fails if the parent's clone
     * does not keep the runtime class.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
}
