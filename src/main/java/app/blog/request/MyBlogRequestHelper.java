/*
 * Fetches one page of the user's blogs for a given post status and turns the response into
 * BlogModel objects. fetchBlogs first asks CommunityHeaderManager for a community access token,
 * and only when that succeeds does postBlogRequest send a JSON POST through RequestHandler2, with
 * this object as the RequestCallback. The reply comes back through onRequestSuccess to
 * parseBlogList, which builds the list and hands it to BlogCallback.onSuccess. Failures reach
 * BlogCallback.onError with a code: 1010 when no token is obtained, 1003 when the body cannot be
 * built, 1009 when msg is not "1", 1001 for a null reply or a parse exception, and the request
 * layer's own code otherwise.
 */
package app.blog.request;

import eltalia.parenting.network.model.microblogs.BlogModel;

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

public class MyBlogRequestHelper implements RequestCallback {

    private final String tag = "GetMyBlogRequestHelper";
    private String url;
    private BlogCallback callback;
    int pageSize;
    int pageNo;
    int lastPageSize;
    private String postStatus;

    public MyBlogRequestHelper(BlogCallback callback) {
        // The URL is read once at construction, so every request from this instance goes to the
        // same endpoint.
        url = CommunityUrls.getInstance().getBlogStatusWiseUrl();
        this.callback = callback;
    }

    private void postBlogRequest(int pagesize, int pageNo, String pagetype) {
        JSONObject postParams = new JSONObject();
        try {
            // pagetype must be non-null, because toLowerCase would throw a NullPointerException
            // that this catch does not handle; "Draft" is sent as "draft".
            postParams.put("post_status", pagetype.toLowerCase());
            postParams.put("pagesize", pagesize);
            postParams.put("pageno", pageNo);
        } catch (JSONException e) {
            // A null body sends the flow to the 1003 error branch below instead of posting a
            // partial body.
            postParams = null;
            e.printStackTrace();
        }
        // request method 1 is a POST
        if (postParams != null)
            RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this,
                    ApiHeaders.getSessionHeaders(), null, tag);
        else
            onRequestErrorCode(tag + " Post Params is null.", 1003);
    }

    private void parseBlogList(JSONObject response) {
        String msg = "";
        if (response != null) {
            try {
                ArrayList<BlogModel> blogList = new ArrayList<>();
                // A missing msg becomes "", which fails the check below and is reported as 1009
                // with an empty message.
                msg = response.optString("msg", "");
                if (msg.equals("1")) {
                    JSONArray result = response.optJSONArray("result");
                    // A missing or empty result array still leads to onSuccess, with an empty
                    // list.
                    if (result != null && result.length() > 0) {
                        for (int i = 0; i < result.length(); i++) {
                            // getJSONObject throws when an entry is not an object; the catch below
                            // then reports the whole page as 1001, and none of the entries already
                            // built are delivered.
                            JSONObject ins = result.getJSONObject(i);
                            BlogModel blogModel = new BlogModel();
                            blogModel.setBlogTitle(ins.optString("plainTitle", ""));


                            blogModel.setBlogDiscription(ins.optString("plainDescription", ""));
                            blogModel.setUserPhoto(ins.optString("userPhoto", ""));
                            blogModel.setUserGender(ins.optString("userGender", ""));
                            blogModel.setBlogAuthorDescription(ins.optString("userDesc", ""));
                            blogModel.setBlogAddedTime(ins.optString("date", ""));
                            // optLong gives 0 when a count is missing or not numeric.
                            blogModel.setCommentCount(ins.optLong("commentCount"));
                            blogModel.setLikeCount(ins.optLong("likeCount"));
                            blogModel.setViewCount(ins.optLong("viewCount"));
                            blogModel.setBlogAuthorName(ins.optString("userName", ""));
                            blogModel.setUserId(ins.optString("userId", ""));
                            blogModel.setId(ins.optString("id", ""));
                            blogModel.setArticleUrl(ins.optString("articleUrl", ""));
                            // isRejected is stored as the moderation status and is 0 when absent.
                            blogModel.setBlogModerationStatus(ins.optInt("isRejected",0));
                            blogModel.setPlainTitle(ins.optString("plainTitle", ""));
                            blogModel.setPlainDescription(ins.optString("plainDescription", ""));
                            blogModel.setBlogLanguage(ins.optInt("blogLanguage",0));
                            // blogId, when present, replaces the id set above
                            if (ins.has("blogId")) {
                                blogModel.setId(ins.optString("blogId", ""));
                            }
                            // Defaults to an empty array. When topBadges is present but is not an
                            // array, optJSONArray returns null and that null is stored.
                            JSONArray array = new JSONArray();
                            if (ins.has("topBadges")) {
                                array = ins.optJSONArray("topBadges");
                            }
                            // Entries without a rank are given "Bronze".
                            blogModel.setUserRank(ins.optString("rank", "Bronze"));
                            blogModel.setTopBadgesList(array);

                            blogModel.setUserLeadBy(ins.optString("badges", "0"));
                            // only the first comment is shown as the latest one
                            JSONArray commentArray = ins.optJSONArray("comment");
                            if (commentArray != null && commentArray.length() > 0) {
                                JSONObject commentJson = commentArray.getJSONObject(0);
                                // optString without a fallback returns "" when the key is missing.
                                blogModel.setLatesCommentUserName(commentJson.optString("commentUserName"));
                                blogModel.setLatestComment(commentJson.optString("comment"));
                            }
                            blogList.add(blogModel);
                        }
                    }
                    // This call is inside the try, so an exception thrown by the caller's
                    // onSuccess is also caught and reported as onError 1001.
                    callback.onSuccess(blogList);
                } else {
                    callback.onError(1009, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // msg holds whatever had been read before the failure, normally "1", or "" if
                // reading it failed.
                callback.onError(1001, msg);
            }
        } else {
            callback.onError(1001, "");
        }
    }

    /**
     * Parameters are kept in fields, and each request sends the values of its own call when
     * the token arrives.
     */
    public void fetchBlogs(final int pagesize, final int pageNo, final String pagetype) {
        this.pageSize = pagesize;
        this.pageNo = pageNo;
        this.postStatus = pagetype;
        this.lastPageSize = pagesize;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int eCode, String eMsg) {
                // The token layer's own code and message are dropped, and 1010 is reported with
                // the tag text.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String tokenStartTime) {
                // The parameters of this call are used, so a later call cannot change them.
                postBlogRequest(pagesize, pageNo, pagetype);
            }
        });
    }

    /**
     * Public, so an already-fetched JSON reply can be parsed without a network call.
     */
    public void handleResponse(JSONObject responseJson) {
        parseBlogList(responseJson);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object requestObject) {
        // The request layer must deliver a JSONObject here; any other type throws
        // ClassCastException.
        JSONObject response = (JSONObject) requestObject;
        handleResponse(response);
    }

    /**
     * Receives exactly one outcome for each reply that reaches parseBlogList: either the parsed
     * list or an error code with a message.
     */
    public interface BlogCallback {
        void onSuccess(ArrayList<BlogModel> blogModelList);

        void onError(int errorCode, String message);
    }

}
