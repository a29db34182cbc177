/*
 * Fetches a page of questions similar to the given text. makeRequest saves the text and paging
 * values, gets an access token through CommunityHeaderManager, and then posts a three-field JSON
 * body through RequestHandler2 with this object as the callback. A reply is parsed by
 * CommunitySimilarQuestionParser, and the list, the next-page flag and otherGrpCount go to the
 * listener. Token and transport errors pass through onRequestErrorCode, which resends the saved
 * request for code 115. Parser errors go straight to the listener.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

import app.callback2.RequestCallback;

import app.logging2.RequestHandler2;

import app.community.expert.CommunitySimilarQuestionParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.community5.CommunityAuthTokenRequest;
import app.session3.CommunityHeaderManager;

public class CommunitySimilarQuestionSearchHelper implements RequestCallback {

    public static final String TAG = "CommunitySimilarQuestionSearchHelper";

    private ICommunitySimilarQuestionSearchHelper iCommunitySimilarQuestionSearchHelper;

    private String url = "";
    private RequestHandler2 requestHandler;
    /**
     * Counts 115 retries. It stays between 0 and 2 and is reset on success or on a reported
     * failure.
     */
    private int retryForAccessToken = 0;
    /**
     * The last search text and paging values, reused when a 115 triggers a resend.
     */
    private String searchText;
    private int pageSize;
    private int pageNo;

    public interface ICommunitySimilarQuestionSearchHelper {
        void CommunitySimilarQuestionRequestSuccess(ArrayList<CommunitySimilarQuestionData>  listData, boolean isNextPageExist, int otherGrpCount);

        void CommunitySimilarQuestionRequestFails(int errorcode, String msg);
    }

    public CommunitySimilarQuestionSearchHelper(ICommunitySimilarQuestionSearchHelper icommunitySimilarQuestionSearchHelper) {
        this.iCommunitySimilarQuestionSearchHelper = icommunitySimilarQuestionSearchHelper;
        requestHandler = RequestHandler2.getInstance();

    }

    /**
     * Called only from the token-success path. If building the body throws, the body is nulled and
     * error 1003 is raised, which reaches the listener without any retry.
     */
    private void makeRequestAfterTokenValidation(String searchKey, int pageSize, int pageNo) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("searchKey", searchKey);
            jobj.put("pagesize", pageSize);
            jobj.put("pageno", pageNo);


        } catch (JSONException e) {
            e.printStackTrace();
            jobj = null;
        }
        // The URL is fetched on every send and stored in the url field.
        url = CommunityUrls.getInstance().getQuestionSearchPopupListUrl();
        if (jobj != null)
            requestHandler.sendJsonRequest(1, url, jobj, this, ApiHeaders.getSessionHeaders(), null, "CommunitySimilarQuestionSearchHelper");
        else {
            onRequestErrorCode("CommunitySimilarQuestionSearchHelper Post Params is null.", 1003);
        }
    }


    /**
     * The token callback reads searchText from the field at callback time. pageSize and pageNo are
     * this call's parameters.
     */
    public void makeRequest(String searchKey, int pageSize, int pageNo) {
        this.searchText = searchKey;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunitySimilarQuestionSearchHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorcode, String str) {
                // Whatever the token request reports, the listener receives 1010 with this
                // message.
                onRequestErrorCode("CommunitySimilarQuestionSearchHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String str, String userId) {
                continueRequestAfterToken(CommunitySimilarQuestionSearchHelper.this,searchText,pageSize,pageNo);
            }
        });
    }

    static void continueRequestAfterToken(CommunitySimilarQuestionSearchHelper communitySimilarQuestionSearchHelper,String searchText,int pageSize,int pageNo )
    {
        communitySimilarQuestionSearchHelper.makeRequestAfterTokenValidation(searchText,pageSize,pageNo);

    }

    /**
     * Casts the raw result to JSONObject. A result of another type would throw ClassCastException.
     */
    @Override
    public void onRequestSuccess(Object result) {
        onRequestSuccess((JSONObject) result);
    }

    /**
     * Example: 115 arrives three times in a row. The counter goes 0 to 1 and then 1 to 2, each
     * step with a fresh token request. The third 115 fails the < 2 test, is reported to the
     * listener, and the counter returns to 0.
     */
    @Override
    public void onRequestErrorCode(String errMsg, int errorCodeNumber) {
        // error 115: request again with a fresh access token, at most twice
        if (errorCodeNumber == 115 && retryForAccessToken < 2) {
            retryForAccessToken = retryForAccessToken + 1;
            makeRequest(searchText,pageSize,pageNo);
        } else {
            retryForAccessToken = 0;
            iCommunitySimilarQuestionSearchHelper.CommunitySimilarQuestionRequestFails(errorCodeNumber, errMsg);
        }
    }

    /**
     * The counter is cleared before parsing. Parser failures call the listener directly rather
     * than onRequestErrorCode, so even a parser code of 115 is never retried.
     */
    public void onRequestSuccess(JSONObject jResult) {
        retryForAccessToken = 0;
        CommunitySimilarQuestionParser communitySimilarQuestionParser=new CommunitySimilarQuestionParser();
        communitySimilarQuestionParser.parse(jResult, new CommunitySimilarQuestionParser.SimilarQuestionParserCallback() {
            @Override
            public void onCommunitySimilarQuestionParserSuccess(ArrayList listData, boolean isNextPageExist, int otherGrpCount) {
                iCommunitySimilarQuestionSearchHelper.CommunitySimilarQuestionRequestSuccess(listData,isNextPageExist,otherGrpCount);
            }

            @Override
            public void onCommunitySimilarQuestionParserFailure(int errorcode, String errorMessage) {
                iCommunitySimilarQuestionSearchHelper.CommunitySimilarQuestionRequestFails(errorcode,errorMessage);
            }
        });

    }


    public enum CommunityListType {
        PARENTING_QUERIES, SHOPPING_QUERIES, QUESTION_DETAIL, MY_DRAFTS, MY_QUESTIONS, MY_ANSWERS, FOLLOWED_QUESTIONS
    }
}
