package responses;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filter part of a listing response: "Filters", an array of groups
 * {"groupId", "type", "name", "options": [{"id", "name", "count"}]}.
 */
public class FilterResponse {

    private final JSONArray groups;

    public FilterResponse(JSONObject response) {
        JSONArray filters = response.optJSONArray("Filters");
        groups = filters == null ? new JSONArray() : filters;
    }

    public JSONArray getGroups() {
        return groups;
    }
}
