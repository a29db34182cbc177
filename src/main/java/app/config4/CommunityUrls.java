/*
 * Hands out service and web addresses for the community and parenting features, with one getter
 * per endpoint, and almost every getter goes through resolveUrl. Each getter names a configuration
 * key and sometimes an alternate address. resolveUrl then picks the environment and hands
 * environment, key and alternate to getConfigValue from the base class. The single shared instance
 * from getInstance holds the environment state, so every caller resolves against the same
 * environment and flag. A few getters append a user id, a file extension or an identifier to the
 * resolved value, one returns a fixed address and one a fixed empty string without any lookup, and
 * getUploadUrl picks among several keys based on its arguments.
 */
package app.config4;

import java.util.Random;

/**
 * The key lookups come from getConfigValue, inherited from BaseUrlConfig; this class only chooses
 * the environment, key and alternate value passed to it.
 */
public class CommunityUrls extends BaseUrlConfig {

    /**
     * Shared instance, created on the first getInstance call and kept in this static field so that
     * later calls reuse it.
     */
    private static CommunityUrls instance;
    /**
     * Environment used by resolveUrl when useDefaultEnvironment is true, or when a caller passes
     * USEGLOBLE with the flag off. Within this class it is only set by its initializer.
     */
    private ServerType environment = ServerType.LIVE;
    /**
     * Starts true and is never cleared in this class. As shown, every lookup therefore resolves
     * against environment, whatever ServerType the getter passes.
     */
    private boolean useDefaultEnvironment = true;
    private Random random = new Random();
    /**
     * Private so that instances can only come from getInstance, which keeps the environment fields
     * shared by every caller.
     */
    private CommunityUrls() { }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * state set on it is seen by all callers.
     */
    public static CommunityUrls getInstance(){
        if (instance == null){
            instance = new CommunityUrls();
        }
        return instance;
    }



/**
 * Like most getters below, this passes LIVE, a fixed key and an empty alternate. Because
 * useDefaultEnvironment starts true, resolveUrl replaces the LIVE argument with the environment
 * field.
 */
public String getArticleBookmarkUrl() {
        return resolveUrl(ServerType.LIVE,"getarticlebookmark","");
}
public String getServerTimeUrl() {
        return resolveUrl(ServerType.LIVE,"getservertime","");
}
public String getUploadMemoryUrl() {
        return resolveUrl(ServerType.LIVE,"uploadmemory","");
}
public String getTeethArticleUrl() {
        return resolveUrl(ServerType.LIVE,"getteetharticle","");
}
public String getSaveQuestionUrl() {
        return resolveUrl(ServerType.LIVE,"saveQuestion","");
}
public String getFplShareActivitySaveUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_shareactivitysave","");
}
public String getUserBookmarkVideoUrl() {
        return resolveUrl(ServerType.LIVE,"getUserbookmarkvideo","");
}
public String getShowDisclaimersPopupUrl() {
        // This getter supplies a non-empty alternate address as the third argument. resolveUrl
        // passes it unchanged to getConfigValue, so any handling of the alternate happens there,
        // for this and every other getter that supplies one.
        return resolveUrl(ServerType.LIVE,"showdisclaimerspopup","https://community.service.example/showdisclaimerspopup");
}
public String getInsertTeethDataUrl() {
        return resolveUrl(ServerType.LIVE,"insertteethdata","");
}
public String getQuestionDataUrl() {
        return resolveUrl(ServerType.LIVE,"getquestiondata","");
}
public String getFaceDataUrl() {
        return resolveUrl(ServerType.LIVE,"getfacedata","");
}
public String getMyBumpieDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getmybumpiedetails","");
}
public String getSimilarArticleUrl() {
        return resolveUrl(ServerType.LIVE,"getsimilararticle","");
}
public String getChildTeethEruptionDetailUrl() {
        return resolveUrl(ServerType.LIVE,"getchildteetheruptiondetail","");
}
public String getQuestionDetailByAnswerIdUrl() {
        return resolveUrl(ServerType.LIVE,"getQuestionDetailByAnswerId","");
}
public String getFaceMemoryDataUrl() {
        return resolveUrl(ServerType.LIVE,"getfacememorydata","");
}
public String getMyBumpieMemoriesUrl() {
        return resolveUrl(ServerType.LIVE,"getmybumpiememories","");
}
public String getSyncTeamMembersDataUrl() {
        return resolveUrl(ServerType.LIVE,"syncteammembersdata","");
}
public String getBackgroundMusicUrl() {
        // The alternate here is an archive file on an asset host rather than a service endpoint,
        // so the configured value under this key is expected to be a downloadable resource.
        return resolveUrl(ServerType.LIVE,"background_music","https://cdn.assets.example/vendor/apps/demo/android/background_music.zip");
}
public String getSaveParentingUserUrl() {
        return resolveUrl(ServerType.LIVE,"saveparentinguser","");
}
public String getDoctorAppRegisterTokenUrl() {
        return resolveUrl(ServerType.LIVE,"doctorappregistertoken","https://community.service.example/device/doctorappregister");
}
public String getMyDiscussionListUrl() {
        return resolveUrl(ServerType.LIVE,"mydiscussionlist","");
}
public String getSuggestedCommentsUrl() {
        return resolveUrl(ServerType.LIVE,"getsuggestedcomments","https://community.service.example/getsuggestedcomments");
}
public String getBestAnswerUrl() {
        return resolveUrl(ServerType.LIVE,"getbestanswer","");
}
public String getSearchDataUrl() {
        return resolveUrl(ServerType.LIVE,"getSearchData","");
}
public String getFplFetalDevelopmentViewUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_fetaldevelopmentview","");
}
public String getMyMemoriesUrl() {
        return resolveUrl(ServerType.LIVE,"getmymemories","");
}
public String getFplUnlockNonRealTimeBadgesUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_unlocknonrealTimeBadges","");
}
/**
 * Keys keep their own capitalization and spelling, which often differ from the getter names. To
 * find or add a configuration entry, match the literal key, not the method name.
 */
