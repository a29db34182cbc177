/*
 * Two content categories, parenting and shopping, as plain constants.
 */
package app.config4;

public enum ContentCategory {
    PARENTING,
    SHOPPING
}
