/*
 * Holds one answer option of a quiz question. The JSON gives its id, text, image url with size,
 * and an optional list of ScrambleOptions. The remaining fields carry no Gson annotations and
 * track how the option is shown and whether it can be tapped. QuestionList holds these in its
 * optionsArray, and TypableOptionModel wraps single instances. Several state fields are public and
 * also have accessors, so a value can change through either path.
 */
package eltalia.parenting.app.quiz.model.quiz_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OptionsArray {
    /**
     * Starts as the char default (code 0) until setSrNo is called.
     */
    private char srNo;
    private int index = 0;
    /**
     * Public, and also read and written by getBackgroundColor and setBackgroundColor; -1 is its
     * starting value before any color is assigned.
     */
    public int color = -1;
    @SerializedName("optionId")
    @Expose
    private String optionId;
    @SerializedName("optionName")
    @Expose
    private String optionName;
    @SerializedName("scrambleOptions")
    @Expose
    private ArrayList<ScrambleOptions> scrambleOptions;
    @SerializedName("optionUrl")
    @Expose
    private String optionUrl;
    /**
     * A boxed Integer, so height and width stay null when the JSON omits them, which callers must
     * handle before unboxing.
     */
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;
    /**
     * Public, with getIsAnswer and setIsAnswer as accessors; it starts false as a primitive
     * default.
     */
    public boolean isAnswer;
    private boolean isHidden = false;
    private boolean isEnableClick = true;
    /**
     * Separate from isEnableClick above, with its own accessors; both start true.
     */
    public boolean isClickable = true;

    public boolean isClickable() {
        return isClickable;
    }

    public char getSrNo() {
        return srNo;
    }

    public int getBackgroundColor() {
        return this.color;
    }

    public void setBackgroundColor(int color) {
        this.color = color;
    }

    public void setSrNo(char srNo) {
        this.srNo = srNo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setScrambleOptions (ArrayList<ScrambleOptions> scrambleOptions) {
        this.scrambleOptions = scrambleOptions;
    }

    public ArrayList<ScrambleOptions> getScrambleOptions() {
        return scrambleOptions;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionUrl() {
        return optionUrl;
    }

    public void setOptionUrl(String optionUrl) {
        this.optionUrl = optionUrl;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isEnableClick() {
        return isEnableClick;
    }

    public void setEnableClick(boolean enableClick) {
        isEnableClick = enableClick;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * The debug text leaves out scrambleOptions and every unannotated state field, and it prints
     * optionName without the quotes used for optionId and optionUrl.
     */
    @Override
    public String toString() {
        return "OptionsArray{" +
                "optionId='" + optionId + '\'' +
                ", optionName=" + optionName +
                ", optionUrl='" + optionUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
