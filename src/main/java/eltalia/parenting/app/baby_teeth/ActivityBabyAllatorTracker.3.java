package eltalia.parenting.app.baby_teeth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import analytics.AnalyticsHelper;
import app.analytics2.EventTracker;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.app.weekbyweekfetus.MyCustomLayoutManagerHorizontal;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import listeners.DataListener;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener,
        DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener,
        ArticlesView, PollTemplateView, PollView {
    /**
     * Shared by every instance. computeMaxMonth leaves ageIndex alone while this is blank, and
     * daysBetween parses it as dd-MMM-yyyy.
     */
    public static String birthDate = "";
    private int selectedChildPosition;
    private RelativeLayout headerLayout;
    private TextView monthLabel;
    private boolean fromLandingPage;
    private TextView teethCountLabel;
    private ArrayList childList;
    private ArrayList ageSliderList;
    private boolean detailShown;
    private RecyclerView childListRecycler;
    private MyCustomLayoutManagerHorizontal ageLayoutManager;
    private WeekSliderAdapter ageAdapter;
    private ArrayList eruptionList;
    private ArrayList eruptionFilter;
    public boolean isActive;
    private boolean hasLoaded;
    private String screenName;
    private boolean dataLoaded;
    private int ageMonths2;
    private int ageMonths;
    private boolean showFirst;
    private boolean monthClickTrackable;
    private int categoryIndex;
    private int ageIndex;
    private boolean isClickSelection;
    private boolean isAgeAbove;
    private boolean isRefreshPending;
    private boolean isYearBased;


    /**
     * Maps the child's age to a slider index. Indices below 36 are months (ageMonths - 1), 36 is
     * three years, and each later year adds one, so 4 years gives 37 and 12 years gives 45. Ages
     * past 12 years leave ageIndex unchanged.
     */
    private void computeMaxMonth() {
        //Add option of month dynamically
        if (birthDate != null && birthDate.trim().length() > 0) {
            long days = daysBetween(birthDate, AppUtils.getCurrentDateDashed());
            // Whole years by truncation, e.g. 1100 days gives 3.
            long years = days / 365;
            if(ageMonths2 >= 36){
                if (years > 3) {
                    int count = 36;
                        // Counts up from 36 in step with i, so a match at year i stores 36 + (i -
                        // 3).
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
     * Returns end minus start in whole days, truncated, and negative if start is later. Any parse
     * failure is caught and gives 0.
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
     * The result depends only on isYearBased: "shed" for year-based slider positions, "erupted"
     * for month-based ones.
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


    public static String lastPathSegment(String url) {
        // String.split drops trailing empty strings, so a URL ending in "/" still yields the last
        // named segment. Input with no slash comes back whole.
        String segments[] = url.split("/");
        String lastSegment = segments[segments.length - 1];
        return lastSegment;
    }

    /**
     * Picks the label entry matching the given month value.
     *
     * @param l     List of entries to filter
     * @param weeks Value deciding whether the last or the second-to-last entry is taken
     */
    private ArrayList filterEntries(List l, int weeks) {
        ArrayList labels = new ArrayList<>();
        labels.clear();
        if (l != null && l.size() > 0) {

            // Adds at most one entry: the last one when weeks is over 25, otherwise the
            // second-to-last. A one-element list with weeks of 25 or less gives an empty result.
            // The entry must parse to at least 1, and eruptionFilter must be set.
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
     * clickedAgePosition is one-based. A position past the end or a null entry counts as not
     * highlighted.
     */
    private boolean isEruptionHighlighted(int clickedAgePosition) {
        int index = clickedAgePosition - 1;
        if (eruptionList != null && index < eruptionList.size() && eruptionList.get(index) != null) {
            return ((ModelBabyTeethEruption) eruptionList.get(index)).isHighLited();
        }
        return false;

    }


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
            // Counts calendar month boundaries and ignores the day. A birth on the last day of a
            // month counts as one month on the first day of the next month. A parse failure
            // returns 0.
            diffInMonths = (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
            return diffInMonths;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    static int accessAgeMonths2(ActivityBabyAllatorTracker tracker) {
        return tracker.ageMonths2;
    }

    private void animateListIn() {
        // Clears the flag first, so the slide runs once per load. Height is read now, so an
        // unmeasured list (height 0) does not move.
        if (this.hasLoaded) {
            this.hasLoaded = false;
            int h = this.childListRecycler.getHeight();
            this.childListRecycler.setTranslationY(0.0f);
            this.childListRecycler.setVisibility(View.VISIBLE);
            this.childListRecycler.animate().translationYBy(-h).setDuration(500).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
                @Override
                        public void onAnimationStart(Animator animation) {
                            ActivityBabyAllatorTracker.accessChildListRecycler(ActivityBabyAllatorTracker.this).setVisibility(View.VISIBLE);
                            ActivityBabyAllatorTracker.accessContainerView(ActivityBabyAllatorTracker.this).setVisibility(View.GONE);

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

    private void onMonthSelected(int position, String eventLabel) {
        // A "click" highlights teeth straight away. Any other label only scrolls the slider.
        if (eventLabel.equalsIgnoreCase("click")) {
            isClickSelection = true;
            highlightTeethForAge(position);
        } else {
            isClickSelection = false;
            ageLayoutManager.scrollToPosition(position);
        }
        if (!showFirst) {
            if (!isActive) {
                // Tracking is switched off for 500 ms after each event, so a burst of selections
                // sends one analytics hit.
                if (monthClickTrackable) {
                    monthClickTrackable = false;
                    try {
                        // Positions are zero-based, so position 0 is reported as "1 Months".
                        EventTracker.trackAllatorMonth(screenName, (position+1) + " Months");
                        AnalyticsHelper.trackBtHomePageAction(this, "month clicked", "", "", "", "", "", ageAdapter.getItemLabel(position).toLowerCase(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Re-enables month click tracking after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityBabyAllatorTracker.setMonthClickTrackable(ActivityBabyAllatorTracker.this, true);
                        }
                    }, 500);


                }
            }

        }
        showFirst = false;
        isActive = false;
        ageAdapter.setSelectedPosition(position);
        categoryIndex = position;

        // Slider positions 0 to 35 are months and 36 onward are years, matching the indices from
        // computeMaxMonth.
        if ((position + 1) <= 36) {
            isYearBased = false;
        } else if ((position + 1) > 36) {
            isYearBased = true;
        }

        try {
            // Highlights the next position, or clamps to the last valid index at the end of the
            // slider.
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


}
