package `in`.dortarix.trident.core

/** Reads the `always_finish_activities` setting. */
internal class AlwaysFinishActivitiesSetting(private val store: DeviceInfoCollector) :
    () -> String? by { store.systemSetting(ALWAYS_FINISH_ACTIVITIES) }

/** Key for the `always_finish_activities` setting. */
internal const val ALWAYS_FINISH_ACTIVITIES: String = "always_finish_activities"
