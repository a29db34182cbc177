/*
 * Loads a recent product list for either a logged-in user or a guest and passes it to a
 * FetchRecentListCallback. fetchList decides the URL and the POST body, sends them through
 * RequestHandler2 with default API headers, and keeps the requested list type. The response comes
 * back to onRequestSuccess, and parseResponse passes it with that list type to RecentListParser.
 * Parser and network errors both end up in onFetchError.
 */
package app.errorlog;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Request;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser2.RecentListParser;
import eltalia.commonlibrary.app.utils.ProductListType;

public class FetchRecentListRequestHelper implements RequestCallback {

    private FetchRecentListCallback callback;
    private RequestHandler2 requestManager;
    /**
     * Computed only while blank. Once set by setRequestUrl or by the first fetch, it is reused
     * even if a later fetch passes a different isLoggedIn or listType.
     */
    private String requestUrl;
    /**
     * Stored so that parseResponse, which runs after the network reply, parses with the type of
     * the latest fetch.
     */
    private ProductListType listType;
    private String tag = "FetchRecentListRequestHelper";


    public interface FetchRecentListCallback {
        void onListLoaded(ArrayList productList);

        void onFetchError(String errorMessage, int errorCode);
    }

    public FetchRecentListRequestHelper(FetchRecentListCallback callback) {
        this.callback = callback;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void setRequestUrl(String url) {
        this.requestUrl = url;
    }

    public void fetchList(boolean isLoggedIn, ProductListType listType,
                          String pinCode, String productID, String authId) {
        this.listType = listType;

        if (requestUrl == null || requestUrl.trim().length() == 0) {
            requestUrl = ShoppingUrls.getInstance().getRecentViewListUrl(isLoggedIn, listType);
        }

        // Product id is only sent for guest users
        String productIdParam = "";

        // Null ids become "" so the trim checks and the JSON puts below never see null.
        if (productID == null)
            productID = "";
        if (authId == null)
            authId = "";

        // A guest with no product id gets an empty list at once, and no request is sent.
        if (!isLoggedIn) {
            if (productID.trim().length() == 0) {
                callback.onListLoaded(new ArrayList());
                return;
            }
            productIdParam = productID;
        }

        ProductListType productListType = ProductListType.SHORT_LIST;

        JSONObject postParams = new JSONObject();
        try {
            if (isLoggedIn) {
                // For logged-in users productIdParam stays "", so "productID" is sent empty, and
                // "ftk" may also be "" when authId was null.
                postParams.put("ftk", authId);
                postParams.put("productID", productIdParam);
            } else {
                postParams.put("productID", productIdParam);
            }
        } catch (Exception e) {
            // The error is reported synchronously through onFetchError, and the null body stops
            // the send below.
            postParams = null;
            onRequestErrorCode("Post params are null.", 100);
        }

        if (postParams != null) {
            requestManager.sendJsonRequest(Request.Method.POST, requestUrl, postParams,
                    this, ApiHeaders.getDefaultHeaders(),
                    null, tag);
        }
    }

    public void parseResponse(JSONObject result) {
        // RecentListParser reports back through this callback, and its errors are routed through
        // onRequestErrorCode so that the caller sees one error path.
        new RecentListParser().parse(result, listType, new RecentListParser.Callback() {
            @Override
            public void onSuccess(ArrayList recentList) {
                callback.onListLoaded(recentList);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                onRequestErrorCode(errorMessage, errorCode);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFetchError(errorMessage, errorCode);
    }

    @Override
    public void onRequestSuccess(Object result) {
        parseResponse((JSONObject) result);
    }
}
