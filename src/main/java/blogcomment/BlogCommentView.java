/*
 * Callbacks BlogCommentPresenter uses to toggle progress and report publish and comment outcomes.
 */
package blogcomment;

import eltalia.parenting.network.model.microblogs.BlogModel;

public interface BlogCommentView {

    void showProgress();

    void hideProgress();

    void onBlogPublished(BlogModel blogModel);

    void onPublishFailed();

    void onCommentSuccess();

    void onCommentError(String msg, int errorcode);
}
