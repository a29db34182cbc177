package fc.admin.fcexpressadmin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import api.request.PincodeLookupRequestHelper;
import api.request.ShortListController;

import app.config4.OrderFeedbackType;
import app.config4.UserProfileManager;
import app.parser2.NotificationParser;
import app.resources2.StringIds;

import callbacks2.ErrorCallback;

import cart.AddToCartHelper;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import org.json.JSONObject;

/**
 * The product page ("ProductId", "ProductName", "ComboFlag") in a web view run by WebViewImpl. With
 * "write_a_review" (the write-a-review page type) it opens the review screen over it for the product, its
 * sub-category ("sc_id") and the stars given ("ratings_star"). A
 * failed load shows the refresh screen, whose retry loads the page again. The page's add-to-cart and
 * shortlist buttons reach the app through its MobileBridge; its delivery check ("updatePincode") opens
 * the location popup: sign in, allow location access or type a pincode, whichever the user still
 * lacks. A position found is resolved to its pincode and handed to the page; a typed pincode is
 * checked with the server and kept when it is serviceable.
 */
public class ProductDetailsActivity extends BaseActivity implements WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {

    /** Referral tag of the product page now open, added to the product links shared from it. */
    public static String ref3;
    /** The product whose page was opened last. */
    public static String selectedProductId;

    private WebView webView;

