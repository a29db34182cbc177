/*
 * Hosts one community list screen chosen by the CommunityListTypeModel in the intent: a groups
 * list for MY_GROUPS, otherwise a React-based question list keyed by a page name. processIntent
 * maps the list type to a title, login message and page name, sets up the bottom button, then
 * loads the fragment or sends a signed-out user to login. Loads are posted on one shared handler,
 * which onDestroy empties before clearing state. A notification launch without a redirectionUrl
 * goes back to the Q&A landing page.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.config4.ActivityType;
import app.config4.ContentCategory;
import app.config4.QueryScreen;
import app.config4.UserProfileManager;
import eltalia.parenting.app.fragment.CommunityQuestionListReactFragment;
import eltalia.parenting.app.fragment.GroupsListFragment;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class CommunityListingActivity extends BaseCommunityActivity {

    private final String logTag = "CommunityListingActivity";
    private Fragment listFragment;
    private String pageName = "";

    private CommunityListTypeModel listTypeModel;

    /**
     * One handler for every delayed load, so onDestroy can cancel all pending ones at once.
     */
    private final Handler handler = new Handler();

    private boolean fromNotification = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(LayoutIds.frame_layout_for_fragment);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        processIntent(getIntent());
    }


    private void processIntent(Intent intent) {

        // The intent must carry this extra; without it listTypeModel is null and getListType below
        // throws.
        listTypeModel = (CommunityListTypeModel) intent.getSerializableExtra("CommunityListTypeModel");
        fromNotification = intent.getBooleanExtra("from_notification", false);

        String title = "";
        String loginMessage = "";

        QueryScreen type = listTypeModel.getListType();

        // Types not matched here keep an empty title, so no title is shown; QUESTION_DETAIL sets
        // no login message, and MY_GROUPS sets no page name, leaving pageName as the previous
        // intent left it.
        if (type == QueryScreen.QUESTION_DETAIL) {
            title = "" + getResources().getString(StringIds.qa_question);
            pageName = "comunityquestiondetail";

        } else if (type == QueryScreen.MY_QUESTIONS) {
            title = getResources().getString(StringIds.comm_qna_my_ques);
            loginMessage = "" + getResources().getString(StringIds.comm_qna_login_to_view_myques);
            pageName = "communitymyquestions";

        } else if (type == QueryScreen.MY_ANSWERS) {
            title = "" + getResources().getString(StringIds.my_answer);
            loginMessage = "" + getResources().getString(StringIds.comm_qna_login_toview_myans);
            pageName = "communitymyanswers";

        } else if (type == QueryScreen.FOLLOWED_QUESTIONS) {
            title = "" + getResources().getString(StringIds.followed_questions);
            loginMessage = "" + getResources().getString(StringIds.comm_qna_login_view_followed_ques);
            pageName = "communityfollowedquestions";

        } else if (type == QueryScreen.MY_DRAFTS) {
            title = "" + getResources().getString(StringIds.my_drafts);
            loginMessage = "" + getResources().getString(StringIds.comm_qna_login_to_view_mydraft);
            pageName = "communitymydrafts";
        } else if (type == QueryScreen.MY_GROUPS) {
            title = "" + getResources().getString(StringIds.my_groups);
            loginMessage = "" + getResources().getString(StringIds.comm_qna_login_to_view_mydraft);
        }

        if (title.trim().length() > 0)
            ShowListingTitle(title,null);

        // Every type except MY_GROUPS gets the post-question button, tagged with the current list
        // type.
        if (type != QueryScreen.MY_GROUPS)
            showPostQuestionAnsButton(ActivityType.QUESTION_ACTIVITY, "", "", ContentCategory.PARENTING, type, 0);
        else
            hideBottomButton();

        // When signed out, nothing loads now; the list arrives through onUserLoginStatusChange,
        // which reloads after 700 ms.
        if (UserProfileManager.getInstance(mActivity).isLoggedIn())
            loadFragmentDelayed(0);
        else
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN,
                    loginMessage, "", false, "");
    }


    private void loadFragmentDelayed(int delay) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Read when the runnable runs, so the type from the latest processIntent decides
                // the fragment; the question list gets pageName and the base activity's React
                // instance manager.
                if (listTypeModel.getListType() == QueryScreen.MY_GROUPS) {
                    hideNestedScroll();
                    listFragment = GroupsListFragment.newInstance("");
                } else
                    listFragment = CommunityQuestionListReactFragment.newInstance(pageName, mReactInstanceManager);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(ViewIds.flFragmentContainer, listFragment);
                transaction.commit();
            }
        }, delay);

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
    public void onRefreshClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment sees every result first; then request 7777 with result code 23 runs the
        // back logic.
        if (listFragment != null)
            listFragment.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7777) {
            if (resultCode == 23) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike CommunityGroupsActivity, a notification launch here returns to the Q&A landing
        // page.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingPageQnA();
        } else
            super.onBackPressed();
    }


    @Override
    protected void onDestroy() {

        // Callbacks are removed before listTypeModel is cleared, so a pending load can never run
        // and dereference null.
        handler.removeCallbacksAndMessages(null);
        try {
            listFragment = null;
            listTypeModel = null;

            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }
}
