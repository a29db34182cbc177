/*
 * Holds one progress bar's value, the amount it is out of, and a week label. Both ints start at 0
 * and are not bounded against each other. For example, 30 out of 50 gives 60%, but an out-of value
 * of 0 divides by zero.
 */
package eltalia.parenting.network.model;

public class ExpertDashboardProgressBarModel {


    private  int progressValue;

    private  int progressOutOfValue;

    private  String progressWeek;

    public int getProgressOutOfValue() {
        return progressOutOfValue;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public String getProgressWeek() {
        return progressWeek;
    }

    public void setProgressOutOfValue(int progressOutOfValue) {
        this.progressOutOfValue = progressOutOfValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public void setProgressWeek(String progressWeek) {
        this.progressWeek = progressWeek;
    }
}
