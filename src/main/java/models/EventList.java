package models;

import org.json.JSONArray;

import java.util.ArrayList;

/** What the contact import has done so far (its events, e.g. CONSENT, COMPLETE). */
public class EventList {

    private final ArrayList<String> events = new ArrayList<>();

    public EventList(JSONArray json) {
        for (int i = 0; json != null && i < json.length(); i++) {
            events.add(json.optJSONObject(i).optString("event"));
        }
    }

    public ArrayList getEvents() {
        return events;
    }
}
