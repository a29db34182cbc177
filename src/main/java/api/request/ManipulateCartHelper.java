/*
 * Changes a cart line by posting a JSON body on a background thread and reports the resulting cart
 * model to a CartListener. sendCartRequest builds a flat payload and hands a
 * RequestHandler2.AsyncPost to BackgroundExecutor. AsyncPost reports back through the Listener
 * methods, where onSuccess2 turns the body into a JSONObject and CartParser2 produces a
 * ManipulateCartModel. The RequestCallback methods form a second entry point that also parses with
 * CartParser2, and both paths report to the same listener.
 */
package api.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.ManipulateCartModel;
import app.parser.CartParser2;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class ManipulateCartHelper implements RequestCallback, RequestHandler2.AsyncPost.Listener {
    /**
     * Both values are fixed per instance; url is resolved from ShoppingUrls when the object is
     * created.
     */
    private final String tag = "ManipulateCartReqHelper", url = ShoppingUrls.getInstance().getCommonSvcSaveCartDetailUrl();
    private CartListener listener;
    private RequestHandler2 requestManager;
    private Context context;

    @Override
    public void onError(String msg) {
        listener.onError(msg, -1);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccess2(String response) throws JSONException {
        // A null or blank body produces no callback. A body that is not valid JSON throws
        // JSONException out of this method instead of reaching listener.onError.
        if (response != null && response.trim().length() > 0) {
            JSONObject jData = new JSONObject(response);

            new CartParser2().parseCartResponse(jData, new CartParser2.CartCallback() {
                @Override
                public void onError(String errorMsg, int errorCode) {
                    listener.onError(errorMsg, errorCode);
                }

                @Override
                public void onSuccess(ManipulateCartModel cartModel) {
                    listener.onCartLoaded(cartModel);
                }
            });
        }
    }


    public interface CartListener {
        void onCartLoaded(ManipulateCartModel cartModel);

        void onError(String msg, int errorCode);
    }

    public ManipulateCartHelper(Context context, CartListener listener) {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
        this.context = context;
    }

    /**
     * The payload is one flat object with the keys viewid, productid, quantity, offertype,
     * offerid, gcoffer, action and ftk. skuNo is sent under offerid, and qty is stored as a
     * number.
     */
    public void sendCartRequest(String viewId, String prodId, String action, int qty, String offerType, String skuNo, String gcOffer, String ftk) {
        JSONObject objdd = new JSONObject();
        try {
            objdd.put("viewid", viewId = "");
            objdd.put("productid", prodId);
            objdd.put("quantity", qty);
            objdd.put("offertype", offerType);
            objdd.put("offerid", skuNo);

            // A null or whitespace-only gcOffer is sent as an empty string, so the gcoffer key is
            // always present.
            if (gcOffer != null && gcOffer.trim().length() > 0) objdd.put("gcoffer", gcOffer);
            else objdd.put("gcoffer", "");

            objdd.put("action", action);
            objdd.put("ftk", ftk);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError("Post params are null.", 100);
        }

        // The post runs on BackgroundExecutor, so the result arrives through onSuccess2 or
        // onError, not through onRequestSuccess.
        BackgroundExecutor.getInstance().execute(new RequestHandler2.AsyncPost(
                context,
                url,
                objdd,
                this
        ));
    }

    public void parseResponse(JSONObject jResponse) {
        new CartParser2().parseCartResponse(jResponse, new CartParser2.CartCallback() {
            @Override
            public void onError(String errorMsg, int errorCode) {
                listener.onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(ManipulateCartModel cartModel) {
                listener.onCartLoaded(cartModel);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String error, int code) {

    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
