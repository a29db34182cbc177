/*
 * Fetches a list of users for one of several action types and turns each entry into a
 * DiscussionCountActionModel for the listener. requestUsers saves the caller's JSON body and
 * action type and asks CommunityHeaderManager for a token. On success, sendUsersRequest picks the
 * endpoint from the action type and hands the body to RequestHandler2 with this object as
 * callback. Replies pass through onRequestSuccess and handleResponse to parseUsers. Failures pass
 * through onRequestErrorCode, which replays the saved body and type for error 115 up to twice.
 */
package app.community.comment;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.DiscussionCountActionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class DiscussionCountActionUserRequestHelper implements RequestCallback {
    private DiscussionCountActionCallback listener;
    /**
     * Starts as null and keeps the last chosen endpoint, because sendUsersRequest only overwrites
     * it for known action types.
     */
    private String requestUrl = null;
    private int retryCount = 0;
    /**
     * Saved by requestUsers so a 115 retry can resend the same body and action type. The caller's
     * JSONObject is held by reference, so changes the caller makes to it later are what a retry
     * sends.
     */
    private JSONObject requestParams;
    private int actionType;

    public interface DiscussionCountActionCallback {
        void onSuccess(ArrayList listUsers);

        void onError(int errorCode, String msg);

    }

    public DiscussionCountActionUserRequestHelper(DiscussionCountActionCallback listener) {
        this.listener = listener;
    }

    /**
     * A msg other than "1" is not an error here: the listener still gets onSuccess with an empty
     * list, just as for a missing or empty result array. A result element that is not an object
     * gives null from optJSONObject, and the NullPointerException that follows reaches
     * handleResponse, which reports error 116.
     */
    private void parseUsers(JSONObject jsResponse) {

        String msg = "";
        ArrayList listUsers = new ArrayList<>();
        if (jsResponse != null) {
            msg = jsResponse.optString("msg", "");
            if (msg.equals("1")) {
                JSONArray jsnarray = jsResponse.optJSONArray("result");
                if (jsnarray != null && jsnarray.length() > 0) {
                    for (int i = 0; i < jsnarray.length(); i++) {
                        JSONObject jsCommentsObj = jsnarray.optJSONObject(i);
                        DiscussionCountActionModel modelCountActionUser = new DiscussionCountActionModel();
                        // Missing string fields become "", and a missing is_following or
                        // is_specialist_available becomes 0.
                        modelCountActionUser.setUserName(jsCommentsObj.optString("userName", ""));
                        modelCountActionUser.setUserDesc(jsCommentsObj.optString("userDesc", ""));
                        modelCountActionUser.setUserGender(jsCommentsObj.optString("userGender", ""));
                        modelCountActionUser.setUserPhoto(jsCommentsObj.optString("userPhoto", ""));
                        modelCountActionUser.setUserProfileDesc(jsCommentsObj.optString("userProfileDesc", ""));
                        modelCountActionUser.setUserId(jsCommentsObj.optString("UserId", ""));
                        modelCountActionUser.setIs_following(jsCommentsObj.optInt("is_following"));
                        // An absent topBadges gives an empty array, while a value that is not an
                        // array gives null. rank defaults to "Bronze" and badges to "0".
                        JSONArray jsonArrTopBadges = new JSONArray();
                        if (jsCommentsObj.has("topBadges"))
                            jsonArrTopBadges = jsCommentsObj.optJSONArray("topBadges");
                        modelCountActionUser.setUserRank(jsCommentsObj.optString("rank", "Bronze"));
                        modelCountActionUser.setTopBadgesList(jsonArrTopBadges);
                        modelCountActionUser.setUserLeadBy(jsCommentsObj.optString("badges", "0"));

                        // Only an isExpert of exactly 1 marks an expert, whereas isMyself counts
                        // as true for any nonzero value.
                        if (jsCommentsObj.optInt("isExpert") == 1) {
                            modelCountActionUser.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                        } else {
                            modelCountActionUser.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                        }
                        modelCountActionUser.setIs_specialist_available(jsCommentsObj.optInt("is_specialist_available"));

                        if (jsCommentsObj.optInt("isMyself") == 0) {
                            modelCountActionUser.setMySelf(false);
                        } else {
                            modelCountActionUser.setMySelf(true);
                        }
                        listUsers.add(modelCountActionUser);
                    }
                }
                listener.onSuccess(listUsers);

            } else {
                listener.onSuccess(listUsers);
            }
        } else {
            listener.onError(20, "GetDiscussionCountActionUserRequestHelper RESPONSE_NULL is null.");
        }
    }

    /**
     * Every call, retries included, asks for a token first. A missing token is reported as 1010
     * through onRequestErrorCode, which does not retry it.
     */
    public void requestUsers(final JSONObject jsonObject, final int actionType) {
        this.requestParams = jsonObject;
        this.actionType = actionType;

        CommunityHeaderManager.getInstance().requestAccessToken("GetDiscussionCountActionUserRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                sendUsersRequest(jsonObject, actionType);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int type, String message) {
                onRequestErrorCode("GetDiscussionCountActionUserRequestHelper Token Not generated", 1010);
            }
        });
    }

    // picks the endpoint for the given action type; unknown types keep the previous url
    public void sendUsersRequest(JSONObject jsonObject, int actionType) {
        // Types 0, 1, 2, 3 and 5 each have their own endpoint, and 4 and 7 share one. For example,
        // a fresh instance called with type 6 still has a null url and reports 1003. The same call
        // made after a type 0 request is sent to the type 0 endpoint.
        if (actionType == 0) {
            requestUrl = CommunityUrls.getInstance().getLikeUserUrl();
        } else if (actionType == 1) {
            requestUrl = CommunityUrls.getInstance().getFollowUsersUrl();

        } else if (actionType == 3) {
            requestUrl = CommunityUrls.getInstance().getParticipantUsersUrl();
        } else if (actionType == 2) {
            requestUrl = CommunityUrls.getInstance().getUserLikeAnswersUrl();
        }else if(actionType == 5){
            requestUrl = CommunityUrls.getInstance().getBlogLikeUserUrl() ;
        }else if (actionType == 4 || actionType == 7) {
            requestUrl = CommunityUrls.getInstance().getUserByTypeUrl();
        }
        // This 1003 goes straight to the listener rather than through onRequestErrorCode, so
        // retryCount is left as it was.
        if (jsonObject != null && requestUrl != null)
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, jsonObject, this, ApiHeaders.getSessionHeaders(), null, "GetDiscussionCountActionUserRequestHelper");
        else
            listener.onError(1003, "GetDiscussionCountActionUserRequestHelper Post Params is null.");

    }

    /**
     * Exceptions raised while parsing, or thrown by the listener, are reported as 116 with the
     * exception's message.
     */
    public void handleResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            try {
                parseUsers(jsResponse);
            } catch (Exception e) {
                listener.onError(116, e.getMessage());
            }
        } else {
            listener.onError(20, "response null");
        }
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // error 115 is retried up to twice with a new token request
        if (errorCode == 115) {
            // For example, with retryCount at 0, a 115 sets it to 1 and repeats the request. A
            // third 115 in a row finds 2, resets the counter to 0 and is passed on.
            if (retryCount < 2) {
                retryCount++;
                requestUsers(requestParams, actionType);
                return;
            }
        }
        // The counter is reset when an error is passed on and when a successful reply arrives.
        retryCount = 0;
        listener.onError(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object output) {
        retryCount = 0;
        JSONObject response = (JSONObject) output;
        handleResponse(response);
    }
}
