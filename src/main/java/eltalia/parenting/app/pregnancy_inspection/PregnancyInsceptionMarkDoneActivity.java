/*
 * Lets the user record a pregnancy test as done, with a date, an optional comment and an optional
 * report image, and sends these to the server. onCreate reads the intent extras and then calls
 * initViews. initViews binds the views and builds two request helpers, then either fills the form
 * from the intent's test model or fetches the saved details through the detail helper, whose
 * callback fills the form. Image picking goes through ImagePicker after a camera permission check,
 * and its callbacks store reportUrl and show the image. Saving converts the shown date to
 * yyyy-MM-dd and calls the mark-done helper; on success a dialog sets a result and finishes. The
 * comment-length baseline and the dateOrImageChanged flag decide whether Back asks to save first.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.camera.CameraSession;
import app.config4.AppConfig;
import app.address.ImageLoader;
import app.image.viewer.ImageDialogFragment;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.Style;
import pregnancy.request.MarkDoneDetailRequestHelper;
import pregnancy.request.MarkDoneRequestHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Receives image picker and image loader callbacks directly, and handles every clickable view in
 * the single onClick, which branches on the view id.
 */
public class PregnancyInsceptionMarkDoneActivity extends BaseCommunityActivity implements ImagePicker.ImagePickerListener, ImageLoader.ImageLoadListener, View.OnClickListener {

    private final String TAG;
    private TextView tvTestTitle, tvTestWeeks, tvTrimesterName;
    private RobotoTextView tvDate, btnSaveTest;
    private EditText etComment;
    private TextView ivDate;
    private CircleImageView ivCamera;
    private ImageView ivTestReport;
    /**
     * Length of the comment loaded from the server, and 0 when none was loaded; hasUnsavedChanges
     * compares the current length with it.
     */
    private int initialCommentLength;
    private Context mContext;
    /**
     * Set true when a date is picked or an image URI arrives; only onCreate sets it back to false.
     */
    private boolean dateOrImageChanged;
    /**
     * selectedDate holds dd MMM yyyy text. reportUrl is null until details load or an image is
     * picked, and saveTestStatus turns null into an empty string.
     */
    private String selectedDate, reportUrl;
    /**
     * Comes from the "test_model" extra; most methods dereference it, so that extra must be
     * present before initViews runs.
     */
    private TestModel mTestModel;
    private ImagePicker mImagePicker;
    private String currentWeek;
    /**
     * initViews replaces this with a fresh instance.
     */
    private PermissionsUtils mPermissionsUtils = new PermissionsUtils();
    /**
     * Passed to requestPermissions; the answer comes back through onRequestPermissionsResult to
     * handlePermissionResult.
     */
    private int PERMISSIONS_RESULT_REQUEST_CAMERA = 10001;
    /**
     * The first qualifying denial only sets this; a later one shows the camera settings dialog.
     */
    boolean permissionDeniedOnce = false;
    //Make MarkDoneRequestHelper & MarkDoneDetailRequestHelper
    MarkDoneRequestHelper mMarkDoneRequestHelper;
    MarkDoneDetailRequestHelper mMarkDoneDetailRequestHelper;
    /**
     * Read from the "from_notification" extra; it picks the load path, the Back target and the
     * screen opened after saving.
     */
    private boolean fromNotification = false;
    /**
     * Stays empty until populateTestDetails derives it from the start week; it is sent with both
     * analytics events.
     */
    private String trimester = "";
    /**
     * Used as the label of the raw message and of the categorized events.
     */
    private String trackingLabel = "Pregnancy Inspection Schedule|Mark Done|community"; // used for tracking only

    public PregnancyInsceptionMarkDoneActivity() {
        this.TAG = "PregnancyInsceptionMarkDoneActivity";
    }

    @Override
    public void onPermissionDenied2() {

    }

