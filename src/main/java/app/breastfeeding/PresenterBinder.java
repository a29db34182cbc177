/*
 * Assigns a PollsPresenter to the fragment's package-visible presenter field.
 */
package app.breastfeeding;

import polls.PollsPresenter;

public abstract class PresenterBinder {
    public static void setPresenter(BreastFeedingArticleFragment fragment, PollsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
