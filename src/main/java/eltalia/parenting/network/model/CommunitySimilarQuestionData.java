package eltalia.parenting.network.model;

/**
 * One question of a similar-question search: its title, its answer count and its id.
 */
public class CommunitySimilarQuestionData {

    private String questionTitle;
    private int answerCount;
    private String questionId;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
