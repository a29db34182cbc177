/*
 * Turns each app interaction into a fixed category, action and label string tuple and forwards it
 * to AnalyticsUtils, mostly through sendEvent and, for screen-name hooks, through trackScreenName
 * or trackScreenNameWithDimension. The class has no fields and only static methods, so calls are
 * independent and need no order. Events go out by one of two private routes. sendSafeEvent passes
 * all five arguments and catches any Exception, so the caller carries on. trackCommunityRaw always
 * sends an empty fourth argument and lets exceptions reach the caller. A few methods build labels
 * from enums, flags and optional strings before sending, and trackSwitchCommunity also logs
 * through SwitchTracker first.
 */
package app.analytics2;

import app.config4.CommunitySwitch;
import app.config4.ParentingStatus;
import app.config4.QueryScreen;
import app.config4.ReminderFilter;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;

// Static entry points for the app's analytics events.
public abstract class EventTracker {

    // --- Parenting Tools ---
    public static void trackBreastFeeding(String action, String label, String value) {
        // The caller's action fills the second argument, label the third and value the last, with
        // the fourth left empty; this goes through the catching route.
        sendSafeEvent("Breast Feeding Tracker Clicks", action, label, "", value);
    }
    public static void trackDietArticle(String label, String value, String extra) {
        // The action is fixed as "Article Clicks", value goes into the third argument and extra
        // into the last.
        sendSafeEvent("Diet Plan Clicks", "Article Clicks", value, "", extra);
    }
    public static void trackDietChildOpen(String extra) {
        sendSafeEvent("Diet Plan Clicks", "Select Child Dropdown", "Open", "", extra);
    }
    public static void trackDietSelectChild(String extra) {
        sendSafeEvent("Diet Plan Clicks", "Select Child Dropdown", "Select Child", "", extra);
    }
    public static void trackDietMenuCard(String action, String value) {
        sendSafeEvent("Diet Plan Clicks", "Menu Card", action, "", value);
    }
    public static void trackDietImpression(String action, String value) {
        sendSafeEvent("Diet Plan Clicks", "Impression", action, "", value);
    }
    public static void trackDietPregnant(String label, String value, String extra) {
        sendSafeEvent("Diet Plan For Pregnant Mothers Clicks", label, value, "", extra);
    }
    public static void trackDietLike(String extra) {
        sendSafeEvent("Diet Plan Clicks", "Like", "", "", extra);
    }
    public static void trackBabyGrowth(String action, String label, String value) {
        // The arguments are reordered: label and value fill the second and third places and action
        // is sent last, so trackBabyGrowth("a","b","c") sends ("Baby Growth And Development
        // Clicks","b","c","","a").
        sendSafeEvent("Baby Growth And Development Clicks", label, value, "", action);
    }
    public static void trackRecalculate(String extra) {
        sendSafeEvent("Period and Ovulation Tracker Clicks", "Calculate Again", "", "", extra);
    }
    public static void trackOvulationSwipe(String action, String value) {
        sendSafeEvent("Period and Ovulation Tracker Clicks", "Swipe calender", action, "", value);
    }
    public static void trackOvulationNavigate(String action, String value) {
        sendSafeEvent("Period and Ovulation Tracker Clicks", "Navigate Month", action, "", value);
    }
    public static void trackCalculate(String extra) {
        sendSafeEvent("Period and Ovulation Tracker Clicks", "Calculate", "", "", extra);
    }
    public static void trackOvulationNote(String action, String value) {
        sendSafeEvent("Period and Ovulation Tracker Clicks", "Make a note", action, "", value);
    }
    public static void trackBirthdayPopup(String extra) {
        sendSafeEvent("Birthday Unit Popup", "Open", "", "", extra);
    }
    public static void trackParentingMenu(String label, String value, String extra) {
        sendSafeEvent("Parenting Hamburger Menu Clicks", label, value, "", extra);
    }
    public static void trackParentingHomepage(String label, String extra) {
        // The last argument is the fixed string "Parenting|Homepage|Community", and the caller's
        // extra lands in the third place instead.
        sendSafeEvent("Parenting Homepage Actions", label, extra, "", "Parenting|Homepage|Community");
    }
    public static void trackKickNotificationCount(int count, String extra) {
        // The count becomes a decimal string by concatenation (5 becomes "5"); this kick event
        // uses the uncaught route, unlike the Stop and Start events below.
        trackCommunityRaw("Fetus Movement Tracker Notification Clicks", "Kick", count + "", extra);
    }
    public static void trackKickCount(int count, String extra) {
        trackCommunityRaw("Fetus Movement Tracker Clicks", "Kick", count + "", extra);
    }
    public static void trackKickNotificationStop(int count, String extra) {
        // The Stop events send the kick count through the catching route.
        sendSafeEvent("Fetus Movement Tracker Notification Clicks", "Stop", count + "", "", extra);
    }
    public static void trackFetusMovementStop(int count, String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Stop", count + "", "", extra);
    }
    public static void trackKickNotificationStart(String extra) {
        // A Start event always reports "0" as its count.
        sendSafeEvent("Fetus Movement Tracker Notification Clicks", "Start", "0", "", extra);
    }
    public static void trackFetusMovementStart(String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Start", "0", "", extra);
    }
    public static void trackKickHistoryEmail(String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Kid's History Options", "Click Email", "", extra);
    }
    public static void trackKickHistoryUndo(String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Kid's History Options", "Undo", "", extra);
    }
    public static void trackKickHistoryDelete(String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Kid's History Options", "Delete", "", extra);
    }
    public static void trackKickShowArticles(String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Show more articles", "", "", extra);
    }
    public static void trackKickLike(String extra) {
        sendSafeEvent("Fetus Movement Tracker Clicks", "Like", "", "", extra);
    }
    public static void trackDueDateExpecting(String type, String action) {
        // The type is compared without regard to case: "Male" gives "expecting father", "FEMALE"
        // gives "expecting mother" and any other text gives an empty action; a null type throws
        // NullPointerException from equalsIgnoreCase before anything is sent.
        trackCommunityRaw("my_profile_interactions_community",
                type.equalsIgnoreCase("male") ? "expecting father" :
                        type.equalsIgnoreCase("female") ? "expecting mother" : "",
                "due on- yes", action);
    }
    public static void trackParentingHeaderTab(String tab, String value, String extra) {
        trackCommunityRaw("Parenting Header Tab Clicks", tab, value, extra);
    }
    public static void trackExpertProfileFollow(String extra, String action) {
        // The fourth argument is "1" here, one of the few calls that fills that place with a
        // non-empty value.
        sendSafeEvent("user_follow_community", "expert_profile", extra, "1", action);
    }
    public static void trackAddChildOpen(String action) {
        trackCommunityRaw("my_profile_interactions_community", "add child", "open", action);
    }
    public static void trackAddChildAdded(String type, String action) {
        // The label is "added-" followed by the type, so a null type yields "added-null" through
        // string concatenation.
        trackCommunityRaw("my_profile_interactions_community", "add child", "added-" + type, action);
    }
    public static void trackEmailSent(String type, String action) {
        // The label is "send from-" followed by the type, and the caller's action is sent last.
        trackCommunityRaw("email_chart", "send", "send from-" + type, action);
    }
    public static void trackEmailOpened(String type, String action) {
        // The label is "opened from-" followed by the type; the category and action are fixed.
        trackCommunityRaw("email_chart", "open", "opened from-" + type, action);
    }
    public static void trackGrowthDetailOpen(String value, String extra) {
        trackCommunityRaw("add_growth_details", "open", value, extra);
    }
    public static void trackGrowthDetailSave(String value, String extra) {
        trackCommunityRaw("add_growth_details", "save", value, extra);
    }
    public static void trackGrowthDetailEditOpen(String extra) {
        trackCommunityRaw("edit_growth_details", "open", "", extra);
    }
    public static void trackGrowthDetailChanges(String value, String extra) {
        trackCommunityRaw("edit_growth_details", "changes_made", value, extra);
    }
    public static void trackVaccinationGrowthSave(boolean view, ReminderFilter filter, String hasImage,
                                                   String text, String isFulfilled, String growth, String community) {
        // The view flag picks the category: true gives "vaccination_view_details" and false gives
        // "vaccination_mark_done".
        String action = view ? "vaccination_view_details" : "vaccination_mark_done";
        String filterLabel = "";
        // The image flag is always appended first: a non-blank hasImage gives "|image-yes", and
        // null or whitespace-only gives "|image-no".
        if (hasImage!=null && hasImage.trim().length()!=0) filterLabel += "|image-"+"yes";
        else filterLabel += "|image-"+"no";
        // The vaccine status goes in front of the image flag
        if (filter== ReminderFilter.OVERDUE) filterLabel = "vaccine_status-"+"overdue"+filterLabel;
        else if (filter== ReminderFilter.UPCOMING) filterLabel = "vaccine_status-"+"upcoming"+filterLabel;
        // Text that is not blank is appended after a pipe exactly as given, untrimmed; null or
        // blank text adds nothing.
        if (text!=null && text.trim().length()>0) filterLabel+="|"+text;
        // isFulfilled follows the same rule as text, appended after a pipe only when it is
        // non-blank.
        if (isFulfilled!=null && isFulfilled.trim().length()>0) filterLabel+="|"+isFulfilled;
        // The growth part is always appended, so a null growth gives "|growth-null".
        filterLabel+="|"+"growth-"+growth;
        // Worked case: view=false, filter=OVERDUE, hasImage="x", text=null, isFulfilled="done",
        // growth="3" sends category "vaccination_mark_done", action "save" and label
        // "vaccine_status-overdue|image-yes|done|growth-3". With any filter other than OVERDUE or
        // UPCOMING, the label starts with "|image-".
        trackCommunityRaw(action, "save", filterLabel, community);
    }
    public static void trackMapBanners(String value, String extra) {
        sendSafeEvent("Parenting Homepage Actions", "Map Area Banners", value, "", extra);
    }
    public static void trackArticlesClick(String extra, String value) {
        sendSafeEvent("Parenting Homepage Actions", "Articles", extra, "", value);
    }

