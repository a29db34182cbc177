/*
 * Holds the state of one item in a scrolling feed of posts: the post and its author, one attached
 * comment and its author, reaction flags and counts, video playback, poll, milestone, contest and
 * shop-item data, and the ad slot that may take the item's place. The class has no behaviour
 * beyond storage: each setter overwrites exactly one field, and each getter returns it as stored,
 * with no validation or conversion. Collections and nested objects are kept by reference, so a
 * caller that mutates a list it passed in or got back changes this model too. No call order is
 * needed, and toString renders every field for logging.
 */
package eltalia.parenting.network.model.memories;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.milestone.MilestoneModel;
import eltalia.parenting.network.model.my_bumpie.MyBumpieLandingModel;

import java.util.ArrayList;

import org.json.JSONArray;

import polls.model.PollData;

/**
 * Mutable bean whose defaults come entirely from field initialisers: empty strings for most post
 * and comment text, false for flags, 0 for int flags, and a few specific values noted on their
 * fields. Several kind flags (video, article, ad, birthday unit, polls, activity strip) can be
 * true at once; nothing here keeps them exclusive, so whichever code reads the model decides which
 * one wins.
 */
public class MemoriesModel {

    /**
     * Starts as an empty list, so the getter returns a usable list until a setter stores something
     * else; the setter keeps the caller's reference and makes no copy.
     */
    private ArrayList<ShopItemModel> shopItemModelsArrayList = new ArrayList<>();
    /**
     * Same sharing rule as the shop item list: it is empty by default and replaced wholesale by
     * the setter.
     */
    private ArrayList<ChildTagModel> childTagModelArrayList = new ArrayList<>();

    /**
     * Returns the live list, or null if no list was ever stored, because the backing field has no
     * initialiser.
     */
    public ArrayList<Object> getMemoryTileDetailsArrayList() {
        return memoryTileDetailsArrayList;
    }

    public void setMemoryTileDetailsArrayList(ArrayList<Object> memoryTileDetailsArrayList) {
        this.memoryTileDetailsArrayList = memoryTileDetailsArrayList;
    }

    /**
     * Public and uninitialised, so it is null until set and can be written directly without the
     * setter; its element type is Object, so readers must check each element's runtime type before
     * casting.
     */
    public ArrayList<Object> memoryTileDetailsArrayList;
    /**
     * Null until setModelPolls is called; the polls flag below is stored separately, so setting
     * one does not set the other.
     */
    private PollData modelPolls;
    /**
     * Stored as text rather than a number and null by default, unlike the post_*_count fields,
     * which start as empty strings.
     */
    private String totalReactedEmojiesCount;
    private String emojieSelectedText;

    /**
     * Flags held as ints that default to 0; the getters return the raw int, so callers compare
     * against a number instead of testing a boolean.
     */
    private int isWinnerbased,isMemory, isVideo;
    /**
     * Both are null until set; videouniqueid is reached only through getVideouniqueid and
     * setVideouniqueid near the end of the class.
     */
    private String videoUrl, videouniqueid;

    /**
     * Package-private and defaulting to NORMAL, so getIsAUserExpert returns NORMAL for any model
     * whose author type was never assigned.
     */
    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;
    /**
     * Starts at -1 rather than 0, so a reader can tell "never stored" (negative) apart from a
     * stored position of 0.
     */
    private long currentSeekTime = -1;
    private boolean isEmptyList;

    /**
     * Package-private, so classes in this package can change it without going through
     * setExpertAvailable.
     */
    boolean isExpertAvailable = false;

    private MilestoneModel milestoneModel;
    private boolean isAddEmptyViewBottom;
    private boolean isActivityStrip;
    private boolean polls;
    private boolean isAbuse;
    /**
     * Kept as an int, not a boolean, and defaults to 0.
     */
    private int isStickerAvailable;

    public boolean isPolls() {
        return polls;
    }

    public void setPolls(boolean polls) {
        this.polls = polls;
    }

    public PollData getModelPolls() {
        return modelPolls;
    }

    public void setModelPolls(PollData modelPolls) {
        this.modelPolls = modelPolls;
    }

