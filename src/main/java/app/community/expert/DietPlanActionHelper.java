package app.community.expert;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.DietPlanAction;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * This is a helper class to send action (like, dislike, view) on diet plan article
 * */
public class DietPlanActionHelper implements RequestCallback {

    private final String tag = "CommunityDietPlanLikeAndViewRequestHelper";
    private DietPlanActionListener listener;
    private DietPlanAction actionType;
    private String articleId;
    /**
     * The retry count belongs to the helper instance, so concurrent requests on one instance share
     * it.
     */
    private int retryCount = 0;
    private int position = 0;
    private String stageId = "";
    private String fplStageId;

    public DietPlanActionHelper(DietPlanActionListener listener) {
        this.listener = listener;
    }

    /**
     * This method will add url, get url according to action type, add post params before sending request.
     * */
    private void postAction(DietPlanAction actionType, String articleId, String stageId, int position, String fplStageId) {

        String url = "";
        JSONObject postParams = null;
        String actionStatus = "";

        // Each action type chooses its URL and actionStatus. A type that matches none of these
        // branches keeps an empty url and ends in 1003 below.
        if (actionType == DietPlanAction.DIET_PLAN_LIKE){
            url = CommunityUrls.getInstance().getSaveArticleLikeActionUrl();
            actionStatus = "1";
        }else if(actionType == DietPlanAction.DIET_PLAN_DISLIKE){
            url = "";
            actionStatus = "0";
        }else if(actionType == DietPlanAction.DIET_PLAN_VIEW){
            url = CommunityUrls.getInstance().getSaveArticleViewActionUrl();
            actionStatus = "1";
        }else if(actionType == DietPlanAction.DIET_PLAN_FOR_PREGNANT_VIEW){
            url = CommunityUrls.getInstance().getMomSaveArticleViewActionUrl();
            actionStatus = "1";
        }

        postParams = new JSONObject();
        try {
            postParams.put("articleId", articleId);
            postParams.put("stageId", stageId);
            postParams.put("actionStatus", actionStatus);
            // fplStageId is sent only for likes, and moduleType only for the pregnancy view.
            if(actionType == DietPlanAction.DIET_PLAN_LIKE){
                postParams.put("fplStageId", fplStageId);
            }
            if(actionType == DietPlanAction.DIET_PLAN_FOR_PREGNANT_VIEW)
                postParams.put("moduleType", "momdietplan");
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        // A blank URL also ends here with 1003, even when the params were built.
        if(postParams != null && url.trim().length()>0){
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        }else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * This method will request for token and Call post method to send action
     *
     * @param actionType : action might be for like, dislike or view
     * @param articleId : id of article on which like, dislike or view action perfom.
     * @param stageId : stage id of diet plan article
     * @param position : it's an information of which item of diet plan list. It is requiredto update view accordingly after response.
     * */
    public void requestAction(DietPlanAction actionType, String articleId, String stageId, int position, String fplStageId){
            // These are stored so that a 115 retry can replay the same request, and so that
            // onActionDone can report position and actionType.
            this.actionType = actionType;
            this.articleId = articleId;
            this.stageId = stageId;
            this.position = position;
        this.fplStageId = fplStageId;

            CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                    onRequestErrorCode(tag + " Token Not generated", 1010);
                }

                @Override
                public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                    postAction(actionType, articleId, stageId, position, fplStageId);
                }
            });
    }

    /**
     * This method will handle success response
     * */
    public void onResponse(JSONObject response) {
        if (response != null) {
            String lsMsgMain = response.optString("msg", "");
            if (lsMsgMain != null && lsMsgMain.equals("1")) {
                //valid success hit

                String result = response.optString("result", "");

                // Success needs msg "1" and a result of "success", ignoring case and surrounding
                // spaces. Anything else reports 1009.
                if (result.trim().equalsIgnoreCase("success")){
                    listener.onActionDone(true, position, actionType);
                }else {
                    onRequestErrorCode("CommunityDietPlanLikeAndViewRequestHelper msg != 1", 1009);
                }
            } else {
                //valid error hit
                onRequestErrorCode("CommunityDietPlanLikeAndViewRequestHelper msg != 1", 1009);
            }
        } else {
            // A null response reports code 20. That is not 115, so it is never retried.
            onRequestErrorCode("CommunityDietPlanLikeAndViewRequestHelper Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // error code 115 retries the whole request at most twice
        if (errorCode == 115 && retryCount < 2){
            // The count resets on any other error passed here. After two retries, a third 115 in a
            // row goes to the listener.
            retryCount++;
            // A retry fetches a new token as well as resending the post.
            requestAction(actionType, articleId, stageId, position, fplStageId);
            return;
        }else
            retryCount = 0;

        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object result) {
            retryCount = 0;
            onResponse((JSONObject) result);
    }

    /**
     * <p> This interface will have methods used for error case and receiving response
     */
    public interface DietPlanActionListener {

        void onError(int errorCode, String errorMsg);

        void onActionDone(boolean done, int position, DietPlanAction action);
    }
}
