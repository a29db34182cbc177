/*
 * Records a like, dislike or view on a community video. fetchAuthTokenAndLike stores the request
 * details, obtains an access token, then posts the action with the user's photo, name, gender and
 * child list. The response counts as success only when msg is "1" and success is true. Every other
 * outcome goes through onRequestErrorCode, which for code 115 repeats the token-and-post cycle up
 * to twice before reporting. The stored fields exist so that a retry can resend the same request.
 */
package app.community.expert;

import com.android.volley.Request;

import eltalia.commonlibrary.network.model.UserDetailsModel2;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.comment.api.ChildListBuilder;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.config4.VideoReaction;
import app.debug.AppContextHolder;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class CommunityVideoLikeHelper implements RequestCallback {

    private final String tag = "CommunityVideoLikeAndViewRequestHelper";
    private String videoId;
    private VideoReaction action;
    private Callback2 callback;
    /**
     * Retries made after code 115. It is reset to 0 on success and whenever an error is reported,
     * so a finished action leaves it at 0.
     */
    private int retryCount = 0;
    /**
     * Echoed back in onSuccess so the caller can match the result to the item it came from.
     */
    private int position = 0;
    private UserDetailsModel2 requestModel;

    public CommunityVideoLikeHelper(Callback2 callback) {
        this.callback = callback;
    }

    private void postLikeRequest(VideoReaction action, String videoID, UserDetailsModel2 requestModel) {
        // Maps the reaction to the wire fields. Like gives type "like" and status "1", dislike
        // gives type "like" and status "0", view gives type "view" and status "1", and anything
        // else gives empty strings.
        String action_type = VideoReaction.VIDEO_LIKE == action ? "like" : (VideoReaction.VIDEO_DISLIKE == action ? "like"
                : VideoReaction.VIDEO_VIEW == action ? "view" : "");

        String action_status = VideoReaction.VIDEO_LIKE == action ? "1" : (VideoReaction.VIDEO_DISLIKE == action ? "0" : (VideoReaction.VIDEO_VIEW == action ? "1" : ""));

        String url = CommunityUrls.getInstance().getSaveVideoActionUrl();

        JSONObject postParams = null;
        try {
            postParams = new JSONObject();
            postParams.put("videoId", videoID);
            postParams.put("action_type", action_type);
            postParams.put("action_status", action_status);
            postParams.put("userPic", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getUserPhoto());
            postParams.put("userName", UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getFullName());
            postParams.put("childArr", new ChildListBuilder().buildChildListJson());
            // Gender maps to "0" for male and "1" for female, ignoring case, and to an empty
            // string for any other value.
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
            postParams = null;
        }
        // A JSON build failure or a blank URL is reported as error 1003, and nothing is sent.
        if (postParams != null && url.trim().length() > 0) {

            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST,
                    url,
                    postParams,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }

    }

    public void fetchAuthTokenAndLike(VideoReaction action, String videoId, int position, UserDetailsModel2 requestModel) {
        this.action = action;
        this.videoId = videoId;
        this.requestModel = requestModel;
        this.position = position;
        // The token values are not read here; success only triggers the post, whose headers come
        // from ApiHeaders.getSessionHeaders().
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int i, String s) {
                // A token failure is reported as code 1010, which the retry rule does not repeat.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String expiry) {
                postLikeRequest(action, videoId, requestModel);
            }
        });
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            String msg = response.optString("msg", "");
            // Both msg "1" and success true are needed; either check failing yields the same code
            // 1009.
            if (msg != null && msg.equals("1")) {
                boolean success = response.optBoolean("success", false);
                if (success) {
                    retryCount = 0;
                    callback.onSuccess(true, position, action);
                } else {
                    onRequestErrorCode(tag + " msg != 1", 1009);
                }
            } else {
                onRequestErrorCode(tag + " msg != 1", 1009);
            }
        } else {
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Example: the first 115 raises retryCount to 1 and resends, and the second raises it to 2
        // and resends. The third is passed to the callback as code 115, and the counter is
        // cleared.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchAuthTokenAndLike(action, videoId, position, requestModel);
        } else {
            retryCount = 0;
            callback.onError(errorCode, error);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    public interface Callback2 {
        void onSuccess(boolean status, int position, VideoReaction action);

        void onError(int errorCode, String msg);
    }


}
