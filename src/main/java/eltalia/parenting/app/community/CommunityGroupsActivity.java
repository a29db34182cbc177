/*
 * Shows the user's groups list in one fragment container, or sends a signed-out user to the
 * profile login flow first. processIntent reads the notification flag, sets the title and hides
 * the bottom button, then either loads the list or starts login. Every load goes through
 * loadFragmentDelayed, which swaps in a fresh GroupsListFragment and keeps it in currentFragment
 * so activity results reach it. Back navigation depends on that flag and the inherited
 * redirectionUrl.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.config4.UserProfileManager;
import eltalia.parenting.app.fragment.GroupsListFragment;
import eltalia.parenting.app.utils.IntentUtils;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class CommunityGroupsActivity extends BaseCommunityActivity {

    /**
     * A result with this request code and RESULT_OK reloads the list after 100 ms.
     */
    public static int fragmentRequestCode = 7013;
    private Fragment currentFragment;
    private boolean fromNotification = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.frame_layout_for_fragment);

        // Only on API 26 is the orientation left unspecified; every other level locks to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        processIntent(getIntent());
    }


    private void processIntent(Intent intent) {

        // A missing extra means false; each new intent overwrites the flag, so onBackPressed
        // follows the latest intent.
        fromNotification = intent.getBooleanExtra("from_notification", false);
        String title = "" + getResources().getString(StringIds.my_groups);
        String loginMessage = "" + getResources().getString(StringIds.comm_qna_login_to_view_mydraft);

        if (title.trim().length() > 0)
            ShowListingTitle(title,null);

        hideBottomButton();

        // When signed out, nothing loads here; the list appears later through
        // onUserLoginStatusChange, onRefreshClick or a RESULT_OK for fragmentRequestCode.
        if (UserProfileManager.getInstance(mActivity).isLoggedIn())
            loadFragmentDelayed(0);
        else
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN,
                    loginMessage, "", false, "");
    }


    private void loadFragmentDelayed(int delay) {

        // A new Handler on the calling thread's Looper posts the load, so even a 0 ms delay runs
        // on a later message turn rather than inline; each run replaces whatever sits in the
        // container.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                currentFragment = GroupsListFragment.newInstance("");

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(ViewIds.flFragmentContainer, currentFragment);
                transaction.commit();
            }
        }, delay);

    }


    @Override
    public void onRefreshClick() {

        loadFragmentDelayed(100);
    }

    @Override
    public void onUserLoginStatusChange(boolean returnFlag, boolean finishCurrentActivity, int redirectRequestCode) {

        loadFragmentDelayed(700);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);


        // The fragment has already seen the result; request 7777 with result code 23 closes the
        // screen through the usual back logic.
        if (requestCode == 7777) {
            if (resultCode == 23) {
                onBackPressed();
            }
        } else if(requestCode == fragmentRequestCode ){
            if (resultCode == RESULT_OK) {
                loadFragmentDelayed(100);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl wins over the notification flag; only a notification launch
        // without one goes to the landing home page instead of the previous screen.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else
            super.onBackPressed();
    }


    @Override
    protected void onDestroy() {

        try {
            currentFragment = null;

            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }
}
