/*
 * Converts the gsodlist array of a response into ProductDetailModel objects and passes them to
 * GsodListener. A null response and a missing array both give onError("NULL", 100).
 */
package app.parser;

import app.model4.ProductDetailModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsodParser {

    public void parse(JSONObject response, GsodListener listener) {
        ArrayList<ProductDetailModel> gsodArray = null;
        ProductDetailModel gsod = null;

        if (response != null) {
            gsodArray = new ArrayList<ProductDetailModel>();
            JSONArray array = response.optJSONArray("gsodlist");

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject returns null for non-object entries, and that null is still
                    // passed to the ProductDetailModel constructor and added to the list.
                    JSONObject object = array.optJSONObject(i);
                    gsod = new ProductDetailModel(object);
                    gsodArray.add(gsod);
                }
                listener.onSuccess(gsodArray);
            } else {
                listener.onError("NULL", 100);
            }
        } else {
            listener.onError("NULL", 100);
        }
    }

    public interface GsodListener {
        void onSuccess(ArrayList<ProductDetailModel> list);

        void onError(String msg, int errCode);
    }
}
