/*
 * Sends a new child's details to the insert-child endpoint and reports the outcome through
 * AddChildDetailsCallback. addChild builds the request body with RequestParamsBuilder and,
 * separately, saves a JSON snapshot of the child to local preferences before any request is made.
 * It then sends the request with this object as the RequestCallback. The network layer answers
 * through onRequestSuccess, which decodes the result in handleAddChildResponse, or through
 * onRequestErrorCode, which forwards to onChildError.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.RequestParamsBuilder;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

public class AddChildDetailsHelper implements RequestCallback {

    private AddChildDetailsCallback callback;
    private RequestHandler2 networkManager;
    private String logTag = "AddChildDetailsReqHelper";
    /**
     * Resolved once, when the helper is constructed, so every addChild call on this instance posts
     * to the same URL.
     */
    private String url = ShoppingUrls.getInstance().getInsertChildInformationUrl();

    public AddChildDetailsHelper(AddChildDetailsCallback callback) {
        this.callback = callback;
        networkManager = RequestHandler2.getInstance();
    }

    public void addChild(String userId, ChildDetailsModel2 childDetails, String tag) {
        // Built before the snapshot. If it comes back null, the snapshot below is still written
        // and only then is the 1003 error reported.
        JSONObject postParams = RequestParamsBuilder.getInstance().buildChildParams(userId, childDetails);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ChildName", childDetails.getChildName());
            jsonObject.put("DOB", childDetails.getDateOfBirth());
            // The fields not taken from the model are stored as empty strings, so the snapshot
            // always has the same set of keys.
            jsonObject.put("ChildId", "");
            jsonObject.put("Gender", childDetails.getGender());
            jsonObject.put("IsExpected", childDetails.isExpected());
            jsonObject.put("childPhoto", childDetails.getChildPhoto());
            jsonObject.put("ageRange", "");
            jsonObject.put("ageid", "");
            jsonObject.put("selected", true);
            jsonObject.put("Age", "");

            // Remember the new child as the selected one
            ServiceFactory.getLocalPreferences().putString(logTag, "selectedchilddetail", jsonObject.toString());
        } catch (JSONException e) {
            // Rethrown unchecked, so no request is sent and neither callback method runs; the
            // caller gets the exception instead.
            throw new RuntimeException(e);
        }

        AppLogger.getInstance().logTrace(logTag, "url: " + url);
        AppLogger.getInstance().logTrace(logTag, "post params: " + postParams);

        if (postParams != null) {
            networkManager.sendJsonRequest(1, url, postParams, this, ApiHeaders.getDefaultHeaders(), null, tag);
        } else {
            // A null body skips the network and reports 1003 through the same method that network
            // failures use. onChildError therefore runs synchronously, inside addChild.
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    public void handleAddChildResponse(JSONObject response) {
        // A nonzero result code counts as success and is passed on as the result. Otherwise the
        // InsertChildDetails value is used. For example,
        // {"InsertChildInformation_appResult":0,"InsertChildDetails":57} gives onChildAdded(true,
        // 57), while {} gives onChildAdded(false, 0).
        int resultCode = response.optInt("InsertChildInformation_appResult", 0);
        if (resultCode != 0) {
            callback.onChildAdded(true, resultCode);
        } else if (response.has("InsertChildDetails")) {
            int childId = response.optInt("InsertChildDetails", 0);
            callback.onChildAdded(true, childId);
        } else {
            callback.onChildAdded(false, resultCode);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast assumes the network layer delivers a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        handleAddChildResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        callback.onChildError(errorCode, errorMsg);
    }

    public interface AddChildDetailsCallback {
        void onChildAdded(boolean success, int result);
        void onChildError(int errorCode, String errorMessage);
    }
}