    public MilestoneModel getMilestoneModel() {
        return milestoneModel;
    }

    public void setMilestoneModel(MilestoneModel milestoneModel) {
        this.milestoneModel = milestoneModel;
    }

    public boolean isAddEmptyViewBottom() {
        return isAddEmptyViewBottom;
    }

    public void setAddEmptyViewBottom(boolean addEmptyViewBottom) {
        isAddEmptyViewBottom = addEmptyViewBottom;
    }

    public boolean isActivityStrip() {
        return isActivityStrip;
    }

    public void setActivityStrip(boolean activityStrip) {
        isActivityStrip = activityStrip;
    }

    public int getIsStickerAvailable() {
        return isStickerAvailable;
    }

    public void setIsStickerAvailable(int isStickerAvailable) {
        this.isStickerAvailable = isStickerAvailable;
    }

    /**
     * Author type of the attached comment, kept separately from isAUserExpert, which holds the
     * post author's type; it defaults to NORMAL.
     */
    public MyProfileDetailPage.UserType getComment_given_by_isAUserExpert() {
        return comment_given_by_isAUserExpert;
    }

    public void setComment_given_by_isAUserExpert(MyProfileDetailPage.UserType comment_given_by_isAUserExpert) {
        this.comment_given_by_isAUserExpert = comment_given_by_isAUserExpert;
    }

    public boolean isComment_given_by_isExpertAvailable() {
        return comment_given_by_isExpertAvailable;
    }

    public void setComment_given_by_isExpertAvailable(boolean comment_given_by_isExpertAvailable) {
        this.comment_given_by_isExpertAvailable = comment_given_by_isExpertAvailable;
    }

    /**
     * Declared below its accessors, but Java runs all field initialisers before the constructor
     * body whatever their position, so the NORMAL default is already in place when any getter
     * runs.
     */
    MyProfileDetailPage.UserType comment_given_by_isAUserExpert = MyProfileDetailPage.UserType.NORMAL;





    /**
     * Comment-author counterpart of isExpertAvailable; package-private and false by default.
     */
    boolean comment_given_by_isExpertAvailable = false;

    /**
     * Performs no work; every default comes from the field initialisers, and all real values are
     * supplied afterwards through the setters.
     */
    public MemoriesModel() {
    }

    /**
     * Returns the raw response text exactly as stored, or null when none was set.
     */
    public String getDfpResopnse() {
        return dfpResopnse;
    }

    public void setDfpResopnse(String dfpResopnse) {
        this.dfpResopnse = dfpResopnse;
    }

    /**
     * Has no initialiser, so it is null until setDfpResopnse is called.
     */
    private String dfpResopnse;

    public boolean isExpertAvailable() {
        return isExpertAvailable;
    }

    public void setExpertAvailable(boolean expertAvailable) {
        isExpertAvailable = expertAvailable;
    }

    /**
     * Returns the same field as isWinnerbased() further down; both give back the raw int.
     */
    public int getIsWinnerbased() {
        return isWinnerbased;
    }

    /**
     * The only writer of isWinnerbased; its name drops the "Is" that the getter carries.
     */
    public void setWinnerbased(int winnerbased) {
        isWinnerbased = winnerbased;
    }

    public int getIsMemory() {
        return isMemory;
    }

    public void setIsMemory(int isMemory) {
        this.isMemory = isMemory;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns -1 for a model whose seek time was never stored.
     */
    public long getCurrentSeekTime() {
        return currentSeekTime;
    }

    public void setCurrentSeekTime(long currentSeekTime) {
        this.currentSeekTime = currentSeekTime;
    }

    /**
     * Reads the same field as getIsWinnerbased despite the boolean-style name; the result is an
     * int, so a check would be written as isWinnerbased() == 1, not as a bare condition.
     */
    public int isWinnerbased() {
        return isWinnerbased;
    }

    public boolean isRotatingMemoryTile() {
        return isRotatingMemoryTile;
    }

    public void setRotatingMemoryTile(boolean rotatingMemoryTile) {
        isRotatingMemoryTile = rotatingMemoryTile;
    }

    public boolean isEmptyList() {
        return isEmptyList;
    }

    public void setEmptyList(boolean emptyList) {
        isEmptyList = emptyList;
    }

    /**
     * Defaults to false; it changes only through setRotatingMemoryTile.
     */
    private boolean isRotatingMemoryTile;

    /**
     * Keeps the ad object by reference; nothing here releases or replaces it when other fields
     * change.
     */
    public void setAdResponse(NativeCustomFormatAd adResponse) {
        this.adResponse = adResponse;
    }

    public NativeCustomFormatAd getAdResponse() {
        return adResponse;
    }

    /**
     * The error code and the ad object are independent: setting one does not clear the other, so a
     * model can hold both a stale ad and a new error code.
     */
    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }

