// Stand-in for Play Services location's LocationRequest: the accuracy and intervals of wanted location updates.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_NO_POWER = 105;
    int priority = 102;
    long intervalMillis = 60 * 60 * 1000;
    long minUpdateIntervalMillis = 10 * 60 * 1000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * The value is not checked here; the library rejects an unknown priority with
     * IllegalArgumentException.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        minUpdateIntervalMillis = millis;
        return this;
    }

    public static final class Builder {
        private final LocationRequest request = new LocationRequest();

        public Builder(long intervalMillis) {
            request.intervalMillis = intervalMillis;
            request.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder(int priority, long intervalMillis) {
            this(intervalMillis);
            request.priority = priority;
        }

        public Builder setPriority(int priority) {
            request.priority = priority;
            return this;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            request.minUpdateIntervalMillis = millis;
            return this;
        }

        /**
         * Each call gives back the same object, so later builder calls still change it; the
         * library builds a new request each time.
         */
        public LocationRequest build() {
            return request;
        }
    }
}
