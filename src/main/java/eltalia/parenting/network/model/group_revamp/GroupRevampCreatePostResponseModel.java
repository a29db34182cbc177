package eltalia.parenting.network.model.group_revamp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating a group post; msg "1" means the post was created.
 */
public class GroupRevampCreatePostResponseModel {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
