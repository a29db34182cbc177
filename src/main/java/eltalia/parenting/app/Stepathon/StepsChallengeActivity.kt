/*
 * Hosts a step-challenge web page in a CommonWebView and feeds it the device's step data from
 * Health Connect. onCreate reads the launch intent for the page url, inline HTML and ref tag,
 * wires the web view callbacks, and loads the url with a JSON header that carries login and
 * health-service flags. It also registers a receiver that closes the activity once the user is
 * logged out. The page calls back through FitnessCallback, where "connectmyaccount" stores a
 * preference flag, reloads and asks for step permissions, and through WebViewCallback, which sends
 * analytics or redirects. Today's step total is aggregated on an IO coroutine and pushed into the
 * page as a JavaScript call, which is cached so each later page load replays it.
 */
package eltalia.parenting.app.Stepathon

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsEvents2
import app.analytics2.AppsFlyerTracker
import app.callback.ResponseListener
import app.callback.ToggleListener
import app.config4.AppConfig
import app.config4.ServiceFactory
import app.config4.UserProfileManager
import app.debug.AppLogger
import app.logging2.RequestHandler2
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils
import eltalia.commonlibrary.app.utils.AnalyticsUtils
import eltalia.commonlibrary.app.utils.AppUtils
import eltalia.commonlibrary.app.utils.ImagePicker.LoadingView
import eltalia.commonlibrary.app.utils.LoginSyncUtils
import eltalia.commonlibrary.app.view.CommonWebView
import eltalia.commonlibrary.app.view.CommonWebView.FitnessCallback
import eltalia.commonlibrary.app.view.CommonWebView.WebViewCallback
import eltalia.commonlibrary.network.model.PageTypeModel2
import eltalia.parenting.app.community.BaseCommunityActivity
import eltalia.parenting.app.community.MyProfileActivity.ProfileFlowType
import eltalia.parenting.app.utils.IntentUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The activity registers itself with the web view as its logout, fitness, progress and download
 * listener, so the web view calls back into the methods below; the overrides with empty bodies
 * ignore those events.
 */
