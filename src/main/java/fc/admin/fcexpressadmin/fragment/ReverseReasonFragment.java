/*
 * Fills a reason spinner, with a hint at position 0, from the reasons ReturnRequestApi fetches for
 * the form's product id. Next rejects the hint, then takes the JSON entry at position - 1. It
 * passes that entry's ReasonId, Reason and Action, with the trimmed comments and the form's
 * existing pincode and image URL, to onReturnFormUpdated. It then reports the reason text and
 * moves to step 4.
 */
package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import callbacks.ReversePickupListener;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccReversePickup;
import models.ReturnForm;
import requests.ReturnRequestApi;

/**
 * The reason step of a return: the reason (from the server's list, each with what the user gets:
 * refund or replacement) and comments; next goes on to the confirmation.
 */
public class ReverseReasonFragment extends Fragment implements ReturnRequestApi.ReasonsCallback {

    private ReversePickupListener listener;
    private Spinner reasonSpinner;
    private TextView errorText;
    /**
     * Empty until the server answers, so a tap on next before then finds only the hint.
     */
    private JSONArray reasons = new JSONArray();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ReversePickupListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reverse_reason, container, false);
        reasonSpinner = view.findViewById(R.id.spReturnReason);
        errorText = view.findViewById(R.id.tvReturnReasonError);
        EditText comments = view.findViewById(R.id.etReturnComments);
        // Shows the hint-only spinner at once, before the fetch completes.
        onReasons(null);
        final ReturnForm form = ((AccReversePickup) getActivity()).getReturnForm();
        // The product id is sent as a string.
        ReturnRequestApi.fetchReasons(String.valueOf(form.getProductId()), this);
        view.findViewById(R.id.tvReturnReasonNext).setOnClickListener(v -> {
            int position = reasonSpinner.getSelectedItemPosition();
            // Position 0 is the hint: an error is shown and the step does not advance.
            if (position <= 0) {
                onError(getString(R.string.errMsgPlzSltReason));
                return;
            }
            // Spinner position 3 maps to reasons index 2.
            JSONObject reason = reasons.optJSONObject(position - 1);
            // The pickup pincode and image URL already in the form are passed again alongside the
            // new reason fields.
            listener.onReturnFormUpdated(form.getPickupPinCode(), reason.optInt("ReasonId"), reason.optString("Reason"),
                    reason.optString("Action"), comments.getText().toString().trim(), form.getImageUrl());
            listener.onReasonSelected(reason.optString("Reason"));
            listener.navigateToStep(4);
        });
        return view;
    }

    @Override
    public void onReasons(JSONArray reasons) {
        // A null list is treated as empty, leaving only the hint.
        this.reasons = reasons == null ? new JSONArray() : reasons;
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.return_reason_hint));
        for (int i = 0; i < this.reasons.length(); i++) names.add(this.reasons.optJSONObject(i).optString("Reason"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(adapter);
    }

    @Override
    public void onError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }
}
