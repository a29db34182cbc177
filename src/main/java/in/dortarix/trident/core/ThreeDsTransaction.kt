/*
 * Runs one 3DS transaction on the SDK side. Construction first resolves the card network from the
 * directory server ID, and the constructor throws if none matches. It then creates an ephemeral
 * key pair and a random transaction ID, and encrypts the device data once, so every
 * authentication-parameters call returns the same ciphertext. doChallenge shows a loader, updates
 * SdkGlobals, and may start SMS consent for OTP auto-read. It then stores a ChallengeSession whose
 * status forwarder and screen launcher share one HideLoaderAction. The merchant loader is only
 * used if registerForLoaderEvents was called before doChallenge.
 */
package `in`.dortarix.trident.core

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import `in`.dortarix.hypersmshandler.SmsServices
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.data.AuthenticationRequestParameters
import `in`.dortarix.trident.data.ChallengeParameters
import `in`.dortarix.trident.data.ChallengeStatusReceiver
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.security.CardNetworkKeyStore
import `in`.dortarix.trident.security.EcdhKeyDerivation
import `in`.dortarix.trident.security.AcsKeyExchange
import `in`.dortarix.trident.security.JweCodec
import `in`.dortarix.trident.security.KeyType
import `in`.dortarix.trident.ui.InChallengeProgressDialog
import `in`.dortarix.trident.ui.LoaderDialog
import java.security.KeyFactory
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import org.json.JSONObject
import pem.PemParser

