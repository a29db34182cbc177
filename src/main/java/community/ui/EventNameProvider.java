/*
 * Supplies an event name and an alias through two string getters.
 */
package community.ui;

public interface EventNameProvider {
    String getEventName();
    String getAlias();
}
