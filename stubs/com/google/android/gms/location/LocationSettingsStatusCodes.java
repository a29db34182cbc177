// Stand-in for Play Services location's LocationSettingsStatusCodes: the settings-check answer that no dialog can fix.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