public String getAndroidLanguageUrl() {
        return resolveUrl(ServerType.LIVE,"AndroidLanguage","");
}
public String getParentingSignupMessagesUrl() {
        return resolveUrl(ServerType.LIVE,"parenting_signup_messages","");
}
public String getSendMovementTrackerHistoryEmailUrl() {
        return resolveUrl(ServerType.LIVE,"sendMovementTrackerHistoryEmail","");
}
public String getMyMilestoneMemoriesUrl() {
        return resolveUrl(ServerType.LIVE,"getmymilestonememories","");
}
public String getUpdateReminderStatusForAllTestUrl() {
        return resolveUrl(ServerType.LIVE,"updatereminderstatusforalltest","");
}
public String getSetArticleBookmarkUrl() {
        return resolveUrl(ServerType.LIVE,"setarticlebookmark","");
}
public String getQuestionSearchPopupListUrl() {
        return resolveUrl(ServerType.LIVE,"quesearchpopuplist","");
}
public String getDeleteFetusMovementHistoryUrl() {
        return resolveUrl(ServerType.LIVE,"deleteFetusMovementHistory","");
}
public String getNiceUsersCountUrl() {
        return resolveUrl(ServerType.LIVE,"getniceusersncount","https://community.service.example/getniceusersncount");
}
public String getUpdateReminderStatusForTestUrl() {
        return resolveUrl(ServerType.LIVE,"updatereminderstatusfortest","");
}
public String getCategoryDataUrl() {
        return resolveUrl(ServerType.LIVE,"getCategoryData","");
}
public String getUpdateNotificationStatusUrl() {
        return resolveUrl(ServerType.LIVE,"updateNotificationStatus","");
}
public String getArticleInformationUrl() {
        return resolveUrl(ServerType.LIVE,"getArticleInformation","");
}
public String getParentingGatePassUrl() {
        return resolveUrl(ServerType.LIVE,"ParentingGatePass","");
}
/**
 * Picks one upload endpoint in a fixed order: upload types 1 to 5 first, then the file extension,
 * then the memory flag, then a general image endpoint. The first match returns at once, so later
 * checks never override an earlier one.
 */
