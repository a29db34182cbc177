/*
 * Lets a logged-in user rate a product and write or edit a review of it, using either a standard
 * layout with one overall star bar or a baby-gear layout that shows its own rating section and
 * raises the minimum review length from 8 to 25 characters. onCreate binds views and listeners and
 * reads the intent extras. checkLoginAndLoad then starts the verified-user check and
 * loadProductDetails, which prefills an existing review and chooses the layout from the category
 * id, fetching that id first when the caller passed none. A star change by a verified user with
 * network is saved at once, while the submit button validates the text fields before sending the
 * review. Shared fields carry the state between these paths: isVerifiedUser gates every save,
 * isBabyGear and minReviewLength pick the overall bar and length rule, and reviewSubmitted decides
 * whether the screen finishes with RESULT_OK.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;
import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.application.AppControllerCommon;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.app.view.CustomRatingBar;

import java.util.ArrayList;

import eltalia.commonlibrary.app.utils.BootHelper;
import fc.admin.fcexpressadmin.utils.ReviewTrackingUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.utils.ToastUtils;
import app.debug.AppLogger;
import app.analytics2.AnalyticsTracker;
import model.ShareModel;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.product.ShareCallback;
import helpers.ActivityHelper;
import helpers.NetworkUtils;
import app.config4.AppConfig;
import app.config4.OrderFeedbackType;
import yc.UserSession;
import z4.RatingPresenter;
import z4.ReviewPresenter;
import z4.SaveRatingPresenter;
import z4.VerifiedUserChecker;
import z4.ProductRatingLoader;
import z4.ReviewsLoader;
import app.errorlog.ProductInfoRequest;
import restock.ProductFilter;
import f5.ProductInfo;
import f5.RatingSummary;

/**
 * Screen for writing and submitting a product review and star ratings.
 *
 * <p><b>Key Features:</b></p>
 * <ul>
 *     <li>Mandatory product rating, name, title and review text validation</li>
 *     <li>Verified user check before rating or submitting</li>
 *     <li>Baby‑gear categories show extra rating sections and need a longer review</li>
 *     <li>Existing review of the user is loaded for editing</li>
 *     <li>Logout receiver closes the screen</li>
 * </ul>
 *
 * <p><b>Components Interaction:</b></p>
 * <ul>
 *     <li>{@link VerifiedUserChecker} verifies eligibility</li>
 *     <li>{@link RatingPresenter} saves the overall star rating</li>
 *     <li>{@link ReviewPresenter} submits review data</li>
 *     <li>{@link SaveRatingPresenter} saves a baby‑gear category rating</li>
 *     <li>{@link ProductInfoRequest} resolves category when missing</li>
 *     <li>{@link Share} handles product sharing</li>
 * </ul>
 *
 * @see VerifiedUserChecker
 * @see RatingPresenter
 * @see ReviewPresenter
 * @see SaveRatingPresenter
 */
public class ActivityWriteAReview extends BaseProductDetailsActivity implements View.OnClickListener, RatingPresenter.Callback, ReviewPresenter.Callback, SaveRatingPresenter.Callback {

    /**
     * Product being reviewed, taken from the "ProductId" extra; it is sent with every rating,
     * review, verification and load request, so an empty value still reaches those calls.
     */
    private String productId = "";
    /**
     * Price of the product passed by the caller, used for analytics.
     */
    private double productActPrice = 0d;

    /**
     * Category ID of the product.
     */
    private String catId = "";
    /**
     * Sub-category id from the intent; saveReview sends it with the review, and the tracking calls
     * report it.
     */
    private String subCatId = "";
    /**
     * Brand id from the intent, read only by the tracking calls after a rating or review is saved.
     */
    private String brandId = "";
    /**
     * Overall product rating as entered by the user.
     */
    private String rating = "";
    /**
     * These three hold the trimmed input texts captured by submitReview; reviewText is read again
     * by the analytics calls in onReviewSaved and onRatingSaved.
     */
    private String name = "";
    private String reviewTitle = "";
    private String reviewText = "";
    private String productName = "";
    /**
     * Set to true by onRatingSaved on every call, whether or not the save succeeded.
     */
    private boolean ratingOnlySaved = false;
    /**
     * Set only when the success dialog is dismissed; finishWithResult reads it to choose between
     * RESULT_OK and the default result.
     */
    private boolean reviewSubmitted = false;
    /**
     * The six category ratings are rebuilt by submitReview from their bars, each as the truncated
     * star count in text or "" when the bar shows zero.
     */
    private String qualityRating = "";
    private String safetyRating = "";
    private String comfortRating = "";
    private String valueRating = "";
    private String durabilityRating = "";
    private String assemblyRating = "";

    /**
     * Minimum trimmed length of the review text. It starts at 8 and applyCategoryLayout raises it
     * to 25 for baby-gear products; nothing lowers it again.
     */
    private int minReviewLength = 8;

