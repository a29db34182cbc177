/*
 * Assigns a PollsPresenter to a CommunityDiscussionFragment's pollsPresenter field through one
 * static helper.
 */
package eltalia.parenting.app.fragment;

import polls.PollsPresenter;

public abstract class FragmentListenerBinder {

    public static void setListener(CommunityDiscussionFragment communityDiscussionFragment, PollsPresenter pollsPresenter) {
        communityDiscussionFragment.pollsPresenter = pollsPresenter;
    }
}
