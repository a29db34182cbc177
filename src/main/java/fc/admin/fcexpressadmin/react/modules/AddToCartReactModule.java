/*
 * Bridges cart actions from React Native JavaScript. addToCartReactFunction maps its arguments
 * onto an AddToCartModel and hands it to AddToCartUtils for the current Activity. It then requests
 * a cart from the server using the stored cart cookie and the user's mail and auth. goToCart opens
 * the cart screen, and the activity and lifecycle callbacks are empty.
 */
package fc.admin.fcexpressadmin.react.modules;

import app.model4.GenCartModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import storage.CartDao;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.utils.AddToCartUtils;

import eltalia.commonlibrary.app.utils.AppUtils;

import shopping.AddToCartModel;

import app.config4.UserProfileManager;

import api.request.GenerateCartRequestHelper;

public class AddToCartReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    /**
     * Also the name JavaScript uses to reach this module, since getName returns it.
     */
    public static String TAG = "AddToCartReactModule";
    Context mContext;

    private CartDao dbMethods = null;

    public AddToCartReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        dbMethods = new CartDao();
    }

    @Override
    public String getName() {
        return TAG;
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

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
    /**
     * Uses the current Activity, which may be null, whereas generateCartRequest uses mContext.
     */
    public UserProfileManager getUserProfile() {
        return UserProfileManager.getInstance(getCurrentActivity());
    }

    /**
     * Sends a generate-cart request with the user's mail and auth and the cartcookie string from
     * app storage. Both callbacks are empty, so neither the new cart nor an error reaches the
     * caller.
     */
    private void generateCartRequest() {

        UserProfileManager userProfie = UserProfileManager.getInstance(mContext);


        GenerateCartRequestHelper.GenerateCartCallback genCartCallback = new GenerateCartRequestHelper.GenerateCartCallback() {

            @Override
            public void onSuccess(GenCartModel genCartModel) {


            }

            @Override
            public void onError(String errorMsg, int statusCode) {

            }
        };

        GenerateCartRequestHelper genCartRequestHelper = new GenerateCartRequestHelper(mContext, genCartCallback);
        String cartCookie = null;

        cartCookie = AppUtils.getStoredString(mContext, "cartcookie");


        genCartRequestHelper.generateCart(userProfie.getMail(), cartCookie, userProfie.getAuth());

    }

    /**
     * The offer percent fills both the offer and the discount percent. The quantity argument is
     * replaced by "1" further down, so the model always carries a quantity of 1.
     */
    @ReactMethod
    public void addToCartReactFunction(final String productId, final String productInfoId, final String productName, final String productDescripation, final String productOfferType, final String productQuantity, final String productOfferPercent, final String productArrayCsvPararm, final String productMRP, final String productGrouId, final boolean isSingleProduct, final String mProductlist, final String brandId, final String categoryId, final String subCategoryId, final String realPriceString, final String ecommerenceGaPageType, final boolean shouldOpenAddToCart) {

        final AddToCartModel addToCartModel = new AddToCartModel();
        addToCartModel.setProductId(productId);
        addToCartModel.setProductOfferPercent(productOfferPercent);
        addToCartModel.setProductDiscountPercent(productOfferPercent);

        // Only single-product calls set the product array: "12,34" splits into two ids, while "12"
        // or an empty string becomes a one-element array holding that string. mProductlist must
        // not be null here.
        if (isSingleProduct) {
            if (mProductlist.contains(",") && mProductlist.trim().length() > 0) {
                addToCartModel.setProductArray(mProductlist.split(","));
            } else {

                addToCartModel.setProductArray(new String[]{mProductlist});
            }
        }

        addToCartModel.setProductInfoId(productInfoId);
        addToCartModel.setProductOfferType(productOfferType);
        addToCartModel.setProductQuantity(productQuantity);

        addToCartModel.setProductList(mProductlist);
        addToCartModel.setBrandId(brandId);
        addToCartModel.setProductCategoryId(categoryId);
        addToCartModel.setProductSubCategoryId(subCategoryId);
        addToCartModel.setIsPremium(realPriceString);
        addToCartModel.setProductName(productName);
        addToCartModel.setProductDescription(productDescripation);
        addToCartModel.setProductMRP(productMRP);
        addToCartModel.setProductGroupId(productGrouId);
        addToCartModel.setGaPageType(ecommerenceGaPageType);
        addToCartModel.setProductQuantity("1");
        addToCartModel.setShouldShowDialog(shouldOpenAddToCart);

        // The local add runs before the server cart request is sent.
        AddToCartUtils addToCartUtils = new AddToCartUtils(getCurrentActivity());
        addToCartUtils.addToCart(addToCartModel);
        generateCartRequest();

    }

    @ReactMethod
    public void goToCart() {

        // mContext is the React application context rather than an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work from it.
        Intent intent = new Intent(mContext, CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }


}
