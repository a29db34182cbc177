/*
 * Wraps a quiz category response made of a message and a list of QuizCategoryList entries.
 */
package eltalia.parenting.app.quiz.model.quiz_category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelQuizCategory {

	@SerializedName("msg")
	@Expose
	private String msg;
	/**
	 * Declared as ArrayList, so Gson creates that concrete type; it stays null when result is
	 * absent.
	 */
	@SerializedName("result")
	@Expose
	private ArrayList<QuizCategoryList> result;

	public String getMsg() {
		return msg;
	}

	public ArrayList<QuizCategoryList> getResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(ArrayList<QuizCategoryList> result) {
		this.result = result;
	}
}
