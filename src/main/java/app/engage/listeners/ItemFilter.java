/*
 * Declares a predicate that tests whether a push event matches.
 */
package app.engage.listeners;

import app.engage.model.PushEvent;

public interface ItemFilter {
    boolean matches(PushEvent pushEvent);
}
