/*
 * Shows and edits the reminders for one vaccine dose of a child, using the model passed in the
 * launching intent. onCreate loads that model, builds the views and callbacks in initViews, then
 * asks ReminderDetailsHelper for the saved reminders. The reply fills
 * VaccinationAddReminderAdapter and sets the two disable checkboxes, and an empty reply opens a
 * new reminder row at once. Adding rows, saving and discarding are coordinated through public
 * flags on the adapter that this activity sets and reads: hasPlaceholderItem, placeholderPending,
 * dataChanged, remindersDisabled and editing. Toggling either checkbox asks for confirmation, sets
 * the flags at once and sends the change through VaccinationUpdateReminderRequestHandler, which
 * rolls checkbox and flags back when offline or when the request fails.
 */
package eltalia.parenting.app.vaccination;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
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
import eltalia.parenting.network.model.vaccination.VaccinationInfoModel;
import eltalia.parenting.network.model.vaccination.VaccinationReminderModel;
import app.parser2.UserDetailsParser2;
import app.config4.UserProfileManager;
import app.vaccination.ReminderDetailsHelper;
import eltalia.parenting.network.helper.vaccination.VaccinationUpdateReminderRequestHandler;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as click listener for the disable text and the add button, and as CustomCheckBox listener
 * for both disable checkboxes. A checked box stands for reminders turned off at that level: a
 * loaded server value of 1 leaves it unchecked, and any other value checks it.
 */
public class ActivityVaccinationAddReminder extends BaseCommunityActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, CustomCheckBox.OnCheckBoxChangeListener {
    private final String logTag = "ActivityVaccinationAddReminder";
    public UserDetailsModel2 userModel;
    /**
     * Set to the confirmed state of the vaccine checkbox before the request is sent, and inverted
     * by a successful vaccine-level result; it picks whether that result checks or unchecks the
     * dose checkbox.
     */
    boolean vaccineReminderEnabled = false;
    /**
     * Raw list handed to the adapter at construction; addNewReminder reassigns it to whatever
     * getReminders returns before appending the new row.
     */
    ArrayList reminderList;
    VaccinationAddReminderAdapter reminderAdapter;