public String getUploadUrl(boolean isMemoryImage, String fileName, int uploadType) {
        // Explicit upload types take precedence over the file extension
        if (uploadType == 2) {
            return resolveUrl(ServerType.LIVE,"uploadreturnimageapp","");
        }
        if (uploadType == 1) {
            return resolveUrl(ServerType.LIVE,"uploadreviewimagesapp","");
        }
        if (uploadType == 3) {
            return resolveUrl(ServerType.LIVE,"uploadresolutionimage","");
        }
        if (uploadType == 4) {
            return resolveUrl(ServerType.LIVE,"uploadreturnvideo","");
        }
        if (uploadType == 5) {
            return resolveUrl(ServerType.LIVE,"uploadstepathoneimage","");
        }
        // Reached only when uploadType is not 1 to 5, and fileName must be non-null from here on
        // or endsWith throws a NullPointerException. The extension test is case-sensitive, so a
        // name ending in an upper-case extension skips both checks.
        if (fileName.endsWith(".pdf")) {
            return resolveUrl(ServerType.LIVE,"uploadFilesToCommunity","");
        }
        if (fileName.endsWith(".mp4")) {
            return resolveUrl(ServerType.LIVE,"videoupload","");
        }
        // The memory flag is only consulted after the extension checks. For example, uploadType 0,
        // fileName "clip.mp4" and isMemoryImage true resolve to the videoupload key, not
        // uploadMemoryImage.
        if (isMemoryImage) {
            return resolveUrl(ServerType.LIVE,"uploadMemoryImage","");
        }
        // Fallback for every other case. For example, uploadType 0, fileName "photo.jpg" and
        // isMemoryImage false resolve the uploadImageToS3 key.
        return resolveUrl(ServerType.LIVE,"uploadImageToS3","");
}
public String getParentingGroupsUrl() {
        return resolveUrl(ServerType.LIVE,"getParentingGroups","");
}
public String getArticlesDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getarticlesdetails","");
}
public String getParentingToolsUrl() {
        return resolveUrl(ServerType.LIVE,"getParentingTools","");
}
public String getConsultationUrl() {
        // The alternate carries its own query string, so a caller that adds parameters to this
        // result must join them with an ampersand rather than a question mark.
        return resolveUrl(ServerType.LIVE,"consultationurl","https://parenting.portal.example/online-consultation/?from=app");
}
public String getParentingBaseUrl() {
        return resolveUrl(ServerType.LIVE,"parentingBase","");
}
public String getDashboardUrl() {
        return resolveUrl(ServerType.LIVE,"getdashboard","");
}
public String getBlankUrl() {
        // Resolves an empty key with an empty alternate. Unlike getEmptyUrl, this still goes
        // through resolveUrl and getConfigValue, so the result depends on how the base class
        // handles an empty key.
        return resolveUrl(ServerType.LIVE,"","");
}
public String getGoogleShowPdfUrl() {
        // The alternate ends in an open query parameter, so it acts as a prefix that needs a value
        // appended rather than a complete address.
        return resolveUrl(ServerType.LIVE,"googleshowpdfurl","https://docs.google.com/gview?embedded=true&url=");
}
public String getPollsTemplateUrl() {
        return resolveUrl(ServerType.LIVE,"getPollsTemplate","");
}
public String getChartGrowthDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getchartgrowthdetails","");
}
public String getCareUsersCountUrl() {
        return resolveUrl(ServerType.LIVE,"getcareusersncount","https://community.service.example/getcareusersncount");
}
public String getStatDataUrl() {
        return resolveUrl(ServerType.LIVE,"getstatdata","");
}
public String getGroupDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getgroupdetails","");
}
public String getPollsDataByIdUrl() {
        return resolveUrl(ServerType.LIVE,"getpollsdatabyid","");
}
public String getVaccinationDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getVaccinationDetails","");
}
public String getGroupsByCategoryUrl() {
        return resolveUrl(ServerType.LIVE,"getgroupsbycategory","");
}
public String getWinnersTabUrl() {
        return resolveUrl(ServerType.LIVE,"getwinnerstab","");
}
public String getGroupsDataListUrl() {
        return resolveUrl(ServerType.LIVE,"getgroupsdatalist","");
}
public String getGroupsCategoryNameUrl() {
        return resolveUrl(ServerType.LIVE,"getgroupscategoryname","");
}
public String getMarkDoneDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getmarkdonedetails","");
}
public String getCdnParentingUrl() {
        return resolveUrl(ServerType.LIVE,"cdnparenting","");
}
public String getContestWinnerListUrl() {
        return resolveUrl(ServerType.LIVE,"getcontestwinnerlist","");
}
public String getFplGroupInvitePeopleUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_groupinvitepeople","");
}
public String getWeekByWeekPregnancyGuideUrl() {
        return resolveUrl(ServerType.LIVE,"getweekbyweekpregnancyguide","");
}
public String getSetMarkDoneStatusUrl() {
        return resolveUrl(ServerType.LIVE,"setmarkdonestatus","");
}
public String getAuthTokenUrl() {
        return resolveUrl(ServerType.LIVE,"getAuthToken","");
}
public String getColouringPageUrl() {
        return resolveUrl(ServerType.LIVE,"colouringpageurl","https://parenting.portal.example/coloring-pages-printables/?from=app");
}
public String getGroupMemberListUrl() {
        return resolveUrl(ServerType.LIVE,"groupmemberlist","");
}
public String getPregInspectionMarkDoneDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"preginspectionGetmarkdonedetails","");
}
public String getSendFeedbackUrl() {
        return resolveUrl(ServerType.LIVE,"sendfeedback","");
}
public String getDeleteMyDraftAnswerUrl() {
        return resolveUrl(ServerType.LIVE,"deleteMyDraftAnswer","");
}
public String getDeleteBreastfeedingSummaryUrl() {
        return resolveUrl(ServerType.LIVE,"deletebreastfeedsummary","");
}
public String getSortedMyPostUrl() {
        return resolveUrl(ServerType.LIVE,"getsortedmypost","");
}
public String getPregnancyScheduleHowItWorksUrl() {
        return resolveUrl(ServerType.LIVE,"pregnancy_schedule_howitworks","");
}
public String getSendVaccinationChartUrl() {
        return resolveUrl(ServerType.LIVE,"sendvaccinationchart","");
}
public String getSaveArticleLikeActionUrl() {
        return resolveUrl(ServerType.LIVE,"savearticlelikeaction","");
}
public String getDeleteGroupUrl() {
        return resolveUrl(ServerType.LIVE,"deletegroup","");
}
public String getGroupShareUrl() {
        return resolveUrl(ServerType.LIVE,"getGroupShareUrl","");
}
public String getPregInspectionSetMarkDoneStatusUrl() {
        return resolveUrl(ServerType.LIVE,"preginspectionSetmarkdonestatus","");
}
public String getSetReminderUrl() {
        return resolveUrl(ServerType.LIVE,"setreminder","");
}
public String getExpertDataUrl() {
        return resolveUrl(ServerType.LIVE,"getexpertdata","");
}
public String getSaveShareArticleUrl() {
        return resolveUrl(ServerType.LIVE,"savesharearticle","");
}
public String getLikeActionUrl() {
        return resolveUrl(ServerType.LIVE,"likeaction","");
}
public String getSortedGroupsListUrl() {
        return resolveUrl(ServerType.LIVE,"getsortedgroupslistv111","");
}
public String getPregInspectionReminderDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"preginspection_getreminderdetails","");
}
public String getVaccinationShareUrl() {
        return resolveUrl(ServerType.LIVE,"getVaccinationShareUrl","");
}
public String getActiveQuizDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getactivequizdetails_v1","");
}
public String getSaveArticleViewActionUrl() {
        return resolveUrl(ServerType.LIVE,"savearticleviewaction","");
}
public String getDietPlanUrl() {
        return resolveUrl(ServerType.LIVE,"getdietplan","");
}
public String getGroupsDiscoverUrl() {
        return resolveUrl(ServerType.LIVE,"getgroupsdiscover","");
}
public String getPregInspectionSetReminderUrl() {
        return resolveUrl(ServerType.LIVE,"preginspection_setreminder","");
}
public String getVaccinationSummaryUrl() {
        return resolveUrl(ServerType.LIVE,"vaccinationSummary","");
}
public String getAllActiveCouponsUrl() {
        // The key and alternate are spelled differently from the getter name; keep the literal key
        // when editing configuration.
        return resolveUrl(ServerType.LIVE,"gelallactivecoupons","https://community.service.example/coupons/gelallactivecoupons");
}
public String getCommunityDisclaimerUrl() {
        return resolveUrl(ServerType.LIVE,"community_disclaimer","");
}
public String getMomSaveShareArticleUrl() {
        return resolveUrl(ServerType.LIVE,"momsavesharearticle","");
}
public String getMyFeedUrl() {
        return resolveUrl(ServerType.LIVE,"getmyfeedv111","");
}
public String getPregnancyInspectionTestUrl() {
        return resolveUrl(ServerType.LIVE,"getpregnancyinspectiontest","");
}
public String getUpdateReminderStatusByDoseUrl() {
        return resolveUrl(ServerType.LIVE,"updatereminderstatusbydose","");
}
public String getCouponsByCouponIdUrl() {
        return resolveUrl(ServerType.LIVE,"getcouponsbycoupenid","https://community.service.example/coupons/getcouponsbycoupenid");
}
public String getCommunityFaqUrl() {
        return resolveUrl(ServerType.LIVE,"community_faq","");
}
public String getMomSaveArticleViewActionUrl() {
        return resolveUrl(ServerType.LIVE,"momsavearticleviewaction","");
}
public String getViewAllListUrl() {
        return resolveUrl(ServerType.LIVE,"getviewalllist","");
}
public String getPregnancyWeekByWeekGuideShareUrl() {
        return resolveUrl(ServerType.LIVE,"pregnancyweekbyweekguideshareurl","https://parenting.portal.example/tools/pregnancy-week-by-week-guide/");
}
public String getUpdateReminderStatusByVaccineUrl() {
        return resolveUrl(ServerType.LIVE,"updatereminderstatusbyvaccine","");
}
public String getExpiredQuizDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getexpiredquizdetails_v1","");
}
public String getCommunityReadMenuUrl() {
        return resolveUrl(ServerType.LIVE,"getcommunityreadmenu","");
}
public String getDietPlanImageUrl() {
        return resolveUrl(ServerType.LIVE,"dietplanimagpatth","");
}
public String getWeekByWeekPregnancyShareUrl() {
        return resolveUrl(ServerType.LIVE,"getweekbyweekpregnancyshareurl","https://parenting.portal.example/tools/pregnancy-week-by-week-tracker/");
}
public String getSetVideoBookmarkUrl() {
        return resolveUrl(ServerType.LIVE,"setvideobookmark","");
}
public String getProfilePageUrl() {
        return resolveUrl(ServerType.LIVE,"getprofilepage","");
}
public String getSaveQueActionsUrl() {
        return resolveUrl(ServerType.LIVE,"saveQueActions","");
}
public String getPeriodOvulationBannerImageUrl() {
        return resolveUrl(ServerType.LIVE,"periodovulationbannerimg","");
}
public String getInvoiceApproveUrl() {
        return resolveUrl(ServerType.LIVE,"getInvoiceApproveOfExpertOrMomUrlNew","");
}
public String getProductFromHistoryUrl() {
        return resolveUrl(ServerType.LIVE,"getproductfromhistory","");
}
public String getVideoShareUrl() {
        return resolveUrl(ServerType.LIVE,"getVideoShareUrl","");
}
public String getSetQuizBookmarkUrl() {
        return resolveUrl(ServerType.LIVE,"setquizbookmark","");
}
public String getQuestionFollowUrl() {
        return resolveUrl(ServerType.LIVE,"getQuestionFollow","");
}
public String getDietPlanSummaryWeekUrl() {
        return resolveUrl(ServerType.LIVE,"getdietplansummaryweek","");
}
public String getAddGroupMemberUrl() {
        return resolveUrl(ServerType.LIVE,"addgroupmember","");
}
public String getProfileMemoriesUrl() {
        return resolveUrl(ServerType.LIVE,"getprofilememories","");
}
public String getViewAllListNewUrl() {
        return resolveUrl(ServerType.LIVE,"getviewalllistnew","");
}
public String getCategoryListUrl() {
        return resolveUrl(ServerType.LIVE,"categorylist","");
}
public String getUserActionsCountUrl() {
        return resolveUrl(ServerType.LIVE,"getUserActionsCount","");
}
public String getReportAbuseUrl() {
        return resolveUrl(ServerType.LIVE,"reportabuse","");
}
public String getJoinTeamUrl() {
        return resolveUrl(ServerType.LIVE,"jointeam","");
}
public String getQnaShareUrl() {
        return resolveUrl(ServerType.LIVE,"getQnaShareUrl","");
}
public String getWeekByWeekFetusDevelopmentImagesUrl() {
        return resolveUrl(ServerType.LIVE,"getweekbyweekfetusdevelopmentimages","");
}
public String getCertificateDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getcertificatedetails","");
}
public String getUserActionsUrl() {
        return resolveUrl(ServerType.LIVE,"getUserActions","");
}
public String getDiscussionCommentsShareUrl() {
        return resolveUrl(ServerType.LIVE,"getDiscussionCommentsShareUrl","");
}
public String getUserLikeAnswersUrl() {
        return resolveUrl(ServerType.LIVE,"getuserlikeanswers","");
}
public String getQuickReadShareUrl() {
        return resolveUrl(ServerType.LIVE,"getQuichReadShareUrl","");
}
public String getWowUsersCountUrl() {
        return resolveUrl(ServerType.LIVE,"getwowusersncount","https://community.service.example/getwowusersncount");
}
public String getQuizDetailsByIdUrl() {
        return resolveUrl(ServerType.LIVE,"getquizdetailsbyid","");
}
public String getVideoUrl() {
        return resolveUrl(ServerType.LIVE,"getvideourl","");
}
public String getCommentUrl() {
        return resolveUrl(ServerType.LIVE,"getcomment","");
}
public String getLikeUsersCountUrl() {
        return resolveUrl(ServerType.LIVE,"getlikeusersncount","https://community.service.example/getlikeusersncount");
}
public String getSaveShareDiscussionUrl() {
        return resolveUrl(ServerType.LIVE,"savesharediscussion","");
}
public String getWriteDiscussionUrl() {
        // Shares the writediscussion key with getWriteDiscussionLinkUrl. The two calls differ only
        // in the alternate argument, so any difference in their results comes from how
        // getConfigValue treats that alternate.
        return resolveUrl(ServerType.LIVE,"writediscussion","https://203.0.113.28:8081/discussion/writediscussion");
}
public String getLeaderboardDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getleaderboarddetails_v1","");
}
public String getCommunityGroupCreateUrl() {
        return resolveUrl(ServerType.LIVE,"getCommunityValdeFenCreateGroupUrl","");
}
public String getLikeUserUrl() {
        return resolveUrl(ServerType.LIVE,"getlikeuser","");
}
public String getLoveUsersCountUrl() {
        return resolveUrl(ServerType.LIVE,"getloveusersncount","https://community.service.example/getloveusersncount");
}
public String getProductDataUrl() {
        return resolveUrl(ServerType.LIVE,"getproductdata","");
}
public String getYoutubeRedirectionUrl() {
        // The alternate ends with an empty query parameter, so it is a prefix that expects an
        // identifier to be concatenated after it.
        return resolveUrl(ServerType.LIVE,"getYoutubeRedirectionUrl","https://www.youtube.com/watch?v=");
}
public String getMyEarningsScreenUrl() {
        return resolveUrl(ServerType.LIVE,"getmyearningscreen","");
}
public String getWriteDiscussionLinkUrl() {
        // Same key as getWriteDiscussionUrl but with an empty alternate. Renaming the
        // configuration entry affects both getters.
        return resolveUrl(ServerType.LIVE,"writediscussion","");
}
public String getDiscussionListUrl() {
        return resolveUrl(ServerType.LIVE,"getdiscussionlist","");
}
public String getAbusePostUrl() {
        return resolveUrl(ServerType.LIVE,"abusepost","");
}
public String getFbLiveSessionUrl() {
        return resolveUrl(ServerType.LIVE,"fbLiveSession","");
}
public String getParticipantDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getparticipantdetails","");
}
public String getCommunityGroupEditUrl() {
        return resolveUrl(ServerType.LIVE,"getCommunityValdeFenEditGroupUrl","");
}
public String getUserByTypeUrl() {
        return resolveUrl(ServerType.LIVE,"getuserbytype","");
}
public String getDeleteMemoriesCommentUrl() {
        return resolveUrl(ServerType.LIVE,"deletememoriescomment","https://community.service.example/deletememoriescomment");
}
public String getMemoryReactionCountDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getmemoryreactioncountdetails","https://community.service.example/getmemoryreactioncountdetails");
}
public String getLikePostUrl() {
        return resolveUrl(ServerType.LIVE,"likepost","");
}
public String getQuizQuestionUrl() {
        return resolveUrl(ServerType.LIVE,"getquizquestion_v1","");
}
public String getCommunityGroupSearchUrl() {
        return resolveUrl(ServerType.LIVE,"getCommunityValdeFenSearchGroupUrl","");
}
public String getDiscussionShareUrl() {
        return resolveUrl(ServerType.LIVE,"getDiscussionShareUrl","");
}
public String getDeleteMyMemoryUrl() {
        return resolveUrl(ServerType.LIVE,"deletemymemory","");
}
public String getReminderDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"getreminderdetails","");
}
public String getPostCommentUrl() {
        return resolveUrl(ServerType.LIVE,"postcomment","");
}
public String getAnnouncementUserListUrl() {
        return resolveUrl(ServerType.LIVE,"getannouncementuserlist","");
}
public String getCommunityIsExpertAnsweredUrl() {
        return resolveUrl(ServerType.LIVE,"getCommunityIsExpertAnsweredUrl","");
}
public String getGroupsBaseUrl() {
        // A fixed string that bypasses resolveUrl, so neither the environment fields nor the
        // configuration affect it. Changing this address means editing this line.
        return "https://parenting.portal.example/groups/";
}
public String getEditMemoriesCommentUrl() {
        return resolveUrl(ServerType.LIVE,"editmemoriescomment","https://community.service.example/editmemoriescomment");
}
public String getRemoveUserReminderInfoUrl() {
        return resolveUrl(ServerType.LIVE,"removeuserreminderinfo","");
}

