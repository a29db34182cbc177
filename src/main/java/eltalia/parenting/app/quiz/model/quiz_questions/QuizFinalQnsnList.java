/*
 * Records one answered question: its number, the answer and the attempt time, all as Strings with
 * no JSON annotations.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

public class QuizFinalQnsnList {

    /**
     * Prints only the answer wrapped in braces, so answers "2" gives {2} and an unset answer gives
     * {null}; questionNumber and attemptTime never appear.
     */
    @Override
    public String toString() {
        return "{" +answers + "}";
    }

    private String questionNumber;
    private String answers;
    private String attemptTime;

    public String getAnswers() {
        return answers;
    }

    public String getAttemptTime() {
        return attemptTime;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setAttemptTime(String attemptTime) {
        this.attemptTime = attemptTime;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }
}
