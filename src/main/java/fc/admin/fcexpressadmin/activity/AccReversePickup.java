/*
 * Walks a user through requesting a return pickup for one product from an order. initData builds a
 * shared ReturnForm from the serialized ProductInfo extra and the user session, and then checks
 * login. Step fragments for form, quantity, reason and confirmation replace one another in
 * llReversePickup through navigateToStep. They write their choices back through the
 * ReversePickupListener callbacks, and getReturnForm exposes the form they fill. Activity and
 * permission results are forwarded to the reason fragment, found by its tag. A receiver for the
 * action_logout broadcast closes the screen once the session is logged out. After confirmation the
 * back key opens the order details instead of stepping back.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.afollestad.materialdialogs.DialogAction;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.R.ViewIds;
import fc.admin.fcexpressadmin.fragment.ConfirmReturnFragment;
import fc.admin.fcexpressadmin.fragment.ReturnFormFragment;
import fc.admin.fcexpressadmin.fragment.ReturnQuantityFragment;
import fc.admin.fcexpressadmin.fragment.ReverseReasonFragment;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.network.model.ProductInfo;

import models.ReturnForm;

import app.debug.AppLogger;

import listeners.DialogCallback;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import callbacks.ReversePickupListener;

import helpers.ActivityHelper;

import app.config4.AppConfig;
import yc.UserSession;

/**
 * This activity is used to take return from the user on a particular product
 */

public class AccReversePickup extends BaseActivity implements ReversePickupListener {

    ImageView productImageView;
    TextView productNameView, productPriceView;
    LinearLayout colorContainer;
    UserSession userProfile;
    ProductInfo productInfo;
    ReturnForm returnForm;
    /**
     * Parsed from the ProductInfo pin code string in initData; Integer.parseInt throws
     * NumberFormatException if that string is not a plain integer.
     */
    int pinCode;
    private String logTag = "AccReversePickup";

    /**
     * Set by onReturnConfirmed. Once true, onBackPressed opens the order details instead of
     * popping fragments.
     */
    private boolean returnConfirmed = false;
    private SessionExpiryReceiver sessionReceiver;
    View colorSwatch;

    String orderId = "";
    public NestedScrollView scrollView;

    private void bindProductDetails(ProductInfo pi) {

        // The image URL is built from the product id; the listing placeholder is shown until the
        // image arrives or if it fails.
        ImageLoader.loadImage(this, AppConfig.getInstance().getProductImageUrl("" + pi.getProductId()), productImageView, R.drawable.place_holder_listing, TrackingScreen.CART, "");
        productNameView.setText(pi.getProductName());
        // The price is parsed as a double and formatted. If parsing fails, for example on a null
        // or non-numeric string, the rs_sign string plus formatAmount of the raw text is shown
        // instead.
        try {
            productPriceView.setText(AppUtils.formatPrice(Double.parseDouble(pi.getActualPrice())));
        } catch (Exception e) {
            productPriceView.setText(getResources().getString(R.string.rs_sign) + " " + AppUtils.formatAmount(pi.getActualPrice()));
        }


        // A colour code of "0" leaves the container as laid out. Any other code is prefixed with
        // "#" and parsed, so "FF0000" fills the swatch with #FF0000. Any exception along the way
        // hides the container. Such exceptions include a null code, an unparseable value and a
        // background that is not a GradientDrawable.
        try {

            if (!returnForm.getColorCode().equals("0")) {
                colorContainer.setVisibility(View.VISIBLE);

               GradientDrawable bgColor = (GradientDrawable) colorSwatch.getBackground();
                bgColor.setColor(Color.parseColor("#" + returnForm.getColorCode()));
            }
        }catch (Exception ex){
            colorContainer.setVisibility(View.GONE);
        }

        }


    @Override
    public void setTitleText(String titleText) {
        setToolbarTitle(titleText);
    }

    /**
     * The pinCode parameter shadows the field and is stored only as the form's pickup pin code;
     * the field keeps the delivery pin code.
     */
    @Override
    public void onReturnFormUpdated(int pinCode, int returnReasonId, String strReturnReason, String strReturnAction, String comments, String imageUrl) {
        this.returnForm.setComments(comments);
        this.returnForm.setPickupPinCode(pinCode);
        this.returnForm.setReturnReasonId(returnReasonId);
        this.returnForm.setReturnReason(strReturnReason);
        this.returnForm.setReturnAction(strReturnAction);
        this.returnForm.setImageUrl(imageUrl);
    }

