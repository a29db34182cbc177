/*
 * Collects the fields a NetworkTask copies in its constructor; priority defaults to MEDIUM, and
 * customSdkVersion and customApiLevel stay 0, which makes the task fall back to TaskSettings.
 */
package app.network3;

import download.Priority;

import java.util.HashMap;

public class NetworkTaskBuilder {
    String url;
    String tag;

    String cacheKey;
    HashMap headers;
    Priority priority = Priority.MEDIUM;
    Object payload;
    String userAgent;
    int customSdkVersion;
    int customApiLevel;



    /**
     * @param url Request URL
     */
    public NetworkTaskBuilder(String url, String tag, String cacheKey) {
        this.url = url;
        this.tag = tag;
        this.cacheKey = cacheKey;
    }

    /**
     * Build the network task
     *
     * @return NetworkTask
     */
    public NetworkTask build() {
        return new NetworkTask(this);
    }
}
