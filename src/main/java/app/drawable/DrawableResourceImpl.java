/*
 * The only concrete drawable resource here, built only through create, which maps null to null.
 * Its size is estimated at four bytes per intrinsic pixel, and recycling releases nothing.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.startup.ObjectPool;

final class DrawableResourceImpl extends DrawableResource<Drawable> {
    private DrawableResourceImpl(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    static ObjectPool<Drawable> create(@Nullable Drawable drawable) {
        return drawable != null ? new DrawableResourceImpl(drawable) : null;
    }

    @Override
    public Class getItemClass() {
        return drawable.getClass();
    }

    @Override
    public int getSize() {
        // Intrinsic sizes can be -1: a 10x20 drawable gives 800, but 100x-1 gives -400, which max
        // clamps to 1.
        return Math.max(1, drawable.getIntrinsicWidth() 
            * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
