/*
 * Posts an empty JSON body with no extra headers when fetchShippingCompanies is called. The
 * reply's "Companies" array is given to the view, and a missing array is turned into an error.
 */
package requests;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/** Fetches the shipping companies a return may be sent back by. */
public class ReturnsPresenter implements RequestCallback {

    public interface ReturnsView {
        void onShippingCompaniesLoaded(org.json.JSONArray array);

        void onShippingCompaniesError(String message, int errorCode);
    }

    private final ReturnsView view;

    public ReturnsPresenter(ReturnsView view) {
        this.view = view;
    }

    public void fetchShippingCompanies() {
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getShippingCompaniesUrl(), new JSONObject(), this,
                null, null, "ReturnsPresenter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Null when "Companies" is missing or is not an array.
        org.json.JSONArray companies = ((JSONObject) object).optJSONArray("Companies");
        if (companies == null) {
            // Reported as code 1002. An empty array is not caught here and still counts as loaded.
            view.onShippingCompaniesError("No shipping companies", 1002);
        } else {
            view.onShippingCompaniesLoaded(companies);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onShippingCompaniesError(errorMessage, errorCode);
    }
}
