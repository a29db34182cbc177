package eltalia.parenting.app.baby_teeth;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentRouter;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethArticles;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import java.util.ArrayList;
import java.util.Comparator;
import listeners.DataListener;
import app.parser2.UserDetailsParser2;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import polls.model.PollData;
import app.config4.UserProfileManager;
import app.progress.ProgressView;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class ActivityBabyAllatorTracker extends BaseCommunityActivity
        implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView,
        PollTemplateView, PollView {

    public static String childName = "", childId = "0", birthDate = "";
    long delayMillis;
    private TextView headerText, toothLabel1, toothLabel2, toothLabel3, toothLabel4, toothLabel5, toothLabel6, toothLabel7, toothLabel8, toothLabel9, toothLabel10, toothLabel11, toothLabel12, toothLabel13, toothLabel14, toothLabel15, toothLabel16, toothLabel17, toothLabel18, toothLabel19, toothLabel20, noDataSubText, downArrowText;
    private RelativeLayout headerLayout;
    private RelativeLayout firstRow, secondRow, teeth2UpperLayout, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, teeth5LowerLayout, tenthRow, eleventhRow, teeth6LowerLayout, fourteenthRow, fifteenthRow, sixteenthRow, seventeenthRow, eighteenthRow, nineteenthRow;
    private LinearLayout bottomLinear, addDetailsPopupLayout;
    private LinearLayout detailLayout;
    private boolean detailShown;
    private View divider;
    private ArticlesAdapter articlesAdapter;
    private ArrayList childList;
    private int currentPage;
    private int articlePage;
    private boolean hasMoreData = false;
    private ArrayList articles;
    private ImageView ivChildDropDown;
    private int categoryIndex;
    private int lastPosition;
    private boolean fromLandingPage = false;
    private AgeAdapter ageAdapter;
    private boolean dataLoaded, isBusy, dataPending, isDetailsOpen;
    private String ageDisplayText;
    public boolean isActive;
    private String selectedTooth;
    private String screenName;
    private long lastAgeMonths;
    private boolean bottomBarHidden;

    @Override
    public void onRefreshFlag(boolean isRefresh) {

    }

    @Override
    public void onError(String message, int tag) {

    }

    @Override
    public void onDataCleared() {
        userProfile = UserProfileManager.getInstance(this);
        isDetailsOpen = true;
        // Both callbacks are empty, and fetchChildDetails runs right away without waiting for the
        // user details.
        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {

            }

            @Override
            public void onUserDetailsParseFailure(int i, String s) {

            }
        });
        fetchChildDetails();
    }

    public boolean isUserLoggedIn() {
        // True only when the user profile is complete.
        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showMessage(String s, int tag) {

    }

    /**
     * Returns true only when the profile is complete and at least one child exists. In the other
     * cases it opens the profile screen for a result and returns false, showing a toast first when
     * the child list is empty.
     */
    public boolean requireLogin(String loginMsg, MyProfileActivity.LoginSource from) {
        if (!((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            IntentRouter.startMyProfileWithRedirectForResult(this, from, loginMsg, "", false, "");
            return false;
        } else if (UserProfileManager.getInstance().getChildDetailsList().size() != 0) {
            return true;
        } else {
            Toast.makeText(this, getString(StringIds.comm_baby_allator_add_child_detail_msg), Toast.LENGTH_SHORT).show();
            IntentRouter.startMyProfileWithRedirectForResult(this, from, getString(StringIds.comm_baby_allator_add_child_detail),
                    "", false, "");
            return false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        isActive = true;
        // Only result code 1000 reloads the eruptions. Any other result just marks the screen
        // active.
        if (resultCode == 1000) {
            refreshEruptions();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(ageDisplayText);

        // A non-empty redirectionUrl takes the normal back path even when the screen was opened
        // from the landing page. The analytics event above is sent in every case.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromLandingPage) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception while handling a tap is logged and swallowed, so a tap never crashes the
        // screen.
        try {
            // Ignore a second tap within one second
            long currentTime = System.currentTimeMillis();
            // lastAgeMonths holds the time of the last accepted tap here, not an age. A tap within
            // 1000 ms is dropped and the field is reset to 0, so a third quick tap goes through.
            if (currentTime - lastAgeMonths < 1000) {
                lastAgeMonths = 0;
                return;
            }
            lastAgeMonths = currentTime;
            // Keeps the tapped view in divider for later use.
            divider = v;
            int eId = v.getId();
            if (detailShown) {
                showDefaultView();
            }
            // The previous selection is passed again with the last flag true before the tapped
            // tooth is passed with false. An empty or blank selectedTooth skips this step.
            if (selectedTooth != null && selectedTooth.trim().length() > 0) {
                onToothSelected(selectedTooth, isEruptionHighlighted(AppUtils.parseIntSafe(selectedTooth)), true);
            }

            // Each branch ties one view id to a tooth number from 1 to 20. The string given to
            // onToothSelected and the int given to showToothDetail must be the same number. The
            // ids do not map to teeth in order, so keep each pairing as it stands.
            if (eId == ViewIds.rlTeeth1_0) {
                onToothSelected("5", isEruptionHighlighted(5), false);
                showToothDetail(detailLayout, false, firstRow, toothLabel5, 0, 5);
            } else if (eId == ViewIds.rlTeeth1_1) {
                onToothSelected("6", isEruptionHighlighted(6), false);
                showToothDetail(detailLayout, false, secondRow, toothLabel6, 1, 6);
            } else if (eId == ViewIds.rlTeeth2_0) {
                onToothSelected("16", isEruptionHighlighted(16), false);
                showToothDetail(detailLayout, false, teeth2UpperLayout, toothLabel16, 0, 16);
            } else if (eId == ViewIds.rlTeeth2_1) {
                onToothSelected("15", isEruptionHighlighted(15), false);
                showToothDetail(detailLayout, false, fourthRow, toothLabel15, 1, 15);
            } else if (eId == ViewIds.rlTeeth3_0) {
                onToothSelected("17", isEruptionHighlighted(17), false);
                showToothDetail(detailLayout, false, fifthRow, toothLabel17, 0, 17);
            } else if (eId == ViewIds.rlTeeth3_1) {
                onToothSelected("14", isEruptionHighlighted(14), false);
                showToothDetail(detailLayout, false, sixthRow, toothLabel14, 1, 14);
            } else if (eId == ViewIds.rlTeeth4_0) {
                onToothSelected("4", isEruptionHighlighted(4), false);
                showToothDetail(detailLayout, false, seventhRow, toothLabel4, 1, 4);
            } else if (eId == ViewIds.rlTeeth4_1) {
                onToothSelected("7", isEruptionHighlighted(7), false);
                showToothDetail(detailLayout, false, eighthRow, toothLabel7, 0, 7);
            } else if (eId == ViewIds.rlTeeth5_0) {
                onToothSelected("19", isEruptionHighlighted(19), false);
                showToothDetail(detailLayout, false, ninthRow, toothLabel19, 0, 19);
            } else if (eId == ViewIds.rlTeeth5_1) {
                onToothSelected("12", isEruptionHighlighted(12), false);
                showToothDetail(detailLayout, false, teeth5LowerLayout, toothLabel12, 1, 12);
            } else if (eId == ViewIds.rlTeeth6_1) {
                onToothSelected("9", isEruptionHighlighted(9), false);
                showToothDetail(detailLayout, false, teeth6LowerLayout, toothLabel9, 1, 9);
            } else if (eId == ViewIds.rlTeeth6_0) {
                onToothSelected("2", isEruptionHighlighted(2), false);
                showToothDetail(detailLayout, false, eleventhRow, toothLabel2, 0, 2);
            } else if (eId == ViewIds.rlTeeth7_0) {
                onToothSelected("18", isEruptionHighlighted(18), false);
                showToothDetail(detailLayout, false, tenthRow, toothLabel18, 1, 18);
            } else if (eId == ViewIds.rlTeeth7_1) {
                onToothSelected("13", isEruptionHighlighted(13), false);
                showToothDetail(detailLayout, false, fourteenthRow, toothLabel13, 1, 13);
            } else if (eId == ViewIds.rlTeeth8_0) {
                onToothSelected("3", isEruptionHighlighted(3), false);
                showToothDetail(detailLayout, false, fifteenthRow, toothLabel3, 0, 3);
            } else if (eId == ViewIds.rlTeeth8_1) {
                onToothSelected("8", isEruptionHighlighted(8), false);
                showToothDetail(detailLayout, false, sixteenthRow, toothLabel8, 1, 8);
            } else if (eId == ViewIds.rlTeeth9_0) {
                onToothSelected("1", isEruptionHighlighted(1), false);
                showToothDetail(detailLayout, false, seventeenthRow, toothLabel1, 0, 1);
            } else if (eId == ViewIds.rlTeeth9_1) {
                onToothSelected("10", isEruptionHighlighted(10), false);
                showToothDetail(detailLayout, false, eighteenthRow, toothLabel10, 1, 10);
            } else if (eId == ViewIds.rlTeeth10_0) {
                onToothSelected("20", isEruptionHighlighted(20), false);
                showToothDetail(detailLayout, false, nineteenthRow, toothLabel20, 0, 20);
            } else if (eId == ViewIds.rlTeeth10_1) {
                onToothSelected("11", isEruptionHighlighted(11), false);
                showToothDetail(detailLayout, false, headerLayout, toothLabel11, 1, 11);
            } else if (eId == ViewIds.llpopupAddDetails) {
                if (requireLogin(mActivity.getString(StringIds.comm_baby_allator_login_msg),
                        MyProfileActivity.LoginSource.BABY_ALLATOR)) {
                    try {
                        EventTracker.trackAllatorAddDetailAlt(screenName, "Click|Popup");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // lastPosition decides which tooth detail opens. The popup only opens after
                    // requireLogin confirms a complete profile with a child.
                    openToothDetail(lastPosition, "add_details");
                }
            } else if (eId == ViewIds.llpopupDateLayout) {
                if (requireLogin(mActivity.getString(StringIds.comm_baby_allator_login_msg), MyProfileActivity.LoginSource.BABY_ALLATOR)) {
                    try {
                        EventTracker.trackAllatorTooth(screenName, "Click|Popup");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openToothDetail(lastPosition, "date_details");
                }
            } else if (eId == ViewIds.rlTeethReferences) {
                // A tap toggles the references section between collapsed and expanded. If neither
                // text is visible, nothing changes.
                if (downArrowText.getVisibility() == View.VISIBLE) {
                    downArrowText.setVisibility(View.GONE);
                    noDataSubText.setVisibility(View.VISIBLE);
                    bottomLinear.setVisibility(View.VISIBLE);
                    try {
                        // The visibility changes are made before tracking, so a failure here, such
                        // as a missing age label, does not undo the toggle.
                        AnalyticsEvents2.trackBtHomePageAction(this, "allator reference - expand", "", "", "", "",
                                "", ageAdapter.getItemLabel(categoryIndex).toLowerCase(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (noDataSubText.getVisibility() == View.VISIBLE) {
                    noDataSubText.setVisibility(View.GONE);
                    downArrowText.setVisibility(View.VISIBLE);
                    bottomLinear.setVisibility(View.GONE);
                    try {
                        AnalyticsEvents2.trackBtHomePageAction(this, "allator reference - collapse", "", "", "", "",
                                "", ageAdapter.getItemLabel(categoryIndex).toLowerCase(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.activity_baby_allator_tracker);
        registerChildDataUpdatedBroadCastListener(this);
        ShowListingTitle(getString(StringIds.baby_allator_tool), null);
        // Set before hideBottomButton so the flag already matches the hidden state.
        bottomBarHidden = true;
        hideBottomButton();
        handelIntent();
        setBottomToolBarBehavior();
        hideNestedScroll();
        // Must follow setContentView, since the views are looked up from that layout.
        // llDownArrowChildDetail is laid out below only after this.
        initViews();
        requestNativeAd();

        try {
            AnalyticsEvents2.trackBabyAllatorTool(this);
            AnalyticsEvents2.sendToolLandingViewed(this, "baby allator", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero width with weight 0.3 takes 30% of the spare row width. The 15 dp right margin is
        // converted to pixels for the device density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
        params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(this, 15f)), 0);
        llDownArrowChildDetail.setLayoutParams(params);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);

        checkInAppNotificationToShow.checkAndShow("communityteetharticle");

        AnalyticsUtils.trackScreenName(screenName);
    }

    @Override
    public void onRefreshClick() {
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUserLoginStatusChange(boolean isFromLogin, boolean refreshRequired, int callerId) {
        if (isFromLogin) {
            isBusy = true;
            userProfile = UserProfileManager.getInstance(this);
            // Resets the child to "0" before fetching, so no child from the previous session
            // carries over into the new login.
            childId = "0";
            fetchChildDetails();

        } else {
            resetAgeSelection();
        }
    }

    @Override
    public void showPollMessage(int callerId, String message) {
        if (requireLogin(getString(StringIds.login_register_like_polls), MyProfileActivity.LoginSource.POLLS)) {
            AppUtils.isNetworkConnected(mActivity);
        }

    }

    @Override
    public void showProgress() {
        // Progress is only shown while an activity is attached.
        if (mActivity != null) {
            ((BaseCommunityActivity) mActivity).showProgressIndicator();
        }
    }

    @Override
    public void dismissProgressIndicator() {

    }

    @Override
    public void showProgressIndicator() {

    }

    @Override
    public void showErrorWithCode(String message, int curSec) {
        // message must not be null. Only a "success" message, in any case, redraws the item at
        // curSec.
        if (message.equalsIgnoreCase("success")) {
            articlesAdapter.notifyItemChanged(curSec);
        }
    }

    @Override
    public void showMessage(String message) {
        if (message != null && message.length() > 0) {
            DialogUtils.showMessageDialog(this, message);
        }
    }

    @Override
    public void showPoll(PollData polldata, int curSec) {
        if (polldata != null) {
            // curSec is an adapter position. The item there must be a ModelBabyTeethArticles, or
            // the cast throws.
            ModelBabyTeethArticles article = (ModelBabyTeethArticles) this.articlesAdapter.getArticleList().get(curSec);
            article.setPolls(true);
            article.setModelPolls(polldata);
            articlesAdapter.notifyItemChanged(curSec);

        }
    }

    @Override
    public void onChildSelected(ChildDetailsModel2 childDetailsModel2) {
        animateListIn();
        ChildDetailsModel2 selectedChild = UserProfileManager.getInstance().getChildById(childId);
        String mAge = selectedChild != null ? selectedChild.getChildAge() : "";
        // Runs before childId is replaced below, so mAge comes from the child selected up to now,
        // not the one just picked.
        childId = childDetailsModel2.getChildId() + "";
        birthDate = childDetailsModel2.getDateOfBirth() + "";
        // childName, childId and birthDate are static, so every instance of this screen shares
        // them.
        childName = getChildNameById(Integer.parseInt(childId));
        ShowListingTitle(getString(StringIds.baby_allator_loged_in) + " " + childName, null);
        setChildProfile(Integer.parseInt(childId));

        // dataPending true means this selection came from a load, not a user pick. Tracking is
        // skipped then, and the flag is cleared so later picks are tracked.
        if (!dataPending) {
            try {
                AnalyticsEvents2.trackBabyAllatorChildSelection(mActivity, childName, mAge);
                EventTracker.trackAllatorSelectChild(screenName, "Select");
                EventTracker.trackAllatorChildChange(screenName, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dataPending = false;
        refreshEruptions();
    }

    @Override
    public void showArticles(ArrayList articleList) {
        this.articles = articleList;
        if (articleList != null) {
            if (articlePage == 1) {
                ModelBabyTeethArticles emptyArticle = new ModelBabyTeethArticles();
                emptyArticle.setActivityStrip(true);
                // Page 1 gets two markers. The activity strip is inserted first and the ad banner
                // is then put in front of it, so the banner ends at index 0 and the strip at index
                // 1. The caller's list is changed in place.
                articleList.add(0, emptyArticle);
                this.articles = articleList;
                if (articleList.size() > 0) {
                    ModelBabyTeethArticles dfpView = new ModelBabyTeethArticles();
                    dfpView.setShowDfpBanner(true);
                    articleList.add(0, dfpView);
                    articlesAdapter.setArticles(articles);
                }

            } else {
                ModelBabyTeethArticles emptyArticle = new ModelBabyTeethArticles();
                emptyArticle.setActivityStrip(true);
                articleList.add(0, emptyArticle);
                articles.addAll(articleList);
                articlesAdapter.setArticles(articles);

            }
            if (articleList.size() >= 1) {
                hasMoreData = true;
                articlePage++;
            } else {
                hasMoreData = false;

            }

            dataLoaded = true;

        }

        // Reset on every call, even when articleList is null.
        currentPage = 0;

    }

    public class ToothNumberComparator implements Comparator {
        public int compareByToothNumber(ModelBabyTeethEruption e1, ModelBabyTeethEruption e2) {
            // Throws NumberFormatException on a non-numeric tooth number. Subtraction is fine for
            // small tooth numbers.
            return Integer.parseInt(e1.getToothNumber()) - Integer.parseInt(e2.getToothNumber());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByToothNumber((ModelBabyTeethEruption) o1, (ModelBabyTeethEruption) o2);
        }
    }

    public class EruptionMonthComparator implements Comparator {
        public int compareByStartMonth(ModelBabyTeethEruption e1, ModelBabyTeethEruption e2) {
            // Subtraction is fine while start months stay far from the int limits.
            return e1.getStartMonth() - e2.getStartMonth();
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByStartMonth((ModelBabyTeethEruption) o1, (ModelBabyTeethEruption) o2);
        }
    }

    public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {
        private int rightOffset;

        public ArticleSpacingDecoration(int rightOffset) {
            this.rightOffset = rightOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views being removed can report NO_POSITION (-1). They get only the right offset.
            final int itemPosition = parent.getChildLayoutPosition(view);
            // Apply right spacing for every item
            outRect.right = rightOffset;
            // Pull the first item to the left
            if (itemPosition == 0) {
                outRect.left = Math.round(AppUtils.dpToPxByDensity(mActivity, -16f));
            }
        }
    }

    private class TeethScrollListener extends RecyclerView.OnScrollListener {

        private boolean firstScroll = true;

        TeethScrollListener() {
            super();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            new StringBuilder().append("i ==>").append(newState);

            // 0 is RecyclerView.SCROLL_STATE_IDLE. Only once the list settles, and only with both
            // flags on, is suppression lifted for one onAgeSliderScrolled call. It is turned back
            // on 100 ms later.
            if (newState == 0 && getShowErupted(ActivityBabyAllatorTracker.this) && getShowShed(ActivityBabyAllatorTracker.this)) {

                setScrollSuppressed(ActivityBabyAllatorTracker.this, false);
                onAgeSliderScrolled();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setScrollSuppressed(ActivityBabyAllatorTracker.this, true);
                    }
                }, 100);
                setLoadTriggered(ActivityBabyAllatorTracker.this, true);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dx is the horizontal distance of this scroll event, not an item index.
            setSelectedPosition(ActivityBabyAllatorTracker.this, dx);
            new StringBuilder().append("dx ==>").append(getSelectedPosition(ActivityBabyAllatorTracker.this));
        }
    }
}