    // --- Tools & Articles ---
    public static void trackDueDateTracker(String label, String value, String extra) {
        sendSafeEvent("Due Date Tracker Clicks", label, value, "", extra);
    }
    public static void trackSuggestedTools(String label, String value, String extra) {
        sendSafeEvent("Suggested Tools For You Clicks", label, value, "", extra);
    }
    public static void trackToolActionLog(String tool, String extra) {
        // Uses the screen-name call with the numeric argument fixed at 11 and no exception
        // catching.
        AnalyticsUtils.trackScreenNameWithDimension(tool, 11, extra);
    }
    public static void trackToolAction(String tool, int variant, String extra) {
        // The numeric argument passed to trackScreenNameWithDimension is chosen by the caller
        // here.
        AnalyticsUtils.trackScreenNameWithDimension(tool, variant, extra);
    }
    public static void trackToolActionNine(String tool, String extra) {
        // Same call as above, with the numeric argument fixed at 9.
        AnalyticsUtils.trackScreenNameWithDimension(tool, 9, extra);
    }
    public static void trackAllatorBanner(String tool, String value) {
        // The value becomes the action, the third place is empty and the tool is sent last.
        trackCommunityRaw("Baby Allator Top Banner Clicked", value, "", tool);
    }
    public static void trackAllatorArticle(String tool, String value) {
        trackCommunityRaw("Baby Allator Article Clicked", value, "", tool);
    }
    public static void trackAllatorMonth(String tool, String value) {
        trackCommunityRaw("Baby Allator Tool|Select Month", value, "", tool);
    }
    public static void trackAllatorAddDetail(String value, String tool) {
        // The parameters come in (value, tool) order, so the tool becomes the action and the value
        // is sent last.
        trackCommunityRaw("Baby Tetthing Add Detail Clicked", tool, "", value);
    }
    public static void trackAllatorTooth(String tool, String value) {
        trackCommunityRaw("Baby Allator Tool|Select Tooth", value, "", tool);
    }
    public static void trackAllatorAddDetailAlt(String value, String tool) {
        // Sends the same category and arguments as trackAllatorAddDetail.
        trackCommunityRaw("Baby Tetthing Add Detail Clicked", tool, "", value);
    }
    public static void trackAllatorArticles(String tool, String value) {
        trackCommunityRaw("Baby Allator Tool|Articles Clicks", value, "", tool);
    }
    public static void trackAllatorSelectChild(String value, String tool) {
        // As with the add-detail events, the tool is the action and the value goes last.
        trackCommunityRaw("Baby Allator Tool|Select Child", tool, "", value);
    }
    public static void trackAllatorChildChange(String value, String tool) {
        trackCommunityRaw("Baby Allator Child Change", tool, "", value);
    }
    public static void trackBlogFirstCreate(String extra) {
        sendSafeEvent("My Blogs Clicks", "Create Your First Blog", "", "", extra);
    }
    public static void trackBlogPublish(String extra) {
        sendSafeEvent("My Blogs Clicks", "Publish", "", "", extra);
    }
    public static void trackBlogSaveDraft(String extra) {
        sendSafeEvent("My Blogs Clicks", "Save as Drafts", "", "", extra);
    }
    public static void trackBlogCategoryChoose(String extra) {
        sendSafeEvent("My Blogs Clicks", "Choose Category", "", "", extra);
    }
    public static void trackBlogEditPublish(String extra) {
        sendSafeEvent("My Blogs Clicks", "Edit and Publish", "", "", extra);
    }
    public static void trackBlogFilter(String label, String value) {
        // The action is fixed as "Apply Filter", and the caller's label and value fill the third
        // and last places.
        sendSafeEvent("My Blogs Clicks", "Apply Filter", label, "", value);
    }
    public static void trackBlogArticles(String label, String value) {
        sendSafeEvent("My Blogs Clicks", "Articles Clicks", label, "", value);
    }
    public static void trackWeekByWeekGuide(String label, String value, String extra) {
        sendSafeEvent("Week By Week Pregnancy Guide Clicks", label, value, "", extra);
    }
    public static void trackReminderAdd(boolean vaccinated, ReminderFilter filter, String action) {
        // A vaccinated reminder gives "edit" with an empty label; otherwise the action is
        // "add_custom_click" and the label reflects the filter.
        String category = vaccinated ? "edit" : "add_custom_click";
        String popupText = "";
        if (!vaccinated) {
            // Only OVERDUE and UPCOMING produce a status label; any other filter, including null,
            // leaves it empty. For example vaccinated=false with UPCOMING sends
            // ("edit_reminder","add_custom_click","vaccine_status-upcoming",action).
            if (filter== ReminderFilter.OVERDUE) popupText = "vaccine_status-overdue";
            else if (filter== ReminderFilter.UPCOMING) popupText = "vaccine_status-upcoming";
        }
        trackCommunityRaw("edit_reminder", category, popupText, action);
    }
    public static void trackReminderEdit(boolean vaccinated, ReminderFilter filter, String action) {
        // Mirrors trackReminderAdd, with the save actions "save" and "add_custom_save".
        String category = vaccinated ? "save" : "add_custom_save";
        String popupText = "";
        if (!vaccinated) {
            if (filter== ReminderFilter.OVERDUE) popupText = "vaccine_status-overdue";
            else if (filter== ReminderFilter.UPCOMING) popupText = "vaccine_status-upcoming";
        }
        trackCommunityRaw("edit_reminder", category, popupText, action);
    }
    public static void trackCustomReminderOverdue(String action) {
        // The overdue status label is fixed here, whatever the reminder's actual state.
        trackCommunityRaw("add_custom_reminder", "open", "vaccine_status-overdue", action);
    }
    public static void trackCustomReminderSave(String action) {
        trackCommunityRaw("add_custom_reminder", "save", "", action);
    }
    public static void trackFetalDevelopment(String label, String value, String extra, String action) {
        // The caller's extra fills the fourth argument here, unlike most sendSafeEvent calls,
        // which pass "".
        sendSafeEvent("Fetal Development Clicks", label, value, extra, action);
    }
    public static void trackQuickReads(String label, String value, String extra) {
        sendSafeEvent("Quick Reads Clicks", label, value, "", extra);
    }
    public static void trackInspectionSchedule(String label, String value, String extra) {
        sendSafeEvent("Pregnancy Inspection Schedule Clicks", label, value, "", extra);
    }
    public static void trackBreastFeedingNotification(String tab, String state, String extra) {
        // The tab and state fill the second and third places of the notification event.
        sendSafeEvent("Breast Feeding Tracker Notification Clicks", tab, state, "", extra);
    }

