/*
 * A single switch maps each accepted page name to one IntentUtils call, with arguments read from
 * the message. Names that CommonUtils.isCommunityPage rejects never reach the switch. The values
 * many cases share (notification flag, redirection URL, top menu) are read once, before the
 * switch. The answer is the page name when a case ran, and "" for the default or for login pages
 * reached without an Activity. Three helpers support the switch: one picks the landing tab index
 * from a name, one maps quiz page names to a tab number, and one turns numeric strings into ints
 * leniently.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.content.Context;

import app.config4.ActivityType;
import app.config4.CommonUtils;
import app.config4.ContentCategory;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.QueryScreen;
import app.config4.ReminderFilter;
import app.parser2.CommunityNotificationModel;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;

/**
 * The community page router: opens the screen a community page name (the "pagetype" of a
 * {"communityAppUrl":[...]} message, a menu entry or a notification) stands for, with the page's
 * values. Built once when the app starts (ParentingAppController's libraries), it registers itself as
 * ActivityRedirectionUtils' resolver; resolve answers the page name it opened, or "" when the page opens nothing.
 */
public class CommunityRedirectUtils implements ActivityRedirectionUtils.UrlResolver {

    /**
     * Creating an instance is what registers it. Nothing else in this class calls setUrlResolver.
     */
    public CommunityRedirectUtils() {
        ActivityRedirectionUtils.setUrlResolver(this);
    }

    public static void redirect(Context context, CommunityNotificationModel model, String bannerClickMode) {
        // Static entry point that passes everything to ActivityRedirectionUtils, where this class
        // is registered as the resolver.
        ActivityRedirectionUtils.resolveRedirectUrl(context, model, bannerClickMode);
    }

