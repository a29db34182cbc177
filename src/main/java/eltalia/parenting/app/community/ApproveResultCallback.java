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

    ApproveResultCallback(ApproveDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        Toast.makeText(dialogCallback.clickListener.activity.mActivity, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String successMessage) {
        dialogCallback.clickListener.activity.setTextToBottomButton(dialogCallback.clickListener.activity.getResources().getString(StringIds.approved));

        dialogCallback.clickListener.activity.setTextColorToBottomButton(ContextCompat.getColor(dialogCallback.clickListener.activity, ColorResources.pink600trns));

        dialogCallback.clickListener.activity.setBottomButtonClickListener(null);

        Intent intent = new Intent();
        intent.putExtra("approveFlag", 1);
        dialogCallback.clickListener.activity.setResult(Activity.RESULT_OK, intent);

    }
}
