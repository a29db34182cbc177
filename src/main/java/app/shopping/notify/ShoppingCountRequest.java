package app.shopping.notify;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Fetches the unread notification count. When the server replies with error 115, it refreshes the
 * access token and asks again.
 */
public class ShoppingCountRequest implements RequestCallback{
    public interface ShoppingCountCallback {
        void onCount(int count);
        void onError(int code, String message);
    }

    private ShoppingCountCallback listener;
    private int lastCount;
    private RequestHandler2 requestClient;
    private String endpoint = ShoppingUrls.getInstance().getTotalNotificationCountUrl();
    /**
     * Counts the token refreshes made for code 115. It is reset when a response arrives or an error
     * reaches the listener.
     */
    private int retryCount = 0;
    private String advertisingId;




    public ShoppingCountRequest(String advertisingId, ShoppingCountCallback listener) {
        this.listener = listener;
        requestClient = RequestHandler2.getInstance();
        this.advertisingId = advertisingId;
    }


    private void sendRequest(int lastCount) {



        JSONObject jsBody = new JSONObject();
        try {

            // When advertisingId is null, the stored preference is read once and then kept in the
            // field.
            if (advertisingId == null) {
                advertisingId = ServiceFactory.getLocalPreferences().getString3("NotificationShoppingCountRequestHelper", "advertising_id", "");
            }

            // With an empty id nothing is sent and no callback fires, so the caller never hears
            // back.
            if( advertisingId!=null && advertisingId.length()>0) {
                requestClient.sendJsonRequest(0,
                        endpoint + "?adv_id=" + advertisingId, null, ShoppingCountRequest.this
                        , ApiHeaders.getSessionHeaders(), null, "NotificationShoppingCountRequestHelper");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is requested only after a token succeeds. A token failure is reported as code
     * 1010, which is not 115, so it ends in onError without a retry.
     */
    public void requestWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken("NotificationShoppingCountRequestHelper",
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String str,String str1) {
                        sendRequest(lastCount);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode, String error) {
                        onRequestErrorCode("NotificationShoppingCountRequestHelper Token Not generated",
                                1010);
                    }
                });
    }



    public void parseResponse(JSONObject response) {
        // A null response is ignored without calling either listener method.
        if (response != null) {
            String msg = response.optString("msg", "").trim();
            // msg is trimmed and compared case-insensitively, so " 1 " also counts as success.
            if (msg.equalsIgnoreCase("1")) {

                String totalRecordRaw = response.optString("total_unread_count");
                int totalRecordCount= CommonUtils.parseIntOrNegative(totalRecordRaw);

                listener.onCount(totalRecordCount);
            } else {
                // Any msg other than "1" is reported to the listener as code 20.
                onRequestErrorCode("NotificationShoppingCountRequestHelper Response is null", 20);
            }
        }
    }

    //region RequestCallback methods

    @Override
    public void onRequestSuccess(Object obj) {
        retryCount = 0;
        // Assumes the handler delivers a JSONObject; any other type throws ClassCastException.
        JSONObject response = (JSONObject) obj;
            parseResponse(response);
    }

    @Override
    public void onRequestErrorCode(String s, int errorCode) {

        // on 115 refresh the token and retry, at most twice
        if (errorCode == 115 && retryCount < 2) {
            // The counter is bumped before the token request, so a third 115 goes to the listener
            // as an error.
            retryCount++;
            requestWithToken();

        } else {
            retryCount = 0;
            listener.onError(errorCode, s);
        }
    }
    //endregion

}
