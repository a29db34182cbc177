/*
 * Hosts a step-challenge web page in a CommonWebView and syncs step counts from Health Connect
 * into it. The page is loaded with a JSON request header built from the user profile, device
 * capabilities and local preferences, and it talks back through onFitnessData and the
 * CommonWebView callbacks. A "syncdata" message stores the date range in startDate and endDate,
 * then startSyncJob checks permissions and fetchStepData reads StepsRecord pages. Only records
 * from GOOGLE_FIT_PACKAGE are kept; they are folded into per-day summaries in stepMap and then
 * into weeklyArray and summaryJson, which go to StepathonController. onCreate must assign context,
 * webView, progressDialog, stepMap, summaryJson and dateFormat before initWebView or any sync
 * runs, because those members are read with lateinit or !! access.
 */
package eltalia.parenting.app.Stepathon

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import eltalia.commonlibrary.app.utils.AppUtils
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils
import eltalia.commonlibrary.app.utils.AnalyticsUtils
import eltalia.commonlibrary.app.utils.ImagePicker
import eltalia.commonlibrary.app.utils.LoginSyncUtils
import eltalia.commonlibrary.app.view.CommonWebView
import eltalia.commonlibrary.network.model.PageTypeModel2
import eltalia.parenting.app.community.BaseCommunityActivity
import eltalia.parenting.app.community.MyProfileActivity
import eltalia.parenting.app.utils.IntentUtils
import analytics.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.MoengageTracker
import app.callback.ResponseListener
import app.callback.ToggleListener
import app.config4.AppConfig
import app.config4.ServiceFactory
import app.config4.UserProfileManager
import app.debug.AppLogger
import app.logging2.RequestHandler2 as GraylogHelper
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Implements several listener interfaces, and many of their methods are empty here. The real work
 * goes through onFitnessData, the WebViewCallback built in initWebView, and
 * onUserLoginStatusChange.
 */
