/*
 * Loads one page of a contest's ranking dashboard, plus the signed-in user's own rank entry, and
 * passes both to a DashboardListener. loadDashboard requests a community access token, then
 * postDashboardRequest sends the contest id, memory id, page size and page number through
 * RequestHandler2, with this object as callback. The reply arrives in onRequestSuccess.
 * parseDashboard then maps each dashboardList entry, and the loginUserRank object, into
 * ModelContestDashboard instances. Token failures (1010), body failures (1003), request-handler
 * errors and replies whose msg is not "1" (1001) go to onError.
 */
package app.community.contest;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.memory_contest.ModelContestDashboard;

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

public class ContestDashboardHelper implements RequestCallback
{
    /**
     * Passed to the token manager and request handler, and prefixed to this helper's own error
     * messages.
     */
    private final String tag = "CommunityContestDashboardHelper";
    private String authToken;
    private DashboardListener listener;
    private ArrayList dashboards;
    int pageSize, pageNo;
    private String memoryId, contestId;

    public ContestDashboardHelper(DashboardListener listener)
    {
        this.listener = listener;
    }

    private void postDashboardRequest(int pageSize, int pageNo, String contestId, String memoryId)
    {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("contestId", contestId);
            jSONObject.put("memoryId", memoryId);
            // The body keys are lowercase "pagesize" and "pageno", unlike the camel-case parameter
            // names.
            jSONObject.put("pagesize", pageSize);
            jSONObject.put("pageno", pageNo);

        } catch (JSONException e) {
            e.printStackTrace();
            jSONObject = null;
        }

        // The authToken field holds the dashboard URL here and is used as the request address.
        authToken = CommunityUrls.getInstance().getDashboardUrl();
        if (jSONObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, authToken, jSONObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseDashboard(JSONObject response)
    {
        // A null response produces no listener callback at all, unlike the other contest helpers,
        // which report 1001.
        if(response != null)
        {
            try {
                dashboards = new ArrayList();
                String msg = response.optString("msg", "");
                // Only msg "1" is success; anything else, including an absent key, reaches onError
                // as 1001 with that msg.
                if(msg.equals("1"))
                {
                    JSONObject object = response.optJSONObject("result");
                    // When result is missing, neither onDashboardLoaded nor onError is called.
                    if(object != null)
                    {
                        JSONArray array = object.optJSONArray("dashboardList");
                        ArrayList memoryList = new ArrayList();
                        // A missing dashboardList still reaches the listener, as an empty
                        // memoryList.
                        if(array != null)
                        {
                            for(int i = 0; i < array.length(); i++)
                            {
                                // An element that isn't an object yields null here and the next
                                // call throws. The catch below only prints it, so the listener is
                                // not notified.
                                JSONObject obj = array.optJSONObject(i);
                                ModelContestDashboard modelContestDashboard = new ModelContestDashboard();
                                modelContestDashboard.setMemoryId(obj.optString("memoryId"));
                                modelContestDashboard.setUserId(obj.optString("userId"));
                                modelContestDashboard.setLikeCount(obj.optInt("likeCount"));
                                modelContestDashboard.setCommentCount(obj.optInt("commentCount"));
                                modelContestDashboard.setImageUrl(obj.optString("imageUrl"));
                                modelContestDashboard.setMemoryImage(obj.optString("memoryImage"));
                                modelContestDashboard.setContestid(obj.optString("contestId"));
                                modelContestDashboard.setUserName(obj.optString("userName"));
                                modelContestDashboard.setTotal(obj.optInt("total"));
                                modelContestDashboard.setRank(obj.optInt("rank"));

                                // These two keys start with capitals, unlike the other keys, and
                                // must match the response exactly.
                                modelContestDashboard.setUserDescription(obj.optString("UserDescription"));
                                modelContestDashboard.setUserGender(obj.optString("UserGender"));
                                // Only isExpert exactly 1 maps to EXPERT. An absent value reads as
                                // 0, and 0 or any other number, such as 2, gives NORMAL.
                                if(obj.optInt("isExpert") == 1)
                                    modelContestDashboard.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                else
                                    modelContestDashboard.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);

                                memoryList.add(modelContestDashboard);
                            }
                        }
                        JSONObject loginRankObj = object.optJSONObject("loginUserRank");
                        // The login entry takes one of three forms. With no loginUserRank it is an
                        // empty model with default values. With loginUserRank holding memoryId it
                        // is filled. With loginUserRank but no memoryId it becomes null, so
                        // listeners must handle both null and an unfilled model.
                        ModelContestDashboard modelLoginDashboard = new ModelContestDashboard();
                        if(loginRankObj != null) {
                            if (loginRankObj.has("memoryId")) {
                                modelLoginDashboard.setMemoryId(loginRankObj.optString("memoryId"));
                                modelLoginDashboard.setUserId(loginRankObj.optString("userId"));
                                modelLoginDashboard.setLikeCount(loginRankObj.optInt("likeCount"));
                                modelLoginDashboard.setCommentCount(loginRankObj.optInt("commentCount"));
                                modelLoginDashboard.setImageUrl(loginRankObj.optString("imageUrl"));
                                modelLoginDashboard.setMemoryImage(loginRankObj.optString("memoryImage"));
                                modelLoginDashboard.setContestid(loginRankObj.optString("contestId"));
                                modelLoginDashboard.setUserName(loginRankObj.optString("userName"));
                                modelLoginDashboard.setTotal(loginRankObj.optInt("total"));
                                modelLoginDashboard.setRank(loginRankObj.optInt("rank"));

                                modelLoginDashboard.setUserDescription(loginRankObj.optString("UserDescription"));
                                modelLoginDashboard.setUserGender(loginRankObj.optString("UserGender"));
                                if(loginRankObj.optInt("isExpert") == 1)
                                    modelLoginDashboard.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                else
                                    modelLoginDashboard.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);

                            } else {
                                modelLoginDashboard = null;
                            }
                        }

                        // memoryList is created anew on each parse, so each callback gets its own
                        // list.
                        listener.onDashboardLoaded(memoryList,modelLoginDashboard);
                    }
                }else {
                    listener.onError(1001, msg);
                }
            }catch (Exception e)
            {
                // Exceptions end here after printing; no onError is sent for them.
                e.printStackTrace();
            }
        }
    }

    // Obtains a community auth token first, then posts the dashboard request with this call's page values.
    public void loadDashboard(final int pageSize, final int pageNo, final String contestId, final String memoryId)
    {
        // All four values are also stored on the instance, but the request is built from the
        // final parameters, so each request keeps its own page and ids.
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.contestId = contestId;
        this.memoryId = memoryId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2()
        {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid)
            {
                postDashboardRequest(pageSize, pageNo, contestId, memoryId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message)
            {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject object)
    {
        parseDashboard(object);
    }

    public interface DashboardListener
    {
        public void onDashboardLoaded(ArrayList object, ModelContestDashboard loginUser);

        public void onError(int errorCode, String errorMsg);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode)
    {
        listener.onError(errorCode, msg);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        // Expects the request handler to deliver a JSONObject on success.
        handleResponse((JSONObject) object);
    }
}
