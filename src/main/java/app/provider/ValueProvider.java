/*
 * Declares a single accessor that returns an AppNavigator through getConfig.
 */
package app.provider;

public interface ValueProvider {
   AppNavigator getConfig();
}
