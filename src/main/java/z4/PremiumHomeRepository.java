/*
 * Loads the premium store's landing page data. Construct it with a callback, then call
 * loadHomeData(). This object receives the answer and wraps the whole response in a
 * PremiumHomeModel for onHomeDataLoaded. Errors reach onHomeError with the message and code
 * unchanged.
 */
package z4;

import android.content.Context;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import f5.PremiumHomeModel;

/** Loads the premium store's landing (GET on the premium home address) and hands it back as a PremiumHomeModel. */
public class PremiumHomeRepository implements RequestCallback {

    public interface PremiumHomeCallback {
        void onHomeDataLoaded(PremiumHomeModel homeModel);

        void onHomeError(String message, int errorId);
    }

    private final PremiumHomeCallback callback;

    public PremiumHomeRepository(Context context, PremiumHomeCallback callback) {
        this.callback = callback;
    }

    public void loadHomeData() {
        // The method value 0 is Volley's GET, sent with no body and no extra headers.
        RequestHandler2.getInstance().sendJsonRequest(0, AppConfig.getInstance().getPremiumLandingUrl(), null, this, null, null, "PremiumHomeRepository");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // All parsing of the landing JSON happens in the PremiumHomeModel constructor.
        callback.onHomeDataLoaded(new PremiumHomeModel((JSONObject) object));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onHomeError(errorMessage, errorCode);
    }
}
