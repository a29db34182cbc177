/*
 * Callbacks a presenter uses to deliver a page of contest winners or an error.
 */
package app.contest3;

import java.util.ArrayList;

public interface ContestWinnerView
{
    void showContestWinners(ArrayList contests);
    void showError(String message, int errorCode);

}
