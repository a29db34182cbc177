/*
 * Runnable that stops HomeActivity's shimmer animation and hides its layout with visibility 8,
 * which is View.GONE.
 */
package fc.admin.fcexpressadmin;

class ShimmerStopTask implements Runnable {
    final HomeActivity this$0;

    ShimmerStopTask(HomeActivity homeActivity) {
        this.this$0 = homeActivity;
    }

    @Override
    public void run() {
        HomeActivity.getShimmerLayout(this.this$0).stopShimmer();
        HomeActivity.getShimmerLayout(this.this$0).setVisibility(8);
    }
}
