/*
 * Adds to BaseActivity a location popup and what happens when a position arrives.
 * showLocationPopup picks one of three modes in this order: sign-in when no user is logged in,
 * location access when fine location is not granted, otherwise pincode entry. It records the mode
 * in permissionType and builds a dialog whose single action goes to a
 * LocationPermissionClickListener. onLocationFound sends the current latitude and longitude to a
 * pincode lookup and then runs any callback registered with setLocationCallback. onDestroy
 * releases the GNSS callback and the dialog, and the static accessors expose the mode, the host
 * and the location manager to same-package code.
 */
package fc.admin.fcexpressadmin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import api.request.PincodeLookupRequestHelper;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.StringIds;
import callbacks2.ErrorCallback;

/**
 * A BaseActivity with the location popup: sign in, allow location access or type a pincode,
 * whichever the user still lacks. A position found afterwards follows locationAction ("1" opens
 * the map page, "2" saves the location).
 */
public abstract class BaseActivityNew extends BaseActivity {

    /**
     * Rebuilt on each showLocationPopup call; onDestroy dismisses it if it is still showing.
     */
    public Dialog locationDialog;
    public InputMethodManager inputMethodManager;
    /**
     * Unregistered in onDestroy only when locationManager was also set through setLocationManager.
     */
    public GnssStatus.Callback gnssStatusCallback;
    /**
     * Empty until the popup is first shown; after that it is one of "permissiontypelogin",
     * "permissiontypeallowlocation" or "permissiontypepincode".
     */
    private String permissionType = "";
    private LocationManager locationManager;
    private ErrorCallback locationRetryCallback;

    /** GPS that switches off while a position is awaited ends the wait. */
    class GnssCallback extends GnssStatus.Callback {
        @Override
        public void onStopped() {
            dismissProgressIndicator();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Shows the location popup for what is missing: a login, location access, or a pincode. */
    public void showLocationPopup() {
        // The checks run in this order, so a signed-out user is asked to sign in even when
        // location access is also denied.
        if (!UserProfileManager.getInstance(this).isLoggedIn()) {
            permissionType = "permissiontypelogin";
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            permissionType = "permissiontypeallowlocation";
        } else {
            permissionType = "permissiontypepincode";
        }
        locationDialog = new Dialog(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        // The pincode field and the error view are always created, but they are added to the
        // layout only in pincode mode.
        EditText pincodeInput = new EditText(this);
        pincodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pincodeInput.setHint(StringIds.enter_pincode);
        TextView errorView = new TextView(this);
        errorView.setVisibility(android.view.View.GONE);
        TextView action = new TextView(this);
        action.setPadding(0, 32, 0, 0);
        if (permissionType.equals("permissiontypelogin")) {
            action.setText(StringIds.Login);
        } else if (permissionType.equals("permissiontypeallowlocation")) {
            action.setText(StringIds.allow_location_access);
        } else {
            content.addView(pincodeInput);
            content.addView(errorView);
            action.setText(StringIds.apply);
        }
        // The listener gets the activity, the "locationPopup" source and both views, including in
        // the two modes where the views are not on screen.
        action.setOnClickListener(new LocationPermissionClickListener(this, "locationPopup", pincodeInput, errorView));
        content.addView(action);
        locationDialog.setContentView(content);
        locationDialog.show();
    }

    /** The popup's button was used. */
    public void onPermissionPopupClicked() {
    }

    @Override
    protected void onLocationFound() {
        // The coordinates become strings by concatenation with "", e.g. 12.97 becomes "12.97";
        // StoreLaunchCallback receives the lookup's answer.
        new PincodeLookupRequestHelper(new StoreLaunchCallback(this)).requestPincode("" + getLatitude(this), "" + getLongitude(this));
        // Runs right after the lookup is started, not after it answers; with no callback
        // registered nothing more happens.
        if (locationRetryCallback != null) {
            locationRetryCallback.onRetry();
        }
    }

    /** callback.onRetry() follows each position found, so the screen reloads for it. */
    public void setLocationCallback(ErrorCallback callback) {
        locationRetryCallback = callback;
    }

    /** The quick-commerce colours on the toolbar. */
    public void applyQwikTheme() {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, ColorResources.qwik_intro_theme_color));
        }
    }

    /** The toolbar's usual white. */
    public void applyDefaultTheme() {
        if (toolbar != null) {
            toolbar.setBackgroundColor(android.graphics.Color.WHITE);
        }
    }

    /**
     * These static accessors let other classes in this package read or set the private state of a
     * given activity.
     */
    static String getPermissionType(BaseActivityNew activity) {
        return activity.permissionType;
    }

    static Activity getHostActivity(BaseActivityNew activity) {
        return activity;
    }

    static void setLocationManager(BaseActivityNew activity, LocationManager locationManager) {
        activity.locationManager = locationManager;
    }

    static LocationManager getLocationManager(BaseActivityNew activity) {
        return activity.locationManager;
    }

    @Override
    protected void onDestroy() {
        // Both are needed, because unregistering goes through the stored manager and either one
        // may still be null.
        if (locationManager != null && gnssStatusCallback != null) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        }
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        super.onDestroy();
    }
}
