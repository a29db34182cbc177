/*
 * Shows a refund confirmation screen. onCreate reads the amount from the "refund_cash" argument,
 * which is the same key CashRefundFragment writes. onViewCreated then puts the amount into the
 * success message and fills the list with ShimmerAdapter rows. The Done button pops every fragment
 * in the host AccCashNewRefundActivity.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.adapters.ShimmerAdapter;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccCashNewRefundActivity;

import eltalia.commonlibrary.app.utils.RobotoTextView;

public class RefundStatusFragment extends Fragment implements View.OnClickListener {

    private RobotoTextView titleText, messageText;
    private RecyclerView itemsList;
    private Context context;
    /**
     * Null when no arguments were given; String.format then prints "null" in the message.
     */
    private String refundAmount;

    private void setupViews(View rootView) {
        messageText = (RobotoTextView) rootView.findViewById(R.id.refundText);
        itemsList = (RecyclerView) rootView.findViewById(R.id.list);
        titleText = (RobotoTextView) rootView.findViewById(R.id.titleText);
        rootView.findViewById(R.id.done_button).setOnClickListener(this);
        // This relies on onCreate, which runs before onViewCreated in the fragment lifecycle,
        // having already read refundAmount.
        messageText.setText(String.format(getString(R.string.refund_success_message), refundAmount));
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupViews(rootView);
        itemsList.setAdapter(new ShimmerAdapter());
        // Uses the context stored in onCreateView, which runs just before onViewCreated.
        itemsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refund_status, null);
        this.context = getContext();
        return v;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle may be absent, so the amount is read only when it exists.
        Bundle bundle = getArguments();
        if (bundle != null)
            refundAmount = bundle.getString("refund_cash");
        this.context = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the context and sets the toolbar title each time the fragment resumes; the
        // host must be AccCashNewRefundActivity or the cast throws.
        context = getContext();
        ((AccCashNewRefundActivity) getActivity()).setToolbarTitle(getString(R.string.pending));
    }

    /**
     * Clears the host's whole fragment stack through popAllFragments instead of popping just this
     * fragment.
     */
    public void returnToAccount() {
        AccCashNewRefundActivity cashActivity = (AccCashNewRefundActivity) getActivity();
        cashActivity.popAllFragments();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.done_button) {
            returnToAccount();
        }
    }
}
