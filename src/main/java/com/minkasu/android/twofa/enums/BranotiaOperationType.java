package com.minkasu.android.twofa.enums;

/** The account operations a host can start: change the pay PIN, turn biometrics on or off. */
public enum BranotiaOperationType {
    CHANGE_PAYPIN,
    ENABLE_BIOMETRICS,
    DISABLE_BIOMETRICS;

    /** The operation named by the host's action string (case ignored), or null for none. */
    public static BranotiaOperationType fromString(String action) {
        for (BranotiaOperationType type : values()) {
            if (type.name().equalsIgnoreCase(action)) {
                return type;
            }
        }
        return null;
    }
}
