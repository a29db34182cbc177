/*
 * Declares twelve menu constants, from LOGIN_REGISTER at ordinal zero to LOGOUT at ordinal eleven.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$FCMenu {

    LOGIN_REGISTER,
    MY_ACCOUNT,
    NOTIFICATIONS,
    TRACK_ORDER,
    RATE_THIS_APP,
    SHARE_THIS_APP,
    CONTACT_US,
    TERMS_N_CONDITION,
    PRIVACY_POLICY,
    RETURN_POLICY,
    CANCELLATION_POLICY,
    LOGOUT

}
