/*
 * Converts org.json trees into plain Java collections. toList and toMap call each other, so nested
 * arrays become Lists and nested objects become Maps at any depth. Leaf values such as strings,
 * numbers and booleans are added as the JSON library holds them.
 */
package app.util2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonUtils {

    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>(array.length());

        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            // JSONObject.NULL becomes a Java null so callers never see the library's sentinel, and
            // list positions stay aligned with the array.
            if (value == null || JSONObject.NULL.equals(value)) {
                list.add(null);
            } else if (value instanceof JSONArray) {
                list.add(toList((JSONArray) value));
            } else if (value instanceof JSONObject) {
                list.add(toMap((JSONObject) value));
            } else list.add(value);
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) {
        // A HashMap does not keep the JSON key order.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            if (value == null || JSONObject.NULL.equals(value))
                map.put(key, null);
            else if (value instanceof JSONObject) {
                map.put(key, toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.put(key, toList((JSONArray) value));
            } else map.put(key, value);
        }
        return map;
    }

}
