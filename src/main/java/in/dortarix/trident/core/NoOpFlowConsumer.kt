package `in`.dortarix.trident.core

import kotlinx.coroutines.flow.Flow

/** Ignores the given flow. */
internal object NoOpFlowConsumer : Function1<Flow<*>, Unit> {
    /**
     * The flow is never collected here, so no upstream work starts.
     */
    override fun invoke(it: Flow<*>) {
    }
}
