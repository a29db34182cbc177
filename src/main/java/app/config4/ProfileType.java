/*
 * Three profile kinds, CHILD, MYSELF and EXPECTING; the trailing comma after the last constant is
 * legal Java.
 */
package app.config4;

public enum ProfileType {
    CHILD,
    MYSELF,
    EXPECTING,
}
