/*
 * Gson-mapped response for creating a group, holding the server's "msg" text and a "result"
 * object, which Gson fills by reflection from the JSON keys named in the annotations.
 */
package eltalia.parenting.network.model.group_revamp.CreateGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupRevampCreateGroupResponseModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private GroupRevampCreateGroupResponse result;

    public String getMsg() {
        return msg;
    }

    public GroupRevampCreateGroupResponse getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A setter lets code build or change a response by hand, for example in tests.
     */
    public void setResult(GroupRevampCreateGroupResponse result) {
        this.result = result;
    }

}
