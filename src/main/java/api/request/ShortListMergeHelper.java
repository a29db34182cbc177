/*
 * Pushes a single product to a server-side list tied to an email id and reports a boolean result
 * to a ShortListMergeListener. The list is either the shortlist or the recently viewed list,
 * depending on configuration. Callers set the list type and the URL choice through the setters,
 * then call mergeShortList. mergeShortList validates the email, picks the URL, builds the body
 * with RequestParamsBuilder and sends it through the shared RequestHandler2. parseResponse reads
 * the result flag under a key chosen from the same listType, so the type must not change while a
 * request is in flight.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.RequestParamsBuilder;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import eltalia.commonlibrary.app.utils.ProductListType;

public class ShortListMergeHelper implements RequestCallback {
    private String tag = "SLMergeRequestHelper";
    private ShortListMergeListener listener;
    /**
     * listType drives both the URL, when useAltUrl is false, and the key read in parseResponse.
     */
    private ProductListType listType = ProductListType.SHORT_LIST;
    private RequestHandler2 requestManager;
    boolean useAltUrl = false;

    public interface ShortListMergeListener {
        void onMergeResult(boolean result);

        void onError(String msg, int errorCode);
    }

    public ShortListMergeHelper(ShortListMergeListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void mergeShortList(String shortListedEmailId, String productId, String fcAuth) {
        if (productId == null)
            productId = "";
        if (shortListedEmailId == null)
            shortListedEmailId = "";

        // After the null-to-empty mapping, a null or empty email id stops the call with code 1003.
        // A whitespace-only id such as "  " is not rejected, and an empty productId is still sent.
        if (shortListedEmailId.equalsIgnoreCase("")) {
            listener.onError(tag + " No Email Id", 1003);
            return;
        }
        // With useAltUrl true, the shortlist merge-up URL is used regardless of listType;
        // otherwise the URL depends on listType.
        String url = useAltUrl ? ShoppingUrls.getInstance().getShortlistMergeUpUrl() : ShoppingUrls.getInstance().getRecentViewListUpUrl(this.listType);
        JSONObject jData = RequestParamsBuilder.getInstance().buildProductParams(shortListedEmailId, productId, fcAuth);
        if (jData != null) {
            // DefaultRetryPolicy with 20000 ms, one retry and a multiplier of 1 allows two
            // attempts, the second with a 40 s timeout.
            int time = 20000, num = 1;
            float backoff = 1f;

            com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(
                    time,
                    num,
                    backoff
            );

            requestManager.sendJsonRequest(
                    1,
                    url,
                    jData,
                    this,
                    null,
                    retryPolicy,
                    tag
            );
        } else {
            // RequestParamsBuilder returning null is reported with code 100, and nothing is sent.
            listener.onError("Post params are null.", 100);
        }
    }

    public void parseResponse(JSONObject jResponse) {
        // RECENTYL_VIEWED_LIST reads AddRecentListResult; every other type, including the default
        // SHORT_LIST, reads ShortListMeResult.
        String key = (listType == ProductListType.RECENTYL_VIEWED_LIST) ? "AddRecentListResult" : "ShortListMeResult";

        // A missing key or a non-boolean value yields false rather than an error.
        boolean result = jResponse.optBoolean(key, false);

        listener.onMergeResult(result);
    }

    /**
     * Call this before mergeShortList and leave it unchanged until the reply arrives, since the
     * reply key is chosen at parse time.
     */
    public void setListType(ProductListType listType) {
        this.listType = listType;
    }

    public void setUseAltUrl(boolean useAltUrl) {
        this.useAltUrl = useAltUrl;
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onError(error, code);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
