/*
 * Hosts the vaccination tracker tab of the community landing screen by placing either a logged-in
 * list fragment or a logged-out tracker fragment into the flVaccination container. onCreateView
 * stores the host activity and calls loadVaccinationPage. For a logged-out user that method picks
 * a screen at once; for a logged-in user it fetches user details and picks in the callback. When
 * the landing activity's notification model names the campaign page, the choice may instead open
 * the profile or vaccination detail screen for a result. onActivityResult handles those results by
 * setting isRefreshRequired and asking the activity to refresh, or forwards results to the child
 * fragment held. Each swap clears the reference to the fragment it replaces.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommonUtils;
import app.config4.QueryScreen;
import app.config4.ReminderFilter;
import app.config4.UserProfileManager;
import app.parser2.UserDetailsParser2;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;

import java.util.ArrayList;

public class CommunityVaccinationFragment extends Fragment{


    private final String logTag = "CommunityParentingVaccinationFragmentParent";
    /**
     * Set by showLoggedInFragment and cleared by showLoggedOutFragment. refreshAfterDelay,
     * updateLoggedInList, resetList and onActivityResult skip it while it is null.
     */
    private CommunityVaccinationFragment2 loggedInFragment;
    private VaccinationTrackerFragment loggedOutFragment;
    /**
     * Captured in onCreateView. loadVaccinationPage returns early while it is null, and
     * onActivityResult casts it to the landing activity.
     */
    private Activity hostActivity;
    /**
     * Stored by loadVaccinationPage, which substitutes SHOW_ALL for a null filter. The login
     * callbacks pass their own filter argument to showLoggedInFragment instead.
     */
    private ReminderFilter displayType;
    /**
     * When isBackDisabled is true, onActivityResult does not send a back press to the activity
     * after a campaign profile screen returns with any other result.
     */
    private boolean isDataPending = false, isBackDisabled = false;
    /**
     * Set by onActivityResult before it asks the activity to refresh. On the campaign page, a user
     * who is not trying to conceive and has no children then gets the logged-out fragment instead
     * of the profile screen again. Each campaign outcome and the logged-out path clear it.
     */
    private boolean isRefreshRequired = false;
    private boolean isInitialized=false;
    /**
     * Static, so it is shared by all instances. It is set to the landing activity's fragmentStack
     * size when refTag is communityparentingtools.
     */
    public static int menuItemCount = 0;

    public static CommunityVaccinationFragment newInstance() {
        CommunityVaccinationFragment fragment = new CommunityVaccinationFragment();
        return fragment;
    }

    /**
     * Each value maps to an analytics screen name in trackVaccinationEvent.
     */
    private enum LoginState {
        NON_LOGGED_IN,
        LOGGED_IN_WITHOUT_CHILD,
        LOGGED_IN_WITH_CHILD
    }


    /**
     * Builds a fresh logged-in list for the vaccination tracker query and replaces the container
     * content. commitAllowingStateLoss lets this run from the asynchronous details callback even
     * after the activity has saved its state; the change is then not restored.
     */
    private void showLoggedInFragment(ReminderFilter displayType) {
        // Details callbacks can arrive after the fragment is detached. Without an activity there
        // is no fragment manager, so nothing is shown.
        if (getActivity() == null) return;
        loggedInFragment = CommunityVaccinationFragment2.newInstance(new CommunityListTypeModel(QueryScreen.VACCINATION_TRACKER, "", "VACCINATION_TRACKER"), displayType);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.flVaccination, loggedInFragment);
        transaction.commitAllowingStateLoss();
        // Clearing the other reference keeps onActivityResult forwarding only to the fragment now
        // on screen.
        loggedOutFragment = null;
        // the new list loads its children once it is attached
        refreshAfterDelay();
    }

    private void showLoggedOutFragment() {
        if (getActivity() == null) return;
        loggedOutFragment = VaccinationTrackerFragment.newInstance(new CommunityListTypeModel(QueryScreen.VACCINATION_TRACKER, "", "VACCINATION_TRACKER"));
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.flVaccination, loggedOutFragment);
        transaction.commitAllowingStateLoss();
        // Clearing the list reference makes the delayed loadChildData runnable and resetList do
        // nothing for the replaced list.
        loggedInFragment = null;
    }

    /**
     * Maps the login state to a screen name and, unless skipTracking is true, sends a raw
     * pipe-joined event plus a tab-click event. For example, NON_LOGGED_IN sends
     * vaccination_growth|loggedout|community followed by the CommonUtils.addRefTag suffix for
     * refTag.
     */
    private void trackVaccinationEvent(LoginState loginState, boolean skipTracking) {
        String screenName = "";
        if (loginState == LoginState.NON_LOGGED_IN) {
            screenName = "loggedout";
        } else if (loginState == LoginState.LOGGED_IN_WITHOUT_CHILD) {
            screenName = "loggedin_without_child_details";
        } else if (loginState == LoginState.LOGGED_IN_WITH_CHILD) {
            screenName = "loggedin_with_child_details";
        }

        // The isBlank check stops tracking when no state matched, for example a null loginState,
        // which leaves screenName empty.
        if (!skipTracking && !InputValidationUtils.isBlank(screenName)) {
            EventTracker.trackRawMessage("vaccination_growth"+"|"+ screenName +"|"+"community"+CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag));
            AnalyticsEvents2.sendCommunityTabClick(hostActivity, "vaccination", screenName);
        }
    }


    /**
     * Decides what the tab shows. A logged-out user gets the logged-out fragment, or the profile
     * screen with request 3552 on the campaign page. For a logged-in user the choice happens
     * inside the fetchUserDetails callback, so no fragment is shown before this method returns.
     * context must be the landing activity.
     */
    public void loadVaccinationPage(ReminderFilter filter, boolean skipTracking, Context context) {


        // Reads the stack size through a cast of getActivity(), so the host must be
        // CommunityParentingTabMenusLandingActivity.
        if (CommunityParentingTabMenusLandingActivity.refTag.equalsIgnoreCase("communityparentingtools"))
            menuItemCount = ((CommunityParentingTabMenusLandingActivity) getActivity()).fragmentStack.size();


        CommunityParentingTabMenusLandingActivity landingActivity = (CommunityParentingTabMenusLandingActivity) context;
        // On the campaign page the current child fragment is removed first, so the campaign flow
        // starts from an empty container. The loggedInFragment and loggedOutFragment fields are
        // not cleared here.
        if(CommunityParentingTabMenusLandingActivity.communityNotificationModel!=null){
            if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")){
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if(loggedInFragment!=null){
                    transaction.remove(loggedInFragment);
                    transaction.commitAllowingStateLoss();
                }else if(loggedOutFragment!=null){
                    transaction.remove(loggedOutFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }

        // A null filter falls back to SHOW_ALL.
        if (filter == null) {
            displayType = ReminderFilter.SHOW_ALL;
        } else {
            displayType = filter;
        }
        // Returns before any login check if onCreateView has not stored the activity. The
        // isRefreshRequired resets below are then skipped, so the flag keeps its value for the
        // next call. For a logged-in user only the details callback's campaign path clears it.
        if (hostActivity == null) return;
        UserProfileManager userProfileManager = UserProfileManager.getInstance(context);
        // The refresh flag is cleared on this path whichever screen opens.
        if (!userProfileManager.isLoggedIn()) {
            isRefreshRequired=false;

            // Campaign page: open the profile screen with request 3552. Otherwise track the
            // logged-out view and show the logged-out fragment.
            if (CommunityParentingTabMenusLandingActivity.communityNotificationModel != null && CommunityParentingTabMenusLandingActivity.communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
                IntentUtils.startMyProfileForResult(hostActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, 3552);
            } else {
                trackVaccinationEvent(LoginState.NON_LOGGED_IN, skipTracking);
                showLoggedOutFragment();
            }
        } else {

            // The callback casts getActivity() to the landing activity, so it expects the fragment
            // to still be attached when the details arrive.
            userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetails) {

                    // Campaign branch. A missing details object, missing personal details or an
                    // empty first name all open the profile screen. Otherwise the result depends
                    // on the trying-to-conceive flag and the child list.
                    if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel!=null){
                        if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {

                            if (userDetails == null) {
                                IntentUtils.startMyProfileForResult(hostActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, 3552);
                            } else {
                                if (userDetails.getPersonalDetails() == null) {
                                    IntentUtils.startMyProfileForResult(hostActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, 3552);
                                } else {
                                    if (userDetails.getPersonalDetails().getFirstName().equalsIgnoreCase("")) {
                                        IntentUtils.startMyProfileForResult(hostActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, 3552);
                                    } else {
                                        // Trying to conceive: an absent or empty child list shows
                                        // the logged-in list, and any child opens the vaccination
                                        // detail screen.
                                        if (userDetails.getPersonalDetails().isTryingToConceive()) {

                                            if (userDetails.getChildDetailsList() != null) {
                                                if (userDetails.getChildDetailsList().size() == 0) {

                                                    showLoggedInFragment(filter);
                                                } else {
                                                    IntentUtils.startVaccinationDetailForResult(hostActivity, "", "", "", filter, false, "",0,0,0);
                                                }

                                            } else {

                                                showLoggedInFragment(filter);
                                            }

                                        } else {

                                            // Not trying to conceive, with children: any child
                                            // that is not expected opens the detail screen; if
                                            // every child is expected, the logged-in list is
                                            // shown. For example, children [expected, not
                                            // expected] set isContain at index 1, so the detail
                                            // screen opens.
                                            if(userDetails.getChildDetailsList()!=null && userDetails.getChildDetailsList().size()>0) {
                                                ArrayList<ChildDetailsModel2> childDetailsModel2ArrayList = userDetails.getChildDetailsList();
                                                if(childDetailsModel2ArrayList!=null && childDetailsModel2ArrayList.size()>0){
                                                    Boolean isContain = false;
                                                    for(int i = 0;i<childDetailsModel2ArrayList.size();i++){
                                                        if(!childDetailsModel2ArrayList.get(i).isExpected()){
                                                            isContain=true;
                                                            break;
                                                        }
                                                    }
                                                    if(isContain){
                                                        IntentUtils.startVaccinationDetailForResult(hostActivity, "", "", "", filter, false, "",0,0,0);
                                                        // This clears the flag itself because the return
                                                        // skips the shared reset at the end of the campaign
                                                        // branch.
                                                        isRefreshRequired = false;
                                                        return;
                                                    }else{
                                                        showLoggedInFragment(filter);
                                                    }
                                                }else{
                                                    showLoggedInFragment(filter);
                                                }



                                            }else{
                                                // No children: after a successful profile round
                                                // trip, which set isRefreshRequired in
                                                // onActivityResult, the logged-out fragment is
                                                // shown; otherwise the profile screen opens again.
                                                if(isRefreshRequired){
                                                    showLoggedOutFragment();
                                                }else if(!isRefreshRequired){
                                                    IntentUtils.startMyProfileForResult(hostActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, 3552);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Every campaign outcome returns, so the non-campaign logic below
                            // never runs on the campaign page.
                            isRefreshRequired=false;
                            return;
                        }
                    }

                    // Outside the campaign page: with incomplete personal details or not trying to
                    // conceive, the logged-in list is shown only when details are complete and at
                    // least one child exists. For example, a first name set, not trying to
                    // conceive and two children show the list. An empty first name shows the
                    // logged-out fragment even with children.
                    if (userDetails == null || userDetails.getPersonalDetails() == null || userDetails.getPersonalDetails().getFirstName().equalsIgnoreCase("") || !userDetails.getPersonalDetails().isTryingToConceive()) {
                        if(!(userDetails == null || userDetails.getPersonalDetails() == null || userDetails.getPersonalDetails().getFirstName().equalsIgnoreCase("")) &&(userDetails.getChildDetailsList() !=null ) && userDetails.getChildDetailsList().size()>0){

                            showLoggedInFragment(filter);

                        }else {
                            // This path is tracked as logged in without child details.
                            trackVaccinationEvent(LoginState.LOGGED_IN_WITHOUT_CHILD, skipTracking);
                            showLoggedOutFragment();
                        }
                    } else {
                        if (userDetails.getChildDetailsList() != null) {
                            if (userDetails.getChildDetailsList().size() == 0) {

                                showLoggedInFragment(filter);
                            } else {

                                showLoggedInFragment(filter);
                            }
                        } else {
                            showLoggedInFragment(filter);
                        }
                    }
                }

                // If fetching details fails on the campaign page, the profile screen opens in the
                // VACCINATION_LANDING_LOGIN flow rather than the UNDEFINED one used elsewhere. Off
                // the campaign page the user is tracked and shown the logged-out fragment.
                @Override
                public void onUserDetailsParseFailure(int errorCode, String errorMessage) {

                    if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel!=null){
                        if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
                            IntentUtils.startMyProfileForResult(hostActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN, "", "", false, 3552);
                            isRefreshRequired=false;
                            return;
                        }
                    }

                    trackVaccinationEvent(LoginState.NON_LOGGED_IN, skipTracking);
                    showLoggedOutFragment();
                }
            });
        }
    }

    /**
     * Sends the tracker view event while the landing activity's isFirstLoad is true. If a
     * logged-in list is held, it then calls that list's loadChildData(0) one second later through
     * a Handler on the calling thread's looper. This runs from onCreateView and again from each
     * showLoggedInFragment, so both can send the view event while isFirstLoad stays true.
     */
    public void refreshAfterDelay() {
        try {
            if (CommunityParentingTabMenusLandingActivity.isFirstLoad) {
                AnalyticsEvents2.sendVaccinationTrackerView(hostActivity);
            }
            if (loggedInFragment != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked again because a logged-out swap during that second sets
                        // the field to null.
                        if (loggedInFragment != null) {
                            loggedInFragment.loadChildData(0);
                        }
                    }
                }, 1000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scrolls the held logged-in list to the top; it does nothing while no list is held.
     */
    public void updateLoggedInList(){
        if(loggedInFragment!=null)
            loggedInFragment.scrollToTop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Request 5001 with result 6137 sets the refresh flag and calls the activity's onRefreshClick;
     * other results for 5001 are dropped. Request 3552 on the campaign page refreshes on result
     * 88881 or 22, otherwise presses back unless isBackDisabled, and never forwards. All other
     * requests, and 3552 off the campaign page, go to each held child fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 5001) {
            if (resultCode == 6137) {
                isRefreshRequired = true;
                ((CommunityParentingTabMenusLandingActivity) hostActivity).onRefreshClick();
            }
        } else {
            if (requestCode == 3552) {
                if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel!=null){
                    if(((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getPageTypeValue().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
                        try {
                            if (resultCode == 88881 || resultCode == 22) {
                                isRefreshRequired = true;
                                ((CommunityParentingTabMenusLandingActivity) hostActivity).onRefreshClick();
                            } else {
                                if(!isBackDisabled) {
                                    ((CommunityParentingTabMenusLandingActivity) hostActivity).onBackPressed();
                                }
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
            if (loggedOutFragment != null) {
                loggedOutFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (loggedInFragment != null) {
                loggedInFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * hostActivity must be stored before loadVaccinationPage runs, because that method returns
     * early without it. Each view creation repeats the login check with SHOW_ALL and tracking on.
     * updateLoggedInList, resetList and refreshAfterDelay act only on a logged-in list already
     * held when they run. A list the details callback shows later gets its own refreshAfterDelay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        hostActivity = getActivity();
        View view = inflater.inflate(LayoutIds.fragment_community_vaccination_parent, container, false);


        loadVaccinationPage(ReminderFilter.SHOW_ALL, false, getActivity());
        updateLoggedInList();
        resetList();

        refreshAfterDelay();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Sizes the viewEmpty spacer to the measured height of the host's bottom toolbar. If the host
     * is not a BaseCommunityActivity or the view is missing, the exception is printed and the
     * layout stays as inflated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,((BaseCommunityActivity) hostActivity).toolbarBottom.getMeasuredHeight());
            View view1 = view.findViewById(ViewIds.viewEmpty);
            view1.setLayoutParams(param);
            ((BaseCommunityActivity) hostActivity).resetBottomToolBarBehaviorWithoutBottomPadding();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the reset to the logged-in list when one is held; with the logged-out fragment on
     * screen it does nothing.
     */
    public void resetList() {
        if (loggedInFragment != null) {
            loggedInFragment.resetList();
        }
    }

}
