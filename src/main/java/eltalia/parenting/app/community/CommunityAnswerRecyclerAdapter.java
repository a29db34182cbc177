/*
 * Shows the answers to one community question in a RecyclerView, one inflated row per answer.
 * setData must run before any binding, because it supplies the list, the action listener, the
 * context, the question and the screen type, and loads the placeholder colors. Each bind fills a
 * row and merges the model's like count with a count cached in shared preferences. Most taps go to
 * one per-row click listener, which tells views apart by id and forwards actions to the shared
 * action listener. Whether an answer id is in SessionData.discussionList decides if it counts as
 * liked, and whether it is in SessionData.productList decides if it counts as reported. After
 * release(), detached holders also lose their click listeners.
 */
package eltalia.parenting.app.community;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ArrayResourceIds;
import app.config4.ConnectionType;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.address.ImageLoader;
import app.community5.CommunitySharedPrefUtils2;
import app.rating.RatingDialogFragment;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;
import java.util.Random;

public class CommunityAnswerRecyclerAdapter extends RecyclerView.Adapter {

    private final String TAG = "CommunityAnswerRecyclerAdapter";
    private Context context;
    /**
     * Raw list; bindAnswerView casts each element to CommunityAnswerModel, so it must hold only
     * those.
     */
    private ArrayList answers;
    /**
     * Receives every user action from the rows; set by setData and set to null by release().
     */
    private CommunityQuestionDataRecyclerAdapter.CommunityActionListener answerListener;
    /**
     * Overwritten on every bind, so it holds whichever answer was bound most recently, not a
     * particular visible row.
     */
    private CommunityAnswerModel currentAnswer;
    private CommunityQuestionDataModel question;
    /**
     * Passed unchanged into every onQuestionAction call.
     */
    private int sourceType;
    /**
     * QUESTION_DETAIL enables the context menu and the reported label; any other value makes the
     * whole row clickable and folds long answers behind Read More.
     */
    private QueryScreen pageType;
    private UserProfileManager callback;
    /**
     * Set once by release() and read by detachHolder to decide whether detached rows drop their
     * click listeners.
     */
    private boolean released = false;

    /**
     * Loaded in setData. bindAnswerView indexes it with random.nextInt(15), which gives 0 to 14,
     * so the resource array needs at least 15 entries.
     */
    int[] placeholderColors;
    Random random;
    int colorIndex;

