/*
 * Applies the result of a successful like, dislike, abuse, not-abuse, follow or unfollow request
 * to the screen's in-memory models, then refreshes one row. It uses the action and positions
 * captured in ActionResponseCallback. It edits the lists the activity owns (questionList and
 * answerPage) in place and does not reload them. Counts change by plus or minus one, and the ids
 * of affected answers and questions are added to or removed from lists in SessionData. Every
 * success sets the activity's answerDeleted flag and dismisses the progress indicator shown before
 * the request.
 */
package eltalia.parenting.app.community;

import android.widget.Toast;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.resources2.StringIds;

import eltalia.parenting.network.model.CommLikeDislikeAnswerReqHelper;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.LikeDislikeModel;

class LikeDislikeResponseListener implements CommLikeDislikeAnswerReqHelper.ICommLikeDislikeAnswerReqHelper {
        private final ActionResponseCallback callback;

        LikeDislikeResponseListener(ActionResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCommLikeDislikeAnswerFailure(int errorCode, String msg) {
            callback.activity.dismissProgressIndicator();
            Toast.makeText(callback.activity, callback.activity.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCommLikeDislikeAnswerSuccess(LikeDislikeModel likeDislikeModel) {
            callback.activity.answerDeleted = true;
            callback.activity.dismissProgressIndicator();
            CommunityMyQnAModel communityMyQnAModel;

            // The similar-question list is used only when the action came from it and
            // questionPosition is inside it. Otherwise the same index is read from answerPage.
            // Example: questionPosition 12 with 5 similar questions reads answerPage item 12.
            if (callback.fromQuestionList && callback.activity.questionList != null) {
                if ((callback.activity.questionList.size()) > callback.questionPosition) {
                    communityMyQnAModel = callback.activity.questionList.get(callback.questionPosition);
                } else {

                    communityMyQnAModel = callback.activity.answerPage.getMyQnAModels().get(callback.questionPosition);
                }
            } else {

                communityMyQnAModel = callback.activity.answerPage.getMyQnAModels().get(callback.questionPosition);
            }

            if (callback.action == QuestionEvent.ANSWER_LIKE) {

                EventTracker.trackAnswerLike(callback.activity.trackingPageKey);

                AnalyticsEvents2.logCommunityAnswerLike(callback.activity.mActivity, communityMyQnAModel.getQuestionDataModel().getQuestionId() + "");

                // answerPosition indexes the stored answer list, which can end with the load-more
                // placeholder. It does not index the displayed list with its marker rows.
                CommunityAnswerModel communityAnswerModel1 = communityMyQnAModel.getAnswerList().get(callback.answerPosition);
                communityAnswerModel1.setAnsLike(true);
                // The count changes locally without a re-fetch. Example: 7 likes become 8, and a
                // later dislike brings them back to 7.
                communityAnswerModel1.setAnsLikeCount(communityAnswerModel1.getAnsLikeCount() + 1);
                SessionData.discussionList.add(communityAnswerModel1.getAnswerId());
            } else if (callback.action == QuestionEvent.ANSWER_DISLIKE) {

                CommunityAnswerModel communityAnswerModel1 = communityMyQnAModel.getAnswerList().get(callback.answerPosition);
                communityAnswerModel1.setAnsLike(false);
                communityAnswerModel1.setAnsLikeCount(communityAnswerModel1.getAnsLikeCount() - 1);
                SessionData.discussionList.remove(String.valueOf(communityAnswerModel1.getAnswerId()));
            } else if (callback.action == QuestionEvent.ANSWER_AS_ABUSE) {
                EventTracker.trackAnswerReportAbuse(callback.activity.trackingPageKey);
                CommunityAnswerModel communityAnswerModel1 = communityMyQnAModel.getAnswerList().get(callback.answerPosition);
                communityAnswerModel1.setAnsAbuse(true);
                communityAnswerModel1.setAnsAbuseCount(communityAnswerModel1.getAnsAbuseCount() + 1);
                // The answer's id is added to this session list. ANSWER_AS_NOT_ABUSE below removes
                // it again.
                SessionData.productList.add(communityAnswerModel1.getAnswerId());
                Toast.makeText(callback.activity, "Answer has reported for abuse and is currently under review", Toast.LENGTH_LONG).show();
            } else if (callback.action == QuestionEvent.ANSWER_AS_NOT_ABUSE) {

                EventTracker.trackAnswerNotSpam(callback.activity.trackingPageKey);

                CommunityAnswerModel communityAnswerModel1 = communityMyQnAModel.getAnswerList().get(callback.answerPosition);
                communityAnswerModel1.setAnsAbuse(false);
                communityAnswerModel1.setAnsAbuseCount(communityAnswerModel1.getAnsAbuseCount() - 1);
                SessionData.productList.remove(String.valueOf(communityAnswerModel1.getAnswerId()));
            } else if (callback.action == QuestionEvent.QUESTION_FOLLOW) {
                EventTracker.trackQuestionFollow(callback.activity.trackingPageKey);
                CommunityQuestionDataModel communityQuestionDataModel;
                // Follow and unfollow resolve the question model with the same rule as above, then
                // change the follow flag and count by one. The question id is added to or removed
                // from SessionData.groupList.
                if (callback.fromQuestionList && callback.activity.questionList != null) {
                    if ((callback.activity.questionList.size()) > callback.questionPosition) {
                        communityQuestionDataModel = callback.activity.questionList.get(callback.questionPosition).getQuestionDataModel();
                    } else {

                        communityQuestionDataModel = callback.activity.answerPage.getMyQnAModels().get(callback.questionPosition).getQuestionDataModel();
                    }
                } else {

                    communityQuestionDataModel = callback.activity.answerPage.getMyQnAModels().get(callback.questionPosition).getQuestionDataModel();
                }
                communityQuestionDataModel.setQueFollow(true);
                communityQuestionDataModel.setFollowCount(communityQuestionDataModel.getFollowCount() + 1);
                SessionData.groupList.add(communityQuestionDataModel.getQuestionId());


                AnalyticsEvents2.sendQuestionFollowEvent(callback.activity.mActivity,
                        communityQuestionDataModel.getQuestionId() + "");


            } else if (callback.action == QuestionEvent.QUESTION_UN_FOLLOW) {
                CommunityQuestionDataModel communityQuestionDataModel;
                if (callback.fromQuestionList && callback.activity.questionList != null) {
                    if ((callback.activity.questionList.size()) > callback.questionPosition) {
                        communityQuestionDataModel = callback.activity.questionList.get(callback.questionPosition).getQuestionDataModel();
                    } else {

                        communityQuestionDataModel = callback.activity.answerPage.getMyQnAModels().get(callback.questionPosition).getQuestionDataModel();
                    }
                } else {

                    communityQuestionDataModel = callback.activity.answerPage.getMyQnAModels().get(callback.questionPosition).getQuestionDataModel();
                }
                communityQuestionDataModel.setQueFollow(false);
                communityQuestionDataModel.setFollowCount(communityQuestionDataModel.getFollowCount() - 1);
                SessionData.groupList.remove(String.valueOf(communityQuestionDataModel.getQuestionId()));
            } else if (callback.action == QuestionEvent.QUESTION_AS_ABUSE) {

                CommunityQuestionDataModel communityQuestionDataModel = communityMyQnAModel.getQuestionDataModel();
                communityQuestionDataModel.setQueAbuse(true);
                // Question abuse only sets the flag and the session list entry. Unlike answer
                // abuse, there is no counter here.
                SessionData.categoryList.add(communityQuestionDataModel.getQuestionId());
                Toast.makeText(callback.activity, "Question has reported for abuse and is currently under review", Toast.LENGTH_LONG).show();
            } else if (callback.action == QuestionEvent.QUESTION_AS_NOT_ABUSE) {

                CommunityQuestionDataModel communityQuestionDataModel = communityMyQnAModel.getQuestionDataModel();
                communityQuestionDataModel.setQueAbuse(false);
                SessionData.categoryList.remove(String.valueOf(communityQuestionDataModel.getQuestionId()));
            }
            // Each answer action refreshes the adapter row at answerPosition + 1. Answer abuse
            // also stores the KEY_REPORT_ABUSE flag and closes the screen. Like, dislike and
            // not-abuse keep the screen open.
            if (callback.action == QuestionEvent.ANSWER_LIKE || callback.action == QuestionEvent.ANSWER_DISLIKE ||
                    callback.action == QuestionEvent.ANSWER_AS_ABUSE || callback.action == QuestionEvent.ANSWER_AS_NOT_ABUSE) {


                if (callback.action == QuestionEvent.ANSWER_AS_ABUSE) {

                    callback.activity.questionAdapter.notifyItemChanged(callback.answerPosition + 1);
                    ServiceFactory.getLocalPreferences().putBoolean("CommunityQuestionDetailActivity", "KEY_REPORT_ABUSE", true);
                    callback.activity.onBackPressed();
                } else {

                    callback.activity.questionAdapter.notifyItemChanged(callback.answerPosition + 1);
                }

            } else {

                // Any other action, including follow and unfollow, stores the KEY_REPORT_ABUSE
                // flag and closes the screen after the refresh. The row refreshed is
                // notifyPosition when the action came from the similar-question list, and
                // questionPosition otherwise.
                if (callback.fromQuestionList) {
                    callback.activity.questionAdapter.notifyItemChanged(callback.notifyPosition);
                    ServiceFactory.getLocalPreferences().putBoolean("CommunityQuestionDetailActivity", "KEY_REPORT_ABUSE", true);
                    callback.activity.onBackPressed();
                } else {
                    callback.activity.questionAdapter.notifyItemChanged(callback.questionPosition);
                    ServiceFactory.getLocalPreferences().putBoolean("CommunityQuestionDetailActivity", "KEY_REPORT_ABUSE", true);
                    callback.activity.onBackPressed();
                }
            }
        }
    }
