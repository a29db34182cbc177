/*
 * When the dialog is confirmed, submits an invoice approval through SetInvoiceApproveHelper, using
 * the click listener's role and the host activity's extra parameters; ApproveResultCallback then
 * updates the bottom button. A declined dialog does nothing, so the button stays clickable.
 */
package eltalia.parenting.app.community;

import app.community.expert.SetInvoiceApproveHelper;

import eltalia.commonlibrary.app.utils.DialogUtils;

class ApproveDialogCallback implements DialogUtils.ConfirmListener {
    final ApproveClickListener clickListener;

    ApproveDialogCallback(ApproveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositive() {
        SetInvoiceApproveHelper helper = new SetInvoiceApproveHelper(new ApproveResultCallback(this));
        // Missing currentMonth, totalAnscnt or invoiceLink keys are sent as empty strings. The
        // cast relies on the listener's activity being a CommunityWebViewActivity, which holds
        // where ApproveClickListener builds this callback.
        helper.submit(clickListener.userRole, ((CommunityWebViewActivity) clickListener.activity).getExtraParams().optString("currentMonth", ""), ((CommunityWebViewActivity) clickListener.activity).getExtraParams().optString("totalAnscnt", ""), 1, ((CommunityWebViewActivity) clickListener.activity).getExtraParams().optString("invoiceLink", ""));

    }

    @Override
    public void onNegative() {

    }
}
