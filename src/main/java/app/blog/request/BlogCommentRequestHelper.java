/*
 * Fetches one page of comments for a blog article and hands them to a BlogCommentListener as
 * BlogCommentModel objects. fetchComments stores its arguments and asks CommunityHeaderManager for
 * an access token. Once the token is granted, startRequest and postRequest send the page request
 * as JSON through RequestHandler2, with this object as the RequestCallback. onRequestSuccess
 * passes the reply through handleResponse to parseResponse, which builds the list.
 * onRequestErrorCode retries error 115 up to two more times from the stored arguments and reports
 * every other error to the listener.
 */
package app.blog.request;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.microblogs.BlogCommentModel;
import eltalia.parenting.network.model.microblogs.BlogParentCommentModel;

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

/**
 * this class used for fetching blog comment list.
 */
public class BlogCommentRequestHelper implements RequestCallback {
    private final String tag = "BlogCommentRequestHelper";
    /**
     * Comments endpoint, read once from CommunityUrls at construction and used for every request
     * and retry.
     */
    private String url;
    private BlogCommentListener listener;
    /**
     * Counts retries taken after error 115. It is reset to 0 on any success and whenever an error
     * is passed to the listener, so each new run of failures gets up to two retries.
     */
    private int retryCount;
    /**
     * These fields keep the arguments of the last fetchComments call so that onRequestErrorCode
     * can repeat the same request.
     */
    private int pageNo;
    private int pageSize;
    private String notifyCommentId, articleId, recordId;
    private int postType;


    public BlogCommentRequestHelper(BlogCommentListener listener) {
        url = CommunityUrls.getInstance().getBlogArticleCommentsUrl();
        retryCount = 0;
        this.listener = listener;
    }

