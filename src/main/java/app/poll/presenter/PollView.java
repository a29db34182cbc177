/*
 * View callbacks for one poll item addressed by position: showing it, reporting messages or
 * dialogs, load errors, and hiding progress.
 */
package app.poll.presenter;

import android.view.View;

import polls.model.PollData;

public interface PollView {

    void showPollItem(int fcPollPosition, PollData pollObj, View view);

    void hideProgress2();

    void showPollMessage(int fcPollPosition, String message);

    void showPollDialog(int fcPollPosition, String title, String subTitle, String btnLabel);

    void showPollLoadError(int fcPollPosition);
}
