/*
 * Top-level Gson envelope for the product list response: a msg string and an ArrayList of
 * ProductItemModel entries. The list has no initializer, so getResult returns null whenever the
 * JSON has no result key, and callers should check for that before iterating.
 */
package eltalia.parenting.app.quiz.model.quiz_product_integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizProductResponseModel {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private ArrayList<ProductItemModel> result;

    public String getMsg() {
        return msg;
    }

    public ArrayList<ProductItemModel> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ArrayList<ProductItemModel> result) {
        this.result = result;
    }
}
