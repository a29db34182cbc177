/*
 * Handles the answer to a confirmation dialog. A positive answer submits an invoice approval built
 * from the click listener's user role and three values from the consultant web-view activity's
 * extra params, with the result going to an ApproveResultCallback. A negative answer does nothing.
 */
package eltalia.parenting.app.community;

import app.community.expert.SetInvoiceApproveHelper;
import eltalia.commonlibrary.app.utils.DialogUtils;

class ConfirmActionCallback implements DialogUtils.ConfirmListener {
    final ApproveClickListener approveClick;

    ConfirmActionCallback(ApproveClickListener approveClick) {
        this.approveClick = approveClick;
    }

    @Override
    public void onPositive() {
        // Each missing key falls back to an empty string rather than failing, and the fourth
        // argument is always the fixed value 1.
        new SetInvoiceApproveHelper(new ApproveResultCallback(this)).submit(
                approveClick.userRole,
                ConsultantWebViewActivity.getExtraParams(approveClick.activity).optString("currentMonth", ""),
                ConsultantWebViewActivity.getExtraParams(approveClick.activity).optString("totalAnscnt", ""),
                1,
                ConsultantWebViewActivity.getExtraParams(approveClick.activity).optString("invoiceLink", "")
        );
    }

    @Override
    public void onNegative() {
    }
}
