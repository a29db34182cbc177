package eltalia.parenting.app.community;

import android.view.View;

import app.config4.UserRole;
import app.resources2.StringIds;
import eltalia.commonlibrary.app.utils.DialogUtils;

class ApproveClickListener implements View.OnClickListener {
    final UserRole userRole;
    final ConsultantWebViewActivity activity;

    ApproveClickListener(ConsultantWebViewActivity activity, UserRole userRole) {
        this.activity = activity;
        this.userRole = userRole;
    }

    @Override
    public void onClick(View v) {
        // A missing approveFlag counts as false. When the flag is true, clicks do nothing and no
        // dialog is shown.
        if (!ConsultantWebViewActivity.getExtraParams(activity).optBoolean("approveFlag", false)) {
            DialogUtils.showCancelableConfirmDialog(activity.mActivity, true,
                    activity.getString(StringIds.are_you_sure_this_action_cannot_be_reversed), activity.getString(StringIds.yes),
                    activity.getString(StringIds.no),
                    new ConfirmActionCallback(this));
        }
    }
}
