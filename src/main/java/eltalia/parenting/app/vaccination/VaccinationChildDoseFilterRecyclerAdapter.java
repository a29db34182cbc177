/*
 * Shows the dose status filters as a single-choice list, marking the selected row with a visible
 * tick on a gray background. A tap moves the selection and reports the status for that row to the
 * DoseFilterListener: 0 is overdue, 1 upcoming, 2 given, and any other position show-all.
 * setStatusFilter maps a status back to the same index, so the list can follow a status chosen
 * elsewhere. With enableClearOnDetach, rows drop their click listener when detached and are
 * rebound when they attach again.
 */
package eltalia.parenting.app.vaccination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.CommunityDoseFilterModel;

import java.util.ArrayList;

import app.config4.ReminderFilter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class VaccinationChildDoseFilterRecyclerAdapter extends RecyclerView.Adapter {

    private final String TAG = "VaccinationChildDoseFilterRecyclerAdapter";
    ArrayList items;
    private Context context;
    /**
     * Index of the ticked row. It starts at 0, the overdue filter.
     */
    private int selectedIndex = 0;
    /**
     * When true, detached rows lose their click listener and re-attached rows are rebound so they
     * become clickable again.
     */
    private boolean clearOnDetach = false;

    private DoseFilterListener listener;

    public VaccinationChildDoseFilterRecyclerAdapter(Context context, ArrayList items, DoseFilterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilter((DoseFilterViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((DoseFilterViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // Rebinding restores the click listener that detachHolder removed. Rows without a valid
        // adapter position are skipped.
        if (clearOnDetach && position != RecyclerView.NO_POSITION) {
            bindFilter((DoseFilterViewHolder) holder, position);
        }
    }

    public void bindFilter(DoseFilterViewHolder holder, final int position) {

        if (items.size() > 0) {
            DoseFilterViewHolder.getTitleView(holder).setText(((CommunityDoseFilterModel) items.get(position)).getFiltertitle());
        }

        // Both branches set the background and the tick's visibility, so a recycled row never
        // keeps a stale tick.
        if (this.selectedIndex == position) {
            DoseFilterViewHolder.getTickIcon(holder).setVisibility(View.VISIBLE);
            DoseFilterViewHolder.getTickIcon(holder).setTextColor(ContextCompat.getColor(context, ColorResources.green600));

            DoseFilterViewHolder.getContainer(holder).setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));

        } else {
            DoseFilterViewHolder.getContainer(holder).setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            DoseFilterViewHolder.getTickIcon(holder).setVisibility(View.GONE);
        }

        DoseFilterViewHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the old index before changing it and the new index after, so only those
                // two rows rebind and the tick moves. For example, tapping row 2 while row 0 is
                // selected redraws rows 0 and 2.
                notifyItemChanged(selectedIndex);
                selectedIndex = position;
                notifyItemChanged(selectedIndex);

                // The status comes from the position captured at bind time, and every position
                // past 2 reports SHOW_ALL.
                if (position == 0) {
                    listener.onStatusSelected(ReminderFilter.OVERDUE);
                } else if (position == 1) {
                    listener.onStatusSelected(ReminderFilter.UPCOMING);
                } else if (position == 2) {
                    listener.onStatusSelected(ReminderFilter.GIVEN);
                } else {
                    listener.onStatusSelected(ReminderFilter.SHOW_ALL);
                }

            }
        });
    }

    @Override
    public DoseFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_child_dose_filter, parent, false);
        return new DoseFilterViewHolder(view);
    }

    public interface DoseFilterListener {
        void onStatusSelected(ReminderFilter status);
    }

    public class DoseFilterViewHolder extends RecyclerView.ViewHolder {
        private RobotoTextView titleView;
        private IconFontFace tickIcon;
        private RelativeLayout container;

        public DoseFilterViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(ViewIds.llItemParentFilter);
            titleView = (RobotoTextView) view.findViewById(ViewIds.tvFilterTitle);
            tickIcon = (IconFontFace) view.findViewById(ViewIds.ivRightTick);
            tickIcon.setText("<");
        }

        static IconFontFace getTickIcon(DoseFilterViewHolder holder) {
            return holder.tickIcon;
        }

        static RelativeLayout getContainer(DoseFilterViewHolder holder) {
            return holder.container;
        }

        static RobotoTextView getTitleView(DoseFilterViewHolder holder) {
            return holder.titleView;
        }

        /**
         * Removes the row's click listener. onViewAttachedToWindow sets it again through
         * bindFilter.
         */
        public void clearClickListener() {
            try {
                if (container != null) {
                    container.setOnClickListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void enableClearOnDetach() {
        clearOnDetach = true;
    }

    /**
     * Called on every detach. Clearing happens only after enableClearOnDetach, and the superclass
     * call keeps the default detach handling.
     */
    public void detachHolder(DoseFilterViewHolder holder) {
        if (clearOnDetach) {
            holder.clearClickListener();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The inverse of the tap mapping. Any status other than overdue, upcoming or given, including
     * null, selects index 3, and then every row rebinds. Unlike a tap, this does not notify the
     * listener.
     */
    public void setStatusFilter(ReminderFilter status) {

        // set selection according to filter status
        if (status == ReminderFilter.OVERDUE) {
            selectedIndex = 0;
        } else if (status == ReminderFilter.UPCOMING) {
            selectedIndex = 1;
        } else if (status == ReminderFilter.GIVEN) {
            selectedIndex = 2;
        } else {
            selectedIndex = 3;
        }

        notifyDataSetChanged();
    }

    /**
     * Changes the index without notifying, so rows show the new tick only when they are next
     * bound.
     */
    static void setSelectedIndex(VaccinationChildDoseFilterRecyclerAdapter adapter, int index) {
        adapter.selectedIndex = index;
    }

    static int getSelectedIndex(VaccinationChildDoseFilterRecyclerAdapter adapter) {
        return adapter.selectedIndex;
    }

    static DoseFilterListener getListener(VaccinationChildDoseFilterRecyclerAdapter filterRecyclerAdapter) {
        return filterRecyclerAdapter.listener;
    }

}
