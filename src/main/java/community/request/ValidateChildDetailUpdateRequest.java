/*
 * Asks the server to validate a change to a child's details: the constructor stores the date of
 * birth, action type, child id and a list of child records, fetchWithToken obtains an access
 * token, and its success callback runs sendRequest. sendRequest converts each list entry into a
 * JSON object under childInfo, adds the three top-level fields and posts the body through
 * RequestHandler2, with this object as callback so the reply is forwarded to the
 * ValidateChildDetailListener.
 */
package community.request;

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
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

/**
 *
 * Handles validation of child detail updates via API request.
 */
public class ValidateChildDetailUpdateRequest implements RequestCallback {

    private final String tag = "CommunityValidateChildDetailUpdateHelper";
    private ValidateChildDetailListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplValidateChildDetailUpdateUrl();
    private int retryCount = 0;
    private String childDob;
    private String actionType;
    private String childId;
    /**
     * Raw list whose elements must be ChildDetailsModel2; any other element type fails the cast in
     * sendRequest.
     */
    private ArrayList childInfo;

    public ValidateChildDetailUpdateRequest(String childDob, String actionType, String childId, ArrayList childInfo, ValidateChildDetailListener listener) {
        this.childDob = childDob;
        this.actionType = actionType;
        this.childId = childId;
        this.childInfo = childInfo;
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest();
            }
        });
    }

    /** Send request based on fetchWithToken **/
    public void sendRequest()
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put("actionType", actionType);
            body.put("childDob", childDob);
            body.put("childId", childId);
            JSONArray array = new JSONArray();
            // Builds one entry per list item in list order; an empty list sends an empty childInfo
            // array.
            for (int i = 0; i < childInfo.size(); i++) {
                ChildDetailsModel2 childDetailsModel = (ChildDetailsModel2) childInfo.get(i);
                JSONObject obJson = new JSONObject();
                // Server-side keys differ from the model's getters: child id goes under id, date
                // of birth under childdob, name under childname and photo under childphoto.
                obJson.put("id", childDetailsModel.getChildId());
                obJson.put("childdob",childDetailsModel.getDateOfBirth());
                obJson.put("gender",childDetailsModel.getGender());
                obJson.put("childname", childDetailsModel.getChildName());
                obJson.put("childphoto", childDetailsModel.getChildPhoto());
                obJson.put("isExpecting", childDetailsModel.isExpected());
                array.put(obJson);
            }
            body.put("childInfo", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even after a JSONException, in which case the body holds only the fields added
        // before the failure.
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    public void handleResponse(JSONObject response)
    {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code)
    {
        // Token failures also arrive here, as code 1010 with a tag-prefixed message.
        listener.onError(Code, errorMsg);
    }

    public interface ValidateChildDetailListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
