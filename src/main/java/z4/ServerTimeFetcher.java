package z4;

import android.content.Context;

import app.callback2.RequestCallback;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;

/** Asks the server for its current time ({msg, result}, as the quiz reads it), so countdowns don't depend on the phone's clock. */
public class ServerTimeFetcher implements RequestCallback {

    public interface TimeListener {
        void onTimeReceived(String result);

        void onTimeError(String error, int statusCode);
    }

    private final TimeListener listener;

    public ServerTimeFetcher(Context context, TimeListener listener) {
        this.listener = listener;
    }

    public void fetch() {
        RequestHandler2.getInstance().sendJsonBodyRequest(0, CommunityUrls.getInstance().getServerTimeUrl(), null, this, null, "ServerTimeFetcher");
    }

    @Override
    public void onRequestSuccess(Object object) {
        try {
            // The request hands back the answer's text.
            listener.onTimeReceived(new org.json.JSONObject(String.valueOf(object)).optString("result"));
        } catch (org.json.JSONException e) {
            listener.onTimeReceived(String.valueOf(object));
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onTimeError(errorMessage, errorCode);
    }
}
