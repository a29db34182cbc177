/*
 * What a share points at: a group, a category or a post.
 */
package app.config4;

public enum ShareTarget {
    GROUP, CATEGORY, POST
}
