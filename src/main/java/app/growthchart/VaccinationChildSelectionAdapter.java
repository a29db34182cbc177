/*
 * Shows one selectable row per child summary, with the child's name and photo; the selected row is
 * styled pink and the others gray. When the first summary's child is expected, that entry is
 * hidden: the count drops by one and each row reads the summary one index further on.
 * selectedPosition holds a row position. A click updates it, reports the matching summaries index
 * to the listener and rebinds all rows, and setSelectedPosition updates it and rebinds without the
 * callback.
 */
package app.growthchart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.network.model.vaccination.VaccinationSummaryModel;

import java.util.ArrayList;

public class VaccinationChildSelectionAdapter extends RecyclerView.Adapter {

    private final String tag = "VaccinationChildSelectionAdapter";
    OnItemClickListener listener;
    Context context;
    /**
     * A row position, not a summaries index: binding compares it with the unshifted position.
     */
    int selectedPosition;
    /**
     * Counting, binding and clicks all read element 0, so the list needs at least one entry
     * whenever it is laid out.
     */
    private final ArrayList<VaccinationSummaryModel> summaries;
    private boolean clearOnDetach = false;

    public VaccinationChildSelectionAdapter(ArrayList<VaccinationSummaryModel> summaries, Context context, int selectedPosition, OnItemClickListener listener) {
        this.summaries = summaries;
        this.context = context;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.item_vaccintion_child_selction, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChildItem((ChildViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onDetachViewHolder((ChildViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        // an expected child in the first slot is not shown
        if (summaries.get(0).getChildDetailsModel().isExpected())
            return summaries.size() - 1;
        return summaries.size();
    }

    public void bindChildItem(ChildViewHolder viewHolder, int position) {
        // For [expected, A, B] the count is 2, so row 0 binds A from index 1 and row 1 binds B
        // from index 2.
        int adjustedPosition = position;
        if (summaries.get(0).getChildDetailsModel().isExpected())
            adjustedPosition = adjustedPosition + 1;
        VaccinationSummaryModel summary = summaries.get(adjustedPosition);
        if (summary != null) {
            ChildDetailsModel2 detailsModel2 = summary.getChildDetailsModel();

            // Compares the unshifted row position, which is what clicks store in selectedPosition.
            if (selectedPosition == position) {
                viewHolder.nameLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_comm_pink_rounded_rect_border));
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context, ColorResources.white));
                viewHolder.imageLayout.setBackground(context.getResources().getDrawable(DrawableIds.drawable_pink_circle_border));
            } else {
                viewHolder.nameLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_rect_border));
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
                viewHolder.imageLayout.setBackground(context.getResources().getDrawable(DrawableIds.drawable_gray_circle_border));
            }

            viewHolder.nameView.setText(detailsModel2.getChildName());

            // A non-blank photo is loaded through ImageLoader, with a gender placeholder.
            // Otherwise the placeholder drawable is set directly. Gender is trimmed and matched
            // without case against the boy and girl string resources, and any other value gets the
            // default user image.
            if (detailsModel2.getChildPhoto() != null && detailsModel2.getChildPhoto().trim().length() > 0) {
                if (detailsModel2.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                    ImageLoader.loadImage(context, detailsModel2.getChildPhoto(), viewHolder.photoView, DrawableIds.ic_boy_community, TrackingScreen.OTHER, tag);

                } else if (detailsModel2.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                    ImageLoader.loadImage(context, detailsModel2.getChildPhoto(), viewHolder.photoView, DrawableIds.ic_girl_community, TrackingScreen.OTHER, tag);

                } else {
                    ImageLoader.loadImage(context, detailsModel2.getChildPhoto(), viewHolder.photoView, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, tag);

                }
            } else {
                if (detailsModel2.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                    viewHolder.photoView.setImageResource(DrawableIds.ic_boy_community);
                } else if (detailsModel2.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                    viewHolder.photoView.setImageResource(DrawableIds.ic_girl_community);
                } else {
                    viewHolder.photoView.setImageResource(DrawableIds.community_profile_default_user);
                }
            }
        }
    }

    public void onDetachViewHolder(ChildViewHolder viewHolder) {
        if (this.clearOnDetach)
            viewHolder.clearClickListener();
        super.onViewDetachedFromWindow(viewHolder);
    }

    /**
     * Expects a row position, and rebinds all rows so both the old and the new selection restyle.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the name, photo and background views once and installs the row's click listener.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CircleImageView photoView;
        LinearLayout nameLayout;
        RelativeLayout imageLayout;


        public ChildViewHolder(View itemView) {
            super(itemView);


            nameView = (TextView) itemView.findViewById(ViewIds.txtChildName);
            photoView = (CircleImageView) itemView.findViewById(ViewIds.ivProfileImage);
            nameLayout = (LinearLayout) itemView.findViewById(ViewIds.llName);
            imageLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlImage);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the row position, but the listener gets the summaries index: with an
                    // expected first child, clicking row 0 reports 1.
                    selectedPosition = getBindingAdapterPosition();
                    if (listener != null) {
                        if (summaries.get(0).getChildDetailsModel().isExpected())
                            listener.onItemClick(getBindingAdapterPosition() + 1);
                        else
                            listener.onItemClick(getBindingAdapterPosition());
                    }
                    // Rebinds every row so the previous selection loses its highlight.
                    notifyDataSetChanged();
                }
            });
        }

        public void clearClickListener() {
            if (this.itemView != null)
                itemView.setOnClickListener((View.OnClickListener) null);
        }

    }
}
