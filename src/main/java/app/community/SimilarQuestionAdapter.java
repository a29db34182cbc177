/*
 * Renders each similar question as a padded TextView built in code, bolding each occurrence of
 * every word of the current search query. A tap on a row reports the question id and the row's
 * position at tap time to the QuestionListener. setSearchQuery changes only the highlighting of
 * rows bound after it, since it does not redraw; clearItems empties the list and redraws.
 */
package app.community;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import eltalia.parenting.network.model.CommunitySimilarQuestionData;

/**
 * Suggestions shown while a question is typed: one row per similar question, the typed words in bold.
 * The list is the caller's own, so its additions show after notifyDataSetChanged.
 */
public class SimilarQuestionAdapter extends RecyclerView.Adapter<SimilarQuestionAdapter.QuestionHolder> {

    public interface QuestionListener {
        void onQuestionClick(String questionId, int position);

        void onReadMoreClick(String questionId, int position);
    }

    private final Context context;
    private final ArrayList<CommunitySimilarQuestionData> questions;
    private final QuestionListener listener;
    /**
     * Null turns highlighting off for rows bound from then on.
     */
    private String searchQuery;

    public SimilarQuestionAdapter(Context context, ArrayList<CommunitySimilarQuestionData> questions, Activity activity, String searchQuery, QuestionListener listener) {
        this.context = context;
        this.questions = questions;
        this.searchQuery = searchQuery;
        this.listener = listener;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void clearItems() {
        // The list is the one the caller passed in, so this empties the caller's list as well.
        questions.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        clearItems();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Twelve density-independent pixels converted to pixels: at density 2.0 this gives 24px
        // left and right and 12px above and below.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        final CommunitySimilarQuestionData question = questions.get(position);
        String title = question.getQuestionTitle() == null ? "" : question.getQuestionTitle();
        SpannableString text = new SpannableString(title);
        if (searchQuery != null) {
            // Matching ignores case: title and query are both lowercased, and positions found in
            // the lowercased copy are applied to the original title.
            String lower = title.toLowerCase();
            // The query is split on runs of whitespace; a blank query trims to "" and splits into
            // one empty word.
            for (String word : searchQuery.trim().toLowerCase().split("\\s+")) {
                // An empty word starts at -1 and is skipped, since indexOf("") matches at every
                // index and "at + 0" would never advance. Each later search starts after the
                // previous match, so matches never overlap: for title "baba" and word "ba" the
                // spans cover 0–2 and 2–4.
                for (int at = word.isEmpty() ? -1 : lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row moved since binding reports its
                // current index and a removed row reports nothing.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onQuestionClick(question.getQuestionId(), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        QuestionHolder(View itemView) {
            super(itemView);
        }
    }
}
