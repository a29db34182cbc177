package eltalia.parenting.network.model.group_revamp.CreateGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills msg and result from the "msg" and "result" keys. Either is left null when its key is
 * absent from the response.
 */
public class ValdeFenCreateGroupResponseModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private ValdeFenCreateGroupResponse result;

    public String getMsg() {
        return msg;
    }

    public ValdeFenCreateGroupResponse getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ValdeFenCreateGroupResponse result) {
        this.result = result;
    }

}
