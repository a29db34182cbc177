/*
 * Shows the outcome of an order cancellation and offers a way back to that order's details.
 * onCreate reads the message, result and order id from a "Results" bundle and picks a green check
 * or a red cross glyph from the result text. It keeps the order id so that openOrderDetails can
 * reopen the details screen for the same order.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.R.ViewIds;

/**
 * This activity is used to show the user the status of his cancellation
 */
public class AccOrderCancelSuccessful extends BaseActivity {

    TextView messageText, backToOrderDetailsButton, statusIcon;

    /**
     * Filled from the "Orderid" entry in onCreate and empty until then; openOrderDetails sends it
     * as the "OID" extra.
     */
    String orderId = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_acc_order_cancel_successful);

        setToolbarTitle("Cancellation Status");

        // Callers must supply a "Results" bundle holding the "Message", "Result" and "Orderid"
        // strings.
        Bundle bData = getIntent().getBundleExtra("Results");
        String strMessage = bData.getString("Message");
        String strStatus = bData.getString("Result");
        orderId = bData.getString("Orderid");

        messageText = findViewById(ViewIds.tvCancelSuccessfulMessage);
        backToOrderDetailsButton = findViewById(ViewIds.tvBackToOrderDetails);
        statusIcon=findViewById(ViewIds.ivCancelStatus);

        // Only the result text "Successful", in any letter case, counts as success; any other
        // text, for example "Failed", shows the red cross.
        if(strStatus.equalsIgnoreCase("Successful"))
        {
            statusIcon.setText(R.string.fc_check_mark_with_circle);
            statusIcon.setTextColor(ContextCompat.getColor(this, R.color.green600));
        }
        else
        {
            statusIcon.setText(R.string.fc_cross_with_circle);
            statusIcon.setTextColor(ContextCompat.getColor(this, R.color.red800));
        }

        messageText.setText(strMessage);

        backToOrderDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrderDetails();

            }
        });

    }

    @Override
    public void onUserLoginStatusChange(boolean networkConnectedonoff, boolean mobileNetworkConnected, int signalStrength) {

    }

    public void openOrderDetails() {
        Intent intent = new Intent(this, AccOrderDetailsActivity.class);
        // CLEAR_TOP removes the activities above an existing details screen in the task, this one
        // included, instead of stacking another copy of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OID", orderId);
        startActivity(intent);
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onCloseRequested() {

    }
}
