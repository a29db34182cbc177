/*
 * Declares a single no-argument initialize step for implementations to run.
 */
package app.startup;

public interface Initializer {

    void initialize();
}
