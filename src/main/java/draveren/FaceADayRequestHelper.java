/*
 * Fetches one page of a child's per-day face entries for a month and hands a parsed model to a
 * caller's callback. requestLanding first asks CommunityHeaderManager for an access token and, on
 * success, POSTs the month, year, child id, page size and page number as JSON. The request goes
 * through RequestHandler2 with this object as the RequestCallback. RequestHandler2 then calls
 * onRequestSuccess, which parses the body, or onRequestErrorCode. A token failure, a body build
 * failure or a parse failure all end in callback.onError with a message only.
 */
package draveren;

import eltalia.parenting.network.model.face_a_day.FaceADayLandingResponseModel;
import eltalia.parenting.network.model.face_a_day.FaceADaySingleObjectModel;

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

public class FaceADayRequestHelper implements RequestCallback {

    private final String tag = "DraveRenRequestHelper";
    private RequestHandler2 httpClient;
    /**
     * The URL is read once, when the helper is constructed.
     */
    private String baseUrl = CommunityUrls.getInstance().getFaceDataUrl();
    private FaceADayCallback callback;
    /**
     * Holds the most recent parsed result. It is replaced on every successful parse.
     */
    private FaceADayLandingResponseModel landingResponse;

    public interface FaceADayCallback {
        void onSuccess(FaceADayLandingResponseModel landingResponse);

        void onError(String error);
    }

    public FaceADayRequestHelper(FaceADayCallback callback) {
        this.callback = callback;
        httpClient = RequestHandler2.getInstance();
    }

    public void requestLanding(final int pageSize, final int pageNo, final String month, final String year, final String childId) {
        // The token value is not used here. Success only triggers the post, which takes its
        // headers from ApiHeaders.getSessionHeaders().
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String communityAuthToken, String uuid) {

                postLandingRequest(pageSize, pageNo, month, year, childId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorNsg) {
                // The numeric code goes to onRequestErrorCode, but only the message reaches the
                // callback.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });

    }

    /**
     * Public, so it can be called directly without the token step in requestLanding.
     */
    public void postLandingRequest(int pageSize, int pageNo, String month, String year, String childId) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("month", month);
            postParams.put("year", year);
            postParams.put("childId", childId);
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);

        } catch (JSONException e) {
            e.printStackTrace();
            // Setting postParams to null makes the check below report an error instead of sending
            // a partly built body.
            postParams = null;
        }
        if (postParams != null) {
            // 1 is the POST request method
            httpClient.sendJsonRequest(1, baseUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void parseLandingResponse(JSONObject response) {
        if (response != null) {
            try {
                // "msg" and "result" are both required. If either is missing, a JSONException
                // sends the response down the error path.
                String message = response.getString("msg");
                JSONArray resultArray = response.getJSONArray("result");
                // Capacity is preset to the result count. An empty "result" array still succeeds,
                // with an empty list.
                ArrayList<FaceADaySingleObjectModel> faceADayArrayList = new ArrayList<>(resultArray.length());
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject jsonObject = resultArray.getJSONObject(i);
                    // Each field is read with getString, so one item missing any of these ten keys
                    // fails the whole page. For example, with three items where the second lacks
                    // "faceId", the callback gets no list, only onError.
                    String frameId = jsonObject.getString("frameId");
                    String imageurl = jsonObject.getString("imageurl");
                    String DayOfMonth = jsonObject.getString("DayOfMonth");
                    String frameDate = jsonObject.getString("frameDate");
                    String isFaceUploaded = jsonObject.getString("isFaceUploaded");
                    String faceId = jsonObject.getString("faceId");
                    String faceDate = jsonObject.getString("faceDate");
                    String frameImage = jsonObject.getString("frameImage");
                    String title = jsonObject.getString("title");
                    String childTag = jsonObject.getString("childTag");
                    FaceADaySingleObjectModel faceADayObj = new FaceADaySingleObjectModel(frameId, imageurl, DayOfMonth, frameDate, isFaceUploaded, faceId,
                            faceDate, frameImage, title, childTag);
                    faceADayArrayList.add(faceADayObj);
                }
                // A new model is built on each parse, so an earlier callback receiver keeps its
                // own object.
                landingResponse = new FaceADayLandingResponseModel();
                landingResponse.setMsg(message);
                landingResponse.setFaceADayArrayList(faceADayArrayList);
                callback.onSuccess(landingResponse);

            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures reuse the same "Response is null" message as a null response.
                onRequestErrorCode(tag + " Response is null", 20);
            }
        } else {
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // errorCode is dropped. Callers can only tell failures apart by the message text.
        callback.onError(errorMsg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast assumes RequestHandler2 delivers a JSONObject for sendJsonRequest. Any other
        // type would throw ClassCastException here.
        parseLandingResponse((JSONObject) response);
    }
}
