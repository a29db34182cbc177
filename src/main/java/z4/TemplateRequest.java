/*
 * Fetches one page of a category landing's templates as a GET with default headers, its address
 * built from the category id and page number. A reply reaches the listener twice over, once
 * wrapped in a CatLandingMasterModel and once as the same raw JSONObject instance. Errors pass on
 * only the message and drop the error code.
 */
package z4;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import f5.CatLandingMasterModel;

/** Loads one page of a category landing's templates (GET on the template address with the category id and page). */
public class TemplateRequest implements RequestCallback {

    public interface TemplateListener {
        void onSuccess(CatLandingMasterModel catLandingMasterModel, JSONObject jsonObject);

        void onError(String errorMessage);
    }

    private final TemplateListener listener;

    public TemplateRequest(TemplateListener listener) {
        this.listener = listener;
    }

    /**
     * Each call sends its own request to the one listener, so two loads in flight answer through
     * the same TemplateListener in whatever order their replies come.
     */
    public void load(String catId, int page) {
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getCatLandingTemplateUrl(catId, page), null,
                this, ApiHeaders.getDefaultHeaders(), null, "TemplateRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        listener.onSuccess(new CatLandingMasterModel((JSONObject) object), (JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorMessage);
    }
}
