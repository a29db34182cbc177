package `in`.dortarix.trident.core

/**
 * Value holder for a message extension's name, id, criticality flag and untyped data map.
 */
data class MessageExtension(
    val name: String,
    val id: String,
    val criticalityIndicator: Boolean,
    val data: Map<*, *>
)
