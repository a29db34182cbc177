/*
 * Loads one page of products from the user's product history. loadProducts obtains an access token
 * and posts pageSize and pageNo, and parseProducts turns the result array into ShopItemModel
 * objects for ProductHistoryCallback. No request state is stored and there is no retry, so every
 * error, 115 included, goes straight to the callback.
 */
package app.comment.api;

import eltalia.parenting.network.model.memories.ShopItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ProductHistoryRequestHelper implements RequestCallback {

    private final String tag = "GetProductFromHistoryHelper";
    private ProductHistoryCallback callback;
    /**
     * Read from the CommunityUrls singleton once, when the helper is constructed.
     */
    private String url = CommunityUrls.getInstance().getProductFromHistoryUrl();

    public ProductHistoryRequestHelper(ProductHistoryCallback callback) {
        this.callback = callback;
    }

    /**
     * The page values live only in the anonymous callback and are not kept in fields, which is why
     * no retry is possible.
     */
    public void loadProducts(final int pageSize,final int pageNo){
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postProductRequest(pageSize,pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                // A token failure is reported as error 1010.
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    private void postProductRequest(int pageSize,int pageNo){
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("pageSize", pageSize);
            postparam.put("pageNo", pageNo);
        }catch (JSONException e){
            e.printStackTrace();
            postparam = null;
        }

        if (postparam != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }
    /**
     * Needs msg to equal "1" exactly, case-sensitive and untrimmed, before it reads the result
     * array. A null response produces no callback.
     */
    public void parseProducts(JSONObject response) {
        ArrayList<ShopItemModel> memories = new ArrayList<>();

        if (response != null) {
            String status = response.optString("msg", "");
            if (status.equals("1")) {
                JSONArray arrayMemories = response.optJSONArray("result");
                if (arrayMemories != null && arrayMemories.length() > 0) {

                    for (int index = 0; index < arrayMemories.length(); index++) {
                        JSONObject oneJsonObject = arrayMemories.optJSONObject(index);

                        ShopItemModel item = new ShopItemModel();

                        item.setProduct_id(oneJsonObject.optString("productId", ""));
                        // Fields missing from an entry fall back to defaults: isActive 1, isCombo
                        // 0, isInStock 1, and "" for the string fields.
                        item.setIsActive(oneJsonObject.optInt("isActive", 1));
                        item.setIsCombo(oneJsonObject.optInt("isCombo", 0));
                        item.setIsInStock(oneJsonObject.optInt("isInStock", 1));
                        item.setCatId(oneJsonObject.optString("catId", ""));
                        item.setSubCatId(oneJsonObject.optString("subCatId", ""));
                        item.setBrandId(oneJsonObject.optString("brandId", ""));
                        item.setProductName(oneJsonObject.optString("productName", ""));

                        memories.add(item);
                    }
                }
                // A status of "1" with a missing or empty array still delivers an empty list.
                callback.onSuccess(memories);

            } else {
                // Any other status is also delivered as a success with an empty list, so the
                // caller cannot tell it from an empty page.
                callback.onSuccess(memories);
            }

        }
    }

    public interface ProductHistoryCallback {
        public void onError(int errorCode, String msg);

        public void onSuccess(ArrayList<ShopItemModel> parsedResponse);
    }

    @Override
    public void onRequestSuccess(Object response) {
        parseProducts((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        // Errors are passed on unchanged.
        callback.onError(errorCode, msg);
    }
}
