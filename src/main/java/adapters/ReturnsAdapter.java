/*
 * Runs a returns screen in a RecyclerView. Position 0 is a header with a status spinner and two
 * links, and each later position shows one ReturnItem. The hosting screen loads the returns for a
 * status and passes them to updateReturns, which also sets the spinner's selection and the carrier
 * names. Every tap goes to the ReturnsItemListener instead of being handled here. A row's AWB form
 * is wired only while its item reports a pending AWB. A receipt is picked elsewhere, and the
 * picker writes it back through the ReturnItemHolder it was handed, which stores the path on the
 * item and redraws the thumbnail.
 */
package adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.R;
import models.ReturnItem;

/**
 * The returns list: a header (the status filter, the returns policy and cash refunds) and a row a return (product,
 * order, status, reason); a return with an AWB number can be tracked, one the user ships back themselves takes the
 * warehouse's address, its AWB number, shipping company and receipt picture.
 */
public class ReturnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the hosting screen implements; the adapter only reads values off the bound item
     * and passes them on.
     */
    public interface ReturnsItemListener {
        void onProductImageClick(String imageUrl);

        /**
         * The return id arrives as a string, built by appending "" to the item's id.
         */
        void onTrackReturnsClick(String returnID, String trackingStatus, String shipmentCarrier, String awbNo);

        void onWarehouseAddressClick(String address);

        /**
         * awbNo comes trimmed and never empty, and shippingCompanyName is the selected spinner
         * entry's text; submit() checks both before calling.
         */
        void onSubmitClick(String awbNo, String shippingCompanyName, String returnID, String returnImage, String fcSkuId, int qty, double unitPrice);

        /**
         * The holder is passed so the picker can call setReceiptImage or clearReceiptImage on the
         * row that asked.
         */
        void onUploadReceiptClick(ReturnItem returnItem, ReturnItemHolder holder);

        void onEditUploadReceiptClick(ReturnItem returnItem, ReturnItemHolder holder);

        void onReturnsPolicyClick();

        void onOrderNoClick(String orderNo, String qType);

        void onReturnStatusChange(int returnStatusPosition);

        void onCashRefundClick();
    }

    /**
     * View types: only position 0 is HEADER; every later position is RETURN and maps to returns
     * index position - 1.
     */
    private static final int HEADER = 0, RETURN = 1;

    private final Activity activity;
    private final String[] statusFilters;
    private final String qType;
    private final ReturnsItemListener listener;
    /**
     * Starts empty, so before the first load the list holds just the header (count 1).
     */
    private ArrayList<ReturnItem> returns = new ArrayList<>();
    /**
     * Index into statusFilters that the header spinner is set to on each bind.
     */
    private int selectedStatus;
    private String[] carriers = new String[0];
    /**
     * Stays false until updateReturns first runs, so the "no returns" text stays hidden during the
     * first load instead of flashing.
     */
    private boolean loaded;

    public ReturnsAdapter(Activity activity, String[] statusFilters, String qType, ReturnsItemListener listener) {
        this.activity = activity;
        this.statusFilters = statusFilters;
        this.qType = qType;
        this.listener = listener;
    }

    /** The returns of the chosen status, and the shipping companies offered (the prompt first). */
    public void updateReturns(ArrayList<ReturnItem> returns, int selectedStatus, String[] carriers) {
        this.returns = returns;
        this.selectedStatus = selectedStatus;
        this.carriers = carriers == null ? new String[0] : carriers;
        loaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : RETURN;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: 3 returns give 4 items, and an empty list still gives the
        // header alone.
        return returns.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == HEADER ? new HeaderHolder(inflater.inflate(R.layout.manage_returns_header, parent, false))
                : new ReturnItemHolder(inflater.inflate(R.layout.manage_returns_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder type decides the bind; a return holder reads returns at position - 1 to skip the
        // header.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        } else {
            ((ReturnItemHolder) holder).bind(returns.get(position - 1));
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        final Spinner status;
        final TextView noReturns;

        HeaderHolder(View view) {
            super(view);
            status = view.findViewById(R.id.spReturnStatus);
            noReturns = view.findViewById(R.id.tvNoReturns);
            // The spinner adapter is built once per holder from the fixed statusFilters array.
            status.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, statusFilters));
            // Spinner reports a selection on its first layout and whenever bind's setSelection
            // changes it, so onReturnStatusChange can arrive without a user tap.
            status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    listener.onReturnStatusChange(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            view.findViewById(R.id.tvReturnsPolicy).setOnClickListener(v -> listener.onReturnsPolicyClick());
            view.findViewById(R.id.tvCashRefund).setOnClickListener(v -> listener.onCashRefundClick());
        }

        void bind() {
            status.setSelection(selectedStatus);
            // The empty message shows only once data has loaded and the list is empty.
            noReturns.setVisibility(loaded && returns.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** A return's row; the picker writes the receipt picked for it back here. */
    public class ReturnItemHolder extends RecyclerView.ViewHolder {
        final ImageView product, receipt;
        final TextView name, order, details, status, track, warehouse, upload, submit;
        final View awbForm;
        final EditText awb;
        final Spinner company;
        /**
         * The item last bound; the click lambdas read this field, so after recycling they act on
         * the current item, not the one the holder first showed.
         */
        ReturnItem item;

        ReturnItemHolder(View view) {
            super(view);
            product = view.findViewById(R.id.ivReturnProduct);
            name = view.findViewById(R.id.tvReturnProductName);
            order = view.findViewById(R.id.tvReturnOrderNo);
            details = view.findViewById(R.id.tvReturnDetails);
            status = view.findViewById(R.id.tvReturnStatus);
            track = view.findViewById(R.id.tvTrackReturn);
            awbForm = view.findViewById(R.id.llAwbForm);
            warehouse = view.findViewById(R.id.tvShowWarehouse);
            awb = view.findViewById(R.id.etAwbNo);
            company = view.findViewById(R.id.spShippingCompany);
            upload = view.findViewById(R.id.tvUploadReceipt);
            receipt = view.findViewById(R.id.ivReceipt);
            submit = view.findViewById(R.id.tvSubmitAwb);
        }

        void bind(ReturnItem returnItem) {
            item = returnItem;
            name.setText(item.getProductName());
            order.setText(activity.getString(R.string.order_no) + " " + item.getOrderNo());
            // Example: quantity 2, unit price 499.5 and reason "Damaged" give "<qty> 2, ₹500,
            // Damaged", because Math.round rounds half up.
            details.setText(activity.getString(R.string.qty) + " " + item.getQuantity() + ", \u20b9" + Math.round(item.getUnitPrice()) + ", " + item.getReason());
            status.setText(item.getStatus());
            ImageLoader.loadImage(activity, item.getProductImage(), product, R.drawable.place_holder_listing, TrackingScreen.OTHER, "ReturnsAdapter");
            product.setOnClickListener(v -> listener.onProductImageClick(item.getProductImage()));
            order.setOnClickListener(v -> listener.onOrderNoClick(item.getOrderNo(), qType));
            // The track link appears only when an AWB number exists; getAwb() must not return null
            // here.
            track.setVisibility(item.getAwb().isEmpty() ? View.GONE : View.VISIBLE);
            track.setOnClickListener(v -> listener.onTrackReturnsClick(item.getReturnId() + "", item.getStatus(), item.getShippingCompany(), item.getAwb()));
            // The form is hidden for items without a pending AWB, and the early return then skips
            // wiring it, so its old listeners stay but cannot be reached.
            awbForm.setVisibility(item.isAwbPending() ? View.VISIBLE : View.GONE);
            if (!item.isAwbPending()) return;
            warehouse.setOnClickListener(v -> listener.onWarehouseAddressClick(item.getWarehouseAddress()));
            // A fresh adapter per bind resets the company choice to position 0, the prompt.
            company.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, carriers));
            // Clears text typed for another item that this recycled holder showed before.
            awb.setText("");
            showReceipt();
            upload.setOnClickListener(v -> listener.onUploadReceiptClick(item, this));
            receipt.setOnClickListener(v -> listener.onEditUploadReceiptClick(item, this));
            submit.setOnClickListener(v -> submit());
        }

        /** The AWB number and a shipping company are needed; the receipt is optional. */
        private void submit() {
            String number = awb.getText().toString().trim();
            if (number.isEmpty()) {
                awb.setError(activity.getString(R.string.error_awb_number));
            } else if (company.getSelectedItemPosition() <= 0) {
                Toast.makeText(activity, R.string.error_shipping_company_nm, Toast.LENGTH_SHORT).show();
            } else {
                listener.onSubmitClick(number, company.getSelectedItem().toString(), item.getReturnId() + "", item.getReceiptImageName(),
                        item.getSkuId(), item.getQuantity(), item.getUnitPrice());
            }
        }

        /**
         * Stores the receipt on the item, so it survives rebinding, then redraws the thumbnail and
         * button text.
         */
        public void setReceiptImage(String path, String name) {
            item.setReceiptImage(path, name);
            showReceipt();
        }

        /**
         * Empty strings make showReceipt hide the thumbnail and set the button back to the upload
         * text.
         */
        public void clearReceiptImage() {
            setReceiptImage("", "");
        }

        private void showReceipt() {
            boolean picked = !item.getReceiptImagePath().isEmpty();
            receipt.setVisibility(picked ? View.VISIBLE : View.GONE);
            if (picked) receipt.setImageBitmap(BitmapFactory.decodeFile(item.getReceiptImagePath().replace("file://", "")));
            upload.setText(picked ? R.string.change_receipt : R.string.upload_receipt);
        }
    }
}
