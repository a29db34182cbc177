package y9;

/** Events of a listing's list itself. */
public interface ListingEventListener {

    /** Pulled down to reload. */
    void onPullRefresh();

    /** The first page is on screen. */
    void onLandingListingCheckPoint();
}
