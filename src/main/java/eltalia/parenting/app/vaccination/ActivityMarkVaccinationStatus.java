/*
 * Lets the user mark one vaccine dose as given for a child, with a comment, a report photo, a
 * given date and optional weight, height and head circumference. onCreate reads the dose details
 * from the launching intent and builds the views and input validators. It then asks
 * MarkDoneDetailsHelper for saved details, whose callback fills the comment, date, image and
 * growth fields and decides whether the growth fields start editable. Saving gathers the fields,
 * converts inch values to centimetres and hands everything to vaccinationSaver. Its success
 * callback sends analytics, moves the stage counters shared with ActivityVaccinationViewDeatail
 * and returns result 4001. Date picking goes through DatePickerOpener and DatePickedListener,
 * which write back through the package-private setters.
 */
package eltalia.parenting.app.vaccination;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.callback.DialogListener;
import app.camera.CameraSession;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.ReminderFilter;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.fragment.VaccinationTagImageDialog;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import app.address.ImageLoader;
import app.parser2.UserDetailsParser2;
import app.vaccination.ConvertCentimeterToInchHelper;
import app.vaccination.MarkDoneDetailsHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;

/**
 * Acts as its own image picker and image loader listener, and as the click handler for the save
 * button, report image, tag label, unit rows, unit arrows and edit icon; all of those clicks reach
 * onClick, which dispatches on the view id.
 */
public class ActivityMarkVaccinationStatus extends BaseCommunityActivity implements ImagePicker.ImagePickerListener, ImageLoader.ImageLoadListener, View.OnClickListener {

    private final String tag = "ActivityMarkVaccinationStatus";
    /**
     * Shows the given date as dd MMM yyyy. It is package-private because DatePickedListener writes
     * it, and its text is returned as key_given_date after a successful save.
     */
    RobotoTextView dateText;
    private RobotoTextView saveButton;
    private Context appContext;
    IconFontFace dateIcon;
    private TextWatcher myTextWatcherWeight, myTextWatcherHeight, myTextWatcherHeadCirc;
    private String childId;
    /**
     * Given date. It is normalized to yyyy-MM-dd by initViews, the details callback or the date
     * picker, although the intent may deliver it in another format or as an empty string.
     */
    private String markDate;
    private String doseId;
    private String stageId;
    private String vaccineId;
    private String vaccineTitle;
    private String doseTitle;
    private String imageUrl;
    /**
     * Status from the intent, compared case-insensitively with Given, Overdue and Upcoming to pick
     * the icon color and the analytics filter; it defaults to an empty string rather than null.
     */
    private String vaccineStatus;
    private boolean isInjectable;
    private TextView doseTitleText;
    IconFontFace doseIcon;
    private Spinner unitheadSpinnerHeight, headSpinnercircUnit;
    private EditText ETweight, ETheight, ETHeadCirc;
    private IconFontFace fontIconArrowHeadCirc, fontIconHeight, editGrowthDetail;
    private TextView txtUnitHeight, txtUnitHeadCirc, txtUnitHeightReadOnly, txtUnitHeadCircReadOnly, txtWeightReadOnly, txtHeightReadOnly, txtAddGrowthDetailLabel;
    private LinearLayout linLayAddGrowhdetail;
    private EditText commentEdit;
    private ImageView reportImage;
    private CircleImageView cameraButton;
    /**
     * Set by a new image pick or a date pick. Together with the comment length check in
     * hasUnsavedChanges, it decides whether the back button asks to save first.
     */
    private boolean isDataChanged;
    private String heightUnitStr;
    private String headCircUnitStr;
    /**
     * The yyyy-MM-dd date that saveVaccinationStatus sends and that DatePickerOpener preselects in
     * the picker.
     */
    private String formattedMarkDate;
    private ImagePicker imageUploader;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * False until the first camera permission denial; any later denial opens the settings dialog
     * instead.
     */
    boolean permissionRequested = false;
    /**
     * Request code sent with the camera permission request; onRequestPermissionsResult forwards
     * every result to permissionHelper to match against it.
     */
    private int requestCode = 10001;
    /**
     * When true, closing after a save or after a discarded back press also sends the user to the
     * vaccination landing page.
     */
    private boolean isFromNotification = false;
    /**
     * Read from the intent and passed unchanged to the save request; it is null when the extra is
     * absent.
     */
    private String growthOndate = "";
    /**
     * When set, a successful save skips the mark-done analytics and counter updates, and image
     * failures keep the current picture instead of resetting to the placeholder.
     */
    private boolean is_viewDetail;
    /**
     * Whether the growth fields are editable. Once true it stays true, because the details
     * callback only re-evaluates it while it is false and the edit icon only sets it to true.
     */
    private boolean isEditMode;
    /**
     * Trimmed length of the loaded comment, zero until details arrive; any other comment length
     * counts as an unsaved change.
     */
    private int initialCommentLength;
    // Growth Data Loader
    private MarkDoneDetailsHelper growthDetailLoader;
    /**
     * Child's date of birth from CommonUtils.getChildDob, sent with both the details request and
     * the save; it stays null until loadGrowthData finds childDetails filled.
     */
    private String conversionDate;
    private int weightUnit = 0;
    /**
     * Unit codes sent with the save, 0 for centimetres and 1 for inches, chosen from the unit
     * label text in saveVaccinationStatus.
     */
    private int heightUnit = 0;
    private boolean isEdit = true;
    private int headCircUnit = 0;
    /**
     * Growth values as sent to the server, with height and head circumference in centimetres; an
     * empty field is sent as "0".
     */
    private String weightValue = "0";
    private String heightValue = "0";
    private String headCircValeu = "0";
    /**
     * Sends the mark-done save through requestConversion; the listener built in initViews handles
     * the result.
     */
    private ConvertCentimeterToInchHelper vaccinationSaver;
    /**
     * hasExistingGrowhdata is set when the details response carries a growth record and is
     * reported as yes or no in the save analytics; beAbletoshowGrowthDetail comes from the intent
     * and shows or hides the growth section.
     */
    private boolean hasExistingGrowhdata = false, beAbletoshowGrowthDetail = true;

    private String birthWeek = "";
    private String reminderDate = "";
    /**
     * Stage counts from the intent. A successful mark-done moves one from overdue or upcoming to
     * done, in step with the static counters on ActivityVaccinationViewDeatail.
     */
    private int overdueCount = 0;
    private int upcomingCount = 0;
    private int doneCount = 0;
    /**
     * Filled by the fetchUserDetails callback in onCreate. While it is null, loadGrowthData and
     * DatePickerOpener skip the birth date lookup.
     */
    private UserDetailsModel2 childDetails;
    private String analyticsTag = "";

