/*
 * Four video reaction kinds: like, dislike, view and bookmark.
 */
package app.config4;

public enum VideoReaction {
    VIDEO_LIKE,
    VIDEO_DISLIKE,
    VIDEO_VIEW,
    VIDEO_BOOKMARK
}
