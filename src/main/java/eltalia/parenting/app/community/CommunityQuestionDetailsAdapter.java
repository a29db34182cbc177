/*
 * Builds a question-detail screen as one RecyclerView list: the question header at position 0,
 * then answers, then similar questions, then related articles. getItemCount lays out these
 * sections and records their edges in headerCount, answerSectionEnd and similarSectionEnd;
 * getItemViewType and onBindViewHolder read those fields to turn an adapter position into a view
 * type and an index into the matching list. Answers start collapsed to a few rows plus a view-more
 * button and, when the question has one, a tool-type card; expanding them happens inside the
 * adapter. Other taps go out through CommunityDetailsListener as QuestionEvent actions, share
 * intents or attachment requests. Per-user state from SessionData, CommunityHeaderManager and
 * shared-preference counters decides colours, counts, menus and abuse notices.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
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
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.discussion.ModelUrls;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.community5.CommunitySharedPrefUtils2;
import app.rating.RatingDialogFragment;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import model.ShareModel;

import java.util.ArrayList;
import java.util.Random;

public class CommunityQuestionDetailsAdapter extends RecyclerView.Adapter {
    private final String logTag = "CommunityQuestionDetailsAdapter";
    private Context context;
    private UserProfileManager prefs;
    /**
     * Receives every tap the adapter does not handle itself. bindAnswer declares a local variable
     * with the same name, so its read-more click reaches this field through
     * CommunityQuestionDetailsAdapter.this.listener.
     */
    private CommunityDetailsListener listener;
    /**
     * Raw list cast to CommunityAnswerModel on each read. When answers are expanded, entries
     * flagged isLoadmore or isToolTypeView are drawn by the load-more or tool-type holders rather
     * than as answers.
     */
    private ArrayList answers;
    /**
     * Raw list of CommunityMyQnAModel; bindSimilarQuestion and the share branches cast each entry
     * and unwrap its question model.
     */
    private ArrayList similarQuestions;
    /**
     * Raw list of CommunityItemMeta shown after the similar questions; its last entry becomes a
     * view-more button when flagged expanded.
     */
    private ArrayList articles;
    /**
     * Passed unchanged to onViewMoreQuestions when the similar-questions button is tapped.
     */
    private boolean hasMoreSimilar;
    /**
     * Model for the header row; when null, getItemCount counts no header and headerCount is 0.
     */
    private CommunityQuestionDataModel question;
    /**
     * Handed to TextLinkUtils.applyLinks for the answer, question and draft texts.
     */
    private TextSelectionListener spanClickListener;
    // track how many header items we have (question)
    private int headerCount;
    // end of the similar questions section
    private int similarSectionEnd;
    // end of the answers section
    private int answerSectionEnd;
    // view type of the question header
    private int answersCollapsedIndex = 0;
    /**
     * View type codes: 0 header, 1 answer, 2 similar question, 3 article, 4 load more, 6 tool
     * type. onCreateViewHolder has no branch of its own for 2; a similar-question row is reached
     * through its final else, which also catches any other unmatched code.
     */
    private int viewTypeAnswer = 1;
    private int viewTypeLoadMore = 4;
    private int viewTypeSimilarQuestion = 2;
    private int viewTypeArticle = 3;
    private int viewTypeToolType = 6;
    /**
     * Set once in the constructor from 5, 10 and 14 dp; the float results are cast to int, so any
     * fraction is dropped.
     */
    private int smallPadding, mediumPadding, largePadding;
    /**
     * Passed twice to IntentUtils.openQuestionDetail when a similar question is opened.
     */
    private String source = "";
    private boolean similarLoaded = true;
    /**
     * Starts true. getItemCount assigns true only inside branches that already need it to be true,
     * so once it becomes false nothing in the adapter sets it back, and the answers stay expanded
     * for the adapter's lifetime.
     */
    private boolean answersCollapsed = true;
    /**
     * A single generator reused for every placeholder colour pick.
     */
    Random random;
    /**
     * Shared scratch value overwritten on each image load. random.nextInt(15) gives 0 to 14, so
     * placeholderColors must hold at least 15 entries or the lookup throws.
     */
    int colorIndex;
    int[] placeholderColors;

    public CommunityQuestionDetailsAdapter(Context context, CommunityDetailsListener listener, TextSelectionListener textSelectionListener) {
        this.context = context;
        this.prefs = UserProfileManager.getInstance(context);
        this.listener = listener;
        this.spanClickListener = textSelectionListener;
        smallPadding = (int) AppUtils.dpToPx(5, context);
        mediumPadding = (int) AppUtils.dpToPx(10, context);
        largePadding = (int) AppUtils.dpToPx(14, context);
        random = new Random();
        // Colours read once from the place_holder_colors array; each becomes a ColorDrawable shown
        // while an attached image or article image loads.
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    /**
     * Keeps the URL of each entry whose type, lowercased and trimmed, matches the type_pdf string
     * ignoring case. Order is kept, other types are dropped, and the result is empty when nothing
     * matches. size() is called straight away, so the caller must pass a non-null list. Used by
     * the attachment taps for question, draft, answer and similar-question files.
     */
    private ArrayList extractPdfUrls(ArrayList listModelUrls) {
        ArrayList listPdfUrls = new ArrayList();
        for (int i = 0; i < listModelUrls.size(); i++) {
            if (((ModelUrls) listModelUrls.get(i)).getType().toString().toLowerCase().trim().equalsIgnoreCase(context.getResources().getString(StringIds.type_pdf))) {
                listPdfUrls.add(((ModelUrls) listModelUrls.get(i)).getUrl());
            }
        }
        return listPdfUrls;
    }

    /**
     * position is an index into answers, not an adapter position; onBindViewHolder subtracts 1 for
     * the header before calling. The first block picks which card gets the bottom shadow, so the
     * answer cards close off the header's top-shadow card.
     */
    private void bindAnswer(final AnswerHolder answerHolder, final int position) {
        // With both a consultant and a tool type, lists longer than 10 put the bottom shadow on
        // index size-3, shorter ones on size-2. For example, 12 answers close at index 9 and 8
        // answers close at index 6. Every other index gets the middle shadow with no bottom
        // padding.
        if (question != null && question.isConsultantPresent() && question.isToolTypePresent()) {
            if (answers.size() > 10) {
                if (position == answers.size() - 3) {
                    answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_bottom_shadow);
                    answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, largePadding);
                } else {
                    answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_middle_shadow);
                    answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, 0);
                }
            } else {
                if (position == answers.size() - 2) {
                    answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_bottom_shadow);
                    answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, largePadding);
                } else {
                    answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_middle_shadow);
                    answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, 0);
                }

            }
        } else if (question != null && !question.isConsultantPresent() && question.isToolTypePresent()) {
            if (position == answers.size() - 2) {
                answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_bottom_shadow);
                answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, largePadding);
            } else {
                answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_middle_shadow);
                answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, 0);
            }

        } else if (question != null && question.isConsultantPresent() && !question.isToolTypePresent()) {
            if (position == answers.size() - 2) {
                answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_bottom_shadow);
                answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, largePadding);
            } else {
                answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_middle_shadow);
                answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, 0);
            }

        } else {
            // Plain case: the last entry closes the card. With 4 expanded answers, index 3 gets
            // the bottom shadow and 14 dp bottom padding, and indexes 0 to 2 get middle shadows. A
            // single answer is never collapsed, so index 0 is also the last and gets the bottom
            // shadow.
            if (position == answers.size() - 1) {
                answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_bottom_shadow);
                answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, largePadding);
            } else {
                answerHolder.answerContainer.setBackgroundResource(DrawableIds.card_view_middle_shadow);
                answerHolder.answerContainer.setPadding(mediumPadding, 0, mediumPadding, 0);
            }
        }

        // Params are built fresh on each bind because onCreateViewHolder inflates with a null
        // parent, so the layout root's own params are not applied. The 3 dp side margins match the
        // ones bindQuestionHeader gives the header card.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins((int) AppUtils.dpToPx(3, context), 0, (int) AppUtils.dpToPx(3, context), 0);
        answerHolder.answerContainer.setLayoutParams(params);
        final CommunityAnswerModel answer = (CommunityAnswerModel) answers.get(position);

        // The helpful marker appears only when the stored community user asked the question but
        // did not write this answer.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId()) &&
                !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())
                ) {
            answerHolder.helpfulView.setVisibility(View.VISIBLE);
        } else {
            answerHolder.helpfulView.setVisibility(View.GONE);
        }

        // index and position both carry the answers index. Likes, the author heading, the overflow
        // menu, attachments and (below) the like count all share this one listener, which
        // dispatches on view id.
        AnswerClickListener listener = new AnswerClickListener(position, answer, position);
        answerHolder.likeButton.setOnClickListener(listener);
        answerHolder.answerHeading.setOnClickListener(listener);
        answerHolder.contextMenu.setOnClickListener(listener);
        answerHolder.attachedFileLayout.setOnClickListener(listener);
        // Only the first entry whose type is jpg is shown. Non-jpg entries before it hide the
        // image, so a list with no jpg entry leaves the image hidden.
        if (answer.getListModelUrls() != null && answer.getListModelUrls().size() > 0) {
            for (int i = 0; i < answer.getListModelUrls().size(); i++) {
                if (answer.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                    answerHolder.attachedImage.setVisibility(View.VISIBLE);
                    colorIndex = random.nextInt(15);
                    final int ipostion = i;
                    // The placeholder colour shows while loading. On failure the image is hidden
                    // again. On success its height is set from the stored width and height.
                    ImageLoader.loadCircleBitmapWithListener(answer.getListModelUrls().get(i).getUrl(), answerHolder.attachedImage,
                            new ColorDrawable(placeholderColors[colorIndex]), "CommunityQuestionDetailsAdapter",
                            new ImageLoader.ImageLoadListener() {

                                @Override
                                public void onImageDownloadFaliure() {
                                    answerHolder.attachedImage.setVisibility(View.GONE);
                                    answerHolder.attachedImage.invalidate();
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                    answerHolder.attachedImage.setVisibility(View.VISIBLE);
                                    // Float division keeps the fraction: a stored 800 by 600 image
                                    // gives 1.333, which LayoutUtils.setHeightByAspect uses to
                                    // size the view.
                                    float aspect = (float) answer.getListModelUrls().get(ipostion).getImageWidth() / (float) answer.getListModelUrls().get(ipostion).getImageHeight();
                                    LayoutUtils.setHeightByAspect(context, answerHolder.attachedImage, aspect);
                                    answerHolder.attachedImage.invalidate();
                                }
                            });
                    // Stops after the first jpg, so later attachments of any type never change the
                    // image view.
                    break;
                }else
                {

                    answerHolder.attachedImage.setVisibility(View.GONE);
                }
            }
        } else
            answerHolder.attachedImage.setVisibility(View.GONE);
        // The attachment label follows the model's isDownloadFile flag, not the URL list checked
        // above.
        if (answer.isDownloadFile()) {
            answerHolder.attachedFileText.setVisibility(View.VISIBLE);
        } else {
            answerHolder.attachedFileText.setVisibility(View.GONE);
        }

        // The text starts with "A." followed by a space and a tab. Both spans cover only index 0,
        // so just the letter A is bold and gray500; the dot and the answer body keep the default
        // style.
        Spannable wordtoSpan = new SpannableString("A." + " \t" + answer.getAnswerDetails().trim());
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,ColorResources.gray500)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerHolder.title.setText(wordtoSpan);
        // Customises the text-selection menu for the answer body so the user can select text but
        // not cut, replace or share it from that menu.
        answerHolder.title.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {

            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.replaceText);
                menu.removeItem(android.R.id.shareText);
                // Runs after the three items are removed from the menu each time it is prepared.
                // Returning false tells the framework the menu needs no further refresh.
                return false;
            }

            public void onDestroyActionMode(android.view.ActionMode mode) {
            }

            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                // Returning true lets the selection action mode start, so the customised menu
                // appears.
                return true;
            }

            public boolean onActionItemClicked(android.view.ActionMode mode, final MenuItem item) {
                // Returning false leaves any remaining item, such as copy or select all, to its
                // default handling.
                return false;
            }
        });
        // Link colour is blueA400 and the highlight colour is transparent; link taps go to
        // spanClickListener.
        TextLinkUtils.applyLinks(answerHolder.title,ContextCompat.getColor(context,ColorResources.blueA400),ContextCompat.getColor(context,ColorResources.transparent),spanClickListener);
        answerHolder.createdDate.setText(answer.getAnsPostedTime());
        answerHolder.authorName.setText(answer.getAnsUserName());
        answerHolder.parentOf.setText(answer.getAnsUserDescription());
        answerHolder.gamificationStrip.setUserRank(answer.getUserRank());
        answerHolder.gamificationStrip.setUserLead(answer.getUserLeadBy());
        answerHolder.gamificationStrip.setUserTopBadge(answer.getTopBadgesList());


        int placeHolder;
        // Placeholder avatar by the answerer's type, compared ignoring case: male, female, or a
        // default for anything else.
        if (answer.getAnsUserType().equalsIgnoreCase("male")) {
            placeHolder = DrawableIds.ic_comm_father_large_new;
        } else if (answer.getAnsUserType().equalsIgnoreCase("female")) {
            placeHolder = DrawableIds.ic_comm_mother_large_new;
        } else {

            placeHolder = DrawableIds.community_profile_default_user;
        }
        ImageLoader.loadBitmap(answer.getAnsUserImageUrl(), answerHolder.profilePic,placeHolder,"CommunityQuestionDetailsAdapter");

        // The count is stored under answerLikeCount_ plus the answer id on every bind. Display: 0
        // shows nothing, 1 shows "1 " plus the singular string, and 7 shows "7 " plus the plural
        // string.
        int likeCount = answer.getAnsLikeCount();
        CommunitySharedPrefUtils2.putInt(context, "answerLikeCount_" + answer.getAnswerId(), likeCount);
        if (likeCount == 0) {
            answerHolder.likeCount.setText("");
        } else if (likeCount == 1) {
             answerHolder.likeCount.setText(likeCount + " " + context.getResources().getString(StringIds.like));
        } else {
            answerHolder.likeCount.setText(likeCount + " " + context.getResources().getString(StringIds.likes));
        }
        // Uses the same AnswerClickListener; its tvLikeCount branch opens the list of users who
        // liked the answer.
        answerHolder.likeCount.setOnClickListener(listener);

        // The like button turns comm_pink for answers listed in SessionData.discussionList and
        // gray400 otherwise; AnswerClickListener also reads this list to skip a second like.
        if (SessionData.discussionList.contains(answer.getAnswerId())) {
            answerHolder.likeButton.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
        } else {
            answerHolder.likeButton.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
        }

        // Compares the model's user type with MyProfileDetailPage.UserType.EXPERT by reference, as
        // enum constants are compared.
        if (answer.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
            answerHolder.expertTag.setVisibility(View.VISIBLE);
        } else {
            answerHolder.expertTag.setVisibility(View.GONE);
        }

         if (answer.isExpertAvailable()) {
            answerHolder.onlineStatus.setVisibility(View.VISIBLE);
        } else {
            answerHolder.onlineStatus.setVisibility(View.GONE);
        }
        // Abuse UI for a viewer who asked the question. On their own answer the menu is hidden and
        // the notice shows only for permanent abuse. On others' answers a permanent flag shows the
        // notice and hides the menu, a positive abuse count shows both, and an unflagged answer
        // shows neither.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                answerHolder.contextMenu.setVisibility(View.GONE);
                if (answer.isAnsPermanentAbuse()) {
                    answerHolder.reportedForAbuse.setVisibility(View.VISIBLE);
                } else {
                    answerHolder.reportedForAbuse.setVisibility(View.GONE);
                }
            } else {
                if (answer.isAnsPermanentAbuse() || answer.getAnsAbuseCount() > 0) {
                    answerHolder.reportedForAbuse.setVisibility(View.VISIBLE);
                    if (answer.isAnsPermanentAbuse()) {
                        answerHolder.contextMenu.setVisibility(View.GONE);
                    } else if (answer.getAnsAbuseCount() > 0) {
                        answerHolder.contextMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    answerHolder.reportedForAbuse.setVisibility(View.GONE);
                    answerHolder.contextMenu.setVisibility(View.GONE);
                }
            }
        } else {

            // Abuse UI for a viewer who did not ask the question. Their own answers hide the menu
            // and show the notice only for permanent abuse; other answers always show the menu and
            // never the notice.
            answerHolder.reportedForAbuse.setVisibility(View.GONE);
            answerHolder.contextMenu.setVisibility(View.VISIBLE);
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                answerHolder.contextMenu.setVisibility(View.GONE);
                if (answer.isAnsPermanentAbuse()) {
                    answerHolder.reportedForAbuse.setVisibility(View.VISIBLE);
                } else {
                    answerHolder.reportedForAbuse.setVisibility(View.GONE);
                }
            } else {
                answerHolder.reportedForAbuse.setVisibility(View.GONE);
                answerHolder.contextMenu.setVisibility(View.VISIBLE);
            }
        }

        // The overflow menu turns comm_pink when the answer id is in SessionData.productList or
        // SessionData.answerList, otherwise gray400.
        if (SessionData.productList.contains(answer.getAnswerId()) ||
                SessionData.answerList.contains(answer.getAnswerId())) {
            answerHolder.contextMenu.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
        } else {
            answerHolder.contextMenu.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
        }

        // The read-more control gets its text and click handler but is then hidden, and the title
        // is allowed unlimited lines, so answers always show in full.
        answerHolder.readMore.setText(Html.fromHtml("<u>" + "Read More" + "</u>"));
        answerHolder.readMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommunityQuestionDetailsAdapter.this.listener.onAnswerReadMore(answer, position);
            }
        });
        answerHolder.readMore.setVisibility(View.GONE);
        answerHolder.title.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * position is an index into articles; onBindViewHolder subtracts similarSectionEnd before
     * calling.
     */
    private void bindArticle(final ArticleHolder articleHolder, int position) {
        ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins are 0 left, 5 dp top, -2 dp right and 0 bottom, each rounded to whole pixels.
        params1.setMargins(Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(5, context)),
                Math.round(AppUtils.dpToPx(-2, context)), Math.round(AppUtils.dpToPx(0, context)));
        articleHolder.container.setLayoutParams(params1);

        articleHolder.similarQuestionsText.setText("" + context.getString(StringIds.comm_qna_suggestedstring));
        // The suggested-articles heading appears only above the first article.
        if (position == 0) {
            articleHolder.similarQuestionsText.setVisibility(View.VISIBLE);
        } else {
            articleHolder.similarQuestionsText.setVisibility(View.GONE);
        }

        colorIndex = random.nextInt(15);
        // The image load is skipped when position is past the end of articles; the date and title
        // lines after it still read the list at that index.
        if(articles.size() > position)
        ImageLoader.loadImageWithColorPlaceholder(
                articleHolder.articleImage.getContext(),
                ((CommunityItemMeta) this.articles.get(position)).getImageUrl(),
                articleHolder.articleImage,
                new ColorDrawable(placeholderColors[colorIndex]),
                TrackingScreen.OTHER,
                "CommunityQuestionDetailsAdapter");

        // The label is passed to AppUtils.formatDateTimeDisplay before it is shown as the article
        // date.
        articleHolder.date.setText("" + AppUtils.formatDateTimeDisplay(((CommunityItemMeta) this.articles.get(position)).getLabel()));
        articleHolder.title.setText(((CommunityItemMeta) this.articles.get(position)).getName());
    }

    /**
     * position indexes similarQuestions, while dataposition is the adapter position. Both go into
     * the SimilarQuestionClickListener.
     */
    private void bindSimilarQuestion(final SimilarQuestionHolder similarQuestionHolder, int position, final int dataposition) {
        final CommunityQuestionDataModel currentQuestion = ((CommunityMyQnAModel) similarQuestions.get(position)).getQuestionDataModel();

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, smallPadding, 0, 0);
        similarQuestionHolder.similarContainer.setLayoutParams(layoutParam);

        // The similar-questions heading appears only on the first similar question.
        similarQuestionHolder.similarPostText.setText("" + context.getResources().getString(StringIds.comm_qna_small_similar));
        if (position == 0) {
            similarQuestionHolder.similarPostText.setVisibility(View.VISIBLE);
        } else {
            similarQuestionHolder.similarPostText.setVisibility(View.GONE);
        }
        // Follow taps, attachment taps and, below, the parent, answer and share layouts all use
        // this listener. Binding it here replaces the no-op parent listener set in the holder's
        // constructor.
        SimilarQuestionClickListener listener = new SimilarQuestionClickListener(position, currentQuestion, dataposition);
        similarQuestionHolder.followCount.setOnClickListener(listener);
        similarQuestionHolder.followActionLayout.setOnClickListener(listener);
        similarQuestionHolder.attachedFileLayout.setOnClickListener(listener);

        // Same first-jpg rule as the answer binding. currentQuestion is checked for null here, but
        // it is used unchecked right after this block.
        if (currentQuestion != null && currentQuestion.getListModelUrls() != null && currentQuestion.getListModelUrls().size() > 0) {
            for (int i = 0; i < currentQuestion.getListModelUrls().size(); i++) {
                if (currentQuestion.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                    similarQuestionHolder.attachedImage.setVisibility(View.VISIBLE);
                    colorIndex = random.nextInt(15);
                    final int ipostion = i;
                    ImageLoader.loadCircleBitmapWithListener(currentQuestion.getListModelUrls().get(i).getUrl(), similarQuestionHolder.attachedImage,
                            new ColorDrawable(placeholderColors[colorIndex]), "CommunityQuestionDetailsAdapter",
                            new ImageLoader.ImageLoadListener() {

                                @Override
                                public void onImageDownloadFaliure() {
                                    similarQuestionHolder.attachedImage.setVisibility(View.GONE);
                                    similarQuestionHolder.attachedImage.invalidate();
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                    similarQuestionHolder.attachedImage.setVisibility(View.VISIBLE);
                                    float aspect = (float) currentQuestion.getListModelUrls().get(ipostion).getImageWidth() / (float) currentQuestion.getListModelUrls().get(ipostion).getImageHeight();
                                    LayoutUtils.setHeightByAspect(context, similarQuestionHolder.attachedImage, aspect);
                                    similarQuestionHolder.attachedImage.invalidate();
                                }
                            });

                    break;
                }else
                {
                    similarQuestionHolder.attachedImage.setVisibility(View.GONE);
                }
            }
        } else
            similarQuestionHolder.attachedImage.setVisibility(View.GONE);
        if (currentQuestion.isDownloadFile()) {
            similarQuestionHolder.attachedFileText.setVisibility(View.VISIBLE);
        } else {
            similarQuestionHolder.attachedFileText.setVisibility(View.GONE);
        }
        similarQuestionHolder.parentOf.setText(currentQuestion.getUserDescription());
        // The posted time is hidden when the stored KEY_COMMUNITY_USER_TYPE is "1" or "2". When
        // the key is missing, the default "0" keeps it visible.
        if (ServiceFactory.getLocalPreferences().getString3("CommunityQuestionDetailsAdapter","KEY_COMMUNITY_USER_TYPE", "0").equals("2")
                || ServiceFactory.getLocalPreferences().getString3("CommunityQuestionDetailsAdapter","KEY_COMMUNITY_USER_TYPE", "0").equals("1")) {
            similarQuestionHolder.createdDate.setVisibility(View.GONE);
        }else
        {
            similarQuestionHolder.createdDate.setVisibility(View.VISIBLE);
            similarQuestionHolder.createdDate.setText(currentQuestion.getPostedTime());
        }
        // The "Q. " prefix is coloured over indexes 0 and 1, so "Q." is gray500 and the title
        // keeps its own colour.
        Spannable wordtoSpan = new SpannableString("Q. " + currentQuestion.getQuestionTitle().trim());
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,ColorResources.gray500)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        similarQuestionHolder.title.setText(wordtoSpan);

        //Answer Count
        int answerCount = currentQuestion.getAnswerCount();
        // A count already stored under questionTotalAnswerCount_ plus the question id wins over
        // the model's count and is written back. For example, a model count of 5 with a stored 7
        // shows and keeps 7. Only when nothing is stored (-1) does the model's count get saved.
        // bindQuestionHeader writes the same key unconditionally.
        int storedCount = CommunitySharedPrefUtils2.getInt3(context, "questionTotalAnswerCount_" + currentQuestion.getQuestionId(), -1);
        if (storedCount != -1) {
            if (answerCount != storedCount) {
                answerCount = storedCount;
            }
        }
        CommunitySharedPrefUtils2.putInt(context, "questionTotalAnswerCount_" + currentQuestion.getQuestionId(), answerCount);
        similarQuestionHolder.answerCount.setText("" + answerCount);
        similarQuestionHolder.shareText.setContentDescription(context.getResources().getString(StringIds.share_this_post));

        // The model's follow count is cached under questionFollowCount_ plus the question id
        // before display.
        int followCount = currentQuestion.getFollowCount();
        CommunitySharedPrefUtils2.putInt(context, "questionFollowCount_" + currentQuestion.getQuestionId(), followCount);
        // Questions in SessionData.groupList read as following, in pink. A stored count of 0 is
        // shown as 1, so the viewer is counted as a follower.
        if (SessionData.groupList.contains(currentQuestion.getQuestionId())) {
            if (currentQuestion.getFollowCount() == 0)
                followCount = 1;
            similarQuestionHolder.followCount.setText(context.getResources().getString(StringIds.following) +
                    " | " + followCount);
            similarQuestionHolder.followCount.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            similarQuestionHolder.followIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
        } else {
            // Unfollowed questions show "follow" alone at 0 followers or "follow | n" otherwise,
            // in gray800 text, while the icon stays pink.
            if (currentQuestion.getFollowCount() == 0) {
                similarQuestionHolder.followCount.setText(Html.fromHtml("" + context.getString(StringIds.follow)));
            } else {
                similarQuestionHolder.followCount.setText(Html.fromHtml(context.getString(StringIds.follow)
                        + " | " + currentQuestion.getFollowCount()));
            }
            similarQuestionHolder.followCount.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            similarQuestionHolder.followIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
        }

        similarQuestionHolder.questionParent.setOnClickListener(listener);
        similarQuestionHolder.editAnswerLayout.setOnClickListener(listener);
        similarQuestionHolder.shareLayout.setOnClickListener(listener);

        // Resets the title to full length and hides the read-more control, so a recycled holder
        // starts clean before the delayed check below measures the text.
        similarQuestionHolder.title.setMaxLines(Integer.MAX_VALUE);
        similarQuestionHolder.readMore.setVisibility(View.GONE);

        // The delay of 50 ms lets the title lay out first, so getLineCount reflects the current
        // text. The Handler is built on the thread running the bind.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (!currentQuestion.isExpanded()) {
                    // Collapsed titles over 4 lines are cut to 4 and offered a read-more link; 4
                    // lines or fewer need no link. Expanded titles keep every line and show
                    // read-less.
                    if (similarQuestionHolder.title.getLineCount() > 4) {
                        similarQuestionHolder.title.setMaxLines(4);
                        similarQuestionHolder.readMore.setVisibility(View.VISIBLE);
                        similarQuestionHolder.readMore.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                    } else if (similarQuestionHolder.title.getLineCount() <= 4) {
                        similarQuestionHolder.readMore.setVisibility(View.GONE);
                    }
                } else {
                    similarQuestionHolder.title.setMaxLines(Integer.MAX_VALUE);
                    similarQuestionHolder.readMore.setVisibility(View.VISIBLE);
                    similarQuestionHolder.readMore.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                }
            }
        }, 50);

        // Flips the expanded flag on the model itself, so the state survives rebinding.
        // notifyDataSetChanged then rebinds every row, which reruns the delayed line check above.
        similarQuestionHolder.readMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentQuestion.setExpanded(!currentQuestion.isExpanded());
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Fills the tool-type card from the question, not from answers, so position is not used.
     */
    private void bindToolType(final ToolTypeHolder toolTypeHolder, int position) {
        toolTypeHolder.toolTitleView.setText(question.getToolsExpertName());
        toolTypeHolder.container.setBackgroundResource(DrawableIds.card_layout_top_bottom_left_right_shadow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // The 40 top margin is in raw pixels; only the side margins go through dpToPx.
        params.setMargins((int) AppUtils.dpToPx(3, context), 40, (int) AppUtils.dpToPx(3, context), 0);
        toolTypeHolder.container.setLayoutParams(params);
        // The 2 px top padding and 0 right padding are raw pixels; only the left padding uses the
        // 10 dp mediumPadding.
        toolTypeHolder.container.setPadding(mediumPadding, 2, 0, 0);
        // Same "A." prefix and single-letter bold gray span as an answer, applied to the
        // question's tool text.
        Spannable wordtoSpan = new SpannableString("A." + " \t" + question.getToolText().trim());
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,ColorResources.gray500)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolTypeHolder.toolTextView.setText(wordtoSpan);

        int placeHolder = DrawableIds.community_profile_default_user;
        ImageLoader.loadBitmap(question.getToolImg(), toolTypeHolder.profilePic,placeHolder,"CommunityQuestionDetailsAdapter");
        // Adds the underline flag to the existing paint flags rather than replacing them.
        toolTypeHolder.clickHereView.setPaintFlags(toolTypeHolder.clickHereView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        toolTypeHolder.clickHereView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a connection, the question's redirect page model gets its growth-tracker
                // tab set to weight_tab and is opened; without one, a toast is shown.
                if (AppUtils.isNetworkConnected(context)) {
                    PageTypeModel2 pageTypeModel2 = question.getToolTypeRedirectionUrl();
                    pageTypeModel2.setGrowthTrackerTab("weight_tab");
                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, "", "");
                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                }

                // The analytics event and raw tracker message are sent whether or not the redirect
                // happened.
                AnalyticsUtils.sendEvent("Cross Promotion Actions", "From QDP To " + question.getToolsType(),
                        "", "", "CommunityQuestionDetails");
                EventTracker.trackRawMessage("From QDP To " + question.getToolsType());
            }
        });

    }

    /**
     * position is always 0 here. The header reads the adapter's question field directly, and many
     * lines below dereference it without a null check.
     */
    private void bindQuestionHeader(final QuestionHeaderHolder headerHolder, int position) {
        // cardView is looked up only when the holder was built with no answers, which is also when
        // onCreateViewHolder inflates the without-answers layout. That standalone card gets 5 dp
        // top and bottom margins and 10/14 dp padding.
        if ((answers == null || answers.size() == 0) && headerHolder.cardView != null) {
            ViewGroup.MarginLayoutParams lParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
            );
            int smallpadding = smallPadding;
            lParams.setMargins(0, smallpadding, 0, smallpadding);
            headerHolder.cardView.setLayoutParams(lParams);
            int padsizeLarge = largePadding;
            int padsizeSmall = mediumPadding;
            headerHolder.cardView.setPadding(padsizeSmall, padsizeLarge, padsizeSmall, padsizeLarge);
        } else {
            // With answers present the header uses the top-shadow piece, which the answer cards
            // continue with their middle and bottom shadows from bindAnswer.
            headerHolder.questionParent.setBackgroundResource(DrawableIds.card_view_top_shadow);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            param.setMargins((int) AppUtils.dpToPx(3, context), 0, (int) AppUtils.dpToPx(3, context), 0);
            headerHolder.questionParent.setLayoutParams(param);
            headerHolder.questionParent.setPadding(mediumPadding, largePadding, mediumPadding, smallPadding);
        }
        // index 0 is the header's adapter position, so the read-more branch of
        // QuestionClickListener refreshes this row.
        final QuestionClickListener listener = new QuestionClickListener(0, question, position);

        headerHolder.followCount.setOnClickListener(listener);
        headerHolder.contextMenu.setOnClickListener(listener);
        headerHolder.editAnswerLayout.setOnClickListener(listener);
        headerHolder.shareLayout.setOnClickListener(listener);
        headerHolder.followActionLayout.setOnClickListener(listener);
        headerHolder.shareText.setContentDescription(context.getResources().getString(StringIds.share_this_post));
        headerHolder.attachedFileLayout.setOnClickListener(listener);
        // Same first-jpg rule as the answer binding, applied to the question's own attachments.
        if (question != null && question.getListModelUrls() != null && question.getListModelUrls().size() > 0) {
            for (int i = 0; i < question.getListModelUrls().size(); i++) {
                if (question.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                    headerHolder.attachedImage.setVisibility(View.VISIBLE);
                    colorIndex = random.nextInt(15);
                    final int ipostion = i;
                    ImageLoader.loadCircleBitmapWithListener(question.getListModelUrls().get(i).getUrl(), headerHolder.attachedImage,
                            new ColorDrawable(placeholderColors[colorIndex]), "CommunityQuestionDetailsAdapter",
                            new ImageLoader.ImageLoadListener() {

                                @Override
                                public void onImageDownloadFaliure() {
                                    headerHolder.attachedImage.setVisibility(View.GONE);
                                    headerHolder.attachedImage.invalidate();
                                }

                                @Override
                                public void onImageDownloadSuccesFromGlide() {
                                    headerHolder.attachedImage.setVisibility(View.VISIBLE);
                                    float aspect = (float) question.getListModelUrls().get(ipostion).getImageWidth() / (float) question.getListModelUrls().get(ipostion).getImageHeight();
                                    LayoutUtils.setHeightByAspect(context, headerHolder.attachedImage, aspect);
                                    headerHolder.attachedImage.invalidate();
                                }
                            });
                    break;
                }else
                {
                    headerHolder.attachedImage.setVisibility(View.GONE);
                }
            }
        } else
            headerHolder.attachedImage.setVisibility(View.GONE);
        if (question != null && question.isDownloadFile()) {
            headerHolder.attachedFileText.setVisibility(View.VISIBLE);
        } else {
            headerHolder.attachedFileText.setVisibility(View.GONE);
        }
        // Date, description and title are set only when the question and its posted time exist.
        // Otherwise only the date text is cleared, and the title keeps whatever the holder last
        // showed.
        if(question != null && question.getPostedTime() != null) {
            // Same user-type rule as for similar questions: type "1" or "2" hides the date.
            if (ServiceFactory.getLocalPreferences().getString3("CommunityQuestionDetailsAdapter","KEY_COMMUNITY_USER_TYPE", "0").equals("2")
                    || ServiceFactory.getLocalPreferences().getString3("CommunityQuestionDetailsAdapter","KEY_COMMUNITY_USER_TYPE", "0").equals("1")) {
                headerHolder.createdDate.setVisibility(View.GONE);
            }else
            {
                headerHolder.createdDate.setVisibility(View.VISIBLE);
                headerHolder.createdDate.setText(question.getPostedTime());
            }
            headerHolder.parentOf.setText(question.getUserDescription());
            Spannable wordtoSpan = new SpannableString("Q. " + question.getQuestionTitle().trim());
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,ColorResources.gray500)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerHolder.title.setText(wordtoSpan);

        }else
        {
            headerHolder.createdDate.setText("");
        }
        // Same selection menu as on answers: cut, replace and share are removed from the header
        // title's menu.
        headerHolder.title.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {

            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.replaceText);
                menu.removeItem(android.R.id.shareText);
                return false;
            }

            public void onDestroyActionMode(android.view.ActionMode mode) {
            }

            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return true;
            }

            public boolean onActionItemClicked(android.view.ActionMode mode, final MenuItem item) {
                return false;
            }
        });
        // The header always writes the model's answer count, overwriting any value
        // bindSimilarQuestion kept under the same key.
        int answerCount = question.getAnswerCount();

        CommunitySharedPrefUtils2.putInt(context, "questionTotalAnswerCount_" + question.getQuestionId(), answerCount);
        headerHolder.answerCount.setText("" + answerCount);

        int followCount = question.getFollowCount();
        CommunitySharedPrefUtils2.putInt(context, "questionFollowCount_" + question.getQuestionId(), followCount);
        // A logged-in viewer following a question with followers sees "followedby | n" if they
        // asked it, or "following | n" in pink otherwise. Every other case shows "follow | n", or
        // plain "follow" at 0. The colour is only set in the pink branch.
        if (question.getFollowCount() > 0 && prefs.isLoggedIn()) {
            if (SessionData.groupList.contains(question.getQuestionId())) {
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
                    headerHolder.followCount.setText(context.getResources().getString(StringIds.followedby) +
                            " | " + question.getFollowCount());
                } else {
                    headerHolder.followCount.setText(context.getResources().getString(StringIds.following) +
                            " | " + question.getFollowCount());
                    headerHolder.followCount.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                }
            } else {
                if (question.getFollowCount() > 0) {
                   headerHolder.followCount.setText(context.getResources().getString(StringIds.follow) +
                            " | " + followCount);
                } else {
                    headerHolder.followCount.setText(context.getResources().getString(StringIds.follow));
                }
            }
        } else {
            if (question.getFollowCount() > 0) {
                headerHolder.followCount.setText(context.getResources().getString(StringIds.follow) +
                        " | " + followCount);
            } else {
                headerHolder.followCount.setText(context.getResources().getString(StringIds.follow));
            }
        }
        // The view-answers control is comm_pink when the question id is in SessionData.brandList,
        // otherwise gray800.
        if (SessionData.brandList.contains(question.getQuestionId())) {
            headerHolder.viewAnswers.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
        } else {
            headerHolder.viewAnswers.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
        }

        // A non-blank draft title gives the draft container a dotted pink border; the rest of the
        // draft UI is set further down.
        if (question.getDraftTitle().trim().length() > 0) {
            AppUtils.setBackgroundResource(context, headerHolder.draftContainer, DrawableIds.dotted_border_rect_comm_pink);
            headerHolder.draftText.setVisibility(View.VISIBLE);
        }

        // The asker never gets the overflow menu and sees the abuse notice only for a permanent
        // flag. Other viewers always get the menu, coloured pink when the question id is in
        // SessionData.categoryList.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
            headerHolder.contextMenu.setVisibility(View.GONE);
            if (question.isQuestionPermanentAbuse()) {
                headerHolder.reportedForAbuse.setVisibility(View.VISIBLE);
            } else {
                headerHolder.reportedForAbuse.setVisibility(View.GONE);
            }
        } else {
            headerHolder.reportedForAbuse.setVisibility(View.GONE);
            headerHolder.contextMenu.setVisibility(View.VISIBLE);
            headerHolder.contextMenu.setContentDescription(context.getResources().getString(StringIds.more_options));

            if (SessionData.categoryList.contains(question.getQuestionId())) {
                headerHolder.contextMenu.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
             } else {
                 headerHolder.contextMenu.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }
        }
        // Draft rows appear only for a non-blank draft title. Edit, delete and attachment taps on
        // them go through the same QuestionClickListener.
        if (question.getDraftTitle().trim().length() > 0) {
            headerHolder.draftLayout.setVisibility(View.VISIBLE);
            headerHolder.draftText.setText(question.getDraftTitle());
            headerHolder.editDraft.setOnClickListener(listener);
            headerHolder.deleteDraft.setOnClickListener(listener);
            headerHolder.attachedFileDraftLayout.setOnClickListener(listener);
            if (question.getListModelUrlsDraft() != null && question.getListModelUrlsDraft().size() > 0) {
                for (int i = 0; i < question.getListModelUrlsDraft().size(); i++) {
                    // Unlike the other image loops, this one has no else branch. A draft list with
                    // no jpg entry leaves the draft image at whatever visibility it had; the
                    // holder's constructor starts it hidden.
                    if (question.getListModelUrlsDraft().get(i).getType().equalsIgnoreCase("jpg")) {
                        headerHolder.attachedImageDraft.setVisibility(View.VISIBLE);
                        colorIndex = random.nextInt(15);
                        final int ipostion = i;
                        ImageLoader.loadCircleBitmapWithListener(question.getListModelUrlsDraft().get(i).getUrl(), headerHolder.attachedImageDraft,
                                new ColorDrawable(placeholderColors[colorIndex]), "CommunityQuestionDetailsAdapter",
                                new ImageLoader.ImageLoadListener() {

                                    @Override
                                    public void onImageDownloadFaliure() {
                                        headerHolder.attachedImageDraft.setVisibility(View.GONE);
                                        headerHolder.attachedImageDraft.invalidate();

                                    }

                                    @Override
                                    public void onImageDownloadSuccesFromGlide() {
                                        headerHolder.attachedImageDraft.setVisibility(View.VISIBLE);
                                        float aspect = (float) question.getListModelUrlsDraft().get(ipostion).getImageWidth() / (float) question.getListModelUrlsDraft().get(ipostion).getImageHeight();
                                        LayoutUtils.setHeightByAspect(context, headerHolder.attachedImageDraft, aspect);
                                        headerHolder.attachedImageDraft.invalidate();
                                    }
                                });
                        break;
                    }
                }
            } else
                headerHolder.attachedImageDraft.setVisibility(View.GONE);

            if (question.isDownloadFileDraft()) {
                headerHolder.attachedFileDraftText.setVisibility(View.VISIBLE);
            } else {
                headerHolder.attachedFileDraftText.setVisibility(View.GONE);
            }
        } else {
            headerHolder.draftLayout.setVisibility(View.GONE);
        }
        // Links are applied to both the title and the draft text with the same colours and
        // spanClickListener as the answers.
        TextLinkUtils.applyLinks(headerHolder.title,ContextCompat.getColor(context,ColorResources.blueA400),ContextCompat.getColor(context,ColorResources.transparent),spanClickListener);
        TextLinkUtils.applyLinks(headerHolder.draftText,ContextCompat.getColor(context,ColorResources.blueA400),ContextCompat.getColor(context,ColorResources.transparent),spanClickListener);
    }

    /**
     * Stored for later use by SimilarQuestionClickListener; it does not refresh the list.
     */
    public void setSource(String key) {
        source = key;
    }

    /**
     * Swaps both references and rebinds every row; getItemCount recomputes the section edges on
     * the next layout pass.
     */
    public void setData(ArrayList answers, CommunityQuestionDataModel question) {
        this.answers = answers;
        this.question = question;
        notifyDataSetChanged();
    }

    /**
     * Replaces the article list and rebinds the whole list.
     */
    public void setArticles(ArrayList articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Replaces the similar-questions list and the more-available flag, then rebinds the whole
     * list.
     */
    public void setSimilarQuestions(ArrayList questions, boolean hasMore) {
        this.similarQuestions = questions;
        this.hasMoreSimilar = hasMore;
        notifyDataSetChanged();
        similarLoaded = true;
    }

    /**
     * Counts rows and, as a side effect, sets headerCount, answerSectionEnd and similarSectionEnd,
     * which getItemViewType and onBindViewHolder depend on. Example with no consultant or tool, 5
     * answers, 3 similar and 2 articles, collapsed: 1 header, plus 2 for answers (first answer and
     * button), gives answerSectionEnd 3; similarSectionEnd is 6 and the total is 8. Expanded,
     * answerSectionEnd is 6, similarSectionEnd 9 and the total 11.
     */
    @Override
    public int getItemCount() {
        int total = 0;

        // header (question)
        if (question != null) total++;
        headerCount = total;

        // answers
        if (answers != null) {
            // Collapsed row counts by case: consultant with tool keeps 4 rows once there are more
            // than 3 answers; consultant only or tool only keep 3 once there are more than 2; the
            // plain case keeps 2 once there is more than 1. Anything at or under the threshold
            // lists every answer and clears answersCollapsed.
            if (question != null && question.isConsultantPresent() && question.isToolTypePresent()) {
                if (answers.size() > 3 && answersCollapsed) {
                    total += 4;
                    answersCollapsed = true;
                } else {
                    total += answers.size();
                    answersCollapsed = false;
                }
            } else if (question != null && question.isConsultantPresent() && !question.isToolTypePresent()) {
                if (answers.size() > 2 && answersCollapsed) {
                    answersCollapsed = true;
                    total += 3;
                } else {
                    total += answers.size();
                    answersCollapsed = false;
                }
            } else if (question != null && !question.isConsultantPresent() && question.isToolTypePresent()) {
                if (answers.size() > 2 && answersCollapsed) {
                    total += 3;
                    answersCollapsed = true;
                } else {
                    total += answers.size();
                    answersCollapsed = false;
                }
            } else {
                if (answers.size() > 1 && answersCollapsed) {
                    total += 2; // Addding one for the more button
                    answersCollapsed = true;
                } else {
                    total += answers.size();
                    answersCollapsed = false;
                }
            }

        }
        // Marks the end of the answers section.
        answerSectionEnd = total;

        // similar questions
        if (similarQuestions != null && similarQuestions.size() > 0) {
            // Similar questions always follow the answers section.
            total += similarQuestions.size();
        }

        // Marks the end of the similar-questions section.
        similarSectionEnd = total;

        // Articles come last, so the final adapter position is always the last article when any
        // exist.
        if (articles != null && articles.size() > 0) {
            total = total + articles.size();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // header
        if (position == 0) {
            // Position 0 is always the header type, even when question is null and headerCount is
            // 0.
            return answersCollapsedIndex;
        }
        // answers
        if (answers != null && headerCount <= position && position - headerCount < answers.size() && ((CommunityAnswerModel) answers.get(position - headerCount)).isLoadmore() && !answersCollapsed && answerSectionEnd - 1 <= answers.size()) {
            // Expanded only: an answers entry flagged isLoadmore is drawn as a view-more button.
            // With a header present, answerSectionEnd - 1 equals answers.size() when expanded, so
            // the size test always passes.
            return viewTypeLoadMore;
        }
        // answers
        if (answersCollapsed && answerSectionEnd > position) {
            // Collapsed layout by adapter position. With a consultant, rows 1 and 2 are answers,
            // row 3 is the button and row 4 the tool card. Otherwise row 1 is the answer, row 2
            // the button and row 3 the tool card. For the 5-answer example, positions 1 and 2 map
            // to answer and load-more.
            if (answers != null && headerCount <= position && position - headerCount < answers.size()) {
                if (question != null && question.isConsultantPresent()) {

                    if (answersCollapsed && position == 3) {
                        return viewTypeLoadMore;
                    } else if (answersCollapsed && question.isToolTypePresent() && position == 4) {
                        return viewTypeToolType;
                    }
                    return viewTypeAnswer;

                }
                if (answersCollapsed && position == 2) {
                    return viewTypeLoadMore;
                } else if (answersCollapsed && question.isToolTypePresent() && position == 3) {
                    return viewTypeToolType;
                }
                return viewTypeAnswer;
            }

        }
        // Expanded only: an answers entry flagged isToolTypeView is drawn as the tool card instead
        // of an answer.
        if (answers != null && headerCount <= position && position - headerCount < answers.size() && ((CommunityAnswerModel) answers.get(position - headerCount)).isToolTypeView() && !answersCollapsed) {
            return viewTypeToolType;
        }
        // Expanded answers fill positions 1 through answers.size(); answers is read without a null
        // check here.
        if ((answers.size() >= position) && !answersCollapsed) {
            return viewTypeAnswer;
        }
        // similar questions
        if (similarQuestions != null && position <= similarSectionEnd - 1) {
            // Similar-question rows map to index position - answerSectionEnd. In the collapsed
            // example, positions 3 to 5 map to indexes 0 to 2. Entries flagged isQuestionPosted
            // skip this return.
            if (!((CommunityMyQnAModel) similarQuestions.get(position - answerSectionEnd)).isQuestionPosted()) {
                return viewTypeSimilarQuestion;
            }
        }

        // The last similar position becomes a load-more button only when its entry was skipped
        // above as posted.
        if (similarQuestions != null && position == similarSectionEnd - 1) {
            return viewTypeLoadMore;
        }

        // The final row becomes a view-more-articles button when its article is flagged expanded;
        // otherwise every remaining position is an article.
        if (articles != null && position == getItemCount() - 1) {
            if (((CommunityItemMeta) this.articles.get(position - similarSectionEnd)).isExpanded())
                return viewTypeLoadMore;

        }
        return viewTypeArticle;
    }

    /**
     * Dispatches on holder class, so the mapping here must match the offsets getItemViewType used
     * to pick each type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHeaderHolder) {
            bindQuestionHeader((QuestionHeaderHolder) holder, position);
        } else if (holder instanceof AnswerHolder) {
            // Subtracting 1 assumes the header occupies position 0.
            bindAnswer((AnswerHolder) holder, position - 1);
        } else if (holder instanceof LoadMoreHolder) {
            final LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;

            ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(2, context)),
                    Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(16, context)));
            loadMoreHolder.bottomActionCard.setLayoutParams(params1);

            // The button text and tag depend on where the button sits: the last similar row, the
            // very last row, or anything else, which is taken as the answers button.
            if (position == similarSectionEnd - 1 && similarQuestions != null && similarQuestions.size() > 0) {
                loadMoreHolder.buttonText.setText("VIEW MORE QUESTIONS");
                loadMoreHolder.bottomActionCard.setTag("VIEW_MORE_QUESTIONS");
            } else if (position == getItemCount() - 1) {
                // The tag, not the visible text, is what the click handler reads for analytics and
                // routing.
                loadMoreHolder.buttonText.setText("VIEW MORE ARTICLES");
                loadMoreHolder.bottomActionCard.setTag("VIEW_MORE_ARTICLE");
            } else {
                // With a tool card present, the answers button's margins are reset to raw pixels
                // with a -22 px bottom margin, which pulls the tool card up against the button.
                if (question != null && question.isToolTypePresent()) {
                    params1.setMargins(0, 2, 0, -22);
                    loadMoreHolder.bottomActionCard.setLayoutParams(params1);
                }
                loadMoreHolder.buttonText.setText("VIEW MORE ANSWERS");
                loadMoreHolder.bottomActionCard.setTag("VIEW_MORE_ANSWERS");
            }
            // The click routes by the bind-time position. Example with the collapsed 5 answers:
            // position 2 is inside answerSectionEnd 3, so the list expands locally. Expanded with
            // the last of 8 entries flagged as load-more, position 8 equals answers.size(), so
            // onViewMoreAnswers fetches more.
            loadMoreHolder.bottomActionCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The analytics event follows the tag; the view-more-questions tag sends none.
                    String tag = String.valueOf(view.getTag());
                    if (tag.equals("VIEW_MORE_ANSWERS")) {
                        AnalyticsEvents2.sendQnaHomepageAction(context, "view more answer button click", "", "", "", "", "");
                    } else if (tag.equals("VIEW_MORE_ARTICLE")) {
                        AnalyticsEvents2.sendQnaHomepageAction(context, "view more article click", "", "", "", "", "");
                    }
                    // Tested before the answers branches, so a similar-questions button always
                    // asks the listener for more questions.
                    if (similarQuestions != null && similarQuestions.size() > 0 && position == similarSectionEnd - 1) {
                        listener.onViewMoreQuestions(hasMoreSimilar);
                    } else if (answersCollapsed && answerSectionEnd > position) {
                        // Expanding is local: clearing the flag makes the next getItemCount count
                        // every answer.
                        answersCollapsed = false;
                        notifyDataSetChanged();
                    } else if (view.getTag().equals("VIEW_MORE_ANSWERS") && answers != null && answers.size() > 0 && position == answers.size()) {
                        // Any button that matches none of the earlier tests falls through to
                        // onViewMoreArticles.
                        listener.onViewMoreAnswers();
                    } else {
                        listener.onViewMoreArticles();
                    }

                }
            });
        } else if (holder instanceof SimilarQuestionHolder) {
            // Passes both the similar-list index and the adapter position.
            bindSimilarQuestion((SimilarQuestionHolder) holder, position - answerSectionEnd, position);
        } else if (holder instanceof ToolTypeHolder) {
            // The offset index is passed but bindToolType does not use it.
            bindToolType((ToolTypeHolder) holder, position - answerSectionEnd);
        } else {
            bindArticle((ArticleHolder) holder, position - similarSectionEnd);
        }
    }

    /**
     * Every layout is inflated with a null parent, so each bind method sets its own LayoutParams.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == answersCollapsedIndex) {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = null;
            // The header layout is chosen by whether answers exist when the holder is created, and
            // QuestionHeaderHolder looks up cardView on the same test.
            if (answers != null && answers.size() != 0) {
                v = inflater.inflate(LayoutIds.comm_question_detail_header, null);
            } else {
                v = inflater.inflate(LayoutIds.comm_question_detail_header_without_ans, null);
            }
            return new QuestionHeaderHolder(v);
        } else if (viewType == viewTypeAnswer) {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(LayoutIds.item_community_answer_data, null);
            return new AnswerHolder(v);
        } else if (viewType == viewTypeLoadMore) {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(LayoutIds.item_contest_load_more_layout, null);
            return new LoadMoreHolder(v);
        } else if (viewType == viewTypeToolType) {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(LayoutIds.item_community_tooltype_data, null);
            return new ToolTypeHolder(v);
        } else if (viewType == viewTypeArticle) {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(LayoutIds.item_article, null);
            return new ArticleHolder(v);
        } else {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(LayoutIds.item_comm_similar_que_que_detail, null);
            return new SimilarQuestionHolder(v);
        }
    }

    /**
     * Holds the header's views. answerList is a nested RecyclerView that the constructor hides and
     * whose nested scrolling it turns off; nothing else in the adapter fills it.
     */
    class QuestionHeaderHolder extends RecyclerView.ViewHolder {
        private LinearLayout questionParent;
        private TextView parentOf;
        private TextView createdDate;
        private TextView title;
        private TextView answerCount;
        private TextView followCount;
        private TextView shareText;
        private LinearLayout attachedFileLayout;
        private ImageView attachedImage;
        private TextView attachedFileText;
        private LinearLayout attachedFileDraftLayout;
        private ImageView attachedImageDraft;
        private TextView attachedFileDraftText;
        private LinearLayout draftContainer;
        private RecyclerView answerList;
        private TextView contextMenu;
        private TextView viewAnswers;
        private LinearLayout draftLayout;
        private TextView draftText;
        private TextView editDraft;
        private TextView deleteDraft;
        private TextView reportedForAbuse;
        private TextView readMore;
        private LinearLayout editAnswerLayout;
        private LinearLayout shareLayout;
        private TextView followIcon;
        private LinearLayout followActionLayout;
        private CardView cardView;

        public QuestionHeaderHolder(View itemView) {
            super(itemView);
            questionParent = (LinearLayout) itemView.findViewById(ViewIds.llQuestionParent);
            parentOf = (TextView) itemView.findViewById(ViewIds.tvQuestionParentOf);
            // cardView is only looked up for the without-answers layout, so bindQuestionHeader
            // tests it for null before using it.
            if (answers == null || answers.size() == 0) {
                cardView = (CardView) itemView.findViewById(ViewIds.cardView);
            }
            createdDate = (TextView) itemView.findViewById(ViewIds.tvQuestionCreatedDateTime);
            title = (TextView) itemView.findViewById(ViewIds.tvQuestionTitle);
            answerCount = (TextView) itemView.findViewById(ViewIds.tvAnswerCount);
            followCount = (TextView) itemView.findViewById(ViewIds.tvFollowCount);
            shareText = (TextView) itemView.findViewById(ViewIds.tvsharetxt);
            attachedFileLayout = (LinearLayout) itemView.findViewById(ViewIds.llAttchedFile);
            attachedImage = (ImageView) itemView.findViewById(ViewIds.ivAtachedImage);
            attachedFileText = (TextView) itemView.findViewById(ViewIds.tvAttchedFile);
            attachedFileDraftLayout = (LinearLayout) itemView.findViewById(ViewIds.llAttchedFileDraft);
            attachedImageDraft = (ImageView) itemView.findViewById(ViewIds.ivAtachedImageDraft);
            attachedFileDraftText = (TextView) itemView.findViewById(ViewIds.tvAttchedFileDraft);
            draftContainer = (LinearLayout) itemView.findViewById(ViewIds.rlDraft);
            // Both attachment images start hidden; the bind loops show them only for a jpg entry.
            attachedImage.setVisibility(View.GONE);
            attachedImageDraft.setVisibility(View.GONE);
            answerList = (RecyclerView) itemView.findViewById(ViewIds.rvAnswer);
            answerList.setNestedScrollingEnabled(false);
            answerList.setVisibility(View.GONE);
            contextMenu = (TextView) itemView.findViewById(ViewIds.ivQuestionContextMenu);
            viewAnswers = (TextView) itemView.findViewById(ViewIds.ivViewAnswers);
            draftLayout = (LinearLayout) itemView.findViewById(ViewIds.llDraft);
            draftText = (TextView) itemView.findViewById(ViewIds.tvDraft);
            editDraft = (TextView) itemView.findViewById(ViewIds.ivEditDraft);
            deleteDraft = (TextView) itemView.findViewById(ViewIds.ivDeleteDraft);
            reportedForAbuse = (TextView) itemView.findViewById(ViewIds.tvQuestionReportedForAbuse);
            readMore = (TextView) itemView.findViewById(ViewIds.tvQuestionReadMoreLess);
            editAnswerLayout = (LinearLayout) itemView.findViewById(ViewIds.linlayEditAnswer);
            shareLayout = (LinearLayout) itemView.findViewById(ViewIds.llShareQuestionMain);
            followIcon = (TextView) itemView.findViewById(ViewIds.tvtvFollowCountFollowIcon);
            followActionLayout = (LinearLayout) itemView.findViewById(ViewIds.llFollowAction);
        }
    }

    /**
     * Holds one answer card's views; helpfulView, expertTag, onlineStatus and reportedForAbuse are
     * shown or hidden on every bind.
     */
    class AnswerHolder extends RecyclerView.ViewHolder {
        private LinearLayout answerContainer;
        private LinearLayout similarContainer;
        private LinearLayout answerHeading;
        private TextView authorName;
        private TextView parentOf;
        private TextView createdDate;
        private TextView title;
        private TextView reportedForAbuse;
        private TextView likeCount;
        private TextView readMore;
        private TextView helpfulView;
        private CircleImageView profilePic;
        private TextView contextMenu;
        private TextView likeButton;
        private TextView expertTag;
        View onlineStatus;
        private GamificationUserProfileStrip gamificationStrip;
        private LinearLayout attachedFileLayout;
        private ImageView attachedImage;
        private TextView attachedFileText;

        public AnswerHolder(View itemView) {
            super(itemView);
            answerContainer = (LinearLayout) itemView.findViewById(ViewIds.llAnswerContainer);
            similarContainer = (LinearLayout) itemView.findViewById(ViewIds.llSimilarQueContainer);
            answerHeading = (LinearLayout) itemView.findViewById(ViewIds.llAnswerHeading);
            authorName = (TextView) itemView.findViewById(ViewIds.tvAnswerAuthorName);
            parentOf = (TextView) itemView.findViewById(ViewIds.tvAnswerParentOf);
            createdDate = (TextView) itemView.findViewById(ViewIds.tvAnswerCreatedDateTime);
            title = (TextView) itemView.findViewById(ViewIds.tvAnswerTitle);
            reportedForAbuse = (TextView) itemView.findViewById(ViewIds.tvReportedForAbuse);
            likeCount = (TextView) itemView.findViewById(ViewIds.tvLikeCount);
            readMore = (TextView) itemView.findViewById(ViewIds.tvAnsReadMoreLess);
            helpfulView = (TextView) itemView.findViewById(ViewIds.tvHelpful);
            profilePic = (CircleImageView) itemView.findViewById(ViewIds.ivAnswerProfilePic);
            contextMenu = (TextView) itemView.findViewById(ViewIds.ivAnswerContextMenu);
            likeButton = (TextView) itemView.findViewById(ViewIds.ivLikeAnswer);
            expertTag = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            onlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);
            gamificationStrip = (GamificationUserProfileStrip) itemView.findViewById(ViewIds.gamificationStripforQnADetails);
            attachedFileLayout = (LinearLayout) itemView.findViewById(ViewIds.llAttchedFile);
            attachedImage = (ImageView) itemView.findViewById(ViewIds.ivAtachedImage);
            attachedFileText = (TextView) itemView.findViewById(ViewIds.tvAttchedFile);
            // The attachment image starts hidden until bindAnswer finds a jpg entry.
            attachedImage.setVisibility(View.GONE);

        }
    }

    /**
     * Static, so it holds only views; everything that needs the adapter's state is done in
     * bindSimilarQuestion and SimilarQuestionClickListener.
     */
    public static class SimilarQuestionHolder extends RecyclerView.ViewHolder {
        private LinearLayout questionParent;
        private LinearLayout similarContainer;
        private TextView parentOf;
        private TextView similarPostText;
        private TextView createdDate;
        private TextView title;
        private TextView answerCount;
        private TextView followCount;
        private TextView shareText;
        private TextView followIcon;
        private TextView readMore;
        private LinearLayout editAnswerLayout;
        private LinearLayout shareLayout;
        private LinearLayout attachedFileLayout;
        private ImageView attachedImage;
        private TextView attachedFileText;
        private LinearLayout followActionLayout;

        public SimilarQuestionHolder(View itemView) {
            super(itemView);
            questionParent = (LinearLayout) itemView.findViewById(ViewIds.llQuestionParent);
            similarContainer = (LinearLayout) itemView.findViewById(ViewIds.llSimilarQueContainer);
            parentOf = (TextView) itemView.findViewById(ViewIds.tvQuestionParentOf);
            similarPostText = (TextView) itemView.findViewById(ViewIds.txtItemPostSimilarQues);
            createdDate = (TextView) itemView.findViewById(ViewIds.tvQuestionCreatedDateTime);
            title = (TextView) itemView.findViewById(ViewIds.tvQuestionTitle);
            answerCount = (TextView) itemView.findViewById(ViewIds.tvAnswerCount);
            followCount = (TextView) itemView.findViewById(ViewIds.tvFollowCount);
            shareText = (TextView) itemView.findViewById(ViewIds.tvsharetxt);
            followIcon = (TextView) itemView.findViewById(ViewIds.tvtvFollowCountFollowIcon);
            readMore = (TextView) itemView.findViewById(ViewIds.tvQuestionReadMoreLess);
            editAnswerLayout = (LinearLayout) itemView.findViewById(ViewIds.linlayEditAnswer);
            shareLayout = (LinearLayout) itemView.findViewById(ViewIds.llShareQuestion);
            attachedFileLayout = (LinearLayout) itemView.findViewById(ViewIds.llAttchedFile);
            attachedImage = (ImageView) itemView.findViewById(ViewIds.ivAtachedImage);
            attachedFileText = (TextView) itemView.findViewById(ViewIds.tvAttchedFile);
            followActionLayout = (LinearLayout) itemView.findViewById(ViewIds.llFollowAction);
            attachedImage.setVisibility(View.GONE);
            // Setting even an empty listener makes the view clickable, so taps on the heading are
            // consumed and do nothing. The parent's empty listener is replaced with a
            // SimilarQuestionClickListener on each bind.
            similarPostText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            questionParent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * One holder type serves the answers, similar-questions and articles buttons; onBindViewHolder
     * sets the text and tag each time.
     */
    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        private TextView buttonText;
        private CardView bottomActionCard;

        public LoadMoreHolder(View v) {
            super(v);
            buttonText = (TextView) v.findViewById(ViewIds.tvBottomButtonUplaodPhoto);
            bottomActionCard = (CardView) v.findViewById(ViewIds.llCommunityBottomAction);
        }
    }

    /**
     * Opens an article through onSimilarQuestionClicked, passing its description and name. The
     * index is computed from getAdapterPosition at tap time, not from bind time.
     */
    public class ArticleHolder extends RecyclerView.ViewHolder {
        private CardView container;
        public ImageView articleImage;
        public TextView title;
        public TextView date;
        public final TextView similarQuestionsText;
        /**
         * Per-holder flag used to ignore repeat taps within one second.
         */
        private boolean clickable = true;

        public ArticleHolder(View v) {
            super(v);
            container = (CardView) v.findViewById(ViewIds.llContainer);
            articleImage = (ImageView) v.findViewById(ViewIds.ivArticle);
            title = (TextView) v.findViewById(ViewIds.tvTitle);
            date = (TextView) v.findViewById(ViewIds.tvDate);
            similarQuestionsText = (TextView) v.findViewById(ViewIds.txtItemPostSimilarQues);
            similarQuestionsText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag drops taps until the posted runnable clears it 1000 ms later, so a
                    // quick double tap opens the article only once.
                    if (clickable) {
                        clickable = false;
                        listener.onSimilarQuestionClicked(((CommunityItemMeta) articles.get(getAdapterPosition() - similarSectionEnd)).getDescription(),
                                ((CommunityItemMeta) articles.get(getAdapterPosition() - similarSectionEnd)).getName());

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                clickable = true;
                            }
                        }, 1000);


                    }


                }
            });
        }
    }

    /**
     * Holds the tool card's views; toolTypeView is looked up but not set in bindToolType.
     */
    public class ToolTypeHolder extends RecyclerView.ViewHolder {
        private TextView toolTitleView;
        private TextView toolTypeView;
        private TextView toolTextView;
        private TextView clickHereView;
        private LinearLayout container;
        private CircleImageView profilePic;

        public ToolTypeHolder(View v) {
            super(v);
            toolTitleView = (TextView) v.findViewById(ViewIds.tvToolTitle);
            toolTypeView = (TextView) v.findViewById(ViewIds.tvToolType);
            toolTextView = (TextView) v.findViewById(ViewIds.tvToolText);
            clickHereView = (TextView) v.findViewById(ViewIds.tvClickHere);
            container = (LinearLayout) v.findViewById(ViewIds.llToolTypeContainer);
            profilePic = (CircleImageView) v.findViewById(ViewIds.ivToolProfilePic);
        }
    }

    public interface CommunityDetailsListener {
        /**
         * Single entry point for question and answer actions. eventIndex and subIndex carry the
         * question and answer indexes, is_from_similar_list marks similar-list origins, and pos is
         * the bind-time position.
         */
        void onActionSelected(QuestionEvent QuestionEvent, int eventIndex, CommunityQuestionDataModel question, int subIndex, CommunityAnswerModel answer, boolean is_from_similar_list, int pos);

        /**
         * Receives hasMoreSimilar as showMoreBtn.
         */
        void onViewMoreQuestions(boolean showMoreBtn);

        void onViewMoreArticles();

        void onViewMoreAnswers();

        void onAnswerAuthorClicked(CommunityAnswerModel answer);

        void onSimilarQuestionClicked(String url, String title);

        void onAnswerReadMore(CommunityAnswerModel answer, int position);

        /**
         * Receives only PDF URLs from extractPdfUrls plus a title; the question id or the answer
         * id is left empty depending on which attachment was tapped.
         */
        void onAttachmentClicked(ArrayList listPdfUrls, String title, String question_id, String answer_id);
    }

    /**
     * Dispatches header taps by view id. index is 0 and position is the adapter position from
     * bindQuestionHeader. Its question field shadows the adapter's, though both refer to the same
     * model for the header.
     */
    public class QuestionClickListener implements View.OnClickListener {
        private int index;
        private CommunityQuestionDataModel question;
        private int position;

        public QuestionClickListener(int index, CommunityQuestionDataModel question, int position) {
            this.index = index;
            this.question = question;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == ViewIds.llQuestionParent) {
                listener.onActionSelected(QuestionEvent.ITEM_CLICK, index, question, 0, null, false, position);
            } else if (id == ViewIds.tvFollowCount || id == ViewIds.llFollowAction) {
                // The asker cannot follow their own question. For others, the action toggles on
                // whether the question id is already in SessionData.groupList.
                if (!CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
                    QuestionEvent action;
                    if (SessionData.groupList.contains(question.getQuestionId())) {
                        action = QuestionEvent.QUESTION_UN_FOLLOW;
                    } else {
                        action = QuestionEvent.QUESTION_FOLLOW;
                    }

                    listener.onActionSelected(action, index, question, 0, null, false, position);
                }
            } else if (id == ViewIds.ivQuestionContextMenu) {
                // The menu item text depends on state. A question in SessionData.categoryList
                // offers the asker mark-as-not-abuse and shows others a reported notice with no
                // action; otherwise it offers report-abuse.
                final QuestionEvent action;
                String message = "";
                if (SessionData.categoryList.contains(question.getQuestionId())) {
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
                        action = QuestionEvent.QUESTION_AS_NOT_ABUSE;
                        message = "" + context.getString(StringIds.mark_as_not_abuse);
                    } else {
                        action = null;
                        message = "" + context.getString(StringIds.reported_for_abuse);
                    }
                } else {
                    action = QuestionEvent.QUESTION_AS_ABUSE;
                    message = "" + context.getString(StringIds.report_abuse);
                }


                DialogUtils.showPopupMenu(context, v, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        // The chosen item is forwarded only for report-abuse, or for not-abuse
                        // when the stored user is still the asker; a null action is never
                        // forwarded.
                        if (action == QuestionEvent.QUESTION_AS_ABUSE
                                || (action == QuestionEvent.QUESTION_AS_NOT_ABUSE &&
                                CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId()))
                                ) {
                            listener.onActionSelected(action, index, question, 0, null, false, position);
                        }
                    }
                });
            } else if (id == ViewIds.ivEditDraft) {
                listener.onActionSelected(QuestionEvent.EDIT_DRAFT, index, question, 0, null, false, position);
            } else if (id == ViewIds.ivDeleteDraft) {
                listener.onActionSelected(QuestionEvent.DELETE_DRAFT, index, question, 0, null, false, position);
            } else if (id == ViewIds.tvQuestionReadMoreLess) {

                // Flips the model's expanded flag and refreshes row 0, the header.
                question.setExpanded(!question.isExpanded());
                notifyItemChanged(index);
            } else if (id == ViewIds.linlayEditAnswer) {
                // Passes is_from_similar_list as true even though the tap comes from the header.
                listener.onActionSelected(QuestionEvent.ADD_ANSWER, index, question, 0, null, true, position);
            } else if (id == ViewIds.llShareQuestion) {
                // Reads the similar-questions list at index 0 and builds a text share from that
                // entry, not from the header question.
                CommunityMyQnAModel model = (CommunityMyQnAModel) similarQuestions.get(index);

                CommunityAnswerModel firstAnswer = new CommunityAnswerModel();
                CommunityQuestionDataModel question = model.getQuestionDataModel();
                String title = question.getQuestionTitle();
                String subTitle;
                // Titles over 20 characters are cut and given an ellipsis: "How to manage sleep
                // schedule?" becomes "How to manage sleep ...".
                if (title.length() > 20) {
                    subTitle = title.substring(0, 20) + "...";
                } else {
                    subTitle = title;
                }
                title = context.getString(StringIds.comm_qna_hey_checkout_this) + " " + subTitle + " ” "
                        + context.getString(StringIds.comm_qna_onfirstcry);
                // With no answers, firstAnswer stays a fresh CommunityAnswerModel. That only
                // matters when the answer count is 1 or more.
                if (model.getAnswerList() != null && model.getAnswerList().size() != 0) {
                    firstAnswer = model.getAnswerList().get(0);
                }

                // The byline label is "parent" unless the first answer's writer is an expert, in
                // which case their description is used.
                String usertype = "parent";
                if (firstAnswer.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                    usertype = firstAnswer.getAnsUserDescription();
                }

                int count = question.getAnswerCount();
                // The share path is the title and id joined by a space, with every space then
                // turned into a hyphen: "Baby sleep" with id 123 becomes "Baby-sleep-123".
                String qid = question.getQuestionTitle() + " " + question.getQuestionId();
                qid = qid.replace(" ", "-");
                // The byline goes by answer count: 3 gives "with 2 more", 2 gives "with 1 more", 1
                // names only the first writer, and 0 adds nothing. The first two branches build
                // the same text.
                if (count > 2) {
                    title += "\n" + context.getString(StringIds.comm_qna_ansby) + " " + firstAnswer.getAnsUserName() + " (" + usertype + ") "
                            + context.getString(StringIds.comm_qna_with) + " " + (count - 1) + " " + context.getString(StringIds.comm_qna_more_ans);
                } else if (count == 2) {
                    title += "\n" + context.getString(StringIds.comm_qna_ansby) + " " + firstAnswer.getAnsUserName() + " (" + usertype + ") "
                            + context.getString(StringIds.comm_qna_with) + " " + (count - 1) + " " + context.getString(StringIds.comm_qna_more_ans);
                } else if (count == 1) {
                    title += "\n" + context.getString(StringIds.comm_qna_ansby) + " " + firstAnswer.getAnsUserName() + " (" + usertype + ").";
                }

                title += "\n\n" + CommunityUrls.getInstance().getQnaShareUrl() + qid;
                // This share only opens for a logged-in user; otherwise the tap does nothing.
                if (prefs.isLoggedIn()) {
                    ShareModel commonShareModel = new ShareModel(16, title, null);
                    IntentUtils.openShare(context, commonShareModel);
                }
            } else if (id == ViewIds.llShareQuestionMain) {
                // The header's share button requires a network connection and sends the question
                // fields in a ShareModel built with 40, rather than a prebuilt text.
                if (AppUtils.isNetworkConnected(context)) {
                    ShareModel commonShareModel = new ShareModel(40, "", null);
                    commonShareModel.setAnsUserName(question.getUserDescription());
                    commonShareModel.setPageUrl(question.getQuestionTitle());
                    commonShareModel.setQsnId(question.getQuestionId());
                    commonShareModel.setExtraText(CommunityUrls.getInstance().getQnaShareUrl());
                    IntentUtils.openShare(context, commonShareModel);

                } else {
                    Toast.makeText(context, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                }
            } else if (id == ViewIds.llAttchedFile) {
                // Header attachments pass the question id and an empty answer id.
                listener.onAttachmentClicked(extractPdfUrls(question.getListModelUrls()), question.getQuestionTitle(), question.getQuestionId(), "");
            } else if (id == ViewIds.llAttchedFileDraft) {
                // Draft attachments use the draft URL list and draft title but the same question
                // id.
                listener.onAttachmentClicked(extractPdfUrls(question.getListModelUrlsDraft()), question.getDraftTitle(), question.getQuestionId(), "");
            }


        }
    }

    /**
     * Dispatches answer taps by view id. index and position are both the answers index from
     * bindAnswer, and question here is the adapter's header question.
     */
    public class AnswerClickListener implements View.OnClickListener {
        private int index;
        private CommunityAnswerModel answer;
        private int position;

        public AnswerClickListener(int index, CommunityAnswerModel answer, int position) {
            this.index = index;
            this.answer = answer;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.llAnswerContainer) {
                listener.onActionSelected(QuestionEvent.ITEM_CLICK, 0, question, index, answer, false, position);
            } else if (id == ViewIds.ivLikeAnswer) {
                // Liking is one-way: an answer already in SessionData.discussionList ignores
                // further taps. A new like by the asker on someone else's answer also opens the
                // rating dialog.
                if (!SessionData.discussionList.contains(answer.getAnswerId())) {
                    listener.onActionSelected(QuestionEvent.ANSWER_LIKE, 0, question, index, answer, false, position);
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
                        if (!CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                            RatingDialogFragment ratingDailog = RatingDialogFragment.newInstance("app_rating_answer", "answerlike");
                            // The cast requires the adapter's context to be an AppCompatActivity;
                            // another context type throws here.
                            ratingDailog.show(((AppCompatActivity) context).getSupportFragmentManager(), "APP RATING");
                        }
                    }
                }
            } else if (id == ViewIds.ivAnswerContextMenu) {
                final QuestionEvent action;
                String message = "";
                // The asker sees mark-as-not-abuse on any answer with a positive abuse count.
                // Otherwise an answer in SessionData.productList shows a reported notice with no
                // action, and any other answer offers report-abuse.
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId()) &&
                        answer.getAnsAbuseCount() > 0) {
                    action = QuestionEvent.ANSWER_AS_NOT_ABUSE;
                    message = " " + context.getString(StringIds.mark_as_not_abuse);
                } else {
                    if (SessionData.productList.contains(answer.getAnswerId())) {
                        action = null;
                        message = "" + context.getString(StringIds.reported_for_abuse);
                    } else {
                        action = QuestionEvent.ANSWER_AS_ABUSE;
                        message = "" + context.getString(StringIds.report_abuse);
                    }
                }

                DialogUtils.showPopupMenu(context, v, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        // ANSWER_AS_NOT_ABUSE is forwarded only when the stored id also matches
                        // the question's creator. A null action is never forwarded.
                        if (action == QuestionEvent.ANSWER_AS_ABUSE
                                || (action == QuestionEvent.ANSWER_AS_NOT_ABUSE &&
                                CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId()))
                                ) {
                            listener.onActionSelected(action, 0, question, index, answer, false, position);
                        }
                    }
                });
            } else if (id == ViewIds.llAnswerHeading) {
                // Author taps are ignored when the answer's writer is the question's asker.
                if (!answer.getAnswerCreaterId().equalsIgnoreCase(question.getCreaterId()))
                    listener.onAnswerAuthorClicked(answer);
            } else if (id == ViewIds.tvLikeCount) {
                IntentUtils.startUsersList(context, answer.getAnswerId(), ConnectionType.LIKE);
            } else if (id == ViewIds.llAttchedFile) {
                // Answer attachments pass the answer text as the title and leave the question id
                // empty.
                listener.onAttachmentClicked(extractPdfUrls(answer.getListModelUrls()), answer.getAnswerDetails(), "", answer.getAnswerId());
            }
        }
    }

    /**
     * Dispatches taps on one similar question; index is its position in similarQuestions and
     * position is the adapter position.
     */
    public class SimilarQuestionClickListener implements View.OnClickListener {
        private int index;
        private CommunityQuestionDataModel question;
        private int position;

        public SimilarQuestionClickListener(int index, CommunityQuestionDataModel question, int position) {
            this.index = index;
            this.question = question;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == ViewIds.llQuestionParent) {
                // Opens that question's own detail screen, passing source in both source slots.
                IntentUtils.openQuestionDetail(
                        context,
                        question.getQuestionId(),
                        "",
                        source,
                        false,
                        "",
                        source,
                        ""
                );
            } else if (id == ViewIds.tvQuestionReadMoreLess) {
                // Flips the expanded flag and refreshes the row at index, the position within
                // similarQuestions.
                question.setExpanded(!question.isExpanded());
                notifyItemChanged(index);
            } else if (id == ViewIds.tvFollowCount || id == ViewIds.llFollowAction) {
                if (!CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())) {
                    QuestionEvent action;
                    if (SessionData.groupList.contains(question.getQuestionId())) {
                        action = QuestionEvent.QUESTION_UN_FOLLOW;
                    } else {
                        action = QuestionEvent.QUESTION_FOLLOW;
                    }

                    // Same follow toggle as the header, but marked with is_from_similar_list true
                    // and the similar index.
                    listener.onActionSelected(action, index, question, 0, null, true, position);
                }
            } else if (id == ViewIds.linlayEditAnswer) {
                listener.onActionSelected(QuestionEvent.ADD_ANSWER, index, question, 0, null, true, position);
            } else if (id == ViewIds.llShareQuestion) {
                // Builds the same text as the header's similar-share branch, with no login check.
                // It also copies the count, first writer, title, id, expertise and share URL into
                // the ShareModel.
                CommunityMyQnAModel model = (CommunityMyQnAModel) similarQuestions.get(index);

                CommunityAnswerModel firstAnswer = new CommunityAnswerModel();
                CommunityQuestionDataModel question = model.getQuestionDataModel();
                String title = question.getQuestionTitle();
                String subTitle;
                if (title.length() > 20) {
                    subTitle = title.substring(0, 20) + "...";
                } else {
                    subTitle = title;
                }
                title = context.getResources().getString(StringIds.comm_qna_hey_checkout_this) + " " + subTitle + " ” "
                        + context.getResources().getString(StringIds.comm_qna_onfirstcry);
                if (model.getAnswerList() != null && model.getAnswerList().size() != 0) {
                    firstAnswer = model.getAnswerList().get(0);
                }

                String usertype = "parent";
                if (firstAnswer.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                    usertype = firstAnswer.getAnsUserDescription();
                }

                int count = question.getAnswerCount();
                String qid = question.getQuestionTitle() + " " + question.getQuestionId();
                qid = qid.replace(" ", "-");
                if (count > 2) {
                    title += "\n" + context.getResources().getString(StringIds.comm_qna_ansby) + " " + firstAnswer.getAnsUserName() + " (" + usertype + ") "
                            + context.getResources().getString(StringIds.comm_qna_with) + " " + (count - 1) + " " + context.getResources().getString(StringIds.comm_qna_more_ans);
                } else if (count == 2) {
                    title += "\n" + context.getResources().getString(StringIds.comm_qna_ansby) + " " + firstAnswer.getAnsUserName() + " (" + usertype + ") "
                            + context.getResources().getString(StringIds.comm_qna_with) + " " + (count - 1) + " " + context.getResources().getString(StringIds.comm_qna_more_ans);
                } else if (count == 1) {
                    title += "\n" + context.getResources().getString(StringIds.comm_qna_ansby) + " " + firstAnswer.getAnsUserName() + " (" + usertype + ").";
                }

                title += "\n\n" + CommunityUrls.getInstance().getQnaShareUrl() + qid;
                ShareModel commonShareModel = new ShareModel(16, title, null);
                commonShareModel.setAnswerCount(question.getAnswerCount());
                commonShareModel.setAnsUserName(firstAnswer.getAnsUserName());
                commonShareModel.setPageUrl(question.getQuestionTitle());
                commonShareModel.setQsnId(question.getQuestionId());
                commonShareModel.setExpertise(usertype);
                commonShareModel.setExtraText(CommunityUrls.getInstance().getQnaShareUrl());
                IntentUtils.openShare(context, commonShareModel);
            } else if (id == ViewIds.llShareQuestionMain) {
                // This share opens only for a logged-in user and sends the question fields in a
                // ShareModel built with 40.
                if (prefs.isLoggedIn()) {
                    ShareModel commonShareModel = new ShareModel(40, "", null);
                    commonShareModel.setAnsUserName(question.getUserDescription());
                    commonShareModel.setPageUrl(question.getQuestionTitle());
                    commonShareModel.setQsnId(question.getQuestionId());
                    commonShareModel.setExtraText(CommunityUrls.getInstance().getQnaShareUrl());
                    IntentUtils.openShare(context, commonShareModel);
                }
            } else if (id == ViewIds.llAttchedFile) {
                CommunityMyQnAModel model = (CommunityMyQnAModel) similarQuestions.get(index);
                // The PDFs come from the listener's own question, so the list entry read just
                // above does not affect the result.
                listener.onAttachmentClicked(extractPdfUrls(question.getListModelUrls()), question.getQuestionTitle(), question.getQuestionId(), "");
            }
        }
    }
}
