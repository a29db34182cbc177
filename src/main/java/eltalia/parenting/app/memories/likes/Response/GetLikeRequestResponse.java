/*
 * Gson-mapped envelope for a response carrying a message string and a list of Result rows, read
 * and written through plain getters and setters.
 */
package eltalia.parenting.app.memories.likes.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eltalia.parenting.app.memories.likes.models.Result;

import java.util.List;

public class GetLikeRequestResponse {


    @SerializedName("msg")
    @Expose
    private String msg = "";
    /**
     * Stays null, not empty, when the JSON has no result key, so callers must check before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public String getMsg() {
        return msg;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
}
