/*
 * Shows the outcome of a finished quiz. The answers passed in the launch bundle are saved through
 * QuizResultPresenter, and its callback draws one of two pages: a score page for quiz types 0, 1
 * and 2, or a result-message page for any other type. After that it offers a coupon and a grid of
 * recommended products. onCreate runs handleIntent before initViews, because initViews at once
 * sends quizId, userAnswer, minimumAnswers, totalQuestions and quizPlaytime to saveAnswers, and
 * uses moid and campaignId to decide whether products are fetched. The save response drives the
 * rest: a winner is sent to the leaderboard, and anyone else gets the laid-out page and then a
 * coupon lookup through DiscussionPresenter. That lookup ends in a coupon dialog, a sorry dialog
 * or the showPendingDialog/showBuzzFeedCards pair.
 */
package eltalia.parenting.app.quiz.quiz_result;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.app.view.SpacingItemDecoration;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponResultModel;
import eltalia.parenting.app.quiz.model.quiz_product_integration.ProductItemModel;
import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.model.quiz_questions.QuizFinalQnsn;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnwerDetails;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import coupon.dialog.CouponDialogListener;
import coupon.dialog.CouponSorryDialog;
import coupon.dialog.CouponSorryListener;
import coupon.dialog.CouponVoucherDialogFragment;
import discussion.DiscussionModel;
import discussion.DiscussionPresenter;
import discussion.DiscussionPresenterView;
import model.ShareModel;
import eltanor.QuizProductAdapter;
import repository.QuizResultRepository;

/**
 * Serves as the view for two presenters: QuizResultPresenter reports the save and product results,
 * and DiscussionPresenter reports the coupon result. It also receives the product adapter's
 * clicks. Every callback works on views bound in initViews, so none of them can be handled before
 * onCreate has finished.
 */
