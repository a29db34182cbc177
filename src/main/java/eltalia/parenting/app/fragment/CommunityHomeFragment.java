/*
 * Hosts the community home page as a React screen. newInstance stores the ReactInstanceManager and
 * the notification child id in static fields shared by every instance. onCreate caches the
 * activity and, when the user is logged in, sends user info to analytics. onActivityCreated then
 * launches "communityHomePage" with the login state, auth token and that child id. Both onResume
 * and becoming invisible ask the host CommunityLandingActivity to refresh its home tab, so the
 * host activity must be of that class.
 */
package eltalia.parenting.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;

import app.analytics2.AnalyticsTracker;
import app.config4.UserProfileManager;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.react.BabyNamesReactFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityHomeFragment extends BabyNamesReactFragment  {

    private final String tag = "CommunityHomeFragment";
    private Activity activity;
    /**
     * Static, so each call to newInstance replaces the manager and the child id for all instances,
     * including ones already created.
     */
    private static ReactInstanceManager reactInstanceManager;
    private static String childIdFromNotification;

    private boolean hasLoaded = false;
    private int resumeCount = 0;
    /**
     * Set true by onResume while resumeCount is 0.
     */
    public boolean resumedFirstTime = false;

    public static CommunityHomeFragment newInstance(ReactInstanceManager reactInstanceManager, String childIdFromNotification) {
        CommunityHomeFragment fragment = new CommunityHomeFragment();
        CommunityHomeFragment.reactInstanceManager = reactInstanceManager;
        CommunityHomeFragment.childIdFromNotification = childIdFromNotification;
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((CommunityLandingActivity)activity).refreshHomeTab();
        if(resumeCount == 0)
            resumedFirstTime = true;

    }

    /**
     * Packs login state, auth token and child id into JSON for the React page. If a put throws
     * JSONException, the error is printed and the page is not launched.
     */
    private void sendInitialData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isLoggedIn", UserProfileManager.getInstance(activity).isLoggedIn());
            jsonObject.put("ftk", UserProfileManager.getInstance(activity).getAuth());
            jsonObject.put("childIdFromNotification", CommunityHomeFragment.childIdFromNotification);
            launchReactApp("communityHomePage", jsonObject, reactInstanceManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The activity is attached and the activity field is set by this point, so
        // UserProfileManager can be given a context.
        super.onActivityCreated(savedInstanceState);
        sendInitialData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        refreshUserData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Uses the no-argument getInstance, unlike sendInitialData, which passes the activity.
     */
    private void refreshUserData() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        if (userProfileManager.isLoggedIn()) {
            analyticsTracker.trackUserInfo();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before onCreate, so activity may still be null; the null check and
        // the catch keep an early call or a wrong host type from crashing.
        if(!isVisibleToUser) {
            try {
                if(activity != null)
                    ((CommunityLandingActivity)activity).refreshHomeTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
