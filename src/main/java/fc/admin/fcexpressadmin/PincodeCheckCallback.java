/*
 * Takes the server's deliverability answer for a pincode entered in the location popup. A
 * serviceable pincode hides the error and is logged to analytics. It is then saved to the user
 * profile and pushed through CommonUtils with empty coordinates, and the popup is dismissed. A
 * non-serviceable one, signalled by code 100, shows an error message and is logged.
 */
package fc.admin.fcexpressadmin;

import android.view.View;

import app.analytics2.AnalyticsEvents2;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.errorlog.CheckDeliverablePincodeHelper;

import eltalia.commonlibrary.network.model.CityStateInfo;

class PincodeCheckCallback implements CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback {
        private final LocationPermissionClickListener clickListener;
        private final String pincode;
        PincodeCheckCallback(LocationPermissionClickListener clickListener, String pincode) {
            this.clickListener = clickListener;
            this.pincode = pincode;
        }
/**
 * Any response code other than 100 is ignored: the error view keeps its state and nothing is
 * logged.
 */
@Override
        public void onDeliverableError(String msg, int responseCode) {
            // 100: the pincode is not serviceable
            if (responseCode == 100) {
                clickListener.errorView.setVisibility(View.VISIBLE);
                clickListener.errorView.setText(BaseActivityNew.getActivityContext( clickListener.activity).getString(R.string.non_service_pin_en));
                try {
                    // The flag is "yes" when the profile's stored pincode is empty and "no"
                    // otherwise.
                    if(UserProfileManager.getInstance().getPincode().equalsIgnoreCase(""))
                        AnalyticsEvents2.sendLocationDropdownClicked(BaseActivityNew.getActivityContext(clickListener.activity), "enter pincode - nonserviceable", pincode, "yes", "homepage");
                    else
                        AnalyticsEvents2.sendLocationDropdownClicked(BaseActivityNew.getActivityContext(clickListener.activity), "enter pincode - nonserviceable", pincode, "no", "homepage");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
@Override
        public void onDeliverableResult(CityStateInfo cityStateInfo) {
            clickListener.errorView.setVisibility(View.GONE);

            try {
                // Checked before setPincode below, so "yes" means no pincode was stored before
                // this answer.
                if(UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {
                    AnalyticsEvents2.sendLocationDropdownClicked(BaseActivityNew.getActivityContext(clickListener.activity), "enter pincode - serviceable", pincode, "yes", "homepage");
                }
                else
                    AnalyticsEvents2.sendLocationDropdownClicked(BaseActivityNew.getActivityContext(clickListener.activity), "enter pincode - serviceable", pincode, "no", "homepage");
            } catch (Exception e) {
                e.printStackTrace();
            }

            UserProfileManager.getInstance().setPincode(pincode);
            // Latitude, longitude, locality and emirates are passed as empty strings, because this
            // path knows only the pincode.
            CommonUtils.updateLocation("", "", pincode,"","");
            clickListener.activity.locationDialog.dismiss();
        }}
