/*
 * Declares the callbacks a host screen implements for progress, messages, retry and profile
 * details; PostQuestionChildFragment reads profile details through getProfileDetails.
 */
package eltalia.parenting.app.community;

import eltalia.commonlibrary.network.model.UserDetailsModel2;

public interface ChildSelectView {
     void showProgress();
     void hideProgress();
     void showMessage(String message);
     void onRetry();
     void showProfileDetails(UserDetailsModel2 profileDetailsModel );
     void onChildListLoaded();
     UserDetailsModel2 getProfileDetails();
}
