/*
 * Callback contract that receives an AppLifecycleState value through its single method.
 */
package app.lifecycle;

public interface LifecycleListener {
   void onLifecycleChanged(AppLifecycleState event);
}
