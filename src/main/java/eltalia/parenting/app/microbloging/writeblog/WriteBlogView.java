/*
 * Callbacks the blog-editing presenter drives: progress first, then a fetched, saved, published or
 * failed result.
 */
package eltalia.parenting.app.microbloging.writeblog;

import eltalia.parenting.network.model.microblogs.BlogModel;

import org.json.JSONObject;

interface WriteBlogView {
    void showProgress();

    void onBlogFetched(BlogModel blogModel);
    void onError();

    void onDraftSaved(JSONObject jsonObject);

    void onPublishSuccess(JSONObject jsonObject);
}