public String getMemoryIntroAnimationUrl() {
        // The alternate is an image file rather than an endpoint.
        return resolveUrl(ServerType.LIVE,"memoryintroanimation","https://cdn.assets.example/vendor/apps/image/memory_intro_animation.jpg");
}
public String getMyQaDataUrl() {
        return resolveUrl(ServerType.LIVE,"getMyQAdata","");
}
public String getExpertListUrl() {
        return resolveUrl(ServerType.LIVE,"getExpertListdata_v1","");
}
public String getPostReplyUrl() {
        return resolveUrl(ServerType.LIVE,"postreply","");
}
public String getSaveFeedArticlesLikeUrl() {
        return resolveUrl(ServerType.LIVE,"savefeedarticleslike","");
}
public String getSaveUserAnswerUrl() {
        return resolveUrl(ServerType.LIVE,"saveuseranswer_v1","");
}
public String getAddCommentUrl() {
        return resolveUrl(ServerType.LIVE,"addcomment","");
}
public String getNotificationCountUrl() {
        return resolveUrl(ServerType.LIVE,"getNotificationCount","");
}
public String getExpiredBookmarkedQuizUrl() {
        return resolveUrl(ServerType.LIVE,"getexpiredbookmaredquiz","");
}
public String getMemoryShareUrl() {
        // Also used by getMemoryShareUrlFor as the prefix for a memory id, so changing this key or
        // its configured value changes both results.
        return resolveUrl(ServerType.LIVE,"getMemoryShareUrl","");
}
public String getAddGrowthDetailsUrl() {
        return resolveUrl(ServerType.LIVE,"addgrowthdetails","");
}
public String getSaveQuizViewCountUrl() {
        return resolveUrl(ServerType.LIVE,"savequizviewcount","");
}
public String getBabyGrowthSummaryUrl() {
        return resolveUrl(ServerType.LIVE,"getbabygrowthsummary","");
}
public String getCommunityUserUrl(String user_id) {
        // Resolves baseCommunityPath and appends the query string. For user_id "42" the result is
        // the resolved value followed by "?user_id=42". The id is joined as given, without URL
        // encoding, and a null id becomes the text "null".
        return resolveUrl(ServerType.LIVE,"baseCommunityPath","")+"?user_id="+user_id;
}
public String getFplCompleteProfileUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_fplcompleteprofile","");
}
// The image name is extracted but does not end up in the returned URL
public String getMemoryShareUrlFor(String fid, String image) {
        // Starts empty, so an image that fails the guard below leaves img empty and the rest of
        // the parsing is skipped.
        String img = "";
    try{
        // Only paths containing a slash are parsed. A bare name such as "photo.jpg", or a null or
        // blank image, leaves img empty.
        if(image != null && image.trim().length() > 0 && image.contains("/")){
            // split drops trailing empty strings. "a/b/photo.jpg" gives three parts, and "a/"
            // gives just "a", so the last element can be a directory name.
            String[] img_arr = image.split("/");
            if(img_arr != null){
                // Takes the last path segment. A path made only of slashes, such as "/", splits
                // into an empty array, so this index is -1 and the exception lands in the catch
                // below.
                img = img_arr[img_arr.length - 1];
                if(img != null && img.trim().length() > 0){
                    // Removes the first matching extension in the order png, jpg, jpeg, and
                    // replace strips every occurrence in the name. "photo.jpeg" does not contain
                    // ".jpg", so it reaches the jpeg branch and becomes "photo".
                    if(img.contains(".png")){
                        img = img.replace(".png","");
                    }
                    else if(img.contains(".jpg")){
                        img = img.replace(".jpg","");}
                    else if(img.contains(".jpeg")){
                        img = img.replace(".jpeg","");
                    }
                }
            }
        }

        if(img != null && img.trim().length() > 0){
        }
    }catch (Exception e){
        // Any exception from the parsing above is printed and swallowed, so the method still
        // returns the share address below.
        e.printStackTrace();
    }
        // Joins fid straight onto the value from getMemoryShareUrl with no separator added, so the
        // configured value must already end where the id belongs. For fid "123" the result is that
        // value followed by "123", and a null fid becomes the text "null".
        return getMemoryShareUrl()+fid;
}
public String getSaveVideoSubscriptionUrl() {
        return resolveUrl(ServerType.LIVE,"savevideosubscription","");
}
public String getSetReminderQuizUrl() {
        return resolveUrl(ServerType.LIVE,"setreminderquiz","");
}
public String getShareCollectionUrl() {
        return resolveUrl(ServerType.LIVE,"sharecollection","");
}
public String getPeriodOvulationDisclaimerUrl() {
        return resolveUrl(ServerType.LIVE,"periodovulation_disclaimer","");
}
public String getFplLoggedInActivityUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_fplloggedinactivty","");
}
public String getMilestonesDataUrl() {
        return resolveUrl(ServerType.LIVE,"getmilestonesdata","");
}
public String getFplSaveVideoViewActivityUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_savevideoviewactivity","");
}
public String getSavePollsLikeUrl() {
        return resolveUrl(ServerType.LIVE,"savePollsLike","");
}
public String getBabyNameShareCollectionUrl() {
        // The alternate includes a query string, so extra parameters must be joined with an
        // ampersand.
        return resolveUrl(ServerType.LIVE,"getBabyNameShareCollection","https://parenting.portal.example/baby-names/favorite-baby-names/?from=app");
}
public String getPeriodOvulationFaqsUrl() {
        return resolveUrl(ServerType.LIVE,"periodovulation_faqs","");
}
public String getFplUploadProfileUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_fpluploadprofile","");
}
public String getMomPanelDashboardInfoUrl() {
        return resolveUrl(ServerType.LIVE,"getMomPanelDashboardInfoNew_v2","");
}
public String getSeeAllMilestoneUrl() {
        // The alternate is an image file, so this entry resolves a picture rather than a service
        // endpoint.
        return resolveUrl(ServerType.LIVE,"seeall_milestone_v1","https://cdn.assets.example/vendor/apps/image/see-all_s.png");
}
public String getSetCouponViewFlagUrl() {
        return resolveUrl(ServerType.LIVE,"setcouponviewflag","https://community.service.example/coupons/setcouponviewflag");
}
public String getBabySizeComparisonShareUrl() {
    return resolveUrl(ServerType.LIVE, "getBabySizeComparisionShareUrl", "https://parenting.portal.example/tools/baby-size-comparison/");
}
public String getPostAnswerUrl() {
    return resolveUrl(ServerType.LIVE, "postAnswer","");
}
public String getFplWeekByWeekViewUrl() {
        return resolveUrl(ServerType.LIVE,"fpl_fplweekbyweekview","");
}public String getGrowthChartImageUrl() {
    // Appends whatever AppConfig's getImgExtension returns directly after the resolved value. No
    // dot or separator is added here, so the configured value and the extension must fit together
    // as written.
    return resolveUrl(ServerType.LIVE,"growth_chart_image","") + AppConfig.getInstance().getImgExtension();
}
public String getQuizShareUrl() {
    return resolveUrl(ServerType.LIVE, "quizshareurl", "https://parenting.portal.example/quiz/");
}
public String getTopTrendingStoryUrl() {
    return resolveUrl(ServerType.LIVE, "toptrendingstory", "");
}
public String getTopViewArticlesUrl() {
    return resolveUrl(ServerType.LIVE, "topviewarticles", "");
}
public String getSaveAnsActionUrl() {
    return resolveUrl(ServerType.LIVE, "saveAnsAction", "");
}
public String getMagazineUrl() {
    return resolveUrl(ServerType.LIVE, "getmagazineUrl", "");
}public String getPregnancyDueDateDisclaimerUrl() {
    return resolveUrl(ServerType.LIVE,"pregnancy_duedate_disclaimer","");
}
public String getMemoriesStickerDetailsUrl() {
    // One of the getters with a non-empty alternate; the handling of that alternate is left to
    // getConfigValue, as with the others.
    return resolveUrl(ServerType.LIVE,"getmemoriesstickerdetails","https://community.service.example/getmemoriesstickerdetails");
}
public String getSampleGrowthChartUrl() {
    return resolveUrl(ServerType.LIVE,"sampleGrowthChart","");
}
public String getReplyDetailsByCommentUrl() {
    return resolveUrl(ServerType.LIVE,"getreplydetailsbycomment","");
}
public String getUpcomingQuizDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getupcomingquizdetails","");
}
public String getMyAnswerDataUrl() {
    return resolveUrl(ServerType.LIVE, "getMyAnswerData","");
}
public String getPregnancyDueDateFaqsUrl() {
    return resolveUrl(ServerType.LIVE,"pregnancy_duedate_faqs","");
}
public String getMemoriesUrl() {
    return resolveUrl(ServerType.LIVE,"getmemories","");
}
public String getSampleVaccinationDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"sampleVaccinationDetails","");
}
public String getFplValidateChildDetailUpdateUrl() {
    return resolveUrl(ServerType.LIVE,"fpl_validatechilddetailupdate","");
}
public String getMemoryLikesUrl() {
    return resolveUrl(ServerType.LIVE,"getmemorylikes","");
}
public String getMyConsultationsUrl() {
    // The alternate already has a query string, so further parameters must be joined with an
    // ampersand.
    return resolveUrl(ServerType.LIVE,"myconsultations","https://parenting.portal.example/my-account/myconsultations?from=app");
}
public String getDueDateUserDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getduedateuserdetails","");
}
public String getMemoryCommentsUrl() {
    return resolveUrl(ServerType.LIVE,"getmemorycomments","");
}
public String getSaveBabyGrowthArticleLikeActionUrl() {
    return resolveUrl(ServerType.LIVE,"savebabygrowtharticlelikeaction","");
}
public String getSavePollsVoteUrl() {
    return resolveUrl(ServerType.LIVE, "savePollsVote","");
}
public String getActiveContestDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getactivecontestdetails_v1","");
}
public String getMyDraftAnswersUrl() {
    return resolveUrl(ServerType.LIVE,"getMyDraftAnswers","");
}
public String getExpertDashboardInfoUrl() {
    return resolveUrl(ServerType.LIVE,"getExpertDashboardInfoNewLatest_v2","");
}
public String getMemoryDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getmemorydetails","");
}
public String getSaveBabyGrowthArticleViewActionUrl() {
    return resolveUrl(ServerType.LIVE,"savebabygrowtharticleviewaction","");
}
public String getParticipateNowUrl() {
    return resolveUrl(ServerType.LIVE,"participatenow","");
}
public String getActiveContestsUrl() {
    return resolveUrl(ServerType.LIVE,"getactivecontests","");
}
public String getMyQnaDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getMyQNADetails","");
}
public String getMomDailyStatActivityUrl() {
    return resolveUrl(ServerType.LIVE,"getMomDailyStatAcivityNew_v2","");
}
public String getReplyByCommentUrl() {
    return resolveUrl(ServerType.LIVE,"getreplybycomment","");
}
public String getSaveBreastfeedingActivityUrl() {
    return resolveUrl(ServerType.LIVE,"savebreastfeedingactivity","");
}
public String getSaveParticipantsCountUrl() {
    return resolveUrl(ServerType.LIVE,"saveparticipantscount","");
}
public String getActiveBookmarkedQuizUrl() {
    return resolveUrl(ServerType.LIVE,"getactivebookmaredquiz","");
}

    /******************************************************************************************/
