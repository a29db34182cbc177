/*
 * Wraps a Drawable source in a pooled resource through DrawableResourceImpl.create. decode and
 * handles only forward to decodeDrawable and handlesDrawable, and those can be overridden. Width,
 * height and options are ignored, and every source is accepted.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import decoder.DecodeOptions;
import decoder.SourceDecoder;

import app.startup.ObjectPool;

public class DrawableDecoder implements SourceDecoder<Drawable, Drawable> {

    @Override
    @Nullable
    public ObjectPool<Drawable> decode(
            @NonNull Drawable source, int width, int height, DecodeOptions options) {
        return decodeDrawable(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Drawable source, DecodeOptions options) {
        return handlesDrawable(source, options);
    }

    @Nullable
    public ObjectPool<Drawable> decodeDrawable(
            @NonNull Drawable source, int width, int height, @NonNull DecodeOptions options) {
        return DrawableResourceImpl.create(source);
    }

    public boolean handlesDrawable(@NonNull Drawable source, @NonNull DecodeOptions options) {
        // No check is made on the source or the options, so this decoder takes every drawable it
        // is offered.
        return true;
    }
}
