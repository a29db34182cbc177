/*
 * Applies the result of an answer or question action request to the list that is already loaded.
 * On success it hides the progress indicator, finds the row at the captured position, changes the
 * matching like, follow or abuse flags and counts, records ids in SessionData lists, stores counts
 * in shared preferences and redraws the adapter. Answer actions read the row from the adapter's
 * feed, while question actions read the owner's questionList. A failure hides the indicator and
 * shows a retry toast.
 */
package eltalia.parenting.app.community;

import android.widget.Toast;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import eltalia.parenting.network.model.CommLikeDislikeAnswerReqHelper;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.LikeDislikeModel;

import app.resources2.StringIds;
import app.community5.CommunitySharedPrefUtils2;
import app.config4.QuestionEvent;
import app.config4.SessionData;

/**
 * Applies the result of an answer or question action to the loaded list.
 */
class LikeDislikeCallback implements CommLikeDislikeAnswerReqHelper.ICommLikeDislikeAnswerReqHelper {
    /**
     * Holds the action, position, answer and owner captured when the request was made.
     */
    final ActionCallback actionCallback;

    LikeDislikeCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onCommLikeDislikeAnswerFailure(int errorCode, String errorMessage) {
        ((BaseCommunityActivity) actionCallback.owner.mActivity).dismissProgressIndicator();
        Toast.makeText(actionCallback.owner.mActivity, actionCallback.owner.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommLikeDislikeAnswerSuccess(LikeDislikeModel likeDislikeModel) {
        ((BaseCommunityActivity) actionCallback.owner.mActivity).dismissProgressIndicator();
        // Any exception from the index lookups below is caught and logged. Changes made before the
        // exception stay in place, and the adapter isn't redrawn.
        try {
            // get item
            if (actionCallback.owner.getQuestionList() != null && actionCallback.owner.getQuestionList().getMyQnAModels() != null
                    && actionCallback.position < actionCallback.owner.getQuestionList().getMyQnAModels().size()) {
                CommunityMyQnAModel model = actionCallback.owner.getAdapter().getFeedItems().getMyQnAModels().get(actionCallback.position);
                if (actionCallback.action == QuestionEvent.ANSWER_LIKE) {

                    EventTracker.trackAnswerLike("");

                    AnalyticsEvents2.logCommunityAnswerLike(actionCallback.owner.mActivity, "" + model.getQuestionDataModel().getQuestionId());

                    CommunityAnswerModel answerModel = actionCallback.answerModel;
                    // The captured answer model is preferred; only without one is the answer
                    // looked up by answerIndex. The other answer actions always use the index.
                    if (answerModel == null) {
                        answerModel = model.getAnswerList().get(actionCallback.answerIndex);
                    } else {
                        answerModel = actionCallback.answerModel;
                    }
                    answerModel.setAnsLike(true);
                    // The in-memory count goes up by one, for example from 4 to 5.
                    answerModel.setAnsLikeCount(answerModel.getAnsLikeCount() + 1);
                    SessionData.discussionList.add(answerModel.getAnswerId());

                    // Every selected feed item, which means every best answer inserted by
                    // fetchSimilarQuestions, gets its view count raised by one.
                    for (CommunityItemMeta op : actionCallback.owner.getFeedItems()) {
                        if (op.isSelected()) {
                            CommunityQuestion question = op.getOptions();
                            question.setViewCount(question.getViewCount() + 1);
                        }
                    }

                    // The stored count is read with the new in-memory count as its default, and
                    // one is added. With nothing stored and an in-memory count now at 5, the
                    // preference becomes 6.
                    CommunitySharedPrefUtils2.putInt(actionCallback.owner.mActivity, "answerLikeCount_" + answerModel.getAnswerId(), CommunitySharedPrefUtils2.getInt3(actionCallback.owner.mActivity, "answerLikeCount_" + answerModel.getAnswerId(), answerModel.getAnsLikeCount()) + 1);

                } else if (actionCallback.action == QuestionEvent.ANSWER_DISLIKE) {

                    CommunityAnswerModel answerModel = model.getAnswerList().get(actionCallback.answerIndex);
                    answerModel.setAnsLike(false);
                    answerModel.setAnsLikeCount(answerModel.getAnsLikeCount() - 1);
                    SessionData.discussionList.remove(String.valueOf(answerModel.getAnswerId()));

                } else if (actionCallback.action == QuestionEvent.ANSWER_AS_ABUSE) {

                    CommunityAnswerModel answerModel = model.getAnswerList().get(actionCallback.answerIndex);
                    answerModel.setAnsAbuse(true);
                    // The id captured with the action is used when it is non-empty; otherwise the
                    // model's own id is recorded.
                    if (actionCallback.answerId != null && !actionCallback.answerId.contentEquals("")) {
                        SessionData.productList.add(actionCallback.answerId);
                    } else {
                        SessionData.productList.add(answerModel.getAnswerId());
                    }

                } else if (actionCallback.action == QuestionEvent.ANSWER_AS_NOT_ABUSE) {

                    CommunityAnswerModel answerModel = model.getAnswerList().get(actionCallback.answerIndex);
                    answerModel.setAnsAbuse(false);
                    SessionData.productList.remove(String.valueOf(answerModel.getAnswerId()));
                } else if (actionCallback.action == QuestionEvent.QUESTION_FOLLOW) {
                    EventTracker.trackQuestionFollow("");
                    // Question actions take the row from the owner's questionList at the captured
                    // position, not from the adapter feed.
                    CommunityMyQnAModel myQuestionModel = actionCallback.owner.getQuestionList().getMyQnAModels().get(actionCallback.position);
                    CommunityQuestionDataModel myQuestion = myQuestionModel.getQuestionDataModel();
                    myQuestion.setQueFollow(true);
                    myQuestion.setFollowCount(myQuestion.getFollowCount() + 1);


                    SessionData.groupList.add(myQuestion.getQuestionId());

                    AnalyticsEvents2.sendQuestionFollowEvent(actionCallback.owner.mActivity, "" + myQuestion.getQuestionId());
                    // Follow count: with no stored value and an in-memory count raised from 2 to
                    // 3, the preference becomes 4.
                    CommunitySharedPrefUtils2.putInt(actionCallback.owner.mActivity, "questionFollowCount_" + myQuestion.getQuestionId(), CommunitySharedPrefUtils2.getInt3(actionCallback.owner.mActivity, "questionFollowCount_" + myQuestion.getQuestionId(), myQuestion.getFollowCount()) + 1);
                } else if (actionCallback.action == QuestionEvent.QUESTION_UN_FOLLOW) {
                    CommunityMyQnAModel myQuestionModel = actionCallback.owner.getQuestionList().getMyQnAModels().get(actionCallback.position);
                    CommunityQuestionDataModel myQuestion = myQuestionModel.getQuestionDataModel();
                    myQuestion.setQueFollow(false);
                    myQuestion.setFollowCount(myQuestion.getFollowCount() - 1);

                    SessionData.groupList.remove(String.valueOf(myQuestion.getQuestionId()));
                    // Unfollow count: one is taken from the stored value, or from the lowered
                    // in-memory count when nothing is stored.
                    CommunitySharedPrefUtils2.putInt(actionCallback.owner.mActivity, "questionFollowCount_" + myQuestion.getQuestionId(), CommunitySharedPrefUtils2.getInt3(actionCallback.owner.mActivity, "questionFollowCount_" + myQuestion.getQuestionId(), myQuestion.getFollowCount()) - 1);
                } else if (actionCallback.action == QuestionEvent.QUESTION_AS_ABUSE) {
                    CommunityMyQnAModel myQuestionModel = actionCallback.owner.getQuestionList().getMyQnAModels().get(actionCallback.position);
                    CommunityQuestionDataModel myQuestion = myQuestionModel.getQuestionDataModel();
                    myQuestion.setQueAbuse(true);

                    //adding question id to list
                    SessionData.categoryList.add(myQuestion.getQuestionId());

                } else if (actionCallback.action == QuestionEvent.QUESTION_AS_NOT_ABUSE) {
                    CommunityMyQnAModel myQuestionModel = actionCallback.owner.getQuestionList().getMyQnAModels().get(actionCallback.position);
                    CommunityQuestionDataModel myQuestion = myQuestionModel.getQuestionDataModel();
                    myQuestion.setQueAbuse(false);

                    //removing question id from list
                    SessionData.categoryList.remove(String.valueOf(myQuestion.getQuestionId()));
                }

                // Redraws every row so that the changed flags and counts appear.
                actionCallback.owner.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
