package winner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import eltalia.parenting.app.quiz.model.quiz_announcement_user_list.QuizAnnouncementUsersList;

/**
 * The strip of announced quiz winners: one row per winner with name, quiz and loyalty cash won.
 * The list given to setItems is kept, not copied, so a caller that grows it in onLoadMore sees the
 * rows grow after notifyDataSetChanged.
 */
public abstract class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerHolder> {
    private final Context context;
    private List<QuizAnnouncementUsersList> items = new ArrayList<>();

    public WinnerAdapter(Context context) {
        this.context = context;
    }

    /** Called when the auto-scroll reaches the last row. */
    public abstract void onLoadMore();

    public void setItems(List<QuizAnnouncementUsersList> items) {
        this.items = items != null ? items : new ArrayList<QuizAnnouncementUsersList>();
        notifyDataSetChanged();
    }

    @Override
    public WinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setPadding(24, 8, 24, 8);
        return new WinnerHolder(text);
    }

    @Override
    public void onBindViewHolder(WinnerHolder holder, int position) {
        QuizAnnouncementUsersList winner = items.get(position);
        holder.text.setText(winner.getUserName() + "  " + winner.getQuizName() + "  " + winner.getLoyaltyCash());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class WinnerHolder extends RecyclerView.ViewHolder {
        final TextView text;

        WinnerHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
