/*
 * Lays out due-date results as one list: a header row for the item whose index is 1, a result row
 * for every other item, and one footer row after all items. The header joins the first item's
 * question and date, with the date part in bold. It also shows the conception or LMP date and the
 * average cycle days from the shared due object. Each result row holds a nested horizontal list,
 * backed by a new article adapter that is built at bind time. The footer opens the FAQ or
 * disclaimer page, or restarts the calculation. setItems swaps the list and redraws every row.
 */
package duedate;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.dietplan.GridSpacingDecoration;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.dueDate.DueDateModel;
import eltalia.parenting.network.model.dueDate.DueObjectModel;

import java.util.ArrayList;

public class DueDateResultAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterDueDateResult";
    /**
     * Reassigned on every result-row bind, so it only ever refers to the adapter of the most
     * recently bound row.
     */
    DueDateArticleAdapter articleAdapter;
    private Activity activity;
    private ArrayList items;
    private String trackingSource = "due_date|results|community";
    private DueObjectModel dueObject;

    public DueDateResultAdapter(Activity activity, ArrayList items, DueObjectModel dueObject) {

        this.activity = activity;
        this.items = items;
        this.dueObject = dueObject;
    }

    // one extra row for the footer
    @Override
    public int getItemCount() {
        // An empty list still yields one row, the footer.
        return items.size() + 1;
    }

    // 1 = header, 2 = result row, 3 = footer
    @Override
    public int getItemViewType(int position) {

        // With 3 items, positions 0 to 2 map to items and position 3 maps to the footer; an item
        // is a header only when its index is 1.
        if (items.size() > position) {
            if (((DueDateModel) items.get(position)).getIndex() == 1)
                return 1;
            else
                return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {

            // Header text always comes from the first item, not from the bound position, so the
            // header item is expected at position 0. With question "Q" and date "D" the text is "Q
            // D", and the bold span runs from 1, the question's length, to 3, covering the space
            // and the date.
            SpannableString ss = new SpannableString(((DueDateModel) items.get(0)).getQuestion() + " " + ((DueDateModel) items.get(0)).getDate());
            String temp = ((DueDateModel) items.get(0)).getQuestion();
            ss.setSpan(new CustomTypefaceSpan(activity, "Roboto-Bold.ttf"), temp.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            HeaderViewHolder itemViewHolder = (HeaderViewHolder) holder;

            // The conception date wins over the LMP date; if both are blank the date view is left
            // unchanged.
            if (!dueObject.getConceptionDate().trim().equalsIgnoreCase("")) {
                itemViewHolder.dateView.setText(dueObject.getConceptionDate());
            } else if (!dueObject.getLmpDate().trim().equalsIgnoreCase("")) {
                itemViewHolder.dateView.setText(dueObject.getLmpDate());
            }

            // The average-days text and its divider are shown or hidden together, so the divider
            // never appears without the text.
            if (!dueObject.getAvgcycledays().trim().equalsIgnoreCase("")) {
                itemViewHolder.avgDaysView.setVisibility(View.VISIBLE);
                itemViewHolder.divider.setVisibility(View.VISIBLE);
                itemViewHolder.avgDaysView.setText(dueObject.getAvgcycledays() + activity.getResources().getString(StringIds.comm_duedate_days));
            } else {
                itemViewHolder.avgDaysView.setVisibility(View.GONE);
                itemViewHolder.divider.setVisibility(View.GONE);
            }
            itemViewHolder.dueDateView.setText(ss);

        } else if (holder.getItemViewType() != 3) {

            ResultViewHolder itemViewHolder = (ResultViewHolder) holder;
            itemViewHolder.questionView.setText(((DueDateModel) items.get(position)).getQuestion());
            itemViewHolder.answerView.setText(((DueDateModel) items.get(position)).getDate());

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            // Holders are recycled, so the spacing decoration is added only on the first bind;
            // adding it again on each bind would stack the spacing.
            if (itemViewHolder.articlesList.getItemDecorationCount() == 0)
                itemViewHolder.articlesList.addItemDecoration(new GridSpacingDecoration(25));
            itemViewHolder.articlesList.setLayoutManager(layoutManager);

            // The row position is passed on as the level number used in article click tracking.
            articleAdapter = new DueDateArticleAdapter(activity, ((DueDateModel) items.get(position)).getDueDateArticleModelArrayList(), position);
            itemViewHolder.articlesList.setAdapter(articleAdapter);
            // Resets the horizontal scroll a recycled row may still carry from the row it showed
            // before.
            itemViewHolder.articlesList.scrollToPosition(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view types match getItemViewType: 1 for the header, 3 for the footer, and anything
        // else for a result row.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_due_date_header, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_due_date_footer, parent, false);
            return new FooterViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_due_date_result, parent, false);
        return new ResultViewHolder(v);
    }

    /**
     * Replaces the list wholesale, and notifyDataSetChanged makes every row rebind, including the
     * header and footer.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView dateView, avgDaysView, congratsView, dueDateView;
        View divider;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(ViewIds.tvDate);
            avgDaysView = itemView.findViewById(ViewIds.tvAvgDays);
            congratsView = itemView.findViewById(ViewIds.tvCongrats);
            dueDateView = itemView.findViewById(ViewIds.tvDueDate);
            divider = itemView.findViewById(ViewIds.line);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView calculateAgainView, disclaimerView, faqsView;

        public FooterViewHolder(View itemView) {
            super(itemView);

            calculateAgainView = itemView.findViewById(ViewIds.tvCalculateAgain);
            disclaimerView = itemView.findViewById(ViewIds.tvDisclaimer);
            faqsView = itemView.findViewById(ViewIds.tvFAQs);
            calculateAgainView.setOnClickListener(this);
            faqsView.setOnClickListener(this);
            disclaimerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == ViewIds.tvFAQs) {

                EventTracker.trackRawMessage("due_date|FAQs|community");
                IntentUtils.startCommunityWebViewFromNotification(activity, activity.getResources().getString(StringIds.due_date_faqs), CommunityUrls.getInstance().getPregnancyDueDateFaqsUrl(), false, "");
            } else if (id == ViewIds.tvDisclaimer) {

                IntentUtils.startCommunityWebViewFromNotification(activity, activity.getResources().getString(StringIds.due_date_disclaimer), CommunityUrls.getInstance().getPregnancyDueDateDisclaimerUrl(), false, "");
                EventTracker.trackRawMessage("due_date|Disclaimer|community");
            } else if (id == ViewIds.tvCalculateAgain) {
                EventTracker.trackDueDateTracker("Calculate Again", "", trackingSource);
                // finish does not destroy the activity at once, so it can still start the
                // calculator screen next; the result screen is not left on the back stack.
                activity.finish();
                IntentUtils.startBabyDueDate(activity, false, "");
            }
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView answerView, questionView;
        RecyclerView articlesList;

        public ResultViewHolder(View itemView) {
            super(itemView);

            answerView = itemView.findViewById(ViewIds.tvAnswer);
            questionView = itemView.findViewById(ViewIds.tvQuestion);
            articlesList = itemView.findViewById(ViewIds.rvDueDateArticle);
        }
    }

}
