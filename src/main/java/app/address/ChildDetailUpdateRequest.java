/*
 * Sends a child's edited name, date of birth and gender to the server and reports the reply to the
 * caller. The constructor posts at once; the other fields of the body come from the existing child
 * record. When that record is still expected with a future due date, a pending reminder is removed
 * before the caller hears, and the stored reply is passed on whatever the removal outcome.
 */
package app.address;

import app.AppManager;
import app.callback.ApiListener;
import app.config4.ShoppingUrls;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildDetailUpdateRequest {
    Context context;
    private ChildDetailsModel2 childDetails;
    private String childName;
    private String dateOfBirth;
    private String gender;
    private String ue;
    private ApiListener listener;
    private String requestTag = "RequestUpdateChildDetails";
    /**
     * Holds the success reply so the reminder callbacks, which run later, can hand it to the
     * listener; null until onResponse runs.
     */
    JSONObject response=null;

    public ChildDetailUpdateRequest(Context context,
                                    ChildDetailsModel2 childDetails,
                                    String childName,
                                    String dateOfBirth,
                                    String gender,
                                    String ue,
                                    ApiListener listener) {
        this.context = context;
        this.childDetails = childDetails;
        this.childName = childName;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.ue = ue;
        this.listener = listener;
        sendUpdateRequest();
    }

    private void sendUpdateRequest() {
        String url = ShoppingUrls.getInstance().getUpdateChildInformationUrl();
        JSONObject inputobj = new JSONObject();
        JSONObject objUserChild = new JSONObject();
        try {
            // Name, date of birth and gender come from the constructor arguments; IsExpected,
            // Relationship and childPhoto are copied from the existing record, so this request
            // does not change them.
            objUserChild.put("UE", ue);
            objUserChild.put("ChildId", childDetails.getChildId());
            objUserChild.put("ChildName", childName);
            objUserChild.put("DOB", dateOfBirth);
            objUserChild.put("Gender", gender);
            objUserChild.put("IsExpected", childDetails.isExpected());
            objUserChild.put("Relationship", childDetails.getRelationship());
            objUserChild.put("childPhoto", childDetails.getChildPhoto());
            inputobj.put("objUserChild", objUserChild);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with what was built.
            e.printStackTrace();
        }
        Response.Listener<JSONObject> sucessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObj) {
                response=responseObj;
                // The check uses the date of birth in the record passed in, not the dateOfBirth
                // argument just sent. A stored date after now keeps it true; a past, null or
                // unparsable date makes it false, as in the delete flow.
                boolean isExpected = childDetails.isExpected();
                if (isExpected) {
                    Date currentDate = Calendar.getInstance().getTime();
                    DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    try {
                        String childDOB = childDetails.getDateOfBirth();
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
                if (isExpected){
                    removeReminderThenNotify();
                }else {
                    // Not expected: the caller gets the reply at once with no reminder call.
                    listener.onJsonResponse(responseObj);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed update only reaches the listener; no reminder call is made.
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
        sucessRequest.setShouldCache(false);
        // 35000 ms per attempt, with Volley's default retry count and backoff.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                35000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sucessRequest.setRetryPolicy(retryPolicy);
        AppManager.getInstance().addToRequestQueue(sucessRequest, requestTag);
    }
    /**
     * Both outcomes pass the saved reply on, so the caller receives onJsonResponse once removal
     * ends in either success or error.
     */
    private void removeReminderThenNotify() {
        new ReminderRemoveRequest(
                new ReminderRemoveRequest.ReminderRemoveListener() {
                    @Override
                    public void onResult(boolean success) {
                        listener.onJsonResponse(response);
                    }

                    @Override
                    public void onError(int errorcode, String errmsgdisplay) {
                        listener.onJsonResponse(response);
                    }
                }
        ).fetchAuthTokenAndRemove();
    }

}
