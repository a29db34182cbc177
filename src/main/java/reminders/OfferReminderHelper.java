package reminders;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import listeners.OfferActionListener;

/**
 * The offer zone's mail requests: a reminder before an offer ends (request code 151501) and the subscription of an
 * address to the offer mails (151502). The listener gets whether the server took it as new, or onErrorOccurred.
 */
public class OfferReminderHelper {

    private final OfferActionListener listener;

    public OfferReminderHelper(OfferActionListener listener) {
        this.listener = listener;
    }

    /** Subscribes the address to the offer mails. */
    public void requestReminder(String email) {
        send(ShoppingUrls.getInstance().getOfferSubscribeUrl(), 151502, "email", email);
    }

    /** A mail to the signed-in user before the offer ends. */
    public void addReminder(String userId, String sessionId, String profileId, String authToken, String offerId) {
        send(ShoppingUrls.getInstance().getOfferReminderUrl(), 151501, "UserID", userId, "ftk", sessionId, "profileId", profileId, "auth", authToken, "offerId", offerId);
    }

    private void send(String url, final int requestCode, String... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                body.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            listener.onErrorOccurred();
            return;
        }
        listener.onLoadStarted();
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, url, body, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object response) {
                listener.onLoadFinished();
                listener.onResultCallback(requestCode, ((JSONObject) response).optBoolean("added"));
            }

            @Override
            public void onRequestErrorCode(String errorMessage, int errorCode) {
                listener.onLoadFinished();
                listener.onErrorOccurred();
            }
        }, null, null, "OfferReminderHelper");
    }
}