    public int getAdErrorCode() {
        return adErrorCode;
    }

    private NativeCustomFormatAd adResponse;
    /**
     * Defaults to 0 until setAdErrorCode stores a value.
     */
    private int adErrorCode;


    //ContestType Tile
    private ArrayList<ContestModel> contestList = new ArrayList<>();

    /**
     * Replaces the whole list reference; passing null makes getContestData return null instead of
     * an empty list.
     */
    public void setContestData(ArrayList<ContestModel> contestList) {
        this.contestList = contestList;
    }

    public ArrayList<ContestModel> getContestData() {
        return this.contestList;
    }
    //ContestType Tile

    //Milestone capture card
    private boolean isShowCaptureMilestone = false;
    /**
     * Defaults to 4 until setPosShowCaptureMilestone is called; the setter stores any int as
     * given, including negative values.
     */
    private int posShowCaptureMilestone = 4;

    public void setShowCaptureMilestone(boolean showCaptureMilestone) {
        isShowCaptureMilestone = showCaptureMilestone;
    }

    public void setPosShowCaptureMilestone(int posShowCaptureMilestone) {
        this.posShowCaptureMilestone = posShowCaptureMilestone;
    }

    public boolean isShowCaptureMilestone() {
        return isShowCaptureMilestone;
    }

    public int getPosShowCaptureMilestone() {
        return posShowCaptureMilestone;
    }
    //Milestone capture card

    //reactions
    private boolean isLikePosted = false;
    /**
     * The five reaction flags are independent booleans; setting one true leaves the others
     * untouched, so several can be true at the same time.
     */
    private boolean isLovePosted = false;
    private boolean isWowPosted = false;
    private boolean isNicePosted = false;
    private boolean isCarePosted = false;

    /**
     * Records only this model's flag; the matching post_like_count string is not adjusted here and
     * must be updated separately if the shown count should change.
     */
    public void setLikePosted(boolean likePosted) {
        isLikePosted = likePosted;
    }

    public void setLovePosted(boolean lovePosted) {
        isLovePosted = lovePosted;
    }

    public void setWowPosted(boolean wowPosted) {
        isWowPosted = wowPosted;
    }

    public void setNicePosted(boolean nicePosted) {
        isNicePosted = nicePosted;
    }

    public void setCarePosted(boolean carePosted) {
        isCarePosted = carePosted;
    }

    public boolean isLikePosted() {
        return isLikePosted;
    }

    public boolean isLovePosted() {
        return isLovePosted;
    }

    public boolean isWowPosted() {
        return isWowPosted;
    }

    public boolean isNicePosted() {
        return isNicePosted;
    }

    public boolean isCarePosted() {
        return isCarePosted;
    }


