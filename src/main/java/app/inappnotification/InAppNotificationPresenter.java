/*
 * Loads in-app notification records from the server and hands them to a Listener.
 * ensureCommunityAuthToken is the entry point: it requests a community access token and, only on
 * success, calls fetchInAppData, which sends the request with this object as the Retrofit
 * callback. The reply comes back through onRequestSuccess into parseResponse, and token or request
 * failures reach the listener through onRequestErrorCode.
 */
package app.inappnotification;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.inappnotification2.NotificationRecord;
import app.session3.CommunityHeaderManager;

import com.google.gson.JsonObject;

import eltalia.commonlibrary.app.inappnotification.request_helper.InAppNotificationRestInterface;
import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppNotificationPresenter implements RequestCallback {

    private static final String TAG = "a";
    /**
     * Resolved once, when the class is initialised, and used both as the request URL and as the
     * URL argument to the request helper.
     */
    private static final String inAppUrl = ShoppingUrls.getInstance().getInAppDataUrl();

    private final RetrofitRequestHelper requestHelper;
    private Listener  listener;


    public InAppNotificationPresenter(Listener  listener) {
        this.listener = listener;
        requestHelper = RetrofitRequestHelper.getInstance();
    }
    /**
     * Receives either a list of parsed records or an error message with a numeric code; 1010 marks
     * a token failure and 116 a parse failure.
     */
    public interface Listener {
        void onInAppDataLoaded(List<NotificationRecord> data);
        void onInAppDataError(String error, int errorCode);
    }

    private void fetchInAppData() {


        // The request body is an empty JSON object, and a JSONObject copy of it is also passed to
        // the request helper.
        JsonObject requestJsonobj = new JsonObject();


        JSONObject jsonObject = null;
        try {
             jsonObject = new JSONObject(requestJsonobj.toString());
        }catch (Exception ex){
        }

        // Session headers are extended with a JSON content type and a fixed browser user agent
        // before the call.
        HashMap<String, String> header = ApiHeaders.getSessionHeaders();
        header.put("Content-Type","application/json");
        header.put("user-agent","Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");

        InAppNotificationRestInterface service   = RestClient.buildService(InAppNotificationRestInterface.class);
        requestHelper.makeGenericCallbackHandlingRertofit(service.getInAppData( inAppUrl,
                        header,  requestJsonobj ),
                this, inAppUrl, jsonObject);

    }

    public void ensureCommunityAuthToken()  {

        // TAG serves as the request id for the token call and as the prefix of the error message
        // on failure.
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestId, String token) {
                fetchInAppData();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String msg) {
                onRequestErrorCode(TAG +" Token Not generated",1010);
            }


        });

    }

    public void parseResponse(JSONObject jsonObject ) {

        try {
            List<NotificationRecord > in_app_data = new ArrayList<NotificationRecord>();
            // Only msg == 1 reaches the listener; a missing result array or a parse error goes to
            // onInAppDataError. Any other msg ends silently, with neither listener method called.
            int msg = jsonObject.optInt("msg", 0);
            if(msg == 1){
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                for(int i=0;i< jsonArray.length();i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    NotificationRecord notificationRecord = new NotificationRecord();
                    // payload keeps the element's whole JSON text, while timestamp comes from id,
                    // maxDisplayCount from showNoOfTimes and displayOrder from status, each
                    // defaulting to 0 when absent.
                    notificationRecord.setPayload(jsonArray.optString(i));
                    notificationRecord.setTimestamp(jsonObject1.optLong("id"));
                    notificationRecord.setMaxDisplayCount(jsonObject1.optInt("showNoOfTimes"));
                    notificationRecord.setDisplayOrder(jsonObject1.optInt("status",0));
                    in_app_data .add(notificationRecord);
                }
                listener.onInAppDataLoaded(in_app_data);
            }
        } catch (Exception e) {
            listener.onInAppDataError(e.getMessage(), 116);
        }
    }

    @Override
    public void onRequestErrorCode(String response, int errorCode) {
        listener.onInAppDataError(response,errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        parseResponse(jsonObject);
    }
}
