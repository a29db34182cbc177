package eltalia.commonlibrary.app.utils;

/**
 * valueOf() needs the exact spelling RECENTYL_VIEWED_LIST, as declared.
 */
public enum ProductListType {
	SHORT_LIST, RECENTYL_VIEWED_LIST;
}
