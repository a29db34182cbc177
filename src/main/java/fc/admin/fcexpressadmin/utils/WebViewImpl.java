/*
 * A WebViewClient that routes every WebView request through the app's shared WebViewAssetLoader
 * and injects screen data into the loaded page through JavaScript. shouldInterceptRequest hands
 * each request to handleAssetsAndDownloads, which rewrites URLs onto the loader's assets/ path
 * once the asset mode is switched on. On the first resource load, onLoadResource pushes listing or
 * product JSON, plus any cart and shortlist JSON, into the page, so setCartAndShortListData must
 * be called before loading starts. Page-finished and error events go to an optional
 * WebViewCallback. Each constructor records the host activity and its screen's parameters, then
 * collects the names of cache-directory entries into files.
 */
package fc.admin.fcexpressadmin.utils;

import androidx.webkit.WebViewAssetLoader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppManager;
import app.config4.AppConfig;
import app.config4.AppDataStore;
import app.config4.ServiceFactory;
import app.debug.AppLogger;
import app.download.FcDownloadManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import app.image.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.core.content.ContextCompat;

import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.bottomnavigation.ActivityBottomProfileAndMenu;
import fc.admin.fcexpressadmin.activity.ActivityBoutiqueLandingWeb;
import fc.admin.fcexpressadmin.activity.ActivityCatLandingWebview;
import fc.admin.fcexpressadmin.activity.AffiliateCollectionDetailWebActivity;
import fc.admin.fcexpressadmin.activity.AffiliateCollectionWebActivity;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import fc.admin.fcexpressadmin.activity.ProductMainActivityWeb;
import fc.admin.fcexpressadmin.activity.ShortlistWebActivity;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class WebViewImpl extends WebViewClient {

    private final static String TAG = "WebViewImpl";
    /**
     * Optional listener; every forwarding method checks it for null before calling.
     */
    private WebViewCallback ionWebViewCallback;
    /**
     * Names of the entries in the cache directory from getParentFile; stays null when that
     * directory is empty or cannot be listed.
     */
    private List<String> files;
    /**
     * isAsset only ever goes from false to true within one instance (see
     * handleAssetsAndDownloads); isForRatingReview selects the branch used by getProductData.
     */
    private boolean isAsset,isForRatingReview = false;
    /**
     * Obtained from AppManager in every constructor, so all instances share the same loader
     * configuration.
     */
    private final WebViewAssetLoader mAssetLoader;
    private String mimeType,productId = "", sc_id = "", ratings_star = "", review_id = "", po_item_id = "", pageTypeValue = "";
    private Activity activity;
    /**
     * firstTime makes the JavaScript injection in onLoadResource run once per client instance, not
     * once per page.
     */
    private boolean firstTime = true, showLocationPopup;
    private JSONObject cartAndShortlistDataString;
    /**
     * loadPdpOnSamePage defaults to "0" for every constructor except the product-details one that
     * takes it as an argument.
     */
    private String urlParam, dt, loadPdpOnSamePage = "0",business="";
    private long sessionId;
    private int heightIndp;

    /**
     * The listing-style constructors, this one included, store the URL parameter, session id, dt
     * value and location-popup flag that getListingParamData later sends to the page.
     */
    public WebViewImpl(ActivityCatLandingWebview activity, WebViewCallback event,
                       String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue,
                       int heightIndp) {
        this.activity = activity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        this.heightIndp=heightIndp;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(Activity activity, WebViewCallback event,
                       String urlParam, boolean showLocationPopup,
                       long sessionId, String dfpValue) {
        this.activity = activity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(AffiliateCollectionDetailWebActivity activity, WebViewCallback event,
                       String urlParam, boolean showLocationPopup,
                       long sessionId, String dfpValue) {
        this.activity = activity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(AffiliateCollectionWebActivity activity, WebViewCallback event,
                       String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue) {
        this.activity = activity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(Activity activity, WebViewCallback event,
                       String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue,
                       int heightIndp) {
        this.activity = activity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        this.heightIndp = heightIndp;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    /**
     * The cart screen supplies no listing or product parameters, so urlParam and dt stay null and
     * getListingParamData would leave those keys out.
     */
    public WebViewImpl(CartActivity activity, final WebViewCallback event) {
        this.activity = activity;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        this.isAsset = false;
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    /**
     * Product-details mode: productId must be non-empty for onLoadResource to call setProductID,
     * and business is passed to AppDataStore.buildCartData when the product JSON is built.
     */
    public WebViewImpl(ProductDetailsActivity cartActivity, final WebViewCallback event, String productId,
                       String loadpdponsamepage,
                       String business) {
        this.activity = cartActivity;
        this.ionWebViewCallback = event;
        this.loadPdpOnSamePage = loadpdponsamepage;
        this.productId = productId;
        this.isAsset = false;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
        this.business=business;
    }


    /**
     * Rating-and-review mode: getProductData sends these values as given instead of the fixed PDP
     * keys and the merged cart data.
     */
    public WebViewImpl(ProductDetailsActivity cartActivity, final WebViewCallback event, boolean isForRatingReview, String sc_id, String ratings_star, String review_id, String productId, String po_item_id, String pageTypeValue) {
        this.activity = cartActivity;
        this.ionWebViewCallback = event;
        this.productId = productId;
        this.isForRatingReview = isForRatingReview;
        this.sc_id = sc_id;
        this.ratings_star = ratings_star;
        this.review_id = review_id;
        this.po_item_id = po_item_id;
        this.pageTypeValue = pageTypeValue;
        this.isAsset = false;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(ProductMainActivityWeb cartActivity, final WebViewCallback event, String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue) {
        this.activity = cartActivity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(ActivityBoutiqueLandingWeb activity, final WebViewCallback event, String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue) {
        this.activity = activity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(HomeActivity cartActivity, final WebViewCallback event, String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue) {
        this.activity = cartActivity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    public WebViewImpl(ShortlistWebActivity cartActivity, WebViewCallback event, String urlParam, boolean showLocationPopup,
                       long sessionId,
                       String dfpValue) {
        this.activity = cartActivity;
        this.urlParam = urlParam;
        this.sessionId = sessionId;
        this.dt = dfpValue;
        this.isAsset = false;
        this.showLocationPopup = showLocationPopup;
        this.ionWebViewCallback = event;
        mAssetLoader = AppManager.getInstance().getAssetLoader();
        if (files == null || files.size() == 0) {
            getFileList();
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
    }

    /**
     * Fills files only when it is still empty, so repeated calls do not add duplicates. Any
     * exception is printed and swallowed, which leaves files null or partly filled.
     */
    private void getFileList() {
        try {
            if (files != null && files.size() > 0) {
                return;
            }
            File parentFolder = getParentFile(AppManager.getInstance().getContext());
            if (parentFolder != null) {
                File[] filesList = parentFolder.listFiles();

                if (filesList != null && filesList.length > 0) {
                    // The list is created lazily inside the loop, so an empty directory leaves
                    // files null rather than an empty list.
                    for (int i = 0; i < filesList.length; i++) {
                        if (files == null) {
                            files = new ArrayList<>();
                        }
                        files.add(filesList[i].getName());
                        StringBuilder logLine = new StringBuilder();
                        logLine.append("FileName:").append(files.get(i));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the app-specific external cache directory. getExternalCacheDir returns null when
     * shared storage is unavailable, and in that case the internal cache directory is used.
     */
    private File getParentFile(Context context) {
        File  externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir == null) {
                StringBuilder cacheDirLine = new StringBuilder();
                cacheDirLine.append(context.getCacheDir()).append("");
                return context.getCacheDir();
            } else {
                StringBuilder externalDirLine = new StringBuilder();
                externalDirLine.append(externalCacheDir).append("");
                return externalCacheDir;
            }
    }

    /**
     * Re-encodes the bitmap at quality 80 into memory and returns a stream over those bytes. A
     * null bitmap gives an empty stream of zero bytes, not null.
     */
    private final InputStream getBitmapInputStream(Bitmap capturedBitmap, Bitmap.CompressFormat format)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (capturedBitmap != null) {
            capturedBitmap.compress(format, 80, stream);
        }
        byte[] bytes = stream.toByteArray();
        InputStream inputStream = new ByteArrayInputStream(bytes);
        return inputStream;
    }


    /**
     * Chooses between the request URL as it is and its assets/ rewrite. WebViewAssetLoader returns
     * null for URLs it has no handler for, and WebView then loads those from the network itself.
     */
    private WebResourceResponse handleAssetsAndDownloads(WebResourceRequest request) {
        final Map<String, String> headerMap = request.getRequestHeaders();
        // The download manager's stored status defaults to "failed", so asset mode is triggered
        // only when the stored value equals "isRunning", ignoring case.
        boolean isRunning = FcDownloadManager.getInstance().getString("WebViewImpl", "fcd_status", "failed").equalsIgnoreCase("isRunning");
        boolean containsAsset = false;
        // Checking containsKey first keeps get from returning null before contains is called. A
        // sub-request made by a page already served from the assets/ path carries that path in its
        // Referer.
        if (headerMap.containsKey("Referer") && headerMap.get("Referer").contains("appassets.androidplatform.net/assets/")) {
            containsAsset = true;
        }

        // Once an asset page is involved, requests are served from the assets/ path
        if (isAsset || isRunning || containsAsset) {
            isAsset = true;
            return mAssetLoader.shouldInterceptRequest(getNewUrl(request.getUrl().toString()));
        }
        // This line runs only while isAsset was already false, so it never clears an earlier true
        // value.
        isAsset = false;
        return mAssetLoader.shouldInterceptRequest(request.getUrl());
    }

    /**
     * Serves an image from the internal cache by the last segment of its URL path. On a cache miss
     * it starts a background download and returns null, so WebView fetches the image itself this
     * time and later requests can hit the cache.
     */
    private WebResourceResponse handleLowMemoryDevice(WebView view, String imageUrl) {
        // Extract file name from the image URL
        String fileName = Uri.parse(imageUrl).getLastPathSegment();
        File cachedFile = new File(AppManager.getInstance().getAppContext().getCacheDir(), fileName);

        if (cachedFile.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(cachedFile);
                // The response is always labelled image/webp, whatever format the cached file has.
                return new WebResourceResponse("image/webp", "UTF-8", inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Preload and cache in the background
            preloadAndCacheImage(view, imageUrl, fileName);
        }
        return null;
    }

    /**
     * Fetches the image through Glide with an "AL" header holding the stored location details and
     * caches it on disk. submit().get() blocks the calling thread until the bitmap is ready. The
     * result is re-encoded as WebP by getBitmapInputStream, and a failed or interrupted load
     * returns null so WebView loads the URL normally.
     */
    private WebResourceResponse handleHighMemoryDevice(WebView view, WebResourceRequest request) {
        try {
            String locationDetails = AppUtils.getStringPref(AppManager.getInstance().getAppContext(), "locationdetails");
            GlideUrl glideUrl = new GlideUrl(request.getUrl().toString(), new LazyHeaders.Builder().addHeader("AL", locationDetails).build());
            Bitmap bitmap = (Bitmap) ImageLoader.withView(view)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(glideUrl)
                    .submit().get();
            return new WebResourceResponse("image/webp", "UTF-8", getBitmapInputStream(bitmap, Bitmap.CompressFormat.WEBP));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The location preference is read on the calling thread and captured by the lambda, and each
     * call starts its own thread to write the image under fileName in the cache.
     */
    private void preloadAndCacheImage(WebView view, String imageUrl, String fileName) {
        String locationDetails = AppUtils.getStringPref(AppManager.getInstance().getAppContext(), "locationdetails");
        // Download the image and save it to the cache directory in the background
        new Thread(() -> {
            ImageCacheUtils.downloadImageToCache(view.getContext(), imageUrl, fileName, locationDetails);
        }).start();
    }

    // Maps URLs on the asset host onto its assets/ path
    private Uri getNewUrl(String s) {
        try {
            if (s.contains("appassets.androidplatform.net/assets/")) {
                return Uri.parse(s);
            } else {
                if (s.contains("appassets.androidplatform.net/") && s.trim().length() > 0) {
                    s = s.replace("appassets.androidplatform.net/", "appassets.androidplatform.net/assets/");
                    return Uri.parse(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(s);
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            return handleAssetsAndDownloads(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Runs injection only on the first resource load of this instance, which comes before
        // onPageFinished, so the page scripts get their data early. JSONObject.quote turns the
        // JSON into a JavaScript string literal, so the page functions receive text to parse, not
        // an object.
        try {
            if (firstTime) {
                firstTime = false;
                // Only these two activity types get data pushed. Any other host skips both the
                // setter call and syncAppData.
                if (activity instanceof ActivityBottomProfileAndMenu) {
                    view.evaluateJavascript("javascript:setListingData(" + JSONObject.quote(String.valueOf(getListingParamData())) + ");", null);
                } else if (activity instanceof ProductDetailsActivity) {
                    // Without a product id the product data is not sent, but syncAppData below
                    // still runs for this screen.
                    if (productId != null && productId.length() > 0) {
                        view.evaluateJavascript("javascript:setProductID(" + JSONObject.quote(String.valueOf(getProductData())) + ");", null);
                    }
                }

                AppLogger.getInstance().logTrace("WebViewImpl", "On onLoadResource" + " javascript:syncAppData cartAndShortlistDataString==>" + cartAndShortlistDataString);
                PrefsStore prefsStore = new PrefsStore(activity);
                AppLogger.getInstance().logTrace("WebViewImpl", "onLoadResource CART COUNT " + prefsStore.getCartProductCount());

                if (activity instanceof ActivityBottomProfileAndMenu || activity instanceof ProductDetailsActivity) {
                    // If setCartAndShortListData was never called, String.valueOf gives "null" and
                    // the page receives the string "null".
                    view.evaluateJavascript("javascript:syncAppData(" + JSONObject.quote(String.valueOf(cartAndShortlistDataString)) + ");", null);
                }
            }
            // The superclass call runs on every resource load, not only the first.
            super.onLoadResource(view, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppLogger.getInstance().logTrace("WebViewImpl", "DEBUG LOAD ON PAGE FINISHED  WILL BE CALLED  ");
        // Clears any image blocking on this view's settings once the page has finished, so network
        // images can load after the main content.
        view.getSettings().setBlockNetworkImage(false);
        if(ionWebViewCallback!=null) {
            ionWebViewCallback.onWebPageFinished(view,url);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if(ionWebViewCallback!=null) {
            ionWebViewCallback.onReceivedHttpError(view,request,errorResponse);
        }
        // The callback is notified before the default handling runs, here and in onReceivedError.
        super.onReceivedHttpError(view, request, errorResponse);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if(ionWebViewCallback!=null) {
            ionWebViewCallback.onWebReceivedError(view,request,error);
        }
        super.onReceivedError(view, request, error);
    }

    /**
     * Matches the message against the comma-separated tag list from AppConfig as a
     * case-insensitive substring. For tags "error,warn", the message "Uncaught Error" returns
     * true. Empty tags are skipped, and a null message or one shorter than two characters returns
     * false.
     */
    public boolean checkMessageContainConsoleTags(final String consoleMessage) {
        boolean contains = false;
        String[] values = AppConfig.getInstance().getTagsWebConsoleMsgs().split(",");
        if (values != null) {
            if (values.length > 0) {
                if (consoleMessage != null && consoleMessage.length() > 1) {
                    for (int i = 0; i < values.length; i++) {
                        if (values[i].length() > 0 && consoleMessage.toLowerCase().contains(values[i].toLowerCase())) {
                            return true;
                        }
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Payload for setListingData. JSONObject.put with a null value removes the key, so a null
     * urlParam or dt is left out instead of being sent as null.
     */
    public JSONObject getListingParamData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageType", "LISTING");
            jsonObject.put("showLocationPopup", showLocationPopup);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("param", urlParam);
            jsonObject.put("dt", dt);
            // The club flag is sent as 1 or 0, and an unset preference counts as not a member.
            if (ServiceFactory.getLocalPreferences().getBoolean("WebViewImpl", "IS_FC_CLUB_MEMBER", false)) {
                jsonObject.put("isclub", 1);
            } else {
                jsonObject.put("isclub", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject getProductData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // In rating-and-review mode the caller's pageTypeValue is sent as pageType; otherwise
            // it is the fixed "PDP".
            if (isForRatingReview) {
                jsonObject.put("product_id", productId);
                jsonObject.put("pageType", pageTypeValue);
                jsonObject.put("scid", sc_id);
                jsonObject.put("ratingsstar", ratings_star);
                jsonObject.put("reviewid", review_id);
                jsonObject.put("poitemId", po_item_id);
                jsonObject.put("stack_status", AppManager.getInstance().isNewSession());
            } else {
                jsonObject.put("product_id", productId);
                jsonObject.put("pageType", "PDP");
                jsonObject.put("stack_status", AppManager.getInstance().isNewSession());
                jsonObject.put("pageType", "PDP");
                jsonObject.put("loadpdponsamepage", loadPdpOnSamePage);
                // Cart keys are copied in last, so any cart key with the same name as one set
                // above replaces that value.
                JSONObject jsonObject1 = AppDataStore.getInstance().buildCartData(business);
                if (jsonObject1 != null) {
                    Iterator<String> keys = jsonObject1.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        jsonObject.put(key, jsonObject1.get(key));
                    }
                }
            }
            if (ServiceFactory.getLocalPreferences().getBoolean("WebViewImpl", "IS_FC_CLUB_MEMBER", false)) {
                jsonObject.put("isclub", 1);
            } else {
                jsonObject.put("isclub", 0);
            }

            // Has its own try so that a failed permission check still leaves the fields already
            // put in the object. locationacess is 1 only when both fine and coarse location are
            // granted.
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    jsonObject.put("locationacess", 1);
                } else {
                    jsonObject.put("locationacess", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Must be called before the first onLoadResource, because syncAppData is sent only once per
     * instance.
     */
    public void setCartAndShortListData(JSONObject cartAndShortListData) {
        this.cartAndShortlistDataString = cartAndShortListData;
    }

    /**
     * Implemented by the host screens to receive page completion, network errors and HTTP error
     * responses. Each method is called only when a callback was supplied to the constructor.
     */
    public interface WebViewCallback {
        void onWebPageFinished(WebView view, String url);
        void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
        void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    }

}
