/*
 * One quiz category as Gson fills it from categoryId, categoryImage and categoryName. There are
 * only getters, so the values come from parsing alone.
 */
package eltalia.parenting.app.quiz.model.quiz_category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCategoryList {

	/**
	 * Text, and "0" stands for all categories.
	 */
	@SerializedName("categoryId")
	@Expose
	private String categoryId;
	/**
	 * Stays null when the key is missing from the JSON.
	 */
	@SerializedName("categoryImage")
	@Expose
	private String categoryImage;
	@SerializedName("categoryName")
	@Expose
	private String categoryName;

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryImage() {
		return categoryImage;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
