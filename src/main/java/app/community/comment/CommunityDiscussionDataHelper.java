/*
 * Loads a page of community discussions after obtaining a community access token. It posts paging,
 * post-type, group and module filters to one of three list endpoints chosen by the post type. The
 * JSON reply is turned into discussion models, each with its author details, badges, media links
 * and embedded comments; on the first page of the general list it also yields ad-slot entries.
 * Results and failures reach the caller through DiscussionListener: 1010 without a token, 1003 if
 * the body cannot be built, 1009 when msg is not "1", and 1001 for a null reply or a parse
 * failure. postType and pageNo are written by the load methods and read back when the reply
 * arrives, so they describe the latest load.
 */
package app.community.comment;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class CommunityDiscussionDataHelper implements RequestCallback {
    private final String TAG = "CommunityDiscussionDataHelper";
    private DiscussionListener callback;
    private String requestUrl;
    /**
     * postType and pageNo are read back by parseResponse. They hold the latest load call's values,
     * which match a reply only when loads do not overlap.
     */
    private int pageSize, pageNo, postType, savedPageSize;
    private String moduleType, groupId;
    /**
     * Scratch slot reused for each parsed discussion and each ad entry; after a parse it holds the
     * last object created.
     */
    private ModelDiscussionDetail discussionDetail;
    /**
     * Rebuilt on every non-null reply, so each onDiscussionsLoaded call receives its own list of
     * ModelDiscussionDetail.
     */
    private ArrayList discussions;
    /**
     * Created at the first ad entry and not cleared in this class. It stays null until an ad is
     * parsed, and later first-page loads append to the same list.
     */
    private ArrayList dfpAdList;

    public CommunityDiscussionDataHelper(DiscussionListener callback) {
        this.callback = callback;
    }

    /**
     * Builds the POST body and picks the endpoint from type: -1 selects the general list, 2 the
     * group list, and any other value, such as 0, 1 or -5, the user's own list.
     */
    private void sendDiscussionsRequest(int size, int pageIndex, int type, String groupId, String moduleTypeValue) {

        JSONObject jsonObject = new JSONObject();

        try {
            // Negative types send no postType key; for example, -1 sends only the paging keys and
            // possibly moduleType.
            if (type >= 0) {
                jsonObject.put("postType", type);
            }
            jsonObject.put("pagesize", size);
            jsonObject.put("pageno", pageIndex);
            if (type == 2) {
                jsonObject.put("groupId", groupId);
            }
            // A moduleType that is null or equal to "discussions" in any letter case is left out;
            // any other value, such as "abc", is sent as it is.
            if (moduleTypeValue != null && !moduleTypeValue.equalsIgnoreCase("discussions")) {
                jsonObject.put("moduleType", moduleTypeValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        // The URL is chosen even when the body failed to build; the branch below then reports 1003
        // without sending.
        if (type == -1) {
            requestUrl = CommunityUrls.getInstance().getDiscussionListUrl();

        } else {
            if (type == 2) {
                requestUrl = CommunityUrls.getInstance().getGroupsDataListUrl();
            } else {
                requestUrl = CommunityUrls.getInstance().getMyDiscussionListUrl();
            }
        }

        if (jsonObject != null) {

            // Example: type 2, page 3, size 10, groupId "g1" and moduleType "Discussions" post
            // {postType:2, pagesize:10, pageno:3, groupId:"g1"} to the group list URL. The reply
            // returns to onRequestSuccess or onRequestErrorCode.
            RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST, requestUrl, jsonObject,
                    ApiHeaders.getSessionHeaders(), CommunityDiscussionDataHelper.this, "CommunityDiscussionDataHelper");

        } else {
            onRequestErrorCode("CommunityDiscussionDataHelper Post Params is null.", 1003);
        }
    }

    /**
     * msg "1" is required; any other value gives 1009 with the msg text, and a null reply gives
     * 1001 with an empty message.
     */
    private void parseResponse(JSONObject mDiscussionResponse) {
        String msg = "";

        if (mDiscussionResponse != null) {
            try {
                discussions = new ArrayList();

                msg = mDiscussionResponse.optString("msg", "");
                if (msg.equals("1")) {
                    JSONArray disscusionArray = mDiscussionResponse.optJSONArray("result");
                    // A missing or empty result array still reaches onDiscussionsLoaded, with an
                    // empty list.
                    if (disscusionArray != null && disscusionArray.length() > 0) {
                        for (int dissctionIndex = 0; dissctionIndex < disscusionArray.length(); dissctionIndex++) {
                            // optJSONObject yields null for a non-object entry; the calls on it
                            // then throw, and the outer catch fails the whole reply with 1001.
                            JSONObject disscusionJsonObject = disscusionArray.optJSONObject(dissctionIndex);

                            discussionDetail = new ModelDiscussionDetail();
                            // optString, optLong and optInt give "", 0 and 0 for absent keys, so
                            // missing fields become empty values rather than errors.
                            discussionDetail.setDiscussionTopic(disscusionJsonObject.optString("title"));
                            discussionDetail.setUserId(disscusionJsonObject.optString("userId"));
                            discussionDetail.setDiscussionId(disscusionJsonObject.optString("discussionId"));
                            discussionDetail.setDiscussionText(disscusionJsonObject.optString("discription"));
                            discussionDetail.setDiscussionAddedTime(disscusionJsonObject.optString("createdDate"));
                            discussionDetail.setCommentCount(disscusionJsonObject.optLong("commentCount"));
                            discussionDetail.setFollowereCount(disscusionJsonObject.optString("followCount"));
                            discussionDetail.setParticipentCount(disscusionJsonObject.optString("participantCount"));
                            discussionDetail.setViewCount(disscusionJsonObject.optString("viewCount"));

                            discussionDetail.setCoverFlag(disscusionJsonObject.optInt("coverFlag"));
                            discussionDetail.setFeturedTag(disscusionJsonObject.optInt("featured"));
                            discussionDetail.setHtmlDesc(disscusionJsonObject.optString("htmlDesc"));
                            discussionDetail.setHtmlTitle(disscusionJsonObject.optString("htmlTitle"));

                            if (disscusionJsonObject.has("memberStatus")) {
                                // An absent memberStatus or 0 gives NORMAL, 1 gives MODERATOR, and
                                // any other number, such as 2 or -1, gives ADMIN.
                                int memberStatus = disscusionJsonObject.optInt("memberStatus");
                                if (memberStatus == 0) {
                                    discussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.NORMAL);
                                } else if (memberStatus == 1) {
                                    discussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.MODERATOR);
                                } else {
                                    discussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.ADMIN);
                                }
                            } else {
                                discussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.NORMAL);
                            }
                            // Defaults when absent: abuseCount "0" and templateId -1.
                            discussionDetail.setAbuseCount(disscusionJsonObject.optString("abuseCount", "0"));

                            discussionDetail.setTemplateId(disscusionJsonObject.optInt("templateId", -1));
                            discussionDetail.setDiscussionAuthor(disscusionJsonObject.optString("userName"));
                            discussionDetail.setDiscussionAuthorDescri(disscusionJsonObject.optString("userDesc"));
                            discussionDetail.setUserGender(disscusionJsonObject.optString("userGender"));
                            discussionDetail.setUserPhoto(disscusionJsonObject.optString("userPhoto"));

                            discussionDetail.setIsMyparticipant(disscusionJsonObject.optInt("isMyparticipant"));
                            discussionDetail.setIsMyComment(disscusionJsonObject.optInt("isMyComment"));
                            discussionDetail.setIsAbuse(disscusionJsonObject.optInt("isAbuse"));
                            //Badge Array
                            JSONArray customAllBadgeList = new JSONArray();

                            // If topBadges is present but not an array, optJSONArray yields null
                            // and that null is stored; if it is absent, an empty array is stored.
                            if (disscusionJsonObject.has("topBadges")) {
                                customAllBadgeList = disscusionJsonObject.optJSONArray("topBadges");
                            }
                            // rank defaults to "Bronze" and badges to "0" when absent.
                            discussionDetail.setUserRank(disscusionJsonObject.optString("rank", "Bronze"));
                            discussionDetail.setTopBadgesList(customAllBadgeList);
                            discussionDetail.setUserLeadBy(disscusionJsonObject.optString("badges", "0"));

                            discussionDetail.setGroupCategoryId(disscusionJsonObject.optString("categoryId"));
                            discussionDetail.setGroupId(disscusionJsonObject.optString("groupId"));
                            discussionDetail.setGroupCategoryName(disscusionJsonObject.optString("categoryName"));
                            discussionDetail.setGroupName(disscusionJsonObject.optString("groupName"));
                            //for Expert
                            if (disscusionJsonObject.optInt("isExpert") == 1) {
                                // Only isExpert equal to 1 marks an expert; an absent key or any
                                // other value gives NORMAL.
                                discussionDetail.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                            } else {
                                discussionDetail.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                            }
                            discussionDetail.setIs_specialist_available(disscusionJsonObject.optInt("is_specialist_available"));
                            // isMyFollow of 0, or an absent key, means not followed; any other
                            // value means followed.
                            if (disscusionJsonObject.optInt("isMyFollow") == 0) {
                                discussionDetail.setFollow(false);
                            } else {
                                discussionDetail.setFollow(true);
                            }

                            discussionDetail.setShareCount(disscusionJsonObject.optLong("shareCount"));
                            discussionDetail.setLike(disscusionJsonObject.optInt("isMyLike"));
                            discussionDetail.setLikeCount(disscusionJsonObject.optLong("likeCount"));
                            // isAutoScroll defaults to 1 when absent.
                            discussionDetail.setIsAutoScroll(disscusionJsonObject.optInt("isAutoScroll", 1));


                            // The media list is set even when urls is absent; it then stays empty
                            // and setDownloadFile is not called.
                            ArrayList<ModelUrls> listUrlModels = new ArrayList<ModelUrls>();
                            try {
                                JSONArray mUrlArray = disscusionJsonObject.optJSONArray("urls");
                                if (mUrlArray != null) {
                                    boolean isPdf = false;
                                    for (int dataUrlObject = 0; dataUrlObject < mUrlArray.length(); dataUrlObject++) {
                                        ModelUrls mModelsUrls = new ModelUrls();
                                        JSONObject dataObject = mUrlArray.getJSONObject(dataUrlObject);
                                        // Any entry whose type is "pdf", in any letter case, marks
                                        // the whole discussion as downloadable.
                                        if (dataObject.optString("type").equalsIgnoreCase("pdf")) {
                                            isPdf = true;
                                        }
                                        String url = dataObject.optString("source");
                                        if (url.contains("http:/")) {
                                            url = url.replace("http:/", "https:/");
                                        }
                                        mModelsUrls.setUrl(url);
                                        mModelsUrls.setType(dataObject.optString("type"));
                                        // A missing width or height defaults to 1024.
                                        mModelsUrls.setImageWidth(dataObject.optInt("width", 1024));
                                        mModelsUrls.setImageHeight(dataObject.optInt("height", 1024));
                                        mModelsUrls.setVideoThumbnaileUrl(dataObject.optString("videoThumbnaileUrl"));
                                        listUrlModels.add(mModelsUrls);
                                    }
                                    // Skipped when an entry throws mid-loop, so the download flag
                                    // is then left unset.
                                    discussionDetail.setDownloadFile(isPdf);
                                }
                            } catch (Exception e) {
                                // a broken url entry keeps the urls parsed so far
                            }
                            discussionDetail.setListModelUrls(listUrlModels);


                            ArrayList<ModelDiscussionComment> listCommnets = new ArrayList<ModelDiscussionComment>();
                            // getJSONArray throws when comment is missing or is not an array. The
                            // outer catch then fails the whole reply with 1001, dropping every
                            // discussion on the page.
                            JSONArray commentsArray = disscusionJsonObject.getJSONArray("comment");
                            if (commentsArray != null && commentsArray.length() > 0) {
                                for (int totalComments = 0; totalComments < commentsArray.length(); totalComments++) {
                                    // Unlike the discussion urls, comment entries and their urls
                                    // have no inner catch, so a non-object entry fails the whole
                                    // reply the same way.
                                    JSONObject commentObject = commentsArray.getJSONObject(totalComments);

                                    ModelDiscussionComment commentModels = new ModelDiscussionComment();
                                    commentModels.setComment(commentObject.optString("comment"));
                                    commentModels.setDiscussionId(commentObject.optString("discussionId"));
                                    commentModels.setUserId(commentObject.optString("UserId"));
                                    commentModels.setIsAnonymus(commentObject.optInt("isAnonymus"));

                                    // likeCount is stored as text; an absent key gives "0".
                                    commentModels.setLikeCount(commentObject.optInt("likeCount") + "");
                                    commentModels.setIsAnonymus(commentObject.optInt("isAnonymus"));
                                    commentModels.setAbuseCount(commentObject.optInt("abuseCount"));
                                    commentModels.setDateTime(commentObject.optString("commentDateTime"));
                                    commentModels.setCommentAuthorName(commentObject.optString("userName"));
                                    commentModels.setCommnetAuthorDescription(commentObject.optString("userDesc"));
                                    commentModels.setPhoto(commentObject.optString("userPhoto"));
                                    commentModels.setUserGender(commentObject.optString("userGender"));
                                    //Badge Array
                                    JSONArray customCommentBadgesList = new JSONArray();
                                    if (commentObject.has("topBadges")) {
                                        customCommentBadgesList = commentObject.optJSONArray("topBadges");
                                    }
                                    // Same defaults as for discussions: rank "Bronze" and badges
                                    // "0".
                                    commentModels.setUserRank(commentObject.optString("rank", "Bronze"));
                                    commentModels.setTopBadgesList(customCommentBadgesList);
                                    commentModels.setUserLeadBy(commentObject.optString("badges", "0"));

                                    //for Expert
                                    if (commentObject.optInt("isExpert") == 1) {
                                        commentModels.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                    } else {
                                        commentModels.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                                    }
                                    commentModels.setIs_specialist_available(commentObject.optInt("is_specialist_available"));
                                    commentModels.setType(33333);

                                    ArrayList<ModelUrls> listUrlModels1 = new ArrayList<ModelUrls>();
                                    JSONArray mUrlArray1 = commentObject.optJSONArray("urls");
                                    if (mUrlArray1 != null) {
                                        boolean isCommentPdf = false;
                                        for (int commentsUrlObject = 0; commentsUrlObject < mUrlArray1.length(); commentsUrlObject++) {
                                            ModelUrls mModelsUrlsComments = new ModelUrls();
                                            JSONObject dataObject = mUrlArray1.getJSONObject(commentsUrlObject);
                                            // The pdf flag, the https rewrite and the 1024 size
                                            // defaults follow the discussion rules; no video
                                            // thumbnail is read for comment media.
                                            if (dataObject.optString("type").equalsIgnoreCase("pdf")) {
                                                isCommentPdf = true;
                                            }
                                            String url = dataObject.optString("source");
                                            if (url.contains("http:/")) {
                                                url = url.replace("http:/", "https:/");
                                            }
                                            mModelsUrlsComments.setUrl(url);
                                            mModelsUrlsComments.setType(dataObject.optString("type"));
                                            mModelsUrlsComments.setImageWidth(dataObject.optInt("width", 1024));
                                            mModelsUrlsComments.setImageHeight(dataObject.optInt("height", 1024));
                                            listUrlModels1.add(mModelsUrlsComments);
                                        }
                                        commentModels.setDownloadFile(isCommentPdf);
                                    }
                                    commentModels.setListModelUrls(listUrlModels1);

                                    listCommnets.add(commentModels);
                                }
                            }
                            discussionDetail.setListDisccussionComments(listCommnets);
                            discussions.add(discussionDetail);
                        }
                    }

                    // Ads are parsed only on page 1 of the general list, that is, after a load
                    // with type -1; both values come from the latest load call.
                    if (postType == -1 && pageNo == 1) {
                        //parse dfp objects into the ad list.
                        try {
                            if (mDiscussionResponse.has("dfp")) {
                                JSONArray dfpArray = mDiscussionResponse.optJSONArray("dfp");
                                if (dfpArray != null) {
                                    for (int i = 0; i < dfpArray.length(); i++) {
                                        try {
                                            // A JSONException on one entry skips only that entry.
                                            // Any other exception, such as a failed cast for a
                                            // non-object entry, ends ad parsing at the outer
                                            // catch, and the discussions are still delivered.
                                            JSONObject dfpObj = (JSONObject) dfpArray.get(i);
                                            discussionDetail = new ModelDiscussionDetail();
                                            // Each ad becomes a ModelDiscussionDetail marked as
                                            // video that carries only its ad unit id and position.
                                            discussionDetail.setVideo(true);

                                            discussionDetail.setDfpAdUnitId(dfpObj.optString("dfpadUnit", ""));

                                            // Missing, zero or negative positions become 0; for
                                            // example, -3 gives 0 and 4 gives 4.
                                            int pos = dfpObj.optInt("position", 0) > 0 ? dfpObj.optInt("position", 0) : 0;
                                            discussionDetail.setDfpPosition(pos);

                                            if (dfpAdList == null) {
                                                dfpAdList = new ArrayList();
                                            }
                                            dfpAdList.add(discussionDetail);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // dfpAdList is still null here if this instance has never parsed an ad.
                    callback.onDiscussionsLoaded(discussions, dfpAdList);
                } else {
                    callback.onError(1009, msg);
                }
            } catch (Exception e) {
                // Exceptions from parsing or from the callback land here; msg holds what was read,
                // normally "1", and onError receives 1001 with it.
                e.printStackTrace();
                callback.onError(1001, msg);
            }

        } else {
            callback.onError(1001, "");
        }
    }

    /**
     * Arguments are stored before the token request; the request itself uses this call's own
     * arguments. No groupId is sent.
     */
    public void loadDiscussions(int size, int pageIndex, int type, String moduleTypeValue) {
        this.pageSize = size;
        this.pageNo = pageIndex;
        this.postType = type;
        this.savedPageSize = size;
        this.moduleType = moduleTypeValue;

        CommunityHeaderManager.getInstance().requestAccessToken("CommunityDiscussionDataHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String msg) {
                // Without a token, 1010 goes to the listener and no request is sent.
                onRequestErrorCode("CommunityDiscussionDataHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestID, String msg) {
                sendDiscussionsRequest(size, pageIndex, type, null, moduleTypeValue);
            }
        });
    }

    /**
     * groupId reaches the body only when type is 2; for other types it is stored but not sent.
     */
    public void loadDiscussionsByGroup(int size, int pageIndex, int type, String groupId, String moduleTypeValue) {
        this.pageSize = size;
        this.pageNo = pageIndex;
        this.postType = type;
        savedPageSize = size;
        this.groupId = groupId;
        this.moduleType = moduleTypeValue;

        CommunityHeaderManager.getInstance().requestAccessToken("CommunityDiscussionDataHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String msg) {
                onRequestErrorCode("CommunityDiscussionDataHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestID, String msg) {
                sendDiscussionsRequest(size, pageIndex, type, groupId, moduleTypeValue);
            }
        });
    }

    /**
     * Public entry into the same parsing and listener calls that network replies go through.
     */
    public void handleResponse(JSONObject response) {
        parseResponse(response);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Errors, including 1003, 1010 and those from the request helper, go to the listener with
        // no retry.
        callback.onError(errorCode, message);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // result must be a JSONObject or null; null is reported as 1001 with an empty message.
        handleResponse((JSONObject) result);
    }

    public interface DiscussionListener {
        /**
         * Both lists hold ModelDiscussionDetail items, and dfpAdList may be null.
         */
        void onDiscussionsLoaded(ArrayList discussions, ArrayList dfpAdList);

        void onError(int errorCode, String message);
    }
}
