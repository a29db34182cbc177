/*
 * Gson envelope for a list of top story writers: a message under the "msg" key and writer entries
 * under "result". Accessors only get and set the two fields.
 */
package eltalia.parenting.network.model.microblogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopStoryWriterData {


        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * The getter and setter name this the top stories writer list. It stays null when "result"
         * is missing from the JSON.
         */
        @SerializedName("result")
        @Expose
        private List<TopStoryWriterModel> topStoryWriterModelList = null;

    public String getMsg() {
        return msg;
    }

    public List<TopStoryWriterModel> getTopStoriesWriterList() {
        return topStoryWriterModelList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTopStoriesWriterList(List<TopStoryWriterModel> topStoryWriterModelList) {
        this.topStoryWriterModelList = topStoryWriterModelList;
    }
}
