/*
 * Shows each poll option's result as an image, a vote count and a title. The constructor works out
 * the average rating once from every option's vote value. bindResult then uses that average to
 * decide which star or heart images are drawn as enabled. Other option images are shown by their
 * plain name.
 */
package app.polls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.ServiceFactory;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.utils.ImageCacheUtils;

import java.util.ArrayList;

import polls.model.PollOption;

public class PollsResultAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList items;
    private boolean ratingBased;
    private int totalVotes = 0;
    private float weightedSum = 0;
    private float average = 0;

    public PollsResultAdapter(Context context, boolean isRatingBased, final ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
        this.ratingBased = isRatingBased;

        // Average rating: each option's 1-based index weighted by its votes
        for (int i = 0; i < arrayList.size(); i++) {
            // Example: values 2, 0, 3 give totalVotes 5 and weightedSum 1*2 + 2*0 + 3*3 = 11, so
            // the average is 2.2.
            totalVotes = totalVotes + (int) (((PollOption) arrayList.get(i)).getValue());
            weightedSum = weightedSum + (float) ((i + 1) * ((PollOption) arrayList.get(i)).getValue());
        }
        // With no votes the average stays 0, which avoids dividing by zero and leaves every star
        // or heart drawn disabled, because no position is below 0.
        if (totalVotes > 0 && weightedSum > 0) {
            average = weightedSum / totalVotes;
        }

    }

    @Override
    public int getItemCount() {
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }


    public void bindResult(ResultViewHolder holder, int position) {

        String imagename = "";
        PollOption data = (PollOption) items.get(position);


        if (ratingBased) {
            if (data != null && data.getOptionImage() != null && data.getOptionImage().length() > 0) {
                imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage(), "");
            }
        } else {
            // Images other than star and heart skip the average check; a null image falls through
            // to the empty name on the next branch.
            if (data.getOptionImage() != null && !data.getOptionImage().equalsIgnoreCase("star") && !data.getOptionImage().equalsIgnoreCase("heart")) {
                imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage(), "");
            } else if (data.getOptionImage() == null || data.getOptionImage().length() <= 0) {
                imagename = "";
            } else if (position < average) {
                // Position is 0-based, so an average of 2.2 enables positions 0, 1 and 2 (each
                // below 2.2) and disables position 3 and above.
                imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage() + "Enabled", "");
            } else {
                imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage() + "Disabled", "");
            }
        }

        try {
            ImageCacheUtils.loadImage(holder.ratingImage.getContext(), holder.ratingImage, imagename, "dirPollsImage", "PollsRatingBasedAdapter");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LayoutUtils.setFullWidth(context, holder.titleView, 8f);
        LayoutUtils.setWidthAndHeightByRatio(context, holder.ratingImage, 8.5f, 1f);
        // The count text is the vote value turned into a string.
        holder.countView.setText("" + data.getValue());

        if (data.getOptionTitle() == null || data.getOptionTitle().isEmpty()) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText("" + data.getOptionTitle());
        }


    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.polls_rating_result_row, viewGroup, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindResult((ResultViewHolder) viewHolder, i);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView countView;
        ImageView ratingImage;
        TextView titleView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(ViewIds.tvRatingcount);
            ratingImage = (ImageView) itemView.findViewById(ViewIds.ivRatingImage);
            titleView = (TextView) itemView.findViewById(ViewIds.tvPollsOptionTitle);
        }
    }
}
