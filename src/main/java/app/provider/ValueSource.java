/*
 * Declares a single accessor that returns an AppNavigator through getState.
 */
package app.provider;

public interface ValueSource {
   AppNavigator getState();
}
