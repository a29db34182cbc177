/*
 * A subclass of Glide's RequestBuilder whose option methods call the inherited version and cast
 * the result back, so a chain of calls keeps returning ImageRequestBuilder. ImageRequestManager.as
 * creates these builders, and the manager's load and as* methods return them. Several methods are
 * wrappers with different names that forward to a differently named base option; their own
 * comments say which one.
 */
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Request builder that returns its own type from the option methods.
 */
public class ImageRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so only code in this package, such as ImageRequestManager.as, can build
     * one; transcodeClass is the resource type the finished request delivers.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder dontAnimate() {
        // Turns off the transition animation when the loaded image is shown.
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder optionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder lock() {
        // After lock, changing these options throws unless work goes through a clone.
        return (ImageRequestBuilder) super.lock();
    }

    @Override
    public ImageRequestBuilder optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    /**
     * Forwards to downsample, which sets how the source image is scaled down while it is decoded.
     */
    public ImageRequestBuilder setTransformation(DownsampleStrategy downsample) {
        return (ImageRequestBuilder) super.downsample(downsample);
    }

    /**
     * Forwards to encodeFormat, the compression format used when a bitmap is written to the disk
     * cache.
     */
    public ImageRequestBuilder format(Bitmap.CompressFormat format) {
        return (ImageRequestBuilder) super.encodeFormat(format);
    }

    /**
     * The value goes to encodeQuality as a compression quality, the 0 to 100 scale that
     * Bitmap.compress uses.
     */
    public ImageRequestBuilder quality(int resourceId) {
        return (ImageRequestBuilder) super.encodeQuality(resourceId);
    }

    /**
     * Forwards to the base format(DecodeFormat), which chooses the bitmap configuration for
     * decoding; the name format here already belongs to the compress-format wrapper.
     */
    public ImageRequestBuilder bitmapConfig(DecodeFormat format) {
        return (ImageRequestBuilder) super.format(format);
    }

    @Override
    public ImageRequestBuilder override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder placeholder(int sizePx) {
        // The int goes to placeholder(int), which takes a drawable resource id shown while the
        // load is running.
        return (ImageRequestBuilder) super.placeholder(sizePx);
    }

    @Override
    public ImageRequestBuilder sizeMultiplier(float sizeMultiplier) {
        // Scales the target size before loading; Glide accepts values from 0 to 1, so 0.5 on a
        // 400x400 target loads at 200x200.
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder signature(Key key) {
        // The key becomes part of the cache key, so a different key skips earlier cached results
        // and loads the image again.
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    public ImageRequestBuilder priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder set(Option option, Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder decode(Class resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder skipMemoryCache(boolean skip) {
        // True skips the memory cache for this request only.
        return (ImageRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder useAnimationPool(boolean only) {
        return (ImageRequestBuilder) super.useAnimationPool(only);
    }

    @Override
    public ImageRequestBuilder onlyRetrieveFromCache(boolean pool) {
        // True makes the request fail instead of fetching when the image is not already cached.
        return (ImageRequestBuilder) super.onlyRetrieveFromCache(pool);
    }

    @Override
    public ImageRequestBuilder optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    /**
     * Calls fitCenter, which scales the image to fit inside the target bounds while keeping its
     * aspect ratio.
     */
    public ImageRequestBuilder disableTransition() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    @Override
    public ImageRequestBuilder error(int resourceId) {
        // Resource shown if the load fails.
        return (ImageRequestBuilder) super.error(resourceId);
    }

    @Override
    public ImageRequestBuilder error(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    public ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder apply(BaseRequestOptions options) {
        // Merges the given options into this builder; options set in the argument replace the same
        // options already here.
        return (ImageRequestBuilder) super.apply(options);
    }

    @Override
    public ImageRequestBuilder transform(Transformation transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder listener(RequestListener listener) {
        // listener replaces any listeners already set, while addListener adds one alongside them.
        return (ImageRequestBuilder) super.listener(listener);
    }

    @Override
    public ImageRequestBuilder addListener(RequestListener listener) {
        return (ImageRequestBuilder) super.addListener(listener);
    }

    @Override
    public ImageRequestBuilder load(Integer id) {
        // The Integer is taken as a resource id to load.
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

    @Override
    public ImageRequestBuilder clone() {
        // Gives an independent copy, so options changed on the copy do not affect this builder.
        return (ImageRequestBuilder) super.clone();
    }
}
