package listeners;

import models.Offer;

/**
 * What the offer zone's rows and its reminder requests report to the screen.
 */
public interface OfferActionListener {

    /** The row at this adapter position changed (e.g. an offer's countdown ran out). */
    void onItemChanged(int pos);

    void onShareClick(Offer offer);

    /** An offer was tapped: the appurl message of the page it opens. */
    void onProductUrlReceived(String productJsonUrl);

    /** "Set reminder" tapped on the offer with this title and id. */
    void onOfferTitleReceived(String title, int id);

    /** The footer's subscription to the offer mails, for this address. */
    void onReminderRequest(String email);

    /** A reminder or subscription request was answered: its request code and whether it was new. */
    void onResultCallback(int requestCode, Object obj);

    void onErrorOccurred();

    void onLoadStarted();

    void onLoadFinished();

    /** The rows were built again (a section moved to the front). */
    void onDataRefreshed();
}
