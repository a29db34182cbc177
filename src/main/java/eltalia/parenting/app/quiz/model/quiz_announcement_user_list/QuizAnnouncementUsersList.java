/*
 * Carries one announcement row of a user name, a quiz name and a loyalty cash amount, each filled
 * by Gson from the matching JSON key.
 */
package eltalia.parenting.app.quiz.model.quiz_announcement_user_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizAnnouncementUsersList {

	/**
	 * Kept as text, so arithmetic on the amount needs parsing first.
	 */
	@SerializedName("loyaltyCash")
	@Expose
	private String loyaltyCash;
	@SerializedName("quizName")
	@Expose
	private String quizName;
	@SerializedName("userName")
	@Expose
	private String userName;

	public String getLoyaltyCash() {
		return loyaltyCash;
	}

	public String getQuizName() {
		return quizName;
	}

	public String getUserName() {
		return userName;
	}

	public void setLoyaltyCash(String loyaltyCash) {
		this.loyaltyCash = loyaltyCash;
	}

	public void setQuizName(String quizName) {
		this.quizName = quizName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
