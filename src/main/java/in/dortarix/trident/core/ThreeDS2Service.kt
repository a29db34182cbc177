package `in`.dortarix.trident.core

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.data.Warning
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.security.CardNetworkKeyStore
import org.json.JSONException

/**
 * A ThreeDS2Service class manages and holds a transaction object
 */
@Keep
public interface ThreeDS2Service {

    /**
     * This method initialises the SDK and should be called before creating any transaction
     *
     * @param context The context required for initialising the SDK
     * @param configParameters (non-null) :
     * @see ConfigParameters
     * @param locale : The locale for the localisation of strings returned by the SDK
     * @param uiCustomization : The UI customisation for certain strings, input field styles and themes
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    public fun initialise(
        context: Context,
        configParameters: ConfigParameters,
        locale: String?,
        uiCustomization: UiCustomization?
    )

    /**
     * May throw JSONException while building the list.
     */
    @Throws(JSONException::class)
    public fun getWarnings(): List<Warning>

    /**
     * The transaction comes back through the callback, not a return value.
     */
    public fun createTransaction(
        directoryServerId: String,
        messageVersion: String?,
        callback: (Transaction) -> Unit
    )

    public fun getSDKVersion(): String

    /**
     * This method is used to clear the local client data and wipe out the SDK data
     */
    public fun cleanup(context: Context)

    @Keep
    public companion object {
        // Each call builds a new ThreeDS2ServiceImpl; no earlier instance is cached or reused
        // here.
        @JvmStatic
        public fun createNewInstance(sdkHelper: SdkHelper): ThreeDS2Service =
            ThreeDS2ServiceImpl(sdkHelper)

        /**
         * Returns the directory server id for a card network name
         */
        @JvmStatic
        public fun getDirectoryServerId(cardNetwork: String): String {
            // Matching ignores case, so "visa" and "Visa" both resolve; any other network name
            // throws InvalidInputException instead of returning a default.
            return when (cardNetwork.uppercase()) {
                "VISA" -> CardNetworkKeyStore.getDirectoryServerId(CardNetwork.VISA)
                "MASTERCARD" -> CardNetworkKeyStore.getDirectoryServerId(CardNetwork.MASTERCARD)
                else -> throw InvalidInputException("Invalid card network")
            }
        }

        // Typed overload that skips the name matching above.
        @JvmStatic
        public fun getDirectoryServerId(cardNetwork: CardNetwork): String =
            CardNetworkKeyStore.getDirectoryServerId(cardNetwork)
    }
}
