/*
 * Gson-mapped payload holding a user's info and the list of their submitted stories, bound to the
 * JSON keys "userInfo" and "submmitedStoriesList".
 */
package eltalia.parenting.network.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyStoriesModel {

    @SerializedName("userInfo")
    @Expose
    private UserInfoModel userInfo;

    /**
     * The key must match the server's spelling exactly as written. The field starts null, so when
     * the key is absent the getter returns null, not an empty list.
     */
    @SerializedName("submmitedStoriesList")
    @Expose
    private List<SubmmitedStoriesListModel> submmitedStoriesList = null;




    public List<SubmmitedStoriesListModel> getSubmmitedStoriesList() {
        return submmitedStoriesList;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }


    public void setSubmmitedStoriesList(List<SubmmitedStoriesListModel> submmitedStoriesList) {
        this.submmitedStoriesList = submmitedStoriesList;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
