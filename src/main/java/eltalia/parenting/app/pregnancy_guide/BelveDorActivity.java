/*
 * Shows a week-by-week pregnancy guide: a horizontal strip of weeks, a list of articles and images
 * for the selected week, and suggested tools. A controller loads a week by its number as a string,
 * where an empty string lets it choose, and calls back to fill the adapters and mark the current
 * week. The selected week is held in currentWeek and lastWeekIndex. It changes through taps,
 * through scrolling that snaps the nearest week to the centre, and through an optional week passed
 * in the intent. Flags such as hasIntentWeek, userScrolling and scrollReady keep programmatic
 * scrolls and quick repeated idle events from loading a week twice.
 */
package eltalia.parenting.app.pregnancy_guide;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dfp.banner.DfpBannerView;
import app.config4.CommunityUrls;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import listeners.DataListener;
import model.ShareModel;
import pregnancy.guide.PregnancyGuideController;
import pregnancy.guide.PregnancyGuideView;
import pregnancy.guide.PregnancyWeekAdapter;
import pregnancy.guide.SuggestedToolAdapter;
import pregnancy.guide.ToolClickListener;
import pregnancy.guide.WeekImageListener;
import pregnancy.guide.WeekSelectListener;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.weekbyweekfetus.MyCustomLayoutManagerHorizontal;
import eltalia.parenting.network.model.pregnancy_guide.PregnacyGuideMainListModel;
import eltalia.parenting.network.model.pregnancy_guide.WeekImagesModel;

import java.util.ArrayList;

