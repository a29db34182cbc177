/*
 * Shows a dialog that records a child's weight, height, head circumference, date and note, and
 * sends them to the server through VaccinationGrowthHelper. The constructor works out the child id
 * and date of birth, falling back to the logged-in profile when they are not passed in; show()
 * only opens the dialog when both are known. onCreate binds the views, converts the date of birth
 * into the display format, wires the unit spinners, text watchers and helper callback, and then
 * prefills the fields. On save, onClick checks the input, converts inch values to centimetres, and
 * enforces a five-year age limit before it calls the helper.
 */
package eltalia.parenting.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import eltalia.commonlibrary.app.TrackingUtils.PageTracker;
import eltalia.commonlibrary.app.utils.CommonUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogHelper;
import eltalia.commonlibrary.app.utils.EnumUtils$DatePreselected;
import eltalia.commonlibrary.app.utils.ExceptionLogger;
import eltalia.commonlibrary.app.utils.IconFontFace;
import yc.UserSession;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.LoadingDialog;
import eltalia.parenting.network.helper.vaccination.VaccinationGrowthHelper;
import eltalia.parenting.network.model.growth.GrowthDetailModel;
import shared.common.base.model.ChildModel;
import app.debug.AppLogger;
import shared.res.Colors;
import shared.res.Ids;
import shared.res.Layouts;
import shared.res.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Must be built with the hosting Activity as context, because the constructor casts it to
 * BaseCommunityActivity whenever the child id or date of birth is blank.
 */
public class DialogBabyGrowthLog extends Dialog implements View.OnClickListener {

    Context context;
    GrowthDetailModel growthDetail;
    GrowthLogListener listener;
    String titleSuffix;
    EditText weightInput;
    EditText heightInput;
    EditText headCircInput;
    EditText dateInput;
    EditText noteInput;
    boolean childKnown;
    boolean canEdit;
    Spinner headCircUnitSpinner;
    Spinner heightUnitSpinner;
    TextView cancelText;
    TextView saveText;
    TextView titleText;
    TextView dateLabelText;
    TextView headCircUnitText;
    TextView heightUnitText;
    IconFontFace calendarIcon;
    IconFontFace headCircArrowIcon;
    IconFontFace heightArrowIcon;
    LoadingDialog loadingDialog;
    String currentDate;
    SimpleDateFormat displayDateFormat;
    String dateFormatPattern;
    OpenFrom openFrom;
    String childId;
    private final String logTag = "DialogDorraRoLog";
    private VaccinationGrowthHelper vaccinationHelper;
    private String parentId;
    private boolean dateEditable = true;
    private String childDob;
    private boolean hasChildInfo = false;
    private SimpleDateFormat inputDateFormat;
    private TextWatcher weightWatcher;
    private TextWatcher heightWatcher;
    private TextWatcher headCircWatcher;

    /**
     * childId and childDob may be blank; they are then filled from the user profile, and
     * hasChildInfo records whether both ended up known.
     */
    public DialogBabyGrowthLog(Context context, GrowthDetailModel growthDetail, String childId, String parentId, String title, String currentDate, String childDob, boolean dateEditable, GrowthLogListener growthLogListener, OpenFrom from) {
        super(context);
        titleSuffix = "";
        childKnown = true;
        canEdit = true;
        this.context = context;
        this.listener = growthLogListener;
        this.growthDetail = growthDetail;
        this.dateEditable = dateEditable;
        this.currentDate = currentDate;
        this.childDob = childDob;
        this.childId = childId;
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // A null or whitespace-only title gives an empty suffix; onCreate appends the suffix to
        // the localized dialog title.
        if (title != null && !title.trim().equalsIgnoreCase(""))
            titleSuffix = title;
        else
            this.titleSuffix = "";
        // A blank or null parentId is sent to the helper as "0".
        if (parentId != null && !parentId.trim().equalsIgnoreCase(""))
            this.parentId = parentId;
        else
            this.parentId = "0";
        this.openFrom = from;

        // Only a logged-in user with at least one child has a default child to fall back on;
        // otherwise childId stays blank and hasChildInfo stays false.
        if((childId==null || childId.trim().equalsIgnoreCase(""))){
            if(((BaseCommunityActivity)this.context).userProfile.isLoggedIn() && ((BaseCommunityActivity)this.context).userProfile.getChildren().size()>0){
                ChildModel selectedChild = ((BaseCommunityActivity)this.context).userProfile.getDefaultChild();
                if(selectedChild!=null) {
                    this.childId = selectedChild.getChildId() + "";
                    // The parameters are reassigned together with the fields because the checks
                    // further down read the parameters, not the fields.
                    childId = selectedChild.getChildId() + "";
                    this.childDob = selectedChild.getDateOfBirth();
                    childDob = selectedChild.getDateOfBirth();
                }
            }
        }

        if((childDob==null || childDob.trim().equalsIgnoreCase(""))){
            // This runs even when the default-child fallback already set the date of birth; it
            // only looks the child up by id when the date of birth is still blank.
            ChildModel childModel = ((BaseCommunityActivity)this.context).userProfile.getChildById(childId);
            if(childModel!=null){
                this.childDob = childModel.getDateOfBirth();
                childDob = childModel.getDateOfBirth();
            }
        }

        // Both values must be non-blank, otherwise show() never displays the dialog.
        if(childId!=null && !childId.trim().equalsIgnoreCase("")
                && childDob!=null && !childDob.trim().equalsIgnoreCase(""))
            hasChildInfo = true;

    }

