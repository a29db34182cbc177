/*
 * Mutable holder for one child's vaccination summary: counts of upcoming, overdue and given
 * vaccines, an age description, a list of upcoming entries, the child's details, an optional
 * article and an optional growth detail with its flag. Fields are read and written only through
 * getters and setters, and none is derived from another, so upcomingsCount is not computed from
 * upcomingsList and the two can disagree unless callers set both.
 */
package eltalia.parenting.network.model.vaccination;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.util.ArrayList;

public class VaccinationSummaryModel {
    private String childId = "";
    /**
     * All three counts start at 0 and the setters accept any int, including negatives.
     */
    private int upcomingsCount = 0, overdueCount = 0, givenCount = 0;
    private String childAgeDescription = "";
    /**
     * Starts null, so getUpcomingsList returns null until set; the setter stores and the getter
     * returns the same ArrayList reference, so changes made through either side are seen by the
     * other.
     */
    private ArrayList<VaccinationUpcomingsModel> upcomingsList;
    private ChildDetailsModel2 childDetailsModel;
    private boolean isArticle = false;
    private ArticleModel articleModel = null;
    private GrowthDetailModel growthDetailModel = null;
    private boolean hasGrowthTracker = false;

    public ArticleModel getArticleModel() {
        return articleModel;
    }

    public String getChildAgeDescription() {
        return childAgeDescription;
    }

    public ChildDetailsModel2 getChildDetailsModel() {
        return childDetailsModel;
    }

    public String getChildId() {
        return childId;
    }

    public int getGivenCount() {
        return givenCount;
    }

    public GrowthDetailModel getGrowthDetailModel() {
        return growthDetailModel;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public int getUpcomingsCount() {
        return upcomingsCount;
    }

    public ArrayList<VaccinationUpcomingsModel> getUpcomingsList() {
        return upcomingsList;
    }

    /**
     * The getter is named hasGrowthTracker and the setter setGrowthTracker, so JavaBeans-style
     * introspection, which pairs is/get/set prefixes, does not see them as a property.
     */
    public boolean hasGrowthTracker() {
        return hasGrowthTracker;
    }

    public boolean isArticle() {
        return isArticle;
    }

    public void setArticle(boolean article) {
        isArticle = article;
    }

    public void setArticleModel(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public void setChildAgeDescription(String childAgeDescription) {
        this.childAgeDescription = childAgeDescription;
    }

    public void setChildDetailsModel(ChildDetailsModel2 childDetailsModel) {
        this.childDetailsModel = childDetailsModel;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setGivenCount(int givenCount) {
        this.givenCount = givenCount;
    }

    public void setGrowthDetailModel(GrowthDetailModel growthDetailModel) {
        this.growthDetailModel = growthDetailModel;
    }

    public void setGrowthTracker(boolean growthTracker) {
        hasGrowthTracker = growthTracker;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public void setUpcomingsCount(int upcomingsCount) {
        this.upcomingsCount = upcomingsCount;
    }

    public void setUpcomingsList(ArrayList<VaccinationUpcomingsModel> upcomingsList) {
        this.upcomingsList = upcomingsList;
    }

    /**
     * Leaves out isArticle and articleModel; growthDetailModel, upcomingsList and
     * childDetailsModel print through their own toString, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "VaccinationSummaryModel{" +
                "childId='" + childId + '\'' +
                ", upcomingsCount=" + upcomingsCount +
                ", overdueCount=" + overdueCount +
                ", givenCount=" + givenCount +
                ", childAgeDescription='" + childAgeDescription + '\'' +
                ", growthDetailModel=" + growthDetailModel +
                ", hasGrowthTracker=" + hasGrowthTracker +
                ", upcomingsList=" + upcomingsList +
                ", childDetailsModel=" + childDetailsModel +
                '}';
    }
}
