/*
 * Sends a like, abuse report or follow action on a community answer or question, then passes the
 * parsed result or an error code to an ICommLikeDislikeAnswerReqHelper. makeRequest saves its
 * arguments in fields and first asks CommunityHeaderManager for an access token. Only when the
 * token request succeeds is the JSON body built and posted through RequestHandler2, with this
 * object as the response callback. Error 115 re-enters makeRequest with the saved fields, so one
 * instance should carry one action at a time, because a second makeRequest overwrites what a retry
 * replays.
 */
package eltalia.parenting.network.model;

import app.callback2.RequestCallback;
import app.comment.api.ChildListBuilder;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.QuestionEvent;
import app.config4.UserProfileManager;
import app.debug.AppContextHolder;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.network.model.UserDetailsModel2;

import org.json.JSONException;
import org.json.JSONObject;

public class CommLikeDislikeAnswerReqHelper implements RequestCallback {


    private static final String TAG = "CommLikeDislikeAnswerReqHelper";
    private ICommLikeDislikeAnswerReqHelper callback;
    private RequestHandler2 reqHandler;
    private QuestionEvent actionType;
    private String questionId;
    private String answerId;
    private UserDetailsModel2 userDetailsModel;
    /**
     * Counts token-rejection retries. It goes back to 0 whenever a response arrives or a failure
     * is passed to the callback.
     */
    private int retryForAccessToken = 0;

    public CommLikeDislikeAnswerReqHelper(ICommLikeDislikeAnswerReqHelper callback) {
        this.callback = callback;
        reqHandler = RequestHandler2.getInstance();
    }

