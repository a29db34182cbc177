/*
 * Hosts the vaccination tracker inside the community landing screen by swapping either a guest
 * fragment or a logged-in fragment into the flVaccination container. loadFragment is the entry
 * point: it stores the dose filter and, on campaign pages, first removes the current child
 * fragment. It then opens the profile screen (campaign page, logged out), shows the guest fragment
 * (other pages, logged out), or asks the account manager for user details through
 * LoginStateCallback. Each loader nulls the other fragment field, so after a load at most one of
 * them is set, and reloadData, clearData and getItemCount act only on the logged-in one. Results
 * from the profile screen return through onActivityResult, which reloads the landing, leaves it,
 * or forwards the result to the child fragment.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.debug.AppLogger;

import eltalia.commonlibrary.app.TrackingUtils.AppTracker;
import eltalia.commonlibrary.app.TrackingUtils.EventTracker;
import eltalia.commonlibrary.app.TrackingUtils.UserStateTracker;
import eltalia.commonlibrary.app.utils.StringHelper;
import app.config4.ReminderFilter;
import app.config4.QueryScreen;
import eltalia.commonlibrary.network.utils.SharedPrefHelper;
import eltalia.commonlibrary.network.utils.UserAccountManager;
import eltalia.commonlibrary.network.utils.Utils;
import eltalia.parenting.app.utils.ProfileNavigator;
import eltalia.parenting.network.model.VaccinationListRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class CommunityVaccinationFragmentParent extends Fragment  {

    /**
     * Serves as the log tag and is also passed as the first argument to the persistent-prefs reads
     * of "childdetail".
     */
    private final String tag = "CommunityVaccinationFragmentParent";
    /**
     * Static, so it is shared by every instance; loadFragment sets it to the tools list size on
     * parenting-tools pages, and getItemCount uses a local of the same name rather than this
     * field.
     */
    public static int itemCount;
    LoggedInVaccinationFragment loggedInFragment;
    private GuestVaccinationFragment guestFragment;
    Activity activity;
    private boolean pendingLoad = false;
    /**
     * Set by onChildDataUpdated when the stored child list parses as an empty JSON array;
     * onActivityResult then skips the back navigation for campaign results.
     */
    boolean noChildDetails = false;
    /**
     * Set just before the landing is reloaded after a profile result, and cleared at the end of
     * loadFragment.
     */
    boolean returnedFromProfile = false;
    /**
     * Filter from the last loadFragment call; it is SHOW_ALL when a null filter was passed, and
     * onChildDataUpdated reuses it for the reload.
     */
    private ReminderFilter doseFilter;
    private boolean isCampaign=false;

    public CommunityVaccinationFragmentParent() {
        // Required empty public constructor
    }

    public static CommunityVaccinationFragmentParent newInstance() {
        CommunityVaccinationFragmentParent fragment = new CommunityVaccinationFragmentParent();
        return fragment;
    }


    /**
     * Builds a VACCINATION_TRACKER request, replaces the container with a new guest fragment and
     * drops the logged-in reference; it needs an attached activity for the fragment manager.
     */
    final void loadGuestFragment() {
        VaccinationListRequest vaccinationListRequest = new VaccinationListRequest(QueryScreen.VACCINATION_TRACKER, "", "VACCINATION_TRACKER");
        guestFragment = GuestVaccinationFragment.newInstance(vaccinationListRequest);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(base.parenting.Ids.flVaccination, guestFragment);
        ft.commit();
        loggedInFragment = null;
    }


    /**
     * Tracks a screen view when the landing activity asks for it, then, only if the logged-in
     * fragment is showing, posts RefreshChildRunnable after 1 s on the calling thread's looper;
     * any exception is printed and swallowed.
     */
    public void refreshLoggedInFragment() {
        try {
            if (CommunityLandingActivity.isTrackingRequired) {
                AppTracker.trackScreenView(activity);
            }
            if (loggedInFragment != null) {
                new android.os.Handler().postDelayed(new RefreshChildRunnable(this),
                        1000);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * On non-campaign pages this only reloads with the stored filter. On campaign pages it
     * continues only when stored "childdetail" is an empty JSON array: "[]" sets noChildDetails,
     * schedules ChildDataRunnable in 2 s and then reloads, while "", a non-empty array or
     * malformed JSON returns without reloading.
     */
    public void onChildDataUpdated() {
        if(((CommunityLandingActivity) getActivity()).landingModel!=null && ((CommunityLandingActivity) getActivity()).landingModel.getPageType().equalsIgnoreCase("comunityvaccinationtrackercampaign")){
            isCampaign=true;
            AppLogger.getInstance().d(tag, " onChildDataUpdated");
            AppLogger.getInstance().d(tag, "onChildDataUpdated FcSharedPref.appPersistentData().getString(TAG, AppPersistentData.CHILD_DETAIL :" + SharedPrefHelper.appPersistentData().getString(tag, "childdetail", ""));

            // in a campaign, go on only when the stored child list is empty
            try {
                String childDetails = SharedPrefHelper.appPersistentData().getString(tag, "childdetail", "");
                if (childDetails.length() > 0) {
                    JSONArray jsonArray = new JSONArray(childDetails);
                    if (jsonArray.length() == 0) {
                        noChildDetails = true;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                new android.os.Handler().postDelayed(new ChildDataRunnable(this),
                        2000);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // With no filter stored yet, SHOW_ALL is used.
        if (doseFilter == null) {
            loadFragment(ReminderFilter.SHOW_ALL, false);
        } else {
            loadFragment(doseFilter, false);
        }


}


    /**
     * Mirror of loadGuestFragment for a signed-in user, passing the dose filter into the new
     * fragment and dropping the guest reference.
     */
    final void loadLoggedInFragment(ReminderFilter doseFilterEnum) {
        AppLogger.getInstance().d(tag, "  loadFragLogedInState ");
        VaccinationListRequest vaccinationListRequest = new VaccinationListRequest(QueryScreen.VACCINATION_TRACKER, "", "VACCINATION_TRACKER");

        loggedInFragment = LoggedInVaccinationFragment.newInstance(vaccinationListRequest, doseFilterEnum);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(base.parenting.Ids.flVaccination, loggedInFragment);
        ft.commit();
        guestFragment = null;

    }

    public void reloadData() {
        if (loggedInFragment != null) {
            loggedInFragment.refreshList();
        }
    }

    public void clearData() {
        if (loggedInFragment != null) {
            loggedInFragment.clearList();
        }
    }


    /**
     * Returns 0 when no logged-in fragment is showing.
     */
    public int getItemCount() {
        int itemCount = 0;


        if (loggedInFragment != null) {
            itemCount = loggedInFragment.getListCount();
        }
        return itemCount;

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.getInstance().d(tag, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // Request 5001 reacts only to result 6137, which reloads the landing; other results for
        // this code are ignored.
        if (requestCode == 5001) {
            if (resultCode == 6137) {
                returnedFromProfile = true;
                ((CommunityLandingActivity) activity).reloadLanding();
            }
        } else if (requestCode == 3552 && ((CommunityLandingActivity) getActivity()).landingModel!=null && ((CommunityLandingActivity) getActivity()).landingModel.getPageType().equalsIgnoreCase("comunityvaccinationtrackercampaign")) { // for campaign
            // Request 3552 is the profile screen opened by loadFragment for logged-out campaign
            // visits: result 88881 or 22 reloads the landing, and any other result leaves the
            // landing unless the stored child list was found empty.
            AppLogger.getInstance().d(tag, " FcSharedPref.appPersistentData().getString(TAG, AppPersistentData.CHILD_DETAIL :" + SharedPrefHelper.appPersistentData().getString(tag, "childdetail", ""));

            try {
                if (resultCode == 88881 || resultCode == 22) {
                    returnedFromProfile = true;
                    ((CommunityLandingActivity) activity).reloadLanding();
                }else {
                    if (!noChildDetails) {
                        ((CommunityLandingActivity) activity).onBackPressed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // All other request codes go to whichever child fragment currently exists.
            if (guestFragment != null)
                guestFragment.onActivityResult(requestCode, resultCode, data);
            if (loggedInFragment != null)
                loggedInFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here; loadFragment returns right after storing the filter until this has run.
        this.activity = getActivity();
        AppLogger.getInstance().d(tag, "onCreateView");
        // Inflate the layout for this fragment
        View view_Parent = inflater.inflate(base.parenting.Layouts.fragment_community_vaccination_parent, container, false);
        return view_Parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.getInstance().d(tag, "on resume");
    }

    enum UserType {
        NON_LOGGED_IN,
        LOGGED_IN_WITHOUT_CHILD,
        LOGGED_IN_WITH_CHILD
    }

    /**
     * Maps the user type to a tracking label and reports it only when not a configuration change,
     * so a rotation does not log it again. For example, LOGGED_IN_WITH_CHILD with pageRef p sends
     * "vaccination_growth|loggedin_with_child_details|community" + Utils.withRef2Prefix(p).
     */
    private void trackLoginState(UserType userType, boolean configChange) {
        String label = "";
        if (userType == UserType.NON_LOGGED_IN) {
            label = "loggedout";
        } else if (userType == UserType.LOGGED_IN_WITHOUT_CHILD) {
            label = "loggedin_without_child_details";
        } else if (userType == UserType.LOGGED_IN_WITH_CHILD) {
            label = "loggedin_with_child_details";
        }
        if (!configChange && !StringHelper.isNullOrEmpty(label)) {
            EventTracker.trackEvent("vaccination_growth|" +
                    label + "|community" + Utils.withRef2Prefix(CommunityLandingActivity.pageRef));
            AppTracker.trackUserState(activity, "vaccination", label);
            UserStateTracker.setLoginState(label);
        }
    }

    public void loadFragment(ReminderFilter filterEnum, boolean configChange) {
        AppLogger.getInstance().d(tag, "  loadFragment ");
        if (CommunityLandingActivity.pageRef.equalsIgnoreCase("communityparentingtools")) {
            itemCount = ((CommunityLandingActivity) getActivity()).toolsList.size();
        }
        // On campaign pages the current child fragment is removed first, the logged-in one if
        // present, otherwise the guest one.
        if (((CommunityLandingActivity) getActivity()).landingModel != null && ((CommunityLandingActivity) getActivity()).landingModel.getPageType().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (loggedInFragment != null) {
                ft.remove(loggedInFragment);
                ft.commit();
            } else {
                if (guestFragment != null) {
                    ft.remove(guestFragment);
                    ft.commit();
                }
            }

        }
        // The filter is stored before the activity check, so onChildDataUpdated still finds it
        // even if this call returns early.
        if (filterEnum == null) {
            doseFilter = ReminderFilter.SHOW_ALL;
        } else {
            doseFilter = filterEnum;
        }
        if(activity==null){
            return ;
        }
        UserAccountManager session = UserAccountManager.getInstance(activity);

        // Logged-out campaign visitors are sent to the profile login flow with request code 3552
        // instead of seeing the guest list.
        if (!session.isLoggedIn()) {
            if (((CommunityLandingActivity) getActivity()).landingModel != null && ((CommunityLandingActivity) getActivity()).landingModel.getPageType().equalsIgnoreCase("comunityvaccinationtrackercampaign")) {
                ProfileNavigator.openProfile(activity, MyProfileActivity.ProfileFlow.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, 3552);

            } else {
                trackLoginState(UserType.NON_LOGGED_IN, configChange);
                loadGuestFragment();
            }
        } else {
            // The callback receives the original filterEnum, which may be null, not the defaulted
            // doseFilter.
            session.fetchUserDetails(new LoginStateCallback(this, filterEnum, configChange));
        }

        returnedFromProfile = false;
    }

}
