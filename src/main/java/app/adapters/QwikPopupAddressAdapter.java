/*
 * Shows ProductDeliveryModel entries as single-choice rows in a RecyclerView, tracking the choice
 * both by position and by a stored id matched against each entry's seller name. Binding styles a
 * row as chosen or not and, when serviceabilityCheck is on, also by the entry's delivery status. A
 * row tap, or a user check of its radio button, records the new choice. It then either reports the
 * choice to the ItemActionListener at once or first calls AppUtils.checkPincodeDeliverable, whose
 * flags decide whether the entry is marked serviceable or given a new delivery status. The adapter
 * calls no notify method itself, so rows change their look only when rebound.
 */
package app.adapters;

import app.debug.AppLogger;
import app.model4.ProductDeliveryModel;
import app.config4.AppDataStore;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.fonts.PlusJakartaTextView;

import java.util.List;

public class QwikPopupAddressAdapter extends RecyclerView.Adapter {
    /**
     * A value of -1 means no row is chosen; binding moves it to any row that matches, and
     * clearSelection resets it.
     */
    private int selectedPosition = -1;
    private String logTag = "QwikPopupAddressAdapter";
    private boolean serviceabilityCheck;
    /**
     * Compared case-insensitively with each entry's getSellerName() during binding, so a matching
     * entry shows as chosen at any position.
     */
    private String selectedAddressId = "";

    ItemActionListener listener;
    List addresses;
    Context context;

    public QwikPopupAddressAdapter(Context context, List addresses, ItemActionListener listener, boolean serviceabilityCheck) {
        this.serviceabilityCheck = serviceabilityCheck;
        this.addresses = addresses;
        this.listener = listener;
        this.context = context;

        if (serviceabilityCheck) {
            // Starts from the value AppDataStore holds under KEY_FCSELADDID, with an empty
            // default.
            selectedAddressId = AppDataStore.getInstance().formatValue(logTag, "KEY_FCSELADDID", "");
        } else {
            selectedAddressId = AppDataStore.getInstance().formatValue(logTag, "KEY_FCSELADDID", "");
        }

        AppLogger.logDebug(logTag, "Selected Address ID: " + selectedAddressId);
    }

    /**
     * Replaces only the list reference; the RecyclerView shows the new entries once the caller
     * notifies it.
     */
    public void setAddresses(List addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds AddressViewHolder instances.
        bindAddressViewHolder((AddressViewHolder) holder, position);
    }

