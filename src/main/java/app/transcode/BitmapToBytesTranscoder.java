package app.transcode;

import android.graphics.Bitmap;

import app.startup.ObjectPool;

import image.resource.ByteArrayResource;

import java.io.ByteArrayOutputStream;

import load.LoadOptions;

/**
 * Encodes a bitmap resource into a byte array resource and recycles the input.
 */
public class BitmapToBytesTranscoder implements Transcoder {
   private final Bitmap.CompressFormat compressFormat;
   private final int quality;

   public BitmapToBytesTranscoder() {
      // Defaults to JPEG at quality 100, which keeps no alpha channel.
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   @Override
   public ObjectPool transcode(ObjectPool resource, LoadOptions options) {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      Bitmap bitmap = (Bitmap)resource.get();
      // Compresses before recycling, because the bitmap comes from that resource.
      bitmap.compress(this.compressFormat, this.quality, os);
      resource.recycle();
      return new ByteArrayResource(os.toByteArray());
   }

   public BitmapToBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
      this.compressFormat = compressFormat;
      this.quality = quality;
   }
}
