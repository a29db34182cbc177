/*
 * Each start requests the signed-in user's details with the stored auth token and receives them
 * through the UserDetailCallback methods. onUserDetails saves the returned personal details. When
 * the profile then has no photo but AppConstants holds a picture path, it sends an update built
 * from the saved profile, with that path as the photo. The update callback logs a profile-edit
 * event when the first name changed, then stores the path as the profile photo and clears it.
 */
package fc.admin.fcexpressadmin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.NoOpEventTracker;
import app.config4.AppConstants;
import app.config4.UserProfileManager;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;

import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

public class PersonalDetailsService extends Service implements UserDetailRequestHelper.UserDetailCallback
{
    @Override

    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        new UserDetailRequestHelper(PersonalDetailsService.this).submitRequest(UserProfileManager.getInstance(PersonalDetailsService.this).getAuth(), "PersonalDetailsService");
        // Returns the platform's default start mode for this service.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onUserDetails(String msg, UserDetailsModel2 userDetailsModel)
    {
        // A missing model or missing personal details skips both the save and the photo update.
        if (userDetailsModel != null && userDetailsModel.getPersonalDetails() != null)
        {
            final UserProfileManager userProfile = UserProfileManager.getInstance(PersonalDetailsService.this);

            userProfile.saveUserDetails(msg, userDetailsModel.getPersonalDetails(), false);

            // The photo check reads the profile after the save above, so a photo returned by the
            // server suppresses the update.
            if (TextUtils.isEmpty(userProfile.getUserPhoto())
                    &&!  TextUtils.isEmpty(AppConstants.picturePathAfterReturnFromCameraOrGalleryForLoyalty)) {
                final PersonalDetails personaDetails = new PersonalDetails();
                // The update reuses the just-saved profile: the first name is taken from the full
                // name, and both pmNo and the mobile number come from the mobile.
                personaDetails.setFirstName(userProfile.getFullName());
                personaDetails.setUserPhoto(AppConstants.picturePathAfterReturnFromCameraOrGalleryForLoyalty);
                personaDetails.setSex(userProfile.getGender());
                personaDetails.setPmNo(userProfile.getMobile());
                personaDetails.setMobileNo(userProfile.getMobile());
                personaDetails.setDateOfBirth(userProfile.getDob());
                personaDetails.setMaritalStatus(userProfile.getMaritalStatus());
                personaDetails.setAuth(userProfile.getAuth());
                personaDetails.setTryingToConceive(userProfile.isTryingToConceive());

                PersonalDetailsUpdateHelper personalDetailsUpdateHelper  = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                    @Override
                    public void onUpdateResult(boolean isSuccessful, PersonalDetails personalDetails)
                    {
                        if(isSuccessful)
                        {
                            // Logs when the stored first name is blank and the returned one is
                            // non-blank, or when the stored one is non-blank and differs. Example:
                            // stored blank and returned "A" logs; stored "A" and returned "A" does
                            // not; stored "A" and returned null logs.
                            if     ( (InputValidationUtils.isBlank(UserProfileManager.getInstance(PersonalDetailsService.this).getFirstName()) && personalDetails.getFirstName() != null && personalDetails.getFirstName().trim().length() > 0 ) ||  ( !InputValidationUtils.isBlank(UserProfileManager.getInstance(PersonalDetailsService.this).getFirstName()) && !UserProfileManager.getInstance(PersonalDetailsService.this).getFirstName().equals(personalDetails.getFirstName())) )
                            {
                                AnalyticsEvents2.logUserProfileEdit(PersonalDetailsService.this, personalDetails.getFirstName(), personalDetails.getSex());
                                NoOpEventTracker.logEventWithValue(personalDetails.getFirstName(), personalDetails.getSex());
                            }

                        }
                        // Runs whether or not the update succeeded. onError leaves the path in
                        // place, so a later details callback can try the update again.
                        userProfile.setUserPhoto(AppConstants.picturePathAfterReturnFromCameraOrGalleryForLoyalty);
                        AppConstants.picturePathAfterReturnFromCameraOrGalleryForLoyalty = "";
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage)
                    {

                    }
                });

                personalDetailsUpdateHelper.updateDetails(personaDetails, "PersonalDetailsService");
            }
        }
    }

    @Override
    public void onError12(int errorCode, String errorMsg) {

    }

}
