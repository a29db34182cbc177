/*
 * Fetches the community group landing feed and turns its JSON into model objects for a caller.
 * requestLandings first asks the shared header manager for an access token. Only when that
 * succeeds does sendRequest post to the feed URL with session headers, registering this object as
 * the RequestCallback. The network layer then calls onRequestSuccess, which passes the JSONObject
 * to parseLandings. That method builds one ModelGroupsLanding per entry of the "result" array,
 * each with its filter options and group items; items in a landing whose type is "post" also carry
 * a discussion detail with media URLs and comments. Results and errors both reach the caller
 * through the GroupLandingCallback given to the constructor.
 */
package app.groups.api;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.groups.ModelGroupData;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;
import eltalia.parenting.network.model.groups.ModelGroupsSortData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.session3.CommunityHeaderManager;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;

public class GroupLandingRequest
        implements RequestCallback {

    /**
     * Must be non-null: onError and onLandingsLoaded are called on it directly from both the
     * network path and the parse path.
     */
    private GroupLandingCallback callback;
    /**
     * Tags both the token request and the network request, and prefixes the message sent to
     * onError when token generation fails.
     */
    private final String tag = "GroupLandingRequestHelper";
    /**
     * Raw list of ModelGroupsLanding, replaced with a new list at the start of every parseLandings
     * call, so each delivery holds only the latest response.
     */
    private ArrayList groupLandings;
    /**
     * Assigned in sendRequest just before the POST, so it holds the URL of the most recent
     * request.
     */
    private String url;
    /**
     * Records the argument of the latest requestLandings call.
     */
    private String pendingArg;

    public GroupLandingRequest(GroupLandingCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is sent until the token callback reports success. If the token cannot be generated,
     * the caller gets onError with the tag followed by " Token Not generated"; the code 1010 is
     * dropped by onRequestErrorCode.
     */
    public void requestLandings(String arg) {
        pendingArg = arg;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String message, String accessToken) {
                sendRequest(arg);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Because it is public, a JSONObject from any source can be parsed the same way. The outcome
     * goes to the callback rather than being returned.
     */
    public void handleResponse(JSONObject response) {
        parseLandings(response);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast assumes the network layer delivers a JSONObject. Any other type throws
        // ClassCastException here, before parsing starts.
        JSONObject resp = (JSONObject) response;
        handleResponse(resp);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only the message reaches the caller; the numeric code is discarded.
        callback.onError(errorMessage);
    }

    /**
     * Posts an empty JSON body to the feed URL with the session headers. This object is registered
     * as the response handler, so the reply comes back through onRequestSuccess or
     * onRequestErrorCode.
     */
    private void sendRequest(String arg) {
        JSONObject params = new JSONObject();
        url = CommunityUrls.getInstance().getMyFeedUrl();
        RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST, url, params, ApiHeaders.getSessionHeaders(), this, tag);
    }

    /*

    Private methods

     */
    private void parseLandings(JSONObject response) {
        // On a JSONException the method returns before onLandingsLoaded, so the caller never
        // receives the partly filled list.
        groupLandings = new ArrayList();

        try {
            // getJSONArray throws JSONException when "result" is missing or is not an array, which
            // ends the whole parse in the catch below. The nested optX lookups fall back to
            // defaults instead.
            JSONArray landingsArray = response.getJSONArray("result");

            for (int i = 0; i < landingsArray.length(); i++) {
                JSONObject landingObject = (JSONObject) landingsArray.get(i);
                ModelGroupsLanding modelGroupsLanding = new ModelGroupsLanding();

                modelGroupsLanding.setTitle(landingObject.optString("title", ""));
                modelGroupsLanding.setSubTitle(landingObject.optString("subTitle", ""));
                modelGroupsLanding.setType(landingObject.optString("type", ""));
                modelGroupsLanding.setTypeId(landingObject.optString("typeId", ""));
                // The sort flag is kept as a string, and a missing "isSort" becomes "0".
                modelGroupsLanding.setSort(landingObject.optString("isSort", "0"));

                // The filter list is set only when the key exists. A landing without "filter"
                // keeps the model's own default, while a present but non-array value yields an
                // empty list because optJSONArray returns null.
                if (landingObject.has("filter")) {
                    JSONArray filterArray = landingObject.optJSONArray("filter");
                    ArrayList<ModelGroupsSortData> filterList = new ArrayList();

                    if (filterArray != null) {
                        for (int j = 0; j < filterArray.length(); j++) {
                            JSONObject filterObject = filterArray.getJSONObject(j);

                            ModelGroupsSortData modelGroupsSortData = new ModelGroupsSortData();
                            modelGroupsSortData.setTitle(filterObject.optString("sortTitle", ""));
                            // optInt returns 0 when "sortedBy" is missing or not numeric.
                            modelGroupsSortData.setSortedById(filterObject.optInt("sortedBy"));

                            // The first filter starts selected and its title becomes the landing's
                            // sortTitle. For example, filters titled Latest and Popular start on
                            // Latest, with Popular unselected.
                            if (j == 0) {
                                modelGroupsSortData.setSelected(true);
                                modelGroupsLanding.setSortTitle(modelGroupsSortData.getTitle());
                            } else
                                modelGroupsSortData.setSelected(false);

                            filterList.add(modelGroupsSortData);
                        }
                    }

                    modelGroupsLanding.setFilterList(filterList);
                }

                // A missing or non-array "list" leaves groupList empty, so the landing always gets
                // a list rather than null.
                JSONArray groupArray = landingObject.optJSONArray("list");
                ArrayList<ModelGroupData> groupList = new ArrayList<>();

                if (groupArray != null) {
                    for (int j = 0; j < groupArray.length(); j++) {
                        JSONObject groupObject = groupArray.getJSONObject(j);
                        ModelGroupData modelGroupData = new ModelGroupData();

                        modelGroupData.setGroupName(groupObject.optString("groupName", ""));
                        modelGroupData.setGroupId(groupObject.optString("groupId", ""));
                        modelGroupData.setGroupImage(groupObject.optString("groupImage", ""));
                        // Follower, member and post counts stay strings and default to "0" when
                        // absent.
                        modelGroupData.setFollowedCount(groupObject.optString("groupFollowers", "0"));
                        modelGroupData.setShowJoinIcon(groupObject.optBoolean("isShowJoin", false));
                        modelGroupData.setJoined(groupObject.optInt("isJoined", 0));
                        modelGroupData.setCategoryName(groupObject.optString("categoryName", ""));
                        modelGroupData.setCategoryId(groupObject.optString("categoryId", ""));
                        modelGroupData.setCategoryImage(groupObject.optString("categoryImage", ""));
                        modelGroupData.setMemberCount(groupObject.optString("groupMembers", "0"));
                        modelGroupData.setPostCount(groupObject.optString("groupPosts", "0"));
                        // memberStatus "0" maps to NORMAL, "1" to MODERATOR, and any other value,
                        // such as "2" or "x", to ADMIN. A missing key defaults to "0" and so to
                        // NORMAL.
                        if (groupObject.optString("memberStatus", "0").contentEquals("0")) {
                            modelGroupData.setMemberStatus(ModelGroupData.UserType.NORMAL);
                        } else if (groupObject.optString("memberStatus", "0").contentEquals("1")) {
                            modelGroupData.setMemberStatus(ModelGroupData.UserType.MODERATOR);
                        } else {
                            modelGroupData.setMemberStatus(ModelGroupData.UserType.ADMIN);
                        }
                        // The landing's type is compared ignoring case, so "Post" also qualifies.
                        // Items in landings of any other type keep only the group fields set
                        // above.
                        if (landingObject.optString("type", "").equalsIgnoreCase("post")) {
                            ModelDiscussionDetail modelDiscussionDetail = new ModelDiscussionDetail();
                            // optString without a default returns an empty string for missing
                            // keys. The discussion text is read from the key "discription" as it
                            // stands.
                            modelDiscussionDetail.setDiscussionTopic(groupObject.optString("title"));
                            modelDiscussionDetail.setUserId(groupObject.optString("userId"));
                            modelDiscussionDetail.setDiscussionId(groupObject.optString("discussionId"));
                            modelDiscussionDetail.setDiscussionText(groupObject.optString("discription"));
                            modelDiscussionDetail.setDiscussionAddedTime(groupObject.optString("createdDate"));
                            // Comment, share and like counts are read as longs and become 0 when
                            // absent. Follow, participant and view counts stay strings.
                            modelDiscussionDetail.setCommentCount(groupObject.optLong("commentCount"));
                            modelDiscussionDetail.setFollowereCount(groupObject.optString("followCount"));
                            modelDiscussionDetail.setParticipentCount(groupObject.optString("participantCount"));
                            modelDiscussionDetail.setViewCount(groupObject.optString("viewCount"));
                            modelDiscussionDetail.setCoverFlag(groupObject.optInt("coverFlag"));
                            modelDiscussionDetail.setFeturedTag(groupObject.optInt("featured"));
                            modelDiscussionDetail.setAbuseCount(groupObject.optString("abuseCount", "0"));
                            modelDiscussionDetail.setHtmlDesc(groupObject.optString("htmlDesc"));
                            modelDiscussionDetail.setHtmlTitle(groupObject.optString("htmlTitle"));

                            // topBadges starts as an empty array. If the key exists but is not an
                            // array, optJSONArray returns null, and that null is what gets stored.
                            JSONArray topBadgesArray = new JSONArray();
                            if (groupObject.has("topBadges"))
                                topBadgesArray = groupObject.optJSONArray("topBadges");

                            // A missing rank becomes "Bronze" and missing badges become "0".
                            modelDiscussionDetail.setUserRank(groupObject.optString("rank", "Bronze"));
                            modelDiscussionDetail.setTopBadgesList(topBadgesArray);
                            modelDiscussionDetail.setUserLeadBy(groupObject.optString("badges", "0"));

                            // This is the same "0"/"1"/other mapping as above, but into the
                            // discussion model's own UserType enum.
                            if (groupObject.optString("memberStatus", "0").contentEquals("0")) {
                                modelDiscussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.NORMAL);
                            } else if (groupObject.optString("memberStatus", "0").contentEquals("1")) {
                                modelDiscussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.MODERATOR);
                            } else {
                                modelDiscussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.ADMIN);
                            }
                            modelDiscussionDetail.setDiscussionStatus(groupObject.optInt("discussionStatus", 0));
                            // A missing templateId becomes -1, which differs from the 0 default
                            // used by most integer fields here.
                            modelDiscussionDetail.setTemplateId(groupObject.optInt("templateId", -1));
                            modelDiscussionDetail.setDiscussionAuthor(groupObject.optString("userName"));
                            modelDiscussionDetail.setDiscussionAuthorDescri(groupObject.optString("userDesc"));
                            modelDiscussionDetail.setUserGender(groupObject.optString("userGender"));
                            modelDiscussionDetail.setUserPhoto(groupObject.optString("userPhoto"));
                            modelDiscussionDetail.setIsMyparticipant(groupObject.optInt("isMyparticipant"));
                            modelDiscussionDetail.setIsMyComment(groupObject.optInt("isMyComment"));
                            modelDiscussionDetail.setGroupCategoryId(groupObject.optString("categoryId"));
                            modelDiscussionDetail.setGroupId(groupObject.optString("groupId"));
                            modelDiscussionDetail.setGroupCategoryName(groupObject.optString("categoryName"));
                            modelDiscussionDetail.setGroupName(groupObject.optString("groupName"));
                            modelDiscussionDetail.setIsAbuse(groupObject.optInt("isAbuse"));
                            // Only an isExpert value of exactly 1 makes the author EXPERT; 0, 2 or
                            // a missing key all give NORMAL.
                            if (groupObject.optInt("isExpert") == 1) {
                                modelDiscussionDetail.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                            } else {
                                modelDiscussionDetail.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                            }

                            modelDiscussionDetail.setIs_specialist_available(groupObject.optInt("is_specialist_available"));


                            // Any nonzero isMyFollow, for example 2, counts as followed.
                            if (groupObject.optInt("isMyFollow") == 0) {
                                modelDiscussionDetail.setFollow(false);
                            } else {
                                modelDiscussionDetail.setFollow(true);
                            }

                            modelDiscussionDetail.setShareCount(groupObject.optLong("shareCount"));
                            modelDiscussionDetail.setLike(groupObject.optInt("isMyLike"));
                            modelDiscussionDetail.setLikeCount(groupObject.optLong("likeCount"));
                            // isAutoScroll defaults to 1 when the key is absent.
                            modelDiscussionDetail.setIsAutoScroll(groupObject.optInt("isAutoScroll", 1));

                            // The URL block has its own catch of Exception. A bad media entry is
                            // therefore only logged, and the detail keeps the entries read before
                            // it. The list is set below even when empty.
                            ArrayList<ModelUrls> modelUrlsArrayList = new ArrayList<>();
                            try {
                                JSONArray jsonArrayUrls = groupObject.optJSONArray("urls");
                                boolean isPdfFile = false;
                                if (jsonArrayUrls != null) {
                                    for (int k = 0; k < jsonArrayUrls.length(); k++) {
                                        ModelUrls modelUrls = new ModelUrls();
                                        JSONObject jsonObject = jsonArrayUrls.getJSONObject(k);
                                        // isPdfFile becomes true if any entry has type "pdf",
                                        // ignoring case. setDownloadFile is called only when a
                                        // "urls" array exists.
                                        if (jsonObject.optString("type").equalsIgnoreCase("pdf"))
                                            isPdfFile = true;
                                        String url = jsonObject.optString("source");
                                        if (url.contains("http:/")) {
                                            url = url.replace("http:/", "https:/");
                                        }
                                        modelUrls.setUrl(url);
                                        modelUrls.setType(jsonObject.optString("type"));
                                        // Media without dimensions are treated as 1024 by 1024.
                                        modelUrls.setImageWidth(jsonObject.optInt("width", 1024));
                                        modelUrls.setImageHeight(jsonObject.optInt("height", 1024));
                                        modelUrls.setVideoThumbnaileUrl(jsonObject.optString("videoThumbnaileUrl"));
                                        modelUrlsArrayList.add(modelUrls);
                                    }

                                    modelDiscussionDetail.setDownloadFile(isPdfFile);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            modelDiscussionDetail.setListModelUrls(modelUrlsArrayList);

                            ArrayList<ModelDiscussionComment> modelDiscussionCommentArrayList = new ArrayList<>();
                            // If "comment" exists but is not an array, getJSONArray throws. Unlike
                            // the URL block, this propagates to the outer catch and aborts the
                            // whole landing parse.
                            if (groupObject.has("comment")) {
                                JSONArray commentJsonArray = groupObject.getJSONArray("comment");
                                if (commentJsonArray != null && commentJsonArray.length() > 0) {
                                    for (int k = 0; k < commentJsonArray.length(); k++) {
                                        JSONObject jsonObject = commentJsonArray.getJSONObject(k);
                                        ModelDiscussionComment modelDiscussionComment = new ModelDiscussionComment();
                                        modelDiscussionComment.setComment(jsonObject.optString("comment"));
                                        modelDiscussionComment.setDiscussionId(jsonObject.optString("discussionId"));
                                        // The comment author id comes from the key "UserId" with a
                                        // capital U, unlike the item-level "userId".
                                        modelDiscussionComment.setUserId(jsonObject.optString("UserId"));
                                        modelDiscussionComment.setIsAnonymus(jsonObject.optInt("isAnonymus"));
                                        // likeCount is read as an int and turned into a string, so
                                        // a missing value becomes "0".
                                        modelDiscussionComment.setLikeCount("" + jsonObject.optInt("likeCount"));
                                        modelDiscussionComment.setIsAnonymus(jsonObject.optInt("isAnonymus"));
                                        modelDiscussionComment.setAbuseCount(jsonObject.optInt("abuseCount"));
                                        modelDiscussionComment.setDateTime(jsonObject.optString("commentDateTime"));
                                        modelDiscussionComment.setCommentAuthorName(jsonObject.optString("userName"));
                                        modelDiscussionComment.setCommnetAuthorDescription(jsonObject.optString("userDesc"));
                                        modelDiscussionComment.setPhoto(jsonObject.optString("userPhoto"));
                                        modelDiscussionComment.setUserGender(jsonObject.optString("userGender"));
                                        if (jsonObject.optInt("isExpert") == 1) {
                                            modelDiscussionComment.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                        } else {
                                            modelDiscussionComment.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                                        }
                                        modelDiscussionComment.setIs_specialist_available(jsonObject.optInt("is_specialist_available"));
                                        modelDiscussionComment.setType(33333);
                                        ArrayList<ModelUrls> modelUrlsCommentArrayList = new ArrayList<>();
                                        JSONArray jsonArrayCommentUrls = jsonObject.optJSONArray("urls");
                                        // Comment media get the same https rewrite and 1024
                                        // defaults but no video thumbnail. There is no local catch
                                        // here, so a non-object entry makes getJSONObject throw to
                                        // the outer handler.
                                        if (jsonArrayCommentUrls != null) {
                                            boolean isPdfFile = false;
                                            for (int m = 0; m < jsonArrayCommentUrls.length(); m++) {
                                                ModelUrls modelUrls = new ModelUrls();
                                                JSONObject commentUrlJsonobject = jsonArrayCommentUrls.getJSONObject(m);

                                                if (commentUrlJsonobject.optString("type").equalsIgnoreCase("pdf"))
                                                    isPdfFile = true;
                                                String url = commentUrlJsonobject.optString("source");
                                                if (url.contains("http:/")) {
                                                    url = url.replace("http:/", "https:/");
                                                }
                                                modelUrls.setUrl(url);
                                                modelUrls.setType(commentUrlJsonobject.optString("type"));
                                                modelUrls.setImageWidth(commentUrlJsonobject.optInt("width", 1024));
                                                modelUrls.setImageHeight(commentUrlJsonobject.optInt("height", 1024));
                                                modelUrlsCommentArrayList.add(modelUrls);
                                            }
                                            modelDiscussionComment.setDownloadFile(isPdfFile);
                                        }
                                        modelDiscussionComment.setListModelUrls(modelUrlsCommentArrayList);
                                        modelDiscussionCommentArrayList.add(modelDiscussionComment);
                                    }
                                }
                            }
                            // Post items always get a comment list, which is empty when "comment"
                            // is absent or empty.
                            modelDiscussionDetail.setListDisccussionComments(modelDiscussionCommentArrayList);
                            modelGroupData.setModelDiscussionDetail(modelDiscussionDetail);
                        }

                        groupList.add(modelGroupData);
                    }
                }

                modelGroupsLanding.setModelGroupDataList(groupList);
                // A missing "emtMsg" gives an empty string.
                modelGroupsLanding.setEmtMessage(landingObject.optString("emtMsg"));
                groupLandings.add(modelGroupsLanding);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            // Returning here keeps onLandingsLoaded from also firing after onError.
            return;
        }

        // This is reached only after every entry is parsed. An empty "result" array delivers an
        // empty list.
        callback.onLandingsLoaded(groupLandings);
    }

    /**
     * parseLandings calls exactly one of these per response it handles; landingsList is a raw
     * ArrayList of ModelGroupsLanding.
     */
    public interface GroupLandingCallback {
        void onLandingsLoaded(ArrayList landingsList);

        void onError(String errorMsg);
    }
}
