package pregnancy.view;

import base.BaseView;

import app.config4.PostAction;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import model.ShareModel;

/**
 * <p>
 * This class is an interface that extends the BaseView interface to show the pregnancy inspection data.
 * </p>
 * <p>
 * Provides the methods that are implemented by the view to display the pregnancy inspection data.
 * </p>
 */
public interface PregnancyInspectionView extends BaseView {

    void showWeek(int week);

    void showTestCount(int count);

    void showChildDetails(PageTypeModel2 model);

    void showReminderList(ArrayList arrayList);

    /**
     * All detail fields for one test arrive in a single call. startWeek and endWeek are ints,
     * while weeks and months are passed as strings.
     */
    void showInspectionDetails(PostAction action, String testName,
                               String time, String shareURL, String desc,
                               String faq, int startWeek, int endWeek,
                               String date, String weeks, String months, int count,
                               String logo, String abbr);

    void showChart(ShareModel shareModel);

    void showMessage(String msg);

    String getString(int resId);

    void attachPresenter(Object presenter);

    void showLoading(boolean isLoading);

    void showError(String error, int errorType);

    /**
     * The two booleans are independent: the menu can be shown while editing is locked, or the
     * other way round.
     */
    void showMarkDone(String content, String date, int minWeight, int maxWeight, boolean isMenuVisible, boolean isEditable);

    void showMarkDoneStatus(boolean status);

    /**
     * Both lists arrive together as raw ArrayLists, so their element types are not checked here.
     */
    void onListLoaded(ArrayList lstMonth, ArrayList lstTest);

    void showReminderUpdated(String name, String time, PostAction action, String weeks, String months, int count, boolean isUpdated);
}