    public void bindAddressViewHolder(AddressViewHolder holder, int position) {
        // The raw list must hold ProductDeliveryModel elements, or this cast throws.
        ProductDeliveryModel address = (ProductDeliveryModel) addresses.get(position);

        // Builds one line as address, space, state, comma and location; for example A, B and C
        // give "A B, C".
        holder.nameText.setText(address.getAddressLine() + " " + address.getState() + ", " + address.getSelectedLocation());

        String deliveryTime = address.getDeliveryDate();
        // The time is appended only when it is not blank after trimming, so date Mon with time
        // 10am gives "Mon, 10am", while a time of spaces leaves just "Mon".
        if (!address.getDeliveryTime().trim().isEmpty()) {
            deliveryTime = deliveryTime + ", " + address.getDeliveryTime();
        }
        holder.addressText.setText(deliveryTime);
        // Detaching the old listener first keeps the setChecked calls below from running
        // onRadioChecked for a recycled row.
        holder.radioButton.setOnCheckedChangeListener(null);

        // A row is shown unchosen only when neither its position nor its seller name matches;
        // either match is enough to choose it.
        if (selectedPosition != position && !address.getSellerName().equalsIgnoreCase(selectedAddressId)) {
            holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
            holder.radioButton.setChecked(false);
            holder.statusIcon.setImageResource(R.drawable.ic_edit_address);
            ColorStateList csl = ContextCompat.getColorStateList(context, R.color.grey_radio);
            holder.radioButton.setButtonTintList(csl);
            holder.itemView.setBackgroundResource(R.drawable.background_round_sell_item_blue_outline);
            holder.changeLayout.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.deliverableIcon.setVisibility(View.GONE);
        } else {
            holder.radioButton.setChecked(true);
            // Binding a chosen row moves selectedPosition to it, so when several rows match the
            // stored id, it ends at the last one bound.
            selectedPosition = position;
            holder.statusIcon.setImageResource(R.drawable.ic_location_pin);
            ColorStateList csl = ContextCompat.getColorStateList(context, R.color.pos_green);
            holder.radioButton.setButtonTintList(csl);
            holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.itemView.setBackgroundResource(R.drawable.background_round_sell_item_blue_outline_color_primary);
            // With the check on, the chosen row's look follows its delivery status.
            // PROCEED_FOR_SELECT_LOCATION swaps the radio for the change layout, NON_DELIVERABLE
            // hides the radio and replaces the time text, icon and background, and any other
            // status keeps the radio.
            if (serviceabilityCheck) {
                if (address.getDeliveryStatus() == ProductDeliveryModel.DeliveryStatus.PROCEED_FOR_SELECT_LOCATION) {
                    holder.deliverableIcon.setVisibility(View.GONE);
                    holder.changeLayout.setVisibility(View.VISIBLE);
                    holder.radioButton.setVisibility(View.GONE);
                } else if (address.getDeliveryStatus() == ProductDeliveryModel.DeliveryStatus.NON_DELIVERABLE) {
                    holder.statusIcon.setImageResource(R.drawable.ic_edit_address);
                    holder.changeLayout.setVisibility(View.GONE);
                    holder.deliverableIcon.setVisibility(View.VISIBLE);
                    holder.addressText.setText(R.string.non_deliverable);
                    holder.itemView.setBackgroundResource(R.drawable.background_round_non_deliverable);
                    holder.radioButton.setVisibility(View.GONE);
                } else {
                    holder.deliverableIcon.setVisibility(View.GONE);
                    holder.changeLayout.setVisibility(View.GONE);
                    holder.radioButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.changeLayout.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
            }
        }

        // These lambdas capture this bind's position and entry, so they report those values until
        // the row is bound again.
        View.OnClickListener onClickListener = v -> onAddressClicked(position, address, v);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> onRadioChecked(position, address, buttonView, isChecked);

        // Attached only after the checked state is set above, so binding never starts a selection.
        holder.radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.itemView.setOnClickListener(onClickListener);
        holder.changeLayout.setOnClickListener(v -> onEditClicked(address, position, v));
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_qwik_address, parent, false);
        return new AddressViewHolder(view, listener);
    }

    /**
     * prev is read before selectedPosition is overwritten, so the listener receives both the old
     * and the new position.
     */
    private void onAddressClicked(int position, ProductDeliveryModel address, View v) {

        int prev = selectedPosition;
        selectedPosition = position;
        selectedAddressId = address.getSellerName();

        try {
            if (serviceabilityCheck) {
                // Missing values are sent as "0"; for example, a null estimated time and a note of
                // "2 days" send "0" and "2 days".
                String estimatedTime = "0";
                String deliveryTime = "0";


                if (address.getEstimatedTime() != null && !address.getEstimatedTime().isEmpty()) {
                    estimatedTime = address.getEstimatedTime();
                }

                if (address.getDeliveryStatusNote() != null && !address.getDeliveryStatusNote().isEmpty()) {
                    deliveryTime = address.getDeliveryStatusNote();
                }

                AppUtils appUtils = new AppUtils();
                // The result arrives in the callback; prev is fixed now, but selectedPosition is
                // read when the callback runs.
                appUtils.checkPincodeDeliverable(address.getSelectedLocation(), estimatedTime, deliveryTime, qwikFlags -> {

                    // All three flags at 1 mark the entry serviceable, and pincode 1 with latlong
                    // 0 and no estimated time asks for a location. Every other combination marks
                    // the entry non-deliverable and shows a toast, for example flags 1, 0, 1 with
                    // an estimated time of 30.
                    if (qwikFlags.isQwikPincode == 1 && qwikFlags.isQwikLatlong == 1 && qwikFlags.isActive == 1) {
                        address.setServiceable(true);
                        listener.onChildChanged(address, selectedPosition, prev);
                    } else if (qwikFlags.isQwikPincode == 1 && qwikFlags.isQwikLatlong == 0 && (address.getEstimatedTime() == null || address.getEstimatedTime().isEmpty())) {
                        address.setDeliveryStatus(ProductDeliveryModel.DeliveryStatus.PROCEED_FOR_SELECT_LOCATION);
                        listener.onGroupChanged(selectedPosition, prev);
                    } else {
                        address.setDeliveryStatus(ProductDeliveryModel.DeliveryStatus.NON_DELIVERABLE);
                        listener.onGroupChanged(selectedPosition, prev);
                        Toast.makeText(context, context.getString(R.string.address_non_deliverable_message), Toast.LENGTH_SHORT).show();
                    }

                });
            } else {
                // Without the check, the choice is reported at once and the entry's delivery
                // status is left unchanged.
                listener.onChildChanged(address, selectedPosition, prev);
            }

        } catch (Exception e) {
            // Exceptions thrown here are printed and dropped, after the selection fields have
            // already changed.
            e.printStackTrace();
        }
    }

