/*
 * Keeps one shared registry instance and two insertion-ordered sets of message ids, handled and
 * pending, created once when the class loads.
 */
package app.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MessageRegistry {
   public static final MessageRegistry instance;
   private static final Set handledIds;
   private static final Set pendingIds;

   private MessageRegistry() {
   }

   public final Set getHandledIds() {
      // The getters return the shared sets themselves, so changes made by any caller are seen by
      // all others.
      return handledIds;
   }

   public final Set getPendingIds() {
      return pendingIds;
   }

   static {
      MessageRegistry registry = new MessageRegistry();
      instance = registry;
      handledIds = (Set)(new LinkedHashSet());
      pendingIds = (Set)(new LinkedHashSet());
   }
}
