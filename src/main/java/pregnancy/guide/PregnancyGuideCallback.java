/*
 * Contract through which PregnancyGuidePresenter reports loaded weeks, articles, tools and errors
 * and asks for navigation, sharing or row refreshes; PregnancyGuideController implements it and
 * forwards each call to its PregnancyGuideView.
 */
package pregnancy.guide;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import model.ShareModel;

import java.util.ArrayList;

public interface PregnancyGuideCallback {



    void executeRequest(ShareModel shareModel);

    void onLoadError(int errorCode, String errorMessage);

    void showSuggestedTools(ArrayList suggestedTools);

    void showWeeks(ArrayList weekList);

    void showArticles(ArrayList articles);

    void setCurrentWeek(int currentWeek);


    void openUrl(String url);

    void openPage(PageTypeModel2 pageTypeModel);

    void showSuggestedToolIcon(String icon);

    void refreshItem(int pos);
}