    /**
     * Order matters: readIntentExtras must run before initViews, which formats the intent date and
     * dose title and creates growthDetailLoader. initViews must run before loadGrowthData, which
     * uses that loader. The last steps check that the child still belongs to the user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this;
        setContentView(LayoutIds.activity_vaccination_markvac);

        // Only on API 26 is the orientation left unspecified; every other version is locked to
        // portrait.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setBottomToolBarBehavior();

        isDataChanged = false;

        ShowListingTitle(getString(StringIds.comm_vaccination_update_details), null);

        Intent it = getIntent();

        readIntentExtras(it);

        initViews();

        hideBottomToolBar();

        // initialize the date calendar with the current day
        final Calendar calendar = Calendar.getInstance();

        // Caches the user profile for the birth date lookups. A parse failure is ignored and
        // leaves childDetails null.
        UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 model) {
                childDetails = model;
            }

            @Override
            public void onUserDetailsParseFailure(int i, String s) {

            }
        });
        // Create a datepicker listener

        dateIcon.setOnClickListener(new DatePickerOpener(this, calendar));


        // If the profile callback has not filled childDetails yet, this first details request goes
        // out without a birth date.
        loadGrowthData();

        // The same string is kept as analyticsTag and later sent with the growth save event.
        String sourceNevigation = "vaccination_growth_markstatus|community";
        analyticsTag = sourceNevigation;
        EventTracker.trackRawMessage(sourceNevigation);
        EventTracker.trackVaccinationView(is_viewDetail, sourceNevigation);
        verifyChildOrFinish();

        if (beAbletoshowGrowthDetail)
            linLayAddGrowhdetail.setVisibility(View.VISIBLE);
        else
            linLayAddGrowhdetail.setVisibility(View.GONE);

        checkInAppNotificationToShow.showSimple("comunityvaccinationmarkstatus");
    }

    /**
     * Does nothing when childId is blank. For a logged-in user it goes to the vaccination landing
     * page when the profile fails to load, has no children or lacks this child. A logged-out user
     * is sent to the profile login flow instead. It runs again on every login status change.
     */
    private void verifyChildOrFinish() {

        if (childId != null && childId.trim().length() > 0) {
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {

                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 model) {

                        if (model != null) {
                            ArrayList<ChildDetailsModel2> list = model.getChildDetailsList();
                            if (list != null && list.size() > 0) {

                                if (!CommonUtils.hasChildWithId(childId, list))
                                    finishActivityAndGoToLandingPageVaccination();
                            } else {
                                finishActivityAndGoToLandingPageVaccination();
                            }
                        } else {
                            finishActivityAndGoToLandingPageVaccination();
                        }
                    }

                    @Override
                    public void onUserDetailsParseFailure(int error_code, String error_msg) {
                        finishActivityAndGoToLandingPageVaccination();
                    }
                });
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, "");
            }
        }
    }

    @Override
    public void onImageDownloadSuccesFromGlide() {

    }

    @Override
    public void onImageDownloadFaliure() {

    }

    /**
     * getExtras() is dereferenced directly, so the intent must carry extras. Most strings default
     * to empty, but growth_on_date, birth_week and reminder_date become null when absent, and
     * is_show_growth_detail defaults to true.
     */
    private void readIntentExtras(Intent it) {

        childId = it.getExtras().getString("child_Id", "");
        markDate = it.getExtras().getString("mark_date", "");
        doseId = it.getExtras().getString("dose_Id", "");
        stageId = it.getExtras().getString("stage_Id", "");
        vaccineId = it.getExtras().getString("vaccine_Id", "");
        vaccineTitle = it.getExtras().getString("vaccine_title", "");
        doseTitle = it.getExtras().getString("dose_title", "");
        imageUrl = it.getExtras().getString("vaccin_image", "");
        vaccineStatus = it.getExtras().getString("vaccine_status", "");
        isInjectable = it.getExtras().getBoolean("isInjectable", false);
        isFromNotification = it.getExtras().getBoolean("from_notification", false);
        growthOndate = it.getExtras().getString("growth_on_date");


        birthWeek = it.getExtras().getString("birth_week");
        reminderDate = it.getExtras().getString("reminder_date");
        overdueCount = it.getIntExtra("overdueStageCount", 0);
        upcomingCount = it.getIntExtra("upcomingStageCount", 0);
        doneCount = it.getIntExtra("doneStageCount", 0);

        is_viewDetail = it.getExtras().getBoolean("is_viewdetail");
        beAbletoshowGrowthDetail = it.getExtras().getBoolean("is_show_growth_detail", true);
    }

    /**
     * Finds and styles the views and builds the save and details listeners. It also formats the
     * intent date and dose title and wires the unit spinners and the growth input validators. The
     * details callback uses growth views found near the end, and that callback can only fire after
     * loadGrowthData, which runs once this method has returned.
     */
    private void initViews() {

        dateText = (RobotoTextView) findViewById(ViewIds.tvDate);
        dateText.setTextColor(Color.parseColor(AppConstants.primaryColorHex));
        dateIcon = (IconFontFace) findViewById(ViewIds.ivDate);
        doseIcon = (IconFontFace) findViewById(ViewIds.tvDoseIcon);
        imageUploader = new ImagePicker(true, this, this);
        permissionHelper = new PermissionsUtils();
        reportImage = (ImageView) findViewById(ViewIds.ivVaccinationReport);
        cameraButton = (CircleImageView) findViewById(ViewIds.ivCamera);
        saveButton = (RobotoTextView) findViewById(ViewIds.btnSaveVaccination);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Corner radius of 3 dp, converted to pixels by toPixels with the system display density.
        gradientDrawable.setCornerRadius(toPixels(3));
        gradientDrawable.setColor(Color.parseColor(AppConstants.primaryColorHex));
        saveButton.setBackgroundDrawable(gradientDrawable);
        commentEdit = (EditText) findViewById(ViewIds.etComment);

        commentEdit.setVerticalScrollBarEnabled(true);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT);

        txtWeightReadOnly = findViewById(ViewIds.txtMarkVacWeightWithoutEdit);
        txtHeightReadOnly = findViewById(ViewIds.txtMarkVacHeightWithoutEdit);
        txtUnitHeadCircReadOnly = findViewById(ViewIds.txtMarkVacUnitHeadCircleWithoutEdit);
        txtAddGrowthDetailLabel = findViewById(ViewIds.txtMarkVacAddGrowthDetailLabel);
        linLayAddGrowhdetail = (LinearLayout)findViewById(ViewIds.linLayAddGrowthDetail);

        commentEdit.setOnTouchListener(new View.OnTouchListener() {
            // Keeps the parent from intercepting touches while the comment box is being scrolled
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch focuses the comment box and toggles the keyboard.
                v.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                if (v.getId() == ViewIds.etComment) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the EditText to handle the touch itself, so typing and
                // cursor placement still work.
                return false;
            }
        });


        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeVaccinationPhoto();
            }
        });
        doseTitleText = (TextView) findViewById(ViewIds.tvDoseTitle);
        saveButton.setOnClickListener(this);
        reportImage.setOnClickListener(this);
        findViewById(ViewIds.txtTagMarkVaccination).setOnClickListener(this);
        // Save outcome. It hides the progress shown by saveVaccinationStatus; on success it sends
        // analytics, updates the counters and shows the success dialog, while a false result or an
        // error only shows a retry toast.
        vaccinationSaver = new ConvertCentimeterToInchHelper(new ConvertCentimeterToInchHelper.ConversionListener() {
            @Override
            public void onResult(boolean success) {
                dismissProgressIndicator();

                if (success) {
                    // filter is OVERDUE or UPCOMING by a case-insensitive status match, otherwise
                    // null, as for Given, which leaves every counter below untouched.
                    ReminderFilter filter = null;
                    if (getVaccineStatus() != null && getVaccineStatus().equalsIgnoreCase("Overdue"))
                        filter = ReminderFilter.OVERDUE;
                    else if (getVaccineStatus() != null && getVaccineStatus().equalsIgnoreCase("Upcoming"))
                        filter = ReminderFilter.UPCOMING;
                    String growthValue = hasExistingGrowhdata ? "yes" : "no";

                    EventTracker.trackVaccinationGrowthSave(is_viewDetail, filter, getImageUrl(), getVaccineTitle(), getDoseTitle(), growthValue, getAnalyticsTag());

                    // Mark-done analytics and counter changes only happen outside view-detail
                    // mode; currentChild is looked up by childId in the cached profile.
                    if (!is_viewDetail) {
                        ChildDetailsModel2 currentChild = UserProfileManager.getInstance().getChildById(getChildId());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // Re-renders a yyyy-MM-dd markDate as dd MMM yyyy; any other stored format
                        // is caught and leaves the label as it was.
                        if (getMarkDate() != null && !TextUtils.isEmpty(getMarkDate())) {
                            try {
                                Date date = simpleDateFormat.parse(getMarkDate());
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                dateText.setText(dateFormat.format(date));
                                getMarkDate();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Gives the dd MMM yyyy form for the click event, or an empty string when
                        // markDate is missing or not yyyy-MM-dd.
                        String formattedMarkDate = formatDisplayDate(getMarkDate());

                        AnalyticsEvents2.sendVaccinationMarkDone(mActivity, filter, getVaccineTitle(),getDoseTitle(),getBirthWeek(),getReminderDate(),getFormattedDate(),currentChild.getChildName(),getChildId(),getCommentEdit().getText().toString().trim());
                        AnalyticsEvents2.sendVaccinationMarkDoneClick(ActivityMarkVaccinationStatus.this, "mark done", formattedMarkDate, getBirthWeek(), getReminderDate(), getVaccineStatus(), getVaccineTitle(), "MarkDoneClicked");
                        // Worked example: overdue 3, upcoming 1, done 2 with an Overdue dose
                        // becomes overdue 2, upcoming 1, done 3, both in this screen's counts and
                        // in the static ones.
                        if (filter == ReminderFilter.OVERDUE) {
                            ActivityVaccinationViewDeatail.doneCount++;
                            doneCount++;
                            ActivityVaccinationViewDeatail.overdueCount--;
                            overdueCount--;
                        }
                        if (filter == ReminderFilter.UPCOMING) {
                            ActivityVaccinationViewDeatail.doneCount++;
                            doneCount++;
                            ActivityVaccinationViewDeatail.upcomingCount--;
                            upcomingCount--;
                        }

                        // Sends this screen's intent-based counts first, then the static totals
                        // held by ActivityVaccinationViewDeatail.
                        AnalyticsEvents2.sendVaccinationStageCounts(mActivity, overdueCount, upcomingCount, doneCount, currentChild.getChildName(), getChildId(), getBirthWeek());
                        AnalyticsEvents2.sendVaccinationTotalCounts(mActivity, ActivityVaccinationViewDeatail.overdueCount, ActivityVaccinationViewDeatail.upcomingCount, ActivityVaccinationViewDeatail.doneCount, currentChild.getChildName(), getChildId(), getBirthWeek());


                    }

                    showSaveSuccessDialog(appContext);
                } else {
                    Toast.makeText(ActivityMarkVaccinationStatus.this, getResources().getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int i, String s) {
                dismissProgressIndicator();
                Toast.makeText(ActivityMarkVaccinationStatus.this, getResources().getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
            }
        });

        // Fills the screen from saved details and dismisses the progress shown by loadGrowthData.
        // The report image loads whenever a URL is present, and the growth values then decide
        // whether the growth fields start editable.
        growthDetailLoader = new MarkDoneDetailsHelper(new MarkDoneDetailsHelper.DetailsListener() {
            @Override
            public void onDetailsLoaded(
                    String comment,
                    String imageUrl,
                    String markDate,
                    GrowthDetailModel growthData
            ) {
                dismissProgressIndicator();

                // Load the attached report image
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    // The WeakReference is dereferenced at once, so the loader receives
                    // reportImage itself; its result callbacks do nothing.
                    ImageLoader.loadRgbBitmapWithListener(
                            imageUrl,
                            new WeakReference<>(reportImage).get(),
                            DrawableIds.place_holder_banner,
                            "ActivityMarkVaccinationStatus",
                            new ImageLoader.ImageLoadListener() {
                                @Override
                                public void onImageDownloadFaliure() {
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                }
                            }
                    );
                }

                // A non-null comment, even an empty one, also replaces imageUrl and markDate with
                // the server values, which may be null. A null comment keeps the intent values.
                if (comment != null) {
                    if (comment.length() > 0) {
                        getCommentEdit().setText(comment.trim());
                    }
                    // hasUnsavedChanges compares the comment length against this value. It records
                    // the trimmed length, matching the text the field shows.
                    setInitialCommentLength(comment.trim().length());

                    setImageUrl(imageUrl);
                    setMarkDate(markDate);

                    // Server dates are expected as yyyy-MM-dd. After a successful parse the label
                    // shows dd MMM yyyy and formattedMarkDate takes the same yyyy-MM-dd string for
                    // the next save. An unparsable date leaves the label and formattedMarkDate
                    // untouched, although markDate has already changed.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    if (getMarkDate() != null && !TextUtils.isEmpty(getMarkDate())) {
                        try {
                            Date date = simpleDateFormat.parse(getMarkDate());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                            dateText.setText(dateFormat.format(date));
                            setFormattedDate(getMarkDate());
                            System.out.println(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // iseditmode starts true; isedwd marks a missing weight, and isEdf marks a missing
                // height or head circumference.
                boolean iseditmode = true, isEdf = false, isedwd = false;
                if (growthData != null) {

                    hasExistingGrowhdata = true;
                    // Handle weight data
                    if (AppUtils.parseDoubleSafe(growthData.getWeight()) != 0) {
                        getWeightEdit().setText(AppUtils.formatDecimal(Double.valueOf(growthData.getWeight()), 2));
                        getWeightReadOnly().setText(AppUtils.formatDecimal(Double.valueOf(growthData.getWeight()), 2));
                    } else
                        iseditmode = isedwd = true;

                    // Handle height data
                    if (AppUtils.parseDoubleSafe(growthData.getHeight()) != 0) {

                        // Heights are stored in centimetres. An In unit, in any case, selects
                        // spinner index 1 and shows the value converted to inches; any other unit
                        // selects index 0 and shows the stored value.
                        if (growthData.getHeightUnit().equalsIgnoreCase("In")) {
                            getHeightUnitSpinner().setSelection(1);
                            getHeightEdit().setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.convertCmToInches(growthData.getHeight())), 2));
                            getHeightReadOnly().setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.convertCmToInches(growthData.getHeight())), 2));
                        } else {
                            getHeightUnitSpinner().setSelection(0);
                            getHeightEdit().setText(AppUtils.formatDecimal(Double.valueOf((growthData.getHeight())), 2));
                            getHeightReadOnly().setText(AppUtils.formatDecimal(Double.valueOf((growthData.getHeight())), 2));
                        }
                    } else {
                        iseditmode = isEdf = true;
                    }

                    // saveVaccinationStatus later compares this label with the in string to decide
                    // whether to convert back to centimetres.
                    getHeightUnitText().setText(growthData.getHeightUnit());

                    // Handle head circumference data
                    if (AppUtils.parseDoubleSafe(growthData.getHeadCirc()) != 0) {
                        // Same handling as height, with the value also shown in the read-only head
                        // circumference text.
                        if (growthData.getHeadCircUnit().equalsIgnoreCase("In"))
                        {
                            getHeadCircUnitSpinner().setSelection(1);
                            getHeadCircEdit().setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.convertCmToInches(growthData.getHeadCirc())), 2));
                            getHeadCircUnitReadOnly().setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.convertCmToInches(growthData.getHeadCirc())), 2));
                        } else {
                            getHeadCircUnitSpinner().setSelection(0);
                            getHeadCircEdit().setText(AppUtils.formatDecimal(Double.valueOf(growthData.getHeadCirc()), 2));
                            getHeadCircUnitReadOnly().setText(AppUtils.formatDecimal(Double.valueOf(growthData.getHeadCirc()), 2));
                        }
                    } else {
                        iseditmode = isEdf = true;
                    }

                    getHeadCircUnitText().setText(growthData.getHeadCircUnit());
                } else {
                    // With no growth record at all, the fields open editable.
                    isEditMode = true;
                }
                // Any missing growth value keeps the growth fields editable
                if (!isEditMode) {
                    // Because iseditmode is always true here, this reduces to isEdf or isedwd.
                    // Weight 4.5, height 0 and head 38 set isEdf and give editable fields; three
                    // non-zero values give read-only fields with the edit icon.
                    if ((iseditmode && isEdf) || (iseditmode && isedwd) || (iseditmode && isEdf && isedwd)) {
                        isEditMode = true;
                    } else
                        isEditMode = false;
                }
                setGrowthEditable(isEditMode);
            }

            @Override
            public void onError(
                    int                 errorCode,
                    String              errorMessage
            ) {
                dismissProgressIndicator();
                Toast.makeText(
                        ActivityMarkVaccinationStatus.this,
                        getResources().getString(StringIds.please_try_again_for_toast),
                        Toast.LENGTH_SHORT
                ).show();
            }
        });

        // The intent date is parsed first as dd-MMM-yyyy, then as dd MMM yyyy, and either way
        // markDate and formattedMarkDate become yyyy-MM-dd. If both parses fail, formattedMarkDate
        // keeps the raw value and the label is untouched; the empty default also takes that path.
        if (markDate != null) {
            formattedMarkDate = markDate;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            try {
                Date date = simpleDateFormat.parse(markDate);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                dateText.setText(dateFormat.format(date));
                formattedMarkDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
                markDate = formattedMarkDate;

            } catch (ParseException e) {
                e.printStackTrace();
                // The second format already matches the display format, so the label shows the
                // intent text as it is.
                simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                try {
                    Date date = simpleDateFormat.parse(markDate);
                    dateText.setText(markDate);
                    formattedMarkDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
                    markDate = formattedMarkDate;

                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // Dose text is the title followed by the dose in parentheses when a dose title is present,
        // otherwise just the title; vaccineTitle defaults to empty rather than null.
        String formatedDoseText = null;
        if (doseTitle != null && doseTitle.trim().length() > 0) {
            formatedDoseText = vaccineTitle.trim() + " (" + doseTitle.trim() + ")";
        } else {
            formatedDoseText = vaccineTitle.trim();
        }

        SpannableString spannableString = new SpannableString(formatedDoseText);
        // Span offsets come from the trimmed title, matching the displayed text. The title is
        // drawn at 1.3x size; the dose part is normal size in gray.
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, vaccineTitle.trim().length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1f), vaccineTitle.trim().length(), formatedDoseText.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.gray500)), vaccineTitle.trim().length(), formatedDoseText.length(), 0);

        doseTitleText.setText(spannableString);
        // Statuses other than Given, Overdue and Upcoming keep the icon's layout color.
        if (vaccineStatus.equalsIgnoreCase("Given")) {
            doseIcon.setTextColor(ContextCompat.getColor(mActivity, ColorResources.green400));
        } else if (vaccineStatus.equalsIgnoreCase("Overdue")) {
            doseIcon.setTextColor(ContextCompat.getColor(mActivity, ColorResources.red800));
        } else if (vaccineStatus.equalsIgnoreCase("Upcoming")) {
            doseIcon.setTextColor(ContextCompat.getColor(mActivity, ColorResources.yellow500));
        }

        // Picks the injection glyph or the drop glyph for the dose icon.
        if (isInjectable) {
            doseIcon.setText(mActivity.getString(StringIds.fc_dose_injection));
        } else {
            doseIcon.setText(mActivity.getString(StringIds.fc_dose_drop));
        }

        headSpinnercircUnit = (Spinner) findViewById(ViewIds.spinnerUnitMarkVacHeadCircle);
        unitheadSpinnerHeight = (Spinner) findViewById(ViewIds.spinnerMarkVacUnitHeight);

        // Both spinners share this list: index 0 is cm and index 1 is in, which the details
        // callback relies on when it selects 1 for an In unit.
        final List<String> spinnerItems = new ArrayList<String>();
        spinnerItems.add(getResources().getString(StringIds.cmGrowth));
        spinnerItems.add(getResources().getString(StringIds.in));


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, LayoutIds.spinner_row_cm_in, spinnerItems);
        spinnerArrayAdapter.setDropDownViewResource(LayoutIds.spinner_row_cm_in);
        unitheadSpinnerHeight.setAdapter(spinnerArrayAdapter);


        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, LayoutIds.spinner_row_cm_in, spinnerItems);
        spinnerArrayAdapter.setDropDownViewResource(LayoutIds.spinner_row_cm_in);
        headSpinnercircUnit.setAdapter(spinnerArrayAdapter2);

        // A selection writes its label into the unit text that saveVaccinationStatus reads, so
        // that label, not the spinner, decides whether values are converted.
        unitheadSpinnerHeight.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    public void onItemSelected(AdapterView adapterView, View view, int position, long arg3) {
                        getHeightUnitText().setText(spinnerItems.get(position));
                        setHeightUnit(spinnerItems.get(position));
                    }

                    public void onNothingSelected(AdapterView adapterView) {
                    }
                }
        );

        headSpinnercircUnit.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    public void onItemSelected(AdapterView adapterView, View view, int position, long arg3) {
                        getHeadCircUnitText().setText(spinnerItems.get(position));
                        setHeadCircUnit(spinnerItems.get(position));
                    }

                    public void onNothingSelected(AdapterView adapterView) {
                    }
                }
        );

        // The unit rows open their spinner through onClick; setGrowthEditable detaches and
        // reattaches these listeners.
        findViewById(ViewIds.linLayMarVacUnitHeight).setOnClickListener(this);
        findViewById(ViewIds.linLayHeadCirc).setOnClickListener(this);

        ETweight = (EditText) findViewById(ViewIds.etMarkVaccWeight);
        ETheight = (EditText) findViewById(ViewIds.etMarkVacHeight);
        ETHeadCirc = (EditText) findViewById(ViewIds.etMarkVacHeadCirc);


        // Weight rules applied on each change. A lone 0 or dot is refused with a toast and
        // cleared. From three characters on, a value of 99 or more loses its last character. More
        // than three decimals or a second dot also drops the last character, so 1.2345 becomes
        // 1.234 and 1.2. becomes 1.2.
        myTextWatcherWeight = new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence    charSequence,
                    int             newPosition,
                                    int before,
                                    int count
            ) {

            }

            @Override
            public void onTextChanged(
                    CharSequence    charSequence,
                    int             newPosition,
                    int             before,
                    int             count
            ) {
                if (charSequence.length() == 1) {
                    if (charSequence.toString().equalsIgnoreCase("0") || charSequence.toString().equalsIgnoreCase(".")) {
                        Toast.makeText(getAppContext(), getString(StringIds.comm_vaccination_weight_should_be_less_then_1), Toast.LENGTH_SHORT).show();
                        getWeightEdit().setText("");
                    }
                } else if (charSequence.length() > 2) {
                    // Checked only from three characters on, so a typed 99 passes while 100 is cut
                    // back to 10; the setText call re-enters this watcher with the shorter text.
                    if (AppUtils.parseDoubleSafe(charSequence.toString()) >= 99.0) {

                        Toast.makeText(getAppContext(), getString(StringIds.comm_vaccination_weight_should_be_less_then_100), Toast.LENGTH_SHORT).show();
                        getWeightEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        // Puts the cursor back at the end after the shortened text replaces the
                        // field.
                        getWeightEdit().setSelection(getWeightEdit().getText().length());
                    }
                }
                if (charSequence.toString().contains(".")) {

                    // Drops the last character once more than three digits follow the first dot.
                    if (charSequence.toString().indexOf(".") != charSequence.toString().length() &&
                            charSequence.toString().substring(charSequence.toString().indexOf(".") + 1).length() > 3) {
                        getWeightEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getWeightEdit().setSelection(getWeightEdit().getText().length());
                    }
                    if (charSequence.toString().substring(charSequence.toString().indexOf(".") + 1).contains(".")) {
                        getWeightEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getWeightEdit().setSelection(getWeightEdit().getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Same rules as weight, with a limit of 999 checked from four characters on, so 999 passes
        // and 1000 becomes 100; the toasts use the height messages.
        myTextWatcherHeight = new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence    charSequence,
                    int             newPosition,
                                    int before,
                                    int count
            ) {

            }

            @Override
            public void onTextChanged(
                    CharSequence    charSequence,
                    int             newPosition,
                    int             before,
                    int             count
            ) {
                if (charSequence.length() == 1) {
                    if (charSequence.toString().equalsIgnoreCase("0") || charSequence.toString().equalsIgnoreCase(".")) {
                        Toast.makeText(getAppContext(), getString(StringIds.comm_vaccination_height_should_be_less_then_1), Toast.LENGTH_SHORT).show();
                        getHeightEdit().setText("");
                    }
                } else if (charSequence.length() > 3) {
                    if (AppUtils.parseDoubleSafe(charSequence.toString()) >= 999.00) {
                        Toast.makeText(getAppContext(), getString(StringIds.comm_vaccination_height_should_be_less_then_1000), Toast.LENGTH_SHORT).show();
                        getHeightEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getHeightEdit().setSelection(getHeightEdit().getText().length());
                    }
                }

                if (charSequence.toString().contains(".")) {

                    if (charSequence.toString().indexOf(".") != charSequence.toString().length() &&
                            charSequence.toString().substring(charSequence.toString().indexOf(".") + 1).length() > 3) {
                        getHeightEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getHeightEdit().setSelection(getHeightEdit().getText().length());
                    }
                    if (charSequence.toString().substring(charSequence.toString().indexOf(".") + 1).contains(".")) {
                        getHeightEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getHeightEdit().setSelection(getHeightEdit().getText().length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // Same rules as height. The length check reads the field's own text, which during
        // onTextChanged already holds the new value.
        myTextWatcherHeadCirc = new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence    charSequence,
                    int             newPosition,
                                    int before,
                                    int count
            ) {

            }

            @Override
            public void onTextChanged(
                    CharSequence    charSequence,
                    int             newPosition,
                    int             before,
                    int             count
            ) {
                if (charSequence.length() == 1) {
                    if (charSequence.toString().equalsIgnoreCase("0") || charSequence.toString().equalsIgnoreCase(".")) {
                        Toast.makeText(getAppContext(), getString(StringIds.comm_vaccination_head_circumferance_less_then_1), Toast.LENGTH_SHORT).show();
                        getHeadCircEdit().setText("");
                    }
                } else if (getHeadCircEdit().getText().length() > 3) {
                    if (AppUtils.parseDoubleSafe(charSequence.toString()) >= 999.00) {
                        Toast.makeText(getAppContext(), getString(StringIds.comm_vaccination_head_circumferance_less_then_1000), Toast.LENGTH_SHORT).show();
                        getHeadCircEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getHeadCircEdit().setSelection(getHeadCircEdit().getText().length());
                    }
                }

                if (charSequence.toString().contains(".")) {

                    if (charSequence.toString().indexOf(".") != charSequence.toString().length() &&
                            charSequence.toString().substring(charSequence.toString().indexOf(".") + 1).length() > 3) {
                        getHeadCircEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getHeadCircEdit().setSelection(getHeadCircEdit().getText().length());
                    }
                    if (charSequence.toString().substring(charSequence.toString().indexOf(".") + 1).contains(".")) {
                        getHeadCircEdit().setText(charSequence.toString().substring(0, charSequence.length() - 1));
                        getHeadCircEdit().setSelection(getHeadCircEdit().getText().length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ETheight.addTextChangedListener(myTextWatcherHeight);
        ETHeadCirc.addTextChangedListener(myTextWatcherHeadCirc);
        ETweight.addTextChangedListener(myTextWatcherWeight);


        fontIconArrowHeadCirc = (IconFontFace) findViewById(ViewIds.fc_arrow_head_circ);


        fontIconHeight = (IconFontFace) findViewById(ViewIds.fc_arrow_height);

        txtUnitHeadCirc = (TextView) findViewById(ViewIds.txtMarkVacUnitHeadCircle);
        txtUnitHeight = (TextView) findViewById(ViewIds.txtMarkVacHeightUnit);

        // The edit icon switches read-only growth values back to editable through onClick.
        editGrowthDetail = (IconFontFace) findViewById(ViewIds.imgEditGrowhDetail);
        editGrowthDetail.setOnClickListener(this);
        fontIconArrowHeadCirc.setOnClickListener(this);
        fontIconHeight.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pass the result to the PermissionsUtils
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * requestPermissions returns true while it still has to ask, and PermissionCallback then opens
     * the picker once access is granted. Otherwise the picker opens now, with a name built from
     * childId, doseId and the tag string.
     */
    private void takeVaccinationPhoto() {
        // Request the camera permissions before picking an image
        boolean permissionsNeeded = permissionHelper.requestPermissions(
                this,
                new PermissionCallback(),
                PermissionsUtils.getRequiredPermissions(),
                requestCode,
                true,
                getResources().getString(StringIds.oh_wait),
                getResources().getString(StringIds.permission_description_camera),
                null,
                ""
        );

        if (!permissionsNeeded) {
            // Permissions already granted
            imageUploader.showImageDialog(childId + "_" + doseId + getString(StringIds._tag), 0);
        }
    }

    /**
     * Information-only dialog with one OK button; both of its callbacks do nothing.
     */
    private void showTagInfoDialog(Context context) {
        DialogUtils.showMaterialDialog(mActivity,
                getString(StringIds.comm_vaccination_tag),
                getResources().getString(StringIds.markVacinationTag),
                getString(StringIds.ok),
                "",
                true,
                new DialogListener() {
                    @Override
                    public void onPositive(
                            MaterialDialog  dialog,
                            DialogAction          which
                    ) {
                    }

                    @Override
                    public void onNegative(
                            MaterialDialog  dialog,
                            DialogAction          which
                    ) {
                    }
                }
        );
    }


    /**
     * Shows progress, which only the vaccinationSaver callbacks dismiss. The comment is sent
     * trimmed, doseId goes through parseIntSafe, and formattedMarkDate is sent as the given date.
     */
    private void saveVaccinationStatus() {
        String comments = commentEdit.getText().toString();

        if (imageUrl == null) {
            imageUrl = "";
        }

        showProgressIndicator();


        weightValue = ETweight.getText().toString();
        heightValue = ETheight.getText().toString();
        headCircValeu = ETHeadCirc.getText().toString();

        // Values labelled in are converted to centimetres and sent with unit code 1; other values
        // are sent as typed with code 0.
        if (txtUnitHeadCirc.getText().toString().equalsIgnoreCase(getResources().getString(StringIds.in))) {
            headCircUnit = 1;
            headCircValeu = AppUtils.convertInchesToCm(headCircValeu);
        } else {
            headCircUnit = 0;
        }

        if (txtUnitHeight.getText().toString().equalsIgnoreCase(getResources().getString(StringIds.in))) {
            heightUnit = 1;
            heightValue = AppUtils.convertInchesToCm(heightValue);
        } else {
            heightUnit = 0;
        }
        // Empty fields become "0" only after the unit conversion step.
        if (heightValue.equalsIgnoreCase("")) {
            heightValue = "0";
        }
        if (weightValue.equalsIgnoreCase("")) {
            weightValue = "0";
        }
        if (headCircValeu.equals("")) {
            headCircValeu = "0";
        }

        AppUtils.toUnixTimestamp(formattedMarkDate, "yyyy-MM-dd");

        vaccinationSaver.requestConversion(UserProfileManager.getInstance(mActivity).getUserId(), childId, AppUtils.parseIntSafe(doseId), comments.trim(), imageUrl, formattedMarkDate, stageId, vaccineId, weightValue, heightValue, heightUnit, headCircValeu, headCircUnit, growthOndate, conversionDate);
    }


    /**
     * The dialog cannot be cancelled, so OK is the only way out. It sets result 4001 with
     * key_mark_done true and the shown date as key_given_date, goes to the vaccination landing
     * page when opened from a notification, and finishes the screen.
     */
    private void showSaveSuccessDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(StringIds.comm_vaccination_status_saved_successful));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(StringIds.Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("key_mark_done", true);
                returnIntent.putExtra("key_given_date", dateText.getText());
                ActivityMarkVaccinationStatus.this.setResult(4001, returnIntent);
                if (isFromNotification()) {
                    ActivityMarkVaccinationStatus.this.finishActivityAndGoToLandingPageVaccination();
                }
                ActivityMarkVaccinationStatus.this.finish();
            }
        });
        builder.create();
        builder.show();
    }


    @Override
    public void onImageSavedWithThumb(
            String  imagePath,
            String  isDataUploaded,
            String  imageData,
            String  errorMessage,
            String  statusCode,
            Bitmap  bmp
    ) {
    }

    /**
     * Stores the uploaded URL for the next save and shows the returned bitmap. A failing toast is
     * swallowed so that it never blocks the preview.
     */
    @Override
    public void onImageReady(
            String  imagePath,
            String  imageUrl,
            String  statusCode,
            String  imageData,
            Bitmap  bmp
    ) {
        ActivityMarkVaccinationStatus.this.imageUrl = imageUrl;
        try {
            SuperActivityToast.create(ActivityMarkVaccinationStatus.this, new Style(), 1)
                    .setText(getString(StringIds.success))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(appContext, ColorResources.green600))
                    .setAnimations(4)
                    .show();

        } catch (Exception e) {
            //show nothing
        }
        ImageView imageView = reportImage;
        if (imageView != null) {
            imageView.setImageBitmap(bmp);
        }
    }

    /**
     * Stores the URL for the next save and reloads the report image from it, with this activity as
     * the load listener, whose callbacks do nothing.
     */
    @Override
    public void onImageSelected(
            String  imageUrl,
            String  imageData,
            String  statuscode,
            Bitmap  bmp
    ) {
        ActivityMarkVaccinationStatus.this.imageUrl = imageUrl;
        try {
            SuperActivityToast.create(ActivityMarkVaccinationStatus.this, new Style(), 1)
                    .setText(getString(StringIds.success))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(appContext, ColorResources.green600))
                    .setAnimations(4)
                    .show();

        } catch (Exception e) {
            //show nothing
        }
        ImageLoader.loadRgbBitmapWithListener(imageUrl, new WeakReference<>(reportImage).get(), DrawableIds.place_holder_banner, "ActivityMarkVaccinationStatus", ActivityMarkVaccinationStatus.this);
    }

    @Override
    public void onUriReceived(Uri picUri) {
    }

    /**
     * Counts as an unsaved change and previews the local image while the upload toast runs;
     * imageUrl changes only in onImageReady or onImageSelected.
     */
    @Override
    public void onImageUriSet(Uri imageUri) {
        isDataChanged = true;
        reportImage.setImageURI(imageUri);
        try {
            SuperActivityToast.create(ActivityMarkVaccinationStatus.this, new Style(), 3)
                    .setProgressBarColor(-1)
                    .setText(getString(StringIds.uploading_image))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(appContext, ColorResources.green600))
                    .setAnimations(4)
                    .show();

        } catch (Exception e) {
            //show nothing
        }
    }

    /**
     * Outside view-detail mode the preview falls back to the placeholder. The message appends the
     * customer care numbers from AppConfig, joined by AppUtils.formatOrList.
     */
    @Override
    public void onImageError(String errorMsg) {

        if (!is_viewDetail) {
            reportImage.setImageResource(DrawableIds.place_holder_banner);
        }
        AppConfig appInfo = AppConfig.getInstance();
        try {
            String msg = getResources().getString(StringIds.error_uploading_img) + " " + AppUtils.formatOrList(appInfo.getCustomerCareNos());
            SuperActivityToast.create(ActivityMarkVaccinationStatus.this, new Style(), 1)
                    .setText(msg)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(ActivityMarkVaccinationStatus.this, ColorResources.red600))
                    .setAnimations(4)
                    .show();

        } catch (Exception e) {
            //show nothing
        }
    }

    /**
     * Same handling as onImageError.
     */
    @Override
    public void onPickFailed() {
        if (!is_viewDetail) {
            reportImage.setImageResource(DrawableIds.place_holder_banner);
        }
        AppConfig appInfo = AppConfig.getInstance();
        try {
            String msg = getResources().getString(StringIds.error_uploading_img) + " " + AppUtils.formatOrList(appInfo.getCustomerCareNos());
            SuperActivityToast.create(ActivityMarkVaccinationStatus.this, new Style(), 1)
                    .setText(msg)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(ActivityMarkVaccinationStatus.this, ColorResources.red600))
                    .setAnimations(4)
                    .show();

        } catch (Exception e) {
            // show nothing
        }
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    public void onImageUploaded(String vurl, String statusCode, String message, Bitmap variable) {
    }

    @Override
    public void onPermissionDenied2() {
    }

    /**
     * The superclass handles its own clicks first. Saving and the report viewer both need a
     * network connection, and the viewer opens only when an image URL is set. The unit rows and
     * arrows open their spinner, and the edit icon keeps the growth fields editable from then on.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int clickedId = v.getId();
        if (clickedId == ViewIds.btnSaveVaccination) {
            hideKeyboard(this);
            if (AppUtils.isNetworkConnected(this)) {
                saveVaccinationStatus();
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        } else if (clickedId == ViewIds.txtTagMarkVaccination) {

            showTagInfoDialog(this);
        } else if (clickedId == ViewIds.ivVaccinationReport) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                hideKeyboard(ActivityMarkVaccinationStatus.this);
                if (imageUrl != null && imageUrl.trim().length() > 0) {
                    VaccinationTagImageDialog vaccinationTagImageDialog = VaccinationTagImageDialog.newInstance(mActivity, imageUrl);
                    vaccinationTagImageDialog.show(getSupportFragmentManager(), getString(StringIds.profile_image_tag));
                }
            } else {
                SuperActivityToast.create(mActivity, new Style(), 1)
                        .setText(getString(StringIds.no_internet_connection))
                        .setDuration(3500)
                        .setFrame(2)
                        .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                        .setColor(ContextCompat.getColor(mActivity, ColorResources.red600))
                        .setAnimations(4)
                        .show();
            }
        } else if (clickedId == ViewIds.fc_arrow_height || clickedId == ViewIds.linLayMarVacUnitHeight)
            unitheadSpinnerHeight.performClick();
        else if (clickedId == ViewIds.fc_arrow_head_circ || clickedId == ViewIds.linLayHeadCirc)
            headSpinnercircUnit.performClick();
        else if (clickedId == ViewIds.imgEditGrowhDetail) {
            isEditMode = true;
            setGrowthEditable(isEditMode);
        }
    }

    /**
     * Uses the system display density, not this activity's resources. 3 dp at density 2.0 gives 6
     * px; the cast truncates, so 3 dp at 1.5 gives 4 px.
     */
    private int toPixels(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Turns yyyy-MM-dd into dd MMM yyyy, returning an empty string for null, empty or unparsable
     * input.
     */
    private String formatDisplayDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (date != null && !TextUtils.isEmpty(date)) {
            try {
                Date parsedDate = simpleDateFormat.parse(date);
                return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * A focused view is needed for its window token; without one nothing happens. Exceptions are
     * reported through AnalyticsUtils instead of being thrown.
     */
    public void hideKeyboard(Activity context) {
        try {
            if (context != null && context.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * Rereads the extras only; views already built keep the values from the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFirstTime, int loginCount) {
        verifyChildOrFinish();
    }

    /**
     * With unsaved changes the user is asked to save. Yes saves when online, and the success
     * dialog then closes the screen; No closes without saving, going to the landing page first
     * when opened from a notification.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        if (hasUnsavedChanges()) {
            DialogUtils.showTwoButtonDialog(this, getResources().getString(StringIds.saveChanges), getString(StringIds.yes), getString(StringIds.no), new DialogUtils.ConfirmListener() {

                @Override
                public void onPositive() {
                    if (AppUtils.isNetworkConnected(ActivityMarkVaccinationStatus.this)) {
                        saveVaccinationStatus();
                    } else {
                        DialogUtils.showNoConnectionDialog(ActivityMarkVaccinationStatus.this);
                    }
                }

                @Override
                public void onNegative() {
                    if (isFromNotification()) {
                        ActivityMarkVaccinationStatus.this.finishActivityAndGoToLandingPageVaccination();
                    }
                    ActivityMarkVaccinationStatus.this.finish();
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Example: a loaded comment of 12 trimmed characters and a field now holding 12 characters
     * reports no change unless isDataChanged is set.
     */
    public boolean hasUnsavedChanges() {
        if (initialCommentLength != commentEdit.getText().length()) {
            return true;
        }
        return isDataChanged;
    }

    /**
     * Releases the shared CameraSession only when it still holds a camera.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CameraSession.getInstance() != null && CameraSession.getInstance().getCamera() != null) {
            CameraSession.getInstance().setCamera(null);
            CameraSession.clearInstance();
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Result code 23 from a started activity sends the user to the vaccination landing page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 23) {
            finishActivityAndGoToLandingPageVaccination();
        }

    }

    /**
     * Retries the details request from the refresh screen.
     */
    @Override
    public void onRefreshClick() {
        loadGrowthData();
    }

    /**
     * Offline it shows the refresh screen, whose refresh click calls this again. Online it shows
     * progress, which the details callbacks dismiss, and it recomputes the birth date when
     * childDetails is already known.
     */
    private void loadGrowthData() {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            if (childDetails != null)
                conversionDate = CommonUtils.getChildDob(childId, childDetails.getChildDetailsList());
            growthDetailLoader.requestDetails(childId, doseId, stageId, vaccineId, UserProfileManager.getInstance(mActivity).getUserId(), conversionDate);
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Editable mode shows the input fields and arrows, enables the spinners and reattaches the
     * unit row listeners. Read-only mode shows the read-only values and the edit icon and removes
     * the row listeners, so the rows can no longer open a spinner.
     */
    public void setGrowthEditable(boolean isEditable) {

        if (isEditable) {
            txtAddGrowthDetailLabel.setText(getString(StringIds.comm_vaccination_add_growth_details));
            ETweight.setVisibility(View.VISIBLE);
            ETheight.setVisibility(View.VISIBLE);
            ETHeadCirc.setVisibility(View.VISIBLE);
            fontIconHeight.setVisibility(View.VISIBLE);
            fontIconArrowHeadCirc.setVisibility(View.VISIBLE);
            unitheadSpinnerHeight.setEnabled(true);
            headSpinnercircUnit.setEnabled(true);

            txtUnitHeadCircReadOnly.setVisibility(View.GONE);
            txtHeightReadOnly.setVisibility(View.GONE);
            txtWeightReadOnly.setVisibility(View.GONE);
            findViewById(ViewIds.linLayMarVacUnitHeight).setOnClickListener(this);
            findViewById(ViewIds.linLayHeadCirc).setOnClickListener(this);
            editGrowthDetail.setVisibility(View.GONE);
        } else {
            txtAddGrowthDetailLabel.setText(getString(StringIds.comm_vaccination_growth_details));
            txtUnitHeadCircReadOnly.setVisibility(View.VISIBLE);
            txtHeightReadOnly.setVisibility(View.VISIBLE);
            txtWeightReadOnly.setVisibility(View.VISIBLE);


            // INVISIBLE rather than GONE keeps the input fields' space in the layout.
            ETweight.setVisibility(View.INVISIBLE);
            ETheight.setVisibility(View.INVISIBLE);
            ETHeadCirc.setVisibility(View.INVISIBLE);
            fontIconHeight.setVisibility(View.INVISIBLE);
            fontIconArrowHeadCirc.setVisibility(View.INVISIBLE);
            editGrowthDetail.setVisibility(View.VISIBLE);
            unitheadSpinnerHeight.setEnabled(false);
            headSpinnercircUnit.setEnabled(false);

            findViewById(ViewIds.linLayMarVacUnitHeight).setOnClickListener(null);
            findViewById(ViewIds.linLayHeadCirc).setOnClickListener(null);
        }
    }

    private EditText getCommentEdit() {
        return commentEdit;
    }

    private boolean isFromNotification() {
        return isFromNotification;
    }

    private PermissionsUtils getPermissionHelper() {
        return permissionHelper;
    }

    private String getImageUrl() {
        return imageUrl;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Package-private so that DatePickerOpener can look up the child's birth date.
     */
    String getChildId() {
        return childId;
    }

    private String getVaccineTitle() {
        return vaccineTitle;
    }

    /**
     * Read by DatePickerOpener to preselect the current given date.
     */
    String getFormattedDate() {
        return formattedMarkDate;
    }

    /**
     * Written by DatePickedListener and the details callback with a yyyy-MM-dd date.
     */
    void setFormattedDate(String formattedMarkDate) {
        this.formattedMarkDate = formattedMarkDate;
    }

    private String getVaccineStatus() {
        return vaccineStatus;
    }

    String getMarkDate() {
        return markDate;
    }

    void setMarkDate(String markDate) {
        this.markDate = markDate;
    }

    private String getBirthWeek() {
        return birthWeek;
    }

    private String getReminderDate() {
        return reminderDate;
    }

    private String getDoseTitle() {
        return doseTitle;
    }

    private EditText getWeightEdit() {
        return ETweight;
    }

    private EditText getHeightEdit() {
        return ETheight;
    }


    private TextView getHeightUnitText() {
        return txtUnitHeight;
    }

    private TextView getHeadCircUnitText() {
        return txtUnitHeadCirc;
    }

    private TextView getHeadCircUnitReadOnly() {
        return txtUnitHeadCircReadOnly;
    }

    private TextView getHeightReadOnly() {
        return txtHeightReadOnly;
    }

    private TextView getWeightReadOnly() {
        return txtWeightReadOnly;
    }

    private EditText getHeadCircEdit() {
        return ETHeadCirc;
    }


    private Spinner getHeadCircUnitSpinner() {
        return headSpinnercircUnit;
    }

    private Spinner getHeightUnitSpinner() {
        return unitheadSpinnerHeight;

    }

    private Context getAppContext() {
        return appContext;
    }

    private void setHeightUnit(String heightUnitStr) {
        this.heightUnitStr = heightUnitStr;
    }

    private void setHeadCircUnit(String headCircUnitStr) {
        this.headCircUnitStr = headCircUnitStr;
    }

    private void setInitialCommentLength(int initialCommentLength) {
        this.initialCommentLength = initialCommentLength;
    }

    /**
     * Read by DatePickerOpener; null until the profile callback in onCreate fills it.
     */
    UserDetailsModel2 getChildDetails() {
        return childDetails;
    }

    private String getAnalyticsTag() {
        return analyticsTag;
    }


    /**
     * Called by DatePickedListener to mark a picked date as an unsaved change.
     */
    void setDataChanged(boolean dataChanged) {
        isDataChanged = dataChanged;
    }

    /**
     * Camera permission outcome. A successful grant opens the image picker the same way
     * takeVaccinationPhoto does; the first denial only sets permissionRequested, and any later
     * denial opens the camera settings dialog.
     */
    private class PermissionCallback implements PermissionsUtils.PermissionResultCallback {
        @Override
        public void onPermissionGranted(
                boolean             success,
                String[]            grantedPermissions
        ) {
            if (success) {
                imageUploader.showImageDialog(childId + "_" + doseId + getString(StringIds._tag), 0);
            }
        }

        @Override
        public void onPermissionDenied(
                String[]    grantedPermissions,
                String[]    deniedPermissions
        ) {
            if (deniedPermissions != null && deniedPermissions.length > 0) {
                if (permissionRequested) {
                    // Already requested once, show settings dialog
                    getPermissionHelper().showCameraSettingsDialog();
                } else {
                    permissionRequested = true;
                    // First time denial, just mark as requested
                }
            }
        }
    }
}
