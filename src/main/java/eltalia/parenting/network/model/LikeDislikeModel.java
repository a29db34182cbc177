/*
 * Records a like or dislike action on an answer: the question, the acting user, the author, the
 * answer id, the action type and its status, plus whether it succeeded. Success can be set either
 * from a boolean or from an integer code, and both setters write the same field.
 */
package eltalia.parenting.network.model;

public class LikeDislikeModel {

    /**
     * Defaults to empty strings rather than null, so the getters return "" until a value is set.
     */
    private String questionId = "", userId= "", authorUserId="";
    /**
     * Both start at 0; answerId is an int here, while questionId is a string.
     */
    private int actionStatus = 0, answerId = 0;
    private String actionType = "";
    private boolean actionSuccessful = false;

    public int getActionStatus() {
        return actionStatus;
    }

    public String getActionType() {
        return actionType;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isActionSuccessful() {
        return actionSuccessful;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    /**
     * Boolean overload; the int overload below writes the same field.
     */
    public void setActionSuccessful(boolean actionSuccessful) {
        this.actionSuccessful = actionSuccessful;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints the three id strings without quotes, while actionType is quoted.
     */
    @Override
    public String toString() {
        return "LikeDislikeModel{" +
                "questionId=" + questionId +
                ", userId=" + userId +
                ", authorUserId=" + authorUserId +
                ", actionStatus=" + actionStatus +
                ", actionSuccessful=" + actionSuccessful +
                ", answerId=" + answerId +
                ", actionType='" + actionType + '\'' +
                '}';
    }

    /**
     * Only the value 1 counts as success; 0, 2 or -1 all leave actionSuccessful false, e.g.
     * setActionSuccessful(2) stores false.
     */
    public void setActionSuccessful(int actionSuccessful) {
        if (actionSuccessful == 1)
            this.actionSuccessful = true;
        else this.actionSuccessful = false;
    }
}
