/*
 * Android screen for posting a photo or video memory, optionally tied to a child, a shop product,
 * a contest, a frame or a date, through MemoryUploadPhotoPresenter. Picker callbacks fill the
 * preview, the media URL and the image size. Presenter callbacks (showChildList, showShopItems,
 * onPhotoUploaded, onPhotoUploadFailed) fill the tag lists and drive the follow-up analytics,
 * coupon lookup and share dialog. Frame and mode data for the camera and crop screens is handed
 * over through static fields of TempActivity and the static sharedFrameUrl; onDestroy resets most
 * of the TempActivity ones. Static package-level accessors at the bottom let other classes in the
 * package read fields and trigger steps without public getters.
 */
package eltalia.parenting.app.memories.uploadphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.IUropDataListner;
import com.yalantis.ucrop.UCropMilestoneAndStikerActivity;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.camerautils.TempActivity;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.app.view.CustomCheckBoxView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.customexoplayerview.CustomExoPlayerView;
import eltalia.parenting.app.fragment.MemoriesShareDialogFragment;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponResultModel;
import eltalia.parenting.app.utils.ExitHelper;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesUploadPhotoModel;
import eltalia.parenting.network.model.memories.ShopItemModel;
import eltalia.parenting.network.model.memory_contest.ModelActiveContest;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import listeners.DataListener;
import app.callback.DialogListener;
import app.camera.CameraSession;
import app.config4.AppConfig;
import app.config4.CaptureMode;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.community.contest.ActiveContestListHelper;
import discussion.DiscussionModel;
import discussion.DiscussionPresenter;
import discussion.DiscussionPresenterView;
import coupon.dialog.CouponDialogListener;
import coupon.dialog.CouponSorryDialog;
import coupon.dialog.CouponSorryListener;
import coupon.dialog.CouponVoucherDialogFragment;
import com.afollestad.materialdialogs.DialogAction;
import app.address.ImageLoader;
import app.debug.AppLogger;
import listeners.CompletionListener;
import listeners.LifecycleListener;
import app.callback.ViewStateListener;
import model.ShareModel;
import model.ProductDetailIntentModel;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;
import uploadadapters.ChildTagAdapter;
import uploadadapters.ChildTagListener;
import views.MemoriesUploadView;
import uploadadapters.ProductTagAdapter;
import uploadadapters.ProductTagListener;
import app.parser2.UserDetailsParser2;

/**
 * Upload screen shared by plain memories and every module flow in UploadMode. The mode comes from
 * the KEY_MODULE_OPTION extra and decides which sections show, how the picker is built, what the
 * upload model carries and which analytics fire. Sequence: onCreate reads extras and builds views.
 * Once user details arrive, ensureLoginThenUpload either opens the profile screen or calls
 * startUpload, which checks camera permission and opens the picker. Picker callbacks fill imageUrl
 * or videoUrl. The bottom button validates, builds the model and hands it to the presenter, and
 * onPhotoUploaded builds the share text and the share dialog.
 */
