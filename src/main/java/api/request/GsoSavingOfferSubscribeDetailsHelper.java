/*
 * Fetches the details behind a saving-offer subscription and hands the parsed list to a
 * DetailsListener. requestDetails builds the URL from the caller's string and sends it with no
 * payload through the shared RequestHandler2, with this object as the callback. The handler later
 * calls onRequestSuccess or onRequestErrorCode. On success the reply is cast to JSONObject and run
 * through GsofSubscribeParser, whose callback either forwards the list with offer id, gender and
 * brand name or reports the failure through onDetailsError.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.parser.GsofSubscribeParser;

public class GsoSavingOfferSubscribeDetailsHelper implements RequestCallback {
    private Context context;
    private DetailsListener listener;
    private RequestHandler2 requestManager;

    public interface DetailsListener {
        void onDetailsLoaded(ArrayList models, String offerId, String gender, String brandName);
        void onDetailsError(String error, int code);
    }

    public GsoSavingOfferSubscribeDetailsHelper(Context context, DetailsListener listener) {
        this.context = context;
        this.requestManager = RequestHandler2.getInstance();
        this.listener = listener;
    }

    public void requestDetails(String jsonData) {
        // String concatenation turns a null jsonData into the text "null" inside the URL rather
        // than throwing.
        String ACTION_URL = ShoppingUrls.getInstance().getGsoDetailsUrl("" + jsonData);
        requestManager.sendJsonRequest(
                0,
                ACTION_URL,
                null,
                this,
                null,
                null,
                "GsoSavingOfferSubscribeDetailsRequestHelper"
        );
    }

    /**
     * A null response produces no listener call at all, so the caller gets neither a result nor an
     * error.
     */
    public void parseResponse(JSONObject jResponse) {
        if (jResponse != null) {
            new GsofSubscribeParser().parseGsofSubscribe(jResponse, new GsofSubscribeParser.GsofSubscribeCallback() {
                @Override
                public void onError(String error, int code) {
                    listener.onDetailsError(error, code);
                }

                @Override
                public void onSuccess(ArrayList modelArrayList, String offId, String gender, String brandName) {
                    // A null or empty parsed list is reported as an error with message "NULL" and
                    // code 100, so onDetailsLoaded always receives at least one item.
                    if (modelArrayList != null && modelArrayList.size() > 0) {
                        listener.onDetailsLoaded(modelArrayList, offId, gender, brandName);
                    } else {
                        listener.onDetailsError("NULL", 100);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onDetailsError(error, code);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
