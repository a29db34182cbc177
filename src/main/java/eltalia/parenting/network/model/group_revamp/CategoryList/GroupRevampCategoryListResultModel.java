/*
 * Gson fills this wrapper from a category list response: the "result" array becomes a list of
 * GroupRevampCategoryListResult entries, while "msg" and "totalCount" stay as raw strings.
 */
package eltalia.parenting.network.model.group_revamp.CategoryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupRevampCategoryListResultModel {

    /**
     * Stays null when the response has no "result" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private List<GroupRevampCategoryListResult> GroupRevampCategoryListResult = null;
    /**
     * msg has no setter; only deserialization fills it.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * totalCount is text as sent and is never worked out from the list size, so callers that need
     * a number must parse it and handle null.
     */
    @SerializedName("totalCount")
    @Expose
    private String totalCount;

    public List<GroupRevampCategoryListResult> getGroupRevampCategoryListResult() {
        return GroupRevampCategoryListResult;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setGroupRevampCategoryListResult(List<GroupRevampCategoryListResult> groupRevampCategoryListResult) {
        GroupRevampCategoryListResult = groupRevampCategoryListResult;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // The label differs from the class name, so searching logs for the class name will not
        // find this output. Printing the list calls each element's toString, which
        // GroupRevampCategoryListResult does not override.
        return "ValdeFenCategoryListResultModel{" +
                "msg='" + msg + '\'' +
                ", ValdeFenCategoryListResult=" + GroupRevampCategoryListResult +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }
}
