/*
 * View callbacks for loaded blogs, request errors, and progress indicator visibility.
 */
package app.blogs;

import java.util.ArrayList;

public interface BlogsListener {
    void onBlogsLoaded(ArrayList ListBlogModel);

    void onError(int errorCode, String message);

    void hideProgress();

    void showProgress();
}
