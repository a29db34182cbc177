/*
 * Builds a ResourceModel from a JSON object and reports it to the listener. parse creates a fresh
 * model each time, fills both lists from the object's arrays and calls onParsed; a null object
 * goes to onParsingError instead.
 */
package resourceparser;

import org.json.JSONArray;
import org.json.JSONObject;

import resourcemodel.ResourceModel;

/** Reads a ResourceModel from the stored resource JSON ("matchPatterns" and "resourceUrls" arrays). */
public class ResourceParser {

    public interface Listener {
        void onParsingError(String errorMessage);

        void onParsed(ResourceModel resourceModel);
    }

    private final Listener listener;

    public ResourceParser(Listener listener) {
        this.listener = listener;
    }

    public void parse(JSONObject response) {
        if (response == null) {
            listener.onParsingError("Resource response is null");
            return;
        }
        // A missing or non-array key leaves that list empty; it is not treated as an error.
        ResourceModel model = new ResourceModel();
        copy(response.optJSONArray("matchPatterns"), model.getMatchPatterns());
        copy(response.optJSONArray("resourceUrls"), model.getResourceUrls());
        listener.onParsed(model);
    }

    private static void copy(JSONArray array, java.util.List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns entries that are not strings into text; entries keep their array
            // order.
            into.add(array.optString(i));
        }
    }
}
