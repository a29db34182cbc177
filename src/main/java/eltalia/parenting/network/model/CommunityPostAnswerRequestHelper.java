/*
 * Posts an answer to a community question in two steps. makeRequestToPostAns saves its arguments
 * in fields and asks CommunityHeaderManager for an access token. Only when the token callback
 * succeeds does the static forwardPostAnswerRequest hand those arguments to the private builder,
 * which assembles the JSON body and sends it through RequestHandler2 with this object as callback.
 * Results come back through the RequestCallback methods, which either replay the whole flow from
 * the saved fields on error code 115 or pass the outcome to the ICommunityPostAnswerRequestHelper
 * given to the constructor. One instance holds one set of saved fields and one counter, so a
 * second post started before the first finishes overwrites what a replay would resend.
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

public class CommunityPostAnswerRequestHelper implements RequestCallback {


    private static final String TAG = "CommunityPostAnswerRequestHelper";
    /**
     * Receives the final outcome: a success from onRequestSuccess, or a failure from
     * onRequestErrorCode once no replay is left.
     */
    private ICommunityPostAnswerRequestHelper iCommunityPostAnswerRequestHelper;
    private RequestHandler2 requestHandler;
    /**
     * These fields copy the last arguments given to makeRequestToPostAns so that
     * onRequestErrorCode can replay the request after code 115; questionTitle holds the answer
     * text passed as answer_details.
     */
    private String questionId;
    private String questionTitle;
    private String questionCreaterId;
    private int isSaveToDrafts;
    private ContentCategory questionType;
    private ProfileType postFor;
    private UserDetailsModel2 userDetailsModel;
    private String expectedDOB;
    private JSONArray docUrl;
    /**
     * Counts replays after error code 115. It allows at most 2, so 3 attempts in all, and goes
     * back to 0 when a failure or a success is passed to the listener.
     */
    private int retryForAccessToken = 0;

    public CommunityPostAnswerRequestHelper(ICommunityPostAnswerRequestHelper iCommunityPostAnswerRequestHelper) {
        this.iCommunityPostAnswerRequestHelper = iCommunityPostAnswerRequestHelper;
        // The handler comes from getInstance, and every send from this helper goes through it with
        // this object as the callback.
        this.requestHandler = RequestHandler2.getInstance();
    }

    /**
     * Static bridge called from the token success callback; it runs the body builder on the given
     * instance with the arguments captured when the token was requested rather than with the
     * fields.
     */
    static void forwardPostAnswerRequest(CommunityPostAnswerRequestHelper communityPostAnswerRequestHelper,
                                         String question_id, String answer_details, String question_creater_id, int isSaveToDrafts,
                                         ContentCategory questionType, ProfileType postFor, UserDetailsModel2 userDetailsModel, String expectedDOB, JSONArray docUrl) {
        communityPostAnswerRequestHelper.makeRequestToPostAnswerAfterTokenValidation(question_id, answer_details, question_creater_id, isSaveToDrafts, questionType,
                postFor, userDetailsModel, expectedDOB, docUrl);
    }

    /**
     * Builds the answer body and sends it, and is reached only after a token was granted. A
     * JSONException while filling the top-level body drops the whole request and reports code 1003
     * through onRequestErrorCode, which passes it straight to the listener because only 115 is
     * replayed.
     */
    private void makeRequestToPostAnswerAfterTokenValidation(String question_id, String answer_details, String question_creater_id, int isSaveToDrafts,
                                                             ContentCategory questionType, ProfileType postFor, UserDetailsModel2 userDetailsModel, String expectedDOB, JSONArray docUrl) {

        // CHILD maps to "child" and MYSELF to "myself"; any other value, null included, leaves
        // que_type empty.
        String postForText = "";
        String questionTypeText = "";
        String expectedDOBText = "";
        if (postFor == ProfileType.CHILD) {
            postForText = "child";
        } else if (postFor == ProfileType.MYSELF) {
            postForText = "myself";
        }

        // Only PARENTING is sent as "1"; every other category, null included, becomes "2".
        if (questionType == ContentCategory.PARENTING) {
            questionTypeText = "1";
        } else {
            questionTypeText = "2";
        }

        // childinfo lists each child that is not expected as {childdob, lowercased gender, id as
        // text}, and expected children fill expecting_dob instead. With two expected entries the
        // later one in the list wins, and an empty or null list gives an empty array and an empty
        // expecting_dob.
        JSONArray jsonArray = new JSONArray();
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
                        // A child whose fields fail to go into JSON is left out, while the rest of
                        // childinfo and the request still go ahead.
                        e.printStackTrace();
                    }
                }
            }
        }

        JSONObject postData = new JSONObject();

        try {
            postData.put("answer_details", answer_details);
            postData.put("question_id", question_id + "");
            // isSaveToDrafts is sent as text, so 1 goes out as "1"; question_id and
            // question_creater_id are also turned into text by concatenation, where null becomes
            // "null".
            postData.put("answer_type", isSaveToDrafts + "");
            postData.put("childinfo", jsonArray);
            // The flag is read from the shared UserProfileManager each time the body is built, so
            // a replay sends the current profile value rather than the one from the first attempt.
            if (UserProfileManager.getInstance().isTryingToConceive())
                postData.put("IsTryingToConceive", 1);
            else
                postData.put("IsTryingToConceive", 0);

            postData.put("question_type", questionTypeText);

            // An empty sex string is sent as "NA", and any other value is lowercased, e.g.
            // "Female" becomes "female". The same value fills both user_type and gender.
            String sex = "NA";

            if (!userDetailsModel.getPersonalDetails().getSex().equals(""))
                sex = userDetailsModel.getPersonalDetails().getSex().toLowerCase();

            postData.put("user_type", sex);
            postData.put("que_type", postForText);
            postData.put("question_creater_id", question_creater_id + "");
            postData.put("pic_url", userDetailsModel.getPersonalDetails().getUserPhoto());
            // The name is first and last name joined by one space and then trimmed, so first "Ann"
            // with an empty last name gives "Ann", not "Ann ". The same photo and name are sent
            // again as action_user_pic and action_user_name.
            postData.put("user_name", (userDetailsModel.getPersonalDetails().getFirstName() + " " + userDetailsModel.getPersonalDetails().getLastName()).trim());

            postData.put("expecting_dob", expectedDOBText);

            postData.put("action_user_pic", userDetailsModel.getPersonalDetails().getUserPhoto());
            postData.put("action_user_name", (userDetailsModel.getPersonalDetails().getFirstName() + " " + userDetailsModel.getPersonalDetails().getLastName()).trim());
            postData.put("gender", sex);
            // org.json removes a key when put is given null, so a null docUrl sends no docUrls
            // field at all.
            postData.put("docUrls", docUrl);

        } catch (JSONException e) {
            e.printStackTrace();
            postData = null;
        }

        if (postData != null) {
            String GET_POST_ANSWERS_URL = CommunityUrls.getInstance().getPostAnswerUrl();
            // The body goes to the post-answer URL with session headers from ApiHeaders, and its
            // result arrives later in onRequestSuccess or onRequestErrorCode on this instance.
            requestHandler.sendJsonRequest(1, GET_POST_ANSWERS_URL, postData, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else {
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }

    }

    /**
     * Public entry point. It records the arguments for later replays and then waits for a
     * community access token; the answer is built and sent only inside the token success callback,
     * so nothing reaches the server if the token request fails.
     */
    public void makeRequestToPostAns(String question_id, String answer_details, String question_creater_id, int isSaveToDrafts,
                                     ContentCategory questionType, ProfileType postFor, UserDetailsModel2 userDetailsModel, String expectedDOB, JSONArray docUrl) {
        this.questionId = question_id;
        this.questionTitle = answer_details;
        this.questionCreaterId = question_creater_id;
        this.isSaveToDrafts = isSaveToDrafts;
        this.questionType = questionType;
        this.postFor = postFor;
        this.userDetailsModel = userDetailsModel;
        this.expectedDOB = expectedDOB;
        this.docUrl = docUrl;
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // A token failure is reported as 1010 whatever errorCode the token request gave,
                // and it is never replayed because only 115 triggers a retry.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String tokenType) {
                forwardPostAnswerRequest(CommunityPostAnswerRequestHelper.this, question_id, answer_details, question_creater_id, isSaveToDrafts,
                        questionType, postFor, userDetailsModel, expectedDOB, docUrl);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String tag, int requestCode) {
        // Code 115 replays the full flow from the saved fields, token request included. Trace: the
        // first 115 sets the counter to 1 and replays, the second sets it to 2 and replays, and
        // the third finds 2 not below 2 and falls through, so the listener gets 115 after three
        // attempts.
        if (requestCode == 115) {
            if (retryForAccessToken < 2) {
                retryForAccessToken++;

                makeRequestToPostAns(questionId, questionTitle, questionCreaterId, isSaveToDrafts, questionType, postFor, userDetailsModel, expectedDOB, docUrl);
                return;
            }
        }

        // The counter is reset before notifying, so the next post on this instance starts with the
        // full retry allowance.
        retryForAccessToken = 0;

        iCommunityPostAnswerRequestHelper.onCommunityPostAnswerRequestFailure(requestCode, tag);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The response is cast to JSONObject, so any other response type throws ClassCastException
        // here.
        onRequestSuccess((JSONObject) response);
    }

    public void onRequestSuccess(JSONObject response) {
        retryForAccessToken = 0;
        // Only success == 1 counts as success. A missing or unparseable success field reads as 0
        // and a missing answerId as "0", and the listener is called in either case with isSuccess
        // set to match.
        int success = response.optInt("success", 0);
        String answerId = response.optString("answerId", "0");
        boolean isSuccess = success == 1;

        iCommunityPostAnswerRequestHelper.onCommunityPostAnswerRequestSuccess(isSuccess, answerId);
    }

    /**
     * Callback contract for the caller: a success carries the server's flag and the answer id, and
     * a failure carries the error code with the tag text from onRequestErrorCode.
     */
    public interface ICommunityPostAnswerRequestHelper {
        void onCommunityPostAnswerRequestSuccess(boolean isSuccess, String answerId);

        void onCommunityPostAnswerRequestFailure(int errorCode, String errorMsg);
    }


}
