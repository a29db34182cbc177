/*
 * Hosts a crop screen that loads a photo into a gesture crop view and downloads a frame image into
 * a view over it. It then saves the on-screen frame layout as a PNG at the output URI. onCreate
 * reads the URIs and frame address from the intent. setupViews then sizes views to the screen
 * width and starts the download, setImageData applies the intent options and loads the photo, and
 * addBlockingView swallows taps until the crop view reports the load. The toolbar check button
 * shows the rotate controls. Tapping the done state checks connectivity, then captures and writes
 * the layout on an executor and reports the URI or an error through setResult.
 */
package com.yalantis.ucrop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.yalantis.ucrop.model.AspectRatio;
import id.zelory.compressor.Compressor;
import com.yalantis.ucrop.util.FileUtils;
import com.yalantis.ucrop.util.Utils;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Crop screen that shows the picked photo inside a downloaded Face-a-Day frame and saves the framed result.
 */
public class UCropForDraveRenFrameActivity extends AppCompatActivity {

    /**
     * Default JPEG quality that processOptions uses when the intent has no CompressionQuality
     * extra.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    /**
     * Default format that processOptions uses when the CompressionFormatName extra is missing or
     * empty.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Gesture codes stored in mAllowedGestures. setAllowedGestures and the crop button enable
     * rotation only for ROTATE or ALL, so NONE and SCALE leave it off.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    /**
     * Divisor for the rotate wheel: each scroll delta becomes delta / 42 degrees, so a delta of 84
     * rotates the image by 2 degrees.
     */
    private static final int ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42;
    /**
     * Divisor for the scale wheel: a delta moves the scale by delta times (max scale minus min
     * scale) / 15000. With scales 1 to 10, a delta of 150 adds 0.09.
     */
    private static final int SCALE_WIDGET_SENSITIVITY_COEFFICIENT = 15000;
    private static final String TAG = "UCropActivity";
    /**
     * Required length of an AllowedGestures extra. An array of any other length is ignored and the
     * default array stays.
     */
    private static final int TABS_COUNT = 3;
    public static final int DONE = 4;

    private ImageView stateDoneImageView1;
    private ImageView stateAspectRatioImageViewSquare, stateAspectRatioImageViewVertical, stateAspectRatioImageViewHorizantal;
    private int clickedCount = 0;

