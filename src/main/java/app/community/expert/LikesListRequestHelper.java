/*
 * Fetches one page of users linked to an answer or a profile: people who liked an answer,
 * followers, or people followed. fetchLikes first obtains an access token. On success,
 * requestLikes picks the id key and endpoint from the ConnectionType, stores the type and sends
 * the page request. The reply returns through onRequestSuccess to parseLikes, which reads the
 * array named for the stored type and builds one UsersModel per user. Because likeType is kept in
 * a field between sending and parsing, one instance should have only one request in flight; a
 * second fetch with another type would change how the first reply is read.
 */
package app.community.expert;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.UsersModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.ConnectionType;
import app.session3.CommunityHeaderManager;
import network.RequestHandler;

public class LikesListRequestHelper implements RequestCallback {
    private final String logTag = "GetLikesListRequestHelper";
    private LikesListCallback listener;
    /**
     * The endpoint URLs are read from CommunityUrls once, when the instance is created.
     */
    private String followingUrl = CommunityUrls.getInstance().getUserFollowingInfoUrl();
    private String followersUrl = CommunityUrls.getInstance().getUserFollowersInfoUrl();
    private String likesUrl = CommunityUrls.getInstance().getUserLikeAnswersUrl();
    private String requestUrl = "";
    /**
     * Set when a request is built and read by parseLikes to choose the response array. parseLikes
     * therefore depends on requestLikes having run for the same reply.
     */
    private ConnectionType likeType;

    public LikesListRequestHelper(LikesListCallback listener) {
        this.listener = listener;
    }

    private void requestLikes(String id, int pageSize, int pageNo, ConnectionType type) {


        JSONObject post_pair = new JSONObject();

        try {
            likeType = type;

            // LIKE requests identify the answer by answer_id. FOLLOWERS, and any other type, send
            // the id as creater_id.
            if (type == ConnectionType.LIKE) {
                post_pair.put("answer_id", id);
            } else {
                post_pair.put("creater_id", id);
            }

            // Paging values are sent as JSON numbers, unlike the strings that
            // CommunityGroupsRequestHelper sends.
            post_pair.put("pagesize", pageSize);
            post_pair.put("pageno", pageNo);


        } catch (JSONException e) {
            e.printStackTrace();
            // Setting the body to null sends the failure to error 1003 below instead of sending a
            // partial request.
            post_pair = null;
        }

        if (post_pair != null) {

            if (type == ConnectionType.LIKE) {
                requestUrl = likesUrl;
            } else if (type == ConnectionType.FOLLOWERS) {
                requestUrl = followersUrl;
            } else {
                requestUrl = followingUrl;
            }

            // No retry policy is passed, unlike the other helpers, so the choice is left to
            // RequestHandler.
            RequestHandler.getInstance().sendJsonRequest(1, requestUrl, post_pair, this,
                    ApiHeaders.getSessionHeaders(), null, "GetLikesListRequestHelper");
        } else {
            onRequestErrorCode("GetLikesListRequestHelper Post Params is null.", 1003);
        }


    }

    public void fetchLikes(final String id, final int pageSize, final int pageNo, final ConnectionType likeType) {
        CommunityHeaderManager.getInstance().requestAccessToken("GetLikesListRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errMsg) {
                // Token errors are reported as 1010 with a fixed message, and the original code is
                // dropped.
                onRequestErrorCode("GetLikesListRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String userId) {
                requestLikes(id, pageSize, pageNo, likeType);
            }
        });
    }


    public void parseLikes(JSONObject response) {
        ArrayList likesList = new ArrayList();
        // A null response calls no listener method. msg must equal "1" exactly, without trimming;
        // otherwise onLikesFail gets code 1009 and the raw msg, e.g. "0".
        if (response != null) {
            String status = response.optString("msg","");
            if (status.equals("1")) {
                JSONArray userLikeArray = null;
                if(likeType == ConnectionType.LIKE) {
                    userLikeArray = response.optJSONArray("likedUserInfo");
                } else if(likeType == ConnectionType.FOLLOWERS) {
                    userLikeArray = response.optJSONArray("followersUserInfo");
                } else {
                    userLikeArray = response.optJSONArray("followingUserInfo");
                }


                // A missing or empty array still ends in onLikesReciveSuccess, with an empty list.
                if (userLikeArray != null && userLikeArray.length() > 0) {
                    for (int i = 0; i < userLikeArray.length(); i++) {

                        JSONObject userLikeObj = userLikeArray.optJSONObject(i);
                        UsersModel usersModel = new UsersModel();
                        usersModel.setUserName(userLikeObj.optString("userName", ""));
                        usersModel.setUserId(userLikeObj.optString("userId", ""));
                        usersModel.setGender(userLikeObj.optString("gender", ""));
                        usersModel.setUserPhoto(userLikeObj.optString("userPhoto", ""));
                        usersModel.setUserDescription(userLikeObj.optString("userDescription", ""));
                        usersModel.setUserProfileDesc(userLikeObj.optString("userProfileDesc", ""));

                        JSONArray topRankJsonArray = new JSONArray();
                        if (userLikeObj.has("topBadges")) {
                            topRankJsonArray = userLikeObj.optJSONArray("topBadges");
                        }
                        // A missing rank becomes "Bronze" and missing badges become "0", matching
                        // the answer parsing in CommunityMyQnAParser.
                        usersModel.setUserRank(userLikeObj.optString("rank", "Bronze"));
                        usersModel.setTopBadgesList(topRankJsonArray);
                        usersModel.setUserLeadBy(userLikeObj.optString("badges", "0"));

                        if (userLikeObj.optBoolean("is_specialist", false)) {
                            usersModel.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                        } else {
                            usersModel.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                        }
                        // optBoolean without a default returns false when the key is missing.
                        usersModel.setIsSpecialistAvailable(userLikeObj.optBoolean("is_specialist_available"));
                        likesList.add(usersModel);

                    }

                }
                listener.onLikesReciveSuccess(likesList);
            } else {
                listener.onLikesFail(1009, status);
            }

        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorcode) {
        listener.onLikesFail(errorcode, message);
    }

    @Override
    public void onRequestSuccess(Object response) {
        parseLikes((JSONObject) response);
    }

    public interface LikesListCallback {
        public void onLikesReciveSuccess(ArrayList likesList);
        public void onLikesFail(int error_code, String message);
    }
}
