package app.push;

import java.util.Set;

import kotlin.collections.U_2;

public abstract class PermissionActivityNames {
   /**
    * Built from one fully qualified activity class name, once at class load.
    */
   private static final Set activities = U_2.d("com.moengage.pushbase.internal.activity.PermissionActivity");

   public static final Set getActivities() {
      return activities;
   }
}
