/*
 * Handles a tap on the bottom approve button by opening a cancelable yes/no confirmation, but only
 * while the host's approveFlag extra says the invoice is not yet approved. A
 * ConsultantWebViewActivity host passes the answer to ConfirmActionCallback; any other host passes
 * it to ApproveDialogCallback, which submits the approval with the stored userRole.
 */
package eltalia.parenting.app.community;

import android.view.View;

import app.config4.UserRole;
import app.resources2.StringIds;

import eltalia.commonlibrary.app.utils.DialogUtils;

class ApproveClickListener implements View.OnClickListener {
    final BaseCommunityActivity activity;
    final UserRole userRole;

    ApproveClickListener(BaseCommunityActivity activity, UserRole userRole) {
        this.activity = activity;
        this.userRole = userRole;
    }

    @Override
    public void onClick(View v) {
        // Any host that isn't a ConsultantWebViewActivity is cast to CommunityWebViewActivity,
        // whose approveFlag is a string. Only "0" in any letter case, or a missing flag, opens the
        // dialog; "1" or "2" leaves taps silent.
        if (activity instanceof ConsultantWebViewActivity) {
            // A missing approveFlag counts as false. When the flag is true, clicks do nothing and no
            // dialog is shown.
            if (!ConsultantWebViewActivity.getExtraParams(activity).optBoolean("approveFlag", false)) {
                DialogUtils.showCancelableTwoButtonDialog(activity.mActivity, true,
                        activity.getString(StringIds.are_you_sure_this_action_cannot_be_reversed), activity.getString(StringIds.yes),
                        activity.getString(StringIds.no),
                        new ConfirmActionCallback(this));
            }
        } else if (((CommunityWebViewActivity) activity).getExtraParams().optString("approveFlag", "0").equalsIgnoreCase("0")) {
            DialogUtils.showCancelableTwoButtonDialog(activity.mActivity, true, activity.getString(StringIds.are_you_sure_this_action_cannot_be_reversed), activity.getString(StringIds.yes), activity.getString(StringIds.no), new ApproveDialogCallback(this));
        }
    }
}
