package eltalia.parenting.app.community;

import android.view.View;

import app.config4.UserRole;
import app.resources2.StringIds;

import eltalia.commonlibrary.app.utils.DialogUtils;

class ApproveClickListener implements View.OnClickListener {
    final CommunityWebViewActivity activity;
    final UserRole userRole;

    ApproveClickListener(CommunityWebViewActivity activity, UserRole userRole) {
        this.activity = activity;
        this.userRole = userRole;
    }

    @Override
    public void onClick(View v) {
        if (activity.getExtraParams().optString("approveFlag", "0").equalsIgnoreCase("0")) {
            DialogUtils.showCancelableConfirmDialog(activity.mActivity, true, activity.getString(StringIds.are_you_sure_this_action_cannot_be_reversed), activity.getString(StringIds.yes), activity.getString(StringIds.no), new ApproveDialogCallback(this));
        }
    }
}
