package loaders;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import responses.FilterResponse;
import responses.ProductListingResponse;

/**
 * Loads one page of a filtered listing (GET on the filter search address followed by the
 * request's query) and hands back its products and filter groups.
 */
public class PremiumListingLoader implements RequestCallback {

    public interface ListingCallback {
        void onResponse(ProductListingResponse listingResponse, FilterResponse filterResponse);

        void onListingError(String errorMessage, int responseCode);

        default void onLoadStarted() {
        }

        default void onLoadFinished() {
        }

        default void onRetry() {
        }

        /** The request was dropped before it answered. */
        default void onRequestCancelled() {
        }
    }

    private final ListingCallback callback;
    private final String sale;

    public PremiumListingLoader(ListingCallback callback, String sale) {
        this.callback = callback;
        this.sale = sale;
    }

    /** endPoint is the query built by FilterRequest; a sale, when set, narrows it to that sale. */
    public void load(String endPoint) {
        String url = AppConfig.getInstance().getSearchFilterUrl() + endPoint;
        if (sale != null && sale.length() > 0) {
            url = url + "&sale=" + android.net.Uri.encode(sale);
        }
        callback.onLoadStarted();
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, null, null, "PremiumListingLoader");
    }

    /** Drops the request if it hasn't answered yet. */
    public void cancel() {
        RequestHandler2.getInstance().cancelRequests("PremiumListingLoader");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        callback.onLoadFinished();
        callback.onResponse(new ProductListingResponse(response), response.has("Filters") ? new FilterResponse(response) : null);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onLoadFinished();
        callback.onListingError(errorMessage, errorCode);
    }
}
