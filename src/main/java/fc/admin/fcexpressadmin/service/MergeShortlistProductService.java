/*
 * Syncs the locally stored shortlist or recently viewed product IDs with the server on each start.
 * The list type comes from the intent and defaults to SHORT_LIST; forceRefresh, also from the
 * intent, sets the controller's logging flag. With stored IDs, a shortlist is uploaded through
 * ShortListController, and once the controller reports back the server list is fetched and merged.
 * With no stored IDs, a shortlist is merged directly and any other type clears the search history.
 * Each path calls stopSelf, the upload path from its callback.
 */
package fc.admin.fcexpressadmin.service;

import api.request.ShortListController;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.shopping.notify.ShortListMerger;

import app.config4.UserProfileManager;

import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.ShortlistManager;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.network.model.ShortlistProduct;

import java.util.ArrayList;

public class MergeShortlistProductService extends Service
{

    public String tag = "MergeShortlistProductService";
    /**
     * Keeps its value across starts; it changes only when an intent carries the newMergeApiKey
     * extra.
     */
    boolean forceRefresh = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        String productIds = "";
        if(intent != null && intent.hasExtra(BootHelper.newMergeApiKey))
        {
            forceRefresh = intent.getBooleanExtra(BootHelper.newMergeApiKey, false);
        }
        ProductListType listType = null;
        if(intent != null && intent.hasExtra(BootHelper.recentListTypeKey)){
            listType  = (ProductListType)intent.getSerializableExtra(BootHelper.recentListTypeKey);
        }
        if(listType == null){
            listType = ProductListType.SHORT_LIST;
        }
        if(listType == ProductListType.RECENTYL_VIEWED_LIST){
            SearchHistoryManager localSearchHistoryStore = new SearchHistoryManager(MergeShortlistProductService.this);
            // The trimmed raw history becomes the ID string only when it is non-blank; otherwise
            // productIds stays empty.
            if(localSearchHistoryStore.getRawHistory() != null && localSearchHistoryStore.getRawHistory().trim().length() > 0){
                productIds = localSearchHistoryStore.getRawHistory().trim();
            }
        }else{
            WishListStore localShortListStore = new WishListStore(this);
            if(localShortListStore.getRawData() != null && localShortListStore.getRawData().trim().length() > 0){
                productIds = localShortListStore.getRawData().trim();
            }
        }
        if(productIds.length() > 0){
            if(listType == ProductListType.RECENTYL_VIEWED_LIST){
                // Stored recently viewed IDs are not uploaded; the service just stops.
                stopSelf();
            }else{
                // Final copy so that the anonymous callback can read the list type.
                final ProductListType listtype = listType;
                ShortListController shortListController = new ShortListController(new ShortListController.ShortListCallback() {
                    @Override
                    public void onResult(boolean isSuccessful)
                    {
                        // Only SHORT_LIST merges after the upload, and the merge runs whether or
                        // not isSuccessful is true. Any other type just stops.
                        if(listtype == ProductListType.SHORT_LIST){
                            ShortListMerger push = new ShortListMerger(MergeShortlistProductService.this);

                            push.fetchAndMerge(new ShortListMerger.ShortListCallback() {
                                @Override
                                public void onListLoaded(ArrayList<ShortlistProduct> desentBeforeMergeList)
                                {
                                    ShortlistManager.getInstance().updateShortlistCount();
                                }

                                @Override
                                public void onError()
                                {

                                }
                            });
                        }
                        // Runs right after fetchAndMerge is started, without waiting for its
                        // callbacks.
                        stopSelf();
                    }
                });
                shortListController.setListType(listType);
                shortListController.setEnabled(false);
                shortListController.setLoggingEnabled(forceRefresh);
                shortListController.addItem(productIds, UserProfileManager.getInstance(this).getMail(), UserProfileManager.getInstance(this).getAuth(), true);
            }
        }else{
            // Example: SHORT_LIST with nothing stored still pulls and merges the server list;
            // RECENTYL_VIEWED_LIST with an empty history clears that history.
            if(listType == ProductListType.SHORT_LIST){
                ShortListMerger push = new ShortListMerger(this);
                push.fetchAndMerge(new ShortListMerger.ShortListCallback() {
                    @Override
                    public void onListLoaded(ArrayList<ShortlistProduct> desentBeforeMergeList)
                    {
                        ShortlistManager.getInstance().updateShortlistCount();
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
            }else{
                SearchHistoryManager localSearchHistoryStore = new SearchHistoryManager(this);
                localSearchHistoryStore.clearHistory();
            }
            stopSelf();
        }
        return Service.START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
