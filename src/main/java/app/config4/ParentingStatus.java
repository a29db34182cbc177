/*
 * Five parenting status constants, from expecting parents to trying to conceive.
 */
package app.config4;

public enum ParentingStatus {
    MOMDAD_EXPECTING,
    MOMDAD_NOT_EXPECTING,
    GUARDIAN,
    EXPECTING,
    TRYING_TO_CONCEIVE
}
