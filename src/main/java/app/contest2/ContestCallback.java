/*
 * Contract for reporting contest loading: a coded message, or a contest list.
 */
package app.contest2;

import java.util.ArrayList;

public interface ContestCallback {
    void showMessage(String msg, int code);
    void showContests(ArrayList contestArrayList);
}
