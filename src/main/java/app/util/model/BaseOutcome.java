/*
 * Abstract class that adds nothing to AbstractOutcome and only narrows the hierarchy.
 */
package app.util.model;

public abstract class BaseOutcome extends AbstractOutcome {
}
