/*
 * Declares ten callbacks, each naming the affected PlaybackController first; all but onItemRemoved
 * and onItemSelected pass one more value, such as an AppConfig, a float or a String. None has a
 * body, so an implementer must supply all ten.
 */
package callback;

import app.engage.playback.AnimatorCancelListener;
import app.engage.playback.AppConfig;
import app.engage.playback.AppNavigator;
import app.engage.playback.ColumnChoiceAdapter;
import app.engage.playback.PlaybackController;

public interface CartEventListener {
    public abstract void onItemAdded(PlaybackController item, AppConfig controller);

    /**
     * Price, discount and quantity arrive as plain floats; the interface fixes no unit or range
     * for them.
     */
    public abstract void onItemPriceChanged(PlaybackController item, float price);

    public abstract void onItemRemoved(PlaybackController item);

    public abstract void onItemDiscountChanged(PlaybackController item, float discount);

    public abstract void onItemSelected(PlaybackController item);

    public abstract void onItemStatusChanged(PlaybackController item, ColumnChoiceAdapter status);

    public abstract void onItemQuantityChanged(PlaybackController item, float quantity);

    public abstract void onItemOfferApplied(PlaybackController item, AnimatorCancelListener offer);

    public abstract void onItemBundleChanged(PlaybackController item, AppNavigator bundle);

    public abstract void onItemMessage(PlaybackController item, String message);
}
