/*
 * Wraps a bitmap resource in a lazily created drawable resource bound to the given Resources.
 * Resources is null-checked once, at construction, and the options argument is not consulted.
 */
package app.transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.Preconditions;

public class BitmapResourceTranscoder implements Transcoder {
   private final Resources resources;

   public BitmapResourceTranscoder(Resources resources) {
      this.resources = Preconditions.checkNotNull(resources);
   }

   @Override
   public Resource transcode(Resource toTranscode, Options options) {
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
   }
}
