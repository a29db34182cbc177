/*
 * Loads one blog article's details and delivers them as a BlogModel to a BlogDetailListener.
 * fetchBlogDetail stores its four arguments and requests an access token. Once the token is
 * granted, startRequest and postRequest send the arguments as JSON via RequestHandler2, with this
 * object as the callback. The reply flows through onRequestSuccess, handleResponse and
 * parseResponse, while onRequestErrorCode retries error 115 up to twice from the stored fields. A
 * msg of "2", or a failure while reading a "1" reply, is reported as onEmpty rather than as an
 * error.
 */
package app.blog.request;

import eltalia.parenting.network.model.microblogs.BlogCatSubCatSelectModel;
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

/**
 * this class is used for fetching blog detail.
 */
public class BlogDetailRequestHelper implements RequestCallback {
    private final String tag = "BlogDetailRequestHelper";
    private String url;
    private BlogDetailListener listener;
    /**
     * Retry counter shared by all calls on this instance; it is cleared on success and whenever an
     * error is reported.
     */
    private int retryCount;
    /**
     * Arguments of the latest fetchBlogDetail call, kept so retries can resend them.
     */
    private String articleId, postStatus, fplModuleType, stageId;

    public BlogDetailRequestHelper(BlogDetailListener listener) {
        url = CommunityUrls.getInstance().getArticlesDetailsUrl();
        retryCount = 0;
        this.listener = listener;
    }

    /**
     * Each call, retries included, requests an access token again before posting.
     */
    public void fetchBlogDetail(final String articleId, final String postStatus, final String fplModuleType, final String stageId) {
        this.articleId = articleId;
        this.postStatus = postStatus;
        this.fplModuleType = fplModuleType;
        this.stageId = stageId;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String message) {
                // 1010 is not the retry code, so a token failure goes straight to the listener.
                BlogDetailRequestHelper.this.onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String uid, String authToken) {
                startRequest(BlogDetailRequestHelper.this, articleId, postStatus, fplModuleType, stageId);
            }
        });

    }

    // start Detail request
    static void startRequest(BlogDetailRequestHelper helper, String articleId, String postStatus, String fplModuleType, String stageId) {
        helper.postRequest(articleId, postStatus, fplModuleType, stageId);
    }

    // Post Params for Detail request
    private void postRequest(String articleId, String postStatus, String fplModuleType, String stageId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("articleId", articleId);
            jsonObject.put("post_status", postStatus);
            jsonObject.put("fplModuleType", fplModuleType);
            jsonObject.put("stageId", stageId);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed build reports 1003 through onRequestErrorCode, which passes it to the
            // listener without a retry.
            jsonObject = null;
        }

        if (jsonObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, jsonObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }

    }


    // parsed the Detail response
    private void parseResponse(JSONObject response) {
        String strMsg = response.optString("msg", "");
        // msg "1" is parsed and "2" calls onEmpty. Anything else, including a missing msg, is
        // reported as 116.
        if (strMsg.equals("1")) {
            try {
                // If result is missing or is not an object, this is null. The first optString then
                // throws, and the catch turns that into onEmpty.
                JSONObject jsonObject = response.optJSONObject("result");
                BlogModel modelBlog = new BlogModel();
                modelBlog.setBlogTitle(jsonObject.optString("articleTitle", ""));
                modelBlog.setBlogDiscription(jsonObject.optString("description", ""));
                modelBlog.setUserPhoto(jsonObject.optString("userPhoto", ""));
                modelBlog.setUserGender(jsonObject.optString("userGender", ""));
                modelBlog.setBlogAuthorDescription(jsonObject.optString("userProfileDesc", ""));
                modelBlog.setBlogAddedTime(jsonObject.optString("date", ""));
                // Numeric fields default to 0 when absent, so a missing viewCount gives 0.
                modelBlog.setCommentCount(jsonObject.optLong("commentCount"));
                modelBlog.setLikeCount(jsonObject.optLong("likeCount"));
                modelBlog.setBlogAuthorName(jsonObject.optString("userName", ""));
                modelBlog.setUserId(jsonObject.optString("userId", ""));
                modelBlog.setId(jsonObject.optString("id", ""));
                modelBlog.setArticleUrl(jsonObject.optString("articleUrl", ""));
                // setId is called twice; this second call, with articleId or "", supplies the
                // value that remains.
                modelBlog.setId(jsonObject.optString("articleId", ""));
                modelBlog.setBlogLanguage(jsonObject.optInt("blogLanguage", 0));
                // catsubcatjson may be missing, in which case parseCategories returns an empty
                // list.
                ArrayList<BlogCatSubCatSelectModel> modelCategories = parseCategories(jsonObject.optJSONArray("catsubcatjson"));
                modelBlog.setBlogCatSubCatSelectModels(modelCategories);
                modelBlog.setViewCount(jsonObject.optLong("viewCount"));
                modelBlog.setBookmarkCount(jsonObject.optLong("bookmarkCount"));

                // Only an exact value of 1 sets each flag; 0, a missing key or any other number
                // gives false.
                if (jsonObject.optInt("isMyLike") == 1) {
                    modelBlog.setIsMyLike(true);
                } else {
                    modelBlog.setIsMyLike(false);
                }
                if (jsonObject.optInt("isBookmark") == 1) {
                    modelBlog.setIsMyBookmark(true);
                } else {
                    modelBlog.setIsMyBookmark(false);
                }
                if (jsonObject.optInt("isMyComment") == 1) {
                    modelBlog.setMyComment(true);
                } else {
                    modelBlog.setMyComment(false);
                }
                listener.onSuccess(modelBlog);

            } catch (Exception e) {
                e.printStackTrace();
                // An exception anywhere above, including in the listener's onSuccess, is reported
                // as empty rather than as an error.
                listener.onEmpty();
            }
        } else if (strMsg.equals("2")) {
            listener.onEmpty();
        } else {

            listener.onError(116, tag + " >> Exception on parsing");
        }
    }

    // parse categories in blog object
    private ArrayList parseCategories(JSONArray jsonArray) {
        ArrayList<BlogCatSubCatSelectModel> modelList = new ArrayList<BlogCatSubCatSelectModel>();
        try {
            if (jsonArray != null) {
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject category = (JSONObject) jsonArray.get(k);
                    BlogCatSubCatSelectModel modelCat = new BlogCatSubCatSelectModel();
                    modelCat.setCatId(category.optString("catId", ""));
                    modelCat.setCatName(category.optString("catName", ""));
                    // sub categories are parsed recursively
                    modelCat.setBlogCatSubCatSelectModels(parseCategories(category.optJSONArray("subCatList")));
                    modelList.add(modelCat);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelList;
    }

    /**
     * Null responses become error 20, and exceptions escaping parseResponse become 116 with their
     * message.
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
        // Two retries are taken on 115; the third 115 in a row is reported and the counter is
        // reset to 0.
        if(errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchBlogDetail(articleId, postStatus, fplModuleType, stageId);
        }else{
            retryCount = 0;
            listener.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast expects a JSONObject; a null response passes the cast and becomes error 20.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    // blog detail listener
    public interface BlogDetailListener {
        void onEmpty();

        void onSuccess(BlogModel modelBlog);

        void onError(int errorCode, String errorMessage);
    }
}
