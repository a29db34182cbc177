/*
 * Runnable that resets BaseCommunityActivity's static counter and exit flag, then calls
 * onExitCommunity on the activity it was built with.
 */
package eltalia.parenting.app.community;

class ExitCallback implements Runnable {
    final BaseCommunityActivity activity;

    ExitCallback(BaseCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseCommunityActivity.counter = 0;
        BaseCommunityActivity.setExitTriggered(false);
        activity.onExitCommunity();
    }
}
