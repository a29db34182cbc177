package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import cancelorder.CancelOrderListener;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccCancelOrderProcessActivity;

/**
 * The first step of cancelling a product ordered more than once: how many of it to cancel (one up
 * to the quantity the screen holds); next goes on to the confirmation step.
 */
public class CancelReasonFragment extends Fragment {

    private CancelOrderListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (CancelOrderListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_reason, container, false);
        Spinner quantitySpinner = view.findViewById(R.id.spCancelQuantity);
        List<Integer> quantities = new ArrayList<>();
        for (int i = 1; i <= ((AccCancelOrderProcessActivity) getActivity()).getCancelQuantity(); i++) quantities.add(i);
        quantitySpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, quantities));
        view.findViewById(R.id.tvCancelNext).setOnClickListener(v -> {
            listener.onQuantitySelected((Integer) quantitySpinner.getSelectedItem());
            listener.showStep(2);
        });
        return view;
    }
}
