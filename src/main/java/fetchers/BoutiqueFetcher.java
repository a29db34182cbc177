package fetchers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import offers.OfferItem;

/**
 * Loads the boutiques of a section from the boutique service ("Boutiques" of its answer) and hands
 * them over as OfferItems.
 */
public class BoutiqueFetcher implements RequestCallback {

    public interface BoutiqueFetchCallback {
        void onLoaded(ArrayList eventItems);

        void onError();
    }

    private final BoutiqueFetchCallback callback;
    /** The last answer (its "Filters" too), null before one came. */
    public JSONObject lastResponse;

    public BoutiqueFetcher(BoutiqueFetchCallback callback) {
        this.callback = callback;
    }

    /** The boutiques shown with the one of this moid (its "view more"). */
    public void fetch(String moid) {
        fetch("newtoday", moid, "", "BoutiqueFetcher");
    }

    /** section is the boutique type ("newtoday", "bestsellers", "lastday", "upcoming"); query adds filter parameters. */
    public void fetch(String section, String moid, String query, String tag) {
        String url = ShoppingUrls.getInstance().getBoutiqueUrl(section, moid == null ? "" : moid, "", "") + query;
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, null, null, tag);
    }

    @Override
    public void onRequestSuccess(Object object) {
        lastResponse = (JSONObject) object;
        JSONArray list = lastResponse.optJSONArray("Boutiques");
        ArrayList<OfferItem> items = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) {
                items.add(new OfferItem(list.optJSONObject(i)));
            }
        }
        callback.onLoaded(items);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError();
    }
}
