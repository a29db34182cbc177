/*
 * Shows a dialog where a parent logs a child's weight, height and head circumference for one date,
 * then submits the entry through GrowthDetailHelper. The constructor works out the child id and
 * date of birth, falling back to the logged-in profile's default child, and show opens the dialog
 * only when both are known. onCreate binds the views, attaches text watchers that limit input,
 * sets up the unit spinners, creates the request helper and fills the form from an existing entry
 * after a short delay. Saving converts inch values to centimetres, sends the request and reports
 * its start and outcome through GrowthLogListener, with analytics events on open, cancel and save.
 */
package eltalia.parenting.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.growthchart.MaterialProgressDialog;
import app.vaccination.GrowthDetailHelper;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A Dialog that is also its own click listener; onClick picks the action from the clicked view's
 * id, covering the two unit rows, Cancel, Save and the calendar icon.
 */
public class GrowthLogDialog extends Dialog implements android.view.View.OnClickListener {
    private final String logTag = "DialogDorraRoLog";
    boolean isDefault = true;
    boolean isEditable = true;
    /**
     * Receives onCancel, onSaveStart and onSaveComplete; it is called without null checks, so
     * callers must pass a listener.
     */
    GrowthLogDialog.GrowthLogListener listener;
    EditText weightEdit;
    EditText heightEdit;
    EditText headCircEdit, noteEdit;
    TextView cancelView;
    TextView saveView;
    TextView heightUnitView;
    TextView headCircUnitView;
    EditText dateEdit;
    /**
     * Reference date as a "dd MMM yyyy" string; populateForm and the date picker compare formatted
     * dates against it, so it must use that exact form for an existing entry to match.
     */
    private String currentDate;
    /**
     * Arrives as "dd-MMM-yyyy" and onCreate rewrites it to "dd MMM yyyy", the form the save path
     * parses with dateFormat; if it doesn't parse it stays as passed.
     */
    private String dateOfBirth;
    MaterialProgressDialog progressDialog;
    TextView dateLabelView;
    TextView titleView;
    private GrowthDetailHelper growthRequest;
    private String userId;
    private GrowthDetailModel growthDetail;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat inputDateFormat;
    String dateFormatPattern;
    private String childId;
    private Context context;
    Spinner heightUnitSpinner, headCircUnitSpinner;
    IconFontFace calendarIcon, arrowHeadCirc, arrowHeight;
    private GrowthLogDialog.GrowthLogSource logSource;
    /**
     * When false, populateForm disables the calendar icon and greys the date label and field, so
     * the date can't be changed through the picker.
     */
    private boolean editable;
    private TextWatcher heightWatcher, headCircWatcher, weightWatcher;
    String titleSuffix = "";
    /**
     * Set in the constructor only when both a child id and a date of birth are known; show won't
     * display the dialog without it.
     */
    private boolean hasChildInfo = false;
    private String childName;

    /**
     * Only stores the inputs and works out the child; views are bound later in onCreate, so every
     * view field is null until the dialog is first shown.
     */
    public GrowthLogDialog(Context context, GrowthDetailModel growthDetail, String childId, String userId, String titleSuffix,
                           String currentDate, String dateOfBirth, boolean editable, GrowthLogDialog.GrowthLogListener listener,
                           GrowthLogDialog.GrowthLogSource logSource) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.growthDetail = growthDetail;
        this.editable = editable;
        this.currentDate = currentDate;
        this.dateOfBirth = dateOfBirth;
        this.childId = childId;
        // Not cancelable, so the progress dialog stays up until hideProgress runs from the request
        // callback; ColorDrawable(0) makes its window background fully transparent.
        progressDialog = new MaterialProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // A null or blank suffix becomes empty, so the title built in onCreate never ends in
        // "null".
        if (titleSuffix != null && !titleSuffix.trim().equalsIgnoreCase("")) {
            this.titleSuffix = titleSuffix;
        } else {
            this.titleSuffix = "";
        }

        // A missing user id is sent as "0" in the save request.
        if (userId != null && !userId.trim().equalsIgnoreCase("")) {
            this.userId = userId;
        } else {
            this.userId = "0";
        }

        this.logSource = logSource;

