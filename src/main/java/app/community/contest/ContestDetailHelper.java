/*
 * Fetches the full details of one contest from the community server and delivers them as
 * ModelMemoryContest objects to a ContestDetailCallback. A caller starts with requestWithToken,
 * which waits for CommunityHeaderManager to obtain an access token and only then has requestDetail
 * post the contest id. RequestHandler2 reports back through the RequestCallback methods, and
 * onRequestSuccess passes the JSON reply to parseDetailResponse. That method builds each contest
 * from its nested arrays: banners, winners, contest type, deep link, prizes and participants.
 * Failures reach the callback as codes: 1003 when the post body cannot be built, 1010 when no
 * token is obtained, 1009 when msg is not "1", and 1001 for a null or unparsable reply.
 */
package app.community.contest;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.memory_contest.ModelContestLeaderboard;
import eltalia.parenting.network.model.memory_contest.ModelContestMetaData;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;
import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CaptureMode;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.parser2.NotificationParser;
import app.session3.CommunityHeaderManager;

public class ContestDetailHelper implements RequestCallback {
    private ContestDetailCallback callback;
    private final String tag = "CommunityContestDetailHelper";
    /**
     * Set from each contest's "isWinnerbased" and copied into every winner of that contest. It
     * starts at -1 and keeps the last parsed contest's value afterwards.
     */
    private int winnerBased = -1;
    /**
     * Number of winners actually read for the current contest, capped at 4.
     */
    private int winnerCount;
    private String requestUrl;
    /**
     * The contest currently being built. parsePageType writes the video flag into this object, so
     * it must already be assigned before parsePageType runs.
     */
    private ModelMemoryContest contest;
    /**
     * Untyped list holding ModelMemoryContest items. It is rebuilt for every reply and handed as
     * is to the callback.
     */
    private ArrayList contestList;

