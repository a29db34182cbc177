/*
 * Parses either the recently viewed or the shortlisted product list from a response into
 * ShortlistProduct objects, choosing the key by the ProductListType passed in, and reports the
 * list through Callback.
 */
package app.parser2;

import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.network.model.ShortlistProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentListParser {

    public void parse(JSONObject response, ProductListType msgType, final Callback callback) {

        if (response == null) {
            callback.onError("FetchRecentListParser >> response is null", 20);
        } else {

            ArrayList<ShortlistProduct> recentlyViewedProductsList = new ArrayList<>();

            try {

                JSONArray jsonArray;
                if (msgType == ProductListType.RECENTYL_VIEWED_LIST) {
                    // The list arrives as JSON text inside a string field, so it is parsed a
                    // second time; a missing key gives empty text, which fails to parse.
                    jsonArray = new JSONArray(response.optString("ShowMyRecentViewist"));
                } else {
                    jsonArray = new JSONArray(response.optString("ShowMyRecentShortList"));
                }

                int numberOfRecentlyViewedProducts = jsonArray.length();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        ShortlistProduct recentlyViewed = new ShortlistProduct(jsonObject);
                        recentlyViewedProductsList.add(recentlyViewed);
                    }
                }

            } catch (Exception excep) {
                excep.printStackTrace();
            }

            // Reached after any parse error too, so onSuccess gets the products built so far,
            // possibly none; onError is used only for a null response.
            callback.onSuccess(recentlyViewedProductsList);
        }
    }

    public interface Callback {

        void onError(String msg, int code);

        void onSuccess(ArrayList<ShortlistProduct> recentlyViewedProductsList);
    }
}
