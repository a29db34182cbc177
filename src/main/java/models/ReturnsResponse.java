/*
 * Turns a returns-list JSON reply into ReturnItem objects in the server's order; a missing
 * ReturnItems array leaves the list empty.
 */
package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's returns, as the returns list answers them ({"ReturnItems": [...]}). */
public class ReturnsResponse {

    private final ArrayList<ReturnItem> returnItems = new ArrayList<>();

    public ReturnsResponse(JSONObject response) {
        JSONArray items = response.optJSONArray("ReturnItems");
        for (int i = 0; items != null && i < items.length(); i++) {
            // Entries that are not JSON objects are skipped rather than failing the whole parse.
            if (items.optJSONObject(i) != null) returnItems.add(new ReturnItem(items.optJSONObject(i)));
        }
    }

    public ArrayList<ReturnItem> getReturnItems() {
        return returnItems;
    }
}
