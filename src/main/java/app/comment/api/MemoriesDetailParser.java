/*
 * Turns a memories API response into a MemoriesParentModel and hands it to a ParserCallback. A
 * null response goes to onError with status 20. Any other response reaches onSuccess together with
 * the trimmed "msg" value, but the parent model is filled only when msg equals "1", ignoring case.
 * In that case each entry of "result" becomes one MemoriesModel that carries its first non-abusive
 * comment, post fields, shop items, child tags, contests, milestone and bumpie data. The top-level
 * "keywordList" and "dfp" arrays become keyword and ad-slot lists.
 */
package app.comment.api;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.CommunityKeywordModel;
import eltalia.parenting.network.model.memories.ChildTagModel;
import eltalia.parenting.network.model.memories.ContestModel;
import eltalia.parenting.network.model.memories.MemoriesDfpModel;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesParentModel;
import eltalia.parenting.network.model.memories.ShopItemModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;
import eltalia.parenting.network.model.my_bumpie.MyBumpieLandingModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the log tag, so one instance can parse any number of responses.
 */
public class MemoriesDetailParser {

    /**
     * Prefix of the message sent to onError when the response is null.
     */
    private final String tag = "GetMemoriesDetailParser";

    /**
     * parse calls at most one of these, synchronously, before it returns.
     */
    public interface ParserCallback {
        /**
         * mssg is the trimmed "msg" value; the model is empty unless it equals "1", so
         * implementers must check it.
         */
        void onSuccess(MemoriesParentModel memoriesParentModel, String mssg);

        void onError(int status, String error);
    }

