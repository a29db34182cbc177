/*
 * Sends a comment or a reply on a memory to the community server and reports the outcome through
 * ResultCallback2. postReplyOrComment stores every argument in fields and builds the JSON body. It
 * then asks for a community access token, and only after the token arrives does sendRequest pick
 * the comment or reply URL and post through RequestHandler2, with this object as the
 * RequestCallback. Server replies reach onRequestSuccess and are decoded in handleResponse, while
 * request errors reach onRequestErrorCode, which may replay the whole call from the stored fields.
 * One instance holds the state of one pending post, so starting another before the first ends
 * overwrites what a retry would resend.
 */
package app.comment.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.MemoryNotificationType;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class PostReplyOrCommentRequestHelper implements RequestCallback {

    private final String logTag = "PostReplyOrCommentRequestHelper";
    /**
     * Receives the final outcome, but it is never called for a null response, a "captcha" result,
     * or a msg other than "1" or "-1".
     */
    private ResultCallback2 callback;

    /**
     * This field and the ones below copy the last postReplyOrComment arguments so that
     * onRequestErrorCode can replay the identical call.
     */
    private MemoryNotificationType requestType;
    private String memoryId;
    private String commentId;
    private String replyText;
    private String userName;
    private String userPic;
    private String userType;
    private String userGender;
    private JSONObject postParams;
    private String postType;
    private String captchaResponseToken;
    private String isSticker;

    /**
     * Holds the endpoint URL chosen in sendRequest; it keeps its earlier value, initially empty,
     * when requestType is neither COMMENT nor REPLY.
     */
    private String parentId = "";
    /**
     * Counts replays after error code 115 and stays between 0 and 2.
     */
    private int retryCount = 0;

    public PostReplyOrCommentRequestHelper(ResultCallback2 callback) {
        this.callback = callback;
    }

    public interface ResultCallback2 {
        void onSuccess();

        void onFailure(int code, String reason);
    }


    /****************************************************************************************************/
    /****************************************  POST REPLY OR COMMENT  ***********************************/
    /****************************************************************************************************/

    public void postReplyOrComment(final String memoryId, String commentId, String replyText, String userName,
                                   String userPic, String userType, String userGender,
                                   final MemoryNotificationType requestType, String postType,
                                   String captchaResponseToken, String isSticker) {

        this.requestType = requestType;
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.replyText = replyText;
        this.userName = userName;
        this.userPic = userPic;
        this.userType = userType;
        this.userGender = userGender;
        this.postType = postType;
        this.captchaResponseToken = captchaResponseToken;
        this.isSticker = isSticker;

        // Becomes the JSON key for replyText, either "comment" or "reply"; for any other
        // requestType it stays empty and commentId is not added.
        String commReply = "";

        try {
            postParams = new JSONObject();

            if (requestType == MemoryNotificationType.COMMENT) {
                // commentId is sent only when it is non-null and non-empty.
                if (!(commentId == null || commentId.equals("")))
                    postParams.put("commentId", commentId);

                commReply = "comment";
            } else if (requestType == MemoryNotificationType.REPLY) {
                if (!(commentId == null || commentId.equals("")))
                    postParams.put("commentId", commentId);

                commReply = "reply";
            }

            postParams.put("memoryId", memoryId);
            postParams.put("userName", userName);
            postParams.put(commReply, replyText);
            postParams.put("userPic", userPic);
            postParams.put("userType", userType);

            // The match ignores case, so "Male" gives "0" and "FEMALE" gives "1", and anything
            // else gives an empty string; userGender must not be null, because the catch below
            // handles only JSONException.
            if (userGender.equalsIgnoreCase("male")) {
                postParams.put("userGender", "0");
            } else  if (userGender.equalsIgnoreCase("female")) {
                postParams.put("userGender", "1");
            } else {
                postParams.put("userGender", "");
            }

            postParams.put("childArr",  new ChildListBuilder().buildChildListJson());

            // This flag is sent as the number 1 or 0, unlike the string flags elsewhere in the
            // body.
            if (UserProfileManager.getInstance().isTryingToConceive()) {
                postParams.put("IsTryingToConceive", 1);
            } else {
                postParams.put("IsTryingToConceive", 0);
            }

            postParams.put("postType",postType );

            postParams.put("isSticker", isSticker);

            postParams.put("captchaResponseToken", captchaResponseToken);

        } catch (JSONException e) {
            // If a put fails, postParams keeps the keys added so far and is still sent, because it
            // is already non-null.
            e.printStackTrace();
        }

        // The token values passed to the success callback are not used here; the headers come from
        // ApiHeaders.getSessionHeaders when the request is sent.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String uid) {
                sendRequest(postParams, requestType);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorReason) {
                // A token failure is reported as code 1010, which is never retried because only
                // 115 is.
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }


    /****************************************************************************************************/
    /**********************************  SEND REQUEST TO SERVER  ****************************************/
    /****************************************************************************************************/

    private void sendRequest(JSONObject postParams, MemoryNotificationType requestType) {

        if (postParams != null) {

            if (requestType == MemoryNotificationType.COMMENT) {
                parentId = CommunityUrls.getInstance().getPostCommentUrl();
            } else if (requestType == MemoryNotificationType.REPLY) {
                parentId = CommunityUrls.getInstance().getPostReplyUrl();
            }
            RequestHandler2 r = RequestHandler2.getInstance();
            int method = 1;
            String url = parentId;
            JSONObject postBody = postParams;
            // Passing this routes the server's answer back to onRequestSuccess or
            // onRequestErrorCode.
            r.sendJsonRequest(method, url, postBody,this, ApiHeaders.getSessionHeaders(),null, logTag);

        } else {
            onRequestErrorCode(logTag+" Post Params is null.", 1003);
        }
    }


    /**********************************************************************************************/
    /***************************************  HANDLE RESPONSE  ************************************/
    /**********************************************************************************************/

    public void handleResponse(JSONObject response) {

        // msg "1" with result "success" gives onSuccess; msg "-1" with result "Invalid captcha"
        // gives onFailure(12521, "-1"), and any other msg "-1" gives 1005, with msg itself as the
        // reason.
        if (response != null) {
            String msg = response.optString("msg" , "");
            String result = response.optString("result", "");

            if (msg.equals("1")) {
                //Success
                if (result.equalsIgnoreCase("success")) {
                    callback.onSuccess();
                } else if (result.equalsIgnoreCase("captcha")) {
                    //captcha: nothing is done here
                }
            } else if (msg.equals("-1")) {
                //failure
                if (result.equalsIgnoreCase("Invalid captcha")) {
                    callback.onFailure(12521, msg);
                } else {
                    callback.onFailure(1005, msg);
                }

            }
        }
    }

    @Override
    public void onRequestErrorCode(String error, int code) {

        // Code 115 is retried up to twice before the failure is reported.
        if (code == 115 && retryCount < 2) {
            retryCount++;
            // Replaying rebuilds the body and requests a new token; three 115 errors in a row send
            // the post three times and then report the third error.
            postReplyOrComment(memoryId, commentId, replyText, userName, userPic, userType, userGender,
                    requestType, postType, captchaResponseToken, isSticker);
        } else {
            // The counter is cleared when a failure is finally reported or a response arrives.
            retryCount = 0;
            callback.onFailure(code, error);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        // The cast assumes RequestHandler2 delivers a JSONObject; any other type throws
        // ClassCastException here.
        handleResponse((JSONObject)response);
    }
}
