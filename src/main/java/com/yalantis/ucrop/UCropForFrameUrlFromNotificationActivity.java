/*
 * Shows an image inside a crop view, lets the user rotate it and pick one of three preset aspect
 * ratios under a frame image downloaded from a URL in the intent, then saves a PNG snapshot of the
 * frame container to the output URI and sets it as the activity result. onCreate reads the input
 * and output URIs and the frame URL, then calls setupViews, setImageData and addBlockingView in
 * that order, and each later step uses views found by the earlier ones. Image-load callbacks
 * arrive through mImageListener, which fades the crop view in and releases the blocking view.
 * State taps go through mStateClickListener to setWidgetState, whose done branch checks
 * connectivity and starts cropAndSaveImage on BackgroundExecutor. Failures set result code 96 with
 * an error extra and finish the activity.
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
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UCropForFrameUrlFromNotificationActivity extends AppCompatActivity {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    /**
     * Gesture codes stored in mAllowedGestures and checked by setAllowedGestures and the crop
     * button; DONE is also declared in GestureTypes.
     */
    public static final int NONE = 0, SCALE = 1, ROTATE = 2, ALL = 3,DONE=4;

    private ImageView ivMilestoneFrame;
    /**
     * Set once in onCreate from getOrientation: true when the decoded input image is no wider than
     * it is tall, or when decoding fails.
     */
    private boolean isPortrait = false;
    /**
     * Bitmap decoded from the input image by getOrientation, kept so its width and height can be
     * compared.
     */
    private Bitmap fBitmap;
    private int clickedCount = 0;
    /**
     * Set to false by onLoadComplete and back to true by cropAndSaveImage; each change is followed
     * by supportInvalidateOptionsMenu.
     */
    private boolean mShowLoader = true;
    private boolean isAspectRatioClicked;
    private static final String TAG = "UCropActivity";
    private static final int TABS_COUNT = 3;
    /**
     * Divisor for rotate-wheel scroll deltas: a delta of 84 turns the image by 84 / 42 = 2
     * degrees.
     */
    private static final int ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42;
    /**
     * Divisor in setupScaleWidget's zoom step, so one scroll unit changes the scale by (maxScale -
     * minScale) / 15000.
     */
    private static final int SCALE_WIDGET_SENSITIVITY_COEFFICIENT = 15000;
    private String mToolbarTitle;
    // Enables dynamic coloring
    @ColorInt
    private int mRootViewBackgroundColor;
    @DrawableRes
    private int mToolbarCancelDrawable;
    @DrawableRes
    private int mToolbarCropDrawable;
    @ColorInt
    private int mLogoColor;
    private boolean mShowBottomControls;
    /**
     * Aspect-ratio option views in list order, filled by setupAspectRatioWidget; the click
     * handlers use it to keep exactly one view selected.
     */
    private List<ViewGroup> mCropAspectRatioViews = new ArrayList<>();
    private Intent intent;
    /**
     * Destination of the saved snapshot: set from the intent in onCreate, possibly replaced by
     * setImageData, then read by cropAndSaveImage on a background thread.
     */
    private Uri outputUri;
    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * mWrapperControls, the three aspect-ratio wrappers, mWrapperStateDone1 and mLayoutRotate are
     * assigned only in setupViews' bottom-controls branch, so they stay null when the intent hides
     * bottom controls.
     */
    private ViewGroup mWrapperControls, mWrapperStateAspectRatio1, mWrapperStateAspectRatioVertical,mWrapperStateAspectRatioHorizantal, mWrapperStateDone1, mLayoutRotate, mLayoutScale;
    private ImageView stateAspectRatioImageViewSquare,stateAspectRatioImageViewVertical,stateAspectRatioImageViewHorizantal, btnBack, btnCrop, stateDoneImageView1;
    private TextView mTextViewRotateAngle, mTextViewScalePercent;
    /**
     * Created by addBlockingView; onLoadComplete makes it non-clickable and cropAndSaveImage makes
     * it clickable again so it swallows touches while the file is written.
     */
    private View mBlockingView;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * One code per tab, indexed by position (index 1 is read by the crop button); processOptions
     * replaces it only with an array of exactly TABS_COUNT entries.
     */
    private int[] mAllowedGestures = {SCALE, ROTATE, ALL};

    private int mStatusBarColor;
    private int mToolbarColor;
    private int mToolbarWidgetColor;
    private int mActiveWidgetColor;
    /**
     * Container that is sized from the screen width in setupViews and whose drawing cache becomes
     * the saved image in cropAndSaveImage.
     */
    private FrameLayout flUcropFrame;
    /**
     * Frame image address from the intent, switched to https in onCreate and set to an empty
     * string when absent; DownloadImageTask loads it.
     */
    private String frameUrl = "";

    /**
     * Source-only annotation listing the legal gesture codes so lint can check int arguments typed
     * with it.
     */
    @IntDef({NONE, SCALE, ROTATE, ALL,DONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    /**
     * Receives transform and load events from mGestureCropImageView; registered in
     * initiateRootViews.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
            // Keeps the rotate label in step with every rotation, whether from the wheel, the
            // 90-degree button or a gesture.
            setAngleText(currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            setScaleText(currentScale);
        }

        @Override
        public void onLoadComplete() {
            // Starts a 300 ms fade to full opacity with an accelerating curve, revealing the crop
            // view once the image has loaded.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            // Lets touches reach the crop view again now that the image is ready.
            mBlockingView.setClickable(false);
            mShowLoader = false;
            // Rebuilds the options menu so it can react to mShowLoader being cleared.
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // Reports the load exception as result code 96 and closes the screen, so the caller
            // gets the error instead of an empty editor.
            setResultError(e);
            finish();
        }

    };


    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */

    private void setImageData(@NonNull Intent intent) {
        // Starts with a square target and highlights the square icon; processOptions below always
        // sets a new target ratio in every branch, so only the icon alphas from this step remain.
        mGestureCropImageView.setTargetAspectRatio(1.0f);
        if (mShowBottomControls) {
            stateAspectRatioImageViewSquare.setAlpha(1.0f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
        }
        // Same URIs onCreate read; the output URI may be redirected below before it is used.
        Uri inputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.InputUri");
        Uri outputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.OutputUri");


        if (outputUri != null && outputUri.toString().toLowerCase().contains("content://fc.admin.fcexpressadmin/")) {
            if (outputUri.getPath().trim().length() > 0) {


                String inputUrtls=inputUri.toString();

                String[] images=inputUrtls.split("/");

                if (images.length>0){
                    String imageName= images[images.length-1];

                    File f =  new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageName);
                    outputUri = Uri.fromFile((f));
                    // The field must be updated as well as the local, because cropAndSaveImage
                    // writes to the field and not to the URI passed to setImageUri.
                    this.outputUri = Uri.fromFile((f));
                }

            }


        }

        // Runs after the redirect and before the image is loaded, so compression, overlay,
        // aspect-ratio and max-size options are in place when setImageUri starts.
        processOptions(intent);

        // Both URIs are required; any exception from setImageUri, or a missing URI, becomes an
        // error result and finishes the activity.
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
     * This method extracts {@link UCropForFrameUrlFromNotificationActivity#mCompressFormat} and {@link UCropForFrameUrlFromNotificationActivity#mCompressQuality}
     * and {@link UCropForFrameUrlFromNotificationActivity#mAllowedGestures} needed for cropping
     * and sets the crop image view and overlay options.
     *
     * @param intent - activity intent that carries all options settings
     */
    private void processOptions(@NonNull Intent intent) {
        // Bitmap compression options
        String compressionFormatName = intent.getStringExtra("fc.admin.fcexpressadmin.CompressionFormatName");
        // An empty or missing name keeps the JPEG default; a name that is not a
        // Bitmap.CompressFormat constant makes valueOf throw IllegalArgumentException.
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("fc.admin.fcexpressadmin.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        // Gestures options
        int[] allowedGestures = intent.getIntArrayExtra("fc.admin.fcexpressadmin.AllowedGestures");
        // A gesture array of any other length is ignored and the defaults remain, which keeps
        // index lookups up to 2 in range.
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }

        // Crop image view options
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("fc.admin.fcexpressadmin.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("fc.admin.fcexpressadmin.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("fc.admin.fcexpressadmin.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("fc.admin.fcexpressadmin.FreeStyleCrop", false));
        mOverlayView.setDimmedColor(intent.getIntExtra("fc.admin.fcexpressadmin.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("fc.admin.fcexpressadmin.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("fc.admin.fcexpressadmin.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("fc.admin.fcexpressadmin.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("fc.admin.fcexpressadmin.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("fc.admin.fcexpressadmin.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        mOverlayView.layout(0,0,0,74);


        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("fc.admin.fcexpressadmin.AspectRatioX", 0.0f);
        float aspectRatioY = intent.getFloatExtra("fc.admin.fcexpressadmin.AspectRatioY", 0.0f);


        int aspectRationSelectedByDefault = intent.getIntExtra("fc.admin.fcexpressadmin.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("fc.admin.fcexpressadmin.AspectRatioOptions");

        // Explicit X and Y win only when both are positive (16 and 9 give 1.777...). Otherwise the
        // list entry at the default index is used if that index is below the list size (4:5 gives
        // 0.8), and in every other case the target becomes 0.
        if (aspectRatioX > 0.0f && aspectRatioY > 0.0f) {

            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(0.0f);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("fc.admin.fcexpressadmin.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("fc.admin.fcexpressadmin.MaxSizeY", 0);

        // Result size limits are applied only when both are positive; either being 0 leaves the
        // crop view's own limits untouched.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * Configures and styles both status bar and toolbar.
     */
    private void setupAppBar() {
        // Applies the color read from the intent in setupViews, which must run before this method.
        setStatusBarColor(mStatusBarColor);

        final Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(mToolbarColor);

        toolbar.setTitleTextColor(mToolbarWidgetColor);

        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTextColor(mToolbarWidgetColor);
        toolbarTitle.setText(mToolbarTitle);
        btnBack=toolbar.findViewById(R.id.btn_back);

        // Back button initialization
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The crop button does not crop: it shows the bottom controls and rotate wheel again,
        // after an overlay touch hid them.
        btnCrop=toolbar.findViewById(R.id.btn_crop_click);
        // Crop button initialization
        btnCrop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mShowBottomControls) {
                    mWrapperControls.setVisibility(View.VISIBLE);
                    mLayoutRotate.setVisibility(View.VISIBLE);
                }
                // Uses the gesture code at index 1, so with the default array {SCALE, ROTATE, ALL}
                // rotation is turned on.
                mGestureCropImageView.setRotateEnabled(mAllowedGestures[1] == ALL || mAllowedGestures[1] == ROTATE);

            }
        });
    }

    /**
     * Configures and styles aspect ratio wrapper view ({@link UCropForFrameUrlFromNotificationActivity#mCropAspectRatioViews}).
     */
    private void setupAspectRatioWidget(@NonNull Intent intent) {

        int aspectRationSelectedByDefault = intent.getIntExtra("fc.admin.fcexpressadmin.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("fc.admin.fcexpressadmin.AspectRatioOptions");

        // Without options from the intent, four defaults are built and index 2 is selected; that
        // is the entry with 0 and 0, labelled with the original string.
        if (aspectRatioList == null || aspectRatioList.isEmpty()) {
            aspectRationSelectedByDefault = 2;
            aspectRatioList = new ArrayList<>();
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_square).toUpperCase(), 1, 1));
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_portarit).toUpperCase(), 4, 5));
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_original).toUpperCase(), 0, 0));
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_landscape).toUpperCase(), 1.91F, 1));
        }


        LinearLayout wrapperAspectRatioList = findViewById(R.id.layout_aspect_ratio);
        // Weight 1 with zero width splits the row evenly, one quarter each for four options.
        LinearLayout.LayoutParams wrapperAspectRatioListParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        wrapperAspectRatioListParams.weight = 1;

        for (AspectRatio aspectRatio : aspectRatioList) {
            FrameLayout aspectRatioFrameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.ucrop_aspect_ratio, null);
            aspectRatioFrameLayout.setLayoutParams(wrapperAspectRatioListParams);

            AspectRatioTextView aspectRatioTextView = ((AspectRatioTextView) aspectRatioFrameLayout.getChildAt(0));
            aspectRatioTextView.setActiveColor(mActiveWidgetColor);
            aspectRatioTextView.setAspectRatio(aspectRatio);
            wrapperAspectRatioList.addView(aspectRatioFrameLayout);
            mCropAspectRatioViews.add(aspectRatioFrameLayout);
        }

        // The index must be below the list size, because get throws otherwise.
        mCropAspectRatioViews.get(aspectRationSelectedByDefault).setSelected(true);

        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
            cropAspectRatioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the ratio of the tapped option, passing whether it was already
                    // selected, and then animates the image back inside the crop bounds.
                    mGestureCropImageView.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio(v.isSelected()));
                    mGestureCropImageView.setImageToWrapCropBounds();
                    // Tapping the selected option again leaves the selection alone; otherwise only
                    // the tapped view ends up selected.
                    if (!v.isSelected()) {
                        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
                            cropAspectRatioView.setSelected(cropAspectRatioView == v);
                        }
                    }
                }
            });
        }
    }

    /**
     * Configures and styles States Wrapper view ({@link UCropForFrameUrlFromNotificationActivity#stateDoneImageView1}).
     */
    private void setupStatesWrapper()
    {
        // Looks up the same four state icons that setupViews also finds when bottom controls are
        // shown.
        stateDoneImageView1 = (ImageView) findViewById(R.id.image_view_state_done1);
        stateAspectRatioImageViewSquare = (ImageView) findViewById(R.id.image_view_state_aspect_ratio1);
        stateAspectRatioImageViewVertical = (ImageView) findViewById(R.id.image_view_state_aspect_ratio2);
        stateAspectRatioImageViewHorizantal = (ImageView) findViewById(R.id.image_view_state_aspect_ratio3);
    }

    /**
     * Configures and styles crop image view ({@link UCropForFrameUrlFromNotificationActivity#mGestureCropImageView}, its frame and grid.
     *
     * @param intent
     */
    private void setupViews(@NonNull Intent intent) {
        mStatusBarColor = intent.getIntExtra("fc.admin.fcexpressadmin.StatusBarColor", ContextCompat.getColor(UCropForFrameUrlFromNotificationActivity.this, R.color.ucrop_color_statusbar));
        mToolbarColor = intent.getIntExtra("fc.admin.fcexpressadmin.ToolbarColor", ContextCompat.getColor(UCropForFrameUrlFromNotificationActivity.this, R.color.ucrop_color_toolbar));

        mActiveWidgetColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropColorWidgetActive", ContextCompat.getColor(UCropForFrameUrlFromNotificationActivity.this, R.color.ucrop_comm_pink));
        mToolbarWidgetColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarWidgetColor", ContextCompat.getColor(UCropForFrameUrlFromNotificationActivity.this, R.color.ucrop_color_toolbar_widget));

        mToolbarCancelDrawable = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_action_back);
        mToolbarCropDrawable = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarCropDrawable", R.drawable.ucrop_ic_done);

        mToolbarTitle = intent.getStringExtra("fc.admin.fcexpressadmin.UcropToolbarTitleText");
        mToolbarTitle = mToolbarTitle != null ? mToolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);

        mLogoColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropLogoColor", ContextCompat.getColor(this, R.color.ucrop_color_default_logo));

        // Bottom controls are shown unless the intent explicitly asks to hide them; many later
        // branches and null checks depend on this flag.
        mShowBottomControls = !intent.getBooleanExtra("fc.admin.fcexpressadmin.HideBottomControls", false);

        mRootViewBackgroundColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.ucrop_color_crop_background));


         flUcropFrame = (FrameLayout) findViewById(R.id.ucrop_frame);


        ivMilestoneFrame = (ImageView) findViewById(R.id.ivMilestoneFrame);
        // The frame download starts on a background thread at once and runs alongside the rest of
        // setup; its result is set on ivMilestoneFrame or closes the activity.
        BackgroundExecutor.getInstance().execute(new DownloadImageTask(ivMilestoneFrame, frameUrl));

        // Both the frame container and the frame image get the same size: full screen width and a
        // height of width / 0.9529.
        setViewWidthAndHeightBasedOnDevice(UCropForFrameUrlFromNotificationActivity.this,flUcropFrame,1,0.9529f);
        setViewWidthAndHeightBasedOnDevice(UCropForFrameUrlFromNotificationActivity.this,ivMilestoneFrame,1,0.9529f);


        // setupAppBar registers listeners that read mGestureCropImageView only when tapped, so
        // calling it before initiateRootViews looks up the crop view is allowed.
        setupAppBar();
        // Must come before the branch below, which hides mOverlayView, and before setImageData,
        // which uses mGestureCropImageView.
        initiateRootViews();


        if (mShowBottomControls) {
            ViewGroup wrapper = (ViewGroup) findViewById(R.id.ucrop_photobox);
            // Inflates the controls layout into the photobox so the state views looked up next
            // exist.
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


            // The three aspect-ratio buttons start invisible and the crop overlay is removed from
            // layout, so only the done state is visible at first.
            mWrapperStateAspectRatio1.setVisibility(View.INVISIBLE);
            mWrapperStateAspectRatioVertical.setVisibility(View.INVISIBLE);
            mWrapperStateAspectRatioHorizantal.setVisibility(View.INVISIBLE);
            mOverlayView.setVisibility(View.GONE);
            mWrapperStateDone1 = (ViewGroup) findViewById(R.id.state_done1);
            mWrapperControls = (ViewGroup) findViewById(R.id.wrapper_controls);

            // All four state wrappers share mStateClickListener, which routes the tap to
            // setWidgetState by view id.
            mWrapperStateDone1.setOnClickListener(mStateClickListener);


            mLayoutRotate = (ViewGroup) findViewById(R.id.layout_rotate_wheel);

            setupRotateWidget();

        }
    }

    /**
     * Width is screen width divided by screenWidth, and height is width divided by screenHeight.
     * Example: 1080 px with 1 and 0.9529 gives width 1080 and height (int) 1133.38 = 1133. Layout
     * params are changed only when the parent is a RelativeLayout, LinearLayout or FrameLayout,
     * and the cast assumes the view's params match that parent type. The computed height is
     * returned in every case.
     */
    public static int setViewWidthAndHeightBasedOnDevice(Context context, View view, float screenWidth, float screenHeight) {
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels / screenWidth);
        int height = (int) (width / screenHeight);
        View v = ((View) view.getParent());
        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            linearLayoutParams.width = width;
            linearLayoutParams.height = height;
            view.setLayoutParams(linearLayoutParams);
        } else if (v instanceof FrameLayout) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            frameLayoutParams.width = width;
            frameLayoutParams.height = height;
            view.setLayoutParams(frameLayoutParams);
            view.setLayoutParams(frameLayoutParams);
        }
        return height;
    }

    /**
     * Sets status-bar color for L devices.
     *
     * @param color - status-bar color
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorInt int color) {
        Window window = getWindow();
        if (window != null) {
            // The flag lets the window paint the status bar background, which setStatusBarColor
            // requires in order to take effect; both calls need API 21 or later.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Configures and styles both rotate  views
     */
    private void setupRotateWidget() {
        mTextViewRotateAngle = (TextView) findViewById(R.id.text_view_rotate);
        ((HorizontalProgressWheelView) findViewById(R.id.rotate_scroll_wheel)).setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                // Rotation follows the wheel incrementally: each scroll step adds delta / 42
                // degrees to the current angle.
                mGestureCropImageView.postRotate(delta / ROTATE_WIDGET_SENSITIVITY_COEFFICIENT);
            }
                @Override
            public void onScrollEnd() {
                // When scrolling stops, the image is animated back so it covers the crop bounds
                // again.
                mGestureCropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onScrollStart() {
                // Stops any running wrap animation before the user starts turning, so the two do
                // not compete.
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

    /**
     * Configures and styles the scale views
     */
    private void setupScaleWidget() {
        mTextViewScalePercent = (TextView) findViewById(R.id.text_view_scale);
        ((HorizontalProgressWheelView) findViewById(R.id.scale_scroll_wheel)).setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                // A positive delta zooms in and zero or negative zooms out, each to currentScale +
                // delta * (max - min) / 15000. Example: min 1, max 10 and delta 150 add 0.09 to
                // the scale.
                if (delta > 0) {
                    mGestureCropImageView.zoomInImage(mGestureCropImageView.getCurrentScale()
                            + delta * ((mGestureCropImageView.getMaxScale() - mGestureCropImageView.getMinScale()) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT));
                } else {
                    mGestureCropImageView.zoomOutImage(mGestureCropImageView.getCurrentScale()
                            + delta * ((mGestureCropImageView.getMaxScale() - mGestureCropImageView.getMinScale()) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT));
                }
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
        ((HorizontalProgressWheelView) findViewById(R.id.scale_scroll_wheel)).setMiddleLineColor(mActiveWidgetColor);
    }

    /**
     * Initiates the root layout.
     * Touching the crop overlay hides the controls and disables rotation.
     */
    private void initiateRootViews() {
        mUCropView = (UCropView) findViewById(R.id.ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();

        mOverlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The bottom-control check avoids touching mWrapperControls, which is null when
                // controls are hidden.
                if (mShowBottomControls) mWrapperControls.setVisibility(View.GONE);
                mGestureCropImageView.setRotateEnabled(false);
                // Returning false leaves the touch unconsumed, so the usual touch handling for
                // these views still runs.
                return false;
            }
        });

        mGestureCropImageView.setTransformImageListener(mImageListener);

        ((ImageView) findViewById(R.id.image_view_logo)).setColorFilter(mLogoColor, PorterDuff.Mode.SRC_ATOP);

        // The root background color is applied to the frame container, which is also the view
        // captured when saving.
        findViewById(R.id.ucrop_frame).setBackgroundColor(mRootViewBackgroundColor);
    }

    public static boolean isConnected(Context context) {
        // With no context, connectivity cannot be checked and the method reports connected.
        if (context == null) {
            return true;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active network that reports isConnected counts; no active network returns false.
        return nInfo != null && nInfo.isConnected();
    }

    private void setWidgetState(@IdRes int stateViewId) {
        // Without bottom controls none of the state views exist, so every tap is ignored; this
        // also keeps cropAndSaveImage, which uses mWrapperControls, unreachable in that mode.
        if (!mShowBottomControls) {
            return;
        }

        if(stateViewId == R.id.state_aspect_ratio1) {

            // Each aspect branch sets a fixed ratio (1.0, 1.91 or 0.80), shows its own icon at
            // full alpha and dims the other two to 0.4, then wraps the image into the new bounds.
            mGestureCropImageView.setTargetAspectRatio(1.0f);
            stateAspectRatioImageViewSquare.setAlpha(1.0f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
            mGestureCropImageView.setImageToWrapCropBounds();
        }
        else if(stateViewId == R.id.state_aspect_ratio2) {
            mGestureCropImageView.setTargetAspectRatio(1.91f);
            stateAspectRatioImageViewSquare.setAlpha(0.4f);
            stateAspectRatioImageViewVertical.setAlpha(1.0f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
            mGestureCropImageView.setImageToWrapCropBounds();
        }
        else if(stateViewId == R.id.state_aspect_ratio3) {
            mGestureCropImageView.setTargetAspectRatio(0.80f);
            stateAspectRatioImageViewSquare.setAlpha(0.4f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(1.0f);
            mGestureCropImageView.setImageToWrapCropBounds();
        }
        else

         {
            // Any id other than the three aspect wrappers is handled as the done state; of the
            // views using mStateClickListener, only state_done1 reaches here.
            mWrapperStateDone1.setSelected(stateViewId == R.id.state_done1);
            // Saving proceeds only with a network connection; otherwise a dismissible dialog is
            // shown and the screen stays open.
            if(isConnected(UCropForFrameUrlFromNotificationActivity.this))
            {
                cropAndSaveImage();
            }
            else
            {
                new AlertDialog.Builder(UCropForFrameUrlFromNotificationActivity.this)
                        .setTitle("No Connection")
                        .setMessage("Please check your internet connection")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK button handle here
                               dialog.dismiss();

                            }
                        }).show();

            }
        }
    }

    /**
     * @param currentAngle - current angle of rotation
     */
    private void setAngleText(float currentAngle) {
        if (mTextViewRotateAngle != null) {
            // One decimal place plus a degree sign in the device locale, so 12.345 shows as 12.3°
            // (with a comma on some locales). The null check covers screens where the rotate
            // widget was never set up.
            mTextViewRotateAngle.setText(String.format(Locale.getDefault(), "%.1f\u00b0", currentAngle));
        }
  
    }

    /**
     * @param currentScale - current scale
     */
    private void setScaleText(float currentScale) {
        if (mTextViewScalePercent != null) {
            // Scale is shown as a truncated percentage: 1.239 shows 123%.
            mTextViewScalePercent.setText(String.format(Locale.getDefault(), "%d%%", (int) (currentScale * 100)));
        }
    }

    /**
     * Rotates the image by the given angle.
     * call on Milestone rotate button click
     */
    private void rotateByAngle(int angle) {
        // postRotate adds to the current angle, so each tap of the rotate button turns the image a
        // further 90 degrees, and the wrap keeps the crop area filled.
        mGestureCropImageView.postRotate(angle);
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    /**
     * Reset rotation.
     * call on Milestone reset rotation button click
     */
    private void resetRotation() {
        // Rotating by the negative of the current angle returns it to zero; at 37.5 degrees this
        // rotates by -37.5.
        mGestureCropImageView.postRotate(-mGestureCropImageView.getCurrentAngle());
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    /**
     * Select current gesture state.
     *
     * @param position - to which the view will be selected
     */
    private void setAllowedGestures(int position) {
        // position indexes mAllowedGestures, so it must be 0 to 2; rotation is enabled only for
        // the ROTATE or ALL codes.
        mGestureCropImageView.setRotateEnabled(mAllowedGestures[position] == ALL || mAllowedGestures[position] == ROTATE);
    }

    /**
     * Shows the loader
     */
    public void showProgressBar() {
        findViewById(R.id.relativeLayoutProgressbarPD).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader
     */
    public void dismissProgressBar() {
        findViewById(R.id.relativeLayoutProgressbarPD).setVisibility(View.GONE);
    }

    /**
     * Add blocking view, so while loading picture no one will click on it.
     */
    private void addBlockingView() {
        // The view is created once and kept, but a new addView happens on each call.
        if (mBlockingView == null) {
            mBlockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Placed below the toolbar so the back and crop buttons stay usable while the crop
            // area is blocked.
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar);
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
        }

        ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(mBlockingView);
    }

    /**
     * Crop and image automatic on Milestone Done button click.
     */
    protected void cropAndSaveImage() {
        // The snapshot is taken on the UI thread before any background work, and the bitmap is
        // then handed to the worker to be encoded.
        flUcropFrame.setDrawingCacheEnabled(true);
        flUcropFrame.buildDrawingCache();
        final Bitmap bm = flUcropFrame.getDrawingCache();

        // mWrapperControls is non-null here because this method is reached only through
        // setWidgetState, which returns early when bottom controls are hidden.
        mWrapperControls.setVisibility(View.GONE);

        mBlockingView.setClickable(true);
        mShowLoader = true;
        supportInvalidateOptionsMenu();

        BackgroundExecutor.getInstance().execute(new AsyncWorker<Void>() {
            @Override
            protected Void doWork() {
                try {
                    String[] outputUrtls = outputUri.getPath().split("/");
                    File imagePathorg = new File(outputUri.getPath());
                     // Creates the destination file when it is missing; the parent directory must
                     // already exist, or creation fails with an IOException.
                     if (!imagePathorg.exists()) {
                            imagePathorg.createNewFile();
                        }

                    FileOutputStream ostream = new FileOutputStream(imagePathorg);


                    // The snapshot is always written as PNG at quality 100, whatever compression
                    // format and quality were read from the intent.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.flush();
                    ostream.close();
                    // The result carries the output URI and current target ratio, with zero
                    // offsets and a zero width and height.
                    setResultUri(outputUri, mGestureCropImageView.getTargetAspectRatio(), 0, 0, 0, 0);

                    finish();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A missing destination path is reported with result code 96 and the exception
                    // message, and the activity finishes.
                    setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", e.getMessage()));
                    finish();
                }
                catch(IOException ex){
                    ex.printStackTrace();
                    // Other write errors set the same code 96 result, but this branch does not
                    // call finish.
                    setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", ex.getMessage()));
                }
                return null;
            }
            @Override
            protected void thenDoUiRelatedWork(Void aVoid) {
            }
        });
    }

    /**
     * Downloads the frame image and shows it in the given image view.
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
            // showProgressBar is posted with runOnUiThread so the view change runs on the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressBar();
                }
            });
            Bitmap mIcon11 = null;
            String urldisplay = urls;
            try {

                // Any "_s." in the address is replaced by ".", so frame_s.png is requested as
                // frame.png.
                if (urldisplay.contains("_s.")) {
                    urldisplay = urldisplay.replace("_s.", ".");
                }


                // Any failure, including the empty address that onCreate falls back to and which
                // makes URL construction throw, leaves the bitmap null.
                InputStream in = new URL(urldisplay).openStream();
                try {
                    mIcon11= BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void thenDoUiRelatedWork(Bitmap result) {
            dismissProgressBar();
            // A null bitmap, from a network failure or an undecodable response, shows a toast and
            // closes the activity, because the screen cannot work without its frame.
            if (result == null) {
                Toast.makeText(UCropForFrameUrlFromNotificationActivity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                bmImage.setImageBitmap(result);
            }
        }
    }

    /**
     * Downloads and decodes an image synchronously through a connection wrapped by the Firebase
     * Performance instrumentation, read through an 8192-byte buffer. It returns null on any
     * failure and closes both streams in the finally block, so it must not run on the main thread.
     */
    public Bitmap getBitmap(String urls) {
        Bitmap mIcon11 = null;

        URL url = null;
        InputStream iStream = null;
        BufferedInputStream bis = null;
        try {
            url = new URL(urls);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.connect();
            iStream = connection.getInputStream();
            bis = new BufferedInputStream(iStream, 8192);
            mIcon11 = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mIcon11;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_for_milestone_frame);
        // Orientation is left unspecified on API 26 only; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.InputUri");
        outputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.OutputUri");

        // getOrientation receives the input URI, despite its parameter name, and decodes the whole
        // image here on the main thread before any views are set up.
        isPortrait = getOrientation(inputUri);
        frameUrl = intent.getStringExtra("NotificationFrameUrl");
        // The https conversion runs before the null fallback, so a missing extra reaches
        // replaceHttpWithHttps as null.
        frameUrl = Utils.replaceHttpWithHttps(frameUrl);
        if (frameUrl == null) {
            frameUrl = "";
        }

        // Order matters: setupViews finds the crop view and state icons that setImageData uses,
        // and addBlockingView must run before the load-complete callback or a save touches
        // mBlockingView.
        setupViews(intent);
        setImageData(intent);
        addBlockingView();


    }

    /**
     * Converts the URI to a File, decodes a compressed bitmap into fBitmap and compares its sides:
     * 1080x1920 and square images give true, 1920x1080 gives false. An IOException returns true.
     */
    private boolean getOrientation(Uri outputUri) {
        java.io.File imgFile = null;
        try {
            imgFile = FileUtils.from(this, outputUri);
            Compressor compressor = new Compressor(this);
            fBitmap = compressor.compressToBitmap(imgFile);

        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }

        int imageHeight = fBitmap.getHeight();
        int imageWidth = fBitmap.getWidth();

        if (imageWidth <= imageHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the controls and applies the state of the clicked view.
     */

    private final View.OnClickListener mStateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // mWrapperControls is non-null here because this listener is registered only when bottom
          // controls are shown.
          mWrapperControls.setVisibility(View.GONE);
            setWidgetState(v.getId());
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels running crop-view animations when the activity stops; the null check covers the
        // case where setup never assigned the view.
        if (mGestureCropImageView != null) {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    /**
     * Sends the output uri and crop data back to the calling activity.
     */
    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Each value goes into its own extra, using the same key prefix as the input options, with
        // RESULT_OK as the result code.
        setResult(RESULT_OK, new Intent()
                .putExtra("fc.admin.fcexpressadmin.OutputUri", uri)
                .putExtra("fc.admin.fcexpressadmin.CropAspectRatio", resultAspectRatio)
                .putExtra("fc.admin.fcexpressadmin.ImageWidth", imageWidth)
                .putExtra("fc.admin.fcexpressadmin.ImageHeight", imageHeight)
                .putExtra("fc.admin.fcexpressadmin.OffsetX", offsetX)
                .putExtra("fc.admin.fcexpressadmin.OffsetY", offsetY));
    }

    protected void setResultError(Throwable throwable) {
        // Code 96 is the error result used throughout this activity; the throwable is stored as a
        // Serializable extra.
        setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", throwable));
    }
}
