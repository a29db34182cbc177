/*
 * Loads one page of the user's bookmarked videos and hands the parsed list to a VideoListCallback.
 * loadPage records the page, obtains a community access token and then posts a JSON body through
 * RequestHandler2 with session headers. A response is parsed by VideoBookmarkParser. Token failure
 * (1010), body failure (1003), a null response (20) and request errors go through
 * onRequestErrorCode, where error 115 restarts the whole load.
 */
package app.bookmark;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.network.parser.VideoBookmarkParser;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MyBookmarkVideoDataHelper implements RequestCallback {

    private final String tag = "MyBookmarkVideoDataHelper";
    private VideoListCallback callback;
    private String accessToken;
    /**
     * Number of reruns triggered by error 115 during the current load.
     */
    private int retryCount = 0;
    /**
     * pageNo and pageSize are kept so that the token callback and a 115 rerun request the same
     * page.
     */
    int pageNo, pageSize, requestedPageSize;

    /**
     * The callback is called without null checks, so it must not be null.
     */
    public MyBookmarkVideoDataHelper(VideoListCallback callback) {
        this.accessToken = CommunityUrls.getInstance().getUserBookmarkVideoUrl();
        this.callback = callback;
    }

    private void requestPage(int pageSize, int pageNo) {

        JSONObject params = null;
        try {
            params = new JSONObject();
            // This body uses the keys pageSize and pageNo in camel case, so a page of 10, number 3
            // sends pageSize 10 and pageNo 3.
            params.put("pageSize", pageSize);
            params.put("pageNo", pageNo);


        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        if (params != null) {
            // The response or error comes back to this object through onRequestSuccess or
            // onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, accessToken, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void loadPage(int pageSize, int pageNo) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        requestedPageSize = pageSize;

        CommunityHeaderManager communityHeaderManager = CommunityHeaderManager.getInstance();
        communityHeaderManager.requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String encryptedToken, String decToken) {
                requestPage(MyBookmarkVideoDataHelper.this.pageSize, MyBookmarkVideoDataHelper.this.pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void parseResponse(JSONObject jsonData) {
        if (jsonData != null) {
            // Parser errors go straight to the callback without passing through
            // onRequestErrorCode, so a 115 from the parser does not trigger a rerun.
            new VideoBookmarkParser().parse(jsonData, new VideoBookmarkParser.Listener() {
                @Override
                public void onVideoBookmarksParsed(ArrayList videos) {
                    callback.onVideosLoaded(videos);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onVideosError(errorCode, msg);
                }
            });
        } else {
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The counter is reset before parsing, so a later parse error starts from zero.
        retryCount = 0;
        parseResponse((JSONObject) data);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 reruns the whole load, token included, up to two more times. The counter resets
        // when an error is delivered or a response arrives.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            loadPage(pageSize, pageNo);
            return;
        }
        retryCount = 0;
        callback.onVideosError(errorCode, message);
    }

    /**
     * Implemented by the caller to receive the parsed video list or an error code with its
     * message.
     */
    public interface VideoListCallback {
        void onVideosLoaded(ArrayList videos);

        void onVideosError(int errorCode, String message);
    }
}
