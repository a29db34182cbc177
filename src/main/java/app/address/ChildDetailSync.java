/*
 * Deletes one child record on the server and then brings the local profile up to date. The
 * constructor sends the delete request at once, so creating an instance is the whole call. On
 * success the caller's listener hears first. The child's locally held record then decides whether
 * a pending reminder is removed before refreshChildDetails reloads user details, saves them,
 * broadcasts that user and child details changed, and pushes the new profile to the engagement
 * trackers. A failed delete only reaches the listener's onError, with no refresh. Every request
 * here shares the RequestDeleteChildDetail tag.
 */
package app.address;

import app.AppManager;
import app.analytics2.MoengageTracker;
import app.callback.ApiListener;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.engage2.EngageProfileTracker;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.UserDetailRequestHelper;
import app.resources.StringIds;

import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildDetailSync {
    Context context;
    /**
     * Tag for every request queued from this class; also passed as the first argument to the
     * preference calls.
     */
    private String requestTag = "RequestDeleteChildDetail";
    private int childId;
    private ApiListener listener;

    public ChildDetailSync(int childId, ApiListener listener, String authtoken, Context context) {
        this.childId = childId;
        this.context = context;
        this.listener = listener;
        sendDeleteRequest(authtoken);
    }

    /**
     * Builds a JSON body with the child id and token, posts it, and routes the reply to the two
     * listeners below; nothing is sent until the request is queued at the end.
     */
    private void sendDeleteRequest(String authtoken) {

        // set complete-refresh flag
        ServiceFactory.getLocalPreferences().putBoolean(
                requestTag,
                "iscompleterefresh",
                true
        );

        String url = ShoppingUrls.getInstance().getDeleteChildDetailsUrl();
        JSONObject inputobj = new JSONObject();
        // A failed put is only logged and tracked, so the request still goes out with whatever
        // fields were added.
        try {
            inputobj.put("childid", childId);
            inputobj.put("ftk", authtoken);
        } catch (JSONException e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }

        Response.Listener<JSONObject> sucessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObj) {

                // The caller is told before the reminder and refresh work starts, so it cannot
                // wait on the refresh through this listener.
                listener.onJsonResponse(responseObj);

                // The lookup reads the locally held profile, which refreshChildDetails has not
                // reloaded yet at this point; an id with no match leaves isExpected false and goes
                // straight to the refresh.
                ChildDetailsModel2 childDetailsModel = UserProfileManager.getInstance().getChildById(childId + "");

                boolean isExpected = false;
                if (childDetailsModel != null)
                    isExpected = childDetailsModel.isExpected();

                // "Expected" only holds while the stored date of birth is still in the future. The
                // pattern "dd-MMM-yyyy" expects a date such as "05-Mar-2030", with month names in
                // English (Locale.US). A due date of today parses to midnight, so it is already
                // past and counts as not expected. A null date or any other format throws and also
                // counts as not expected.
                if (isExpected) {
                    Date currentDate = Calendar.getInstance().getTime();
                    DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

                    try {
                        String childDOB = childDetailsModel.getDateOfBirth();
                        Date childDob = sdf.parse(childDOB);

                        if (currentDate.before(childDob)) {
                            isExpected = true;
                        } else {
                            isExpected = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        isExpected = false;
                    }
                }

                // The refresh after reminder removal runs whether or not removal reports success.
                if (isExpected) {
                    removeReminder();
                } else {
                    // Not expected, or the date check failed: refresh without touching reminders.
                    refreshChildDetails();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the listener hears of a failed delete; no refresh or reminder work follows.
                listener.onError(error);
            }
        };

        JsonObjectRequest sucessRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                inputobj,
                sucessListener,
                errorListener
        ) {
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Volley's response cache is skipped for this request.
        sucessRequest.setShouldCache(false);

        // Each attempt may wait 35000 ms, that is 35 s, before timing out; the retry count and
        // backoff use Volley's defaults.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                35000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        );

        sucessRequest.setRetryPolicy(retryPolicy);
        AppManager.getInstance().addToRequestQueue(sucessRequest, requestTag);
    }

    /**
     * Removal fetches a community token first; the listener ignores both the success flag and the
     * error details.
     */
    private void removeReminder() {
        ReminderRemoveRequest removeRequest = new ReminderRemoveRequest(
                new ReminderRemoveRequest.ReminderRemoveListener() {
                    @Override
                    public void onResult(boolean success) {
                        refreshChildDetails();
                    }

                    @Override
                    public void onError(int errorcode, String errmsgdisplay) {
                        refreshChildDetails();
                    }
                }
        );

        removeRequest.fetchAuthTokenAndRemove();
    }

    /**
     * Public, so a caller can reload profile data without a delete. Asks for the user's details
     * with the current auth token; only a successful reply does anything, as onError12 is empty.
     */
    public void refreshChildDetails() {
        UserDetailRequestHelper helper =
                new UserDetailRequestHelper(
                        new UserDetailRequestHelper.UserDetailCallback() {

                            @Override
                            public void onUserDetails(String response, UserDetailsModel2 userDetailsModel) {

                                // Saving runs with its own listener; the broadcasts below go out
                                // right after this call and do not wait for
                                // onAccUserDetailsSuccess.
                                UserProfileManager.getInstance(context).saveUserDetailsAndLoad(response, userDetailsModel.getPersonalDetails(), false, new UserProfileManager.AccountDetailsListener() {
                                    @Override
                                    public void onAccUserDetailsSuccess() {
                                        try {
                                            // Fetching community user actions follows a successful
                                            // save; its outcome and any exception it throws are
                                            // dropped.
                                            CommunityUserActionHelper userActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                                                @Override
                                                public void onUserActionSuccess() {
                                                }

                                                @Override
                                                public void onUserActionError(int errorCode, String errorMsg) {

                                                }
                                            });

                                            userActionHelper.fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), requestTag);
                                        } catch (Exception ignored) {

                                        }
                                    }

                                    @Override
                                    public void onAccUserDetailsFailure(int errorcode, String errormsg) {

                                    }

                                });

                                // Two separate broadcasts let receivers listen for user changes
                                // and child changes independently.
                                Intent intent = new Intent();
                                intent.setAction(context.getString(StringIds.action_user_details_updated));
                                context.sendBroadcast(intent);

                                Intent intenttwo = new Intent();
                                intenttwo.setAction(context.getString(StringIds.action_child_details_updated));
                                context.sendBroadcast(intenttwo);
                                //engage
                                try {
                                    Random random = new Random();
                                    // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so adding
                                    // one gives an id from 1 to 2147483647 without overflow.
                                    int randomId = random.nextInt(Integer.MAX_VALUE) + 1;
                                    String engageAuthTokenId = randomId + "";
                                    String androidId = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
                                    // UPPER_CAMEL_CASE turns a field such as childName into
                                    // ChildName in the JSON sent to the trackers.
                                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                                    String personalDetailStr = gson.toJson(userDetailsModel.personalDetails);
                                    String childDetailStr = gson.toJson(userDetailsModel.getChildDetailsList());
                                    // An unset advertising id is sent as an empty string.
                                    String advertisingkey = ServiceFactory.getLocalPreferences().getString3(requestTag, "advertising_id", "");
                                    EngageProfileTracker engageProfileTracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                                        @Override
                                        public void onProfileSuccess(String engageAuthToken) {
                                        }

                                        @Override
                                        public void onProfileError(String errorMessage, int errorCode) {
                                        }
                                    });

                                    // Profile tracking results are ignored, and any exception in
                                    // this block is swallowed, so it cannot undo the save or the
                                    // broadcasts above.
                                    engageProfileTracker.trackProfile(childDetailStr, personalDetailStr, UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth(), engageAuthTokenId, androidId, advertisingkey);


                                    MoengageTracker.setChildAttributes(childDetailStr);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError12(int errorCode, String errorMessage) {
                            }

                        }
                );

        helper.setUseCache(true);
        helper.submitRequest(UserProfileManager.getInstance().getAuth(), requestTag);
    }

}
