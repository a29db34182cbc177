package eltalia.parenting.app.baby_teeth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import app.articles.PregnancyInspectionPresenter;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.app.view.DrawLine;
import eltalia.parenting.app.weekbyweekfetus.MyCustomLayoutManagerHorizontal;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethArticles;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import listeners.DataListener;
import polls.model.PollData;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressPresenter;
import app.progress.ProgressView;
import app.resources2.StringIds;
import app.allator.TeethChartAdapter;
import app.allator.AllatorBannerAd;

public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener,
        DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {


    boolean isActivityVisible;
    public ViewGroup adContainer;
    private RecyclerView monthsRecyclerView;
    private LinearLayout childListContainer;
    private ProgressPresenter progressPresenter;
    private final String tag = "ActivityBabyAllatorTracker";
    public boolean fromNotification = false;
    private RelativeLayout toothLayout1, toothLayout2, toothLayout3, toothLayout4, toothLayout5, toothLayout6, toothLayout7, toothLayout8,
            toothLayout9, toothLayout10, toothLayout11, toothLayout12, toothLayout13, toothLayout14, toothLayout15, toothLayout16,
            toothLayout17, toothLayout18, toothLayout19, toothLayout20;
    private ImageView toothImage1, toothImage2, toothImage3, toothImage4, toothImage5, toothImage6, toothImage7, toothImage8, toothImage9,
            toothImage10, toothImage11, toothImage12, toothImage13, toothImage14, toothImage15, toothImage16, toothImage17;
    private ImageView actionIcon1, actionIcon2, actionIcon3, actionIcon4;
    private TextView toothLabel1, toothLabel2, toothLabel3, toothLabel4, toothLabel5, toothLabel6, toothLabel7, toothLabel8, toothLabel9,
            toothLabel10, toothLabel11, toothLabel12, toothLabel13, toothLabel14, toothLabel15, toothLabel16, toothLabel17, toothLabel18,
            toothLabel19, toothLabel20, headerText, messageText, subMessageText, ageText, teethCountText, footerText, linkText;
    private ConstraintLayout rootLayout;
    private MyCustomLayoutManagerHorizontal horizontalLayoutManager;
    private RecyclerView childrenRecyclerView;
    private ArrayList upperTeethList, lowerTeethList, eruptedTeethList;
    private RelativeLayout articlesLayout;
    private View separatorView;
    private ImageView toggleIcon, infoIcon, closeIcon;
    public String referrer = "";

    public boolean showAds = true;
    public String adTargeting = "";
    private ArrayList childList;
    private TeethMonthAdapter teethMonthAdapter;
    private int selectedMonthPosition = -1, currentMonth = 0, previousPosition = -1, selectedPosition = -1;
    private int childAgeInMonths = 0;
    private boolean isChildSelected = false, showEruptionChart = true, showArticles = true, showPolls = true, showAd = true,
            isLastPage = false, isFirstLoad = true, isScrollEnabled = true, isLoading = false, isDataLoaded = false, isRefreshing;
    private LinearLayout topContainer, bottomContainer, articlesContainer, mainContainer;
    private ArticlesAdapter articlesAdapter;
    private TextView sectionTitleText, sectionSubtitleText;
    private PregnancyInspectionPresenter articlesPresenter;
    private RecyclerView articlesRecyclerView, teethChartRecyclerView;
    private String childId = "", childName = "", childGender = "", articlesScreenName = COMMUNITY_TAG_ARTICLE, selectedTooth = "",
            toolType = "", dateOfBirth = "", referenceDate = "";
    String ultrasoundDate = "";
    private DrawLine drawLine, secondaryDrawLine;
    private NestedScrollView nestedScrollView;
    /**
     * pollInsertIndex counts the polls already merged into articleList by insertPolls.
     */
    private int totalTeeth = 0, childCount = 0, selectedChildPosition = -1, articlesOffset = 0, pollInsertIndex = 0, pageNumber = 1;
    private final static String COMMUNITY_TAG = "Baby Allator Tool|Tooth Eruption|Community";
    private final static String COMMUNITY_TAG_ARTICLE = "Baby Allator Tool|Articles|Community";
    private boolean isPollsLoaded = false, isOlderThanThreeYears = false;
    private boolean isChartLoaded = false, isProfileUpdated = false, isResumedOnce = false;
    private boolean isPollLoading = false;
    private int scrollPosition;
    public static String selectedChildName = "", childAgeInYears = "0", selectedChildDob = "";
    /**
     * Static, so the value is shared by all instances of this activity and survives a recreated
     * activity until updateAgeText sets it again.
     */
    public static String childAge;
    private ArrayList<PollData> pollList;
    private ArrayList articleList;
    private long lastClickTime = 0L;
    private boolean isFirstVisit = true, canLoadArticles = true, isArticlesLastPage = false, isArticlesLoading = false, isChildListVisible;
    private String eruptionScreenName = COMMUNITY_TAG;
    long scrollDelayMillis = 2000;

    private TeethChartAdapter teethChartAdapter;
    private ArrayList monthList;
    private ArrayList teethChartList;


    /**
     * Only Error subclasses are swallowed here. Exceptions thrown while building or loading the ad
     * still reach the caller.
     */
    private void requestNativeAd() {
        try {
            new AllatorBannerAd(adContainer, getResources().getString(StringIds.native_rotating_id), "communityteetherruption", this, "", adTargeting).loadAd();

        } catch (Error ignored) {
        }
    }

    /**
     * Merges pending polls into the article list at each poll's own position. It resumes from
     * pollInsertIndex, so polls merged by an earlier call are not added again.
     */
    private synchronized void insertPolls() {
        if (articlesAdapter != null && articleList != null && articleList.size() != 0 && pollList != null && pollList.size() != 0) {
            int pollPositionAdapterTemp = pollInsertIndex;

            boolean isPollAdded = false;

            // The article list grows with every poll added, so this bound is checked again on each
            // pass.
            for (; pollPositionAdapterTemp < pollList.size() && pollPositionAdapterTemp < articleList.size(); pollPositionAdapterTemp++) {

                // A poll whose position lies beyond the current list is not inserted on this pass.
                if (pollList.get(pollPositionAdapterTemp).getPosition() <= articleList.size()) {

                    //POLL is ready to be added; skip places already taken by polls
                    int currentArticlePos = pollList.get(pollPositionAdapterTemp).getPosition();
                    int addPos = currentArticlePos;
                    // Walks forward past entries that are already polls, so consecutive polls end
                    // up stacked one after another. If the walk reaches the last index it stops
                    // there, and the poll goes in before that last item.
                    while (((ModelBabyTeethArticles) articleList.get(addPos)).isPolls()) {
                        int nextPos = addPos + 1;

                        if (nextPos >= articleList.size()) {
                            break;
                        } else if (nextPos >= articleList.size()) {
                            return;
                        }
                        addPos = nextPos;
                    }

                    ModelBabyTeethArticles modelBabyTeethArticles = new ModelBabyTeethArticles();
                    modelBabyTeethArticles.setPolls(true);
                    modelBabyTeethArticles.setModelPolls(pollList.get(pollPositionAdapterTemp));
                    // Inserting shifts every later item right by one. Poll positions handled later
                    // must therefore count polls already placed.
                    articleList.add(addPos, modelBabyTeethArticles);
                    isPollAdded = true;
                    pollInsertIndex++;
                }
            }

            // The adapter is refreshed only when at least one poll was added.
            if (isPollAdded) {
                articlesAdapter.setArticles(articleList);
            }
        }
    }
    /**
     * Both dates must be in "dd-MMM-yyyy" with English month names, for example "05-Jan-2022".
     * ultrasound_date is the end date of the age span.
     */
    private void updateAgeText(String date_of_birth, String ultrasound_date) {

        ZoneId defaultZoneId = ZoneId.systemDefault();
        Date from = null;
        Date till = null;
        try {
            // Logged-out users see a fixed age of 1 month. Because from and till stay null, the
            // method returns below before childAge or isOlderThanThreeYears is touched.
            if (!isUserLoggedIn()) {
                ageText.setVisibility(View.VISIBLE);
                teethCountText.setVisibility(View.VISIBLE);
                ageText.setText(this.getString(StringIds.age) + " " + 1 + " " +getString(StringIds.age_month));
                teethCountText.setText(this.getString(StringIds.teeth) +" "+ countHighlighted());
            } else {
                from = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(date_of_birth);
                till = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(ultrasound_date);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (from == null || till == null) {
            return;
        }

        LocalDate currentDate = till.toInstant().atZone(defaultZoneId).toLocalDate();
        LocalDate dob = from.toInstant().atZone(defaultZoneId).toLocalDate();

        // Example: birth 05-Jan-2020 and end 04-Feb-2023 give 3 years, 0 months and 30 days. Days
        // are ignored in the text below.
        Period period = Period.between(dob, currentDate.plusDays(0L));

        // The three-year flag is decided from this month count, not from the period. Exactly 36
        // months counts as not older.
        int sumOfMonthsFromBirthDate = monthsSinceBirth();

        // If the period shows 3 or more years but the month count is below 36, the flag keeps its
        // previous value.
        if (period.getYears() >= 3) {
            if (sumOfMonthsFromBirthDate == 36) {
                isOlderThanThreeYears = false;
            } else if (sumOfMonthsFromBirthDate > 36) {
                isOlderThanThreeYears = true;
            }
        } else {
            isOlderThanThreeYears = false;
        }

        // Plural year label from 2 years upward. For example, 2 years and 1 month becomes "2
        // <age_years> 1 <age_month>".
        if (period.getYears() > 1) {
            if (period.getMonths() == 0) {
                childAge = period.getYears() + " " + getString(StringIds.age_years);
            } else if (period.getMonths() == 1) {
                childAge = period.getYears() + " " + getString(StringIds.age_years) + " " + period.getMonths() + " " + getString(StringIds.age_month);
            } else {
                childAge = period.getYears() + " " + getString(StringIds.age_years) + " " + period.getMonths() + " " + getString(StringIds.age_months);
            }
        } else if (period.getYears() == 1) {
            if (period.getMonths() < 1) {
                childAge = period.getYears() + " " + getString(StringIds.age_year);
            } else if (period.getMonths() == 1) {
                childAge = period.getYears() + " " + getString(StringIds.age_year) + " " + period.getMonths() + " " + getString(StringIds.age_month);
            } else {
                childAge = period.getYears() + " " + getString(StringIds.age_year) + " " + period.getMonths() + " " + getString(StringIds.age_months);
            }
        } else if (period.getYears() == 0) {
            if (period.getMonths() <= 1) {
                childAge = period.getMonths() + " " + getString(StringIds.age_month);
            } else {
                childAge = period.getMonths() + " " + getString(StringIds.age_months);
            }
        }
    }

}
