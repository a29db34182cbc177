package eltalia.parenting.app.baby_teeth;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import app.articles.PregnancyInspectionPresenter;
import app.config4.ArticleEvent;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentRouter;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.app.view.DrawLine;
import eltalia.parenting.network.model.baby_tooth.ModelAgeSlider;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethArticles;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import listeners.DataListener;
import polls.model.PollData;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressPresenter;
import app.progress.ProgressView;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.poll.PollShare;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityBabyAllatorTracker extends BaseCommunityActivity
        implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener,
        ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener,
        ArticlesView, PollTemplateView, PollView {


    private TextView ageText;
    private TextView headerText;
    private TextView toothLabel15;
    private TextView toothLabel1;
    private TextView lowerJawText;
    private ImageView toothImage4;
    private ImageView toothImage18;
    private TextView countText;
    private DrawLine eruptionLine;
    private RelativeLayout headerLayout;
    private LinearLayout detailLayout;
    private LinearLayout backLayout;

    private ProgressPresenter presenter;
    private ArrayList eruptionList;
    private ArrayList eruptionFilter;

    private int ageMonths;
    private int ageMonths2;
    private boolean hasTitle, detailShown;
    private ArticlesAdapter articlesAdapter;
    private PregnancyInspectionPresenter articlePresenter;
    private ConstraintLayout constraintRoot;
    private DrawLine toothLine;
    private int articlePage;
    private String ageId;
    private ArrayList articles;
    private boolean articleClickLocked, articlesLoaded;
    public ViewGroup adContainer;
    String eruptionStatus;
    private int categoryIndex;
    private int ageIndex;
    private int selectedIndex;
    public String selectedDate;
    private ArrayList ageSliderList;

    private String screenName;
    private boolean fromLandingPage;
    private boolean dataLoaded;
    private String monthText;
    private WeekSliderAdapter ageAdapter;
    /**
     * These are static, so every instance of this screen shares the selected child.
     * resetAgeSelection puts them back to these defaults.
     */
    public static String childName = "";
    public static String childId = "0";
    public static String birthDate = "";
    public static String ageLabel;
    public boolean analyticsReady;
    private boolean isEnabledFlag;
    private boolean hasLoaded;
    /**
     * This is the lock window in milliseconds for article clicks and view events.
     */
    long delayMillis;

    private boolean isFirst;
    @Override
    public void showPollItem(int position, PollData poll, View view) {
        // Sharing is only attempted while online. Otherwise the no-connection dialog is shown.
        if (AppUtils.isNetworkConnected(this)) {
            PollShare.sharePoll(mActivity, poll, view);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * Gives every article item the same right gap. Only the item at position 0 also gets a left
     * offset.
     */
    public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {

        private int rightOffset;

        public ArticleSpacingDecoration(int right) {
            rightOffset = right;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildLayoutPosition(view);

            outRect.right = rightOffset;
            // the first item is pulled left so it lines up with the screen edge
            if (pos == 0) {
                outRect.left = Math.round(AppUtils.dpToPxByDensity(ActivityBabyAllatorTracker.this.mActivity, -16.0F));
            }

        }
    }

    /**
     * Counts the highlighted teeth and returns the count as text. A null or empty list gives "0".
     */
    public String countHighlighted() {
        int highlighted = 0;
        if (eruptionList != null && eruptionList.size() > 0) {
            for (int i = 0; i < eruptionList.size(); i++) {
                if (((ModelBabyTeethEruption) eruptionList.get(i)).isHighLited()) {
                    highlighted = highlighted + 1;
                }
            }
        }
        return highlighted + "";
    }

    @Override
    public void showEmptyState() {

    }

    public void openToothDetail(int pos, String text) {

        // The caller's position is one-based, so position 1 reads list index 0. Position 0 or
        // anything past the list size throws.
        pos = pos - 1;
        String age_months = "";
        String age_years = "";
        // A start value of 0 or 1 picks the singular unit. For example, 1-3 is shown with
        // age_month and 2-4 with age_months.
        if (((ModelBabyTeethEruption) eruptionList.get(pos)).getStartMonth() == 0 || ((ModelBabyTeethEruption) eruptionList.get(pos)).getStartMonth() == 1)
            age_months = ((ModelBabyTeethEruption) eruptionList.get(pos)).getStartMonth() + "-" + ((ModelBabyTeethEruption) eruptionList.get(pos)).getEndMonth() + " " + getString(StringIds.age_month);
        else
            age_months = ((ModelBabyTeethEruption) eruptionList.get(pos)).getStartMonth() + "-" + ((ModelBabyTeethEruption) eruptionList.get(pos)).getEndMonth() + " " + getString(StringIds.age_months);

        if (((ModelBabyTeethEruption) eruptionList.get(pos)).getStartYear() == 0 || ((ModelBabyTeethEruption) eruptionList.get(pos)).getStartYear() == 1)
            age_years = ((ModelBabyTeethEruption) eruptionList.get(pos)).getStartYear() + "-" + ((ModelBabyTeethEruption) eruptionList.get(pos)).getEndYear() + " " + getString(StringIds.age_year);
        else
            age_years = ((ModelBabyTeethEruption) eruptionList.get(pos)).getStartYear() + "-" + ((ModelBabyTeethEruption) eruptionList.get(pos)).getEndYear() + " " + getString(StringIds.age_years);
        selectedDate = ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothNumber();

        String toothName = ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothName();
        String status = "";
        String jaw = "";

        // Only the first match is checked, so a name with neither prefix leaves jaw empty and the
        // name unchanged.
        if (((ModelBabyTeethEruption) eruptionList.get(pos)).getToothName().contains("Upper ")) {
            toothName = toothName.replace("Upper ", "");
            jaw = "upper jaw";
        } else if (((ModelBabyTeethEruption) eruptionList.get(pos)).getToothName().contains("Lower ")) {
            toothName = toothName.replace("Lower ", "");
            jaw = "lower jaw";
        }

        eruptionStatus = getStatusText();
        // status stays empty unless the tooth is erupted or shed.
        if (eruptionStatus.equalsIgnoreCase("erupted")) {
            status = age_months;
        } else if (eruptionStatus.equalsIgnoreCase("shed")) {
            status = age_years;
        }
        EventTracker.trackAllatorAddDetailAlt(screenName,"jaw-"+jaw.toLowerCase()+
                " | type-"+toothName.toLowerCase()+
                " | "+age_months.toLowerCase()+
                " | "+selectedDate);

        String tipsDescription = "add detail click";

        // The add-detail event is only sent for "add_details" with a side of "right" or "left".
        // The tooth number goes in the fifth argument for right and the sixth for left. Any other
        // side sends nothing, and monthText must be non-null.
        if (text.equalsIgnoreCase("add_details") && monthText.length() > 0) {
            if (monthText.equalsIgnoreCase("right")){
                AnalyticsEvents2.trackBtHomePageAction(this, tipsDescription, "", "", ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothNumber(),
                        "", ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothName() + " - " + status, ageAdapter.getItemLabel(categoryIndex).toLowerCase() ,  eruptionStatus);

            } else if (monthText.equalsIgnoreCase("left")){
                AnalyticsEvents2.trackBtHomePageAction(this, tipsDescription, "", "", "", ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothNumber(),
                        ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothName() + " - " + status, ageAdapter.getItemLabel(categoryIndex).toLowerCase(), eruptionStatus);
            }
        }

        IntentRouter.startTeethAddUpdateForResult(ActivityBabyAllatorTracker.this, ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothId(), childId, ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothName(),
                age_months, age_years, birthDate, childName, ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothTips(),
                ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothErruptionDate(), ((ModelBabyTeethEruption) eruptionList.get(pos)).getToothShaddingDate(),
                ((ModelBabyTeethEruption) eruptionList.get(pos)).getEruptionDiscription(), ((ModelBabyTeethEruption) eruptionList.get(pos)).getEruptionDiscription(),
                ((ModelAgeSlider) ageSliderList.get(ageIndex)).getAge() + " " + ((ModelAgeSlider) ageSliderList.get(ageIndex)).getTile(), selectedDate, monthText);
    }

    /**
     * Raw Comparator, so any element that is not a ModelBabyTeethEruption fails the cast.
     */
    public class EruptionMonthComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareByStartMonth((ModelBabyTeethEruption) o1, (ModelBabyTeethEruption) o2);
        }

        public int compareByStartMonth(ModelBabyTeethEruption lhs, ModelBabyTeethEruption rhs) {
            // Sorts ascending by start month. A negative result puts lhs first.
            return lhs.getStartMonth() - rhs.getStartMonth();
        }

    }

    @Override
    public void onSuccess(ArrayList models, int startMonth, int endMonth) {

        // This is stored before the size check, so a rejected response still replaces the start
        // month.
        this.ageMonths2 = startMonth;
        // only a complete set of 20 teeth is shown
        if (models != null && models.size() == 20) {
            // This keeps a reference to the caller's list rather than a copy, so refreshEruptions
            // clearing eruptionList also empties that same list.
            eruptionList = models;
            // A start month of 1 shows as "0 month" unless the profile is complete and at least
            // one non-expected child exists. Any exception while checking also falls back to "0
            // month".
            if (startMonth == 1) {
                try {
                    if (!((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
                        ageLabel = "0 " + getString(StringIds.age_month);
                    } else if (UserProfileManager.getInstance().getNonExpectedChildren().size() == 0) {
                        ageLabel = "0 " + getString(StringIds.age_month);
                    } else {
                        ageLabel = "1 " + getString(StringIds.age_month);
                    }
                } catch (Exception e) {
                    ageLabel = "0 " + getString(StringIds.age_month);
                }
            } else {
                ageLabel = startMonth + " " + getString(StringIds.age_months);
            }
            String timeline = "";

            // The age label above was built from the unclamped month and ageMonths from the
            // clamped one. For example, 40 gives the label "40 months" but ageMonths 36.
            if (startMonth > 36) {
                startMonth = 36;
            }
            ageMonths = startMonth;

            try {
                if (startMonth == 1)
                    timeline = startMonth + " " + getString(StringIds.age_month);
                else
                    timeline = startMonth + " " + getString(StringIds.age_months);
                updateAgeText(birthDate, AppUtils.getCurrentDateDashed());
                ageText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                ageText.setText(getString(StringIds.age) + " " + ageLabel);
                countText.setText(getString(StringIds.teeth) + " " + countHighlighted());
                // The eruption event is only sent on the first successful load with a non-blank
                // child name. analyticsReady stays false for 1000 ms after sending, and is set
                // back to true on every other path.
                if (isFirst && analyticsReady) {
                    if (childName != null && childName.trim().length() > 0) {
                        analyticsReady = false;
                        AnalyticsEvents2.trackToothEruption(mActivity, "Upper|Lower", childName, timeline, selectedDate, countHighlighted());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                analyticsReady = true;
                            }
                        }, 1000L);
                    } else {
                        analyticsReady = true;
                    }
                } else {
                    analyticsReady = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // This is cleared even when the block above throws, so the first-load event is never
            // retried.
            isFirst = false;
            populateTeeth(models);

            eruptionFilter.clear();
            for (int i = 0; i < models.size(); i++) {
                eruptionFilter.add((ModelBabyTeethEruption) models.get(i));
            }
            // Collections.sort is stable, so teeth with the same start month keep the order the
            // response gave them. eruptionFilter must already be non-null when this runs.
            Collections.sort(eruptionFilter, new EruptionMonthComparator());
            updateTeethViews();
        }
    }

    /**
     * The old teeth are dropped and the open detail is closed before reloading. The presenter is
     * created only once and reused.
     */
    public void refreshEruptions() {
        if (eruptionList != null) {
            eruptionList.clear();
        }
        if (detailShown) {
            showDefaultView();
        }
        if (presenter == null) {
            presenter = new ProgressPresenter(this);
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.load(childId);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }

    }

    @Override
    public void hideProgress2() {

    }

    public void loadArticles() {
        if (articlePresenter == null) {
            articlePresenter = new PregnancyInspectionPresenter(ActivityBabyAllatorTracker.this);
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            // Only the first fetch of 10 items happens here. Once any articles are held, nothing
            // is requested.
            if (articles == null || articles.size() <= 0) {
                articlePresenter.fetchData(articlePage, 10);
            }
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
            // When offline the progress indicator is dismissed as well, so it does not stay on
            // screen behind the refresh screen.
            hideProgress();
        }
    }

    @Override
    public void onItemClicked(int position) {
        String articleUrl = lastPathSegment(((ModelBabyTeethArticles) articles.get(position)).getArticleUrl());
        try {
            String articleId = ((ModelBabyTeethArticles) articles.get(position)).getId();
            AnalyticsEvents2.trackBtHomePageAction(this,"article clicked",articleUrl,articleId,"","","",ageAdapter.getItemLabel(categoryIndex).toLowerCase(),"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ignores repeated clicks until the delay has passed
        if (!articleClickLocked) {
            articleClickLocked = true;

            EventTracker.trackRawMessage(((ModelBabyTeethArticles) articles.get(position)).getArticleUrl() + "ref2=babyteethingtool");
            EventTracker.trackAllatorArticles(screenName,"Open Article");
            EventTracker.trackAllatorArticle(screenName,"article_id-"+((ModelBabyTeethArticles) articles.get(position)).getId()+" | "+((ModelBabyTeethArticles) articles.get(position)).getTitle()+" | age-id-"+ageId);
            RedirectionUtils.createWithCode(mActivity, "ActivityBabyAllatorTracker", null, "23", "0").handleDeepLink(((ModelBabyTeethArticles) articles.get(position)).getArticleUrl() + "?ref2=babyteethingtool");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clicks are accepted again only after delayMillis. delayMillis is 0 unless
                    // assigned, which unlocks on the next message.
                    ActivityBabyAllatorTracker.setArticleClickLocked(ActivityBabyAllatorTracker.this, false);
                }
            }, delayMillis);
        }

    }

    @Override
    public void showPollDialog(int position, String pollid, String agid, String optionid) {

    }

    @Override
    public void onLikeClicked(int position) {
        ModelBabyTeethArticles model = (ModelBabyTeethArticles) articlesAdapter.getArticleList().get(position);
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (requireLogin(mActivity.getResources().getString(StringIds.comm_bf_login_to_like), MyProfileActivity.LoginSource.FETUS_MOVEMENT_ARTICLE_LIKE)) {
                // The like is sent only after the login check passes and only if the article is
                // not already liked.
                if (!model.isIslike())
                    articlePresenter.markTestDone(ArticleEvent.ARTICLE_LIKE, model.getId(), position, 1);
            }
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }


    public void showDefaultView() {
        detailLayout.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);
        lowerJawText.setVisibility(View.VISIBLE);
        // toothLine is always removed, but eruptionLine and the detailShown reset only happen when
        // hasTitle is set.
        constraintRoot.removeView(toothLine);
        if (hasTitle) {
            constraintRoot.removeView(eruptionLine);
            hasTitle = false;
            detailShown = false;
        }
    }

    /**
     * The static child fields go back to their defaults before loadChildDetails and
     * setChildProfile run, so childId parses as 0 here.
     */
    public void resetAgeSelection() {
        childId = "0";
        childName = "";
        birthDate = "";
        ageLabel = "0";
        ageMonths2 = 0;
        loadChildDetails();
        setChildProfile(Integer.parseInt(childId));
        refreshEruptions();
        // The label is fixed at "1 month" even though ageLabel was set to "0". The count reads the
        // list that refreshEruptions just cleared, so it shows 0 unless the load has already
        // refilled it.
        ageText.setText(getResources().getString(StringIds.age) + " 1 " + getString(StringIds.age_month));
        countText.setText(getResources().getString(StringIds.teeth) + " " + countHighlighted());
    }

    @Override
    public void showErrorMessage(String message, int id) {

    }

    @Override
    public void showPollLoadError(int position) {
        PollData poll = ((ModelBabyTeethArticles) articlesAdapter.getArticleList().get(position)).getModelPolls();
        RedirectionUtils redirectionUtils = RedirectionUtils.create(this, "ActivityBabyAllatorTracker", new RedirectionUtils.RedirectionListener() {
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
        // A redirect only happens for a non-empty URL. poll itself must be non-null.
        if (poll.getRedirectionUrl() != null && !poll.getRedirectionUrl().isEmpty() && poll.getRedirectionUrl().length() > 0) {
            redirectionUtils.handleDeepLink(poll.getRedirectionUrl());
        }
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
    }

    @Override
    public void onItemSelected(int position) {
        if (articlesAdapter != null && articlesAdapter.getArticleList() != null && articlesAdapter.getArticleList().size() > 0) {
            ModelBabyTeethArticles model = (ModelBabyTeethArticles) articlesAdapter.getArticleList().get(position);
            // At most one view event is sent per delayMillis window. A new unlock is still posted
            // on every call, even when the flag was already set.
            if (!articlesLoaded) {
                articlesLoaded = true;
                articlePresenter.markTestDone(ArticleEvent.ARTICLE_VIEW, model.getId(), position, 1);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityBabyAllatorTracker.setArticlesLoaded(ActivityBabyAllatorTracker.this, false);
                }
            }, delayMillis);
        }
    }

    public void setChildHeaderVisible(boolean isVisible) {
        if (isVisible) {
            ivChildProfileImage.setVisibility(View.VISIBLE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
            findViewById(ViewIds.llTabTitleParent).setVisibility(View.VISIBLE);
        } else {
            ivChildProfileImage.setVisibility(View.GONE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
            findViewById(ViewIds.llTabTitleParent).setVisibility(View.GONE);
        }

        // One listener serves the arrow, title, profile image and back area. It opens the child
        // selector (and logs it) until data is loaded, and refreshes the display afterwards.
        View.OnClickListener hiddenScreen = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!getDataLoaded(ActivityBabyAllatorTracker.this)) {
                    EventTracker.trackAllatorSelectChild(getPageTag(ActivityBabyAllatorTracker.this),"Open");
                    openChildSelector(ActivityBabyAllatorTracker.this);
                } else {
                    refreshDisplay(ActivityBabyAllatorTracker.this);
                }
            }
        };
        llDownArrowChildDetail.setOnClickListener(hiddenScreen);
        tvActivityTitle1.setOnClickListener(hiddenScreen);
        ivChildProfileImage.setOnClickListener(hiddenScreen);
        // The back area is looked up again and its listener replaced on every call.
        backLayout = findViewById(ViewIds.llBackTransparent);
        backLayout.setOnClickListener(hiddenScreen);
    }

}