    // --- Community/Groups ---
    public static void trackGroupsLanding(String label, String value, String extra) {
        sendSafeEvent("Groups Actions|Groups Landing", label, value, "", extra);
    }
    public static void trackGroupsLandingSub(String category, String label, String value, String extra) {
        // The caller's category is joined to the fixed prefix with a pipe, so "Popular" gives
        // "Groups Actions|Groups Landing|Popular".
        sendSafeEvent("Groups Actions|Groups Landing|" + category, label, value, "", extra);
    }
    public static void trackGroupsLandingTab(String label, String extra) {
        sendSafeEvent("Groups Actions|Groups Landing Tab clicks", label, "", "", extra);
    }
    public static void trackGroupPage(String label, String extra) {
        sendSafeEvent("Groups Actions|Group Page", label, "", "", extra);
    }
    public static void trackMemberListing(String label, String extra) {
        sendSafeEvent("Groups Actions|Member Listing Page", label, "", "", extra);
    }
    public static void trackCreatePostPage(String label, String value, String extra) {
        sendSafeEvent("Groups Actions|Create Post Page Clicks", label, value, "", extra);
    }
    public static void trackGroupSelectPopup(String action, String extra) {
        sendSafeEvent("Groups Actions|Create Post|Select Group Popup", action, "", "", extra);
    }
    public static void trackPostCategorySelect(String action, String extra) {
        sendSafeEvent("Groups Actions|Create Post|Select Category Popup", action, "", "", extra);
    }
    public static void trackCreateGroupPage(String label, String value, String extra) {
        sendSafeEvent("Groups Actions|Create Group Page Clicks", label, value, "", extra);
    }
    public static void trackTopicDetail(String topic, String extra) {
        sendSafeEvent("Groups Actions|Topic Detail", topic, "", "", extra);
    }
    public static void trackGroupCreateButton(String label, String value, String extra) {
        sendSafeEvent("Groups Actions|Create Group Button", label, value, "", extra);
    }
    public static void trackGroupSort(String action, String extra) {
        // Shares the landing category, with the fixed second argument "Sort By" and the chosen
        // sort as the third.
        sendSafeEvent("Groups Actions|Groups Landing", "Sort By", action, "", extra);
    }

