/*
 * Turns the user profile fetched for a question or answer action into either a like, dislike,
 * follow or abuse request, or a redirect to the profile screen. handleEngagementAction in
 * CommunityQuestionDetailActivity creates one instance per tap and passes it to
 * UserProfileManager.fetchUserDetails. When a request is sent, a LikeDislikeResponseListener
 * wrapping this object handles the reply. That listener reads the fields below directly.
 */
package eltalia.parenting.app.community;

import android.widget.Toast;

import app.config4.QuestionEvent;
import app.parser2.UserDetailsParser2;
import app.resources2.StringIds;

import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommLikeDislikeAnswerReqHelper;

/**
 * Holds the context of one user action while the profile is fetched asynchronously, so the reply
 * can find the row that was tapped. Instances are not reused; each tap builds a new one.
 */
class ActionResponseCallback implements UserDetailsParser2.UserDetailsListener {

        /**
         * Fields are package-private because LikeDislikeResponseListener reads them directly. It
         * uses fromQuestionList and questionPosition to choose between the similar-question list
         * and the answer page. It uses answerPosition to pick the answer, and notifyPosition to
         * pick the adapter row to refresh.
         */
        final CommunityQuestionDetailActivity activity;
        final QuestionEvent action;
        final boolean fromQuestionList;
        final int questionPosition;
        final int answerPosition;
        final int notifyPosition;
        final String questionId;
        final String answerId;

        ActionResponseCallback(CommunityQuestionDetailActivity activity, QuestionEvent action, boolean fromQuestionList,
                               int questionPosition, int answerPosition, int notifyPosition,
                               String questionId, String answerId) {
            this.activity = activity;
            this.action = action;
            this.fromQuestionList = fromQuestionList;
            this.questionPosition = questionPosition;
            this.answerPosition = answerPosition;
            this.notifyPosition = notifyPosition;
            this.questionId = questionId;
            this.answerId = answerId;
        }

        @Override
        public void onUserDetailsParsed(UserDetailsModel2 userProfile) {
            // Liking needs a non-blank first name, not just a profile, so a name of "  " trims to
            // length 0 and redirects. Other actions need only a non-null profile.
            if (action == QuestionEvent.ANSWER_LIKE &&
                    (userProfile == null || userProfile.getPersonalDetails() == null
                            || userProfile.getPersonalDetails().getFirstName() == null
                            || userProfile.getPersonalDetails().getFirstName().trim().length() == 0)) {
                MyProfileActivity.ProfileFlowType flowType = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;
                String msg = "Please complete your profile to Like this Answer";
                IntentUtils.startMyProfileWithRedirectForResult(activity.mActivity, flowType, msg, "", false, "");
                return;
            }

            // The progress indicator shown here is dismissed by LikeDislikeResponseListener on
            // both success and failure.
            if (userProfile != null) {
                activity.showProgressIndicator();
                CommLikeDislikeAnswerReqHelper likeDislikeAnswerReqHelper = new CommLikeDislikeAnswerReqHelper(new LikeDislikeResponseListener(this));
                likeDislikeAnswerReqHelper.makeRequest(action, questionId, answerId, userProfile);
            } else {
                // For an action not listed below, flowType stays null and msg stays empty, but the
                // profile redirect still starts with those values.
                String msg = "";
                MyProfileActivity.ProfileFlowType flowType = null;
                if (action == QuestionEvent.ANSWER_LIKE) {
                    flowType = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;
                    msg = "Please complete your profile to Like this Answer";
                } else if (action == QuestionEvent.QUESTION_FOLLOW) {
                    flowType = MyProfileActivity.ProfileFlowType.FOLLOW_QUESTION;
                    msg = "Please complete your profile to Follow this Question";
                } else if (action == QuestionEvent.ANSWER_AS_ABUSE || action == QuestionEvent.QUESTION_AS_ABUSE) {
                    flowType = MyProfileActivity.ProfileFlowType.REPORT_ABUSE;
                    msg = "Please complete your profile to Report Abuse";
                }
                IntentUtils.startMyProfileWithRedirectForResult(activity.mActivity, flowType, msg, "", false, "");
            }
        }

        @Override
        public void onUserDetailsParseFailure(int errorCode, String failureMessage) {
            // Only a toast is shown: no request is made, and no progress indicator was shown at
            // this point, so there is none to dismiss.
            Toast.makeText(activity.mActivity, activity.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
        }
    }
