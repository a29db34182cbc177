/*
 * Holds the twelve icon strings that a poll response supplies under ratingIconUrl. Gson maps each
 * one from its own JSON key, and each has a plain getter and setter. The class is Serializable
 * because PollsMainData refers to it and is Serializable itself, and Java serialization of that
 * object needs every object it references to be serializable too.
 */
package polls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingIconUrls implements Serializable {

    /**
     * Each field stays null when its key is absent from the JSON, since nothing here supplies a
     * default.
     */
    @Expose
    @SerializedName("blueThumb")
    private String blueThumb;

    /**
     * Heart and star icons come in pairs, a disabled and a selected variant, and choosing between
     * them is left to callers.
     */
    @Expose
    @SerializedName("heartDisable")
    private String heartDisable;

    @Expose
    @SerializedName("heartSelected")
    private String heartSelected;

    @Expose
    @SerializedName("redThumb")
    private String redThumb;

    /**
     * The five smiley keys, good, great, happy, love and sad, are independent strings with no
     * order defined in this class.
     */
    @Expose
    @SerializedName("smileyGood")
    private String smileyGood;

    @Expose
    @SerializedName("smileyGreat")
    private String smileyGreat;

    @Expose
    @SerializedName("smileyHappy")
    private String smileyHappy;

    @Expose
    @SerializedName("smileyLove")
    private String smileyLove;

    @Expose
    @SerializedName("smileySad")
    private String smileySad;
    @Expose
    @SerializedName("starDisable")
    private String starDisable;

    @Expose
    @SerializedName("starSelected")
    private String starSelected;

    /**
     * The only key whose JSON spelling differs from its field name: the underscore key thank_you
     * fills thankYou.
     */
    @Expose
    @SerializedName("thank_you")
    private String thankYou;

    public String getBlueThumb() {
        return blueThumb;
    }

    public String getHeartDisable() {
        return heartDisable;
    }

    public String getHeartSelected() {
        return heartSelected;
    }

    public String getRedThumb() {
        return redThumb;
    }

    public String getSmileyGood() {
        return smileyGood;
    }

    public String getSmileyGreat() {
        return smileyGreat;
    }

    public String getSmileyHappy() {
        return smileyHappy;
    }

    public String getSmileyLove() {
        return smileyLove;
    }

    public String getSmileySad() {
        return smileySad;
    }

    public String getStarDisable() {
        return starDisable;
    }

    public String getStarSelected() {
        return starSelected;
    }

    public String getThankYou() {
        return thankYou;
    }

    public void setBlueThumb(String blueThumb) {
        this.blueThumb = blueThumb;
    }

    public void setHeartDisable(String heartDisable) {
        this.heartDisable = heartDisable;
    }

    public void setHeartSelected(String heartSelected) {
        this.heartSelected = heartSelected;
    }

    public void setRedThumb(String redThumb) {
        this.redThumb = redThumb;
    }

    public void setSmileyGood(String smileyGood) {
        this.smileyGood = smileyGood;
    }

    public void setSmileyGreat(String smileyGreat) {
        this.smileyGreat = smileyGreat;
    }

    public void setSmileyHappy(String smileyHappy) {
        this.smileyHappy = smileyHappy;
    }

    public void setSmileyLove(String smileyLove) {
        this.smileyLove = smileyLove;
    }

    /**
     * Prints all twelve fields on one line, in an order that differs from their declaration, with
     * each value in single quotes and null shown as null.
     */
    @Override
    public String toString() { return "ModelRatingIconUrl{" + "blueThumb='" + blueThumb + '\'' + ", redThumb='" + redThumb + '\'' + ", smileyGood='" + smileyGood + '\'' + ", smileyGreat='" + smileyGreat + '\'' + ", smileyHappy='" + smileyHappy + '\'' + ", heartSelected='" + heartSelected + '\'' + ", heartDisable='" + heartDisable + '\'' + ", smileyLove='" + smileyLove + '\'' + ", smileySad='" + smileySad + '\'' + ", starSelected='" + starSelected + '\'' + ", starDisable='" + starDisable + '\'' + ", thankYou='" + thankYou + '\'' + '}'; }

    public void setSmileySad(String smileySad) {
        this.smileySad = smileySad;
    }

    public void setStarDisable(String starDisable) {
        this.starDisable = starDisable;
    }

    public void setStarSelected(String starSelected) {
        this.starSelected = starSelected;
    }

    public void setThankYou(String thankYou) {
        this.thankYou = thankYou;
    }
}