    /**
     * Post identifier as text; empty rather than null by default, so string methods can be called
     * on it before it is set.
     */
    private String post_id = "";
    /**
     * A string flag defaulting to "0", kept apart from the boolean isAbuse field; the two are
     * never synchronised.
     */
    private String post_is_abuse = "0";
    private String post_given_date_time = "";
    private String post_text = "";
    private String post_image_url = "";
    private String post_given_by_type = "";
    private String post_given_by_id = "";
    private String post_given_by_name = "";
    private String post_given_by_child_id = "";
    private String post_given_by_child_age = "";
    private String post_given_by_profile_image_url = "";
    /**
     * Reached through isPostDelete and setPostDelete, whose names differ from the field name.
     */
    private boolean post_is_delete = false;
    private boolean post_is_private = false;
    private String post_given_by_profile_description = "";
    private String post_given_by_profile_description_detail = "";
    /**
     * Counts are held as strings that start empty, so code that parses them as numbers has to
     * handle "" as well as digits.
     */
    private String post_like_count = "";
    private String post_love_count = "";
    private String post_wow_count = "";
    private String post_nice_count = "";
    private String post_care_count = "";
    /**
     * Defaults to "4", not "" like the other counts, so a model that was never filled still
     * reports a comment count of 4.
     */
    private String post_comment_count = "4";
    private String post_comment = "";
    /**
     * The only comment string without an initialiser, so getComment_id returns null rather than ""
     * until it is set.
     */
    private String comment_id;
    private String comment_given_by = "";
    private String comment_given_by_uid = "";
    private String comment_given_by_description = "";
    private String comment_given_by_description_detail = "";
    private String comment_given_by_image_url = "";
    private String comment_given_by_type = "";
    private String comment_abuse_status = "";

    private boolean titleExpanded = false;
    /**
     * Capitalised field name, read through isCommentExpanded and written through
     * setCommentExpanded.
     */
    private boolean CommentExpanded = false;
    /**
     * Defaults to false; it is separate from isMileStoneDfp and isBirthdayUnit, and all three can
     * be set together.
     */
    private boolean isDfpType = false;
    private boolean isMileStoneDfp = false;
    private boolean isBirthdayUnit = false;
    /**
     * Both identifiers start as empty strings rather than null.
     */
    private String dfpAdUnitId = "";
    private String nativeId = "";

    private boolean isArticle = false;
    /**
     * Image size is kept as text; with the defaults of "1" for height and "2" for width, a ratio
     * taken before real sizes arrive works out to 1 / 2 = 0.5.
     */
    private String imageHeight = "1";
    private String imageWidth = "2";
    /**
     * Empty by default, and written through setBabyGrowthId.
     */
    private String babyGrowthId = "";
    private boolean isShareable = false;
    /**
     * Defaults to false; it is written through setBottomMargineRequiredForBirthdayUnit.
     */
    private boolean isBottomMargineRequiredForBirthdayUnit = false;

    public void setMileStoneDfp(boolean mileStoneDfp) {
        isMileStoneDfp = mileStoneDfp;
    }

