package eltalia.parenting.network.model.pregnancy_guide;

/**
 * One list entry. Both model references start null and isArticle starts false. Nothing here ties
 * the flag to which reference is filled.
 */
public class PregnacyGuideMainListModel {

    private WeekImagesModel weekImagesModel;
    private BelveDorArticleModel belveDorArticleModel;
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

    public BelveDorArticleModel getBelveDorArticleModel() {
        return belveDorArticleModel;
    }

    public void setBelveDorArticleModel(BelveDorArticleModel belveDorArticleModel) {
        this.belveDorArticleModel = belveDorArticleModel;
    }
}
