/*
 * Lets the user crop a photo, pick one of three fixed crop ratios, lay one downloaded frame image
 * and any number of stickers over it, and return the saved result to the caller through setResult.
 * onCreate reads the launch intent, wires the crop view and bottom controls, loads the image, then
 * initview asks the sticker presenter for its list and clicks the square ratio after 500 ms.
 * Frames come in through onFrameClicked and DownloadImageTask, and stickers through
 * onStikerClicked and loadSticker. Each added item becomes a MyTagModule on myTagModuleArrayList
 * (frames also go on framelist); undo moves entries to myTagRedoArrayList and redo moves them
 * back. When done, cropAndSaveImage crops directly if nothing was overlaid, otherwise it uses
 * MilestoneBitmapCropCallback, which reads this activity through the static accessors at the end.
 */
package com.yalantis.ucrop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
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
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.stikerlib.StikerView.StickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.milestoneandstikers.UcropMilestoneLandingParentRVAdapter;
import com.yalantis.ucrop.milestonelanding.MilestoneLandingInterfaceUcrop;
import com.yalantis.ucrop.milestonelanding.MilestoneLandingPresenterUcrop;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.model.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;
import com.yalantis.ucrop.model.MyTagModule;
import com.yalantis.ucrop.model.StikersModel;
import com.yalantis.ucrop.network.Logger;
import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;
import com.yalantis.ucrop.stikers.StikersInterfaceUcrop;
import com.yalantis.ucrop.stikers.StikersPresenterUcrop;
import com.yalantis.ucrop.stikers.UcropStikersAdapter;
import id.zelory.compressor.Compressor;
import eltalia.commonlibrary.network.utils.EnumUtils$FILE_SELECT_FLOW;
import com.yalantis.ucrop.util.FcFirebaseAnalytics;
import com.yalantis.ucrop.util.FileUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import com.yalantis.ucrop.util.PermissionUtils;
import com.yalantis.ucrop.util.TrackingUtilsCommunity;
import com.yalantis.ucrop.util.Utils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

import com.example.stikerlib.StikerView.DeleteIconEvent;
import com.example.stikerlib.StikerView.DrawableSticker;
import com.example.stikerlib.StikerView.Sticker;
import com.example.stikerlib.StikerView.StickerIcon;

/**
 * Acts as the view for both the milestone-landing presenter and the sticker presenter, and as the
 * click target for the frame list adapter and the sticker grid adapter, so every result and
 * selection comes back into this activity.
 */
public class UCropMilestoneAndStikerActivity extends AppCompatActivity implements MilestoneLandingInterfaceUcrop.IMilestoneLandingViewUcrop, UcropMilestoneLandingParentRVAdapter.IUcropMilestoneLandingParentRVAdapter, StikersInterfaceUcrop.IStikersViewUcrop, UcropStikersAdapter.IUcropStikerAdapter {

    /**
     * Used when the intent gives no compression format name, or gives an empty one.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final String IS_ACIVITY_MEMORIES_UPLOAD_PHOTO = "IS_ACIVITY_MEMORIES_UPLOAD_PHOTO";
    /**
     * Quality from 0 to 100 passed to the bitmap compressor when the intent has no quality extra.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    /**
     * Gesture codes stored per tab in mAllowedGestures; setAllowedGestures enables rotation only
     * for ROTATE or ALL, so NONE and SCALE both leave it off.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    public static final int SET_REQUEST_CODE = 2001;
    public static final int DONE = 4;
    /**
     * Intent keys read by handleIntent; each one overwrites its field only when the extra is
     * present.
     */
    public static final String KEY_FILE_SELECT_FLOW = "keyfileselectflow";
    public static final String KEY_CHILD_ID = "slt_milestone_child_id";
    public static final String KEY_MILESTONE_CAT_ID = "milestone_cat_id";
    public static final String KEY_MILESTONE_SUBCAT_ID = "milestone_sub_cat_id";
    public static final String KEY_MILESTONE_LANING_RESPONSE = "key_milestone_landing_res";
    private static final String TAG = "UCropActivity";
    /**
     * An allowed-gestures array from the intent is taken only when it has exactly this many
     * entries, one per tab index.
     */
    private static final int TABS_COUNT = 3;
    private static final int SCALE_WIDGET_SENSITIVITY_COEFFICIENT = 15000;
    /**
     * Divides the rotate wheel's scroll delta into degrees, so a scroll of 84 px turns the image
     * by 2 degrees.
     */
    private static final int ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42;
    /**
     * Static, so it is shared by every instance of this activity. onFrameClicked does nothing
     * unless it is set and its onFrameClickGotoProfile returns true, and cropAndSaveImage clears
     * it to null.
     */
    public static IUropDataListner mListener = null;
    LinearLayout llayout;
    private final PermissionUtils permissionsUtils = new PermissionUtils();
    private final int PERMISSION_REQUEST_CODE = 10001;
    public String screenNameForGA = "milestones|see all|memories|community";
    /**
     * Decides whether a permission denial with permanently denied entries opens the settings
     * dialog; when false, it only resets itself to true for the next denial.
     */
    boolean showSettingsDialog = true;
    BottomSheetDialog bottomSheetDialog;
    private ConstraintLayout cllayout;
    private LinearLayout llBottomSheet;
    LinearLayout llCross;
    private IconFontFace ivCross;
    Uri inputUri;
    /**
     * The two flags that pick the crop path in cropAndSaveImage: if both are false the plain crop
     * runs, otherwise the framed save runs.
     */
    Boolean isFrameSelected = false, isStikerAdded = false;
    private Bitmap fBitmap;
    /**
     * The undo stack, holding one entry per added frame or sticker in the order they were added;
     * undo acts on the last entry only.
     */
    ArrayList<MyTagModule> myTagModuleArrayList = new ArrayList<>();
    /**
     * The redo stack: entries removed by undo or sticker deletion are appended here, and redo
     * takes the last one.
     */
    ArrayList<MyTagModule> myTagRedoArrayList = new ArrayList<>();
    /**
     * The frames applied so far, with the newest last. cropAndSaveImage reads its last entry for
     * milestone metadata, and undo shows the entry before it.
     */
    ArrayList<MyTagModule> framelist = new ArrayList<>();
    /**
     * Paging for the milestone landing request: milestoneData asks for page pageno with pagesize
     * items, which is page 1 of 10.
     */
    int pagesize = 10;
    int limit = 500;
    int pageno = 1;
    LinearLayout wrapper_states1;
    private String childId, catId;
    String isActivityMemoriesUploadPhoto = "";
    private String milstoneLandingResponse;
    RelativeLayout.LayoutParams rLparams;
    RelativeLayout rlMainPhoto, rlBottomBlack, rlTopBlack;
    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * When the intent hides the bottom controls, setWidgetState returns at once and none of the
     * bottom widgets are looked up, so those fields stay null.
     */
    private boolean mShowBottomControls, mShowLoader = true;
    private ViewGroup mWrapperControls, mWrapperStateMilestone, mWrapperStateAspectRatio1, mWrapperStateAspectRatioVertical, mWrapperStateAspectRatioHorizantal, mWrapperStateSticker, mLayoutRotate;
    private RelativeLayout mWrapperStateDone1;
    private ImageView mIvMilestoneFrame, state_sticker, state_milestone, stateDoneImageView1, stateAspectRatioImageViewSquare, stateAspectRatioImageViewVertical, stateAspectRatioImageViewHorizantal, ivStikerImage;
    private RecyclerView rvMilestone, rvStiker;
    private UcropMilestoneLandingParentRVAdapter ucropMilestoneLandingParentRVAdapter;
    private UcropStikersAdapter ucropStikersAdapter;
    private int mRootViewBackgroundColor;
    private int mActiveWidgetColor;
    private int mToolbarColor;
    private int mStatusBarColor;
    private int mToolbarCancelDrawable;
    private int mToolbarCropDrawable;
    private String mToolbarTitle;
    private ArrayList<StikersModel> stikersModelArrayList;
    private StickerView stickerView;
    private StikersPresenterUcrop stikersPresenterUcrop;
    private MilestoneLandingPresenterUcrop milestoneLandingPresenter;
    private FrameLayout flUcropFrame;

