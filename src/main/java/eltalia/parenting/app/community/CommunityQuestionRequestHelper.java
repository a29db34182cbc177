/*
 * Fetches a page of community questions for one screen type and delivers either the parsed result
 * or an error through QuestionRequestCallback. fetchQuestions stores every argument in fields and
 * asks CommunityHeaderManager for an access token. Only after the token succeeds does
 * buildAndSendRequest build the JSON body and the endpoint and post them through the shared
 * RequestHandler2. Replies come back to this object as a RequestCallback: a success is parsed by
 * CommunityMyQnAParser, and token, parameter, parser and server failures all go to
 * onRequestErrorCode, which replays the stored call on error 115 before giving up.
 */
package eltalia.parenting.app.community;

import app.errorlog.CommunityUserActionHelper;
import app.community5.CommunityAuthTokenRequest;
import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.QueryScreen;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import app.community.expert.CommunityMyQnAParser;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityQuestionRequestHelper implements RequestCallback {
    private final String logTag = "CommunityQuestionDataRequestHelper";
    private QuestionRequestCallback callback;
    private RequestHandler2 requestManager;
    UserProfileManager responseListener;
    /**
     * Kept between calls, so a query type that matches none of the URL branches below reuses the
     * last URL, or "" on first use.
     */
    private String requestUrl = "";
    /**
     * tokenRetryCount counts re-fetches made after error 115. It is reset when a failure or a
     * successful result is passed on.
     */
    private int pageNo, pageSize, tokenRetryCount = 0;
    private String creatorId, questionId, answerId;
    private QueryScreen queryType;
    /**
     * Stored so that a retry can pass the same model on again.
     */
    UserDetailsModel2 questionModel;

    public CommunityQuestionRequestHelper(QuestionRequestCallback callback) {
        this.callback = callback;
        requestManager = RequestHandler2.getInstance();
    }

    /**
     * Each call overwrites the stored arguments, so a later retry replays the most recent call on
     * this instance, even if an earlier one is the call that failed.
     */
    public void fetchQuestions(String creatorId, String questionId, int pageSize, int pageNo, QueryScreen queryType, String answerId, UserDetailsModel2 isModel, UserProfileManager listener) {
        this.creatorId = creatorId;

        this.questionId = questionId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.queryType = queryType;
        this.answerId = answerId;

        this.questionModel = isModel;
        this.responseListener = listener;

        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorNumber, String errorMessage) {
                // Code 1010 is not 115, so a token failure is reported at once without a retry.
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String sessionId) {
                // Uses this method's own arguments, which match the fields just stored above.
                buildAndSendRequest(creatorId, questionId, pageSize, pageNo, queryType, answerId, listener);
            }
        });
    }

    private void buildAndSendRequest(String creatorId, String questionId, int pageSize, int pageNo, QueryScreen queryType, String answerId, UserProfileManager listener) {

        // When a detail view targets a specific answer by a known creator, a user action lookup
        // runs alongside the main request; its callbacks neither delay nor change the question
        // result.
        if (queryType == QueryScreen.QUESTION_DETAIL) {
            if (answerId != null && !answerId.equalsIgnoreCase("") && creatorId != null && creatorId.trim().length() > 0) {

                new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                    @Override
                    public void onUserActionError(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onUserActionSuccess() {
                        // the user type is read but not acted on
                        String userType = ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_COMMUNITY_USER_TYPE", "0");
                        userType.equals("2");
                    }
                }).fetchUserAction(creatorId, questionModel, listener, logTag);
            }
        }

        JSONObject mainCatJsonObjParams = new JSONObject();
        try {
            if (queryType == QueryScreen.SHOPPING_QUERIES || queryType == QueryScreen.PARENTING_QUERIES ||
                    queryType == QueryScreen.FOLLOWED_QUESTIONS || queryType == QueryScreen.MY_ANSWERS ||
                    queryType == QueryScreen.MY_QUESTIONS || queryType == QueryScreen.MY_DRAFTS ||
                    queryType == QueryScreen.QUESTION_DETAIL) {
                // Only MY_ANSWERS sends the creator id.
                if (queryType == QueryScreen.MY_ANSWERS)
                    mainCatJsonObjParams.put("creater_id", creatorId);

                if (queryType == QueryScreen.QUESTION_DETAIL) {
                    // String concatenation turns a null questionId into the text "null" rather
                    // than leaving the key out.
                    mainCatJsonObjParams.put("question_id", "" + questionId);
                    // answer_id is added only when it is non-null and non-empty; the same test
                    // below picks the answer-specific URL, so body and endpoint stay in step.
                    if (answerId != null && !answerId.equalsIgnoreCase("")) {
                        mainCatJsonObjParams.put("answer_id", "" + answerId);
                    }
                }
            }

            if (queryType == QueryScreen.SHOPPING_QUERIES) {
                // Example: SHOPPING_QUERIES sends question_type 2 plus the stored user type, which
                // falls back to "0" when none is saved; PARENTING_QUERIES sends only the user
                // type.
                mainCatJsonObjParams.put("question_type", 2);
                mainCatJsonObjParams.put("qnaUserType", ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_COMMUNITY_USER_TYPE", "0"));
            } else if (queryType == QueryScreen.PARENTING_QUERIES) {
                mainCatJsonObjParams.put("qnaUserType", ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_COMMUNITY_USER_TYPE", "0"));
            }
            // Paging values are sent as strings for every query type, e.g. pageSize 10 and pageNo
            // 1 become "10" and "1".
            mainCatJsonObjParams.put("pagesize", "" + pageSize);
            mainCatJsonObjParams.put("pageno", "" + pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null body marks the failure, so the request is skipped and error 1003 is reported
            // below.
            mainCatJsonObjParams = null;
        }


        if (queryType == QueryScreen.PARENTING_QUERIES || queryType == QueryScreen.SHOPPING_QUERIES) {
            requestUrl = CommunityUrls.getInstance().getQuestionDataUrl();
        } else if (queryType == QueryScreen.QUESTION_DETAIL) {
            if (answerId != null && !answerId.equalsIgnoreCase("")) {
                requestUrl = CommunityUrls.getInstance().getQuestionDetailByAnswerIdUrl();
            } else {
                requestUrl = CommunityUrls.getInstance().getMyQnaDetailsUrl();
            }
        } else if (queryType == QueryScreen.MY_DRAFTS) {
            requestUrl = CommunityUrls.getInstance().getMyDraftAnswersUrl();
        } else if (queryType == QueryScreen.MY_QUESTIONS) {
            requestUrl = CommunityUrls.getInstance().getMyQaDataUrl();
        } else if (queryType == QueryScreen.MY_ANSWERS) {
            requestUrl = CommunityUrls.getInstance().getMyAnswerDataUrl();
        } else if (queryType == QueryScreen.FOLLOWED_QUESTIONS) {
            requestUrl = CommunityUrls.getInstance().getQuestionFollowUrl();
        }

        // Passes this object as the callback, so the reply arrives in onRequestSuccess or
        // onRequestErrorCode.
        if (mainCatJsonObjParams != null)
            requestManager.sendJsonRequest(1, requestUrl, mainCatJsonObjParams, this, ApiHeaders.getSessionHeaders(), null, logTag);
        else {
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }

    }

    @Override
    public void onRequestSuccess(Object object) {
        // Expects the request layer to hand back a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject jsonObject = (JSONObject) object;
        parseResponse(jsonObject);
    }

    public void parseResponse(JSONObject response) {
        new CommunityMyQnAParser().parse(response, new CommunityMyQnAParser.MyQnAParserCallback() {
            @Override
            public void onCommunityMyQnAParserFailure(int errCode, String errMsg) {
                // Parser errors take the same retry path, so a parser code of 115 also triggers a
                // re-fetch.
                CommunityQuestionRequestHelper.this.onRequestErrorCode(errMsg, errCode);
            }

            @Override
            public void onCommunityMyQnAParserSuccess(CommunityMyQnAParentModel CommunityMyQnAParentModel, boolean isListNull) {
                // Reset so that a later 115 on a new fetch gets its full number of retries.
                tokenRetryCount = 0;
                callback.onQuestionSuccess(CommunityMyQnAParentModel, isListNull);
            }
        });
    }


    @Override
    public void onRequestErrorCode(String errMsg, int errorCode) {
        // retry with a fresh token at most twice
        if (errorCode == 115) {
            // Worked count: the first 115 moves the counter from 0 to 1 and the second from 1 to
            // 2, each replaying the fetch; a third 115 finds 2, falls through and is reported, so
            // one fetch makes at most three attempts.
            if (tokenRetryCount < 2) {
                tokenRetryCount++;
                fetchQuestions(creatorId, questionId, pageSize, pageNo, queryType, answerId, questionModel, responseListener);
                return;
            }
        }
        // Reset before reporting so the next fetch starts with fresh retries.
        tokenRetryCount = 0;
        callback.onQuestionFailure(errorCode, errMsg);
    }

    /**
     * Gets the outcome once any 115 retries are used up; listIsNull is passed through from the
     * parser unchanged.
     */
    public interface QuestionRequestCallback {
        void onQuestionFailure(int errorCode, String errorMessage);

        void onQuestionSuccess(CommunityMyQnAParentModel CommunityMyQnAParentModel, boolean listIsNull);
    }

}
