/*
 * Sends one POST that updates a child's details, and passes the server's reply to an ApiListener.
 * Constructing the helper starts the request. The body is built from the name, dob, gender and ue
 * arguments plus id, expected flag, relationship and photo read from the child model. If the
 * request succeeds and the model marks the child as expected with a stored date of birth still
 * ahead of today, a reminder removal runs first. The saved reply is passed on once that removal
 * finishes. Otherwise the reply goes straight to the listener, and Volley errors go to
 * listener.onError.
 */
package app.child;

import app.AppManager;
import app.address.ReminderRemoveRequest;
import app.callback.ApiListener;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildDetailsUpdateHelper {

    Context context;
    /**
     * Set by the success callback so that refreshChildDetails can still hand this reply to the
     * listener after the reminder removal finishes.
     */
    JSONObject response;
    private ChildDetailsModel2 child;
    private String childName, dob, gender, ue;
    private ApiListener listener;

    /**
     * Used both as the preferences group for the refresh flag and as the tag when the request is
     * queued.
     */
    private String requestTag = "RequestUpdateChildDetails";

    /**
     * All arguments are stored before sendUpdateRequest runs, because the request body and
     * callbacks read these fields; the caller never triggers the request separately.
     */
    public ChildDetailsUpdateHelper(Context context, ChildDetailsModel2 child, String name, String dob, String gender, String ue, ApiListener listener) {

        this.context = context;
        this.child = child;
        this.childName = name;
        this.dob = dob;
        this.gender = gender;
        this.ue = ue;
        this.listener = listener;

        sendUpdateRequest();
    }

    private void sendUpdateRequest() {
        String url = ShoppingUrls.getInstance().getUpdateChildInformationUrl();

        // The flag is written before the body is built, so it is set whatever the outcome of the
        // request.
        ServiceFactory.getLocalPreferences().putBoolean(requestTag, "iscompleterefresh", true);

        JSONObject jsonBody = new JSONObject();
        JSONObject objUserChild = new JSONObject();

        // If any put throws, the exception is tracked and the request is still sent with whatever
        // the body holds at that point.
        try {

            objUserChild.put("UE", ue);
            objUserChild.put("ChildId", child.getChildId());
            objUserChild.put("ChildName", childName);
            objUserChild.put("DOB", dob);
            objUserChild.put("Gender", gender);
            objUserChild.put("IsExpected", child.isExpected());
            objUserChild.put("Relationship", child.getRelationship());
            objUserChild.put("childPhoto", child.getChildPhoto());

            jsonBody.put("objUserChild", objUserChild);

        } catch (JSONException e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }

        Response.Listener responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ChildDetailsUpdateHelper.this.response = response;

                boolean isExpectedError = false;

                // The future-date check runs only for children the model marks as expected; for
                // others the reply goes straight to the listener.
                if (child.isExpected()) {
                    Calendar calendar = Calendar.getInstance();
                    Date currentDate = calendar.getTime();

                    // MMM month names are parsed in English (Locale.US), whatever the device's
                    // locale. A parse failure leaves isExpectedError false.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    try {
                        // Parses the model's stored date of birth, not the dob argument sent in
                        // the body. For example, "05-Mar-2030" parses, and while today is earlier
                        // than that date the removal path below is taken.
                        Date expectedDate = sdf.parse(child.getDateOfBirth());

                        //fails this check when expected date passes

                        if (currentDate.before(expectedDate)) {
                            isExpectedError = true;
                        } else {
                            isExpectedError = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // True only when the expected date is still in the future; then the listener is
                // called later, from refreshChildDetails.
                if (isExpectedError) {
                    refreshChildDetails();
                } else {
                    listener.onJsonResponse(response);
                }
            }
        };

        Response.ErrorListener errorListner = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Volley failures go straight to the listener; the reminder removal never runs on
                // this path.
                listener.onError(e);
            }
        };

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                url,
                jsonBody,
                responseListener,
                errorListner) {
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // A 35000 ms timeout with one retry. Volley grows the timeout by the multiplier times
        // itself, so the second attempt waits 70000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                35000,
                1,
                1.0f);

        // The reply is not cached, so each update reaches the server.
        jsonRequest.setShouldCache(false);
        jsonRequest.setRetryPolicy(retryPolicy);

        AppManager.getInstance().addToRequestQueue(jsonRequest, requestTag);
    }

    /**
     * Both removal outcomes pass on the stored update reply, so the caller sees the same result
     * whether or not the removal succeeds.
     */
    private void refreshChildDetails() {

        ReminderRemoveRequest reminderRemoveRequest = new ReminderRemoveRequest(new ReminderRemoveRequest.ReminderRemoveListener() {
            @Override
            public void onResult(boolean isSuccess) {
                listener.onJsonResponse(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onJsonResponse(response);
            }
        });

        reminderRemoveRequest.fetchAuthTokenAndRemove();
    }
}
