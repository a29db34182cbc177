/*
 * Screen operations the controller drives: progress, refresh and no-internet states, the week,
 * article and tool lists, login prompts, navigation and sharing. Positions are 0-based list
 * indexes.
 */
package pregnancy.guide;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.MyProfileActivity;
import model.ShareModel;

import java.util.ArrayList;

public interface PregnancyGuideView {

    void requestLogin(final MyProfileActivity.ProfileFlowType loginSource, String message, final String message2, final boolean isMobilePopUp);



    void executeRequest(ShareModel shareModel);

    void showSuggestedTools(ArrayList tools);

    void showWeeks(ArrayList weekList);

    String getString2(int strId);

    void showArticles(ArrayList articles);

    void showNoInternet();

    void scrollToWeek(int pos);

    void openUrl(String url);

    void hideProgress();

    void openPage(PageTypeModel2 pageTypeModel);

    void showProgress();

    void showRefreshScreen();

    void showSuggestedToolIcon(String suggestedToolIcon);

    void highlightWeek(int currentWeek);

    void refreshItem(int pos);

    /**
     * The controller passes -1 when no upcoming birth is found or the user is logged out, so no
     * row is marked.
     */
    void setCurrentWeekIndex(int currentWeekIndex);
}