class StepsChallengeActivity :
    BaseCommunityActivity(),
    ToggleListener,
    FitnessCallback,
    ResponseListener,
    LoadingView,
    StepathonActionListener,
    BaseCommunityActivity.CommunityCallback {

    /**
     * Created in onCreate; showProgressBar and hideProgressBar dereference it with !!, so they
     * must not run before onCreate.
     */
    private var progressDialog: ProgressDialog? = null
    private var isLoading = false
    private var helper: StepathonController? = null
    /**
     * Set in onCreate to the pattern yyyy-MM-dd HH:mm:ss and used by fetchTodaySteps for the
     * lastsync value sent to the page.
     */
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Assigned only by initHealthConnect, and only when Health Connect is available; reading it
     * before that throws, which is why every caller first checks isHealthConnectAvailable.
     */
    private lateinit var healthConnectClient: HealthConnectClient
    /**
     * Read only by buildHeaders, which sends it as accountfitsycwithhealth.
     */
    private var fitSyncFlag = 0

    /**
     * hasAllPermissions needs both entries granted, so holding read access alone still counts as
     * missing permissions.
     */
    private val requiredPermissions =
        setOf(
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getWritePermission(StepsRecord::class)
        )

    private var webView: CommonWebView? = null
    private var llParent: LinearLayout? = null
    private var emptyView: View? = null
    /**
     * Set to this activity in onCreate; onStop skips the cookie sync while it is null.
     */
    private var context: Context? = null

    /**
     * Replaced only by a non-empty key_request_url extra; while blank, callWebViewUrl and
     * onUserLoginStatusChange load nothing.
     */
    private var url: String = ""

    /**
     * Snapshot taken in initWebView; onResume only logs it beside the live login state.
     */
    private var isLoggedIn = false
    private lateinit var userProfileData: UserProfileManager

    /**
     * Recomputed as 1 or 0 on every buildHeaders call, so each page load reports the current
     * state.
     */
    private var healthConnectAvailable = 0
    private var googleFitAvailable = 0

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var logOutListener: LogOutBroadcastListener? = null

    /**
     * Filled from the ref_Tag extra and set to "" when the extra is missing, before initWebView
     * hands it to the web view.
     */
    private var ref2Param: String? = ""

    private var hiddenWebView: WebView? = null

    private var refreshParam: String = ""

    /**
     * Inline HTML from the intent; reloadWebViews loads it only when it is non-blank after
     * trimming.
     */
    private var webViewData: String? = ""

    private var defaultValue = "0"

    /**
     * startTime and endTime use -1 for "not set": a page start sets startTime and resets endTime
     * to -1, and a finished load sets endTime. onDestroy reads endTime still at -1 with a set
     * startTime as a load that never finished.
     */
    private var startTime: Long = -1

    private var endTime: Long = -1

    /**
     * Stores the last value passed to onEnabled.
     */
    private var isCallbackHandled = false

    private var fromNotification = false

    /**
     * Last onGuestUser script built by fetchTodaySteps; onPageLoadFinished replays it, so a page
     * that finishes loading after the steps arrived still receives them.
     */
    private var stepsJs: String? = null

    /**
     * Configures the web view and starts the first load, so it must run after handleIntent has set
     * url and ref2Param. When offline it shows the refresh screen and still finishes the setup,
     * and callWebViewUrl then skips the load because of its own network check.
     */
    private fun initWebView() {
        AppLogger.getInstance().logTrace(TAG, "Meal Planner page activity init >>  >>")

        if (!AppUtils.isNetworkConnected(this)) {
            showRefreshScreen()
            dismissProgressIndicator()
        } else {
            showProgressIndicator()
        }

        webView!!.setRef2Param(ref2Param)
        webView!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // These calls make this activity the receiver of the web view's logout, fitness, progress
        // and download callbacks.
        webView!!.setLogoutCallBackListiner(this)
        webView!!.setFitnessWebview(this)
        webView!!.setSetProgressListner(this)
        webView!!.setiDownloadFileCallback(this, 5)
        webView!!.setVerticalScrollBarEnabled(true)
        webView!!.setHorizontalScrollBarEnabled(true)
        webView!!.setCustomSettings(
            TAG,
            this,
            true,
            object : WebViewCallback {
                override fun onLoginSuccess(pageTypeModel: PageTypeModel2) {
                    AppLogger.getInstance().logTrace(
                        TAG,
                        "CommonWebView MealPlanner onLoginCallback :" + pageTypeModel.pageTypeValue
                    )
                }

                // Every page start restarts the load timer and clears endTime, so onDestroy can
                // tell an unfinished load from a finished one.
                override fun onPageLoadStarted(view: WebView, url: String, bitmap: Bitmap?) {
                    showProgressIndicator()
                    startTime = Calendar.getInstance().timeInMillis
                    endTime = -1
                }

                override fun onRedirectUrl(redirectionUrl: String) {
                }

                override fun onPageLoadFinished(view: WebView, url: String) {
                    endTime = Calendar.getInstance().timeInMillis

                    // For example, a start at 1000 ms and a finish at 4500 ms give 3500 ms, which
                    // is reported as a slow load only when the configured threshold is below 3500.
                    val loadTime = endTime - startTime
                    AppLogger.getInstance().logTrace(
                        TAG,
                        "threshold" + AppConfig.getInstance().getGrayLogWebThresholdVal()
                    )
                    if (loadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                        RequestHandler2.getInstance().logRequestFailure(
                            TAG,
                            url,
                            "",
                            "WebView Failure",
                            loadTime.toString() + ""
                        )
                    }
                    dismissProgressIndicator()
                    // Replays the cached step data into the newly loaded page; nothing happens
                    // until fetchTodaySteps has produced a script.
                    stepsJs?.let { webView?.evaluateJavascript(it, null) }
                }

                // Page type appGaEvent carries analytics for the native trackers; every other page
                // type is treated as a navigation request and handed to redirectToPage.
                override fun onDataUpdate(pageTypeModel: PageTypeModel2) {
                    AppLogger.getInstance().logTrace(
                        TAG,
                        "CommonWebView onActionCallback :" + pageTypeModel.pageTypeValue
                    )
                    if (pageTypeModel.pageTypeValue.equals("appGaEvent", ignoreCase = true)) {
                        AppLogger.getInstance().logTrace(
                            TAG,
                            "CommonWebView onActionCallback :" + pageTypeModel.pageTypeValue
                        )
                        try {
                            val gaEvent = pageTypeModel.gaEvent
                            if (gaEvent.contains("_")) {
                                // The event string is split on underscores and trailing empty
                                // parts are dropped: "Category_Action_Label" gives three parts and
                                // is sent as (Category, Action, Label, "", url), and "A_B_" gives
                                // [A, B].
                                val values =
                                    gaEvent.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                // A first part of "Buynow" or "Buynow Intellikit", in any case, is
                                // renamed, so "Buynow_Click" is sent as (BuyNowFromWebView, Click,
                                // "", "", url).
                                if (values[0].equals(
                                        "Buynow Intellikit",
                                        ignoreCase = true
                                    ) || values[0].equals("Buynow", ignoreCase = true)
                                ) {
                                    values[0] = "BuyNowFromWebView"
                                }
                                if (values.size > 3) {
                                    AnalyticsUtils.sendEvent(
                                        values[0],
                                        values[1],
                                        values[2],
                                        values[3],
                                        url
                                    )
                                } else if (values.size > 2) {
                                    AnalyticsUtils.sendEvent(
                                        values[0],
                                        values[1],
                                        values[2],
                                        "",
                                        url
                                    )
                                } else {
                                    AnalyticsUtils.sendEvent(values[0], values[1], "", "", url)
                                }
                            }

                            // WebEngage
                            if (pageTypeModel.getjObjWebEngageEvent() != null) {
                                AnalyticsEvents2.trackEvent(
                                    context,
                                    pageTypeModel.getjObjWebEngageEvent(),
                                    pageTypeModel.getjObjJarvisEvent()
                                )
                            }

                            // Jarvis
                            if (pageTypeModel.getjObjJarvisEvent() != null) {
                                AnalyticsEvents2.trackWebViewEvent(
                                    context,
                                    pageTypeModel.getjObjWebEngageEvent(),
                                    pageTypeModel.getjObjJarvisEvent()
                                )
                            }

                            // AppsFlyer
                            if (pageTypeModel.getjObjAppsflyerevent() != null) {
                                AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent())
                            }
                        } catch (e1: Exception) {
                            // Any exception here is printed and the rest of this event's tracking
                            // is skipped.
                            e1.printStackTrace()
                        }
                    } else {
                        AppLogger.getInstance().logTrace(
                            TAG,
                            "CommonWebView onActionCallback :" + pageTypeModel.pageTypeValue
                        )
                        ActivityRedirectionUtils.redirectToPage(
                            this@StepsChallengeActivity,
                            pageTypeModel,
                            "",
                            ""
                        )
                    }
                }

                override fun onPageError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                }

                // showProgress ignores the page's request; progress is shown on page start and
                // when an app dialog appears, and hidden on finish and on hideProgress.
                override fun showProgress() {
                }

                override fun hideProgress() {
                    dismissProgressIndicator()
                }

                override fun onAppDialogShown() {
                    showProgressIndicator()
                }
            }
        )
        // buildHeaders reads userProfileData, so it must not be called before this line has run.
        userProfileData = UserProfileManager.getInstance(context)
        isLoggedIn = userProfileData.isLoggedIn()
        callWebViewUrl(url, "onCreate")
    }

    /**
     * Never prompts itself. It fetches today's steps only when Health Connect is available and
     * both step permissions are already granted.
     */
    private fun requestPermissionsIfNeeded() {
        lifecycleScope.launch {
            if (!isHealthConnectAvailable(this@StepsChallengeActivity)) return@launch

            if (hasAllPermissions()) {
                fetchTodaySteps()
            }
        }
    }

    /**
     * Runs in its own IO CoroutineScope, which is not tied to the activity lifecycle. The day is
     * bounded by local midnight and the next midnight in the system zone, and Health Connect sums
     * all step records in that range.
     */
    private fun fetchTodaySteps() {
        CoroutineScope(Dispatchers.IO).launch {
            val client = healthConnectClient
            val obj = JSONObject()
            try {
                val zoneId = ZoneId.systemDefault()
                val startOfDay =
                    ZonedDateTime.now().toLocalDate().atStartOfDay(
                        zoneId
                    )
                val endOfDay = startOfDay.plusDays(1)

                val response =
                    client.aggregate(
                        AggregateRequest(
                            metrics = setOf(StepsRecord.COUNT_TOTAL),
                            timeRangeFilter = TimeRangeFilter.between(
                                startOfDay.toInstant(),
                                endOfDay.toInstant()
                            )
                        )
                    )

                // A missing aggregate, as when no steps were recorded today, is sent as 0.
                val stepsToday: Long = response[StepsRecord.COUNT_TOTAL] ?: 0L

                // The date is formatted separately from the zone-based range above, using the
                // device's current date and default locale.
                val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

                val currentTimeMillis = System.currentTimeMillis()
                val currentTime: String? = dateFormat!!.format(Date(currentTimeMillis))

                obj.put("date", dateStr)
                obj.put("manualentryCount", 0)
                obj.put("stepcountvalue", stepsToday)
                obj.put("lastsync", currentTime)
            } catch (e: Exception) {
                // on failure only what was already put is sent
                AppLogger.getInstance().logTrace(TAG, "fetchTodaySteps error: " + e.message)
                e.printStackTrace()
            }

            // All puts come after the aggregate call, so a failure there leaves the object empty
            // and nothing is sent to the page.
            if (obj.length() > 0) {
                val safeData = obj.toString()
                // WebView methods must be called on the main thread, so the script is built,
                // cached and run there.
                withContext(Dispatchers.Main) {
                    // The JSON is inserted as an object literal, e.g.
                    // onGuestUser({"date":…,"manualentryCount":0,"stepcountvalue":1234,"lastsync":…}).
                    val js = "javascript:onGuestUser($safeData)"
                    stepsJs = js
                    webView?.evaluateJavascript(js, null)
                }
            }
        }
    }

    /**
     * Returns a single header, apparentingheader, whose value is a JSON object. Logged-in users
     * get auth, user id, fitness flags, the Android SDK level and the connect-account flag; every
     * request gets the app version, advertising id and device id. On a JSONException, whatever was
     * already put is still sent.
     */
    private fun buildHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()

        val androidVersion = Build.VERSION.RELEASE
        val androidVersionNumber = Build.VERSION.SDK_INT
        // Checks whether the fitness app's package is installed, giving 1 or 0.
        googleFitAvailable =
            if (isPackageInstalled(
                    this,
                    "com.google.android.apps.fitness"
                )
            ) {
                1
            } else {
                0
            }
        healthConnectAvailable = if (isHealthConnectAvailable(this)) 1 else 0

        val apParentingHeaderJson = JSONObject()
        try {
            if (userProfileData.isLoggedIn()) {
                apParentingHeaderJson
                    .put(
                        "FC_AUTH",
                        UserProfileManager.getInstance(context).auth
                    )
                    .put(
                        "_\$FC_UserInfo\$_",
                        UserProfileManager.getInstance(context).getUserId()
                    )
                    .put("accountHealthConnect", healthConnectAvailable)
                    .put("accountConnectGoogleFit", googleFitAvailable)
                    .put("accountfitsycwithhealth", fitSyncFlag)
                    .put("accountSyncForStepAThon", 1)
                    .put("androidVersion", androidVersionNumber)
                    .put(
                        "cntmyacntcallbackrecived",
                        ServiceFactory
                            .getLocalPreferences()
                            .getInt2(TAG, "cntmyacnt_callbackrecived", 0)
                    )
            }

            apParentingHeaderJson
                .put("FC_APP_VERSION", "9.9.97")
                .put(
                    "FC_ADV_ID",
                    ServiceFactory.getLocalPreferences().getString3(
                        "",
                        "advertising_id",
                        ""
                    )
                )
                .put(
                    "FC_DID",
                    ServiceFactory.getLocalPreferences().getString3(
                        "",
                        "FC_DID",
                        ""
                    )
                )
                .toString()
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        headers["apparentingheader"] = apParentingHeaderJson.toString()
        return headers
    }

    /**
     * Expects the launch intent to carry extras, since extras!! throws when it has none. A missing
     * or empty key_request_url keeps the previous url.
     */
    private fun handleIntent(intent: Intent) {
        AppLogger.getInstance().logTrace(TAG, "CommonWebView MealPlanner handleIntent :")
        var wvData = intent.getStringExtra("key_request_url")
        AppLogger.getInstance().logTrace(TAG, "CommonWebView MealPlanner handleIntent :wvData >> $wvData")

        if (wvData != null && wvData.length > 0) {
            url = wvData
        }

        webViewData = intent.getStringExtra(WEB_VIEW_DATA_KEY)

        ref2Param = intent.getStringExtra("ref_Tag")

        fromNotification = intent.extras!!.getBoolean("from_notification", false)

        AppLogger.getInstance().logTrace(
            TAG,
            "CommonWebView  handleIntent :wvData >> $url"
        )
        AppLogger.getInstance().logTrace(
            TAG,
            "CommonWebView  handleIntent :wvData >> $webViewData"
        )
        AppLogger.getInstance().logTrace(
            TAG,
            "CommonWebView  handleIntent :ref2Param >> $ref2Param"
        )
        if (ref2Param == null) {
            ref2Param = ""
        }
        refreshParam = "ref=event_ended_rd"
    }

    /**
     * Requires healthConnectClient to be initialized; it asks the permission controller for the
     * granted set and checks that it contains every required permission.
     */
    private suspend fun hasAllPermissions(): Boolean {
        val granted = healthConnectClient.permissionController.getGrantedPermissions()
        return granted.containsAll(requiredPermissions)
    }

    /**
     * Reloads the page url through callWebViewUrl, then loads the intent's inline HTML when there
     * is any.
     */
    private fun reloadWebViews() {
        AppLogger.getInstance()
            .logTrace(TAG, "reloadWebViews >> url >>" + url)
        callWebViewUrl(url, "reloadWebViews")
        if (webViewData != null) {
            if (webViewData!!.trim { it <= ' ' }.isNotEmpty()) {
                webView!!.loadDataWithBaseURL(null, webViewData!!, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Loads are posted to a main-thread coroutine. A logged-in user gets the url with fresh
     * headers, when it is non-blank and the device is online. A logged-out user is sent into the
     * login or profile flow instead. The from value is only logged.
     */
    private fun callWebViewUrl(url: String, from: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            AppLogger.getInstance().logTrace(
                TAG,
                "M>>CommonWebView >>callWebViewUrl >> from >>$from"
            )
            if (UserProfileManager.getInstance(this@StepsChallengeActivity)
                    .isLoggedIn()
            ) {
                try {
                    if (url.trim { it <= ' ' }.isNotEmpty() &&
                        AppUtils.isNetworkConnected(
                            this@StepsChallengeActivity
                        )
                    ) {
                        webView!!.loadUrl(url, buildHeaders())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                checkLoginOrShowDialog(
                    getString(StringIds.login_or_register_to_for_stepathon),
                    ProfileFlowType.VIEW_STEPATHON
                )
            }
        }
    }

    /**
     * Reacts to the app's login and logout broadcast, and closes the activity only when the user
     * is logged out after it.
     */
    inner class LogOutBroadcastListener : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.getInstance().logTrace(
                TAG,
                "LogOutBroadcastListener >> url >>" + isLoading() + "   " + UserProfileManager.getInstance(
                        this@StepsChallengeActivity
                    )
                    .isLoggedIn()
            )

            if (!UserProfileManager.getInstance(this@StepsChallengeActivity)
                    .isLoggedIn()
            ) {
                this@StepsChallengeActivity.finish()
            }
        }
    }

    override fun onCountChanged(count: Int) {
    }

    override fun onEnabled(enabled: Boolean) {
        isCallbackHandled = enabled
    }

    override fun onCancelled() {
    }

    /**
     * When the page asks for the back press to be handled natively, a non-empty redirectionUrl
     * from the base class leads to the default back behaviour. Without one, the user is sent to
     * the landing home page. When the page does not ask for this, the default back behaviour runs.
     */
    override fun onToggled(isCallbackNeedToHandle: Boolean) {
        AppLogger.getInstance().logTrace(
            TAG,
            "CommonWebView >> isCallBackNeedToHandle " + isCallbackNeedToHandle
        )
        if (isCallbackNeedToHandle) {
            if (redirectionUrl != null && redirectionUrl!!.length > 0) {
                AppLogger.getInstance()
                    .logTrace(TAG, "CommonWebView >> isCallBackNeedToHandle IF ")
                super.onBackPressed()
            } else {
                AppLogger.getInstance()
                    .logTrace(TAG, "CommonWebView >> isCallBackNeedToHandle ELSE ")
                finishActivityAndGoToLandingHomePage()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onItemSelected(errorMessage: String) {
    }

    override fun onDone() {
    }

    override fun onValueChanged(errorMessage: String) {
    }

    /**
     * Reloads the page and, when permissions are already granted, pushes today's steps again.
     */
    override fun onReloadRequested() {
        callWebViewUrl(url, "reloadWebViews")
        requestPermissionsIfNeeded()
    }

    override fun hideProgressBar() {
        AppLogger.getInstance().logTrace(TAG, "dismissProgressIndicator")
        try {
            progressDialog!!.dismiss()
        } catch (e1: Exception) {
            e1.printStackTrace()
            progressDialog!!.dismiss()
        }
    }

    /**
     * Stores the connect-account flag as 1. Later onCreate calls then request or fetch steps, and
     * buildHeaders reports the flag to the page. The reload sends the updated header. The
     * permission prompt from the base class launcher appears only when Health Connect is available
     * and a step permission is missing.
     */
    fun onConnectMyAccount() {
        ServiceFactory
            .getLocalPreferences()
            .putInt(TAG, "cntmyacnt_callbackrecived", 1)
        callWebViewUrl(url, "reloadWebViews")

        lifecycleScope.launch {
            if (!isHealthConnectAvailable(this@StepsChallengeActivity)) return@launch

            if (!hasAllPermissions()) {
                requestPermissionsLauncher.launch(reqPermissions)
            }
        }
    }

    override fun onBackPressed() {
        AppLogger.getInstance().logTrace(TAG, "CommonWebView >> onBackPressed >>")
        // With no page loaded, back closes the activity. Otherwise the page's script handles it.
        if (webView!!.url == null) {
            super.onBackPressed()
            return
        }
        webView!!.loadUrl("javascript:onBackPressed()")
    }

    /**
     * The order matters: views and the dialog come first, then handleIntent before initWebView,
     * which reads url and ref2Param, then initHealthConnect before the coroutines that call
     * hasAllPermissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fitness_challenge)
        hideBottomButton()
        hideNestedScroll()
        context = this
        llParent = findViewById<View>(ViewIds.llParent) as LinearLayout
        emptyView = findViewById(ViewIds.emptyViewCarnival)
        webView = findViewById<View>(ViewIds.wvMealPlanner) as CommonWebView

        progressDialog = ProgressDialog(this)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        helper = StepathonController(this)

        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        (mActivity as BaseCommunityActivity?)?.showhealthPermission(this)
        val intent = getIntent()
        handleIntent(intent)
        hiddenWebView = findViewById(ViewIds.hiddenWebViewLoginSyncOrder)
        initWebView()
        logOutListener = LogOutBroadcastListener()
        val filter = IntentFilter()
        filter.addAction(getString(StringIds.action_status_change_login_logout))
        // From Android 13 the receiver's exported state must be passed explicitly; here it is
        // registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                logOutListener,
                filter,
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(logOutListener, filter)
        }

        initHealthConnect()

        // With the connect-account flag set, this coroutine prompts for missing permissions, while
        // requestPermissionsIfNeeded below fetches steps when they are already granted, so one of
        // the two covers each case.
        lifecycleScope.launch {
            if (!isHealthConnectAvailable(this@StepsChallengeActivity)) return@launch

            if (!hasAllPermissions() &&
                ServiceFactory.getLocalPreferences()
                    .getInt2(
                        TAG,
                        "cntmyacnt_callbackrecived",
                        0
                    ) == 1
            ) {
                requestPermissionsLauncher.launch(reqPermissions)
            }
        }

        if (ServiceFactory.getLocalPreferences().getInt2(TAG, "cntmyacnt_callbackrecived", 0) ==
            1
        ) {
            requestPermissionsIfNeeded()
        }
        onHideCleanView()
    }

    /**
     * Unregisters the logout receiver and, when a page load started but never finished, reports it
     * as cancelled if it ran past the threshold. For example, a load started 5000 ms before
     * destroy is reported when the threshold is below 5000. Any exception during cleanup is
     * printed, and super.onDestroy still runs.
     */
    override fun onDestroy() {
        AppLogger.getInstance().logTrace(
            TAG,
            " >>CommonWebView >>onDestroy >> loginsync Call >>"
        )
        try {
            unregisterReceiver(logOutListener)
            if (endTime == -1L &&
                startTime != -1L
            ) {
                endTime = Calendar.getInstance().timeInMillis

                val loadTime = endTime - startTime
                AppLogger.getInstance().logTrace(
                    TAG,
                    "threshold" + AppConfig.getInstance().getGrayLogWebThresholdVal()
                )
                if (loadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(
                        TAG,
                        url,
                        "",
                        "WebView Failure",
                        "WebViewLoadCacnel",
                        loadTime.toString()
                    )
                }
            }
            webView!!.removeAllViews()
            webView!!.destroyDrawingCache()
            hiddenWebView!!.removeAllViews()
            hiddenWebView!!.destroyDrawingCache()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.getInstance().logTrace(TAG, "onPause")
    }

    override fun onRefreshClick() {
        reloadWebViews()
    }

    /**
     * Runs on every resume. initHealthConnect does nothing once the client exists, and the page
     * gets a fresh availability report, because the user may have installed or set up a health
     * service while away.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.getInstance().logTrace(TAG, "onResume")
        initHealthConnect()

        sendHealthServicesStatus()

        val isLoginPagetypeRecive = isLoggedIn

        AppLogger.getInstance().logTrace(
            TAG,
            "isLoggedInFromApp:+" +
                isLoginPagetypeRecive +
                "mUserProfileData.isLoggedIn():-->" +
                userProfileData.isLoggedIn()
        )
    }

    /**
     * On every stop, user details are synced from the cookies of the page currently shown.
     */
    override fun onStop() {
        super.onStop()
        AppLogger.getInstance().logTrace(TAG, "onStop")
        AppLogger.getInstance().logTrace(TAG, "M>>CommonWebView >>onstop >>")
        if (webView != null && context != null) {
            AppLogger.getInstance().logTrace(TAG, " >>CommonWebView >>onstop >>")
            LoginSyncUtils.syncUserDetailsFromCookies(
                context,
                webView!!.url
            )
        }
    }

    /**
     * Reloads the url with fresh headers directly, without the login check that callWebViewUrl
     * does, so the page sees the new login state.
     */
    override fun onUserLoginStatusChange(
        isLoginPageTypeReceived: Boolean,
        isLoginApiHit: Boolean,
        refreshWebview: Int
    ) {
        AppLogger.getInstance().logTrace(
            TAG,
            "isLoginPagetypeRecive:" + isLoginPageTypeReceived
        )
        try {
            if (url.trim { it <= ' ' }.isNotEmpty() &&
                AppUtils.isNetworkConnected(
                    this
                )
            ) {
                webView!!.loadUrl(url, buildHeaders())
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Shows a spinner that cannot be cancelled, using the file-upload message string.
     */
    override fun showProgressBar() {
        AppLogger.getInstance().logTrace(TAG, "showProgressIndicator")
        try {
            progressDialog!!.setMessage(context!!.resources.getString(StringIds.file_upload_msg))
            progressDialog!!.setIndeterminate(true)
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        } catch (e1: Exception) {
            e1.printStackTrace()
            progressDialog!!.dismiss()
        }
    }

    /**
     * Can be called more than once: the client is created only once, and only on API 26 or higher
     * with Health Connect available.
     */
    fun initHealthConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            isHealthConnectAvailable(
                this
            ) &&
            !this::healthConnectClient.isInitialized
        ) {
            healthConnectClient = HealthConnectClient.getOrCreate(this)
        }
    }

    override fun onRetry() {
    }

    companion object {
        /**
         * TAG also scopes the cntmyacnt_callbackrecived preference, so changing it would reset the
         * stored connect-account flag.
         */
        private val TAG = "FitnessChallengeActivity"
        private val CARNIVAL_URL_KEY = "carnival_url"
        private var WEB_VIEW_DATA_KEY = "WebViewCurrentData"
    }

    /**
     * Returns false only when the package manager reports the package as not found; packageName
     * must be non-null because of the !!.
     */
    fun isPackageInstalled(
        context: Context,
        packageName: String?
    ): Boolean {
        return try {
            val pm = context.packageManager
            pm.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Below API 26 this is always false. Otherwise only the SDK_AVAILABLE status counts, so a
     * provider that is missing or needs an update reports false.
     */
    fun isHealthConnectAvailable(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        (
            HealthConnectClient.Companion.getSdkStatus(
                context,
                "com.google.android.apps.healthdata"
            ) ==
                HealthConnectClient.SDK_AVAILABLE
        )
    } else {
        false
    }

    /**
     * Only the connectmyaccount page type is handled; other fitness page types are ignored.
     */
    override fun onFitnessData(pageTypeModel: PageTypeModel2) {
        if (pageTypeModel
                .pageTypeValue
                .equals("connectmyaccount", ignoreCase = true)
        ) {
            onConnectMyAccount()
        }
    }

    /**
     * Sends the page two booleans, Health Connect availability and whether the fitness app is
     * installed.
     */
    fun sendHealthServicesStatus() {
        val json = JSONObject()
        try {
            json.put("healthConnectIsAvailable", isHealthConnectAvailable(this))
            json.put("googleFitIsAvailable", isPackageInstalled(this, "com.google.android.apps.fitness"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AppLogger.getInstance().logTrace(TAG, "file: json : $json")
        val jsonData = json.toString()
        if (webView != null) {
            // The JSON is wrapped in single quotes, so the page gets it as a string, whereas
            // onGuestUser receives an object literal.
            webView!!.evaluateJavascript("javascript:onHealthServicesCheck('$jsonData')", null)
        }
    }

    override fun onResponse(pageTypeModel: PageTypeModel2) {
    }

    /**
     * Returns true only when the device is online and the profile is complete. When online with an
     * incomplete profile, it opens the profile flow with the given message and source and returns
     * false. When offline, it returns false and shows nothing.
     */
    fun checkLoginOrShowDialog(
        bottomSheetMessage: String?,
        loginSource: ProfileFlowType?
    ): Boolean {
        if (AppUtils.isNetworkConnected(this)) {
            if (UserProfileManager.getInstance(this).isProfileComplete()) {
                return true
            }
            IntentUtils.startMyProfileWithRedirectForResult(
                WeakReference<Activity>(
                    mActivity
                ).get(),
                loginSource,
                bottomSheetMessage,
                "",
                false,
                ""
            )
        }
        return false
    }
}
