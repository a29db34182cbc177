/*
 * Runs the breastfeeding tracker screen, where the user picks the left breast, the right breast or
 * the pump and then times or logs a session. Timer buttons, the pump Done button and notification
 * broadcasts all go through saveFeedingEvent, which passes a numeric action code to
 * BreastFeedingPresenter; the presenter calls back showProgress, hideProgress, showSaved or
 * showError, and showSaved moves the controls, the notification timer and the cached start times
 * to the next state. Session state (side, feed id, pause id, comment, per-side start times) is
 * held in static fields, so it outlives one fragment instance and is read back by
 * restoreFeedingState on resume. A recent-activity summary is fetched through
 * GetBreastFeedingSummaryHelper and flattened into header and entry rows for
 * BreastFeedingSummaryAdapter.
 */
package breastfeeding;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.breastfeeding.request.GetBreastFeedingSummaryHelper;
import app.config4.UserProfileManager;
import app.dfp.banner.DfpBannerView;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.breastfeeding.BreastFeedingLandingActivity;
import eltalia.parenting.app.breastfeeding.CustomBreastFeedingBR;
import eltalia.parenting.app.breastfeeding.FeedingNotificationHelper;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.BreastFeeding.BreastFeedingSummaryModel;
import eltalia.parenting.network.model.BreastFeeding.ParentBreastFeedSummaryModel;
import eltalia.parenting.network.model.BreastFeeding.SummaryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the click handler for every control on the screen and as the view half of
 * BreastFeedingPresenter, which reports request progress and results back through the overridden
 * callbacks.
 */
public class BreastFeedingFragment extends Fragment implements View.OnClickListener, BreastFeedingPresenter.BreastFeedingView {

    private final String logTag = "BreastFeedingsFragment";

    private RecyclerView summaryRecycler;
    private LinearLayout backgroundLayout;
    private TextView summaryTitleText;
    /**
     * Static so that the static setTimerText can reach it. It points at the timer view of the most
     * recently created view hierarchy, and it must have been assigned by onViewCreated before
     * setTimerText is called.
     */
    private static TextView timerText;
    private TextView commentText;
    private TextView latestActivityMessageText;
    private TextView pauseButton;
    private TextView resumeButton;
    private TextView startButton;
    private TextView stopButton;
    private TextView pumpLeftText;
    private TextView pumpRightText;
    private TextView pumpCommentText;
    private TextView pumpDoneText;
    private TextView messageText;
    private LinearLayout leftFeedingLayout;
    private LinearLayout rightFeedingLayout;
    private LinearLayout pumpLayout;
    private CardView latestActivityCard;
    private CardView noActivityCard;
    private EditText pumpQuantityEdit;
    private RelativeLayout startFeedingLayout;
    private RelativeLayout startPumpLayout;

    /**
     * Last raw summary reply, a list of SummaryModel days, set by both summary fetches.
     */
    private ArrayList summaryList;
    /**
     * Holds the strings "left" and/or "right" for the pump sides currently toggled on. selectPump
     * replaces it with an empty list, and showSaved clears it after a pump entry is saved.
     */
    private ArrayList pumpSides;
    /**
     * Flattened adapter rows built by populateSummary; callers that reload the summary clear it
     * first, because populateSummary only appends.
     */
    private ArrayList summaryItems;
    private Activity hostActivity;
    private CommentDialog commentDialog;
    private BreastFeedingSummaryAdapter summaryAdapter;
    private GetBreastFeedingSummaryHelper summaryTask;
    /**
     * Filled by saveFeedingEvent from the profile's default child, or set to empty strings when
     * there is none, just before each request.
     */
    String childId = "", childName = "";
    private String pageName = "";
    private BreastFeedingPresenter tracker;
    FeedingNotificationHelper feedingNotificationHelper;

    /**
     * True while at least one pump side is toggled on. While it is true, onClick ignores taps on
     * the left and right breast tabs, and setUserVisibleHint keeps the pump panel open.
     */
    private boolean pumpActive = false;
    /**
     * Cleared the first time checkLoggedIn runs with a network connection.
     */
    private boolean refreshPending = true;

    public String adUnitPath = "/YOUR_AD_NETWORK_CODE/App_Breastfeeding_Tracker";
    ViewGroup adViewGroup;

    /**
     * Empty for every action except stop ("2"), where saveFeedingEvent sets it to the helper's
     * elapsed tick count as a string; showSaved then forwards it to analytics.
     */
    private String feedSessionId = "";
    /**
     * Side most recently toggled on in the pump panel, reset to "" when the last side is toggled
     * off; used only as an analytics label.
     */
    private String pumpSide = "";

    public BreastFeedingFragment() {

    }

    /**
     * Shared session state. breastSide is "left", "right", "pump" or "". feedId and pauseId come
     * from the last server reply and are sent back with the next action so the server can tie it
     * to the same session. comment is the text saved from the comment dialog.
     */
    public static String breastSide = "", feedId = "", pauseId = "", comment = "";
    /**
     * Start time and day label of the current or last feed for each side, taken from the start
     * reply or from loadLastFeeding. They are cleared when the summary fetch fails, so offline
     * side selection then shows the start prompt.
     */
    private static String leftStartTime = "", leftDayString = "", rightStartTime = "", rightDayString = "";

    public static BreastFeedingFragment newInstance() {
        return new BreastFeedingFragment();
    }

