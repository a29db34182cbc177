/*
 * Takes the first object of the communityAppUrl array in a response and copies its usable keys
 * into a page type model delivered through Callback2. Each way the array can be absent, empty or
 * not hold an object gives error code 20.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Will parse the Page Type object from the response.
 */
public class CommunityAppUrlParser {


    /**
     * Copies each key whose value is non-null, non-empty as text and not the text "null" in any
     * case; for example {"a":"x","b":"","c":"NULL"} keeps only a. A null object gives an empty
     * model.
     */
    public CommunityNotificationModel parseVariables(JSONObject pageTypeObject) {

        PageTypeModel2 model = new PageTypeModel2();

        if (pageTypeObject != null) {
            Iterator<String> keys = pageTypeObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                // Skips empty values and values that read "null"
                if (pageTypeObject.opt(key) != null && pageTypeObject.opt(key).toString().length() > 0 && !pageTypeObject.opt(key).toString().equalsIgnoreCase("null")) {
                    model.setVariable(key, pageTypeObject.opt(key));
                }
            }

        }
        return model;
    }

    public void parse(JSONObject response, final Callback2 callback) {

        // isNull is true both for a missing key and for a JSON null value.
        if (response.isNull("communityAppUrl")) {
            callback.onError(20);

        } else {
            JSONArray jSonArrayRequestURL = response.optJSONArray("communityAppUrl");
            if (jSonArrayRequestURL != null && jSonArrayRequestURL.length() > 0) {
                JSONObject urlObject = jSonArrayRequestURL.optJSONObject(0);
                if (urlObject != null) {
                    callback.onSuccess(parseVariables(urlObject));
                } else {
                    callback.onError(20);
                }
            } else {
                callback.onError(20);

            }
        }
    }


    public interface Callback2 {
        void onSuccess(CommunityNotificationModel communityNotificationModel);
        void onError(int errorCode);
    }
}
