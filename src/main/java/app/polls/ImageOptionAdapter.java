/*
 * Shows image-based poll options as tappable rows and records the user's choices in each
 * PollOption's selected flag. The constructor counts the options already flagged, so the selection
 * limit includes them from the start. Taps are handled by the click listener that
 * ImageOptionViewHolder installs. It changes the flags, selectedCount and selectedPosition
 * together, then calls notifyDataSetChanged so that bindOption repaints every row from the flags.
 * getOptionsOrNull returns the same list object, carrying the flags as the taps left them.
 */
package app.polls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.core.content.ContextCompat;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import polls.model.PollOption;

import java.util.ArrayList;

public class ImageOptionAdapter extends RecyclerView.Adapter {

    /**
     * Limit on how many options may be selected at once: 1 gives single choice, and above 1 gives
     * multiple choice. With 0 or less, a tap only hides the keyboard and changes nothing.
     */
    private int maxSelections;
    private int selectedCount = 0;
    /**
     * Position of the most recent tap that changed a flag in multiple choice, or -1 when none is
     * recorded. It starts at -1 even when the constructor finds options already selected, so with
     * a preselected option the first tap skips the first branch of the listener.
     */
    private int selectedPosition = -1;
    private Context context;
    private ArrayList options;

    public ImageOptionAdapter(Context context, ArrayList options, int maxSelections) {
        this.context = context;
        this.options = options;
        this.maxSelections = maxSelections;
        if (options != null && options.size() > 0) {
            for (int i = 0; i < options.size(); i++) {
                if (((PollOption) options.get(i)).getIsSelected()){
                    selectedCount++;
                }
            }

        }
    }

    public int getItemCount() {
        if (options != null && options.size() > 0) {
            return this.options.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageOptionViewHolder viewHolder = (ImageOptionViewHolder) holder;
        bindOption(viewHolder, position);
    }

    /**
     * Returns the adapter's own list rather than a copy, or null when that list is null or empty,
     * so a caller reads the flags exactly as the taps set them.
     */
    public ArrayList getOptionsOrNull(){
        if (this.options != null && this.options.size() > 0) {
            return this.options;
        }
        return null;
    }

    /**
     * Both branches set the background and both text colours, so a recycled row never keeps the
     * look of the option it showed before. A null or empty image clears the ImageView for the same
     * reason. A failed load is only printed, and binding still finishes.
     */
    public void bindOption(ImageOptionViewHolder holder, int position) {
        PollOption option = (PollOption) options.get(position);
        holder.title.setText(option.getOptionTitle());

        if (option.getIsSelected()){
            holder.container.setBackgroundResource(DrawableIds.polls_pink_rectangular_bg);
            holder.title.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder.tick.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));

        }else{
            holder.container.setBackground(null);
            holder.title.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
            holder.tick.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        LayoutUtils.setWidthAndHeightByRatio(context, holder.image, 2.2086f, 1.302521f);
        if (option.getOptionImage() != null && !option.getOptionImage().isEmpty()) {
            try {
                // The image address is trimmed before loading, so surrounding whitespace does not
                // change which image is requested.
                ImageLoader.loadBitmapDrawable(option.getOptionImage().trim(), holder.image, new ColorDrawable(-1), "AdapterPollsImageBasedOption");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            holder.image.setImageDrawable(null);
        }
    }

    public ImageOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.polls_image_based_row, parent, false);
        return new ImageOptionViewHolder(itemView);
    }

    /**
     * Finds the row's views by id and installs the click listener. The listener reads
     * getAdapterPosition at tap time, so it acts on the row's current position rather than the
     * position the holder was created for.
     */
    public class ImageOptionViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView tick;
        LinearLayout container;

        public ImageOptionViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(ViewIds.ivOptionImage);
            title = (TextView) itemView.findViewById(ViewIds.tvPollsOptinName);
            tick = (TextView) itemView.findViewById(ViewIds.ivRightTick);
            container = (LinearLayout) itemView.findViewById(ViewIds.llOption);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity, so the adapter must be built with
                    // an Activity context, or every tap throws ClassCastException.
                    AppUtils.hideKeyboard((Activity) context);
                    // single choice: only the tapped option stays selected
                    if (maxSelections == 1) {
                        selectedPosition = getAdapterPosition();
                        for (int i = 0; i < options.size(); i++) {
                            ((PollOption) options.get(i)).setIsSelected(false);
                        }

                        ((PollOption) options.get(getAdapterPosition())).setIsSelected(true);
                        // A full refresh is needed because clearing the other flags can change any
                        // row, not only the tapped one.
                        notifyDataSetChanged();
                    } else if (maxSelections > 1) {
                        // -1 means no tap is recorded yet, or the count dropped to 0 on a repeat
                        // tap. With nothing selected, this tap selects and counts without checking
                        // the limit.
                        if (selectedPosition == -1 && selectedCount == 0) {
                            ((PollOption) options.get(getAdapterPosition())).setIsSelected(true);
                            selectedCount = selectedCount+1;
                            selectedPosition = getAdapterPosition();
                            notifyDataSetChanged();
                        } else {
                            // Below the limit, a tap toggles the tapped option: selecting adds one
                            // to selectedCount and deselecting takes one away. Example with
                            // maxSelections 2: tapping position 0 selects it (count 1), and
                            // tapping 3 selects it (count 2). Tapping 1 then reaches the limit
                            // branch and only shows the toast. Tapping 0 again deselects it (count
                            // 1).
                            if (maxSelections > selectedCount) {
                                if (selectedPosition != getAdapterPosition()) {
                                    if (((PollOption) options.get(getAdapterPosition())).getIsSelected()){
                                        ((PollOption) options.get(getAdapterPosition())).setIsSelected(false);
                                        selectedCount = selectedCount - 1;
                                        selectedPosition = getAdapterPosition();
                                    }else{
                                        ((PollOption) options.get(getAdapterPosition())).setIsSelected(true);
                                        selectedCount = selectedCount+1;
                                        selectedPosition = getAdapterPosition();
                                    }
                                    notifyDataSetChanged();

                                } else if (selectedPosition == getAdapterPosition()) {
                                    if (((PollOption) options.get(getAdapterPosition())).getIsSelected()){
                                        ((PollOption) options.get(getAdapterPosition())).setIsSelected(false);
                                        selectedCount = selectedCount - 1;
                                        if (selectedCount == 0) {
                                            selectedPosition = -1;
                                        }
                                    }else{
                                        ((PollOption) options.get(getAdapterPosition())).setIsSelected(true);
                                        selectedCount = selectedCount+1;
                                        selectedPosition = getAdapterPosition();
                                    }
                                    notifyDataSetChanged();
                                }

                            } else {
                                // limit reached: only deselecting is allowed
                                if (((PollOption) options.get(getAdapterPosition())).getIsSelected()){
                                    ((PollOption) options.get(getAdapterPosition())).setIsSelected(false);
                                    selectedCount = selectedCount - 1;
                                    selectedPosition = getAdapterPosition();
                                    notifyDataSetChanged();
                                }else{
                                    // The message names the limit. No flag or count changes here,
                                    // so no redraw is requested.
                                    Toast.makeText(context, "you can select only : "+maxSelections+" options", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }


                    }

                }
            });


        }

    }
}
