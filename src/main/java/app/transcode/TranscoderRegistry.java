/*
 * Keeps a list of transcoders, each keyed by a source class and a target class, and answers
 * lookups for a pair of classes. When the target type is already assignable from the source type,
 * lookups short-circuit to the pass-through transcoder. Otherwise entries are scanned in
 * registration order. All three public methods are synchronized on the registry instance, so a
 * registration cannot run during a scan.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranscoderRegistry {
   private final List transcoders = new ArrayList();

   /**
    * Returns the first matching entry, so an earlier registration wins over a later one for the
    * same pair. When nothing matches, it throws IllegalArgumentException rather than returning
    * null.
    */
   public synchronized Transcoder getTranscoder(Class resourceClass, Class transcodedClass) {
      if (transcodedClass.isAssignableFrom(resourceClass)) {
         return PassThroughTranscoder.getInstance();
      } else {
         Iterator iterator = this.transcoders.iterator();

         TranscoderEntry entry;
         do {
            if (!iterator.hasNext()) {
               throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodedClass);
            }

            entry = (TranscoderEntry)iterator.next();
         } while(!entry.matches(resourceClass, transcodedClass));

         return entry.transcoder;
      }
   }

   /**
    * The result holds the target class, not transcoder objects, with one copy per matching entry.
    * For example, two matching entries give a list with transcodedClass twice, no match gives an
    * empty list, and the pass-through case gives exactly one copy.
    */
   public synchronized List getTranscoders(Class resourceClass, Class transcodedClass) {
      List result = new ArrayList();
      if (transcodedClass.isAssignableFrom(resourceClass)) {
         result.add(transcodedClass);
         return result;
      } else {
         Iterator iterator = this.transcoders.iterator();

         while(iterator.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry)iterator.next();
            if (entry.matches(resourceClass, transcodedClass)) {
               result.add(transcodedClass);
            }
         }

         return result;
      }
   }

   public synchronized void register(Class resourceClass, Class transcodedClass, Transcoder transcoder) {
      this.transcoders.add(new TranscoderEntry(resourceClass, transcodedClass, transcoder));
   }

   private static final class TranscoderEntry {
      private final Class resourceClass;
      private final Class transcodedClass;
      final Transcoder transcoder;

      TranscoderEntry(Class resourceClass, Class transcodedClass, Transcoder transcoder) {
         this.resourceClass = resourceClass;
         this.transcodedClass = transcodedClass;
         this.transcoder = transcoder;
      }

      /**
       * Matches when the stored source type is a supertype of the requested source and the stored
       * target is a subtype of the requested target. For example, an entry from Object to String
       * matches a request from Integer to CharSequence.
       */
      public boolean matches(Class resourceClass, Class transcodedClass) {
         return this.resourceClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(this.transcodedClass);
      }
   }
}
