/*
 * Shows a diet plan screen in one of two modes chosen by the "formtype" intent extra:
 * "communitydietplan" loads a per-child plan with a month strip and a week strip, and any other
 * value loads a stage-only plan with just the month strip. onCreate reads the extras, builds the
 * loader for the mode and then calls initVerticalRecycler, whose refreshChildData call picks a
 * child when needed and ends in loadDietPlanData. Loader results go through onDietPlanLoaded,
 * which stores articles, stages and weeks, adds a leading activity-strip row, splices in polls and
 * rebuilds the strip adapters. Polls arrive separately through showTemplates and share articleList
 * and pollsInserted with that path. Scrolling the article list reselects the strips, and tapping a
 * strip scrolls the article list.
 */
package eltalia.parenting.app.dietPlan.dietPlan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.community.expert.DietPlanActionHelper;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.blog.request.BlogLikeUnlikeRequestHelper;
import app.config4.CommonUtils;
import app.config4.DietPlanAction;
import app.config4.UserProfileManager;
import app.dfp.banner.DfpBannerView;
import di.DependencyModule;
import app.dietplan.DietStageAdapter;
import app.dietplan.DietWeekAdapter;
import app.dietplan.OnItemClickListener;
import dietloader.ChildDietPlanLoader;
import dietloader.StageDietPlanLoader;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.DietPlan.DietPlanArticleModel;
import eltalia.parenting.network.model.DietPlan.ModelHorizontalRecycle;
import eltalia.parenting.network.model.DietPlan.WeekModelHorizontalRecycle;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import injection2.ActivityComponentImpl;
import listeners.DataListener;
import app.parser2.UserDetailsParser2;
import polls.model.PollData;
import polls.model.PollsMainData;
import polls.PollsPresenter;
import app.poll.PollShare;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.resources2.AnimationIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;

public class DietPlanActivity extends BaseCommunityActivity implements View.OnClickListener, DataListener, DietPlanChildListAdapter.OnChildSelectedListener, View.OnTouchListener, DietPlanRecyclerAdapter.ArticleListener, PollTemplateView, PollView {
    /**
     * Caller label passed to ImageLoader and RedirectionUtils.
     */
    private final String tag = "DietPlanActivity";
    /**
     * Static, so it is shared by every instance; getChildTitle and getChildNameById overwrite it
     * on each successful lookup.
     */
    public static String lastChildName = "";
    /**
     * Holds an integer child id as text; several methods run Integer.parseInt on it once it is
     * non-empty, so a non-empty value must be all digits.
     */
    public String childId = "";
    public String childDob = "";
    public String childGender = "";
    /**
     * Set to true on every month or week tap.
     */
    boolean stageSelectedByUser = false;
    /**
     * Position the scroll listener last synced the strips to; when the new position equals it, the
     * listener skips reselection and impression tracking.
     */
    int lastVisiblePosition = 0;
    private RecyclerView monthRecycler;
    private RecyclerView weekRecycler;
    MyCustomLayoutManagerHorizontal weekLayoutManager;
    MyCustomLayoutManagerHorizontal monthLayoutManager;
    private LinearLayout backTransparentLayout;
    private LinearLayout noResultLayout;
    private TextView noResultText;
    private TextView noResultIcon;
    private TextView noResultDescription;

    int counter = 0;
    /**
     * Replaced on each load by onDietPlanLoaded; the scroll listener matches article stage numbers
     * against these entries to find the month index.
     */
    ArrayList<ModelHorizontalRecycle> stageModels = new ArrayList();
    /**
     * Week entries for child mode; stage mode always stores an empty list here, so the week
     * branches of the scroll listener only run in child mode.
     */
    ArrayList<WeekModelHorizontalRecycle> weekModels = new ArrayList();
    public ViewGroup adContainer;
    private boolean fromNotification = false;
    /**
     * Starts equal to fromNotification and is cleared by the first load, so a stageId from a
     * notification intent outlives only that load.
     */
    private boolean notificationPending = false;
    private boolean isLoadingData = false;
    private DietStageAdapter monthAdapter = null;
    private DietWeekAdapter weekAdapter = null;
    /**
     * When true, hideChildList leaves the transparent backdrop on screen.
     */
    private boolean isListEmpty = false;
    /**
     * Toggled by showChildList and hideChildList; childDetailClickListener reads it to decide
     * whether a tap opens or closes the child list.
     */
    private boolean isChildListVisible = false;
    /**
     * One-based index, as text, into the week list in child mode or the stage list in stage mode;
     * the empty string means the server-supplied start stage should be used.
     */
    private String stageId = "";
    /**
     * "communitydietplan" selects child mode everywhere in this class; any other value takes the
     * stage-mode branches.
     */
    private String formType = "";
    private String analyticsPageName = "";
    private String topMenuName = "";

    private StageDietPlanLoader stageDietPlanLoader;
    private ChildDietPlanLoader childDietPlanLoader;
    /**
     * Raw list of ChildDetailsModel2 filled by refreshChildData with the user's non-expected
     * children; lookups cast each element.
     */
    private ArrayList childList;
    /**
     * Raw list of PollData set by showTemplates and emptied by clearPolls.
     */
    private ArrayList pollList;
    /**
     * Assigned near the end of onCreate, so code that runs earlier in onCreate (such as
     * initStageDietPlanLoader) reads false.
     */
    private boolean isCommunityDietPlan = false;

    /**
     * The resource may hold a title and a description separated by a newline; onDietPlanLoaded
     * splits it on that newline.
     */
    private String getNoArticleText() {
        return getResources().getString(StringIds.comm_diet_plan_no_article);
    }

