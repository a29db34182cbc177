/*
 * Holds a large, mutable set of strings, numbers, flags and enum values that describe a target
 * screen and its context, so one part of the app can fill in an object and another can read it,
 * including after Java serialization. Almost every value is a public field that also has a plain
 * getter and setter, and both paths share the same storage. A few setters convert or normalize
 * their input: integer codes become a ReminderFilter, a ContentCategory or a unit label, the user
 * type also sets the expert flag, and the stage name gains a prefix. writeObject and readObject
 * carry the child JSONObject as JSON text after the default fields, and toString renders the
 * values as one line of text.
 */
package app.parser2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ContentCategory;
import app.config4.ReminderFilter;
import app.config4.CaptureMode;

/**
 * Uses default Java serialization for every field; writeObject forces childJsonObject to null for
 * that step and then writes it separately as text. Public fields and setters share storage, so
 * writing a field directly skips the normalization that setUserType, setStageName, setWebViewUrl
 * and the int-code setters apply.
 */
public class CommunityNotificationModel implements Serializable {
    /**
     * Identifiers and display strings start as empty strings rather than null, so unset values
     * compare equal to "" and concatenate without printing the word null. Any plain setter given
     * null still replaces that default with null, because those setters store their argument
     * unchanged.
     */
    public String pageTypeValue = "", questionId = "", answerId = "", profileImageUrl = "";
    public String subTitle = "", notificationImgURL = "";
    /**
     * Unlike the string fields, it starts null and stays null until one of the two setQuestionType
     * overloads runs. The int overload always yields a constant; the ContentCategory overload
     * stores whatever it receives, null included.
     */
    public ContentCategory questionType;
    public String ref2Param = "";
    public String notificationId = "";
    /**
     * These navigation flags default to false. fromdDeeplink is read through isFromdDeeplink, and
     * shouldGoToBackPage is read through a getter named shouldGoToBackPage() rather than an
     * is-prefixed one.
     */
    public boolean fromNotification = false;
    public boolean fromdDeeplink = false;
    public boolean shouldGoToBackPage = false;
    /**
     * These two flags start true, the opposite of the other booleans here, so a freshly built
     * model asks for the old-data check and a due-date recalculation unless a caller turns them
     * off through setOldDataCheck or setDueDateCalculateAgain.
     */
    public boolean isOldDataCheck = true;
    public boolean isDueDateCalculateAgain = true;
    public String searchTextCommunity = "";
    public String userId = "";
    public String userName = "";
    public String userDescription = "";
    public String userGender = "";
    public String sort_by = "";
    public String sort_value = "";
    public String answerDraft = "";
    /**
     * Has no initializer, so it is null until set, and toString prints the word null for it. Code
     * reading it cannot rely on the empty-string default that the neighbouring fields have.
     */
    public String firbaseDeeplinkURL;
    public String childId = "";
    public String childAgeDesc = "";
    public String doseId = "";
    public String stageId = "";
    public String vaccineId = "";
    public boolean isFromPageTypeGrowthChart = false;
    public String childDob = "";
    public String vaccineTitle = "";
    public String doseTitle = "";
    /**
     * Starts at SHOW_ALL, which is also what setDoseFilterEnum falls back to for any code other
     * than 1, 2 or 3, so an unset filter and a filter set to an unknown code look identical.
     */
    public ReminderFilter doseFilterEnum = ReminderFilter.SHOW_ALL;
    public String growthTrackerTab = "";
    public String stageDate = "";
    public String stageName = "";
    public String communityWebViewTitle = "";
    public String communityWebViewUrl = "";
    public String notificationTitle = "";
    public boolean feed = false;
    public String fplModuleType = "";
    public String growthTrackDate = "";
    /**
     * Growth measurements and their ranges are held as text with "0.0" as the default, not as
     * numbers. Callers must parse them, no setter checks that the text is numeric, and a stored
     * "0.0" cannot be told apart from a value that was never set.
     */
    public String growthTrackHeight = "0.0";
    public String growthTrackWeight = "0.0";
    public String growthTrackHeadCirc = "0.0";
    /**
     * The unit labels start empty and get a value only through the int setters, which write "CM"
     * for 0 and "In" for anything else. No setter takes a string label.
     */
    public String growthTrackHeightUnit = "";
    public String growthTrackHeadCircUnit = "";
    public String growthTrackHeightMinRange = "0.0";
    public String growthTrackWeightMinRange = "0.0";
    public String growthTrackHeadCircMinRange = "0.0";
    public String growthTrackHeightMaxRange = "0.0";
    public String growthTrackWeightMaxRange = "0.0";
    public String growthTrackHeadCircMaxRange = "0.0";
    public String growthTrackStageTitle = "";
    public String requestURL = "";
    /**
     * Each of the three memory identifiers has its own accessor pair, and the setters store their
     * text untrimmed and unchecked, so setting one leaves the other two as they were.
     */
    public String memoryPostId = "", memoryCommentId = "", memoryReplyId = "";
    public String hashTag = "";
    /**
     * setUserType keeps this field in step with isExpert: the default "0" matches isExpert being
     * false, and setUserType also stores "0" when it receives null or blank input.
     */
    public String userType = "0";
    /**
     * Derived rather than independent. setUserType makes it true exactly when the type is "2", but
     * setExpert or a direct field write can change it later without touching userType.
     */
    public boolean isExpert=false;
    public String videoId = "", videoTitle = "", videoUrl = "", vidToParHome = "", vidToVidHome = "";
    public String babyName = "", filterData = "";
    public String collectionId = "";
    public String recordId = "";
    public String commentId = "";
    public String memoryId = "";
    public String replyId = "";
    public String userPic = "";
    public String notifyCommentId = "";
    public String discussionId = "";
    public String discussionTopic = "";
    public String discussionCommentId = "";
    public String discussionImageUrl = "";
    public String discussionActionType = "";
    public String discussionGroupCategoryId = "";
    public String discussionGroupName = "";
    public String discussionCategoryName = "";
    public String discussionComment = "";
    public String discussioncommentDesc = "";
    public String firstDayLastmenstrual = "";
    public String avgnodays = "";
    public String noDayslast = "";
    public String month = "";
    public String articleId = "";
    public String contestId = "";
    public String contestTitle = "";
    public String contestResultDate = "";
    public String contestPeriod = "";
    public String contestType = "";
    public String contestBannerImage = "";
    public String milestoneCatId = "";
    public String milestoneSubCatId = "";
    public String milestoneFrameUrl = "";
    public String milestoneFrameId = "";
    public String cpid = "";
    public String loginPopupScreenViewType = "";
    /**
     * A primitive int that is 0 until set, so callers cannot distinguish an unset count from a
     * real count of zero.
     */
    public int answerCount;
    public String questionCreatorId = "";
    public String creatorId = "";
    public String screenType = "";
    public boolean isNavigateOnSamePage;
    public String groupId = "";
    public String groupCategoryId = "";
    public String groupTypeId = "";
    public String groupCategoryName = "";
    public String groupSectionTitle = "";
    public String bumpiesFrameUrl = "";
    public String bumpiesFrameId = "";
    public String bumpiesWeek = "";
    public String bumpiesStartDate = "";
    public String bumpiesWeekStartDate = "";
    /**
     * These origin markers are ints defaulting to 0, not booleans. Their setters store any int as
     * given, so a value such as 2 or -1 is kept as it is and not reduced to 0 or 1.
     */
    public int isFromBumpie = 0;
    public int isFromMilestone = 0;
    public int isFromMemory = 0;
    public int isFromFaceday = 0;
    public String frameId = "";
    public String frameUrl = "";
    public String frameDate = "";
    public String frameDay = "";
    public String campaignId = "";
    public String campaignTitle = "";
    public String videoUniqueId = "";
    public String othVideo = "";
    // Pregnancy-Growth [START]
    public String pregnancyInspectTitle ="";
    /**
     * The start and end weeks are plain ints defaulting to 0, and their setters accept any pair,
     * including a start that is later than the end.
     */
    public int pregnancyTestStartWeek;
    public int pregnancyTestEndWeek;
    public String pregnancyTestDueOn ="";
    public String pregnancyTestGivenOn ="";
    public String pregnancyTestStatus ="";
    // Pregnancy-Growth [END]
    // vaccination Info [START]
    public boolean injectable = true;
    public String vaccineDueOn = "";
    public String vaccinationDoseType = "";
    public String vaccineStatus = "";
    public String vaccineGivenOn = "";
    public String reminderdate = "";
    public String growthOnDate = "";
    public String birthWeek = "";
    public boolean isShowAddGrowthDetail = false;
    /**
     * These dose counters default to 0 and are only stored, never recalculated. Changing
     * doseFilterEnum does not update them, and the reverse is also true.
     */
    public int upCommingCount = 0;
    public int overDueCount = 0;
    public int givenCount = 0;
    // vaccination Info [END]

