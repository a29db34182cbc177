/*
 * Shows a 20-tooth chart, painting each tooth pink, erupted or shed from the dates in its record.
 * Beside it sit an age slider of 36 month entries and nine year entries, a child switcher and an
 * article list with polls mixed in. initViews binds the views and starts fetchChildDetails,
 * refreshEruptions and loadArticles. onSuccess keeps the 20 records in eruptionList, sorts a copy
 * into eruptionFilter and calls updateTeethViews, which paints the chart, rebuilds the slider and
 * selects the child's age. Each age selection runs onMonthSelected, then highlightTeethForAge,
 * then populateTeeth, which marks at most one tooth and opens its pop-up; static childId and
 * birthDate hold the current child.
 */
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
import app.analytics2.EventTracker;
import android.graphics.drawable.Drawable;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import eltalia.commonlibrary.app.utils.AnalyticsHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.analytics2.AnalyticsEvents2;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.config4.ServiceFactory;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.network.model.baby_tooth.ModelAgeSlider;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ViewIds;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import java.util.Collections;
import java.util.Comparator;
import app.parser2.UserDetailsParser2;
import polls.model.PollsMainData;
import app.config4.ArticleEvent;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import app.poll.PollShare;
import java.util.Arrays;
import resources.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;

/**
 * Receives its own callbacks: tooth place taps arrive in onClick, a picked child in
 * onChildSelected, article pages in showArticles, poll templates in showTemplates and tooth
 * records in onSuccess. Nearly all screen state is therefore held in this one instance's fields,
 * plus a few static strings that the static helpers further down also touch. A change to one
 * callback's assumptions about a field, such as eruptionList being loaded or detailShown being
 * set, can affect the others.
 */
