package `in`.dortarix.trident.core

/** The default tap-and-pay payment service (secure nfc_payment_default_component), or null. */
internal class PaymentConfig(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSecureSetting("nfc_payment_default_component")
}
