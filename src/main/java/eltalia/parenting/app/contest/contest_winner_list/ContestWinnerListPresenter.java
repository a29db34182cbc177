/*
 * Turns a page request into one ContestWinnersApi call and reports back to the view. A successful
 * result goes to onWinnersLoaded; any error goes to onLoadError without its status code or
 * message. Each call builds a new ContestWinnersApi with its own callback.
 */
package eltalia.parenting.app.contest.contest_winner_list;

import java.util.ArrayList;

import api.ContestWinnersApi;

public class ContestWinnerListPresenter {

    private final String TAG = "ContestWinnerListPresenterImp";
    private ContestWinnerListView view;

    public ContestWinnerListPresenter(ContestWinnerListView view) {
        this.view = view;
    }

    public void fetchWinners(int pageSize, int pageNumber, String contestID) {

        new ContestWinnersApi(new ContestWinnersApi.Callback() {
            @Override
            public void onSuccess(ArrayList contestWinnerListResult) {
                view.onWinnersLoaded(contestWinnerListResult);
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                view.onLoadError();
            }
        }).fetchWinners(pageSize, pageNumber, contestID);
    }
}
