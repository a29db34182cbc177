/*
 * Shows contest leaderboard rows in a RecyclerView. The caller hands in a raw list of
 * ModelContestDashboard items through setArrayList, which triggers a full rebind, and
 * onBindViewHolder fills five text cells per row with striped backgrounds. Row holders report taps
 * on the name cell to the ItemClickListener passed at construction, using the holder's adapter
 * position.
 */
package eltalia.parenting.app.contest.contest_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.network.model.memory_contest.ModelContestDashboard;

import java.util.ArrayList;

public class ContestDashboardAdapter extends RecyclerView.Adapter<ContestDashboardAdapter.DashboardViewHolder> {

    private final String tag = "AdapterContestDashboard";
    private Context context;
    /**
     * Raw list whose elements onBindViewHolder casts to ModelContestDashboard, so any other
     * element type fails with ClassCastException at bind time; it is null until setArrayList is
     * called.
     */
    private ArrayList dataList;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int positon);
    }

    public ContestDashboardAdapter(ItemClickListener listener, Context mActivity) {
        this.context = mActivity;
        this.listener = listener;
    }

    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout params of the row's XML root, so the next
        // step sets RecyclerView params itself: full parent width, with height wrapped to content.
        View view = layoutInflater.inflate(LayoutIds.item_contest_dashboard, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DashboardViewHolder(view, context);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setArrayList runs, counts as zero rows.
        if (dataList != null && dataList.size() >= 0) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder dashboardViewHolder, int position) {
        // Alternate row backgrounds
        if (position % 2 == 1) {
            // Both branches set all five cells because holders are recycled: a holder last bound
            // at odd position 3 keeps gray100 unless a later bind at position 4 resets it to
            // white.
            dashboardViewHolder.rankText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            dashboardViewHolder.nameText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            dashboardViewHolder.likesText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            dashboardViewHolder.commentsText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            dashboardViewHolder.totalText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
        } else {
            dashboardViewHolder.rankText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            dashboardViewHolder.nameText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            dashboardViewHolder.likesText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            dashboardViewHolder.commentsText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            dashboardViewHolder.totalText.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
        }


        // Concatenating with an empty string turns each value into text, so a numeric getter goes
        // to setText(CharSequence) rather than the int overload that looks up a string resource
        // id.
        dashboardViewHolder.rankText.setText("" + ((ModelContestDashboard) dataList.get(position)).getRank());
        dashboardViewHolder.nameText.setText("" + ((ModelContestDashboard) dataList.get(position)).getUserName());
        dashboardViewHolder.likesText.setText("" + ((ModelContestDashboard) dataList.get(position)).getLikeCount());
        dashboardViewHolder.commentsText.setText("" + ((ModelContestDashboard) dataList.get(position)).getCommentCount());
        dashboardViewHolder.totalText.setText("" + ((ModelContestDashboard) dataList.get(position)).getTotal());
    }

    /**
     * Non-static inner class, so the click handler can reach the adapter's listener field.
     */
    public class DashboardViewHolder extends RecyclerView.ViewHolder {

        private TextView rankText, nameText, likesText, commentsText, totalText;
        private LinearLayout parentLayout;
        private Context context;

        public DashboardViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            rankText = (TextView) itemView.findViewById(ViewIds.txtRank);
            nameText = (TextView) itemView.findViewById(ViewIds.txtContestantName);
            likesText = (TextView) itemView.findViewById(ViewIds.txtLikes);
            commentsText = (TextView) itemView.findViewById(ViewIds.txtComments);
            totalText = (TextView) itemView.findViewById(ViewIds.txtTotal);
            parentLayout = (LinearLayout) itemView.findViewById(ViewIds.llParent);

            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder
                    // has no current adapter position, for example while it is being removed; the
                    // value is passed on as it is.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Keeps the given list itself rather than a copy, and notifyDataSetChanged rebinds every
     * visible row; passing null empties the view.
     */
    public void setArrayList(ArrayList data) {
        this.dataList = data;
        notifyDataSetChanged();
    }
}