    public ContestDetailHelper(ContestDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes the first entry of the "appUrl" array, or of "appurl" when that lowercase key exists
     * (it wins if both are present). NotificationParser turns that entry into a PageTypeModel2.
     * Returns null when the chosen array is missing or empty. As a side effect, it may set the
     * current contest's video flag.
     */
    private PageTypeModel2 parsePageType(JSONObject deepLink) {
        PageTypeModel2 model = null;
        JSONArray array = deepLink.optJSONArray("appUrl");
        if (deepLink.has("appurl")) {
            array = deepLink.optJSONArray("appurl");
        }

        if (null != array && array.length() > 0) {
            JSONObject object = array.optJSONObject(0);

            // The video flag is touched only when the entry carries "isforvideo". A value equal to
            // CAPTURE_IMAGE_WITH_VIDEO's ordinal is rewritten in the entry to CAPTURE_VIDEO_ONLY's
            // ordinal before parsing, and the flag then defaults to true. Any other value defaults
            // the flag to false. An explicit boolean "isContestVideo" on the outer object
            // overrides either default.
            if (object.has("isforvideo")) {
                int iAfterApprovalCaptureMode = object.optInt("isforvideo", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
                if (iAfterApprovalCaptureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
                    try {
                        object.put("isforvideo", CaptureMode.CAPTURE_VIDEO_ONLY.ordinal());
                        contest.setContestVideo(deepLink.optBoolean("isContestVideo", true));
                    } catch (JSONException e) {
                        contest.setContestVideo(deepLink.optBoolean("isContestVideo", false));
                    }
                } else {
                    contest.setContestVideo(deepLink.optBoolean("isContestVideo", false));
                }
            }

            // The parser sees the entry after any isforvideo rewrite, so the model reflects
            // video-only capture.
            NotificationParser parser = new NotificationParser();
            model = parser.parseNotification(object);
        }

        return model;
    }

    /**
     * Posts {"contestId": id} with the session headers. The reply comes back asynchronously to
     * onRequestSuccess or onRequestErrorCode of this same object.
     */
    private void requestDetail(String contestId) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("contestId", contestId);
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent; the else branch below reports code
            // 1003 through the normal error path instead.
            postParams = null;
        }

        requestUrl = CommunityUrls.getInstance().getContestDetailsUrl();
        if (null != postParams) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseDetailResponse(JSONObject response) {
        String msg = "";

        if (null != response) {
            try {
                // A fresh list per reply, so contests from an earlier reply are never mixed in.
                contestList = new ArrayList();
                msg = response.optString("msg", "");
                // Only the exact string "1" counts as success. A missing msg becomes "" and yields
                // onFailure(1009, ""). With msg "1" but a missing or empty result, the callback
                // still gets an empty list.
                if (msg.equals("1")) {
                    JSONArray resultArray = response.optJSONArray("result");
                    if (null != resultArray && resultArray.length() > 0) {
                        for (int i = 0; i < resultArray.length(); i++) {
                            // A result element that is not a JSON object makes the next line
                            // throw, and the outer catch turns the whole reply into code 1001.
                            JSONObject object = resultArray.optJSONObject(i);
                            contest = new ModelMemoryContest();
                            contest.setContestId(object.optString("contestId"));
                            contest.setTitle(object.optString("title"));
                            contest.setDescription(object.optString("description"));
                            contest.setStartDate(object.optString("startDate"));
                            contest.setLeaderboardShow(object.optInt("isShowLeaderboard"));
                            contest.setEndDate(object.optString("endDate"));
                            contest.setResultDate(object.optString("resultDate"));
                            contest.setShowMsg(object.optString("showMsg"));
                            contest.setContestRule(object.optString("contestRule"));
                            contest.setTNC(object.optString("contestTNC"));
                            contest.setIsActive(object.optInt("isActive"));
                            contest.setIsResultDeclared(object.optInt("isResultDeclared"));
                            // Kept in the field as well because the winner loop below stamps each
                            // winner with it.
                            winnerBased = object.optInt("isWinnerbased");
                            contest.setWinnerbased(winnerBased);

                            Banner banner;
                            ArrayList<Banner> bannerList = new ArrayList<>();
                            // "banners" is required here: getJSONArray throws when the key is
                            // absent, and the catch fails the whole reply with 1001. The other
                            // arrays below are read with optJSONArray and may be missing.
                            JSONArray bannerArray = object.getJSONArray("banners");
                            if (bannerArray != null && bannerArray.length() > 0) {
                                for (int j = 0; j < bannerArray.length(); j++) {
                                    JSONObject jsonObject = bannerArray.getJSONObject(j);
                                    banner = new Banner();
                                    banner.setBannerUrl(jsonObject.optString("bannerUrl"));
                                    banner.setHeight(jsonObject.optInt("height"));
                                    banner.setWidth(jsonObject.optInt("width"));
                                    bannerList.add(banner);
                                }

                                contest.setBanner(bannerList);
                            }

                            ModelContestWinner contestWinner;
                            ArrayList<ModelContestWinner> winnerList = new ArrayList<>();
                            JSONArray winnerArray = object.optJSONArray("winners");
                            if (null != winnerArray && winnerArray.length() > 0) {
                                // Winners beyond the fourth are dropped. Example: 6 entries give
                                // winnerCount 4 and read indexes 0 to 3, while 2 entries read
                                // indexes 0 and 1.
                                if (winnerArray.length() >= 4) {
                                    winnerCount = 4;
                                } else {
                                    winnerCount = winnerArray.length();
                                }

                                if (winnerCount > 0) {
                                    JSONObject jsonObject;
                                    for (int k = 0; k < winnerCount; k++) {
                                        jsonObject = winnerArray.getJSONObject(k);
                                        if (jsonObject != null) {
                                            contestWinner = new ModelContestWinner();
                                            contestWinner.setImage_url(jsonObject.optString("image_url"));
                                            contestWinner.setUserName(jsonObject.optString("userName"));
                                            contestWinner.setId(jsonObject.optString("id"));
                                            contestWinner.setRank(jsonObject.optInt("rank"));
                                            // The winner's prize text is taken from the
                                            // "description" key.
                                            contestWinner.setPrize(jsonObject.optString("description"));
                                            contestWinner.setUserDescription(jsonObject.optString("userDescription"));
                                            contestWinner.setUserGender(jsonObject.optString("userGender"));
                                            contestWinner.setIs_video(jsonObject.optInt("is_video", 0));
                                            contestWinner.setWinnerbased(winnerBased);
                                            // Only isExpert equal to 1 marks an expert. A missing
                                            // key reads as 0, so the user is NORMAL.
                                            if (jsonObject.optInt("isExpert") == 1) {
                                                contestWinner.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                            } else {
                                                contestWinner.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                                            }

                                            winnerList.add(contestWinner);
                                        }
                                    }
                                    contest.setModelContestWinnerArrayList(winnerList);
                                }
                            }

                            // When "contestType" has entries, its first one supplies the type from
                            // "pagetype" and also becomes the page model.
                            JSONArray contestTypeArray = object.optJSONArray("contestType");
                            if (null != contestTypeArray && contestTypeArray.length() > 0) {
                                JSONObject deepLink = contestTypeArray.optJSONObject(0);
                                contest.setType(deepLink.optString("pagetype")); // pagetype key same as in json

                                // The entry is wrapped as {"appUrl":[entry]} so parsePageType can
                                // read it like a deep link. The wrapper has no "isContestVideo",
                                // so the video flag always falls to its default here.
                                JSONObject dummyObject = new JSONObject();
                                JSONArray array = new JSONArray();
                                array.put(deepLink);
                                dummyObject.put("appUrl", array);
                                contest.setPageType(parsePageType(dummyObject));
                            }

                            // A deep link overrides what contestType set. The model gets this
                            // contest's id, and its page type value replaces the type.
                            // hasDeeplinkJson is set false only when the key is absent; if the key
                            // exists but yields no model, the flag is left as is.
                            if (object.has("deepLinkJson")) {
                                JSONObject json = object.optJSONObject("deepLinkJson");
                                if (null != json) {
                                    if (json.has("appurl")) {
                                        PageTypeModel2 model = parsePageType(json);
                                        if (null != model) {
                                            model.setContestId(contest.getContestId());
                                            contest.setType(model.getPageTypeValue());
                                            contest.setPageType(model);
                                            contest.setHasDeeplinkJson(true);
                                        }
                                    }
                                }
                            } else {
                                contest.setHasDeeplinkJson(false);
                            }

                            ModelContestMetaData metaData;
                            ArrayList<ModelContestMetaData> prizeList = new ArrayList<>();
                            // Prizes are optional; each object entry is copied field by field into
                            // ModelContestMetaData in server order.
                            JSONArray prizeArray = object.optJSONArray("prize");
                            if (null != prizeArray && prizeArray.length() > 0) {
                                JSONObject jsonObject;
                                for (int j = 0; j < prizeArray.length(); j++) {
                                    jsonObject = prizeArray.getJSONObject(j);
                                    if (jsonObject != null) {
                                        metaData = new ModelContestMetaData();
                                        metaData.setId(jsonObject.optString("id"));
                                        metaData.setContestId(jsonObject.optString("contest_id"));
                                        metaData.setPrize(jsonObject.optString("prize"));
                                        metaData.setDescription(jsonObject.optString("description"));
                                        metaData.setRank(jsonObject.optInt("rank"));
                                        metaData.setCount(jsonObject.optInt("count"));
                                        prizeList.add(metaData);
                                    }
                                }
                                contest.setModelContestPrizeList(prizeList);
                            }

                            ModelContestLeaderboard participateData;

                            ArrayList<ModelContestLeaderboard> participateList = new ArrayList<>();
                            // Participant entries read "memoryid" in lowercase, whereas the
                            // leaderboard reply uses "memoryId".
                            JSONArray participateArray = object.optJSONArray("participate");
                            if (null != participateArray && participateArray.length() > 0) {
                                JSONObject jsonObject;
                                for (int j = 0; j < participateArray.length(); j++) {
                                    jsonObject = participateArray.getJSONObject(j);
                                    if (jsonObject != null) {
                                        participateData = new ModelContestLeaderboard();
                                        participateData.setMemoryId(jsonObject.optString("memoryid"));
                                        participateData.setUserId(jsonObject.optString("userId"));
                                        participateData.setImageUrl(jsonObject.optString("imageUrl"));
                                        participateData.setImageWidth(jsonObject.optInt("imageWidth"));
                                        participateData.setImageHeight(jsonObject.optInt("imageHeight"));
                                        participateData.setUserPhoto(jsonObject.optString("userPhoto"));
                                        participateData.setUserName(jsonObject.optString("userName"));
                                        participateData.setLikeCount(jsonObject.optInt("likeCount"));
                                        participateData.setCommentCount(jsonObject.optInt("commentCount"));
                                        participateData.setReplyCount(jsonObject.optInt("replyCount"));
                                        participateData.setAbuseCount(jsonObject.optInt("abuseCount"));
                                        participateData.setMemoryImage(jsonObject.optString("memoryImage"));
                                        participateData.setContestId(jsonObject.optString("contestId"));
                                        participateData.setIsActive(jsonObject.optInt("isActive"));
                                        participateData.setContestName(jsonObject.optString("contestName"));
                                        participateData.setRank(jsonObject.optString("rank"));
                                        participateList.add(participateData);
                                    }
                                }
                                contest.setModelParticiapateList(participateList);
                            }
                            // Each contest is added whether or not it had winners, prizes or
                            // participants.
                            contestList.add(contest);
                        }
                    }

                    // Called once after all contests are built, even when the list is empty.
                    callback.onSuccess(contestList);
                } else {
                    callback.onFailure(1009, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during parsing reports 1001 with the msg read so far. For example,
                // a failure inside a "1" reply reports (1001, "1").
                callback.onFailure(1001, msg);
            }
        } else {
            // A null reply gives code 1001 with an empty message.
            callback.onFailure(1001, "");
        }
    }

    /**
     * Entry point. A token is requested on every call, and its value is not used here; the request
     * itself carries ApiHeaders.getSessionHeaders(). A token failure reports 1010.
     */
    public void requestWithToken(final String contestId) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String code) {
                requestDetail(contestId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The reply must be a JSONObject; any other type makes this cast throw.
        onResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCOde) {
        // Network and setup errors are forwarded with their code and message unchanged.
        callback.onFailure(errorCOde, msg);
    }

    /**
     * Parses a reply directly, so a JSON object can be handled without going through the network
     * request.
     */
    public void onResponse(JSONObject response) {
        parseDetailResponse(response);
    }

    /**
     * onSuccess receives ModelMemoryContest items; onFailure receives one of the codes listed at
     * the top of the file or one passed on by the request handler.
     */
    public interface ContestDetailCallback {
        void onSuccess(ArrayList contestList);

        void onFailure(int errorCode, String msg);
    }
}