    /**
     * Builds the child-mode loader; its success callback turns the server start week into a
     * one-based index into weeks before handing everything to onDietPlanLoaded.
     */
    private void initChildDietPlanLoader() {
        this.childDietPlanLoader = new ChildDietPlanLoader(new ChildDietPlanLoader.Listener() {
            @Override
            public void onError(int errorCode, String msg) {
                // Errors hide the spinner, restore the title shadow and show the refresh screen,
                // whose button leads back to loadDietPlanData through onRefreshClick.
                dismissProgressIndicator();
                showTitleBottomShadow();
                showRefreshScreen();
            }

            @Override
            public void onSuccess(ArrayList articles, ArrayList stages, ArrayList weeks, int startStageNo) {
                // Stays 0 when no week number matches; onDietPlanLoaded then falls back to stage
                // "1" for the non-empty case.
                int newStageNo = 0;
                for (int weeksCounter = 0; weeksCounter < weeks.size(); weeksCounter++) {
                    // Finds the first week whose number equals startStageNo, e.g. weeks numbered
                    // 5, 6, 7 with startStageNo 6 give newStageNo 2.
                    if (startStageNo == ((WeekModelHorizontalRecycle) weeks.get(weeksCounter)).getWeekNumber()) {
                        newStageNo = weeksCounter + 1;
                        // The stage analytics event fires only when a matching week exists.
                        AnalyticsEvents2.trackDietPlanStage(DietPlanActivity.this, isCommunityDietPlanFor(DietPlanActivity.this), ((WeekModelHorizontalRecycle) weeks.get(weeksCounter)).getStageName());
                        break;
                    }
                }
                onDietPlanLoadedFor(DietPlanActivity.this, articles, stages, weeks, newStageNo);
                // initVerticalRecycler hid the week strip; it appears only after a successful
                // child-mode load.
                getWeekRecycler(DietPlanActivity.this).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tracks the screen view and a Moengage event once, at creation, then builds the stage-mode
     * loader.
     */
    private void initStageDietPlanLoader() {
        AnalyticsEvents2.trackDietPlanScreen(this, this.isCommunityDietPlan);
        MoengageTracker.trackEventByName(this, "diet_plan_tab_viewed");

        this.stageDietPlanLoader = new StageDietPlanLoader(new StageDietPlanLoader.Listener() {
            @Override
            public void onError(int errorCode, String msg) {
                dismissProgressIndicator();
                showTitleBottomShadow();
                showRefreshScreen();
            }

            @Override
            public void onSuccess(ArrayList articles, ArrayList stages, int startStageNo) {
                // Same mapping as the child loader but over stages: stage numbers 3, 4, 5 with
                // startStageNo 5 give newStageNo 3, and no match gives 0.
                int newStageNo = 0;
                for (int stageCounter = 0; stageCounter < stages.size(); stageCounter++) {
                    if (startStageNo == ((ModelHorizontalRecycle) stages.get(stageCounter)).getStageNumber()) {
                        newStageNo = stageCounter + 1;
                        break;
                    }
                }
                // A fresh empty week list is passed so weekModels is never null in stage mode.
                onDietPlanLoadedFor(DietPlanActivity.this, articles, stages, new ArrayList<>(), newStageNo);
            }
        });
    }

    /**
     * Looks up the child with the given id and sets the header image: a non-blank photo URL is
     * loaded with the default avatar as fallback, otherwise the trimmed gender is compared
     * case-insensitively with the localized boy and girl strings, otherwise the default avatar is
     * used. Only the first match is handled, and when no child matches the image is left
     * unchanged.
     */
    private void loadChildPhoto(int currentChildId) {
        if (childList != null && childList.size() > 0) {
            for (int childIndex = 0; childIndex < childList.size(); childIndex++) {
                ChildDetailsModel2 matchedChild = (ChildDetailsModel2) childList.get(childIndex);
                if (matchedChild.getChildId() == currentChildId) {
                    if (matchedChild.getChildPhoto() != null && matchedChild.getChildPhoto().trim().length() > 0) {
                        ImageLoader.loadImage(
                                this,
                                matchedChild.getChildPhoto(),
                                ivChildProfileImage,
                                DrawableIds.community_profile_default_user,
                                TrackingScreen.OTHER,
                                tag
                        );
                    } else if (matchedChild.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                        ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                    } else if (matchedChild.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                        ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                    } else {
                        ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the "diet plan for" resource, a space and the matched child's name, or the empty
     * string when the list is null, empty or has no such id; it also records the name in
     * lastChildName.
     */
    public String getChildTitle(int childId) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                    lastChildName = ((ChildDetailsModel2) childList.get(i)).getChildName();
                    String childResponse = getResources().getString(StringIds.comm_diet_plan_for_title) + " " + ((ChildDetailsModel2) childList.get(i)).getChildName();

                    return childResponse;
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getChildTitle but returns the bare name; onArticleClicked uses it for
     * analytics.
     */
    public String getChildNameById(int childId) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                    lastChildName = ((ChildDetailsModel2) childList.get(i)).getChildName();

                    String childResponse = ((ChildDetailsModel2) childList.get(i)).getChildName();

                    return childResponse;
                }
            }
        }
        return "";
    }

    /**
     * Returns the raw gender text; loadDietPlanData maps "girl" and "boy" to request codes and
     * treats anything else, including "", as its default.
     */
    private String getChildGender(int childId) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {

                    String childResponse = ((ChildDetailsModel2) childList.get(i)).getGender();

                    return childResponse;
                }
            }
        }
        return "";
    }

    /**
     * Counts only non-expected children, so the result is an index among them; e.g. [expected, id
     * 7, id 9] looked up with 9 skips the first entry, gives id 7 index 0 and returns 1. When the
     * id is absent the loop ends with the index of the last non-expected child, or -1 when there
     * is none.
     */
    private int childIndexOf(int childId) {
        int childIndex = -1;
        if (childList != null && childList.size() > 0) {
            for (int listIndex = 0; listIndex < childList.size(); listIndex++) {
                if (!((ChildDetailsModel2) childList.get(listIndex)).isExpected()) {
                    childIndex++;
                    if (((ChildDetailsModel2) childList.get(listIndex)).getChildId() == childId) {
                        return childIndex;
                    }
                }
            }
        }
        return childIndex;
    }

    /**
     * Runs only while the list is marked visible, so repeated backdrop touches do not restart the
     * animation.
     */
    private void hideChildList() {
        if (this.isChildListVisible) {
            this.isChildListVisible = false;
            // The list slides up by its own measured height over 500 ms after a 200 ms delay; the
            // translation is reset to 0 first so the slide always begins from the fully shown
            // position.
            int childListHeight = this.rvVaccinationDetailChildList.getHeight();
            this.rvVaccinationDetailChildList.setTranslationY(0);
            this.rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
            this.rvVaccinationDetailChildList.animate().translationYBy((float) (-childListHeight)).setDuration((long) 500).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    DietPlanActivity.this.rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
                    // The backdrop is hidden as the slide starts, unless isListEmpty is set.
                    if (!isListEmptyFor(DietPlanActivity.this)) {
                        DietPlanActivity.this.backTransparentLayout.setVisibility(View.GONE);
                    }
                }
            }).start();
        }
    }

    /**
     * Callbacks from likeHelper carry the articleList index that was passed to requestAction, so
     * the model at that index is updated and only that row is redrawn.
     */
    private void initLikeHelper() {
        this.likeHelper = new DietPlanActionHelper(new DietPlanActionHelper.DietPlanActionListener() {
            @Override
            public void onActionDone(boolean status, int positionTagUpdate, DietPlanAction action) {
                // A like raises the like count by one and marks the article liked; either view
                // action raises the view count by one.
                if (action == DietPlanAction.DIET_PLAN_LIKE) {
                    DietPlanActivity.this.articleList.get(positionTagUpdate).setLikeCount(DietPlanActivity.this.articleList.get(positionTagUpdate).getLikeCount() + 1);
                    DietPlanActivity.this.articleList.get(positionTagUpdate).setLiked(true);
                } else if (action == DietPlanAction.DIET_PLAN_VIEW || action == DietPlanAction.DIET_PLAN_FOR_PREGNANT_VIEW) {
                    DietPlanArticleModel articleModel = DietPlanActivity.this.articleList.get(positionTagUpdate);
                    articleModel.setViewCount(articleModel.getViewCount() + 1);
                }

                DietPlanActivity.this.articleAdapter.notifyItemChanged(positionTagUpdate);
            }

            @Override
            public void onError(int positionTagUpdate, String msg) {
            }
        });
    }

    /**
     * Creates new month and, in child mode, week adapters on every call; the click handlers
     * capture stageList and weekList, so they keep working on the lists passed here even after
     * later loads.
     */
    private void setupMonthAndWeekAdapters(final ArrayList<ModelHorizontalRecycle> stageList, final ArrayList<WeekModelHorizontalRecycle> weekList) {
        String defaultMonth;
        // Child mode starts the month adapter with "0"; stage mode passes the current stageId.
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            defaultMonth = "0";
        } else {
            defaultMonth = this.stageId;
        }
        this.monthAdapter = new DietStageAdapter(stageList, this, defaultMonth, this.formType, new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // A month tap scrolls the strip to the tapped item and then moves the article list
                // to the first matching article.
                int counterStage = position;
                DietPlanActivity.this.scrollMonthTo(counterStage);
                DietPlanActivity.this.stageSelectedByUser = true;
                int weekCounterMainNew;
                // Child mode picks the first week whose stage number equals the tapped month's,
                // selects it in the week strip, then searches articleList from that week index
                // onward for the first article in that week.
                if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                    int weekCounterMain;
                    for (weekCounterMain = 0; weekCounterMain < weekList.size(); weekCounterMain++) {
                        if (weekList.get(weekCounterMain).getStageNumber() == stageList.get(counterStage).getStageNumber()) {
                            DietPlanActivity.this.scrollWeekTo(weekCounterMain);
                            getWeekAdapter(DietPlanActivity.this).setSelectedPosition(weekCounterMain);
                            break;
                        }
                    }
                    for (int weekCounter = weekCounterMain; weekCounter < DietPlanActivity.this.articleList.size(); weekCounter++) {
                        if (weekList.get(weekCounterMain).getWeekNumber() == DietPlanActivity.this.articleList.get(weekCounter).getWeekNumber()) {
                            weekCounterMainNew = weekCounter;
                            // Poll rows carry no plan content, so the scroll target moves forward
                            // past them to the next article.
                            while (DietPlanActivity.this.articleList.get(weekCounterMainNew).isPolls()) {
                                weekCounterMainNew++;
                            }
                            DietPlanActivity.scrollToStageFor(DietPlanActivity.this, weekCounterMainNew);
                            break;
                        }
                    }
                    // Tracks the menu card as "stage name|week name".
                    EventTracker.trackDietMenuCard(stageList.get(counterStage).getName() + "|" + weekList.get(weekCounterMain).getWeekName(), getAnalyticsPageName(DietPlanActivity.this));
                } else {
                    // Stage mode scrolls to the first article whose stage number equals the tapped
                    // stage's, again stepping past poll rows.
                    int j = 0;
                    for (weekCounterMainNew = 0; weekCounterMainNew < DietPlanActivity.this.articleList.size(); weekCounterMainNew++) {
                        if (stageList.get(counterStage).getStageNumber() == DietPlanActivity.this.articleList.get(weekCounterMainNew).getStageNumber()) {
                            j = weekCounterMainNew;
                            while (DietPlanActivity.this.articleList.get(j).isPolls()) {
                                j++;
                            }
                            DietPlanActivity.scrollToStageFor(DietPlanActivity.this, j);
                            break;
                        }
                    }
                    EventTracker.trackDietPregnant("Menu Card", stageList.get(counterStage).getName(), getAnalyticsPageName(DietPlanActivity.this));
                }

                // Only the first space-separated word of the month name is sent as the tab label;
                // failures are caught so analytics cannot break the tap.
                try {
                    String[] monthAnalyticName = stageList.get(position).getName().split(" ");
                    AnalyticsEvents2.trackDietPlanMonthTab(mActivity, monthAnalyticName[0], isCommunityDietPlanFor(DietPlanActivity.this));
                    AnalyticsEvents2.trackDietPlanAction(mActivity, "month tab click", "", "", stageList.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Orientation 0 is horizontal, not reversed.
        this.monthLayoutManager = new MyCustomLayoutManagerHorizontal(this, 0, false);
        this.monthRecycler.setLayoutManager(this.monthLayoutManager);
        this.monthRecycler.setAdapter(this.monthAdapter);

        // The week strip exists only in child mode and starts with no selection (-1).
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            this.weekAdapter = new DietWeekAdapter(weekList, this, -1, new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // The month index is the tapped week's stage number minus the first week's,
                    // e.g. first week in stage 3 and tapped week in stage 5 select month 2; this
                    // relies on the month list starting at the first week's stage.
                    DietPlanActivity.this.scrollMonthTo(weekList.get(position).getStageNumber() - weekList.get(0).getStageNumber());
                    getMonthAdapter(DietPlanActivity.this).setSelectedPosition(weekList.get(position).getStageNumber() - weekList.get(0).getStageNumber());
                    DietPlanActivity.this.scrollWeekTo(position);
                    DietPlanActivity.this.stageSelectedByUser = true;
                    // Moves the article list to the first article in the tapped week, stepping
                    // past poll rows.
                    for (int k = 0; k < DietPlanActivity.this.articleList.size(); k++) {
                        if (weekList.get(position).getWeekNumber() == DietPlanActivity.this.articleList.get(k).getWeekNumber()) {
                            int j = k;
                            while (DietPlanActivity.this.articleList.get(j).isPolls()) {
                                j++;
                            }
                            DietPlanActivity.scrollToStageFor(DietPlanActivity.this, j);
                            break;
                        }
                    }

                    if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                        EventTracker.trackDietMenuCard(weekList.get(position).getStageName() + "|" + weekList.get(position).getWeekName(), getAnalyticsPageName(DietPlanActivity.this));
                    } else {
                        EventTracker.trackDietPregnant("Menu Card", stageList.get(position).getName(), getAnalyticsPageName(DietPlanActivity.this));
                    }

                    try {
                        AnalyticsEvents2.trackDietPlanMonthTab(mActivity, "" + weekList.get(position).getStageNumber(), isCommunityDietPlanFor(DietPlanActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            this.weekLayoutManager = new MyCustomLayoutManagerHorizontal(this, 0, false);
            this.weekRecycler.setLayoutManager(this.weekLayoutManager);
            this.weekRecycler.setAdapter(this.weekAdapter);
        }
    }

    /**
     * Binds the three lists and hides the article and week lists until data arrives; the article
     * adapter starts on an empty list, and the closing refreshChildData call starts the first
     * load.
     */
    private void initVerticalRecycler() {
        this.verticalRecycler = (RecyclerView) findViewById(ViewIds.recyclerview_vertical);
        this.monthRecycler = (RecyclerView) findViewById(ViewIds.horizontal_recycle);
        this.weekRecycler = (RecyclerView) findViewById(ViewIds.horizontal_recycle_week);

        this.verticalRecycler.setVisibility(View.GONE);
        this.weekRecycler.setVisibility(View.GONE);

        // The scroll listener keeps the strips in step with the article list.
        this.verticalRecycler.addOnScrollListener(new DietPlanScrollListener());

        // Orientation 1 is vertical.
        this.verticalLayoutManager = new LinearLayoutManager(this, 1, false);
        this.verticalRecycler.setLayoutManager(this.verticalLayoutManager);
        this.articleList = new ArrayList();
        this.articleAdapter = new DietPlanRecyclerAdapter(this, this.articleList, this.childId, this.formType, this.analyticsPageName, this);
        this.verticalRecycler.setAdapter(this.articleAdapter);
        // The source string tells refreshChildData this is the first load, which lets it fill in a
        // default child only when no childId came with the intent.
        refreshChildData("initVerticalRecycleView");
    }

    /**
     * Runs on each successful load; it replaces stageModels, weekModels and articleList with the
     * loader's lists, chooses stageId, and either shows the no-result views or rebuilds the strips
     * and animates the month strip in.
     */
    private void onDietPlanLoaded(ArrayList articleModels, final ArrayList stages, final ArrayList weeks, final int backStageNumber) {
        dismissProgressIndicator();
        showTitleBottomShadow();

        this.stageModels = stages;
        this.weekModels = weeks;
        this.articleList = articleModels;

        // Tags the adapter with the current child in child mode before either branch.
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            articleAdapter.setSource(childId);
        }

        // Empty result: stageId is still chosen so the strip highlights the right stage even
        // though no articles show.
        if (articleModels == null || articleModels.size() == 0) {
            // After a notification the intent's stageId wins once; e.g. stageId "4" from the
            // intent and backStageNumber 2 keep "4", while a later load sets "2".
            if (notificationPending) {
                notificationPending = false;
                if (stageId.equalsIgnoreCase("")) {
                    stageId = "" + backStageNumber;
                }
            } else {
                stageId = "" + backStageNumber;
            }

            // Existing adapters are just scrolled and reselected at index stageId - 1; when none
            // exist yet they are created.
            if (formType.equalsIgnoreCase("communitydietplan")) {
                if (weekAdapter != null) {
                    scrollWeekTo(AppUtils.parseIntSafe(stageId) - 1);
                    weekAdapter.setSelectedPosition(AppUtils.parseIntSafe(stageId) - 1);
                } else {
                    setupMonthAndWeekAdapters(stages, weeks);
                }
            } else {
                if (monthAdapter != null) {
                    scrollMonthTo(AppUtils.parseIntSafe(stageId) - 1);
                    monthAdapter.setSelectedPosition(AppUtils.parseIntSafe(stageId) - 1);
                } else {
                    setupMonthAndWeekAdapters(stages, weeks);
                }
            }

            verticalRecycler.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.VISIBLE);

            // The first line of the no-article text becomes the title and the second, if any, the
            // description; any exception hides the whole no-result layout.
            try {
                String[] lines = getNoArticleText().trim().split("\\n");
                if (lines != null && lines.length > 0) {
                    noResultText.setText(lines[0]);
                    if (lines.length > 1) {
                        noResultDescription.setText(lines[1]);
                        noResultDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                noResultLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Same stageId rule as the empty branch.
        if (notificationPending) {
            notificationPending = false;
            if (stageId.equalsIgnoreCase("")) {
                stageId = "" + backStageNumber;
            }
        } else {
            stageId = "" + backStageNumber;
        }

        // Adapters are rebuilt on every non-empty load so their click handlers see the new lists.
        setupMonthAndWeekAdapters(stages, weeks);

        verticalRecycler.setVisibility(View.VISIBLE);
        noResultText.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        verticalRecycler.setVisibility(View.VISIBLE);
        // An empty or "0" stage becomes "1", which is strip index 0.
        if (stageId.equalsIgnoreCase("") || stageId.equalsIgnoreCase("0")) {
            stageId = "1";
        }
        // A marker row is put at index 0 before polls go in, so every article index shifts by one
        // and poll positions count this row.
        DietPlanArticleModel model = new DietPlanArticleModel();
        model.setActivityStrip(true);
        this.articleList.add(0, model);
        // The new articleList holds no polls yet, so insertion restarts from the first poll.
        pollsInserted = 0;
        insertPollsIntoArticles();
        // Hands the rebuilt list to the adapter, which until now held the previous list.
        articleAdapter.updateArticles(this.articleList, AppUtils.parseIntSafe(stageId));
        if (formType.equalsIgnoreCase("communitydietplan")) {
            articleAdapter.setSource(childId);
        }
        // The month strip is hidden, then after 100 ms it slides in from the right over 1000 ms
        // with a decelerate factor of 2.
        monthRecycler.setVisibility(View.INVISIBLE);
        /* At the top of the list current stage selected*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.slide_in_right);
                animation.setDuration(1000L);
                animation.setInterpolator(new DecelerateInterpolator(2.0f));
                getMonthRecycler(DietPlanActivity.this).startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // At the start of the slide the strip shows from its first item; logged-in
                        // users with children in child mode, or any logged-in user in stage mode,
                        // get no selection (-1), others get item 0.
                        getMonthRecycler(DietPlanActivity.this).setVisibility(View.VISIBLE);
                        getMonthRecycler(DietPlanActivity.this).getLayoutManager().scrollToPosition(0);

                        if (getMonthAdapter(DietPlanActivity.this) != null) {
                            if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                                if (UserProfileManager.getInstance(mActivity).isLoggedIn() && getChildList(DietPlanActivity.this) != null && getChildList(DietPlanActivity.this).size() > 0) {
                                    if (getWeekAdapter(DietPlanActivity.this) != null) {
                                        getWeekAdapter(DietPlanActivity.this).setSelectedPosition(-1);
                                    }
                                    getMonthAdapter(DietPlanActivity.this).setSelectedPosition(-1);
                                } else {
                                    getMonthAdapter(DietPlanActivity.this).setSelectedPosition(0);

                                    if (getWeekAdapter(DietPlanActivity.this) != null) {
                                        getWeekAdapter(DietPlanActivity.this).setSelectedPosition(0);
                                    }
                                }
                            } else {
                                if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                                    getMonthAdapter(DietPlanActivity.this).setSelectedPosition(-1);
                                } else {
                                    getMonthAdapter(DietPlanActivity.this).setSelectedPosition(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the slide the strips are moved to stageId; in child mode stageId
                        // indexes weeks, and the month index is that week's stage number minus the
                        // first week's, e.g. stageId "3" with weeks in stages 2, 2, 3 gives 3 - 2
                        // = 1.
                        if (getStageIdFor(DietPlanActivity.this) != null && getStageIdFor(DietPlanActivity.this).trim().length() > 0) {
                            if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                                if (getWeekRecycler(DietPlanActivity.this) != null && getWeekRecycler(DietPlanActivity.this).getLayoutManager() != null) {
                                    // The month strip is set only when stageId lies between 1 and
                                    // the week count.
                                    if (getMonthRecycler(DietPlanActivity.this) != null && getMonthRecycler(DietPlanActivity.this).getLayoutManager() != null && AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) >= 1 && AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) <= weeks.size()) {
                                        getMonthRecycler(DietPlanActivity.this).getLayoutManager().scrollToPosition(((WeekModelHorizontalRecycle) weeks.get(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1)).getStageNumber() - ((WeekModelHorizontalRecycle) weeks.get(0)).getStageNumber());
                                        if (getMonthAdapter(DietPlanActivity.this) != null) {
                                            getMonthAdapter(DietPlanActivity.this).setSelectedPosition(((WeekModelHorizontalRecycle) weeks.get(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1)).getStageNumber() - ((WeekModelHorizontalRecycle) weeks.get(0)).getStageNumber());
                                        }
                                    }
                                    // The week strip scrolls to and selects index stageId - 1.
                                    getWeekRecycler(DietPlanActivity.this).getLayoutManager().scrollToPosition(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1);
                                    if (getWeekAdapter(DietPlanActivity.this) != null) {
                                        getWeekAdapter(DietPlanActivity.this).setSelectedPosition(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1);
                                    }
                                    // The impression event is sent only when stageId - 1 is inside
                                    // the list.
                                    if (weeks.size() > AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1) {
                                        EventTracker.trackDietImpression(((WeekModelHorizontalRecycle) weeks.get(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1)).getStageName(), getAnalyticsPageName(DietPlanActivity.this));
                                    }
                                }
                            } else if (getMonthRecycler(DietPlanActivity.this) != null && getMonthRecycler(DietPlanActivity.this).getLayoutManager() != null) {
                                getMonthRecycler(DietPlanActivity.this).getLayoutManager().scrollToPosition(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1);
                                if (getMonthAdapter(DietPlanActivity.this) != null) {
                                    getMonthAdapter(DietPlanActivity.this).setSelectedPosition(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1);
                                }
                                if (stages.size() > AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1) {
                                    EventTracker.trackDietPregnant("Impression", ((ModelHorizontalRecycle) stages.get(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1)).getName(), getAnalyticsPageName(DietPlanActivity.this));
                                }
                            }
                        }
                        // Redraws both strips so the new selections show.
                        if (getMonthAdapter(DietPlanActivity.this) != null) {
                            getMonthAdapter(DietPlanActivity.this).notifyDataSetChanged();
                        }
                        if (getWeekAdapter(DietPlanActivity.this) != null) {
                            getWeekAdapter(DietPlanActivity.this).notifyDataSetChanged();
                        }
                        int i;
                        try {
                            // The article list is moved only when the load did not start at stage
                            // 1 and stageId is no larger than articleList; it goes to the first
                            // article in the chosen week or stage, past poll rows, and any
                            // exception such as an out-of-range index is caught.
                            if (backStageNumber != 1 && verticalRecycler.getLayoutManager() != null && AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) <= articleList.size()) {
                                if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                                    int i2 = 0;
                                    for (i = 0; i < articleList.size(); i++) {
                                        if (((WeekModelHorizontalRecycle) weeks.get(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1)).getWeekNumber() == articleList.get(i).getWeekNumber()) {
                                            i2 = i;
                                            while (articleList.get(i2).isPolls()) {
                                                i2++;
                                            }
                                            scrollToStageFor(DietPlanActivity.this, i2);
                                            break;
                                        }
                                    }
                                } else {
                                    i = 0;
                                    for (int stageCounter = 0; stageCounter < articleList.size(); stageCounter++) {
                                        if (((ModelHorizontalRecycle) stages.get(AppUtils.parseIntSafe(getStageIdFor(DietPlanActivity.this)) - 1)).getStageNumber() == articleList.get(stageCounter).getStageNumber()) {
                                            i = stageCounter;
                                            while (articleList.get(i).isPolls()) {
                                                i++;
                                            }
                                            scrollToStageFor(DietPlanActivity.this, i);
                                            break;
                                        }
                                    }
                                }
                                getMonthAdapter(DietPlanActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 100L);
    }

    /**
     * Takes an articleList index, converts it with the adapter's getMappedPosition and pins that
     * item to the top with offset 0; it does nothing while the adapter is null.
     */
    private void scrollToStage(int position) {
        DietPlanRecyclerAdapter adapter = this.articleAdapter;
        if (adapter != null) {
            position = adapter.getMappedPosition(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.verticalRecycler.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Synchronized because it both reads and grows articleList and pollsInserted; it runs only
     * when the adapter exists and both lists are non-empty, so whichever of the article load and
     * the poll load finishes second does the insertion.
     */
    private synchronized void insertPollsIntoArticles() {
        if (articleAdapter != null && articleList != null && articleList.size() != 0 && pollList != null && pollList.size() != 0) {
            // Starts from the first poll not yet placed, so repeated calls do not add the same
            // poll twice.
            int i = 0 + this.pollsInserted;
            // Both bounds are checked on each pass; articleList grows by one with every insertion.
            while (i < pollList.size() && i < articleList.size()) {
                if (((PollData) pollList.get(i)).getPosition().intValue() < articleList.size()) {
                    // A poll is placed at its own position only when that position is inside
                    // articleList; if that row is already a poll, the target moves forward to the
                    // next non-poll row, e.g. a poll at 3 with row 3 a poll and row 4 an article
                    // goes in at 4.
                    int pos;
                    int nextPos;
                    // skip positions already taken by other polls
                    for (pos = ((PollData) pollList.get(i)).getPosition(); articleList.get(pos).isPolls(); pos = nextPos) {
                        nextPos = pos + 1;
                        if (nextPos >= articleList.size()) {
                            break;
                        }
                        if (nextPos >= articleList.size()) {
                            return;
                        }
                    }
                    DietPlanArticleModel model = new DietPlanArticleModel();
                    model.setPolls(true);
                    model.setModelPolls((PollData) pollList.get(i));
                    articleList.add(pos, model);

                    // Grows only when a poll is actually placed.
                    this.pollsInserted++;
                }
                i++;
            }

            // One full redraw after all insertions.
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when online and the profile is complete; online with an incomplete profile
     * it starts the profile flow for a result with the given text and flow type, offline it shows
     * the no-connection dialog, and both of those return false.
     */
    public boolean requireLogin(String rligin_message, MyProfileActivity.ProfileFlowType message) {
        if (AppUtils.isNetworkConnected(this)) {
            if (UserProfileManager.getInstance(this).isProfileComplete()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(this.mActivity, message, rligin_message, "", false, "s");
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
        return false;
    }

    /**
     * Does nothing offline; online it drops all poll rows and resets the poll count, then requests
     * polls again with the key for the current mode, whose results come back through
     * showTemplates.
     */
    public synchronized void clearPolls() {
        if (AppUtils.isNetworkConnected(this.mActivity)) {
            if (pollList != null && pollList.size() > 0) {
                this.pollsInserted = 0;
                pollList.clear();
                if (articleList != null && articleList.size() > 0) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // scanning.
                    Iterator<DietPlanArticleModel> iterator = articleList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isPolls()) {
                            iterator.remove();
                        }
                    }
                }
            }

            if (this.pollsHelper != null) {
                if (formType.equalsIgnoreCase("communitydietplan")) {
                    this.pollsHelper.loadPolls("babydietPlan6+", false);
                } else {
                    this.pollsHelper.loadPolls("dietplanexm", false);
                }
            }
        }
    }

    /**
     * Starts a load for the current mode or, offline, shows the refresh screen; results arrive
     * through the loader listeners built in onCreate.
     */
    public void loadDietPlanData() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (formType.equalsIgnoreCase("communitydietplan")) {
                hideTitleBottomShadow();
                showProgressIndicator();
                // Logged-out users send gender code "2" and an empty name; logged-in users send
                // "1" for "girl", "0" for "boy" (case-insensitive) and "2" otherwise.
                String childGenderValue = "2";
                String childNameValue = "";

                if (UserProfileManager.getInstance(this).isLoggedIn()) {
                    ChildDetailsModel2 selectedChild = CommonUtils.findChildById(childId, childList);
                    childGender = getChildGender(AppUtils.parseIntSafe(childId));
                    if (childGender.equalsIgnoreCase("girl")) {
                        childGenderValue = "1";
                    } else if (childGender.equalsIgnoreCase("boy")) {
                        childGenderValue = "0";
                    }
                    if (selectedChild != null) {
                        childNameValue = selectedChild.getChildName();
                    }
                }

                // stageId is sent with the request, so an empty value leaves the start stage to
                // the loader.
                childDietPlanLoader.load(childId, childDob, childGenderValue, childNameValue, stageId);
            } else {
                hideTitleBottomShadow();
                showProgressIndicator();
                stageDietPlanLoader.load();
            }
        } else {
            showRefreshScreen();
        }
    }

    /**
     * The static accessors below take the instance explicitly; the anonymous listeners in this
     * class reach private state through them.
     */
    static boolean isChildListVisibleFor(DietPlanActivity instance) {
        return instance.isChildListVisible;
    }

    static boolean isListEmptyFor(DietPlanActivity instance) {
        return instance.isListEmpty;
    }

    static boolean isCommunityDietPlanFor(DietPlanActivity instance) {
        return instance.isCommunityDietPlan;
    }

    @Override
    public void onDataLoaded() {
    }

    static ArrayList getChildList(DietPlanActivity instance) {
        return instance.childList;
    }

    static DietStageAdapter getMonthAdapter(DietPlanActivity instance) {
        return instance.monthAdapter;
    }

    static DietWeekAdapter getWeekAdapter(DietPlanActivity instance) {
        return instance.weekAdapter;
    }

    static LinearLayout getBackTransparentLayout(DietPlanActivity instance) {
        return instance.backTransparentLayout;
    }

    static RecyclerView getMonthRecycler(DietPlanActivity instance) {
        return instance.monthRecycler;
    }

    static RecyclerView getWeekRecycler(DietPlanActivity instance) {
        return instance.weekRecycler;
    }

    @Override
    public void setLoadingVisible(boolean showProgress) {
    }

    /**
     * Moves the strip without changing its selection; callers pair it with setSelectedPosition.
     */
    void scrollMonthTo(int position) {
        this.monthRecycler.scrollToPosition(position);
    }

    public void scrollVerticalToTop() {
        this.verticalRecycler.scrollToPosition(0);
    }

    void scrollWeekTo(int position) {
        this.weekRecycler.scrollToPosition(position);
    }

    /**
     * Logged-in users get a down arrow, and the arrow, the title and the photo all toggle the
     * child list; logged-out users get none of these views and no listeners. refreshChildData may
     * change the arrow again once the children are known.
     */
    public void updateChildDetailVisibility() {
        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            ivChildProfileImage.setVisibility(View.GONE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
            llDownArrowChildDetail.setOnClickListener(childDetailClickListener);
            tvActivityTitle1.setOnClickListener(childDetailClickListener);
            ivChildProfileImage.setOnClickListener(childDetailClickListener);
        } else {
            ivChildProfileImage.setVisibility(View.GONE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setOnClickListener(null);
            tvActivityTitle1.setOnClickListener(null);
            ivChildProfileImage.setOnClickListener(null);
        }
    }

    static String getAnalyticsPageName(DietPlanActivity instance) {
        return instance.analyticsPageName;
    }

    static String getStageIdFor(DietPlanActivity instance) {
        return instance.stageId;
    }

    static String getFormTypeFor(DietPlanActivity instance) {
        return instance.formType;
    }

    static void setChildList(DietPlanActivity instance, ArrayList list) {
        instance.childList = list;
    }

    static void setArticleClickGuard(DietPlanActivity instance, boolean guard) {
        instance.articleClickGuard = guard;
    }

    static void setViewTrackingGuard(DietPlanActivity instance, boolean guard) {
        instance.viewTrackingGuard = guard;
    }

    static int getChildIndexFor(DietPlanActivity instance, int childId) {
        return instance.childIndexOf(childId);
    }

    static void hideChildListFor(DietPlanActivity instance) {
        instance.hideChildList();
    }

    static void loadChildPhotoFor(DietPlanActivity instance, int childId) {
        instance.loadChildPhoto(childId);
    }

    static void onDietPlanLoadedFor(DietPlanActivity instance, ArrayList articleModels, ArrayList stages, ArrayList weeks, int startStageNo) {
        instance.onDietPlanLoaded(articleModels, stages, weeks, startStageNo);
    }

    static void showChildListFor(DietPlanActivity instance) {
        instance.showChildList();
    }

    static void scrollToStageFor(DietPlanActivity instance, int position) {
        instance.scrollToStage(position);
    }

    RecyclerView verticalRecycler;
    LinearLayoutManager verticalLayoutManager;
    DietPlanRecyclerAdapter articleAdapter;
    DietPlanActionHelper likeHelper;
    ArrayList<DietPlanArticleModel> articleList;
    PollsPresenter pollsHelper;
    /**
     * Window in milliseconds during which articleClickGuard and viewTrackingGuard block repeats.
     */
    long clickDelayMillis = 2000L;
    /**
     * Opens the child list when it is closed and closes it otherwise; the child-open event is
     * tracked only when opening in child mode.
     */
    View.OnClickListener childDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isChildListVisibleFor(DietPlanActivity.this)) {
                showChildListFor(DietPlanActivity.this);
                if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                    EventTracker.trackDietChildOpen(getAnalyticsPageName(DietPlanActivity.this));
                    return;
                }
                return;
            }
            hideChildListFor(DietPlanActivity.this);
        }
    };
    /**
     * Number of polls already placed in articleList; insertPollsIntoArticles resumes from this
     * index, and it is reset whenever articleList is rebuilt or the polls are cleared.
     */
    private int pollsInserted = 0;
    private int lastScrolledIndex = 0;

    /**
     * Syncs the strips to the article list each time the scroll state changes, skipping smooth
     * scrolls.
     */
    private class DietPlanScrollListener extends RecyclerView.OnScrollListener {
        DietPlanScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int j;
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();
            layoutManager.findLastVisibleItemPosition();

            if (!layoutManager.isSmoothScrolling()) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                int i;
                // At the bottom of the list the last visible row decides the selection; elsewhere
                // the first visible row does.
                if (!recyclerView.canScrollVertically(1)) {
                    // Only a row position different from the last synced one triggers reselection.
                    if (lastVisiblePosition != lastVisibleItemPosition) {
                        lastVisiblePosition = lastVisibleItemPosition;

                        j = lastVisibleItemPosition;
                        if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                            // Steps back over poll rows to the nearest article, stopping at index
                            // 0.
                            while (articleList.get(j).isPolls() && j >= 1) {
                                j--;
                            }

                            // Finds the week holding that article, selects it, and selects the
                            // month at its stage number minus the first week's stage number.
                            for (i = 0; i < weekModels.size(); i++) {
                                if (articleList.get(j).getWeekNumber() == weekModels.get(i).getWeekNumber()) {
                                    scrollWeekTo(i);
                                    if (getWeekAdapter(DietPlanActivity.this) != null) {
                                        getWeekAdapter(DietPlanActivity.this).setSelectedPosition(i);
                                        if (getMonthAdapter(DietPlanActivity.this) != null) {
                                            scrollMonthTo(DietPlanActivity.this.weekModels.get(i).getStageNumber() - DietPlanActivity.this.weekModels.get(0).getStageNumber());
                                            getMonthAdapter(DietPlanActivity.this).setSelectedPosition(DietPlanActivity.this.weekModels.get(i).getStageNumber() - DietPlanActivity.this.weekModels.get(0).getStageNumber());
                                        }
                                    }
                                    EventTracker.trackDietImpression(weekModels.get(i).getStageName(), getAnalyticsPageName(DietPlanActivity.this));
                                    break;
                                }
                            }
                        } else {
                            while (articleList.get(j).isPolls() && j >= 1) {
                                j--;
                            }

                            // Stage mode selects the month whose stage number matches the
                            // article's.
                            for (i = 0; i < stageModels.size(); i++) {
                                if (articleList.get(j).getStageNumber() == stageModels.get(i).getStageNumber()) {
                                    scrollMonthTo(i);
                                    if (getMonthAdapter(DietPlanActivity.this) != null) {
                                        getMonthAdapter(DietPlanActivity.this).setSelectedPosition(i);
                                    }
                                    EventTracker.trackDietPregnant("Impression", stageModels.get(i).getName(), getAnalyticsPageName(DietPlanActivity.this));
                                    break;
                                }
                            }
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("onScrollStateChanged: ");
                        stringBuilder.append(j);
                    }
                } else if (firstVisibleItemPosition != -1) {
                    // Same sync as the bottom case, but driven by the first visible row and
                    // stepping forward over polls.
                    if (lastVisiblePosition != firstVisibleItemPosition) {
                        lastVisiblePosition = firstVisibleItemPosition;
                        try {
                            // Keeps the forward step within the last index of articleList.
                            int amIncrease = 1;

                            j = firstVisibleItemPosition;
                            if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                                while (articleList.get(j).isPolls() && j < articleList.size() - amIncrease) {
                                    j++;
                                }

                                for (i = 0; i < weekModels.size(); i++) {
                                    if (articleList.get(j).getWeekNumber() == weekModels.get(i).getWeekNumber()) {
                                        scrollWeekTo(i);
                                        if (getWeekAdapter(DietPlanActivity.this) != null) {
                                            getWeekAdapter(DietPlanActivity.this).setSelectedPosition(i);
                                            if (getMonthAdapter(DietPlanActivity.this) != null) {
                                                scrollMonthTo(DietPlanActivity.this.weekModels.get(i).getStageNumber() - DietPlanActivity.this.weekModels.get(0).getStageNumber());
                                                getMonthAdapter(DietPlanActivity.this).setSelectedPosition(DietPlanActivity.this.weekModels.get(i).getStageNumber() - DietPlanActivity.this.weekModels.get(0).getStageNumber());
                                            }
                                        }
                                        EventTracker.trackDietImpression(DietPlanActivity.this.weekModels.get(i).getStageName(), getAnalyticsPageName(DietPlanActivity.this));
                                        // Returns after the first matching week; any exception
                                        // from the lookups is caught below.
                                        return;
                                    }
                                }

                            } else {
                                while (articleList.get(j).isPolls() && j < articleList.size() - amIncrease) {
                                    j++;
                                }

                                for (i = 0; i < stageModels.size(); i++) {
                                    if (articleList.get(j).getStageNumber() == stageModels.get(i).getStageNumber()) {
                                        scrollMonthTo(i);
                                        if (getMonthAdapter(DietPlanActivity.this) != null) {
                                            getMonthAdapter(DietPlanActivity.this).setSelectedPosition(i);
                                        }

                                        EventTracker.trackDietPregnant("Impression", stageModels.get(i).getName(), getAnalyticsPageName(DietPlanActivity.this));
                                        break;
                                    }
                                }
                            }

                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    // With no first visible row, the last visible position is used directly as the
                    // month index.
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition != lastItemPosition) {
                        lastVisiblePosition = lastItemPosition;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("onScrollStateChanged: ");
                        stringBuilder.append(lastItemPosition);
                        scrollMonthTo(lastItemPosition);
                        if (getMonthAdapter(DietPlanActivity.this) != null) {
                            getMonthAdapter(DietPlanActivity.this).setSelectedPosition(lastItemPosition);
                            if (getFormTypeFor(DietPlanActivity.this).equalsIgnoreCase("communitydietplan")) {
                                EventTracker.trackDietImpression(stageModels.get(lastItemPosition).getName(), getAnalyticsPageName(DietPlanActivity.this));
                            } else {
                                EventTracker.trackDietPregnant("Impression", stageModels.get(lastVisibleItemPosition).getName(), getAnalyticsPageName(DietPlanActivity.this));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress2() {

    }

    /**
     * Ignores a null or empty poll list; otherwise it gives the adapter this presenter, replaces
     * pollList and inserts the polls, which waits for articles if they have not loaded yet.
     */
    @Override
    public void showTemplates(PollsMainData data) {
        ArrayList pollDataNew = data.getPollsModelDataList();
        if (pollDataNew != null && pollDataNew.size() != 0) {
            this.articleAdapter.setPresenter(this);
            pollList = pollDataNew;
            insertPollsIntoArticles();
        }
    }

    /**
     * Shares the poll from the given row view only when online.
     */
    @Override
    public void showPollItem(int pos, PollData pollData, View view) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            PollShare.sharePoll(mActivity, pollData, view);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * In stage mode the month is tracked on every tap, before the guard; the rest runs at most
     * once per clickDelayMillis window.
     */
    @Override
    public void onArticleClicked(int position) {
        if (!this.formType.equalsIgnoreCase("communitydietplan")) {
            AnalyticsTracker.getInstance().trackDietPlanMonth(this.articleList.get(position).getStageName());
        }
        if (!this.articleClickGuard) {
            this.articleClickGuard = true;
            if (this.formType.equalsIgnoreCase("communitydietplan")) {
                EventTracker.trackDietArticle(this.stageId, this.articleList.get(position).getTitle(), this.analyticsPageName);
            } else {
                EventTracker.trackDietPregnant("Article Clicks", this.articleList.get(position).getTitle(), this.analyticsPageName);
            }

            try {
                // Without a child the article event carries empty child fields; otherwise childId
                // is parsed to look up the name, and a parse failure is caught.
                if (this.childId == null || this.childId.length() <= 0) {
                    AnalyticsEvents2.trackDietPlanArticle(this.mActivity, this.articleList.get(position).getId(), 0, "", "", 0, "", "", this.isCommunityDietPlan);
                } else {
                    Activity activity = this.mActivity;
                    String id = this.articleList.get(position).getId();
                    String str = this.childId;
                    AnalyticsEvents2.trackDietPlanArticle(activity, id, 0, "", "", 0, str, getChildNameById(Integer.parseInt(str)), this.isCommunityDietPlan);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AnalyticsEvents2.trackDietPlanAction(this.mActivity, "article click", this.articleList.get(position).getTitle(), "", this.articleList.get(position).getStageName());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Both modes open the article URL with the same query suffix; stage mode keeps only
            // the digits of the stage name, e.g. "Month 5" becomes "5".
            if (this.formType.equalsIgnoreCase("communitydietplan")) {
                RedirectionUtils.getInstanceWithParams(this, this.tag, null, "27", this.articleList.get(position).getStageName()).handleDeepLink(this.articleList.get(position).getDietPlanUrl() + "?amp&from=app&ref2=dietplan_community");
            } else {
                RedirectionUtils.getInstanceWithParams(this, this.tag, null, "12", this.articleList.get(position).getStageName().replaceAll("[^\\d]", "")).handleDeepLink(this.articleList.get(position).getDietPlanUrl() + "?amp&from=app&ref2=dietplan_community");
            }
            // The guard is released on the main thread after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setArticleClickGuard(DietPlanActivity.this, false);
                }
            }, this.clickDelayMillis);
        }
    }

    /**
     * Needs a complete profile and a connection; it asks the helper for the poll's details and
     * redraws the row.
     */
    @Override
    public void showPollDialog(int position, String pollId, String questionString, String desc) {
        if (requireLogin(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                pollsHelper.loadPollDetails(pollId, questionString, desc, position);
                articleAdapter.notifyItemChanged(position);
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    /**
     * Needs a complete profile; offline it does nothing.
     */
    @Override
    public void showPollMessage(int position, String pollId) {
        if (requireLogin(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                pollsHelper.loadPollStatus(pollId, position);
            }
        }
    }

    /**
     * Opens the poll's redirection URL when it is non-empty; the row at position must be a poll
     * row because its poll model is read.
     */
    @Override
    public void showPollLoadError(int position) {
        PollData dataDemo = articleList.get(position).getModelPolls();
        RedirectionUtils utils = RedirectionUtils.getInstance(this, this.tag, new RedirectionUtils.RedirectionListener() {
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
        if (dataDemo.getRedirectionUrl() != null && !dataDemo.getRedirectionUrl().isEmpty() && dataDemo.getRedirectionUrl().length() > 0) {
            utils.handleDeepLink(dataDemo.getRedirectionUrl());
        }
    }

    /**
     * Only "success", compared case-insensitively, redraws the row.
     */
    @Override
    public void showErrorWithCode(String errorCode, int position) {
        if (errorCode.equalsIgnoreCase("success")) {
            articleAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (msg != null && msg.length() > 0) {
            DialogUtils.showMessageDialog(this, msg);
        }
    }

    /**
     * Swaps new poll data into the row and marks it as a poll; null data changes nothing.
     */
    @Override
    public void showPoll(PollData data, int selectedPosition) {
        if (data != null) {
            articleList.get(selectedPosition).setPolls(true);
            articleList.get(selectedPosition).setModelPolls(data);
            articleAdapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Set while an article click is being handled; reset by a delayed task after clickDelayMillis.
     */
    private boolean articleClickGuard = false;
    private boolean viewTrackingGuard = false;

    /**
     * Reports at most one view per clickDelayMillis window; the view count is raised in the
     * likeHelper callback, not here.
     */
    @Override
    public void onArticleChanged(int position) {
        if (!viewTrackingGuard) {
            viewTrackingGuard = true;

            if (this.formType.equalsIgnoreCase("communitydietplan")) {
                likeHelper.requestAction(DietPlanAction.DIET_PLAN_VIEW, articleList.get(position).getId(), stageId, position, "");
            } else {
                likeHelper.requestAction(DietPlanAction.DIET_PLAN_FOR_PREGNANT_VIEW, articleList.get(position).getId(), stageId, position, "");
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setViewTrackingGuard(DietPlanActivity.this, false);
                }
            }, this.clickDelayMillis);
        }
    }

    /**
     * Needs a complete profile; the login message differs by mode.
     */
    @Override
    public void onLikeToggled(final int position) {
        String loginMsg;

        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            loginMsg = getResources().getString(StringIds.comm_diet_plan_login_msg);
        } else {
            loginMsg = getResources().getString(StringIds.comm_diet_plan_login_msg_for_pgt);
        }

        if (requireLogin(loginMsg, MyProfileActivity.ProfileFlowType.DIET_PLAN_LIKE)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                // Child mode goes through likeHelper, whose callback updates the count; stage mode
                // sends the like through BlogLikeUnlikeRequestHelper and updates the model in its
                // own callback.
                if (formType.equalsIgnoreCase("communitydietplan")) {
                    likeHelper.requestAction(DietPlanAction.DIET_PLAN_LIKE, articleList.get(position).getId(), stageId, position, articleList.get(position).getStageName());
                    EventTracker.trackDietLike(analyticsPageName);
                } else {
                    new BlogLikeUnlikeRequestHelper(new BlogLikeUnlikeRequestHelper.BlogLikeUnlikeListener() {
                        @Override
                        public void onError(int errorCode, String msg) {
                        }

                        @Override
                        public void onSuccess(int likeStatus) {
                            EventTracker.trackDietPregnant("Like", "", getAnalyticsPageName(DietPlanActivity.this));
                            // An article not yet liked gets one more like and is marked liked; an
                            // article already liked gets one more view instead.
                            if (!articleList.get(position).isLiked()) {
                                articleList.get(position).setLikeCount(articleList.get(position).getLikeCount() + 1);
                                articleList.get(position).setLiked(true);
                            } else if (articleList.get(position).isLiked()) {
                                articleList.get(position).setViewCount(articleList.get(position).getViewCount() + 1);
                            }

                            try {
                                AnalyticsEvents2.trackDietPlanAction(DietPlanActivity.this.mActivity, "like", articleList.get(position).getTitle(), "", articleList.get(position).getStageName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            articleAdapter.notifyItemChanged(position);
                        }

                    }, "12", articleList.get(position).getStageName().replaceAll("[^\\d]", "")).sendLikeAction(articleList.get(position).getId(), 1, "momdietplan");
                }
            } else {
                // Offline like attempts show a toast instead of a dialog.
                Toast.makeText(mActivity, getString(StringIds.please_check_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Clearing stageId lets the next load use the loader's start stage.
     */
    @Override
    public void onDataCleared() {
        this.stageId = "";
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            updateChildDetailVisibility();
        }
        refreshChildData("onChildDataUpdated");
    }

    /**
     * Catches Error, not Exception, so an Error thrown while building the banner is swallowed.
     */
    private void loadAd(ViewGroup mContainerView) {
        try {
            new DfpBannerView(mContainerView, getResources().getString(StringIds.native_rotating_id), "communitydietplan", this, this.adUnitPath).loadAds();
        } catch (Error e) {
        }
    }

    /**
     * Ad unit path given to DfpBannerView by loadAd.
     */
    public String adUnitPath = "/YOUR_NETWORK_CODE/App_Baby_Diet_Plan";

    /**
     * Resets stageId, recomputes the page name from mode and login state, reloads polls after a
     * login, and refreshes the children, which resets childId to the default child.
     */
    @Override
    public void onUserLoginStatusChange(boolean status, boolean needsToRefresh, int failureCode) {
        this.stageId = "";
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            updateChildDetailVisibility();
            if (status) {
                this.analyticsPageName = "Diet Plan|Logged In|community";
            } else {
                this.analyticsPageName = "Diet Plan|Logged Out|community";
            }
        } else {
            if (status) {
                this.analyticsPageName = "Diet Plan For Pregnant|Logged In|Community";
            } else {
                this.analyticsPageName = "Diet Plan For Pregnant|Logged Out|Community";
            }
        }
        if (status) {
            clearPolls();
        }
        refreshChildData("onUserLoginStatusChange");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_diet_plan);
        // API 26 leaves the orientation unspecified (-1); all others are locked to portrait (1).
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }

        ActivityComponentImpl.builder().dependencyModule(new DependencyModule(this)).build().injectDietPlan(this);

        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);

        hideNestedScroll();
        this.adContainer = (ViewGroup) findViewById(ViewIds.adView);
        this.rvVaccinationDetailChildList = (RecyclerView) findViewById(ViewIds.rvVaccinationChildList);
        this.backTransparentLayout = (LinearLayout) findViewById(ViewIds.llBackTransparent);
        this.noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        this.noResultText = (TextView) findViewById(ViewIds.tvNoResults);
        this.noResultIcon = (TextView) findViewById(ViewIds.tvIconNoResultFound);
        this.noResultDescription = (TextView) findViewById(ViewIds.tvNoResultsDescription);
        final Intent i = getIntent();


        // getExtras() is used without a null check, so the activity must be started with extras.
        this.childId = i.getExtras().getString("childid", "");
        this.stageId = i.getExtras().getString("stageId", "");
        this.formType = i.getExtras().getString("formtype", "");
        this.topMenuName = i.getExtras().getString("key_personalization_top_menu_name", "");
        this.fromNotification = i.getExtras().getBoolean("from_notification", false);
        // Copies the notification flag so onDietPlanLoaded can consume it without losing
        // fromNotification for onBackPressed.
        this.notificationPending = this.fromNotification;
        // Width 0, WRAP_CONTENT height and weight 0.3, with a 15 dp right margin; gravity 5 is
        // Gravity.RIGHT.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 0.3f);
        int margin = Math.round(AppUtils.dpToPxByDensity(this, 15.0f));

        layoutParams.setMargins(0, 0, margin, 0);

        this.llDownArrowChildDetail.setLayoutParams(layoutParams);
        this.llDownArrowChildDetail.setGravity(5);
        if (this.stageId == null) {
            this.stageId = "";
        }

        initLikeHelper();
        hideBottomButton();
        loadAd(this.adContainer);
        // The loader must be built before initVerticalRecycler, because its refreshChildData call
        // ends in loadDietPlanData, which uses the loader.
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_title), null);
            try {
                if (UserProfileManager.getInstance(this).isLoggedIn()) {
                    this.analyticsPageName = "Diet Plan|Logged In|community";
                    AnalyticsUtils.trackScreenName("Diet Plan|Logged In|community");
                } else {
                    this.analyticsPageName = "Diet Plan|Logged Out|community";
                    AnalyticsUtils.trackScreenName("Diet Plan|Logged Out|community");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initChildDietPlanLoader();
            updateChildDetailVisibility();
        } else {
            try {
                if (UserProfileManager.getInstance(this).isLoggedIn()) {
                    this.analyticsPageName = "Diet Plan For Pregnant|Logged In|Community";
                    AnalyticsUtils.trackScreenName("Diet Plan For Pregnant|Logged In|Community");
                } else {
                    this.analyticsPageName = "Diet Plan For Pregnant|Logged Out|Community";
                    AnalyticsUtils.trackScreenName("Diet Plan For Pregnant|Logged Out|Community");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (UserProfileManager.getInstance(this.mActivity).isLoggedIn() && UserProfileManager.getInstance().isProfileComplete()) {
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_for_title) + " " + UserProfileManager.getInstance().getFullName(), null);
            } else {
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_for_pregnant_title), null);
            }
            initStageDietPlanLoader();
        }
        initVerticalRecycler();
        this.backTransparentLayout.setOnTouchListener(this);
        this.isCommunityDietPlan = this.formType.equalsIgnoreCase("communitydietplan");

        // Polls load alongside the plan; insertPollsIntoArticles places them whenever both have
        // arrived.
        if (AppUtils.isNetworkConnected(this.mActivity) && this.pollsHelper != null) {
            if (this.formType.equalsIgnoreCase("communitydietplan")) {
                this.pollsHelper.loadPolls("babydietPlan6+", false);
            } else {
                this.pollsHelper.loadPolls("dietplanexm", false);
            }
        }
        onHideCleanView();
        try {
            // Any exception from the in-app notification check is swallowed.
            if (this.formType != null && !this.formType.isEmpty()) {
                checkInAppNotificationToShow.showSimple(this.formType);
            }
        } catch (Exception e3) {
        }
    }

    @Override
    public void onRefreshClick() {
        loadDietPlanData();
    }

    /**
     * Only the "communitydietplanpregnants" form type refreshes its title here, so the user's full
     * name shows after a profile change.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (this.formType.equalsIgnoreCase("communitydietplanpregnants") && UserProfileManager.getInstance() != null) {
            if (UserProfileManager.getInstance(this.mActivity).isLoggedIn() && UserProfileManager.getInstance().isProfileComplete()) {
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_for_title) + " " + UserProfileManager.getInstance().getFullName(), null);
            } else {
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_for_pregnant_title), null);
            }
        }
    }

    /**
     * Returns false so the touch is not consumed after the list is hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideChildList();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without a redirection URL the screen closes itself, going to the landing screen if it was
     * opened from a notification; with one, default back handling runs.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(this.topMenuName);
        if (this.redirectionUrl == null || this.redirectionUrl.length() <= 0) {
            if (this.fromNotification) {
                finishActivityAndGoToLandingFetus();
            } else {
                finish();
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Places the list one height above its resting spot and slides it down over 500 ms after 200
     * ms, making it visible when the slide starts; a list not yet measured has height 0 and simply
     * appears.
     */
    private void showChildList() {
        this.isChildListVisible = true;
        this.rvVaccinationDetailChildList.setVisibility(View.INVISIBLE);
        int childListHeight = this.rvVaccinationDetailChildList.getHeight();
        this.rvVaccinationDetailChildList.setTranslationY((float) (-childListHeight));
        this.rvVaccinationDetailChildList.animate().translationYBy((float) childListHeight).setDuration((long) 500).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                DietPlanActivity.this.rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
            }
        }).start();

        // The backdrop shows at once so a touch outside the list closes it through onTouch.
        this.backTransparentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * In child mode for a logged-in user it fetches user details asynchronously, settles childId
     * and the child list, then loads the plan; logged-out child mode and stage mode set a title
     * and load at once. Every path, including a fetch failure, ends in loadDietPlanData.
     */
    public void refreshChildData(final String source) {
        if (this.formType.equalsIgnoreCase("communitydietplan")) {
            if (UserProfileManager.getInstance(this.mActivity).isLoggedIn()) {
                UserProfileManager.getInstance(this.mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 model) {
                        // Login changes and child data updates always switch to the default child;
                        // the first load does so only when no childId came with the intent; other
                        // sources keep the current child.
                        if (!source.equalsIgnoreCase("onUserLoginStatusChange") && !source.equalsIgnoreCase("onChildDataUpdated")) {
                            if (source.equalsIgnoreCase("initVerticalRecycleView") && DietPlanActivity.this.childId.equalsIgnoreCase("") && UserProfileManager.getInstance(DietPlanActivity.this).isLoggedIn() && UserProfileManager.getInstance(DietPlanActivity.this).getNonExpectedChildren() != null && UserProfileManager.getInstance(DietPlanActivity.this).getNonExpectedChildren().size() > 0) {
                                DietPlanActivity.this.childId = "" + UserProfileManager.getInstance(DietPlanActivity.this).getDefaultChild().getChildId();
                            }
                        } else if (UserProfileManager.getInstance(DietPlanActivity.this).isLoggedIn() && UserProfileManager.getInstance(DietPlanActivity.this).getNonExpectedChildren() != null && UserProfileManager.getInstance(DietPlanActivity.this).getNonExpectedChildren().size() > 0) {
                            DietPlanActivity.this.childId = "" + UserProfileManager.getInstance(DietPlanActivity.this).getDefaultChild().getChildId();
                        }

                        // A null model skips the child list and hides the arrow.
                        if (model != null) {
                            DietPlanActivity.setChildList(DietPlanActivity.this, UserProfileManager.getInstance(DietPlanActivity.this).getNonExpectedChildren());
                            DietPlanActivity.this.childDob = CommonUtils.getChildDob(DietPlanActivity.this.childId, DietPlanActivity.getChildList(DietPlanActivity.this));

                            if (DietPlanActivity.getChildList(DietPlanActivity.this) != null && DietPlanActivity.getChildList(DietPlanActivity.this).size() > 0) {
                                // When the current id is not among the children, the first child
                                // and its birth date are used instead.
                                if (!CommonUtils.hasChildWithId(DietPlanActivity.this.childId, DietPlanActivity.getChildList(DietPlanActivity.this))) {
                                    DietPlanActivity.this.childId = "" + ((ChildDetailsModel2) DietPlanActivity.getChildList(DietPlanActivity.this).get(0)).getChildId();
                                    DietPlanActivity.this.childDob = ((ChildDetailsModel2) DietPlanActivity.getChildList(DietPlanActivity.this).get(0)).getDateOfBirth();
                                }

                                DietPlanActivity.this.rvVaccinationDetailChildList.setLayoutManager(new LinearLayoutManager(DietPlanActivity.this, 1, false));

                                DietPlanChildListAdapter childListAdapter = new DietPlanChildListAdapter(DietPlanActivity.this, DietPlanActivity.this, DietPlanActivity.getChildList(DietPlanActivity.this));

                                // The selection index counts only non-expected children; see
                                // childIndexOf.
                                childListAdapter.updateSelection(DietPlanActivity.getChildIndexFor(DietPlanActivity.this, Integer.parseInt(DietPlanActivity.this.childId)));
                                DietPlanActivity.this.rvVaccinationDetailChildList.setAdapter(childListAdapter);

                                // More than five children resize the list by a 1.0 to 1.4 ratio.
                                if (DietPlanActivity.getChildList(DietPlanActivity.this).size() > 5) {
                                    LayoutUtils.setWidthAndHeightByRatio(DietPlanActivity.this, DietPlanActivity.this.rvVaccinationDetailChildList, 1.0f, 1.4f);
                                }

                                // A single child needs no picker, so the arrow and its listeners
                                // are removed.
                                if (childListAdapter.getItemCount() == 1) {
                                    DietPlanActivity.this.llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                    DietPlanActivity.this.llDownArrowChildDetail.setOnClickListener(null);
                                    DietPlanActivity.this.tvActivityTitle1.setOnClickListener(null);
                                    DietPlanActivity.this.ivChildProfileImage.setOnClickListener(null);
                                } else {
                                    DietPlanActivity.this.llDownArrowChildDetail.setVisibility(View.VISIBLE);
                                    DietPlanActivity.this.llDownArrowChildDetail.setOnClickListener(DietPlanActivity.this.childDetailClickListener);
                                    DietPlanActivity.this.tvActivityTitle1.setOnClickListener(DietPlanActivity.this.childDetailClickListener);
                                }

                                DietPlanActivity.this.ShowListingTitle(DietPlanActivity.this.getChildTitle(Integer.parseInt(DietPlanActivity.this.childId)), null);
                                DietPlanActivity.loadChildPhotoFor(DietPlanActivity.this, Integer.parseInt(DietPlanActivity.this.childId));
                                // Returns the article list to the top for the new child before the
                                // load.
                                DietPlanActivity.this.scrollVerticalToTop();
                            } else if (DietPlanActivity.getChildList(DietPlanActivity.this) == null || DietPlanActivity.getChildList(DietPlanActivity.this).size() == 0) {
                                DietPlanActivity.this.llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                DietPlanActivity.this.llDownArrowChildDetail.setOnClickListener(null);
                                DietPlanActivity.this.tvActivityTitle1.setOnClickListener(null);
                                DietPlanActivity.this.ivChildProfileImage.setOnClickListener(null);
                            } else {
                                DietPlanActivity.this.llDownArrowChildDetail.setVisibility(View.VISIBLE);
                                DietPlanActivity.this.llDownArrowChildDetail.setOnClickListener(DietPlanActivity.this.childDetailClickListener);
                                DietPlanActivity.this.tvActivityTitle1.setOnClickListener(DietPlanActivity.this.childDetailClickListener);
                            }
                        } else {
                            DietPlanActivity.this.llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                            DietPlanActivity.this.llDownArrowChildDetail.setOnClickListener(null);
                            DietPlanActivity.this.tvActivityTitle1.setOnClickListener(null);
                        }

                        DietPlanActivity.this.loadDietPlanData();
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String failureResponse) {
                        DietPlanActivity.this.loadDietPlanData();
                    }
                });
            } else {
                scrollVerticalToTop();
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_title), null);
                loadDietPlanData();
            }
        } else {
            if (UserProfileManager.getInstance(this.mActivity).isLoggedIn() && UserProfileManager.getInstance().isProfileComplete()) {
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_for_title) + " " + UserProfileManager.getInstance().getFullName(), null);
            } else {
                ShowListingTitle(getResources().getString(StringIds.comm_diet_plan_for_pregnant_title), null);
            }
            loadDietPlanData();
        }
    }

    /**
     * Closes the list, switches to the chosen child, clears stageId so the loader picks the start
     * stage, and reloads from the top of the list.
     */
    @Override
    public void onChildSelected(ChildDetailsModel2 selectedChild) {
        hideChildList();
        this.childId = "" + selectedChild.getChildId();
        this.childDob = "" + selectedChild.getDateOfBirth();

        ShowListingTitle(getChildTitle(Integer.parseInt(this.childId)), null);

        loadChildPhoto(Integer.parseInt(this.childId));
        this.stageId = "";

        scrollVerticalToTop();
        loadDietPlanData();

        EventTracker.trackDietSelectChild(this.analyticsPageName);
        AnalyticsEvents2.trackDietPlanChild(this, this.childId, selectedChild.getChildName(), this.isCommunityDietPlan);
    }
}
