/*
 * Shows the reminders for one pregnancy test passed in through the intent, lets the user add
 * custom reminders (at most four), and offers two check boxes that turn off reminders for this
 * test or for all tests. onCreate reads the extras, builds the views, and wires the adapter and
 * two request helpers before it starts the first fetch. The fetch callback sets both boxes and the
 * adapter flags, then picks add mode or manage mode. A tick on either box first asks for
 * confirmation. The request records pendingType and pendingEnabled so that a failed update can be
 * rolled back by undoReminderSetting. Leaving after a saved change returns the first reminder's
 * date with result code 60034.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.growthchart.DividerItemDecoration;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.view.CustomCheckBox;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.pregnancy_inspection.ReminderModel;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;
import app.parser2.UserDetailsParser2;
import app.config4.UserProfileManager;
import pregnancy.request.ReminderDetailsRequestHelper;
import pregnancy.request.UpdateReminderRequestHandler;
import pregnancy.request.UpdateReminderRequestHandler.ReminderType;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PregnancyInspectionAddReminderActivity extends BaseCommunityActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, CustomCheckBox.OnCheckBoxChangeListener {
    private final String tag = "PregnancyInspectionAddReminderActivity";

    //Views
    private RecyclerView recyclerView;
    /**
     * When checked, reminders for this test are disabled; it is kept in step with
     * reminderAdapter.disabled.
     */
    private CustomCheckBox doseReminderCheckBox;
    /**
     * When checked, reminders for all tests are disabled; it is kept in step with
     * reminderAdapter.inactiveFlag and vaccineRemindersDisabled.
     */
    private CustomCheckBox vaccineReminderCheckBox;
    private TextView titleView;
    private IconFontFace iconView;
    private TextView addReminderButton;
    /**
     * Clicking it shows or hides the two disable rows together.
     */
    private TextView disableReminderView;
    private LinearLayout doseDisableLayout;
    private LinearLayout vaccineDisableLayout;
    private LinearLayout manageReminderLayout;
    /**
     * Passed to the toolbar on every title change, so the toolbar back arrow goes through the
     * unsaved-changes check.
     */
    private View.OnClickListener backClickListener;

    //Adapter
    PregnancyInspectionReminderAdapter reminderAdapter;

    /**
     * Starts as the adapter's backing list; addNewReminder later rebinds it to whatever list the
     * adapter returns.
     */
    ArrayList reminderList;

    private Context context;

    public UserDetailsModel2 userDetails;
    private ReminderDetailsRequestHelper reminderFetcher;
    private UpdateReminderRequestHandler reminderUpdater;

    /**
     * Follows the all-tests box. It is set on confirm and on undo, and it is flipped in onUpdated
     * after a successful non-TEST update.
     */
    boolean vaccineRemindersDisabled = false;

    /**
     * Becomes true once the adapter reports a save, and from then on leaving the screen returns
     * the first reminder's date.
     */
    private boolean reminderChanged = false;

    /**
     * A pipe-separated tag string sent with every EventTracker call and handed to the adapter.
     */
    private String analyticsTags = "Pregnancy Inspection Schedule|Manage Reminders|community";

    /**
     * Holds the arguments of the last settings request, because the update callbacks do not carry
     * the enabled state needed to undo it.
     */
    private ReminderType pendingType;
    private boolean pendingEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activty_pregnancy_inspection_add_reminder);
        context = this;
        setToolbarTitle("Reminder");
        // Must run before initViews, which reads testModel without a null check, so the intent has
        // to carry a "test_model" extra.
        readIntentExtras(getIntent());
        initViews();
        hideBottomToolBar();
        // Runs after initViews because it uses reminderFetcher, which is created there.
        loadTestReminders();
        EventTracker.trackRawMessage(analyticsTags);
        checkInAppNotificationToShow.showSimple("comunitypregnancyinspectionaddreminder");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are replaced here; the title, icon and list built in initViews are not
        // rebuilt for the new extras.
        readIntentExtras(intent);
    }

    /**
     * Returns the "current_week" extra as received, which is null if the intent had no such extra.
     */
    public String getCurrentWeek() {
        return currentWeek;
    }

    private TestModel testModel;
    private String currentWeek = "";
    private String trimester = "";

    private void readIntentExtras(Intent intent) {
        testModel = (TestModel) intent.getSerializableExtra("test_model");
        currentWeek = intent.getStringExtra("current_week");
    }

    private void initViews() {
        addReminderButton = findViewById(ViewIds.btnAddReminder);
        titleView = findViewById(ViewIds.tvTitle);
        iconView = findViewById(ViewIds.tvIcon);
        disableReminderView = findViewById(ViewIds.tvDisableReminder);
        recyclerView = findViewById(ViewIds.recyclerVaccinationAddReminder);
        doseReminderCheckBox = findViewById(ViewIds.cbReminderForDose);
        vaccineReminderCheckBox = findViewById(ViewIds.cbReminderForVaccine);
        doseDisableLayout = findViewById(ViewIds.llDisableForDose);
        vaccineDisableLayout = findViewById(ViewIds.llDisableForVaccine);
        manageReminderLayout = findViewById(ViewIds.llManageReminder);
        trimester = "";

        // The trimester comes from the test's start week: below 13 is first, 13 to 26 is second,
        // and 27 or more is third. For example, week 20 gives "Second Trimester".
        if (testModel.getTestStartWeek() < 13)
            trimester = "First Trimester";
        else if (testModel.getTestStartWeek() < 27)
            trimester = "Second Trimester";
        else
            trimester = "Third Trimester";

        // Example: the title "Blood Test" (10 characters) becomes "Blood Test (Second Trimester)".
        // Characters 0 to 10 are drawn at 1.6x, and the suffix from 10 to the end is drawn at 1.4x
        // in gray.
        String title = testModel.getTestTitle().trim() + " (" + trimester + ")";
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new RelativeSizeSpan(1.6f), 0, testModel.getTestTitle().length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), testModel.getTestTitle().length(), title.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.gray500)), testModel.getTestTitle().length(), title.length(), 0);
        titleView.setText(spannableString);
        // Registering the activity routes box changes to onCheckChanged, which asks for
        // confirmation before anything is sent.
        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, this);
        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, this);

        disableReminderView.setOnClickListener(this);
        addReminderButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DrawableIds.divider_line));
        reminderList = new ArrayList();
        // The adapter reports back through this listener. customReminder means a new custom row
        // was requested. addedNewItem means that row is already in the list, so the callbacks only
        // reset it instead of adding a second row.
        reminderAdapter = new PregnancyInspectionReminderAdapter(context, reminderList, testModel, new PregnancyInspectionReminderAdapter.ReminderAdapterListener() {

            // Called after the adapter changes its list, for example after discarding edits. If
            // the add button's dialog set customReminder with addedNewItem false, the requested
            // row is opened now.
            @Override
            public void onRemindersUpdated() {
                addReminderButton.setVisibility(View.VISIBLE);

                if (reminderAdapter.customReminder) {
                    reminderAdapter.customReminder = false;
                    if (!reminderAdapter.addedNewItem) {
                        addNewReminder();
                    } else
                        reminderAdapter.addedNewItem = false;
                }
            }

            // Called after the adapter saves. It marks the screen as changed, switches to the
            // manage title, and opens a pending custom row when the save was started from the add
            // button's dialog.
            @Override
            public void onReminderSaved() {
                reminderChanged = true;
                addReminderButton.setVisibility(View.VISIBLE);
                if (reminderAdapter.getReminders().size() != 0)
                    manageReminderLayout.setVisibility(View.VISIBLE);

                setToolbarTitle(getString(StringIds.comm_vaccination_manage_reminder));

                if (reminderAdapter.customReminder) {
                    reminderAdapter.customReminder = false;
                    if (!reminderAdapter.addedNewItem) {
                        addNewReminder();
                    } else
                        reminderAdapter.addedNewItem = false;
                }
            }
        }, analyticsTags);
        recyclerView.setAdapter(reminderAdapter);

        backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unsaved edits in the adapter lead to the discard dialog instead of leaving
                // straight away.
                if (reminderAdapter.hasChanges)
                    showDiscardChangesDialog();
                else
                    onBackPressed();
            }
        };

        // flag is the state for this test and vaccineFlag the state for all tests. 0 means
        // reminders are on (box unchecked), and any other value means they are off (box checked).
        reminderFetcher = new ReminderDetailsRequestHelper(new ReminderDetailsRequestHelper.ReminderDetailsListener() {

            @Override
            public void onRemindersLoaded(ArrayList list, int flag, int vaccineFlag) {
                StringBuilder sb = new StringBuilder();
                sb.append("   reminderList  : ").append(list.toString());
                dismissProgressIndicator();

                // The listener is detached while the state is set so that no confirmation dialog is triggered
                if (flag == 0) {
                    reminderAdapter.disabled = false;
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                    doseReminderCheckBox.setUnChecked();
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                } else {
                    reminderAdapter.disabled = true;
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                    doseReminderCheckBox.setChecked();
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                }
                if (vaccineFlag == 0) {
                    reminderAdapter.inactiveFlag = false;
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                    vaccineReminderCheckBox.setUnChecked();
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                } else {
                    reminderAdapter.inactiveFlag = true;
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                    vaccineReminderCheckBox.setChecked();
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                }
                reminderAdapter.setReminders(list);

                // With no reminders, the screen goes straight into add mode. performClick calls
                // the add button's listener even though the button was just hidden, so onClick
                // runs and, with an empty list, normally appends a new row.
                if (list.size() == 0) {

                    // When all-tests reminders are off, the manage section and both disable rows
                    // stay visible so the user can turn them back on.
                    if (vaccineFlag == 1) {
                        manageReminderLayout.setVisibility(View.VISIBLE);
                        doseDisableLayout.setVisibility(View.VISIBLE);
                        vaccineDisableLayout.setVisibility(View.VISIBLE);
                    } else {
                        manageReminderLayout.setVisibility(View.GONE);
                        doseDisableLayout.setVisibility(View.GONE);
                        vaccineDisableLayout.setVisibility(View.GONE);
                    }

                    addReminderButton.setVisibility(View.GONE);
                    addReminderButton.performClick();
                    setToolbarTitle(getString(StringIds.comm_vaccination_add_reminder));
                } else {
                    manageReminderLayout.setVisibility(View.VISIBLE);
                    addReminderButton.setVisibility(View.VISIBLE);
                    setToolbarTitle(getString(StringIds.comm_vaccination_manage_reminder));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The refresh screen's retry calls onRefreshClick, which fetches again.
                dismissProgressIndicator();
                showRefreshScreen();
            }
        });
        reminderUpdater = new UpdateReminderRequestHandler(new UpdateReminderRequestHandler.UpdateReminderListener() {

            @Override
            public void onUpdated(boolean updated, ReminderType type) {
                dismissProgressIndicator();

                if (updated && type != ReminderType.TEST) {
                    if (!vaccineRemindersDisabled) {
                        reminderAdapter.disabled = false;
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setUnChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                        vaccineRemindersDisabled = true;
                    } else {
                        reminderAdapter.disabled = true;
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                        vaccineRemindersDisabled = false;
                    }
                } else if (!updated)
                    undoReminderSetting(pendingType, pendingEnabled);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                undoReminderSetting(pendingType, pendingEnabled);
                Toast.makeText(context, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
            }
        });

        // User details arrive asynchronously and are passed to the adapter. On failure,
        // userDetails stays null and the adapter gets no config.
        UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {

            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetail) {
                userDetails = userDetail;
                reminderAdapter.setConfigModel(userDetail);
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
            }
        });

        // The icon is green when done, red when overdue and yellow when upcoming; any other status
        // keeps the layout's color.
        if (testModel.getStatus() == TestModel.Status.DONE) {
            iconView.setTextColor(ContextCompat.getColor(mActivity, ColorResources.green400));
        } else if (testModel.getStatus() == TestModel.Status.OVERDUE) {
            iconView.setTextColor(ContextCompat.getColor(mActivity, ColorResources.red800));
        } else if (testModel.getStatus() == TestModel.Status.UPCOMING) {
            iconView.setTextColor(ContextCompat.getColor(mActivity, ColorResources.yellow500));
        }

        // The icon text goes through Html.fromHtml, so any markup or entities in it are
        // interpreted before display.
        iconView.setText(Html.fromHtml(testModel.getIcon()));
    }

    /**
     * Reached from both the toolbar back arrow and the system back key whenever the adapter has
     * unsaved edits.
     */
    public void showDiscardChangesDialog() {
        DialogUtils.showTwoButtonDialog(this, "Your changes will be discarded, do you want to continue ?", getString(StringIds.yes), getString(StringIds.no), new DialogUtils.ConfirmListener() {

            @Override
            public void onPositive() {
                // Yes leaves without saving the open edit, with the result of an earlier change.
                // No leaves the screen as it was.
                if (reminderChanged && reminderAdapter.getReminders() != null && reminderAdapter.getReminders().size() > 0) {
                    Intent intent = new Intent();
                    // The result carries the date of the first reminder in the adapter's current
                    // order.
                    intent.putExtra("reminder_date", ((ReminderModel) reminderAdapter.getReminders().get(0)).getDate());
                    setResult(60034, intent);
                }
                finish();

            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // redirectionUrl comes from the base activity. When it is non-empty, back uses the default
        // behavior without the discard or result logic.
        if (redirectionUrl != null && redirectionUrl.length() > 0)
            super.onBackPressed();
        else {
            if (reminderAdapter.hasChanges) {
                showDiscardChangesDialog();
            } else {
                // A result is set only when a save happened and at least one reminder remains. If
                // every reminder is gone, default back runs with no result.
                if (reminderChanged) {
                    if (reminderAdapter.getReminders() != null && reminderAdapter.getReminders().size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("reminder_date", ((ReminderModel) reminderAdapter.getReminders().get(0)).getDate());
                        setResult(60034, intent);
                        finish();
                    } else
                        super.onBackPressed();
                } else
                    super.onBackPressed();
            }
        }
    }

    private void loadTestReminders() {
        // Offline shows the refresh screen. With a null testModel, nothing is requested and no
        // spinner is shown.
        if (AppUtils.isNetworkConnected(context)) {
            if (testModel != null) {
                showProgressIndicator();
                reminderFetcher.requestReminders("" + testModel.getId());
            }
        } else {
            showRefreshScreen();
        }
    }

    /**
     * value is the test id as a string. The pending fields are recorded before the request so that
     * either callback can undo it. Offline, the change is undone at once after the no-connection
     * dialog.
     */
    private void updateReminderSettings(String value, ReminderType type, boolean enabled) {
        if (AppUtils.isNetworkConnected(context)) {

            if (testModel != null) {
                showProgressIndicator();
                pendingType = type;
                pendingEnabled = enabled;
                reminderUpdater.requestUpdate(value, enabled, type);
            }

        } else {
            DialogUtils.showNoConnectionDialog(context);
            undoReminderSetting(type, enabled);
        }
    }

    /**
     * Used when the server did not apply the update (offline, error or failed response). The box
     * of the given type and its flags are set to the opposite of the passed state, which undoes
     * the tick the user just made. The listener is detached so no confirmation dialog fires.
     */
    private void undoReminderSetting(ReminderType type, boolean enabled) {
            if (type == ReminderType.TEST) {
                reminderAdapter.disabled = !enabled;
                doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                if (enabled)
                    doseReminderCheckBox.setUnChecked();
                else
                    doseReminderCheckBox.setChecked();
                doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, this);
            } else {
            // The all-tests branch also resets vaccineRemindersDisabled, which the confirm handler
            // had already set to the requested state.
            reminderAdapter.inactiveFlag = !enabled;
            vaccineRemindersDisabled = !enabled;
            if (enabled) {
                vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                vaccineReminderCheckBox.setUnChecked();
                vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, this);
            } else {
                vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                vaccineReminderCheckBox.setChecked();
                vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, this);
            }
            }
    }

    @Override
    public void onRefreshClick() {
        // Retries the fetch after an offline or error state.
        loadTestReminders();
    }

    /**
     * Appends an expanded editor row for a custom reminder, pre-filled with the date and time one
     * hour ahead.
     */
    private void addNewReminder() {
        // Analytics: an empty list logs the overdue-custom event, and otherwise the add event with
        // the adapter's reminderStatus.
        if (reminderAdapter.getReminders() != null && reminderAdapter.getReminders().size() == 0) {
            EventTracker.trackCustomReminderOverdue(analyticsTags);
        } else {
            EventTracker.trackReminderAdd(false, reminderAdapter.reminderStatus, analyticsTags);
        }
        addReminderButton.setVisibility(View.GONE);
        ReminderModel item = new ReminderModel();

        // Both formats use the device's default locale and time zone. For example, a time of 2:10
        // PM plus one hour shows as "3:10 PM".
        Calendar mcurrentTime = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        DateFormat timeFormat = new SimpleDateFormat("h:mm a");
        // The date is formatted after the hour is added. At 11:30 PM the row shows the next day's
        // date with 12:30 AM.
        mcurrentTime.add(Calendar.HOUR, 1);
        String currentDate = dateFormat.format(mcurrentTime.getTime());
        String currentTime = timeFormat.format(mcurrentTime.getTime());
        item.setDate(currentDate);
        item.setTime(currentTime);
        // Only the new row is expanded; the loop below collapses every existing row.
        item.setSetShow(true);
        // Setting both flags tells the adapter callbacks that the row already exists, so they
        // clear the flags instead of adding another row.
        reminderAdapter.addedNewItem = true;
        reminderAdapter.customReminder = true;
        // The adapter's list is edited in place and then handed back, so the adapter redraws with
        // the new row at the end.
        reminderList = reminderAdapter.getReminders();

        for (int i = 0; i < reminderList.size(); i++) {
            ((ReminderModel) reminderList.get(i)).setSetShow(false);
        }

        reminderList.add(item);
        reminderAdapter.setReminders(reminderList);
    }


    @Override
    public void onUserLoginStatusChange(boolean statusFlag, boolean isChangeStatus, int requestCode) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        if (id == ViewIds.tvDisableReminder) {
            EventTracker.trackInspectionSchedule("Edit Reminder", "Manage Reminders", analyticsTags);
            // If either row is visible, both are hidden; otherwise both are shown.
            if (doseDisableLayout.getVisibility() == View.VISIBLE || vaccineDisableLayout.getVisibility() == View.VISIBLE) {
                doseDisableLayout.setVisibility(View.GONE);
                vaccineDisableLayout.setVisibility(View.GONE);
            } else {
                doseDisableLayout.setVisibility(View.VISIBLE);
                vaccineDisableLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == ViewIds.btnAddReminder) {
            EventTracker.trackInspectionSchedule("Edit Reminder", "Add Custom Reminder|Click", analyticsTags);
            // Adding is blocked while this test's reminders are off and at least one reminder
            // exists. With an empty list, adding is still allowed.
            if (reminderAdapter.disabled && reminderAdapter.getReminders().size() != 0) {
                Toast.makeText(PregnancyInspectionAddReminderActivity.this, getApplicationContext().getResources().getString(StringIds.alert_message_for_dissable_reminder), Toast.LENGTH_SHORT).show();
            } else {

                // customReminder still true means a custom row is already being added, so repeat
                // clicks do nothing.
                if (!reminderAdapter.customReminder) {

                    // Allows up to four reminders: sizes 0 to 3 may add, and 4 or more gets the
                    // limit toast.
                    if (reminderAdapter.getReminders().size() < 4) {
                        // Unsaved edits are saved or discarded first. Both answers set
                        // customReminder with addedNewItem false, so the adapter's following
                        // callback (onReminderSaved or onRemindersUpdated) then calls
                        // addNewReminder.
                        if (reminderAdapter.hasChanges) {
                            DialogUtils.showTwoButtonDialog(PregnancyInspectionAddReminderActivity.this, " Do you want to save the changes ? ", "YES", "NO", new DialogUtils.ConfirmListener() {
                                @Override
                                public void onPositive() {
                                    reminderAdapter.addedNewItem = false;
                                    reminderAdapter.customReminder = true;
                                    reminderAdapter.saveReminder();
                                }

                                @Override
                                public void onNegative() {
                                    reminderAdapter.addedNewItem = false;
                                    reminderAdapter.customReminder = true;
                                    reminderAdapter.discardChanges();
                                }
                            });

                        } else {
                            addNewReminder();
                        }
                    } else {
                        Toast.makeText(PregnancyInspectionAddReminderActivity.this, "You can add only 4 Reminder", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }

    /**
     * Each title change also rebinds the back listener. The first call in onCreate runs before
     * initViews, so it passes a null listener.
     */
    private void setToolbarTitle(String title) {
        ShowListingTitle(title, backClickListener);
    }

    @Override
    public void onCheckChanged(View view, boolean isChecked) {
        int i = view.getId();
        String alertMsg = "";
        // For the dose box, checked means "disable reminders for this test", matching the dialog
        // text.
        if (i == ViewIds.cbReminderForDose) {
            alertMsg = !isChecked ? "All the reminder notifications for this test would be enabled, do you want to continue?"
                    : "All the reminders for this test would be disabled, do you want to continue?";

            DialogUtils.showTwoButtonDialog(context, alertMsg, getString(StringIds.ok), getString(StringIds.cancel), new DialogUtils.ConfirmListener() {

                @Override
                public void onPositive() {
                    // The adapter flag is set before the request so the list reflects the choice
                    // at once; undoReminderSetting reverts it if the update fails.
                    reminderAdapter.disabled = isChecked;
                    updateReminderSettings("" + testModel.getId(), ReminderType.TEST, isChecked);
                }

                @Override
                public void onNegative() {
                    if (isChecked) {
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setUnChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                    } else {
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                    }
                }
            });
        } else if (i == ViewIds.cbReminderForVaccine) {
            alertMsg = !isChecked ? "Reminder notifications for all the test would be enabled, do you want to continue ?"
                    : "Reminders for all the test would be disabled, do you want to continue?";

            DialogUtils.showTwoButtonDialog(context, alertMsg, getString(StringIds.ok), getString(StringIds.cancel), new DialogUtils.ConfirmListener() {

                @Override
                public void onPositive() {
                    // The chained assignment sets the activity flag and the adapter's inactiveFlag
                    // to the same new state before the request.
                    vaccineRemindersDisabled = reminderAdapter.inactiveFlag = isChecked;
                    updateReminderSettings("" + testModel.getId(), ReminderType.ALL_TEST, isChecked);
                }

                @Override
                public void onNegative() {
                    if (isChecked) {
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                        vaccineReminderCheckBox.setUnChecked();
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                    } else {
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                        vaccineReminderCheckBox.setChecked();
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, PregnancyInspectionAddReminderActivity.this);
                    }
                }
            });
        }
    }

    public TestModel getTestModel() {
        return testModel;
    }

    /**
     * Stays empty until initViews has derived it from the test's start week.
     */
    public String getTrimester() {
        return trimester;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        compoundButton.getId();
    }
}
