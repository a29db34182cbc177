/*
 * Redirects from app pages to other screens: generic page redirection, YouTube playback and an
 * add-to-cart action driven by a PageTypeModel2. redirectToPage and openMarketApp come from the
 * ActivityRedirectionUtils base class. addToCartFromPage maps the page model onto an
 * AddToCartModel and hands it to AddToCartUtils, which adds the item and tracks it.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fc.admin.fcexpressadmin.youtube.YoutubeActivity;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.PackageUtils;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import shopping.AddToCartModel;

public abstract class AppActionUtils extends ActivityRedirectionUtils {
    /**
     * Shadows the base class's static method of the same signature and delegates to it. Any
     * exception is printed and swallowed, so a bad page model never reaches the caller.
     */
    public static void redirectToPage(Context context, PageTypeModel2 pageTypeModel2, String pageUrl, String title) {
        try {
            ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, pageUrl, title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openYoutubeVideo(Context context, String url) {
        // When the YouTube app is missing, no video opens; the user is sent to the store listing
        // for that package instead.
        if (PackageUtils.isPackageInstalled(context, "com.google.android.youtube")) {
            if (null == url) {
                url = "";
            }
            // A null or blank url does nothing at all; no activity starts and no store page opens.
            if (url.trim().length() > 0) {
                Intent intent = new Intent(context, YoutubeActivity.class);
                // NEW_TASK lets a non-Activity context, such as the application context, start the
                // player activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("youtube_url", url);
                context.startActivity(intent);
            }
        } else {
            ActivityRedirectionUtils.openMarketApp(context, "com.google.android.youtube");
        }
    }

    public static void addToCartFromPage(Activity activity, PageTypeModel2 pageTypeModel2) {
        // Only a page type value equal to "addToCart", ignoring case, does anything; the value
        // must be non-null or this call throws.
        if(pageTypeModel2.getPageTypeValue().equalsIgnoreCase("addToCart")) {
            AddToCartModel addToCartModel = new AddToCartModel();
            addToCartModel.setProductId(pageTypeModel2.getPid());
            addToCartModel.setProductInfoId(pageTypeModel2.getProductInfoId());
            addToCartModel.setProductQuantity(pageTypeModel2.getProductQuantity());
            addToCartModel.setUniqueIdGCP(pageTypeModel2.getUniqueId());
            addToCartModel.setProductList(pageTypeModel2.getProductList());
            addToCartModel.setProductOfferType(pageTypeModel2.getOfferType());
            addToCartModel.setGiftWrapped(pageTypeModel2.isProceedToCart());
            addToCartModel.setProductType(pageTypeModel2.getExCheckProductCookie());
            addToCartModel.setAssemblyServiceModel(pageTypeModel2.getRandomProductCookie());
            addToCartModel.setCartSource(pageTypeModel2.getCartUrl());
            // Each call builds a fresh AddToCartUtils bound to the given activity, which performs
            // the add and its tracking.
            AddToCartUtils addToCartUtils = new AddToCartUtils(activity);
            addToCartUtils.addToCartAndTrack(addToCartModel);
        }
    }
}