    @Override
    public void onBackPressed() {
        // A back press while the dialog is visible only dismisses it; listener.onCancel is not
        // called on this path, unlike the Cancel button.
        if (isShowing())
            dismiss();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Tapping the row around a unit label opens that row's unit spinner, so the user does not
        // have to hit the small spinner itself.
        if (v.getId() == Ids.linLayHeight) {
            heightUnitSpinner.performClick();
        } else if (v.getId() == Ids.linLayHeadCirc) {
            headCircUnitSpinner.performClick();
        } else if (v.getId() == Ids.tvCancel) {
            // The dialog is dismissed before the listener is told about the cancel.
            dismiss();
            listener.onCancel();
        } else if (v.getId() == Ids.tvSave) {
            // Only fully empty fields count as missing, so whitespace-only text passes this check;
            // a record needs at least one of the three measurements.
            if (heightInput.getText().toString().equalsIgnoreCase("")
                    && headCircInput.getText().toString().equalsIgnoreCase("")
                    && weightInput.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(context, "Please Enter valid information", Toast.LENGTH_SHORT).show();
            } else {
                GrowthDetailModel model = new GrowthDetailModel();
                model.setDate(dateInput.getText().toString());
                if (!weightInput.getText().toString().equalsIgnoreCase("")) {
                    model.setWeight(weightInput.getText().toString());
                }
                // The visible unit label, not the spinner, decides the unit. "in" stores unit code
                // "1" and converts the value to centimetres, and anything else stores "0" and
                // keeps the value, so measurements are always sent in centimetres.
                if (heightUnitText.getText().toString().equalsIgnoreCase("in")) {
                    model.setHeightUnit("1");
                    if (!heightInput.getText().toString().equalsIgnoreCase("")) {
                        model.setHeight(AppUtils.convertInchesToCm(heightInput.getText().toString()));
                    }
                } else {
                    model.setHeightUnit("0");
                    if (!heightInput.getText().toString().equalsIgnoreCase("")) {
                        model.setHeight(heightInput.getText().toString());
                    }
                }
                if (headCircUnitText.getText().toString().equalsIgnoreCase("in")) {
                    model.setHeadCircUnit("1");
                    if (!headCircInput.getText().toString().equalsIgnoreCase("")) {
                        model.setHeadCirc(AppUtils.convertInchesToCm(headCircInput.getText().toString()));
                    }
                } else {
                    model.setHeadCircUnit("0");
                    if (!headCircInput.getText().toString().equalsIgnoreCase("")) {
                        model.setHeadCirc(headCircInput.getText().toString());
                    }
                }
                model.setNote(noteInput.getText().toString().trim());

                // The helper gets an empty string instead of null when the date cannot be
                // converted.
                String d = CommonUtils.convertDate(model.getDate(), "dd MMM yyyy");
                if (d == null) {
                    d = "";
                }

                /* checking that selected date should be less than 5 year from the childDob */
                Calendar c = Calendar.getInstance();
                // childDob was reformatted to "dd MMM yyyy" in onCreate. If it still does not
                // parse, the calendar keeps the current time and the limit becomes five years
                // after today.
                try {
                    c.setTime(displayDateFormat.parse(childDob));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The limit date is the date of birth plus exactly five calendar years; Calendar
                // adjusts a 29 February birthday to 28 February in a non-leap year.
                c.add(Calendar.YEAR, 5);
                Date dater = c.getTime();

                // The save goes ahead only when daysBetween returns zero or more for the limit
                // date and the entered date, so the limit day itself is accepted. Any other result
                // shows the age-limit toast and sends nothing.
                if (AppUtils.daysBetween(displayDateFormat.format(dater), dateInput.getText().toString(), "dd MMM yyyy") >= 0) {
                    if (AppUtils.isNetworkConnected(context)) {
                        // The listener is told about the save before the request is sent; the
                        // server result is handled by the VaccinationGrowthCallback given to the
                        // helper.
                        listener.onSave();

                        // The loading dialog cannot be cancelled (set in the constructor) and
                        // stays up until hideLoading is called.
                        showLoading();
                        // The weight is sent as typed, while height and head circumference are
                        // already in centimetres, each paired with its unit code.
                        vaccinationHelper.saveGrowthDetails(childId, parentId, UserSession.getInstance(context).getUserId(),
                                model.getWeight(),
                                model.getHeight(),
                                model.getHeightUnit(), model.getHeadCirc(),
                                model.getHeadCircUnit(),
                                d, childDob, model.getNote());
                    } else {
                        DialogHelper.showNoInternetDialog(context);
                    }
                } else {
                    Toast.makeText(context, "Growth details is accepted till the age of 5. Please check the selected date.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == Ids.fcCalender) {
            try {
                // The soft keyboard is hidden before the picker opens; any failure here is logged
                // and the picker still opens.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                e.printStackTrace();
            }
            openDatePicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the window feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.dialog_baby_growth_log);

        dateInput = (EditText) findViewById(Ids.etDate);
        headCircInput = (EditText) findViewById(Ids.etHeadCirc);
        heightInput = (EditText) findViewById(Ids.etHeight);
        weightInput = (EditText) findViewById(Ids.etWeight);
        noteInput = (EditText) findViewById(Ids.etNote);
        // The entry point chooses the first focused field; the three chart entry points focus
        // their own measurement. openFrom must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (openFrom) {
            case CHART_BOTTOM:
                break;
            case CHART_HEAD:
                headCircInput.requestFocus();
                break;
            case CHART_HEIGHT:
                heightInput.requestFocus();
                break;
            case CHART_WEIGHT:
                weightInput.requestFocus();
                break;
            case VACCINATION_DETAIL:
                break;
            case VACCINATION_LANDING:
                break;
            default:
                break;
        }

        headCircUnitText = (TextView) findViewById(Ids.tvUnitHeadCirc);
        heightUnitText = (TextView) findViewById(Ids.tvUnitHeight);
        cancelText = (TextView) findViewById(Ids.tvCancel);
        saveText = (TextView) findViewById(Ids.tvSave);
        titleText = (TextView) findViewById(Ids.tvTitle);
        dateLabelText = (TextView) findViewById(Ids.tvDateLable);
        calendarIcon = (IconFontFace) findViewById(Ids.fcCalender);
        headCircArrowIcon = (IconFontFace) findViewById(Ids.fc_arrow_head_circ);
        heightArrowIcon = (IconFontFace) findViewById(Ids.fc_arrow_height);
        saveText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        calendarIcon.setOnClickListener(this);
        titleText.setText(context.getResources().getString(Strings.comm_vaccination_add_growth_details) + titleSuffix);
        // The same "dd MMM yyyy" pattern is used for the date of birth, the age limit and
        // prefilled dates, so string comparisons with currentDate depend on it.
        dateFormatPattern = "dd MMM yyyy";
        displayDateFormat = new SimpleDateFormat(dateFormatPattern, Locale.US);

        inputDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        // The date of birth is expected as "dd-MMM-yyyy" and rewritten as "dd MMM yyyy". If
        // parsing fails, the value is kept unchanged, which only works later if it is already in
        // display form.
        if (childDob != null) {
            try {
                Date d = inputDateFormat.parse(childDob);
                childDob = displayDateFormat.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Log.d(logTag, "child dob:" + childDob);
        headCircUnitSpinner = (Spinner) findViewById(Ids.spinnerUnit1);
        heightUnitSpinner = (Spinner) findViewById(Ids.spinnerUnit);
        // Index 0 is centimetres and index 1 is inches; fillFields selects positions 0 and 1 on
        // that assumption, so the order must not change.
        List<String> list = new ArrayList<String>();
        list.add(context.getApplicationContext().getResources().getString(Strings.cmGrowth) + "");
        list.add(context.getApplicationContext().getResources().getString(Strings.in) + "");
        // A single adapter backs both spinners, so both offer the same two units.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                Layouts.spinner_row_cm_in, list);
        dataAdapter.setDropDownViewResource(Layouts.spinner_row_cm_in);
        headCircUnitSpinner.setAdapter(dataAdapter);
        heightUnitSpinner.setAdapter(dataAdapter);
        heightUnitSpinner.setOnItemSelectedListener(new HeightUnitSelectedListener(this));
        headCircUnitSpinner.setOnItemSelectedListener(new HeadCircUnitSelectedListener(this));

        findViewById(Ids.linLayHeight).setOnClickListener(this);
        findViewById(Ids.linLayHeadCirc).setOnClickListener(this);
        weightInput.setVisibility(View.VISIBLE);
        heightInput.setVisibility(View.VISIBLE);
        headCircInput.setVisibility(View.VISIBLE);
        heightArrowIcon.setVisibility(View.VISIBLE);
        headCircArrowIcon.setVisibility(View.VISIBLE);

        // The watchers are attached before fillFields, so the prefilled values also pass through
        // them, since setText notifies TextWatchers.
        weightWatcher = new WeightTextWatcher(this);
        heightWatcher = new HeightTextWatcher(this);
        headCircWatcher = new HeadCircTextWatcher(this);

        heightInput.addTextChangedListener(heightWatcher);
        headCircInput.addTextChangedListener(headCircWatcher);
        weightInput.addTextChangedListener(weightWatcher);
        // The helper must exist before Save can be pressed; it is only created here, after the
        // views are bound.
        vaccinationHelper = new VaccinationGrowthHelper(new VaccinationGrowthCallback(this));
        fillFields(growthDetail);
        // Runs DelayedFocusRunnable 100 ms after setup, once the dialog has been laid out.
        Handler handler = new Handler();
        Runnable r = new DelayedFocusRunnable(this);
        handler.postDelayed(r, 100);
    }

    @Override
    public void show() {
        // Without both a child id and a date of birth the call is silently ignored, and no page is
        // tracked.
        if(hasChildInfo) {
            String pageName = getTrackingPage(openFrom);
            // getTrackingPage returns "" for a null entry point, which skips the tracking call.
            if (pageName != null && pageName.trim().length() > 0)
                PageTracker.trackPage(pageName, "");
            super.show();
        }
    }

    /**
     * Callbacks to the screen that opened the dialog: onSave fires after validation, just before
     * the request is sent, and onCancel fires after the Cancel button dismisses the dialog.
     */
    public interface GrowthLogListener {
        void onResult(boolean z);

        void onSave();

        void onCancel();
    }

    /**
     * The picker's selectable range runs from the date of birth to currentDate, with the end date
     * preselected; the chosen date is delivered to ShoppingUrlConfigNew.
     */
    private void openDatePicker() {
        AppLogger.getInstance().d(logTag,"  currentDate :  "+currentDate);
        DialogHelper.showDatePicker(context, childDob, currentDate,
                EnumUtils$DatePreselected.END_DATE, new ShoppingUrlConfigNew(this), null);
    }

    /**
     * Called from the save path; the matching hideLoading must be called to clear it.
     */
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Sets the date field's enabled look, then prefills the fields only when the record's
     * formatted date equals currentDate; any other record only sets the date.
     */
    private void fillFields(GrowthDetailModel d) {
        if (dateEditable) {
            calendarIcon.setEnabled(true);
            calendarIcon.setTextColor(ContextCompat.getColor(context, Colors.gray500));
        } else {
            calendarIcon.setEnabled(false);
            calendarIcon.setTextColor(ContextCompat.getColor(context, Colors.gray300));
            dateLabelText.setTextColor(ContextCompat.getColor(context, Colors.gray300));
            dateInput.setTextColor(ContextCompat.getColor(context, Colors.gray300));
        }
        if (d != null) {
            String d_date = CommonUtils.formatDate(d.getDate(), dateFormatPattern);
            if (d_date.equalsIgnoreCase(currentDate)) {
                Log.d("######", "growthDetailModel.getWeight()  :  " + d.getWeight());

                // A weight whose parseDoubleSafe value is 0.0 leaves the field empty. Otherwise it
                // is shown with two decimals and the cursor is moved to the end.
                if (AppUtils.parseDoubleSafe(d.getWeight()) != 0.0) {
                    weightInput.setText(AppUtils.formatDecimal(Double.valueOf(Double.parseDouble(d.getWeight())), 2));
                    /* Show cursor at end position of textview */
                    weightInput.setSelection(weightInput.getText().length());
                }
                // The stored date is reformatted to the display pattern before it is shown.
                if (!d.getDate().equalsIgnoreCase("")) {
                    dateInput.setText(CommonUtils.formatDate(d.getDate(), dateFormatPattern));
                }
                AppLogger.getInstance().d("######", d + "");

                Log.d("######", d + "");

                if (!d.getNote().equalsIgnoreCase("")) {
                    noteInput.setText(d.getNote());
                    /* Show cursor at end position of textview */
                    noteInput.setSelection(noteInput.getText().length());
                }
                // The stored unit string becomes the label. "CM" (any case) shows the stored value
                // and selects spinner index 0; any other unit converts the stored centimetres to
                // inches, so a stored 2.54 would show 1.00, and selects index 1.
                if (!d.getHeightUnit().equalsIgnoreCase("")) {
                    heightUnitText.setText(d.getHeightUnit());

                    if (AppUtils.parseDoubleSafe(d.getHeight()) != 0.0) {
                        /* convert string to double which holds roundoff value */
                        if (d.getHeightUnit().equalsIgnoreCase("CM")) {
                            heightInput.setText(AppUtils.formatDecimal(Double.valueOf(Double.parseDouble(d.getHeight())), 2));
                            /* Show cursor at end position of textview */
                            heightInput.setSelection(heightInput.getText().length());
                            heightUnitSpinner.setSelection(0);
                        } else {
                            heightInput.setText(AppUtils.formatDecimal(Double.valueOf(Double.parseDouble(AppUtils.convertCmToInches(d.getHeight()))), 2));
                            /* Show cursor at end position of textview */
                            heightInput.setSelection(heightInput.getText().length());
                            heightUnitSpinner.setSelection(1);
                        }
                    }
                }
                // Uses the same rule as height: a zero value leaves the field empty, "CM" keeps
                // the value, and any other unit shows it converted to inches.
                if (!d.getHeadCircUnit().equalsIgnoreCase("")) {
                    headCircUnitText.setText(d.getHeadCircUnit());

                    if (AppUtils.parseDoubleSafe(d.getHeadCirc()) != 0.0) {
                        /* convert string to double which holds roundoff value */
                        if (d.getHeadCircUnit().equalsIgnoreCase("CM")) {
                            headCircInput.setText(AppUtils.formatDecimal(Double.valueOf(Double.parseDouble(d.getHeadCirc())), 2));
                            /* Show cursor at end position of textview */
                            headCircInput.setSelection(headCircInput.getText().length());
                            headCircUnitSpinner.setSelection(0);
                        } else {
                            headCircInput.setText(AppUtils.formatDecimal(Double.valueOf(Double.parseDouble(AppUtils.convertCmToInches(d.getHeadCirc()))), 2));
                            /* Show cursor at end position of textview */
                            headCircInput.setSelection(headCircInput.getText().length());
                            headCircUnitSpinner.setSelection(1);
                        }
                    }
                }
            } else {
                dateInput.setText(currentDate);
            }
        } else {
            // A new entry starts on currentDate with empty measurements and both unit labels set
            // to CM, which the save path treats as unit code "0".
            dateInput.setText(currentDate);
            headCircInput.setText("");
            heightInput.setText("");
            headCircInput.setText("");
            weightInput.setText("");
            heightUnitText.setText("CM");
            headCircUnitText.setText("CM");
        }
    }

    /**
     * Does nothing when the loading dialog is not showing, so calling it more than once has no
     * effect.
     */
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The entry point decides which field gets the initial focus in onCreate and which page name
     * show() tracks.
     */
    public enum OpenFrom {
        VACCINATION_LANDING,
        VACCINATION_DETAIL,
        CHART_WEIGHT,
        CHART_HEIGHT,
        CHART_HEAD,
        CHART_BOTTOM
    }

    /**
     * Each of the six entry points maps to a page name; null maps to "", which show() treats as
     * nothing to track.
     */
    private String getTrackingPage(OpenFrom opened_from) {
        String page_name = "";
        if(opened_from!=null) {
            switch (opened_from) {
                case VACCINATION_DETAIL:
                    page_name = "blog_vaccination";
                    break;
                case VACCINATION_LANDING:
                    page_name = "landing";
                    break;
                case CHART_HEAD:
                    page_name = "chart-head";
                    break;
                case CHART_HEIGHT:
                    page_name = "chart-height";
                    break;
                case CHART_WEIGHT:
                    page_name = "chart-weight";
                    break;
                case CHART_BOTTOM:
                    page_name = "chart-bottom";
                    break;
            }
        }
        return page_name;
    }
}
