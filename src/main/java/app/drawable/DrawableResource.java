/*
 * Holds a non-null drawable as a Glide resource. get hands out a fresh copy from the drawable's
 * constant state, so callers don't share one instance's mutable state such as bounds or alpha.
 * initialize prepares bitmap data ahead of drawing.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource<Drawable>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        // Null is rejected here, so later methods use drawable without checking.
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    @NonNull
    public final Drawable get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state the drawable cannot be cloned, so the shared instance itself is
        // returned.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    // Warms up the underlying bitmap before the first draw.
    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmapDrawable.getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            // For a GIF only the first frame is prepared.
            gifDrawable.getFirstFrame().prepareToDraw();
        }
    }
}