    // --- Memories ---
    public static void trackMemoryDashboard(String extra) {
        sendSafeEvent("Competition And Winners|Memory Page Clicks", "View Dashboard", "", "", extra);
    }
    public static void trackMemoryAction(String action, String extra) {
        trackCommunityRaw("memories_actions", action, "", extra);
    }
    public static void trackMemoryReportAbuse(String label, String extra) {
        trackCommunityRaw("memories_actions", "report_abuse", label, extra);
    }
    public static void trackMemoryPageLoad(String source, String pageNo) {
        // The page number becomes the label and the source is sent last.
        trackCommunityRaw("memories_actions", "page_load", pageNo, source);
    }
    public static void trackMemoryMilestones(String label, String value, String extra) {
        sendSafeEvent("Memories Milestones", label, value, "", extra);
    }
    public static void trackMemoriesFaceADay(String label, String value, String extra) {
        sendSafeEvent("Memories Face A Day", label, value, "", extra);
    }
    public static void trackMemoriesBumpie(String label, String value, String extra) {
        sendSafeEvent("Memories My Bumpie", label, value, "", extra);
    }
    public static void trackMemoryLike(String label, String extra) {
        trackCommunityRaw("memories_actions", "like", label, extra);
    }
    public static void trackMemoryComment(String extra) {
        trackCommunityRaw("memories_actions", "post_comment", "", extra);
    }
    public static void trackMemoryReply(String extra) {
        trackCommunityRaw("memories_actions", "post_reply", "", extra);
    }
    public static void trackMemoryPhotoUpload(String category, int count, String extra) {
        // Calls sendEvent directly, with the count as the fourth argument in string form and no
        // exception catching.
        AnalyticsUtils.sendEvent("memories_upload_photo", "uploaded", category, count + "", extra);
    }

