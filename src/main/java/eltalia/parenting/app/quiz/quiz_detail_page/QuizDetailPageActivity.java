/*
 * Shows one quiz's detail screen and drives the path from viewing to playing it. onCreate reads
 * the launching Intent for a quiz id, then asks the injected presenter for the server time and the
 * quiz detail. The presenter answers through the QuizDetailView callbacks, which fill the shared
 * fields serverTime, quiz and quizState. bindQuizDetails paints the views from quiz, attaches the
 * click handlers and, for an active type 0 quiz, starts a one-second countdown. Tapping start runs
 * a participant check whose answer, by quiz type and server time, either shows a
 * participation-over dialog or runs a short redirect countdown that opens the questions screen and
 * finishes.
 */
package eltalia.parenting.app.quiz.quiz_detail_page;

import app.address.ImageLoader;

import app.address.TrackingScreen;

import reactive.Observable;

import reactive.Observer;

import disposables.Disposable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.quiz.quiz_set_reminder.QuizReminderFragment;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.commonlibrary.app.utils.RoundRectCornerImageView;
import eltalia.parenting.app.view.NestedWebView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;

import app.quiz.presenter.QuizDetailPresenter;
import app.quiz.presenter.QuizDetailView;

import app.config4.UserProfileManager;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import quiz.injection.QuizDetailPageComponentImpl;

import injection.ConnectorModule;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Activity side of the quiz detail presenter: every load result comes back through the
 * QuizDetailView methods below, and all view updates run on the main thread.
 */
public class QuizDetailPageActivity extends BaseCommunityActivity  implements QuizDetailView {

    /**
     * Assigned by the inject(this) call in onCreate, which runs before any presenter load is
     * requested.
     */
    QuizDetailPresenter presenter;
    private RobotoTextView quizTitle, participantsCountText, dailyAtText, startDateTimeLabel, startDateTimeText,
            notifyMeText, leaderBoardText, hurryUpTag, endDateTimeLabel, endDateTimeText, countDownCountText;
    private ImageView bannerImage, hourglassImage;
    private LinearLayout bannerLayout, notifyMeButton, startQuizButton, notifyMeLayout, startDateTimeContainer,
            endDateTimeContainer, leaderBoardLayout, termsLayout, startQuizLayout, webViewHowItWork, watchVideoTitleLayout
            , quizResultLayout, endTimeLayout, ctaContainer;
    private IconFontFace backNavigationIcon, calendarIcon;
    private RelativeLayout videoHolder, quizDetailLayout, countDownLayout;
    private RoundRectCornerImageView videoThumbnail;
    private Context context;
    private Activity activity;
    private NestedWebView webView;
    private SimpleDateFormat dateTimeFormat;
    private ModelQuiz quiz;
    /**
     * Server clock text in "yyyy-M-dd HH:mm:ss" form, as parsed in showParticipantStatus; null
     * until showServerTime gets a response whose msg is "1", and kept unchanged on any other
     * response.
     */
    private String serverTime;
    private int participateFlag;
    /**
     * Status label passed to the leaderboard screen; it keeps its last value when quizState is
     * neither ACTIVE nor EXPIRED.
     */
    private String quizStatus = "Active";
    /**
     * Segment value sent with both "Participate Now" tracking events.
     */
    private String trackingSource = "discussion|landing|community";
    private String participantCount;
    /**
     * Remaining time shared by the live countdown ticker, scheduleReminder and the start button's
     * click handler, so any of them sees the values the others last wrote.
     */
    private int countdownHours, countdownMinutes, countdownSeconds;
    /**
     * Pads numbers to two digits, so 5 prints as "05"; built in bindQuizDetails, which must run
     * before startCountdown uses it.
     */
    private DecimalFormat twoDigitFormat;
    /**
     * Results of QuizDateUtils.getDateLabels: index 0 is the caption shown in the label view,
     * index 1 the date or time text beneath it.
     */
    private String[] startParts;
    private String[] endParts;
    /**
     * Quiz passed in the Intent; used for its id and for analytics, while quiz holds the copy
     * returned by the server.
     */
    private ModelQuiz intentQuiz;
    private View countdownShadow;
    private String quizId;
    /**
     * Seconds left on the redirect countdown; reset to 4 each time startRedirectCountdown runs.
     */
    private int retryCountdown;
    private ScrollView parentScroll;
    /**
     * Starts as the QUIZ_TYPE extra and is overwritten in showQuizDetail when the server status is
     * "1" or "0".
     */
    QuizBaseActivity.QuizTab quizState;
    /**
     * Tab name from the Intent; a value of "Result" sends the screen straight to the redirect
     * countdown once details load.
     */
    private String tabName;
    int placeholderColors[];
    /**
     * Random index in 0..14, so the place_holder_colors array needs at least 15 entries.
     */
    private int colorIndex;
    private UserProfileManager userSession;
    Random random;
    /**
     * Read from the Intent; when true, onBackPressed opens the quiz list instead of simply
     * closing.
     */
    private boolean fromNotification;
    /**
     * Holds whichever one-second timer is running, the live countdown or the redirect countdown;
     * every stop path disposes through this field.
     */
    private Disposable countdownDisposable;

