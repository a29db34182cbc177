/*
 * Builds explicit Android intents for the app's screens, fills them with string-keyed extras and
 * starts them, and a few helpers hand a result back to the previous screen and finish the current
 * activity. Many screens have a build method that returns the base intent, plus start or open
 * wrappers that add redirection or flow extras and then call startActivity or
 * startActivityForResult with either a literal request code or one the caller passes in. The
 * receiving activities read the same literal keys, so renaming a key here means renaming it where
 * it is read. State shared across calls is limited to the static signupPopupShown flag used by
 * startLoginPopup, the community user type read from PreferenceStore, and the config object read
 * from AppController2. startCommunityAnswerFlow is the only launcher that waits for a request
 * callback before it opens anything.
 */
package eltalia.parenting.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;

import app.config4.AppConfig;
import app.config4.MemoryDetailScreen;
import app.config4.ReminderFilter;
import app.config4.QueryScreen;
import app.config4.MemoryActivityType;
import app.config4.PostAction;
import app.core.AppController2;
import app.config4.ActivityType;
import yc.PreferenceStore;
import app.config4.ContentCategory;
import app.config4.UserProfileManager;
import app.config4.ConnectionType;
import app.config4.ContentType;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.parenting.app.Bookmark.CommunityMyBookmarkLandingActivity;
import eltalia.parenting.app.Gamification.GamifiactionActivity;
import eltalia.parenting.app.Gamification.GamificationPopUpActivity;
import eltalia.parenting.app.Stepathon.FitnessChallengeActivity;
import eltalia.parenting.app.Stepathon.StepsChallengeActivity;
import eltalia.parenting.app.dorraRoAndDevelopment.DorraRoDevelopmentLandingAcctivity;
import eltalia.parenting.app.babySizeComparison.BabyComparisonReactActivity;
import eltalia.parenting.app.baby_teeth.ActivityBabyAllatorTracker;
import eltalia.parenting.app.baby_teeth.add_update_teeth_data.TeethAddUpdateDetailActivity;
import eltalia.parenting.app.breastfeeding.BreastFeedingLandingActivity;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.ColouringPageActivity;
import eltalia.parenting.app.community.CommunityAnswerListingActivity;
import eltalia.parenting.app.community.CommunityBabyNamesActivity;
import eltalia.parenting.app.community.CommunityDraftsActivity;
import eltalia.parenting.app.community.CommunityExpertDashboardActivity;
import eltalia.parenting.app.community.CommunityExpertPanelActivity;
import eltalia.parenting.app.community.CommunityExpertPanelDailyStatsActivity;
import eltalia.parenting.app.community.CommunityFeedActivity;
import eltalia.parenting.app.community.CommunityFollowedQuestionsActivity;
import eltalia.parenting.app.community.CommunityGroupsActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityMomDashboardActivityNew;
import eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity;
import eltalia.parenting.app.community.CommunityPostAnsActivity;
import eltalia.parenting.app.community.CommunityPostQueAnsActivity;
import eltalia.parenting.app.community.CommunityQuestionDetailActivity;
import eltalia.parenting.app.community.CommunityQuestionListingActivity;
import eltalia.parenting.app.community.CommunitySearchActivity;
import eltalia.parenting.app.community.CommunityShowSimilarQuestion;
import eltalia.parenting.app.community.CommunityToolsActivity;
import eltalia.parenting.app.community.CommunityVideosActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.community.ConsultantWebViewActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.PDFViewerActivity;
import eltalia.parenting.app.community.likeUsers.ActivityUsers;
import eltalia.parenting.app.contest.contest_base.CommunityMemoryContest;
import eltalia.parenting.app.contest.contest_dashboard.ActivityContestDashboard;
import eltalia.parenting.app.contest.contest_detail.ActivityContestDetail;
import eltalia.parenting.app.contest.contest_graph.ActivityGraphDetails;
import eltalia.parenting.app.contest.contest_leaderboard.ActivityContestCertificate;
import eltalia.parenting.app.contest.contest_leaderboard.ActivityContestLeaderboard;
import eltalia.parenting.app.contest.contest_winner_list.ActivityContestWinnerList;
import eltalia.parenting.app.contest.how_it_work.ActivityHowItWorkContest;
import eltalia.parenting.app.cpid.CpidCommunityActivity;
import eltalia.parenting.app.customexoplayerview.FullscreenVideoActivity;
import fc.admin.fcexpressadmin.youtube.YoutubeActivity;
import eltalia.parenting.app.dietPlan.dietPlan.DietPlanActivity;
import eltalia.parenting.app.discussion.ActivityDiscussionLanding;
import eltalia.parenting.app.discussion.MyDiscussion.MyCommunityDiscussionLandingActivity;
import eltalia.parenting.app.discussion.comment.CommAddPostCommentActivity;
import eltalia.parenting.app.discussion.commentlist.ActivityCommentList;
import eltalia.parenting.app.discussion.discussion_count_action.ActivityDiscussionCountActions;
import eltalia.parenting.app.discussion.discussion_detail.ActivityDiscussionDetail;
import eltalia.parenting.app.dueDate.DueDateActivity;
import eltalia.parenting.app.dueDate.DueDateDetailActivity;
import eltalia.parenting.app.face_a_day.face_a_day_listing.ActivityDraveRenFrameListing;
import eltalia.parenting.app.face_a_day.face_a_day_slideshow.ActivityDraveRenSlideshow;
import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;
import eltalia.parenting.app.fetus_video.ActivityFetusVideo;
import eltalia.parenting.app.groups.activitygroupdetail.ActivityGroupDetail;
import eltalia.parenting.app.groups.group_members_list.ActivityMembersList;
import eltalia.parenting.app.groups.group_revamp.choose_group.ValdeFenSelectGroupByCategoryActivity;
import eltalia.parenting.app.groups.group_revamp.choose_groups_category.ValdeFenChooseCategoryActivity;
import eltalia.parenting.app.groups.group_revamp.create_new_group.ValdeFenCreateNewGroupActivity;
import eltalia.parenting.app.groups.group_revamp.create_new_post.ValdeFenCreateNewPostActivity;
import eltalia.parenting.app.groups.group_revamp.edit_group_category.EditCategoryActivity;
import eltalia.parenting.app.groups.group_revamp.groups_listing_landing.ValdeFenGroupListing;
import eltalia.parenting.app.groups.groups_landing.ActivityGroupsLandingNew;
import eltalia.parenting.app.groups.mygroups.ActivityMyGroups;
import eltalia.parenting.app.inappbrowser.InAppBrowserActivity;
import eltalia.parenting.app.magazine.ActivityMagazine;
import eltalia.parenting.app.mealplanner.MealPlannerActivity;
import eltalia.parenting.app.memories.addcommentorreply.ActivityAddCommentOrReply;
import eltalia.parenting.app.memories.comment.ActivityMemoriesCommentDetail;
import eltalia.parenting.app.memories.comment_from_notificatio.ActivityMemorySingleCommentDetails;
import eltalia.parenting.app.memories.likes.ActivityMemoriesAllReactionLikeDetail;
import eltalia.parenting.app.memories.likes.ActivityMemoriesLikeDetail;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.memories.photodetail.PhotoDetailActivity;
import eltalia.parenting.app.memories.replies.ActivityMemoriesRepilesDetails;
import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.microbloging.becomeablogger.BecomeABloggerActivity;
import eltalia.parenting.app.microbloging.blogWriteComment.CommBlogAddPostCommentActivity;
import eltalia.parenting.app.microbloging.blogcommentslist.ActivityBlogCommentList;
import eltalia.parenting.app.microbloging.myblog.ActivityMyBlog;
import eltalia.parenting.app.microbloging.writeblog.WriteYourBlogActivity;
import eltalia.parenting.app.milestone.milestone_frame_listing.ActivityMilestoneFrameListing;
import eltalia.parenting.app.milestone.milestonelanding.ActivityMilestoneLanding;
import eltalia.parenting.app.mom_panel_dashboard.CommunityMomPanelDailyStatsActivity;
import eltalia.parenting.app.my_bumpie.bumpie_listing.ActivityMyBumpieFrameListing;
import eltalia.parenting.app.normalvideo.ActivityPlayNormalVideo;
import eltalia.parenting.app.periodovulationcalculator.PeriodAndOvulationDetailsActivity;
import eltalia.parenting.app.periodovulationcalculator.PeriodOvulationCalculatorActivity;
import eltalia.parenting.app.periodovulationcalculator.PeriodOvulationCalenderActivity;
import eltalia.parenting.app.poll.activity.ActivityPollsLanding;
import eltalia.parenting.app.pregnancy_guide.BelveDorActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInsceptionMarkDoneActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInspectionAddReminderActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInspectionReportDetailActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInspectionScheduleChartActivity;
import eltalia.parenting.app.quickread.ActivityQuickRead;
import eltalia.parenting.app.quickread.myquickread.CommunityMyQuickreadLandingActivity;
import eltalia.parenting.app.quickread.quickread_detail.ActivityQuickReadDetail;
import eltalia.parenting.app.quiz.how_it_work.ActivityQuizHowItWork;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.quiz_questions.QuizFinalQnsn;
import eltalia.parenting.app.quiz.my_rewards_and_coupons.MyRewardsAndCouponsActivity;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.quiz.quiz_certificate.DallaLorActivity;
import eltalia.parenting.app.quiz.quiz_detail.ActivityQuizDetail;
import eltalia.parenting.app.quiz.quiz_detail_page.QuizDetailPageActivity;
import eltalia.parenting.app.quiz.quiz_leaderboard.QuizLeaderboardActivity;
import eltalia.parenting.app.quiz.quiz_participants.QuizParticipantsActivity;
import eltalia.parenting.app.quiz.quiz_questions.QuizQsnsActivity;
import eltalia.parenting.app.quiz.quiz_result.QuizResultPageActivty;
import eltalia.parenting.app.quiz.quiz_set_reminder.QuizManageReminderActivity;
import eltalia.parenting.app.quiz.quiz_terms_and_conditions.TermsAndConditionsActivity;
import eltalia.parenting.app.react.AdvertiseWithUsActivity;
import eltalia.parenting.app.react.BabayNamesReplyListActivity;
import eltalia.parenting.app.react.LoginReactActivity;
import eltalia.parenting.app.react.ReactGenericParentingActivity;
import eltalia.parenting.app.vaccination.ActivityMarkVaccinationStatus;
import eltalia.parenting.app.vaccination.ActivitySampleChartImageView;
import eltalia.parenting.app.vaccination.ActivityVaccinationAddReminder;
import eltalia.parenting.app.vaccination.ActivityVaccinationEmail;
import eltalia.parenting.app.vaccination.ActivityVaccinationFeedback;
import eltalia.parenting.app.vaccination.ActivityVaccinationViewDeatail;
import eltalia.parenting.app.vaccination.GrowthChartActivity;
import eltalia.parenting.app.weekbyweekfetus.CysaVoFetusDevelopmentActivity;
import eltalia.parenting.network.model.CommunityIsExpertAnsweredRequestHelper;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.dueDate.DueObjectModel;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import eltalia.parenting.network.model.vaccination.VaccinationInfoModel;

import java.util.ArrayList;

import app.config4.QuestionEvent;
import app.debug.AppLogger;
import app.parser2.CommunityNotificationModel;
import org.json.JSONException;
import org.json.JSONObject;
import app.resources2.AnimationIds;
import res.Strings;
import model.ShareModel;

/**
 * Holds only static members, and signupPopupShown is its only field. Request codes are either
 * literals or constants from the target activities, and several are shared: 999 by upload
 * launchers, 7777 by profile launchers, 100 by the comment-or-reply launchers, and
 * ActivityGroupsLandingNew.groupRequestCode by group launchers. A caller's onActivityResult must
 * therefore tell those launches apart from its own state, because the code alone does not say
 * which screen answered.
 */
