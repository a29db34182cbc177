/*
 * Holds one quiz certificate record: user id, name and photo, quiz name, score and an HTML string.
 * The winner flag, cash, prize date and rank are typed as Object. Gson fills each field from the
 * JSON key in its annotation.
 */
package eltalia.parenting.app.quiz.model.quiz_certificate_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCertificateDetails {

	/**
	 * Kept as an unparsed string; nothing here renders or changes it.
	 */
	@SerializedName("html")
	@Expose
	private String html;
	/**
	 * Typed Object, so Gson picks the Java type from the JSON value. A number becomes Double, text
	 * becomes a String, true or false becomes a Boolean, an object becomes a map and an array
	 * becomes a list, so callers check the type before casting.
	 */
	@SerializedName("isWinner")
	@Expose
	private Object isWinner;
	@SerializedName("loyaltyCash")
	@Expose
	private Object loyaltyCash;
	@SerializedName("prizeDate")
	@Expose
	private Object prizeDate;
	@SerializedName("quizName")
	@Expose
	private String quizName;
	@SerializedName("rank")
	@Expose
	private Object rank;
	/**
	 * Boxed Integer that is null when absent; a fractional JSON number fails the parse.
	 */
	@SerializedName("score")
	@Expose
	private Integer score;
	@SerializedName("userId")
	@Expose
	private String userId;
	@SerializedName("userName")
	@Expose
	private String userName;
	@SerializedName("userphoto")
	@Expose
	private String userphoto;

	public String getHtml() {
		return html;
	}

	public Object getIsWinner() {
		return isWinner;
	}

	public Object getLoyaltyCash() {
		return loyaltyCash;
	}

	public Object getPrizeDate() {
		return prizeDate;
	}

	public String getQuizName() {
		return quizName;
	}

	public Object getRank() {
		return rank;
	}

	public Integer getScore() {
		return score;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserphoto() {
		return userphoto;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setIsWinner(Object isWinner) {
		this.isWinner = isWinner;
	}

	public void setLoyaltyCash(Object loyaltyCash) {
		this.loyaltyCash = loyaltyCash;
	}

	public void setPrizeDate(Object prizeDate) {
		this.prizeDate = prizeDate;
	}

	public void setQuizName(String quizName) {
		this.quizName = quizName;
	}

	public void setRank(Object rank) {
		this.rank = rank;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserphoto(String userphoto) {
		this.userphoto = userphoto;
	}
}
