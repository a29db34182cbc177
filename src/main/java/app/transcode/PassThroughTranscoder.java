package app.transcode;

import app.startup.ObjectPool;

import load.LoadOptions;

/**
 * Shared singleton used when no conversion is needed.
 */
public class PassThroughTranscoder implements Transcoder {
   private static final PassThroughTranscoder instance = new PassThroughTranscoder();

   public static Transcoder getInstance() {
      return instance;
   }

   /**
    * Returns the same resource object.
    */
   @Override
   public ObjectPool transcode(ObjectPool toTranscode, LoadOptions options) {
      return toTranscode;
   }
}
