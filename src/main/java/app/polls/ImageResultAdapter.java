/*
 * Shows poll results for image-based options, each row with the option's image, title, a bar and a
 * percentage label. The constructor takes every option's value and keeps the position of the
 * largest in maxIndex. bindResult paints that row pink and the rest gray, then sizes the image and
 * starts loading it. onBindViewHolder relies on onCreateViewHolder having built an
 * ImageResultViewHolder. maxIndex is computed only once, so later changes to the values do not
 * move the highlight.
 */
package app.polls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.core.content.ContextCompat;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import polls.model.PollOption;

import java.util.ArrayList;
import java.util.Collections;

public class ImageResultAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList options;
    private ArrayList percentages;
    private int maxIndex;

    public ImageResultAdapter(Context context, ArrayList options) {
        this.context = context;
        this.options = options;

        // percentages keeps each option's value in list order, so its indexes match adapter
        // positions. A null or empty list leaves it empty, and then no position is highlighted.
        // On ties, indexOf picks the first: values 40, 40, 20 highlight only position 0.
        percentages = new ArrayList();

        if(options != null && options.size()> 0){
            for (int i = 0; i< options.size(); i++){
                percentages.add(((PollOption)options.get(i)).getValue());
            }
        }
        // index of the option with the highest share
        maxIndex = percentages.isEmpty() ? -1 : percentages.indexOf(Collections.max(percentages));
    }

    /**
     * A null or empty list gives no rows, so bindResult only runs for positions that exist in the
     * list.
     */
    public int getItemCount() {
        if(options != null && options.size() > 0){
            return this.options.size();
        }
        return 0;
    }

    /**
     * The bar gets the value cut to an int, while the label shows the whole value, so 66.7 fills
     * the bar to 66 and reads "66.7%". A row that is not highlighted shows its title in gray500
     * and its percentage in gray600. Each branch sets the drawable and every colour, so a recycled
     * row loses any earlier highlight.
     */
    public void bindResult(ImageResultViewHolder holder,int position){
        PollOption option = (PollOption) options.get(position);
        holder.title.setText(option.getOptionTitle());
        holder.progressBar.setProgress((int)option.getValue());
        holder.percentage.setText(option.getValue()+"%");

        if(position == maxIndex){
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.hor_progress_filled_pink));
            holder.percentage.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder.title.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        }else{
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.hor_progress_filled));
            holder.percentage.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
            holder.title.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        LayoutUtils.setWidthAndHeightByRatio(context, holder.image,4.294f, 1.283f);
        // A null or empty image clears the ImageView, so a recycled row does not show the previous
        // option's picture. A failed load is only printed, and binding still finishes.
        if(option.getOptionImage()!= null && !option.getOptionImage().isEmpty()){
            try {
                ImageLoader.loadBitmapDrawable(option.getOptionImage().trim(), holder.image, new ColorDrawable(-1), "AdapterPollsImageBasedResult");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            holder.image.setImageDrawable(null);
        }
    }

    public ImageResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it, so RecyclerView does the
        // attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.polls_image_based_result_row, parent, false);
        return new ImageResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageResultViewHolder viewHolder = (ImageResultViewHolder) holder;
        bindResult(viewHolder,position);
    }

    public class ImageResultViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        TextView percentage;
        ProgressBar progressBar;

        /**
         * Looks up the image, title, percentage label and bar once, so bindResult does no id
         * lookups on each bind.
         */
        public ImageResultViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(ViewIds.ivOptionImage);
            title = (TextView) itemView.findViewById(ViewIds.tvPollsOptinName);
            percentage = (TextView)itemView.findViewById(ViewIds.tvPogressPercentage);
            progressBar = (ProgressBar)itemView.findViewById(ViewIds.progBaProgressStatus);
        }
    }
}
