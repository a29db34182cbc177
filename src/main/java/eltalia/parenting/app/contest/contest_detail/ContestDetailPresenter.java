/*
 * Fetches one contest's details through ContestDetailHelper.requestWithToken and hands the result
 * to the ContestDetailView given at construction.
 */
package eltalia.parenting.app.contest.contest_detail;

import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;

import java.util.ArrayList;

import app.community.contest.ContestDetailHelper;

public class ContestDetailPresenter {

    private ContestDetailView view;
    private final String tag = "DiscusionDetailPresenterImp";

    public ContestDetailPresenter(ContestDetailView view) {
        this.view = view;
    }

    public void loadContest(String contestId) {
        new ContestDetailHelper(new ContestDetailHelper.ContestDetailCallback() {
            @Override
            public void onSuccess(ArrayList modelMemoryContestLists) {
                // Only the first element is used, cast to ModelMemoryContest; a null or empty list
                // reaches the view as onDataLoaded(null), so the view must handle null.
                if (modelMemoryContestLists != null && modelMemoryContestLists.size() > 0) {
                    view.onDataLoaded((ModelMemoryContest) modelMemoryContestLists.get(0));
                } else {
                    view.onDataLoaded(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // The status code and message are dropped; the view only learns that the request
                // failed.
                view.onError();
            }
        }).requestWithToken(contestId);
    }
}
