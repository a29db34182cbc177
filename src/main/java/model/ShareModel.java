/*
 * Collects what one share action needs: the link and thumbnail to send, titles and ids for content
 * such as products, quizzes, polls, contests, videos and discussions, and labels for analytics.
 * All of these sit in mutable fields behind getters and setters. The constructor is the one place
 * that derives values: it rewrites the link's host, fills a shared static table on first use,
 * looks up fromModule in that table, and sets shareModuleText from the same module id. Later
 * setters store values as given and recompute nothing. Request parameters are kept as JSON text,
 * which getParsedParam parses again on each call.
 */
package model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.CommunityUrls;

/**
 * Implements Serializable, so every instance field has to stay serializable. The static
 * moduleNames table is not part of an instance's serialized form, and the next constructor call
 * rebuilds it whenever it is null.
 */
public class ShareModel implements Serializable
{

    /**
     * Raw map from a boxed Integer module id to a String name. It starts null and initModuleNames
     * fills it once, after which every instance reads the same map. Because it is public and
     * static, any change to it alters the fromModule lookup for every later constructor call.
     */
    public static Map moduleNames;
    /**
     * Fixed version id for serialization. Changing it makes instances written with the current
     * value fail to deserialize.
     */
    private static final long serialVersionUID=1L;
    private String contestTitle;
    public String memoryPostId,memoryPostImageUrl;
    private String offerTitle="";
    private String sharetext="";
    private  String title="";
    private String prodName="";
    private String prodId="";
    private String articleId;
    private String brandName="";
    private String couponCode="";
    private String shareLink="";
    private String thumbnailLink="";
    private String fromModule="";
    /**
     * Starts at -1, which matches no key in moduleNames and no branch in setShareModuleText. The
     * constructor always overwrites it with its argument.
     */
    private int shareModule=-1;
    private String extraText="";
    private String boutiqueName="";
    private String boutiqueShortDescription="";
    /**
     * Defaults to "other" rather than empty, so getUtmContent returns "other" when setUtmContent
     * was never called.
     */
    private String utmContent="other";
    private String eventCategory="";
    private String eventAction="";
    /**
     * Derived from shareModule by setShareModuleText. It stays empty for module ids that method
     * does not list.
     */
    private String shareModuleText="";
    private String imageUri="";
    /**
     * Holds request parameters as JSON text rather than as a parsed object, so they are written
     * along with the other string fields when the object is serialized. Null means no parameters
     * were set, and it makes getParsedParam return null.
     */
    private String paramForApiRequest=null;
    private String discussionId="";
    private String groupName="";
    private String groupCatagoryName="";
    private String groupCatagoryId;
    private String groupId="";
    private String groupPostId="";
    private String screenName="";
    private  boolean isFromMyBumpie=false;
    private String imageUrl="";
    private String comment="";
    /**
     * Only week starts as an empty string. Weight and length start null, so their getters return
     * null and toString prints them as null until they are set.
     */
    private String week="",weight,length;
    private boolean isFromFaceADay=false;
    private String faceADay_Day="",faceADay_Date="";
    /**
     * discussionName starts empty, while babyName and sizeByType start null and their getters
     * return null until set.
     */
    private String discussionName="",babyName,sizeByType;
    /**
     * pageUrl, pageTitle, sourceName and sourceId are public and also have accessors, so callers
     * can change them without going through a setter.
     */
    public String pageUrl="";
    public String pageTitle="";
    public String sourceName="";
    public String sourceId="";
    private String contestCertificateName;
    /**
     * All quiz strings start null. Some of them, such as quizThumbnialLink and quizId, have a
     * setter here but are read back only by toString.
     */
    private String quizTpoic,quizThumbnialLink,quizId,quizType,quizResourceText,quizCategory,quizName,quizEventName,quizScreenName;
    /**
     * These counters default to 0 until their setters run.
     */
    private int lolaylityCash,totalQuestions,toatlAns;
    private String pollsTopic,pollsName,pollsThumbNailLink,pollsThumbNailUri,startDate,endDate;
    private int pollsShareType;
    private boolean isCombo=false;
    private boolean isPending;

