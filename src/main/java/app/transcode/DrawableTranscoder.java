/*
 * Routes a drawable resource to one of two delegate transcoders according to its runtime type. A
 * bitmap-backed drawable is unwrapped and re-wrapped as a pooled bitmap resource before it goes to
 * the first delegate. A GIF drawable goes to the second delegate with its resource unchanged.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

public final class DrawableTranscoder implements Transcoder {
   private final BitmapPool bitmapPool;
   private final Transcoder bitmapTranscoder;
   private final Transcoder drawableTranscoder;

   public DrawableTranscoder(BitmapPool bitmapPool, Transcoder bitmapTranscoder, Transcoder drawableTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.drawableTranscoder = drawableTranscoder;
   }

   private static Resource asResource(Resource resource) {
      return resource;
   }

   @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        // Any drawable that is neither a BitmapDrawable nor a GifDrawable makes this method return
        // null, so callers must handle a null result.
        if (drawable instanceof BitmapDrawable) {
            Transcoder transcoder = this.bitmapTranscoder;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            BitmapPool pool = this.bitmapPool;
            // Re-wrapping with the pool gives the delegate a resource holding a Bitmap rather than
            // a Drawable. The original drawable resource is not recycled here.
            Resource bitmapResource = BitmapResource.obtain(bitmap, pool);
            return transcoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            Transcoder gifTranscoder = this.drawableTranscoder;
            return gifTranscoder.transcode(asResource(resource), options);
        } else {
            return null; // Other drawable types are not transcoded.
        }
    }

}
