/*
 * Posts a new or edited blog to the write-blog endpoint and hands the raw server reply to a
 * BlogPublishDraftListener. publishDraft builds the JSON body and sends it through RequestHandler2
 * right away, without first requesting an access token as the other helpers do. The reply arrives
 * at onRequestSuccess or onRequestErrorCode, with this object as the callback.
 */
package app.blog.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;

/**
 * this class is used for write blog and update blog functionality
 */
public class BlogPublishDraftRequestHelper implements RequestCallback {

    private final String tag = "BlogPublishDraftBlogHelper";
    private RequestHandler2 requestClient;
    private BlogPublishDraftListener listener;

    public BlogPublishDraftRequestHelper(BlogPublishDraftListener listener) {
        this.requestClient = RequestHandler2.getInstance();
        this.listener = listener;
    }


    /**
     * The three JSONArrays are sent as given. blogId is added only when it is non-blank, so null
     * or "  " leave it out.
     */
    public void publishDraft(String title, String content, String status, JSONArray jsonArrayCategories,
                             JSONArray jsonArraySubCategories, JSONArray jsonArrayCatSubCatSelection, int language,
                             String blogId, String plainTitle, String plainDescription) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_title", title);
            jsonObject.put("post_content", content);
            jsonObject.put("post_status", status);
            jsonObject.put("post_category", jsonArrayCategories);
            jsonObject.put("subcategories", jsonArraySubCategories);
            jsonObject.put("catsubcatjson", jsonArrayCatSubCatSelection);
            jsonObject.put("blogLanguage", language);

            jsonObject.put("plainTitle", plainTitle);
            jsonObject.put("plainDescription", plainDescription);
            if(blogId != null && blogId.trim().length() > 0)
                jsonObject.put("blogId", blogId);
        } catch (JSONException e) {
            // The object is not discarded on failure: the request is still sent with whatever keys
            // were put before the exception.
            e.printStackTrace();
        }

        requestClient.sendJsonRequest(1, CommunityUrls.getInstance().getWriteBlogUrl(),
                jsonObject, BlogPublishDraftRequestHelper.this, ApiHeaders.getSessionHeaders(),
                null, tag);
    }

    public void notifySuccess(JSONObject response) {
        // The reply is passed on without checking msg, so the listener must interpret it.
        listener.onSuccess(response);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only the message reaches the listener; the error code is dropped, and there is no retry.
        listener.onError(errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        notifySuccess((JSONObject) response);
    }

    // listener for write blog/update blog
    public interface BlogPublishDraftListener {
        void onSuccess(JSONObject serverResponse);

        void onError(String error);
    }
}
