/*
 * Shows a product's customer reviews and rating summary, and the signed-in user's own review
 * state, from data passed in the launching Intent. onCreate reads the extras, builds the list
 * header and footer in initViews, fills the list and then picks which write, read or rated panel
 * to show. Sorting and "all reviews" go through loadReviews, which fetches a fresh list and either
 * creates the adapter or refreshes it in place. Returning from the write-review screen with
 * RESULT_OK triggers reloadReviews, which refreshes the rating count and review status, redraws
 * the panel and caches the raw response on a background executor.
 */
package fc.admin.fcexpressadmin.activity;

import yc.UserSession;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.product.ShareCallback;

import com.example.fc_thread_executor.executor.ThreadExecutor;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogSource;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.app.view.CustomRatingBar;

import helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.Random;

import models.CustomerRating;

import org.json.JSONObject;

import requests.ReviewListRequestHelper;

import app.config4.OrderFeedbackType;

public class CustomRatingActivity extends BaseProductDetailsActivity implements View.OnClickListener {
    /**
     * Raw lists taken from the Intent; reviewList is read by initViews to pick the layout, so it
     * must be assigned before initViews runs.
     */
    public ArrayList reviewList, colorSizeList;
    ImageView productImage;
    /**
     * Static flag set in onResume and cleared in onPause, so other code can check whether this
     * screen is currently visible.
     */
    public static boolean isInForeground;
    /**
     * Stays null until the user picks a sort option or taps "all reviews", which defaults it to
     * MOSTUSEFULL.
     */
    private sorting.ReviewSortType sortOrder;

    private int[] placeholderColors;
    private int placeholderIndex;
    private Random random;

    /**
     * ratingCount is kept as a string because it is both compared to "0" and parsed into the
     * rating bar value.
     */
    private String productId, subCategoryId, groupId, catId, brandId, ratingCount, productName;
    private double productPrice = 0;
    private LinearLayout writeReviewLayout, readReviewLayout, writeReviewButtonLayout, ratingLayout;
    private RelativeLayout customerReviewLayout, customRatingLayout;
    private ListView reviewListView;
    private adapters.CustomerReviewAdapter reviewAdapter;
    private CustomRatingBar ratingBar;
    private View fiveStarBar, fourStarBar, threeStarBar, twoStarBar, oneStarBar;
    private RobotoTextView headerTitleText, customerReviewsTitleText, productTitleText, starText, noReviewsText, noRatingsText, recommendedText, fiveStarCountText, fourStarCountText, threeStarCountText, twoStarCountText, oneStarCountText, writeReviewText, reviewItNowText, ratedTitleText, ratedMessageText, readUrReviewText;
    private int defaultSize = 80;
    /**
     * Sent as the show-all flag on every loadReviews request; it becomes true only after the
     * footer button is tapped and is never reset here.
     */
    private boolean showAllReviews = false;

    private fc.admin.fcexpressadmin.view.ProgressDialog2 sortDialog;

