/*
 * Declares three drain modes in this order, so ordinals run from zero to two.
 */
package garreza;

public enum DrainMode {
    IMMEDIATE,
    BOUNDARY,
    END;
}
