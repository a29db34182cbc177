/*
 * Shows poll options as tappable image rows and records the user's choice in each PollOption's
 * isSelected flag, with selectedPosition marking the current pick. The constructor seeds
 * selectedPosition from the incoming flags. bindRatingItem chooses each row's image and size from
 * that flag. The click handler changes the flags and selectedPosition, then calls
 * notifyDataSetChanged so every row rebinds. Rating-based polls and options whose image is not
 * "star" or "heart" allow one selection; star and heart options select the tapped option together
 * with every option before it.
 */
package app.polls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.ServiceFactory;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.utils.ImageCacheUtils;

import java.util.ArrayList;

import polls.model.PollOption;

public class PollsRatingAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList items;
    private boolean ratingBased;
    /**
     * Index of the option currently picked, or -1 when none is; the click handler reads it to find
     * the flag to clear.
     */
    int selectedPosition = -1;

    public PollsRatingAdapter(Context context, boolean isRatingBased, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
        this.ratingBased = isRatingBased;
        // The list must be non-null here because size() is called unguarded; if several options
        // arrive flagged, the last flagged index becomes selectedPosition.
        for (int i = 0; i < arrayList.size(); i++) {
            // Single selection for rating based polls and non-scale images
            if (((PollOption) arrayList.get(i)).getIsSelected()) {
                selectedPosition = i;
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows instead of failing.
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Returns the adapter's own list, so callers see the isSelected flags that taps have changed.
     */
    public ArrayList getItems() {
        return this.items;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRatingItem((RatingViewHolder) viewHolder, i);
    }


    /**
     * Resolves the image name through the local preferences formatValue call, keyed
     * "PollsRatingBasedAdapter" with an empty default; a null or empty option image leaves the
     * name empty.
     */
    public void bindRatingItem(RatingViewHolder holder, int position) {

        PollOption data = (PollOption) items.get(position);
        String imagename = "";

        if (ratingBased) {
            if (data != null && data.getOptionImage() != null && data.getOptionImage().length() > 0) {
                imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage(), "");
            }
        } else {
            if (data == null || data.getOptionImage() == null || data.getOptionImage().length() <= 0) {
                imagename = "";
            } else if (data.getOptionImage() != null && data.getOptionImage().equalsIgnoreCase("star") || data.getOptionImage().equalsIgnoreCase("heart")) {
                // Star and heart images get a state suffix, e.g. a selected "heart" option is
                // looked up as "heartEnabled" and an unselected one as "heartDisabled"; other
                // images are looked up by their plain name.
                if (data.getIsSelected()) {
                    imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage() + "Enabled", "");
                } else {
                    imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage() + "Disabled", "");
                }
            } else {
                imagename = ServiceFactory.getLocalPreferences().formatValue("PollsRatingBasedAdapter", data.getOptionImage(), "");
            }
        }

        // A failed image load is only printed, so the title and sizing below still run for this
        // row.
        try {
            ImageCacheUtils.loadImage(holder.ratingImage.getContext(), holder.ratingImage, imagename, "dirPollsImage", "PollsRatingBasedAdapter");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Rows without a title hide the title view entirely rather than showing empty text.
        if (data.getOptionTitle() == null || data.getOptionTitle().isEmpty()) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(data.getOptionTitle());
        }
        LayoutUtils.setFullWidth(context, holder.titleView, 8f);

        // Stars and hearts keep one size; other options change size when selected
        if (ratingBased) {
            if (((PollOption) items.get(position)).getIsSelected()) {
                LayoutUtils.setWidthAndHeightByRatio(context, holder.ratingImage, 6.666f, 1f);
            } else {
                LayoutUtils.setWidthAndHeightByRatio(context, holder.ratingImage, 8.5f, 1f);
            }
        } else {
            if (data.getOptionImage() != null && !data.getOptionImage().equalsIgnoreCase("star") && !data.getOptionImage().equalsIgnoreCase("heart")) {
                if (((PollOption) items.get(position)).getIsSelected()) {
                    LayoutUtils.setWidthAndHeightByRatio(context, holder.ratingImage, 6.666f, 1f);
                } else {
                    LayoutUtils.setWidthAndHeightByRatio(context, holder.ratingImage, 8.5f, 1f);
                }
            } else {
                // An option with a null image also takes this branch, so it keeps the fixed size
                // whether or not it is selected.
                LayoutUtils.setWidthAndHeightByRatio(context, holder.ratingImage, 8.5f, 1f);
            }
        }

    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.polls_item_ratingbased_row, viewGroup, false);
        return new RatingViewHolder(view);
    }

    public class RatingViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RelativeLayout imageLayout;
        ImageView ratingImage;

        public RatingViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ViewIds.tvPollsOptionTitle);
            imageLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlRatingImageLayout);
            ratingImage = (ImageView) itemView.findViewById(ViewIds.ivRatingImage);

            // The whole row is the tap target, and the handler uses getAdapterPosition() to find
            // its option.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the adapter's context to be an Activity.
                    AppUtils.hideKeyboard((Activity) context);

                    if (ratingBased) {
                        // First pick: only the tapped option needs flagging because no earlier
                        // flag has to be cleared.
                        if (selectedPosition == -1) {
                            ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                            selectedPosition = getAdapterPosition();
                        } else {
                            if (items != null && items.size() > selectedPosition) {
                                // Tapping the option that is already selected changes nothing, so
                                // in this mode a tap never clears the only selection.
                                if (selectedPosition != getAdapterPosition()) {
                                    ((PollOption) items.get(selectedPosition)).setIsSelected(false);
                                    ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                                    selectedPosition = getAdapterPosition();
                                }
                            }
                        }
                    } else {
                        // Star or heart options fill up to the tapped index: with five stars,
                        // tapping index 2 selects indexes 0 to 2, clears 3 and 4, and sets
                        // selectedPosition to 2.
                        if ((items != null) && (((PollOption) items.get(getAdapterPosition())).getOptionImage() != null) && (((PollOption) items.get(getAdapterPosition())).getOptionImage().equalsIgnoreCase("star") || ((PollOption) items.get(getAdapterPosition())).getOptionImage().equalsIgnoreCase("heart"))) {
                            selectedPosition = getAdapterPosition();
                            for (int i = 0; i < items.size(); i++) {
                                if (i <= selectedPosition) {
                                    ((PollOption) items.get(i)).setIsSelected(true);
                                } else {
                                    ((PollOption) items.get(i)).setIsSelected(false);
                                }
                            }
                        } else {
                            // All other images use the same one-at-a-time selection as
                            // rating-based polls.
                            if (selectedPosition == -1) {
                                ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                                selectedPosition = getAdapterPosition();
                            } else {
                                if (items != null && items.size() > selectedPosition) {
                                    if (selectedPosition != getAdapterPosition()) {
                                        ((PollOption) items.get(selectedPosition)).setIsSelected(false);
                                        ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                                        selectedPosition = getAdapterPosition();
                                    }
                                }
                            }
                        }
                    }
                    // A full refresh is used because one tap can change the flags of any number of
                    // rows.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
