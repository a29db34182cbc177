/*
 * Connects a ContestWinnerView to ContestWinnerRequestHelper. fetchWinners starts one request per
 * call and hands either the result list or the error back to the view.
 */
package app.contest3;

import java.util.ArrayList;

import app.community.contest.ContestWinnerRequestHelper;

public class ContestWinnerPresenter {

    private final String tag = "CommunityContestWinnerFragmentPresenterImp";

    private ContestWinnerView view;

    public ContestWinnerPresenter(ContestWinnerView view) {
        this.view = view;

    }

    /**
     * Each call builds a new helper with its own listener. Success passes the winners list on
     * unchanged. Failure passes the message before the code, which is the parameter order
     * showError expects.
     */
    public void fetchWinners(int noOfContests, int pageNo) {
        new ContestWinnerRequestHelper(
                new ContestWinnerRequestHelper.ResponseListener() {

                    @Override
                    public void onSuccess(ArrayList winners) {
                        view.showContestWinners(winners);
                    }

                    @Override
                    public void onFailure(int errorCode, String failureMsg) {
                        view.showError(failureMsg, errorCode);
                    }
                }).makeRequest(noOfContests, pageNo);
    }


}
