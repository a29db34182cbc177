/*
 * Enum of four policy constants; their ordinals follow declaration order.
 */
package app.work;

public enum ExistingWorkPolicy {
    REPLACE,

    KEEP,

    APPEND,

    APPEND_OR_REPLACE
}
