/*
 * Bridges React Native shortlist, recently viewed, notify-me and size chart actions to native
 * code. Shortlist methods lazily create one WishListStore from the current activity, change it,
 * refresh the shortlist count only when openFrom is "myshortlist", and send a shortlist broadcast;
 * deleting a recently viewed item sends its own broadcast. Notify-me requests go through
 * AddToNotifyMeRequestHelper, and a result adds the product to NotifyMeProductList. The size chart
 * method turns bridge arguments into models and starts ProductSizeChartActivityNew when the
 * network is connected.
 */
package fc.admin.fcexpressadmin.react.modules;

import api.request.AddToNotifyMeRequestHelper;

import app.model4.ProductColorModel;
import app.model4.ProductInfoModel;

import broadcast.BroadcastSender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fc.admin.fcexpressadmin.activity.ProductSizeChartActivityNew;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.ShortlistManager;
import fc.admin.fcexpressadmin.utils.WishListStore;
import fc.admin.fcexpressadmin.utils.NotifyMeProductList;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortListReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    public static final String TAG = "ShortListReactModule";
    /**
     * Created on first use from the activity current at that moment and reused afterwards, even if
     * the current activity later changes.
     */
    private WishListStore mWishLst;
    /**
     * The React application context, kept because the notify-me callback builds
     * NotifyMeProductList from it rather than from the current activity.
     */
    private Context mContext;

    public ShortListReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }


    @ReactMethod
    void onShortListItemDeleted(String productID, String openFrom) {
        try{
            if (mWishLst == null)
                mWishLst = new WishListStore(getCurrentActivity());

            mWishLst.removeItem(productID);

            // The shortlist count is refreshed only for "myshortlist", but the broadcast goes out
            // either way, including when openFrom is null.
            if("myshortlist".equals(openFrom)) {
                ShortlistManager.getInstance().updateShortlistCount();
            }




            sendShortListViewBroadCast();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    void onRecentlyViewItemDeleted(String productID) {
        try{
            // A new SearchHistoryManager is made per call; if removeSearch throws, the recently
            // viewed broadcast is skipped.
            SearchHistoryManager manager = new SearchHistoryManager(getCurrentActivity());
            manager.removeSearch(productID);
            sendRecentlyViewBroadCast();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * With no current activity the promise is rejected.
     */
    @ReactMethod
    void getShortListProductString(Promise promise) {
        if (getCurrentActivity() != null) {
            if (mWishLst == null)
                mWishLst = new WishListStore(getCurrentActivity());
            // Resolves with the store's data exactly as getRawData returns it, without parsing.
            promise.resolve(mWishLst.getRawData());
        } else {
            promise.reject("No current activity");
        }
    }


    /**
     * Java-only helper, not exposed to JavaScript; with no current activity the broadcast is
     * skipped silently, after the store has already changed.
     */
    void sendShortListViewBroadCast() {
        try {
            if (getCurrentActivity() != null) {
                Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
                BroadcastSender.getInstance(getCurrentActivity()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the shortlist broadcast, with its own action string for recently viewed
     * changes.
     */
    void sendRecentlyViewBroadCast() {
        try {
            if (getCurrentActivity() != null) {
                Intent intent = new Intent("fc.admin.fcexpressadmin.recentlyViewIntent");
                BroadcastSender.getInstance(getCurrentActivity()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    void updateShortListData(String productString, String openFrom) {

        try {
            if (mWishLst == null)
                mWishLst = new WishListStore(getCurrentActivity());
            // The store was just created if it was missing, so this check mainly guards the
            // activity; a null or empty productString changes nothing and sends no count refresh
            // or broadcast, unlike a deletion.
            if (mWishLst != null && getCurrentActivity() != null) {
                if (productString != null && productString.length() > 0) {
                    mWishLst.addItem(productString);

                    if("myshortlist".equals(openFrom)) {
                        ShortlistManager.getInstance().updateShortlistCount();
                    }


                    sendShortListViewBroadCast();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * clearItems runs only when an activity is current and productString is not null. An empty productString
     * leaves the shortlist empty, yet the count refresh and broadcast still run.
     */
    @ReactMethod
    void updateFreshShortListData(String productString, String openFrom) {

        try {
            if (mWishLst == null)
                mWishLst = new WishListStore(getCurrentActivity());
            if (mWishLst != null && getCurrentActivity() != null && productString != null) {
                mWishLst.clearItems();
                if (productString.length() > 0) {
                    mWishLst.addItem(productString);

                }
            }
            // These run outside the store check, so with no activity or a null productString the
            // count refresh and broadcast still happen although the store was not touched.
            if("myshortlist".equals(openFrom)) {
                ShortlistManager.getInstance().updateShortlistCount();
            }

            sendShortListViewBroadCast();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public void initialize() {
        // Registers this module for host lifecycle events when React initializes it; the onHost
        // callbacks above are empty, so the registration has no visible effect.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @ReactMethod
    public void onNotifyClicked(String emailId, String mobileNo, String productId) {
        // onError is empty, so a failed request is not reported; onNotifyMeResult adds the product
        // to NotifyMeProductList whatever the value of isAdded.
        AddToNotifyMeRequestHelper addToNotifyMeRequestHelper = new AddToNotifyMeRequestHelper(new AddToNotifyMeRequestHelper.AddToNotifyMeCallback() {

            @Override
            public void onError(String message, int errorType) {

            }

            @Override
            public void onNotifyMeResult(boolean isAdded) {

                NotifyMeProductList notifyMeProductList = new NotifyMeProductList(mContext, new NotifyMeProductList.ListChangeListener() {
                    @Override
                    public void onListChanged() {

                    }
                });
                notifyMeProductList.addProduct(productId);
            }
        });


        // org.json's put removes the key when the value is null, so a null email or mobile number
        // is sent without that field; a put failure is printed and the request is still submitted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emailID", emailId);
            jsonObject.put("mobileNo", mobileNo);
            jsonObject.put("productID", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addToNotifyMeRequestHelper.submit(jsonObject);


    }


    @ReactMethod
    void openSizeChartActivity(String sheetUrl, String fitAdviceText, String brandId, String sizeChartList) {
        // The same current activity serves the connectivity check, the no-connection dialog and
        // the launch.
        Activity mActivity = getCurrentActivity();
        final ProductInfoModel currProductInfoModel = new ProductInfoModel();

             // sheetUrl becomes the info model's product id and brandId its sub-category id; the
             // color model below also takes sheetUrl as product id and fitAdviceText as product
             // name.
             currProductInfoModel.setProductId(sheetUrl);
            currProductInfoModel.setSubCatId(brandId);

        ArrayList<ProductColorModel> sizeChartModelArrayList = new ArrayList<>();

        try {
            if(sizeChartList!=null) {
                // Each element must be an object whose number field becomes one
                // ProductColorModel's size value. A parse error stops the loop, keeps the entries
                // read so far and the chart still opens; a null sizeChartList gives an empty list.
                JSONArray jsonArraySizeList = new JSONArray(sizeChartList);
                for (int i = 0; i < jsonArraySizeList.length(); i++) {
                    JSONObject jsonObjectSize = jsonArraySizeList.getJSONObject(i);

                    ProductColorModel sizeChartModel = new ProductColorModel();
                    sizeChartModel.setSizeDependOnScidValue(jsonObjectSize.optString("number"));
                    sizeChartModelArrayList.add(sizeChartModel);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no network only the no-connection dialog is shown and nothing is launched.
        if (!AppUtils.isNetworkConnected(mActivity)) {
            DialogUtils.showNoConnectionDialog(mActivity);
        } else {

            ProductColorModel currProductColorModel = new ProductColorModel();
            currProductColorModel.setProductId(sheetUrl);
            currProductColorModel.setProductName(fitAdviceText);

            Intent intent = new Intent(mActivity, ProductSizeChartActivityNew.class);
            intent.putExtra("CURR_PRODUCT_COLOR_MODEL", currProductColorModel);
            // The extras go under fixed string keys, which the chart activity must read back under
            // the same names.
            intent.putExtra("key_is_from_react", true);
            intent.putExtra("PRODUCT_COLOR_MODEL_ARR", sizeChartModelArrayList);
            intent.putExtra("CURR_PINFO_COLOR_MODEL", currProductInfoModel);
            mActivity.startActivity(intent);
        }
    }
}