    /**
     * Wraps the rule HTML fragment in a full page with a device-width viewport and a divClicked
     * script; when window.MobileBridge exists, the script packs its argument into
     * {appurl:[{pageType:"deepLinkData", data}]} and passes that JSON string to
     * changeNavbarBackground.
     */
    private void loadQuizRule(String content) {

        String summary = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\"></head><body><script>function divClicked(data){if (window.MobileBridge){ var viewData = { appurl: [] };\n" +
                "  var data = {\n" +
                "  \"pageType\": \"deepLinkData\",\n" +
                "  \"data\": data\n" +
                "   };\n" +
                "    viewData.appurl.push(data);\n" +
                "   var jsonstring = JSON.stringify(viewData);window.MobileBridge.changeNavbarBackground(jsonstring);}}</script>" +
                content +
                "</body></html>";

        // Base64 with the "base64" encoding argument keeps characters such as '#' or '%' in the
        // rule text from being read as URL syntax by loadData; getBytes uses the platform charset,
        // which is UTF-8 on Android.
        String data = Base64.encodeToString(summary.getBytes(), Base64.DEFAULT);
        webView.loadData(data, "text/html; charset=utf-8", "base64");
    }

    /**
     * Parses the server count string to a long without throwing, then shows it in abbreviated
     * form; does nothing while quiz is still null.
     */
    private void updateParticipantCount() {
        if (quiz != null) {
            participantCount = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(quiz.getParticipantCount()));
            participantsCountText.setText(participantCount);
        }
    }

    /**
     * Records a view for the quiz, then reads the time until start from the second label of
     * getDateLabels, split on ':'. A label without three non-blank parts falls back to 12 hours 15
     * minutes. A non-numeric part throws into the catch, which leaves the countdown fields at
     * their earlier values. The reminder sheet opens only when the test below passes; otherwise a
     * toast explains the 30-minute rule.
     */
    private void scheduleReminder() {

        if (quiz.getQuizId() != null && !quiz.getQuizId().isEmpty()) {
            presenter.saveViewCount(quiz.getQuizId());
        }

        if (quiz != null) {
            try {
                String date = quiz.getStartDate();
                String[] startTimeStr = QuizDateUtils.getDateLabels(context, serverTime, date, false, quizState, quiz.getQuizType())[1].split(":");
                if (startTimeStr != null && startTimeStr.length == 3) {
                    if (startTimeStr[0].trim().length() > 0 && startTimeStr[1].trim().length() > 0 && startTimeStr[2].trim().length() > 0) {
                        countdownHours = Integer.parseInt(startTimeStr[0]);
                        countdownMinutes = Integer.parseInt(startTimeStr[1]);
                        countdownSeconds = Integer.parseInt(startTimeStr[2]);
                    } else {
                        countdownHours = 12;
                        countdownMinutes = 15;
                    }
                } else {
                    countdownHours = 12;
                    countdownMinutes = 15;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Worked cases: "00:45:10" gives hours 0 and minutes 45, which opens the sheet; "00:30:59"
        // gives minutes 30, which fails the strict test and shows the toast; "01:00:00" opens the
        // sheet through the hours test.
        if (countdownHours > 0 || countdownMinutes > 30) {
            showSetReminderDialog(quiz);
        } else {
            Toast.makeText(context, "You can set reminder before 30 minutes of start time of quiz.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Seeds the shared countdown fields, swaps the calendar icon for the hourglass, logs the
     * participate event with the total minutes left, then counts down once per second into
     * tvCountdownTime until the redirect countdown takes over.
     */
    private void startCountdown(int hourguessq, int minuteguessq, int secondguessq, final RobotoTextView tvCountdownTime) {
        // Set the initial values for the countdown timer
        this.countdownHours = hourguessq;
        this.countdownMinutes = minuteguessq;
        this.countdownSeconds = secondguessq;

        // Start the countdown timer
        calendarIcon.setVisibility(View.GONE);
        hourglassImage.setVisibility(View.VISIBLE);
        try {
            // Total minutes logged for analytics: minutes plus 60 for each hour, so 2 hours 15
            // minutes gives 135.
            int time = 0;
            time = countdownMinutes;
            if (countdownHours != 0) {
                for (int i = 0; i < countdownHours; i++) {
                    time += 60;
                }
            }
            AnalyticsEvents2.logQuizParticipateClick(context, quiz.getQuizCategory(), quiz.getQuizName(), 0,
                    quiz.getStartDate(), time + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tick is posted with runOnUiThread because the views may only be changed on the main
        // thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets the tick handler, startRedirectCountdown,
                        // bindQuizDetails and onDestroy stop this timer.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Object aLong) {
                        tick((Long) aLong);
                    }

                    public void tick(Long aLong) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // In the last seconds the redirect countdown takes over
                                if (tvCountdownTime.getText().toString().equals("00:00:03") || tvCountdownTime.getText().toString().equals("00:00:02")
                                        || tvCountdownTime.getText().toString().equals("00:00:01") || tvCountdownTime.getText().toString().equals("00:00:00")) {
                                    // The test reads the text written by the previous tick, so the
                                    // switch happens on the tick after "00:00:03" is shown; the
                                    // initial text written by bindQuizDetails counts as well.
                                    countdownDisposable.dispose();
                                    startRedirectCountdown();
                                } else {
                                    // Count down by one second
                                    if (countdownHours == 0 && countdownMinutes == 0 && countdownSeconds == 0) {
                                        // Countdown has finished
                                        countdownHours = 0;
                                        countdownMinutes = 0;
                                        countdownSeconds = 0;
                                    } else {
                                        // Borrowing across units: 1:00:00 becomes seconds 59 and
                                        // minutes -1, and the block below then turns it into
                                        // 0:59:59.
                                        if (countdownSeconds == 0) {
                                            countdownSeconds = 59;
                                            countdownMinutes--;
                                        } else {
                                            countdownSeconds--;
                                        }
                                        // Minutes only go negative after a borrow from a
                                        // zero-second value, so one hour is taken and minutes
                                        // reset to 59; the all-zero case is caught earlier, so
                                        // hours are never pushed below zero here.
                                        if (countdownMinutes < 0) {
                                            if (countdownHours > 0) {
                                                countdownHours--;
                                            } else {
                                                countdownHours = 0;
                                            }
                                            countdownMinutes = 59;
                                        }
                                    }
                                }

                                tvCountdownTime.setText(twoDigitFormat.format(countdownHours) + ":"
                                        + twoDigitFormat.format(countdownMinutes) + ":"
                                        + twoDigitFormat.format(countdownSeconds));

                                // Each tick hides the progress indicator, so a spinner shown by
                                // another step does not stay over a running countdown.
                                onVisibilityChanged(false);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the interval is only printed; the countdown text keeps its
                        // last value.
                        System.out.println("onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Paints every view from quiz and attaches all click handlers, so quiz must be set first. The
     * start and current date parse below can throw ParseException; when it does, the method stops
     * there before any click listener is attached, and showQuizDetail prints the error.
     */
    private void bindQuizDetails() throws ParseException {
        twoDigitFormat = new DecimalFormat("00");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (quiz.getIsReminderSet() == true) {
            notifyMeText.setText(getResources().getString(StringIds.remind_set));
        } else {
            notifyMeText.setText("NOTIFY ME");
        }

        quizTitle.setText(quiz.getQuizName());

        backNavigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        this.updateParticipantCount();

        // The hurry-up tag is hidden when the server sends no text, rather than shown empty.
        if (quiz.getHurryup_text() != null && !quiz.getHurryup_text().isEmpty()) {
            hurryUpTag.setText(quiz.getHurryup_text());
        } else {
            hurryUpTag.setVisibility(View.GONE);
        }

        // The web view is looked up here rather than in initViews, and setupWebView must run
        // before loadQuizRule so the rule page loads with JavaScript on.
        webView = (NestedWebView) findViewById(ViewIds.webView);
        setupWebView();

        if (quiz.getQuizRule() != null && !quiz.getQuizRule().isEmpty()) {
            loadQuizRule(quiz.getQuizRule());
        }

        applyCtaColor();
        applyTimerColor();

        // Active type 3 quizzes drop the daily time and start block; INVISIBLE on the end block
        // and leaderboard keeps their space in the layout while hiding them.
        if (quizState == QuizBaseActivity.QuizTab.ACTIVE && quiz.getQuizType() == 3) {
            dailyAtText.setVisibility(View.GONE);
            startDateTimeContainer.setVisibility(View.GONE);
            endDateTimeContainer.setVisibility(View.INVISIBLE);
            leaderBoardLayout.setVisibility(View.INVISIBLE);
        }

        // A cover image means a video is offered: the holder and title show, and the image is
        // center-cropped into the thumbnail.
        if (quiz.getCover_img() != null && !quiz.getCover_img().isEmpty()) {
            videoHolder.setVisibility(View.VISIBLE);
            watchVideoTitleLayout.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(quiz.getCover_img()).centerCrop().into(videoThumbnail);
        } else {
            videoHolder.setVisibility(View.GONE);
            watchVideoTitleLayout.setVisibility(View.GONE);
        }

        // The one-letter month pattern accepts both "5" and "05" as the month.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        Date startDate = dateFormat.parse(quiz.getStartDate());
        Date currentDate = dateFormat.parse(quiz.getCurrentDate());

        // A current date before the start date marks the quiz upcoming and hides the start block.
        if (startDate != null && currentDate != null && currentDate.compareTo(startDate) < 0) {
            startQuizLayout.setVisibility(View.GONE);
            dailyAtText.setText("UPCOMING QUIZ");
        }

        try {

            // Active type 0 quizzes measure their labels against serverTime; every other case
            // measures them between the quiz's own start and end dates.
            if (quizState == QuizBaseActivity.QuizTab.ACTIVE && quiz.getQuizType() == 0) {
                startQuizLayout.setVisibility(View.GONE);
                startParts = QuizDateUtils.getDateLabels(context, serverTime, quiz.getStartDate(), true, quizState, quiz.getQuizType());
                endParts = QuizDateUtils.getDateLabels(context, serverTime, quiz.getStartDate(), false, quizState, quiz.getQuizType());
            } else {
                startParts = QuizDateUtils.getDateLabels(context, quiz.getStartDate(), quiz.getEndDate(), true, quizState, quiz.getQuizType());
                endParts = QuizDateUtils.getDateLabels(context, quiz.getStartDate(), quiz.getEndDate(), false, quizState, quiz.getQuizType());
            }
            startDateTimeLabel.setText(startParts[0]);
            startDateTimeText.setText(startParts[1]);

            // For type 0 the header changes only when the start caption is "Tomorrow" in any
            // letter case; other types show the server's daily time text when it is present.
            if (quiz.getQuizType() == 0) {
                if ((startParts[0].equalsIgnoreCase("Tomorrow"))) {
                    dailyAtText.setText("UPCOMING QUIZ");
                }
            } else {
                if (quiz.getDailyQuizTime() != null && !quiz.getDailyQuizTime().isEmpty()) {
                    dailyAtText.setText(quiz.getDailyQuizTime());
                }
            }
            endDateTimeLabel.setText(endParts[0]);

            // The end value is taken as H:M:S and re-padded, so "1:5:9" shows as "01:05:09" under
            // a "Time Left" caption, and those same numbers seed the live countdown.
            if (quizState == QuizBaseActivity.QuizTab.ACTIVE && quiz.getQuizType() == 0) {
                endDateTimeText.setText(endParts[1]);

                String[] endTimeStr = endParts[1].split(":");
                if (endTimeStr != null && endTimeStr.length == 3) {
                    if (endTimeStr[0].trim().length() > 0 && endTimeStr[1].trim().length() > 0 && endTimeStr[2].trim().length() > 0) {
                        endDateTimeText.setText(twoDigitFormat.format(Integer.parseInt(endTimeStr[0]))
                                + ":" + twoDigitFormat.format(Integer.parseInt(endTimeStr[1]))
                                + ":" + twoDigitFormat.format(Integer.parseInt(endTimeStr[2])));
                        endDateTimeLabel.setText("Time Left");

                        startCountdown(Integer.parseInt(endTimeStr[0]), Integer.parseInt(endTimeStr[1]), Integer.parseInt(endTimeStr[2]), endDateTimeText);
                    }
                }
            } else {
                // Any other state stops a running timer first, so a ticker started by an earlier
                // bind cannot keep writing over the end time text.
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                endDateTimeText.setText(endParts[1]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An expired quiz hides every way to act on it: hurry-up tag, start, notify and video.
        if (quizState == QuizBaseActivity.QuizTab.EXPIRED) {
            hurryUpTag.setVisibility(View.GONE);
            startQuizLayout.setVisibility(View.GONE);
            notifyMeLayout.setVisibility(View.GONE);
            videoHolder.setVisibility(View.GONE);
            watchVideoTitleLayout.setVisibility(View.GONE);
        }

        startQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // participateFlag is -1 when three seconds or fewer remain on the live countdown,
                // otherwise 0.
                if (countdownHours == 0 && countdownMinutes == 0 && countdownSeconds <= 3) {
                    participateFlag = -1;
                } else {
                    participateFlag = 0;
                }

                // Asks for a fresh server time and the participant check together;
                // showParticipantStatus reads serverTime, which holds whichever server time
                // response last arrived.
                if (userSession.isLoggedIn()) {
                    presenter.loadServerTime();
                    presenter.loadParticipantNow(quiz.getQuizId(), quiz.getQuizName());
                    try {
                        EventTracker.trackSegmentedEvent("Parenting Quiz Clicks",
                                "Participate Now", trackingSource);
                        EventTracker.trackRawMessage("Parenting Quiz Clicks|Participate Now");

                        // The catch keeps an analytics failure, including a missing intentQuiz,
                        // from interrupting the click.
                        AnalyticsEvents2.logQuizPageAction(context, "start quiz click", intentQuiz.getQuizCategory(),
                                intentQuiz.getQuizName(),String.valueOf(quizState));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A guest is sent to the profile screen's login flow for a result instead of
                    // starting the quiz.
                    openCommunityLogin(context.getResources().getString(StringIds.login_subtitle));
                }
            }
        });

        notifyMeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSession.isLoggedIn()) {
                    scheduleReminder();

                    if (intentQuiz != null) {
                        AnalyticsEvents2.logQuizPageAction(context, "notify me click", intentQuiz.getQuizCategory(),
                                intentQuiz.getQuizName(), String.valueOf(quizState));
                    }
                } else {
                    openCommunityLogin("Login / Register to set reminder");
                }
            }
        });

        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quiz != null) {
                    IntentUtils.startTermsAndConditions(context, quiz.getQuizName(), quiz.getTermAndCon(), false, "");
                }
            }
        });

        leaderBoardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the quiz is active or expired.
                if (quizState == QuizBaseActivity.QuizTab.ACTIVE || quizState == QuizBaseActivity.QuizTab.EXPIRED) {
                    openLeaderboard();
                }
            }
        });

        videoThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail opens the full-screen player only when a video link is present; a
                // cover image without a video does nothing on tap.
                if (quiz.getVideo() != null && !quiz.getVideo().isEmpty()) {
                    IntentUtils.startFullscreenVideo(context, quiz.getVideo(), 0, "", false, "");
                }
            }
        });

        onVisibilityChanged(false);
        // The banner container and image are sized by the shared ratio helper before the image is
        // loaded into them.
        LayoutUtils.setWidthAndHeightByRatio(bannerLayout.getContext(), bannerLayout, 1, -1);
        LayoutUtils.setWidthAndHeightByRatio(bannerImage.getContext(), bannerImage, 1, -1);
        // A random placeholder color is shown while the banner image loads.
        colorIndex = random.nextInt(15);
        ImageLoader.loadImageWithColorPlaceholder(bannerImage.getContext(), quiz.getCreatives_details(), bannerImage, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, "QuizDetailPageActivity");
    }

    /**
     * Passes the quiz's name, category, id, start, current, end and reminder dates plus its
     * reminder flag to the reminder bottom sheet as arguments, with from_notification false and an
     * empty redirection url.
     */
    private void showSetReminderDialog(ModelQuiz quiz) {

        Bundle args = new Bundle();
        args.putString("QUIZ_NAME", quiz.getQuizName());

        args.putString("QUIZ_CATEGORY", quiz.getQuizCategory());

        args.putString("QUIZ_ID", quiz.getQuizId());
        args.putString("QUIZ_START_DATE", quiz.getStartDate());
        args.putString("QUIZ_CURRENT_DATE", quiz.getCurrentDate());
        args.putString("QUIZ_END_DATE", quiz.getEndDate());
        args.putBoolean("from_notification", false);
        args.putString("key_redirection_url", "");
        args.putBoolean("IS_REMINDER_SET", quiz.getIsReminderSet());
        args.putString("QUIZ_REMINDER_DATE", quiz.getRemindMe());

            QuizReminderFragment bottomSheetFragment = new QuizReminderFragment();
            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Jumps to the redirect countdown for a loaded quiz; a null quiz leaves the screen as it is.
     */
    private void showResultIfRequested(ModelQuiz quiz) {

        if (quiz != null) {
            startRedirectCountdown();
        }
    }

    /**
     * JavaScript is enabled so the rule page's divClicked script can run. The touch listener
     * returns true, consuming every touch, so the web view neither scrolls nor reacts to taps;
     * with setScrollContainer(false) the surrounding scroll view does all scrolling.
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient());

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        webView.setScrollContainer(false);
    }

    /**
     * Reads the launch extras. QUIZ_TYPE sets quizState, and the "BUNDLE" extra carries
     * MODEL_QUIZ. With a model quiz its id and tab name are used; without one the id comes from
     * the QUIZ_ID extra. Any exception is printed, leaving quizId as it was, and with no id
     * onCreate skips the detail load.
     */
    private void handleIntent() {
        try {
            Intent intent = getIntent();
            if (intent != null) {

                Bundle bundle = intent.getBundleExtra("BUNDLE");
                Bundle bundle2 = intent.getExtras();

                if (bundle2 != null && bundle2.containsKey("QUIZ_TYPE")) {
                    quizState = (QuizBaseActivity.QuizTab) bundle2.getSerializable("QUIZ_TYPE");
                }

                intentQuiz = (ModelQuiz) bundle.getSerializable("MODEL_QUIZ");

                if (intentQuiz != null) {
                    quizId = intentQuiz.getQuizId();
                    fromNotification = intent.getExtras().getBoolean("from_notification", false);
                    tabName = getIntent().getExtras().getString("key_quiz_tab_name", "");
                } else {
                    fromNotification = intent.getExtras().getBoolean("from_notification", false);
                    quizId = getIntent().getExtras().getString("QUIZ_ID", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field and sets up the toolbar; it must run before any presenter callback,
     * since bindQuizDetails and the empty and result screens use these fields.
     */
    private void initViews() {
        userSession = UserProfileManager.getInstance(mActivity);
        quizDetailLayout = (RelativeLayout) findViewById(ViewIds.rlQuizDetailPage);
        videoHolder = findViewById(ViewIds.rlVideoHolder);
        videoThumbnail = findViewById(ViewIds.iv_quiz_video_thumbnail);
        ctaContainer = findViewById(ViewIds.llCtaContainer);
        notifyMeButton = findViewById(ViewIds.llNotifyMeBtn);
        notifyMeLayout = findViewById(ViewIds.llNotifyMe);
        startQuizButton = findViewById(ViewIds.llStartQuizBtn);
        startQuizLayout = findViewById(ViewIds.llStartQuiz);

        quizTitle = findViewById(ViewIds.tvQuizTitle);
        backNavigationIcon = findViewById(ViewIds.iv_BackNavigation);

        bannerLayout = findViewById(ViewIds.ll_quiz_detail_page_banner);
        bannerImage = findViewById(ViewIds.iv_quiz_detail_page_banner);

        participantsCountText = (RobotoTextView) findViewById(ViewIds.tvParticipantsCount);

        dailyAtText = findViewById(ViewIds.tvDailyAt);
        startDateTimeLabel = findViewById(ViewIds.tvStartDateTimeLabel);
        startDateTimeText = findViewById(ViewIds.tvStartDateTime);

        endDateTimeLabel = findViewById(ViewIds.tvEndDateTimeLabel);
        endDateTimeText = findViewById(ViewIds.tvEndDateTime);

        termsLayout = findViewById(ViewIds.llTermsAndCondition);

        notifyMeText = findViewById(ViewIds.tvNotifyMe);
        leaderBoardText = findViewById(ViewIds.tvViewLeaderBoard);

        hurryUpTag = findViewById(ViewIds.tvHurryUpTag);

        startDateTimeContainer = findViewById(ViewIds.llStartDateTimeContainer);
        endDateTimeContainer = findViewById(ViewIds.llEndDateTimeContainer);
        leaderBoardLayout = findViewById(ViewIds.llLeaderBoard);
        countDownLayout = findViewById(ViewIds.rlCountDownText);
        countDownCountText = findViewById(ViewIds.rtCountDownCount);
        quizResultLayout = findViewById(ViewIds.llQuizResultFound);
        countdownShadow = findViewById(ViewIds.countdown_shadow_view);
        calendarIcon = findViewById(ViewIds.ivCalender);
        hourglassImage = findViewById(ViewIds.ivHoursGlass);
        watchVideoTitleLayout = findViewById(ViewIds.llWatchVideoTitle);
        endTimeLayout = findViewById(ViewIds.llEndTime);
        parentScroll = findViewById(ViewIds.scrollViewParent);
        webViewHowItWork = findViewById(ViewIds.llWebViewHowItWork);

        // An empty title keeps the toolbar from showing the app name above the custom header.
        Toolbar toolbar = findViewById(ViewIds.quizDetailPageToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Fixed ratios size the terms row, the video thumbnail and the video title row to the
        // screen.
        LayoutUtils.setWidthAndHeightByRatio(termsLayout.getContext(), termsLayout, (float) 1.09, (float) 8.2);
        LayoutUtils.setWidthAndHeightByRatio(videoThumbnail.getContext(), videoThumbnail, (float) 1.05, (float) 1.82);
        LayoutUtils.setWidthAndHeightByRatio(watchVideoTitleLayout.getContext(), watchVideoTitleLayout, (float) 1.05, (float) 3.4);
    }

    /**
     * Compares only clock times for the default quiz type, then reopens the quiz detail screen or
     * shows the over dialog. Worked case with start 10:00:00: current 10:00:00 opens with (-1, 0);
     * 10:00:05 gives 5 seconds and opens with (-1, -1); 10:00:01 gives 1 second, which is not more
     * than 1, so the over dialog shows; 09:59:00 opens with (-1, -1).
     */
    private void handleParticipationTime(Date currentTime, Date startTime) {

        if (currentTime.compareTo(startTime) == 0) {
            IntentUtils.startQuizDetail(mActivity, quiz, -1, 0, serverTime);
        } else if (currentTime.compareTo(startTime) > 0) {
            long diffMs = currentTime.getTime() - startTime.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diffMs);
            if (seconds > 1) {
                IntentUtils.startQuizDetail(mActivity, quiz, -1, -1, serverTime);
            } else {
                showParticipationOverDialog();
            }
        } else {
            IntentUtils.startQuizDetail(mActivity, quiz, -1, -1, serverTime);
        }
    }

    /**
     * Maps quizState to the label the leaderboard screen receives; the analytics call is wrapped
     * so its failure cannot block opening the leaderboard.
     */
    private void openLeaderboard() {

        if (quizState == QuizBaseActivity.QuizTab.ACTIVE) {
            quizStatus = "Active";
        } else if (quizState == QuizBaseActivity.QuizTab.EXPIRED) {
            quizStatus = "Expired";
        }

        try {
            AnalyticsEvents2.logQuizPageAction(mActivity, "view leaderboard", intentQuiz.getQuizCategory(), intentQuiz.getQuizName(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentUtils.startQuizLeaderboard(activity, quiz, quizStatus, false, "");
    }

    /**
     * Starts the profile screen in its quiz login flow for a result, showing the given message.
     */
    private void openCommunityLogin(String message) {
        IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.QUIZ, message, "", false, "");
    }

    /**
     * Only a seven-character "#RRGGBB" value is used, such as "#ff8800"; "#fff", "#80ff8800", a
     * value without '#', null and empty all fall back to the default color.
     */
    private void applyCtaColor() {
        if (quiz.getTemplateColor() != null && !quiz.getTemplateColor().isEmpty()) {

            if (quiz.getTemplateColor().charAt(0) == '#') {
                if (quiz.getTemplateColor().length() == 7) {
                    ctaContainer.setBackgroundColor(Color.parseColor(quiz.getTemplateColor()));
                } else {
                    ctaContainer.setBackgroundColor(Color.parseColor("#73d7f2"));
                }
            } else {
                ctaContainer.setBackgroundColor(Color.parseColor("#73d7f2"));
            }
        } else {
            ctaContainer.setBackgroundColor(Color.parseColor("#73d7f2"));
        }
    }

    /**
     * Same rule as applyCtaColor, applied to the countdown background: only a "#RRGGBB" value of
     * length 7 is used, anything else gets the default color.
     */
    private void applyTimerColor() {
        if (quiz.getTimerColor() != null && !quiz.getTimerColor().isEmpty()) {

            if (quiz.getTimerColor().charAt(0) == '#') {
                if (quiz.getTimerColor().length() == 7) {
                    countDownLayout.setBackgroundColor(Color.parseColor(quiz.getTimerColor()));
                } else {
                    countDownLayout.setBackgroundColor(Color.parseColor("#73d7f2"));
                }
            } else {
                countDownLayout.setBackgroundColor(Color.parseColor("#73d7f2"));
            }
        } else {
            countDownLayout.setBackgroundColor(Color.parseColor("#73d7f2"));
        }
    }

    /**
     * A msg of 1 with a non-empty result list binds the first quiz; any other response shows the
     * empty state. Server status "1" maps to ACTIVE and "0" to EXPIRED; any other status keeps the
     * tab from the Intent.
     */
    @Override
    public void showQuizDetail(QuizDetailResponseModel payload) {
        if (payload != null) {
            if (Integer.parseInt(payload.getMsg()) == 1) {
                if (payload.getResult() != null && payload.getResult().size() > 0) {
                    quiz = new ModelQuiz();
                    quiz = payload.getResult().get(0);

                    if (quiz.getQuizStatus().equalsIgnoreCase("1")) {
                        quizState = QuizBaseActivity.QuizTab.ACTIVE;
                    } else if (quiz.getQuizStatus().equalsIgnoreCase("0")) {
                        quizState = QuizBaseActivity.QuizTab.EXPIRED;
                    }
                    try {
                        bindQuizDetails();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A "Result" tab, in any letter case, goes straight to the redirect countdown
                    // once the quiz is bound, so the countdown ends with the quiz to open.
                    if (tabName != null && !tabName.isEmpty()) {
                        if (tabName != null && tabName.equalsIgnoreCase("Result")) {
                            showResultIfRequested(quiz);
                        }
                    }

                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * A missing quiz gets the same empty state as an empty result list.
     */
    @Override
    public void onQuizDetailNotFound() {
        showEmptyState();
    }

    /**
     * Shows the base class's refresh screen and hides the progress indicator.
     */
    public void showRetryScreen() {
        showRefreshScreen();
        onVisibilityChanged(false);
    }

    /**
     * Shows a dialog saying participation is closed. Its cancel icon is hidden, so it is dismissed
     * by tapping outside. The quiz name line is filled only when the name is present.
     */
    public void showParticipationOverDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);

        // Inflating against the content view with attachToRoot false gives the layout its parent's
        // params without adding it to the screen.
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(LayoutIds.dialog_participation_over, viewGroup, false);
        alertDialogBuilder.setView(dialogView);
        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        IconFontFace cancelBtn = (IconFontFace) dialogView.findViewById(ViewIds.btnCancel1);
        cancelBtn.setVisibility(View.GONE);


        RobotoTextView quizName = (RobotoTextView) dialogView.findViewById(ViewIds.tvQuizName);
        if (quiz.getQuizName() != null && !quiz.getQuizName().isEmpty()) {
            quizName.setText("Please participate tomorrow to play the " + quiz.getQuizName() + " quiz");
        }

    }

    /**
     * Hides the detail and result screens, shows the countdown panel, then ticks once per second
     * on the main thread. From 4 the ticks show "3", "2" and "1"; on the fourth tick the value is
     * 1, so the quiz questions open and this screen finishes, about four seconds after the call.
     */
    void startRedirectCountdown() {
        retryCountdown = 4;
        // A live countdown still running is stopped, so countdownDisposable holds the only timer.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

        quizDetailLayout.setVisibility(View.GONE);
        quizResultLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.VISIBLE);

        Observable.interval(1, TimeUnit.SECONDS).
                subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Object aLong) {
                        tick((Long) aLong);
                    }

                    public void tick(Long aLong) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The questions open only with a network connection; offline, the
                                // screen backs out with a connection toast.
                                if (retryCountdown == 1) {
                                    if (quiz != null) {

                                        if(AppUtils.isNetworkConnected(getApplicationContext())){
                                            IntentUtils.startQuizQuestions(QuizDetailPageActivity.this, quiz);
                                        } else {
                                            onBackPressed();
                                            Toast.makeText(getApplicationContext(), getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // The timer is stopped and the activity finished in both
                                    // branches, so no further tick runs.
                                    countdownDisposable.dispose();
                                    finish();
                                } else {
                                    --retryCountdown;

                                    countDownCountText.setText(String.valueOf(retryCountdown));

                                    // The shadow view is shown with each visible count.
                                    countdownShadow.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces the detail layout with the result layout and hides the progress indicator.
     */
    public void showEmptyState() {
        quizResultLayout.setVisibility(View.VISIBLE);
        quizDetailLayout.setVisibility(View.GONE);
        onVisibilityChanged(false);
    }

    @Override
    public void showViewCountSaved(QuizSaveViewCountResult payload) {
    }

    /**
     * A msg of 2 means participation is over. Otherwise a view is recorded and the branch depends
     * on quiz type: types 2 and 3 compare the full server time with the end date; type 1 compares
     * clock times with its start and end times; any other type goes to handleParticipationTime. An
     * empty serverTime in the type 2 or 3 branch does nothing.
     */
    @Override
    public void showParticipantStatus(QuizParticipantNowResult payload) {
        if (Integer.parseInt(payload.getMsg()) == 2) {
            showParticipationOverDialog();
        } else {
            try {
                presenter.saveViewCount(quiz.getQuizId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            DateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            // Type 2: at or after the end date the over dialog shows, and before it the redirect
            // countdown starts.
            if ((quiz.getQuizType() == 2)) {
                if (serverTime != null && !serverTime.trim().isEmpty()) {
                    try {
                        Date currentTime = dateFormat.parse(serverTime);
                        Date endTime = dateFormat.parse(quiz.getEndDate());

                        if (currentTime != null && endTime != null) {
                            if (currentTime.compareTo(endTime) >= 0) {
                                showParticipationOverDialog();
                            } else {
                                startRedirectCountdown();
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DateFormat stringBuilder = new java.text.SimpleDateFormat("HH:mm:ss");

                try {
                    if (quiz.getQuizType() == 1) {
                        if (quiz.getStartTime() != null && !quiz.getStartTime().isEmpty() &&
                                quiz.getEndTime() != null && !quiz.getEndTime().isEmpty()) {

                            if (serverTime != null && !serverTime.trim().isEmpty()) {
                                // The server time is split on the space, keeping the "HH:mm:ss"
                                // part.
                                String[] servertime = serverTime.split(" ");
                                Date currentTime = stringBuilder.parse(servertime[1]);

                                Date startTime = stringBuilder.parse(quiz.getStartTime());

                                Date endTime = stringBuilder.parse(quiz.getEndTime());

                                if (currentTime != null && startTime != null && endTime != null) {
                                    // Both comparisons are strict: with 09:00:00 to 21:00:00, a
                                    // server time of 10:30:00 starts the redirect, while exactly
                                    // 09:00:00 or 21:00:00 shows the over dialog.
                                    if (currentTime.compareTo(startTime) > 0 && currentTime.compareTo(endTime) < 0) {
                                        startRedirectCountdown();
                                    } else {
                                        showParticipationOverDialog();
                                    }
                                }
                            }
                        } else {

                            // A type 1 quiz without daily start and end times falls back to the
                            // full end date test used for type 2.
                            Date currentTime = dateFormat.parse(serverTime);
                            Date endTime = dateFormat.parse(quiz.getEndDate());

                            if (currentTime != null && endTime != null) {
                                if (currentTime.compareTo(endTime) >= 0) {
                                    showParticipationOverDialog();
                                } else {
                                    startRedirectCountdown();
                                }
                            }
                        }
                        // Type 1 returns here, so its branch sends no tracking events below.
                        return;
                    } else if (quiz.getQuizType() == 3) {

                        if (serverTime != null && !serverTime.trim().isEmpty()) {
                            Date currentTime = dateFormat.parse(serverTime);
                            Date endTime = dateFormat.parse(quiz.getEndDate());
                            if (currentTime != null && endTime != null) {
                                if (currentTime.compareTo(endTime) >= 0) {
                                    showParticipationOverDialog();
                                } else {
                                    startRedirectCountdown();
                                }
                            }
                        }
                    } else {

                        // Both the server time and the start date are reduced to their clock time,
                        // so only the time of day is compared, whatever the day.
                        String currentTime = QuizDateUtils.convertDateFormat(serverTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                        Date timeCurrent = stringBuilder.parse(currentTime);

                        String startDate = QuizDateUtils.convertDateFormat(quiz.getStartDate(), "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                        Date startTime = stringBuilder.parse(startDate);
                        handleParticipationTime(timeCurrent, startTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The tracking events fire for type 3 and the default type; type 2 takes the outer
                // branch and type 1 returns before this point.
                try {
                    EventTracker.trackSegmentedEvent("Parenting Quiz Clicks",
                            "Participate Now", trackingSource);
                    EventTracker.trackRawMessage("Parenting Quiz Clicks|Participate Now");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onParticipantNotFound() {

    }

    /**
     * Stores the server time only when msg is "1"; any other answer keeps the previous value.
     */
    @Override
    public void showServerTime(QuizGetServerTimeResult payload) {
        if (payload != null) {
            if (payload.getMsg().equals("1")) {
                serverTime = payload.getResult();
            }
        }
    }

    @Override
    public void onServerTimeNotFound() {

    }

    @Override
    public void onViewCountFailed() {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginSuccess, boolean isAlreadyRegistered, int loginSource) {

    }

    /**
     * True shows the progress indicator and false dismisses it; every call in this file passes
     * false.
     */
    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * With a redirection url set, the default back is followed by finish. A screen opened from a
     * notification opens the quiz list on tab 0 instead, so the user lands among the quizzes. Any
     * other case uses the default back.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            finish();
        } else if (fromNotification) {
            IntentUtils.startQuizBase(context,0, fromNotification, redirectionUrl, "");
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Disposing the running timer keeps its ticks from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sets the layout and orientation, injects the presenter, binds views, reads the Intent and
     * hides the base class's chrome before starting any load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_quiz_detail_page);

        // Android 8.0 (API 26) is left unspecified; every other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Injection must come before the first presenter call below.
        QuizDetailPageComponentImpl.builder()
                .module(new ConnectorModule(this))
                .build()
                .inject(this);
        context = this;
        activity = this;
        random = new Random();
        // Placeholder colors are loaded once here for the banner placeholder in bindQuizDetails.
        placeholderColors = getResources().getIntArray(ArrayIds.place_holder_colors);
        initViews();

        handleIntent();

        hideBottomButton();
        hideNestedScroll();
        hideActionbar();
        hideSwitchCommunity();
        hideBottomArticle();
        hideTitleBottomShadow();
        hideNestedScroll();
        hideTitleBottomShadow();
        hideBottomToolBar();

        // Online, the server time is requested first and the detail only when a quiz id was found;
        // offline, the retry screen and a connection toast show instead and nothing is loaded.
        if (NetworkUtils.isConnected(mActivity)) {
            presenter.loadServerTime();
            if (quizId != null && !quizId.trim().isEmpty()) {
                presenter.loadQuizDetail(quizId);
            }
        } else {
            showRetryScreen();
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }

        // The page-view event carries the Intent quiz's dates, name and category when present, and
        // blanks when the screen was opened by id only.
        if (intentQuiz != null) {
            AnalyticsEvents2.sendQuizDetailPageViewed(this, intentQuiz.getEndDate(),
                    intentQuiz.getStartDate(), intentQuiz.getQuizName(), String.valueOf(quizState),
                    intentQuiz.getQuizCategory(),"", "", "");
        } else {
            AnalyticsEvents2.sendQuizDetailPageViewed(this, "", "", "", String.valueOf(quizState), "", "", "", "");
        }
    }
}