    @Override
    public void onUriReceived(Uri uri) {
        // Marks an image change, so Back asks to save even when the comment is unchanged, and
        // shows the picked URI as a preview straight away.
        dateOrImageChanged = true;
        ivTestReport.setImageURI(uri);
        try {
            // If showing the toast throws, the error is swallowed so the pick flow still goes on.
            SuperActivityToast.create(this, new Style(), 3).setProgressBarColor(-1).setText("Uploading Image...").setDuration(3500).setFrame(2).setTextColor(PaletteUtils.getSolidColor("FFFFFF")).setColor(ContextCompat.getColor(mContext, ColorResources.green600)).setAnimations(4).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onImageSavedWithThumb(String originalName, String originalUri, String thumbName, String thumbUri, String uriAsString, Bitmap bitmap) {

    }

    @Override
    public void onImageUploaded(String originalName, String originalUri, String thumbName, Bitmap bitmap) {

    }

    @Override
    public void onImageSelected(String originalUri, String thumbUri, String originalUrl, Bitmap bitmap) {
        // The stored value is what save sends and what a tap on the report image opens.
        reportUrl = originalUri;
        try {
            SuperActivityToast.create(this, new Style(), 1).setText("Success").setDuration(3500).setFrame(2).setTextColor(PaletteUtils.getSolidColor("FFFFFF")).setColor(ContextCompat.getColor(mContext, ColorResources.green600)).setAnimations(4).show();
        } catch (Exception e) {
        }
        // The reference is read back at once, so the loader receives the plain view.
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<ImageView>(ivTestReport);
        ImageLoader.loadRgbBitmapWithListener(originalUri, imageViewWeakReference.get(),
                DrawableIds.place_holder_banner, "PregnancyInsceptionMarkDoneActivity", this);
    }

    @Override
    public void onImageUriSet(Uri uriImage) {
    }

    @Override
    public void onImageReady(String originalName, String originalUrl, String thumbName, String thumbUrl, Bitmap bitmap) {
        // Keeps the ready image's URL for save, and shows the bitmap only if the view has been
        // bound.
        reportUrl = originalUrl;
        try {
            SuperActivityToast.create(this, new Style(), 1).setText("Success").setDuration(3500).setFrame(2).setTextColor(PaletteUtils.getSolidColor("FFFFFF")).setColor(ContextCompat.getColor(mContext, ColorResources.green600)).setAnimations(4).show();
        } catch (Exception e) {
        }
        if (ivTestReport != null) {
            ivTestReport.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageError(String errorCode) {
        AppConfig appConfig = AppConfig.getInstance();
        try {
            // The error text is followed by the customer care numbers joined by formatOrList.
            String msg = getResources().getString(StringIds.error_uploading_img) + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());
            SuperActivityToast.create(this, new Style(), 1).setText(msg).setDuration(3500).setFrame(2).setTextColor(PaletteUtils.getSolidColor("FFFFFF")).setColor(ContextCompat.getColor(this, ColorResources.red600)).setAnimations(4).show();
        } catch (Exception r) {
        }
    }

    @Override
    public void onImageDownloadFaliure() {

    }

    @Override
    public void onImageDownloadSuccesFromGlide() {

    }

    @Override
    public void onPickFailed() {
        // Shows the same red message as onImageError.
        AppConfig appConfig = AppConfig.getInstance();
        try {
            String msg = getResources().getString(StringIds.error_uploading_img) + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());
            SuperActivityToast.create(this, new Style(), 1).setText(msg).setDuration(3500).setFrame(2).setTextColor(PaletteUtils.getSolidColor("FFFFFF")).setColor(ContextCompat.getColor(this, ColorResources.red600)).setAnimations(4).show();
        } catch (Exception r) {
        }
    }

    @Override
    public void onPickCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code counts as an image upload for tracking; the request code is not
        // checked.
        if (resultCode == 5001) {
            try {
                EventTracker.trackCategorizedEvent("Mark Done", "Upload Image", trackingLabel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        tvTestTitle = (TextView) findViewById(ViewIds.tvTestTitle);
        tvTestWeeks = (TextView) findViewById(ViewIds.tvTestWeeks);
        tvTrimesterName = (TextView) findViewById(ViewIds.tvTrimesterName);
        tvDate = (RobotoTextView) findViewById(ViewIds.tvDate);
        ivDate = (TextView) findViewById(ViewIds.ivDate);
        btnSaveTest = (RobotoTextView) findViewById(ViewIds.btnSaveTest);
        ivCamera = (CircleImageView) findViewById(ViewIds.ivCamera);
        etComment = (EditText) findViewById(ViewIds.etComment);
        etComment.setVerticalScrollBarEnabled(true);
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
        ivTestReport = (ImageView) findViewById(ViewIds.ivTestReport);
        ivDate.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        btnSaveTest.setOnClickListener(this);
        ivTestReport.setOnClickListener(this);
        mImagePicker = new ImagePicker(true, this, this);
        mPermissionsUtils = new PermissionsUtils();

        // Its callbacks fill the form for tests loaded from the server. onError also shows the
        // refresh screen, whose onRefreshClick sends the request again.
        mMarkDoneDetailRequestHelper = new MarkDoneDetailRequestHelper(new MarkDoneDetailRequestHelper.MarkDoneDetailListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                Toast.makeText(PregnancyInsceptionMarkDoneActivity.this, getResources().getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                showRefreshScreen();
            }

            @Override
            public void onDetailLoaded(String comment, String imageUrl, String givenDate, String testTitle, int startWeek, int endWeek) {
                dismissProgressIndicator();
                // May be null or empty; a tap on the report image then opens nothing.
                reportUrl = imageUrl;
                // The model is overwritten with server values before populateTestDetails, so the
                // title, weeks and trimester reflect the server copy.
                mTestModel.setTestTitle(testTitle);
                mTestModel.setTestStartWeek(startWeek);
                mTestModel.setTestEndWeek(endWeek);
                populateTestDetails();
                String formattedDate;
                try {
                    // Turns the server's yyyy-MM-dd date into the dd MMM yyyy text that
                    // saveTestStatus parses back; if parsing fails, the date field is left blank.
                    formattedDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd").parse(givenDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    formattedDate = "";
                }
                tvDate.setText(formattedDate);
                // The image is fetched only for a non-empty URL, and the load result is ignored.
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.loadRgbBitmapWithListener(imageUrl, new WeakReference<ImageView>(ivTestReport).get(),
                            DrawableIds.place_holder_banner, "PregnancyInsceptionMarkDoneActivity", new ImageLoader.ImageLoadListener() {
                                @Override
                                public void onImageDownloadFaliure() {
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                }
                            });
                }
                // Restores the comment and records its length as the unsaved-change baseline; with
                // no comment the baseline stays 0.
                if (comment != null && comment.length() > 0) {
                    etComment.setText(comment);
                    initialCommentLength = etComment.getText().length();
                }
            }
        });

        // Tests opened from a notification or already done are loaded from the server
        String displayDate = "";
        // Local path: the form is filled from the intent's model. Overdue tests show their due
        // date, and all others show today's date in dd MMM yyyy.
        if (!fromNotification && mTestModel.getStatus() != TestModel.Status.DONE) {
            populateTestDetails();
            if (mTestModel.getStatus() == TestModel.Status.OVERDUE) {
                // Save parses this text with dd MMM yyyy, so a due date in any other format is
                // sent as an empty date.
                displayDate = mTestModel.getDueOn();
            } else if (mTestModel.getStatus() == TestModel.Status.DONE) {
                displayDate = mTestModel.getGivenOn();
            } else {
                try {
                    Calendar calendar = Calendar.getInstance();
                    displayDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvDate.setText(displayDate);
        } else if (AppUtils.isNetworkConnected(this)) {
            // The progress indicator stays up until one of the detail callbacks dismisses it.
            showProgressIndicator();
            mMarkDoneDetailRequestHelper.requestDetails("" + mTestModel.getId());
        } else {
            showRefreshScreen();
        }

        // onError hides the progress indicator and shows a retry toast. A failed onMarkDone
        // shows a retry toast.
        mMarkDoneRequestHelper = new MarkDoneRequestHelper(new MarkDoneRequestHelper.MarkDoneListener() {

            @Override
            public void onMarkDone(boolean isSuccess) {
                dismissProgressIndicator();
                // On success a dialog that cannot be cancelled shows, and its Ok button sets the
                // result and closes the screen.
                if (isSuccess) {
                    showSavedDialog(PregnancyInsceptionMarkDoneActivity.this);
                } else {
                    Toast.makeText(PregnancyInsceptionMarkDoneActivity.this, getResources().getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                Toast.makeText(PregnancyInsceptionMarkDoneActivity.this, getResources().getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isStatusChanged, int currentFragmentPosition) {

    }

    private void readIntentExtras(Intent intent) {
        // onNewIntent calls only this method, so the form keeps its state while later saves use
        // the new model and week.
        mTestModel = (TestModel) intent.getSerializableExtra("test_model");
        currentWeek = intent.getStringExtra("current_week");
        fromNotification = intent.getBooleanExtra("from_notification", false);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before any confirm dialog or navigation.
        hideKeyboard(this);
        // Yes saves when online, and the screen stays open until the save callback. No leaves
        // without saving, reopening the inspection screen first if it was opened from a
        // notification.
        if (hasUnsavedChanges()) {
            DialogUtils.showConfirmDialog(this, getResources().getString(StringIds.saveChanges), "Yes", "No", new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    if (AppUtils.isNetworkConnected(PregnancyInsceptionMarkDoneActivity.this)) {
                        saveTestStatus();
                    } else {
                        DialogUtils.showNoConnectionDialog(PregnancyInsceptionMarkDoneActivity.this);
                    }
                }

                @Override
                public void onNegative() {
                    if (fromNotification) {
                        IntentUtils.openPregnancyInspection(PregnancyInsceptionMarkDoneActivity.this, mTestModel, "" + currentWeek, true);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            // A redirectionUrl set in the base class takes precedence over the notification route
            // and uses the default Back.
            if (redirectionUrl != null && redirectionUrl.length() > 0) {
                super.onBackPressed();
            } else if (fromNotification) {
                // Opened from a notification, Back goes to the inspection screen with this model
                // and week instead of the default Back.
                IntentUtils.openPregnancyInspection(this, mTestModel, "" + currentWeek, true);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.ivDate) {
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(new Date());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            // Today is formatted in the default locale and becomes the picker's upper bound; the
            // lower bound is fixed.
            String todayStr = dateFormat.format(localCalendar.getTime());

            DialogUtils.showDatePicker(mActivity, "01 JAN 1980", todayStr,
                    DateSelectionType.CURRENT_DATE, new DialogUtils.DateSelectListener() {
                        @Override
                        public void onDateSelected(DatePicker datePickerObj, int y, int m, int d) {
                            // m goes unchanged into Calendar.MONTH in formatSelectedDate, so it
                            // must be zero-based.
                            selectedDate = formatSelectedDate(y, m, d);
                            dateOrImageChanged = true;
                            tvDate.setText(selectedDate);
                        }
                    }, null);
        } else if (id == ViewIds.ivCamera) {
            checkPermissionAndUploadImage();
        } else if (id == ViewIds.btnSaveTest) {
            // Log analytics app pregnancy inspection schedule mark done saved
            AnalyticsEvents2.logMarkDoneSaved(mActivity, "mark done saved", mTestModel.getTestTitle(), trimester, tvDate.getText().toString(), currentWeek, mTestModel.getDueOn());
            hideKeyboard(this);
            try {
                EventTracker.trackCategorizedEvent("Mark Done", "Save", trackingLabel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isNetworkConnected(this)) {
                saveTestStatus();
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        } else if (id == ViewIds.ivTestReport) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                hideKeyboard(this);
                // Opens the image dialog only for a non-blank URL while online; offline shows a
                // red toast instead.
                if (reportUrl != null && reportUrl.trim().length() > 0) {
                    ImageDialogFragment.newInstance(mActivity, reportUrl).show(getSupportFragmentManager(), "IMAGE");
                }
            } else {
                SuperActivityToast.create(mActivity, new Style(), 1).setText("No internet connection.").setDuration(3500).setFrame(2).setTextColor(PaletteUtils.getSolidColor("FFFFFF")).setColor(ContextCompat.getColor(mActivity, ColorResources.red600)).setAnimations(4).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_pregnancy_insception_mark_done);
        mContext = this;
        dateOrImageChanged = false;
        resetBottomToolBarBehavior();
        setBottomToolBarBehavior();
        // Extras must be read before initViews, which uses mTestModel and fromNotification.
        readIntentExtras(getIntent());
        initViews();
        hideBottomToolBar();
        hideBottomButton();

        EventTracker.trackRawMessage(trackingLabel);

        // Shows any in-app notification registered under this screen key.
        checkInAppNotificationToShow.showSimple("comunitypregnancyinspectionmarkstatus");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared CameraSession only when it holds a camera: first the camera is set
        // to null, then the instance is cleared.
        if (CameraSession.getInstance() != null && CameraSession.getInstance().getCamera() != null) {
            CameraSession.getInstance().setCamera(null);
            CameraSession.clearInstance();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    private String formatSelectedDate(int year, int month, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // The calendar starts at now and only year, month and day are replaced; month 0 and day 9
        // format as 09 Jan, followed by the year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return dateFormat.format(calendar.getTime()).toString();
    }

    private void checkPermissionAndUploadImage() {
        // Whole seconds since the epoch. The picker tag becomes the title with spaces as
        // underscores plus the seconds, e.g. "Blood Test" and 12345 give Blood_Test_12345_TAG.
        String timeStamp = Calendar.getInstance().getTimeInMillis() / DateUtils.SECOND_IN_MILLIS + "";
        // When this call returns true, the picker opens at once; otherwise opening waits for
        // onPermissionGranted with z true.
        if (!mPermissionsUtils.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {

            @Override
            public void onPermissionGranted(boolean z, String[] permissionName) {
                if (z) {
                    mImagePicker.showImageDialog(mTestModel.getTestTitle().replace(" ", "_") + "_" + timeStamp + "_TAG", 0);
                }
            }


            @Override
            public void onPermissionDenied(String[] strArr, String[] strArr2) {
                // A null or empty second array changes nothing; otherwise the first denial sets
                // the flag and later ones show the settings dialog.
                if (strArr2 != null && strArr2.length > 0) {
                    if (permissionDeniedOnce) {
                        mPermissionsUtils.showCameraSettingsDialog();
                    } else {

                        permissionDeniedOnce = true;
                    }
                }
            }

        }, PermissionsUtils.getRequiredPermissions(), PERMISSIONS_RESULT_REQUEST_CAMERA, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
            mImagePicker.showImageDialog(mTestModel.getTestTitle().replace(" ", "_") + "_" + timeStamp + "_TAG", 0);
        }
    }

    @Override
    public void onRefreshClick() {
        // Retry from the refresh screen sends the detail request again by test id, and the
        // callbacks dismiss the progress indicator.
        showProgressIndicator();
        mMarkDoneDetailRequestHelper.requestDetails(mTestModel.getId() + "");
    }

    private void populateTestDetails() {
        ShowListingTitle(mTestModel.getTestTitle() + " - Update Details", null);
        tvTestTitle.setText(mTestModel.getTestTitle());
        tvTestWeeks.setText(mTestModel.getTestStartWeek() + " - " + mTestModel.getTestEndWeek() + " Weeks ");
        // Trimester by start week: below 13 is first, 13 to 26 second, 27 and up third; e.g. start
        // week 14 gives Second Trimester.
        if (mTestModel.getTestStartWeek() < 13)
            trimester = "First Trimester";
        else if (mTestModel.getTestStartWeek() < 27)
            trimester = "Second Trimester";
        else
            trimester = "Third Trimester";

        tvTrimesterName.setText("(" + trimester + ")");

        // Set again on each call, replacing any earlier listener on the comment box.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                ((InputMethodManager) PregnancyInsceptionMarkDoneActivity.this.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Keep the parent from intercepting touches on the comment field until the finger is lifted
                if (v.getId() == ViewIds.etComment) {
                    // Parent interception stays blocked from the first touch until ACTION_UP, so
                    // the comment box can scroll inside the page.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and scrolling.
                return false;
            }
        });

    }

    private void saveTestStatus() {
        String comment = etComment.getText().toString();
        // Replacing null with an empty string keeps the request non-null and lets the analytics
        // check below compare with an empty string.
        if (reportUrl == null)
            reportUrl = "";
        showProgressIndicator();
        String formattedDate;

        try {
            // Parses the shown dd MMM yyyy text into the yyyy-MM-dd form for the request; if
            // parsing fails, the request is still sent with an empty date.
            Date date1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(tvDate.getText().toString());
            formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
            formattedDate = "";
        }

        mMarkDoneRequestHelper.requestMarkDone(mTestModel.getId() + "", comment.trim(), reportUrl, formattedDate, currentWeek);

        // Analytics
        try {
            // Sent as "Yes" when an image URL is present and "No" otherwise.
            String tag = reportUrl.equals("") ? "No" : "Yes";
            String dateToSend = tvDate.getText().toString();
            SimpleDateFormat sdfReadTime = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            SimpleDateFormat sdfDueTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
            try {
                // Converts the date to the analytics pattern, with a literal Z; if conversion
                // fails, the shown text is sent unchanged.
                dateToSend = sdfDueTime.format(sdfReadTime.parse(dateToSend));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsEvents2.logMarkDoneDetails(this, mTestModel.getTestTitle(), dateToSend, comment.trim(), tag, trimester, currentWeek);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSavedDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage("Test status saved successfully");
        // Cannot be cancelled, so Ok is the only way out and the result is always set.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                Intent i = new Intent();
                i.putExtra("key_mark_done", true);
                // Passes the date as its displayed dd MMM yyyy text.
                i.putExtra("key_given_date", tvDate.getText());
                // The result is set before finish, so the calling activity receives the mark-done
                // flag and the date.
                setResult(43252, i);
                if (fromNotification) {
                    // Opened from a notification, it also opens the inspection home screen.
                    finish();
                    IntentUtils.openPregnancyInspectionHome(PregnancyInsceptionMarkDoneActivity.this, true, "", "");
                }
                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    @Override
    public void onRequestPermissionsResult(int rCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(rCode, permissions, grantResults);
        // Forwarding is needed for the callback registered in checkPermissionAndUploadImage to
        // run.
        mPermissionsUtils.handlePermissionResult(rCode, permissions, grantResults);
    }

    public boolean hasUnsavedChanges() {
        // Compares lengths only, e.g. a baseline of 0 and three typed characters give true.
        if (initialCommentLength != etComment.getText().length())
            return true;
        else return dateOrImageChanged;

    }

    /**
     * Hides the soft keyboard for the given activity
     */
    public void hideKeyboard(Activity context) {
        try {
            // With no focused view nothing happens; any exception is tracked and printed.
            if (context != null && context.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception ex) {
            AnalyticsUtils.trackException(ex);
            ex.printStackTrace();
        }

    }
}
