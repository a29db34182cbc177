package `in`.dortarix.trident.data

import androidx.annotation.Keep

/** How serious a device warning is. */
@Keep
enum class DeviceSeverity { LOW, MEDIUM, HIGH }
