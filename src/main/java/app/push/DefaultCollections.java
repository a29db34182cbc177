/*
 * Shared empty List and Set instances from the Kotlin standard library, created once when the
 * class loads and returned by static getters so callers reuse the same objects.
 */
package app.push;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class DefaultCollections {
   private static final List emptyItems = CollectionsKt.emptyList();
   private static final List emptyEntries = CollectionsKt.emptyList();
   private static final Set emptySet = SetsKt.emptySet();

   public static final List getEmptyItems() {
      return emptyItems;
   }

   public static final List getEmptyEntries() {
      return emptyEntries;
   }

   public static final Set getEmptySet() {
      return emptySet;
   }
}
