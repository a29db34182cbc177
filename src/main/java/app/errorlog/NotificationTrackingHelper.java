/*
 * Records a notification's type, sender header, source and push data, and retries on error code
 * 115. sendTracking stores the four values in fields, and onRequestErrorCode calls it again with
 * them up to two more times while retryCount is below 2. A success resets retryCount and hands the
 * JSON response to onTrackingResponse.
 */
package app.errorlog;

import app.callback2.RequestCallback;

import org.json.JSONObject;

public class NotificationTrackingHelper implements RequestCallback {

    private int trackingType;
    private String trackingId;
    private String trackingSource;
    private String trackingData;
    private int retryCount = 0;
    private final String logTag = "NotificationTrackingHelper";

    public NotificationTrackingHelper() {

    }

    public void sendTracking(int type, String senderHeader, String source, String pushData) {
        trackingType = type;
        trackingId = senderHeader;
        trackingSource = source;
        trackingData = pushData;

    }

    public void onTrackingResponse(JSONObject response) {

    }



    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        JSONObject jsonObject = (JSONObject) response;
        onTrackingResponse(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        if(errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                sendTracking(trackingType, trackingId, trackingSource, trackingData);
                return;
            }
        }
        // Any code other than 115, or a third 115, resets the counter so the next tracking call
        // starts fresh.
        retryCount = 0;
    }
}