    // --- Question/Answer ---
    public static void trackQuestionPost(String label, String extra) {
        // A null or whitespace-only label is sent as "NA"; any other label is sent untrimmed.
        trackCommunityRaw("question_actions_author_community", "post", label == null || label.trim().length() == 0 ? "NA" : label, extra);
    }
    public static void trackQuestionDraftEdit(String extra) {
        trackCommunityRaw("question_actions_author_community", "draft_edit", "", extra);
    }
    public static void trackQuestionDraftDelete(String extra) {
        trackCommunityRaw("question_actions_author_community", "draft_delete", "", extra);
    }
    public static void trackAnswerPost(String label, String extra) {
        trackCommunityRaw("answer_actions_author_community", "post", label, extra);
    }
    public static void trackAnswerOpen(String extra) {
        trackCommunityRaw("answer_actions_author_community", "open", "", extra);
    }
    public static void trackAnswerDownload(String extra) {
        // Attachment downloads use the catching route, while the other answer and question
        // interactions here use the uncaught route.
        sendSafeEvent("answer_interactions_user_community", "download attachment", "", "", extra);
    }
    public static void trackAnswerReportAbuse(String extra) {
        trackCommunityRaw("answer_interactions_user_community", "report abuse", "", extra);
    }
    public static void trackAnswerLike(String extra) {
        trackCommunityRaw("answer_interactions_user_community", "like", "", extra);
    }
    public static void trackAnswerNotSpam(String extra) {
        trackCommunityRaw("answer_interactions_user_community", "mark as not spam", "", extra);
    }
    public static void trackQuestionDownload(String extra) {
        sendSafeEvent("question_interactions_user_community", "download attachment", "", "", extra);
    }
    public static void trackQuestionFollow(String extra) {
        trackCommunityRaw("question_interactions_user_community", "follow", "", extra);
    }