    @Override
    public int getItemCount() {
        // A null list, as before setData, counts as zero rows.
        if (answers != null)
            return answers.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates this holder type.
        final CommunityAnswerViewHolder answerHolder = (CommunityAnswerViewHolder) holder;
        bindAnswerView(answerHolder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Goes through detachHolder so that listeners are cleared only once the adapter has been
        // released.
        CommunityAnswerViewHolder answerHolder = (CommunityAnswerViewHolder) holder;
        detachHolder(answerHolder);
    }

    /**
     * Fills one row from the answer at position and wires its listeners. It reads context,
     * question, random and placeholderColors, so setData must have run first.
     */
    public void bindAnswerView(final CommunityAnswerViewHolder holder, int position) {
        final CommunityAnswerModel answer = (CommunityAnswerModel) answers.get(position);
        this.currentAnswer = answer;
        // One listener per bind, holding this position and answer; it is attached to the heading,
        // like count, attached file, container and context menu, and tells them apart by view id.
        final CommunityAnswerClickListener listener = new CommunityAnswerClickListener(position, answer);
        holder.headingLayout.setOnClickListener(listener);

        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An answer id already in discussionList is taken as liked, so later taps on the
                // button do nothing.
                if (!SessionData.discussionList.contains(answer.getAnswerId())) {
                    answerListener.onQuestionAction(QuestionEvent.ANSWER_LIKE, sourceType, question, position, answer);
                    // When the current user asked the question and someone else wrote this answer,
                    // a like also opens the rating dialog. The cast requires context to be an
                    // AppCompatActivity.
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())
                            && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                        RatingDialogFragment.newInstance("app_rating_answer", "answerlike")
                                .show(((AppCompatActivity) context).getSupportFragmentManager(), "APP RATING");

                    }

                    // The Handler is built on the click's thread, so 300 ms later the runnable
                    // repeats the bind-time count merge on that thread and turns the button pink.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // a locally stored like count takes precedence over the model's count
                            int likecount = answer.getAnsLikeCount();
                            // -1 is the "nothing cached" default; any other stored value, even 0,
                            // replaces the model's count. For example, model 3 and cached 4 shows
                            // "4 Likes".
                            int likeCountSharePref = CommunitySharedPrefUtils2.getInt3(context,"answerLikeCount_"+answer.getAnswerId(),-1);
                            if (likeCountSharePref!= -1){
                                if (likecount!=likeCountSharePref){
                                    likecount = likeCountSharePref;
                                }
                            }
                            // Writing the chosen value back keeps the cache equal to what the row
                            // shows.
                            CommunitySharedPrefUtils2.putInt(context,"answerLikeCount_"+answer.getAnswerId(),likecount);
                            if (likecount == 0) {
                                holder.likeCount.setText("");
                            } else if (likecount == 1) {
                                holder.likeCount.setText(likecount + " Like");
                            } else {
                                holder.likeCount.setText(likecount + " Likes");
                            }

                            holder.likeButton.setTextColor(AppUtils.getColorSafe(context,ColorResources.comm_pink));

                        }
                    },300);


                }

            }
        });

        // Only the first attached URL whose type is "jpg" (in any case) is shown, and the loop
        // stops there. If no entry is jpg, each pass leaves the image hidden.
        if (answer.getListModelUrls() != null && answer.getListModelUrls().size() > 0) {
            for (int i = 0; i < answer.getListModelUrls().size(); i++) {
                if (answer.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                    holder.attachedImageView.setVisibility(View.VISIBLE);
                    // Picks a new random placeholder color, 0 to 14, on every bind.
                    colorIndex = random.nextInt(15);
                    // A final copy of i so the load callback can read the same URL entry.
                    final int position1 = i;
                    ImageLoader.loadCircleBitmapWithListener(answer.getListModelUrls().get(i).getUrl(), holder.attachedImageView, new ColorDrawable(placeholderColors[colorIndex]), "CommunityAnswerRecyclerAdapter", new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onImageDownloadFaliure() {
                            // A failed load hides the image, so a broken attachment leaves no
                            // empty space.
                            holder.attachedImageView.setVisibility(View.GONE);
                            holder.attachedImageView.invalidate();
                        }

                        @Override
                        public void onImageDownloadSuccesFromGlide() {
                            holder.attachedImageView.setVisibility(View.VISIBLE);
                            // Sets the height from the stored width-to-height ratio; for example,
                            // 800 by 400 gives 2.0.
                            LayoutUtils.setHeightByAspect(context, holder.attachedImageView, (float) answer.getListModelUrls().get(position1).getImageWidth() / (float) answer.getListModelUrls().get(position1).getImageHeight());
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

        // The file row is shown, and made clickable, only when the model flags a downloadable
        // file.
        if (answer.isDownloadFile()) {
            holder.attachedFileName.setVisibility(View.VISIBLE);
            holder.attachedFileLayout.setOnClickListener(listener);
        } else {
            holder.attachedFileName.setVisibility(View.GONE);
        }

        // Prefixes the trimmed answer text with "A. "; the spans cover indexes 0 to 2, so only
        // "A." is gray and bold, and the space is not.
        SpannableString spanString = new SpannableString("A. " + answer.getAnswerDetails().trim());

        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray500)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.title.setText(spanString);
        holder.postedTime.setText(answer.getAnsPostedTime());
        holder.authorName.setText(answer.getAnsUserName());
        holder.parentOf.setText(answer.getAnsUserDescription());
        holder.ratingStrip.setUserLead(answer.getUserLeadBy());
        holder.ratingStrip.setUserRank(answer.getUserRank());
        holder.ratingStrip.setUserTopBadge(answer.getTopBadgesList());

        // The expert tag is shown only for EXPERT user type.
        if(answer.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
            holder.expertTag.setVisibility(View.VISIBLE);
        } else {
            holder.expertTag.setVisibility(View.GONE);
        }
        // The online dot follows the model's expert-availability flag.
        if(answer.isExpertAvailable()){
            holder.onlineStatusView.setVisibility(View.VISIBLE);
        }else{
            holder.onlineStatusView.setVisibility(View.GONE);
        }



        // Picks the fallback avatar for ImageLoader: "male" (in any case) gives the father icon,
        // "female" the mother icon, and any other value the default icon.
        int userImage;
        if (answer.getAnsUserType().equalsIgnoreCase("male")) {
            userImage = DrawableIds.ic_comm_father_large_new;
        } else if (answer.getAnsUserType().equalsIgnoreCase("female")) {
            userImage = DrawableIds.ic_comm_mother_large_new;
        } else {
            userImage = DrawableIds.community_profile_default_user;
        }


        ImageLoader.loadBitmap(answer.getAnsUserImageUrl(), holder.profileImage, userImage, "CommunityAnswerRecyclerAdapter");
        // Same merge as the delayed refresh in the like handler: a cached value other than -1
        // wins. Zero shows no text and one shows the singular "Like".
        int likecount = answer.getAnsLikeCount();
        int likeCountSharePref = CommunitySharedPrefUtils2.getInt3(context,"answerLikeCount_"+answer.getAnswerId(),-1);
        if (likeCountSharePref!= -1){
            if (likecount!=likeCountSharePref){
                likecount = likeCountSharePref;
            }
        }
        CommunitySharedPrefUtils2.putInt(context,"answerLikeCount_"+answer.getAnswerId(),likecount);
        if (likecount == 0) {
            holder.likeCount.setText("");
        } else if (likecount == 1) {
            holder.likeCount.setText(likecount + " Like");
        } else {
            holder.likeCount.setText(likecount + " Likes");
        }
        // Tapping the count opens the list of users who liked the answer.
        holder.likeCount.setOnClickListener(listener);

        // Pink if this answer's id was liked during the session, gray otherwise.
        if (SessionData.discussionList.contains(answer.getAnswerId())) {
            holder.likeButton.setTextColor(AppUtils.getColorSafe(context,ColorResources.comm_pink));
        } else {
            holder.likeButton.setTextColor(AppUtils.getColorSafe(context,ColorResources.gray400));
        }

        // The helpful label appears only for the question's asker, and only on answers written by
        // someone else; this is the same condition that opens the rating dialog.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())
                && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
            holder.helpfulView.setVisibility(View.VISIBLE);
        } else {
            holder.helpfulView.setVisibility(View.GONE);
        }

        if (pageType == QueryScreen.QUESTION_DETAIL) {
            // The context menu appears only on the current user's own answers.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                holder.contextMenu.setVisibility(View.VISIBLE);
                holder.contextMenu.setOnClickListener(listener);
            } else {
                holder.contextMenu.setVisibility(View.GONE);
            }

            // The reported label needs both conditions: the answer id is in productList and the
            // current user wrote the answer.
            if (SessionData.productList.contains(answer.getAnswerId()) && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                holder.reportedView.setVisibility(View.VISIBLE);
            } else {
                holder.reportedView.setVisibility(View.GONE);
            }

        } else {
            // Outside the detail screen, the row starts with the text fully expanded. The delayed
            // check below then decides whether to fold it.
            holder.containerLayout.setOnClickListener(listener);
            holder.title.setMaxLines(Integer.MAX_VALUE);
            holder.readMore.setVisibility(View.GONE);

            // The 50 ms delay lets the TextView lay out first, since getLineCount returns 0 before
            // a layout exists.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!answer.isExpanded()) {
                        // A collapsed answer with more than 4 lines is cut to 4 and shows Read
                        // More; for example, 6 lines show 4. Shorter answers hide the link.
                        if (holder.title.getLineCount() > 4) {
                            holder.title.setMaxLines(4);
                            holder.readMore.setVisibility(View.VISIBLE);
                            holder.readMore.setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (holder.title.getLineCount() <= 4) {
                            holder.readMore.setVisibility(View.GONE);
                        }
                    } else {
                        // An expanded answer keeps all of its lines and offers Read Less.
                        holder.title.setMaxLines(Integer.MAX_VALUE);
                        holder.readMore.setVisibility(View.VISIBLE);
                        holder.readMore.setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 50);

            holder.readMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the model and rebinds the whole list, which runs the
                    // delayed check again for every row.
                    answer.setExpanded(!answer.isExpanded());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sends each tap to the action listener based on the tapped view's id, using the position and
     * answer captured when the row was bound.
     */
    public class CommunityAnswerClickListener implements View.OnClickListener {

        private int position;
        private CommunityAnswerModel answer;

        public CommunityAnswerClickListener(int position, CommunityAnswerModel answer) {
            this.position = position;
            this.answer = answer;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The container and the title both report a plain item click.
            if (id == ViewIds.llAnswerContainer) {
                answerListener.onQuestionAction(QuestionEvent.ITEM_CLICK, sourceType, question, position, answer);
                new StringBuilder().append(question.getCreaterId()).append("").append(answer.getAnswerCreaterId());
            } else if (id == ViewIds.tvAnswerTitle) {
                answerListener.onQuestionAction(QuestionEvent.ITEM_CLICK, sourceType, question, position, answer);
                new StringBuilder().append(question.getCreaterId()).append("").append(answer.getAnswerCreaterId());
            } else if (id == ViewIds.ivLikeAnswer) {
                // Likes through this path follow the same rules as the like button's own handler
                // but do not refresh the count afterwards.
                if (!SessionData.discussionList.contains(answer.getAnswerId())) {
                    answerListener.onQuestionAction(QuestionEvent.ANSWER_LIKE, sourceType, question, position, answer);
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(question.getCreaterId())
                            && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())) {
                        RatingDialogFragment.newInstance("app_rating_answer", "answerlike")
                                .show(((AppCompatActivity) context).getSupportFragmentManager(), "APP RATING");

                    }
                }
            } else if (id == ViewIds.ivAnswerContextMenu) {
                final QuestionEvent selectedEvent;
                String title = null;
                // A reported answer offers "mark as not abuse" to the question's asker and a
                // reported notice with a null event to everyone else. An unreported answer offers
                // "report abuse".
                if (SessionData.productList.contains(answer.getAnswerId())) {
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + question.getCreaterId())) {
                        selectedEvent = QuestionEvent.ANSWER_AS_NOT_ABUSE;
                        title = context.getString(StringIds.mark_as_not_abuse);
                    } else {
                        selectedEvent = null;
                        title = context.getString(StringIds.reported_for_abuse);
                    }
                } else {
                    selectedEvent = QuestionEvent.ANSWER_AS_ABUSE;
                    title = context.getString(StringIds.report_abuse);
                }

                DialogUtils.showPopupMenu(context, v, title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The menu item acts only for a report, or for an unreport when the
                        // current user also wrote the answer. Together with the check above, an
                        // unreport needs the user to have written both the question and the
                        // answer. A null event does nothing.
                        if (selectedEvent == QuestionEvent.ANSWER_AS_ABUSE || (selectedEvent == QuestionEvent.ANSWER_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(answer.getAnswerCreaterId())))
                            answerListener.onQuestionAction(selectedEvent, sourceType, question, position, answer);

                    }
                });
            } else if (id == ViewIds.llAnswerHeading) {
                // Heading taps are reported only when the answer's author is not the question's
                // author.
                if (!answer.getAnswerCreaterId().equalsIgnoreCase(question.getCreaterId())) {
                    answerListener.onAnswerClicked(answer);
                }
            } else if (id == ViewIds.tvLikeCount) {
                IntentUtils.startUsersList(context, answer.getAnswerId(), ConnectionType.LIKE);
            } else if (id == ViewIds.llAttchedFile) {
                // Passes only the PDF URLs, the answer text, an empty string and the answer id.
                answerListener.onAttachmentClicked(filterPdfUrls(answer.getListModelUrls()), answer.getAnswerDetails(), "", answer.getAnswerId());
            }
        }
    }

    /**
     * Listeners stay on detached rows until release(); after that they are cleared before the base
     * class runs.
     */
    public void detachHolder(CommunityAnswerViewHolder holder) {
        if (released) {
            holder.clearClickListeners();
        }
        super.onViewDetachedFromWindow(holder);

    }

    /**
     * Looks up all row views once. The attached image starts hidden until a bind finds a jpg.
     */
    public static class CommunityAnswerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout containerLayout;
        private LinearLayout headingLayout;
        private TextView authorName;
        private TextView postedTime;
        private TextView parentOf;
        private TextView title;
        private TextView reportedView;
        private TextView likeCount;
        private TextView readMore;
        private TextView helpfulView;

        private CircleImageView profileImage;
        private TextView contextMenu;
        private TextView likeButton;
        private TextView expertTag;
        View onlineStatusView;
        private LinearLayout attachedFileLayout;
        ImageView attachedImageView;
        private TextView attachedFileName;
        private GamificationUserProfileStrip ratingStrip;


        public CommunityAnswerViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(ViewIds.llAnswerContainer);
            headingLayout = itemView.findViewById(ViewIds.llAnswerHeading);
            authorName = itemView.findViewById(ViewIds.tvAnswerAuthorName);
            parentOf = itemView.findViewById(ViewIds.tvAnswerParentOf);
            postedTime = itemView.findViewById(ViewIds.tvAnswerCreatedDateTime);
            title = itemView.findViewById(ViewIds.tvAnswerTitle);
            reportedView = itemView.findViewById(ViewIds.tvReportedForAbuse);
            likeCount = itemView.findViewById(ViewIds.tvLikeCount);
            readMore = itemView.findViewById(ViewIds.tvAnsReadMoreLess);
            helpfulView = itemView.findViewById(ViewIds.tvHelpful);
            profileImage = itemView.findViewById(ViewIds.ivAnswerProfilePic);
            contextMenu = itemView.findViewById(ViewIds.ivAnswerContextMenu);
            likeButton = itemView.findViewById(ViewIds.ivLikeAnswer);
            expertTag=itemView.findViewById(ViewIds.tvExpertTag);
            onlineStatusView=itemView.findViewById(ViewIds.viewOnlineStatus);
            attachedFileLayout = itemView.findViewById(ViewIds.llAttchedFile);
            attachedImageView = itemView.findViewById(ViewIds.ivAtachedImage);
            attachedFileName = itemView.findViewById(ViewIds.tvAttchedFile);
            ratingStrip = itemView.findViewById(ViewIds.gamificationStripforQnADetails);
            attachedImageView.setVisibility(View.GONE);
        }

        /**
         * Each view is null-checked, so layouts that lack a view still work. Any exception is
         * printed and swallowed, so detaching never fails.
         */
        public void clearClickListeners() {
            try {
                if (containerLayout != null) {
                    containerLayout.setOnClickListener(null);
                }
                if (title != null) {
                    title.setOnClickListener(null);
                }
                if (likeButton != null) {
                    likeButton.setOnClickListener(null);
                }
                if (contextMenu != null) {
                    contextMenu.setOnClickListener(null);
                }
                if (headingLayout != null) {
                    headingLayout.setOnClickListener(null);
                }
                if (likeCount != null) {
                    likeCount.setOnClickListener(null);
                }
                if (attachedFileLayout!=null){
                    attachedFileLayout.setOnClickListener(null);
                }
                if (readMore != null) {
                    readMore.setOnClickListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the adapter released and drops the action listener, which setData sets again.
     */
    public void release() {
        released = true;
        if (answerListener != null) {
            answerListener = null;
        }

    }

    @NonNull
    @Override
    public CommunityAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with no parent, so the inflater does not apply layout_ attributes on the
        // layout's root.
        View view = inflater.inflate(LayoutIds.item_community_answer_data, null);
        CommunityAnswerViewHolder viewHolder = new CommunityAnswerViewHolder(view);
        return viewHolder;
    }

    /**
     * Replaces all state, creates a new Random, loads the placeholder colors from context and
     * rebinds every row. context must not be null.
     */
    public void setData(ArrayList answers, CommunityQuestionDataRecyclerAdapter.CommunityActionListener listener, Context context, int sourceType, CommunityQuestionDataModel question, QueryScreen pageType, UserProfileManager callback) {
        this.answers = answers;
        this.answerListener = listener;
        this.context = context;
        this.sourceType = sourceType;
        this.question = question;
        this.pageType = pageType;
        this.callback = callback;
        random = new Random();
        placeholderColors = context.getResources().getIntArray(ArrayResourceIds.place_holder_colors);
        notifyDataSetChanged();
    }

    /**
     * Keeps the URLs whose type, lowercased and trimmed, matches the type_pdf string, in their
     * original order. It returns an empty list when none match. Each element must be a ModelUrls.
     */
    private ArrayList filterPdfUrls(ArrayList allUrls) {
        ArrayList pdfUrls = new ArrayList<String>();
        for (int i = 0; i < allUrls.size(); i++) {
            if (((ModelUrls) allUrls.get(i)).getType().toString().toLowerCase().trim().equalsIgnoreCase(context.getResources().getString(StringIds.type_pdf)))
                pdfUrls.add(((ModelUrls) allUrls.get(i)).getUrl());
        }

        return pdfUrls;
    }
}
