/*
 * Sends a due-date calculation request (LMP date, average cycle days, conception date and two int
 * flags) to a community endpoint and turns the JSON reply into a list of DueDateModel entries,
 * each with its articles, plus one DueObjectModel for the listener. requestDueDateDetails stores
 * its arguments and asks CommunityHeaderManager for an access token, and only a token success
 * leads to the POST with this object as callback. The reply goes from onRequestSuccess to
 * handleResponse to parseResponse. Failures reach onRequestErrorCode, which repeats the whole
 * sequence for code 115 or passes the error to onError.
 */
package duedate2;

import com.android.volley.DefaultRetryPolicy;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.network.model.dueDate.DueDateArticleModel;
import eltalia.parenting.network.model.dueDate.DueDateModel;
import eltalia.parenting.network.model.dueDate.DueObjectModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DueDateDetailsRequestHelper implements RequestCallback {

    /**
     * Serves as the tag for both the token request and the JSON request, and prefixes the messages
     * of locally raised errors.
     */
    private final String tag = "GetDueDateDetailsRequestHelper";
    private DueDateDetailsListener listener;
    private String url = CommunityUrls.getInstance().getMyDateDetailsUrl();
    /**
     * Counts the code-115 repeats of the current request; set back to 0 when a parsed success is
     * delivered or when an error is passed to the listener.
     */
    private int retryCount = 0;

    /**
     * Copies of the last requestDueDateDetails arguments, so that a code-115 repeat resends the
     * same values.
     */
    private String lmpDate, avgCycleDays, conceptionDate;
    private int isNewEntry, isCalculate;

    private ArrayList dueDateList;
    private DueObjectModel dueObject;

    /**
     * onError receives 20 for a null reply, 101 when "msg" is not "1", 110 for a parse failure,
     * 1003 when no body could be built, 1010 when no token was issued, and any code the request
     * layer reports.
     */
    public interface DueDateDetailsListener {
        void onSuccess(ArrayList dueDateList, DueObjectModel dueObject);
        void onError(String errorMsg, int errorCode);
    }

    public DueDateDetailsRequestHelper(DueDateDetailsListener listener) {
        this.listener = listener;
    }

    private void postDetails(final String lmpDate, final String avgCycleDys, final String conceptionDt, final int isNew, final int isCalculate) {
        JSONObject postParams = null;

        // With org.json, put with a null value removes the key, so a null conceptionDate leaves
        // "conceptionDate" out of the body rather than sending null.
        try {
            postParams = new JSONObject();
            postParams.put("FirstDateOfLMP", lmpDate);
            postParams.put("avgCycleDays", avgCycleDys);
            postParams.put("conceptionDate", conceptionDt);
            postParams.put("isNewEntry", isNew);
            postParams.put("isCalculate", isCalculate);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // A body that could not be built is reported as 1003. Since that code is not 115, it goes
        // straight to the listener without a repeat.
        if (postParams != null) {
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1);
            // Passing this as the callback routes the reply back through onRequestSuccess or
            // onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseResponse(JSONObject response) {
        DueDateModel dueDateModel;
        DueDateArticleModel dueDateArticleModel;
        ArrayList<DueDateArticleModel> articleArray;
        JSONArray resultArray, articleJsonArray;
        JSONObject dataObj, articleObj, dueObj;

        if (response != null) {
            // optString turns a numeric 1 into "1", so both a string and a number pass this check.
            // Any other value, or a missing "msg", leads to code 101.
            if (response.optString("msg", "").equalsIgnoreCase("1")) {

                // A new list on each parse, so a list already given to the listener is never
                // changed by a later reply.
                dueDateList = new ArrayList();

                try {

                    resultArray = response.getJSONArray("result");
                    // Every result entry needs an "article" array, and the response needs a
                    // "dueObj" object. getJSONArray and getJSONObject throw JSONException when
                    // these are absent, and the reply is then reported as code 110. Scalar fields
                    // fall back to "" or 0 instead.
                    for (int i = 0; i < resultArray.length(); i++) {

                        dataObj = resultArray.getJSONObject(i);

                        dueDateModel = new DueDateModel();
                        articleArray = new ArrayList<>();
                        dueDateModel.setDate(dataObj.optString("date", ""));
                        dueDateModel.setIndex(dataObj.optInt("index", 0));
                        dueDateModel.setQuestion(dataObj.optString("question", ""));

                        articleJsonArray = dataObj.getJSONArray("article");
                        for (int j=0; j<articleJsonArray.length(); j++) {

                            articleObj = articleJsonArray.getJSONObject(j);
                            dueDateArticleModel = new DueDateArticleModel();
                            dueDateArticleModel.setDuedateType(articleObj.optString("duedate_type", ""));
                            dueDateArticleModel.setArticleId(articleObj.optString("articleId", ""));
                            dueDateArticleModel.setArticleTitle(articleObj.optString("articleTitle", ""));
                            dueDateArticleModel.setArticleIndex(articleObj.optInt("articleIndex", 0));
                            dueDateArticleModel.setArticleUrl(articleObj.optString("articleUrl", ""));
                            dueDateArticleModel.setArticleText(articleObj.optString("articleText", ""));
                            dueDateArticleModel.setArticleImage(articleObj.optString("articleImage", ""));
                            dueDateArticleModel.setCreatedDatetime(articleObj.optString("createdDatetime", ""));
                            dueDateArticleModel.setLikeCount(articleObj.optString("likeCount", ""));
                            dueDateArticleModel.setImgWidth(articleObj.optInt("imgWidth", 0));
                            dueDateArticleModel.setImgHeight(articleObj.optInt("imgHeight", 0));
                            articleArray.add(dueDateArticleModel);
                        }
                        dueDateModel.setDueDateArticleModelArrayList(articleArray);

                        dueDateList.add(dueDateModel);
                    }

                    // Read only after all result entries are built. If it is absent, the list
                    // built so far is dropped and code 110 is reported.
                    dueObj = response.getJSONObject("dueObj");
                    dueObject = new DueObjectModel();
                    dueObject.setDueFlag(dueObj.optString("dueFlag", ""));
                    dueObject.setConceptionDate(dueObj.optString("conceptionDate", ""));
                    dueObject.setLmpDate(dueObj.optString("lmpDate", ""));
                    dueObject.setAvgcycledays(dueObj.optString("avgcycledays", ""));

                } catch (JSONException e) {
                    e.printStackTrace();
                    onRequestErrorCode(e.getMessage(), 110);
                    // Returning here keeps onSuccess from running after the error has been
                    // reported.
                    return;
                }

                // Clearing the count here gives the next request on this instance a full budget of
                // repeats.
                retryCount = 0;
                listener.onSuccess(dueDateList, dueObject);

            }else{
                // For example, {"msg":"0","success":"Invalid"} reaches the listener as
                // onError("Invalid", 101).
                onRequestErrorCode(response.optString("success", ""), 101);
            }
        }

    }

    public void requestDueDateDetails(final String lmpDate, final String avgCycleDays, final String conceptionDate, final int isNewEntry, final int isCalculate) {

        this.lmpDate = lmpDate;
        this.avgCycleDays = avgCycleDays;
        this.conceptionDate = conceptionDate;
        this.isNewEntry = isNewEntry;
        this.isCalculate = isCalculate;

        // The callback uses the final parameters, which equal the fields just stored.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int publicServiceErrorCode, String errorMessage) {
                // Any token failure becomes 1010, whatever publicServiceErrorCode holds, and is
                // not repeated.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String communityToken, String guid) {
                postDetails(lmpDate, avgCycleDays, conceptionDate, isNewEntry, isCalculate);
            }
        });
    }

    /**
     * Any exception escaping parseResponse, including one thrown by the listener's onSuccess, is
     * turned into code 110 with the exception's message.
     */
    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                parseResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The reply must be a JSONObject or null. Any other type fails at this cast, before the
        // try in handleResponse.
        handleResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {

        // Trace: the first 115 raises retryCount to 1 and resends, and the second raises it to 2
        // and resends. The third 115 fails the check, so the count is cleared and onError is
        // called, for three attempts in total.
        if (errorCode == 115) {
            // error 115: repeat the whole request, at most twice
            if (retryCount < 2) {
                retryCount++;
                requestDueDateDetails(lmpDate, avgCycleDays, conceptionDate, isNewEntry, isCalculate);
                return;
            }
        }
        retryCount = 0;
        listener.onError(errorMsg, errorCode);
    }

}