    private models.ReviewListResponse.ReviewStatus reviewStatus;
    private sharing.ProductModel shareModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fc.admin.fcexpressadmin.R.layout.activity_custom_rating);
        // Only on API level 26 is the orientation left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        reviewList = (ArrayList) intent.getSerializableExtra("custreviews");
        app.debug.AppLogger.getInstance().e("CustomRatingActivity", "reviewList" + reviewList);
        CustomerRating ratingValueMap = (CustomerRating) intent.getSerializableExtra("custRating");
        productId = intent.getStringExtra("produtcid");
        productPrice = intent.getDoubleExtra("productPrice", 0);
        subCategoryId = intent.getStringExtra("subCatId");
        groupId = intent.getStringExtra("groupid");
        catId = intent.getStringExtra("catId");
        brandId = intent.getStringExtra("brandId");
        // A missing extra yields 0, giving "0", which updateReviewState treats the same as having
        // no rating.
        ratingCount = "" + intent.getIntExtra("noofratings", 0);
        productName = intent.getStringExtra("productName");
        reviewStatus = (models.ReviewListResponse.ReviewStatus) intent.getSerializableExtra("reviewStatus");
        colorSizeList = (ArrayList) intent.getSerializableExtra("colorSizeArr");
        shareModel = (sharing.ProductModel) intent.getSerializableExtra("shareModel");
        // Calls toString on the colour/size list, so the launching code is expected to always
        // supply the colorSizeArr extra.
        app.debug.AppLogger.getInstance().e("CustomRatingActivity", colorSizeList.toString());

        // Must run after the extras are read, since it branches on reviewList to decide where the
        // header goes.
        initViews();

        random = new Random();
        // nextInt(15) gives an index from 0 to 14 inclusive.
        placeholderIndex = random.nextInt(15);
        placeholderColors = getResources().getIntArray(fc.admin.fcexpressadmin.R.array.place_holder_colors);

        // Only lists with more than one colour/size entry are checked against the reviews at
        // start-up.
        if (colorSizeList.size() > 1) {
            validateColorSizeLists(reviewList, colorSizeList);
        }
        // Passing no rating object; only the list decides whether the reviews block is shown and
        // an adapter built.
        showReviewList(null, reviewList);
        hideProgressDialog();
        app.debug.AppLogger.getInstance().e("Customer Rating Activity", "In onStart");
        // Runs last so the panels it toggles are already bound by bindHeaderViews inside
        // initViews.
        updateReviewState();

    }

    /**
     * Binds every header widget from the given inflated header, hides both review blocks, and
     * wires the read and write controls to this activity's onClick. Both initViews branches call
     * it, so these fields are valid whichever layout is used.
     */
    private void bindHeaderViews(ViewGroup viewGroup) {
        headerTitleText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.hdrProTitleCustReviews);
        headerTitleText.setText("Customer Ratings & Reviews");
        customerReviewLayout = (RelativeLayout) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.rlCustReview);
        customerReviewLayout.setVisibility(View.GONE);
        customRatingLayout = (RelativeLayout) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.llCustRating);
        customRatingLayout.setVisibility(View.GONE);
        productImage = (ImageView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.productImage);
        productTitleText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvproductTitle);
        customerReviewsTitleText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvCusReviews);
        starText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvStar);
        noReviewsText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvNoReviews);
        noRatingsText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvNoRatings);
        recommendedText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvPerRecmd);
        fiveStarBar = viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.barStar5);
        fourStarBar = viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.barStar4);
        threeStarBar = viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.barStar3);
        twoStarBar = viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.barStar2);
        oneStarBar = viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.barStar1);
        fiveStarCountText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvStar5Rates);
        fourStarCountText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvStar4Rates);
        threeStarCountText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvStar3Rates);
        twoStarCountText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvStar2Rates);
        oneStarCountText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvStar1Rates);
        writeReviewButtonLayout = (LinearLayout) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.llWriteAReview);
        writeReviewText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvWriteAReview);
        reviewItNowText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvReviewItNow);
        ratedTitleText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvRatedNReviewedTitle);
        ratedMessageText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvRatedMessage);
        ratingBar = (CustomRatingBar) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.rbProductRatingBar);
        readUrReviewText = (RobotoTextView) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.tvReadUrReview);
        readReviewLayout = (LinearLayout) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.llReadUrReview);
        writeReviewLayout = (LinearLayout) viewGroup.findViewById(fc.admin.fcexpressadmin.R.id.llWriteReview);

        writeReviewText.setOnClickListener(this);
        writeReviewButtonLayout.setOnClickListener(this);
        readUrReviewText.setOnClickListener(this);
        readReviewLayout.setOnClickListener(this);
        // Disabled so the bar only displays the user's rating and cannot be changed by touch.
        ratingBar.setEnabled(false);
        // Re-shows the reviews block when there is at least one review; showReviewList later
        // applies the same rule.
        if (reviewList != null && reviewList.size() > 0)
            customerReviewLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        // The layout and its inner text both lead to the same action; only the write-review layout
        // tap is also reported to analytics.
        switch (view.getId()) {
            case fc.admin.fcexpressadmin.R.id.llReadUrReview:
                openPostedReviews();
                break;

            case fc.admin.fcexpressadmin.R.id.tvReadUrReview:
                openPostedReviews();
                break;

            case fc.admin.fcexpressadmin.R.id.llWriteAReview:
                launchWriteReviewForm();

                // Tracking is wrapped so an analytics failure cannot stop the write-review screen
                // from opening.
                try {
                    app.analytics2.AnalyticsTracker.get(this).trackEvent("Write A Review Click", "", "", "CustomRatingActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case fc.admin.fcexpressadmin.R.id.tvWriteAReview:
                launchWriteReviewForm();
                break;

        }
    }

    /**
     * Opens the user's own reviews filtered to the posted status.
     */
    private void openPostedReviews() {
        Intent intent = eltalia.commonlibrary.app.utils.BootHelper.buildMyReviewIntent(this, eltalia.commonlibrary.app.utils.ReviewStatus.POSTED);
        startActivity(intent);
    }

    /**
     * Chooses which panel to show. A logged-in user with a non-blank rating count other than "0"
     * gets a panel from reviewStatus; everyone else, and the REJECTED and unlisted statuses, get
     * the plain write-review button. For example, logged in with ratingCount "4" and status
     * MODERATION shows the moderation panel with 4 stars.
     */
    public void updateReviewState() {
        boolean isLoggedIn = UserSession.getInstance(this).isLoggedIn();
        if (isLoggedIn && ratingCount != null && !ratingCount.trim().equalsIgnoreCase("") && !ratingCount.trim().equalsIgnoreCase("0")) {
            app.debug.AppLogger.getInstance().e("CustomRatingActivity", "if==>" + ratingCount + " reviewStatus=" + reviewStatus);

            switch (reviewStatus) {
                case APPROVED:
                    showApprovedState();
                    break;

                case MODERATION:
                    showModerationState();
                    break;

                case NOT_SUBMITTED:
                    showNotSubmittedState();
                    break;

                case REJECTED:
                    showWriteReviewState();
                    break;

                default:
                    showWriteReviewState();
                    break;
            }

        } else {
            showWriteReviewState();

        }
    }

    /**
     * Shows only the write-review button and hides the rated and read-your-review panels.
     */
    private void showWriteReviewState() {
        writeReviewLayout.setVisibility(View.GONE);
        readUrReviewText.setVisibility(View.GONE);
        readReviewLayout.setVisibility(View.GONE);
        writeReviewText.setVisibility(View.VISIBLE);
        writeReviewButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Review is live: offers the read-your-review link and hides all write controls.
     */
    private void showApprovedState() {
        readUrReviewText.setVisibility(View.VISIBLE);
        readReviewLayout.setVisibility(View.VISIBLE);
        writeReviewText.setVisibility(View.GONE);
        writeReviewButtonLayout.setVisibility(View.GONE);
        writeReviewLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the rated panel with the moderation message, a clickable status link and the stars
     * from ratingCount.
     */
    private void showModerationState() {
        readUrReviewText.setVisibility(View.GONE);
        readReviewLayout.setVisibility(View.GONE);
        writeReviewText.setVisibility(View.GONE);
        writeReviewButtonLayout.setVisibility(View.GONE);
        writeReviewLayout.setVisibility(View.VISIBLE);
        readUrReviewText.setVisibility(View.GONE);
        readReviewLayout.setVisibility(View.GONE);
        // Must be set before the next call, which reads this text back and makes the
        // check_review_status part of it clickable.
        ratedMessageText.setText(R.string.review_under_moderation);
        reviewItNowText.setVisibility(View.GONE);
        // The rating count string becomes the bar value, for example "3" shows three stars.
        ratingBar.setRating(NetworkUtils.parseFloat(ratingCount));
        ratedMessageText.setText(AppUtils.makeClickableText(this, ratedMessageText, ratedMessageText.getText().toString(), getResources().getString(R.string.check_review_status), new fc.admin.fcexpressadmin.utils.AppUtils.TextClickListener() {
            @Override
            public void onTextClick() {
                openPostedReviews();
            }
        }));

    }

    /**
     * User rated but never wrote a review: shows the stars with the rated message and a tappable
     * prompt to write one.
     */
    private void showNotSubmittedState() {
        readUrReviewText.setVisibility(View.GONE);
        readReviewLayout.setVisibility(View.GONE);
        writeReviewText.setVisibility(View.GONE);
        writeReviewButtonLayout.setVisibility(View.GONE);
        writeReviewLayout.setVisibility(View.VISIBLE);
        readUrReviewText.setVisibility(View.GONE);
        readReviewLayout.setVisibility(View.GONE);
        ratedTitleText.setVisibility(View.GONE);
        ratingBar.setRating(NetworkUtils.parseFloat(ratingCount));
        ratedMessageText.setText(R.string.rated_this_prod);
        // The same text is passed as both the whole text and the clickable part, so the entire
        // prompt acts as the link.
        reviewItNowText.setText(AppUtils.makeClickableText(this, reviewItNowText, reviewItNowText.getText().toString(), reviewItNowText.getText().toString(), new fc.admin.fcexpressadmin.utils.AppUtils.TextClickListener() {
            @Override
            public void onTextClick() {
                onReviewItNowClicked();
            }
        }));
    }

    /**
     * The rating argument is not read; only the list matters. An adapter is created only for a
     * non-empty list, so an empty list hides the block but leaves any earlier adapter in place.
     */
    private void showReviewList(CustomerRating customerRating, ArrayList list) {
        if (list != null && list.size() > 0) {
            customerReviewLayout.setVisibility(View.VISIBLE);
        } else {
            customerReviewLayout.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            reviewAdapter = new adapters.CustomerReviewAdapter(this, list);
            reviewListView.setAdapter(reviewAdapter);
        }
    }

    /**
     * Builds the screen in one of two shapes. With reviews, the header becomes a non-selectable
     * ListView header and the list is shown; without reviews, the header is placed in ratingLayout
     * and the list is hidden. Either way headerView is set before the sort button lookup below.
     */
    private void initViews() {
        reviewListView = (ListView) findViewById(fc.admin.fcexpressadmin.R.id.lvCustReviews);
        ratingLayout = (LinearLayout) findViewById(fc.admin.fcexpressadmin.R.id.ratingLayout);

        LayoutInflater layoutInflater = getLayoutInflater();
        View footerView = layoutInflater.inflate(R.layout.customer_review_list_footer_view, reviewListView, false);

        ViewGroup headerView = null;
        boolean showFooter = false;

        if (reviewList != null && reviewList.size() != 0) {
            reviewListView.setVisibility(View.VISIBLE);
            ratingLayout.setVisibility(View.GONE);

            headerView = (ViewGroup) layoutInflater.inflate(R.layout.cutomer_review_list_header, reviewListView, false);
            bindHeaderViews(headerView);
            reviewListView.addHeaderView(headerView, null, false);

            // The footer appears only when the first review reports more than 10 total reviews;
            // for example "25" adds it and "10" does not. A non-numeric value or other failure
            // leaves it off.
            try {
                showFooter = (Integer.parseInt(((models.CustomerReview) reviewList.get(0)).getTotalReviews()) > 10);
            } catch (Exception e) {
                showFooter = false;
                e.printStackTrace();
            }
            if (showFooter) {
                reviewListView.addFooterView(footerView, null, false);
            }
        } else {
            // Inflated with no parent because it is added to ratingLayout by hand just below
            // rather than attached to the list.
            headerView = (ViewGroup) layoutInflater.inflate(R.layout.cutomer_review_list_header, null, false);
            bindHeaderViews(headerView);

            ratingLayout.setVisibility(View.VISIBLE);
            ratingLayout.addView(headerView);
            reviewListView.setVisibility(View.GONE);
        }

        LinearLayout sortButton = (LinearLayout) headerView.findViewById(R.id.rlBtnSort);
        RobotoTextView allReviewsButton = (RobotoTextView) footerView.findViewById(fc.admin.fcexpressadmin.R.id.tvAllReview);

        // With exactly one review there is nothing to reorder, so the sort button is hidden.
        if (reviewList != null && reviewList.size() == 1) {
            sortButton.setVisibility(View.GONE);
        }

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortClicked();
            }
        });

        // Requests every review with the current sort, or MOSTUSEFULL if none was chosen, then
        // removes the footer so the request is made once. Without a connection nothing changes and
        // a message is shown.
        allReviewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(CustomRatingActivity.this)) {
                    showAllReviews = true;
                    if (sortOrder == null) {
                        sortOrder = sorting.ReviewSortType.MOSTUSEFULL;
                    }
                    loadReviews(sortOrder);
                    reviewListView.removeFooterView(footerView);
                    try {
                        app.analytics2.AnalyticsTracker.get(CustomRatingActivity.this).trackEvent("Read All Reviews Click", "", "", "CustomRatingActivity");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helpers.ActivityHelper.showNoInternetMessage(CustomRatingActivity.this);
                }
            }
        });

        // The share action opens the share screen only when a share model arrived with the Intent;
        // otherwise the tap does nothing.
        setActionListener(new ShareCallback() {
            @Override
            public void onShareClick() {
                if (shareModel != null) {
                    app.debug.AppLogger.getInstance().e("CustomRatingActivity", ":shareModel CustomRating:" + shareModel.toString());
                    Intent shareIntent = new Intent(CustomRatingActivity.this, Share.class);
                    shareIntent.putExtra(Share.KEY_SHARE_MODEL, shareModel);
                    startActivity(shareIntent);
                }

            }
        });
        setProductTitle(productName);

        // Created up front so onSortClicked can reuse one dialog instance.
        setupSortDialog();
    }

    /**
     * The dialog's selection callback is the only one that acts; every other callback is left
     * empty.
     */
    private void setupSortDialog() {
        sortDialog = new fc.admin.fcexpressadmin.view.ProgressDialog2(this, DialogSource.RATING_REVIEW, new listeners.ActivityCallbacks() {
            @Override
            public void onDialogOpened() {

            }

            @Override
            public void onOptionSelected(String dialogSource, String corelationId, String title) {
                // The selected label arrives in dialogSource and is matched case-insensitively
                // against the localized labels; any other text falls back to MOSTUSEFULL. A choice
                // always triggers a new fetch.
                if (dialogSource.equalsIgnoreCase(getResources().getString(R.string.most_helpful))) {
                    sortOrder = sorting.ReviewSortType.MOSTUSEFULL;
                } else if (dialogSource.equalsIgnoreCase(getResources().getString(R.string.oldest))) {
                    sortOrder = sorting.ReviewSortType.OLDEST;
                } else if (dialogSource.equalsIgnoreCase(getResources().getString(R.string.newest))) {
                    sortOrder = sorting.ReviewSortType.NEWEST;
                } else {
                    sortOrder = sorting.ReviewSortType.MOSTUSEFULL;
                }
                loadReviews(sortOrder);
            }

            @Override
            public void onDialogClosed() {

            }

            @Override
            public void onDialogResult(String dlgTxt, boolean dlgFrom, String dlgType) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onConfirmed() {

            }

            @Override
            public void onTextSubmitted(String s) {

            }

            @Override
            public void onPositionSelected(int sortSelectedPosition) {

            }

        });
    }

    /**
     * Fetches reviews for the product and group with the given sort and the current show-all flag.
     * A non-empty result is checked against the colour/size list, then replaces the adapter's data
     * or creates the list if no adapter exists yet. An empty result leaves the shown list as it
     * is. Both outcomes hide the progress dialog.
     */
    public void loadReviews(sorting.ReviewSortType bySort) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            app.debug.AppLogger.getInstance().e("CustomRatingActivity", "mProductId==>" + productId + " mGroupId==>" + groupId + " Sort==>" + bySort);
            showProgressDialog();
            new ReviewListRequestHelper(new ReviewListRequestHelper.Callback() {
                @Override
                public void onSuccess(models.ReviewListResponse value, JSONObject responseStr) {
                    hideProgressDialog();
                    if (value.getReviewList().size() > 0) {
                        app.debug.AppLogger.getInstance().e("CustomRatingActivity", "colorSizeArray ==>" + colorSizeList.toString());
                        validateColorSizeLists(value.getReviewList(), colorSizeList);
                        if (reviewAdapter == null) {
                            showReviewList(null, value.getReviewList());
                        } else {
                            reviewAdapter.updateReviews(value.getReviewList());
                        }
                    }
                }

                @Override
                public void onFailure(String error, int errorType) {
                    hideProgressDialog();
                    app.debug.AppLogger.getInstance().d("CustomRatingActivity", error);
                }
            }).fetch(ReviewListRequestHelper.RequestType.All, productId, groupId, UserSession.getInstance(this).getUserId(), showAllReviews, bySort);

            try {
                // Logged as "Sort By-" plus the enum name, also when reached through the
                // all-reviews button; every caller shown passes a non-null sort.
                app.analytics2.AnalyticsTracker.get(CustomRatingActivity.this).trackEvent("Sort", String.format("Sort By-%s", bySort.toString()), "", "CustomRatingActivity");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helpers.ActivityHelper.showNoInternetMessage(this);
        }
    }

    /**
     * Casts each element of the first list to CustomerReview, so that list must contain only that
     * type; with an empty second list it only walks the reviews.
     */
    public void validateColorSizeLists(ArrayList cusRevArray, ArrayList colorsizeArray) {
        for (int i = 0; i < cusRevArray.size(); i++) {
            models.CustomerReview customerReviewItem = (models.CustomerReview) cusRevArray.get(i);
            if (colorsizeArray.size() > 0) {
                // Reached only when colour/size data exists; this path always throws.
                android.support.v4.media.a_2.a(colorsizeArray.get(0));
                throw null;
            }
        }
    }

    /**
     * Skips opening when the dialog is already on screen, so repeated taps do not stack dialogs.
     */
    private void onSortClicked() {
        if (sortDialog != null && !sortDialog.isShowing())
            sortDialog.showDialog(null, null, null, 0, null, "");
    }

    private void onReviewItNowClicked() {
        launchWriteReviewForm();
    }

    /**
     * Refreshes counts after a review is submitted, with no connectivity check or progress dialog.
     * The response's rating count and status are applied and the panel redrawn before the list is
     * updated, so the header reflects the new state. Any exception stops the remaining steps,
     * including the cache write.
     */
    private void reloadReviews() {
        new ReviewListRequestHelper(new ReviewListRequestHelper.Callback() {

            @Override
            public void onSuccess(models.ReviewListResponse reviewList, JSONObject responseStr) {
                app.debug.AppLogger.getInstance().e("CustomRatingActivity", "ReviewListRequestHelper success");
                try {
                    ratingCount = reviewList.getRatingCount();
                    reviewStatus = reviewList.getReviewStatus();
                    updateReviewState();
                    ArrayList<models.CustomerReview> cusRevArray = reviewList.getReviewList();
                    app.debug.AppLogger.getInstance().e("CustomRatingActivity", "colorSizeArray ==>" + colorSizeList.toString());
                    validateColorSizeLists(cusRevArray, colorSizeList);
                    if (reviewAdapter == null) {
                        showReviewList(null, cusRevArray);
                    } else {
                        reviewAdapter.updateReviews(cusRevArray);
                    }
                    // The raw response is saved for this product on a shared background executor
                    // so it does not run on the UI thread; its result callbacks do nothing.
                    ThreadExecutor
                            .getInstance()
                            .execute(new tasks.SaveReviewsTask(CustomRatingActivity.this,
                                    productId,
                                    responseStr,
                                    new tasks.SaveReviewsTask.Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error, int errorType) {

            }
        }).fetch(ReviewListRequestHelper.RequestType.ForCount, productId, groupId, UserSession.getInstance(CustomRatingActivity.this).getUserId(), false, sorting.ReviewSortType.MOSTUSEFULL);

    }

    private void launchWriteReviewForm() {
        Intent intent = eltalia.commonlibrary.app.utils.BootHelper.openWriteReview(this, productId, productName, catId, subCategoryId, brandId, OrderFeedbackType.RATINGS_AND_REVIEW, productPrice, true, shareModel, "");
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful submit the write buttons are hidden at once; the asynchronous reload
        // then calls updateReviewState, which may show a different panel.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reloadReviews();
            writeReviewText.setVisibility(View.GONE);
            writeReviewButtonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInForeground = true;

        // Re-enables the menu item and rebuilds the options menu each time the screen returns to
        // the foreground.
        setMenuItemVisible(true);
        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        app.debug.AppLogger.getInstance().e("Customer Rating Activity", "In onStop");
    }
}
