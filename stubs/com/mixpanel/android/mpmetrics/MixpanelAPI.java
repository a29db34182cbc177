// Stand-in for Mixpanel's MixpanelAPI: Mixpanel's servers are not reached here, so tracked events, super properties
// and profile properties go nowhere; the distinct id is made once per token and kept in the SDK's own preferences.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();
    private final SharedPreferences prefs;
    private final People people = new People() {
        @Override
        public void identify(String distinctId) {
        }

        @Override
        public void set(String propertyName, Object value) {
        }
    };

    public interface People {
        void identify(String distinctId);

        void set(String propertyName, Object value);
    }

    private MixpanelAPI(Context context, String token) {
        prefs = context.getSharedPreferences("com.mixpanel.android.mpmetrics.MixpanelAPI_" + token, Context.MODE_PRIVATE);
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token, boolean trackAutomaticEvents) {
        MixpanelAPI api = INSTANCES.get(token);
        if (api == null) {
            api = new MixpanelAPI(context.getApplicationContext(), token);
            INSTANCES.put(token, api);
        }
        return api;
    }

    public synchronized String getDistinctId() {
        String id = prefs.getString("events_distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            identify(id);
        }
        return id;
    }

    public synchronized void identify(String distinctId) {
        prefs.edit().putString("events_distinct_id", distinctId).apply();
    }

    public void alias(String alias, String original) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    /** Forgets the distinct id, so the next one is new. */
    public synchronized void reset() {
        prefs.edit().clear().apply();
    }

    public void track(String eventName, JSONObject properties) {
    }

    public People getPeople() {
        return people;
    }
}
