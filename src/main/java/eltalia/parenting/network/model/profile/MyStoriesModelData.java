/*
 * Top-level Gson wrapper for the stories response: a "msg" string plus the "result" object, which
 * Gson maps into one MyStoriesModel.
 */
package eltalia.parenting.network.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyStoriesModelData {

    @SerializedName("msg")
    @Expose
    private String msg;


    @SerializedName("result")
    @Expose
    private MyStoriesModel myStoriesModels = null;

    public String getMsg() {
        return msg;
    }

    /**
     * Returns a single MyStoriesModel, not a list. It is null when the response has no "result"
     * key.
     */
    public MyStoriesModel getMyStoriesModelList() {
        return myStoriesModels;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMyStoriesModelList(MyStoriesModel myStoriesModels) {
        this.myStoriesModels = myStoriesModels;
    }
}
