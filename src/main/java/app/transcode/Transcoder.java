package app.transcode;

import app.startup.ObjectPool;

import load.LoadOptions;

/**
 * Converts one resource into a resource of another type.
 */
public interface Transcoder {
   /**
    * Options may be ignored by implementations.
    */
   ObjectPool transcode(ObjectPool toTranscode, LoadOptions options);
}
