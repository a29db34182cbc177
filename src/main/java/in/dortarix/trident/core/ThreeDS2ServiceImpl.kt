/*
 * Runs the SDK service lifecycle. initialise installs a chaining crash handler, resets pending
 * state, publishes configuration into SdkGlobals, starts certificate loading in the background,
 * collects device warnings and marks the state complete. createTransaction then either runs a
 * RenewalFlowHandler at once with the configuration in sdkConfigRef or parks it in
 * transactionCallback. cleanup closes the current transaction and restores the uncaught-exception
 * handler that was there before. initState, the lazily built tracker and the lazily built crash
 * handler are shared by all calls. initialise must run first: createTransaction rejects earlier
 * calls, and context and warningTracker stay unset until then.
 */
package `in`.dortarix.trident.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.analytics.CrashHandler
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.data.DeviceSeverity
import `in`.dortarix.trident.data.Warning
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.exception.SDKNotInitializedException
import `in`.dortarix.trident.exception.SDKRuntimeException
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import `in`.dortarix.trident.security.CertificateStatus
import org.json.JSONException
import org.json.JSONObject

internal class ThreeDS2ServiceImpl constructor(
    internal val sdkHelper: SdkHelper,
) : ThreeDS2Service {

    /**
     * This is assigned inside initialise, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    /**
     * cleanup closes and clears this. It is also read once, when the tracker is first built.
     */
    var transaction: Transaction? = null
    /**
     * initialise moves this from INSTANTIATED to INITIATE_STARTED and then to INITIATE_COMPLETED.
     */
    private val initState = AtomicReference(InitiateState.INSTANTIATED)
    private val warnings = ArrayList<Warning>()
    /**
     * Built once, on first access, so the sdkTransactionId recorded is whatever transaction holds
     * at that moment. In initialise that happens through the crash handler, usually before any
     * transaction exists, which gives "".
     */
    private val trackerLazy = lazy {
        sdkHelper.getAnalyticsTracker(
            mapOf(
                "sdkTransactionId" to (transaction?.sdkTransactionId ?: "")
            )
        )
    }
    /**
     * initialise resets this to null, so a transaction created afterwards is parked until a value
     * is stored again.
     */
    internal val sdkConfigRef = AtomicReference<StateFlow<CertificateStatus>?>(null)
    /**
     * Holds at most one pending action. A second createTransaction made before configuration is
     * ready replaces the first.
     */
    internal var transactionCallback: FlowConsumer = NoOpFlowConsumer
    /**
     * Built from the tracker on first use, so the first access also builds the tracker.
     */
    private val exceptionHandlerLazy = lazy {
        sdkHelper.getCrashHandler(tracker)
    }
    internal lateinit var warningTracker: DeviceInfoCollector

    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    override fun initialise(
        context: Context,
        configParameters: ConfigParameters,
        locale: String?,
        uiCustomization: UiCustomization?,
    ) {

        // Set before any other step, so createTransaction accepts calls even if a later step here
        // throws.
        initState.set(InitiateState.INITIATE_STARTED)
        val crashHandler = exceptionHandlerLazy.value
        // If the current default handler is already this crash handler, the saved previous handler
        // is kept. This way a second initialise does not make the handler chain to itself.
        crashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler().takeIf { it !== crashHandler } ?: crashHandler.previousHandler
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        sdkConfigRef.set(null)
        transactionCallback = NoOpCollector
        tracker.trackEvent(
            "trident",
            "info",
            "initialise",
            JSONObject().apply {
                put(
                    "started",
                    "Started initialising the SDK"
                )
                put(
                    "sdk_version",
                    "1.0.5"
                )
                put(
                    "certification_version",
                    "1.0.0"
                )
            }
        )
        // The scope is new and not tied to any lifecycle, and initialise returns without waiting
        // for it.
        CoroutineScope(Dispatchers.IO).launch {
            CertificatesFetcher(context, this@ThreeDS2ServiceImpl, configParameters)
        }
        SdkGlobals.apply {
            // Config flags are copied into SdkGlobals under other names: fixOrIgnoreInvalidCRes
            // becomes isActive and fixTextMasqueradingAsOobIssue becomes isEnabled.
            isActive = configParameters.fixOrIgnoreInvalidCRes
            isEnabled = configParameters.fixTextMasqueradingAsOobIssue
            otpConfigs = configParameters.otpConfigs
            fileHelper = this@ThreeDS2ServiceImpl.sdkHelper.fileHelper
            tracker = this@ThreeDS2ServiceImpl.tracker
        }
        this@ThreeDS2ServiceImpl.context = context
        // The current time is passed as the expiry for the bundle at the given location.
        sdkHelper.fileHelper.renewFile(
            url = "https://assets.sdk-vendor.example/bundles/app/trident/v1-index_bundle.zip",
            fileLocation = "trident/v1-index_bundle.zip",
            expiresOn = System.currentTimeMillis()
        )
        // Cleared on every initialise, so repeated calls do not pile up duplicate warnings.
        warnings.clear()
        // Reported as SW01 with HIGH severity when either su binary path exists.
        if (isDeviceRooted()) {
            warnings.add(
                Warning(
                    "SW01",
                    "The device is Jail broken.",
                    DeviceSeverity.HIGH
                )
            )
        }
        val manufacturer = Build.MANUFACTURER
        if(isEmulator(manufacturer)){
            warnings.add(
                Warning(
                    "SW03",
                    "An emulator is being used to run the App.",
                    DeviceSeverity.HIGH
                )
            )
        }
        // Any exception from the check counts as no debugger attached.
        val isDebuggerAttached = try {
            Debug.isDebuggerConnected()
        } catch (e: Exception) {
            false
        }
        if (isDebuggerAttached) {
            warnings.add(
                Warning(
                    "SW04",
                    "A debugger is attached to the App.",
                    DeviceSeverity.MEDIUM
                )
            )
        }
        // Built after the three checks so that it gets their ids, for example ["SW01", "SW04"] on
        // a rooted device under a debugger.
        warningTracker = DeviceInfoCollector(
            context,
            tracker
        )
        warningTracker.collectDeviceInfo(
            warnings.map { it.id }
        )
        SdkGlobals.uiCustomization = uiCustomization
        // Reached only if no step above threw.
        initState.set(InitiateState.INITIATE_COMPLETED)
    }

    override fun getSDKVersion(): String {
        ("1.0.0").also {
            tracker.trackEvent(
                "trident",
                "info",
                "sdk_version",
                JSONObject().apply {
                    put(
                        "sdk_version",
                        it
                    )
                }
            )
            return it
        }
    }

    override fun createTransaction(
        directoryServerID: String,
        messageVersion: String?,
        onTransaction: (Transaction) -> Unit,
    ) {
        tracker.trackEvent(
            "trident",
            "info",
            "create_transaction",
            JSONObject().apply {
                put("called", "createTransaction called")
            }
        )
        try {
            // The state is read once here, so a call made while initialise is still running
            // passes.
            if (isInitialised().not()) {
                throw SDKNotInitializedException()
            }
            val renewalFlow = RenewalFlowHandler(
                this,
                directoryServerID,
                messageVersion,
                onTransaction
            )
            // Run now if the configuration is already available, otherwise run once it arrives
            val sdkConfig = sdkConfigRef.get()
            if (sdkConfig != null) {
                renewalFlow.invoke(sdkConfig)
            } else {
                transactionCallback = renewalFlow
            }
        } catch (e: SDKNotInitializedException) {
            tracker.trackException(
                "lifecycle",
                "trident",
                "initialise",
                "SDK not initialized",
                e
            )
            throw e
        } catch (e: InvalidInputException) {
            tracker.trackException(
                "lifecycle",
                "trident",
                "initialise",
                "Invalid Input",
                e
            )
            throw e
        } catch (e: SDKRuntimeException) {
            tracker.trackException(
                "lifecycle",
                "trident",
                "initialise",
                "SDK Runtime Exception",
                e
            )
            throw e
        }
    }

    private fun isInitialised(): Boolean {
        // True from the start of initialise onward, even if initialise failed partway.
        return initState.get() == InitiateState.INITIATE_STARTED || initState.get() == InitiateState.INITIATE_COMPLETED
    }

    override fun cleanup(context: Context) {
        val trackerLocal = tracker
        trackerLocal.trackEvent(
            "trident",
            "info",
            "cleanup",
            JSONObject().apply {
                put("state", "cleanup called")
            }
        )
        // Closing here means a later createTransaction starts with no transaction held.
        transaction?.close()
        transaction = null
        // Put back the handler that was installed before initialise
        val lazyValue = exceptionHandlerLazy.value
        val crashHandler = lazyValue.previousHandler
        // Another CrashHandler is never reinstalled. A null previous handler clears the JVM-wide
        // default.
        if (crashHandler == null || crashHandler !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
        // Cleared so the next initialise records the handler that is current at that time.
        lazyValue.previousHandler = null
    }

    /**
     * Every access goes through the lazy value, so the first read anywhere fixes its parameters.
     */
    internal val tracker: AnalyticsLogger get() = trackerLazy.value

    private fun isDeviceRooted(): Boolean {
        return try {
            // Only these two paths are checked. An exception from the file system counts as not
            // rooted.
            File("/system/bin/su").exists() || File("/system/xbin/su").exists()
        } catch (e: Exception) {
            false
        }
    }

    // Matches build properties of known emulator images
    private fun isEmulator(manufacturer: String): Boolean {
        // "&&" binds tighter than "||", so each group joined by "||" is a separate match. For
        // example, manufacturer "Xiaomi" with board "QC_Reference_Phone" fails that clause, but
        // any device whose Build.HOST starts with "Build" matches.
        return manufacturer == "Google" && Build.BRAND == "google" && Build.FINGERPRINT.startsWith("google/sdk_gphone_") && Build.FINGERPRINT.endsWith(":user/release-keys") && Build.PRODUCT.startsWith("sdk_gphone_") && Build.MODEL.startsWith("sdk_gphone_") || manufacturer == "Google" && Build.BRAND == "google" && Build.FINGERPRINT.startsWith("google/sdk_gphone64_") && (Build.FINGERPRINT.endsWith(":userdebug/dev-keys") || Build.FINGERPRINT.endsWith(":user/release-keys")) && Build.PRODUCT.startsWith("sdk_gphone64_") && Build.MODEL.startsWith("sdk_gphone64_") || Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || "QC_Reference_Phone" == Build.BOARD && !"Xiaomi".equals(manufacturer, ignoreCase = true) || manufacturer.contains("Genymotion") || Build.HOST.startsWith("Build") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk" == Build.PRODUCT
    }


    @Throws(JSONException::class)
    override fun getWarnings(): MutableList<Warning> {
        val trackerLocal = tracker
        // The log holds the current list of warnings from the last initialise.
        trackerLocal.trackEvent(
            "trident",
            "info",
            "get_warnings",
            JSONObject().apply {
                put("device_warnings", warnings)
            }
        )
        // This is the service's own list, so edits by the caller show up in later calls until the
        // next initialise clears it.
        return warnings
    }
}
