package app.transcode;

import app.startup.ObjectPool;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import image.resource.ByteArrayResource;

import java.nio.ByteBuffer;

import load.LoadOptions;

import util.ByteBufferUtils;

/**
 * Returns the GIF's backing buffer as bytes and leaves the input resource unrecycled.
 */
public class GifDrawableTranscoder implements Transcoder {
   @Override
   public ObjectPool transcode(ObjectPool toTranscode, LoadOptions options) {
      GifDrawable gifData = (GifDrawable)toTranscode.get();
      ByteBuffer byteBuffer = gifData.getBuffer();
      return new ByteArrayResource(ByteBufferUtils.toBytes(byteBuffer));
   }
}
