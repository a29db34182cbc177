/*
 * Presenter for a blog screen that sends two kinds of network request and reports the outcome to
 * BlogCommentView. Each request shows progress first and hides it in every callback before any
 * result callback runs. publishPost asks BlogDetailRequestHelper for the blog with a "publish"
 * argument. addComment hands every field to BlogAddCommentRequestHelper unchanged.
 */
package blogcomment;

import app.blog.request.BlogAddCommentRequestHelper;
import app.blog.request.BlogDetailRequestHelper;

import eltalia.parenting.network.model.microblogs.BlogModel;

import org.json.JSONArray;

public class BlogCommentPresenter {

    private final String tag = "CommBlogAddPostCommentActivityPresenterImp";

    private BlogCommentView view;

    public BlogCommentPresenter(BlogCommentView blogCommentView) {
        this.view = blogCommentView;
    }

    /**
     * On success the returned model goes to onBlogPublished. An empty response only hides
     * progress, so the view gets neither a success nor a failure callback in that case.
     */
    public void publishPost(String blogId) {

        view.showProgress();
        new BlogDetailRequestHelper(new BlogDetailRequestHelper.BlogDetailListener() {

            @Override
            public void onSuccess(BlogModel blogModel) {
                view.hideProgress();
                view.onBlogPublished(blogModel);
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                view.hideProgress();
                view.onPublishFailed();
            }

            @Override
            public void onEmpty() {
                view.hideProgress();
            }
        }).fetchBlogDetail(blogId, "publish", "", "");

    }

    /**
     * Arguments are forwarded in the same order. On error the view gets the message first and the
     * code second, the reverse of the helper callback's parameter order.
     */
    public void addComment(String blogid, String userId, String name, String email, String mobile, String comment, JSONArray attachmentArray, String video_url, String weblink, String image_url, int op_code, String lang_id, String devicetype, String devicetoken) {

        view.showProgress();
        new BlogAddCommentRequestHelper(new BlogAddCommentRequestHelper.CommentCallback() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onCommentSuccess();
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideProgress();
                view.onCommentError(message, errorCode);
            }
        }).addComment(blogid, userId, name, email, mobile, comment, attachmentArray, video_url, weblink, image_url, op_code, lang_id, devicetype, devicetoken);

    }
}
