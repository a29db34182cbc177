/*
 * Holds one answer choice of a poll, mapped from JSON by Gson, and is Serializable so it can be
 * written inside a serialized PollData.
 */
package polls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PollOption implements Serializable{

    @Expose
    @SerializedName("optionId")
    private String optionId;

    @Expose
    @SerializedName("optionImage")
    private String optionImage;

    @Expose
    @SerializedName("SelectedOptionImage")
    private String SelectedOptionImage;

    @Expose
    @SerializedName("optionTitle")
    private String optionTitle;

    /**
     * Boxed, so it is null when the JSON omits value, and getValue then throws
     * NullPointerException while unboxing to double.
     */
    @Expose
    @SerializedName("value")
    private Double value;

    /**
     * A primitive that stays false when the key is absent. Its accessors box and unbox it, so
     * setIsSelected(null) throws NullPointerException.
     */
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected=false;


    public String getOptionId() {
        return optionId;
    }

    public String getOptionImage() {
        return optionImage;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public double getValue() {
        return value;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionImage(String optionImage) {
        this.optionImage = optionImage;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public void setIsSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints all six fields. This text is what appears for each option inside
        // PollData.toString.
        return "ModelPollsOptions{" +
                "optionId='" + optionId + '\'' +
                ", optionImage='" + optionImage + '\'' +
                ", SelectedOptionImage='" + SelectedOptionImage + '\'' +
                ", optionTitle='" + optionTitle + '\'' +
                ", value=" + value +
                ", isSelected=" + isSelected +
                '}';
    }
}
