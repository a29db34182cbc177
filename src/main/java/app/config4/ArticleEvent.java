/*
 * Two article interactions, a like and a view, as enum constants.
 */
package app.config4;

public enum ArticleEvent {
    ARTICLE_LIKE, ARTICLE_VIEW
}
