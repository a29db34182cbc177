// Stand-in for Play Services location's LocationCallback: gets the location updates it was registered for.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
