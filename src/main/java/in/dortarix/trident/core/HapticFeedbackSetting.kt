package `in`.dortarix.trident.core

/** Reads the `haptic_feedback_enabled` setting. */
internal class HapticFeedbackSetting(private val store: DeviceInfoCollector) :
    () -> String? by { store.secureSetting(HAPTIC_FEEDBACK) }

/** Key for the `haptic_feedback_enabled` setting. */
internal const val HAPTIC_FEEDBACK: String = "haptic_feedback_enabled"
