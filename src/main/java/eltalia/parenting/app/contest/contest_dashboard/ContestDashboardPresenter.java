/*
 * Starts a dashboard fetch through ContestDashboardHelper and relays the result to the
 * ContestDashboardView given at construction: a loaded list together with one separate
 * ModelContestDashboard, or a bare onError. A new helper is created per call and not kept, and the
 * status code and message of a failure are dropped.
 */
package eltalia.parenting.app.contest.contest_dashboard;

import app.community.contest.ContestDashboardHelper;

import eltalia.parenting.network.model.memory_contest.ModelContestDashboard;

import java.util.ArrayList;

public class ContestDashboardPresenter {

    private ContestDashboardView view;
    private final String tag = "ContestDashboardPresenterImp";

    public ContestDashboardPresenter(ContestDashboardView view) {
        this.view = view;
    }

    public void loadDashboard(int count, int countId, String mMemoryId, String mContestId) {
        new ContestDashboardHelper(new ContestDashboardHelper.DashboardListener() {
            @Override
            public void onDashboardLoaded(ArrayList modelContestDashboardList, ModelContestDashboard modelContestDashboard) {
                view.onDataLoaded(modelContestDashboardList, modelContestDashboard);
            }

            @Override
            public void onError(int statusCode, String message) {
                view.onError();
            }
        }).loadDashboard(count, countId, mMemoryId, mContestId);
    }
}
