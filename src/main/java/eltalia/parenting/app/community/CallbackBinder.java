/*
 * Hands a polls presenter to a memories list fragment by assigning it straight into the fragment's
 * pollPresenter field.
 */
package eltalia.parenting.app.community;

import polls.PollsPresenter;

public abstract class CallbackBinder {
    public static void bindCallback(MemoriesListFragment instance, PollsPresenter pollsPresenter) {
        instance.pollPresenter = pollsPresenter;
    }
}
