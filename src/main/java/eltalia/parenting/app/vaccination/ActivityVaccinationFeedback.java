/*
 * Collects free-text feedback about vaccination tracking and submits it for the logged-in user.
 * validateAndSubmit refuses empty text and otherwise calls sendFeedback. sendFeedback either
 * submits through SendFeedbackHandler or, when logged out, opens the profile login flow. After a
 * login status change, onUserLoginStatusChange sends the stored feedbackText again. A successful
 * submit closes the screen, and a failed one shows a toast. Both the toolbar arrow and back press
 * offer to save text that has not been sent.
 */
package eltalia.parenting.app.vaccination;

import app.vaccination.SendFeedbackHandler;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;

import app.config4.UserProfileManager;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

import app.analytics2.EventTracker;

public class ActivityVaccinationFeedback extends BaseCommunityActivity {
    private final String tag = "ActivityVaccinationFeedback";
    EditText feedbackInput;
    /**
     * Set in onCreate before initViews, because the toasts and the confirm dialog use it.
     */
    Context context;
    /**
     * Holds the last trimmed input, so onUserLoginStatusChange can resend it after the login flow
     * returns.
     */
    String feedbackText;
    private SendFeedbackHandler feedbackSubmitter;
    private boolean fromNotification;

    /**
     * Checks login before network: a logged-out user goes to the profile screen even when offline.
     */
    private void sendFeedback(String feedback) {
        AppUtils.hideKeyboard(this);
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                feedbackSubmitter.sendFeedback(UserProfileManager.getInstance(mActivity).getUserId(), feedback);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        } else {
            IntentUtils.startMyProfileWithRedirectForResult(mActivity,
                    MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "",
                    "", false, "");
        }
    }

    private void initViews() {
        // Read only when the extra is present; otherwise the field keeps its default of false.
        if (getIntent().hasExtra("from_notification"))
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        feedbackInput = (EditText) findViewById(ViewIds.etFeedback);
        RelativeLayout submitBtn = (RelativeLayout) findViewById(ViewIds.relaySubmit);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the feedback field as soon as the screen opens.
        imm.showSoftInput(feedbackInput, InputMethodManager.SHOW_IMPLICIT);

        feedbackInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.requestFocus();
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                // While a finger is on the field, the parent is told not to intercept touches, so
                // the multi-line text can scroll inside a scrolling layout; ACTION_UP hands
                // interception back.
                if (view.getId() == ViewIds.etFeedback) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and selection.
                return false;
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        feedbackSubmitter = new SendFeedbackHandler(new SendFeedbackHandler.FeedbackListener() {
            @Override
            public void onResult(boolean isResultSuccess) {
                dismissProgressIndicator();
                // Any result reported through onResult closes the screen, whatever the value of
                // isResultSuccess.
                finish();
            }

            @Override
            public void onError(int errorCode, String errorReason) {
                dismissProgressIndicator();
                Toast.makeText(context, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void validateAndSubmit() {
        // Trimmed, so input of only spaces counts as empty and shows the validation toast instead
        // of sending.
        feedbackText = feedbackInput.getText().toString().trim();
        if (feedbackText.length() == 0) {
            Toast.makeText(context, getString(StringIds.validation_please_write_some_feedback), Toast.LENGTH_SHORT).show();
        } else {
            sendFeedback(feedbackText);
        }
    }

    public void showSaveChangesDialog() {
        // Yes submits the text, which keeps the screen open until the send returns; No closes the
        // screen and drops the text.
        DialogUtils.showConfirmDialog(context, getString(StringIds.save_changes_msg), getString(StringIds.yes_cap), getString(StringIds.no_cap),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        validateAndSubmit();
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        // When a redirection URL is set, the save prompt and the notification handling are
        // skipped.
        if (redirectionUrl != null && redirectionUrl.length() > 0)
            super.onBackPressed();
        else {
            feedbackText = feedbackInput.getText().toString().trim();
            if (feedbackText.length() != 0) {
                showSaveChangesDialog();
            } else {
                // When opened from a notification with no text, back goes to the landing home page
                // instead of the previous screen.
                if (fromNotification) {
                    finishActivityAndGoToLandingHomePage();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_vaccination_feedback);
        if (Build.VERSION.SDK_INT == 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        hideBottomToolBar();
        addBackNavigationAndTitle(getString(StringIds.label_feedback), ToolbarColor.PINK);
        initViews();
        // Replaces the default toolbar navigation so it prompts for unsent text first; with no
        // text it follows onBackPressed.
        baseCommunityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackText = feedbackInput.getText().toString().trim();
                if (feedbackText.length() != 0) {
                    showSaveChangesDialog();
                } else {
                    onBackPressed();
                }
            }
        });

        EventTracker.trackRawMessage("vaccination_growth_feedback|community");

        checkInAppNotificationToShow.showSimple("communityvaccinationfeedback");
    }

    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean manualLogin, int reqCode) {
        // Called on any login status change, with isSuccess ignored; a login that still fails
        // sends the user back to the profile screen.
        sendFeedback(feedbackText);
    }

}
