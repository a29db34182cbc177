/*
 * Callbacks through which the presenter hands each page result or failure to the screen.
 */
package eltalia.parenting.app.contest.contest_winner_list;

import java.util.ArrayList;

interface ContestWinnerListView {

    void onWinnersLoaded(ArrayList contestWinnerListResult);
    void onLoadError();

}
