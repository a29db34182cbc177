/*
 * Connects the blog editor view to network helpers: each public method shows progress on the view,
 * starts one request, and forwards the result to a matching view callback. Saving a draft and
 * publishing send the same fields through one helper call and differ only in the status string and
 * in which success callback fires.
 */
package eltalia.parenting.app.microbloging.writeblog;

import app.blog.request.BlogDetailRequestHelper;
import app.blog.request.BlogPublishDraftRequestHelper;
import app.resources2.StringIds;

import android.content.Context;

import eltalia.parenting.network.model.microblogs.BlogModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class WriteBlogPresenter {
    private final String tag = "DiscusionDetailPresenterImp";
    private Context context;
    private WriteBlogView view;

    public WriteBlogPresenter(WriteBlogView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Requests the blog with the "draft" argument and two empty strings; an empty response calls
     * nothing on the view, so after showProgress the view gets no further callback in that case.
     */
    public void fetchBlog(String blogId){
        view.showProgress();
        new BlogDetailRequestHelper(new BlogDetailRequestHelper.BlogDetailListener() {
            @Override
            public void onSuccess(BlogModel blogModel) {
                view.onBlogFetched(blogModel);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onError(int errorCode, String error) {
                view.onError();
            }
        }).fetchBlogDetail(blogId,"draft","","");
    }

    /**
     * The status sent comes from a string resource, so the context given to the constructor must
     * still resolve resources when this runs; onError carries no details, so the view cannot tell
     * which request failed.
     */
    public void saveDraft(String blogID, String userId, String blogTitle, JSONArray tagarray,
                          JSONArray taggedproduct, JSONArray topicsArr, int selectedStage,
                          String video_id, String srt_url, String thumb) {
        view.showProgress();
        new BlogPublishDraftRequestHelper(new BlogPublishDraftRequestHelper.BlogPublishDraftListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.onDraftSaved(jsonObject);
            }

            @Override
            public void onError(String errorMessage) {
                view.onError();
            }
        }).publishDraft(userId, blogID, context.getString(StringIds.comm_blog_status_draft),
                tagarray, taggedproduct, topicsArr, selectedStage, video_id, srt_url,thumb);
    }

    /**
     * Same request as saveDraft but with the publish status resource; success goes to
     * onPublishSuccess instead of onDraftSaved.
     */
    public void publishBlog(String blogID, String userId, String blogTitle, JSONArray tagarray,
                            JSONArray taggedproduct, JSONArray topicsArr, int selectedStage,
                            String video_id, String srt_url, String thumb) {
        view.showProgress();
        new BlogPublishDraftRequestHelper(new BlogPublishDraftRequestHelper.BlogPublishDraftListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.onPublishSuccess(jsonObject);
            }

            @Override
            public void onError(String errorMessage) {
                view.onError();
            }
        }).publishDraft(userId, blogID, context.getString(StringIds.comm_blog_status_publish),
                tagarray, taggedproduct, topicsArr, selectedStage, video_id, srt_url,thumb);
    }


}
