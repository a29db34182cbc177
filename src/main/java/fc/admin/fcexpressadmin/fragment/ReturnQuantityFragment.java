/*
 * Lists quantities from one up to the form's returnable quantity in a spinner. Next passes the
 * chosen quantity to the listener and moves to step 3.
 */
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

import callbacks.ReversePickupListener;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccReversePickup;

/**
 * The quantity step of a return, for a product bought more than once: one up to the returnable
 * quantity; next goes on to the reason.
 */
public class ReturnQuantityFragment extends Fragment {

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
        View view = inflater.inflate(R.layout.fragment_return_quantity, container, false);
        Spinner quantitySpinner = view.findViewById(R.id.spReturnQuantity);
        List<Integer> quantities = new ArrayList<>();
        // A returnable quantity of 3 gives 1, 2 and 3; zero or less gives an empty list.
        for (int i = 1; i <= ((AccReversePickup) getActivity()).getReturnForm().getReturnableQty(); i++) quantities.add(i);
        quantitySpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, quantities));
        view.findViewById(R.id.tvReturnQuantityNext).setOnClickListener(v -> {
            // The spinner starts on its first item, so 1 is passed unless the user changes it.
            listener.setReturnQuantity((Integer) quantitySpinner.getSelectedItem());
            listener.navigateToStep(3);
        });
        return view;
    }
}
