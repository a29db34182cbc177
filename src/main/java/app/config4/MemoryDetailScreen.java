/*
 * Three screen identifiers: MEMORIES_COMMENTS_DETAILS, MEMORIES_REPLIES_DETAILS and
 * MEMORIES_REPY_EDIT.
 */
package app.config4;

public enum MemoryDetailScreen {
    MEMORIES_COMMENTS_DETAILS,
    MEMORIES_REPLIES_DETAILS,
    MEMORIES_REPY_EDIT
}