public class BelveDorActivity extends BaseCommunityActivity implements
        PregnancyGuideView,
        WeekImageListener,
        WeekSelectListener,
        DataListener,
        ToolClickListener {

    private RecyclerView weekRecycler;
    private PregnancyWeekAdapter weekAdapter;
    private MyCustomLayoutManagerHorizontal weekLayoutManager;

    private ImageView suggestedToolIcon;
    private CardView mainCard, suggestedToolCard;
    private CustomRecyclerView mainRecycler, toolsRecycler;
    private MainRecyclerAdapter mainAdapter;
    private SuggestedToolAdapter toolsAdapter;

    private PregnancyGuideController presenter;

    /**
     * Holds the horizontal delta of the latest scroll step, not a running total.
     */
    private int scrollX;
    /**
     * Zero-based index of the week last chosen by scroll or tap. A centred week is loaded only
     * when its index differs from this.
     */
    private int lastWeekIndex = 0;
    /**
     * Goes false for 100 ms after each snap, so idle events in that window do not snap again.
     */
    private boolean scrollReady = true;
    private boolean fromNotification;
    /**
     * Set false around programmatic scrolls so that the next idle event does not snap. Every idle
     * event sets it back to true.
     */
    private boolean userScrolling = true;
    /**
     * True while the first scroll-driven selection after opening with a week in the intent should
     * be ignored, because that week is already loaded.
     */
    private boolean hasIntentWeek = false;
    ViewGroup adContainer;
    int selectedImageIndex = 0;
    WeekImagesModel.IMAGE_TYPE imageType = WeekImagesModel.IMAGE_TYPE.TWO_D;

    public String adUnitPath = "/YOUR_NETWORK_CODE/App_Pregnancy_Week_By_Week";

    private String menuName = "";

    String currentWeek = "1";

    /**
     * The presenter must already exist here because this ends with loadWeekData. currentWeek must
     * already be set from the intent.
     */
    private void initViews() {

        weekRecycler = findViewById(ViewIds.recyclerView);
        mainCard = findViewById(ViewIds.cardViewMain);
        suggestedToolCard = findViewById(ViewIds.cardViewSuggestedTool);
        mainRecycler = findViewById(ViewIds.rvMain);
        toolsRecycler = findViewById(ViewIds.rvTools);
        suggestedToolIcon = findViewById(ViewIds.ivSuggestedToolIcon);

        toolsAdapter = new SuggestedToolAdapter(this);
        toolsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        toolsRecycler.setAdapter(toolsAdapter);

        mainAdapter = new MainRecyclerAdapter(this);
        mainRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mainRecycler.setAdapter(mainAdapter);

        weekAdapter = new PregnancyWeekAdapter(this);
        weekLayoutManager = new
                MyCustomLayoutManagerHorizontal(this, LinearLayoutManager.HORIZONTAL, false);
        weekRecycler.setLayoutManager(weekLayoutManager);
        weekRecycler.setAdapter(weekAdapter);
        weekRecycler.addOnScrollListener(new ScrollListener());

        // Week numbers are one-based and adapter indices are zero-based. For example, week "12"
        // marks index 11. An empty week skips this marking, and the controller picks the week
        // itself.
        if (currentWeek != null && currentWeek.length() > 0) {
            try {
                weekAdapter.setCurrentWeekIndex(AppUtils.parseIntSafe(currentWeek) - 1);
                weekAdapter.setSelectedWeek(AppUtils.parseIntSafe(currentWeek) - 1);
                weekAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadWeekData(currentWeek);

    }

    private void loadAd() {
        adContainer = findViewById(ViewIds.adView);

        try {
            DfpBannerView obj2 = new DfpBannerView(
                    adContainer,
                    getResources().getString(StringIds.native_rotating_id),
                    "communitypregnancyweekbyweek",
                    this, /* activity */
                    adUnitPath /* ad unit id */
            );
            obj2.loadAds();
        } catch (Error e) {

        }
    }

    /**
     * A missing or empty week extra leaves currentWeek as "" rather than the field's default "1",
     * so the first load asks for no particular week.
     */
    private void handleIntent() {
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        currentWeek = getIntent().getStringExtra("cuurent_week");
        if (currentWeek != null && currentWeek.length() > 0) {
            hasIntentWeek = true;
        } else {
            currentWeek = "";
            hasIntentWeek = false;
        }

        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            menuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }
    }

    private void loadWeekData(String week) {
        presenter.loadWeek(week);
    }

    @Override
    public void requestLogin(MyProfileActivity.ProfileFlowType flowType,
                             String msg,
                             String source,
                             boolean isCloseShow) {
        IntentUtils.startMyProfileWithRedirectForResult(
                this, flowType, msg, "", false, "");
    }

    @Override
    public void executeRequest(ShareModel shareModel) {
        IntentUtils.openShare(this, shareModel);
    }

    @Override
    public void onArticleOpened(int position) {
        presenter.shareArticle(position);
    }

    @Override
    public void showSuggestedTools(ArrayList tools) {

        toolsAdapter.setTools(tools);
        suggestedToolCard.setVisibility(View.VISIBLE);

    }

    /**
     * The scroll is posted so it runs after the new weeks are laid out. It only happens for a week
     * passed in the intent, and the idle event it causes is absorbed by selectWeek through
     * hasIntentWeek.
     */
    @Override
    public void showWeeks(ArrayList weeks) {

        weekRecycler.setVisibility(View.VISIBLE);
        weekAdapter.setWeeks(weeks);
        weekRecycler.post(new Runnable() {
            @Override
            public void run() {

                if (hasIntentWeek) {
                    weekRecycler.smoothScrollToPosition(
                            Integer.parseInt(currentWeek) - 1);
                }
            }
        });
    }

    @Override
    public void onDataLoaded() {
        updateTitle();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Only a settled list is acted on. The user-scrolling flag is reset on every idle
            // event, even when no snap happens.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                if (scrollReady && userScrolling) {
                    scrollReady = false;
                    updateCenteredWeek();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollReady = true;
                        }
                    }, 100);
                }

                userScrolling = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollX = dx;
        }
    }

    /**
     * On the first call after an intent week, this only clears the flag, so the already loaded
     * week is not fetched again. Later calls mark index and load week index+1; for example, index
     * 4 loads week "5". The image type goes back to 2D either way.
     */
    public void selectWeek(int index, String source) {
        if (!hasIntentWeek) {
            weekAdapter.setSelectedWeek(index);
            currentWeek = String.valueOf(index + 1);
            loadWeekData(currentWeek);
        } else {
            hasIntentWeek = false;
        }

        imageType = WeekImagesModel.IMAGE_TYPE.TWO_D;
    }

    /**
     * Finds the visible week whose left-to-right span contains the recycler's horizontal centre,
     * scrolls by the distance between the two centres, and selects that week. For example, with a
     * width of 1000 and no scroll offset, the centre is 500. A child at left 450 and width 120
     * spans 450 to 570 and has its centre at 510, so the list scrolls by 10. The week number is
     * read from the item's text, so that text must parse as an integer.
     */
    public void updateCenteredWeek() {

        int octaneWeekRecyclerCentre = weekRecycler.getScrollX()
                + (weekRecycler.getWidth() / 2);

        int itemCount = weekRecycler.getLayoutManager().getChildCount();

        // Only attached children are checked, and the loop stops at the first match.
        for (int i = 0; i < itemCount; i++) {
            View itemView = weekRecycler.getLayoutManager().getChildAt(i);
            int itemViewLowerBound = itemView.getLeft();
            int itemViewUpperBound = itemViewLowerBound + itemView.getWidth();

            if (octaneWeekRecyclerCentre >= itemViewLowerBound && octaneWeekRecyclerCentre <= itemViewUpperBound) {

                TextView weekText = itemView.findViewById(ViewIds.tvWeek);
                int selectedValue = Integer.parseInt(weekText.getText().toString());
                int centerOfThisElement = itemViewLowerBound + (itemView.getWidth() / 2);
                int scrollDistance = centerOfThisElement - octaneWeekRecyclerCentre;

                weekRecycler.smoothScrollBy(scrollDistance, 0);

                if (lastWeekIndex != (selectedValue - 1)) {
                    selectWeek(selectedValue - 1, "scroll");
                    lastWeekIndex = (selectedValue - 1);
                }
                break;
            }
        }
    }


    @Override
    public void onWeekSelected(int index) {
        onWeekTapped(index);
    }

    /**
     * The flag is restored right after the jump, so only an idle event that arrives before then is
     * kept from snapping.
     */
    @Override
    public void scrollToWeek(int index) {
        userScrolling = false;
        weekRecycler.scrollToPosition(index);
        userScrolling = true;
    }

    @Override
    public void onArticleShared(int index) {
        presenter.openArticle(index);
    }

    @Override
    public void onWeekSelected2(int index) {
        presenter.likeArticle(index);
    }

    @Override
    public void openUrl(String url) {

        RedirectionUtils redirectionUtils = RedirectionUtils.getInstanceWithParams(this, "BelveDorActivity", null, "19", currentWeek);
        redirectionUtils.handleDeepLink(url);

    }

    /**
     * Fills currentWeek only when no week came from the intent. An index of -1 becomes week "1",
     * and index 6 becomes week "7".
     */
    @Override
    public void setCurrentWeekIndex(int index) {

        weekAdapter.setCurrentWeekIndex(index);

        try {
            if (currentWeek.contentEquals("")) {

                if (index == -1)
                    currentWeek = "1";
                else
                    currentWeek = String.valueOf(index + 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshItem(int position) {
        mainAdapter.notifyItemChanged(position);
    }

    @Override
    public void onSuggestedToolSelected(int index) {
        presenter.onSuggestedToolSelected(index);
    }

    /**
     * Only the first two and last indices, 0 and 1 and above 37, are selected and loaded here.
     * Other indices are only scrolled to by this method.
     */
    void onWeekTapped(int index) {

        if (index < 2 || index > 37) {
            userScrolling = false;
            selectWeek(index, "click");
            lastWeekIndex = index;
        }

        weekRecycler.scrollToPosition(index);
        userScrolling = true;
    }

    @Override
    public void showArticles(ArrayList articles) {
        mainAdapter.setItems(articles);
        mainCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternet() {
        DialogUtils.showNoConnectionDialog(this);
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * Reloads with no particular week, after a 1000 ms delay.
     */
    @Override
    public void onDataCleared() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWeekData("");
            }
        }, 1000);
    }

    @Override
    public void onToolSelected(int index) {
        presenter.openSuggestedTool(index);
    }

    @Override
    public void openPage(PageTypeModel2 pageTypeModel) {
        ActivityRedirectionUtils.redirectToPage(this, pageTypeModel, "", "");
    }

    /**
     * The user's first name is added to the title only when the user is logged in with a complete
     * profile. Otherwise the plain title is shown.
     */
    public void updateTitle() {
        if (userProfile != null &&
                userProfile.isLoggedIn()) {
            if (userProfile.isProfileComplete()) {
                ShowListingTitle
                        (
                                getResources().getString(StringIds.comm_title_preg_week_by_week) +
                                        getResources().getString(StringIds.for_string
                                        ) + userProfile.getFirstName().trim(), null);
            } else {
                ShowListingTitle
                        (
                                getResources().getString(StringIds.comm_title_preg_week_by_week), null);
            }
        } else {

            ShowListingTitle
                    (
                            getResources().getString(StringIds.comm_title_preg_week_by_week), null);
        }

    }

    /**
     * An empty or null URL hides the icon instead of loading one.
     */
    @Override
    public void showSuggestedToolIcon(String iconUrl) {

        if (iconUrl != null && iconUrl.length() > 0) {
            SvgImageLoader.loadSvgInto(
                    this,
                    iconUrl,
                    suggestedToolIcon,
                    ""
            );
        } else {
            suggestedToolIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the image chosen by onImageTypeSelected: the plain image, the 3D scan, or by default
     * the 2D scan. The share text has the form share text, a space, the week number, a space, then
     * the week text.
     */
    @Override
    public void onRetry() {
        String imageURL = "";

        if (imageType == WeekImagesModel.IMAGE_TYPE.IMAGE) {
            imageURL = mainAdapter.items.get(selectedImageIndex).getWeekImagesModel().getImage();
        } else if (imageType == WeekImagesModel.IMAGE_TYPE.THREE_D) {
            imageURL = mainAdapter.items.get(selectedImageIndex).getWeekImagesModel().getScan3d();
        } else {
            imageURL = mainAdapter.items.get(selectedImageIndex).getWeekImagesModel().getScan2d();
        }

        presenter.openWeekLink(currentWeek,
                mActivity.
                        getString(StringIds.comm_week_by_week_pregnancy_share_text) +
                        " " + currentWeek + " " + mActivity.getString(StringIds.comm_week_by_week_pregnancy_text), imageURL);
    }

    @Override
    public void onImageTypeSelected(int position, WeekImagesModel.IMAGE_TYPE type) {
        this.selectedImageIndex = position;
        imageType = type;
        presenter.selectImageType(position, type);
    }

    /**
     * For the edge indices, 0 and 1 and above 37, lastWeekIndex is also updated, so a later snap
     * onto the same week does not load it again.
     */
    @Override
    public void highlightWeek(int index) {
        weekAdapter.setSelectedWeek(index);

        if (index < 2 || index > 37) {
            lastWeekIndex = index;
        }
    }

    /**
     * Reports the back press with the menu name first. Then it behaves normally when a redirection
     * URL is set, and goes to the home page when opened from a notification.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(menuName);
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
        setContentView(LayoutIds.activity_pregnancy_guide);

        loadAd();
        hideBottomButton();
        hideNestedScroll();
        setBottomToolBarBehavior();
        // The intent is read before the controller is created and before initViews, because
        // initViews loads currentWeek through the controller.
        handleIntent();

        presenter = new PregnancyGuideController(this, userProfile);

        updateTitle();

        showSingleShareIcon();
        View.OnClickListener onShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareModel obj = new ShareModel(46,
                        CommunityUrls.getInstance().getPregnancyWeekByWeekGuideShareUrl(),
                        null
                );
                obj.setExtraText(BelveDorActivity.this.getString(StringIds.comm_week_by_week_pregnancy_share_tool_text));
                IntentUtils.openShare(BelveDorActivity.this, obj);

            }
        };

        setShareIcon(getString(StringIds.comm_share), onShareListener);

        registerChildDataUpdatedBroadCastListener(this);
        registerUserDataUpdatedBroadCastListener(this);

        initViews();
        checkInAppNotificationToShow.showSimple("communitypregnancyweekbyweek");
    }

    @Override
    public String getString2(int resId) {
        return getResources().getString(StringIds.comm_diet_plan_login_msg_for_pgt);
    }

    /**
     * Reloads with no particular week, which lets the controller pick the week again.
     */
    @Override
    public void onRefreshClick() {
        loadWeekData("");
    }

    /**
     * The title always follows the login state, but data is reloaded only on login.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isAlreadyLogin, int sourceCode_NA) {
        updateTitle();
        if (isLogin) {
            loadWeekData("");
        }
    }
}
