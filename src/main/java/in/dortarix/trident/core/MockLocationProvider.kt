package `in`.dortarix.trident.core

/** Whether mock locations are allowed (secure mock_location), as true/false. */
internal class MockLocationProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSecureSettingMapped("mock_location", null)
}
