/*
 * Holds an expert's profile: about text, education, experience, profile picture, associate
 * details, a hospital list, a social icon list and an expanded flag. Text fields start as "" and
 * the social icon list starts empty, while the hospital list starts as null.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class ExpertModel {
    /**
     * These fields have package-private access, so code in the same package can read or change
     * them without calling the setters.
     */
    String aboutDetail = "";
    String educationalDetail = "";
    ArrayList<HospitalModel> associatedHospital = null;
    String experience = "";
    String profilePic = "";

    public String getAssociateDetails() {
        return associateDetails;
    }

    public void setAssociateDetails(String associateDetails) {
        this.associateDetails = associateDetails;
    }

    String associateDetails = "";

    /**
     * Starts as a fresh empty list, but setSocialIconArrayList can replace it with any list,
     * including null.
     */
    private ArrayList<SocialIconModel> socialIconArrayList = new ArrayList<>();




    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * A plain flag that starts false and is changed through setExpanded or direct package access.
     */
    boolean isExpanded;


    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }


    public ArrayList<SocialIconModel> getSocialIconArrayList() {
        return socialIconArrayList;
    }

    public void setSocialIconArrayList(ArrayList<SocialIconModel> socialIconArrayList) {
        this.socialIconArrayList = socialIconArrayList;
    }

    public String getAboutDetail() {
        return aboutDetail;
    }

    public void setAboutDetail(String aboutDetail) {
        this.aboutDetail = aboutDetail;
    }

    public String getEducationalDetail() {
        return educationalDetail;
    }

    public void setEducationalDetail(String educationalDetail) {
        this.educationalDetail = educationalDetail;
    }

    public ArrayList<HospitalModel> getAssociatedHospital() {
        return associatedHospital;
    }

    public void setAssociatedHospital(ArrayList<HospitalModel> associatedHospital) {
        this.associatedHospital = associatedHospital;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
}
