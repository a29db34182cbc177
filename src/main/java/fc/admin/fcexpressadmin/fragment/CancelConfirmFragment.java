/*
 * Shows a reason spinner and a sub-reason spinner filled from the JSON list that
 * CancelOrderApi.fetchReasons returns for the intent's CancelType. Each spinner's position 0 is a
 * hint, so position p stands for JSON index p - 1. Picking a reason rebuilds the sub-reason list
 * from that reason's "SubReasons". Submitting checks the choices, then passes TypeId, SubTypeId
 * and the trimmed details to the activity's CancelOrderListener and asks it to cancel. Server
 * errors and check failures are both shown in errorText.
 */
package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cancelapi.CancelOrderApi;
import cancelorder.CancelOrderListener;
import fc.admin.fcexpressadmin.R;

/**
 * The confirmation step of a cancellation: the reason and sub-reason (from the server's list), any
 * further details, and the button that hands them to the screen and asks it to cancel.
 */
public class CancelConfirmFragment extends Fragment implements CancelOrderApi.ReasonsCallback {

    private CancelOrderListener listener;
    private Spinner reasonSpinner, subReasonSpinner;
    private EditText detailsInput;
    private TextView errorText;
    /**
     * Starts empty, so sub-reason lookups made before the server answers find nothing.
     */
    private JSONArray reasons = new JSONArray();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CancelOrderListener, or this cast throws
        // ClassCastException.
        listener = (CancelOrderListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_confirm, container, false);
        reasonSpinner = view.findViewById(R.id.spCancelReason);
        subReasonSpinner = view.findViewById(R.id.spCancelSubReason);
        detailsInput = view.findViewById(R.id.etCancelDetails);
        errorText = view.findViewById(R.id.tvCancelError);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Each reason choice replaces the sub-reason list, which resets its selection to
                // the hint.
                showSubReasons(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view.findViewById(R.id.tvSubmitCancel).setOnClickListener(v -> submit());
        // Until a reason is chosen, the sub-reason spinner holds only its hint.
        showSubReasons(0);
        // CancelType is 0 when the intent lacks the extra.
        CancelOrderApi.fetchReasons(getActivity().getIntent().getIntExtra("CancelType", 0), this);
        return view;
    }

    @Override
    public void onReasons(JSONArray reasons) {
        // A null list is treated as empty, leaving only the hint in the spinner.
        this.reasons = reasons == null ? new JSONArray() : reasons;
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.cancel_reason_hint));
        for (int i = 0; i < this.reasons.length(); i++) names.add(this.reasons.optJSONObject(i).optString("Reason"));
        reasonSpinner.setAdapter(adapter(names));
    }

    @Override
    public void onRequestError(String message, int errorCode) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /** The sub-reasons of the reason at this position of the spinner (0 is its hint). */
    private void showSubReasons(int position) {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.cancel_sub_reason_hint));
        JSONArray subReasons = subReasons(position);
        for (int i = 0; i < subReasons.length(); i++) names.add(subReasons.optJSONObject(i).optString("SubReason"));
        subReasonSpinner.setAdapter(adapter(names));
    }

    private JSONArray subReasons(int position) {
        // Position 2 maps to reasons index 1; position 0, a missing entry, or an entry without
        // "SubReasons" all give an empty array.
        JSONObject reason = position > 0 ? reasons.optJSONObject(position - 1) : null;
        JSONArray subReasons = reason == null ? null : reason.optJSONArray("SubReasons");
        return subReasons == null ? new JSONArray() : subReasons;
    }

    private void submit() {
        int reason = reasonSpinner.getSelectedItemPosition();
        int subReason = subReasonSpinner.getSelectedItemPosition();
        // Position 0 means the hint is still selected.
        if (reason <= 0) {
            onRequestError(getString(R.string.errMsgPlzSltReason), 0);
        } else if (subReasons(reason).length() > 0 && subReason <= 0) {
            onRequestError(getString(R.string.errMsgPlzSltSubReason), 0);
        } else {
            errorText.setVisibility(View.GONE);
            // A reason without sub-reasons sends SubTypeId 0.
            int subTypeId = subReason > 0 ? subReasons(reason).optJSONObject(subReason - 1).optInt("SubTypeId") : 0;
            // The choice is passed before onSubmitCancel, so it is in place when the cancel is
            // asked for.
            listener.onReasonSelected(reasons.optJSONObject(reason - 1).optInt("TypeId"), subTypeId, detailsInput.getText().toString().trim());
            listener.onSubmitCancel();
        }
    }

    private ArrayAdapter<String> adapter(List<String> names) {
        // Gives both spinners the platform's plain item and dropdown layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
