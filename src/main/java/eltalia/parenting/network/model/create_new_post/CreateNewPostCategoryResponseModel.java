/*
 * Gson envelope for a category-list reply: a message string and a list of categories, each mapped
 * through the category model.
 */
package eltalia.parenting.network.model.create_new_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateNewPostCategoryResponseModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null, not empty, when the reply has no "result" key, so check it before iterating.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<CreateNewPostCategories> result = null;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<CreateNewPostCategories> getResult() {
        return result;
    }

    public void setResult(ArrayList<CreateNewPostCategories> result) {
        this.result = result;
    }



    /**
     * Nests each category's own toString output inside the printed result list.
     */
    @Override
    public String toString() {
        return "CreateNewDiscusssionCategoryResponseModel{" +
                "msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