    @Override
    public String resolve(Context context, CommunityNotificationModel message, String bannerClickMode) {
        // A null context or message, or a name that is not a community page, returns "" and opens
        // nothing.
        if (context == null || message == null || !CommonUtils.isCommunityPage(message.getPageTypeValue())) {
            return "";
        }
        // Read once, because most cases pass these same three values on.
        boolean fromNotification = message.isFromNotification();
        String redirectionUrl = message.getRedirectionUrl();
        String topMenu = message.getPersonalizationTopMenu();
        // Matching is exact and case-sensitive, so names such as "comunityquestiondetail" must
        // arrive exactly as written.
        switch (message.getPageTypeValue()) {
            case "communityHomePage":
                // The four landing cases differ only in the tab name given to openLandingTab.
                openLandingTab(context, message, bannerClickMode, "home");
                break;
            case "communityfeedlanding":
                openLandingTab(context, message, bannerClickMode, "feed");
                break;
            // Parenting and shopping queries both open the same "qna" tab.
            case "communityparentingqueries":
            case "communityshoppingqueries":
                openLandingTab(context, message, bannerClickMode, "qna");
                break;
            case "communitymemorieslanding":
                openLandingTab(context, message, bannerClickMode, "memories");
                break;
            case "comunityvaccinationtracker":
            case "comunityvaccinationtrackercampaign":
                // the tracker is the parenting tab-menu landing's vaccination menu (the community landing shows its home)
                IntentUtils.openParentingTabMenusLanding(context, true, 0, message.getDoseFilterEnum(), message, bannerClickMode, redirectionUrl,
                        message.getChatWindowurl(), message.getcUserId(), "vaccination", topMenu);
                break;
            case "comunityquestiondetail":
                // Question and answer ids, ref2 and the notification id come from the message, so
                // a notification can open a particular answer.
                IntentUtils.openQuestionDetail(context, message.getQuestionId(), message.getAnswerId(), message.getRef2Param(), fromNotification, message.getNotificationId(), bannerClickMode, redirectionUrl);
                break;
            case "communitymyquestions":
                IntentUtils.startCommunityMyQuestions(context, fromNotification, redirectionUrl);
                break;
            case "communitymyanswers":
                IntentUtils.startMyAnswers(context, fromNotification, redirectionUrl);
                break;
            case "communitymydrafts":
                IntentUtils.startMyDrafts(context, fromNotification, redirectionUrl);
                break;
            case "communityfollowedquestions":
                IntentUtils.startFollowedQuestions(context, fromNotification, redirectionUrl);
                break;
            case "communitysearch":
                IntentUtils.openCommunitySearch(context, message.getSearchTextCommunity(), message.getSort_by(), message.getSort_value(), fromNotification, redirectionUrl);
                break;
            case "communityaskparentingquestion":
            case "communityaskshoppingquestion":
                // A new question has no question id, creator or draft, hence the empty strings.
                // The page name alone chooses the shopping or parenting category.
                IntentUtils.startCommunityPostAnswer(context, ActivityType.QUESTION_ACTIVITY, "", "", "",
                        message.getPageTypeValue().equals("communityaskshoppingquestion") ? ContentCategory.SHOPPING : ContentCategory.PARENTING,
                        QueryScreen.PARENTING_QUERIES, 0, message.getChildId(), message.getHashTag(), fromNotification);
                break;
            case "communitypostparentinganswer":
                // Unlike asking a question, this passes the question, its creator and any saved
                // answer draft.
                IntentUtils.startCommunityPostAnswer(context, ActivityType.ANSWER_ACTIVITY, message.getQuestionId(), message.getQuestionCreatorId(), message.getAnswerDraft(),
                        ContentCategory.PARENTING, QueryScreen.QUESTION_DETAIL, 0, message.getChildId(), message.getHashTag(), fromNotification);
                break;
            case "comunitymyprofile":
            case "communityauthorprofile":
                // The page name decides whose profile is shown, and the expert flag picks the user
                // type.
                boolean own = message.getPageTypeValue().equals("comunitymyprofile");
                IntentUtils.startMyProfileDetailIfOnline(context, message.getUserId(), own ? MyProfileDetailPage.ProfileType.USER : MyProfileDetailPage.ProfileType.AUTHOR,
                        message.getUserName(), message.getUserDescription(), message.getProfileImageUrl(), message.getUserGender(),
                        message.isExpert() ? MyProfileDetailPage.UserType.EXPERT : MyProfileDetailPage.UserType.NORMAL, fromNotification, bannerClickMode);
                break;
            case "communitylogin":
            case "communityregister":
            case "communityloginregister":
                // Login needs an Activity. Without one the case returns "" instead of breaking, so
                // the caller learns nothing was opened.
                if (context instanceof Activity) {
                    IntentUtils.openMyProfileWithLogin((Activity) context, MyProfileActivity.ProfileFlowType.MENU_LOGIN, "", "", fromNotification, redirectionUrl, bannerClickMode);
                    break;
                }
                return "";
            case "communityparentingtools":
                IntentUtils.openCommunityTools(context, fromNotification, message.getRef2Param(), redirectionUrl);
                break;
            case "communitymybookmark":
                IntentUtils.startMyBookmarks(context, fromNotification, redirectionUrl);
                break;
            case "communityvideolanding":
                IntentUtils.startCommunityVideos(context, fromNotification, redirectionUrl, topMenu);
                break;
            case "communitymagazine":
                IntentUtils.openMagazine(context, fromNotification, redirectionUrl);
                break;
            case "communitycolouringpage":
                IntentUtils.openColouringPage(context, message.getCommunityWebViewTitle(), message.getCommunityWebViewUrl(), fromNotification, redirectionUrl);
                break;
            case "communitycpid":
                IntentUtils.openCpidCommunity(context, message.getCpid(), message.getRef2(), fromNotification, redirectionUrl);
                break;
            case "reactgenericparenting":
                // Only the sub-page JSON goes on. The notification flag and redirection URL are
                // not passed here.
                IntentUtils.openReactGenericParenting(context, message.getSubPageTypeJson());
                break;
            case "communityadvertisewithus":
                // Passes only the context, with no values from the message.
                IntentUtils.openAdvertiseWithUs(context);
                break;
            case "communityexpertdashboard":
                IntentUtils.startExpertDashboard(context, fromNotification, redirectionUrl);
                break;
            case "communityexpertpanel":
                IntentUtils.startExpertPanel(context, message.getFilterData(), fromNotification, redirectionUrl, topMenu);
                break;
            case "communitymompaneldashboard":
                IntentUtils.startMomDashboard(context, redirectionUrl);
                break;
            case "communitydiscussionlanding":
                IntentUtils.startDiscussionLanding(context, fromNotification, message.isFromCpid(), redirectionUrl, topMenu);
                break;
            case "communitydiscussiondetail":
                IntentUtils.openDiscussionDetail(context, message.getDiscussionId(), message.getDiscussionTopic(), fromNotification, 0, message.getDiscussionCommentId(), message.isFromCpid(), bannerClickMode, message.getGroupId());
                break;
            case "communitydiscussionpostcomment":
            case "communitydiscussioreplycomment":
            case "communitydiscussioncommentdetail":
                IntentUtils.startCommentListWithRedirect(context, message.getDiscussionId(), message.getDiscussionCommentId(), PostAction.SHOW_COMMENTS, message.getDiscussionTopic(), message.getDiscussionImageUrl(), ContentType.DISCUSSION.ordinal(), fromNotification, redirectionUrl);
                break;
            case "communitymydiscussiontopics":
                IntentUtils.startMyDiscussions(context, fromNotification, redirectionUrl, 0);
                break;
            case "communitydiscussionfollowers":
                // The action type arrives as a string. parseInt turns a blank or non-numeric value
                // into 0.
                IntentUtils.startDiscussionCountActions(context, message.getDiscussionId(), parseInt(message.getDiscussionActionType()));
                break;
            case "communityquickread":
                IntentUtils.openQuickRead(context, fromNotification, redirectionUrl, topMenu);
                break;
            case "communityquickreaddetail":
                IntentUtils.launchQuickReadDetail(context, message.getDiscussionId(), message.getDiscussionTopic(), fromNotification, 0, message.getNotifyCommentId());
                break;
            case "communitymyquickread":
                IntentUtils.startMyQuickReadLanding(context, fromNotification, redirectionUrl);
                break;
            case "communitywebview":
                IntentUtils.startCommunityWebViewFromNotification(context, message.getCommunityWebViewTitle(), message.getCommunityWebViewUrl(), fromNotification, redirectionUrl);
                break;
            case "inappbrowser":
                IntentUtils.openInAppBrowser(context, bannerClickMode, fromNotification, message.getWebViewUrl());
                break;
            case "communitytermsofuse":
                // Terms and privacy both open the community web view and differ only in the
                // WebViewType.
                IntentUtils.startCommunityWebView(context, CommunityWebViewActivity.WebViewType.TNC);
                break;
            case "communityprivacypolicy":
                IntentUtils.startCommunityWebView(context, CommunityWebViewActivity.WebViewType.DISCLAIMER);
                break;
            case "communitysharethisapp":
                // Sharing needs an Activity. Without one nothing opens, yet the case still breaks
                // and the page name is returned.
                if (context instanceof Activity) {
                    IntentUtils.shareApp((Activity) context);
                }
                break;
            case "drConsultation":
                // Passes the chat window URL and the consult user id from the message.
                IntentUtils.openConsultantWebView(context, message.getChatWindowurl(), message.getcUserId(), fromNotification, redirectionUrl);
                break;
            // Groups, blogs and contests
            case "communitymygroups":
                IntentUtils.startMyGroups(context, fromNotification, redirectionUrl);
                break;
            case "communitygroupslanding":
            case "communitygroupsviewall":
                // Both names open the community landing on the tab the message selects.
                IntentUtils.openCommunityLanding(context, message.getSelectedTab(), fromNotification, redirectionUrl, topMenu);
                break;
            case "communitygroupdetail":
                // Sort and type ids come with the group id, so the detail screen opens on that
                // listing.
                IntentUtils.openGroupDetail(context, message.getGroupId(), message.getSortId(), message.getTypeId(), fromNotification, redirectionUrl);
                break;
            case "communitygroupsmemberlist":
                IntentUtils.openGroupMembers(context, message.getGroupId(), message.getGroupName(), message.getGroupCategoryName(), message.getMemberStatus(), redirectionUrl, fromNotification);
                break;
            case "communitygroupcategories":
            case "communitygroupsrevampselectcategory":
                // The old and the revamped category names share one call, which also passes the
                // from-method value.
                IntentUtils.openCategoryList(context, fromNotification, redirectionUrl, message.getFromMethod(), message.getSortId(), message.getTypeId());
                break;
            case "communitygroupcategorywise":
            case "communitygroupsrevampselectgroupbycategory":
                // Category id, name and image travel with the sort and type ids.
                IntentUtils.openPostCategoryGroups(context, fromNotification, redirectionUrl, message.getCatId(), message.getCatName(), message.getCatImage(), message.getSortId(), message.getTypeId());
                break;
            case "communitygroupsrevampcreatenewgroup":
                IntentUtils.startCreateGroup(context, fromNotification, bannerClickMode, message.getSortId(), message.getTypeId());
                break;
            case "communitygroupsrevampcreatenewpost":
                IntentUtils.startCreatePost(context, fromNotification, redirectionUrl, message.getSortId(), message.getTypeId());
                break;
            case "communityblogslanding":
                IntentUtils.openBecomeABlogger(context, fromNotification, redirectionUrl);
                break;
            case "communitypublishedblogs":
            case "communitymoderationblogs":
            case "communitydraftblogs":
                // The three blog lists share one screen, and the message's selected tab picks
                // which list shows.
                IntentUtils.startMyBlog(context, fromNotification, message.getSelectedTab(), redirectionUrl);
                break;
            case "communitywriteblog":
                IntentUtils.openWriteBlog(context, message.getArticleId(), fromNotification, redirectionUrl);
                break;
            case "communityblogcomments":
            case "communityblogcommentsreplies":
                // The last argument is fixed to false, and the category name comes from the
                // discussion fields.
                IntentUtils.startBlogCommentList(context, message.getArticleId(), message.getRecordId(), message.getArticleCommentId(), PostAction.SHOW_COMMENTS, message.getDiscussionTopic(), message.getcImageUrl(), message.getSubTitle(), fromNotification, message.getDiscussionCategoryName(), false);
                break;
            case "communitymemoriescontest":
                // Contest type and tab arrive as strings and go through parseInt, so unreadable
                // values become 0. The page name and ref2 are passed on too.
                IntentUtils.startMemoryContest(context, fromNotification, bannerClickMode, parseInt(message.getContestType()), parseInt(message.getSelectedTab()), redirectionUrl, topMenu, message.getPageTypeValue(), message.getRef2(), "");
                break;
            case "communitycontestdetail":
                // The request URL goes along with the contest id.
                IntentUtils.startContestDetail(context, message.getContestId(), fromNotification, redirectionUrl, message.getPageTypeValue(), "", message.getRef2(), message.getRequestURL());
                break;
            case "communitycontestwinner":
                IntentUtils.startContestWinnerList(context, message.getContestId(), message.getContestTitle(), fromNotification, redirectionUrl);
                break;
            case "communitycontestleader":
                // Opens the leaderboard with the flag set to true and a 0 argument, neither taken
                // from the message.
                IntentUtils.startContestLeaderboard(context, message.getContestId(), message.getContestTitle(), true, 0, fromNotification, redirectionUrl);
                break;
            case "communitycontestdashboard":
                IntentUtils.startContestDashboard(context, message.getContestId(), message.getContestTitle(), fromNotification, redirectionUrl);
                break;
            // Memories, milestones and bumpies
            case "communitymemorydetail":
                IntentUtils.startPhotoDetail(context, message.getMemoryPostId(), fromNotification, redirectionUrl);
                break;
            case "communitymemorycomments":
                IntentUtils.openMemoriesCommentDetail(context, message.getMemoryPostId(), fromNotification, redirectionUrl);
                break;
            case "communitymemorysinglecommentdetail":
                // Needs the post, comment and reply ids to reach a single comment thread.
                IntentUtils.openMemorySingleComment(context, message.getMemoryPostId(), message.getMemoryCommentId(), message.getMemoryReplyId(), fromNotification, redirectionUrl);
                break;
            case "communitymilestonelanding":
            case "communitymymilestone":
            case "communitymilestonecategorydetail":
                // All three milestone names open the same landing. The page name goes along so the
                // screen can tell them apart, together with the finish-current-screen flag.
                IntentUtils.startMilestoneLanding(context, fromNotification, redirectionUrl, message.getFinishCurrentActWhileStartNextAct(), message.getChildId(), topMenu, message.getPageTypeValue(), message.getRef2(), "");
                break;
            case "communitymybumpielanding":
            case "communitymybumpie":
            case "communitybumpiesuploadphoto":
                // The three bumpie names share one upload screen.
                IntentUtils.openBumpieUpload(context, fromNotification, redirectionUrl, message.getFinishCurrentActWhileStartNextAct(), topMenu);
                break;
            case "communityfaceday":
                IntentUtils.openFaceADayFrameListing(context, message.getContestId(), message.getChildId(), message.getHashTag(), fromNotification, redirectionUrl, message.getFinishCurrentActWhileStartNextAct(), topMenu);
                break;
            // Pregnancy and baby care tools
            case "communityfetuslanding":
            case "communityfetushistory":
                // The history page opens the tracker with 1 and the landing with 0.
                IntentUtils.openFetusMovementTracker(context, message.getPageTypeValue().equals("communityfetushistory") ? 1 : 0, fromNotification, redirectionUrl, topMenu);
                break;
            case "communityfetusarticle":
            case "communityfetalvideolanding":
                // The article and the video landing share the fetus video screen.
                IntentUtils.openFetusVideo(context, fromNotification, redirectionUrl, topMenu);
                break;
            case "communitydietplan":
            case "communitydietplanpregnants":
                // Both diet plan names pass the child and stage ids, with an empty string in the
                // fifth argument.
                IntentUtils.startDietPlan(context, message.getChildId(), fromNotification, message.getStageId(), "", redirectionUrl, topMenu);
                break;
            case "communitymealplanner":
                // Like the diet plan, but the request URL is passed as well.
                IntentUtils.openMealPlanner(context, message.getChildId(), fromNotification, message.getStageId(), "", redirectionUrl, message.getRequestURL(), topMenu);
                break;
            case "stepathonlanding":
                IntentUtils.openStepsChallenge(context, fromNotification, message.getChildId(), redirectionUrl, message.getRequestURL());
                break;
            case "communitybreastfeeding":
                IntentUtils.openBreastFeedingLanding(context, fromNotification, redirectionUrl, topMenu);
                break;
            case "communityduedate":
                IntentUtils.startBabyDueDate(context, fromNotification, redirectionUrl);
                break;
            case "communityperiodandovulation":
                IntentUtils.startPeriodOvulationCalculator(context, fromNotification, redirectionUrl, topMenu, "");
                break;
            case "communitypregnancyinspectionlanding":
            case "comunitypregnancyinspectionmarkstatus":
            case "comunitypregnancyinspectionaddreminder":
                IntentUtils.openPregnancyInspectionHome(context, fromNotification, redirectionUrl, topMenu);
                break;
            case "communitypregnancyweekbyweek":
                IntentUtils.openPregnancyGuide(context, fromNotification, redirectionUrl, message.getPregnancyCurrentWeek(), topMenu);
                break;
            case "communitybabysizecomparisonlanding":
                // An empty week is passed as null rather than as an empty string.
                IntentUtils.openBabyComparison(context, fromNotification, redirectionUrl, message.getPregnancyCurrentWeek().isEmpty() ? null : message.getPregnancyCurrentWeek(), topMenu);
                break;
            case "communitybabygrowthdevelopmentlanding":
                IntentUtils.openBabyGrowthDevelopmentLanding(context, message.getChildId(), message.getStageId(), fromNotification, redirectionUrl, topMenu);
                break;
            case "communityweekfetaldevelopment":
                IntentUtils.openWeekByWeekFetus(context, fromNotification, redirectionUrl, topMenu);
                break;
            case "communityteetherruption":
            case "communityteethreference":
            case "communityteetharticle":
                // Eruption opens the tracker with 0. The reference and article names open it with
                // 1.
                IntentUtils.openBabyAllatorTracker(context, message.getPageTypeValue().equals("communityteetherruption") ? 0 : 1, fromNotification, redirectionUrl, message.getChildId(), topMenu);
                break;
            case "communitygrowthtracker":
            case "communitychart":
                // Several arguments are fixed here (null, 0, false, false). Only ids, the tab, the
                // date and the stage come from the message.
                IntentUtils.openGrowthChartWithRedirect(context, message.getChildId(), message.getGrowthTrackerTab(), null, 0, false, message.getStageId(), message.getGrowthTrackDate(), fromNotification, message.getStageName(), false, message.getRef2(), redirectionUrl);
                break;
            case "comunityvaccinationdetails":
            case "comunityvaccinationmarkstatus":
            case "comunityvaccinationaddreminder":
                // When the message carries no dose filter, the detail falls back to
                // ReminderFilter.SHOW_ALL.
                IntentUtils.openVaccinationDetail(context, message.getChildId(), message.getDoseId(), message.getChildDob(), message.getDoseFilterEnum() != null ? message.getDoseFilterEnum() : ReminderFilter.SHOW_ALL,
                        fromNotification, message.getStageId(), message.getOverDueCount(), message.getUpCommingCount(), message.getGivenCount(), redirectionUrl, message.getDoseId());
                break;
            case "communityvaccinationfeedback":
                // Here the redirection URL comes before the notification flag, the reverse of most
                // other calls.
                IntentUtils.startVaccinationFeedback(context, redirectionUrl, fromNotification);
                break;
            // Quiz, polls, baby names, videos
            case "communityquiz":
            case "communityquizactive":
            case "communityquizactivtab":
            case "communityquizupcoming":
            case "communityquizexpired":
                // All five quiz names open the quiz base, and quizTab turns the name into the tab
                // number.
                IntentUtils.startQuizBase(context, quizTab(message.getPageTypeValue()), fromNotification, redirectionUrl, topMenu);
                break;
            case "communityquizparticipantlist":
                IntentUtils.startQuizParticipants(context, message.getQuizId(), fromNotification, redirectionUrl);
                break;
            case "communitypolldetail":
                IntentUtils.openPollsLanding(context, message.getPollId(), fromNotification, redirectionUrl);
                break;
            case "communitygamification":
                // Tab and page names plus the user's id, name, picture and gender go to the
                // gamification screen.
                IntentUtils.startGamification(context, fromNotification, message.getGamificationTabName(), message.getGamificationPageName(), message.getUserId(), message.getUserName(), message.getUserPic(), message.getUserGender());
                break;
            case "babynameslanding":
            case "babynamesearchlisting":
            case "babynamecategorylist":
            case "babynamesmyfavoritecollections":
            case "babynamescollectiondetailslist":
                // Every listing name opens the same baby names task, with the page name and
                // request URL telling the screen which list to show.
                IntentUtils.openBabyNamesNewTask(context, fromNotification, message.getPageTypeValue(), message.getRequestURL(), topMenu);
                break;
            case "babynamesdetails":
                IntentUtils.openBabyNamesWithName(context, message.getBabyName(), fromNotification, message.getPageTypeValue(), "");
                break;
            case "communityvideo":
            case "youtube":
                // The two video names share the player, which receives the video id, title, topic
                // and URL.
                IntentUtils.startYouTubePlayer(context, message.getVideoId(), message.getVideoTitle(), message.getDiscussionTopic(), fromNotification, bannerClickMode, message.getVideoUrl());
                break;
            default:
                // Community pages with no case here open nothing and return "".
                return "";
        }
        // Reached only after a case ran, so the caller gets the name of the page it opened.
        return message.getPageTypeValue();
    }

    /** Opens the community landing on the tab of the given name (home when the config has no such tab). */
    private static void openLandingTab(Context context, CommunityNotificationModel message, String bannerClickMode, String tab) {
        // The tab's position in BaseCommunityActivity.configTabsArray is looked up on every call,
        // so the tab order follows that shared config.
        IntentUtils.openCommunityLandingWithDoseFilter(context, true, BaseCommunityActivity.configTabsArray.indexOf(tab),
                message.getDoseFilterEnum(), message, bannerClickMode, message.getRedirectionUrl(), message.getChatWindowurl(), message.getcUserId());
    }

    /**
     * "communityquizupcoming" maps to 1 and "communityquizexpired" to 2. The quiz, active and
     * activtab names fall through to 0.
     */
    private static int quizTab(String pageName) {
        if (pageName.equals("communityquizupcoming")) {
            return 1;
        }
        if (pageName.equals("communityquizexpired")) {
            return 2;
        }
        return 0;
    }

    /**
     * Trims before parsing, so " 3 " gives 3. Null, blank and non-numeric input are all caught and
     * give 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
