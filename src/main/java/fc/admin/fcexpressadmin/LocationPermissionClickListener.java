/*
 * Handles a click in the location popup and acts on the permission type the activity reports: open
 * login, allow location access, or enter a pincode. Each branch first logs the choice to two
 * analytics channels with the child's stored gender and age range. The location branch either asks
 * for location permission or, if it is already granted, starts GNSS status tracking and location
 * updates. The pincode branch validates the input and sends it to CheckDeliverablePincodeHelper,
 * which answers through PincodeCheckCallback. Every click ends by marking the question as asked
 * and notifying the activity.
 */
package fc.admin.fcexpressadmin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics2.AnalyticsEvents2;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.errorlog.CheckDeliverablePincodeHelper;

import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.ValidationUtils;

class LocationPermissionClickListener implements View.OnClickListener {
    /**
     * Package-visible so that PincodeCheckCallback can reach the activity's context and dialog
     * through this listener.
     */
    final BaseActivityNew activity;
    /**
     * When it equals "checkForPermissions" in any case, the first of the two progress indicator
     * calls is skipped.
     */
    private final String action;
    private final EditText pincodeInput;
    /**
     * Shows pincode validation and serviceability messages. PincodeCheckCallback also writes to
     * it.
     */
    final TextView errorView;
    LocationPermissionClickListener(BaseActivityNew activity, String action,
                                    EditText pincodeInput, TextView errorView) {
        this.activity = activity;
        this.action = action;
        this.pincodeInput = pincodeInput;
        this.errorView = errorView;
    }

@Override
    public void onClick(View v) {
        String gender = ServiceFactory.getLocalPreferences().getString3("BaseActivityNew", "shoppingselectedchildgender", "");
        String ageRange = ServiceFactory.getLocalPreferences().getString3("BaseActivityNew", "shoppingselectedchildagerange", "");

        // Blank preferences become "NA", so an analytics label reads, for example, "NA|NA|sign in
        // and continue" rather than having empty parts.
        if (gender.isEmpty())
            gender = "NA";

        if(ageRange.isEmpty())
            ageRange = "NA";

        // The permission type is read again for each check, so the three branches are separate ifs
        // and not an else chain.
        if(BaseActivityNew.getPermissionType( activity).equals("permissiontypelogin"))
        {
            IntentUtils.openLoginScreen(BaseActivityNew.getHostActivity(activity));
            AnalyticsUtils.sendEvent("Location Popup - New Install", gender+"|" + ageRange + "|sign in and continue", "", "", "");
            AnalyticsEvents2.logLocationPopupSelection(BaseActivityNew.getActivityContext( activity), gender, ageRange, "sign in and continue", "sign_in", "NA");
        }
        if (BaseActivityNew.getPermissionType( activity).equals("permissiontypeallowlocation")) {

            // The flag is set and the popup dismissed before the permission check, so both happen
            // whether or not a system dialog follows.
            AppConstants.locationAccessRequested = true;
            activity.locationDialog.dismiss();
            AnalyticsUtils.sendEvent("Location Popup - New Install", gender+"|" + ageRange + "|Allow location access", "", "", "");
            AnalyticsEvents2.logLocationPopupSelection(BaseActivityNew.getActivityContext( activity), gender, ageRange, "Allow location access", "location", "NA");
            // Permission is requested only when neither fine nor coarse location is granted (0 is
            // PackageManager.PERMISSION_GRANTED). Holding either one goes straight to requesting
            // updates.
            if (androidx.core.content.ContextCompat.checkSelfPermission(BaseActivityNew.getActivityContext( activity), Manifest.permission.ACCESS_FINE_LOCATION) != 0 && androidx.core.content.ContextCompat.checkSelfPermission(BaseActivityNew.getActivityContext( activity), Manifest.permission.ACCESS_COARSE_LOCATION) != 0)
            {
                // 1000 is the request code that the permission result carries back to the
                // activity.
                androidx.core.app.ActivityCompat.requestPermissions(
                        (Activity) BaseActivityNew.getActivityContext( activity),
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        },
                        1000

                );
                AppUtils.saveBooleanPref(BaseActivityNew.getActivityContext( activity), "is_permisiion_asked_once", Boolean.TRUE);
            } else {


                // Without both a location client and a callback, the branch does nothing more and
                // shows no message.
                if (BaseActivityNew.getLocationClient( activity) != null && BaseActivityNew.getLocationCallback( activity) != null) {
                    if (!AppUtils.isNetworkConnected(BaseActivityNew.getActivityContext( activity))) {
                        Toast.makeText(BaseActivityNew.getActivityContext( activity), activity.getString(R.string.retry_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        // With any other action the indicator is shown here and again below. With
                        // "checkForPermissions" only the later call shows it.
                        if (!action.equalsIgnoreCase("checkForPermissions")) {
                            activity.showProgressIndicator();
                        }

                        BaseActivityNew.prepareLocationRequest( activity);

                        BaseActivityNew.setLocationManager( activity, (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));

                        // The GNSS callback is created once and then reused on later clicks.
                        if (activity.gnssStatusCallback == null) {
                            activity.gnssStatusCallback = activity.new GnssCallback();
                        }

                        BaseActivityNew.getLocationManager( activity).registerGnssStatusCallback(activity.gnssStatusCallback);
                        activity.showProgressIndicator();
                        BaseActivityNew.getLocationClient( activity).requestLocationUpdates(BaseActivityNew.getLocationRequest(activity), BaseActivityNew.getLocationCallback(activity), null);
                    }
                }

            }

        }
        if (BaseActivityNew.getPermissionType( activity).equals("permissiontypepincode")) {


            String newPincode = pincodeInput.getText().toString();

            // The pincode is logged before validation, so blank and invalid entries are reported
            // too.
            AnalyticsUtils.sendEvent("Location Popup - New Install", gender+"|" + ageRange + "|Enter pincode - "+newPincode, "", "", "");
            AnalyticsEvents2.logLocationPopupSelection(BaseActivityNew.getActivityContext( activity), gender, ageRange, "Enter pincode - "+newPincode, "pincode", newPincode);

            // Checks run in order: blank, then format, then network. The first failing check shows
            // its message and stops. Only a valid pincode with a connection reaches the server.
            if (InputValidationUtils.isBlank(newPincode)) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(R.string.login_enter_pincode_text);
            } else if (!ValidationUtils.isValidPinCode(newPincode)) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(R.string.login_incorrect_pincode_text);
            } else if (AppUtils.isNetworkConnected(BaseActivityNew.getActivityContext( activity))) {
                errorView.setVisibility(View.GONE);
                pincodeInput.clearFocus();
                if (activity.inputMethodManager != null) {
                    try {
                        // Hiding the keyboard may throw. The exception is printed and the server
                        // check still goes ahead.
                        activity.inputMethodManager.hideSoftInputFromWindow(pincodeInput.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The callback gets this listener, for the error view and activity, and the
                // pincode, for analytics and saving.
                new CheckDeliverablePincodeHelper().checkDeliverable(pincodeInput.getText().toString(), new PincodeCheckCallback(this, newPincode));
            } else {
                Toast.makeText(BaseActivityNew.getActivityContext( activity), activity.getString(R.string.retry_internet), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every branch, including failed validation and the case where no branch
        // matched.
        AppUtils.saveBooleanPref(BaseActivityNew.getActivityContext( activity), "is_permisiion_asked_once", Boolean.TRUE);
        // The activity is notified even while a pincode server check is still pending.
        activity.onPermissionPopupClicked();
    }}
