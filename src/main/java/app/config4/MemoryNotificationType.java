/*
 * Three notification kinds with the same constant names as MemoryActivityType.
 */
package app.config4;

public enum MemoryNotificationType {
    MEMORY,
    COMMENT,
    REPLY
}
