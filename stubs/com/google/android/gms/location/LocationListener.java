// Stand-in for Play Services location's LocationListener: gets a new location.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