        // Falls back to the profile's default child only when no child id was passed and the user
        // is logged in. The cast needs the context to be a BaseCommunityActivity whenever this
        // branch or the date-of-birth lookup below runs.
        if ((childId == null || childId.trim().equalsIgnoreCase("")) && ((BaseCommunityActivity) this.context).userProfile.isLoggedIn() == true) {
            if (((BaseCommunityActivity) this.context).userProfile.getChildDetailsList().size() > 0) {
                ChildDetailsModel2 detailsModel = ((BaseCommunityActivity) this.context).userProfile.getDefaultChild();
                if (detailsModel != null) {
                    // Both the field and the parameter are updated, so the checks further down in
                    // this constructor see the fallback values.
                    this.childId = "" + detailsModel.getChildId();
                    childId = "" + detailsModel.getChildId();
                    this.dateOfBirth = detailsModel.getDateOfBirth();
                    dateOfBirth = detailsModel.getDateOfBirth();
                    this.childName = detailsModel.getChildName();
                }
            }
        }

        // If the date of birth is still missing, the child is looked up by id in the profile; a
        // null or unknown id leaves dateOfBirth empty and hasChildInfo false.
        if (dateOfBirth == null || dateOfBirth.trim().equalsIgnoreCase("")) {

            ChildDetailsModel2 childDetailsModel = ((BaseCommunityActivity) this.context).userProfile.getChildById(childId);
            if (childDetailsModel != null) {
                this.dateOfBirth = childDetailsModel.getDateOfBirth();
                dateOfBirth = childDetailsModel.getDateOfBirth();
                this.childName = childDetailsModel.getChildName();
            }
        }

