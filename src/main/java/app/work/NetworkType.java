/*
 * Enum of six network-type constants; their ordinals follow declaration order.
 */
package app.work;

public enum NetworkType {

    NOT_REQUIRED,

    CONNECTED,

    UNMETERED,

    NOT_ROAMING,

    METERED,

    TEMPORARILY_UNMETERED
}