    @Override
    public void onReturnConfirmed() {
        this.returnConfirmed = true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void setReturnQuantity(int i) {
        this.returnForm.setReturnQuantity(i);
    }

    @Override
    public void openOrderDetails() {
        Intent intent = new Intent(this, AccOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The order id is read from the form and passed as "OID", and CLEAR_TOP returns to an
        // existing details screen in the task.
        intent.putExtra("OID", this.returnForm.getOrderId());

        startActivity(intent);

    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onBaseEvent() {

    }

    @Override
    public void onUserLoginStatusChange(boolean networkConnectedonoff, boolean mobileNetworkConnected, int signalStrength) {

    }

    /**
     * Must run after setContentView, because it looks up views, and before bindProductDetails,
     * which reads them. The pin code, warehouse, stock, product id, returnable quantity, brand and
     * sub-category fields go through Integer.parseInt, and MRP goes through Double.parseDouble. A
     * non-numeric string in any of them throws here.
     */
    public void initData() {

        returnForm = new ReturnForm();

        productInfo = (ProductInfo) getIntent().getExtras().getSerializable("ProductInfo");
        pinCode = Integer.parseInt(productInfo.getPinCode());
        orderId = productInfo.getOrderId();
        userProfile = UserSession.getInstance(this);

        returnForm.setUserId(userProfile.getUserId());
        returnForm.setProductUrl(productInfo.getProductUrl());
        returnForm.setUserToken(userProfile.getUserToken());
        returnForm.setShippingWarehouseId(Integer.parseInt(productInfo.getShippingWarehouseId()));
        returnForm.setProductName(productInfo.getProductName());
        returnForm.setSize(productInfo.getSize());
        returnForm.setPinCode(pinCode);
        returnForm.setCurrentStock(Integer.parseInt(productInfo.getCurrentStock()));
        returnForm.setProductId(Integer.parseInt(productInfo.getProductId()));
        returnForm.setPoid(productInfo.getPoid());
        returnForm.setReturnableQty(Integer.parseInt(productInfo.getReturnableQty()));
        returnForm.setShippingReferenceNo(productInfo.getShippingReferenceNo());
        returnForm.setPoItemId(productInfo.getPOItemID());
        returnForm.setShippingId(productInfo.getShippingID());
        returnForm.setStockType(productInfo.getStockType());
        returnForm.setColor(productInfo.getColor());
        returnForm.setMrp(Double.parseDouble(productInfo.getMRP()));
        returnForm.setBrandId(Integer.parseInt(productInfo.getBrandId()));
        returnForm.setSubCatId(Integer.parseInt(productInfo.getSubCatId()));

        productImageView = findViewById(ViewIds.ivProductImage);
        productNameView = findViewById(ViewIds.tvProductName);
        productPriceView = findViewById(ViewIds.tvProductPrice);
        colorSwatch = findViewById(ViewIds.tvColor);
        colorContainer = findViewById(ViewIds.llColor);
        scrollView = findViewById(ViewIds.activityScrollView);

        // A logged-out user sees the content hidden and a login-required dialog. onActivityResult
        // repeats this check when request 1111 returns RESULT_OK.
        if (!userProfile.isLoggedIn()) {
            hideScreenContent();
            DialogUtils.showLoginRequiredDialog(this,getString(R.string.reverse_pickup));
        } else {
            showScreenContent();

        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is passed to the reason fragment first, when one is attached under its tag,
        // and then handled here as well.
        Fragment fragment = getFragmentManager().findFragmentByTag("AccReverseReasonFragment");
        if (fragment != null) {
            ((ReverseReasonFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
        AppLogger.getInstance().log(logTag, "onActivityResult >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);
        // For request code 1111, result 10001 closes the screen and RESULT_OK repeats the login
        // check; any other result is ignored.
        if(requestCode ==1111)
        {
            if(resultCode == 10001)
            {
                finish();
            }
            else if(resultCode == RESULT_OK)
            {
                if (!userProfile.isLoggedIn()) {
                    hideScreenContent();
                    DialogUtils.showLoginRequiredDialog(this,getString(R.string.reverse_pickup));
                } else {
                    showScreenContent();

                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Order of checks: a confirmed return goes to order details; an empty back stack closes
        // the activity; otherwise the last step fragment is popped.
        if (returnConfirmed) {
            openOrderDetails();
        } else if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else
            getFragmentManager().popBackStack();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_reverse_pickup);

        // Only on API 26 exactly is the orientation left unspecified; every other version is
        // locked to portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        // initData must run before bindProductDetails, since binding uses the views and form that
        // initData sets up.
        initData();
        bindProductDetails(productInfo);

        // The first step is added without a back-stack entry, so back on that step finds an empty
        // stack and closes the activity.
        if (findViewById(ViewIds.llReversePickup) != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(ViewIds.llReversePickup, new ReturnFormFragment());
            ft.commit();
        }

        sessionReceiver = new SessionExpiryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.action_logout));
        // The export-flag overload exists from API 33 (TIRAMISU); older versions register with the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(sessionReceiver, filter, Context.RECEIVER_EXPORTED);
        else
            registerReceiver(sessionReceiver, filter);
        analyticsHelper.setFlowName("return process");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // unregisterReceiver throws for a receiver that was never registered, so the call is
            // guarded.
            unregisterReceiver(sessionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = null;
        try {
            // If forwarding throws, for example because the tagged fragment is not a
            // ReverseReasonFragment, a dialog offers to open this app's settings screen so the
            // permission can be granted there.
            fragment = getFragmentManager().findFragmentByTag("AccReverseReasonFragment");
            if (fragment != null) {
                ((ReverseReasonFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            ActivityHelper.showConfirmDialog(this, getResources().getString(R.string.oh_wait), getString(R.string.you_need_to_grant_a_permission_to_use_this_functionality)
                    , getString(R.string.Ok), getString(R.string.cancel), false, new DialogCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog, DialogAction which) {

                        }

                        @Override
                        public void onPositive(MaterialDialog dialog, DialogAction which) {
                            // The "package:" URI opens the details page for this app; request code
                            // 101 is not handled in onActivityResult here.
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            startActivityForResult(i, 101);
                        }
                    }
            );
        }
    }

    /**
     * Returns the same form instance that the callbacks fill in, so changes made through it show
     * up here.
     */
    public ReturnForm getReturnForm() {
        return returnForm;
    }

    public int getPinCode() {
        return pinCode;
    }

    private class SessionExpiryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The session is looked up again on each broadcast, and the screen finishes only if it
            // is no longer logged in.
            UserSession userProfile = UserSession.getInstance(getApplicationContext());

            if (!userProfile.isLoggedIn()) {
                finish();
            }
        }
    }

    public void scrollToBottom() {
        if (scrollView != null) {
            AppLogger.getInstance().log(logTag, "scrollToBotomm");
            // Posting defers the scroll until after the pending layout, so fullScroll sees the
            // final content height. onContentScrolled then runs after the scroll.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    onContentScrolled();
                }
            });
        }
    }

    /**
     * Steps 1 to 4 each replace the container and push a back-stack entry. The four animators
     * cover forward entry and exit and the reverse when popping. Any other step number builds a
     * transaction that is never committed, so nothing changes.
     */
    @Override
    public void navigateToStep(int step) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.slide_left_enter, R.animator.slide_left_exit,
                R.animator.slide_right_enter, R.animator.slide_right_exit);
        switch (step) {
            case 1:
                ft.replace(ViewIds.llReversePickup, new ReturnFormFragment());
                ft.addToBackStack(null);
                ft.commit();
                break;
            case 2:
                // With more than one returnable unit the quantity step is shown. Otherwise the
                // quantity is set to the returnable amount, for example 1, and the flow jumps to
                // the reason step.
                if (returnForm.getReturnableQty() > 1) {
                    ft.replace(ViewIds.llReversePickup, new ReturnQuantityFragment());
                    ft.addToBackStack(null);
                    ft.commit();

                } else {
                    setReturnQuantity(returnForm.getReturnableQty());
                    // The tag must match the "AccReverseReasonFragment" lookups in
                    // onActivityResult and onRequestPermissionsResult.
                    ft.replace(ViewIds.llReversePickup, new ReverseReasonFragment(), "AccReverseReasonFragment");
                    ft.addToBackStack(null);
                    ft.commit();
                }
                break;

            case 3:
                ft.replace(ViewIds.llReversePickup, new ReverseReasonFragment(), "AccReverseReasonFragment");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case 4:
                ft.replace(ViewIds.llReversePickup, new ConfirmReturnFragment());
                // Unlike the other steps, this entry is named "confirmReturnFragment".
                ft.addToBackStack("confirmReturnFragment");
                ft.commit();
                break;
        }
    }

    @Override
    public void onReasonSelected(String reason) {
        returnForm.setSelectedReason(reason);

    }
}
