/*
 * Declares a single accessor that returns an AppNavigator through getPreferences.
 */
package app.provider;

public interface ValueHolder {
   AppNavigator getPreferences();
}
