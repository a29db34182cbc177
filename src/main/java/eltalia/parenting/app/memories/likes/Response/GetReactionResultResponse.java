/*
 * Gson-mapped envelope pairing a message with a list of AllReactionResultModel entries; neither
 * field has a default, so both stay null when their keys are absent.
 */
package eltalia.parenting.app.memories.likes.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eltalia.parenting.app.memories.likes.models.AllReactionResultModel;

import java.util.List;

public class GetReactionResultResponse {
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Each element carries its own count and data for every reaction kind.
     */
    @SerializedName("result")
    @Expose
    private List<AllReactionResultModel> result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AllReactionResultModel> getResult() {
        return result;
    }

    public void setResult(List<AllReactionResultModel> result) {
        this.result = result;
    }


}
