/*
 * Requests the vaccination reminder details of one child. It obtains a community access token,
 * posts the child's id, dob, filter, gender, name and stage as JSON, and passes the parsed
 * reminder list and counts to a DetailsCallback. All request arguments are kept in fields so that
 * a 115 error can replay requestDetails with a new token. fetchDetails instead loads a sample
 * details URL with no body or headers, and its reply takes the same parse and error path.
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
import network.RequestHandler;
import app.network.parser.VaccinationDetailsParser;
import app.session3.CommunityHeaderManager;

public class DetailsHelper implements RequestCallback {
    private final String logTag = "VaccinationDetailsRequestHandler";
    private String requestUrl = CommunityUrls.getInstance().getVaccinationDetailsUrl();
    private int retryCount = 0;

    /**
     * These hold the latest requestDetails arguments. Only the retry in onRequestErrorCode reads
     * them, and a new call overwrites them.
     */
    private String dob,
    childId,
    stageId,
    childGender,
    childRef,
    childName;

    private ReminderFilter filterType;

    private DetailsCallback callback;

    public DetailsHelper(DetailsCallback callback) {
        this.callback = callback;
    }

    /* ===================== REQUEST ===================== */

    public void requestDetails(
            String childId,
            String dob,
            ReminderFilter filterType,
            String childRef,
            String childGender,
            String childName,
            String stageId
    ) {
        this.childId = childId;
        this.dob = dob;
        this.filterType = filterType;
        this.childRef = childRef;
        this.childGender = childGender;
        this.childName = childName;
        this.stageId = stageId;

        CommunityHeaderManager.getInstance().requestAccessToken(
                logTag,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(
                            String method,
                            String token
                    ) {
                        // Uses this call's parameters rather than the fields. A later
                        // requestDetails that overwrites the fields therefore does not change the
                        // body of a request still waiting for its token.
                        postDetailsRequest(
                                childId,
                                dob,
                                filterType,
                                childRef,
                                childGender,
                                childName,
                                stageId
                        );
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(
                            int requestID,
                            String errorCode
                    ) {
                        onRequestErrorCode(
                                logTag + " Token Not generated",
                                1010
                        );
                    }
                }
        );
    }

    private void postDetailsRequest(
            String childId,
            String dob,
            ReminderFilter filterType,
            String childRef,
            String childGender,
            String childName,
            String stageId
    ) {
        // A null name or stage id becomes an empty string, so those two keys always carry a string
        // value.
        if (childName == null) childName = "";

        // Maps the filter to the number sent: GIVEN is 1, UPCOMING 2 and OVERDUE 3. Any other
        // value, null included, is 0.
        int filterTypeValue;
        if (filterType == ReminderFilter.GIVEN) {
            filterTypeValue = 1;
        } else if (filterType == ReminderFilter.UPCOMING) {
            filterTypeValue = 2;
        } else if (filterType == ReminderFilter.OVERDUE) {
            filterTypeValue = 3;
        } else {
            filterTypeValue = 0;
        }

        if (stageId == null) stageId = "";

        JSONObject body = new JSONObject();
        try {
            body.put("childid", childId);
            body.put("dob", dob);
            body.put("filterType", filterTypeValue);
            body.put("childgender", childGender);
            body.put("childname", childName);
            body.put("stageid", stageId);
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        // A JSONException drops the whole body and reports 1003, so no partial request is sent.
        if (body != null)
            RequestHandler.getInstance().sendJsonRequest(1, requestUrl, body, this, ApiHeaders.getDefaultHeaders(), null, logTag);
        else
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
    }

    public void fetchDetails() {
        // Uses this local URL rather than the requestUrl field, and makes no token request first.
        String requestUrl = CommunityUrls.getInstance().getSampleVaccinationDetailsUrl();
        RequestHandler.getInstance().sendJsonRequest(0, requestUrl, null, this,  null, null, logTag);
    }

        /* ===================== RESPONSE ===================== */

    @Override
    public void onRequestSuccess(Object result) {
        parseResponse((JSONObject) result);
    }

    public void parseResponse(JSONObject response) {
        if (response != null) {
            new VaccinationDetailsParser().parse(response, new VaccinationDetailsParser.VaccinationDetailsCallback() {
                @Override
                public void onSuccess(ArrayList upcomingReminders, int totalReminders, int remainderCount, String filterApplied, String parameterMessage) {
                    retryCount = 0;
                    // A parsed success clears the retry count, so a later 115 gets two fresh
                    // retries.
                    callback.onDetailsLoaded(upcomingReminders, totalReminders, remainderCount, filterApplied, parameterMessage);
                }

                @Override
                public void onError(int code, String error) {
                    // Parser errors keep their own code and message, so a parser code of 115 also
                    // triggers the retry.
                    onRequestErrorCode(error, code);
                }
            });
        } else {
            onRequestErrorCode(logTag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int requestErrorCode) {
        // error 115: retry the request up to two times
        if (requestErrorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                // Replays the whole request from the stored fields, including a new token request.
                // retryCount caps this at two replays, so the third 115 in a row reaches
                // onDetailsError.
                requestDetails(childId, dob, filterType, childRef, childGender, childName, stageId);
                return;
            }
        }
        retryCount = 0;
        callback.onDetailsError(requestErrorCode, error);
    }


    /* ===================== CALLBACK ===================== */

    public interface DetailsCallback {
        void onDetailsLoaded(ArrayList upcomingReminders, int totalReminders, int remainderCount, String filterApplied, String parameterMessage);

        void onDetailsError(int code, String error);
    }
}