    public String articleCommentId = "";

    public String redirectionUrl = "";

    public String guestuser = "";
    public String teamId = "";
    public String team_name = "";
    public String team_id = "";
    public String pregnancyTestId = "";
    public String pregnancyCurrentWeek = "";

    public String quizName = "";
    public String quizData = "";
    public String quizCategory = "";
    public String dallaLorId = "";
    public String quizId = "";
    public String quizStartDate = "";
    public String quizEndDate = "";
    public String quizCurentDate = "";

    public String week = "";

    /**
     * The gamification totals are plain ints stored exactly as given, so negative values are kept
     * rather than rejected.
     */
    public int loyalty_cash_won;
    public int total_questions_asked;
    public int total_questions_answered;

    /**
     * This field can only be reached directly: it has no getter or setter, although toString
     * includes it.
     */
    public String parentingGenericData = "";
    public String subPageTypeJson = "";
    /**
     * The tab index is kept as text with a default of "0", so callers that need a number must
     * parse it.
     */
    public String selectedTab = "0";
    public int memberStatus = 0;
    public String sortId = "";
    public String typeId = "";
    public String catId = "";
    public String catName = "";
    public String catImage = "";
    public String groupName = "";
    public String groupImage = "";
    public String memberCount = "";
    public String postCount = "";
    public String fromMethod = "";
    public String gamificationPageName = "";
    public String gamificationTabName = "";
    public String pollId = "";
    /**
     * A long that defaults to 0. The setter stores any long, and toString prints the raw number
     * without any date formatting.
     */
    public long notifyDate;
    public int finishCurrentActWhileStartNextAct;
    public int overridPostMemoryFlow;
    public String htmlText = "";
    public int hideDownload;
    public String androidmessage = "";
    public String chatWindowurl = "";
    public boolean isFinishWindow;
    public int refreshAfterPostMemory;
    /**
     * Defaults to 1, not 0 like most int fields here, so an unset model reports contest status 1.
     */
    public int contestStatus = 1;
    /**
     * Also defaults to 1 rather than 0, so it reads as enabled until a caller stores another
     * value.
     */
    public int isAllowbackhandlingforDiscussion = 1;
    public String youtubeurl = "";
    // ordinal of the CaptureMode used for file selection
    public int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();

    public String notifyReplyId = "";

    public boolean fromCpid = false;
    public String sessionID = "";
    public String messageid = "";
    public String campaignname = "";
    public String journeyid = "";
    public String chatId = "";
    public String webViewUrl = "";
    public String fileName = "";

    /**
     * Club membership is a string flag with a default of "0", not a boolean, so callers compare
     * text. setIsClubUser accepts any text, null included.
     */
    public String isClubUser = "0";
    public String cUserId = "";
    public String cImageUrl = "";

    public String techId = "";

    /**
     * Private and reachable only through its getter and setter. toString leaves this field out.
     */
    private String personalizationTopMenu = "";

    public String ref2 = "";
    public String moduletype = "";

    /**
     * Backs getBottomTabHideShowStatus and setBottomTabHideShowStatus. The accessor names differ
     * from the field name, so searching for the accessor names will not find this field.
     */
    private int status = 0;


    /**
     * These child and home-page values are private, so unlike the public fields above they change
     * only through their setters.
     */
    private String notificationcount = "";
    private String childname = "";
    private String ageRange = "";
    private String childImageUrl = "";
    private boolean isChildSelecetedOnHP = false;
    private boolean isExpectingProfileOnHP = false;
    private String childGender = "";
    /**
     * The reference is kept as given and never copied, so later changes to the passed object show
     * up here. This is the one field that writeObject clears before default serialization and that
     * readObject rebuilds from JSON text; a null value stays null on both sides.
     */
    private JSONObject childJsonObject = null;

    public String getAgeRange() {
        return ageRange;
    }

    public String getAndroidmessage() {
        return androidmessage;
    }

    public int getAnswerCount() {
        // Returns the primitive count, which is 0 until setAnswerCount stores another value.
        return answerCount;
    }