    /**
     * Registered in onCreate and unregistered in onDestroy, so both must stay paired.
     */
    private LogoutReceiver logoutReceiver;
    /**
     * Caller screen read from "from_screen_enum"; it is null when the extra is absent, and the
     * reviews callback then reports an empty source label.
     */
    private OrderFeedbackType fromScreen;
    /**
     * Holds the user's first loaded review, if any, after the reviews request returns.
     */
    private ProductInfo productInfo;
    /**
     * Stays false until VerifiedUserChecker answers. Any rating-bar change before then opens the
     * non-verified dialog, and that dialog closes the screen.
     */
    private boolean isVerifiedUser;

    private TextView headerTitle, errRateProduct, errRateBabyGear, errEnterName, errReviewTitle, errEnterReview, errQuality, errSafety, errComfortness, errValueForMoney, errDurability, errAssemblyAndHandling,
            rateUs, rateThisProduct, productTitle, termsConditions, tipsAndGuidelines, youCouldMention, submitButton, cancelButton;
    private EditText nameInput, titleInput, reviewInput;

    private LinearLayout headerProductLayout, earnLoyaltyLayout, babyGearRateLayout;
    private ImageView productImage;
    private View viewTop, viewBottom, viewRateProduct;

    /**
     * productRatingBar is the overall bar of the standard layout and productRateRatingBar the
     * overall bar of the baby-gear layout; the other six are baby-gear category bars that save on
     * their own.
     */
    private CustomRatingBar productRatingBar, productRateRatingBar, qualityRatingBar, safetyRatingBar, comfortRatingBar, valueRatingBar, durabilityRatingBar, assemblyRatingBar;

    private RatingPresenter ratingPresenter;
    private ReviewPresenter reviewPresenter;
    /**
     * Chooses which overall bar submitReview and onRatingSaved read and which rating error is
     * shown. Only applyCategoryLayout sets it, and only to true.
     */
    private boolean isBabyGear;
    private SaveRatingPresenter saveRatingPresenter;

