/*
 * Declares a single accessor that returns an AppNavigator through getSettings.
 */
package app.provider;

public interface ValueSupplier {
   AppNavigator getSettings();
}
