/*
 * Runs a two-hour fetal kick-counting screen. The start button asks a presenter to open a server
 * session, and a shared notification helper then runs the timer and counts kicks; its start, stop,
 * kick, tick, finish and blink broadcasts reach the local receiver and become UI updates. Kick
 * taps raise the helper's counter, move a 100-slot scrolling strip and refresh the notification,
 * and the hundredth tap caps the result at 99 and stops the timer. Stopping reports duration and
 * count through the presenter, and a stop stored while offline is resent on the next start. When
 * the view is recreated, it rebuilds timer, progress and strip position from the helper's state,
 * so a running session resumes on screen.
 */
package app.dorvavo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dfp.banner.DfpBannerView;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.alarm.ParentingAppController;
import app.debug.AppLogger;
import app.fetus.StopFetusKickSessionHelper;
import app.fetus2.FetusMovementHistoryAdapter;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.fetus_movement.kids_kick_count.CustomStartBR;
import eltalia.parenting.app.fetus_movement.kids_kick_count.CustomStopStartBR;
import eltalia.parenting.app.fetus_movement.kids_kick_count.FetusNotifiationHelper;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.app.view.CustomDorraRoProgressView;
import eltalia.parenting.app.view.discrete_view.DiscreteScrollView;
import eltalia.parenting.app.view.discrete_view.ScaleTransformer;
import eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view (FetusMovementView), as the click handler for the start and kick
 * buttons, and as the item-change and scroll listener of the kick strip.
 */
public class KickCountFragment extends Fragment implements DiscreteScrollView.OnItemChangedListener, DiscreteScrollView.OnScrollListener, View.OnClickListener, FetusMovementView {

    private Activity activity2;
    private DiscreteScrollView kickScroll;
    private KickCountAdapter kickAdapter;
    /**
     * Set by loadKickItems and consumed once by applyKickHighlight, so the restore highlight plays
     * only on the first item change after a resume.
     */
    private boolean pendingScroll;
    /**
     * Copied from the helper only when a running session is restored in onViewCreated; it picks
     * the strip's initial scroll target and highlight centre. Later taps read the helper's count,
     * not this field.
     */
    private int kickCount = 0;
    /**
     * 120 * 60 * 1000 = 7,200,000 ms. Every elapsed value here is this total minus the helper's
     * remaining milliseconds.
     */
    private long totalDuration = 120 * 60 * 1000;
    private RecyclerView historyRecycler;
    private FetusMovementHistoryAdapter historyAdapter;
    /**
     * Filled as a side effect of formatElapsed with a "MM minute SS second" text built from
     * resources, and sent with saveMovement.
     */
    private String durationText;
    /**
     * Holds the last millisecond value passed to formatElapsed.
     */
    private long durationMillis;
    private TextView tickTimeText, startButton, kickButton, superbText, headerText, nonLoggedInText;
    private LinearLayout historyLayout;
    private RelativeLayout discreteItemLayout, progressContainer;
    private CustomDorraRoProgressView progressIndicator;
    private ImageView bgImage, centerFetusImage;
    private FetusMovementPresenter presenter;
    ViewGroup adContainer;
    private FetusNotifiationHelper notificationHelper;
    /**
     * sessionRunning guards the one-time button and header changes in startSession, stopSession
     * and onStatusSuccess, so repeated calls do not redo them.
     */
    boolean sessionRunning = false, pendingStart = false;
    /**
     * Flips on each blink tick during the last 15 seconds, so the timer text alternates between
     * visible and invisible.
     */
    private boolean blinkVisible = false;
    /**
     * kickItems holds exactly 100 KickCountItem slots after either builder runs, and slot i
     * carries count i. historyList keeps the last history list from the presenter.
     */
    private ArrayList kickItems, historyList;
    /**
     * Server id of the current session. saveSessionProgress falls back to the helper's stored id
     * when this is empty, for example after the fragment was recreated.
     */
    private String fetusId;
    /**
     * Passed unchanged as the screen label to every EventTracker call.
     */
    private String screenNames = "Fetus Movement|Home|Community";


    private void resetKickAnimation() {

    }