    /**
     * Acts only on a check, never on an uncheck, and since binding detaches the listener before
     * calling setChecked, only user toggles reach it.
     */
    private void onRadioChecked(int position, ProductDeliveryModel address, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int prev = selectedPosition;
            selectedPosition = position;
            selectedAddressId = address.getSellerName();

            try {
                if (serviceabilityCheck) {
                    String estimatedTime = "0";
                    String deliveryTime = "0";


                    if (address.getEstimatedTime() != null && !address.getEstimatedTime().isEmpty()) {
                        estimatedTime = address.getEstimatedTime();
                    }

                    if (address.getDeliveryStatusNote() != null && !address.getDeliveryStatusNote().isEmpty()) {
                        deliveryTime = address.getDeliveryStatusNote();
                    }

                    AppUtils appUtils = new AppUtils();
                    appUtils.checkPincodeDeliverable(address.getSelectedLocation(), estimatedTime, deliveryTime, qwikFlags -> {

                        // The flag rules match a row tap, except that a missing status note also
                        // asks for a location. Flags 1, 0, 1 with an estimated time of 30 and an
                        // empty note give PROCEED_FOR_SELECT_LOCATION here but NON_DELIVERABLE
                        // from a tap.
                        if (qwikFlags.isQwikPincode == 1 && qwikFlags.isQwikLatlong == 1 && qwikFlags.isActive == 1) {
                            address.setServiceable(true);
                            listener.onChildChanged(address, selectedPosition, prev);
                        } else if (qwikFlags.isQwikPincode == 1 && qwikFlags.isQwikLatlong == 0 && (address.getEstimatedTime() == null || address.getEstimatedTime().isEmpty() || address.getDeliveryStatusNote() == null || address.getDeliveryStatusNote().isEmpty())) {
                            address.setDeliveryStatus(ProductDeliveryModel.DeliveryStatus.PROCEED_FOR_SELECT_LOCATION);
                            listener.onGroupChanged(selectedPosition, prev);
                        } else {
                            address.setDeliveryStatus(ProductDeliveryModel.DeliveryStatus.NON_DELIVERABLE);
                            listener.onGroupChanged(selectedPosition, prev);
                            Toast.makeText(context, context.getString(R.string.address_non_deliverable_message), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    listener.onChildChanged(address, selectedPosition, prev);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void onEditClicked(ProductDeliveryModel address, int position, View v) {
        // Passes the entry and its bind-time position on without changing the current choice.
        listener.onItemChanged(address, position);
    }

    public void clearSelection() {
        // Resets both trackers without notifying, so rows keep their look until they are rebound.
        selectedAddressId = "";
        selectedPosition = -1;
    }

    /**
     * Looks up the row's views once, so binding only updates them.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        PlusJakartaTextView nameText;
        PlusJakartaTextView addressText;
        LinearLayout changeLayout;
        ImageView statusIcon;
        ImageView deliverableIcon;

        public AddressViewHolder(View itemView, ItemActionListener itemActionListener) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.mRBSellerItem);
            nameText = itemView.findViewById(R.id.mTVLabelAddressName);
            addressText = itemView.findViewById(R.id.mTVLabelAddressAdd);
            changeLayout = itemView.findViewById(R.id.llEditAddress);
            deliverableIcon = itemView.findViewById(R.id.ivDeliverableStatus);
            statusIcon = itemView.findViewById(R.id.ivLocationPin);
        }

    }
}
