/*
 * Fetches the shortlist or the recently viewed list through FetchRecentListRequestHelper and syncs
 * the result into local storage. reloadList sets the list type and loads, while loadAndSyncList
 * reuses the type kept from the last reloadList call. Logged-out users send their locally stored
 * list with the request. Logged-in users send an empty one and have their local store replaced by
 * the server's list. For the shortlist, the result's size is saved as the shortlist count and a
 * local broadcast announces the change.
 */
package fc.admin.fcexpressadmin.view;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.network.model.ShortlistProduct;

import java.util.ArrayList;

import app.errorlog.FetchRecentListRequestHelper;

import app.config4.UserProfileManager;

public class ProductListSyncer {

    /**
     * Stays null until reloadList runs. With null, the request asks for SHORT_LIST and a logged-in
     * result refills the wish list, but the count and broadcast are skipped because they need
     * ShortList.
     */
    private ListType listType = null;

    private Context context;

    public ProductListSyncer(Context context) {
        this.context = context;
    }

    public void reloadList(String url, ListType listType) {
        this.listType = listType;
        loadAndSyncList(url);
    }

    public void loadAndSyncList(String url) {

        final SearchHistoryManager historyManager = new SearchHistoryManager(context);
        final WishListStore wishList = new WishListStore(context);
        String localList = "";
        // Logged-out users send the raw stored history or wish-list data; logged-in users send an
        // empty string.
        if (!UserProfileManager.getInstance(context).isLoggedIn())
            localList = (listType == ListType.RecentlyViewList) ? historyManager.getRawHistory() : wishList.getRawData();

        ProductListType productListType = (listType == ListType.RecentlyViewList) ? ProductListType.RECENTYL_VIEWED_LIST : ProductListType.SHORT_LIST;
        final FetchRecentListRequestHelper recentListRequestHelper = new FetchRecentListRequestHelper(
                new FetchRecentListRequestHelper.FetchRecentListCallback() {
                    @Override
                    public void onListLoaded(ArrayList dataList) {
                        // A null or empty result changes nothing, so the stored count keeps its
                        // old value.
                        if (dataList != null && dataList.size() > 0) {
                            if (UserProfileManager.getInstance(context).isLoggedIn()) {
                                if (listType == ListType.RecentlyViewList) {
                                    historyManager.clearHistory();
                                    // Iterates from the last result to the first, so the store
                                    // receives the server's last item first.
                                    for (int i = dataList.size()-1; i >=0; i--) {
                                        historyManager.addSearch(((ShortlistProduct) dataList.get(i)).getProductId());
                                    }
                                } else {
                                    wishList.clearItems();
                                    for (int i = dataList.size()-1; i >=0; i--) {
                                        wishList.addItem(((ShortlistProduct) dataList.get(i)).getProductId());
                                    }
                                }
                            }
                            // The shortlist count is updated for logged-in and logged-out users
                            // alike. An intent with the shortlistIntent action is then passed to
                            // the local broadcast manager.
                            if (listType == ListType.ShortList) {
                                // The count is stored as a string; for example, 5 items give "5".
                                new PrefsStore(context).setShortlistProductCount("" + dataList.size());
                                Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void onFetchError(String message, int errorCode) {
                    }
                });

        recentListRequestHelper.setRequestUrl(url);
        // Login state is read again here and in the callback, so each read reflects the state at
        // that moment.
        recentListRequestHelper.fetchList(
                UserProfileManager.getInstance(context).isLoggedIn(),
                productListType,
                UserProfileManager.getInstance(context).getMail(),
                localList,
                UserProfileManager.getInstance(context).getAuth()
        );
    }

    public enum ListType {
        ShortList,
        RecentlyViewList
    }

    public interface ListSyncCallback {
    }
}
