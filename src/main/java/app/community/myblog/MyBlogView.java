/*
 * Callbacks a presenter drives: progress toggles around either an error or loaded blogs.
 */
package app.community.myblog;

import java.util.ArrayList;

public interface MyBlogView{
    void showProgress();
    void onError(int statusCode, String message);
    void hideProgress();
    void onBlogsLoaded(ArrayList blogs);
}
