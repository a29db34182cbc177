/*
 * Fills item_pd_question_answer rows from a list of Answer objects, one row per element, writing
 * the question and answer with Q: and A: prefixes and a line joining who asked with the date.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fc.admin.fcexpressadmin.R;
import models.AnswerResponse;

/**
 * The rows of a product's questions and answers: the question, its answer, who asked and when.
 */
public class QnaAdapter extends RecyclerView.Adapter<QnaAdapter.QnaHolder> {

    private final Activity activity;
    private final List<AnswerResponse.Answer> answers;
    private final String productId, productCatId;

    public QnaAdapter(Activity activity, List<AnswerResponse.Answer> answers, String productId, String productCatId) {
        this.activity = activity;
        this.answers = answers;
        this.productId = productId;
        this.productCatId = productCatId;
    }

    /**
     * Holds the three text views found once when the row is inflated, so binding only sets text.
     */
    static class QnaHolder extends RecyclerView.ViewHolder {
        final TextView question, answer, askedBy;

        QnaHolder(View view) {
            super(view);
            question = view.findViewById(R.id.tvQnaQuestion);
            answer = view.findViewById(R.id.tvQnaAnswer);
            askedBy = view.findViewById(R.id.tvQnaAskedBy);
        }
    }

    @Override
    public QnaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QnaHolder(LayoutInflater.from(activity).inflate(R.layout.item_pd_question_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(QnaHolder holder, int position) {
        AnswerResponse.Answer item = answers.get(position);
        holder.question.setText("Q: " + item.getQuestion());
        holder.answer.setText("A: " + item.getAnswer());
        // Joins asker and date with a comma and a space; a null from either getter shows as the
        // word null through string concatenation.
        holder.askedBy.setText(item.getAskedBy() + ", " + item.getDate());
    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed in, so changes to that list show only after the
        // adapter is notified.
        return answers.size();
    }
}