    /** The location popup now shown. */
    AlertDialog alertDialog;
    InputMethodManager inputMethodManager;
    GnssStatusCallback gnssCallback;
    /** What a position found is for: "1" opens the map page, "2" saves it and hands it to the page. */
    String currentLocation;
    /** What the popup asks for: permissiontypelogin, permissiontypeallowlocation or permissiontypepincode. */
    private String deeplinkParam = "";
    private LocationManager locationManager;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /** Hears onRetry after a position found was saved. */
    private ErrorCallback listener;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /** GPS that switches off while a position is awaited ends the wait. */
    class GnssStatusCallback extends GnssStatus.Callback {
        @Override
        public void onStopped() {
            dismissProgressIndicator();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000).setFastestInterval(5000);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (result.getLastLocation() == null) return;
                timeoutHandler.removeCallbacksAndMessages(null);
                fusedLocationClient.removeLocationUpdates(this);
                latitude = result.getLastLocation().getLatitude();
                longitude = result.getLastLocation().getLongitude();
                currentLocation = "2";
                new PincodeLookupRequestHelper(new AddressResolveCallback(ProductDetailsActivity.this)).requestPincode("" + latitude, "" + longitude);
            }
        };
        // The write-a-review page type names the product as product_Id (BootHelper.openProductWriteReview).
        selectedProductId = getIntent().getStringExtra(getIntent().hasExtra("ProductId") ? "ProductId" : "product_Id");
        webView = new WebView(this);
        setContentView(webView);
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);
        webView.setWebViewClient(new WebViewImpl(this, this, selectedProductId, "0", ""));
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        onRefreshClick();
        if (getIntent().getBooleanExtra("write_a_review", false)) {
            BootHelper.openWriteReview(this, selectedProductId, "", "", getIntent().getStringExtra("sc_id"), "",
                    OrderFeedbackType.PRODUCT_DETAILS, 0, false, null, getIntent().getStringExtra("ratings_star"));
        }
    }

    /** The page's actions: add to cart (pid, quantity) and shortlist (pid); other page types go to the app's redirection. */
    @Override
    public void onNavbarChange(JSONObject json) {
        new NotificationParser().parse(json, new NotificationParser.NotificationListener() {
            @Override
            public void onSuccess(PageTypeModel2 model) {
                runOnUiThread(() -> {
                    if (model.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                        new AddToCartHelper(ProductDetailsActivity.this).addToCart(model.getPid(), model.getProductQuantity(), "ProductDetailsActivity", false);
                    } else if (model.getPageTypeValue().equalsIgnoreCase("updatePincode")) {
                        showLocationPopup();
                    } else if (model.getPageTypeValue().equalsIgnoreCase("shortlist")) {
                        new ShortListController(added -> { }).addItem(model.getPid(), UserProfileManager.getInstance().getMail(), UserProfileManager.getInstance().getAuth(), false);
                    } else {
                        eltalia.commonlibrary.app.utils.ActivityRedirectionUtils.redirectToPage(ProductDetailsActivity.this, model, model.getCategoryID(), "ProductDetailsActivity");
                    }
                });
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    @Override
    public void onReorder(String orderNo) {
    }

    @Override
    public void onError8(String message, int errorCode) {
    }

    @Override
    public void onRefreshClick() {
        super.onRefreshClick();
        if (selectedProductId != null) {
            String name = getIntent().getStringExtra("ProductName");
            showProgressIndicator();
            webView.loadUrl(fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(getIntent().getBooleanExtra("ComboFlag", false),
                    selectedProductId, "", name == null ? "" : name, ""));
        }
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        dismissProgressIndicator();
    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        dismissProgressIndicator();
        if (request == null || request.isForMainFrame()) showRefreshScreen();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        dismissProgressIndicator();
    }

    private double latitude;
    private double longitude;

    /** The delivery location popup, for what the user still lacks: a login, location access, or a pincode. */
    @Override
    public void showLocationPopup() {
        if (!UserProfileManager.getInstance(this).isLoggedIn()) {
            deeplinkParam = "permissiontypelogin";
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            deeplinkParam = "permissiontypeallowlocation";
        } else {
            deeplinkParam = "permissiontypepincode";
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        EditText pincodeInput = new EditText(this);
        pincodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pincodeInput.setHint(StringIds.enter_pincode);
        TextView errorView = new TextView(this);
        errorView.setVisibility(View.GONE);
        TextView action = new TextView(this);
        action.setPadding(0, 32, 0, 0);
        if (deeplinkParam.equals("permissiontypelogin")) {
            action.setText(StringIds.Login);
        } else if (deeplinkParam.equals("permissiontypeallowlocation")) {
            action.setText(StringIds.allow_location_access);
        } else {
            content.addView(pincodeInput);
            content.addView(errorView);
            action.setText(StringIds.apply);
        }
        action.setOnClickListener(new LocationPopupClickListener(this, "locationPopup", pincodeInput, errorView));
        content.addView(action);
        alertDialog = new AlertDialog.Builder(this).setView(content).create();
        alertDialog.show();
    }

    /** Without a position within 15 seconds the wait ends. */
    void startLocationTimeout(ProductDetailsActivity activity) {
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(() -> {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            dismissProgressIndicator();
        }, 15000);
    }

    /** Sets who hears onRetry after a position found was saved. */
    public void setListener(ErrorCallback listener) {
        this.listener = listener;
    }

    String getDeeplinkParam(ProductDetailsActivity activity) {
        return activity.deeplinkParam;
    }

    Activity getParentActivity(ProductDetailsActivity activity) {
        return activity;
    }

    static Context getContext(ProductDetailsActivity activity) {
        return activity;
    }

    FusedLocationProviderClient getFusedLocationClient(ProductDetailsActivity activity) {
        return activity.fusedLocationClient;
    }

    LocationRequest getLocationRequest(ProductDetailsActivity activity) {
        return activity.locationRequest;
    }

    LocationCallback getLocationCallback(ProductDetailsActivity activity) {
        return activity.locationCallback;
    }

    LocationManager getLocationManager(ProductDetailsActivity activity) {
        return activity.locationManager;
    }

    void setLocationManager(ProductDetailsActivity activity, LocationManager manager) {
        activity.locationManager = manager;
    }

    double getLatitude(ProductDetailsActivity activity) {
        return activity.latitude;
    }

    double getLongitude(ProductDetailsActivity activity) {
        return activity.longitude;
    }

    WebView getWebView(ProductDetailsActivity activity) {
        return activity.webView;
    }

    ErrorCallback getListener(ProductDetailsActivity activity) {
        return activity.listener;
    }

    @Override
    protected void onDestroy() {
        timeoutHandler.removeCallbacksAndMessages(null);
        if (locationManager != null && gnssCallback != null) locationManager.unregisterGnssStatusCallback(gnssCallback);
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        super.onDestroy();
    }
}
