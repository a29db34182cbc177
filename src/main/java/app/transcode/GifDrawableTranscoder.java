/*
 * Converts a GIF drawable resource into a byte-array resource by copying the bytes of the
 * drawable's underlying buffer. The incoming resource is not recycled, and the options are
 * ignored.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifDrawableTranscoder implements Transcoder {
   @Override
   public Resource transcode(Resource toTranscode, Options options) {
      GifDrawable gifData = (GifDrawable)toTranscode.get();
      ByteBuffer byteBuffer = gifData.getBuffer();
      return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
   }
}
