/*
 * Two membership states, LEAVE and JOINED, as plain constants.
 */
package app.config4;

public enum GroupMembership {
    LEAVE,
    JOINED
}
