/*
 * Shows a summary of the ReturnForm held by the AccReversePickup activity and, on confirm, sends
 * it through ReturnRequestApi.submit. The server's message is always shown. When the pickup is
 * booked, the listener is told, the confirm button goes and a back-to-order link appears;
 * otherwise confirm is enabled again for another try.
 */
package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import callbacks.ReversePickupListener;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccReversePickup;
import models.ReturnForm;
import requests.ReturnRequestApi;

/**
 * The last step of a return: what is returned, why and from where; confirming sends the request and
 * shows the server's answer (the pickup's AWB number when booked), then leads back to the order.
 */
public class ConfirmReturnFragment extends Fragment {

    private ReversePickupListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ReversePickupListener, or this cast throws
        // ClassCastException.
        listener = (ReversePickupListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_return, container, false);
        // The form is read once, when the view is built, so the summary lists product x quantity,
        // then reason (action), then the pickup pincode, on three lines.
        final ReturnForm form = ((AccReversePickup) getActivity()).getReturnForm();
        ((TextView) view.findViewById(R.id.tvReturnSummary)).setText(form.getProductName() + " x " + form.getReturnQuantity() + "\n"
                + form.getReturnReason() + " (" + form.getReturnAction() + ")\n" + form.getPickupPinCode());
        final TextView confirm = view.findViewById(R.id.tvConfirmReturn);
        final TextView result = view.findViewById(R.id.tvReturnResult);
        final TextView backToOrder = view.findViewById(R.id.tvBackToOrder);
        confirm.setOnClickListener(v -> {
            // Disabled before sending so further taps cannot send duplicate requests while one is
            // pending.
            confirm.setEnabled(false);
            ReturnRequestApi.submit(form, (booked, message) -> {
                result.setText(message);
                result.setVisibility(View.VISIBLE);
                if (booked) {
                    listener.onReturnConfirmed();
                    confirm.setVisibility(View.GONE);
                    backToOrder.setVisibility(View.VISIBLE);
                } else {
                    // Re-enabled so the user can try again after a failed booking.
                    confirm.setEnabled(true);
                }
            });
        });
        backToOrder.setOnClickListener(v -> listener.openOrderDetails());
        return view;
    }
}
