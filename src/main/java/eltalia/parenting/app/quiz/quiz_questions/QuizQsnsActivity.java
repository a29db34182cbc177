/*
 * Runs one timed quiz session: it reads the quiz from the launching intent, asks the injected
 * presenter for its questions, and shows them one at a time in a horizontally paged question view
 * beside a strip of question numbers. Loaded questions get a background pass that fills in logos
 * and rebuilds scramble and image options, then the first countdown starts. The options adapter
 * reports each answer, check, hint and completion back here; answers collect in answerList, and
 * questionIndexMap maps each question id to its slot. Each answer check or timer expiry goes
 * through moveToNextQuestion, which either scrolls to the next question and restarts the countdown
 * or, after the last one, builds the JSON answer payload and play time and opens the result
 * screen.
 */
package eltalia.parenting.app.quiz.quiz_questions;

import injection.StoreModule;

import quiz.injection.QuizQsnsComponentImpl;
import disposables.Disposable;
import functions.Consumer;
import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import quiz.HorizontalQuestionAdapter;
import quiz.QuizHintBottomSheet;
import quiz.QuizQuestionsPresenter;
import quiz.QuizView;
import reactive.Observable;
import reactive.Observer;
import app.resources2.AnimationIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import scheduling.MainThreadScheduler;
import background.IoScheduler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.primitives.Chars;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.CustomLayoutManagerForRestrictScrolling;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_questions.ModelQuizQsns;
import eltalia.parenting.app.quiz.model.quiz_questions.OptionsArray;
import eltalia.parenting.app.quiz.model.quiz_questions.QuestionList;
import eltalia.parenting.app.quiz.model.quiz_questions.QuizFinalQnsn;
import eltalia.parenting.app.quiz.model.quiz_questions.QuizFinalQnsnList;
import eltalia.parenting.app.quiz.model.quiz_questions.QuizResult;
import eltalia.parenting.app.quiz.model.quiz_questions.TypableOptionModel;
import eltalia.parenting.app.quiz.model.quiz_save_participants_count.QuizSaveParticipentCountResult;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.discrete_view.DiscreteScrollLayoutManager;
import eltalia.parenting.app.view.discrete_view.DiscreteScrollView;
import eltalia.parenting.app.view.discrete_view.ScaleTransformer;
import eltalia.parenting.app.view.discrete_view.DSVOrientation;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizQsnsActivity extends BaseCommunityActivity implements QuizView {
    /**
     * Tick period in milliseconds; both interval streams divide it by 1000, so they run in whole
     * seconds.
     */
    private final long interval = 1 * 1000;
    private final String TAG = "QuizQsnsActivity";
    QuizQuestionsPresenter presenter;
    private CoordinatorLayout parentLayout;
    private RelativeLayout rootLayout;
    private ModelQuiz quiz;
    private String quizId;
    private String quizName;
    private LinearLayout noResultLayout;
    private Context hostContext;
    private TextView noResultsIconText;
    private TextView noResultsDescriptionText;
    private TextView noResultsText;
    private TextView defaultQuestionText;
    private RobotoTextView titleText;
    private CustomLayoutManagerForRestrictScrolling questionLayoutManager;
    private LinearLayoutManager horizontalLayoutManager;
    private RecyclerView horizontalRecycler;
    private DiscreteScrollView questionScrollView;
    private HorizontalQuestionAdapter questionPagerAdapter;
    /**
     * Seconds used so far, summed per question in onQuizComplete; submitAnswers adds two seconds
     * per question before formatting the play time.
     */
    private long elapsedSeconds;
    /**
     * Position the next move scrolls to; it is set from the adapter's selected position plus one
     * in moveToNextQuestion.
     */
    private int nextQuestionIndex = -1;
    private TextView backNavigation;
    private QuizQuestionListAdapter optionsAdapter;
    /**
     * Total milliseconds for the current question, reset in setupTimerForQuestion to
     * questionTimeLimit times 1000; updateTimerViews shows it in seconds on the circle bar.
     */
    private long timerDuration = 60000; // milliseconds
    private RelativeLayout questionParentLayout, countBadgeLayout;
    private ProgressBar circleProgressBar, timerProgressBar;
    private TextView timeTextView;
    /**
     * Holds QuestionList items as a raw list; every read casts the element, and onQuestionsLoaded
     * replaces the whole list with the server's copy.
     */
    ArrayList questionList = new ArrayList();
    private boolean quitConfirmed = false;
    private RobotoTextView timerText;
    private ImageView alarmImage;
    private WindowManager.LayoutParams windowParams;
    private View progressCover;
    private boolean timerStarted;
    /**
     * Seconds allowed for the current question; a countdown tick equal to this value ends the
     * question.
     */
    private int questionTimeLimit;
    /**
     * Taken from the loaded model's total and not from questionList.size(); moveToNextQuestion
     * submits once the next index reaches it.
     */
    private int totalQuestions;
    private RobotoTextView selectOneMoreText;
    private String quizPlaytime;
    private int minimumAnswers;
    /**
     * Ordered QuizFinalQnsnList entries, one per question up to the last one answered; it stays
     * null until the first non-empty answer arrives.
     */
    private ArrayList answerList;
    private boolean tickInProgress = false;
    private String defaultAnswerValue = "0";
    /**
     * Timers and the count badge are used only while this is 0 and the question says a timer is
     * available.
     */
    private int timerMode = 0;
    private int pendingCount = 0;
    HashMap answerLog;
    /**
     * Maps a question id to its slot in answerList. The padding in onAnswerSaved keeps its keys
     * equal to the ids of the first answerList.size() questions, which is what the answered-count
     * loops rely on.
     */
    private HashMap questionIndexMap = new HashMap();
    private View dummyView;
    private String trackingLabel = "";
    /**
     * Countdown steps taken on the current question; it drives the linear timer bar and is reset
     * to 0 for each question.
     */
    private long timerProgress = 0;
    private LinearLayout timerLayout;
    /**
     * Handles to the running streams: moveSubscription is the delay before moving on,
     * timerSubscription the per-question countdown, loadSubscription the background pass over
     * loaded questions. onDestroy disposes all of them.
     */
    private Disposable disposable, moveSubscription, timerSubscription, loadSubscription;

    private Animation fadeInAnimation, fadeOutAnimation;
    private Dialog answerInfoDialog;
    /**
     * Main-looper handler for the 5 second delayed moves after an answer-info dialog; leaving and
     * onDestroy clear its queue so no move runs after the screen ends.
     */
    private final Handler moveHandler = new Handler(Looper.getMainLooper());
    private String analyticsLabel = "Parenting Quiz|Playing Quiz|community";

    private String getNoContestMessage() {
        return getString(StringIds.comm_contest_no_contest_msg);
    }

    /**
     * Builds one TypableOptionModel per character of value and flags whitespace or space
     * characters as blanks. For "ab c" it returns four entries, and only the third is marked
     * blank. An empty string gives an empty list.
     */
    private ArrayList splitIntoOptions(String value) {
        List<Character> stringList = Chars.asList(value.toCharArray());
        ArrayList<TypableOptionModel> mListTypableOptinAnsList = new ArrayList();
        if (mListTypableOptinAnsList.size() > 0) {
            mListTypableOptinAnsList.clear();
        }
        if (stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                TypableOptionModel obj = new TypableOptionModel();

                if (Character.isWhitespace(stringList.get(i)) || Character.isSpaceChar(stringList.get(i))) {
                    obj.setBlankSpace(true);
                } else
                    obj.setBlankSpace(false);

                mListTypableOptinAnsList.add(obj);
            }
        }
        return mListTypableOptinAnsList;
    }

    /**
     * Without a connection only a short toast is shown; nothing retries, so the question area
     * stays as it was until another load is started.
     */
    private void fetchQuizQuestions() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.loadQuestions(quizId, quizName);
        } else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Turns the collected answers into one JSON object per question, keyed by question id, in
     * questionList order. Questions without a slot in questionIndexMap get "". For questions q1,
     * q2, q3 with only q1 answered "A", the array is [{"q1":"A"},{"q2":""},{"q3":""}].
     */
    private void submitAnswers() {
        setProgressVisible(true);
        JSONArray json = new JSONArray();
        // If no non-empty answer was ever saved, every question is sent with an empty answer.
        if (answerList == null) {
            for (int i = 0; i < questionList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String currQsnNo = ((QuestionList) questionList.get(i)).getQuestionId();
                    String answer = "";
                    jsonObject.put(currQsnNo, answer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json.put(jsonObject);
            }
        } else {
            if (questionList != null && questionList.size() > 0) {
                for (int i = 0; i < questionList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();

                    if (questionIndexMap != null && questionIndexMap.size() > 0 && questionIndexMap.containsKey(((QuestionList) questionList.get(i)).getQuestionId())) {
                        try {
                            String currQsnNo = ((QuestionList) questionList.get(i)).getQuestionId();
                            // The map gives the question's slot in answerList, and the answer is
                            // read from that entry; padded entries hold "".
                            String answer = ((QuizFinalQnsnList) answerList.get((Integer) questionIndexMap.get(((QuestionList) questionList.get(i)).getQuestionId()))).getAnswers();
                            jsonObject.put(currQsnNo, answer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            String currQsnNo = ((QuestionList) questionList.get(i)).getQuestionId();
                            String answer = "";
                            jsonObject.put(currQsnNo, answer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    json.put(jsonObject);
                }
            }
        }
        new StringBuilder().append("moveToNext: ").append(answerLog).append("json").append(json);
        // Example: 95 measured seconds over 5 questions becomes 105, formatted as 00:01:45. When
        // nothing was measured, the two seconds per question are not added and the time is
        // 00:00:00.
        if (elapsedSeconds >= 1) {

            NumberFormat f = new DecimalFormat("00");
            // two extra seconds per question are added to the measured play time
            int extraSeconds = totalQuestions * 2;
            elapsedSeconds+=extraSeconds;

            long hour = (elapsedSeconds / 3600);
            long min = (elapsedSeconds % 3600) / 60;
            long sec = (elapsedSeconds % 3600) % 60;

            quizPlaytime = f.format(hour) + ":" + f.format(min) + ":" + f.format(sec);
        } else
            quizPlaytime = "00:00:00";

        // The value from optionsAdapter.getCorrectCount() is sent in the minimum-answer field
        // together with the play time, the question count and the JSON answers.
        minimumAnswers = optionsAdapter.getCorrectCount();
        QuizFinalQnsn quizFinalQnsn = new QuizFinalQnsn();
        quizFinalQnsn.setQuizId(quizId);
        quizFinalQnsn.setMinimumAns(String.valueOf(minimumAnswers));
        quizFinalQnsn.setQuizPlaytime(quizPlaytime);
        quizFinalQnsn.setTotalQsns(String.valueOf(totalQuestions));
        quizFinalQnsn.setUserAnswer(json.toString());

        setProgressVisible(false);

        int answeredQuestionCount = 0;
        try {
            // Counts non-empty answers among the first questionIndexMap.size() questions; because
            // the map's keys form that prefix, each lookup finds an entry. When nothing was
            // answered the map is empty and the loop does not run.
            for (int i = 0; i < questionIndexMap.size(); i++) {
                QuizFinalQnsnList list = (QuizFinalQnsnList) answerList.get((Integer) questionIndexMap.get(((QuestionList) questionList.get(i)).getQuestionId()));
                if (list.getAnswers().isEmpty()) {

                } else answeredQuestionCount++;
            }
            AnalyticsEvents2.logQuizPageAction(hostContext, "quiz completed", quiz.getQuizCategory(), quiz.getQuizName(),quiz.getQuizStatus().equalsIgnoreCase("1") ? "Active" : "Expired");
            AnalyticsEvents2.logQuizFinished(hostContext, quiz.getQuizCategory(), quizName, questionIndexMap.size(), answeredQuestionCount);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The result screen gets the quiz and the built submission, and this screen closes so back
        // does not return to a finished quiz.
        IntentUtils.startQuizResult(this, quiz, quizFinalQnsn);
        finish();
    }

    /**
     * Resets both timer bars for the current question: the circle shows the full time in seconds,
     * so 10000 ms gives max and progress 10, and the linear bar restarts from timerProgress
     * against questionTimeLimit.
     */
    private void updateTimerViews() {
        circleProgressBar.setMax((int) timerDuration / 1000);
        circleProgressBar.setProgress((int) timerDuration / 1000);

        timerProgressBar.setMax(questionTimeLimit);
        timerProgressBar.setProgress((int) timerProgress);
    }

    /**
     * Uses the server's template color only when it is '#' followed by six characters; "#ff0000"
     * is used, while "#f00", "ff0000", null or empty fall back to the default light blue.
     */
    private void applyTemplateColor(QuizResult result) {
        String templateColor = "#73d7f2";
        if (result.getTemplateColor() != null && !result.getTemplateColor().isEmpty()) {
            if (result.getTemplateColor().charAt(0) == '#') {
                if (result.getTemplateColor().length() == 7) {
                    templateColor = result.getTemplateColor();

                    parentLayout.setBackgroundColor(Color.parseColor(templateColor));
                } else {
                    templateColor = "#73d7f2";
                    parentLayout.setBackgroundColor(Color.parseColor(templateColor));
                }
            } else {
                templateColor = "#73d7f2";
                parentLayout.setBackgroundColor(Color.parseColor(templateColor));
            }
        } else {
            templateColor = "#73d7f2";
            parentLayout.setBackgroundColor(Color.parseColor(templateColor));
        }

    }

    /**
     * Starts the per-question countdown. Any earlier countdown is disposed first, so only one ever
     * updates the views, and both time labels start from 0.
     */
    private void startCountdown() {

        if (timerSubscription != null) {
            timerSubscription.dispose();
        }

        timeTextView.setText("" + 0);
        timerText.setText("" + 0);

        // Ticks come once per second (interval of 1000 ms divided by 1000). An initial delay of 0
        // emits 0 at once, so the first display update happens on subscribe rather than a second later.
        // The countdown ends on the tick equal to questionTimeLimit.
        Observable.interval(0, interval / 1000, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerSubscription = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Ticks arrive off the main thread, so every view change is posted to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!timerStarted) {
                                    timerStarted = true;
                                }
                                // The last tick ends the question: the countdown stops, the screen
                                // name for this question number is tracked, and the flow moves on
                                // with answerSaved true, so whatever the adapter holds is marked.
                                if (tick == questionTimeLimit) {
                                    cancelTimerSubscription();

                                    String correctAnswerinfo = ((QuestionList) questionList.get(questionPagerAdapter.getSelectedPosition())).getCorrectAnsInfo();
                                    AnalyticsUtils.trackScreenName("Parenting Quiz|Parenting Question no - " + (questionPagerAdapter.getSelectedPosition()+1) + "|community");
                                    if (correctAnswerinfo != null && !correctAnswerinfo.trim().isEmpty()) {

                                        showAnswerInfo(correctAnswerinfo);
                                    }

                                    if (correctAnswerinfo != null && !correctAnswerinfo.trim().isEmpty()) {
                                        // When an explanation exists, it stays up for 5 seconds;
                                        // the delayed run then moves on and dismisses the dialog
                                        // held in answerInfoDialog.
                                        moveHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                moveToNextQuestion(true);
                                                answerInfoDialog.dismiss();
                                            }
                                        }, 5000);
                                    } else {
                                        moveToNextQuestion(true);
                                    }
                                    timerStarted = false;
                                } else {
                                    // Despite the name this is seconds left; with a 10 second
                                    // limit, tick 3 leaves 7, shown as 0:07, and the bar advances
                                    // one step.
                                    long millis = questionTimeLimit - tick;
                                    timerProgress++;
                                    updateTimerDisplay(millis);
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
     * Reads the question's timer seconds, trimmed. A missing or blank value gives 10. A value that
     * fails to parse leaves questionTimeLimit at the previous question's value. For "15" the limit
     * is 15 and timerDuration is 15000.
     */
    private void setupTimerForQuestion(int position) {

        if (questionList != null && questionList.size() > position && ((QuestionList) questionList.get(position)).getTimerSec() != null && ((QuestionList) questionList.get(position)).getTimerSec().trim().length() > 0) {
            try {
                questionTimeLimit = Integer.parseInt(((QuestionList) questionList.get(position)).getTimerSec().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            questionTimeLimit = 10;
        }
        timerDuration = questionTimeLimit * 1000;
        alarmImage.setVisibility(View.GONE);
        // Alarm image hidden and bar progress cleared so the new question starts from an empty
        // bar.
        timerProgress = 0;
    }

    /**
     * Shows the correct-answer explanation in a full-width dialog on a transparent background. The
     * bar tint is reset first because the last seconds may have left it red. A new dialog is
     * created on every call, and the field keeps the newest one for the delayed dismiss.
     */
    private void showAnswerInfo(String info) {

        timerProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(ColorResources.quiz_timer_progress)));

        answerInfoDialog = new Dialog(hostContext);
        answerInfoDialog.setContentView(LayoutIds.answer_info);

        RobotoTextView answerInfoText = (RobotoTextView) answerInfoDialog.findViewById(ViewIds.tvAnsInfo);
        answerInfoText.setText(info);

        answerInfoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerInfoDialog.getWindow().setBackgroundDrawableResource(ColorResources.transparent);

        answerInfoDialog.show();
    }

    /**
     * Restores the normal bar tint and then starts the countdown; each question start goes through
     * here.
     */
    private void startCountdownWithTint() {

        timerProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(ColorResources.quiz_timer_progress)));
        startCountdown();

    }

    private void cancelTimerSubscription() {
        if (timerSubscription != null) {

            timerSubscription.dispose();
        }

    }

    /**
     * Precondition: the launching intent carries a "BUNDLE" extra holding a serialized ModelQuiz
     * under "MODEL_QUIZ". When the quiz is null, quizId and quizName stay null.
     */
    private void handleIntent() {

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        quiz = (ModelQuiz) bundle.getSerializable("MODEL_QUIZ");
        if (quiz != null) {
            quizId = quiz.getQuizId();
            quizName = quiz.getQuizName();
        }
    }

    /**
     * Must run after handleIntent, because it uses quizName for the title, and after hostContext
     * is set. It ends by starting the question load, so every view already exists when presenter
     * callbacks arrive.
     */
    private void initViews() {
        parentLayout = (CoordinatorLayout) findViewById(ViewIds.coQuizQsnParent);
        rootLayout = (RelativeLayout) findViewById(ViewIds.rlRootLayout);
        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);
        noResultsIconText = (TextView) findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescriptionText = (TextView) findViewById(ViewIds.tvNoResultsDescription);
        defaultQuestionText = (TextView) findViewById(ViewIds.dflt_txt_qsns);
        selectOneMoreText = (RobotoTextView) findViewById(ViewIds.rt_select_one_more);
        horizontalRecycler = (RecyclerView) findViewById(ViewIds.horizontal_recycle);
        questionScrollView = (DiscreteScrollView) findViewById(ViewIds.horizontal_scrollview_qsns);
        // Returning true consumes every touch, so users cannot scroll the number strip; it moves
        // only through scrollToPositionWithOffset.
        horizontalRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Toolbar toolBar = (Toolbar) findViewById(ViewIds.quizDetailPageToolbar);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);

        titleText = (RobotoTextView) findViewById(ViewIds.tvQuizTitle);

        if (quizName != null && !quizName.isEmpty()) {
            titleText.setText(quizName);
        }

        timerText = (RobotoTextView) findViewById(ViewIds.tv_timer);
        timerProgressBar = findViewById(ViewIds.pbQuiz);
        progressCover = findViewById(ViewIds.pbQuizCover);
        questionParentLayout = (RelativeLayout) findViewById(ViewIds.questionParentLayout);
        countBadgeLayout = (RelativeLayout) findViewById(ViewIds.rlCountBadge);
        countBadgeLayout.setVisibility(View.GONE);
        circleProgressBar = (ProgressBar) findViewById(ViewIds.progressBarCircle);
        timeTextView = (TextView) findViewById(ViewIds.textViewTime);
        alarmImage = findViewById(ViewIds.quiz_alarm);
        String timerGif = getString(StringIds.quiz_alarm_gif);
        dummyView = findViewById(ViewIds.dummyView);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.fade_in_quiz);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.fade_out_quiz);
        timerLayout = (LinearLayout) findViewById(ViewIds.llTimer);
        backNavigation = (TextView) findViewById(ViewIds.iv_BackNavigation);

        dummyView.setVisibility(View.GONE);

        questionScrollView.setItemTransitionTimeMillis(300);
        questionScrollView.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build());

        horizontalLayoutManager = new LinearLayoutManager(QuizQsnsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);

        // The question pager starts with scrolling disabled. moveToNextQuestion enables it just
        // before smoothScrollToPosition, and onScrollEnd disables it again, so users cannot swipe
        // between questions themselves.
        questionLayoutManager = new CustomLayoutManagerForRestrictScrolling(hostContext, new DiscreteScrollLayoutManager.ScrollListener() {
            @Override

            public void onScrollStart() {
                // Timer visibility is decided from the first question's timer flag; while a page
                // moves, the badge fades out and the timer row is hidden.
                if (timerMode == 0 && ((QuestionList) questionList.get(0)).getIsTimerAvailable()) {
                    if (countBadgeLayout.getVisibility() == View.VISIBLE) {
                        countBadgeLayout.startAnimation(fadeOutAnimation);
                    }
                    countBadgeLayout.setVisibility(View.INVISIBLE);
                    timerLayout.setVisibility(View.INVISIBLE);
                }
                // Closes any open keyboard, which a typed answer may have left on screen, before
                // the page slides.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(questionScrollView.getWindowToken(), 0);
            }

            @Override
            public void onScrollEnd() {
                // The cover shown during answering and moving is removed once the new page
                // settles.
                dummyView.setVisibility(View.GONE);
                if (questionLayoutManager != null) {
                    if (optionsAdapter != null) {
                        optionsAdapter.setOptionsEnabled(false);
                    }
                    questionLayoutManager.setScrollEnabled(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(questionScrollView.getWindowToken(), 0);
                    if (timerMode == 0 && ((QuestionList) questionList.get(0)).getIsTimerAvailable()) {
                        if (countBadgeLayout.getVisibility() != View.VISIBLE) {
                            countBadgeLayout.startAnimation(fadeInAnimation);
                        }
                        timerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLayoutStart() {

            }

            @Override
            public void onDataChanged() {

            }

            @Override
            public void onBoundaryChange(boolean isInPercent) {

            }

            @Override
            public void onScrollProgress(float current) {

            }

        }, DSVOrientation.HORIZONTAL);
        // Scrolling is also turned off right after creation, before the layout manager is
        // attached.
        questionLayoutManager.setScrollEnabled(false);

        questionScrollView.setLayoutManager(questionLayoutManager);

        LayoutUtils.setWidthAndHeightByRatio(hostContext, questionScrollView, 1.09f, 0.59f);

        questionScrollView.setHasFixedSize(false);

        alarmImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadWithListener(timerGif, alarmImage, DrawableIds.place_holder_np, TAG, null);

        fetchQuizQuestions();
        AnalyticsUtils.trackScreenName(analyticsLabel);
        backNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * A failed load, an empty question set and a failed participant count all end in the same
     * no-contest message.
     */
    @Override
    public void onQuizLoadFailed() {
        showNoResults();
    }

    @Override
    public void onRefreshRequired() {
        showRefreshScreen();
    }

    @Override
    public void onQuestionsEmpty() {
        showNoResults();
    }

    @Override
    public void onParticipantCountSaved(QuizSaveParticipentCountResult result) {
        if (result != null) {

            if (result.getMsg().equals("1")) {

            }
        }
    }

    /**
     * Shows the root layout with the no-results block and its message; the question views are left
     * as they are.
     */
    @Override
    public void showNoResults() {
        rootLayout.setVisibility(View.VISIBLE);
        noResultsText.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.VISIBLE);
        noResultsText.setText(getNoContestMessage());
    }

    /**
     * Ends the current question and schedules the move. The countdown stops and the timer views
     * return to full time, and when answerSaved is true the adapter marks the answers for the
     * selected position. The target is the selected position plus one; for example, selection 4 of
     * 5 questions gives 5, which leads to submitting.
     */
    public void moveToNextQuestion(boolean answerSaved) {

        selectOneMoreText.setVisibility(View.GONE);
        if (countBadgeLayout.getVisibility() == View.VISIBLE) {
            countBadgeLayout.startAnimation(fadeOutAnimation);
        }
        countBadgeLayout.setVisibility(View.INVISIBLE);
        timerLayout.setVisibility(View.INVISIBLE);
        cancelTimerSubscription();
        updateTimerViews();// Reset timer to original value

        if (answerSaved) {
            optionsAdapter.markAnswers(questionPagerAdapter.getSelectedPosition());
        }
        nextQuestionIndex = questionPagerAdapter.getSelectedPosition() + 1;

        // The move runs inside this interval: with answerSaved true it waits for the emission
        // whose value is 1, and with false it acts on the first emission. The stream is disposed
        // as soon as it acts, so the move happens once.
        Observable.interval(interval / 1000, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        moveSubscription = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tick == 1 || !answerSaved) {
                                    moveSubscription.dispose();

                                    // While the target is below totalQuestions, the pager scrolls
                                    // to it, the number strip puts the previous number at its left
                                    // edge, and the number adapter marks the target as current.
                                    // Otherwise the quiz ends through submitAnswers.
                                    if (nextQuestionIndex < totalQuestions) {
                                        optionsAdapter.notifyItemChanged(nextQuestionIndex);
                                        dummyView.setVisibility(View.VISIBLE);
                                        questionLayoutManager.setScrollEnabled(true);
                                        questionScrollView.smoothScrollToPosition(nextQuestionIndex);
                                        horizontalLayoutManager.scrollToPositionWithOffset(nextQuestionIndex - 1, 0);
                                        questionPagerAdapter.setCurrentQuestion(nextQuestionIndex);

                                        // A question with a timer gets a fresh limit, reset bars
                                        // and a new countdown; a question without one hides all
                                        // timer views.
                                        if (timerMode == 0 && ((QuestionList) questionList.get(nextQuestionIndex)).getIsTimerAvailable()) {
                                            setupTimerForQuestion(nextQuestionIndex);
                                            updateTimerViews();

                                            startCountdownWithTint();

                                        } else {

                                            circleProgressBar.setVisibility(View.INVISIBLE);
                                            timerProgressBar.setVisibility(View.GONE);
                                            progressCover.setVisibility(View.GONE);
                                            if (countBadgeLayout.getVisibility() == View.VISIBLE) {
                                                countBadgeLayout.startAnimation(fadeOutAnimation);
                                            }
                                            countBadgeLayout.setVisibility(View.INVISIBLE);
                                            timerLayout.setVisibility(View.INVISIBLE);

                                            if (!timerStarted) {
                                                timerStarted = true;
                                            }
                                        }

                                    } else {
                                        submitAnswers();
                                    }
                                }


                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Runs only if the interval completes, and makes sure paging is locked
                        // afterwards.
                        if (questionLayoutManager != null) {

                            questionLayoutManager.setScrollEnabled(false);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                    }
                });

    }

    /**
     * The argument is seconds left, not milliseconds. 75 shows "1:15" and 7 shows "0:07", since
     * seconds below 10 get a leading zero. At 0 or less, the counters are hidden and the alarm
     * image is shown.
     */
    public void updateTimerDisplay(long millis) {

        tickInProgress = false;
        long minutes = (millis % 3600) / 60;
        long seconds = millis % 60;
        timeTextView.setText("" + millis);

        if (seconds < 10)
            timerText.setText(minutes + ":0" + seconds);
        else
            timerText.setText(minutes + ":" + seconds);

        if (millis < 1) {


            alarmImage.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.GONE);
            circleProgressBar.setVisibility(View.GONE);
            timerProgressBar.setVisibility(View.GONE);
            progressCover.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
        } else {
            timerProgressBar.setVisibility(View.VISIBLE);
            progressCover.setVisibility(View.VISIBLE);
            alarmImage.setVisibility(View.GONE);
            timeTextView.setVisibility(View.VISIBLE);
            timerProgressBar.setProgress((int) timerProgress);

            timerText.setVisibility(View.VISIBLE);
        }

        // In the last five seconds the bar tint changes on each tick: red on even values and the
        // normal color on odd ones, so 5 through 1 go normal, red, normal, red, normal.
        if (millis < 6) {
            if (millis % 2 == 0) {
                timerProgressBar.setVisibility(View.VISIBLE);
                progressCover.setVisibility(View.VISIBLE);
                timeTextView.setVisibility(View.VISIBLE);
                timerProgressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));

                timerProgressBar.setProgress((int) timerProgress);

                timerText.setVisibility(View.VISIBLE);
            } else {
                timerProgressBar.setVisibility(View.VISIBLE);
                progressCover.setVisibility(View.VISIBLE);
                timeTextView.setVisibility(View.VISIBLE);


                timerProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(ColorResources.quiz_timer_progress)));
                timerProgressBar.setProgress((int) timerProgress);

                timerText.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onParticipantCountFailed() {
        showNoResults();
    }

    /**
     * Handles the loaded questions. A null model gives the no-results view. Otherwise it sets the
     * title, the question total, the background color and the list. A non-empty list then gets an
     * options adapter wired to the callbacks below and a background pass over the questions before
     * the pager is filled.
     */
    @Override
    public void onQuestionsLoaded(ModelQuizQsns mModelQuizQsns) {
        if (mModelQuizQsns != null) {
            QuizResult quizResult = mModelQuizQsns.getResult();
            ShowListingTitle(quizResult.getQuizName(), null);
            totalQuestions = mModelQuizQsns.getTotalQuestion();
            applyTemplateColor(quizResult);
            this.quizName = quizResult.getQuizName();
            this.questionList = (ArrayList<QuestionList>) quizResult.getQuestionList();
            if (questionList != null && questionList.size() > 0) {

                noResultsText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);
                defaultQuestionText.setVisibility(View.GONE);

                circleProgressBar.setVisibility(View.VISIBLE);
                timerProgressBar.setVisibility(View.GONE);
                progressCover.setVisibility(View.GONE);

                LayoutUtils.setWidthAndHeightByRatio(this, circleProgressBar, 5.53f, 1.0f);

                optionsAdapter = new QuizQuestionListAdapter(quiz.getQuizType(), this, new QuizQuestionListAdapter.QuizActionListener() {
                    @Override
                    public void onAnswerSaved(String answer, String qsnNum, int currentQuestionIdx) {
                        try {
                            if (questionList != null) {
                                // The answer store is created lazily on the first non-empty
                                // answer, so empty answers before that are not recorded.
                                if (answerList == null && !answer.isEmpty()) {
                                    answerList = new ArrayList();
                                }

                                // The cover view comes up once an answer is saved and is hidden
                                // again when the next page settles in onScrollEnd.
                                dummyView.setVisibility(View.VISIBLE);

                                QuizFinalQnsnList model = new QuizFinalQnsnList();
                                model.setAnswers(answer);
                                model.setQuestionNumber(((QuestionList) questionList.get(currentQuestionIdx)).getQuestionId());
                                // Questions skipped since the last saved slot get empty entries
                                // and map slots. For example, after "A" for question 0, a save of
                                // "C" for question 2 first pads question 1 with "" at slot 1 and
                                // then stores "C" at slot 2.
                                if (answerList != null && answerList.size() < currentQuestionIdx) {
                                    for (int i = answerList.size(); i < currentQuestionIdx; i++) {
                                        QuizFinalQnsnList objNullQnsn = new QuizFinalQnsnList();
                                        objNullQnsn.setAnswers("");
                                        objNullQnsn.setQuestionNumber(((QuestionList) questionList.get(i)).getQuestionId());
                                        questionIndexMap.put(((QuestionList) questionList.get(i)).getQuestionId(), answerList.size());
                                        answerList.add(objNullQnsn);
                                    }

                                }

                                // The current answer is appended only when it is non-empty and its
                                // index is the next free slot, so a question already recorded is
                                // not overwritten and an empty answer leaves it out.
                                if (answerList != null && !answer.isEmpty() && answerList.size() == currentQuestionIdx) {
                                    int index = answerList.size();
                                    answerList.add(model);
                                    questionIndexMap.put(((QuestionList) questionList.get(currentQuestionIdx)).getQuestionId(), index);
                                }


                            }
                        } catch (Exception e) {
                        }

                    }

                    // Reads the "m:ss" time remaining on the timer and adds the time used
                    // (questionTimeLimit minus it) to elapsedSeconds. With a 10 second limit,
                    // "0:07" adds 3 seconds. Text without exactly one colon adds nothing.
                    // The countdown and badge are then stopped and hidden.
                    @Override
                    public void onQuizComplete() {
                        if (timerText != null && timerText.getText() != null && timerText.getText().toString().trim().length() > 0) {
                            String timerTxt = timerText.getText().toString().trim();
                            if (timerTxt != null && !timerTxt.trim().isEmpty() && timerTxt.contains(":")) {
                                String[] timerTime = timerTxt.split(":");
                                if (timerTime != null && timerTime.length == 2) {
                                    long minute = Long.parseLong(timerTime[0]) * 60;
                                    long secs = Long.parseLong(timerTime[1]);

                                    elapsedSeconds += questionTimeLimit - (minute + secs);
                                }
                            }
                        }

                        cancelTimerSubscription();
                        if (countBadgeLayout.getVisibility() == View.VISIBLE) {
                            countBadgeLayout.startAnimation(fadeOutAnimation);
                        }
                        countBadgeLayout.setVisibility(View.INVISIBLE);
                        timerLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnswerChecked(int pos, boolean shouldScroll, final String correctInfo) {
                        AnalyticsUtils.trackScreenName("Parenting Quiz|Parenting Question no - " + (pos + 1) + "|community");
                        if (correctInfo != null && !correctInfo.isEmpty()) {
                            showAnswerInfo(correctInfo);
                        }

                        if (correctInfo != null && !correctInfo.isEmpty()) {
                            moveHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    moveToNextQuestion(shouldScroll);
                                    answerInfoDialog.dismiss();
                                }
                            }, 5000);
                        } else {
                            moveToNextQuestion(shouldScroll);
                        }

                    }

                    @Override
                    public void onHintRequested(int currentQuestionIdx) {
                        QuestionList objQLst = (QuestionList) questionList.get(currentQuestionIdx);
                        new StringBuilder().append("onHintSelection: ").append(objQLst);
                        Bundle bundle = new Bundle();
                        bundle.putString("HINT", objQLst.getHint());
                        bundle.putString("key_redirection_url", "");
                        QuizHintBottomSheet quizHintBottomSheet = new QuizHintBottomSheet();
                        quizHintBottomSheet.setArguments(bundle);
                        quizHintBottomSheet.show(getSupportFragmentManager(), quizHintBottomSheet.getTag());

                        try {
                            AnalyticsEvents2.logQuizPageAction(hostContext, "use hint", quiz.getQuizCategory(), quizName, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
                // Prepares each question off the main thread and then hands the same list to the
                // main thread. The items are changed in place, so the adapter sees the changes
                // through the list it is given.
                loadSubscription = Observable.fromCallable(new Callable<ArrayList>() {
                    @Override
                    public ArrayList call() {
                        if (questionList != null && questionList.size() > 0) {
                            try {
                                for (int i = 0; i < questionList.size(); i++) {

                                    // A question without its own brand logo takes the quiz-wide
                                    // logo when that is non-empty.
                                    if (((QuestionList) questionList.get(i)).getBrandLogo() == null && quizResult.getLogo() != null && !quizResult.getLogo().isEmpty()) {
                                        ((QuestionList) questionList.get(i)).setBrandLogo(quizResult.getLogo());
                                    }

                                    // For template 2 the options are rebuilt from the first
                                    // option's scramble entries, skipping blank ones, and the
                                    // typing slots are built from the first expected answer
                                    // through splitIntoOptions.
                                    if (((QuestionList) questionList.get(i)).getTemplateId() == 2) {
                                        ArrayList<OptionsArray> optLst = new ArrayList();
                                        if (((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions() != null && ((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().size() > 0) {
                                            for (int j = 0; j < ((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().size(); j++) {
                                                if (((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().get(j).getOption().trim() != null && !((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().get(j).getOption().trim().isEmpty() && ((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().get(j).getOption().length() > 0) {
                                                    OptionsArray opt = new OptionsArray();
                                                    opt.setOptionId(String.valueOf(((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().get(j).getOptId()));
                                                    opt.setOptionName(((QuestionList) questionList.get(i)).getOptionsArray().get(0).getScrambleOptions().get(j).getOption());
                                                    opt.setOptionUrl("");
                                                    opt.setHeight(0);
                                                    opt.setWidth(0);
                                                    optLst.add(opt);
                                                }
                                            }
                                            ((QuestionList) questionList.get(i)).setOptionsArray(optLst);
                                            ((QuestionList) questionList.get(i)).setListTypableOptinAnsList(splitIntoOptions(((QuestionList) questionList.get(i)).getAnswers().get(0)));
                                        }
                                    } else if (((QuestionList) questionList.get(i)).getTemplateId() == 3) {
                                        try {
                                            // For template 3 a non-empty URL on the first option
                                            // marks the question as image based; any failure here
                                            // skips only this question's flag.
                                            if (((QuestionList) questionList.get(i)).getOptionsArray().get(0).getOptionUrl() != null && ((QuestionList) questionList.get(i)).getOptionsArray().get(0).getOptionUrl().length() > 0 && !((QuestionList) questionList.get(i)).getOptionsArray().get(0).getOptionUrl().isEmpty()) {
                                                ((QuestionList) questionList.get(i)).setBuzzFeedImageBased(true);
                                            }
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            } catch (Exception e) {

                            }
                        }


                        return questionList;
                    }
                }).subscribeOn(IoScheduler.instance())
                        .observeOn(MainThreadScheduler.instance())
                        .subscribe(new Consumer<ArrayList>() {
                            @Override
                            public void accept(ArrayList list) {
                                if (list != null) {
                                    optionsAdapter.setQuestions(list);

                                }

                                // The pager and the number strip are attached only here, after the
                                // pass, so questionPagerAdapter is null until the background work
                                // ends.
                                questionScrollView.setAdapter(optionsAdapter);
                                questionPagerAdapter = new HorizontalQuestionAdapter(QuizQsnsActivity.this, totalQuestions, 0);

                                horizontalRecycler.setAdapter(questionPagerAdapter);

                                // With a timer on the first question, the countdown starts at
                                // position 0 and the bar and badge appear, with the options
                                // disabled; otherwise all timer views are hidden.
                                if (timerMode == 0 && ((QuestionList) list.get(0)).getIsTimerAvailable()) {
                                    setupTimerForQuestion(0);
                                    updateTimerViews();

                                    startCountdownWithTint();

                                    progressCover.setVisibility(View.VISIBLE);
                                    timerProgressBar.setVisibility(View.VISIBLE);

                                    if (countBadgeLayout.getVisibility() != View.VISIBLE) {
                                        countBadgeLayout.startAnimation(fadeInAnimation);
                                    }
                                    optionsAdapter.setOptionsEnabled(false);
                                } else {

                                    if (countBadgeLayout.getVisibility() == View.VISIBLE) {
                                        countBadgeLayout.startAnimation(fadeOutAnimation);
                                    }

                                    circleProgressBar.setVisibility(View.INVISIBLE);
                                    timerProgressBar.setVisibility(View.GONE);
                                    progressCover.setVisibility(View.GONE);
                                    countBadgeLayout.setVisibility(View.INVISIBLE);
                                    timerLayout.setVisibility(View.INVISIBLE);
                                }

                                timerStarted = true;

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                            }
                        });


            }
            // Logs the quiz start even when the question list was empty; analytics errors are only
            // printed.
            try {
                EventTracker.trackSegmentedEvent("Parenting Quiz Clicks", "Participate Now", trackingLabel);
                AnalyticsEvents2.logQuizStarted(hostContext, quiz.getQuizCategory(), quizName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showNoResults();

        }
    }

    @Override
    public void setProgressVisible(boolean b) {
        if (b) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onBackPressed() {

        final Dialog quitDialog = new Dialog(hostContext);
        quitDialog.setContentView(LayoutIds.dialog_quiz_quit_popup);

        RobotoTextView btnYes = (RobotoTextView) quitDialog.findViewById(ViewIds.btnYes);
        RobotoTextView btnNo = (RobotoTextView) quitDialog.findViewById(ViewIds.btnNo);

        quitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        quitDialog.getWindow().setBackgroundDrawableResource(ColorResources.transparent);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    EventTracker.trackSimpleCommunity("Parenting Quiz Clicks", "Quit - Ok", trackingLabel);
                    int answeredQuestionCount = 0;
                    // Counts the answered questions the same way submitAnswers does, over the
                    // prefix of questions that have slots.
                    for (int i = 0; i < questionIndexMap.size(); i++) {
                        QuizFinalQnsnList list = (QuizFinalQnsnList) answerList.get((Integer) questionIndexMap.get(((QuestionList) questionList.get(i)).getQuestionId()));
                        if (list.getAnswers().isEmpty()) {

                        } else answeredQuestionCount++;
                    }
                    AnalyticsEvents2.logQuizLeft(hostContext, quiz.getQuizCategory(), quizName, answeredQuestionCount);
                    AnalyticsEvents2.logQuizPageAction(hostContext, "exit-yes", quiz.getQuizCategory(), quizName,"");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Leaving stops the countdown and drops any pending delayed move, so a 5 second
                // move cannot fire after the screen is gone; the quiz home screen then opens.
                quitConfirmed = true;
                cancelTimerSubscription();
                moveHandler.removeCallbacksAndMessages(null);
                IntentUtils.startQuizBase(QuizQsnsActivity.this, 0, false, "", "");
                finish();
            }
        });
        // Cancel logs the choice and only closes the dialog, and the quiz goes on.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    EventTracker.trackSimpleCommunity("Parenting Quiz Clicks", "Quit - Cancel", trackingLabel);
                    AnalyticsEvents2.logQuizPageAction(hostContext, "exit-no", quiz.getQuizCategory(), quizName,"");
                    quitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        quitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_quiz_qsns);
        this.hostContext = this;
        QuizQsnsComponentImpl.builder()
                .module(new StoreModule(this))
                .build()
                .inject(this);
        hideSwitchCommunity();
        setBottomToolBarBehavior();
        hideBottomButton();
        hideTitleBottomShadow();
        hideBottomArticle();
        hideActionbar();
        handleIntent();
        initViews();

        windowParams = mActivity.getWindow().getAttributes();
        // Keeps the screen on for the whole quiz.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        try {
            // Apply brightness
            windowParams.screenBrightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255f;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            windowParams.screenBrightness = 0.9F;
        }
        mActivity.getWindow().setAttributes(windowParams);

    }

    @Override
    protected void onDestroy() {
        cancelTimerSubscription();
        moveHandler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }

        if (moveSubscription != null) {
            moveSubscription.dispose();
        }

        if (loadSubscription != null) {
            loadSubscription.dispose();
        }

        if (presenter != null) {
            presenter.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onRefreshClick() {
        try {

            presenter.loadParticipantsNow(quizId, quizName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onParticipantsLoaded(QuizParticipantNowResult mModelQuizParticipantResult) {

        if (mModelQuizParticipantResult != null) {

            if (Integer.parseInt(mModelQuizParticipantResult.getMsg()) == 1) {
                try {
                    fetchQuizQuestions();
                    presenter.saveParticipantCount(quizId);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (Integer.parseInt(mModelQuizParticipantResult.getMsg()) == 2) {
                final Dialog dialog = new Dialog(hostContext);

                View view = getLayoutInflater().inflate(LayoutIds.dialog_block_participation, null);

                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setContentView(view);
                // Touching outside the dialog does not close it, so the close button is the only
                // way out, and it ends the activity.
                dialog.setCanceledOnTouchOutside(false);

                IconFontFace btnClose = (IconFontFace) dialog.findViewById(ViewIds.btnCancel);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });

                dialog.show();


            } else {
                onRefreshRequired();
            }


        }

    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isStatusChanged, int reason) {

    }

}
