/*
 * Loads one page of comments for a record through a community-token step and a JSON request, then
 * turns the reply into comment models for the caller's callback. requestComments saves its
 * arguments in fields and asks CommunityHeaderManager for a token. On success, sendComments builds
 * the body and hands it to RequestHandler2 with this object as the RequestCallback. Replies return
 * through onRequestSuccess, handleResponse and parseResponse, which end in a call to the
 * listener's onSuccess or onError. Failures come through onRequestErrorCode, which can replay the
 * saved arguments for error 115, so a retry sends whatever the fields set by requestComments hold.
 */
package app.community.comment;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelParentComment;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class DiscussionCommentsRequestHelper implements RequestCallback {

    private final String logTag = "DiscussionCommentsRequestHelper";
    /**
     * The comment endpoint is read from the CommunityUrls singleton once, when the helper is
     * built, and is used for every request this instance sends.
     */
    private String requestUrl = CommunityUrls.getInstance().getCommentUrl();
    private DiscussionCommentsCallback listener;
    /**
     * Counts replays after error 115 within one run of failures. It stays between 0 and 2 because
     * onRequestErrorCode resets it before passing any error on, and onRequestSuccess resets it on
     * every reply.
     */
    private int retryCount = 0;
    /**
     * These fields hold the arguments of the last requestComments call, kept so onRequestErrorCode
     * can ask for the same page again on a retry.
     */
    private String recordId;
    private int postType;
    private int pageNo;
    private int pageSize;
    private String notifyCommentId;

    public interface DiscussionCommentsCallback {
        /**
         * Receives the parsed comments in reply order, plus four strings read from the top level
         * of the reply; each of those strings is "" when its key is absent, because optString is
         * used without a default.
         */
        void onSuccess(ArrayList comments, String groupId, String categoryId, String groupName, String categoryName);

        /**
         * Codes raised in this file are 20 for a null reply or a msg other than "1", 116 and 1001
         * for exceptions during handling, 1003 when the body can't be built and 1010 when no token
         * is issued; other codes arrive through onRequestErrorCode.
         */
        void onError(int errorCode, String msg);
    }

    public DiscussionCommentsRequestHelper(DiscussionCommentsCallback listener) {
        this.listener = listener;
    }

    /**
     * Runs only once a token was obtained, and sends pageno and pagesize as given, with no range
     * check. notifyCommentId comes from the field set by requestComments and is added only when it
     * has non-blank text, so null, "" or "   " leave the key out.
     */
    private void sendComments(String recordId, int postType, int pageno, int pagesize) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("recordId", recordId);
            jsonObject.put("postType", postType);
            jsonObject.put("pageno", pageno);
            jsonObject.put("pagesize", pagesize);
            if(notifyCommentId !=null && notifyCommentId.trim().length() > 0 ){
                jsonObject.put("notifyCommentId", notifyCommentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put leaves no body, and the branch below turns that into error 1003 through
            // onRequestErrorCode; 1003 is not retried, so it reaches the listener at once.
            jsonObject = null;
        }
        // The reply or failure comes back to onRequestSuccess or onRequestErrorCode of this same
        // instance.
        if (jsonObject != null)
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, jsonObject, this, ApiHeaders.getSessionHeaders(), null, logTag);
        else
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
    }

    /**
     * Only a msg equal to "1" counts as success; any other value, including a missing msg, ends in
     * onError(20, ""). Inside the try, any exception is reported as onError(1001), whether it
     * comes from getJSONObject on an element that is not an object or from the listener's own
     * onSuccess.
     */
    private void parseResponse(JSONObject response) {
        String msg = response.optString("msg", "");
        ModelDiscussionDetail modelDiscussionDetail = new ModelDiscussionDetail();

        if (msg.equals("1")) {
            try {
                JSONArray jsnarray = response.optJSONArray("result");
                String groupId = response.optString("groupId");
                String categoryId = response.optString("categoryId");
                String groupName = response.optString("groupName");
                String categoryName = response.optString("categoryName");
                ArrayList arrayList = new ArrayList();
                // A missing or empty result array still leads to onSuccess, with an empty list.
                if (jsnarray != null && jsnarray.length() > 0) {
                    for (int i = 0; i < jsnarray.length(); i++) {
                        JSONObject jsCommentsObj = jsnarray.getJSONObject(i);
                        ModelDiscussionComment modelComment = new ModelDiscussionComment();
                        modelComment.setComment(jsCommentsObj.optString("comment"));
                        modelComment.setCommentId(jsCommentsObj.optString("commentId"));
                        modelComment.setDiscussionId(jsCommentsObj.optString("discussionId"));
                        modelComment.setUserId(jsCommentsObj.optString("UserId"));
                        modelComment.setIsAnonymus(jsCommentsObj.optInt("isAnonymus"));

                        // Counts are stored as text, so a missing likeCount or replyCount becomes
                        // "0" because optInt defaults to 0.
                        modelComment.setLikeCount("" + jsCommentsObj.optInt("likeCount"));
                        modelComment.setCommentCount("" + jsCommentsObj.optInt("replyCount"));
                        modelComment.setIsAnonymus(jsCommentsObj.optInt("isAnonymus"));
                        modelComment.setAbuseCount(jsCommentsObj.optInt("abuseCount"));
                        modelComment.setDateTime(jsCommentsObj.optString("commentDateTime"));
                        modelComment.setCommentAuthorName(jsCommentsObj.optString("userName"));
                        modelComment.setCommnetAuthorDescription(jsCommentsObj.optString("userDesc"));
                        modelComment.setPhoto(jsCommentsObj.optString("userPhoto"));
                        modelComment.setUserGender(jsCommentsObj.optString("userGender"));
                        modelComment.setIsMyComment(jsCommentsObj.optInt("isMyComment"));
                        // The badge list starts as an empty array, so a comment without topBadges
                        // gets an empty list. If the key holds something other than an array,
                        // optJSONArray gives null instead.
                        JSONArray jsonArrTopBadges = new JSONArray();
                        if (jsCommentsObj.has("topBadges"))
                            jsonArrTopBadges = jsCommentsObj.optJSONArray("topBadges");
                        // A missing rank defaults to "Bronze" and missing badges to "0".
                        modelComment.setUserRank(jsCommentsObj.optString("rank", "Bronze"));
                        modelComment.setTopBadgesList(jsonArrTopBadges);
                        modelComment.setUserLeadBy(jsCommentsObj.optString("badges", "0"));

                        // Only an isExpert of exactly 1 marks an expert; 0, 2 or a missing key all
                        // give NORMAL.
                        if (jsCommentsObj.optInt("isExpert") == 1) {
                            modelComment.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                        } else {
                            modelComment.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                        }
                        modelDiscussionDetail.setIs_specialist_available(jsCommentsObj.optInt("is_specialist_available"));

                        // isLike and isAbuse are read the other way round: only 0 or a missing key
                        // means false, and any other number means true, so 2 counts as liked.
                        if (jsCommentsObj.optInt("isLike") == 0) {
                            modelComment.setLike(false);
                        } else {
                            modelComment.setLike(true);
                        }
                        if (jsCommentsObj.optInt("isAbuse") == 0) {
                            modelComment.setAbuse(false);
                        } else {
                            modelComment.setAbuse(true);
                        }

                        // Every parsed comment gets this same type value.
                        modelComment.setType(33333);

                        ArrayList<ModelUrls> list = new ArrayList<ModelUrls>();

                        // When the urls key is missing, the attachment list stays empty and
                        // setDownloadFile is not called, so the model keeps its own default for
                        // that flag.
                        JSONArray jsUrlArr = jsCommentsObj.optJSONArray("urls");
                        if (jsUrlArr != null) {
                            boolean isPdfAvalable = false;
                            // Each entry becomes one ModelUrls, in reply order. A single entry
                            // whose type is "pdf" in any letter case is enough to turn on the
                            // download flag for the whole comment.
                            for (int j = 0; j < jsUrlArr.length(); j++) {

                                ModelUrls modelUrls = new ModelUrls();
                                JSONObject objUrls = jsUrlArr.getJSONObject(j);
                                if (objUrls.optString("type").equalsIgnoreCase("pdf")) {
                                    isPdfAvalable = true;
                                }
                                String url = objUrls.optString("source");
                                // switch plain http sources to https
                                if (url.contains("http:/")) {
                                    url = url.replace("http:/", "https:/");
                                }

                                modelUrls.setUrl(url);
                                modelUrls.setType(objUrls.optString("type"));
                                // A missing width or height is taken as 1024.
                                modelUrls.setImageWidth(objUrls.optInt("width", 1024));
                                modelUrls.setImageHeight(objUrls.optInt("height", 1024));
                                list.add(modelUrls);

                            }
                            if (isPdfAvalable) {
                                // This means its PDF is uploaded hence let us show download option
                                modelComment.setDownloadFile(true);
                            } else {
                                modelComment.setDownloadFile(false);
                            }
                        }

                        // The first comment in the reply is the one recorded as the latest.
                        if (i == 0) {
                            modelDiscussionDetail.setLatestComment(jsCommentsObj.optString("comment", ""));
                            modelDiscussionDetail.setLatesCommentUserName(jsCommentsObj.optString("userName"));
                        }

                        // A parentComment value that is not a JSON object makes getJSONObject
                        // throw, which ends the whole parse with error 1001.
                        if (jsCommentsObj.has("parentComment")) {
                            JSONObject jsonObject = jsCommentsObj.getJSONObject("parentComment");
                            if (jsonObject != null && jsonObject.optString("parentText") != null) {
                                ModelParentComment modelParentComment = new ModelParentComment();
                                modelParentComment.setParentText(jsonObject.optString("parentText"));
                                modelParentComment.setParentUserId(jsonObject.optString("parentUserId"));
                                modelParentComment.setParentUserName(jsonObject.optString("parentUserName"));
                                modelParentComment.setUserPhoto(jsonObject.optString("userPhoto"));
                                modelParentComment.setUserGender(jsonObject.optString("userGender"));
                                modelParentComment.setParentId(jsonObject.optString("parentId"));
                                modelComment.setModelParentComment(modelParentComment);
                            }
                        }
                        modelComment.setListModelUrls(list);
                        arrayList.add(modelComment);

                    }
                } else {
                    modelDiscussionDetail.setLatestComment("");
                    modelDiscussionDetail.setLatesCommentUserName("");
                }
                listener.onSuccess(arrayList, groupId, categoryId, groupName, categoryName);

            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001, logTag + " >> Exception on parsing");
            }
        } else {
            listener.onError(20, "");
        }
    }

    /**
     * This is the entry point, and every call, retries included, asks for a token first. The
     * arguments are saved before the token request so a later retry can repeat them, while the
     * token callbacks use the final parameters directly. A missing token is reported as 1010,
     * which is not retried.
     */
    public void requestComments(final String recordId, String notifyCommentId, final int postType, final int pageno, final int pagesize) {
        this.recordId = recordId;
        this.postType = postType;
        this.pageNo = pageno;
        this.pageSize = pagesize;
        this.notifyCommentId = notifyCommentId;
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                sendComments(recordId, postType, pageno, pagesize);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int type, String message) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * A null reply gives onError(20, "response null"). An exception escaping parseResponse, such
     * as one thrown by the listener's onError, is reported as 116 with the exception's message.
     */
    public void handleResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            try {
                parseResponse(jsResponse);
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
            // For example, with three 115 failures in a row, the first sets retryCount to 1 and
            // retries and the second sets it to 2 and retries. The third finds 2, falls through,
            // resets the counter and passes 115 to the listener.
            if (retryCount < 2) {
                retryCount++;
                requestComments(recordId, notifyCommentId, postType, pageNo, pageSize);
                return;
            }
        }
        // The counter is reset when an error is passed on and when a reply arrives, so earlier
        // retries do not count against later requests made on the same instance.
        retryCount = 0;
        listener.onError(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object output) {
        // A null output passes the cast and reaches handleResponse, which reports error 20.
        JSONObject response = (JSONObject) output;
        retryCount = 0;
        handleResponse(response);
    }
}