    /**
     * The fields are saved before the token call so that a later 115 retry can replay the same
     * action.
     */
    public void makeRequest(final QuestionEvent actionType, final String questionId, final String answerId, final UserDetailsModel2 userDetailsModel) {


        this.actionType = actionType;
        this.questionId = questionId;
        this.answerId = answerId;
        this.userDetailsModel = userDetailsModel;

        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestId, String message) {
                // A token failure is reported as 1010, which is not 115, so it goes straight to
                // the failure callback without a retry.
                CommLikeDislikeAnswerReqHelper.this.onRequestErrorCode(TAG + " Token Not generated", 1010);

            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String cid) {
                CommLikeDislikeAnswerReqHelper.this.makeRequestAfterTokenValidation(actionType, questionId, answerId, userDetailsModel);
            }
        });
    }

    private void makeRequestAfterTokenValidation(final QuestionEvent actionType, final String questionId, final String answerId, final UserDetailsModel2 userDetailsModel) {

        String actionTypeString = "";
        String urlString = "";
        // Each event maps to an action_type and action_status pair: like and dislike give like
        // with 1 or 0, follow and unfollow give follow with 1 or 0, abuse gives abuse with 1, and
        // not-abuse gives 2 for answers but 0 for questions. An unmatched event keeps an empty
        // type and status 1.
        int action = 1;
        if (actionType == QuestionEvent.ANSWER_LIKE) {
            actionTypeString = "like";
            action = 1;
        } else if (actionType == QuestionEvent.ANSWER_DISLIKE) {
            actionTypeString = "like";
            action = 0;
        } else if (actionType == QuestionEvent.ANSWER_AS_ABUSE) {
            actionTypeString = "abuse";
            action = 1;
        } else if (actionType == QuestionEvent.ANSWER_AS_NOT_ABUSE) {
            actionTypeString = "abuse";
            action = 2;
        } else if (actionType == QuestionEvent.QUESTION_FOLLOW) {
            actionTypeString = "follow";
            action = 1;
        } else if (actionType == QuestionEvent.QUESTION_UN_FOLLOW) {
            actionTypeString = "follow";
            action = 0;
        } else if (actionType == QuestionEvent.QUESTION_AS_ABUSE) {
            actionTypeString = "abuse";
            action = 1;
        } else if (actionType == QuestionEvent.QUESTION_AS_NOT_ABUSE) {
            actionTypeString = "abuse";
            action = 0;
        }

        JSONObject jsonObject = new JSONObject();
        try {

            // The four answer events use the answer-action URL and add answer_id; every other
            // event, an unmatched one included, uses the question-action URL.
            if (actionType == QuestionEvent.ANSWER_LIKE || actionType == QuestionEvent.ANSWER_DISLIKE || actionType == QuestionEvent.ANSWER_AS_ABUSE || actionType == QuestionEvent.ANSWER_AS_NOT_ABUSE) {
                urlString = CommunityUrls.getInstance().getSaveAnsActionUrl();
                jsonObject.put("answer_id", answerId + "");
            } else {
                urlString = CommunityUrls.getInstance().getSaveQueActionsUrl();
            }

            String genderString = userDetailsModel.getPersonalDetails().getSex();

            // A missing, blank or literal "null" value becomes "NA"; any other value is
            // lower-cased and trimmed, so " Female " is sent as "female".
            if (genderString != null && genderString.trim().length() != 0 && !genderString.equalsIgnoreCase("null")) {
                genderString = genderString.toLowerCase().trim();
            } else {
                genderString = "NA";
            }
            jsonObject.put("action_type", actionTypeString);
            jsonObject.put("question_id", questionId + "");
            AppLogger.getInstance().logTrace("QNADATA : ", questionId);
            // The status is sent as a string such as "1", while IsTryingToConceive below is sent
            // as an int.
            jsonObject.put("action_status", action + "");
            jsonObject.put("action_user_pic", userDetailsModel.getPersonalDetails().getUserPhoto());
            // The first and last name are joined by a space and then trimmed, so an empty last
            // name leaves just the first name.
            jsonObject.put("action_user_name", (userDetailsModel.getPersonalDetails().getFirstName() + " " + userDetailsModel.getPersonalDetails().getLastName()).trim());
            jsonObject.put("gender", genderString);
            jsonObject.put("userPic", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getUserPhoto());
            jsonObject.put("userName", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getFullName());
            jsonObject.put("childArr", new ChildListBuilder().buildChildListJson());

            if (UserProfileManager.getInstance().isTryingToConceive()) {
                jsonObject.put("IsTryingToConceive", 1);
            } else {
                jsonObject.put("IsTryingToConceive", 0);
            }

            // The profile gender is matched without regard to case: male gives "0", female gives
            // "1", and anything else gives an empty string.
            String userSexString = UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getGender();
            if (userSexString.equalsIgnoreCase("male")) {
                jsonObject.put("userGender", "0");
            } else if (userSexString.equalsIgnoreCase("female")) {
                jsonObject.put("userGender", "1");
            } else {
                jsonObject.put("userGender", "");
            }
        } catch (JSONException e) {
            // A JSONException stops filling the body, but the send below still runs with the
            // fields added so far.
            e.printStackTrace();
        }

        // An empty URL from CommunityUrls is reported as 1003 and nothing is sent.
        if (urlString.trim().length() > 0) {
            // 1 = POST
            reqHandler.sendJsonRequest(1, urlString, jsonObject, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else {
            onRequestErrorCode(TAG + " Post Params is null.",
                    1003);
        }

    }


    @Override
    public void onRequestSuccess(Object response) {
        onRequestSuccess((JSONObject) response);
    }

    public void onRequestSuccess(JSONObject jsonObject) {
        // Any response clears the retry count, so the next 115 gets a fresh allowance.
        this.retryForAccessToken = 0;
        if (jsonObject != null) {
            // Missing keys fall back to empty strings for ids and type, and to 0 for status,
            // success and answer id.
            LikeDislikeModel likeDislikeRes = new LikeDislikeModel();
            likeDislikeRes.setQuestionId(jsonObject.optString("question_id", ""));
            likeDislikeRes.setUserId(jsonObject.optString("cid", ""));
            likeDislikeRes.setActionStatus(jsonObject.optInt("action_status", 0));
            likeDislikeRes.setActionSuccessful(jsonObject.optInt("success", 0));
            likeDislikeRes.setAnswerId(jsonObject.optInt("answer_id", 0));
            likeDislikeRes.setActionType(jsonObject.optString("action_type", ""));
            callback.onCommLikeDislikeAnswerSuccess(likeDislikeRes);
        } else {
            // A null body becomes error 20, which is not 115 and so goes to the failure callback.
            onRequestErrorCode(TAG + " Response is null", 20);
        }
    }


    @Override
    public void onRequestErrorCode(String strMsg, int nRequestCode) {
        // 115: access token rejected, retried at most twice
        if (nRequestCode == 115
                && this.retryForAccessToken < 2) {
            // Replays the saved action from the token step onward; three 115 errors in a row raise
            // the count from 0 to 1 to 2, and the third goes to the failure callback with the
            // count reset to 0.
            this.retryForAccessToken++;
            this.makeRequest(this.actionType, this.questionId, this.answerId, this.userDetailsModel);
        } else {
            this.retryForAccessToken = 0;
            callback.onCommLikeDislikeAnswerFailure(nRequestCode, strMsg);
        }

    }

    /**
     * The caller implements this; each request that completes ends in one of these methods after
     * any 115 retries.
     */
    public interface ICommLikeDislikeAnswerReqHelper {
        void onCommLikeDislikeAnswerSuccess(LikeDislikeModel likeDislikeModel);

        void onCommLikeDislikeAnswerFailure(int errorCode, String errorMessage);
    }

}
