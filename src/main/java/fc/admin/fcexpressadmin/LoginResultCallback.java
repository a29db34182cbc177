/*
 * Receives a pincode lookup result for a BaseActivity. On success it stores locality, emirates,
 * the activity's coordinates and the pincode in the user profile. It then clears the saved
 * selected address, pushes the location through CommonUtils and tells the activity's location
 * listener. Both outcomes dismiss the progress indicator first, and an error does nothing else.
 */
package fc.admin.fcexpressadmin;

import api.request.PincodeLookupRequestHelper;

import app.config4.AppDataStore;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.debug.AppLogger;

class LoginResultCallback implements PincodeLookupRequestHelper.PincodeLookupCallback {
        private final BaseActivity activity;
        LoginResultCallback(BaseActivity activity) {this.activity = activity;}
@Override
        public void onSuccess(String locality, String emirates, String pincode) {
            activity.dismissProgressIndicator();
            // A failure while storing is only logged verbosely; updateLocation and the listener
            // still run afterwards.
            try {
                UserProfileManager.getInstance().setEmirates(emirates);
                UserProfileManager.getInstance().setLocality(locality);
                UserProfileManager.getInstance().setLatitude("" + BaseActivity.getLatitude( activity));
                UserProfileManager.getInstance().setLongitude("" + BaseActivity.getLongitude( activity));
                UserProfileManager.getInstance().setPincode(pincode);

                AppDataStore.getInstance().putString("BaseActivity", "KEY_FCSELADDID", "");
                AppDataStore.getInstance().setCurrentAddressObject("");


            } catch (Exception e) {
                AppLogger.getInstance().logVerbose("BaseActivity", e.getMessage());
            }
            CommonUtils.updateLocation("" + BaseActivity.getLatitude( activity), "" + BaseActivity.getLongitude(activity),pincode,locality,emirates);

            if (BaseActivity.getLocationListener( activity) != null) {
                BaseActivity.getLocationListener( activity).onLoaded();
            }
        }

@Override
        public void onError(int errorCode, String msg) {
            activity.dismissProgressIndicator();
        }}
