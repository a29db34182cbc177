package `in`.dortarix.trident.core

import kotlinx.coroutines.flow.Flow

/** Ignores the given flow. */
internal object NoOpCollector : Function1<Flow<*>, Unit> {
    /**
     * The flow is never collected, so this consumer starts no upstream work.
     */
    override fun invoke(it: Flow<*>) {
    }
}
