/*
 * Fetches the face slideshow entries for a child's month and delivers them as a
 * FaceADaySlideshowResponseModel. The flow has three steps. First, requestSlideshow obtains an
 * access token through CommunityHeaderManager. Then postSlideshowRequest POSTs month, year and
 * childId to the face memory URL via RequestHandler2. Finally, RequestHandler2 calls back into
 * onRequestSuccess or onRequestErrorCode on this object. Unlike the landing request, the body has
 * no paging fields.
 */
package draveren;

import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySingleSlideshowObjectModel;
import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySlideshowResponseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class FaceADaySlideshowRequestHelper implements RequestCallback {

    private final String tag = "DraveRenSlideshowReques";
    private RequestHandler2 httpClient;
    /**
     * Read once at construction from CommunityUrls.
     */
    private String baseUrl = CommunityUrls.getInstance().getFaceMemoryDataUrl();
    private FaceADaySlideshowRequestHelper.FaceADaySlideshowCallback callback;
    /**
     * Holds the last successfully parsed slideshow. It is overwritten on each success.
     */
    private FaceADaySlideshowResponseModel slideshowResponse;

    public FaceADaySlideshowRequestHelper(FaceADaySlideshowCallback callback) {
        this.callback = callback;
        httpClient = RequestHandler2.getInstance();
    }

    public interface FaceADaySlideshowCallback {
        void onSuccess(FaceADaySlideshowResponseModel slideshowResponse);

        void onError(String error);
    }

    public void requestSlideshow(final String month, final String year, final String childId) {
        // Only the success signal matters here; the token and uuid are not passed on.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String communityAuthToken, String uuid) {

                postSlideshowRequest(month, year, childId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorNsg) {
                // The failure details from the token request are replaced by a fixed message.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });

    }

    /**
     * Callable directly, skipping the token request made by requestSlideshow.
     */
    public void postSlideshowRequest(String month, String year, String childId) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("month", month);
            postParams.put("year", year);
            postParams.put("childId", childId);

        } catch (JSONException e) {
            e.printStackTrace();
            // A null postParams routes to the error branch below, so no partial body is sent.
            postParams = null;
        }
        if (postParams != null) {
            // 1 is the POST request method
            httpClient.sendJsonRequest(1, baseUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void parseSlideshowResponse(JSONObject response) {
        if (response != null) {
            try {
                // A missing "msg" or "result" key throws a JSONException and ends in onError.
                String message = response.getString("msg");
                JSONArray resultArray = response.getJSONArray("result");
                ArrayList<FaceADaySingleSlideshowObjectModel> faceADaySlideshowArrayList = new ArrayList<>(resultArray.length());
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject jsonObject = resultArray.getJSONObject(i);
                    // All four keys are required per item. A single incomplete item makes the
                    // whole response fail rather than be skipped.
                    String faceId = jsonObject.getString("faceId");
                    String frameImage = jsonObject.getString("frameImage");
                    String faceDate = jsonObject.getString("faceDate");
                    String title = jsonObject.getString("title");
                    FaceADaySingleSlideshowObjectModel faceADaySlideshowObj = new FaceADaySingleSlideshowObjectModel(faceId, frameImage, faceDate, title);
                    faceADaySlideshowArrayList.add(faceADaySlideshowObj);
                }
                // The model is only built after every item parses, so onSuccess never sees a
                // partial list.
                slideshowResponse = new FaceADaySlideshowResponseModel();
                slideshowResponse.setMsg(message);
                slideshowResponse.setFaceADayArrayList(faceADaySlideshowArrayList);
                callback.onSuccess(slideshowResponse);

            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors and null responses share one message, so the callback cannot tell
                // them apart.
                onRequestErrorCode(tag + " Response is null", 20);
            }
        } else {
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // Only the message is forwarded; the numeric code goes no further.
        callback.onError(errorMsg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast expects a JSONObject from RequestHandler2. A different type throws
        // ClassCastException before parsing starts.
        parseSlideshowResponse((JSONObject) response);
    }

}
