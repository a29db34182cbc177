/*
 * Forwards leaderboard page requests from a LeaderboardView to ContestLeaderboardHelper. Each
 * fetchLeaderboard call creates its own helper and passes the page number, page size and post id
 * through unchanged. Success returns the untyped list to the view; failure drops the code and
 * message and calls the view's argument-less onError.
 */
package app.contest;

import app.community.contest.ContestLeaderboardHelper;

import java.util.ArrayList;

public class LeaderboardPresenter {
    private final String tag= "ContestLeaderboardPresenterImp";

    private LeaderboardView view;

    public LeaderboardPresenter(LeaderboardView leaderboardView) {
        view = leaderboardView;
    }



    public void fetchLeaderboard(int pageNo, int pageSize, String postId) {
        ContestLeaderboardHelper helper = new ContestLeaderboardHelper(new ContestLeaderboardHelper.ContestLeaderboardCallback() {

            @Override
            public void onFailure(int code, String failureMessage) {
                view.onError();
            }

            @Override
            public void onSuccess(ArrayList listModel) {
                view.onLeaderboardLoaded(listModel);
            }
        });
        helper.fetchLeaderboard(pageNo, pageSize, postId);
    }
}
