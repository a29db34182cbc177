/*
 * Plain Serializable holder of a finished quiz's summary: quiz id, question total, the user's
 * answers, the minimum answer count and play time, each kept as a String. It has no Gson
 * annotations and no initializers, so every getter returns null until its setter has run. As a
 * Serializable object it can be passed whole with Java serialization.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

import java.io.Serializable;

public class QuizFinalQnsn implements Serializable {

    private String quizId;
    private String totalQsns;
    private String userAnswer;
    private String minimumAns;
    private String quizPlaytime;

    public String getMinimumAns() {
        return minimumAns;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizPlaytime() {
        return quizPlaytime;
    }

    public String getTotalQsns() {
        return totalQsns;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setMinimumAns(String minimumAns) {
        this.minimumAns = minimumAns;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizPlaytime(String quizPlaytime) {
        this.quizPlaytime = quizPlaytime;
    }

    public void setTotalQsns(String totalQsns) {
        this.totalQsns = totalQsns;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
