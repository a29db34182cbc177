/*
 * Holds one JSON response read through Gson: a message string and the list of FetalVideo items
 * found under the key "result". Getters and setters expose both fields, and toString prints them.
 */
package eltalia.parenting.network.model.branoTo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetalResultModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private List<FetalVideo> fetalItem = null;

    public List<FetalVideo> getFetalItem() {
        return fetalItem;
    }

    public String getMsg() {
        return msg;
    }

    public void setFetalItem(List<FetalVideo> fetalItem) {
        this.fetalItem = fetalItem;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "FetalResultModel{" +
                "msg='" + msg + '\'' +
                ", fetalItem=" + fetalItem +
                '}';
    }
}
