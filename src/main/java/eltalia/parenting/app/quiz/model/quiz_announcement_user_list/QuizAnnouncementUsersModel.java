/*
 * Wraps an announcement response: a message plus the list of rows, which Gson builds element by
 * element as QuizAnnouncementUsersList objects.
 */
package eltalia.parenting.app.quiz.model.quiz_announcement_user_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizAnnouncementUsersModel {

	@SerializedName("msg")
	@Expose
	private String msg;
	/**
	 * Null, not empty, when the response has no result key.
	 */
	@SerializedName("result")
	@Expose
	private List<QuizAnnouncementUsersList> result = null;

	public String getMsg() {
		return msg;
	}

	public List<QuizAnnouncementUsersList> getResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(List<QuizAnnouncementUsersList> result) {
		this.result = result;
	}
}