public class QuizResultPageActivty extends BaseCommunityActivity
        implements QuizResultView,
        QuizProductAdapter.ProductClickListener, DiscussionPresenterView {
    /**
     * Passed as the first argument of the local preference lookup in onProductsLoaded and as the
     * tag given to RedirectionUtils.getInstance.
     */
    private final String TAG = "QuizResultPageActivty";
    /**
     * Compared only with QuizTab.EXPIRED in onAnswersSaved, where it helps decide whether the
     * reminder block is shown.
     */
    private QuizBaseActivity.QuizTab quizStatus;
    /**
     * Read and cleared by showPendingDialog, so the pending dialog is shown at most once each time
     * this flag is raised.
     */
    private boolean pendingDialogFlag = false;
    /**
     * Read and cleared by showBuzzFeedCards, so the result and share cards are made visible at
     * most once each time this flag is raised.
     */
    private boolean cardsHidden = false;
    private ModelQuiz quizModel = null;
    /**
     * Shown by showPendingDialog only while pendingDialogFlag is true.
     */
    Dialog pendingDialog;
    private LinearLayout bottomActionLayout;
    private RelativeLayout otherParentLayout;
    private QuizResultPresenter resultPresenter;
    /**
     * Repository handed to QuizResultPresenter in initViews; this activity never reads it
     * directly.
     */
    private QuizResultRepository dateSource;
    private Context context;
    private ImageView quizImage;
    private RobotoTextView answeredQsnsHeading;
    private RobotoTextView attemptsHeading;
    private RobotoTextView upcomingEventHeading;
    private RobotoTextView dateTimeLabel1;
    private RobotoTextView dateTimeLabel2;
    private RobotoTextView dateTimeValue1;
    private RobotoTextView dateTimeValue2;
    private RobotoTextView resultMessage;
    private RobotoTextView quizTypeText;
    private LinearLayout recommendedProductLayout;
    private ImageView clockIcon;
    private ImageView resultThumb;
    private LinearLayout dummyLayout;
    private CardView dateTimeCard;
    private RelativeLayout reminderLayout;
    private LinearLayout seeAllLayout;
    private CardView buzzFeedCard;
    /**
     * Index into placeholderColors drawn by random.nextInt(15), so it always lies between 0 and
     * 14.
     */
    int placeholderIndex;
    /**
     * Loaded from ArrayIds.place_holder_colors on each successful save response. Because indexes
     * up to 14 are drawn, the array needs at least 15 entries.
     */
    int[] placeholderColors;
    Random random;
    private int colorIndex;
    private CardView shareCard;
    private RelativeLayout buzzFeedParentLayout;
    private RobotoTextView backToHomeText;
    private RelativeLayout shareMsgLayout;
    private LinearLayout backToHomeLayout;
    private ImageView quizBanner;
    private RobotoTextView quizTitleText;
    private RobotoTextView buzzFeedResultText;
    private IconFontFace arrowIcon;
    private RobotoTextView shareText;
    private RobotoTextView playAgainButton;
    private IconFontFace whatsAppShareIcon;
    private LinearLayout sharedViewLayout;
    private RobotoTextView buzzFeedSharedText;
    private ImageView quizMsgBanner;
    private IconFontFace backIcon;

    private Activity activity;

    private ImageView trophyImage;
    private RobotoTextView answerCountText;
    private RobotoTextView questionCountText;
    private RobotoTextView resultMsgText;
    private RobotoTextView playMoreButton;
    private RobotoTextView viewLeaderBoardText;
    private IconFontFace leaderboardArrowIcon;
    private RobotoTextView howItWorksText;
    private RobotoTextView leaderBoardText;
    private NestedScrollView resultScrollView;
    private RobotoTextView viewSeeAllText;
    private Toolbar toolbar;

    private QuizFinalQnsn quizResult;
    /**
     * Copied from quizModel in handleIntent; a value of 0 hides bottomActionLayout in initViews.
     */
    private int quizType;
    private String quizId;
    private String userAnswer;
    /**
     * Parsed from the result's minimum-answer string and clamped so it is never below 0; it is
     * sent back as a string on every save attempt.
     */
    private int minimumAnswers;
    private String totalQuestions;
    private String quizPlaytime;
    private String timerColor;
    /**
     * Compared with 0 when choosing reminder visibility, and overwritten from each successful save
     * response.
     */
    private int isEligible;
    private int attemptCount;
    private View lineView;
    private String moid;
    private String campaignId;

    private QuizProductAdapter productAdapter;
    SpacingItemDecoration productItemDecoration;
    private GridLayoutManager gridLayoutManager;
    /**
     * Raw list holding ProductItemModel entries plus one trailing entry of type 2. Its positions
     * match the adapter positions, which lets onItemClicked cast by index.
     */
    private ArrayList productList;
    private RecyclerView productRecyclerView;
    private DiscussionPresenter presenter;
    /**
     * Created at the end of onCreate; every handler that redirects checks it for null first.
     */
    private RedirectionUtils redirectionUtils;
    /**
     * Shared label used as the tracked screen name, as the funnel and click event label, and as
     * the share model's screen name.
     */
    public String analyticsLabel = "Parenting Quiz|Result Page|community";

    /**
     * Re-checks the connection at the moment of sharing: if online it calls shareQuiz, and if
     * offline it shows the no-connection dialog.
     */
    private void shareResult(NestedScrollView view) {

        if (AppUtils.isNetworkConnected(mActivity))
            shareQuiz();
        else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Left empty, so a change in login state does not redraw this page.
     */
    @Override
    public void onUserLoginStatusChange(boolean isChanged, boolean isLoggedIn, int navigationType) {

    }

    /**
     * Both ways of closing the sorry dialog lead to the same step, so the page ends up in the same
     * state whichever way it is dismissed.
     */
    private void showCouponSorryDialog() {
        CouponSorryDialog deals2WinSorryDialogFragment = CouponSorryDialog.newInstance(QuizResultPageActivty.this, new CouponSorryListener() {
            @Override
            public void onSorryCancelled() {
                showPendingDialog();
                showBuzzFeedCards();
            }

            @Override
            public void onSorryClosed() {
                showPendingDialog();
                showBuzzFeedCards();
            }
        });

        deals2WinSorryDialogFragment.show(getSupportFragmentManager(), "couponSorryDialog");
    }

    /**
     * Shows the first coupon from the lookup. Product type and quiz id are forwarded to the
     * fragment, and both the redirect path and the cancel path finish with the pending-dialog and
     * card step.
     */
    private void showCouponDialog(GetCouponResultModel couponByIDResultListModel, int product_type, String quizId) {
        CouponVoucherDialogFragment couponVoucherDialogFragment = CouponVoucherDialogFragment.newInstance(this, couponByIDResultListModel, product_type, quizId,new CouponDialogListener() {
            @Override
            public void onRedirected() {
                showPendingDialog();
                showBuzzFeedCards();
            }

            @Override
            public void onCancelled() {
                showPendingDialog();
                showBuzzFeedCards();
            }
        });

        couponVoucherDialogFragment.show(getSupportFragmentManager(), "couponDialog");
    }

    /**
     * Builds a share payload from quizModel and a snapshot of shareMsgLayout, then hands it to
     * IntentUtils.openShare. Tracking sits in its own try, so a tracking failure does not stop the
     * share; any other exception is printed and the page stays as it was.
     */
    private void shareQuiz() {
        try {

            try {
                EventTracker.trackFunnelEvent("share", "Page_Type - Parenting Quiz", analyticsLabel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Builds the share URL as base + lower-cased quiz name with each space turned into "-"
            // + "/" + quiz id. For example, a quiz named " Baby Sleep Tips " with id 42 becomes
            // base + "baby-sleep-tips/42", since the name is trimmed first.
            String url = CommunityUrls.getInstance().getQuizShareUrl() + quizModel.getQuizName().trim().toLowerCase().replace(" ", "-") + "/" + quizModel.getQuizId();

            ShareModel shareModel = new ShareModel(33, url, "");
            // shareMsgLayout is set INVISIBLE rather than GONE in onAnswersSaved, so it keeps a
            // laid-out size that can be captured here. A null path means the share goes out
            // without an image.
            String imagePath = MemoriesFilterActivity.shareViewAsImage(shareMsgLayout);

            // The extra text has three lines: a site string, then the quiz name followed by the
            // app string, then the share description.
            shareModel.setExtraText(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + quizModel.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting)+"\n"+getResources().getString(StringIds.share_quiz_description));
            if (imagePath != null) {
                shareModel.setImageUri(imagePath);
            }

            shareModel.setQuizId(quizModel.getQuizId());
            shareModel.setSourceId(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + quizModel.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting));
            shareModel.setQuizResourceText(getResources().getString(StringIds.share_quiz_description));
            shareModel.setQuizEventName("share");

            shareModel.setQuizName(quizModel.getQuizName());
            shareModel.setQuizCategory(quizModel.getQuizCategory());
            shareModel.setScreenName(analyticsLabel);
            // This share carries no score, so the cash, question and answer counts are all sent as
            // zero.
            shareModel.setLolaylityCash(0);
            shareModel.setTotalQuestions(0);
            shareModel.setToatlAns(0);

            IntentUtils.openShare(mActivity, shareModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    /**
     * Reads the "BUNDLE" extra and copies the fields later sent to saveAnswers. An exception, such
     * as a missing bundle or a non-numeric minimum, is printed, and any field not yet assigned
     * keeps its default (null or 0).
     */
    private void handleIntent() {
        try {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getBundleExtra("BUNDLE");
                quizModel = (ModelQuiz) bundle.getSerializable("MODEL_QUIZ");
                quizResult = (QuizFinalQnsn) bundle.getSerializable("MODEL_QUIZ_RESULT");
                if (quizModel != null) {
                    quizId = quizModel.getQuizId();
                    quizType = quizModel.getQuizType();
                    userAnswer = quizResult.getUserAnswer();
                    // A non-numeric value throws NumberFormatException here. It is caught below,
                    // so moid, campaignId, totalQuestions, quizPlaytime and timerColor stay unset.
                    minimumAnswers = Integer.parseInt(quizResult.getMinimumAns());
                    moid = quizModel.getMoid();
                    campaignId = quizModel.getCpid();

                    // Negative minimums are raised to 0: "-2" parses to -2 and is stored as 0,
                    // while "0" and positive values are left unchanged.
                    if (minimumAnswers < 1) {
                        minimumAnswers = 0;
                    }
                    totalQuestions = quizResult.getTotalQsns();
                    quizPlaytime = quizResult.getQuizPlaytime();

                    timerColor = quizModel.getTimerColor();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while cardsHidden is true and clears it, so a second call does nothing.
     */
    private void showBuzzFeedCards() {
        if (cardsHidden) {
            cardsHidden = false;
            buzzFeedCard.setVisibility(View.VISIBLE);
            shareCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any failure in show(), including pendingDialog being null, is swallowed, and the flag stays
     * cleared.
     */
    private void showPendingDialog() {
        try {
            if (pendingDialogFlag) {
                pendingDialogFlag = false;
                pendingDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hides the base-screen chrome, binds every view, wires the click listeners and the two-column
     * product grid, and then starts the save and product requests. It must run after handleIntent,
     * since the requests read the fields that handleIntent fills.
     */
    private void initViews() {
        hideBottomButton();
        hideNestedScroll();
        hideActionbar();
        hideSwitchCommunity();
        hideBottomArticle();
        hideTitleBottomShadow();
        context = this;
        resultScrollView = findViewById(ViewIds.RL_QuizResultPage);
        // The page stays invisible until onAnswersSaved makes it visible, so a half-drawn result
        // is never shown.
        resultScrollView.setVisibility(View.INVISIBLE);

        leaderBoardText = findViewById(ViewIds.tvLeaderBoard);
        howItWorksText = findViewById(ViewIds.tvHowItWorks);
        bottomActionLayout = findViewById(ViewIds.llBottomAction);
        reminderLayout = findViewById(ViewIds.reminder_layout);
        dateTimeCard = findViewById(ViewIds.quiz_datetime_layout);
        quizImage = findViewById(ViewIds.ivQuizImage);
        resultMessage = findViewById(ViewIds.tvResultMsg);
        clockIcon = findViewById(ViewIds.ivClockIcon);
        dummyLayout = findViewById(ViewIds.dummyView);
        resultThumb = findViewById(ViewIds.ivResultThumb);
        attemptsHeading = findViewById(ViewIds.tvAttemptsHeading);
        answeredQsnsHeading = findViewById(ViewIds.tvAnsweredQsnsHeading);
        upcomingEventHeading = findViewById(ViewIds.tvUpcomingEventHeading);
        dateTimeLabel1 = findViewById(ViewIds.tvDateTimeLable1);
        dateTimeLabel2 = findViewById(ViewIds.tvDateTimeLable2);
        dateTimeValue1 = findViewById(ViewIds.tvDateTimeValue1);
        dateTimeValue2 = findViewById(ViewIds.tvDateTimeValue2);
        quizTypeText = findViewById(ViewIds.tvQuizType);
        upcomingEventHeading.setOnClickListener(this);
        buzzFeedParentLayout = findViewById(ViewIds.rlResultParentOfBuzzFeed);
        buzzFeedCard = findViewById(ViewIds.cardViewBuzzFeed);
        shareCard = findViewById(ViewIds.cardViewShare);
        sharedViewLayout = findViewById(ViewIds.cvSharedView);
        buzzFeedSharedText = findViewById(ViewIds.buzzfeedSharedMsg);
        backToHomeLayout = findViewById(ViewIds.llBackToHome);
        shareMsgLayout = findViewById(ViewIds.rlShareMsg);
        quizBanner = findViewById(ViewIds.iv_quiz_banner);
        quizTitleText = findViewById(ViewIds.tvQuizTitle);
        backIcon = findViewById(ViewIds.iv_BackNavigation);
        buzzFeedResultText = findViewById(ViewIds.tvResultMsgBuzzFeed);
        playAgainButton = findViewById(ViewIds.btnPlayAgain);
        backToHomeText = findViewById(ViewIds.tvViewBackToHome);
        arrowIcon = findViewById(ViewIds.ivArrow);
        whatsAppShareIcon = findViewById(ViewIds.ifShareByWhtsApp);
        shareText = findViewById(ViewIds.rtShare);
        quizMsgBanner = findViewById(ViewIds.iv_quiz_msg_banner);

        playMoreButton = findViewById(ViewIds.btnPlayMore);
        otherParentLayout = findViewById(ViewIds.rlParentOfOther);
        trophyImage = findViewById(ViewIds.iv_trophy);
        answerCountText = findViewById(ViewIds.tvAnswerCount);
        questionCountText = findViewById(ViewIds.tvQuestionCount);
        resultMsgText = findViewById(ViewIds.tvResultMsgText);
        viewLeaderBoardText = findViewById(ViewIds.tvViewLeaderBoard);
        leaderboardArrowIcon = findViewById(ViewIds.ivArrowLeaderboard);

        seeAllLayout = findViewById(ViewIds.llSeeAll);
        lineView = findViewById(ViewIds.lineView);
        recommendedProductLayout = findViewById(ViewIds.llRecommendedProduct);
        toolbar = findViewById(ViewIds.quizResultToolbar);
        viewSeeAllText = findViewById(ViewIds.tvViewSeeAll);

        whatsAppShareIcon.setOnClickListener(this);
        shareText.setOnClickListener(this);
        playAgainButton.setOnClickListener(this);
        backToHomeText.setOnClickListener(this);
        playMoreButton.setOnClickListener(this);
        viewLeaderBoardText.setOnClickListener(this);
        leaderboardArrowIcon.setOnClickListener(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        productItemDecoration = new SpacingItemDecoration(mActivity, 1, 2);
        productRecyclerView = findViewById(ViewIds.rvProductList);
        // Two columns: ordinary products take one column each.
        gridLayoutManager = new GridLayoutManager(this, 2);
        // Items flagged by the adapter take the whole row, the others one column
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returns 2, the span count, for the see-all entry and 1 otherwise. productAdapter
                // is assigned just before it is attached in onProductsLoaded, so this lookup runs
                // only once the adapter exists.
                return productAdapter.isSeeAll(position) ?
                        gridLayoutManager.getSpanCount() : 1;
            }
        });

        productRecyclerView.setLayoutManager(gridLayoutManager);
        productRecyclerView.addItemDecoration(productItemDecoration);

        dateSource = new QuizResultRepository();
        // The activity itself receives the save, product and progress callbacks from this
        // presenter.
        resultPresenter =
                new QuizResultPresenter(dateSource, this);
        // When offline, nothing is saved and the refresh screen appears; onRefreshClick resends
        // the same fields.
        if (AppUtils.isNetworkConnected(this))
            resultPresenter.saveAnswers(quizId, userAnswer, String.valueOf(minimumAnswers), totalQuestions, quizPlaytime);
        else {
            resultScrollView.setVisibility(View.INVISIBLE);
            showRefreshScreen();
        }
        if (AppUtils.isNetworkConnected(this)) {
            // && binds tighter than ||, so this reads as "moid is non-blank, or campaignId is
            // non-blank". Either one alone is enough to fetch products; otherwise the whole
            // product section is removed.
            if (moid != null && !moid.trim().isEmpty() || campaignId != null && !campaignId.trim().isEmpty()) {
                lineView.setVisibility(View.VISIBLE);
                recommendedProductLayout.setVisibility(View.VISIBLE);
                productRecyclerView.setVisibility(View.VISIBLE);
                resultPresenter.fetchProducts(moid, campaignId,quizId);
            } else {
                lineView.setVisibility(View.GONE);
                recommendedProductLayout.setVisibility(View.GONE);
                seeAllLayout.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.GONE);
            }
        }

        // For quiz type 0 the bottom action bar is removed; the listener added later in
        // onAnswersSaved then has no visible target.
        if (quizType == 0) {
            bottomActionLayout.setVisibility(View.GONE);
        }

        // Used later in onAnswersSaved for the coupon lookup, whose answer arrives in
        // onCouponResult.
        presenter = new DiscussionPresenter(new DiscussionModel(), this);
        AnalyticsUtils.trackScreenName(analyticsLabel);
    }

    /**
     * Chooses what follows the result page. Only msg "1" with couponAvailable "1" and a non-empty
     * result opens the coupon dialog, using the first result; couponAvailable "2" opens the sorry
     * dialog. If couponAvailable is "1" but the list is empty, nothing is shown. Every other case,
     * including null values and exceptions, calls showPendingDialog and showBuzzFeedCards at once.
     * The dialogs call the same pair when they close.
     */
    @Override
    public void onCouponResult(GetCouponByIDResultListModel getCouponByIDResultListModel) {
        if (getCouponByIDResultListModel != null) {
            if (getCouponByIDResultListModel.getMsg() != null && getCouponByIDResultListModel.getMsg().equalsIgnoreCase("1")) {
                try {
                    if (getCouponByIDResultListModel.getCouponAvailable() != null && getCouponByIDResultListModel.getCouponAvailable().trim().length() > 0) {
                        if (getCouponByIDResultListModel.getCouponAvailable().equalsIgnoreCase("1")) {
                            if (getCouponByIDResultListModel.getResult() != null && getCouponByIDResultListModel.getResult().size() > 0) {
                                showCouponDialog(getCouponByIDResultListModel.getResult().get(0), 1, quizId);
                            }
                        } else if (getCouponByIDResultListModel.getCouponAvailable().equalsIgnoreCase("2")) {
                            showCouponSorryDialog();
                        } else {
                            showPendingDialog();
                            showBuzzFeedCards();
                        }
                    } else {
                        showPendingDialog();
                        showBuzzFeedCards();
                    }
                } catch (Exception e) {
                    showPendingDialog();
                    showBuzzFeedCards();
                }
            } else {
                showPendingDialog();
                showBuzzFeedCards();
            }
        } else {
            showPendingDialog();
            showBuzzFeedCards();
        }
    }

    /**
     * Handles the save response. A non-null model with msg other than "1" still reaches the winner
     * check below. Any exception, including a null msg or result, ends the method and leaves the
     * page as drawn so far, or shows the refresh screen when nothing has been shown yet.
     */
    @Override
    public void onAnswersSaved(QuizSaveAnswerModel saveAnswerModel) {
        try {
            if (saveAnswerModel != null) {
                // The first pass picks the layout. A null msg throws here and goes to the catch
                // below.
                if (saveAnswerModel.getMsg().equals("1")) {
                    QuizSaveAnwerDetails saveAnwerDetails = saveAnswerModel.getResult();
                    if (saveAnwerDetails != null) {
                        // The share card is sized by ratio and kept INVISIBLE so shareQuiz can
                        // capture it without it being seen.
                        LayoutUtils.setWidthAndHeightByRatio(shareMsgLayout.getContext(), shareMsgLayout, 1.0000f , 1.0050f );
                        shareMsgLayout.setVisibility(View.INVISIBLE);
                        resultScrollView.setVisibility(View.VISIBLE);

                        // Quiz types 0, 1 and 2 use the score layout with a plain toolbar and
                        // black text. Every other type uses the message layout with a dark
                        // drawable behind white text.
                        if (saveAnwerDetails.getQuizType() == 0 || saveAnwerDetails.getQuizType() == 1 || saveAnwerDetails.getQuizType() == 2) {
                            toolbar.setBackgroundResource(0);
                            backIcon.setTextColor(context.getResources().getColor(ColorResources.black));
                            quizTitleText.setTextColor(context.getResources().getColor(ColorResources.black));
                            LayoutUtils.setWidthAndHeightByRatio(context, playMoreButton, 1.89f, 5.42f);
                            LayoutUtils.setWidthAndHeightByRatio(context, trophyImage, 1.78f, 2.24f);
                            otherParentLayout.setVisibility(View.VISIBLE);
                            buzzFeedParentLayout.setVisibility(View.GONE);
                            if (saveAnwerDetails.getNewResultMsg() != null && !saveAnwerDetails.getNewResultMsg().isEmpty())
                                resultMsgText.setText(saveAnwerDetails.getNewResultMsg());
                            // Both counts come from the response, not from the intent, so they
                            // show what the server recorded.
                            answerCountText.setText(String.valueOf(saveAnwerDetails.getYouAnswered()));
                            questionCountText.setText(String.valueOf(saveAnwerDetails.getTotalQue()));
                        } else {
                            toolbar.setBackgroundResource(0);
                            toolbar.setBackground(context.getResources().getDrawable(DrawableIds.black_fed_shine));
                            backIcon.setTextColor(context.getResources().getColor(ColorResources.white));
                            quizTitleText.setTextColor(context.getResources().getColor(ColorResources.white));
                            otherParentLayout.setVisibility(View.GONE);
                            buzzFeedParentLayout.setVisibility(View.VISIBLE);
                            // The same text goes into the visible result and the hidden share
                            // card, so the shared image matches the screen.
                            if (saveAnwerDetails.getWhiteResults() != null && !saveAnwerDetails.getWhiteResults().isEmpty()) {
                                buzzFeedResultText.setText(saveAnwerDetails.getWhiteResults());
                                buzzFeedSharedText.setText(saveAnwerDetails.getWhiteResults());
                            }
                        }
                    }
                }

                // A null result throws here and goes to the catch. A winner is sent to the
                // leaderboard and this page finishes, so no coupon lookup takes place; if
                // quizModel is null, nothing happens on this branch.
                if (saveAnswerModel.getResult().getIsWinner() == 1) {
                    if (quizModel != null) {
                        IntentUtils.startQuizLeaderboard(context, quizModel, "", false, "");
                        finish();
                    }
                } else {
                    LayoutUtils.setWidthAndHeightByRatio(context, dummyLayout, 1.0465f, 1.9545f);
                    LayoutUtils.setWidthAndHeightByRatio(context, resultThumb, 6.428f, 1f);
                    // Picks reminder visibility and card heights. The two branches give different
                    // date-card heights when there is no daily quiz time.
                    if (quizStatus != QuizBaseActivity.QuizTab.EXPIRED && isEligible != 0) {
                        reminderLayout.setVisibility(View.VISIBLE);
                        LayoutUtils.setWidthAndHeightByRatio(reminderLayout.getContext(), reminderLayout, 2.8196f, 3.4857f);
                        if(quizModel.getDailyQuizTime() !=null){
                            LayoutUtils.setWidthAndHeightByRatio(quizImage.getContext(), quizImage, 1.0465f, 1.0315f);
                            LayoutUtils.setWidthAndHeightByRatio(dateTimeCard.getContext(), dateTimeCard, 1.5333f, 2.6252f);
                        }else{
                            LayoutUtils.setWidthAndHeightByRatio(quizImage.getContext(), quizImage, 1.0465f, 1.1315f);
                            LayoutUtils.setWidthAndHeightByRatio(dateTimeCard.getContext(), dateTimeCard, 1.5333f, 3.4090f);
                        }
                    } else {
                        reminderLayout.setVisibility(View.GONE);
                        if(quizModel.getDailyQuizTime() !=null){
                            LayoutUtils.setWidthAndHeightByRatio(quizImage.getContext(), quizImage, 1.0465f, 1.0315f);
                            LayoutUtils.setWidthAndHeightByRatio(dateTimeCard.getContext(), dateTimeCard, 1.5333f, 2.6252f);
                        }else{
                            LayoutUtils.setWidthAndHeightByRatio(quizImage.getContext(), quizImage, 1.0465f, 1.1315f);
                            LayoutUtils.setWidthAndHeightByRatio(dateTimeCard.getContext(), dateTimeCard, 1.5333f, 3f);
                        }
                    }

                    // The clock SVG comes from a string resource and is loaded here for every
                    // non-winner. It is loaded again below on the msg "1" path.
                    StringBuilder clockSvg = new StringBuilder(clockIcon.getContext().getResources().getString(StringIds.clock_svg));
                    clockIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    SvgImageLoader.loadSvgInto(context, clockSvg.toString(), clockIcon, "");
                    // These listeners are attached only for non-winners, because a winner's page
                    // is finished above.
                    bottomActionLayout.setOnClickListener(this);

                    howItWorksText.setOnClickListener(this);
                    leaderBoardText.setOnClickListener(this);

                    // The second pass fills the text and images, and runs only for msg "1".
                    if (saveAnswerModel.getMsg().equals("1")) {
                        QuizSaveAnwerDetails saveAnwerDetails = saveAnswerModel.getResult();
                        isEligible = saveAnwerDetails.getIsEligible();

                        attemptCount = saveAnwerDetails.getAttempt();
                        // This overrides the reminder visibility chosen above: zero attempts hide
                        // the reminder block, and any other count shows it.
                        if (saveAnswerModel.getResult().getAttempt() == 0)
                            reminderLayout.setVisibility(View.GONE);
                        else
                            reminderLayout.setVisibility(View.VISIBLE);

                        if (saveAnwerDetails.getQuizName() != null && !saveAnwerDetails.getQuizName().isEmpty()) {
                            quizTitleText.setText(saveAnwerDetails.getQuizName());
                        }

                        backIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // activity is set in onCreate before any response can arrive.
                                activity.onBackPressed();
                            }
                        });

                        // Colours come with or without a leading '#'; white is the fallback
                        String timerColor = (saveAnswerModel.getResult().getTimerColor() != null && (saveAnswerModel.getResult().getTimerColor().length() == 6 || saveAnswerModel.getResult().getTimerColor().length() == 3)) ? "#" + saveAnswerModel.getResult().getTimerColor() : ((saveAnswerModel.getResult().getTimerColor() != null && (saveAnswerModel.getResult().getTimerColor().length() == 7 || saveAnswerModel.getResult().getTimerColor().length() == 4)) ? saveAnswerModel.getResult().getTimerColor() : "#FFFFFF");
                        // Expands the short #RGB form digit by digit. Worked cases from the choice
                        // above: "F80" becomes "#F80" and then "#FF8800"; "1A2B3C" becomes
                        // "#1A2B3C"; "#ABC" becomes "#AABBCC"; null or a 5-character value gives
                        // "#FFFFFF".
                        if (timerColor.length() == 4) {
                            timerColor = "#" + timerColor.charAt(1) + timerColor.charAt(1) + timerColor.charAt(2) + timerColor.charAt(2) + timerColor.charAt(3) + timerColor.charAt(3);
                        }

                        // Color.parseColor accepts only #RRGGBB, #AARRGGBB or a colour name. The
                        // short #RGB form is expanded above; an invalid value fails here, and the
                        // card keeps its current colour.
                        try {
                            dateTimeCard.setCardBackgroundColor(Color.parseColor(timerColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A new Random is created for each response, and each nextInt(15) picks a
                        // placeholder colour index from 0 to 14.
                        random = new Random();
                        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);


                        placeholderIndex = random.nextInt(15);
                        ImageLoader.loadImageWithColorPlaceholder(quizImage.getContext(), saveAnswerModel.getResult().getTemplateImage(),
                                quizImage, new ColorDrawable(placeholderColors[placeholderIndex]), TrackingScreen.OTHER, "QuizResultPageActivty");

                        try {
                            // The type is read from the intent's quizModel, not from the response.
                            // Type 0 hides the type label and shrinks the image and date card.
                            if (quizModel.getQuizType() != 0) {
                                quizTypeText.setVisibility(View.VISIBLE);
                            } else {
                                quizTypeText.setVisibility(View.GONE);
                                LayoutUtils.setWidthAndHeightByRatio(quizImage.getContext(), quizImage, 1.0465f, 1.1315f);
                                LayoutUtils.setWidthAndHeightByRatio(dateTimeCard.getContext(), dateTimeCard, 1.5333f, 4f);
                            }
                            quizTypeText.setText(saveAnswerModel.getResult().getDailyQuizTime());
                            // Each call returns a label at [0] and a value at [1]. The first uses
                            // the start date for both arguments with true, and the second uses
                            // start and end dates with false; both pass EXPIRED. Any exception
                            // leaves the labels with their current text.
                            String[] labels1 = QuizDateUtils.getDateLabels(dateTimeLabel1.getContext(), saveAnswerModel.getResult().getStartDate(), saveAnswerModel.getResult().getStartDate(), true, QuizBaseActivity.QuizTab.EXPIRED, saveAnswerModel.getResult().getQuizType());
                            String[] labels2 = QuizDateUtils.getDateLabels(dateTimeLabel1.getContext(), saveAnswerModel.getResult().getStartDate(), saveAnswerModel.getResult().getEndDate(), false, QuizBaseActivity.QuizTab.EXPIRED, saveAnswerModel.getResult().getQuizType());
                            dateTimeLabel1.setText(labels1[0]);
                            dateTimeValue1.setText(labels1[1]);
                            dateTimeLabel2.setText(labels2[0]);
                            dateTimeValue2.setText(labels2[1]);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        clockIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        SvgImageLoader.loadSvgInto(context, clockSvg.toString(), clockIcon, "");

                        // Each optional message below is shown only when it is non-null and
                        // non-empty, and hidden otherwise.
                        if (saveAnswerModel.getResult().getResultMsg() != null && !saveAnswerModel.getResult().getResultMsg().equals("")) {
                            resultMessage.setVisibility(View.VISIBLE);
                            resultMessage.setText(saveAnswerModel.getResult().getResultMsg());
                        } else {
                            resultMessage.setVisibility(View.GONE);
                        }

                        if (saveAnswerModel.getResult().getAnswerMsg() != null && !saveAnswerModel.getResult().getAnswerMsg().equals("")) {
                            answeredQsnsHeading.setVisibility(View.VISIBLE);
                            String ansQsnUnformatted = saveAnswerModel.getResult().getAnswerMsg().trim();
                            String ansQsnFormatted = ansQsnUnformatted;
                            // At exactly 13 characters the second part is empty, so the heading
                            // ends in a line break.
                            if (ansQsnFormatted != null && ansQsnFormatted.length() >= 13) {
                                int stringLength = ansQsnFormatted.length();
                                // The message is broken after its first 13 characters. For
                                // example, "You answered 8 of 10" becomes "You answered " and "8
                                // of 10" on two lines. A message shorter than 13 characters is
                                // shown unbroken.
                                ansQsnFormatted = ansQsnFormatted.substring(0, 13) + "\n" + ansQsnFormatted.substring(13, stringLength);
                            }
                            answeredQsnsHeading.setText(ansQsnFormatted);
                        } else {
                            answeredQsnsHeading.setVisibility(View.GONE);
                        }
                        if (saveAnswerModel.getResult().getAttemptMsg() != null && !saveAnswerModel.getResult().getAttemptMsg().equals("")) {
                            attemptsHeading.setVisibility(View.VISIBLE);
                            attemptsHeading.setText(saveAnswerModel.getResult().getAttemptMsg());
                        } else {
                            attemptsHeading.setVisibility(View.GONE);
                        }
                        if (saveAnswerModel.getResult().getUpcomingEvent() != null && !saveAnswerModel.getResult().getUpcomingEvent().equals("")) {
                            upcomingEventHeading.setVisibility(View.VISIBLE);
                            upcomingEventHeading.setText(saveAnswerModel.getResult().getUpcomingEvent());
                        } else {
                            upcomingEventHeading.setVisibility(View.GONE);
                        }

                        // Made visible again here, since the scroll view may have started hidden
                        // or been hidden by the refresh flow.
                        resultScrollView.setVisibility(View.VISIBLE);

                        LayoutUtils.setWidthAndHeightByRatio(quizBanner.getContext(), quizBanner, 1f, -1f);
                        LayoutUtils.setWidthAndHeightByRatio(quizMsgBanner.getContext(), quizMsgBanner, 1f, -1f);
                        // Types 0 to 2 use the template image and all other types use the result
                        // template. Both banners share one colorIndex, so their placeholders
                        // match.
                        if(saveAnswerModel.getResult().getQuizType() == 0 || saveAnswerModel.getResult().getQuizType() == 1 || saveAnswerModel.getResult().getQuizType() == 2) {
                            colorIndex = random.nextInt(15);
                            ImageLoader.loadImageWithColorPlaceholder(quizBanner.getContext(), saveAnswerModel.getResult().getTemplateImage(),
                                    quizBanner, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, "QuizResultPageActivty");

                            ImageLoader.loadImageWithColorPlaceholder(quizMsgBanner.getContext(), saveAnswerModel.getResult().getTemplateImage(),
                                    quizMsgBanner, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, "QuizResultPageActivty");
                        }else{
                            colorIndex = random.nextInt(15);
                            ImageLoader.loadImageWithColorPlaceholder(quizBanner.getContext(), saveAnswerModel.getResult().getResultTemplate(),
                                    quizBanner, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, "QuizResultPageActivty");

                            ImageLoader.loadImageWithColorPlaceholder(quizMsgBanner.getContext(), saveAnswerModel.getResult().getResultTemplate(),
                                    quizMsgBanner, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, "QuizResultPageActivty");
                        }
                    }
                    // The coupon lookup starts only after the page is drawn and only when online.
                    // Offline, no coupon callback follows, so the pending dialog and the cards
                    // stay as they are.
                    if (AppUtils.isNetworkConnected(this))
                        presenter.getCouponByID(1, quizId);
                }
            } else {
                // A null model means no result arrived, so the refresh screen is shown for a
                // retry.
                showRefreshScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The refresh screen is used only when nothing has been shown yet; a partly drawn page
            // is left in place.
            if (resultScrollView.getVisibility() != View.VISIBLE) {
                showRefreshScreen();
            }
        }

    }

    /**
     * Opens the quiz's see-all URL through redirectionUtils. The analytics call reads quizModel
     * before the null check that follows.
     */
    @Override
    public void onSeeAllClicked(int position) {
        AnalyticsEvents2.logQuizPageAction(context, "view all products", quizModel.getQuizCategory(), quizModel.getQuizName(), "");

        if (quizModel != null && quizModel.getSeeAllBtnUrl() != null && !quizModel.getSeeAllBtnUrl().trim().isEmpty()) {
            String seeAllUrl = quizModel.getSeeAllBtnUrl().trim();
            // Since "http" is tested with contains, any value already holding "http" anywhere is
            // left as is. A value starting with "//" becomes "https:" followed by it, and is
            // stored back into quizModel so later taps reuse it.
            if (!seeAllUrl.contains("https") && !seeAllUrl.contains("http")) {
                seeAllUrl = "https" + ":" + seeAllUrl;
                quizModel.setSeeAllBtnUrl(seeAllUrl.trim());
            }
            if (redirectionUtils != null) redirectionUtils.handleDeepLink(quizModel.getSeeAllBtnUrl().trim());
        }
    }

    /**
     * Each failure reported while online sends the save again at once with the same fields;
     * offline, only a toast appears.
     */
    @Override
    public void onSaveFailed() {
        if (AppUtils.isNetworkConnected(mActivity))
            resultPresenter.saveAnswers(quizId, userAnswer, String.valueOf(minimumAnswers), totalQuestions, quizPlaytime);
        else
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * position indexes productList, see-all entry included. A scheme-less URL gets "https:" in
     * front, as in onSeeAllClicked, but here it is not stored; a blank URL or a null
     * redirectionUtils means nothing opens.
     */
    @Override
    public void onItemClicked(int position) {

        if (productList != null && productList.size() > 0) {
            String productUrl = ((ProductItemModel) productList.get(position)).getProductDetailsUrl();
            if (productUrl != null && !productUrl.contains("https") && !productUrl.contains("http")) {
                productUrl = "https" + ":" + productUrl;
            }

            AnalyticsEvents2.logQuizPageAction(this, "recom product clicked", quizModel.getQuizCategory(), quizModel.getQuizName(), "");

            if (productUrl != null && !productUrl.trim().isEmpty()) {
                if (redirectionUtils != null) redirectionUtils.handleDeepLink(productUrl);
            }
        }
    }

    /**
     * Rebuilds the product grid when msg is "1". Only items whose isClubMember is null are kept,
     * and a type-2 entry is appended. For example, four results with one club item give three
     * products plus the see-all entry. An empty result hides the section; any other msg leaves the
     * grid unchanged.
     */
    @Override
    public void onProductsLoaded(QuizProductResponseModel quizProductResponseModel) {

        if (quizProductResponseModel != null && quizProductResponseModel.getMsg().equals("1")) {

            if (quizProductResponseModel.getResult().size() > 0) {
                // The membership flag defaults to false when no value is stored, and is passed to
                // the adapter.
                boolean isMember = ServiceFactory.getLocalPreferences().getBoolean(TAG, "IS_FC_CLUB_MEMBER", false);
                List<ProductItemModel> productItemModels = quizProductResponseModel.getResult();
                productList = new ArrayList<>();
                if (productList.size() > 0) {
                    productList.clear();
                }
                if (productItemModels.size() > 0) {
                    for (ProductItemModel item : productItemModels) {
                        if (item.getIsClubMember() == null) {
                            productList.add(item);
                        }
                    }
                }
                // Trailing "see all" entry
                ProductItemModel seeAllProductItemModel = new ProductItemModel();
                seeAllProductItemModel.setType(2);
                productList.add(seeAllProductItemModel);
                productAdapter = new QuizProductAdapter(context, productList, isMember, this);
                productRecyclerView.setAdapter(productAdapter);
            } else {
                lineView.setVisibility(View.GONE);
                recommendedProductLayout.setVisibility(View.GONE);
                seeAllLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the whole recommended-products section, as the empty-result case does.
     */
    @Override
    public void onProductsFailed() {
        lineView.setVisibility(View.GONE);
        recommendedProductLayout.setVisibility(View.GONE);
        seeAllLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The base class handles the click first. Each id check below is independent. Play more and
     * back to home reopen the quiz list and finish this page, while the leaderboard link keeps
     * this page on the back stack.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ViewIds.btnPlayMore) {
            IntentUtils.startQuizBase(this, 0, false, "", "");
            finish();
        }

        if (v.getId() == ViewIds.tvViewLeaderBoard || v.getId() == ViewIds.ivArrowLeaderboard) {
            if (quizModel != null) {
                IntentUtils.startQuizLeaderboard(this, quizModel, "", false, "");
            }
        }

        // Play again reopens the questions for the same quizModel and finishes this page; without
        // a model the tap does nothing.
        if (v.getId() == ViewIds.btnPlayAgain) {
            if (quizModel != null) {
                try {
                    EventTracker.trackLabeledEvent("Parenting Quiz Clicks", "Go Back To Play Quiz Button", analyticsLabel);
                    AnalyticsEvents2.logQuizPageAction(context, "go back to play quiz again", quizModel.getQuizCategory(), quizModel.getQuizName(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                IntentUtils.startQuizQuestions(QuizResultPageActivty.this, quizModel);
                finish();
            }
        }

        if (v.getId() == ViewIds.tvViewBackToHome || v.getId() == ViewIds.ivArrow) {
            try {
                // Tracking sits in its own try, so a null quizModel does not stop the navigation
                // below.
                AnalyticsEvents2.logQuizPageAction(context, "back to home", quizModel.getQuizCategory(), quizModel.getQuizName(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            IntentUtils.startQuizBase(this, 0, false, "", "");
            finish();
        }

        // The connection is checked here and again inside shareResult.
        if (v.getId() == ViewIds.rtShare || v.getId() == ViewIds.ifShareByWhtsApp) {
            if (AppUtils.isNetworkConnected(mActivity))
                shareResult(resultScrollView);
            else {
                DialogUtils.showNoConnectionDialog(context);
            }
        }
    }

    /**
     * handleIntent must run before initViews, which sends the saved fields at once.
     * redirectionUtils is created last, and a redirection error opens the home screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_quiz_result_page);
        context = this;
        activity = this;
        ShowListingTitle(getResources().getString(StringIds.quiz_your_result_page), null);
        showSwitchCommunity();
        setBottomToolBarBehavior();
        hideBottomButton();
        handleIntent();
        hideBottomToolBar();
        initViews();

        redirectionUtils = RedirectionUtils.getInstance(this, TAG, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(QuizResultPageActivty.this, false, "");
            }
        });
    }

    /**
     * Resends the stored answers; it is reached from the refresh screen shown when offline or when
     * the save response is empty.
     */
    @Override
    public void onRefreshClick() {

        if (AppUtils.isNetworkConnected(mActivity))
            resultPresenter.saveAnswers(quizId, userAnswer, String.valueOf(minimumAnswers), totalQuestions, quizPlaytime);
        else
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * A logged-in user goes to reminder management with the quiz's dates. Anyone else goes to the
     * profile login flow, with a hint string and the QUIZ flow type. Any exception is printed and
     * nothing opens.
     */
    public void onRemindMeClick(View view) {
        try {
            if (userProfile.isUserLoggedIn()) {
                if (quizModel != null) {
                    IntentUtils.startQuizManageReminder(this, quizModel.getQuizName(), "", quizModel.getQuizCategory(), quizModel.getQuizId(), quizModel.getStartDate(), quizModel.getCurrentDate(), quizModel.getEndDate(), false, "");
                }
            } else {
                String loginHint =getResources().getString(StringIds.login_subtitle);
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.QUIZ,loginHint,"",false,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any dismissed dialog shows a pending dialog, if one is flagged, and restores the hidden
     * cards, just as the coupon dialog callbacks do.
     */
    @Override
    public void onDialogDismissed() {
        showPendingDialog();
        showBuzzFeedCards();
    }
}