    // --- Polls/Social ---
    public static void trackPollAction(String action, String category, String label) {
        // The parameters shift position: action becomes the second argument, category the third
        // and label the last.
        trackCommunityRaw("Polls Actions", action, category, label);
    }
    public static void trackPollVote(String extra) {
        trackCommunityRaw("Polls Actions", "Vote Now – Click", "", extra);
    }
    public static void trackDiscussionLike(String extra) {
        sendSafeEvent("Discussion Tab Actions", "Like", "", "", extra);
    }
    public static void trackDiscussionComment(String extra) {
        sendSafeEvent("Discussion Tab Actions", "Comment", "", "", extra);
    }
    public static void trackDiscussionDownload(String extra) {
        sendSafeEvent("Discussion Tab Actions", "Download", "", "", extra);
    }
    public static void trackDiscussionFollow(String extra) {
        sendSafeEvent("Discussion Tab Actions", "Follow", "", "", extra);
    }

    // --- Competition ---
    public static void trackCompetitionTab(String tab, String extra) {
        // " Tab" is appended to the tab name, so "Photo" becomes "Photo Tab".
        sendSafeEvent("Competition And Winners|Tab Clicks", tab + " Tab", "", "", extra);
    }
    public static void trackContestPage(String category, String value, String extra) {
        sendSafeEvent("Competition And Winners|Contest Page Clicks", category, value, "", extra);
    }
    public static void trackWinnersPage(String label, String value, String extra) {
        sendSafeEvent("Competition And Winners|Winners Page Clicks", label, value, "", extra);
    }
    public static void trackContestDetails(String label, String value, String extra) {
        sendSafeEvent("Competition And Winners|Contest Details Clicks", label, value, "", extra);
    }
    public static void trackLeaderboard(String label, String value, String extra) {
        sendSafeEvent("Competition And Winners|Leaderboard Page Clicks", label, value, "", extra);
    }
    public static void trackCompetitionProfile(String extra) {
        sendSafeEvent("Competition And Winners|Dashboard Page Clicks", "Open Profile", "", "", extra);
    }
    public static void trackCompetitionBanner(String value, String extra) {
        // The value becomes the action, extra becomes the label and the last argument is empty.
        trackCommunityRaw("Competition And Winners|Banner Clicks", value, extra, "");
    }

    // --- Expert Profile ---
    public static void trackExpertAskQuestion(String label, String value, String extra) {
        trackCommunityRaw("Expert Profile Page|Ask Question", label, value, extra);
    }

    // --- Share ---
    public static void trackSharePage(String type, String medium, String extra) {
        // Both parts get prefixes, so type "article" and medium "whatsapp" give
        // "page_type-article" and "medium-whatsapp".
        trackCommunityRaw("share", "page_type-" + type, "medium-" + medium, extra);
    }
    public static void trackShareEvent(String label, String value, String extra, String action) {
        sendSafeEvent("Share", label, value, extra, action);
    }
    public static void trackShareAction(String label, String value, String extra) {
        trackCommunityRaw("Share", label, value, extra);
    }

