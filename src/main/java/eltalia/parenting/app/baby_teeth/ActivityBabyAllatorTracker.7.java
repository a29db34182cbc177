package eltalia.parenting.app.baby_teeth;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.app.view.DrawLine;
import eltalia.parenting.app.weekbyweekfetus.MyCustomLayoutManagerHorizontal;
import eltalia.parenting.network.model.baby_tooth.ModelAgeSlider;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethArticles;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import listeners.DataListener;
import app.parser2.UserDetailsParser2;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import polls.model.PollsMainData;
import app.progress.ProgressView;
import app.resources2.StringIds;
import app.allator.TeethChartAdapter;

public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {
    /**
     * Shared across instances; "0" means no child selected, and childId must stay numeric because
     * it is parsed with Integer.parseInt.
     */
    public static String childName = "", childId = "0", birthDate = "";
    private DrawLine toothLine;
    private ConstraintLayout constraintRoot;
    private LinearLayout toothDetailLayout;
    private RelativeLayout topToothLayout;
    private int selectedPosition;
    private ArticlesAdapter articlesAdapter;
    private ArrayList articles;
    private TextView downArrowText;
    private TextView noDataSubText;
    private LinearLayout bottomLinear;
    private ArrayList fetchedArticles;
    private TextView ageText;
    private ImageView toothImage;
    private boolean isLineDrawn;
    private TextView toothDateText;
    private TeethChartAdapter teethChartAdapter;
    boolean hasMoreData2;
    private TextView toothAgeRangeText;
    private RecyclerView teethRecycler;
    private TextView toothNameText;
    private ArrayList childList;
    private TextView toothStatusText;
    private ArrayList ageSliderList;
    private LinearLayout eruptedLayout;
    private LinearLayout notEruptedLayout;
    private MyCustomLayoutManagerHorizontal ageLayoutManager;
    private LinearLayout backLayout;
    private RecyclerView ageRecycler;
    private AgeSliderAdapter ageAdapter;
    private ArrayList eruptionList;
    private ArrayList<ModelBabyTeethEruption> secondTabList;
    private String screenName;
    private boolean loadPending;
    private boolean refreshPending;
    private boolean dataPending;
    private int ageMonths2;
    private boolean skipLineDraw;
    private boolean dataLoaded;
    private boolean articlesLoaded;
    private boolean detailShown;
    private int ageMonths;
    private int selectedToothNumber;
    private long lastAgeMonths;
    private int ageIndex;
    private String articlesTabNames;
    private boolean isClickSelection;
    private boolean isAgeAbove;
    private boolean pollsLoaded;
    private boolean pollsShown;
    private boolean isAgeCentered;
    private String selectedChildName;
    private boolean isYearBased;
    private boolean bottomBarHidden;
    private boolean childListLoaded;

    /**
     * Orders teeth by ascending tooth number.
     */
    public class ToothNumberComparator implements Comparator<ModelBabyTeethEruption> {
        @Override
        public int compare(ModelBabyTeethEruption mt1, ModelBabyTeethEruption mt2) {
            // Tooth numbers must be numeric strings; a non-numeric value throws
            // NumberFormatException and aborts the sort.
            return Integer.parseInt(mt1.getToothNumber()) - Integer.parseInt(mt2.getToothNumber());
        }
    }

    static String getScreenName(ActivityBabyAllatorTracker tracker) {
        return tracker.screenName;
    }

    private void populateTeeth(ArrayList mt) {
        // The empty-state views are shown opposite to the down arrow; an INVISIBLE arrow leaves
        // them as they are.
        if (downArrowText.getVisibility() == View.VISIBLE) {
            noDataSubText.setVisibility(View.GONE);
            bottomLinear.setVisibility(View.GONE);
        } else if (downArrowText.getVisibility() == View.GONE) {
            noDataSubText.setVisibility(View.VISIBLE);
            bottomLinear.setVisibility(View.VISIBLE);
        }

        // Copies into a fresh typed list so sorting never reorders the caller's list.
        secondTabList = new ArrayList<>();
        secondTabList.clear();
        for (int i = 0; i < mt.size(); i++) {
            secondTabList.add((ModelBabyTeethEruption) mt.get(i));
        }

        Collections.sort(secondTabList, new ToothNumberComparator());
        // An empty list keeps whatever adapter the chart already has.
        if (mt.size() > 0) {
            teethChartAdapter = new TeethChartAdapter(secondTabList, childName, this, hasMoreData2);
            teethRecycler.setAdapter(teethChartAdapter);
        }
    }

    static void setChildList(ActivityBabyAllatorTracker tracker, ArrayList childList) {
        tracker.childList = childList;
    }

    private void loadChildDetails() {
        try {
            if (userProfile != null) {
                String title = getString(StringIds.baby_allator_tool);

                // Guests, users with no children and the "0" child id all get the generic title
                // and no child selection.
                if (!UserProfileManager.getInstance(ActivityBabyAllatorTracker.this).isLoggedIn() || childList == null || childList.size() <= 0 || childId.equalsIgnoreCase("0")) {

                    title = getString(StringIds.baby_allator_tool);
                    selectedChildName = "";
                    ShowListingTitle(title, null);
                    return;
                }

                // With duplicate ids the last match sets the name.
                for (int i = 0; i < childList.size(); i++) {
                    if (((ChildDetailsModel2) childList.get(i)).getChildId() == Integer.parseInt(childId)) {
                        title = String.format("%s %s", getString(StringIds.baby_allator_loged_in), ((ChildDetailsModel2) childList.get(i)).getChildName());
                        selectedChildName = ((ChildDetailsModel2) childList.get(i)).getChildName();
                    }
                }
                // Selection goes through onChildSelected even when no entry matched in the loop
                // above.
                ChildDetailsModel2 selectedChild = CommonUtils.findChildById(childId, childList);
                onChildSelected(selectedChild);
            } else {
                ShowListingTitle(getString(StringIds.baby_allator_tool), null);
                selectedChildName = "";
            }
        } catch (Exception ex) {

        }
    }

    static void setSelectedPosition(ActivityBabyAllatorTracker tracker, int position) {
        tracker.selectedPosition = position;
    }

    static void setPollsLoaded(ActivityBabyAllatorTracker tracker, boolean pollsLoaded) {
        tracker.pollsLoaded = pollsLoaded;
    }

    static void setPollsShown(ActivityBabyAllatorTracker tracker, boolean pollsShown) {
        tracker.pollsShown = pollsShown;
    }

    // Positions 0-35 of the age slider are months, from 36 on they are years starting at 4.
    private void scrollToAge(long years) {
        // Walks positions 37 to 45 for years 4 to 12, so years 4 selects position 37 and years 11
        // selects 44; years below 3 select nothing but still refresh the adapter.
        int position = 36;
        // Three years maps to position 36, the first entry after the 36 month entries.
        if (years == 3L) {
            ageAdapter.setSelectedPosition(36);
            ageAdapter.setCenterPosition(36);
            onMonthSelected(36, "scroll");
        } else if (years >= 12L) {
            ageAdapter.setSelectedPosition(ageSliderList.size() - 1);
            ageAdapter.setCenterPosition(ageSliderList.size() - 1);
            onMonthSelected(ageSliderList.size() - 1, "scroll");
        } else {
            for (int year = 4; year <= 12; year++) {
                position++;
                if (years == year) {
                    ageAdapter.setSelectedPosition(position);
                    ageAdapter.setCenterPosition(position);
                    onMonthSelected(position, "scroll");
                }
            }
        }
        ageAdapter.notifyDataSetChanged();
    }

    static void setDataLoaded(ActivityBabyAllatorTracker tracker, boolean dataLoaded) {
        tracker.dataLoaded = dataLoaded;
    }

    static void setArticlesLoaded(ActivityBabyAllatorTracker tracker, boolean articlesLoaded) {
        tracker.articlesLoaded = articlesLoaded;
    }

    static void setChildListLoaded(ActivityBabyAllatorTracker tracker, boolean childListLoaded) {
        tracker.childListLoaded = childListLoaded;
    }

    static void setRefreshPending(ActivityBabyAllatorTracker tracker, boolean refreshPending) {
        tracker.refreshPending = refreshPending;
    }

    static void setLoadPending(ActivityBabyAllatorTracker tracker, boolean loadPending) {
        tracker.loadPending = loadPending;
    }

    static void setDetailShown(ActivityBabyAllatorTracker tracker, boolean detailShown) {
        tracker.detailShown = detailShown;
    }

    static String callGetChildNameById(ActivityBabyAllatorTracker tracker, int childId) {
        return tracker.getChildNameById(childId);
    }

    static int callGetNonExpectedIndex(ActivityBabyAllatorTracker tracker, int childId) {
        return tracker.getNonExpectedIndex(childId);
    }

    static void callUpdateTeethView(ActivityBabyAllatorTracker tracker) {
        tracker.updateTeethView();
    }

    static void callMonthSelected(ActivityBabyAllatorTracker tracker, int position, String source) {
        tracker.onMonthSelected(position, source);
    }

    @Override
    public void updateUserVote(boolean userHasVoted, int posId, int mainPos) {
        try {
            EventTracker.trackAllatorArticles(articlesTabNames, "Like");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (articlesAdapter != null) {
            ModelBabyTeethArticles mModel = (ModelBabyTeethArticles) articlesAdapter.getArticleList().get(mainPos);
            if (mModel != null) {
                // A like is counted at most once per article, so repeated callbacks do not inflate
                // the count.
                if (!mModel.isIslike()) {
                    mModel.setLikeCount(mModel.getLikeCount() + 1);
                    mModel.setIslike(true);
                    articlesAdapter.notifyItemChanged(mainPos);
                }
            }
        }
    }

    @Override
    public void onDataLoaded() {
        userProfile = UserProfileManager.getInstance(ActivityBabyAllatorTracker.this);
        // Marks a load in progress; the user-details callback clears it once the teeth or details
        // view is open.
        loadPending = true;
        fetchChildDetails();
    }

    public void updateToothIcon(ImageView txt19, TextView senTwo, String status, Drawable resource, int color) {
        txt19.setImageDrawable(resource);
        senTwo.setTextColor(color);
    }

    // Snaps the item under the slider's centre into place and selects the age nearest the screen centre.
    public void onAgeSliderScrolled() {
        // Slider centre in the recycler's own scroll coordinates, compared below against each
        // child's left edge.
        int GralleryLayout = ageRecycler.getScrollX() + (ageRecycler.getWidth() / 2);
        int leftCheck = ageLayoutManager.findFirstVisibleItemPosition();
        int rightCheck = ageLayoutManager.findLastVisibleItemPosition();
        int count = rightCheck - leftCheck + 1;
        int screenCenter = getResources().getDisplayMetrics().widthPixels / 2;

        int min = Integer.MAX_VALUE;
        int currentPosition = 0;
        // Child index i plus the first visible position gives the adapter position;
        // currentPosition only reflects the items checked so far when the snap branch below runs.
        for (int i = 0; i < count; i++) {
            View v = ageLayoutManager.getChildAt(i);
            // A missing child view ends the pass without snapping or selecting.
            if (v == null) {
                return;
            }
            int leftTop = v.getLeft();
            int rightTop = v.getRight();
            int height = v.getWidth();

            // Summing both edge distances to the screen centre ranks items by how close they sit
            // to the centre, giving the smallest value to the centred item.
            int diff = Math.abs(leftTop - screenCenter) + Math.abs(rightTop - screenCenter);
            if (min > diff) {
                min = diff;
                currentPosition = i + leftCheck;
            }

            if (GralleryLayout >= leftTop && GralleryLayout <= (leftTop + height)) {
                // Positive when the item's midpoint is right of the slider centre, so scrolling by
                // this amount centres it.
                int diff2 = (leftTop + (height / 2)) - GralleryLayout;
                ageRecycler.smoothScrollBy(diff2, 0);

                // One-shot flag: a scroll started by a click is not treated as a new selection,
                // and the flag is cleared for the next scroll.
                if (isClickSelection) {
                    isClickSelection = false;
                } else {
                    computeMaxMonth();

                    // Positions from 36 on are year entries, so tooth age ranges switch to years.
                    if (currentPosition >= 36) {
                        isYearBased = true;
                    } else {
                        isYearBased = false;
                    }
                    // One-shot restore: the first snap after this flag is set reselects the stored
                    // age instead of the centred item.
                    if (bottomBarHidden) {
                        bottomBarHidden = false;
                        // 36 months maps to position 35, the "36" month entry, not to the first
                        // year entry.
                        if (ageMonths2 == 36) {
                            ageLayoutManager.scrollToPosition(35);
                            onMonthSelected(35, "scroll");
                        } else {
                            // An age of 0 months leaves the selection unchanged.
                            if (ageMonths2 != 0) {
                                onMonthSelected(ageIndex, "scroll");
                                ageLayoutManager.scrollToPosition(ageIndex);
                            }
                        }

                    } else {
                        if (currentPosition == 36) {
                            ageLayoutManager.scrollToPosition(currentPosition);
                            onMonthSelected(currentPosition, "scroll");
                        } else {
                            onMonthSelected(currentPosition, "scroll");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDataLoadStart() {

    }

    public void showToothDetails(View toothView, boolean selected, View targetView, TextView labelView, int lineType, int toothNumber) {
        selectedToothNumber = toothNumber;
        // Tooth numbers are 1-based while eruptionList is 0-based; a number outside the list size
        // throws before any view changes.
        int index = toothNumber - 1;
        if (eruptionList != null && eruptionList.get(index) != null) {
            ModelBabyTeethEruption eruption = (ModelBabyTeethEruption) eruptionList.get(index);
            String toothName = eruption.getToothName();
            // Drops the "Upper"/"Lower" prefix so the label shows only the tooth type; only one of
            // the two is removed.
            if (eruption.getToothName().contains("Upper")) {
                toothName = toothName.replaceAll("Upper", "");
            } else if (eruption.getToothName().contains("Lower")) {
                toothName = toothName.replaceAll("Lower", "");
            }
            toothNameText.setText(toothName);
            if (isAgeAbove) {
                if (isYearBased) {
                    toothAgeRangeText.setText(eruption.getStartYear() + "-" + eruption.getEndYear() + " " + getString(StringIds.age_year));
                } else {
                    toothAgeRangeText.setText(eruption.getStartMonth() + "-" + eruption.getEndMonth() + " " + getString(StringIds.age_months));
                }
            } else if (isYearBased) {
                toothAgeRangeText.setText(eruption.getStartYear() + "-" + eruption.getEndYear() + " " + getString(StringIds.age_year));
            } else {
                toothAgeRangeText.setText(eruption.getStartMonth() + "-" + eruption.getEndMonth() + " " + getString(StringIds.age_months));
            }
        }
        if (eruptionList != null && ((ModelBabyTeethEruption) eruptionList.get(index)).isHighLited()) {
            ModelBabyTeethEruption eruption = (ModelBabyTeethEruption) eruptionList.get(index);
            eruptedLayout.setVisibility(View.VISIBLE);
            notEruptedLayout.setVisibility(View.GONE);
            toothDetailLayout.setVisibility(View.VISIBLE);
            // The shedding date takes priority over the eruption date; the literal text "null" and
            // an empty string both count as no date.
            if (eruption.getToothShaddingDate() != null && !eruption.getToothShaddingDate().equalsIgnoreCase("null")
                    && !eruption.getToothShaddingDate().equalsIgnoreCase("") && eruption.getToothShaddingDate().length() > 0) {
                toothDateText.setVisibility(View.VISIBLE);
                toothDateText.setText(AppUtils.convertDateFormat(eruption.getToothShaddingDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            } else if (eruption.getToothErruptionDate() != null && !eruption.getToothErruptionDate().equalsIgnoreCase("null")
                    && !eruption.getToothErruptionDate().equalsIgnoreCase("") && eruption.getToothErruptionDate().length() > 0) {
                toothDateText.setVisibility(View.VISIBLE);
                toothDateText.setText(AppUtils.convertDateFormat(eruption.getToothErruptionDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            } else {
                toothDateText.setVisibility(View.GONE);
            }
            // skipLineDraw only suppresses the line for highlighted teeth; teeth that are not
            // highlighted always get a line below.
            if (!skipLineDraw) {
                toothLine = new DrawLine(mActivity, toothView, targetView, labelView.getText().toString().trim(), lineType);
                // Inserting at childCount - 1 keeps the current last child of the root drawn above
                // the line.
                constraintRoot.addView(toothLine, constraintRoot.getChildCount() - 1);
            }
            // Marked as drawn even when skipLineDraw prevented adding a new line.
            isLineDrawn = true;
        } else {
            eruptedLayout.setVisibility(View.GONE);
            notEruptedLayout.setVisibility(View.VISIBLE);
            toothDetailLayout.setVisibility(View.VISIBLE);
            toothLine = new DrawLine(mActivity, toothView, targetView, labelView.getText().toString().trim(), lineType);
            constraintRoot.addView(toothLine, constraintRoot.getChildCount() - 1);
            isLineDrawn = true;
        }
    }

    @Override
    public void onShowMoreClicked(int position) {

        RedirectionUtils mRedirectionUtils = RedirectionUtils.newInstance(mActivity, "ActivityBabyAllatorTracker", new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {

            }
        }, "23", "0");
        // Articles must be non-empty; the first article's show-more URL is used whatever position
        // was clicked.
        if (((ModelBabyTeethArticles) articles.get(0)).getShowmoreUrl() != null && ((ModelBabyTeethArticles) articles.get(0)).getShowmoreUrl().length() > 0) {
            // The suffix starts with "&", so it extends an existing query string.
            mRedirectionUtils.handleDeepLink(((ModelBabyTeethArticles) articles.get(0)).getShowmoreUrl() + "&from=app&ref2=Fetus_Movement_Tracker");
        }

    }

    /**
     * Always 45 entries: months "01" to "36" at positions 0-35, then years "04" to "12" at 36-44.
     */
    public ArrayList buildAgeSliders() {
        ModelAgeSlider modelAgeSlider;
        // Clearing first stops repeated calls from appending a second set of entries.
        ageSliderList.clear();
        for (int i = 0; i < 36; i++) {
            modelAgeSlider = new ModelAgeSlider();
            // Ages are padded to two digits, so month 1 shows as "01" and month 10 as "10".
            if (i < 9) {
                modelAgeSlider.setAge("0" + (i + 1));
            } else {
                modelAgeSlider.setAge("" + (i + 1));
            }

            // Only the first month uses the singular label.
            if (i == 0) {
                modelAgeSlider.setTile(getString(StringIds.age_month));
            } else {
                modelAgeSlider.setTile(getString(StringIds.age_months));
            }
            ageSliderList.add(modelAgeSlider);
        }

        for (int i = 4; i <= 12; i++) {
            modelAgeSlider = new ModelAgeSlider();
            if (i < 10) {
                modelAgeSlider.setAge("0" + (i));
            } else {
                modelAgeSlider.setAge("" + (i));
            }
            modelAgeSlider.setTile(getString(StringIds.age_years));
            ageSliderList.add(modelAgeSlider);
        }
        return ageSliderList;
    }

    public void fetchChildDetails() {
        // Guests skip the fetch entirely, so the child list and pending flags stay as they were.
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            // Always true here, since this line only runs for a logged-in user.
            hasMoreData2 = UserProfileManager.getInstance(mActivity).isLoggedIn();
            UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 model) {
                    try {
                        if (model != null) {
                            setChildList(ActivityBabyAllatorTracker.this, model.getChildDetailsList());
                            if (getTeethList(ActivityBabyAllatorTracker.this) != null && getTeethList(ActivityBabyAllatorTracker.this).size() > 0) {
                                setChildListLoaded(ActivityBabyAllatorTracker.this, true);
                                int nonEmptyCount = 0;
                                for (int i = 0; i < getTeethList(ActivityBabyAllatorTracker.this).size(); i++) {
                                    // Counts born children; expected children alone do not enable
                                    // the switcher.
                                    if (!((ChildDetailsModel2) getTeethList(ActivityBabyAllatorTracker.this).get(i)).isExpected()) {
                                        nonEmptyCount++;
                                    }
                                }

                                // Only born (non-expected) children get the child switcher
                                if (nonEmptyCount > 0) {
                                    setChildHeaderVisible(true);
                                    // A saved child id that is not in the list falls back to the
                                    // first child and that child's birth date.
                                    if (!CommonUtils.hasChildWithId(childId, getTeethList(ActivityBabyAllatorTracker.this))) {
                                        childId = "" + ((ChildDetailsModel2) getTeethList(ActivityBabyAllatorTracker.this).get(0)).getChildId();
                                        birthDate = ((ChildDetailsModel2) getTeethList(ActivityBabyAllatorTracker.this).get(0)).getDateOfBirth();
                                    }

                                    getChildListRecycler(ActivityBabyAllatorTracker.this).setLayoutManager(new LinearLayoutManager(ActivityBabyAllatorTracker.this, LinearLayoutManager.VERTICAL, false));
                                    VaccinationChildListRecyclerAdapter adultTeethAdapter = new VaccinationChildListRecyclerAdapter(ActivityBabyAllatorTracker.this, ActivityBabyAllatorTracker.this, getTeethList(ActivityBabyAllatorTracker.this));
                                    // The list is replaced by the adapter's own list, so the id is
                                    // validated again against it below.
                                    setChildList(ActivityBabyAllatorTracker.this, adultTeethAdapter.getChildList());
                                    if (!CommonUtils.hasChildWithId(childId, getTeethList(ActivityBabyAllatorTracker.this))) {
                                        childId = "" + ((ChildDetailsModel2) getTeethList(ActivityBabyAllatorTracker.this).get(0)).getChildId();
                                        birthDate = ((ChildDetailsModel2) getTeethList(ActivityBabyAllatorTracker.this).get(0)).getDateOfBirth();
                                    }
                                    // The highlighted row is found by the non-expected index, not
                                    // the raw list index.
                                    adultTeethAdapter.setSelectedPosition(callGetNonExpectedIndex(ActivityBabyAllatorTracker.this, Integer.parseInt(childId)));
                                    getChildListRecycler(ActivityBabyAllatorTracker.this).setAdapter(adultTeethAdapter);

                                    // More than 5 children caps the switcher's size by a fixed
                                    // ratio.
                                    if (getTeethList(ActivityBabyAllatorTracker.this).size() > 5) {
                                        LayoutUtils.setWidthAndHeightByRatio(ActivityBabyAllatorTracker.this, getChildListRecycler(ActivityBabyAllatorTracker.this), 1.0f, 1.4f);
                                    }


                                    // With a single child the switcher cannot change anything, so
                                    // its arrow is hidden and its click targets disabled.
                                    if (adultTeethAdapter.getItemCount() == 1) {
                                        llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                        llDownArrowChildDetail.setOnClickListener(null);
                                        tvActivityTitle1.setOnClickListener(null);
                                        ivChildProfileImage.setOnClickListener(null);
                                    } else if (adultTeethAdapter.getItemCount() > 1) {
                                        llDownArrowChildDetail.setVisibility(View.VISIBLE);
                                    }

                                    // childName must be set before child details and teeth data
                                    // load, because both read the static fields.
                                    childName = callGetChildNameById(ActivityBabyAllatorTracker.this, Integer.parseInt(childId));
                                    callLoadChildDetails(ActivityBabyAllatorTracker.this);
                                    callLoadTeethData(ActivityBabyAllatorTracker.this, Integer.parseInt(childId));
                                } else {
                                    resetAgeSelection();
                                }
                            } else {
                                resetAgeSelection();
                            }
                        } else {
                            setChildHeaderVisible(false);
                            resetAgeSelection();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Pending flags are cleared only when the teeth or details view is open, so a
                    // closed view still triggers a later reload.
                    if (getTeethExpanded(ActivityBabyAllatorTracker.this) || getDetailsOpen(ActivityBabyAllatorTracker.this)) {
                        setLoadPending(ActivityBabyAllatorTracker.this, false);
                        setRefreshPending(ActivityBabyAllatorTracker.this, false);
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String eMessage) {
                }
            });
        }
    }

    @Override
    public void showTemplates(PollsMainData pollTempData) {
        ArrayList listData = pollTempData.getPollsModelDataList();
        // A null or empty poll list leaves the articles untouched.
        if (listData != null && listData.size() != 0) {
            articlesAdapter.setPollListener(this);
            fetchedArticles = listData;
            insertPolls();
        }
    }

}