    /**
     * Reads fields with opt getters, so a missing key yields a default (0, false, "" or the given
     * fallback) rather than an exception; only the get calls on nested arrays can throw a
     * JSONException.
     */
    public void parse(JSONObject response, ParserCallback callback, int refreshType) {
        if (response != null) {

            MemoriesParentModel mMemoriesParentModels = new MemoriesParentModel();

            JSONObject objitem;
            MemoriesModel mMemoriesModel;
            ContestModel mContestModel;
            MilestoneModel mMilestoneModel;
            MyBumpieLandingModel mBumpieModel;
            ShopItemModel mShopItemModel;
            ChildTagModel mChildTagModel;
            // These three lists are attached to the parent model only in the msg "1" branch.
            ArrayList<MemoriesModel> mArrayList = new ArrayList();
            ArrayList<MemoriesDfpModel> mMemoriesDfpList = new ArrayList();
            ArrayList<CommunityKeywordModel> mCommunityKeywordModelList = new ArrayList<>();

            // A missing "msg" becomes "", which fails the check below and leaves the model empty.
            String msg = response.optString("msg", "").trim();
            if (msg.equalsIgnoreCase("1")) {
                // One try block covers the result loop and the keyword list: a JSONException from
                // any get call stops both and keeps the memories added before it, while the dfp
                // list below is still read and all three lists are still set.
                try {

                    JSONArray arr_result = response.optJSONArray("result");

                    // A missing or non-array "result" leaves the memories list empty, but it is
                    // still set.
                    if (arr_result != null) {

                        for (int i = 0; i < arr_result.length(); i++) {
                            objitem = arr_result.optJSONObject(i);

                            JSONArray blogcommentarrayarray = objitem.optJSONArray("comments");

                            mMemoriesModel = new MemoriesModel();

                            // When "comments" is absent the comment text is set to ""; when it is
                            // present but every entry is abusive, none of the comment setters run.
                            if (blogcommentarrayarray != null) {
                                // Only the first comment that is not flagged as abusive is taken
                                for (int k = 0; k < blogcommentarrayarray.length(); k++) {
                                    JSONObject objCommentDetails1 = blogcommentarrayarray.getJSONObject(k);
                                    // A missing abuseStatus defaults to 0, so such a comment is
                                    // accepted.
                                    int abuseStatus = objCommentDetails1.optInt("abuseStatus", 0);
                                    if (abuseStatus == 0) {

                                        boolean is_specialist_available = objCommentDetails1.optBoolean("is_specialist_available", false);
                                        mMemoriesModel.setComment_given_by_isExpertAvailable(is_specialist_available);

                                        boolean isUserExpert = objCommentDetails1.optBoolean("is_specialist", false);
                                        if (isUserExpert) {
                                            mMemoriesModel.setComment_given_by_isAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                        } else {
                                            mMemoriesModel.setComment_given_by_isAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                                        }

                                        mMemoriesModel.setComment_given_by(objCommentDetails1.optString("userName").trim());
                                        mMemoriesModel.setComment_given_by_uid(objCommentDetails1.optString("commentCreatorId"));
                                        mMemoriesModel.setComment_id(objCommentDetails1.optString("commentId"));
                                        mMemoriesModel.setPost_comment(objCommentDetails1.optString("comment", "").trim());
                                        mMemoriesModel.setIsStickerAvailable(objCommentDetails1.optInt("isSticker"));
                                        mMemoriesModel.setComment_given_by_description(objCommentDetails1.optString("userDesc"));
                                        mMemoriesModel.setComment_given_by_description_detail(objCommentDetails1.optString("userDetailDesc"));
                                        mMemoriesModel.setComment_given_by_image_url(objCommentDetails1.optString("userPic"));

                                        mMemoriesModel.setIsMemory(objCommentDetails1.optInt("isMemories"));

                                        // Here a missing gender also reads as 0 and maps to
                                        // "Male", and every non-zero value maps to "Female",
                                        // unlike the three-way mapping used for the post author
                                        // below.
                                        if (objCommentDetails1.optInt("userGender") == 0) {
                                            mMemoriesModel.setComment_given_by_type("Male");
                                        } else {
                                            mMemoriesModel.setComment_given_by_type("Female");
                                        }
                                        // Stops at the first accepted comment so later ones cannot
                                        // overwrite its fields.
                                        break;
                                    }
                                }
                            } else {
                                mMemoriesModel.setPost_comment("");
                            }

                            // Starts as an empty array so a missing key passes an empty list; if
                            // the key holds a value that is not an array, optJSONArray returns
                            // null and null is passed on.
                            JSONArray array = new JSONArray();
                            if (objitem.has("topBadges")) {
                                array = objitem.optJSONArray("topBadges");
                            }
                            // Rank falls back to "Bronze" and the badge count to "0" when absent.
                            mMemoriesModel.setUserRank(objitem.optString("rank", "Bronze"));
                            mMemoriesModel.setTopBadgesList(array);
                            mMemoriesModel.setUserLeadBy(objitem.optString("badges", "0"));

                            mMemoriesModel.setPost_given_by_name(objitem.optString("userName"));
                            mMemoriesModel.setPost_id(objitem.optString("memoryId"));
                            mMemoriesModel.setPost_image_url(objitem.optString("memoryImage"));
                            mMemoriesModel.setExpertAvailable(objitem.optBoolean("is_specialist_available", false));
                            boolean isUserExpert = objitem.optBoolean("is_specialist", false);
                            if (isUserExpert) {
                                mMemoriesModel.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                            } else {
                                mMemoriesModel.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                            }
                            mMemoriesModel.setPostPrivate(objitem.optBoolean("privacyOption", false));
                            int isDelete = objitem.optInt("isMemoryDeleted", 0);

                            // Any non-zero flag, for example 2, marks the post deleted.
                            if (isDelete != 0) {
                                mMemoriesModel.setPostDelete(true);
                            } else {
                                mMemoriesModel.setPostDelete(false);
                            }
                            // Stored as text: a missing flag gives "0", a value of 1 gives "1".
                            mMemoriesModel.setPost_is_abuse(objitem.optInt("isMemoryRejected") + "");

                            mMemoriesModel.setPost_given_by_profile_image_url(objitem.optString("userPic"));
                            mMemoriesModel.setPost_given_by_profile_description(objitem.optString("userDesc"));
                            mMemoriesModel.setPost_given_by_profile_description_detail(objitem.optString("userDetailDesc"));
                            mMemoriesModel.setPost_text(objitem.optString("memoryCaption").trim());
                            // Counts are read as ints and then turned into strings, so a missing
                            // or non-numeric likeCount becomes "0" and 12 becomes "12".
                            mMemoriesModel.setPost_like_count("" + objitem.optInt("likeCount"));
                            mMemoriesModel.setPost_love_count("" + objitem.optInt("loveCount"));
                            mMemoriesModel.setPost_wow_count("" + objitem.optInt("wowCount"));
                            mMemoriesModel.setPost_nice_count("" + objitem.optInt("niceCount"));
                            mMemoriesModel.setPost_care_count("" + objitem.optInt("careCount"));
                            mMemoriesModel.setPost_comment_count("" + objitem.optInt("commentCount"));

                            // Kept as the raw string, so a missing value gives "" rather than the
                            // "0" used for the counts above.
                            mMemoriesModel.setTotalReactedEmojiesCount(objitem.optString("totalReactedEmojiesCount"));

                            mMemoriesModel.setImageWidth("" + objitem.optInt("imageWidth"));
                            mMemoriesModel.setImageHeight("" + objitem.optInt("imageHeight"));
                            mMemoriesModel.setEmojieSelectedText("" + objitem.optString("postEmojie"));

                            mMemoriesModel.setLikePosted(objitem.optBoolean("isLiked", false));
                            mMemoriesModel.setLovePosted(objitem.optBoolean("isLove", false));
                            mMemoriesModel.setWowPosted(objitem.optBoolean("isWow", false));
                            mMemoriesModel.setNicePosted(objitem.optBoolean("isNice", false));
                            mMemoriesModel.setCarePosted(objitem.optBoolean("isCare", false));
                            mMemoriesModel.setAbuse(objitem.optBoolean("isAbuse", false));
                            mMemoriesModel.setIsVideo(objitem.optInt("isVideo"));
                            mMemoriesModel.setVideoUrl(objitem.optString("videoUrl"));
                            mMemoriesModel.setVideouniqueid(objitem.optString("videoUniqueId"));

                            // Any non-zero isShare makes the post shareable.
                            if (objitem.optInt("isShare", 0) != 0) {
                                mMemoriesModel.setShareable(true);

                            } else {
                                mMemoriesModel.setShareable(false);
                            }

                            // The default of -1 keeps a missing gender apart from 0: 0 gives
                            // "Male", 1 gives "Female", and anything else, missing included, gives
                            // "".
                            if (objitem.optInt("userGender", -1) == 0) {
                                mMemoriesModel.setPost_given_by_type("Male");
                            } else if (objitem.optInt("userGender", -1) == 1) {
                                mMemoriesModel.setPost_given_by_type("Female");
                            } else {
                                mMemoriesModel.setPost_given_by_type("");
                            }

                            //post_date_time
                            mMemoriesModel.setPost_given_date_time(objitem.optString("postDateTime"));
                            mMemoriesModel.setPost_given_by_id(objitem.optString("memoryCreatorId"));

                            // Empty string when the key is absent.
                            mMemoriesModel.setBabyGrowthId(objitem.optString("dorraRoId", ""));
                            // The product list is always set, and is empty when "productIDs" is
                            // absent or not an array.
                            ArrayList<ShopItemModel> mShopItemModels = new ArrayList<>();
                            JSONArray jasonArray = objitem.optJSONArray("productIDs");
                            if (jasonArray != null) {
                                int size = jasonArray.length();
                                for (int t = 0; t < size; t++) {
                                    JSONObject objShopItem = jasonArray.getJSONObject(t);
                                    mShopItemModel = new ShopItemModel();
                                    mShopItemModel.setProduct_id(objShopItem.optString("productId"));
                                    // Products count as active, in stock and not combos unless the
                                    // response says otherwise.
                                    mShopItemModel.setIsActive(objShopItem.optInt("isActive", 1));
                                    mShopItemModel.setIsCombo(objShopItem.optInt("isCombo", 0));
                                    mShopItemModel.setIsInStock(objShopItem.optInt("isInStock", 1));
                                    mShopItemModel.setCatId(objShopItem.optString("catId", ""));
                                    mShopItemModel.setSubCatId(objShopItem.optString("subCatId", ""));
                                    mShopItemModel.setBrandId(objShopItem.optString("brandId", ""));
                                    mShopItemModels.add(mShopItemModel);
                                }
                            }
                            mMemoriesModel.setShopItemModelsArrayList(mShopItemModels);

                            // Like the product list, the child tag list is always set, even when
                            // empty.
                            ArrayList<ChildTagModel> mChildTagModels = new ArrayList<>();
                            jasonArray = objitem.optJSONArray("childTag");
                            if (jasonArray != null) {
                                int size = jasonArray.length();
                                for (int t = 0; t < size; t++) {
                                    JSONObject objChildTag = jasonArray.getJSONObject(t);
                                    mChildTagModel = new ChildTagModel();
                                    mChildTagModel.setChildDOB(objChildTag.optString("chilsDob"));
                                    mChildTagModel.setChildName(objChildTag.optString("childName"));

                                    // The default of 2 matches neither branch, so a missing or
                                    // unknown gender leaves the child gender unset; 1 gives
                                    // "Female" and 0 gives "Male".
                                    if (objChildTag.optInt("chilsGender", 2) == 1) {
                                        mChildTagModel.setChildGender("Female");
                                    } else if (objChildTag.optInt("chilsGender", 2) == 0) {
                                        mChildTagModel.setChildGender("Male");
                                    }

                                    mChildTagModels.add(mChildTagModel);
                                }
                            }
                            mMemoriesModel.setChildTagModelArrayList(mChildTagModels);

                            // Unlike the product and child lists, contest data is set only when
                            // "contestRecords" is an array; otherwise setContestData is not called
                            // for this model.
                            ArrayList<ContestModel> mContestModels = new ArrayList<>();
                            jasonArray = objitem.optJSONArray("contestRecords");
                            if (jasonArray != null) {
                                int size = jasonArray.length();
                                for (int t = 0; t < size; t++) {
                                    JSONObject objContest = jasonArray.getJSONObject(t);
                                    mContestModel = new ContestModel();
                                    mContestModel.setContestId(objContest.optString("contestId"));
                                    mContestModel.setContestName(objContest.optString("contestName"));
                                    mContestModel.setContestStatus(objContest.optString("contestStatus"));
                                    mContestModel.setIsWinner(objContest.optInt("isWinner"));
                                    mContestModel.setRank(objContest.optInt("rank"));
                                    mContestModel.setResults(objContest.optString("Results"));
                                    mContestModel.setUserId(objContest.optString("userId"));
                                    mContestModel.setPrize(objContest.optString("prize"));
                                    mContestModel.setIsActive(objContest.optInt("isActive"));
                                    mContestModel.setIsWinnerBased(objContest.optInt("isWinnerbased"));
                                    mContestModel.setIsresultDeclared(objContest.optInt("isResultDeclared"));

                                    mContestModels.add(mContestModel);
                                }
                                mMemoriesModel.setContestData(mContestModels);
                            }

                            // A present key whose value is not an object still attaches an empty
                            // MilestoneModel, since the null check guards only the field copies.
                            if (objitem.has("milestone")) {
                                JSONObject mile = objitem.optJSONObject("milestone");
                                mMilestoneModel = new MilestoneModel();
                                if(mile != null){
                                    mMilestoneModel.setDate(mile.optString("milestoneDate", ""));
                                    mMilestoneModel.setTitle(mile.optString("frameTitle", ""));
                                    mMilestoneModel.setMilestoneId(mile.optString("milestoneId", ""));
                                    mMilestoneModel.setMilestoneSubCatId(mile.optString("milestoneCatId", ""));
                                    mMilestoneModel.setFrameId(mile.optString("frameId", ""));
                                }
                                mMemoriesModel.setMilestoneModel(mMilestoneModel);
                            }

                            // The inner catch keeps bumpie data from dropping the entry: for a
                            // non-object value optJSONObject returns null, the has call throws,
                            // and the memory is still added without bumpie data.
                            if (objitem.has("bumpie")) {
                                try {
                                    JSONObject mobjectBumpie = objitem.optJSONObject("bumpie");
                                    // A bumpie model is attached only when weekNumber is present.
                                    if (mobjectBumpie.has("weekNumber")) {
                                        mBumpieModel = new MyBumpieLandingModel();

                                        mBumpieModel.setWeek(mobjectBumpie.optString("weekNumber"));
                                        mBumpieModel.setMyBumpieId(mobjectBumpie.optString("bumpieId"));
                                        mBumpieModel.setUploadedDate(mobjectBumpie.optString("bumpieDate"));
                                        mMemoriesModel.setBumpieModel(mBumpieModel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Entries are added in the order of the result array, so index 0 holds
                            // the first result.
                            mArrayList.add(mMemoriesModel);

                        }

                    }

                    // Each keyword string becomes one CommunityKeywordModel, in array order; a
                    // non-array value throws a JSONException that the catch below handles.
                    if (response.has("keywordList")) {
                        JSONArray tagje = response.getJSONArray("keywordList");
                        for (int k = 0; k < tagje.length(); k++) {
                            CommunityKeywordModel mCommunityKeywordModel = new CommunityKeywordModel();
                            mCommunityKeywordModel.setKeywordTitle(tagje.getString(k));
                            mCommunityKeywordModelList.add(mCommunityKeywordModel);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Read outside the main try, so ad slots are collected even when result parsing
                // stopped early.
                JSONArray dfparr = response.optJSONArray("dfp");
                if (dfparr != null) {
                    for (int i = 0; i < dfparr.length(); i++) {
                        // Each entry has its own try, so a failing entry is skipped and the rest
                        // are still read.
                        try {
                            JSONObject dfpobjcet = (JSONObject) dfparr.get(i);
                            MemoriesDfpModel mMemoriesDfp = new MemoriesDfpModel();
                            mMemoriesDfp.setDfpadUnit(dfpobjcet.optString("dfpadUnit", ""));
                            mMemoriesDfp.setPosition(dfpobjcet.optInt("position", 0));
                            mMemoriesDfpList.add(mMemoriesDfp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
                // Set only in the msg "1" branch; otherwise the parent model is returned as
                // constructed.
                mMemoriesParentModels.setMemoriesArrayList(mArrayList);
                mMemoriesParentModels.setMemoriesDfpList(mMemoriesDfpList);
                mMemoriesParentModels.setMemoryTileDetailsArrayList(mCommunityKeywordModelList);
            }

            // Reached for every non-null response, whatever msg is; the caller decides from msg
            // whether the model is usable.
            callback.onSuccess(mMemoriesParentModels, msg);

        } else {
            // Status 20 with the tag prefix marks a null response.
            callback.onError(20, tag + " Response is null");
        }
    }
}