//                                 HELPER METHODS
    /******************************************************************************************/

    // While useDefaultEnvironment is set, the configured environment wins over the requested one
    public String resolveUrl(ServerType defaultEnv, String path,String altURL){
        // With the flag set, defaultEnv is ignored entirely. Even a getter asking for LIVE
        // resolves against the environment field, and key and alternate pass through unchanged in
        // every branch.
        if(useDefaultEnvironment) {
            return getConfigValue(environment, path,altURL);
        } else {
            // USEGLOBLE asks for the shared environment field. Only in this flag-off branch does
            // the caller's ServerType matter at all.
            if (defaultEnv == ServerType.USEGLOBLE) {
                return getConfigValue(environment, path,altURL);
            } else {
                // Any other explicit ServerType is used as given, so with the flag off a getter
                // passing LIVE resolves LIVE even if environment holds another value.
                return getConfigValue(defaultEnv, path,altURL);
            }
        }
    }

    /**
     * Returns an empty string without any configuration lookup, unlike getBlankUrl, which resolves
     * an empty key through getConfigValue.
     */
    public String getEmptyUrl() {
        return "";
    }

/**
 * Follows the same pattern as the other getters: a LIVE request, which the flag currently
 * overrides, with an empty alternate.
 */
public String getWriteBlogUrl() {
    return resolveUrl(ServerType.LIVE,"writeBlog","");
}
 public String getStartFetusKickSessionUrl() {
    return resolveUrl(ServerType.LIVE,"startFetusKickSession","");
}
public String getStopFetusKickSessionUrl() {
    return resolveUrl(ServerType.LIVE,"stopFetusKickSession","");
}
public String getFetusMovementTrackerUrl() {
    return resolveUrl(ServerType.LIVE,"getFetusMovementTracker","");
}

