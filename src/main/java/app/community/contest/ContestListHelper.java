/*
 * Loads a page of active or past contests and hands them to a ContestListCallback as
 * ModelMemoryContest items. fetchList first obtains an access token, then requestList picks the
 * active or past URL and posts the page size and number. parseListResponse builds one contest per
 * result entry, resolving its type and page model from "contestType" and "deepLinkJson".
 * parsePageType reads and writes the shared field contest, so it runs only while that contest is
 * being built. Failures use codes 1010, 1003, 1009 and 1001.
 */
package app.community.contest;

import eltalia.commonlibrary.network.model.PageTypeModel2;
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

public class ContestListHelper implements RequestCallback {
    private ContestListCallback callback;
    private final String tag = "CommunityContestListHelper";
    private String requestUrl;
    /**
     * The contest currently being built. parsePageType sets its video flag, so it is assigned
     * before any page type is parsed.
     */
    private ModelMemoryContest contest;
    /**
     * Untyped list of ModelMemoryContest items, recreated for every reply.
     */
    private ArrayList contestList;

    public ContestListHelper(ContestListCallback callback) {
        this.callback = callback;
    }

    /**
     * Picks the first entry of "appurl" if that key exists, otherwise of "appUrl". It returns null
     * when the array is missing or empty, and otherwise returns NotificationParser's model of that
     * entry.
     */
    private PageTypeModel2 parsePageType(JSONObject deepLink) {
        PageTypeModel2 model = null;
        JSONArray array = deepLink.optJSONArray("appUrl");
        if (deepLink.has("appurl")) {
            array = deepLink.optJSONArray("appurl");
        }

        if (null != array && array.length() > 0) {
            JSONObject object = array.optJSONObject(0);

            // An isforvideo value equal to CAPTURE_IMAGE_WITH_VIDEO's ordinal is rewritten to
            // CAPTURE_VIDEO_ONLY's ordinal. The contest's video flag then defaults to true; for
            // other values it defaults to false. A boolean "isContestVideo" on the outer object
            // overrides the default, and an entry without isforvideo leaves the flag untouched.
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

            NotificationParser parser = new NotificationParser();
            model = parser.parseNotification(object);
        }

        return model;
    }

