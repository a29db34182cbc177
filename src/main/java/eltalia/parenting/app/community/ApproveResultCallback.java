/*
 * Handles the outcome of an invoice approval request for a community activity. On success it sets
 * the activity's bottom button to the approved text and colour, passes null as that button's click
 * listener, and sets an OK result carrying an approve flag. On error it shows the error text as a
 * long toast.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.community.expert.SetInvoiceApproveHelper;
import app.resources2.ColorResources;
import app.resources2.StringIds;

class ApproveResultCallback implements SetInvoiceApproveHelper.ApproveCallback {
    final ApproveDialogCallback dialogCallback;
    final ConfirmActionCallback confirmAction;

    ApproveResultCallback(ApproveDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        this.confirmAction = null;
    }

    ApproveResultCallback(ConfirmActionCallback confirmAction) {
        this.dialogCallback = null;
        this.confirmAction = confirmAction;
    }

    private BaseCommunityActivity activity() {
        // Each constructor sets exactly one of the two fields, so this reads the activity from
        // whichever holder was given.
        return dialogCallback != null ? dialogCallback.clickListener.activity : confirmAction.approveClick.activity;
    }

    @Override
    public void onSuccess(String message) {
        // Only the confirm-action path shows the success message.
        if (confirmAction != null) {
            Toast.makeText(activity().mActivity, message, Toast.LENGTH_LONG).show();
        }
        activity().setTextToBottomButton(activity().getResources().getString(StringIds.approved));
        activity().setTextColorToBottomButton(ContextCompat.getColor(activity(), ColorResources.pink600trns));
        activity().setBottomButtonClickListener(null);
        Intent intent = new Intent();
        intent.putExtra("approveFlag", 1);
        // Android delivers this result to the activity that started this one once it finishes.
        activity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        Toast.makeText(activity().mActivity, errorMessage, Toast.LENGTH_LONG).show();
    }
}
