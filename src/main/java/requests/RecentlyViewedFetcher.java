package requests;

import java.util.ArrayList;

import app.errorlog.FetchRecentListRequestHelper;
import eltalia.commonlibrary.app.utils.ProductListType;

/**
 * Loads the user's recently viewed (or shortlisted) products: a signed-in user's from the server,
 * a guest's from the product ids kept on the device.
 */
public class RecentlyViewedFetcher {

    public interface FetchCallback {
        void onSuccess(ArrayList items);

        void onError(String errorMessage, int userAction);
    }

    private final FetchRecentListRequestHelper request;

    public RecentlyViewedFetcher(final FetchCallback callback) {
        request = new FetchRecentListRequestHelper(new FetchRecentListRequestHelper.FetchRecentListCallback() {
            @Override
            public void onListLoaded(ArrayList productList) {
                callback.onSuccess(productList);
            }

            @Override
            public void onFetchError(String errorMessage, int errorCode) {
                callback.onError(errorMessage, errorCode);
            }
        });
    }

    public void fetch(boolean isLoggedIn, ProductListType listType, String userId, String productIds, String authToken) {
        request.fetchList(isLoggedIn, listType, userId, productIds, authToken);
    }
}
