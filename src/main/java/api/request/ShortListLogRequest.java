/*
 * Builds JSON log bodies for product list actions and sends them through the shared
 * RequestHandler2, with itself as the callback. Each body wraps the product fields in an "objdd"
 * object beside the customer token under "ftk". The URL comes from ShoppingUrls for the current
 * list type. The reply is read with a result key chosen by the same list type, so setListType
 * should be called before posting and left unchanged until the reply arrives. Outcomes and errors
 * go to the ShortListLogListener.
 */
package api.request;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import eltalia.commonlibrary.app.utils.ProductListType;

import org.json.JSONObject;

public class ShortListLogRequest implements RequestCallback {

    private String logTag = "ShortlistLogRequestHelper";
    private ShortListLogListener listener;
    private RequestHandler2 logHelper;
    private ProductListType listType = ProductListType.SHORT_LIST;

    public ShortListLogRequest(ShortListLogListener listener){
        this.listener = listener;
        this.logHelper = RequestHandler2.getInstance();
    }

    private void sendPost(JSONObject logparam) {
        String url = ShoppingUrls.getInstance().getListLogUrl(listType);
        // A null body sends nothing and calls no listener method, so the caller hears nothing
        // back.
        if (logparam != null) {
            logHelper.sendJsonRequest(1, url, logparam, this, ApiHeaders.getDefaultHeaders(), null, logTag);
        }
    }

    public void postAddRequest(String viewId,
                               String pid,
                               String shortlistCount,
                               String status,
                               String customerToken) {

        // Null text values become empty strings so their keys still appear in the body. A null
        // customerToken is not replaced, and org.json's put then leaves out the "ftk" key.
        if (null == pid)
            pid = "";
        if (null == status)
            status = "";
        if (null == shortlistCount)
            shortlistCount = "";

        try {
            JSONObject objdd = new JSONObject();
            JSONObject param = new JSONObject();

            objdd.put("ProductID", pid);
            objdd.put("ViewID", shortlistCount);
            objdd.put("Status", status);

            param.put("objdd", objdd);
            param.put("ftk", customerToken);
            sendPost(param);
        } catch (Exception e) {
            listener.onError("Post params are null.", 100);
        }
    }


    public void postViewedRequest(String pid,
                                  String viewId,
                                  double discount,
                                  String searchTerm,
                                  String position,
                                  String viewDeviceType,
                                  String productType,
                                  int stock,
                                  String customerToken) {

        if (null == pid)
            pid = "";
        try {
            JSONObject objdd = new JSONObject();
            JSONObject param = new JSONObject();


            objdd.put("ProductID", pid);
            // Viewed entries always carry an empty ViewID and an empty Cart.
            objdd.put("ViewID", "");
            objdd.put("Cart", "");

            objdd.put("ProductType", productType);
            // Numbers are sent as strings, so a discount of 12.5 becomes "12.5" and a stock of 3
            // becomes "3".
            objdd.put("Discount", "" + discount);
            objdd.put("SearchTerm", searchTerm);
            objdd.put("Position", position);
            objdd.put("Stock", "" + stock);
            objdd.put("ViewDeviceType", viewDeviceType);

            param.put("objdd", objdd);
            param.put("ftk", customerToken);
            sendPost(param);
        } catch (Exception e) {
            listener.onError("Post params are null.", 100);
        }
    }

    public void handleResult(JSONObject jobj) {
        int shortlistResult = 0;
        // The key is chosen by listType at the time the reply arrives. A missing key counts as 0,
        // and any value of 1 or more is success: {"ShortlistResult": 2} gives true, while {} gives
        // false.
        if (ProductListType.RECENTYL_VIEWED_LIST == listType) {
            shortlistResult = jobj.optInt("ProductViewedResult", 0);
        } else {
            shortlistResult = jobj.optInt("ShortlistResult", 0);
        }
        if (shortlistResult >= 1) {
            listener.onResult(true);
        } else {
            listener.onResult(false);
        }
    }

    public void setListType(ProductListType listType) {
        this.listType = listType;
    }

    @Override
    public void onRequestErrorCode(String message, int code) {
        listener.onError(message, code);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The handler is expected to deliver a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject jobj = (JSONObject) response;
        handleResult(jobj);
    }

    public interface ShortListLogListener {
        void onResult(boolean isSuccess);
        void onError(String error, int code);
    }
}
