// Stand-in for Google Analytics v4's Tracker: the collection server can't be reached, so hits and the values set for them are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void set(String key, String value) {
    }

    public void setScreenName(String screenName) {
    }

    public void setAppVersion(String version) {
    }

    public void send(Map<String, String> hit) {
    }
}
