/*
 * Shows one child's vaccination schedule as a vertical list of stages, paired with a horizontal
 * "train" strip of stage names, plus a dose-status filter and a child switcher that slide down
 * over a translucent overlay. onCreate reads the launch extras and builds the filter list. It also
 * creates the DetailsHelper presenter, whose success callback feeds onVaccinationListLoaded, and
 * then calls loadChildList. loadChildList fetches the user's children, settles on a child and
 * calls reloadVaccinations, which asks the presenter for that child's stages under the current
 * doseFilter. onVaccinationListLoaded decides which vaccine is expanded in each stage, fills both
 * lists and scrolls both to a target stage after a short delay. From then on a scroll listener
 * keeps the strip's selection on the stage at the top of the vertical list. In sample-UI mode a
 * placeholder child is shown, data comes from presenter.fetchDetails, and filter changes and the
 * post button only show a toast.
 */
package eltalia.parenting.app.vaccination;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.network.model.CommunityDoseFilterModel;
import eltalia.parenting.network.model.vaccination.ModelHorizontalRecycle;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsStagesModel;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsVaccineModel;
import eltalia.parenting.app.utils.IntentUtils;

import app.analytics2.EventTracker;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.ActivityType;
import app.config4.CommonUtils;
import app.config4.ContentCategory;
import app.config4.QueryScreen;
import app.config4.ReminderFilter;
import app.config4.UserProfileManager;
import app.growthchart.GrowthChartFragment;
import app.growthchart.HorizontalTrainAdapter;
import app.growthchart.OnItemClickListener;
import app.growthchart.VaccinationAdapter;
import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;
import app.resources2.AnimationIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.vaccination.DetailsHelper;
import listeners.DataListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the callback target for the dose-filter adapter (onStatusSelected), the child-list
 * adapter (onChildSelected), touches on the overlay and filter list (onTouch) and the child-data
 * broadcast (onDataCleared).
 */
public class ActivityVaccinationViewDeatail extends BaseCommunityActivity implements View.OnClickListener, VaccinationChildDoseFilterRecyclerAdapter.DoseFilterListener, VaccinationChildListRecyclerAdapter.ChildSelectListener, View.OnTouchListener, DataListener {
    MyCustomLayoutManager verticalLayoutManager;
    MyCustomLayoutManagerHorizontal horizontalLayoutManager;
    VaccinationAdapter verticalAdapter;
    static String[] ageLabels = {"15 Month", "16 to 18 Month", "18 MOnth", "02 Year", "03 Year"};
    View.OnClickListener filterClickListener;
    /**
     * Static, so the name last matched by getChildNameTitle can be read through the class by other
     * code; it is separate from the local childName built in reloadVaccinations.
     */
    public static String childName = "";
    /**
     * The three counts are static and come from the overdueCount, upcomingCount and doneCount
     * extras in onCreate, defaulting to 0 when an extra is absent.
     */
    public static int overdueCount;
    public static int upcomingCount;
    public static int doneCount;
    static Integer[] trainImages = {
            DrawableIds.img_train, DrawableIds.img_train,
            DrawableIds.img_train, DrawableIds.img_train,
            DrawableIds.img_train, DrawableIds.img_train
    };
    private View viewFilter;
    private RelativeLayout filterLayout;
    private RecyclerView verticalRecycler;
    private RecyclerView horizontalRecycler;
    private ArrayList horizontalItems;
    private HorizontalTrainAdapter horizontalAdapter;
    private LinearLayout filterContainer;
    /**
     * Measured once after the first layout pass in initViews and used as the slide distance in
     * toggleFilterVisibility; it stays 0 until that pass has run.
     */
    private int filterContainerHeight;
    private LinearLayout overlayLayout, emptyViewLayout;
    private RobotoTextView emptySubTitleView;
    private IconFontFace emptyViewIcon;
    /**
     * From the isSampleUi extra. When true, data is fetched without a real child, and choosing a
     * filter or pressing the bottom button only shows sampleToast.
     */
    private boolean isSampleUi;
    /**
     * Built once in onCreate and rebuilt in the catch blocks of onStatusSelected and the
     * bottom-button listener when checking its view throws.
     */
    Toast sampleToast;
    private ImageView bannerImage;
    /**
     * Parsed from the JSON string that comes with each load; the banner click handler redirects
     * only when this is non-null.
     */
    public PageTypeModel2 bannerDetail;
    /**
     * Current status filter. It picks the per-stage count shown on the strip, the analytics event,
     * the empty-view text and the request sent by reloadVaccinations. onChildSelected resets it to
     * SHOW_ALL.
     */
    public ReminderFilter doseFilter = ReminderFilter.SHOW_ALL;
    /**
     * Kept as a string. It is converted with AppUtils.parseIntSafe in most lookups and with
     * Integer.parseInt in onChildSelected and showEmptyView, so it should hold a numeric id before
     * those run.
     */
    public String childId = "";
    public String childDateOfBirth = "";
    public String childGender = "";
    public String sourceId = "";
    int pendingIndex = -1;
    boolean isProgrammaticScroll = false;
    /**
     * First visible position last reported by the vertical list; the strip is moved only when a
     * settled scroll reports a different position.
     */
    int scrollPosition = 0;
    private DetailsHelper presenter;
    private String selectedVaccineId = "-1";
    /**
     * From the stageId extra, with null turned into "". It is sent with each request and, together
     * with doseId, chooses which vaccine is expanded in the stage with this id. It is cleared when
     * another child is picked.
     */
    private String selectedStageId = "";
    /**
     * From the open_vaccine_id extra and may be null. It is used only on the first load that
     * reaches the target stage, then set to "" so later reloads fall back to doseId matching.
     */
    private String openVaccineId;
    /**
     * -1 means no override. When set, by onActivityResult or setStageIndex, it replaces the
     * server's stage index as both scroll target and expanded-vaccine stage. The delayed scroll in
     * onVaccinationListLoaded puts it back to -1.
     */
    private int selectedStageIndex = -1;
    private int stageIndex = 0;
    /**
     * Stage index both lists settle on after a load; the strip's slide-in animation reads it when
     * it ends.
     */
    private int scrollToStage = -1;
    private String doseId = "";
    /**
     * Position of the last vaccine in a stage whose dose id equals doseId; recomputed for each
     * stage and 0 when nothing matches.
     */
    private int doseIndex = 0;
    private VaccinationChildDoseFilterRecyclerAdapter doseFilterAdapter;
    private ArrayList childList;
    private float scaledDensity;
    /**
     * Set from outside through setVaccinePosition and setDosePosition. onActivityResult reads
     * dosePosition as a stage index and vaccinePosition as an index inside that stage.
     */
    private int vaccinePosition;
    private int dosePosition;
    /**
     * From the from_notification extra; when true, back goes to the vaccination landing page
     * instead of the previous screen.
     */
    private boolean fromNotification = false;
    /**
     * Set by result codes 5011 and 4001 or by setResultChanged. When true, back returns result
     * 5001 to the caller instead of the default back behaviour.
     */
    private boolean resultChanged = false;
    /**
     * Each dropdown has its own flag. The overlay is hidden only when the other dropdown is closed
     * too, so closing one never uncovers the other.
     */
    private boolean isDoseFilterVisible = false;
    private boolean isChildListVisible = false;
    /**
     * Holds four titles in the order overdue, upcoming, done, show all. showEmptyView reads them
     * by index 0 to 3, so setupDoseFilter must fill this list before any empty result can arrive.
     */
    private ArrayList filterTitles;

