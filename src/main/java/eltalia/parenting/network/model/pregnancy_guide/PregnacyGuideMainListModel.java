/*
 * Wraps one row of a pregnancy guide list that can hold a week-images model, an article model, or
 * both. A boolean flag is stored alongside them. Both references start null.
 */
package eltalia.parenting.network.model.pregnancy_guide;

public class PregnacyGuideMainListModel {

    private WeekImagesModel weekImagesModel;
    private PregnancyGuideArticleModel pregnancyGuideArticleModel;
    /**
     * The flag defaults to false and is set independently of the two references, so nothing here
     * checks that it matches which model is actually present.
     */
    private boolean isArticle = false;

    public WeekImagesModel getWeekImagesModel() {
        return weekImagesModel;
    }

    public void setWeekImagesModel(WeekImagesModel weekImagesModel) {
        this.weekImagesModel = weekImagesModel;
    }


    public boolean isArticle() {
        return isArticle;
    }

    public void setArticle(boolean article) {
        isArticle = article;
    }

    public PregnancyGuideArticleModel getPregnancyGuideArticleModel() {
        return pregnancyGuideArticleModel;
    }

    public void setPregnancyGuideArticleModel(PregnancyGuideArticleModel pregnancyGuideArticleModel) {
        this.pregnancyGuideArticleModel = pregnancyGuideArticleModel;
    }
}
