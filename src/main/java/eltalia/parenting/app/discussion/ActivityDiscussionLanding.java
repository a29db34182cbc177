/*
 * Shows the community discussion list in one fragment inside this screen. onCreate sets the
 * orientation and attaches the fragment only if none was restored. It then reads the top-menu name
 * from the intent, hides the bottom button, shows the refresh screen when offline, and tracks the
 * screen name. Back navigation either uses the default behaviour or returns to the landing home
 * page. A change to logged-in reloads the discussions in the fragment.
 */
package eltalia.parenting.app.discussion;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.fragment.CommunityDiscussionFragment;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class ActivityDiscussionLanding extends BaseCommunityActivity {
    private final String tag = ActivityDiscussionLanding.class.getSimpleName();
    public boolean isActive = true;
    private String topMenuName = "";
    private CommunityDiscussionFragment discussionFragment;
    public ActivityDiscussionLanding() {
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        // The extras bundle must be present. A missing key yields "", and that value is later sent
        // with the back-press events.
        topMenuName = bundle.getString("key_personalization_top_menu_name", "");
    }

    @Override
    public void onBackPressed() {
        // Sent before the branch, so every back press is reported whichever way navigation goes.
        sendButtonBackPressEvents(topMenuName);
        // A non-empty redirectionUrl keeps the default back behaviour. A null or "" value sends
        // the user to the landing home page instead.
        if (this.redirectionUrl != null && this.redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            finishActivityAndGoToLandingHomePage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_discussion);

        // Only API level 26 gets an unspecified orientation. Every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Looking the fragment up by its class-name tag reuses the one the fragment manager
        // restored after recreation, so a second copy is not stacked in the container.
        discussionFragment = (CommunityDiscussionFragment) getSupportFragmentManager().findFragmentByTag(CommunityDiscussionFragment.class.getSimpleName());
        if (discussionFragment == null) {
            discussionFragment = new CommunityDiscussionFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The tag must match the one used in the lookup above, or restored fragments would
            // never be found.
            fragmentTransaction.add(ViewIds.frameLayoutContainer, discussionFragment,discussionFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }

        handleIntent();
        hideBottomButton();
        if (!AppUtils.isNetworkConnected(this)) {
            showRefreshScreen();
        }
        onHideCleanView();
        checkInAppNotificationToShow.showSimple("communitydiscussionlanding");

        AnalyticsUtils.trackScreenName("discussion|landing|community");
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isUserLoggedInChanged, int loginChangeSource) {
        // Only a logged-in state reloads the list. Logging out leaves the current discussions in
        // place.
        if (isUserLoggedIn){
            discussionFragment.loadDiscussions("login");
        }
    }
}
