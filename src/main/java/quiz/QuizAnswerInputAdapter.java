/*
 * Shows one text cell per typable option, taken from a raw list whose items are cast to
 * TypableOptionModel. Whether a cell is visible depends on two things: whether the option is a
 * blank space and whether it carries an option object.
 */
package quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.model.quiz_questions.TypableOptionModel;

import java.util.ArrayList;

public class QuizAnswerInputAdapter extends RecyclerView.Adapter {

    private ArrayList options;

    /**
     * Overwritten on every bind, so it refers to the most recently bound row, not to any fixed
     * position.
     */
    private AnswerViewHolder currentHolder;

    public QuizAnswerInputAdapter(ArrayList typableOptionModels) {
        this.options = typableOptionModels;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * There are four cases. With an option object and no blank space, the name shows. With an
     * option object and a blank space, the name is set but hidden. With no option object and a
     * blank space, the cell is hidden. Otherwise the cell is visible with empty text.
     */
    public void bindAnswerView(final AnswerViewHolder holder, final int position) {
        currentHolder = holder;

        // An empty list binds nothing.
        if (options != null && options.size() > 0) {

            if (((TypableOptionModel) options.get(position)).getOptionsArray() != null && !((TypableOptionModel) options.get(position)).isBlankSpace()) {
                currentHolder.optionText.setVisibility(View.VISIBLE);
                currentHolder.optionText.setText(((TypableOptionModel) options.get(position)).getOptionsArray().getOptionName());
            } else if (((TypableOptionModel) options.get(position)).getOptionsArray() != null && ((TypableOptionModel) options.get(position)).isBlankSpace()) {
                currentHolder.optionText.setVisibility(View.INVISIBLE);
                currentHolder.optionText.setText(((TypableOptionModel) options.get(position)).getOptionsArray().getOptionName());
            }else if(((TypableOptionModel) options.get(position)).isBlankSpace()){
                currentHolder.optionText.setVisibility(View.INVISIBLE);
            } else {
                currentHolder.optionText.setVisibility(View.VISIBLE);
                currentHolder.optionText.setText("");
            }

        }
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.item_answer_input,
                parent,
                false
        );

        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnswerView((AnswerViewHolder) holder, position);
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        private RobotoTextView optionText;


        public AnswerViewHolder(View itemView) {
            super(itemView);
            optionText = (RobotoTextView) itemView.findViewById(ViewIds.tvCharAnsOption);
        }
    }
}