    /**
     * Restricts int values annotated with GestureTypes to the four gesture constants at compile
     * time only. With SOURCE retention nothing of it exists at runtime.
     */
    @IntDef({NONE, SCALE, ROTATE, ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    /**
     * Title from the intent, or the edit-photo string when the extra is absent.
     */
    private String mToolbarTitle;

    // Enables dynamic coloring
    private int mToolbarColor;
    private int mStatusBarColor;
    private int mToolbarCancelDrawable;
    private int mToolbarCropDrawable;
    /**
     * Tint applied to the logo image in initiateRootViews with SRC_ATOP.
     */
    private int mLogoColor;

    /**
     * True unless the intent sets HideBottomControls. When false, the controls layout is never
     * inflated, so the state views, mWrapperControls and mLayoutRotate stay null; the code that
     * uses them checks this flag first.
     */
    private boolean mShowBottomControls;
    /**
     * Loader flag, cleared when the crop view finishes loading and set again when saving starts;
     * each change is followed by supportInvalidateOptionsMenu.
     */
    private boolean mShowLoader = true;

    /**
     * Crop view and its two children, fetched in initiateRootViews. They must exist before
     * processOptions and setImageData run, which is why onCreate calls setupViews first.
     */
    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Bottom control bar. The crop button shows it; touching the overlay, tapping a state or
     * starting a save hides it.
     */
    private ViewGroup mWrapperControls;

    private ViewGroup mWrapperStateDone1;
    private ViewGroup mWrapperStateAspectRatio1, mWrapperStateAspectRatioVertical, mWrapperStateAspectRatioHorizantal;

    private ViewGroup mLayoutRotate, mLayoutAspectRatio, mLayoutScale;
    /**
     * Sized to the screen width in setupViews. Its drawing cache is the bitmap cropAndSaveImage
     * writes to the output file.
     */
    private FrameLayout flUcropFrame;

    /**
     * Full-size clickable view added over the photo box below the toolbar to take taps until
     * onLoadComplete makes it non-clickable. Saving makes it clickable again.
     */
    private View mBlockingView;


    /**
     * Wrappers built by setupAspectRatioWidget, one per ratio and in list order, so the
     * AspectRatioSelectedByDefault index picks the matching view.
     */
    private List<ViewGroup> mCropAspectRatioViews = new ArrayList<>();

    private TextView mTextViewRotateAngle;
    private TextView mTextViewScalePercent;

    /**
     * Read from the intent in processOptions. cropAndSaveImage writes PNG at quality 100 without
     * reading these.
     */
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * Per-tab gesture codes. The crop button checks index 1; with this default that entry is
     * ROTATE, so pressing it enables rotation.
     */
    private int[] mAllowedGestures = new int[]{SCALE, ROTATE, ALL};

    private ImageView mIvFaceADayFrame, btnBack, btnCrop;
    /**
     * Frame image address from the intent, passed through Utils.replaceHttpWithHttps. onCreate
     * replaces a null result with an empty string so DownloadImageTask can call contains on it.
     */
    private String faceADayFrameUrl = "";

    private Intent intent;
    private RelativeLayout llWeek;
    private TextView tvWeakCount, tvDate;
    private LinearLayout llDemo, llDate;
    /**
     * Week label and raw date from the intent. The date is parsed as dd-MM-yyyy and shown as
     * dd-MMM-yyyy.
     */
    private String day = "", date = "";
    /**
     * Destination of the saved image. setImageData may replace it with a file in the app's
     * external Pictures folder, and cropAndSaveImage writes to its path.
     */
    private Uri outputUri;
    /**
     * Input photo decoded through Compressor in getOrientation and kept after the orientation
     * check.
     */
    private Bitmap fBitmap;
    /**
     * True when the decoded input is at least as tall as it is wide, or when decoding it failed.
     */
    private boolean isPortrait;
    private boolean isAspectRatioClicked;


    /**
     * Order matters. getOrientation decodes the input before any view exists. setupViews must run
     * before setImageData because it fetches mGestureCropImageView and the state images that
     * setImageData and processOptions use. The blocking view is added last so it sits above the
     * controls inflated into the photo box.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_for_draveren_frame);
        // Only on API level 26 is orientation left to the system; every other level locks the
        // screen to portrait.
        if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        intent = getIntent();
        // Both URIs arrive as Parcelable extras. The input is decoded right away, before the views
        // are set up.
        Uri imageUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.InputUri");
        outputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.OutputUri");
        isPortrait = getOrientation(imageUri);

        faceADayFrameUrl = Utils.replaceHttpWithHttps(intent.getStringExtra("DraveRenFrameUrl"));
        day = intent.getStringExtra("DraveRen_Day");
        date = intent.getStringExtra("DraveRen_Date");

        if (faceADayFrameUrl == null)
            faceADayFrameUrl = "";

        setupViews(intent);
        setImageData(intent);
        addBlockingView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any running crop-view animation once the screen stops being visible; the null
        // check covers a stop before the views were found.
        CropImageView cropImageView = mGestureCropImageView;
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }

    /**
     * Copies the URI into a File with FileUtils.from, decodes it through Compressor and compares
     * the sides. A 3000x4000 bitmap gives true, 4000x3000 gives false and a square gives true. An
     * IOException is printed and treated as portrait. As a side effect, fBitmap keeps the decoded
     * bitmap.
     */
    private boolean getOrientation(Uri imageUri) {
        try {
            File actualImage = FileUtils.from(this, imageUri);
            fBitmap = new Compressor(this).compressToBitmap(actualImage);
            return fBitmap.getWidth() <= fBitmap.getHeight();

        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Creates the blocking view once, below the toolbar and filling the rest of the photo box. A
     * second call would add a view that already has a parent, which ViewGroup.addView rejects, so
     * it must run once per activity.
     */
    private void addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar);
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
        }

        ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(mBlockingView);
    }

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    private void setImageData(@NonNull Intent intent) {
        // Starts with a square ratio and highlights the square state icon. processOptions below
        // calls setTargetAspectRatio in every branch, so this 1.00 lasts only until it runs.
        mGestureCropImageView.setTargetAspectRatio(1.00f);
        if (mShowBottomControls) {
            stateAspectRatioImageViewSquare.setAlpha(1.0f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
        }
        // Both URIs are read again from the intent. The local outputUri hides the field and is the
        // one passed to setImageUri.
        Uri inputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.InputUri");
        Uri outputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.OutputUri");
        // Results aimed at the app's content provider are written to the pictures folder instead
        if (outputUri != null && outputUri.toString().toLowerCase().contains("content://fc.admin.fcexpressadmin/")) {
            // The new file takes the last slash segment of the input URI, so an input ending in
            // IMG_1.jpg becomes IMG_1.jpg in the app's Pictures folder. Both the local and the
            // field change, so loading and saving target the same file.
            if (outputUri.getPath().trim().length() > 0) {
                String[] imagepath = inputUri.toString().split("/");
                if (imagepath.length > 0) {
                    String imageNameWithExtension = imagepath[imagepath.length - 1];
                    File pictureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageNameWithExtension);
                    outputUri = Uri.fromFile(pictureFile);
                    this.outputUri = Uri.fromFile(pictureFile);
                }
            }
        }
        // processOptions runs after the URI rewrite and before setImageUri, so the max bitmap size
        // and ratio are set before the image is handed to the view.
        processOptions(intent);
        // A missing URI, or any exception from setImageUri, records result code 96 through
        // setResultError and closes the screen.
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * Reads the crop options from the incoming intent
     * and setups {@link OverlayView} and {@link CropImageView} properly.
     */
    @SuppressWarnings("deprecation")
    private void processOptions(@NonNull Intent intent) {
        // Bitmap compression options
        String compressionFormatName = intent.getStringExtra("fc.admin.fcexpressadmin.CompressionFormatName");
        // A non-empty name that matches no CompressFormat constant makes Enum.valueOf throw
        // IllegalArgumentException, which this method does not catch.
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("fc.admin.fcexpressadmin.CompressionQuality", UCropForDraveRenFrameActivity.DEFAULT_COMPRESS_QUALITY);

        // Gestures options
        int[] allowedGestures = intent.getIntArrayExtra("fc.admin.fcexpressadmin.AllowedGestures");
        // Only a three-entry array replaces the default; arrays with two or four entries are
        // ignored silently.
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }

        // Crop image view options
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("fc.admin.fcexpressadmin.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("fc.admin.fcexpressadmin.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("fc.admin.fcexpressadmin.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("fc.admin.fcexpressadmin.FreeStyleCrop", false));

        // Colors and widths fall back to resource defaults when the extras are absent. The
        // deprecated Resources.getColor calls here are why the method suppresses deprecation
        // warnings.
        mOverlayView.setDimmedColor(intent.getIntExtra("fc.admin.fcexpressadmin.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("fc.admin.fcexpressadmin.CircleDimmedLayer", false));

        mOverlayView.setShowCropFrame(intent.getBooleanExtra("fc.admin.fcexpressadmin.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("fc.admin.fcexpressadmin.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("fc.admin.fcexpressadmin.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));

        mOverlayView.setShowCropGrid(intent.getBooleanExtra("fc.admin.fcexpressadmin.ShowCropGrid", true));
        // The grid defaults to 2 rows and 2 columns when the extras are absent.
        mOverlayView.setCropGridRowCount(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        mOverlayView.layout(0, 0, 0, 74);

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("fc.admin.fcexpressadmin.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("fc.admin.fcexpressadmin.AspectRatioY", 0);

        int aspectRatioSelectedByDefault = intent.getIntExtra("fc.admin.fcexpressadmin.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("fc.admin.fcexpressadmin.AspectRatioOptions");

        // Ratio precedence: an explicit X and Y, both above zero, win, so 16 and 9 give about
        // 1.78. Otherwise the list entry at the default index is used if that index is below the
        // list size. Otherwise the ratio is 0.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(0);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("fc.admin.fcexpressadmin.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("fc.admin.fcexpressadmin.MaxSizeY", 0);

        // A maximum result size applies only when both sides are positive; a single dimension
        // alone is ignored.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * Reads colors, title and flags from the intent and starts the frame download. It then fills
     * the week and date labels, sizes views to the screen width and builds the app bar and root
     * views. mLogoColor and mRootViewBackgroundColor must be read here before initiateRootViews
     * applies them.
     */
    private void setupViews(@NonNull Intent intent) {
        mStatusBarColor = intent.getIntExtra("fc.admin.fcexpressadmin.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_statusbar));
        mToolbarColor = intent.getIntExtra("fc.admin.fcexpressadmin.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));

        mActiveWidgetColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.ucrop_comm_pink));
        mToolbarWidgetColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        mToolbarCancelDrawable = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_action_back);
        mToolbarCropDrawable = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarCropDrawable", R.drawable.ucrop_ic_done);

        mToolbarTitle = intent.getStringExtra("fc.admin.fcexpressadmin.UcropToolbarTitleText");
        mToolbarTitle = mToolbarTitle != null ? mToolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);

        mLogoColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropLogoColor", ContextCompat.getColor(this, R.color.ucrop_color_default_logo));
        mShowBottomControls = !intent.getBooleanExtra("fc.admin.fcexpressadmin.HideBottomControls", false);

        mRootViewBackgroundColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.ucrop_color_crop_background));

        mIvFaceADayFrame = (ImageView) findViewById(R.id.ivMilestoneFrame);
        // The download starts before the other views are looked up. It needs only mIvFaceADayFrame
        // and faceADayFrameUrl, which onCreate set before calling this method.
        BackgroundExecutor.getInstance().execute(new DownloadImageTask(mIvFaceADayFrame, faceADayFrameUrl));
        flUcropFrame = (FrameLayout) findViewById(R.id.ucrop_frame);
        llWeek = (RelativeLayout) findViewById(R.id.llWeek);
        tvWeakCount = (TextView) findViewById(R.id.tvWeakCount);
        llDemo = (LinearLayout) findViewById(R.id.llDemo);
        llDate = (LinearLayout) findViewById(R.id.llDate);
        tvDate = (TextView) findViewById(R.id.tvDate);
        // A date that fails to parse shows as empty text, since getCustomDateByFormat returns an
        // empty string on ParseException.
        String setDateByFormate = getCustomDateByFormat(date, "dd-MMM-yyyy", "dd-MM-yyyy");
        tvDate.setText(setDateByFormate);
        tvWeakCount.setText(day);

        // Each view gets width = screen width / first divisor and height = that width / second
        // divisor. On a 1080-pixel-wide screen, llWeek becomes 360 x 211 and llDemo 300 x 85.
        setViewWidthAndHeightBasedOnDevice(this, llDate, 1.85f, 3.70f);
        setViewWidthAndHeightBasedOnDevice(this, llDemo, 3.6f, 3.50f);
        setViewWidthAndHeightBasedOnDevice(this, llWeek, 3.0f, 1.7f);
        // The frame layout and the frame image get the same numbers, 1080 x 1133 on a
        // 1080-pixel-wide screen.
        setViewWidthAndHeightBasedOnDevice(this, flUcropFrame, 1.0f, 0.9529f);
        setViewWidthAndHeightBasedOnDevice(this, mIvFaceADayFrame, 1.0f, 0.9529f);
        setupAppBar();
        initiateRootViews();

        if (mShowBottomControls) {
            ViewGroup wrapper = (ViewGroup) findViewById(R.id.ucrop_photobox);
            // Inflates the control bar into the photo box. The three ratio states then start
            // invisible and the crop overlay is hidden.
            View.inflate(this, R.layout.ucrop_controls, wrapper);
            stateDoneImageView1 = (ImageView) findViewById(R.id.image_view_state_done1);
            stateAspectRatioImageViewSquare = (ImageView) findViewById(R.id.image_view_state_aspect_ratio1);
            stateAspectRatioImageViewVertical = (ImageView) findViewById(R.id.image_view_state_aspect_ratio2);
            stateAspectRatioImageViewHorizantal = (ImageView) findViewById(R.id.image_view_state_aspect_ratio3);
            mWrapperStateAspectRatio1 = (ViewGroup) findViewById(R.id.state_aspect_ratio1);
            mWrapperStateAspectRatio1.setOnClickListener(mStateClickListener);
            mWrapperStateAspectRatioVertical = (ViewGroup) findViewById(R.id.state_aspect_ratio2);
            mWrapperStateAspectRatioVertical.setOnClickListener(mStateClickListener);
            mWrapperStateAspectRatioHorizantal = (ViewGroup) findViewById(R.id.state_aspect_ratio3);
            mWrapperStateAspectRatioHorizantal.setOnClickListener(mStateClickListener);

            mWrapperStateAspectRatio1.setVisibility(View.INVISIBLE);
            mWrapperStateAspectRatioVertical.setVisibility(View.INVISIBLE);
            mWrapperStateAspectRatioHorizantal.setVisibility(View.INVISIBLE);
            mOverlayView.setVisibility(View.GONE);

            mWrapperStateDone1 = (ViewGroup) findViewById(R.id.state_done1);
            mWrapperControls = (ViewGroup) findViewById(R.id.wrapper_controls);
            mWrapperStateDone1.setOnClickListener(mStateClickListener);

            mLayoutRotate = (ViewGroup) findViewById(R.id.layout_rotate_wheel);
            setupRotateWidget();
        }
    }

    private void initiateRootViews() {
        // Looks up the crop view and its image and overlay children. It must run before anything
        // touches mGestureCropImageView or mOverlayView.
        mUCropView = (UCropView) findViewById(R.id.ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mOverlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on the overlay hides the control bar and turns rotation off. Returning
                // false lets the overlay handle the touch itself.
                if (mShowBottomControls) mWrapperControls.setVisibility(View.GONE);
                mGestureCropImageView.setRotateEnabled(false);
                return false;
            }
        });

        // Routes the crop view's load, rotate and scale callbacks to mImageListener.
        mGestureCropImageView.setTransformImageListener(mImageListener);
        ((ImageView) findViewById(R.id.image_view_logo)).setColorFilter(mLogoColor, PorterDuff.Mode.SRC_ATOP);
        findViewById(R.id.ucrop_frame).setBackgroundColor(mRootViewBackgroundColor);
    }

    /**
     * Crop view callbacks. Angle and scale updates go to the labels, a finished load fades the
     * view in and frees the blocking view, and a failed load ends the screen with an error result.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
            setAngleText(currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            setScaleText(currentScale);
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms. Only here does the blocking view
            // stop taking taps, so the photo box takes no input before the image has loaded.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            mBlockingView.setClickable(false);
            mShowLoader = false;
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            setResultError(e);
            UCropForDraveRenFrameActivity.this.finish();
        }

    };

    private void setupStatesWrapper() {
        // Looks up the four state images; setupViews runs the same lookups when bottom controls
        // are shown.
        stateDoneImageView1 = (ImageView) findViewById(R.id.image_view_state_done1);
        stateAspectRatioImageViewSquare = (ImageView) findViewById(R.id.image_view_state_aspect_ratio1);
        stateAspectRatioImageViewVertical = (ImageView) findViewById(R.id.image_view_state_aspect_ratio2);
        stateAspectRatioImageViewHorizantal = (ImageView) findViewById(R.id.image_view_state_aspect_ratio3);
    }

    /**
     * Uses {@link #mActiveWidgetColor} for the wheel's middle line
     */
    private void setupScaleWidget() {
        mTextViewScalePercent = (TextView) findViewById(R.id.text_view_scale);
        ((HorizontalProgressWheelView) findViewById(R.id.scale_scroll_wheel)).setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                // Both directions target current scale + delta * (max - min) / 15000. The sign of
                // delta only decides between zoomInImage and zoomOutImage.
                if (delta > 0) {
                    mGestureCropImageView.zoomInImage(mGestureCropImageView.getCurrentScale() + delta * ((mGestureCropImageView.getMaxScale() - mGestureCropImageView.getMinScale()) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT));
                } else {
                    mGestureCropImageView.zoomOutImage(mGestureCropImageView.getCurrentScale() + delta * ((mGestureCropImageView.getMaxScale() - mGestureCropImageView.getMinScale()) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT));
                }
            }

            @Override
            public void onScrollEnd() {
                // When scrolling stops the image is fitted back into the crop bounds; starting a
                // new scroll cancels any such running animation first.
                mGestureCropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onScrollStart() {
                mGestureCropImageView.cancelAllAnimations();
            }
        });
        ((HorizontalProgressWheelView) findViewById(R.id.scale_scroll_wheel)).setMiddleLineColor(mActiveWidgetColor);
    }

    /**
     * Uses {@link #mActiveWidgetColor} as the active color of the aspect ratio labels
     */
    private void setupAspectRatioWidget(@NonNull Intent intent) {

        int aspectRatioSelectedByDefault = intent.getIntExtra("fc.admin.fcexpressadmin.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("fc.admin.fcexpressadmin.AspectRatioOptions");

        // Without an options list, four defaults are built (1:1, 4:5, original as 0:0 and 1.91:1).
        // The third is preselected, overriding any default index from the intent.
        if (aspectRatioList == null || aspectRatioList.isEmpty()) {

            aspectRatioList = new ArrayList<>();

            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_square).toUpperCase(), 1, 1));
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_portarit).toUpperCase(), 4, 5));
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_original).toUpperCase(), 0, 0));
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_landscape).toUpperCase(), 1.91f, 1));

            aspectRatioSelectedByDefault = 2;
        }

        ViewGroup wrapperAspectRatioList = (LinearLayout) findViewById(R.id.layout_aspect_ratio);

        FrameLayout wrapperAspectRatio;
        AspectRatioTextView aspectRatioTextView;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;

        for (AspectRatio aspectRatio : aspectRatioList) {
            // Each ratio gets its own inflated wrapper with weight 1 and zero width, so the labels
            // share the row width evenly.
            wrapperAspectRatio = (FrameLayout) getLayoutInflater().inflate(R.layout.ucrop_aspect_ratio, null);
            wrapperAspectRatio.setLayoutParams(lp);

            aspectRatioTextView = (AspectRatioTextView) wrapperAspectRatio.getChildAt(0);
            aspectRatioTextView.setActiveColor(mActiveWidgetColor);
            aspectRatioTextView.setAspectRatio(aspectRatio);

            wrapperAspectRatioList.addView(wrapperAspectRatio);
            mCropAspectRatioViews.add(wrapperAspectRatio);
        }

        // The default index must be below the number of views, or get throws
        // IndexOutOfBoundsException.
        mCropAspectRatioViews.get(aspectRatioSelectedByDefault).setSelected(true);

        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
            cropAspectRatioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap applies the label's ratio and refits the image. Tapping an unselected
                    // label also moves the selection, so exactly one wrapper stays selected.
                    mGestureCropImageView.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio(v.isSelected()));
                    mGestureCropImageView.setImageToWrapCropBounds();
                    if (!v.isSelected()) {
                        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
                            cropAspectRatioView.setSelected(cropAspectRatioView == v);
                        }
                    }
                }
            });
        }

    }

    private void setupRotateWidget() {
        // Wires the rotate wheel, the reset button and the 90-degree button to the crop view. Each
        // change ends with setImageToWrapCropBounds so the image refits the crop area.
        mTextViewRotateAngle = (TextView) findViewById(R.id.text_view_rotate);
        ((HorizontalProgressWheelView) findViewById(R.id.rotate_scroll_wheel)).setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                mGestureCropImageView.postRotate(delta / ROTATE_WIDGET_SENSITIVITY_COEFFICIENT);
            }

            @Override
            public void onScrollEnd() {
                mGestureCropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onScrollStart() {
                mGestureCropImageView.cancelAllAnimations();
            }
        });
        ((HorizontalProgressWheelView) findViewById(R.id.rotate_scroll_wheel)).setMiddleLineColor(mActiveWidgetColor);

        findViewById(R.id.wrapper_reset_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRotation();
            }
        });

        findViewById(R.id.wrapper_rotate_by_angle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateByAngle(90);
            }
        });
    }

    private void setAngleText(float angle) {
        if (mTextViewRotateAngle != null) {
            // Formats with one decimal and a degree sign in the default locale, so 12.34 becomes
            // 12.3°. It does nothing until setupRotateWidget has found the label.
            mTextViewRotateAngle.setText(String.format(Locale.getDefault(), "%.1f\u00b0", angle));
        }
    }

    private void setScaleText(float scale) {
        if (mTextViewScalePercent != null) {
            // Shows the scale as a truncated percent, so 1.237 becomes 123%. It does nothing while
            // mTextViewScalePercent is unset, which holds until setupScaleWidget runs.
            mTextViewScalePercent.setText(String.format(Locale.getDefault(), "%d%%", (int) (scale * 100)));
        }
    }

    private void resetRotation() {
        // Rotates by the negative of the current angle, so at 37.5 degrees it rotates by -37.5 and
        // returns to 0.
        mGestureCropImageView.postRotate(-mGestureCropImageView.getCurrentAngle());
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    private void rotateByAngle(int angle) {
        // Adds the angle to the current rotation; the 90-degree button uses this, so four taps
        // make a full turn.
        mGestureCropImageView.postRotate(angle);
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    private void setAllowedGestures(int tab) {
        // Rotation is allowed only when the tab's entry is ALL or ROTATE. tab must be 0 to 2 for
        // the three-entry array.
        mGestureCropImageView.setRotateEnabled(mAllowedGestures[tab] == ALL || mAllowedGestures[tab] == ROTATE);
    }

    private void setupAppBar() {
        // Colors the status bar and toolbar and sets the title. The back button goes to
        // onBackPressed, and the check button shows the controls.
        setStatusBarColor(mStatusBarColor);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(mToolbarColor);
        toolbar.setTitleTextColor(mToolbarWidgetColor);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setTextColor(mToolbarWidgetColor);
        tvTitle.setText(mToolbarTitle);

        btnBack = (ImageView) toolbar.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnCrop = (ImageView) toolbar.findViewById(R.id.btn_crop_click);
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShowBottomControls) {
                    mWrapperControls.setVisibility(View.VISIBLE);
                    mLayoutRotate.setVisibility(View.VISIBLE);
                }
                // Same test as setAllowedGestures(1); with the default array that entry is ROTATE,
                // so rotation is turned on.
                mGestureCropImageView.setRotateEnabled(mAllowedGestures[1] == ALL || mAllowedGestures[1] == ROTATE);
            }
        });
    }

    /**
     * This method is used to configure status bar color in API 21 and higher.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorInt int color) {
        Window window = getWindow();
        if (window != null) {
            // Window.setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, hence the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Sets the activity result to an error with {@code throwable} included.
     */
    protected void setResultError(Throwable throwable) {
        // Result code 96 marks failure, and the Throwable is stored as a Serializable extra under
        // the Error key.
        setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", throwable));
    }

    /**
     * Sets the activity result to OK with the output uri and crop details included.
     */
    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Offsets and sizes pass through as given; cropAndSaveImage passes zero for all four.
        setResult(RESULT_OK, new Intent()
                .putExtra("fc.admin.fcexpressadmin.OutputUri", uri)
                .putExtra("fc.admin.fcexpressadmin.CropAspectRatio", resultAspectRatio)
                .putExtra("fc.admin.fcexpressadmin.ImageWidth", imageWidth)
                .putExtra("fc.admin.fcexpressadmin.ImageHeight", imageHeight)
                .putExtra("fc.admin.fcexpressadmin.OffsetX", offsetX)
                .putExtra("fc.admin.fcexpressadmin.OffsetY", offsetY));
    }

    /**
     * This method handles all states events.
     */
    private void setWidgetState(int stateViewId) {
        // Returns at once when bottom controls are hidden, since the state views are then null.
        if (!mShowBottomControls) return;
        // Each ratio state sets its target ratio, lights its own icon, dims the other two to 0.4
        // and refits the image. State 1 gives 1.0, state 2 gives 1.91 and state 3 gives 0.8, that
        // is 4:5.
        if (stateViewId == R.id.state_aspect_ratio1) {
            mGestureCropImageView.setTargetAspectRatio(1f);
            stateAspectRatioImageViewSquare.setAlpha(1.0f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
            mGestureCropImageView.setImageToWrapCropBounds();

        } else if (stateViewId == R.id.state_aspect_ratio2) {
            mGestureCropImageView.setTargetAspectRatio(1.91f);
            stateAspectRatioImageViewSquare.setAlpha(0.4f);
            stateAspectRatioImageViewVertical.setAlpha(1.0f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
            mGestureCropImageView.setImageToWrapCropBounds();

        } else if (stateViewId == R.id.state_aspect_ratio3) {
            mGestureCropImageView.setTargetAspectRatio(0.8f);
            stateAspectRatioImageViewSquare.setAlpha(0.4f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(1.0f);
            mGestureCropImageView.setImageToWrapCropBounds();

        } else {
            // Any other id reaches this branch, and done is marked selected only for the done
            // state. The save runs only when online. Offline, a dialog is shown and the screen
            // stays open.
            mWrapperStateDone1.setSelected(stateViewId == R.id.state_done1);
            if (isConnected(UCropForDraveRenFrameActivity.this)) {
                cropAndSaveImage();
            } else {
                new AlertDialog.Builder(UCropForDraveRenFrameActivity.this)
                        .setTitle("No Connection")
                        .setMessage("Please check your internet connection")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        }
    }

    /**
     * Treats a null context as connected. Otherwise it returns true only when an active network
     * exists and its NetworkInfo reports connected.
     */
    public static boolean isConnected(Context context) {
        if (context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo i = cm.getActiveNetworkInfo();
        return !(i == null || !i.isConnected());
    }

    public void showProgressBar() {
        // Looks up the progress overlay on each call. View changes belong on the UI thread, which
        // is why DownloadImageTask posts this through runOnUiThread.
        View relativeLayoutProgressbarRD = findViewById(R.id.relativeLayoutProgressbarPD);
        relativeLayoutProgressbarRD.setVisibility(View.VISIBLE);
    }

    public void dismissProgressBar() {
        View relativeLayoutProgressbarRD = findViewById(R.id.relativeLayoutProgressbarPD);
        relativeLayoutProgressbarRD.setVisibility(View.GONE);
    }


    /**
     * Downloads the frame image on the executor and puts it into the given ImageView; a failed
     * download closes the screen.
     */
    private class DownloadImageTask extends AsyncWorker<Bitmap> {
        ImageView bmImage;
        String urls;

        public DownloadImageTask(ImageView bmImage, String urls) {
            this.bmImage = bmImage;
            this.urls = urls;
        }

        @Override
        protected Bitmap doWork() {
            // The overlay is shown through runOnUiThread because doWork runs on an executor
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressBar();
                }
            });
            String urldisplay = urls;
            Bitmap mIcon11 = null;
            try {
                // Load the full-size frame instead of the "_s." small variant
                if (urldisplay.contains("_s.")) {
                    // An address such as frame_s.png becomes frame.png. String.replace changes
                    // every "_s." in the address, not just the last.
                    urldisplay = urldisplay.replace("_s.", ".");
                }
                // Opens the stream through Firebase Performance's instrumented connection and
                // closes it in finally, even if decoding throws. Any exception, or an image
                // decodeStream can't read, leaves the result null.
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(urldisplay));
                try {
                    mIcon11 = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void thenDoUiRelatedWork(Bitmap result) {
            dismissProgressBar();
            // A null bitmap ends the activity after a toast without setting a result here.
            if (result == null) {
                Toast.makeText(UCropForDraveRenFrameActivity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                bmImage.setImageBitmap(result);
            }
        }
    }


    /**
     * Fetches an image synchronously over an instrumented connection with an 8192-byte buffer, so
     * it blocks and belongs off the UI thread. It returns null on any exception. The finally block
     * closes the buffered stream and then the raw one, logging close errors instead of throwing.
     */
    public Bitmap getBitmap(String url) {
        InputStream in = null;
        BufferedInputStream buf = null;
        try {
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.connect();
            in = connection.getInputStream();

            buf = new BufferedInputStream(in, 8192);

            return BitmapFactory.decodeStream(buf);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Parses dateString with the second pattern and formats it with the first, both in the default
     * locale. A ParseException yields an empty string. Only ParseException is caught, so a null
     * dateString throws out of this method.
     */
    public String getCustomDateByFormat(String dateString, String outSourceFormate, String inSourceFormate) {
        DateFormat inputFormat = new SimpleDateFormat(inSourceFormate);
        DateFormat outputFormat = new SimpleDateFormat(outSourceFormate);
        String outputText = "";
        try {
            outputText = outputFormat.format(inputFormat.parse(dateString));
            return outputText;
        } catch (ParseException e) {
            return outputText;
        }
    }

    /**
     * Sizes a view from the screen width alone, truncating both results: with 1080 pixels and
     * divisors 1.85 and 3.70 the view becomes 583 x 157. The layout params are cast to the type of
     * the parent, RelativeLayout, LinearLayout or FrameLayout. For any other parent nothing
     * changes, but the height is still returned.
     */
    public static int setViewWidthAndHeightBasedOnDevice(Context context, View view, float WidthDivideBy, float HeightDivideBy) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int deviceWidth = displayMetrics.widthPixels;

        int finalWidth = (int) (deviceWidth / WidthDivideBy);

        int finalHeight = (int) ((float) finalWidth / HeightDivideBy);

        if (view.getParent() instanceof RelativeLayout) {

            RelativeLayout.LayoutParams layout_description = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layout_description.width = finalWidth;
            layout_description.height = finalHeight;
            view.setLayoutParams(layout_description);

        } else if (view.getParent() instanceof LinearLayout) {

            LinearLayout.LayoutParams layout_description = (LinearLayout.LayoutParams) view.getLayoutParams();
            layout_description.width = finalWidth;
            layout_description.height = finalHeight;
            view.setLayoutParams(layout_description);

        } else if (view.getParent() instanceof FrameLayout) {

            FrameLayout.LayoutParams layout_description = (FrameLayout.LayoutParams) view.getLayoutParams();
            layout_description.width = finalWidth;
            layout_description.height = finalHeight;
            view.setLayoutParams(layout_description);
            view.setLayoutParams(layout_description);
        }

        return finalHeight;
    }

    /**
     * Listener for view states selection
     */
    private final View.OnClickListener mStateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mWrapperControls.setVisibility(View.GONE);
            setWidgetState(v.getId());
        }
    };
    /**
     * Color for the wheels' middle line and the active ratio labels, read in setupViews.
     */
    private int mActiveWidgetColor;
    private int mToolbarWidgetColor;
    /**
     * Background applied to the frame layout in initiateRootViews.
     */
    private int mRootViewBackgroundColor;

    protected void cropAndSaveImage() {
        // Captures flUcropFrame at its on-screen size as a bitmap on the UI thread before the
        // worker starts, so the worker only compresses the captured pixels. Input is blocked and
        // the loader flag raised while saving.
        flUcropFrame.setDrawingCacheEnabled(true);
        flUcropFrame.buildDrawingCache();
        final Bitmap bm = flUcropFrame.getDrawingCache();
        mWrapperControls.setVisibility(View.GONE);
        mBlockingView.setClickable(true);
        mShowLoader = true;
        supportInvalidateOptionsMenu();

        BackgroundExecutor.getInstance().execute(new AsyncWorker<Void>() {

            @Override
            protected Void doWork() {
                try {
                    // outputUri's path must name a writable file. The file is created when
                    // missing, and FileOutputStream truncates it when present.
                    String[] imagepath = outputUri.getPath().split("/");
                    File pictureFile = new File(outputUri.getPath());
                    if (!pictureFile.exists()) {
                        pictureFile.createNewFile();
                    }
                    FileOutputStream ostream = new FileOutputStream(pictureFile);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.flush();
                    ostream.close();
                    // On success the result carries the field outputUri and the current target
                    // ratio, with zeros for the offsets and size.
                    setResultUri(UCropForDraveRenFrameActivity.this.outputUri, mGestureCropImageView.getTargetAspectRatio(), 0, 0, 0, 0);
                    finish();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Here the Error extra holds the exception message as a String, whereas
                    // setResultError stores the Throwable itself.
                    setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", e.getMessage()));
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", e.getMessage()));
                }
                return null;
            }

            @Override
            protected void thenDoUiRelatedWork(Void result) {
            }
        });

    }
}
