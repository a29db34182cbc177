/*
 * Shows a list of ProductDeliveryModel entries as address cards in a RecyclerView and reports taps
 * back through AddressSelectListener. The caller's list is held by reference, so the caller can
 * change it and then notify the adapter. Binding treats the last element as the add-address entry.
 * It marks the entry whose service message is "1" as the default and sets card margins by
 * position. A tap first stores the entry's seller name in local preferences under "FC_seladdID",
 * then calls the listener and rebinds every row.
 */
package fc.admin.fcexpressadmin.addresselection;

import app.model4.ProductDeliveryModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.config4.ServiceFactory;

public class AddressAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's own list object, not a copy; the last element is treated as the add-address
     * entry.
     */
    private ArrayList addresses;
    private AddressSelectListener listener;
    /**
     * Computed once in the constructor and not recomputed when the list changes later.
     */
    int defaultIndex;

    private String logTag = "AdapterUserAddress";

    public AddressAdapter(Context context, ArrayList addresses, AddressSelectListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
        defaultIndex = findDefaultIndex(addresses);
    }

    /**
     * Returns the first index whose service message equals "1", ignoring case, or 0 when the list
     * is null, empty or has no match; for example, messages "0", "1", "1" give 1.
     */
    private int findDefaultIndex(ArrayList list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (((ProductDeliveryModel) list.get(i)).getServiceMessage().equalsIgnoreCase("1")) {
                    return i;
                }
            }
        }
        return 0;
    }

    public interface AddressSelectListener {
        void onAddressSelected(int position, ProductDeliveryModel addressData);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(2131558925, parent, false);
        AddressViewHolder holder = new AddressViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {

        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((AddressViewHolder)holder, position);
    }


    public void bindAddress(AddressViewHolder holder, int position) {

        // Only the last position shows the add button, which matches the trailing entry that the
        // caller appends.
        if(position == addresses.size() -1){
            holder.addButton.setVisibility(View.VISIBLE);
        } else{
            holder.addButton.setVisibility(View.GONE);
        }

        holder.nameView.setText((((ProductDeliveryModel)addresses.get(position)).getAddressLine() + " " + ((ProductDeliveryModel) addresses.get(position)).getState()).trim());

        // Joins date, time and partner with a comma and newline and skips blank parts; date "A",
        // time "" and partner "B" give "A,\nB".
        String address = ((ProductDeliveryModel)addresses.get(position)).getDeliveryDate().trim();
        if(((ProductDeliveryModel)addresses.get(position)).getDeliveryTime().trim().length() > 0){
            address = address + ",\n" + ((ProductDeliveryModel)addresses.get(position)).getDeliveryTime().trim();
        }
        if(((ProductDeliveryModel)addresses.get(position)).getDeliveryPartner().trim().length() > 0){
            address = address + ",\n" + ((ProductDeliveryModel)addresses.get(position)).getDeliveryPartner().trim();
        }

        holder.addressView.setText(address);

        // The default position gets its own background only when the list holds more than one
        // item.
        if(defaultIndex == position && addresses.size() > 1){
            holder.container.setBackgroundResource(2131230938);
        } else if(position == addresses.size() -1) {
            holder.container.setBackgroundResource(2131232033);
        } else{
            holder.container.setBackgroundResource(2131232033);
        }


        if(((ProductDeliveryModel)addresses.get(position)).getServiceMessage().equalsIgnoreCase("1")){
            holder.defaultBadge.setVisibility(View.VISIBLE);
        } else{
            holder.defaultBadge.setVisibility(View.INVISIBLE);
        }

        LayoutUtils.setFullWidth(context, holder.container, 2.5f);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
        // The first card gets 15dp on the left, the last card 15dp on the right, and the rest 6dp
        // on each side; a single card takes the first branch.
        if(position == 0){
            params.setMargins((int)AppUtils.dpToPxByDensity(context, 15.0f), 0, (int)AppUtils.dpToPxByDensity(context, 6.0f), 0);
        } else if(position == addresses.size() -1){
            params.setMargins((int)AppUtils.dpToPxByDensity(context, 6.0f), 0, (int)AppUtils.dpToPxByDensity(context, 15.0f), 0);
        } else{
            params.setMargins((int)AppUtils.dpToPxByDensity(context, 6.0f), 0, (int)AppUtils.dpToPxByDensity(context, 6.0f), 0);
        }
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView defaultBadge, nameView, addressView, addButton;
        private RelativeLayout container;

        public AddressViewHolder(View itemView) {
            super(itemView);
            defaultBadge = itemView.findViewById(R.id.tvDefaultBadge);
            nameView = itemView.findViewById(R.id.tvAddressname);
            addressView = itemView.findViewById(R.id.tvAddress);
            container = itemView.findViewById(R.id.rlAddressContainer);
            addButton = itemView.findViewById(R.id.tvAddAddress);

            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlAddressContainer:

                {
                    // The position check ignores taps on a holder that is being removed or has not
                    // been laid out yet.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {

                        // Saves the seller name only when it is non-null and non-empty. A
                        // preference failure is printed and ignored, so the selection still
                        // reaches the listener.
                        if(addresses.size() > getAdapterPosition() && ((ProductDeliveryModel)addresses.get(getAdapterPosition())).getSellerName() != null && !Objects.equals(((ProductDeliveryModel)addresses.get(getAdapterPosition())).getSellerName(), "")) {
                            try {
                                ServiceFactory.getLocalPreferences().putString(logTag, "FC_seladdID",((ProductDeliveryModel)addresses.get(getAdapterPosition())).getSellerName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        listener.onAddressSelected(getAdapterPosition(), (ProductDeliveryModel)addresses.get(getAdapterPosition()));
                        // Rebinds every row after the listener has run.
                        notifyDataSetChanged();
                    }
                }
                break;

                default:
                    break;
            }
        }
    }
}