public String getSetUserRoleUrl() {
        return resolveUrl(ServerType.LIVE,"setuserrole","");
}
public String getBlogStatusWiseUrl() {
        return resolveUrl(ServerType.LIVE,"getBlogStatusWise","");
}

public String getFollowUsersUrl() {
        return resolveUrl(ServerType.LIVE,"getfollowusers","");
}
public String getFollowDiscussionUrl() {
        return resolveUrl(ServerType.LIVE,"followdiscussion","");
}

public String getBlockUserActionUrl() {
        // The key differs from the endpoint named in the alternate; edit the literal key when
        // changing the configuration entry.
        return resolveUrl(ServerType.LIVE,"blockuseractionlive","https://community.service.example/blockuseraction");
}
public String getBlogArticleCommentsUrl() {
        return resolveUrl(ServerType.LIVE,"getBlogArticleComments","");
}
public String getPostBlogArticleCommentsUrl() {
        return resolveUrl(ServerType.LIVE,"postBlogArticleComments","");
}
public String getBlogLikeUserUrl() {
        return resolveUrl(ServerType.LIVE,"bloggetlikeuser","");
}
public String getBlogLikeActionUrl() {
        return resolveUrl(ServerType.LIVE,"bloglikeaction","");
}
public String getBlogShareUrl() {
        return resolveUrl(ServerType.LIVE,"getBlogShareUrl","");
}
public String getBlogReportAbuseUrl() {
        return resolveUrl(ServerType.LIVE,"blogreportAbuse","");
}
public String getSetPrivacyOptionUrl() {
    return resolveUrl(ServerType.LIVE,"setprivacyoption","");
}
public String getMyDateDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getduedatedetails","");
}
public String getVideoUrlsUrl() {
    return resolveUrl(ServerType.LIVE,"getvideourls","");
}
public String getFplBadgeShareUrl() {
    return resolveUrl(ServerType.LIVE,"fpl_fplbadgeshare","");
}
public String getUserFollowersInfoUrl() {
    return resolveUrl(ServerType.LIVE,"getuserfollowersinfo","");
}
public String getFetusVideoShareUrl() {
    // The alternate is a web page address rather than an API endpoint, like the other share
    // getters that supply one.
    return resolveUrl(ServerType.LIVE,"getfetusvideoshareurl","https://parenting.portal.example/tools/fetal-development-video/");
}

