/*
 * Static helpers that build explicit Intents for app screens, put the screen's extras on them and
 * start them from the given Activity or Context. The carnival helpers share the extra keys
 * carnival_url and carnival_title, and the default variants read the URL from ShoppingUrls and the
 * title from a string resource. Product details are not started directly: a
 * ProductDetailIntentModel is filled from a ProductIntentInfoModel and handed to BootHelper.
 * startConfigService does not open a screen; it schedules background configuration work through
 * WorkManager.
 */
package fc.admin.fcexpressadmin.utils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.product.ProductIntentInfoModel;

import model.ProductDetailIntentModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.activity.AccFCDownloaderActivity;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.CarnivalPageActivity;
import fc.admin.fcexpressadmin.service.ConfigIntentServiceWorker;

import app.config4.ShoppingUrls;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AuthMode;

public abstract class IntentUtils {



    /**
     * Returns the intent without starting it, so the caller decides how to launch it. It carries
     * the same URL and title that openDefaultCarnivalPage uses.
     */
    public static Intent createCarnivalIntent(Context context) {

        String carnivalUrl = ShoppingUrls.getInstance().getTermsOfUseUrl();

        Intent carnivalIntent = new Intent(context, CarnivalPageActivity.class);
        carnivalIntent.putExtra("carnival_url", carnivalUrl);
        carnivalIntent.putExtra("carnival_title", context.getResources().getString(2131954741));

        return carnivalIntent;
    }

    /**
     * Sets only carnival_url, so the target screen gets no carnival_title extra;
     * openCarnivalPageWithTitle passes both.
     */
    public static void openCarnivalPage(Activity activity, String url)
    {

        Intent carnivalIntent = new Intent(activity, CarnivalPageActivity.class);
        carnivalIntent.putExtra("carnival_url", url);

        activity.startActivity(carnivalIntent);
    }

    /**
     * scrollTo is always true here, and logoutAndLoginUser is passed through unchanged for
     * HomeActivity to read.
     */
    public static void openHomeScreen(Context context, boolean logoutAndLoginUser) {

        Intent toHomeScreen = new Intent(context, HomeActivity.class);
        toHomeScreen.putExtra("scrollTo", true);
        toHomeScreen.putExtra("logoutAndLoginUser", logoutAndLoginUser);

        context.startActivity(toHomeScreen);
    }

    /**
     * Carries the same scrollTo and logoutAndLoginUser extras as openHomeScreen, plus the deeplink
     * URL and the page type under the key bundlerefreshpagetype.
     */
    public static void openDownloaderScreen(Context context, boolean logoutAndLoginUser, String deeplinkUrl, String type) {

        Intent toDownloadScreen = new Intent(context, AccFCDownloaderActivity.class);
        toDownloadScreen.putExtra("scrollTo", true);
        toDownloadScreen.putExtra("logoutAndLoginUser", logoutAndLoginUser);
        toDownloadScreen.putExtra("deeplinkUrl", deeplinkUrl);
        toDownloadScreen.putExtra("bundlerefreshpagetype", type);

        context.startActivity(toDownloadScreen);
    }

    public static void openLoginScreen(Activity activity)
    {
        Intent iLogin = new Intent(activity, AccLoginRegister.class);
        iLogin.putExtra("SCREEN_TYPE", AuthMode.LOGIN);
        // Started for a result with request code 22, so the calling activity's onActivityResult
        // must check for 22 to handle the login outcome.
        activity.startActivityForResult(iLogin, 22);
    }

    /**
     * Resolves the same URL and title as createCarnivalIntent, then delegates to
     * openCarnivalPageWithTitle to start the screen.
     */
    public static void openDefaultCarnivalPage(Activity activity) {

        String carnivalUrl = ShoppingUrls.getInstance().getTermsOfUseUrl();
        String carnivalTitle = activity.getString(2131954741);

        openCarnivalPageWithTitle(activity,carnivalUrl,carnivalTitle);
    }

    public static void openCarnivalPageWithTitle(Activity activity, String carnivalUrl, String carnivalTitle) {

        Intent carnivalIntent = new Intent(activity, CarnivalPageActivity.class);
        carnivalIntent.putExtra("carnival_url", carnivalUrl);
        carnivalIntent.putExtra("carnival_title", carnivalTitle);

        activity.startActivity(carnivalIntent);
    }

    /**
     * Copies the listing item's fields into a ProductDetailIntentModel, tagged with source
     * IntentUtils and with null as the fourth constructor argument, then lets BootHelper open
     * product details. Several setters take differently named getters: prodCode comes from
     * getPercentPriceDesc, prodTitle from getProductTag, prodOfferText from getProductNote and
     * prodCategory from getProductDetail.
     */
    public static void shareProductDetails(Context context, View imageView, ProductIntentInfoModel productIntentInfoModel, boolean isClearTop, String sectionType)
    {

        ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(context,productIntentInfoModel.isCombo(), productIntentInfoModel.getProductId(), productIntentInfoModel.getProductInfoId(), null, "IntentUtils");

        // Percent, discount price and MRP are turned into text by appending an empty string, so
        // the model receives their String.valueOf form.
        productDetailIntentModel.setProductInfo(productIntentInfoModel.getProductName(), productIntentInfoModel.getProductDescription(), productIntentInfoModel.getPercentDesc()+"", productIntentInfoModel.getDiscPrice()+"", productIntentInfoModel.getMrp()+"", productIntentInfoModel.getCachedImageUrl(), productIntentInfoModel.getScreenNameForResolutionURL());
        productDetailIntentModel.setPageInfo(productIntentInfoModel.getPageNo(), productIntentInfoModel.getPageType(), productIntentInfoModel.getPosition(), productIntentInfoModel.getKeyView(),productIntentInfoModel.getSortKey());
        productDetailIntentModel.setCatId(productIntentInfoModel.getCatId());
        productDetailIntentModel.setClearTop(isClearTop);
        productDetailIntentModel.setListParamGA(productIntentInfoModel.getListParamForGA());
        productDetailIntentModel.setKeyRefTag(productIntentInfoModel.getRefTag());
        productDetailIntentModel.setPageSource(productIntentInfoModel.getNavigationSource());
        productDetailIntentModel.setSectionName(productIntentInfoModel.getSubtitle());
        productDetailIntentModel.setProdCode(productIntentInfoModel.getPercentPriceDesc());
        productDetailIntentModel.setFbtOrYml(productIntentInfoModel.getFbtOrYmlFlag());
        productDetailIntentModel.setSectionType(sectionType);
        productDetailIntentModel.setSearchText(productIntentInfoModel.getSearchText());
        productDetailIntentModel.setProdTitle(productIntentInfoModel.getProductTag());
        productDetailIntentModel.setProdOfferText(productIntentInfoModel.getProductNote());
        productDetailIntentModel.setSearchText(productIntentInfoModel.getSearchText());
        productDetailIntentModel.setProdCategory(productIntentInfoModel.getProductDetail());

        BootHelper.openProductDetails(productDetailIntentModel);
    }

    /**
     * Each call builds a new one-time request tagged startConfigServiceWorker and enqueues it, so
     * repeated calls queue repeated runs. A null context skips scheduling entirely.
     */
    public static void startConfigService(Context context) {

        if (context != null) {
            try {
                OneTimeWorkRequest configIntentServiceWorker = new OneTimeWorkRequest.Builder(ConfigIntentServiceWorker.class).addTag("startConfigServiceWorker").build();
                WorkManager.getInstance(context).enqueue(configIntentServiceWorker);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
