/*
 * Lists month-year choices inside a dialog as radio-style rows and moves the selection when a row
 * is tapped. Binding marks the selected item in pink and records its index in selectedPosition. A
 * click flips the selected flags, and if the network is up it notifies the listener. After 300 ms
 * it redraws, updates the title TextView and dismisses the dialog. While that delay runs, the
 * updating flag makes further taps do nothing. Offline taps show a no-connection dialog instead,
 * but the flag change on the items has already happened.
 */
package eltalia.parenting.app.face_a_day.face_a_day_listing;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.parenting.network.model.face_a_day.FaceADayMonthYearModel;

import java.util.ArrayList;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class MonthYearSelectAdapter extends RecyclerView.Adapter {

    private final String TAG = "AdapterMonthYearSelectDialog";
    private Context context;
    /**
     * Raw list whose elements are cast to FaceADayMonthYearModel on every bind and click.
     */
    private ArrayList items;
    private Dialog dialog;
    /**
     * True only during the 300 ms between a notified selection and the dialog dismissal.
     */
    private boolean updating = false;
    private TextView titleView;
    private String selectedName;
    /**
     * Starts at 0 and is refreshed whenever the selected row is bound, so a click clears the item
     * last seen as selected.
     */
    private int selectedPosition;
    private final MonthYearSelectListener listener;

    public MonthYearSelectAdapter(Context context, ArrayList array, MonthYearSelectListener listener, Dialog dialog, TextView tvTitleDateSelection, String name) {
        this.context = context;
        this.items = array;
        this.listener = listener;
        this.dialog = dialog;
        this.titleView = tvTitleDateSelection;
        this.selectedName = name;
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items.
        if ((items != null) && (items.size() >= 0)) {

            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The last row hides its separator, so no divider appears under the final entry.
        if (position == getItemCount() - 1) {
            ((ViewHolder) holder).separator.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).separator.setVisibility(View.VISIBLE);
        }

        FaceADayMonthYearModel item = (FaceADayMonthYearModel) items.get(position);
        if (item.isSelected()) {
            ((ViewHolder) holder).selectionIcon.setText(context.getResources().getString(StringIds.comm_radio_button_selected));
            ((ViewHolder) holder).titleText.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
            ((ViewHolder) holder).selectionIcon.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
            // Only rows that are actually bound update this, so the value reflects the last
            // selected row drawn.
            selectedPosition = position;
        } else {
            ((ViewHolder) holder).selectionIcon.setText(context.getResources().getString(StringIds.comm_radio_button_unselected));
            ((ViewHolder) holder).titleText.setTextColor(context.getResources().getColor(ColorResources.gray700));
            ((ViewHolder) holder).selectionIcon.setTextColor(context.getResources().getColor(ColorResources.gray700));

        }


        ((ViewHolder) holder).titleText.setText(item.getMonthYearName());

        ((ViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 selected and row 5 tapped, item 2 is unselected, item 5
                // selected and selectedPosition becomes 5 before the network check.
                if (!updating) {
                    ((FaceADayMonthYearModel) items.get(selectedPosition)).setSelected(false);
                    ((FaceADayMonthYearModel) items.get(position)).setSelected(true);
                    selectedPosition = position;
                    if (AppUtils.isNetworkConnected(context)) {
                        // The row position is passed as month_number, so the listener must
                        // interpret it against the same list order.
                        listener.onMonthYearSelected(position, selectedName);
                        updating = true;
                        // The redraw, title update and dismissal wait 300 ms, and updating blocks
                        // taps until they run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updating = false;
                                notifyDataSetChanged();
                                titleView.setText(((FaceADayMonthYearModel) items.get(position)).getMonthYearName());
                                dialog.dismiss();

                            }
                        }, 300);
                    } else {
                        DialogUtils.showNoConnectionDialog(context);

                    }
                }
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, layout params declared on the row's root element are not applied.
        View viewLayoutOne = layoutInflater.inflate(LayoutIds.item_select_month, null);
        MonthYearSelectAdapter.ViewHolder viewHolder = new MonthYearSelectAdapter.ViewHolder(viewLayoutOne, context);
        return viewHolder;

    }

    /**
     * Caches the four row views looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View separator;
        TextView titleText;
        RelativeLayout container;
        IconFontFace selectionIcon;


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            separator = itemView.findViewById(ViewIds.viewSeperater);
            titleText = (TextView) itemView.findViewById(ViewIds.tvTitle);
            selectionIcon = (IconFontFace) itemView.findViewById(ViewIds.tvSelectionIcon);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlContainer);


        }
    }

    public interface MonthYearSelectListener {

        /**
         * month_number receives the adapter position of the tapped row.
         */
        void onMonthYearSelected(int month_number, String selectedName);
    }
}