    /**
     * Share payload from the intent; when it is null the share action does nothing.
     */
    private ShareModel shareModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_a_review_baby_gear);

        // Only API 26 exactly gets an unspecified orientation; every other level, including 27 and
        // later, is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Order matters: the views and presenters must exist and productId must be read before
        // checkLoginAndLoad sends requests and fills views with them.
        bindViews();
        readIntentExtras(getIntent());
        checkLoginAndLoad();

        // The receiver closes the screen on a logout broadcast; it is registered for this
        // activity's lifetime and removed in onDestroy.
        logoutReceiver = new LogoutReceiver();
        IntentFilter logoutIntentFilter = new IntentFilter();
        logoutIntentFilter.addAction(getString(R.string.action_logout));

        // From API 33 the three-argument form is used with RECEIVER_EXPORTED; older levels take
        // the two-argument form without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, logoutIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, logoutIntentFilter);
        }

        try {
            // The cast and listener setup are wrapped so a failure here only logs and leaves the
            // screen usable without sharing.
            shareModel = (ShareModel) getIntent().getSerializableExtra("shareModel");
            setActionListener(new ShareCallback() {
                @Override
                public void onShareClick() {
                    // shareModel is read when the share action is pressed, not when the listener
                    // is created, so a null model makes the click do nothing.
                    if (shareModel != null) {
                        AppLogger.getInstance().e("ActivityWriteAReview", ":shareModel CustomRating:" + shareModel.toString());
                        Intent intent = new Intent(ActivityWriteAReview.this, Share.class);
                        intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
                        startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads required data passed via intent.
     *
     * <p>Extracts:</p>
     * <ul>
     *     <li>Product ID and name</li>
     *     <li>Product price</li>
     *     <li>Category ID</li>
     *     <li>Sub-category ID</li>
     *     <li>Brand ID</li>
     *     <li>Rating</li>
     *     <li>Source screen (for analytics)</li>
     * </ul>
     *
     * @param intent The launching {@link Intent}.
     */
    private void readIntentExtras(Intent intent) {
        // Each string extra falls back to "" and the price to 0 when its key is missing, so later
        // code tests for empty strings rather than null.
        productId = intent.getExtras().getString("ProductId", "");
        productActPrice = intent.getExtras().getDouble("ProductActPrice", 0d);
        catId = intent.getExtras().getString("cat_Id", "");
        subCatId = intent.getExtras().getString("sub_cat_id", "");
        brandId = intent.getExtras().getString("brand_id", "");
        productName = intent.getExtras().getString("ProductName", "");
        // Initial overall rating passed by the caller; onVerified applies it to the overall bar
        // once verification answers, and submitReview later overwrites this field.
        rating = intent.getExtras().getString("rating", "");

        AppLogger.getInstance().e("ActivityWriteAReview", "Rating a: " + rating);
        // Read with getSerializableExtra, which yields null when no such extra was put.
        fromScreen = (OrderFeedbackType) intent.getSerializableExtra("from_screen_enum");
        // The product name doubles as the screen name passed to the base class.
        setScreenName(productName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().e("ActivityWriteAReview", "onDestroy");
        // Pairs with the registration in onCreate; dropping either side leaves the receiver
        // registered or unregisters one that never existed.
        unregisterReceiver(logoutReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the base-class menu item, and invalidateOptionsMenu asks Android to rebuild the
        // options menu so the change shows.
        setMenuItemVisible(false);
        invalidateOptionsMenu();

    }

    /**
     * Binds all views from the layout.
     *
     * <p>Also:</p>
     * <ul>
     *     <li>Creates presenters</li>
     *     <li>Sets rating change listeners</li>
     *     <li>Sets up the header</li>
     * </ul>
     */
    private void bindViews() {

        headerTitle = findViewById(R.id.hdrProTitleWriteReview);
        // The header starts as "write a review"; the reviews callback switches it to "edit a
        // review" when an earlier review exists.
        headerTitle.setText(R.string.write_a_review);

        //rating bars
        productRatingBar = findViewById(R.id.rbProduct);
        productRateRatingBar = findViewById(R.id.rbProductRate);
        qualityRatingBar = findViewById(R.id.rbQuality);
        safetyRatingBar = findViewById(R.id.rbSafety);
        comfortRatingBar = findViewById(R.id.rbComfortness);
        valueRatingBar = findViewById(R.id.rbValueForMoney);
        durabilityRatingBar = findViewById(R.id.rbDurability);
        assemblyRatingBar = findViewById(R.id.rbAssemblyAndHandling);

        //values of input fields
        nameInput = findViewById(R.id.etEnterName);
        titleInput = findViewById(R.id.etReviewTitle);
        reviewInput = findViewById(R.id.etEnterReview);
        tipsAndGuidelines = findViewById(R.id.tvTipsAndGuidelines);
        submitButton = findViewById(R.id.tvSubmit);
        cancelButton = findViewById(R.id.tvCancel);

        //Validation warning messages
        errRateProduct = findViewById(R.id.tvErrRateProduct);
        errRateBabyGear = findViewById(R.id.tvErrRateProductBabyGear);

        errEnterName = findViewById(R.id.tvErrEnterName);
        errReviewTitle = findViewById(R.id.tvErrReviewTitle);
        errEnterReview = findViewById(R.id.tvErrEnterReview);

        errQuality = findViewById(R.id.tvErrQuality);
        errSafety = findViewById(R.id.tvErrSafety);
        errComfortness = findViewById(R.id.tvErrComfortness);
        errValueForMoney = findViewById(R.id.tvErrValueForMoney);
        errDurability = findViewById(R.id.tvErrDurability);
        errAssemblyAndHandling = findViewById(R.id.tvErrAssemblyAndHandling);

        rateUs = findViewById(R.id.tvRateUs);
        rateThisProduct = findViewById(R.id.tvRateThisProduct);
        productTitle = findViewById(R.id.tvproductTitle);
        termsConditions = findViewById(R.id.tvTermsConditions);
        youCouldMention = findViewById(R.id.tvYouCouldMention);


        headerProductLayout = findViewById(R.id.llHeaderProduct);
        earnLoyaltyLayout = findViewById(R.id.llEarnLoyalty);
        babyGearRateLayout = findViewById(R.id.llBabyGearRate);
        productImage = findViewById(R.id.productImage);

        viewTop = findViewById(R.id.viewTop);
        viewBottom = findViewById(R.id.viewBottom);
        viewRateProduct = findViewById(R.id.viewRateProduct);

        termsConditions.setOnClickListener(this);
        tipsAndGuidelines.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Each presenter gets this activity as its callback, so results arrive in onRatingSaved,
        // onReviewSaved, onCategoryRatingSaved and the matching failure methods.
        ratingPresenter = new RatingPresenter(this);
        reviewPresenter = new ReviewPresenter(this);

        saveRatingPresenter = new SaveRatingPresenter(this);

        // fromUser is never checked, so this listener, like the six below, also runs when code
        // calls setRating, as in onVerified. Each real change of value
        // sends a save request.
        productRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                // Network is checked before verification, so without a connection the no-internet
                // dialog shows even for unverified users and nothing is saved.
                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {

                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    // isVerifiedUser is false until VerifiedUserChecker answers, so a change
                    // before that, or for an unverified user, opens the dialog that closes the
                    // screen.
                    if (isVerifiedUser) {
                        errRateProduct.setVisibility(CustomRatingBar.INVISIBLE);
                        // The float is truncated toward zero: 3.5 stars becomes 3, and a cleared
                        // bar gives 0, which is sent as "" rather than "0".
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        // Saves the overall rating on its own, before and independently of the
                        // review text; the result comes back in onRatingSaved.
                        ratingPresenter.saveRating(ActivityWriteAReview.this, productId, UserSession.getInstance(ActivityWriteAReview.this).getUserId(), starCount, UserSession.getInstance(ActivityWriteAReview.this).getSessionToken());
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        // The baby-gear overall bar follows the same path as the standard one: it hides its own
        // error text and saves through ratingPresenter.
        productRateRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {

                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    if (isVerifiedUser) {
                        errRateBabyGear.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        ratingPresenter.saveRating(ActivityWriteAReview.this, productId, UserSession.getInstance(ActivityWriteAReview.this).getUserId(), starCount, UserSession.getInstance(ActivityWriteAReview.this).getSessionToken());
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        // The six category bars below each hide their own error text and save through
        // saveRatingOnly with a fixed category label.
        qualityRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {

                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    if (isVerifiedUser) {
                        errQuality.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        // The label strings passed here ("quality", "safety", "comfortness",
                        // "value for money", "durability", "assembly and handling") go to
                        // saveCategoryRating unchanged as the category name.
                        saveRatingOnly("quality", starCount);
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        safetyRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {
                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);

                    if (isVerifiedUser) {
                        errSafety.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        saveRatingOnly("safety", starCount);
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        comfortRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {
                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    if (isVerifiedUser) {
                        errComfortness.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        saveRatingOnly("comfortness", starCount);
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        valueRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {
                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    if (isVerifiedUser) {
                        errValueForMoney.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        saveRatingOnly("value for money", starCount);
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        durabilityRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {
                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    if (isVerifiedUser) {
                        errDurability.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        saveRatingOnly("durability", starCount);
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        assemblyRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {

                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {
                    AppLogger.getInstance().e("ActivityWriteAReview", "isVerified user : " + isVerifiedUser);
                    if (isVerifiedUser) {
                        errAssemblyAndHandling.setVisibility(CustomRatingBar.INVISIBLE);
                        int ratingCount = (int) ratingValue;
                        String starCount = "";
                        if (ratingCount > 0) {
                            starCount = "" + ratingCount;
                        }
                        AnalyticsTracker.trackWriteReviewEvent(ActivityWriteAReview.this, "stars click", "writeareview", starCount, productId);
                        saveRatingOnly("assembly and handling", starCount);
                    } else {
                        showNonVerifiedDialog();
                    }
                } else {
                    ActivityHelper.showNoInternetDialog(ActivityWriteAReview.this);
                }
            }
        });

        setUpHeader();
    }

    /**
     * Checks whether the user may review this product and restores the passed rating.
     */
    private void checkVerifiedStatus() {
        // The callback decides the user's eligibility; until onVerified runs, isVerifiedUser keeps
        // its default of false.
        VerifiedUserChecker.Callback verifiedUserCheckerCallback = new VerifiedUserChecker.Callback() {

            @Override
            public void onRequestFinished() {
                // Hides the progress dialog once the check finishes, whatever its outcome.
                hideProgressDialog();
            }

            // An error leaves isVerifiedUser false, so any later star change or submit leads to
            // the non-verified dialog.
            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onVerified(boolean verifiedStatus) {
                // Assigned before the bar is set below, because setRating fires the change
                // listener, which reads this flag.
                isVerifiedUser = verifiedStatus;
                AppLogger.getInstance().e("ActivityWriteAReview", "Rating b" + rating);

                // Restores the caller's rating with setRating, not setRatingSilently, so the
                // listener runs: a verified user with network gets the rating saved, while an
                // unverified user gets the dialog that closes the screen.
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    // The standard overall bar is set even in the baby-gear layout, where it is
                    // hidden; its listener still fires.
                    productRatingBar.setRating(Float.parseFloat(rating));
                }
                AppLogger.getInstance().e("ActivityWriteAReview", "User is verified:" + verifiedStatus);
            }
        };
        VerifiedUserChecker verifiedUserChecker = new VerifiedUserChecker(verifiedUserCheckerCallback);
        AppLogger.getInstance().e("ActivityWriteAReview", "Product id :" + productId);

        // Uses only the session token and productId, so productId must already be read from the
        // intent.
        verifiedUserChecker.checkVerifiedUser(ActivityWriteAReview.this, productId, UserSession.getInstance(ActivityWriteAReview.this).getSessionToken());
    }

    /**
     * Sends one category rating, such as ("safety", "4"), together with productId and the session
     * token; the result arrives in onCategoryRatingSaved or onCategoryRatingSaveFailed.
     */
    private void saveRatingOnly(String ratingCategory, String ratingValue) {
        saveRatingPresenter.saveCategoryRating(ActivityWriteAReview.this, productId, ratingCategory, ratingValue, UserSession.getInstance(ActivityWriteAReview.this).getSessionToken());
    }

    /**
     * Sets a bar's value without sending a save request, for values that come from the server
     * rather than the user.
     */
    private void setRatingSilently(RatingBar bar, float value) {
        RatingBar.OnRatingBarChangeListener listener = bar.getOnRatingBarChangeListener();
        // The listener is detached while the value changes and then put back, so the bar still
        // saves later user changes.
        bar.setOnRatingBarChangeListener(null);
        bar.setRating(value);
        bar.setOnRatingBarChangeListener(listener);
    }

    /**
     * Fetches the user's saved category ratings for this product and fills the six baby-gear bars;
     * applyCategoryLayout calls it only for baby-gear products.
     */
    public void loadProductRatings() {
        clearPendingRequests();
        ProductRatingLoader productRatingLoader = new ProductRatingLoader();
        ProductRatingLoader.Callback ratingLoaderCallback = new ProductRatingLoader.Callback() {

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showContentLayout();
            }


            @Override
            public void onLoaded(RatingSummary ratingSummary) {
                hideProgressDialog();
                showContentLayout();
                // A null summary leaves the bars untouched; either way the progress dialog is
                // hidden and the content shown.
                if (ratingSummary != null) {
                    // Concatenating with "" turns the getter's value into text so toFloat can
                    // parse it. The bars are set without firing their save listeners.
                    setRatingSilently(qualityRatingBar, NetworkUtils.toFloat("" + ratingSummary.getQuality()));
                    setRatingSilently(safetyRatingBar, NetworkUtils.toFloat("" + ratingSummary.getSafety()));
                    setRatingSilently(comfortRatingBar, NetworkUtils.toFloat("" + ratingSummary.getComfort()));
                    setRatingSilently(valueRatingBar, NetworkUtils.toFloat("" + ratingSummary.getValueForMoney()));
                    setRatingSilently(durabilityRatingBar, NetworkUtils.toFloat("" + ratingSummary.getDurability()));
                    setRatingSilently(assemblyRatingBar, NetworkUtils.toFloat("" + ratingSummary.getAssemblyAndHandling()));
                }
            }
        };
        // Sends productId with the user id and session token of the current session.
        productRatingLoader.load(productId, UserSession.getInstance(this).getUserId(), UserSession.getInstance(this).getSessionToken(), ratingLoaderCallback);
    }


    /**
     * Customizes UI behavior based on category.
     *
     * <p>Baby‑gear products enable extended rating sections
     * and need a review of at least 25 characters.</p>
     */

    public void applyCategoryLayout(String catId) {

        // The configured baby-gear ids arrive as one comma-separated string.
        String babyGearCatId = AppConfig.getInstance().getBabyGearCategoryIds();
        // The regex drops spaces around each comma: "12, 34 ,56" splits into "12", "34" and "56".
        String[] cleanStringArray = babyGearCatId.split("\\s*,\\s*");
        boolean isContains = false;
        for (String s : cleanStringArray) {
            // Matching is exact and case-sensitive, so with the list above a catId of "34"
            // matches, but " 34" or "340" does not.
            if (s.equals(catId)) {
                isContains = true;
                break;
            }
        }

        if (isContains) {
            // Baby-gear layout: the standard overall bar and its error text are hidden and the
            // baby-gear section is shown, so submitReview must read productRateRatingBar instead.
            isBabyGear = true;
            headerProductLayout.setVisibility(CustomRatingBar.VISIBLE);
            earnLoyaltyLayout.setVisibility(CustomRatingBar.VISIBLE);
            rateUs.setVisibility(CustomRatingBar.VISIBLE);

            rateThisProduct.setVisibility(CustomRatingBar.GONE);
            productRatingBar.setVisibility(CustomRatingBar.GONE);
            errRateProduct.setVisibility(CustomRatingBar.GONE);
            babyGearRateLayout.setVisibility(CustomRatingBar.VISIBLE);
            viewTop.setVisibility(CustomRatingBar.VISIBLE);
            viewBottom.setVisibility(CustomRatingBar.VISIBLE);
            viewRateProduct.setVisibility(CustomRatingBar.GONE);
            youCouldMention.setVisibility(CustomRatingBar.VISIBLE);
            // Every "8" in the message is replaced, so the text must hold that digit only where
            // the count appears; a message reading "at least 8 characters" becomes "at least 25
            // characters".
            String finalString = getResources().getString(R.string.You_must_write_atleast_8_characters);
            finalString = finalString.replace("8", "25");
            errEnterReview.setText(finalString);

            // Must match the number shown in the message above, since submitReview checks against
            // this field.
            minReviewLength = 25;

            // Only the baby-gear layout loads the saved category ratings.
            loadProductRatings();

        } else {

            // Standard layout: isBabyGear and minReviewLength are not reset here, so once set by
            // an earlier call they stay in force.
            headerProductLayout.setVisibility(CustomRatingBar.GONE);
            earnLoyaltyLayout.setVisibility(CustomRatingBar.GONE);
            rateUs.setVisibility(CustomRatingBar.GONE);

            rateThisProduct.setVisibility(CustomRatingBar.VISIBLE);
            productRatingBar.setVisibility(CustomRatingBar.VISIBLE);
            // The rate-product error text starts visible in this layout; a star change or a submit
            // with a rating hides it.
            errRateProduct.setVisibility(CustomRatingBar.VISIBLE);
            babyGearRateLayout.setVisibility(CustomRatingBar.GONE);
            viewTop.setVisibility(CustomRatingBar.GONE);
            viewBottom.setVisibility(CustomRatingBar.GONE);
            viewRateProduct.setVisibility(CustomRatingBar.VISIBLE);
            youCouldMention.setVisibility(CustomRatingBar.GONE);
        }
    }

    /**
     * Validates mandatory fields and submits review to backend.
     *
     * <p>Non-verified users get a dialog instead.</p>
     */

    private void submitReview() {

        // Trimmed before the checks, so "   ok   " counts as 2 characters and a title of only
        // spaces counts as empty.
        reviewText = reviewInput.getText().toString().trim();
        reviewTitle = titleInput.getText().toString().trim();
        name = nameInput.getText().toString().trim();

        // Every bar is truncated to whole stars, as in the change listeners.
        int productRatingCount = (int) productRatingBar.getRating();
        int productRate = (int) productRateRatingBar.getRating();
        int qualityCount = (int) qualityRatingBar.getRating();
        int safetyCount = (int) safetyRatingBar.getRating();
        int comfortCount = (int) comfortRatingBar.getRating();
        int valueCount = (int) valueRatingBar.getRating();
        int durabilityCount = (int) durabilityRatingBar.getRating();
        int assemblyCount = (int) assemblyRatingBar.getRating();

        // All rating fields are cleared first so a bar now at zero yields "" instead of a value
        // left from an earlier submit.
        rating = "";
        qualityRating = "";
        safetyRating = "";
        comfortRating = "";
        valueRating = "";
        durabilityRating = "";
        assemblyRating = "";

        // The overall rating comes from the bar of the layout on screen; the other overall bar is
        // ignored.
        if (isBabyGear) {
            if (productRate > 0) {
                rating = "" + productRate;
            }
        } else {
            if (productRatingCount > 0) {
                rating = "" + productRatingCount;
            }
        }

        // Each category field holds the star count as text, or stays "" for zero.
        if (qualityCount > 0) {
            qualityRating = "" + qualityCount;
        }

        if (safetyCount > 0) {
            safetyRating = "" + safetyCount;
        }

        if (comfortCount > 0) {
            comfortRating = "" + comfortCount;
        }

        if (valueCount > 0) {
            valueRating = "" + valueCount;
        }

        if (durabilityCount > 0) {
            durabilityRating = "" + durabilityCount;
        }

        if (assemblyCount > 0) {
            assemblyRating = "" + assemblyCount;
        }

        // All four must pass together; with a 25 minimum, "Great toy" (9 characters) fails and
        // only the review error is shown, while with 8 it passes.
        if (rating.length() > 0 && name.length() > 0 && reviewTitle.length() > 0 && reviewText.length() >= minReviewLength) {

            // Verification is checked only after the fields pass, so an unverified user first sees
            // validation errors and then the dialog.
            if (isVerifiedUser) {

                // Every error text is hidden on success, including the category ones that no check
                // in this method sets.
                errRateProduct.setVisibility(TextView.INVISIBLE);
                errEnterName.setVisibility(TextView.INVISIBLE);
                errReviewTitle.setVisibility(TextView.INVISIBLE);
                errEnterReview.setVisibility(TextView.INVISIBLE);
                errRateBabyGear.setVisibility(TextView.INVISIBLE);

                errQuality.setVisibility(TextView.INVISIBLE);
                errSafety.setVisibility(TextView.INVISIBLE);
                errComfortness.setVisibility(TextView.INVISIBLE);
                errValueForMoney.setVisibility(TextView.INVISIBLE);
                errDurability.setVisibility(TextView.INVISIBLE);
                errAssemblyAndHandling.setVisibility(TextView.INVISIBLE);

                try {
                    AnalyticsTracker.trackWriteReviewEvent(this, "review submitted", "writeareview", rating, productId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog stays up until onRequestFinished hides it.
                showProgressDialog();

                // Sends the overall rating with the name, title, text, sub-category id and the
                // session's user id, email and token; the result comes back in onReviewSaved or
                // onReviewSaveFailed.
                reviewPresenter.saveReview(ActivityWriteAReview.this, productId, UserSession.getInstance(this).getUserId(), name, reviewTitle, reviewText, subCatId, rating, UserSession.getInstance(this).getUserEmail(), UserSession.getInstance(this).getSessionToken());
            } else {
                showNonVerifiedDialog();
            }

        } else {
            // Failure path: each field shows or hides its own error, so fields already fixed lose
            // their message on the next submit.
            if (rating.length() == 0) {
                if (isBabyGear) {
                    errRateBabyGear.setVisibility(TextView.VISIBLE);
                } else {
                    errRateProduct.setVisibility(TextView.VISIBLE);
                }
            } else {
                if (isBabyGear) {
                    errRateBabyGear.setVisibility(TextView.INVISIBLE);
                } else {
                    errRateProduct.setVisibility(TextView.INVISIBLE);
                }
            }

            // Only an empty trimmed name shows the name error.
            if (name.length() == 0) {
                errEnterName.setVisibility(TextView.VISIBLE);
            } else {
                errEnterName.setVisibility(TextView.INVISIBLE);
            }
            if (reviewTitle.length() == 0) {
                errReviewTitle.setVisibility(TextView.VISIBLE);
            } else {
                errReviewTitle.setVisibility(TextView.INVISIBLE);
            }
            // Uses the same minReviewLength as the check above, so the message and the rule move
            // together.
            if (reviewText.length() < minReviewLength) {
                errEnterReview.setVisibility(TextView.VISIBLE);
            } else {
                errEnterReview.setVisibility(TextView.INVISIBLE);
            }
        }
    }

    private void checkLoginAndLoad() {

        // Not logged in: the content stays hidden and the login dialog is shown; no request is
        // sent.
        if (UserSession.getInstance(ActivityWriteAReview.this).isLoggedIn()) {

            // The verification request is sent even without network, before the network test
            // below.
            checkVerifiedStatus();

            // Without network the refresh screen is shown; onRetry calls this method again.
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadProductDetails();
            } else {
                hideContentLayout();
                showRefreshScreen();
            }

        } else {
            hideContentLayout();
            DialogUtils.showLoginRequiredDialog(ActivityWriteAReview.this, getString(R.string.write_a_review));
        }
    }

    public void clearPendingRequests() {

    }

    /**
     * Without a submitted review the result is left unset, so the caller gets Android's default
     * RESULT_CANCELED.
     */
    public void finishWithResult() {

        if (reviewSubmitted) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; tips and terms share one action, and the cancel case needs no
        // break because it is last.
        switch (view.getId()) {
            case R.id.tvTipsAndGuidelines:
            case R.id.tvTermsConditions:
                BootHelper.openTermsOfUse(ActivityWriteAReview.this);
                try {
                    AnalyticsTracker.get(ActivityWriteAReview.this).trackEvent("Tips and Guidelines For Writing Reviews Click", "", "", "ActivityWriteAReview");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvSubmit:

                // Submit is blocked without network, so validation messages only appear when
                // online.
                if (NetworkUtils.isNetworkAvailable(ActivityWriteAReview.this)) {
                    submitReview();
                } else {
                    ActivityHelper.showNoInternetDialog(this);
                }

                break;
            case R.id.tvCancel:

                AppLogger.getInstance().e("ActivityWriteAReview", "tvCancel");
                // Asks before leaving; only onConfirm closes the screen, and onCancel keeps the
                // user on it.
                ActivityHelper.showConfirmDialog(this, getString(R.string.cancel_review), "NO", "YES", new ActivityHelper.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // reviewSubmitted is still false here unless a review was already saved,
                        // so cancelling normally finishes without RESULT_OK.
                        finishWithResult();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        }
    }

    /**
     * Shows product info, loads the user's existing review and sets up
     * the layout for the product's category.
     *
     * <p>Resolves category if missing and configures UI accordingly.</p>
     */

    public void loadProductDetails() {
        // Title and image come from the intent's productName and a URL built from productId, not
        // from the server.
        productTitle.setText(productName);
        ImageLoader.loadImage(ActivityWriteAReview.this, AppConfig.getInstance().getProductImageUrl(productId), productImage, R.drawable.place_holder, TrackingScreen.CART, "ActivityWriteAReview");

        clearPendingRequests();

        ReviewsLoader reviewsLoader = new ReviewsLoader();
        // Loads the user's earlier reviews of this product to decide between writing and editing.
        ReviewsLoader.Callback reviewsLoaderCallback = new ReviewsLoader.Callback() {

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showContentLayout();
                // The name field is prefilled with the first word of the session user name: "
                // First Last " trims to "First Last" and splits to "First".
                if (UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
                    nameInput.setText(UserSession.getInstance(ActivityWriteAReview.this).getUserName().trim().split(" ")[0]);
                }
            }

            @Override
            public void onLoaded(ArrayList<ProductInfo> reviews) {
                hideProgressDialog();
                showContentLayout();
                String fromScreen = "";

                // Maps the caller screen to a tracking label; a null or other value gives "".
                if (ActivityWriteAReview.this.fromScreen == OrderFeedbackType.RATINGS_AND_REVIEW) {
                    fromScreen = "ratings_and_reviews";
                } else if (ActivityWriteAReview.this.fromScreen == OrderFeedbackType.ORDER_DETAILS) {
                    fromScreen = "order_details";
                } else if (ActivityWriteAReview.this.fromScreen == OrderFeedbackType.PRODUCT_DETAILS) {
                    fromScreen = "product_detail";
                }

                ReviewTrackingUtils.trackReviewOpened(fromScreen, "ActivityWriteAReview");

                // Only the first review returned is used; its rating goes into both overall bars
                // silently, so prefilling sends no save request.
                if (reviews.size() > 0) {
                    productInfo = reviews.get(0);

                    nameInput.setText(productInfo.getReviewerName());
                    titleInput.setText(productInfo.getReviewTitle());
                    reviewInput.setText(productInfo.getReviewText());
                    setRatingSilently(productRatingBar, NetworkUtils.toFloat("" + productInfo.getRating()));
                    setRatingSilently(productRateRatingBar, NetworkUtils.toFloat("" + productInfo.getRating()));

                    // The header switches to the edit title when an earlier review was loaded.
                    headerTitle.setText(R.string.edit_a_review);
                } else {
                    // With no earlier review the name is prefilled from the session as in onError.
                    if (UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
                        nameInput.setText(UserSession.getInstance(ActivityWriteAReview.this).getUserName().trim().split(" ")[0]);
                    }
                }
            }
        };
        // Sends productId with the session's user id and token.
        reviewsLoader.load(productId, UserSession.getInstance(this).getUserId(), UserSession.getInstance(this).getSessionToken(), reviewsLoaderCallback);


        // Applies the layout for category "0" first, so a layout is set even while the real
        // category is unknown or if fetching it fails.
        applyCategoryLayout("0");

        // An empty catId means the caller gave no category, so the product details are fetched to
        // find it.
        if (catId.isEmpty()) {
            try {
                showProgressDialog();

                ProductInfoRequest productInfoLoader = new ProductInfoRequest(this, new ProductInfoRequest.ProductInfoCallback() {
                    @Override
                    public void onProductInfo(ProductFilter productInfoModel) {
                        AppLogger.getInstance().e("ActivityWriteAReview", "  productInfoModel " + productInfoModel.getCatId());

                        // The fetched category id is stored as text, so later tracking and layout
                        // calls see it.
                        catId = "" + productInfoModel.getCatId();

                        // Re-applies the layout with the real category; this may switch to baby
                        // gear after the standard layout applied above.
                        applyCategoryLayout(catId);

                        hideProgressDialog();
                    }

                    @Override
                    public void onError(String errorMessage, int statusCode) {
                        AppLogger.getInstance().e("ActivityWriteAReview", "  sendEventOnPurchase4 ");
                        hideProgressDialog();
                    }


                });

                // The request starts only after its callback is built; a thrown exception is
                // caught and logged.
                productInfoLoader.requestProductInfo(productId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A catId from the intent is applied directly without a request.
            applyCategoryLayout(catId);
        }

    }

    @Override
    public void onRatingSaveFailed(String errorMessage) {
        // Save failures here and below are only logged; the user gets no message and the bar keeps
        // its value.
        AppLogger.getInstance().d("ActivityWriteAReview", errorMessage);
    }

    @Override
    public void onReviewSaveFailed(String errorMessage) {
        AppLogger.getInstance().d("ActivityWriteAReview", errorMessage);
    }

    @Override
    public void onRetry() {
        // Retry repeats the full login check, verification and load.
        checkLoginAndLoad();
    }

    @Override
    public void onReviewSaved(boolean reviewSaved) {
        AppLogger.getInstance().e("ActivityWriteAReview", "saveRatingReviewDataRequestSuccess() called with: ratingSaved = [" + reviewSaved + "]");
        // A false result does nothing beyond the log line above.
        if (reviewSaved) {

            ReviewTrackingUtils.trackReviewSubmitted(false, productId, catId, subCatId, brandId, rating, "ActivityWriteAReview");
            AnalyticsTracker.trackReviewSubmission(ActivityWriteAReview.this, productId, productName, catId, subCatId, brandId, NetworkUtils.toInt(rating), reviewText, AppConfig.getProductUrl(productId, false), productActPrice, false, productRatingBar.getNumStars());

            // The screen closes only when the success dialog is dismissed, not when the save
            // returns.
            ToastUtils.showReviewSuccessDialog(ActivityWriteAReview.this, productName, UserSession.getInstance(ActivityWriteAReview.this).getUserEmail(), new ToastUtils.DismissListener() {
                @Override
                public void onDismiss() {
                    // Set before finishWithResult so that it reports RESULT_OK.
                    reviewSubmitted = true;
                    finishWithResult();
                }
            });

            try {
                AnalyticsTracker.get(ActivityWriteAReview.this).trackEvent("Submit Review", "", "", "ActivityWriteAReview");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCategoryRatingSaveFailed(String errorMessage) {
        AppLogger.getInstance().d("ActivityWriteAReview", errorMessage);
    }

    @Override
    public void onRequestFinished() {
        hideProgressDialog();
    }

    @Override
    public void onCategoryRatingSaved(boolean ratingSaved) {
    }

    @Override
    public void onRatingSaved(boolean ratingSaved) {
        AppLogger.getInstance().e("ActivityWriteAReview", "saveRatingOnlyRequestSuccess() called with: ratingSaved = [" + ratingSaved + "]");
        // Set regardless of ratingSaved, before the check below.
        ratingOnlySaved = true;
        if (ratingSaved) {
            // Reads the overall bar of the layout shown.
            RatingBar overallBar = isBabyGear ? productRateRatingBar : productRatingBar;
            int ratingCount = (int) overallBar.getRating();

            ReviewTrackingUtils.trackRatingSubmitted(false, productId, catId, subCatId, brandId, "" + ratingCount, "ActivityWriteAReview");
            // Reports the truncated star count of the shown bar, while the star total always comes
            // from productRatingBar.
            AnalyticsTracker.trackReviewSubmission(ActivityWriteAReview.this, productId, productName, catId, subCatId, brandId, ratingCount, reviewText, AppConfig.getProductUrl(productId, false), productActPrice, true, productRatingBar.getNumStars());

            try {
                // Uses the float value: a bar at 4 stars gives "Stars-4.0".
                AnalyticsTracker.get(ActivityWriteAReview.this).trackEvent("Post Ratings", String.format("Stars-%s", String.valueOf(overallBar.getRating())), "", "ActivityWriteAReview");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().e("ActivityWriteAReview", "onActivityResult >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);

        // Only request code 1111 is handled; other codes fall through with no action.
        if (requestCode == 1111) {
            // Result code 10001 closes this screen, while RESULT_OK reruns the login check and
            // load.
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                checkLoginAndLoad();
            }
        }
    }


    private void showNonVerifiedDialog() {
        // The only button of this dialog closes the whole screen, so an unverified user cannot
        // stay on it.
        ActivityHelper.showAlertDialog(this, "", getResources().getString(R.string.nonverifedusermessage), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        }, false);
    }

    /**
     * Closes the screen when a logout broadcast arrives and the user is no longer logged in.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The session is checked again, so a logout broadcast while a user is still logged in
            // leaves the screen open.
            if (!UserSession.getInstance(ActivityWriteAReview.this.getApplicationContext()).isLoggedIn()) {
                ActivityWriteAReview.this.finish();
            }
        }
    }

}
