/*
 * Gathers a fixed catalogue of device, telephony, Wi-Fi, Bluetooth, build and settings values into
 * JSON keyed by short codes, and records a reason code for each value it cannot supply.
 * collectDeviceInfo walks the codes in a fixed order, mostly through putValueOrReason, which runs
 * a reader lambda and files the result either in deviceInfo or, when it is null, empty or throws,
 * in unavailableReasons. Readers are handed the collector itself and call back into its setting
 * helpers, which read Settings.Secure, System and Global. At the end, payload holds a version tag,
 * both maps and the sw list, while summary holds only their keys. The four JSON objects are fields
 * that nothing here clears, so a second collection adds to the first.
 */
package `in`.dortarix.trident.core

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import `in`.dortarix.trident.analytics.AnalyticsLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the collected state for one device. A context and a tracker are required, but only context
 * is used in the code shown.
 */
class DeviceInfoCollector(
    val context: Context,
    val tracker: AnalyticsLogger
) {
    /**
     * Final result: "DV" plus "DD", "DPNA" and "SW". It is filled only at the end of
     * collectDeviceInfo.
     */
    val payload = JSONObject()
    /**
     * Code-to-value map for every value that was read. It becomes "DD" in payload.
     */
    val deviceInfo = JSONObject()
    /**
     * Code-to-reason map for values that could not be read. It becomes "DPNA" in payload. In one
     * run a code lands in this map or in deviceInfo, not both.
     */
    val unavailableReasons = JSONObject()
    /**
     * Lists only the key names of DD and DPNA, plus the SW entries. It is built from the maps at
     * the moment collection ends.
     */
    val summary = JSONObject()

    /**
     * Writes C018 straight into deviceInfo. The summary key list is built at the end of
     * collectDeviceInfo, so C018 shows in summary only if this is called first.
     */
    fun setTransactionId(transactionId: String) {
        deviceInfo.put("C018", transactionId)
    }

    // Stores the value under the key; a null or empty value records the reason code instead.
    fun putValueOrReason(key: String, reason: String, valueProvider: () -> Any?) {
        // Any exception from the reader is caught here. It records RE03 no matter which reason the
        // caller passed. For example, a permission SecurityException thrown by a telephony reader
        // yields RE03 rather than RE04.
        try {
            val value = valueProvider()
            // An empty string counts as missing. A reader returning "" gives the reason code, not
            // an empty entry.
            if (value is String && value == "") {
                unavailableReasons.put(key, reason)
            } else if (value != null) {
                deviceInfo.put(key, value)
            } else {
                unavailableReasons.put(key, reason)
            }
        } catch (e: Exception) {
            unavailableReasons.put(key, "RE03")
        }
    }

    /**
     * sw is copied into payload and summary as "SW". An empty list leaves "SW" out of payload but
     * still puts an empty array in summary.
     */
    fun collectDeviceInfo(sw: List<String>) {
        deviceInfo.put("C001", "Android")
        putValueOrReason("C002", "RE04") { Build.MODEL }
        try {
            // The C003 text joins the constant name, the release and the level. For example, on
            // level 33 it becomes "Android TIRAMISU 13 API 33".
            val sdk = Build.VERSION.SDK_INT
            // This looks up the public field of VERSION_CODES whose value equals SDK_INT. If none
            // matches it throws, and the catch records RE04 for C003.
            val apiCodeName = Build.VERSION_CODES::class.java.fields.first { it.getInt(null) == sdk }.name
            deviceInfo.put("C003", "Android $apiCodeName ${Build.VERSION.RELEASE} API $sdk")
        } catch (e: Exception) {
            unavailableReasons.put("C003", "RE04")
        }
        // Written directly with no reason fallback. With org.json, putting a null value removes
        // the key, so a null here would leave C004 out of both maps.
        deviceInfo.put("C004", Build.VERSION.RELEASE)
        putValueOrReason("C005", "RE04") { LocaleProvider(this)() }
        putValueOrReason("C006", "RE04") { TimezoneOffsetProvider(this)() }
        putValueOrReason("C008", "RE04") { ScreenResolutionProvider(this)() }
        try {
            // C009 is read only with BLUETOOTH_CONNECT granted. Both a denial and any exception
            // while getting the manager record RE03.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The safe cast and the null-safe adapter mean a missing service passes a null
                // adapter to the reader, not an exception here.
                val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                val bluetoothAdapter = bluetoothManager?.adapter
                putValueOrReason("C009", "RE04") { BluetoothNameProvider(bluetoothAdapter)() }
            } else {
                unavailableReasons.put("C009", "RE03")
            }
        } catch (e: Exception) {
            unavailableReasons.put("C009", "RE03")
        }
        putValueOrReason("C010", "RE04") { LocalIpv4Provider(this)() }
        try {
            // This is a hard cast, so a missing location service throws. The catch below then
            // gives RE04 for both C011 and C012, unlike the RE03 used when GPS is off or a
            // permission is denied.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Both fine and coarse permission are required. If GPS is on but either permission
                // is missing, C011 and C012 get RE03.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // One last-known fix is fetched once and shared by both readers. Latitude and
                    // longitude therefore come from the same location.
                    val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    putValueOrReason("C011", "RE04") { LatitudeProvider(location, this)() }
                    putValueOrReason("C012", "RE04") { LongitudeProvider(location, this)() }
                } else {
                    unavailableReasons.put("C011", "RE03")
                    unavailableReasons.put("C012", "RE03")
                }
            } else {
                unavailableReasons.put("C011", "RE03")
                unavailableReasons.put("C012", "RE03")
            }
        } catch (e: Exception) {
            unavailableReasons.put("C011", "RE04")
            unavailableReasons.put("C012", "RE04")
        }
        deviceInfo.put("C013", context.packageName)
        // The value is stored as returned. Unlike the reader-based codes, it has no reason
        // fallback.
        deviceInfo.put("C014", SdkAppIdProvider.getSdkAppId(context))
        deviceInfo.put("C015", "1.0.0")
        deviceInfo.put("C016", "3DS_LOA_SDK_JTPL_020200_00788")
        putValueOrReason("C017", "RE04") { UtcTimestampProvider(this)() }
        // May be null, because of the safe cast. Each telephony reader below receives it as it is,
        // and a reader that throws is recorded as RE03.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Only A003, A019 and A027 are gated on READ_PHONE_STATE. The other telephony codes below
        // are attempted regardless and rely on putValueOrReason to catch failures.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            unavailableReasons.put("A003", "RE03")
            unavailableReasons.put("A019", "RE03")
            unavailableReasons.put("A027", "RE03")
        } else {
            putValueOrReason("A003", "RE04") { DeviceSoftwareVersionProvider(telephonyManager)() }
            putValueOrReason("A019", "RE04") { VoicemailTagLookup(telephonyManager)() }
            putValueOrReason("A027", "RE04") { CallForwardingProvider(telephonyManager)() }
        }
        // These codes are never read. They always carry the reason shown, whatever the device.
        unavailableReasons.put("A001", "RE04")
        unavailableReasons.put("A002", "RE04")
        unavailableReasons.put("A004", "RE03")
        unavailableReasons.put("A005", "RE03")
        putValueOrReason("A006", "RE04") { CellLocationProvider(telephonyManager)() }
        putValueOrReason("A007", "RE04") { MmsUserAgentSupplier(telephonyManager)() }
        putValueOrReason("A008", "RE04") { CallStateProvider(telephonyManager)() }
        putValueOrReason("A009", "RE04") { DataActivityProvider(telephonyManager)() }
        putValueOrReason("A010", "RE04") { NetworkOperatorNameProvider(telephonyManager)() }
        putValueOrReason("A011", "RE04") { DataNetworkTypeProvider(telephonyManager)() }
        putValueOrReason("A012", "RE04") { ActiveModemCountProvider(telephonyManager)() }
        putValueOrReason("A013", "RE04") { PhoneTypeProvider(telephonyManager)() }
        putValueOrReason("A014", "RE04") { SimCountryIsoProvider(telephonyManager)() }
        putValueOrReason("A015", "RE04") { SimOperatorProvider(telephonyManager)() }
        putValueOrReason("A016", "RE04") { SimOperatorNameProvider(telephonyManager)() }
        unavailableReasons.put("A017", "RE04")
        putValueOrReason("A018", "RE04") { SimStateProvider(telephonyManager)() }
        unavailableReasons.put("A020", "RE03")
        putValueOrReason("A021", "RE04") { SimCardPresenceProvider(telephonyManager)() }
        val sdkInt = Build.VERSION.SDK_INT
        putValueOrReason("A022", "RE04") { NetworkCountryIsoProvider(telephonyManager)() }
        putValueOrReason("A023", "RE04") { NetworkRoamingProvider(telephonyManager)() }
        putValueOrReason("A024", "RE04") { SmsCapableProvider(telephonyManager)() }
        putValueOrReason("A025", "RE04") { TtySupportProvider(this, telephonyManager)() }
        putValueOrReason("A026", "RE04") { VoiceCapableProvider(telephonyManager)() }
        // Codes that depend on API level get RE02 below the threshold and are only read at or
        // above it. For example, on level 29, A138 to A143 are read and A145 gets RE02.
        if (sdkInt >= 28) putValueOrReason("A138", "RE04") { SimCarrierIdProvider(telephonyManager)() } else unavailableReasons.put("A138", "RE02")
        if (sdkInt >= 28) putValueOrReason("A139", "RE04") { SimCarrierIdNameReader(telephonyManager)() } else unavailableReasons.put("A139", "RE02")
        if (sdkInt >= 29) putValueOrReason("A140", "RE04") { ManufacturerCodeReader(telephonyManager)() } else unavailableReasons.put("A140", "RE02")
        if (sdkInt >= 29) putValueOrReason("A141", "RE04") { SimCarrierIdProvider2(telephonyManager)() } else unavailableReasons.put("A141", "RE02")
        if (sdkInt >= 29) putValueOrReason("A142", "RE04") { SimCarrierIdNameLookup(telephonyManager)() } else unavailableReasons.put("A142", "RE02")
        if (sdkInt >= 29) putValueOrReason("A143", "RE04") { MultiSimSupportLookup(telephonyManager)() } else unavailableReasons.put("A143", "RE02")
        if (sdkInt >= 30) putValueOrReason("A145", "RE04") { SubscriptionIdLookup(telephonyManager)() } else unavailableReasons.put("A145", "RE02")
        // Fetched from the application context rather than the caller's context, as Android
        // advises for the Wi-Fi service to avoid holding an activity. The safe cast passes null to
        // the readers if the service is missing.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // A028 to A030 are always reported with RE03. They are never read.
        unavailableReasons.put("A028", "RE03")
        unavailableReasons.put("A029", "RE03")
        unavailableReasons.put("A030", "RE03")
        putValueOrReason("A031", "RE04") { WifiNetworkIdProvider(wifiManager)() }
        putValueOrReason("A032", "RE04") { Wifi5GhzSupportProvider(wifiManager)() }
        putValueOrReason("A033", "RE04") { RttSupportProvider(this, wifiManager)() }
        putValueOrReason("A034", "RE04") { EnhancedPowerReportingProvider(wifiManager)() }
        putValueOrReason("A035", "RE04") { P2pSupportedProvider(wifiManager)() }
        putValueOrReason("A036", "RE04") { PreferredNetworkOffloadProvider(wifiManager)() }
        putValueOrReason("A037", "RE04") { WifiScanAlwaysProvider(wifiManager)() }
        putValueOrReason("A038", "RE04") { TdlsSupportProvider(wifiManager)() }
        if (sdkInt >= 30) putValueOrReason("A146", "RE04") { Wifi6GhzSupportProvider(wifiManager)() } else unavailableReasons.put("A146", "RE02")
        putValueOrReason("A147", "RE04") { WifiPasspointFqdnProvider(wifiManager)() }
        putValueOrReason("A148", "RE04") { WifiPasspointNameProvider(wifiManager)() }
        // Looked up again here, separately from the C009 block, so it is also available when
        // BLUETOOTH_CONNECT was denied. A041 is read either way.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val bluetoothAdapter = bluetoothManager?.adapter
        unavailableReasons.put("A039", "RE03")
        putValueOrReason("A041", "RE04") { BluetoothEnabledProvider(bluetoothAdapter)() }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            unavailableReasons.put("A040", "RE03")
            unavailableReasons.put("A149", "RE03")
        } else {
            // Paired-device addresses go to A040 as one array. Aliases are only gathered from API
            // 30 (R). Below that, aliases stays empty, so A149 gets RE02 while A040 still holds
            // the addresses.
            bluetoothAdapter?.let {
                val pairedDevices: Set<BluetoothDevice> = it.bondedDevices
                val addresses = JSONArray()
                val aliases = JSONArray()
                for (device in pairedDevices) {
                    addresses.put(device.address)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) aliases.put(device.alias)
                }
                deviceInfo.put("A040", addresses)
                // No paired devices gives an empty A040 array in deviceInfo. It also gives RE02
                // for A149, because the alias list is empty too.
                if (aliases.length() == 0) unavailableReasons.put("A149", "RE02") else deviceInfo.put("A149", aliases)
            } ?: run {
                // Without an adapter, A040 records RE04.
                unavailableReasons.put("A040", "RE04")
            }
        }
        // The Build constants are stored directly, with no reason path. A null among them, such as
        // a missing radio version, leaves that key out of both maps.
        deviceInfo.put("A042", Build.BOARD)
        deviceInfo.put("A043", Build.BOOTLOADER)
        deviceInfo.put("A044", Build.BRAND)
        deviceInfo.put("A045", Build.DEVICE)
        deviceInfo.put("A046", Build.DISPLAY)
        deviceInfo.put("A047", Build.FINGERPRINT)
        deviceInfo.put("A048", Build.HARDWARE)
        deviceInfo.put("A049", Build.ID)
        deviceInfo.put("A050", Build.MANUFACTURER)
        deviceInfo.put("A051", Build.PRODUCT)
        deviceInfo.put("A052", Build.getRadioVersion())
        unavailableReasons.put("A053", "RE03")
        if (sdkInt >= 31) deviceInfo.put("A153", Build.SKU) else unavailableReasons.put("A153", "RE02")
        if (sdkInt >= 31) deviceInfo.put("A154", Build.SOC_MANUFACTURER) else unavailableReasons.put("A154", "RE02")
        if (sdkInt >= 31) deviceInfo.put("A155", Build.SOC_MODEL) else unavailableReasons.put("A155", "RE02")
        // Each ABI list is turned into a JSON array, so a device without 32-bit ABIs gets an empty
        // array rather than a reason.
        deviceInfo.put("A054", JSONArray(Build.SUPPORTED_32_BIT_ABIS))
        deviceInfo.put("A055", JSONArray(Build.SUPPORTED_64_BIT_ABIS))
        deviceInfo.put("A056", Build.TAGS)
        // Build.TIME is milliseconds since the epoch, stored as text.
        deviceInfo.put("A057", Build.TIME.toString())
        deviceInfo.put("A058", Build.TYPE)
        deviceInfo.put("A059", Build.USER)
        deviceInfo.put("A060", Build.VERSION.CODENAME)
        deviceInfo.put("A061", Build.VERSION.INCREMENTAL)
        deviceInfo.put("A062", Build.VERSION.PREVIEW_SDK_INT.toString())
        deviceInfo.put("A063", sdkInt.toString())
        deviceInfo.put("A064", Build.VERSION.SECURITY_PATCH)
        putValueOrReason("A065", "RE04") { AccessibilityDisplayInversionProvider(this)() }
        putValueOrReason("A066", "RE04") { AccessibilityEnabledProvider(this)() }
        putValueOrReason("A067", "RE04") { SpeakPasswordProvider(this)() }
        putValueOrReason("A068", "RE04") { AllowedGeolocationOriginsProvider(this)() }
        putValueOrReason("A069", "RE04") { AndroidIdProvider(this)() }
        putValueOrReason("A071", "RE04") { DefaultInputMethodProvider(this)() }
        putValueOrReason("A073", "RE04") { EnabledAccessibilityServicesProvider(this)() }
        putValueOrReason("A074", "RE04") { EnabledInputMethodsReader(this)() }
        putValueOrReason("A075", "RE04") { InputMethodSelectorVisibilityReader(this)() }
        putValueOrReason("A076", "RE04") { InstallUnknownAppsLookup(this)() }
        putValueOrReason("A077", "RE04") { AdbEnabledProvider(this)() }
        putValueOrReason("A078", "RE04") { MockLocationProvider(this)() }
        unavailableReasons.put("A079", "RE02")
        putValueOrReason("A080", "RE04") { PlayProtectProvider(this)() }
        putValueOrReason("A081", "RE04") { KeyguardSecureProvider(this)() }
        putValueOrReason("A082", "RE04") { TtsDefaultSynthProvider(this)() }
        putValueOrReason("A083", "RE04") { TtsEnabledPluginsReader(this)() }
        if (sdkInt >= 28) putValueOrReason("A150", "RE04") { SecureFrpModeReader(this)() } else unavailableReasons.put("A150", "RE02")
        if (sdkInt >= 30) putValueOrReason("A151", "RE04") { SecureFrpModeReader(this)() } else unavailableReasons.put("A151", "RE02")
        putValueOrReason("A084", "RE04") { DisplayTimeoutProvider(this)() }
        putValueOrReason("A085", "RE04") { PaymentConfig(this)() }
        putValueOrReason("A086", "RE04") { AlwaysFinishActivitiesSetting(this)() }
        putValueOrReason("A087", "RE04") { PreviousMonthAdapter(this)() }
        putValueOrReason("A088", "RE04") { DefaultTtsProvider(this)() }
        putValueOrReason("A089", "RE04") { PreferenceStore(this)() }
        putValueOrReason("A070", "RE04") { DataRoamingProvider(this)() }
        putValueOrReason("A090", "RE04") { DevelopmentSettingsProvider(this)() }
        putValueOrReason("A072", "RE04") { DeviceProvisionedProvider(this)() }
        putValueOrReason("A091", "RE04") { HttpProxyProvider(this)() }
        putValueOrReason("A092", "RE04") { NetworkPreferenceLookup(this)() }
        try {
            // The setting is read with a default of -1 and passed through the mapper. A mapped
            // result equal to "-1" records RE04 instead of a value, and any exception also records
            // RE04.
            val stayOnWhilePluggedIn = IntStringMapper2.instance.invoke(SystemIntReader.invoke(context.contentResolver, "stay_on_while_plugged_in", -1)) as String?
            if (stayOnWhilePluggedIn == "-1") unavailableReasons.put("A093", "RE04") else deviceInfo.put("A093", stayOnWhilePluggedIn)
        } catch (e: Exception) {
            unavailableReasons.put("A093", "RE04")
        }
        putValueOrReason("A094", "RE04") { TransitionAnimationScaleReader(this)() }
        putValueOrReason("A095", "RE04") { UsbMassStorageCheck(this)() }
        putValueOrReason("A096", "RE04") { UseGoogleMailProvider(this)() }
        putValueOrReason("A097", "RE04") { DebuggerWaitLookup(this)() }
        // These two pass RE02 as their reason, so a null or empty result is reported as RE02, not
        // RE04. An exception still gives RE03.
        putValueOrReason("A098", "RE02") { ConfigLookup(this)() }
        putValueOrReason("A152", "RE02") { DeviceIdLookup(this)() }
        putValueOrReason("A099", "RE04") { AccessibilityShortcutProvider(this)() }
        putValueOrReason("A100", "RE04") { BluetoothDiscoverabilityProvider(this)() }
        putValueOrReason("A101", "RE04") { BluetoothDiscoverabilityTimeoutReader(this)() }
        unavailableReasons.put("A102", "RE02")
        putValueOrReason("A103", "RE04") { DtmfToneTypeProvider(this)() }
        putValueOrReason("A104", "RE04") { DtmfToneLookup(this)() }
        putValueOrReason("A105", "RE04") { EndButtonBehaviorLookup(this)() }
        putValueOrReason("A106", "RE04") { WindowAnimationScaleReader(this)() }
        // The inverse of the other gates: A107 and A123 are read only below level 33 and get RE02
        // from 33 onward.
        if (sdkInt < 33) putValueOrReason("A107", "RE04") { HapticFeedbackSetting(this)() } else unavailableReasons.put("A107", "RE02")
        putValueOrReason("A108", "RE04") { ShowTouchesProvider(this)() }
        putValueOrReason("A109", "RE04") { NotificationSoundLookup(this)() }
        putValueOrReason("A110", "RE04") { MuteStreamsLookup(this)() }
        putValueOrReason("A111", "RE04") { LockSoundsProvider(this)() }
        putValueOrReason("A112", "RE04") { ScreenBrightnessSetting(this)() }
        putValueOrReason("A113", "RE04") { ScreenOffTimeoutProvider(this)() }
        putValueOrReason("A114", "RE04") { StayOnPluggedProvider(this)() }
        putValueOrReason("A115", "RE04") { SoundEffectsEnabledProvider(this)() }
        putValueOrReason("A116", "RE04") { AutoCapsProvider(this)() }
        putValueOrReason("A117", "RE04") { AutoPunctuateProvider(this)() }
        putValueOrReason("A118", "RE04") { AutoReplaceReader(this)() }
        putValueOrReason("A119", "RE04") { ShowPasswordProvider(this)() }
        putValueOrReason("A120", "RE04") { Clock24HourProvider(this)() }
        putValueOrReason("A121", "RE04") { UserRotationProvider(this)() }
        putValueOrReason("A122", "RE04") { VibrateOnProvider(this)() }
        if (sdkInt < 33) putValueOrReason("A123", "RE04") { VibrateWhenRingingProvider(this)() } else unavailableReasons.put("A123", "RE02")
        val packageManager = context.packageManager
        putValueOrReason("A124", "RE04") { SafeModeProvider(packageManager)() }
        unavailableReasons.put("A125", "RE02")
        if (sdkInt >= 30) putValueOrReason("A126", "RE04") { InstallingPackageProvider(packageManager, this)() } else unavailableReasons.put("A126", "RE02")
        putValueOrReason("A127", "RE04") { FeatureCountProvider(packageManager)() }
        putValueOrReason("A128", "RE04") { SharedLibraryCountProvider(packageManager)() }
        putValueOrReason("A129", "RE04") { ExternalStorageStateProvider() }
        putValueOrReason("A130", "RE04") { AvailableLocaleCount() }
        // Shared by the five display readers below, so they all see the same metrics snapshot.
        val displayMetrics = context.resources.displayMetrics
        putValueOrReason("A131", "RE04") { DisplayDensityReader(this, displayMetrics)() }
        putValueOrReason("A132", "RE04") { DensityDpiProvider(displayMetrics)() }
        putValueOrReason("A133", "RE04") { ScaledDensityLookup(this, displayMetrics)() }
        putValueOrReason("A134", "RE04") { XDpiProvider(this, displayMetrics)() }
        putValueOrReason("A135", "RE04") { YDpiProvider(this, displayMetrics)() }
        putValueOrReason("A136", "RE04") { TotalDiskBytesProvider() }
        putValueOrReason("A137", "RE04") { UserAgentProvider(this)() }

        // Runs after every code has been placed. DD and DPNA are added only when non-empty, but
        // summary always gets all three arrays, which may be empty.
        payload.put("DV", "1.6")
        if (deviceInfo.length() > 0) payload.put("DD", deviceInfo)
        // The key names are copied at this moment. Later additions to deviceInfo, such as C018 set
        // after collection, do not appear in summary.
        summary.put("DD", JSONArray().apply { deviceInfo.keys().forEach { put(it) } })
        if (unavailableReasons.length() > 0) payload.put("DPNA", unavailableReasons)
        summary.put("DPNA", JSONArray().apply { unavailableReasons.keys().forEach { put(it) } })
        if (sw.isNotEmpty()) payload.put("SW", JSONArray(sw))
        summary.put("SW", JSONArray(sw))
    }

    // The readers ask the collector for settings of this device through these members.
    // Kept as the platform's type: a reader that reads a missing setting as text fails, and
    // putValueOrReason records the reason.
    fun getSecureSetting(key: String) = Settings.Secure.getString(context.contentResolver, key)

    /**
     * Delegates to the companion overload with this collector and a zero mask, so the given
     * predicate is used as it is. A null predicate falls back to "true" for 1 and "false"
     * otherwise.
     */
    fun getSecureSettingMapped(key: String, predicate: Function1<*, Any?>? = null): String? =
        getSecureSettingMapped(this, key, predicate)

    /**
     * Gives "true" only when the System integer equals 1. A missing setting reads as 0 and gives
     * "false", never null.
     */
    fun getSystemSetting(key: String): String? = getSystemSetting(context, key)

    /**
     * Returns the raw Global string, which is null when the key is absent.
     */
    fun getGlobalSetting(key: String): String? = getGlobalSetting(context, key)

    /**
     * A missing key reads as 0. With no predicate that gives "false", and with a predicate, 0 is
     * what it receives.
     */
    fun getGlobalSettingMapped(key: String, predicate: Function1<*, Any?>? = null): String? =
        mapSetting(predicate, Settings.Global.getInt(context.contentResolver, key, 0))

    /**
     * Same result as getSystemSetting: "true" or "false" from the integer value.
     */
    fun systemSetting(key: String): String? = getSystemSetting(key)

    /**
     * Uses the Context overload with its default predicate, so the result is "true" for 1 and
     * "false" otherwise. This differs from getSecureSetting, which returns the raw string.
     */
    fun secureSetting(key: String): String? = getSecureSettingMapped(context, key)

    /**
     * Keeps the converter when given. A null converter gives the default true/false mapping.
     */
    fun secureSetting(key: String, converter: Function1<*, Any?>?): String? = getSecureSettingMapped(key, converter)

    /**
     * Drops the fraction only for whole values. For example, 2.0f gives "2" and 2.5f gives "2.5".
     */
    fun formatFloat(value: Float): String = Companion.formatFloat(value)

    fun Float.formatted(): String = formatFloat(this)

    /**
     * Holds the stateless helpers that the instance members and top-level functions forward to.
     * Apart from a few, each reads one setting through the given context's content resolver.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun mapSetting(predicate: Function1<*, Any?>?, value: Int): String? =
            if (predicate == null) (if (value == 1) "true" else "false")
            else (predicate as (Any?) -> Any?)(value)?.toString()

        fun getSecureSetting(collector: DeviceInfoCollector, key: String): String? =
            getSecureSetting(collector.context, key)

        fun getGlobalSetting(collector: DeviceInfoCollector, key: String): String? =
            getGlobalSetting(collector.context, key)

        // The mask marks arguments left at their default: with bit 2 set the predicate is the
        // default true/false mapping.
        fun getSecureSettingMapped(collector: DeviceInfoCollector, key: String, predicate: Function1<*, Any?>?, mask: Int = 0): String? =
            mapSetting(if (mask and 2 != 0) null else predicate, Settings.Secure.getInt(collector.context.contentResolver, key, 0))
        fun formatFloat(value: Float): String {
            // A whole value goes through toInt, which clamps, so a whole float above Int.MAX_VALUE
            // prints as 2147483647. NaN is never whole and prints as "NaN".
            return if (value.toDouble() % 1 == 0.0) value.toInt().toString() else value.toString()
        }

        fun getSecureSettingMapped(
            context: Context,
            key: String,
            predicate: (Int) -> String? = { if (it == 1) "true" else "false" }
        ): String? {
            // A missing key reads as 0, which the default predicate turns into "false".
            return predicate(Settings.Secure.getInt(context.contentResolver, key, 0))
        }

        fun getSystemSetting(context: Context, key: String): String? {
            return if (Settings.System.getInt(context.contentResolver, key, 0) == 1) "true" else "false"
        }

        fun getGlobalSetting(context: Context, key: String): String? {
            return Settings.Global.getString(context.contentResolver, key)
        }

        // A missing key reads as 0 before the predicate is applied.
        fun getGlobalSettingMapped(context: Context, key: String, predicate: (Int) -> String? = { if (it == 1) "true" else "false" }): String? {
            return predicate(Settings.Global.getInt(context.contentResolver, key, 0))
        }

        fun getSecureSetting(context: Context, key: String): String? {
            return Settings.Secure.getString(context.contentResolver, key)
        }

        // The source depends on the level. Levels 29 to 32 read the System setting as "true" or
        // "false". Level 33 and above ask AudioManager, giving null if the service is missing.
        // Below 29 it always returns null.
        fun getRampingRingerEnabled(context: Context): String? {
            return if (Build.VERSION.SDK_INT in 29..32) getSystemSetting(context, "apply_ramping_ringer")
            else if (Build.VERSION.SDK_INT >= 33) (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.isRampingRingerEnabled?.toString()
            else null
        }

        fun getWifiNetworksNotificationSetting(context: Context): String? {
            // Read only up to level 25. From 26 on it returns null, which putValueOrReason would
            // record as the caller's reason.
            return if (Build.VERSION.SDK_INT <= 25) getSystemSetting(context, "wifi_networks_available_notification_on") else null
        }
    }
}

/**
 * The top-level functions forward to the companion using the collector's context. This lets code
 * outside the class call them without a receiver.
 */
fun getSecureSetting(collector: DeviceInfoCollector, key: String): String? =
    DeviceInfoCollector.getSecureSetting(collector, key)

fun getSecureSettingMapped(collector: DeviceInfoCollector, key: String, predicate: Function1<*, Any?>? = null): String? =
    DeviceInfoCollector.getSecureSettingMapped(collector, key, predicate)

fun getSystemSetting(collector: DeviceInfoCollector, key: String): String? =
    DeviceInfoCollector.getSystemSetting(collector.context, key)

/**
 * Goes through the instance member, so the whole-number formatting of the companion applies.
 */
fun formatFloat(collector: DeviceInfoCollector, value: Float): String = collector.formatFloat(value)

fun getWifiNetworksNotificationSetting(collector: DeviceInfoCollector): String? =
    DeviceInfoCollector.getWifiNetworksNotificationSetting(collector.context)

fun getRampingRingerEnabled(collector: DeviceInfoCollector): String? =
    DeviceInfoCollector.getRampingRingerEnabled(collector.context)
