package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.community.expert.SetInvoiceApproveHelper;
import app.resources2.ColorResources;
import app.resources2.StringIds;

/**
 * Runs after the approval request started from the confirm dialog finishes, and updates the
 * hosting screen's bottom button.
 */
class ApproveResultCallback implements SetInvoiceApproveHelper.ApproveCallback {
    final ConfirmActionCallback confirmAction;

    ApproveResultCallback(ConfirmActionCallback confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(confirmAction.approveClick.activity.mActivity, message, Toast.LENGTH_LONG).show();
        confirmAction.approveClick.activity.setTextToBottomButton(confirmAction.approveClick.activity.getResources().getString(StringIds.approved));
        confirmAction.approveClick.activity.setTextColorToBottomButton(ContextCompat.getColor(confirmAction.approveClick.activity, ColorResources.pink600trns));
        // Removing the listener stops the invoice from being approved twice on this screen.
        confirmAction.approveClick.activity.setBottomButtonClickListener(null);
        Intent intent = new Intent();
        intent.putExtra("approveFlag", 1);
        // The caller can read approveFlag = 1 from this result.
        confirmAction.approveClick.activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        // The button keeps its listener here, so the user can retry.
        Toast.makeText(confirmAction.approveClick.activity.mActivity, errorMessage, Toast.LENGTH_LONG).show();
    }
}
