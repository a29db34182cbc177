/*
 * Connects a presenter to a contest fragment by assigning the fragment's pollsHelper field
 * directly.
 */
package app.contest2;

import polls.PollsPresenter;

public abstract class ContestCallbackBinder {

    public static void setCallback( MemoryContestFragment contestFragment,PollsPresenter pollsPresenter ){
        contestFragment.pollsHelper = pollsPresenter;
    }
}
