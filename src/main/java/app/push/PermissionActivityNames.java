/*
 * Holds a one-element set with a fully qualified activity class name, built once when the class
 * loads and returned by a static getter.
 */
package app.push;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class PermissionActivityNames {
   private static final Set activities = SetsKt.setOf("com.moengage.pushbase.internal.activity.PermissionActivity");

   public static final Set getActivities() {
      return activities;
   }
}