public class ActivityMemoriesUploadPhoto extends BaseCommunityActivity implements MemoriesUploadView, ChildTagListener,
        ProductTagListener, ImagePicker.ImagePickerListener, ImagePicker.FileSelectCallback, DataListener,
        ContestDialogAdapter.ContestClickListener, ViewStateListener, ImagePicker.ImageUrlCallback,
        ImagePicker.ProgressCallback, DiscussionPresenterView {
    /**
     * Frame URL of the current milestone flow, written by readIntentExtras and onFileSelected and
     * also copied into TempActivity.customGalleryValue. Being static, it outlives the activity;
     * onDestroy clears customGalleryValue but not this field, so it keeps the last value until a
     * milestone flow writes it again.
     */
    public static String sharedFrameUrl = "";
    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    static ActivityMemoriesUploadPhoto instance;
    /**
     * Page size threshold: showShopItems shows the "view more" link only when the latest page
     * returned at least this many products.
     */
    private final int maxProductsShown = 8;
    private final int maxTagsShown = 8;
    /**
     * Holds the permission callback registered in checkPermissionsAndCapture.
     * onRequestPermissionsResult forwards results to this same instance, so it must not be
     * replaced between the request and the answer.
     */
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();
    /**
     * Passed with the permission request; handlePermissionResult receives the same code back
     * through onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 10001;
    private final boolean isSingleSelect = false;
    private final boolean isMultiSelect = false;
    /**
     * Created in onCreate and replaced in onActivityResult after the profile screen returns, so
     * that the reloaded login state and profile picture are read.
     */
    public UserProfileManager userProfileManager;
    /**
     * Profile flow sent to the profile screen when login or profile data is missing: MY_BUMPIE in
     * BUMPIE mode, MEMORY_UPLOAD_PHOTO otherwise.
     */
    MyProfileActivity.ProfileFlowType loginSource;
    /**
     * When true, a denied camera permission opens the camera settings dialog. When false, that one
     * denial is passed over without the dialog and the flag goes back to true.
     */
    boolean showSettingsOnDeny = true;
    /**
     * True when the user already has a non-blank profile picture URL. validateUploadInputs refuses
     * the upload unless this is true or the upload itself is set as the profile picture.
     */
    boolean hasProfilePicture;
    /**
     * From the from_notification extra. It switches the analytics source labels in
     * readIntentExtras and, in the discard dialog, where the user is sent on leaving.
     */
    boolean fromNotification;
    /**
     * Parts of faceADayDate split on "-". For a value of the form dd-MM-yyyy, monthPart is MM and
     * yearPart is yyyy; both go only into face-a-day analytics. A date with fewer than two dashes
     * makes the index read throw.
     */
    String[] dateParts;
    String monthPart;
    String yearPart;
    /**
     * Created in onPhotoUploaded once a memory id exists. It is shown there at once when there is
     * no contest, or later by showAlertFragment after the coupon steps.
     */
    MemoriesShareDialogFragment memoriesShareDialogFragment;
    /**
     * Set together with memoriesShareDialogFragment in onPhotoUploaded. showAlertFragment checks
     * the fragment for null before it touches this manager, so the manager is never read unset
     * there.
     */
    FragmentManager fragmentManager;
    /**
     * Built in onCreate before the extras are read; it is told the upload mode only after
     * initViews, and it calls back through the MemoriesUploadView methods.
     */
    private MemoryUploadPhotoPresenter presenter;
    private RecyclerView childrenRecycler;
    private RecyclerView productsRecycler;
    private ImageView photoPreview;
    private CustomExoPlayerView videoView;
    private AspectRatioFrameLayout videoViewHolder;
    private ChildTagAdapter childrenAdapter;
    private ProductTagAdapter productsAdapter;
    /**
     * Raw list of ChildDetailsModel2, replaced on each showChildList call. getMyselfTagValue and
     * the validation read the last entry as the "myself" entry (child id 0), so code that reorders
     * the list changes those checks.
     */
    private ArrayList childList;
    /**
     * Accumulates products across pages; the first showShopItems call replaces it and later calls
     * append. Indexes from the product adapter refer to this list.
     */
    private ArrayList productList;
    /**
     * Null until the bottom button passes validation. showPostToMemoriesDialog and onPhotoUploaded
     * read it, so both must only run after that click.
     */
    private MemoriesUploadPhotoModel uploadModel;
    /**
     * Built in initViews with this activity as every listener. onActivityResult hands it every
     * result this screen does not handle itself.
     */
    private ImagePicker mediaPicker;
    private CustomCheckBoxView profilePicCheckbox;
    private CustomCheckBoxView shareableCheckbox;
    private UserDetailsModel2 userDetails;
    private RobotoTextView moreProductsText;
    private LinearLayout moreProductsLayout;
    private LinearLayout imagePlaceholder;
    private RelativeLayout uploadLayout;
    private CircularProgressBar uploadProgress;
    private EditText descriptionEt;
    private EditText contestEditText;
    private RippleView loadMoreRipple;
    private RelativeLayout milestoneDateLayout;
    private TextView milestoneDateText;
    private TextView tagLabel;
    private TextView milestoneLabel;
    private TextView percentageText;
    private View linLayWakePlaceHolder;
    private Dialog contestDialog;
    private ContestDialogAdapter contestAdapter;
    private DiscussionPresenter discussionPresenter;
    /**
     * Read from the KEY_MODULE_OPTION extra, MEMORY when absent. onFileSelected can switch it to
     * MILESTONE when the picker reports a milestone, after the views were already set up for the
     * first mode.
     */
    private UploadMode uploadMode;
    /**
     * Pixel size of the chosen image, first from the bounds decode of the local file and then
     * overwritten by onImageUploaded with the uploaded bitmap's size; buildUploadModel sends both
     * as strings.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * False until the first product page arrives. It decides in showShopItems whether a page
     * replaces productList or is appended to it.
     */
    private boolean productsLoaded;
    /**
     * When true, confirmDiscardAndFinish finishes at once without the discard dialog; cancel paths
     * and setUploadFinishedFlag set it.
     */
    private boolean finishRequested;
    private boolean isSpecialModule;
    /**
     * Set by ensureLoginThenUpload in BUMPIE mode when an expected child's due date is today or
     * later. showChildList then keeps only id-0 entries.
     */
    private boolean hasFutureDueDate;
    /**
     * True when no child id was passed in the extras. onChildClick then lets any entry be toggled
     * and keeps a single child tagged.
     */
    private boolean childNotSelected;
    /**
     * Set to 0 by both buttons of the post-to-memories dialog and in onPhotoUploaded for BUMPIE;
     * other classes read it through getPostMemoriesChoice.
     */
    private int postMemoriesChoice;
    /**
     * Expected children from the presenter. buildUploadModel sends them only when
     * expectedChildrenEnabled is on and the myself entry is tagged.
     */
    private ArrayList expectedChildren;
    /**
     * Set in the BUMPIE date click to the day after the first expected child's due date that is
     * still ahead; it caps the date picker's range.
     */
    private Date expectedDate;
    /**
     * Last date picked, in dd-MMM-yyyy form with English month names.
     */
    private String selectedDate;
    private String bumpieFrameId;
    private String bumpieWeek;
    private String bumpieFrameUrl;
    private String bumpieStartDate;
    private String bumpieWeekStartDate;
    private String faceADayFrameId;
    private String faceADayFrameUrl;
    private String faceADayDate;
    private String faceADayDay;
    private String childName;
    private String frameUrl;
    private String frameId;
    private String campaignId;
    private String campaignTitle;
    /**
     * Local path of the picked image, later the uploaded URL from onImageUploaded. An empty value
     * means nothing is picked; validateUploadInputs checks it for images and videoUrl for videos.
     */
    private String imageUrl = "";
    private boolean profilePicChecked = false;
    private boolean shareableChecked = false;
    /**
     * Product page number, starting at 1. The load-more click increments it before asking the
     * presenter for the next 8 items.
     */
    private int pageIndex = 1;
    private boolean expectedChildrenEnabled = false;
    private String hashTag = "";
    private String uploadUri = "";
    private String uploadTag = "";
    /**
     * Active contests (ModelActiveContest) from showContestListFor. It is replaced only when a
     * non-empty list arrives, so an empty answer keeps the earlier list.
     */
    private ArrayList contests = new ArrayList<>();
    /**
     * Index into contests of the picked contest; -1 means none was picked from the list. It
     * decides the contest id sent with the upload and the success toast text.
     */
    private int selectedContestIndex = -1;
    /**
     * Starts from the contest_id extra and is replaced by onItemClick. A non-empty value delays
     * the share dialog until the coupon lookup answers and makes a contest selection mandatory
     * when contests are loaded.
     */
    private String contestId = "";
    private String contestTitle = "";
    private String resultDate = "";
    private String contestStatus = "";
    private String contestType = "";
    private String contestResultDate = "";
    private String contestBannerImage = "";
    /**
     * Referral value from the extras, passed unchanged to most analytics and navigation calls.
     */
    private String ref2 = "";
    private String milestoneCatId = "";
    private String milestoneSubCatId = "";
    /**
     * Child id as a string from the extras; showChildList compares it to child ids through
     * AppUtils.parseIntSafe. An empty value sets childNotSelected.
     */
    private String selectedChildId = "";
    private String milestoneFrameId = "";
    /**
     * Date of birth of the tagged child. In modes other than BUMPIE and FACE_A_DAY the date picker
     * will not open without it, and it becomes the earliest date offered.
     */
    private String selectedChildDob = "";
    /**
     * Frame id from the milestone extras or the picker. buildUploadModel uses it when
     * milestoneFrameId is null, "null" or empty.
     */
    private String defaultFrameId = "";
    private String milestoneSectionTitle = "";
    private String milestoneFrameTitle = "";
    private String babyMonth = "";
    /**
     * When false, confirmDiscardAndFinish first calls ExitHelper.onExit. It starts true, and the
     * only place in this class that can clear it is setFinishingFlag.
     */
    private boolean exitHandled = true;
    /**
     * Chooses whether validation checks videoUrl or imageUrl, and is reported in analytics as YES
     * or NO.
     */
    private boolean isVideoUpload = false;
    private String videoId = "";
    private String videoUrl = "";
    private String uploadedImageUrl = "";
    private String uploadedImageWidth = "0";
    private String uploadedImageHeight = "0";
    private String previousClick = "";
    private String previousPageType = "NA";
    private long lastProgress = 0L;
    /**
     * CaptureMode ordinal from the keyfileselectflow extra. Image-only and video-only flows load
     * contests up front in initViews; CAPTURE_IMAGE_WITH_VIDEO loads them after a pick, filtered
     * by the picked media type.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    /**
     * 1 makes onPhotoUploaded return RESULT_OK and finish, and keeps the share dialog from
     * showing.
     */
    private int overridePostFlow = 0;
    /**
     * Set by onFileSelected from the picker's milestone flag. It is auto-unboxed in the validation
     * checks, which demand a tagged child early when true and later when false.
     */
    private Boolean hasMilestoneChild = Boolean.FALSE;
    /**
     * "yes" or "no" strings for sendUploadCommonStep, recomputed on each upload result.
     */
    private String contestSelectedFlag = "no";
    private String profilePicFlag = "no";
    /**
     * Localized "in progress" or "closed" label for CONTEST_WINNER analytics, lower-cased when
     * sent.
     */
    private String contestStatusLabel = "";
    private boolean moduleSet = false;
    /**
     * Value from onImageUrlReady, an empty string when null; sent with the common upload analytics
     * and to the share dialog.
     */
    private String sourceText = "";

    /**
     * Passed in as a serializable extra, handed to the presenter and the share dialog.
     * MILESTONE_AND_STIKERS has no branch of its own here, so it takes the same default views,
     * picker and title as MEMORY and CONTEST_WINNER.
     */
    public enum UploadMode {
        MEMORY,
        MILESTONE_AND_STIKERS,
        MILESTONE,
        BUMPIE,
        FACE_A_DAY,
        BABY_GROWTH,
        CONTEST_WINNER
    }

    /**
     * Shown when the coupon lookup reports none available. Closing or cancelling it both call
     * showAlertFragment, so the share dialog still appears afterwards.
     */
    private void showCouponSorryDialog() {
        CouponSorryDialog.newInstance(this, new CouponSorryListener() {
            @Override
            public void onSorryCancelled() {
                showAlertFragment();
            }

            @Override
            public void onSorryClosed() {
                showAlertFragment();
            }
        }).show(getSupportFragmentManager(), "couponSorryDialog");
    }

    /**
     * Shows the voucher from the first coupon result. onCouponResult passes view id 2 and the
     * contest id; being redirected or cancelling both lead to the share dialog.
     */
    private void showCouponDialog(GetCouponResultModel couponResult, int viewId, String txtCoupenCode) {
        CouponVoucherDialogFragment.newInstance(this, couponResult, viewId, txtCoupenCode,
                new CouponDialogListener() {
                    @Override
                    public void onRedirected() {
                        showAlertFragment();
                    }

                    @Override
                    public void onCancelled() {
                        showAlertFragment();
                    }
                }).show(getSupportFragmentManager(), "couponDialog");
    }

    /**
     * Builds a new dialog on every tap of the contest field. requestWindowFeature must run before
     * setContentView, since Android rejects window features once content is added. The pick comes
     * back through onItemClick, which dismisses it.
     */
    private void showContestDialog() {
        contestDialog = new Dialog(mActivity);
        contestDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contestDialog.setCancelable(true);
        contestDialog.setContentView(LayoutIds.layout_dialog_contest_spinner);

        RecyclerView contestRecyclerView = (RecyclerView) contestDialog.findViewById(ViewIds.rvContest);
        contestRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contestAdapter = new ContestDialogAdapter(this);
        contestRecyclerView.setAdapter(contestAdapter);
        // With no contests loaded the dialog opens with an empty list.
        if (contests != null && contests.size() > 0) {
            contestAdapter.setContests(contests);
        }
        contestDialog.show();
    }

    /**
     * Used only in BUMPIE mode instead of starting the upload directly. OK sets the memories flag
     * to 0 and logs both the uploaded and the shared-to-memories events; Cancel sets it to 1 and
     * logs only the upload. Both buttons start the upload, while dismissing the dialog any other
     * way starts none.
     */
    private void showPostToMemoriesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getString(StringIds.comm_my_bumpie_post_on_memory_alert_msg));
        builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postMemoriesChoice = 0;
                uploadModel.setMemories(0);
                dialog.dismiss();
                // Analytics are wrapped so that a failing tracker cannot keep the upload from
                // starting.
                try {
                    EventTracker.trackMemoriesBumpie("Post To Memories", "Yes", uploadTag);
                    AnalyticsEvents2.logBumpieImageUploaded(mActivity, "Week " + bumpieWeek,
                            uploadModel.getImageUrl(), uploadModel.getDescription());
                    AnalyticsEvents2.logBumpieImageSharedToMemories(mActivity, "Week " + bumpieWeek,
                            uploadModel.getImageUrl(), uploadModel.getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                presenter.startUpload(uploadModel);
            }
        });

        builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                postMemoriesChoice = 0;
                uploadModel.setMemories(1);
                try {
                    EventTracker.trackMemoriesBumpie("Post To Memories", "No", uploadTag);
                    AnalyticsEvents2.logBumpieImageUploaded(mActivity, "Week " + bumpieWeek,
                            uploadModel.getImageUrl(), uploadModel.getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                presenter.startUpload(uploadModel);
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Delayed showing of the share dialog for contest uploads. onPhotoUploaded creates
     * memoriesShareDialogFragment but shows it at once only when there is no contest. With a
     * contest, the coupon lookup runs first and every coupon outcome ends here. It needs a created
     * fragment, overridePostFlow other than 1 and a live activity, since showing a fragment while
     * the activity is finishing or destroyed throws IllegalStateException.
     */
    private void showAlertFragment() {
        if (contestId != null && contestId.length() > 0 && overridePostFlow != 1 && memoriesShareDialogFragment != null
                && !isFinishing() && !isDestroyed() && !fragmentManager.isStateSaved()) {
            memoriesShareDialogFragment.show(fragmentManager, "fragment_alert");
        }
    }

    /**
     * Title is the capture label, the child's name in quotes and the memories label. onCreate
     * calls it before the child is known, so configureModuleViews calls it again after childName
     * is read from the profile.
     */
    private void setFaceADayHeaderTitle() {
        addBackNavigationAndTitle(String.format("%s \"%s\" %s", getString(StringIds.comm_face_a_day_capture), childName,
                getString(StringIds.comm_face_a_day_memories)), BaseCommunityActivity.ToolbarColor.PINK);
        int uploadFaceADayLabel = StringIds.com_face_a_day_lable_upload_draveren;
        setTextToBottomButton(getString(uploadFaceADayLabel));
        tagLabel.setText(getString(StringIds.tag_draveren_upload_label));
        ((TextView) findViewById(ViewIds.tvBottomButtonUplaodPhoto)).setText(getString(uploadFaceADayLabel));
    }

    /**
     * Called after user details arrive, from the onCreate callback and after the profile screen
     * returns. It shows the sections each mode needs and reads the child and milestone extras. The
     * whole body is in one try, so an exception leaves the remaining views as they were.
     */
    private void configureModuleViews() {
        try {
            Intent intent = getIntent();

            if (uploadMode == UploadMode.MILESTONE) {
                findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
                milestoneDateLayout.setVisibility(View.VISIBLE);
                if (productList != null && productList.size() > 0) {
                    findViewById(ViewIds.linLatTagProduct).setVisibility(View.VISIBLE);
                } else {
                    findViewById(ViewIds.linLatTagProduct).setVisibility(View.GONE);
                }
                milestoneDateText.setText(getString(StringIds.txt_select_milestone_date));

                // Every milestone extra but the frame id has a default of "". The frame id may be
                // null here; buildUploadModel then falls back to defaultFrameId.
                milestoneCatId = intent.getExtras().getString("milestone_cat_id", "");
                milestoneSubCatId = intent.getExtras().getString("milestone_sub_cat_id", "");
                selectedChildId = intent.getExtras().getString("slt_milestone_child_id", "");
                milestoneFrameId = intent.getExtras().getString("KEY_IS_FROM_MILESTONE_FRAME_ID");
                milestoneLabel.setText(StringIds.com_milestone_date_lable);

                if (selectedChildId.equalsIgnoreCase("")) {
                    childNotSelected = true;
                }
            } else if (uploadMode == UploadMode.BUMPIE) {
                findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
                findViewById(ViewIds.llChildTag).setVisibility(View.VISIBLE);
                findViewById(ViewIds.linLatTagProduct).setVisibility(View.GONE);
                milestoneDateLayout.setVisibility(View.VISIBLE);
                milestoneDateText.setText(getString(StringIds.txt_select_milestone_date));
                milestoneLabel.setText(StringIds.com_my_bumpie_date_lable);

                // The BUMPIE branch never reads a child id from the extras, so selectedChildId
                // stays empty and childNotSelected is always set here.
                if (selectedChildId.equalsIgnoreCase("")) {
                    childNotSelected = true;
                }
            } else if (uploadMode == UploadMode.FACE_A_DAY) {
                findViewById(ViewIds.rlMilestoneDateLayout).setVisibility(View.GONE);
                findViewById(ViewIds.llChildTag).setVisibility(View.VISIBLE);
                findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
                findViewById(ViewIds.linLatTagProduct).setVisibility(View.GONE);
                milestoneDateText.setText(faceADayDate);

                selectedChildId = intent.getExtras().getString("slt_milestone_child_id", "");

                try {
                    // If the child lookup fails, the catch leaves the header as onCreate set it.
                    childName = userProfileManager.getChildById(selectedChildId).getChildName();
                    setFaceADayHeaderTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (selectedChildId.equalsIgnoreCase("")) {
                    childNotSelected = true;
                }
            } else if (uploadMode == UploadMode.BABY_GROWTH) {
                findViewById(ViewIds.rlMilestoneDateLayout).setVisibility(View.GONE);
                findViewById(ViewIds.llChildTag).setVisibility(View.VISIBLE);
                selectedChildId = intent.getExtras().getString("slt_milestone_child_id", "");
                findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);

                if (selectedChildId.equalsIgnoreCase("")) {
                    childNotSelected = true;
                }
            } else {
                // Default branch for MEMORY, CONTEST_WINNER and MILESTONE_AND_STIKERS. frameUrl
                // has already been emptied by readIntentExtras unless it ends in .jpg, .png or
                // .webp.
                findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
                milestoneDateLayout.setVisibility(View.GONE);

                if (frameUrl != null && frameUrl.trim().length() > 0) {
                    photoPreview.setVisibility(View.VISIBLE);
                    // The weak reference is dereferenced at once, so the loader receives the view
                    // itself. The gray100 drawable shows while the frame loads.
                    ImageLoader.loadBitmapDrawable(frameUrl, new WeakReference<>(photoPreview).get(),
                            new ColorDrawable(ContextCompat.getColor(mActivity, ColorResources.gray100)),
                            "ActivityMemoriesUploadPhoto");
                } else {
                    photoPreview.setVisibility(View.INVISIBLE);
                }

                selectedChildId = intent.getExtras().getString("slt_milestone_child_id", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network it shows the refresh screen, whose refresh click calls this method again.
     * A profile counts as complete when the user is logged in, has a non-blank first name and has
     * at least one child or is an expecting parent. A complete profile goes on to startUpload;
     * otherwise the profile screen opens for a result. In BUMPIE mode with no login nothing
     * happens here.
     */
    private void ensureLoginThenUpload() {
        if (AppUtils.isNetworkConnected(this)) {
            loginSource = MyProfileActivity.ProfileFlowType.MEMORY_UPLOAD_PHOTO;
            if (uploadMode == UploadMode.BUMPIE) {
                loginSource = MyProfileActivity.ProfileFlowType.MY_BUMPIE;
                if (userProfileManager.isLoggedIn()) {
                    hasFutureDueDate = false;
                    // BUMPIE needs a child list; an empty or missing list shows the
                    // due-date-missing toast and opens the profile screen.
                    ArrayList children = UserProfileManager.get().getChildDetailsList();
                    if (children != null && children.size() > 0) {
                        for (int i = 0; i < children.size(); i++) {
                            ChildDetailsModel2 child = (ChildDetailsModel2) children.get(i);
                            if (child.isExpected()) {
                                // Month abbreviations are parsed in English (Locale.US), whatever
                                // the device locale. A date of birth that does not parse is skipped by
                                // the catch.
                                DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                try {
                                    Date dueDate = formatter.parse(child.getDateOfBirth());
                                    // 86,400,000 ms is 24 hours. The parsed due date sits at local
                                    // midnight, so "now is before midnight of the next day" holds
                                    // while the due date is today or later. Such a child sets
                                    // hasFutureDueDate, which makes showChildList keep only the
                                    // id-0 entry for BUMPIE tagging.
                                    Date dayAfterDueDate = new Date(dueDate.getTime() + 86400000L);
                                    if (Calendar.getInstance().getTime().before(dayAfterDueDate)) {
                                        hasFutureDueDate = true;
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Same completeness check as the non-BUMPIE branch, but with the bumpie
                        // login message when the profile screen opens.
                        if (userDetails != null) {
                            UserProfileManager profileManager = userProfileManager;
                            if (profileManager != null && profileManager.isLoggedIn()
                                    && userDetails.getPersonalDetails().getFirstName().trim().length() > 0
                                    && (userDetails.getChildDetailsList().size() > 0
                                    || UserProfileManager.get().isExpectingParent())) {
                                startUpload();
                                return;
                            }
                        }
                        IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource,
                                getString(StringIds.comm_my_bumpie_login_msg), "", false, "");
                        return;
                    }
                    Toast.makeText(mActivity, getString(StringIds.com_due_date_missing), Toast.LENGTH_SHORT).show();
                    MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.USER;
                    MyProfileDetailPage.UserType profileMode = MyProfileDetailPage.UserType.NORMAL;
                    if (UserProfileManager.get().isLoggedIn()) {
                        ServiceFactory.getLocalPreferences().getString("ActivityMemoriesUploadPhoto", "KEY_COMMUNITY_USER_TYPE", "0")
                                .equals("2");
                    }
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource,
                            getString(StringIds.comm_my_bumpie_login_msg), "", false, "");
                }
            } else {
                if (userDetails != null) {
                    UserProfileManager profileManager = userProfileManager;
                    if (profileManager != null && profileManager.isLoggedIn()
                            && userDetails.getPersonalDetails().getFirstName().trim().length() > 0
                            && (userDetails.getChildDetailsList().size() > 0
                            || UserProfileManager.get().isExpectingParent())) {
                        startUpload();
                        return;
                    }
                }
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource,
                        getString(StringIds.comm_mem_upload_photo_login_subtitle), "", false, "");
            }
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Fills linLayWakePlaceHolder with the uploaded memory and ties the loader to this screen's
     * progress indicator; other classes reach it through showPostPreviewFor.
     */
    private void showMemoryCard(MemoriesModel model, ShareModel shareOption, String sourcePage,
            String sourceAction, CompletionListener cardLoadListener) {
        populateMemoryCard(mActivity, linLayWakePlaceHolder, model, shareOption, sourcePage, sourceAction,
                new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onStop() {
                        hideProgress();
                    }
                }, cardLoadListener);
    }

    /**
     * Loads active contests for "communitypostmemory", where media type 0 is image and 1 is video
     * in the callers here. A contest id from the extras that matches a loaded contest is
     * preselected. A failure only closes an open contest dialog and leaves the section as it was.
     */
    private void showContestListFor(int mediaType) {
        new ActiveContestListHelper(new ActiveContestListHelper.ContestListListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (contestDialog != null) {
                    contestDialog.dismiss();
                }
            }

            @Override
            public void onContestsLoaded(ArrayList list) {
                if (list != null && list.size() > 0) {
                    contests = list;
                    if (contests != null) {
                        for (int i = 0; i < contests.size(); i++) {
                            // The ids are compared ignoring case. With an empty contestId no
                            // contest matches, so nothing is preselected.
                            if (((ModelActiveContest) contests.get(i)).getContestId().equalsIgnoreCase(contestId)) {
                                contestEditText.setText(((ModelActiveContest) contests.get(i)).getTitle());
                                contestEditText.setTextColor(ContextCompat.getColor(ActivityMemoriesUploadPhoto.this,
                                        ColorResources.gray800));
                                selectedContestIndex = i;
                                shareableCheckbox.setCheck(true);
                                shareableChecked = true;
                                // A disabled view gets no clicks, so a contest preselected from
                                // the extras cannot be changed through the dialog.
                                contestEditText.setEnabled(false);
                                break;
                            }
                        }
                    }
                    findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
                } else {
                    // An empty or null list hides the whole contest section.
                    findViewById(ViewIds.llContest).setVisibility(View.GONE);
                }
            }
        }).fetchContests("communitypostmemory", mediaType);
    }

    /**
     * Needs uploadMode, fileSelectFlow and hashTag, so it must run after readIntentExtras.
     * Clickable views share ClickListener, which dispatches on the view id.
     */
    private void initViews() {
        imagePlaceholder = (LinearLayout) findViewById(ViewIds.linLayImagePlaceHolder);
        photoPreview = (ImageView) findViewById(ViewIds.imgMemoriesUploadPhoto);
        childrenRecycler = (RecyclerView) findViewById(ViewIds.rvChildren);
        tagLabel = (TextView) findViewById(ViewIds.tvTagLable);
        moreProductsText = (RobotoTextView) findViewById(ViewIds.txtMemoUpPhotoViewMoreProduct);
        moreProductsLayout = (LinearLayout) findViewById(ViewIds.llMemoUpPhotoViewMoreProduct);

        childrenRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        childrenAdapter = new ChildTagAdapter(this);
        childrenRecycler.setAdapter(childrenAdapter);

        uploadLayout = (RelativeLayout) findViewById(ViewIds.linaLayUploadPhoto);
        uploadProgress = (CircularProgressBar) findViewById(ViewIds.indicatorPhotoUpload);
        descriptionEt = (EditText) findViewById(ViewIds.etMemoUploadPicMoreInfo);
        contestEditText = (EditText) findViewById(ViewIds.edtContest);
        shareableCheckbox = (CustomCheckBoxView) findViewById(ViewIds.checkSetShareable);

        productsRecycler = (RecyclerView) findViewById(ViewIds.rvSelectProduct);
        // Four columns, so a page of 8 products fills two rows.
        productsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        productsAdapter = new ProductTagAdapter(this);
        productsRecycler.setAdapter(productsAdapter);

        milestoneLabel = (TextView) findViewById(ViewIds.tvMilestoneLable);
        loadMoreRipple = (RippleView) findViewById(ViewIds.rippleLoadMore);
        milestoneDateText = (TextView) findViewById(ViewIds.tvMilestoneDate);
        loadMoreRipple.setOnClickListener(new ClickListener());
        findViewById(ViewIds.llDate).setOnClickListener(new ClickListener());
        milestoneDateLayout = (RelativeLayout) findViewById(ViewIds.rlMilestoneDateLayout);

        discussionPresenter = new DiscussionPresenter(new DiscussionModel(), this);

        moreProductsText.setOnClickListener(new ClickListener());

        // The BUMPIE picker passes true as the fifth argument and false as the seventh; the MEMORY
        // and default branches pass identical arguments.
        if (uploadMode == UploadMode.BUMPIE) {
            mediaPicker = new ImagePicker(true, this, this, this, true, fileSelectFlow, false, this);
            mediaPicker.setScreenType(ImagePicker.ScreenType.MEMORY_UPLOAD_SCREEN);
            mediaPicker.setCropListener(this);
            mediaPicker.setUrlCallback(this);
        } else if (uploadMode == UploadMode.MEMORY) {
            mediaPicker = new ImagePicker(true, this, this, this, false, fileSelectFlow, true, this);
            mediaPicker.setScreenType(ImagePicker.ScreenType.MEMORY_UPLOAD_SCREEN);
            mediaPicker.setCropListener(this);
            mediaPicker.setUrlCallback(this);
        } else {
            mediaPicker = new ImagePicker(true, this, this, this, false, fileSelectFlow, true, this);
            mediaPicker.setScreenType(ImagePicker.ScreenType.MEMORY_UPLOAD_SCREEN);
            mediaPicker.setCropListener(this);
            mediaPicker.setUrlCallback(this);
        }

        photoPreview.setOnClickListener(new ClickListener());
        imagePlaceholder.setOnClickListener(new ClickListener());

        findViewById(ViewIds.llCommunityBottomAction).setOnClickListener(new ClickListener());
        contestEditText.setOnClickListener(new ClickListener());
        profilePicCheckbox = (CustomCheckBoxView) findViewById(ViewIds.checkSetAsUserProfile);

        profilePicCheckbox.setOnCheckListener(new CustomCheckBoxView.OnCheckBoxViewChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                profilePicChecked = isChecked;
            }
        });

        shareableCheckbox.setOnCheckListener(new CustomCheckBoxView.OnCheckBoxViewChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                shareableChecked = isChecked;
            }
        });

        // For CAPTURE_IMAGE_WITH_VIDEO the media type is not known yet, so the contest list waits
        // for onUriReceived, onFileSelected or onImageUriSet.
        if (fileSelectFlow == CaptureMode.CAPTURE_IMAGE_ONLY.ordinal()) {
            showContestListFor(0);
        } else if (fileSelectFlow == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
            showContestListFor(1);
        }

        // The hashtag is prefilled with a trailing space and the cursor placed at the end, so
        // typing continues after it.
        if (hashTag != null && hashTag.trim().length() > 0) {
            descriptionEt.setText(hashTag + " ");
            descriptionEt.setSelection(descriptionEt.getText().toString().length());
        }
    }

    /**
     * DatePicker months are 0-based like Calendar.MONTH, so month passes straight through.
     * Calendar defers field resolution until getTime, so setting year, month and day one after
     * another does not roll over on an in-between day such as the 31st. The output is
     * "dd-MMM-yyyy" in English (Locale.US), whatever the device locale.
     */
    private String formatPickedDate(int year, int month, int dayOfMonth) {
        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, dayOfMonth);
        return formatter.format(cal.getTime());
    }

    /**
     * Counts tagged children for validation. In BABY_GROWTH and FACE_A_DAY only the first entry is
     * looked at, since showChildList narrows the list to the preselected child when it is
     * found. In other modes the last entry is never counted: it is the entry getMyselfTagValue
     * reads, so tagging oneself does not count as a child. Example: [child A selected, child B,
     * last entry selected] gives 1. A null list gives 0.
     */
    private int countSelectedChildren() {
        int r;
        if (childList != null && childList.size() > 0 && (uploadMode == UploadMode.BABY_GROWTH || uploadMode == UploadMode.FACE_A_DAY)) {
            if (((ChildDetailsModel2) childList.get(0)).isSelected()) {
                r = 1;
            } else {
                r = 0;
            }
        } else {
            r = 0;
            for (int i = 0; childList != null && i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).isSelected() && i != childList.size() - 1) {
                    r++;
                }
            }
        }
        return r;
    }

    /**
     * Called only after validateUploadInputs passes, since getMyselfTagValue needs a non-empty
     * childList. Shared fields are filled first, then the block for the current mode adds its own
     * fields.
     */
    private MemoriesUploadPhotoModel buildUploadModel() {
        MemoriesUploadPhotoModel imageUploadModel = new MemoriesUploadPhotoModel();
        imageUploadModel.setTagKids(getSelectedChildren());
        imageUploadModel.setDescription(descriptionEt.getText().toString().trim());
        imageUploadModel.setTagProd(getSelectedProducts());
        imageUploadModel.setMyself(getMyselfTagValue());
        // Dimensions go out as decimal strings, for example 1080 and 1350 become "1080" and
        // "1350".
        imageUploadModel.setImageHeight("" + imageHeight);
        imageUploadModel.setImageWidth("" + imageWidth);
        imageUploadModel.setImageUrl(imageUrl);
        imageUploadModel.setCampaignId(campaignId);
        imageUploadModel.setCampaignTitle(campaignTitle);
        imageUploadModel.setVideoId(videoId);
        imageUploadModel.setVideoUrl(videoUrl);

        if (uploadMode == UploadMode.MILESTONE) {
            imageUploadModel.setSelectedMilestoneDate(milestoneDateText.getText().toString());

            // The literal string "null" counts as missing too, since an extra can hold that text.
            if (milestoneFrameId == null || milestoneFrameId.equalsIgnoreCase("null")
                    || milestoneFrameId.equalsIgnoreCase("")) {
                AppLogger.getInstance().logTrace("ActivityMemoriesUploadPhoto", "FrameId :" + defaultFrameId);
                milestoneFrameId = defaultFrameId;
                AppLogger.getInstance().logTrace("ActivityMemoriesUploadPhoto", "FrameId :" + milestoneFrameId);
            }
            imageUploadModel.setFrameMilestoneId(milestoneFrameId);
            imageUploadModel.setMilestoneCatId(milestoneCatId);
        }

        if (uploadMode == UploadMode.BUMPIE) {
            imageUploadModel.setMyBumpieSelectedDate(milestoneDateText.getText().toString());
            imageUploadModel.setMyBumpieWeek(bumpieWeek);
            imageUploadModel.setMyBumpieFrameId(bumpieFrameId);
            imageUploadModel.setBumpie(true);
        }

        if (uploadMode == UploadMode.FACE_A_DAY) {
            imageUploadModel.setFaceADaySelectedDate(AppUtils.reformatDate(
                    milestoneDateText.getText().toString(), "dd-MM-yyyy", "dd-MM-yyyy"));
            imageUploadModel.setFaceADayFrameId(faceADayFrameId);
            imageUploadModel.setFaceADay(true);
        }

        if (uploadMode == UploadMode.BABY_GROWTH) {
            imageUploadModel.setBabyGrowthFlag("1");
            imageUploadModel.setMonth(babyMonth);
        }

        // Expected children are sent only when the feature is on and the myself entry is tagged;
        // otherwise an empty list is sent rather than null.
        if (expectedChildrenEnabled && getMyselfTagValue().equalsIgnoreCase("1")) {
            imageUploadModel.setListExpecdChilds(expectedChildren);
        } else {
            imageUploadModel.setListExpecdChilds(new ArrayList<>());
        }

        // A frame is attached only when both the URL and the id are non-empty.
        if (frameUrl != null && !frameUrl.contentEquals("")) {
            if (frameId != null && !frameId.contentEquals("")) {
                imageUploadModel.setFrameId(frameId);
                imageUploadModel.setFrameUrl(frameUrl);
            }
        }

        UserProfileManager userProfile = UserProfileManager.from(this);
        imageUploadModel.setUserName(userProfile.getUserName());
        imageUploadModel.setUserGender(userProfile.getUserGender());

        // With the profile-picture box ticked the uploaded image becomes the user picture;
        // otherwise the current profile picture URL is sent.
        if (profilePicChecked) {
            imageUploadModel.setUserPic(imageUrl);
        } else {
            imageUploadModel.setUserPic(userProfile.getProfilePicUrl());
        }
        imageUploadModel.setUpdateProfilePic(profilePicChecked);
        return imageUploadModel;
    }

    /**
     * Runs from onCreate and onNewIntent. It sets the analytics source labels, the frame and
     * campaign values, the mode and each mode's extras, and writes the TempActivity statics the
     * camera and crop screens read.
     */
    private void readIntentExtras(Intent intent) {
        fromNotification = intent.getBooleanExtra("from_notification", false);

        // A launch from a notification replaces both source labels with fixed values and ignores
        // the page-type and click extras.
        if (fromNotification) {
            previousClick = "push notification click";
            previousPageType = "NA";
        } else {
            if (intent.hasExtra("key_previous_pagetype")) {
                previousPageType = intent.getStringExtra("key_previous_pagetype");
            } else {
                previousPageType = "homepage";
            }

            if (intent.hasExtra("previousclick")) {
                previousClick = intent.getStringExtra("previousclick");
            } else {
                previousClick = "banner click";
            }
        }

        frameId = intent.getExtras().getString("frame_id_notification", "");
        frameUrl = intent.getExtras().getString("frame_url_notification", "");
        campaignId = intent.getExtras().getString("campaignid_notification", "");
        campaignTitle = intent.getExtras().getString("campaigntitle_notification", "");
        overridePostFlow = intent.getExtras().getInt("key_overide_post_mem_flow", 0);
        fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());

        // Only URLs ending in .jpg, .png or .webp are kept, case-sensitive: "x.png" stays while
        // "x.gif" and "x.PNG" become "".
        if (!frameUrl.endsWith(".jpg") && !frameUrl.endsWith(".png") && !frameUrl.endsWith(".webp")) {
            frameUrl = "";
        }

        hashTag = intent.getExtras().getString("hash_tag", "");
        contestId = intent.getExtras().getString("contest_id", "");
        ref2 = intent.getExtras().getString("ref2", "");
        AppLogger.getInstance().logTrace("ActivityMemoriesUploadPhoto", "REF2 Param :" + ref2);

        // A missing extra means MEMORY. A present extra is cast without a type check.
        if (intent.hasExtra("KEY_MODULE_OPTION")) {
            uploadMode = (UploadMode) intent.getSerializableExtra("KEY_MODULE_OPTION");
        } else {
            uploadMode = UploadMode.MEMORY;
        }

        if (uploadMode != null) {
            moduleSet = true;
        }

        if (uploadMode == UploadMode.MILESTONE) {
            milestoneSectionTitle = intent.getExtras().getString("KEY_IS_FROM_MILESTONE_SECTION_TITLE", "");
            milestoneFrameTitle = intent.getExtras().getString("KEY_IS_FROM_MILESTONE_FRAME_TITLE", "");
            defaultFrameId = intent.getExtras().getString("KEY_IS_FROM_MILESTONE_FRAME_ID", "");
            AppLogger.getInstance().logTrace("ActivityMemoriesUploadPhoto", "MilestoneImageId :" + defaultFrameId);
            sharedFrameUrl = intent.getExtras().getString("KEY_IS_FROM_MILESTONE_FRAME_URL", "");

            // When the milestone extras carry neither a frame id nor a URL, the notification frame
            // values are used instead.
            if (defaultFrameId.equalsIgnoreCase("") && sharedFrameUrl.equalsIgnoreCase("")) {
                defaultFrameId = frameId;
                sharedFrameUrl = frameUrl;
            }

            AnalyticsEvents2.sendUploadPhotoLanding(mActivity, "", previousPageType,
                    ref2, previousClick, getString(StringIds.milestones), contestId,
                    contestTitle, milestoneSectionTitle, milestoneFrameTitle, sharedFrameUrl);
            // Tells the camera flow to open the custom gallery with this frame URL; onDestroy
            // resets both values.
            TempActivity.isFromCustomGallery = true;
            TempActivity.customGalleryValue = sharedFrameUrl;

        } else if (uploadMode == UploadMode.BUMPIE) {
            bumpieFrameId = intent.getExtras().getString("KEY_IS_FROM_BUMPIE_FRAME_ID", "");
            bumpieStartDate = intent.getExtras().getString("KEY_BUMPIE_START_DATE", "");
            bumpieWeekStartDate = intent.getExtras().getString("KEY_BUMPIE_WEEK_START_DATE", "");
            bumpieFrameUrl = intent.getExtras().getString("KEY_IS_FROM_BUMPIE_FRAME_URL", "");
            bumpieWeek = intent.getExtras().getString("KEY_BUMPIE_WEEK", "");
            TempActivity.bumpieValue = bumpieFrameUrl;
            TempActivity.bumpieTag = bumpieWeek;

        } else if (uploadMode == UploadMode.FACE_A_DAY) {
            faceADayFrameId = intent.getExtras().getString("KEY_IS_FROM_FACE_A_DAY_FRAME_ID", "");
            faceADayDate = intent.getExtras().getString("KEY_FACE_A_DAY_DATE", "");
            faceADayDay = intent.getExtras().getString("KEY_FACE_A_DAY_DAY", "");
            faceADayFrameUrl = intent.getExtras().getString("KEY_IS_FROM_FACE_A_DAY_FRAME_URL", "");
            TempActivity.multiUploadId = faceADayFrameUrl;
            TempActivity.isFromMultiUpload = true;
            TempActivity.multiUploadTitle = faceADayDay;
            TempActivity.multiUploadUrl = faceADayDate;

            // split("-") on a dd-MM-yyyy string gives day, month and year at indexes 0 to 2.
            dateParts = faceADayDate.split("-");
            monthPart = dateParts[1];
            yearPart = dateParts[2];

        } else if (uploadMode == UploadMode.BABY_GROWTH) {
            babyMonth = intent.getExtras().getString("KEY_BABY_MONTH", "");
        } else if (uploadMode == UploadMode.CONTEST_WINNER) {
            contestTitle = intent.getExtras().getString("contest_title", "");
            contestBannerImage = intent.getExtras().getString("contest_banner_image", "");
            contestResultDate = intent.getExtras().getString("contest_result_date", "");
            contestType = intent.getExtras().getString("contest_type", "");
            contestStatus = intent.getExtras().getString("contest_status", "");
            resultDate = intent.getExtras().getString("result_date", "");

            // Status "1" maps to the in-progress label; any other value, including empty, maps to
            // closed.
            if (contestStatus != null && contestStatus.equalsIgnoreCase("1")) {
                contestStatusLabel = getResources().getString(StringIds.comm_contest_In_progess);
            } else {
                contestStatusLabel = getResources().getString(StringIds.comm_contest_txt_closed);
            }

            AnalyticsEvents2.sendUploadPhotoLanding(mActivity, "", previousPageType,
                    ref2, previousClick, getString(StringIds.comm_contest_and_winner), contestId,
                    contestTitle, milestoneSectionTitle, milestoneFrameTitle, contestBannerImage);
            // CONTEST_WINNER and the default modes hand the notification frame to the camera flow
            // through the same two TempActivity fields.
            TempActivity.selectedPath = frameUrl;
            TempActivity.captureTitle = frameId;
        } else {
            TempActivity.captureTitle = frameId;
            TempActivity.selectedPath = frameUrl;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * order is: milestone child and date, picked media, child or person tags, profile picture,
     * then contest.
     */
    private boolean validateUploadInputs() {
        int selectedCount = countSelectedChildren();

        if (uploadMode == UploadMode.MILESTONE || uploadMode == UploadMode.BUMPIE
                || uploadMode == UploadMode.FACE_A_DAY) {
            // With a milestone chosen in the picker, a child must be tagged. The date counts as
            // missing while the label still shows the placeholder text.
            if (hasMilestoneChild && selectedCount == 0) {
                Toast.makeText(this,
                        getString(StringIds.validation_you_need_to_tag_atleast_one_child_to_upload_your_post),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            if (milestoneDateText.getText().toString().trim()
                    .equalsIgnoreCase(getString(StringIds.txt_select_milestone_date))) {
                Toast.makeText(this, getString(StringIds.milestone_date_error), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // A visible progress bar means the media is still uploading, so the "wait" variant of the
        // message is shown rather than "pick something".
        if (isVideoUpload) {
            if (videoUrl == null || videoUrl.trim().equalsIgnoreCase("")) {
                if (uploadProgress != null && uploadProgress.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, getString(StringIds.validation_please_select_memory_for_upload1), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(StringIds.validation_please_select_memory_for_upload), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else {
            if (imageUrl == null || imageUrl.trim().equalsIgnoreCase("")) {
                if (uploadProgress != null && uploadProgress.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, getString(StringIds.validation_please_select_memory_for_upload1), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(StringIds.validation_please_select_memory_for_upload), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        // BUMPIE with any entries returns true here, before the profile-picture and contest
        // checks. Other modes need a tagged child unless hasMilestoneChild, which was already
        // checked above.
        if (!expectedChildrenEnabled && !userProfileManager.isExpectingParent()) {
            if (uploadMode == UploadMode.BUMPIE && childList.size() > 0 && !expectedChildrenEnabled) {
                return true;
            }
            if (!hasMilestoneChild && selectedCount == 0) {
                Toast.makeText(this,
                        getString(StringIds.validation_you_need_to_tag_atleast_one_child_to_upload_your_post),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (childList.size() > 1) {
            if (selectedCount == 0
                    && !((ChildDetailsModel2) childList.get(childList.size() - 1)).isSelected()) {
                Toast.makeText(this,
                        getString(StringIds.validation_you_need_to_tag_atleast_one_person_child_to_upload_your_post),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (selectedCount == 0
                && !((ChildDetailsModel2) childList.get(childList.size() - 1)).isSelected()) {
            Toast.makeText(this,
                    getString(StringIds.validation_you_need_to_tag_atleast_one_person_to_upload_your_post),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // Either an existing profile picture or ticking "set as profile picture" is needed; the
        // toast text depends on the mode.
        if (!hasProfilePicture && !profilePicChecked) {
            if (uploadMode == UploadMode.MILESTONE) {
                Toast.makeText(this, getString(StringIds.comm_milestone_no_profile_pic_to_post_msg), Toast.LENGTH_SHORT).show();
            } else if (uploadMode == UploadMode.BUMPIE) {
                Toast.makeText(this, getString(StringIds.comm_my_bumpie_no_profile_pic_to_post_msg), Toast.LENGTH_SHORT).show();
            } else if (uploadMode == UploadMode.FACE_A_DAY) {
                Toast.makeText(this, getString(StringIds.comm_face_a_day_no_profile_pic_to_post_msg), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(StringIds.comm_memories_no_profile_pic_to_post_msg), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        if (contestId != null && contestId.length() > 0 && (contestEditText.getText().toString().trim().length() == 0)) {
            Toast.makeText(this, getResources().getString(StringIds.comm_contest_upload_phot_select_contest), Toast.LENGTH_SHORT).show();
            // A contest is required only when one can be chosen; with none loaded the upload goes on.
            if (contests != null && contests.size() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Opens the picker (after the permission check) first, then asks for fresh user details, whose
     * children arrive through showChildList, and the first page of 8 products.
     */
    private void startUpload() {
        checkPermissionsAndCapture();
        presenter.fetchUserDetails(userProfileManager);
        presenter.fetchShopItems(8, pageIndex);
    }

    /**
     * Reloads the children so showChildList filters them again under the mode just set by
     * onFileSelected.
     */
    private void resetChildUploadState() {
        presenter.fetchUserDetails(userProfileManager);
    }

    /**
     * requestPermissions returns true while a request is pending; false means the permissions are
     * already there and the picker opens at once. The file name is the user id, "_" and the
     * current epoch milliseconds, for example user 42 gives "42_" followed by the millis.
     */
    private void checkPermissionsAndCapture() {
        boolean requestPending = permissionsUtils.requestPermissions(this,
                new PermissionsUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionDenied(String[] granted, String[] denied) {
                        if (denied != null && denied.length > 0) {
                            if (showSettingsOnDeny) {
                                permissionsUtils.showCameraSettingsDialog();
                            } else {
                                showSettingsOnDeny = true;
                            }
                        }
                        // The placeholder comes back after any denial; tapping it calls this
                        // method again.
                        imagePlaceholder.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPermissionGranted(boolean isAlreadyGranted, String[] granted) {
                        // Only an already-granted answer opens the picker from this callback; a
                        // grant from the system prompt does not open it here.
                        if (isAlreadyGranted) {
                            mediaPicker.showImageDialog(UserProfileManager.from(ActivityMemoriesUploadPhoto.this).getUserId()
                                    + "_" + System.currentTimeMillis(), 0);
                        }
                    }
                },
                PermissionsUtils.getRequiredPermissions(),
                permissionRequestCode,
                true,
                getResources().getString(StringIds.oh_wait),
                getResources().getString(StringIds.permission_description_camera),
                null, "");

        if (!requestPending) {
            mediaPicker.showImageDialog(UserProfileManager.from(this).getUserId() + "_" + System.currentTimeMillis(), 0);
        }
    }

    /**
     * Product tags are "|" followed by entries joined with "#", each
     * "fcid-<id>|cat-<cat>|scat-<subcat>|bid-<brand>". With a caption and two products this gives
     * "captioned-yes|fcid-11|cat-1|scat-2|bid-3#fcid-12|cat-1|scat-2|bid-4"; with no products,
     * "captioned-no|". The child events fire only when at least one entry is tagged.
     */
    private void trackUploadAnalytics(String memoryId, int size) {
        ArrayList products = getSelectedProducts();
        String caption = descriptionEt.getText().toString();
        String captionTag = caption.length() > 0 ? "captioned-yes" : "captioned-no";
        String productTags = "|";
        for (int i = 0; i < products.size(); i++) {
            ShopItemModel product = (ShopItemModel) products.get(i);
            if (i == products.size() - 1) {
                productTags = productTags + "fcid-" + product.getProduct_id() + "|cat-" + product.getCatId()
                        + "|scat-" + product.getSubCatId() + "|bid-" + product.getBrandId();
            } else {
                productTags = productTags + "fcid-" + product.getProduct_id() + "|cat-" + product.getCatId()
                        + "|scat-" + product.getSubCatId() + "|bid-" + product.getBrandId() + "#";
            }
        }
        EventTracker.trackMemoryPhotoUpload(captionTag + productTags, products.size(), uploadTag);
        ArrayList children = getSelectedChildren();
        if (children != null && children.size() > 0) {
            String childIds = "";
            String childNames = "";
            for (int i = 0; i < children.size(); i++) {
                ChildDetailsModel2 child = (ChildDetailsModel2) children.get(i);
                // The first id and name go in bare and later ones after "|", so ids 3 and 7 give
                // "3|7".
                childIds = childIds.equalsIgnoreCase("") ? "" + child.getChildId() : childIds + "|" + child.getChildId();
                childNames = childNames.equalsIgnoreCase("") ? child.getChildName() : childNames + "|" + child.getChildName();
            }
            String isVideo;
            if (isVideoUpload) {
                isVideo = "YES";
            } else {
                isVideo = "NO";
            }
            // The frame upload event fires only for a frame upload; the general memory event fires
            // either way.
            if (frameUrl != null && frameUrl.trim().length() > 0) {
                AnalyticsEvents2.logFrameMemoryUploaded(mActivity, memoryId, childIds, childNames, caption, "" + size, isVideo);
            }
            try {
                AnalyticsEvents2.logMemoryUploaded(mActivity, memoryId, childIds, childNames, caption, "" + size, isVideo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * minDate is in "dd MMM yyyy" form. A minDate after today shows the system-date error and no
     * picker; a minDate of today is allowed. In BUMPIE the picker starts in 1980 and minDate is
     * only a labeled lower bound checked after the pick; elsewhere minDate is the picker's start.
     */
    private void showDatePickerInRange(String minDate, final String maxDate) {
        try {
            DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date date = format.parse(minDate);
            String startDate;
            String rangeStart;
            if (uploadMode == UploadMode.BUMPIE) {
                startDate = "01 JAN 1980";
                rangeStart = minDate;
            } else {
                rangeStart = null;
                startDate = minDate;
            }
            if (date.compareTo(format.parse(AppUtils.getCurrentDateFormatted())) <= 0) {
                final String lowerBound = rangeStart;
                if (uploadMode == UploadMode.BUMPIE) {
                    DialogUtils.showLabeledDatePicker(mActivity, startDate, maxDate, rangeStart, DateSelectionType.CURRENT_DATE,
                            new DialogUtils.DateSelectListener() {
                                @Override
                                public void onDateSelected(DatePicker picker, int year, int month, int dayOfMonth) {
                                    selectedDate = formatPickedDate(year, month, dayOfMonth);
                                    // Inside the BUMPIE branch this test is always false, so the
                                    // bound check below always runs.
                                    if (uploadMode != UploadMode.BUMPIE && uploadMode != UploadMode.FACE_A_DAY) {
                                        milestoneDateText.setText(selectedDate);
                                    } else {
                                        try {
                                            // The bound is reformatted so it can be parsed with
                                            // the same dd-MMM-yyyy pattern as selectedDate.
                                            String lowerBoundDate = AppUtils.reformatDateLocale(lowerBound, "dd-MMM-yyyy",
                                                    "dd MMM yyyy", Locale.US);
                                            DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                            // before is strict, so picking the bound day itself is
                                            // accepted; an earlier day clears the label and shows
                                            // the range toast.
                                            if (formatter.parse(selectedDate).before(formatter.parse(lowerBoundDate))) {
                                                milestoneDateText.setText("");
                                                Toast.makeText(ActivityMemoriesUploadPhoto.this,
                                                        "Please Select Date between " + lowerBound + " and " + maxDate,
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                milestoneDateText.setText(selectedDate);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, null);
                } else {
                    DialogUtils.showDatePicker(mActivity, startDate, maxDate, DateSelectionType.CURRENT_DATE,
                            new DialogUtils.DateSelectListener() {
                                @Override
                                public void onDateSelected(DatePicker picker, int year, int month, int dayOfMonth) {
                                    selectedDate = formatPickedDate(year, month, dayOfMonth);
                                    // Outside BUMPIE this test is false and the pick is written
                                    // straight to the label.
                                    if (uploadMode == UploadMode.BUMPIE) {
                                        try {
                                            String lowerBoundDate = AppUtils.reformatDateLocale(lowerBound, "dd-MMM-yyyy",
                                                    "dd MMM yyyy", Locale.US);
                                            DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                            if (formatter.parse(selectedDate).before(formatter.parse(lowerBoundDate))) {
                                                milestoneDateText.setText("");
                                                Toast.makeText(ActivityMemoriesUploadPhoto.this,
                                                        "Please Select Date between " + lowerBound + " and " + maxDate,
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                milestoneDateText.setText(selectedDate);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        milestoneDateText.setText(selectedDate);
                                    }
                                }
                            }, null);
                }
            } else {
                Toast.makeText(this, getString(StringIds.system_date_error), Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so it can fill any card view that contains the ids read below. The loader is shown
     * before the images load, and the post image load gets an ImageDownloadCallback with the same
     * loader callback.
     */
    public static void populateMemoryCard(Context context, View view, MemoriesModel model, ShareModel shareOption,
            String sourcePage, String sourceAction, LifecycleListener loaderCallback, CompletionListener cardLoadListener) {
        ImageView postImage = (ImageView) view.findViewById(ViewIds.ivPostImage);
        TextView userName = (TextView) view.findViewById(ViewIds.tvUserName);
        TextView ageDescription = (TextView) view.findViewById(ViewIds.tvAgeDescription);
        TextView postCreatedDateTime = (TextView) view.findViewById(ViewIds.tvPostCreatedDateTime);
        TextView postTitle = (TextView) view.findViewById(ViewIds.tvPostTitle);
        CircleImageView profilePic = (CircleImageView) view.findViewById(ViewIds.ivProfilePic);
        RelativeLayout postImageLayout = (RelativeLayout) view.findViewById(ViewIds.rlPostImage);
        view.setVisibility(View.VISIBLE);
        GamificationUserProfileStrip strip = (GamificationUserProfileStrip) view.findViewById(ViewIds.gamificationStripforMemories);
        if (loaderCallback != null) {
            loaderCallback.onStart();
        }
        // The placeholder is chosen by the poster type "Male" or "Female", compared ignoring case,
        // with a default icon for anything else.
        int profilePlaceholder = model.getPost_given_by_type().equalsIgnoreCase("Male") ? DrawableIds.ic_comm_father_large_new
                : model.getPost_given_by_type().equalsIgnoreCase("Female") ? DrawableIds.ic_comm_mother_large_new
                : DrawableIds.community_profile_default_user;
        ImageLoader.loadBitmap(model.getPost_given_by_profile_image_url(), new WeakReference<>(profilePic).get(),
                profilePlaceholder, "ActivityMemoriesUploadPhoto");
        // Height follows the image's width-to-height ratio, for example 1080 by 1350 gives 0.8.
        LayoutUtils.setWidthAndHeightByRatio(context, postImageLayout, 1.0F,
                (float) AppUtils.parseIntSafe(model.getImageWidth()) / AppUtils.parseIntSafe(model.getImageHeight()));
        new Random().nextInt(15);
        context.getResources().getIntArray(ArrayIds.place_holder_colors);
        userName.setText(model.getPost_given_by_name());
        if (model.getPost_given_by_profile_description() != null
                && model.getPost_given_by_profile_description().length() > 0) {
            ageDescription.setVisibility(View.VISIBLE);
            ageDescription.setText(model.getPost_given_by_profile_description());
        } else {
            ageDescription.setVisibility(View.GONE);
        }
        postCreatedDateTime.setText(model.getPost_given_date_time());
        if (model.getPost_text() != null && model.getPost_text().length() > 0) {
            postTitle.setVisibility(View.VISIBLE);
            postTitle.setText(model.getPost_text());
        } else {
            postTitle.setVisibility(View.GONE);
        }
        // The callback receives the loader listener, so it can end the loader once the post image
        // has loaded.
        ImageLoader.loadWithListener(model.getPost_image_url(), new WeakReference<>(postImage).get(), DrawableIds.place_holder,
                "ActivityMemoriesUploadPhoto", new ImageDownloadCallback(loaderCallback, view, shareOption, sourcePage,
                        sourceAction, cardLoadListener, context));
        strip.setUserRank(model.getUserRank());
        strip.setUserLead(model.getUserLeadBy());
        strip.setUserTopBadge(model.getTopBadgesList());
    }

    /**
     * A finished image pick: switches the preview to image mode, hides the progress and stores the
     * path as imageUrl.
     */
    @Override
    public void onImageSelected(String capturedImgPath, String primaryModel, String customImg, Bitmap scaledCapturedBitmap) {
        isVideoUpload = false;
        photoPreview.setVisibility(View.VISIBLE);

        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoViewHolder.setVisibility(View.GONE);
        }
        uploadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.gray100));
        uploadProgress.setVisibility(View.GONE);
        percentageText.setVisibility(View.GONE);
        imagePlaceholder.setVisibility(View.GONE);
        imageUrl = capturedImgPath;
    }

    /**
     * A finished video pick: videoId takes the first argument and videoUrl the second. The player
     * is set up without a fullscreen button or volume button and with a -1 controller timeout and
     * no hide on touch.
     */
    @Override
    public void onImageReady(String uri, String json, String extension, String path, Bitmap videoThumbnail) {
        isVideoUpload = true;
        photoPreview.setVisibility(View.GONE);

        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            videoViewHolder.setVisibility(View.VISIBLE);
        }
        uploadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.black));
        uploadProgress.setVisibility(View.GONE);
        percentageText.setVisibility(View.GONE);
        imagePlaceholder.setVisibility(View.GONE);
        videoId = uri;
        videoUrl = json;

        if (videoView != null) {
            videoView.setup(this, path, false, false, "", 0, 0);
            videoView.setFullscreenButtonClickListener(null);
            videoView.hideVolumeButton();
            videoView.setControllerShowTimeoutMs(-1);
            videoView.setControllerHideOnTouch(false);
        }
    }

    /**
     * Called when an image URI is chosen and before its upload ends. The progress stays visible
     * until onImageSelected or onImageUploaded, and validation uses that visibility to pick its
     * message.
     */
    @Override
    public void onUriReceived(Uri uri) {
        isVideoUpload = false;
        uploadUri = uri.toString();
        imagePlaceholder.setVisibility(View.GONE);
        findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
        if (uploadMode == UploadMode.MILESTONE) {
            uploadTag = "upload_milestone_photo|memories|community";
        } else {
            uploadTag = "upload_to_memories|memories|community";
        }
        EventTracker.trackRawMessage(uploadTag);
        photoPreview.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoViewHolder.setVisibility(View.GONE);
        }
        uploadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.gray100));
        photoPreview.setImageURI(uri);
        uploadProgress.setVisibility(View.VISIBLE);
        percentageText.setVisibility(View.VISIBLE);

        // Read only the image bounds to get its dimensions
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode returns no bitmap and fills only outWidth and
        // outHeight, which stay -1 for a file that cannot be decoded.
        bounds.inJustDecodeBounds = true;
        File file = new File(uri.getPath());
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);

        imageHeight = bounds.outHeight;
        imageWidth = bounds.outWidth;
        // In the mixed image-and-video flow the contest list is loaded now, for images.
        if (fileSelectFlow == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            showContestListFor(0);
        }
    }

    @Override
    public void onImageSavedWithThumb(String imagePath, String imageName, String imageType, String frameIdValue,
            String frameUrlValue, Bitmap thumbnail) {
    }

    /**
     * Like onUriReceived, plus milestone handling. A whichMilestone of "true" switches the screen
     * to MILESTONE and copies the category, frame and title into the milestone fields. Any other
     * non-empty value clears hasMilestoneChild and an empty value leaves it as it was.
     */
    @Override
    public void onFileSelected(Uri uri, String whichMilestone, String categoryId, String frameIdValue,
            String sectionTitle, String frameUrlValue, String subCategoryId, String frameTitle) {

        if (whichMilestone != null && !whichMilestone.equalsIgnoreCase("")) {
            if (whichMilestone.equalsIgnoreCase("true")) {
                uploadMode = UploadMode.MILESTONE;
                hasMilestoneChild = Boolean.TRUE;
            } else {
                hasMilestoneChild = Boolean.FALSE;
            }
        }

        isVideoUpload = false;
        uploadUri = uri.toString();
        imagePlaceholder.setVisibility(View.GONE);
        findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
        if (uploadMode == UploadMode.MILESTONE) {
            uploadTag = "upload_milestone_photo|memories|community";
        } else {
            uploadTag = "upload_to_memories|memories|community";
        }

        EventTracker.trackRawMessage(uploadTag);
        photoPreview.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoViewHolder.setVisibility(View.GONE);
        }

        uploadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.gray100));
        photoPreview.setImageURI(uri);
        uploadProgress.setVisibility(View.VISIBLE);
        percentageText.setVisibility(View.VISIBLE);

        // Read only the image bounds to get its dimensions
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        File file = new File(uri.getPath());
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);

        imageHeight = bounds.outHeight;
        imageWidth = bounds.outWidth;
        if (fileSelectFlow == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            showContestListFor(0);
        }

        if (hasMilestoneChild) {
            milestoneSectionTitle = sectionTitle;
            defaultFrameId = frameIdValue;
            sharedFrameUrl = frameUrlValue;
            TempActivity.isFromCustomGallery = true;
            TempActivity.customGalleryValue = sharedFrameUrl;

            milestoneDateText.setText(getString(StringIds.txt_select_milestone_date));

            milestoneCatId = categoryId;
            milestoneSubCatId = subCategoryId;
            milestoneFrameId = frameIdValue;
            milestoneFrameTitle = frameTitle;
            milestoneLabel.setText(StringIds.com_milestone_date_lable);
            resetChildUploadState();

            if (selectedChildId.equalsIgnoreCase("")) {
                childNotSelected = true;
            }

            // With one or two entries and a tagged child, that child's birth date becomes the
            // earliest pickable date.
            if ((childList.size() == 1 || childList.size() == 2)
                    && getSelectedChildren().size() > 0
                    && ((ChildDetailsModel2) getSelectedChildren().get(0)).isSelected()) {
                selectedChildDob = ((ChildDetailsModel2) getSelectedChildren().get(0)).getDateOfBirth();
            }

            findViewById(ViewIds.rlMilestoneDateLayout).setVisibility(View.VISIBLE);
            // The date row is made visible and its click handler attached, since the screen may
            // have started in a mode that hid it.
            findViewById(ViewIds.llDate).setOnClickListener(new ClickListener());
        }
    }

    /**
     * A video URI is chosen and still uploading. The hint switches to the video wording and the
     * profile-picture box is hidden. A preset hashtag replaces whatever caption was typed.
     */
    @Override
    public void onImageUriSet(Uri uri) {
        isVideoUpload = true;
        uploadUri = uri.toString();
        imagePlaceholder.setVisibility(View.GONE);
        findViewById(ViewIds.llContest).setVisibility(View.VISIBLE);
        if (uploadMode == UploadMode.MILESTONE) {
            uploadTag = "upload_milestone_photo|memories|community";
        } else {
            uploadTag = "upload_to_memories|memories|community";
        }
        EventTracker.trackRawMessage(uploadTag);
        photoPreview.setVisibility(View.GONE);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            videoViewHolder.setVisibility(View.VISIBLE);
        }
        uploadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.black));
        uploadProgress.setVisibility(View.VISIBLE);
        percentageText.setVisibility(View.VISIBLE);

        TextInputLayout txtIpL = (TextInputLayout) findViewById(ViewIds.txtIpL);
        txtIpL.setHint(getString(StringIds.memo_op_video_tell_us));

        if (hashTag != null && hashTag.trim().length() > 0) {
            descriptionEt.setText(hashTag + " ");
            descriptionEt.setSelection(descriptionEt.getText().toString().length());
        }
        profilePicCheckbox.setVisibility(View.GONE);
        if (fileSelectFlow == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            showContestListFor(1);
        }
    }

    @Override
    public void onImageUrlReady(String s) {
        sourceText = "";
        if (s != null) {
            sourceText = s;
        }
    }

    /**
     * In BUMPIE and FACE_A_DAY a child-data change restarts the screen with its original intent,
     * so every extra is read again. Other modes ignore it.
     */
    @Override
    public void onDataLoaded() {
        if (uploadMode == UploadMode.BUMPIE || uploadMode == UploadMode.FACE_A_DAY) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /** A child was added, changed or removed: the same rebuild. */
    @Override
    public void onDataCleared() {
        onDataLoaded();
    }

    public void onViewRefreshed() {
    }

    /**
     * Called by the presenter; buildUploadModel reads both values.
     */
    @Override
    public void showExpectedChildren(boolean enabled, ArrayList children) {
        expectedChildrenEnabled = enabled;
        expectedChildren = children;
    }

    /**
     * Result of the coupon lookup started in onPhotoUploaded. Only msg "1" with couponAvailable
     * "1" and a non-empty result opens the voucher dialog. couponAvailable "2" opens the sorry
     * dialog. Every other value, a null result or an exception goes straight to the share dialog.
     * Both coupon dialogs also call showAlertFragment when they close, so each path ends at the
     * share dialog.
     */
    @Override
    public void onCouponResult(GetCouponByIDResultListModel couponResult) {
        if (couponResult != null) {
            if (couponResult.getMsg() != null && couponResult.getMsg().equalsIgnoreCase("1")) {
                try {
                    if (couponResult.getCouponAvailable() != null && couponResult.getCouponAvailable().trim().length() > 0) {
                        if (couponResult.getCouponAvailable().equalsIgnoreCase("1")) {
                            if (couponResult.getResult() != null && couponResult.getResult().size() > 0) {
                                showCouponDialog(couponResult.getResult().get(0), 2, contestId);
                            }
                        } else if (couponResult.getCouponAvailable().equalsIgnoreCase("2")) {
                            showCouponSorryDialog();
                        } else {
                            showAlertFragment();
                        }
                    } else {
                        showAlertFragment();
                    }
                } catch (Exception e) {
                    showAlertFragment();
                }
            } else {
                showAlertFragment();
            }
        } else {
            showAlertFragment();
        }
    }

    /**
     * Runs when the picker is cancelled or returns nothing. It logs the cancel for the current
     * mode, opens the milestone landing page for MILESTONE and the contest page for CONTEST_WINNER
     * with a contest id, then finishes.
     */
    @Override
    public void onLoading() {
        if (uploadMode == UploadMode.MEMORY) {
            AnalyticsEvents2.trackMemoUploadMemory(mActivity, "up cancel");
        } else if (uploadMode == UploadMode.MILESTONE) {
            if (milestoneSectionTitle != null && milestoneSectionTitle.length() > 0
                    && milestoneFrameTitle != null && milestoneFrameTitle.length() > 0) {
                try {
                    AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "ap cancel", milestoneSectionTitle, milestoneFrameTitle, "", "upload_photo_landing", ref2, previousPageType, "");
                    IntentUtils.startMilestoneLanding(mActivity, false, "", 0, selectedChildId, "communitypostmemory", ref2, "ms_homepage_actions", previousClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "ap cancel", milestoneSectionTitle, milestoneFrameTitle, "", "upload_photo_landing", ref2, previousPageType, "");
                    IntentUtils.startMilestoneLanding(mActivity, false, "", 0, selectedChildId, "communitypostmemory", ref2, "ms_homepage_actions", previousClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (uploadMode == UploadMode.BUMPIE) {
            if (bumpieWeek != null && bumpieWeek.length() > 0) {
                try {
                    AnalyticsEvents2.trackMbHomePageAction(mActivity, "up cancel", bumpieWeek);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (uploadMode == UploadMode.CONTEST_WINNER) {
            try {
                AnalyticsEvents2.sendContestsHomepageAction(mActivity, "up cancel", contestTitle, contestId, contestBannerImage, contestType, contestStatusLabel.toLowerCase(), contestResultDate, resultDate, "communitypostmemory", ref2, "", previousPageType, "upload_photo_landing");
                if (!contestId.equalsIgnoreCase("")) {
                    IntentUtils.startContestDetail(mActivity, contestId, false, "",
                            "communitypostmemory", "cw_contests_homepage_actions", ref2, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (uploadMode == UploadMode.FACE_A_DAY) {
            try {
                AnalyticsEvents2.trackFadHomePageAction(mActivity, "ap cancel", faceADayDay, monthPart, yearPart, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both flags are set first so confirmDiscardAndFinish finishes at once, without the
        // discard dialog or ExitHelper.
        finishRequested = true;
        exitHandled = true;
        confirmDiscardAndFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two result codes close the screen directly.
        if (resultCode == 111222 || resultCode == 23) {
            finishRequested = true;
            exitHandled = true;
            confirmDiscardAndFinish();
        } else if (requestCode == 7777 && (resultCode == 12345 || resultCode == 0)) {
            userProfileManager = UserProfileManager.from(this);
            userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                    userDetails = userDetailsModel2;
                    if (userDetails != null) {
                        if (userProfileManager.getProfilePicUrl() != null
                                && userProfileManager.getProfilePicUrl().trim().length() != 0) {
                            hasProfilePicture = true;
                            // With a picture the box starts unticked; without one it starts
                            // ticked, which the profile-picture check needs.
                            profilePicCheckbox.setCheck(false);
                            profilePicChecked = false;
                        } else {
                            profilePicCheckbox.setCheck(true);
                            hasProfilePicture = false;
                            profilePicChecked = true;
                        }

                        startUpload();
                        configureModuleViews();
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int statusCode, String msg) {
                }
            });
        } else {
            mediaPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A non-empty redirectionUrl from the base class takes the default back action; otherwise the
     * discard logic runs.
     */
    @Override
    public void onBackPressed() {
        exitHandled = true;
        String redirectionUrl = this.redirectionUrl;
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            confirmDiscardAndFinish();
        }
    }

    /**
     * Narrows the presenter's children by mode. MILESTONE and BABY_GROWTH keep the preselected
     * child plus every id-0 entry, and FACE_A_DAY keeps only the preselected child; the kept child
     * is marked selected and its birth date stored. With id "7" and children [7, 9, 0], MILESTONE
     * keeps [7, 0]. When nothing matches, as with an empty id, the full list is used.
     */
    @Override
    public void showChildList(ArrayList children) {
        if (children != null) {
            if (uploadMode == UploadMode.MILESTONE || uploadMode == UploadMode.FACE_A_DAY
                    || uploadMode == UploadMode.BABY_GROWTH) {
                ArrayList tList = new ArrayList<>();
                for (int j = 0; j < children.size(); j++) {
                    if (uploadMode == UploadMode.FACE_A_DAY) {
                        if (!selectedChildId.equals("") &&
                                AppUtils.parseIntSafe(selectedChildId) == ((ChildDetailsModel2) children.get(j)).getChildId()) {
                            tList.add((ChildDetailsModel2) children.get(j));
                            if (AppUtils.parseIntSafe(selectedChildId) == ((ChildDetailsModel2) children.get(j)).getChildId()) {
                                selectedChildDob = ((ChildDetailsModel2) children.get(j)).getDateOfBirth();
                                ((ChildDetailsModel2) children.get(j)).setSelected(true);
                            }
                        }
                    } else {
                        if (!selectedChildId.equals("") && (AppUtils.parseIntSafe(selectedChildId) == ((ChildDetailsModel2) children.get(j)).getChildId()
                                || ((ChildDetailsModel2) children.get(j)).getChildId() == 0)) {
                            tList.add((ChildDetailsModel2) children.get(j));
                            if (AppUtils.parseIntSafe(selectedChildId) == ((ChildDetailsModel2) children.get(j)).getChildId()) {
                                selectedChildDob = ((ChildDetailsModel2) children.get(j)).getDateOfBirth();
                                ((ChildDetailsModel2) children.get(j)).setSelected(true);
                            }
                        }
                    }
                }
                // With one or two entries and no birth date yet, or no preselected child, the
                // first entry's birth date is used.
                if ((selectedChildDob.equalsIgnoreCase("") || childNotSelected)
                        && (children.size() == 2 || children.size() == 1)) {
                    selectedChildDob = ((ChildDetailsModel2) children.get(0)).getDateOfBirth();
                }
                if (tList.size() > 0) {
                    this.childList = tList;
                    childrenAdapter.setChildren(tList);
                } else {
                    this.childList = children;
                    childrenAdapter.setChildren(children);
                }
            } else if (uploadMode == UploadMode.BUMPIE) {
                // BUMPIE without a future due date keeps every entry and selects only the one
                // whose birth date equals the expected child's. With a future due date only id-0
                // entries are kept, each selected.
                ArrayList tList = new ArrayList<>();
                ChildDetailsModel2 expectedChild = UserProfileManager.get().getExpectedChild();
                for (int j = 0; j < children.size(); j++) {
                    if (!hasFutureDueDate && children.size() > 0 && uploadMode == UploadMode.BUMPIE) {
                        tList.add((ChildDetailsModel2) children.get(j));
                        if (expectedChild != null && expectedChild.getDateOfBirth()
                                .equalsIgnoreCase(((ChildDetailsModel2) children.get(j)).getDateOfBirth())) {
                            selectedChildDob = ((ChildDetailsModel2) children.get(j)).getDateOfBirth();
                            ((ChildDetailsModel2) children.get(j)).setSelected(true);
                        } else {
                            ((ChildDetailsModel2) children.get(j)).setSelected(false);
                        }
                    } else if (((ChildDetailsModel2) children.get(j)).getChildId() == 0) {
                        tList.add((ChildDetailsModel2) children.get(j));
                        selectedChildDob = ((ChildDetailsModel2) children.get(j)).getDateOfBirth();
                        ((ChildDetailsModel2) children.get(j)).setSelected(true);
                    }
                }
                if (tList.size() > 0) {
                    this.childList = tList;
                    childrenAdapter.setChildren(tList);
                } else {
                    this.childList = children;
                    childrenAdapter.setChildren(children);
                }
            } else {
                this.childList = children;
                childrenAdapter.setChildren(children);
            }
        }
    }

    /**
     * BUMPIE, FACE_A_DAY and BABY_GROWTH never show products. For other modes the later "view
     * more" test on the page size overrides the one on the total, so the link shows only after a
     * full page of 8. Pages of 8 then 5 leave 13 products and the link hidden.
     */
    @Override
    public void showShopItems(ArrayList products) {
        if (uploadMode == UploadMode.BUMPIE || uploadMode == UploadMode.FACE_A_DAY
                || uploadMode == UploadMode.BABY_GROWTH) {

            findViewById(ViewIds.linLatTagProduct).setVisibility(View.GONE);

        } else if (products != null) {
            if (productsLoaded) {
                productList.addAll(products);
            } else {
                productList = new ArrayList<>();
                productList.addAll(products);
            }

            productsAdapter.setProducts(productList);
            productsLoaded = true;

            if (productList.size() >= maxProductsShown) {
                moreProductsText.setVisibility(View.VISIBLE);
                loadMoreRipple.setVisibility(View.VISIBLE);
            } else {
                moreProductsText.setVisibility(View.GONE);
                loadMoreRipple.setVisibility(View.GONE);
            }

            if (products.size() < maxProductsShown) {
                moreProductsText.setVisibility(View.GONE);
                loadMoreRipple.setVisibility(View.GONE);
            } else {
                moreProductsText.setVisibility(View.VISIBLE);
                loadMoreRipple.setVisibility(View.VISIBLE);
            }

            if (products.size() == 0) {
                moreProductsText.setVisibility(View.GONE);
                loadMoreRipple.setVisibility(View.GONE);
            }

            if (productList.size() == 0) {
                findViewById(ViewIds.linLatTagProduct).setVisibility(View.GONE);
            } else {
                findViewById(ViewIds.linLatTagProduct).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(ViewIds.linLatTagProduct).setVisibility(View.GONE);
        }
    }

    /**
     * An active product opens its detail page, marked as a combo when getIsCombo is 1. An inactive
     * one opens its subcategory listing instead, with request code 1505.
     */
    @Override
    public void onProductClick(int index) {
        if (productList != null) {
            ShopItemModel selectedProduct = (ShopItemModel) productList.get(index);

            if (selectedProduct.getIsActive() == 1) {
                boolean isCombo = selectedProduct.getIsCombo() == 1;
                ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(mActivity, isCombo,
                        selectedProduct.getProduct_id(), "", null, "ActivityMemoriesUploadPhoto");
                productDetailIntentModel.setKeyRefTag("memories");
                BootHelper.openProductDetails(productDetailIntentModel);
            } else {
                PageTypeModel2 pageTypeModel2 = new PageTypeModel2();
                pageTypeModel2.setPageTypeValue("subcategory");
                pageTypeModel2.setSubCatId(selectedProduct.getSubCatId());
                pageTypeModel2.setCatid(selectedProduct.getCatId());
                pageTypeModel2.setRef2Param("memories");
                BootHelper.openProductMain(mActivity, pageTypeModel2, 1505, selectedProduct.getCatId(), false);
            }
        }
    }

    /**
     * Flips the selection and redraws only that row; getSelectedProducts collects the ticked items
     * when the upload is built.
     */
    @Override
    public void onProductToggle(int index) {
        if (productList != null) {
            ((ShopItemModel) productList.get(index)).setSelected(!((ShopItemModel) productList.get(index)).isSelected());
            productsAdapter.notifyItemChanged(index);
        }
    }

    /**
     * In MILESTONE, BUMPIE and FACE_A_DAY with a preselected child, the entry at index 0 (that
     * child) cannot be toggled. Without a preselected child any entry toggles.
     */
    @Override
    public void onChildClick(int index) {
        if (childList != null) {
            boolean childSelected = (uploadMode != UploadMode.MILESTONE && uploadMode != UploadMode.BUMPIE
                    && uploadMode != UploadMode.FACE_A_DAY) || index != 0 || uploadMode == UploadMode.BABY_GROWTH;

            if (childNotSelected) {
                childSelected = true;
            } else {
                childNotSelected = false;
            }

            if (childSelected) {
                if (((ChildDetailsModel2) childList.get(index)).isSelected()) {
                    ((ChildDetailsModel2) childList.get(index)).setSelected(false);
                } else {
                    ((ChildDetailsModel2) childList.get(index)).setSelected(true);
                    // Tagging a real child resets the date label, so a date must be picked again
                    // within that child's range.
                    if (childNotSelected && ((ChildDetailsModel2) childList.get(index)).getChildId() != 0) {
                        milestoneDateText.setText(getString(StringIds.txt_select_milestone_date));
                    }
                }
                childrenAdapter.notifyItemChanged(index);
            }

            // Without a preselected child only one child may stay tagged
            if (childNotSelected) {
                if (((ChildDetailsModel2) childList.get(index)).isSelected()) {
                    selectedChildDob = ((ChildDetailsModel2) childList.get(index)).getDateOfBirth();
                } else {
                    selectedChildDob = null;
                }
                // Only a click on a real child clears the others; clicking the id-0 entry leaves
                // the current child tagged.
                for (int i = 0; i < childList.size(); i++) {
                    if (index != i && ((ChildDetailsModel2) childList.get(index)).getChildId() != 0) {
                        ((ChildDetailsModel2) childList.get(i)).setSelected(false);
                    }
                }
                childrenAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A contest picked from the dialog sets contestId and ticks shareable. A hashtag that is
     * non-blank and not the text "null" replaces the caption, followed by a space.
     */
    @Override
    public void onItemClick(int index) {
        if (contestDialog != null) {
            contestDialog.dismiss();
        }
        if (contests != null) {
            selectedContestIndex = index;
            contestEditText.setText(((ModelActiveContest) contests.get(index)).getTitle());
            contestId = ((ModelActiveContest) contests.get(selectedContestIndex)).getContestId();
            shareableCheckbox.setCheck(true);
            shareableChecked = true;
            if (((ModelActiveContest) contests.get(index)).getHashtag() != null && ((ModelActiveContest) contests.get(index)).getHashtag().trim().length() > 0 && !((ModelActiveContest) contests.get(index)).getHashtag().trim().equalsIgnoreCase("null")) {
                descriptionEt.setText(((ModelActiveContest) contests.get(index)).getHashtag() + " ");
                descriptionEt.setSelection(descriptionEt.getText().toString().length());
            }
        }
    }

    /**
     * Runs after a successful upload. It sends the success analytics for the mode, starts the
     * coupon lookup for a contest, sends the common step event, builds the share text and result
     * extras, and creates the share dialog. The dialog is shown now only without a contest and
     * when overridePostFlow is not 1.
     */
    @Override
    public void onPhotoUploaded(String memoryId, int sizeInKb, String shareMemoryUrl) {
        String moduleName = "";
        try {
            if (uploadMode == UploadMode.MILESTONE) {
                moduleName = getString(StringIds.milestones);
                if (milestoneSectionTitle != null && milestoneSectionTitle.length() > 0) {
                    if (milestoneFrameTitle != null && milestoneFrameTitle.length() > 0) {
                        try {
                            AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "upload your mileston-success", milestoneSectionTitle, milestoneFrameTitle, milestoneDateText.getText().toString().trim(), "upload_photo_landing", ref2, previousPageType, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (uploadMode == UploadMode.BUMPIE) {
                moduleName = getString(StringIds.com_mybumpie);
                if (bumpieWeek != null && bumpieWeek.length() > 0) {
                    try {
                        AnalyticsEvents2.trackMbHomePageAction(mActivity, "upload your bumpies-success", bumpieWeek);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (uploadMode == UploadMode.FACE_A_DAY) {
                moduleName = getString(StringIds.com_face_a_day);
                try {
                    AnalyticsEvents2.trackFadHomePageAction(mActivity, "upload face a day-success", faceADayDay, monthPart, yearPart, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uploadMode == UploadMode.CONTEST_WINNER) {
                moduleName = getString(StringIds.comm_contest_and_winner);
                try {
                    AnalyticsEvents2.sendContestsHomepageAction(mActivity, " upload your memory-success",
                            contestTitle, contestId, contestBannerImage, contestType, contestStatusLabel.toLowerCase(),
                            contestResultDate, resultDate, "communitypostmemory", ref2, "", previousPageType, "upload_photo_landing");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    moduleName = getString(StringIds.comm_memory);
                    String isVideoFile = isVideoUpload ? "yes" : "no";
                    // The whole number of KB goes through a two-decimal format and back, so 250
                    // becomes 250.0.
                    float imageSizeKb = Float.parseFloat(String.format("%.2f", Float.valueOf(sizeInKb)));
                    AnalyticsEvents2.trackMemoUploadMemory(mActivity, "uplaod your memory-success");
                    MoengageTracker.trackMemoryImageUploaded(mActivity, getSelectedChildIdsCsv(),
                            getSelectedChildNamesCsv(), uploadModel.getDescription(), memoryId, imageSizeKb, isVideoFile);
                } catch (Exception e) {
                    AppLogger.getInstance().logVerbose("ActivityMemoriesUploadPhoto", "Exception in memory upload success analytics: " + e.getMessage());
                }
            }

            // The answer arrives in onCouponResult, and every path from there ends in
            // showAlertFragment, which shows the delayed share dialog.
            if (contestId != null && contestId.length() > 0 && AppUtils.isNetworkConnected(this)) {
                discussionPresenter.getCouponByID(2, contestId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (shareableChecked) {
                contestSelectedFlag = "yes";
            } else if (!shareableChecked) {
                contestSelectedFlag = "no";
            }

            if (profilePicChecked) {
                profilePicFlag = "yes";
            } else {
                profilePicFlag = "no";
            }

            AnalyticsEvents2.sendUploadCommonStep(this, "", "upload cta - success", getSelectedChildNamesCsv(),
                    contestEditText.getText().toString().trim(), contestSelectedFlag, milestoneDateText.getText().toString().trim(),
                    moduleName, profilePicFlag, contestId, contestTitle, "NA", "upload_photo_landing",
                    previousPageType, ref2, sourceText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int doubleExclamation = StringIds.comm_mem_double_exlametory;
        // Default text, used when no more specific case below applies.
        String shareText = getString(StringIds.comm_mem_sharable_text) + moduleName + getString(doubleExclamation);
        if (uploadMode == UploadMode.BUMPIE) {
            shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_bumpie) + " "
                    + bumpieWeek + " " + getString(StringIds.comm_mem_sharable_text_on_parenting);
        } else if (uploadModel != null && uploadModel.getTagKids() != null && uploadModel.getTagKids().size() > 0) {
            ArrayList tagKidsList = uploadModel.getTagKids();
            if (tagKidsList != null && tagKidsList.size() != 0) {
                // One child: the gender ("boy", "girl" or other) picks the opening. Two: A, then
                // sharable_text4, then B. Three: A, then text6, then B, then text4, then C. More
                // than three: A, then text6, then B, then text4, then the remaining count, then
                // text5; five children give a count of 3.
                if (tagKidsList.size() == 1) {
                    ChildDetailsModel2 firstKid = (ChildDetailsModel2) tagKidsList.get(0);
                    if (firstKid.getGender().equalsIgnoreCase("boy")) {
                        shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_son) + firstKid.getChildName()
                                + getString(StringIds.comm_mem_sharable_text3) + moduleName + getString(doubleExclamation);
                    } else if (firstKid.getGender().equalsIgnoreCase("girl")) {
                        shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_daughter) + firstKid.getChildName()
                                + getString(StringIds.comm_mem_sharable_text3) + moduleName + getString(doubleExclamation);
                    } else {
                        shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_child) + firstKid.getChildName()
                                + getString(StringIds.comm_mem_sharable_text3) + moduleName + getString(doubleExclamation);
                    }
                } else if (tagKidsList.size() == 2) {
                    shareText = getString(StringIds.comm_mem_sharable_text_checkout)
                            + ((ChildDetailsModel2) tagKidsList.get(0)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text4)
                            + ((ChildDetailsModel2) tagKidsList.get(1)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text3) + moduleName + getString(doubleExclamation);
                } else if (tagKidsList.size() == 3) {
                    shareText = getString(StringIds.comm_mem_sharable_text_checkout)
                            + ((ChildDetailsModel2) tagKidsList.get(0)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text6)
                            + ((ChildDetailsModel2) tagKidsList.get(1)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text4)
                            + ((ChildDetailsModel2) tagKidsList.get(2)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text3) + moduleName + getString(doubleExclamation);
                } else if (tagKidsList.size() > 3) {
                    shareText = getString(StringIds.comm_mem_sharable_text_checkout)
                            + ((ChildDetailsModel2) tagKidsList.get(0)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text6)
                            + ((ChildDetailsModel2) tagKidsList.get(1)).getChildName()
                            + getString(StringIds.comm_mem_sharable_text4) + (tagKidsList.size() - 2)
                            + getString(StringIds.comm_mem_sharable_text5) + moduleName + getString(doubleExclamation);
                }
            } else {
                shareText = getString(StringIds.comm_mem_sharable_text2);
            }
        }

        // Passed to UploadDialogListener for the share dialog's follow-up together with the memory
        // id and size.
        Intent extras = new Intent();
        extras.putExtra("key_uploaded_photo_url", imageUrl);
        extras.putExtra("key_uploaded_memory_id", memoryId);
        extras.putExtra("key_uploaded_memory_share_text", shareText);
        extras.putExtra("key_uploaded_memory_uri", uploadUri);
        extras.putExtra("KEY_UPLOADED_MEMORY_CAPTION", uploadModel.getDescription());
        extras.putExtra("KEY_UPLOADED_MEMORY_IMG_WIDTH", uploadModel.getImageWidth());
        extras.putExtra("KEY_UPLOADED_MEMORY_IMG_HEIGHT", uploadModel.getImageHeight());

        if (uploadMode == UploadMode.BUMPIE) {
            postMemoriesChoice = 0;
            extras.putExtra("KEY_IS_MEMORY", 0);
        }

        // An empty memory id creates no share dialog, so there is nothing for showAlertFragment to
        // show afterwards.
        if (memoryId != null && memoryId.trim().length() > 0) {
            fragmentManager = getSupportFragmentManager();
            isSpecialModule = uploadMode == UploadMode.MILESTONE || uploadMode == UploadMode.BUMPIE
                    || uploadMode == UploadMode.FACE_A_DAY;
            memoriesShareDialogFragment = MemoriesShareDialogFragment.newInstance(
                    this, imageUrl, memoryId, shareText, uploadUri,
                    uploadModel.getDescription(), shareMemoryUrl,
                    uploadModel.getImageWidth(), uploadModel.getImageHeight(),
                    bumpieWeek, uploadMode, String.valueOf(fromNotification), sourceText,
                    new UploadDialogListener(this, extras, memoryId, sizeInKb));
            if ((contestId == null || contestId.equalsIgnoreCase("") || contestId.length() == 0) && overridePostFlow != 1) {
                memoriesShareDialogFragment.show(fragmentManager, "fragment_alert");
            }
        }
        // The contest name appears in the toast only when the contest was picked from the list.
        if (selectedContestIndex != -1) {
            Toast.makeText(this, getResources().getString(StringIds.comm_contest_memory_upload_succes_msg) + contestEditText.getText().toString() + " !", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(StringIds.comm_contest_your_memory_uplod_in_few_min_msg), Toast.LENGTH_SHORT).show();
        }

        if (overridePostFlow == 1) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Hides the indicator and logs the failure for the mode and the common step. The picked media
     * and the built model are kept, so the button can be tapped again to retry.
     */
    @Override
    public void onPhotoUploadFailed(int errorCode, String errorMessage) {
        dismissProgressIndicator();
        String moduleName = "";
        try {
            if (uploadMode == UploadMode.MILESTONE) {
                moduleName = getString(StringIds.milestones);
                if (milestoneSectionTitle != null && milestoneSectionTitle.length() > 0) {
                    if (milestoneFrameTitle != null && milestoneFrameTitle.length() > 0) {
                        try {
                            AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "upload your mileston-failed", milestoneSectionTitle, milestoneFrameTitle, milestoneDateText.getText().toString().trim(), "upload_photo_landing", ref2, previousPageType, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (uploadMode == UploadMode.BUMPIE) {
                moduleName = getString(StringIds.com_mybumpie);
                if (bumpieWeek != null && bumpieWeek.length() > 0) {
                    try {
                        AnalyticsEvents2.trackMbHomePageAction(mActivity, "upload your bumpies-failed", bumpieWeek);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (uploadMode == UploadMode.FACE_A_DAY) {
                moduleName = getString(StringIds.com_face_a_day);
                try {
                    AnalyticsEvents2.trackFadHomePageAction(mActivity, "upload face a day-failed", faceADayDay, monthPart, yearPart, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uploadMode == UploadMode.CONTEST_WINNER) {
                moduleName = getString(StringIds.comm_contest_and_winner);
                try {
                    AnalyticsEvents2.sendContestsHomepageAction(mActivity, " upload your memory -failure",
                            contestTitle, contestId, contestBannerImage, contestType, contestStatusLabel.toLowerCase(),
                            contestResultDate, resultDate, "communitypostmemory", ref2, "", previousPageType, "upload_photo_landing");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                moduleName = getString(StringIds.comm_memory);
                AnalyticsEvents2.trackMemoUploadMemory(mActivity, "uplaod your memory-failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (shareableChecked) {
                contestSelectedFlag = "yes";
            } else if (!shareableChecked) {
                contestSelectedFlag = "no";
            }

            if (profilePicChecked) {
                profilePicFlag = "yes";
            } else {
                profilePicFlag = "no";
            }

            AnalyticsEvents2.sendUploadCommonStep(this, "", "upload cta - failed", getSelectedChildNamesCsv(),
                    contestEditText.getText().toString().trim(), contestSelectedFlag, milestoneDateText.getText().toString().trim(),
                    moduleName, profilePicFlag, contestId, contestTitle, "NA", "upload_photo_landing",
                    previousPageType, ref2, sourceText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageError(String errorMessage) {
        // Clears imageUrl and brings the placeholder back so validation blocks the upload. The
        // toast states the maximum size from AppConfig, formatted by Android's Formatter.
        isVideoUpload = true;
        uploadProgress.setVisibility(View.GONE);
        percentageText.setVisibility(View.GONE);
        photoPreview.setVisibility(View.INVISIBLE);
        imageUrl = "";
        imagePlaceholder.setVisibility(View.VISIBLE);
        try {
            String message = getResources().getString(StringIds.error_uploading_video) + " "
                    + android.text.format.Formatter.formatShortFileSize(this, AppConfig.getInstance().getMaxUploadSize());
            SuperActivityToast.create(this, new Style(), 1)
                    .setText(message)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(this, ColorResources.red600))
                    .setAnimations(4).show();
        } catch (Exception e) {
        }
    }

    /**
     * Switches imageUrl from the local path to the uploaded URL and takes the size from the
     * returned bitmap, so the model sends what was actually uploaded.
     */
    @Override
    public void onImageUploaded(String bImageURL, String localPoint, String year, Bitmap bitmap) {
        uploadedImageUrl = bImageURL;
        uploadedImageWidth = String.valueOf(bitmap.getWidth());
        uploadedImageHeight = String.valueOf(bitmap.getHeight());
        imageUrl = uploadedImageUrl;
        imageWidth = Integer.parseInt(uploadedImageWidth);
        imageHeight = Integer.parseInt(uploadedImageHeight);
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_upload_photo);
        // Portrait everywhere except API 26, where the orientation is left unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        instance = this;

        // Static hook read by the crop screen. It returns true for a logged-in user with children.
        // A logged-in user without children gets a toast when offline, or the profile screen with
        // the add-child message; it returns false in every case but the first.
        UCropMilestoneAndStikerActivity.mListener = new IUropDataListner() {
            @Override
            public boolean onFrameClickGotoProfile() {
                if (UserProfileManager.get().isLoggedIn()) {
                    if (UserProfileManager.get().getChildren() != null && UserProfileManager.get().getChildren().size() > 0) {
                        return true;
                    }
                    if (!AppUtils.isNetworkConnected(ActivityMemoriesUploadPhoto.this)) {
                        Toast.makeText(ActivityMemoriesUploadPhoto.this, "" + getString(StringIds.no_connection_error), Toast.LENGTH_SHORT).show();
                    } else {
                        String message = "" + getResources().getString(StringIds.comm_milestone_add_child_to_view_mile);
                        IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MILESTONE_LANDING, message, "", false, "");
                    }
                }
                return false;
            }
        };

        linLayWakePlaceHolder = findViewById(ViewIds.linLayCustome);

        videoViewHolder = (AspectRatioFrameLayout) findViewById(ViewIds.video_view_holder);
        videoView = (CustomExoPlayerView) findViewById(ViewIds.video_view);
        // 16 by 12, a ratio of about 1.33, until a video is shown.
        videoViewHolder.setAspectRatio(16f / 12f);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoViewHolder.setVisibility(View.GONE);
        }
        percentageText = (TextView) findViewById(ViewIds.tvPercentage);

        // The presenter and the profile manager must exist before readIntentExtras and initViews
        // run.
        presenter = new MemoryUploadPhotoPresenter(this);

        userProfileManager = UserProfileManager.from(this);
        loginSource = MyProfileActivity.ProfileFlowType.MEMORY_UPLOAD_PHOTO;

        hideBottomToolBar();

        readIntentExtras(getIntent());

        initViews();

        presenter.setMode(uploadMode);

        if (uploadMode == UploadMode.MILESTONE) {
            addBackNavigationAndTitle(getString(StringIds.lable_upload_milestone), BaseCommunityActivity.ToolbarColor.PINK);
            setTextToBottomButton(getString(StringIds.lable_upload_your_milestone));
            tagLabel.setText(getString(StringIds.tag_milestone_upload_label));

            TextView textView = (TextView) findViewById(ViewIds.tvBottomButtonUplaodPhoto);
            textView.setText(getString(StringIds.upload_photo_milestone));

        } else if (uploadMode == UploadMode.BUMPIE) {
            addBackNavigationAndTitle(getString(StringIds.com_mybumpie) + " (" + getResources().getString(StringIds.common_week) + " #" + bumpieWeek + ")", BaseCommunityActivity.ToolbarColor.PINK);
            setTextToBottomButton(getString(StringIds.com_my_bumpie_lable_upload_bumpie));
            tagLabel.setVisibility(View.GONE);

            TextView textView = (TextView) findViewById(ViewIds.tvBottomButtonUplaodPhoto);
            textView.setText(getString(StringIds.com_my_bumpie_lable_upload_bumpie));

        } else if (uploadMode == UploadMode.FACE_A_DAY) {
            setFaceADayHeaderTitle();

        } else {
            addBackNavigationAndTitle(getString(StringIds.lable_upload_memories), BaseCommunityActivity.ToolbarColor.PINK);
            int uploadYourMemory = StringIds.upload_your_memory;
            setTextToBottomButton(uploadYourMemory);
            tagLabel.setText(getString(StringIds.tag_friebd_upload_label));

            TextView textView = (TextView) findViewById(ViewIds.tvBottomButtonUplaodPhoto);
            textView.setText(getString(uploadYourMemory));
        }

        // For a logged-in user, the picker and the mode views wait for the details callback, while
        // the profile-picture defaults are set at once from the cached URL. A user who is not
        // logged in goes straight to ensureLoginThenUpload, which opens the profile screen (or
        // does nothing in BUMPIE).
        if (userProfileManager.isLoggedIn()) {
            userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                    userDetails = userDetailsModel2;
                    ensureLoginThenUpload();
                    configureModuleViews();
                }

                @Override
                public void onUserDetailsParseFailure(int statusCode, String msg) {
                }
            });

            if (userProfileManager.getProfilePicUrl() != null && userProfileManager.getProfilePicUrl().trim().length() != 0) {
                hasProfilePicture = true;
                profilePicCheckbox.setCheck(false);
                profilePicChecked = false;
            } else {
                profilePicCheckbox.setCheck(true);
                hasProfilePicture = false;
                profilePicChecked = true;
            }
        } else {
            ensureLoginThenUpload();
        }

        // Child data broadcasts arrive as onDataLoaded and onDataCleared.
        registerChildDataUpdatedBroadCastListener(this);
        checkInAppNotificationToShow.showSimple("communitypostmemory");
    }

    /**
     * Only multiples of 5 are drawn, so 37 is skipped and 40 shown. A value lower than the last
     * one, as when a new upload starts, resets the baseline without drawing.
     */
    @Override
    public void updateProgress(long percentage) {
        if (percentage >= lastProgress) {
            lastProgress = percentage;
            if (percentage % 5 == 0) {
                percentageText.setText(percentage + "%");
            }
        } else {
            lastProgress = percentage;
        }
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /** Nothing came back from the picker: the same as a cancel. */
    @Override
    public void onPermissionDenied2() {
        onLoading();
    }

    /**
     * Resets the screen to the empty state, then shows the image error with the maximum upload
     * size.
     */
    @Override
    public void onPickFailed() {
        isVideoUpload = false;
        uploadProgress.setVisibility(View.GONE);
        percentageText.setVisibility(View.GONE);
        photoPreview.setVisibility(View.INVISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoViewHolder.setVisibility(View.GONE);
        }
        uploadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.gray100));
        imageUrl = "";
        imagePlaceholder.setVisibility(View.VISIBLE);
        try {
            String message = getResources().getString(StringIds.error_uploading_img) + " "
                    + android.text.format.Formatter.formatShortFileSize(this, AppConfig.getInstance().getMaxUploadSize());
            SuperActivityToast.create(this, new Style(), 1)
                    .setText(message)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(this, ColorResources.red600))
                    .setAnimations(4).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the answer to the callback registered in checkPermissionsAndCapture.
        permissionsUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extras are read again; views, picker and presenter mode stay as onCreate built
        // them.
        readIntentExtras(intent);
    }

    @Override
    public void onDialogDismissed() {
        // Dismissing a coupon-related dialog leads on to the share dialog.
        showAlertFragment();
    }

    /** The gallery row of the picker logs nothing. */
    @Override
    public void onRetry() {
    }

    /** The picker's camera row: a per-mode "take photo" event. */
    @Override
    public void onHide() {
        if (uploadMode != UploadMode.MEMORY) {
            if (uploadMode == UploadMode.MILESTONE) {
                if (milestoneSectionTitle != null && milestoneSectionTitle.length() > 0
                        && milestoneFrameTitle != null && milestoneFrameTitle.length() > 0) {
                    try {
                        AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "ap take photo", milestoneSectionTitle, milestoneFrameTitle, "", "upload_photo_landing", ref2, previousPageType, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "ap take photo", milestoneSectionTitle, milestoneFrameTitle, "", "upload_photo_landing", ref2, previousPageType, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (uploadMode == UploadMode.BUMPIE) {
                if (bumpieWeek != null && bumpieWeek.length() > 0) {
                    try {
                        AnalyticsEvents2.trackMbHomePageAction(mActivity, "up take photo", bumpieWeek);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (uploadMode == UploadMode.CONTEST_WINNER) {
                try {
                    AnalyticsEvents2.sendContestsHomepageAction(mActivity, "up take photo", contestTitle, contestId, contestBannerImage, contestType, contestStatusLabel.toLowerCase(), contestResultDate, resultDate, "communitypostmemory", ref2, "", previousPageType, "upload_photo_landing");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uploadMode == UploadMode.FACE_A_DAY) {
                try {
                    AnalyticsEvents2.trackFadHomePageAction(mActivity, "ap take photo", faceADayDay, monthPart, yearPart, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * When finishRequested is set it finishes at once. While the refresh screen is visible it also
     * finishes without asking. Otherwise it asks: OK only closes the dialog and keeps the screen.
     * The other button leaves, and from a notification it first opens the contest page or the
     * memories landing page.
     */
    public void confirmDiscardAndFinish() {
        if (!exitHandled) {
            ExitHelper.onExit(this);
        }

        if (finishRequested) {
            finish();
        } else if (!isRefreshScreenVisible()) {
            DialogUtils.showMaterialDialog(this, null, getResources().getString(StringIds.comm_upload_photo_discard_dialog_message),
                    getResources().getString(StringIds.Ok), getResources().getString(StringIds.cancel), false, new DialogListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog, DialogAction which) {
                            if (fromNotification) {
                                if (!contestId.equalsIgnoreCase("")) {
                                    IntentUtils.startContestDetail(mActivity, contestId, false, "",
                                            "communitypostmemory", "cw_contests_homepage_actions", ref2, "");
                                    finish();
                                } else {
                                    finishActivityAndGoToLandingPageMemories();
                                }
                            } else {
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Same restart as onDataLoaded, for BUMPIE and FACE_A_DAY only.
     */
    public void onUploadCancelledAfterLogin() {
        if (uploadMode == UploadMode.BUMPIE || uploadMode == UploadMode.FACE_A_DAY) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Retries the login and profile check behind the refresh screen.
     */
    @Override
    public void onRefreshClick() {
        ensureLoginThenUpload();
    }

    /**
     * Includes the id-0 myself entry when it is ticked, so it can appear among the tagged kids and
     * in the share text count.
     */
    public ArrayList getSelectedChildren() {
        ArrayList selectedChildren = new ArrayList<>();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).isSelected()) {
                    selectedChildren.add((ChildDetailsModel2) childList.get(i));
                }
            }
        }
        return selectedChildren;
    }

    /**
     * childList must be non-null and non-empty. Returns "1" only when the last entry is ticked and
     * has child id 0.
     */
    public String getMyselfTagValue() {
        if (((ChildDetailsModel2) childList.get(childList.size() - 1)).isSelected()
                && ((ChildDetailsModel2) childList.get(childList.size() - 1)).getChildId() == 0) {
            return "1";
        }
        return "0";
    }

    public ArrayList getSelectedProducts() {
        ArrayList selectedProducts = new ArrayList<>();
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                if (((ShopItemModel) productList.get(i)).isSelected()) {
                    selectedProducts.add((ShopItemModel) productList.get(i));
                }
            }
        }
        return selectedProducts;
    }

    /**
     * ArrayList.toString gives "[3, 7]", and removing brackets and spaces gives "3,7".
     */
    public String getSelectedChildIdsCsv() {
        ArrayList selectedChildIds = new ArrayList<>();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).isSelected()) {
                    selectedChildIds.add(Integer.valueOf(((ChildDetailsModel2) childList.get(i)).getChildId()));
                }
            }
        }
        return selectedChildIds.toString().replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Same join as the id list. Spaces inside a name are removed too, so "A B" becomes "AB".
     */
    public String getSelectedChildNamesCsv() {
        ArrayList selectedChildren = new ArrayList<>();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).isSelected()) {
                    selectedChildren.add(((ChildDetailsModel2) childList.get(i)).getChildName());
                }
            }
        }
        return selectedChildren.toString().replace("[", "").replace("]", "").replace(" ", "");
    }

    @Override
    public UserProfileManager getUserProfileManager() {
        // Returns a fresh UserProfileManager.from(this) rather than the userProfileManager field.
        return UserProfileManager.from(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Keeps the preview video from playing while the screen is in the background.
            videoView.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the frame hand-offs so the next camera session does not reuse this screen's
        // frames. A camera held by the CameraSession singleton is released, and the player is
        // released and nulled.
        TempActivity.isFromCustomGallery = false;
        TempActivity.customGalleryValue = "";
        TempActivity.isFromBumpie = false;
        TempActivity.bumpieValue = "";
        TempActivity.isFromMultiUpload = false;
        TempActivity.multiUploadId = "";
        if (CameraSession.getInstance() != null && CameraSession.getInstance().getCamera() != null) {
            CameraSession.getInstance().setCamera(null);
            CameraSession.clearInstance();
        }
        try {
            if (videoView != null) {
                videoView.releasePlayer();
                videoView = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatusBoolean, boolean otpFlag, int otpNum) {
    }

    /**
     * Logs a "choose from library" event for the current mode, with the same labels and fields as
     * the cancel and take-photo events.
     */
    public void onUploadModeChanged() {
        if (uploadMode == UploadMode.MEMORY) {
            AnalyticsEvents2.trackMemoUploadMemory(mActivity, "up choose from library");
        } else if (uploadMode == UploadMode.MILESTONE) {
            if (milestoneSectionTitle != null && milestoneSectionTitle.length() > 0
                    && milestoneFrameTitle != null && milestoneFrameTitle.length() > 0) {
                try {
                    AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "ap choose from library", milestoneSectionTitle, milestoneFrameTitle, "", "upload_photo_landing", ref2, previousPageType, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "ap choose from library", milestoneSectionTitle, milestoneFrameTitle, "", "upload_photo_landing", ref2, previousPageType, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (uploadMode == UploadMode.BUMPIE) {
            if (bumpieWeek != null && bumpieWeek.length() > 0) {
                try {
                    AnalyticsEvents2.trackMbHomePageAction(mActivity, "up choose from library", bumpieWeek);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (uploadMode == UploadMode.CONTEST_WINNER) {
            try {
                AnalyticsEvents2.sendContestsHomepageAction(mActivity, "up choose from library", contestTitle, contestId, contestBannerImage, contestType, contestStatusLabel.toLowerCase(), contestResultDate, resultDate, "communitypostmemory", ref2, "", previousPageType, "upload_photo_landing");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (uploadMode == UploadMode.FACE_A_DAY) {
            try {
                AnalyticsEvents2.trackFadHomePageAction(mActivity, "ap choose from library", faceADayDay, monthPart, yearPart, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShopItemsError(String message, int code) {
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * One listener type for every clickable view here, dispatched on the view id.
     */
    public class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.rippleLoadMore) {
                if (AppUtils.isNetworkConnected(ActivityMemoriesUploadPhoto.this)) {
                    // Page size stays 8; the result is appended in showShopItems.
                    pageIndex++;
                    presenter.fetchShopItems(8, pageIndex);
                } else {
                    DialogUtils.showNoConnectionDialog(ActivityMemoriesUploadPhoto.this);
                }
            } else if (id == ViewIds.linLayImagePlaceHolder) {
                checkPermissionsAndCapture();
            } else if (id == ViewIds.llCommunityBottomAction) {
                // Validate first and then check the network. The video is paused before the model
                // is built. The contest id comes from the list selection, and shareable from the
                // box. BUMPIE goes through the post-to-memories dialog. The mode analytics below
                // fire right after the upload starts, before any result.
                if (validateUploadInputs()) {
                    if (AppUtils.isNetworkConnected(ActivityMemoriesUploadPhoto.this)) {
                        if (videoView != null) {
                            videoView.pausePlayback();
                        }

                        uploadModel = buildUploadModel();
                        if (selectedContestIndex != -1) {
                            uploadModel.setContestId(((ModelActiveContest) contests.get(selectedContestIndex)).getContestId());
                        }
                        uploadModel.setShareable(shareableChecked);

                        if (uploadMode == UploadMode.BUMPIE) {
                            showPostToMemoriesDialog();
                        } else {
                            presenter.startUpload(uploadModel);
                        }

                        if (uploadMode == UploadMode.MILESTONE) {
                            // The milestone date is already checked in validateUploadInputs. This
                            // repeat check only decides whether the milestone upload analytics are
                            // sent.
                            if (milestoneDateText.getText().toString().trim().equalsIgnoreCase(getString(StringIds.txt_select_milestone_date))) {
                                Toast.makeText(ActivityMemoriesUploadPhoto.this, getString(StringIds.milestone_date_error), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    String selectedContestId;
                                    if (selectedContestIndex != -1) {
                                        selectedContestId = ((ModelActiveContest) contests.get(selectedContestIndex)).getContestId();
                                    } else {
                                        selectedContestId = "";
                                    }
                                    AppLogger.getInstance().logTrace("ActivityMemoriesUploadPhoto", "FrameId :" + milestoneFrameId);
                                    // Without a preselected child the analytics carry an empty
                                    // child name.
                                    if (selectedChildId.equalsIgnoreCase("")) {
                                        AnalyticsEvents2.logMilestoneImageUploaded(ActivityMemoriesUploadPhoto.this,
                                                milestoneFrameId, uploadModel.getSelectedMilestoneDate(), "",
                                                uploadModel.getDescription(), selectedContestId, milestoneSectionTitle);
                                        MoengageTracker.trackMilestoneImageUploaded(ActivityMemoriesUploadPhoto.this, "",
                                                uploadModel.getDescription(), uploadModel.getSelectedMilestoneDate(),
                                                uploadModel.getFrameMilestoneId(), selectedContestId, milestoneSectionTitle);
                                    } else {
                                        AnalyticsEvents2.logMilestoneImageUploaded(ActivityMemoriesUploadPhoto.this,
                                                milestoneFrameId, uploadModel.getSelectedMilestoneDate(),
                                                UserProfileManager.get().getChildById(selectedChildId).getChildName(),
                                                uploadModel.getDescription(), selectedContestId, milestoneSectionTitle);
                                        MoengageTracker.trackMilestoneImageUploaded(ActivityMemoriesUploadPhoto.this,
                                                UserProfileManager.get().getChildById(selectedChildId).getChildName(),
                                                uploadModel.getDescription(), uploadModel.getSelectedMilestoneDate(),
                                                uploadModel.getFrameMilestoneId(), selectedContestId, milestoneSectionTitle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                AnalyticsEvents2.trackMilestoneAction(ActivityMemoriesUploadPhoto.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (uploadMode == UploadMode.FACE_A_DAY) {
                            try {
                                AnalyticsEvents2.logFaceADayImageAdded(ActivityMemoriesUploadPhoto.this, childName,
                                        uploadModel.getDescription(), faceADayDate, "Day " + faceADayDay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (uploadMode == UploadMode.BABY_GROWTH) {
                            try {
                                AnalyticsEvents2.sendBabyGrowthImageUploaded(ActivityMemoriesUploadPhoto.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        DialogUtils.showNoConnectionDialog(ActivityMemoriesUploadPhoto.this);
                    }
                }
            } else if (id == ViewIds.edtContest) {
                showContestDialog();
            } else if (id == ViewIds.llDate) {
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                c.add(Calendar.YEAR, 10);
                String maxDate = AppUtils.getCurrentDateFormatted();
                String minDate = "01 JAN 1980";

                // Modes other than BUMPIE and FACE_A_DAY need a tagged child's birth date. Dashes
                // in a dd-MMM-yyyy birth date become spaces to match the picker's "dd MMM yyyy"
                // format. A birth date without dashes falls back to 1980.
                if (uploadMode != UploadMode.BUMPIE && uploadMode != UploadMode.FACE_A_DAY) {
                    if (selectedChildDob != null && selectedChildDob.length() > 0) {
                        String childDob = selectedChildDob.contains("-") ? selectedChildDob.replace("-", " ") : minDate;
                        showDatePickerInRange(childDob, maxDate);
                    } else {
                        Toast.makeText(ActivityMemoriesUploadPhoto.this, getString(StringIds.please_select_a_child), Toast.LENGTH_SHORT).show();
                    }
                } else if (uploadMode == UploadMode.BUMPIE
                        && (bumpieStartDate == null || bumpieStartDate.contentEquals(""))
                        && (bumpieWeekStartDate == null || bumpieWeekStartDate.contentEquals(""))) {
                    showDatePickerInRange("01 JAN 1980", maxDate);
                } else {
                    // Remaining case: BUMPIE with start dates, or FACE_A_DAY. It looks for the
                    // first expected child whose due date plus one day is still ahead.
                    ArrayList children = UserProfileManager.get().getChildDetailsList();
                    if (children != null && children.size() > 0) {
                        for (int i = 0; i < children.size(); i++) {
                            ChildDetailsModel2 child = (ChildDetailsModel2) children.get(i);
                            if (child.isExpected()) {
                                DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                try {
                                    Date date = formatter.parse(child.getDateOfBirth());
                                    // 24 * 3600 * 1000 is 86,400,000 ms, one day, which still fits
                                    // in int arithmetic.
                                    Date dobPlusOneDay = new Date(date.getTime() + 1 * 24 * 3600 * 1000);
                                    if (Calendar.getInstance().getTime().before(dobPlusOneDay)) {
                                        expectedDate = dobPlusOneDay;
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    String bumpieWeekStartDateConverted = AppUtils.formatDateTimeLocale(bumpieWeekStartDate, "dd MMM yyyy", Locale.US);
                    String today = AppUtils.getTodayDate();

                    DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                    boolean allow = false;
                    try {
                        // The picker opens only when the week's start date is today or earlier; a
                        // later start date leaves allow false and nothing opens.
                        if (dateFormat.parse(bumpieWeekStartDateConverted).before(dateFormat.parse(today))) {
                            allow = true;
                        } else {
                            allow = dateFormat.parse(bumpieWeekStartDateConverted).equals(dateFormat.parse(today));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Date currentDate = Calendar.getInstance().getTime();
                        String maxDateConverted;
                        // While that day is still ahead, the range ends today. Once it has passed,
                        // the range ends at expectedDate. Date.toString() yields the "EEE MMM dd
                        // HH:mm:ss zzz yyyy" form passed along with it.
                        if (currentDate.before(expectedDate)) {
                            maxDateConverted = AppUtils.getTodayDate();
                        } else if (currentDate.equals(expectedDate)) {
                            maxDateConverted = AppUtils.getTodayDate();
                        } else {
                            maxDateConverted = AppUtils.reformatDateLocale(expectedDate.toString(), "dd MMM yyyy",
                                    "EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                        }

                        // The range starts at the bumpie start date in "dd MMM yyyy" form.
                        String minDateConverted = AppUtils.formatDateTimeLocale(bumpieStartDate, "dd MMM yyyy", Locale.US);

                        if (allow) {
                            showDatePickerInRange(minDateConverted, maxDateConverted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Package-level read of the current mode, which onFileSelected may have changed since launch.
     */
    static UploadMode getUploadMode(ActivityMemoriesUploadPhoto activity) {
        return activity.uploadMode;
    }

    static String getCampaignId(ActivityMemoriesUploadPhoto activity) {
        return activity.campaignId;
    }

    /**
     * Returns the face-a-day frame id, not frameId.
     */
    static String getFrameId(ActivityMemoriesUploadPhoto activity) {
        return activity.faceADayFrameId;
    }

    static String getFaceADayDate(ActivityMemoriesUploadPhoto activity) {
        return activity.faceADayDate;
    }

    static String getFaceADayDay(ActivityMemoriesUploadPhoto activity) {
        return activity.faceADayDay;
    }

    /**
     * Read by other classes in the package after the post-to-memories choice.
     */
    static int getPostMemoriesChoice(ActivityMemoriesUploadPhoto activity) {
        return activity.postMemoriesChoice;
    }

    /**
     * True when the "set as profile picture" box is ticked.
     */
    static boolean isSetAsProfile(ActivityMemoriesUploadPhoto activity) {
        return activity.profilePicChecked;
    }

    /**
     * Fills the memory card view on this screen for the given post.
     */
    static void showPostPreviewFor(ActivityMemoriesUploadPhoto activity, MemoriesModel model, ShareModel shareModel,
            String sourcePage, String sourceAction, CompletionListener listener) {
        activity.showMemoryCard(model, shareModel, sourcePage, sourceAction, listener);
    }

    /** The uploaded memory's id and size go to analytics. */
    static void setPostDetails(ActivityMemoriesUploadPhoto activity, String memoryId, int size) {
        activity.trackUploadAnalytics(memoryId, size);
    }

    /**
     * Setting true makes the next confirmDiscardAndFinish finish without the dialog.
     */
    static void setUploadFinishedFlag(ActivityMemoriesUploadPhoto activity, boolean finished) {
        activity.finishRequested = finished;
    }

    /**
     * Setting false makes the next confirmDiscardAndFinish call ExitHelper.onExit first.
     */
    static void setFinishingFlag(ActivityMemoriesUploadPhoto activity, boolean handled) {
        activity.exitHandled = handled;
    }
}
