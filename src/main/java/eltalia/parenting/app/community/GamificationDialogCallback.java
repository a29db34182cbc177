/*
 * Answers the due-date confirmation dialog shown from DiscardChangesCallback. onYes sends the
 * validation request with the expected date, child id and child list, leaves the reply to
 * ChildEditResponseCallback, and sends the gamification report without waiting for it. onNo
 * returns to the child list with resultCode 5000.
 */
package eltalia.parenting.app.community;

import addchild.CommunityInteractionDialog;

import community.request.ValidateChildDetailUpdateRequest;

class GamificationDialogCallback implements CommunityInteractionDialog.ChoiceListener {
    final DiscardChangesCallback discardCallback;
    /**
     * Decides whether onYes sends the complete-profile report.
     */
    final boolean profileComplete;

    GamificationDialogCallback(DiscardChangesCallback discardChangesCallback, boolean profileCompletee) {

        discardCallback = discardChangesCallback;
        profileComplete = profileCompletee;
    }


    @Override
    public void onYes() {
        ExpectingDueFragment fragment = discardCallback.fragment;
        ValidateChildDetailUpdateRequest request = new ValidateChildDetailUpdateRequest("" + fragment.getExpectedDob(fragment), "1", "" + fragment.getExpectedChildId(fragment), fragment.getProfile(fragment).getChildDetailsList(), new ChildEditResponseCallback(this));
        request.fetchWithToken();
        fragment.sendGamificationReport(profileComplete);
    }

    @Override
    public void onNo() {
        MyProfileActivity.resultCode = 5000;

        discardCallback.fragment.getCallback(discardCallback.fragment).onChildListLoaded();
    }
}