    /**
     * The arguments are stored before the token request because a retry from onRequestErrorCode
     * rebuilds the request from these fields. Each call, including each retry, asks for an access
     * token again before posting.
     */
    public void fetchComments(final String articleId, final String recordId, final String notifyCommentId, final int postType, final int pageNo, final int pageSize) {
        this.recordId = recordId;
        this.postType = postType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.notifyCommentId = notifyCommentId;
        this.articleId = articleId;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String message) {
                // Token failures are reported as 1010, which never matches the retry code 115, so
                // they reach the listener at once with retryCount reset.
                BlogCommentRequestHelper.this.onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String uid, String authToken) {
                // The anonymous callback uses the captured final parameters, not the fields, so a
                // later fetchComments call cannot change this request. notifyCommentId is restored
                // into the field from the captured parameter just before posting.
                BlogCommentRequestHelper.this.notifyCommentId = notifyCommentId;
                startRequest(BlogCommentRequestHelper.this, articleId, recordId, postType, pageNo, pageSize);
            }
        });
    }

    // start Comment List request
    static void startRequest(BlogCommentRequestHelper helper, String articleId, String recordId, int postType, int pageNo, int pageSize){
        helper.postRequest(articleId, recordId, postType, pageNo, pageSize);
    }

    // Post Params for Comment List request
    private void postRequest(String articleId, String recordId, int postType, int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("articleId", articleId);
            jsonObject.put("pageno", pageNo);
            jsonObject.put("pagesize", pageSize);
            jsonObject.put("recordId", recordId);
            jsonObject.put("postType", postType);
            // notifyCommentId is sent only when it has non-blank text; null, "" or "   " leave the
            // key out.
            if (notifyCommentId != null && notifyCommentId.trim().length() > 0)
                jsonObject.put("notifyCommentId", notifyCommentId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the object makes the branch below report 1003 instead of sending a
            // half-built body.
            jsonObject = null;
        }

        if (jsonObject != null) {
            // This helper is passed as the callback, so the reply comes back to onRequestSuccess
            // or onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, url, jsonObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            // Error 1003 goes through onRequestErrorCode. Because it is not 115, it is reported
            // straight to the listener.
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }

    }


    // parsed the Comment List response
    private void parseResponse(JSONObject response) {
        // Only a msg of exactly "1" is parsed. A missing msg becomes "" and, like any other value,
        // ends in onError(20, "").
        String strMsg = response.optString("msg", "");
        ModelDiscussionDetail modelDiscussionDetail = new ModelDiscussionDetail();
        if (strMsg.equals("1")) {
            try {
                JSONArray jsonArrayResult = response.optJSONArray("result");
                ArrayList listComments = new ArrayList();
                // A missing or empty result array skips the loop and still ends in onSuccess with
                // an empty list.
                if (jsonArrayResult != null && jsonArrayResult.length() > 0) {
                    for (int i = 0; i < jsonArrayResult.length(); i++) {
                        // getJSONObject throws if an entry is not an object. The catch below then
                        // reports 1001, and no list is delivered, not even the entries already
                        // parsed.
                        JSONObject jsonObject = jsonArrayResult.getJSONObject(i);

                        BlogCommentModel modelComment = new BlogCommentModel();

                        modelComment.setArticleTopic(jsonObject.optString("articleTitle"));
                        modelComment.setArticleDescription(jsonObject.optString("articleDescription"));

                        modelComment.setComment(jsonObject.optString("comment"));
                        modelComment.setCommentId(jsonObject.optString("commentId"));
                        modelComment.setArticleId(jsonObject.optString("articleId"));

                        modelComment.setUserId(jsonObject.optString("UserId"));
                        modelComment.setIsAnonymus(jsonObject.optInt("isAnonymus"));
                        // Counts are read as ints, defaulting to 0 when absent, and stored as
                        // strings, so a missing likeCount becomes "0".
                        modelComment.setLikeCount("" + jsonObject.optInt("likeCount"));
                        modelComment.setCommentCount("" + jsonObject.optInt("replyCount"));
                        modelComment.setIsAnonymus(jsonObject.optInt("isAnonymus"));
                        modelComment.setAbuseCount(jsonObject.optInt("abuseCount"));
                        modelComment.setDateTime(jsonObject.optString("commentDateTime"));
                        modelComment.setCommentAuthorName(jsonObject.optString("userName"));
                        modelComment.setCommnetAuthorDescription(jsonObject.optString("userDesc"));
                        modelComment.setPhoto(jsonObject.optString("userPhoto"));
                        modelComment.setUserGender(jsonObject.optString("userGender"));
                        modelComment.setIsMyComment(jsonObject.optInt("isMyComment"));
                        JSONArray jsonArray = new JSONArray();
                        // When topBadges is absent, an empty array is stored. When it is present
                        // but not an array, optJSONArray yields null and null is stored.
                        if (jsonObject.has("topBadges"))
                            jsonArray = jsonObject.optJSONArray("topBadges");
                        // rank defaults to "Bronze" and badges to "0" when their keys are missing.
                        modelComment.setUserRank(jsonObject.optString("rank", "Bronze"));
                        modelComment.setTopBadgesList(jsonArray);
                        modelComment.setUserLeadBy(jsonObject.optString("badges", "0"));
                        // Only an isExpert value of 1 marks the author as EXPERT; 0, a missing key
                        // or any other number gives NORMAL.
                        if (jsonObject.optInt("isExpert") == 1) {
                            modelComment.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                        } else {
                            modelComment.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                        }
                        modelDiscussionDetail.setIs_specialist_available(jsonObject.optInt("is_specialist_available"));

                        // Any non-zero isMyLike, and likewise isAbuse below, counts as true. A
                        // missing key reads as 0 and therefore as false.
                        if (jsonObject.optInt("isMyLike") == 0) {
                            modelComment.setLike(false);
                        } else {
                            modelComment.setLike(true);
                        }
                        if (jsonObject.optInt("isAbuse") == 0) {
                            modelComment.setAbuse(false);
                        } else {
                            modelComment.setAbuse(true);
                        }
                        modelComment.setType(33333);

                        ArrayList<ModelUrls> lstModelUrls = new ArrayList<>();
                        // read the urls attached to the comment
                        JSONArray urlsArray = jsonObject.optJSONArray("urls");

                        if (urlsArray != null) {
                            ModelUrls modelDiscussionUrls;
                            boolean isPDF = false;
                            // isPDF becomes true as soon as any entry's type equals "pdf" ignoring
                            // case, and it stays true for the rest of the loop. One PDF among
                            // three images therefore still marks the comment as downloadable.
                            for (int j = 0; j < urlsArray.length(); j++) {
                                modelDiscussionUrls = new ModelUrls();
                                JSONObject urlsObject = urlsArray.getJSONObject(j);

                                if (urlsObject.optString("type").equalsIgnoreCase("pdf")) {
                                    isPDF = true;
                                }
                                String strSource = urlsObject.optString("source");
                                if (strSource.contains("http:/")) {
                                    strSource = strSource.replace("http:/", "https:/");
                                }
                                modelDiscussionUrls.setUrl(strSource);
                                modelDiscussionUrls.setType(urlsObject.optString("type"));
                                // A missing width or height defaults to 1024.
                                modelDiscussionUrls.setImageWidth(urlsObject.optInt("width", 1024));
                                modelDiscussionUrls.setImageHeight(urlsObject.optInt("height", 1024));
                                lstModelUrls.add(modelDiscussionUrls);
                            }
                            // setDownloadFile is called only when a urls array exists; without one
                            // the model keeps its own default.
                            modelComment.setDownloadFile(isPDF);
                        }

                        // The first entry of the result array is the one taken as the latest
                        // comment.
                        if (i == 0) {
                            modelDiscussionDetail.setLatestComment(jsonObject.optString("comment", ""));
                            modelDiscussionDetail.setLatesCommentUserName(jsonObject.optString("userName"));
                        }

                        BlogParentCommentModel modelBlogParentComment;

                        if (jsonObject.has("parentComment")) {
                            // getJSONObject throws when parentComment is present but is not an
                            // object, which sends the whole parse to the 1001 error.
                            JSONObject jsonObjectParentComment = jsonObject.getJSONObject("parentComment");
                            if (jsonObjectParentComment != null && jsonObjectParentComment.optString("parentText") != null) {
                                modelBlogParentComment = new BlogParentCommentModel();
                                modelBlogParentComment.setParentText(jsonObjectParentComment.optString("parentText"));
                                modelBlogParentComment.setParentUserId(jsonObjectParentComment.optString("parentUserId"));
                                modelBlogParentComment.setParentUserName(jsonObjectParentComment.optString("parentUserName"));
                                modelBlogParentComment.setUserPhoto(jsonObjectParentComment.optString("userPhoto"));
                                modelBlogParentComment.setUserGender(jsonObjectParentComment.optString("userGender"));
                                modelBlogParentComment.setParentId(jsonObjectParentComment.optString("parentId"));
                                modelComment.setModelParentComment(modelBlogParentComment);
                            }
                        }

                        // Comments with no urls array still get an empty list rather than null.
                        modelComment.setListModelUrls(lstModelUrls);
                        listComments.add(modelComment);
                    }
                } else {
                    modelDiscussionDetail.setLatestComment("");
                    modelDiscussionDetail.setLatesCommentUserName("");
                }
                listener.onSuccess(listComments);
            } catch (Exception e) {
                e.printStackTrace();
                // The try also covers the listener's own onSuccess call, so an exception thrown
                // there is reported as 1001 as well.
                listener.onError(1001, tag + " >> Exception on parsing");
            }
        } else {
            listener.onError(20, "");
        }
    }

    /**
     * Null responses are reported as error 20, and any exception escaping parseResponse is
     * reported as 116 with its message.
     */
    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                parseResponse(response);
            } catch (Exception e) {
                listener.onError(116, e.getMessage());
            }
        } else {
            listener.onError(20, "response null");
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Error 115 triggers a new fetchComments with the stored arguments while retryCount is 0
        // or 1. On the first 115, retryCount goes to 1 and the request is retried; the second sets
        // it to 2 and retries again. The third 115 reaches the else branch, which resets the
        // counter to 0 and reports 115.
        if(errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchComments(articleId, recordId, notifyCommentId, postType, pageNo, pageSize);
        }else{
            retryCount = 0;
            listener.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Resetting here lets the next failure start a fresh sequence of two retries.
        retryCount = 0;
        // The cast expects a JSONObject; a null response passes the cast and becomes error 20 in
        // handleResponse.
        handleResponse((JSONObject) response);
    }


    // comment list listener
    public interface BlogCommentListener {
        /**
         * Receives a raw list of BlogCommentModel objects, which may be empty.
         */
        void onSuccess(ArrayList listModelComment);

        void onError(int errorCode, String errorMessage);
    }
}
