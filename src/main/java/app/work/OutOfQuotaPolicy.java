/*
 * Enum of two out-of-quota policy constants, with ordinals 0 and 1.
 */
package app.work;

public enum OutOfQuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
