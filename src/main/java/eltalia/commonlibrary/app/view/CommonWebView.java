/*
 * Hosts web pages in a WebView subclass and connects them to the native app in both directions.
 * setCustomSettings must run before any page loads: it stores the host callback and Activity, then
 * initWebView installs HandleWebViewClient and registers an AndroidBridge under the JavaScript
 * name MobileBridge. Messages from the page arrive through that bridge, are parsed into page-type
 * or event models, and are dispatched through long if/else chains to host callbacks, redirection
 * helpers, analytics trackers, file upload, location lookup or finishing the Activity. Results go
 * back to the page as javascript: calls such as onFileUpload and SetMyCurrentLocation_App. Shared
 * fields carry state from one step to the next, notably uploadFlowType, pendingVideoFlow,
 * locationSearchMode and fusedLocationClient, which getGPSLocation creates before the location
 * methods use it.
 */
package eltalia.commonlibrary.app.view;

import app.callback.CheckListener;
import app.callback.DataListener;
import app.callback.ResponseListener;
import app.callback.ShareListener;
import app.callback.ToggleListener;
import app.callback.ViewStateListener;
import app.AppManager;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.config4.CaptureMode;
import app.config4.CommonUtils;
import app.config4.InboxType;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.AppDataStore;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.EventParser;
import app.parser2.NotificationParser;
import app.resources.ColorRes;
import app.resources.StringIds;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.UiThreadUtil;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.OrderHistoryCallbackModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebView extends WebView{
   
    /**
     * The tag is static and not final. setCustomSettings replaces it with any non-blank tag it is
     * given, so the last tag set applies to every instance in the process. It is passed to
     * logging, preference writes, redirection and analytics calls.
     */
    private static String LOG_TAG = "CommonWebView";
    /**
     * Formats coordinates to at most four decimal places and drops trailing zeros, so 12.3456789
     * becomes "12.3457" and 45.60 becomes "45.6". DecimalFormat rounds half-even by default and
     * uses the default locale's decimal separator.
     */
    private static final DecimalFormat numberFormat = new DecimalFormat("#.####");
    /**
     * Set only by setCustomSettings. The page client that calls it is installed in that same call,
     * and most client methods call it without a null check, so the callback passed in must be
     * non-null.
     */
    private WebViewCallback webViewCallback;

    /**
     * Stored by setCustomSettings. It is used to launch mail and dial intents, to finish the
     * screen for closePage and onBackPressed, and to run deep links and permission requests.
     */
    private Activity activity;
    /**
     * Comes from the constructor. The location code casts it to Activity, so location features
     * need the view to be built with an Activity context.
     */
    private Context context;
    /**
     * Stays null until initWebView stores this view. Before setCustomSettings, any method that
     * evaluates JavaScript through it throws.
     */
    private WebView webView;

    /**
     * When true, shouldOverrideUrlLoading hands mailto: and tel: links to other apps. When false,
     * the WebView loads every URL itself.
     */
    private boolean urlOverrideEnabled = false;
    /**
     * Set to true when a handleappdailog message arrives with display "0". Hosts read it through
     * isIshideProgressCallbackReceived.
     */
    private boolean ishideProgressCallbackReceived;
    /**
     * Controls computeScroll, overScrollBy and scrollTo together. When it is false, both fling
     * animation and programmatic scrolling stop.
     */
    private boolean scrollEnabled = true;
    private String refParam = "";
    private RedirectionUtils redirectionUtils;
    /**
     * Flow id passed to the image picker as flowSource. Upload branches overwrite it: 3 for
     * resolutioncenter, 4 for osrvideoflow and 5 for groupImageStepathon. Other branches either
     * reuse the current value or reset it to defaultUploadFlow, and the value stays in place for
     * the next upload.
     */
    private int uploadFlowType = 0;
    /**
     * Holds the flow given to setiDownloadFileCallback. Generic upload branches restore
     * uploadFlowType to it, but only while a download callback is registered.
     */
    private int defaultUploadFlow = 0;
    /**
     * Having this callback registered changes several paths. Uploads open with cropping,
     * downloadFile models go to it instead of redirection, back-press finish requests are toggled
     * on it, and horizontal overscroll is reported to it.
     */
    private ResponseListener downloadFileCallback;
    /**
     * When true, deeplinkdata and updateCookiee messages go to the host's onDataUpdate instead of
     * RedirectionUtils or being dropped.
     */
    private boolean quickReorderEnabled = false;
    private ShareListener postMemoryCallback;
    /**
     * Share messages go to shareCallback only when this is false. While it stays true, shares fall
     * through to the meal planner or to redirection.
     */
    private boolean shareAllowed = true;
    private FitnessCallback fitnessCallback;
    private MealPlannerCallback mealPlannerCallback;
    private CheckListener onBackPressedListener;
    /**
     * Replaced at the start of every page load. Events split from the old gaEvent string use it as
     * the screen name.
     */
    private String currentUrl = "";
    /**
     * When set to COMMUNITY_NOTIFICATIONS_INBOX, every parsed bridge message is tracked as a push
     * notification click.
     */
    private InboxType webViewPageType;
    private ShareCallback shareCallback;

    /**
     * Kept as "1" or "0" because it is concatenated straight into the
     * App_LocationPermissionUpdated JavaScript call as a numeric argument.
     */
    private String locationPermissionState = "0";
    private DataListener carnivalCartCallback;
    private ToggleListener logoutCallback;

    /**
     * When true, getGPSLocation asks for permission with request code 1000, and
     * onLocationPermissionResult continues the lookup once the host forwards that code. When
     * false, it asks with code 1, which this class does not follow up.
     */
    private boolean handleLocationPermissionInActivity = false;
    /**
     * Defaults to true. While it is true, each page load start is sent to analytics with the URL
     * as the screen name.
     */
    private boolean debugLogEnabled = true;
    /**
     * Created by getGPSLocation. getcurrentLocation and startLocationUpdates dereference it, so
     * getGPSLocation must have run before either is reached.
     */
    private  FusedLocationProviderClient fusedLocationClient;

    /**
     * Passed to each new ImagePicker as its loading view, but only when a host has set one.
     */
    private ImagePicker.LoadingView progressListener;

    /**
     * Built only by the single-argument constructor. Running it schedules scrolling to be
     * re-enabled 300 ms after the most recent run.
     */
    private DelayedRunnable delayedRunnable;
   
   
    /**
     * This constructor turns off zoom, makes the background transparent, builds the scroll
     * debounce and records the current fine-location permission. The two constructors below only
     * store the context.
     */
    public CommonWebView(Context context) {
        super(context);
        this.context = context;
        this.getSettings().setSupportZoom(false);
        this.setBackgroundColor(ContextCompat.getColor(context, ColorRes.transparent));
        delayedRunnable = new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                setScrollEnabled(true);
            }
        }, 300);

        // This is a snapshot of the permission at construction time.
        // notifyLocationPermissionUpdated and getGPSLocation refresh it later.
        if(hasFineLocationPermission()) {
            locationPermissionState = "1";
        } else {
            locationPermissionState = "0";
        }
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommonWebView(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
        this.context = context;
    }


    public void setOnPageFinishedLoadCommonWebView(LogoutCallback logoutCallback) {
    }

    /**
     * Returns true only when it actually started another app's activity. Any other URL scheme, a
     * missing handler app, or a failed launch returns false, and shouldOverrideUrlLoading passes
     * that on so the WebView handles the URL itself.
     */
    public static boolean handleSpecialUrlScheme(Activity activity, WebView view, String url) {
        // resolveActivity is checked first so that a missing handler app produces a toast rather
        // than an exception.
        PackageManager pm = activity.getPackageManager();
        if (url.startsWith("mailto:")) {
            // MailTo.parse splits the URL into its fields. For example, mailto:x?subject=Hi gives
            // To "x" and subject "Hi", with body and cc null.
            MailTo mailTo = MailTo.parse(url);
            Intent i = createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
            // A null result means no installed app accepts the intent. In that case the user sees
            // a toast and the method returns false.
            if (i.resolveActivity(pm) != null) {
                try {
                    // The chooser lets the user pick a mail app. The catch blocks below still
                    // cover the case where the app vanishes between the check and the launch.
                    activity.startActivity(Intent.createChooser(i, "Send mail"));
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    Toast.makeText(activity, "There is no email application installed to handle the click", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "There is no email application installed to handle the click.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "There is no email application installed to handle the click.", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith("tel:")) {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; it does not
            // place the call, so no call permission is needed.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (i.resolveActivity(pm) != null) {
                try {
                    activity.startActivity(i);
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    Toast.makeText(activity, "There are no applications installed to handle the click.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "There are no applications installed to handle the click.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "There are no applications installed to handle the click.", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for schemes other than mailto and tel, and after any handled failure, so the
        // WebView processes the URL normally.
        return false;
    }

    /**
     * Called only from setCustomSettings, with this view passed in. The order matters: the cache
     * is cleared, the shared AppUtils setup runs, the client is installed, JavaScript and no-cache
     * are forced, and finally the bridge is registered. Calling setCustomSettings again repeats
     * all of this and registers a fresh bridge.
     */
    private void initWebView(final WebView webView) {
        this.webView = webView;

        // true clears disk files as well as memory. Combined with LOAD_NO_CACHE below, every load
        // is fetched from the network.
        webView.clearCache(true);
        // The shared setup runs first, so the JavaScript and cache settings applied after it take
        // precedence over anything it sets for those two options.
        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);

        WebSettings webSettings = webView.getSettings();

        HandleWebViewClient webViewClient = new HandleWebViewClient();
        webView.setWebViewClient(webViewClient);

        // JavaScript must be on for the MobileBridge interface and for every evaluateJavascript
        // and javascript: call this class makes.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The listener passed here does nothing. The helper is used only to resolve deep links for
        // deeplinkdata messages when quick reorder is off.
        redirectionUtils = RedirectionUtils.getInstance(context, LOG_TAG, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() { }

            @Override
            public void onLoadFinish() { }

            @Override
            public void onLoadError() { }
        });

        // Exposes the bridge to page scripts as window.MobileBridge. Page calls reach the
        // BridgeListener methods below, which either parse the JSON or forward it.
        webView.addJavascriptInterface(new AndroidBridge(new AndroidBridge.BridgeListener() {

            @Override
            public void onError8(String message, int code) {
                 }

            

            @Override
            public void onNavbarChange(JSONObject json) {

                if (json.has("communityAppUrl")) {
                    CommunityAppUrlParser communityAppUrlParser = new CommunityAppUrlParser();
                    communityAppUrlParser.parse(json, new CommunityAppUrlParser.Callback2() {
                        @Override
                        public void onError(int result) {
                            onError8("Error While Parsing.", result);
                        }

                        @Override
                        public void onSuccess(CommunityNotificationModel pageTypeModel2) {
                            if (pageTypeModel2 != null) {
                                String ref1 = refParam.trim();
                                if (ref1.length() > 0) {

                                }
                            }
                            // In the community inbox, each tapped item is tracked as a push
                            // notification click, labelled with its title and with the source
                            // "inapp_community".
                            if(webViewPageType == InboxType.COMMUNITY_NOTIFICATIONS_INBOX){
                                String label = pageTypeModel2.getNotificationTitle();
                                AnalyticsUtils.trackPushNotificationClick(label, "inapp_community");
                            }

                            // The four memory-upload page types go to postMemoryCallback.onFailure
                            // when a host has registered one. On this community path that is the
                            // method used, whereas the notification path below calls onSuccess3
                            // for the same types. Without a callback, the page is opened through
                            // resolveRedirectUrl.
                            if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitypostmemory")
                                    || pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")
                                    || pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")
                                    || pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                                if (postMemoryCallback != null) {
                                    postMemoryCallback.onFailure(LOG_TAG, pageTypeModel2);
                                   
                                } else {
                                    ActivityRedirectionUtils.resolveRedirectUrl(activity,pageTypeModel2,LOG_TAG);
                                }
                            } else {
                                if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("consultationvideocall")) {
                                    ActivityRedirectionUtils.resolveRedirectUrl(activity,pageTypeModel2,LOG_TAG);
                                } else {
                                    ActivityRedirectionUtils.resolveRedirectUrl(activity,pageTypeModel2,LOG_TAG);
                                }
                            }
                        }

                    });

                } else {

                    NotificationParser notificationParser = new NotificationParser();
                    notificationParser.parse(json, new NotificationParser.NotificationListener() {
                        @Override
                        public void onError(int result) {
                           onError8("Error While Parsing.", result);


                        }

                        @Override
                        public void onSuccess(PageTypeModel2 pageTypeModel2) {
                            // Uses the same inbox click tracking as the community path above, but
                            // is applied to notification models.
                            if(webViewPageType == InboxType.COMMUNITY_NOTIFICATIONS_INBOX){
                                String label = pageTypeModel2.getNotificationTitle();
                                AnalyticsUtils.trackPushNotificationClick(label, "inapp_community");
                            }
                            try {
                                // This check runs before the main chain and does not stop it. Any
                                // exception from the callback, including a missing callback, is
                                // caught and printed, and dispatch continues.
                                if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communityloginregister")) {
                                    webViewCallback.onLoginSuccess(pageTypeModel2);
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            if (pageTypeModel2 != null) {
                                String ref1 = refParam.trim();
                                if (ref1.length() > 0) {

                                }
                            }
                            // Tracking events are tested first in the chain. A page type that
                            // CommonUtils counts as a tracking event therefore reaches only
                            // onDataUpdate, even if a later branch also names it.
                            if (CommonUtils.isTrackingEvent(pageTypeModel2.getPageTypeValue())) {
                                if (webViewCallback != null) webViewCallback.onDataUpdate(pageTypeModel2);

                            } else if (CommonUtils.isAuthEvent(pageTypeModel2.getPageTypeValue())) {

                                // For auth events, "logout" broadcasts a cross-library logout and
                                // every other auth type reports onLoginSuccess. Nothing happens
                                // when no callback is set.
                                if (webViewCallback != null) {

                                    try {
                                        if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("logout")) {
                                            if (context != null && context instanceof Activity) {
                                                // The host's logout toggle fires first. The
                                                // broadcast is then posted to the Activity's UI
                                                // thread, so receivers hear about it after this call
                                                // returns.
                                                if(logoutCallback != null)logoutCallback.onEnabled(true);
                                                if (context instanceof Activity) {
                                                    ((Activity) context).runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            // The action string comes from resources so that
                                                            // other modules can listen for it. The extras carry
                                                            // the redirect URL to use after the next login and
                                                            // the flag value 1.
                                                            Intent broadcastIntent = new Intent(context.getString(StringIds.action_cross_library_logout_user));
                                                            broadcastIntent.putExtra("Key_redirect_url_after_login",pageTypeModel2.getRedirectUrlAfterLogin());
                                                            broadcastIntent.putExtra("KEY_FROM_LOGUT_CALLBACK",1);
                                                            context.sendBroadcast(broadcastIntent);
                                                        }
                                                    });
                                                        
                                                   
                                                   
                                                }

                                            }

                                        } else {
                                            webViewCallback.onLoginSuccess(pageTypeModel2);
                                        }
                                    } catch (Exception e) {
                                        // If anything in the auth handling throws, the page
                                        // receives a login sync with three empty values through
                                        // LoginSyncUtils.
                                        e.printStackTrace();
                                        LoginSyncUtils.sendLoginSyncToWebView("", "", "", webView);

                                    }
                                }


                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("login")) {
                                // This branch is reached only when CommonUtils does not already
                                // classify "login" as a tracking or auth event.
                                if (webViewCallback != null) {
                                    webViewCallback.onLoginSuccess(pageTypeModel2);
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("uploadImageFromWebView")) {


                                // Cropping is turned on exactly when a download callback is
                                // registered. The file id comes from getFileUniqueId, and
                                // uploadFlowType is passed through unchanged.
                                if (downloadFileCallback != null) {
                                    uploadFile(pageTypeModel2.getFileUniqueId(), pageTypeModel2.getFileName(), true, uploadFlowType);
                                } else {
                                    uploadFile(pageTypeModel2.getFileUniqueId(), pageTypeModel2.getFileName(), false, uploadFlowType);
                                }
                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("uploadfile") ||
                                    pageTypeModel2.getEventType().equalsIgnoreCase("uploadfile")) {

                                // With a download callback, the model type decides the flow.
                                // groupImageStepathon uses flow 5 without cropping,
                                // resolutioncenter uses flow 3 with cropping, and anything else
                                // restores defaultUploadFlow with cropping.
                                if (downloadFileCallback != null) {
                                    if (pageTypeModel2.getModelType().equalsIgnoreCase("groupImageStepathon")) {
                                        uploadFlowType = 5;
                                        uploadFile(pageTypeModel2.getUniqueIdForFile(), pageTypeModel2.getFileName(), false, uploadFlowType);
                                    } else {
                                        if (pageTypeModel2.getModelType().length() > 0 && pageTypeModel2.getModelType().equalsIgnoreCase("resolutioncenter")) {
                                            uploadFlowType = 3;
                                            uploadFile(pageTypeModel2.getUniqueIdForFile(), pageTypeModel2.getFileName(), true, 3);
                                        } else {
                                            uploadFlowType = defaultUploadFlow;
                                            uploadFile(pageTypeModel2.getUniqueIdForFile(), pageTypeModel2.getFileName(), true, uploadFlowType);
                                        }

                                    }
                                } else {
                                    // Without a download callback, uploads never crop.
                                    // resolutioncenter still sets flow 3, and that value stays in
                                    // uploadFlowType, so the next plain upload on this path also
                                    // uses 3.
                                    if (pageTypeModel2.getModelType().length() > 0 && pageTypeModel2.getModelType().equalsIgnoreCase("resolutioncenter")) {
                                        uploadFlowType = 3;
                                        uploadFile(pageTypeModel2.getUniqueIdForFile(), pageTypeModel2.getFileName(), false, 3);
                                    } else {
                                        uploadFile(pageTypeModel2.getUniqueIdForFile(), pageTypeModel2.getFileName(), false, uploadFlowType);
                                    }
                                }


                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("uploadvideo")) {
                                // For osrvideoflow, pendingVideoFlow is raised so that uploadFile
                                // applies the video-only capture mode for this one picker. Flow 4
                                // stays in uploadFlowType afterwards.
                                if (pageTypeModel2.getModelType().equalsIgnoreCase("osrvideoflow")) {
                                   pendingVideoFlow = true;
                                   uploadFlowType = 4;
                                    
                                    osrFileSelectionFlow = CaptureMode.CAPTURE_VIDEO_ONLY.ordinal();
                                }
                                // Other upload types reuse the current uploadFlowType and leave
                                // the picker's capture mode at its default.
                                uploadFile(pageTypeModel2.getUniqueIdForFile(), pageTypeModel2.getFileName(), false, uploadFlowType);
                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitypostmemory")
                                    || pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")
                                    || pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")
                                    || pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                                // For the memory-upload types on this path, a registered
                                // postMemoryCallback takes the model through onSuccess3. Otherwise
                                // the page is opened by category id.
                                if (postMemoryCallback != null) {
                                    postMemoryCallback.onSuccess3(LOG_TAG, pageTypeModel2);
                               
                                } else {
                                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, pageTypeModel2.getCategoryID(), LOG_TAG);
                                }
                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("onBackPressed")) {

                                // The download callback is told only when the page asks to finish
                                // the window. The back-press listener below receives the flag
                                // either way.
                                if (downloadFileCallback != null && pageTypeModel2.isFinishWindow()) {
                                     downloadFileCallback.onToggled(pageTypeModel2.isFinishWindow());
                                }

                                if (onBackPressedListener != null) {
                                    onBackPressedListener.onChecked(pageTypeModel2.isFinishWindow());
                                }
                              
                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("closePage")) {
                                
                                // Finishes the Activity given to setCustomSettings, directly from
                                // the bridge callback.
                                activity.finish();

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("downloadFile")) {

                                // A registered download callback takes the file model. Otherwise
                                // it is opened like any redirected page.
                                if (downloadFileCallback != null) {
                                     downloadFileCallback.onResponse(pageTypeModel2);
                                } else {
                                   ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, pageTypeModel2.getCategoryID(), LOG_TAG);
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("onPageRefresh")) {
                                try {
                                    // Posted to the UI thread because it touches the view.
                                    // Clearing history before reloading leaves the reloaded page
                                    // as the only back-stack entry.
                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        public void run() {
                                            clearHistory();
                                            reload();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("cart")) {
                                // A registered cart callback takes the model. Otherwise the model
                                // is marked as coming from RedirectionUtils and opened as a page.
                                if (carnivalCartCallback != null) {
                                     carnivalCartCallback.onData(pageTypeModel2);
                                } else {
                                    pageTypeModel2.setFromRedirectionUtils(true);
                                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, pageTypeModel2.getCategoryID(), LOG_TAG);
                                }
                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("onBackPressed")) {
                                if (pageTypeModel2.isFinishWindow()) {
                                    downloadFileCallback.onToggled(pageTypeModel2.isFinishWindow());
                                }
                                if (onBackPressedListener != null) {
                                    onBackPressedListener.onChecked(pageTypeModel2.isFinishWindow());
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("setpersistantcookie")) {
                                // Reads the cookie array from the raw bridge JSON, not from the
                                // parsed model. Nothing is stored when both keys are missing or
                                // null, or when the array is empty.
                                try {

                                    JSONArray jsonArray = null;
                                    // isNull is true both for a missing key and for an explicit
                                    // JSON null. When both keys are present, the lowercase
                                    // "appurl" wins.
                                    if (!json.isNull("appurl") || !json.isNull("AppUrl")) {

                                        if (!json.isNull("appurl")) {
                                            jsonArray = json.optJSONArray("appurl");

                                        } else {
                                            jsonArray = json.optJSONArray("AppUrl");
                                        }

                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            JSONObject jCookieObj = jsonArray.optJSONObject(0);
                                            // Only the first array element is kept, saved as its
                                            // JSON text under WORK_SHEET_COOKIE. Each call
                                            // replaces the previously saved value.
                                            ServiceFactory.getLocalPreferences().putString(LOG_TAG,
                                                    "WORK_SHEET_COOKIE", jCookieObj.toString());
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("handleappdailog")) {

                                UiThreadUtil.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A display value of "0" hides the progress and records
                                        // that the hide arrived. Any other value, including null,
                                        // shows the progress and reports the dialog to the host.
                                        if (pageTypeModel2.getDisplay() != null && pageTypeModel2.getDisplay().equalsIgnoreCase("0")) {
                                            if (webViewCallback != null) webViewCallback.hideProgress();
                                            setIshideProdressCallBackRecived(true);

                                        } else {
                                            if (webViewCallback != null) {
                                                webViewCallback.showProgress();
                                                webViewCallback.onAppDialogShown();
                                            }
                                        }
                                    }
                                });

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {

                                // Runs on the Activity's UI thread. With quick reorder on, the
                                // host receives the model; otherwise RedirectionUtils resolves the
                                // model's web view URL as a deep link.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (quickReorderEnabled) {
                                            if (webViewCallback != null)
                                                webViewCallback.onDataUpdate(pageTypeModel2);
                                        } else {
                                            redirectionUtils.handleDeepLink(pageTypeModel2.getWebViewUrl());
                                        }
                                    }
                                });


                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {
                                // Cookie updates reach the host only in quick-reorder mode.
                                // Otherwise the message has no effect here.
                                if (quickReorderEnabled) {
                                    if (webViewCallback != null) webViewCallback.onDataUpdate(pageTypeModel2);
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("cartCount")) {
                                // Both cart count and shortlist count go to onDataUpdate whatever
                                // the quick-reorder setting is.
                                if (quickReorderEnabled) {
                                    if (webViewCallback != null)
                                        webViewCallback.onDataUpdate(pageTypeModel2);
                                } else {
                                    if (webViewCallback != null)
                                        webViewCallback.onDataUpdate(pageTypeModel2);
                                }
                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("shortListCount")) {

                                if (quickReorderEnabled) {
                                    if (webViewCallback != null)
                                        webViewCallback.onDataUpdate(pageTypeModel2);
                                } else {
                                    if (webViewCallback != null)
                                        webViewCallback.onDataUpdate(pageTypeModel2);
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("syncdata")) {

                                // syncdata, InstragramShare and connectmyaccount all go to
                                // fitnessCallback, and each is dropped when no fitness callback is
                                // set.
                                if (fitnessCallback != null) {
                                    fitnessCallback.onFitnessData(pageTypeModel2);
                                }

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("InstragramShare")) {
                                if (fitnessCallback != null)
                                    fitnessCallback.onFitnessData(pageTypeModel2);

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("connectmyaccount")) {
                                if (fitnessCallback != null)
                                    fitnessCallback.onFitnessData(pageTypeModel2);

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("share")) {
                                // Priority order: the share callback wins only when sharing is
                                // disallowed, then the meal planner, then redirection. For
                                // example, with shareAllowed true and a meal planner set, the meal
                                // planner receives the share.
                                if (shareCallback != null && !shareAllowed) {
                                    shareCallback.onShare();
                                } else if (mealPlannerCallback != null) {
                                    mealPlannerCallback.onMealPlannerAction(pageTypeModel2);
                                } else {
                                    pageTypeModel2.setFromRedirectionUtils(true);
                                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, pageTypeModel2.getCategoryID(), LOG_TAG);
                                }
                            } 
                            else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("gpsLocation")) {
                                // A fromsearch value of 1 makes the next last-known-location
                                // result go to the page's search variant; the permission and
                                // settings chain then starts.
                                locationSearchMode = pageTypeModel2.getFromsearch();
                                getGPSLocation();

                            } 
                            else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("changeLocation")) {
                                // Passes the pincode, emirates, locality and lat/long from the
                                // message to updateLocationIfChanged, which changes the profile
                                // only when the pincode matches the saved one.
                                updateLocationIfChanged(
                                        pageTypeModel2.getPinCode(),
                                        pageTypeModel2.getEmirates(),
                                        pageTypeModel2.getLocality(),
                                        pageTypeModel2.getLatlong()
                                );

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                                if (webViewCallback != null) webViewCallback.onDataUpdate(pageTypeModel2);

                            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {
                                if (webViewCallback != null) webViewCallback.onDataUpdate(pageTypeModel2);

                            }

                            else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("updatePincode")) {
                                try {
                                    // Saves an address that contains only the pincode, activates
                                    // the QSK flow flag with 1, then asks BootHelper to finish
                                    // with a result. Any exception is printed and the remaining
                                    // steps are skipped.
                                    AppLogger.getInstance().logTrace(LOG_TAG,"PIN UPDATEqpincode:"+pageTypeModel2.getQpincode());
                                    AppDataStore.getInstance().saveQwikAddress("","",pageTypeModel2.getQpincode(),"","");
                                    AppDataStore.getInstance().setQskFlowActivated(1);
                                    BootHelper.finishWithResult(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                             else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("openkeyboard")) {

                            } else {
                                // This is the fallback for every page type not matched above,
                                // including openkeyboard's empty branch, which keeps that type out
                                // of here. communitywebview additionally switches push on in
                                // AppManager before redirecting.
                                pageTypeModel2.setFromRedirectionUtils(true);
                                if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("communitywebview")) {
                                    AppManager.getInstance().setPushEnabled(true);
                                }
                                ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2, pageTypeModel2.getCategoryID(), LOG_TAG);
                            }

                        }

                    });

                }
            }

            @Override
            public void onReorder(String jsonString) {

                try {
                    // Null or blank strings are ignored. Malformed JSON is caught by the outer try
                    // and only printed.
                    if (jsonString != null && jsonString.trim().length() > 0) {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        try {
                            // When an appurl array is present and non-empty, its first element
                            // replaces the whole object for parsing. A missing or empty array
                            // leaves the original object in place.
                            if (jsonObject.has("appurl")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("appurl");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    jsonObject = jsonArray.optJSONObject(0);
                                }
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                        EventParser eventParser = new EventParser();
                        eventParser.parse(jsonObject, new EventParser.Callback2() {
                            @Override
                            public void onError(int result) {

                            }

                            @Override
                            public void onSuccess(OrderHistoryCallbackModel orderHistoryCallbackModel) {

                                // The event type picks the handler: appGaEvent for analytics,
                                // appfbevent, login, uploadfile and uploadvideo. Any other type
                                // starts an activity from the order-history model.
                                if (orderHistoryCallbackModel.getEventType().equalsIgnoreCase("appGaEvent")) {
                                    try {

                                        // New-style GA events are routed by which fields are
                                        // non-blank. A screen name alone gives a screen view, with
                                        // custom dimensions only if they contain cdNumber. A
                                        // screen name with dimensions but no category gives a
                                        // screen view with dimensions. A screen name with
                                        // dimensions and a category gives an event with
                                        // dimensions. Anything else gives a plain event.
                                        if (orderHistoryCallbackModel.isNewGaEvent()) {
                                            if (orderHistoryCallbackModel.getScreenName() != null && orderHistoryCallbackModel.getScreenName().trim().length() > 0
                                                    && (orderHistoryCallbackModel.getCategory() == null || orderHistoryCallbackModel.getCategory().trim().length() == 0)
                                                    && (orderHistoryCallbackModel.getAction() == null || orderHistoryCallbackModel.getAction().trim().length() == 0)
                                                    && (orderHistoryCallbackModel.getEvent_value() == null || orderHistoryCallbackModel.getEvent_value().trim().length() == 0)
                                                    && (orderHistoryCallbackModel.getLabel() == null || orderHistoryCallbackModel.getLabel().trim().length() == 0)) {
                                                if (orderHistoryCallbackModel.getjObjCustomDimension() != null && orderHistoryCallbackModel.getjObjCustomDimension().has("cdNumber")) {
                                                    AnalyticsUtils.trackScreenFromJson(orderHistoryCallbackModel.getScreenName(), orderHistoryCallbackModel.getjObjCustomDimension());
                                                } else {
                                                    AnalyticsUtils.trackScreenName(orderHistoryCallbackModel.getScreenName());
                                                }
                                            } else if (orderHistoryCallbackModel.getjObjCustomDimension() != null && orderHistoryCallbackModel.getScreenName() != null
                                                    && orderHistoryCallbackModel.getScreenName().trim().length() > 0
                                                    && (orderHistoryCallbackModel.getCategory() == null || orderHistoryCallbackModel.getCategory().trim().length() == 0)) {
                                                AnalyticsUtils.trackScreenFromJson(orderHistoryCallbackModel.getScreenName(), orderHistoryCallbackModel.getjObjCustomDimension());
                                            } else if (orderHistoryCallbackModel.getjObjCustomDimension() != null && orderHistoryCallbackModel.getScreenName() != null && orderHistoryCallbackModel.getScreenName().trim().length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(orderHistoryCallbackModel.getCategory(), orderHistoryCallbackModel.getAction(), orderHistoryCallbackModel.getLabel(), orderHistoryCallbackModel.getEvent_value(), orderHistoryCallbackModel.getScreenName(), orderHistoryCallbackModel.getjObjCustomDimension());
                                            } else {
                                                AnalyticsUtils.sendEvent(orderHistoryCallbackModel.getCategory(), orderHistoryCallbackModel.getAction(), orderHistoryCallbackModel.getLabel(), orderHistoryCallbackModel.getEvent_value(), orderHistoryCallbackModel.getScreenName());
                                            }
                                        } else {
                                            // Old-style events arrive as one underscore-joined
                                            // string. For example, "Checkout_Tap_Pay" splits into
                                            // category Checkout, action Tap and label Pay, with
                                            // value "" and currentUrl as the screen. Parts after
                                            // the fourth are ignored, and custom dimensions are
                                            // attached only when the object is non-empty.
                                            if (orderHistoryCallbackModel.getGaEvent() != null && orderHistoryCallbackModel.getGaEvent().contains("_")) {
                                                if (orderHistoryCallbackModel.getGaEvent() != null) {
                                                    String[] arrEvents = orderHistoryCallbackModel.getGaEvent().split("_");
                                                    JSONObject jObjCustomDimension = null;
                                                    if (orderHistoryCallbackModel.getjObjCustomDimension() != null) {
                                                        jObjCustomDimension = orderHistoryCallbackModel.getjObjCustomDimension();
                                                    }
                                                    // A string such as "a_" splits into a single part
                                                    // because trailing empty strings are dropped.
                                                    // Reading arrEvents[1] then throws, the surrounding
                                                    // try prints it, and the vendor trackers below are
                                                    // skipped for that event.
                                                    if (arrEvents.length > 3) {

                                                        if (jObjCustomDimension != null && jObjCustomDimension.length() > 0) {
                                                            AnalyticsUtils.trackEventFromJson(arrEvents[0]
                                                                    , arrEvents[1]
                                                                    , arrEvents[2]
                                                                    , arrEvents[3]
                                                                    , currentUrl
                                                                    , jObjCustomDimension);
                                                        } else {
                                                            AnalyticsUtils.sendEvent(arrEvents[0]
                                                                    , arrEvents[1]
                                                                    , arrEvents[2]
                                                                    , arrEvents[3]
                                                                    , currentUrl);
                                                        }
                                                    } else if (arrEvents.length > 2) {

                                                        if (jObjCustomDimension != null && jObjCustomDimension.length() > 0) {
                                                            AnalyticsUtils.trackEventFromJson(arrEvents[0]
                                                                    , arrEvents[1]
                                                                    , arrEvents[2]
                                                                    , ""
                                                                    , currentUrl
                                                                    , jObjCustomDimension);
                                                        } else {
                                                            AnalyticsUtils.sendEvent(arrEvents[0]
                                                                    , arrEvents[1]
                                                                    , arrEvents[2]
                                                                    , ""
                                                                    , currentUrl);
                                                        }

                                                    } else {
                                                        if (jObjCustomDimension != null && jObjCustomDimension.length() > 0) {
                                                            AnalyticsUtils.trackEventFromJson(arrEvents[0]
                                                                    , arrEvents[1]
                                                                    , ""
                                                                    , ""
                                                                    , currentUrl
                                                                    , jObjCustomDimension);
                                                        } else {
                                                            AnalyticsUtils.sendEvent(arrEvents[0]
                                                                    , arrEvents[1]
                                                                    , ""
                                                                    , ""
                                                                    , currentUrl);
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                        // The vendor trackers each fire independently when their
                                        // JSON is present. The WebEngage and Jarvis calls both
                                        // receive both objects. All of them share the try above,
                                        // so a failure in GA handling skips them.
                                        if (orderHistoryCallbackModel.getJsonObjectWebEngageCallback() != null) {
                                            AnalyticsEvents2.trackEvent(context, orderHistoryCallbackModel.getJsonObjectWebEngageCallback(), orderHistoryCallbackModel.getJsonObjectJarvisCallback());
                                        }
                                        if (orderHistoryCallbackModel.getJsonObjectJarvisCallback() != null) {
                                            AnalyticsEvents2.trackWebViewEvent(context, orderHistoryCallbackModel.getJsonObjectWebEngageCallback(), orderHistoryCallbackModel.getJsonObjectJarvisCallback());
                                        }
                                        if (orderHistoryCallbackModel.getJsonObjectMoEngageCallback() != null) {
                                            MoengageTracker.trackEventFromJson(context, orderHistoryCallbackModel.getJsonObjectMoEngageCallback(), LOG_TAG);
                                        }

                                        if (orderHistoryCallbackModel.getJsonObjectAppsFlyerEvent() != null) {
                                            AppsFlyerTracker.logWebEvent(orderHistoryCallbackModel.getJsonObjectAppsFlyerEvent());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (orderHistoryCallbackModel.getEventType().equalsIgnoreCase("appfbevent")) {
                                    try {
                                        // The event is logged only when both its name and its
                                        // value are present.
                                        if (orderHistoryCallbackModel.getFbEvent() != null && orderHistoryCallbackModel.getFbEventValue() != null) {
                                            AnalyticsEvents.logStringEvent(context, orderHistoryCallbackModel.getFbEvent(), orderHistoryCallbackModel.getFbEventValue());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } 
                                else if (orderHistoryCallbackModel.getEventType().equalsIgnoreCase("login")) {
                                    // The host is told the redirect URL first. Then a fresh model
                                    // with page type "login" opens the login page with empty
                                    // category and tag.
                                    webViewCallback.onRedirectUrl(orderHistoryCallbackModel.getRedirectUrl());
                                    PageTypeModel2 pageTypeModel2 = new PageTypeModel2();
                                    pageTypeModel2.setPageTypeValue("login");
                                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel2,"", "");

                                } else if (orderHistoryCallbackModel.getEventType().equalsIgnoreCase("uploadfile")) {
                                    
                                    // On this event path, resolutioncenter always crops with flow
                                    // 3, even without a download callback. Other uploads crop only
                                    // when the callback is set, which also resets the flow to the
                                    // default.
                                    if (downloadFileCallback != null) {

                                        if (orderHistoryCallbackModel.getModelType().length() > 0 && orderHistoryCallbackModel.getModelType().equalsIgnoreCase("resolutioncenter")) {
                                            uploadFlowType = 3;
                                            uploadFile(orderHistoryCallbackModel.getUniqueId(), orderHistoryCallbackModel.getFileName(), true, 3);
                                        } else {
                                            uploadFlowType = defaultUploadFlow;
                                            uploadFile(orderHistoryCallbackModel.getUniqueId(), orderHistoryCallbackModel.getFileName(), true, uploadFlowType);
                                        }
                                    } else {
                                        if (orderHistoryCallbackModel.getModelType().length() > 0 && orderHistoryCallbackModel.getModelType().equalsIgnoreCase("resolutioncenter")) {
                                            uploadFlowType = 3;
                                            uploadFile(orderHistoryCallbackModel.getUniqueId(), orderHistoryCallbackModel.getFileName(), true, 3);
                                        } else {
                                            uploadFile(orderHistoryCallbackModel.getUniqueId(), orderHistoryCallbackModel.getFileName(), false, uploadFlowType);
                                        }
                                    }


                                } else if (orderHistoryCallbackModel.getEventType().equalsIgnoreCase("uploadvideo")) {
                                    // This mirrors the bridge's uploadvideo branch: osrvideoflow
                                    // applies the video-only capture mode once and leaves flow 4
                                    // in place.
                                    if (orderHistoryCallbackModel.getModelType().equalsIgnoreCase("osrvideoflow")) {
                                       pendingVideoFlow = true;
                                        uploadFlowType = 4;
                                        osrFileSelectionFlow = CaptureMode.CAPTURE_VIDEO_ONLY.ordinal();
                                    }
                                   uploadFile(orderHistoryCallbackModel.getUniqueId(), orderHistoryCallbackModel.getFileName(), false, uploadFlowType);
                                } else {
                                    ActivityRedirectionUtils.startActivityFromOrderHistory(context, orderHistoryCallbackModel);

                                }

                                // This check runs after the type-specific handling for every
                                // event, so any event whose page type is onBackPressed also
                                // finishes the Activity.
                                if (orderHistoryCallbackModel.getPagetype().equalsIgnoreCase("onBackPressed")) activity.finish();

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBlankPage() {
                AndroidBridge.BridgeListener.super.onBlankPage();
                // Runs after the interface's default handling and asks the host to reload.
                // WebViewCallback's default for onRefreshRequested does nothing.
                webViewCallback.onRefreshRequested();
            }
        }), "MobileBridge");

    }

    /**
     * Forwards page lifecycle to webViewCallback. Progress is shown when a load starts and hidden
     * when it finishes or fails. Web and HTTP errors are logged, and mailto: and tel: links are
     * routed when override is on.
     */
    private class HandleWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Progress is hidden before the host's finish callback, so the host sees the page with
            // progress already gone.
            webViewCallback.hideProgress();
            webViewCallback.onPageLoadFinished(view, url);

            // After each load, the injected script checks whether the body has any visible text
            // once trimmed. If it has none, the script calls the bridge object.
            webView.evaluateJavascript(
            "(function() { " +
            "let content = document.body.innerText.trim();" +
            "let isEmpty = content.length === 0;" +
            "let message = JSON.stringify({ isWebpageBlank: isEmpty});" +
            "if (isEmpty) { MobileBridge.onBlankPageLoad(); }" +
            "})()", null);

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded before the callbacks so that analytics events fired during this load use
            // the new URL as their screen.
            currentUrl = url;
            if(debugLogEnabled) {
                AnalyticsUtils.trackScreenName(url);
            }

            webViewCallback.showProgress();
            webViewCallback.onPageLoadStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error is logged before the host callbacks run. Logged-in users have their mobile
            // and mail attached.
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (view != null) {
                try {
                    // Any exception while logging is caught, so hideProgress and onPageError below
                    // still run.
                    if(context != null && UserProfileManager.getInstance(context) != null && UserProfileManager.getInstance(context).isLoggedIn()) {
                        String mobile = UserProfileManager.getInstance().getMobile();
                        String mail = UserProfileManager.getInstance().getMail();
                        RequestHandler2.getInstance().logWebError(LOG_TAG
                                , failingUrl
                                , ""
                                , LOG_TAG
                                , description
                                , "" + errorCode
                                , ""
                                , mobile
                                , mail
                                , ""
                                , ""
                                , "");
                    } else {
                        RequestHandler2.getInstance().logWebError(LOG_TAG
                                , failingUrl
                                , ""
                                , LOG_TAG
                                , description
                                , "" + errorCode
                                , ""
                                , ""
                                , ""
                                , ""
                                , ""
                                , "");
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }

            // The host's progress is hidden before it learns of the error, so an error page never
            // leaves a spinner showing.
            webViewCallback.hideProgress();

            webViewCallback.onPageError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // The WebView calls this for HTTP status codes of 400 and above. The request,
            // response, current cookie JSON and page URL are logged, and a logging failure does
            // not block the super call.
            try {
                JSONObject cookieJsonObject = LoginSyncUtils.getCookieJson();
                RequestHandler2.getInstance().logWebResourceResponse(  request,  errorResponse, LOG_TAG, cookieJsonObject.toString(), view.getUrl());
            }catch (Exception e){
                e.printStackTrace();
            }

            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
            // Returning the super result, which is null, lets the WebView fetch every resource
            // itself.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The scheme handler decides only when override is on and an Activity is known. Every
            // other case returns false, so the WebView loads the URL itself.
            if (urlOverrideEnabled) {
                if(activity != null) {
                    return handleSpecialUrlScheme(activity, view, url);
                } 
            } else {
                return false;
            }
            return false;

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This is the API 24 and later form. It applies the same rule as the string version
            // above, using the request's URL.
            if (urlOverrideEnabled) {
                if(activity != null) {
                    return handleSpecialUrlScheme(activity, view, request.getUrl().toString());
                } 
            } else {
                return false;
            }
            return false;
        }
    }

    /**
     * Passing false stops the per-load screen tracking in onPageStarted. Nothing else reads this
     * flag.
     */
    public void setDebugLogEnabled(boolean enabled) {
        this.debugLogEnabled = enabled;
    }

    /**
     * Receives share messages when no share callback claims them.
     */
    public interface MealPlannerCallback {
        void onMealPlannerAction(PageTypeModel2 pageTypeModel2);
    }

    /**
     * Receives syncdata, InstragramShare and connectmyaccount messages.
     */
    public interface FitnessCallback {
        void onFitnessData(PageTypeModel2 pageTypeModel2);
    }

    /**
     * Called for share messages only while shareAllowed is false.
     */
    public interface ShareCallback {
        void onShare();
    }

    /**
     * It has no methods and is only the parameter type of setOnPageFinishedLoadCommonWebView.
     */
    public interface LogoutCallback {

    }

    /**
     * Main host contract. The page client calls the lifecycle and progress methods; the bridge
     * calls the login, data, dialog, refresh and redirect methods.
     */
    public interface WebViewCallback {
        /**
         * Receives communityloginregister, non-logout auth events and "login" page types.
         */
        void onLoginSuccess(PageTypeModel2 pageTypeModel2);

        /**
         * Called after showProgress for each load start.
         */
        void onPageLoadStarted(WebView view, String url, Bitmap favicon);

        /**
         * Called after hideProgress, before the blank-page check script runs.
         */
        void onPageLoadFinished(WebView view, String url);

        /**
         * Receives tracking events, cart and shortlist counts, addToCart, and quick-reorder deep
         * links and cookie updates.
         */
        void onDataUpdate(PageTypeModel2 pageTypeModel2);

        /**
         * Called after hideProgress when the WebView reports a load error.
         */
        void onPageError(WebView view, int errorCode, String description, String failingUrl);

        void showProgress();

        void hideProgress();

        /**
         * Called right after showProgress when a handleappdailog message asks for the dialog.
         */
        void onAppDialogShown();

        // optional
        default void onRefreshRequested() {
        }

        /**
         * Used by getGPSLocation when the Activity handles permission, the system will show no
         * rationale, and the asked-once preference is set.
         */
        default void onLocationPermissionDenied() {
        } // call back because of no permission
        
        /**
         * Receives the redirect URL of a login event just before the login page opens.
         */
        void onRedirectUrl(String url);

    }

    /** The older form of WebViewCallback, taken by setCustomSettings and handed the same events. */
    public interface WebViewListener {
        /**
         * Driven by showProgress through the adapter in setCustomSettings.
         */
        void onLoadingShown();

        /**
         * Driven by hideProgress through the adapter.
         */
        void onLoadingHidden();

        /**
         * Receives the redirect URL that the adapter gets from onRedirectUrl.
         */
        void onUrlChanged(String url);

        void onFailure(eltalia.commonlibrary.network.model.ApiResponse apiResponse);

        void onSuccess(eltalia.commonlibrary.network.model.ApiResponse apiResponse);

        /**
         * Receives the page load errors forwarded by the adapter from onPageError.
         */
        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        /**
         * Called when the page reports itself blank and the host is asked to refresh.
         */
        void onRefresh();
    }

    public boolean isIshideProgressCallbackReceived() {
        return ishideProgressCallbackReceived;
    }

    /**
     * Checks only the fine permission, so a device with just coarse location granted reports
     * false.
     */
    public boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Re-reads the permission and passes 1 or 0 to the page's App_LocationPermissionUpdated
     * function. Before setCustomSettings the view reference is null, and the resulting exception
     * is swallowed.
     */
    public void notifyLocationPermissionUpdated() {
        try {
            if(hasFineLocationPermission()) {
                locationPermissionState = "1";
            } else {
                locationPermissionState = "0";
            }
            webView.evaluateJavascript("javascript:App_LocationPermissionUpdated(" + locationPermissionState + ")", null);
        } catch (Exception e) {}
    }

    /**
     * Lets the host reset the flag that handleappdailog sets.
     */
    public void setIshideProdressCallBackRecived(boolean ishideProgressCallbackReceived) {
        this.ishideProgressCallbackReceived = ishideProgressCallbackReceived;
    }

    /**
     * false routes share messages to shareCallback.
     */
    public void setShareAllowed(boolean shareAllowed) {
        this.shareAllowed = shareAllowed;
    }

    /**
     * Must be set before a gpsLocation message arrives, because getGPSLocation reads it to choose
     * the request code.
     */
    public void setHandleLocationPermissionInActivity(boolean handleLocationPermissionInActivity) {
        this.handleLocationPermissionInActivity = handleLocationPermissionInActivity;
    }

    // Stores the new location only when the pincode matches the saved one
    private void updateLocationIfChanged(String pinCode, String emirates, String locality, String latLong) {
        // pinCode must be non-null. The comparison ignores case, so "ab12" matches a saved "AB12".
        // On a match the latitude and longitude are blanked in the profile, and empty coordinates
        // are passed to CommonUtils.updateLocation.
        if (pinCode.equalsIgnoreCase(UserProfileManager.getInstance().getPincode())) {
            UserProfileManager.getInstance().setEmirates(emirates);
            UserProfileManager.getInstance().setLocality(locality);
            UserProfileManager.getInstance().setLatitude("");
            UserProfileManager.getInstance().setLongitude("");
            UserProfileManager.getInstance().setPincode(pinCode);
            CommonUtils.updateLocation("", "", pinCode, locality, emirates);
        }
    }

    /**
     * Checks device location settings against a high-accuracy request with a 10 s interval and a 2
     * s fastest interval. setAlwaysShow makes the system offer the enable dialog. Success
     * continues to getcurrentLocation; failure may start a resolution. The context must be an
     * Activity because of the casts.
     */
    public void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000)
            .setFastestInterval(2000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context)
            .checkLocationSettings(builder.build());

        // Listeners registered with an Activity are removed when that Activity stops, so no
        // callback arrives on a stopped screen.
        task.addOnSuccessListener((Activity) context, response -> {
            onLocationSettingsResolved(response);
        });

        task.addOnFailureListener((Activity) context, e -> {
            handleLocationResolutionError(e);
        });
    }

    private void onLocationSettingsResolved(LocationSettingsResponse response) {
        getcurrentLocation();
    }

    /**
     * Only a ResolvableApiException can show the system dialog, with request code 101. Other
     * failures, and failures to start the dialog, end the lookup silently.
     */
    private void handleLocationResolutionError(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                resolvable.startResolutionForResult((Activity) context, 101);

            } catch (Exception sendEx) {}
        }
    }

    /**
     * Uses request code 1. onLocationPermissionResult continues only for 1000, so a grant from
     * this path needs a new gpsLocation message before a location is sent.
     */
    private void requestFineLocationPermission() {
        ActivityCompat.requestPermissions((Activity) context, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 1);
    }


    /**
     * This is the fallback when no last-known location exists. It requests high-accuracy updates
     * every 10 s, at most every 5 s, and stops after the first fix it receives. It returns without
     * subscribing unless fine or coarse permission is granted.
     */
    private void startLocationUpdates() {
        try {
            LocationRequest request = new LocationRequest.Builder(10000)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(5000)
                .build();

            if( ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Callbacks run on the main looper, so evaluateJavascript is called on the UI thread.
            fusedLocationClient.requestLocationUpdates(request, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        // The first non-null fix is saved as "lat#long" with four decimals, so
                        // 12.3456789 and 45.6 give "12.3457#45.6". The page receives the
                        // full-precision values through SetMyCurrentLocation_App, and the callback
                        // then unregisters itself.
                        Location location = result.getLastLocation();
                        if (location != null) {
                            double lati = location.getLatitude();
                            double longi = location.getLongitude();
                            
                            //Save location
                            AppUtils.saveStringPref(activity, "latitude#longitude", numberFormat.format(lati) + "#" + numberFormat.format(longi));

                            //Pass Location to Website
                            webView.evaluateJavascript("javascript:SetMyCurrentLocation_App(" + lati + "," + longi + ")", null);

                            // Stop further updates
                            fusedLocationClient.removeLocationUpdates(this);
                        }
                    }
                }, Looper.getMainLooper());
        } catch (Exception e) {

        }
    }

    /**
     * Creates the location client first, then branches. With fine permission it checks device
     * settings. If the Activity handles permission, it either reports denial or requests code
     * 1000. Otherwise it requests code 1. Every exception, including a failed Activity cast, is
     * swallowed.
     */
    private void getGPSLocation() {
        try {
          fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
          if(hasFineLocationPermission()) {
            locationPermissionState = "1";
            requestLocationSettings();
          } else if(handleLocationPermissionInActivity) {

            // The rationale check is also false before the first request. The asked-once
            // preference separates that case from a permanent denial, and only the permanent case
            // reports onLocationPermissionDenied.
            if(!((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && AppUtils.getBooleanPref(context, "is_permisiion_asked_once_for_gps")){
              webViewCallback.onLocationPermissionDenied();
            } else {
              // Permission not granted
              ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 1000);
            }

          } else {
            requestFineLocationPermission();  
          }



        } catch(Exception e){}
  }

  /**
   * Returns early without fine permission. fusedLocationClient must already exist, since
   * getGPSLocation creates it. A null last location falls back to live updates.
   */
  public void getcurrentLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=PackageManager.PERMISSION_GRANTED) {
            return;
        }
        
        fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        
                        // Search mode is used for one result and then reset to 0, so the next
                        // lookup reports to the plain function. The fallback through
                        // startLocationUpdates always uses the plain function.
                        if (locationSearchMode == 1) {
                            webView.evaluateJavascript("javascript:SetMyCurrentLocationFromSearch_App(" + latitude + "," + longitude + ")", null);
                            locationSearchMode = 0;
                        } else {
                            webView.evaluateJavascript("javascript:SetMyCurrentLocation_App(" + latitude + "," + longitude + ")", null);
                        }

                    } else {

                        startLocationUpdates();
                    }
                }

            });
            
       
    }

    /**
     * Only code 1000 is followed up. The grant itself is not read here, because getcurrentLocation
     * re-checks the permission and returns if it is still missing.
     */
    public void onLocationPermissionResult(int requestCode) {
        if (requestCode == 1000) {
            getcurrentLocation();
        }
    }

    public ResponseListener getiDownloadFileCallback() {
        return downloadFileCallback;
    }

    public CheckListener getiOnBackPressedListener() {
        return onBackPressedListener;
    }

    public ShareListener getiPostMemoryCallBackRecived() {
        return postMemoryCallback;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * On a horizontal edge clamp with a download callback set, the callback receives
     * overScrollThreshold (3), at most once per second. For clamps at 0, 400 and 1200 ms, it fires
     * at 0 and at 1200. A clamp inside the window returns before super, so the view's own handling
     * of that event is skipped.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX) {

            if (downloadFileCallback != null) {
                if (SystemClock.elapsedRealtime() - lastOverScrollTime < 1000) { //1 sec
                    return;
                }else{
                    lastOverScrollTime = SystemClock.elapsedRealtime();
                    downloadFileCallback.onCountChanged(overScrollThreshold);
                }
            }

        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * When scrolling is disabled, the scroller does not advance, so a running fling stops where it
     * is.
     */
    @Override
    public void computeScroll() {
        if (scrollEnabled) {
            super.computeScroll();
        }
    }

    /**
     * When disabled, it returns false, meaning no clamp occurred and no position change happened.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (scrollEnabled) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        } else {
            return false;
        }
    }

    /**
     * Ignored while disabled, including scrolls requested by code or by the page.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Must run before the first load. It sets the shared tag when a non-blank one is given, stores
     * the callback, Activity and override flag, then initializes this view.
     */
    public void setCustomSettings(String _tag, Activity _activity, boolean urlOverrideEnabled, WebViewCallback webViewCallback) {
        if(_tag != null && _tag.trim().length() > 0) LOG_TAG = _tag;
        this.webViewCallback = webViewCallback;
        this.activity = _activity;
        this.urlOverrideEnabled = urlOverrideEnabled;
        initWebView(this);
    }

    public void setCustomSettings(String _tag, Activity _activity, boolean urlOverrideEnabled, final WebViewListener listener) {
        // Adapts the older listener. Page start, finish and error, progress, refresh and redirect
        // URL are forwarded. Login success, data updates and the app dialog are dropped, and
        // location denial keeps its default empty handler.
        setCustomSettings(_tag, _activity, urlOverrideEnabled, new WebViewCallback() {
            public void onLoginSuccess(PageTypeModel2 pageTypeModel2) { }
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) { listener.onPageStarted(view, url, favicon); }
            public void onPageLoadFinished(WebView view, String url) { listener.onPageFinished(view, url); }
            public void onDataUpdate(PageTypeModel2 pageTypeModel2) { }
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) { listener.onReceivedError(view, errorCode, description, failingUrl); }
            public void showProgress() { listener.onLoadingShown(); }
            public void hideProgress() { listener.onLoadingHidden(); }
            public void onAppDialogShown() { }
            public void onRefreshRequested() { listener.onRefresh(); }
            public void onRedirectUrl(String url) { listener.onUrlChanged(url); }
        });
    }

    /**
     * Registers the receiver for syncdata, InstragramShare and connectmyaccount messages.
     */
    public void setFitnessWebview(FitnessCallback cb) {
        this.fitnessCallback = cb;
    }

    

    /**
     * The toggle fires with true before the logout broadcast is sent.
     */
    public void setLogoutCallBackListiner(ToggleListener logoutCallback) {
        this.logoutCallback = logoutCallback;

    }

    public void setQuickReorderCallbackListener(boolean shouldEnableQuickReorder) {
        this.quickReorderEnabled = shouldEnableQuickReorder;
    }

    /**
     * Applied to the picker only when a video flow is pending, and an osrvideoflow message
     * overwrites it with the video-only ordinal first.
     */
    public void setOSRFileSelectionFlow(int flag) {
        this.osrFileSelectionFlow = flag;

    }

    /**
     * A null value is stored as "" so later calls to trim cannot fail.
     */
    public void setRef2Param(String param) {
       refParam = param == null? "" : param;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;



    }

    public void setSetProgressListner(ImagePicker.LoadingView loadingView) {
        this.progressListener = loadingView;

    }

    public void setShowShareLogin(ShareCallback sharedCallback) {
        this.shareCallback = sharedCallback;

    }

    public void setWebViewPageType(InboxType inboxType) {
        webViewPageType = inboxType;

    }

    /**
     * Sets both the current and the default upload flow, so later generic uploads return to this
     * flow while the callback stays registered.
     */
    public void setiDownloadFileCallback(ResponseListener callback,int flow) {
        this.downloadFileCallback = callback;
        this.uploadFlowType = flow;
        this.defaultUploadFlow = flow;
    }

    public void setiFcClubCarnivalCartCallbackListner(DataListener call) {
        this.carnivalCartCallback = call;

    }

     public void setiMealPlannerWebView(MealPlannerCallback cb) {
        this.mealPlannerCallback = cb ;

    } 

    public void setiOnBackPressedListener(CheckListener callback) {
        this.onBackPressedListener = callback;

    }

    public void setiPostMemoryCallBackRecived(ShareListener mShowProgressCallBack) {
        this.postMemoryCallback = mShowProgressCallBack;

    }

    /**
     * The rfc822 type narrows the chooser to mail apps. EXTRA_EMAIL requires a String array, so
     * the single address is wrapped in one.
     */
    public static Intent createEmailIntent(String addr, String subj, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{addr});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subj);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.setType("message/rfc822");
        return intent;
    }





    /**
     * Debounces a task on a Handler. Each run cancels any pending post and schedules the task
     * again, so it runs once, delayMillis after the last run. For example, with 300 ms and runs at
     * 0, 100 and 250 ms, the task runs at 550 ms.
     */
    public class DelayedRunnable implements Runnable {

        private Runnable task;
        private long delayMillis;
        private Handler handler;

        public DelayedRunnable(Runnable task,int delayMillis) {
            this.delayMillis = delayMillis;
            this.task=task;
            // The no-argument Handler binds to the looper of the thread that constructs this
            // object, so that thread must have a looper; the UI thread running the view
            // constructor has one.
            this.handler = new Handler();
        }

        @Override
        public void run() {
            handler.removeCallbacks(task);
            handler.postDelayed(task, delayMillis);
        }
    }



    /**
     * A one-shot flag: uploadFile consumes it after applying osrFileSelectionFlow to the picker.
     */
    private boolean pendingVideoFlow = false;
    /**
     * One helper is shared by every upload. onPermissionsResult must forward results to it for a
     * pending request to finish.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private int permissionRequestCode = 10001;
    /**
     * The first permanent denial only sets this flag. Every permanent denial after that opens the
     * camera settings dialog.
     */
    private boolean permissionDeniedOnce = false;
    /**
     * Starts as the image-only capture mode. The picker receives it only while a video flow is
     * pending.
     */
    private int osrFileSelectionFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    /**
     * 1 means the next last-known location goes to the page's search handler.
     */
    private int locationSearchMode = 0;

    /**
     * Time of the last overscroll report, in elapsedRealtime milliseconds. Starting at 0 lets the
     * first clamp through.
     */
    private long lastOverScrollTime = 0;
    /**
     * The count passed to onCountChanged on each reported overscroll.
     */
    private int overScrollThreshold = 3;
    private int maxWaitMillis = 200;

    /**
     * Hosts must forward permission results here, or an upload waiting for a grant never opens the
     * picker.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a picker whose results are sent to the page as javascript:onFileUpload('<json>')
     * calls, with PermStatus "allow" on success and "deny" on denial. It applies the pending video
     * mode, asks for permissions, and may open the dialog right away.
     */
    public void uploadFile(final String uniqueId, final String fileName, final boolean isCropEnabled, final int flowSource) {
        ImagePicker _imagePicker = new ImagePicker(this.activity, new ImagePicker.ImagePickerListener() {
            @Override
            public void onImageSelected(final String imageName, final String imageFilePath, final String imageUrl, Bitmap bitmap) {

            }

            @Override
            public void onPickFailed() {

            }

            @Override
            public void onPickCancelled() {

            }

            @Override
            public void onUriReceived(Uri uri) {


            }

            @Override
            public void onImageUriSet(Uri imageUri) {

            }

            @Override
            public void onImageSavedWithThumb(final String imageName, final String imageFilePath, final String thumImgFilePath, final String imageUrl, final String thumbImageUrl, Bitmap bitmap) {

                // The reported name is the caller's fileName plus the extension of the saved path.
                // For example, fileName "receipt" and path ".../img_1.jpg" give "receipt.jpg". A
                // path with no dot makes the whole path the extension.
                JSONObject fileUploadFlowObject = new JSONObject();
                try {
                    String fileNam = "";
                    if (imageFilePath != null && imageFilePath.length() > 0) {
                        String[] arrfileName = imageFilePath.split("\\.");
                        fileNam = fileName + "." + arrfileName[arrfileName.length - 1];
                    }

                    fileUploadFlowObject.put("UniqueID", uniqueId);
                    fileUploadFlowObject.put("FileName", fileNam);
                    if (!imageFilePath.startsWith("https")) {
                        fileUploadFlowObject.put("FilePath", imageFilePath.replaceAll("http", "https"));
                    } else {
                        fileUploadFlowObject.put("FilePath", imageFilePath);
                    }
                    // The thumbnail path is upgraded the same way. Only this callback reports a
                    // thumbnailUrl.
                    if (!thumImgFilePath.startsWith("https")) {
                        fileUploadFlowObject.put("thumbnailUrl", thumImgFilePath.replaceAll("http", "https"));
                    } else {
                        fileUploadFlowObject.put("thumbnailUrl", thumImgFilePath);
                    }

                    fileUploadFlowObject.put("PermStatus", "allow");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
               webView.loadUrl("javascript:onFileUpload('" + fileUploadFlowObject + "')");

            }

            // Sends the same payload as onImageSavedWithThumb, without a thumbnail.
            @Override
            public void onImageUploaded(String imageFilePath, String imageUrl, String thumbImageUrl, Bitmap bitmap) {

                JSONObject fileUploadFlowObject = new JSONObject();
                try {
                    String fileNam = "";
                    if (imageFilePath != null && imageFilePath.length() > 0) {
                        String[] arrfileName = imageFilePath.split("\\.");
                        fileNam = fileName + "." + arrfileName[arrfileName.length - 1];
                    }

                    fileUploadFlowObject.put("UniqueID", uniqueId);
                    fileUploadFlowObject.put("FileName", fileNam);
                    if (!imageFilePath.startsWith("https")) {
                        fileUploadFlowObject.put("FilePath", imageFilePath.replaceAll("http", "https"));
                    } else {
                        fileUploadFlowObject.put("FilePath", imageFilePath);
                    }

                    fileUploadFlowObject.put("PermStatus", "allow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webView.loadUrl("javascript:onFileUpload('" + fileUploadFlowObject + "')");
            }

            @Override
            public void onImageError(String error) {
               // Every picker error, whatever kind of upload it was, is reported to the page's
               // onVideoUploadFailure and shown as the video upload toast.
               webView.loadUrl("javascript:onVideoUploadFailure('" + error + "')");
               Toast.makeText(context, "Error while uploading the video", Toast.LENGTH_SHORT).show();
            }

            // Sends the same payload as onImageUploaded. The imageUniqueId supplied by the picker
            // is not sent; the caller's uniqueId is used instead.
            @Override
            public void onImageReady(final String imageName, final String imageFilePath, final String imageUrl, String imageUniqueId, Bitmap bitmap) {

                JSONObject fileUploadFlowObject = new JSONObject();
                try {
                    String fileNam = "";
                    if (imageFilePath != null && imageFilePath.length() > 0) {
                        String[] arrfileName = imageFilePath.split("\\.");
                        fileNam = fileName + "." + arrfileName[arrfileName.length - 1];
                    }

                    fileUploadFlowObject.put("UniqueID", uniqueId);
                    fileUploadFlowObject.put("FileName", fileNam);
                    if (!imageFilePath.startsWith("https")) {
                        fileUploadFlowObject.put("FilePath", imageFilePath.replaceAll("http", "https"));
                    } else {
                        fileUploadFlowObject.put("FilePath", imageFilePath);
                    }

                    fileUploadFlowObject.put("PermStatus", "allow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webView.loadUrl("javascript:onFileUpload('" + fileUploadFlowObject + "')");
            }

            @Override
            public void onPermissionDenied2() {

            }
        });
        // The capture mode is applied only for the picker built in this call. Clearing the flag
        // means the next upload uses the picker's default mode.
        if (pendingVideoFlow) {
            _imagePicker.setCaptureMode(osrFileSelectionFlow, true);
            pendingVideoFlow = false;
        }

        _imagePicker.setCropListener(new ViewStateListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onRetry() {

            }
        });
        // Requests the permissions PermissionsUtils lists, using code 10001 and the resource
        // strings as the dialog title and description. When the result is false, the dialog opens
        // below; otherwise it waits for onPermissionGranted.
        boolean flag = permissionHelper.requestPermissions(this.activity, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] grantedPermissions) {
                if (allGranted) {
                    // After an asynchronous grant, the dialog opens in its plain form whatever
                    // isCropEnabled was. Nothing opens if only some permissions are granted.
                    _imagePicker.showImageDialog(fileName, flowSource);

                    // Proceed with operation
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDeniedPermissions) {
                // Only permanent denials count toward the settings dialog. Every denial, permanent
                // or not, tells the page through PermStatus "deny" with empty name and path.
                if (permanentlyDeniedPermissions != null && permanentlyDeniedPermissions.length > 0) {

                    if (permissionDeniedOnce) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        permissionDeniedOnce = true;
                    }

                }
                JSONObject fileUploadFlowObject = new JSONObject();
                try {
                    fileUploadFlowObject.put("UniqueID",uniqueId);
                    fileUploadFlowObject.put("FileName", "");
                    fileUploadFlowObject.put("FilePath", "");
                    fileUploadFlowObject.put("PermStatus", "deny");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webView.loadUrl("javascript:onFileUpload('" + fileUploadFlowObject + "')");
            }

        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "");

        // Attached before any dialog opens, both in the immediate path below and in the
        // granted-permission callback.
        if(progressListener != null) {
            _imagePicker.setLoadingView(progressListener);
        }
        if (!flag) {
            // In the immediate path, cropping follows the caller's flag; the picker gets the same
            // fileName and flowSource either way.
            if (isCropEnabled) {
                _imagePicker.showImageDialogWithCrop(fileName, isCropEnabled, flowSource);
            } else {
                _imagePicker.showImageDialog(fileName, flowSource);
            }
        }
    }

}
