/*
 * Groups the data for one pregnancy guide screen: the week range, a suggested-tool icon, and three
 * lists of week images, articles and suggested tools. Plain getters and setters expose every field
 * with no checks.
 */
package eltalia.parenting.network.model.pregnancy_guide;

import java.util.ArrayList;

public class PregnancyGuideModel {

    private int totalWeek, currentWeek;
    private String suggestedToolIcon;
    /**
     * Each list starts as an empty ArrayList, so its getter returns a non-null list until a setter
     * stores null. totalWeek and currentWeek start at 0 and suggestedToolIcon starts null.
     */
    private ArrayList<WeekImagesModel> weekImagesModelArrayList=new ArrayList<>();
    private ArrayList<PregnancyGuideArticleModel> pregnancyGuideArticleModelArrayList=new ArrayList<>();
    private ArrayList<SuggestedToolModel> suggestedToolModels=new ArrayList<>();

    public int getTotalWeek() {
        return totalWeek;
    }

    public void setTotalWeek(int totalWeek) {
        this.totalWeek = totalWeek;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    public String getSuggestedToolIcon() {
        return suggestedToolIcon;
    }

    public void setSuggestedToolIcon(String suggestedToolIcon) {
        this.suggestedToolIcon = suggestedToolIcon;
    }

    public ArrayList<SuggestedToolModel> getSuggestedToolModels() {
        return suggestedToolModels;
    }

    public void setSuggestedToolModels(ArrayList<SuggestedToolModel> suggestedToolModels) {
        this.suggestedToolModels = suggestedToolModels;
    }

    public ArrayList<WeekImagesModel> getWeekImagesModelArrayList() {
        return weekImagesModelArrayList;
    }

    /**
     * These setters replace the list reference rather than copying elements. The getters return
     * the live list, so adding through a getter changes this model directly.
     */
    public void setWeekImagesModelArrayList(ArrayList<WeekImagesModel> weekImagesModelArrayList) {
        this.weekImagesModelArrayList = weekImagesModelArrayList;
    }

    public ArrayList<PregnancyGuideArticleModel> getPregnancyGuideArticleModelArrayList() {
        return pregnancyGuideArticleModelArrayList;
    }

    public void setPregnancyGuideArticleModelArrayList(ArrayList<PregnancyGuideArticleModel> pregnancyGuideArticleModelArrayList) {
        this.pregnancyGuideArticleModelArrayList = pregnancyGuideArticleModelArrayList;
    }
}
