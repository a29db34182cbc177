/*
 * Fetches one page of a user's blogs through MyBlogRequestHelper and reports to the view, showing
 * progress first and hiding it on either outcome.
 */
package velnora;

import app.blog.request.MyBlogRequestHelper;

import java.util.ArrayList;

public class BlogModerationPresenter {
    private BlogModerationView view;

    public BlogModerationPresenter(BlogModerationView view) {
        this.view = view;
    }

    /**
     * A new helper is built on every call.
     */
    public void loadBlogs(int pageNumber, int pageSize, String userId) {
        view.showProgress();
        MyBlogRequestHelper myBlogRequestHelper = new MyBlogRequestHelper(
                new MyBlogRequestHelper.BlogCallback() {
                    @Override
                    public void onSuccess(ArrayList blogs) {
                        view.hideProgress();
                        view.onBlogsLoaded(blogs);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // On error the view is told before progress is hidden, the reverse of the
                        // order on success.
                        view.onError(errorCode, errorMessage);
                        view.hideProgress();
                    }
                }
        );
        myBlogRequestHelper.fetchBlogs(pageNumber, pageSize, userId);
    }
}
