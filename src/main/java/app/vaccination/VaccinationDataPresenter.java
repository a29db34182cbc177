/*
 * Two requests run in sequence. requestSummary first asks CommunityHeaderManager for an access
 * token, and only on success does postSummaryRequest send the summary request, with this object as
 * its RequestCallback. The JSON reply goes through VaccinationSummaryParser to
 * VaccinationCallback.onSummaryLoaded. A token failure reaches onError with code 1010, a body
 * failure with 1003, and a request failure with the handler's code.
 */
package app.vaccination;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.ReminderFilter;
import app.network.parser.VaccinationSummaryParser;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import network.RequestHandler;

/**
 * Loads the vaccination summary of every child of the user after obtaining an access token.
 */
public class VaccinationDataPresenter implements RequestCallback {
    private final String logTag = "VaccinationDataPresenter";
    private final VaccinationCallback callback;

    public VaccinationDataPresenter(VaccinationCallback callback) {
        this.callback = callback;
    }

    public void requestSummary(final UserDetailsModel2 userDetails, final ReminderFilter filterType) {
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String method, String token) {
                // The token value itself is not used here; the request headers come from
                // ApiHeaders.getDefaultHeaders.
                postSummaryRequest(userDetails, filterType);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String errorCode) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }

    private void postSummaryRequest(UserDetailsModel2 userDetails, ReminderFilter filterType) {
        // Child ids go comma separated; the filter uses the numbers of the details request.
        StringBuilder childIds = new StringBuilder();
        if (userDetails != null && userDetails.getChildDetailsList() != null) {
            for (ChildDetailsModel2 child : userDetails.getChildDetailsList()) {
                // Example: children with ids 12 and 34 give "12,34". Null userDetails or a null
                // child list gives an empty string, and the request is still sent.
                childIds.append(childIds.length() > 0 ? "," : "").append(child.getChildId());
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put("childids", childIds.toString());
            // GIVEN maps to 1, UPCOMING to 2 and OVERDUE to 3; any other value, null included,
            // sends 0.
            body.put("filterType", filterType == ReminderFilter.GIVEN ? 1 : filterType == ReminderFilter.UPCOMING ? 2 : filterType == ReminderFilter.OVERDUE ? 3 : 0);
        } catch (JSONException e) {
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
            return;
        }
        RequestHandler.getInstance().sendJsonRequest(1, CommunityUrls.getInstance().getVaccinationSummaryUrl(), body, this, ApiHeaders.getDefaultHeaders(), null, logTag);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The result is cast to JSONObject, so the handler must deliver the reply in that form.
        // The parser reports through its listener, not through a return value.
        new VaccinationSummaryParser().parse((JSONObject) result, new VaccinationSummaryParser.Listener() {
            @Override
            public void onVaccinationSummaryParsed(ArrayList arrayList) {
                callback.onSummaryLoaded(arrayList);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String error, int requestErrorCode) {
        // Request failures and the local 1010 and 1003 errors all arrive here and are passed on
        // with the code first.
        callback.onError(requestErrorCode, error);
    }

    public interface VaccinationCallback {
        void onError(int code, String error);

        void onSummaryLoaded(ArrayList summaryList);
    }
}
