/*
 * Holds one pending answer or question action together with its list position and answer details,
 * and waits for the user details that the request needs. When details arrive, it shows the
 * progress indicator and sends the action request, using a LikeDislikeCallback that points back to
 * this object. A null result or a parse failure only shows a retry toast, and no request is sent.
 */
package eltalia.parenting.app.community;

import android.widget.Toast;

import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.network.model.CommLikeDislikeAnswerReqHelper;
import eltalia.parenting.network.model.CommunityAnswerModel;

import app.resources2.StringIds;
import app.config4.QuestionEvent;
import app.parser2.UserDetailsParser2;

/**
 * Callback for the user details needed by an answer or question action.
 * Once user details are available, sends the action request.
 */
class ActionCallback implements UserDetailsParser2.UserDetailsListener {
    /**
     * Index into the owner's question list. LikeDislikeCallback reads this index to find the row
     * it updates.
     */
    final int position;
    final QuestionEvent action;
    final CommunityAnswerModel answerModel;
    final int answerIndex;
    final String answerId;
    final String questionId;
    final CommunityShowSimilarQuestion owner;

    ActionCallback(CommunityShowSimilarQuestion owner, int position,
                   QuestionEvent action, CommunityAnswerModel answerModel,
                   int answerIndex, String answerId, String questionId) {
        this.owner = owner;
        this.position = position;
        this.action = action;
        this.answerModel = answerModel;
        this.answerIndex = answerIndex;
        this.answerId = answerId;
        this.questionId = questionId;
    }

    @Override
    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
        // A null result is handled like a failure, with a toast and no request, so the progress
        // indicator is never left showing.
        if (userDetailsModel != null) {
            ((BaseCommunityActivity) owner.mActivity).showProgressIndicator();
            // Passing this object lets the result callback reach the owner, position and answer
            // fields captured here.
            new CommLikeDislikeAnswerReqHelper(new LikeDislikeCallback(this))
                    .makeRequest(action, questionId, answerId, userDetailsModel);
        } else {
            Toast.makeText(owner.mActivity, owner.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
        Toast.makeText(owner.mActivity, owner.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }
}
