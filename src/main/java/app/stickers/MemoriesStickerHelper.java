/*
 * Loads sticker details in three steps. start obtains a community access token, requestStickers
 * sends an empty JSON body to the sticker URL with the stored token, uid and one more header, and
 * the RequestCallback methods route the reply. Success is parsed and handed to
 * Listener.onStickersLoaded; every failure ends in Listener.onStickersError. Codes 426 and 115
 * rerun start, token request included, counted in retryCount. That count lives on the instance, so
 * one instance should run one load at a time.
 */
package app.stickers;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.AppConstants;
import app.config4.CommunityUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MemoriesStickerHelper implements RequestCallback {


    private final String tag = "MemoriesStickerHelper";

    private String url;
    /**
     * Counts restarts caused by error codes 426 and 115; it is reset to 0 on success and on any
     * reported error.
     */
    private int retryCount = 0;
    private Listener listener;


    public MemoriesStickerHelper(Listener listener)
    {
        this.listener = listener;
    }

    public void start() {

        // The URL is read again on each start, retries included.
        url = CommunityUrls.getInstance().getMemoriesStickerDetailsUrl();

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // A token failure becomes code 1010. That code is not retried, so it goes straight
                // to the listener.
                MemoriesStickerHelper.this.onRequestErrorCode("MemoriesStickerHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                requestStickers();
            }
        });
    }


    private void requestStickers(){


        JSONObject jsonObject = new JSONObject();

        AppLogger.getInstance().logDebug(tag, "url" + url);

        HashMap<String, String> aMap = new HashMap<String, String>();
        // These headers use the token and uid stored by the token request that has just succeeded.
        aMap.put("access-token", CommunityHeaderManager.getInstance().getStoredAccessToken());
        aMap.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
        aMap.put("ftk", AppConstants.getKeyJaddu());

        // This object is the callback, so the reply comes back through onRequestSuccess or
        // onRequestErrorCode.
        RequestHandler2.getInstance().sendJsonRequest(
                1, // request method
                url, jsonObject,
                this,
                aMap, null,
                tag
        );
    }

    /**
     * Parse failures reach the listener as code 1001 and never pass through the retry logic.
     */
    private  void parseResponse(final JSONObject response){

        StickerJsonParser.parseStickers(response, new StickerJsonParser.ParseCallback() {
            @Override
            public void onParsingError(String errorMsg) {
                listener.onStickersError(1001, errorMsg);
                AppLogger.getInstance().logDebug(tag, "onParsingError:" + errorMsg);
            }

            @Override
            public void onParsingSuccess(ArrayList stickerArrayList) {

                listener.onStickersLoaded(stickerArrayList, response);
                AppLogger.getInstance().logDebug(tag, "stickerArrayList:" + stickerArrayList.size());
            }
        });
    }

    public void onResponse(JSONObject response) {
        AppLogger.getInstance().logDebug(tag, "response:" + response);


        parseResponse(response);

    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        AppLogger.getInstance().logDebug(tag, "errorMessage:" + errorMessage);

        // For 426 or 115 the whole flow, token included, is restarted up to 2 times. retryCount is
        // reset when a response arrives or an error is finally reported.
        if(errorCode == 426 ||
                errorCode == 115)
        {
            // Trace for repeated 426 errors: the first raises retryCount from 0 to 1 and restarts,
            // and the second raises it to 2 and restarts. The third fails this test, resets the
            // count and reports the error, so there are at most three attempts.
            if (retryCount < 2){
                retryCount++;

                start();
                return;
            }
        }

        retryCount = 0;
        listener.onStickersError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object object) {
        retryCount = 0;

        // The cast assumes the request handler delivers a JSONObject on success.
        onResponse((JSONObject)object);
    }


    /**
     * The loaded list holds Sticker objects; the raw response is passed along with it.
     */
    public interface Listener{

        public void onStickersLoaded(ArrayList stickerArrayList, JSONObject response);
        public void onStickersError(int errCode, String errMsg);

    }
}
