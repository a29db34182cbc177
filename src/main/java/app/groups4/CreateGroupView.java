/*
 * Screen contract the presenter drives: it receives styled heading text, upload results, create or
 * edit success, messages, errors and progress state.
 */
package app.groups4;

import android.text.SpannableStringBuilder;

import base.BaseView;

import eltalia.parenting.network.model.group_revamp.CreateGroup.GroupRevampCreateGroupResponseModel;

public interface CreateGroupView extends BaseView {
    void showHeading(SpannableStringBuilder spannableStringBuilder);
    void showSubheading(SpannableStringBuilder spannableStringBuilder);
    void showCaption(SpannableStringBuilder spannableStringBuilder);
    void showCreateGroupSuccess(GroupRevampCreateGroupResponseModel response);
    void setUploadedImageUrl(String imageUrl);


    String getScreenName();

    void showMessage(String message);

    void setImagePath(String url);

    /**
     * The presenter always passes 0 as requestCode.
     */
    void showError(int requestCode, String exception);

    void showProgress(boolean isLoading);
}
