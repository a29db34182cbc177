/*
 * Sends a like or unlike for a memory, comment or reply. The two public entry points store their
 * arguments in fields, obtain an access token, then post a JSON body to the like URL. likeUnlike
 * takes the post type as an Enum and sends its ordinal, while likeUnlikeWithType takes an int and
 * also keeps an extraInfo string that is only echoed back on success. The msg field of the
 * response decides between onSuccess and onError, error 115 replays the stored call, and
 * clearCallback lets later results be dropped.
 */
package app.comment.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MemoryLikeUnlikeRequestHelper implements RequestCallback {

    private final String tag = "MemoriesLikeUnlikePostHelper";
    private LikeUnlikeCallback callback;
    /**
     * Post type for the likeUnlikeWithType path, sent as given.
     */
    int postTypeInt;
    private String url = CommunityUrls.getInstance().getLikePostUrl();
    private String memoryId;
    private String commentId;
    private String reqReplyId;
    private String userPic;
    private String userName;
    private String status;
    /**
     * Post type for the likeUnlike path. A non-null value makes a 115 retry replay likeUnlike.
     */
    private Enum postType;
    private String userGender;
    /**
     * Not passed to the post methods, which read it from this field when building the body.
     */
    private int isVideo;
    private int retryCount =0;
    /**
     * Never sent to the server; it is only handed back to onSuccess along with status.
     */
    private String extraInfo;

    public MemoryLikeUnlikeRequestHelper(LikeUnlikeCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores every argument for replay, then posts once a token arrives. A token failure becomes
     * error 1010, which is reported without retry.
     */
    public void likeUnlike(final String memoryId, final String commentId, final String reqReplyId, final String userPic, final String userName, final String status, final Enum postType, final String userGender, int isVideo) {
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.reqReplyId = reqReplyId;
        this.userPic = userPic;
        this.userName = userName;
        this.status = status;
        this.postType = postType;
        this.userGender = userGender;
        this.isVideo = isVideo;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                // isVideo is not passed here because postLikeUnlike reads it from the field.
                postLikeUnlike(memoryId, commentId, reqReplyId, userPic, userName, status, postType, userGender);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Like likeUnlike, except that postType is an int and extraInfo is kept for the success
     * callback.
     */
    public void likeUnlikeWithType(final String memoryId, final String commentId, final String reqReplyId, final String userPic, final String userName, final String status, final int postType, final String extraInfo,final String userGender, int isVideo) {
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.reqReplyId = reqReplyId;
        this.userPic = userPic;
        this.userName = userName;
        this.status = status;
        this.postTypeInt = postType;
        this.userGender = userGender;
        this.isVideo = isVideo;
        this.extraInfo = extraInfo;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                // Reads postTypeInt from the field, which holds the same value as the postType
                // parameter.
                postLikeUnlikeInt(memoryId, commentId, reqReplyId, userPic, userName, status, MemoryLikeUnlikeRequestHelper.this.postTypeInt, userGender);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String msg) {
                onRequestErrorCode( tag + " Token Not generated", 1010);
            }
        });
    }

    private void postLikeUnlike(String memoryId, String commentId, String reqReplyId, String userPic, String userName, String status, Enum postType, String userGender) {
        JSONObject postparam = new JSONObject();
        try {
            // Null commentId and reqReplyId are sent as empty strings rather than null.
            if (commentId == null) {
                commentId = "";
            }
            if (reqReplyId == null) {
                reqReplyId = "";
            }
            postparam.put("memoryId", memoryId);
            postparam.put("commentId", commentId);
            postparam.put("reqReplyId", reqReplyId);
            postparam.put("userPic", userPic);
            postparam.put("userName", userName);
            postparam.put("status", status);
            // The child list is rebuilt by ChildListBuilder for every request, so a retry sends
            // the list as it is at that moment.
            postparam.put("childArr", new ChildListBuilder().buildChildListJson());
            postparam.put("isVideo", this.isVideo);

            // The profile flag is sent as 1 or 0 rather than as a boolean.
            if(UserProfileManager.getInstance().isTryingToConceive()) {
                postparam.put("IsTryingToConceive", 1);
            }
            else {
                postparam.put("IsTryingToConceive", 0);
            }

            // The ordinal follows the declaration order of the enum's constants, so the third
            // constant is sent as 2, and reordering the enum changes the value sent.
            int postedType = postType.ordinal();
            postparam.put("postType", postedType);

            // Case-insensitive mapping: "Male" becomes "0", "FEMALE" becomes "1", and anything
            // else becomes "". A null userGender throws NullPointerException, which the
            // JSONException handler does not catch.
            if (userGender.equalsIgnoreCase("male")) {
                postparam.put("userGender", "0");
            } else if (userGender.equalsIgnoreCase("female")) {
                postparam.put("userGender", "1");
            } else {
                postparam.put("userGender", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            postparam = null;
        }

        if (postparam != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Builds the same body as postLikeUnlike, but puts the int postType directly.
     */
    private void postLikeUnlikeInt(String memoryId, String commentId, String reqReplyId, String userPic, String userName, String status, int postType, String userGender) {
        JSONObject postparam = new JSONObject();
        try {
            if (commentId == null) {
                commentId = "";
            }
            if (reqReplyId == null) {
                reqReplyId = "";
            }
            postparam.put("memoryId", memoryId);
            postparam.put("commentId", commentId);
            postparam.put("reqReplyId", reqReplyId);
            postparam.put("userPic", userPic);
            postparam.put("userName", userName);
            postparam.put("status", status);
            postparam.put("postType", postType);
            postparam.put("childArr", new ChildListBuilder().buildChildListJson());
            postparam.put("isVideo", this.isVideo);

            if(UserProfileManager.getInstance().isTryingToConceive()) {
                postparam.put("IsTryingToConceive", 1);
            }
            else {
                postparam.put("IsTryingToConceive", 0);
            }

            if (userGender.equalsIgnoreCase("male")) {
                postparam.put("userGender", "0");
            } else if (userGender.equalsIgnoreCase("female")) {
                postparam.put("userGender", "1");
            } else {
                postparam.put("userGender", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            postparam = null;
        }

        if (postparam != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, postparam, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * A msg of "-1" goes straight to onError with code 1005 and the result text, with no retry.
     * Any other msg, including a missing one that defaults to "", is a success. For example, msg
     * "1" with result "liked" calls onSuccess("1", "liked", extraInfo, status).
     */
    public void handleLikeUnlikeResponse(JSONObject response) {
        if (response != null && callback != null) {
            String msg = response.optString("msg", "");
            String result = response.optString("result", "");
            if (msg.equalsIgnoreCase("-1")) {
                callback.onError(1005, result);
            } else {
                callback.onSuccess(msg, result,extraInfo,status);
            }
        }

    }

    /**
     * After this, responses and final errors are ignored, but a 115 retry still runs.
     */
    public void clearCallback(){
        this.callback = null;
    }

    public interface LikeUnlikeCallback {
        public void onSuccess(String msg, String result,String extra_info,String status);

        public void onError(int errorCode, String msg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The retry budget is reset as soon as any response arrives, before its msg is checked.
        retryCount =0;
        handleLikeUnlikeResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode) {
        // An invalid token (115) is retried up to twice before the error is reported
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                // The dispatch depends only on whether postType is non-null.
                if (this.postType != null) {
                    likeUnlike(this.memoryId,this.commentId,this.reqReplyId,this.userPic,this.userName,this.status,this.postType,this.userGender,this.isVideo);
                } else {
                    likeUnlikeWithType(this.memoryId,this.commentId,this.reqReplyId,this.userPic,this.userName,this.status,this.postTypeInt,this.extraInfo,this.userGender,this.isVideo);
                }
                return;
            }
        }
        retryCount =0;
        // Guards against a callback removed by clearCallback.
        if (callback != null) {
            callback.onError(errorCode, msg);
        }
    }
}