        if (childId != null && !childId.trim().equalsIgnoreCase("") && dateOfBirth != null && !dateOfBirth.trim().equalsIgnoreCase("")) {
            hasChildInfo = true;
        }

    }

    /**
     * Opens the shared date picker, bounded by the date of birth and currentDate. When the chosen
     * date formats to currentDate, the form is first refilled from growthDetail. The date field is
     * set afterwards, so the chosen date replaces any date populateForm wrote.
     */
    private void showDatePicker() {


        DialogUtils.showDatePicker(context, dateOfBirth, currentDate, DateSelectionType.END_DATE, new DialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance starts at the current time, so only year, month and day are
                // replaced; the month is zero-based, as the DatePicker reports it.
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd MMM yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                if (sdf.format(myCalendar.getTime()).toString().equalsIgnoreCase(currentDate)) {
                    populateForm(growthDetail);
                }
                dateEdit.setText(sdf.format(myCalendar.getTime()));
            }
        }, null);
    }

    /**
     * The check stops a repeated call, or a call before show, from dismissing a progress dialog
     * that isn't showing.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        progressDialog.show();
    }

    /**
     * Back closes the dialog without calling listener.onCancel or sending the cancel event; only
     * the Cancel button does those.
     */
    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping either unit row opens the dropdown of the matching spinner.
        if (v.getId() == ViewIds.linLayHeight) {
            heightUnitSpinner.performClick();
        } else if (v.getId() == ViewIds.linLayHeadCirc) {
            headCircUnitSpinner.performClick();
        } else if (v.getId() == ViewIds.tvCancel) {
            // Dismisses first, then records the values as they stood and tells the listener.
            dismiss();
            AnalyticsEvents2.trackAddGrowthDetails(context, "cancelled", dateEdit.getText().toString(), weightEdit.getText().toString(),
                    heightEdit.getText().toString(), headCircEdit.getText().toString(), "cancelAddGrowthDetails");
            listener.onCancel();
        } else if (v.getId() == ViewIds.tvSave) {

            // At least one of weight, height or head circumference must be filled in; a note on
            // its own is not saved.
            if (heightEdit.getText().toString().equalsIgnoreCase("") && headCircEdit.getText().toString().equalsIgnoreCase("") && weightEdit.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(context, "Please Enter valid information", Toast.LENGTH_SHORT).show();
            } else {
                AnalyticsEvents2.trackAddGrowthDetails(context, "saved", dateEdit.getText().toString(), weightEdit.getText().toString(),
                        heightEdit.getText().toString(), headCircEdit.getText().toString(), "SaveAddGrowthDetails");
                GrowthDetailModel growthDetailModel = new GrowthDetailModel();

                // The date text is in "dd MMM yyyy" form, as set by populateForm or the picker,
                // and is turned into a Unix timestamp below using that same pattern.
                growthDetailModel.setDate(dateEdit.getText().toString());

                if (!weightEdit.getText().toString().equalsIgnoreCase("")) {
                    growthDetailModel.setWeight(weightEdit.getText().toString());
                }
                // Height is always sent in centimetres. The unit flag records the user's choice:
                // "1" for inches, with the value converted, and "0" for anything else. The label
                // text comes from the spinner strings or from populateForm and is compared
                // case-insensitively.
                if (heightUnitView.getText().toString().equalsIgnoreCase("in")) {

                    growthDetailModel.setHeightUnit("1");
                    if (!heightEdit.getText().toString().equalsIgnoreCase("")) {

                        growthDetailModel.setHeight(AppUtils.convertInchesToCm(heightEdit.getText().toString()));
                    }
                } else {
                    growthDetailModel.setHeightUnit("0");
                    if (!heightEdit.getText().toString().equalsIgnoreCase("")) {
                        growthDetailModel.setHeight(heightEdit.getText().toString());
                    }
                }
                // Same rule for head circumference: the value is converted to centimetres when the
                // label reads "in".
                if (headCircUnitView.getText().toString().equalsIgnoreCase("in")) {
                    growthDetailModel.setHeadCircUnit("1");
                    if (!headCircEdit.getText().toString().equalsIgnoreCase("")) {
                        growthDetailModel.setHeadCirc(AppUtils.convertInchesToCm(headCircEdit.getText().toString()));
                    }
                } else {
                    growthDetailModel.setHeadCircUnit("0");
                    if (!headCircEdit.getText().toString().equalsIgnoreCase("")) {
                        growthDetailModel.setHeadCirc(headCircEdit.getText().toString());
                    }
                }
                growthDetailModel.setNote(noteEdit.getText().toString().trim());


                String date = AppUtils.toUnixTimestamp(growthDetailModel.getDate(), "dd MMM yyyy");

                // An unparsable date is sent as an empty string instead of null.
                if (date == null) {
                    date = "";
                }
                Calendar c = Calendar.getInstance();

                try {
                    c.setTime(dateFormat.parse(dateOfBirth));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                c.add(Calendar.YEAR, 5);

                Date resultdate = new Date(c.getTimeInMillis());
                String futDate = dateFormat.format(resultdate);

                // Without a connection nothing is sent, and the dialog stays open with its values.
                // With one, onSaveStart fires before the progress dialog and the request; the
                // helper's callback later hides the progress dialog and reports the outcome.
                if (AppUtils.isNetworkConnected(context)) {
                    listener.onSaveStart();
                    showProgress();
                    growthRequest.submitGrowthDetails(childId, userId, UserProfileManager.getInstance(context).getUserId(), growthDetailModel.getWeight(), growthDetailModel.getHeight(), growthDetailModel.getHeightUnit(), growthDetailModel.getHeadCirc(), growthDetailModel.getHeadCircUnit(), date, dateOfBirth, growthDetailModel.getNote());
                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }

            }
        } else if (v.getId() == ViewIds.fcCalender) {
            try {

                // Hides the soft keyboard so it doesn't cover the date picker; any failure is only
                // logged and tracked, and the picker still opens.
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

            } catch (Exception e) {
                AnalyticsUtils.trackException(e);
                e.printStackTrace();
            }
            showDatePicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_baby_growth_log);

        dateEdit = (EditText) findViewById(ViewIds.etDate);
        headCircEdit = (EditText) findViewById(ViewIds.etHeadCirc);
        heightEdit = (EditText) findViewById(ViewIds.etHeight);
        weightEdit = (EditText) findViewById(ViewIds.etWeight);
        noteEdit = (EditText) findViewById(ViewIds.etNote);


        // Chart sources focus the field of the chart they came from; other sources keep the
        // layout's default focus.
        switch (logSource) {
            case CHART_WEIGHT:
                weightEdit.requestFocus();
                break;
            case CHART_HEIGHT:
                heightEdit.requestFocus();
                break;
            case CHART_HEAD:
                headCircEdit.requestFocus();
                break;
        }

        headCircUnitView = (TextView) findViewById(ViewIds.tvUnitHeadCirc);
        heightUnitView = (TextView) findViewById(ViewIds.tvUnitHeight);
        cancelView = (TextView) findViewById(ViewIds.tvCancel);
        saveView = (TextView) findViewById(ViewIds.tvSave);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        dateLabelView = (TextView) findViewById(ViewIds.tvDateLable);
        calendarIcon = (IconFontFace) findViewById(ViewIds.fcCalender);
        arrowHeadCirc = (IconFontFace) findViewById(ViewIds.fc_arrow_head_circ);
        arrowHeight = (IconFontFace) findViewById(ViewIds.fc_arrow_height);


        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        calendarIcon.setOnClickListener(this);
        // The title is the shared string followed directly by titleSuffix, with no separator
        // added.
        titleView.setText(context.getResources().getString(StringIds.comm_vaccination_add_growth_details) + titleSuffix);
        // Display and submit pattern for every date in this dialog; inputDateFormat is only used
        // to read the incoming date of birth.
        dateFormatPattern = "dd MMM yyyy";
        dateFormat = new SimpleDateFormat(dateFormatPattern, Locale.US);
        inputDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        // Example: "05-Mar-2020" becomes "05 Mar 2020". On a parse error the original string is
        // kept.
        if (dateOfBirth != null) {
            try {
                Date date = inputDateFormat.parse(dateOfBirth);
                dateOfBirth = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        headCircUnitSpinner = (Spinner) findViewById(ViewIds.spinnerUnit1);
        heightUnitSpinner = (Spinner) findViewById(ViewIds.spinnerUnit);

        // Both spinners share one adapter, with cm at position 0 and in at position 1;
        // populateForm relies on these positions when it selects a unit.
        List<String> unitList = new ArrayList<String>();
        unitList.add(context.getApplicationContext().getResources().getString(StringIds.cmGrowth));
        unitList.add(context.getApplicationContext().getResources().getString(StringIds.in));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, LayoutIds.spinner_row_cm_in, unitList);
        adapter.setDropDownViewResource(LayoutIds.spinner_row_cm_in);
        headCircUnitSpinner.setAdapter(adapter);
        heightUnitSpinner.setAdapter(adapter);

        // Copies the chosen unit string into the label that the save path reads to decide whether
        // to convert.
        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                heightUnitView.setText(heightUnitSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        headCircUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                headCircUnitView.setText(headCircUnitSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        findViewById(ViewIds.linLayHeight).setOnClickListener(this);
        findViewById(ViewIds.linLayHeadCirc).setOnClickListener(this);
        weightEdit.setVisibility(View.VISIBLE);
        heightEdit.setVisibility(View.VISIBLE);
        headCircEdit.setVisibility(View.VISIBLE);
        arrowHeight.setVisibility(View.VISIBLE);
        arrowHeadCirc.setVisibility(View.VISIBLE);
        // Limits weight input as it is typed: a lone "0" or "." is cleared, a value of 99 or more
        // loses its last character, and only one dot with at most three decimals is allowed. Each
        // setText here fires this watcher again on the shorter text, so the checks repeat until
        // the text passes. Example: "12.3456" becomes "12.345", and "1.2." becomes "1.2".
        weightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (s.toString().equalsIgnoreCase("0") || s.toString().equalsIgnoreCase(".")) {
                        Toast.makeText(context, "Input value must be > 1", Toast.LENGTH_SHORT).show();
                        weightEdit.setText("");
                    }
                } else if (s.length() > 2) {

                    if (AppUtils.parseDoubleSafe(s.toString()) >= 99) {
                        Toast.makeText(context, "Weight should be less than 100", Toast.LENGTH_SHORT).show();
                        weightEdit.setText(s.toString().substring(0, s.length() - 1));
                        // Puts the cursor back at the end after the text is replaced.
                        weightEdit.setSelection(weightEdit.getText().length());
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") != s.toString().length()) {
                        if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 3) {
                            weightEdit.setText(s.toString().substring(0, s.length() - 1));
                            weightEdit.setSelection(weightEdit.getText().length());

                        }
                    }
                    if (s.toString().substring(s.toString().indexOf(".") + 1).contains(".")) {
                        weightEdit.setText(s.toString().substring(0, s.length() - 1));
                        weightEdit.setSelection(weightEdit.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Same rules as the weight watcher with a higher cap: from four characters on, a value of
        // 999 or more loses its last character, so "1200" becomes "120".
        heightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (s.toString().equalsIgnoreCase("0") || s.toString().equalsIgnoreCase(".")) {
                        Toast.makeText(context, "Input value must be > 1", Toast.LENGTH_SHORT).show();
                        heightEdit.setText("");
                    }
                } else if (s.length() > 3) {

                    if (AppUtils.parseDoubleSafe(s.toString()) >= 999) {
                        Toast.makeText(context, "Height should be less than 1000", Toast.LENGTH_SHORT).show();
                        heightEdit.setText(s.toString().substring(0, s.length() - 1));
                        heightEdit.setSelection(heightEdit.getText().length());
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") != s.toString().length()) {
                        if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 3) {
                            heightEdit.setText(s.toString().substring(0, s.length() - 1));
                            heightEdit.setSelection(heightEdit.getText().length());

                        }
                    }
                    if (s.toString().substring(s.toString().indexOf(".") + 1).contains(".")) {
                        heightEdit.setText(s.toString().substring(0, s.length() - 1));
                        heightEdit.setSelection(heightEdit.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Same rules as the height watcher, also capped below 999 and checked from four characters
        // on.
        headCircWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (s.toString().equalsIgnoreCase("0") || s.toString().equalsIgnoreCase(".")) {
                        Toast.makeText(context, "Input value must be > 1", Toast.LENGTH_SHORT).show();
                        headCircEdit.setText("");
                    }
                } else if (headCircEdit.getText().length() > 3) {

                    if (AppUtils.parseDoubleSafe(s.toString()) >= 999) {
                        Toast.makeText(context, "Head Circumference should be less than 1000", Toast.LENGTH_SHORT).show();
                        headCircEdit.setText(s.toString().substring(0, s.length() - 1));
                        headCircEdit.setSelection(headCircEdit.getText().length());
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") != s.toString().length()) {
                        if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 3) {
                            headCircEdit.setText(s.toString().substring(0, s.length() - 1));
                            headCircEdit.setSelection(headCircEdit.getText().length());

                        }
                    }
                    if (s.toString().substring(s.toString().indexOf(".") + 1).contains(".")) {
                        headCircEdit.setText(s.toString().substring(0, s.length() - 1));
                        headCircEdit.setSelection(headCircEdit.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watchers are attached before populateForm runs, so values filled in from an existing
        // entry pass through the same limits.
        heightEdit.addTextChangedListener(heightWatcher);
        headCircEdit.addTextChangedListener(headCircWatcher);
        weightEdit.addTextChangedListener(weightWatcher);


        // The helper is created here, and Save can only be tapped once onCreate has bound the
        // views, so growthRequest is set by the time a request is submitted.
        growthRequest = new GrowthDetailHelper(new GrowthDetailHelper.GrowthDetailCallback() {
            @Override
            public void onSuccess(String msg) {

                // Runs in order: success toast, analytics, progress hidden, dialog dismissed,
                // listener told of success, then the tracker call with rounded numbers. Any
                // exception along the way is caught and only printed.
                Toast.makeText(context, "Save Successful", Toast.LENGTH_SHORT).show();
                try {

                    ChildDetailsModel2 childDetailsModel = UserProfileManager.getInstance().getChildById(childId);

                    AnalyticsEvents2.sendAddGrowthDetailsSaved(context, titleSuffix, dateEdit.getText().toString(),
                            weightEdit.getText().toString(), heightEdit.getText().toString(), heightUnitView.getText().toString()
                            , headCircEdit.getText().toString(), childDetailsModel != null ? childDetailsModel.getChildName() : "", childId, headCircUnitView.getText().toString());

                    String siteSection = getSourceTag(logSource);
                    if (siteSection != null && siteSection.trim().length() > 0) {
                        EventTracker.trackGrowthDetailSave(siteSection, "");
                    }

                    hideProgress();
                    if (isShowing()) {
                        dismiss();
                    }
                    // The listener hears of success before the tracker code below runs, so a
                    // failure there can't hold back the result.
                    listener.onSaveComplete(true);

                    // Fields left blank are reported as 0. Each filled value is rounded half-up to
                    // two decimals, so "3.456" and "3.455" both become 3.46. These are the values
                    // as typed, in the unit shown on the labels, not the centimetres sent in the
                    // request.
                    float weight = 0.0f, height = 0.0f, headSize = 0.0f;
                    ChildDetailsModel2 detailsModel = childDetailsModel;
                    if (!headCircEdit.getText().toString().trim().equalsIgnoreCase("")) {
                        String strHeadSize = headCircEdit.getText().toString();
                        BigDecimal bdHeadSize = new BigDecimal(strHeadSize);
                        bdHeadSize = bdHeadSize.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String strBdHeadSize = bdHeadSize.toPlainString();
                        headSize = Float.parseFloat(strBdHeadSize);
                    }
                    if (!weightEdit.getText().toString().trim().equalsIgnoreCase("")) {
                        String strWeight = weightEdit.getText().toString();
                        BigDecimal bdWeight = new BigDecimal(strWeight);
                        bdWeight = bdWeight.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String strBdWeight = bdWeight.toPlainString();
                        weight = Float.parseFloat(strBdWeight);
                    }
                    if (!heightEdit.getText().toString().trim().equalsIgnoreCase("")) {
                        String strHeight = heightEdit.getText().toString();
                        BigDecimal bdHeight = new BigDecimal(strHeight);
                        bdHeight = bdHeight.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String strBdHeight = bdHeight.toPlainString();
                        height = Float.parseFloat(strBdHeight);
                    }
                    MoengageTracker.trackGrowthDetails(context, childId,
                            detailsModel != null ? detailsModel.getChildName() : "", headSize, headCircUnitView.getText().toString(), dateEdit.getText().toString(),
                            weight, heightUnitView.getText().toString(), height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int vid, String error) {
                // Error code 232 shows the helper's own message; any other code shows a generic
                // retry message. The dialog stays open with its values so the user can save again.
                if (vid == 232) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                }
                hideProgress();
                listener.onSaveComplete(false);
            }
        });

        // The form is filled 100 ms later on this thread's looper rather than inline; populateForm
        // needs the views, formats and watchers set up above.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                populateForm(growthDetail);
            }
        }, 100);

    }

    @Override
    public void show() {
        // The click event is sent even when the dialog then doesn't open.
        AnalyticsEvents2.sendAddGrowthDetailsClicked(context, "", "", "", "", "addgrowthdetailsclicked");

        // Without a known child id and date of birth the dialog is never shown.
        if (hasChildInfo) {
            String siteSection = getSourceTag(logSource);
            if (siteSection != null && siteSection.trim().length() > 0) {
                EventTracker.trackGrowthDetailOpen(siteSection, "");
            }
            super.show();
        }
    }

    /**
     * Applies the editable flag to the date row, then fills the fields. An existing entry fills
     * the form only when its epoch-seconds date formats to currentDate; otherwise only the date is
     * set to currentDate. With no entry, the date is set, the values are cleared and both units
     * become CM.
     */
    private void populateForm(GrowthDetailModel growthDetailModel) {
        if (editable) {
            calendarIcon.setEnabled(true);
            calendarIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        } else {
            calendarIcon.setEnabled(false);
            calendarIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray300));
            dateLabelView.setTextColor(ContextCompat.getColor(context, ColorResources.gray300));
            dateEdit.setTextColor(ContextCompat.getColor(context, ColorResources.gray300));
        }

        if (growthDetailModel != null) {

            // Existing values are only shown when the entry belongs to the current date
            if (AppUtils.formatEpochSeconds(growthDetailModel.getDate(), dateFormatPattern).equalsIgnoreCase(currentDate)) {
                // A zero or unparsable stored weight leaves the field as it is; a set weight is
                // shown with two decimals.
                if (AppUtils.parseDoubleSafe(growthDetailModel.getWeight()) != 0) {
                    weightEdit.setText(AppUtils.formatDecimal(Double.parseDouble(growthDetailModel.getWeight()), 2));
                    weightEdit.setSelection(weightEdit.getText().length());
                }
                if (!growthDetailModel.getDate().equalsIgnoreCase("")) {
                    dateEdit.setText(AppUtils.formatEpochSeconds(growthDetailModel.getDate(), dateFormatPattern));
                }
                growthDetailModel.toString();
                if (!growthDetailModel.getNote().equalsIgnoreCase("")) {
                    noteEdit.setText(growthDetailModel.getNote());
                    noteEdit.setSelection(noteEdit.getText().length());
                }
                // Stored sizes are in centimetres, matching the save path's conversion. A unit
                // other than "CM" converts the value back to inches for display and selects
                // spinner position 1. The label takes the stored unit text as it is.
                if (!growthDetailModel.getHeightUnit().equalsIgnoreCase("")) {
                    heightUnitView.setText(growthDetailModel.getHeightUnit());
                    if (AppUtils.parseDoubleSafe(growthDetailModel.getHeight()) != 0) {
                        if (growthDetailModel.getHeightUnit().equalsIgnoreCase("CM")) {

                            heightEdit.setText(AppUtils.formatDecimal(Double.parseDouble(growthDetailModel.getHeight()), 2));
                            heightEdit.setSelection(heightEdit.getText().length());
                            heightUnitSpinner.setSelection(0);
                        } else {
                            heightEdit.setText(AppUtils.formatDecimal(Double.parseDouble(AppUtils.convertCmToInches(growthDetailModel.getHeight())), 2));
                            heightEdit.setSelection(heightEdit.getText().length());
                            heightUnitSpinner.setSelection(1);
                        }
                    }
                }


                // Same handling for head circumference and its spinner.
                if (!growthDetailModel.getHeadCircUnit().equalsIgnoreCase("")) {
                    headCircUnitView.setText(growthDetailModel.getHeadCircUnit());

                    if (AppUtils.parseDoubleSafe(growthDetailModel.getHeadCirc()) != 0) {
                        if (growthDetailModel.getHeadCircUnit().equalsIgnoreCase("CM")) {

                            headCircEdit.setText(AppUtils.formatDecimal(Double.parseDouble(growthDetailModel.getHeadCirc()), 2));
                            headCircEdit.setSelection(headCircEdit.getText().length());
                            headCircUnitSpinner.setSelection(0);
                        } else {

                            headCircEdit.setText(AppUtils.formatDecimal(Double.parseDouble(AppUtils.convertCmToInches(growthDetailModel.getHeadCirc())), 2));
                            headCircEdit.setSelection(headCircEdit.getText().length());
                            headCircUnitSpinner.setSelection(1);
                        }
                    }
                }


            } else {

                // An entry for another date is not shown; the fields keep whatever they hold and
                // only the date is reset.
                dateEdit.setText(currentDate);
            }
        } else {
            dateEdit.setText(currentDate);
            headCircEdit.setText("");
            heightEdit.setText("");
            headCircEdit.setText("");
            weightEdit.setText("");

            heightUnitView.setText("CM");
            headCircUnitView.setText("CM");
        }
    }

    /**
     * Maps where the dialog was opened from to the site-section tag used when tracking open and
     * save. Every enum value has a case, so the empty result, which callers treat as "don't
     * track", comes only from a null source.
     */
    private String getSourceTag(GrowthLogDialog.GrowthLogSource source) {
        if (source != null) {
            switch (source) {
                case VACCINATION_LANDING:
                    return "landing";
                case VACCINATION_DETAIL:
                    return "blog_vaccination";
                case CHART_WEIGHT:
                    return "chart-weight";
                case CHART_HEIGHT:
                    return "chart-height";
                case CHART_HEAD:
                    return "chart-head";
                case CHART_BOTTOM:
                    return "chart-bottom";
            }
        }

        return "";
    }

    /**
     * Callbacks around a save: onSaveStart just before the request is sent, then onSaveComplete
     * with true or false from the request callback; onCancel comes only from the Cancel button.
     */
    public interface GrowthLogListener {
        void onCancel();

        void onSaveStart();

        void onSaveComplete(boolean success);
    }

    /**
     * Where the dialog was opened from; it picks the analytics tag and, for the three single-chart
     * values, which field takes focus.
     */
    public enum GrowthLogSource {
        VACCINATION_LANDING,
        VACCINATION_DETAIL,
        CHART_WEIGHT, // Weight chart
        CHART_HEIGHT, // Height chart
        CHART_HEAD, // Head size chart
        CHART_BOTTOM
    }
}