    private ImageView ivUndo, ivRedo;
    private RelativeLayout rlUndo;
    private RelativeLayout rlRedo;
    private View mBlockingView;
    private int mToolbarWidgetColor;
    /**
     * Crop view callbacks: rotate and scale update the optional text labels, load completion
     * reveals the image, and load failure ends the activity with an error result.
     */
    private final TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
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
            // Fades the crop view in over 300 ms, then frees touches held by the blocking view and
            // drops the loader flag before the options menu is rebuilt.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            mBlockingView.setClickable(false);
            mShowLoader = false;
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // The error is stored as the result before finish so the caller receives it.
            setResultError(e);
            finish();
        }

    };
    private TextView mTextViewRotateAngle, mTextViewScalePercent;
    private String responseForFrameListing;
    private String responseStikersListing;
    private Intent intent;
    /**
     * Reported as "yes" in analytics only when the chosen frame had a milestone sub-category; set
     * in onFrameClicked.
     */
    private String strCaption = "no";
    private boolean isFromNotification;
    private IconFontFace btnBack;
    private String strStickersTitleList = "";
    private String strStickersIDList = "";
    private int mLogoColor;
    /**
     * Replaced in processOptions when the intent names a format.
     */
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * Default per-tab gesture codes, indexed by setAllowedGestures; tab 0 scales only, while tabs
     * 1 and 2 also rotate.
     */
    private int[] mAllowedGestures = {SCALE, ROTATE, ALL};
    private int fileSelectFlow = EnumUtils$FILE_SELECT_FLOW.CAPTURE_IMAGE_ONLY.ordinal();
    private Boolean isFromMilestone = false;
    private String strMilestoneFrameID = "";
    private String strMileStoneCatID = "";
    private String strMilestoneTitle = "";
    private String strFrameUrl = "";
    private String strSubCatID = "";
    private String strFrameTitle = "";
    /**
     * Passed to the caller as a string extra; it becomes "true" only in the framed branch of
     * cropAndSaveImage when framelist has an entry.
     */
    private String isUploadInMilestone = "false";
    /**
     * Becomes true once any ratio button is handled; initview schedules the automatic square click
     * only while it is false.
     */
    private Boolean isAnyAspectRationSelected = false;
    /**
     * Where the cropped image is written; setImageData may redirect it into the app's external
     * pictures folder.
     */
    private Uri outputUri;

    /**
     * Width is screen width divided by percentageOfScreenWidth, so 1.0f means full width and 2.0f
     * half. Height is width / imageRatio; for example 1080 and 0.9529 give 1133. Only
     * RelativeLayout, LinearLayout, FrameLayout and ConstraintLayout parents get new params, and the view's params
     * must already be of that parent's type. For any other parent the height is still returned but
     * nothing changes.
     */
    public static int setViewWidthAndHeightBasedOnDevice(Context context, View view,
                                                         float percentageOfScreenWidth,
                                                         float imageRatio) {
        int width =
                (int) ((context.getResources().getDisplayMetrics().widthPixels) /
                        percentageOfScreenWidth);
        int height = (int) (width / imageRatio);

        // The parent's class picks the LayoutParams cast; a view whose params do not match that
        // parent's type would throw ClassCastException here.
        View parent = (View) view.getParent();
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        } else if (parent instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        return height;
    }

    /**
     * Every bottom button shares this listener: it hides the rotate controls first, then
     * setWidgetState dispatches on the clicked view's id.
     */
    private final View.OnClickListener mStateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mWrapperControls.setVisibility(View.GONE);
            setWidgetState(v.getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_ucrop_milestone_and_stiker);

        // Only on API 26 is the orientation left unspecified; on every other version the screen is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        childId = "";
        intent = getIntent();
        // This local shadows the inputUri field; the field itself is filled later by setImageData.
        Uri inputUri = (Uri) intent.getParcelableExtra("fc.admin.fcexpressadmin.InputUri");
        new StringBuilder().append("input uri in u crop activity").append(inputUri).append("Uri outputUri ").append((Uri) intent.getParcelableExtra("fc.admin.fcexpressadmin.OutputUri"));
        // The shared preferences helper gets the application context before anything below can
        // read it.
        CommunityHeaderSharedPref.setApplicationContext(this.getApplicationContext());
        // The order matters. setupViews looks up the crop views that processOptions in
        // setImageData configures. addBlockingView needs the photo box from the layout. initview's
        // delayed ratio click needs the wrapper views that setupViews found.
        handleIntent();
        setupViews(intent);
        setImageData(intent);
        addBlockingView();
        initview();
    }

    /**
     * Creates the blocking view once: clickable, so it takes touches, and filling the photo box.
     * onLoadComplete makes it non-clickable and cropAndSaveImage makes it clickable again. Every
     * call adds it to the photo box, and onCreate calls this once.
     */
    private void addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Places the blocking view under the toolbar, so the toolbar's back button stays
            // reachable while it holds touches.
            lp.addRule(RelativeLayout.BELOW, AppResources.ResourceIds.toolbar);
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
            mBlockingView.setVisibility(View.VISIBLE);
        }

        RelativeLayout photoBox = findViewById(AppResources.ResourceIds.ucrop_photobox);
        photoBox.addView(mBlockingView);
    }

    /**
     * Shows the white redo arrow while redo entries exist and the gray one otherwise; clearing an
     * already empty list there changes nothing.
     */
    private void changeRedoButtonColor() {
        if (myTagRedoArrayList != null && myTagRedoArrayList.size() > 0) {
            ivRedo.setImageDrawable(getResources().getDrawable(AppResources.drawable.right_white_arrow));

        } else {
            myTagRedoArrayList.clear();
            ivRedo.setImageDrawable(getResources().getDrawable(AppResources.drawable.right_gray_arrow));
        }
    }

    /**
     * Same rule for undo: white arrow while the undo stack has entries, gray arrow when it is
     * empty.
     */
    private void changeUndoButtonColor() {
        if (myTagModuleArrayList != null && myTagModuleArrayList.size() > 0) {
            ivUndo.setImageDrawable(getResources().getDrawable(AppResources.drawable.left_arrow_white));
        } else {
            ivUndo.setImageDrawable(getResources().getDrawable(AppResources.drawable.left_arrow));
            myTagModuleArrayList.clear();

        }
    }

    /**
     * Opens the frame or sticker sheet only when askForUserPermission returns true. A grant
     * reported later through the callback only prepares the sticker view, so the user taps the
     * button again to open the sheet.
     */
    private void checkPermission() {
        if (!permissionsUtils.askForUserPermission(this, new PermissionUtils.IPermissionsUtils() {
            @Override
            public void onPermissionGranted(boolean aBoolean, String[] permissionArray) {
                if (aBoolean) {
                    stikersData();
                }
            }

            @Override
            public void onPermissionDenied(String[] strings, String[] strings1) {
                // The second array is checked for entries; a non-empty one either opens the
                // settings dialog or, if that is switched off, re-arms it for the next denial.
                if (strings1 != null && strings1.length > 0) {
                    if (showSettingsDialog) {
                        permissionsUtils.showPermissionSettingsDialog();
                    } else {
                        showSettingsDialog = true;
                    }
                }
            }
        }, PermissionUtils.getPermissionArray(), PERMISSION_REQUEST_CODE,
                true, getResources().getString(AppResources.string.ucrop_oh_wait), getResources().getString(AppResources.string.ucrop_permission_description_camera),
                null, "")) {
            showBottomSheetDialog();
        }
    }

    /**
     * Returns false only when the compressed bitmap is wider than it is tall. Square, portrait,
     * null or unreadable images (IOException) all return true. The compressed bitmap is also kept
     * in fBitmap.
     */
    private boolean getOrientation(Uri imageUri) {
        boolean isAspectRationWidth = true;
        try {
            fBitmap = new Compressor(this).compressToBitmap(FileUtils.from(this, imageUri));
            if (fBitmap != null && fBitmap.getWidth() > fBitmap.getHeight())
                isAspectRationWidth = false;
        } catch (IOException e) {
            Logger.getInstanceLogger().printError(TAG, "getOrientation IOException:" + e.getMessage());
        }
        return isAspectRationWidth;
    }

    private void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_CHILD_ID)) {
                childId = getIntent().getStringExtra(KEY_CHILD_ID);
            }

            if (getIntent().hasExtra(KEY_MILESTONE_CAT_ID)) {
                catId = getIntent().getStringExtra(KEY_MILESTONE_CAT_ID);
            }

            if (getIntent().hasExtra(KEY_MILESTONE_LANING_RESPONSE)) {
                milstoneLandingResponse = getIntent().getStringExtra(KEY_MILESTONE_LANING_RESPONSE);
            }

            if (getIntent().hasExtra(IS_ACIVITY_MEMORIES_UPLOAD_PHOTO)) {
                isActivityMemoriesUploadPhoto = getIntent().getStringExtra(IS_ACIVITY_MEMORIES_UPLOAD_PHOTO);
            }
            // A missing flow extra falls back to the capture-only ordinal, which is also the
            // field's initial value.
            isFromNotification = getIntent().getBooleanExtra("from_notification", false);
            fileSelectFlow = getIntent().getIntExtra(KEY_FILE_SELECT_FLOW, EnumUtils$FILE_SELECT_FLOW.CAPTURE_IMAGE_ONLY.ordinal());
        }
    }

    private void initiateRootViews() {
        mUCropView = findViewById(AppResources.ResourceIds.ucrop);
        ivUndo = findViewById(AppResources.ResourceIds.btn_undo);
        ivRedo = findViewById(AppResources.ResourceIds.btn_redo);
        rlUndo = findViewById(AppResources.ResourceIds.rlUndo);
        rlRedo = findViewById(AppResources.ResourceIds.rlRedo);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        // Any touch on the overlay hides the rotate controls and turns off rotation. Returning
        // false leaves the event unconsumed, so the crop view's own gesture handling still
        // receives it.
        mOverlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mWrapperControls != null) {
                    mWrapperControls.setVisibility(View.GONE);
                }
                mGestureCropImageView.setRotateEnabled(false);
                return false;
            }
        });

        // Registered after both views are fetched, so load, rotate and scale events reach
        // mImageListener.
        mGestureCropImageView.setTransformImageListener(mImageListener);
        ((ImageView) findViewById(AppResources.ResourceIds.image_view_logo)).setColorFilter(mLogoColor, PorterDuff.Mode.SRC_ATOP);

        // The frame container's background is the intent's root colour or its resource default.
        findViewById(AppResources.ResourceIds.ucrop_frame).setBackgroundColor(mRootViewBackgroundColor);
    }

    /**
     * Builds the sticker presenter and adapter, then requests the sticker list; updateStikersUI
     * later swaps the result into the adapter.
     */
    private void initview() {
        stickerView = (StickerView) findViewById(AppResources.ResourceIds.sticker_view);
        stikersModelArrayList = new ArrayList<>();
        stikersPresenterUcrop = new StikersPresenterUcrop(this);
        ucropStikersAdapter = new UcropStikersAdapter(this, stikersModelArrayList);
        if (!isAnyAspectRationSelected) {
            try {
                // The square ratio is clicked 500 ms later rather than now, so the crop rect and
                // the sizes copied from it come from a laid-out view. The null check covers bottom
                // controls hidden by the intent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWrapperStateAspectRatio1 != null) {
                            mWrapperStateAspectRatio1.performClick();
                        }
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stikersPresenterUcrop.makeStikerPageRequest();
    }

    /**
     * Adds the drawable as a new sticker and records it on the undo stack. getCurrentSticker is
     * read right after addSticker so that the entry holds that sticker object; deletion and undo
     * later match it by reference. Analytics errors are swallowed so they cannot stop the sticker
     * from being added.
     */
    private void loadSticker(Drawable drawable, String name, String stikerId) {
        stickerView.addSticker(new DrawableSticker(drawable), 1);
        try {
            FcFirebaseAnalytics.memoPostCurationActions(this, "", "sticker selected", stikerId, "na", "na");
        } catch (Exception e) {
        }

        MyTagModule myTag = new MyTagModule();
        myTag.setName(name);
        myTag.setType("stiker");
        myTag.setStiker(stickerView.getCurrentSticker());
        myTag.setStickerID(stikerId);
        myTag.setFrame(null);
        myTag.setCatId("");
        myTag.setFrameID("");
        stickerView.setTag(myTag);
        // Adding a sticker does not clear the redo stack, so older undone entries can still be
        // redone afterwards.
        myTagModuleArrayList.add(myTag);
        isStikerAdded = true;
        changeUndoButtonColor();
    }

    /**
     * Asks the presenter for the first milestone page with empty filters, binds a new list
     * adapter, and shows the milestone list instead of the sticker grid in the open sheet.
     */
    private void milestoneData() {
        milestoneLandingPresenter = new MilestoneLandingPresenterUcrop(this);
        milestoneLandingPresenter.makeMileStoneLandingPageRequest("", pagesize, pageno, "");
        ucropMilestoneLandingParentRVAdapter = new UcropMilestoneLandingParentRVAdapter(this, false, screenNameForGA);
        rvMilestone.setAdapter(ucropMilestoneLandingParentRVAdapter);
        if (rvMilestone != null) {
            rvMilestone.setVisibility(View.VISIBLE);
        }
        if (rvStiker != null) {
            rvStiker.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the intent's crop settings onto the crop view and overlay; each missing extra falls
     * back to the default given beside it.
     */
    private void processOptions(@NonNull Intent intent) {
        // Bitmap compression options
        String compressionFormatName = intent.getStringExtra("fc.admin.fcexpressadmin.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // A name that is not a CompressFormat constant makes valueOf throw
            // IllegalArgumentException.
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("fc.admin.fcexpressadmin.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        // Gestures options
        int[] allowedGestures = intent.getIntArrayExtra("fc.admin.fcexpressadmin.AllowedGestures");
        // Any other length, or a missing array, keeps the default per-tab codes.
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }

        // Crop image view options
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("fc.admin.fcexpressadmin.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("fc.admin.fcexpressadmin.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("fc.admin.fcexpressadmin.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("fc.admin.fcexpressadmin.FreeStyleCrop", false));
        mOverlayView.setDimmedColor(intent.getIntExtra("fc.admin.fcexpressadmin.DimmedLayerColor", getResources().getColor(AppResources.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("fc.admin.fcexpressadmin.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("fc.admin.fcexpressadmin.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("fc.admin.fcexpressadmin.CropFrameColor", getResources().getColor(AppResources.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("fc.admin.fcexpressadmin.CropFrameStrokeWidth", getResources().getDimensionPixelSize(AppResources.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("fc.admin.fcexpressadmin.ShowCropGrid", true));
        // Grid rows and columns are forced to zero whatever the intent says; the grid colour and
        // stroke are still read from it.
        mOverlayView.setCropGridRowCount(0);
        mOverlayView.setCropGridColumnCount(0);
        mOverlayView.setCropGridColor(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridColor", getResources().getColor(AppResources.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("fc.admin.fcexpressadmin.CropGridStrokeWidth", getResources().getDimensionPixelSize(AppResources.dimen.ucrop_default_crop_grid_stoke_width)));

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("fc.admin.fcexpressadmin.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("fc.admin.fcexpressadmin.AspectRatioY", 0);

        int aspectRatioSelectedByDefault = intent.getIntExtra("fc.admin.fcexpressadmin.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("fc.admin.fcexpressadmin.AspectRatioOptions");

        // An explicit ratio wins when both parts are positive, for example X 4 and Y 3 give 1.333.
        // Otherwise the default index picks an entry from the ratio list when it is in range, and
        // if neither applies 0.0f is passed.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(0.0f);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("fc.admin.fcexpressadmin.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("fc.admin.fcexpressadmin.MaxSizeY", 0);

        // Result size limits are set only when both are positive; a zero or missing value in
        // either leaves the crop view's own limits.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * Rotating by the negative of the current angle brings it back to zero, for example 37.5
     * degrees turns by -37.5. The image is then wrapped back inside the crop bounds.
     */
    private void resetRotation() {
        mGestureCropImageView.postRotate(-mGestureCropImageView.getCurrentAngle());
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    private void rotateByAngle(int angle) {
        mGestureCropImageView.postRotate(angle);
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    /**
     * tabIndex must be 0, 1 or 2 to index mAllowedGestures; rotation is on only for the ALL or
     * ROTATE codes.
     */
    private void setAllowedGestures(int tabIndex) {
        mGestureCropImageView.setRotateEnabled(mAllowedGestures[tabIndex] == ALL || mAllowedGestures[tabIndex] == ROTATE);
    }

    private void setAngleText(float angle) {
        if (mTextViewRotateAngle != null) {
            // One decimal with the default locale's separator, for example 12.34 shows as "12.3°".
            mTextViewRotateAngle.setText(String.format(Locale.getDefault(), "%.1f\u00b0", angle));
        }
    }

    private void setImageData(@NonNull Intent intent) {
        inputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.InputUri");
        outputUri = intent.getParcelableExtra("fc.admin.fcexpressadmin.OutputUri");
        // If the lower-cased output URI contains this fixed content prefix, it is replaced with a
        // file in the app's external pictures folder, named after the input URI's last path
        // segment; an input ending in "/abc.jpg" writes to "abc.jpg" there.
        if (outputUri != null && outputUri.toString().toLowerCase().contains("content://fc.admin.fcexpressadmin/")) {
            new StringBuilder().append("contains outputUri.getPath()==>").append(outputUri.getPath());
            new StringBuilder().append("outputUri.getPath()==>").append(outputUri.getPath());
            if (outputUri.getPath().trim().length() > 0) {
                String[] inputImageName = inputUri.toString().split("/");
                if (inputImageName.length > 0) {
                    String outputFileName = inputImageName[inputImageName.length - 1];
                    new StringBuilder().append("outputUri.getPath() image name ==>").append(outputFileName);
                    File cacheFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    outputUri = Uri.fromFile(new File(cacheFile, outputFileName));
                    new StringBuilder().append("outputUri==>").append(outputUri);
                }
            }
        }


        // Options go onto the crop view before the image URI, so the ratio, size limits and max
        // bitmap size are already set when the image loads.
        processOptions(intent);

        // Both URIs are required; without either, the activity ends with an error result wrapping
        // a NullPointerException.
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(AppResources.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * Removes all padding from the overlay and crop image, collapses their layout to an empty
     * rect, and marks a frame as applied. The single-frame undo path puts 16 dp back on both.
     */
    private void setPaddingToAllUcropView() {
        mOverlayView.setPadding(0, 0, 0, 0);
        mGestureCropImageView.setPadding(0, 0, 0, 0);
        mOverlayView.layout(0, 0, 0, 0);
        mGestureCropImageView.layout(0, 0, 0, 0);
        isFrameSelected = true;
    }

    private void setScaleText(float scale) {
        if (mTextViewScalePercent != null) {
            // The scale factor is truncated to a whole percent, for example 1.257 shows as "125%".
            mTextViewScalePercent.setText(String.format(Locale.getDefault(), "%d%%", (int) (scale * 100)));
        }
    }

    /**
     * Draws the status bar in the given colour; the system bar background flag is needed for
     * setStatusBarColor to take effect.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorInt int color) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Sets up the sticker canvas: a close icon that deletes a sticker and a rotate icon, both
     * scaled to 27 by 27 px. Stickers stay unlocked and constrained to the view, and the delete
     * listener updates the undo state.
     */
    private void setStikerView() {
        BitmapDrawable bmpDrawable = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(this, AppResources.drawable.close_button));
        StickerIcon sticker = new StickerIcon(new BitmapDrawable(getResources(),
                Bitmap.createScaledBitmap(bmpDrawable.getBitmap(), 27, 27, true)), 0);
        sticker.setIconEvent(new DeleteIconEvent());

        BitmapDrawable rotateDrawble = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(this, AppResources.drawable.rotate));
        StickerIcon sticker2 = new StickerIcon(new BitmapDrawable(getResources(),
                Bitmap.createScaledBitmap(rotateDrawble.getBitmap(), 27, 27, true)), 3);
        sticker2.setIconEvent(new com.example.stikerlib.StikerView.RotateIconEvent());

        stickerView.setIcons(Arrays.asList(sticker, sticker2));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setClipToPadding(false);

        stickerView.setForegroundGravity(Gravity.CENTER);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
            }

            // Runs after a sticker is removed from the canvas: it refreshes the flags and arrow
            // icons and moves the sticker's undo entry onto the redo stack.
            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                try {
                    TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Remove Sticker", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isStikerAdded goes false only when no sticker is left on the canvas, not after
                // every deletion.
                if (stickerView.getStickerCount() == 0) {
                    isStikerAdded = false;
                    changeUndoButtonColor();
                }
                if (!isStikerAdded && !isFrameSelected) {
                    ivUndo.setImageDrawable(getResources().getDrawable(AppResources.drawable.left_arrow));
                    changeRedoButtonColor();
                }
                //This is check for remove Tag of Stiker when delete Sticker
                if (myTagModuleArrayList.size() >= 1) {
                    for (int i = 0; i < myTagModuleArrayList.size(); i++) {
                        // Matches by object identity against the sticker stored in loadSticker, so
                        // only the entry for this exact sticker is moved.
                        if (sticker == myTagModuleArrayList.get(i).getStiker()) {
                            setUpRedoDetails(i, "stiker");
                        }
                    }
                }

                // While any frame is applied, the crop overlay stays hidden after a deletion.
                if (framelist.size() != 0) {
                    mOverlayView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }


        });
    }

    /**
     * Moves the entry at index from the undo stack to the end of the redo stack. For a frame it
     * also drops the last framelist entry, which relies on the undone frame being the newest one.
     * With an empty undo stack it only clears the frame image. Both arrow icons are refreshed
     * either way.
     */
    private void setUpRedoDetails(int index, String flowType) {
        if (myTagModuleArrayList.size() >= 1) {
            if (flowType.equalsIgnoreCase("frame")) {
                myTagRedoArrayList.add(myTagModuleArrayList.get(index));
                myTagModuleArrayList.remove(index);
                if (framelist.size() > 0) {
                    framelist.remove(framelist.size() - 1);
                }
            } else {
                myTagRedoArrayList.add(myTagModuleArrayList.get(index));
                myTagModuleArrayList.remove(index);

            }

        } else if (myTagModuleArrayList.size() == 0) {
            mIvMilestoneFrame.setImageDrawable(null);
        }

        changeUndoButtonColor();
        changeRedoButtonColor();
    }

    /**
     * Runs when a bottom button is clicked and returns at once if bottom controls are hidden.
     * Ratio buttons set the crop ratio, milestone and sticker buttons open the picker, and any
     * other id saves.
     */
    private void setWidgetState(@IdRes int stateViewId) {
        if (!mShowBottomControls)
            return;

        // Each ratio button sets its target (1.0, 1.91 or 0.80), highlights its own icon at full
        // alpha, and sizes the photo box, sticker canvas and sticker image to the new crop rect.
        // With a crop rect 1000 px wide, 1.91 gives a height of about 524 px.
        if (stateViewId == AppResources.ResourceIds.state_aspect_ratio1) {
            isAnyAspectRationSelected = true;
            mGestureCropImageView.setTargetAspectRatio(1.0f);

            stateAspectRatioImageViewSquare.setAlpha(1.0f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
            mGestureCropImageView.setImageToWrapCropBounds();
            // rlMainPhoto must sit in a ConstraintLayout, while stickerView and ivStikerImage need
            // RelativeLayout parents, or these casts throw.
            ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) rlMainPhoto.getLayoutParams();
            mlp.width = Math.round(mOverlayView.getCropViewRect().width());
            mlp.height = Math.round(mOverlayView.getCropViewRect().height());
            rlMainPhoto.setLayoutParams(mlp);

            RelativeLayout.LayoutParams rLparams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            rLparams.width = Math.round(mOverlayView.getCropViewRect().width());
            rLparams.height = Math.round(mOverlayView.getCropViewRect().height());
            stickerView.setLayoutParams(rLparams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivStikerImage.getLayoutParams();
            layoutParams1.width = Math.round(mOverlayView.getCropViewRect().width());
            layoutParams1.height = Math.round(mOverlayView.getCropViewRect().height());
            ivStikerImage.setLayoutParams(layoutParams1);
        } else if (stateViewId == AppResources.ResourceIds.state_aspect_ratio2) {
            isAnyAspectRationSelected = true;
            mGestureCropImageView.setTargetAspectRatio(1.91f);

            stateAspectRatioImageViewSquare.setAlpha(0.4f);
            stateAspectRatioImageViewVertical.setAlpha(1.0f);
            stateAspectRatioImageViewHorizantal.setAlpha(0.4f);
            mGestureCropImageView.setImageToWrapCropBounds();
            ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) rlMainPhoto.getLayoutParams();
            mlp.width = Math.round(mOverlayView.getCropViewRect().width());
            mlp.height = Math.round(mOverlayView.getCropViewRect().height());
            rlMainPhoto.setLayoutParams(mlp);
            RelativeLayout.LayoutParams rLparams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            rLparams.width = Math.round(mOverlayView.getCropViewRect().width());
            rLparams.height = Math.round(mOverlayView.getCropViewRect().height());
            stickerView.setLayoutParams(rLparams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivStikerImage.getLayoutParams();
            layoutParams1.width = Math.round(mOverlayView.getCropViewRect().width());
            layoutParams1.height = Math.round(mOverlayView.getCropViewRect().height());
            ivStikerImage.setLayoutParams(layoutParams1);
        } else if (stateViewId == AppResources.ResourceIds.state_aspect_ratio3) {
            isAnyAspectRationSelected = true;
            mGestureCropImageView.setTargetAspectRatio(0.80f);

            stateAspectRatioImageViewSquare.setAlpha(0.4f);
            stateAspectRatioImageViewVertical.setAlpha(0.4f);
            stateAspectRatioImageViewHorizantal.setAlpha(1.0f);
            mGestureCropImageView.setImageToWrapCropBounds();

            ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) rlMainPhoto.getLayoutParams();
            mlp.width = Math.round(mOverlayView.getCropViewRect().width());
            mlp.height = Math.round(mOverlayView.getCropViewRect().height());
            rlMainPhoto.setLayoutParams(mlp);

            RelativeLayout.LayoutParams rLparams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            rLparams.width = Math.round(mOverlayView.getCropViewRect().width());
            rLparams.height = Math.round(mOverlayView.getCropViewRect().height());
            stickerView.setLayoutParams(rLparams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivStikerImage.getLayoutParams();
            layoutParams1.width = Math.round(mOverlayView.getCropViewRect().width());
            layoutParams1.height = Math.round(mOverlayView.getCropViewRect().height());
            ivStikerImage.setLayoutParams(layoutParams1);
        } else if (stateViewId == AppResources.ResourceIds.state_milestone) {
            // isFromMilestone is set before checkPermission because showBottomSheetDialog reads it
            // to choose between the frame list and the sticker grid.
            isFromMilestone = true;
            checkPermission();
            try {
                TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Milestones Icon Click", "Click", "");
                FcFirebaseAnalytics.memoPostCurationActions(this, "", "milestone button click", "na", "na", "na");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (stateViewId == AppResources.ResourceIds.state_sticker) {
            isFromMilestone = false;
            checkPermission();
            TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Stickers Icon Click", "", "");
            FcFirebaseAnalytics.memoPostCurationActions(this, "", "sticker button click", "na", "na", "na");
        } else {
            // Every id not matched above, which includes the done button, falls through to saving;
            // without a connection only an OK dialog is shown and nothing is cropped.
            mWrapperStateDone1.setSelected(stateViewId == AppResources.ResourceIds.state_done1);
            if (Utils.isConnected(this))
                cropAndSaveImage();
            else {
                new AlertDialog.Builder(this)
                        .setTitle("No Connection")
                        .setMessage("Please check your internet connection")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        }
    }

    /**
     * Applies the status bar and toolbar colours from the intent. The toolbar's back icon calls
     * onBackPressed, which leaves without setting a result.
     */
    private void setupAppBar() {
        setStatusBarColor(mStatusBarColor);

        final Toolbar toolbar = findViewById(AppResources.ResourceIds.toolbar);
        toolbar.setBackgroundColor(mToolbarColor);
        toolbar.setTitleTextColor(mToolbarWidgetColor);


        final TextView toolbarTitle = toolbar.findViewById(AppResources.ResourceIds.toolbar_title);
        toolbarTitle.setTextColor(mToolbarWidgetColor);
        toolbarTitle.setText(mToolbarTitle);

        btnBack = toolbar.findViewById(AppResources.ResourceIds.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Called when a frame is applied: it hides the three ratio buttons, shows the black bars above
     * and below the photo, and gives the photo box the frame container's measured width. That
     * width is zero if the container has not been laid out yet.
     */
    private void setupFrameLayoutChanges() {
        stateAspectRatioImageViewSquare.setVisibility(View.INVISIBLE);
        stateAspectRatioImageViewVertical.setVisibility(View.INVISIBLE);
        stateAspectRatioImageViewHorizantal.setVisibility(View.INVISIBLE);
        mWrapperStateAspectRatio1.setVisibility(View.INVISIBLE);
        mWrapperStateAspectRatioVertical.setVisibility(View.INVISIBLE);
        mWrapperStateAspectRatioHorizantal.setVisibility(View.INVISIBLE);
        rlBottomBlack.setVisibility(View.VISIBLE);
        rlTopBlack.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) rlMainPhoto.getLayoutParams();
        mlp.width = flUcropFrame.getMeasuredWidth();
        rlMainPhoto.setLayoutParams(mlp);
    }

    /**
     * Connects the rotate wheel, the reset and 90-degree buttons, and the undo and redo buttons.
     * It runs only when bottom controls are shown.
     */
    private void setupRotateWidget() {
        mTextViewRotateAngle = findViewById(AppResources.ResourceIds.text_view_rotate);
        ((HorizontalProgressWheelView) findViewById(AppResources.ResourceIds.rotate_scroll_wheel)).setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                // Rotation is applied step by step while scrolling. onScrollEnd wraps the image
                // back into the crop bounds, and onScrollStart cancels running animations first.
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
        ((HorizontalProgressWheelView) findViewById(AppResources.ResourceIds.rotate_scroll_wheel)).setMiddleLineColor(mActiveWidgetColor);

        findViewById(AppResources.ResourceIds.wrapper_reset_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRotation();
            }
        });

        findViewById(AppResources.ResourceIds.wrapper_rotate_by_angle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateByAngle(90);
            }
        });

        // Undo acts only on the last undo entry. For a frame, when more than one frame was
        // applied, the previous frame is shown again; for a single frame, the plain crop layout
        // comes back. For a sticker, the sticker is removed from the canvas.
        rlUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRedoButtonColor();
                try {
                    TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Reset Icon Click", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int lastObjectIndex = myTagModuleArrayList.size() - 1;
                int lastFrameIndex = framelist.size() - 1;

                if (myTagModuleArrayList.size() > 0) {
                    for (int i = 0; i < myTagModuleArrayList.size(); i++) {
                        if (i == lastObjectIndex) {
                            String flowType = myTagModuleArrayList.get(i).getType();
                            if (flowType == "frame") {
                                if (framelist.size() > 1) {
                                    // With three frames, lastFrameIndex is 2, so framelist entry 1
                                    // is shown and setUpRedoDetails then drops entry 2.
                                    for (int j = 0; j <= framelist.size(); j++) {
                                        if (j == lastFrameIndex) {
                                            mIvMilestoneFrame.setImageBitmap(null);
                                            mIvMilestoneFrame.setImageBitmap(framelist.get(j - 1).getFrame());
                                            setUpRedoDetails(i, "frame");
                                            mOverlayView.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    // Undoing the only frame restores the plain crop: black bars
                                    // hidden, overlay shown, frame container back to match width,
                                    // and the ratio buttons visible and square reselected, with 16
                                    // dp padding restored on the overlay and crop image.
                                    setUpRedoDetails(i, "frame");
                                    mIvMilestoneFrame.setImageDrawable(null);
                                    rlBottomBlack.setVisibility(View.GONE);
                                    rlTopBlack.setVisibility(View.GONE);
                                    mOverlayView.setVisibility(View.VISIBLE);
                                    ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) flUcropFrame.getLayoutParams();
                                    mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    mlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    flUcropFrame.setLayoutParams(mlp);

                                    stateAspectRatioImageViewSquare.setVisibility(View.VISIBLE);
                                    stateAspectRatioImageViewVertical.setVisibility(View.VISIBLE);
                                    stateAspectRatioImageViewHorizantal.setVisibility(View.VISIBLE);
                                    mWrapperStateAspectRatio1.setVisibility(View.VISIBLE);
                                    mWrapperStateAspectRatioVertical.setVisibility(View.VISIBLE);
                                    mWrapperStateAspectRatioHorizantal.setVisibility(View.VISIBLE);
                                    mWrapperStateAspectRatio1.performClick();
                                    mOverlayView.setPadding((int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0));
                                    mGestureCropImageView.setPadding((int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0));
                                    mOverlayView.layout((int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0));
                                    mGestureCropImageView.layout((int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0), (int) Utils.dptopx(UCropMilestoneAndStikerActivity.this, 16.0));
                                    // The sticker canvas is resized 150 ms later, after the square
                                    // click and the padding changes have produced a new crop rect.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                                            p.width = Math.round(mOverlayView.getCropViewRect().width());
                                            p.height = Math.round(mOverlayView.getCropViewRect().height());
                                            stickerView.setLayoutParams(p);
                                        }
                                    }, 150);
                                    // Resetting both flags means the next save takes the plain
                                    // crop path, unless stickers are still on the canvas.
                                    isFromMilestone = false;
                                    isFrameSelected = false;
                                }
                            } else if (flowType == "stiker") {
                                // Removes the sticker object held by the entry; the flag drops
                                // only when the canvas is left empty.
                                stickerView.remove(myTagModuleArrayList.get(i).getStiker());
                                if (stickerView.getStickerCount() == 0) {
                                    isStikerAdded = false;
                                }
                            }
                        }
                    }
                } else {
                    mIvMilestoneFrame.setImageDrawable(null);
                    changeUndoButtonColor();

                }
            }

        });
        // Redo takes the last redo entry. A sticker is re-added through loadSticker, which pushes
        // a fresh undo entry. A frame re-applies the zero padding and frame layout, shows its
        // bitmap, and goes back onto the undo stack and framelist.
        rlRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWrapperControls != null) {
                    mWrapperControls.setVisibility(View.GONE);
                    mLayoutRotate.setVisibility(View.GONE);
                }
                if (myTagRedoArrayList != null && myTagRedoArrayList.size() > 0) {
                    int lastObjectIndex = myTagRedoArrayList.size() - 1;
                    String flowType = myTagRedoArrayList.get(lastObjectIndex).getType();
                    if (flowType.equalsIgnoreCase("stiker")) {
                        loadSticker(myTagRedoArrayList.get(lastObjectIndex).getStiker().getDrawable(), myTagRedoArrayList.get(lastObjectIndex).getName(), myTagRedoArrayList.get(lastObjectIndex).getStickerID());
                        myTagRedoArrayList.remove(lastObjectIndex);
                        isStikerAdded = true;
                    } else if (flowType.equalsIgnoreCase("frame")) {
                        setPaddingToAllUcropView();
                        setupFrameLayoutChanges();
                        mIvMilestoneFrame.setImageBitmap(myTagRedoArrayList.get(lastObjectIndex).getFrame());
                        myTagModuleArrayList.add(myTagRedoArrayList.get(lastObjectIndex));
                        framelist.add(myTagRedoArrayList.get(lastObjectIndex));
                        myTagRedoArrayList.remove(lastObjectIndex);

                    }
                    // mWrapperControls and mLayoutRotate are used here without the null check
                    // above; they exist only when bottom controls are shown.
                    mWrapperControls.setVisibility(View.GONE);
                    mLayoutRotate.setVisibility(View.GONE);
                    changeRedoButtonColor();
                    changeUndoButtonColor();
                } else {
                    if (myTagRedoArrayList.size() == 0) {
                        changeRedoButtonColor();
                    }
                    if (myTagModuleArrayList.size() == 0) {
                        changeUndoButtonColor();
                    }
                }
            }

        });

    }

    /**
     * Reads colours, drawables, title and the hide-controls flag from the intent, each with a
     * resource default, then looks up the views. A missing title falls back to the edit-photo
     * label.
     */
    private void setupViews(@NonNull Intent intent) {
        mStatusBarColor = intent.getIntExtra("fc.admin.fcexpressadmin.StatusBarColor", androidx.core.content.ContextCompat.getColor(this, AppResources.color.ucrop_color_statusbar));
        mToolbarColor = intent.getIntExtra("fc.admin.fcexpressadmin.ToolbarColor", androidx.core.content.ContextCompat.getColor(this, AppResources.color.ucrop_color_toolbar));
        mActiveWidgetColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropColorWidgetActive", androidx.core.content.ContextCompat.getColor(this, AppResources.color.ucrop_comm_pink));
        mToolbarWidgetColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarWidgetColor", androidx.core.content.ContextCompat.getColor(this, AppResources.color.ucrop_color_toolbar_widget));
        mToolbarCancelDrawable = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarCancelDrawable", AppResources.drawable.ucrop_ic_action_back);
        mToolbarCropDrawable = intent.getIntExtra("fc.admin.fcexpressadmin.UcropToolbarCropDrawable", AppResources.drawable.ucrop_ic_done);
        mToolbarTitle = intent.getStringExtra("fc.admin.fcexpressadmin.UcropToolbarTitleText");
        mToolbarTitle = (mToolbarTitle != null) ? mToolbarTitle : getResources().getString(AppResources.string.ucrop_label_edit_photo);
        mLogoColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropLogoColor", androidx.core.content.ContextCompat.getColor(this, AppResources.color.ucrop_color_default_logo));
        mShowBottomControls = !intent.getBooleanExtra("fc.admin.fcexpressadmin.HideBottomControls", false);
        mRootViewBackgroundColor = intent.getIntExtra("fc.admin.fcexpressadmin.UcropRootViewBackgroundColor", androidx.core.content.ContextCompat.getColor(this, AppResources.color.ucrop_color_crop_background));
        flUcropFrame = findViewById(AppResources.ResourceIds.ucrop_frame);
        wrapper_states1 = (LinearLayout) findViewById(AppResources.ResourceIds.wrapper_states1);
        mIvMilestoneFrame = findViewById(AppResources.ResourceIds.ivMilestoneFrame);

        llayout = (LinearLayout) findViewById(AppResources.ResourceIds.llayout);
        rlMainPhoto = findViewById(AppResources.ResourceIds.rlMainPhoto);
        rlBottomBlack = findViewById(AppResources.ResourceIds.rlBottomBlack);
        rlTopBlack = findViewById(AppResources.ResourceIds.rlTopBlack);
        ivStikerImage = findViewById(AppResources.ResourceIds.ivStikerImage);
        // The app bar and crop views are set up before the bottom widgets, because
        // setupRotateWidget drives mGestureCropImageView.
        setupAppBar();
        initiateRootViews();

        // Bottom buttons and the rotate widget are looked up and wired only when controls are
        // shown; otherwise their fields stay null, which the null checks in initview and elsewhere
        // rely on.
        if (mShowBottomControls) {
            ViewGroup photoBox = (ViewGroup) findViewById(AppResources.ResourceIds.ucrop_photobox);

            stateDoneImageView1 = (ImageView) findViewById(AppResources.ResourceIds.image_view_state_done1);
            stateAspectRatioImageViewSquare = (ImageView) findViewById(AppResources.ResourceIds.image_view_state_aspect_ratio1);
            stateAspectRatioImageViewVertical = (ImageView) findViewById(AppResources.ResourceIds.image_view_state_aspect_ratio2);
            stateAspectRatioImageViewHorizantal = (ImageView) findViewById(AppResources.ResourceIds.image_view_state_aspect_ratio3);

            state_sticker = findViewById(AppResources.ResourceIds.ivStiker);
            state_milestone = findViewById(AppResources.ResourceIds.ivMilestoneFrame);

            mWrapperStateSticker = findViewById(AppResources.ResourceIds.state_sticker);
            mWrapperStateSticker.setOnClickListener(mStateClickListener);
            mWrapperStateMilestone = findViewById(AppResources.ResourceIds.state_milestone);
            mWrapperStateMilestone.setOnClickListener(mStateClickListener);
            mWrapperStateAspectRatio1 = findViewById(AppResources.ResourceIds.state_aspect_ratio1);
            mWrapperStateAspectRatio1.setOnClickListener(mStateClickListener);
            mWrapperStateAspectRatioVertical = findViewById(AppResources.ResourceIds.state_aspect_ratio2);
            mWrapperStateAspectRatioVertical.setOnClickListener(mStateClickListener);
            mWrapperStateAspectRatioHorizantal = findViewById(AppResources.ResourceIds.state_aspect_ratio3);
            mWrapperStateAspectRatioHorizantal.setOnClickListener(mStateClickListener);
            mWrapperStateDone1 = findViewById(AppResources.ResourceIds.state_done1);
            mWrapperControls = findViewById(AppResources.ResourceIds.wrapper_controls);
            mWrapperStateDone1.setOnClickListener(mStateClickListener);


            mLayoutRotate = (ViewGroup) findViewById(AppResources.ResourceIds.layout_rotate_wheel);
            setupRotateWidget();
        }
    }

    /**
     * Builds a new bottom sheet on every call, with a four-column sticker grid and a vertical
     * milestone list, and shows it. isFromMilestone decides which list is filled. Closing it by
     * the cross views or otherwise sends an analytics event named after the active list.
     */
    private void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(AppResources.layout.ucrop_bottom_sheet_for_milestones);
        cllayout = (ConstraintLayout) bottomSheetDialog.findViewById(AppResources.ResourceIds.cllayout);
        llBottomSheet = bottomSheetDialog.findViewById(AppResources.ResourceIds.llBottomSheet);
        llCross = bottomSheetDialog.findViewById(AppResources.ResourceIds.llCross);
        ivCross = bottomSheetDialog.findViewById(AppResources.ResourceIds.ivCross);
        rvStiker = bottomSheetDialog.findViewById(AppResources.ResourceIds.recyclerStiker);
        rvStiker.setLayoutManager(new GridLayoutManager(this, 4));
        rvStiker.setNestedScrollingEnabled(false);
        rvMilestone = bottomSheetDialog.findViewById(AppResources.ResourceIds.recyclerMilestone);
        rvMilestone.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        // A new sticker adapter is bound over the current list, so stickers already received from
        // the presenter show straight away.
        ucropStikersAdapter = new UcropStikersAdapter(this, stikersModelArrayList);
        rvStiker.setAdapter(ucropStikersAdapter);
        bottomSheetDialog.setCancelable(true);
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
        if (isFromMilestone) {
            milestoneData();
        } else {
            stikersData();
        }


        llCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }

        });
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFromMilestone) {
                    try {
                        TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Frame selection|Close", "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!isFromMilestone) {
                    try {
                        TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Stickers pop-up close", "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

    }

    /**
     * Joins the IDs of sticker entries into one string through ArrayList.toString with its
     * brackets removed; IDs "12" and "40" give "12, 40", and no stickers give an empty string.
     */
    private void stickersIDList(ArrayList<MyTagModule> arrayList) {
        strStickersIDList = "";
        ArrayList<String> filterList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getType() == "stiker") {
                filterList.add(arrayList.get(i).getStickerID());
            }
        }
        if (filterList.size() > 0) {
            // trim runs before the brackets are removed, so only outer spaces of the bracketed
            // text are affected.
            strStickersIDList = filterList.toString().trim().replace("[", "").replace("]", "");
        } else {
            strStickersIDList = "";
        }
    }

    /**
     * Shows the sticker grid, hides the milestone list, and sets up the sticker canvas icons and
     * listener; the null checks cover a sheet that has not been built yet.
     */
    private void stikersData() {
        if (rvStiker != null) {
            rvStiker.setVisibility(View.VISIBLE);
        }
        if (rvMilestone != null) {
            rvMilestone.setVisibility(View.GONE);
        }
        setStikerView();
    }

    /**
     * Builds the sticker names for analytics: names "Sun" and "Star" become "[Sun, Star]", then
     * "Sun, Star", then "Sun # Star" once each comma is replaced by " #".
     */
    private void stikersTitleListForGA(ArrayList<MyTagModule> arrayList) {
        strStickersTitleList = "";
        ArrayList<String> filterList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getType() == "stiker") {
                filterList.add(arrayList.get(i).getName());
            }
        }
        if (filterList.size() > 0) {
            strStickersTitleList = filterList.toString().trim().replace("[", "").replace("]", "").replace(",", " #");
        } else {
            strStickersTitleList = "";
        }
    }

    /**
     * Freezes editing before saving. Stickers are locked and unconstrained, touches are held by
     * the blocking view, the loader flag is raised, and the sticker strings the callbacks read are
     * computed. The crop path then depends on whether a frame or sticker was added.
     */
    protected void cropAndSaveImage() {
        // Clearing the listener means later frame clicks in onFrameClicked do nothing while the
        // save runs.
        mListener = null;
        stickerView.setLocked(true);
        stickerView.setConstrained(false);
        mWrapperControls.setVisibility(View.GONE);
        mBlockingView.setClickable(true);
        mShowLoader = true;
        supportInvalidateOptionsMenu();

        stikersTitleListForGA(myTagModuleArrayList);
        stickersIDList(myTagModuleArrayList);

        if (!isFrameSelected && !isStikerAdded) {
            mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                    new StringBuilder().append("bit crop:").append(resultUri);
                    try {
                        TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Uploaded", "Sticker select - no|captioned-" + strCaption + "|fcid-|cat-" + strMileStoneCatID + "|scat-" + strSubCatID + "|bid-", "");
                        FcFirebaseAnalytics.memoPostCurationActions(UCropMilestoneAndStikerActivity.this, "", "next button click", "na", "na", "na");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The plain crop returns the crop view's current target ratio with the
                    // milestone fields still at their defaults, which are empty strings and
                    // "false".
                    setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight, isUploadInMilestone, strMileStoneCatID, strMilestoneFrameID, strMilestoneTitle, strFrameUrl, strSubCatID, strFrameTitle, "");
                    finish();
                }

                @Override
                public void onCropFailure(@NonNull Throwable t) {
                    new StringBuilder().append("bit crop fail").append(t);
                    setResultError(t);
                    finish();
                }
            });
        } else {
            // Milestone metadata comes from the newest frame. With stickers only, framelist is
            // empty and the fields keep their defaults.
            if (framelist != null && framelist.size() > 0) {
                int activePositionIndex = framelist.size() - 1;// -1 because array index start with 0.
                isUploadInMilestone = "true";
                strMileStoneCatID = framelist.get(activePositionIndex).getCatId();
                strSubCatID = framelist.get(activePositionIndex).getMilestoneSubCatId();
                strMilestoneFrameID = framelist.get(activePositionIndex).getFrameID();
                strMilestoneTitle = framelist.get(activePositionIndex).getCatTitle();
                strFrameUrl = framelist.get(activePositionIndex).getFrameUrl();
                strFrameTitle = framelist.get(activePositionIndex).getName();
            }

            // The photo is drawn under its frame and stickers, and that picture is what is saved.
            mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new MilestoneBitmapCropCallback(this));
        }
    }

    /**
     * Downloads and decodes one image over a blocking connection and returns null on any failure.
     * Android rejects network access on the main thread, so this must run on a background thread.
     * Both streams are closed in finally.
     */
    public Bitmap getBitmap(String URL) {
        InputStream in = null;
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        try {
            URLConnection con = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(URL).openConnection());
            con.connect();
            in = con.getInputStream();
            bis = new BufferedInputStream(in, 8192);
            bitmap = BitmapFactory.decodeStream(bis);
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
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns the models whose category id differs from latestLCTID, ignoring case; ids "A", "B"
     * and "a" with "a" give only "B". The input list is not changed.
     */
    public ArrayList<MilestoneLandingModel> getFooterList(ArrayList<MilestoneLandingModel> milestoneLandingModels, String latestLCTID) {
        int i;
        ArrayList<MilestoneLandingModel> filteredModels = new ArrayList<>();
        for (i = 0; i < milestoneLandingModels.size(); i++) {
            if (!milestoneLandingModels.get(i).getMilestoneCatId().equalsIgnoreCase(latestLCTID))
                filteredModels.add(milestoneLandingModels.get(i));
        }
        return filteredModels;
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor, no row
     * or no such column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0 || !cursor.moveToFirst()) return null;
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Applies a frame chosen in the sheet, but only while mListener agrees. It reselects square,
     * strips the crop padding, and sizes the frame container to full width with height width /
     * 0.9529, for example 720 px gives 755 px. It then downloads the frame image if online and in
     * milestone mode.
     */
    @Override
    public void onFrameClicked(String catId, String milStoneTitle, String milstoneSubCatId, MilestoneModel milestoneModel) {
        if (mListener != null && mListener.onFrameClickGotoProfile()) {
            try {
                mWrapperStateAspectRatio1.performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setPaddingToAllUcropView();
            stickerView.setConstrained(false);
            mIvMilestoneFrame.setVisibility(View.VISIBLE);
            setViewWidthAndHeightBasedOnDevice(this, flUcropFrame, 1.0f, 0.9529f);
            if (!Utils.isConnected(this)) {
                Toast.makeText(this, "" + getString(AppResources.string.ucrop_please_check_internet_connection), Toast.LENGTH_SHORT).show();
            } else if (isFromMilestone) {
                try {
                    TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Select Milestone Frame", milStoneTitle + "|" + milestoneModel.getTitle(), "");
                    FcFirebaseAnalytics.memoPostCurationActions(this, "", "frame selected", "na", milStoneTitle, milestoneModel.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // strCaption records whether the frame belongs to a sub-category; it goes into the
                // plain crop's analytics label.
                if (milstoneSubCatId != null && milstoneSubCatId.length() > 0) {
                    strCaption = "yes";
                } else {
                    strCaption = "no";
                }
                mOverlayView.setVisibility(View.INVISIBLE);
                setupFrameLayoutChanges();
                // The frame bitmap is fetched off the main thread; DownloadImageTask records the
                // undo entry only after the image arrives.
                new DownloadImageTask(mIvMilestoneFrame, milestoneModel.getTitle(), catId, milestoneModel.getFrameId(), milStoneTitle, milestoneModel.getImageUrl(), milestoneModel.getMilestoneSubCatId())
                        .execute(milestoneModel.getImageUrl());
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }


            }
        }
    }

    /**
     * Failure and listing callbacks are empty, so a failed request leaves the current lists
     * unchanged with no message.
     */
    @Override
    public void onMileStoneReciveFail(String errorMsg) {

    }

    @Override
    public void onMoreThemeClicked(String screenNameForGA) {

    }

    @Override
    public void onSeeAllClicked(String ifClickedFrom) {

    }

    @Override
    public void onStikersReciveFail(String errorMsg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the callback passed in checkPermission can run.
        permissionsUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The sheet is closed before the sticker is added, so the new sticker shows on the visible
     * canvas.
     */
    @Override
    public void onStikerClicked(Uri selectedImageUri, String stikerID, String stikerName, Drawable stickerDrawaable) {
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        loadSticker(stickerDrawaable, stikerName, stikerID);

    }

    /**
     * Clears the canvas only; undo and redo entries for those stickers stay.
     */
    public void reset(View view) {
        stickerView.removeAllStickers();
    }

    /**
     * Needs milestoneLandingPresenter, which exists only after milestoneData has run.
     */
    public void resetList(String sort, int pagsize, int startIndex) {
        milestoneLandingPresenter.makeMileStoneLandingPageRequest("", pagsize, startIndex, sort);
    }

    protected void setResultError(Throwable throwable) {
        // The error goes back under the custom result code 96 with the throwable as an extra.
        setResult(96, new Intent().putExtra("fc.admin.fcexpressadmin.Error", throwable));
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY,
                                int imageWidth, int imageHeight, String isUploadInMilestone, String milestoneCatId,
                                String milestoneFrameId, String milestoneTitle, String strFrameUrl,
                                String strSubCatID, String strFrameTitle, String strStickerList) {
        new StringBuilder().append("setResultUriuri").append(uri).append(" resultAspectRatio ").append(resultAspectRatio).append(" offsetX ").append(offsetX).append(" offsetY ").append(offsetY).append(" imageWidth ").append(imageWidth).append(" imageHeight ").append(imageHeight).append(" isUploadInMilestone ").append(isUploadInMilestone).append(" strMileStoneCatID ").append(milestoneCatId).append("strMilestoneFrameID " + milestoneFrameId + " strMilestoneTitle " + milestoneTitle + " strFrameUrl " + strFrameUrl + " strSubCatID " + strSubCatID + "strFrameTitle" + strFrameTitle + " StickerList " + strStickerList);

        // Returns the output URI, ratio, size, offsets and milestone and sticker metadata as
        // extras under fixed keys that the caller reads.
        setResult(RESULT_OK, new Intent().putExtra("fc.admin.fcexpressadmin.OutputUri", uri).putExtra("fc.admin.fcexpressadmin.CropAspectRatio", resultAspectRatio).putExtra("fc.admin.fcexpressadmin.ImageWidth", imageWidth).putExtra("fc.admin.fcexpressadmin.ImageHeight", imageHeight).putExtra("fc.admin.fcexpressadmin.OffsetX", offsetX).putExtra("fc.admin.fcexpressadmin.OffsetY", offsetY).putExtra("IS_Uploaded_In_Milestone", isUploadInMilestone).putExtra("MilestoneCatID", milestoneCatId).putExtra("Milestone_FRAME_ID", milestoneFrameId).putExtra("MILESTONE_TITLE", milestoneTitle).putExtra("MILESTONE_FRAME_URL", strFrameUrl).putExtra("MILESTONE_SUB_CAT_ID", strSubCatID).putExtra("MILESTONE_FRAME_TITLE", strFrameTitle).putExtra("STICKERS_ID", strStickerList));
    }

    /**
     * Progress hooks called by DownloadImageTask; they are empty, so no indicator appears during a
     * frame download.
     */
    public void showProgressBar() {

    }

    public void dismissProgressBar() {

    }

    @Override
    public void displayProgressIndicator() {

    }

    @Override
    public void hideProgressIndicator() {

    }

    @Override
    public void hideRefreshScreen() {

    }

    @Override
    public void showRefreshScreen() {

    }

    @Override
    public void updateStikersUI(ArrayList<StikersModel> stikersModel, JSONObject response) {
        // A null response leaves the list unchanged. Otherwise the field now refers to the
        // presenter's list, and the adapter gets it before a full refresh.
        if (response != null && ucropStikersAdapter != null) {
            stikersModelArrayList = stikersModel;
            ucropStikersAdapter.updateStickerList(stikersModelArrayList);
            ucropStikersAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void updateUI(ArrayList<MilestoneLandingModel> milestoneLandingModel, JSONObject response) {
        // The raw JSON is kept as a string; a null response leaves the previous one.
        if (response != null) {
            responseForFrameListing = response.toString();
        }
        // Puts an empty model at index 0 of the list that was passed in, changing that list
        // itself, before the adapter gets it.
        milestoneLandingModel.add(0, new MilestoneLandingModel());
        // Scrolls to the top only when the adapter already held items from an earlier response.
        if (ucropMilestoneLandingParentRVAdapter.getItemCount() > 0) {
            rvMilestone.smoothScrollToPosition(0);
        }
        ucropMilestoneLandingParentRVAdapter.updateModels(milestoneLandingModel);
    }

    /**
     * Downloads one frame image and, once it arrives, applies it and records it on the undo stack
     * and framelist. It also sizes the sticker canvas and crop ratio to the photo box.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {


        ImageView bmImage;
        String title;
        String frameID;
        String milestonecatId;
        String milestonetitle;
        String frameUrl;
        String milestoneSubCatId;

        public DownloadImageTask(ImageView bmImage, String title, String catId, String frameID, String milestonetitle, String frameUrl, String milestoneSubCatId) {
            this.bmImage = bmImage;
            this.title = title;
            this.frameID = frameID;
            milestonecatId = catId;
            this.milestonetitle = milestonetitle;
            this.frameUrl = frameUrl;
            this.milestoneSubCatId = milestoneSubCatId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // Any "_s." in the URL becomes ".", so "frame_s.png" is fetched as "frame.png".
                if (urldisplay.contains("_s.")) {
                    urldisplay = urldisplay.replace("_s.", ".");
                }
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(urldisplay));
                try {
                    mIcon11 = BitmapFactory.decodeStream(in);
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
        protected void onPostExecute(Bitmap result) {
            dismissProgressBar();
            // A failed download ends the whole activity after a toast, discarding the crop and any
            // stickers.
            if (result == null) {
                Toast.makeText(UCropMilestoneAndStikerActivity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (framelist.size() >= 1) {
                    // Picking the same frame as the newest one adds no entry and leaves the shown
                    // image as it was.
                    if (!framelist.get(framelist.size() - 1).getFrameID().equalsIgnoreCase(frameID)) {
                        bmImage.setImageBitmap(result);
                        MyTagModule myTag = new MyTagModule();
                        myTag.setName(title);
                        myTag.setType("frame");

                        myTag.setStiker(null);
                        myTag.setStickerID("");
                        myTag.setFrame(result);
                        myTag.setCatId(milestonecatId);
                        myTag.setCatTitle(milestonetitle);
                        myTag.setFrameID(frameID);
                        myTag.setFrameUrl(frameUrl);
                        myTag.setMilestoneSubCatId(milestoneSubCatId);
                        stickerView.setTag(myTag);
                        myTagModuleArrayList.add(myTag);
                        framelist.add(myTag);
                    }

                } else if (framelist.size() == 0) {
                    bmImage.setImageBitmap(result);
                    MyTagModule myTag = new MyTagModule();
                    myTag.setName(title);
                    myTag.setType("frame");

                    myTag.setStiker(null);
                    myTag.setStickerID("");
                    myTag.setFrame(result);
                    myTag.setCatId(milestonecatId);
                    myTag.setCatTitle(milestonetitle);
                    myTag.setFrameID(frameID);
                    myTag.setFrameUrl(frameUrl);
                    myTag.setMilestoneSubCatId(milestoneSubCatId);
                    stickerView.setTag(myTag);
                    myTagModuleArrayList.add(myTag);
                    framelist.add(myTag);
                }
                // The canvas takes the photo box's measured size, and the crop ratio is set from
                // it, so a box of 1080 by 1133 px gives about 0.953.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                p.width = rlMainPhoto.getMeasuredWidth();
                p.height = rlMainPhoto.getMeasuredHeight();
                stickerView.setLayoutParams(p);

                mGestureCropImageView.setTargetAspectRatio((float) rlMainPhoto.getMeasuredWidth() / rlMainPhoto.getMeasuredHeight());
                mGestureCropImageView.setImageToWrapCropBounds();

                // The sticker image view is sized from the crop rect read right after the new
                // ratio was set.
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivStikerImage.getLayoutParams();
                layoutParams1.width = Math.round(mOverlayView.getCropViewRect().width());
                layoutParams1.height = Math.round(mOverlayView.getCropViewRect().height());
                ivStikerImage.setLayoutParams(layoutParams1);
                changeUndoButtonColor();
                changeRedoButtonColor();
            }
        }
    }

    /**
     * Source-only marker annotation with no members; nothing in this class applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    // Read by the framed crop's callback and save task (MilestoneBitmapCropCallback, MilestoneCropSaveTask).
    static ImageView getIvStikerImage(UCropMilestoneAndStikerActivity activity) { return activity.ivStikerImage; }
    static FrameLayout getFlUcropFrame(UCropMilestoneAndStikerActivity activity) { return activity.flUcropFrame; }
    static Uri getOutputUri(UCropMilestoneAndStikerActivity activity) { return activity.outputUri; }
    static GestureCropImageView getGestureCropImageView(UCropMilestoneAndStikerActivity activity) { return activity.mGestureCropImageView; }
    static String getStrCaption(UCropMilestoneAndStikerActivity activity) { return activity.strCaption; }
    static String getStrMileStoneCatId(UCropMilestoneAndStikerActivity activity) { return activity.strMileStoneCatID; }
    static String getStrSubCatId(UCropMilestoneAndStikerActivity activity) { return activity.strSubCatID; }
    static String getStrStickersTitleList(UCropMilestoneAndStikerActivity activity) { return activity.strStickersTitleList; }
    static String getStrStickersIdList(UCropMilestoneAndStikerActivity activity) { return activity.strStickersIDList; }
    static String getStrMilestoneTitle(UCropMilestoneAndStikerActivity activity) { return activity.strMilestoneTitle; }
    /**
     * The only setters here: they let the save callback replace the milestone and frame titles
     * copied from the last frame.
     */
    static void setMilestoneTitle(UCropMilestoneAndStikerActivity activity, String title) { activity.strMilestoneTitle = title; }
    static String getStrFrameTitle(UCropMilestoneAndStikerActivity activity) { return activity.strFrameTitle; }
    static void setFrameTitle(UCropMilestoneAndStikerActivity activity, String title) { activity.strFrameTitle = title; }
    static String getUploadInMilestone(UCropMilestoneAndStikerActivity activity) { return activity.isUploadInMilestone; }
    static String getStrMilestoneFrameId(UCropMilestoneAndStikerActivity activity) { return activity.strMilestoneFrameID; }
    static String getStrFrameUrl(UCropMilestoneAndStikerActivity activity) { return activity.strFrameUrl; }
}