    /**
     * Enabling is posted 100 ms later on a Handler bound to the calling (main) thread, while
     * disabling takes effect at once. As a result, an enable followed within 100 ms by a disable
     * ends with the button enabled.
     */
    private void updateButtonState(boolean running) {
        if (running) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // These lines run inside the posted Runnable, so the views must still exist
                    // 100 ms after the call.
                    kickButton.setEnabled(true);
                    kickButton.setClickable(true);
                    kickButton.setTextColor(ContextCompat.getColor(activity2, ColorResources.white));
                    kickButton.setBackground(ContextCompat.getDrawable(activity2, DrawableIds.fetus_pink_drawable));
                    kickButton.invalidate();
                }
            }, 100);
        } else {
            kickButton.setBackgroundColor(DrawableIds.fetus_pink_drawable);
            kickButton.setTextColor(ContextCompat.getColor(activity2, ColorResources.white_transparent_color));
            kickButton.setBackground(ContextCompat.getDrawable(activity2, DrawableIds.fetus_pink_disable_drawable));
            kickButton.setEnabled(false);
            kickButton.setClickable(false);
            kickButton.invalidate();
        }
    }


    /**
     * The maximum is 7200 seconds, which matches totalDuration, so the progress value passed
     * elsewhere is simply the number of elapsed seconds.
     */
    private void setupProgressIndicator() {
        progressIndicator.setMaxProgress(7200.0); // 2 hours in seconds
        progressIndicator.setProgressStrokeWidthDp(10);
        progressIndicator.setDotWidthDp(15);
    }


    /**
     * Called only from onSessionStarted, after the server has created the session. The blink timer
     * from an earlier session is stopped first so its ticks cannot overwrite the timer text of the
     * new run.
     */
    private void startSession() {
        tickTimeText.setVisibility(View.VISIBLE);
        superbText.setVisibility(View.INVISIBLE);
        headerText.setVisibility(View.VISIBLE);
        notificationHelper.stopBlinkTimer();
        startButton.setText(getResources().getString(StringIds.comm_fetus_stop));
        // resetKickItems also calls the helper's resetKickCount, so the count restarts at zero
        // before the session timer starts.
        resetKickItems();
        notificationHelper.resetCounters();
        notificationHelper.startSessionTimer();

        if (!sessionRunning) {
            sessionRunning = true;
            updateButtonState(true);
            headerText.setText(getResources().getString(StringIds.txtKickCountProgress));
        }

    }

    /**
     * Returns early when activity2 is still null, that is, before onCreateView has run.
     */
    private void stopSession(String formattedTime) {
        if (activity2 == null) {
            return;
        }
        // The UI switch to the finished state happens only once; a second stop while not running
        // skips straight to the timer calls.
        if (sessionRunning) {
            sessionRunning = false;
            updateButtonState(false);
            headerText.setText(getResources().getString(StringIds.txtKickCountFinished));
        }

        notificationHelper.stopSessionTimer();
        // Starting the blink timer after stopping the session timer feeds showBlinkTick and, when
        // it finishes, resetTimer, which returns the screen to idle.
        notificationHelper.startBlinkTimer();
        startButton.setText(getResources().getString(StringIds.comm_fetus_start));
        // Runs after the session timer stops, so the helper's remaining time is frozen when
        // saveSessionProgress computes the duration.
        saveSessionProgress();
    }

    public String adPath = "/106924862/App_Baby_Kick_Counter";

    /**
     * Only Error is caught, so an Error thrown while setting up the banner leaves the screen
     * without an ad instead of crashing. Exceptions are not caught here.
     */
    private void loadAd(View view) {
        adContainer = view.findViewById(ViewIds.adView);
        try {
            String fetusID = getResources().getString(StringIds.native_rotating_id);
            new DfpBannerView(adContainer, fetusID, "communityfetuslanding", getActivity(), adPath).loadAds();
        } catch (Error e) {
        }
    }

    // Retries a session stop stored under the no-network key
    private void resendPendingSession() {
        // The stored value is "fetusId_time_kickCount_duration". Anything that does not split into
        // exactly four parts on '_' is ignored and stays stored.
        String pendingUnsentkickcount = ServiceFactory.getLocalPreferences().getString3("NorlaVanKickCountFragment", "noNetworketusKickCount", "");

        if (pendingUnsentkickcount != null && pendingUnsentkickcount.length() > 0) {
            String kickCount = "0", timeData = "", durationtime = "", fetusID = "";
            String[] dataObject = pendingUnsentkickcount.split("_");
            if (dataObject.length == 4) {
                fetusID = dataObject[0];
                timeData = dataObject[1];
                kickCount = dataObject[2];
                durationtime = dataObject[3];
                StopFetusKickSessionHelper stopSession = new StopFetusKickSessionHelper(new StopFetusKickSessionHelper.StopSessionCallback() {
                    @Override
                    public void onStopSuccess(String strSesionID, String message) {
                        ServiceFactory.getLocalPreferences().putString("NorlaVanKickCountFragment", "noNetworketusKickCount", "");
                        refreshNonLoginView("onFetusSessionStopped");
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                    }
                });
                stopSession.stopSession(fetusID, timeData, kickCount, durationtime);
            }
        }
    }

    public static KickCountFragment newInstance() {
        return new KickCountFragment();
    }

    // Returns mm:ss and keeps a readable minute/second text of the duration
    private String formatElapsed(long ms) {
        // Example: ms = 307,000 gives toMinutes 5 and toSeconds 307 − 300 = 7, so the result is
        // "05:07". Minutes are not wrapped at 60, so 7,200,000 ms gives "120:00".
        String timeFormat = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms), TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
        String timeMinute = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(ms));
        String timeSecond = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
        // Rebuilds durationText each call, which is why saveSessionProgress calls this method just
        // before saveMovement.
        durationText = (timeMinute + " " + getResources().getString(StringIds.comm_fetus_minute) + " " + timeSecond + " " + getResources().getString(StringIds.comm_fetus_second));
        durationMillis = ms;
        return timeFormat;
    }

    // ------------------- BroadcastReceiver -------------------
    public final String startAction = "action.START";
    public final String stopAction = "action.STOP";
    public final String kickAction = "action.KICK";
    public final String tickAction = "action.TICKTIMER";
    public final String finishAction = "action.FINISH";
    public final String blinkFinishAction = "action.BLINK_FINISH";
    public final String blinkTickAction = "action.BLINK_TICK";
    /**
     * Debounce flag for kicks. onKickTapped clears it and restores it one second later, so taps
     * and notification kicks inside that second are dropped.
     */
    private boolean kickAllowed = true;

    /**
     * Runs when the post-session blink countdown ends. It restores the idle display: zero time,
     * start label, disabled kick button and a fresh strip.
     */
    private void resetTimer() {
        tickTimeText.setText(getResources().getString(StringIds.comm_bf_zero));
        tickTimeText.setVisibility(View.VISIBLE);
        progressIndicator.setCurrentProgress(0);
        superbText.setVisibility(View.INVISIBLE);
        headerText.setVisibility(View.VISIBLE);
        startButton.setText(getResources().getString(StringIds.comm_fetus_start));
        sessionRunning = false;
        updateButtonState(false);
        resetKickItems();
    }

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();

            // Each case hands off to a method that touches views, which is why the receiver is
            // registered only after onViewCreated has bound them.
            switch (action) {
                case startAction:
                    onStartAction();
                    break;
                case stopAction: {
                    // "milisec" carries the helper's remaining milliseconds. A missing extra reads
                    // as 0, which formats as the full 120:00 elapsed.
                    long remaining = intent.getLongExtra("milisec", 0L);
                    onStopAction(remaining);
                    break;
                }
                case kickAction:
                    onKickAction();
                    break;
                case tickAction: {
                    long remaining = intent.getLongExtra("milisec", 0L);
                    updateTick(totalDuration, remaining);
                    break;
                }
                case finishAction:
                    onFinishAction();
                    break;
                case blinkFinishAction:
                    resetTimer();
                    break;
                case blinkTickAction: {
                    long remaining = intent.getLongExtra("milisec", 0L);
                    showBlinkTick(remaining);
                    break;
                }
            }
        }
    };

    private long blinkThresholdMillis = 15000; // 15 seconds

    /**
     * Handles each blink-timer tick. Only below 15,000 ms remaining does the timer text toggle
     * visibility, so the flashing covers the last 15 seconds.
     */
    private void showBlinkTick(long remainingMillis) {
        if (remainingMillis < blinkThresholdMillis) {
            if (blinkVisible) {
                tickTimeText.setVisibility(View.VISIBLE);
            } else {
                tickTimeText.setVisibility(View.INVISIBLE);
            }
            blinkVisible = !blinkVisible;
        }

        String superb = "";
        // At 100 or more the displayed total is the count minus one, so a capped session shows 99,
        // matching the cap in onKickTapped.
        if (notificationHelper != null && notificationHelper.getKickCount() < 100) {
            superb = (getResources().getString(StringIds.comm_fetus_superb) + " " + notificationHelper.getKickCount() + " " + getResources().getString(StringIds.comm_fetus_kicks) + " " + tickTimeText.getText().toString() + " " + getResources().getString(StringIds.comm_fetus_min_for_day));
        } else {
            superb = (getResources().getString(StringIds.comm_fetus_superb) + " " + (notificationHelper.getKickCount() - 1) + " " + getResources().getString(StringIds.comm_fetus_kicks) + " " + tickTimeText.getText().toString() + " " + getResources().getString(StringIds.comm_fetus_min_for_day));
        }
        superbText.setText(superb);
        superbText.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.INVISIBLE);
    }


    /**
     * Example: remaining 7,080,000 gives (7,200,000 − 7,080,000) / 1000 = 120 seconds, so progress
     * is 120 of 7200 and the text reads "02:00".
     */
    private void updateTick(long totalMillis, long remainingMillis) {
        try {
            int secondsPassed = (int) ((totalDuration - remainingMillis) / 1000);
            progressIndicator.setCurrentProgress((double) secondsPassed);
            String progressText = formatRemaining(remainingMillis);
            tickTimeText.setText(progressText);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ------------------- Register Receiver -------------------
    private void registerReceivers() {
        // Registered on the activity with RECEIVER_NOT_EXPORTED, so only broadcasts from within
        // the app arrive. It is unregistered in onDetach.
        IntentFilter filter = new IntentFilter();
        filter.addAction(startAction);
        filter.addAction(stopAction);
        filter.addAction(finishAction);
        filter.addAction(tickAction);
        filter.addAction(kickAction);
        filter.addAction(blinkFinishAction);
        filter.addAction(blinkTickAction);

        ContextCompat.registerReceiver(activity2, stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // ------------------- Receiver methods -------------------
    public void onStartAction() {
        startKickSession();
        EventTracker.trackKickNotificationStart(screenNames);
    }

    /**
     * Converts the remaining time to elapsed mm:ss before stopping, then records the helper's
     * current count.
     */
    public void onStopAction(long remainingMillis) {
        String formatted = formatRemaining(remainingMillis);
        stopSession(formatted);
        EventTracker.trackKickNotificationStop(notificationHelper.getKickCount(), screenNames);
    }

    /**
     * Kicks from the notification count only while the helper's timer runs, but the analytics
     * event is sent either way.
     */
    public void onKickAction() {
        if (notificationHelper.isRunning()) {
            onKickTapped();
        }
        EventTracker.trackKickNotificationCount(notificationHelper.getKickCount(), screenNames);
        resetKickAnimation();
    }

    /**
     * Sent when the full two hours have run out. The timer shows "120:00", the button returns to
     * start, and the finished session is reported.
     */
    public void onFinishAction() {
        tickTimeText.setText(formatElapsed(totalDuration));
        startButton.setText(getResources().getString(StringIds.comm_fetus_start));
        sessionRunning = false;
        updateButtonState(false);
        saveSessionProgress();
    }

    // ------------------- Utility: format remaining -------------------
    public String formatRemaining(long remainingMillis) {
        long elapsed = totalDuration - remainingMillis;
        return formatElapsed(elapsed);
    }

    /**
     * Any offline stop left from an earlier session is resent first. This method only requests a
     * new session; the UI switches to running in onSessionStarted once the server replies.
     */
    public void startKickSession() {
        superbText.setVisibility(View.INVISIBLE);
        resetKickItems();
        resendPendingSession();
        // Continues only when the profile is complete. Otherwise ensureLoggedIn opens the profile
        // flow and nothing is started.
        if (ensureLoggedIn(getResources().getString(StringIds.comm_fetus_login_seession_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION)) {
            String dob = "";
            UserProfileManager userProfile = UserProfileManager.getInstance(getActivity());
            ArrayList<ChildDetailsModel2> children = userProfile.getChildDetailsList();
            if (children != null && children.size() > 0) {
                // Uses the date of birth of the first expected child with a valid date. With none,
                // an empty string is sent.
                for (int i = 0; i < children.size(); i++) {
                    if (children.get(i).isExpected() && TextLinkUtils.isValidDate(children.get(i).getDateOfBirth())) {
                        dob = children.get(i).getDateOfBirth();
                        break;
                    }
                }
            }
            if (AppUtils.isNetworkConnected(activity2)) {
                presenter.startSession(userProfile.getFullName(), dob, "0");
            } else {
                // Offline, the notification's start flag is reopened and its stop flag closed, so
                // the notification offers start again.
                CustomStartBR.canStart = true;
                CustomStopStartBR.canStop = false;
                DialogUtils.showNoConnectionDialog(activity2);
            }
        }
    }

    /**
     * Reports the session to analytics first, whatever the login state, using the duration from
     * the helper's remaining time. A failure there is printed and does not block the server save.
     */
    public void saveSessionProgress() {
        try {
            if (notificationHelper != null) {
                AnalyticsEvents2.trackFetusMovement(activity2, TimeUnit.MILLISECONDS.toSeconds((totalDuration - notificationHelper.getRemainingMillis())), "" + notificationHelper.getKickCount(), System.currentTimeMillis(), "apps");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String durationtime, kickCount;

        if (ensureLoggedIn(getResources().getString(StringIds.comm_fetus_login_seession_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION)) {
            if (AppUtils.isNetworkConnected(activity2)) {
                // Falls back to the id kept by the helper when this fragment never received one,
                // for example after recreation.
                if (fetusId == null || fetusId.equals("")) {
                    fetusId = notificationHelper.getFetusId();
                }
                long durationMs = totalDuration - notificationHelper.getRemainingMillis();
                // refreshes durationText
                formatElapsed(durationMs);

                if (fetusId != null && fetusId.length() > 0) {
                    // A count of 100 is reported as 99, so the saved total never exceeds the
                    // strip's last slot.
                    if (notificationHelper.getKickCount() < 100) {
                        kickCount = String.valueOf(notificationHelper.getKickCount());
                        durationtime = String.valueOf(durationMs);
                        presenter.saveMovement(fetusId, kickCount, durationtime, durationText);
                    } else {
                        kickCount = String.valueOf(notificationHelper.getKickCount() - 1);
                        durationtime = String.valueOf(durationMs);
                        presenter.saveMovement(fetusId, kickCount, durationtime, durationText);
                    }
                }
            } else {
                // Offline, the helper is asked to save pending kicks, the start and stop flags are
                // reset, and the progress ring is cleared.
                notificationHelper.savePendingKicks(false);
                CustomStartBR.canStart = true;
                CustomStopStartBR.canStop = false;
                DialogUtils.showNoConnectionDialog(activity2);
                progressIndicator.setCurrentProgress(0);
            }
        }
    }

    /**
     * The host activity must be a BaseCommunityActivity, since it is cast without a check. Returns
     * true only for a complete profile; otherwise it opens the profile screen with the given
     * message and source.
     */
    public boolean ensureLoggedIn(String strMessage, MyProfileActivity.ProfileFlowType source) {
        boolean isLoggedIn = false;
        if (!((BaseCommunityActivity) activity2).userProfile.isProfileComplete()) {
            IntentUtils.startMyProfileWithRedirectForResult(
                    getActivity(),
                    source,
                    strMessage,
                    "",
                    false,
                    "");
        } else {
            isLoggedIn = true;
        }
        return isLoggedIn;
    }

    /**
     * Slot i holds count i, and slots run 0..99, so after the increment the new count doubles as
     * the index of the slot to update. The guard below 100 keeps that index in range.
     */
    public void onKickTapped() {
        if (!kickAllowed) return;

        kickAllowed = false;

        if (kickItems != null && kickItems.size() > 0) {
            notificationHelper.incrementKickCount();
            // Pending kicks are saved after every increment, not only at stop.
            notificationHelper.savePendingKicks(false);

            if (notificationHelper.getKickCount() < 100) {
                int pos = notificationHelper.getKickCount();
                ((KickCountItem) kickItems.get(pos)).setCount(notificationHelper.getKickCount());
                kickAdapter.notifyItemChanged(pos);
                pendingScroll = false;
                // Highlights the new slot and three on each side. Example: count 5 passes 5, 4, 3,
                // 2, 6, 7, 8.
                kickAdapter.highlightKickCounts(pos, pos - 1, pos - 2, pos - 3, pos + 1, pos + 2, pos + 3);
                kickAdapter.notifyDataSetChanged();
                kickScroll.smoothScrollToPosition(pos);
                notificationHelper.updateNotification(notificationHelper.getKickCount(), "" + formatRemaining(notificationHelper.getRemainingMillis()), false, "");
            } else {
                String superb = getResources().getString(StringIds.comm_fetus_superb) + " 99 " + getResources().getString(StringIds.comm_fetus_kicks) + " " + tickTimeText.getText().toString() + " " + getResources().getString(StringIds.comm_fetus_min_for_day);
                notificationHelper.updateNotification(99, "" + formatRemaining(notificationHelper.getRemainingMillis()), true, superb);
                notificationHelper.stopSessionTimer();
                DialogUtils.showCancelableAlertDialog(activity2, activity2.getResources().getString(StringIds.fetusKickCntComplete),
                        activity2.getResources().getString(StringIds.fetusKickCntMessage), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopSession(tickTimeText.getText().toString());
                            }
                        }, false);
            }
        }

        // Re-enables kicks after 1000 ms. This also runs when the strip is empty, so the flag
        // never stays cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                kickAllowed = true;
            }
        }, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        // Caches the activity here because the receiver and helpers use activity2 before and
        // outside other lifecycle calls.
        activity2 = getActivity();
        return inf.inflate(LayoutIds.fragment_fetus_kids_kick_count, container, false);
    }

    @Override
    public void onDetach() {
        notificationHelper.setServiceMode(false);
        activity2.unregisterReceiver(stateReceiver);
        if (!notificationHelper.isRunning() && !notificationHelper.isBlinking()) {
            if (notificationHelper.isRunning()) {
                FetusNotifiationHelper.isRunning = true;
            }
            notificationHelper.resetCounters();
        }
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAd(view);
        presenter = new FetusMovementPresenter(this);
        progressContainer = view.findViewById(ViewIds.rlPrgressContainerLay);
        bgImage = view.findViewById(ViewIds.ivBgImage);
        headerText = view.findViewById(ViewIds.tvFetusTopHeader);
        discreteItemLayout = view.findViewById(ViewIds.frameLayDisceteItem);
        LayoutUtils.setWidthAndHeightByRatio(activity2, bgImage, 1.0f, 0.644f);
        progressIndicator = view.findViewById(ViewIds.circularProgress);
        centerFetusImage = view.findViewById(ViewIds.ivCenterFetus);
        LayoutUtils.setWidthAndHeightByRatio(getActivity(), progressIndicator, 2.130f, 1.0f);
        LayoutUtils.setWidthAndHeightByRatio(getActivity(), centerFetusImage, 2.7f, 1.0f);
        kickScroll = view.findViewById(ViewIds.discreteViewKickCount);
        kickAdapter = new KickCountAdapter(getActivity());
        kickScroll.setSlideOnFling(true);
        kickScroll.setAdapter(kickAdapter);
        kickScroll.addOnItemChangedListener(this);
        kickScroll.addScrollListener(this);
        kickScroll.setItemTransitionTimeMillis(300);
        kickScroll.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.7f)
                        .build());
        view.findViewById(ViewIds.llDescreteOverlap).setOnClickListener(this);
        tickTimeText = view.findViewById(ViewIds.tvTickTime);
        historyLayout = view.findViewById(ViewIds.llKidsHistoryLay);
        startButton = view.findViewById(ViewIds.tvBtnStart);
        kickButton = view.findViewById(ViewIds.tvBtnKick);
        superbText = view.findViewById(ViewIds.tvSuperbTxt);
        nonLoggedInText = view.findViewById(ViewIds.tvNonLogedIn);
        superbText.setVisibility(View.INVISIBLE);
        historyRecycler = view.findViewById(ViewIds.rvKidsHistory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity2);
        historyRecycler.setLayoutManager(layoutManager);
        historyAdapter = new FetusMovementHistoryAdapter(activity2);
        historyRecycler.setAdapter(historyAdapter);

        startButton.setOnClickListener(KickCountFragment.this);
        kickButton.setOnClickListener(KickCountFragment.this);
        // The helper comes from the app controller, not this fragment, which is how a session
        // started earlier is still visible when the screen is reopened.
        notificationHelper = ParentingAppController.getInstance().getFetusNotificationHelper();
        notificationHelper.setServiceMode(true);

        if (notificationHelper.isRunning()) {
            sessionRunning = true;
            updateButtonState(true);
            startButton.setText(getResources().getString(StringIds.comm_fetus_stop));
            headerText.setText(getResources().getString(StringIds.txtKickCountProgress));
        } else {
            sessionRunning = false;
            updateButtonState(false);
            startButton.setText(getResources().getString(StringIds.comm_fetus_start));

            // During the blink phase the header is left empty, because blink ticks show the
            // summary text and hide the header.
            if (notificationHelper.isBlinking()) {
                headerText.setText("");
            } else {
                headerText.setText(getResources().getString(StringIds.txtTrackBabyActivity));
            }
        }


        long notiRemainingTime = notificationHelper.getRemainingMillis();
        // A session is restored only when remaining is strictly between 0 and the full duration.
        // Example: remaining 6,000,000 gives elapsed 1,200,000, shown as "20:00", with progress
        // 1200.
        if (notiRemainingTime > 0 && notiRemainingTime < totalDuration) {
            kickCount = notificationHelper.getKickCount();
            loadKickItems(true);
            long elapsed = totalDuration - notiRemainingTime;
            // The division is on longs, so progress is truncated to whole seconds before it
            // becomes a double.
            double progress = (totalDuration - notiRemainingTime) / 1000;
            tickTimeText.setText(formatElapsed(elapsed));
            progressIndicator.setCurrentProgress(progress);
        } else {
            loadKickItems(false);
        }

        updateButtonState(sessionRunning);
        setupProgressIndicator();
        refreshNonLoginView("onViewCreated");
        // The receiver is registered last, after every view it updates has been found.
        registerReceivers();
    }

    /**
     * Called for each bound item of the kick strip, animating that holder for its position. A null
     * holder is skipped.
     */
    public void bindHistoryHolder(KickCountAdapter.KickCountViewHolder holder, int position) {
        if (holder != null) holder.animateKick(position);
    }

    /**
     * Drops the stored history and passes null to the history adapter, after hiding the keyboard.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity2);
        if (historyList != null) {
            historyList = null;
        }
        if (historyAdapter != null) {
            historyAdapter.setItems(historyList);
        }
    }

    /**
     * Both progress methods cast the host to BaseCommunityActivity, the same requirement as in
     * ensureLoggedIn.
     */
    @Override
    public void showProgress() {
        ((BaseCommunityActivity) activity2).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) activity2).dismissProgressIndicator();
    }

    /**
     * Stores the server id both here and in the helper, flips the notification flags to allow stop
     * only, and then starts the local timer.
     */
    @Override
    public void onSessionStarted(ModelStartFetusSession varProgId) {
        fetusId = varProgId.getFetusid();
        notificationHelper.setFetusId(fetusId);
        CustomStartBR.canStart = false;
        CustomStopStartBR.canStop = true;
        startSession();
    }

    @Override
    public void onSessionError(String strErrorMessage, int nErrorCode) {
        // Presenter replies can arrive after the fragment is detached, when getResources would
        // throw, so those replies are ignored.
        if (!isAdded()) {
            return;
        }
        try {
            DialogUtils.showConfirmDialog(getActivity(), getResources().getString(StringIds.comm_fetus_start_session), getResources().getString(StringIds.ok), "", null);

        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("NorlaVanKickCountFragment", "error:" + e.getMessage());
        }
    }

    /**
     * Reply to a successful save. The header is set to idle first, and then overwritten with the
     * finished text if the session was still marked running.
     */
    @Override
    public void onStatusSuccess(String strSesionID, String message) {
        headerText.setText(getResources().getString(StringIds.txtTrackBabyActivity));
        startButton.setText(getResources().getString(StringIds.comm_fetus_start));
        if (sessionRunning) {
            sessionRunning = false;
            updateButtonState(false);
            headerText.setText(getResources().getString(StringIds.txtKickCountFinished));
        }
        CustomStartBR.canStart = true;
        CustomStopStartBR.canStop = false;
        // Clears any stored offline stop and reloads the history list.
        ServiceFactory.getLocalPreferences().putString("NorlaVanKickCountFragment", "noNetworketusKickCount", "");
        refreshNonLoginView("onFetusSessionStopped");
    }

    @Override
    public void onStatusError(String message, int errorCode) {
        CustomStartBR.canStart = true;
        CustomStopStartBR.canStop = false;
    }

    @Override
    public void onListLoaded(ArrayList listKickCount) {
        this.historyList = listKickCount;

        if (listKickCount != null && listKickCount.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.setItems(listKickCount);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListError(String strErrorMessage, int nErrorCode) {
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * When logged in, hides the sign-in hint and asks the presenter for the history list, or shows
     * the no-connection dialog when offline. When logged out, it shows the hint instead.
     */
    public void refreshNonLoginView(String reason) {
        if (UserProfileManager.getInstance().isLoggedIn()) {
            if (nonLoggedInText != null) {
                nonLoggedInText.setVisibility(View.GONE);
            }
            if (AppUtils.isNetworkConnected(activity2)) {
                if (presenter != null) {
                    presenter.loadRestockList(7, 0, new ArrayList<>());
                }
            } else {
                DialogUtils.showNoConnectionDialog(activity2);
            }
        } else {
            if (nonLoggedInText != null) {
                nonLoggedInText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void applyKickHighlight(KickCountAdapter.KickCountViewHolder holderKick, int position) {
        // Runs on each current-item change, but animates only once after loadKickItems(true), and
        // only for a restored count above zero. Example: kickCount 12 highlights 12, 11, 10, 9,
        // 13, 14, 15.
        if (pendingScroll && kickCount > 0) {
            pendingScroll = false;
            holderKick.animateHighlights(
                    kickCount,
                    kickCount - 1,
                    kickCount - 2,
                    kickCount - 3,
                    kickCount + 1,
                    kickCount + 2,
                    kickCount + 3
            );
            kickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Start and stop are told apart by comparing the button text with the localized strings,
        // ignoring case. Every place that changes the session state also sets this label, which
        // keeps the two in step.
        if (view.getId() == ViewIds.tvBtnStart) {
            if (startButton.getText().toString().equalsIgnoreCase(getResources().getString(StringIds.comm_fetus_start))) {
                if (ensureLoggedIn(getResources().getString(StringIds.comm_fetus_login_seession_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION)) {
                    EventTracker.trackFetusMovementStart(screenNames);
                    if (AppUtils.isNetworkConnected(activity2)) {
                        try {
                            AnalyticsEvents2.logBkcKickAction(activity2, "start", tickTimeText.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startKickSession();
                    } else {
                        // Offline, only a toast is shown and no session request is made. The start
                        // tracking call below still runs.
                        Toast.makeText(activity2, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                    try {
                        AnalyticsTracker.getInstance().trackKickCounterStart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (startButton.getText().toString().equalsIgnoreCase(getResources().getString(StringIds.comm_fetus_stop))) {
                // Stop is local first: stopSession ends the timer and then reports the session
                // through saveSessionProgress.
                EventTracker.trackFetusMovementStop(notificationHelper.getKickCount(), screenNames);
                stopSession(tickTimeText.getText().toString());
                try {
                    AnalyticsEvents2.logBkcKickAction(activity2, "stop", tickTimeText.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == ViewIds.tvBtnKick) {
            // The debounce in onKickTapped applies, but the tracking calls after it run on every
            // click, including ignored ones.
            onKickTapped();
            EventTracker.trackKickCount(notificationHelper.getKickCount(), screenNames);
            resetKickAnimation();
            try {
                AnalyticsEvents2.logBkcKickAction(activity2, "kick", tickTimeText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == ViewIds.llDescreteOverlap) {

        }

    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        applyKickHighlight(((KickCountAdapter.KickCountViewHolder) viewHolder), adapterPosition);
    }

    public void onItemSelected(KickCountAdapter.KickCountViewHolder holderKick, int position) {

    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        onItemSelected(((KickCountAdapter.KickCountViewHolder) viewHolder), adapterPosition);
    }

    @Override
    public void onItemBound(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        bindHistoryHolder(((KickCountAdapter.KickCountViewHolder) viewHolder), adapterPosition);
    }

    /**
     * Forwards scroll progress to onScrolled with both holders cast to KickCountViewHolder.
     */
    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newHolder) {
        onScrolled(scrollPosition, currentPosition, newPosition, ((KickCountAdapter.KickCountViewHolder) currentHolder), ((KickCountAdapter.KickCountViewHolder) newHolder));
    }

    public void onScrolled(float scrollPosition, int currentPosition, int newPosition, KickCountAdapter.KickCountViewHolder currentHolder, KickCountAdapter.KickCountViewHolder newHolder) {

    }

    public int getDefaultKickPosition() {
        return 0;
    }

    public void clearHighlight() {

    }

    /**
     * Rebuilds the 100 slots in the same list instance. Slots 0 to 3 get preset looks whose alpha
     * and scale fall from 1 to 0.6, giving the fade to the right of the current slot.
     */
    public void resetKickItems() {

        // The list is created once and cleared afterwards, so the adapter keeps working with the
        // same object.
        if (kickItems == null) kickItems = new ArrayList();
        if (kickItems != null && kickItems.size() > 0) kickItems.clear();
        for (int i = 0; i < 100; i++) {
            KickCountItem item = new KickCountItem();
            item.setCount(i);
            item.setIconRes(DrawableIds.ic_fetus_kick);
            if (i == 0) {
                item.setState(7);
                item.setOffsetFactor(1.0f);
                item.setAlpha(1f);
                item.setScale(1f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }
            if (i == 1) {
                item.setState(4);
                item.setOffsetFactor(0.5f);
                item.setAlpha(1.0f);
                item.setScale(1f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }
            if (i == 2) {
                item.setState(5);
                item.setOffsetFactor(0.4f);
                item.setAlpha(0.8f);
                item.setScale(0.8f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }
            if (i == 3) {
                item.setState(6);
                item.setOffsetFactor(0.3f);
                item.setAlpha(0.6f);
                item.setScale(0.6f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }

            kickItems.add(item);
        }
        // Before the adapter exists, only the list is rebuilt. Once it exists, the helper's kick
        // count is also zeroed and the strip scrolls back to slot 0.
        if (kickAdapter != null) {
            kickAdapter.setItems(kickItems);
            notificationHelper.resetKickCount();
            kickAdapter.notifyDataSetChanged();
            kickScroll.smoothScrollToPosition(0);
        }
    }


    /**
     * Builds the same 100 slots as resetKickItems but leaves the helper's count alone, for
     * restoring a view. Slots 2 and 3 get their faded look only when the restored count is zero.
     */
    public void loadKickItems(boolean kickTracking) {
        this.pendingScroll = kickTracking;
        if (kickItems == null) kickItems = new ArrayList();
        if (kickItems != null && kickItems.size() > 0) kickItems.clear();
        for (int i = 0; i < 100; i++) {
            KickCountItem item = new KickCountItem();
            item.setCount(i);
            item.setIconRes(DrawableIds.ic_fetus_kick);
            if (i == 0) {
                item.setState(7);
                item.setOffsetFactor(1.0f);
                item.setAlpha(1f);
                item.setScale(1f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }
            if (i == 1) {
                item.setState(4);
                item.setOffsetFactor(0.5f);
                item.setAlpha(1.0f);
                item.setScale(1f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }
            if (kickCount == 0 && i == 2) {
                item.setState(5);
                item.setOffsetFactor(0.4f);
                item.setAlpha(0.8f);
                item.setScale(0.8f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }
            if (kickCount == 0 && i == 3) {
                item.setState(6);
                item.setOffsetFactor(0.3f);
                item.setAlpha(0.6f);
                item.setScale(0.6f);
                item.setTint(Color.WHITE);
                item.setDuration(200);
            }

            kickItems.add(item);
        }
        // kickAdapter and kickScroll are used without null checks, so this must run after
        // onViewCreated has created them.
        kickAdapter.setItems(kickItems);
        kickScroll.setAdapter(kickAdapter);
        // The scroll to the restored count waits 500 ms after the adapter is set again. For a
        // fresh view kickCount is 0, so it scrolls to the first slot.
        int delayMs = 500;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                kickScroll.smoothScrollToPosition(kickCount);
            }
        }, delayMs);

    }
}
