/*
 * Callbacks a discussion screen implements for CommunityDiscussionPresenter: progress toggling
 * plus results for listing, deleting, adding and reporting.
 */
package app.discussion.adapter;

import java.util.ArrayList;

public interface CommunityDiscussionView {
    void showProgress();
    void hideProgress();
    void onListLoaded(ArrayList list, ArrayList adList);
    void onListError(String msg, int code);
    void onDeleteSuccess();
    void onDeleteFailure();
    void onAddSuccess(int code);
    void onAddError(int code, String msg);
    void onReportSuccess();
    void onReportFailure();
}
