/*
 * Three activity levels on a memory: the memory itself, a comment and a reply.
 */
package app.config4;

public enum MemoryActivityType {
    MEMORY,
    COMMENT,
    REPLY
}
