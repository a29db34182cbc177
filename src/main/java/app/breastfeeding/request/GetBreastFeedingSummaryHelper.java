/*
 * Fetches a paged list of breastfeeding summaries grouped by day. fetchSummary stores its four
 * arguments, gets an access token, then posts feedType, pageNo, pageSize and deletedItems with
 * session headers. parseSummaryResponse turns the reply's "result" array into SummaryModel
 * objects, each holding a list of BreastFeedingSummaryModel feeds, and passes them to the caller's
 * onSuccess. Errors go through onRequestErrorCode, where code 115 restarts the full flow from the
 * stored arguments up to two times. The stored fields and retryCount belong to the instance, so
 * each instance should run one fetch at a time.
 */
package app.breastfeeding.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import eltalia.parenting.network.model.BreastFeeding.BreastFeedingSummaryModel;
import eltalia.parenting.network.model.BreastFeeding.SummaryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class GetBreastFeedingSummaryHelper implements RequestCallback {

    private final String requestName = "GetBreastFeedingSummaryRequestHelper";
    /**
     * Rebuilt for every day in the reply and handed to that day's SummaryModel. After a parse it
     * holds only the last day's feeds.
     */
    ArrayList feedList;

    private String url = CommunityUrls.getInstance().getBreastfeedingSummaryUrl();
    /**
     * A new list is made on each "1" reply, so earlier results never carry into a later callback.
     */
    private ArrayList summaries;

    private GetBreastFeedingSummaryCallback callback;
    private int retryCount = 0;

    // Store params for retry
    private String feedType;
    private int pageNo;
    private int pageSize;
    /**
     * Sent as a JSON array under "deletedItems". The same array object is reused when a 115 retry
     * replays the request.
     */
    private JSONArray deletedItems;

    public GetBreastFeedingSummaryHelper(GetBreastFeedingSummaryCallback callback) {
        this.callback = callback;
    }

    public interface GetBreastFeedingSummaryCallback {
        void onSuccess(ArrayList<SummaryModel> summary);

        void onError(String message, int errorCode);
    }

    // Method to start the Post request after the auth token is obtained
    private void startSummaryPost(String feedType, int pageNo, int pageSize, JSONArray deletedItems) {
        postSummaryRequest(feedType, pageNo, pageSize, deletedItems);
    }


    private void postSummaryRequest(String feedType, int pageNo, int pageSize, JSONArray deletedItems) {
        JSONObject params = new JSONObject();

        try {

            params.put("feedType", feedType);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            // If deletedItems is null, org.json drops the "deletedItems" key rather than failing,
            // so the body then carries only the other three fields.
            params.put("deletedItems", deletedItems);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        if (params != null) {
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                    7000,
                    3,
                    1);

            RequestHandler2.getInstance().sendJsonRequest(
                    Request.Method.POST,
                    url,
                    params,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    requestName);
        } else {
            onRequestErrorCode(requestName + " Post Params is null.", 1003);
        }
    }

    // Parse response data
    private void parseSummaryResponse(JSONObject jsonObject) {
        if (jsonObject != null) {

            String msg = jsonObject.optString("msg", "");
            if (msg.equalsIgnoreCase("1")) {
                summaries = new ArrayList<>();
                try {
                    // getJSONArray throws when "result" or a day's "feedSummary" is missing or not
                    // an array. That is caught below, not in onResponse.
                    JSONArray result = jsonObject.getJSONArray("result");

                    for (int i = 0; i < result.length(); i++) {
                        SummaryModel summary = new SummaryModel();
                        JSONObject data = result.getJSONObject(i);

                        summary.setFeedDate(data.optString("feedDate", ""));
                        summary.setDayString(data.optString("dayString", ""));

                        // A new list for each day keeps one day's feeds from mixing into another's
                        // summary.
                        feedList = new ArrayList<>();
                        JSONArray feedSummary = data.getJSONArray("feedSummary");
                        for (int j = 0; j < feedSummary.length(); j++) {

                            JSONObject feedJson = feedSummary.getJSONObject(j);
                            BreastFeedingSummaryModel feed = new BreastFeedingSummaryModel();
                            feed.setFeedId(feedJson.optString("feedId", ""));
                            feed.setActualFeedingTime(feedJson.optString("actualFeedingTime", ""));
                            feed.setTotalFeedDuration(feedJson.optString("totalFeedDuration", ""));
                            feed.setCreatedDate(feedJson.optString("createdDate", ""));
                            feed.setFeedType(feedJson.optString("feedType", ""));
                            feed.setChildId(feedJson.optString("childId", ""));
                            feed.setChildName(feedJson.optString("childName", ""));
                            feed.setFeedingComment(feedJson.optString("feedingComment", ""));
                            feedList.add(feed);

                        }
                        // A day is added only after all of its feeds parse. A failure inside its
                        // inner loop leaves that day out entirely.
                        summary.setBreastFeedingSummaryList(feedList);
                        summaries.add(summary);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onSuccess(summaries);
            } else {
                onRequestErrorCode(jsonObject.optString("success", ""), 101);

            }
        }
    }

    public void fetchSummary(String feedType, int pageNo, int pageSize, JSONArray deletedItems) {
        this.feedType = feedType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.deletedItems = deletedItems;

        CommunityHeaderManager.getInstance().requestAccessToken(requestName,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String header, String package1) {
                        // ✅ Start POST after token success
                        startSummaryPost(feedType, pageNo, pageSize, deletedItems);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int error, String msg) {
                        onRequestErrorCode(requestName + " Token Not generated", 1010);
                    }
                }
        );
    }

    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                parseSummaryResponse(jsonObject);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Only 115 retries, and each retry re-requests the token and replays the stored arguments.
        // A third consecutive 115 resets retryCount and goes to onError.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchSummary(feedType, pageNo, pageSize, deletedItems);
        } else {
            retryCount = 0;
            callback.onError(message, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        // Resetting before parsing means a later 115 failure on a new fetch starts with both
        // retries available.
        retryCount = 0;
        onResponse((JSONObject) jsonObject);
    }
}
