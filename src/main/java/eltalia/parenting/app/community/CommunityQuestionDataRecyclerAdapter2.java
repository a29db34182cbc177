/*
 * Drives the list shown after a question or answer is posted. Adapter positions come from two
 * sources: the `questions` list of CommunityItemMeta items first, then the MyQnA models inside
 * `feedItems`. The `questions` rows become a post-success header, article cards, best-answer cards
 * or load-more rows. The feed rows become similar-question cards or load-more rows. getItemCount
 * caches `questionCount`, and binding, view typing and clicks use it to turn a position into a
 * feed index (position - questionCount). Row clicks go through ItemClickListener and other
 * listeners to the CommunityActionListener callback. The post-success row loads two custom-format
 * ads, keeps their JSON so later binds reuse them, and renders a banner carousel that a Timer and
 * Handler auto-scroll. Answer, follow and like counts are checked against values kept in shared
 * preferences.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import app.address.ImageLoader;
import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.community5.CommunitySharedPrefUtils2;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ConnectionType;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.discussion.ModelUrls;
import homebanner.HomeBannerModel;
import app.listener2.StatusListener;
import model.ShareModel;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.rating.RatingDialogFragment;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityQuestionDataRecyclerAdapter2 extends RecyclerView.Adapter {
    /**
     * Three view types use fixed numbers 3 to 5, above the ViewType ordinals 0
     * (QUESTION_POS_SUCC_VIEW) and 1 (REGULAR_ITEM). All five view types therefore stay distinct
     * when onCreateViewHolder compares them.
     */
    private static final int VIEW_TYPE_LOAD_MORE = 4;
    private static final int VIEW_TYPE_ARTICLE = 3;
    private static final int VIEW_TYPE_BEST_ANSWER = 5;

    /**
     * Assigned in onAttachedToRecyclerView. setupBannerView uses it to scroll the outer list back
     * to position 0 when a banner carousel is built.
     */
    public RecyclerView recyclerView;
    /**
     * Set to true each time either ad's JSON is rendered into the post-success row, whether it
     * came from cache or from a fresh load.
     */
    public boolean isAdLoaded;
    /**
     * Reassigned on every renderAdBanner call, so it holds the carousel from the latest render.
     * The auto-scroll runnable and startBannerAutoScroll read it.
     */
    SnappingRecyclerView bannerRecyclerView;
    RecyclerViewIndicator bannerIndicator;
    /**
     * Receives random.nextInt(15) before each image load, which gives 0 to 14. placeHolderList
     * must therefore hold at least 15 colors.
     */
    int colorIndex;
    Random random;
    int[] placeHolderList;
    boolean autoScroll=true;
    /**
     * HomeBannerModel list from the latest successful parse, kept by populateBanners. Banner
     * clicks index it by position, and startBannerAutoScroll reads its size. It must be set before
     * either runs.
     */
    public ArrayList banners;
    /**
     * The timer thread does no view work itself. Each tick posts bannerRunnable through
     * bannerHandler, and the runnable does the scrolling. startBannerAutoScroll replaces all three
     * together.
     */
    public Timer bannerTimer;
    public Handler bannerHandler;
    public Runnable bannerRunnable;
    private Context context;
    /**
     * CommunityItemMeta items that fill positions 0 to questionCount - 1, ahead of the feed items.
     */
    private ArrayList questions;
    private CommunityMyQnAParentModel feedItems;
    /**
     * Recomputed as a side effect of every getItemCount call. getItemViewType, binding and click
     * handling all read this cached value rather than recounting.
     */
    private int questionCount;
    /**
     * Subtracted from the adapter position when an article card is clicked, to index into
     * `questions`.
     */
    private int listOffset;
    private int scrollToPosition = 0;
    private CommunityActionListener callback;
    /**
     * Stored by setFeed and passed through unchanged to onLoadMoreClicked.
     */
    private boolean hasMoreQuestions;
    /**
     * Checked by the timer on each tick. When true, that tick cancels and purges the timer, so
     * scrolling stays stopped until startBannerAutoScroll runs again.
     */
    private boolean pausedBanner = false;
    /**
     * Fixed at construction. It picks the answer texts or the question texts for the post-success
     * row.
     */
    private boolean isAnswerPosted = false;
    /**
     * Instance copies of the article and best-answer constants. onCreateViewHolder compares
     * against these fields, so changing them changes which layouts are inflated.
     */
    private int articleVieType = VIEW_TYPE_ARTICLE;
    private int bestAnswerViewtype = VIEW_TYPE_BEST_ANSWER;
    /**
     * Cached JSON and ad for the second (banner) ad. Once the JSON is non-blank, later binds
     * render from this cache instead of loading again.
     */
    private String bannerJson;
    private NativeCustomFormatAd nativeAd;
    private NativeCustomFormatAd bannerAd;
    /**
     * Cached JSON for the thank-you ad, paired with nativeAd. The empty string means nothing is
     * loaded yet, which is why the bind checks adJson.trim().isEmpty().
     */
    private String adJson = "";
    /**
     * Position of the most recently bound post-success row. Both ad callbacks call
     * notifyItemChanged on it, so the rebind takes the cached branch.
     */
    private int adPosition;
    /**
     * Decides where the "Suggested articles" label appears: position 2 when true, position 1 when
     * false.
     */
    private boolean showArticleFirst = false;

    /**
     * Reads the placeholder color array once. Each image load then picks one of its first 15
     * entries at random.
     */
    public CommunityQuestionDataRecyclerAdapter2(final CommunityActionListener callback, final Context context, final boolean isAnswerPosted) {
        this.callback = callback;
        this.context = context;
        this.isAnswerPosted = isAnswerPosted;
        random = new Random();
        placeHolderList = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    /**
     * Builds the banner carousel inside adViewGroup from an ad's JSON. A null ad does nothing. A
     * non-blank JSON with a DeviceBannerList key is parsed by DeviceBannerParser, and the banners
     * are populated with the ad's banner_width and banner_height texts. Without that key, the
     * carousel and indicator are hidden. Both ads of the post-success row render into the same
     * group, so they share one carousel.
     */
    private void renderAdBanner(ViewGroup adViewGroup, final String json, final NativeCustomFormatAd ad) {
        if (ad != null) {
            LayoutInflater inflater = (LayoutInflater) adViewGroup.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a root attaches the layout to adViewGroup and returns that group, so
            // the lookups below search the whole group. A group that already holds the carousel is
            // reused, so a rebind adds no second copy.
            View myView = adViewGroup.findViewById(ViewIds.rvDfpCommunity) != null ? adViewGroup :
                inflater.inflate(LayoutIds.custom_dfp_custom_dimention_full_width_community,
                    adViewGroup);

            try {
                bannerRecyclerView = myView.findViewById(ViewIds.rvDfpCommunity);
                bannerIndicator = myView.findViewById(ViewIds.rvIndicator);

                // A new layout manager is set on every render. The indicator is attached to the
                // carousel only if it is currently visible.
                bannerRecyclerView.setLayoutManager(
                    new LinearLayoutManagerWithSmoothScroller(bannerRecyclerView.getContext()));
                if (bannerIndicator.getVisibility() == View.VISIBLE) {
                    bannerIndicator.setRecyclerView(bannerRecyclerView);
                }
                // Only the first existing decoration is removed before spacing is added. Without
                // this, each rebind would stack another ItemSpacingDecoration and widen the gaps.
                if (bannerRecyclerView.getItemDecorationCount() > 0 && bannerRecyclerView.getItemDecorationAt(0) != null) {
                    bannerRecyclerView.removeItemDecoration(bannerRecyclerView.getItemDecorationAt(0));
                }
                bannerRecyclerView.addItemDecoration(
                    new ItemSpacingDecoration(10, 0, -1, context));

                // Blank or null JSON skips parsing and also skips recordImpression.
                if (json != null && json.trim().length() > 0) {
                    JSONObject responseJSONObject = new JSONObject(json);
                    if (responseJSONObject.has("DeviceBannerList")) {
                        // Asks the carousel's parent not to intercept touch events, so horizontal
                        // swipes reach the banner list instead of being taken by the outer list.
                        bannerRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        new DeviceBannerParser(responseJSONObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onSuccess(final ArrayList banners) {
                                try {
                                    // A blank banner_width leaves the parsed banners unused. Any
                                    // exception from reading the dimensions or parsing them as
                                    // floats in populateBanners is caught here and only printed.
                                    if (ad != null &&
                                        ad.getText("banner_width").toString().trim().length() > 0
                                    ) {

                                        populateBanners(banners,
                                            bannerRecyclerView,
                                            bannerIndicator,
                                            ad.getText("banner_width").toString(),
                                            ad.getText("banner_height").toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(final int errorResultCode) {
                            }
                        });
                    } else {
                        bannerRecyclerView.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    }
                    // The impression is recorded once the JSON is non-blank, whether or not it
                    // held DeviceBannerList and before the asynchronous parse reports back.
                    ad.recordImpression();
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed. The carousel keeps the layout manager and
                // decoration set above, with no banners.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the URL of each ModelUrls entry whose type, lowercased and trimmed, matches the
     * type_pdf string ignoring case, in list order. For types ["jpg", " PDF"], only the second URL
     * is returned. An empty input gives an empty list.
     */
    private ArrayList getPdfUrls(ArrayList modelUrls) {
        ArrayList urlList = new ArrayList<>();
        for (int j = 0; j < modelUrls.size(); j++) {
            if (((ModelUrls) modelUrls.get(j)).getType().toString().toLowerCase()
                .trim()
                .equalsIgnoreCase(context.getResources().getString(StringIds.type_pdf))) {
                urlList.add(((ModelUrls) modelUrls.get(j)).getUrl());
            }
        }
        return urlList;
    }

    /**
     * Scrolls the outer list back to position 0 when it is attached, then builds the carousel
     * adapter before starting auto-scroll, so the runnable finds an adapter when it ticks.
     */
    private void setupBannerView(final Bitmap bitmap, RecyclerView recyclerView, ArrayList bitmaps, final RecyclerViewIndicator bannerIndicator, final String ogwidth, final String ogheight) {
        if (this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
        createBannerAdapter(bitmaps, recyclerView, ogwidth, ogheight);
        startBannerAutoScroll();
    }

    /**
     * Hands the image URLs and the original ad dimensions to CommunityDfpBannerHelper. Its
     * StatusListener reports a banner tap through onProgress with that banner's index, and onRetry
     * restarts auto-scroll.
     */
    private void createBannerAdapter(ArrayList bitmaps, final RecyclerView recyclerView, final String ogwidth, final String ogheight) {
        new CommunityDfpBannerHelper(context,
            recyclerView,
            bitmaps, ogwidth, ogheight, new StatusListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRetry() {
                startBannerAutoScroll();
            }

            @Override
            public void onProgress(int progress) {
                // progress indexes `banners`, which has the same order as the image list built in
                // populateBanners.
                PageTypeModel2 pageTypeModel = ((HomeBannerModel) banners.get(
                    progress)).getPageTypeModel();
                final CommunityNotificationModel communityNotificationModel =
                    ((HomeBannerModel) banners.get(
                        progress)).getCommunityNotificationModel();
                String image = "";

                // Removes a fixed URL prefix from the image so analytics get only the remaining
                // path. For example, the prefix followed by "a.jpg" becomes "a.jpg". Other URLs
                // are used as they are.
                if (((HomeBannerModel) banners.get(
                    progress)).getBannerImage().contains("http://cdn.example/media/banners/")) {
                    image = ((HomeBannerModel) banners.get(progress)).getBannerImage()
                        .replace(
                            "http://cdn.example/media/banners/", "");
                } else {
                    image = ((HomeBannerModel) banners.get(progress)).getBannerImage();
                }

                // Both branches log the same promotion and banner-click analytics. They differ
                // only in the redirect: a banner with a page type model goes through
                // redirectToPage, and any other banner goes through resolveRedirectUrl with its
                // notification model.
                if (pageTypeModel != null) {
                    AnalyticsUtils.trackPromotionClick(image, "",
                        context.getResources().getString(
                            StringIds.listing_page_community), String.valueOf(
                            progress));
                    // The age label comes from the selected child's stored date of birth. An empty
                    // stored value leaves the label empty, and getAgeInYears is not called.
                    String dob =
                        ServiceFactory.getLocalPreferences().getString3("CommunityQuestionDataRecyclerAdapter", "selectedchilddob", "");
                    String ageLabel = "";
                    if (!dob.isEmpty()) {
                        int ageInYears = AppUtils.getAgeInYears(dob);
                        ageLabel = AppUtils.getAgeRangeLabel(ageInYears);
                    }
                    AnalyticsUtils.trackDfpBannerClick(image,
                        context.getResources().getString(
                            StringIds.listing_page_community), ageLabel, "Similar Questions");

                    AnalyticsEvents2.logDfpBannerClick(
                        context, image, "Similar Questions",
                        context.getResources().getString(
                            StringIds.listing_page_community),
                        ageLabel);

                    // The source tag uses a 1-based position, so progress 0 becomes "Community
                    // Banner|Position: 1|" followed by the image name.
                    ActivityRedirectionUtils.redirectToPage(context,
                        pageTypeModel, null, "Community Banner|Position: " + (progress + 1) + "|" +
                            image);
                } else {
                    AnalyticsUtils.trackPromotionClick(image, "",
                        context.getResources().getString(
                            StringIds.listing_page_community), String.valueOf(
                            progress));

                    String dob =
                        ServiceFactory.getLocalPreferences().getString3("CommunityQuestionDataRecyclerAdapter", "selectedchilddob", "");
                    String ageLabel = "";
                    if (!dob.isEmpty()) {
                        int ageInYears = AppUtils.getAgeInYears(dob);
                        ageLabel = AppUtils.getAgeRangeLabel(ageInYears);
                    }
                    AnalyticsUtils.trackDfpBannerClick(image,
                        context.getResources().getString(
                            StringIds.listing_page_community), ageLabel, "Similar Questions");

                    AnalyticsEvents2.logDfpBannerClick(
                        context, image, "Similar Questions",
                        context.getResources().getString(
                            StringIds.listing_page_community),
                        ageLabel);

                    ActivityRedirectionUtils.resolveRedirectUrl(
                        context, communityNotificationModel,
                        "Community Banner|Position: " + (progress + 1) +
                            "|" + image);
                }
            }
        });
    }

    /**
     * Keeps the parsed list in `banners`, which later taps and auto-scroll need, collects the
     * image URLs, and sizes the carousel height to the screen width.
     */
    private void populateBanners(ArrayList banners1, final RecyclerView banner, final RecyclerViewIndicator bannerIndicator, final String ogwidth, final String ogheight) {
        banners = banners1;
        final ArrayList imagesList = new ArrayList();

        for (int k = 0; k < banners1.size(); k++) {
            imagesList.add(((HomeBannerModel) banners1.get(k)).getBannerImage());
        }

        int screenWidth = CommonUtils.getScreenWidth(context);
        float rateresionewidth = 1;
        float mHeight = 1;

        // With both dimensions given, the height scales with the screen. For example, a 1080 px
        // screen with width "360" and height "120" gives a rate of 3.0 and a height of 360 px. If
        // either dimension is blank, the height is a fixed 220 px.
        if (ogwidth.trim().length() > 0 && ogheight.trim().length() > 0) {
            rateresionewidth = screenWidth / Float.parseFloat(ogwidth);
            float newheight = Float.parseFloat(ogheight) * rateresionewidth;

            mHeight = newheight;
        } else {
            mHeight = rateresionewidth * Float.parseFloat("220");
        }


        // The carousel must already have layout params. Only the height is changed; the width
        // stays as inflated.
        android.view.ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = (int) mHeight;
        banner.setLayoutParams(params);


        // Only an unfinished CommunityShowSimilarQuestion context builds the adapter and starts
        // auto-scroll. With any other context, the height is set but the carousel stays empty.
        if (context != null) {
            if (context instanceof CommunityShowSimilarQuestion && !((CommunityShowSimilarQuestion) context).isFinishing()) {
                setupBannerView(null, banner, imagesList, bannerIndicator, ogwidth, ogheight);
            }
        }
    }

    /**
     * One listener is made per bound row, capturing the adapter position and model at bind time.
     * It dispatches on the clicked view's id, so a single instance can serve the card, follow,
     * share, attachment, menu, heading and like-count views.
     */
    public class ItemClickListener implements View.OnClickListener {
        private CommunityQuestionDataModel questionModel;
        private int position;

        public ItemClickListener(int position, CommunityQuestionDataModel model) {
            this.position = position;
            this.questionModel = model;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A tap on the card body of a question sends ITEM_CLICK with no answer model.
            if (id == ViewIds.llQuestionParent) {
                callback.onQuestionAction(QuestionEvent.ITEM_CLICK,
                    position,
                    questionModel, 0, null);
            } else if (id == ViewIds.tvFollowCount) {
                // A creator cannot follow their own question, so the tap does nothing then.
                // Otherwise, membership of the question id in SessionData.groupList decides
                // between unfollow and follow.
                if (!CommunityHeaderManager.getInstance()
                    .getStoredCommunityUserId()
                    .equalsIgnoreCase(questionModel.getCreaterId())) {
                    QuestionEvent currentEvent =
                        (SessionData.groupList.contains(questionModel.getQuestionId()))
                            ? QuestionEvent.QUESTION_UN_FOLLOW
                            : QuestionEvent.QUESTION_FOLLOW;
                    callback.onQuestionAction(currentEvent, position, questionModel, 0, null);
                }
            } else if (id == ViewIds.tvQuestionReadMoreLess) {
                // Flips the expanded flag and rebinds only this row. The delayed line-count check
                // in onBindViewHolder then applies the 4-line cap or the full text.
                questionModel.setExpanded(!questionModel.isExpanded());
                notifyItemChanged(position);
            } else if (id == ViewIds.linlayEditAnswer) {
                callback.onQuestionAction(QuestionEvent.ADD_ANSWER, position, questionModel, 0,
                    null);
            } else if (id == ViewIds.llShareQuestion) {
                // feed items are listed after the question items
                CommunityMyQnAModel myQnAModel =
                    feedItems.getMyQnAModels().get(position - questionCount);
                // The share text is built from the feed item, not from the captured questionModel,
                // so position must still point into the feed part.
                CommunityAnswerModel model = new CommunityAnswerModel();

                CommunityQuestionDataModel questionDataModel = myQnAModel.getQuestionDataModel();
                String question = questionDataModel.getQuestionTitle();

                // Titles longer than 20 characters are cut. A 25-character title becomes its first
                // 20 characters plus "...".
                if (question.length() > 20) {
                    question = question.substring(0, 20) + "...";
                }
                String msgqa = "Hey, Check out this response for “Q. " + question + " ” on " +
                    "ExampleApp Q&A.";

                int ansCount = questionDataModel.getAnswerCount();

                // The first answer in the list is used to name the answerer. With no answers, a
                // blank model is used, and the name and description calls read from that empty
                // model.
                if (myQnAModel.getAnswerList() != null &&
                    myQnAModel.getAnswerList().size() != 0) {
                    CommunityAnswerModel answerModel =
                        myQnAModel.getAnswerList()
                            .get(0);
                    model = answerModel;
                } else {
                    model = new CommunityAnswerModel();
                }

                String userType = "parent";
                // For expert answers, the author's description replaces "parent" in the brackets.
                if (model.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                    userType = model.getAnsUserDescription();
                }

                // The slug joins the title and id with a space, then turns every space into a
                // hyphen. For example, "Baby sleep" with id "42" becomes "Baby-sleep-42". It is
                // appended to the share URL.
                String slug =
                    (questionDataModel.getQuestionTitle() + " " + questionDataModel.getQuestionId()).replace(
                        " ", "-");

                // The texts for more than two answers and for exactly two differ only by the space
                // after the closing bracket. Both mention ansCount - 1 further answers, so 3
                // answers reads "... with 2 more". An answer count of 0 adds no answer line.
                if (ansCount > 2) {
                    msgqa = msgqa + "\n" + context.getResources().getString(StringIds.answerby) + model.getAnsUserName() +
                        " (" + userType + ")" + context.getResources().getString(StringIds.with) + (ansCount - 1) + " " + context.getResources().getString(StringIds.comm_qna_more_ans);
                } else if (ansCount == 2) {
                    msgqa = msgqa + "\n" + context.getResources().getString(StringIds.answerby) + model.getAnsUserName() +
                        " (" + userType + ") " + context.getResources().getString(StringIds.with) + (ansCount - 1) + " " + context.getResources().getString(StringIds.comm_qna_more_ans);
                } else if (ansCount == 1) {
                    msgqa = msgqa + "\n" + context.getResources().getString(StringIds.answerby) + model.getAnsUserName() +
                        " (" + userType + ").";
                }

                msgqa = msgqa + "\n\n" + CommunityUrls.getInstance().getQnaShareUrl() + slug;

                // A logged-in user gets the share sheet, built with type 16. Otherwise the profile
                // flow opens for QUESTION_SHARE, which casts the context, so it must be a
                // CommunityShowSimilarQuestion.
                if (UserProfileManager.getInstance(context).isLoggedIn()) {
                    ShareModel objShareModel = new ShareModel(16
                        , msgqa
                        , null);

                    IntentUtils.openShare(context, objShareModel);

                } else {
                    String message = context.getResources().getString(StringIds.comm_qna_login_reg_share_que);
                    IntentUtils.startMyProfileWithRedirectForResult(
                        ((CommunityShowSimilarQuestion) context),
                        MyProfileActivity.ProfileFlowType.QUESTION_SHARE,
                        message, null, false, "");
                }
            } else if (id == ViewIds.llAttchedFile) {
                // Only PDF attachments are passed on. The type argument is always an empty string
                // here.
                callback.onAttachmentClicked(getPdfUrls(questionModel.getListModelUrls()),
                    questionModel.getQuestionTitle(),
                    questionModel.getQuestionId(), "");
            } else if (id == ViewIds.ivAnswerContextMenu) {
                // This branch serves answer cards, so the options come from the `questions` entry
                // at the captured position. One menu label is picked: "mark as not abuse" when the
                // user owns the question and getAnswerCount() > 0; "reported" when
                // SessionData.productList already holds the id; "report abuse" otherwise.
                final CommunityQuestion answerItem =
                    ((CommunityItemMeta) questions.get(position)).getOptions();
                String menuOptionDebug = "";
                final QuestionEvent selectedEvent;
                if (CommunityHeaderManager.getInstance()
                    .getStoredCommunityUserId()
                    .equalsIgnoreCase(answerItem.getCategoryName()) && answerItem
                    .getAnswerCount() > 0) {
                    menuOptionDebug =
                        " " + context.getString(StringIds.mark_as_not_abuse);
                    selectedEvent = QuestionEvent.ANSWER_AS_NOT_ABUSE;
                } else if (SessionData.productList.contains(answerItem.getQuestionId())) {
                    menuOptionDebug =
                        "" + context.getString(StringIds.reported_for_abuse);
                    selectedEvent = null;
                } else {
                    menuOptionDebug =
                        "" + context.getString(StringIds.report_abuse);
                    selectedEvent = QuestionEvent.ANSWER_AS_ABUSE;
                }
                DialogUtils.showPopupMenu(context,
                    v,
                    menuOptionDebug,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only report abuse, or not-abuse when the stored id also matches the
                            // item's category name, reaches the callback. The "reported" entry
                            // (null event) does nothing.
                            if (selectedEvent == QuestionEvent.ANSWER_AS_ABUSE ||
                                (selectedEvent == QuestionEvent.ANSWER_AS_NOT_ABUSE &&
                                    CommunityHeaderManager.getInstance()
                                        .getStoredCommunityUserId()
                                        .equalsIgnoreCase(answerItem.getCategoryName()))) {
                                CommunityAnswerModel answerModel =
                                    new CommunityAnswerModel();
                                // The answer id travels in a new answer model. questionModel here
                                // is the one built at bind time, whose id came from
                                // getCreatorName().
                                answerModel.setAnswerId(answerItem.getQuestionId());
                                callback.onQuestionAction(selectedEvent,
                                    position,
                                    questionModel, 0, answerModel);
                            }
                        }
                    });
            } else if (id == ViewIds.llAnswerHeading) {
                // Author taps are ignored when getTitle() equals getCategoryName(). Otherwise the
                // item's fields are copied into an answer model for onAuthorClicked: title as
                // creator id, privacy as expert flag, time as name, avatar URL as description
                // detail, status as image URL, and tags as user type.
                CommunityQuestion questionModel1 =
                    ((CommunityItemMeta) questions.get(position)).getOptions();
                if (!questionModel1.getTitle()
                    .equalsIgnoreCase(questionModel1.getCategoryName())) {
                    CommunityAnswerModel answerModel = new CommunityAnswerModel();
                    answerModel.setAnswerCreaterId(questionModel1.getTitle());
                    answerModel.setIsAUserExpert(questionModel1.getPrivacy());
                    answerModel.setAnsUserName(questionModel1.getTime());
                    answerModel.setAnsUserDescriptionDetail(questionModel1.getAvatarUrl());
                    answerModel.setAnsUserImageUrl(questionModel1.getStatus());
                    answerModel.setAnsUserType(questionModel1.getTags());
                    callback.onAuthorClicked(answerModel);
                }
            } else if (id == ViewIds.llAnswerContainer) {
                // A tap on the answer body sends ITEM_CLICK with an empty answer model.
                callback.onQuestionAction(QuestionEvent.ITEM_CLICK, position, questionModel,
                    0,
                    new CommunityAnswerModel());
            } else if (id == ViewIds.tvLikeCount) {
                // A tap on the like count opens the LIKE users list for this id, under the same
                // title-versus-category-name check as the author tap.
                CommunityQuestion categoryItem =
                    ((CommunityItemMeta) questions.get(position)).getOptions();
                if (!categoryItem.getTitle()
                    .equalsIgnoreCase(categoryItem.getCategoryName())) {
                    IntentUtils.startUsersList(CommunityQuestionDataRecyclerAdapter2.this.context,
                        categoryItem.getQuestionId(), ConnectionType.LIKE);
                }
            }
        }
    }

    public CommunityMyQnAParentModel getFeedItems() {
        return feedItems;
    }

    public boolean isShowArticlesFirst() {
        return showArticleFirst;
    }

    public void setShowArticlesFirst(boolean showArticleFirst) {
        this.showArticleFirst = showArticleFirst;
    }

    /**
     * Replaces the feed and refreshes every row. The new hasMore value is only used the next time
     * load-more is tapped.
     */
    public void setFeed(CommunityMyQnAParentModel feedItems, boolean hasMore) {
        this.feedItems = feedItems;
        hasMoreQuestions = hasMore;
        notifyDataSetChanged();


    }

    /**
     * Takes effect on the next timer tick, which cancels the timer. It does not stop a scroll
     * already posted.
     */
    public void setBannerPaused(boolean pausedBanner) {
        this.pausedBanner = pausedBanner;
    }

    public void setQuestions(ArrayList questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * Example: 3 questions and 5 feed models give 8 rows. A null feed gives 3. Null or empty
     * questions with 5 feed models give 5, with questionCount cached as 0.
     */
    @Override
    public int getItemCount() {
        questionCount = (questions != null && questions.size() > 0) ? questions.size() : 0;
        return feedItems != null && feedItems.getMyQnAModels() != null ?
            questionCount + feedItems.getMyQnAModels().size() : questionCount;
    }

    /**
     * Rules are checked in order, and the first match wins. A visible question item is the
     * post-success header. Before the last question slot, an enabled, unexpanded item is an
     * article, and a selected item is a best answer. The last question slot, when enabled and
     * expanded, is load-more. A feed model marked as posted is also load-more. Everything else is
     * REGULAR_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (questions != null && questions.size() > 0 && position < questions.size()) {
            if (((CommunityItemMeta) questions.get(position)).isVisible()) {
                return ViewType.QUESTION_POS_SUCC_VIEW.ordinal();
            }
        }
        // The strict `< questionCount - 1` keeps the last question slot out of the article and
        // best-answer rules, so only the load-more rule can match it. With 4 questions, positions
        // 0 to 2 can be articles, and position 3 can only be load-more.
        if (questions != null && position < questionCount - 1 &&
            ((CommunityItemMeta) questions.get(position)).isEnabled() && !((CommunityItemMeta) questions.get(position)).isExpanded()) {
            return articleVieType;
        } else if (questions != null && position < questionCount - 1 &&
            ((CommunityItemMeta) questions.get(position)).isSelected()) {
            return bestAnswerViewtype;
        } else if (questions != null && position == questionCount - 1 &&
            ((CommunityItemMeta) questions.get(position)).isEnabled() && ((CommunityItemMeta) questions.get(position)).isExpanded()) {
            return VIEW_TYPE_LOAD_MORE;
        } else if (feedItems != null && questionCount <= position &&
            position - questionCount < feedItems.getMyQnAModels().size()) {
            if (feedItems.getMyQnAModels()
                .get(position - questionCount).isQuestionPosted()) {
                return VIEW_TYPE_LOAD_MORE;
            }
        }
        return ViewType.REGULAR_ITEM.ordinal();
    }

    /**
     * Keeps the outer RecyclerView so a banner build can scroll it to the top.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Dispatch goes by holder class first and then by view type. Any holder that matches none of
     * these is cast to PostSuccessViewHolder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
            // Load-more margins are 0 dp at the start and end, 2 dp at the top and 16 dp at the
            // bottom.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            int endMargin = 0;
            layoutParams.setMargins(Math.round(AppUtils.dpToPx(endMargin, context)),
                Math.round(AppUtils.dpToPx(2, context)),
                Math.round(AppUtils.dpToPx(0, context)),
                Math.round(AppUtils.dpToPx(16, context)));

            holder.getBottomActionCard().setLayoutParams(layoutParams);
            // In the last question slot, the button reads "view more articles". In the last row
            // overall, it reads "view more questions". Any other position keeps whatever text the
            // recycled holder had.
            if (i == questionCount - 1 && questions != null && questions.size() > 0) {
                holder.getUploadPhotoButton().setText(
                    "" + context.getResources().getString(StringIds.comm_qna_view_more_articles));

            } else if (i == getItemCount() - 1) {
                holder.getUploadPhotoButton().setText(
                    "" + context.getResources().getString(StringIds.comm_qna_view_more_ques));
            }
        } else if (viewHolder instanceof ArticleViewHolder) {
            ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = 0;
            layoutParams.setMargins(Math.round(AppUtils.dpToPx(margin, context)),
                Math.round(AppUtils.dpToPx(2, context)),
                Math.round(AppUtils.dpToPx(0, context)),
                Math.round(AppUtils.dpToPx(margin, context)));
            holder.getContainer().setLayoutParams(layoutParams);
            holder.getLabelView().setText("Suggested articles");
            // The label is shown only on the first article position, which is 2 when articles come
            // first and 1 otherwise. All other article rows hide it.
            if (i == 2 && isShowArticlesFirst()) {
                holder.getLabelView().setVisibility(View.VISIBLE);
            } else if (i == 1 && !isShowArticlesFirst()) {
                holder.getLabelView().setVisibility(View.VISIBLE);
            } else {
                holder.getLabelView().setVisibility(View.GONE);
            }
            // A new random placeholder color is picked on every bind, so a rebound card may flash
            // a different color while loading.
            colorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(((CommunityItemMeta) questions.get(i)).getImageUrl(),
                holder.getArticleImage(),
                new ColorDrawable(placeHolderList[colorIndex]),
                "CommunityQuestionDataRecyclerAdapter");
            // The date is formatted from getLabel() and the title comes from getName().
            holder.getDateView().setText(AppUtils.formatDateTimeDisplay(((CommunityItemMeta) questions.get(i)).getLabel()));
            holder.getTitleView()
                .setText(((CommunityItemMeta) questions.get(i)).getName());

        } else if (viewHolder instanceof AnswerViewHolder) {
            // Fields of CommunityQuestion are shown under other roles: getTime() as author name,
            // getAvatarUrl() as the parent-of line, getDescription() as the answer text, and
            // getUserType() as the date line.
            AnswerViewHolder holder = (AnswerViewHolder) viewHolder;
            CommunityQuestion question = ((CommunityItemMeta) questions.get(i)).getOptions();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = 0;
            layoutParams.setMargins(Math.round(AppUtils.dpToPx(margin, context)),
                Math.round(AppUtils.dpToPx(2, context)),
                Math.round(AppUtils.dpToPx(margin, context)),
                Math.round(AppUtils.dpToPx(margin, context)));
            holder.getCardView().setLayoutParams(layoutParams);
            holder.getAuthorNameView().setText(question.getTime());
            holder.getParentOfView().setText(question.getAvatarUrl());
            // The span from 0 to 2 covers only "A.", which is grey and bold. The space and the
            // answer text keep the default style.
            Spannable spannable =
                new SpannableString("A. " + question.getDescription().trim());
            spannable.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray500)),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTitleView().setText(spannable);
            holder.getCreatedDateTimeView().setText(question.getUserType());
            // The unlimited line count and hidden read-more are reset first, because a recycled
            // holder may still carry the 4-line cap. Without the reset, getLineCount would measure
            // the capped text.
            holder.getTitleView().setMaxLines(Integer.MAX_VALUE);
            holder.getReadMoreLessView().setVisibility(View.GONE);

            if (question.getPrivacy() == MyProfileDetailPage.UserType.EXPERT) {
                holder.getExpertTagView().setVisibility(View.VISIBLE);
            } else {
                holder.getExpertTagView().setVisibility(View.GONE);
            }
            // getLineCount needs a layout pass, hence the 50 ms delay. Here isFeatured() acts as
            // the expanded flag. When false, text over 4 lines is capped with "Read More". When
            // true, the full text shows with "Read Less".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!question.isFeatured()) {
                        if (holder.getTitleView().getLineCount() > 4) {
                            holder.getTitleView().setMaxLines(4);
                            holder.getReadMoreLessView().setVisibility(View.VISIBLE);
                            holder.getReadMoreLessView()
                                .setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (holder.getTitleView().getLineCount() <= 4) {
                            holder.getReadMoreLessView().setVisibility(View.GONE);
                        }
                    } else {
                        holder.getTitleView().setMaxLines(Integer.MAX_VALUE);
                        holder.getReadMoreLessView().setVisibility(View.VISIBLE);
                        holder.getReadMoreLessView()
                            .setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 50);
            holder.getReadMoreLessView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Flips the flag and refreshes the whole list. The next bind runs the delayed
                    // check again.
                    question.setIsFeatured(!question.isFeatured());
                    notifyDataSetChanged();
                }
            });

            // The status dot follows isFollowed() only.
            if (question.isFollowed()) {
                holder.onlineStatusView.setVisibility(View.VISIBLE);
            } else {
                holder.onlineStatusView.setVisibility(View.GONE);
            }
            // The like count comes from getViewCount(). The like icon is pink when
            // SessionData.discussionList already holds the id, and grey otherwise.
            int likeCount = question.getViewCount();
            if (SessionData.discussionList.contains(question.getQuestionId())) {
                holder.getLikeView()
                    .setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                holder.getLikeView()
                    .setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
            }
            // "Helpful" shows only when the current user owns the question (category name) but did
            // not write the answer (title).
            if (CommunityHeaderManager.getInstance()
                .getStoredCommunityUserId()
                .equalsIgnoreCase(question.getCategoryName()) &&
                !CommunityHeaderManager.getInstance()
                    .getStoredCommunityUserId()
                    .equalsIgnoreCase(question.getTitle())) {
                holder.getHelpfulView().setVisibility(View.VISIBLE);
            } else {
                holder.getHelpfulView().setVisibility(View.GONE);

            }
            // Zero likes show nothing, 1 shows "1 Like", and n shows "n Likes".
            if (likeCount == 0) {
                holder.getLikeCountView().setText("");
            } else if (likeCount == 1) {
                holder.getLikeCountView().setText(likeCount + " Like");
            } else {
                holder.getLikeCountView().setText(likeCount + " Likes");
            }
            // Only the first attachment with type "jpg" is shown, and the loop stops there.
            // Earlier non-jpg entries hide the image first, so [pdf, jpg] hides it and then shows
            // it again. On a successful load, the height is set from width/height, so an 800x400
            // image gives a ratio of 2.0.
            if (question.getAnswers() != null && question.getAnswers().size() > 0) {
                for (int j = 0; j < question.getAnswers().size(); j++) {
                    if (((ModelUrls) question.getAnswers().get(j)).getType().equalsIgnoreCase("jpg")) {
                        holder.attachedImageView.setVisibility(View.VISIBLE);

                        colorIndex = random.nextInt(15);
                        int finalJ = j;
                        ImageLoader.loadCircleBitmapWithListener(((ModelUrls) question.getAnswers().get(j)).getUrl(),
                            holder.attachedImageView,
                            new ColorDrawable(placeHolderList[colorIndex]),
                            "CommunityQuestionDataRecyclerAdapter",
                            new ImageLoader.ImageLoadListener() {
                                @Override
                                public void onImageDownloadFaliure() {
                                    holder.attachedImageView.setVisibility(View.GONE);
                                    holder.attachedImageView.invalidate();
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                    holder.attachedImageView.setVisibility(View.VISIBLE);
                                    LayoutUtils.setHeightByAspect(context,
                                        holder.attachedImageView,
                                        ((float) ((ModelUrls) question.getAnswers().get(finalJ)).getImageWidth() /
                                            ((float) ((ModelUrls) question.getAnswers().get(finalJ)).getImageHeight())));
                                    holder.attachedImageView.invalidate();
                                }
                            });
                        break;
                    } else {
                        holder.attachedImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.attachedImageView.setVisibility(View.GONE);
            }


            // isResolved() alone controls the attached-file label on answer cards.
            if (question.isResolved()) {
                holder.getAttachedFileView().setVisibility(View.VISIBLE);
            } else {
                holder.getAttachedFileView().setVisibility(View.GONE);
            }


            // A like is sent only with a network connection and only if the id is not already in
            // SessionData.discussionList. Without a connection, a toast is shown. The question id
            // sent is getCreatorName(), and the answer id is getQuestionId().
            holder.getLikeView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (AppUtils.isNetworkConnected(context)) {
                        if (!SessionData.discussionList.contains(question.getQuestionId())) {
                            QuestionEvent event = QuestionEvent.ANSWER_LIKE;

                            CommunityQuestionDataModel dataModel = new CommunityQuestionDataModel();
                            dataModel.setQuestionId(question.getCreatorName());

                            CommunityAnswerModel answerModel = new CommunityAnswerModel();
                            answerModel.setAnswerId(question.getQuestionId());

                            callback.onQuestionAction(event, i, dataModel, 0, answerModel);
                            final String category = question.getCategoryName();
                            final String problemId = question.getTitle();
                            final String answerId = question.getQuestionId();
                            if (CommunityHeaderManager.getInstance()
                                .getStoredCommunityUserId()
                                .equalsIgnoreCase(category) &&
                                !CommunityHeaderManager.getInstance()
                                    .getStoredCommunityUserId()
                                    .equalsIgnoreCase(problemId)) {
                                // The rating dialog opens when the user likes an answer to their
                                // own question written by someone else. It casts the context to
                                // AppCompatActivity.
                                RatingDialogFragment dialog = RatingDialogFragment.newInstance("app_rating_answer", "answerlike");
                                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "APP RATING");

                            }

                            // After 300 ms, the stored count is checked against the like count
                            // read from the item. A missing (-1) or equal stored value keeps the
                            // item's count. A differing stored value wins: a count of 5 with 6
                            // stored writes 6 back. The like count text is not changed here, only
                            // the icon color.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int likeCount = question.getViewCount();
                                    int storedCount = CommunitySharedPrefUtils2.getInt3(
                                        context,
                                        "answerLikeCount_" + question.getQuestionId(), -1);
                                    int newLikeCount =
                                        (storedCount == -1 || likeCount == storedCount) ?
                                            likeCount : storedCount;
                                    CommunitySharedPrefUtils2.putInt(
                                        context,
                                        "answerLikeCount_" + answerId, newLikeCount);
                                    holder.getLikeView().setTextColor(AppUtils.getColorSafe(
                                        context,
                                        ColorResources.comm_pink));
                                }
                            }, 300);
                        }
                    } else {
                        Toast.makeText(context,
                            context.getString(StringIds.connection_error),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // getDate() picks the placeholder: "male" or "female" in any case, else the default
            // avatar. getStatus() is the image URL loaded over it.
            String imageUrl = question.getDate();
            String headerImage = question.getStatus();
            int placeHolderImageId;
            if (imageUrl.equalsIgnoreCase("male")) {
                placeHolderImageId = DrawableIds.ic_comm_father_large_new;
            } else if (imageUrl.equalsIgnoreCase("female")) {
                placeHolderImageId = DrawableIds.ic_comm_mother_large_new;
            } else {
                placeHolderImageId = DrawableIds.community_profile_default_user;
            }
            ImageLoader.loadBitmap(headerImage,
                holder.getProfilePic(),
                placeHolderImageId,
                "CommunityQuestionDataRecyclerAdapter");

            CommunityQuestionDataModel questionDataModel = new CommunityQuestionDataModel();
            questionDataModel.setListModelUrls(question.getAnswers());
            questionDataModel.setQuestionTitle(question.getDescription());
            questionDataModel.setQuestionId(question.getCreatorName());

            ItemClickListener answerAttachedListener =
                new ItemClickListener(i, questionDataModel);
            holder.getAttachedFileLayout().setOnClickListener(answerAttachedListener);
            // Menu visibility is set several times below. The last assignment on each path is what
            // shows, so a change here may be overridden by the ownership branches that follow.
            if (CommunityHeaderManager.getInstance()
                .getStoredCommunityUserId()
                .equalsIgnoreCase(question.getTitle())) { // my answer's context menu not show
                holder.getContextMenuView().setVisibility(View.GONE);
            } else {
                holder.getContextMenuView().setVisibility(View.VISIBLE);
                holder.getContextMenuView().setOnClickListener(answerAttachedListener);
            }
            if (CommunityHeaderManager.getInstance()
                .getStoredCommunityUserId()
                .equalsIgnoreCase(question.getCategoryName())) { // my question

                // Own answer on own question: the menu is hidden, and the reported label follows
                // isAnonymous().
                if (CommunityHeaderManager.getInstance()
                    .getStoredCommunityUserId()
                    .equalsIgnoreCase(question.getTitle())) { // my answers in my question
                    holder.getContextMenuView().setVisibility(View.GONE);
                    if (question.isAnonymous()) {
                        holder.getReportedView().setVisibility(View.VISIBLE);
                    } else {
                        holder.getReportedView().setVisibility(View.GONE);
                    }
                } else {  // others answers in my question
                    // Others' answers on own question. When not anonymous, getAnswerCount() > 0
                    // shows the reported label and keeps the menu as set above; otherwise both are
                    // hidden. When anonymous, the label is shown and the menu hidden.
                    if (!question.isAnonymous()) {
                        if (question.getAnswerCount() > 0) {
                            holder.getReportedView().setVisibility(View.VISIBLE);
                        } else {
                            holder.getReportedView().setVisibility(View.GONE);
                            holder.getContextMenuView().setVisibility(View.GONE);
                        }
                    } else {
                        holder.getReportedView().setVisibility(View.VISIBLE);
                        if (question.isAnonymous()) {
                            holder.getContextMenuView().setVisibility(View.GONE);
                        } else {
                            if (question.getAnswerCount() > 0) {
                                holder.getContextMenuView().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                // someone else's question
                holder.getReportedView().setVisibility(View.GONE);
                holder.getContextMenuView().setVisibility(View.VISIBLE);
                // On someone else's question, the user's own answer hides the menu and shows the
                // reported label only when anonymous. Other answers show the menu and hide the
                // label.
                if (CommunityHeaderManager.getInstance()
                    .getStoredCommunityUserId()
                    .equalsIgnoreCase(question.getTitle())) { // my answer's context menu not show
                    holder.getContextMenuView().setVisibility(View.GONE);
                    if (question.isAnonymous()) {
                        holder.getReportedView().setVisibility(View.VISIBLE);
                    } else {
                        holder.getReportedView().setVisibility(View.GONE);
                    }
                } else {
                    holder.getReportedView().setVisibility(View.GONE);
                    holder.getContextMenuView().setVisibility(View.VISIBLE);
                }
            }
            holder.getAnswerHeading().setOnClickListener(answerAttachedListener);
            holder.getAnswerContainer().setOnClickListener(answerAttachedListener);
            // The menu is tinted pink when the id is in SessionData.productList or
            // SessionData.answerList, and grey otherwise.
            if (SessionData.productList.contains(question.getQuestionId()) ||
                SessionData.answerList.contains(question.getQuestionId())) {
                holder.getContextMenuView()
                    .setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                holder.getContextMenuView()
                    .setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
            }
            // The like count reuses the same listener, which routes it to the users-list branch by
            // view id.
            holder.getLikeCountView().setOnClickListener(answerAttachedListener);
        } else if (viewHolder.getItemViewType() == ViewType.REGULAR_ITEM.ordinal()) {
            final QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
            // The "interested" header appears only on the first feed row, where i equals
            // questionCount.
            if (i == questionCount) {
                holder.getInterestedView().setVisibility(View.VISIBLE);
            } else {
                holder.getInterestedView().setVisibility(View.GONE);
            }
            // Only position 0 gets margins of 3, 8, 3 and 10 dp, set on the card's existing params
            // followed by requestLayout.
            if (i == 0) {
                final ViewGroup.MarginLayoutParams layoutParams =   //giving some top margin to first search  item
                    (ViewGroup.MarginLayoutParams) holder.getCardView()
                        .getLayoutParams();
                layoutParams.setMargins(Math.round(AppUtils.dpToPx(3, context)),
                    Math.round(AppUtils.dpToPx(8, context)),
                    Math.round(AppUtils.dpToPx(3, context)),
                    Math.round(AppUtils.dpToPx(10, context)));
                holder.getCardView()
                    .requestLayout();
            }
            // Every REGULAR_ITEM row is read from the feed at i - questionCount, so this branch
            // expects i >= questionCount.
            final CommunityQuestionDataModel questionModel =
                feedItems.getMyQnAModels()
                    .get(i - questionCount)
                    .getQuestionDataModel();
            final ItemClickListener itemClickListener =
                new ItemClickListener(i, questionModel);
            holder.getFollowCountView().setOnClickListener(itemClickListener);

            // Same first-jpg rule as on answer cards: the loop breaks after the first jpg, and the
            // image is hidden when none exists.
            if (questionModel.getListModelUrls() != null &&
                questionModel.getListModelUrls().size() > 0) {

                for (int j = 0; j < questionModel.getListModelUrls().size(); j++) {
                    if (questionModel.getListModelUrls()
                        .get(j)
                        .getType()
                        .equalsIgnoreCase("jpg")) {
                        holder.attachedImageView.setVisibility(View.VISIBLE);


                        colorIndex = random.nextInt(15);
                        int finalJ = j;
                        ImageLoader.loadCircleBitmapWithListener(questionModel.getListModelUrls()
                                .get(j)
                                .getUrl(),
                            holder.attachedImageView,
                            new ColorDrawable(placeHolderList[colorIndex]),
                            "CommunityQuestionDataRecyclerAdapter",
                            new ImageLoader.ImageLoadListener() {
                                @Override
                                public void onImageDownloadFaliure() {
                                    holder.attachedImageView.setVisibility(View.GONE);
                                    holder.attachedImageView.invalidate();
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                    holder.attachedImageView.setVisibility(View.VISIBLE);
                                    LayoutUtils.setHeightByAspect(context,
                                        holder.attachedImageView,
                                        (float) questionModel.getListModelUrls()
                                            .get(finalJ)
                                            .getImageWidth() /
                                            (float) questionModel.getListModelUrls()
                                                .get(finalJ)
                                                .getImageHeight());
                                    holder.attachedImageView.invalidate();
                                }
                            });

                        break;
                    } else {
                        holder.attachedImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.attachedImageView.setVisibility(View.GONE);
            }

            // isDownloadFile() alone controls the attached-file label on question cards.
            if (questionModel.isDownloadFile()) {
                holder.getAttachedFileView().setVisibility(View.VISIBLE);
            } else {
                holder.getAttachedFileView().setVisibility(View.GONE);
            }
            holder.getParentOfView().setText(questionModel.getUserDescription());
            holder.getCreatedDateTimeView().setText(questionModel.getPostedTime());

            // Only "Q." (span 0 to 2) is greyed here. Unlike answer cards, it is not made bold.
            Spannable spannable =
                new SpannableString("Q. " + questionModel.getQuestionTitle().trim());
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(context, ColorResources.gray500)), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTitleView().setText(spannable);

            int answerCount = questionModel.getAnswerCount();
            // Reconciles the server answer count with the stored one. Missing (-1) or equal keeps
            // the server value. Otherwise the stored value wins, for example server 4 with stored
            // 5 shows 5. The result is always written back.
            int oldAnswerCount =
                CommunitySharedPrefUtils2.getInt3(context,
                    "questionTotalAnswerCount_" + questionModel.getQuestionId(), -1);

            answerCount = (oldAnswerCount == -1 || answerCount == oldAnswerCount) ?
                answerCount : oldAnswerCount;

            CommunitySharedPrefUtils2.putInt(
                context, "questionTotalAnswerCount_" + questionModel.getQuestionId(),
                answerCount);

            holder.getAnswerCountView().setText("" + answerCount);
            int followCount = questionModel.getFollowCount();
            // The follow count uses the same rule and key scheme as the answer count, keyed by
            // question id.
            int oldFollowCount = CommunitySharedPrefUtils2.getInt3(context,
                "questionFollowCount_" + questionModel.getQuestionId(), -1);

            followCount = (oldFollowCount == -1 || followCount == oldFollowCount) ?
                followCount : oldFollowCount;

            CommunitySharedPrefUtils2.putInt(
                context, "questionFollowCount_" + questionModel.getQuestionId(), followCount);

            // The creator sees "followed by", pink when the count is above zero. A user already
            // following sees "following" in pink. Anyone else sees "follow" in grey. The count is
            // appended after a separator only when it is above zero.
            if (CommunityHeaderManager.getInstance()
                .getStoredCommunityUserId()
                .equalsIgnoreCase(questionModel.getCreaterId())) {
                if (followCount > 0) {
                    holder.getFollowCountView().setText(context.getResources().getString(
                        StringIds.followedby) + " | " + followCount);
                    holder.getFollowCountView()
                        .setTextColor(AppUtils.getColorSafe(context,
                            ColorResources.comm_pink));
                } else {
                    holder.getFollowCountView()
                        .setText(context.getResources().getString(StringIds.followedby));
                    holder.getFollowCountView()
                        .setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
                }
            } else {
                if (SessionData.groupList.contains(questionModel.getQuestionId())) { //Is it follow or already following the problem
                    if (followCount > 0) {
                        holder.getFollowCountView().setText(context.getResources().getString(
                            StringIds.following) + " | " + followCount);
                    } else {
                        holder.getFollowCountView().setText(context.getResources().getString(
                            StringIds.following));
                    }
                    holder.getFollowCountView().setTextColor(AppUtils.getColorSafe(context,
                        ColorResources.comm_pink));
                } else {
                    if (followCount > 0) {
                        // Html is used for the grey separator. &#160; keeps the spaces around it
                        // from collapsing.
                        holder.getFollowCountView()
                            .setText(Html.fromHtml(context.getResources().getString(
                                StringIds.follow) +
                                "&#160; <font color =#BDBDBB>|</font>&#160;" + followCount));
                    } else {
                        holder.getFollowCountView()
                            .setText(Html.fromHtml(context.getResources().getString(
                                StringIds.follow)));
                    }
                    holder.getFollowCountView()
                        .setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
                }
            }
            // Card, edit-answer and share taps share one listener, which dispatches by view id.
            holder.getParentLayout().setOnClickListener(itemClickListener);

            holder.getEditAnswerLayout().setOnClickListener(itemClickListener);
            holder.getShareLayout().setOnClickListener(itemClickListener);
            // Same reset and 50 ms line-count check as on answer cards. Here the flag is
            // isExpanded() and the labels come from string resources.
            holder.getTitleView().setMaxLines(Integer.MAX_VALUE);
            holder.getReadMoreLessView().setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!questionModel.isExpanded()) {
                        if (holder.getTitleView().getLineCount() > 4) {
                            holder.getTitleView().setMaxLines(4);
                            holder.getReadMoreLessView().setVisibility(View.VISIBLE);
                            holder.getReadMoreLessView()
                                .setText(Html.fromHtml("<u>" + context.getResources()
                                    .getString(StringIds.readmore) + "</u>"));
                        } else if (holder.getTitleView().getLineCount() <= 4) {
                            holder.getReadMoreLessView().setVisibility(View.GONE);
                        }
                    } else {
                        holder.getTitleView().setMaxLines(Integer.MAX_VALUE);
                        holder.getReadMoreLessView().setVisibility(View.VISIBLE);
                        holder.getReadMoreLessView()
                            .setText(Html.fromHtml("<u>" + context.getResources()
                                .getString(StringIds.readless) + "</u>"));
                    }
                }
            }, 50);
            holder.getReadMoreLessView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Flips the expanded flag and refreshes all rows. The follow tap, by contrast,
                    // goes through ItemClickListener and refreshes only its own row.
                    questionModel.setExpanded(!questionModel.isExpanded());
                    notifyDataSetChanged();
                }
            });

        } else {
            PostSuccessViewHolder postSuccessViewHolder =
                (PostSuccessViewHolder) viewHolder;
            // isAnswerPosted picks the answer or question wording for all three texts. The
            // similar-questions text is then hidden either way.
            if (isAnswerPosted) {
                postSuccessViewHolder.getSuccessMessageView()
                    .setText(
                        context.getResources().getString(StringIds.answpostsucc));
                postSuccessViewHolder.getSimilarQuestionsView()
                    .setText(context.getResources()
                        .getString(StringIds.simiquesyoumayans));
                postSuccessViewHolder.getViewQuestionView()
                    .setText(context.getResources().getString(StringIds.viewyourans));
            } else {
                postSuccessViewHolder.getSuccessMessageView()
                    .setText(
                        context.getResources().getString(StringIds.quespostsucc));
                postSuccessViewHolder.getSimilarQuestionsView()
                    .setText(context.getResources().getString(StringIds.similarquestint));
                postSuccessViewHolder.getViewQuestionView()
                    .setText(context.getResources().getString(StringIds.viewyourques));
            }
            postSuccessViewHolder.getSimilarQuestionsView().setVisibility(View.GONE);

            // A new request builder is made on each bind and kept on the holder, with two fixed
            // custom-targeting pairs. The built request is used only by the banner ad load below.
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            postSuccessViewHolder.setAdRequestBuilder(builder);
            postSuccessViewHolder.getAdRequestBuilder()
                .addCustomTargeting("Pagetype", "comunityquestiondetail");
            postSuccessViewHolder.getAdRequestBuilder().addCustomTargeting("app_version", "196");

            AdManagerAdRequest adRequest = postSuccessViewHolder.getAdRequestBuilder()
                .build();

            // Recorded before either ad is requested, so the load callbacks refresh this row.
            adPosition = i;

            String templateId = context.getString(StringIds.questions_parenting_thankyou_page);
            String adUnitId =
                context.getString(StringIds.native_rotating_id);


            // With cached JSON, the thank-you ad renders at once from nativeAd. Otherwise a fetch
            // runs, and on success the ad and JSON are cached and notifyItemChanged is called. The
            // rebind then takes the cached branch, and renderAdBanner reuses the already inflated
            // carousel instead of adding another.
            if (!adJson.trim().isEmpty()) {
                postSuccessViewHolder.getThankYouLayout().setVisibility(View.VISIBLE);
                renderAdBanner(postSuccessViewHolder.getAdViewGroup(), adJson, nativeAd);
                isAdLoaded = true;
            } else {

                CustomTemplateAdFetcher fetcher = new CustomTemplateAdFetcher(templateId,
                    adUnitId, "CommunityQuestionDetail", 0);
                fetcher.requestAdOnExecutor(context, new CustomTemplateAdFetcher.AdCallback() {
                    @Override
                    public void onAdLoaded(final NativeCustomFormatAd ad) {
                        if (ad != null) {
                            postSuccessViewHolder.getThankYouLayout().setVisibility(View.VISIBLE);
                            nativeAd = ad;
                            adJson = ad.getText("json")
                                .toString();
                            renderAdBanner(postSuccessViewHolder.getAdViewGroup(),
                                ad.getText("json")
                                    .toString(),
                                ad);
                            isAdLoaded = true;
                            notifyItemChanged(adPosition);
                        }
                    }

                    @Override
                    public void onCustomClick3(NativeCustomFormatAd ad, String err,
                                               String err2, int err3) {

                    }

                    @Override
                    public void onAdFailed(LoadAdError loadAdError) {
                        // A failed load hides the thank-you layout. adJson stays empty, so the
                        // next bind fetches again.
                        postSuccessViewHolder.getThankYouLayout().setVisibility(View.GONE);
                    }
                });
            }

            postSuccessViewHolder.getAdViewGroup().setVisibility(View.VISIBLE);
            // Same cache-then-load pattern for the banner ad, with separate bannerJson and
            // bannerAd fields. Both renders target the same ad view group.
            if (bannerJson != null && bannerJson.trim()
                .length() > 0) {
                postSuccessViewHolder.getBannerLayout().setVisibility(View.VISIBLE);
                renderAdBanner(postSuccessViewHolder.getAdViewGroup(),
                    bannerJson,
                    bannerAd);
                isAdLoaded = true;
            } else {
                // AdLoadTask's arguments are (context, template id, callback, request, ad unit
                // id). Here native_rotating_id is the template and que_detail_page_ad_unit is the
                // unit.
                BackgroundExecutor.getInstance()
                    .execute(new AdLoadTask(context,
                        context.getString(StringIds.native_rotating_id),
                        new AdLoadTask.AdLoadCallback() {
                            @Override
                            public void onAdLoaded(final NativeCustomFormatAd ad) {
                                bannerAd = ad;
                                bannerJson = ad.getText("json").toString();
                                postSuccessViewHolder.getBannerLayout().setVisibility(View.VISIBLE);
                                renderAdBanner(postSuccessViewHolder.getAdViewGroup(),
                                    ad.getText("json")
                                        .toString(),
                                    ad);
                                isAdLoaded = true;
                                notifyItemChanged(adPosition);
                            }

                            @Override
                            public void onAdClicked(String value) {

                            }

                            @Override
                            public void onAdFailed() {
                                // A failed banner load hides the banner layout and leaves
                                // bannerJson null, so a later bind retries.
                                postSuccessViewHolder.getBannerLayout().setVisibility(View.GONE);
                            }
                        }, adRequest,
                        context.getString(StringIds.que_detail_page_ad_unit)));


            }
        }

    }

    /**
     * Layouts are inflated with a null root, so no parent supplies layout params. Only the
     * post-success layout gets explicit full-width, wrap-content params. Any type not matched,
     * including ordinal 0 for QUESTION_POS_SUCC_VIEW, falls through to the post-success layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        if (i == ViewType.REGULAR_ITEM.ordinal()) {
            View view = inflater.inflate(LayoutIds.item_comm_similar_question, null);
            return new QuestionViewHolder(view, viewGroup.getContext());
        } else if (i == VIEW_TYPE_LOAD_MORE) {
            View view = inflater.inflate(LayoutIds.item_contest_load_more_layout, null);
            return new LoadMoreViewHolder(view);
        } else if (i == articleVieType) {
            View view = inflater.inflate(LayoutIds.item_article, null);
            return new ArticleViewHolder(view);
        } else if (i == bestAnswerViewtype) {
            View view = inflater.inflate(LayoutIds.item_best_recommended_answer, null);
            return new AnswerViewHolder(view);
        }
        View view = inflater.inflate(LayoutIds.layout_item_questionpost, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PostSuccessViewHolder(view);
    }

    /**
     * Requires `banners`, `bannerIndicator` and `bannerRecyclerView` to be set by a prior render.
     * With more than one banner, the old timer and pending runnable are cancelled, new ones are
     * built, and ticks start after 7000 ms and repeat every 5000 ms. With zero or one banner, only
     * the indicator is hidden.
     */
    public void startBannerAutoScroll() {
        int count = banners.size();
        final int lastVisibleItem = count - 1;

        if (count > 1) {
            bannerIndicator.setVisibility(View.GONE);
            // The previous timer and runnable are cancelled first. Without this, each restart
            // through onRetry or a rebind would add another timer, and the carousel would advance
            // several times per period.
            if (bannerTimer != null && bannerHandler != null) {
                bannerTimer.cancel();
                bannerHandler.removeCallbacks(bannerRunnable);
            }
            bannerHandler = new Handler();
            bannerRunnable = new Runnable() {
                int currentPage = 0;

                @Override
                public void run() {
                    if (bannerRecyclerView != null && bannerRecyclerView.getAdapter() != null
                    ) {
                        try {
                            // Uses the first fully visible banner, or the first partly visible one
                            // when none is fully shown (-1). The last banner wraps to 0, and any
                            // other advances by one. With 3 banners the order is 0, 1, 2, 0.
                            int currentVisiblePosition =
                                ((LinearLayoutManagerWithSmoothScroller) bannerRecyclerView.getLayoutManager())
                                    .findFirstCompletelyVisibleItemPosition();
                            currentVisiblePosition = currentVisiblePosition == -1 ?
                                ((LinearLayoutManagerWithSmoothScroller) bannerRecyclerView.getLayoutManager())
                                    .findFirstVisibleItemPosition() : currentVisiblePosition;
                            if (currentVisiblePosition == lastVisibleItem) {
                                currentPage = 0;
                                bannerRecyclerView.smoothScrollToPosition(0);
                            } else {
                                bannerRecyclerView.smoothScrollToPosition(
                                    currentVisiblePosition + 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            bannerTimer = new Timer();
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // When paused, the timer is cancelled and purged, so no further ticks run.
                        // If the tick itself throws, it still tries to post the scroll.
                        if (!pausedBanner) {
                            bannerHandler.post(bannerRunnable);
                        } else {
                            if (bannerTimer != null) {
                                bannerTimer.cancel();
                                bannerTimer.purge();
                            }
                        }
                    } catch (Exception e) {
                        bannerHandler.post(bannerRunnable);
                    }
                }
            }, 7000, 5000);
        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Ordinals are 0 and 1, below the fixed view-type numbers 3 to 5.
     */
    private enum ViewType {
        QUESTION_POS_SUCC_VIEW, REGULAR_ITEM,

    }

    /**
     * One holder class serves both load-more rows. A tap on the last adapter row with a non-empty
     * feed asks for more questions. Any other position, such as the last question slot, goes to
     * onUploadPhotoClicked.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private CardView bottomActionCard;
        private TextView uploadPhotoButton;

        public LoadMoreViewHolder(final View view) {
            super(view);
            bottomActionCard = view.findViewById(ViewIds.llCommunityBottomAction);
            uploadPhotoButton = view.findViewById(ViewIds.tvBottomButtonUplaodPhoto);

            bottomActionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (feedItems != null && feedItems.getMyQnAModels().size() > 0 &&
                        getAdapterPosition() == getItemCount() - 1) {
                        callback.onLoadMoreClicked(hasMoreQuestions);
                    } else {
                        callback.onUploadPhotoClicked();
                    }
                }
            });
        }

        TextView getUploadPhotoButton() {
            return uploadPhotoButton;
        }

        CardView getBottomActionCard() {
            return bottomActionCard;
        }
    }

    /**
     * Holds the best-answer card views. The attached image starts hidden until a jpg attachment is
     * bound.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout answerContainer, answerHeading;
        private CircleImageView profilePic;
        private TextView contextMenuView, titleView, authorNameView, createdDateTimeView,
            parentOfView,
            attachedFileView, expertTagView, helpfulView, likeView, likeCountView, reportedView,
            readMoreLessView;
        private CardView container;
        private LinearLayout attachedFileLayout;
        ImageView attachedImageView;
        View onlineStatusView;


        public AnswerViewHolder(View view) {
            super(view);
            container = view.findViewById(ViewIds.llContainer);
            answerContainer = view.findViewById(ViewIds.llAnswerContainer);
            answerHeading = view.findViewById(ViewIds.llAnswerHeading);
            onlineStatusView = view.findViewById(ViewIds.viewOnlineStatus);
            profilePic = view.findViewById(ViewIds.ivAnswerProfilePic);
            authorNameView = view.findViewById(ViewIds.tvAnswerAuthorName);
            parentOfView = view.findViewById(ViewIds.tvAnswerParentOf);
            createdDateTimeView = view.findViewById(ViewIds.tvAnswerCreatedDateTime);
            titleView = view.findViewById(ViewIds.tvAnswerTitle);
            helpfulView = view.findViewById(ViewIds.tvHelpful);
            likeCountView = view.findViewById(ViewIds.tvLikeCount);
            likeView = view.findViewById(ViewIds.ivLikeAnswer);
            attachedFileLayout = view.findViewById(ViewIds.llAttchedFile);
            attachedFileView = view.findViewById(ViewIds.tvAttchedFile);
            attachedImageView = view.findViewById(ViewIds.ivAtachedImage);
            attachedImageView.setVisibility(View.GONE);
            contextMenuView = view.findViewById(ViewIds.ivAnswerContextMenu);
            readMoreLessView = view.findViewById(ViewIds.tvAnsReadMoreLess);
            expertTagView = view.findViewById(ViewIds.tvExpertTag);
            reportedView = view.findViewById(ViewIds.tvReportedForAbuse);
        }

        private CardView getCardView() {
            return container;
        }

        private TextView getReadMoreLessView() {
            return readMoreLessView;
        }

        private LinearLayout getAttachedFileLayout() {
            return attachedFileLayout;
        }

        private LinearLayout getAnswerContainer() {
            return answerContainer;
        }

        private LinearLayout getAnswerHeading() {
            return answerHeading;
        }

        private TextView getLikeView() {
            return likeView;
        }

        private CircleImageView getProfilePic() {
            return profilePic;
        }

        private TextView getContextMenuView() {
            return contextMenuView;
        }

        private TextView getHelpfulView() {
            return helpfulView;
        }

        private TextView getLikeCountView() {
            return likeCountView;
        }

        private TextView getReportedView() {
            return reportedView;
        }

        private TextView getExpertTagView() {
            return expertTagView;
        }

        private TextView getAttachedFileView() {
            return attachedFileView;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private TextView getCreatedDateTimeView() {
            return createdDateTimeView;
        }

        private TextView getParentOfView() {
            return parentOfView;
        }

        private TextView getAuthorNameView() {
            return authorNameView;
        }

    }

    /**
     * Clicks on "view question" and "go to Q&A" reach the callback. The similar-questions text is
     * registered as well, but no branch handles its id, so tapping it does nothing.
     */
    public class  PostSuccessViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        private TextView successMessageView;
        private TextView similarQuestionsView;
        private TextView viewQuestionView;
        private TextView gotoQnaView;

        private ViewGroup adView;
        private LinearLayout bannerLayout, thankYouLayout;
        private AdManagerAdRequest.Builder adRequestBuilder;

        public PostSuccessViewHolder(View view) {
            super(view);
            adView = view.findViewById(ViewIds.adView);
            bannerLayout = view.findViewById(ViewIds.llBanner);
            thankYouLayout = view.findViewById(ViewIds.llThankYouBanner);

            successMessageView = view.findViewById(ViewIds.txtItemPostQuesSuccMessage);
            gotoQnaView = view.findViewById(ViewIds.txtItemPostQuesGotoQAndA);
            viewQuestionView = view.findViewById(ViewIds.txtItemPostQuesViewQues);
            similarQuestionsView = view.findViewById(ViewIds.txtItemPostQuesSimilarQues);
            similarQuestionsView.setOnClickListener(this);
            viewQuestionView.setOnClickListener(this);
            gotoQnaView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.txtItemPostQuesViewQues) {
                callback.onViewQuestionClicked();
            } else if (id == ViewIds.txtItemPostQuesGotoQAndA) {
                callback.onGoToQnaClicked();
            }
        }

        LinearLayout getBannerLayout() {
            return bannerLayout;
        }

        LinearLayout getThankYouLayout() {
            return thankYouLayout;
        }

        AdManagerAdRequest.Builder getAdRequestBuilder() {
            return adRequestBuilder;
        }

        TextView getSuccessMessageView() {
            return successMessageView;
        }

        TextView getSimilarQuestionsView() {
            return similarQuestionsView;
        }

        TextView getViewQuestionView() {
            return viewQuestionView;
        }

        ViewGroup getAdViewGroup() {
            return adView;
        }

        private void setAdRequestBuilder(AdManagerAdRequest.Builder adRequestBuilder) {
            this.adRequestBuilder = adRequestBuilder;
        }
    }

    /**
     * Implemented by the host. Every user action leaves this adapter through these methods, and
     * onQuestionAction carries the event, position, question model and optional answer model.
     */
    public interface CommunityActionListener {
        void onViewQuestionClicked();

        void onAuthorClicked(CommunityAnswerModel answerModel);

        void onQuestionAction(QuestionEvent currentEvent, int position,
                              CommunityQuestionDataModel questionModel,
                              int type, CommunityAnswerModel answerModel);

        void onLoadMoreClicked(boolean hasMore);

        void onGoToQnaClicked();

        void onAttachmentClicked(ArrayList urls, String questionTitle, String questionId
            , String type);

        void onUploadPhotoClicked();

        void onArticleClicked(String id);
    }

    /**
     * Static, so it holds no adapter state. The context argument is not kept.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView parentOfView, createdDateTimeView, interestedView,
            titleView, attachedFileView,
            answerCountView, followCountView, readMoreLessView;
        private LinearLayout parentLayout, editAnswerLayout, shareQuestionLayout,
            attachedFileLayout;
        private CardView cardView;
        ImageView attachedImageView;


        public QuestionViewHolder(View view, Context context) {
            super(view);
            parentLayout = view.findViewById(ViewIds.llQuestionParent);

            parentOfView = view.findViewById(ViewIds.tvQuestionParentOf);
            createdDateTimeView = view.findViewById(ViewIds.tvQuestionCreatedDateTime);
            titleView = view.findViewById(ViewIds.tvQuestionTitle);
            answerCountView = view.findViewById(ViewIds.tvAnswerCount);
            followCountView = view.findViewById(ViewIds.tvFollowCount);
            readMoreLessView = view.findViewById(ViewIds.tvQuestionReadMoreLess);
            editAnswerLayout = view.findViewById(ViewIds.linlayEditAnswer);
            shareQuestionLayout = view.findViewById(ViewIds.llShareQuestion);
            interestedView = view.findViewById(ViewIds.txtItemPostSimilarQuesInterested);
            cardView = view.findViewById(ViewIds.cardView);
            attachedFileLayout = view.findViewById(ViewIds.llAttchedFile);
            attachedImageView = view.findViewById(ViewIds.ivAtachedImage);
            attachedFileView = view.findViewById(ViewIds.tvAttchedFile);
            attachedImageView.setVisibility(View.GONE);
        }

        private TextView getInterestedView() {
            return interestedView;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private TextView getReadMoreLessView() {
            return readMoreLessView;
        }

        private TextView getParentOfView() {
            return parentOfView;
        }

        private TextView getCreatedDateTimeView() {
            return createdDateTimeView;
        }

        private TextView getFollowCountView() {
            return followCountView;
        }

        private TextView getAnswerCountView() {
            return answerCountView;
        }

        private TextView getAttachedFileView() {
            return attachedFileView;
        }

        private CardView getCardView() {
            return cardView;
        }

        private LinearLayout getParentLayout() {
            return parentLayout;
        }

        private LinearLayout getEditAnswerLayout() {
            return editAnswerLayout;
        }

        private LinearLayout getShareLayout() {
            return shareQuestionLayout;
        }
    }

    /**
     * Article card. A tap passes the item's getDescription() to onArticleClicked as the article
     * id.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, dateView, labelView;
        private ImageView articleImage;
        private CardView container;
        private boolean clickEnabled = true;

        public ArticleViewHolder(View view) {
            super(view);
            container = view.findViewById(ViewIds.llContainer);
            articleImage = view.findViewById(ViewIds.ivArticle);
            titleView = view.findViewById(ViewIds.tvTitle);
            dateView = view.findViewById(ViewIds.tvDate);
            labelView = view.findViewById(ViewIds.txtItemPostSimilarQues);
            // The empty listener makes the label clickable, so a tap on it does nothing.
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Debounce: after one handled tap, further taps are ignored for 1000 ms, so a
                    // double tap opens the article only once.
                    if (clickEnabled) {
                        clickEnabled = false;
                        callback.onArticleClicked(
                            ((CommunityItemMeta) questions.get(
                                getAdapterPosition() - listOffset)).getDescription());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickEnabled = true;
                            }
                        }, 1000);
                    }
                }
            });
        }


        private TextView getLabelView() {
            return labelView;
        }

        private TextView getDateView() {
            return dateView;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private CardView getContainer() {
            return container;
        }

        private ImageView getArticleImage() {
            return articleImage;
        }
    }


    /**
     * Runs an ad load on a BackgroundExecutor thread. doWork builds an AdLoader for the custom
     * template with the application context, not the passed one. It then calls loadAd and returns
     * null at once. Results arrive later through the loader's listeners, which forward to
     * AdLoadCallback. The UI step passes null to onWorkResult.
     */
    public static class AdLoadTask extends AsyncWorker {

        private Context context;
        private String adUnitId;
        private AdManagerAdRequest adRequest;
        private String templateId;
        private AdLoadCallback callback;

        public AdLoadTask(final Context context,
                          final String template,
                          final AdLoadCallback callback,
                          final AdManagerAdRequest adRequest,
                          final String string) {
            this.callback = callback;
            this.context = context;
            this.adRequest = adRequest;
            templateId = template;
            adUnitId = string;
        }

        @Override
        protected String doWork() {
            // The listeners map to the callback this way: a loaded ad goes to onAdLoaded, a custom
            // asset click goes to onAdClicked with the full asset name, and a load failure goes to
            // onAdFailed.
            new AdLoader.Builder(ParentingAppController.getInstance().getContext(),
                adUnitId).forCustomFormatAd(templateId,
                new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                    @Override
                    public void onCustomFormatAdLoaded(
                        NativeCustomFormatAd ad) {
                        // Show the ad.
                        callback.onAdLoaded(ad);
                    }
                },
                new NativeCustomFormatAd.OnCustomClickListener() {
                    @Override
                    public void onCustomClick(
                        NativeCustomFormatAd ad,
                        String assetName) {
                        String[] adName = assetName.split("~");
                        callback.onAdClicked(assetName);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        callback.onAdFailed();
                    }
                })
                .build()
                .loadAd(adRequest);


            return null;
        }

        protected void onWorkResult(String data) {

        }

        @Override
        protected void thenDoUiRelatedWork(Object data) {
            onWorkResult((String) data);
        }

        /**
         * Implemented by the bind code above. Each method maps to one AdLoader listener event.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

            void onAdClicked(String assetName);

            void onAdFailed();
        }
    }

}
