/*
 * Six content kinds, from discussions and groups to magazines and videos.
 */
package app.config4;

public enum ContentType {
    DISCUSSION, GROUPS, QUICK_READ, READ, MAGAZINE, VIDEO
}