    public String getAnswerDraft() {
        return answerDraft;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getArticleCommentId() {
        return articleCommentId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getAvgnodays() {
        return avgnodays;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBirthWeek() {
        return birthWeek;
    }

    public int getBottomTabHideShowStatus() {
        // Reads the private status field. It returns 0 until setBottomTabHideShowStatus stores
        // another value.
        return status;
    }

    public String getBumpiesFrameId() {
        return bumpiesFrameId;
    }

    public String getBumpiesFrameUrl() {
        return bumpiesFrameUrl;
    }

    public String getBumpiesStartDate() {
        return bumpiesStartDate;
    }

    public String getBumpiesWeek() {
        return bumpiesWeek;
    }

    public String getBumpiesWeekStartDate() {
        return bumpiesWeekStartDate;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public String getCampaignname() {
        return campaignname;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatImage() {
        return catImage;
    }

    public String getCatName() {
        return catName;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatWindowurl() {
        return chatWindowurl;
    }

    public String getChildAgeDesc() {
        // Returns text exactly as stored; the child age description is never derived from childDob
        // here.
        return childAgeDesc;
    }

    public String getChildDob() {
        return childDob;
    }

    public String getChildGender() {
        return childGender;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildImageUrl() {
        return childImageUrl;
    }

    public JSONObject getChildJsonObject() {
        // Returns the stored reference itself, so a caller that mutates it changes this model's
        // state and also what the next writeObject turns into text.
        return childJsonObject;
    }

    public String getChildname() {
        return childname;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommunityWebViewTitle() {
        return communityWebViewTitle;
    }

    public String getCommunityWebViewUrl() {
        return communityWebViewUrl;
    }

    public String getContestBannerImage() {
        return contestBannerImage;
    }

    public String getContestId() {
        return contestId;
    }

    public String getContestPeriod() {
        return contestPeriod;
    }

    public String getContestResultDate() {
        return contestResultDate;
    }

    public int getContestStatus() {
        // Returns 1 for a model that never had setContestStatus called, because of the field's
        // default.
        return contestStatus;
    }

    public String getContestTitle() {
        return contestTitle;
    }

    public String getContestType() {
        return contestType;
    }

    public String getCpid() {
        return cpid;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getDiscussionActionType() {
        return discussionActionType;
    }

    public String getDiscussionCategoryName() {
        return discussionCategoryName;
    }

    public String getDiscussionComment() {
        return discussionComment;
    }

    public String getDiscussionCommentId() {
        return discussionCommentId;
    }

    public String getDiscussionGroupCategoryId() {
        return discussionGroupCategoryId;
    }

    public String getDiscussionGroupName() {
        return discussionGroupName;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getDiscussionImageUrl() {
        return discussionImageUrl;
    }

    public String getDiscussionTopic() {
        return discussionTopic;
    }

    public String getDiscussioncommentDesc() {
        return discussioncommentDesc;
    }

    public ReminderFilter getDoseFilterEnum() {
        // Returns a ReminderFilter even though the matching setter takes an int code. Through that
        // setter it is never null, because every int maps to a constant; only a direct field write
        // can make it null.
        return doseFilterEnum;
    }

    public String getDoseId() {
        return doseId;
    }

    public String getDoseTitle() {
        return doseTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSelectFlow() {
        // Returns the raw int, not a CaptureMode. Turning it back into a constant means indexing
        // CaptureMode.values(), which only works for 0 up to values().length - 1, and
        // setFileSelectFlow does not enforce that range.
        return fileSelectFlow;
    }

    public String getFilterData() {
        return filterData;
    }

    public int getFinishCurrentActWhileStartNextAct() {
        return finishCurrentActWhileStartNextAct;
    }

    public String getFirbaseDeeplinkURL() {
        // Can return null even when nothing was ever set, because this field has no initializer.
        return firbaseDeeplinkURL;
    }

    public String getFirstDayLastmenstrual() {
        return firstDayLastmenstrual;
    }

    public String getFplModuleType() {
        return fplModuleType;
    }

    public String getFrameDate() {
        return frameDate;
    }

    public String getFrameDay() {
        return frameDay;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getFromMethod() {
        return fromMethod;
    }

    public String getGamificationPageName() {
        return gamificationPageName;
    }

    public String getGamificationTabName() {
        return gamificationTabName;
    }

    public int getGivenCount() {
        return givenCount;
    }

    public String getGroupCategoryId() {
        return groupCategoryId;
    }

    public String getGroupCategoryName() {
        return groupCategoryName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupSectionTitle() {
        return groupSectionTitle;
    }

    public String getGroupTypeId() {
        return groupTypeId;
    }

    public String getGrowthOnDate() {
        return growthOnDate;
    }

    public String getGrowthTrackDate() {
        return growthTrackDate;
    }

    public String getGrowthTrackHeadCirc() {
        // Returns text. The default "0.0" is returned both when the value was never set and when
        // it was set to a real zero.
        return growthTrackHeadCirc;
    }

    public String getGrowthTrackHeadCircMaxRange() {
        return growthTrackHeadCircMaxRange;
    }

    public String getGrowthTrackHeadCircMinRange() {
        return growthTrackHeadCircMinRange;
    }

    public String getGrowthTrackHeadCircUnit() {
        return growthTrackHeadCircUnit;
    }

    public String getGrowthTrackHeight() {
        return growthTrackHeight;
    }

    public String getGrowthTrackHeightMaxRange() {
        return growthTrackHeightMaxRange;
    }

    public String getGrowthTrackHeightMinRange() {
        return growthTrackHeightMinRange;
    }

    public String getGrowthTrackHeightUnit() {
        // Returns "" until setGrowthTrackHeightUnit has run at least once. After that it returns
        // only "CM" or "In", unless the field is written directly.
        return growthTrackHeightUnit;
    }

    public String getGrowthTrackStageTitle() {
        return growthTrackStageTitle;
    }

    public String getGrowthTrackWeight() {
        return growthTrackWeight;
    }

    public String getGrowthTrackWeightMaxRange() {
        return growthTrackWeightMaxRange;
    }

    public String getGrowthTrackWeightMinRange() {
        return growthTrackWeightMinRange;
    }

    public String getGrowthTrackerTab() {
        return growthTrackerTab;
    }

    public String getGuestuser() {
        return guestuser;
    }

    public String getHashTag() {
        return hashTag;
    }

    public int getHideDownload() {
        return hideDownload;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public int getIsAllowbackhandlingforDiscussion() {
        return isAllowbackhandlingforDiscussion;
    }

    public String getIsClubUser() {
        // Returns "0" by default. Any text a caller stored is returned unchanged, since the setter
        // does no conversion.
        return isClubUser;
    }

    public int getIsFromBumpie() {
        return isFromBumpie;
    }

    public int getIsFromFaceday() {
        return isFromFaceday;
    }

    public int getIsFromMemory() {
        return isFromMemory;
    }

    public int getIsFromMilestone() {
        return isFromMilestone;
    }

    public String getJourneyid() {
        return journeyid;
    }

    public String getLoginPopupScreenViewType() {
        return loginPopupScreenViewType;
    }

    public int getLoyalty_cash_won() {
        return loyalty_cash_won;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getMemoryCommentId() {
        return memoryCommentId;
    }

    public String getMemoryId() {
        return memoryId;
    }

    public String getMemoryPostId() {
        return memoryPostId;
    }

    public String getMemoryReplyId() {
        return memoryReplyId;
    }

    public String getMessageid() {
        return messageid;
    }

    public String getMilestoneCatId() {
        return milestoneCatId;
    }

    public String getMilestoneFrameId() {
        return milestoneFrameId;
    }

    public String getMilestoneFrameUrl() {
        return milestoneFrameUrl;
    }

    public String getMilestoneSubCatId() {
        return milestoneSubCatId;
    }

    public String getModuletype() {
        return moduletype;
    }

    public String getMonth() {
        return month;
    }

    public String getNoDayslast() {
        return noDayslast;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationImgURL() {
        return notificationImgURL;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationcount() {
        return notificationcount;
    }

    public String getNotifyCommentId() {
        return notifyCommentId;
    }

    public long getNotifyDate() {
        return notifyDate;
    }

    public String getNotifyReplyId() {
        return notifyReplyId;
    }

    public String getOthVideo() {
        return othVideo;
    }

    public int getOverDueCount() {
        return overDueCount;
    }

    public int getOverridPostMemoryFlow() {
        return overridPostMemoryFlow;
    }

    public String getPageTypeValue() {
        // Trims only on the way out: setPageTypeValue and direct writes keep the raw text, so the
        // field may hold " qa " while this returns "qa". A null field is returned as null instead
        // of throwing, and an all-space value comes back as "".
        return pageTypeValue!=null?pageTypeValue.trim():pageTypeValue;
    }

    public String getPersonalizationTopMenu() {
        return personalizationTopMenu;
    }

    public String getPollId() {
        return pollId;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getPregnancyCurrentWeek() {
        return pregnancyCurrentWeek;
    }

    public String getPregnancyInspectTitle() {
        return pregnancyInspectTitle;
    }

    public String getPregnancyTestDueOn() {
        return pregnancyTestDueOn;
    }

    public int getPregnancyTestEndWeek() {
        return pregnancyTestEndWeek;
    }

    public String getPregnancyTestGivenOn() {
        return pregnancyTestGivenOn;
    }

    public String getPregnancyTestId() {
        return pregnancyTestId;
    }

    public int getPregnancyTestStartWeek() {
        return pregnancyTestStartWeek;
    }

    public String getPregnancyTestStatus() {
        return pregnancyTestStatus;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getQuestionCreatorId() {
        return questionCreatorId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public ContentCategory getQuestionType() {
        // May return null, since the field starts null and the ContentCategory overload of
        // setQuestionType accepts null.
        return questionType;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public String getDallaLorId() {
        return dallaLorId;
    }

    public String getQuizCurentDate() {
        return quizCurentDate;
    }

    public String getQuizData() {
        return quizData;
    }

    public String getQuizEndDate() {
        return quizEndDate;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getQuizStartDate() {
        return quizStartDate;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    /**
     * ref2 and ref2Param are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    public String getRef2() {
        return ref2;
    }

    public String getRef2Param() {
        return ref2Param;
    }

    public int getRefreshAfterPostMemory() {
        return refreshAfterPostMemory;
    }

    public String getReminderdate() {
        return reminderdate;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public boolean isNavigateOnSamePage() {
        // Returns false until setNavigateOnSamePage is called, because the primitive field has no
        // initializer.
        return isNavigateOnSamePage;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchTextCommunity() {
        return searchTextCommunity;
    }

    public String getSelectedTab() {
        // Returns the tab index as text, "0" by default, so a numeric comparison needs a parse
        // first.
        return selectedTab;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getSortId() {
        return sortId;
    }

    public String getSort_by() {
        return sort_by;
    }

    public String getSort_value() {
        return sort_value;
    }

    public String getStageDate() {
        return stageDate;
    }

    public String getStageId() {
        return stageId;
    }

    public String getStageName() {
        // Returns the prefixed form stored by setStageName, for example " for Week 12". Passing
        // this value back into setStageName adds the prefix a second time, giving " for  for Week
        // 12".
        return stageName;
    }

    public String getSubPageTypeJson() {
        return subPageTypeJson;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * teamId and team_id are two independent fields, and neither accessor pair reads or writes the
     * other.
     */
    public String getTeamId() {
        return teamId;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTechId() {
        return techId;
    }

    public int getTotal_questions_answered() {
        return total_questions_answered;
    }

    public int getTotal_questions_asked() {
        return total_questions_asked;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getUpCommingCount() {
        return upCommingCount;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserType() {
        // Never null or blank when set through setUserType, which turns both into "0". A direct
        // field write can still leave either.
        return userType;
    }

    public String getVaccinationDoseType() {
        return vaccinationDoseType;
    }

    public String getVaccineDueOn() {
        return vaccineDueOn;
    }

    public String getVaccineGivenOn() {
        return vaccineGivenOn;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public String getVaccineStatus() {
        return vaccineStatus;
    }

    public String getVaccineTitle() {
        return vaccineTitle;
    }

    public String getVidToParHome() {
        return vidToParHome;
    }

    public String getVidToVidHome() {
        return vidToVidHome;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUniqueId() {
        return videoUniqueId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    /**
     * week, pregnancyCurrentWeek and bumpiesWeek are separate strings, and setting one does not
     * update the others.
     */
    public String getWeek() {
        return week;
    }

    public String getYoutubeurl() {
        return youtubeurl;
    }

    public String getcImageUrl() {
        return cImageUrl;
    }

    public String getcUserId() {
        return cUserId;
    }

    public boolean isChildSelecetedOnHP() {
        return isChildSelecetedOnHP;
    }

    public boolean isDueDateCalculateAgain() {
        return isDueDateCalculateAgain;
    }

    public boolean isExpectingProfileOnHP() {
        return isExpectingProfileOnHP;
    }

    public boolean isExpert() {
        // Reflects whatever set last: setUserType derives it from the type, but a later setExpert
        // call or a direct write overrides that.
        return isExpert;
    }

    public boolean isFeed() {
        return feed;
    }

    public boolean isFinishWindow() {
        return isFinishWindow;
    }

    public boolean isFromCpid() {
        return fromCpid;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public boolean isFromPageTypeGrowthChart() {
        return isFromPageTypeGrowthChart;
    }

    public boolean isFromdDeeplink() {
        return fromdDeeplink;
    }

    public boolean isInjectable() {
        // True by default. After setInjectable, it is true only if the text passed was
        // "injectable" in some letter case.
        return injectable;
    }

    public boolean isOldDataCheck() {
        return isOldDataCheck;
    }

    public boolean isShowAddGrowthDetail() {
        return isShowAddGrowthDetail;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void setAndroidmessage(String androidmessage) {
        this.androidmessage = androidmessage;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAnswerDraft(String answerDraft) {
        this.answerDraft = answerDraft;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setArticleCommentId(String articleCommentId) {
        this.articleCommentId = articleCommentId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAvgnodays(String avgnodays) {
        this.avgnodays = avgnodays;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBirthWeek(String birthWeek) {
        this.birthWeek = birthWeek;
    }

    public void setBottomTabHideShowStatus(int status) {
        // Stores any int into the private status field. Nothing here maps particular values to
        // meanings.
        this.status = status;
    }

    public void setBumpiesFrameId(String bumpiesFrameId) {
        this.bumpiesFrameId = bumpiesFrameId;
    }

    public void setBumpiesFrameUrl(String bumpiesFrameUrl) {
        this.bumpiesFrameUrl = bumpiesFrameUrl;
    }

    public void setBumpiesStartDate(String bumpiesStartDate) {
        // Date strings such as this one are stored verbatim, with no parsing or format check, so
        // the format is whatever the caller supplies.
        this.bumpiesStartDate = bumpiesStartDate;
    }

    public void setBumpiesWeek(String bumpiesWeek) {
        this.bumpiesWeek = bumpiesWeek;
    }

    public void setBumpiesWeekStartDate(String bumpiesWeekStartDate) {
        this.bumpiesWeekStartDate = bumpiesWeekStartDate;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignTitle(String campaignTitle) {
        this.campaignTitle = campaignTitle;
    }

    public void setCampaignname(String campaignname) {
        this.campaignname = campaignname;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatWindowurl(String chatWindowurl) {
        this.chatWindowurl = chatWindowurl;
    }

    public void setChildAgeDesc(String childAgeDesc) {
        this.childAgeDesc = childAgeDesc;
    }

    public void setChildDob(String childDob) {
        // Stored as given. Nothing here checks the date format or recalculates childAgeDesc from
        // it.
        this.childDob = childDob;
    }

    public void setChildGender(String childGender) {
        this.childGender = childGender;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildImageUrl(String childImageUrl) {
        this.childImageUrl = childImageUrl;
    }

    public void setChildJsonObject(JSONObject childJsonObject) {
        // Stores the caller's object without copying it. null is allowed, and writeObject then
        // writes a null string in its place.
        this.childJsonObject = childJsonObject;
    }

    /**
     * Custom serialization hook. The default fields are written first with childJsonObject forced
     * to null, and then one extra object follows: the JSON text of the child object, or null.
     * readObject must read the stream in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Keeps the live reference so it can be put back afterwards and written as text after the
        // default fields.
        JSONObject json = childJsonObject;
        // Cleared so defaultWriteObject writes null for this field instead of trying to serialize
        // a JSONObject, which org.json does not make Serializable.
        childJsonObject = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restores the field whether or not defaultWriteObject threw, so a failed write still
            // leaves the in-memory model as it was before the call.
            childJsonObject = json;
        }
        // Written after the default fields so readObject finds it in the same position. A null
        // object is written as null, and an object such as {"id":5} is written as that JSON text.
        out.writeObject(json != null ? json.toString() : null);
    }

    /**
     * Mirror of writeObject. It reads the default fields, which leave childJsonObject null as it
     * was written, and then the extra string. Any change to the order or number of extra writes in
     * writeObject needs the same change here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // The cast to String matches writeObject, which only ever writes a String or null
            // here. Any other object type in that position raises ClassCastException, which this
            // method does not catch.
            String json = (String) in.readObject();
            // A null string restores a null object. Otherwise the text is parsed, so {"id":5}
            // becomes a JSONObject with the key id.
            childJsonObject = json != null ? new JSONObject(json) : null;
        } catch (OptionalDataException | JSONException e) {
            // OptionalDataException means the stream holds primitive data or no further object in
            // this class's data, and JSONException means the text did not parse. Both cases leave
            // the child object null, while the fields read by defaultReadObject keep their values.
            childJsonObject = null;
        }
    }

    public void setChildSelecetedOnHP(boolean childSelecetedOnHP) {
        isChildSelecetedOnHP = childSelecetedOnHP;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommunityWebViewTitle(String communityWebViewTitle) {
        this.communityWebViewTitle = communityWebViewTitle;
    }

    public void setCommunityWebViewUrl(String communityWebViewUrl) {
        this.communityWebViewUrl = communityWebViewUrl;
    }

    public void setContestBannerImage(String contestBannerImage) {
        this.contestBannerImage = contestBannerImage;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public void setContestPeriod(String contestPeriod) {
        this.contestPeriod = contestPeriod;
    }

    public void setContestResultDate(String contestResultDate) {
        this.contestResultDate = contestResultDate;
    }

    /**
     * Overwrites the default of 1 with any int, without range checks.
     */
    public void setContestStatus(int contestStatus) {
        this.contestStatus = contestStatus;
    }

    public void setContestTitle(String contestTitle) {
        this.contestTitle = contestTitle;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDiscussionActionType(String discussionActionType) {
        this.discussionActionType = discussionActionType;
    }

    public void setDiscussionCategoryName(String discussionCategoryName) {
        this.discussionCategoryName = discussionCategoryName;
    }

    public void setDiscussionComment(String discussionComment) {
        this.discussionComment = discussionComment;
    }

    public void setDiscussionCommentId(String discussionCommentId) {
        this.discussionCommentId = discussionCommentId;
    }

    public void setDiscussionGroupCategoryId(String discussionGroupCategoryId) {
        this.discussionGroupCategoryId = discussionGroupCategoryId;
    }

    public void setDiscussionGroupName(String discussionGroupName) {
        this.discussionGroupName = discussionGroupName;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public void setDiscussionImageUrl(String discussionImageUrl) {
        this.discussionImageUrl = discussionImageUrl;
    }

    public void setDiscussionTopic(String discussionTopic) {
        this.discussionTopic = discussionTopic;
    }

    public void setDiscussioncommentDesc(String discussioncommentDesc) {
        this.discussioncommentDesc = discussioncommentDesc;
    }

    /**
     * Maps an int code to a ReminderFilter: 1 gives GIVEN, 2 gives UPCOMING, 3 gives OVERDUE, and
     * anything else, including 0, -1 or 4, gives SHOW_ALL. Because the parameter is an int, there
     * is no setter that takes the enum itself.
     */
    public void setDoseFilterEnum(int filter) {
        // Starting from SHOW_ALL makes it the result for every code that the chain below does not
        // name.
        ReminderFilter temp = ReminderFilter.SHOW_ALL;
        if (filter == 1)
            temp = ReminderFilter.GIVEN;
        else if (filter == 2)
            temp = ReminderFilter.UPCOMING;
        else if (filter == 3)
            temp = ReminderFilter.OVERDUE;
        // Assigned once after the chain, so the field always ends up holding a non-null constant.
        this.doseFilterEnum = temp;
    }

    public void setDoseId(String doseId) {
        this.doseId = doseId;
    }

    public void setDoseTitle(String doseTitle) {
        this.doseTitle = doseTitle;
    }

    public void setDueDateCalculateAgain(boolean dueDateCalculateAgain) {
        isDueDateCalculateAgain = dueDateCalculateAgain;
    }

    public void setExpectingProfileOnHP(boolean expectingProfileOnHP) {
        isExpectingProfileOnHP = expectingProfileOnHP;
    }

    public void setExpert(boolean expert) {
        // Writes isExpert directly without changing userType. Calling it after setUserType can
        // therefore leave the two disagreeing, for example userType "2" with isExpert false.
        isExpert = expert;
    }

    public void setFeed(boolean feed) {
        this.feed = feed;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSelectFlow(int fileSelectFlow) {
        // Stores the int unchecked. Pass a CaptureMode ordinal, such as
        // CaptureMode.CAPTURE_IMAGE_ONLY.ordinal(), to keep getFileSelectFlow convertible back to
        // a constant.
        this.fileSelectFlow = fileSelectFlow;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public void setFinishCurrentActWhileStartNextAct(int finishCurrentActWhileStartNextAct) {
        this.finishCurrentActWhileStartNextAct = finishCurrentActWhileStartNextAct;
    }

    public void setFinishWindow(boolean finishWindow) {
        isFinishWindow = finishWindow;
    }

    public void setFirbaseDeeplinkURL(String firbaseDeeplinkURL) {
        this.firbaseDeeplinkURL = firbaseDeeplinkURL;
    }

    public void setFirstDayLastmenstrual(String firstDayLastmenstrual) {
        this.firstDayLastmenstrual = firstDayLastmenstrual;
    }

    public void setFplModuleType(String fplModuleType) {
        this.fplModuleType = fplModuleType;
    }

    public void setFrameDate(String frameDate) {
        this.frameDate = frameDate;
    }

    public void setFrameDay(String frameDay) {
        this.frameDay = frameDay;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public void setFromCpid(boolean fromCpid) {
        this.fromCpid = fromCpid;
    }

    public void setFromMethod(String fromMethod) {
        this.fromMethod = fromMethod;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public void setFromPageTypeGrowthChart(boolean fromPageTypeGrowthChart) {
        isFromPageTypeGrowthChart = fromPageTypeGrowthChart;
    }

    public void setFromdDeeplink(boolean fromdDeeplink) {
        this.fromdDeeplink = fromdDeeplink;
    }

    public void setGamificationPageName(String gamificationPageName) {
        this.gamificationPageName = gamificationPageName;
    }

    public void setGamificationTabName(String gamificationTabName) {
        this.gamificationTabName = gamificationTabName;
    }

    public void setGivenCount(int givenCount) {
        this.givenCount = givenCount;
    }

    public void setGroupCategoryId(String groupCategoryId) {
        this.groupCategoryId = groupCategoryId;
    }

    public void setGroupCategoryName(String groupCategoryName) {
        this.groupCategoryName = groupCategoryName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupSectionTitle(String groupSectionTitle) {
        this.groupSectionTitle = groupSectionTitle;
    }

    public void setGroupTypeId(String groupTypeId) {
        this.groupTypeId = groupTypeId;
    }

    public void setGrowthOnDate(String growthOnDate) {
        this.growthOnDate = growthOnDate;
    }

    public void setGrowthTrackDate(String growthTrackDate) {
        this.growthTrackDate = growthTrackDate;
    }

    public void setGrowthTrackHeadCirc(String growthTrackHeadCirc) {
        this.growthTrackHeadCirc = growthTrackHeadCirc;
    }

    public void setGrowthTrackHeadCircMaxRange(String growthTrackHeadCircMaxRange) {
        this.growthTrackHeadCircMaxRange = growthTrackHeadCircMaxRange;
    }

    public void setGrowthTrackHeadCircMinRange(String growthTrackHeadCircMinRange) {
        this.growthTrackHeadCircMinRange = growthTrackHeadCircMinRange;
    }

    public void setGrowthTrackHeadCircUnit(int growthTrackHeadCircUnit) {
        // Turns an int code into a label: 0 gives "CM", and every other value, such as 1 or -1,
        // gives "In". Only the label is kept, not the code, and it is what
        // getGrowthTrackHeadCircUnit returns.
        if (growthTrackHeadCircUnit == 0)
            this.growthTrackHeadCircUnit = "CM";
        else
            this.growthTrackHeadCircUnit = "In";
    }

    public void setGrowthTrackHeight(String growthTrackHeight) {
        this.growthTrackHeight = growthTrackHeight;
    }

    public void setGrowthTrackHeightMaxRange(String growthTrackHeightMaxRange) {
        this.growthTrackHeightMaxRange = growthTrackHeightMaxRange;
    }

    public void setGrowthTrackHeightMinRange(String growthTrackHeightMinRange) {
        this.growthTrackHeightMinRange = growthTrackHeightMinRange;
    }

    public void setGrowthTrackHeightUnit(int growthTrackHeightUnit) {
        // Uses the same mapping as the head-circumference unit, 0 to "CM" and anything else to
        // "In". The two units are set independently, so height can be "CM" while head
        // circumference is "In".
        if (growthTrackHeightUnit == 0)
            this.growthTrackHeightUnit = "CM";
        else
            this.growthTrackHeightUnit = "In";
    }

    public void setGrowthTrackStageTitle(String growthTrackStageTitle) {
        this.growthTrackStageTitle = growthTrackStageTitle;
    }

    public void setGrowthTrackWeight(String growthTrackWeight) {
        this.growthTrackWeight = growthTrackWeight;
    }

    public void setGrowthTrackWeightMaxRange(String growthTrackWeightMaxRange) {
        this.growthTrackWeightMaxRange = growthTrackWeightMaxRange;
    }

    public void setGrowthTrackWeightMinRange(String growthTrackWeightMinRange) {
        this.growthTrackWeightMinRange = growthTrackWeightMinRange;
    }

    public void setGrowthTrackerTab(String growthTrackerTab) {
        this.growthTrackerTab = growthTrackerTab;
    }

    public void setGuestuser(String guestuser) {
        this.guestuser = guestuser;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setHideDownload(int hideDownload) {
        this.hideDownload = hideDownload;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }

    public void setInjectable(String injectable) {
        // Takes text, not a boolean. Only "injectable" in any letter case, such as "Injectable" or
        // "INJECTABLE", yields true; "oral", "" or " injectable" with a leading space yield false.
        // The argument must not be null, because equalsIgnoreCase is called on it.
        this.injectable = injectable.equalsIgnoreCase("injectable");
    }

    public void setIsAllowbackhandlingforDiscussion(int isAllowbackhandlingforDiscussion) {
        this.isAllowbackhandlingforDiscussion = isAllowbackhandlingforDiscussion;
    }

    public void setIsClubUser(String isClubUser) {
        // Accepts any text, including null or values other than "0". Nothing here converts it to a
        // boolean.
        this.isClubUser = isClubUser;
    }

    public void setIsFromBumpie(int isFromBumpie) {
        this.isFromBumpie = isFromBumpie;
    }

    public void setIsFromFaceday(int isFromFaceday) {
        this.isFromFaceday = isFromFaceday;
    }

    public void setIsFromMemory(int isFromMemory) {
        this.isFromMemory = isFromMemory;
    }

    public void setIsFromMilestone(int isFromMilestone) {
        this.isFromMilestone = isFromMilestone;
    }

    public void setJourneyid(String journeyid) {
        this.journeyid = journeyid;
    }

    public void setLoginPopupScreenViewType(String loginPopupScreenViewType) {
        this.loginPopupScreenViewType = loginPopupScreenViewType;
    }

    public void setLoyalty_cash_won(int loyalty_cash_won) {
        this.loyalty_cash_won = loyalty_cash_won;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemoryCommentId(String memoryCommentId) {
        this.memoryCommentId = memoryCommentId;
    }

    public void setMemoryId(String memoryId) {
        this.memoryId = memoryId;
    }

    public void setMemoryPostId(String memoryPostId) {
        this.memoryPostId = memoryPostId;
    }

    public void setMemoryReplyId(String memoryReplyId) {
        this.memoryReplyId = memoryReplyId;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setMilestoneCatId(String milestoneCatId) {
        this.milestoneCatId = milestoneCatId;
    }

    public void setMilestoneFrameId(String milestoneFrameId) {
        this.milestoneFrameId = milestoneFrameId;
    }

    public void setMilestoneFrameUrl(String milestoneFrameUrl) {
        this.milestoneFrameUrl = milestoneFrameUrl;
    }

    public void setMilestoneSubCatId(String milestoneSubCatId) {
        this.milestoneSubCatId = milestoneSubCatId;
    }

    public void setModuletype(String moduletype) {
        this.moduletype = moduletype;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNavigateOnSamePage(boolean navigateOnSamePage) {
        isNavigateOnSamePage = navigateOnSamePage;
    }

    public void setNoDayslast(String noDayslast) {
        this.noDayslast = noDayslast;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationImgURL(String notificationImgURL) {
        this.notificationImgURL = notificationImgURL;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationcount(String notificationcount) {
        this.notificationcount = notificationcount;
    }

    public void setNotifyCommentId(String notifyCommentId) {
        this.notifyCommentId = notifyCommentId;
    }

    public void setNotifyDate(long notifyDate) {
        // Stores the long as given. No clock is read here, so the value is 0 until a caller
        // supplies one.
        this.notifyDate = notifyDate;
    }

    public void setNotifyReplyId(String notifyReplyId) {
        this.notifyReplyId = notifyReplyId;
    }

    public void setOldDataCheck(boolean oldDataCheck) {
        isOldDataCheck = oldDataCheck;
    }

    public void setOthVideo(String othVideo) {
        this.othVideo = othVideo;
    }

    public void setOverDueCount(int overDueCount) {
        this.overDueCount = overDueCount;
    }

    public void setOverridPostMemoryFlow(int overridPostMemoryFlow) {
        this.overridPostMemoryFlow = overridPostMemoryFlow;
    }

    public void setPageTypeValue(String pageTypeValue) {
        // Stores the text untrimmed, null included. Trimming happens only in getPageTypeValue, and
        // toString shows the raw value.
        this.pageTypeValue = pageTypeValue;
    }

    public void setPersonalizationTopMenu(String personalizationTopMenu) {
        this.personalizationTopMenu = personalizationTopMenu;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setPregnancyCurrentWeek(String pregnancyCurrentWeek) {
        this.pregnancyCurrentWeek = pregnancyCurrentWeek;
    }

    public void setPregnancyInspectTitle(String pregnancyInspectTitle) {
        this.pregnancyInspectTitle = pregnancyInspectTitle;
    }

    public void setPregnancyTestDueOn(String pregnancyTestDueOn) {
        this.pregnancyTestDueOn = pregnancyTestDueOn;
    }

    public void setPregnancyTestEndWeek(int pregnancyTestEndWeek) {
        this.pregnancyTestEndWeek = pregnancyTestEndWeek;
    }

    public void setPregnancyTestGivenOn(String pregnancyTestGivenOn) {
        this.pregnancyTestGivenOn = pregnancyTestGivenOn;
    }

    public void setPregnancyTestId(String pregnancyTestId) {
        this.pregnancyTestId = pregnancyTestId;
    }

    public void setPregnancyTestStartWeek(int pregnancyTestStartWeek) {
        this.pregnancyTestStartWeek = pregnancyTestStartWeek;
    }

    public void setPregnancyTestStatus(String pregnancyTestStatus) {
        this.pregnancyTestStatus = pregnancyTestStatus;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setQuestionCreatorId(String questionCreatorId) {
        this.questionCreatorId = questionCreatorId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(ContentCategory questionType) {
        // Stores the given value as it is, including null, unlike the int overload below, which
        // always picks a constant.
        this.questionType = questionType;
    }

    public void setQuestionType(int type) {
        // Code 1 selects PARENTING and every other int, for example 0, 2 or -1, selects SHOPPING,
        // so no code leaves the type unset.
        if (type == 1) {
            this.questionType = ContentCategory.PARENTING;
        } else {
            this.questionType = ContentCategory.SHOPPING;
        }
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    public void setDallaLorId(String dallaLorId) {
        this.dallaLorId = dallaLorId;
    }

    public void setQuizCurentDate(String quizCurentDate) {
        this.quizCurentDate = quizCurentDate;
    }

    public void setQuizData(String quizData) {
        this.quizData = quizData;
    }

    public void setQuizEndDate(String quizEndDate) {
        this.quizEndDate = quizEndDate;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setQuizStartDate(String quizStartDate) {
        // Stored verbatim. No ordering is checked against quizEndDate or quizCurentDate.
        this.quizStartDate = quizStartDate;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public void setRef2Param(String ref2Param) {
        this.ref2Param = ref2Param;
    }

    public void setRefreshAfterPostMemory(int refreshAfterPostMemory) {
        this.refreshAfterPostMemory = refreshAfterPostMemory;
    }

    public void setReminderdate(String reminderdate) {
        this.reminderdate = reminderdate;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setSearchTextCommunity(String searchTextCommunity) {
        this.searchTextCommunity = searchTextCommunity;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setShouldGoToBackPage(boolean shouldGoToBackPage) {
        // Paired with the getter shouldGoToBackPage() rather than an is-prefixed name, so a search
        // for isShouldGoToBackPage finds nothing.
        this.shouldGoToBackPage = shouldGoToBackPage;
    }

    public void setShowAddGrowthDetail(boolean showAddGrowthDetail) {
        isShowAddGrowthDetail = showAddGrowthDetail;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }

    public void setSort_value(String sort_value) {
        this.sort_value = sort_value;
    }

    public void setStageDate(String stageDate) {
        this.stageDate = stageDate;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        // Prefixes non-blank names with " for ", so "Week 12" is stored as " for Week 12". Blank
        // but non-null text such as "  " fails the trim check and is stored unchanged, and null
        // becomes "" below.
        if (stageName != null && stageName.trim().length() > 0) {
            stageName = " for " + stageName;
        }
        // This null check covers the one case that the prefix branch passes over untouched, so the
        // field is never null after this setter runs.
        this.stageName = stageName == null ? "" : stageName;
    }

    public void setSubPageTypeJson(String subPageTypeJson) {
        this.subPageTypeJson = subPageTypeJson;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setTotal_questions_answered(int total_questions_answered) {
        this.total_questions_answered = total_questions_answered;
    }

    public void setTotal_questions_asked(int total_questions_asked) {
        this.total_questions_asked = total_questions_asked;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpCommingCount(int upCommingCount) {
        this.upCommingCount = upCommingCount;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserType(String userType) {
        // Null, "" and all-space input are all replaced with "0", which also makes the expert flag
        // below false.
        if(userType==null || userType.trim().length()==0){
           userType="0";
        }
        // Sets isExpert before storing the type, and only the exact text "2" counts, so " 2" with
        // a space or "02" gives false. The untrimmed input is what gets stored.
        setExpert(userType.equalsIgnoreCase("2")?true:false);
        this.userType = userType;
    }

    public void setVaccinationDoseType(String vaccinationDoseType) {
        this.vaccinationDoseType = vaccinationDoseType;
    }

    public void setVaccineDueOn(String vaccineDueOn) {
        this.vaccineDueOn = vaccineDueOn;
    }

    public void setVaccineGivenOn(String vaccineGivenOn) {
        this.vaccineGivenOn = vaccineGivenOn;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public void setVaccineStatus(String vaccineStatus) {
        this.vaccineStatus = vaccineStatus;
    }

    public void setVaccineTitle(String vaccineTitle) {
        this.vaccineTitle = vaccineTitle;
    }

    public void setVidToParHome(String vidToParHome) {
        this.vidToParHome = vidToParHome;
    }

    public void setVidToVidHome(String vidToVidHome) {
        this.vidToVidHome = vidToVidHome;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUniqueId(String videoUniqueId) {
        this.videoUniqueId = videoUniqueId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        // Ignores null and the literal text "null" in any letter case, such as "NULL", and leaves
        // whatever URL was stored before. An empty string passes the check and replaces the stored
        // value.
        if (webViewUrl != null && !webViewUrl.equalsIgnoreCase("null")) {
            this.webViewUrl = webViewUrl;
        }
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYoutubeurl(String youtubeurl) {
        this.youtubeurl = youtubeurl;
    }

    public void setcImageUrl(String cImageUrl) {
        this.cImageUrl = cImageUrl;
    }

    public void setcUserId(String cUserId) {
        this.cUserId = cUserId;
    }

    /**
     * Getter for shouldGoToBackPage. It is named after the field rather than with an is prefix,
     * and it returns false until setShouldGoToBackPage is called.
     */
    public boolean shouldGoToBackPage() {
        return shouldGoToBackPage;
    }

    @Override
    public String toString() {
        // Builds one line of name=value pairs by string concatenation, quoting string fields and
        // printing null fields as the word null. childJsonObject appears through its own toString,
        // so its JSON text is embedded. Fields are read directly rather than through getters, so
        // pageTypeValue appears untrimmed.
        return "CommunityNotificationModel{" +
                "pageTypeValue='" + pageTypeValue + '\'' +
                ", questionId='" + questionId + '\'' +
                ", answerId='" + answerId + '\'' +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", notificationImgURL='" + notificationImgURL + '\'' +
                ", questionType=" + questionType +
                ", ref2Param='" + ref2Param + '\'' +
                ", notificationId='" + notificationId + '\'' +
                ", fromNotification=" + fromNotification +
                ", shouldGoToBackPage=" + shouldGoToBackPage +
                ", isOldDataCheck=" + isOldDataCheck +
                ", isDueDateCalculateAgain=" + isDueDateCalculateAgain +
                ", searchTextCommunity='" + searchTextCommunity + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                ", userGender='" + userGender + '\'' +
                ", sort_by='" + sort_by + '\'' +
                ", sort_value='" + sort_value + '\'' +
                ", answerDraft='" + answerDraft + '\'' +
                ", firbaseDeeplinkURL='" + firbaseDeeplinkURL + '\'' +
                ", childId='" + childId + '\'' +
                ", childAgeDesc='" + childAgeDesc + '\'' +
                ", doseId='" + doseId + '\'' +
                ", stageId='" + stageId + '\'' +
                ", vaccineId='" + vaccineId + '\'' +
                ", isFromPageTypeGrowthChart=" + isFromPageTypeGrowthChart +
                ", childDob='" + childDob + '\'' +
                ", vaccineTitle='" + vaccineTitle + '\'' +
                ", doseTitle='" + doseTitle + '\'' +
                ", doseFilterEnum=" + doseFilterEnum +
                ", growthTrackerTab='" + growthTrackerTab + '\'' +
                ", stageDate='" + stageDate + '\'' +
                ", stageName='" + stageName + '\'' +
                ", communityWebViewTitle='" + communityWebViewTitle + '\'' +
                ", communityWebViewUrl='" + communityWebViewUrl + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", feed=" + feed +
                ", fplModuleType='" + fplModuleType + '\'' +
                ", growthTrackDate='" + growthTrackDate + '\'' +
                ", growthTrackHeight='" + growthTrackHeight + '\'' +
                ", growthTrackWeight='" + growthTrackWeight + '\'' +
                ", growthTrackHeadCirc='" + growthTrackHeadCirc + '\'' +
                ", growthTrackHeightUnit='" + growthTrackHeightUnit + '\'' +
                ", growthTrackHeadCircUnit='" + growthTrackHeadCircUnit + '\'' +
                ", growthTrackHeightMinRange='" + growthTrackHeightMinRange + '\'' +
                ", growthTrackWeightMinRange='" + growthTrackWeightMinRange + '\'' +
                ", growthTrackHeadCircMinRange='" + growthTrackHeadCircMinRange + '\'' +
                ", growthTrackHeightMaxRange='" + growthTrackHeightMaxRange + '\'' +
                ", growthTrackWeightMaxRange='" + growthTrackWeightMaxRange + '\'' +
                ", growthTrackHeadCircMaxRange='" + growthTrackHeadCircMaxRange + '\'' +
                ", growthTrackStageTitle='" + growthTrackStageTitle + '\'' +
                ", requestURL='" + requestURL + '\'' +
                ", memoryPostId='" + memoryPostId + '\'' +
                ", memoryCommentId='" + memoryCommentId + '\'' +
                ", memoryReplyId='" + memoryReplyId + '\'' +
                ", hashTag='" + hashTag + '\'' +
                ", userType='" + userType + '\'' +
                ", isExpert=" + isExpert +
                ", videoId='" + videoId + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", vidToParHome='" + vidToParHome + '\'' +
                ", vidToVidHome='" + vidToVidHome + '\'' +
                ", babyName='" + babyName + '\'' +
                ", filterData='" + filterData + '\'' +
                ", collectionId='" + collectionId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", commentId='" + commentId + '\'' +
                ", memoryId='" + memoryId + '\'' +
                ", replyId='" + replyId + '\'' +
                ", userPic='" + userPic + '\'' +
                ", notifyCommentId='" + notifyCommentId + '\'' +
                ", discussionId='" + discussionId + '\'' +
                ", discussionTopic='" + discussionTopic + '\'' +
                ", discussionCommentId='" + discussionCommentId + '\'' +
                ", discussionImageUrl='" + discussionImageUrl + '\'' +
                ", discussionActionType='" + discussionActionType + '\'' +
                ", discussionGroupCategoryId='" + discussionGroupCategoryId + '\'' +
                ", discussionGroupName='" + discussionGroupName + '\'' +
                ", discussionCategoryName='" + discussionCategoryName + '\'' +
                ", discussionComment='" + discussionComment + '\'' +
                ", discussioncommentDesc='" + discussioncommentDesc + '\'' +
                ", firstDayLastmenstrual='" + firstDayLastmenstrual + '\'' +
                ", avgnodays='" + avgnodays + '\'' +
                ", noDayslast='" + noDayslast + '\'' +
                ", month='" + month + '\'' +
                ", articleId='" + articleId + '\'' +
                ", contestId='" + contestId + '\'' +
                ", contestTitle='" + contestTitle + '\'' +
                ", contestResultDate='" + contestResultDate + '\'' +
                ", contestPeriod='" + contestPeriod + '\'' +
                ", contestType='" + contestType + '\'' +
                ", contestBannerImage='" + contestBannerImage + '\'' +
                ", milestoneCatId='" + milestoneCatId + '\'' +
                ", milestoneSubCatId='" + milestoneSubCatId + '\'' +
                ", milestoneFrameUrl='" + milestoneFrameUrl + '\'' +
                ", milestoneFrameId='" + milestoneFrameId + '\'' +
                ", cpid='" + cpid + '\'' +
                ", loginPopupScreenViewType='" + loginPopupScreenViewType + '\'' +
                ", answerCount=" + answerCount +
                ", questionCreatorId='" + questionCreatorId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", screenType='" + screenType + '\'' +
                ", isNavigateOnSamePage=" + isNavigateOnSamePage +
                ", groupId='" + groupId + '\'' +
                ", groupCategoryId='" + groupCategoryId + '\'' +
                ", groupTypeId='" + groupTypeId + '\'' +
                ", groupCategoryName='" + groupCategoryName + '\'' +
                ", groupSectionTitle='" + groupSectionTitle + '\'' +
                ", bumpiesFrameUrl='" + bumpiesFrameUrl + '\'' +
                ", bumpiesFrameId='" + bumpiesFrameId + '\'' +
                ", bumpiesWeek='" + bumpiesWeek + '\'' +
                ", bumpiesStartDate='" + bumpiesStartDate + '\'' +
                ", bumpiesWeekStartDate='" + bumpiesWeekStartDate + '\'' +
                ", isFromBumpie=" + isFromBumpie +
                ", isFromMilestone=" + isFromMilestone +
                ", isFromMemory=" + isFromMemory +
                ", isFromFaceday=" + isFromFaceday +
                ", frameId='" + frameId + '\'' +
                ", frameUrl='" + frameUrl + '\'' +
                ", frameDate='" + frameDate + '\'' +
                ", frameDay='" + frameDay + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", campaignTitle='" + campaignTitle + '\'' +
                ", videoUniqueId='" + videoUniqueId + '\'' +
                ", othVideo='" + othVideo + '\'' +
                ", pregnancyInspectTitle='" + pregnancyInspectTitle + '\'' +
                ", pregnancyTestStartWeek=" + pregnancyTestStartWeek +
                ", pregnancyTestEndWeek=" + pregnancyTestEndWeek +
                ", pregnancyTestDueOn='" + pregnancyTestDueOn + '\'' +
                ", pregnancyTestGivenOn='" + pregnancyTestGivenOn + '\'' +
                ", pregnancyTestStatus='" + pregnancyTestStatus + '\'' +
                ", injectable=" + injectable +
                ", vaccineDueOn='" + vaccineDueOn + '\'' +
                ", vaccinationDoseType='" + vaccinationDoseType + '\'' +
                ", vaccineStatus='" + vaccineStatus + '\'' +
                ", vaccineGivenOn='" + vaccineGivenOn + '\'' +
                ", reminderdate='" + reminderdate + '\'' +
                ", growthOnDate='" + growthOnDate + '\'' +
                ", birthWeek='" + birthWeek + '\'' +
                ", isShowAddGrowthDetail=" + isShowAddGrowthDetail +
                ", upCommingCount=" + upCommingCount +
                ", overDueCount=" + overDueCount +
                ", givenCount=" + givenCount +
                ", articleCommentId='" + articleCommentId + '\'' +
                ", redirectionUrl='" + redirectionUrl + '\'' +
                ", pregnancyTestId='" + pregnancyTestId + '\'' +
                ", pregnancyCurrentWeek='" + pregnancyCurrentWeek + '\'' +
                ", quizName='" + quizName + '\'' +
                ", quizData='" + quizData + '\'' +
                ", quizCategory='" + quizCategory + '\'' +
                ", dallaLorId='" + dallaLorId + '\'' +
                ", quizId='" + quizId + '\'' +
                ", quizStartDate='" + quizStartDate + '\'' +
                ", quizEndDate='" + quizEndDate + '\'' +
                ", quizCurentDate='" + quizCurentDate + '\'' +
                ", loyalty_cash_won=" + loyalty_cash_won +
                ", total_questions_asked=" + total_questions_asked +
                ", total_questions_answered=" + total_questions_answered +
                ", week='" + week + '\'' +
                ", parentingGenericData='" + parentingGenericData + '\'' +
                ", subPageTypeJson='" + subPageTypeJson + '\'' +
                ", selectedTab='" + selectedTab + '\'' +
                ", memberStatus=" + memberStatus +
                ", sortId='" + sortId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", catId='" + catId + '\'' +
                ", catName='" + catName + '\'' +
                ", catImage='" + catImage + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupImage='" + groupImage + '\'' +
                ", memberCount='" + memberCount + '\'' +
                ", postCount='" + postCount + '\'' +
                ", fromMethod='" + fromMethod + '\'' +
                ", gamificationPageName='" + gamificationPageName + '\'' +
                ", gamificationTabName='" + gamificationTabName + '\'' +
                ", pollId='" + pollId + '\'' +
                ", notifyDate=" + notifyDate +
                ", finishCurrentActWhileStartNextAct=" + finishCurrentActWhileStartNextAct +
                ", overridPostMemoryFlow=" + overridPostMemoryFlow +
                ", htmlText='" + htmlText + '\'' +
                ", hideDownload=" + hideDownload +
                ", androidmessage='" + androidmessage + '\'' +
                ", chatWindowurl='" + chatWindowurl + '\'' +
                ", isFinishWindow=" + isFinishWindow +
                ", refreshAfterPostMemory=" + refreshAfterPostMemory +
                ", contestStatus=" + contestStatus +
                ", isAllowbackhandlingforDiscussion=" + isAllowbackhandlingforDiscussion +
                ", youtubeurl='" + youtubeurl + '\'' +
                ", fileSelectFlow=" + fileSelectFlow +
                ", notifyReplyId='" + notifyReplyId + '\'' +
                ", fromCpid=" + fromCpid +
                ", sessionID='" + sessionID + '\'' +
                ", messageid='" + messageid + '\'' +
                ", campaignname='" + campaignname + '\'' +
                ", journeyid='" + journeyid + '\'' +
                ", chatId='" + chatId + '\'' +
                ", webViewUrl='" + webViewUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", cUserId='" + cUserId + '\'' +
                ", cImageUrl='" + cImageUrl + '\'' +
                ", techId='" + techId + '\'' +
                ", status=" + status +
                ", notificationcount='" + notificationcount + '\'' +
                ", childname='" + childname + '\'' +
                ", ageRange='" + ageRange + '\'' +
                ", childImageUrl='" + childImageUrl + '\'' +
                ", isChildSelecetedOnHP=" + isChildSelecetedOnHP +
                ", isExpectingProfileOnHP=" + isExpectingProfileOnHP +
                ", childGender='" + childGender + '\'' +
                ", childJsonObject=" + childJsonObject +
                ", quizName='" + quizName + '\'' +
                ", dallaLorId='" + dallaLorId + '\'' +
                ", quizData='" + quizData + '\'' +
                ", pollId='" + pollId + '\'' +
                ", gamificationTabName" + gamificationTabName + '\'' +
                ", gamificationPageName= " + gamificationPageName + '\'' +
                ", fplModuleType= " + fplModuleType + '\'' +
                ", ref2= " + ref2 + '\'' +
                ", moduletype= " + moduletype + '\'' +
                '}';
    }
}
