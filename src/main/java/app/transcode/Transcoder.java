/*
 * Narrows Glide's transcoder interface to a single raw-typed transcode method, which the
 * transcoders in this package implement.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface Transcoder extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder {
   Resource transcode(Resource toTranscode, Options options);
}