class ThreeDsTransaction internal constructor(
    context: Context,
    private val deviceData: DeviceInfoCollector,
    private val directoryServerId: String,
    messageVersion: String?,
    internal val tracker: AnalyticsLogger,
) : Transaction {

    /**
     * The key pair is made once per transaction. Its private key feeds the ECDH derivation for EC
     * networks, and its JWK is sent as sdkEphemeralPublicKey and as the epk header. The same pair
     * is handed to ChallengeSession.
     */
    private val ephemeralKeyPair = AcsKeyExchange.generateEphemeralKeyPair()
    /**
     * A random UUID that stays fixed for this object. It appears in the authentication parameters,
     * the logs, the device collector and the ChallengeSession.
     */
    override val sdkTransactionId: String = UUID.randomUUID().toString()
    /**
     * A null version falls back to "2.2.0".
     */
    private val messageVersion: String = messageVersion ?: "2.2.0"
    private val sdkAppId = SdkAppIdProvider.getSdkAppId(context)
    /**
     * UI customization is read from SdkGlobals once, at construction. Later global changes do not
     * reach this transaction.
     */
    internal val uiCustomization: UiCustomization = SdkGlobals.getUiCustomization()

    // Resolve the card network whose directory server ID matches the given one
    private val cardNetwork: CardNetwork = CardNetwork.values()
        .firstOrNull { CardNetworkKeyStore.directoryServerIdFor(it) == directoryServerId }
        ?: throw createInvalidInputException()

    /**
     * Initializers run in textual order, so cardNetwork and ephemeralKeyPair already exist when
     * the init block below fills this field.
     */
    private val encryptedDeviceData: String

    init {
        // The ID is set on the collector before encryption, so the collector already holds it when
        // its payload is serialized.
        deviceData.setTransactionId(sdkTransactionId)
        encryptedDeviceData = encryptDeviceData()
    }

    /**
     * Builds a new result on each call, but the device data is the ciphertext cached at
     * construction. Only the IDs, the fixed reference number and the version are logged.
     */
    override fun getAuthenticationRequestParameters(): AuthenticationRequestParameters {
        val authenticationRequestParametersJson = JSONObject().apply {
            put("sdkTransactionId", sdkTransactionId)
            put("sdkAppID", sdkAppId)
            put("sdkReferenceNumber", "3DS_LOA_SDK_PLACEHOLDER")
            put("messageVersion", messageVersion)
        }

        tracker.log(
            category = "trident",
            level = "info",
            label = "authentication_parameters",
            data = authenticationRequestParametersJson
        )

        return AuthenticationRequestParameters(
            sdkTransactionId = sdkTransactionId,
            deviceData = encryptedDeviceData,
            sdkEphemeralPublicKey = ephemeralKeyPair.jwk.toString(),
            sdkAppId = sdkAppId,
            sdkReferenceNumber = "3DS_LOA_SDK_PLACEHOLDER",
            messageVersion = messageVersion,
        )
    }

    /**
     * Outputs JSON of device settings and encrypts it with the card network public key
     */
    private fun encryptDeviceData(): String {
        // The when has no else branch, so it compiles only while RSA and EC cover every KeyType. A
        // new key type needs a branch here.
        return when (CardNetworkKeyStore.peekKeyType(cardNetwork)) {
            KeyType.RSA -> {
                // Both branches log the key type and the collector's summary, not its payload,
                // before encrypting.
                tracker.logData("encryption_algorithm", JsonBuilder.of("key_type", "RSA"))
                deviceData.tracker.logData("device_data", deviceData.summary)
                // For RSA networks, JweCodec builds the whole JWE from the payload string and the
                // network.
                val encryptedData = JweCodec.encryptForNetwork(
                    deviceData.payload.toString(),
                    cardNetwork
                )
                encryptedData
            }

            KeyType.EC -> {
                tracker.logData("encryption_algorithm", JsonBuilder.of("key_type", "EC"))
                deviceData.tracker.logData("device_data", deviceData.summary)

                val deviceDataJson = deviceData.payload.toString()
                // The cast throws ClassCastException if the ephemeral pair is not an EC key pair.
                val sdkPrivateKey = ephemeralKeyPair.keyPair.private as ECPrivateKey
                // The network's EC public key is kept as PEM; decode it into an X.509 key spec
                val publicKeyPem = CardNetworkKeyStore.publicKeyPemFor(cardNetwork)
                // The PEM text is decoded to DER bytes, wrapped in an X.509 spec, and turned into
                // an EC public key; the final cast fails if the key is not EC.
                val networkPublicKey = KeyFactory.getInstance("EC")
                    .generatePublic(X509EncodedKeySpec(PemParser.parse(publicKeyPem).decodedBytes())) as ECPublicKey
                // The content key comes from ECDH between the SDK ephemeral private key and the
                // network public key. The network's directory server ID is an extra input to the
                // derivation.
                val encryptedData = JweCodec.buildJweCompact(
                    EcdhKeyDerivation.deriveKey(
                        sdkPrivateKey,
                        networkPublicKey,
                        CardNetworkKeyStore.directoryServerIdFor(cardNetwork)
                    ),
                    protectedHeader = JSONObject().apply {
                        // With ECDH-ES, the derived key is used directly as the content key, so no
                        // wrapped key is produced.
                        put("alg", "ECDH-ES")
                        // The JWK string is re-parsed so that epk nests as a JSON object rather
                        // than a quoted string.
                        put("epk", JSONObject(ephemeralKeyPair.jwk.toString()))
                        put("enc", "A128CBC-HS256")
                    },
                    plaintext = deviceDataJson
                )
                encryptedData
            }
        }
    }

    /**
     * The dialog is cached across getProgressView, doChallenge and close; close drops the
     * reference.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Creates the dialog on the first call and reuses it on later calls by pointing it at the new
     * activity. Returns null if that re-pointing throws, while the cached dialog stays in place.
     */
    override fun getProgressView(activity: Activity): ProgressDialog? {
        tracker.log(
            category = "trident",
            level = "info",
            label = "progress_view",
            data = JSONObject().apply {
                // The key is chosen before creation, so the first call logs created=true and later
                // calls log activity_changed=true.
                put(if (progressDialog == null) "created" else "activity_changed", true)
            }
        )

        val existingDialog = progressDialog
        if (existingDialog == null) {
            // When useProgressDialogInChallengeScreen is true, an InChallengeProgressDialog is
            // built with the directory server ID as networkName; otherwise a plain LoaderDialog is
            // built.
            progressDialog = when (uiCustomization.loaderCustomization.useProgressDialogInChallengeScreen) {
                true -> InChallengeProgressDialog(
                    context = activity,
                    networkName = directoryServerId,
                    shouldShowNetworkImageAndSpacer = true
                )

                false -> LoaderDialog(context = activity)
            }
        } else {
            try {
                existingDialog.setOwnerActivity(activity)
            } catch (throwable: Exception) {
                tracker.logError(
                    category = "lifecycle",
                    source = "android",
                    label = "progress_view",
                    message = "Unable to set owner activity to existing progress view",
                    error = throwable
                )
                return null
            }
        }
        return progressDialog
    }

    override fun doChallenge(
        activity: Activity,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeoutInterval: Int,
        defaultJson: String?
    ) {
        // The handler is read once, so choosing the dialog and choosing the loader type below
        // agree.
        val handler = loaderHandler

        /*
        ProgressDialog is created only if the merchant has not registered a loader handler
        */
        val progressDialog: ProgressDialog? = when (handler) {
            // A dialog is only fetched when no merchant handler is registered; otherwise it stays
            // null.
            null -> getProgressView(activity = activity)
            else -> null
        }
        val loaderEventLogger = LoaderEventLogger(this)

        // Yields the loader type for logging. "MerchantLoader" is used after the handler is called
        // with true. Without a handler, the type is "ProgressDialog" when useProgressDialog is
        // set, even if the dialog is null and nothing is shown, and "None" otherwise.
        val loaderType = handler?.let { loaderHandler ->
            loaderHandler.invoke(true)
            "MerchantLoader"
        } ?: run {
            if (uiCustomization.loaderCustomization.useProgressDialog) {
                progressDialog?.show()
                "ProgressDialog"
            } else {
                "None"
            }
        }
        loaderEventLogger("show_loader", loaderType)
        /*
        Update SDK global configs
        */
        defaultJson?.apply {
            // A non-null defaultJson overwrites the global value; null keeps the previous one.
            SdkGlobals.defaultJson = this
        }

        /*
        Auto-read OTP
        */
        if (SdkGlobals.otpConfigs.enableAutoRead) {
            val smsComponents = SmsComponentsImpl(activity.applicationContext)
            val smsServices = SmsServices(smsComponents)
            // The services object is stored globally before consent is requested, so it can be
            // reached from outside this method.
            SdkGlobals.smsServices = smsServices
            smsServices.createSMSConsent()
        }
        tracker.log(
            category = "trident",
            level = "info",
            label = "challenge_parameters",
            data = JSONObject().apply {
                put("challenge_parameters", challengeParameters)
            }
        )

        // One action is shared by the status forwarder and the screen launcher. It holds this
        // call's local dialog, which is null when a merchant handler is used.
        val hideLoaderAction = HideLoaderAction(
            transaction = this,
            loaderEventLogger = loaderEventLogger,
            progressDialog = progressDialog
        )

        // Replaces any session already stored in SdkGlobals. timeoutInterval is passed on as
        // minutes.
        SdkGlobals.challengeRepository = ChallengeSession(
            sdkTransactionId = sdkTransactionId,
            messageVersion = messageVersion,
            ephemeralKeyPair = ephemeralKeyPair,
            cardNetwork = cardNetwork,
            challengeParameters = challengeParameters,
            statusReceiver = ChallengeStatusForwarder(
                completionEvent = challengeStatusReceiver,
                tracker = tracker,
                hideLoaderAction = hideLoaderAction
            ),
            timeoutMinutes = timeoutInterval,
            analyticsTracker = tracker,
            onFirstCRes = ChallengeScreenLauncher(
                currentActivity = activity,
                hideLoaderAction = hideLoaderAction,
                parentTransaction = this
            )
        )
    }

    override fun close() {
        tracker.log(
            category = "trident",
            level = "info",
            label = "challenge_closed",
            data = JsonBuilder.of("close", "sdk challenge closed")
        )
        // Only the reference is cleared, so the next getProgressView builds a new dialog.
        progressDialog = null
    }

    /**
     * Read by doChallenge and by HideLoaderAction when it runs; registering again replaces the
     * previous handler.
     */
    internal var loaderHandler: ((Boolean) -> Unit)? = null
    override fun registerForLoaderEvents(handler: (Boolean) -> Unit) {
        loaderHandler = handler
    }

    /**
     * Logs the exception before returning it. The cardNetwork initializer throws it, so the
     * constructor fails.
     */
    private fun createInvalidInputException(): InvalidInputException =
        InvalidInputException("Invalid Directory Server Id").also {
            tracker.logError(
                category = "lifecycle",
                source = "trident",
                label = "encryption_algorithm",
                message = "Invalid Directory Server Id",
                error = it
            )
        }
}
