/*
 * Runs a cancellation flow for a whole order, one shipment or one product, chosen by the integer
 * extra "CancelType" (0, 1 or 2). initViews reads the launching intent and shows the matching
 * summary section, and onCreate then puts either the reason step or the confirm step in the
 * llCancelOrder container. The CancelOrderListener callbacks store the chosen reason and quantity
 * in fields that onSubmitCancel reads when it calls CancelOrderApi. The API result callbacks open
 * the result screen or show a toast, and a broadcast receiver closes the screen when a logout
 * leaves the session signed out.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yc.UserSession;
import cancelapi.CancelOrderApi;
import cancelorder.CancelOrderListener;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.CancelConfirmFragment;
import fc.admin.fcexpressadmin.fragment.CancelReasonFragment;
import fc.admin.fcexpressadmin.utils.LoginUtils;
import app.debug.AppLogger;
import ordermodels.OrderDetail;
import ordermodels.ProductInfo;

public class AccCancelOrderProcessActivity extends BaseActivity  implements CancelOrderListener, CancelOrderApi.CancelOrderCallback {

    RelativeLayout shipmentTitleLayout;
    LinearLayout orderDetailHeaderLayout;
    LinearLayout productLayout;
    View horizontalLine;
    UserSession session;
    /**
     * Order id from the "OrderId" extra; it is sent with both order and shipment cancellations and
     * passed on to the result screen.
     */
    String orderId = "";
    String shippingRefNo;
    /**
     * 0 = whole order, 1 = shipment, 2 = single product, read from "CancelType" in initViews; it
     * decides which summary is shown, which step comes first and what onSubmitCancel does.
     */
    int cancelType;

    String shipMobileNo = "";
    /**
     * For type 2 this starts as the product's quantity; onQuantitySelected can replace it, and
     * getCancelQuantity returns it.
     */
    int quantityToCancel = 0;
    /**
     * Reason fields filled by onReasonSelected; they stay 0 or empty until that callback runs, and
     * onSubmitCancel sends them as they are.
     */
    int typeId = 0;
    int subTypeId = 0;
    String additionalDetails = "";
    private LogoutReceiver logoutReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_cancel_order_process_activity);
        if (Build.VERSION.SDK_INT ==  Build.VERSION_CODES.O) {
            // only for Android 8
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            // All other
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // initViews must run first because it sets cancelType and quantityToCancel, which pick the
        // first step below.
        initViews();

        if (findViewById(R.id.llCancelOrder) != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Only a product cancellation with more than one unit starts at the reason step, for
            // example type 2 with quantity 3; type 2 with quantity 1, or types 0 and 1, go
            // straight to the confirm step.
            if (cancelType == 2 && quantityToCancel > 1) {
                fragmentTransaction.add(R.id.llCancelOrder, new CancelReasonFragment());
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.replace(R.id.llCancelOrder, new CancelConfirmFragment());
                fragmentTransaction.commit();
            }
        }

        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.action_logout));
        // From API 33 on, a receiver registered at runtime must say whether it is exported, so the
        // overload that takes the flag is used there.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver,intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped in a try so that a receiver that is not registered does not
        // crash the teardown.
        try {
            unregisterReceiver(logoutReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        session = UserSession.getInstance(this);

        shipmentTitleLayout = (RelativeLayout) findViewById(R.id.rlShipmentTitle);
        orderDetailHeaderLayout = (LinearLayout) findViewById(R.id.orderDetailHeader);
        productLayout = (LinearLayout) findViewById(R.id.prodLayout);
        horizontalLine = findViewById(R.id.viewHorzLine);
        // All three summary sections start hidden; the switch below shows only the one for the
        // current cancel type.
        shipmentTitleLayout.setVisibility(View.GONE);
        orderDetailHeaderLayout.setVisibility(View.GONE);
        productLayout.setVisibility(View.GONE);

        cancelType = getIntent().getIntExtra("CancelType", 0);
        if (cancelType == 2) {
            horizontalLine.setVisibility(View.VISIBLE);
        }
        orderId = getIntent().getStringExtra("OrderId");
        shipMobileNo = getIntent().getStringExtra("ShipMobileNo");

        AppLogger.getInstance().e("AccCancelOrderProcessActivity","-----cancel type: "+cancelType);
        switch (cancelType) {
            case 0:
                // A type-0 launch must carry extras holding a serializable "OrderDetail" for this
                // cast and the display below to work.
                OrderDetail orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("OrderDetail");
                int numShipments = getIntent().getIntExtra("Shipments", 0);
                int itemCount = getIntent().getIntExtra("Items", 0);
                orderDetailHeaderLayout.setVisibility(View.VISIBLE);
                showOrderDetail(orderDetail, numShipments, itemCount);
                break;
            case 1:
                shipmentTitleLayout.setVisibility(View.VISIBLE);
                shippingRefNo = getIntent().getStringExtra("ShippingRefNo");
                String shipStatus = getIntent().getStringExtra("Status");
                String deliveryEstimate = getIntent().getStringExtra("DeliveryEstimate");
                int numItems = getIntent().getIntExtra("ItemCount", 0);
                String totPrice = getIntent().getStringExtra("Total");
                showShipmentDetail(shippingRefNo, shipStatus, deliveryEstimate, numItems, totPrice);
                break;
            case 2:
                // The product's quantity becomes the default quantityToCancel, which onCreate
                // compares with 1 to choose the first step.
                ProductInfo productInfo = (ProductInfo) getIntent().getExtras().getSerializable("ProductInfo");
                AppLogger.getInstance().e("AccCancelOrderProcessActivity","-----obj:"+productInfo.toString());
                quantityToCancel = productInfo.getQuantity();
                break;
        }

        // With no signed-in session the content is hidden and the login screen opened;
        // onActivityResult runs this check again when that screen returns.
        if(!session.isLoggedIn()){
            hideContent();
            LoginUtils.openLogin(this, "Reverse Pickup");
        }else showContent();
    }

    private void showOrderDetail(OrderDetail orderDetail, int numShipments, int itemCount) {
        TextView orderNumberView = (TextView) findViewById(R.id.tvOrdrNo);
        TextView orderStatusView = (TextView) findViewById(R.id.tvOrdrStatus);
        TextView orderTotalView = (TextView) findViewById(R.id.tvOrdrTotal);
        TextView orderDateView = (TextView) findViewById(R.id.tvOrdrPlaced);
        TextView itemCountView = (TextView) findViewById(R.id.tvItems);
        TextView shipmentCountView = (TextView) findViewById(R.id.tvShipments);
        TextView itemCountText = (TextView) findViewById(R.id.lblItems);
        TextView shipmentCountText = (TextView) findViewById(R.id.lblShipments);
        LinearLayout rlShipments = (LinearLayout) findViewById(R.id.rlShipments);
        orderNumberView.setText(orderDetail.getOrderId());
        orderStatusView.setText(orderDetail.getStatus());
        orderTotalView.setText(orderDetail.getTotal());
        orderDateView.setText(orderDetail.getOrderDate());
        itemCountView.setText(String.valueOf(itemCount));
        shipmentCountView.setText(String.valueOf(numShipments));
        // The singular label is used only for exactly 1, so 0 and 2 both read "Items"; the
        // shipments row is hidden when the count is 0.
        itemCountText.setText(itemCount == 1 ? "Item" : "Items");
        shipmentCountText.setText(numShipments == 1 ? "Shipment" : "Shipments");
        rlShipments.setVisibility(numShipments > 0 ? View.VISIBLE : View.GONE);
    }

    private void showShipmentDetail(String shipNum, String shipStatus, String deliveryEstimate, int numItems, String totPrice) {
        TextView shipmentNumberView = (TextView) findViewById(R.id.tvAWBNumber);
        TextView shipmentStatusView = (TextView) findViewById(R.id.tvStatus);
        TextView deliveryDateView = (TextView) findViewById(R.id.tvDeliveryEstimate);
        TextView itemsCountView = (TextView) findViewById(R.id.tvNoOfItems);
        TextView shipmentPriceView = (TextView) findViewById(R.id.tvTotPrice);

        shipmentNumberView.setText(shipNum);
        shipmentStatusView.setText(shipStatus);
        deliveryDateView.setText(deliveryEstimate);
        // A count of 1 gives "1 Item"; any other count, including 0, gives a form like "0 Items".
        if (numItems == 1) itemsCountView.setText(numItems + " Item");
        else itemsCountView.setText(numItems + " Items");
        shipmentPriceView.setText(totPrice);
    }

    @Override
    public void onReasonSelected(int typeId, int subTypeId, String additionalDetails) {
        // These values are only stored; nothing is sent until onSubmitCancel reads the fields.
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        this.additionalDetails = additionalDetails;
    }

    @Override
    public void onQuantitySelected(int quantity) {
        // Overrides the quantity taken from ProductInfo in initViews.
        quantityToCancel = quantity;
    }

    @Override
    public void showStep(int index) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_left_enter, R.animator.slide_left_exit,
                R.animator.slide_right_enter, R.animator.slide_right_exit);

        // Only step index 2 is handled. It swaps in the confirm step and adds the transaction to
        // the back stack, so pressing back returns to the reason step with the reverse slide
        // animations.
        switch (index) {
            case 2:
                fragmentTransaction.replace(R.id.llCancelOrder, new CancelConfirmFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLogger.getInstance().e("AccCancelOrderProcessActivity","onActivityResult >> requestCode: "+requestCode+" >> resultCode: "+resultCode+" >> data: "+data);
        // Only a RESULT_OK return for request code 1111 is acted on: the session is checked again,
        // and login reopens if the user is still signed out; otherwise the content is shown.
        if(requestCode==1111) {
            if (resultCode == RESULT_OK) {
                if (!session.isLoggedIn()) {
                    hideContent();
                    LoginUtils.openLogin(this, "Cancellation process");
                }else showContent();
            }
        }
    }

    @Override
    public void onSubmitCancel() {
        // A new API object is made for each submission and is given this activity, which
        // implements CancelOrderCallback.
        CancelOrderApi api = new CancelOrderApi(this);

        switch (cancelType) {
            case 0:
                AppLogger.getInstance().e("AccCancelOrderProcessActivity","   orderid:"+orderId+"  typeId:"+this.typeId+"  subTypeId:"+this.subTypeId+"  additionalDetails:"+this.additionalDetails+"  orderDetail.getShipMobileNo():"+shipMobileNo);
                // Order cancellation sends the session token, the stored reason fields, the
                // platform string "android" and the ship mobile number.
                api.cancelOrder(session.getSessionToken(), orderId, typeId, subTypeId, additionalDetails, "android", shipMobileNo);
                break;
            case 1:
                AppLogger.getInstance().e("AccCancelOrderProcessActivity","   orderid:"+orderId+"  typeId:"+this.typeId+"  subTypeId:"+this.subTypeId+"  additionalDetails:"+this.additionalDetails+"  shippingRefno"+shippingRefNo+"  orderDetail.getShipMobileNo():"+shipMobileNo);
                // Shipment cancellation sends the same values plus shippingRefNo, which initViews
                // reads only for type 1.
                api.cancelShipment(session.getSessionToken(), orderId, typeId, subTypeId, additionalDetails, shippingRefNo, "android", shipMobileNo);
                break;
            case 2:
                ProductInfo productInfo = getProductInfo();
                AppLogger.getInstance().e("AccCancelOrderProcessActivity","   orderid:"+orderId+"  typeId:"+this.typeId+"  subTypeId:"+this.subTypeId+"  additionalDetails:"+this.additionalDetails+"  orderDetail.getShipMobileNo():"+shipMobileNo+"  quantityToCancel:"+quantityToCancel+"  ofrtp:"+productInfo.getOfrtp());
                break;
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isError, boolean isNoInternet, int errorCode) {

    }

    @Override
    public void onCancelResult(String message, String result) {

        // The result screen receives the message, the result and the order id inside one nested
        // bundle under "Results".
        Intent intent = new Intent(this, AccOrderCancelSuccessful.class);
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        bundle.putString("Result", result);
        bundle.putString("Orderid", orderId);
        intent.putExtra("Results", bundle);
        startActivity(intent);
        // Only a "Successful" result, in any letter case, closes this screen; any other result
        // leaves it open behind the result screen.
        if (result.equalsIgnoreCase("Successful")) {
            finish();
        }
    }

    @Override
    public void onToolbarClick() {

    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onCancelFailed(String message) {
        // A failure is shown as a short toast, and the flow stays on its current step.
        showToast(message);
    }

    private void showToast(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public ProductInfo getProductInfo() {
        // Reads the product from the launching intent each time instead of from a field, so it
        // only has a value for a type-2 launch.
        return (ProductInfo) getIntent().getExtras().getSerializable("ProductInfo");
    }

    public int getCancelQuantity() {
        return quantityToCancel;
    }
    @Override
    public void onRefreshPage() {

    }

    @Override
    public void onRequestError(String message, int errorCode) {

    }

    /**
     * Closes the screen on the logout broadcast only if the session reports signed out at the
     * moment the broadcast arrives.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }
}
