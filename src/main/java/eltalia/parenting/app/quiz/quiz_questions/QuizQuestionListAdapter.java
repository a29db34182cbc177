package eltalia.parenting.app.quiz.quiz_questions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.facebook.react.bridge.UiThreadUtil;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.GridSpacingItemDecoration;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.custom_view.OtpListener;
import eltalia.parenting.app.quiz.custom_view.OtpView;
import com.google.android.flexbox.FlexboxLayoutManager;
import eltalia.parenting.app.quiz.model.quiz_questions.OptionsArray;
import eltalia.parenting.app.quiz.model.quiz_questions.QuestionList;
import eltalia.parenting.app.quiz.model.quiz_questions.TypableOptionModel;

import quiz.QuizAnswerInputAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuizQuestionListAdapter extends RecyclerView.Adapter implements QuizOptionAdapter.QuizOptionListener {
    private final String logTag = "QuizQsnListAdapter";
    Context context;
    ArrayList questions = new ArrayList();
    int viewType;
    private int quizMode;
    QuizActionListener actionListener;
    public static boolean allTypableAnswered;
    private final RelativeLayout.LayoutParams fullSizeParams;
    private QuizOptionAdapter optionsAdapter;
    private final int optionWidth;
    private int expandedPosition = -1;
    private ArrayList selectedOptions = new ArrayList();
    private View inflatedView;
    int refreshCount = 0;
    private int pendingCount = 0;
    private boolean isRequestRunning;
    int lastAnsweredIndex = -1;
    int correctCount = 0;
    private boolean hasPendingSubmit = false;
    private int focusedPosition = 0;
    private final int columnCount = 1;
    String questionId;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private disposables.Disposable subscription;
    private LinearLayout.LayoutParams optionLayoutParams;
    private boolean hasAnswered = false;
    boolean hintVisible = true;
    private int fillBlankPosition = -1;
    private boolean flagEnabled = true;
    TextOptionHolder textHolder;
    MultiImageHolder multiImageHolder;
    FillBlankHolder fillBlankHolder;
    private int previousIndex = -1;
    private String[] splitAnswerParts;
    private int oneMoreIndex = 0;
    private ArrayList pendingAnswers = new ArrayList();
    private ArrayList pendingOptions = new ArrayList();

    /**
     * Reflects only the last areTypableAnswersFilled call. The flag is static, so it is shared by
     * all instances of this adapter.
     */
    public static boolean isAllTypableAnswered() {
        return allTypableAnswered;
    }

    interface QuizActionListener {
        void onAnswerChecked(int questionIndex, boolean isCorrect, String s);

        void onAnswerSaved(String optionId, String questionId, int position);

        void onQuizComplete();

        void onHintRequested(int position);
    }

    /**
     * A null list is ignored and the previous list is kept. The list is stored by reference, not
     * copied, and no change notification is sent, so the caller must refresh the adapter.
     */
    public void setQuestions(ArrayList questions) {
        if (questions != null) {
            this.questions = questions;
        }
    }

    public QuizQuestionListAdapter(int mode, Activity context, QuizActionListener listener) {
        this.context = context;
        this.actionListener = listener;
        this.quizMode = mode;


        // The context must be an Activity, because the display metrics come from its window
        // manager. This is read once here, so a later rotation does not change optionWidth.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // optionWidth is the screen width minus one twelfth of it, using integer division. For
        // example, 1080 px gives 1080 - 90 = 990 px. Every bind builds optionLayoutParams from
        // this width.
        optionWidth = screenWidth - screenWidth / 12;
        fullSizeParams = new RelativeLayout.LayoutParams(-1, -1);
    }

    public void markAnswers(int position) {
        hasAnswered = true;
        // Resetting oneMoreIndex means the next bind builds the option adapter without the earlier
        // "one more" selection.
        oneMoreIndex = 0;
        List<String> answers = ((QuestionList) questions.get(position)).getAnswers();

        if (optionsAdapter != null) {
            // Template 2 (fill-blank) answers are text, not option indices, so they take the same
            // path as a question with no answers: it is marked with the "-1" sentinel and reported
            // with an empty answer.
            if (answers != null && answers.size() > 0 && !((QuestionList) questions.get(position)).getTemplateId().equals(2)) {
                int answerIndex;
                for (int i = 0; i < answers.size(); i++) {
                    // Each answer entry is an option id, as the option adapter compares it, and
                    // marks the option that carries it. An entry that matches no option is skipped.
                    answerIndex = -1;
                    for (int j = 0; j < ((QuestionList) questions.get(position)).getOptionsArray().size(); j++) {
                        if (answers.get(i).equals(((QuestionList) questions.get(position)).getOptionsArray().get(j).getOptionId())) {
                            answerIndex = j;
                        }
                    }
                    if (answerIndex != -1) {
                        if (questions != null && questions.size() > 0) {
                            if (questions.size() > position) {
                                ((QuestionList) questions.get(position)).getOptionsArray().get(answerIndex).setBackgroundColor(context.getResources().getColor(ColorResources.green400));
                                ((QuestionList) questions.get(position)).getOptionsArray().get(answerIndex).setIsAnswer(true);
                            }
                        }
                    }
                }
                // optionsAdapter is the adapter created by the most recent bind, so this refresh
                // reaches this question's options only if this question was the last one bound.
                optionsAdapter.updateOptions(((QuestionList) questions.get(position)).getOptionsArray(), position);
                optionsAdapter.notifyItemChanged(position);
                notifyItemChanged(position);
            } else {
                ((QuestionList) questions.get(position)).setAnsweredText("-1");
                // An answeredText of "-1" marks a question as revealed. The fill-blank bind then
                // shows the correct answer, and the submit and input handlers stop accepting new
                // input for it.
                onAnswerInfo("", position);
                notifyItemChanged(position);
            }
        } else {
            ((QuestionList) questions.get(position)).setAnsweredText("-1");
            onAnswerInfo("", position);
            notifyItemChanged(position);
        }
    }

    public void showKeyboard(View pView) {
        InputMethodManager lInputMethodManager = (InputMethodManager)
                pView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. The second argument, 1,
        // is HIDE_IMPLICIT_ONLY.
        lInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

    }

    @Override
    public void onAutoSubmit() {
        // Auto-submit from the option adapter ends the whole quiz, not only the current question.
        actionListener.onQuizComplete();
    }

    @Override
    public void onAnswerResult(boolean isCorrect, int questionIndex) {
        if (isCorrect) {
            correctCount++;
            ((QuestionList) questions.get(questionIndex)).setAnswerCorrect(true);

        } else {
            ((QuestionList) questions.get(questionIndex)).setAnswerCorrect(false);
            // Wrong results subtract one, so correctCount is the number of correct results minus
            // the number of wrong ones. For example, 3 right and 1 wrong gives 2.
            correctCount--;
        }
    }

    @Override
    public void onAnswerInfo(String ansInfo, int questionIndex) {
        if (questions != null && questions.size() > 0) {
            // The call is forwarded for an index inside the list. It is also forwarded whenever
            // the list holds exactly one question, whatever the index.
            if (questions.size() > questionIndex || questions.size() == 1) {
                actionListener.onAnswerSaved(ansInfo, ((QuestionList) questions.get(questionIndex)).getQuestionId(), questionIndex);
            }
        }
    }

    @Override
    public void onOptionClicked(int position, OptionsArray optionsArray) {

        // A picked character goes into the first slot that is both empty and not a blank. Blank
        // slots separate words and never take a character. The picked option is hidden so it
        // cannot be used twice. The back button reverses this.
        if (!areTypableAnswersFilled((QuestionList) questions.get(position))) {
            ArrayList<TypableOptionModel> listTypableOptinAnsList = ((QuestionList) questions.get(position)).getListTypableOptinAnsList();
            for (int i = 0; i < listTypableOptinAnsList.size(); i++) {

                if (listTypableOptinAnsList.get(i).getOptionsArray() == null && !listTypableOptinAnsList.get(i).isBlankSpace()) {
                    optionsArray.setHidden(true);
                    listTypableOptinAnsList.get(i).setOptionsArray(optionsArray);
                    break;
                }
            }
            notifyItemChanged(position);

        } else {
            // When every non-blank slot is filled, no further character is taken until the answer
            // is submitted or a character is removed.
            Toast.makeText(context, "please submit answer", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        if (questions != null && questions.size() > 0) {
            // One extra item follows the questions and is bound as DummyHolder. For example, 5
            // questions give 6 items, and position 5 is the dummy. An empty or null list gives 0,
            // so no dummy is shown either.
            return questions.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the extra trailing item, view type -1. It is checked before
        // any question lookup because that position has no question behind it.
        if (position == getItemCount() - 1) {
            return -1;
        } else if (((QuestionList) questions.get(position)).getTemplateId().intValue() == 0) {
            return 0;
        } else if (((QuestionList) questions.get(position)).getTemplateId().intValue() == 1) {
            return 1;
        } else if (((QuestionList) questions.get(position)).getTemplateId().intValue() == 2) {
            return 2;
        } else if (((QuestionList) questions.get(position)).getTemplateId().intValue() == 3) {
            // Template 3 reuses the other layouts: it gets the image-option layout when
            // isBuzzFeedImageBased() is true and the text-option layout otherwise. Any template id
            // other than 0 to 3 also falls back to the text layout.
            if (((QuestionList) questions.get(position)).isBuzzFeedImageBased()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onSelectionHint(String s, int questionPosition, int selectedIndex) {
        if (questions != null && questions.size() > 0) {
            if (questions.size() > questionPosition || questions.size() == 1) {
                ((QuestionList) questions.get(questionPosition)).setShowOneMore(true);
                ((QuestionList) questions.get(questionPosition)).setDisplayOneMore(s);
                // The selected index is kept so that the next bind passes it to the new
                // QuizOptionAdapter. onQuestionCompleted and markAnswers reset it to 0.
                oneMoreIndex = selectedIndex;
                notifyItemChanged(questionPosition);

            }
        }

    }

    @Override
    public void onQuestionCompleted(int position, boolean isAnswered) {
        ((QuestionList) questions.get(position)).setShowOneMore(false);
        // Only templates 0 and 1 are rebound here and have hintVisible cleared. Other templates
        // only lose the "one more" message flag, which takes effect on their next bind.
        if (((QuestionList) questions.get(position)).getTemplateId().intValue() == 0) {
            notifyItemChanged(position);
            hintVisible = false;
        } else if (((QuestionList) questions.get(position)).getTemplateId().intValue() == 1) {
            hintVisible = false;
            notifyItemChanged(position);
        }
        oneMoreIndex = 0;
        // An empty explanation is sent as "" so the listener always receives a string.
        String info = ((QuestionList) questions.get(position)).getCorrectAnsInfo();
        if (info != null && !info.trim().isEmpty()) {
            actionListener.onAnswerChecked(position, isAnswered, info.trim());
        } else {
            actionListener.onAnswerChecked(position, isAnswered, "");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new LinearLayout params object with optionWidth and wrap-content height (-2) is
        // created on every bind, whatever the holder type.
        refreshCount = 0;
        optionLayoutParams = new LinearLayout.LayoutParams(this.optionWidth, -2);
        if (holder instanceof MultiImageHolder) {
            MultiImageHolder imageHolder = (MultiImageHolder) holder;
            this.multiImageHolder = imageHolder;
            imageHolder.itemView.clearFocus();
            hideKeyboard(imageHolder.itemView);
            imageHolder.rootLayout.setPadding(0, 0, 0, 0);
            imageHolder.questionNumber.setText("Q" + ((QuestionList) questions.get(position)).getQuestionNumber() + ".");
            imageHolder.questionText.setText(((QuestionList) questions.get(position)).getQuestionName());
            imageHolder.options = ((QuestionList) questions.get(position)).getOptionsArray();
            final List<OptionsArray> optionsArrays2 = ((QuestionList) questions.get(position)).getOptionsArray();
            // A recycled holder still carries the spacing decoration from its previous bind.
            // Removing it before adding a new one keeps exactly one decoration, so spacing does
            // not add up across binds.
            if (this.multiImageHolder.optionsRecycler.getItemDecorationCount() > 0 && this.multiImageHolder.optionsRecycler.getItemDecorationAt(0) != null) {
                this.multiImageHolder.optionsRecycler.removeItemDecoration(this.multiImageHolder.optionsRecycler.getItemDecorationAt(0));
            }

            LayoutUtils.setWidthAndHeightByRatio(context, imageHolder.hintButton, 2.88f, 3.571f);
            LayoutUtils.setWidthAndHeightByRatio(context, multiImageHolder.scrollView, 1.09f, 0.58f);

            if ((((QuestionList) questions.get(position)).getQuestionTemplate() != null) && (((QuestionList) questions.get(position)).getQuestionTemplate().trim().length() > 0)) {

                LayoutUtils.setWidthAndHeightByRatio(context, imageHolder.cardView, 1.74f, 1.71f);
                LayoutUtils.setWidthAndHeightByRatio(context, imageHolder.questionImage, 1.74f, 1.71f);
                ImageLoader.loadImageWithColorPlaceholder(imageHolder.questionImage.getContext(), ((QuestionList) questions.get(position)).getQuestionTemplate(), imageHolder.questionImage, new ColorDrawable(context.getResources().getColor(ColorResources.gray200)), TrackingScreen.OTHER, "QuizQsnListAdapter");
                imageHolder.cardView.setVisibility(View.VISIBLE);
            } else {
                imageHolder.cardView.setVisibility(View.GONE);
            }
            if ((((QuestionList) questions.get(position)).getBrandLogo() != null) && (!((QuestionList) questions.get(position)).getBrandLogo().isEmpty())) {

                imageHolder.brandLogo.setVisibility(View.VISIBLE);
                LayoutUtils.setWidthAndHeightByRatio(context, imageHolder.brandLogo, 4.285f, 1.312f);
                ImageLoader.loadBitmap(((QuestionList) questions.get(position)).getBrandLogo(), imageHolder.brandLogo, DrawableIds.place_holder_listing, "QuizQsnListAdapter");
            } else {
                imageHolder.brandLogo.setVisibility(View.GONE);
            }

            if (((QuestionList) questions.get(position)).isShowOneMore()) {
                multiImageHolder.selectOneMore.setVisibility(View.VISIBLE);
                multiImageHolder.selectOneMore.setText(((QuestionList) questions.get(position)).getDisplayOneMore());
            } else {
                multiImageHolder.selectOneMore.setVisibility(View.INVISIBLE);
            }


            // Only the focused question shows its real container. Others show the placeholder
            // container. In this branch the option adapter and grid are set up the same way in
            // both cases.
            if (position != this.focusedPosition) {
                imageHolder.containerDummy.setVisibility(View.VISIBLE);
                imageHolder.containerLayout.setVisibility(View.GONE);
                imageHolder.dummyView.setVisibility(View.GONE);
                imageHolder.dummyView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                optionsAdapter = new QuizOptionAdapter(this.context, 1, false, optionsArrays2, ((QuestionList) questions.get(position)).getAnswers(), position, this, ((QuestionList) questions.get(position)).getIsTimerAvailable(), quizMode,-1,0,oneMoreIndex);
                this.gridLayoutManager = new GridLayoutManager(this.context, 2);
                imageHolder.optionsRecycler.setLayoutManager(this.gridLayoutManager);
                // The 14 dp spacing and the column count of 2 must match the GridLayoutManager
                // span count set just above.
                imageHolder.optionsRecycler.addItemDecoration(new GridSpacingItemDecoration((int) AppUtils.dpToPxByDensity(context, 14), 2));
                imageHolder.optionsRecycler.setAdapter(optionsAdapter);
                imageHolder.optionsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 0), 0, (int) AppUtils.dpToPxByDensity(context, 0));
            } else {
                imageHolder.containerDummy.setVisibility(View.GONE);
                imageHolder.containerLayout.setVisibility(View.VISIBLE);
                imageHolder.dummyView.setVisibility(View.GONE);

                optionsAdapter = new QuizOptionAdapter(this.context, 1, false, optionsArrays2, ((QuestionList) questions.get(position)).getAnswers(), position, this, ((QuestionList) questions.get(position)).getIsTimerAvailable(), quizMode,-1,0,oneMoreIndex);
                this.gridLayoutManager = new GridLayoutManager(this.context, 2);
                imageHolder.optionsRecycler.setLayoutManager(this.gridLayoutManager);
                imageHolder.optionsRecycler.addItemDecoration(new GridSpacingItemDecoration((int) AppUtils.dpToPxByDensity(context, 14), 2));
                imageHolder.optionsRecycler.setAdapter(optionsAdapter);
                imageHolder.optionsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 0), 0, (int) AppUtils.dpToPxByDensity(context, 0));
            }
            if ((((QuestionList) questions.get(position)).getHint().trim() != null) && (!((QuestionList) questions.get(position)).getHint().trim().isEmpty())) {
                // In quiz mode 3 the hint area stays hidden even when the question has a hint.
                // INVISIBLE rather than GONE keeps its space in the layout.
                if (this.quizMode == 3) {
                    imageHolder.hintLayout.setVisibility(View.INVISIBLE);
                } else {
                    imageHolder.hintLayout.setVisibility(View.VISIBLE);
                }
            } else {
                imageHolder.hintLayout.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof TextOptionHolder) {
            this.refreshCount = 0;
            TextOptionHolder holderQuizText = (TextOptionHolder) holder;
            this.textHolder = holderQuizText;
            holderQuizText.itemView.clearFocus();
            holderQuizText.questionNumber.setText("Q" + ((QuestionList) questions.get(position)).getQuestionNumber() + ".");
            holderQuizText.questionText.setText(((QuestionList) questions.get(position)).getQuestionName());
            holderQuizText.options = ((QuestionList) questions.get(position)).getOptionsArray();
            final List<OptionsArray> optionsArrays = ((QuestionList) questions.get(position)).getOptionsArray();

            // Label options A, B, C, ...
            if(optionsArrays!=null && optionsArrays.size() > 0){
                for(int i = 0; i < optionsArrays.size(); i++){
                    // 65 is the character code of 'A', so option 0 is labelled 'A' and option 2 is
                    // labelled 'C'. A 27th option would get the next character after 'Z', which is
                    // '['.
                    int index = i+65;
                    optionsArrays.get(i).setSrNo((char)index);
                }
            }

            if (this.textHolder.optionsRecycler.getItemDecorationCount() > 0 && this.textHolder.optionsRecycler.getItemDecorationAt(0) != null) {
                this.textHolder.optionsRecycler.removeItemDecoration(this.textHolder.optionsRecycler.getItemDecorationAt(0));
            }
            if ((((QuestionList) questions.get(position)).getQuestionTemplate() != null) && (((QuestionList) questions.get(position)).getQuestionTemplate().trim().length() > 0)) {

                LayoutUtils.setWidthAndHeightByRatio(context, holderQuizText.cardView, 1.74f, 1.71f);
                LayoutUtils.setWidthAndHeightByRatio(context, holderQuizText.questionImage, 1.74f, 1.71f);
                ImageLoader.loadImageWithColorPlaceholder(holderQuizText.questionImage.getContext(), ((QuestionList) questions.get(position)).getQuestionTemplate(), holderQuizText.questionImage, new ColorDrawable(context.getResources().getColor(ColorResources.gray200)), TrackingScreen.OTHER, "QuizQsnListAdapter");
                holderQuizText.cardView.setVisibility(View.VISIBLE);
            } else {
                holderQuizText.cardView.setVisibility(View.GONE);
            }
            if ((((QuestionList) questions.get(position)).getBrandLogo() != null) && (!((QuestionList) questions.get(position)).getBrandLogo().isEmpty())) {

                holderQuizText.brandLogo.setVisibility(View.VISIBLE);
                LayoutUtils.setWidthAndHeightByRatio(context, holderQuizText.brandLogo, 4.285f, 1.312f);
                ImageLoader.loadBitmap(((QuestionList) questions.get(position)).getBrandLogo(), holderQuizText.brandLogo, DrawableIds.place_holder_listing, "QuizQsnListAdapter");
            } else {
                holderQuizText.brandLogo.setVisibility(View.GONE);
            }

            if (((QuestionList) questions.get(position)).isShowOneMore()) {
                textHolder.selectOneMore.setVisibility(View.VISIBLE);
                textHolder.selectOneMore.setText(((QuestionList) questions.get(position)).getDisplayOneMore());
            } else {
                textHolder.selectOneMore.setVisibility(View.INVISIBLE);
            }

            // In the text layout an unfocused item hides both the real container and the
            // placeholder. Only the boolean passed to QuizOptionAdapter differs from the focused
            // case: true here, false below.
            if (position != this.focusedPosition) {
                holderQuizText.containerDummy.setVisibility(View.GONE);
                holderQuizText.containerLayout.setVisibility(View.GONE);
                holderQuizText.dummyView.setVisibility(View.GONE);
                holderQuizText.dummyView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
                optionsAdapter = new QuizOptionAdapter(this.context, 2, true, optionsArrays, ((QuestionList) questions.get(position)).getAnswers(), position, this, ((QuestionList) questions.get(position)).getIsTimerAvailable(), quizMode,-1,0,oneMoreIndex);
                this.linearLayoutManager = new LinearLayoutManager(this.context, 1, false);
                holderQuizText.optionsRecycler.setLayoutManager(this.linearLayoutManager);
                holderQuizText.optionsRecycler.setAdapter(optionsAdapter);
                holderQuizText.optionsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 0), 0, (int) AppUtils.dpToPxByDensity(context, 0));

            } else {
                holderQuizText.containerDummy.setVisibility(View.GONE);
                holderQuizText.containerLayout.setVisibility(View.VISIBLE);
                holderQuizText.dummyView.setVisibility(View.GONE);
                optionsAdapter = new QuizOptionAdapter(this.context, 2, false, optionsArrays, ((QuestionList) questions.get(position)).getAnswers(), position, this, ((QuestionList) questions.get(position)).getIsTimerAvailable(), quizMode,-1,0,oneMoreIndex);
                this.linearLayoutManager = new LinearLayoutManager(this.context, 1, false);
                holderQuizText.optionsRecycler.setLayoutManager(this.linearLayoutManager);
                holderQuizText.optionsRecycler.setAdapter(optionsAdapter);
                holderQuizText.optionsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 0), 0, (int) AppUtils.dpToPxByDensity(context, 0));
            }

            LayoutUtils.setWidthAndHeightByRatio(context, holderQuizText.hintButton, 2.88f, 3.571f);
            LayoutUtils.setWidthAndHeightByRatio(context, this.textHolder.scrollView, 1.09f, 0.58f);
            if ((((QuestionList) questions.get(position)).getHint().trim() != null) && (!((QuestionList) questions.get(position)).getHint().trim().isEmpty())) {
                if (this.quizMode == 3) {
                    holderQuizText.hintLayout.setVisibility(View.INVISIBLE);
                } else {
                    holderQuizText.hintLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holderQuizText.hintLayout.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof FillBlankHolder) {
            FillBlankHolder tempHolder = (FillBlankHolder) holder;
            fillBlankHolder = tempHolder;
            fillBlankHolder.questionText.setText(((QuestionList) questions.get(position)).getQuestionName());
            fillBlankPosition = position;
            fillBlankHolder.charactersRecycler.setVisibility(View.VISIBLE);
            fillBlankHolder.correctAnswerView.setVisibility(View.GONE);
            fillBlankHolder.wrongAnswerView.setVisibility(View.GONE);
            fillBlankHolder.hintLayoutChar.setVisibility(View.VISIBLE);
            if (context != null && (Activity) context != null) {
                QuizDateUtils.hideKeyboard((Activity) context);
            }

            if ((((QuestionList) questions.get(position)).getQuestionTemplate() != null) && (((QuestionList) questions.get(position)).getQuestionTemplate().trim().length() > 0)) {

                LayoutUtils.setWidthAndHeightByRatio(context, fillBlankHolder.cardView, 1.21f, 1.57f);
                ImageLoader.loadImageWithColorPlaceholder(fillBlankHolder.questionImage.getContext(), ((QuestionList) questions.get(position)).getQuestionTemplate(), fillBlankHolder.questionImage, new ColorDrawable(context.getResources().getColor(ColorResources.gray200)), TrackingScreen.OTHER, "QuizQsnListAdapter");
                fillBlankHolder.questionImage.setVisibility(View.VISIBLE);
            } else {
                LayoutUtils.setWidthAndHeightByRatio(context, fillBlankHolder.cardView, 1.21f, 1.57f);
                ImageLoader.loadImageWithColorPlaceholder(fillBlankHolder.questionImage.getContext(), ((QuestionList) questions.get(position)).getQuestionTemplate(), fillBlankHolder.questionImage, new ColorDrawable(context.getResources().getColor(ColorResources.gray200)), TrackingScreen.OTHER, "QuizQsnListAdapter");
                fillBlankHolder.questionImage.setVisibility(View.VISIBLE);

            }
            LayoutUtils.setWidthAndHeightByRatio(context, fillBlankHolder.wrongAnswerIcon, 9, 1);
            //scrollview
            LayoutUtils.setWidthAndHeightByRatio(context, fillBlankHolder.scrollView, 1.09f, 0.58f);
            if ((((QuestionList) questions.get(position)).getBrandLogo() != null) && (!((QuestionList) questions.get(position)).getBrandLogo().isEmpty())) {

                fillBlankHolder.brandLogo.setVisibility(View.VISIBLE);
                LayoutUtils.setWidthAndHeightByRatio(context, fillBlankHolder.brandLogo, 4.285f, 1.312f);
                ImageLoader.loadBitmap(((QuestionList) questions.get(position)).getBrandLogo(), fillBlankHolder.brandLogo, DrawableIds.place_holder_listing, "QuizQsnListAdapter");
            } else {
                fillBlankHolder.brandLogo.setVisibility(View.GONE);
            }
            if (position != this.focusedPosition) {
                isRequestRunning = false;
                fillBlankHolder.containerDummy.setVisibility(View.GONE);
                fillBlankHolder.containerLayout.setVisibility(View.GONE);
                fillBlankHolder.dummyView.setVisibility(View.GONE);
                fillBlankHolder.answerInput.setVisibility(View.GONE);
                fillBlankHolder.dummyView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                // expandedPosition is cleared on every fill-blank bind, in both the focused and
                // the unfocused case.
                expandedPosition = -1;
                // Fill-blank questions need at least one answer, because the length of the first
                // answer is passed to the option adapter. A fill-blank item with no answers would
                // throw here.
                this.optionsAdapter = new QuizOptionAdapter(this.context, 3, true, ((QuestionList) questions.get(position)).getOptionsArray(), ((QuestionList) questions.get(position)).getAnswers(), position, this, ((QuestionList) questions.get(position)).getIsTimerAvailable(), quizMode, ((QuestionList) questions.get(position)).getAnswers().get(0).length(),0,oneMoreIndex);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(2);
                fillBlankHolder.charactersRecycler.setLayoutManager(layoutManager);
                fillBlankHolder.charactersRecycler.setAdapter(this.optionsAdapter);
            } else {

                fillBlankHolder.containerDummy.setVisibility(View.GONE);
                fillBlankHolder.containerLayout.setVisibility(View.VISIBLE);
                fillBlankHolder.answerInput.setText("");
                fillBlankHolder.dummyView.setVisibility(View.GONE);
                fillBlankHolder.answerInput.setEnabled(true);
                fillBlankHolder.answerInput.setVisibility(View.GONE);
                fillBlankHolder.answerInput.setTextColor(context.getResources().getColor(ColorResources.black));
                fillBlankHolder.inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.white));
                expandedPosition = -1;
                this.optionsAdapter = new QuizOptionAdapter(this.context, 3, false, ((QuestionList) questions.get(position)).getOptionsArray(), ((QuestionList) questions.get(position)).getAnswers(), position, this, ((QuestionList) questions.get(position)).getIsTimerAvailable(), quizMode, ((QuestionList) questions.get(position)).getAnswers().get(0).length(),0,oneMoreIndex);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(2);
                fillBlankHolder.charactersRecycler.setLayoutManager(layoutManager);
                fillBlankHolder.charactersRecycler.setAdapter(this.optionsAdapter);
                fillBlankHolder.charactersRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 0), 0, (int) AppUtils.dpToPxByDensity(context, 0));

                // Slots showing the characters picked so far
                QuizAnswerInputAdapter quizAnswerInputAdapter = new QuizAnswerInputAdapter(((QuestionList) questions.get(position)).getListTypableOptinAnsList());
                FlexboxLayoutManager lManager = new FlexboxLayoutManager(context);
                lManager.setFlexDirection(0);
                lManager.setJustifyContent(2);
                fillBlankHolder.answersRecycler.setLayoutManager(lManager);
                fillBlankHolder.answersRecycler.setAdapter(quizAnswerInputAdapter);

                LayoutUtils.setWidthAndHeightByRatio(context, fillBlankHolder.submitLayout, 2.571f, 4f);
                // The submit button shows its allowed background only when every non-blank slot is
                // filled. The same check also gates the submit click.
                if (areTypableAnswersFilled((QuestionList) questions.get(position))) {
                    fillBlankHolder.submitLayout.setBackground(context.getResources().getDrawable(DrawableIds.typeble_allow_to_submit_btn));
                } else {
                    fillBlankHolder.submitLayout.setBackground(context.getResources().getDrawable(DrawableIds.typeble_not_allow_to_submit_btn));
                }

                // A first answer containing a space is split into words. Only an exact two-word
                // split sizes both inputs. For example, "ice cream" gives 3 cells for the first
                // input and 5 for the second.
                if (((QuestionList) questions.get(position)).getAnswers().get(0) != null && ((QuestionList) questions.get(position)).getAnswers().get(0).length() > 0 && ((QuestionList) questions.get(position)).getAnswers().get(0).contains(" ")) {
                    splitAnswerParts = (((QuestionList) questions.get(position)).getAnswers().get(0)).split(" ");
                    if (splitAnswerParts != null && splitAnswerParts.length == 2) {
                        fillBlankHolder.answerInput1.setItemCount(splitAnswerParts[0].length());
                        fillBlankHolder.answerInput.setItemCount(splitAnswerParts[1].length());
                        fillBlankHolder.answerInput1.setVisibility(View.GONE);

                        fillBlankHolder.separator.setVisibility(View.GONE);

                    } else {
                        fillBlankHolder.answerInput1.setVisibility(View.GONE);
                        fillBlankHolder.separator.setVisibility(View.GONE);
                    }


                } else {
                    // Clearing the split here matters because the OTP listener and the reveal step
                    // use splitAnswerParts to decide between one input and two.
                    splitAnswerParts = null;
                    if (((QuestionList) questions.get(position)).getAnswers().get(0) != null && ((QuestionList) questions.get(position)).getAnswers().get(0).length() > 0) {
                        fillBlankHolder.answerInput.setItemCount(((QuestionList) questions.get(position)).getAnswers().get(0).length());

                    } else {
                        // With an empty first answer the cell count comes from getTypable(), which
                        // must then hold a decimal integer string. Otherwise parseInt throws.
                        fillBlankHolder.answerInput.setItemCount(Integer.parseInt(((QuestionList) questions.get(position)).getTypable()));
                    }
                    fillBlankHolder.answerInput1.setVisibility(View.GONE);
                    fillBlankHolder.separator.setVisibility(View.GONE);

                }
                // For a question already marked "-1", the inputs are filled with the correct
                // answer on a green background, the character grid is hidden, and the correct
                // answer is shown as a label.
                if (((QuestionList) questions.get(position)).getAnsweredText().equalsIgnoreCase("-1")) {

                    if (position != this.focusedPosition) {
                        fillBlankHolder.containerDummy.setVisibility(View.VISIBLE);
                        fillBlankHolder.containerLayout.setVisibility(View.GONE);
                    } else {
                        fillBlankHolder.containerDummy.setVisibility(View.GONE);
                        fillBlankHolder.containerLayout.setVisibility(View.VISIBLE);
                    }

                    if (splitAnswerParts != null && splitAnswerParts.length == 2) {
                        fillBlankHolder.answerInput1.setText(splitAnswerParts[0]);
                        fillBlankHolder.answerInput1.setTextColor(context.getResources().getColor(ColorResources.white));
                        fillBlankHolder.answerInput.setText(splitAnswerParts[1]);
                        fillBlankHolder.answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                        fillBlankHolder.answerInput1.setEnabled(false);
                    } else {
                        // In the single-word case the revealed text is the name of the first
                        // option, not the answer string.
                        fillBlankHolder.answerInput.setText(((QuestionList) questions.get(position)).getOptionsArray().get(0).getOptionName());
                        fillBlankHolder.answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                        fillBlankHolder.answerInput1.setVisibility(View.GONE);
                        fillBlankHolder.separator.setVisibility(View.GONE);
                    }
                    fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                    fillBlankHolder.correctAnswerLabel.setVisibility(View.VISIBLE);
                    fillBlankHolder.correctAnswerLabel.setText(((QuestionList) questions.get(position)).getAnswers().get(0));
                    fillBlankHolder.inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.green500));
                    fillBlankHolder.dummyView.setVisibility(View.GONE);
                    fillBlankHolder.answerInput.setVisibility(View.GONE);
                    fillBlankHolder.answerInput.setEnabled(false);
                } else {
                    fillBlankHolder.charactersRecycler.setVisibility(View.VISIBLE);
                    fillBlankHolder.correctAnswerLabel.setVisibility(View.GONE);
                }
            }

            // Both OTP inputs end up hidden on every fill-blank bind, whatever the branches above
            // set. Visible entry goes through the character slots.
            fillBlankHolder.answerInput1.setVisibility(View.GONE);
            fillBlankHolder.answerInput.setVisibility(View.GONE);
            if ((((QuestionList) questions.get(position)).getHint().trim() != null) && (!((QuestionList) questions.get(position)).getHint().trim().isEmpty())) {

                if (quizMode == 3) {
                    fillBlankHolder.hintBulb.setVisibility(View.INVISIBLE);
                } else {
                    fillBlankHolder.hintBulb.setVisibility(View.VISIBLE);
                }
            } else {
                fillBlankHolder.hintBulb.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view types are 1 for image options, 0 for text options, 2 for fill-blank, and
        // anything else for the trailing dummy item. They must stay in step with getItemViewType.
        if (viewType == 1) {
            // viewType is recorded only for types 0 and 1. Fill-blank and dummy items leave the
            // last value in place.
            this.viewType = 1;
            // Inflating with a null root drops the layout_ attributes of the XML root, so the item
            // is given match-parent params explicitly. The dummy item keeps default params.
            this.inflatedView = inflater.inflate(LayoutIds.quiz_qsn_multiple_image_option_item, null);
            this.inflatedView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            holder = new MultiImageHolder(this.inflatedView, parent.getContext());
        } else if (viewType == 0) {
            this.viewType = 0;
            this.inflatedView = inflater.inflate(LayoutIds.quiz_qsn_multiple_option_item, null);
            this.inflatedView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            holder = new TextOptionHolder(this.inflatedView);
        } else if (viewType == 2) {
            this.inflatedView = inflater.inflate(LayoutIds.quiz_qsn_fill_blank_option_item, null);
            this.inflatedView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            holder = new FillBlankHolder(this.inflatedView);
        } else {
            this.inflatedView = inflater.inflate(LayoutIds.dummy_view_item, null);
            holder = new DummyHolder(this.inflatedView);
        }
        return holder;
    }

    /**
     * Only the adapter from the most recent bind is locked or unlocked.
     */
    public void setOptionsEnabled(boolean isLocked) {
        if (this.optionsAdapter != null) {
            this.optionsAdapter.setInteractionLocked(isLocked);
        }
    }

    /**
     * Returns true when every non-blank slot has an option, and also when the slot list is null or
     * empty. As a side effect it sets the static allTypableAnswered flag, so that flag always
     * reflects the most recent call on any adapter instance.
     */
    public boolean areTypableAnswersFilled(QuestionList questionList) {
        allTypableAnswered = true;

        if (questionList.getListTypableOptinAnsList() != null) {
            for (int i = 0; i < questionList.getListTypableOptinAnsList().size(); i++) {
                if (questionList.getListTypableOptinAnsList().get(i).getOptionsArray() == null && !questionList.getListTypableOptinAnsList().get(i).isBlankSpace()) {
                    allTypableAnswered = false;
                    return false;
                }
            }
        }

        return true;
    }

    public int getCorrectCount() {
        return this.correctCount;
    }

    /**
     * Holder for the text-option layout, used by view type 0. It has no padding reset, unlike the
     * image holder.
     */
    public class TextOptionHolder extends RecyclerView.ViewHolder {
        ImageView brandLogo;
        CardView cardView;
        LinearLayout containerDummy;
        LinearLayout containerLayout;
        View dummyView;
        RobotoTextView hintButton;
        LinearLayout hintLayout;
        ImageView questionImage;
        TextView questionNumber;
        TextView questionText;
        RecyclerView optionsRecycler;
        List options;
        RelativeLayout rootLayout;
        RobotoTextView selectOneMore;
        NestedScrollView scrollView;

        public TextOptionHolder(View view) {
            super(view);
            this.rootLayout = view.findViewById(ViewIds.rl_parent);
            this.cardView = view.findViewById(ViewIds.cv_multiple_text);
            this.questionImage = view.findViewById(ViewIds.qsn_image);
            this.questionText = view.findViewById(ViewIds.txt_multiple_option_qsn);
            this.questionNumber = view.findViewById(ViewIds.txt_qsn_no);
            this.optionsRecycler = view.findViewById(ViewIds.rvTextOption);
            this.hintButton = view.findViewById(ViewIds.btnUseHint);
            this.containerLayout = view.findViewById(ViewIds.cvContainer);
            this.dummyView = view.findViewById(ViewIds.dummyView);
            this.containerDummy = view.findViewById(ViewIds.cvContainerDummy);
            this.hintLayout = view.findViewById(ViewIds.llHintOption);
            this.brandLogo = view.findViewById(ViewIds.ivBrandLogoText);
            this.selectOneMore = view.findViewById(ViewIds.rTv_select_one_more);
            this.scrollView = view.findViewById(ViewIds.scrollViewTextQuestion);
            // getBindingAdapterPosition() returns -1 (NO_POSITION) while the item is being removed
            // or rebound, so such clicks are dropped.
            this.hintButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (actionListener != null) {
                        int currentPos = getBindingAdapterPosition();
                        if (currentPos != -1) {
                            actionListener.onHintRequested(currentPos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for the image-option layout, used by view type 1. The option list is laid out in two
     * grid columns.
     */
    public class MultiImageHolder extends RecyclerView.ViewHolder {
        ImageView brandLogo;
        CardView cardView;
        LinearLayout containerDummy;
        LinearLayout containerLayout;
        View dummyView;
        RobotoTextView hintButton;
        LinearLayout hintLayout;
        ImageView questionImage;
        TextView questionNumber;
        TextView questionText;
        RecyclerView optionsRecycler;
        List options;
        RelativeLayout rootLayout;
        RobotoTextView selectOneMore;
        NestedScrollView scrollView;

        public MultiImageHolder(View view, Context context) {
            super(view);
            this.rootLayout = view.findViewById(ViewIds.rl_parent);
            this.questionText = view.findViewById(ViewIds.txt_multiple_image_option_qsn);
            this.cardView = view.findViewById(ViewIds.cv_multiple_text);
            this.questionImage = view.findViewById(ViewIds.qsn_image);
            this.questionNumber = view.findViewById(ViewIds.txt_qsn_no);
            this.optionsRecycler = view.findViewById(ViewIds.rvOption);
            this.containerLayout = view.findViewById(ViewIds.cvContainer);
            this.dummyView = view.findViewById(ViewIds.dummyView);
            this.containerDummy = view.findViewById(ViewIds.cvContainerDummy);
            this.hintButton = view.findViewById(ViewIds.btnUseHintImageOption);
            this.hintLayout = view.findViewById(ViewIds.llHintOptionImage);
            this.brandLogo = view.findViewById(ViewIds.ivBrandLogo);
            this.selectOneMore = view.findViewById(ViewIds.rTv_select_one_more);
            this.scrollView = view.findViewById(ViewIds.scrollViewImageQuestion);
            this.hintButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (actionListener != null) {
                        int currentPos = getBindingAdapterPosition();
                        if (currentPos != -1) {
                            actionListener.onHintRequested(currentPos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for fill-blank questions, used by view type 2. The answer is built from character
     * slots (answersRecycler) filled from the character grid (charactersRecycler). The two OTP
     * inputs hold the first and second word of a two-word answer.
     */
    public class FillBlankHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        LinearLayout containerDummy;
        LinearLayout containerLayout;
        View dummyView;
        ImageView questionImage;
        TextView questionText;
        OtpView answerInput;
        OtpView answerInput1;
        RelativeLayout inputContainer;
        View separator;
        private RecyclerView charactersRecycler;
        private RecyclerView answersRecycler;
        private ImageView backButton;
        RelativeLayout submitLayout;
        private ImageView hintBulb;
        RelativeLayout hintLayoutChar;
        private LinearLayout correctAnswerView;
        private LinearLayout wrongAnswerView;
        private RobotoTextView correctAnswerText;
        private ImageView brandLogo;
        private RobotoTextView correctAnswerLabel;
        private ImageView wrongAnswerIcon;
        View submitMarginSupport;
        private NestedScrollView scrollView;
        RelativeLayout rootLayout;




        public FillBlankHolder(View view) {
            super(view);
            this.rootLayout = view.findViewById(ViewIds.rl_parent);
            this.questionText = view.findViewById(ViewIds.txt_qsn_chr_input);
            this.answerInput = view.findViewById(ViewIds.answerText);
            this.answerInput1 = view.findViewById(ViewIds.answerText1);
            this.inputContainer = view.findViewById(ViewIds.rlInputConatiner);
            this.dummyView = view.findViewById(ViewIds.dummyView);
            this.separator = view.findViewById(ViewIds.viewSeperater);
            this.containerLayout = view.findViewById(ViewIds.cvContainer);
            this.containerDummy = view.findViewById(ViewIds.cvContainerDummy);
            this.cardView = view.findViewById(ViewIds.cv_multiple_text);
            this.questionImage = view.findViewById(ViewIds.qsn_image);
            this.charactersRecycler = view.findViewById(ViewIds.rvCharacterOption);
            this.answersRecycler = view.findViewById(ViewIds.rvAnswer);
            this.backButton = view.findViewById(ViewIds.ivBack);
            this.submitLayout = view.findViewById(ViewIds.rl_submit);
            this.hintBulb = view.findViewById(ViewIds.ivHintBulbChar);
            this.hintLayoutChar = view.findViewById(ViewIds.llHintOptionChar);
            this.correctAnswerView = view.findViewById(ViewIds.llCorrectAnswerView);
            this.wrongAnswerView = view.findViewById(ViewIds.llWrongAnswerView);
            this.correctAnswerText = view.findViewById(ViewIds.txt_correct_ans);
            this.brandLogo = view.findViewById(ViewIds.ivBrandLogoTypeble);
            this.correctAnswerLabel = view.findViewById(ViewIds.rTvCorrectAnswer);
            this.wrongAnswerIcon = view.findViewById(ViewIds.ivWrongAnswer);
            this.submitMarginSupport = view.findViewById(ViewIds.btnSubmitMarginSupport);
            this.scrollView = view.findViewById(ViewIds.scrollViewTypebleQuestion);
            this.answerInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    answerInput.setFocusableInTouchMode(true);
                    showKeyboard(answerInput);
                }
            });

            this.answerInput1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    answerInput.setFocusableInTouchMode(true);
                    showKeyboard(answerInput1);
                }
            });

            this.answerInput1.setOtpCompletionListener(new OtpListener() {

                // Once the first-word input is complete, focus moves to the second input. This is
                // skipped while a result is being processed.
                @Override
                public void onOtpComplete(String otp) {
                    if (!isRequestRunning && answerInput1.getVisibility() == View.VISIBLE) {
                        answerInput.requestFocus();
                    }
                }
            });

            // Removes the last picked character from the answer
            this.backButton.setOnClickListener(new View.OnClickListener() {
                // Removes one character per click. It scans from the last slot backwards, skips
                // empty and blank slots, clears the first filled one, and unhides its option.
                // getIndex() of the stored option must be that option's position in the question's
                // option list.
                public void onClick(View view) {
                    for(int i =((QuestionList)questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().size()-1;i>=0; i--  ){

                        if (((QuestionList)questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().get(i).getOptionsArray() != null) {

                            if(!((QuestionList)questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().get(i).isBlankSpace()){

                                int foundIndex = ((QuestionList)questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().get(i).getOptionsArray().getIndex();
                                ((QuestionList)questions.get(getBindingAdapterPosition())).getOptionsArray().get(foundIndex).setHidden(false);

                                ((QuestionList)questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().get(i).setOptionsArray(null);
                                break;
                            }
                        }
                    }
                    notifyItemChanged(getBindingAdapterPosition());
                }
            });

            // Same NO_POSITION guard as the hint buttons of the other holders.
            this.hintBulb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (actionListener != null) {
                        int adapterPosition = getBindingAdapterPosition();
                        if (adapterPosition != -1) {
                            actionListener.onHintRequested(adapterPosition);
                        }
                    }
                }
            });
            this.submitLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (areTypableAnswersFilled((QuestionList) questions.get(getBindingAdapterPosition()))) {

                        // Builds the entered answer in slot order, with each blank slot adding a
                        // space. For example, slots i,c,e,blank,c,r,e,a,m give "ice cream".
                        String combinedAnswer = "";


                        for (int j = 0; j < ((QuestionList) questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().size(); j++) {
                            if (!((QuestionList) questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().get(j).isBlankSpace()) {
                                combinedAnswer = combinedAnswer + ((QuestionList) questions.get(getBindingAdapterPosition())).getListTypableOptinAnsList().get(j).getOptionsArray().getOptionName();
                            } else {
                                // A blank slot stands for the space between words
                                combinedAnswer = combinedAnswer + " ";
                            }
                        }

                        // Both outcomes of this case-insensitive match run the same steps. The
                        // correct or wrong view is chosen again from answers inside.
                        if (((QuestionList) questions.get(getBindingAdapterPosition())).getAnswers().get(0).equalsIgnoreCase(combinedAnswer)) {

                            int adapterPos = getAdapterPosition();
                            // A submit counts only when no result is in progress and this holder's
                            // position is the focused one. That way only the visible question can
                            // be answered, and only once per result.
                            if (!isRequestRunning && focusedPosition == adapterPos) {

                                // A question already marked "-1" (revealed) ignores further
                                // submits.
                                if (!((QuestionList) questions.get(adapterPos)).getAnsweredText().equalsIgnoreCase("-1")) {
                                    ((QuestionList) questions.get(adapterPos)).getOptionsArray();
                                    List<String> answers = ((QuestionList) questions.get(adapterPos)).getAnswers();
                                    questionId = ((QuestionList) questions.get(adapterPos)).getQuestionId();

                                    dummyView.setVisibility(View.GONE);
                                    answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                                    String str = combinedAnswer;

                                    if (answers != null && answers.size() > 0) {
                                        // On a match the stored answer replaces the typed text, so
                                        // the saved value keeps the stored answer's letter case.
                                        // For example, "PARIS" typed against "Paris" saves
                                        // "Paris".
                                        if (answers.get(0).equalsIgnoreCase(combinedAnswer)) {
                                            str = answers.get(0);
                                            // The result views are toggled on fillBlankHolder, the
                                            // most recently bound fill-blank holder. Only
                                            // correctAnswerText belongs to this holder.
                                            fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                            fillBlankHolder.wrongAnswerView.setVisibility(View.GONE);
                                            fillBlankHolder.correctAnswerView.setVisibility(View.VISIBLE);
                                            fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                            fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);

                                        } else {
                                            fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                            fillBlankHolder.correctAnswerView.setVisibility(View.GONE);
                                            fillBlankHolder.wrongAnswerView.setVisibility(View.VISIBLE);
                                            fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                            fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);
                                            correctAnswerText.setText(answers.get(0));
                                        }
                                    } else if (answers.contains(combinedAnswer)) {
                                        str = answers.get(0);
                                        fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                        fillBlankHolder.wrongAnswerView.setVisibility(View.GONE);
                                        fillBlankHolder.correctAnswerView.setVisibility(View.VISIBLE);
                                        fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                        fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);
                                    } else {
                                        fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                        fillBlankHolder.correctAnswerView.setVisibility(View.GONE);
                                        fillBlankHolder.wrongAnswerView.setVisibility(View.VISIBLE);
                                        fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                        fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);
                                        correctAnswerText.setText(answers.get(0));
                                    }
                                    String finalStr1 = str;

                                    // In quiz mode 0 the answer is stored and saved at once. In
                                    // other modes saving waits for the callbacks below.
                                    if (quizMode != 0) {
                                        int finalAdapterPos1 = getAdapterPosition();
                                        reactive.Observable.interval(2L, TimeUnit.SECONDS)
                                                .subscribe(new reactive.Observer() {
                                                    // The disposable is kept in the shared subscription
                                                    // field so the value callback can dispose it. A
                                                    // later subscription from another submit replaces
                                                    // it.
                                                    @Override
                                                    public void onSubscribe(disposables.Disposable disposable) {
                                                        subscription = disposable;

                                                    }

                                                    @Override
                                                    public void onNext(Object value) {
                                                        Long valueOf = (Long) value;
                                                        // Ticks are handled on the UI thread
                                                        UiThreadUtil.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                // isRequestRunning is set on the first value and
                                                                // cleared only by onComplete or onError. While it is
                                                                // set, submits and OTP completions are ignored.
                                                                isRequestRunning = true;
                                                                long val = valueOf.longValue();
                                                                // On value 0 the listener is told the quiz is
                                                                // complete, then the answer is saved, then the
                                                                // question is completed with isAnswered false.
                                                                // Exceptions from these calls are swallowed, so a
                                                                // failure stops the rest of the sequence silently.
                                                                if (val == 0) {
                                                                    try {
                                                                        subscription.dispose();
                                                                        actionListener.onQuizComplete();
                                                                        actionListener.onAnswerSaved(finalStr1, "", finalAdapterPos1);
                                                                        onQuestionCompleted(finalAdapterPos1, false);
                                                                    } catch (Exception e) {

                                                                    }
                                                                } else {
                                                                    valueOf.longValue();
                                                                }
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        isRequestRunning = false;
                                                    }


                                                    @Override
                                                    public void onError(Throwable e) {
                                                        isRequestRunning = false;
                                                    }
                                                });
                                    } else {
                                        ((QuestionList) questions.get(getAdapterPosition())).setAnsweredText(str);
                                        actionListener.onAnswerSaved(str, "", adapterPos);
                                    }
                                }
                            }
                        } else {
                            // Same steps as the matching branch above: the guards, the result
                            // views and the delayed save are identical.
                            int adapterPos = getAdapterPosition();
                            if (!isRequestRunning && focusedPosition == adapterPos) {

                                if (!((QuestionList) questions.get(adapterPos)).getAnsweredText().equalsIgnoreCase("-1")) {
                                    ((QuestionList) questions.get(adapterPos)).getOptionsArray();
                                    List<String> answers = ((QuestionList) questions.get(adapterPos)).getAnswers();
                                    questionId = ((QuestionList) questions.get(adapterPos)).getQuestionId();

                                    dummyView.setVisibility(View.GONE);
                                    answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                                    String str = combinedAnswer;

                                    if (answers != null && answers.size() > 0) {
                                        if (answers.get(0).equalsIgnoreCase(combinedAnswer)) {
                                            str = answers.get(0);
                                            fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                            fillBlankHolder.wrongAnswerView.setVisibility(View.GONE);
                                            fillBlankHolder.correctAnswerView.setVisibility(View.VISIBLE);
                                            fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                            fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);

                                        } else {
                                            fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                            fillBlankHolder.correctAnswerView.setVisibility(View.GONE);
                                            fillBlankHolder.wrongAnswerView.setVisibility(View.VISIBLE);
                                            fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                            fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);
                                            correctAnswerText.setText(answers.get(0));
                                        }
                                    } else if (answers.contains(combinedAnswer)) {
                                        str = answers.get(0);
                                        fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                        fillBlankHolder.wrongAnswerView.setVisibility(View.GONE);
                                        fillBlankHolder.correctAnswerView.setVisibility(View.VISIBLE);
                                        fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                        fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);
                                    } else {
                                        fillBlankHolder.charactersRecycler.setVisibility(View.GONE);
                                        fillBlankHolder.correctAnswerView.setVisibility(View.GONE);
                                        fillBlankHolder.wrongAnswerView.setVisibility(View.VISIBLE);
                                        fillBlankHolder.hintLayoutChar.setVisibility(View.GONE);
                                        fillBlankHolder.submitMarginSupport.setVisibility(View.GONE);
                                        correctAnswerText.setText(answers.get(0));
                                    }
                                    String finalStr1 = str;

                                    if (quizMode != 0) {
                                        int finalAdapterPos1 = getAdapterPosition();
                                        // The same two-second setup as the other submit branch.
                                        // The value and disposal handling below match it line for
                                        // line.
                                        reactive.Observable.interval(2L, TimeUnit.SECONDS)
                                                .subscribe(new reactive.Observer() {
                                                    @Override
                                                    public void onSubscribe(disposables.Disposable disposable) {
                                                        subscription = disposable;

                                                    }

                                                    @Override
                                                    public void onNext(Object value) {
                                                        Long valueOf = (Long) value;
                                                        // Ticks are handled on the UI thread
                                                        UiThreadUtil.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                isRequestRunning = true;
                                                                long val = valueOf.longValue();
                                                                if (val == 0) {
                                                                    try {
                                                                        subscription.dispose();
                                                                        actionListener.onQuizComplete();
                                                                        actionListener.onAnswerSaved(finalStr1, "", finalAdapterPos1);
                                                                        onQuestionCompleted(finalAdapterPos1, false);
                                                                    } catch (Exception e) {

                                                                    }
                                                                } else {
                                                                    valueOf.longValue();
                                                                }
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        isRequestRunning = false;
                                                    }


                                                    @Override
                                                    public void onError(Throwable e) {
                                                        isRequestRunning = false;
                                                    }
                                                });
                                    } else {
                                        ((QuestionList) questions.get(getAdapterPosition())).setAnsweredText(str);
                                        actionListener.onAnswerSaved(str, "", adapterPos);
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "Fill Complete Answer", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            this.answerInput.setOtpCompletionListener(new OtpListener() {
                @Override
                public void onOtpComplete(String otp) {

                    // If the first-word input is shown but still empty, completing the second
                    // input only hides the first one and its separator. The answer is not checked.
                    if (answerInput1.getVisibility() == View.VISIBLE && answerInput1 != null && answerInput1.getText().toString().length() == 0) {
                        answerInput1.setVisibility(View.GONE);
                        separator.setVisibility(View.GONE);
                        return;
                    }

                    // Two-word answers join the first input with this one
                    if (answerInput1.getVisibility() == View.VISIBLE && answerInput1 != null && answerInput1.getText().toString().length() > 0) {
                        // The two words are joined with a single space, so "ice" and "cream"
                        // become "ice cream" and can be compared with the stored two-word answer.
                        otp = answerInput1.getText().toString() + " " + otp;

                        if (null != splitAnswerParts && splitAnswerParts.length == 2) {
                            answerInput1.setTextColor(context.getResources().getColor(ColorResources.white));
                        }
                        answerInput1.setVisibility(View.GONE);
                        separator.setVisibility(View.GONE);
                    } else {
                        answerInput1.setVisibility(View.GONE);
                        separator.setVisibility(View.GONE);
                    }


                    // isRequestRunning is checked before and after the position lookup. Both must
                    // be false for the entry to be checked.
                    if (!isRequestRunning) {
                        int adapterPos = getAdapterPosition();
                        if (!isRequestRunning && focusedPosition == adapterPos) {

                            // A question already marked "-1" (revealed) is not checked again.
                            if (!((QuestionList) questions.get((adapterPos))).getAnsweredText().equalsIgnoreCase("-1")) {
                                ((QuestionList) questions.get(adapterPos)).getOptionsArray();
                                List<String> answers = ((QuestionList) questions.get(adapterPos)).getAnswers();
                                questionId = ((QuestionList) questions.get(adapterPos)).getQuestionId();
                                dummyView.setVisibility(View.GONE);
                                InputMethodManager inm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Flag 0 is passed as the hide flag together with
                                // HIDE_IMPLICIT_ONLY for the show flag, so toggleSoftInput hides
                                // the keyboard if it was shown implicitly.
                                inm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                                answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                                if ((answers != null) && (answers.size() > 0)) {
                                    // The comparison ignores case. On a match the stored answer
                                    // replaces the typed text so the saved value keeps the stored
                                    // letter case.
                                    if (answers.get(0).equalsIgnoreCase(otp)) {
                                        otp = answers.get(0);
                                        inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.green500));
                                    } else {
                                        inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.red));
                                    }
                                } else if (answers.contains(otp)) {
                                    otp = answers.get(0);
                                    inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.green500));
                                } else {
                                    inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.red));
                                }

                                if (quizMode != 0) {
                                    int finalAdapterPos = getAdapterPosition();
                                    String finalStr = otp;
                                    // Unlike submit, this setup uses 1L, and the value handling
                                    // below depends on the values received.
                                    reactive.Observable.interval(1L, TimeUnit.SECONDS)
                                            .subscribe(new reactive.Observer() {
                                                @Override
                                                public void onSubscribe(disposables.Disposable disposable) {
                                                    subscription = disposable;

                                                }

                                                @Override
                                                public void onNext(Object value) {
                                                    Long valueOf = (Long) value;
                                                    // Ticks are handled on the UI thread
                                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            isRequestRunning = true;
                                                            // A value of 2 or more disposes the subscription,
                                                            // then calls onQuizComplete, then saves the answer,
                                                            // then completes the question. Exceptions are
                                                            // swallowed and end the run.
                                                            if (valueOf.longValue() >= 2) {
                                                                try {
                                                                    subscription.dispose();
                                                                    actionListener.onQuizComplete();
                                                                    actionListener.onAnswerSaved(finalStr, "", finalAdapterPos);
                                                                    onQuestionCompleted(finalAdapterPos, false);
                                                                    return;
                                                                } catch (Exception e) {
                                                                    return;
                                                                }
                                                            }
                                                            // A value of 0 shows the correct answer on green and
                                                            // locks the inputs. A value of 1 does nothing.
                                                            if (valueOf.longValue() == 0) {
                                                                inputContainer.setBackgroundColor(context.getResources().getColor(ColorResources.green500));

                                                                // With a two-word answer each input gets its own
                                                                // word. Otherwise the first option's name is shown.
                                                                if (null != splitAnswerParts && splitAnswerParts.length == 2) {
                                                                    answerInput1.setText(splitAnswerParts[0]);
                                                                    answerInput1.setTextColor(context.getResources().getColor(ColorResources.white));
                                                                    answerInput.setText(splitAnswerParts[1]);
                                                                    answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                                                                    answerInput1.setEnabled(false);
                                                                } else {
                                                                    answerInput.setText(((QuestionList) QuizQuestionListAdapter.this.questions.get(finalAdapterPos)).getOptionsArray().get(0).getOptionName());
                                                                    answerInput.setTextColor(context.getResources().getColor(ColorResources.white));
                                                                }
                                                                answerInput.setEnabled(false);
                                                                hideKeyboard(answerInput);
                                                                answerInput.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onComplete() {
                                                    isRequestRunning = false;
                                                }


                                                @Override
                                                public void onError(Throwable e) {
                                                    isRequestRunning = false;
                                                }
                                            });
                                } else {
                                    ((QuestionList) QuizQuestionListAdapter.this.questions.get(getAdapterPosition())).setAnsweredText(otp);
                                    // In quiz mode 0 the typed text is saved immediately with no
                                    // delay, and answeredText is set just before.
                                    actionListener.onAnswerSaved(otp, "", getAdapterPosition());
                                }
                            }
                        }
                    }


                }
            });
        }
    }

    /**
     * Holder for the trailing item after the last question. It binds no data.
     */
    public class DummyHolder extends RecyclerView.ViewHolder {
        public DummyHolder(View view) {
            super(view);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // This hides the keyboard only for the window that the view is attached to, through its
        // window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Refreshes the previous item together with the newly focused one
    public void setFocusedPosition(int currentSelectedPosition) {
        this.focusedPosition = currentSelectedPosition;
        if (currentSelectedPosition != 0) {
            // This rebinds the previous item and the new one. For example, focus moving to 3
            // refreshes items 2 and 3.
            notifyItemRangeChanged(currentSelectedPosition - 1, 2);
        } else {
            notifyItemChanged(currentSelectedPosition - 1);
        }
    }
}
