/*
 * Assigns a PollsPresenter to the activity's tracker field, setting that dependency from outside
 * the activity.
 */
package eltalia.parenting.app.dorraRoAndDevelopment;

import polls.PollsPresenter;

public abstract class BabyGrowthActivityBinder {
    public static void injectPresenter(DorraRoDevelopmentLandingAcctivity activity, PollsPresenter presenter) {
        activity.tracker = presenter;
    }
}
