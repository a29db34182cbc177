/*
 * Wraps the top-level JSON for a poll screen: the list of polls under templateList and the rating
 * icon strings under ratingIconUrl. Reading the list sorts it first, so callers get the polls
 * ordered by position.
 */
package polls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PollsMainData implements Serializable{

    @Expose
    @SerializedName("templateList")
    private ArrayList<PollData> pollsModelDataList;

    @Expose
    @SerializedName("ratingIconUrl")
    private RatingIconUrls ratingIconUrlModel;


    public ArrayList getPollsModelDataList() {
        // Sorts the stored list in place on every call, so the field itself changes.
        // Collections.sort is stable, so equal positions keep their order, and positions 3, 1, 2
        // come back as 1, 2, 3. A null list or null position throws NullPointerException.
        Collections.sort(pollsModelDataList, new Comparator<PollData>() {
            @Override
            public int compare(PollData data, PollData data2) {
                return data.getPosition().compareTo(data2.getPosition());
            }
        });

        return pollsModelDataList;
    }
    public void setPollsModelDataList(ArrayList pollsModelDataList) {
        this.pollsModelDataList = pollsModelDataList;
    }


    public void setRatingIconUrlModel(RatingIconUrls ratingIconUrlModel) {
        this.ratingIconUrlModel = ratingIconUrlModel;
    }

    @Override
    public String toString() {
        return "PollsMainDataModel{" +
                "pollsModelDataList=" + pollsModelDataList +
                ", ratingIconUrlModel=" + ratingIconUrlModel +
                '}';
    }
}