public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener,
        DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {


    boolean isActivityVisible;
    /**
     * The ad container bound in initViews from the adView id. requestNativeAd hands it to
     * AllatorBannerAd together with the native_rotating_id string and adTargeting, which stays
     * empty unless something assigns the public field first.
     */
    public ViewGroup adContainer;
    private RecyclerView monthsRecyclerView;
    private LinearLayout childListContainer;
    private ProgressPresenter progressPresenter;
    private final String tag = "ActivityBabyAllatorTracker";
    public boolean fromNotification = false;
    private RelativeLayout toothLayout1, toothLayout2, toothLayout3, toothLayout4, toothLayout5, toothLayout6, toothLayout7, toothLayout8,
            toothLayout9, toothLayout10, toothLayout11, toothLayout12, toothLayout13, toothLayout14, toothLayout15, toothLayout16,
            toothLayout17, toothLayout18, toothLayout19, toothLayout20;
    /**
     * toothImageN and toothLabelN are the icon and number text of tooth N, where N is the tooth id
     * in eruptionList. initViews binds each to the view at that tooth's place, so toothImage1 is
     * imTeeth9_0 and toothImage5 is imTeeth1_0. onToothSelected, refreshToothIcons and
     * populateTeeth paint through these names, while updateTeethViews reaches the same views as
     * ivToothN and tvToothN.
     */
    private ImageView toothImage1, toothImage2, toothImage3, toothImage4, toothImage5, toothImage6, toothImage7, toothImage8, toothImage9,
            toothImage10, toothImage11, toothImage12, toothImage13, toothImage14, toothImage15, toothImage16, toothImage17;
    private ImageView actionIcon1, actionIcon2, actionIcon3, actionIcon4;
    /**
     * Besides the tooth numbers, headerText is the upper-jaw caption, and ageText and
     * teethCountText show the child's age and the count of highlighted teeth. initViews points
     * teethCountText at the same view as countText, so either name updates one text view.
     */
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
    private ArrayList<ChildDetailsModel2> childList;
    private WeekSliderAdapter teethMonthAdapter;
    /**
     * selectedPosition ends up holding the latest horizontal scroll delta that
     * TeethScrollListener.onScrolled receives, not an adapter position.
     */
    private int selectedMonthPosition = -1, currentMonth = 0, previousPosition = -1, selectedPosition = -1;
    private int childAgeInMonths = 0;
    private boolean isChildSelected = false, showEruptionChart = true, showArticles = true, showPolls = true, showAd = true,
            isLastPage = false, isFirstLoad = true, isScrollEnabled = true, isLoading = false, isDataLoaded = false, isRefreshing;
    private LinearLayout topContainer, bottomContainer, articlesContainer, mainContainer;
    private ArticlesAdapter articlesAdapter;
    private TextView sectionTitleText, sectionSubtitleText;
    private PregnancyInspectionPresenter articlesPresenter;
    private RecyclerView articlesRecyclerView, teethChartRecyclerView;
    /**
     * Current child id as decimal text, static and so shared with the static helpers. It is set
     * from the intent, by fetchChildDetails, onChildSelected and callLoadTeethData. "0" marks the
     * guest state written by resetAgeSelection and onUserLoginStatusChange. Several paths pass it
     * to Integer.parseInt, so it must always stay numeric or those paths throw.
     */
    public static String childId = "";
    private String childName = "", childGender = "", articlesScreenName = COMMUNITY_TAG_ARTICLE, selectedTooth = "",
            toolType = "", dateOfBirth = "", referenceDate = "";
    String ultrasoundDate = "";
    private DrawLine drawLine, secondaryDrawLine;
    private NestedScrollView nestedScrollView;
    /**
     * pollInsertIndex counts polls already placed into the article list. insertPolls starts its
     * scan from it, so a later call does not insert the same poll twice.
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
     * Filled by updateAgeText with a years-and-months string such as "2 <age_years> 3
     * <age_months>". It keeps its previous value when either date fails to parse or when the user
     * is not logged in.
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
     * Loads one banner into adContainer. Only java.lang.Error is caught here, so an Exception
     * thrown while building or loading the ad reaches onCreate, which calls this method last.
     */
    private void requestNativeAd() {
        try {
            new AllatorBannerAd(adContainer, getResources().getString(StringIds.native_rotating_id), "communityteetherruption", this, "", adTargeting).loadAd();

        } catch (Error ignored) {
        }
    }

    /**
     * Puts each poll into the article list at the position the poll asks for, shifting past slots
     * that already hold polls. The scan starts at pollInsertIndex and stops once that index
     * reaches the size of either list, and each placed poll raises pollInsertIndex so the next
     * call resumes after it. Example: five articles, pollInsertIndex 0 and one poll with position
     * 2. Slot 2 holds an article, so the poll wrapper goes in at 2, the list grows to six rows and
     * pollInsertIndex becomes 1.
     */
    private synchronized void insertPolls() {
        if (articlesAdapter != null && articleList != null && articleList.size() != 0 && pollList != null && pollList.size() != 0) {
            int pollPositionAdapterTemp = pollInsertIndex;

            boolean isPollAdded = false;

            // articleList.size() is read again on every pass, and the list grows with each insert,
            // so later polls can still qualify after an earlier insert.
            for (; pollPositionAdapterTemp < pollList.size() && pollPositionAdapterTemp < articleList.size(); pollPositionAdapterTemp++) {

                // A poll whose position lies beyond the list's current size is not inserted on
                // this pass and does not raise pollInsertIndex.
                if (pollList.get(pollPositionAdapterTemp).getPosition() <= articleList.size()) {

                    //POLL is ready to be added; skip places already taken by polls
                    int currentArticlePos = pollList.get(pollPositionAdapterTemp).getPosition();
                    int addPos = currentArticlePos;
                    // Walks forward over consecutive poll rows. At the last index it stops and
                    // inserts there even if that row is a poll, which places the new poll just
                    // before it.
                    while (((ModelBabyTeethArticles) articleList.get(addPos)).isPolls()) {
                        int nextPos = addPos + 1;

                        if (nextPos >= articleList.size()) {
                            break;
                        } else if (nextPos >= articleList.size()) {
                            return;
                        }
                        addPos = nextPos;
                    }

                    // Each poll is wrapped in an article model flagged with setPolls(true), so the
                    // adapter can render polls and articles from one list.
                    ModelBabyTeethArticles modelBabyTeethArticles = new ModelBabyTeethArticles();
                    modelBabyTeethArticles.setPolls(true);
                    modelBabyTeethArticles.setModelPolls(pollList.get(pollPositionAdapterTemp));
                    articleList.add(addPos, modelBabyTeethArticles);
                    isPollAdded = true;
                    pollInsertIndex++;
                }
            }

            // The adapter gets the list again only when at least one poll went in.
            if (isPollAdded) {
                articlesAdapter.setArticles(articleList);
            }
        }
    }
    /**
     * Sets childAge and isOlderThanThreeYears from two dd-MMM-yyyy dates parsed with Locale.US;
     * onSuccess passes birthDate and today's date. When isUserLoggedIn is false it instead writes
     * the placeholder age 1 (with the age_month string) and the highlighted count, and returns
     * with childAge unchanged, because both dates stay null. A ParseException is printed and
     * likewise ends the method early.
     */
    private void updateAgeText(String date_of_birth, String ultrasound_date) {

        ZoneId defaultZoneId = ZoneId.systemDefault();
        Date from = null;
        Date till = null;
        try {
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

        // Period.between yields whole years, months and days. For a birth date of 10-Jan-2020 and
        // today 25-Mar-2022 the result is 2 years, 2 months and 15 days; the days part is not used
        // below.
        Period period = Period.between(dob, currentDate.plusDays(0L));

        // The three-year flag uses monthsSinceBirth, which compares the calendar months of
        // birthDate and today rather than the two arguments. Exactly 36 months clears the flag,
        // and more than 36 sets it.
        int sumOfMonthsFromBirthDate = monthsSinceBirth();

        if (period.getYears() >= 3) {
            if (sumOfMonthsFromBirthDate == 36) {
                isOlderThanThreeYears = false;
            } else if (sumOfMonthsFromBirthDate > 36) {
                isOlderThanThreeYears = true;
            }
        } else {
            isOlderThanThreeYears = false;
        }

        // More than one year always uses age_years, and exactly one year uses age_year. Months use
        // age_month for exactly one and age_months otherwise. So 2 years 2 months gives "2
        // <age_years> 2 <age_months>", and 1 year 0 months gives "1 <age_year>" with no month
        // part.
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
            // Under one year, both zero and one month take the singular age_month string; for
            // example a 3-week-old gives "0 <age_month>".
            if (period.getMonths() <= 1) {
                childAge = period.getMonths() + " " + getString(StringIds.age_month);
            } else {
                childAge = period.getMonths() + " " + getString(StringIds.age_months);
            }
        }
    }

    private String screenName;
    private ImageView toothImage18, toothImage19, toothImage20;
    private boolean dataLoaded;
    /**
     * The child's 20 tooth records as handed to onSuccess, looked up everywhere by tooth number
     * minus one. onSuccess stores the received list object itself, so refreshEruptions' clear()
     * empties that object while a reload is in flight.
     */
    private ArrayList<ModelBabyTeethEruption> eruptionList;

    // Tooth icons 1-5 are reused mirrored across the jaw, so each position maps to one of five shapes.
    private void onToothSelected(String toothNo, boolean isOnCreate, boolean skipTracking) {

        // For a tap (skipTracking false) the tooth becomes selectedTooth, so the next onClick can
        // repaint it, and the tap is tracked. onClick passes true when repainting the previously
        // tapped tooth, which leaves selectedTooth and tracking alone. isOnCreate carries the
        // tooth's highlighted flag from isEruptionHighlighted: false always paints the pink icon
        // with white text, and true paints from the tooth's recorded dates.
        if (!skipTracking) {
            selectedTooth = toothNo;
            try {
                EventTracker.trackAllatorTooth(screenName, "Click|Tooth|Tooth Eruption");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Drawable ic_teethImage = null;
        int textColor = 0;

        boolean isTeethShadded = false, isTeethErupted = false, isDateErupted, isDateShadded;

        // A date counts as present only when it is non-null, not the literal text "null" and not
        // empty. toothNo is parsed with Integer.parseInt and used as a 1-based index into
        // eruptionList, so a non-numeric id or an empty list throws here.
        isDateErupted = eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate() != null && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate().equalsIgnoreCase("null") && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate().equalsIgnoreCase("") && eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate().length() > 0;
        isDateShadded = eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate() != null && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate().equalsIgnoreCase("null") && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate().equalsIgnoreCase("") && eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate().length() > 0;

        // Both flags can be true at once. The painting below tests the shed flag first, so a tooth
        // with both dates shows as shed.
        if (isDateErupted && isDateShadded) {
            isTeethErupted = true;
            isTeethShadded = true;
        } else if (isDateErupted) {
            isTeethErupted = true;
        } else if (isDateShadded) {
            isTeethShadded = true;
        }

        // Shapes mirror across the jaw. Teeth 1, 10, 11 and 20 use shape 1; teeth 2, 9, 12 and 19
        // use shape 2; teeth 3, 8, 13 and 18 use shape 3; teeth 4, 7, 14 and 17 use shape 4; teeth
        // 5, 6, 15 and 16 use shape 5. Shed and erupted icons get gray800 text, and the pink icon
        // gets white text. A new tooth id needs a branch here and in each of the other painting
        // methods.
        if (toothNo.equalsIgnoreCase("1")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage1, toothLabel1, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("2")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage2, toothLabel2, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("3")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage3, toothLabel3, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("4")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage4, toothLabel4, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("5")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }
            updateToothIcon(toothImage5, toothLabel5, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("6")) {

            // Tooth 6 reuses the shape 5 icons, as does tooth 5, its neighbour in the chart's
            // first row.
            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }
            updateToothIcon(toothImage6, toothLabel6, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("7")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage7, toothLabel7, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("8")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage8, toothLabel8, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("9")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage9, toothLabel9, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("10")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage10, toothLabel10, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("11")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage11, toothLabel11, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("12")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage12, toothLabel12, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("13")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage13, toothLabel13, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("14")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage14, toothLabel14, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("15")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage15, toothLabel15, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("16")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage16, toothLabel16, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("17")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }
            updateToothIcon(toothImage17, toothLabel17, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("18")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage18, toothLabel18, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("19")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage19, toothLabel19, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("20")) {
            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage20, toothLabel20, null, ic_teethImage, textColor);
        }

    }

    /**
     * Linear search by numeric id that returns the first match's name. It returns an empty string
     * when the list is null, empty or has no such child, which callers then use as the title text.
     */
    private String getChildNameById(int childId) {
        if (childList != null && childList.size() > 0) {

            for (int i = 0; i < childList.size(); i++) {
                if (childList.get(i).getChildId() == childId) {
                    return childList.get(i).getChildName();
                }
            }
        }
        return "";
    }

    // Position of the child among the already born (not expected) children; -1 when there are none.
    private int getNonExpectedIndex(int childId) {
        // Counts only born children while scanning. For [expected A, born B, born C], the id of C
        // gives 1. An id that is missing, or that belongs to an expected child, returns the index
        // of the last born child instead, which is also 1 in that list.
        int nonExpectedIndex = -1;
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (!childList.get(i).isExpected()) {
                    nonExpectedIndex++;
                    if (childList.get(i).getChildId() == childId) {
                        return nonExpectedIndex;
                    }

                }
            }
        }
        return nonExpectedIndex;
    }
    /**
     * Birth date of the current child as dd-MMM-yyyy text, read by daysBetween, updateAgeText and
     * monthsSinceBirth. Empty means no child is selected; updateTeethViews and computeMaxMonth
     * then fall back to ageMonths instead of computing an age from a date.
     */
    public static String birthDate = "";
    private RelativeLayout headerLayout;
    private TextView monthLabel;
    private boolean fromLandingPage;
    private TextView teethCountLabel;
    /**
     * The 45 slider entries built by buildAgeSliders. Indexes 0 to 35 hold months "01" to "36",
     * and indexes 36 to 44 hold years "04" to "12". highlightTeethForAge parses the entry at
     * categoryIndex, and openToothDetail labels the next screen with the entry at ageIndex.
     */
    private ArrayList ageSliderList;
    /**
     * True while a tooth detail pop-up and its connecting line are on screen. showToothDetails
     * sets it, and several paths call showDefaultView first whenever it is set.
     */
    private boolean detailShown;
    private RecyclerView childListRecycler;
    private MyCustomLayoutManagerHorizontal ageLayoutManager;
    private WeekSliderAdapter ageAdapter;
    /**
     * Copy of the 20 tooth records sorted by start month in onSuccess. highlightTeethForAge
     * searches it by age and treats index 19 as the last-starting tooth. filterEntries keeps
     * entries only while this list exists.
     */
    private ArrayList eruptionFilter;
    public boolean isActive;
    /**
     * True while the child list is slid open. animateChildListIn sets it, animateListIn clears it,
     * and the header toggle listener uses it to choose between the two.
     */
    private boolean hasLoaded;
    /**
     * ageMonths2 is the start month from the latest onSuccess, kept uncapped, and is reset to 0 by
     * resetAgeSelection. ageMonths holds the same value capped at 36. Slider positions derived
     * from either are one less, so month 7 selects position 6.
     */
    private int ageMonths2;
    private int ageMonths;
    private boolean showFirst;
    private boolean monthClickTrackable;
    /**
     * categoryIndex is the slider position last passed to onMonthSelected; highlightTeethForAge
     * reads the age stored there, and analytics labels use it. ageIndex is the position of the
     * child's own age, as computed by computeMaxMonth.
     */
    private int categoryIndex;
    private int ageIndex;
    /**
     * Set when a month was picked by a tap. The next settle of the slider in onAgeSliderScrolled
     * then only clears it, so one tap does not select a second time.
     */
    private boolean isClickSelection;
    private boolean isAgeAbove;
    private boolean isRefreshPending;
    /**
     * True when the selected slider position is 36 or more, i.e. a year entry. It switches
     * highlightTeethForAge to start and end years, makes getStatusText return "shed", and makes
     * the pop-up show year ranges.
     */
    private boolean isYearBased;


    /**
     * Sets ageIndex, the slider position of the child's current age. With no birth date, or with
     * ageMonths2 under 36, it is ageMonths - 1, so 7 months gives 6. Otherwise whole years from
     * daysBetween / 365 decide: 3 years gives 36, 4 gives 37, and so on up to 12 giving 45.
     * Tracing 4 years: count starts at 36, the i = 4 pass raises it to 37 and matches. Any other
     * year count leaves ageIndex unchanged.
     */
    private void computeMaxMonth() {
        //Add option of month dynamically
        if (birthDate != null && birthDate.trim().length() > 0) {
            long days = daysBetween(birthDate, AppUtils.getCurrentDateDashed());
            long years = days / 365;
            if(ageMonths2 >= 36){
                if (years > 3) {
                    int count = 36;
                        for(int i=4;i<=12;i++) {
                            count++;
                            if (years == i) {
                                ageIndex = count;
                            }
                        }

                    } else if (years == 3) {
                        ageIndex = 36;
                    }
                } else {
                    ageIndex = ageMonths - 1;
                }
                } else {
                ageIndex = ageMonths - 1;
        }
    }

    /**
     * Whole days from startDate to endDate, both parsed as dd-MMM-yyyy with Locale.US.
     * TimeUnit.DAYS.convert drops any partial day, and the result is negative when endDate is the
     * earlier date. Any exception, including a parse failure or a null argument, is printed and
     * gives 0. Example: 01-Jan-2020 to 31-Dec-2020 is 365 days, which callers divide by 365 to get
     * 1 year.
     */
    public static long daysBetween(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        long result = 0;
        try {
            java.util.Date date1 = sdf.parse(endDate);
            java.util.Date date2 = sdf.parse(startDate);

            long diff = date1.getTime() - date2.getTime();
            result = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    String eruptionStatus;
    /**
     * The result depends only on isYearBased, whichever way isAgeAbove is set: year entries give
     * "shed" and month entries give "erupted". The value is also stored in eruptionStatus, which
     * openToothDetail reads back.
     */
    private String getStatusText() {

        if (this.isAgeAbove) {
            if (isYearBased) {
                eruptionStatus = "shed";
            } else {
                eruptionStatus = "erupted";
            }
        } else if (isYearBased) {
            eruptionStatus = "shed";
        } else if (!isYearBased) {
            eruptionStatus = "erupted";
        }
        return eruptionStatus;
    }


    /**
     * Returns the text after the last slash: "a/b/article-name" gives "article-name". String.split
     * drops trailing empty pieces, so "a/b/" gives "b". A string with no slash comes back whole,
     * and a null url throws.
     */
    public static String lastPathSegment(String url) {
        String segments[] = url.split("/");
        return segments[segments.length - 1];
    }

    /**
     * Picks the label entry matching the given month value.
     *
     * @param l     List of entries to filter
     * @param weeks Value deciding whether the last or the second-to-last entry is taken
     */
    private ArrayList filterEntries(List l, int weeks) {
        // At most one entry survives. It is the last entry when weeks is over 25 and the
        // second-to-last otherwise, kept only if AppUtils.parseIntSafe reads it as at least 1 and
        // eruptionFilter is not null. Example: ["3", "4", "12"] with weeks 30 gives ["12"], and
        // with weeks 10 gives ["4"]. A one-entry list with weeks of 25 or less gives an empty
        // list, because no index equals size - 2.
        ArrayList labels = new ArrayList<>();
        labels.clear();
        if (l != null && l.size() > 0) {

            for (int i = 0; i < l.size(); i++) {

                if (weeks > 25) {
                    if (i == (l.size() - 1)) {
                        int lastElement = AppUtils.parseIntSafe((String) l.get(i)) - 1;
                        if (lastElement >= 0) {
                            if (eruptionFilter != null) {
                                labels.add((String) l.get(i));
                            }
                        }
                    }
                } else if (i == (l.size() - 2)) {
                    int lastElement = AppUtils.parseIntSafe((String) l.get(i)) - 1;
                    if (lastElement >= 0) {
                        if (eruptionFilter != null) {
                            labels.add((String) l.get(i));
                        }
                    }
                }
            }

        }
        return labels;
    }

    /**
     * Takes a 1-based tooth number, as onClick passes it, and reports that tooth's highlighted
     * flag. A number past the end of eruptionList, or a null record, gives false.
     */
    private boolean isEruptionHighlighted(int clickedAgePosition) {
        int index = clickedAgePosition - 1;
        if (eruptionList != null && index < eruptionList.size() && eruptionList.get(index) != null) {
            return eruptionList.get(index).isHighLited();
        }
        return false;

    }


    /**
     * Calendar-month difference between birthDate and today. birthDate is rewritten by
     * AppUtils.reformatDate, and both dates are parsed with the "dd MMM yyyy" pattern in the
     * default locale. Days are ignored, so 31 Jan to 1 Feb counts as 1 month and 1 Jan to 31 Jan
     * as 0. A parse failure is printed and gives 0.
     */
    private int monthsSinceBirth() {
        String oldDateString = AppUtils.reformatDate(birthDate, "dd MMM yyyy", "dd-MMM-yyyy");
        int diffInMonths;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date d1 = sdf.parse(oldDateString);
            Date d2 = sdf.parse(AppUtils.getCurrentDateFormatted());
            Calendar startCalendar = new GregorianCalendar();
            startCalendar.setTime(d1);
            Calendar endCalendar = new GregorianCalendar();
            endCalendar.setTime(d2);
            diffInMonths = (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
            return diffInMonths;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * The access, get, set and call static helpers read, write or call private members through an
     * explicit instance. The anonymous listeners and runnables in this class go through them with
     * ActivityBabyAllatorTracker.this.
     */
    static int accessAgeMonths2(ActivityBabyAllatorTracker tracker) {
        return tracker.ageMonths2;
    }

    /**
     * Closes the child list if it is open. hasLoaded is cleared at once so repeated calls do
     * nothing; the list then slides up by its own height over 500 ms after a 200 ms delay. When
     * the slide starts, the list stays visible while it moves and backLayout, which
     * animateChildListIn had shown, is hidden.
     */
    private void animateListIn() {
        if (this.hasLoaded) {
            this.hasLoaded = false;
            int h = this.childListRecycler.getHeight();
            this.childListRecycler.setTranslationY(0.0f);
            this.childListRecycler.setVisibility(View.VISIBLE);
            this.childListRecycler.animate().translationYBy(-h).setDuration(500).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
                @Override
                        public void onAnimationStart(Animator animation) {
                            ActivityBabyAllatorTracker.getChildListRecycler(ActivityBabyAllatorTracker.this).setVisibility(View.VISIBLE);
                            ActivityBabyAllatorTracker.getDetailsContainer(ActivityBabyAllatorTracker.this).setVisibility(View.GONE);

                        }
                    }).start();
        }

    }

    static ArrayList accessChildList(ActivityBabyAllatorTracker tracker) {
        return tracker.childList;
    }

    static int accessAgeMonths(ActivityBabyAllatorTracker tracker) {
        return tracker.ageMonths;
    }

    static int accessSelectedChildPosition(ActivityBabyAllatorTracker tracker) {
        return tracker.selectedChildPosition;
    }

    /**
     * Selects the given slider position. A "click" source marks isClickSelection and highlights
     * teeth right away; any other source scrolls the slider to the position. Analytics fire only
     * when showFirst and isActive are false and monthClickTrackable is true, and further tracking
     * is then blocked for 500 ms. Afterwards the adapter marks the position, categoryIndex takes
     * it and isYearBased is set from it.
     */
    private void onMonthSelected(int position, String eventLabel) {
        if (eventLabel.equalsIgnoreCase("click")) {
            isClickSelection = true;
            highlightTeethForAge(position);
        } else {
            isClickSelection = false;
            ageLayoutManager.scrollToPosition(position);
        }
        if (!showFirst) {
            if (!isActive) {
                if (monthClickTrackable) {
                    monthClickTrackable = false;
                    try {
                        EventTracker.trackAllatorMonth(screenName, (position+1) + " Months");
                        AnalyticsEvents2.trackBtHomePageAction(this, "month clicked", "", "", "", "", "", ageAdapter.getItemLabel(position).toLowerCase(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Re-enables month click tracking after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            monthClickTrackable = true;
                        }
                    }, 500);


                }
            }

        }
        showFirst = false;
        // onActivityResult sets isActive, so the first selection after returning from another
        // screen is not tracked; clearing it here lets later selections be tracked.
        isActive = false;
        ageAdapter.setSelectedPosition(position);
        categoryIndex = position;

        // Positions 0 to 35 are months 1 to 36, so position 35 (36 months) stays month-based and
        // position 36 (4 years) is the first year entry.
        if ((position + 1) <= 36) {
            isYearBased = false;
        } else if ((position + 1) > 36) {
            isYearBased = true;
        }

        // highlightTeethForAge receives the position plus one; for the last entry it gets size - 1
        // instead, so position 44 of 45 entries passes 44 rather than 45. Any exception from the
        // lookup is printed and swallowed.
        try {
            if ((position + 1) < ageSliderList.size()) {
                highlightTeethForAge((categoryIndex)+1);
            } else {
                highlightTeethForAge(ageSliderList.size()-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static MyCustomLayoutManagerHorizontal accessAgeLayoutManager(ActivityBabyAllatorTracker tracker) {
        return tracker.ageLayoutManager;
    }
    /**
     * Tooth ids, as strings, currently painted as highlighted by populateTeeth. refreshToothIcons
     * repaints those teeth to their normal look and then empties the list, so it has to run before
     * a new highlight is painted.
     */
    private ArrayList selectedTeeth;



    /**
     * Restores every tooth in selectedTeeth to its normal icon. A highlighted tooth gets the shed,
     * erupted or pink icon from its dates, shed first; a tooth that is not highlighted gets pink
     * with white text. Example: selectedTeeth ["3"], where tooth 3 is highlighted and has only an
     * eruption date, paints ic_erupted_teeth_3 with gray800 text on toothImage3. The list is
     * emptied at the end.
     */
    private void refreshToothIcons() {
        if (selectedTeeth != null && selectedTeeth.size() > 0) {

            Drawable icon = null;
            int color = mActivity.getResources().getColor(ColorResources.white);
            for (int i = 0; i < selectedTeeth.size(); i++) {
                // Null or blank ids are skipped. The rest are grouped by icon shape exactly as in
                // onToothSelected, and AppUtils.parseIntSafe turns each id into the 1-based index
                // into eruptionList.
                if (selectedTeeth.get(i) != null && ((String) selectedTeeth.get(i)).trim().length() > 0) {
                    if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("10") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("11") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {
                        if (eruptionList != null
                                && eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).isHighLited()) {
                            // for sprouted date cheching
                            String sprouted_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if ((sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {

                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("9") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("12") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("19")
                    ) {
                        if (eruptionList != null
                                && eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if (
                                    (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                            && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {
                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("8") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("13") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("18"))
                    {
                        if (eruptionList != null
                                && eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if (
                                    (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                            && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }


                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {

                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("7") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("14") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                        if (eruptionList != null
                                && eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if (
                                    (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                            && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {
                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("6") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("15") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                        if (eruptionList != null
                                && eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if ((sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {

                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    }


                    // A second pass maps the id to its own image and label. An id outside 1 to 20
                    // matches no branch here, so nothing is painted for it.
                    if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1")) {
                        updateToothIcon(toothImage1, toothLabel1, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2")) {
                        updateToothIcon(toothImage2, toothLabel2, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3")) {
                        updateToothIcon(toothImage3, toothLabel3, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4")) {
                        updateToothIcon(toothImage4, toothLabel4, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5")) {
                        updateToothIcon(toothImage5, toothLabel5, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("6")) {
                        updateToothIcon(toothImage6, toothLabel6, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("7")) {
                        updateToothIcon(toothImage7, toothLabel7, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("8")) {
                        updateToothIcon(toothImage8, toothLabel8, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("9")) {
                        updateToothIcon(toothImage9, toothLabel9, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("10")) {
                        updateToothIcon(toothImage10, toothLabel10, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("11")) {
                        updateToothIcon(toothImage11, toothLabel11, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("12")) {
                        updateToothIcon(toothImage12, toothLabel12, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("13")) {
                        updateToothIcon(toothImage13, toothLabel13, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("14")) {
                        updateToothIcon(toothImage14, toothLabel14, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("15")) {
                        updateToothIcon(toothImage15, toothLabel15, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                        updateToothIcon(toothImage16, toothLabel16, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                        updateToothIcon(toothImage17, toothLabel17, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("18")) {
                        updateToothIcon(toothImage18, toothLabel18, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("19")) {
                        updateToothIcon(toothImage19, toothLabel19, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {
                        updateToothIcon(toothImage20, toothLabel20, "", icon, color);
                    }
                }
            }
            // Emptying the list makes a second call do nothing until populateTeeth fills it again.
            if (selectedTeeth != null && selectedTeeth.size() > 0) {
                selectedTeeth.clear();
            }
        }

    }

    /**
     * scrollSuppressed and showShed both start false and are set true one second after
     * updateTeethViews. TeethScrollListener reacts to an idle slider only when both are true, and
     * it drops scrollSuppressed for 100 ms around each reaction.
     */
    private boolean scrollSuppressed;
    private boolean showShed;

    /**
     * Returns scrollSuppressed, which TeethScrollListener checks together with getShowShed before
     * reacting to an idle slider.
     */
    static boolean getShowErupted(ActivityBabyAllatorTracker activityBabyAllatorTracker) {

        return activityBabyAllatorTracker.scrollSuppressed;
    }
    static boolean getShowShed(ActivityBabyAllatorTracker activityBabyAllatorTracker) {
        return activityBabyAllatorTracker.showShed;
    }

    /**
     * Returns hasLoaded, which is true while the child list is open.
     */
    static boolean getDataLoaded(ActivityBabyAllatorTracker activityBabyAllatorTracker) {
        return activityBabyAllatorTracker.hasLoaded;
    }
    private RelativeLayout rlTeethChart;
    /**
     * initViews binds ivToothN and tvToothN to the same views as toothImageN and toothLabelN.
     * updateTeethViews paints through these names, keyed by each record's tooth id.
     */
    private ImageView ivTooth5;
    private ImageView ivTooth6;
    private ImageView ivTooth16;
    private ImageView ivTooth15;
    private ImageView ivTooth17;
    private ImageView ivTooth14;
    private ImageView ivTooth4;
    private ImageView ivTooth7;
    private ImageView ivTooth19;
    private ImageView ivTooth12;
    private ImageView ivTooth2;
    private ImageView ivTooth9;
    private ImageView ivTooth18;
    private ImageView ivTooth13;
    private ImageView ivTooth3;
    private ImageView ivTooth8;
    private ImageView ivTooth1;
    private TextView tvTooth5, tvTooth6, tvTooth16, tvTooth15, tvTooth17, tvTooth14, tvTooth4, tvTooth7, tvTooth19, tvTooth12, tvTooth2, tvTooth9, tvTooth18, tvTooth13, tvTooth3, tvTooth8, tvTooth1, tvTooth10, tvTooth20, tvTooth11;
    private TextView tvToothInfo;
    private RecyclerView rvMonths;
    /**
     * isBusy is set when a login arrives in onUserLoginStatusChange and is read only through
     * getBusy. isDetailsOpen is set in onDataCleared, so the callback in fetchChildDetails then
     * clears the pending flags.
     */
    private boolean isBusy;
    private boolean isDetailsOpen;
    private ImageView ivTooth10, ivTooth20, ivTooth11;
    /**
     * Whether the user counts as logged in for the chart. updateTeethViews sets it from
     * isUserLoggedIn and fetchChildDetails from UserProfileManager.isLoggedIn; it is passed on to
     * the slider adapter and to TeethChartAdapter.
     */
    boolean hasMoreData2;

    /**
     * Repaints all 20 teeth from eruptionList, then rebuilds the age slider and selects the
     * child's age. It reads indexes 0 to 19 without a size check, and onSuccess calls it only
     * after confirming 20 records. Each record is matched to its views by tooth id text, so the
     * records may arrive in any order. computeMaxMonth must set ageIndex before the adapter is
     * built with it, and the scroll listener is attached last, one second later.
     */
    private void updateTeethViews() {
        if (selectedTeeth != null && selectedTeeth.size() > 0) {
            selectedTeeth.clear();
        }

        boolean isTeethShaded = false;
        boolean isTeethErupted = false;

        boolean isTeethHighlighted = false;
        for (int i = 0; i < 20; i++) {

            String tId = eruptionList.get(i).getToothId();
            isTeethHighlighted = eruptionList.get(i).isHighLited();

            String eDate = eruptionList.get(i).getToothErruptionDate();
            String sDate = eruptionList.get(i).getToothShaddingDate();

            // Same date rule as onToothSelected. Both flags are recomputed for every record, so no
            // state carries over from the previous tooth.
            if (eDate != null && !eDate.equalsIgnoreCase("null") && !eDate.equalsIgnoreCase("") && eDate.length() > 0 &&
                    sDate != null && !sDate.equalsIgnoreCase("null") && !sDate.equalsIgnoreCase("") && sDate.length() > 0) {
                isTeethShaded = true;
                isTeethErupted = true;
            } else if (eDate != null && !eDate.equalsIgnoreCase("null") && !eDate.equalsIgnoreCase("") && eDate.length() > 0) {
                isTeethErupted = true;
                isTeethShaded = false;
            } else if (sDate != null && !sDate.equalsIgnoreCase("null") && !sDate.equalsIgnoreCase("") && sDate.length() > 0) {
                isTeethShaded = true;
                isTeethErupted = false;
            } else {
                isTeethErupted = false;
                isTeethShaded = false;
            }

            if (tId.equalsIgnoreCase("" + 1)) {
                // Only highlighted teeth show their shed or erupted state; every other tooth is
                // pink with white text, whatever dates it holds.
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 2)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 3)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 4)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 5)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
            } else if (tId.equalsIgnoreCase("" + 6)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 7)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 8)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 9)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
            } else if (tId.equalsIgnoreCase("" + 10)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 11)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 12)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 13)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 14)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 15)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 16)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 17)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 18)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 19)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else {
                    updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                }
            } else if (tId.equalsIgnoreCase("" + 20)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));

            }
        }

        try {
            refreshToothIcons();
            showDefaultView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forgets the tapped tooth, so the next onClick does not try to repaint a tooth from
        // before this reload.
        selectedTooth = "";

        // Runs before the adapter is created, because ageIndex is passed to the adapter's
        // constructor as the initial position.
        computeMaxMonth();
        // A fresh adapter over the rebuilt 45-entry list. A tap on an entry goes through
        // callMonthSelected with the "click" source.
        ageAdapter = new WeekSliderAdapter(buildAgeSliders(), this, new WeekSliderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                ActivityBabyAllatorTracker.callMonthSelected(ActivityBabyAllatorTracker.this, position, "click");
            }
        }, ageIndex, false);
        // Each call of this method posts a new TeethScrollListener one second later. Clearing the
        // slider's listeners here stops repeated reloads from stacking several of them.
        rvMonths.clearOnScrollListeners();
        hasMoreData2 = isUserLoggedIn();
        ageAdapter.setSliderState(ageMonths2, false, hasMoreData2);

        rvMonths.setAdapter(ageAdapter);

        // Without a birth date the slider selects ageMonths - 1, for example position 0 when
        // onSuccess reported month 1, and that pick is sent to analytics as a month click.
        if (birthDate == null || birthDate.trim().length() <= 0) {
            ageAdapter.setCurrentPosition(ageMonths - 1);
            ageAdapter.setSelectedPosition(ageMonths - 1);

            try {
                AnalyticsEvents2.trackBtHomePageAction(this, "month clicked", "", "", "", "", "", ageAdapter.getItemLabel(ageMonths - 1).toLowerCase(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // age in whole years; from three years on the slider jumps to that age
            long indexRecovery2 = daysBetween(birthDate, AppUtils.getCurrentDateDashed()) / 365;
            if (indexRecovery2 >= 3) {
                scrollToAge(indexRecovery2);
            }
        }

        // With a known age, month 1 selects position 0, and up to 36 months select ageMonths2 - 1.
        // Beyond 36 months, the whole-year count picks a year entry through scrollToAge. An
        // ageMonths of 0 skips all selection here.
        if (ageMonths != 0) {
            if (ageMonths == 1) {
                ageAdapter.setSelectedPosition(ageMonths - 1);
                ageAdapter.notifyDataSetChanged();
                onMonthSelected(ageMonths - 1, "scroll");
            } else {
                if (ageMonths2 <= 36) {
                    onMonthSelected(ageMonths2 - 1, "scroll");
                    ageAdapter.setCurrentPosition(ageMonths2 - 1);
                    ageAdapter.setSelectedPosition(ageMonths2 - 1);

                    ageAdapter.notifyDataSetChanged();
                } else {

                    long indexRecovery2 = daysBetween(birthDate, AppUtils.getCurrentDateDashed()) / 365;
                    if (indexRecovery2 >= 3) {
                        scrollToAge(indexRecovery2);
                    }
                    ageAdapter.notifyDataSetChanged();
                }


                // Half a second later the scroll and selection are repeated. The branch is chosen
                // from ageMonths and the position is taken from ageMonths2, so for a child of 20
                // months both steps use position 19.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityBabyAllatorTracker.accessAgeMonths(ActivityBabyAllatorTracker.this) <= 36) {
                            ActivityBabyAllatorTracker.accessAgeLayoutManager(ActivityBabyAllatorTracker.this)
                                    .scrollToPosition(ActivityBabyAllatorTracker.accessAgeMonths2(ActivityBabyAllatorTracker.this) - 1);
                            ActivityBabyAllatorTracker tracker = ActivityBabyAllatorTracker.this;
                            ActivityBabyAllatorTracker.callMonthSelected(tracker, ActivityBabyAllatorTracker.accessAgeMonths2(tracker) - 1, "scroll");
                        } else if (ActivityBabyAllatorTracker.accessAgeMonths(ActivityBabyAllatorTracker.this) == 36) {
                            ActivityBabyAllatorTracker.accessAgeLayoutManager(ActivityBabyAllatorTracker.this).scrollToPosition(35);
                            ActivityBabyAllatorTracker tracker = ActivityBabyAllatorTracker.this;
                            ActivityBabyAllatorTracker.callMonthSelected(tracker, ActivityBabyAllatorTracker.accessAgeMonths(tracker) - 1, "scroll");
                        } else if (ActivityBabyAllatorTracker.accessAgeMonths(ActivityBabyAllatorTracker.this) > 36) {
                            long indexRecovery2 = ActivityBabyAllatorTracker.daysBetween(ActivityBabyAllatorTracker.birthDate, AppUtils.getCurrentDateDashed()) / 365;
                            if (indexRecovery2 >= 3) {
                                scrollToAge(indexRecovery2);
                            }
                        }
                    }
                }, 500);
            }


        }


        // One second after the reload, the scroll flags are raised and TeethScrollListener is
        // attached to the age slider; getTeethRecycler returns ageRecycler. The programmatic
        // scrolls above, including the one posted for 500 ms, are issued before then, so idle
        // events they cause earlier are not passed to onAgeSliderScrolled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollSuppressed = true;
                showShed = true;
                ActivityBabyAllatorTracker.getTeethRecycler(ActivityBabyAllatorTracker.this).addOnScrollListener(new TeethScrollListener());
            }
        }, 1000);
    }


    /**
     * ageId is read from local preferences in initViews (default "0") and sent with article-open
     * tracking. ageDisplayText comes from the intent and is sent with the back-press event.
     */
    private String ageId;
    private String ageDisplayText;
    /**
     * Set in initViews and cleared by the first onChildSelected that follows, so that call's
     * selection analytics are skipped.
     */
    private boolean dataPending;
    private ConstraintLayout constraintRoot;
    private LinearLayout backLayout;
    private LinearLayout detailLayout;
    private LinearLayout bottomLinear;
    private LinearLayout datePopupLayout;
    private LinearLayout addDetailsPopupLayout;
    private RelativeLayout teeth6LowerLayout;
    private RelativeLayout teeth5LowerLayout;
    private RelativeLayout teeth2UpperLayout;
    private RecyclerView ageRecycler;
    private RelativeLayout thirteenthRow;
    private RecyclerView teethRecycler;
    private RecyclerView articlesRecycler;
    private PregnancyInspectionPresenter articlePresenter;
    private NestedScrollView nestedScroll;
    private ProgressPresenter presenter;
    private RelativeLayout firstRow, secondRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, eleventhRow, fourteenthRow, fifteenthRow, sixteenthRow, seventeenthRow, eighteenthRow, nineteenthRow, tabRow;
    private ImageView ninthRowIcon, bottomIconOne, bottomIconTwo, bottomIconThree;
    private TextView ageRangeText, eleventhIconText, lowerJawText, countText;
    private TextView downArrowText;
    private TextView noDataSubText;
    private String highlightedTeeth;


    // Adds spacing after each item and pulls the first item towards the start edge.
    public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {
        private int rightOffset;

        /**
         * The spacing is applied to the right of every item, the last one included; initViews
         * passes 8 dp converted to pixels.
         */
        public ArticleSpacingDecoration(int spacing) {
            this.rightOffset = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            outRect.right = this.rightOffset;
            if (position == 0) {
                // The first item gets -16 dp on its left, so it starts 16 dp before the list's
                // start edge.
                outRect.left = Math.round(AppUtils.dpToPxByDensity(ActivityBabyAllatorTracker.this.mActivity, -16.0F));
            }
        }
    }

    static boolean getDetailsOpen(ActivityBabyAllatorTracker tracker) {
        return tracker.isDetailsOpen;
    }

    /**
     * Sets the header avatar for the child with this id. It uses the child's photo through
     * ImageLoader when there is one; otherwise the boy or girl icon when the gender matches the
     * localized boy or girl string, ignoring case; otherwise the default user icon. An id with no
     * match, such as 0 after resetAgeSelection, leaves the avatar as it was.
     */
    private void setChildProfile(int id) {
        ArrayList arrayList = this.childList;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < this.childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = this.childList.get(i);
                if (childDetailsModel2.getChildId() == id) {
                    if (childDetailsModel2.getChildPhoto() != null && childDetailsModel2.getChildPhoto().trim().length() > 0) {
                        ImageLoader.loadImage(this, childDetailsModel2.getChildPhoto(), this.ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, "ActivityBabyAllatorTracker");
                        return;
                    } else if (childDetailsModel2.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                        this.ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                        return;
                    } else if (childDetailsModel2.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                        this.ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                        return;
                    } else {
                        this.ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Reads the launch extras. from_notification sets fromLandingPage, which makes back press go
     * to the landing home page. key_child_id overwrites the static childId before initViews starts
     * the first teeth load. key_personalization_top_menu_name is kept for the back-press event.
     */
    private void handelIntent() {
        if (getIntent().hasExtra("from_notification")) {
            fromLandingPage = getIntent().getBooleanExtra("from_notification", false);
        }
        if (getIntent().hasExtra("key_child_id")) {
            childId = getIntent().getStringExtra("key_child_id");
        }
        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            this.ageDisplayText = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }
    }

    static boolean getBusy(ActivityBabyAllatorTracker tracker) {
        return tracker.isBusy;
    }

    /**
     * Opens the child list. hasLoaded goes true first; the list is hidden and shifted up by its
     * own height, then slides down into place over 500 ms after a 200 ms delay, becoming visible
     * only when the slide starts. backLayout is shown, and a tap on it runs the header toggle,
     * which closes the list.
     */
    private void animateChildListIn() {
        this.hasLoaded = true;
        this.childListRecycler.setVisibility(View.INVISIBLE);
        int height = this.childListRecycler.getHeight();
        this.childListRecycler.setTranslationY((float) (-height));
        this.childListRecycler.animate()
                .translationYBy((float) height)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ActivityBabyAllatorTracker.getChildListRecycler(ActivityBabyAllatorTracker.this).setVisibility(View.VISIBLE);
                    }
                }).start();
        this.backLayout.setVisibility(View.VISIBLE);
    }

    static LinearLayout getDetailsContainer(ActivityBabyAllatorTracker tracker) {
        return tracker.backLayout;
    }

    /**
     * Binds every view and starts the loads. onRefreshClick calls this again, so each retry
     * re-binds the views, builds new presenters and adapters, and reloads children, articles and
     * teeth. dataPending is raised first, so the child selection that follows the load skips its
     * selection analytics.
     */
    private void initViews() {
        this.dataPending = true;
        this.ageId = ServiceFactory.getLocalPreferences().getString("ActivityBabyAllatorTracker", "personalizationAgeid", "0");
        this.adContainer = (ViewGroup) findViewById(ViewIds.adView);
        this.nestedScroll = (NestedScrollView) findViewById(ViewIds.scrollView);
        this.presenter = new ProgressPresenter(this);
        this.childListRecycler = findViewById(ViewIds.rvChildList);
        this.ageSliderList = new ArrayList();
        this.constraintRoot = findViewById(ViewIds.parentLayout);
        this.detailLayout = findViewById(ViewIds.popupLayout);
        this.monthLabel = findViewById(ViewIds.txtTeethName);
        this.ageRangeText = findViewById(ViewIds.txtTeethDurationToGrow);
        this.eleventhIconText = findViewById(ViewIds.txtTeethDataAddedDate);
        this.ninthRowIcon = findViewById(ViewIds.imgParent);
        this.bottomIconOne = findViewById(ViewIds.imRefrence);
        this.bottomIconTwo = findViewById(ViewIds.imErupted);
        this.bottomIconThree = findViewById(ViewIds.imGray);
        // The reference legend shows the three tooth states with the shape 1 icons: pink is loaded
        // from an SVG string resource, erupted and shed from drawables.
        SvgImageLoader.loadSvgInto(this.mActivity, getString(StringIds.pink_teeth_1), this.bottomIconOne, "");
        this.bottomIconTwo.setImageDrawable(getResources().getDrawable(DrawableIds.ic_erupted_teeth_1));
        this.bottomIconThree.setImageDrawable(getResources().getDrawable(DrawableIds.ic_shed_teeth_1));
        this.ageText = findViewById(ViewIds.txtAge);
        this.countText = findViewById(ViewIds.txtCount);
        this.teethCountText = this.countText;
        // Layout ids name chart places rlTeethR_C, with R from 1 to 10 and C either 0 or 1, and
        // each place holds a fixed tooth. 1_0 is 5, 1_1 is 6, 2_0 is 16, 2_1 is 15, 3_0 is 17, 3_1
        // is 14, 4_0 is 4, 4_1 is 7, 5_0 is 19, 5_1 is 12, 6_0 is 2, 6_1 is 9, 7_0 is 18, 7_1 is
        // 13, 8_0 is 3, 8_1 is 8, 9_0 is 1, 9_1 is 10, 10_0 is 20 and 10_1 is 11. onClick follows
        // the same pairing.
        this.firstRow = findViewById(ViewIds.rlTeeth1_0);
        this.toothImage5 = findViewById(ViewIds.imTeeth1_0);
        this.toothLabel5 = findViewById(ViewIds.txtTeeth1_0);
        this.secondRow = findViewById(ViewIds.rlTeeth1_1);
        this.toothImage6 = findViewById(ViewIds.imTeeth1_1);
        this.toothLabel6 = findViewById(ViewIds.txtTeeth1_1);
        this.teeth2UpperLayout = findViewById(ViewIds.rlTeeth2_0);
        this.toothImage16 = findViewById(ViewIds.imTeeth2_0);
        this.toothLabel16 = findViewById(ViewIds.txtTeeth2_0);
        this.fourthRow = findViewById(ViewIds.rlTeeth2_1);
        this.toothImage15 = findViewById(ViewIds.imTeeth2_1);
        this.toothLabel15 = findViewById(ViewIds.txtTeeth2_1);
        this.fifthRow = findViewById(ViewIds.rlTeeth3_0);
        this.toothImage17 = findViewById(ViewIds.imTeeth3_0);
        this.toothLabel17 = findViewById(ViewIds.txtTeeth3_0);
        this.sixthRow = findViewById(ViewIds.rlTeeth3_1);
        this.toothImage14 = findViewById(ViewIds.imTeeth3_1);
        this.toothLabel14 = findViewById(ViewIds.txtTeeth3_1);
        this.seventhRow = findViewById(ViewIds.rlTeeth4_0);
        this.toothImage4 = findViewById(ViewIds.imTeeth4_0);
        this.toothLabel4 = findViewById(ViewIds.txtTeeth4_0);
        this.eighthRow = findViewById(ViewIds.rlTeeth4_1);
        this.toothImage7 = findViewById(ViewIds.imTeeth4_1);
        this.toothLabel7 = findViewById(ViewIds.txtTeeth4_1);
        this.ninthRow = findViewById(ViewIds.rlTeeth5_0);
        this.toothImage19 = findViewById(ViewIds.imTeeth5_0);
        this.toothLabel19 = findViewById(ViewIds.txtTeeth5_0);
        this.teeth5LowerLayout = findViewById(ViewIds.rlTeeth5_1);
        this.toothImage12 = findViewById(ViewIds.imTeeth5_1);
        this.toothLabel12 = findViewById(ViewIds.txtTeeth5_1);
        this.eleventhRow = findViewById(ViewIds.rlTeeth6_0);
        this.toothImage2 = findViewById(ViewIds.imTeeth6_0);
        this.toothLabel2 = findViewById(ViewIds.txtTeeth6_0);
        this.teeth6LowerLayout = findViewById(ViewIds.rlTeeth6_1);
        this.toothImage9 = findViewById(ViewIds.imTeeth6_1);
        this.toothLabel9 = findViewById(ViewIds.txtTeeth6_1);
        this.thirteenthRow = findViewById(ViewIds.rlTeeth7_0);
        this.toothImage18 = findViewById(ViewIds.imTeeth7_0);
        this.toothLabel18 = findViewById(ViewIds.txtTeeth7_0);
        this.fourteenthRow = findViewById(ViewIds.rlTeeth7_1);
        this.toothImage13 = findViewById(ViewIds.imTeeth7_1);
        this.toothLabel13 = findViewById(ViewIds.txtTeeth7_1);
        this.fifteenthRow = findViewById(ViewIds.rlTeeth8_0);
        this.toothImage3 = findViewById(ViewIds.imTeeth8_0);
        this.toothLabel3 = findViewById(ViewIds.txtTeeth8_0);
        this.sixteenthRow = findViewById(ViewIds.rlTeeth8_1);
        this.toothImage8 = findViewById(ViewIds.imTeeth8_1);
        this.toothLabel8 = findViewById(ViewIds.txtTeeth8_1);
        this.seventeenthRow = findViewById(ViewIds.rlTeeth9_0);
        this.toothImage1 = findViewById(ViewIds.imTeeth9_0);
        this.toothLabel1 = findViewById(ViewIds.txtTeeth9_0);
        this.eighteenthRow = findViewById(ViewIds.rlTeeth9_1);
        this.toothImage10 = findViewById(ViewIds.imTeeth9_1);
        this.toothLabel10 = findViewById(ViewIds.txtTeeth9_1);
        this.nineteenthRow = findViewById(ViewIds.rlTeeth10_0);
        this.toothImage20 = findViewById(ViewIds.imTeeth10_0);
        this.toothLabel20 = findViewById(ViewIds.txtTeeth10_0);
        this.headerLayout = findViewById(ViewIds.rlTeeth10_1);
        this.toothImage11 = findViewById(ViewIds.imTeeth10_1);
        this.toothLabel11 = findViewById(ViewIds.txtTeeth10_1);
        // tooth n's row, as the chart's clicks pair them (rlTeeth9_0 is tooth 1 ... rlTeeth10_0 is tooth 20)
        toothRow1 = findViewById(ViewIds.rlTeeth9_0);
        toothRow2 = findViewById(ViewIds.rlTeeth6_0);
        toothRow3 = findViewById(ViewIds.rlTeeth8_0);
        toothRow4 = findViewById(ViewIds.rlTeeth4_0);
        toothRow5 = findViewById(ViewIds.rlTeeth1_0);
        toothRow6 = findViewById(ViewIds.rlTeeth1_1);
        toothRow7 = findViewById(ViewIds.rlTeeth4_1);
        toothRow8 = findViewById(ViewIds.rlTeeth8_1);
        toothRow9 = findViewById(ViewIds.rlTeeth6_1);
        toothRow10 = findViewById(ViewIds.rlTeeth9_1);
        toothRow11 = findViewById(ViewIds.rlTeeth10_1);
        toothRow12 = findViewById(ViewIds.rlTeeth5_1);
        toothRow13 = findViewById(ViewIds.rlTeeth7_1);
        toothRow14 = findViewById(ViewIds.rlTeeth3_1);
        toothRow15 = findViewById(ViewIds.rlTeeth2_1);
        toothRow16 = findViewById(ViewIds.rlTeeth2_0);
        toothRow17 = findViewById(ViewIds.rlTeeth3_0);
        toothRow18 = findViewById(ViewIds.rlTeeth7_0);
        toothRow19 = findViewById(ViewIds.rlTeeth5_0);
        toothRow20 = findViewById(ViewIds.rlTeeth10_0);
        // tenthRow is the same place as toothRow18, and onClick anchors tooth 18's line to it.
        tenthRow = toothRow18;
        // The chart paints each tooth through ivToothN and tvToothN (N the tooth id), the views at that tooth's place.
        ivTooth1 = findViewById(ViewIds.imTeeth9_0);
        tvTooth1 = findViewById(ViewIds.txtTeeth9_0);
        ivTooth2 = findViewById(ViewIds.imTeeth6_0);
        tvTooth2 = findViewById(ViewIds.txtTeeth6_0);
        ivTooth3 = findViewById(ViewIds.imTeeth8_0);
        tvTooth3 = findViewById(ViewIds.txtTeeth8_0);
        ivTooth4 = findViewById(ViewIds.imTeeth4_0);
        tvTooth4 = findViewById(ViewIds.txtTeeth4_0);
        ivTooth5 = findViewById(ViewIds.imTeeth1_0);
        tvTooth5 = findViewById(ViewIds.txtTeeth1_0);
        ivTooth6 = findViewById(ViewIds.imTeeth1_1);
        tvTooth6 = findViewById(ViewIds.txtTeeth1_1);
        ivTooth7 = findViewById(ViewIds.imTeeth4_1);
        tvTooth7 = findViewById(ViewIds.txtTeeth4_1);
        ivTooth8 = findViewById(ViewIds.imTeeth8_1);
        tvTooth8 = findViewById(ViewIds.txtTeeth8_1);
        ivTooth9 = findViewById(ViewIds.imTeeth6_1);
        tvTooth9 = findViewById(ViewIds.txtTeeth6_1);
        ivTooth10 = findViewById(ViewIds.imTeeth9_1);
        tvTooth10 = findViewById(ViewIds.txtTeeth9_1);
        ivTooth11 = findViewById(ViewIds.imTeeth10_1);
        tvTooth11 = findViewById(ViewIds.txtTeeth10_1);
        ivTooth12 = findViewById(ViewIds.imTeeth5_1);
        tvTooth12 = findViewById(ViewIds.txtTeeth5_1);
        ivTooth13 = findViewById(ViewIds.imTeeth7_1);
        tvTooth13 = findViewById(ViewIds.txtTeeth7_1);
        ivTooth14 = findViewById(ViewIds.imTeeth3_1);
        tvTooth14 = findViewById(ViewIds.txtTeeth3_1);
        ivTooth15 = findViewById(ViewIds.imTeeth2_1);
        tvTooth15 = findViewById(ViewIds.txtTeeth2_1);
        ivTooth16 = findViewById(ViewIds.imTeeth2_0);
        tvTooth16 = findViewById(ViewIds.txtTeeth2_0);
        ivTooth17 = findViewById(ViewIds.imTeeth3_0);
        tvTooth17 = findViewById(ViewIds.txtTeeth3_0);
        ivTooth18 = findViewById(ViewIds.imTeeth7_0);
        tvTooth18 = findViewById(ViewIds.txtTeeth7_0);
        ivTooth19 = findViewById(ViewIds.imTeeth5_0);
        tvTooth19 = findViewById(ViewIds.txtTeeth5_0);
        ivTooth20 = findViewById(ViewIds.imTeeth10_0);
        tvTooth20 = findViewById(ViewIds.txtTeeth10_0);
        // headerText and lowerJawText are the upper- and lower-jaw captions; showDefaultView shows
        // them again whenever the pop-up closes.
        this.headerText = findViewById(ViewIds.txtUpperJaw);
        this.lowerJawText = findViewById(ViewIds.txtLowerJaw);
        findViewById(ViewIds.llTabContainer).setVisibility(View.GONE);
        this.tabRow = findViewById(ViewIds.rlTeethReferences);
        this.bottomLinear = findViewById(ViewIds.llAllatorReferenceDetails);
        this.downArrowText = findViewById(ViewIds.tvDownArrowTeethDetails);
        this.noDataSubText = findViewById(ViewIds.tvUpArrowTeethDetails);
        this.datePopupLayout = findViewById(ViewIds.llpopupDateLayout);
        this.addDetailsPopupLayout = findViewById(ViewIds.llpopupAddDetails);
        // The tooth pop-up that showToothDetails fills: the same views under its own names.
        this.toothDetailLayout = findViewById(ViewIds.popupLayout);
        this.toothNameText = findViewById(ViewIds.txtTeethName);
        this.toothAgeRangeText = findViewById(ViewIds.txtTeethDurationToGrow);
        this.toothDateText = findViewById(ViewIds.txtTeethDataAddedDate);
        this.eruptedLayout = this.datePopupLayout;
        this.notEruptedLayout = this.addDetailsPopupLayout;
        // Every tooth place and both pop-up action areas send their taps to onClick. headerLayout
        // is bound to rlTeeth10_1, the place of tooth 11.
        this.firstRow.setOnClickListener(this);
        this.secondRow.setOnClickListener(this);
        this.teeth2UpperLayout.setOnClickListener(this);
        this.fourthRow.setOnClickListener(this);
        this.fifthRow.setOnClickListener(this);
        this.sixthRow.setOnClickListener(this);
        this.seventhRow.setOnClickListener(this);
        this.eighthRow.setOnClickListener(this);
        this.ninthRow.setOnClickListener(this);
        this.teeth5LowerLayout.setOnClickListener(this);
        this.eleventhRow.setOnClickListener(this);
        this.teeth6LowerLayout.setOnClickListener(this);
        this.thirteenthRow.setOnClickListener(this);
        this.fourteenthRow.setOnClickListener(this);
        this.fifteenthRow.setOnClickListener(this);
        this.sixteenthRow.setOnClickListener(this);
        this.seventeenthRow.setOnClickListener(this);
        this.eighteenthRow.setOnClickListener(this);
        this.nineteenthRow.setOnClickListener(this);
        this.headerLayout.setOnClickListener(this);
        this.detailLayout.setOnClickListener(this);
        this.addDetailsPopupLayout.setOnClickListener(this);
        this.datePopupLayout.setOnClickListener(this);
        this.tabRow.setOnClickListener(this);
        // Starts empty; onSuccess fills it with the sorted records.
        this.eruptionFilter = new ArrayList();
        this.ageLayoutManager = new MyCustomLayoutManagerHorizontal(this, 0, false);
        this.ageRecycler = findViewById(ViewIds.recyclerView);
        // The month slider that updateTeethViews fills.
        this.rvMonths = this.ageRecycler;
        this.ageRecycler.setLayoutManager(this.ageLayoutManager);
        SvgImageLoader.loadSvgInto(this.mActivity, getString(StringIds.jaw_bg), this.ninthRowIcon, "");
        fetchChildDetails();
        this.articlePresenter = new PregnancyInspectionPresenter(this);
        this.articlesRecycler = findViewById(ViewIds.rvTeethArticles);
        this.articlesRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // The decoration is added only once. initViews can run again on the same RecyclerView from
        // onRefreshClick, and a second decoration would double the spacing.
        if (this.articlesRecycler.getItemDecorationCount() == 0) {
            this.articlesRecycler.addItemDecoration(new ArticleSpacingDecoration(Math.round(AppUtils.dpToPxByDensity(this, 8.0F))));
        }
        this.articlesAdapter = new ArticlesAdapter(this, (ArticlesAdapter.ArticleActionListener) this);
        this.articlesRecycler.setAdapter(this.articlesAdapter);
        this.teethRecycler = findViewById(ViewIds.rvAllatorDetails);
        // The allator details list uses the default vertical orientation.
        this.teethRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // loadArticles fetches only while no articles are held, so a rerun of initViews does not
        // fetch the first page again.
        loadArticles();
        refreshEruptions();
        // Placeholder age and count until onSuccess writes the real ones; countHighlighted gives
        // "0" while eruptionList is still null.
        this.ageText.setVisibility(View.VISIBLE);
        this.countText.setVisibility(View.VISIBLE);
        this.ageText.setText(getResources().getString(StringIds.age) + " " + "1" + " " + getString(StringIds.age_month));
        this.countText.setText(getResources().getString(StringIds.teeth) + " " + countHighlighted());
    }

    /**
     * Returns ageRecycler, the age slider, which is where TeethScrollListener is attached.
     */
    static RecyclerView getTeethRecycler(ActivityBabyAllatorTracker tracker) {
        return tracker.ageRecycler;
    }

    static RecyclerView getChildListRecycler(ActivityBabyAllatorTracker tracker) {
        return tracker.childListRecycler;
    }

    // Finds the teeth to highlight for the selected age; with no match, retries with a lower index.
    private void highlightTeethForAge(int i) {
        // Finds the comma-separated teeth string of the record matching the age at categoryIndex.
        // The parameter i only decides the index handed to populateTeeth and how many times the
        // lookup is retried. The regex strips leading zeros but always keeps one digit, so "07"
        // gives 7 and "04" gives 4.
        if (this.detailShown) {
            showDefaultView();
        }
        this.highlightedTeeth = "";
        int ageInt = 0;
        for (int j = 0; j < this.eruptionFilter.size(); j++) {
            ageInt = Integer.parseInt(((ModelAgeSlider) this.ageSliderList.get(this.categoryIndex)).getAge().replaceAll("^0+(?!$)", ""));
            // Year entries compare the age against startYear; when the age is past it, they look
            // for any record whose endYear equals the age, and age 12 matches nothing. Month
            // entries take a record whose startMonth equals the age, or one with startMonth < age
            // <= endMonth, after which a second scan picks the answer.
            if (this.isAgeAbove) {
                if (this.isYearBased) {
                    if (ageInt != 12) {
                        if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                            break;
                        } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                            // A break inside an inner scan leaves only that scan. The outer loop
                            // then continues, and a later record can still overwrite
                            // highlightedTeeth before the loop ends.
                            for (int k = 0; k < this.eruptionFilter.size(); k++) {
                                if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(k)).getEndYear()) {
                                    this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(k)).getHighlightedTeeth();
                                    break;
                                }
                            }
                        }
                    }
                } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth()) {
                    this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                    break;
                } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth() && ageInt <= ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getEndMonth()) {
                    for (int l = 0; l < this.eruptionFilter.size(); l++) {
                        // In the second scan, ages 26 to 33 always take eruptionFilter index 19,
                        // the record with the latest start month. Otherwise the first record with
                        // startMonth <= age < endMonth - 1, or with age == endMonth - 1, wins.
                        // Example: a record for months 8 to 12 matches age 10 through 8 < 10 < 11.
                        // Index 19 needs all 20 records, which onSuccess guarantees.
                        if (ageInt >= 26 && ageInt <= 33) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(19)).getHighlightedTeeth();
                            break;
                        } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getEndMonth() - 1) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getHighlightedTeeth();
                            break;
                        } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getEndMonth() - 1) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getHighlightedTeeth();
                            break;
                        } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getEndMonth() - 1) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getHighlightedTeeth();
                            break;
                        }
                    }
                }
            } else if (this.isYearBased) {
                if (ageInt != 12) {
                    if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                        break;
                    } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                        for (int m = 0; m < this.eruptionFilter.size(); m++) {
                            if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(m)).getEndYear()) {
                                this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(m)).getHighlightedTeeth();
                                break;
                            }
                        }
                    }
                }
            } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth()) {
                this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                break;
            } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth() && ageInt <= ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getEndMonth()) {
                for (int n = 0; n < this.eruptionFilter.size(); n++) {
                    if (ageInt >= 26 && ageInt <= 33) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(19)).getHighlightedTeeth();
                        break;
                    } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getEndMonth() - 1) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getHighlightedTeeth();
                        break;
                    } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getEndMonth() - 1) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getHighlightedTeeth();
                        break;
                    } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getEndMonth() - 1) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getHighlightedTeeth();
                        break;
                    }
                }
            }
        }
        // Found teeth go to populateTeeth with index i - 1 and the parsed age, which filterEntries
        // uses to pick the last or second-to-last tooth. With nothing found, the lookup repeats
        // with i - 1. At 0 it scrolls the slider back to categoryIndex and repaints any teeth left
        // highlighted; a negative i does nothing.
        if (this.highlightedTeeth.trim().length() > 0) {
            populateTeeth(this.highlightedTeeth, true, i - 1, ageInt);
        } else if (i > 0) {
            highlightTeethForAge(i - 1);
        } else if (i >= 0) {
            this.ageLayoutManager.scrollToPosition(this.categoryIndex);
            refreshToothIcons();
        }
    }
    private DrawLine toothLine;
    private LinearLayout toothDetailLayout;
    private RelativeLayout topToothLayout;
    private ArrayList articles;
    private ArrayList fetchedArticles;
    private ImageView toothImage;
    private boolean isLineDrawn;
    private TextView toothDateText;
    private TextView toothAgeRangeText;
    private TextView toothNameText;
    private TextView toothStatusText;
    private LinearLayout eruptedLayout;
    private LinearLayout notEruptedLayout;
    private ArrayList<ModelBabyTeethEruption> secondTabList;
    private boolean loadPending;
    private boolean refreshPending;
    private boolean skipLineDraw;
    private boolean articlesLoaded;
    private int selectedToothNumber;
    private long lastAgeMonths;
    private String articlesTabNames;
    private boolean pollsLoaded;
    private boolean pollsShown;
    private boolean isAgeCentered;
    private boolean bottomBarHidden;
    private boolean childListLoaded;

    /**
     * Orders records by tooth number as integers, so "2" sorts before "10". A non-numeric tooth
     * number throws NumberFormatException during the sort.
     */
    public class ToothNumberComparator implements Comparator<ModelBabyTeethEruption> {
        @Override
        public int compare(ModelBabyTeethEruption mt1, ModelBabyTeethEruption mt2) {
            return Integer.parseInt(mt1.getToothNumber()) - Integer.parseInt(mt2.getToothNumber());
        }
    }

    static String getScreenName(ActivityBabyAllatorTracker tracker) {
        return tracker.screenName;
    }

    /**
     * Feeds the TeethChartAdapter list. It first matches the reference panel to its arrow: details
     * are hidden while the down arrow shows and shown when it is gone. It then copies the records
     * into secondTabList sorted by tooth number. An empty input leaves the previous adapter in
     * place.
     */
    private void populateTeeth(ArrayList mt) {
        if (downArrowText.getVisibility() == View.VISIBLE) {
            noDataSubText.setVisibility(View.GONE);
            bottomLinear.setVisibility(View.GONE);
        } else if (downArrowText.getVisibility() == View.GONE) {
            noDataSubText.setVisibility(View.VISIBLE);
            bottomLinear.setVisibility(View.VISIBLE);
        }

        secondTabList = new ArrayList<>();
        secondTabList.clear();
        for (int i = 0; i < mt.size(); i++) {
            secondTabList.add((ModelBabyTeethEruption) mt.get(i));
        }

        Collections.sort(secondTabList, new ToothNumberComparator());
        if (mt.size() > 0) {
            teethChartAdapter = new TeethChartAdapter(secondTabList, childName, this, hasMoreData2);
            teethRecycler.setAdapter(teethChartAdapter);
        }
    }

    static void setChildList(ActivityBabyAllatorTracker tracker, ArrayList childList) {
        tracker.childList = childList;
    }

    /**
     * Sets the screen title for the current child. When logged in with children and a childId
     * other than "0", it passes that child to onChildSelected, which loads its teeth. Otherwise
     * the generic tool title is shown and selectedChildName is cleared. Any exception, such as
     * Integer.parseInt on a non-numeric childId, is swallowed silently.
     */
    private void loadChildDetails() {
        try {
            if (userProfile != null) {
                String title = getString(StringIds.baby_allator_tool);

                if (!UserProfileManager.getInstance(ActivityBabyAllatorTracker.this).isLoggedIn() || childList == null || childList.size() <= 0 || childId.equalsIgnoreCase("0")) {

                    title = getString(StringIds.baby_allator_tool);
                    selectedChildName = "";
                    ShowListingTitle(title, null);
                    return;
                }

                for (int i = 0; i < childList.size(); i++) {
                    if (childList.get(i).getChildId() == Integer.parseInt(childId)) {
                        title = String.format("%s %s", getString(StringIds.baby_allator_loged_in), childList.get(i).getChildName());
                        selectedChildName = childList.get(i).getChildName();
                    }
                }
                // CommonUtils.findChildById resolves the id text to the model that onChildSelected
                // needs.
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
        // Walks positions 36 to 44 for years 4 to 12, so years 4 selects position 36 and years 11
        // selects 43; years below 3 select nothing but still refresh the adapter.
        int position = 35;
        // Three years maps to position 35, the "36" month entry.
        if (years == 3L) {
            ageAdapter.setSelectedPosition(35);
            ageAdapter.setCurrentPosition(35);
            onMonthSelected(35, "scroll");
        } else if (years >= 12L) {
            ageAdapter.setSelectedPosition(ageSliderList.size() - 1);
            ageAdapter.setCurrentPosition(ageSliderList.size() - 1);
            onMonthSelected(ageSliderList.size() - 1, "scroll");
        } else {
            for (int year = 4; year <= 12; year++) {
                position++;
                if (years == year) {
                    ageAdapter.setSelectedPosition(position);
                    ageAdapter.setCurrentPosition(position);
                    onMonthSelected(position, "scroll");
                }
            }
        }
        // The adapter is redrawn in every case, so the selected and current markers update.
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
        tracker.updateTeethViews();
    }

    static void callMonthSelected(ActivityBabyAllatorTracker tracker, int position, String source) {
        tracker.onMonthSelected(position, source);
    }

    /** Reloads the teeth eruptions of the given child. */
    static void callLoadTeethData(ActivityBabyAllatorTracker tracker, int childId) {
        ActivityBabyAllatorTracker.childId = String.valueOf(childId);
        tracker.refreshEruptions();
    }

    /** Whether a tooth's detail view is open. */
    static boolean getTeethExpanded(ActivityBabyAllatorTracker tracker) {
        return tracker.detailShown;
    }

    /** Set once the age slider has settled and onAgeSliderScrolled has run for it. */
    static void setLoadTriggered(ActivityBabyAllatorTracker tracker, boolean loadTriggered) {
        tracker.isAgeCentered = loadTriggered;
    }

    /**
     * Applies a like to the row at mainPos of the adapter's list. Only a row not yet liked has its
     * count raised by one and is redrawn. The "Like" event is tracked before that check, so it is
     * sent on every call.
     */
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
        loadPending = true;
        fetchChildDetails();
    }

    /**
     * Sets the icon drawable and the label's text color of one tooth.
     */
    public void updateToothIcon(ImageView txt19, TextView senTwo, String status, Drawable resource, int color) {
        txt19.setImageDrawable(resource);
        senTwo.setTextColor(color);
    }

    // Snaps the item under the slider's centre into place and selects the age nearest the screen centre.
    public void onAgeSliderScrolled() {
        // Centre of the slider in its own coordinates; the child views' getLeft and getRight below
        // use the same coordinates.
        int GralleryLayout = ageRecycler.getScrollX() + (ageRecycler.getWidth() / 2);
        int leftCheck = ageLayoutManager.findFirstVisibleItemPosition();
        int rightCheck = ageLayoutManager.findLastVisibleItemPosition();
        int count = rightCheck - leftCheck + 1;
        // Each visible child scores |left - screenCenter| + |right - screenCenter|, and the lowest
        // score wins. With a 1080-pixel screen the centre is 540, so a child spanning 480 to 600
        // scores 120 and one spanning 600 to 720 scores 240; the first becomes currentPosition.
        int screenCenter = getResources().getDisplayMetrics().widthPixels / 2;

        int min = Integer.MAX_VALUE;
        int currentPosition = 0;
        for (int i = 0; i < count; i++) {
            View v = ageLayoutManager.getChildAt(i);
            // A missing child view ends the method without selecting anything.
            if (v == null) {
                return;
            }
            int leftTop = v.getLeft();
            int rightTop = v.getRight();
            // height holds the child's width, and the centre test below uses it as a width.
            int height = v.getWidth();

            int diff = Math.abs(leftTop - screenCenter) + Math.abs(rightTop - screenCenter);
            if (min > diff) {
                min = diff;
                currentPosition = i + leftCheck;
            }

            // When the slider's centre falls inside a child, the slider is smooth-scrolled by the
            // distance from that child's centre to the slider's centre. The loop does not stop at
            // that point, so currentPosition then holds the best score among the children checked
            // so far.
            if (GralleryLayout >= leftTop && GralleryLayout <= (leftTop + height)) {
                int diff2 = (leftTop + (height / 2)) - GralleryLayout;
                ageRecycler.smoothScrollBy(diff2, 0);

                // A settle that follows a tap only clears isClickSelection, so the tap's selection
                // is not repeated.
                if (isClickSelection) {
                    isClickSelection = false;
                } else {
                    computeMaxMonth();

                    if (currentPosition >= 36) {
                        isYearBased = true;
                    } else {
                        isYearBased = false;
                    }
                    // onCreate sets bottomBarHidden, so the first settle after launch selects the
                    // child's own age. That is position 35 for exactly 36 months and ageIndex
                    // otherwise, with nothing selected while ageMonths2 is 0. Every later settle
                    // selects currentPosition.
                    if (bottomBarHidden) {
                        bottomBarHidden = false;
                        if (ageMonths2 == 36) {
                            ageLayoutManager.scrollToPosition(35);
                            onMonthSelected(35, "scroll");
                        } else {
                            if (ageMonths2 != 0) {
                                onMonthSelected(ageIndex, "scroll");
                                ageLayoutManager.scrollToPosition(ageIndex);
                            }
                        }

                    } else {
                        // Position 36, the first year entry, is also scrolled to explicitly before
                        // it is selected.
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
    public void showLoading() {

    }

    /**
     * Fills and shows the detail pop-up for a tooth and draws a line from the tooth to it. The
     * tooth is stored in selectedToothNumber, which the pop-up's own taps use, and its side in
     * monthText. The name loses its "Upper" or "Lower" word, and the age range is shown in
     * start-end years on year entries and in months otherwise. Highlighted teeth get the dated
     * layout, others the add-details layout.
     */
    public void showToothDetails(View toothView, boolean selected, View targetView, TextView labelView, int lineType, int toothNumber) {
        selectedToothNumber = toothNumber;
        // The side of the chart the tooth sits on (its label column), which the detail screen reports.
        monthText = lineType == 0 ? "right" : "left";
        // toothNumber is 1-based, and eruptionList.get is not range-checked, so this needs a
        // loaded list.
        int index = toothNumber - 1;
        if (eruptionList != null && eruptionList.get(index) != null) {
            ModelBabyTeethEruption eruption = eruptionList.get(index);
            String toothName = eruption.getToothName();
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
        if (eruptionList != null && eruptionList.get(index).isHighLited()) {
            ModelBabyTeethEruption eruption = eruptionList.get(index);
            eruptedLayout.setVisibility(View.VISIBLE);
            notEruptedLayout.setVisibility(View.GONE);
            toothDetailLayout.setVisibility(View.VISIBLE);
            // For a highlighted tooth the shed date is shown in preference to the eruption date.
            // Either is passed through AppUtils.reformatDate with the dd-MM-yyyy pattern and the
            // ISO timestamp pattern; without either date the date line is hidden.
            if (eruption.getToothShaddingDate() != null && !eruption.getToothShaddingDate().equalsIgnoreCase("null")
                    && !eruption.getToothShaddingDate().equalsIgnoreCase("") && eruption.getToothShaddingDate().length() > 0) {
                toothDateText.setVisibility(View.VISIBLE);
                toothDateText.setText(AppUtils.reformatDate(eruption.getToothShaddingDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            } else if (eruption.getToothErruptionDate() != null && !eruption.getToothErruptionDate().equalsIgnoreCase("null")
                    && !eruption.getToothErruptionDate().equalsIgnoreCase("") && eruption.getToothErruptionDate().length() > 0) {
                toothDateText.setVisibility(View.VISIBLE);
                toothDateText.setText(AppUtils.reformatDate(eruption.getToothErruptionDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            } else {
                toothDateText.setVisibility(View.GONE);
            }
            if (!skipLineDraw) {
                toothLine = new DrawLine(mActivity, toothView, targetView, labelView.getText().toString().trim(), lineType);
                // The line view is inserted just below the topmost child of constraintRoot. Each
                // call creates a new line and keeps only the latest in toothLine, which
                // showDefaultView removes. Callers therefore close an open pop-up with
                // showDefaultView before opening another, as onClick and populateTeeth do when
                // detailShown is set.
                constraintRoot.addView(toothLine, constraintRoot.getChildCount() - 1);
            }
            isLineDrawn = true;
            detailShown = true;
        } else {
            eruptedLayout.setVisibility(View.GONE);
            notEruptedLayout.setVisibility(View.VISIBLE);
            toothDetailLayout.setVisibility(View.VISIBLE);
            toothLine = new DrawLine(mActivity, toothView, targetView, labelView.getText().toString().trim(), lineType);
            constraintRoot.addView(toothLine, constraintRoot.getChildCount() - 1);
            isLineDrawn = true;
            detailShown = true;
        }
    }

    @Override
    public void onShowMoreClicked(int position) {

        // Builds a redirection helper with empty listeners and the same "23" and "0" arguments
        // that onItemClicked uses.
        RedirectionUtils mRedirectionUtils = RedirectionUtils.getInstanceWithParams(mActivity, "ActivityBabyAllatorTracker", new RedirectionUtils.RedirectionListener() {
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
        // The first entry that carries a show-more URL is used, whatever position was clicked.
        String showMoreUrl = null;
        for (int i = 0; i < articles.size() && showMoreUrl == null; i++) {
            String url = ((ModelBabyTeethArticles) articles.get(i)).getShowmoreUrl();
            if (url != null && url.length() > 0) {
                showMoreUrl = url;
            }
        }
        if (showMoreUrl != null) {
            // The tracking parameters are appended after "&", which assumes the show-more URL
            // already carries a query string.
            mRedirectionUtils.handleDeepLink(showMoreUrl + "&from=app&ref2=Fetus_Movement_Tracker");
        }

    }

    /**
     * Rebuilds the shared ageSliderList in place and returns that same list. It holds 36 month
     * entries "01" to "36", the first titled with age_month and the rest with age_months, then
     * nine year entries "04" to "12" titled with age_years, 45 in all. Values are zero-padded to
     * two digits, and highlightTeethForAge strips the zeros again when parsing.
     */
    public ArrayList buildAgeSliders() {
        ModelAgeSlider modelAgeSlider;
        ageSliderList.clear();
        for (int i = 0; i < 36; i++) {
            modelAgeSlider = new ModelAgeSlider();
            if (i < 9) {
                modelAgeSlider.setAge("0" + (i + 1));
            } else {
                modelAgeSlider.setAge("" + (i + 1));
            }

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

    /**
     * For a logged-in user only, fetches the user's details and rebuilds the child switcher. With
     * at least one born child, the header is shown, childId falls back to the first child in the
     * list if it is not found, and the list adapter marks the child's index among born children.
     * The child is then selected and its teeth reloaded. With no born children, no list or no
     * model it falls back to resetAgeSelection; a failed parse changes nothing.
     */
    public void fetchChildDetails() {
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            hasMoreData2 = UserProfileManager.getInstance(mActivity).isLoggedIn();
            UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 model) {
                    try {
                        if (model != null) {
                            setChildList(ActivityBabyAllatorTracker.this, model.getChildDetailsList());
                            if (accessChildList(ActivityBabyAllatorTracker.this) != null && accessChildList(ActivityBabyAllatorTracker.this).size() > 0) {
                                setChildListLoaded(ActivityBabyAllatorTracker.this, true);
                                int nonEmptyCount = 0;
                                for (int i = 0; i < accessChildList(ActivityBabyAllatorTracker.this).size(); i++) {
                                    if (!((ChildDetailsModel2) accessChildList(ActivityBabyAllatorTracker.this).get(i)).isExpected()) {
                                        nonEmptyCount++;
                                    }
                                }

                                // Only born (non-expected) children get the child switcher
                                if (nonEmptyCount > 0) {
                                    setChildHeaderVisible(true);
                                    if (!CommonUtils.hasChildWithId(childId, accessChildList(ActivityBabyAllatorTracker.this))) {
                                        childId = "" + ((ChildDetailsModel2) accessChildList(ActivityBabyAllatorTracker.this).get(0)).getChildId();
                                        birthDate = ((ChildDetailsModel2) accessChildList(ActivityBabyAllatorTracker.this).get(0)).getDateOfBirth();
                                    }

                                    getChildListRecycler(ActivityBabyAllatorTracker.this).setLayoutManager(new LinearLayoutManager(ActivityBabyAllatorTracker.this, LinearLayoutManager.VERTICAL, false));
                                    VaccinationChildListRecyclerAdapter adultTeethAdapter = new VaccinationChildListRecyclerAdapter(ActivityBabyAllatorTracker.this, ActivityBabyAllatorTracker.this, accessChildList(ActivityBabyAllatorTracker.this));
                                    setChildList(ActivityBabyAllatorTracker.this, adultTeethAdapter.getChildList());
                                    // The fallback check repeats against the list returned by the
                                    // adapter's getChildList, which has just replaced childList.
                                    if (!CommonUtils.hasChildWithId(childId, accessChildList(ActivityBabyAllatorTracker.this))) {
                                        childId = "" + ((ChildDetailsModel2) accessChildList(ActivityBabyAllatorTracker.this).get(0)).getChildId();
                                        birthDate = ((ChildDetailsModel2) accessChildList(ActivityBabyAllatorTracker.this).get(0)).getDateOfBirth();
                                    }
                                    adultTeethAdapter.setSelectedPosition(callGetNonExpectedIndex(ActivityBabyAllatorTracker.this, Integer.parseInt(childId)));
                                    getChildListRecycler(ActivityBabyAllatorTracker.this).setAdapter(adultTeethAdapter);

                                    // More than five children give the list a fixed
                                    // width-to-height ratio through LayoutUtils; fewer keep their
                                    // natural size.
                                    if (accessChildList(ActivityBabyAllatorTracker.this).size() > 5) {
                                        LayoutUtils.setWidthAndHeightByRatio(ActivityBabyAllatorTracker.this, getChildListRecycler(ActivityBabyAllatorTracker.this), 1.0f, 1.4f);
                                    }


                                    // With one child the switcher's arrow is hidden and all three
                                    // header click listeners are removed, so the list cannot be
                                    // opened.
                                    if (adultTeethAdapter.getItemCount() == 1) {
                                        llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                        llDownArrowChildDetail.setOnClickListener(null);
                                        tvActivityTitle1.setOnClickListener(null);
                                        ivChildProfileImage.setOnClickListener(null);
                                    } else if (adultTeethAdapter.getItemCount() > 1) {
                                        llDownArrowChildDetail.setVisibility(View.VISIBLE);
                                    }

                                    // loadChildDetails selects the child and reloads its teeth
                                    // through onChildSelected, and callLoadTeethData then reloads
                                    // them again for the same id.
                                    childName = callGetChildNameById(ActivityBabyAllatorTracker.this, Integer.parseInt(childId));
                                    loadChildDetails();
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

                    // The pending flags that onDataLoaded set are dropped when a detail view is
                    // open or when onDataCleared started this fetch.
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
        if (listData != null && listData.size() != 0) {
            articlesAdapter.setPollListener(this);
            fetchedArticles = listData;
            pollList = listData;
            articleList = articles;
            insertPolls();
        }
    }
    private DrawLine eruptionLine;
    private boolean hasTitle;
    private int articlePage;
    private boolean articleClickLocked;
    private int selectedIndex;
    public String selectedDate;
    private String monthText;
    public static String ageLabel;
    public boolean analyticsReady;
    private boolean isEnabledFlag;
    long delayMillis;

    private boolean isFirst;
    @Override
    public void showPollItem(int position, PollData poll, View view) {
        if (AppUtils.isNetworkConnected(this)) {
            PollShare.sharePoll(mActivity, poll, view);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * Number of records flagged as highlighted, returned as text for direct use in labels; "0"
     * when eruptionList is null or empty.
     */
    public String countHighlighted() {
        int highlighted = 0;
        if (eruptionList != null && eruptionList.size() > 0) {
            for (int i = 0; i < eruptionList.size(); i++) {
                if (eruptionList.get(i).isHighLited()) {
                    highlighted = highlighted + 1;
                }
            }
        }
        return highlighted + "";
    }

    @Override
    public void showEmptyState() {

    }

    /**
     * Opens the add-or-update screen for a tooth, pos being its 1-based number. Month and year
     * ranges are built first, using the singular unit when the start is 0 or 1: months 6 to 10
     * give "6-10 <age_months>", and years 0 to 1 give "0-1 <age_year>". selectedDate is set to the
     * tooth number, which goes both to tracking and to the launched screen.
     */
    public void openToothDetail(int pos, String text) {

        pos = pos - 1;
        String age_months = "";
        String age_years = "";
        if (eruptionList.get(pos).getStartMonth() == 0 || eruptionList.get(pos).getStartMonth() == 1)
            age_months = eruptionList.get(pos).getStartMonth() + "-" + eruptionList.get(pos).getEndMonth() + " " + getString(StringIds.age_month);
        else
            age_months = eruptionList.get(pos).getStartMonth() + "-" + eruptionList.get(pos).getEndMonth() + " " + getString(StringIds.age_months);

        if (eruptionList.get(pos).getStartYear() == 0 || eruptionList.get(pos).getStartYear() == 1)
            age_years = eruptionList.get(pos).getStartYear() + "-" + eruptionList.get(pos).getEndYear() + " " + getString(StringIds.age_year);
        else
            age_years = eruptionList.get(pos).getStartYear() + "-" + eruptionList.get(pos).getEndYear() + " " + getString(StringIds.age_years);
        selectedDate = eruptionList.get(pos).getToothNumber();

        String toothName = eruptionList.get(pos).getToothName();
        String status = "";
        String jaw = "";

        // The jaw comes from an "Upper " or "Lower " prefix, space included. A name with neither
        // prefix leaves jaw empty and the name whole.
        if (eruptionList.get(pos).getToothName().contains("Upper ")) {
            toothName = toothName.replace("Upper ", "");
            jaw = "upper jaw";
        } else if (eruptionList.get(pos).getToothName().contains("Lower ")) {
            toothName = toothName.replace("Lower ", "");
            jaw = "lower jaw";
        }

        // The status part of the analytics label is the month range on month entries and the year
        // range on year entries, as getStatusText decides.
        eruptionStatus = getStatusText();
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

        // Only the add_details source sends the home-page action. The tooth number goes in the
        // fourth argument for a right-side tooth and in the fifth for a left-side one, following
        // monthText from showToothDetails.
        if (text.equalsIgnoreCase("add_details") && monthText.length() > 0) {
            if (monthText.equalsIgnoreCase("right")){
                AnalyticsEvents2.trackBtHomePageAction(this, tipsDescription, "", "", eruptionList.get(pos).getToothNumber(),
                        "", eruptionList.get(pos).getToothName() + " - " + status, ageAdapter.getItemLabel(categoryIndex).toLowerCase() ,  eruptionStatus);

            } else if (monthText.equalsIgnoreCase("left")){
                AnalyticsEvents2.trackBtHomePageAction(this, tipsDescription, "", "", "", eruptionList.get(pos).getToothNumber(),
                        eruptionList.get(pos).getToothName() + " - " + status, ageAdapter.getItemLabel(categoryIndex).toLowerCase(), eruptionStatus);
            }
        }

        // The age passed on is the slider entry at ageIndex, the child's own age from
        // computeMaxMonth, not the entry currently selected.
        IntentUtils.startTeethAddUpdateForResult(ActivityBabyAllatorTracker.this, eruptionList.get(pos).getToothId(), childId, eruptionList.get(pos).getToothName(),
                age_months, age_years, birthDate, childName, eruptionList.get(pos).getToothTips(),
                eruptionList.get(pos).getToothErruptionDate(), eruptionList.get(pos).getToothShaddingDate(),
                eruptionList.get(pos).getEruptionDiscription(), eruptionList.get(pos).getEruptionDiscription(),
                ((ModelAgeSlider) ageSliderList.get(ageIndex)).getAge() + " " + ((ModelAgeSlider) ageSliderList.get(ageIndex)).getTile(), selectedDate, monthText);
    }

    /**
     * Raw comparator ordering records by ascending start month. It sorts eruptionFilter, whose
     * index 19 highlightTeethForAge reads as the latest starter.
     */
    public class EruptionMonthComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareByStartMonth((ModelBabyTeethEruption) o1, (ModelBabyTeethEruption) o2);
        }

        public int compareByStartMonth(ModelBabyTeethEruption lhs, ModelBabyTeethEruption rhs) {
            return lhs.getStartMonth() - rhs.getStartMonth();
        }

    }

    @Override
    public void onSuccess(ArrayList models, int startMonth, int endMonth) {

        this.ageMonths2 = startMonth;
        // only a complete set of 20 teeth is shown
        if (models != null && models.size() == 20) {
            eruptionList = models;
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

            // Slider months stop at 36, so ageMonths is capped there while ageMonths2 keeps the
            // original. A start month of 50 gives ageMonths 36, ageMonths2 50 and the label "50
            // <age_months>".
            if (startMonth > 36) {
                startMonth = 36;
            }
            ageMonths = startMonth;

            try {
                if (startMonth == 1)
                    timeline = startMonth + " " + getString(StringIds.age_month);
                else
                    timeline = startMonth + " " + getString(StringIds.age_months);
                // updateAgeText refreshes childAge and the three-year flag. The lines after it
                // then overwrite ageText with ageLabel.
                updateAgeText(birthDate, AppUtils.getCurrentDateDashed());
                ageText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                ageText.setText(getString(StringIds.age) + " " + ageLabel);
                countText.setText(getString(StringIds.teeth) + " " + countHighlighted());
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
            isFirst = false;
            // The chart list is fed first, eruptionFilter is rebuilt and sorted next, and only
            // then does updateTeethViews run. Its age selection reaches highlightTeethForAge,
            // which searches eruptionFilter, so that list must already be current.
            populateTeeth(models);

            eruptionFilter.clear();
            for (int i = 0; i < models.size(); i++) {
                eruptionFilter.add((ModelBabyTeethEruption) models.get(i));
            }
            Collections.sort(eruptionFilter, new EruptionMonthComparator());
            updateTeethViews();
        }
    }

    /**
     * Clears the current records in place, closes an open pop-up, and asks the presenter to load
     * childId's teeth when online; offline it shows the activity's refresh screen. Until records
     * arrive, eruptionList is empty, so countHighlighted gives "0" and isEruptionHighlighted gives
     * false.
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

    /**
     * Requests one page of 10 articles at articlePage, but only while no articles are held.
     * Offline it shows the refresh screen and dismisses the progress indicator.
     */
    public void loadArticles() {
        if (articlePresenter == null) {
            articlePresenter = new PregnancyInspectionPresenter(ActivityBabyAllatorTracker.this);
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (articles == null || articles.size() <= 0) {
                articlePresenter.fetchData(articlePage, 10);
            }
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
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
            RedirectionUtils.getInstanceWithParams(mActivity, "ActivityBabyAllatorTracker", null, "23", "0").handleDeepLink(((ModelBabyTeethArticles) articles.get(position)).getArticleUrl() + "?ref2=babyteethingtool");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    articleClickLocked = false;
                }
            }, delayMillis);
        }

    }

    @Override
    public void showPollDialog(int position, String pollid, String agid, String optionid) {

    }

    /**
     * A like needs a connection and a passing requireLogin, and an article already liked is not
     * sent again. The request goes through markTestDone with ARTICLE_LIKE, the article id and its
     * position.
     */
    @Override
    public void onLikeClicked(int position) {
        ModelBabyTeethArticles model = (ModelBabyTeethArticles) articlesAdapter.getArticleList().get(position);
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (requireLogin(mActivity.getResources().getString(StringIds.comm_bf_login_to_like), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_ARTICLE_LIKE)) {
                if (!model.isIslike())
                    articlePresenter.markTestDone(ArticleEvent.ARTICLE_LIKE, model.getId(), position, 1);
            }
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }


    /**
     * Closes the detail pop-up: hides it, shows both jaw captions and removes the line held in
     * toothLine. eruptionLine is removed only when hasTitle is set.
     */
    public void showDefaultView() {
        detailLayout.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);
        lowerJawText.setVisibility(View.VISIBLE);
        constraintRoot.removeView(toothLine);
        if (hasTitle) {
            constraintRoot.removeView(eruptionLine);
            hasTitle = false;
            detailShown = false;
        }
    }

    /**
     * Switches to the guest state: child id "0", no name or birth date, age label "0" and
     * ageMonths2 0. loadChildDetails then shows the generic title, the avatar lookup for id 0
     * changes nothing, and teeth are reloaded for child "0". The texts show age 1 month and the
     * current count.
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
        ageText.setText(getResources().getString(StringIds.age) + " 1 " + getString(StringIds.age_month));
        countText.setText(getResources().getString(StringIds.teeth) + " " + countHighlighted());
    }

    @Override
    public void showErrorMessage(String message, int id) {

    }

    @Override
    public void showPollLoadError(int position) {
        PollData poll = ((ModelBabyTeethArticles) articlesAdapter.getArticleList().get(position)).getModelPolls();
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(this, "ActivityBabyAllatorTracker", new RedirectionUtils.RedirectionListener() {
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

    /**
     * Shows or hides the child header parts together; the filter view stays gone either way. One
     * toggle listener goes on the arrow, the title, the avatar and backLayout. With the list
     * closed it tracks an open event and runs animateChildListIn; with the list open it runs
     * animateListIn. backLayout is bound only here, and both animations use it.
     */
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

        View.OnClickListener hiddenScreen = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!getDataLoaded(ActivityBabyAllatorTracker.this)) {
                    EventTracker.trackAllatorSelectChild(getScreenName(ActivityBabyAllatorTracker.this),"Open");
                    animateChildListIn();
                } else {
                    animateListIn();
                }
            }
        };
        llDownArrowChildDetail.setOnClickListener(hiddenScreen);
        tvActivityTitle1.setOnClickListener(hiddenScreen);
        ivChildProfileImage.setOnClickListener(hiddenScreen);
        backLayout = findViewById(ViewIds.llBackTransparent);
        backLayout.setOnClickListener(hiddenScreen);
    }

    private RelativeLayout toothRow1;
    private RelativeLayout toothRow2;
    private RelativeLayout toothRow3;
    private RelativeLayout toothRow4;
    private RelativeLayout toothRow5;
    private RelativeLayout toothRow6;
    private RelativeLayout toothRow7;
    private RelativeLayout toothRow8;
    private RelativeLayout toothRow9;
    private RelativeLayout toothRow10;
    private RelativeLayout toothRow11;
    private RelativeLayout toothRow12;
    private RelativeLayout toothRow13;
    private RelativeLayout toothRow14;
    private RelativeLayout toothRow15;
    private RelativeLayout toothRow16;
    private RelativeLayout toothRow17;
    private RelativeLayout toothRow18;
    private RelativeLayout toothRow19;
    private RelativeLayout toothRow20;

    /**
     * Highlights the teeth for an age. It first restores any previous highlight and closes an open
     * pop-up, then splits the comma-separated ids. filterEntries keeps only the last id when the
     * age is over 25, or the second-to-last otherwise; "5, 6, 16" at age 10 keeps "6". The last
     * kept id is painted in its dated state and, when isVisibelOnUI is true, gets the detail
     * pop-up.
     */
    public void populateTeeth(String havingTeeth, boolean isVisibelOnUI, int sdValueInDays, int toothMonthAge) {
        if (selectedTeeth != null && selectedTeeth.size() > 0) {
            refreshToothIcons();
        }
        if (detailShown) {
            showDefaultView();
        }


        int filtercolor = mActivity.getResources().getColor(R.color.gray800);
        if (havingTeeth != null && havingTeeth.trim().length() > 0) {
            if (selectedTeeth == null) {
                selectedTeeth = new ArrayList<>();
            }


            if (eruptionList != null && eruptionList.size() > 0) {
                // The split also trims spaces around the commas, so "5, 6,16" gives "5", "6" and
                // "16".
                List<String> list = Arrays.asList(havingTeeth.split("\\s*,\\s*"));

                // selectedTeeth keeps the kept ids after painting, so the next refreshToothIcons
                // call can undo this highlight.
                selectedTeeth.addAll(filterEntries(list, toothMonthAge));

                if (selectedTeeth != null) {
                    Drawable drawable = null;
                    boolean isShaded = false;
                    boolean isEruptionDateAvl = false;

                    for (int i = 0; i < selectedTeeth.size(); i++) {

                        if (i == 1) {
                            hasTitle = false;
                        }

                        if (selectedTeeth.get(i) != null && ((String) selectedTeeth.get(i)).trim().length() > 0) {

                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("10") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("11") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {

                                // Only the last id in selectedTeeth gets its dated icon; earlier
                                // ids are painted pink with white text.
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_1);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_1);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_1);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_1);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }

                            }

                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("9") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("12") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("19")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_2);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_2);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_2);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_2);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }


                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("8") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("13") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("18")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_3);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_3);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_3);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_3);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }


                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("7") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("14") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_4);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_4);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_4);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_4);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }


                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("6") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("15") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_5);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_5);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_5);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_5);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }

                        }
                        // Teeth 1 to 5 and 16 to 20 sit in column 0 of the chart and draw their
                        // line with type 0, which showToothDetails reports as "right". Teeth 6 to
                        // 15 sit in column 1 and use type 1, reported as "left".
                        if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1")) {
                            updateToothIcon(toothImage1, toothLabel1, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow1, toothLabel1, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2")) {
                            updateToothIcon(toothImage2, toothLabel2, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow2, toothLabel2, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3")) {
                            updateToothIcon(toothImage3, toothLabel3, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow3, toothLabel3, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4")) {
                            updateToothIcon(toothImage4, toothLabel4, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow4, toothLabel4, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5")) {
                            updateToothIcon(toothImage5, toothLabel5, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow5, toothLabel5, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("6")) {
                            updateToothIcon(toothImage6, toothLabel6, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow6, toothLabel6, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("7")) {
                            updateToothIcon(toothImage7, toothLabel7, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow7, toothLabel7, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("8")) {
                            updateToothIcon(toothImage8, toothLabel8, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow8, toothLabel8, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("9")) {
                            updateToothIcon(toothImage9, toothLabel9, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow9, toothLabel9, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("10")) {
                            updateToothIcon(toothImage10, toothLabel10, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow10, toothLabel10, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("11")) {
                            updateToothIcon(toothImage11, toothLabel11, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow11, toothLabel11, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("12")) {
                            updateToothIcon(toothImage12, toothLabel12, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow12, toothLabel12, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("13")) {
                            updateToothIcon(toothImage13, toothLabel13, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow13, toothLabel13, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("14")) {
                            updateToothIcon(toothImage14, toothLabel14, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow14, toothLabel14, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("15")) {
                            updateToothIcon(toothImage15, toothLabel15, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow15, toothLabel15, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                            updateToothIcon(toothImage16, toothLabel16, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow16, toothLabel16, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                            updateToothIcon(toothImage17, toothLabel17, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow17, toothLabel17, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("18")) {
                            updateToothIcon(toothImage18, toothLabel18, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow18, toothLabel18, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("19")) {
                            updateToothIcon(toothImage19, toothLabel19, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow19, toothLabel19, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {
                            updateToothIcon(toothImage20, toothLabel20, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetails(detailLayout, isVisibelOnUI, toothRow20, toothLabel20, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        }
                    }
                }
            }

        }
    }
    private RelativeLayout tenthRow;
    private View divider;
    private int currentPage;
    private boolean hasMoreData = false;
    private ImageView ivChildDropDown;
    private int lastPosition;

    public void onRefreshFlag(boolean isRefresh) {

    }

    @Override
    public void onError(String message, int tag) {

    }

    @Override
    public void onDataCleared() {
        userProfile = UserProfileManager.getInstance(this);
        isDetailsOpen = true;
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

    /**
     * Answers from isProfileComplete on the activity's userProfile, whereas fetchChildDetails
     * checks UserProfileManager.isLoggedIn.
     */
    public boolean isUserLoggedIn() {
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
     * Has three outcomes. An incomplete profile opens the profile screen for a result with
     * loginMsg and returns false. A complete profile with at least one child returns true. A
     * complete profile with no child shows a toast, opens the profile screen asking for child
     * details and returns false.
     */
    public boolean requireLogin(String loginMsg, MyProfileActivity.ProfileFlowType from) {
        if (!((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            IntentUtils.startMyProfileWithRedirectForResult(this, from, loginMsg, "", false, "");
            return false;
        } else if (UserProfileManager.getInstance().getChildDetailsList().size() != 0) {
            return true;
        } else {
            Toast.makeText(this, getString(StringIds.comm_baby_allator_add_child_detail_msg), Toast.LENGTH_SHORT).show();
            IntentUtils.startMyProfileWithRedirectForResult(this, from, getString(StringIds.comm_baby_allator_add_child_detail),
                    "", false, "");
            return false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        isActive = true;
        if (resultCode == 1000) {
            refreshEruptions();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(ageDisplayText);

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
        try {
            // Ignore a second tap within one second
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastAgeMonths < 1000) {
                lastAgeMonths = 0;
                return;
            }
            lastAgeMonths = currentTime;
            divider = v;
            int eId = v.getId();
            // An open pop-up is closed first. The previously tapped tooth is then repainted to its
            // normal state, with tracking and selectedTooth left untouched.
            if (detailShown) {
                showDefaultView();
            }
            if (selectedTooth != null && selectedTooth.trim().length() > 0) {
                onToothSelected(selectedTooth, isEruptionHighlighted(AppUtils.parseIntSafe(selectedTooth)), true);
            }

            // Each place maps to its tooth as in initViews. onToothSelected records and paints the
            // tooth, and showToothDetails opens the pop-up anchored to that place, with type 0 for
            // column 0 places and type 1 for column 1.
            if (eId == ViewIds.rlTeeth1_0) {
                onToothSelected("5", isEruptionHighlighted(5), false);
                showToothDetails(detailLayout, false, firstRow, toothLabel5, 0, 5);
            } else if (eId == ViewIds.rlTeeth1_1) {
                onToothSelected("6", isEruptionHighlighted(6), false);
                showToothDetails(detailLayout, false, secondRow, toothLabel6, 1, 6);
            } else if (eId == ViewIds.rlTeeth2_0) {
                onToothSelected("16", isEruptionHighlighted(16), false);
                showToothDetails(detailLayout, false, teeth2UpperLayout, toothLabel16, 0, 16);
            } else if (eId == ViewIds.rlTeeth2_1) {
                onToothSelected("15", isEruptionHighlighted(15), false);
                showToothDetails(detailLayout, false, fourthRow, toothLabel15, 1, 15);
            } else if (eId == ViewIds.rlTeeth3_0) {
                onToothSelected("17", isEruptionHighlighted(17), false);
                showToothDetails(detailLayout, false, fifthRow, toothLabel17, 0, 17);
            } else if (eId == ViewIds.rlTeeth3_1) {
                onToothSelected("14", isEruptionHighlighted(14), false);
                showToothDetails(detailLayout, false, sixthRow, toothLabel14, 1, 14);
            } else if (eId == ViewIds.rlTeeth4_0) {
                onToothSelected("4", isEruptionHighlighted(4), false);
                showToothDetails(detailLayout, false, seventhRow, toothLabel4, 0, 4);
            } else if (eId == ViewIds.rlTeeth4_1) {
                onToothSelected("7", isEruptionHighlighted(7), false);
                showToothDetails(detailLayout, false, eighthRow, toothLabel7, 1, 7);
            } else if (eId == ViewIds.rlTeeth5_0) {
                onToothSelected("19", isEruptionHighlighted(19), false);
                showToothDetails(detailLayout, false, ninthRow, toothLabel19, 0, 19);
            } else if (eId == ViewIds.rlTeeth5_1) {
                onToothSelected("12", isEruptionHighlighted(12), false);
                showToothDetails(detailLayout, false, teeth5LowerLayout, toothLabel12, 1, 12);
            } else if (eId == ViewIds.rlTeeth6_1) {
                onToothSelected("9", isEruptionHighlighted(9), false);
                showToothDetails(detailLayout, false, teeth6LowerLayout, toothLabel9, 1, 9);
            } else if (eId == ViewIds.rlTeeth6_0) {
                onToothSelected("2", isEruptionHighlighted(2), false);
                showToothDetails(detailLayout, false, eleventhRow, toothLabel2, 0, 2);
            } else if (eId == ViewIds.rlTeeth7_0) {
                onToothSelected("18", isEruptionHighlighted(18), false);
                showToothDetails(detailLayout, false, tenthRow, toothLabel18, 0, 18);
            } else if (eId == ViewIds.rlTeeth7_1) {
                onToothSelected("13", isEruptionHighlighted(13), false);
                showToothDetails(detailLayout, false, fourteenthRow, toothLabel13, 1, 13);
            } else if (eId == ViewIds.rlTeeth8_0) {
                onToothSelected("3", isEruptionHighlighted(3), false);
                showToothDetails(detailLayout, false, fifteenthRow, toothLabel3, 0, 3);
            } else if (eId == ViewIds.rlTeeth8_1) {
                onToothSelected("8", isEruptionHighlighted(8), false);
                showToothDetails(detailLayout, false, sixteenthRow, toothLabel8, 1, 8);
            } else if (eId == ViewIds.rlTeeth9_0) {
                onToothSelected("1", isEruptionHighlighted(1), false);
                showToothDetails(detailLayout, false, seventeenthRow, toothLabel1, 0, 1);
            } else if (eId == ViewIds.rlTeeth9_1) {
                onToothSelected("10", isEruptionHighlighted(10), false);
                showToothDetails(detailLayout, false, eighteenthRow, toothLabel10, 1, 10);
            } else if (eId == ViewIds.rlTeeth10_0) {
                onToothSelected("20", isEruptionHighlighted(20), false);
                showToothDetails(detailLayout, false, nineteenthRow, toothLabel20, 0, 20);
            } else if (eId == ViewIds.rlTeeth10_1) {
                onToothSelected("11", isEruptionHighlighted(11), false);
                showToothDetails(detailLayout, false, headerLayout, toothLabel11, 1, 11);
            } else if (eId == ViewIds.llpopupAddDetails) {
                if (requireLogin(mActivity.getString(StringIds.comm_baby_allator_login_msg),
                        MyProfileActivity.ProfileFlowType.BABY_ALLATOR)) {
                    try {
                        EventTracker.trackAllatorAddDetailAlt(screenName, "Click|Popup");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The tooth last shown decides which tooth detail opens. The popup only opens after
                    // requireLogin confirms a complete profile with a child.
                    openToothDetail(selectedToothNumber, "add_details");
                }
            } else if (eId == ViewIds.llpopupDateLayout) {
                // The dated layout opens the same screen as add details but with the date_details
                // source, for which openToothDetail sends no home-page action.
                if (requireLogin(mActivity.getString(StringIds.comm_baby_allator_login_msg), MyProfileActivity.ProfileFlowType.BABY_ALLATOR)) {
                    try {
                        EventTracker.trackAllatorTooth(screenName, "Click|Popup");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openToothDetail(selectedToothNumber, "date_details");
                }
            } else if (eId == ViewIds.rlTeethReferences) {
                // Toggles the reference panel. A visible down arrow means it is collapsed, so a
                // tap expands it; when the other arrow shows instead, the tap collapses it. Each
                // direction is tracked with the current slider label.
                if (downArrowText.getVisibility() == View.VISIBLE) {
                    downArrowText.setVisibility(View.GONE);
                    noDataSubText.setVisibility(View.VISIBLE);
                    bottomLinear.setVisibility(View.VISIBLE);
                    try {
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
        bottomBarHidden = true;
        hideBottomButton();
        handelIntent();
        setBottomToolBarBehavior();
        hideNestedScroll();
        initViews();
        requestNativeAd();

        try {
            AnalyticsEvents2.trackBabyAllatorTool(this);
            AnalyticsEvents2.sendToolLandingViewed(this, "baby allator", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The child dropdown gets a layout weight of 0.3 in the header row, a 15 dp right margin
        // and right gravity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
        params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(this, 15f)), 0);
        llDownArrowChildDetail.setLayoutParams(params);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);

        checkInAppNotificationToShow.showSimple("communityteetharticle");

        AnalyticsUtils.trackScreenName(screenName);
    }

    @Override
    public void onRefreshClick() {
        // A retry from the refresh screen reruns the whole view setup and all loads.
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
            childId = "0";
            fetchChildDetails();

        } else {
            resetAgeSelection();
        }
    }

    @Override
    public void showPollMessage(int callerId, String message) {
        if (requireLogin(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            AppUtils.isNetworkConnected(mActivity);
        }

    }

    @Override
    public void showProgress() {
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
        childId = childDetailsModel2.getChildId() + "";
        birthDate = childDetailsModel2.getDateOfBirth() + "";
        childName = getChildNameById(Integer.parseInt(childId));
        ShowListingTitle(getString(StringIds.baby_allator_loged_in) + " " + childName, null);
        setChildProfile(Integer.parseInt(childId));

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
        if (this.articles == null) {
            this.articles = new ArrayList();
        }
        if (articleList != null) {
            if (articlePage == 1) {
                ModelBabyTeethArticles emptyArticle = new ModelBabyTeethArticles();
                emptyArticle.setActivityStrip(true);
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

        currentPage = 0;

    }

    /**
     * Attached to the age slider by updateTeethViews; it acts only when the slider comes to rest.
     */
    private class TeethScrollListener extends RecyclerView.OnScrollListener {

        private boolean firstScroll = true;

        TeethScrollListener() {
            super();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            new StringBuilder().append("i ==>").append(newState);

            // newState 0 is RecyclerView.SCROLL_STATE_IDLE. scrollSuppressed is false while
            // onAgeSliderScrolled runs and for 100 ms after, so idle events in that window are
            // ignored. setLoadTriggered then marks the age as centred.
            if (newState == 0 && getShowErupted(ActivityBabyAllatorTracker.this) && getShowShed(ActivityBabyAllatorTracker.this)) {

                scrollSuppressed = false;
                onAgeSliderScrolled();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollSuppressed = true;
                    }
                }, 100);
                setLoadTriggered(ActivityBabyAllatorTracker.this, true);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Stores the latest horizontal scroll delta in selectedPosition.
            setSelectedPosition(ActivityBabyAllatorTracker.this, dx);
            new StringBuilder().append("dx ==>").append(selectedPosition);
        }
    }
}
