/*
 * Declares four listing page type constants, with LISTING at ordinal zero.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$ListingPageType {
    LISTING,
    BOUTIQUE,
    SEARCH,
    BOUTIQUE_LANDING
}
