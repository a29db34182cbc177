package eltalia.parenting.network.model.group_revamp.CategoryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValdeFenCategoryListResultModel {

    /**
     * Stays null when the response has no "result" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private List<ValdeFenCategoryListResult> ValdeFenCategoryListResult = null;
    /**
     * msg has no setter; only deserialization fills it.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totalCount")
    @Expose
    private String totalCount;

    public List<ValdeFenCategoryListResult> getValdeFenCategoryListResult() {
        return ValdeFenCategoryListResult;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setValdeFenCategoryListResult(List<ValdeFenCategoryListResult> valdeFenCategoryListResult) {
        ValdeFenCategoryListResult = valdeFenCategoryListResult;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "ValdeFenCategoryListResultModel{" +
                "msg='" + msg + '\'' +
                ", ValdeFenCategoryListResult=" + ValdeFenCategoryListResult +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }
}
