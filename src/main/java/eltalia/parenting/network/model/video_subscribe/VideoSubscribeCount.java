/*
 * Gson model for a reply holding a click count and msg and result strings. SerializedName fixes
 * the JSON keys. Expose marks the fields for a Gson instance set to honour that annotation.
 */
package eltalia.parenting.network.model.video_subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoSubscribeCount {

    /**
     * Boxed Integer, so a missing clickCount reads as null rather than 0.
     */
    @Expose
    @SerializedName("clickCount")
    private Integer clickCount;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("result")
    private String result;

    public Integer getClickCount() {
        return clickCount;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Lists msg, then result, then clickCount, which is not the declaration order.
        return "VideoSubscribeCount{" +
                "msg='" + msg + '\'' +
                ", result='" + result + '\'' +
                ", clickCount=" + clickCount +
                '}';
    }
}
