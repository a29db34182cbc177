/*
 * Four feedback categories for an order, ending with a catch-all OTHER.
 */
package app.config4;

public enum OrderFeedbackType {
    RATINGS_AND_REVIEW, PRODUCT_DETAILS, ORDER_DETAILS, OTHER
}
