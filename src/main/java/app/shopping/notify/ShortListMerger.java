/*
 * For a logged-in user, fetches the shortlist from the server through FetchRecentListRequestHelper
 * and replaces the locally stored shortlist with it. fetchAndMerge stores the callback and opens a
 * WishListStore; for a logged-out user it returns without calling back. On success the progress
 * indicator is dismissed, the store is cleared and refilled with product ids, the shortlist count
 * is refreshed and the list is passed on. On failure the indicator is dismissed and onError is
 * called.
 */
package app.shopping.notify;

import android.content.Context;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.BaseActivityNew;
import fc.admin.fcexpressadmin.utils.ShortlistManager;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.network.model.ShortlistProduct;

import java.util.ArrayList;

import app.config4.UserProfileManager;
import app.errorlog.FetchRecentListRequestHelper;

public class ShortListMerger {
    private String tag = "FetchShortListAndMerge";
    /**
     * Created anew on each fetchAndMerge call and used only by the success path.
     */
    private WishListStore dataStore = null;

    public interface ShortListCallback {
        void onListLoaded(ArrayList<ShortlistProduct> list);
        void onError();
    }
    private ShortListCallback listener;
    private Context context;
    private ProductListType listType = ProductListType.SHORT_LIST;

    public ShortListMerger(Context context) {
        this.context = context;

    }

    public void fetchAndMerge(ShortListCallback listener) {

        // Each call replaces the stored callback, and responses read this field when they arrive,
        // so an earlier call's response reaches the latest listener.
        this.listener = listener;
        dataStore = new WishListStore(context);

        final boolean loggedIn = UserProfileManager.getInstance(context).isLoggedIn();
        // A logged-out user gets no callback at all, so a caller waiting on one must handle that
        // case itself.
        if (!loggedIn) return;

        FetchRecentListRequestHelper helper = new FetchRecentListRequestHelper(new FetchRecentListRequestHelper.FetchRecentListCallback() {
            @Override
            public void onListLoaded(ArrayList localList) {

                // The indicator is dismissed only when a listener is set and the context is one of
                // the two activity base types. Other contexts are left alone.
                if (ShortListMerger.this.listener != null) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissProgressIndicator();
                    } else if (context instanceof BaseActivityNew) {
                        ((BaseActivityNew) context).dismissProgressIndicator();
                    }
                }

                for (int i = 0; i < localList.size(); i++) {

                }

                if (loggedIn) {
                    // replace the local shortlist with the server list
                    dataStore.clearItems();
                    // Walks the list backwards, so the last server item is stored first. An
                    // element that is not a ShortlistProduct throws ClassCastException.
                    for (int i = localList.size() - 1; i >= 0; i--) {
                        dataStore.addItem(((ShortlistProduct) localList.get(i)).getProductId());
                    }
                    // Runs only after the store has been cleared and refilled.
                    ShortlistManager.getInstance().updateShortlistCount();
                }


                if (ShortListMerger.this.listener != null) {
                    ShortListMerger.this.listener.onListLoaded(localList);
                }
            }

            @Override
            public void onFetchError(String message, int errorCode) {
                if (ShortListMerger.this.listener != null) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissProgressIndicator();
                    } else if (context instanceof BaseActivityNew) {
                        ((BaseActivityNew) context).dismissProgressIndicator();
                    }
                    ShortListMerger.this.listener.onError();
                }
            }
        });
        // Requests SHORT_LIST with the signed-in user's mail and auth token. loggedIn is always
        // true at this point.
        helper.fetchList(loggedIn, ProductListType.SHORT_LIST,
                UserProfileManager.getInstance(context).getMail(),
                "", UserProfileManager.getInstance(context).getAuth());

    }


}
