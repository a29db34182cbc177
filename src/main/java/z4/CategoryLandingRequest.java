package z4;

import com.android.volley.Request;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import response.ResponseModel;

/**
 * Fetches one category's landing sections as soon as it is made (GET on the category landing address
 * with the category id) and hands back the answer as text (the response model stays empty: the caller
 * reads only the text).
 */
public class CategoryLandingRequest implements RequestCallback {

    public interface ResponseListener {
        void onError(String errorMessage, int errorCode);

        void onSuccess(ResponseModel serviceResponse, String response);
    }

    private final ResponseListener listener;

    public CategoryLandingRequest(String catId, ResponseListener listener) {
        this.listener = listener;
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getCatLandingUrl(catId), null,
                this, ApiHeaders.getDefaultHeaders(), null, "CategoryLandingRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        listener.onSuccess(new ResponseModel(), object.toString());
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorMessage, errorCode);
    }
}
