package eltalia.commonlibrary.network.utils;

/**
 * Posted by Utils.fetchAdvertisingId: when it runs, a later call may send the request again.
 */
class DelayedRequestRunnable implements Runnable {
    @Override
    public void run() {
        Utils.sentRequest = false;
    }
}
