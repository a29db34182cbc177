/*
 * Supplies the restricted product list to a callback from one of three sources: a server request,
 * an in-memory copy in AppController2, or JSON cached in RestrictedProductStore under one fixed
 * key. loadShortList chooses the source. loadFromServer requests the list through
 * RestrictedProductHelper, stores the list and today's date in AppController2 and reports it. It
 * then hands the raw JSON to a background RestrictedIdTask. Results reach the listener through
 * onLoaded or onError.
 */
package app.shopping.notify;

import android.content.Context;

import api.request.RestrictedProductHelper;
import app.core.AppController2;
import app.parser.RestrictedProductsParser;
import app.task.RestrictedIdTask;
import storage.RestrictedProductStore;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortListLoader {

    private Context context;
    private ShortListLoadCallback listener;
    /**
     * Supplies the cached JSON and its update date. Each loader builds its own store from the
     * given context.
     */
    private RestrictedProductStore cacheManager;

    /**
     * The list arrives as a raw ArrayList. onError carries the message and code from either the
     * parser or the server helper.
     */
    public interface ShortListLoadCallback {
        void onLoaded(ArrayList restrictedProductItems);

        void onError(String error, int errorCode);
    }

    public ShortListLoader(Context context, ShortListLoadCallback listener) {
        this.context = context;
        this.listener = listener;
        cacheManager = new RestrictedProductStore(context);
    }


    public void loadShortList() {


        // Empty cache: goes to the server. Stale date: goes to the server only when online.
        // Current date, or stale date while offline: uses memory first, then parses the cached JSON.
        String json = cacheManager.getRestrictedJson("restrictedID 1");


        if (json == null || json.length() == 0) {
            loadFromServer(false);
        } else {
            // The stored date is compared as text, ignoring case, with today's date in the same
            // slashed format.
            String dateLatestFromRestricted = cacheManager.getUpdatedDate("restrictedID 1");

            // the cached list is refreshed once a day
            if (!dateLatestFromRestricted.equalsIgnoreCase(AppUtils.getCurrentDateSlashed())
                    && AppUtils.isNetworkConnected(context)) {

                loadFromServer(true);
            } else {
                // The memory copy is used first. Only a null or empty list falls through to
                // re-parsing the cached JSON.
                ArrayList listRestProd = AppController2.getInstance().getItems();

                if (listRestProd != null && listRestProd.size() > 0) {
                    listener.onLoaded(listRestProd);
                } else {
                    RestrictedProductsParser restrictedParser = new RestrictedProductsParser();
                    JSONObject callback = null;
                    try {
                        // The cache is read again rather than reusing json. Malformed JSON is only
                        // printed, which leaves callback null so neither listener method is
                        // called.
                        callback = new JSONObject(cacheManager.getRestrictedJson("restrictedID 1"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        restrictedParser.parse(callback, new RestrictedProductsParser.RestrictedProductsListener(){
                            @Override
                            public void onSuccess(ArrayList restrictedIDs) {
                                // A null parse result is dropped without any listener call.
                                if (restrictedIDs != null) {
                                    AppController2.getInstance().setItems(restrictedIDs);
                                    AppController2.getInstance().setLabel(AppUtils.getCurrentDateSlashed());
                                    listener.onLoaded(restrictedIDs);
                                }
                            }

                            @Override
                            public void onError(String error, int errorCode) {
                                listener.onError(error, errorCode);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The flag is passed on only to RestrictedIdTask. It is true when a stale cache caused the
     * request and false when the cache was empty.
     */
    private void loadFromServer(final boolean isFetchImageListFromRestrictedDate) {
        RestrictedProductHelper productsHelper = new RestrictedProductHelper(context.getApplicationContext(), new RestrictedProductHelper.RestrictedListener() {
            @Override
            public void onProductsLoaded(ArrayList restrictedIDs, JSONObject productsJSON) {


                // A null or empty server list calls neither listener method and skips both the
                // memory update and the background task.
                if (restrictedIDs != null && restrictedIDs.size() > 0) {
                    AppController2.getInstance().setItems(restrictedIDs);
                    AppController2.getInstance().setLabel(AppUtils.getCurrentDateSlashed());

                    listener.onLoaded(restrictedIDs);

                    // The listener is told before the background task is queued, so it does not
                    // depend on the JSON hand-off.
                    if (productsJSON != null) {
                        BackgroundExecutor.getInstance()
                                .execute(new RestrictedIdTask(context, productsJSON.toString(), isFetchImageListFromRestrictedDate));
                    }
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                listener.onError(error, errorCode);
            }
        });
        productsHelper.requestRestrictedProducts();
    }

}
