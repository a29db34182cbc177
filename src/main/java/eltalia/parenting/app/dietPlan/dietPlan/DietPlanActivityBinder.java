/*
 * Stores the given PollsPresenter in the activity's pollsHelper field; it keeps no state of its
 * own.
 */
package eltalia.parenting.app.dietPlan.dietPlan;

import polls.PollsPresenter;

public abstract class DietPlanActivityBinder {

    public static void attachView(final DietPlanActivity activity, final PollsPresenter view) {
        activity.pollsHelper = view;
    }
}