    /**
     * Keeps the horizontal strip's selection on the stage at the top of the vertical list. The
     * code treats a vertical list position and a strip position as the same stage index.
     */
    private class VaccinationScrollListener extends RecyclerView.OnScrollListener {
        VaccinationScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (!layoutManager.isSmoothScrolling()) {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != -1) {
                    // Skipping an unchanged position avoids re-scrolling and re-highlighting the
                    // strip on every state change of the same resting position.
                    if (scrollPosition != firstVisibleItemPosition) {
                        scrollPosition = firstVisibleItemPosition;
                        horizontalRecycler.scrollToPosition(scrollPosition);
                        new StringBuilder().append("onScrollStateChanged: ").append(scrollPosition);
                        if (horizontalAdapter != null) {
                            horizontalAdapter.updateSelection(scrollPosition);
                        }
                    }
                } else {
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    if (scrollPosition != lastItem) {
                        scrollPosition = lastItem;
                        new StringBuilder().append("onScrollStateChanged: ").append(scrollPosition);
                        horizontalRecycler.scrollToPosition(scrollPosition);
                        if (horizontalAdapter != null) {
                            horizontalAdapter.updateSelection(scrollPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * The getters and setters below carry the positions of the dose the user last opened, so that
     * onActivityResult can restore the same stage and vaccine after the returning screen closes.
     */
    public int getVaccinePosition() {
        return vaccinePosition;
    }

    public int getDosePosition() {
        return dosePosition;
    }

    /**
     * Only changes visibility; showEmptyView sets the message text.
     */
    public void hideEmptyView() {
        emptyViewLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDataLoaded() {
    }

    /**
     * Does nothing but show the refresh screen when offline; onRefreshClick then comes back here.
     * Gender is looked up in childList by childId and mapped to a code: "girl" to "1", "boy" to
     * "0", anything else to "2". A child missing from the list gives gender "", so it is sent as
     * "2" with an empty name.
     */
    public void reloadVaccinations() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            hideTitleBottomShadow();
            showProgressIndicator();

            ChildDetailsModel2 child = CommonUtils.findChildById(childId, childList);

            childGender = getChildGender(AppUtils.parseIntSafe(childId));
            String childGenderID;
            if (childGender.equalsIgnoreCase("girl")) {
                childGenderID = "1";
            } else if (childGender.equalsIgnoreCase("boy")) {
                childGenderID = "0";
            } else {
                childGenderID = "2";
            }
            String childName = (child != null) ? child.getChildName() : "";
            // presenter is created in onCreate before the first call can reach here; while it is
            // null the request is skipped and the progress indicator stays up.
            if (presenter != null) {
                presenter.requestDetails(childId, childDateOfBirth, doseFilter, UserProfileManager.getInstance(mActivity).getUserId(), childGenderID, childName, selectedStageId);
            }
        } else {
            showRefreshScreen();
        }
    }

    public void setResultChanged(boolean resultChanged) {
        this.resultChanged = resultChanged;
    }

    public void setVaccinePosition(int position) {
        vaccinePosition = position;
    }

    public void setDosePosition(int position) {
        dosePosition = position;
    }

    /**
     * Writes selectedStageIndex, the override read by onVaccinationListLoaded, not stageIndex,
     * which holds the server's value.
     */
    public void setStageIndex(int position) {
        selectedStageIndex = position;
    }

    /**
     * Wires the two dropdowns so that opening one closes the other first. The filter icon toggles
     * the dose filter, while the down arrow, the title and the profile image share one listener
     * that toggles the child list. loadChildList removes the child-list listeners again when there
     * is only one child.
     */
    public void setupChildDetailClicks() {
        ivChildProfileImage.setVisibility(View.VISIBLE);
        llFilterChildDetail.setVisibility(View.VISIBLE);
        llDownArrowChildDetail.setVisibility(View.VISIBLE);
        llFilterChildDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideChildList();
                if (!isDoseFilterVisible) {
                    openDoseFilter();
                } else {
                    hideDoseFilter();
                }
            }
        });
        // Kept in a field so the same instance serves three views and can be released in
        // onDestroy.
        filterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDoseFilter();
                if (!ActivityVaccinationViewDeatail.this.isChildListVisible) {
                    ActivityVaccinationViewDeatail.this.showChildList();
                } else {
                    hideChildList();
                }
            }
        };
        llDownArrowChildDetail.setOnClickListener(filterClickListener);
        this.tvActivityTitle1.setOnClickListener(filterClickListener);
        ivChildProfileImage.setOnClickListener(filterClickListener);
    }

    /**
     * Rebuilt on every load, with one strip item per stage. The badge count depends on the current
     * filter: OVERDUE, UPCOMING or GIVEN take that stage's matching count, while SHOW_ALL leaves
     * 0. Example: with filter OVERDUE, a stage with 2 overdue doses shows 2. Tapping an item moves
     * both lists to that position.
     */
    private void setupHorizontalRecycler(ArrayList dataList) {
        ReminderFilter reminderFilter;
        horizontalItems = new ArrayList();

        for (int i = 0; i < dataList.size(); i++) {
            VaccinationDetailsStagesModel obj = (VaccinationDetailsStagesModel) dataList.get(i);

            int doseCount = 0;

            reminderFilter = doseFilter;

            if (reminderFilter == ReminderFilter.OVERDUE) {
                doseCount = obj.getOverdueCount();
            } else if (reminderFilter == ReminderFilter.UPCOMING) {
                doseCount = obj.getUpcomungCount();
            } else if (reminderFilter == ReminderFilter.GIVEN) {
                doseCount = obj.getGivenCount();
            }
            ModelHorizontalRecycle item = new ModelHorizontalRecycle();
            item.setName(obj.getStageTitle());
            item.setDoseCount(doseCount);

            horizontalItems.add(item);
        }

        horizontalAdapter = new HorizontalTrainAdapter(horizontalItems, this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                horizontalRecycler.scrollToPosition(position);
                ActivityVaccinationViewDeatail.this.isProgrammaticScroll = true;
                ((LinearLayoutManager) verticalRecycler.getLayoutManager())
                        .scrollToPositionWithOffset(position, 0);
            }
        });
        horizontalLayoutManager = new MyCustomLayoutManagerHorizontal(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);
        horizontalRecycler.setAdapter(horizontalAdapter);

    }

    /**
     * The vertical list stays hidden until the first data arrives. Its adapter starts with an
     * empty list and the childId known at this point, and later loads replace both through
     * updateItems and setChildId.
     */
    private void initViews() {
        verticalRecycler = findViewById(ViewIds.recyclerview_vertical);
        horizontalRecycler = findViewById(ViewIds.horizontal_recycle);
        verticalRecycler.setVisibility(View.GONE);
        // The listener casts the layout manager to LinearLayoutManager, so whatever manager is set
        // on this list must be a LinearLayoutManager or a subclass.
        verticalRecycler.addOnScrollListener(new VaccinationScrollListener());

        verticalLayoutManager = new MyCustomLayoutManager(this);
        verticalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        verticalAdapter = new VaccinationAdapter(this, new ArrayList(), childId, sourceId, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        }, doseFilter, isSampleUi);
        verticalRecycler.setAdapter(verticalAdapter);

        filterLayout = findViewById(ViewIds.relayVaccinationFilter);
        filterLayout.setOnClickListener(this);

        viewFilter = findViewById(ViewIds.viewFilter);
        viewFilter.setOnClickListener(this);

        filterContainer = findViewById(ViewIds.linLayFilter);

        // getHeight() is 0 before layout, so the height is read in the first global layout
        // callback. The listener then removes itself so later layout passes, for example while the
        // container is animating, do not overwrite the value.
        filterContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // gets called after layout has been done but before display.
                        // We can get width and height at this stage
                        filterContainerHeight = filterContainer.getHeight();
                        filterContainer.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

    }

    /**
     * Runs on every successful load. Steps: hide progress, load the banner, parse the banner's
     * target, then decide which vaccine is expanded in each stage, fill both lists and scroll them
     * to the target stage. The strip is animated in separately.
     */
    private void onVaccinationListLoaded(ArrayList dataList, int stageIndex, int scrollIndex, String bannerUrl, String jsonString) {
        dismissProgressIndicator();
        showTitleBottomShadow();
        // Glide.with refuses an activity that is finishing or destroyed, so the banner is
        // requested only while this screen is alive. The banner becomes visible only in
        // onResourceReady, so a failed load leaves it hidden.
        if (!isFinishing()) {
            if (!isDestroyed()) {
                Glide.with(this)
                        .load(bannerUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                bannerImage.setVisibility(View.VISIBLE);
                                // Returning false lets Glide still put the drawable into
                                // bannerImage itself.
                                return false;
                            }
                        })
                        .into(bannerImage);
            }
        }
        // The parsed PageTypeModel2 becomes the banner's click target. A JSON string that cannot
        // be parsed throws a RuntimeException here, before the lists are filled.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
            new NotificationParser().parse(jsonObject, new NotificationParser.NotificationListener() {
                @Override
                public void onSuccess(PageTypeModel2 obj) {
                    bannerDetail = obj;
                }

                @Override
                public void onError(int error) {

                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Stored before the empty check, so the server's index is kept even when no stages come
        // back.
        this.stageIndex = stageIndex;

        // Nothing is handed to the adapters on an empty result; the empty view names the active
        // filter and the child instead.
        if (dataList == null || dataList.size() == 0) {
            showEmptyView();
            return;
        }
        hideEmptyView();

        // Override branch, used after returning from a dose screen. Every stage with vaccines gets
        // one expanded vaccine: in the selected stage the remembered vaccinePosition if it is in
        // range, otherwise the first. Example: selectedStageIndex 2 and vaccinePosition 3 expand
        // vaccine 3 of stage 2 when that stage has 5 vaccines, but vaccine 0 when it has only 3.
        if (selectedStageIndex != -1) {
            scrollToStage = selectedStageIndex;
            for (int i = 0; i < dataList.size(); i++) {
                if (((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().size() > 0) {
                    if (i == selectedStageIndex && getVaccinePosition() < ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().size()) {
                        ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(getVaccinePosition()).setSetShow(true);
                    } else {
                        ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(0).setSetShow(true);
                    }
                }
            }
        } else {
            // Default branch: scroll to the server's stage, and expand vaccines chosen by
            // openVaccineId in that stage, or by doseId and selectedStageId elsewhere.
            scrollToStage = stageIndex;

            for (int i = 0; i < dataList.size(); i++) {
                if (((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().size() > 0) {

                    // openVaccineId is compared with each vaccine's dose id, not its vaccine id,
                    // ignoring case. Every match is expanded, and the first vaccine is expanded
                    // when none matches.
                    if (stageIndex == i && (openVaccineId != null && openVaccineId.length() > 0)) {
                        boolean isVaccineFound = false;
                        for (int k = 0; k < ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().size(); k++) {
                            if (((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(k).getDoseId().equalsIgnoreCase(openVaccineId)) {
                                ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(k).setSetShow(true);
                                isVaccineFound = true;
                            }
                        }
                        if (!isVaccineFound) {
                            ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(0).setSetShow(true);
                        }
                        openVaccineId = "";
                    } else {
                        // doseIndex keeps the last matching position in this stage. It is reset
                        // for each stage, so when no dose here matches it points at the first
                        // vaccine.
                        doseIndex = 0;
                        for (int j = 0; j < ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().size(); j++) {
                            if (!doseId.equals("") && (((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(j).getDoseId()).equalsIgnoreCase(doseId)) {
                                doseIndex = j;
                            }
                        }
                        // Expands the first vaccine unless doseId and selectedStageId are both set
                        // and this stage's id equals selectedStageId. Example: if the third
                        // vaccine of that stage carries doseId, doseIndex is 2 and vaccine 2 is
                        // expanded, while every other stage expands vaccine 0.
                        if (doseId.equals("") || selectedStageId.equals("") || !(((VaccinationDetailsStagesModel) dataList.get(i)).getStageId()).equals(selectedStageId)) {
                            ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(0).setSetShow(true);
                        } else if (dataList.size() > i) {
                            // doseIndex is at most size minus 1 after the loop, so this bound
                            // holds; it keeps get() in range.
                            if (((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().size() > doseIndex) {
                                ((VaccinationDetailsStagesModel) dataList.get(i)).getVaccineModelArrayList().get(doseIndex).setSetShow(true);
                            }
                        }
                    }
                }
            }
        }
        try {
            if (verticalRecycler != null) {
                verticalRecycler.setVisibility(View.VISIBLE);
            }
            // scrollIndex is passed through to the adapter; scrolling the list to a stage is done
            // separately by the delayed runnable below.
            verticalAdapter.updateItems(dataList, doseFilter, scrollIndex);
            verticalAdapter.setChildId(childId);

            setupHorizontalRecycler(dataList);

            // Posted 50 ms later so the scroll is issued after the adapter update has reached the
            // RecyclerView. The bound check keeps a stage index beyond the list from being
            // scrolled to.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (verticalRecycler.getLayoutManager() != null && scrollToStage < dataList.size()) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) verticalRecycler.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(scrollToStage, 0);
                        }

                        // Cleared only after the scroll has used it, so the override also applies
                        // to this load's scroll; the next reload, such as a filter change, goes
                        // back to the server's stage index.
                        selectedStageIndex = -1;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 50);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The strip is kept invisible, then slides in from the right 100 ms later over one
            // second, slowing towards the end. It appears on stage 0 and jumps to scrollToStage
            // when the animation ends. Example: with scrollToStage 3, item 0 is highlighted during
            // the slide and item 3 afterwards.
            horizontalRecycler.setVisibility(View.INVISIBLE);

            new Handler().postDelayed(() -> {
                Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.slide_in_right);
                slideInRight.setDuration(1000);
                slideInRight.setInterpolator(new DecelerateInterpolator(2.0f));

                if (horizontalRecycler != null) {
                    horizontalRecycler.startAnimation(slideInRight);
                }

                slideInRight.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        horizontalRecycler.setVisibility(View.VISIBLE);
                        horizontalRecycler.getLayoutManager().scrollToPosition(0);
                        if (horizontalAdapter != null) {
                            horizontalAdapter.updateSelection(0);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        horizontalRecycler.getLayoutManager().scrollToPosition(scrollToStage);
                        if (horizontalAdapter != null) {
                            horizontalAdapter.updateSelection(scrollToStage);
                        }
                    }
                });
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds an analytics event from the current filter, adding the landing reference only for the
     * first view. Example: OVERDUE from landing gives
     * "vaccination_growth|filter=overdue|ref2=landing|community". The same string becomes the
     * vertical adapter's header title, so initViews must run before this method.
     */
    private void trackPageView(boolean isFromLanding) {
        String event = "";
        String refKey = "";
        if (isFromLanding) {
            refKey = "|ref2=landing";
        }
        if (doseFilter == ReminderFilter.OVERDUE) {
            event = "vaccination_growth|filter=overdue" + refKey + "|community";
        } else if (doseFilter == ReminderFilter.UPCOMING) {
            event = "vaccination_growth|filter=upcoming" + refKey + "|community";
        } else if (doseFilter == ReminderFilter.GIVEN) {
            event = "vaccination_growth|filter=done" + refKey + "|community";
        } else if (doseFilter == ReminderFilter.SHOW_ALL) {
            event = "vaccination_growth|filter=viewall" + refKey + "|community";
        }
        if (event.trim().length() > 0) {
            EventTracker.trackRawMessage(event);
            verticalAdapter.setHeaderTitle(event);
        }
    }

    /**
     * Uses the first child whose id matches. A child with no photo or a blank photo gets an icon
     * chosen by comparing its gender with the localized boy and girl strings, or the default user
     * image. Otherwise the photo is loaded with the default image as placeholder. When no child
     * matches, the image is left as it was.
     */
    private void loadChildImage(int expectedChildID) {
        if (this.childList != null && this.childList.size() > 0) {
            for (int i = 0; i < this.childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel = (ChildDetailsModel2) this.childList.get(i);
                if (childDetailsModel.getChildId() == expectedChildID) {
                    if (childDetailsModel.getChildPhoto() == null || childDetailsModel.getChildPhoto().trim().length() <= 0) {
                        if (childDetailsModel.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                            this.ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                            return;
                        } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                            this.ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                            return;
                        } else {
                            this.ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                            return;
                        }
                    }
                    ImageLoader.loadImage(this, childDetailsModel.getChildPhoto(), this.ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, "ActivityVaccinationViewDeatail");
                    return;
                }
            }
        }
    }


    /**
     * Builds four unchecked rows whose order matches filterTitles. setStatusFilter then marks the
     * current filter, so doseFilter must already be resolved from the extras before this runs. Row
     * taps come back through onStatusSelected.
     */
    private void setupDoseFilter() {
        rvDoseDetailFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ArrayList<CommunityDoseFilterModel> listStatuses = new ArrayList<>();

        filterTitles = new ArrayList<>();
        filterTitles.add(getString(StringIds.comm_vaccination_overdue_vaccines));
        filterTitles.add(getString(StringIds.comm_vaccination_upcoming_vaccines));
        filterTitles.add(getString(StringIds.comm_vaccination_done_vaccines));
        filterTitles.add(getString(StringIds.comm_vaccination_show_all_vaccines));

        // The bound 4 equals the number of titles added just above.
        for (int i = 0; i < 4; i++) {
            CommunityDoseFilterModel childDetailsModel = new CommunityDoseFilterModel();
            childDetailsModel.setFiltertitle((String) filterTitles.get(i));
            childDetailsModel.setChecked(false);

            listStatuses.add(childDetailsModel);
        }

        doseFilterAdapter = new VaccinationChildDoseFilterRecyclerAdapter(this, listStatuses, this);
        rvDoseDetailFilter.setAdapter(doseFilterAdapter);
        doseFilterAdapter.setStatusFilter(doseFilter);
    }

    /**
     * Slides the child list down from one full height above its place, starting 200 ms later and
     * taking 500 ms. It stays invisible until the animation starts, so its raised position is
     * never seen. If the list has not been measured yet its height is 0 and it simply appears. The
     * overlay is shown at once so touches outside close the list.
     */
    private void showChildList() {
        isChildListVisible = true;
        rvVaccinationDetailChildList.setVisibility(View.INVISIBLE);

        int translation = rvVaccinationDetailChildList.getHeight();
        rvVaccinationDetailChildList.setTranslationY(-translation);

        rvVaccinationDetailChildList.animate()
                .translationYBy(translation)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
                    }
                })
                .start();

        overlayLayout.setVisibility(View.VISIBLE);
    }

    private void openDoseFilter() {
        animateDoseFilterIn();

    }

    /**
     * Same slide-down as showChildList, applied to the dose filter list and its flag.
     */
    private void animateDoseFilterIn() {
        isDoseFilterVisible = true;
        rvDoseDetailFilter.setVisibility(View.INVISIBLE);

        int translation = rvDoseDetailFilter.getHeight();
        rvDoseDetailFilter.setTranslationY(-translation);

        rvDoseDetailFilter.animate()
                .translationYBy(translation)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        rvDoseDetailFilter.setVisibility(View.VISIBLE);
                    }
                })
                .start();

        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "" when the list is null or empty or the id is absent; reloadVaccinations turns that
     * into gender code "2".
     */
    private String getChildGender(int expectedChildID) {
        if (this.childList != null && this.childList.size() > 0) {
            for (int i = 0; i < this.childList.size(); i++) {
                if (((ChildDetailsModel2) this.childList.get(i)).getChildId() == expectedChildID) {
                    return ((ChildDetailsModel2) this.childList.get(i)).getGender();
                }
            }
        }
        return "";
    }

    /**
     * Besides returning the name followed by the localized tracker suffix, it stores the bare name
     * in the static childName; returns "" when no child matches.
     */
    private String getChildNameTitle(int expectedChildID) {
        if (this.childList != null && this.childList.size() > 0) {
            for (int i = 0; i < this.childList.size(); i++) {
                if (((ChildDetailsModel2) this.childList.get(i)).getChildId() == expectedChildID) {
                    childName = ((ChildDetailsModel2) this.childList.get(i)).getChildName();
                    return ((ChildDetailsModel2) this.childList.get(i)).getChildName() + getString(StringIds.comm_vaccination_poststring_vaccination_tracker);
                }
            }
        }
        return "";
    }

    private String getChildNameById(int expectedChildID) {
        if (this.childList != null && this.childList.size() > 0) {
            for (int i = 0; i < this.childList.size(); i++) {
                if (((ChildDetailsModel2) this.childList.get(i)).getChildId() == expectedChildID) {
                    return ((ChildDetailsModel2) this.childList.get(i)).getChildName();
                }
            }
        }
        return "";
    }

    /**
     * Counts only children that are not expected, in list order. Example: [expected, id 5, id 9]
     * gives rank 1 for id 9. An empty or null list gives -1, and an id that is not found gives the
     * rank of the last non-expected child, or -1 if there is none. The result is used as the child
     * adapter's selected position.
     */
    private int getChildRank(int expectedChildID) {
        if (this.childList == null || this.childList.size() <= 0) {
            return -1;
        }
        int j = -1;
        for (int i = 0; i < this.childList.size(); i++) {
            if (!((ChildDetailsModel2) this.childList.get(i)).isExpected()) {
                j++;
                if (((ChildDetailsModel2) this.childList.get(i)).getChildId() == expectedChildID) {

                    return j;
                }
            }
        }

        return j;
    }

    /**
     * Picks the title of the active filter, falling back to "show all" for any other value, and
     * shows a line of the form "<no> <filter title> <for> <child name>." built from localized
     * words.
     */
    public void showEmptyView() {
        String filterTitle;
        if (doseFilter == ReminderFilter.OVERDUE) {
            filterTitle = filterTitles.get(0).toString();
        } else if (doseFilter == ReminderFilter.UPCOMING) {
            filterTitle = filterTitles.get(1).toString();

        } else if (doseFilter == ReminderFilter.GIVEN) {
            filterTitle = filterTitles.get(2).toString();

        } else {
            filterTitle = filterTitles.get(3).toString();
        }

        emptyViewLayout.setVisibility(View.VISIBLE);
        emptySubTitleView.setText(getString(StringIds.no) + " " + filterTitle + " " + getString(StringIds.for_string) + " " + getChildNameById(Integer.parseInt(childId)) + ".");
    }

    /**
     * The parameter is the chosen filter, not a row index. In sample mode the toast is shown only
     * if it is not already showing; when getView() gives null, as for text toasts on newer
     * Android, the call throws and the catch builds and shows a fresh toast. Otherwise the filter
     * is applied, tracked and reloaded.
     */
    @Override
    public void onStatusSelected(ReminderFilter position) {
        ActivityVaccinationViewDeatail.this.hideDoseFilter();
        if (isSampleUi) {
            try {
                if (!sampleToast.getView().isShown()) {
                    sampleToast.show();
                }
            } catch (Exception ex) {
                sampleToast = Toast.makeText(mActivity, getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
                sampleToast.show();
            }
        } else {
            doseFilter = position;
            trackPageView(false);
            reloadVaccinations();
        }

    }

    /**
     * Decides by visibility. A GONE container slides down by filterContainerHeight while fading
     * from 0 to 1 and becomes visible when the animation starts. A visible one slides back, fades
     * to 0 and becomes GONE when it ends. animate() reuses one animator per view, so each
     * setListener call replaces the previous listener.
     */
    public void toggleFilterVisibility() {
        if (filterContainer.getVisibility() == View.GONE) {

            filterContainer.animate()
                    .setDuration(1000)
                    .translationY(filterContainerHeight)
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            filterContainer.setVisibility(View.VISIBLE);
                            filterContainer.setAlpha(0f);
                        }
                    });
        } else {
            filterContainer.animate()
                    .setDuration(1000)
                    .translationY(0f)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            filterContainer.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Called through the child-data broadcast registered in onCreate. The user details are fetched
     * again: a user with no children closes the screen with result 6137, otherwise a logged-in
     * user gets the child list rebuilt. A null result takes the second path.
     */
    @Override
    public void onDataCleared() {
        UserProfileManager.getInstance().fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                if (userDetails != null && userDetails.getChildDetailsList().size() == 0) {
                    setResult(6137);
                    finish();
                } else {
                    if (userProfile.isLoggedIn()) {
                        loadChildList();
                    }
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
            }
        });
    }


    /**
     * Handles results from screens started here. 23 clears the redirect and goes to the
     * vaccination landing page. 5011 marks the result changed and reloads with the stage of the
     * last opened dose. 4001 and 6001 do the same, with only 4001 marking a change. They also read
     * the vaccine id at the remembered positions, so those positions must index an existing stage
     * and vaccine in the adapter's current items.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 23) {
            redirectionUrl = "";
            finishActivityAndGoToLandingPageVaccination();
        } else if (resultCode == 5011) {
            this.resultChanged = true;
            selectedStageIndex = getDosePosition();
            reloadVaccinations();
        } else if (resultCode == 4001 || resultCode == 6001) {
            if (resultCode == 4001) {
                this.resultChanged = true;
            }
            selectedStageIndex = getDosePosition();
            selectedVaccineId = ((VaccinationDetailsStagesModel) verticalAdapter.getItems().get(selectedStageIndex)).getVaccineModelArrayList().get(getVaccinePosition()).getVaccineId();
            reloadVaccinations();
        }
    }

    /**
     * A pending redirection URL always takes the default back path. Otherwise the shared
     * notification model is pointed at the vaccination tracker page first. Then a notification
     * launch goes to the landing page, a changed result returns 5001, and anything else uses the
     * default back path.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (CommunityParentingTabMenusLandingActivity.communityNotificationModel != null) {
                CommunityParentingTabMenusLandingActivity.communityNotificationModel.setPageTypeValue("comunityvaccinationtracker");
            }
            if (fromNotification) {
                finishActivityAndGoToLandingPageVaccination();
            } else if (this.resultChanged) {
                setResult(5001, new Intent());
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base activity still handles its own views; both the
        // filter bar and the backdrop view toggle the same container.
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.relayVaccinationFilter) {
            toggleFilterVisibility();
        } else if (id == ViewIds.viewFilter) {
            toggleFilterVisibility();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_vaccination_list);
        // On API level 26 the orientation is left unspecified (-1); on every other level it is
        // locked to portrait (1).
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
        rvDoseDetailFilter = findViewById(ViewIds.rvVaccinationDoseFilterList);
        rvVaccinationDetailChildList = findViewById(ViewIds.rvVaccinationChildList);
        overlayLayout = findViewById(ViewIds.llBackTransparent);
        emptyViewLayout = findViewById(ViewIds.cvQuestionDetailAbuse);
        emptySubTitleView = findViewById(ViewIds.tvEmptyViewSubTitle);
        emptyViewIcon = findViewById(ViewIds.tvEmptyViewDoseIcon);
        bannerImage = findViewById(ViewIds.vaccineDetailBanner);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerDetail != null) {
                    ActivityRedirectionUtils.redirectToPage(ActivityVaccinationViewDeatail.this, bannerDetail, bannerDetail.getCategoryID(), "ActivityVaccinationViewDeatail");
                }
            }
        });
        // The title starts empty; loadChildList sets the real child title once the child list has
        // loaded.
        ShowListingTitle("", null);
        setupChildDetailClicks();
        registerChildDataUpdatedBroadCastListener(this);
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the launch intent must carry extras.
        isSampleUi = intent.getExtras().getBoolean("isSampleUi", false);
        childId = intent.getExtras().getString("childid", "");
        sourceId = intent.getExtras().getString(GrowthChartFragment.CHILD_SOURCE_ID, "");
        selectedStageId = intent.getExtras().getString("stageId", "");
        doseId = intent.getExtras().getString("dose_id", "");
        openVaccineId = intent.getStringExtra("open_vaccine_id");
        doseFilter = (ReminderFilter) intent.getSerializableExtra("dosefilterenum");
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        overdueCount = intent.getIntExtra("overdueCount", 0);
        upcomingCount = intent.getIntExtra("upcomingCount", 0);
        doneCount = intent.getIntExtra("doneCount", 0);
        sampleToast = Toast.makeText(mActivity, getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
        // Missing extras are normalised here so that later string comparisons and the filter
        // adapter never see null.
        if (this.selectedStageId == null) {
            this.selectedStageId = "";
        }
        if (this.doseFilter == null) {
            this.doseFilter = ReminderFilter.SHOW_ALL;
        }
        hideSwitchCommunity();
        setBottomToolBarBehavior();
        setupDoseFilter();

        // In sample mode the bottom button only shows the toast. Otherwise it opens the question
        // composer for the parenting category from the vaccination detail screen, tagged with the
        // current childId.
        setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSampleUi) {
                    try {
                        if (!sampleToast.getView().isShown()) {
                            sampleToast.show();
                        }
                    } catch (Exception ex) {
                        sampleToast = Toast.makeText(mActivity, getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
                        sampleToast.show();
                    }
                } else {
                    IntentUtils.startCommunityPostAnswer(ActivityVaccinationViewDeatail.this,
                            ActivityType.QUESTION_ACTIVITY, "", "", "",
                            ContentCategory.PARENTING, QueryScreen.VACCINATION_DETAIL,
                            0, childId, "", false);
                }
            }
        });

        RelativeLayout relayCommunityhorizotalTrain = findViewById(ViewIds.relayCommunityhorizotalTrain);

        // Must exist before loadChildList runs below, because loadChildList ends in
        // reloadVaccinations, which skips the request while presenter is null. On error the
        // progress indicator is dismissed and the refresh screen offers a retry through
        // onRefreshClick.
        presenter = new DetailsHelper(new DetailsHelper.DetailsCallback() {

            @Override
            public void onDetailsLoaded(ArrayList dataList, int stageIndex, int scrollIndex, String bannerImage, String jsonObject) {
                onVaccinationListLoaded(dataList, stageIndex, scrollIndex, bannerImage, jsonObject);
            }

            @Override
            public void onDetailsError(int errorCode, String errorMessage) {

                dismissProgressIndicator();
                showTitleBottomShadow();
                showRefreshScreen();
            }
        });
        // Runs after the presenter is created and before trackPageView, which writes to the
        // vertical adapter that initViews creates.
        initViews();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        scaledDensity = displayMetrics.scaledDensity;
        trackPageView(true);
        loadChildList();
        // onTouch returns false, so these listeners close the dropdowns without consuming the
        // touch, and a tap on a filter row still reaches that row.
        rvDoseDetailFilter.setOnTouchListener(this);
        overlayLayout.setOnTouchListener(this);
        checkInAppNotificationToShow.showSimple("comunityvaccinationdetails");
    }

    /**
     * Detaches adapters, scroll listeners and click listeners before super.onDestroy. Each block
     * checks for null, and the try makes sure super.onDestroy still runs if any step throws.
     */
    @Override
    protected void onDestroy() {
        try {
            // 1. Adapter cleanup
            if (verticalAdapter != null) {
                verticalAdapter.enableCleanupOnDetach();
                verticalAdapter = null;
            }

            // 2. RecyclerView cleanup
            if (verticalRecycler != null) {
                verticalRecycler.clearOnScrollListeners();
                verticalRecycler.setAdapter(null);
                verticalRecycler = null;
            }

            if (doseFilterAdapter != null) {
                doseFilterAdapter.enableClearOnDetach();
                doseFilterAdapter = null;
            }

            if (rvDoseDetailFilter != null) {
                rvDoseDetailFilter.clearOnScrollListeners();
                rvDoseDetailFilter.setAdapter(null);
                rvDoseDetailFilter = null;
            }

            // 3. Horizontal Adapter cleanup
            if (horizontalAdapter != null) {
                horizontalAdapter.enableClearOnDetach();
                horizontalAdapter = null;
            }

            // 4. Horizontal RecyclerView cleanup
            if (horizontalRecycler != null) {
                horizontalRecycler.clearOnScrollListeners();
                horizontalRecycler.setAdapter(null);
                horizontalRecycler = null;
            }

            // 5. Remove click listeners
            if (llFilterChildDetail != null)
                llFilterChildDetail.setOnClickListener(null);
            if (llDownArrowChildDetail != null)
                llDownArrowChildDetail.setOnClickListener(null);
            if (tvActivityTitle1 != null)
                tvActivityTitle1.setOnClickListener(null);
            if (ivChildProfileImage != null)
                ivChildProfileImage.setOnClickListener(null);
            if (filterClickListener != null)
                filterClickListener = null;
            if (filterLayout != null)
                filterLayout.setOnClickListener(null);
            if (viewFilter != null)
                viewFilter.setOnClickListener(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Retry from the refresh screen. Sample mode fetches the placeholder details directly after
     * its own network check; otherwise reloadVaccinations repeats the request for the current
     * child, filter and stage.
     */
    @Override
    public void onRefreshClick() {
        if (this.isSampleUi) {
            try {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    hideTitleBottomShadow();
                    showProgressIndicator();
                    if (presenter != null) {
                        presenter.fetchDetails();
                    }
                } else {
                    showRefreshScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            reloadVaccinations();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the overlay or the filter list closes both dropdowns; each hide method
        // returns at once if its list is already closed.
        hideChildList();
        hideDoseFilter();
        return false;
    }

    /**
     * Runs only when the list is flagged open. The translation is reset to 0 and the list slides
     * up by its own height, so it ends just above its place. The overlay is hidden when the slide
     * starts, unless the dose filter is still open.
     */
    private void hideChildList() {
        if (isChildListVisible) {
            isChildListVisible = false;
            int translation = rvVaccinationDetailChildList.getHeight();
            rvVaccinationDetailChildList.setTranslationY(0); // reset before animating
            rvVaccinationDetailChildList.setVisibility(View.VISIBLE);

            rvVaccinationDetailChildList.animate()
                    .translationYBy(-translation)
                    .setDuration(500)
                    .setStartDelay(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rvVaccinationDetailChildList.setVisibility(View.VISIBLE);
                            if (!isDoseFilterVisible) {
                                overlayLayout.setVisibility(View.GONE);
                            }
                        }
                    }).start();
        }
    }

    /**
     * Mirror of hideChildList for the dose filter; the overlay is kept while the child list is
     * still open.
     */
    private void hideDoseFilter() {
        if (isDoseFilterVisible) {
            isDoseFilterVisible = false;
            int translation = rvDoseDetailFilter.getHeight();
            rvDoseDetailFilter.setTranslationY(0); // reset before animating
            rvDoseDetailFilter.setVisibility(View.VISIBLE);

            rvDoseDetailFilter.animate()
                    .translationYBy(-translation)
                    .setDuration(500)
                    .setStartDelay(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            rvDoseDetailFilter.setVisibility(View.VISIBLE);
                            if (!isChildListVisible) {
                                overlayLayout.setVisibility(View.GONE);
                            }
                        }
                    }).start();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginStatusValid, boolean isLoggedIn, int source) {
        if (isLoginStatusValid) {
            loadChildList();
        }
    }

    public String getChildDateOfBirth() {
        return childDateOfBirth;
    }

    @Override
    public void onChildSelected(ChildDetailsModel2 childDetailsModel) {
        hideChildList();
        childId = "" + childDetailsModel.getChildId();
        childDateOfBirth = "" + childDetailsModel.getDateOfBirth();
        this.ShowListingTitle(getChildNameTitle(Integer.parseInt(this.childId)), null);
        loadChildImage(Integer.parseInt(this.childId));
        doseFilter = ReminderFilter.SHOW_ALL;
        doseFilterAdapter.setStatusFilter(doseFilter);
        selectedStageId = "";
        reloadVaccinations();
    }

    /**
     * Two paths. Sample mode builds one placeholder child, disables the switcher, shows a
     * placeholder title and fetches details. Otherwise a logged-in user's children are fetched, a
     * valid current child is chosen and the data reloaded, while a logged-out user is sent to the
     * profile login flow.
     */
    public void loadChildList() {
        if (this.isSampleUi) {
            childList = new ArrayList();
            ChildDetailsModel2 childData = new ChildDetailsModel2();
            childData.setChildName("Your Child Name");
            childList.add(childData);

            rvVaccinationDetailChildList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            VaccinationChildListRecyclerAdapter childListAdapter = new VaccinationChildListRecyclerAdapter(this, this, childList);
            childListAdapter.setSelectedPosition(0);

            rvVaccinationDetailChildList.setAdapter(childListAdapter);

            if (childList.size() > 5) {
                LayoutUtils.setWidthAndHeightByRatio(this, rvVaccinationDetailChildList, 1f, 1.4f);
            }

            // With only one child there is nothing to switch to, so the arrow is hidden and all
            // three openers lose their click listeners.
            if (childListAdapter.getItemCount() == 1) {
                llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                llDownArrowChildDetail.setOnClickListener(null);
                tvActivityTitle1.setOnClickListener(null);
                ivChildProfileImage.setOnClickListener(null);
            }

            this.ShowListingTitle("Your child name", null);
            this.ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);

            JSONObject jsonObject = new JSONObject();

            try {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    hideTitleBottomShadow();
                    showProgressIndicator();
                    if (presenter != null) {
                        presenter.fetchDetails();
                    }
                } else {
                    showRefreshScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetails) {

                        if (userDetails != null) {
                            childList = userDetails.getChildDetailsList();

                            // If the current childId is not in the list, the first child that is
                            // not expected replaces it. Example: extra childid "12" with children
                            // [expected, id 30] becomes "30" with child 30's birth date. If every
                            // child is expected, childId stays as it was.
                            childDateOfBirth = CommonUtils.getChildDob(childId, childList);

                            if (childList != null && childList.size() > 0 && !CommonUtils.hasChildWithId(childId, childList)) {

                                for (int i = 0; i < childList.size(); i++) {
                                    if (!((ChildDetailsModel2) childList.get(i)).isExpected()) {
                                        childId = "" + ((ChildDetailsModel2) childList.get(i)).getChildId();
                                        childDateOfBirth = ((ChildDetailsModel2) childList.get(i)).getDateOfBirth();
                                        break;
                                    }
                                }
                            }

                            // A null or empty child list leaves the screen for the vaccination
                            // landing page, as does a null user or a parse failure below.
                            if (childList == null || childList.size() <= 0) {
                                finishActivityAndGoToLandingPageVaccination();
                                return;
                            }
                            rvVaccinationDetailChildList.setLayoutManager(new LinearLayoutManager(ActivityVaccinationViewDeatail.this, LinearLayoutManager.VERTICAL, false));
                            VaccinationChildListRecyclerAdapter childListAdapter = new VaccinationChildListRecyclerAdapter(ActivityVaccinationViewDeatail.this, ActivityVaccinationViewDeatail.this, childList);
                            // The selected row comes from getChildRank, which counts only children
                            // that are not expected.
                            childListAdapter.setSelectedPosition(getChildRank(AppUtils.parseIntSafe(childId)));

                            rvVaccinationDetailChildList.setAdapter(childListAdapter);

                            // More than five children size the list by a 1 to 1.4 ratio through
                            // LayoutUtils, instead of letting it grow with its rows.
                            if (childList.size() > 5) {
                                LayoutUtils.setWidthAndHeightByRatio(ActivityVaccinationViewDeatail.this, rvVaccinationDetailChildList, 1f, 1.4f);
                            }

                            if (childListAdapter.getItemCount() == 1) {
                                llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                llDownArrowChildDetail.setOnClickListener(null);
                                tvActivityTitle1.setOnClickListener(null);
                                ivChildProfileImage.setOnClickListener(null);
                            }

                            ShowListingTitle(getChildNameTitle(AppUtils.parseIntSafe(childId)), null);
                            loadChildImage(AppUtils.parseIntSafe(childId));
                            reloadVaccinations();
                        } else {
                            finishActivityAndGoToLandingPageVaccination();
                        }
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                        finishActivityAndGoToLandingPageVaccination();
                    }
                });


            } else {
                // The screen stays open while the profile login flow runs; a later valid
                // onUserLoginStatusChange calls loadChildList again.
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED,
                        "", "", false, "");
            }
        }
    }
}
