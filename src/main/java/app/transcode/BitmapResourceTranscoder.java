package app.transcode;

import android.content.res.Resources;

import app.startup.ObjectPool;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import load.LoadOptions;

import util.MaskingTransformation;

/**
 * Wraps a bitmap resource as a drawable resource using the given resources.
 */
public class BitmapResourceTranscoder implements Transcoder {
   private final Resources resources;

   public BitmapResourceTranscoder(Resources resources) {
      this.resources = (Resources)MaskingTransformation.requireNonNull(resources);
   }

   /**
    * Options are ignored, and the input resource is handed on rather than copied.
    */
   @Override
   public ObjectPool transcode(ObjectPool toTranscode, LoadOptions options) {
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
   }
}
