/*
 * Runs one blog-list load for a view: loadBlogs shows progress, then starts a fetch through a new
 * request helper. The helper's callback hides progress first, then passes the view either the
 * status code and message or the loaded list.
 */
package app.community.myblog;

import app.blog.request.MyBlogRequestHelper;
import eltalia.parenting.network.model.microblogs.BlogModel;

import java.util.ArrayList;

public class MyBlogPresenter{
    private final String TAG = "CommuntiyMyBlogPresenterImpl";
    private MyBlogView view;

    public MyBlogPresenter(MyBlogView view){
        this.view = view;
    }

    public void loadBlogs(int requestType, int pageNo,String fid){
        view.showProgress();

        MyBlogRequestHelper mRequestHelper = new MyBlogRequestHelper(new MyBlogRequestHelper.BlogCallback() {
            @Override
            public void onError(int statusCode, String message) {
                view.hideProgress();
                view.onError(statusCode,message);
            }

            @Override
            public void onSuccess(ArrayList<BlogModel> blogs) {
                view.hideProgress();
                view.onBlogsLoaded(blogs);
            }
        });
        mRequestHelper.fetchBlogs(requestType,pageNo,fid);
    }
}
