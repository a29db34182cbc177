/*
 * Holds a small JSON response whose four snake_case keys are mapped onto camelCase fields by
 * @SerializedName. actionStatus has no Gson annotations, starts at 0 and is read and written only
 * through its accessors.
 */
package eltalia.parenting.app.quiz.model.quiz_leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizFollowResponseModel {

    @SerializedName("action_type")
    @Expose
    private String actionType;
    @SerializedName("activity_user_id")
    @Expose
    private String activityUserId;
    /**
     * success is kept as a string, so test it with equals rather than == or a boolean check.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Primitive int starting at 0; it is not part of the toString output.
     */
    private int actionStatus;

    public int getActionStatus() {
        return actionStatus;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActivityUserId() {
        return activityUserId;
    }

    public String getSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActivityUserId(String activityUserId) {
        this.activityUserId = activityUserId;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // userId and activityUserId are printed in quotes, actionType and success bare, so a null
        // and the text "null" look alike for the latter two.
        return "QuizFollowResponseModel{" +
                "userId='" + userId + '\'' +
                ", activityUserId='" + activityUserId + '\'' +
                ", actionType=" + actionType +
                ", success=" + success +
                '}';
    }

}
