/*
 * Receives LeaderboardPresenter results: an untyped list of entries, or an error with no details.
 */
package app.contest;

import java.util.ArrayList;

public interface LeaderboardView {
    void onLeaderboardLoaded(ArrayList list);
    void onError();
}
