/*
 * Turns each call into one named event with a JSON object of values and hands it to
 * MixpanelTracker. Typed event methods pass alternating key and value arguments to send, which
 * builds the JSON object. Bundle-based and web-described events go through sendBundle and
 * sendFromJson. All three paths end in sendJson, which adds the event name to pendingEvents first.
 * Events given as engage objects are also recorded in eventNameQueue by sendJarvis. The three name
 * sets are static, synchronized and shared; nothing here removes names from them.
 */
package app.analytics2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import eltalia.commonlibrary.app.service.SendPurchaseEventService;
import eltalia.commonlibrary.network.model.FinalOrderStatus;

/**
 * The app's analytics events. Each method sends one named event with its values to the event
 * tracker (MixpanelTracker); the event name is the method's subject in snake case (for example
 * logBabyMealDayShare sends "baby_meal_day_share"). Events the app sent itself are remembered, so
 * the tag manager's providers do not send them a second time.
 */
public abstract class AnalyticsEvents2 {

    /** Names of events the app sent to the engage (Jarvis) tracker; the tag provider skips them once. */
    public static final Set<String> eventNameQueue = Collections.synchronizedSet(new HashSet<>());
    /** Names of engage events the tag provider must not resend. */
    public static final Set<String> matchedEventNames = Collections.synchronizedSet(new HashSet<>());
    /** Names of events the app sent to the event tracker; its tag provider skips them once. */
    public static final Set<String> pendingEvents = Collections.synchronizedSet(new HashSet<>());

