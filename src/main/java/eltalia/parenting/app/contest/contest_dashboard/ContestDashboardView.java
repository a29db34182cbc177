/*
 * Receives the loaded dashboard list plus one separate entry, or a failure with no details.
 */
package eltalia.parenting.app.contest.contest_dashboard;

import eltalia.parenting.network.model.memory_contest.ModelContestDashboard;

import java.util.ArrayList;

interface ContestDashboardView {
    void onDataLoaded(ArrayList modelContestDashboardList, ModelContestDashboard modelContestDashboard);
    void onError();
}
