/*
 * Holds a fixed set of five fully qualified activity class names, built once when the class loads
 * and returned by a static getter.
 */
package app.push;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class PushExemptActivities {
   /**
    * The third name is also the one held by PermissionActivityNames, so code checking both sets
    * sees it in each.
    */
   private static final Set activities = SetsKt.setOf(new String[]{"com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.pushbase.internal.activity.PermissionActivity", "com.moengage.inapp.internal.activity.MoEInAppActivity", "com.moengage.sdk.debugger.MoEDebuggerActivity"});

   public static final Set getActivities() {
      return activities;
   }
}
