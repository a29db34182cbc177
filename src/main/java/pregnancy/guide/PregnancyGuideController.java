/*
 * Sits between the screen and PregnancyGuidePresenter. Screen actions such as loading a week,
 * liking or sharing an article go through the public methods to the presenter. The presenter's
 * results come back through the PregnancyGuideCallback methods, which mostly hide the progress
 * indicator and pass the data on to the view. Loading needs a network connection, and liking needs
 * a network connection plus a complete profile. setCurrentWeek uses the user's child records to
 * decide whether to mark the current week, and scrolls to it when the load was started without a
 * specific week.
 */
package pregnancy.guide;

import android.os.Handler;

import app.AppManager;
import app.config4.UserProfileManager;
import app.resources2.StringIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.network.model.pregnancy_guide.WeekImagesModel;
import model.ShareModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PregnancyGuideController implements PregnancyGuideCallback {
    private PregnancyGuidePresenter presenter;
    private PregnancyGuideView view;
    private UserProfileManager userModel;
    /**
     * Set by loadWeek and true only when the requested week is empty, which is the initial load;
     * setCurrentWeek reads it to decide whether to highlight and scroll.
     */
    private boolean autoScroll = false;
    /**
     * Recomputed on each setCurrentWeek call; it becomes true once any expected child's parsed due
     * date lies after the current time.
     */
    private boolean hasUpcomingBirth = false;

    public PregnancyGuideController(PregnancyGuideView view, UserProfileManager userModel) {
        this.view = view;
        this.userModel = userModel;
        presenter = new PregnancyGuidePresenter(this);

    }

    @Override
    public void executeRequest(ShareModel shareModel) {
        view.executeRequest(shareModel);
    }


    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        // The error code and message are not used; every load failure shows the same refresh
        // screen.
        view.hideProgress();
        view.showRefreshScreen();
    }

    @Override
    public void showSuggestedTools(ArrayList suggestedTools) {
        view.hideProgress();
        view.showSuggestedTools(suggestedTools);

    }

    @Override
    public void showWeeks(ArrayList weekList) {
        view.hideProgress();
        view.showWeeks(weekList);

    }

    @Override
    public void showArticles(ArrayList articles) {
        view.hideProgress();
        view.showArticles(articles);
    }

    @Override
    public void setCurrentWeek(final int currentWeek) {
        // Reset first so an earlier result never carries over. A record whose date fails to parse
        // is printed and skipped, and the first future date ends the search.
        hasUpcomingBirth = false;
        ArrayList childDetails = userModel.getChildDetailsList();
        if (childDetails != null && childDetails.size() > 0) {

            for (int i = 0; i < childDetails.size(); i++) {
                ChildDetailsModel2 model = (ChildDetailsModel2) childDetails.get(i);
                if (model.isExpected()) {
                    // No locale is given, so the month abbreviation is parsed in the device's
                    // default locale.
                    String datePattern = "dd-MMM-yyyy";
                    DateFormat format = new SimpleDateFormat(datePattern);
                    try {
                        Date date = format.parse(model.getDateOfBirth());
                        if (Calendar.getInstance().getTime().before(date)) {
                            hasUpcomingBirth = true;
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (hasUpcomingBirth && userModel.isLoggedIn()) {
            // The week list counts from 1, so presenter week 12 maps to index 11. The value -1
            // matches no row, so no week is marked when the user is logged out or has no upcoming
            // birth.
            view.setCurrentWeekIndex(currentWeek - 1);

        } else {
            view.setCurrentWeekIndex(-1);
        }


        if (autoScroll) {

            view.highlightWeek(currentWeek - 1);
            // Posted with an 800 ms delay because the presenter calls setCurrentWeek before
            // showWeeks in the same load callback, so the week list is filled only after this
            // method returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.scrollToWeek(currentWeek - 1);
                }
            }, 800);

        }

    }

    /**
     * Returns true only with a network connection and a complete profile. Otherwise it asks the
     * view for a login with the given message and source, or shows the no-internet message, and
     * returns false.
     */
    public boolean checkLogin(String loginMsg, final MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
            if (userModel.isProfileComplete()) {
                return true;
            } else {

                view.requestLogin(loginSource, loginMsg, "", false);
            }
        } else {


           view.showNoInternet();
        }
        return false;
    }

    public void loadWeek(String week) {

        // An empty string asks for the default week and turns auto-scroll on; any other value
        // turns it off. Without a network connection the refresh screen appears and no request is
        // made.
        if (week.equalsIgnoreCase("")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
        if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
            view.showProgress();
            presenter.loadWeek(week);
        } else {
            view.showRefreshScreen();
        }


    }

    public void openArticle(final int pos) {

        presenter.openArticle(pos);

    }

    public void selectImageType(int pos, WeekImagesModel.IMAGE_TYPE imageType) {


        presenter.selectImageType(pos, imageType);

    }

    public void likeArticle(final int pos) {
        // The like reaches the presenter only when checkLogin passes.
        if (checkLogin(view.getString2(StringIds.comm_week_by_week_pregnancy_login_msg_article_like), MyProfileActivity.ProfileFlowType.WEEK_BY_WEEK_ARTICLE_LIKE)) {
            presenter.likeArticle(pos);
        }


    }

    public void shareArticle(final int pos) {
        presenter.shareArticle(pos);
    }

    public void openWeekLink(String week, String extraText, String thumbnailLink) {
        presenter.openWeekLink(week, extraText, thumbnailLink);
    }

    @Override
    public void openUrl(String url) {
        view.openUrl(url);
    }


    public void openSuggestedTool(final int pos) {

        presenter.openSuggestedTool(pos);

    }

    public void onSuggestedToolSelected(int pos) {
        presenter.onSuggestedToolSelected(pos);
    }

    @Override
    public void openPage(PageTypeModel2 pageTypeModel) {
        view.openPage(pageTypeModel);
    }

    @Override
    public void showSuggestedToolIcon(String icon) {
        view.showSuggestedToolIcon(icon);
    }

    @Override
    public void refreshItem(int pos) {
        view.refreshItem(pos);
    }
}
