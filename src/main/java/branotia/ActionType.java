package branotia;

/**
 * The kind of result handed back to the bank page's callback: an authenticated payment, or a bank-auth
 * result (for net banking, with 2FA turned on or off for the login).
 */
public enum ActionType {
    MINKASU_AUTH,
    BANK_AUTH,
    BANK_LOGIN_MINKASU_ENABLED,
    BANK_LOGIN_MINKASU_DISABLED;

    /** The code the bank page's callback gets: the type's name. */
    public String getActionCode() {
        return name();
    }
}
