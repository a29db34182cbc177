/*
 * Holds one expert's profile for a panel list, together with flags and header texts that decide
 * how that expert's row is drawn. It also carries a list of social icons. The expert's details,
 * the row flags and the icon list are separate groups of fields, each read and written through its
 * own plain accessor, and nothing in the class links them or checks their values. Instances are
 * built empty and then filled field by field through the setters.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class ExpertPanelModel {

    //Data
    private String name;
    private String userId;
    private String specialization;
    private String experience;
    private String profilePic;
    private String hospitalPic;
    private String hospitalName;
    private String avialableOn;
    private String gender;
    /**
     * Defaults to false, so an expert counts as unavailable until setExpertAvailable(true) is
     * called.
     */
    private boolean isExpertAvailable = false;

    //UI elements
    private boolean isTitleShow = false;
    private boolean isFirstItem = false;
    /**
     * Unlike the boolean flags, the header and section texts have no default and stay null until
     * they are set.
     */
    private String headerTitle;
    private String headerText;
    private String sectionTitle;

    public String getAvialableOn() {
        return avialableOn;
    }

    public String getExperience() {
        return experience;
    }

    public String getGender() {
        return gender;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalPic() {
        return hospitalPic;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * Returns the stored list itself, so adding or removing icons through the result changes this
     * model's list directly.
     */
    public ArrayList<SocialIconModel> getSocialIconArrayList() {
        return socialIconArrayList;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpertAvailable() {
        return isExpertAvailable;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isTitleShow() {
        return isTitleShow;
    }

    public void setAvialableOn(String avialableOn) {
        this.avialableOn = avialableOn;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setExpertAvailable(boolean expertAvailable) {
        isExpertAvailable = expertAvailable;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalPic(String hospitalPic) {
        this.hospitalPic = hospitalPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Replaces the list reference outright; passing null makes getSocialIconArrayList return null,
     * even though the field starts as an empty list.
     */
    public void setSocialIconArrayList(ArrayList<SocialIconModel> socialIconArrayList) {
        this.socialIconArrayList = socialIconArrayList;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public void setTitleShow(boolean titleShow) {
        isTitleShow = titleShow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // list of social icons
    private ArrayList<SocialIconModel> socialIconArrayList = new ArrayList<>();

    /**
     * Includes socialIconArrayList, whose elements print with Object's default identity text
     * because SocialIconModel does not override toString.
     */
    @Override
    public String toString() {
        return "ExpertPanelModel{" +
                "name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", specialization='" + specialization + '\'' +
                ", experience='" + experience + '\'' +
                ", profilePic='" + profilePic + '\'' +
                ", hospitalPic='" + hospitalPic + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", avialableOn='" + avialableOn + '\'' +
                ", gender='" + gender + '\'' +
                ", isExpertAvailable=" + isExpertAvailable +
                ", isTitleShow=" + isTitleShow +
                ", isFirstItem=" + isFirstItem +
                ", headerTitle='" + headerTitle + '\'' +
                ", headerText='" + headerText + '\'' +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", socialIconArrayList=" + socialIconArrayList +
                '}';
    }
}
