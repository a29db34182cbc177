/*
 * Two constants naming which side to switch to: SWITCH_TO_COMMUNITY or SWITCH_TO_ELTALIA.
 */
package app.config4;

public enum CommunitySwitch {
    SWITCH_TO_COMMUNITY,
    SWITCH_TO_ELTALIA
}
