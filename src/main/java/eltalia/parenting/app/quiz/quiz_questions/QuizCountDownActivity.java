/*
 * Shows a short countdown before a quiz, then opens QuizQsnsActivity and closes itself. initViews
 * shortens the duration to four seconds and starts a CountDownTimer that prints the remaining
 * seconds on each tick. onDestroy cancels the timer so that leaving early does not launch the
 * questions screen.
 */
package eltalia.parenting.app.quiz.quiz_questions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.model.ModelQuiz;

import java.util.concurrent.TimeUnit;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class QuizCountDownActivity extends BaseCommunityActivity {

    private RobotoTextView countText;

    private Context context;

    CountDownTimer countDownTimer = null;

    /**
     * The 60000 ms default is replaced by 4000 in initViews before startTimer runs.
     */
    private long durationMillis = 6 * 10000;

    private ModelQuiz quizModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_quiz_count_down);
        // Only on API 26 exactly is orientation left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = QuizCountDownActivity.this;

        setBottomToolBarBehavior();
        initViews();

        hideBottomToolBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }


    /**
     * Prints only the seconds within the current minute: 3500 ms gives 3 - 0 = "03", and 65000 ms
     * gives 65 - 60 = "05".
     */
    private String formatTime(long millis) {
        String output = String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        return output;
    }

    private void setShortDuration() {
        durationMillis = 4 * 1000;
    }

    private void initViews() {
        countText = findViewById(ViewIds.rtCount);
        setShortDuration();
        startTimer();
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onUserLoginStatusChange(boolean status, boolean isRedirectionReq, int screenToLoad) {

    }

    void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    void startTimer() {
        // Ticks once per second; each tick writes the formatted remaining time into countText.
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                countText.setText(formatTime(millisUntilFinished));
            }

            // Sends quizModel under "MODEL_QUIZ" inside a bundle stored as the "BUNDLE" extra, and
            // finish removes the countdown from the back stack.
            public void onFinish() {
                Intent intent = new Intent(QuizCountDownActivity.this, QuizQsnsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MODEL_QUIZ", quizModel);
                intent.putExtra("BUNDLE", bundle);
                startActivity(intent);
                finish();
            }
        }.start();
    }
}
