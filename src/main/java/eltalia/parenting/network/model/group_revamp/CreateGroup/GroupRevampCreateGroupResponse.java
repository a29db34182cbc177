package eltalia.parenting.network.model.group_revamp.CreateGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The created or edited group: its id and the server's message about it.
 */
public class GroupRevampCreateGroupResponse {

    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getGroupId() {
        return groupId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