    private TextView headerText, disableReminderText;
    private TextView addReminderButton;
    private RecyclerView reminderRecyclerView;
    private Context context;
    private VaccinationInfoModel vaccinationInfo;
    private View.OnClickListener backClickListener;
    private IconFontFace doseIcon;
    private CustomCheckBox doseReminderCheckBox, vaccineReminderCheckBox;
    private LinearLayout vaccineDisableLayout, doseDisableLayout, manageReminderLayout;
    /**
     * Built in initViews, so fetchReminderList can only run after initViews.
     */
    private ReminderDetailsHelper reminderListLoader;
    private VaccinationUpdateReminderRequestHandler reminderUpdater;
    /**
     * Becomes true after the adapter reports a completed save and never goes back to false; it
     * decides whether leaving sets result 6001.
     */
    private boolean hasReminderChanges = false;
    /**
     * Starts empty; onRemindersLoaded sets it to the add or manage tracking key depending on
     * whether the loaded list is empty.
     */
    private String trackingSource = "";
    /**
     * Remembers the type of the last request sent, because the error callback gets no type but
     * must still know which checkbox to roll back.
     */
    private VaccinationUpdateReminderRequestHandler.UpdateReminderType pendingUpdateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activty_vaccination_add_reminder);

        // Only on API level 26 is the orientation left unspecified; every other level locks the
        // screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else  {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.context = this;

        showScreenTitle(getString(StringIds.reminder));

        // The model must be loaded before initViews, which reads its titles, status and type to
        // build the header and dose icon.
        loadVaccinationInfo(getIntent());
        initViews();
        hideBottomToolBar();

        // Runs after initViews because the loader it calls is created there.
        fetchReminderList();
        checkInAppNotificationToShow.showSimple("comunityvaccinationaddreminder");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored model is replaced; later reads such as fetchReminderList, the checkbox
        // dialogs and the server updates use the new one.
        loadVaccinationInfo(intent);
    }

    private void initViews() {
        addReminderButton = findViewById(ViewIds.btnAddReminder);
        headerText = findViewById(ViewIds.txtParentChilHead);
        doseIcon = findViewById(ViewIds.tvDoseIcon);
        disableReminderText = findViewById(ViewIds.tvDisableReminder);
        reminderRecyclerView = findViewById(ViewIds.recyclerVaccinationAddReminder);
        doseReminderCheckBox = findViewById(ViewIds.cbReminderForDose);
        vaccineReminderCheckBox = findViewById(ViewIds.cbReminderForVaccine);
        doseDisableLayout = findViewById(ViewIds.llDisableForDose);
        vaccineDisableLayout = findViewById(ViewIds.llDisableForVaccine);
        manageReminderLayout = findViewById(ViewIds.llManageReminder);

        // The vaccine title is drawn at 1.6x and the dose part, from the space before the bracket
        // on, at 1.4x in gray. Example: vaccine "BCG" and dose "Dose 1" give "BCG (Dose 1)", with
        // characters 0 to 3 large and the rest smaller and gray.
        String headerTextString = vaccinationInfo.getVaccineTitle().trim() + " (" + vaccinationInfo.getDoseTitle().trim() + ")";
        SpannableString ss1 = new SpannableString(headerTextString);
        ss1.setSpan(new RelativeSizeSpan(1.6f), 0, vaccinationInfo.getVaccineTitle().length(), 0);
        ss1.setSpan(new RelativeSizeSpan(1.4f), vaccinationInfo.getVaccineTitle().length(), headerTextString.length(), 0);
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.gray500)), vaccinationInfo.getVaccineTitle().length(), headerTextString.length(), 0);

        headerText.setText(ss1);

        // Both checkboxes report to this activity; onCheckChanged tells them apart by view id.
        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, this);
        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, this);
        disableReminderText.setOnClickListener(this);
        addReminderButton.setOnClickListener(this);

        reminderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reminderRecyclerView.addItemDecoration(new DividerItemDecoration(this, DrawableIds.divider_line));
        reminderList = new ArrayList<>();

        // The adapter reports list changes and finished saves through this listener; both
        // callbacks run the same placeholder handshake with onClick and addNewReminder.
        reminderAdapter = new VaccinationAddReminderAdapter(context, reminderList, vaccinationInfo, new VaccinationAddReminderAdapter.ReminderListener() {


            /**
             * After add click,when the new added post is removed from recycler view need to show add btn again
             */

            @Override
            public void onItemsChanged() {
                addReminderButton.setVisibility(View.VISIBLE);
                // hasPlaceholderItem true with placeholderPending false means onClick asked for a
                // new row once a save or discard finished, so one is added now; with both true the
                // row was already added by addNewReminder, and the flags are just cleared.
                if (reminderAdapter.hasPlaceholderItem) {
                    reminderAdapter.hasPlaceholderItem = false;
                    if (!reminderAdapter.placeholderPending) addNewReminder();
                    else reminderAdapter.placeholderPending = false;
                }
            }

            @Override
            public void onSaveCompleted() {
                // Marks that a save happened, so leaving the screen returns result 6001 with the
                // first reminder's date.
                hasReminderChanges = true;
                addReminderButton.setVisibility(View.VISIBLE);
                // The manage section is shown only when at least one reminder remains after the
                // save; an empty list leaves its visibility as it was.
                if (reminderAdapter.getReminders().size() != 0) {
                    manageReminderLayout.setVisibility(View.VISIBLE);
                }
                showScreenTitle(getString(StringIds.comm_vaccination_manage_reminder));
                if (reminderAdapter.hasPlaceholderItem) {
                    reminderAdapter.hasPlaceholderItem = false;
                    if (!reminderAdapter.placeholderPending) addNewReminder();
                    else reminderAdapter.placeholderPending = false;
                }
            }
        }, trackingSource);
        reminderRecyclerView.setAdapter(reminderAdapter);

        // Back action for the title bar; with no unsaved edits it goes through onBackPressed,
        // which applies the same result handling as the system back key.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderAdapter.dataChanged) showDiscardDialog();
                else {
                    onBackPressed();
                }
            }
        };

        reminderListLoader = new ReminderDetailsHelper(new ReminderDetailsHelper.ReminderListener() {
            @Override
            public void onRemindersLoaded(ArrayList reminders, int doseReminderValue, int vaccineReminderValue) {
                dismissProgressIndicator();
                // A dose value of 1 means reminders are on: remindersDisabled is cleared and the
                // box unchecked; any other value, including 0, sets remindersDisabled and checks
                // the box.
                if (doseReminderValue == 1) {
                    reminderAdapter.remindersDisabled = false;
                    // The listener is detached while the state is set from code, so this change is
                    // not passed to onCheckChanged and its confirmation dialog; the same pattern
                    // recurs wherever a checkbox is set from code.
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                    doseReminderCheckBox.setUnChecked();
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, ActivityVaccinationAddReminder.this);
                } else {
                    reminderAdapter.remindersDisabled = true;
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                    doseReminderCheckBox.setChecked();
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, ActivityVaccinationAddReminder.this);
                }

                // The vaccine value is mapped the same way, with editing taking the role that
                // remindersDisabled has for the dose.
                if (vaccineReminderValue == 1) {
                    reminderAdapter.editing = false;
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                    vaccineReminderCheckBox.setUnChecked();
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, ActivityVaccinationAddReminder.this);
                } else {
                    reminderAdapter.editing = true;
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                    vaccineReminderCheckBox.setChecked();
                    vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, ActivityVaccinationAddReminder.this);
                }

                // The list is given to the adapter before the layout is chosen, so the
                // performClick below sees the loaded count.
                reminderAdapter.setItems(reminders);
                // With no saved reminders, the manage and disable sections are shown only when the
                // vaccine value is 0; any other value hides all three.
                if (reminders.size() == 0) {
                    if (vaccineReminderValue == 0) {
                        manageReminderLayout.setVisibility(View.VISIBLE);
                        doseDisableLayout.setVisibility(View.VISIBLE);
                        vaccineDisableLayout.setVisibility(View.VISIBLE);
                    } else {
                        manageReminderLayout.setVisibility(View.GONE);
                        doseDisableLayout.setVisibility(View.GONE);
                        vaccineDisableLayout.setVisibility(View.GONE);
                    }
                    addReminderButton.setVisibility(View.GONE);
                    // performClick runs onClick even though the button was just hidden, so an
                    // empty list opens a new reminder row straight away via addNewReminder, as
                    // long as no edits are unsaved and no placeholder is in play.
                    addReminderButton.performClick();
                    showScreenTitle(getString(StringIds.comm_vaccination_add_reminder));
                    trackingSource = "vaccination_growth_addremider|community";
                    EventTracker.trackRawMessage(trackingSource);
                } else {
                    manageReminderLayout.setVisibility(View.VISIBLE);
                    addReminderButton.setVisibility(View.VISIBLE);
                    showScreenTitle(getString(StringIds.comm_vaccination_manage_reminder));
                    trackingSource = "vaccination_growth_mremider|community";
                    EventTracker.trackRawMessage(trackingSource);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed load replaces the screen with the refresh view, whose button calls
                // fetchReminderList again.
                dismissProgressIndicator();
                showRefreshScreen();
            }
        });

        reminderUpdater = new VaccinationUpdateReminderRequestHandler(new VaccinationUpdateReminderRequestHandler.ReminderCallback() {
            @Override
            public void onResult(boolean result, VaccinationUpdateReminderRequestHandler.UpdateReminderType typeOfUpdate) {
                dismissProgressIndicator();
                if (result) {
                    // A successful dose update needs nothing more, because onPositive already set
                    // remindersDisabled and the checkbox already shows the user's choice.
                    if (VaccinationUpdateReminderRequestHandler.UpdateReminderType.FOR_DOSE == typeOfUpdate) return;
                    // After a successful vaccine update, a true vaccineReminderEnabled (vaccine
                    // box confirmed as checked) also checks the dose box and sets
                    // remindersDisabled, while false unchecks it and clears the flag;
                    // vaccineReminderEnabled is then inverted.
                    if (vaccineReminderEnabled) {
                        reminderAdapter.remindersDisabled = true;
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, ActivityVaccinationAddReminder.this);
                        vaccineReminderEnabled = false;
                    } else {
                        reminderAdapter.remindersDisabled = false;
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setUnChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, ActivityVaccinationAddReminder.this);
                        vaccineReminderEnabled = true;
                    }
                } else {
                    // A false result undoes the toggle for the type that came back with it.
                    revertReminderToggle(typeOfUpdate);
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                // The checkbox and flags go back to their state before the toggle.
                revertReminderToggle(pendingUpdateType);
                Toast.makeText(context, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
            }
        });

        // get user details
        UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userModel) {
                // The user model is kept and passed to the adapter; a parse failure is ignored,
                // which leaves userModel null and setChildDetails uncalled.
                ActivityVaccinationAddReminder.this.userModel = userModel;
                reminderAdapter.setChildDetails(userModel);
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String message) {
            }
        });

        // Status is matched without regard to case; any value other than these three leaves the
        // icon's default colour.
        if (vaccinationInfo.getVaccineStatus().equalsIgnoreCase("Given")) {
            doseIcon.setTextColor(ContextCompat.getColor(mActivity, ColorResources.green400));
        } else if (vaccinationInfo.getVaccineStatus().equalsIgnoreCase("Overdue")) {
            doseIcon.setTextColor(ContextCompat.getColor(mActivity, ColorResources.red800));
        } else if (vaccinationInfo.getVaccineStatus().equalsIgnoreCase("Upcoming")) {
            doseIcon.setTextColor(ContextCompat.getColor(mActivity, ColorResources.yellow500));
        }

        // The icon glyph is the injection one for injectable vaccines and the drop one otherwise.
        if (vaccinationInfo.isInjectable()) {
            doseIcon.setText(mActivity.getString(StringIds.fc_dose_injection));
        } else {
            doseIcon.setText(mActivity.getString(StringIds.fc_dose_drop));
        }
    }

    private void loadVaccinationInfo(Intent intent) {
        // getSerializableExtra returns null when the extra is missing; the result replaces any
        // model read earlier.
        vaccinationInfo = (VaccinationInfoModel) intent.getSerializableExtra("vaccination_info_model");
    }

    private void fetchReminderList() {
        // Offline, the refresh screen is shown instead; with no model nothing is requested and no
        // progress indicator appears. Either loader callback dismisses the indicator.
        if (AppUtils.isNetworkConnected(context)) {
            if (vaccinationInfo != null) {
                showProgressIndicator();
                // The ids go in the order child, dose, stage, vaccine, followed by the logged-in
                // user's id.
                reminderListLoader.requestDetails(
                        vaccinationInfo.getChildId(),
                        vaccinationInfo.getDoseId(),
                        vaccinationInfo.getStageId(),
                        vaccinationInfo.getVaccineId(),
                        UserProfileManager.getInstance(context).getUserId()
                );
            }
        } else {
            showRefreshScreen();
        }
    }

    @Override
    public void onRefreshClick() {
        // The refresh screen shown on load failure or when offline retries the same request.
        fetchReminderList();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean loginStatusChanged, int typeOfUserSession) {

    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean b) {
        switch (checkbox.getId()) {


        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Tapping the disable text shows both sections only when both are hidden and otherwise
        // hides both, so a single visible section counts as open.
        if (id == ViewIds.tvDisableReminder) {
            // Dose and vaccine disable sections are toggled together
            if (doseDisableLayout.getVisibility() != View.VISIBLE &&
                    vaccineDisableLayout.getVisibility() != View.VISIBLE) {
                doseDisableLayout.setVisibility(View.VISIBLE);
                vaccineDisableLayout.setVisibility(View.VISIBLE);
            } else {
                doseDisableLayout.setVisibility(View.GONE);
                vaccineDisableLayout.setVisibility(View.GONE);
            }
        } else if (id == ViewIds.btnAddReminder) {
            // Adding is refused with a toast when dose reminders are off and at least one reminder
            // exists; with an empty list a row is still added.
            if (reminderAdapter.remindersDisabled && reminderAdapter.getReminders().size() != 0) {
                Toast.makeText(ActivityVaccinationAddReminder.this, getApplicationContext().getResources().getString(StringIds.alert_message_for_dissable_reminder), Toast.LENGTH_SHORT).show();
            } else if(!reminderAdapter.hasPlaceholderItem) {
                // At most three reminders: with three or more rows the limit toast shows instead.
                if (reminderAdapter.getReminders().size() < 3) {
                    // Unsaved edits are saved or discarded first; either answer sets
                    // hasPlaceholderItem and clears placeholderPending, so the adapter's next
                    // onSaveCompleted or onItemsChanged callback adds the new row.
                    if (reminderAdapter.dataChanged) {
                        DialogUtils.showConfirmDialog(this, getString(StringIds.save_changes_msg),
                                getString(StringIds.yes_cap), getString(StringIds.no_cap),
                                new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        reminderAdapter.placeholderPending = false;
                                        reminderAdapter.hasPlaceholderItem = true;
                                        reminderAdapter.saveReminder();
                                    }

                                    @Override
                                    public void onNegative() {
                                        reminderAdapter.placeholderPending = false;
                                        reminderAdapter.hasPlaceholderItem = true;
                                        reminderAdapter.discardChanges();
                                    }
                                });
                    } else {
                        addNewReminder();
                    }
                } else {
                    Toast.makeText(this, getString(StringIds.comm_vaccination_you_can_add_3_reminders), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void addNewReminder() {
        // An empty list reports the custom reminder event; a non-empty or null list reports the
        // add event with the adapter's vaccinationStatus.
        if(reminderAdapter.getReminders() != null && reminderAdapter.getReminders().size() == 0){
            EventTracker.trackCustomReminderOverdue(trackingSource);
        }else{
            EventTracker.trackReminderAdd(false, reminderAdapter.vaccinationStatus, trackingSource);
        }
        // Add a new reminder item defaulting to one hour from now
        addReminderButton.setVisibility(View.GONE);
        VaccinationReminderModel vaccinationReminderModel = new VaccinationReminderModel();
        Calendar currentTime;
        currentTime = Calendar.getInstance();
        // The date is taken after the hour is added, so it follows the time past midnight.
        // Example: at 11:30 PM the new row gets the next day's date and time 12:30 AM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // Both formats use Locale.US, so month names and AM/PM stay English whatever the device
        // language; the date is a two-digit day, short month and four-digit year, and the hour is
        // not padded.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        currentTime.add(Calendar.HOUR, 1);
        String defaultDate = dateFormat.format(currentTime.getTime());
        String defaultTime = timeFormat.format(currentTime.getTime());

        vaccinationReminderModel.setDate(defaultDate);
        vaccinationReminderModel.setTime(defaultTime);
        vaccinationReminderModel.setSetShow(true);

        // With both flags set, the adapter's next change callback treats this row as already added
        // and only clears the flags.
        reminderAdapter.placeholderPending = true;
        reminderAdapter.hasPlaceholderItem = true;

        // Each existing row gets setSetShow(false) while only the new row has it true, then the
        // whole list is handed back to the adapter with setItems.
        reminderList = reminderAdapter.getReminders();
        for (int i = 0; i < reminderList.size(); i++) {
            ((VaccinationReminderModel) reminderList.get(i)).setSetShow(false);
        }

        reminderList.add(vaccinationReminderModel);
        reminderAdapter.setItems(reminderList);
    }

    private void showScreenTitle(String pScreenHeader) {

        // Each title change passes backClickListener along with the text for the title bar's back
        // action.
        ShowListingTitle(pScreenHeader, backClickListener);
    }

    private void updateReminderOnServer(String vaccineId, String pDoseId,
            VaccinationUpdateReminderRequestHandler.UpdateReminderType type,
            boolean newValue) {

        if (AppUtils.isNetworkConnected(context)) {
            if (vaccinationInfo != null) {
                showProgressIndicator();
                // Stored before the request so the error callback can roll back the matching
                // checkbox.
                pendingUpdateType = type;
                String childId = vaccinationInfo.getChildId();
                String doseId = pDoseId;
                reminderUpdater.updateReminder(childId, vaccineId, doseId, newValue, type);
            }
        } else {
            // Offline, nothing is sent: a no-connection dialog shows, and the flags and checkbox
            // go back to their state before the toggle. Example: confirming the dose box as
            // checked (newValue true) while offline sets remindersDisabled back to false and
            // unchecks the box.
            DialogUtils.showNoConnectionDialog(context);
            if (VaccinationUpdateReminderRequestHandler.UpdateReminderType.FOR_DOSE == type) {
                reminderAdapter.remindersDisabled = !newValue;
                if (newValue) {
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                    doseReminderCheckBox.setUnChecked();
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, this);
                } else {
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                    doseReminderCheckBox.setChecked();
                    doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, this);
                }

            } else {
                // For the vaccine type, editing and vaccineReminderEnabled both become the
                // opposite of newValue, and the vaccine box is unchecked for true and checked for
                // false.
                reminderAdapter.editing = !newValue;
                vaccineReminderEnabled = !newValue;
                if (newValue) {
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
    }

    private void revertReminderToggle(VaccinationUpdateReminderRequestHandler.UpdateReminderType type) {
        // onPositive already stored the new value in the flags, so inverting them restores the
        // earlier state, and the checkbox is then drawn from the restored flag. Example: a dose
        // box confirmed as checked set remindersDisabled true; a failure flips it to false and
        // unchecks the box.
        if (VaccinationUpdateReminderRequestHandler.UpdateReminderType.FOR_DOSE == type) {
            reminderAdapter.remindersDisabled = !reminderAdapter.remindersDisabled;
            doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
            if (reminderAdapter.remindersDisabled) doseReminderCheckBox.setChecked();
            else doseReminderCheckBox.setUnChecked();
            doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, this);
        } else if (VaccinationUpdateReminderRequestHandler.UpdateReminderType.FOR_VACCINE == type) {
            // For the vaccine type, vaccineReminderEnabled follows the restored editing value. A
            // type that is neither FOR_DOSE nor FOR_VACCINE, including null, changes nothing.
            reminderAdapter.editing = !reminderAdapter.editing;
            vaccineReminderEnabled = reminderAdapter.editing;
            vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
            if (reminderAdapter.editing) vaccineReminderCheckBox.setChecked();
            else vaccineReminderCheckBox.setUnChecked();
            vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, this);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl from the base activity makes leaving skip the unsaved-changes
        // check, and no result is set.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }
        // Unsaved edits must be confirmed as discarded. Confirming finishes with the same result
        // as below after a save.
        if (reminderAdapter.dataChanged) {
            showDiscardDialog();
        } else {
            // After a save, the caller gets result code 6001 with the first reminder's date. If
            // the list is empty at this point, the screen closes without a result.
            if (hasReminderChanges) {
                if (reminderAdapter.getReminders() != null && reminderAdapter.getReminders().size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("reminder_date", ((VaccinationReminderModel) reminderAdapter.getReminders().get(0)).getDate());
                    setResult(6001, intent);
                    finish();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    public void showDiscardDialog() {
        // Called from the title bar's back action and from onBackPressed; the negative answer does
        // nothing, so the screen stays open with its edits.
        DialogUtils.showConfirmDialog(
                ActivityVaccinationAddReminder.this,
                getString(StringIds.discarded_msg),
                getString(StringIds.yes),
                getString(StringIds.no),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        // Closes without saving. After an earlier save, the result is still set.
                        if (hasReminderChanges && reminderAdapter.getReminders() != null && reminderAdapter.getReminders().size() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("reminder_date", ((VaccinationReminderModel) reminderAdapter.getReminders().get(0)).getDate());
                            setResult(6001, intent);
                        }
                        finish();
                    }
                }
        );
    }

    @Override
    public void onCheckChanged(View view, boolean checkedState) {
        int id = view.getId();
        // For the dose box, checkedState true asks to confirm turning dose reminders off, and
        // false asks to turn them on.
        if (id == ViewIds.cbReminderForDose) {
            String dialogMessage = getString(StringIds.comm_vaccination_dose_reminder_disable);
            if (!checkedState) {
                dialogMessage = getString(StringIds.comm_vaccination_dose_reminder_enable);
            }
            // Cancel puts the box back to its state before the tap; OK stores checkedState in
            // remindersDisabled first and then sends it, with an empty vaccine id for the
            // dose-level update.
            DialogUtils.showCancelableTwoButtonDialog(context, false, dialogMessage, getString(StringIds.ok), getString(StringIds.cancel), new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    // send request to server.
                    reminderAdapter.remindersDisabled = checkedState;
                    updateReminderOnServer("", vaccinationInfo.getDoseId(),
                            VaccinationUpdateReminderRequestHandler.UpdateReminderType.FOR_DOSE, checkedState);
                }

                @Override
                public void onNegative() {

                    if (checkedState) {
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setUnChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, ActivityVaccinationAddReminder.this);
                    } else {
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, null);
                        doseReminderCheckBox.setChecked();
                        doseReminderCheckBox.setOnCheckListener(doseReminderCheckBox, ActivityVaccinationAddReminder.this);
                    }
                }
            });
        } else if (id == ViewIds.cbReminderForVaccine) {
            // Works like the dose branch, but the confirmed state is stored in both
            // vaccineReminderEnabled and editing, and both the vaccine and dose ids are sent.
            String dialogMessage1 = getString(StringIds.comm_vaccination_vacine_reminder_disabled);
            if (!checkedState) {
                dialogMessage1 = getString(StringIds.comm_vaccination_vacine_reminder_enabled);
            }
            DialogUtils.showCancelableTwoButtonDialog(context, false, dialogMessage1, getString(StringIds.ok), getString(StringIds.cancel), new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    // send request to server.
                    vaccineReminderEnabled = checkedState;
                    reminderAdapter.editing = checkedState;
                    updateReminderOnServer(
                            vaccinationInfo.getVaccineId(),
                            vaccinationInfo.getDoseId(),
                            VaccinationUpdateReminderRequestHandler.UpdateReminderType.FOR_VACCINE,
                            checkedState
                    );
                }

                @Override
                public void onNegative() {
                    // revert the check box state
                    if (checkedState) {
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                        vaccineReminderCheckBox.setUnChecked();
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, ActivityVaccinationAddReminder.this);
                    } else {
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, null);
                        vaccineReminderCheckBox.setChecked();
                        vaccineReminderCheckBox.setOnCheckListener(vaccineReminderCheckBox, ActivityVaccinationAddReminder.this);
                    }
                }
            });
        }
    }
}
