/*
 * Callbacks for week-screen events: week and tool selection, image-type change, retry, and opening
 * or sharing an article, each by row position.
 */
package pregnancy.guide;

import eltalia.parenting.network.model.pregnancy_guide.WeekImagesModel;

public interface WeekImageListener {
    public void onWeekSelected2(int pos);
    public void onSuggestedToolSelected(int pos);
    public void onImageTypeSelected(int pos, WeekImagesModel.IMAGE_TYPE imageType);
    public void onRetry();
    public void onArticleOpened(int pos);
    public void onArticleShared(int pos);
}