    /**
     * Dispatches on the view id. The branches for choosing a side are gated by checkLoggedIn, and
     * the timer branches send action codes 1 (start), 2 (stop), 3 (pause) and 4 (resume) to
     * saveFeedingEvent.
     */
    @Override
    public void onClick(View v) {

        final int id = v.getId();
        // A breast tab only reacts when no pump side is selected and the pump quantity field is
        // empty, so a half-entered pump entry is not dropped by switching panels.
        if (id == ViewIds.llLeftFeeding && !pumpActive && pumpQuantityEdit.getText().toString().equalsIgnoreCase("")) {
            EventTracker.trackBreastFeeding("Left Breast", "", pageName);
            try {
                AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "breast tab clicked", "left", timerText.getText().toString().trim(), "left", comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // checkLoggedIn returns true only when online with a complete profile. Otherwise it
            // opens the profile flow or the refresh screen, and the side is not selected.
            if (checkLoggedIn(getResources().getString(StringIds.comm_bf_login_text), MyProfileActivity.ProfileFlowType.BREAST_FEEDING_LANDING))
                selectLeftBreast();

        } else if (id == ViewIds.llRightFeeding && !pumpActive && pumpQuantityEdit.getText().toString().equalsIgnoreCase("")) {
            EventTracker.trackBreastFeeding("Right Breast", "", pageName);
            try {
                AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "breast tab clicked", "right", timerText.getText().toString().trim(), "right", comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkLoggedIn(getResources().getString(StringIds.comm_bf_login_text), MyProfileActivity.ProfileFlowType.BREAST_FEEDING_LANDING))
                selectRightBreast();

        } else if (id == ViewIds.llUsingPump) {
            EventTracker.trackBreastFeeding("Breast Pump", "", pageName);
            try {
                AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "breast tab clicked", "", timerText.getText().toString().trim(), "pump", comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkLoggedIn(getResources().getString(StringIds.comm_bf_login_text), MyProfileActivity.ProfileFlowType.BREAST_FEEDING_LANDING)) {
                selectPump();
            }
        } else if (id == ViewIds.tvFeedingComment || id == ViewIds.tvPumpingComment) {
            if (id == ViewIds.tvFeedingComment && breastSide.equalsIgnoreCase("left")) {
                EventTracker.trackBreastFeeding("Comment Open", "Left Breast", pageName);
                AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "add comment", "left", timerText.getText().toString().trim(), "left", comment);
            } else if (id == ViewIds.tvFeedingComment && breastSide.equalsIgnoreCase("right")) {
                EventTracker.trackBreastFeeding("Comment Open", "Right Breast", pageName);
                AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "add comment", "right", timerText.getText().toString().trim(), "right", comment);
            } else if (id == ViewIds.tvPumpingComment) {
                EventTracker.trackBreastFeeding("Comment Open", "Breast Pump", pageName);
                AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "add comment", pumpSide, timerText.getText().toString().trim(), "pump", comment);
            }
            showCommentDialog();
        } else if (id == ViewIds.tvStartTimer) {
            // Start sends no comment or quantity; feedId and pauseId carry over from the previous
            // reply.
            saveFeedingEvent(breastSide, "1", feedId, "", "", pauseId, "");
            trackTimerAction("1");

        } else if (id == ViewIds.tvStopTimer) {
            // Stop is the only timer action that sends the comment, which showSaved then clears.
            saveFeedingEvent(breastSide, "2", feedId, comment, "", pauseId, "");
            if (breastSide.equalsIgnoreCase("left")) {
                try {
                    AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "saved", "left", timerText.getText().toString().trim(), "left", comment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (breastSide.equalsIgnoreCase("right")) {
                try {
                    AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "saved", "right", timerText.getText().toString().trim(), "right", comment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            trackTimerAction("2");

        } else if (id == ViewIds.tvPauseTimer) {
            saveFeedingEvent(breastSide, "3", feedId, "", "", pauseId, "");
            trackTimerAction("3");

        } else if (id == ViewIds.tvResumeTimer) {
            saveFeedingEvent(breastSide, "4", feedId, "", "", pauseId, "");
            trackTimerAction("4");

        } else if (id == ViewIds.tvPumpingLeft) {
            EventTracker.trackBreastFeeding("Breast Pump Options", "Left Breast", pageName);
            // Pump entries are saved with an empty feed id, so any id left over from a breast
            // session is dropped here.
            feedId = "";
            if (pumpSides.contains("left")) {
                pumpLeftText.setAlpha(0.4f);
                for (int i = 0; i < pumpSides.size(); i++) {
                    if (pumpSides.get(i).equals("left")) {
                        pumpSides.remove(i);

                        if (pumpSides.size() == 0) {
                            pumpActive = false;
                            pumpSide = "";
                        }
                    }
                }
            } else {
                pumpLeftText.setBackgroundResource(DrawableIds.border_white_bg_transparent);
                pumpLeftText.setAlpha(1f);
                pumpSides.add("left");
                pumpActive = true;
                pumpSide = "left";
            }
        } else if (id == ViewIds.tvPumpingRight) {
            EventTracker.trackBreastFeeding("Breast Pump Options", "Right Breast", pageName);
            feedId = "";
            if (pumpSides.contains("right")) {
                pumpRightText.setAlpha(0.4f);
                for (int i = 0; i < pumpSides.size(); i++) {
                    if (pumpSides.get(i).equals("right")) {
                        pumpSides.remove(i);

                        if (pumpSides.size() == 0) {
                            pumpActive = false;
                            pumpSide = "";
                        }
                    }
                }
            } else {
                pumpRightText.setBackgroundResource(DrawableIds.border_white_bg_transparent);
                pumpRightText.setAlpha(1f);
                pumpSides.add("right");
                pumpActive = true;
                pumpSide = "right";
            }
        } else if (id == ViewIds.tvPumpingDone) {
            // savePumpSession validates the selection and quantity before anything is sent.
            savePumpSession();
            EventTracker.trackBreastFeeding("Breast Pump Options", "Save", pageName);
        }
    }

    /**
     * Switches to the running state after a start. Pause and comment become clickable and fully
     * opaque, and the three side tabs lose their listeners, so the side cannot change mid-session
     * until resetFeedingSession puts the listeners back.
     */
    private void enableTimerControls() {
        pauseButton.setOnClickListener(BreastFeedingFragment.this);
        pauseButton.setTextColor(getResources().getColor(ColorResources.white));
        pauseButton.setAlpha(1f);
        pauseButton.setVisibility(View.VISIBLE);
        commentText.setOnClickListener(BreastFeedingFragment.this);
        commentText.setBackgroundResource(DrawableIds.border_white_bg_transparent);
        commentText.setAlpha(1f);
        leftFeedingLayout.setOnClickListener(null);
        rightFeedingLayout.setOnClickListener(null);
        pumpLayout.setOnClickListener(null);
        stopButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
    }

    /**
     * Paused layout: stop and resume are shown, start and pause are hidden, and the notification
     * text is blanked.
     */
    private void showStoppedTimerControls() {
        feedingNotificationHelper.updateNotification("");
        stopButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Running layout used after resume: stop and pause are shown, start and resume are hidden.
     */
    private void showRunningTimerControls() {
        stopButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
    }

    /**
     * Called from onResume to rebuild a freshly created view from the static session fields and
     * the FeedingNotificationHelper flags. When no feeding is in progress, only the comment label
     * is refreshed.
     */
    private void restoreFeedingState() {
        // The label reads add or edit depending on whether a non-blank comment is already stored.
        if (comment.trim().equalsIgnoreCase("")) {
            commentText.setText(getResources().getString(StringIds.add_comment));
        } else {
            commentText.setText(getResources().getString(StringIds.edit_comment));
        }
        if (FeedingNotificationHelper.isFeeding) {
            if (FeedingNotificationHelper.isPaused) {
                // Order matters here: enableTimerControls shows pause and hides resume, and
                // showStoppedTimerControls then flips the pair to the paused layout. The timer
                // text is reloaded from the helper because a paused timer does not tick on its
                // own.
                if (breastSide.equalsIgnoreCase("left")) {
                    selectLeftBreast();
                    enableTimerControls();
                    showStoppedTimerControls();
                    messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " " + leftDayString);
                    timerText.setText(FeedingNotificationHelper.getElapsedText());

                } else if (breastSide.equalsIgnoreCase("right")) {
                    selectRightBreast();
                    enableTimerControls();
                    showStoppedTimerControls();
                    messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " " + rightDayString);
                    timerText.setText(FeedingNotificationHelper.getElapsedText());

                } else if (breastSide.equalsIgnoreCase("pump")) {
                    // For a pump session only the pump panel is reopened; its side toggles are
                    // reset by selectPump.
                    selectPump();
                }
            } else {
                if (breastSide.equalsIgnoreCase("left")) {
                    selectLeftBreast();
                    enableTimerControls();
                    messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " " + leftDayString);

                } else if (breastSide.equalsIgnoreCase("right")) {
                    selectRightBreast();
                    enableTimerControls();
                    messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " " + rightDayString);

                } else if (breastSide.equalsIgnoreCase("pump")) {
                    selectPump();
                }
            }
        }
    }

    /**
     * Hides both summary cards, opens the feeding panel and highlights the left tab. The message
     * line comes from the server when online and not feeding, from the cached start when feeding,
     * and from the cached values (or the start prompt when both are empty) when offline.
     */
    private void selectLeftBreast() {
        AppUtils.hideKeyboard(hostActivity);
        breastSide = "left";
        latestActivityCard.setVisibility(View.GONE);
        noActivityCard.setVisibility(View.GONE);
        startFeedingLayout.setVisibility(View.VISIBLE);
        startPumpLayout.setVisibility(View.GONE);
        leftFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
        rightFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_transpparent_corner);
        pumpLayout.setBackgroundResource(DrawableIds.border_background_gray_transpparent_corner);
        if (AppUtils.isNetworkConnected(hostActivity)) {
            if (!FeedingNotificationHelper.isFeeding) {
                loadLastFeeding(breastSide);
            } else {
                // While feeding, the message uses the "started" wording; the offline branch below
                // uses the "last feeding" wording with " on " before the day.
                messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " " + leftDayString);
            }
        } else {
            if (leftDayString.equalsIgnoreCase("") && leftStartTime.equalsIgnoreCase("")) {
                messageText.setText(getResources().getString(StringIds.comm_bf_start_feeding));
            } else {
                messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " on " + leftDayString);
            }
        }
    }

    /**
     * Mirror of selectLeftBreast for the right side, using the right-side cached start time and
     * day.
     */
    private void selectRightBreast() {
        AppUtils.hideKeyboard(hostActivity);
        breastSide = "right";
        latestActivityCard.setVisibility(View.GONE);
        noActivityCard.setVisibility(View.GONE);
        startFeedingLayout.setVisibility(View.VISIBLE);
        startPumpLayout.setVisibility(View.GONE);
        leftFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_transpparent_corner);
        rightFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
        pumpLayout.setBackgroundResource(DrawableIds.border_background_gray_transpparent_corner);
        if (AppUtils.isNetworkConnected(hostActivity)) {
            if (!FeedingNotificationHelper.isFeeding) {
                loadLastFeeding(breastSide);
            } else {
                messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " " + rightDayString);
            }
        } else {
            if (rightDayString.equalsIgnoreCase("") && rightStartTime.equalsIgnoreCase("")) {
                messageText.setText(getResources().getString(StringIds.comm_bf_start_feeding));
            } else {
                messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " on " + rightDayString);
            }
        }
    }

    /**
     * Opens the pump panel with both sides dimmed and no side selected. The fresh list drops any
     * earlier selection, and feedId is cleared because pump entries carry no feed id.
     */
    private void selectPump() {
        pumpSides = new ArrayList();
        breastSide = "pump";
        feedId = "";
        pumpLeftText.setAlpha(0.4f);
        pumpRightText.setAlpha(0.4f);
        latestActivityCard.setVisibility(View.GONE);
        noActivityCard.setVisibility(View.GONE);
        startFeedingLayout.setVisibility(View.GONE);
        startPumpLayout.setVisibility(View.VISIBLE);
        leftFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_transpparent_corner);
        rightFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_transpparent_corner);
        pumpLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
    }

    /**
     * Builds the breasts value from pumpSides: one entry gives that side and two give "both". For
     * example, ["right"] sends "right" and ["left","right"] sends "both". The quantity must be
     * strictly between 0 and 10000, so 0 or 10000 shows the enter-volume toast. A valid entry is
     * sent as action 2 with an empty feed id.
     */
    private void savePumpSession() {
        // With no side selected, the select-breast toast is shown and nothing is sent.
        if (pumpSides.size() > 0) {
            String breasts = "both";
            if (pumpSides.size() == 1) {
                breasts = (String) pumpSides.get(0);
            }
            if (pumpQuantityEdit.getText() != null && !pumpQuantityEdit.getText().toString().trim().equalsIgnoreCase("")) {
                int quantity = Integer.parseInt(pumpQuantityEdit.getText().toString());
                if (quantity > 0 && quantity < 10000) {
                    saveFeedingEvent(breastSide, "2", "", comment, quantity + "", pauseId, breasts);
                    try {
                        AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "saved", pumpSide, timerText.getText().toString().trim(), "pump", comment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(hostActivity, getResources().getString(StringIds.comm_bf_enter_vol), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(hostActivity, getResources().getString(StringIds.comm_bf_enter_vol), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(hostActivity, getResources().getString(StringIds.comm_bf_select_breast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one header row (viewType 0) per day, followed by one entry row (viewType 1) per
     * feeding in that day. For example, days holding 2 and 0 entries yield header, entry, entry,
     * header: four rows. A null or empty list still pushes the current rows to the adapter.
     */
    private void populateSummary(ArrayList list) {
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                ParentBreastFeedSummaryModel dateItemModel = new ParentBreastFeedSummaryModel();
                dateItemModel.setFeedDate(((SummaryModel) list.get(i)).getFeedDate());
                dateItemModel.setDayString(((SummaryModel) list.get(i)).getDayString());
                dateItemModel.setViewType(0);
                summaryItems.add(dateItemModel);
                if (((SummaryModel) list.get(i)).getBreastFeedingSummaryList() != null && ((SummaryModel) list.get(i)).getBreastFeedingSummaryList().size() > 0) {
                    for (int j = 0; j < ((SummaryModel) list.get(i)).getBreastFeedingSummaryList().size(); j++) {
                        ParentBreastFeedSummaryModel summaryModel = new ParentBreastFeedSummaryModel();
                        summaryModel.setBreastFeedingSummaryModel(((SummaryModel) list.get(i)).getBreastFeedingSummaryList().get(j));
                        summaryModel.setViewType(1);
                        summaryItems.add(summaryModel);
                    }
                }
            }
        }
        summaryAdapter.setItems(summaryItems);
    }

    /**
     * Maps action codes 1 to 4 to event labels for button-driven timer actions. Only left and
     * right sessions produce an EventTracker event, and a start also records the play event. Any
     * exception from tracking is printed and swallowed.
     */
    private void trackTimerAction(String action) {
        try {
            String quantity = "";

            if (action.equalsIgnoreCase("1")) {
                quantity = "Start";
            } else if (action.equalsIgnoreCase("2")) {
                quantity = "Stop";
            } else if (action.equalsIgnoreCase("3")) {
                quantity = "Pause";
            } else if (action.equalsIgnoreCase("4")) {
                quantity = "Resume";
            }
            if (breastSide.equalsIgnoreCase("left")) {
                EventTracker.trackBreastFeeding(quantity, "Left Breast", pageName);
            } else if (breastSide.equalsIgnoreCase("right")) {
                EventTracker.trackBreastFeeding(quantity, "Right Breast", pageName);
            }
            if (action.equalsIgnoreCase("1")) {
                AnalyticsTracker.getInstance().trackBreastfeedingPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping for actions that arrive from the notification, plus code "5" for a side toggle.
     * Unlike trackTimerAction, exceptions are not caught here.
     */
    private void trackBreastAction(String action) {
        String quantity = "";

        if (action.equalsIgnoreCase("1")) {
            quantity = "Start";
        } else if (action.equalsIgnoreCase("2")) {
            quantity = "Stop";
        } else if (action.equalsIgnoreCase("3")) {
            quantity = "Pause";
        } else if (action.equalsIgnoreCase("4")) {
            quantity = "Resume";
        } else if (action.equalsIgnoreCase("5")) {
            quantity = "Toggle";
        }
        if (breastSide.equalsIgnoreCase("left")) {
            EventTracker.trackBreastFeedingNotification(quantity, "Left Breast", pageName);
        } else if (breastSide.equalsIgnoreCase("right")) {
            EventTracker.trackBreastFeedingNotification(quantity, "Right Breast", pageName);
        }
    }

    /**
     * Listens for the four notification actions handled by feedingReceiver. On API 33 and above an
     * export flag is required, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the
     * app itself. Registration happens on the host activity in onViewCreated.
     */
    private void registerFeedingReceiver() {
        IntentFilter feedingReceiverFilter = new IntentFilter();
        feedingReceiverFilter.addAction("action.feeding.START");
        feedingReceiverFilter.addAction("action.feeding.RESUME");
        feedingReceiverFilter.addAction("action.feeding.LEFT");
        feedingReceiverFilter.addAction("action.feeding.RIGHT");
        if (Build.VERSION.SDK_INT >= 33) {
            hostActivity.registerReceiver(feedingReceiver, feedingReceiverFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            hostActivity.registerReceiver(feedingReceiver, feedingReceiverFilter);
        }
    }

    /**
     * Pairs with the registration in onViewCreated; Android throws IllegalArgumentException if the
     * receiver is not currently registered.
     */
    private void unregisterFeedingReceiver() {
        hostActivity.unregisterReceiver(feedingReceiver);
    }

    /**
     * Only Error is caught, so Errors from building or loading the banner are ignored while
     * exceptions still propagate to onViewCreated.
     */
    private void loadNativeAd(View view) {
        adViewGroup = (ViewGroup) view.findViewById(ViewIds.adView);
        try {
            new DfpBannerView(adViewGroup, getResources().getString(StringIds.native_rotating_id), "communitybreastfeeding", getActivity(), adUnitPath).loadAds();
        } catch (Error e) {
            // ad loading failures are ignored
        }
    }

    /**
     * Presenter callback carrying the action code that was sent and the raw JSON reply. If the
     * JSON does not parse, nothing changes except the printed stack trace; broadcastSent also
     * stays raised in that case.
     */
    @Override
    public void showSaved(String action, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A stop ends the session, so the feed id and comment are cleared; every other action
            // adopts the feed id from the reply, or "" when it is absent.
            if (action.equalsIgnoreCase("2")) {
                feedId = "";
                commentText.setText(getResources().getString(StringIds.add_comment));
                comment = "";
            } else {
                feedId = jsonObject.optString("feedId", "");
            }
            // Start of a breast session: the controls switch to running, the notification timer
            // starts, and the side's start time and day label are cached from the reply for later
            // messages.
            if (action.equalsIgnoreCase("1") && !breastSide.equalsIgnoreCase("pump")) {
                enableTimerControls();
                if (feedingNotificationHelper != null) {
                    feedingNotificationHelper.startFeeding();
                }

                if (breastSide.equalsIgnoreCase("left")) {
                    leftDayString = jsonObject.optString("dayString", "");
                    leftStartTime = jsonObject.optString("feedStartTime", "");
                    messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " " + leftDayString);
                }
                if (breastSide.equalsIgnoreCase("right")) {
                    rightDayString = jsonObject.optString("dayString", "");
                    rightStartTime = jsonObject.optString("feedStartTime", "");
                    messageText.setText(getResources().getString(StringIds.comm_bf_started_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " " + rightDayString);
                }

            } else if (action.equalsIgnoreCase("2") && !breastSide.equalsIgnoreCase("pump")) {
                if (breastSide.equalsIgnoreCase("left"))
                    messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " on " + leftDayString);
                if (breastSide.equalsIgnoreCase("right"))
                    messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " on " + rightDayString);

                if (getActivity() != null) {
                    AnalyticsEvents2.trackBreastfeedingTimer(getActivity(), feedSessionId, breastSide, comment);
                }

                resetFeedingSession();

            } else if (action.equalsIgnoreCase("3")) {
                showStoppedTimerControls();
                if (feedingNotificationHelper != null) {
                    feedingNotificationHelper.pauseFeeding();
                }

            } else if (action.equalsIgnoreCase("4")) {
                if (feedingNotificationHelper != null) {
                    feedingNotificationHelper.resumeFeeding();
                }
                showRunningTimerControls();

            } else if (action.equalsIgnoreCase("2") && breastSide.equalsIgnoreCase("pump")) {
                String leftPump = "";
                String rightPump = "";
                if (pumpSides.contains("left")) {
                    leftPump = "Yes";
                }
                if (pumpSides.contains("right")) {
                    rightPump = "Yes";
                }

                if (getActivity() != null) {
                    AnalyticsEvents2.trackBreastPump(getActivity(), leftPump, rightPump, pumpQuantityEdit.getText().toString() + " ml");
                }
                pumpQuantityEdit.setText("");
                pumpLeftText.setAlpha(0.4f);
                pumpRightText.setAlpha(0.4f);
                pumpSides.clear();
                pumpActive = false;
                pumpCommentText.setText(getResources().getString(StringIds.add_comment));
                resetSummaryView();
                startPumpLayout.setVisibility(View.GONE);
                comment = "";
            }

            if (action.equalsIgnoreCase("2")) {
                feedId = "";
                commentText.setText(getResources().getString(StringIds.add_comment));
                comment = "";
            } else {
                feedId = jsonObject.optString("feedId", "");
            }
            // The pause id is replaced on every successful reply, and becomes "" when the reply
            // has none.
            pauseId = jsonObject.optString("pauseId", "");
            // Lowered after every parsed reply so the next request, including one started from the
            // notification, can raise it again.
            CustomBreastFeedingBR.broadcastSent = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast requires the host to extend BaseCommunityActivity; any other host causes a
     * ClassCastException.
     */
    @Override
    public void showProgress() {
        ((BaseCommunityActivity) hostActivity).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
    }

    /**
     * Both arguments are ignored and a generic connection toast is shown. broadcastSent is lowered
     * so a later action can be sent again.
     */
    @Override
    public void showError(String errorCode, int errorMessage) {
        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
        CustomBreastFeedingBR.broadcastSent = false;
        Toast.makeText(hostActivity, getResources().getString(StringIds.comm_bf_unable_to_connect), Toast.LENGTH_SHORT).show();
    }

    /**
     * Logged-in users get their profile details refreshed and, when eligible, the latest summary;
     * logged-out users get the login message and the no-activity card.
     */
    public void loadSummary() {
        try {
            UserProfileManager userProfileManager = UserProfileManager.getInstance(hostActivity);
            if (userProfileManager.isLoggedIn()) {

                if (getActivity() != null) {
                    // The default text is set first, so the no-activity card already shows the
                    // right message if the summary comes back empty.
                    latestActivityMessageText.setText(getActivity().getString(StringIds.no_breastfeeding_activity));

                    userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                            try {
                                // Because && binds tighter than ||, the fetch runs when the user
                                // is trying to conceive, or when the first name is non-empty and
                                // at least one child exists.
                                if ((userDetailsModel2.getPersonalDetails() != null && userDetailsModel2.getPersonalDetails().isTryingToConceive()) || (userDetailsModel2.getPersonalDetails() != null && !userDetailsModel2.getPersonalDetails().getFirstName().equalsIgnoreCase(""))
                                        && (userDetailsModel2.getChildDetailsList() != null && userDetailsModel2.getChildDetailsList().size() > 0)) {

                                    summaryList = new ArrayList();
                                    summaryList.clear();
                                    ((BaseCommunityActivity) hostActivity).showProgressIndicator();
                                    summaryTask = new GetBreastFeedingSummaryHelper(new GetBreastFeedingSummaryHelper.GetBreastFeedingSummaryCallback() {
                                        @Override
                                        public void onError(String error, int errorCode) {
                                            // On failure the cached start times are cleared, so
                                            // offline side selection falls back to the start
                                            // prompt. The no-activity card is shown unless a
                                            // feeding is running.
                                            if (hostActivity != null) {

                                                ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();

                                                leftDayString = "";
                                                leftStartTime = "";
                                                rightDayString = "";
                                                rightStartTime = "";
                                                if (!FeedingNotificationHelper.isFeeding) {
                                                    noActivityCard.setVisibility(View.VISIBLE);
                                                }

                                            }
                                        }

                                        @Override
                                        public void onSuccess(ArrayList list) {
                                            ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                                            // While feeding, both cards stay hidden because the
                                            // feeding panel owns the screen; otherwise a non-empty
                                            // reply shows the latest-activity card and an empty
                                            // one shows the no-activity card.
                                            summaryList = list;
                                            populateSummary(list);
                                            if (FeedingNotificationHelper.isFeeding) {
                                                latestActivityCard.setVisibility(View.GONE);
                                                noActivityCard.setVisibility(View.GONE);
                                            } else {
                                                if (list.size() > 0) {
                                                    latestActivityCard.setVisibility(View.VISIBLE);
                                                    noActivityCard.setVisibility(View.GONE);
                                                } else {
                                                    latestActivityCard.setVisibility(View.GONE);
                                                    noActivityCard.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                    // Same helper call that loadLastFeeding makes, but with an
                                    // empty side and 7 instead of 1.
                                    summaryTask.fetchSummary("", 1, 7, new JSONArray());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed profile fetch leaves the cards as they were and starts no
                        // summary request.
                        @Override
                        public void onUserDetailsParseFailure(int i, String s) {

                        }
                    });
                }


            } else {
                latestActivityMessageText.setText(getResources().getString(StringIds.login_to_view_breastfeeding_activity));
                latestActivityCard.setVisibility(View.GONE);
                noActivityCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches with the given side and 1 to fill the message line with that side's last feed, and
     * caches its start time and day label. A failed fetch shows the start-feeding prompt.
     */
    public void loadLastFeeding(final String side) {
        summaryTask = new GetBreastFeedingSummaryHelper(new GetBreastFeedingSummaryHelper.GetBreastFeedingSummaryCallback() {
            @Override
            public void onError(String error, int errorCode) {
                messageText.setText(getResources().getString(StringIds.comm_bf_start_feeding));
            }

            @Override
            public void onSuccess(ArrayList list) {
                summaryList = list;
                // A reply without at least one day holding at least one entry shows the
                // start-feeding prompt.
                if (summaryList == null || summaryList.size() == 0 || ((SummaryModel) summaryList.get(0)).getBreastFeedingSummaryList() == null || ((SummaryModel) summaryList.get(0)).getBreastFeedingSummaryList().size() == 0) {
                    messageText.setText(getResources().getString(StringIds.comm_bf_start_feeding));
                    return;
                }
                String tempStartTime = ((SummaryModel) summaryList.get(0)).getBreastFeedingSummaryList().get(0).getActualFeedingTime();
                // The start is the part of the first entry's feeding-time text before "To"; for
                // example, "09:30 To 09:45" gives "09:30 ", trailing space included, which is
                // handed to formatTime.
                String[] startTime = tempStartTime.split("To");
                if (side.equalsIgnoreCase("left")) {
                    leftStartTime = startTime[0];
                    // An empty day label falls back to the feed date, which gets the " on "
                    // wording; a non-empty day label is used as it stands. A side other than left
                    // or right caches and shows nothing.
                    if (((SummaryModel) list.get(0)).getDayString().equalsIgnoreCase("")) {
                        leftDayString = ((SummaryModel) list.get(0)).getFeedDate();
                        messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " on " + leftDayString);
                    } else {
                        leftDayString = ((SummaryModel) list.get(0)).getDayString();
                        messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(leftStartTime, "HH:mm") + " " + leftDayString);
                    }
                } else if (side.equalsIgnoreCase("right")) {
                    rightStartTime = startTime[0];
                    if (((SummaryModel) list.get(0)).getDayString().equalsIgnoreCase("")) {
                        rightDayString = ((SummaryModel) list.get(0)).getFeedDate();
                        messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " on " + rightDayString);
                    } else {
                        rightDayString = ((SummaryModel) list.get(0)).getDayString();
                        messageText.setText(getResources().getString(StringIds.comm_bf_last_feeding) + BreastFeedingLandingActivity.formatTime(rightStartTime, "HH:mm") + " " + rightDayString);
                    }
                }
            }
        });
        summaryTask.fetchSummary(side, 1, 1, new JSONArray());
    }

    /**
     * Static entry point for code outside the fragment to update the timer display; it writes to
     * whichever view timerText currently references.
     */
    public static void setTimerText(String duration) {
        timerText.setText(duration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Marks the tracker as in progress for the notification helper while the fragment is
        // attached; onDetach clears the flag.
        FeedingNotificationHelper.setInProgress(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FeedingNotificationHelper.setInProgress(false);
        // Pairs with registerFeedingReceiver in onViewCreated.
        unregisterFeedingReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host is captured here, and every later method uses this reference instead of calling
        // getActivity again.
        hostActivity = getActivity();
        return inflater.inflate(LayoutIds.fragment_breast_feedings, container, false);
    }

    /**
     * Binds the views, wires the listeners, creates the presenter, loads the ad and the summary,
     * and registers the notification receiver.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNativeAd(view);
        summaryRecycler = view.findViewById(ViewIds.rvBreastFeedingSummaryList);
        backgroundLayout = view.findViewById(ViewIds.llBackground);
        leftFeedingLayout = view.findViewById(ViewIds.llLeftFeeding);
        rightFeedingLayout = view.findViewById(ViewIds.llRightFeeding);
        pumpLayout = view.findViewById(ViewIds.llUsingPump);
        summaryTitleText = (TextView) view.findViewById(ViewIds.tvSummaryTitle);
        timerText = (TextView) view.findViewById(ViewIds.tvTimer);
        commentText = (TextView) view.findViewById(ViewIds.tvFeedingComment);
        latestActivityMessageText = (TextView) view.findViewById(ViewIds.tvLatestActivityMessage);
        pauseButton = (TextView) view.findViewById(ViewIds.tvPauseTimer);
        resumeButton = (TextView) view.findViewById(ViewIds.tvResumeTimer);
        startButton = (TextView) view.findViewById(ViewIds.tvStartTimer);
        stopButton = (TextView) view.findViewById(ViewIds.tvStopTimer);
        pumpLeftText = (TextView) view.findViewById(ViewIds.tvPumpingLeft);
        pumpRightText = (TextView) view.findViewById(ViewIds.tvPumpingRight);
        pumpCommentText = (TextView) view.findViewById(ViewIds.tvPumpingComment);
        pumpDoneText = (TextView) view.findViewById(ViewIds.tvPumpingDone);
        noActivityCard = (CardView) view.findViewById(ViewIds.cvNoLatestActivity);
        latestActivityCard = (CardView) view.findViewById(ViewIds.cvLatestActivity);
        startFeedingLayout = view.findViewById(ViewIds.rlstartFeeding);
        startPumpLayout = view.findViewById(ViewIds.rlstartPump);
        pumpQuantityEdit = view.findViewById(ViewIds.edtPumpingQuantity);
        messageText = view.findViewById(ViewIds.tvMessage);
        leftFeedingLayout.setOnClickListener(this);
        rightFeedingLayout.setOnClickListener(this);
        pumpLayout.setOnClickListener(this);
        // Comment and pause start without listeners because nothing can be commented or paused
        // until a start succeeds; enableTimerControls attaches them.
        commentText.setOnClickListener(null);
        pumpCommentText.setOnClickListener(this);
        startButton.setOnClickListener(BreastFeedingFragment.this);
        stopButton.setOnClickListener(BreastFeedingFragment.this);
        pauseButton.setOnClickListener(null);
        resumeButton.setOnClickListener(BreastFeedingFragment.this);
        pumpLeftText.setOnClickListener(BreastFeedingFragment.this);
        pumpRightText.setOnClickListener(BreastFeedingFragment.this);
        pumpDoneText.setOnClickListener(BreastFeedingFragment.this);
        tracker = new BreastFeedingPresenter(BreastFeedingFragment.this);

        // The notification helper comes from the application controller, so it is shared with the
        // notification and receiver code rather than owned by this fragment.
        feedingNotificationHelper = ParentingAppController.getInstance().getFeedingNotificationHelper();

        // Must exist before loadSummary, whose success callback appends rows to it.
        summaryItems = new ArrayList();
        if (AppUtils.isNetworkConnected(hostActivity)) {
            loadSummary();
        } else {
            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
        }
        registerFeedingReceiver();
        // These reduced alphas mark pause and comment as inactive until enableTimerControls
        // restores full opacity.
        pauseButton.setAlpha(0.3f);
        commentText.setAlpha(0.4f);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        summaryRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is disabled so the list scrolls together with the enclosing layout
        // instead of on its own.
        summaryRecycler.setNestedScrollingEnabled(false);
        summaryRecycler.setHasFixedSize(false);
        summaryAdapter = new BreastFeedingSummaryAdapter(hostActivity);
        summaryRecycler.setAdapter(summaryAdapter);
        pageName = "Breast Feeding|Home|Community";
        EventTracker.trackRawMessage(pageName);

    }

    /**
     * Returns true only when a network is connected and the profile is complete; users who are not
     * trying to conceive also need at least one child on record. Otherwise it opens the profile
     * flow with the given title and source, or shows the refresh screen when offline, and returns
     * false.
     */
    public boolean checkLoggedIn(String loginTitle, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            refreshPending = false;
            if (UserProfileManager.getInstance().isTryingToConceive()) {
                if (UserProfileManager.getInstance().isProfileComplete()) {

                    return true;
                } else {

                    IntentUtils.startMyProfileWithRedirectForResult(hostActivity, loginSource, loginTitle, "", false, "");
                }
            } else {
                if (UserProfileManager.getInstance().isProfileComplete()
                        && UserProfileManager.getInstance().getChildDetailsList() != null
                        && UserProfileManager.getInstance().getChildDetailsList().size() != 0) { //this will come as true only if child is there
                    return true;
                } else {

                    IntentUtils.startMyProfileWithRedirectForResult(hostActivity, loginSource, loginTitle, "", false, "");
                }
            }
        } else {

            // Offline, the host is cast to BreastFeedingLandingActivity to show the refresh
            // screen; both branches do the same thing.
            if (refreshPending) {
                ((BreastFeedingLandingActivity) getActivity()).showRefreshScreen();
            } else {
                ((BreastFeedingLandingActivity) getActivity()).showRefreshScreen();
            }
        }
        return false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the panel from the static session state every time the fragment resumes.
        restoreFeedingState();
    }

    /**
     * Rebuilds the screen when the page becomes visible, but only after a summary helper has been
     * created by an earlier fetch. The row count is captured before clearing so the right card can
     * be shown until the reload completes.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && summaryTask != null) {

            boolean hadSummaryItems = summaryItems.size() > 0;
            summaryItems.clear();
            // While feeding, the feeding panel stays open and only the summary is refreshed.
            if (FeedingNotificationHelper.isFeeding) {
                latestActivityCard.setVisibility(View.GONE);
                startFeedingLayout.setVisibility(View.VISIBLE);
                loadSummary();
            } else {
                // Leaves the idle screen in place unless a pump entry is in progress, meaning a
                // comment, a selected side or a typed quantity exists; an unfinished pump entry
                // keeps the pump panel open instead.
                if (!breastSide.equalsIgnoreCase("pump") || (comment.equalsIgnoreCase("") && !pumpActive && pumpQuantityEdit.getText().toString().equalsIgnoreCase(""))) {
                    if (hadSummaryItems) {
                        latestActivityCard.setVisibility(View.VISIBLE);
                        noActivityCard.setVisibility(View.GONE);
                    } else {
                        latestActivityCard.setVisibility(View.GONE);
                        noActivityCard.setVisibility(View.VISIBLE);
                    }
                    startFeedingLayout.setVisibility(View.GONE);
                    startPumpLayout.setVisibility(View.GONE);
                    pumpLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
                    rightFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
                    leftFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
                    loadSummary();
                } else {
                    startPumpLayout.setVisibility(View.VISIBLE);
                    latestActivityCard.setVisibility(View.GONE);
                    startFeedingLayout.setVisibility(View.GONE);
                    noActivityCard.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Returns the screen to the idle summary view: the feeding panel is hidden, all three tabs go
     * gray, the rows are cleared and the summary is reloaded.
     */
    private void resetSummaryView() {
        startFeedingLayout.setVisibility(View.GONE);
        leftFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
        rightFeedingLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
        pumpLayout.setBackgroundResource(DrawableIds.border_background_gray_corner);
        summaryItems.clear();
        loadSummary();
    }

    /**
     * Ends a breast session locally. It stops the notification timer and zeroes its label,
     * disables comment and pause, re-enables side selection, shows start again, and clears the
     * comment, feed id and timer before reloading the summary. It is called after a saved stop,
     * and offline when the notification reports the timer finished.
     */
    private void resetFeedingSession() {
        feedingNotificationHelper.stopFeeding();
        feedingNotificationHelper.updateNotification(getResources().getString(StringIds.comm_bf_zero));
        commentText.setText(getResources().getString(StringIds.add_comment));
        commentText.setAlpha(0.4f);
        commentText.setOnClickListener(null);
        pauseButton.setAlpha(0.3f);
        leftFeedingLayout.setOnClickListener(BreastFeedingFragment.this);
        rightFeedingLayout.setOnClickListener(BreastFeedingFragment.this);
        pumpLayout.setOnClickListener(BreastFeedingFragment.this);
        stopButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        resumeButton.setVisibility(View.GONE);
        pauseButton.setOnClickListener(null);
        comment = "";
        timerText.setText(getResources().getString(StringIds.comm_bf_zero));
        feedId = "";
        resetSummaryView();
    }

    /**
     * Opens a non-cancelable dialog prefilled with the stored comment. Saving replaces the static
     * comment, which is only sent to the server with the next stop or pump save; cancelling logs
     * the event and keeps the comment unchanged.
     */
    private void showCommentDialog() {
        commentDialog = new CommentDialog(getContext(), comment);
        commentDialog.setCancelable(false);
        commentDialog.show();
        commentDialog.setAdapter(new CommentDialog.SaveCommentListener() {
            @Override
            public void onSave(String commentString) {
                comment = commentString;
                if (breastSide.equalsIgnoreCase("left") || breastSide.equalsIgnoreCase("right")) {
                    if (commentString.equalsIgnoreCase("")) {
                        commentText.setText(getResources().getString(StringIds.add_comment));
                    } else {
                        commentText.setText(getResources().getString(StringIds.edit_comment));
                    }
                    if (breastSide.equalsIgnoreCase("left")) {
                        EventTracker.trackBreastFeeding("Comment Save", "Left Breast", pageName);
                        AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "comment-saved", "left", timerText.getText().toString().trim(), "left", comment);
                    } else if (breastSide.equalsIgnoreCase("right")) {
                        EventTracker.trackBreastFeeding("Comment Save", "Right Breast", pageName);
                        AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "comment-saved", "right", timerText.getText().toString().trim(), "right", comment);
                    }
                }
                // The pump branch updates the pump panel's own comment label instead of the
                // feeding one.
                if (breastSide == "pump") {
                    if (commentString.equalsIgnoreCase("")) {
                        pumpCommentText.setText(getResources().getString(StringIds.add_comment));
                    } else {
                        pumpCommentText.setText(getResources().getString(StringIds.edit_comment));
                    }
                    EventTracker.trackBreastFeeding("Comment Save", "Breast Pump", pageName);
                    AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "comment-saved", pumpSide, timerText.getText().toString().trim(), "pump", comment);
                }

            }
        });
        commentDialog.setListener(new CommentDialog.CancelCommentListener() {
            @Override
            public void onCancel(String commentString) {
                if (breastSide.equalsIgnoreCase("left")) {
                    EventTracker.trackBreastFeeding("Comment Save", "Left Breast", pageName);
                    AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "comment-cancelled", "left", timerText.getText().toString().trim(), "left", comment);
                } else if (breastSide.equalsIgnoreCase("right")) {
                    EventTracker.trackBreastFeeding("Comment Save", "Right Breast", pageName);
                    AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "comment-cancelled", "right", timerText.getText().toString().trim(), "right", comment);
                } else if (breastSide == "pump") {
                    AnalyticsEvents2.trackBfFeedingHomePageAction(hostActivity, "comment-cancelled", pumpSide, timerText.getText().toString().trim(), "pump", comment);
                }
            }
        });
    }

    /**
     * Raises CustomBreastFeedingBR.broadcastSent for the duration of the request; it is lowered
     * again here when offline, or by showSaved or showError. The feedId, comment and pumpSide
     * parameters shadow the fields of the same name, so the fields are not changed by this method.
     */
    public void saveFeedingEvent(String breast, String action, String feedId, String comment, String quantity, String pauseId, String pumpSide) {
        CustomBreastFeedingBR.broadcastSent = true;
        if (AppUtils.isNetworkConnected(hostActivity)) {
            feedSessionId = "";
            if (action.equalsIgnoreCase("2")) {
                // Only a stop reports the session length, taken from the notification helper's
                // elapsed tick count.
                feedSessionId = String.valueOf(feedingNotificationHelper.getTickElapsed());
            }
            if (UserProfileManager.getInstance(hostActivity).getDefaultChild() != null) {
                childId = UserProfileManager.getInstance(hostActivity).getDefaultChild().getChildId() + "";
                childName = UserProfileManager.getInstance(hostActivity).getDefaultChild().getChildName() + "";
            } else {
                childId = "";
                childName = "";
            }
            tracker.submitFeedingData(breast, action, feedId, comment, quantity, childId, childName, pauseId, pumpSide, feedSessionId);
        } else {
            CustomBreastFeedingBR.broadcastSent = false;
            Toast.makeText(getContext(), getResources().getString(StringIds.please_check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles notification actions. START toggles the session between start and stop, RESUME
     * toggles between pause and resume based on isPaused, and LEFT or RIGHT switch the side and
     * reset the notification to zero.
     */
    private BroadcastReceiver feedingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("action.feeding.START")) {
                if (FeedingNotificationHelper.isFeeding) {
                    // Offline with the finished-timer extra set, the session is ended locally
                    // without a server call, because saveFeedingEvent could not send it.
                    if (!AppUtils.isNetworkConnected(hostActivity) && intent.getBooleanExtra("isTimerFinnished", false)) {
                        resetFeedingSession();
                        feedId = "";
                        commentText.setText(getResources().getString(StringIds.add_comment));
                        comment = "";
                    } else {
                        saveFeedingEvent(breastSide, "2", feedId, comment, "", pauseId, "");
                        trackBreastAction("2");
                    }
                } else {
                    // A start from the notification cannot begin a pump session, so the pump is
                    // replaced by the left side with the comment and feed id cleared.
                    if (breastSide.equalsIgnoreCase("pump")) {
                        breastSide = "left";
                        comment = "";
                        feedId = "";
                        saveFeedingEvent(breastSide, "1", feedId, "", "", pauseId, "");
                        selectLeftBreast();
                    } else {
                        saveFeedingEvent(breastSide, "1", feedId, "", "", pauseId, "");
                        if (breastSide.equalsIgnoreCase("left")) {
                            selectLeftBreast();
                        } else if (breastSide.equalsIgnoreCase("right")) {
                            selectRightBreast();
                        }
                    }

                    trackBreastAction("1");
                }
            } else if (action.equalsIgnoreCase("action.feeding.RESUME")) {
                // RESUME acts as a toggle: it resumes when the helper reports paused and pauses
                // otherwise.
                if (FeedingNotificationHelper.isPaused) {
                    saveFeedingEvent(breastSide, "4", feedId, "", "", pauseId, "");
                    trackBreastAction("4");
                } else {
                    saveFeedingEvent(breastSide, "3", feedId, "", "", pauseId, "");
                    trackBreastAction("3");
                }
            } else if (action.equalsIgnoreCase("action.feeding.LEFT")) {
                // A side switch sends no request, so the in-flight flag is lowered here directly.
                CustomBreastFeedingBR.broadcastSent = false;
                breastSide = "left";
                feedingNotificationHelper.showNotification();
                feedingNotificationHelper.updateNotification(getResources().getString(StringIds.comm_bf_zero));
                selectLeftBreast();
                trackBreastAction("5");
            } else if (action.equalsIgnoreCase("action.feeding.RIGHT")) {
                CustomBreastFeedingBR.broadcastSent = false;
                breastSide = "right";
                feedingNotificationHelper.showNotification();
                feedingNotificationHelper.updateNotification(getResources().getString(StringIds.comm_bf_zero));
                selectRightBreast();
                trackBreastAction("5");
            }
        }
    };

}
