package eltalia.commonlibrary.app.utils;

/**
 * ReviewType sits between the statuses, so PENDING's ordinal is 2.
 */
public enum ReviewStatus {
	POSTED, ReviewType, PENDING;
}
