/*
 * Gson-mapped "userInfo" object holding a user name and a story total, each under the JSON key of
 * the same name.
 */
package eltalia.parenting.network.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoModel {

    /**
     * The total is kept as a String, so callers must parse it before doing arithmetic. It is null
     * when the key is absent.
     */
    @SerializedName("totalStory")
    @Expose
    private String totalStory;

    @SerializedName("userName")
    @Expose
    private String userName;


    public String getTotalStory() {
        return totalStory;
    }

    public String getUserName() {
        return userName;
    }




    public void setTotalStory(String totalStory) {
        this.totalStory = totalStory;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
