/*
 * Sends the consent request for one mail provider as soon as it is constructed and passes the
 * answer on to a ConsentCallback. The constructor posts {"service": providerName} with the auth
 * headers, this object receives the network result, and it hands on either a ConsentData built
 * from the JSON reply or the error message and code.
 */
package requests;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.ConsentData;

/** Asks the contact import service for the user's consent to read a mail provider's address book (GMAIL, YAHOO). */
public class ConsentRequest implements RequestCallback {

    public interface ConsentCallback {
        void onFailure(String errMessage, int errorCode);

        void onSuccess(ConsentData consentData);
    }

    /**
     * Set before the request goes out, because the answer arrives through this object's methods
     * and they read it.
     */
    private final ConsentCallback callback;

    public ConsentRequest(Context context, String providerName, ConsentCallback callback) {
        this.callback = callback;
        JSONObject params = new JSONObject();
        try {
            params.put("service", providerName);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and nothing is
            // sent.
            callback.onFailure(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getContactsConsentUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "ConsentRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Treats the reply as a JSONObject and leaves all reading of its fields to ConsentData.
        callback.onSuccess(new ConsentData((JSONObject) object));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFailure(errorMessage, errorCode);
    }
}
