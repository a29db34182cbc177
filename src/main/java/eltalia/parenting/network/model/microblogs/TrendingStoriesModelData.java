/*
 * Gson envelope for trending stories: a message under "msg" and a list of story models under
 * "result". It adds a toString for logging the parsed response.
 */
package eltalia.parenting.network.model.microblogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingStoriesModelData {

        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("result")
        @Expose
        private List<TrendingStoriesModel> trendingStoriesModelList = null;

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same list that was parsed or set, or null if "result" was absent.
     */
    public List<TrendingStoriesModel> getTrendingStoriesList() {
        return trendingStoriesModelList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTrendingStoriesList(List<TrendingStoriesModel> trendingStoriesModelList) {
        this.trendingStoriesModelList = trendingStoriesModelList;
    }

    /**
     * The list part uses List.toString, which prints each element with its own toString, or "null"
     * when the list is unset.
     */
    public String toString() {
        return "TrendingStoriesModelData{msg='" + msg + '\'' + ", trendingStoriesModelList=" + trendingStoriesModelList + '}';
    }
}
