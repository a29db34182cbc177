/*
 * Shows community search results as a list of questions, each row with its date, title, answer
 * count and a nested list of answers. setQuestionList supplies the QuestionList and redraws every
 * row. Items flagged as post-success get a plain inflated layout; the rest are filled in
 * onBindViewHolder. Row taps, add-answer taps and share taps on a row all go to one
 * ItemClickListener, which passes the first two to the ActionListener and builds the share message
 * itself. A title's expanded state is kept on its QuestionModel, so it survives view recycling and
 * rebinding.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.debug.AppLogger;
import app.lib.share.model.ShareContent;
import eltalia.commonlibrary.app.utils.StaticFunctions;
import eltalia.commonlibrary.network.utils.CommunityCache;
import eltalia.commonlibrary.network.utils.EnumUtils$CommunityActionType;
import eltalia.commonlibrary.network.utils.UrlConfig;
import eltalia.commonlibrary.network.utils.UserPreferences;
import eltalia.parenting.app.utils.AppNavigator;
import eltalia.parenting.network.model.AnswerAuthor;
import eltalia.parenting.network.model.QuestionModel;

public class CommunitySearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, colors, preferences and sharing; the login path also casts it to
     * CommunitySearchActivity.
     */
    Context context;
    private ActionListener actionListener;
    private QuestionList questionList;


    public CommunitySearchRecyclerAdapter(ActionListener actionListener, Context context) {
        this.actionListener = actionListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // Gives 0 both when no list has been set yet and when the list is empty.
        if (questionList != null && questionList.getItems().size() > 0) {
            return questionList.getItems().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows marked as post-success use the second layout; every other item is a regular
        // question row.
        if (questionList.getItems().get(position).isPostSuccessItem()) {
            return ItemType.QUESTION_POS_SUCC_VIEW.ordinal();
        } else {
            return ItemType.REGULAR_ITEM.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only regular rows are filled here; post-success rows keep their layout exactly as
        // inflated.
        if (holder.getItemViewType() == ItemType.REGULAR_ITEM.ordinal()) {

            final QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
            final QuestionItem questionItem = questionList.getItems().get(position);

            final QuestionModel questionModel = questionItem.getQuestion();

            // One listener instance per bind serves the row, add-answer and share views, and it
            // tells them apart by view id.
            ItemClickListener itemClickListener = new ItemClickListener(position, questionModel);


            //bind listener
            viewHolder.parentLayout.setOnClickListener(itemClickListener);
            viewHolder.createdDateView.setText(questionModel.getCreatedDate());
            Spannable spannable = new SpannableString(context.getResources().getString(R.string.comm_qna_qsym) + " " + questionModel.getTitle().trim());
            // Colors characters 0 to 2 of the combined text; for a one-character prefix in
            // comm_qna_qsym, that covers the prefix and the space after it.
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray500)),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            viewHolder.titleView.setText(spannable);

            // A recycled holder may still be limited to two lines, and a capped TextView reports a
            // capped line count, so the limit is lifted before the delayed measurement.
            viewHolder.titleView.setMaxLines(Integer.MAX_VALUE);
            AppLogger.getInstance().debug("CommunityQuestionDataRecyclerAdapter", " questionModel.isExpanded():    " + questionModel.isExpanded() + "-----pos: " + " " + position);


            viewHolder.readMoreView.setVisibility(View.GONE);
            // The tag records which question this view was last bound to, so the delayed check
            // below can tell when the holder has been reused.
            viewHolder.titleView.setTag(questionModel);

            // The line count is known only after the TextView has been laid out, so the truncation
            // check runs from a delayed Runnable instead of inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The holder was rebound to another question before the delay ran, so this
                    // stale check must not touch the new content.
                    if (viewHolder.titleView.getTag() != questionModel) {
                        return;
                    }
                    // Example: a four-line title that is not expanded is cut to two lines and
                    // shows "read more"; a two-line title leaves the toggle hidden.
                    if (viewHolder.titleView.getLineCount() > 2 && questionModel.isExpanded() == false) {
                        viewHolder.readMoreView.setVisibility(View.VISIBLE);
                        viewHolder.readMoreView.setText(R.string.read_more);
                        viewHolder.titleView.setMaxLines(2);


                    } else if (viewHolder.titleView.getLineCount() > 0 && questionModel.isExpanded() == true) {
                        viewHolder.readMoreView.setVisibility(View.VISIBLE);
                        viewHolder.readMoreView.setText(R.string.read_less);
                        viewHolder.titleView.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            }, 100);


            viewHolder.readMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the model rather than the view, so the choice sticks
                    // when the row is recycled.
                    if (questionModel.isExpanded() == true) {
                        questionModel.setExpanded(false);
                    } else {
                        questionModel.setExpanded(true);
                    }
                    // Rebinding resets the line limit and reruns the delayed measurement, which
                    // then applies the new state.
                    notifyDataSetChanged();
                }
            });
            // The empty string concatenation turns the int count into text for setText, instead of
            // it being read as a resource id.
            viewHolder.answerCountView.setText(questionModel.getAnswerCount() + "");

            viewHolder.editAnswerLayout.setOnClickListener(itemClickListener);
            viewHolder.shareLayout.setOnClickListener(itemClickListener);

            // Questions whose ids are in the shared highlight set get a pink "view answers" label;
            // the rest are gray.
            if (CommunityCache.highlightedQuestionIds.contains(questionModel.getQuestionId())) {
                viewHolder.viewAnswersView.setTextColor(StaticFunctions.getColor(context, R.color.comm_pink));
            } else {
                viewHolder.viewAnswersView.setTextColor(StaticFunctions.getColor(context, R.color.gray500));
            }


            // A null or empty answer list hides the nested list instead of showing stale answers
            // left by a recycled holder.
            if (questionItem.getAnswers() != null && questionItem.getAnswers().size() > 0) {
                viewHolder.answerAdapter.setAnswers(questionItem.getAnswers(), actionListener, context, position, questionModel);
                viewHolder.answersRecycler.setVisibility(View.VISIBLE);

            } else {
                viewHolder.answersRecycler.setVisibility(View.GONE);
            }


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainGroup;
        Log.d("test", "item type:" + viewType);
        if (viewType == ItemType.REGULAR_ITEM.ordinal()) {
            // Inflating with a null parent drops the layout's root parameters; the post-success
            // branch below sets width and height explicitly for that reason.
            mainGroup = mInflater.inflate(R.layout.item_community_question_data_search, null);
            return new QuestionViewHolder(mainGroup, viewGroup.getContext());
        } else {
            mainGroup = mInflater.inflate(R.layout.layout_item_questionpost, null);
            mainGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new CommunitySearchRecyclerAdapter.QuestionPostViewHolder(mainGroup);

        }
    }


    /**
     * Replaces the whole data set and redraws every row; no item-level change notifications are
     * sent.
     */
    public void setQuestionList(QuestionList questionList) {
        this.questionList = questionList;
        notifyDataSetChanged();
    }






    // item Types
    private enum ItemType {

        QUESTION_POS_SUCC_VIEW, REGULAR_ITEM

    }


    public class ItemClickListener implements View.OnClickListener {


        /**
         * Position captured at bind time; the share path reads the item back from the list with
         * it.
         */
        private int position;
        private QuestionModel question;


        public ItemClickListener(int position, QuestionModel questionModel) {
            this.position = position;
            this.question = questionModel;


        }


        @Override
        public void onClick(View v) {
            // Dispatches on the id of the clicked view, because one listener is attached to three
            // different views.
            int i = v.getId();
            if (i == R.id.llQuestionParent) {
                // Row and add-answer taps pass answer position 0 and a null author, since no
                // specific answer is involved.
                actionListener.onCommunityAction(EnumUtils$CommunityActionType.ITEM_CLICK, position, question, 0, null);
            } else if (i == R.id.linlayEditAnswer1) {
                actionListener.onCommunityAction(EnumUtils$CommunityActionType.ADD_ANSWER, position, question, 0, null);
            } else if (i == R.id.llShareQuestion) {
                AppLogger.getInstance().log("CommunityQuestionDataRecyclerAdapter", "share clicked");
                QuestionItem questionItem = questionList.getItems().get(this.position);
                AnswerAuthor answerAuthor = new AnswerAuthor();
                QuestionModel questionModel = questionItem.getQuestion();
                String question_title = questionModel.getTitle();

                // Titles longer than 20 characters are cut: a 30-character title becomes its first
                // 20 characters plus "...".
                if (question_title.length() > 20) {
                    question_title = question_title.substring(0, 20) + "...";
                }

                String msg = context.getResources().getString(R.string.comm_qna_hey_checkout_this) + " " + question_title + " ” " + context.getResources().getString(R.string.comm_qna_onfirstcry);

                // The first answer's author is used for the credit line; with no answers an empty
                // AnswerAuthor remains.
                if (questionItem.getAnswers() != null && questionItem.getAnswers().size() != 0) {
                    answerAuthor = questionItem.getAnswers().get(0);
                }

                // The author is labelled "parent" unless the author is an expert, whose
                // designation is used instead.
                String authorType = "parent";
                if (answerAuthor.getUserType() == MyProfileDetailPage.UserType.EXPERT) {
                    authorType = answerAuthor.getDesignation();
                }

                int answerCount = questionModel.getAnswerCount();

                // Example: title "How to sleep" with id 42 becomes the slug "How-to-sleep-42" once
                // spaces are replaced.
                String slugTitle = questionModel.getTitle() + " "
                        + questionModel.getQuestionId();

                slugTitle = slugTitle.replace(" ", "-");

                // Answer counts of two or more add a "with N more answers" clause, where N is the
                // count minus one, so 5 answers gives 4; one answer names only the author; zero
                // adds nothing.
                if (answerCount > 2) {

                    msg = msg + "\n" + context.getResources().getString(R.string.comm_qna_ansby) + " " + answerAuthor.getName() + " (" + authorType + ") " + context.getResources().getString(R.string.comm_qna_with) + " "
                            + (answerCount - 1) + " " + context.getResources().getString(R.string.comm_qna_more_ans);
                } else if (answerCount == 2) {

                    msg = msg + "\n" + context.getResources().getString(R.string.comm_qna_ansby) + " " + answerAuthor.getName() + " (" + authorType + ") " + context.getResources().getString(R.string.comm_qna_with) + " "
                            + (answerCount - 1) + " " + context.getResources().getString(R.string.comm_qna_more_ans);
                } else if (answerCount == 1) {

                    msg = msg + "\n" + context.getResources().getString(R.string.comm_qna_ansby) + " " + answerAuthor.getName() + " (" + authorType + ").";
                }

                msg = msg + "\n\n" + UrlConfig.getInstance().getQuestionBaseUrl() + slugTitle;

                // Logged-in users share at once; others are sent to login with the question-share
                // flow.
                if (UserPreferences.getInstance(context).isLoggedIn()) {
                    ShareContent shareContent = new ShareContent(16, msg, null);
                    shareContent.setAnswerCount(questionModel.getAnswerCount());
                    shareContent.setAuthorName(answerAuthor.getName());
                    shareContent.setQuestionTitle(questionModel.getTitle());
                    shareContent.setQuestionId(questionModel.getQuestionId());
                    shareContent.setAuthorType(authorType);
                    shareContent.setBaseUrl(UrlConfig.getInstance().getQuestionBaseUrl());

                    AppNavigator.share(context, shareContent);

                } else {
                    String isLoginText = context.getResources().getString(R.string.comm_qna_login_reg_share_que);


                    // Requires the adapter's context to be a CommunitySearchActivity, or the cast
                    // throws.
                    AppNavigator.openLogin((CommunitySearchActivity) context, MyProfileActivity.ProfileFlow.QUESTION_SHARE, isLoginText, null, false, "");
                }


            }
        }
    }


    /**
     * Holds the post-success row; there is nothing in it to bind.
     */
    public class QuestionPostViewHolder extends RecyclerView.ViewHolder {
        public QuestionPostViewHolder(View v) {
            super(v);

        }
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentLayout;
        private TextView createdDateView;
        private TextView answerCountView;
        private TextView viewAnswersView;

        private LinearLayout editAnswerLayout;
        private LinearLayout shareLayout;
        private RecyclerView answersRecycler;
        private AnswerAdapter answerAdapter;
        TextView titleView;
        TextView readMoreView;

        public QuestionViewHolder(View itemView, Context context) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.llQuestionParent);
            createdDateView = itemView.findViewById(R.id.tvQuestionCreatedDateTime);
            titleView = itemView.findViewById(R.id.tvQuestionTitle);
            answerCountView = itemView.findViewById(R.id.tvAnswerCount);
            readMoreView = itemView.findViewById(R.id.tvQuestionReadMoreLess);
            answersRecycler = itemView.findViewById(R.id.rvAnswer);
            viewAnswersView = itemView.findViewById(R.id.ivViewAnswers);

            editAnswerLayout = itemView.findViewById(R.id.linlayEditAnswer1);
            shareLayout = itemView.findViewById(R.id.llShareQuestion);

            // Auto-measure lets the nested answer list size itself to its content inside the row.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            answersRecycler.setLayoutManager(layoutManager);

            // Each holder owns one answer adapter, which gets new answers on every bind instead of
            // being recreated.
            answerAdapter = new AnswerAdapter();
            answersRecycler.setAdapter(answerAdapter);
        }
    }

    public interface ActionListener {

        /**
         * Receives row actions with their list position; answerPosition and answerAuthor identify
         * a specific answer when one is involved.
         */
        public void onCommunityAction(EnumUtils$CommunityActionType actionType, int position, QuestionModel questionModel, int answerPosition, AnswerAuthor answerAuthor);

    }
}
