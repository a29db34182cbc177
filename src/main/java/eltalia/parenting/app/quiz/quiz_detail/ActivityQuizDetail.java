/*
 * Shows a quiz's rules, image and a date/time card, then decides from the time whether to launch
 * the quiz. onCreate injects the Manager, reads the quiz from the launch intent and builds the
 * views; onResume either starts the launch countdown at once or asks the Manager for the server
 * time, which onServerTimeReceived then compares with the quiz's start and end dates. That leads
 * to startQuizTimer or to updateDateTimeLabels, which may run a per-second hh:mm:ss countdown that
 * hands off to startQuizTimer near zero. Both timers store their subscription in timerDisposable,
 * which onResume, onDestroy and onExitCommunity dispose. startQuizTimer blocks back navigation,
 * counts 3-2-1, opens the quiz questions and finishes.
 */
package eltalia.parenting.app.quiz.quiz_detail;

import injection.SessionModule;

import quiz.injection.QuizDetailComponentImpl;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import reactive.Observable;
import reactive.Observer;

import session.Manager;
import session.Session;

import disposables.Disposable;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.CommunityCachedWebView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ActivityQuizDetail extends BaseCommunityActivity implements Session {

    private final String tag = "ActivityQuizDetail";
    /**
     * Filled by the injection in onCreate or by QuizDetailAccessor; onResume calls fetchServerTime
     * on it whenever it does not start the quiz directly.
     */
    @Inject
    Manager serverTimeHelper;
    private Context context;
    private LinearLayout quizImageLayout;
    private ImageView quizImage;
    private CardView datetimeCard;
    private TextView dateTimeLabel1, dateTimeLabel2, dateTimeValue1, dateTimeValue2;
    private TextView alertMessageText;
    private String quizId, quizName = "";
    private ModelQuiz quiz;
    /**
     * Stays empty until a server time result with msg "1" arrives; the quiz type 2 path parses it
     * as "yyyy-M-dd HH:mm:ss".
     */
    private String serverTime = "";
    private String screenTrackingLabels = "Parenting Quiz|Playing Quiz|community";
    /**
     * Read from "QUIZ_TAB" with default 0. setupViews treats 0 and -1 as the active screen and any
     * other value as upcoming; the timer paths require 0, or -1 together with
     * launchRemainingSeconds of -1.
     */
    private int quizTab;
    /**
     * Copied from the quiz; onServerTimeReceived branches on 2, 1 and everything else, and
     * updateDateTimeLabels compares it with 0.
     */
    private Integer quizType;
    private RelativeLayout countDownTextLayout;
    private RobotoTextView countDownText;
    /**
     * Set to 4 by startQuizTimer; each tick lowers and shows it, so the screen reads 3, 2, 1 and
     * the fourth tick, finding 1, opens the quiz.
     */
    private int remainingSeconds;
    CountDownTimer countDownTimer = null;
    private LinearLayout timeContainer;
    private long timeoutMillis = 1 * 60000;
    private LinearLayout dummyView;
    Random random;
    private int randomColorIndex;
    int[] placeholderColors;
    private LinearLayout parentLayout;
    private DecimalFormat twoDigitFormat;
    /**
     * Cleared by startQuizTimer so onBackPressed ignores back presses during the launch countdown;
     * the shown code does not set it back to true.
     */
    private boolean backAllowed = true;
    /**
     * From "REMAINING_SEC", default 0. A value of -1 picks the direct-start path in onResume and,
     * with quizTab -1, counts as active in the timer and label code.
     */
    private int launchRemainingSeconds;
    String launchFrom = "";
    private LinearLayout alertMessageLayout;
    /**
     * countdownHours, countdownMinutes and countdownSeconds hold the live countdown;
     * startCountdown seeds them and each tick lowers and formats them into dateTimeValue2.
     */
    int countdownMinutes;
    int countdownHours;
    int countdownSeconds;
    /**
     * Each interval timer overwrites this on subscribe, so only the most recently started timer
     * can be stopped through it.
     */
    private Disposable timerDisposable;
    private CommunityCachedWebView webView;
    private LinearLayout webViewContainer;
    /**
     * Loaded into the web view by onRefreshClick when the network is up, in place of the quiz
     * rules.
     */
    private String sampleHtml = "<p style=\"color:#B22222\">Color text and <span style=\"color:limegreen;\">another color</span>," +
            " and now back to the same. Oh, and here's a <span style=\"background-color:PaleGreen;\">different background color</span>" +
            " just in case you need it!</p>";
    private PermissionsUtils permissionHelper = new PermissionsUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_quiz_detail);
        int versionSDK = Build.VERSION.SDK_INT;
        // On API level 26 the orientation is left unspecified; on every other level the screen is
        // locked to portrait.
        if (versionSDK == 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Injection must finish before onResume, which follows onCreate and calls fetchServerTime
        // on serverTimeHelper.
        QuizDetailComponentImpl
                .builder()
                .module(new SessionModule(this))
                .build()
                .inject(this);
        context = this;
        // The "00" pattern pads each time part to two digits, so 5 becomes "05" and 12 stays "12".
        twoDigitFormat = new DecimalFormat("00");
        random = new Random();
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        // Must run before setupViews, which reads quiz, quizName and quizTab.
        handleIntent();
        setupViews();
    }

    private void setupViews() {

        hideBottomButton();
        addBackNavigationAndTitle(quizName, ToolbarColor.PINK);
        hideNestedScroll();

        quizImage = findViewById(ViewIds.ivQuizImage);
        datetimeCard = findViewById(ViewIds.quiz_datetime_layout);
        quizImageLayout = findViewById(ViewIds.llQuizImage);
        dateTimeLabel1 = findViewById(ViewIds.tvDateTimeLable1);
        dateTimeLabel2 = findViewById(ViewIds.tvDateTimeLable2);
        dateTimeValue1 = findViewById(ViewIds.tvDateTimeValue1);
        dateTimeValue2 = findViewById(ViewIds.tvDateTimeValue2);
        timeContainer = findViewById(ViewIds.llTimeContainer);
        alertMessageText = findViewById(ViewIds.tvAlertMsg);
        dummyView = findViewById(ViewIds.dummyView);
        countDownTextLayout = findViewById(ViewIds.rlCountDownText);
        countDownText = findViewById(ViewIds.rtCountDownCount);
        parentLayout = findViewById(ViewIds.layParent);
        alertMessageLayout = findViewById(ViewIds.llAlertMessage);

        webViewContainer = findViewById(ViewIds.llWebView);
        // The web view is built in code and placed in the container; loadQuizRules and
        // onRefreshClick render HTML into it.
        webView = new CommunityCachedWebView(context);
        webView.setupWebView();
        webViewContainer.addView(webView);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        webView.setLayoutParams(linearLayoutParams);

        loadQuizRules(quiz.getQuizRule());

        // Tab 0 or -1 gets the active tracking label and alert text; any other tab gets the
        // upcoming ones.
        switch (quizTab) {
            case 0:
            case -1:
                try {
                    EventTracker.trackDefaultEvent(screenTrackingLabels);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Compares time of day only: if the quiz start time is before the current time the
                // blocking message appears, else the active label. Example: start 09:00:00 and
                // current 09:30:00 gives the blocking text. A null start time or any exception
                // also falls back to the active label.
                try {
                    String startTime = quiz.getStartTime();
                    if (startTime != null) {
                        // The converted current date is then parsed with "HH:mm:ss", so only its
                        // time of day takes part in the comparison.
                        String converted = QuizDateUtils.convertDateFormat(quiz.getCurrentDate(), "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                        Date previous = dateFormat.parse(startTime);
                        Date current = dateFormat.parse(converted);
                        if (previous.before(current)) {
                            alertMessageText.setText(getResources().getString(StringIds.participation_block_user));
                        } else {
                            alertMessageText.setText(getResources().getString(StringIds.quiz_details_label_active));
                        }
                    } else {
                        alertMessageText.setText(getResources().getString(StringIds.quiz_details_label_active));
                    }
                } catch (Exception e) {
                    alertMessageText.setText(getResources().getString(StringIds.quiz_details_label_active));
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    EventTracker.trackDefaultEvent("Parenting Quiz|Upcoming Quiz Detail screen|community");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                alertMessageText.setText(getResources().getString(StringIds.quiz_details_label_upcoming));
                break;
        }

        parentLayout.setVisibility(View.VISIBLE);

        LayoutUtils.setWidthAndHeightByRatio(context, alertMessageLayout, 1.0588f, 6.8f);
        LayoutUtils.setWidthAndHeightByRatio(dummyView.getContext(), dummyView, 1.0465f, 1.9545f);
        LayoutUtils.setWidthAndHeightByRatio(quizImageLayout.getContext(), quizImageLayout, 1.0465f, 1.2788f);
        LayoutUtils.setWidthAndHeightByRatio(quizImage.getContext(), quizImage, 1.0f, -4);
        LayoutUtils.setWidthAndHeightByRatio(datetimeCard.getContext(), datetimeCard, 1.5333f, 3.0f);

        // Three- or six-character values get a "#" prefix, four- or seven-character values are
        // used as given, and null or any other length keeps grey #BBBBBB. Example: "FF8800"
        // becomes "#FF8800".
        String colorCode = "#BBBBBB";
        if (quiz.getTimerColor() != null && (quiz.getTimerColor().length() == 6 || quiz.getTimerColor().length() == 3)) {
            colorCode = "#" + quiz.getTimerColor();
        } else if (quiz.getTimerColor() != null && (quiz.getTimerColor().length() == 7 || quiz.getTimerColor().length() == 4)) {
            colorCode = quiz.getTimerColor();
        } else {
            colorCode = "#BBBBBB";
        }
        // A string parseColor rejects is caught, and the card keeps its current background.
        try {
            datetimeCard.setCardBackgroundColor(Color.parseColor(colorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // nextInt(15) yields an index from 0 to 14 into the placeholder colors loaded in onCreate.
        randomColorIndex = random.nextInt(15);
        ColorDrawable randomDrawable = new ColorDrawable(placeholderColors[randomColorIndex]);
        ImageLoader.loadImageWithColorPlaceholder(quizImage.getContext(), quiz.getTemplateImage(), quizImage, randomDrawable, TrackingScreen.OTHER, "ActivityQuizDetail");
    }

    /**
     * Reads the "BUNDLE" extra for "MODEL_QUIZ", "REMAINING_SEC", "QUIZ_TAB" and "LAUNCH_FROM";
     * any exception is printed and swallowed, leaving the fields at their defaults.
     */
    private void handleIntent() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getBundleExtra("BUNDLE");
                quiz = (ModelQuiz) bundle.getSerializable("MODEL_QUIZ");
                quizId = quiz.getQuizId();
                launchRemainingSeconds = bundle.getInt("REMAINING_SEC", 0);
                quizTab = bundle.getInt("QUIZ_TAB", 0);
                if (quiz != null) {
                    quizName = quiz.getQuizName();
                    quizType = quiz.getQuizType();
                }
                launchFrom = bundle.getString("LAUNCH_FROM");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts both strings, parses them as "HH:mm:ss" and returns true when the first time of day
     * is at or after the second, whatever their dates. Example: previousDate at 18:00:00 and
     * nextDate at 09:00:00 gives true.
     */
    private boolean isDateNotBefore(String previousDate, String nextDate) {
        SimpleDateFormat dateFormats = new SimpleDateFormat("HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        try {
            String converted = QuizDateUtils.convertDateFormat(previousDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
            d1 = dateFormats.parse(converted);
            converted = QuizDateUtils.convertDateFormat(nextDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
            d2 = dateFormats.parse(converted);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.compareTo(d2) >= 0;
    }

    private void loadQuizRules(String quizContent) {
        webView.loadHtmlContent(quizContent);
    }

    /**
     * Seeds the countdown fields, logs participation with the total minutes, then ticks once per
     * second until the displayed value reaches three seconds or less.
     */
    private void startCountdown(int hrs, int min, int sec) {
        countdownHours = hrs;
        countdownMinutes = min;
        countdownSeconds = sec;

        try {
            // Adds 60 per hour, so 2 h 15 min logs "135"; seconds are left out of the logged
            // value.
            int totalMin = min;
            if (hrs != 0) {
                for (int i = 0; i < countdownHours; i++) {
                    totalMin = totalMin + 60;
                }
            }
            AnalyticsEvents2.logQuizParticipateClick(context, quiz.getQuizCategory(), quiz.getQuizName(), 0, quiz.getStartDate(), totalMin + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The subscription is kept in timerDisposable; tick posts its work with runOnUiThread
        // before reading or changing any view.
        Observable.interval(1, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                timerDisposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                tick((Long) o);
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            public  void tick(Long l) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With three seconds or less left, stop counting and start the quiz
                        if (dateTimeValue2.getText().toString().equals("00:00:03") || dateTimeValue2.getText().toString().equals("00:00:02") ||
                                dateTimeValue2.getText().toString().equals("00:00:01") || dateTimeValue2.getText().toString().equals("00:00:00")) {
                            timerDisposable.dispose();
                            startQuizTimer();
                        } else if (countdownHours == 0 && countdownMinutes == 0 && countdownSeconds == 0) {
                            countdownHours = 0;
                            countdownMinutes = 0;
                            countdownSeconds = 0;
                        } else {
                            // Seconds borrow from minutes. When minutes then drop below 0 with
                            // hours left, an hour is taken and minutes reset to 59.
                            if (countdownSeconds == 0) {
                                countdownSeconds = 59;
                                countdownMinutes = countdownMinutes - 1;
                            } else {
                                countdownSeconds = countdownSeconds - 1;
                            }

                            // Example: from 01:00:00, seconds 0 become 59 and minutes drop to -1;
                            // with an hour left, hours become 0 and minutes 59, giving "00:59:59".
                            if (countdownMinutes < 0) {
                                if (countdownHours == 0 && countdownMinutes == 0) {
                                    countdownMinutes = 0;
                                    countdownHours = 0;
                                } else {
                                    if (countdownHours > 0) {
                                        countdownHours = countdownHours - 1;
                                    } else {
                                        countdownHours = 0;
                                    }
                                    countdownMinutes = 59;
                                }
                            }
                        }
                        // The next tick's handoff check reads this text, so its "00:00:0x" form
                        // must match the strings compared above.
                        String counterString = twoDigitFormat.format(countdownHours) + ":" + twoDigitFormat.format(countdownMinutes) + ":" + twoDigitFormat.format(countdownSeconds);
                        dateTimeValue2.setText(counterString);
                    }
                });
            }
        });
    }

    /**
     * Chooses which time pair to give QuizDateUtils.getDateLabels; each call returns a label at
     * index 0 and a value at index 1, with the true flag used for the first row and false for the
     * second.
     */
    private void updateDateTimeLabels() {
        try {

            String[] labels1;
            String[] labels2;
            // && binds tighter than ||, so this means tab 0, or tab -1 with launchRemainingSeconds
            // of -1, and in both cases quiz type 0; that case measures from server time to the
            // start date.
            if ((quizTab == 0 || quizTab == -1 && launchRemainingSeconds == -1) && quizType == 0) {
                labels1 = QuizDateUtils.getDateLabels(context, serverTime, quiz.getStartDate(), true, QuizBaseActivity.QuizTab.ACTIVE, quiz.getQuizType());
                labels2 = QuizDateUtils.getDateLabels(context, serverTime, quiz.getStartDate(), false, QuizBaseActivity.QuizTab.ACTIVE, quiz.getQuizType());
            } else if (quizTab == 0 && quiz.getQuizType() == 1) {
                labels1 = QuizDateUtils.getDateLabels(context, serverTime, quiz.getEndDate(), true, QuizBaseActivity.QuizTab.ACTIVE, quiz.getQuizType());
                labels2 = QuizDateUtils.getDateLabels(context, serverTime, quiz.getEndDate(), false, QuizBaseActivity.QuizTab.ACTIVE, quiz.getQuizType());
            } else if (quizTab == 1 && quiz.getQuizType() == 1) {
                labels1 = QuizDateUtils.getDateLabels(context, quiz.getStartDate(), quiz.getEndDate(), true, QuizBaseActivity.QuizTab.UPCOMMING, quiz.getQuizType());
                labels2 = QuizDateUtils.getDateLabels(context, quiz.getStartDate(), quiz.getEndDate(), false, QuizBaseActivity.QuizTab.UPCOMMING, quiz.getQuizType());
            } else {
                labels1 = QuizDateUtils.getDateLabels(context, quiz.getStartDate(), quiz.getEndDate(), true, QuizBaseActivity.QuizTab.ACTIVE, quiz.getQuizType());
                labels2 = QuizDateUtils.getDateLabels(context, quiz.getStartDate(), quiz.getEndDate(), false, QuizBaseActivity.QuizTab.ACTIVE, quiz.getQuizType());
            }

            dateTimeLabel1.setText(labels1[0]);
            dateTimeLabel2.setText(labels2[0]);
            dateTimeValue1.setText(labels1[1]);

            // On the active path the second value is expected as "h:m:s". With three non-empty
            // parts it is padded and counted down, so "1:5:9" shows "01:05:09" and calls
            // startCountdown(1, 5, 9). Non-numeric parts throw and are caught below.
            if (quizTab == 0 || quizTab == -1 && launchRemainingSeconds == -1) {
                dateTimeValue2.setText(labels2[1]);
                String[] hrMinSec = labels2[1].split(":");
                if (hrMinSec != null && hrMinSec.length == 3) {
                    if (hrMinSec[0].trim().length() > 0 && hrMinSec[1].trim().length() > 0 && hrMinSec[2].trim().length() > 0) {
                        String counterString = twoDigitFormat.format(Integer.parseInt(hrMinSec[0])) + ":" + twoDigitFormat.format(Integer.parseInt(hrMinSec[1])) + ":" + twoDigitFormat.format(Integer.parseInt(hrMinSec[2]));
                        dateTimeValue2.setText(counterString);
                        startCountdown(Integer.parseInt(hrMinSec[0]), Integer.parseInt(hrMinSec[1]), Integer.parseInt(hrMinSec[2]));
                    }
                }else{
                    dateTimeValue2.setText(labels2[1]);
                }
            } else {
                dateTimeValue2.setText(labels2[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Shows or dismisses the base activity's progress indicator.
        if (loading) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onServerTimeReceived(QuizGetServerTimeResult serverTimeReceived) {

        // Only a non-null result whose msg is "1" is acted on; any other result leaves the screen
        // as it is.
        if (serverTimeReceived != null) {
            if (serverTimeReceived.getMsg().equals("1")) {
                serverTime = serverTimeReceived.getResult();

                // Type 2 compares full date and time: at or after the end date it calls
                // onBackPressed, otherwise it starts the quiz. A parse failure skips both, but
                // participation is still logged.
                if (quizType == 2) {
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

                    try {
                        Date date = myFormat.parse(serverTime);
                        Date enddate = myFormat.parse(quiz.getEndDate());

                        if (date.compareTo(enddate) >= 0) {
                            onBackPressed();
                        } else {
                            startQuizTimer();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        AnalyticsEvents2.logQuizParticipateClick(context, quiz.getQuizCategory(), quiz.getQuizName(), 0, quiz.getStartDate(), "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (quizType == 1) {
                    try {
                        AnalyticsEvents2.logQuizParticipateClick(context, quiz.getQuizCategory(), quiz.getQuizName(), 0, quiz.getStartDate(), "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Type 1 starts only when the server time of day lies between start and end,
                    // bounds included. Example: start 09:00:00, end 18:00:00, server 12:00:00
                    // starts the quiz; otherwise the labels and countdown are shown.
                    if (isDateNotBefore(quiz.getEndDate(), serverTime) && isDateNotBefore(serverTime, quiz.getStartDate())) {
                        startQuizTimer();
                    } else {
                        updateDateTimeLabels();
                    }

                } else {
                    // For other types, tab -1 always shows labels; other tabs start the quiz once
                    // the server time of day reaches the start time.
                    if (quizTab != -1) {
                        if (isDateNotBefore(serverTime, quiz.getStartDate())) {
                            startQuizTimer();
                        } else {
                            updateDateTimeLabels();
                        }
                    } else {
                        updateDateTimeLabels();
                    }
                }
            }
        }
    }

    void startQuizTimer() {
        // Same active condition as the labels; anything else just refreshes the labels.
        if (quizTab == 0 || quizTab == -1 && launchRemainingSeconds == -1) {

            backAllowed = false;
            remainingSeconds = 4;
            // Hides the detail layout and shows the large 3-2-1 countdown in its place.
            parentLayout.setVisibility(View.INVISIBLE);
            countDownTextLayout.setVisibility(View.VISIBLE);
            Observable.interval(1, TimeUnit.SECONDS).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    timerDisposable = d;
                }

                @Override
                public void onNext(Object o) {
                    tick((Long) o);
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("onError: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                }

                void tick(Long l) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On the last tick the quiz questions open when the network is
                            // connected; without it the user gets a connection toast. The timer is
                            // disposed and the activity finished in every case, including a null
                            // quiz.
                            if (remainingSeconds == 1) {
                                if (quiz != null) {
                                    if (AppUtils.isNetworkConnected(getApplicationContext())) {
                                        IntentUtils.startQuizQuestions(ActivityQuizDetail.this, quiz);
                                    } else {
                                        onBackPressed();
                                        Toast.makeText(getApplicationContext(), getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                timerDisposable.dispose();

                                finish();
                            } else {
                                remainingSeconds--;
                                countDownText.setText(String.valueOf(remainingSeconds));
                            }
                        }
                    });
                }
            });
        } else {
            updateDateTimeLabels();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Ignored while the launch countdown runs, because startQuizTimer clears backAllowed.
        if (backAllowed) super.onBackPressed();
    }

    @Override
    public void onTimerFinished() {
    }

    @Override
    protected void onDestroy() {
        // Stops the interval first so ticks do not touch views after the activity is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onExitCommunity() {
        // Disposes a still-running timer before the base class handles leaving the community.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onExitCommunity();
    }

    @Override
    public void onRefreshClick() {
        // With a network it reloads the web view with sampleHtml; without one it asks the base
        // activity to show its refresh screen.
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadQuizRules(sampleHtml);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then the helper gets the same request code,
        // permissions and grants.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops a timer left from before the pause so it does not keep ticking next to the one
        // started below.
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        }
        // On tab 0, a non-type-2 quiz launched with -1 remaining seconds starts at once without
        // asking for server time; every other case fetches the server time and waits for
        // onServerTimeReceived.
        if (quizTab == 0) {
            try {
                if (quizType != 2 && launchRemainingSeconds == -1) {
                    startQuizTimer();
                } else {
                    serverTimeHelper.fetchServerTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            serverTimeHelper.fetchServerTime();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean hasStatusChanged, int reason) {
    }
}