public abstract class IntentUtils {
    /**
     * Starts the memories upload screen for a campaign and waits under request code 999. The base
     * extras come from buildMemoriesUploadPhotoIntent, and the campaign frame, title, id,
     * redirection url and post-memory override flow are added on top. Unlike
     * openMemoriesUploadCampaign, no KEY_MODULE_OPTION extra is sent on this path.
     */
    public static void startMemoriesUploadCampaignForResult(Activity mActivity, boolean isFromNotification, String key_hash_tag, String key_contest_id, String frameUrl, String frameId, String campaignid, String campaigntitle, int keyfileselectflow
    , String keyredirectionurl, int key_overide_post_mem_flow) {

        // The contest id from the caller goes into the base intent unchanged. The milestone and
        // bumpie uploads further down pass "" in this slot instead.
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, key_contest_id, keyfileselectflow);
        intent.putExtra("frame_url_notification", frameUrl);
        intent.putExtra("frame_id_notification", frameId);
        intent.putExtra("campaigntitle_notification", campaigntitle);
        intent.putExtra("campaignid_notification", campaignid);
        intent.putExtra("key_redirection_url", keyredirectionurl);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        // 999 is also the request code of several milestone, face-a-day and bumpie launchers
        // below, and all of them open ActivityMemoriesUploadPhoto. A result under 999 therefore
        // does not say which of them started the upload.
        mActivity.startActivityForResult(intent, 999);
    }

    /**
     * Starts the upload without waiting for a result. It sends the same base and campaign extras
     * as startMemoriesUploadCampaignForResult, plus contest status, dates, title, banner, type,
     * page type, ref2 and milestone category. The caller picks the upload mode through
     * moduleOption.
     */
    public static void openMemoriesUploadCampaign(Context context, boolean isFromNotification, String key_hash_tag, String key_contest_id, String frameUrl, String frameId, String campaignid, String campaigntitle, int keyfileselectflow
            , String keyredirectionurl, int key_overide_post_mem_flow, String contestBannerImage, String contestType, String contestStatus, String resultDate, String contestResultDate, String contestTitle
            , ActivityMemoriesUploadPhoto.UploadMode moduleOption, String pageType, String ref2, String milestoneCatId) {

        Intent intent = buildMemoriesUploadPhotoIntent(context, isFromNotification, key_hash_tag, key_contest_id, keyfileselectflow);
        // The enum is stored as a Serializable extra, so the upload screen must read it back with
        // the same enum type. A null moduleOption is stored as null rather than left out.
        intent.putExtra("KEY_MODULE_OPTION", moduleOption);
        intent.putExtra("frame_url_notification", frameUrl);
        intent.putExtra("frame_id_notification", frameId);
        intent.putExtra("campaigntitle_notification", campaigntitle);
        intent.putExtra("campaignid_notification", campaignid);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        intent.putExtra("key_redirection_url", keyredirectionurl);
        intent.putExtra("contest_title", contestTitle);
        intent.putExtra("contest_result_date", contestResultDate);
        intent.putExtra("result_date", resultDate);
        intent.putExtra("contest_status", contestStatus);
        intent.putExtra("contest_type", contestType);
        intent.putExtra("contest_banner_image", contestBannerImage);
        intent.putExtra("page_type", pageType);
        intent.putExtra("ref2", ref2);
        intent.putExtra("milestone_cat_id", milestoneCatId);
        context.startActivity(intent);
    }

    /**
     * Differs from startMemoriesUploadForResult2 only by using the child variant of the builder,
     * which adds child_id. The caller supplies the request code, so results come back under
     * whatever code it chose.
     */
    public static void startMemoriesUploadForResult(Activity mActivity, int intentCode, boolean isFromNotification, String key_hash_tag, String key_contest_id, int keyfileselectflow, String childid) {
        mActivity.startActivityForResult(buildMemoriesUploadPhotoChildIntent(mActivity, isFromNotification, key_hash_tag, key_contest_id, keyfileselectflow, childid), intentCode);
    }

    /**
     * Base upload extras only: no child id, no module option and no campaign data, with a
     * caller-chosen request code.
     */
    public static void startMemoriesUploadForResult2(Activity mActivity, int intentCode, boolean isFromNotification, String key_hash_tag, String key_contest_id, int keyfileselectflow) {
        mActivity.startActivityForResult(buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, key_contest_id, keyfileselectflow), intentCode);
    }

    /**
     * Base intent for ActivityMemoriesUploadPhoto, reused by most upload launchers in this class:
     * notification flag, hash tag, contest id and file-select flow. Module-specific extras such as
     * KEY_MODULE_OPTION, frame urls and milestone ids are always added by the callers, never here,
     * so a change to the shared keys affects campaign, milestone, face-a-day, bumpie and
     * baby-growth uploads at once.
     */
    public static Intent buildMemoriesUploadPhotoIntent(Context context, boolean isFromNotification, String key_hash_tag, String key_contest_id, int keyfileselectflow) {
        Intent intent = new Intent(context, ActivityMemoriesUploadPhoto.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("hash_tag", key_hash_tag);
        intent.putExtra("contest_id", key_contest_id);
        intent.putExtra("keyfileselectflow", keyfileselectflow);
        return intent;
    }

    /**
     * Repeats the four base upload extras instead of calling buildMemoriesUploadPhotoIntent, and
     * adds the milestone section and frame titles plus previous page type and previous click
     * tracking values. Only startMilestoneUploadForResult uses it, so a change to the base keys
     * must be made here as well.
     */
    public static Intent buildMilestoneUploadIntent(Context context, boolean isFromNotification, String key_hash_tag, String key_contest_id, int keyfileselectflow, String milestonesectiontitle
            , String keyIsFromMilestoneFrameTitle, String keyPreviousPageType, String keyPreviousClick) {
        Intent intent = new Intent(context, ActivityMemoriesUploadPhoto.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("hash_tag", key_hash_tag);
        intent.putExtra("contest_id", key_contest_id);
        intent.putExtra("keyfileselectflow", keyfileselectflow);
        intent.putExtra("KEY_IS_FROM_MILESTONE_SECTION_TITLE", milestonesectiontitle);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_TITLE", keyIsFromMilestoneFrameTitle);
        intent.putExtra("KEY_IS_FROM_MILESTONE_SECTION_TITLE", milestonesectiontitle);
        intent.putExtra("key_previous_pagetype", keyPreviousPageType);
        intent.putExtra("previousclick", keyPreviousClick);
        return intent;
    }

    /**
     * Repeats the four base upload extras and adds child_id. It is used only by
     * startMemoriesUploadForResult.
     */
    public static Intent buildMemoriesUploadPhotoChildIntent(Context context, boolean isFromNotification, String key_hash_tag, String key_contest_id, int keyfileselectflow, String childid) {
        Intent intent = new Intent(context, ActivityMemoriesUploadPhoto.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("hash_tag", key_hash_tag);
        intent.putExtra("contest_id", key_contest_id);
        intent.putExtra("keyfileselectflow", keyfileselectflow);
        intent.putExtra("child_id", childid);
        return intent;
    }

    /**
     * Opens the post screen for a question or an answer and waits under request code 4003. Only an
     * ADD_ANSWER aimed at the answer screen can be gated. Community user types "1" and "2" first
     * ask CommunityIsExpertAnsweredRequestHelper whether an expert already answered, and every
     * other case opens the screen at once. For example, a stored type "0", or no stored value,
     * opens CommunityPostAnsActivity immediately, while "2" shows a progress indicator and waits
     * for the helper's callback.
     */
    public static void startCommunityAnswerFlow(Activity mActivity, ActivityType pageType, String eQuestionId, String questionCreatorId, String answerDraft
            , ContentCategory contentCategory, QueryScreen queryScreen, int answerCount, String askChildId, String hashTag, ArrayList<ModelUrls> attachedUrls, QuestionEvent eAction) {

        Intent intent;
        // Both conditions must hold. ADD_ANSWER with any other page type, or any other
        // QuestionEvent on the answer page, falls to the ungated else branch at the end.
        if (eAction == QuestionEvent.ADD_ANSWER && pageType == ActivityType.ANSWER_ACTIVITY) {

            // The preference is read twice, once per comparison, with "0" as the default. Any
            // value other than "1" or "2", including the default, takes this direct path.
            if (!PreferenceStore.getInstance().getString("IntentUtils", "KEY_COMMUNITY_USER_TYPE", "0").equals("1") && !PreferenceStore.getInstance().getString("IntentUtils", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {

                // The notification flag is always false here. Attached urls reach the intent only
                // because pageType is ANSWER_ACTIVITY on this branch.
                intent = buildPostQuestionAnswerIntent(mActivity, pageType, eQuestionId, questionCreatorId, answerDraft
                        , contentCategory, queryScreen, answerCount, askChildId, hashTag, attachedUrls, false);

                // 4003 is the request code for every launch in this method, so the caller's
                // onActivityResult sees the same code whether or not the expert check ran.
                mActivity.startActivityForResult(intent, 4003);
            } else {
                // for these user types, check first whether an expert has already answered the question

                if (mActivity != null) {
                    // The cast assumes the caller is a BaseCommunityActivity. Any other Activity
                    // throws ClassCastException, which is caught and printed, so the request below
                    // is still made, only without a visible indicator.
                    try {
                        ((BaseCommunityActivity) mActivity).showProgressIndicator();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Nothing opens until the helper calls back. The screen opens only from the
                // success callback, and only when no expert has answered. The arguments of the
                // outer method are captured by this anonymous class, which is why they can be used
                // after the method itself has returned.
                CommunityIsExpertAnsweredRequestHelper mReqHelper = new CommunityIsExpertAnsweredRequestHelper(new CommunityIsExpertAnsweredRequestHelper.IIsExpertAnswerRequestHelper() {
                    @Override
                    public void onCommunityIsExpertAnsweredError(int errorCode, String message) {
                        // On error the indicator is dismissed and the error message is shown; no
                        // screen opens.
                        try {
                            // The indicator is dismissed in both callbacks under the same
                            // cast-and-catch rule as when it was shown. A
                            // non-BaseCommunityActivity caller therefore sees neither the show nor
                            // the dismiss.
                            if (mActivity != null) {
                                ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (mActivity != null) {
                            // The message comes from the helper unchanged. No screen opens and no
                            // result arrives under 4003 after an error.
                            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCommunityIsExpertAnsweredSuccess(boolean blIsAnswerByAnyExpertAlready) {
                        try {
                            // The dismiss happens before the branch below, so the indicator is
                            // gone whether or not the post screen opens.
                            if (mActivity != null) {
                                ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // When an expert already answered, the user gets only a toast and no
                        // screen opens, so the caller receives nothing under 4003 for this
                        // attempt.
                        if (blIsAnswerByAnyExpertAlready) { // already answered by an expert
                            Toast.makeText(mActivity, mActivity.getString(Strings.comm_question_already_ans), Toast.LENGTH_SHORT).show();
                        } else {
                            // Built from the same captured arguments as the direct path, so a
                            // gated launch and an ungated one deliver identical extras to the
                            // answer screen.
                            Intent createQuestionAnswerIntent = buildPostQuestionAnswerIntent(mActivity, pageType, eQuestionId, questionCreatorId, answerDraft
                                    , contentCategory, queryScreen, answerCount, askChildId, hashTag, attachedUrls, false);

                            mActivity.startActivityForResult(createQuestionAnswerIntent, 4003);
                        }
                    }
                });
                // The request is keyed only by the question id. The creator, draft, counts and
                // urls stay in the callback and are used only if the launch goes ahead.
                mReqHelper.makeRequest(eQuestionId);
            }
        } else {

            // isFromNotation is always false from this method; only startCommunityPostAnswer forwards a
            // notification flag.
            intent = buildPostQuestionAnswerIntent(mActivity, pageType, eQuestionId, questionCreatorId, answerDraft
                    , contentCategory, queryScreen, answerCount, askChildId, hashTag, attachedUrls, false);

            mActivity.startActivityForResult(intent, 4003);
        }
    }

    /**
     * Starts the post screen without a result and without the expert check, so it can be called
     * with any Context rather than only an Activity. No attached urls are passed, so
     * buildPostQuestionAnswerIntent stores null under EXTRA_ATTACHED_URLS when pageType is
     * ANSWER_ACTIVITY.
     */
    public static void startCommunityPostAnswer(Context mActivity, ActivityType pageType, String eQuestionId, String questionCreatorId, String answerDraft
            , ContentCategory contentCategory, QueryScreen queryScreen, int answerCount, String askChildId, String hashTag, boolean isFromNotification) {

        mActivity.startActivity(buildPostQuestionAnswerIntent(mActivity, pageType, eQuestionId, questionCreatorId, answerDraft
                , contentCategory, queryScreen, answerCount, askChildId, hashTag, null, isFromNotification));
    }

    /**
     * The comment list gets the extras of buildCommentListIntent and no redirection url. The
     * result comes back under the code the caller passes as intentcode.
     */
    public static void startCommentListForResult(Activity mActivity, String recordId, String commentId, PostAction postType, String discussionTopic, int intentcode, String imagePath
            , int activityFlow, boolean isFromNotification) {
        mActivity.startActivityForResult(buildCommentListIntent(mActivity, recordId, commentId, postType, discussionTopic, imagePath, activityFlow, isFromNotification), intentcode);
    }

    /**
     * Adds key_redirection_url to the shared comment-list intent and starts it without waiting for
     * a result.
     */
    public static void startCommentListWithRedirect(Context mActivity, String recordId, String commentId, PostAction postType, String discussionTopic, String imagePath
            , int activityFlow, boolean isFromNotification, String key_redirection_url) {

        Intent intent = buildCommentListIntent(mActivity, recordId, commentId, postType, discussionTopic, imagePath, activityFlow, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * All comment-list launchers go through here. key_redirection_url is added only by
     * startCommentListWithRedirect.
     */
    public static Intent buildCommentListIntent(Context context, String recordId, String commentId, PostAction postType, String discussionTopic, String imagePath
            , int activityFlow, boolean isFromNotification) {
        Intent intent = new Intent(context, ActivityCommentList.class);
        intent.putExtra("key_record_id", recordId);
        // postType is sent as its ordinal int, not as the enum, so ActivityCommentList must map
        // the number back. Reordering the PostAction constants changes what a given number means,
        // and a null postType throws NullPointerException here before the intent is returned.
        intent.putExtra("key_post_type", postType.ordinal());
        intent.putExtra("key_discussion_topic", discussionTopic);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_comment_id", commentId);
        intent.putExtra("key_activity_flow", activityFlow);
        intent.putExtra("key_discussion_image_url", imagePath);
        return intent;
    }

    /**
     * Opens the memory comment detail with only the post id. from_notification and
     * key_redirection_url are left out, unlike openMemoriesCommentDetail, so the screen sees those
     * keys as absent.
     */
    public static void openMemoriesCommentDetailById(Context mContext, String eMemoriesId) {

        Intent intent = new Intent(mContext, ActivityMemoriesCommentDetail.class);
        intent.putExtra("key_post_id", eMemoriesId);
        mContext.startActivity(intent);
    }

    /**
     * Same target and post id key as openMemoriesCommentDetailById, plus the notification flag and
     * redirection url.
     */
    public static void openMemoriesCommentDetail(Context mContext, String eMemoriesId, boolean isFromNotification, String key_redirectionurl) {

        Intent intent = new Intent(mContext, ActivityMemoriesCommentDetail.class);
        intent.putExtra("key_post_id", eMemoriesId);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirectionurl);
        mContext.startActivity(intent);
    }

    /**
     * Parameter names and extra keys are paired by position, not by name: eRecordId is stored as
     * key_memory_id and eMemoryId as key_comment_id. Callers must pass the memory id first and the
     * comment id second, with the reply id third.
     */
    public static void openMemorySingleComment(Context mContext, String eRecordId, String eMemoryId, String reply_id
            , boolean isFromNotification, String key_redirectionurl) {

        Intent intent = new Intent(mContext, ActivityMemorySingleCommentDetails.class);
        intent.putExtra("key_memory_id", eRecordId);
        intent.putExtra("key_comment_id", eMemoryId);
        intent.putExtra("key_reply_id", reply_id);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirectionurl);
        mContext.startActivity(intent);
    }

    /**
     * Notification entry to PhotoDetailActivity. It sends the post id, notification flag and
     * redirection url, but none of the screen, page type, bumpie or comment extras that
     * buildPhotoDetailIntent sets.
     */
    public static void startPhotoDetail(Context mContext, String cPostId, boolean isFromNotification, String key_redirectionurl) {

        Intent photoDetailIntent = new Intent(mContext, PhotoDetailActivity.class);
        photoDetailIntent.putExtra("post_id", cPostId);
        photoDetailIntent.putExtra("from_notification", isFromNotification);
        photoDetailIntent.putExtra("key_redirection_url", key_redirectionurl);
        mContext.startActivity(photoDetailIntent);
    }

    /**
     * Waits under request code 1001, which no other launcher in this class uses, so a 1001 result
     * always comes from this photo detail path.
     */
    public static void startPhotoDetailForResult(Activity mContext, MemoryDetailScreen eScreen, String cPostId, String cCommentId, Boolean isPostFromBumpie
            , String cMemoryModuleType) {
        mContext.startActivityForResult(buildPhotoDetailIntent(mContext, eScreen, cPostId, cCommentId, isPostFromBumpie, cMemoryModuleType), 1001);
    }

    public static Intent buildPhotoDetailIntent(Context mContext, MemoryDetailScreen eScreen, String cPostId, String cCommentId, Boolean isPostFromBumpie
            , String cMemoryModuleType) {
        Intent intent = new Intent(mContext, PhotoDetailActivity.class);
        // The MemoryDetailScreen value travels as a Serializable enum under fromWhichscreen. The
        // same key is used by the comment-or-reply builders further down.
        intent.putExtra("fromWhichscreen", eScreen);
        intent.putExtra("page_type", cMemoryModuleType);
        intent.putExtra("post_id", cPostId);
        // Because isPostFromBumpie is a boxed Boolean, this call resolves to the Serializable
        // putExtra overload rather than the primitive boolean one, so a null value is stored as
        // null instead of failing to unbox.
        intent.putExtra("post_from_bumpies", isPostFromBumpie);
        // Blank ids are left out rather than sent. null, "" and "   " all skip the extra, while "
        // 42 " passes the trimmed check and is stored untrimmed as " 42 ".
        if (cCommentId != null && cCommentId.trim().length() > 0) {
            intent.putExtra("key_comment_id", cCommentId);
        }
        return intent;
    }

    /**
     * contentId goes under key_comment_id and parentId under key_reply_id. postType is stored as a
     * Serializable enum under postType, not as an ordinal like in the comment-list launchers.
     */
    public static void startMemoryLikeDetail(Context mContext, String memoryId, String contentId, String parentId, MemoryActivityType postType) {

        Intent intent = new Intent(mContext, ActivityMemoriesLikeDetail.class);
        intent.putExtra("key_memory_id", memoryId);
        intent.putExtra("key_comment_id", contentId);
        intent.putExtra("key_reply_id", parentId);
        intent.putExtra("postType", postType);
        mContext.startActivity(intent);
    }


    /**
     * Sends the same four extras under the same keys as startMemoryLikeDetail, to the
     * all-reactions screen instead of the likes screen.
     */
    public static void startAllReactionLikeDetail(Context mContext, String memoryId, String contentId, String parentId, MemoryActivityType postType) {

        Intent intent = new Intent(mContext, ActivityMemoriesAllReactionLikeDetail.class);
        intent.putExtra("key_memory_id", memoryId);
        intent.putExtra("key_comment_id", contentId);
        intent.putExtra("key_reply_id", parentId);
        intent.putExtra("postType", postType);
        mContext.startActivity(intent);
    }

    /**
     * Starts the replies screen at once, without a result, and carries only the memory and comment
     * ids. None of the post type, reaction or count extras of startMemoriesCommentForResult are
     * sent.
     */
    public static void prepareMemoryRepliesIntent(Activity mContext, String eMemoryId, String eCommentId) {

        Intent intent = new Intent(mContext, ActivityMemoriesRepilesDetails.class);
        intent.putExtra("key_memory_id", eMemoryId);
        intent.putExtra("key_comment_id", eCommentId);
        mContext.startActivity(intent);
    }

    /**
     * Opens the same replies screen as prepareMemoryRepliesIntent, but with post type, reactions,
     * counts, sticker id and tool name, and waits under request code 22. The other
     * startMemoriesCommentForResult overload opens ActivityAddCommentOrReply under code 100, so
     * the overload chosen by the argument list decides the target screen.
     */
    public static void startMemoriesCommentForResult(Activity mContext, String eMemoryId, String eCommentId, String cMemoryModuleType, String cAllReaction
            , String memCountStr, String commentStickerId, String repliesCount, String cToolName) {

        Intent intent = new Intent(mContext, ActivityMemoriesRepilesDetails.class);
        intent.putExtra("key_memory_id", eMemoryId);
        intent.putExtra("key_comment_id", eCommentId);
        intent.putExtra("key_post_type", cMemoryModuleType);
        intent.putExtra("key_all_reaction", cAllReaction);
        // memCountStr is stored as key_comment_count and repliesCount as key_comment_reply_count.
        // Both stay Strings, so the screen must parse them if it needs numbers.
        intent.putExtra("key_comment_count", memCountStr);
        intent.putExtra("key_comment_sticker_id", commentStickerId);
        intent.putExtra("key_comment_reply_count", repliesCount);
        intent.putExtra("key_tool_name", cToolName);
        mContext.startActivityForResult(intent, 22);
    }

    /**
     * Week-by-week fetus screen with the notification flag, redirection url and personalization
     * menu name, the same three extras many feature launchers below send.
     */
    public static void openWeekByWeekFetus(Context context, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, CysaVoFetusDevelopmentActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    /**
     * The caller's screen tag is stored under pageType and the address to load under external_url.
     * This method passes both through unchanged.
     */
    public static void openInAppBrowser(Context mActivity, String args_from_screen, boolean isFromNotification, String externalURL) {

        Intent args_from_screenIntent = new Intent(mActivity, InAppBrowserActivity.class);
        args_from_screenIntent.putExtra("pageType", args_from_screen);
        args_from_screenIntent.putExtra("from_notification", isFromNotification);
        args_from_screenIntent.putExtra("external_url", externalURL);
        mActivity.startActivity(args_from_screenIntent);
    }

    /**
     * Both targets receive only the notification flag. No redirection url or article id is sent,
     * unlike openWriteBlog.
     */
    public static void startBlogWriter(Context context, boolean isFromNotification) {

        // A logged-in user goes to the write screen; a logged-out user to the become-a-blogger
        // screen.
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            Intent intent = new Intent(context, WriteYourBlogActivity.class);
            intent.putExtra("from_notification", isFromNotification);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BecomeABloggerActivity.class);
            intent.putExtra("from_notification", isFromNotification);
            context.startActivity(intent);
        }
    }

    /**
     * Quick read landing with the notification flag, redirection url and personalization menu
     * name.
     */
    public static void openQuickRead(Context context, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, ActivityQuickRead.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    /**
     * Opens the become-a-blogger screen whatever the login state, unlike startBlogWriter, which
     * chooses the target by login. It also sends the redirection url that startBlogWriter leaves
     * out.
     */
    public static void openBecomeABlogger(Context mActivity, boolean isFromNotification, String key_redirectionurl) {
        Intent intent = new Intent(mActivity, BecomeABloggerActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirectionurl);
        mActivity.startActivity(intent);
    }

    /**
     * The comparison detail string goes under the key constant defined by
     * BabyComparisonReactActivity, so that class owns the key. The other three keys are literals
     * shared with other launchers.
     */
    public static void openBabyComparison(Context context, boolean isFromNotification, String key_redirection_url, String babyComparionDetailstr, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, BabyComparisonReactActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra(BabyComparisonReactActivity.KEY_BABY_COMPARISON_DETAIL, babyComparionDetailstr);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    /**
     * Child and stage ids use the lowercase keys childid and stageid. The diet plan, meal planner
     * and fitness intents below store the stage as stageId, so the spelling depends on the target
     * screen.
     */
    public static void openBabyGrowthDevelopmentLanding(Context context, String childId, String stageId, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, DorraRoDevelopmentLandingAcctivity.class);
        intent.putExtra("childid", childId);
        intent.putExtra("stageid", stageId);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    /**
     * Adds key_redirection_url to the extras from buildDietPlanIntent and starts without waiting
     * for a result.
     */
    public static void startDietPlan(Context context, String childid, boolean isFromNotification, String stageid, String formtype, String key_redirection_url, String key_personalization_top_menu_name) {
        Intent intent = buildDietPlanIntent(context, childid, isFromNotification, stageid, formtype, key_personalization_top_menu_name);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    /**
     * Child, stage, notification flag, form type and menu name. The redirection url is left to
     * startDietPlan.
     */
    public static Intent buildDietPlanIntent(Context context, String childid, boolean isFromNotification, String stageid, String formtype, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, DietPlanActivity.class);
        intent.putExtra("childid", childid);
        intent.putExtra("stageId", stageid);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("formtype", formtype);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        return intent;
    }

    /**
     * Builds its own intent instead of using a builder. It stores menuName under
     * key_personalization_top_menu_name and, unlike the diet plan, also carries key_request_url.
     */
    public static void openMealPlanner(Context mActivity, String childid, boolean isFromNotification, String stageid, String formtype, String key_redirection_url, String key_request_url, String menuName) {
        Intent intent = new Intent(mActivity, MealPlannerActivity.class);
        intent.putExtra("childid", childid);
        intent.putExtra("key_personalization_top_menu_name", menuName);
        intent.putExtra("stageId", stageid);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("formtype", formtype);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_request_url", key_request_url);
        mActivity.startActivity(intent);
    }

    /**
     * Same four keys as buildDietPlanIntent minus the menu name. The redirect, request url and
     * team id are added by openFitnessChallenge.
     */
    public static Intent buildFitnessChallengeIntent(Context context, String childid, boolean isFromNotification, String stageid, String formtype) {
        Intent intent = new Intent(context, FitnessChallengeActivity.class);
        intent.putExtra("childid", childid);
        intent.putExtra("stageId", stageid);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("formtype", formtype);
        return intent;
    }

    /**
     * Adds redirection url, request url and team id to the builder's intent and starts without a
     * result.
     */
    public static void openFitnessChallenge(Context context, String childid, boolean isFromNotification, String stageid, String formtype, String key_redirection_url, String key_request_url, String key_team_id) {
        Intent intent = buildFitnessChallengeIntent(context, childid, isFromNotification, stageid, formtype);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_request_url", key_request_url);
        intent.putExtra("key_team_id", key_team_id);
        context.startActivity(intent);
    }

    /**
     * The steps challenge uses its own intent with the child id, redirection url and request url,
     * but no stage or form type.
     */
    public static void openStepsChallenge(Context context, boolean isFromNotification, String childid, String key_redirection_url, String key_request_url) {
        Intent intent = new Intent(context, StepsChallengeActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("childid", childid);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_request_url", key_request_url);
        context.startActivity(intent);
    }

    /**
     * Adds key_redirection_url to buildBreastFeedingIntent's extras.
     */
    public static void openBreastFeedingLanding(Context context, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {
        Intent intent = buildBreastFeedingIntent(context, isFromNotification, key_personalization_top_menu_name);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    /**
     * Only the notification flag and menu name. The redirect is added by the opener.
     */
    public static Intent buildBreastFeedingIntent(Context context, boolean isFromNotification, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, BreastFeedingLandingActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        return intent;
    }

    /**
     * Copies seven values into extras whose keys do not all match the parameter names: eUserId
     * becomes userProfileId and userImage becomes communityUserProfileImage. The tab and screen
     * names keep their own spellings as keys.
     */
    public static void startGamification(Context mContext, boolean isFromNotification, String communitygamificationtabnname
            , String communitygamificationscreennname, String eUserId, String userName, String userImage
            , String userGender) {

        Intent intent = new Intent(mContext, GamifiactionActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("communitygamificationtabnname", communitygamificationtabnname);
        intent.putExtra("communitygamificationscreennname", communitygamificationscreennname);
        intent.putExtra("userProfileId", eUserId);
        intent.putExtra("communityUserProfileImage", userImage);
        intent.putExtra("userName", userName);
        intent.putExtra("userGender", userGender);
        mContext.startActivity(intent);
    }

    /**
     * popupData is passed through as one opaque string under POP_UP_DATA. This method does no
     * parsing.
     */
    public static void startGamificationPopUp(Context mContext, String popupData) {

        Intent intent = new Intent(mContext, GamificationPopUpActivity.class);
        intent.putExtra("POP_UP_DATA", popupData);
        mContext.startActivity(intent);
    }

    /**
     * Builds a CommunityListTypeModel for MY_ANSWERS with an empty id and the name
     * goToCommunityMyAnswers. The model is sent as a single extra beside the notification flag and
     * redirection url.
     */
    public static void startMyAnswers(Context mActivity, boolean isFromNotification, String key_redirection_url) {

        CommunityListTypeModel qutype = new CommunityListTypeModel(QueryScreen.MY_ANSWERS, "", "goToCommunityMyAnswers");
        Intent intent = new Intent(mActivity, CommunityAnswerListingActivity.class);
        intent.putExtra("CommunityListTypeModel", qutype);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * groupId is stored under creater_id and the ConnectionType enum under SCREEN_TYPE as a
     * Serializable value.
     */
    public static void startUsersList(Context mActivity, String groupId, ConnectionType approveMember) {

        Intent intent = new Intent(mActivity, ActivityUsers.class);
        intent.putExtra("SCREEN_TYPE", approveMember);
        intent.putExtra("creater_id", groupId);
        mActivity.startActivity(intent);
    }

    /**
     * Same two extras as startUsersList, plus the url under redirection_url rather than the
     * key_redirection_url key most launchers here use.
     */
    public static void openUsersListWithRedirect(Context mActivity, String groupId, ConnectionType approveMember, String key_redirection_url) {

        Intent intent = new Intent(mActivity, ActivityUsers.class);
        intent.putExtra("SCREEN_TYPE", approveMember);
        intent.putExtra("creater_id", groupId);
        intent.putExtra("redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the sample chart image screen with no extras.
     */
    public static void startSampleChart(Context context) {
        Intent sampleIntent = new Intent(context, ActivitySampleChartImageView.class);
        context.startActivity(sampleIntent);
    }

    /**
     * The finish flag is an int stored under finish_current_act_while_lanch_new. refKey is stored
     * under ref2 and previousClick under previousclick, the same tracking keys the contest detail
     * and milestone upload use.
     */
    public static void startMilestoneLanding(Context mActivity, boolean isFromNotification, String key_redirection_url, int keyfinishcurrentactwhilelanchnew, String key_child_id, String key_personalization_top_menu_name, String keypreviouspagetype, String refKey, String previousClick) {

        Intent intent = new Intent(mActivity, ActivityMilestoneLanding.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("finish_current_act_while_lanch_new", keyfinishcurrentactwhilelanchnew);
        intent.putExtra("key_child_id", key_child_id);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        intent.putExtra("key_previous_pagetype", keypreviouspagetype);
        intent.putExtra("ref2", refKey);
        intent.putExtra("previousclick", previousClick);
        mActivity.startActivity(intent);
    }

    public static void startMilestoneFrameListing(Context mActivity, String childId, String milestoneCatId, String key_milestone_landing_res, boolean isFromNotification, String key_redirection_url, String keypreviouspagetype, String previousClick, String refKey) {

        Intent intent = new Intent(mActivity, ActivityMilestoneFrameListing.class);
        // childId is stored as slt_milestone_child_id, the same key the milestone upload launchers
        // use for the selected child.
        intent.putExtra("slt_milestone_child_id", childId);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("milestone_cat_id", milestoneCatId);
        // Only a null landing response is left out. An empty string is still sent, so the frame
        // listing can receive "" under this key.
        if (key_milestone_landing_res != null) {
            intent.putExtra("key_milestone_landing_res", key_milestone_landing_res);
        }
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_previous_pagetype", keypreviouspagetype);
        intent.putExtra("previousclick", previousClick);
        intent.putExtra("ref2", refKey);
        mActivity.startActivity(intent);
    }

    /**
     * Milestone upload that waits under 999. The base intent has an empty contest id; milestone
     * category, sub category, child, frame url and id and the override flow are then added, with
     * KEY_MODULE_OPTION set to MILESTONE. No redirection url is sent.
     */
    public static void startMilestoneUploadForResultNoRedirect(Activity mActivity, boolean isFromNotification, String slt_milestone_child_id, String milestone_cat_id, String milestone_sub_cat, String milestoneframeurl, String milestoneframeid, String key_hash_tag, int keyfileselectflow, int key_overide_post_mem_flow) {
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("milestone_cat_id", milestone_cat_id);
        intent.putExtra("milestone_sub_cat_id", milestone_sub_cat);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);

        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.MILESTONE);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_URL", milestoneframeurl);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_ID", milestoneframeid);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivityForResult(intent, 999);
    }

    /**
     * Sends the same extras, in the same mode and under the same request code 999, as
     * startMilestoneUploadForResultNoRedirect.
     */
    public static void startMilestoneUploadForResultAlt(Activity mActivity, boolean isFromNotification, String slt_milestone_child_id, String milestone_cat_id, String milestone_sub_cat, String milestoneframeurl, String milestoneframeid, String key_hash_tag, int keyfileselectflow, int key_overide_post_mem_flow) {
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("milestone_cat_id", milestone_cat_id);
        intent.putExtra("milestone_sub_cat_id", milestone_sub_cat);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.MILESTONE);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_URL", milestoneframeurl);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_ID", milestoneframeid);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivityForResult(intent, 999);
    }

    /**
     * Titled milestone upload. buildMilestoneUploadIntent supplies the title and tracking extras,
     * the MILESTONE mode is set, and the result comes back under 2001, the same code as
     * startBumpieUploadForResult. A caller that uses both must separate them by its own state. No
     * override flow or redirection url is sent.
     */
    public static void startMilestoneUploadForResult(Activity mActivity, boolean isFromNotification, String slt_milestone_child_id, String milestone_cat_id, String milestone_sub_cat, String milestoneframeurl, String milestoneframeid, String milestonesectiontitle, String key_hash_tag, int keyfileselectflow
            , String keyIsFromMilestoneFrameTitle, String keyPreviousPageType, String keyPreviousClick) {
        Intent intent = buildMilestoneUploadIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow, milestonesectiontitle, keyIsFromMilestoneFrameTitle, keyPreviousPageType, keyPreviousClick);
        intent.putExtra("milestone_cat_id", milestone_cat_id);
        intent.putExtra("milestone_sub_cat_id", milestone_sub_cat);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.MILESTONE);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_URL", milestoneframeurl);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_ID", milestoneframeid);
        // The section and frame titles are already in the intent from buildMilestoneUploadIntent.
        // Writing the same keys again with the same values leaves them unchanged.
        intent.putExtra("KEY_IS_FROM_MILESTONE_SECTION_TITLE", milestonesectiontitle);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_TITLE", keyIsFromMilestoneFrameTitle);
        mActivity.startActivityForResult(intent, 2001);
    }

    /**
     * Milestone upload without a result that also carries a redirection url and the override flow.
     * The base intent gets "" as the contest id.
     */
    public static void openPostMemoryFromMilestone(Context mActivity, boolean isFromNotification, String slt_milestone_child_id, String milestone_cat_id, String milestone_sub_cat, String milestoneframeurl, String milestoneframeid, String key_hash_tag, int keyfileselectflow
            , String key_redirection_url, int key_overide_post_mem_flow) {
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("milestone_cat_id", milestone_cat_id);
        intent.putExtra("milestone_sub_cat_id", milestone_sub_cat);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);

        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.MILESTONE);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_URL", milestoneframeurl);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_ID", milestoneframeid);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivity(intent);
    }

    /**
     * Result variant of openPostMemoryFromMilestone with the same extras, waiting under 999.
     */
    public static void startMilestoneUploadForResultWithRedirect(Activity mActivity, boolean isFromNotification, String slt_milestone_child_id, String milestone_cat_id, String milestone_sub_cat, String milestoneframeurl, String milestoneframeid, String key_hash_tag, int keyfileselectflow
            , String key_redirection_url, int key_overide_post_mem_flow) {
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("milestone_cat_id", milestone_cat_id);
        intent.putExtra("milestone_sub_cat_id", milestone_sub_cat);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.MILESTONE);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_URL", milestoneframeurl);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_ID", milestoneframeid);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivityForResult(intent, 999);
    }

    /**
     * Milestone upload without a result and without a redirection url. Frame url and id are passed
     * under the same keys as in the other milestone launchers.
     */
    public static void openMilestoneMemoryUpload(Context mActivity, boolean isFromNotification, String slt_milestone_child_id, String milestone_cat_id, String milestone_sub_cat, String key_is_from_milestone_frame_url
            , String keyIsFromMilestoneFrameId, String key_hash_tag, int keyfileselectflow, int key_overide_post_mem_flow) {
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("milestone_cat_id", milestone_cat_id);
        intent.putExtra("milestone_sub_cat_id", milestone_sub_cat);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);

        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.MILESTONE);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_URL", key_is_from_milestone_frame_url);
        intent.putExtra("KEY_IS_FROM_MILESTONE_FRAME_ID", keyIsFromMilestoneFrameId);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivity(intent);
    }

    /**
     * BABY_GROWTH mode with the chosen month under KEY_BABY_MONTH and the child under
     * slt_milestone_child_id. It waits under request code 207, which no other launcher in this
     * class uses.
     */
    public static void startBabyGrowthMemoriesForResult(Activity mActivity, boolean isFromNotification, String slt_milestone_child_id, String key_hash_tag, String key_select_month, int keyfileselectflow) {

        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.BABY_GROWTH);
        intent.putExtra("KEY_BABY_MONTH", key_select_month);
        mActivity.startActivityForResult(intent, 207);
    }

    /**
     * FACE_A_DAY upload without a result. Unlike the bumpie and milestone uploads, it forwards the
     * caller's contest id into the base intent instead of "".
     */
    public static void openFaceADayUpload(Context mActivity, boolean isFromNotification, String isFromFaceADayFrameUrl, String isFromFaceADayFrameId, String key_day, String key_date, String slt_milestone_child_id, String contest_id, String key_hash_tag, int keyfileselectflow, int key_overide_post_mem_flow) {

        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, contest_id, keyfileselectflow);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.FACE_A_DAY);
        intent.putExtra("KEY_IS_FROM_FACE_A_DAY_FRAME_URL", isFromFaceADayFrameUrl);
        intent.putExtra("KEY_FACE_A_DAY_DAY", key_day);
        intent.putExtra("KEY_IS_FROM_FACE_A_DAY_FRAME_ID", isFromFaceADayFrameId);
        intent.putExtra("KEY_FACE_A_DAY_DATE", key_date);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivity(intent);
    }

    /**
     * Same extras as openFaceADayUpload, started for a result under 999.
     */
    public static void startFaceADayUploadWithFlowForResult(Activity mActivity, boolean isFromNotification, String isFromFaceADayFrameUrl, String isFromFaceADayFrameId, String key_day, String key_date, String slt_milestone_child_id, String contest_id, String key_hash_tag, int keyfileselectflow, int key_overide_post_mem_flow) {

        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, contest_id, keyfileselectflow);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.FACE_A_DAY);
        intent.putExtra("KEY_IS_FROM_FACE_A_DAY_FRAME_URL", isFromFaceADayFrameUrl);
        intent.putExtra("KEY_FACE_A_DAY_DAY", key_day);
        intent.putExtra("KEY_IS_FROM_FACE_A_DAY_FRAME_ID", isFromFaceADayFrameId);
        intent.putExtra("KEY_FACE_A_DAY_DATE", key_date);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivityForResult(intent, 999);
    }

    /**
     * Leaves out the override flow and waits under 2002, the only launcher in this class with that
     * code.
     */
    public static void startFaceADayUploadForResult(Activity mActivity, boolean isFromNotification, String isFromFaceADayFrameUrl, String isFromFaceADayFrameId, String key_day, String key_date, String slt_milestone_child_id, String contest_id, String key_hash_tag, int keyfileselectflow) {

        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, contest_id, keyfileselectflow);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.FACE_A_DAY);
        intent.putExtra("KEY_IS_FROM_FACE_A_DAY_FRAME_URL", isFromFaceADayFrameUrl);
        intent.putExtra("KEY_FACE_A_DAY_DAY", key_day);
        intent.putExtra("KEY_IS_FROM_FACE_A_DAY_FRAME_ID", isFromFaceADayFrameId);
        intent.putExtra("KEY_FACE_A_DAY_DATE", key_date);
        intent.putExtra("slt_milestone_child_id", slt_milestone_child_id);
        mActivity.startActivityForResult(intent, 2002);
    }

    public static void startFaceADaySlideshow(Activity context, String key_month_name, String key_year, String key_childname, String fad_slideshow_key_month_id, String key_child_id) {
        // The Intent copy constructor copies the inner explicit intent, so the outer intent keeps
        // the slideshow component. All five values then go under fad_slideshow_ prefixed keys.
        Intent slideshowIntent = new Intent(new Intent(context, ActivityDraveRenSlideshow.class));
        slideshowIntent.putExtra("fad_slideshow_key_month_name", key_month_name);
        slideshowIntent.putExtra("fad_slideshow_key_year", key_year);
        slideshowIntent.putExtra("fad_slideshow_key_childname", key_childname);
        slideshowIntent.putExtra("fad_slideshow_key_month_id", fad_slideshow_key_month_id);
        slideshowIntent.putExtra("fad_slideshow_key_childId", key_child_id);

        context.startActivity(slideshowIntent);
    }

    public static void openFaceADayFrameListing(Context mActivity, String key_contest_id, String key_child_id, String key_hash_tag, boolean isFromNotification, String key_redirection_url, int keyfinishcurrentactwhilelanchnew, String key_personalization_top_menu_name) {

        Intent intent = new Intent(mActivity, ActivityDraveRenFrameListing.class);
        intent.putExtra("from_notification", isFromNotification);
        // Null or empty contest, child and hash tag values are left out, so the listing finds the
        // key missing rather than "". A value such as " " has length 1 and is still sent, because,
        // unlike buildPhotoDetailIntent, this check does not trim.
        if (key_contest_id != null && key_contest_id.length() > 0) {
            intent.putExtra("key_contest_id", key_contest_id);
        }
        if (key_child_id != null && key_child_id.length() > 0) {
            intent.putExtra("key_child_id", key_child_id);
        }
        if (key_hash_tag != null && key_hash_tag.length() > 0) {
            intent.putExtra("key_hash_tag", key_hash_tag);
        }
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("finish_current_act_while_lanch_new", keyfinishcurrentactwhilelanchnew);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(intent);
    }

    /**
     * Starts the bumpie frame listing with the notification flag, redirection url, finish flag and
     * menu name. No frame, week or date extras are sent here; those belong to the bumpie upload
     * launchers that follow.
     */
    public static void openBumpieUpload(Context mActivity, boolean isFromNotification, String key_redirection_url, int keyfinishcurrentactwhilelanchnew, String key_personalization_top_menu_name) {
        Intent intent = new Intent(mActivity, ActivityMyBumpieFrameListing.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("finish_current_act_while_lanch_new", keyfinishcurrentactwhilelanchnew);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(intent);
    }

    /**
     * Convenience overload that forwards every argument to the full startBumpieUploadForResult and
     * passes "" as the hash tag.
     */
    public static void startBumpieUploadForResult(Activity mActivity, boolean isFromNotification, String isFromBumpieFrameUrl, String isFromBumpieFrameId, String key_bumpie_week, String key_bumpie_start_date, String key_bumpie_week_start_date, int keyfileselectflow) {
        startBumpieUploadForResult(mActivity, isFromNotification, isFromBumpieFrameUrl, isFromBumpieFrameId, key_bumpie_week, key_bumpie_start_date, key_bumpie_week_start_date, "", keyfileselectflow);
    }

    public static void startBumpieUploadForResult(Activity mActivity, boolean isFromNotification, String isFromBumpieFrameUrl, String isFromBumpieFrameId, String key_bumpie_week, String key_bumpie_start_date, String key_bumpie_week_start_date, String key_hash_tag, int keyfileselectflow) {

        // Bumpie uploads send "" for the contest id.
        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        // BUMPIE mode with frame url and id, week, start date and week start date. The result
        // arrives under 2001, and neither the override flow nor a redirection url is sent.
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.BUMPIE);
        intent.putExtra("KEY_IS_FROM_BUMPIE_FRAME_URL", isFromBumpieFrameUrl);
        intent.putExtra("KEY_BUMPIE_WEEK", key_bumpie_week);
        intent.putExtra("KEY_IS_FROM_BUMPIE_FRAME_ID", isFromBumpieFrameId);
        intent.putExtra("KEY_BUMPIE_START_DATE", key_bumpie_start_date);
        intent.putExtra("KEY_BUMPIE_WEEK_START_DATE", key_bumpie_week_start_date);
        mActivity.startActivityForResult(intent, 2001);
    }

    /**
     * Bumpie upload without a result that adds the override flow and redirection url to the same
     * bumpie extras.
     */
    public static void openBumpiesUpload(Context mActivity, boolean isFromNotification, String isFromBumpieFrameUrl, String isFromBumpieFrameId, String week, String startdate, String weekstartdate, String key_hash_tag, int keyfileselectflow, String key_redirection_url, int key_overide_post_mem_flow) {

        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.BUMPIE);
        intent.putExtra("KEY_IS_FROM_BUMPIE_FRAME_URL", isFromBumpieFrameUrl);
        intent.putExtra("KEY_BUMPIE_WEEK", week);
        intent.putExtra("KEY_IS_FROM_BUMPIE_FRAME_ID", isFromBumpieFrameId);
        intent.putExtra("KEY_BUMPIE_START_DATE", startdate);
        intent.putExtra("KEY_BUMPIE_WEEK_START_DATE", weekstartdate);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * Result variant of openBumpiesUpload with identical extras, waiting under 999.
     */
    public static void startBumpieUploadWithRedirectForResult(Activity mActivity, boolean isFromNotification, String isFromBumpieFrameUrl, String isFromBumpieFrameId, String week, String startdate, String weekstartdate, String key_hash_tag, int keyfileselectflow, String key_redirection_url, int key_overide_post_mem_flow) {

        Intent intent = buildMemoriesUploadPhotoIntent(mActivity, isFromNotification, key_hash_tag, "", keyfileselectflow);
        intent.putExtra("KEY_MODULE_OPTION", ActivityMemoriesUploadPhoto.UploadMode.BUMPIE);
        intent.putExtra("KEY_IS_FROM_BUMPIE_FRAME_URL", isFromBumpieFrameUrl);
        intent.putExtra("KEY_BUMPIE_WEEK", week);
        intent.putExtra("KEY_IS_FROM_BUMPIE_FRAME_ID", isFromBumpieFrameId);
        intent.putExtra("KEY_BUMPIE_START_DATE", startdate);
        intent.putExtra("KEY_BUMPIE_WEEK_START_DATE", weekstartdate);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_overide_post_mem_flow", key_overide_post_mem_flow);
        mActivity.startActivityForResult(intent, 999);
    }

    /**
     * Targets ActivityGroupsLandingNew and stores the caller's tab under selectedTab, along with
     * the usual notification, redirect and menu name extras.
     */
    public static void openCommunityLanding(Context mActivity, String key_selectedTab, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {

        Intent intent = new Intent(mActivity, ActivityGroupsLandingNew.class);
        intent.putExtra("selectedTab", key_selectedTab);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the user's groups with only the notification flag and redirection url.
     */
    public static void startMyGroups(Context mActivity, boolean isFromNotification, String key_redirection_url) {

        Intent intent = new Intent(mActivity, ActivityMyGroups.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * Adds the redirection url and the sort and type ids to buildGroupDetailIntent. Here the ids
     * are Strings under key_sortId and key_typeId, while the category listing takes an int sort id
     * under key_sort_id.
     */
    public static void openGroupDetail(Context mActivity, String key_group_id, String key_sortId, String key_typeId, boolean isFromNotification, String key_redirection_url) {
        Intent intent = buildGroupDetailIntent(mActivity, key_group_id, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_sortId", key_sortId);
        intent.putExtra("key_typeId", key_typeId);
        mActivity.startActivity(intent);
    }

    /**
     * Adds the redirection url to buildGroupListingByCategoryIntent and starts without a result.
     */
    public static void openGroupListingByCategory(Context mActivity, String key_category_name, String key_type_id, int key_sort_id, boolean isFromNotification, String key_redirection_url) {
        Intent intent = buildGroupListingByCategoryIntent(mActivity, key_category_name, key_type_id, key_sort_id, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * key_sort_id is stored as an int extra and key_type_id as a String, so the listing must read
     * them with the matching getters.
     */
    public static Intent buildGroupListingByCategoryIntent(Context mActivity, String key_category_name, String key_type_id, int key_sort_id, boolean isFromNotification) {
        Intent intent = new Intent(mActivity, ValdeFenGroupListing.class);
        intent.putExtra("key_category_name", key_category_name);
        intent.putExtra("key_type_id", key_type_id);
        intent.putExtra("key_sort_id", key_sort_id);
        intent.putExtra("from_notification", isFromNotification);
        return intent;
    }

    /**
     * key_is_from_category=true is what distinguishes this entry from
     * buildGroupListingByCategoryIntent. Both open ValdeFenGroupListing, but that one sends
     * type and sort ids instead of a category id.
     */
    public static Intent buildGroupRevampGroupListingIntent(Context mActivity, String key_category_id, String key_category_name, String key_category_image, String key_section_title, boolean isFromNotification) {
        Intent intent = new Intent(mActivity, ValdeFenGroupListing.class);
        intent.putExtra("key_category_name", key_category_name);
        intent.putExtra("key_category_image", key_category_image);
        intent.putExtra("key_is_from_category", true);
        intent.putExtra("key_category_id", key_category_id);
        intent.putExtra("key_section_title", key_section_title);
        intent.putExtra("from_notification", isFromNotification);
        return intent;
    }

    /**
     * Adds the redirection url to the category-based listing intent and starts without a result.
     */
    public static void openGroupRevampGroupListing(Context mActivity, String key_category_id, String key_category_name, String key_category_image, String key_section_title, boolean isFromNotification, String key_redirection_url) {
        Intent intent = buildGroupRevampGroupListingIntent(mActivity, key_category_id, key_category_name, key_category_image, key_section_title, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    /**
     * Waits for a result under ActivityGroupsLandingNew.groupRequestCode. That code is shared with
     * the other group listing and detail launchers, so the result handler receives all of them
     * under one code.
     */
    public static void openCategoryGroups(Activity mActivity, String key_category_id, String key_category_name, String key_category_image, String key_section_title, boolean isFromNotification) {

        mActivity.startActivityForResult(buildGroupRevampGroupListingIntent(mActivity, key_category_id, key_category_name, key_category_image, key_section_title, isFromNotification), ActivityGroupsLandingNew.groupRequestCode);
    }

    /**
     * Type-and-sort listing started for a result under the shared group request code.
     */
    public static void startGroupListingForResult(Activity mActivity, String key_category_name, String key_type_id, int key_sort_id, boolean isFromNotification) {
        mActivity.startActivityForResult(buildGroupListingByCategoryIntent(mActivity, key_category_name, key_type_id, key_sort_id, isFromNotification), ActivityGroupsLandingNew.groupRequestCode);
    }

    /**
     * Sort and type ids use the camel-case keys keySortId and keyTypeId, unlike the key_sortId
     * keys of the group detail intents. The create-post screen reads these spellings.
     */
    public static void startCreatePost(Context mActivity, boolean isFromNotification, String key_redirection_url, String key_sortId, String key_typeId) {
        Intent intent = new Intent(mActivity, ValdeFenCreateNewPostActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("keySortId", key_sortId);
        intent.putExtra("keyTypeId", key_typeId);
        mActivity.startActivity(intent);
    }

    /**
     * Adds gotoGroupDetail and waits under request code 43656, which no other launcher in this
     * class uses.
     */
    public static void startCreatePostForResult(Activity mActivity, boolean isFromNotification, String key_redirection_url, String key_sortId, String key_typeId, boolean gotoGroupDetail) {
        Intent intent = new Intent(mActivity, ValdeFenCreateNewPostActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("keySortId", key_sortId);
        intent.putExtra("keyTypeId", key_typeId);
        intent.putExtra("gotoGroupDetail", gotoGroupDetail);
        mActivity.startActivityForResult(intent, 43656);
    }

    /**
     * Preselects the category and group by passing their ids, names, images and counts. The counts
     * stay Strings. The result comes back under 701.
     */
    public static void startCreatePostForResultAlt(Activity mActivity, String categoryId, String categoryName, String categoryImage, String groupId, String groupName, String groupImage
            , String groupPostCount, String groupMemberCount, boolean isFromNotification, String key_redirection_url, String key_sortId, String key_typeId) {
        Intent intent = new Intent(mActivity, ValdeFenCreateNewPostActivity.class);
        intent.putExtra("keyCatId", categoryId);
        intent.putExtra("keyCatName", categoryName);
        intent.putExtra("keyCatImage", categoryImage);
        intent.putExtra("keyGroupId", groupId);
        intent.putExtra("keyGroupName", groupName);
        intent.putExtra("keyGroupImage", groupImage);
        intent.putExtra("keyGroupMemberCount", groupMemberCount);
        intent.putExtra("keyGroupPostCount", groupPostCount);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("keySortId", key_sortId);
        intent.putExtra("keyTypeId", key_typeId);
        mActivity.startActivityForResult(intent, 701);
    }

    public static void startMyProfileWithRedirectForResult(Activity mActivity, MyProfileActivity.ProfileFlowType pROFILEFLOWTYPE, String key_title, String question, boolean isFromNotification, String screename) {

        // A null activity makes the whole call do nothing: no intent is built and no result will
        // arrive. screename is stored as key_redirection_url.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, MyProfileActivity.class);
            intent.putExtra("PROFILE_FLOW_TYPE", pROFILEFLOWTYPE);
            intent.putExtra("subTitle", key_title);
            intent.putExtra("questionText", question);
            intent.putExtra("from_notification", isFromNotification);
            intent.putExtra("key_redirection_url", screename);
            // Request code 7777 is also used by openMyProfileWithLogin and
            // startMyProfileGenderForResult.
            mActivity.startActivityForResult(intent, 7777);
        }
    }

    public static void startNormalVideo(Context mActivity, String key_video_url, String key_video_title
            , ContentType key_activty_flow) {

        Intent discussionDetailIntent = new Intent(mActivity, ActivityPlayNormalVideo.class);
        discussionDetailIntent.putExtra("video_url", key_video_url);
        discussionDetailIntent.putExtra("videoTitle", key_video_title);
        // activity_flow carries the ordinal of key_activty_flow, so a null ContentType throws
        // NullPointerException and reordering the ContentType constants changes the number the
        // player receives.
        discussionDetailIntent.putExtra("activity_flow", key_activty_flow.ordinal());
        mActivity.startActivity(discussionDetailIntent);
    }

    public static void openPdfViewer(Context context, String html_txt, String html_url, String file_name, int fileUrlForNormalDownload) {
        // addFlags keeps any other flags and adds NO_ANIMATION, so the viewer opens without the
        // usual transition.
        Intent intent = new Intent(context, PDFViewerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("html_txt", html_txt);
        intent.putExtra("html_url", html_url);
        intent.putExtra("file_name", file_name);
        intent.putExtra("file_name", file_name);
        context.startActivity(intent);
    }

    /**
     * Hands the caller's ShareModel to the Share activity under Share's own EXTRA_SHARE_MODEL key.
     */
    public static void openShare(Context context, ShareModel imageSource) {
        Intent intent = new Intent(context, Share.class);
        intent.putExtra(Share.EXTRA_SHARE_MODEL, imageSource);
        context.startActivity(intent);
    }

    public static void shareApp(Activity activity) {
        // The share text comes from AppConfig and is trimmed, so getShareText must return a
        // non-null value. The link is taken from getShareLink as it is.
        ShareModel shareModel = new ShareModel(1, AppConfig.getInstance().getShareText("fc.admin.fcexpressadmin").trim(), AppConfig.getInstance().getShareLink());
        Intent intent = new Intent(activity, Share.class);
        intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
        activity.startActivity(intent);
    }

    /**
     * Opens the vaccination feedback screen with the redirection url and notification flag.
     */
    public static void startVaccinationFeedback(Context mActivity, String key_redirection_url, boolean isFromNotification) {

        Intent vaccinationFeedbackIntent = new Intent(mActivity, ActivityVaccinationFeedback.class);
        vaccinationFeedbackIntent.putExtra("key_redirection_url", key_redirection_url);
        vaccinationFeedbackIntent.putExtra("from_notification", isFromNotification);
        mActivity.startActivity(vaccinationFeedbackIntent);
    }

    public static void startVaccinationEmail(Context context, String childId, String fileName, String key_from_screen) {

        // fileName is stored under child_name and key_from_screen under from_screen.
        Intent intent = new Intent(context, ActivityVaccinationEmail.class);
        intent.putExtra("child_name", fileName);
        intent.putExtra("child_id", childId);
        intent.putExtra("from_screen", key_from_screen);
        context.startActivity(intent);
    }

    /**
     * Process-wide flag read and written only by startLoginPopup. It becomes true only on the
     * intentCode 10 branch with isNdCallOfAfterSignUpPopup set, and nothing in this class clears
     * it.
     */
    private static boolean signupPopupShown;

    /**
     * Opens the login overlay and picks its sign-up message from the "ScreenOcuuranceMSG" object
     * in AppController2.config. The message key is either intentCode or, when intentCode is
     * 0, the visit counter. Some paths return without starting anything, so callers cannot assume
     * a screen opened.
     */
    public static void startLoginPopup(Activity mActivity, String pageType, String key_login_popup_screenviewtype, String key_redirection_url, int intentCode, boolean isNdCallOfAfterSignUpPopup) {

        // signupPopupShown is a static flag. Once it has been set, every
        // later call with isNdCallOfAfterSignUpPopup set returns here for the rest of the
        // process's life, before any intent is built.
        if (isNdCallOfAfterSignUpPopup && signupPopupShown) {
            return;
        }

        // The overlay gets PageType and the redirection url as plain extras. Everything else
        // travels inside the single jsonData string built below.
        Intent myProfileOverlayIntent = new Intent(mActivity, LoginReactActivity.class);
        myProfileOverlayIntent.putExtra("PageType", pageType);

        Bundle bundle = new Bundle();

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("loginPopupScreenViewType", key_login_popup_screenviewtype);
            // BaseCommunityActivity.counter is read here and, when intentCode is 0, again below as
            // the message key. Both reads turn it into text by string concatenation.
            jsonData.put("viewvistingconut", "" + BaseCommunityActivity.counter);

            // A missing config, or a config without a ScreenOcuuranceMSG object, gives an empty
            // JSONObject. Every lookup below then returns "" and the message ends up empty instead
            // of throwing.
            JSONObject dataObj = AppController2.config == null || AppController2.config.optJSONObject("ScreenOcuuranceMSG") == null
                    ? new JSONObject() : AppController2.config.optJSONObject("ScreenOcuuranceMSG");

            String valStr;

            // the message is picked by intentCode, or by the visit counter when intentCode is 0;
            // after sign-up only the 10th call shows a message and later calls show nothing
            if (intentCode != 0) {
                // With isNdCallOfAfterSignUpPopup set, intentCode 10 reads key "10" and sets the
                // flag; codes such as 3 or -1 take "" and so fall back to key "0" below; codes
                // above 10 return with no screen. Without the flag, intentCode 7 simply reads key
                // "7".
                if (isNdCallOfAfterSignUpPopup) {
                    if (intentCode == 10) {
                        valStr = dataObj.optString("" + intentCode, "");
                        // Set only on this branch. Calls made without isNdCallOfAfterSignUpPopup
                        // neither read nor change it.
                        signupPopupShown = true;
                    } else {
                        if (intentCode > 10) {
                            // Returning from inside the try skips the startActivity at the end, so
                            // no overlay appears and the caller gets no signal that nothing
                            // opened.
                            return;
                        }
                        valStr = "";
                    }
                } else {
                    valStr = dataObj.optString("" + intentCode, "");
                }
            } else {
                // With intentCode 0, a counter of 4 reads key "4"; if that entry is blank, the
                // fallback below uses key "0".
                valStr = dataObj.optString("" + BaseCommunityActivity.counter, "");
            }

            // Blank messages, including whitespace-only ones, are replaced with the entry under
            // key "0". A non-blank value is kept as it is, untrimmed.
            jsonData.put("signupPopupMessage", valStr.trim().isEmpty() ? dataObj.optString("0", "") : valStr);

        } catch (JSONException e) {
            // On a JSON failure the partly filled jsonData is still sent, so the overlay can
            // receive it without a signupPopupMessage.
            e.printStackTrace();
        }

        bundle.putString("jsonData", jsonData.toString());
        myProfileOverlayIntent.putExtra("key_redirection_url", key_redirection_url);
        // putExtras merges the bundle into the intent's extras, so jsonData sits beside PageType
        // and key_redirection_url.
        myProfileOverlayIntent.putExtras(bundle);
        mActivity.startActivity(myProfileOverlayIntent);
    }

    /**
     * Parses rawJson and opens the baby names screen with a request url. requestURL wins when both
     * keys exist; a babyname alone is formatted into a fixed url pattern; with neither key nothing
     * starts. Invalid JSON is rethrown as RuntimeException, so a bad payload propagates to the
     * caller unless it catches it.
     */
    public static void startBabyNamesFromJson(Activity mActivity, String rawJson, boolean isFromNotification) {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);

            if (jsonObject.has("requestURL")) {
                Intent intent = new Intent(mActivity, CommunityBabyNamesActivity.class);
                intent.putExtra("from_notification", isFromNotification);
                intent.putExtra("key_redirection_url", "");
                // setFlags replaces any flags on the intent with SINGLE_TOP alone, so an instance
                // already at the top of the task receives the intent instead of a new copy
                // starting.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("requestUrl", jsonObject.getString("requestURL"));
                // Request code 0 is returned to this activity's onActivityResult, as with any
                // non-negative code.
                mActivity.startActivityForResult(intent, 0);
            } else if (jsonObject.has("babyname")) {
                // opt returns the raw value, so a non-string babyname such as a number is
                // formatted with its toString.
                String reqUrl = String.format("https://parenting.example/baby-names/meaning-of-%s", jsonObject.opt("babyname"));

                Intent intent = new Intent(mActivity, CommunityBabyNamesActivity.class);
                intent.putExtra("from_notification", isFromNotification);
                intent.putExtra("key_redirection_url", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("requestUrl", reqUrl);
                mActivity.startActivityForResult(intent, 0);
            }

        } catch (JSONException exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Wraps the name in a one-key JSON object under jsonData. screenname becomes
     * key_redirection_url and test becomes requestUrl. A JSONException is only printed, so the
     * screen still opens with whatever json holds.
     */
    public static void openBabyNamesWithName(Context context, String name, boolean isFromPush, String screenname, String test) {
        JSONObject json = new JSONObject();
        try {
            json.put("babyname", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, CommunityBabyNamesActivity.class);
        intent.putExtra("jsonData", json.toString());
        intent.putExtra("from_notification", isFromPush);
        intent.putExtra("key_redirection_url", screenname);
        intent.putExtra("requestUrl", test);
        context.startActivity(intent);
    }

    /**
     * category is sent twice, as requestUrl and as key_request_url. ref2_from_notification goes
     * under key_fc_ref2, and rawJson is passed as jsonData without parsing.
     */
    public static void openBabyNamesWithKey(Context context, String rawJson, boolean isFromNotification, String screenname, String category, String ref2_from_notification) {
        Intent intent = new Intent(context, CommunityBabyNamesActivity.class);
        intent.putExtra("jsonData", rawJson);
        intent.putExtra("key_redirection_url", screenname);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("requestUrl", category);
        intent.putExtra("key_request_url", category);
        intent.putExtra("key_fc_ref2", ref2_from_notification);
        context.startActivity(intent);
    }

    /**
     * The only flag set is SINGLE_TOP. No FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void openBabyNamesNewTask(Context context, boolean isFromNotification, String screenname, String url, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, CommunityBabyNamesActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", screenname);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("requestUrl", url);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    /**
     * Plain baby names launch with no flags and no jsonData.
     */
    public static void startBabyNames(Context context, boolean isFromNotification, String screenname, String url) {
        Intent intent = new Intent(context, CommunityBabyNamesActivity.class);
        intent.putExtra("key_redirection_url", screenname);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("requestUrl", url);
        context.startActivity(intent);
    }

    /**
     * The raw JSON is forwarded unparsed and the result comes back under 3787.
     */
    public static void startBabyNamesReplyListForResult(Activity mActivity, String rawJson) {
        Intent intent = new Intent(mActivity, BabayNamesReplyListActivity.class);
        intent.putExtra("jsonData", rawJson);
        mActivity.startActivityForResult(intent, 3787);
    }

    public static void launchQuickReadDetail(Context mActivity, String discussionId, String topicName, boolean isFromNotification, int Key_activity_flow, String Key_notify_comment_id) {

        // The argument order differs from the builder's: the activity flow and the notification
        // flag swap places when forwarded, and the comment id goes last.
        mActivity.startActivity(buildQuickReadDetailIntent(mActivity, discussionId, topicName, Key_activity_flow, isFromNotification, Key_notify_comment_id));
    }

    public static void startQuickReadDetailForResult(Activity mActivity, String discussionId, String topicName, int Key_activity_flow, int intentCode, boolean isFromNotification) {

        // Passes null as the notify comment id, so key_notify_comment_id is absent from this
        // intent.
        Intent discussionDetailIntent = buildQuickReadDetailIntent(mActivity, discussionId, topicName, Key_activity_flow, isFromNotification, null);
        mActivity.startActivityForResult(discussionDetailIntent, intentCode);
    }

    public static Intent buildQuickReadDetailIntent(Context mActivity, String discussionId, String topicName, int Key_activity_flow, boolean isFromNotification, String Key_notify_comment_id) {

        Intent discussionDetailIntent = new Intent(mActivity, ActivityQuickReadDetail.class);
        discussionDetailIntent.putExtra("key_discussion_id", discussionId);
        discussionDetailIntent.putExtra("key_discussion_topic", topicName);
        discussionDetailIntent.putExtra("from_notification", isFromNotification);
        discussionDetailIntent.putExtra("key_activity_flow", Key_activity_flow);
        // Only null is skipped. An empty comment id is still sent under key_notify_comment_id.
        if (Key_notify_comment_id != null) {
            discussionDetailIntent.putExtra("key_notify_comment_id", Key_notify_comment_id);
        }
        return discussionDetailIntent;
    }

    public static void startMyBookmarks(Context context, boolean isFromNotification, String key_redirection_url) {
        // The builder returns a bare intent, so the redirection url is the only extra this launch
        // carries.
        Intent addBookmarkIntent = buildMyBookmarkIntent(context, isFromNotification);
        addBookmarkIntent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(addBookmarkIntent);
    }

    public static Intent buildMyBookmarkIntent(Context mActivity, boolean isFromNotification) {

        return new Intent(mActivity, CommunityMyBookmarkLandingActivity.class);
    }

    public static void startBlogCommentList(Context context, String articleId, String key_record_id, String commentId, PostAction key_post_type, String key_blog_topic, String blogImage, String articleDescription, boolean isFromNotification, String articleSubCatName, boolean isFromMagazine) {
        // A null context makes this a no-op, and no intent is built.
        if (context != null) {
            context.startActivity(buildBlogCommentListIntent(context, articleId, key_record_id, commentId, key_post_type, key_blog_topic, blogImage, articleDescription, isFromNotification, articleSubCatName, isFromMagazine));
        }
    }

    public static void startBlogCommentListForResult(Activity mActivity, String articleId, String key_record_id, String commentId, PostAction key_post_type, String key_blog_topic, String blogImage, String articleDescription, boolean isFromNotification, int intentCode) {
        // Passes "" as the sub category name and false for the magazine flag. The caller picks the
        // request code.
        mActivity.startActivityForResult(buildBlogCommentListIntent(mActivity, articleId, key_record_id, commentId, key_post_type, key_blog_topic, blogImage, articleDescription, isFromNotification, "", false), intentCode);
    }

    public static Intent buildBlogCommentListIntent(Context context, String articleId, String key_record_id, String commentId, PostAction key_post_type, String key_blog_topic, String blogImage, String articleDescription, boolean isFromNotification, String articleSubCatName, boolean isFromMagazine) {

        Intent intent = new Intent(context, ActivityBlogCommentList.class);
        intent.putExtra("key_record_id", key_record_id);
        intent.putExtra("key_article_id", articleId);
        // The post type is sent as an ordinal int, as in buildCommentListIntent, so a null
        // PostAction throws NullPointerException and reordering the enum changes the number sent.
        intent.putExtra("key_post_type", key_post_type.ordinal());
        intent.putExtra("key_blog_topic", key_blog_topic);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_comment_id", commentId);
        intent.putExtra("key_is_from_magazine", isFromMagazine);
        intent.putExtra("key_is_article_sub_cat_name", articleSubCatName);
        intent.putExtra("key_article_description", articleDescription);
        return intent;
    }

    public static void startMyRewards(Context context, boolean isFromNotification, String key_redirection_url) {
        new CommunityListTypeModel(QueryScreen.My_EARNING, "", "goToCommunityMyEarning");
        // Opens the rewards and coupons screen with only the notification flag and redirection
        // url.
        Intent intent = new Intent(context, MyRewardsAndCouponsActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    public static void startMemoriesFilterForResult(Activity mActivity, MemoriesFilterActivity.UserType p_type, String female_user_id, MemoriesFilterActivity.MemoryType isJustMilestone, boolean isFromFmylyScreen) {
        // The child id is sent as "" on this path.
        Intent memoFilterIntent = buildMemoriesFilterIntent(mActivity, p_type, female_user_id, isJustMilestone, isFromFmylyScreen, "");
        // is_from_landing marks this launch. The result comes back under request code 91.
        memoFilterIntent.putExtra("is_from_landing", true);
        memoFilterIntent.putExtra("is_milestone", isJustMilestone);
        mActivity.startActivityForResult(memoFilterIntent, 91);
    }

    public static void startMemoriesFilter(Context context, MemoriesFilterActivity.UserType p_type, String female_user_id, MemoriesFilterActivity.MemoryType isJustMilestone, boolean isFromFmylyScreen, String userName, String key_child_id) {

        // Forwards the caller's child id to the builder and starts without a result.
        context.startActivity(buildMemoriesFilterIntent(context, p_type, female_user_id, isJustMilestone, isFromFmylyScreen, key_child_id));
    }

    public static void startMemoriesFilterByUser(Context context, MemoriesFilterActivity.UserType p_type, String female_user_id, boolean isFromFmylyScreen, String userName) {

        // Fixes the memory type to MEMORY and sends "" as the child id before adding the user
        // name.
        Intent memoFilterIntent = buildMemoriesFilterIntent(context, p_type, female_user_id, MemoriesFilterActivity.MemoryType.MEMORY, isFromFmylyScreen, "");
        memoFilterIntent.putExtra("user_name", userName);
        context.startActivity(memoFilterIntent);
    }

    private static Intent buildMemoriesFilterIntent(Context mActivity, MemoriesFilterActivity.UserType p_type, String female_user_id, MemoriesFilterActivity.MemoryType isJustMilestone, boolean isFromFmylyScreen, String key_child_id) {

        Intent memoFilterIntent = new Intent(mActivity, MemoriesFilterActivity.class);
        // user_type and is_milestone are enums stored as Serializable values. The builder stores
        // isFromFmylyScreen under is_from_notification.
        memoFilterIntent.putExtra("user_type", p_type);
        memoFilterIntent.putExtra("user_id", female_user_id);
        memoFilterIntent.putExtra("is_milestone", isJustMilestone);
        memoFilterIntent.putExtra("is_from_notification", isFromFmylyScreen);
        memoFilterIntent.putExtra("child_id", key_child_id);
        return memoFilterIntent;
    }

    public static void openMyProfileWithLogin(Activity mActivity, MyProfileActivity.ProfileFlowType PROFILE_FLOW_TYPE, String key_title, String key_question, boolean isFromNotification, String login_url, String screenname) {

        Intent myProfileIntent = new Intent(mActivity, MyProfileActivity.class);
        // Same profile flow extras as the other MyProfileActivity launchers, plus key_login_url.
        // screenname is stored as key_redirection_url.
        myProfileIntent.putExtra("PROFILE_FLOW_TYPE", PROFILE_FLOW_TYPE);
        myProfileIntent.putExtra("subTitle", key_title);
        myProfileIntent.putExtra("questionText", key_question);
        myProfileIntent.putExtra("from_notification", isFromNotification);
        myProfileIntent.putExtra("key_redirection_url", screenname);
        myProfileIntent.putExtra("key_login_url", login_url);
        mActivity.startActivityForResult(myProfileIntent, 7777);
    }

    public static void startMyProfileGenderForResult(Activity mActivity, MyProfileActivity.ProfileFlowType PROFILE_FLOW_TYPE, String title, String questionText, boolean isFromNotification, String screenname, String genderPopupValue) {

        Intent myProfileIntent = new Intent(mActivity, MyProfileActivity.class);
        myProfileIntent.putExtra("PROFILE_FLOW_TYPE", PROFILE_FLOW_TYPE);
        myProfileIntent.putExtra("subTitle", title);
        myProfileIntent.putExtra("questionText", questionText);
        myProfileIntent.putExtra("from_notification", isFromNotification);
        myProfileIntent.putExtra("key_redirection_url", screenname);
        // Adds key_gender_for_expecting_popup on top of the usual profile flow extras. Results
        // arrive under 7777.
        myProfileIntent.putExtra("key_gender_for_expecting_popup", genderPopupValue);
        mActivity.startActivityForResult(myProfileIntent, 7777);
    }

    public static void startMyProfileDetailIfOnline(Context context, String mUserIDStr, MyProfileDetailPage.ProfileType PROFILE_FL, String mUserNameStr
            , String mDescriptionStr, String mImageUrl, String mGender, MyProfileDetailPage.UserType userType
            , boolean isFromNotification, String key_from_screen) {

        // Connectivity is checked once, before launching. When offline the method shows a fixed
        // English toast and opens nothing.
        if (AppUtils.isNetworkConnected(context)) {
            context.startActivity(buildProfileDetailIntent(context, mUserIDStr, PROFILE_FL, mUserNameStr
                    , mDescriptionStr, mImageUrl, mGender, userType, isFromNotification, key_from_screen));
        } else {
            Toast.makeText(context, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public static Intent buildProfileDetailIntent(Context mActivity, String mUserIDStr, MyProfileDetailPage.ProfileType PROFILE_FL
            , String mUserNameStr, String mDescriptionStr, String mImageUrl, String mGender, MyProfileDetailPage.UserType userType
            , boolean isFromNotification, String key_from_screen) {

        Intent myProfileIntent = new Intent(mActivity, MyProfileDetailPage.class);
        // The profile type and user type go in as Serializable enums. key_from_screen is stored
        // under ref_Tag.
        myProfileIntent.putExtra("profiletype", PROFILE_FL);
        myProfileIntent.putExtra("usertype", userType);
        myProfileIntent.putExtra("userid", mUserIDStr);
        myProfileIntent.putExtra("userName", mUserNameStr);
        myProfileIntent.putExtra("userDescription", mDescriptionStr);
        myProfileIntent.putExtra("userImageUrl", mImageUrl);
        myProfileIntent.putExtra("userGender", mGender);
        myProfileIntent.putExtra("ref_Tag", key_from_screen);
        myProfileIntent.putExtra("from_notification", isFromNotification);
        return myProfileIntent;
    }

    public static void startMyProfileDetailForResult(Activity mActivity, String mUserIDStr, MyProfileDetailPage.ProfileType PROFILE_FL, String mUserNameStr
            , String mDescriptionStr, String mImageUrl, String mGender, MyProfileDetailPage.UserType userType
            , boolean isFromNotification, String key_from_screen, int intentCode) {

        // Same offline rule as startMyProfileDetailIfOnline, so no result comes back for intentCode when
        // offline.
        if (AppUtils.isNetworkConnected(mActivity)) {

            mActivity.startActivityForResult(buildProfileDetailIntent(mActivity, mUserIDStr, PROFILE_FL
                    , mUserNameStr, mDescriptionStr, mImageUrl, mGender, userType, isFromNotification, key_from_screen), intentCode);
        } else {
            Toast.makeText(mActivity, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startMyProfileForResult(Activity mActivity, MyProfileActivity.ProfileFlowType PROFILE_FLOW_TYPE, String mKey_title, String mKey_questionText, boolean isFromNotification, int intentcode) {

        Intent myProfileIntent = new Intent(mActivity, MyProfileActivity.class);
        myProfileIntent.putExtra("PROFILE_FLOW_TYPE", PROFILE_FLOW_TYPE);
        myProfileIntent.putExtra("subTitle", mKey_title);
        myProfileIntent.putExtra("questionText", mKey_questionText);
        myProfileIntent.putExtra("from_notification", isFromNotification);
        // Caller-chosen request code and no redirection url, unlike the three launchers that use
        // 7777.
        mActivity.startActivityForResult(myProfileIntent, intentcode);
    }

    public static void startCommunityMyQuestions(Context mActivity, boolean isFromNotification, String key_redirection_url) {
        // Same list-model pattern as startMyAnswers, with MY_QUESTIONS and the name
        // goToCommunityMyQuestionActivity.
        CommunityListTypeModel qutype = new CommunityListTypeModel(QueryScreen.MY_QUESTIONS, "", "goToCommunityMyQuestionActivity");
        Intent intent = new Intent(mActivity, CommunityQuestionListingActivity.class);
        intent.putExtra("CommunityListTypeModel", qutype);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    public static void startFollowedQuestions(Context mActivity, boolean isFromNotification, String key_redirection_url) {
        // FOLLOWED_QUESTIONS model, plus a fixed KeyCPID extra that no other launcher in this
        // class sends.
        CommunityListTypeModel qutype = new CommunityListTypeModel(QueryScreen.FOLLOWED_QUESTIONS, "", "goToCommunityFollowedQuestions");
        Intent intent = new Intent(mActivity, CommunityFollowedQuestionsActivity.class);
        intent.putExtra("CommunityListTypeModel", qutype);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("KeyCPID", "1377");
        mActivity.startActivity(intent);
    }

    public static void openQuestionDetail(Context context, String questionId, String answerId, String ref2Param, boolean isFromNotification, String notificationId, String ref_tag, String key_redirection_url) {
        // The question, answer, ref2, notification id and notification flag travel inside the
        // CommunityListTypeModel rather than as separate extras. Only ref_Tag and the redirection
        // url are plain extras.
        CommunityListTypeModel model = new CommunityListTypeModel(QueryScreen.QUESTION_DETAIL, questionId, "goToCommunityDetailActivity");
        model.setAnswerId(answerId);
        model.setRef2Param(ref2Param);
        model.setNotificationId(notificationId);
        model.setFromNotification(isFromNotification);
        Intent intent = new Intent(context, CommunityQuestionDetailActivity.class);
        intent.putExtra("CommunityListTypeModel", model);
        intent.putExtra("ref_Tag", ref_tag);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    public static void startShowSimilarQuestion(Context mContext, boolean isShowListing, String keySearchString, boolean isNormalCall) {

        Intent intent = new Intent(mContext, CommunityShowSimilarQuestion.class);
        // isShowListing is stored as is_answer_posted and isNormalCall as from_notification.
        intent.putExtra("is_answer_posted", isShowListing);
        intent.putExtra("search_string", keySearchString);
        intent.putExtra("from_notification", isNormalCall);

        mContext.startActivity(intent);
    }

    public static void openVaccinationDetail(Context mActivity, String childId, String dose_id, String key_child_dob
            , ReminderFilter key_dose_filter_type, boolean isFromNotification, String key_stage_id
            , int overdueStageCount, int upcomingStageCount, int doneStageCount, String key_redirection_url, String key_open_dose_id) {

        // The builder sends the open vaccine id as "". The separate key_open_dose_id is then
        // stored under the key "open_vaccine_id".
        Intent vaccinationDetailIntent = buildVaccinationViewDetailIntent(mActivity, childId, dose_id, key_child_dob
                , key_dose_filter_type, isFromNotification, key_stage_id, overdueStageCount, upcomingStageCount, doneStageCount, "");
        // Added after the builder, so the redirection url and the open_vaccine_id written next are
        // the final values in the intent.
        vaccinationDetailIntent.putExtra("key_redirection_url", key_redirection_url);
        vaccinationDetailIntent.putExtra("open_vaccine_id", key_open_dose_id);
        mActivity.startActivity(vaccinationDetailIntent);
    }

    public static void startVaccinationDetailForResult(Activity mActivity, String childId, String dose_id, String key_child_dob, ReminderFilter key_dose_filter_type, boolean isFromNotification,
                                                       String key_stage_id, int overdueStageCount, int upcomingStageCount, int doneStageCount) {

        // The open vaccine id is "" here, and the result comes back under 5001.
        Intent vaccinationDetailIntent = buildVaccinationViewDetailIntent(mActivity, childId, dose_id, key_child_dob
                , key_dose_filter_type, isFromNotification, key_stage_id, overdueStageCount, upcomingStageCount, doneStageCount, "");

        mActivity.startActivityForResult(vaccinationDetailIntent, 5001);
    }

    public static void startVaccinationDetailSample(Context mActivity, String childId, String dose_id, String key_child_dob
            , ReminderFilter key_dose_filter_type, boolean isFromNotification, String key_stage_id
            , int overdueStageCount, int upcomingStageCount, int doneStageCount, boolean isSample) {

        Intent vaccinationDetailIntent = buildVaccinationViewDetailIntent(mActivity, childId, dose_id, key_child_dob
                , key_dose_filter_type, isFromNotification, key_stage_id, overdueStageCount, upcomingStageCount, doneStageCount, "");

        // Adds isSampleUi and starts without a result. The growth chart sample uses the different
        // key isForSampleUi.
        vaccinationDetailIntent.putExtra("isSampleUi", isSample);
        mActivity.startActivity(vaccinationDetailIntent);
    }

    public static Intent buildVaccinationViewDetailIntent(Context mActivity, String childId, String dose_id, String key_child_dob
            , ReminderFilter key_dose_filter_type, boolean isFromNotification, String key_stage_id, int overdueStageCount, int upcomingStageCount, int doneStageCount, String key_open_vaccine_id) {

        // The stage counts are int extras and the dose filter is a Serializable enum, so the
        // detail screen must read them with the matching types.
        Intent vaccinationDetailIntent = new Intent(mActivity, ActivityVaccinationViewDeatail.class);
        vaccinationDetailIntent.putExtra("childid", childId);
        vaccinationDetailIntent.putExtra("dose_id", dose_id);
        vaccinationDetailIntent.putExtra("childdob", key_child_dob);
        vaccinationDetailIntent.putExtra("stageId", key_stage_id);
        vaccinationDetailIntent.putExtra("dosefilterenum", key_dose_filter_type);
        vaccinationDetailIntent.putExtra("overdueCount", overdueStageCount);
        vaccinationDetailIntent.putExtra("upcomingCount", upcomingStageCount);
        vaccinationDetailIntent.putExtra("doneCount", doneStageCount);
        vaccinationDetailIntent.putExtra("from_notification", isFromNotification);
        vaccinationDetailIntent.putExtra("open_vaccine_id", key_open_vaccine_id);
        return vaccinationDetailIntent;
    }

    public static void startVaccinationDetailForResultWithRedirect(Activity mActivity, String key_child_id, String key_dose_id, String key_child_dob, ReminderFilter key_dose_filter_type, boolean isFromNotification,
                                                               String key_stage_id, int key_overdueStageCount, int key_upcomingStageCount, int key_doneStageCount, String key_open_vaccine_id) {

        // The one vaccination-detail launcher that passes a real open vaccine id through the
        // builder. It shares 5001 with startVaccinationDetailForResult.
        Intent intent = buildVaccinationViewDetailIntent(mActivity, key_child_id, key_dose_id, key_child_dob
                , key_dose_filter_type, isFromNotification, key_stage_id, key_overdueStageCount, key_upcomingStageCount, key_doneStageCount, key_open_vaccine_id);
        mActivity.startActivityForResult(intent, 5001);
    }

    public static void markVaccinationStatusIntent(Context mActivity, String child_Id, String dose_Id, String stage_Id
            , String vaccine_Id, boolean isFromShowDeatial, String mark_date, String vaccine_title, String dose_title, String vaccine_status
            , boolean isInjectable_vaccine_limit_crossed, boolean isFromNotification, String growthOnDate, String birthWeek
            , String reminderDate, int overdueStageCount, int upcomingStageCount, int doneStageCount, String key_redirection_url) {

        // Always passes true for isShowGrowthDetail, then adds the redirection url and starts
        // without a result.
        Intent markVaccinationStatusIntent = buildMarkVaccinationStatusIntent(mActivity, child_Id, dose_Id, stage_Id
                , vaccine_Id, isFromShowDeatial, mark_date, vaccine_title, dose_title, vaccine_status
                , isInjectable_vaccine_limit_crossed, isFromNotification, true, growthOnDate, birthWeek, reminderDate
                , overdueStageCount, upcomingStageCount, doneStageCount);

        markVaccinationStatusIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(markVaccinationStatusIntent);
    }

    public static void startMarkVaccinationForResult(Activity mActivity, String child_Id, String dose_Id, String stage_Id
            , String vaccine_Id, boolean isFromShowDeatial, String mark_date, String vaccine_title, String dose_title, String vaccine_status
            , boolean isInjectable_vaccine_limit_crossed, boolean isFromNotification, boolean isShowGrowthDetail, String growthOnDate, String birthWeek
            , String reminderDate, int overdueStageCount, int upcomingStageCount, int doneStageCount) {

        // The caller controls isShowGrowthDetail here. The result arrives under 4001.
        Intent markVaccinationStatusIntent = buildMarkVaccinationStatusIntent(mActivity, child_Id, dose_Id, stage_Id
                , vaccine_Id, isFromShowDeatial, mark_date, vaccine_title, dose_title, vaccine_status
                , isInjectable_vaccine_limit_crossed, isFromNotification, isShowGrowthDetail, growthOnDate, birthWeek, reminderDate
                , overdueStageCount, upcomingStageCount, doneStageCount);

        mActivity.startActivityForResult(markVaccinationStatusIntent, 4001);
    }

    private static Intent buildMarkVaccinationStatusIntent(Context mActivity, String child_Id, String dose_Id, String stage_Id
            , String vaccine_Id, boolean isFromShowDeatial, String mark_date, String vaccine_title, String dose_title, String vaccine_status
            , boolean isInjectable_vaccine_limit_crossed, boolean isFromNotification, boolean isShowGrowthDetail, String growthOnDate, String birthWeek
            , String reminderDate, int overdueStageCount, int upcomingStageCount, int doneStageCount) {

        Intent markVaccinationStatusIntent = new Intent(mActivity, ActivityMarkVaccinationStatus.class);
        markVaccinationStatusIntent.putExtra("child_Id", child_Id);
        markVaccinationStatusIntent.putExtra("dose_Id", dose_Id);
        markVaccinationStatusIntent.putExtra("stage_Id", stage_Id);
        markVaccinationStatusIntent.putExtra("vaccine_Id", vaccine_Id);
        markVaccinationStatusIntent.putExtra("is_viewdetail", isFromShowDeatial);
        markVaccinationStatusIntent.putExtra("mark_date", mark_date);
        markVaccinationStatusIntent.putExtra("vaccine_title", vaccine_title);
        markVaccinationStatusIntent.putExtra("dose_title", dose_title);
        markVaccinationStatusIntent.putExtra("vaccine_status", vaccine_status);
        // isInjectable_vaccine_limit_crossed is stored under isInjectable, and isFromShowDeatial
        // was stored above under is_viewdetail.
        markVaccinationStatusIntent.putExtra("isInjectable", isInjectable_vaccine_limit_crossed);
        markVaccinationStatusIntent.putExtra("from_notification", isFromNotification);
        markVaccinationStatusIntent.putExtra("is_show_growth_detail", isShowGrowthDetail);
        markVaccinationStatusIntent.putExtra("growth_on_date", growthOnDate);
        markVaccinationStatusIntent.putExtra("birth_week", birthWeek);
        markVaccinationStatusIntent.putExtra("reminder_date", reminderDate);
        markVaccinationStatusIntent.putExtra("overdueStageCount", overdueStageCount);
        markVaccinationStatusIntent.putExtra("upcomingStageCount", upcomingStageCount);
        markVaccinationStatusIntent.putExtra("doneStageCount", doneStageCount);
        return markVaccinationStatusIntent;
    }

    public static void openVaccinationAddReminder(Context mActivity, VaccinationInfoModel vaccinationInfoModel) {

        Intent setReminderIntent = new Intent(mActivity, ActivityVaccinationAddReminder.class);
        // The model is passed through putExtra as it is, and the reminder screen reads it under
        // vaccination_info_model.
        setReminderIntent.putExtra("vaccination_info_model", vaccinationInfoModel);
        mActivity.startActivity(setReminderIntent);
    }

    public static void startVaccinationAddReminderForResult(Activity mActivity, VaccinationInfoModel vaccinationInfoModel) {

        Intent setReminderIntent = new Intent(mActivity, ActivityVaccinationAddReminder.class);
        setReminderIntent.putExtra("vaccination_info_model", vaccinationInfoModel);
        // Same single extra as openVaccinationAddReminder, started for a result under 6001.
        mActivity.startActivityForResult(setReminderIntent, 6001);
    }

    public static void openGrowthChartWithRedirect(Context mActivity, String childId, String pageTypeStr, GrowthDetailModel growthDetailModel
            , int preSelectedTabPosition, boolean isShowPopup, String key_stage_id, String preSelectedDateStr, boolean isFromNotification, String key_stage_name, boolean isPageTypeFromVaccination, String key_ref2, String key_redirection_url) {

        Intent growthChartIntent = buildGrowthChartIntent(mActivity, childId, pageTypeStr, growthDetailModel
                , preSelectedTabPosition, isShowPopup, key_stage_id, preSelectedDateStr, isFromNotification, key_stage_name, isPageTypeFromVaccination, key_ref2);

        // Adds the redirection url to the shared growth chart intent and starts without a result.
        growthChartIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(growthChartIntent);
    }

    public static void startGrowthChartForResult(Activity mActivity, String childId, String pageTypeStr, GrowthDetailModel growthDetailModel
            , int preSelectedTabPosition, boolean isShowPopup, String key_stage_id, String preSelectedDateStr, boolean isFromNotification, String key_stage_name, boolean isPageTypeFromVaccination, String key_ref2) {

        Intent growthChartIntent = buildGrowthChartIntent(mActivity, childId, pageTypeStr, growthDetailModel
                , preSelectedTabPosition, isShowPopup, key_stage_id, preSelectedDateStr, isFromNotification, key_stage_name, isPageTypeFromVaccination, key_ref2);

        // The growth chart result arrives under 5011.
        mActivity.startActivityForResult(growthChartIntent, 5011);
    }

    public static void startGrowthChartSample(Context mActivity, String childId, String pageTypeStr, GrowthDetailModel growthDetailModel
            , int preSelectedTabPosition, boolean isShowPopup, String key_stage_id, String preSelectedDateStr, boolean isFromNotification, String key_stage_name, boolean isPageTypeFromVaccination, String key_ref2, boolean isSample) {

        Intent growthChartIntent = buildGrowthChartIntent(mActivity, childId, pageTypeStr, growthDetailModel
                , preSelectedTabPosition, isShowPopup, key_stage_id, preSelectedDateStr, isFromNotification, key_stage_name, isPageTypeFromVaccination, key_ref2);

        // The sample key here is isForSampleUi, not the isSampleUi key used by the vaccination
        // detail sample.
        growthChartIntent.putExtra("isForSampleUi", isSample);
        mActivity.startActivity(growthChartIntent);
    }

    private static Intent buildGrowthChartIntent(Context mActivity, String childId, String tabPosition, GrowthDetailModel growthDetailModel, int preSelectedTabPosition, boolean isShowPopup, String key_stage_id, String preSelectedDateStr, boolean isFromNotification, String key_stage_name, boolean isPageTypeFromVaccination, String key_ref2) {

        Intent growthChartIntent = new Intent(mActivity, GrowthChartActivity.class);
        // The second String argument, which callers pass as pageTypeStr, arrives here as
        // tabPosition and is stored under dose_id. key_ref2 is stored under ref_Tag.
        growthChartIntent.putExtra("dose_id", tabPosition);
        growthChartIntent.putExtra("childid", childId);
        growthChartIntent.putExtra("growth_detail_model", growthDetailModel);
        growthChartIntent.putExtra("pre_selected_tab_position", preSelectedTabPosition);
        growthChartIntent.putExtra("show_popup", isShowPopup);
        growthChartIntent.putExtra("stage_id", key_stage_id);
        growthChartIntent.putExtra("stage_name", key_stage_name);
        growthChartIntent.putExtra("stage_pre_selected_date", preSelectedDateStr);
        growthChartIntent.putExtra("from_notification", isFromNotification);
        growthChartIntent.putExtra("isPageTypeFromVaccination", isPageTypeFromVaccination);
        growthChartIntent.putExtra("ref_Tag", key_ref2);
        return growthChartIntent;
    }

    public static void openFetusMovementTracker(Context mActivity, int selectTab, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {

        Intent fetusMovementTrackerIntent = new Intent(mActivity, ActivityFetusMovementTracker.class);
        // select_tab is an int chosen by the caller. The tracker is started without a result.
        fetusMovementTrackerIntent.putExtra("select_tab", selectTab);
        fetusMovementTrackerIntent.putExtra("from_notification", isFromNotification);
        fetusMovementTrackerIntent.putExtra("key_redirection_url", key_redirection_url);
        fetusMovementTrackerIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(fetusMovementTrackerIntent);
    }

    public static void openBabyAllatorTracker(Context context, int selectTab, boolean isFromNotification, String key_redirection_url, String key_child_id, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, ActivityBabyAllatorTracker.class);
        // Same select_tab and menu keys as the fetus tracker, plus the child id under
        // key_child_id.
        intent.putExtra("select_tab", selectTab);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_child_id", key_child_id);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    public static void startTeethAddUpdateForResult(Activity activity, String teethId, String childId, String teethName, String eruptionDuration, String sheddingDuration, String dob
            , String childName, String tip, String eruptionDate, String sheddingDate, String eruptionDes, String sheddingDes, String selectedMonthOrYear, String teethNo, String selectedSideOfTeeth) {
        // All fifteen values are Strings, including the dates and the tooth number, and the result
        // comes back under 1000.
        Intent intent = new Intent(activity, TeethAddUpdateDetailActivity.class);
        intent.putExtra("key_teeth_id", teethId);
        intent.putExtra("key_child_id", childId);
        intent.putExtra("key_teeth_name", teethName);
        intent.putExtra("key_teeth_eruption_duration", eruptionDuration);
        intent.putExtra("key_teeth_shedding_duration", sheddingDuration);
        intent.putExtra("key_dob", dob);
        intent.putExtra("key_child_name", childName);
        intent.putExtra("key_tip", tip);
        intent.putExtra("key_eruption_date", eruptionDate);
        intent.putExtra("key_shedding_date", sheddingDate);
        intent.putExtra("key_eruption_des", eruptionDes);
        intent.putExtra("key_shedding_des", sheddingDes);
        intent.putExtra("key_selected_month_or_year", selectedMonthOrYear);
        intent.putExtra("key_teeth_no", teethNo);
        intent.putExtra("key_selected_side_of_teeth", selectedSideOfTeeth);
        activity.startActivityForResult(intent, 1000);
    }

    public static void openCommunityTools(Context context, boolean isFromNotification, String refKey, String redirectionUrl) {
        Intent intent = new Intent(context, CommunityToolsActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", redirectionUrl);
        // refKey goes under ref_Tag, the key the profile detail and community landing also use.
        intent.putExtra("ref_Tag", refKey);
        context.startActivity(intent);
    }

    public static void openGroupMembers(Context context, String groupId, String groupName, String groupCategoryName, int memberStatus, String redirectionUrl, boolean isFromNotification) {
        Intent membersListIntent = new Intent(context, ActivityMembersList.class);
        membersListIntent.putExtra("groupId", groupId);
        membersListIntent.putExtra("groupName", groupName);
        membersListIntent.putExtra("groupCategoryName", groupCategoryName);
        // memberStatus is an int extra. The group name and category name are sent as display
        // strings.
        membersListIntent.putExtra("memberStatus", memberStatus);
        membersListIntent.putExtra("key_redirection_url", redirectionUrl);
        membersListIntent.putExtra("from_notification", isFromNotification);
        context.startActivity(membersListIntent);
    }

    public static void startMyDiscussions(Context mActivity, boolean isFromNotification, String key_redirection_url, int tabPreselectedPos) {
        // Adds the redirection url and the preselected tab index to the shared my-discussions
        // intent.
        Intent i = buildMyCommunityDiscussionIntent(mActivity, isFromNotification);
        i.putExtra("key_redirection_url", key_redirection_url);
        i.putExtra("tabPreselectedPos", tabPreselectedPos);
        mActivity.startActivity(i);
    }

    public static void startMyDiscussionForResult(Activity mActivity, boolean isFromNotification, int intentCode) {
        // No redirection url or tab index. The caller picks the request code.
        Intent myDiscIntent = buildMyCommunityDiscussionIntent(mActivity, isFromNotification);
        mActivity.startActivityForResult(myDiscIntent, intentCode);
    }

    public static Intent buildMyCommunityDiscussionIntent(Context mActivity, boolean isFromNotification) {
        Intent intent = new Intent(mActivity, MyCommunityDiscussionLandingActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        return intent;
    }

    public static void startMyQuickReadLanding(Context mActivity, boolean isFromNotification, String key_redirection_url) {
        // Adds the redirection url to the my-quickread builder's intent.
        Intent myQuickReadIntent = buildMyQuickreadIntent(mActivity, isFromNotification);
        myQuickReadIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(myQuickReadIntent);
    }

    public static Intent buildMyQuickreadIntent(Context mActivity, boolean isFromNotification) {
        Intent i = new Intent(mActivity, CommunityMyQuickreadLandingActivity.class);
        i.putExtra("from_notification", isFromNotification);
        return i;
    }

    public static void openMagazine(Context context, boolean isFromNotification, String key_redirection_url) {
        // Magazine screen with the notification flag and redirection url.
        Intent intent = new Intent(context, ActivityMagazine.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    public static void openFetusVideo(Context mActivity, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {

        // Fetus video screen with the notification flag, redirection url and menu name.
        Intent fetusVideoIntent = new Intent(mActivity, ActivityFetusVideo.class);
        fetusVideoIntent.putExtra("from_notification", isFromNotification);
        fetusVideoIntent.putExtra("key_redirection_url", key_redirection_url);
        fetusVideoIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(fetusVideoIntent);
    }

    public static void openPregnancyGuide(Context mActivity, boolean isFromNotification, String key_redirection_url, String key_current_week, String key_personalization_top_menu_name) {

        Intent pregnancyGuideIntent = new Intent(mActivity, BelveDorActivity.class);
        pregnancyGuideIntent.putExtra("from_notification", isFromNotification);
        pregnancyGuideIntent.putExtra("key_redirection_url", key_redirection_url);
        // The current week is stored under the key spelled cuurent_week, while the pregnancy
        // inspection screens use current_week.
        pregnancyGuideIntent.putExtra("cuurent_week", key_current_week);
        pregnancyGuideIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(pregnancyGuideIntent);
    }

    public static void openPregnancyInspectionMarkDone(Context context, TestModel testModel, String currentWeek, boolean isFromNotification, String key_redirection_url) {
        Intent intent = new Intent(context, PregnancyInsceptionMarkDoneActivity.class);
        // The inspection model is stored under test_model here and in the add-reminder launchers,
        // but under testmodel in the report detail launchers.
        intent.putExtra("test_model", testModel);
        intent.putExtra("current_week", currentWeek);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("from_notification", isFromNotification);
        context.startActivity(intent);
    }

    public static void startPregnancyInspectionMarkDoneForResult(Activity activity, TestModel testModel, String currentWeek, boolean isFromNotification) {
        Intent intent = new Intent(activity, PregnancyInsceptionMarkDoneActivity.class);
        intent.putExtra("test_model", testModel);
        intent.putExtra("current_week", currentWeek);
        intent.putExtra("from_notification", isFromNotification);
        // Same extras as openPregnancyInspectionMarkDone without the redirection url. The result
        // arrives under 43252.
        activity.startActivityForResult(intent, 43252);
    }

    public static void openPregnancyInspectionAddReminder(Context context, TestModel testModel, String currentWeek) {
        Intent intent = new Intent(context, PregnancyInspectionAddReminderActivity.class);
        intent.putExtra("test_model", testModel);
        intent.putExtra("current_week", currentWeek);
        context.startActivity(intent);
    }

    public static void startPregnancyInspectionAddReminderForResult(Activity activity, TestModel testModel, String currentWeek) {
        Intent intent = new Intent(activity, PregnancyInspectionAddReminderActivity.class);
        intent.putExtra("test_model", testModel);
        intent.putExtra("current_week", currentWeek);
        // Add-reminder result arrives under 60034.
        activity.startActivityForResult(intent, 60034);
    }

    public static void openPregnancyInspection(Context context, TestModel testModel, String currentWeek, boolean isFromNotification) {
        Intent intent = new Intent(context, PregnancyInspectionReportDetailActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        // The report detail reads the model under testmodel, unlike the mark-done and reminder
        // screens.
        intent.putExtra("testmodel", testModel);
        intent.putExtra("current_week", currentWeek);
        context.startActivity(intent);
    }

    public static void startPregnancyReportDetailForResult(Activity activity, TestModel testModel, String currentWeek, boolean isFromNotification) {
        Intent intent = new Intent(activity, PregnancyInspectionReportDetailActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("testmodel", testModel);
        intent.putExtra("current_week", currentWeek);
        // Report detail result arrives under 21123.
        activity.startActivityForResult(intent, 21123);
    }

    public static void openPregnancyInspectionHome(Context context, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {
        // Schedule chart with notification flag, redirection url and menu name.
        Intent intent = new Intent(context, PregnancyInspectionScheduleChartActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    public static void startDiscussionLanding(Context mActivity, boolean isFromNotification, boolean isFromCpid, String key_redirection_url, String key_personalization_top_menu_name) {

        Intent discussionIntent = new Intent(mActivity, ActivityDiscussionLanding.class);
        discussionIntent.putExtra("key_redirection_url", key_redirection_url);
        discussionIntent.putExtra("from_notification", isFromNotification);
        // from_cpid marks launches from the CPID flow. The discussion detail builder writes the
        // same key.
        discussionIntent.putExtra("from_cpid", isFromCpid);
        discussionIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(discussionIntent);
    }

    public static void startDiscussionCountActions(Context context, String discussionId, int actionType) {
        Intent intent = new Intent(context, ActivityDiscussionCountActions.class);
        intent.putExtra("key_discussion_id", discussionId);
        // actionType is an int extra. The discussion id is the only other value.
        intent.putExtra("key_action_type", actionType);
        context.startActivity(intent);
    }

    public static void startDiscussionCountActionsWithComment(Context context, String discussionId, int actionType, String commentId, int postType) {
        Intent intent = new Intent(context, ActivityDiscussionCountActions.class);
        intent.putExtra("key_discussion_id", discussionId);
        intent.putExtra("key_action_type", actionType);
        intent.putExtra("key_comment_id", commentId);
        // Adds the comment id and an int post type. Here the post type is already an int, not a
        // PostAction.
        intent.putExtra("key_post_type", postType);
        context.startActivity(intent);
    }

    public static void startDiscussionDetailForResult(Activity mActivity, String recordId, String discussionTopic, int activityFlow, int intentCode, boolean isFromNotificationStr, boolean isFromCpid) {

        // Passes null for both the comment id and the group id, so neither key_notify_comment_id
        // nor key_group_id is sent.
        Intent discDetailIntent = buildDiscussionDetailIntent(mActivity, recordId, discussionTopic, activityFlow, isFromNotificationStr, null, isFromCpid, null);
        mActivity.startActivityForResult(discDetailIntent, intentCode);
    }

    public static void openDiscussionDetail(Context mActivity, String recordId, String discussionTopic, boolean isFromNotificationStr, int activityFlow, String commentId, boolean isFromCpid, String screenname, String groupId) {

        // screenname is stored as key_redirection_url on top of the builder's extras.
        Intent discDetailIntent = buildDiscussionDetailIntent(mActivity, recordId, discussionTopic, activityFlow, isFromNotificationStr, commentId, isFromCpid, groupId);
        discDetailIntent.putExtra("key_redirection_url", screenname);
        mActivity.startActivity(discDetailIntent);
    }

    public static Intent buildDiscussionDetailIntent(Context mActivity, String recordId, String discussionTopic, int activityFlow, boolean isFromNotificationStr, String commentId, boolean isFromCpid, String key_group_id) {
        Intent discDetailIntent = new Intent(mActivity, ActivityDiscussionDetail.class);
        discDetailIntent.putExtra("key_discussion_id", recordId);
        discDetailIntent.putExtra("key_discussion_topic", discussionTopic);
        discDetailIntent.putExtra("from_notification", isFromNotificationStr);
        discDetailIntent.putExtra("from_cpid", isFromCpid);
        discDetailIntent.putExtra("key_activity_flow", activityFlow);

        // Only null is filtered. An empty comment or group id is still sent.
        if (commentId != null) {
            discDetailIntent.putExtra("key_notify_comment_id", commentId);
        }
        if (key_group_id != null) {
            discDetailIntent.putExtra("key_group_id", key_group_id);
        }
        return discDetailIntent;
    }

    public static void startMemoriesCommentForResult(Activity mActivity, MemoryDetailScreen eFromScreen, String discussionId, String postTopic, String commentId, boolean stickerFlag, String key_parent_post_type, String key_all_reaction, String key_comment_count, String key_comment_count1, String key_tool_name) {
        // This overload opens ActivityAddCommentOrReply and waits under 100.
        mActivity.startActivityForResult(buildAddCommentOrReplyIntent(mActivity, eFromScreen, discussionId, postTopic, commentId, stickerFlag, key_parent_post_type, key_all_reaction, key_comment_count, key_comment_count1, key_tool_name), 100);
    }

    public static void startEditReplyForResult(Activity mActivity, MemoryDetailScreen eFromScreen, String discussionId, String commentId, String postTopic, int activityFlow, boolean stickerFlag) {
        // Shares request code 100 with the add overload above, so the caller cannot tell an add
        // from an edit by the code alone.
        mActivity.startActivityForResult(buildEditCommentOrReplyIntent(mActivity, eFromScreen, discussionId, commentId, postTopic, activityFlow, stickerFlag), 100);
    }

    public static void openAddCommentOrReplyWithLog(Context mActivity, MemoryDetailScreen eFromScreen, String discussionId, String postTopic, String commentId, boolean stickerFlag, String key_parent_post_type, String key_all_reaction, String key_comment_count, String key_comment_count1, String key_tool_name) {

        // Logs the discussion and comment ids at debug level before starting the add-comment
        // screen without a result.
        AppLogger.getInstance().debug("IntentUtils", "inside CPT_COMMUNITY_MEMORIES_LIKECOUNTDETAIL===1" + discussionId + "==" + commentId);
        mActivity.startActivity(buildAddCommentOrReplyIntent(mActivity, eFromScreen, discussionId, postTopic, commentId, stickerFlag, key_parent_post_type, key_all_reaction, key_comment_count, key_comment_count1, key_tool_name));
    }

    public static Intent buildEditCommentOrReplyIntent(Context mActivity, MemoryDetailScreen eFromScreen, String postId, String parentCommentId, String postTopic, int post_position, boolean stickerFlag) {

        Intent i = new Intent(mActivity, ActivityAddCommentOrReply.class);
        i.putExtra("fromWhichscreen", eFromScreen);

        i.putExtra("key_post_id", postId);
        // For an edit, postTopic goes under key_edit_reply and the position under key_edit_POS.
        // The add builder uses key_post_text instead.
        i.putExtra("key_edit_reply", postTopic);
        i.putExtra("key_edit_POS", post_position);

        i.putExtra("key_sticker_flag", stickerFlag);

        // Same blank filter as buildPhotoDetailIntent: null, "" and whitespace-only ids are left
        // out, while other values are sent untrimmed.
        if (parentCommentId != null && parentCommentId.trim().length() > 0) {
            i.putExtra("key_comment_id", parentCommentId);
        }
        return i;
    }

    public static Intent buildAddCommentOrReplyIntent(Context mActivity, MemoryDetailScreen eFromScreen, String postId, String postTopic, String parentCommentId, boolean stickerFlag, String key_parent_post_type, String key_all_reaction, String key_comment_count, String key_comment_count1, String key_tool_name) {

        Intent i = new Intent(mActivity, ActivityAddCommentOrReply.class);
        i.putExtra("fromWhichscreen", eFromScreen);

        i.putExtra("key_post_id", postId);
        i.putExtra("key_post_text", postTopic);
        i.putExtra("key_sticker_flag", stickerFlag);

        i.putExtra("key_post_type", key_parent_post_type);
        i.putExtra("key_all_reaction", key_all_reaction);
        i.putExtra("key_comment_count", key_comment_count);
        // key_comment_count1 is stored as key_comment_reply_count, next to key_comment_count.
        i.putExtra("key_comment_reply_count", key_comment_count1);
        i.putExtra("key_tool_name", key_tool_name);

        // Blank parent ids are dropped here too, so a top-level comment has no key_comment_id at
        // all.
        if (parentCommentId != null && parentCommentId.trim().length() > 0) {
            i.putExtra("key_comment_id", parentCommentId);
        }

        return i;
    }

    public static void openChooseCategoryWithRedirect(Context mActivity, String KeyTypeId, int KeySortId, boolean isFromNotification, String redirectionurl) {
        Intent choosecatIntent = buildChooseCategoryIntent(mActivity, KeyTypeId, KeySortId, isFromNotification);
        // Adds the redirection url to the choose-category intent and starts without a result.
        choosecatIntent.putExtra("key_redirection_url", redirectionurl);
        mActivity.startActivity(choosecatIntent);
    }

    public static void startGroupListingForResultByCategory(Activity mActivity, String KeyTypeId, int KeySortId, boolean isFromNotification) {
        // Choose-category screen started for a result under the shared group request code.
        mActivity.startActivityForResult(buildChooseCategoryIntent(mActivity, KeyTypeId, KeySortId, isFromNotification), ActivityGroupsLandingNew.groupRequestCode);
    }

    public static Intent buildChooseCategoryIntent(Context mActivity, String KeyTypeId, int KeySortId, boolean isFromNotification) {
        Intent choosecatIntent = new Intent(mActivity, ValdeFenChooseCategoryActivity.class);
        choosecatIntent.putExtra("keyTypeId", KeyTypeId);
        // keySortId is stored as an int here, while the create-post and create-group intents store
        // keySortId as a String.
        choosecatIntent.putExtra("keySortId", KeySortId);
        return choosecatIntent;
    }

    public static void startCreateGroupForResult(Activity mActivity, boolean isFromNotification, String screenname, String KeySortId, String KeyTypeId, String KeyGroupId, String KeyGroupName, String KeyGroupDescription, String KeyGroupImage, String KeyCatId, String KeyCatName, boolean KeyIsEdit, boolean KeyIsFromEditCat) {

        // Create or edit group screen. isEdit and isfromeditcat select between those flows, and
        // the result comes back under 702.
        Intent creatNewGroupIntent = new Intent(mActivity, ValdeFenCreateNewGroupActivity.class);
        creatNewGroupIntent.putExtra("from_notification", isFromNotification);
        creatNewGroupIntent.putExtra("key_redirection_url", screenname);

        creatNewGroupIntent.putExtra("keySortId", KeySortId);
        creatNewGroupIntent.putExtra("keyTypeId", KeyTypeId);
        creatNewGroupIntent.putExtra("groupId", KeyGroupId);
        creatNewGroupIntent.putExtra("groupName", KeyGroupName);
        creatNewGroupIntent.putExtra("groupDesc", KeyGroupDescription);
        creatNewGroupIntent.putExtra("groupImage", KeyGroupImage);
        creatNewGroupIntent.putExtra("catId", KeyCatId);
        creatNewGroupIntent.putExtra("catName", KeyCatName);
        creatNewGroupIntent.putExtra("isEdit", KeyIsEdit);
        creatNewGroupIntent.putExtra("isfromeditcat", KeyIsFromEditCat);
        mActivity.startActivityForResult(creatNewGroupIntent, 702);
    }

    public static void startCreateGroup(Context mActivity, boolean isFromNotification, String screenname, String KeySortId, String KeyTypeId) {
        // Create-only path with no group or category fields, started without a result.
        Intent creatNewGroupIntent = new Intent(mActivity, ValdeFenCreateNewGroupActivity.class);
        creatNewGroupIntent.putExtra("from_notification", isFromNotification);
        creatNewGroupIntent.putExtra("key_redirection_url", screenname);
        creatNewGroupIntent.putExtra("from_notification", isFromNotification);
        creatNewGroupIntent.putExtra("key_redirection_url", screenname);

        creatNewGroupIntent.putExtra("keySortId", KeySortId);
        creatNewGroupIntent.putExtra("keyTypeId", KeyTypeId);
        mActivity.startActivity(creatNewGroupIntent);
    }

    public static void startMyBlog(Context mActivity, boolean isFromNotification, String key_selected_tab, String key_redirection_url) {
        // Opens the user's blogs with the notification flag, selected tab and redirection url.
        Intent myBlogIntent = new Intent(mActivity, ActivityMyBlog.class);
        myBlogIntent.putExtra("from_notification", isFromNotification);
        myBlogIntent.putExtra("key_selected_tab", key_selected_tab);
        myBlogIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(myBlogIntent);
    }

    public static void openWriteBlog(Context mActivity, String KeyArtilceId, boolean isFromNotification, String key_redirection_url) {
        Intent wrieBlogIntent = new Intent(mActivity, WriteYourBlogActivity.class);
        // The article id is sent only when non-null and non-empty, so a new blog gets no
        // key_artilce_id at all.
        if (KeyArtilceId != null && KeyArtilceId.length() > 0) {
            wrieBlogIntent.putExtra("key_artilce_id", KeyArtilceId);
        }
        wrieBlogIntent.putExtra("from_notification", isFromNotification);
        wrieBlogIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(wrieBlogIntent);
    }

    public static void openPostCategoryGroups(Context mActivity, boolean isFromNotification, String redirectionurl, String keyCatId, String KeyCatName, String KeyCatImg, String KeySortId, String KeyTypeId) {
        // mActivity must be an Activity; any other Context makes the cast below throw
        // ClassCastException. The result comes back under request code 2.
        Intent gropuByCatIntent = buildSelectGroupByCategoryIntent(mActivity, isFromNotification, redirectionurl, keyCatId, KeyCatName, KeyCatImg, KeySortId, KeyTypeId);
        ((Activity) mActivity).startActivityForResult(gropuByCatIntent, 2);
    }

    public static Intent buildSelectGroupByCategoryIntent(Context mActivity, boolean isFromNotification, String redirectionurl, String keyCatId, String KeyCatName, String KeyCatImg, String KeySortId, String KeyTypeId) {
        Intent gropuByCatIntent = new Intent(mActivity, ValdeFenSelectGroupByCategoryActivity.class);
        // Category name, id and image plus sort and type ids, all under the camel-case key
        // spellings.
        gropuByCatIntent.putExtra("keyCatName", KeyCatName);
        gropuByCatIntent.putExtra("from_notification", isFromNotification);
        gropuByCatIntent.putExtra("key_redirection_url", redirectionurl);
        gropuByCatIntent.putExtra("keyCatId", keyCatId);
        gropuByCatIntent.putExtra("keyCatImage", KeyCatImg);
        gropuByCatIntent.putExtra("keySortId", KeySortId);
        gropuByCatIntent.putExtra("keyTypeId", KeyTypeId);
        return gropuByCatIntent;
    }

    public static void startEditCategory(Context mActivity, boolean isFromNotification, String screenname, String KeyCatId, String KeyCatName, String KeyCatImage, String KeyGroupId, String KeyGroupName, String KeyGroupImage
            , String KeyGroupMemberCount, String KeyGroupPostCount, String KeySortId, String KeyTypeId) {

        // mActivity must be an Activity for the cast at the end. The edit-category result arrives
        // under request code 4.
        Intent editcatIntent = new Intent(mActivity, EditCategoryActivity.class);
        editcatIntent.putExtra("from_notification", isFromNotification);
        editcatIntent.putExtra("key_redirection_url", screenname);

        editcatIntent.putExtra("keyCatId", KeyCatId);
        editcatIntent.putExtra("keyCatName", KeyCatName);
        editcatIntent.putExtra("keyCatImage", KeyCatImage);
        editcatIntent.putExtra("keyGroupId", KeyGroupId);
        editcatIntent.putExtra("keyGroupName", KeyGroupName);
        editcatIntent.putExtra("keyGroupImage", KeyGroupImage);
        editcatIntent.putExtra("keyGroupMemberCount", KeyGroupMemberCount);
        editcatIntent.putExtra("keyGroupPostCount", KeyGroupPostCount);
        editcatIntent.putExtra("keySortId", KeySortId);
        editcatIntent.putExtra("keyTypeId", KeyTypeId);
        ((Activity) mActivity).startActivityForResult(editcatIntent, 4);
    }

    public static void finishGroupCreateWithResult(Context mActivity, String categoryId, String categoryName, String categoryImage) {

        // The intent is only handed back through setResult, so its target class launches nothing.
        // It just carries the category extras back with result code 1.
        Intent returnIntent = new Intent(mActivity, ValdeFenCreateNewGroupActivity.class);
        returnIntent.putExtra("keyCatId", categoryId);
        returnIntent.putExtra("keyCatName", categoryName);
        returnIntent.putExtra("keyCatImage", categoryImage);
        Activity activity = (Activity) mActivity;
        activity.setResult(1, returnIntent);
        activity.finish();
    }

    /**
     * Returns category and group details with result code 1. finishWithCatResult sends the same
     * extras with code 2, so the caller tells the two apart only by result code.
     */
    public static void finishWithGroupResult(Context mActivity, String categoryId, String categoryName, String categoryImage, String GroupId, String GroupName
            , String GroupImage, String Group_members_count, String Group_posts_count) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("keyCatId", categoryId);
        returnIntent.putExtra("keyCatName", categoryName);
        returnIntent.putExtra("keyCatImage", categoryImage);
        returnIntent.putExtra("keyGroupId", GroupId);
        returnIntent.putExtra("keyGroupName", GroupName);
        returnIntent.putExtra("keyGroupImage", GroupImage);
        returnIntent.putExtra("keyGroupMemberCount", Group_members_count);
        returnIntent.putExtra("keyGroupPostCount", Group_posts_count);
        // mActivity must be an Activity. setResult runs before finish so that the result is
        // delivered to the caller.
        Activity activity = (Activity) mActivity;
        activity.setResult(1, returnIntent);
        activity.finish();
    }

    /**
     * Identical extras to finishWithGroupResult; only result code 2 differs.
     */
    public static void finishWithCatResult(Context mActivity, String categoryId, String categoryName, String categoryImage, String GroupId, String GroupName
            , String GroupImage, String Group_members_count, String Group_posts_count) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("keyCatId", categoryId);
        returnIntent.putExtra("keyCatName", categoryName);
        returnIntent.putExtra("keyCatImage", categoryImage);
        returnIntent.putExtra("keyGroupId", GroupId);
        returnIntent.putExtra("keyGroupName", GroupName);
        returnIntent.putExtra("keyGroupImage", GroupImage);
        returnIntent.putExtra("keyGroupMemberCount", Group_members_count);
        returnIntent.putExtra("keyGroupPostCount", Group_posts_count);
        // Same Activity cast and setResult-before-finish order as finishWithGroupResult.
        Activity activity = (Activity) mActivity;
        activity.setResult(2, returnIntent);
        activity.finish();
    }

    public static void finishGroupPostWithResult(Context mActivity, String categoryId, String categoryName, String categoryImage, String GroupId, String GroupName
            , String GroupImage, String Group_members_count, String Group_posts_count) {

        // Returned with result code 4 through setResult, so, as in finishGroupCreateWithResult,
        // the target class launches nothing.
        Intent returnIntent = new Intent(mActivity, ValdeFenCreateNewPostActivity.class);
        returnIntent.putExtra("keyCatId", categoryId);
        returnIntent.putExtra("keyCatName", categoryName);
        returnIntent.putExtra("keyCatImage", categoryImage);
        returnIntent.putExtra("keyGroupId", GroupId);
        returnIntent.putExtra("keyGroupName", GroupName);
        returnIntent.putExtra("keyGroupImage", GroupImage);
        returnIntent.putExtra("keyGroupMemberCount", Group_members_count);
        returnIntent.putExtra("keyGroupPostCount", Group_posts_count);
        Activity activity = (Activity) mActivity;
        activity.setResult(4, returnIntent);
        activity.finish();
    }

    public static void startGroupDetailForResult(Activity mActivity, String key_group_id, String key_sortId, String key_typeId, boolean isFromNotification) {
        // Sort and type ids use the key_sortId and key_typeId spellings. The result comes back
        // under the shared group request code.
        Intent intent = buildGroupDetailIntent(mActivity, key_group_id, isFromNotification);
        intent.putExtra("key_sortId", key_sortId);
        intent.putExtra("key_typeId", key_typeId);
        mActivity.startActivityForResult(intent, ActivityGroupsLandingNew.groupRequestCode);
    }

    public static Intent buildGroupDetailIntent(Context mActivity, String key_group_id, boolean isFromNotification) {
        // Minimal group detail intent. Every opener adds its own sort, type and redirection
        // extras.
        Intent intent = new Intent(mActivity, ActivityGroupDetail.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_group_id", key_group_id);
        return intent;
    }

    public static void startGroupDetailWithRedirectForResult(Activity mActivity, String key_group_id, String key_sortId, String key_typeId, boolean isFromNotification, String key_redirection_url) {
        // Uses CommunityGroupsActivity.fragmentRequestCode rather than the landing's
        // groupRequestCode, so the result is routed to the groups screen's handler.
        Intent intent = buildGroupDetailIntent(mActivity, key_group_id, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_sortId", key_sortId);
        intent.putExtra("key_typeId", key_typeId);
        mActivity.startActivityForResult(intent, CommunityGroupsActivity.fragmentRequestCode);
    }

    public static void openCategoryList(Context mActivity, boolean isFromNotification, String key_redirection_url
            , String key_fromMethod, String KeySortId, String KeyTypeId) {
        // fromMethod records the calling path. The result arrives under request code 1 after the
        // Activity cast below.
        Intent choosecatIntent = new Intent(mActivity, ValdeFenChooseCategoryActivity.class);
        choosecatIntent.putExtra("from_notification", isFromNotification);
        choosecatIntent.putExtra("key_redirection_url", key_redirection_url);
        choosecatIntent.putExtra("fromMethod", key_fromMethod);

        choosecatIntent.putExtra("keySortId", KeySortId);
        choosecatIntent.putExtra("keyTypeId", KeyTypeId);
        ((Activity) mActivity).startActivityForResult(choosecatIntent, 1);

    }

    public static void openAddPostComment(Context mActivity, PostAction eParentPostType, String mDiscussionIdStr, String post_comment, String comment_description, String mCommentId_for_reply, String mParentUserIdStr, int is_anonymous
            , String mImageURL, String groupId, String groupCatId, String groupName, String groupCatName, int activityFlow, boolean isFromNotation, String key_redirection_url) {

        // groupCatId is passed into the builder's talkingtool slot and ends up under
        // key_group_cat_id. The page type is "", and the notification flag and redirection url are
        // added afterwards.
        Intent postCommIntent = buildAddPostCommentIntent(mActivity, eParentPostType, mDiscussionIdStr, post_comment, comment_description, mCommentId_for_reply, mParentUserIdStr, is_anonymous
                , mImageURL, groupId, groupCatId, activityFlow, groupName, groupCatName, "");
        postCommIntent.putExtra("from_notification", isFromNotation);
        postCommIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(postCommIntent);
    }

    public static void startBlogAddCommentForResult(Activity mActivity, PostAction eParentPostType, String mDiscussionIdStr, String post_comment, String comment_description, String mCommentId_for_reply, String mParentUserIdStr, int is_anonymous
            , int intentCode, String mImageURL) {

        // Blog comment screen with a caller-chosen request code and no group fields.
        mActivity.startActivityForResult(buildBlogAddPostCommentIntent(mActivity, eParentPostType, mDiscussionIdStr, post_comment, comment_description, mCommentId_for_reply, mParentUserIdStr, is_anonymous
                , mImageURL), intentCode);
    }

    public static Intent buildBlogAddPostCommentIntent(Context mActivity, PostAction eParentPostType, String mDiscussionIdStr, String post_comment, String comment_description, String mCommentId_for_reply, String mParentUserIdStr, int is_anonymous
            , String mImageURL) {

        Intent postCommIntent = new Intent(mActivity, CommBlogAddPostCommentActivity.class);
        // Same ordinal rule as the discussion builders: a null PostAction throws
        // NullPointerException, and reordering the enum changes the number sent.
        postCommIntent.putExtra("key_post_type", eParentPostType.ordinal());
        postCommIntent.putExtra("key_comment_description", comment_description);
        postCommIntent.putExtra("key_comment_title", post_comment);
        postCommIntent.putExtra("key_comment_id", mCommentId_for_reply);
        postCommIntent.putExtra("key_discussion_id", mDiscussionIdStr);
        postCommIntent.putExtra("key_parent_user_id", mParentUserIdStr);
        postCommIntent.putExtra("key_parent_is_anonymouse", is_anonymous);
        postCommIntent.putExtra("key_discussion_image_url", mImageURL);
        return postCommIntent;
    }

    public static void startCommentAnswerForResult(Activity mActivity, PostAction eParentPostType, String mDiscussionIdStr, String post_comment, String comment_description, String mCommentId_for_reply, String mParentUserIdStr, int is_anonymous
            , int intentCode, String mImageURL, String groupId, String groupCatId, int activityFlow, String groupName, String groupCatName, String pageType) {

        // Forwards the caller's page type into eventPageType. No from_notification extra is set on
        // this path.
        mActivity.startActivityForResult(buildAddPostCommentIntent(mActivity, eParentPostType, mDiscussionIdStr, post_comment, comment_description, mCommentId_for_reply, mParentUserIdStr, is_anonymous
                , mImageURL, groupId, groupCatId, activityFlow, groupName, groupCatName, pageType), intentCode);
    }

    public static void startCommentAnswerWithCommentFlag(Activity mActivity, PostAction eParentPostType, String mDiscussionIdStr, String post_comment, String commentId_for_reply, String mCommentId_for_reply, String mParentUserIdStr, int is_anonymous
            , String mImageURL, String groupId, String talkingtool, int activityFlow, String groupName, String groupCatName, boolean isFromNotation, int intentCode) {

        // commentId_for_reply fills the builder's comment description slot, and talkingtool fills
        // the group category id slot.
        Intent postCommIntent = buildAddPostCommentIntent(mActivity, eParentPostType, mDiscussionIdStr, post_comment, commentId_for_reply, mCommentId_for_reply, mParentUserIdStr, is_anonymous
                , mImageURL, groupId, talkingtool, activityFlow, groupName, groupCatName, "");
        postCommIntent.putExtra("from_notification", isFromNotation);
        // from_comment is always true on this path, and no other launcher in this class sends it.
        postCommIntent.putExtra("from_comment", true);
        mActivity.startActivityForResult(postCommIntent, intentCode);
    }

    public static Intent buildAddPostCommentIntent(Context mActivity, PostAction eParentPostType, String mDiscussionIdStr, String post_comment, String comment_description, String mCommentId_for_reply, String mParentUserIdStr, int is_anonymous
            , String mImageURL, String groupId, String talkingtool, int activityFlow, String groupName, String groupCatName, String pageType) {

        Intent postCommIntent = new Intent(mActivity, CommAddPostCommentActivity.class);

        // The post type is sent as an ordinal int, so the add-comment screen must map it back to
        // PostAction.
        postCommIntent.putExtra("key_post_type", eParentPostType.ordinal());
        postCommIntent.putExtra("key_comment_description", comment_description);
        postCommIntent.putExtra("key_comment_title", post_comment);
        postCommIntent.putExtra("key_comment_id", mCommentId_for_reply);
        postCommIntent.putExtra("key_discussion_id", mDiscussionIdStr);
        postCommIntent.putExtra("key_parent_user_id", mParentUserIdStr);
        postCommIntent.putExtra("key_parent_is_anonymouse", is_anonymous);
        postCommIntent.putExtra("key_discussion_image_url", mImageURL);
        postCommIntent.putExtra("key_group_id", groupId);
        postCommIntent.putExtra("key_group_cat_id", talkingtool);
        postCommIntent.putExtra("key_activity_flow", activityFlow);
        postCommIntent.putExtra("key_group_name", groupName);
        postCommIntent.putExtra("key_group_cat_name", groupCatName);
        // The page type goes under eventPageType. The openers that have no page type pass "".
        postCommIntent.putExtra("eventPageType", pageType);
        return postCommIntent;
    }

    public static void startCommunityFeed(Context context, String feedTitle, String feedCategory, String feedUrl, boolean isExternalNotification, boolean isOpenRead, String key_redirection_url) {

        // Feed screen with url, title and category, plus the notification, read and redirection
        // extras.
        Intent openFeed = new Intent(context, CommunityFeedActivity.class);
        openFeed.putExtra("feedUrl", feedUrl);
        openFeed.putExtra("feedTitle", feedTitle);
        openFeed.putExtra("feedCategory", feedCategory);

        openFeed.putExtra("from_notification", isExternalNotification);
        openFeed.putExtra("from_read", isOpenRead);
        openFeed.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(openFeed);
    }

    public static void openCommunityFeedWithStage(Context context, String feedTitle, String feedCategory, String feedUrl, boolean isExternalNotification, boolean isOpenRead, String key_redirection_url, String stageId, String module_fpl_type, String key_personalization_top_menu_name) {

        Intent openFeed = new Intent(context, CommunityFeedActivity.class);
        openFeed.putExtra("feedUrl", feedUrl);
        openFeed.putExtra("feedTitle", feedTitle);
        openFeed.putExtra("feedCategory", feedCategory);

        openFeed.putExtra("from_notification", isExternalNotification);
        openFeed.putExtra("from_read", isOpenRead);
        openFeed.putExtra("key_redirection_url", key_redirection_url);
        // Adds the stage id, fplModuleType and menu name on top of the plain feed extras.
        openFeed.putExtra("stageId", stageId);
        openFeed.putExtra("fplModuleType", module_fpl_type);
        openFeed.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(openFeed);
    }

    public static void startCommunityVideos(Context mActivity, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {

        // Videos screen with the notification flag, redirection url and menu name.
        Intent openVideos = new Intent(mActivity, CommunityVideosActivity.class);
        openVideos.putExtra("from_notification", isFromNotification);
        openVideos.putExtra("key_redirection_url", key_redirection_url);
        openVideos.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(openVideos);
    }

    /**
     * Both YouTube launchers set the same fixed player style, audio UI and error handling flags
     * and the same fade animations. This one also sends is_video_play and the two home-navigation
     * values.
     */
    public static void startYouTubePlayerWithVideo(Context context, String videoId, String videoName, String key_video_topic, boolean isFromNotification, String key_from_activity, String key_video_url, boolean isVideoPlay, String key_video_to_play_home, String key_video_to_video_home) {

        // set player style default
        YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;

        Intent youtubeIntent = new Intent(context, YoutubeActivity.class);
        youtubeIntent.putExtra("youtube_url", videoId);
        youtubeIntent.putExtra("video_title", videoName);
        // The PlayerStyle enum goes in as a Serializable extra, and DEFAULT is the only style
        // either launcher sends.
        youtubeIntent.putExtra("player_style", playerStyle);
        youtubeIntent.putExtra("show_audio_ui", true);
        youtubeIntent.putExtra("handle_error", true);

        youtubeIntent.putExtra("from_activity", key_from_activity);
        youtubeIntent.putExtra("video_topic", key_video_topic);
        youtubeIntent.putExtra("from_notification", isFromNotification);
        youtubeIntent.putExtra("video_unique_id", key_video_url);
        youtubeIntent.putExtra("is_video_play", isVideoPlay);

        youtubeIntent.putExtra("vid_to_par_home", key_video_to_play_home);
        youtubeIntent.putExtra("vid_to_vid_home", key_video_to_video_home);

        // The animation ids are passed as ints so the player screen can apply them when it opens
        // and closes.
        youtubeIntent.putExtra("anim_enter", AnimationIds.fade_in_youtube);
        youtubeIntent.putExtra("anim_exit", AnimationIds.fade_out_youtube);

        context.startActivity(youtubeIntent);

    }

    /**
     * Leaves out is_video_play and the home-navigation extras of startYouTubePlayerWithVideo.
     */
    public static void startYouTubePlayer(Context context, String videoId, String videoName, String key_video_topic, boolean isFromNotification, String key_from_activity, String key_video_url) {

        // set player style default
        YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;

        Intent youtubeIntent = new Intent(context, YoutubeActivity.class);
        youtubeIntent.putExtra("youtube_url", videoId);
        youtubeIntent.putExtra("video_title", videoName);
        youtubeIntent.putExtra("player_style", playerStyle);
        youtubeIntent.putExtra("show_audio_ui", true);
        youtubeIntent.putExtra("handle_error", true);

        youtubeIntent.putExtra("from_activity", key_from_activity);
        youtubeIntent.putExtra("video_topic", key_video_topic);
        youtubeIntent.putExtra("from_notification", isFromNotification);
        youtubeIntent.putExtra("video_unique_id", key_video_url);

        youtubeIntent.putExtra("anim_enter", AnimationIds.fade_in_youtube);
        youtubeIntent.putExtra("anim_exit", AnimationIds.fade_out_youtube);

        context.startActivity(youtubeIntent);

    }

    public static void startFullscreenVideoForResult(Activity activity, String videoUri, long videoPosition, int videoWidth, int videoHeight) {
        Intent intent = new Intent(activity, FullscreenVideoActivity.class);
        intent.putExtra("video_uri", videoUri);
        intent.putExtra("video_width", videoWidth);
        intent.putExtra("video_height", videoHeight);
        // The playback position is a long extra and the size is two ints. The result returns under
        // request code 691.
        intent.putExtra("video_position", videoPosition);
        activity.startActivityForResult(intent, 691);
    }

    public static void startFullscreenVideo(Context context, String videoUri, long videoPosition, String videoId, boolean isFromNotification, String key_redirection_url) {
        Intent intent = new Intent(context, FullscreenVideoActivity.class);
        intent.putExtra("video_uri", videoUri);
        // Notification entry to the fullscreen player: position, video id and redirect, but no
        // width or height.
        intent.putExtra("video_position", videoPosition);
        intent.putExtra("video_id", videoId);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("from_notification", isFromNotification);
        context.startActivity(intent);
    }

    public static void startCommunityWebView(Context mActivity, CommunityWebViewActivity.WebViewType key_webview_enum) {

        Intent contestIntent = new Intent(mActivity, CommunityWebViewActivity.class);
        // The web view type enum is the only extra, so no url or title is sent on this path.
        contestIntent.putExtra("webView_enum", key_webview_enum);
        mActivity.startActivity(contestIntent);
    }


    public static void startGraphDetails(Context context, String contestId, String contestname, boolean isFromNotification, String key_redirection_url, String userId, String memoryId) {

        // The redirection url is added to the graph intent here, after the builder.
        Intent graphIntent = buildGraphDetailsIntent(context, contestId, contestname, isFromNotification, userId, memoryId);
        graphIntent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(graphIntent);
    }

    private static Intent buildGraphDetailsIntent(Context context, String contestId, String contestname, boolean isFromNotification, String userId, String memoryId) {
        // Only contest, user and memory ids are carried; the redirect is added by
        // startGraphDetails.
        Intent intent = new Intent(context, ActivityGraphDetails.class);
        intent.putExtra("contestId", contestId);
        intent.putExtra("userId", userId);
        intent.putExtra("memoryId", memoryId);
        return intent;
    }

    public static void openConsultantWebView(Context context, String key_consulatnt_url, String key_c_user_id, boolean isFromNotification, String key_redirection_url) {

        // Consultant url and common user id, plus the notification and redirect extras.
        Intent consultantWebViewIntent = new Intent(context, ConsultantWebViewActivity.class);
        consultantWebViewIntent.putExtra("key_consultant_url", key_consulatnt_url);
        consultantWebViewIntent.putExtra("key_c_user_id", key_c_user_id);
        consultantWebViewIntent.putExtra("from_notification", isFromNotification);
        consultantWebViewIntent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(consultantWebViewIntent);
    }

    public static void startContestCertificate(Context mActivity, String contest_id, String key_contest_name, boolean isFromNotification, String key_redirection_url, String key_certificate_id, String key_certificate_user_name_val, String rank_badge_info, String rank_img_url) {

        // Adds the redirection url to the certificate intent and starts without a result.
        Intent openIntent = buildContestCertificateIntent(mActivity, contest_id, key_contest_name, isFromNotification, key_certificate_id, key_certificate_user_name_val, rank_badge_info, rank_img_url);
        openIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(openIntent);
    }

    public static Intent buildContestCertificateIntent(Context mActivity, String contest_id, String key_contest_name, boolean isFromNotification, String key_certificate_id, String key_certificate_user_name_val, String rank_badge_info, String rank_img_url) {
        Intent intent = new Intent(mActivity, ActivityContestCertificate.class);
        intent.putExtra("key_contest_id", contest_id);
        intent.putExtra("key_contest_name", key_contest_name);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_certificate_id", key_certificate_id);
        intent.putExtra("CertificateUserName", key_certificate_user_name_val);
        intent.putExtra("CertificateUserRank", rank_badge_info);
        intent.putExtra("CertificateUserImageUrl", rank_img_url);
        // The certificate id is written a second time under userId.
        intent.putExtra("userId", key_certificate_id);
        return intent;
    }

    public static void startContestLeaderboard(Context mActivity, String keyContestId, String keyContestName, boolean isActiveContest, int isWinnerBase, boolean isFromNotification, String key_redirection_url) {

        Intent openIntent = buildContestLeaderboardIntent(mActivity, keyContestId, keyContestName, isActiveContest, isWinnerBase, isFromNotification);
        openIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(openIntent);
    }

    public static Intent buildContestLeaderboardIntent(Context mActivity, String keyContestId, String keyContestName, boolean isActiveContest, int isWinnerBase, boolean isFromNotification) {
        Intent intent = new Intent(mActivity, ActivityContestLeaderboard.class);
        intent.putExtra("key_contest_id", keyContestId);
        intent.putExtra("key_is_contest_active", isActiveContest);
        intent.putExtra("key_contest_name", keyContestName);
        // isWinnerBase is an int extra and isActiveContest a boolean.
        intent.putExtra("key_is_winner_base", isWinnerBase);
        intent.putExtra("from_notification", isFromNotification);
        return intent;
    }

    public static void startContestWinnerList(Context mActivity, String keyContestId, String keyContestName, boolean isFromNotification, String key_redirection_url) {

        // Adds the redirection url to the winner list intent.
        Intent openIntent = buildContestWinnerListIntent(mActivity, keyContestId, keyContestName, isFromNotification);
        openIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(openIntent);
    }

    public static Intent buildContestWinnerListIntent(Context mActivity, String keyContestId, String keyContestName, boolean isFromNotification) {

        Intent openIntent = new Intent(mActivity, ActivityContestWinnerList.class);
        openIntent.putExtra("key_contest_id", keyContestId);
        openIntent.putExtra("key_contest_name", keyContestName);
        openIntent.putExtra("from_notification", isFromNotification);
        return openIntent;
    }

    public static void startHowItWorkContest(Context mActivity, String data, String contest_name, boolean isFromNotification) {

        Intent openIntent = buildHowItWorkContestIntent(mActivity, data, contest_name, isFromNotification);
        mActivity.startActivity(openIntent);
    }

    public static Intent buildHowItWorkContestIntent(Context mActivity, String data, String contest_name, boolean isFromNotification) {

        Intent openIntent = new Intent(mActivity, ActivityHowItWorkContest.class);
        // The contest name and the raw data string go to the how-it-works screen as they are.
        openIntent.putExtra("key_contest_name", contest_name);
        openIntent.putExtra("key_data", data);
        openIntent.putExtra("from_notification", isFromNotification);
        return openIntent;
    }

    public static void startTncWebView(Context mActivity, String trim, String contest_name, boolean isFromNotification, boolean isParticipated) {

        // The String named trim is passed through as the HTML of the terms page.
        Intent openIntent = buildContestTncIntent(mActivity, trim, contest_name, isFromNotification, isParticipated);
        mActivity.startActivity(openIntent);
    }

    public static Intent buildContestTncIntent(Context mActivity, String key_web_view_html, String contest_name, boolean isFromNotification, boolean isParticipated) {

        Intent openIntent = new Intent(mActivity, CommunityWebViewActivity.class);
        // Always the TNC web view type. isParticipated is stored under isfromcontest.
        openIntent.putExtra("webView_enum", CommunityWebViewActivity.WebViewType.TNC);
        openIntent.putExtra("webView_title", contest_name);
        openIntent.putExtra("webView_html", key_web_view_html);
        openIntent.putExtra("isfromcontest", isParticipated);
        return openIntent;
    }

    public static void startContestDetail(Context mActivity, String keyContestId, boolean isFromNotification, String key_redirection_url, String keyPreviousPageType, String previousClick, String ref2, String key_request_url) {

        // Adds redirect, previous page type, previous click, request url and ref2 to the contest
        // detail intent.
        Intent intent = buildContestDetailIntent(mActivity, keyContestId, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("key_previous_pagetype", keyPreviousPageType);
        intent.putExtra("previousclick", previousClick);
        intent.putExtra("key_request_url", key_request_url);
        intent.putExtra("ref2", ref2);
        mActivity.startActivity(intent);
    }

    public static void openPollsLanding(Context mActivity, String pollId, boolean isFromNotification, String key_redirection_url) {

        Intent intent = new Intent(mActivity, ActivityPollsLanding.class);
        intent.putExtra(ActivityPollsLanding.pollIdExtra, pollId);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        // CLEAR_TOP together with SINGLE_TOP reuses a polls screen already in the task, finishing
        // the activities above it and delivering this intent to it, instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mActivity.startActivity(intent);
    }

    public static Intent buildContestDetailIntent(Context mActivity, String keyContestId, boolean isFromNotification) {
        Intent intent = new Intent(mActivity, ActivityContestDetail.class);
        intent.putExtra("key_contest_id", keyContestId);
        intent.putExtra("from_notification", isFromNotification);
        return intent;
    }

    public static void openCommunityLandingWithDoseFilter(Context context, boolean refresh_page, int preselectpos, ReminderFilter preSelectedDoseFillter
            , CommunityNotificationModel communityNotificationModel, String ref_tag, String redirectionurl, String consulatnt_url, String common_userid) {

        Intent intent = new Intent(context, CommunityLandingActivity.class);
        // communityNotificationModel must be non-null, because shouldGoToBackPage is called before
        // anything else. When it returns true, setFlags leaves NEW_TASK as the only flag;
        // otherwise CLEAR_TOP is added, which finishes the activities above an existing landing.
        if (communityNotificationModel.shouldGoToBackPage()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("refreshPage", refresh_page);
        intent.putExtra("select_tab", preselectpos);
        intent.putExtra("dose_filter_type", preSelectedDoseFillter);
        intent.putExtra("communityNotificationModel", communityNotificationModel);
        intent.putExtra("ref_Tag", ref_tag);
        intent.putExtra("key_redirection_url", redirectionurl);
        intent.putExtra("key_consultant_url", consulatnt_url);
        intent.putExtra("key_c_user_id", common_userid);

        context.startActivity(intent);
    }

    public static void startCommunityLanding(Context mActivity, boolean refresh_page, int preselectpos) {

        Intent communityLandingActivity = new Intent(mActivity, CommunityLandingActivity.class);
        communityLandingActivity.putExtra("refreshPage", refresh_page);
        communityLandingActivity.putExtra("select_tab", preselectpos);
        // CLEAR_TOP finishes any activities above an existing community landing instead of
        // stacking a new one on top.
        communityLandingActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(communityLandingActivity);
    }

    public static void openParentingTabMenusLanding(Context context, boolean refresh_page, int preselectpos, ReminderFilter preSelectedDoseFillter
            , CommunityNotificationModel communityNotificationModel, String ref_tag, String redirectionurl, String consulatnt_url
            , String common_userid, String key_parenting_tab_menu, String key_personalization_top_menu_name) {

        Intent intent = new Intent(context, CommunityParentingTabMenusLandingActivity.class);
        // Same flag choice as openCommunityLandingWithDoseFilter, with the same non-null
        // requirement on the notification model.
        if (communityNotificationModel.shouldGoToBackPage()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("refreshPage", refresh_page);
        intent.putExtra("select_tab", preselectpos);
        intent.putExtra("parentingtabmenu", key_parenting_tab_menu);
        intent.putExtra("dose_filter_type", preSelectedDoseFillter);
        intent.putExtra("communityNotificationModel", communityNotificationModel);
        intent.putExtra("ref_Tag", ref_tag);
        intent.putExtra("key_redirection_url", redirectionurl);
        intent.putExtra("key_consultant_url", consulatnt_url);
        intent.putExtra("key_c_user_id", common_userid);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    public static void startParentingTabMenus(Context context, String key_parenting_tab_menu, String key_personalization_top_menu_name, boolean isFromMemoriesModuleOptions) {
        Intent intent = new Intent(context, CommunityParentingTabMenusLandingActivity.class);
        intent.putExtra("parentingtabmenu", key_parenting_tab_menu);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        // CLEAR_TOP is added without any notification model check, unlike
        // openParentingTabMenusLanding.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isfrommemoriesmoduleoptions", isFromMemoriesModuleOptions);
        context.startActivity(intent);
    }

    public static void startMomDashboard(Context mActivity, String key_redirection_url) {
        Intent momDashIntent = new Intent(mActivity, CommunityMomDashboardActivityNew.class);
        // Mom dashboard with only the redirection url.
        momDashIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(momDashIntent);
    }

    public static void startContestDashboard(Context mActivity, String contest_id, String keyContestName, boolean isFromNotification, String key_redirection_url) {

        // Adds the redirection url to the contest dashboard intent.
        Intent openIntent = buildContestDashboardIntent(mActivity, contest_id, keyContestName, isFromNotification);
        openIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(openIntent);
    }

    public static Intent buildContestDashboardIntent(Context mActivity, String contest_id, String keyContestName, boolean isFromNotification) {
        Intent openIntent = new Intent(mActivity, ActivityContestDashboard.class);
        openIntent.putExtra("key_contest_id", contest_id);
        openIntent.putExtra("key_contest_name", keyContestName);
        openIntent.putExtra("from_notification", isFromNotification);
        return openIntent;
    }

    public static void startExpertPanelDailyStats(Context mActivity, String monthYear, boolean isFromNotification) {

        // Expert panel daily stats for the given month-year string under currmonthyear.
        mActivity.startActivity(buildExpertPanelDailyStatsIntent(mActivity, monthYear, isFromNotification));
    }

    public static Intent buildExpertPanelDailyStatsIntent(Context mActivity, String monthYear, boolean isFromNotification) {

        Intent intent = new Intent(mActivity, CommunityExpertPanelDailyStatsActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("currmonthyear", monthYear);
        return intent;
    }

    public static void startMomPanelDailyStats(Context mActivity, String monthYear, boolean isFromNotification) {

        // Mom panel daily stats with the same two extras as the expert version.
        mActivity.startActivity(buildMomPanelDailyStatsIntent(mActivity, monthYear, isFromNotification));
    }

    public static Intent buildMomPanelDailyStatsIntent(Context mActivity, String monthYear, boolean isFromNotification) {

        Intent intent = new Intent(mActivity, CommunityMomPanelDailyStatsActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("currmonthyear", monthYear);
        return intent;
    }

    public static void startMemoryContest(Context mActivity, boolean isFromNotification, String ref_Tag, int key_contest_type, int key_selected_tab, String redirectionUrl, String key_personalization_top_menu_name, String key_previous_pagetype,
                                                  String ref2, String previousClick) {

        Intent memoryIntent = new Intent(mActivity, CommunityMemoryContest.class);
        memoryIntent.putExtra("from_notification", isFromNotification);
        // Contest type and selected tab are int extras. The tracking keys ref2 and previousclick
        // match the contest detail launcher.
        memoryIntent.putExtra("key_contest_type", key_contest_type);
        memoryIntent.putExtra("key_selected_tab", key_selected_tab);
        memoryIntent.putExtra("ref_Tag", ref_Tag);
        memoryIntent.putExtra("key_redirection_url", redirectionUrl);
        memoryIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        memoryIntent.putExtra("key_previous_pagetype", key_previous_pagetype);
        memoryIntent.putExtra("ref2", ref2);
        memoryIntent.putExtra("previousclick", previousClick);
        mActivity.startActivity(memoryIntent);
    }

    public static void startCommunityWebViewWithParams(Context mActivity, CommunityWebViewActivity.WebViewType webViewEnum, String webViewUrl, String webViewTitle, JSONObject webViewExtraParams) {

        Intent intent = new Intent(mActivity, CommunityWebViewActivity.class);
        intent.putExtra("webView_enum", webViewEnum);
        intent.putExtra("webView_title", webViewTitle);
        intent.putExtra("webView_url", webViewUrl);
        // extra_params holds the JSONObject's toString, so a null webViewExtraParams throws
        // NullPointerException before the screen starts.
        intent.putExtra("extra_params", webViewExtraParams.toString());
        mActivity.startActivity(intent);

    }

    public static void startCommunityWebViewForResult(Activity mActivity, CommunityWebViewActivity.WebViewType webViewEnum, String webViewUrl, String webViewTitle, JSONObject webViewExtraParams) {

        Intent intent = new Intent(mActivity, CommunityWebViewActivity.class);
        intent.putExtra("webView_enum", webViewEnum);
        intent.putExtra("webView_title", webViewTitle);
        intent.putExtra("webView_url", webViewUrl);
        intent.putExtra("extra_params", webViewExtraParams.toString());
        // Same extras as startCommunityWebViewWithParams, with the result under 5453.
        mActivity.startActivityForResult(intent, 5453);

    }

    public static void startCommunityWebViewWithTitle(Context mActivity, String title, String weburl, boolean isFromNotification) {
        Intent intent = new Intent(mActivity, CommunityWebViewActivity.class);
        // Always the FROM_NOTIFICATION web view type, whatever the caller passes as
        // isFromNotification.
        intent.putExtra("webView_enum", CommunityWebViewActivity.WebViewType.FROM_NOTIFICATION);
        intent.putExtra("webView_url", weburl);
        intent.putExtra("webView_title", title);
        intent.putExtra("from_notification", isFromNotification);
        mActivity.startActivity(intent);
    }

    public static void startCommunityWebViewFromNotification(Context mActivity, String title, String weburl, boolean isFromNotification, String key_redirection_url) {
        Intent intent = new Intent(mActivity, CommunityWebViewActivity.class);
        // Same fixed type as startCommunityWebViewWithTitle, plus the redirection url.
        intent.putExtra("webView_enum", CommunityWebViewActivity.WebViewType.FROM_NOTIFICATION);
        intent.putExtra("webView_title", title);
        intent.putExtra("webView_url", weburl);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    public static void openCommunityWebViewFromNotificationRead(Context mActivity, String title, String weburl, boolean isFromNotification, String key_redirection_url, boolean isFromRead) {
        Intent intent = new Intent(mActivity, CommunityWebViewActivity.class);
        intent.putExtra("webView_enum", CommunityWebViewActivity.WebViewType.FROM_NOTIFICATION);
        intent.putExtra("webView_title", title);
        intent.putExtra("webView_url", weburl);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        // Adds from_read to the notification web view extras.
        intent.putExtra("from_read", isFromRead);
        mActivity.startActivity(intent);
    }

    public static void openColouringPage(Context mActivity, String title, String weburl, boolean isFromNotification, String key_redirection_url) {
        Intent intent = new Intent(mActivity, ColouringPageActivity.class);
        // Uses ColouringPageActivity's own WebViewType enum, not the one from
        // CommunityWebViewActivity.
        intent.putExtra("webView_enum", ColouringPageActivity.WebViewType.FROM_NOTIFICATION);
        intent.putExtra("webView_title", title);
        intent.putExtra("webView_url", weburl);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    public static void openCpidCommunity(Context context, String cpid, String ref2, boolean isFromNotification, String key_redirection_url) {
        Intent intent = new Intent(context, CpidCommunityActivity.class);
        // CPID and ref2 use community-specific keys, key_community_cpid and key_community_ref2.
        intent.putExtra("key_community_cpid", cpid);
        intent.putExtra("key_community_ref2", ref2);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        context.startActivity(intent);
    }

    public static void openReactGenericParenting(Context context, String subPageTypeJson) {
        Intent intent = new Intent(context, ReactGenericParentingActivity.class);
        // The sub-page JSON is forwarded as an unparsed string.
        intent.putExtra("subPageTypeJson", subPageTypeJson);
        context.startActivity(intent);
    }

    public static void startQuizLeaderboard(Context mActivity, ModelQuiz quiz, String keyQuizTabName, boolean isFromNotification, String key_redirection_url) {

        Intent quizLeaderboardIntent = new Intent(mActivity, QuizLeaderboardActivity.class);
        // The quiz model is serialised into a nested Bundle stored under BUNDLE. The quiz screens
        // below read MODEL_QUIZ from that inner bundle.
        Bundle quizbundle = new Bundle();
        quizbundle.putSerializable("MODEL_QUIZ", quiz);
        quizLeaderboardIntent.putExtra("BUNDLE", quizbundle);
        quizLeaderboardIntent.putExtra("key_quiz_tab_name", keyQuizTabName);
        quizLeaderboardIntent.putExtra("from_notification", isFromNotification);
        quizLeaderboardIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(quizLeaderboardIntent);
    }

    public static void startQuizResult(Context mActivity, ModelQuiz quiz, QuizFinalQnsn skippedQuizResponse) {

        Intent resultIntent = new Intent(mActivity, QuizResultPageActivty.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL_QUIZ", quiz);
        // The skipped-quiz response goes in the same nested bundle under MODEL_QUIZ_RESULT.
        bundle.putSerializable("MODEL_QUIZ_RESULT", skippedQuizResponse);
        resultIntent.putExtra("BUNDLE", bundle);
        // setFlags leaves CLEAR_TOP as the only flag, so any activities above an existing result
        // screen are finished.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(resultIntent);
    }

    public static void startQuizDetail(Context context, ModelQuiz quiz, int remainingSeconds, int quizTab, String currentTime) {
        Intent intent = new Intent(context, ActivityQuizDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL_QUIZ", quiz);
        // Remaining seconds and tab are ints and the current time a String, all inside the nested
        // bundle rather than as top-level extras.
        bundle.putInt("REMAINING_SEC", remainingSeconds);
        bundle.putInt("QUIZ_TAB", quizTab);
        bundle.putString("CURRENT_TIME", currentTime);
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }

    public static void startQuizDetailPage(Context mActivity, ModelQuiz quiz, String quizDetailPageType, QuizBaseActivity.QuizTab quizType, boolean isFromNotification, String key_redirection_url, String cureentTime, String quizId) {

        Intent quizDetailIntent = new Intent(mActivity, QuizDetailPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL_QUIZ", quiz);

        quizDetailIntent.putExtra("BUNDLE", bundle);
        // Only the quiz model is nested. Tab name, time, type, id and redirect are top-level
        // extras.
        quizDetailIntent.putExtra("key_quiz_tab_name", quizDetailPageType);
        quizDetailIntent.putExtra("Current_Time", cureentTime);

        quizDetailIntent.putExtra("QUIZ_TYPE", quizType);
        quizDetailIntent.putExtra("QUIZ_ID", quizId);

        quizDetailIntent.putExtra("key_redirection_url", key_redirection_url);
        quizDetailIntent.putExtra("from_notification", isFromNotification);

        mActivity.startActivity(quizDetailIntent);
    }

    public static void startQuizBase(Context context, int preSelectedTabPosition, boolean isFromNotification, String url, String key_personalization_top_menu_name) {
        Intent intent = new Intent(context, QuizBaseActivity.class);
        // The preselected tab is an int under key_selected_tab.
        intent.putExtra("key_selected_tab", preSelectedTabPosition);
        intent.putExtra("key_redirection_url", url);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        context.startActivity(intent);
    }

    public static void openQuizHowItWork(Context context, String quizName, String quizTabName, String quizRule, boolean isFromNotification, String key_redirection_url) {
        Intent intent = new Intent(context, ActivityQuizHowItWork.class);
        // Quiz name, tab name and rule text go to the how-it-works screen with the redirect.
        intent.putExtra("key_quiz_name", quizName);
        intent.putExtra("key_quiz_tab_name", quizTabName);
        intent.putExtra("quizRule", quizRule);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("from_notification", isFromNotification);
        context.startActivity(intent);
    }

    public static void startTermsAndConditions(Context mActivity, String quizName, String quizRule, boolean isFromNotification, String key_redirection_url) {

        Intent rulesIntent = new Intent(mActivity, TermsAndConditionsActivity.class);
        // Rules screen with the quiz name and rule text.
        rulesIntent.putExtra("key_quiz_name", quizName);
        rulesIntent.putExtra("quizRule", quizRule);
        rulesIntent.putExtra("key_redirection_url", key_redirection_url);
        rulesIntent.putExtra("from_notification", isFromNotification);

        mActivity.startActivity(rulesIntent);
    }

    public static void startQuizManageReminder(Context mActivity, String key_quiz_name, String key_quiz_type, String key_quiz_category, String key_quiz_id, String key_quiz_start_date, String key_quiz_current_date, String key_quiz_end_date, boolean isFromNotification, String key_redirection_url) {

        Intent reminderIntent = new Intent(mActivity, QuizManageReminderActivity.class);
        // All quiz dates are passed as Strings under upper-case keys.
        reminderIntent.putExtra("QUIZ_NAME", key_quiz_name);
        reminderIntent.putExtra("QUIZ_TYPE", key_quiz_type);
        reminderIntent.putExtra("QUIZ_CATEGORY", key_quiz_category);
        reminderIntent.putExtra("QUIZ_ID", key_quiz_id);
        reminderIntent.putExtra("QUIZ_START_DATE", key_quiz_start_date);
        reminderIntent.putExtra("QUIZ_CURRENT_DATE", key_quiz_current_date);
        reminderIntent.putExtra("QUIZ_END_DATE", key_quiz_end_date);
        reminderIntent.putExtra("key_redirection_url", key_redirection_url);
        reminderIntent.putExtra("from_notification", isFromNotification);

        mActivity.startActivity(reminderIntent);
    }

    public static void startQuizParticipants(Context mActivity, String key_quiz_id, boolean isFromNotification, String key_redirection_url) {

        Intent participantIntent = new Intent(mActivity, QuizParticipantsActivity.class);
        participantIntent.putExtra("key_redirection_url", key_redirection_url);
        // The quiz id is the only identifying extra.
        participantIntent.putExtra("QUIZ_ID", key_quiz_id);
        participantIntent.putExtra("from_notification", isFromNotification);
        mActivity.startActivity(participantIntent);
    }

    public static void startQuizQuestions(Context mActivity, ModelQuiz quiz) {

        Intent quizQnsIntent = new Intent(mActivity, QuizQsnsActivity.class);
        Bundle bundle = new Bundle();
        // Only the nested quiz model is sent to the questions screen.
        bundle.putSerializable("MODEL_QUIZ", quiz);
        quizQnsIntent.putExtra("BUNDLE", bundle);
        mActivity.startActivity(quizQnsIntent);
    }

    public static void startQuizCertificate(Context mActivity, String key_quiz_name, String key_quiz_category, String key_quiz_id, String key_certificate_id
            , boolean isFromNotification, String key_redirection_url, int key_loyalty_cash_won, int key_total_questions_asked, int key_total_questions_answered) {

        Intent certificateIntent = new Intent(mActivity, DallaLorActivity.class);
        certificateIntent.putExtra("QUIZ_NAME", key_quiz_name);
        certificateIntent.putExtra("QUIZ_CATEGORY", key_quiz_category);
        certificateIntent.putExtra("QUIZ_ID", key_quiz_id);
        certificateIntent.putExtra("CERTIFICATE_ID", key_certificate_id);
        certificateIntent.putExtra("key_redirection_url", key_redirection_url);
        certificateIntent.putExtra("from_notification", isFromNotification);

        // The loyalty cash and question counts are int extras on the certificate screen.
        certificateIntent.putExtra("loyalty_cash_won", key_loyalty_cash_won);
        certificateIntent.putExtra("total_questions_asked", key_total_questions_asked);
        certificateIntent.putExtra("total_questions_answered", key_total_questions_answered);

        mActivity.startActivity(certificateIntent);
    }

    public static void startMyDrafts(Context mActivity, boolean isFromNotification, String key_redirection_url) {

        // MY_DRAFTS list model with the same pattern as the other community listings.
        CommunityListTypeModel qutype = new CommunityListTypeModel(QueryScreen.MY_DRAFTS, "", "goToCommunityMyDraftsActivity");
        Intent intent = new Intent(mActivity, CommunityDraftsActivity.class);
        intent.putExtra("CommunityListTypeModel", qutype);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    public static void startPeriodOvulationCalculator(Context mActivity, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name, String key_period_note) {

        Intent periodIntent = new Intent(mActivity, PeriodOvulationCalculatorActivity.class);
        periodIntent.putExtra("from_notification", isFromNotification);
        periodIntent.putExtra("key_redirection_url", key_redirection_url);
        periodIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        // The note is stored under periodNote next to the usual three extras.
        periodIntent.putExtra("periodNote", key_period_note);
        mActivity.startActivity(periodIntent);
    }

    public static void startPeriodOvulationCalendar(Context mActivity, String key_first_daylast_menstrual, String key_total_avg_days, String key_no_days_last, boolean isfirsttimecalculate, boolean isFromNotification, String key_redirection_url) {

        Intent periodCalendarIntent = new Intent(mActivity, PeriodOvulationCalenderActivity.class);
        periodCalendarIntent.putExtra("from_notification", isFromNotification);
        // All three period values are Strings. isFirstTimeCalculate is a boolean.
        periodCalendarIntent.putExtra("firstDayLastmenstrual", key_first_daylast_menstrual);
        periodCalendarIntent.putExtra("avgnodays", key_total_avg_days);
        periodCalendarIntent.putExtra("noDayslast", key_no_days_last);
        periodCalendarIntent.putExtra("isFirstTimeCalculate", isfirsttimecalculate);
        periodCalendarIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(periodCalendarIntent);
    }

    public static void startPeriodAndOvulationDetails(Context mActivity, String key_redirection_url) {

        Intent periodDetailsIntent = new Intent(mActivity, PeriodAndOvulationDetailsActivity.class);
        // Details screen with only the redirection url.
        periodDetailsIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(periodDetailsIntent);
    }

    public static void openAdvertiseWithUs(Context mActivity) {

        // Opens the advertise screen with no extras.
        Intent advertiseIntent = new Intent(mActivity, AdvertiseWithUsActivity.class);
        mActivity.startActivity(advertiseIntent);
    }

    private static Intent buildPostQuestionAnswerIntent(Context mActivity, ActivityType pageType, String questionId, String questionCreatorId
            , String descriptionStr, ContentCategory contentCategory, QueryScreen queryScreen
            , int answerCount, String askChildId, String hashTag, ArrayList<ModelUrls> mCategoryLevelAgainstCPID, boolean isFromNotation) {

        Intent intent;
        // Only ANSWER_ACTIVITY opens CommunityPostAnsActivity; every other ActivityType, including
        // null, opens CommunityPostQueAnsActivity.
        if (pageType == ActivityType.ANSWER_ACTIVITY) {
            intent = new Intent(mActivity, CommunityPostAnsActivity.class);
        } else {
            intent = new Intent(mActivity, CommunityPostQueAnsActivity.class);
        }

        // These five extras and from_notification go to both screens, under keys owned by
        // CommunityPostQueAnsActivity even when the answer screen is the target.
        intent.putExtra(CommunityPostQueAnsActivity.EXTRA_ACTIVITY_TYPE, pageType);
        intent.putExtra(CommunityPostQueAnsActivity.EXTRA_FROM_LIST_TYPE, queryScreen);
        intent.putExtra(CommunityPostQueAnsActivity.EXTRA_QUESTION_TYPE, contentCategory);
        intent.putExtra(CommunityPostQueAnsActivity.EXTRA_ASK_CHILD_ID, askChildId);
        intent.putExtra(CommunityPostQueAnsActivity.EXTRA_HASH_TAG, hashTag);
        intent.putExtra("from_notification", isFromNotation);

        // Question id, creator, answer count, draft and attached urls are only sent to the answer
        // screen. The question screen never receives them, even if the caller passes them.
        if (pageType == ActivityType.ANSWER_ACTIVITY) {
            intent.putExtra(CommunityPostQueAnsActivity.EXTRA_QUESTION_ID, questionId);
            intent.putExtra(CommunityPostQueAnsActivity.EXTRA_QUESTION_CREATOR_ID, questionCreatorId);
            intent.putExtra(CommunityPostQueAnsActivity.EXTRA_ANSWER_COUNT, answerCount);

            // A null draft is sent as "", so the answer screen never reads null for
            // EXTRA_ANSWER_DRAFT.
            if (descriptionStr == null)
                descriptionStr = "";

            intent.putExtra(CommunityPostQueAnsActivity.EXTRA_ANSWER_DRAFT, descriptionStr);
            // The ArrayList goes in as a Serializable. Its elements must be serializable too,
            // or the intent cannot be delivered. startCommunityPostAnswer passes null here.
            intent.putExtra(CommunityPostQueAnsActivity.EXTRA_ATTACHED_URLS, mCategoryLevelAgainstCPID);
        }
        return intent;
    }

    public static void startExpertDashboard(Context mActivity, boolean isFromNotification, String key_redirection_url) {

        Intent expertDashIntent = new Intent(mActivity, CommunityExpertDashboardActivity.class);
        // Expert dashboard with the notification flag and redirection url.
        expertDashIntent.putExtra("from_notification", isFromNotification);
        expertDashIntent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(expertDashIntent);
    }

    public static void startExpertPanel(Context mActivity, String filterType, boolean isFromNotification, String key_redirection_url, String key_personalization_top_menu_name) {

        // putExtra returns the same Intent, so the filter is set inline before the remaining
        // extras.
        Intent expertPanelIntent = new Intent(mActivity, CommunityExpertPanelActivity.class).putExtra("filter", filterType);
        expertPanelIntent.putExtra("key_redirection_url", key_redirection_url);
        expertPanelIntent.putExtra("from_notification", isFromNotification);
        expertPanelIntent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mActivity.startActivity(expertPanelIntent);
    }

    public static void openCommunitySearch(Context mActivity, String searchString, String sortBy, String key_sort_value, boolean isFromNotification, String key_redirection_url) {

        Intent intent = new Intent(mActivity, CommunitySearchActivity.class);
        // Search text, sort key and sort value are all Strings.
        intent.putExtra("searchText", searchString);
        intent.putExtra("sort_by", sortBy);
        intent.putExtra("sort_value", key_sort_value);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mActivity.startActivity(intent);
    }

    public static void startBabyDueDate(Context mContext, boolean isFromNotification, String key_redirection_url) {

        // Adds the redirection url to the due-date builder's intent.
        Intent intent = buildDueDateIntent(mContext, isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        mContext.startActivity(intent);
    }

    public static Intent buildDueDateIntent(Context mContext, boolean isFromNotification) {
        // Only the notification flag. Redirects are added by startBabyDueDate.
        Intent intent = new Intent(mContext, DueDateActivity.class);
        intent.putExtra("from_notification", isFromNotification);
        return intent;
    }

    public static void startDueDateDetail(Context mContext, DueObjectModel duedatemodel, boolean isFromNotification, String key_redirection_url, int key_iscalculate, String key_personalization_top_menu_name) {

        Intent intent = new Intent(mContext, DueDateDetailActivity.class);
        // The whole due date model goes under duedatemodel, and isCalculate is an int extra.
        intent.putExtra("duedatemodel", duedatemodel);
        intent.putExtra("from_notification", isFromNotification);
        intent.putExtra("key_redirection_url", key_redirection_url);
        intent.putExtra("isCalculate", key_iscalculate);
        intent.putExtra("key_personalization_top_menu_name", key_personalization_top_menu_name);
        mContext.startActivity(intent);
    }
}
