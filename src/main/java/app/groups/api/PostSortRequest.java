/*
 * Fetches one sorted page of the user's own discussion posts and hands the parsed items to a
 * SortListener. loadPage stores the paging and sort values and asks CommunityHeaderManager for an
 * access token; only when the token succeeds is a JSON body posted to the sorted-post URL through
 * RequestHandler2, with this object as the callback. onRequestSuccess passes the reply to
 * parseResponse, which builds one ModelGroupData per list entry, carrying the post detail, its
 * attachments and its comments. Each failure path ends in listener.onError. pageNo, pageSize,
 * sortedBy and discussionList are instance fields, so overlapping loadPage calls on one instance
 * share them.
 */
package app.groups.api;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.groups.ModelGroupData;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSortRequest implements RequestCallback {
    private final SortListener listener;
    /**
     * Read once, when the object is constructed, from the CommunityUrls singleton.
     */
    private final String requestUrl = CommunityUrls.getInstance().getSortedMyPostUrl();
    private int pageNo;
    private int pageSize;
    /**
     * sendRequest takes the sort value from this field, so the value set by the most recent
     * loadPage is the one that goes into the body.
     */
    private int sortedBy;

    /**
     * Replaced with a fresh list on every parse. The same list object goes to both the landing
     * model and the listener.
     */
    private ArrayList discussionList;

    /**
     * Construction sends nothing; no request starts until loadPage is called.
     */
    public PostSortRequest(final SortListener listener) {
        this.listener = listener;

    }

    /**
     * The values are stored before the token request because the request is sent later, from the
     * token callback. Until that callback runs, nothing reaches the server.
     */
    public void loadPage(final int pageSize, final int pageNo, final int option) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.sortedBy = option;

        CommunityHeaderManager.getInstance().requestAccessToken("MyPostItemSortRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // The token failure's own errCode and errMsg are dropped. The listener receives
                // only this fixed message, because onRequestErrorCode forwards the string and
                // ignores the 1010 code.
                onRequestErrorCode("MyPostItemSortRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String updatedAuthToken, String updatedUserId) {
                // pageSize and pageNo are read back from the fields rather than the captured
                // parameters. If another loadPage ran on this instance before the token arrived,
                // its later values are the ones sent.
                sendRequest(PostSortRequest.this.pageSize, PostSortRequest.this.pageNo, option);
            }
        });
    }

    /**
     * Builds the body from the three paging and sort values. For example, loadPage(20, 2, 1) sends
     * {"pagesize":20,"pageno":2,"sortedBy":1}.
     */
    private void sendRequest(int pageSize, int pageNo, int option) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
            postParams.put("sortedBy", this.sortedBy);


        } catch (JSONException e) {
            e.printStackTrace();
            // Setting postParams to null on a JSONException turns a failed build into the 1003
            // error below, so a partial body is never sent.
            postParams = null;
        }

        if (postParams != null) {
            // Passing this as the callback means the reply returns through onRequestSuccess or
            // onRequestErrorCode. The tag string matches the one used for the token request.
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, "MyPostItemSortRequestHelper");
        } else {
            onRequestErrorCode("MyPostItemSortRequestHelper Post Params is null.", 1003);
        }
    }

    public void handleResponse(final JSONObject response) {
        parseResponse(response);
    }

    private void parseResponse(JSONObject response) {
        try {
            // Only the first element of the top-level "result" array is read. If "result" is
            // missing, a JSONException goes to onError. If the array is empty, optJSONObject
            // returns null.
            JSONObject resultObj = response.getJSONArray("result").optJSONObject(0);
            ModelGroupsLanding modelGroupsLanding = new ModelGroupsLanding();
            // An empty or non-object first result reports success with an empty list.
            if (resultObj == null) {
                listener.onSuccess(new ArrayList<>(), "");
                return;
            }
            // These header fields default to empty strings when absent, and isSort defaults to
            // "0".
            modelGroupsLanding.setTitle(resultObj.optString("title", ""));
            modelGroupsLanding.setSubTitle(resultObj.optString("subTitle", ""));
            modelGroupsLanding.setType(resultObj.optString("type", ""));
            modelGroupsLanding.setTypeId(resultObj.optString("typeId", ""));
            modelGroupsLanding.setSort(resultObj.optString("isSort", "0"));

            JSONArray listArr = resultObj.optJSONArray("list");
            discussionList = new ArrayList<>();

            // A missing list still reports success with an empty result
            for (int i = 0; listArr != null && i < listArr.length(); i++) {
                // getJSONObject throws when an entry is not an object. That aborts the whole parse
                // into onError, so no partial list is ever delivered.
                JSONObject childObj = listArr.getJSONObject(i);

                ModelGroupData modelGroupData = new ModelGroupData();
                ModelDiscussionDetail modelDiscussionDetail = new ModelDiscussionDetail();
                // Keys must match the server's spelling exactly as written. optString without a
                // default yields "" for a missing key, and optInt or optLong yields 0.
                modelDiscussionDetail.setDiscussionTopic(childObj.optString("title"));
                modelDiscussionDetail.setUserId(childObj.optString("userId"));
                modelDiscussionDetail.setDiscussionId(childObj.optString("discussionId"));
                modelDiscussionDetail.setDiscussionText(childObj.optString("discription"));
                modelDiscussionDetail.setDiscussionAddedTime(childObj.optString("createdDate"));
                modelDiscussionDetail.setCommentCount(childObj.optLong("commentCount"));
                modelDiscussionDetail.setFollowereCount(childObj.optString("followCount"));
                modelDiscussionDetail.setParticipentCount(childObj.optString("participantCount"));
                modelDiscussionDetail.setViewCount(childObj.optString("viewCount"));
                modelDiscussionDetail.setCoverFlag(childObj.optInt("coverFlag"));
                modelDiscussionDetail.setFeturedTag(childObj.optInt("featured"));
                modelDiscussionDetail.setAbuseCount(childObj.optString("abuseCount", "0"));
                modelDiscussionDetail.setHtmlDesc(childObj.optString("htmlDesc"));
                modelDiscussionDetail.setHtmlTitle(childObj.optString("htmlTitle"));

                // Mapping: "0" or a missing key gives NORMAL, "1" gives MODERATOR, and any other
                // value, such as "2" or "x", gives ADMIN.
                if (childObj.optString("memberStatus", "0").contentEquals("0")) {
                    modelDiscussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.NORMAL);
                } else if (childObj.optString("memberStatus", "0").contentEquals("1")) {
                    modelDiscussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.MODERATOR);
                } else {
                    modelDiscussionDetail.setMemberStatus(ModelDiscussionDetail.UserType.ADMIN);
                }
                modelDiscussionDetail.setDiscussionStatus(childObj.optInt("discussionStatus", 0));
                // templateId defaults to -1 when absent, unlike most integer fields here, which
                // default to 0.
                modelDiscussionDetail.setTemplateId(childObj.optInt("templateId", -1));
                modelDiscussionDetail.setDiscussionAuthor(childObj.optString("userName"));
                modelDiscussionDetail.setDiscussionAuthorDescri(childObj.optString("userDesc"));
                modelDiscussionDetail.setUserGender(childObj.optString("userGender"));
                modelDiscussionDetail.setUserPhoto(childObj.optString("userPhoto"));
                modelDiscussionDetail.setIsMyparticipant(childObj.optInt("isMyparticipant"));
                modelDiscussionDetail.setIsMyComment(childObj.optInt("isMyComment"));
                modelDiscussionDetail.setGroupCategoryId(childObj.optString("categoryId"));
                modelDiscussionDetail.setGroupId(childObj.optString("groupId"));
                modelDiscussionDetail.setGroupCategoryName(childObj.optString("categoryName"));
                modelDiscussionDetail.setGroupName(childObj.optString("groupName"));
                modelDiscussionDetail.setIsAbuse(childObj.optInt("isAbuse"));


                // Only an isExpert value of exactly 1 gives EXPERT. Missing keys and any other
                // number give NORMAL.
                if (childObj.optInt("isExpert") == 1) {
                    modelDiscussionDetail.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                } else {
                    modelDiscussionDetail.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                }
                modelDiscussionDetail.setIs_specialist_available(childObj.optInt("is_specialist_available"));


                // Any non-zero isMyFollow counts as followed.
                modelDiscussionDetail.setFollow(childObj.optInt("isMyFollow") != 0);
                modelDiscussionDetail.setShareCount(childObj.optLong("shareCount"));
                modelDiscussionDetail.setLike(childObj.optInt("isMyLike"));
                modelDiscussionDetail.setLikeCount(childObj.optLong("likeCount"));
                // isAutoScroll defaults to 1 when the key is absent.
                int isAutoScrollValue = childObj.optInt("isAutoScroll", 1);
                modelDiscussionDetail.setIsAutoScroll(isAutoScrollValue);


                //Download Flag
                ArrayList<ModelUrls> listModelUrls = new ArrayList<>();
                // This inner catch keeps a malformed attachment from aborting the whole post.
                // Attachments parsed before the failure stay in listModelUrls, but setDownloadFile
                // is skipped.
                try {
                    JSONArray attachUrlObj = childObj.optJSONArray("urls");
                    if (attachUrlObj != null) {
                        boolean checkPdfFile = false;
                        ModelUrls modelUrls;
                        JSONObject urllObj;
                        for (int k = 0; k < attachUrlObj.length(); k++) {
                            modelUrls = new ModelUrls();
                            urllObj = attachUrlObj.getJSONObject(k);
                            // One pdf-type attachment is enough to set the download flag. The
                            // match ignores case, so "PDF" counts too.
                            if (urllObj.optString("type").equalsIgnoreCase("pdf")) {
                                checkPdfFile = true;
                            }

                            String imgSource = urllObj.optString("source");
                            if (imgSource.contains("http:/")) {
                                imgSource = imgSource.replace("http:/", "https:/");
                            }
                            modelUrls.setUrl(imgSource);
                            modelUrls.setType(urllObj.optString("type"));
                            // If the server omits the dimensions, both default to 1024.
                            modelUrls.setImageWidth(urllObj.optInt("width", 1024));
                            modelUrls.setImageHeight(urllObj.optInt("height", 1024));

                            // Video thumbnail URL
                            String thumbnailURL = urllObj.optString("videoThumbnaileUrl");
                            modelUrls.setVideoThumbnaileUrl(thumbnailURL);

                            listModelUrls.add(modelUrls);
                        }
                        // The download flag is set only when a "urls" array is present. Otherwise
                        // the detail keeps its default.
                        modelDiscussionDetail.setDownloadFile(checkPdfFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A list is always set on the detail; it is empty when there are no attachments or
                // the first one failed.
                modelDiscussionDetail.setListModelUrls(listModelUrls);


                ArrayList<ModelDiscussionComment> listDisccusseionComments = new ArrayList<>();
                // If "comment" exists but is not an array, getJSONArray throws and the entire
                // parse goes to onError.
                if (childObj.has("comment")) {
                    JSONArray commentArr = childObj.getJSONArray("comment");

                    if (commentArr != null && commentArr.length() > 0) {
                        for (int j = 0; j < commentArr.length(); j++) {
                            JSONObject commObj = commentArr.getJSONObject(j);
                            ModelDiscussionComment modelDiscussionComment = new ModelDiscussionComment();
                            modelDiscussionComment.setComment(commObj.optString("comment"));
                            modelDiscussionComment.setDiscussionId(commObj.optString("discussionId"));
                            // Comments use the key "UserId", with a capital U, while posts use
                            // "userId"; each must match the server as written.
                            modelDiscussionComment.setUserId(commObj.optString("UserId"));
                            modelDiscussionComment.setIsAnonymus(commObj.optInt("isAnonymus"));
                            // The integer count is stored as a string, so a missing value becomes
                            // "0".
                            modelDiscussionComment.setLikeCount("" + commObj.optInt("likeCount"));
                            modelDiscussionComment.setIsAnonymus(commObj.optInt("isAnonymus"));
                            modelDiscussionComment.setAbuseCount(commObj.optInt("abuseCount"));

                            modelDiscussionComment.setDateTime(commObj.optString("commentDateTime"));
                            modelDiscussionComment.setCommentAuthorName(commObj.optString("userName"));
                            modelDiscussionComment.setCommnetAuthorDescription(commObj.optString("userDesc"));
                            modelDiscussionComment.setPhoto(commObj.optString("userPhoto"));
                            modelDiscussionComment.setUserGender(commObj.optString("userGender"));
                            if (commObj.optInt("isExpert") == 1) {
                                modelDiscussionComment.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                            } else {
                                modelDiscussionComment.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                            }
                            modelDiscussionComment.setIs_specialist_available(commObj.optInt("is_specialist_available"));
                            modelDiscussionComment.setType(33333);


                            //Download Flag
                            ArrayList<ModelUrls> commentUrls = new ArrayList<>();
                            // Unlike the post attachments above, this loop has no inner catch: a
                            // non-object entry aborts the whole parse. Comment attachments also
                            // carry no video thumbnail.
                            JSONArray attachUrlObj = commObj.optJSONArray("urls");
                            boolean checkPdfFile = false;
                            if (attachUrlObj != null) {
                                ModelUrls modelUrls;
                                JSONObject urllObj;
                                for (int k = 0; k < attachUrlObj.length(); k++) {
                                    modelUrls = new ModelUrls();
                                    urllObj = attachUrlObj.getJSONObject(k);

                                    if (urllObj.optString("type").equalsIgnoreCase("pdf")) {
                                        checkPdfFile = true;
                                    }

                                    String imgSource = urllObj.optString("source");
                                    if (imgSource.contains("http:/")) {
                                        imgSource = imgSource.replace("http:/", "https:/");
                                    }

                                    modelUrls.setUrl(imgSource);
                                    modelUrls.setType(urllObj.optString("type"));
                                    modelUrls.setImageWidth(urllObj.optInt("width", 1024));
                                    modelUrls.setImageHeight(urllObj.optInt("height", 1024));

                                    commentUrls.add(modelUrls);
                                }
                                modelDiscussionComment.setDownloadFile(checkPdfFile);
                            }
                            modelDiscussionComment.setListModelUrls(commentUrls);
                            // End download flag
                            listDisccusseionComments.add(modelDiscussionComment);
                        }
                    }
                    // The detail is attached to modelGroupData only inside this branch. A post
                    // without a "comment" key still adds a ModelGroupData, but no detail is set on
                    // it.
                    modelDiscussionDetail.setListDisccussionComments(listDisccusseionComments);
                    modelGroupData.setModelDiscussionDetail(modelDiscussionDetail);
                }
                discussionList.add(modelGroupData);
            }
            modelGroupsLanding.setModelGroupDataList(discussionList);
            // The server's "emtMsg" is passed as the status message, or "" if it is absent.
            listener.onSuccess(discussionList, resultObj.optString("emtMsg"));
        } catch (JSONException ex) {
            ex.printStackTrace();
            // The listener receives only the exception message. No list is delivered on this path.
            listener.onError(ex.getMessage());
        }
    }


    @Override
    public void onRequestErrorCode(String s, int i) {
        // The integer code is dropped; only the message reaches the listener.
        listener.onError(s);
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The cast expects a JSONObject; any other reply type throws a ClassCastException here.
        handleResponse((JSONObject) o);
    }

    /**
     * Callbacks for one loadPage. onSuccess receives a raw list of ModelGroupData plus a status
     * message, and onError receives a text message.
     */
    public interface SortListener {
        void onSuccess(ArrayList modelGroupsLandingArrayList, String statusMessage);

        void onError(String message);
    }
}
