/*
 * Sends a follow or unfollow action for a user to the community service and reports the outcome to
 * a FollowCallback. followUser first asks CommunityHeaderManager for an access token, and only on
 * success does sendFollowRequest build a JSON body from its arguments and the signed-in profile
 * and post it through Retrofit. The reply comes back through an anonymous RequestCallback, which
 * stamps the model with the action status that was sent. Token, empty-URL and null-response
 * failures all go to onCommUserFollowFailure, with codes 1010, 1003 and 20.
 */
package quiz.network.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizFollowResponseModel;
import eltalia.parenting.app.quiz.networking.QuizApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.comment.api.ChildListBuilder;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.config4.QuestionEvent;
import app.config4.UserProfileManager;
import app.debug.AppContextHolder;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import retrofit2.Call;

/**
 * Also implements RequestCallback itself. Its own onRequestSuccess tags replies with the
 * actionStatus field rather than with a per-request copy.
 */
public class CommunityUserFollowRequestHelper2 implements RequestCallback {

    private FollowCallback listener;

    private RequestHandler2 sessionManager;

    private QuestionEvent followAction;

    /**
     * Overwritten by every sendFollowRequest, so these fields hold the most recent request's
     * values, not the values of the request whose reply is being handled.
     */
    private String userId;
    private String targetId;
    private int actionStatusDefault = 0;
    /**
     * Starts at 1 and keeps the value from the last request. Each request keeps its own copy for
     * tagging its reply, so overlapping requests on one instance tag replies with their own action.
     */
    int actionStatus=1;

    public CommunityUserFollowRequestHelper2(FollowCallback listener) {
        this.listener = listener;
        this.sessionManager = RequestHandler2.getInstance();
    }

    public void followUser(final QuestionEvent action, final String userId, final String targetId) {
        // The token failure branch reports code 1010 whatever code and message the token request
        // gave. The follow request is sent only from the success branch, and the token string is
        // not passed on: the header is read from RetrofitRequestHelper when the call is built.
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityUserFollowRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode("CommunityUserFollowRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseString, String accessToken) {
                sendFollowRequest(action, userId, targetId);
            }
        });


    }

    private void sendFollowRequest(QuestionEvent action, String userId, String targetId) {
        followAction = action;
        this.userId = userId;
        this.targetId = targetId;

        // USER_FOLLOW and USER_UN_FOLLOW send the same action_type and differ only in
        // action_status, 1 or 0. For any other QuestionEvent, actionType stays empty and
        // actionStatus keeps the previous request's value, which is 1 on a new instance.
        String actionType = "";
        if (followAction == QuestionEvent.USER_FOLLOW) {
            actionType = "follow_user";
            actionStatus=1;
        } else if (followAction == QuestionEvent.USER_UN_FOLLOW) {
            actionType = "follow_user";
            actionStatus=0;
        }

        String communityKey="";
        JSONObject postParams = new JSONObject();
        try {

            // The URL is read inside the try. If a later put throws, the key is already set and
            // the request still goes out with only the fields added before the exception.
            communityKey = CommunityUrls.getInstance().getSaveUserFollowActionUrl();

            // String concatenation sends these as text: status 0 becomes "0", and a null userId
            // becomes the text null.
            postParams.put("user_id", userId+"");
            postParams.put("action_type", actionType);
            postParams.put("action_status", actionStatus+"");
            postParams.put("userPic", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getUserPhoto());
            postParams.put("userName", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getFullName());
            postParams.put("childArr", new ChildListBuilder().buildChildListJson());
            // IsTryingToConceive goes as a JSON number, 1 or 0, unlike the string fields around
            // it.
            if (UserProfileManager.getInstance().isTryingToConceive()) {
                postParams.put("IsTryingToConceive", 1);
            } else {
                postParams.put("IsTryingToConceive", 0);
            }

            // Gender is matched ignoring case: "Female" gives "1", "MALE" gives "0", and any other
            // text gives an empty string.
            String gender = UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getGender();
            if (gender.equalsIgnoreCase("male")) {
                postParams.put("userGender", "0");
            } else if (gender.equalsIgnoreCase("female")) {
                postParams.put("userGender", "1");
            } else {
                postParams.put("userGender", "");
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A blank URL skips the network call and reports code 1003. For example, "  " trims to
        // length 0.
        if (communityKey.trim().length() > 0) {

            QuizApi service = RestClient.buildService(QuizApi.class);
            Gson gson = new Gson();
            // The org.json body is turned into its string form and parsed into a Gson JsonObject
            // for the Retrofit call. The original JSONObject is passed to the generic handler
            // alongside it.
            JsonObject jsonObject = gson.fromJson(postParams.toString(), JsonObject.class);

            Call<QuizFollowResponseModel> call = service.SaveParticipantsFollow(communityKey, jsonObject, RetrofitRequestHelper.getCommunityAccessTokenHeader());

            final int sentStatus = actionStatus;
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(call, new RequestCallback() {
                @Override
                public void onRequestErrorCode(String errorMsg, int errorCode) {
                    CommunityUserFollowRequestHelper2.this.onRequestErrorCode(errorMsg, errorCode);
                }

                @Override
                public void onRequestSuccess(Object object) {
                    deliverFollowResponse((QuizFollowResponseModel) object, sentStatus);
                }
            }, communityKey,
                    postParams);
        } else {
            onRequestErrorCode("CommunityUserFollowRequestHelper Post Params is null.",
                    1003);
        }

    }


    /**
     * Tags the model with the field's current status, which belongs to the latest request sent
     * from this instance. The two-argument overload does the work.
     */
    public void deliverFollowResponse(QuizFollowResponseModel model) {
        deliverFollowResponse(model, actionStatus);
    }

    /**
     * A non-null model gets setActionStatus before the listener sees it. A null reply is turned
     * into failure code 20.
     */
    private void deliverFollowResponse(QuizFollowResponseModel model, int status) {

        if (model != null) {
            model.setActionStatus(status);

            listener.onFollowLoaded(model);
        } else {
            onRequestErrorCode("CommunityUserFollowRequestHelper Response is null",
                    20);
        }

    }

    /**
     * Swaps the argument order: RequestCallback passes the message and then the code, while
     * FollowCallback takes the code and then the message.
     */
    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        listener.onCommUserFollowFailure(errorCode, errorMsg);

    }

    /**
     * A reply of another type throws ClassCastException here. A null reply passes the cast and is
     * handled by the null check in deliverFollowResponse.
     */
    @Override
    public void onRequestSuccess(Object object) {
        deliverFollowResponse((QuizFollowResponseModel) object);
    }


    public interface FollowCallback {
        void onFollowLoaded(QuizFollowResponseModel model);

        void onCommUserFollowFailure(int errorCode, String errorMsg);
    }

}
