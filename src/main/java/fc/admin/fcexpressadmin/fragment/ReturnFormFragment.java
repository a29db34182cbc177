/*
 * Prefills the pickup pincode from the activity and accepts only exactly six digits. It passes the
 * pincode on with zero and empty reason fields, which the reason step later supplies, and moves to
 * step 2.
 */
package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import callbacks.ReversePickupListener;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccReversePickup;

/**
 * The first step of a return: the pincode the product is picked up from (the order's, to start
 * with); next goes on to the quantity.
 */
public class ReturnFormFragment extends Fragment {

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
        View view = inflater.inflate(R.layout.fragment_return_form, container, false);
        // The title is set each time this step's view is built.
        listener.setTitleText(getString(R.string.reverse_pickup));
        EditText pincode = view.findViewById(R.id.etPickupPincode);
        TextView error = view.findViewById(R.id.tvReturnFormError);
        pincode.setText(String.valueOf(((AccReversePickup) getActivity()).getPinCode()));
        view.findViewById(R.id.tvReturnFormNext).setOnClickListener(v -> {
            String typed = pincode.getText().toString().trim();
            // The whole trimmed text must be six digits: "560 001" or "56001" fail, while " 560001
            // " passes after trimming.
            if (!typed.matches("\\d{6}")) {
                error.setText(R.string.enter_pincode);
                error.setVisibility(View.VISIBLE);
                return;
            }
            // Six digits always fit in an int, so parseInt cannot fail here.
            listener.onReturnFormUpdated(Integer.parseInt(typed), 0, "", "", "", "");
            listener.navigateToStep(2);
        });
        return view;
    }
}
