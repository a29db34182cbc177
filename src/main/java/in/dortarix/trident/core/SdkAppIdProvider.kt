/*
 * Supplies a random UUID identifying this app install for the SDK, kept in the "trident" shared
 * preferences with the versionName it was created for. A new id is generated when none is stored,
 * when the stored one is "undefined", or when the stored version differs from the current one;
 * otherwise the stored id is reused. The chosen id is then cached in memory for the rest of the
 * process.
 */
package `in`.dortarix.trident.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.UUID

object SdkAppIdProvider {
    private var cachedSdkAppId: String? = null

    fun getSdkAppId(context: Context): String {
        // After the first call in a process, every call returns here without touching the package
        // manager or preferences.
        cachedSdkAppId?.let { return it }

        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
        val currentVersion: String? = packageInfo.versionName
        val sharedPreferences = context.getSharedPreferences("trident", Context.MODE_PRIVATE)
        if (!sharedPreferences.contains("sdkAppId")) {
            val sdkAppId = UUID.randomUUID().toString()
            // shared preference
            val editor = sharedPreferences.edit()
            editor.putString("sdkAppId", sdkAppId)
            editor.putString("appVersion", currentVersion)
            // apply writes in the background, so the id is cached and returned without waiting for
            // the disk write.
            editor.apply()
            cachedSdkAppId = sdkAppId
            return sdkAppId
        }
        // get sdk_app_id from shared preferences
        val appVersion = sharedPreferences.getString("appVersion", "undefined")
        val sdkAppId = sharedPreferences.getString("sdkAppId", "undefined") ?: "undefined"
        // Example: stored version "1.2" against current "1.3" fails this check, so a new id
        // replaces the old one.
        if (appVersion.equals(currentVersion) && sdkAppId != "undefined") {
            cachedSdkAppId = sdkAppId
            return sdkAppId
        } else {
            // new SDK Application ID will be created here
            val sdkAppId = UUID.randomUUID().toString()
            // shared preference
            val editor = sharedPreferences.edit()
            editor.putString("sdkAppId", sdkAppId)
            editor.putString("appVersion", currentVersion)
            editor.apply()

            cachedSdkAppId = sdkAppId
            return sdkAppId
        }
    }
}
