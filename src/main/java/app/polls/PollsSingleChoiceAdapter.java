/*
 * Lists poll options as tappable rows for polls that allow up to maxChoices selections, storing
 * each choice in the option's isSelected flag. The constructor counts the options that are already
 * flagged into selectedCount. The click handler uses selectedCount and selectedPosition to enforce
 * the limit and then refreshes the list. bindOption redraws each row's stroke and text colours
 * from the flag alone. With maxChoices of 1 the rows act like radio buttons; with a larger limit
 * each tap toggles one option until the limit is reached.
 */
package app.polls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;

import java.util.ArrayList;

import polls.model.PollOption;

public class PollsSingleChoiceAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items;
    /**
     * Only 1 or a value above 1 has a tap branch, so with 0 or a negative value taps do nothing.
     */
    private int maxChoices;
    /**
     * Updated only by the multi-choice branch; single-choice taps change the flags without
     * touching this count.
     */
    private int selectedCount = 0;
    /**
     * Row of the most recent tap that changed a flag, or -1 before any.
     */
    private int selectedPosition = -1;

    public PollsSingleChoiceAdapter(Context context, ArrayList arrayList, int maxChoices) {
        this.context = context;
        this.items = arrayList;
        this.maxChoices = maxChoices;
        // A null or empty list leaves selectedCount at 0.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (((PollOption) arrayList.get(i)).getIsSelected()) {
                    this.selectedCount++;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    public ArrayList getItems() {
        return this.items;
    }

    private void applyStroke(View view, int color, boolean selected) {
        // The row background must be a GradientDrawable, or this cast throws; only its stroke is
        // changed, so the fill stays as the layout defines it.
        GradientDrawable shape = (GradientDrawable) view.getBackground();
        // The stroke is 2 dp for a selected row and 1 dp otherwise, converted to pixels for the
        // device density.
        int pPx = (int) AppUtils.dpToPxByDensity(context, selected ? 2.0f : 1.0f);
        shape.setStroke(pPx, color);
    }


    /**
     * Every visual state here comes from isSelected, so a row redraws correctly after any
     * notifyDataSetChanged.
     */
    public void bindOption(SingleChoiceViewHolder holder, int position) {

        PollOption data = (PollOption) items.get(position);
        holder.optionName.setText(data.getOptionTitle());


        LayoutUtils.setWidthAndHeightByRatio(context, holder.progressLayout, 1.05f, 9.3142f);

        if (data.getIsSelected()) {
            // Selected Colors
            applyStroke(holder.progressLayout, ContextCompat.getColor(context, ColorResources.comm_pink), true);
            holder.optionName.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder.tickView.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            // Unselected colors
            applyStroke(holder.progressLayout, ContextCompat.getColor(context, ColorResources.gray300), false);
            holder.optionName.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
            holder.tickView.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindOption((SingleChoiceViewHolder) viewHolder, position);
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.polls_single_choice_row, viewGroup, false);
        return new SingleChoiceViewHolder(view);
    }

    public class SingleChoiceViewHolder extends RecyclerView.ViewHolder {

        TextView optionName;
        TextView tickView;
        RelativeLayout optionLayout;
        RelativeLayout progressLayout;

        public SingleChoiceViewHolder(View itemView) {
            super(itemView);
            optionName = (TextView) itemView.findViewById(ViewIds.tvPollsOptinName);
            tickView = (TextView) itemView.findViewById(ViewIds.ivRightTick);
            optionLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlOption);
            progressLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlProgresbar);

            optionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    // Single choice clears every flag before setting the tapped one, so exactly
                    // one option ends up selected even if several arrived flagged.
                    if (maxChoices == 1) {
                        /*Single Choice selection*/
                        selectedPosition = getAdapterPosition();
                        for (int i = 0; i < items.size(); i++) {
                            ((PollOption) items.get(i)).setIsSelected(false);
                        }
                        ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                        notifyDataSetChanged();
                    } else if (maxChoices > 1) {
                        // Tapping a different row than the last one has to check the limit before
                        // it can add a selection.
                        if (selectedPosition != getAdapterPosition()) {
                            /*Clicked a different option than the last one*/
                            if (selectedCount < maxChoices) {
                                // Below the limit the tap toggles the option: with maxChoices 3
                                // and one option selected, tapping an unselected option raises the
                                // count to 2, and tapping a selected one lowers it to 0.
                                selectedPosition = getAdapterPosition();
                                if (((PollOption) items.get(getAdapterPosition())).getIsSelected()) { // Item is already checked so uncheck it & reduce the count
                                    ((PollOption) items.get(getAdapterPosition())).setIsSelected(false);
                                    selectedCount--;
                                } else { // Item is not checked and slots are left in stack
                                    ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                                    selectedCount++;
                                }
                                notifyDataSetChanged();
                            } else {
                                // At the limit only deselection is allowed: with maxChoices 2 and
                                // two options selected, tapping a third shows "You can select only
                                // : 2 options" and changes nothing.
                                if (((PollOption) items.get(getAdapterPosition())).getIsSelected()) { // Item is already checked so make it unchecked & reduce count
                                    ((PollOption) items.get(getAdapterPosition())).setIsSelected(false);
                                    selectedCount--;
                                    selectedPosition = getAdapterPosition();
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "You can select only : " + maxChoices + " options", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (selectedPosition == getAdapterPosition()) {
                            // Tapping the last-tapped row again toggles it without checking the
                            // limit; deselecting it had lowered the count, so reselecting it
                            // restores the earlier count.
                            selectedPosition = getAdapterPosition();
                            if (((PollOption) items.get(getAdapterPosition())).getIsSelected()) { // Item is already checked so uncheck it & reduce the count
                                ((PollOption) items.get(getAdapterPosition())).setIsSelected(false);
                                selectedCount--;
                            } else { // Item is not checked so check it & increase the count
                                ((PollOption) items.get(getAdapterPosition())).setIsSelected(true);
                                selectedCount++;
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });

        }
    }
}
