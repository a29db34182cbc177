/*
 * Posts the return's ftk token, id, AWB, shipping company, receipt picture name and app version
 * when submitAwb is called, with no extra headers. On a reply, the server's Message is toasted on
 * the stored activity and the view learns whether Result was "Successful". Network errors go only
 * to the view, with no toast.
 */
package requests;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Submits the AWB number, shipping company and receipt picture's name of a return the user shipped back; the
 * server's message is shown either way.
 */
public class SubmitReturnPresenter implements RequestCallback {

    public interface SubmitReturnView {
        void onAwbSubmitted(boolean trackStatus);

        void onError(String message, int errorCode);
    }

    /**
     * Held only as the Context for the toast.
     */
    private final Activity activity;
    private final SubmitReturnView view;

    public SubmitReturnPresenter(Activity activity, SubmitReturnView view) {
        this.activity = activity;
        this.view = view;
    }

    public void submitAwb(String awbNo, String shippingCompany, String returnId, String receiptImageName, String token, String appVersion) {
        JSONObject params = new JSONObject();
        try {
            params.put("ftk", token);
            params.put("ReturnId", returnId);
            params.put("AWB", awbNo);
            params.put("ShippingCompany", shippingCompany);
            // A null picture name is sent as "", so the key is always present.
            params.put("ReceiptImage", receiptImageName == null ? "" : receiptImageName);
            params.put("AppVersion", appVersion);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and no request is
            // made.
            view.onError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getSubmitAwbUrl(), params, this,
                null, null, "SubmitReturnPresenter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        // Shown before the view is told the result, whether or not the submission succeeded.
        Toast.makeText(activity, response.optString("Message"), Toast.LENGTH_SHORT).show();
        // trackStatus is true only for a Result of "Successful", ignoring case; any other value,
        // or none, gives false.
        view.onAwbSubmitted("Successful".equalsIgnoreCase(response.optString("Result")));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onError(errorMessage, errorCode);
    }
}