    // --- Screen names ---
    public static void trackRawMessage(String message) {
        // Records a screen name rather than an event, with no exception catching.
        AnalyticsUtils.trackScreenName(message);
    }
    public static void trackQuestionsOpen(QueryScreen screen, String extra) {
        String action = "";
        // Each listed screen maps to its own label text; any other value, including null, leaves
        // the action empty.
        if (screen == QueryScreen.SHOPPING_QUERIES) action = "shopping queries";
        else if (screen == QueryScreen.PARENTING_QUERIES) action = "parenting queries";
        else if (screen == QueryScreen.MY_QUESTIONS) action = "my question";
        else if (screen == QueryScreen.MY_ANSWERS) action = "my answers";
        else if (screen == QueryScreen.FOLLOWED_QUESTIONS) action = "followed questions";
        else if (screen == QueryScreen.MY_DRAFTS) action = "my drafts";
        else if (screen == QueryScreen.VACCINATION_DETAIL) action = "vaccinationdetails";
        else if (screen == QueryScreen.VACCINATION_FAQ) action = "vaccination_growth_faqs";
        // Nothing is sent for an unmapped screen, so new QueryScreen values send no event until
        // they are added above.
        if (action.trim().length() > 0) {
            trackCommunityRaw("question_actions_author_community", "open", "opended from-" + action, extra);
        }
    }

    // --- Community events ---
    public static void trackSimpleEvent(String category, String label) {
        trackCommunityRaw(category, label, "", "");
    }
    public static void trackVideoAction(String action, String label, String value, String category, String extra) {
        // The action must not be null. "finish", in any case, goes through the catching route and
        // carries category as the fourth argument; other actions use the uncaught route and drop
        // category. Label and value are joined with a pipe, so "a" and "b" become "a|b".
        if (action.equalsIgnoreCase("finish")) {
            sendSafeEvent("videos_actions_community", action, label + "|" + value, category, extra);
        } else {
            trackCommunityRaw("videos_actions_community", action, label + "|" + value, extra);
        }
    }
    public static void trackQuestionPostClick(boolean isLoggedIn, String extra) {
        // The login flag becomes the label "loggedin" or "non-loggedin".
        trackCommunityRaw("question_actions_author_community", "click_on_post", isLoggedIn ? "loggedin" : "non-loggedin", extra);
    }
    public static void trackRegisterAttempt(int source, boolean isLogin, String extra) {
        // isLogin picks the category. Source 1 gives "facebook", 2 gives "g+", and any other
        // source falls back to "app login" or "app register", so source 3 with isLogin=true sends
        // ("login_community","app login","attempt",extra).
        trackCommunityRaw(isLogin ? "login_community" : "register_community",
                source == 1 ? "facebook" : source == 2 ? "g+" : isLogin ? "app login" : "app register", "attempt", extra);
    }
    public static void trackRegisterSuccess(int source, boolean isRegister, String extra) {
        // The flag here is isRegister, so true selects "register_community" and "app register";
        // source 3 with isRegister=false sends ("login_community","app login","success",extra).
        trackCommunityRaw(isRegister ? "register_community" : "login_community",
                source == 1 ? "facebook" : source == 2 ? "g+" : isRegister ? "app register" : "app login", "success", extra);
    }
    public static void trackSwitchCommunity(CommunitySwitch direction, String extra) {
        String action = "";
        // Only SWITCH_TO_COMMUNITY counts as a switch to the community; any other direction, null
        // included, is reported as "switchto_mainstore".
        if (direction == CommunitySwitch.SWITCH_TO_COMMUNITY) {
            // Logs through SwitchTracker before the analytics event, so the two records happen in
            // that order.
            SwitchTracker.logSwitchToParenting("To Parenting");
            action = "switchto_community";
        } else {
            action = "switchto_mainstore";
        }
        trackCommunityRaw("mainstore_community_switch", action, "", extra);
    }
    public static void trackParentGenderSelection(ParentingStatus status, String gender, String extra) {
        String popupText = "";
        String category = "";
        // Both MOMDAD statuses set the gender label and the expecting category; gender must not be
        // null in this branch, and a gender other than male or female leaves the action empty.
        if (status == ParentingStatus.MOMDAD_NOT_EXPECTING || status == ParentingStatus.MOMDAD_EXPECTING) {
            if (gender.equalsIgnoreCase("male")) popupText = "gender selection-dad";
            else if (gender.equalsIgnoreCase("female")) popupText = "gender selection-mom";
            if (status == ParentingStatus.MOMDAD_NOT_EXPECTING) category = "expecting a child- no";
            else if (status == ParentingStatus.MOMDAD_EXPECTING) category = "expecting a child- yes";
        } else if (status == ParentingStatus.GUARDIAN) popupText = "gender selection-guardian";
        else if (status == ParentingStatus.EXPECTING) popupText = "gender selection-expecting";
        // The event is always sent, so a status not handled above goes out with an empty action
        // and an empty label.
        trackCommunityRaw("my_profile_interactions_community", popupText, category, extra);
    }
    public static void trackVideoShare(String value, String extra) {
        trackCommunityRaw("videos_actions_community", "share", value, extra);
    }
    public static void trackVideoSubscribe(String extra) {
        trackCommunityRaw("videos_actions_community", "Subscribe", "", extra);
    }
    public static void trackCommunityFollow(String action, String extra) {
        trackCommunityRaw("user_follow_community", action, "", extra);
    }
    public static void trackVaccineDetailPage(String action, String extra) {
        trackCommunityRaw("Vaccine Detail Page", action, "", extra);
    }
    public static void trackVaccinationView(boolean viewDetail, String extra) {
        // The flag picks the category between the view-details and mark-done events, with the
        // action fixed as "open".
        trackCommunityRaw(viewDetail ? "vaccination_view_details" : "vaccination_mark_done", "open", "", extra);
    }

