/*
 * Sends updated personal details to the update-user-information URL and reports the outcome
 * through PersonalDetailsCallback. updateDetails builds the body, and RequestHandler2 answers
 * through the RequestCallback methods. handleResponse then turns the server's boolean flag into a
 * result.
 */
package app.errorlog;

import org.json.JSONObject;

import eltalia.commonlibrary.network.model.PersonalDetails;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.RequestParamsBuilder;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class PersonalDetailsUpdateHelper implements RequestCallback {

    private String tag = "UpdatePersonalDetailsReqHelper";
    private PersonalDetailsCallback callback;
    private RequestHandler2 manager;
    private PersonalDetails details;
    private String url = ShoppingUrls.getInstance().getUpdateUserInformationUrl();

    public PersonalDetailsUpdateHelper(PersonalDetailsCallback callback) {
        this.callback = callback;
        manager = RequestHandler2.getInstance();
    }

    public void updateDetails(PersonalDetails details, String tag) {
        // Kept so that a successful response can hand the same details object back to the
        // callback.
        this.details = details;
        JSONObject requestPostParamsJSONObj = RequestParamsBuilder.getInstance().buildUserParams(details);

        if (requestPostParamsJSONObj != null) {
            manager.sendJsonRequest(1, url, requestPostParamsJSONObj, this, ApiHeaders.getDefaultHeaders(), null, tag);
        } else {
            // No request is sent when the body cannot be built. The caller gets onError with code
            // 1003, and the message carries this class's tag field, not the tag argument.
            onRequestErrorCode(this.tag + " POst params is Null.", 1003);
        }
    }

    public void handleResponse(JSONObject resultJSONObj) {
        // A missing flag counts as false, which reports failure with null details.
        boolean updated = resultJSONObj.optBoolean("UpdateUserInformation_appResult", false);
        if (updated) {
            callback.onUpdateResult(true, details);
        } else {
            callback.onUpdateResult(false, null);
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String msg, int code) {
        callback.onError(code, msg);
    }

    public interface PersonalDetailsCallback {
        void onUpdateResult(boolean updated, PersonalDetails details);

        void onError(int code, String msg);
    }
}
