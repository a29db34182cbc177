/*
 * Posts a new community question in the same two steps. makeRequestToPostQue saves its arguments
 * in fields and requests an access token from CommunityHeaderManager. The token success callback
 * goes through the static forwardPostQuestionRequest to the private builder, which assembles the
 * JSON body and sends it to the save-question URL through RequestHandler2. Responses return to
 * this object's RequestCallback methods, which replay the flow from the saved fields on code 115
 * up to the retry limit, or else report to the ICommunityPostQuestionRequestHelper from the
 * constructor. Saved arguments and the retry counter belong to the instance, so overlapping posts
 * on one instance share them.
 */
package eltalia.parenting.network.model;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.util.ArrayList;

import app.callback2.RequestCallback;

import app.community5.CommunityAuthTokenRequest;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.ContentCategory;
import app.config4.ProfileType;
import app.config4.UserProfileManager;

import app.logging2.RequestHandler2;

import app.session3.CommunityHeaderManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPostQuestionRequestHelper implements RequestCallback {

    private static final String TAG = "CommunityPostQnARequestHelper";

    /**
     * Receives the final outcome once onRequestSuccess runs, or once onRequestErrorCode has no
     * replay left.
     */
    private ICommunityPostQuestionRequestHelper iCommunityPostQuestionRequestHelper;
    private RequestHandler2 requestHandler;
    /**
     * These fields hold the last arguments of makeRequestToPostQue so that a 115 replay can call
     * it again with the same values.
     */
    private int createrId;
    private String questionTitle;
    private ContentCategory questionType;
    private ProfileType postFor;
    private UserDetailsModel2 userDetailsModel;
    private ChildDetailsModel2 selectedChild;
    private String expectedDOB;
    JSONArray docUrl;
    /**
     * Counts replays after error code 115. It allows at most 2, so 3 attempts in all, and goes
     * back to 0 when a failure or a success is reported.
     */
    private int retryForAccessToken = 0;


    public CommunityPostQuestionRequestHelper(ICommunityPostQuestionRequestHelper iCommunityPostQuestionRequestHelper) {
        this.iCommunityPostQuestionRequestHelper = iCommunityPostQuestionRequestHelper;
        // The shared handler from getInstance sends every request of this helper, with this object
        // as the callback.
        this.requestHandler = RequestHandler2.getInstance();
    }

    /**
     * Static bridge called from the token success callback; it runs the builder on the given
     * instance with the arguments captured when the token was requested rather than with the
     * fields.
     */
    static void forwardPostQuestionRequest(CommunityPostQuestionRequestHelper communityPostQuestionRequestHelper,
                                           int createrId, String questionTitle,
                                           ContentCategory questionType, ProfileType postFor, UserDetailsModel2 userDetailsModel,
                                           ChildDetailsModel2 selectedChild,String expectedDOB,JSONArray docUrl) {
        communityPostQuestionRequestHelper.makeRequestToPostQuestionAfterTokenValidation(createrId,
                questionTitle, questionType, postFor, userDetailsModel, selectedChild,expectedDOB, docUrl);
    }

    /**
     * Builds the question body and sends it, and runs only after a token was granted. If filling
     * the top-level body throws JSONException, nothing is sent and code 1003 goes through
     * onRequestErrorCode straight to the listener.
     */
    private void makeRequestToPostQuestionAfterTokenValidation(int createrId, String questionTitle,
                                                               ContentCategory questionType, ProfileType postFor, UserDetailsModel2 userDetailsModel, ChildDetailsModel2 selectedChild,
                                                               String expectedDOB, JSONArray docUrl) {

        String postForText = "";
        String questionTypeText = "";
        String expectedDOBText = "";
        // CHILD maps to "child" and MYSELF to "myself"; any other value, null included, leaves
        // que_type empty.
        if (postFor == ProfileType.CHILD) {
            postForText = "child";
        } else if (postFor == ProfileType.MYSELF) {
            postForText = "myself";
        }

        // PARENTING is sent as "1", and any other category, null included, as "2".
        if (questionType == ContentCategory.PARENTING) {
            questionTypeText = "1";
        } else {
            questionTypeText = "2";
        }

        JSONArray jsonArray = new JSONArray();
        // When posting for MYSELF, childinfo holds every non-expected child in the profile and the
        // last expected child sets expecting_dob. Any other postFor uses only selectedChild: an
        // expected child sets expecting_dob, any other becomes the single childinfo entry, and
        // null leaves both empty.
        if (postFor == ProfileType.MYSELF) {
            ArrayList<ChildDetailsModel2> listChildData = userDetailsModel.getChildDetailsList();
            if (listChildData != null && listChildData.size() > 0) {
                int len = listChildData.size();
                for (int i = 0; i < len; i++) {
                    ChildDetailsModel2 childModel = listChildData.get(i);
                    if (childModel.isExpected()) {
                        expectedDOBText = childModel.getDateOfBirth();
                    } else {
                        JSONObject childObj = new JSONObject();
                        try {
                            childObj.put("childdob", childModel.getDateOfBirth());
                            childObj.put("gender", childModel.getGender().toLowerCase());
                            childObj.put("id", childModel.getChildId() + "");
                            jsonArray.put(childObj);

                        } catch (JSONException e) {
                            // A child that fails to go into JSON is left out of childinfo, and the
                            // request still goes ahead.
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // A null selectedChild is allowed here and results in an empty childinfo array with an
            // empty expecting_dob.
            if (selectedChild != null) {
                if (selectedChild.isExpected()) {
                    expectedDOBText = selectedChild.getDateOfBirth();
                } else {
                    JSONObject childObj = new JSONObject();
                    try {
                        childObj.put("childdob", selectedChild.getDateOfBirth());
                        childObj.put("gender", selectedChild.getGender().toLowerCase());
                        childObj.put("id", selectedChild.getChildId() + "");
                        jsonArray.put(childObj);
                    } catch (JSONException e) {
                        // As above, a failing selected child is simply left out and the question
                        // is still sent.
                        e.printStackTrace();
                    }
                }
            }
        }


        JSONObject postData = new JSONObject();

        try {
            postData.put("question_title", questionTitle);
            postData.put("childinfo", jsonArray);
            // Read from the shared UserProfileManager on every build, so a replay picks up the
            // current profile value.
            if (UserProfileManager.getInstance().isTryingToConceive())
                postData.put("IsTryingToConceive", 1);
            else
                postData.put("IsTryingToConceive", 0);


            postData.put("question_type", questionTypeText);
            // An empty sex string becomes "NA", and any other value is lowercased, e.g. "Male"
            // becomes "male".
            String sex = "NA";
            if (!userDetailsModel.getPersonalDetails().getSex().equals(""))
                sex = userDetailsModel.getPersonalDetails().getSex().toLowerCase();
            postData.put("user_type", sex);
            postData.put("que_type", postForText);
            postData.put("expecting_dob", expectedDOBText);
            // org.json removes a key when put is given null, so a null docUrl sends no docUrls
            // field.
            postData.put("docUrls",docUrl);


        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing postData routes the request to the 1003 error report below instead of
            // sending a partial body.
            postData = null;
        }

        if (postData != null) {
            String GET_POST_QNA_URL = CommunityUrls.getInstance().getSaveQuestionUrl();
            // The result arrives later in onRequestSuccess or onRequestErrorCode on this instance.
            requestHandler.sendJsonRequest(1, GET_POST_QNA_URL, postData, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else {
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }

    }

    /**
     * Public entry point. It records the arguments for replays and then waits for a community
     * access token, and the question is built and sent only inside the token success callback.
     */
    public void makeRequestToPostQue(int createrId, String questionTitle,
                                     ContentCategory questionType, ProfileType postFor, UserDetailsModel2 userDetailsModel, ChildDetailsModel2 selectedChild,
                                     String expectedDOB, JSONArray docUrl) {
        this.createrId = createrId;
        this.questionTitle = questionTitle;
        this.questionType = questionType;
        this.postFor = postFor;
        this.userDetailsModel = userDetailsModel;
        this.selectedChild = selectedChild;
        this.expectedDOB = expectedDOB;
        this.docUrl = docUrl;

        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // Any token failure is reported as 1010, whatever the token request's own code
                // was, and it is never retried because only 115 triggers a replay.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String tokenType) {
                forwardPostQuestionRequest(CommunityPostQuestionRequestHelper.this, createrId, questionTitle
                        , questionType, postFor, userDetailsModel, selectedChild, expectedDOB, docUrl);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String tag, int requestCode) {
        // Code 115 replays the full flow, token request included. Trace: the first 115 sets the
        // counter to 1 and the second sets it to 2, each followed by a replay; the third finds 2
        // not below 2, so the listener gets 115 after three attempts.
        if (requestCode == 115) {
            if (retryForAccessToken < 2) {
                retryForAccessToken++;
                makeRequestToPostQue(createrId, questionTitle, questionType, postFor, userDetailsModel, selectedChild,
                        expectedDOB, docUrl);
                return;
            }
        }

        // The counter is reset before notifying, so the next post on this instance starts with two
        // replays available.
        retryForAccessToken = 0;
        iCommunityPostQuestionRequestHelper.onCommunityPostQuestionRequestFailure(requestCode, tag);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast means any response that is not a JSONObject throws ClassCastException here.
        onRequestSuccess((JSONObject) response);
    }

    public void onRequestSuccess(JSONObject response) {
        retryForAccessToken = 0;
        // Only success == 1 counts as success, and a missing or unparseable value reads as 0. A
        // missing questionId is reported as "0", and the listener is called either way.
        int success = response.optInt("success", 0);
        String questionId = response.optString("questionId", "0");
        boolean isSuccess = success == 1;

        iCommunityPostQuestionRequestHelper.onCommunityPostQuestionRequestSuccess(isSuccess, questionId);
    }

    /**
     * Callback contract for the caller: a success carries the server's flag and the question id,
     * and a failure carries the error code and the tag text.
     */
    public interface ICommunityPostQuestionRequestHelper {
        void onCommunityPostQuestionRequestSuccess(boolean isSuccess, String questionId);

        void onCommunityPostQuestionRequestFailure(int errorCode, String errorMsg);
    }


}
