/*
 * Handles clicks on the product page's location popup buttons. Which branch runs is chosen by the
 * activity's deeplink parameter, not by the clicked view. "permissiontypelogin" opens the login
 * screen. "permissiontypeallowlocation" dismisses the dialog and either requests location
 * permission or starts location updates through the activity's fused client, GNSS callback and
 * timeout. "permissiontypepincode" validates the typed pincode and hands it to a deliverability
 * check whose result is handled by PincodeCheckListener. Each branch first logs the choice
 * together with the child gender and age range read from preferences.
 */
package fc.admin.fcexpressadmin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvents2;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.errorlog.CheckDeliverablePincodeHelper;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.ValidationUtils;

class LocationPopupClickListener implements View.OnClickListener {
    final ProductDetailsActivity productActivity;
    /**
     * Compared case-insensitively with "checkForPermissions"; that value suppresses the progress
     * indicator while location is fetched.
     */
    final String action;
    final EditText pincodeInput;
    /**
     * Package-visible so PincodeCheckListener can show or hide the serviceability message on the
     * same popup.
     */
    final TextView errorView;

    LocationPopupClickListener(ProductDetailsActivity activity, String actionType, EditText input, TextView message) {
        this.productActivity = activity;
        this.action = actionType;
        this.pincodeInput = input;
        this.errorView = message;
    }

    @Override
    public void onClick(View v) {
        String childGender = ServiceFactory.getLocalPreferences().getStringFromSharedPreference("ProductDetailsActivity", "shoppingselectedchildgender", "");
        String childAgeRange = ServiceFactory.getLocalPreferences().getStringFromSharedPreference("ProductDetailsActivity", "shoppingselectedchildagerange", "");
        // Empty preferences become "NA" so the analytics labels keep their three pipe-separated
        // parts, for example "NA|NA|sign in and continue".
        if (childGender.isEmpty()) {
            childGender = "NA";
        }

        if (childAgeRange.isEmpty()) {
            childAgeRange = "NA";
        }

        // The three checks are separate ifs on exact, case-sensitive matches. Only one can match a
        // given parameter, and any other value runs none of them but still reaches the preference
        // write at the end.
        if (productActivity.getDeeplinkParam(productActivity).equals("permissiontypelogin")) {
            IntentUtils.openLoginScreen(productActivity.getParentActivity(productActivity));
            AnalyticsUtils.sendEvent("Location Popup - New Install", (childGender + "|" + childAgeRange + "|" + "sign in and continue"), "", "", "");
            AnalyticsEvents2.logLocationPopupSelection(productActivity.getContext(productActivity), childGender, childAgeRange, "sign in and continue", "sign_in", "NA");
        }

        if (productActivity.getDeeplinkParam(productActivity).equals("permissiontypeallowlocation")) {
            AppConstants.isTestMode = true;
            productActivity.alertDialog.dismiss();
            AnalyticsUtils.sendEvent("Location Popup - New Install", (childGender + "|" + childAgeRange + "|" + "Allow location access"), "", "", "");
            AnalyticsEvents2.logLocationPopupSelection(productActivity.getContext(productActivity), childGender, childAgeRange, "Allow location access", "location", "NA");

            // Permission is requested only when neither fine nor coarse location is granted;
            // holding either one goes straight to requesting updates. The permission result comes
            // back to the activity under request code 1000.
            if (ContextCompat.checkSelfPermission(productActivity.getContext(productActivity), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(productActivity.getContext(productActivity), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) productActivity.getContext(productActivity), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);

                AppUtils.saveBooleanPref(productActivity.getContext(productActivity), "is_permisiion_asked_once", true);


            } else {
                // Without both a fused client and a callback nothing further happens; without
                // network only a toast is shown.
                if (productActivity.getFusedLocationClient(productActivity) != null && productActivity.getLocationCallback(productActivity) != null) {
                    if (AppUtils.isNetworkConnected(productActivity.getContext(productActivity))) {
                        if (!action.equalsIgnoreCase("checkForPermissions")) productActivity.showProgressIndicator();

                        // The timeout and the GNSS status callback are set up before updates are
                        // requested, so both are in place before any location result can arrive.
                        productActivity.startLocationTimeout(productActivity);
                        productActivity.setLocationManager(productActivity, (LocationManager) productActivity.getSystemService(Context.LOCATION_SERVICE));
                        // The GNSS callback is created once and reused across clicks, so repeated
                        // taps register the same instance.
                        if (productActivity.gnssCallback == null)
                            productActivity.gnssCallback = productActivity.new GnssStatusCallback();

                        productActivity.getLocationManager(productActivity).registerGnssStatusCallback(productActivity.gnssCallback);
                        if (!action.equalsIgnoreCase("checkForPermissions")) productActivity.showProgressIndicator();
                        // A null looper makes the fused client deliver results on the calling
                        // thread, which here is the click handler's main thread.
                        productActivity.getFusedLocationClient(productActivity).requestLocationUpdates(productActivity.getLocationRequest(productActivity), productActivity.getLocationCallback(productActivity), null);

                    } else {
                        Toast.makeText(productActivity.getContext(productActivity), productActivity.getString(R.string.noInternetConnectionTxt), Toast.LENGTH_SHORT).show();
                    }
                }
            }


        }

        if (productActivity.getDeeplinkParam(productActivity).equals("permissiontypepincode")) {

            String pinCode = pincodeInput.getText().toString();
            // The event is sent before validation, so blank or invalid entries are logged too, for
            // example "NA|NA|Enter pincode - " for an empty field.
            AnalyticsUtils.sendEvent("Location Popup - New Install", (childGender + "|" + childAgeRange + "|" + "Enter pincode - " + pinCode), "", "", "");
            AnalyticsEvents2.logLocationPopupSelection(productActivity.getContext(productActivity), childGender, childAgeRange, "Enter pincode - " + pinCode, "pincode", pinCode);

            // Blank input shows the please-enter message, and non-blank input that fails
            // ValidationUtils shows the invalid message; neither case sends a request.
            if (InputValidationUtils.isBlank(pinCode)) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(R.string.please_enter_pin);


            } else if (!ValidationUtils.isValidPinCode(pinCode)) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(R.string.invalid_pin);


            } else {
                if (AppUtils.isNetworkConnected(productActivity.getContext(productActivity))) {
                    errorView.setVisibility(View.GONE);

                    // Hiding the keyboard is skipped when the activity has no InputMethodManager,
                    // and any exception from it is printed without stopping the check.
                    pincodeInput.clearFocus();
                    if (productActivity.inputMethodManager != null) {
                        try {
                            productActivity.inputMethodManager.hideSoftInputFromWindow(pincodeInput.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The listener keeps this click handler and the typed pincode, so the result
                    // can update errorView and the popup's dialog.
                    new CheckDeliverablePincodeHelper().checkDeliverable(
                            pincodeInput.getText().toString(),
                            new PincodeCheckListener(this, pinCode));
                } else {
                    Toast.makeText(productActivity.getContext(productActivity), productActivity.getString(R.string.noInternetConnectionTxt), Toast.LENGTH_SHORT).show();
                }

            }
        }

        // Runs on every click, whichever branch ran, so the popup is marked as asked even for the
        // login or pincode choices.
        AppUtils.saveBooleanPref(productActivity.getContext(productActivity), "is_permisiion_asked_once", true);
    }
}