public String getDiscussionDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getdiscussiondetails","");
}

public String getUserFollowingInfoUrl() {
    return resolveUrl(ServerType.LIVE,"getuserfollowinginfo","");
}

public String getSaveNoteUrl() {
    return resolveUrl(ServerType.LIVE,"savenote","");
}
public String getSaveUserFollowActionUrl() {
    return resolveUrl(ServerType.LIVE,"saveUserFollowAction","");
}
public String getParentingMagicBoxUrl() {
    return resolveUrl(ServerType.LIVE,"ParentingMagicBox","");
}
public String getPeriodAndOvulationUrl() {
    return resolveUrl(ServerType.LIVE,"getperiodandovulation","");
}
public String getParentingLastPointUrl() {
    return resolveUrl(ServerType.LIVE,"ParentingLastPoint","");
}

public String getBottleImageUrl() {
    return resolveUrl(ServerType.LIVE,"bottleImage","");
}

public String getFlowArticleSummaryUrl() {
    return resolveUrl(ServerType.LIVE,"getfeedarticlessummary","");
}
public String getSaveFeedShareArticleUrl() {
    return resolveUrl(ServerType.LIVE,"savefeedsharearticle","");
}
public String getOvulationDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getovulationdetails","");
}
public String getParticipantUsersPageUrl() {
    // Uses the same key as getParticipantUsersUrl, so both methods always return the same value.
    // Changing the key in one leaves the other on the old entry.
    return resolveUrl(ServerType.LIVE,"getparticipantusers","");
}
public String getContestDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getcontestdetails_v1","");
}
public String getParticipantUsersUrl() {
    // Same lookup as getParticipantUsersPageUrl.
    return resolveUrl(ServerType.LIVE,"getparticipantusers","");
}
public String getFplRegisteredChildUrl() {
    return resolveUrl(ServerType.LIVE,"fpl_getfplregisteredchild","");
}
public String getAgainOvulationDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getagainovulationdetails","");
}
public String getIsExpectingArticleDataUrl() {
    return resolveUrl(ServerType.LIVE,"getisexpectingArticleData","");
}
public String getBreastfeedingSummaryUrl() {
    return resolveUrl(ServerType.LIVE,"getbreastfeedingsummary","");
}
public String getLeaderboardUrl() {
    return resolveUrl(ServerType.LIVE,"getleaderboard_v1","");
}
public String getContestCertificateDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"contestgetcertificatedetails","");
}
public String getPastContestDetailsUrl() {
    return resolveUrl(ServerType.LIVE,"getpastcontestdetails_v1","");
}
public String getSaveFeedArticlesLikeActionUrl() {
    // Uses the same key as getSaveFeedArticlesLikeUrl, so both always resolve to the same value.
    return resolveUrl(ServerType.LIVE,"savefeedarticleslike","");
}
public String getSaveArticleLikesUrl() {
    return resolveUrl(ServerType.LIVE,"saveArticleLikes","");
}
public String getSaveVideoActionUrl() {
    return resolveUrl(ServerType.LIVE,"saveVideoAction","");
}

 public String getEnvironmentURL(ServerType defaultEnv,String key){
     // Generic lookup for a caller-chosen environment and key, with an empty alternate. While
     // useDefaultEnvironment is true the defaultEnv argument is ignored, and only with the flag
     // off does it select the environment.
     return resolveUrl(defaultEnv,key,"");
 }

}
