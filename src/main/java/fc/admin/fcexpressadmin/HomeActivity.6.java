package fc.admin.fcexpressadmin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import app.AppManager;
import app.OnCompleteListener2;
import broadcast.BroadcastSender;
import app.callback.ActionListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.AppHelper;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import model.ShareModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;
import storage.CartDao;

public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, OnCompleteListener2, ActionListener, WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {
    /**
     * This is static, so it is shared by every instance. When it is true, onComplete skips loading
     * the deferred link.
     */
    public static boolean hasDeeplinkData = false;
    public static boolean childChangeEnabled = false;
    private HomeActivity homeActivity;
    private Context appContext;
    private CartDao cartDatabase;
    private String homeUrl;
    private ShimmerFrameLayout shimmerLayout;
    private Long startTime;
    private boolean isIntentHandled;
    private boolean isLayoutAttaching;
    private boolean isHomeLoaded;
    private boolean isDeepLinkChecked;
    public ReactContext reactContext;
    public boolean forceNotificationPrompt;
    public String currentUrl;

    private PermissionsUtils permissionHelper;

    private String referrerUrl;
    @Override
    public void onNavbarChange(JSONObject jsonobject) {
        // Messages that carry "communityAppUrl" go to the community parser. All others go to
        // NotificationParser. Both report parse errors through onError8 with the error code.
        if (jsonobject.has("communityAppUrl")) {
            CommunityAppUrlParser communityAppUrlParser = new CommunityAppUrlParser();
            communityAppUrlParser.parse(jsonobject, new CommunityAppUrlParser.Callback2() {
                @Override
                public void onSuccess(CommunityNotificationModel communityNotificationModel) {
                    ActivityRedirectionUtils.resolveRedirectUrl(HomeActivity.this, communityNotificationModel, "ConfigHomeActivity");
                }

                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }
            });
        } else {

            NotificationParser parser = new NotificationParser();
            parser.parse(jsonobject, new NotificationParser.NotificationListener() {
                private void notifyNetworkChange() {
                    if (getCartWebView(HomeActivity.this) != null) {
                        if (AppUtils.isNetworkConnected(HomeActivity.this)) {
                            getCartWebView(HomeActivity.this).evaluateJavascript("javascript:internetCallBack(true);", null);
                        } else {
                            getCartWebView(HomeActivity.this).evaluateJavascript("javascript:internetCallBack(false);", null);
                        }
                    }
                }

                private void showLocationPopup() {
                    // The action passed here is empty, so only the check itself has an effect.
                    HomeActivity.this.runAfterCheck("ConfigHomeActivity", () -> {
                    });
                }

                private void applyBottomTabStatusFromUi(PageTypeModel2 pageModel, String hideReason) {
                    // A status of 0 shows the bar, and any other value hides it.
                    if (pageModel.getBottomTabHideShowStatus() == 0) {
                        showBottomBar("ConfigHomeActivity");
                    } else {
                        hideBottomBar(hideReason);
                    }
                }

                private void pushTopStripData() {
                    String topStripData = ServiceFactory.getLocalPreferences().getString("ConfigHomeActivity", "TOP_STRIP_DATA", "");
                    // The stored value is pasted raw into the call, so it must already be a valid
                    // JavaScript expression such as JSON. With the empty default the script
                    // becomes topStripStatusContent(), a call with no argument.
                    getCartWebView(HomeActivity.this).evaluateJavascript("javascript:topStripStatusContent(" + topStripData + ");", null);
                }


                private void startFileUpload(PageTypeModel2 pageModel) {
                    HomeActivity.this.requestFileUpload(pageModel.getFileUniqueId(), pageModel.getFileName(), false);
                }

                @Override
                public void onSuccess(PageTypeModel2 pageModel) {

                    // While offline, only bottom-bar toggling and a toast for a non-empty "appurl"
                    // array take effect. Every other page type is dropped without being queued.
                    if (!AppUtils.isNetworkConnected(getAppContext(HomeActivity.this))) {
                        runOnUiThread(() -> {
                            if (pageModel != null && pageModel.getPageTypeValue().equalsIgnoreCase("bottomtabbarhideshow")) {
                                runOnUiThread(() -> applyBottomTabStatusFromUi(pageModel, "homepage 3841"));
                            }

                            if (jsonobject.has("appurl")) {
                                Object object = jsonobject.opt("appurl");
                                if (object instanceof JSONArray) {
                                    JSONArray jsonArray1 = (JSONArray) object;
                                    if (jsonArray1.length() > 0) {
                                        Toast.makeText(getParentActivity(HomeActivity.this), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        });

                    } else {
                        // Type names accepted by isExtendedWebEvent go to dispatchPageAction and
                        // never reach the branches below. Matching here ignores case, but the
                        // switch in dispatchPageAction is case-sensitive.
                        if (pageModel.getPageTypeValue().equalsIgnoreCase("startDeeplink")) {
                            setHomeLoaded(HomeActivity.this, true);
                        } else if (CommonUtils.isExtendedWebEvent(pageModel.getPageTypeValue()))
                            dispatchPageAction(pageModel);
                        else if (pageModel.getPageTypeValue().equalsIgnoreCase("bottomtabbarhideshow")) {
                            runOnUiThread(() -> applyBottomTabStatusFromUi(pageModel, "homepage 3863"));
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("uploadfile")) {
                            runOnUiThread(() -> startFileUpload(pageModel));
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("showNativeLocationPopuponHP")) {
                            runOnUiThread(() -> showLocationPopup());
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("notifyNetworkState")) {
                            runOnUiThread(() -> notifyNetworkChange());
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("homehiglightofweekchildselected")) {
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "parentinghomepagelastappliedagecategory", pageModel.getChildJsonObject().toString());
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("provideTopstripData")) {
                            runOnUiThread(() -> pushTopStripData());
                        } else {

                            pageModel.setFromRedirectionUtils(true);
                            // Unlike the names above, "onchildselected" is matched
                            // case-sensitively. After the child is handled, the page still goes on
                            // to redirectToPage.
                            if(Objects.equals(pageModel.getPageTypeValue(), "onchildselected")){
                                handleChildSelected(HomeActivity.this,pageModel.getChildJsonObject());
                            }
                            ActivityRedirectionUtils.redirectToPage(HomeActivity.this, pageModel, pageModel.getCategoryID(), "ConfigHomeActivity");
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }
            });
        }
    }


    @Override
    public void hideBottomBar(String reason) {
        // The superclass hides the bar first, and then the tab count is reset to 0.
        super.hideBottomBar(reason);
        resetTabCount(0);
    }

    public void attachReactRootView() {

        try {
            LinearLayout home_layout = findViewById(R.id.main_container);
            // If the shared root view does not exist yet, initAppController is called first. The
            // loop below returns only once AppController.rootView becomes non-null, and nothing in
            // this method sets it.
            if (AppController.rootView != null)
                home_layout.addView(AppController.rootView);
            else {
                initAppController();
                // Waits until the React root view has been created
                while (true) {
                    if (AppController.rootView != null) {
                        home_layout.addView(AppController.rootView);
                        break;
                    }
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            AppController.rootView.setLayoutParams(layoutParams);
            home_layout.invalidate();
            AppController.rootView.invalidate();
            try {
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none. In that case the catch hides the shimmer at once, instead of
                // postToUiThread running after 1500 ms.
                new Handler().postDelayed(this::postToUiThread, 1500);
            } catch (Exception e) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
        // This is reached even when attaching failed, because the outer catch swallows every
        // exception.
        isLayoutAttaching = false;

    }

    public void broadcastCartCount(PageTypeModel2 pageTypeModel2) {
        try {
            PrefsStore l_preferenceManager = new PrefsStore(this);
            String count = pageTypeModel2.getCartCount();
            // The count is saved, broadcast and the menu refreshed before the home URL reloads. If
            // an earlier step throws, the later ones are skipped.
            l_preferenceManager.setCartProductCount(count);
            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", pageTypeModel2.getCartCount());
            BroadcastSender.getInstance(this).send(intent);
            invalidateOptionsMenu();
            runOnUiThread(() -> loadHomeUrl());
        } catch (Exception e) {
        }
    }
    public String lastUrl;
    @Override public void onComplete() {
        // The deferred deep link is handled only on the first completion for each instance.
        if (!isDeepLinkChecked) {
            isDeepLinkChecked = true;
            if (!ServiceFactory.getLocalPreferences().getString("ConfigHomeActivity", "appsflyer_deep_link_url", "").isEmpty()) {
                Uri uri = Uri.parse(ServiceFactory.getLocalPreferences().getString("ConfigHomeActivity", "appsflyer_deep_link_url", ""));
                String url = String.valueOf(uri);
                try {
                    referralCode = uri.getQueryParameter("ref");
                    String ref3 = uri.getQueryParameter("ref3");
                    handleDeepLink(referralCode, url);
                    // If handleDeepLink throws, saveRef3 is skipped, but the URL is still loaded
                    // below.
                    saveRef3(ref3);
                } catch (Exception ignored) {
                }
                if (url.contains("eltalia-app://")) {
                    if (url.contains("https://") || url.contains("http://"))
                        url = url.replace("eltalia-app://", "");
                    else
                        url = url.replace("eltalia-app://", "https://");
                }
                // Both exits clear the stored link, so a deferred link is loaded at most once. The
                // loop exits only when childChangeEnabled turns false or isHomeLoaded turns true,
                // and nothing inside it changes either field.
                if (!hasDeeplinkData) {
                    // Waits until the child change ends or the home page has loaded
                    while (true) {
                        if (!childChangeEnabled) {
                            loadDeferredUrl(url, "handelIntent 1898");
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "appsflyer_deep_link_url", "");
                            break;
                        } else if (isHomeLoaded) {
                            loadDeferredUrl(url, "handelIntent 1903");
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "appsflyer_deep_link_url", "");
                            break;
                        }
                    }
                }
            }
            // The flag is cleared after 2000 ms on the main thread, even when no stored link
            // existed.
            new Handler(Looper.getMainLooper()).postDelayed(this::clearDeepLinkFlag, 2000);
        }
    }

    String referralCode;

    public void refreshCartCookie(String url) {
        String cookieManager = CookieManager.getInstance().getCookie(url);
        cookieManager = decodeUrl(cookieManager);
        String new_cart_cookie_var = "";
        if (cookieManager != null) {
            String[] cartdata = cookieManager.split(";");
            // A cookie string with a single entry skips this check, so the local cart is not
            // cleared in that case.
            if (cartdata.length > 1) {
                boolean cart_cookie_found = false;
                for (String keyVal : cartdata) {
                    // Only the text between the first and second '=' is kept, so "k=a=b" yields
                    // "a". If several pairs match, the last one wins.
                    if (keyVal.contains("_$FC$_cookies_for_cart_v2_")) {
                        if (keyVal.split("=").length > 1) {
                            cart_cookie_found = true;
                            new_cart_cookie_var = keyVal.split("=")[1];
                        }
                    }
                }
                // The local cart is cleared only when there were at least two cookies and none of
                // them was a cart cookie with a value.
                if (!cart_cookie_found) {
                    cartDatabase.clearCart("DELETE CART CartInteractor web view updateCartCookieFromWebView");
                    runBackgroundTask("", 0);
                }
            }
        }
        // This always runs. When no cart cookie was found it receives the decoded empty string.
        insertCartCookies(decodeUrl(new_cart_cookie_var), url);
    }

    @Override
    public void onReorder(String data) {
        AppLogger.getInstance().logTrace("ConfigHomeActivity", "response :" + data);
    }

    public void updatePincodeFromWebView(PageTypeModel2 pageTypeModel2) {
        try {
            // deepLinkUrl takes the pincode as it was before any update. The location fields are
            // cleared only when the new pincode differs, ignoring case.
            deepLinkUrl = UserProfileManager.getInstance().getPincode();
            if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase(pageTypeModel2.getPinCode())) {
                UserProfileManager.getInstance().setEmirates("");
                UserProfileManager.getInstance().setLocality("");
                UserProfileManager.getInstance().setLatitude("");
                UserProfileManager.getInstance().setLongitude("");
                UserProfileManager.getInstance().setPincode(pageTypeModel2.getPinCode());
                CommonUtils.updateLocation("", "", pageTypeModel2.getPinCode(), "", "");
            }
        } catch (Exception ignored) {
        }
    }

    private String deepLinkUrl;

    public void handleDeeplinkData(PageTypeModel2 pageTypeModel2) {
        try {
            // The try only covers posting the task. An exception inside openWebViewUrl happens
            // later, on the UI thread.
            runOnUiThread(() -> openWebViewUrl(pageTypeModel2));

        } catch (Exception e) {
        }
    }

    public void setPinCode(PageTypeModel2 pageTypeModel2) {
        // This writes a pincode into deepLinkUrl, just as updatePincodeFromWebView does.
        deepLinkUrl = pageTypeModel2.getPinCode();
    }

    public void syncSavedProductCookie(String url) {
        String cookieManager = CookieManager.getInstance().getCookie(url);
        String product_saved = "";
        if (cookieManager != null) {
            String[] product = cookieManager.split(";");
            if (product.length > 1) {
                for (String keyVal : product) {
                    // Entries are trimmed before the prefix test because cookies are separated by
                    // "; ". If the cookie is absent, the wishlist is set to the decoded empty
                    // string.
                    if (keyVal.trim().startsWith("FC_product_saved"))
                        if (keyVal.split("=").length > 1)
                            product_saved = keyVal.split("=")[1];
                }
            }
        }

        UserProfileManager.getInstance().setWishlist(decodeUrl(product_saved));
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {

        if (notificationStep == 0)
            callNotificationDialog();

        pageLoadCount = 0;
        // startTime must be set before any page finishes, because unboxing a null Long throws
        // here. The conversion truncates, so 2,500,000,000 ns gives 2 seconds.
        long elapsedNanos = (System.nanoTime()) - startTime;

        long elapsedSeconds = TimeUnit.SECONDS.convert(elapsedNanos, TimeUnit.NANOSECONDS);


    }
    public void dispatchPageAction(PageTypeModel2 pageTypeModel2) {
        try {
            // The switch is case-sensitive, and any exception is swallowed, including one caused
            // by a null type value. Types not listed here are redirected through redirectToPage.
            switch (pageTypeModel2.getPageTypeValue()) {

                case "shortListCount":
                    applyProductUpdate(pageTypeModel2);
                    break;

                case "handleappdailog":
                    postProductToUi(pageTypeModel2);
                    break;

                case "goToBack":
                    exitAfterBack();
                    break;

                case "addToCart":
                    sendProductAnalytics(pageTypeModel2);
                    break;

                case "appGaEvent":
                    trackEvent(pageTypeModel2);
                    break;

                case "cartCount":
                    refreshMenuWithUrl(pageTypeModel2.getCartCount());
                    invalidateOptionsMenu();
                    break;

                case "reloadPage":
                    // A reload request is ignored while offline.
                    if (AppUtils.isNetworkConnected(appContext))
                        loadUrl(homeUrl);
                    break;

                case "listingProductClicks":
                    trackListingPageView(pageTypeModel2);
                    break;

                case "placeOrder":
                    trackCartSummary(pageTypeModel2);
                    break;

                case "notifyNetworkState":
                    refreshOnUiThread();
                    break;

                case "updatePincode":
                    setPinCode(pageTypeModel2);
                    break;

                case "updateLocation":
                    updatePincodeFromWebView(pageTypeModel2);
                    break;

                case "playYoutubeVideo":
                    AppActionUtils.openYoutubeVideo(appContext, pageTypeModel2.getYoutubeUrl());
                    break;

                case "recentlyView":
                    trackProductView(pageTypeModel2);
                    break;

                case "logout":
                    AppHelper.clearUserData("ConfigHomeActivity", appContext);
                    break;

                case "viewOffers":
                    openDeliveryGuide(pageTypeModel2);
                    break;

                case "deeplinkdata":
                    handleDeeplinkData(pageTypeModel2);
                    break;

                // These types are accepted on purpose and do nothing.
                case "orderconfirmation":
                case "home":
                case "tryNBuy":
                    break;

                case "closeonboardingscreen":
                    // The step is checked before it is reset. The dialog opens only if it was 1,
                    // and then both the instance step and the shared step become 0.
                    if (notificationStep == 1)
                        callNotificationDialog();
                    notificationStep = 0;
                    BaseActivity.sharedNotificationStep = 0;
                    break;
                case "getgpslocation":
                    postUiRefresh();
                    break;

                case "updateCookiee":
                    saveTopStripData(pageTypeModel2);
                    break;

                default:
                    ActivityRedirectionUtils.redirectToPage(this, pageTypeModel2, pageTypeModel2.getCategoryID(), "ConfigHomeActivity");
                    break;
            }
        } catch (Exception e) {
        }
    }

    public boolean shouldAskLocationPermission() {

        int count = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "locationpopupcounter", 1);
        // An unset counter counts as 1. The method returns true only when the counter is exactly 1
        // and neither fine nor coarse location is granted, so coarse access alone is enough to
        // suppress the prompt.
        return (count == 1 && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
    }

    private boolean isCartRefreshed;

    public ShareModel createProductDetailTask(PageTypeModel2 pageTypeModel2) {
        String productId = pageTypeModel2.getProdId();
        String productName = pageTypeModel2.getProdName();
        String brandName = pageTypeModel2.getBrandName();
        String brandId = pageTypeModel2.getBrandId();
        String subCatId = pageTypeModel2.getSubCatId();

        String url;
        String productImageUrl;

        // For a combo offer, the URL, the thumbnail and prodId all use productInfoId. The
        // thumbnail id gets a "cc" prefix, so "123" becomes "cc123".
        if (pageTypeModel2.getOfferType() != null && !pageTypeModel2.getOfferType().trim().isEmpty() && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
            url = AppHelper.buildProductUrl(true, pageTypeModel2.getProductInfoId(), "", productName, "");
            productImageUrl = ShoppingUrls.getInstance().getTrimmedThumbUrl("cc" + pageTypeModel2.getProductInfoId());
        } else {
            url = AppHelper.buildProductUrl(false, productId, brandName, productName, "");
            productImageUrl = ShoppingUrls.getInstance().getTrimmedThumbUrl(productId);
        }

        ShareModel shareModel = new ShareModel(3, url, productImageUrl);
        shareModel.setProdName(productName);
        shareModel.setBrandNamePlaceholder(brandName);
        if (pageTypeModel2.getOfferType() != null && !pageTypeModel2.getOfferType().trim().isEmpty() && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
            shareModel.setProdId(pageTypeModel2.getProductInfoId());
            shareModel.setCombo(true);
        } else
            shareModel.setProdId(productId);

        // This always uses productId, even for combos. Missing fields appear as the text "null",
        // for example "page_type-productDetail|pid-10|bid-null|scat-7".
        shareModel.setBoutiqueShortDescription("page_type-productDetail|pid-" + productId + "|bid-" + brandId + "|scat-" + subCatId);

        return shareModel;
    }


    public void requestFileUpload(String uniqueID, String fileName, boolean applyFilter) {
        ImagePicker imagePicker = new ImagePicker(homeActivity, new ImagePicker.ImagePickerListener() {

            @Override
            public void onImageReady(String original, String filePath, String resized, String compressed, Bitmap bitmap) {
                JSONObject json = new JSONObject();
                try {

                    String imagePath;

                    if (filePath != null && !filePath.isEmpty()) {
                        // The extension is the text after the last '.'. For example, fileName
                        // "doc" with path "a.b.jpg" gives "doc.jpg". A path with no dot becomes
                        // the whole extension, so "abc" gives "doc.abc".
                        String[] parts = filePath.split("\\.");
                        String ext = parts[parts.length - 1];
                        imagePath = fileName + "." + ext;
                    } else {
                        imagePath = "";
                    }

                    json.put("UniqueID", uniqueID);
                    json.put("FileName", imagePath);


                    // Every occurrence of "http" is replaced, not only the prefix. A path that
                    // does not start with "https" and contains no "http" is sent unchanged.
                    if (!filePath.startsWith("https"))
                        json.put("FilePath", filePath.replaceAll("http", "https"));
                    else
                        json.put("FilePath", filePath);

                    json.put("PermStatus", "allow");

                } catch (JSONException ignored) {
                }
                postFileUploadResult(json);
            }

            @Override
            public void onImageSelected(String filePath, String imageName, String response, Bitmap bitmap) {
                JSONObject json = new JSONObject();
                try {

                    String imagePath;

                    if (filePath != null && !filePath.isEmpty()) {
                        String[] parts = filePath.split("\\.");
                        String ext = parts[parts.length - 1];
                        imagePath = fileName + "." + ext;
                    } else {
                        imagePath = "";
                    }

                    json.put("UniqueID", uniqueID);
                    json.put("FileName", imagePath);


                    if (!filePath.startsWith("https"))
                        json.put("FilePath", filePath.replaceAll("http", "https"));
                    else
                        json.put("FilePath", filePath);

                    json.put("PermStatus", "allow");

                } catch (JSONException ignored) {
                }
                postFileUploadResult(json);
            }

            @Override
            public void onImageUriSet(Uri imageUri) {
                AppLogger.getInstance().logTrace("ConfigHomeActivity", "CommonWebView >> file: " + imageUri);
            }

            @Override
            public void onImageSavedWithThumb(String fullImagePath, String orientationCorrectedPath, String imageName, String thumbPath, String thumbName, Bitmap bitmap) {
            }

            @Override
            public void onImageUploaded(String fullImagePath, String imageName, String serverResponse, Bitmap bitmap) {
            }

            @Override
            public void onImageError(String error) {
            }

            @Override
            public void onPickCancelled() {
            }


            @Override
            public void onPermissionDenied2() {
            }

            @Override
            public void onPickFailed() {
            }


            @Override
            public void onUriReceived(Uri imageUri) {
                AppLogger.getInstance().logTrace("ConfigHomeActivity", "CommonWebView >>file: " + imageUri);
            }
        });


        // When this returns false, the plain image dialog opens straight away. When permission is
        // granted through the callback, the crop dialog opens instead. Request code 10001
        // identifies this request.
        boolean allGranted = permissionHelper.requestPermissions(homeActivity, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] permissions) {
                if (allGranted) {
                    imagePicker.showImageDialogWithCrop(fileName, false, 0);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] alwaysDeniedPermissions) {
                // The settings dialog is offered only for permanently denied permissions, and only
                // once the app has started. A "deny" result is posted to the page in every denial
                // case.
                if (alwaysDeniedPermissions != null && alwaysDeniedPermissions.length > 0) {
                    if (getIsAppStarted(HomeActivity.this)) {
                        getHelper(HomeActivity.this).showCameraSettingsDialog();
                    } else {
                        setDfpShown(HomeActivity.this, true);
                    }
                }
                JSONObject json = new JSONObject();
                try {

                    json.put("UniqueID", uniqueID);
                    json.put("FileName", "");
                    json.put("FilePath", "");
                    json.put("PermStatus", "deny");

                } catch (JSONException ignored) {
                }
                postFileUploadResult(json);

            }
        }, PermissionsUtils.getRequiredPermissions(), 10001, true, getResources().getString(R.string.title_cap_permission_required), getResources().getString(R.string.to_show_camera_gallery_popups_please_enable_permissions), null, "");
        if (!allGranted) {
            imagePicker.showImageDialog(fileName, 0);
        }

    }

    /**
     * The JSON is passed as a quoted JavaScript string, not an object literal, so the page
     * receives text it must parse itself. For example {"a":1} is sent as
     * onFileUpload("{\"a\":1}").
     */
    private void postFileUploadResult(JSONObject json) {
        getCartWebView(HomeActivity.this).evaluateJavascript("onFileUpload(" + JSONObject.quote(json.toString()) + ")", null);
    }

    public void showLocationOrNotificationDialog() {

        if (!shouldAskLocationPermission()) {
            if (AppManager.isCrashHandled) {
                showNotificationDialog();
            } else if (!isNotificationDialogPending() && AppConfig.getInstance().isNotificationPermissionAsked()) {
                showNotificationDialog();
            } else {
                callNotificationDialog();
            }
        }
        // This is set even when no dialog was shown because a location prompt is still due.
        forceNotificationPrompt = true;
    }

}
