/*
 * Loads blog categories. fetchSubCategories gets a community access token, then sendRequest posts
 * to the category data URL with no body. The JSON reply goes to BlogCategoryParser, whose listener
 * forwards either a subcategory map and main category list, or an error text, to
 * SubCategoryCallback. Transport errors drop their numeric code and pass only the cause string to
 * onError.
 */
package app.blog.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.network.parser.BlogCategoryParser;
import app.session3.CommunityHeaderManager;

public class SubCategoryRequestHelper implements RequestCallback {
    private final String TAG = "BlogCatSubCategoryRequestHelper";
    private SubCategoryCallback callback;
    private RequestHandler2 requestManager;

    public SubCategoryRequestHelper(SubCategoryCallback callback) {
        this.callback = callback;
        requestManager = RequestHandler2.getInstance();
    }

    private void sendRequest() {
        // Sends a null body. The URL is read from CommunityUrls on each call rather than kept in a
        // field.
        RequestHandler2.getInstance().sendJsonRequest(1, CommunityUrls.getInstance().getCategoryDataUrl(), null,
                this, ApiHeaders.getSessionHeaders(), null, TAG);
    }

    public void fetchSubCategories() {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uId) {
                sendRequest();
            }
        });
    }

    public void handleResponse(final JSONObject jsonResp) {
        // A new parser is created for each response. Its listener only relays results, leaving all
        // interpretation of jsonResp, including null, to BlogCategoryParser.
        BlogCategoryParser blogCategoryParser = new BlogCategoryParser(new BlogCategoryParser.BlogCategoryListener() {
            @Override
            public void onError(String errMessage) {
                callback.onError(errMessage);
            }

            @Override
            public void onLoaded(LinkedHashMap subCategoryList, ArrayList mainCategoryList) {
                callback.onSubCategoriesLoaded(subCategoryList, mainCategoryList);
            }
        });
        blogCategoryParser.parseCategories(jsonResp);
    }


    /**
     * Only the cause reaches the callback, so a token failure shows up as the text
     * "BlogCatSubCategoryRequestHelper Token Not generated" and the code 1010 is lost.
     */
    @Override
    public void onRequestErrorCode(final String cause, final int errorCode) {
        this.callback.onError(cause);
    }

    @Override
    public void onRequestSuccess(final Object response) {
        JSONObject resp = (JSONObject) response;
        handleResponse(resp);
    }

    /**
     * The raw LinkedHashMap and ArrayList from the parser are passed through unchanged, so
     * implementers cast their contents themselves.
     */
    public interface SubCategoryCallback {
        void onSubCategoriesLoaded(LinkedHashMap subCategoryList, ArrayList mainCategoryList);

        void onError(String errMessage);
    }
}
