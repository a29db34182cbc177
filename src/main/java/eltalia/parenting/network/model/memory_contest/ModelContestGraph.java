package eltalia.parenting.network.model.memory_contest;

import java.util.ArrayList;

/**
 * One contest entry's stat graph: the contest period and the count for each day of it.
 */
public class ModelContestGraph {

    private String start_date;
    private String end_date;
    private ArrayList<Integer> countData;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public ArrayList<Integer> getCountData() {
        return countData;
    }

    public void setCountData(ArrayList<Integer> countData) {
        this.countData = countData;
    }
}
