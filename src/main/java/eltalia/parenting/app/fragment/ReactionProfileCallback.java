/*
 * Continues a logged-in reaction once the user's details arrive. Liking an answer needs a
 * non-blank first name, otherwise the user is sent to complete their profile. Any other case with
 * details sends the reaction through CommLikeDislikeAnswerReqHelper, and ReactionResultCallback
 * reads this object's fields to update the row. Null details lead to the profile screen with a
 * prompt for the event, and a fetch failure shows a retry toast.
 */
package eltalia.parenting.app.fragment;

import android.widget.Toast;

import app.config4.QuestionEvent;
import app.parser2.UserDetailsParser2;
import resources.StringIds;

import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommLikeDislikeAnswerReqHelper;

class ReactionProfileCallback implements UserDetailsParser2.UserDetailsListener {

    @Override
    public void onUserDetailsParsed(UserDetailsModel2 model) {
        // Only ANSWER_LIKE needs a first name. Follow and abuse go on with any non-null details.
        if(event == QuestionEvent.ANSWER_LIKE && (model == null || model.getPersonalDetails() == null || model.getPersonalDetails().getFirstName() == null || model.getPersonalDetails().getFirstName().trim().length() == 0)) {
            String imgUrl = "";
            String title = "";
            MyProfileActivity.ProfileFlowType flowType = null;

            title += fragment.getResources().getString(StringIds.comm_qna_complete_profile_to_like_ans);
            flowType = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;


            IntentUtils.startMyProfileWithRedirectForResult(QuestionListFragment.getHostActivity(fragment), flowType, title, imgUrl, false, "");

        } else {
            if (model != null) {
                ((BaseCommunityActivity) QuestionListFragment.getHostActivity(fragment)).showProgressIndicator();
                // Passing this object lets the result callback reach the fragment, event and
                // positions.
                CommLikeDislikeAnswerReqHelper commLikeDislikeAnswerReqHelper = new CommLikeDislikeAnswerReqHelper(new ReactionResultCallback(this));
                commLikeDislikeAnswerReqHelper.makeRequest(event, questionId, answerId, model);
            } else {

                String imgUrl = "";
                String title = "";
                MyProfileActivity.ProfileFlowType flowType = null;
                // Events other than like, follow and abuse open the profile with a null flow type
                // and an empty title.
                if(event == QuestionEvent.ANSWER_LIKE) {
                    title += fragment.getResources().getString(StringIds.comm_qna_complete_profile_to_like_ans);
                    flowType = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;
                }else if(event == QuestionEvent.QUESTION_FOLLOW){
                    title = fragment.getResources().getString(StringIds.comm_qna_complete_profile_to_follow_ques);
                    flowType = MyProfileActivity.ProfileFlowType.FOLLOW_QUESTION;
                }else if(event  == QuestionEvent.ANSWER_AS_ABUSE || event == QuestionEvent.QUESTION_AS_ABUSE){
                    title = fragment.getResources().getString(StringIds.comm_qna_complete_profile_to_report_abuse);
                    flowType = MyProfileActivity.ProfileFlowType.REPORT_ABUSE;
                }
                IntentUtils.startMyProfileWithRedirectForResult(QuestionListFragment.getHostActivity(fragment), flowType, title,imgUrl, false, "");
            }
        }
    }

    @Override
    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
        Toast.makeText(QuestionListFragment.getHostActivity(fragment), fragment.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();

    }

    /**
     * Fixed when handleAnswerAction creates the callback. position is the row index in pageData,
     * and answerPosition is the index in that row's answer list.
     */
    final QuestionListFragment fragment;
    final QuestionEvent event;
    final int position;
    final int answerPosition;
    final String questionId;
    final String answerId;

    ReactionProfileCallback(QuestionListFragment fragment, QuestionEvent event,
                            int position, int answerPosition, String questionId, String answerId) {
        this.fragment = fragment;
        this.event = event;
        this.position = position;
        this.answerPosition = answerPosition;
        this.questionId = questionId;
        this.answerId = answerId;
    }
}
