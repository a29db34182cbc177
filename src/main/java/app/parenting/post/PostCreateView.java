/*
 * Screen contract for creating a community post. Presenting code calls these to show title and
 * description spans, categories and post details, to hide the loader or show a message, and to
 * report a draft's publish result or its status code and message.
 */
package app.parenting.post;

import android.text.SpannableStringBuilder;

import eltalia.parenting.network.model.create_new_post.PublishDraftResponseModel;

import java.util.ArrayList;

import attachment.AttachmentItem;
import base.BaseView;

public interface PostCreateView extends BaseView {
    public void hideLoader();
    public void showTitle(SpannableStringBuilder spannableStringBuilder);
    public void showDescription(SpannableStringBuilder spannableStringBuilder);
    public void showCategories(ArrayList categoryList);
    public void showPostDetails(AttachmentItem attachmentItem);
    public void showMessage(String message);
    public void onDraftPublished(PublishDraftResponseModel model);
    public void onPublishError(int statusCode, String message);
}
