/*
 * Mutable bean for one diet-plan list item: article title, text and id, like and view counts with
 * their flags, image size and URL, stage and week numbers, menu card title and image, a plan URL,
 * optional poll data and two layout flags. Its only logic is in setStageName, which also fills
 * stageNumber from the leading token of the name. The stage number therefore follows the name
 * unless setStageNumber is called afterwards.
 */
package eltalia.parenting.network.model.DietPlan;

import eltalia.commonlibrary.app.utils.AppUtils;

import polls.model.PollData;

public class DietPlanArticleModel {
    /**
     * All three flags start false, so a new model reads as not expanded, not liked and not viewed
     * until a setter runs.
     */
    private boolean textExpanded = false, isLiked = false, isViewed = false;
    private int likeCount = 0, viewCount = 0;
    private String title = "", text = "", id = "";
    /**
     * These fields are package-private, so code in this package can change them without the
     * setters. The image size defaults to 315 by 460, while stageNumber and weekNumber start at 0.
     */
    int imgHeight = 315, imgWidth = 460, stageNumber, weekNumber;
    String dietPlanImageUrl = "";
    /**
     * Stays null until setModelPolls is called, so getModelPolls can return null even when polls
     * is true; the two are set independently.
     */
    private PollData modelPolls;
    private int currentDietPlan = 0;
    /**
     * stageName has no initializer and starts null, unlike the other strings here, which start
     * empty.
     */
    private String stageName, dietMenuCardtTitle = "", dietMenuCardImage = "", dietPlanUrl = "";
    private boolean polls = false, isActivityStrip = false;

    public DietPlanArticleModel() {
    }

    public int getCurrentDietPlan() {
        return currentDietPlan;
    }

    public void setCurrentDietPlan(int currentDietPlan) {
        this.currentDietPlan = currentDietPlan;
    }

    public String getDietMenuCardImage() {
        return dietMenuCardImage;
    }

    public void setDietMenuCardImage(String dietMenuCardImage) {
        this.dietMenuCardImage = dietMenuCardImage;
    }


    public String getDietPlanImageUrl() {
        return dietPlanImageUrl;
    }

    public void setDietPlanImageUrl(String dietPlanImageUrl) {
        this.dietPlanImageUrl = dietPlanImageUrl;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
        // Null or empty names skip the parse and leave stageNumber unchanged. Otherwise the name
        // is split on single spaces and only the first token is parsed: "3 Months" gives ["3",
        // "Months"] and hands "3" to parseIntSafe. A name with a leading space gives an empty
        // first token, and that empty token is what gets parsed.
        if (stageName != null && stageName.length() > 0) {
            String[] stageArray = stageName.split(" ");
            // Calling setStageNumber after this overwrites the derived value, and calling this
            // later overwrites any number set directly.
            setStageNumber(AppUtils.parseIntSafe(stageArray[0]));
        }
    }

    public void setDietMenuCardtTitle(String dietMenuCardtTitle) {
        this.dietMenuCardtTitle = dietMenuCardtTitle;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        this.weekNumber = weekNumber;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public boolean isPolls() {
        return polls;
    }

    public void setPolls(boolean polls) {
        this.polls = polls;
    }

    public String getDietMenuCardtTitle() {
        return dietMenuCardtTitle;
    }

    public void setActivityStrip(boolean activityStrip) {
        this.isActivityStrip = activityStrip;
    }

    public boolean isActivityStrip() {
        return isActivityStrip;
    }

    public String getDietPlanUrl() {
        return dietPlanUrl;
    }

    public PollData getModelPolls() {
        return modelPolls;
    }

    public void setModelPolls(PollData modelPolls) {
        this.modelPolls = modelPolls;
    }

    public void setDietPlanUrl(String dietPlanUrl) {
        this.dietPlanUrl = dietPlanUrl;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTextExpanded() {
        return textExpanded;
    }

    public void setTextExpanded(boolean textExpanded) {
        this.textExpanded = textExpanded;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
