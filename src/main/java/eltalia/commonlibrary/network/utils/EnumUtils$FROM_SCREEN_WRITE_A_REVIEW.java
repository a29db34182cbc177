/*
 * Declares four source screen constants for writing a review, with OTHER last.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$FROM_SCREEN_WRITE_A_REVIEW {
    RATINGS_AND_REVIEW,
    PRODUCT_DETAILS,
    ORDER_DETAILS,
    OTHER
}
