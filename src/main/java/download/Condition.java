/*
 * A yes/no check that callers evaluate whenever they ask.
 */
package download;

public interface Condition {
    boolean isSatisfied();
}
