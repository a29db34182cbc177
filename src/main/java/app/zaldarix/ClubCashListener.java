/*
 * Callback through which the earnings screen passes its host the club cash total.
 */
package app.zaldarix;

public interface ClubCashListener {
    public void onClubCashUpdated(String amount);
}
