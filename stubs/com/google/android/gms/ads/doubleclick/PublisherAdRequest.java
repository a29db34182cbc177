// Stand-in for Google Mobile Ads' older PublisherAdRequest: an ad request with its custom targeting.
package com.google.android.gms.ads.doubleclick;

import java.util.HashMap;
import java.util.Map;

public class PublisherAdRequest {
    /**
     * Nothing reads this targeting here, while the library's request returns it from
     * getCustomTargeting.
     */
    private final Map<String, String> customTargeting;

    private PublisherAdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    public static class Builder {
        private final Map<String, String> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new HashMap<>(customTargeting));
        }
    }
}
