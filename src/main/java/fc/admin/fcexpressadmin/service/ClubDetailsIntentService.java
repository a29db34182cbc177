/*
 * IntentService that, for the fetch_clubDetails action, sends an asynchronous club-details
 * request. It records the returned membership type and end date in local preferences and through
 * CommonUtils. Both the success and the error callbacks end by calling stopSelf through
 * finishFromCallback, so the service stops whether or not the request succeeds.
 */
package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Intent;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;

import fc.admin.fcexpressadmin.network.FtkAltRequest;

import org.json.JSONObject;

public class ClubDetailsIntentService extends IntentService
{

    private final String serviceName = "ClubDetailsIntentService";

    public ClubDetailsIntentService()
    {
        super("ClubDetailsIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent)
    {
        if (intent != null)
        {
            final String action = intent.getAction();
            // A null intent, or an intent with any other action, is ignored.
            if ("fc.admin.fcexpressadmin.service.action.fetch_clubDetails".equals(action))
            {
                fetchClubDetails();
            }
        }

    }


    protected void fetchClubDetails()
    {

        new FtkAltRequest(new FtkAltRequest.FtkAltResultListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try
                {

                    String clubmembershipType = response.optString("type");
                    // A type of "0" is stored as "no". optString gives an empty string for a
                    // missing key, and that value is stored unchanged.
                    if (clubmembershipType.equalsIgnoreCase("0"))
                    {
                        clubmembershipType = "no"; // Club Member Data Related
                    }

                    ServiceFactory.getLocalPreferences().putString(serviceName, "IS_FC_CLUB_MEMBERSHIP_TYPE", clubmembershipType); // Club Member Data Related
                    CommonUtils.updateClubMembership(clubmembershipType);
                    ServiceFactory.getLocalPreferences().putString(serviceName, "FC_CLUB_END_DATE", response.optString("end")); // Club Member Data Related

                }
                catch (Exception ex)
                {
                }
                finally
                {
                    // In finally so the service still stops when storing the values throws,
                    // because the catch block discards the exception.
                    finishFromCallback(ClubDetailsIntentService.this);
                }


            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed request leaves the stored membership values as they were.
                finishFromCallback(ClubDetailsIntentService.this);

            }
        }).sendRequest();
    }
    static void finishFromCallback(ClubDetailsIntentService service)
    {
        service.finishWork();
    }
    private void finishWork()
    {
        stopSelf();
    }
}
