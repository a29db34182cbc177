/*
 * Declares two action constants: ARTICLE_LIKE at ordinal zero and ARTICLE_VIEW at one.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$BabyAllatorActionType {
    ARTICLE_LIKE,
    ARTICLE_VIEW,

}
