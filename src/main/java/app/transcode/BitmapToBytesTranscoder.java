/*
 * Encodes a bitmap resource into a byte-array resource using a configurable compression format and
 * quality. The no-argument constructor defaults to JPEG at quality 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public class BitmapToBytesTranscoder implements Transcoder {
   private final Bitmap.CompressFormat compressFormat;
   private final int quality;

   public BitmapToBytesTranscoder() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   @Override
   public Resource transcode(Resource resource, Options options) {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      Bitmap bitmap = (Bitmap)resource.get();
      bitmap.compress(this.compressFormat, this.quality, os);
      // The source resource is recycled after compression, so callers must not use it once
      // transcode returns. The encoded bytes live only in the returned resource.
      resource.recycle();
      return new BytesResource(os.toByteArray());
   }

   public BitmapToBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
      this.compressFormat = compressFormat;
      this.quality = quality;
   }
}
