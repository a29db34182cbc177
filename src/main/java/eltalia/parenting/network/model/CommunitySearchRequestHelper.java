/*
 * Runs a paged community search. makeRequest saves the query, asks CommunityHeaderManager for an
 * access token, and only when the token arrives builds the JSON body and posts it through the
 * shared RequestHandler2, with this object as the callback. A reply goes to onRequestSuccess,
 * which hands the JSON to CommunityMyQnAParser and passes the parsed model and the next-page flag
 * to the listener. Token, transport and parser failures all end in onRequestErrorCode. For code
 * 115 it repeats the whole token-then-request cycle from the saved fields; for any other code it
 * reports to the listener. The fields are per instance, so a new makeRequest replaces what a
 * pending retry would resend.
 */
package eltalia.parenting.network.model;

import app.callback2.RequestCallback;

import app.logging2.RequestHandler2;

import app.community.expert.CommunityMyQnAParser;

import eltalia.parenting.app.community.CommunityMyQnAParentModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.community5.CommunityAuthTokenRequest;
import app.session3.CommunityHeaderManager;

public class CommunitySearchRequestHelper implements RequestCallback {

    private static final String TAG = "CommunitySearchRequestHelper";

    private ICommunitySearchRequestHelper iCommunitySearchRequestHelper;

    private String url = "";
    private RequestHandler2 requestHandler;
    /**
     * Retries for error 115 in the current cycle. It never goes above 2, and it returns to 0 when
     * a response arrives or a failure is reported.
     */
    private int retryForAccessToken = 0;
    /**
     * These six fields hold the last search, so onRequestErrorCode can resend exactly the same
     * request on retry.
     */
    private String searchText;
    private int pageSize;
    private int pageNo;
    private String sortBy;
    private String sortValue;
    private boolean isIntent;

    public interface ICommunitySearchRequestHelper {
        void onCommunitySearchRequestSuccess(CommunityMyQnAParentModel communityMyQnAParentModel, boolean isNextPageExist);

        void onCommunitySearchRequestFailure(int errorcode, String msg);
    }

    public CommunitySearchRequestHelper(ICommunitySearchRequestHelper icommunitySearchRequestHelper) {
        this.iCommunitySearchRequestHelper = icommunitySearchRequestHelper;
        requestHandler = RequestHandler2.getInstance();

    }

    /**
     * Runs only after a token has been obtained. If any put throws, the body is dropped and error
     * 1003 is raised. Because 1003 is not 115, it reaches the listener at once with no retry.
     */
    private void makeRequestAfterTokenValidation(String searchKey, int pageSize, int pageNo, String sortBy, String sortValue, boolean isIntent) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("searchKey", searchKey);
            jobj.put("pagesize", pageSize);
            jobj.put("pageno", pageNo);
            jobj.put("sort_by", sortBy);
            jobj.put("sort_value", sortValue);
            jobj.put("isIntent", isIntent);

        } catch (JSONException e) {
            e.printStackTrace();
            jobj = null;
        }
        // The URL is looked up again on every send and kept in the url field.
        url = CommunityUrls.getInstance().getSearchDataUrl();
        if (jobj != null)
            requestHandler.sendJsonRequest(1, url, jobj, this, ApiHeaders.getSessionHeaders(), null, "CommunitySearchRequestHelper");
        else {
            onRequestErrorCode("CommunitySearchRequestHelper Post Params is null.", 1003);
        }
    }


    /**
     * In the token callback, searchText is read from the field when the token arrives, while the
     * other five values are this call's parameters. Both hold the same values unless makeRequest
     * runs again first.
     */
    public void makeRequest(String searchKey, int pageSize, int pageNo, String sortBy, String sortValue, boolean isIntent) {
        this.searchText = searchKey;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.sortBy = sortBy;
        this.sortValue = sortValue;
        this.isIntent = isIntent;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunitySearchRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorcode, String str) {
                // The token request's own code and message are discarded; the listener sees 1010
                // with this fixed text.
                onRequestErrorCode("CommunitySearchRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String str, String userId) {
                continueRequestAfterToken(CommunitySearchRequestHelper.this,searchText,pageSize,pageNo,sortBy,sortValue,isIntent);
            }
        });
    }

    static void continueRequestAfterToken(CommunitySearchRequestHelper communitySearchRequestHelper,String searchText,int pageSize,int pageNo ,String sortBy,String sortValue,boolean isIntent)
    {
        communitySearchRequestHelper.makeRequestAfterTokenValidation(searchText,pageSize,pageNo,sortBy,sortValue,isIntent);

    }

    /**
     * Casts the raw result to JSONObject. Any other result type would throw ClassCastException
     * here.
     */
    @Override
    public void onRequestSuccess(Object result) {
        onRequestSuccess((JSONObject) result);
    }

    /**
     * Example: the first 115 sets the counter to 1 and restarts from the token step. A second 115
     * sets it to 2 and restarts again. A third fails the < 2 test, so the listener receives 115
     * after three attempts and the counter goes back to 0.
     */
    @Override
    public void onRequestErrorCode(String errMsg, int errorCodeNumber) {
        // error 115: request again with a fresh access token, at most twice
        if (errorCodeNumber == 115 && retryForAccessToken < 2) {
            retryForAccessToken = retryForAccessToken + 1;
            makeRequest(searchText,pageSize,pageNo,sortBy,sortValue,isIntent);
        } else {
            // The counter is reset on this final failure path and when a response arrives.
            retryForAccessToken = 0;
            iCommunitySearchRequestHelper.onCommunitySearchRequestFailure(errorCodeNumber, errMsg);
        }
    }

    /**
     * The counter is reset before parsing. A parser failure routed to onRequestErrorCode therefore
     * gets a full retry budget again, and a parser code of 115 starts another complete request.
     */
    public void onRequestSuccess(JSONObject jResult) {
        retryForAccessToken = 0;
        CommunityMyQnAParser communityMyQnAParser = new CommunityMyQnAParser();
        communityMyQnAParser.parse(jResult, new CommunityMyQnAParser.MyQnAParserCallback() {
            @Override
            public void onCommunityMyQnAParserSuccess(CommunityMyQnAParentModel communityMyQnAParentModel, boolean isNextPageExist) {
                iCommunitySearchRequestHelper.onCommunitySearchRequestSuccess(communityMyQnAParentModel, isNextPageExist);
            }

            @Override
            public void onCommunityMyQnAParserFailure(int errorcode, String errorMessage) {
                onRequestErrorCode(errorMessage, errorcode);
            }
        });
    }


    public enum CommunityListType {
        PARENTING_QUERIES, SHOPPING_QUERIES, QUESTION_DETAIL, MY_DRAFTS, MY_QUESTIONS, MY_ANSWERS, FOLLOWED_QUESTIONS
    }
}