    /**
     * Only type 1 selects the active-contest URL; any other value, such as 0 or 2, selects past
     * contests. The body carries no contest id.
     */
    private void requestList(int pageSize, int pageNo, int type) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
        } catch (JSONException e) {
            postParams = null;
        }

        if (type == 1) {
            requestUrl = CommunityUrls.getInstance().getActiveContestDetailsUrl();
        } else {
            requestUrl = CommunityUrls.getInstance().getPastContestDetailsUrl();
        }

        if (null != postParams) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseListResponse(JSONObject response) {
        String msg = "";

        if (null != response) {
            try {
                contestList = new ArrayList();
                msg = response.optString("msg", "");
                // Only the exact msg "1" is success. Anything else, including a missing msg read
                // as "", reports 1009.
                if (msg.equals("1")) {

                    JSONArray array = response.optJSONArray("result");
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // A non-object element makes the next line throw, and the whole page
                            // then fails with 1001.
                            JSONObject object = array.optJSONObject(i);
                            contest = new ModelMemoryContest();
                            contest.setContestId(object.optString("contestId"));
                            contest.setTitle(object.optString("title"));
                            contest.setDescription(object.optString("description"));
                            contest.setStartDate(object.optString("startDate"));
                            contest.setWinnerbased(object.optInt("isWinnerbased"));
                            contest.setLeaderboardShow(object.optInt("isShowLeaderboard"));
                            contest.setEndDate(object.optString("endDate"));
                            contest.setResultDate(object.optString("resultDate"));
                            contest.setShowMsg(object.optString("showMsg"));
                            contest.setContestRule(object.optString("contestRule"));
                            contest.setIsActive(object.optInt("isActive"));
                            // The type may be set up to three times, and the last source wins.
                            // Example: "type" "a", then contestType pagetype "b", then a deep link
                            // whose model value is "c" leaves "c".
                            contest.setType(object.optString("type"));
                            contest.setIsResultDeclared(object.optInt("isResultDeclared"));

                            JSONArray contestTypeArray = object.optJSONArray("contestType");
                            if (null != contestTypeArray && contestTypeArray.length() > 0) {
                                JSONObject deepLink = contestTypeArray.optJSONObject(0);
                                contest.setType(deepLink.optString("pagetype")); // pagetype key same as in json

                                // The first contestType entry is wrapped as {"appUrl":[entry]} so
                                // parsePageType can read it like a deep link. The wrapper lacks
                                // "isContestVideo", so the video flag takes its default.
                                JSONObject dummyObject = new JSONObject();
                                JSONArray array1 = new JSONArray();
                                array1.put(deepLink);
                                dummyObject.put("appUrl",array1);
                                contest.setPageType(parsePageType(dummyObject));
                            }

                            if (object.has("deepLinkJson")) {
                                JSONObject json = object.optJSONObject("deepLinkJson");
                                if (null != json) {
                                    if (json.has("appurl")) {
                                        // An "appurl" value that is not an array makes
                                        // getJSONArray throw, and the page fails with 1001. An
                                        // empty array leaves the contest's earlier type and page
                                        // model in place.
                                        JSONArray deepLinkArray = json.getJSONArray("appurl");
                                        if (deepLinkArray.length() > 0) {
                                            PageTypeModel2 model = parsePageType(json);
                                            // The deep-link model gets this contest's id, and its
                                            // page type value overrides the type derived above.
                                            model.setContestId(contest.getContestId());
                                            contest.setType(model.getPageTypeValue());
                                            contest.setPageType(model);
                                            contest.setHasDeeplinkJson(true);
                                        }
                                    }
                                }
                            } else {
                                // hasDeeplinkJson is set false only when the key is absent. When
                                // the key exists but gives no usable array, the flag is left as
                                // is.
                                contest.setHasDeeplinkJson(false);
                            }

                            Banner banner;
                            ArrayList<Banner> bannersList = new ArrayList<>();

                            // A contest without banners is skipped, since every row shows its first
                            // banner. The rest of the page is kept.
                            JSONArray bannerArray = object.optJSONArray("banners");
                            if (bannerArray != null && bannerArray.length() > 0) {
                                for (int j = 0; j < bannerArray.length(); j++) {
                                    JSONObject bannerObject = bannerArray.getJSONObject(j);
                                    banner = new Banner();
                                    banner.setBannerUrl(bannerObject.optString("bannerUrl"));
                                    banner.setHeight(bannerObject.optInt("height"));
                                    banner.setWidth(bannerObject.optInt("width"));
                                    bannersList.add(banner);
                                }

                                contest.setBanner(bannersList);
                                // Example: a page of 10 entries where 3 lack banners delivers 7
                                // contests.
                                contestList.add(contest);
                            }
                        }
                    }

                    // Called even when no contest survived the banner check, with an empty list.
                    callback.onSuccess(contestList);
                } else {
                    callback.onFailure(1009, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception reports 1001 with the msg read so far, so contests parsed before
                // the error are not delivered.
                callback.onFailure(1001, msg);
            }
        } else {
            // A null reply reports 1001 with an empty message.
            callback.onFailure(1001, "");
        }
    }

    /**
     * Entry point. It stores no state, and a token is fetched on each call before the page is
     * requested.
     */
    public void fetchList(final int pageSize, final int pageNo, final int type) {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String code) {
                requestList(pageSize, pageNo, type);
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
        // Errors from setup or the network reach the caller with their code and message unchanged.
        callback.onFailure(errorCOde, msg);
    }

    /**
     * Parses a reply directly, so a JSON object can be handled without a network request.
     */
    public void onResponse(JSONObject response) {
        parseListResponse(response);
    }

    /**
     * onSuccess receives ModelMemoryContest items, and possibly an empty list; onFailure receives
     * the codes listed at the top of the file or those passed on by the request handler.
     */
    public interface ContestListCallback {
        void onSuccess(ArrayList contestList);

        void onFailure(int errorCode, String msg);
    }
}
