/*
 * Turns contest requests into view updates. Each loadContests call builds a new ContestListHelper,
 * and that helper's failure and success callbacks go to the view given to the constructor.
 */
package app.contest2;

import java.util.ArrayList;

import app.community.contest.ContestListHelper;

public class ContestPresenter {
    private ContestCallback view;
    private final String tag = "CommunityContestFragmentPresenterImp";

    public ContestPresenter(ContestCallback contestCallback) {
        this.view = contestCallback;
    }

    /**
     * The three ints go unchanged to fetchList. The failure callback receives (code, message), and
     * the arguments are reordered to match showMessage's (message, code).
     */
    public void loadContests(int i, int i2, int i3) {
        new ContestListHelper(new ContestListHelper.ContestListCallback() {

            @Override
            public void onFailure(int i, String str) {
                ContestPresenter.this.view.showMessage(str, i);
            }

            @Override
            public void onSuccess(ArrayList arrayList) {
                ContestPresenter.this.view.showContests(arrayList);
            }
        }).fetchList(i, i2, i3);
    }


}
