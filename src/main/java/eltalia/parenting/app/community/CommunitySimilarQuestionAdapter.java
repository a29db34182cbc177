/*
 * Drives a list shown after a question or answer is posted: a block of similar items (a
 * post-success row with an ad, articles, recommended answers and an optional load-more row)
 * followed by a block of questions. getItemCount caches the similar block's size in
 * similarItemCount, and getItemViewType, onBindViewHolder and ItemClickListener all use that
 * cached count to turn a position into either a similar-item index or a question index. Binding
 * reads follow, like and report state from UserActionLists and SessionManager, and keeps answer
 * and follow counts in PrefsHelper so a stored count replaces the model's value. Clicks are passed
 * to the host through SimilarQuestionListener rather than acted on here. The post-success row
 * loads a custom native ad, parses its JSON into banners and starts a timed slider; setBannerList
 * must fill homeBannerList, and bindDfpBanner must set indicator, before startBannerTimer runs.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import core.common.base.banner.TwBannerModel;
import core.common.base.loader.BannerLoader;
import app.debug.AppLogger;
import core.common.base.prefs.PrefsHelper;
import core.common.base.session.SessionManager;
import core.common.ui.share.ShareContent;
import core.res.R;
import eltalia.commonlibrary.app.network.ImageLoader;
import eltalia.commonlibrary.app.utils.DisplayUtils;
import eltalia.commonlibrary.app.utils.PopupUtils;
import eltalia.commonlibrary.app.view.CircleImageView;
import app.config4.AppConfig;
import eltalia.commonlibrary.network.utils.AsyncLoader;
import app.config4.ConnectionType;
import app.config4.QuestionEvent;
import eltalia.commonlibrary.network.utils.UserActionLists;
import eltalia.commonlibrary.network.utils.UserManager;
import eltalia.commonlibrary.network.utils.Utils;
import eltalia.parenting.app.application.ParentingApp;
import eltalia.parenting.app.community.banner_view_component.BannerSlider;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.community.banner_view_component.SpacingItemDecoration;
import eltalia.parenting.app.utils.ParentingUtils;
import eltalia.parenting.network.model.AnswerAuthor;
import eltalia.parenting.network.model.Attachment;
import eltalia.parenting.network.model.QuestionModel;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunitySimilarQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host callback that receives the question, answer, attachment and navigation actions raised
     * by clicks in every row type.
     */
    SimilarQuestionListener listener;
    /**
     * Picks the post-success wording: true uses the answer-posted strings, false the
     * question-posted strings.
     */
    private boolean isAnswerPosted;
    private NativeCustomTemplateAd nativeAd;
    /**
     * When this holds non-blank text, the post-success row binds the stored nativeAd directly
     * instead of starting a new ad load.
     */
    private String cachedAdJson;
    private int loadedAdCount = 0;

    /**
     * These view-type ids start at 3 so they cannot collide with the ItemType ordinals 0 and 1,
     * which are also returned as view types.
     */
    private int articleViewType = 3;
    private int loadMoreViewType = 4;
    private int bestAnswerViewType = 5;
    Context context;
    SnappingRecyclerView dfpRecyclerView;
    RecyclerViewIndicator indicator;
    ArrayList<SimilarItem> similarItems;
    QuestionList questionList;
    boolean showAnswerFlag;
    Random random;
    /**
     * lastBoundPosition records the position of the most recently bound post-success row.
     */
    int lastFetchedCount, lastBoundPosition;
    /**
     * Placeholder colours read once from resources; binding indexes this with random.nextInt(15),
     * so the array must hold at least 15 entries.
     */
    int[] colorArray;
    /**
     * The handler, runnable and timer drive the banner auto-scroll; startBannerTimer cancels the
     * earlier timer and runnable when both exist before creating new ones.
     */
    public Handler mHandler;
    public Runnable mRunnable;
    public Timer timer;
    /**
     * Filled by setBannerList; startBannerTimer reads its size, so it must be set before the timer
     * starts.
     */
    public ArrayList<TwBannerModel> homeBannerList;
    public RecyclerView mainRecyclerView;
    public boolean alreadyLoaded;
    /**
     * Positions below this value are similar items; positions at or above it map to question index
     * position minus this value. It is refreshed only inside getItemCount.
     */
    private int similarItemCount;
    boolean showLoadMore = true;
    boolean showBanner = false;
    int colorIndex;
    /**
     * Decides which position shows the "Suggested articles" header in bindArticleViewHolder.
     */
    private boolean hasMoreData = false;


    /**
     * Only the ordinals are used as view types, so QUESTION_POS_SUCC_VIEW is 0 and REGULAR_ITEM is
     * 1; reordering or inserting constants changes those ids.
     */
    private enum ItemType {
        QUESTION_POS_SUCC_VIEW,

        REGULAR_ITEM
    }

    /**
     * The context must be able to resolve the placeholder colour array; the Random instance is
     * shared by every bind that picks a placeholder colour.
     */
    public CommunitySimilarQuestionAdapter(SimilarQuestionListener listner, Context context, boolean isAnswerPosted) {
        this.listener = listner;
        this.context = context;
        this.isAnswerPosted = isAnswerPosted;
        random = new Random();
        colorArray = context.getResources().getIntArray(R.array.place_holder_colors);
    }

    @Override
    public int getItemCount() {
        // Similar items come first, followed by the questions
        int size = 0;
        // A non-null but empty list counts as zero, the same as null.
        if (similarItems != null && similarItems.size() > 0) {
            size += similarItems.size();
        }
        // Caching the size here is a side effect the other methods depend on; any change to
        // similarItems must be followed by a notify call so RecyclerView asks for the count again.
        similarItemCount = size;
        // With 3 similar items and 5 questions the total is 8: positions 0 to 2 are similar items
        // and positions 3 to 7 are questions 0 to 4.
        if (questionList != null && questionList.getQuestions() != null)
            size += questionList.getQuestions().size();

        AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "getItemCount==>" + size);
        return size;
    }

    /**
     * The order of these checks matters. The post-success check runs first, and it may match any
     * similar slot, including the last one. Articles and answers are recognised in any similar
     * slot. The last slot becomes load-more only when its item is an article flagged
     * as load-more. Anything that matches nothing falls back to REGULAR_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = ItemType.REGULAR_ITEM.ordinal();
        if (similarItems == null) {
            if (questionList == null) {

            }
        }

        AppLogger.getInstance().d("position", position + "usize" + similarItemCount);
        // This test bounds the position by the live list size rather than by the cached count.
        if (similarItems != null && similarItems.size() > 0 && position < (similarItems.size()) && (similarItems.get(position).isPostSuccessItem())) {
            return ItemType.QUESTION_POS_SUCC_VIEW.ordinal();
        }
        if (similarItems != null && position < similarItemCount && similarItems.get(position).isArticle() && !similarItems.get(position).isLoadMore()) {
            return articleViewType;
        }
        if (similarItems != null && position < similarItemCount && similarItems.get(position).isAnswer()) {
            return bestAnswerViewType;
        }
        // Only the last similar slot can become the similar block's load-more row; with 4 similar
        // items that is position 3.
        if (similarItems != null && (position == similarItemCount - 1) && similarItems.get(position).isArticle() && similarItems.get(position).isLoadMore()) {
            return loadMoreViewType;
        }
        // In the question block, a QuestionItem flagged as load-more also uses the load-more row;
        // the range test keeps the computed index inside the question list.
        if (questionList != null && (similarItemCount <= position && position - similarItemCount < questionList.getQuestions().size()) && ((QuestionItem) questionList.getQuestions().get(position - similarItemCount)).isLoadMore()) {
            return loadMoreViewType;
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onBannerLoaded can scroll the main list back to the top.
        this.mainRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "onBindViewHolder" + position);


        // Three row kinds are recognised by holder class and question rows by view type; anything
        // else is treated as the post-success row.
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 0 dp left and right, 2 dp top and 16 dp bottom, converted to pixels and
            // rounded.
            layoutParams.setMargins(Math.round(DisplayUtils.dpToPx(0, context)), Math.round(DisplayUtils.dpToPx(2, context)), Math.round(DisplayUtils.dpToPx(0, context)), Math.round(DisplayUtils.dpToPx(16, context)));
            ((LoadMoreViewHolder) holder).bottomActionCard.setLayoutParams(layoutParams);
            // One row type can end both blocks, so the label depends on where it sits: with 3
            // similar items and 8 rows, position 2 gets the more-articles label and position 7 the
            // more-questions label.
            if (position == similarItemCount - 1 && similarItems != null && similarItems.size() > 0) {
                loadMoreViewHolder.uploadPhotoButton.setText("" + context.getResources().getString(R.string.comm_qna_view_more_articles));

            } else if (position == getItemCount() - 1) {
                loadMoreViewHolder.uploadPhotoButton.setText("" + context.getResources().getString(R.string.comm_qna_view_more_ques));
            }
        } else if (holder instanceof ArticleViewHolder) {
            bindArticleViewHolder((ArticleViewHolder) holder, position);
        } else if (holder instanceof AnswerViewHolder) {
            bindAnswerViewHolder((AnswerViewHolder) holder, position);
        } else if (holder.getItemViewType() == ItemType.REGULAR_ITEM.ordinal()) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;


            // Only the first question row, directly after the similar block, shows the interest
            // heading; other rows hide it because holders are reused.
            if (position == similarItemCount) {
                ((QuestionViewHolder) holder).interestedText.setVisibility(View.VISIBLE);
            } else {
                ((QuestionViewHolder) holder).interestedText.setVisibility(View.GONE);
            }
            // Position 0 is a question row only when the similar block is empty, so this larger
            // top margin applies only in that case.
            if (position == 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((QuestionViewHolder) holder).cardView.getLayoutParams();
                layoutParams.setMargins(Math.round(DisplayUtils.dpToPx(3, context)),
                        Math.round(DisplayUtils.dpToPx(8, context)),
                        Math.round(DisplayUtils.dpToPx(3, context)),
                        Math.round(DisplayUtils.dpToPx(10, context)));
                ((QuestionViewHolder) holder).cardView.requestLayout();
            }


            // With 3 similar items, position 5 reads question index 2.
            final QuestionModel question = ((QuestionItem) questionList.getQuestions().get(position - similarItemCount)).getQuestion();
            // The listener captures this position and model, so a click reports the position the
            // row had when it was bound.
            ItemClickListener clickListener = new ItemClickListener(position, question);
            questionViewHolder.followCountText.setOnClickListener(clickListener);


            if (question.getAttachments() != null && question.getAttachments().size() > 0) {
                // Only the first jpg attachment is shown; non-jpg entries before it hide the
                // image, and the loop stops as soon as a jpg starts loading.
                for (int i = 0; i < question.getAttachments().size(); i++) {
                    if (question.getAttachments().get(i).getType().equalsIgnoreCase("jpg")) {
                        questionViewHolder.attachedImage.setVisibility(View.VISIBLE);
                        AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "width:" + question.getAttachments().get(i).getWidth());
                        AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "height:" + question.getAttachments().get(i).getHeight());
                        AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "url:" + question.getAttachments().get(i).getUrl());
                        // The placeholder colour is chosen at random on each bind from indices 0
                        // to 14 of colorArray.
                        colorIndex = random.nextInt(15);
                        AppLogger.getInstance().d("####", "  randomNum  :   " + colorIndex);
                        ImageLoader.loadImageWithCallback(question.getAttachments().get(i).getUrl()
                                , questionViewHolder.attachedImage
                                , new ColorDrawable(colorArray[colorIndex]), "CommunityQuestionDataRecyclerAdapter", new QuestionImageListener(this, questionViewHolder, question, i));
                        break;
                    } else {
                        questionViewHolder.attachedImage.setVisibility(View.GONE);
                    }
                }
            } else {
                questionViewHolder.attachedImage.setVisibility(View.GONE);
            }
            if (question.hasAttachedFile()) {
                questionViewHolder.attachedFileText.setVisibility(View.VISIBLE);
            } else {
                questionViewHolder.attachedFileText.setVisibility(View.GONE);
            }
            questionViewHolder.parentOfText.setText(question.getParentOf());
            questionViewHolder.createdDateTime.setText(question.getCreatedDateTime());
            // The span covers indices 0 to 2, so only "Q." is greyed and the title keeps its
            // normal colour.
            SpannableString label = new SpannableString("Q. " + question.getTitle().trim());
            label.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray500)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionViewHolder.titleText.setText(label);

            int answerCount = question.getAnswerCount();
            // A count stored under this question's key replaces the model's value, and -1 means
            // nothing is stored yet; model 4 with stored 6 shows 6.
            int totalAnswerCount = PrefsHelper.getInt(context, "questionTotalAnswerCount_" + question.getQuestionId(), -1);
            if (totalAnswerCount != -1) {
                if (answerCount != totalAnswerCount) {
                    answerCount = totalAnswerCount;
                }
            }
            // The chosen count is written back, so the stored value stays the source for later
            // binds of the same question.
            PrefsHelper.putInt(context, "questionTotalAnswerCount_" + question.getQuestionId(), answerCount);
            questionViewHolder.answerCountText.setText("" + answerCount);
            int followCount = question.getFollowCount();
            // The follow count follows the same rule as the answer count: a stored value replaces
            // the model's value and is saved again.
            int totalFollowCount = PrefsHelper.getInt(context, "questionFollowCount_" + question.getQuestionId(), -1);

            if (totalFollowCount != -1) {
                if (followCount != totalFollowCount) {
                    followCount = totalFollowCount;
                }
            }
            PrefsHelper.putInt(context, "questionFollowCount_" + question.getQuestionId(), followCount);
            AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "user actition follow list:" + UserActionLists.followedQuestionIds);
            AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "pos:" + position + "    question id :" + question.getQuestionId());
            // Three label states: the asker sees the followed-by text, pink when the count is
            // above zero and grey otherwise; a follower sees the following text in pink; everyone
            // else sees the follow text in grey; each adds the count only when it is above zero.
            if (SessionManager.getInstance().getUserId().equalsIgnoreCase(question.getUserId())) {
                if (followCount > 0) {
                    questionViewHolder.followCountText.setText(context.getResources().getString(R.string.followedby) + " | " + followCount);
                    questionViewHolder.followCountText.setTextColor(DisplayUtils.getColor(context, R.color.comm_pink));
                } else {
                    questionViewHolder.followCountText.setText(context.getResources().getString(R.string.followedby));

                    questionViewHolder.followCountText.setTextColor(DisplayUtils.getColor(context, R.color.gray400));
                }
            } else {
                if (UserActionLists.followedQuestionIds.contains(question.getQuestionId())) {
                    if (followCount > 0) {
                        questionViewHolder.followCountText.setText(context.getResources().getString(R.string.following) + " | " + followCount);
                    } else {
                        questionViewHolder.followCountText.setText(context.getResources().getString(R.string.following));
                    }
                    questionViewHolder.followCountText.setTextColor(DisplayUtils.getColor(context, R.color.comm_pink));

                } else {
                    if (followCount > 0) {
                        // &#160; is a non-breaking space, so the grey separator and the count stay
                        // on the same line as "follow".
                        questionViewHolder.followCountText.setText(Html.fromHtml(context.getResources().getString(R.string.follow) + "&#160; <font color =#BDBDBB>|</font>&#160;" + followCount));
                    } else {
                        questionViewHolder.followCountText.setText(Html.fromHtml(context.getResources().getString(R.string.follow)));
                    }
                    questionViewHolder.followCountText.setTextColor(DisplayUtils.getColor(context, R.color.gray400));
                }
            }
            // One listener serves several views in this row; ItemClickListener tells them apart by
            // the clicked view's id.
            questionViewHolder.parentLayout.setOnClickListener(clickListener);
            questionViewHolder.editAnswerLayout.setOnClickListener(clickListener);
            questionViewHolder.shareLayout.setOnClickListener(clickListener);

            // Unlimited lines and a hidden read-more label reset a recycled holder before the
            // delayed runnable applies this question's state.
            questionViewHolder.titleText.setMaxLines(Integer.MAX_VALUE);
            AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", " questionModel.isExpanded():    " + question.isExpanded() + "-----pos:  " + position);

            questionViewHolder.readMoreText.setVisibility(View.GONE);

            // Line count is only known after layout, so the read-more state is applied with a delay
            new Handler().postDelayed(new QuestionReadMoreRunnable(this, question, questionViewHolder), 50);


            questionViewHolder.readMoreText.setOnClickListener(new QuestionReadMoreClickListener(this, question));
        } else {
            PostSuccessViewHolder postSuccessViewHolder = (PostSuccessViewHolder) holder;

            // Only the text changes with isAnswerPosted; the click targets stay the same for both
            // cases.
            if (isAnswerPosted) {
                postSuccessViewHolder.successMessage.setText(context.getResources().getString(R.string.answpostsucc));
                postSuccessViewHolder.similarQuesText.setText(context.getResources().getString(R.string.simiquesyoumayans));
                postSuccessViewHolder.viewQuestionText.setText(context.getResources().getString(R.string.viewyourans));
            } else {
                postSuccessViewHolder.successMessage.setText(context.getResources().getString(R.string.quespostsucc));
                postSuccessViewHolder.similarQuesText.setText(context.getResources().getString(R.string.similarquestint));
                postSuccessViewHolder.viewQuestionText.setText(context.getResources().getString(R.string.viewyourques));

            }
            // The similar-question prompt is hidden on every bind, whatever text was set just
            // above.
            postSuccessViewHolder.similarQuesText.setVisibility(View.GONE);
            // A new request with page-type and app-version targeting is built on every bind of
            // this row.
            postSuccessViewHolder.adRequestBuilder = new PublisherAdRequest.Builder();
            AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "Position:" + position + "Ad Unit:" + context.getString(R.string.que_detail_page_ad_unit));
            postSuccessViewHolder.adRequestBuilder.addCustomTargeting("Pagetype", "comunityquestiondetail");
            postSuccessViewHolder.adRequestBuilder.addCustomTargeting("app_version", "122");
            PublisherAdRequest request = postSuccessViewHolder.adRequestBuilder.build();
            lastBoundPosition = position;
            postSuccessViewHolder.adContainer.setVisibility(View.VISIBLE);
            // A non-blank cached JSON reuses the stored ad; otherwise an async load starts and
            // PostSuccessAdListener receives the outcome for this holder.
            if (cachedAdJson != null && cachedAdJson.trim().length() > 0) {
                postSuccessViewHolder.bannerLayout.setVisibility(View.VISIBLE);
                bindDfpBanner(postSuccessViewHolder.adContainer, nativeAd.getText("json").toString(), nativeAd);
                alreadyLoaded = true;
            } else {
                // The rotating template id goes to the task constructor, while the ad unit is
                // passed to execute and read in doInBackground as pParams[0].
                new NativeAdLoadTask(context, context.getString(R.string.native_rotating_id), new PostSuccessAdListener(this, postSuccessViewHolder), request).execute(context.getString(R.string.que_detail_page_ad_unit));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type from getItemViewType to a layout and holder; the holder class chosen
        // here is what onBindViewHolder dispatches on.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d("test", "item type:" + viewType);
        if (viewType == ItemType.REGULAR_ITEM.ordinal()) {
            // With a null parent, the layout root's XML layout params are not applied at
            // inflation.
            View view = inflater.inflate(R.layout.item_comm_similar_question, null);
            return new QuestionViewHolder(view, parent.getContext());
        }
        if (viewType == loadMoreViewType) {
            View view = inflater.inflate(R.layout.item_contest_load_more_layout, null);
            return new LoadMoreViewHolder(view);
        }
        if (viewType == articleViewType) {
            View view = inflater.inflate(R.layout.item_article, null);
            return new ArticleViewHolder(view);
        }
        if (viewType == bestAnswerViewType) {
            View view = inflater.inflate(R.layout.item_best_recommended_answer, null);
            return new AnswerViewHolder(view);
        }
        // Any other type, including QUESTION_POS_SUCC_VIEW's ordinal 0, becomes the post-success
        // row, which is given explicit full-width, wrap-height params.
        View view = inflater.inflate(R.layout.layout_item_questionpost, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PostSuccessViewHolder(view);
    }

    /**
     * Looks up the question row's views once per holder so each bind only sets content, visibility
     * and listeners.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView parentOfText, createdDateTime, answerCountText, followCountText, interestedText, attachedFileText;

        TextView titleText;
        private LinearLayout parentLayout, editAnswerLayout, shareLayout, attachedFileLayout;
        ImageView attachedImage;
        TextView readMoreText;

        public QuestionViewHolder(View itemView, Context context) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.llQuestionParent);
            parentOfText = (TextView) itemView.findViewById(R.id.tvQuestionParentOf);
            createdDateTime = (TextView) itemView.findViewById(R.id.tvQuestionCreatedDateTime);
            titleText = (TextView) itemView.findViewById(R.id.tvQuestionTitle);
            answerCountText = (TextView) itemView.findViewById(R.id.tvAnswerCount);
            followCountText = (TextView) itemView.findViewById(R.id.tvFollowCount);
            readMoreText = (TextView) itemView.findViewById(R.id.tvQuestionReadMoreLess);
            editAnswerLayout = (LinearLayout) itemView.findViewById(R.id.linlayEditAnswer);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.llShareQuestion);
            interestedText = (TextView) itemView.findViewById(R.id.txtItemPostSimilarQuesInterested);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            attachedFileLayout = (LinearLayout) itemView.findViewById(R.id.llAttchedFile);
            attachedImage = (ImageView) itemView.findViewById(R.id.ivAtachedImage);
            attachedFileText = (TextView) itemView.findViewById(R.id.tvAttchedFile);
            // Hidden until a bind finds a jpg attachment for this row.
            attachedImage.setVisibility(View.GONE);

        }


    }

    /**
     * Holds the views of a recommended-answer row; bindAnswerViewHolder sets all of their content,
     * visibility and listeners.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private LinearLayout answerContainer, answerHeading;
        View onlineStatusView;
        private TextView createdDateTime, parentOfText, likeCountText, helpfulText, attachedFileText, expertTag, abuseReportedText;
        TextView titleText, likeIcon, readMoreText;
        private LinearLayout attachedFileLayout;
        private CircleImageView profilePic;
        ImageView attachedImage;
        private TextView authorName, contextMenu;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.llContainer);
            answerContainer = (LinearLayout) itemView.findViewById(R.id.llAnswerContainer);
            answerHeading = (LinearLayout) itemView.findViewById(R.id.llAnswerHeading);
            onlineStatusView = itemView.findViewById(R.id.viewOnlineStatus);
            profilePic = (CircleImageView) itemView.findViewById(R.id.ivAnswerProfilePic);
            authorName = (TextView) itemView.findViewById(R.id.tvAnswerAuthorName);
            parentOfText = (TextView) itemView.findViewById(R.id.tvAnswerParentOf);
            createdDateTime = (TextView) itemView.findViewById(R.id.tvAnswerCreatedDateTime);
            titleText = (TextView) itemView.findViewById(R.id.tvAnswerTitle);
            helpfulText = (TextView) itemView.findViewById(R.id.tvHelpful);
            likeCountText = (TextView) itemView.findViewById(R.id.tvLikeCount);
            likeIcon = (TextView) itemView.findViewById(R.id.ivLikeAnswer);
            attachedFileLayout = (LinearLayout) itemView.findViewById(R.id.llAttchedFile);
            attachedFileText = (TextView) itemView.findViewById(R.id.tvAttchedFile);
            attachedImage = (ImageView) itemView.findViewById(R.id.ivAtachedImage);
            attachedImage.setVisibility(View.GONE);
            contextMenu = (TextView) itemView.findViewById(R.id.ivAnswerContextMenu);
            readMoreText = (TextView) itemView.findViewById(R.id.tvAnsReadMoreLess);
            expertTag = (TextView) itemView.findViewById(R.id.tvExpertTag);
            abuseReportedText = (TextView) itemView.findViewById(R.id.tvReportedForAbuse);

        }
    }

    /**
     * Its click listeners are attached once here and receive the holder and the adapter rather
     * than a bound position.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView titleText, dateText;
        private TextView similarQuesButton;
        private ImageView articleImage;
        boolean firstBind = true;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.llContainer);
            articleImage = (ImageView) itemView.findViewById(R.id.ivArticle);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            similarQuesButton = (TextView) itemView.findViewById(R.id.txtItemPostSimilarQues);
            // Both listeners get the holder itself, so they can read its current adapter position
            // when clicked.
            similarQuesButton.setOnClickListener(new ArticleTitleClickListener(this, CommunitySimilarQuestionAdapter.this));
            cardView.setOnClickListener(new ArticleCardClickListener(this, CommunitySimilarQuestionAdapter.this));

        }
    }

    /**
     * The whole card is the click target; the text view only carries the label chosen in
     * onBindViewHolder.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private CardView bottomActionCard;
        private TextView uploadPhotoButton;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            bottomActionCard = (CardView) itemView.findViewById(R.id.llCommunityBottomAction);
            uploadPhotoButton = (TextView) itemView.findViewById(R.id.tvBottomButtonUplaodPhoto);
            bottomActionCard.setOnClickListener(new LoadMoreClickListener(this, CommunitySimilarQuestionAdapter.this));
        }
    }

    /**
     * One instance per bound row routes clicks by the clicked view's id; question rows and answer
     * rows both use it, and for answer rows the position indexes similarItems.
     */
    public class ItemClickListener implements View.OnClickListener {
        int position;
        QuestionModel question;

        public ItemClickListener(int position, QuestionModel question) {
            this.position = position;
            this.question = question;

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "on click:" + id);
            if (id == R.id.llQuestionParent) {
                listener.onQuestionAction(QuestionEvent.ITEM_CLICK, position, question, 0, null);
            } else if (id == R.id.tvFollowCount) {
                AppLogger.getInstance().d("pos click", "follow pos:" + position);
                // The asker cannot follow their own question, so their clicks on the follow label
                // raise no event.
                if (!SessionManager.getInstance().getUserId().equalsIgnoreCase(question.getUserId())) {
                    QuestionEvent actionType;
                    // The requested action is the reverse of the state in UserActionLists; the
                    // list itself is not changed here.
                    if (UserActionLists.followedQuestionIds.contains(question.getQuestionId())) {
                        actionType = QuestionEvent.QUESTION_UN_FOLLOW;
                    } else {
                        actionType = QuestionEvent.QUESTION_FOLLOW;
                    }
                    listener.onQuestionAction(actionType, position, question, 0, null);
                }
            } else if (id == R.id.tvQuestionReadMoreLess) {
                // Flips the model's expanded flag and rebinds only this row.
                question.setExpanded(!question.isExpanded());
                notifyItemChanged(position);
            } else if (id == R.id.linlayEditAnswer) {
                AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "edit click");
                listener.onQuestionAction(QuestionEvent.ADD_ANSWER, position, question, 0, null);
            } else if (id == R.id.llShareQuestion) {
                AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "share clicked");

                // The item is read again from questionList by position, so this position must
                // still fall in the question block.
                QuestionItem item = (QuestionItem) questionList.getQuestions().get(position - similarItemCount);
                AnswerAuthor answerAuthor = new AnswerAuthor();
                QuestionModel questionModel = item.getQuestion();


                String questionTitle = questionModel.getTitle();
                String shareMsgTextQuestion = "Hey, Check out this response for \u201cQ. " + (questionTitle.length() > 20 ? questionTitle.substring(0, 20) + "..." : questionTitle) + " \u201d on BrightNest Q&A.";

                String answeredBy = "";
                // With no answers a blank AnswerAuthor is used, so the name and user type come
                // from an empty object.
                if (item.getAnswers() == null || item.getAnswers().size() == 0) {
                    answerAuthor = new AnswerAuthor();

                } else {
                    answerAuthor = (AnswerAuthor) item.getAnswers().get(0);

                }
                // Expert authors are labelled by their designation; every other user type is
                // labelled parent.
                if (answerAuthor.getUserType() == MyProfileDetailPage.UserType.EXPERT) {
                    answeredBy = answerAuthor.getDesignation();
                } else {
                    answeredBy = "parent";
                }
                int all_answers_count = questionModel.getAnswerCount();
                // Link slug: title and id with each space turned into a hyphen, so "Baby fever"
                // with id 123 becomes "Baby-fever-123".
                String connectors = questionModel.getTitle() + " " + questionModel.getQuestionId();
                connectors = connectors.replace(" ", "-");

                // Two or more answers add the first author and a note of count minus one more
                // answers, so 3 answers gives "with 2 more"; one answer adds only the author; zero
                // adds nothing.
                if (all_answers_count > 2) {
                    shareMsgTextQuestion += "\n" + context.getResources().getString(R.string.answerby) + answerAuthor.getName() + " (" + answeredBy + ")" + context.getResources().getString(R.string.with) +
                            (all_answers_count - 1) + " " + context.getResources().getString(R.string.comm_qna_more_ans);
                } else if (all_answers_count == 2) {
                    shareMsgTextQuestion += "\n" + context.getResources().getString(R.string.answerby) + answerAuthor.getName() + " (" + answeredBy + ") " + context.getResources().getString(R.string.with) +
                            (all_answers_count - 1) + " " + context.getResources().getString(R.string.comm_qna_more_ans);
                } else if (all_answers_count == 1) {
                    shareMsgTextQuestion += "\n" + context.getResources().getString(R.string.answerby) + answerAuthor.getName() + " (" + answeredBy + ").";
                }
                shareMsgTextQuestion += "\n\n" + AppConfig.getInstance().getShareBaseUrl() + connectors;
                // Logged-in users share at once; others go to the login flow, which casts the
                // context and so needs it to be a CommunityShowSimilarQuestion.
                if (UserManager.getInstance(context).isLoggedIn()) {
                    ShareContent shareUrlContent = new ShareContent(16, shareMsgTextQuestion, null);
                    ParentingUtils.shareContent(context, shareUrlContent);

                } else {
                    String message = context.getResources().getString(R.string.comm_qna_login_reg_share_que);

                    ParentingUtils.openLoginForShare((CommunityShowSimilarQuestion) context, MyProfileActivity.ProfileFlow.QUESTION_SHARE, message, null, false, "");
                }
            } else if (id == R.id.llAttchedFile) {
                // Only PDF attachment URLs are passed to the host.
                listener.openAttachments(filterPdfUrls(question.getAttachments()), question.getTitle(), question.getQuestionId(), "");
            } else if (id == R.id.ivAnswerContextMenu) {
                AnswerModel answer = similarItems.get(position).getAnswer();
                String option = "";
                QuestionEvent action = null;
                // The asker may clear an abuse mark already on the answer; otherwise the option is
                // report, or a reported notice with a null action once this user has reported it.
                if (SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getQuestionUserId()) && answer.getAbuseCount() > 0){
                    action = QuestionEvent.ANSWER_AS_NOT_ABUSE;
                    option = " "+context.getString(R.string.mark_as_not_abuse);
                }else {
                    if (UserActionLists.reportedAnswerIds.contains(answer.getAnswerId())) {
                        option = "" + context.getString(R.string.reported_for_abuse);
                    } else {
                        action = QuestionEvent.ANSWER_AS_ABUSE;
                        option = "" + context.getString(R.string.report_abuse);
                    }
                }

                PopupUtils.showPopup(context, view, option, new AnswerAbuseMenuListener(this, action, answer));
            } else if (id == R.id.llAnswerHeading) {
                AnswerModel answer = similarItems.get(position).getAnswer();
                // Tapping the heading of an answer written by the asker does nothing; other
                // authors reach the host as an AnswerAuthor built from the answer's fields.
                if (!answer.getAnswerUserId().equalsIgnoreCase(answer.getQuestionUserId())) {
                    AnswerAuthor model = new AnswerAuthor();
                    model.setUserId(answer.getAnswerUserId());
                    model.setUserType(answer.getUserType());
                    model.setName(answer.getAuthorName());
                    model.setParentOf(answer.getParentOf());
                    model.setProfileImageUrl(answer.getProfileImageUrl());
                    model.setDescription(answer.getUserDescription());
                    listener.onAnswerHeadingClicked(model);
                }
            } else if (id == R.id.llAnswerContainer) {
                // Answer bodies open as an item click carrying the answer-derived model and an
                // empty AnswerAuthor.
                listener.onQuestionAction(QuestionEvent.ITEM_CLICK, position, question, 0, new AnswerAuthor());
            } else if (id == R.id.tvLikeCount) {
                AnswerModel like = similarItems.get(position).getAnswer();
                // The likers list opens only when the answer was not written by the asker.
                if (!like.getAnswerUserId().equalsIgnoreCase(like.getQuestionUserId())) {
                    AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "like clicked" + like.getAnswerId());
                    ParentingUtils.openUsersScreen(context, like.getAnswerId(), ConnectionType.LIKE);
                }
            }
        }
    }

    /**
     * Callbacks the host screen implements; the adapter raises them from clicks and never handles
     * navigation itself.
     */
    public interface SimilarQuestionListener {
        public void onQuestionAction(QuestionEvent actionType, int position, QuestionModel question, int action, AnswerAuthor answerAuthor);

        public void openQnA();

        public void openMyQuestions();

        public void openAttachments(ArrayList<String> attachments, String title, String questionID, String answerID);

        void onAnswerHeadingClicked(AnswerAuthor answerAuthor);

        public void setProgressVisible(boolean visible);

        public void openUserProfile(String userId);

        void onShowAll();

    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean getHasMoreData() {
        return hasMoreData;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    /**
     * Replaces the question block and redraws every row; the notify makes RecyclerView recount,
     * which refreshes similarItemCount.
     */
    public void setQuestionList(QuestionList list, boolean fromAnswersList) {
        this.questionList = list;

        this.showAnswerFlag = fromAnswersList;
        notifyDataSetChanged();
    }

    public QuestionList getQuestionList() {
        return questionList;
    }

    /**
     * Stores the caller's list itself, not a copy; the following notify triggers the recount that
     * updates similarItemCount.
     */
    public void updateShowSimilarArray(ArrayList<SimilarItem> items) {
        AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "updateShowSimilarArray >> articalModelArrayList: " + items);
        AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "updateShowSimilarArray >> articalModelArrayList: " + items);
        this.similarItems = items;
        notifyDataSetChanged();
    }

    /**
     * Sets margins, the header, a random placeholder and the article's image, date and title for
     * the similar item at this position.
     */
    private void bindArticleViewHolder(final ArticleViewHolder viewHolder, int position) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Math.round(DisplayUtils.dpToPx(0, context)), Math.round(DisplayUtils.dpToPx(2, context)), Math.round(DisplayUtils.dpToPx(0, context)), Math.round(DisplayUtils.dpToPx(0, context)));
        viewHolder.cardView.setLayoutParams(layoutParams);
        viewHolder.similarQuesButton.setText("Suggested articles");
        // The header shows at position 2 when more data exists and at position 1 otherwise; every
        // other position hides it so recycled holders do not keep it.
        if (position == 2 && getHasMoreData()) {
            viewHolder.similarQuesButton.setVisibility(View.VISIBLE);
        } else if (position == 1 && !getHasMoreData()) {
            viewHolder.similarQuesButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.similarQuesButton.setVisibility(View.GONE);
        }

        colorIndex = random.nextInt(15);
        ImageLoader.loadImage(similarItems.get(position).getImageUrl()
                , viewHolder.articleImage
                , new ColorDrawable(colorArray[colorIndex]), "CommunityQuestionDataRecyclerAdapter");
        viewHolder.dateText.setText(DisplayUtils.formatDate(similarItems.get(position).getDate()));
        viewHolder.titleText.setText(similarItems.get(position).getTitle());
    }

    /**
     * Fills an answer row from the AnswerModel at this similar position, mixing session and
     * UserActionLists state to decide which labels and menus the viewer sees.
     */
    private void bindAnswerViewHolder(final AnswerViewHolder answerHolder, int position) {
        AnswerModel answer = similarItems.get(position).getAnswer();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Math.round(DisplayUtils.dpToPx(0, context)), Math.round(DisplayUtils.dpToPx(2, context)), Math.round(DisplayUtils.dpToPx(0, context)), Math.round(DisplayUtils.dpToPx(0, context)));

        answerHolder.cardView.setLayoutParams(layoutParams);
        answerHolder.authorName.setText(answer.getAuthorName());
        answerHolder.parentOfText.setText(answer.getParentOf());

        // The span covers indices 0 to 2, so "A." alone is grey and bold.
        SpannableString label = new SpannableString("A. " + answer.getAnswerText().trim());
        label.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray500)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerHolder.titleText.setText(label);

        answerHolder.createdDateTime.setText(answer.getCreatedDateTime());
        // Unlimited lines and a hidden read-more label reset a recycled holder before the delayed
        // runnable below sets this answer's state.
        answerHolder.titleText.setMaxLines(Integer.MAX_VALUE);
        answerHolder.readMoreText.setVisibility(View.GONE);
        if (answer.getUserType() == MyProfileDetailPage.UserType.EXPERT) {
            answerHolder.expertTag.setVisibility(View.VISIBLE);
        } else {
            answerHolder.expertTag.setVisibility(View.GONE);
        }
        // Line count is only known after layout, so the read-more state is applied with a delay
        new Handler().postDelayed(new AnswerReadMoreRunnable(this, answer, answerHolder), 50);

        answerHolder.readMoreText.setOnClickListener(new LikeClickListener(this, answer));

        if (answer.isOnline()) {
            answerHolder.onlineStatusView.setVisibility(View.VISIBLE);
        } else {
            answerHolder.onlineStatusView.setVisibility(View.GONE);
        }

        int likeCount = answer.getLikeCount();
        // The like icon is pink when this user's liked list holds the answer id, grey otherwise.
        if (UserActionLists.likedAnswerIds.contains(answer.getAnswerId())) {
            answerHolder.likeIcon.setTextColor(DisplayUtils.getColor(context, R.color.comm_pink));
        } else {
            answerHolder.likeIcon.setTextColor(DisplayUtils.getColor(context, R.color.gray400));
        }
        // The helpful label shows only when the viewer asked the question and did not write this
        // answer.
        if (SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getQuestionUserId()) && !SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getAnswerUserId())) {
            answerHolder.helpfulText.setVisibility(View.VISIBLE);
        } else {
            answerHolder.helpfulText.setVisibility(View.GONE);
        }
        // An empty label for 0, "1 Like" for 1, and "N Likes" for any other count.
        if (likeCount == 0) {
            answerHolder.likeCountText.setText("");
        } else if (likeCount == 1) {
            answerHolder.likeCountText.setText(likeCount + " Like");
        } else {
            answerHolder.likeCountText.setText(likeCount + " Likes");
        }


        // As for questions, only the first jpg attachment is loaded and the loop stops there.
        if (answer.getAttachments() != null && answer.getAttachments().size() > 0) {
            for (int i = 0; i < answer.getAttachments().size(); i++) {
                if (answer.getAttachments().get(i).getType().equalsIgnoreCase("jpg")) {
                    answerHolder.attachedImage.setVisibility(View.VISIBLE);
                    AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "width:" + answer.getAttachments().get(i).getWidth());
                    AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "height:" + answer.getAttachments().get(i).getHeight());
                    AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "url:" + answer.getAttachments().get(i).getUrl());
                    colorIndex = random.nextInt(15);
                    AppLogger.getInstance().d("####", "  randomNum  :   " + colorIndex);
                    ImageLoader.loadImageWithCallback(answer.getAttachments().get(i).getUrl()
                            , answerHolder.attachedImage
                            , new ColorDrawable(colorArray[colorIndex]), "CommunityQuestionDataRecyclerAdapter", new AnswerImageListener(this, answerHolder, answer, i));
                    break;
                } else {
                    answerHolder.attachedImage.setVisibility(View.GONE);
                }
            }
        } else {
            answerHolder.attachedImage.setVisibility(View.GONE);
        }
        if (answer.hasAttachedFile()) {
            answerHolder.attachedFileText.setVisibility(View.VISIBLE);
        } else {
            answerHolder.attachedFileText.setVisibility(View.GONE);
        }
        answerHolder.likeIcon.setOnClickListener(new AnswerClickListener(this, answer, position, answerHolder));
        // Gender chooses a father, mother or default placeholder; getGender must not return null
        // or the comparison throws.
        String gender = answer.getGender();
        String profileLink = answer.getProfileImageUrl();
        int placeholder = R.drawable.community_profile_default_user;
        if (gender.equalsIgnoreCase("male")) {
            placeholder = R.drawable.ic_comm_father_large_new;
        } else if (gender.equalsIgnoreCase("female")) {
            placeholder = R.drawable.ic_comm_mother_large_new;
        }
        ImageLoader.loadProfileImage(profileLink, answerHolder.profilePic, placeholder, "CommunityQuestionDataRecyclerAdapter");
        // The model is filled with the answer's attachments, text and question id so the shared
        // click listener can open files and report the row.
        QuestionModel questionModel = new QuestionModel();
        questionModel.setAttachments(answer.getAttachments());
        questionModel.setTitle(answer.getAnswerText());
        questionModel.setQuestionId(answer.getQuestionId());
        ItemClickListener clickListener = new ItemClickListener(position, questionModel);

        answerHolder.attachedFileLayout.setOnClickListener(clickListener);
        // The menu listener is attached only when the viewer did not write the answer.
        if (SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getAnswerUserId())) {
            answerHolder.contextMenu.setVisibility(View.GONE);
        } else {
            answerHolder.contextMenu.setVisibility(View.VISIBLE);
            answerHolder.contextMenu.setOnClickListener(clickListener);
        }
        // Asker who wrote the answer: menu hidden. Asker viewing another's answer: notice shown
        // when reported or abuse count is above zero, menu hidden if reported and shown if only
        // counted, both hidden otherwise. Others: menu hidden for their own answer, shown with no
        // notice for anyone else's.
        if (SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getQuestionUserId())) {
            if (SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getAnswerUserId())) {
                answerHolder.contextMenu.setVisibility(View.GONE);
                if (answer.isReportedForAbuse()) {
                    answerHolder.abuseReportedText.setVisibility(View.VISIBLE);
                } else {
                    answerHolder.abuseReportedText.setVisibility(View.GONE);
                }
            } else {
                if (answer.isReportedForAbuse() || answer.getAbuseCount() > 0) {
                    answerHolder.abuseReportedText.setVisibility(View.VISIBLE);
                    if (answer.isReportedForAbuse()) {
                        answerHolder.contextMenu.setVisibility(View.GONE);
                    } else if (answer.getAbuseCount() > 0) {
                        answerHolder.contextMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    answerHolder.abuseReportedText.setVisibility(View.GONE);
                    answerHolder.contextMenu.setVisibility(View.GONE);
                }
            }

        } else {
            answerHolder.abuseReportedText.setVisibility(View.GONE);
            answerHolder.contextMenu.setVisibility(View.VISIBLE);
            if (SessionManager.getInstance().getUserId().equalsIgnoreCase(answer.getAnswerUserId())) {
                answerHolder.contextMenu.setVisibility(View.GONE);
                if (answer.isReportedForAbuse()) {
                    answerHolder.abuseReportedText.setVisibility(View.VISIBLE);
                } else {
                    answerHolder.abuseReportedText.setVisibility(View.GONE);
                }
            } else {
                answerHolder.abuseReportedText.setVisibility(View.GONE);
                answerHolder.contextMenu.setVisibility(View.VISIBLE);
            }
        }
        answerHolder.answerHeading.setOnClickListener(clickListener);
        answerHolder.answerContainer.setOnClickListener(clickListener);
        // The menu turns pink once this user has reported or marked the answer.
        if (UserActionLists.reportedAnswerIds.contains(answer.getAnswerId()) || UserActionLists.markedAnswerIds.contains(answer.getAnswerId())) {
            answerHolder.contextMenu.setTextColor(DisplayUtils.getColor(context, R.color.comm_pink));
        } else {
            answerHolder.contextMenu.setTextColor(DisplayUtils.getColor(context, R.color.gray400));
        }

        answerHolder.likeCountText.setOnClickListener(clickListener);
    }

    /**
     * Returns the URLs whose type, lowercased and trimmed, equals the PDF type string ignoring
     * case; a null list throws.
     */
    private ArrayList<String> filterPdfUrls(ArrayList<Attachment> attachments) {
        ArrayList<String> allAttachments = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            String type = attachments.get(i).getType().toString().toLowerCase().trim();
            if (type.equalsIgnoreCase(context.getResources().getString(R.string.type_pdf))) {
                allAttachments.add(attachments.get(i).getUrl());
            }
        }
        return allAttachments;
    }

    /**
     * Its text views share this holder as click listener; only the view-question and go-to-Q&A ids
     * lead to host calls.
     */
    public class PostSuccessViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout bannerLayout;
        ViewGroup adContainer;
        private TextView successMessage;
        private TextView gotoQnaText;
        private TextView viewQuestionText, similarQuesText;
        private PublisherAdRequest.Builder adRequestBuilder;

        public PostSuccessViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.adView);
            bannerLayout = (LinearLayout) itemView.findViewById(R.id.llBanner);
            successMessage = (TextView) itemView.findViewById(R.id.txtItemPostQuesSuccMessage);
            gotoQnaText = (TextView) itemView.findViewById(R.id.txtItemPostQuesGotoQAndA);
            viewQuestionText = (TextView) itemView.findViewById(R.id.txtItemPostQuesViewQues);
            similarQuesText = (TextView) itemView.findViewById(R.id.txtItemPostQuesSimilarQues);
            similarQuesText.setOnClickListener(this);
            viewQuestionText.setOnClickListener(this);
            gotoQnaText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.txtItemPostQuesViewQues) {
                listener.openMyQuestions();
            } else if (id == R.id.txtItemPostQuesGotoQAndA) {
                AppLogger.getInstance().info("CommunityQuestionDataRecyclerAdapter", "go to Qand A");
                listener.openQnA();
            }
        }


    }


    /**
     * Inflates the banner layout into the ad container, wires the slider view and indicator, then
     * hands the ad's JSON to BannerLoader.
     */
    final void bindDfpBanner(final ViewGroup containerView, final String json, final NativeCustomTemplateAd nativeAd) {
        // With no ad object nothing is inflated and the container stays as it is.
        if (nativeAd == null)
            return;
        LayoutInflater inflater = (LayoutInflater) containerView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container as root attaches the inflated layout to it, and the returned view
        // is that container.
        View view = inflater.inflate(R.layout.custom_dfp_with_custom_dimension_native_community, containerView);

        try {
            dfpRecyclerView = (SnappingRecyclerView) view.findViewById(R.id.rvDfpCommunity);
            indicator = (RecyclerViewIndicator) view.findViewById(R.id.rvIndicator);
            dfpRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(dfpRecyclerView.getContext()));
            // The indicator is linked to the slider only if the layout shows it.
            if (indicator.getVisibility() == View.VISIBLE) {
                indicator.setRecyclerView(dfpRecyclerView);
            }
            // The first existing decoration is removed before the spacing decoration is added, so
            // spacing is not doubled.
            if (dfpRecyclerView.getItemDecorationCount() > 0) {
                if (dfpRecyclerView.getItemDecorationAt(0) != null) {
                    dfpRecyclerView.removeItemDecoration(dfpRecyclerView.getItemDecorationAt(0));
                }
            }
            dfpRecyclerView.addItemDecoration(new SpacingItemDecoration(10, 0, -1, context));

            // Blank JSON skips parsing and impression recording.
            if (json != null && json.trim().length() > 0) {
                JSONObject imgJSONObj = new JSONObject(json);

                AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "Rotational DFP response : " + imgJSONObj.toString());
                if (imgJSONObj.has("DeviceBannerList")) {
                    // Asks the parent not to intercept touch events, so swipes stay with the
                    // banner slider.
                    dfpRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    // Banners are parsed and delivered through NativeAdCallback, which also
                    // receives the ad object.
                    new BannerLoader(imgJSONObj, new NativeAdCallback(this, nativeAd));

                } else {
                    dfpRecyclerView.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                }
                // The impression is recorded for any non-blank JSON, with or without a banner
                // list.
                nativeAd.recordImpression();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets the slider height from the banner's size and starts the slider, but only while the host
     * activity is not finishing.
     */
    final void setBannerList(final ArrayList<TwBannerModel> bannerList, final RecyclerView recycler, final RecyclerViewIndicator recyclerViewIndicator, String width, String height) {
        AppLogger.getInstance().d("CommunityQuestionDataRecyclerAdapter", "homeBannerList.size()" + bannerList.size());
        homeBannerList = bannerList;

        ArrayList<String> aryStrings = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            aryStrings.add(bannerList.get(i).getImageUrl());
        }

        // imgWidth is the screen width from Utils.getScreenWidth.
        float ratio, imgWidth = Utils.getScreenWidth(context), imgHeight = 0;

        // Height is scaled to keep the banner's aspect ratio: screen 1080 with width "720" and
        // height "240" gives ratio 1.5 and height 360; non-numeric sizes throw
        // NumberFormatException.
        if (width.trim().length() > 0 && height.trim().length() > 0) {
            ratio = imgWidth / Float.parseFloat(width);
            imgHeight = Float.parseFloat(height) * ratio;
        } else {
            // Without both sizes the height falls back to 220 pixels.
            imgHeight = 1 * Float.parseFloat("220");
        }
        ViewGroup.LayoutParams layoutParams = recycler.getLayoutParams();

        // The height is applied before the context checks below, even when they return early.
        layoutParams.height = (int) imgHeight;
        recycler.setLayoutParams(layoutParams);

        if (context == null)
            return;
        // The slider starts only when the context is a CommunityShowSimilarQuestion that is not
        // finishing.
        if (context instanceof CommunityShowSimilarQuestion) {
            if (((CommunityShowSimilarQuestion) context).isFinishing()) {
                return;
            }
            onBannerLoaded(null, recycler, aryStrings, recyclerViewIndicator, width, height);
        }

    }

    /**
     * Scrolls the main list to the top, then starts the slider and its timer in that order.
     */
    private void onBannerLoaded(Bitmap pBitmap, RecyclerView recycler, ArrayList<String> aryStrings, RecyclerViewIndicator recyclerViewIndicator, String width, String height) {
        if (mainRecyclerView != null)
            mainRecyclerView.smoothScrollToPosition(0);
        startBannerSlider(aryStrings, recycler, width, height);
        startBannerTimer();
    }

    /**
     * Restarts the auto-scroll only when there is more than one banner; with one banner or none no
     * timer is created.
     */
    final void startBannerTimer() {
        int numBanners = homeBannerList.size();

        // NUM_PAGES is the last banner index: 3 banners give 2.
        final int NUM_PAGES = numBanners - 1;

        if (numBanners > 1) {
            // The indicator is hidden in both branches.
            indicator.setVisibility(View.GONE);

            if (timer != null && mHandler != null) {
                timer.cancel();
                mHandler.removeCallbacks(mRunnable);
            }
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // thread that has one.
            mHandler = new Handler();
            mRunnable = new BannerPageRunnable(this, NUM_PAGES);
            timer = new Timer();
            // BannerTimerTask first runs after 7 seconds and then every 7 seconds.
            timer.schedule(new BannerTimerTask(this), 7000, 7000);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private void startBannerSlider(ArrayList<String> aryStrings, RecyclerView recycler, String width, String height) {
        new BannerSlider(context, recycler, aryStrings, width, height, new BannerSliderCallback(this));
    }

    /**
     * Starts a custom native ad load; the result arrives through the listener given to the
     * constructor rather than as the return value.
     */
    static class NativeAdLoadTask extends AsyncLoader<String, Void, String> {

        private String adUnitId;

        private PublisherAdRequest request;
        NativeAdListener listener;
        private Context context;

        /**
         * adId is used as the custom template id and the ad unit id comes later through execute.
         */
        public NativeAdLoadTask(Context context, String adId, NativeAdListener listener, PublisherAdRequest request) {
            this.listener = listener;
            this.context = context;
            this.request = request;
            this.adUnitId = adId;
        }

        @Override
        protected String doInBackground(String... pParams) {
            // The AdLoader is built on the application context with the ad unit from pParams[0];
            // each callback wrapper receives this task.
            AdLoader adLoader = new AdLoader.Builder(ParentingApp.getInstance().getContext(), pParams[0])
                    .forCustomTemplateAd(adUnitId, new AdTemplateLoadedListener(this), new AdCustomClickListener(this))
                    .withAdListener(new AdEventListener(this))
                    .build();
            adLoader.loadAd(request);
            // loadAd only starts an asynchronous request, so the return value is always null and
            // the outcome comes through the listeners.
            return null;
        }

        /**
         * Exactly one of these is expected per load: an ad, no ad, or a failure with an error
         * message.
         */
        interface NativeAdListener {
            public void onAdLoaded(NativeCustomTemplateAd nativeCustomTemplateAd);

            public void onNoAd();

            public void onAdFailed(String error);
        }
    }
}
