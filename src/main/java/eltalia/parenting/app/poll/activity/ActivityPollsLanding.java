/*
 * Shows the polls for one poll id, taken from the launching intent, and lets the user vote on,
 * like or share them. onCreate builds the list, reads the intent, injects the presenter and then
 * asks it for the polls. The presenter calls back through the view methods here, such as
 * showTemplates, showPoll and showErrorWithCode, to fill or refresh rows. Voting and liking pass
 * through ensureLoggedIn, and sharing needs a network connection. The adapter's item list is the
 * shared state: callbacks index into it by position, so positions must match what the adapter
 * holds.
 */
package eltalia.parenting.app.poll.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poll.PollShare;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.community.feed.PollsFeedAdapter;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import di.DependencyModule;
import injection2.ActivityComponentImpl;
import polls.PollsPresenter;
import polls.model.PollData;
import polls.model.PollsMainData;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.ArrayList;

public class ActivityPollsLanding extends BaseCommunityActivity implements PollTemplateView, PollView {

    private final String screenName = "ActivityPollsLanding";
    private RecyclerView pollsRecycler;
    private PollsFeedAdapter pollsAdapter;
    private LinearLayout noResultLayout;
    private String pollId;
    public static String pollIdExtra = "pollId";
    public boolean fromNotification;
    PollsPresenter presenter;
    private Context context;

    /**
     * The request is built from the pollId field read in handelIntent. When offline, a
     * no-connection dialog is shown and nothing is requested.
     */
    private void loadPolls(String ids) {
        if (AppUtils.isNetworkConnected(this.mActivity)) {
            presenter.loadPolls(pollId, true);
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Reads the poll id, the notification flag and the redirection URL only when the intent
     * carries the pollId extra. A missing or empty id shows the no-result view, which needs
     * initViews to have run first so that noResultLayout is set.
     */
    private void handelIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(pollIdExtra)) {
                pollId = getIntent().getExtras().getString(pollIdExtra, "");
                fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
                redirectionUrl = getIntent().getExtras().getString("key_redirection_url", "");

            }
        }
        if (pollId == null || pollId.isEmpty()) {
            showNoResultView();
        }
    }

    private void initViews() {
        pollsRecycler = findViewById(ViewIds.rvPolls);
        noResultLayout = findViewById(ViewIds.llNoResultFound);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        pollsRecycler.setLayoutManager(layoutManager);

        pollsAdapter = new PollsFeedAdapter(context, this);
        pollsRecycler.setAdapter(pollsAdapter);
    }

    @Override
    public void showLoading() {

    }

    /**
     * A null result changes nothing on screen. A null or empty list swaps the recycler for the
     * no-result layout. Otherwise the list is shown and handed to the adapter.
     */
    @Override
    public void showTemplates(PollsMainData pollsMainData) {
        if (pollsMainData != null) {
            ArrayList<PollData> listTemplates = pollsMainData.getPollsModelDataList();
            if (listTemplates != null && listTemplates.size() > 0) {
                noResultLayout.setVisibility(View.GONE);
                pollsRecycler.setVisibility(View.VISIBLE);
                pollsAdapter.setItems(listTemplates);

            } else {
                noResultLayout.setVisibility(View.VISIBLE);
                pollsRecycler.setVisibility(View.GONE);
            }
        }
    }

    public void showNoResultView() {
        noResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPollItem(int position, PollData pollData, View parent) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            PollShare.sharePoll(mActivity, pollData, parent);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    @Override
    public void showEmptyState() {
        noResultLayout.setVisibility(View.VISIBLE);
        pollsRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isAlreadyLogin, int sourceCode_NA) {

    }

    /**
     * Returns true only when the device is online and the profile is complete. Otherwise it starts
     * the profile flow with the given message, or shows the no-connection dialog, and returns
     * false.
     */
    public boolean ensureLoggedIn(String message, MyProfileActivity.ProfileFlowType flowType) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, flowType, message, "", false, "");
            }
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }

        return false;
    }

    @Override
    public void hideProgress2() {

    }

    /**
     * This is the vote path. It runs only after the login check passes, then asks the presenter
     * for details of the chosen option at this list position.
     */
    @Override
    public void showPollDialog(int pollPosition, String optionId, String pollId, String otherVal) {
        if (ensureLoggedIn(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                presenter.loadPollDetails(optionId, pollId, otherVal, pollPosition);
            } else {
                DialogUtils.showNoConnectionDialog(context);
            }
        }
    }

    /**
     * Looks up the poll at this adapter position and opens its redirection URL as a deep link, but
     * only when that URL is non-empty. The listener callbacks are left empty, so load progress is
     * not shown.
     */
    @Override
    public void showPollLoadError(int position) {
        PollData pollData = pollsAdapter.getItems().get(position);
        RedirectionUtils utils = RedirectionUtils.getInstance(context, "ActivityPollsLanding", new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {

            }
        });

        if (pollData.getRedirectionUrl() != null && !pollData.getRedirectionUrl().isEmpty() && pollData.getRedirectionUrl().length() > 0) {
            utils.handleDeepLink(pollData.getRedirectionUrl());
        }
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * When a redirection URL came with the intent, back behaves normally. When the screen was
     * opened from a notification with no such URL, it finishes and goes to the home page instead.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.activity_polls);
        context = this;

        ShowListingTitle(getString(StringIds.poll_details), null);
        hideBottomButton();
        // Views must exist before handelIntent, which may show the no-result view, and before any
        // presenter callback touches the adapter.
        initViews();
        handelIntent();
        setBottomToolBarBehavior();
        hideNestedScroll();
        registerLoginLogoutBroadCastListener();

        // The presenter is injected here, so loadPolls below must not run before this block.
        ActivityComponentImpl.builder()
                .dependencyModule(new DependencyModule(this))
                .build()
                .injectPollsLanding(this);

        if (AppUtils.isNetworkConnected(mActivity)) {
            loadPolls("onCreate");
        }
        checkInAppNotificationToShow.showSimple("communitypolldetail");
    }

    /**
     * If the adapter was never created, the views are rebuilt before reloading so that later
     * callbacks have a list to update.
     */
    @Override
    public void onRefreshClick() {
        if(pollsAdapter == null){
            initViews();
            loadPolls("onRefreshClick");
        }else {
            loadPolls("onRefreshClick");
        }
    }

    @Override
    public void showPollMessage(int x, String message) {
        // This is the like path. ensureLoggedIn already shows the no-connection dialog when
        // offline, so the inner check only skips the request if the connection drops in between.
        if (ensureLoggedIn(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                presenter.loadPollStatus(message, x);
            }
        }
    }

    @Override
    public void showErrorWithCode(String s, int position) {
        // The row is refreshed only when the status text equals "success", ignoring case. Any
        // other status leaves the row as it is.
        if (s.equalsIgnoreCase("success")) {
            pollsAdapter.notifyItemChanged(position);
        }
    }


    @Override
    public void showMessage(String message) {
        if (message != null && message.length() > 0) {
            DialogUtils.showMessageDialog(context, message);
        }
    }

    /**
     * Replaces the poll in place and redraws that one row. The position must be within the
     * adapter's current list.
     */
    @Override
    public void showPoll(PollData pollData, int position) {
        if (pollData != null) {
            pollsAdapter.getItems().set(position, pollData);
            pollsAdapter.notifyItemChanged(position);
        }
    }
}
