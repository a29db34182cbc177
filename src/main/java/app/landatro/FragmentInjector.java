/*
 * Sets the package-visible PollsPresenter field on a KickInfoFragment from outside its class.
 */
package app.landatro;

import polls.PollsPresenter;

public abstract class FragmentInjector {

    public static void injectInteractor(KickInfoFragment target, PollsPresenter interactor) {
        target.interactor = interactor;
    }
}