    public boolean isMileStoneDfp() {
        return isMileStoneDfp;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_is_abuse() {
        return post_is_abuse;
    }

    public void setPost_is_abuse(String post_is_abuse) {
        this.post_is_abuse = post_is_abuse;
    }

    public String getPost_given_date_time() {
        return post_given_date_time;
    }

    public void setPost_given_date_time(String post_given_date_time) {
        this.post_given_date_time = post_given_date_time;
    }



    public String getPost_text() {
        return post_text;
    }

    public void setPost_text(String post_text) {
        this.post_text = post_text;
    }

    public String getPost_image_url() {
        return post_image_url;
    }

    public void setPost_image_url(String post_image_url) {
        this.post_image_url = post_image_url;
    }

    public String getPost_given_by_type() {
        return post_given_by_type;
    }

    public void setPost_given_by_type(String post_given_by_type) {
        this.post_given_by_type = post_given_by_type;
    }

    public String getPost_given_by_id() {
        return post_given_by_id;
    }

    public void setPost_given_by_id(String post_given_by_id) {
        this.post_given_by_id = post_given_by_id;
    }

    public String getPost_given_by_name() {
        return post_given_by_name;
    }

    public void setPost_given_by_name(String post_given_by_name) {
        this.post_given_by_name = post_given_by_name;
    }

    public String getPost_given_by_child_id() {
        return post_given_by_child_id;
    }

    public void setPost_given_by_child_id(String post_given_by_child_id) {
        this.post_given_by_child_id = post_given_by_child_id;
    }

    public String getPost_given_by_child_age() {
        return post_given_by_child_age;
    }

    public void setPost_given_by_child_age(String post_given_by_child_age) {
        this.post_given_by_child_age = post_given_by_child_age;
    }

    public String getPost_given_by_profile_image_url() {
        return post_given_by_profile_image_url;
    }

    public void setPost_given_by_profile_image_url(String post_given_by_profile_image_url) {
        this.post_given_by_profile_image_url = post_given_by_profile_image_url;
    }

    /**
     * Accessor name differs from the field post_is_delete; both refer to the same boolean.
     */
    public boolean isPostDelete() {
        return post_is_delete;
    }

    public void setPostDelete(boolean post_is_delete) {
        this.post_is_delete = post_is_delete;
    }

    /**
     * Returns post_is_private, which defaults to false.
     */
    public boolean isPostPrivate() {
        return post_is_private;
    }

    public void setPostPrivate(boolean post_is_private) {
        this.post_is_private = post_is_private;
    }

    public String getPost_given_by_profile_description() {
        return post_given_by_profile_description;
    }

    public void setPost_given_by_profile_description(String post_given_by_profile_description) {
        this.post_given_by_profile_description = post_given_by_profile_description;
    }

    public String getPost_given_by_profile_description_detail() {
        return post_given_by_profile_description_detail;
    }

    public void setPost_given_by_profile_description_detail(String post_given_by_profile_description_detail) {
        this.post_given_by_profile_description_detail = post_given_by_profile_description_detail;
    }

    public String getPost_like_count() {
        return post_like_count;
    }

    public void setPost_like_count(String post_like_count) {
        this.post_like_count = post_like_count;
    }

    public String getPost_love_count() {
        return post_love_count;
    }

    public void setPost_love_count(String post_love_count) {
        this.post_love_count = post_love_count;
    }

    public String getPost_wow_count() {
        return post_wow_count;
    }

    public void setPost_wow_count(String post_wow_count) {
        this.post_wow_count = post_wow_count;
    }

    public String getPost_nice_count() {
        return post_nice_count;
    }

    public void setPost_nice_count(String post_nice_count) {
        this.post_nice_count = post_nice_count;
    }

    public String getPost_care_count() {
        return post_care_count;
    }

    public void setPost_care_count(String post_care_count) {
        this.post_care_count = post_care_count;
    }

    /**
     * Returns "4" if no count was ever stored, because of the field default.
     */
    public String getPost_comment_count() {
        return post_comment_count;
    }

    public void setPost_comment_count(String post_comment_count) {
        this.post_comment_count = post_comment_count;
    }

    public String getPost_comment() {
        return post_comment;
    }

    public void setPost_comment(String post_comment) {
        this.post_comment = post_comment;
    }

    /**
     * May return null; see the comment on the comment_id field.
     */
    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_given_by() {
        return comment_given_by;
    }

    public void setComment_given_by(String comment_given_by) {
        this.comment_given_by = comment_given_by;
    }

    public String getComment_given_by_uid() {
        return comment_given_by_uid;
    }

    public void setComment_given_by_uid(String comment_given_by_uid) {
        this.comment_given_by_uid = comment_given_by_uid;
    }

    public String getComment_given_by_description() {
        return comment_given_by_description;
    }

    public void setComment_given_by_description(String comment_given_by_description) {
        this.comment_given_by_description = comment_given_by_description;
    }

    public String getComment_given_by_description_detail() {
        return comment_given_by_description_detail;
    }

    public void setComment_given_by_description_detail(String comment_given_by_description_detail) {
        this.comment_given_by_description_detail = comment_given_by_description_detail;
    }

    public String getComment_given_by_image_url() {
        return comment_given_by_image_url;
    }

    public void setComment_given_by_image_url(String comment_given_by_image_url) {
        this.comment_given_by_image_url = comment_given_by_image_url;
    }

    public String getComment_given_by_type() {
        return comment_given_by_type;
    }

    public void setComment_given_by_type(String comment_given_by_type) {
        this.comment_given_by_type = comment_given_by_type;
    }

    public String getComment_abuse_status() {
        return comment_abuse_status;
    }

    public void setComment_abuse_status(String comment_abuse_status) {
        this.comment_abuse_status = comment_abuse_status;
    }

    /**
     * Returns null until setBumpieModel is called, since the backing field has no initialiser.
     */
    public MyBumpieLandingModel getBumpieModel() {
        return bumpieModel;
    }

    public void setBumpieModel(MyBumpieLandingModel bumpieModel) {
        this.bumpieModel = bumpieModel;
    }

    /**
     * Declared after its accessors; stored by reference, so changes to the passed object show
     * through this model.
     */
    private MyBumpieLandingModel bumpieModel;

    public boolean isTitleExpanded() {
        return titleExpanded;
    }

    public void setTitleExpanded(boolean titleExpanded) {
        this.titleExpanded = titleExpanded;
    }

    /**
     * Reads the capitalised CommentExpanded field.
     */
    public boolean isCommentExpanded() {
        return CommentExpanded;
    }

    public void setCommentExpanded(boolean commentExpanded) {
        CommentExpanded = commentExpanded;
    }

    public boolean isDfpType() {
        return isDfpType;
    }

    /**
     * The parameter name is capitalised, but the assignment still targets the isDfpType field
     * because the names differ.
     */
    public void setDfpType(boolean DfpType) {
        isDfpType = DfpType;
    }

    public boolean isBirthdayUnit() {
        return isBirthdayUnit;
    }

    public void setBirthdayUnit(boolean birthdayUnit) {
        isBirthdayUnit = birthdayUnit;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public boolean isArticle() {
        return isArticle;
    }

    public void setArticle(boolean article) {
        isArticle = article;
    }

    /**
     * Returns the string as stored; a caller has to parse it before doing any sizing arithmetic
     * with it.
     */
    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getBabyGrowthId() {
        return babyGrowthId;
    }

    public void setBabyGrowthId(String babyGrowthId) {
        this.babyGrowthId = babyGrowthId;
    }

    public boolean isShareable() {
        return isShareable;
    }

    public void setShareable(boolean shareable) {
        isShareable = shareable;
    }

    public void setBottomMargineRequiredForBirthdayUnit(boolean bottomMargineRequiredForBirthdayUnit) {
        isBottomMargineRequiredForBirthdayUnit = bottomMargineRequiredForBirthdayUnit;
    }

    public boolean isBottomMargineRequiredForBirthdayUnit() {
        return isBottomMargineRequiredForBirthdayUnit;
    }

    /**
     * Boolean abuse flag, false by default; it is independent of the post_is_abuse string, which
     * defaults to "0".
     */
    public boolean isAbuse() {
        return  this.isAbuse ;
    }

    public void setAbuse(boolean abuse) {
        this.isAbuse = abuse ;
    }

    /**
     * Returns the live list, which is empty unless replaced by the setter.
     */
    public ArrayList<ShopItemModel> getShopItemModelsArrayList() {
        return shopItemModelsArrayList;
    }

    /**
     * Stores the caller's list itself; passing null makes the getter return null.
     */
    public void setShopItemModelsArrayList(ArrayList<ShopItemModel> shopItemModelsArrayList) {
        this.shopItemModelsArrayList = shopItemModelsArrayList;
    }

    public ArrayList<ChildTagModel> getChildTagModelArrayList() {
        return childTagModelArrayList;
    }

    public void setChildTagModelArrayList(ArrayList<ChildTagModel> childTagModelArrayList) {
        this.childTagModelArrayList = childTagModelArrayList;
    }

    /**
     * Returns NORMAL unless another value was set.
     */
    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public String getEmojieSelectedText() {
        return emojieSelectedText;
    }

    public void setEmojieSelectedText(String emojieSelectedText) {
        this.emojieSelectedText = emojieSelectedText;
    }

    /**
     * Returns null until a total has been stored.
     */
    public String getTotalReactedEmojiesCount() {
        return totalReactedEmojiesCount;
    }

    public void setTotalReactedEmojiesCount(String totalReactedEmojiesCount) {
        this.totalReactedEmojiesCount = totalReactedEmojiesCount;
    }

    /**
     * Rank, lead and badge data are null until set; the badge array is an org.json JSONArray kept
     * by reference, so edits made through the getter change this model's copy too.
     */
    private String  userRank;
    private String  userLeadBy;
    private JSONArray topBadgesList ;

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    /**
     * Returns the stored JSONArray itself, or null when none was set.
     */
    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    /**
     * Returns null until a video id is stored.
     */
    public String getVideouniqueid() {
        return videouniqueid;
    }

    public void setVideouniqueid(String videouniqueid) {
        this.videouniqueid = videouniqueid;
    }

    /**
     * Builds one string from nearly every field in a fixed order; nested objects such as the
     * lists, milestone and bumpie models and the ad are rendered through their own toString, and
     * any null field appears as the text "null".
     */
    @Override
    public String toString() {
        // Concatenation happens eagerly on each call, so logging a large model with long post text
        // or big lists produces a correspondingly long string.
        return "MemoriesModel{shopItemModelsArrayList=" + shopItemModelsArrayList + ", childTagModelArrayList="
                + childTagModelArrayList + ", isAUserExpert=" + isAUserExpert + ", isWinnerbased=" + isWinnerbased
                + ", isMemory=" + isMemory + ", isVideo=" + isVideo + ", videoUrl='" + videoUrl + "', bumpieModel="
                + bumpieModel + ", isExpertAvailable=" + isExpertAvailable + ", comment_given_by_isAUserExpert="
                + comment_given_by_isAUserExpert + ", comment_given_by_isExpertAvailable="
                + comment_given_by_isExpertAvailable + ", dfpResopnse='" + dfpResopnse + "', adResponse=" + adResponse
                + ", adErrorCode=" + adErrorCode + ", contestList=" + contestList + ", isShowCaptureMilestone="
                + isShowCaptureMilestone + ", posShowCaptureMilestone=" + posShowCaptureMilestone + ", post_id='"
                + post_id + "', post_is_abuse='" + post_is_abuse + "', post_given_date_time='" + post_given_date_time
                + "', post_text='" + post_text + "', post_image_url='" + post_image_url + "', post_given_by_type='"
                + post_given_by_type + "', post_given_by_id='" + post_given_by_id + "', post_given_by_name='"
                + post_given_by_name + "', post_given_by_child_id='" + post_given_by_child_id
                + "', post_given_by_child_age='" + post_given_by_child_age + "', post_given_by_profile_image_url='"
                + post_given_by_profile_image_url + "', post_is_delete=" + post_is_delete + ", post_is_private="
                + post_is_private + ", post_given_by_profile_description='" + post_given_by_profile_description
                + "', post_given_by_profile_description_detail='" + post_given_by_profile_description_detail
                + "', post_like_count='" + post_like_count + "', post_love_count='" + post_love_count
                + "', post_wow_count='" + post_wow_count + "', post_nice_count='" + post_nice_count
                + "', post_care_count='" + post_care_count + "', post_comment_count='" + post_comment_count
                + "', post_comment='" + post_comment + "', comment_id='" + comment_id + "', comment_given_by='"
                + comment_given_by + "', comment_given_by_uid='" + comment_given_by_uid
                + "', comment_given_by_description='" + comment_given_by_description
                + "', comment_given_by_description_detail='" + comment_given_by_description_detail
                + "', comment_given_by_image_url='" + comment_given_by_image_url + "', comment_given_by_type='"
                + comment_given_by_type + "', comment_abuse_status='" + comment_abuse_status + "', titleExpanded="
                + titleExpanded + ", CommentExpanded=" + CommentExpanded + ", isDfpType=" + isDfpType
                + ", isMileStoneDfp=" + isMileStoneDfp + ", isBirthdayUnit=" + isBirthdayUnit + ", dfpAdUnitId='"
                + dfpAdUnitId + "', nativeId='" + nativeId + "', isArticle=" + isArticle + ", imageHeight='"
                + imageHeight + "', imageWidth='" + imageWidth + "', dorraRoId='" + babyGrowthId + "', isShareable="
                + isShareable + ", milestoneModel=" + milestoneModel + ", isBottomMargineRequiredForBirthdayUnit="
                + isBottomMargineRequiredForBirthdayUnit + ", userRank=" + userRank + "', userLeadBy=" + userLeadBy
                + "', topBadgesList=" + topBadgesList + "', isAbuse=" + isAbuse + "}";
    }
}
