package eltalia.parenting.network.model.memory_contest;

import java.util.ArrayList;

/**
 * One finished contest of the winners tab: its id, its title and its winners.
 */
public class ModelContestWinnerLanding {

    private String contest_id;
    private String title;
    private ArrayList modelContestWinnersList = new ArrayList();

    public String getContest_id() {
        return contest_id;
    }

    public void setContest_id(String contest_id) {
        this.contest_id = contest_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList getModelContestWinnersList() {
        return modelContestWinnersList;
    }
}