    /** Sends an event with its values given as name, value pairs. */
    protected static void send(String event, Object... namesAndValues) {
        // Builds the values object. Each even-indexed argument is a key and the next one is its
        // value, passed through JSONObject.wrap. Numbers and booleans stay JSON numbers and
        // booleans, a null becomes JSONObject.NULL, and a collection, array or map becomes a JSON
        // array or object.
        JSONObject params = new JSONObject();
        try {
            // The test i + 1 < length stops before a key with no value: send("e", "a", 1, "b")
            // puts a=1 and drops "b". With no pairs the loop does not run, and an empty object is
            // sent.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                // A NaN or infinite double makes put throw, and so does a key that is not a
                // String, which fails the cast; either ends the loop, keeping earlier pairs and
                // losing the rest. wrap gives null for an object type it cannot convert, and put
                // with a null value leaves the key out. A repeated key keeps its last value.
                params.put((String) namesAndValues[i], JSONObject.wrap(namesAndValues[i + 1]));
            }
        } catch (Exception e) {
            // The failure is only printed, so the event still goes out with whatever was put.
            e.printStackTrace();
        }
        sendJson(event, params);
    }

    /**
     * Every path ends here. The name goes into pendingEvents before the tracker call; adding a
     * name already present leaves the set as it is, so two sends of one event leave one entry.
     */
    private static void sendJson(String event, JSONObject params) {
        pendingEvents.add(event);
        MixpanelTracker.trackEvent(event, params, "AnalyticsEvents2");
    }

    /**
     * Copies each Bundle entry under its own key, wrapped the same way as in send. A null bundle
     * throws inside the try, so the event still goes out, with an empty object.
     */
    private static void sendBundle(String event, Bundle bundle) {
        JSONObject params = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                params.put(key, JSONObject.wrap(bundle.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendJson(event, params);
    }

    /** An event described by a web page: {"eventname": ..., "eventdata": {...}}. */
    private static String sendFromJson(JSONObject event) {
        String name = event == null ? "" : event.optString("eventname", "");
        if (!name.isEmpty()) {
            JSONObject data = event.optJSONObject("eventdata");
            sendJson(name, data != null ? data : new JSONObject());
        }
        return name;
    }

    /**
     * Only a name that was actually sent, so a non-empty one, is added to eventNameQueue, after it
     * is already in pendingEvents.
     */
    private static void sendJarvis(JSONObject event) {
        String name = sendFromJson(event);
        if (!name.isEmpty()) {
            eventNameQueue.add(name);
        }
    }

    /** Reformats a date given in pattern as yyyy-MM-dd; "" when it does not parse. */
    public static String formatDate(String pattern, String date) {
        // Both formats use Locale.US so digits and month names do not follow the device locale.
        // parse reads from the start and ignores trailing text, and lenient parsing rolls over
        // out-of-range fields, so day 32 becomes the first of the next month.
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat(pattern, Locale.US).parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * No pairs are given, so the tracker gets the event with an empty object.
     */
    public static void sendEvent(Context context, String event) {
        send(event);
    }

    /**
     * Each Bundle entry becomes one value; a null params still sends the event, with no values.
     */
    public static void sendFirebaseEvent2(Context context, String event, Bundle params, String from) {
        sendBundle(event, params);
    }

    /**
     * Follows the same Bundle path as sendFirebaseEvent2, so the event reaches pendingEvents and
     * MixpanelTracker the same way.
     */
    public static void sendEventToTrackers(Context context, String event, Bundle params, String from,
                                           boolean toEventTracker, boolean toEngage) {
        sendBundle(event, params);
    }

    /**
     * Sends the event that webEngageEvent names, if any; unlike the jarvis methods, it does not
     * record the name in eventNameQueue.
     */
    public static void sendWebEngageEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        sendFromJson(webEngageEvent);
    }

    /**
     * Same path as sendWebEngageEvent: a null or nameless object sends nothing.
     */
    public static void trackWebEngageEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        sendFromJson(webEngageEvent);
    }

    /**
     * Goes through sendJarvis, so the name lands in both eventNameQueue and pendingEvents.
     */
    public static void sendJarvisEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        sendJarvis(jarvisEvent);
    }

    /**
     * Same path as sendJarvisEvent.
     */
    public static void trackJarvisEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        sendJarvis(jarvisEvent);
    }

    /**
     * Can send two events, the web engage one first; if both objects carry the same eventname, the
     * tracker gets it twice, while each set still holds the name once.
     */
    public static void trackEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        sendFromJson(webEngageEvent);
        sendJarvis(jarvisEvent);
    }

    /**
     * Same two sends as trackEvent, in the same order.
     */
    public static void trackWebViewEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        trackEvent(context, webEngageEvent, jarvisEvent);
    }

    /**
     * Sets a tracker user property under "user_id" instead of sending an event, so pendingEvents
     * does not change.
     */
    public static void setUserId(Context context, String userId) {
        MixpanelTracker.setUserProperty("user_id", userId, "AnalyticsEvents2");
    }

    /**
     * The login event's values are source and brand.
     */
    public static void trackLogin(Context context, String source, String brand, String userId) {
        send("login", "source", source, "brand", brand);
    }

    /**
     * Same two values as trackLogin, under "registration".
     */
    public static void trackRegistration(Context context, String source, String brand, String userId) {
        send("registration", "source", source, "brand", brand);
    }

    /** Sends the purchase events of a placed order from SendPurchaseEventService. */
    public static void startPurchaseEventService(Context context, FinalOrderStatus order, int expressCheckout,
                                                 String couponDiscountType) {
        // Sends no event itself: the order and the two values go to SendPurchaseEventService as
        // intent extras under these keys, and startService runs the service.
        Intent intent = new Intent(context, SendPurchaseEventService.class);
        intent.putExtra("finalOrderStatusModel", order);
        intent.putExtra("key_isExpressCheckout", expressCheckout);
        intent.putExtra("coupon_discount_type", couponDiscountType);
        context.startService(intent);
    }

    /**
     * Seven string values; post_id keeps the parameter's underscore. Its key set matches
     * sendCommentPosted's, which sends under comment_posted.
     */
    public static void logAddCommentClick(Context context, String post_id, String postType, String reactionSummary, String label4, String pageSource, String label6, String commentCountString) {
        send("add_comment_click", "post_id", post_id, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "label6", label6, "comment_count_string", commentCountString);
    }

    /**
     * All three values are strings, so put cannot fail here and every pair is sent; a null one
     * arrives as JSON null.
     */
    public static void logBabyMealArticleShare(Context context, String targetshareapp, String label2, String dietRef) {
        send("baby_meal_article_share", "targetshareapp", targetshareapp, "label2", label2, "diet_ref", dietRef);
    }

    /**
     * Six string values in parameter order, with day_name and season between the label and share
     * keys.
     */
    public static void logBabyMealDayShare(Context context, String targetshareapp, String dayName, String label3, String season, String dietRef, String label6) {
        send("baby_meal_day_share", "targetshareapp", targetshareapp, "day_name", dayName, "label3", label3, "season", season, "diet_ref", dietRef, "label6", label6);
    }

    /**
     * Share target first, then label2 and label3 as given.
     */
    public static void logBabyMealRecipeShare(Context context, String targetshareapp, String label2, String label3) {
        send("baby_meal_recipe_share", "targetshareapp", targetshareapp, "label2", label2, "label3", label3);
    }

    /**
     * The three amounts go as JSON numbers and cartitems_size as an integer. A NaN cartTax makes
     * put throw, so only cart_final_payment and cartitems_size are sent.
     */
    public static void logBeginCheckout(Context context, double cartFinalPayment, int cartitemsSize, double cartTax, double cartShippingCharges) {
        send("begin_checkout", "cart_final_payment", cartFinalPayment, "cartitems_size", cartitemsSize, "cart_tax", cartTax, "cart_shipping_charges", cartShippingCharges);
    }

    /**
     * A single value; a null label1 is still sent, as JSON null.
     */
    public static void logBkcHistoryAction(Context context, String label1) {
        send("bkc_history_action", "label1", label1);
    }

    /**
     * article_id and content_id go as strings, with the label and share target around them.
     */
    public static void logBkcInfoAction(Context context, String label1, String articleId, String contentId, String targetshareapp) {
        send("bkc_info_action", "label1", label1, "article_id", articleId, "content_id", contentId, "targetshareapp", targetshareapp);
    }

    /**
     * Two labels, no other values.
     */
    public static void logBkcKickAction(Context context, String label1, String label2) {
        send("bkc_kick_action", "label1", label1, "label2", label2);
    }

    /**
     * The week is a string, so it arrives as JSON text, not a number.
     */
    public static void logBumpieFrameWeek(Context context, String week) {
        send("bumpie_frame_week", "week", week);
    }

    /**
     * Four strings, week first; the image_url key is shared with the two bumpie events below.
     */
    public static void logBumpieImageShared(Context context, String week, String imageUrl, String comment, String targetshareapp) {
        send("bumpie_image_shared", "week", week, "image_url", imageUrl, "comment", comment, "targetshareapp", targetshareapp);
    }

    /**
     * Same three keys as logBumpieImageUploaded; only the event name tells them apart.
     */
    public static void logBumpieImageSharedToMemories(Context context, String label1, String imageUrl, String description) {
        send("bumpie_image_shared_to_memories", "label1", label1, "image_url", imageUrl, "description", description);
    }

    /**
     * Same keys as logBumpieImageSharedToMemories.
     */
    public static void logBumpieImageUploaded(Context context, String label1, String imageUrl, String description) {
        send("bumpie_image_uploaded", "label1", label1, "image_url", imageUrl, "description", description);
    }

    /**
     * userIdNumber is an Object: a Number or String goes as it is, a collection as a JSON array,
     * and a type wrap cannot convert leaves user_id_number out.
     */
    public static void logChildDetails(Context context, Object userIdNumber, String gender, String dateOfBirth, String childName) {
        send("child_details", "user_id_number", userIdNumber, "gender", gender, "date_of_birth", dateOfBirth, "child_name", childName);
    }

    /**
     * Keys match logAddCommentClick's, except that reply_count takes the place of label6.
     */
    public static void logCommentEditClick(Context context, String post_id, String postType, String reactionSummary, String label4, String pageSource, String replyCount, String commentCountString) {
        send("comment_edit_click", "post_id", post_id, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "reply_count", replyCount, "comment_count_string", commentCountString);
    }

    /**
     * Only question_id is sent.
     */
    public static void logCommunityAnswerLike(Context context, String questionId) {
        send("community_answer_like", "question_id", questionId);
    }

    /**
     * value4 goes as a JSON integer; the other three values are strings.
     */
    public static void logCommunityAnswerPost(Context context, String label1, String label2, String newAnswerId, int value4) {
        send("community_answer_post", "label1", label1, "label2", label2, "new_answer_id", newAnswerId, "value4", value4);
    }

    /**
     * Four strings; previous_page_type and referrer use the same key names as the contest and
     * milestone landing events.
     */
    public static void logContestWinnerLanding(Context context, String label1, String previousPageType, String referrer, String clickSource) {
        send("contest_winner_landing", "label1", label1, "previous_page_type", previousPageType, "referrer", referrer, "click_source", clickSource);
    }

    /**
     * Sent as dalla_lor_shared rather than a snake-case form of the method's name. The three
     * counts go as integers, and the key toatl_ans keeps the parameter's spelling. Same key set as
     * logQuizWinnerShared.
     */
    public static void logQuizCertificateShared(Context context, String quizName, String label2, int totalQuestions2, int totalQuestions, int toatlAns, String targetshareapp) {
        send("dalla_lor_shared", "quiz_name", quizName, "label2", label2, "total_questions2", totalQuestions2, "total_questions", totalQuestions, "toatl_ans", toatlAns, "targetshareapp", targetshareapp);
    }

    /**
     * The conception values and cycle days are strings, passed on as given.
     */
    public static void logDdcHomepageAction(Context context, String label1, String conceptionMethod, String conceptionVal, String avgCycleDays) {
        send("ddc_homepage_action", "label1", label1, "conception_method", conceptionMethod, "conception_val", conceptionVal, "avg_cycle_days", avgCycleDays);
    }

    /**
     * Four strings; dfp_id and age_label follow the image and name.
     */
    public static void logDfpBannerClick(Context context, String image, String name, String dfpId, String ageLabel) {
        send("dfp_banner_click", "image", image, "name", name, "dfp_id", dfpId, "age_label", ageLabel);
    }

    /**
     * No values; an empty object is sent.
     */
    public static void logDiscussionTabClick(Context context) {
        send("discussion_tab_click");
    }

    /**
     * Sent under drave_ren_child_selection, a name that does not follow the method's.
     */
    public static void logFaceADayChildSelection(Context context, String childName) {
        send("drave_ren_child_selection", "child_name", childName);
    }

    /**
     * The date is sent under drave_ren_date as the string passed, with no reformatting.
     */
    public static void logFaceADayImageAdded(Context context, String childName, String description, String faceADayDate, String label4) {
        send("drave_ren_image_added", "child_name", childName, "description", description, "drave_ren_date", faceADayDate, "label4", label4);
    }

    /**
     * Five strings under drave_ren_image_shared; image_url sits third.
     */
    public static void logFaceADayImageShared(Context context, String label1, String label2, String imageUrl, String label4, String label5) {
        send("drave_ren_image_shared", "label1", label1, "label2", label2, "image_url", imageUrl, "label4", label4, "label5", label5);
    }

    /**
     * Dates and cycle days go as strings as given; formatDate can turn a date into yyyy-MM-dd
     * before it is passed.
     */
    public static void logDueDateCalculation(Context context, String conceptionMethod, String lmpDate, String avgCycleDays, String conceptionDate) {
        send("due_date_calculation", "conception_method", conceptionMethod, "lmp_date", lmpDate, "avg_cycle_days", avgCycleDays, "conception_date", conceptionDate);
    }

    /**
     * No values.
     */
    public static void logDueDateCalculatorTab(Context context) {
        send("due_date_calculator_tab");
    }

    /**
     * Four strings, the banner url first.
     */
    public static void logExitPageAction(Context context, String bannerurl, String label2, String label3, String label4) {
        send("exit_page_action", "bannerurl", bannerurl, "label2", label2, "label3", label3, "label4", label4);
    }

    /**
     * No values.
     */
    public static void logExploreToolsClick(Context context) {
        send("explore_tools_click");
    }

    /**
     * No values.
     */
    public static void logFetusVideoTab(Context context) {
        send("fetus_video_tab");
    }

    /**
     * Uses the video_url key, as logVideoPaused and logVideoPlayed do.
     */
    public static void logFetusVideoViewed(Context context, String videoUrl) {
        send("fetus_video_viewed", "video_url", videoUrl);
    }

    /**
     * A different event from sendFloatingMenuClicked, which sends floating_menu_clicked with other
     * keys.
     */
    public static void logFloatingMenuClick(Context context, String label1, String menuName, String label3, String label4, String label5) {
        send("floating_menu_click", "label1", label1, "menu_name", menuName, "label3", label3, "label4", label4, "label5", label5);
    }

    /**
     * Same keys as logMemoryUploaded, under frame_memory_uploaded; is_video is a string, not a
     * boolean.
     */
    public static void logFrameMemoryUploaded(Context context, String memoryId, String childIds, String childNames, String caption, String label5, String isVideo) {
        send("frame_memory_uploaded", "memory_id", memoryId, "child_ids", childIds, "child_names", childNames, "caption", caption, "label5", label5, "is_video", isVideo);
    }

    /**
     * One value, category_name.
     */
    public static void logGroupCategoryUsed(Context context, String categoryName) {
        send("group_category_used", "category_name", categoryName);
    }

    /**
     * Four strings: the label, then the category name, group name and group id.
     */
    public static void logGroupCreateAction(Context context, String label1, String groupCategoryName, String groupName, String groupId) {
        send("group_create_action", "label1", label1, "group_category_name", groupCategoryName, "group_name", groupName, "group_id", groupId);
    }

    /**
     * Four strings; targetshareapp sits between the group id and label4.
     */
    public static void logGroupDetailPageAction(Context context, String groupName, String groupId, String targetshareapp, String label4) {
        send("group_detail_page_action", "group_name", groupName, "group_id", groupId, "targetshareapp", targetshareapp, "label4", label4);
    }

    /**
     * Six strings; category_name comes last.
     */
    public static void logGroupDiscoverAction(Context context, String label1, String groupName, String groupId, String label4, String label5, String categoryName) {
        send("group_discover_action", "label1", label1, "group_name", groupName, "group_id", groupId, "label4", label4, "label5", label5, "category_name", categoryName);
    }

    /**
     * Two labels only.
     */
    public static void logGroupFloatingIcon(Context context, String label1, String label2) {
        send("group_floating_icon", "label1", label1, "label2", label2);
    }

    /**
     * Counts go as strings. Compared with sendGroupJoin (group_join), it differs in the event name
     * and in sending followed_count in place of member_count.
     */
    public static void logGroupJoined(Context context, String groupName, String categoryName, String groupId, String viewsCount, String postCount, String followedCount) {
        send("group_joined", "group_name", groupName, "category_name", categoryName, "group_id", groupId, "views_count", viewsCount, "post_count", postCount, "followed_count", followedCount);
    }

    /**
     * Shares the group_my_feed_action name with sendGroupMyFeedAction, whose keys differ (label1,
     * group_post_id, discussion_topic, group_catagory_name), so one event name arrives with two
     * key sets.
     */
    public static void logGroupMyFeedAction(Context context, String title, String groupName, String groupId, String discussionId, String postTitle, String groupCategoryName) {
        send("group_my_feed_action", "title", title, "group_name", groupName, "group_id", groupId, "discussion_id", discussionId, "post_title", postTitle, "group_category_name", groupCategoryName);
    }

    /**
     * Four strings, banner_image second.
     */
    public static void logHomepageBannerClick(Context context, String label1, String bannerImage, String label3, String label4) {
        send("homepage_banner_click", "label1", label1, "banner_image", bannerImage, "label3", label3, "label4", label4);
    }

    /**
     * Eight strings; payload is sent as a string, so JSON passed in it arrives as text, not as a
     * nested object.
     */
    public static void logInAppEvent(Context context, String label1, String message, String title, String body, String titleText, String description, String position, String payload) {
        send("in_app", "label1", label1, "message", message, "title", title, "body", body, "title_text", titleText, "description", description, "position", position, "payload", payload);
    }

    /**
     * The new pincode is a string, sent last.
     */
    public static void logLocationPopupSelection(Context context, String gender, String ageRange, String label3, String label4, String newPincode) {
        send("location_popup_selection", "gender", gender, "age_range", ageRange, "label3", label3, "label4", label4, "new_pincode", newPincode);
    }

    /**
     * Two labels only.
     */
    public static void logLoggedStatus(Context context, String label1, String label2) {
        send("logged_status", "label1", label1, "label2", label2);
    }

    /**
     * Six strings, including trimester and current_week as text.
     */
    public static void logMarkDoneDetails(Context context, String testTitle, String dateToSend, String label3, String tag, String trimester, String currentWeek) {
        send("mark_done_details", "test_title", testTitle, "date_to_send", dateToSend, "label3", label3, "tag", tag, "trimester", trimester, "current_week", currentWeek);
    }

    /**
     * Six strings; due_on comes last.
     */
    public static void logMarkDoneSaved(Context context, String label1, String testTitle, String trimester, String label4, String currentWeek, String dueOn) {
        send("mark_done_saved", "label1", label1, "test_title", testTitle, "trimester", trimester, "label4", label4, "current_week", currentWeek, "due_on", dueOn);
    }

    /**
     * Same six keys as logFrameMemoryUploaded, under memory_uploaded.
     */
    public static void logMemoryUploaded(Context context, String memoryId, String childIds, String childNames, String caption, String label5, String isVideo) {
        send("memory_uploaded", "memory_id", memoryId, "child_ids", childIds, "child_names", childNames, "caption", caption, "label5", label5, "is_video", isVideo);
    }

    /**
     * Six strings; the frame id and contest id go as text.
     */
    public static void logMilestoneImageUploaded(Context context, String milestoneFrameId, String selectedMilestoneDate, String childName, String description, String selectedContestId, String milestoneSectionTitle) {
        send("milestone_image_uploaded", "milestone_frame_id", milestoneFrameId, "selected_milestone_date", selectedMilestoneDate, "child_name", childName, "description", description, "selected_contest_id", selectedContestId, "milestone_section_title", milestoneSectionTitle);
    }

    /**
     * No values.
     */
    public static void logMilestoneTab(Context context) {
        send("milestone_tab");
    }

    /**
     * One value, parent_menu_name.
     */
    public static void logMyAccountOption(Context context, String parentMenuName) {
        send("my_account_option", "parent_menu_name", parentMenuName);
    }

    /**
     * No values.
     */
    public static void logMyBumpieTab(Context context) {
        send("my_bumpie_tab");
    }

    /**
     * current_screen names where the error was seen.
     */
    public static void logNetworkError(Context context, String currentScreen) {
        send("network_error", "current_screen", currentScreen);
    }

    /**
     * Three strings.
     */
    public static void logNewPostCreated(Context context, String groupName, String categoryName, String title) {
        send("new_post_created", "group_name", groupName, "category_name", categoryName, "title", title);
    }

    /**
     * The three amounts go as JSON numbers. A NaN tranRevenue makes put throw, so only tran_id is
     * sent.
     */
    public static void logNewSale(Context context, String tranID, double tranRevenue, double tranTax, double tranShipping) {
        send("new_sale", "tran_id", tranID, "tran_revenue", tranRevenue, "tran_tax", tranTax, "tran_shipping", tranShipping);
    }

    /**
     * One label.
     */
    public static void logNoteSaved(Context context, String label1) {
        send("note_saved", "label1", label1);
    }

    /**
     * Five strings, category last.
     */
    public static void logNotifPermissionAction(Context context, String label1, String label2, String label3, String label4, String category) {
        send("notif_permission_action", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "category", category);
    }

    /**
     * Four labels.
     */
    public static void logNotifPopupAction(Context context, String label1, String label2, String label3, String label4) {
        send("notif_popup_action", "label1", label1, "label2", label2, "label3", label3, "label4", label4);
    }

    /**
     * Two labels.
     */
    public static void logParentingCouponCode(Context context, String label1, String label2) {
        send("parenting_coupon_code", "label1", label1, "label2", label2);
    }

    /**
     * No values.
     */
    public static void logPeriodOvulationTabUsed(Context context) {
        send("period_ovulation_tab_used");
    }

    /**
     * Five labels.
     */
    public static void logPoHomepageAction(Context context, String label1, String label2, String label3, String label4, String label5) {
        send("po_homepage_action", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5);
    }

    /**
     * Four strings; final_str_date_time is sent as passed.
     */
    public static void logPregnancyTestReminder(Context context, String testTitle, String trimester, String currentWeek, String finalStrDateTime) {
        send("pregnancy_test_reminder", "test_title", testTitle, "trimester", trimester, "current_week", currentWeek, "final_str_date_time", finalStrDateTime);
    }

    /**
     * Fifteen values. The two Objects go as wrap makes them, and either is left out if wrap gives
     * null. The amounts are doubles and the counts ints. A NaN walletAmount drops wallet_amount
     * and every pair after it, from total_payment to coupon_discount_type.
     */
    public static void logPurchaseRevenue(Context context, Object paymentTransactionModel, double totalLoyaltyCashEarned, String isNewUser, int value4, Object productIdPerItem, String orderNo, double walletAmount, double totalPayment, int redeemLoyaltyAmount, int totalQuantity, double totalDiscount, String orderStringDate, int convenienceCharge, String couponDiscountType) {
        send("purchase_revenue", "payment_transaction_model", paymentTransactionModel, "total_loyalty_cash_earned", totalLoyaltyCashEarned, "is_new_user", isNewUser, "value4", value4, "product_id_per_item", productIdPerItem, "order_no", orderNo, "wallet_amount", walletAmount, "total_payment", totalPayment, "redeem_loyalty_amount", redeemLoyaltyAmount, "total_quantity", totalQuantity, "total_discount", totalDiscount, "order_string_date", orderStringDate, "convenience_charge", convenienceCharge, "coupon_discount_type", couponDiscountType);
    }

    /**
     * Shares qna_homepage_action with sendQnaHomepageAction, which sends six keys where this sends
     * two.
     */
    public static void logQnaHomepageAction(Context context, String label1, String postedQuestionId) {
        send("qna_homepage_action", "label1", label1, "posted_question_id", postedQuestionId);
    }

    /**
     * Three strings, search_text last.
     */
    public static void logQnaSearch(Context context, String label1, String questionTitle, String searchText) {
        send("qna_search", "label1", label1, "question_title", questionTitle, "search_text", searchText);
    }

    /**
     * Shares question_posted with trackQuestionPosted, which sends label1 and que_id instead of
     * six labels.
     */
    public static void logQuestionPosted(Context context, String label1, String label2, String label3, String label4, String label5, String label6) {
        send("question_posted", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6);
    }

    /**
     * value3 and the answered count go as JSON integers.
     */
    public static void logQuizFinished(Context context, String quizCategory, String quizName, int value3, int answeredQuestionCount) {
        send("quiz_finished", "quiz_category", quizCategory, "quiz_name", quizName, "value3", value3, "answered_question_count", answeredQuestionCount);
    }

    /**
     * Six strings, with start and end dates as text.
     */
    public static void logQuizHomepageAction(Context context, String label1, String quizCategory, String quizName, String label4, String startDate, String endDate) {
        send("quiz_homepage_action", "label1", label1, "quiz_category", quizCategory, "quiz_name", quizName, "label4", label4, "start_date", startDate, "end_date", endDate);
    }

    /**
     * Three labels.
     */
    public static void logQuizLandingViewed(Context context, String label1, String label2, String label3) {
        send("quiz_landing_viewed", "label1", label1, "label2", label2, "label3", label3);
    }

    /**
     * Three strings.
     */
    public static void logQuizLeaderboardAction(Context context, String label1, String quizCategory, String quizName) {
        send("quiz_leaderboard_action", "label1", label1, "quiz_category", quizCategory, "quiz_name", quizName);
    }

    /**
     * The answered count goes as an integer.
     */
    public static void logQuizLeft(Context context, String quizCategory, String quizName, int answeredQuestionCount) {
        send("quiz_left", "quiz_category", quizCategory, "quiz_name", quizName, "answered_question_count", answeredQuestionCount);
    }

    /**
     * Same event name as AnalyticsEvents.trackQuizPageAction, with label1 and label4 where that
     * one sends action and label.
     */
    public static void logQuizPageAction(Context context, String label1, String quizCategory, String quizName, String label4) {
        send("quiz_page_action", "label1", label1, "quiz_category", quizCategory, "quiz_name", quizName, "label4", label4);
    }

    /**
     * value3 is an integer; the rest are strings.
     */
    public static void logQuizParticipateClick(Context context, String quizCategory, String quizName, int value3, String startDate, String label5) {
        send("quiz_participate_click", "quiz_category", quizCategory, "quiz_name", quizName, "value3", value3, "start_date", startDate, "label5", label5);
    }

    /**
     * Two strings.
     */
    public static void logQuizStarted(Context context, String quizCategory, String quizName) {
        send("quiz_started", "quiz_category", quizCategory, "quiz_name", quizName);
    }

    /**
     * One label.
     */
    public static void logQuizSubTab(Context context, String label1) {
        send("quiz_sub_tab", "label1", label1);
    }

    /**
     * No values.
     */
    public static void logQuizTabClick(Context context) {
        send("quiz_tab_click");
    }

    /**
     * Same key set as logQuizCertificateShared, but under quiz_winner_shared.
     */
    public static void logQuizWinnerShared(Context context, String quizName, String label2, int totalQuestions2, int totalQuestions, int toatlAns, String targetshareapp) {
        send("quiz_winner_shared", "quiz_name", quizName, "label2", label2, "total_questions2", totalQuestions2, "total_questions", totalQuestions, "toatl_ans", toatlAns, "targetshareapp", targetshareapp);
    }

    /**
     * value9 goes as a JSON boolean. Shares reply_liked with sendReplyLiked, which sends
     * reply_count in place of comment_reply_count and lacks comment_sticker_id and value9.
     */
    public static void logReplyLiked(Context context, String memoryId, String postType, String allReaction, String label4, String toolName, String commentReplyCount, String commentCount, String commentStickerId, boolean value9) {
        send("reply_liked", "memory_id", memoryId, "post_type", postType, "all_reaction", allReaction, "label4", label4, "tool_name", toolName, "comment_reply_count", commentReplyCount, "comment_count", commentCount, "comment_sticker_id", commentStickerId, "value9", value9);
    }

    /**
     * value1 is an integer.
     */
    public static void logShortlistViewed(Context context, int value1) {
        send("shortlist_viewed", "value1", value1);
    }

    /**
     * Two strings.
     */
    public static void logSplashScreenLoad(Context context, String splashUrl, String pseudoId) {
        send("splash_screen_load", "splash_url", splashUrl, "pseudo_id", pseudoId);
    }

    /**
     * Two labels.
     */
    public static void logTopFeatureMenuAction(Context context, String label1, String label2) {
        send("top_feature_menu_action", "label1", label1, "label2", label2);
    }

    /**
     * Shares user_login with sendUserLoginEvent, which sends login_success and label2 as well.
     */
    public static void logUserLogin(Context context, String userId) {
        send("user_login", "user_id", userId);
    }

    /**
     * Two strings.
     */
    public static void logUserProfileEdit(Context context, String firstName, String sex) {
        send("user_profile_edit", "first_name", firstName, "sex", sex);
    }

    /**
     * One value, video_url.
     */
    public static void logVideoPaused(Context context, String videoUrl) {
        send("video_paused", "video_url", videoUrl);
    }

    /**
     * One value, video_url.
     */
    public static void logVideoPlayed(Context context, String videoUrl) {
        send("video_played", "video_url", videoUrl);
    }

    /**
     * Shares video_shared with sendVideoShared, whose keys are vedio_id, vedio_title and label3.
     */
    public static void logVideoShared(Context context, String targetshareapp, String shareLink) {
        send("video_shared", "targetshareapp", targetshareapp, "share_link", shareLink);
    }

    /**
     * Eight labels, label1 to label8 in order.
     */
    public static void logWhatsAppClick(Context context, String label1, String label2, String label3, String label4, String label5, String label6, String label7, String label8) {
        send("whats_app_click", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6, "label7", label7, "label8", label8);
    }

    /**
     * Five labels.
     */
    public static void sendAddGrowthDetailsClicked(Context context, String label1, String label2, String label3, String label4, String label5) {
        send("add_growth_details_clicked", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5);
    }

    /**
     * Nine strings; child_name and child_id come before label9.
     */
    public static void sendAddGrowthDetailsSaved(Context context, String titleSuffix, String label2, String label3, String label4, String label5, String label6, String childName, String childId, String label9) {
        send("add_growth_details_saved", "title_suffix", titleSuffix, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6, "child_name", childName, "child_id", childId, "label9", label9);
    }

    /**
     * Forty-four values in parameter order. mrp is a double, value9, value38 and value39 are ints,
     * value37 is a boolean, and the rest are strings, you_pay_price included. A NaN mrp stops the
     * loop after page_type, so every later key is lost.
     */
    public static void sendAddToCartEvent(Context context, String gsoBadge, String productId, String productName, String label4, String label5, String label6, String pageType, double mrp, int value9, String combo, String ageFrom, String ageTo, String gender, String catName, String subcatName, String brandName, String label17, String label18, String label19, String label20, String youPayPrice, String label22, String label23, String label24, String label25, String label26, String label27, String label28, String label29, String label30, String label31, String label32, String label33, String label34, String label35, String label36, boolean value37, int value38, int value39, String label40, String label41, String label42, String label43, String selectedchildprofileid) {
        send("add_to_cart", "gso_badge", gsoBadge, "product_id", productId, "product_name", productName, "label4", label4, "label5", label5, "label6", label6, "page_type", pageType, "mrp", mrp, "value9", value9, "combo", combo, "age_from", ageFrom, "age_to", ageTo, "gender", gender, "cat_name", catName, "subcat_name", subcatName, "brand_name", brandName, "label17", label17, "label18", label18, "label19", label19, "label20", label20, "you_pay_price", youPayPrice, "label22", label22, "label23", label23, "label24", label24, "label25", label25, "label26", label26, "label27", label27, "label28", label28, "label29", label29, "label30", label30, "label31", label31, "label32", label32, "label33", label33, "label34", label34, "label35", label35, "label36", label36, "value37", value37, "value38", value38, "value39", value39, "label40", label40, "label41", label41, "label42", label42, "label43", label43, "selectedchildprofileid", selectedchildprofileid);
    }

    /**
     * value1 goes as a JSON boolean.
     */
    public static void sendAppExitEvent(Context context, boolean value1) {
        send("app_exit", "value1", value1);
    }

    /**
     * No values.
     */
    public static void sendAskQuestionClick(Context context) {
        send("ask_question_click");
    }

    /**
     * Same keys as trackBnShare, under baby_name_shared.
     */
    public static void sendBabyNameShared(Context context, String babyName, String targetshareapp) {
        send("baby_name_shared", "baby_name", babyName, "targetshareapp", targetshareapp);
    }

    /**
     * One value, action_source.
     */
    public static void sendBabySizeShareAction(Context context, String actionSource) {
        send("baby_size_share_action", "action_source", actionSource);
    }

    /**
     * Three strings, with article_title in the middle.
     */
    public static void sendBgdActionEvent(Context context, String label1, String articleTitle, String label3) {
        send("bgd_action", "label1", label1, "article_title", articleTitle, "label3", label3);
    }

    /**
     * Same keys as sendBgdActionEvent.
     */
    public static void sendBgdArticleActionNoShare(Context context, String label1, String articleTitle, String label3) {
        send("bgd_article_action_no_share", "label1", label1, "article_title", articleTitle, "label3", label3);
    }

    /**
     * Four strings; article_id follows the title.
     */
    public static void sendBgdArticleEvent(Context context, String label1, String articleTitle, String articleId, String label4) {
        send("bgd_article", "label1", label1, "article_title", articleTitle, "article_id", articleId, "label4", label4);
    }

    /**
     * Five labels.
     */
    public static void sendBgdArticleShareEvent(Context context, String label1, String label2, String label3, String label4, String label5) {
        send("bgd_article_share", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5);
    }

    /**
     * Same key set as logAddCommentClick.
     */
    public static void sendCommentPosted(Context context, String post_id, String postType, String reactionSummary, String label4, String pageSource, String label6, String commentCountString) {
        send("comment_posted", "post_id", post_id, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "label6", label6, "comment_count_string", commentCountString);
    }

    /**
     * Two strings.
     */
    public static void sendCommunityTabClick(Context context, String label1, String screenName) {
        send("community_tab_click", "label1", label1, "screen_name", screenName);
    }

    /**
     * No values.
     */
    public static void sendContestDashboardView(Context context) {
        send("contest_dashboard_view");
    }

    /**
     * Four strings; previous_click comes last.
     */
    public static void sendContestDetailLanding(Context context, String requestUrl, String previousPageType, String referrer, String previousClick) {
        send("contest_detail_landing", "request_url", requestUrl, "previous_page_type", previousPageType, "referrer", referrer, "previous_click", previousClick);
    }

    /**
     * Eight strings, with the dates sent as text.
     */
    public static void sendContestDetailPageActionEvent(Context context, String label1, String contestName, String contestId, String imageUrl, String statusType, String contestStatus, String endDate, String resultDate) {
        send("contest_detail_page_action", "label1", label1, "contest_name", contestName, "contest_id", contestId, "image_url", imageUrl, "status_type", statusType, "contest_status", contestStatus, "end_date", endDate, "result_date", resultDate);
    }

    /**
     * Two strings.
     */
    public static void sendContestPhotoUpload(Context context, String title, String resultDate) {
        send("contest_photo_upload", "title", title, "result_date", resultDate);
    }

    /**
     * No values.
     */
    public static void sendContestTabClick(Context context) {
        send("contest_tab_click");
    }

    /**
     * Three strings.
     */
    public static void sendContestViewWinners(Context context, String title, String resultDate, String label3) {
        send("contest_view_winners", "title", title, "result_date", resultDate, "label3", label3);
    }

    /**
     * No values.
     */
    public static void sendContestWinnersPage(Context context) {
        send("contest_winners_page");
    }

    /**
     * No values.
     */
    public static void sendContestWinnersTabClick(Context context) {
        send("contest_winners_tab_click");
    }

    /**
     * Thirteen strings in parameter order, from label1 to previous_click.
     */
    public static void sendContestsHomepageAction(Context context, String label1, String contestTitle, String contestId, String imageUrl, String contestType, String contestStatus, String endDate, String resultDate, String pageType, String referrer, String boutiqueName, String previousPageType, String previousClick) {
        send("contests_homepage_action", "label1", label1, "contest_title", contestTitle, "contest_id", contestId, "image_url", imageUrl, "contest_type", contestType, "contest_status", contestStatus, "end_date", endDate, "result_date", resultDate, "page_type", pageType, "referrer", referrer, "boutique_name", boutiqueName, "previous_page_type", previousPageType, "previous_click", previousClick);
    }

    /**
     * Six strings, coupon_id last.
     */
    public static void sendCouponCodeSharedEvent(Context context, String label1, String targetshareapp, String couponCode, String boutiqueName, String pageType, String couponId) {
        send("coupon_code_shared", "label1", label1, "targetshareapp", targetshareapp, "coupon_code", couponCode, "boutique_name", boutiqueName, "page_type", pageType, "coupon_id", couponId);
    }

    /**
     * Same four keys as sendCouponPopupClose.
     */
    public static void sendCouponCopyClick(Context context, String label1, String gaValue, String couponCode, String label4) {
        send("coupon_copy_click", "label1", label1, "ga_value", gaValue, "coupon_code", couponCode, "label4", label4);
    }

    /**
     * Same four keys as sendCouponCopyClick.
     */
    public static void sendCouponPopupClose(Context context, String label1, String gaValue, String couponCode, String label4) {
        send("coupon_popup_close", "label1", label1, "ga_value", gaValue, "coupon_code", couponCode, "label4", label4);
    }

    /**
     * Four strings.
     */
    public static void sendCouponShareEvent(Context context, String label1, String label2, String couponCode, String targetshareapp) {
        send("coupon_share", "label1", label1, "label2", label2, "coupon_code", couponCode, "targetshareapp", targetshareapp);
    }

    /**
     * Sent as cysa_vo_fetus_development_share, a name that differs from the method's subject.
     */
    public static void sendWeekByWeekFetusDevelopmentShare(Context context, String targetshareapp, String week, String pageType) {
        send("cysa_vo_fetus_development_share", "targetshareapp", targetshareapp, "week", week, "page_type", pageType);
    }

    /**
     * value2 and value5 are ints and is_elc_event is a boolean; same keys as
     * sendDietPlanArticleShare.
     */
    public static void sendDietPlanArticleLikeEvent(Context context, String id, int value2, String label3, String label4, int value5, String label6, String label7, boolean isELCEvent) {
        send("diet_plan_article_like", "id", id, "value2", value2, "label3", label3, "label4", label4, "value5", value5, "label6", label6, "label7", label7, "is_elc_event", isELCEvent);
    }

    /**
     * Same keys as sendDietPlanArticleLike.
     */
    public static void sendDietPlanArticleShare(Context context, String id, int value2, String label3, String label4, int value5, String label6, String label7, boolean isELCEvent) {
        send("diet_plan_article_share", "id", id, "value2", value2, "label3", label3, "label4", label4, "value5", value5, "label6", label6, "label7", label7, "is_elc_event", isELCEvent);
    }

    /**
     * One value, discussion_id.
     */
    public static void sendDiscussionClick(Context context, String discussionId) {
        send("discussion_click", "discussion_id", discussionId);
    }

    /**
     * One value, discussion_id.
     */
    public static void sendDiscussionFollow(Context context, String discussionId) {
        send("discussion_follow", "discussion_id", discussionId);
    }

    /**
     * One value, discussion_id.
     */
    public static void sendDiscussionLike(Context context, String discussionId) {
        send("discussion_like", "discussion_id", discussionId);
    }

    /**
     * Two strings.
     */
    public static void sendDiscussionParticipated(Context context, String discussionId, String label2) {
        send("discussion_participated", "discussion_id", discussionId, "label2", label2);
    }

    /**
     * Two strings.
     */
    public static void sendDiscussionShare(Context context, String discussionId, String label2) {
        send("discussion_share", "discussion_id", discussionId, "label2", label2);
    }

    /**
     * Sent as dorra_ro_article_like, a name that does not follow the method's.
     */
    public static void sendBabyGrowthArticleLike(Context context, String articleId, String articleTitle) {
        send("dorra_ro_article_like", "article_id", articleId, "article_title", articleTitle);
    }

    /**
     * Sent as dorra_ro_article_share.
     */
    public static void sendBabyGrowthArticleShare(Context context, String label1, String label2, String targetshareapp) {
        send("dorra_ro_article_share", "label1", label1, "label2", label2, "targetshareapp", targetshareapp);
    }

    /**
     * Sent as dorra_ro_image_uploaded with no values.
     */
    public static void sendBabyGrowthImageUploaded(Context context) {
        send("dorra_ro_image_uploaded");
    }

    /**
     * Sent as dorra_ro_tab_click with no values.
     */
    public static void sendBabyGrowthTabClick(Context context) {
        send("dorra_ro_tab_click");
    }

    /**
     * Four strings, stage_id last.
     */
    public static void sendDpHomepageAction(Context context, String label1, String articleId, String targetshareapp, String stageId) {
        send("dp_homepage_action", "label1", label1, "article_id", articleId, "targetshareapp", targetshareapp, "stage_id", stageId);
    }

    /**
     * Seven strings.
     */
    public static void sendExploreVideoShare(Context context, String targetshareapp, String videoId, String videoCatName, String videoSubCatName, String pageType, String brandId, String postType) {
        send("explore_video_share", "targetshareapp", targetshareapp, "video_id", videoId, "video_cat_name", videoCatName, "video_sub_cat_name", videoSubCatName, "page_type", pageType, "brand_id", brandId, "post_type", postType);
    }

    /**
     * Shares fad_home_page_action with trackFadHomePageAction, which sends event_type, month_part
     * and year_part where this sends label1, month and year.
     */
    public static void sendFadHomePageAction(Context context, String label1, String faceADayDay, String month, String year, String label5) {
        send("fad_home_page_action", "label1", label1, "drave_ren_day", faceADayDay, "month", month, "year", year, "label5", label5);
    }

    /**
     * Six strings.
     */
    public static void sendFetusTrackerShare(Context context, String label1, String actionSource, String developmentId, String developmentName, String week, String label6) {
        send("fetus_tracker_share", "label1", label1, "action_source", actionSource, "development_id", developmentId, "development_name", developmentName, "week", week, "label6", label6);
    }

    /**
     * Five strings.
     */
    public static void sendFloatingMenuClicked(Context context, String label1, String label2, String categoryType, String categoryId, String label5) {
        send("floating_menu_clicked", "label1", label1, "label2", label2, "category_type", categoryType, "category_id", categoryId, "label5", label5);
    }

    /**
     * Shares group_action with trackGroupAction, which has "action" in place of label1.
     */
    public static void sendGroupAction(Context context, String label1, String categoryName, String groupName, String groupId) {
        send("group_action", "label1", label1, "category_name", categoryName, "group_name", groupName, "group_id", groupId);
    }

    /**
     * Seven strings.
     */
    public static void sendGroupCommentReply(Context context, String groupName, String groupCategoryName, String groupId, String discussionId, String commentId, String discussionDescription, String label7) {
        send("group_comment_reply", "group_name", groupName, "group_category_name", groupCategoryName, "group_id", groupId, "discussion_id", discussionId, "comment_id", commentId, "discussion_description", discussionDescription, "label7", label7);
    }

    /**
     * Sent under the plain name "group".
     */
    public static void sendGroupEvent(Context context, String groupName, String groupId, String label3, String label4) {
        send("group", "group_name", groupName, "group_id", groupId, "label3", label3, "label4", label4);
    }

    /**
     * member_count and the other counts go as strings; see logGroupJoined.
     */
    public static void sendGroupJoin(Context context, String groupName, String categoryName, String groupId, String viewsCount, String postCount, String memberCount) {
        send("group_join", "group_name", groupName, "category_name", categoryName, "group_id", groupId, "views_count", viewsCount, "post_count", postCount, "member_count", memberCount);
    }

    /**
     * Shares group_my_feed_action with logGroupMyFeedAction, under different keys.
     */
    public static void sendGroupMyFeedAction(Context context, String label1, String groupName, String groupId, String groupPostId, String discussionTopic, String groupCatagoryName) {
        send("group_my_feed_action", "label1", label1, "group_name", groupName, "group_id", groupId, "group_post_id", groupPostId, "discussion_topic", discussionTopic, "group_catagory_name", groupCatagoryName);
    }

    /**
     * Six strings.
     */
    public static void sendGroupPostCommented(Context context, String groupName, String groupCategoryName, String groupId, String discussionId, String label5, String label6) {
        send("group_post_commented", "group_name", groupName, "group_category_name", groupCategoryName, "group_id", groupId, "discussion_id", discussionId, "label5", label5, "label6", label6);
    }

    /**
     * Four strings.
     */
    public static void sendGroupPostFollow(Context context, String groupName, String groupCategoryName, String groupId, String discussionId) {
        send("group_post_follow", "group_name", groupName, "group_category_name", groupCategoryName, "group_id", groupId, "discussion_id", discussionId);
    }

    /**
     * group_catagory_name keeps the parameter's spelling.
     */
    public static void sendGroupPostShare(Context context, String groupName, String groupCatagoryName, String groupId, String groupPostId, String targetshareapp) {
        send("group_post_share", "group_name", groupName, "group_catagory_name", groupCatagoryName, "group_id", groupId, "group_post_id", groupPostId, "targetshareapp", targetshareapp);
    }

    /**
     * followere_count and participent_count keep the parameters' spelling.
     */
    public static void sendGroupPostViewed(Context context, String groupName, String groupCategoryName, String groupId, String discussionId, String label5, String followereCount, String participentCount, String viewCount) {
        send("group_post_viewed", "group_name", groupName, "group_category_name", groupCategoryName, "group_id", groupId, "discussion_id", discussionId, "label5", label5, "followere_count", followereCount, "participent_count", participentCount, "view_count", viewCount);
    }

    /**
     * Seven strings, counts as text.
     */
    public static void sendGroupView(Context context, String groupName, String categoryName, String groupId, String label4, String viewsCount, String postCount, String memberCount) {
        send("group_view", "group_name", groupName, "category_name", categoryName, "group_id", groupId, "label4", label4, "views_count", viewsCount, "post_count", postCount, "member_count", memberCount);
    }

    /**
     * No values.
     */
    public static void sendGroupsTabClick(Context context) {
        send("groups_tab_click");
    }

    /**
     * Four labels.
     */
    public static void sendHomePageArticleShared(Context context, String label1, String label2, String label3, String label4) {
        send("home_page_article_shared", "label1", label1, "label2", label2, "label3", label3, "label4", label4);
    }

    /**
     * One label.
     */
    public static void sendInAppBrowserAction(Context context, String label1) {
        send("in_app_browser_action", "label1", label1);
    }

    /**
     * Two strings.
     */
    public static void sendInAppLinkOpen(Context context, String externalUrl, String pageType) {
        send("in_app_link_open", "external_url", externalUrl, "page_type", pageType);
    }

    /**
     * Two strings.
     */
    public static void sendLandingUrl(Context context, String deepLinkUrl, String pageTypeValue) {
        send("landing_url", "deep_link_url", deepLinkUrl, "page_type_value", pageTypeValue);
    }

    /**
     * event_name is just a value key; the event itself is location_dropdown_clicked.
     */
    public static void sendLocationDropdownClicked(Context context, String eventName, String pincode, String outcome, String screenName) {
        send("location_dropdown_clicked", "event_name", eventName, "pincode", pincode, "outcome", outcome, "screen_name", screenName);
    }

    /**
     * Seven strings, current_url last.
     */
    public static void sendMagazineArticleClick(Context context, String label1, String id, String devTagsCategory, String subCategoryName, String label5, String targetshareapp, String currentUrl) {
        send("magazine_article_click", "label1", label1, "id", id, "dev_tags_category", devTagsCategory, "sub_category_name", subCategoryName, "label5", label5, "targetshareapp", targetshareapp, "current_url", currentUrl);
    }

    /**
     * Four strings.
     */
    public static void sendMagazineArticleEvent(Context context, String label1, String devTagsCategory, String label3, String label4) {
        send("magazine_article", "label1", label1, "dev_tags_category", devTagsCategory, "label3", label3, "label4", label4);
    }

    /**
     * No values.
     */
    public static void sendMagazineTabUsedEvent(Context context) {
        send("magazine_tab_used");
    }

    /**
     * Same keys as sendMemoPublicEvent; only the name differs.
     */
    public static void sendMemoPrivateEvent(Context context, String post_id, String isVideo, String reactions, String label4, String label5, String label6, String post_comment_count) {
        send("memo_private", "post_id", post_id, "is_video", isVideo, "reactions", reactions, "label4", label4, "label5", label5, "label6", label6, "post_comment_count", post_comment_count);
    }

    /**
     * Same keys as sendMemoPrivateEvent.
     */
    public static void sendMemoPublicEvent(Context context, String post_id, String isVideo, String reactions, String label4, String label5, String label6, String post_comment_count) {
        send("memo_public", "post_id", post_id, "is_video", isVideo, "reactions", reactions, "label4", label4, "label5", label5, "label6", label6, "post_comment_count", post_comment_count);
    }

    /**
     * Eight strings.
     */
    public static void sendMemoReactionAction(Context context, String post_id, String isVideo, String label3, String reactions, String label5, String label6, String label7, String post_comment_count) {
        send("memo_reaction_action", "post_id", post_id, "is_video", isVideo, "label3", label3, "reactions", reactions, "label5", label5, "label6", label6, "label7", label7, "post_comment_count", post_comment_count);
    }

    /**
     * Shares memo_video_post_action with trackMemoVideoPostAction, which sends status and
     * page_source in place of reactions and label6.
     */
    public static void sendMemoVideoPostAction(Context context, String label1, String post_id, String isVideo, String reactions, String label5, String label6, String post_comment_count) {
        send("memo_video_post_action", "label1", label1, "post_id", post_id, "is_video", isVideo, "reactions", reactions, "label5", label5, "label6", label6, "post_comment_count", post_comment_count);
    }

    /**
     * Two strings.
     */
    public static void sendMemoryComment(Context context, String postId, String label2) {
        send("memory_comment", "post_id", postId, "label2", label2);
    }

    /**
     * One value, post_id.
     */
    public static void sendMemoryLiked(Context context, String post_id) {
        send("memory_liked", "post_id", post_id);
    }

    /**
     * One value.
     */
    public static void sendMemoryShare(Context context, String targetshareapp) {
        send("memory_share", "targetshareapp", targetshareapp);
    }

    /**
     * Nine strings.
     */
    public static void sendMilestoneCategoryActions(Context context, String label1, String label2, String parentTag, String title, String label5, String refSource, String ref2, String previousPageType, String label9) {
        send("milestone_category_actions", "label1", label1, "label2", label2, "parent_tag", parentTag, "title", title, "label5", label5, "ref_source", refSource, "ref2", ref2, "previous_page_type", previousPageType, "label9", label9);
    }

    /**
     * Same keys as sendMilestoneHomepageLanding.
     */
    public static void sendMilestoneCategoryLanding(Context context, String label1, String previousPageType, String ref2, String refSource) {
        send("milestone_category_landing", "label1", label1, "previous_page_type", previousPageType, "ref2", ref2, "ref_source", refSource);
    }

    /**
     * Same keys as sendMilestoneCategoryLanding.
     */
    public static void sendMilestoneHomepageLanding(Context context, String label1, String previousPageType, String ref2, String refSource) {
        send("milestone_homepage_landing", "label1", label1, "previous_page_type", previousPageType, "ref2", ref2, "ref_source", refSource);
    }

    /**
     * Three strings.
     */
    public static void sendNewUserRegisteredParenting(Context context, String loginBy, String label2, String label3) {
        send("new_user_registered_parenting", "login_by", loginBy, "label2", label2, "label3", label3);
    }

    /**
     * Three strings.
     */
    public static void sendNewUserRegisteredShopping(Context context, String loginSuccess, String label2, String userId) {
        send("new_user_registered_shopping", "login_success", loginSuccess, "label2", label2, "user_id", userId);
    }

    /**
     * Six strings.
     */
    public static void sendParentingProfileAction(Context context, String label1, String label2, String label3, String gender, String roleLabel, String dateOfBirth) {
        send("parenting_profile_action", "label1", label1, "label2", label2, "label3", label3, "gender", gender, "role_label", roleLabel, "date_of_birth", dateOfBirth);
    }

    /**
     * Five strings.
     */
    public static void sendPhVaccinationAction(Context context, String label1, String label2, String vaccineStatus, String vaccineTitle, String label5) {
        send("ph_vaccination_action", "label1", label1, "label2", label2, "vaccine_status", vaccineStatus, "vaccine_title", vaccineTitle, "label5", label5);
    }

    /**
     * vedio_id and vedio_title keep the parameters' spelling.
     */
    public static void sendPhVideoAction(Context context, String label1, String vedioId, String vedioTitle, String label4) {
        send("ph_video_action", "label1", label1, "vedio_id", vedioId, "vedio_title", vedioTitle, "label4", label4);
    }

    /**
     * Four strings.
     */
    public static void sendPisAction(Context context, String label1, String label2, String testTitle, String label4) {
        send("pis_action", "label1", label1, "label2", label2, "test_title", testTitle, "label4", label4);
    }

    /**
     * One of two post_actions overloads; this one sends six keys built around discussions.
     */
    public static void sendPostActionsEvent(Context context, String label1, String discussionId, String discussionTopic, String reportedTopic, String eventPageType, String targetshareapp) {
        send("post_actions", "label1", label1, "discussion_id", discussionId, "discussion_topic", discussionTopic, "reported_topic", reportedTopic, "event_page_type", eventPageType, "targetshareapp", targetshareapp);
    }

    /**
     * The other post_actions overload, with nine keys built around posts and reactions.
     */
    public static void sendPostActionsEvent(Context context, String label1, String label2, String post_id, String hashtageight, String isVideo, String reactions, String label7, String label8, String post_comment_count) {
        send("post_actions", "label1", label1, "label2", label2, "post_id", post_id, "hashtageight", hashtageight, "is_video", isVideo, "reactions", reactions, "label7", label7, "label8", label8, "post_comment_count", post_comment_count);
    }

    /**
     * Eight strings.
     */
    public static void sendPostCommentStickerClick(Context context, String postId, String postType, String reactionSummary, String label4, String pageSource, String commentStickerId, String replyCount, String commentCountString) {
        send("post_comment_sticker_click", "post_id", postId, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "comment_sticker_id", commentStickerId, "reply_count", replyCount, "comment_count_string", commentCountString);
    }

    /**
     * Six strings.
     */
    public static void sendPostCreateActions(Context context, String label1, String groupName, String gCatName, String discussionTopic, String postTopic, String commentTitleTracking) {
        send("post_create_actions", "label1", label1, "group_name", groupName, "g_cat_name", gCatName, "discussion_topic", discussionTopic, "post_topic", postTopic, "comment_title_tracking", commentTitleTracking);
    }

    /**
     * Five strings.
     */
    public static void sendPostReactionPopupOpen(Context context, String postId, String streamType, String reactionSummary, String subSource, String pageTag) {
        send("post_reaction_popup_open", "post_id", postId, "stream_type", streamType, "reaction_summary", reactionSummary, "sub_source", subSource, "page_tag", pageTag);
    }

    /**
     * Same keys as sendPregnancyArticleLike.
     */
    public static void sendPregnancyArticleClick(Context context, String id, String title, String currentWeek) {
        send("pregnancy_article_click", "id", id, "title", title, "current_week", currentWeek);
    }

    /**
     * Same keys as sendPregnancyArticleClick.
     */
    public static void sendPregnancyArticleLike(Context context, String id, String title, String currentWeek) {
        send("pregnancy_article_like", "id", id, "title", title, "current_week", currentWeek);
    }

    /**
     * Four strings.
     */
    public static void sendPregnancyArticleShare(Context context, String label1, String label2, String stageId, String targetshareapp) {
        send("pregnancy_article_share", "label1", label1, "label2", label2, "stage_id", stageId, "targetshareapp", targetshareapp);
    }

    /**
     * Sent as pregnancy_cysa_vo_tool_share.
     */
    public static void sendPregnancyWeekByWeekToolShare(Context context, String targetshareapp) {
        send("pregnancy_cysa_vo_tool_share", "targetshareapp", targetshareapp);
    }

    /**
     * Sent as pregnancy_cysa_vo_weeks_selected.
     */
    public static void sendPregnancyWeekByWeekWeeksSelected(Context context, String label1) {
        send("pregnancy_cysa_vo_weeks_selected", "label1", label1);
    }

    /**
     * One value.
     */
    public static void sendPregnancyImageSelected(Context context, String imageTypeString) {
        send("pregnancy_image_selected", "image_type_string", imageTypeString);
    }

    /**
     * Six labels.
     */
    public static void sendPregnancyInspectionTool(Context context, String label1, String label2, String label3, String label4, String label5, String label6) {
        send("pregnancy_inspection_tool", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6);
    }

    /**
     * event_name is a value here, not the event's own name.
     */
    public static void sendPregnancySuggestionClick(Context context, String eventName) {
        send("pregnancy_suggestion_click", "event_name", eventName);
    }

    /**
     * One label.
     */
    public static void sendPregnancyTrackerAction(Context context, String label1) {
        send("pregnancy_tracker_action", "label1", label1);
    }

    /**
     * No values.
     */
    public static void sendPregnancyWeekTabClick(Context context) {
        send("pregnancy_week_tab_click");
    }

    /**
     * is_elc_event goes as a boolean.
     */
    public static void sendPregnantMothersDietArticleLike(Context context, String id, String title, String label3, String label4, String stageName, boolean isELCEvent) {
        send("pregnant_mothers_diet_article_like", "id", id, "title", title, "label3", label3, "label4", label4, "stage_name", stageName, "is_elc_event", isELCEvent);
    }

    /**
     * Sixty-one values. price, mrp, item_price, club_price and non_club_price are doubles, stock
     * and discount_percent are ints, is_combo is a boolean, and the rest are strings. A NaN price
     * stops the loop after brand_id, so only five values are sent.
     */
    public static void sendProductDetailView(Context context, String productId, String productName, String catId, String subCatId, String brandId, double price, int stock, String label8, String ageFrom, String ageTo, String packSize, String discount, String age, String gender, String catName, String subCatName, String brandName, String itemType, String itemSize, String retailPrice, String offerCodes, String label22, String label23, String refTag, String label25, String label26, String label27, String bannerName, String bannerSegmentId, String startDate, String endDate, String vPos, String hPos, String componentName, String cpid, String catLandingId, String catLandingName, String param11, boolean isCombo, String label40, String label41, String trendingMessage, String label43, String label44, String label45, String label46, String label47, String label48, String label49, String label50, String label51, double mrp, int discountPercent, double itemPrice, double clubPrice, double nonClubPrice, String childName, String label58, String label59, String label60, String label61) {
        send("product_detail_view", "product_id", productId, "product_name", productName, "cat_id", catId, "sub_cat_id", subCatId, "brand_id", brandId, "price", price, "stock", stock, "label8", label8, "age_from", ageFrom, "age_to", ageTo, "pack_size", packSize, "discount", discount, "age", age, "gender", gender, "cat_name", catName, "sub_cat_name", subCatName, "brand_name", brandName, "item_type", itemType, "item_size", itemSize, "retail_price", retailPrice, "offer_codes", offerCodes, "label22", label22, "label23", label23, "ref_tag", refTag, "label25", label25, "label26", label26, "label27", label27, "banner_name", bannerName, "banner_segment_id", bannerSegmentId, "start_date", startDate, "end_date", endDate, "v_pos", vPos, "h_pos", hPos, "component_name", componentName, "cpid", cpid, "cat_landing_id", catLandingId, "cat_landing_name", catLandingName, "param11", param11, "is_combo", isCombo, "label40", label40, "label41", label41, "trending_message", trendingMessage, "label43", label43, "label44", label44, "label45", label45, "label46", label46, "label47", label47, "label48", label48, "label49", label49, "label50", label50, "label51", label51, "mrp", mrp, "discount_percent", discountPercent, "item_price", itemPrice, "club_price", clubPrice, "non_club_price", nonClubPrice, "child_name", childName, "label58", label58, "label59", label59, "label60", label60, "label61", label61);
    }

    /**
     * rating is a long, mrp a double, value10 a boolean and num_stars an int; a NaN mrp drops mrp,
     * value10 and num_stars.
     */
    public static void sendProductReview(Context context, String productId, String productName, String label3, String label4, String label5, long rating, String label7, String label8, double mrp, boolean value10, int numStars) {
        send("product_review", "product_id", productId, "product_name", productName, "label3", label3, "label4", label4, "label5", label5, "rating", rating, "label7", label7, "label8", label8, "mrp", mrp, "value10", value10, "num_stars", numStars);
    }

    /**
     * Sixteen values; thread_id goes as a long, the rest as strings.
     */
    public static void sendPushNotificationClickEvent(Context context, String userEmail2, String messageId, String notificationTime, String label4, String clickAction, String deliveryTime, String titleLocKey, String addInfo, String source, String notificationIdUrl, String channelId, String notificationUserId, String groupId, long threadId, String initialNotificationId, String tier1) {
        send("push_notification_click", "user_email2", userEmail2, "message_id", messageId, "notification_time", notificationTime, "label4", label4, "click_action", clickAction, "delivery_time", deliveryTime, "title_loc_key", titleLocKey, "add_info", addInfo, "source", source, "notification_id_url", notificationIdUrl, "channel_id", channelId, "notification_user_id", notificationUserId, "group_id", groupId, "thread_id", threadId, "initial_notification_id", initialNotificationId, "tier1", tier1);
    }

    /**
     * timeout_millis goes as a long.
     */
    public static void sendPushNotificationReceived(Context context, String resultNotificationTitle, String time, String campaignId, String resultNotificationPayload, String campaignName, String journeyid, String label7, String priority, long timeout_millis, String isTestNF) {
        send("push_notification_received", "result_notification_title", resultNotificationTitle, "time", time, "campaign_id", campaignId, "result_notification_payload", resultNotificationPayload, "campaign_name", campaignName, "journeyid", journeyid, "label7", label7, "priority", priority, "timeout_millis", timeout_millis, "is_test_nf", isTestNF);
    }

    /**
     * Ten values; thread_id is a long.
     */
    public static void sendPushNotificationReceivedClick(Context context, String userEmail2, String messageId, String notificationTime, String clickAction, String deliveryTime, String titleLocKey, String addInfo, String groupId, long threadId, String initialNotificationId) {
        send("push_notification_received_click", "user_email2", userEmail2, "message_id", messageId, "notification_time", notificationTime, "click_action", clickAction, "delivery_time", deliveryTime, "title_loc_key", titleLocKey, "add_info", addInfo, "group_id", groupId, "thread_id", threadId, "initial_notification_id", initialNotificationId);
    }

    /**
     * question_id is put twice, so questionID's value replaces questionId's in the sent object,
     * leaving five keys.
     */
    public static void sendQnaHomepageAction(Context context, String label1, String label2, String questionId, String questionID, String label5, String label6) {
        send("qna_homepage_action", "label1", label1, "label2", label2, "question_id", questionId, "question_id", questionID, "label5", label5, "label6", label6);
    }

    /**
     * Six strings.
     */
    public static void sendQnaQuestionShare(Context context, String label1, String targetshareapp, String qsnId, String label4, String label5, String label6) {
        send("qna_question_share", "label1", label1, "targetshareapp", targetshareapp, "qsn_id", qsnId, "label4", label4, "label5", label5, "label6", label6);
    }

    /**
     * One value, question_id.
     */
    public static void sendQuestionFollowEvent(Context context, String questionId) {
        send("question_follow", "question_id", questionId);
    }

    /**
     * Two strings.
     */
    public static void sendQuestionPost(Context context, String label1, String postedQuestionId) {
        send("question_post", "label1", label1, "posted_question_id", postedQuestionId);
    }

    /**
     * Three strings.
     */
    public static void sendQuickReadComment(Context context, String discussionTitle, String discussionId, String label3) {
        send("quick_read_comment", "discussion_title", discussionTitle, "discussion_id", discussionId, "label3", label3);
    }

    /**
     * Six strings.
     */
    public static void sendQuickReadHomepageActions(Context context, String label1, String discussionId, String label3, String targetshareapp, String label5, String sourceScreen) {
        send("quick_read_homepage_actions", "label1", label1, "discussion_id", discussionId, "label3", label3, "targetshareapp", targetshareapp, "label5", label5, "source_screen", sourceScreen);
    }

    /**
     * Two strings.
     */
    public static void sendQuickReadLike(Context context, String discussionTopic, String discussionId) {
        send("quick_read_like", "discussion_topic", discussionTopic, "discussion_id", discussionId);
    }

    /**
     * Three strings.
     */
    public static void sendQuickReadReply(Context context, String discussionTitle, String discussionId, String label3) {
        send("quick_read_reply", "discussion_title", discussionTitle, "discussion_id", discussionId, "label3", label3);
    }

    /**
     * Three strings.
     */
    public static void sendQuickReadShare(Context context, String discussionId, String discussionName, String targetshareapp) {
        send("quick_read_share", "discussion_id", discussionId, "discussion_name", discussionName, "targetshareapp", targetshareapp);
    }

    /**
     * No values.
     */
    public static void sendQuickReadsTabClick(Context context) {
        send("quick_reads_tab_click");
    }

    /**
     * Eight strings.
     */
    public static void sendQuizDetailPageViewed(Context context, String endDate, String startDate, String quizName, String label4, String quizCategory, String label6, String label7, String label8) {
        send("quiz_detail_page_viewed", "end_date", endDate, "start_date", startDate, "quiz_name", quizName, "label4", label4, "quiz_category", quizCategory, "label6", label6, "label7", label7, "label8", label8);
    }

    /**
     * Shares quiz_homepage_action with logQuizHomepageAction, under different keys.
     */
    public static void sendQuizHomepageAction(Context context, String label1, String quizName, String quizCategory, String search, String label5, String label6, String label7) {
        send("quiz_homepage_action", "label1", label1, "quiz_name", quizName, "quiz_category", quizCategory, "search", search, "label5", label5, "label6", label6, "label7", label7);
    }

    /**
     * Eight strings.
     */
    public static void sendReadHomepageActions(Context context, String label1, String label2, String categoryID, String categoryName, String articleID, String subCategoryID, String subCategoryName, String devTagsCategory) {
        send("read_homepage_actions", "label1", label1, "label2", label2, "category_id", categoryID, "category_name", categoryName, "article_id", articleID, "sub_category_id", subCategoryID, "sub_category_name", subCategoryName, "dev_tags_category", devTagsCategory);
    }

    /**
     * Shares reply_liked with logReplyLiked.
     */
    public static void sendReplyLiked(Context context, String memoryId, String postType, String allReaction, String label4, String toolName, String reply_count, String commentCount) {
        send("reply_liked", "memory_id", memoryId, "post_type", postType, "all_reaction", allReaction, "label4", label4, "tool_name", toolName, "reply_count", reply_count, "comment_count", commentCount);
    }

    /**
     * Eight strings.
     */
    public static void sendReplyPosted(Context context, String postId, String postType, String allReaction, String label4, String toolName, String replyCount, String commentCount, String label8) {
        send("reply_posted", "post_id", postId, "post_type", postType, "all_reaction", allReaction, "label4", label4, "tool_name", toolName, "reply_count", replyCount, "comment_count", commentCount, "label8", label8);
    }

    /**
     * Two strings.
     */
    public static void sendToolLandingViewed(Context context, String screenName, String label2) {
        send("tool_landing_viewed", "screen_name", screenName, "label2", label2);
    }

    /**
     * One label.
     */
    public static void sendTopNavigationBar(Context context, String label1) {
        send("top_navigation_bar", "label1", label1);
    }

    /**
     * Fifteen strings, in parameter order.
     */
    public static void sendUploadCommonStep(Context context, String label1, String label2, String selectedChildNamesCsv, String label4, String contestSelectedFlag, String label6, String moduleName, String profilePicFlag, String contestId, String contestTitle, String label11, String shareSource, String previousPageType, String ref2, String stickerId) {
        send("upload_common_step", "label1", label1, "label2", label2, "selected_child_names_csv", selectedChildNamesCsv, "label4", label4, "contest_selected_flag", contestSelectedFlag, "label6", label6, "module_name", moduleName, "profile_pic_flag", profilePicFlag, "contest_id", contestId, "contest_title", contestTitle, "label11", label11, "share_source", shareSource, "previous_page_type", previousPageType, "ref2", ref2, "sticker_id", stickerId);
    }

    /**
     * Ten strings.
     */
    public static void sendUploadPhotoLanding(Context context, String label1, String previousPageType, String ref2, String previousClick, String label5, String contestId, String contestTitle, String milestoneSectionTitle, String milestoneFrameTitle, String sharedFrameUrl) {
        send("upload_photo_landing", "label1", label1, "previous_page_type", previousPageType, "ref2", ref2, "previous_click", previousClick, "label5", label5, "contest_id", contestId, "contest_title", contestTitle, "milestone_section_title", milestoneSectionTitle, "milestone_frame_title", milestoneFrameTitle, "shared_frame_url", sharedFrameUrl);
    }

    /**
     * Shares user_login with logUserLogin.
     */
    public static void sendUserLoginEvent(Context context, String loginSuccess, String label2, String userId) {
        send("user_login", "login_success", loginSuccess, "label2", label2, "user_id", userId);
    }

    /**
     * filter is an Object, sent as wrap makes it or left out if wrap gives null.
     */
    public static void sendVaccinationMarkDone(Context context, Object filter, String vaccineTitle, String doseTitle, String birthWeek, String reminderDate, String formattedDate, String childName, String childId, String label9) {
        send("vaccination_mark_done", "filter", filter, "vaccine_title", vaccineTitle, "dose_title", doseTitle, "birth_week", birthWeek, "reminder_date", reminderDate, "formatted_date", formattedDate, "child_name", childName, "child_id", childId, "label9", label9);
    }

    /**
     * Seven strings.
     */
    public static void sendVaccinationMarkDoneClick(Context context, String label1, String formattedMarkDate, String birthWeek, String reminderDate, String vaccineStatus, String vaccineTitle, String label7) {
        send("vaccination_mark_done_click", "label1", label1, "formatted_mark_date", formattedMarkDate, "birth_week", birthWeek, "reminder_date", reminderDate, "vaccine_status", vaccineStatus, "vaccine_title", vaccineTitle, "label7", label7);
    }

    /**
     * No values.
     */
    public static void sendVaccinationMemoryUsed(Context context) {
        send("vaccination_memory_used");
    }

    /**
     * The three counts go as integers.
     */
    public static void sendVaccinationStageCounts(Context context, int overdueCount, int upcomingCount, int doneCount, String childName, String childId, String birthWeek) {
        send("vaccination_stage_counts", "overdue_count", overdueCount, "upcoming_count", upcomingCount, "done_count", doneCount, "child_name", childName, "child_id", childId, "birth_week", birthWeek);
    }

    /**
     * Same keys and types as sendVaccinationStageCounts.
     */
    public static void sendVaccinationTotalCounts(Context context, int overdueCount, int upcomingCount, int doneCount, String childName, String childId, String birthWeek) {
        send("vaccination_total_counts", "overdue_count", overdueCount, "upcoming_count", upcomingCount, "done_count", doneCount, "child_name", childName, "child_id", childId, "birth_week", birthWeek);
    }

    /**
     * No values.
     */
    public static void sendVaccinationTrackerView(Context context) {
        send("vaccination_tracker_view");
    }

    /**
     * Five strings.
     */
    public static void sendVideoHomepageAction(Context context, String label1, String vedioId, String vedioTitle, String videoCatName, String label5) {
        send("video_homepage_action", "label1", label1, "vedio_id", vedioId, "vedio_title", vedioTitle, "video_cat_name", videoCatName, "label5", label5);
    }

    /**
     * Shares video_shared with logVideoShared.
     */
    public static void sendVideoShared(Context context, String vedioId, String vedioTitle, String label3) {
        send("video_shared", "vedio_id", vedioId, "vedio_title", vedioTitle, "label3", label3);
    }

    /**
     * No values.
     */
    public static void sendVideoSubscribeClick(Context context) {
        send("video_subscribe_click");
    }

    /**
     * The three counts go as integers.
     */
    public static void sendViewCertificateClick(Context context, String label1, String quizName, int loyaltyCashWon, int totalQuestionsAsked, int totalQuestionsAnswered) {
        send("view_certificate_click", "label1", label1, "quiz_name", quizName, "loyalty_cash_won", loyaltyCashWon, "total_questions_asked", totalQuestionsAsked, "total_questions_answered", totalQuestionsAnswered);
    }

    /**
     * No values.
     */
    public static void sendViewFeed(Context context) {
        send("view_feed");
    }

    /**
     * Three strings.
     */
    public static void sendWebviewPageLoad(Context context, String url, String label2, String tag) {
        send("webview_page_load", "url", url, "label2", label2, "tag", tag);
    }

    /**
     * Same keys as sendWriteForUsPublish.
     */
    public static void sendWriteForUsDraftEvent(Context context, String selectedLanguage, String titleText, String catNames, String subCatNames, String catIdss, String subCatIdss) {
        send("write_for_us_draft", "selected_language", selectedLanguage, "title_text", titleText, "cat_names", catNames, "sub_cat_names", subCatNames, "cat_idss", catIdss, "sub_cat_idss", subCatIdss);
    }

    /**
     * Six strings.
     */
    public static void sendWriteForUsHomepageActionEvent(Context context, String label1, String selectedLanguage, String articleTitle, String catNames, String subCatNames, String articleBrief) {
        send("write_for_us_homepage_action", "label1", label1, "selected_language", selectedLanguage, "article_title", articleTitle, "cat_names", catNames, "sub_cat_names", subCatNames, "article_brief", articleBrief);
    }

    /**
     * Same keys as sendWriteForUsDraftEvent.
     */
    public static void sendWriteForUsPublish(Context context, String selectedLanguage, String articleTitle, String catNames, String subCatNames, String catIdss, String subCatIdss) {
        send("write_for_us_publish", "selected_language", selectedLanguage, "article_title", articleTitle, "cat_names", catNames, "sub_cat_names", subCatNames, "cat_idss", catIdss, "sub_cat_idss", subCatIdss);
    }

    /**
     * No values.
     */
    public static void sendWriteForUsTabUsedEvent(Context context) {
        send("write_for_us_tab_used");
    }

    /**
     * Two strings.
     */
    public static void sendWriteReviewEvent(Context context, String productreviewid, String pageTypeValue) {
        send("write_review", "productreviewid", productreviewid, "page_type_value", pageTypeValue);
    }

    /**
     * Six labels.
     */
    public static void trackAddGrowthDetails(Context context, String label1, String label2, String label3, String label4, String label5, String label6) {
        send("add_growth_details", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6);
    }

    /**
     * Six strings.
     */
    public static void trackAnswerEvent(Context context, String label1, String label2, String questionId, String label4, String label5, String answerId) {
        send("answer", "label1", label1, "label2", label2, "question_id", questionId, "label4", label4, "label5", label5, "answer_id", answerId);
    }

    /**
     * value4 goes as an integer.
     */
    public static void trackAnswerPosted(Context context, String label1, String label2, String answerId, int value4) {
        send("answer_posted", "label1", label1, "label2", label2, "answer_id", answerId, "value4", value4);
    }

    /**
     * Two strings.
     */
    public static void trackBabyAllatorChildSelection(Context context, String childName, String mAge) {
        send("baby_allator_child_selection", "child_name", childName, "m_age", mAge);
    }

    /**
     * No values.
     */
    public static void trackBabyAllatorTool(Context context) {
        send("baby_allator_tool");
    }

    /**
     * Four strings.
     */
    public static void trackBannerClick(Context context, String bannername, String label2, String label3, String dob) {
        send("banner_click", "bannername", bannername, "label2", label2, "label3", label3, "dob", dob);
    }

    /**
     * Five strings.
     */
    public static void trackBfFeedingHomePageAction(Context context, String label1, String pumpSide, String label3, String label4, String comment) {
        send("bf_feeding_home_page_action", "label1", label1, "pump_side", pumpSide, "label3", label3, "label4", label4, "comment", comment);
    }

    /**
     * Two strings.
     */
    public static void trackBfInfoHomePageAction(Context context, String label1, String articleId) {
        send("bf_info_home_page_action", "label1", label1, "article_id", articleId);
    }

    /**
     * Two strings.
     */
    public static void trackBfNoteHomePageAction(Context context, String label1, String feedType) {
        send("bf_note_home_page_action", "label1", label1, "feed_type", feedType);
    }

    /**
     * Same keys as sendBabyNameShared.
     */
    public static void trackBnShare(Context context, String babyName, String targetshareapp) {
        send("bn_share", "baby_name", babyName, "targetshareapp", targetshareapp);
    }

    /**
     * One value.
     */
    public static void trackBookmarkAction(Context context, String articleTabName) {
        send("bookmark_action", "article_tab_name", articleTabName);
    }

    /**
     * One label.
     */
    public static void trackBottomButtonClick(Context context, String label1) {
        send("bottom_button_click", "label1", label1);
    }

    /**
     * Three strings.
     */
    public static void trackBreastPump(Context context, String leftPump, String rightPump, String label3) {
        send("breast_pump", "left_pump", leftPump, "right_pump", rightPump, "label3", label3);
    }

    /**
     * Two labels.
     */
    public static void trackBreastfeedingTabClick(Context context, String label1, String label2) {
        send("breastfeeding_tab_click", "label1", label1, "label2", label2);
    }

    /**
     * No values.
     */
    public static void trackBreastfeedingTabUsed(Context context) {
        send("breastfeeding_tab_used");
    }

    /**
     * The stop duration goes as a string.
     */
    public static void trackBreastfeedingTimer(Context context, String stopDuration, String breastSide, String comment) {
        send("breastfeeding_timer", "stop_duration", stopDuration, "breast_side", breastSide, "comment", comment);
    }

    /**
     * tooth_no and tooth_number are two separate keys, both strings.
     */
    public static void trackBtHomePageAction(Context context, String tipsDescription, String articleUrl, String articleId, String toothNo, String toothNumber, String label6, String selectedMonthOrYear, String eruptionStatus) {
        send("bt_home_page_action", "tips_description", tipsDescription, "article_url", articleUrl, "article_id", articleId, "tooth_no", toothNo, "tooth_number", toothNumber, "label6", label6, "selected_month_or_year", selectedMonthOrYear, "eruption_status", eruptionStatus);
    }

    /**
     * Six strings.
     */
    public static void trackBtToothEruptionHomeAction(Context context, String label1, String label2, String childId, String label4, String label5, String label6) {
        send("bt_tooth_eruption_home_action", "label1", label1, "label2", label2, "child_id", childId, "label4", label4, "label5", label5, "label6", label6);
    }

    /**
     * One value.
     */
    public static void trackCarnivalViewed(Context context, String currentUrl) {
        send("carnival_viewed", "current_url", currentUrl);
    }

    /**
     * Same keys as trackCommentDeleted and trackCommentLiked.
     */
    public static void trackCommentDeleteClick(Context context, String post_id, String postType, String reactionSummary, String label4, String pageSource, String replyCount, String commentCountString) {
        send("comment_delete_click", "post_id", post_id, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "reply_count", replyCount, "comment_count_string", commentCountString);
    }

    /**
     * Same keys as trackCommentDeleteClick.
     */
    public static void trackCommentDeleted(Context context, String post_id, String postType, String reactionSummary, String label4, String pageSource, String replyCount, String commentCountString) {
        send("comment_deleted", "post_id", post_id, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "reply_count", replyCount, "comment_count_string", commentCountString);
    }

    /**
     * Same keys as trackCommentDeleteClick.
     */
    public static void trackCommentLiked(Context context, String postId, String postType, String reactionSummary, String label4, String pageSource, String replyCount, String commentCountString) {
        send("comment_liked", "post_id", postId, "post_type", postType, "reaction_summary", reactionSummary, "label4", label4, "page_source", pageSource, "reply_count", replyCount, "comment_count_string", commentCountString);
    }

    /**
     * Four strings.
     */
    public static void trackDietPlanAction(Context context, String label1, String title, String label3, String stageName) {
        send("diet_plan_action", "label1", label1, "title", title, "label3", label3, "stage_name", stageName);
    }

    /**
     * value2 and value5 are ints and is_community_diet_plan is a boolean.
     */
    public static void trackDietPlanArticle(Context context, String id, int value2, String label3, String label4, int value5, String str, String label7, boolean isCommunityDietPlan) {
        send("diet_plan_article", "id", id, "value2", value2, "label3", label3, "label4", label4, "value5", value5, "str", str, "label7", label7, "is_community_diet_plan", isCommunityDietPlan);
    }

    /**
     * The flag goes as a boolean.
     */
    public static void trackDietPlanChild(Context context, String childId, String childName, boolean isCommunityDietPlan) {
        send("diet_plan_child", "child_id", childId, "child_name", childName, "is_community_diet_plan", isCommunityDietPlan);
    }

    /**
     * value2 goes as a boolean.
     */
    public static void trackDietPlanMonthTab(Context context, String stageNumber, boolean value2) {
        send("diet_plan_month_tab", "stage_number", stageNumber, "value2", value2);
    }

    /**
     * The flag goes as a boolean.
     */
    public static void trackDietPlanScreen(Context context, boolean isCommunityDietPlan) {
        send("diet_plan_screen", "is_community_diet_plan", isCommunityDietPlan);
    }

    /**
     * value1 goes as a boolean.
     */
    public static void trackDietPlanStage(Context context, boolean value1, String stageName) {
        send("diet_plan_stage", "value1", value1, "stage_name", stageName);
    }

    /**
     * Sent as drave_ren_tab_used with no values.
     */
    public static void trackFaceADayTabUsed(Context context) {
        send("drave_ren_tab_used");
    }

    /**
     * Three strings.
     */
    public static void trackDueDateAdded(Context context, String dateOfBirth, String label2, String gender) {
        send("due_date_added", "date_of_birth", dateOfBirth, "label2", label2, "gender", gender);
    }

    /**
     * Shares fad_home_page_action with sendFadHomePageAction.
     */
    public static void trackFadHomePageAction(Context context, String eventType, String faceADayDay, String monthPart, String yearPart, String label5) {
        send("fad_home_page_action", "event_type", eventType, "drave_ren_day", faceADayDay, "month_part", monthPart, "year_part", yearPart, "label5", label5);
    }

    /**
     * Four strings.
     */
    public static void trackFeedArticleComment(Context context, String discussionId, String commentTitle, String label3, String label4) {
        send("feed_article_comment", "discussion_id", discussionId, "comment_title", commentTitle, "label3", label3, "label4", label4);
    }

    /**
     * One value.
     */
    public static void trackFeedFilter(Context context, String menuName) {
        send("feed_filter", "menu_name", menuName);
    }

    /**
     * One label.
     */
    public static void trackFeedOpened(Context context, String label1) {
        send("feed_opened", "label1", label1);
    }

    /**
     * No values.
     */
    public static void trackFetusImageTabUsed(Context context) {
        send("fetus_image_tab_used");
    }

    /**
     * value1 and value3 go as longs, kick_count as a string.
     */
    public static void trackFetusMovement(Context context, long value1, String kickCount, long value3, String label4) {
        send("fetus_movement", "value1", value1, "kick_count", kickCount, "value3", value3, "label4", label4);
    }

    /**
     * No values.
     */
    public static void trackFetusTabUsed(Context context) {
        send("fetus_tab_used");
    }

    /**
     * internal_chage goes as a boolean.
     */
    public static void trackFetusWeekSelection(Context context, String label1, String tabItem, boolean internalChage) {
        send("fetus_week_selection", "label1", label1, "tab_item", tabItem, "internal_chage", internalChage);
    }

    /**
     * Six strings.
     */
    public static void trackInspectionTestAction(Context context, String label1, String testTitle, String label3, String givenOn, String currentWeek, String dueOn) {
        send("inspection_test_action", "label1", label1, "test_title", testTitle, "label3", label3, "given_on", givenOn, "current_week", currentWeek, "due_on", dueOn);
    }

    /**
     * Sent as leave_group.
     */
    public static void trackLeaveGroup(Context context, String groupName, String categoryName, String groupId, String postCount, String memberCount, String viewsCount) {
        send("leave_group", "group_name", groupName, "category_name", categoryName, "group_id", groupId, "post_count", postCount, "member_count", memberCount, "views_count", viewsCount);
    }

    /**
     * Shares group_action with sendGroupAction.
     */
    public static void trackGroupAction(Context context, String action, String categoryName, String groupName, String groupId) {
        send("group_action", "action", action, "category_name", categoryName, "group_name", groupName, "group_id", groupId);
    }

    /**
     * created_on goes as a string.
     */
    public static void trackGroupCreated(Context context, String userId, String groupName, String deviceId, String createdOn, String categoryName) {
        send("group_created", "user_id", userId, "group_name", groupName, "device_id", deviceId, "created_on", createdOn, "category_name", categoryName);
    }

    /**
     * Three strings.
     */
    public static void trackListingLoad(Context context, String pageUrl, String label2, String label3) {
        send("listing_load", "page_url", pageUrl, "label2", label2, "label3", label3);
    }

    /**
     * Two strings.
     */
    public static void trackMbHomePageAction(Context context, String label1, String bumpieWeek) {
        send("mb_home_page_action", "label1", label1, "bumpie_week", bumpieWeek);
    }

    /**
     * Four strings.
     */
    public static void trackMemoHomePageAction(Context context, String label1, String label2, String post_id, String label4) {
        send("memo_home_page_action", "label1", label1, "label2", label2, "post_id", post_id, "label4", label4);
    }

    /**
     * Nine strings.
     */
    public static void trackMemoHomePageActionWithReactions(Context context, String label1, String label2, String post_id, String hastTagList, String isVideo, String status, String pageType, String sourceName, String post_comment_count) {
        send("memo_home_page_action_with_reactions", "label1", label1, "label2", label2, "post_id", post_id, "hast_tag_list", hastTagList, "is_video", isVideo, "status", status, "page_type", pageType, "source_name", sourceName, "post_comment_count", post_comment_count);
    }

    /**
     * position goes as an integer.
     */
    public static void trackMemoHomePageBannerClick(Context context, String label1, String label2, String label3, String bannerImage, String label5, int position) {
        send("memo_home_page_banner_click", "label1", label1, "label2", label2, "label3", label3, "banner_image", bannerImage, "label5", label5, "position", position);
    }

    /**
     * Seven strings.
     */
    public static void trackMemoPostImpression(Context context, String post_id, String isVideo, String status, String label4, String label5, String label6, String post_comment_count) {
        send("memo_post_impression", "post_id", post_id, "is_video", isVideo, "status", status, "label4", label4, "label5", label5, "label6", label6, "post_comment_count", post_comment_count);
    }

    /**
     * One value.
     */
    public static void trackMemoPostLike(Context context, String post_id) {
        send("memo_post_like", "post_id", post_id);
    }

    /**
     * Eight strings.
     */
    public static void trackMemoPostReaction(Context context, String post_id, String isVideo, String label3, String status, String label5, String label6, String label7, String post_comment_count) {
        send("memo_post_reaction", "post_id", post_id, "is_video", isVideo, "label3", label3, "status", status, "label5", label5, "label6", label6, "label7", label7, "post_comment_count", post_comment_count);
    }

    /**
     * One label.
     */
    public static void trackMemoUploadMemory(Context context, String label1) {
        send("memo_upload_memory", "label1", label1);
    }

    /**
     * Shares memo_video_post_action with sendMemoVideoPostAction.
     */
    public static void trackMemoVideoPostAction(Context context, String label1, String post_id, String isVideo, String status, String label5, String pageSource, String post_comment_count) {
        send("memo_video_post_action", "label1", label1, "post_id", post_id, "is_video", isVideo, "status", status, "label5", label5, "page_source", pageSource, "post_comment_count", post_comment_count);
    }

    /**
     * Nine strings.
     */
    public static void trackMemoryAction(Context context, String label1, String label2, String post_id, String hashtags, String postType, String reactionSummary, String label7, String pageSource, String post_comment_count) {
        send("memory_action", "label1", label1, "label2", label2, "post_id", post_id, "hashtags", hashtags, "post_type", postType, "reaction_summary", reactionSummary, "label7", label7, "page_source", pageSource, "post_comment_count", post_comment_count);
    }

    /**
     * Four strings.
     */
    public static void trackMenuClick(Context context, String selectedMenuLabel, String label2, String label3, String label4) {
        send("menu_click", "selected_menu_label", selectedMenuLabel, "label2", label2, "label3", label3, "label4", label4);
    }

    /**
     * No values.
     */
    public static void trackMilestoneAction(Context context) {
        send("milestone_action");
    }

    /**
     * Nine strings.
     */
    public static void trackMilestoneHomeAction(Context context, String label1, String label2, String milestoneSectionTitle, String milestoneFrameTitle, String label5, String refSource, String ref2, String previousPageType, String label9) {
        send("milestone_home_action", "label1", label1, "label2", label2, "milestone_section_title", milestoneSectionTitle, "milestone_frame_title", milestoneFrameTitle, "label5", label5, "ref_source", refSource, "ref2", ref2, "previous_page_type", previousPageType, "label9", label9);
    }

    /**
     * Two labels.
     */
    public static void trackMyCrHomePageAction(Context context, String label1, String label2) {
        send("my_cr_home_page_action", "label1", label1, "label2", label2);
    }

    /**
     * Two labels.
     */
    public static void trackNotificationStatus(Context context, String label1, String label2) {
        send("notification_status", "label1", label1, "label2", label2);
    }

    /**
     * Three strings.
     */
    public static void trackPageLoad(Context context, String url, String label2, String logTag) {
        send("page_load", "url", url, "label2", label2, "log_tag", logTag);
    }

    /**
     * One value.
     */
    public static void trackPageOpened(Context context, String pageUrl) {
        send("page_opened", "page_url", pageUrl);
    }

    /**
     * The counts go as strings here, unlike the vaccination counts.
     */
    public static void trackPregnancyInspectionCounts(Context context, String overdueCount, String upcomingCount, String doneCount, String trimesterName, String label5) {
        send("pregnancy_inspection_counts", "overdue_count", overdueCount, "upcoming_count", upcomingCount, "done_count", doneCount, "trimester_name", trimesterName, "label5", label5);
    }

    /**
     * current_week goes as an integer.
     */
    public static void trackPregnancyInspectionHomeAction(Context context, String label1, String dueOn, String testTitle, int currentWeek, String label5, String label6, String label7, String label8) {
        send("pregnancy_inspection_home_action", "label1", label1, "due_on", dueOn, "test_title", testTitle, "current_week", currentWeek, "label5", label5, "label6", label6, "label7", label7, "label8", label8);
    }

    /**
     * No values.
     */
    public static void trackPregnancyInspectionLanding(Context context) {
        send("pregnancy_inspection_landing");
    }

    /**
     * No values.
     */
    public static void trackPregnancyMoreInfo(Context context) {
        send("pregnancy_more_info");
    }

    /**
     * One value.
     */
    public static void trackPregnancyTestName(Context context, String title) {
        send("pregnancy_test_name", "title", title);
    }

    /**
     * Six labels.
     */
    public static void trackQuestionEvent(Context context, String label1, String label2, String label3, String label4, String label5, String label6) {
        send("question", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6);
    }

    /**
     * Shares question_posted with logQuestionPosted.
     */
    public static void trackQuestionPosted(Context context, String label1, String queId) {
        send("question_posted", "label1", label1, "que_id", queId);
    }

    /**
     * Seven strings.
     */
    public static void trackQuizReminderAction(Context context, String label1, String quizName, String quizCategory, String quizType, String quizStartDate, String label6, String label7) {
        send("quiz_reminder_action", "label1", label1, "quiz_name", quizName, "quiz_category", quizCategory, "quiz_type", quizType, "quiz_start_date", quizStartDate, "label6", label6, "label7", label7);
    }

    /**
     * Three strings.
     */
    public static void trackQuizReminderSet(Context context, String quizCategory, String quizName, String dateString) {
        send("quiz_reminder_set", "quiz_category", quizCategory, "quiz_name", quizName, "date_string", dateString);
    }

    /**
     * Three strings.
     */
    public static void trackQuizShared(Context context, String quizCategory, String quizName, String targetshareapp) {
        send("quiz_shared", "quiz_category", quizCategory, "quiz_name", quizName, "targetshareapp", targetshareapp);
    }

    /**
     * Eight strings.
     */
    public static void trackReactionPosted(Context context, String postId, String postType, String label3, String reactionSummary, String label5, String pageSource, String label7, String commentCountString) {
        send("reaction_posted", "post_id", postId, "post_type", postType, "label3", label3, "reaction_summary", reactionSummary, "label5", label5, "page_source", pageSource, "label7", label7, "comment_count_string", commentCountString);
    }

    /**
     * One of two read_article overloads, with labels and a share target.
     */
    public static void trackReadArticle(Context context, String label1, String label2, String label3, String label4, String targetshareapp) {
        send("read_article", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "targetshareapp", targetshareapp);
    }

    /**
     * The other read_article overload, with category and article keys.
     */
    public static void trackReadArticle(Context context, String categoryID, String categoryName, String articleID, String subCategoryID, String subCategoryName, String devTagsCategory) {
        send("read_article", "category_id", categoryID, "category_name", categoryName, "article_id", articleID, "sub_category_id", subCategoryID, "sub_category_name", subCategoryName, "dev_tags_category", devTagsCategory);
    }

    /**
     * Nine strings.
     */
    public static void trackReadDetailPageActions(Context context, String id, String blogTitle, String categoryName, String subCategoryName, String label5, String currentUrl, String label7, String label8, String targetshareapp) {
        send("read_detail_page_actions", "id", id, "blog_title", blogTitle, "category_name", categoryName, "sub_category_name", subCategoryName, "label5", label5, "current_url", currentUrl, "label7", label7, "label8", label8, "targetshareapp", targetshareapp);
    }

    /**
     * One label.
     */
    public static void trackReadTab(Context context, String label1) {
        send("read_tab", "label1", label1);
    }

    /**
     * One value.
     */
    public static void trackReadViewAll(Context context, String menuName) {
        send("read_view_all", "menu_name", menuName);
    }

    /**
     * One label.
     */
    public static void trackSearchIconClick(Context context, String label1) {
        send("search_icon_click", "label1", label1);
    }

    /**
     * position goes as an integer.
     */
    public static void trackSuggestionClick(Context context, String post_id, String postType, String label3, String reactionSummary, String label5, String pageSource, int position, String label8, String post_comment_count) {
        send("suggestion_click", "post_id", post_id, "post_type", postType, "label3", label3, "reaction_summary", reactionSummary, "label5", label5, "page_source", pageSource, "position", position, "label8", label8, "post_comment_count", post_comment_count);
    }

    /**
     * Three strings.
     */
    public static void trackSuggestionEvent(Context context, String label1, String selectedSuggestion, String lastQuestionText) {
        send("suggestion", "label1", label1, "selected_suggestion", selectedSuggestion, "last_question_text", lastQuestionText);
    }

    /**
     * Two labels.
     */
    public static void trackTabSelected(Context context, String label1, String label2) {
        send("tab_selected", "label1", label1, "label2", label2);
    }

    /**
     * Two labels.
     */
    public static void trackTabView(Context context, String label1, String label2) {
        send("tab_view", "label1", label1, "label2", label2);
    }

    /**
     * Five strings.
     */
    public static void trackToothEruption(Context context, String label1, String childName, String timeline, String selectedDate, String label5) {
        send("tooth_eruption", "label1", label1, "child_name", childName, "timeline", timeline, "selected_date", selectedDate, "label5", label5);
    }

    /**
     * Four strings.
     */
    public static void trackToothEruptionDetails(Context context, String teethName, String ageLabel, String label3, String label4) {
        send("tooth_eruption_details", "teeth_name", teethName, "age_label", ageLabel, "label3", label3, "label4", label4);
    }

    /**
     * One value.
     */
    public static void trackWebPageView(Context context, String carnivalUrl) {
        send("web_page_view", "carnival_url", carnivalUrl);
    }

    /**
     * Three strings.
     */
    public static void trackWebViewLoad(Context context, String webUrl, String label2, String label3) {
        send("web_view_load", "web_url", webUrl, "label2", label2, "label3", label3);
    }

    /**
     * One value.
     */
    public static void trackWebViewUrl(Context context, String pageUrl) {
        send("web_view_url", "page_url", pageUrl);
    }
}
