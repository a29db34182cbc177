/*
 * Reads the PList array of a response into RestrictedProductsModel entries, each holding a product
 * id and a quantity, and passes the list to RestrictedProductsListener. A null response or a
 * missing PList gives onError with code 20 and a tag-prefixed message.
 */
package app.parser;

import app.model4.RestrictedProductsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestrictedProductsParser {
    private String tag = "RestrictedProductsParser";

    public void parse(JSONObject json, RestrictedProductsListener listener) {
        ArrayList<RestrictedProductsModel> listRestrictedProduct = new ArrayList<>();
        RestrictedProductsModel restrictedProductsModel = null;
        JSONArray jPList;
        JSONObject jobj = null;

        if (json != null) {
            jPList = json.optJSONArray("PList");
            if (jPList != null) {
                for (int i = 0; i < jPList.length(); i++) {
                    restrictedProductsModel = new RestrictedProductsModel();
                    jobj = jPList.optJSONObject(i);
                    // PId is read as an int and turned into a string, so a missing or non-numeric
                    // id becomes "0".
                    restrictedProductsModel.setProductId("" + jobj.optInt("PId", 0));
                    // Q defaults to 0 when missing.
                    restrictedProductsModel.setQuantity(jobj.optInt("Q", 0));
                    listRestrictedProduct.add(restrictedProductsModel);
                }

                listener.onSuccess(listRestrictedProduct);
            } else {
                listener.onError(tag + " Exception while parsing restrictedproduct response.", 20);
            }


        } else {
            listener.onError(tag + "Json Responce is null", 20);
        }
    }

    public interface RestrictedProductsListener {
        void onSuccess(ArrayList<RestrictedProductsModel> listRestrictedProducts);

        void onError(String pErrorMsg, int pErrorCode);
    }
}
