/*
 * A single yes-or-no check; each implementer defines what counts as available.
 */
package app.util;

public interface Availability {
    boolean isAvailable();
}
