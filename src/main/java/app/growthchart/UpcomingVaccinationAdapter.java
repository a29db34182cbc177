/*
 * Lists at most the first two upcoming vaccinations, binding each row's title, date and an
 * icon-font glyph chosen by whether the dose is injectable. Row clicks report the adapter position
 * to the listener when one is given. Each holder builds its click listener once. After
 * enableClearOnDetach that listener is removed on detach, and it is set again on every attach.
 */
package app.growthchart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.parenting.network.model.vaccination.VaccinationUpcomingsModel;

import java.util.ArrayList;

public class UpcomingVaccinationAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount applies this cap, so entries past index 1 are never bound.
     */
    final int maxVisibleCount = 2;
    Context context;
    OnItemClickListener listener;
    /**
     * A raw list; bindUpcomingItem casts each shown entry to VaccinationUpcomingsModel, so those
     * entries must have that type.
     */
    private ArrayList items;
    private boolean clearOnDetach;

    public UpcomingVaccinationAdapter(ArrayList items, Context context, OnItemClickListener listener) {
        clearOnDetach = false;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public UpcomingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.item_vaccintion_details, parent, false);
        return new UpcomingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUpcomingItem((UpcomingViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onDetachViewHolder((UpcomingViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((UpcomingViewHolder) holder).restoreClickListener();
    }

    @Override
    public int getItemCount() {
        // Five items give a count of 2, one item gives 1, and an empty list gives 0.
        if (items.size() > maxVisibleCount)
            return maxVisibleCount;
        else
            return items.size();
    }

    public void enableClearOnDetach() {
        this.clearOnDetach = true;
    }

    public void bindUpcomingItem(UpcomingViewHolder viewHolder, int position) {
        VaccinationUpcomingsModel item = (VaccinationUpcomingsModel) items.get(position);
        // Null entries are skipped without touching the holder's views.
        if (item != null) {
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.dateView.setText(item.getVaccineDate());

            // The icon view draws glyphs from an icon font, so the chosen string resource is set
            // as text.
            if (item.isInjectable()) {
                viewHolder.iconView.setText(context.getString(StringIds.fc_dose_injection));
            } else
                viewHolder.iconView.setText(context.getString(StringIds.fc_dose_drop));
        }
    }

    public void onDetachViewHolder(UpcomingViewHolder viewHolder) {
        if (this.clearOnDetach)
            viewHolder.clearClickListener();
        // super runs after the optional clear, as in the other adapters.
        super.onViewDetachedFromWindow(viewHolder);
    }

    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView dateView;
        IconFontFace iconView;
        private View.OnClickListener clickListener;

        /**
         * creates UpcomingViewHolder holds adapter elements
         *
         * @param itemView reference to view ,inflated in onCreateViewHolder(ViewGroup , int )
         */
        public UpcomingViewHolder(View itemView) {
            super(itemView);


            titleView = (TextView) itemView.findViewById(ViewIds.txtVaccinationName);
            dateView = (TextView) itemView.findViewById(ViewIds.txtVaccinationDate);
            iconView = (IconFontFace) itemView.findViewById(ViewIds.ivVaccineImage);
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // When no listener was given, clicks are ignored.
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }

                }
            };
            itemView.setOnClickListener(clickListener);
        }

        private void restoreClickListener() {
            if (this.itemView != null)
                itemView.setOnClickListener(clickListener);
        }

        public void clearClickListener() {
            if (this.itemView != null)
                itemView.setOnClickListener((View.OnClickListener) null);
        }

    }
}
