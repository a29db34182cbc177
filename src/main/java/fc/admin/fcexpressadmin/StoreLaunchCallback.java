/*
 * Handles a pincode lookup result for a BaseActivityNew, branching on the activity's
 * locationAction. Action "1" opens location search in map mode with the pincode and the current
 * coordinates, then clears the action. Action "2" saves the location to the user profile and
 * notifies the listener. An error only dismisses the progress indicator.
 */
package fc.admin.fcexpressadmin;

import api.request.PincodeLookupRequestHelper;

import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import app.debug.AppLogger;

import eltalia.commonlibrary.app.utils.BootHelper;

class StoreLaunchCallback implements PincodeLookupRequestHelper.PincodeLookupCallback {
        private final BaseActivityNew activity;
        StoreLaunchCallback(BaseActivityNew activity) {this.activity = activity;}


@Override
        public void onSuccess(String locality, String emirates, String newPincode) {
            // Dismissed before any branch, so the indicator closes even if a later step throws.
            activity.dismissProgressIndicator();
            try {

                // "1": open the map page, "2": save the location
                if(activity.locationAction!=null&&activity.locationAction.equalsIgnoreCase("1"))
                {
                    AppLogger.getInstance().logTrace("BaseActivityNew", "LIST TO LAUNCH APGE :" +  newPincode);
                    // The map mode is sent as the MAPPAGE ordinal, and latitude and longitude as
                    // strings built by concatenation.
                    BootHelper.openLocationSearchWithPinLatLong(BaseActivityNew.getActivityContext(activity),"", "",
                            AppConstants.SearchMapMode.MAPPAGE.ordinal(),true, newPincode, "" + BaseActivityNew.getLatitude(activity), "" + BaseActivityNew.getLongitude( activity));
                    // Clearing the action means a later lookup reopens the map only if the action
                    // is set to "1" again.
                    activity.locationAction=null;
                }
                else if(activity.locationAction!=null&&activity.locationAction.equalsIgnoreCase("2"))
                {
                    // Unlike "1", the "2" action is not cleared here, and the listener hears of
                    // the saved location at once.
                    UserProfileManager.getInstance().setEmirates(emirates);
                    // With action "2" and a listener set, onLoaded runs twice in one success:
                    // inside this branch and again after updateLocation.
                    UserProfileManager.getInstance().setLocality(locality);
                    UserProfileManager.getInstance().setLatitude("" + BaseActivityNew.getLatitude(activity));
                    UserProfileManager.getInstance().setLongitude("" + BaseActivityNew.getLongitude( activity));
                    UserProfileManager.getInstance().setPincode(newPincode);
                    try {
                        if(BaseActivityNew.getLocationListener(activity)!=null) {
                            BaseActivityNew.getLocationListener(activity).onLoaded();
                        }
                    } catch (Exception e) {
                        // A listener failure here is printed and does not stop updateLocation
                        // below.
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // updateLocation and the listener's onLoaded run for every outcome, including a null or
            // unknown locationAction and a caught exception.
            CommonUtils.updateLocation("" + BaseActivityNew.getLatitude(activity), "" + BaseActivityNew.getLongitude(activity),newPincode,locality,emirates);

            if (BaseActivityNew.getLocationListener( activity) != null) {
                BaseActivityNew.getLocationListener( activity).onLoaded();
            }
        }

@Override
        public void onError(int errorCode, String msg) {
            activity.dismissProgressIndicator();
        }}
