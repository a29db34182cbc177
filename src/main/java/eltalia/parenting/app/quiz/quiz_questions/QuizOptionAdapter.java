/*
 * Shows a question's answer options as image cards, numbered text rows or character tiles, with
 * every row of one adapter sharing the type chosen by optionType. Tapping an image or text row
 * locks that option and scores it through onOptionSelected. Once as many picks as correctAnswerIds
 * have been made, it reports the result and highlights the correct options through
 * QuizOptionListener. Row state (backgroundColor, isAnswer, clickable, and item 0's enableClick
 * gate) is held on the OptionsArray objects. onBindViewHolder restyles rows from that state, so
 * changes are made by updating it and then notifying. Character tiles skip scoring and only pass
 * the tapped option to onOptionClicked.
 */
package eltalia.parenting.app.quiz.quiz_questions;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.model.quiz_questions.OptionsArray;

import java.util.ArrayList;
import java.util.List;

public class QuizOptionAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one lock is shared by every adapter instance: the text row clears it when a
     * question completes, and character taps read it to decide whether to hide the tile.
     */
    private static boolean isInteractionLocked = false;
    private List options;
    private Context context;
    private QuizOptionListener listener;
    private int questionIndex;
    private int optionType;
    private final boolean shouldRecolor;
    private final String logTag = "AdapterQuizOption";
    /**
     * answerCorrect holds whether the latest pick matched and wrongPickMade whether any pick
     * missed; onOptionSelected clears both after each onAnswerResult.
     */
    private boolean optionSelected = false, answerCorrect = false;
    private boolean wrongPickMade = false;
    List correctAnswerIds;
    /**
     * Picks counted toward correctAnswerIds.size(). It starts at the constructor value, so a
     * question can resume partway, and goes back to 0 when a click completes the question.
     */
    private int selectedCount = 0;
    /**
     * Picked ids joined by commas: with correct ids a and b picked in turn it reads "a," and then
     * "a,b". It is cleared when a pick starts from a zero count.
     */
    String selectedOptionIds = "";
    private int gridSpacing, gridPadding;
    /**
     * Empty until onBindViewHolder first runs, and each bind appends the whole options list again.
     * Position lookups read the front entries, which are the same objects as in options.
     */
    private List optionItems;
    private String answerInfoText = "Answer info is here.Look the clue and solve puzzle";
    /**
     * With 0, completion is never reported and correct rows are never highlighted; with 3, every
     * pick counts as correct and the wrong-pick scan is skipped.
     */
    private final int answerMode;
    private final boolean autoSubmit;

    /**
     * None of the lists is copied, so changes to OptionsArray objects made here show up in the
     * caller's list as well.
     */
    public QuizOptionAdapter(Context context, int optionType, boolean isRecolor, List options, List correctAnswerIds, int questionIndex, QuizOptionListener listener, boolean autoSubmit,int answerMode,int gridSpacing,int gridPadding,int selectedCount) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        this.questionIndex = questionIndex;
        this.correctAnswerIds = correctAnswerIds;
        this.optionType = optionType;
        shouldRecolor = isRecolor;
        this.answerMode=answerMode;
        this.autoSubmit=autoSubmit;
        this.gridSpacing = gridSpacing;
        this.gridPadding = gridPadding;
        this.optionItems = new ArrayList();
        this.selectedCount = selectedCount;
    }

    /**
     * Image card row: taps on the image and on its caption both reach onClick.
     */
    public class ImageOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ShapeableImageView optionImage;
        private TextView optionText;
        private RelativeLayout cardLayout;
        View dummyView;
        LinearLayout imageOptionName;

        public ImageOptionViewHolder(final View itemView, final Context context) {
            super(itemView);
            cardLayout = itemView.findViewById(ViewIds.cv_option);
            optionImage = itemView.findViewById(ViewIds.iv_option);
            optionText = itemView.findViewById(ViewIds.tv_option);
            dummyView = itemView.findViewById(ViewIds.dummyView);
            imageOptionName = itemView.findViewById(ViewIds.llImageOptionName);
            optionImage.setOnClickListener(this);
            optionText.setOnClickListener(this);
        }

        RelativeLayout getCardLayout() {
            return cardLayout;
        }

        ShapeableImageView getOptionImage() {
            return optionImage;
        }

        TextView getOptionText() {
            return optionText;
        }

        /**
         * Two gates must be open: the tapped option must still be clickable, and item 0's
         * enableClick must be set for the whole question. The option is made unclickable before
         * scoring, so a second tap on it is ignored. With two correct ids, the first tap shows
         * "Select 1 more."; the second resets the count and closes the gate.
         */
        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1), and optionItems is empty before the
            // first bind; the resulting index errors are swallowed here.
            try {
                if (v.getId() == ViewIds.iv_option || v.getId() == ViewIds.tv_option) {
                    if (optionItems != null) {
                        if (((OptionsArray) optionItems.get(this.getAdapterPosition())).isClickable() && ((OptionsArray) optionItems.get(0)).isEnableClick()) {
                            ((OptionsArray) optionItems.get(this.getAdapterPosition())).setClickable(false);

                            onOptionSelected(this.getAdapterPosition(), false, 1);
                            // onOptionSelected has already added this tap to selectedCount.
                            if (selectedCount == correctAnswerIds.size()) {
                                selectedCount = 0;
                                // With answerMode 0 the question closes without telling the
                                // listener; otherwise onAutoSubmit comes before
                                // onQuestionCompleted.
                                if(answerMode!=0) {
                                    if(autoSubmit) {
                                        listener.onAutoSubmit();
                                    }
                                    listener.onQuestionCompleted(questionIndex, true);
                                }
                                // Closing item 0's gate in optionItems stops further taps on
                                // this question.
                                if(optionItems!=null && optionItems.size()>0) {
                                    ((OptionsArray) optionItems.get(0)).setEnableClick(false);
                                    // Rebinds every row so each one reapplies its stored clickable
                                    // and colour state.
                                    notifyDataSetChanged();

                                }
                            } else {
                                // Shows the remaining count (3 correct ids after 1 pick gives
                                // "Select 2 more.") as a Toast and sends it with the current count
                                // to onSelectionHint.
                                Toast.makeText(context, "Select " + (correctAnswerIds.size() - selectedCount) + " more.", Toast.LENGTH_SHORT).show();
                                listener.onSelectionHint("Select " + (correctAnswerIds.size() - selectedCount) + " more.", questionIndex,selectedCount);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Numbered text row: taps on the row layout and on the text container are handled the same
     * way.
     */
    public class TextOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView optionIcon;
        private TextView optionText, optionNumber;
        View dummyView, separator;
        LinearLayout textContainer;
        RelativeLayout textOptionLayout;
        IconFontFace answerInfoIcon;

        public TextOptionViewHolder(final View itemView, final Context context) {
            super(itemView);
            optionIcon = itemView.findViewById(ViewIds.iv_option);
            textContainer = itemView.findViewById(ViewIds.llTextContainer);
            optionText = itemView.findViewById(ViewIds.tv_option);
            optionNumber = itemView.findViewById(ViewIds.tv_option_no);
            dummyView = itemView.findViewById(ViewIds.dummyView);
            separator = itemView.findViewById(ViewIds.viewSeperater);
            textOptionLayout = itemView.findViewById(ViewIds.llTextOption);
            answerInfoIcon = itemView.findViewById(ViewIds.ivAnswerInfo);
            textOptionLayout.setOnClickListener(this);
            textContainer.setOnClickListener(this);
        }

        TextView getOptionText() {
            return optionText;
        }

        TextView getOptionNumber() {
            return optionNumber;
        }

        /**
         * Same gating and counting as the image card, except that completion also clears the
         * shared isInteractionLocked flag and no full rebind follows when the gate closes. Rows
         * still refresh through the notifyItemChanged calls made during scoring.
         */
        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == ViewIds.llTextContainer || v.getId() == ViewIds.llTextOption) {
                    if (optionItems != null) {
                        OptionsArray optionsArray = ((OptionsArray) optionItems.get(this.getAdapterPosition()));
                        if (optionsArray.isClickable() && ((OptionsArray) optionItems.get(0)).isEnableClick()) {
                            ((OptionsArray) optionItems.get(this.getAdapterPosition())).setClickable(false);

                            onOptionSelected(this.getAdapterPosition(), false, 1);
                            if (selectedCount == correctAnswerIds.size()) {
                                selectedCount = 0;
                                setInteractionLocked(false);
                                if(answerMode!=0) {
                                    if(autoSubmit) {
                                        listener.onAutoSubmit();
                                    }
                                    listener.onQuestionCompleted(questionIndex, true);
                                }
                                if(optionItems!=null && optionItems.size()>0) {
                                    ((OptionsArray) optionItems.get(0)).setEnableClick(false);
                                }
                            } else {
                                Toast.makeText(context, "Select " + (correctAnswerIds.size() - selectedCount) + " more.", Toast.LENGTH_SHORT).show();
                                listener.onSelectionHint("Select " + (correctAnswerIds.size() - selectedCount) + " more.", questionIndex,selectedCount);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }


    /**
     * Character tile; its click listener is attached in onBindViewHolder rather than here.
     */
    public class CharacterOptionViewHolder extends RecyclerView.ViewHolder {
        private RobotoTextView characterText;
        private RecyclerView characterRecycler;

        public CharacterOptionViewHolder(final View itemView, final Context context) {
            super(itemView);

            characterText = itemView.findViewById(ViewIds.tvCharOption);
            characterRecycler = itemView.findViewById(ViewIds.charOptionRecyclerView);
        }

        RobotoTextView getCharacterText() {
            return characterText;
        }
    }

    /**
     * Clears the caption's background, gives the caption bar the correct or wrong drawable by the
     * flag, and turns the caption text white either way.
     */
    private void setImageOptionBackground(View v, final TextView optionName, boolean isAnswerCorrectOrSelected, LinearLayout tvImageOptionName) {
        if (isAnswerCorrectOrSelected) {
            optionName.setBackgroundResource(0);
            tvImageOptionName.setBackground(context.getResources().getDrawable(DrawableIds.quiz_image_correct_ans_bg));
            optionName.setTextColor(context.getResources().getColor(ColorResources.white));
        } else {
            optionName.setBackgroundResource(0);
            tvImageOptionName.setBackground(context.getResources().getDrawable(DrawableIds.quiz_image_wrong_ans_bg));
            optionName.setTextColor(context.getResources().getColor(ColorResources.white));
        }
    }

    /**
     * Gives the row v the correct or wrong drawable and turns view's text white; only the drawable
     * depends on the flag.
     */
    private void setTextOptionBackground(View v, final TextView view, boolean isAnswerCorrectOrSelected) {
        if (isAnswerCorrectOrSelected) {
            v.setBackgroundResource(0);
            v.setBackground(context.getResources().getDrawable(DrawableIds.quiz_text_correct_ans_bg));
            view.setTextColor(context.getResources().getColor(ColorResources.white));
        } else {
            v.setBackgroundResource(0);
            v.setBackground(context.getResources().getDrawable(DrawableIds.quiz_text_wrong_ans_bg));
            view.setTextColor(context.getResources().getColor(ColorResources.white));
        }
    }

    /**
     * Resets the first view's background to option_no_shape and the second view's text to gray600,
     * whatever the flag.
     */
    private void setOptionUnselectedStyle(TextView optionName, TextView optionNo, boolean isAnswerCorrectOrSelected) {
        optionName.setBackgroundResource(0);
        optionName.setBackground(context.getResources().getDrawable(DrawableIds.option_no_shape));
        optionNo.setTextColor(context.getResources().getColor(ColorResources.gray600));
    }

    /**
     * Binding only checks whether the stored colour is -1, so any other value marks the row as
     * answered, and isAnswer then picks its style.
     */
    public void setOptionBackgroundColor(int position, int color) {
        if (optionItems != null) {
            if (position < optionItems.size()) {
                ((OptionsArray) optionItems.get(position)).setBackgroundColor(color);
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Scores one pick. From a click, the option is coloured and its id appended, and with several
     * correct ids the method returns early until selectedCount reaches their number. From submit,
     * colouring and appending are skipped and the reported result is always false. Either way
     * selectedCount grows by one.
     */
    public void onOptionSelected(int index, boolean calledFromSubmitAnswer, int updationCase) {
        // A zero count starts a new round of picks, so the id list restarts.
        if (selectedCount == 0) {
            selectedOptionIds = "";
        }
        selectedCount++;
        if (!calledFromSubmitAnswer) {
            // In mode 3 any option is accepted. updationCase 1 also writes isAnswer, so on rebind
            // the row takes the correct or wrong style.
            if (correctAnswerIds.contains(((OptionsArray) optionItems.get(index)).getOptionId()) || (answerMode == 3)) {
                setOptionBackgroundColor(index, context.getResources().getColor(ColorResources.green500));
                answerCorrect = true;
                if (updationCase == 1) {
                    updateOptionItem(index, context.getResources().getColor(ColorResources.green500), answerCorrect);
                }
            } else {
                answerCorrect = false;
                wrongPickMade = true;
                setOptionBackgroundColor(index, context.getResources().getColor(ColorResources.red));
                if (updationCase == 1) {
                    updateOptionItem(index, context.getResources().getColor(ColorResources.green500), answerCorrect);
                }
            }
            // With correct ids [a, b], picking a gives count 1 < 2 and "a,", then returns without
            // reporting; picking b gives count 2 and "a,b", and scoring continues.
            if (correctAnswerIds.size() > 1) {
                if (selectedCount < correctAnswerIds.size()) {
                    selectedOptionIds = selectedOptionIds + ((OptionsArray) optionItems.get(index)).getOptionId() + ",";
                    // more selections are still expected before the result is reported
                    return;
                } else {
                    selectedOptionIds = selectedOptionIds + ((OptionsArray) optionItems.get(index)).getOptionId();
                }
            } else {
                selectedOptionIds = selectedOptionIds + ((OptionsArray) optionItems.get(index)).getOptionId();
            }
        }
        // A wrong pick made before the question's rows were bound again (a new adapter) counts too.
        for (int i = 0; answerMode != 3 && i < optionItems.size(); i++) {
            // Tapped options are unclickable, so any unclickable option outside correctAnswerIds
            // is a wrong pick.
            if (!((OptionsArray) optionItems.get(i)).isClickable() && !correctAnswerIds.contains(((OptionsArray) optionItems.get(i)).getOptionId())) {
                wrongPickMade = true;
            }
        }
        // True is reported only if the last pick matched, no tapped option missed, and the call
        // came from a click. With [a, b] correct, picks a then c end with answerCorrect false.
        if (answerCorrect && !wrongPickMade && !calledFromSubmitAnswer) {
            listener.onAnswerResult(true, questionIndex);
        } else {
            listener.onAnswerResult(false, questionIndex);
        }
        // Clearing both flags keeps one report's outcome out of the next one.
        answerCorrect = false;
        wrongPickMade = false;
        // Passes the joined picked ids as the text for onAnswerInfo. A submit with no earlier
        // picks passes an empty string, so onAnswerInfo is skipped.
        showCorrectAnswers(selectedOptionIds);

    }

    @Override
    public int getItemCount() {
        // A null options list gives no rows.
        if (options != null && options.size() >= 0) {
            return options.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type: 1, 2 and 3 pass through, and any other optionType becomes
        // 0.
        if (this.optionType == 1) {
            return 1;
        } else if (this.optionType == 2) {
            return 2;
        } else if (this.optionType == 3) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Filling optionItems here is what enables click handling and updateOptions; both do
        // nothing while it is empty.
        optionItems.addAll(options);
        if (holder instanceof ImageOptionViewHolder) {
            ImageOptionViewHolder imageHolder = (ImageOptionViewHolder) holder;
            final OptionsArray option = (OptionsArray) optionItems.get(position);
            if (!shouldRecolor)
                LayoutUtils.setWidthAndHeightByRatio(context, imageHolder.getCardLayout(), 2.53f, 1.29f);
            else
                LayoutUtils.setWidthAndHeightByRatio(context, imageHolder.getCardLayout(), 2.53f, 1.29f);
            ImageLoader.loadImageWithColorPlaceholder(((ImageOptionViewHolder) holder).getOptionImage().getContext(), option.getOptionUrl(), ((ImageOptionViewHolder) holder).getOptionImage(),
                    new ColorDrawable(context.getResources().getColor(ColorResources.gray200)), TrackingScreen.OTHER,"AdapterQuizOption");
            imageHolder.getOptionText().setText(option.getOptionName());

            // Applies the option's clickable flag to both views, so a recycled holder does not
            // keep the previous option's state.
            if(option.isClickable()) {
                imageHolder.getOptionImage().setClickable(true);
                imageHolder.getOptionText().setClickable(true);
            }else {
                imageHolder.getOptionImage().setClickable(false);
                imageHolder.getOptionText().setClickable(false);

            }

            // -1 means not yet marked. A marked card gets the correct or wrong bar by isAnswer; an
            // unmarked card only resets its caption colour.
            if (option.getBackgroundColor() != -1) {
                setImageOptionBackground(imageHolder.getCardLayout(), imageHolder.getOptionText(), option.getIsAnswer(), imageHolder.imageOptionName);
                imageHolder.itemView.invalidate();
            } else {
                imageHolder.getOptionText().setTextColor(imageHolder.getOptionText().getContext().getResources().getColor(ColorResources.gray800));
            }

        } else if (holder instanceof TextOptionViewHolder) {
            TextOptionViewHolder textHolder = (TextOptionViewHolder) holder;
            final OptionsArray option = ((OptionsArray) optionItems.get(position));
            textHolder.getOptionNumber().setText(String.valueOf(option.getSrNo()));
            textHolder.getOptionText().setText(option.getOptionName());

            if (position + 1 == options.size()) {
                textHolder.separator.setVisibility(View.GONE);
            } else {
                textHolder.separator.setVisibility(View.GONE);
            }

            // Marked rows show the answer info icon only for correct options.
            if (option.getBackgroundColor() != -1) {
                if(option.getIsAnswer()) {
                    textHolder.answerInfoIcon.setVisibility(View.VISIBLE);
                }else {
                    textHolder.answerInfoIcon.setVisibility(View.GONE);
                }
                // The row drawable is set twice with the same flag. setOptionUnselectedStyle then
                // overrides the number, which ends on option_no_shape with gray600 text while the
                // option text stays white.
                setTextOptionBackground(textHolder.textOptionLayout, textHolder.getOptionText(), option.getIsAnswer());
                setTextOptionBackground(textHolder.textOptionLayout, textHolder.getOptionNumber(), option.getIsAnswer());
                setOptionUnselectedStyle(textHolder.getOptionNumber(), textHolder.getOptionNumber(), option.getIsAnswer());
                textHolder.separator.setBackgroundColor(0);
                textHolder.itemView.invalidate();
            } else {
                // Unmarked rows reset both text colours, undoing the white that a recycled holder
                // may carry.
                textHolder.getOptionText().setTextColor(textHolder.getOptionText().getContext().getResources().getColor(ColorResources.gray800));
                textHolder.getOptionNumber().setTextColor(textHolder.getOptionNumber().getContext().getResources().getColor(ColorResources.gray600));
            }

        } else {
            CharacterOptionViewHolder characterHolder = (CharacterOptionViewHolder) holder;
            characterHolder.getCharacterText().setText(((OptionsArray) optionItems.get(position)).getOptionName());
            // INVISIBLE rather than GONE keeps the tile's space in the layout.
            if (((OptionsArray) optionItems.get(position)).isHidden()) {
                characterHolder.getCharacterText().setVisibility(View.INVISIBLE);
            } else {
                characterHolder.getCharacterText().setVisibility(View.VISIBLE);
            }
            // Records the bound position on the option and hides the tile unless
            // interaction is locked. onOptionClicked is called in
            // every case.
            characterHolder.getCharacterText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time rather than the holder's current
                    // position; setIndex records it on the option that is handed to the listener.
                    final OptionsArray option = ((OptionsArray) optionItems.get(position));
                    option.setIndex(position);
                    if(isInteractionLocked) {
                    }
                    else{
                        characterHolder.getCharacterText().setVisibility(View.INVISIBLE);
                    }
                    listener.onOptionClicked(questionIndex, option);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // View type 2 builds text rows, 1 builds image cards, and 0 or 3 build character tiles.
        if (viewType == 2) {
            View view = null;
            // Inflating with a null parent means the root layout_ attributes of the item XML are
            // not applied.
            view = inflater.inflate(LayoutIds.text_option_item, null);
            holder = new TextOptionViewHolder(view, context);
        } else if (viewType == 1) {
            View view = null;
            view = inflater.inflate(LayoutIds.option_item, null);
            holder = new ImageOptionViewHolder(view, context);
        } else {
            View view = null;
            view = inflater.inflate(LayoutIds.item_character_option, null);
            holder = new CharacterOptionViewHolder(view, context);
        }
        return holder;
    }

    /**
     * onAnswerResult fires whenever a set of picks is scored, and onAnswerInfo carries the joined
     * picked ids. onSelectionHint fires while picks remain. When all picks are in and answerMode
     * is not 0, onAutoSubmit (if enabled) fires and then onQuestionCompleted. onOptionClicked
     * serves character tiles.
     */
    public interface QuizOptionListener {
        void onOptionClicked(int questionIndex, OptionsArray option);

        void onAnswerResult(boolean isCorrectAnswer, int questionIndex);

        void onQuestionCompleted(int questionIndex,boolean isAutoSubmitNeeded);

        void onAutoSubmit();

        void onSelectionHint(String message, int questionIndex,int selectedCount);

        void onAnswerInfo(String answerInfo, int questionIndex);
    }

    /**
     * Writes the static flag, so it changes the lock for every adapter instance.
     */
    public void setInteractionLocked(boolean locked) {
        this.isInteractionLocked = locked;
    }

    /**
     * Each correctAnswerIds entry is matched against option ids and the matching rows are
     * highlighted. A non-blank argument is forwarded to onAnswerInfo.
     */
    public void showCorrectAnswers(String correctAnswerIds) {

        // Ids are compared with equals against getOptionId, so an entry matches only an id of
        // equal type and value. The loop is bounded by both getItemCount and optionItems.size, so
        // nothing is highlighted before the first bind.
        if (answerMode != 0) {
            if (this.correctAnswerIds != null && this.correctAnswerIds.size() > 0) {
                for (int i = 0; i < this.correctAnswerIds.size(); i++) {
                    Object id = this.correctAnswerIds.get(i);
                    for (int ans = 0; id != null && ans < getItemCount() && ans < optionItems.size(); ans++) {
                        if (id.equals(((OptionsArray) optionItems.get(ans)).getOptionId())) {
                            setOptionBackgroundColor(ans, context.getResources().getColor(ColorResources.green500));
                            updateOptionItem(ans, context.getResources().getColor(ColorResources.green500), true);
                        }
                    }
                }
            }

        }

        // Here correctAnswerIds is the parameter, the joined picked ids, not the field.
        if (correctAnswerIds != null && correctAnswerIds.trim().length() > 0) {
            listener.onAnswerInfo(correctAnswerIds, questionIndex);
        }

    }

    /**
     * Does nothing until a row has been bound and the new list is non-empty. Both options and
     * optionItems are replaced, so getItemCount uses the new size.
     */
    public void updateOptions(List options, int newQuestionIndex) {
        // Updates questionIndex and both lists but does not reset selectedCount or
        // selectedOptionIds.
        if (this.optionItems != null && optionItems.size() > 0 &&
                options != null && options.size() > 0) {
            this.questionIndex = newQuestionIndex;
            this.options = options;
            this.optionItems.clear();
            this.optionItems.addAll(options);
            notifyDataSetChanged();
        }
    }

    /**
     * Writes colour and isAnswer together, the pair onBindViewHolder reads to style a row, then
     * asks for that row to be rebound.
     */
    private void updateOptionItem(int index, int color, boolean isAnswer) {
        if (optionItems != null) {
            if (index < optionItems.size()) {
                ((OptionsArray) optionItems.get(index)).setBackgroundColor(color);
                ((OptionsArray) optionItems.get(index)).setIsAnswer(isAnswer);
            }
        }
        notifyItemChanged(index);
    }
}
