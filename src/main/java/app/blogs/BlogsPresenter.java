/*
 * Connects a BlogsListener view to MyBlogRequestHelper: requestBlogs shows progress and starts a
 * fetch, and the helper's callback hides progress and passes either the list or the error to the
 * view.
 */
package app.blogs;

import app.blog.request.MyBlogRequestHelper;

import java.util.ArrayList;

public class BlogsPresenter  implements BlogsRequester {

    private BlogsListener view;

    public BlogsPresenter(BlogsListener view) {

        this.view = view;
    }





    /**
     * Requesting for myblogs list
     * @param pageNo page number
     * @param pageSize page size
     * @param postId post id
     */
    @Override
    public void requestBlogs(int pageNo, int pageSize, String postId) {
        // Progress is shown before the request starts, so both callback branches below must hide
        // it.
        view.showProgress();
        MyBlogRequestHelper myBlogRequestHelper = new MyBlogRequestHelper(new MyBlogRequestHelper.BlogCallback() {
            @Override
            public void onError(int availableActionId, String message) {

                // On error the message reaches the view before progress is hidden; on success
                // progress is hidden first.
                view.onError(availableActionId, message);
                view.hideProgress();

            }

            @Override
            public void onSuccess(final ArrayList list) {
                view.hideProgress();
                view.onBlogsLoaded(list);

            }

        });

            // fetchBlogs takes page size before page number, the reverse of requestBlogs, so
            // swapping these would request the wrong page.
            myBlogRequestHelper.fetchBlogs(pageSize, pageNo, postId);

    }


}
