/*
 * Applies a successful reaction to the already loaded row so the list updates without reloading.
 * The row is found in the fragment's pageData by the stored position. Its flag and count are
 * updated for the event, the id is recorded in a SessionData list, and for likes and follows a
 * per-id counter in community shared preferences is also updated. Each branch ends by redrawing
 * only that row. A failure only dismisses the progress indicator and shows a retry toast.
 */
package eltalia.parenting.app.fragment;

import android.widget.Toast;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.community5.CommunitySharedPrefUtils2;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import resources.StringIds;

import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityMyQnAModel;
import eltalia.parenting.network.model.CommLikeDislikeAnswerReqHelper;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.LikeDislikeModel;

class ReactionResultCallback
        implements CommLikeDislikeAnswerReqHelper.ICommLikeDislikeAnswerReqHelper {

    @Override
    public void onCommLikeDislikeAnswerSuccess(LikeDislikeModel likeDislikeModel) {
        ((BaseCommunityActivity) QuestionListFragment.getHostActivity(callback.fragment)).dismissProgressIndicator();

        // Reads the row at the stored position, so it relies on pageData still having the same
        // order as when the action was tapped.
        CommunityMyQnAModel model = QuestionListFragment.getPageData(callback.fragment).getMyQnAModels().get(callback.position);

        QuestionEvent type = callback.event;

        if (QuestionEvent.ANSWER_DISLIKE==type) {

            // A dislike clears the like flag, lowers the count by one and removes the answer id
            // from SessionData.discussionList.
            model.getAnswerList().get(callback.answerPosition).setAnsLike(false);
            model.getAnswerList().get(callback.answerPosition).setAnsLikeCount(model.getAnswerList().get(callback.answerPosition).getAnsLikeCount() - 1);
            SessionData.discussionList.remove(String.valueOf(model.getAnswerList().get(callback.answerPosition).getAnswerId()));
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);

        } else if (QuestionEvent.ANSWER_LIKE==type) {
            // Likes are tracked with the fragment's current analytics tag and logged with the
            // question id.
            EventTracker.trackAnswerLike(QuestionListFragment.getAnalyticsTag(callback.fragment));
            AnalyticsEvents2.logCommunityAnswerLike(QuestionListFragment.getHostActivity(callback.fragment), "" + model.getQuestionDataModel().getQuestionId());

            model.getAnswerList().get(callback.answerPosition).setAnsLike(true);
            model.getAnswerList().get(callback.answerPosition).setAnsLikeCount(model.getAnswerList().get(callback.answerPosition).getAnsLikeCount() + 1);
            SessionData.discussionList.add(model.getAnswerList().get(callback.answerPosition).getAnswerId());

            // Reads the stored counter for this answer, falling back to the model's count when
            // nothing is stored, and saves it plus one.
            int likeCount=CommunitySharedPrefUtils2.getInt3(QuestionListFragment.getHostActivity(callback.fragment), "answerLikeCount_" + model.getAnswerList().get(callback.answerPosition).getAnswerId(), model.getAnswerList().get(callback.answerPosition).getAnsLikeCount());

            likeCount++;
            CommunitySharedPrefUtils2.putInt(QuestionListFragment.getHostActivity(callback.fragment), "answerLikeCount_" + model.getAnswerList().get(callback.answerPosition).getAnswerId(), likeCount);
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);

        } else if (QuestionEvent.ANSWER_AS_ABUSE==type) {
            // Marks the answer as reported and adds its id to SessionData.productList.
            // ANSWER_AS_NOT_ABUSE reverses both.
            model.getAnswerList().get(callback.answerPosition).setAnsAbuse(true);
            SessionData.productList.add(model.getAnswerList().get(callback.answerPosition).getAnswerId());
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);

        } else if (QuestionEvent.ANSWER_AS_NOT_ABUSE==type) {
            model.getAnswerList().get(callback.answerPosition).setAnsAbuse(false);
            SessionData.productList.remove(String.valueOf(model.getAnswerList().get(callback.answerPosition).getAnswerId()));
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);

        } else if (QuestionEvent.QUESTION_FOLLOW==type) {
            // Following sets the flag, raises the follow count by one and records the question id
            // in SessionData.groupList.
            EventTracker.trackQuestionFollow(QuestionListFragment.getAnalyticsTag(callback.fragment));
            CommunityQuestionDataModel questionDataModel = model.getQuestionDataModel();
            questionDataModel.setQueFollow(true);
            questionDataModel.setFollowCount(questionDataModel.getFollowCount() + 1);
            SessionData.groupList.add(questionDataModel.getQuestionId());

            AnalyticsEvents2.sendQuestionFollowEvent(QuestionListFragment.getHostActivity(callback.fragment), "" + questionDataModel.getQuestionId());

             // Uses the same stored-counter pattern as likes, keyed by question id.
             int followCount=CommunitySharedPrefUtils2.getInt3(QuestionListFragment.getHostActivity(callback.fragment), "questionFollowCount_" + questionDataModel.getQuestionId(), questionDataModel.getFollowCount());
            followCount++;

            CommunitySharedPrefUtils2.putInt(QuestionListFragment.getHostActivity(callback.fragment), "questionFollowCount_" + questionDataModel.getQuestionId(), followCount);
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);


        } else if (QuestionEvent.QUESTION_UN_FOLLOW==type) {
            // Unfollowing reverses the follow: flag cleared, count lowered by one, id removed from
            // SessionData.groupList and the stored counter lowered.
            CommunityQuestionDataModel questionDataModel = model.getQuestionDataModel();
            questionDataModel.setQueFollow(false);
            questionDataModel.setFollowCount(questionDataModel.getFollowCount() - 1);
            SessionData.groupList.remove(String.valueOf(questionDataModel.getQuestionId()));

            int followCount=CommunitySharedPrefUtils2.getInt3(QuestionListFragment.getHostActivity(callback.fragment), "questionFollowCount_" + questionDataModel.getQuestionId(), questionDataModel.getFollowCount());
            followCount--;

            CommunitySharedPrefUtils2.putInt(QuestionListFragment.getHostActivity(callback.fragment), "questionFollowCount_" + questionDataModel.getQuestionId(), followCount);
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);


        } else if (QuestionEvent.QUESTION_AS_ABUSE==type) {
            // Question abuse reports use SessionData.categoryList. QUESTION_AS_NOT_ABUSE removes
            // the id again.
            CommunityQuestionDataModel questionDataModel = model.getQuestionDataModel();
            questionDataModel.setQueAbuse(true);
            SessionData.categoryList.add(questionDataModel.getQuestionId());
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);

        } else if (QuestionEvent.QUESTION_AS_NOT_ABUSE==type) {
            CommunityQuestionDataModel questionDataModel = model.getQuestionDataModel();
            questionDataModel.setQueAbuse(false);
            SessionData.categoryList.remove(String.valueOf(questionDataModel.getQuestionId()));
            QuestionListFragment.getQuestionAdapter(callback.fragment).notifyItemChanged(callback.position);

        }
    }


    @Override
    public void onCommLikeDislikeAnswerFailure(int errorCode, String errorMessage) {
        ((BaseCommunityActivity) QuestionListFragment.getHostActivity(callback.fragment)).dismissProgressIndicator();
        Toast.makeText(QuestionListFragment.getHostActivity(callback.fragment), callback.fragment.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();

    }

    /**
     * Carries the fragment, event and positions captured when the reaction started.
     */
    private final ReactionProfileCallback callback;

    ReactionResultCallback(ReactionProfileCallback callback) {
        this.callback = callback;
    }
}