    // --- Generic events ---
    public static void trackEventRaw(String screen, String action, String value, String extra) {
        // Sends through the catching route with an empty fourth argument.
        sendSafeEvent(screen, action, value, "", extra);
    }
    public static void trackPlainEvent(String category, String extra) {
        // The caller's extra becomes the action, and the label and last argument are empty.
        trackCommunityRaw(category, extra, "", "");
    }
    public static void trackPlainEventWithLabel(String action, String category, String extra) {
        // The parameter named action becomes the category, category becomes the action and extra
        // becomes the label.
        trackCommunityRaw(action, category, extra, "");
    }

    public static void trackQualifiedEvent(String category, String action, String label, String extra) {
        // Forwards all four values unchanged through the uncaught route.
        trackCommunityRaw(category, action, label, extra);
    }
    public static void trackCategorizedEvent(String category, String action, String extra) {
        // This and the later three-argument forwarders each send (category, action, "", extra)
        // through the uncaught route with the same output.
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackLabeledEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackFunnelEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackGenericAction(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackSegmentedEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackAttributedEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackSourcedEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackPromotedEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackDefaultEvent(String message) {
        // Delegates to trackRawMessage, so it records a screen name.
        trackRawMessage(message);
    }
    public static void trackSimpleCommunity(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackBasicEvent(String category, String action, String extra) {
        trackCommunityRaw(category, action, "", extra);
    }
    public static void trackCommunityEvent(String category, String action, String label, String extra) {
        // Forwards the caller's label unchanged, unlike the three-argument forwarders, which send
        // it empty.
        trackCommunityRaw(category, action, label, extra);
    }

    // Sends the event directly; failures propagate to the caller
    private static void trackCommunityRaw(String category, String action, String label, String extra) {
        // The fourth argument is always "", and with no try block any exception from sendEvent
        // reaches the caller.
        AnalyticsUtils.sendEvent(category, action, label, "", extra);
    }

    // Sends the event, printing and swallowing any failure
    private static void sendSafeEvent(String screen, String action, String value, String category, String extra) {
        // Only Exception is caught, so an Error still propagates.
        try {
            AnalyticsUtils.sendEvent(screen, action, value, category, extra);
        } catch (Exception e) {
            // Prints the stack trace to standard error and returns normally, so the event is
            // dropped without the caller knowing.
            e.printStackTrace();
        }
    }
}