class FitnessChallengeActivity : BaseCommunityActivity(), ToggleListener,
    CommonWebView.FitnessCallback,
    ResponseListener, ImagePicker.LoadingView, StepathonActionListener,
    BaseCommunityActivity.CommunityCallback {

    /**
     * Formats the lastsync timestamp of each weekly entry. It is created in onCreate and
     * dereferenced with !! in fetchStepData.
     */
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Written only by onEnabled.
     */
    private var isSyncing = false
    private lateinit var syncHelper: StepathonController
    private var fromNotification: Boolean = false
    private lateinit var progressDialog: ProgressDialog
    /**
     * Holds the weekly entry whose date is today. onCreate starts it as an empty object, so the
     * length check after a sync never sees null, and a sync that has no entry for today leaves the
     * previous value in place.
     */
    private var summaryJson: JSONObject? = null
    /**
     * Rebuilt from scratch on every fetchStepData run, with one object per day in the requested
     * range.
     */
    private var weeklyArray: JSONArray? = null
    private lateinit var healthConnectClient: HealthConnectClient

    private var url: String = ""
    private var isLoggedIn = false
    private lateinit var parentLayout: LinearLayout
    private lateinit var webView: CommonWebView
    private lateinit var context: Context
    private lateinit var mUserProfileData: UserProfileManager

    /**
     * Set to 1 or 0 by buildRequestHeaders on each call and sent as accountHealthConnect.
     */
    private var healthConnectAvailable = 0
    /**
     * Set to 1 or 0 by buildRequestHeaders on each call and sent as accountConnectGoogleFit.
     */
    private var googleFitAvailable = 0
    /**
     * Becomes 1 once any fetched page holds a record from GOOGLE_FIT_PACKAGE. No code in this
     * class sets it back to 0, so a later sync with no such records still counts as successful.
     */
    private var manualSyncFlag = 0
    private var logOutReceiver: LogOutBroadcastListener? = null
    private var hiddenWebView: WebView? = null
    private var refTag: String? = ""
    private var refParam: String? = null
    /**
     * Raw HTML taken from the intent. loadHtmlData renders it when it is not blank.
     */
    private var webViewData: String? = null
    private var teamId: String? = null
    private var teamName: String? = null
    private var teamIdFromModel: String? = null
    private var emptyView: View? = null
    /**
     * Both dates are expected in "yyyy-MM-dd'T'HH:mm:ss" form. A sync only starts after
     * onFitnessData has replaced both with non-blank values, so these initial values are never
     * parsed.
     */
    private var startDate: String? = " "
    private var endDate: String? = ""

    private var stepMap: MutableMap<String, Any>? = null // key: date, value: day summary json

    companion object {
        private const val TAG = "FitnessChallengeActivity"
        private const val GOOGLE_FIT_PACKAGE = "com.google.android.apps.fitness"
        private const val CARNIVAL_URL_KEY = "carnival_url"
        private var webViewDataKey = "WebViewCurrentData"
        private const val REQUEST_CODE = 100
        private const val SECONDARY_REQUEST_CODE = 4097
    }

    /**
     * Both the read and the write permission for steps must be granted before
     * checkHealthPermissions reports success.
     */
    private val permissionSet = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getWritePermission(StepsRecord::class)
    )

    /**
     * Reports isManualSyncDone rather than isSyncing. The logout receiver writes this value to its
     * trace log.
     */
    fun isSyncing2(): Boolean {
        return isManualSyncDone
    }

    private var isManualSyncDone = false

    fun getManualSyncFlag(): Int {
        return manualSyncFlag
    }

    /**
     * Returns a map with a single entry, "apparentingheader", whose value is a JSON string.
     * Logged-in users also get auth, user id, the three 0/1 capability and sync flags, a fixed
     * accountSyncForStepAThon of 1, the SDK level and the connect-account preference counter.
     * Every user gets the app version, advertising id and FC_DID, each read from local preferences
     * with "" as the default. For example, a logged-in user with Health Connect available, no
     * fitness app installed and no sync yet gets accountHealthConnect 1, accountConnectGoogleFit 0
     * and accountfitsycwithhealth 0.
     */
    private fun buildRequestHeaders(): Map<String, String> {
        val osVersion = Build.VERSION.RELEASE
        val sdkInt = Build.VERSION.SDK_INT
        // Refreshing these fields here also keeps the header current after the user installs or
        // removes a provider between page loads.
        googleFitAvailable = if (isPackageInstalled(this, GOOGLE_FIT_PACKAGE)) 1 else 0

        healthConnectAvailable = if (isHealthConnectAvailable(this)) 1 else 0
        val jsonHeader = JSONObject()
        val headers = HashMap<String, String>()

        try {
            // mUserProfileData is assigned in initWebView, so this method must not run before
            // initWebView.
            if (mUserProfileData.isLoggedIn) {
                jsonHeader.put(
                    "FC_AUTH", UserProfileManager.getInstance(
                        context
                    ).auth
                )
                    .put(
                        "_\$FC_UserInfo\$_",
                        UserProfileManager.getInstance(context).userId
                    )
                    .put(
                        "accountHealthConnect",
                        healthConnectAvailable
                    )
                    .put(
                        "accountConnectGoogleFit",
                        googleFitAvailable
                    )
                    .put(
                        "accountfitsycwithhealth",
                        manualSyncFlag
                    )
                    .put(
                        "accountSyncForStepAThon",
                        1
                    )
                    .put(
                        "androidVersion",
                        sdkInt
                    )
                    .put(
                        "cntmyacntcallbackrecived",
                        ServiceFactory.getLocalPreferences()
                            .getInt(
                                TAG,
                                "cntmyacnt_callbackrecived",
                                0
                            )
                    )
            }
            jsonHeader.put(
                "FC_APP_VERSION",
                "9.9.97"
            )
                .put(
                    "FC_ADV_ID",
                    ServiceFactory.getLocalPreferences()
                        .getString(
                            "",
                            "advertising_id",
                            ""
                        )
                )
                .put(
                    "FC_DID",
                    ServiceFactory.getLocalPreferences()
                        .getString("", "FC_DID", "")
                ).toString()
        } catch (e: JSONException) {
            // If a put fails, the header keeps whatever keys were added before the exception and
            // is still sent.
            e.printStackTrace()
        }
        headers["apparentingheader"] = jsonHeader.toString()
        return headers
    }

    /**
     * Copies the launch extras into fields that initWebView and callWebViewUrl read. It must run
     * before initWebView, because the page URL and ref tag come from here. The intent must carry
     * an extras bundle for the from_notification lookup.
     */
    private fun handleIntent(i: Intent) {
        AppLogger.getInstance().logTrace(
            TAG, "CommonWebView MealPlanner handleIntent :"
        )
        val wvUrl = i.getStringExtra("key_request_url")
        AppLogger.getInstance().logTrace(
            TAG, "CommonWebView MealPlanner handleIntent :wvData >> $wvUrl"
        )

        // url changes only for a non-empty extra. Otherwise it stays "", and callWebViewUrl then
        // skips the load.
        if (wvUrl != null && !wvUrl.isEmpty()) {
            url = wvUrl
        }

        val wvData = i.getStringExtra(webViewDataKey)
        webViewData = wvData
        // This local shadows the field. The check below uses this@FitnessChallengeActivity to
        // reach the field, which turns null into "".
        val refTag = i.getStringExtra("ref_Tag")
        this.refTag = refTag
        val teamIdExtra = i.getStringExtra("key_team_id")
        teamId = teamIdExtra
        fromNotification = i.extras!!.getBoolean("from_notification", false)

        AppLogger.getInstance().logTrace(
            TAG, "CommonWebView  handleIntent :wvData >> $url"
        )
        AppLogger.getInstance().logTrace(
            TAG, "CommonWebView  handleIntent :wvData >> $wvData"
        )
        AppLogger.getInstance().logTrace(
            TAG, "CommonWebView  handleIntent :ref2Param >> $refTag"
        )

        if (this@FitnessChallengeActivity.refTag == null) {
            this@FitnessChallengeActivity.refTag = ""
        }

        // Always the same value, whatever the intent carried.
        refParam = "ref=event_ended_rd"
    }

    /**
     * True only on API 26 or later when getSdkStatus reports SDK_AVAILABLE for the given provider
     * package. Every other status, such as a provider that needs an update, counts as unavailable.
     */
    fun isHealthConnectAvailable(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata") ==
                    HealthConnectClient.SDK_AVAILABLE
        } else {
            false // Health Connect is not supported on devices below API 26
        }
    }

    /**
     * Creates the client at most once. The isInitialized guard lets onCreate and every onResume
     * call this without replacing a client that exists. The conditions match
     * isHealthConnectAvailable, which every caller of checkHealthPermissions checks first, so the
     * client exists when it is used.
     */
    fun initHealthClient() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isHealthConnectAvailable(this) &&
            !::healthConnectClient.isInitialized
        ) {
            healthConnectClient = HealthConnectClient.getOrCreate(this)
        }
    }

    /**
     * Compares the granted set with permissionSet. Having only the read permission still returns
     * false.
     */
    private suspend fun checkHealthPermissions(): Boolean {
        val controller = healthConnectClient.permissionController
        val granted = controller.getGrantedPermissions()
        return granted.containsAll(permissionSet)
    }

    /**
     * Unregisters the logout receiver, reports a load that was still running, then clears both web
     * views. All of these steps share one try, so the first exception skips the later steps and is
     * only printed; super.onDestroy still runs.
     */
    override fun onDestroy() {
        AppLogger.getInstance().logTrace(
            TAG, " >>CommonWebView >>onDestroy >> loginsync Call >>"
        )
        try {
            unregisterReceiver(logOutReceiver)
            // A finish time of -1 with a real start time means onPageLoadStarted fired and
            // onPageLoadFinished did not. For example, a start at 10000 ms, destroy at 16000 ms
            // and a threshold of 5000 gives a diff of 6000, so a page cancel is logged.
            if (loadFinishTime == -1L && loadStartTime != -1L) {
                loadFinishTime = Calendar.getInstance().timeInMillis
                val diffTime = loadFinishTime - loadStartTime
                AppLogger.getInstance().logTrace(
                    TAG,
                    "threshold" + java.lang.Long.valueOf(
                        AppConfig.getInstance().grayLogWebThresholdVal
                    )
                )
                if (diffTime > AppConfig.getInstance().grayLogWebThresholdVal) {
                    GraylogHelper.getInstance().logPageCancel(
                        TAG, url, "", "WebView Failure", "WebViewLoadCacnel", "" + diffTime
                    )
                }
            }
            webView.removeAllViews()
            webView.destroyDrawingCache()
            hiddenWebView!!.removeAllViews()
            hiddenWebView!!.destroyDrawingCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Reloads the page URL and, if webViewData holds non-blank HTML, renders that HTML as well.
     * callWebViewUrl only queues its load on the main dispatcher, so the HTML is loaded first, and
     * the URL load, when its conditions pass, replaces it afterwards.
     */
    private fun loadHtmlData() {
        AppLogger.getInstance().logTrace(
            TAG, "reloadWebViews >> url >>$url"
        )
        callWebViewUrl(url, "reloadWebViews")
        val wvData = webViewData
        // Trimming with it <= ' ' strips spaces and control characters, so whitespace-only data is
        // ignored.
        if (wvData != null && !wvData.trim { it <= ' ' }.isEmpty()) {
            webView.loadDataWithBaseURL(null, wvData, "text/html", "UTF-8", null)
        }
    }

    /**
     * Runs on every return to the activity. It creates the Health Connect client if the provider
     * has become available and pushes the current provider status to the page through
     * checkServices.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.getInstance().logTrace(
            TAG, "onResume"
        )
        initHealthClient()
        checkServices()
        AppLogger.getInstance().logTrace(
            TAG,
            "isLoggedInFromApp:+$isLoggedIn" + "mUserProfileData.isLoggedIn():-->" + mUserProfileData.isLoggedIn
        )
    }

    /**
     * -1 marks "not set". onPageLoadStarted, onPageLoadFinished and onDestroy use these two values
     * to measure page load time.
     */
    private var loadStartTime: Long = -1
    private var loadFinishTime: Long = -1
    /**
     * Shows the refresh screen when offline or a spinner when online, then wires this activity
     * into the web view's callbacks. It then assigns mUserProfileData and queues the first page
     * load. It depends on webView, context, progressDialog, url and refTag, which onCreate and
     * handleIntent set first.
     */
    private fun initWebView() {
        AppLogger.getInstance().logTrace(
            TAG, "Meal Planner page activity init >>  >>"
        )
        // Show Loader
        if (!AppUtils.isNetworkConnected(this)) {
            showRefreshScreen()
            dismissProgressIndicator()
        } else {
            showProgressIndicator()
        }
        webView.setRef2Param(refTag)
        // Set WebView params
        webView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView.setLogoutCallBackListiner(this)
        webView.setFitnessWebview(this)
        webView.setSetProgressListner(this)
        webView.setiDownloadFileCallback(this, 5)
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.setCustomSettings(
            TAG, this, true, object : CommonWebView.WebViewCallback {
                override fun onLoginSuccess(pageTypeModel: PageTypeModel2) {
                    AppLogger.getInstance().logTrace(
                        TAG, "CommonWebView MealPlanner onLoginCallback :" + pageTypeModel.getPageTypeValue()
                    )
                }

                // Resetting the finish time to -1 is how onDestroy recognizes a load still in
                // flight.
                override fun onPageLoadStarted(view: WebView, url: String, bitmap: Bitmap?) {
                    showProgressIndicator()
                    loadStartTime = Calendar.getInstance().timeInMillis
                    loadFinishTime = -1
                }

                override fun onRedirectUrl(redirectionUrl: String) {
                }

                // Load time is measured from the latest onPageLoadStarted. For example, a start at
                // 2000 ms, finish at 9000 ms and a threshold of 5000 gives 7000, which is logged
                // as a request failure; the spinner is dismissed either way.
                override fun onPageLoadFinished(view: WebView, url: String) {
                    loadFinishTime = Calendar.getInstance().timeInMillis
                    val diffTime = loadFinishTime - loadStartTime
                    AppLogger.getInstance().logTrace(
                        TAG,
                        "threshold" + java.lang.Long.valueOf(AppConfig.getInstance().grayLogWebThresholdVal)
                    )
                    if (diffTime > AppConfig.getInstance().grayLogWebThresholdVal) {
                        GraylogHelper.getInstance().logRequestFailure(
                            TAG, url, "", "WebView Failure", "" + diffTime
                        )
                    }
                    dismissProgressIndicator()
                }

                // "appGaEvent" messages are forwarded to the analytics trackers. Any other page
                // type is handed to ActivityRedirectionUtils to open the matching screen.
                override fun onDataUpdate(pageTypeModel: PageTypeModel2) {
                    AppLogger.getInstance().logTrace(
                        TAG, "CommonWebView onActionCallback :" + pageTypeModel.getPageTypeValue()
                    )
                    if (pageTypeModel.getPageTypeValue().equals("appGaEvent", ignoreCase = true)) {
                        AppLogger.getInstance().logTrace(
                            TAG,
                            "CommonWebView onActionCallback :" + pageTypeModel.getPageTypeValue()
                        )
                        // forward the GA event
                        try {
                            // Splits the event on underscores and drops trailing empty parts. For
                            // example, "Buynow_shop_tap_kit" gives four parts: the first is
                            // renamed "BuyNowFromWebView" and all four are sent. "Promo_open"
                            // gives two parts, and the last two fields are sent as "".
                            if (pageTypeModel.getGaEvent().contains("_")) {
                                val strGAEvent = pageTypeModel.getGaEvent().split("_".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                if ((strGAEvent[0].equals("Buynow Intellikit", ignoreCase = true)) ||
                                    strGAEvent[0].equals("Buynow", ignoreCase = true)
                                ) {
                                    strGAEvent[0] = "BuyNowFromWebView"
                                }
                                if (strGAEvent.size > 3) {
                                    AnalyticsUtils.sendEvent(
                                        strGAEvent[0], strGAEvent[1], strGAEvent[2], strGAEvent[3], url
                                    )
                                } else if (strGAEvent.size > 2) {
                                    AnalyticsUtils.sendEvent(
                                        strGAEvent[0], strGAEvent[1], strGAEvent[2], "", url
                                    )
                                } else {
                                    AnalyticsUtils.sendEvent(strGAEvent[0], strGAEvent[1], "", "", url)
                                }
                            }
                            // Both the WebEngage and the Jarvis objects go to each of these two
                            // calls, so a message carrying both triggers both calls. The trackers
                            // share one try block, so an exception in one skips the ones after it.
                            if (pageTypeModel.getjObjWebEngageEvent() != null) {
                                AnalyticsEvents.trackEvent(
                                    context, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel
                                        .getjObjJarvisEvent()
                                )
                            }
                            if (pageTypeModel.getjObjJarvisEvent() != null) {
                                AnalyticsEvents.trackWebViewEvent(
                                    context, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel
                                        .getjObjJarvisEvent()
                                )
                            }
                            if (pageTypeModel.getjObjMoEngageEvent() != null) {
                                MoengageTracker.trackEventFromJson(
                                    context, pageTypeModel.getjObjMoEngageEvent(),
                                    TAG
                                )
                            }
                            if (pageTypeModel.getjObjAppsflyerevent() != null) {
                                AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        AppLogger.getInstance().logTrace(
                            TAG, "CommonWebView onActionCallback :" + pageTypeModel.getPageTypeValue()
                        )
                        ActivityRedirectionUtils.redirectToPage(
                            this@FitnessChallengeActivity,
                            pageTypeModel,
                            "",
                            ""
                        )
                    }
                }

                override fun onPageError(view: WebView, i: Int, description: String, failingUrl: String) {
                }

                override fun showProgress() {
                }

                // Only dismissal is handled here. onAppDialogShown shows the same spinner, and
                // showProgress does nothing.
                override fun hideProgress() {
                    dismissProgressIndicator()
                }

                override fun onAppDialogShown() {
                    showProgressIndicator()
                }
            })
        // Get UserProfile data
        mUserProfileData = UserProfileManager.getInstance(
            context
        )
        // A snapshot taken at creation. Elsewhere it is only written to the log in onResume.
        isLoggedIn = mUserProfileData.isLoggedIn
        callWebViewUrl(url, "onCreate")
    }

    /**
     * Parses the page's dates and stretches the end by 23 hours 59 minutes, so an end of midnight
     * covers its whole day up to 23:59. It returns as soon as fetchStepData has launched its own
     * coroutine, not when the sync ends. A string that does not match the pattern throws
     * DateTimeParseException.
     */
    private suspend fun syncStepData() {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val startTime = LocalDateTime.parse(startDate, formatter)
        val endTime = LocalDateTime.parse(endDate, formatter).plusHours(23).plusMinutes(59)
        fetchStepData(startTime, endTime)
    }

    /**
     * Seeds stepMap with a zero entry for each day in the range, then reads every page of
     * StepsRecord for the range on the IO dispatcher. It keeps records whose origin is
     * GOOGLE_FIT_PACKAGE, groups them by local day and totals each day on the main thread. Finally
     * it turns stepMap into weeklyArray and summaryJson for StepathonController.
     */
    private fun fetchStepData(startTime: LocalDateTime, endTime: LocalDateTime) {
        lifecycleScope.launch {
            var pageToken: String? = null
            val response = mutableListOf<StepsRecord>()
            val summaryJsons = JSONObject()

            // Clearing both structures keeps days from an earlier sync out of this result.
            // summaryJson is not reset.
            stepMap!!.clear()
            weeklyArray = JSONArray()

            // LocalDateTime.toString gives values such as "...T10:15". SimpleDateFormat.parse
            // reads only the leading yyyy-MM-dd part, so the time is ignored here.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                val startDate = sdf.parse(startTime.toString())
                val endDate = sdf.parse(endTime.toString())

                val calendar = Calendar.getInstance()
                calendar.time = startDate

                // Covers both end days inclusively. A range from day D to day D+2 produces three
                // keys with totalCount 0, so days without records still show up in the weekly
                // data.
                while (!calendar.time.after(endDate)) {
                    val date = sdf.format(calendar.time)
                    summaryJsons.put("totalCount", 0)
                    stepMap!![date] = summaryJsons
                    calendar.add(Calendar.DATE, 1)
                }
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

            try {
                withContext(Dispatchers.IO) {
                    // Pages through the results until the returned page token is null or empty. A
                    // page that contains at least one record from GOOGLE_FIT_PACKAGE sets the sync
                    // flag to 1.
                    do {
                        val responses = healthConnectClient.readRecords(
                            ReadRecordsRequest(
                                recordType = StepsRecord::class,
                                timeRangeFilter = TimeRangeFilter.between(startTime, endTime),
                                pageToken = pageToken
                            )
                        )
                        val filtered =
                            responses.records.filter { it.metadata.dataOrigin.packageName == GOOGLE_FIT_PACKAGE }
                        if (filtered.isNotEmpty()) {
                            response.addAll(filtered)
                            setManualSyncFlag(1)
                        }
                        pageToken = responses.pageToken
                    } while (!pageToken.isNullOrEmpty())
                }

                // Records are grouped by the local date of their start in the device's default
                // zone. A record that crosses midnight counts entirely toward its starting day.
                val recordsByDay = response.groupBy { it.startTime.atZone(ZoneId.systemDefault()).toLocalDate() }

                val recordMap = recordsByDay.mapValues { (_, stepsRecordsForDay) ->
                    mapOf(
                        "records" to stepsRecordsForDay.map { record ->
                            mapOf(
                                "startTime" to (record.startTime?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                                    ?.toString() ?: "N/A"),
                                "endTime" to (record.endTime?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                                    ?.toString() ?: "N/A"),
                                "steps" to record.count,
                                "durationSeconds" to if (record.startTime != null && record.endTime != null)
                                    Duration.between(record.startTime, record.endTime).seconds else 0L
                            )
                        },
                        "totalSteps" to stepsRecordsForDay.sumOf { it.count }
                    )
                }

                // Runs on the main thread because this block may show a dialog and a toast. When
                // the flag is still 0, stepMap keeps only the zero seeds.
                withContext(Dispatchers.Main) {
                    if (getManualSyncFlag() == 1) {
                        recordMap.forEach { (localDate, data) ->
                            (data["totalSteps"] as? Number)?.toInt() ?: 0

                            val records: List<Map<String, Any>> =
                                (data["records"] as? List<Map<String, Any>>) ?: emptyList()
                            // Each record is totalled or flagged on its own. totalCount sums the
                            // accepted records, and flagforNomanualRecord counts the rejected
                            // ones.
                            var totalManualEntryCount = 0
                            var flag = 0
                            val daySummary = JSONObject()
                            records.forEach { record ->
                                val stepCount = (record["steps"] as? Number)?.toInt() ?: 0
                                val durationSeconds = (record["durationSeconds"] as? Number)?.toLong() ?: 0L
                                // A record above the configured limit must also fit the rate
                                // limit/60 × its duration in seconds. With a limit of 600, a
                                // record of 3000 steps over 200 s gives 10×200 = 2000, which is
                                // less than 3000, so the record is flagged and left out. The same
                                // steps over 400 s give 4000 and are counted. A record of 500
                                // steps skips the rate check.
                                val apMaxLimit = AppConfig.getInstance().appManualEntryLimitStepsValue
                                val timePeriod = apMaxLimit / 60 * durationSeconds
                                if (stepCount > apMaxLimit) {
                                    if (timePeriod < stepCount) {
                                        flag++
                                        daySummary.put(
                                            "flagforNomanualRecord",
                                            flag
                                        )
                                    } else {
                                        totalManualEntryCount += stepCount
                                        daySummary.put(
                                            "totalCount",
                                            totalManualEntryCount
                                        )
                                    }
                                } else {
                                    totalManualEntryCount += stepCount
                                    daySummary.put(
                                        "totalCount",
                                        totalManualEntryCount
                                    )
                                }
                            }
                            // LocalDate.toString produces yyyy-MM-dd, matching the seeded keys, so
                            // this replaces the zero entry. A day with only flagged records has no
                            // totalCount, and the loop below reads it as 0.
                            stepMap!![localDate.toString()] = daySummary
                        }
                    } else {
                        showGoogleFitPermissionDialog()
                        Toast.makeText(
                            this@FitnessChallengeActivity,
                            "Google Fit data not available",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // Builds one weekly entry per stepMap key, holding date, flagged-record count,
                // step total and the current time as lastsync.
                for ((key, value) in stepMap!!) {
                    println("Date: $key, Steps: $value")
                    val summaryObj: JSONObject = (value as? JSONObject) ?: JSONObject()
                    val stepCount = summaryObj.optInt("totalCount", 0)
                    val manCount = summaryObj.optInt("flagforNomanualRecord", 0)
                    val timeMillis = System.currentTimeMillis()
                    val obj1 = JSONObject()
                    val dateCurrent = dateFormat!!.format(Date(timeMillis))
                    try {
                        obj1.put("date", key)
                        obj1.put("manualentryCount", manCount)
                        obj1.put("stepcountvalue", stepCount)
                        obj1.put("lastsync", dateCurrent)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                    weeklyArray!!.put(obj1)
                    // isSameDay compares only the date part. The entry whose date is today becomes
                    // summaryJson, and if no day in the range is today, summaryJson keeps its
                    // earlier value.
                    val isMatch: Boolean = isSameDay(dateCurrent, key)
                    if (isMatch) {
                        summaryJson = obj1
                    }
                }
                // weeklyArray gets one entry per day in the range, so any range of at least one
                // day is handed to StepathonController.
                if (weeklyArray!!.length() > 0 || summaryJson!!.length() > 0) {
                    syncHelper.loadStepathonData(summaryJson, weeklyArray)
                }
            } catch (e: Exception) {
                // a failed sync is logged; the page is not notified
                AppLogger.getInstance().logTrace(TAG, "Step sync failed: " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * The value is sent as accountfitsycwithhealth and decides, in fetchStepData, whether per-day
     * totals are built.
     */
    fun setManualSyncFlag(flag: Int) {
        this.manualSyncFlag = flag
    }

    /**
     * Starts a sync only when Health Connect is available and both step permissions are granted.
     * Unlike connectAccount, it never asks for missing permissions, so nothing happens without
     * them.
     */
    private fun startSyncJob() {
        lifecycleScope.launch {
            if (!isHealthConnectAvailable(this@FitnessChallengeActivity)) {
                return@launch
            }

            val allGranted: Boolean = checkHealthPermissions()

            if (allGranted) {
                syncStepData()
            }
        }
    }

    /**
     * Parses only the leading yyyy-MM-dd of each string. For example, a "yyyy-MM-dd HH:mm:ss"
     * timestamp matches a stored key of the same day. Text that does not parse is rethrown as
     * RuntimeException.
     */
    private fun isSameDay(currentDate: String, storedDate: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date1 = sdf.parse(currentDate)
            val date2 = sdf.parse(storedDate)
            return date2 != null && date1 == date2
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * turned into false. On Android 11 and later the result also depends on package visibility
     * rules.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            val packageManager = context.packageManager
            packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Copies the image over HTTP into one fixed file in the app's external Pictures directory,
     * overwriting any earlier copy. It returns a content URI from the FileProvider authority
     * "<package>.fileprovider". A non-200 response or an IOException returns null. The download
     * blocks the calling thread.
     */
    private fun downloadImage(imageUrl: String): Uri? {
        val imageFile = File(
            AppManager.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "shared_image.jpg"
        )
        var connection: HttpURLConnection? = null
        try {
            // Open a connection to the URL
            connection =
                FirebasePerfUrlConnection.instrument(URL(imageUrl).openConnection()) as HttpURLConnection
            connection.connect()
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.use { inputStream ->
                    FileOutputStream(imageFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // Copies in 1 KB chunks until read reports end of stream.
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
                return FileProvider.getUriForFile(
                    AppManager.getInstance().getAppContext(),
                    AppManager.getInstance().getAppContext().getPackageName() + ".fileprovider",
                    imageFile
                )
            } else {
                AppLogger.getInstance().logTrace(
                    TAG, "Failed to download image. Response code: " + connection.responseCode
                )
            }
        } catch (e: IOException) {
            AppLogger.getInstance().logTrace(
                TAG, "Error downloading image: " + e.message
            )
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }
        return null
    }

    /**
     * Sends the image to one fixed package first. If that start throws, for example because no
     * matching activity exists, the package is cleared and a system chooser is shown. A null uri
     * is only logged.
     */
    fun shareImage(mContext: Context, uri: Uri?) {
        if (uri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // NEW_TASK lets a context that is not an activity start the share, and the read grant
            // lets the receiving app open the content URI.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setPackage("com.instagram.android")
            try {
                mContext.startActivity(shareIntent)
            } catch (e: Exception) {
                // Log the exception and attempt a generic share
                e.printStackTrace()
                AppLogger.getInstance().logTrace(TAG, "eee=>" + e.message)
                shareIntent.setPackage(null)
                mContext.startActivity(Intent.createChooser(shareIntent, "Share Image"))
            }
        } else {
            AppLogger.getInstance().logTrace(TAG, "Failed Process")
        }
    }

    /**
     * Returns true only when online with a complete profile. When online with an incomplete
     * profile it opens the profile flow for a result and returns false. When offline it returns
     * false and shows nothing.
     */
    fun requireLogin(subText: String?, loginSource: MyProfileActivity.ProfileFlowType?): Boolean {
        if (AppUtils.isNetworkConnected(this)) {
            if (UserProfileManager.getInstance(this@FitnessChallengeActivity).isProfileComplete) {
                return true
            }
            IntentUtils.startMyProfileWithRedirectForResult(
                WeakReference(mActivity).get() as Activity?,
                loginSource,
                subText,
                "",
                false,
                ""
            )
        }
        return false
    }

    /**
     * Queues the load on the main dispatcher, so it runs after the caller returns. A logged-in
     * user gets the URL with fresh headers when the URL is not blank and the device is online.
     * Otherwise the login prompt is raised. The from argument only appears in the log.
     */
    private fun callWebViewUrl(loadUrl: String, from: String) {
        lifecycleScope.launch(Dispatchers.Main) {

            AppLogger.getInstance().logTrace(
                TAG, "M>>CommonWebView >>callWebViewUrl >> from >>$from"
            )
            if (UserProfileManager.getInstance(this@FitnessChallengeActivity).isLoggedIn) {
                try {
                    if (!loadUrl.trim { it <= ' ' }.isEmpty() && AppUtils.isNetworkConnected(
                            this@FitnessChallengeActivity
                        )
                    ) {
                        webView.loadUrl(loadUrl, buildRequestHeaders())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                requireLogin(
                    resources.getString(StringIds.login_or_register_to_for_stepathon),
                    MyProfileActivity.ProfileFlowType.VIEW_STEPATHON
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        AppLogger.getInstance().logTrace(TAG, "onStop")
        AppLogger.getInstance().logTrace(
            TAG, "M>>CommonWebView >>onstop >>"
        )
        // Either property may be unset if onCreate stopped early. The guard avoids
        // UninitializedPropertyAccessException, and otherwise the user details are pulled from the
        // cookies of the page currently shown.
        if (::webView.isInitialized && ::context.isInitialized) {
            AppLogger.getInstance().logTrace(
                TAG, " >>CommonWebView >>onstop >>"
            )
            LoginSyncUtils.syncUserDetailsFromCookies(
                context,
                webView.url
            )
        }
    }

    /**
     * Only delegates to super. The new intent's extras are not passed to handleIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.getInstance().logTrace(TAG, "onPause")
    }

    override fun onCountChanged(count: Int) {

    }

    override fun onEnabled(enabled: Boolean) {
        isSyncing = enabled
    }

    /**
     * Listens for the login/logout status action and closes the activity only when the user is no
     * longer logged in. A login broadcast leaves it open.
     */
    inner class LogOutBroadcastListener : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.getInstance().logTrace(
                TAG, "LogOutBroadcastListener >> url >>" + isSyncing2() + "   " + UserProfileManager.getInstance(
                    this@FitnessChallengeActivity
                )
                    .isLoggedIn
            )
            if (!UserProfileManager.getInstance(
                    this@FitnessChallengeActivity
                ).isLoggedIn
            ) {
                finish()
            }
        }
    }

    /**
     * Has only a cancel button, so it informs the user without starting any permission flow.
     */
    fun showGoogleFitPermissionDialog() {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setTitle(resources.getString(StringIds.permission_googlefit_syc_title))
        dialog.setMessage(resources.getString(StringIds.permission_msg_for_fit))
        dialog.setNegativeButton(resources.getString(StringIds.Cancel_btn_googlefit_name)) { d, which ->
            d.dismiss()
        }
        dialog.show()
    }

    override fun onItemSelected(errorMessage: String) {

    }

    override fun onDone() {
    }

    override fun onCancelled() {
    }

    override fun onValueChanged(errorMessage: String) {
    }

    /**
     * Reloads only the URL. onRefreshClick also re-renders webViewData.
     */
    override fun onReloadRequested() {
        callWebViewUrl(url, "reloadWebViews")
    }

    override fun onRefreshClick() {
        loadHtmlData()
    }

    /**
     * Dismisses the same dialog that showProgressBar and the web view callbacks show.
     */
    override fun hideProgressBar() {
        AppLogger.getInstance().logTrace(TAG, "dismissProgressIndicator")
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog.dismiss()
        }
    }

    override fun onBackPressed() {
        AppLogger.getInstance().logTrace(
            TAG, "CommonWebView >> onBackPressed >>"
        )
        // With no page loaded, back closes the activity. Otherwise the page's script handles it.
        if (webView.url == null) {
            super.onBackPressed()
            return
        }
        webView.loadUrl("javascript:onBackPressed()")
    }

    /**
     * Uses the file-upload message and makes the dialog non-cancelable, so the user cannot dismiss
     * it with back while it shows.
     */
    override fun showProgressBar() {
        AppLogger.getInstance().logTrace(
            TAG, "showProgressIndicator"
        )

        try {
            progressDialog.setMessage(
                context.resources.getString(StringIds.file_upload_msg)
            )
            progressDialog.isIndeterminate = true
            progressDialog.setCancelable(false)
            progressDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog.dismiss()
        }

    }

    /**
     * Tells the page which providers the device has by calling onHealthServicesCheck with the JSON
     * as a single-quoted string, for example
     * {"healthConnectIsAvailable":true,"googleFitIsAvailable":false}. Before onCreate has assigned
     * webView, only the log line runs.
     */
    fun checkServices() {
        val isHealthConnect = isHealthConnectAvailable(this)
        val isGoogle = isPackageInstalled(this, GOOGLE_FIT_PACKAGE)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("healthConnectIsAvailable", isHealthConnect)
            jsonObject.put("googleFitIsAvailable", isGoogle)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppLogger.getInstance().logTrace(
            TAG, "file: json : $jsonObject"
        )
        if (::webView.isInitialized) {
            webView.evaluateJavascript("javascript:onHealthServicesCheck('" + jsonObject + "')", null)
        }
    }

    override fun onRetry() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fitness_challenge)

        // Both must exist before any sync, because fetchStepData dereferences stepMap with !! and
        // checks summaryJson's length.
        summaryJson = JSONObject()
        stepMap = mutableMapOf()

        hideBottomButton()
        hideNestedScroll()

        // Assigned before initWebView, which reads context through UserProfileManager, and before
        // any progress dialog message lookup.
        context = this

        parentLayout = findViewById<LinearLayout>(ViewIds.llParent)!!
        emptyView = findViewById(ViewIds.emptyViewCarnival)
        webView = findViewById<CommonWebView>(ViewIds.wvMealPlanner)!!
        progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        syncHelper = StepathonController(this)
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        (mActivity as BaseCommunityActivity?)?.showhealthPermission(this)

        val intent = intent
        // Runs before initWebView so that url and refTag are set when the web view is configured
        // and loaded.
        handleIntent(intent)

        // Must be found before onDestroy, which dereferences it with !!.
        hiddenWebView = findViewById(ViewIds.hiddenWebViewLoginSyncOrder)
        initWebView()

        logOutReceiver = LogOutBroadcastListener()
        val intentFilter = IntentFilter()
        intentFilter.addAction(getString(StringIds.action_status_change_login_logout))
        // On API 33 and later the registration uses the overload that takes an explicit export
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logOutReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(logOutReceiver, intentFilter)
        }
        initHealthClient()
        // Asks for step permissions at startup only if connectAccount has already run once, which
        // stored 1 under cntmyacnt_callbackrecived, and the permissions are still missing. Users
        // who never tapped connect are not prompted here.
        lifecycleScope.launch {
            if (!isHealthConnectAvailable(this@FitnessChallengeActivity)) {
                return@launch
            }
            val allGranted = checkHealthPermissions()
            if (!allGranted && ServiceFactory.getLocalPreferences()
                    .getInt(TAG, "cntmyacnt_callbackrecived", 0) == 1
            ) {
                requestPermissionsLauncher.launch(reqPermissions)
            }
        }
        onHideCleanView()
    }

    /**
     * Matches the page type case-insensitively against "connectmyaccount", "InstragramShare"
     * (spelled as the page sends it) and "syncdata". Any other type is ignored.
     */
    override fun onFitnessData(pageTypeModel: PageTypeModel2) {
        if (pageTypeModel.getPageTypeValue().equals("connectmyaccount", true)) {
            teamIdFromModel = pageTypeModel.team_id
            teamName = pageTypeModel.team_name
            connectAccount()
        } else if (pageTypeModel.getPageTypeValue().equals("InstragramShare", true)) {
            // Handle the sharing to Instagram logic
            val imageUrl = pageTypeModel.getImageUrl() // Get the image url from the pageTypeModel
            // The download runs inside this call, so the caller waits for the network copy. A null
            // result only shows a toast.
            val imageUri = downloadImage(imageUrl) // Download the image and get URI

            if (imageUri != null) {
                if (isPackageInstalled(this, "com.instagram.android")) {
                    shareImage(this, imageUri)
                } else {
                    ActivityRedirectionUtils.openMarketApp(this, "com.instagram.android")
                }
            } else {
                Toast.makeText(this, "Failed to prepare image for sharing.", Toast.LENGTH_SHORT).show()
            }
        } else if (pageTypeModel.getPageTypeValue().equals("syncdata", true)) {
            startDate = pageTypeModel.getStartDate()
            endDate = pageTypeModel.getEndDate()
            // Both dates must be non-blank, because syncStepData parses both and a blank value
            // would throw.
            if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
                startSyncJob()
            }
        }
    }

    /**
     * Records the connect request, reloads the page so the new preference value reaches the server
     * in the header, sends the analytics event, and then asks for step permissions if they are
     * missing.
     */
    fun connectAccount() {
        // This is written before the reload. The reload's headers are built inside the queued
        // coroutine, so cntmyacntcallbackrecived already reads 1.
        ServiceFactory.getLocalPreferences().putInt(
            TAG,
            "cntmyacnt_callbackrecived",
            1
        )
        callWebViewUrl(url, "reloadWebViews")
        AnalyticsEvents.sendStephathonConnectAccount(
            this,
            url,
            "stephathon homepage",
            teamName,
            teamIdFromModel
        )

        lifecycleScope.launch {
            if (!isHealthConnectAvailable(this@FitnessChallengeActivity)) {
                return@launch
            }

            val allGranted: Boolean = checkHealthPermissions()

            if (!allGranted) {
                requestPermissionsLauncher.launch(reqPermissions)
            }
        }
    }

    override fun onResponse(pageTypeModel: PageTypeModel2) {
    }

    /**
     * Reloads the page with fresh headers directly rather than through callWebViewUrl, so this
     * path never raises the login prompt. After a login page type it also hands the intent's team
     * id to StepathonController, when that id is not blank.
     */
    override fun onUserLoginStatusChange(
        isLoginPagetypeRecive: Boolean,
        iscallbackneedtohandle: Boolean,
        loginPagetypeindex: Int
    ) {
        AppLogger.getInstance().logTrace(TAG, "isLoginPagetypeRecive:$isLoginPagetypeRecive")
        try {
            if (!url.trim { it <= ' ' }.isEmpty() && AppUtils.isNetworkConnected(
                    this
                )
            ) {
                webView.loadUrl(url, buildRequestHeaders())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isLoginPagetypeRecive) {
            if (!teamId.isNullOrBlank()) {
                syncHelper.handleStringInput(teamId)
            }
        }
    }

    /**
     * When the callback needs handling, a non-empty redirectionUrl leads to the default back
     * action and an empty one to the landing home page. When no handling is needed, the default
     * back action runs.
     */
    override fun onToggled(isCallbackNeedToHandle: Boolean) {
        AppLogger.getInstance().logTrace(TAG, "CommonWebView >> isCallBackNeedToHandle $isCallbackNeedToHandle")
        if (isCallbackNeedToHandle) {
            if (redirectionUrl != null && redirectionUrl!!.isNotEmpty()) {
                AppLogger.getInstance().logTrace(TAG, "CommonWebView >> isCallBackNeedToHandle IF ")
                // Calling super skips this class's onBackPressed, which would otherwise pass the
                // back press to the page's script again.
                super.onBackPressed()
            } else {
                AppLogger.getInstance().logTrace(TAG, "CommonWebView >> isCallBackNeedToHandle ELSE ")
                finishActivityAndGoToLandingHomePage()
            }
        } else {
            super.onBackPressed()
        }
    }
}
