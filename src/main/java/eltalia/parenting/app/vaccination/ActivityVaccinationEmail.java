/*
 * Lets the user email either a vaccination and growth chart or a fetus movement history to a
 * comma-separated list of addresses. The from_screen extra picks the mode: onCreate uses it to set
 * the title and analytics name, and initViews uses it to build the default message and create
 * exactly one of the two senders. onClick validates the address list and calls that sender. The
 * sender's callback closes the screen through a confirmation dialog. onBackPressed compares the
 * fields with snapshots taken in initViews and asks before discarding edits. For charts, the
 * child's birth date and gender are filled in asynchronously from the user's profile.
 */
package eltalia.parenting.app.vaccination;

import app.vaccination.SendVaccineChartHandler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ValidationUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;

import app.fetus.SendFetusMomentHistoryHelper;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.parser2.UserDetailsParser2;
import app.config4.UserProfileManager;
import app.config4.CommonUtils;

import app.resources2.ViewIds;
import app.resources2.StringIds;
import app.resources2.LayoutIds;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityVaccinationEmail extends BaseCommunityActivity implements View.OnClickListener {

    private final String tag = "ActivityVaccinationEmail";

    private RobotoTextView sendEmailButton;
    private EditText senderEmailInput;
    private EditText messageInput;
    private RobotoTextView emailErrorText;
    private RobotoTextView messageErrorText;

    private SendVaccineChartHandler vaccinationEmailSender;
    private SendFetusMomentHistoryHelper fetusEmailSender;

    /**
     * Snapshots of both fields taken at the end of initViews setup; onBackPressed treats any
     * difference as an unsaved draft.
     */
    String originalEmail = "", originalMessage = "";

    /**
     * Set as soon as the discard dialog is shown and cleared if the user chooses to stay; it
     * stops the vaccination success dialog from appearing.
     */
    boolean discardedToDraft = false;

    String childName = "";
    String childId = "";
    /**
     * Stay empty until the profile fetch in onCreate finds the child, and are passed to sendChart
     * as they stand at send time.
     */
    String childDob = "";
    String childGender = "";
    String fromScreen = "";
    /**
     * Compared with from_screen case-insensitively, so "FetusHistory" also selects the fetus mode.
     */
    public String fetusScreenKey = "fetushistory";
    String analyticsScreenName = "";

    /**
     * Needs an intent with an extras bundle, since getExtras() returns null without one; each
     * missing key falls back to an empty string.
     */
    private void readIntentExtras(Intent intent) {
        childName = intent.getExtras().getString("child_name", "");
        childId = intent.getExtras().getString("child_id", "");
        fromScreen = intent.getExtras().getString("from_screen", "");
    }

    private void initViews() {

        sendEmailButton = (RobotoTextView) findViewById(ViewIds.btnSendEmail);
        senderEmailInput = (EditText) findViewById(ViewIds.etSenderEmailId);
        messageInput = (EditText) findViewById(ViewIds.etEmailMessage);
        emailErrorText = (RobotoTextView) findViewById(ViewIds.tvErrorEmail);
        messageErrorText = (RobotoTextView) findViewById(ViewIds.tvErrorMessage);

        sendEmailButton.setOnClickListener(this);

        if (UserProfileManager.getInstance(this).isLoggedIn()) {
            try {
                // The trailing comma leaves the field ready for the user to type another address
                // after their own.
                senderEmailInput.setText(URLDecoder.decode(UserProfileManager.getInstance(this).getMail() + ",", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            senderEmailInput.setSelection(senderEmailInput.getText().toString().length());
        }

        // Runs in both cases, so the caret always ends up after the last character, including the
        // appended comma.
        senderEmailInput.setSelection(senderEmailInput.getText().length());

        // Pattern gives a two-digit day, abbreviated month name and four-digit year; month names
        // follow the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        String nowDate = dateFormat.format(new Date());

        String message;
        if (fromScreen.equalsIgnoreCase(fetusScreenKey)) {
            message = getString(StringIds.comm_vaccination_email_text1) + " " +
                    UserProfileManager.getInstance().getFullName() + getString(StringIds.comm_vaccination_email_text2) +
                    nowDate + getString(StringIds.comm_vaccination_email_text3);

        } else {
            message = getString(StringIds.comm_vaccination_email_text1) + " " + childName +
                    getString(StringIds.comm_vaccination_email_text4) + " " + nowDate +
                    getString(StringIds.comm_vaccination_email_text5);
        }

        messageInput.setText(message);
        // Taken after setText, so an untouched form compares equal in onBackPressed; taking it
        // earlier would make every back press look like an edit.
        originalMessage = messageInput.getText().toString();
        originalEmail = senderEmailInput.getText().toString();
        // Only the sender for the current mode is created; onClick repeats the same fromScreen
        // test, so the other sender is never called.
        if (fromScreen.equalsIgnoreCase(fetusScreenKey)) {
            fetusEmailSender = new SendFetusMomentHistoryHelper(new SendFetusMomentHistoryHelper.SendHistoryCallback() {
                @Override
                public void onSendError(int errorCode, String errorMessage) {
                    AnalyticsEvents2.sendEvent(mActivity, "send email-failure");
                    dismissProgressIndicator();

                    Toast.makeText(ActivityVaccinationEmail.this, ActivityVaccinationEmail.this.getString(StringIds.please_try_again_for_toast),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSent(boolean isSuccess) {
                    dismissProgressIndicator();

                    // A false result only dismisses the progress indicator here; no dialog or
                    // toast follows.
                    if (isSuccess) {
                        AnalyticsEvents2.sendEvent(mActivity, "send email-success");

                        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                        alert.setMessage(getString(StringIds.comm_vaccination_recieve_mail_shortly));
                        alert.setCancelable(false);
                        alert.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Calls the superclass directly so this class's draft check is
                                // skipped and the screen closes even after edits.
                                ActivityVaccinationEmail.super.onBackPressed();
                            }
                        });
                        // This path checks only isFinishing; the discardedToDraft flag does not
                        // hold this dialog back as it does in the chart path.
                        if (!isFinishing()) {
                            alert.create();
                            alert.show();
                        }

                    }
                }
            });
        } else {
            vaccinationEmailSender = new SendVaccineChartHandler(new SendVaccineChartHandler.VaccineChartListener() {
                @Override
                public void onResult(boolean isResultSuccess) {

                    dismissProgressIndicator();

                    // Success shows the confirmation only while the activity is alive and the
                    // discard flag is not set; failure shows a toast either way.
                    if (isResultSuccess && !isFinishing() && !discardedToDraft) {
                        EventTracker.trackEmailSent(fromScreen, analyticsScreenName);
                        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                        alert.setMessage(getString(StringIds.comm_vaccination_recieve_mail_shortly));
                        alert.setCancelable(false);
                        alert.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                ActivityVaccinationEmail.super.onBackPressed();
                            }
                        });
                        alert.create();
                        alert.show();
                    }

                    // The failure toast appears whether or not the activity is finishing or the
                    // discard dialog is open.
                    if (!isResultSuccess) {
                        Toast.makeText(ActivityVaccinationEmail.this, ActivityVaccinationEmail.this.getString(StringIds.please_try_again_for_toast),
                                Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onError(int errorCode, String errorReason) {
                    AnalyticsEvents2.sendEvent(mActivity, "send email-failure");
                    dismissProgressIndicator();
                    Toast.makeText(ActivityVaccinationEmail.this, ActivityVaccinationEmail.this.getString(StringIds.please_try_again_for_toast),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * Yes closes the screen; No leaves it open and clears the flag set below.
     */
    public void showDiscardDraftDialog() {
        DialogUtils.showConfirmDialog(this, getString(StringIds.comm_vaccination_mail_disccard_to_draft),
                getString(StringIds.yes), getString(StringIds.no),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onNegative() {
                        discardedToDraft = false;
                    }
                });
        discardedToDraft = true;
    }

    @Override
    public void onBackPressed() {
        // Exact string comparison: adding one space to the message counts as an edit and triggers
        // the discard dialog.
        if (originalMessage.equals(messageInput.getText().toString()) && originalEmail.equals(senderEmailInput.getText().toString())) {
            super.onBackPressed();
        } else {
            showDiscardDraftDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Base class click handling runs first for every view; only the send button is handled
        // below.
        super.onClick(v);

        if (v.getId() == ViewIds.btnSendEmail) {
            EventTracker.trackKickHistoryEmail(analyticsScreenName);
            emailErrorText.setVisibility(View.GONE);
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (senderEmailInput.getText().toString().trim().length() > 0) {
                    String[] emailAddresses = senderEmailInput.getText().toString().trim().replaceAll(" ", "").split(",");

                    // Stays true only if every address passes; the first failure stops the loop
                    // with the flag false.
                    boolean isEmailValid = false;
                    String invalidEmail = "";
                    for (int i = 0; i < emailAddresses.length; i++) {
                        if (!ValidationUtils.isStrictEmail(emailAddresses[i])) {
                            isEmailValid = false;
                            invalidEmail = emailAddresses[i];
                            break;
                        } else {
                            isEmailValid = true;
                        }
                    }

                    if (isEmailValid) {
                        // The count is checked only after all addresses are valid; 51 valid
                        // addresses show the limit error and nothing is sent.
                        if (emailAddresses.length > 50) {

                            emailErrorText.setText(getString(StringIds.comm_vaccination_err_invite_msg));
                            emailErrorText.setVisibility(View.VISIBLE);

                        } else {
                            // Each sender callback dismisses this indicator, on both success and
                            // error.
                            showProgressIndicator();
                            if (fromScreen.equalsIgnoreCase(fetusScreenKey)) {
                                // The sender gets the trimmed field text with its spaces and any
                                // trailing comma, not the parsed array, which is used only for the
                                // checks above.
                                fetusEmailSender.sendFetusMoment(senderEmailInput.getText().toString().trim(), messageInput.getText().toString().trim());
                            } else {
                                // childDob and childGender may still be empty if the profile fetch
                                // from onCreate has not returned or did not find the child.
                                vaccinationEmailSender.sendChart(childName, childId, childDob, senderEmailInput.getText().toString().trim(),
                                        messageInput.getText().toString().trim(), childGender);
                            }
                        }
                    } else {
                        // setText with a resource id makes the TextView load the string itself, so
                        // no getString is needed here.
                        emailErrorText.setText(StringIds.enter_valid_email_id);
                        emailErrorText.setVisibility(View.VISIBLE);
                        AnalyticsEvents2.sendEvent(mActivity, "send email-failure");
                    }
                } else {
                    emailErrorText.setText(getString(StringIds.comm_vaccination_comma_seperated_invitation));
                    emailErrorText.setVisibility(View.VISIBLE);
                }
            } else {
                DialogUtils.showNoConnectionDialog(ActivityVaccinationEmail.this);
            }
        }
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean manualLogin, int reqCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_vaccination_email_chart);
        // Orientation is left unspecified on API level 26 only; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come before initViews, which reads fromScreen and childName to choose the sender
        // and build the message.
        readIntentExtras(getIntent());
        if (fromScreen.equalsIgnoreCase(fetusScreenKey)) {
            ShowListingTitle(getString(StringIds.comm_vaccination_email_fetus_movement_tracker), null);
        } else {
            ShowListingTitle(getString(StringIds.comm_vaccination_email_fetus_vaccination_growth_racker), null);
        }
        setBottomToolBarBehavior();
        initViews();
        hideBottomToolBar();

        if (fromScreen.equalsIgnoreCase(fetusScreenKey)) {
            analyticsScreenName = "fetus_tracker_emailchart|community";
            EventTracker.trackRawMessage(analyticsScreenName);
            EventTracker.trackEmailOpened(fromScreen, analyticsScreenName);
        } else {
            analyticsScreenName = "vaccination_growth_emailchart|community";
            EventTracker.trackRawMessage(analyticsScreenName);
            EventTracker.trackEmailOpened(fromScreen, analyticsScreenName);
        }

        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            if (!fromScreen.equalsIgnoreCase(fetusScreenKey)) {
                // Looks up the child named by childId in the fetched profile to get the birth date
                // and gender that sendChart needs; the fetus mode sends neither, so it skips the
                // fetch.
                UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                        if (userDetailsModel != null) {
                            ArrayList<ChildDetailsModel2> childDetailsList2 = userDetailsModel.getChildDetailsList();
                            if (childDetailsList2 != null && childDetailsList2.size() > 0) {
                                ChildDetailsModel2 model = CommonUtils.findChildById(childId, childDetailsList2);
                                if (model != null) {
                                    childDob = model.getDateOfBirth();
                                    childGender = model.getGender();
                                }
                            }
                        }
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errcode, String msg) {

                    }
                });
            }
        } else {
            // Logged-out users are sent back at once through the superclass, so the draft check
            // never runs; initViews has already run by this point.
            ActivityVaccinationEmail.super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
