/*
 * Shows the details of one pregnancy inspection test that the launching Intent passes in, and lets
 * the user ask a community question, open the test's linked article, mark the test done or set a
 * reminder. onCreate reads the extras into testModel, currentWeek and fromNotification, wires the
 * listeners and calls bindData to render the model. The mark-done and reminder screens are started
 * for a result. onActivityResult then changes testModel in place, refreshes the views and sets
 * this activity's own result with the new values for whoever opened it. Every analytics call
 * parses currentWeek with Integer.parseInt, so it must hold a plain integer.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.ActivityType;
import app.config4.ContentCategory;
import app.config4.QueryScreen;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONObject;

public class PregnancyInspectionReportDetailActivity extends BaseCommunityActivity implements View.OnClickListener {

    /**
     * Week string taken from the "current_week" extra. It is parsed to an int only to derive the
     * trimester label, and is passed as text to the child screens.
     */
    String currentWeek = "";
    private TextView titleText, weekText, reminderDateText, dueDateText, descriptionText, reminderLabel, readMoreButton, markDoneButton;
    private IconFontFace icTestType, calendarIcon,icIcon;
    private LinearLayout addReminderLayout, descriptionLayout;

    private TestModel testModel;
    /**
     * True when the screen was opened from a notification. onBackPressed uses it to route to the
     * inspection home instead of plain back.
     */
    private boolean fromNotification = false;
    /**
     * The same label is sent with every EventTracker call on this screen.
     */
    private String screenName = "Pregnancy Inspection Schedule|Info|community";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report_detail);

        titleText = findViewById(ViewIds.tvTitle);
        weekText = findViewById(ViewIds.tvWeek);
        dueDateText = findViewById(ViewIds.tvDueDateOn);
        reminderDateText = findViewById(ViewIds.tvReminderDate);
        descriptionText = findViewById(ViewIds.expandableTextView);
        descriptionLayout = findViewById(ViewIds.llDescription);
        readMoreButton = findViewById(ViewIds.tvButtonReadMore);
        markDoneButton = findViewById(ViewIds.tvMarkDoneOrViewDetail);
        addReminderLayout = findViewById(ViewIds.llAddOrEditReimder);
        reminderLabel = findViewById(ViewIds.tvReminder);
        calendarIcon = findViewById(ViewIds.fcCalender);
        icTestType = findViewById(ViewIds.tvIconTransparent);
        icIcon = findViewById(ViewIds.tvIcon);


        markDoneButton.setOnClickListener(this);
        addReminderLayout.setOnClickListener(this);
        // Logs the screen name once per creation, before any extras are read.
        EventTracker.trackRawMessage(screenName);

        Intent intent = getIntent();
        // The extras must contain a Serializable TestModel under "testmodel", because bindData and
        // every click handler dereference testModel without a null check.
        testModel = (TestModel) getIntent().getExtras().getSerializable("testmodel");
        currentWeek = intent.getStringExtra("current_week");
        fromNotification = getIntent().getExtras().getBoolean("from_notification", false);

        ShowListingTitle(testModel.getTestTitle(), null);
        resetBottomToolBarBehavior();
        hideNestedScroll();
        // The bottom button logs the action and then opens the community question composer, tagged
        // with the inspection report screen as its source.
        setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents2.trackInspectionTestAction(mActivity, "asked question", testModel.getTestTitle(), trimesterOf(Integer.parseInt(currentWeek)), "", currentWeek, testModel.getDueOn());
                // Tracking failures are caught and printed, so a failing tracker never stops the
                // navigation that follows.
                try {
                    EventTracker.trackInspectionSchedule("Ask Question", "", screenName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IntentUtils.startCommunityPostAnswer(PregnancyInspectionReportDetailActivity.this, ActivityType.QUESTION_ACTIVITY, "", "", "", ContentCategory.PARENTING, QueryScreen.PREGNANCY_INSPECTION_TEST_REPORT, 0, "", "", false);
            }
        });

        // The label is underlined through HTML on every visit. Whether the button shows depends
        // only on the URL check below.
        readMoreButton.setText(Html.fromHtml("<u>Read More</u>"));
        // The button is shown only when the URL is non-null and has non-blank text, so a URL of
        // spaces hides it as well.
        if (testModel.getUrl() != null && !testModel.getUrl().equalsIgnoreCase("") && testModel.getUrl().trim().length() != 0) {
            readMoreButton.setVisibility(View.VISIBLE);
        } else {
            readMoreButton.setVisibility(View.GONE);
        }
        readMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents2.trackInspectionTestAction(mActivity, "read more", testModel.getTestTitle(), trimesterOf(Integer.parseInt(currentWeek)), "", currentWeek, testModel.getDueOn());
                // URLs that contain "eltalia" go to the app's deep-link handler and fall back to
                // the home screen on a load error. Any other URL, including a blank one, opens in
                // the community web view with the test title.
                if (testModel.getUrl() != null && testModel.getUrl().trim().length() > 0 && testModel.getUrl().contains("eltalia")) {
                    // Open Deep Links
                    RedirectionUtils.getInstance(mActivity, "PregnancyInspectionReportDetailActivity", new RedirectionUtils.RedirectionListener() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish() {

                        }

                        @Override
                        public void onLoadError() {
                            BootHelper.openHome(PregnancyInspectionReportDetailActivity.this, false, "");
                        }
                    }).handleDeepLink(testModel.getUrl());
                } else {
                    // Open Webview
                    IntentUtils.startCommunityWebViewWithParams(PregnancyInspectionReportDetailActivity.this, CommunityWebViewActivity.WebViewType.PREGNANCY_INSPECTION_TEST_INFO, testModel.getUrl(), testModel.getTestTitle(), new JSONObject());
                }
            }
        });
        // bindData runs last, after all listeners are set, and it runs again from onActivityResult
        // when a reminder changes.
        bindData();
    }

    private void bindData() {

        // The icon string is parsed as HTML and set on two separate icon views, so both always
        // show the same icon.
        icTestType.setText(Html.fromHtml(testModel.getIcon()));
        icIcon.setText(Html.fromHtml(testModel.getIcon()));
        // The "00" pattern pads to two digits, so weeks 4 and 12 render as "04 - 12 Weeks".
        NumberFormat df = new DecimalFormat("00");
        titleText.setText(testModel.getTestTitle());
        weekText.setText(df.format((testModel.getTestStartWeek())) + " - " + df.format((testModel.getTestEndWeek())) + " Weeks");

        // The description is trimmed before display, so leading or trailing whitespace from the
        // model is dropped.
        String desc = testModel.getTestDescription().trim();
        descriptionText.setText(desc);

        // Make links in the description clickable once the text is laid out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Link spans are applied after a fixed 500 ms delay rather than on a layout
                // callback. The text of a tapped link goes straight to the deep-link handler,
                // which opens home on error. Because bindData can run more than once, each call
                // posts a new runnable.
                TextLinkUtils.applyLinks(descriptionText, ContextCompat.getColor(PregnancyInspectionReportDetailActivity.this, ColorResources.blueA400), ContextCompat.getColor(PregnancyInspectionReportDetailActivity.this, ColorResources.transparent), new TextSelectionListener() {
                    @Override
                    public void onTextSelected(String selectedText) {
                        RedirectionUtils.getInstance(mActivity, PregnancyInspectionReportDetailActivity.class.getSimpleName(), new RedirectionUtils.RedirectionListener() {
                            @Override
                            public void onLoadStart() {

                            }

                            @Override
                            public void onLoadFinish() {

                            }

                            @Override
                            public void onLoadError() {
                                BootHelper.openHome(PregnancyInspectionReportDetailActivity.this, false, "");
                            }
                        }).handleDeepLink(selectedText);
                    }
                });
            }
        }, 500);

        dueDateText.setText(testModel.getDueOn());
        // A null or empty due date leaves the due-date view blank.
        if (testModel.getDueOn() != null && testModel.getDueOn().length() > 0) {
            dueDateText.setText(testModel.getDueOn());
        } else {
            dueDateText.setText("");
        }

        // The given date has priority over the reminder date. A test that has been given shows
        // "Given On" and hides the calendar icon, even if a reminder date also exists.
        if (testModel.getGivenOn() != null && testModel.getGivenOn().length() > 0) {
            reminderDateText.setText(testModel.getGivenOn());
            reminderLabel.setText("Given On");
            calendarIcon.setVisibility(View.GONE);
            reminderDateText.setVisibility(View.VISIBLE);
        } else {
            // With no given date, a reminder date shows "Reminder set for" with one icon. With
            // neither date, the view shows "Add Reminder" with a different icon and hides the date
            // text.
            if (testModel.getReminderDate() != null && testModel.getReminderDate().length() > 0) {
                reminderLabel.setText("Reminder set for");
                reminderDateText.setText(testModel.getReminderDate());
                calendarIcon.setText("H");
                calendarIcon.setVisibility(View.VISIBLE);
                reminderDateText.setVisibility(View.VISIBLE);
            } else {
                reminderLabel.setText("Add Reminder");
                reminderDateText.setVisibility(View.GONE);
                calendarIcon.setText("w");
                calendarIcon.setVisibility(View.VISIBLE);
            }
        }



        // DONE shows a grey "View Details" button. OVERDUE and UPCOMING both show the same pink
        // "Mark Done" button. Any other status leaves the button as the layout defines it.
        if (testModel.getStatus() == TestModel.Status.DONE) {
            markDoneButton.setText("View Details");
            markDoneButton.setTextColor(ContextCompat.getColor(this, ColorResources.gray500));
            markDoneButton.setBackgroundResource(DrawableIds.rounded_rect_gray300);
        } else if (testModel.getStatus() == TestModel.Status.OVERDUE) {
            markDoneButton.setText("Mark Done");
            markDoneButton.setTextColor(ContextCompat.getColor(this, ColorResources.comm_pink));
            markDoneButton.setBackgroundResource(DrawableIds.rounded_rect_comm_pink);
        } else if (testModel.getStatus() == TestModel.Status.UPCOMING) {
            markDoneButton.setText("Mark Done");
            markDoneButton.setTextColor(ContextCompat.getColor(this, ColorResources.comm_pink));
            markDoneButton.setBackgroundResource(DrawableIds.rounded_rect_comm_pink);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branch is chosen by resultCode, not requestCode. Whichever child screen returns one
        // of these codes triggers the matching update.
        switch (resultCode) {
            // 23: close and return to the vaccination landing page
            case 23:
                finishActivityAndGoToLandingPageVaccination();
                break;

            // 43252: test was marked done
            case 43252:
                // This branch applies only when the reply says the test was marked done. It
                // updates testModel and repeats the DONE styling from bindData directly, without
                // re-rendering the whole screen.
                boolean isMarkDone = data.getBooleanExtra("key_mark_done", false);
                String givenDate = data.getStringExtra("key_given_date");
                if (isMarkDone) {
                    testModel.setStatus(TestModel.Status.DONE);
                    testModel.setGivenOn(givenDate);
                    reminderDateText.setText(testModel.getGivenOn());
                    reminderLabel.setText("Given On");
                    calendarIcon.setVisibility(View.GONE);
                    reminderDateText.setVisibility(View.VISIBLE);
                    markDoneButton.setText("View Details");
                    markDoneButton.setTextColor(ContextCompat.getColor(this, ColorResources.gray500));
                    markDoneButton.setBackgroundResource(DrawableIds.rounded_rect_gray300);
                    // The given date is forwarded with fromMarkDone set to true under the same
                    // result code, so the caller can update its own copy of the test.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("fromMarkDone", true);
                    resultIntent.putExtra("key_given_date", givenDate);
                    setResult(43252, resultIntent);
                }
                break;
            // 60034: reminder was added or edited
            case 60034:
                if (data != null) {
                    String selectedReminderDate = data.getStringExtra("reminder_date");
                    // Only a non-empty reminder date is stored and triggers a full bindData, which
                    // then takes the "Reminder set for" branch unless a given date exists.
                    if (selectedReminderDate.length() > 0) {
                        testModel.setReminderDate(selectedReminderDate);
                        bindData();
                    }
                    // The result is forwarded with fromMarkDone set to false whether or not the
                    // date was stored.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("fromMarkDone", false);
                    resultIntent.putExtra("reminder_date", selectedReminderDate);
                    setResult(60034, resultIntent);
                }
                break;
        }
    }

    private String trimesterOf(int currentWeek){
        // Weeks below 13 map to the first trimester, 13 to 26 to the second, and 27 or more to the
        // third. For example, week 12 gives the first, week 26 the second and week 27 the third.
        // No lower bound is checked, so week 0 counts as the first trimester.
        return currentWeek < 13 ? "First Trimester" : currentWeek < 27 ? "Second Trimester" : "Third Trimester";
    }
    @Override
    public void onBackPressed() {
        // When the inherited redirectionUrl is set, back behaves normally. Otherwise, a screen
        // opened from a notification opens the inspection home and then finishes itself.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                IntentUtils.openPregnancyInspectionHome(this, true, "", "");
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons open their child screens for a result. The mark-done screen gets the full
        // testModel and the current week, and its reply is handled in onActivityResult.
        if (v.getId() == ViewIds.tvMarkDoneOrViewDetail) {
            AnalyticsEvents2.trackInspectionTestAction(mActivity, "mark done clicked", testModel.getTestTitle(), trimesterOf(Integer.parseInt(currentWeek)), testModel.getGivenOn(), currentWeek, testModel.getDueOn());
            IntentUtils.startPregnancyInspectionMarkDoneForResult(PregnancyInspectionReportDetailActivity.this, testModel, currentWeek, false);
            try {
                EventTracker.trackInspectionSchedule("Mark Done", "Open", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == ViewIds.llAddOrEditReimder) {
            try {
                EventTracker.trackInspectionSchedule("Edit Reminder", "Open", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            IntentUtils.startPregnancyInspectionAddReminderForResult(PregnancyInspectionReportDetailActivity.this, testModel, currentWeek+"");
        }
        // super.onClick runs after the local checks for every view, so the base activity still
        // handles clicks on its own views.
        super.onClick(v);
    }

    /**
     * Left empty, so this screen takes no action on a refresh click.
     */
    @Override
    public void onRefreshClick() {

    }

    /**
     * Left empty, so login status changes do not refresh this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean isTracked, boolean shouldUpdate, int from) {

    }
}
