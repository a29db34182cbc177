/*
 * Identity transcoder, shared as one static instance, that returns the given resource unchanged.
 * The registry hands it out whenever no conversion is needed.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public class PassThroughTranscoder implements Transcoder {
   private static final PassThroughTranscoder instance = new PassThroughTranscoder();

   public static Transcoder getInstance() {
      return instance;
   }

   @Override
   public Resource transcode(Resource toTranscode, Options options) {
      return toTranscode;
   }
}
