/*
 * Fetches a contest graph through ContestGraphHelper and relays success or failure to the
 * ContestGraphView given at construction. loadGraph copies its three arguments into fields,
 * overwriting the values of any earlier call, then passes those fields to fetchGraph in the same
 * order. Failures reach the view without a status code or message.
 */
package eltalia.parenting.app.contest.contest_graph;

import eltalia.parenting.network.model.memory_contest.ModelContestGraph;

import app.community.contest.ContestGraphHelper;

public class ContestGraphPresenter  {

    private ContestGraphView view;
    private final String tag = "ContestGraphPresenterImp";
    private String contestId, userId, memoryId;

    public ContestGraphPresenter(ContestGraphView view) {
        this.view = view;
    }

    public void loadGraph(String contestId, String userId, String memoryId) {
        this.contestId = contestId;
        this.userId = userId;
        this.memoryId = memoryId;
        new ContestGraphHelper(new ContestGraphHelper.ContestGraphCallback() {
            @Override
            public void onSuccess(ModelContestGraph modelContestGraph) {
                view.onGraphLoaded(modelContestGraph);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                view.onError();
            }
        }).fetchGraph(this.contestId, this.userId, this.memoryId);
    }
}
