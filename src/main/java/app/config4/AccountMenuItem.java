/*
 * Lists the account menu entries; declaration order sets each constant's ordinal and values()
 * order.
 */
package app.config4;

public enum AccountMenuItem {
    LOGIN_REGISTER,
    MY_ACCOUNT, NOTIFICATIONS, TRACK_ORDER,
    RATE_THIS_APP, SHARE_THIS_APP, CONTACT_US, TERMS_N_CONDITION, PRIVACY_POLICY, RETURN_POLICY, CANCELLATION_POLICY
    , LOGOUT
}
