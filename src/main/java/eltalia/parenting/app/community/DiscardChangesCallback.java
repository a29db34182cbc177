/*
 * Answers the discard-changes dialog that validateAndSave opens when the user leaves the screen
 * with unsaved changes. onNegative drops the edits and returns to the child list with resultCode
 * 5000. onPositive saves instead. If the due-date check finds a changed date, it asks again
 * through GamificationDialogCallback. Otherwise it repeats validateAndSave's save routing, using
 * the isAllValid result captured when the dialog was built.
 */
package eltalia.parenting.app.community;

import android.app.Activity;

import addchild.CommunityInteractionDialog;

import app.config4.ParentingStatus;
import app.config4.UserProfileManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;

import app.resources2.StringIds;

class DiscardChangesCallback implements DialogUtils.ConfirmListener {
    final ExpectingDueFragment fragment;

    /**
     * Validation result from validateAndSave. When it is false, every save path stops after
     * refreshing the adapter.
     */
    final boolean allValid;

    DiscardChangesCallback(ExpectingDueFragment expectingDueFragment, boolean isAllValid) {
        fragment = expectingDueFragment;
        allValid = isAllValid;
    }

    @Override
    public void onNegative() {
        MyProfileActivity.resultCode = 5000;
        fragment.getCallback(fragment).onChildListLoaded();
    }

    @Override
    public void onPositive() {
        if (AppUtils.isNetworkConnected(fragment.getContext(fragment))) {
            // hasDuplicateDueDates also moves expectedDob to the latest date with fplStatus 1, and
            // the validate request in the follow-up dialog sends that date.
            boolean isDuplicateDateFound = fragment.hasDuplicateDueDates(fragment, fragment.getProfile(fragment));
            boolean profileComplete = fragment.isProfileComplete(fragment, fragment.getProfile(fragment));
            if (isDuplicateDateFound) {
                new CommunityInteractionDialog((Activity) fragment.getContext(fragment), fragment.getContext(fragment).getString(StringIds.gamification_child_edit_dialog), new GamificationDialogCallback(this, profileComplete)).show();
            } else {
                if (!allValid) {
                    fragment.getAdapter(fragment).notifyDataSetChanged();
                    return;
                } else
                    fragment.trackSignupEvent();
                if (AppUtils.isNetworkConnected(fragment.getContext(fragment))) {
                    if (fragment.getParentType(fragment) == ParentingStatus.EXPECTING || fragment.getParentType(fragment) == ParentingStatus.TRYING_TO_CONCEIVE) {
                        fragment.updateUserDetails();
                    } else if (UserProfileManager.getInstance(fragment.getContext(fragment)).isTryingToConceive()) {
                        UserProfileManager.getInstance(fragment.getContext(fragment)).setTryingToConceive(false);

                        fragment.updateUserDetails();
                    } else {
                        fragment.moveToNextStep();
                    }
                    // The report is sent after routing, whichever path was taken, and it does not
                    // wait for the save to finish.
                    fragment.sendGamificationReport(profileComplete);
                } else {
                    DialogUtils.showNoConnectionDialog(fragment.getContext(fragment));
                }

            }


        } else {
            DialogUtils.showNoConnectionDialog(fragment.getContext(fragment));
        }

    }
}
