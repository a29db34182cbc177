/*
 * Follows or unfollows a community user. makeRequest records the action and the ids, requests an
 * access token from CommunityHeaderManager, and once it arrives posts a JSON body through
 * RequestHandler2. The body combines the target user, the action, and the current user's photo,
 * name, child list, trying-to-conceive flag and gender. Any non-null reply is read into a
 * LikeDislikeModel, and its success flag goes to the listener together with the requested action.
 * Errors pass through onRequestErrorCode, which repeats the token-then-request cycle for code 115
 * and otherwise reports failure.
 */
package eltalia.parenting.network.model;

import app.comment.api.ChildListBuilder;

import app.callback2.RequestCallback;

import app.logging2.RequestHandler2;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ApiHeaders;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.QuestionEvent;
import app.config4.UserProfileManager;
import app.community5.CommunityAuthTokenRequest;
import app.debug.AppContextHolder;
import app.session3.CommunityHeaderManager;

public class CommunityUserFollowRequestHelper implements RequestCallback {

    private static final String TAG = "CommunityUserFollowRequestHelper";
    private ICommunityUserFollowRequestHelper callback;
    private RequestHandler2 reqHandler;
    /**
     * 115 retry count, capped at 2. It is cleared on a non-null response and on any reported
     * failure.
     */
    private int retryForAccessToken = 0;
    private QuestionEvent actionType;
    private String createrId;
    /**
     * The last action, target and author ids, kept so a 115 retry repeats the same call.
     */
    private String authorId;

    public interface ICommunityUserFollowRequestHelper {
        void onCommUserFollowSuccess(boolean isSuccess,QuestionEvent actionType);

        void onCommUserFollowFailure(int errorCode, String msg);
    }

    public CommunityUserFollowRequestHelper(ICommunityUserFollowRequestHelper iCommunityUserFollowRequestHelper) {
        this.callback = iCommunityUserFollowRequestHelper;
        reqHandler = RequestHandler2.getInstance();
    }

    private void makeRequestAfterTokenValidation(QuestionEvent actionType, String createrId, String authorId) {

        String action = "";
        int action_status = 1;
        JSONObject jobj = new JSONObject();
        String url = "";

        // Both follow events send action "follow_user", with status 1 for follow and 0 for
        // unfollow. Any other event leaves the action empty and the status at 1.
        if (actionType == QuestionEvent.USER_FOLLOW) {
            action = "follow_user";
            action_status = 1;
        } else if (actionType == QuestionEvent.USER_UN_FOLLOW) {
            action = "follow_user";
            action_status = 0;
        }

        // If any put throws, the request is still sent with the fields set so far. Only an empty
        // URL leads to error 1003.
        try {
            url = CommunityUrls.getInstance().getSaveUserFollowActionUrl();
            jobj.put("user_id", "" + createrId);
            jobj.put("action_type", action);
            // The status goes out as the string "1" or "0", not as a number.
            jobj.put("action_status", "" + action_status);
            jobj.put("userPic", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getUserPhoto());
            jobj.put("userName", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getFullName());
            jobj.put("childArr", new ChildListBuilder().buildChildListJson());
            // A value of true becomes 1 and false becomes 0. This call uses getInstance() without
            // a context, unlike the neighbouring calls.
            if (UserProfileManager.getInstance().isTryingToConceive())
                jobj.put("IsTryingToConceive", 1);
            else
                jobj.put("IsTryingToConceive", 0);
            // Gender is compared ignoring case, so "Female" maps to "1" and "MALE" to "0". Any
            // other value sends an empty string.
            String gen=UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getGender();
            if(gen.equalsIgnoreCase("male"))
                jobj.put("userGender","0");
            else if(gen.equalsIgnoreCase("female"))
                jobj.put("userGender","1");
            else
                jobj.put("userGender","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (url.trim().length() > 0)
            reqHandler.sendJsonRequest(1, url, jobj, this, ApiHeaders.getSessionHeaders(), null, "CommunityUserFollowRequestHelper");
        else {
            onRequestErrorCode("CommunityUserFollowRequestHelper Post Params is null.", 1003);
        }
    }

    static void continueRequestAfterToken(CommunityUserFollowRequestHelper communityUserFollowRequestHelper, QuestionEvent actionType, String createrId, String authorId) {
        communityUserFollowRequestHelper.makeRequestAfterTokenValidation(actionType, createrId, authorId);
    }

    /**
     * Inside the token callback, the callback's userId parameter shadows this method's, so the
     * target comes from the createrId field. type and authorId come from the enclosing call.
     */
    public void makeRequest(QuestionEvent type, String userId, String authorId) {
        actionType = type;
        createrId = userId;
        this.authorId = authorId;
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorcode, String str) {
                // The token failure's own code and message are discarded; 1010 is reported
                // instead.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String str, String userId) {
                continueRequestAfterToken(CommunityUserFollowRequestHelper.this, type, createrId, authorId);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object result) {
        onRequestSuccess((JSONObject) result);
    }

    /**
     * Example: a 115 arrives three times. The counter goes 0 to 1 and 1 to 2, each time starting a
     * new token request. The third 115 is passed to the listener with the counter back at 0.
     */
    @Override
    public void onRequestErrorCode(String str, int errorCode) {
        // error 115: request again with a fresh access token, at most twice
        if (errorCode == 115 && retryForAccessToken < 2) {
            retryForAccessToken = retryForAccessToken + 1;
            makeRequest(actionType, createrId, authorId);
        } else {
            retryForAccessToken = 0;
            callback.onCommUserFollowFailure(errorCode, str);
        }
    }

    /**
     * Any non-null response takes the success path, even when its success field shows the action
     * failed. The listener tells the two apart by the boolean it receives.
     */
    public void onRequestSuccess(JSONObject response) {
        if (response != null) {
            retryForAccessToken = 0;
            LikeDislikeModel likeDislikeModel = new LikeDislikeModel();
            likeDislikeModel.setUserId(response.optString("user_id", ""));
            likeDislikeModel.setAuthorUserId(response.optString("activity_user_id", ""));
            likeDislikeModel.setActionType(response.optString("action_type", ""));
            // The success string defaults to "0" when absent and is converted by
            // CommonUtils.parseIntOrNegative before being stored.
            likeDislikeModel.setActionSuccessful(CommonUtils.parseIntOrNegative(response.optString("success", "0")));

            // The listener receives the action saved by the last makeRequest, not the response's
            // action_type.
            callback.onCommUserFollowSuccess(likeDislikeModel.isActionSuccessful(), actionType);

        } else {
            onRequestErrorCode(TAG + " Response is null", 20);
        }
    }
}
