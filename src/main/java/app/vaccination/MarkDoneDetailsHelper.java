/*
 * Loads what was saved when a vaccine dose was marked done for a child: the comment, the image
 * address, the update date and optional growth measurements. requestDetails stores its arguments
 * and gets an access token, and then postRequest posts the child, dose, stage and vaccine ids.
 * onRequestSuccess passes the reply to parseResponse, which turns the "result" object into plain
 * strings and a GrowthDetailModel for DetailsListener.onDetailsLoaded. Failures go through
 * onRequestErrorCode, where status 115 repeats the whole sequence from the stored fields.
 */
package app.vaccination;

import eltalia.parenting.network.model.vaccination.GrowthDetailModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MarkDoneDetailsHelper implements RequestCallback {
    private String childId;
    private String doseId;
    private String stageId;
    private String vaccineId;
    private String markDate;
    private String childDob;
    private String url;
    private DetailsListener listener;
    /**
     * Counts retries after status 115. The limit is 2, so one request runs at most three times. It
     * is reset when a response or an error is passed on to the listener.
     */
    private int retryCount;

    public MarkDoneDetailsHelper(DetailsListener listener) {
        // The endpoint is looked up once per instance and used for every request and retry.
        url = CommunityUrls.getInstance().getMarkDoneDetailsUrl();
        retryCount = 0;
        this.listener = listener;
    }

    private void postRequest(String childId, String doseId, String stageId, String vaccintId, String markDate, String childDob) {
        JSONObject jsPost = new JSONObject();

        try {
            jsPost.put("childid", childId);
            jsPost.put("doseid", doseId);
            jsPost.put("stageid", stageId);
            jsPost.put("vaccineid", vaccintId);
            // The date of birth is the only value checked for null before it is added; the four
            // ids are put in as given.
            if (childDob != null) {
                jsPost.put("childdob", childDob);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // With the body set to null, the check below skips the request and reports error 1003.
            jsPost = null;
        }

        if (jsPost != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, jsPost, this, ApiHeaders.getSessionHeaders(), null, "VaccinationGetMarkDoneDetailsRequestHelper");
        } else {
            this.onRequestErrorCode("VaccinationGetMarkDoneDetailsRequestHelper Post Params is null.", 1003);
        }
    }

    /**
     * Each call overwrites the stored arguments that a 115 retry sends again.
     */
    public void requestDetails(final String childId, final String doseId, final String stageId, final String vaccintId, final String markDate, final String childDob) {
        this.childId = childId;
        this.doseId = doseId;
        this.stageId = stageId;
        this.vaccineId = vaccintId;
        this.markDate = markDate;
        this.childDob = childDob;
        CommunityHeaderManager.getInstance().requestAccessToken("VaccinationGetMarkDoneDetailsRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // Token failures become 1010. That code is not retried, so the listener is told at
                // once.
                MarkDoneDetailsHelper.this.onRequestErrorCode("VaccinationGetMarkDoneDetailsRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                MarkDoneDetailsHelper.this.postRequest(childId, doseId, stageId, vaccintId, markDate, childDob);
            }
        });
    }

    /**
     * A reply whose msg is not "1", or that has no result object, still goes to onDetailsLoaded
     * with three empty strings and a null model. It does not go to onError.
     */
    public void parseResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            String message = jsResponse.optString("msg", "");
            boolean responseStatus = message.trim().equalsIgnoreCase("1");
            String comment = "";
            String imageUrl = "";
            String updatedDate = "";
            GrowthDetailModel growthDetailModel = null;
            if (responseStatus) {
                JSONObject jsResultObj = jsResponse.optJSONObject("result");
                if (jsResultObj != null) {
                    comment = jsResultObj.optString("comment", "");
                    imageUrl = jsResultObj.optString("imageurl", "");
                    updatedDate = jsResultObj.optString("updatedate", "");
                    // A model is built only when grwothdetails is a non-empty object. If the value
                    // is not an object, getJSONObject throws, the exception is caught and the
                    // model stays null, while comment, image and date are kept.
                    if (jsResultObj.has("grwothdetails")) {
                        try {
                            JSONObject grwothdetails = jsResultObj.getJSONObject("grwothdetails");
                            if (grwothdetails.length() != 0) {
                                growthDetailModel = new GrowthDetailModel();
                                // Missing fields become defaults: dt becomes "0", and wt, hc and
                                // ht become "0.0". For example, {"wt":7.5,"ht":68,"hcut":1} gives
                                // weight "7.5", height "68.0" in "CM", and head circumference
                                // "0.0" in "In".
                                growthDetailModel.setDate("" + grwothdetails.optLong("dt"));
                                growthDetailModel.setWeight("" + grwothdetails.optDouble("wt", 0.0D));
                                growthDetailModel.setHeadCirc("" + grwothdetails.optDouble("hc", 0.0D));
                                // Only 0 or a missing value gives "CM". Any other number, such as
                                // 2, gives "In". The same rule applies to htut below.
                                if (grwothdetails.optInt("hcut", 0) == 0) {
                                    growthDetailModel.setHeadCircUnit("CM");
                                } else {
                                    growthDetailModel.setHeadCircUnit("In");
                                }

                                growthDetailModel.setHeight("" + grwothdetails.optDouble("ht", 0.0D));
                                if (grwothdetails.optInt("htut", 0) == 0) {
                                    growthDetailModel.setHeightUnit("CM");
                                } else {
                                    growthDetailModel.setHeightUnit("In");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            this.listener.onDetailsLoaded(comment, imageUrl, updatedDate, growthDetailModel);
        } else {
            // Code 20 skips the retry branch, resets the counter and goes to the listener.
            this.onRequestErrorCode("VaccinationGetMarkDoneDetailsRequestHelper >> Response is null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String errorDetails, int statusCode) {
        // Errors 1010, 1003 and 20 raised inside this class never match 115, so they are reported
        // after a single attempt.
        if (statusCode == 115 && this.retryCount < 2) {
            ++this.retryCount;
            this.requestDetails(this.childId, this.doseId, this.stageId, this.vaccineId, this.markDate, this.childDob);
        } else {
            this.retryCount = 0;
            this.listener.onError(statusCode, errorDetails);
        }

    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        this.retryCount = 0;
        // The cast assumes a JSONObject. A null reaches parseResponse and becomes error 20.
        this.parseResponse((JSONObject)responseObj);
    }

    public interface DetailsListener {
        void onDetailsLoaded(String comment, String imageUrl, String updatedDate, GrowthDetailModel growthDetailModel);

        void onError(int errorCode, String message);
    }
}
