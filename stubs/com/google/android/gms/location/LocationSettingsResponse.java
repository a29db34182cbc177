// Stand-in for Play Services location's LocationSettingsResponse: the answer that the device's location settings suit the requests.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
