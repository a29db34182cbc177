package eltalia.parenting.app.poll.activity;

import polls.PollsPresenter;

public abstract class ActivityPollsLandingBinder {
    // Injects the presenter into the activity.
    public static void setPresenter(ActivityPollsLanding activity, PollsPresenter presenter) {
        // Writes the package-private field directly, so this class must share the activity's
        // package.
        activity.presenter = presenter;
    } 
}
