/*
 * Gson-mapped response for a group list: a "msg" text, a "totalCount" held as a string, and a
 * "result" array turned into a list of group entries.
 */
package eltalia.parenting.network.model.group_revamp.GroupList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupRevampGroupListResultModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Kept as a string, so callers must parse it before using it as a number.
     */
    @SerializedName("totalCount")
    @Expose
    private String totalCount;

    /**
     * Stays null when the JSON has no "result" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private List<GroupRevampGroupListResult> result = null;

    public String getMsg() {
        return msg;
    }

    public List<GroupRevampGroupListResult> getResult() {
        return result;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<GroupRevampGroupListResult> result) {
        this.result = result;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
