/*
 * Gson envelope for a discussion-list reply, pairing the "msg" string with a "result" list of
 * discussion entries.
 */
package eltalia.parenting.network.model.create_new_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateNewPostDiscussionListResponse {

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null when "result" is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<GroupPostDiscussionStatus> result = null;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<GroupPostDiscussionStatus> getResult() {
        return result;
    }

    public void setResult(ArrayList<GroupPostDiscussionStatus> result) {
        this.result = result;
    }

}
