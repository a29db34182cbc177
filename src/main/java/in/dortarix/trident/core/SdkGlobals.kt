/*
 * Holds process-wide SDK state in a singleton that other classes, such as the SMS event forwarder
 * and the tracker adapter, read directly.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.hypersmshandler.SmsEventInterface
import `in`.dortarix.hypersmshandler.SmsServices
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.customization.UiCustomization

object SdkGlobals {

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException; the tracker has the same requirement.
     */
    lateinit var challengeRepository: ChallengeConfig
    var smsServices: SmsServices? = null
    var uiCustomization: UiCustomization? = null
    lateinit var tracker: AnalyticsLogger
    var fileHelper: FileHelper? = null
    var timeout: Long? = null
    var defaultJson: String = "{}"
    var smsEventListener: SmsEventInterface? = null
    var isActive: Boolean = true
    var isEnabled: Boolean = true
    var otpConfigs: OTPConfigs = OTPConfigs()

    /**
     * The JVM name avoids a clash with the generated getter of uiCustomization. When none is set,
     * a fresh default is returned.
     */
    @JvmName("getUiCustomizationOrDefault")
    fun getUiCustomization(): UiCustomization {
        return uiCustomization ?: UiCustomization()
    }

}
