/*
 * Fetches brand or subcategory data for a page title through the shared request handler and passes
 * the outcome to a listener. Both load methods register this presenter as the callback, so
 * successes come back through onRequestSuccess into handlePageTitleData, and failures come back
 * through onRequestErrorCode.
 */
package app.pagetitle;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

import org.json.JSONObject;

public class PageTitlePresenter implements RequestCallback {

    RequestHandler2 requestManager = RequestHandler2.getInstance();
    PageTitleListener listener;

    public PageTitlePresenter(PageTitleListener listener) {
        this.listener = listener;
    }

    public void loadBrands() {
        requestManager.sendJsonRequest(0, ShoppingUrls.getInstance().getBrandUrl(), null, this, null, null, "TAG_PAGETITLE_BRAND_URL");
    }

    public void loadSubcategories() {
        requestManager.sendJsonRequest(0, ShoppingUrls.getInstance().getPageTitleUrl(), null, this, null, null, "TAG_PAGETITLE_SUBCAT_URL");
    }

    /**
     * Dispatches on which key the JSON contains. subcategorys is checked first, so a response
     * holding both keys reaches only onSubcategoriesLoaded. A response with neither key produces
     * no listener call at all.
     */
    public void handlePageTitleData(JSONObject response) {
        if(response==null){
            // A null response is reported as an error with the fixed code 100 rather than being
            // ignored.
            listener.onPageTitleError("Pagetitle data is null.",100);
        }else {
            if (response.has("subcategorys")) {
                listener.onSubcategoriesLoaded(response);
            } else if (response.has("brands")) {
                listener.onBrandsLoaded(response);
            }
        }
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        listener.onPageTitleError(errorMsg, errorCode);
    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        // The cast assumes the handler delivers a JSONObject; any other type throws
        // ClassCastException here.
        handlePageTitleData((JSONObject) responseObj);
    }

    public interface PageTitleListener {
        void onSubcategoriesLoaded(JSONObject response);

        void onPageTitleError(String errorMsg, int errorCode);

        void onBrandsLoaded(JSONObject response);
    }
}
