/*
 * Handles the server's reply to the child-detail validation sent when the user confirms the
 * due-date dialog on the discard path, then carries on the save that DiscardChangesCallback
 * started. It reaches the fragment and the captured isAllValid result through the
 * GamificationDialogCallback it is given. Only a reply whose msg is "1" does anything; any other
 * reply, and every error, leaves the screen as it is.
 */
package eltalia.parenting.app.community;

import app.config4.ParentingStatus;
import app.config4.UserProfileManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;

import community.request.ValidateChildDetailUpdateRequest;

import org.json.JSONObject;

class ChildEditResponseCallback implements ValidateChildDetailUpdateRequest.ValidateChildDetailListener {
    final GamificationDialogCallback gamificationCallback;

    ChildEditResponseCallback(GamificationDialogCallback gamificationDialogCallback) {
        gamificationCallback = gamificationDialogCallback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optString("msg").equals("1")) {
            // Invalid rows stop the save here: the adapter refresh shows the flags that
            // validateAndSave set, and nothing is sent.
            if (!gamificationCallback.discardCallback.allValid) {
                gamificationCallback.discardCallback.fragment.getAdapter(gamificationCallback.discardCallback.fragment).notifyDataSetChanged();
                return;
            } else
                gamificationCallback.discardCallback.fragment.trackSignupEvent();
            if (AppUtils.isNetworkConnected(gamificationCallback.discardCallback.fragment.getContext(gamificationCallback.discardCallback.fragment))) {
                // For statuses other than EXPECTING and TRYING_TO_CONCEIVE, a stored
                // trying-to-conceive flag is cleared and personal details are updated first;
                // without that flag, children are saved directly. EXPECTING and TRYING_TO_CONCEIVE
                // always update personal details first, and updateUserDetails then ends in
                // moveToNextStep.
                if (gamificationCallback.discardCallback.fragment.getParentType(gamificationCallback.discardCallback.fragment) != ParentingStatus.EXPECTING && gamificationCallback.discardCallback.fragment.getParentType(gamificationCallback.discardCallback.fragment) != ParentingStatus.TRYING_TO_CONCEIVE) {
                    if (UserProfileManager.getInstance(gamificationCallback.discardCallback.fragment.getContext(gamificationCallback.discardCallback.fragment)).isTryingToConceive()) {
                        UserProfileManager.getInstance(gamificationCallback.discardCallback.fragment.getContext(gamificationCallback.discardCallback.fragment)).setTryingToConceive(false);

                        gamificationCallback.discardCallback.fragment.updateUserDetails();
                    } else {
                        gamificationCallback.discardCallback.fragment.moveToNextStep();
                    }
                } else {
                    gamificationCallback.discardCallback.fragment.updateUserDetails();
                }

            } else {
                DialogUtils.showNoConnectionDialog(gamificationCallback.discardCallback.fragment.getContext(gamificationCallback.discardCallback.fragment));
            }
        }

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
