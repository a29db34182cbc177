/*
 * Returns the default WebView user agent string for the device collector's context on each call.
 */
package `in`.dortarix.trident.core

import android.webkit.WebSettings

class UserAgentProvider(private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? = WebSettings.getDefaultUserAgent(deviceDetails.context)
}