    private String contentId="";
    /**
     * Stage id is kept as text and defaults to the string "0" rather than to an empty string.
     */
    private String stageId="0";
    /**
     * BadgeTier and BadgeName are capitalized. Their setters assign them without this, because
     * each parameter name differs from its field only in case.
     */
    private String BadgeTier="";
    private String BadgeName="";
    private String badgeId="";
    private String videoId="";
    private String videoCatName="";
    private String videoSubCatName="";
    private String brandId="";
    private String pageType="";
    private String exPostTitle="";
    private String exPostId="";
    private String memoryPostTitle="";
    private String postType="";
    private String eventPageType="";
    private String postTitle="";
    private String extraLabel="";
    private String quizLabel="";
    private String sourceRef="";
    private boolean isFlagged = false;
    private String contestStatus = "";
    private String contestPeriod = "";
    private int answerCount;

    /**
     * Requires a non-null shareLink, since contains is called on it directly. For example, id 7
     * gives fromModule parenting_memory and shareModuleText memory. Id 3 has no map entry, so
     * fromModule falls back to parenting_others while shareModuleText becomes product. Id 9 gives
     * parenting_video and leaves shareModuleText empty.
     */
    public ShareModel(int shareModule, String shareLink, String thumbnailLink) {
        initModuleNames();
        // Must be assigned before setShareModuleText runs at the end, because that method reads
        // this field rather than taking the id as an argument.
        this.shareModule = shareModule;
        // links on the public community host are rewritten to the configured community base url
        this.shareLink = shareLink.contains("https://parenting.shop.example")
                ? shareLink.replace("https://parenting.shop.example", CommunityUrls.getInstance().getParentingBaseUrl())
                : shareLink;
        // Unlike the share link, the thumbnail link is stored as given, with no host rewrite.
        this.thumbnailLink = thumbnailLink;
        // initModuleNames has already run, so the map is non-null here. The int id is boxed to an
        // Integer equal to the keys initModuleNames puts. Ids absent from the map, and id 12,
        // which maps to the same name explicitly, both yield parenting_others.
        fromModule = (String) moduleNames.getOrDefault(shareModule, "parenting_others");
        setShareModuleText();
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getBadgeTier() {
        return BadgeTier;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare name on the left is
     * the field.
     */
    public void setBadgeTier(String badgeTier) {
        BadgeTier = badgeTier;
    }

    public String getBadgeName() {
        return BadgeName;
    }

    public void setBadgeName(String badgeName) {
        BadgeName = badgeName;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCatName() {
        return videoCatName;
    }

    public void setVideoCatName(String videoCatName) {
        this.videoCatName = videoCatName;
    }

    public String getVideoSubCatName() {
        return videoSubCatName;
    }

    public void setVideoSubCatName(String videoSubCatName) {
        this.videoSubCatName = videoSubCatName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getExPostTitle() {
        return exPostTitle;
    }

    public void setExPostTitle(String exPostTitle) {
        this.exPostTitle = exPostTitle;
    }

    public String getExPostId() {
        return exPostId;
    }

    public void setExPostId(String exPostId) {
        this.exPostId = exPostId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public void setCombo(boolean combo) {
        isCombo = combo;
    }

    public int getPollsShareType() {
        return pollsShareType;
    }

    public void setPollsShareType(int pollsShareType) {
        this.pollsShareType = pollsShareType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setPollsThumbNailUri(String pollsThumbNailUri) {
        this.pollsThumbNailUri = pollsThumbNailUri;
    }

    public void setPollsName(String pollsName) {
        this.pollsName = pollsName;
    }

    public String getPollsTopic() {
        return pollsTopic;
    }

    public void setPollsTopic(String pollsTopic) {
        this.pollsTopic = pollsTopic;
    }

    public int getToatlAns() {
        return toatlAns;
    }

    public void setToatlAns(int toatlAns) {
        this.toatlAns = toatlAns;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public int getLolaylityCash() {
        return lolaylityCash;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setLolaylityCash(int lolaylityCash) {
        this.lolaylityCash = lolaylityCash;
    }

    public String getQuizEventName() {
        return quizEventName;
    }

    public void setQuizEventName(String quizEventName) {
        this.quizEventName = quizEventName;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    public String getQuizResourceText() {
        return quizResourceText;
    }

    public void setQuizResourceText(String quizResourceText) {
        this.quizResourceText = quizResourceText;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizThumbnialLink(String quizThumbnialLink) {
        this.quizThumbnialLink = quizThumbnialLink;
    }

    public String getQuizTpoic() {
        return quizTpoic;
    }

    public void setQuizTpoic(String quizTpoic) {
        this.quizTpoic = quizTpoic;
    }

    public String getContestCertificateName() {
        return contestCertificateName;
    }

    public void setContestCertificateName(String contestCertificateName) {
        this.contestCertificateName = contestCertificateName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSizeByType() {
        return sizeByType;
    }

    public void setSizeByType(String sizeByType) {
        this.sizeByType = sizeByType;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    /**
     * The discussion and comment fields declared here start null, except isDiscussionComment,
     * which starts false.
     */
    private String discussionTopic;
    private String resourceText;
    private String commentId;
    private boolean isDiscussionComment=false;
    public String getEventAction()
    {
        return eventAction;
    }

    public boolean isDiscussionComment() {
        return isDiscussionComment;
    }

    public void setDiscussionComment(boolean discussionComment) {
        isDiscussionComment = discussionComment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getResourceText() {
        return resourceText;
    }

    public void setResourceText(String resourceText) {
        this.resourceText = resourceText;
    }

    public String getDiscussionTopic() {
        return discussionTopic;
    }

    public void setDiscussionTopic(String discussionTopic) {
        this.discussionTopic = discussionTopic;
    }

    /**
     * Starts null, so getFeedUrl returns null until setFeedUrl runs.
     */
    private String feedUrl;

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getMemoryPostTitle() {
        return memoryPostTitle;
    }

    public void setMemoryPostTitle(String memoryPostTitle) {
        this.memoryPostTitle = memoryPostTitle;
    }

    public String getMemoryPostImageUrl() {
        return memoryPostImageUrl;
    }

    public void setMemoryPostImageUrl(String memoryPostImageUrl) {
        this.memoryPostImageUrl = memoryPostImageUrl;
    }

    public String getMemoryPostId() {
        return memoryPostId;
    }

    public void setMemoryPostId(String memoryPostId) {
        this.memoryPostId = memoryPostId;
    }

    public String getContestTitle() {
        return contestTitle;
    }

    public void setContestTitle(String contestTitle) {
        this.contestTitle = contestTitle;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    /**
     * contestId starts null. ref3 has package access and no initializer, so it is also null until
     * setRef3 runs or same-package code assigns it.
     */
    private String contestId;
    String ref3;


    public String getEventPageType() {
        return eventPageType;
    }

    public void setEventPageType(String eventPageType) {
        this.eventPageType = eventPageType;
    }

    public void setBrandId(String brand_Id) {
        this.brandId = brand_Id;
    }

    public void setEventCategory(String str){this.eventCategory=str;}

    public void setBoutiqueName(String boutiqueName){this.boutiqueName=boutiqueName;}
    public String getBoutiqueName(){return boutiqueName;}
    /**
     * Writes the same field as setBoutiqueShortDescriptionText, so whichever runs last wins.
     */
    public void setBoutiqueShortDescription(String boutiqueDescription){this.boutiqueShortDescription=boutiqueDescription;}
    public void setComment(String cmnt){comment=cmnt;}
    public String getComment(){return comment;}
    public void setBrandName(String brand_Name){this.brandName=brand_Name;}
    /**
     * Overrides the value the constructor looked up in moduleNames. setShareModule does not change
     * this field.
     */
    public void setFromModule(String module){this.fromModule=module;}
    public String getFromModule(){return fromModule;}
    public void setSharetext(String shareText){this.sharetext=shareText;}
    public void setOfferTitle(String title){this.offerTitle=title;}
    /**
     * setTitle and setShareTitle write the same title field, so whichever runs last wins.
     */
    public void setTitle(String title){this.title=title;}
    public void setProdName(String prodName){this.prodName=prodName;}
    public String getProdName(){return this.prodName;}
    public void setProdId(String prodId){this.prodId=prodId;}
    public void setCouponCode(String couponCode){this.couponCode=couponCode;}
    public String getTitle(){return title;}
    public String getProdId(){return this.prodId;}
    public String getBrandName(){return this.brandName;}
    public String getCouponCode(){return couponCode;}
    public void setArticleId(String articleId){this.articleId=articleId;}
    public String getArticleId(){return this.articleId;}
    /**
     * Stores the link as given, skipping the host rewrite that the constructor applies.
     */
    public void setShareLink(String shareLink){this.shareLink=shareLink;}
    public void setThumbnailLink(String thumnailLink){this.thumbnailLink=thumnailLink;}
    public void setShareTitle(String shareTitle){this.title=shareTitle;}
    /** A brand's or a boutique's banner is the picture shared with it. */
    public void setBrandImage(String imageUrl){this.thumbnailLink=imageUrl;}
    /**
     * Also writes thumbnailLink, replacing whatever the constructor, setThumbnailLink or
     * setBrandImage stored there.
     */
    public void setBoutiqueImage(String imageUrl){this.thumbnailLink=imageUrl;}
    public String getThumbnailLink(){return this.thumbnailLink;}
    public String getShareLink(){return this.shareLink;}
    /**
     * Only replaces the id. fromModule keeps the constructor's lookup, and shareModuleText keeps
     * its old text unless setShareModuleText is called afterwards.
     */
    public void setShareModule(int shareModule){this.shareModule=shareModule;}
    public int getShareModule(){return this.shareModule;}
    public void setExtraText(String text){this.extraText=text;}
    public String getExtraText(){return this.extraText;}
    public void setUtmContent(String str){this.utmContent=str;}
    public String getUtmContent(){return this.utmContent;}
    public String getShareModuleText(){return this.shareModuleText;}
    public void setImageUri(String str){this.imageUri=str;}
    public String getImageUri(){return this.imageUri;}
    /**
     * Takes a snapshot: the object becomes text at this moment, so later changes to jsonObj are
     * not seen. A null jsonObj throws NullPointerException.
     */
    public void setParamFromJson(JSONObject jsonObj){paramForApiRequest=jsonObj.toString();}
    /**
     * Parses the stored text into a new JSONObject on every call, so edits to the returned object
     * are not kept in this model. It returns null when no params were set, or when the text fails
     * to parse after the stack trace is printed.
     */
    public JSONObject getParsedParam(){
        JSONObject object;
        if (paramForApiRequest == null) {
            return null;
        }
        try {
            object = new JSONObject(paramForApiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }
    public void setDiscussionId(String str){this.discussionId=str;}
    public String getDiscussionId(){return this.discussionId;}
    public void setGroupCatagoryName(String gName){this.groupCatagoryName=gName;}
    public String getGroupCatagoryName(){return this.groupCatagoryName;}
    public void setGroupName(String groupName){this.groupName=groupName;}
    public void setGroupId(String groupId){this.groupId=groupId;}
    public String getGroupCatagoryId(){return groupCatagoryId;}
    /**
     * groupCatagoryId has no initializer, so it is null until this setter runs, unlike the other
     * group fields, which start empty.
     */
    public void setGroupCatagoryId(String groupCatId){this.groupCatagoryId=groupCatId;}
    public String getGroupId(){return this.groupId;}
    public String getGroupName(){return this.groupName;}
    public void setGroupPostId(String groupPostId){this.groupPostId=groupPostId;}
    public String getGroupPostId(){return this.groupPostId;}
    public void setScreenName(String name){this.screenName=name;}
    public String getScreenName(){return this.screenName;}
    public void setFromMyBumpie(boolean isFromMyb){isFromMyBumpie=isFromMyb;}
    public boolean isFromMyBumpie(){return isFromMyBumpie;}
    public void setImageUrl(String imgUrl){imageUrl=imgUrl;}
    public String  getImageUrl(){return imageUrl;}
    public void setWeek(String week1){week=week1;}
    public String getWeek(){return week;}
    public void setFromFaceADay(boolean isFromFaceADay1){
        isFromFaceADay= isFromFaceADay1;
    }
    public boolean isFromFaceADay(){return isFromFaceADay;}
    public void setFaceADayDay(String faceADay_Day1){faceADay_Day=faceADay_Day1;}
    public String getFaceADayDay(){return faceADay_Day;}
    public void setFaceADayDate(String faceADay_Date1){faceADay_Date=faceADay_Date1;}
    public String getFaceADayDate(){return faceADay_Date;}
    public void setDiscussionName(String discussionName1){discussionName=discussionName1;}
    public String getDiscussionName(){return  discussionName;}

    /**
     * ansUserName starts empty. The question, article and video strings below start null, and the
     * booleans start false.
     */
    private String ansUserName="";
    private String expertise;
    private String qusTitle;
    private String qsnId;
    private String questionText;
    private String articleUrl;
    private String vedioId;
    private String vedioTitle;
    private String videoUniqueId;
    private boolean isCustomVideo = false;
    private boolean isFromShopping = false;
    private boolean isFromCommon;
    private boolean isPhVideoActions;
    private boolean isFromHotwVideoActions;

    public String getAnsUserName() {
        return ansUserName;
    }

    public void setAnsUserName(String ansUserName) {
        this.ansUserName = ansUserName;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getQusTitle() {
        return qusTitle;
    }

    public void setQusTitle(String qusTitle) {
        this.qusTitle = qusTitle;
    }

    public String getQsnId() {
        return qsnId;
    }

    public void setQsnId(String qsnId) {
        this.qsnId = qsnId;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public String getVedioTitle() {
        return vedioTitle;
    }

    public void setVedioTitle(String vedioTitle) {
        this.vedioTitle = vedioTitle;
    }

    public String getVideoUniqueId() {
        return videoUniqueId;
    }

    public void setVideoUniqueId(String videoUniqueId) {
        this.videoUniqueId = videoUniqueId;
    }

    public boolean isCustomVideo() {
        return isCustomVideo;
    }

    public void setCustomVideo(boolean customVideo) {
        isCustomVideo = customVideo;
    }

    public boolean isFromShopping() {
        return isFromShopping;
    }

    public void setFromShopping(boolean fromShopping) {
        isFromShopping = fromShopping;
    }

    public boolean isPhVideoActions() {
        return isPhVideoActions;
    }

    public void setPhVideoActions(boolean phVideoActions) {
        isPhVideoActions = phVideoActions;
    }

    public boolean isFromHotwVideoActions() {
        return isFromHotwVideoActions;
    }

    public void setFromHotwVideoActions(boolean fromHotwVideoActions) {
        isFromHotwVideoActions = fromHotwVideoActions;
    }

    /**
     * Maps shareModule to an analytics text through a chain of equality checks. Ids not listed
     * leave the previous text in place, which on a fresh object is the empty string. Because the
     * method is public, a caller that changes shareModule after construction can run it again; for
     * example, after setShareModule(38) it sets polls, while id 9 leaves the text unchanged.
     */
    public void setShareModuleText()
    {
        // Ids 1, 2, 3, 4, 5, 6, 8, 21 and 50 have no entry in moduleNames. Their fromModule
        // therefore falls back to parenting_others even though they get a specific text here.
        if(shareModule==1) {
            shareModuleText = "app_share";
        }
        else if(shareModule==2) {
            shareModuleText="cpid_coupon";
        }
        else if(shareModule==3) {
            shareModuleText="product";
        }
        else if(shareModule==4) {
            shareModuleText = "premium_banner";
        }
        else if(shareModule==5) {
            shareModuleText = "boutique_product_listing_banner";
        }
        else if(shareModule==6){
            shareModuleText="boutique_shop_by_product_listing_banner";
        }
        else if(shareModule==7){
            shareModuleText="memory";
        }
        else if(shareModule==8){
            shareModuleText="feed_article";
        }
        else if(shareModule==21){
            shareModuleText="baby_allator_tool";
        }
        else if(shareModule==33){
            // Ids 33 and 38 also have moduleNames entries, parenting_quiz_share and
            // parenting_polls, so both derived values are specific for them.
            shareModuleText="quiz";
        }
        else if(shareModule==38)
        {
            shareModuleText="polls";
        }
        else if(shareModule==50){
            shareModuleText="contest_certificate";

        }
    }

    public void setEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    /**
     * The contest banner fields start as empty strings, so their getters never return null unless
     * a setter stores null.
     */
    private String contestBannerId = "";
    private String contestBannerName = "";
    private String contestType = "";

    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    /**
     * Starts empty rather than null, like the other contest fields.
     */
    private String resultDate = "";

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getContestPeriod() {
        return contestPeriod;
    }

    public void setContestPeriod(String contestPeriod) {
        this.contestPeriod = contestPeriod;
    }

    public String getContestStatus() {
        return contestStatus;
    }

    public void setContestStatus(String contestStatus) {
        this.contestStatus = contestStatus;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getQuizLabel() {
        return quizLabel;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Despite its parameter name, this writes pageTitle. sourceName is set only by setSourceName
     * or by direct access to the public field.
     */
    public void setPageTitle(String sourceName) {
        this.pageTitle = sourceName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Writes the same field as setBoutiqueShortDescription, so whichever runs last wins.
     */
    public void setBoutiqueShortDescriptionText(String textDescription) {
        this.boutiqueShortDescription = textDescription;
    }

    public void setFlagged(boolean isFlagged) {

        this.isFlagged = isFlagged;
    }

    public void setContestBannerId(String contestBannerId) {
        this.contestBannerId = contestBannerId;
    }

    public void setContestBannerName(String contestBannerName) {
        this.contestBannerName = contestBannerName;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }

    public String getContestBannerId() {
        return contestBannerId;
    }

    public String getContestBannerName() {
        return contestBannerName;
    }

    public String getContestType() {
        return contestType;
    }

    public void setSourceRef(String ref) {
        this.sourceRef = ref;
    }

    /**
     * Has package access and starts false, so same-package code can change it without setActive.
     */
    boolean isActive = false;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    /** Whether the coupon dialog being shared opened by itself, and which template it showed. */
    private boolean automaticOpened;
    /**
     * couponTemplate starts empty, and automaticOpened starts false.
     */
    private String couponTemplate = "";

    public void setAutomaticOpened(boolean automaticOpened) {
        this.automaticOpened = automaticOpened;
    }

    public void setCouponTemplate(String couponTemplate) {
        this.couponTemplate = couponTemplate;
    }

    /**
     * Builds a debug text from most fields in a fixed order, and null fields print as null. title
     * and memoryPostTitle each appear twice, and the face-a-day fields appear under labels that
     * differ from their field names. Fields such as isFlagged, isActive, isPending, sourceRef,
     * couponTemplate and automaticOpened are not included, so logs built from this text do not
     * show them.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("ShareModel{offerTitle='").append(offerTitle).append('\'').append(", sharetext='")
                .append(sharetext).append('\'').append(", title='").append(title).append('\'').append(", prodName='").append(prodName)
                .append('\'').append(", prodId='").append(prodId).append('\'').append(", articleId='").append(articleId).append('\'')
                .append(", brandName='").append(brandName).append('\'').append(", couponCode='").append(couponCode).append('\'')
                .append(", shareLink='").append(shareLink).append('\'').append(", thumbnailLink='").append(thumbnailLink).append('\'')
                .append(", fromModule='").append(fromModule).append('\'').append(", shareModule=").append(shareModule)
                .append(", extraText='").append(extraText).append('\'').append(", boutiqueName='").append(boutiqueName).append('\'')
                .append(", boutiqueShortDescription='").append(boutiqueShortDescription).append('\'').append(", utmContent='").append(utmContent)
                .append('\'').append(", eventCategory='").append(eventCategory).append('\'').append(", eventAction='").append(eventAction)
                .append('\'').append(", shareModuleText='").append(shareModuleText).append('\'').append(", imageUri='").append(imageUri)
                .append('\'').append(", paramForApiRequest='").append(paramForApiRequest).append('\'').append(", discussionId='")
                .append(discussionId).append('\'').append(", groupName='").append(groupName).append('\'').append(", groupCatagoryName='")
                .append(groupCatagoryName).append('\'').append(", groupCatagoryId='").append(groupCatagoryId).append('\'').append(", groupId='")
                .append(groupId).append('\'').append(", groupPostId='").append(groupPostId).append('\'').append(", screenName='")
                .append(screenName).append('\'').append(", isFromMyBumpie=").append(isFromMyBumpie).append(", imageUrl='").append(imageUrl)
                .append('\'').append(", comment='").append(comment).append('\'').append(", week='").append(week).append('\'')
                .append(", isFromDraveRen=").append(isFromFaceADay).append(", draveRen_Day='").append(faceADay_Day).append('\'')
                .append(", draveRen_Date='").append(faceADay_Date).append('\'').append(", discussionName='").append(discussionName).append('\'')
                .append(", babyName='").append(babyName).append('\'').append(", sizeByType='").append(sizeByType).append('\'')
                .append(", weight='").append(weight).append('\'').append(", length='").append(length).append('\'')
                .append(", Contest_certificate_name='").append(contestCertificateName).append('\'').append(", quizTpoic='").append(quizTpoic)
                .append('\'').append(", quizThumbnialLink='").append(quizThumbnialLink).append('\'').append(", quizId='").append(quizId)
                .append('\'').append(", quizType='").append(quizType).append('\'').append(", quizResourceText='").append(quizResourceText)
                .append('\'').append(", quizCategory='").append(quizCategory).append('\'').append(", quizName='").append(quizName)
                .append('\'').append(", quizEventName='").append(quizEventName).append('\'').append(", quizScreenName='")
                .append(quizScreenName).append('\'').append(", lolaylityCash=").append(lolaylityCash).append(", totalQuestions=").append(totalQuestions)
                .append(", toatlAns=").append(toatlAns).append(", pollsTopic='").append(pollsTopic).append('\'')
                .append(", pollsName='").append(pollsName).append('\'').append(", pollsThumbNailLink='").append(pollsThumbNailLink)
                .append('\'').append(", pollsThumbNailUri='").append(pollsThumbNailUri).append('\'').append(", startDate='").append(startDate)
                .append('\'').append(", endDate='").append(endDate).append('\'').append(", pollsShareType=").append(pollsShareType)
                .append(", isCombo=").append(isCombo).append(", contentId='").append(contentId).append('\'').append(", stageId='")
                .append(stageId).append('\'').append(", BadgeTier='").append(BadgeTier).append('\'').append(", BadgeName='")
                .append(BadgeName).append('\'').append(", badgeId='").append(badgeId).append('\'').append(", videoId='").append(videoId)
                .append('\'').append(", videoCatName='").append(videoCatName).append('\'').append(", videoSubCatName='")
                .append(videoSubCatName).append('\'').append(", brandId='").append(brandId).append('\'').append(", pageType='").append(pageType)
                .append('\'').append(", exPostTitle='").append(exPostTitle).append('\'').append(", exPostId='").append(exPostId)
                .append('\'').append(", memoryPostTitle='").append(memoryPostTitle).append('\'').append(", postType='").append(postType)
                .append('\'').append(", feedUrl='").append(feedUrl).append('\'').append(", discussionTopic='").append(discussionTopic)
                .append('\'').append(", resourceText='").append(resourceText).append('\'').append(", commentId='").append(commentId)
                .append('\'').append(", isDiscussionComment=").append(isDiscussionComment).append(", answerCount=").append(answerCount)
                .append(", questionText='").append(questionText).append('\'').append(", ansUserName='").append(ansUserName).append('\'')
                .append(", expertise='").append(expertise).append('\'').append(", qusTitle='").append(qusTitle).append('\'')
                .append(", qsnId='").append(qsnId).append('\'').append(", articleUrl='").append(articleUrl).append('\'')
                .append(", vedioId='").append(vedioId).append('\'').append(", vedioTitle='").append(vedioTitle).append('\'')
                .append(", videoUniqueId='").append(videoUniqueId).append('\'').append(", isCustomVideo=").append(isCustomVideo)
                .append(", isFromShopping=").append(isFromShopping).append(", isFromCommon=").append(isFromCommon)
                .append(", isPhVideoActions=").append(isPhVideoActions).append(", isFromHotwVideoActions=").append(isFromHotwVideoActions)
                .append(", contestId='").append(contestId).append('\'').append(", contestTitle='").append(contestTitle).append('\'')
                .append(", memoryPostId='").append(memoryPostId).append('\'').append(", memoryPostImageUrl='").append(memoryPostImageUrl)
                .append('\'').append(", title='").append(title).append('\'').append(", memoryPostTitle='").append(memoryPostTitle)
                .append('\'').append(", ref3='").append(ref3).append('\'').append(", EventpageType='").append(eventPageType)
                .append('\'').append(", contestBannerId='").append(contestBannerId).append('\'').append(", contestBannerName='")
                .append(contestBannerName).append('\'').append(", contestStatus='").append(contestStatus).append('\'').append(", contestPeriod='")
                .append(contestPeriod).append('\'').append(", contestType='").append(contestType).append('\'').append(", resultDate='")
                .append(resultDate).append('\'').append('}').toString();
    }

    // maps share module ids to the module names reported as fromModule
    private  void initModuleNames()
    {
        // Runs on every construction but fills the table only while it is null, so the entries are
        // put once per loaded class. A map assigned from outside beforehand is left as it is.
        if(moduleNames==null)
        {
            // Raw HashMap whose int keys are boxed to Integer, which matches the boxed id the
            // constructor passes to getOrDefault.
            moduleNames=new HashMap();
            // Several ids share a name: 13 and 24 give parenting_discussion, 9 and 32 give
            // parenting_video, 19 and 39 give parenting_group, and 37 and 51 give
            // parenting_babysize. Id 12 gives the same parenting_others that the constructor uses
            // as its fallback.
            moduleNames.put(18,"parenting_diet_exp_mom");
            moduleNames.put(15,"parenting_diet_plan");
            moduleNames.put(7,"parenting_memory");
            moduleNames.put(9,"parenting_video");
            moduleNames.put(10,"parenting_babyname");
            moduleNames.put(11,"parenting_name_c");
            moduleNames.put(12,"parenting_others");
            moduleNames.put(13,"parenting_discussion");
            moduleNames.put(14,"parenting_fetus_movement");
            moduleNames.put(17,"parenting_feeding");
            moduleNames.put(19,"parenting_group");
            moduleNames.put(22,"parenting_read");
            moduleNames.put(33,"parenting_quiz_share");
            moduleNames.put(38,"parenting_polls");
            moduleNames.put(23,"parenting_pregnancy_guide");
            moduleNames.put(24,"parenting_discussion");
            moduleNames.put(32,"parenting_video");
            moduleNames.put(34,"parenting_contest");
            moduleNames.put(35,"parenting_development");
            moduleNames.put(36,"parenting_guide");
            moduleNames.put(37,"parenting_babysize");
            moduleNames.put(51,"parenting_babysize");
            moduleNames.put(39,"parenting_group");
            // 47 is the only entry whose name lacks the parenting_ prefix.
            moduleNames.put(47,"explore");
            moduleNames.put(52,"parenting_meal");
        }
    }
}
