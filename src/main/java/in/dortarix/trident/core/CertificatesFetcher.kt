package `in`.dortarix.trident.core

import android.content.Context
import `in`.dortarix.trident.security.CertificateManager
import `in`.dortarix.trident.security.CertificateRotationTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Fetches the certificates remotely via CertificateRotationTask, turns the flow into a state flow
 * in this scope, stores it on the service and passes it to the service's callback.
 */
internal suspend fun CoroutineScope.CertificatesFetcher(context: Context, source: ThreeDS2ServiceImpl, flag: ConfigParameters) {
    // The rotation task uses the service's tracker and the configured certificateAPITimeout.
    val result = channelFlow(
        CertificateRotationTask(
            CertificateManager(context, source.tracker),
            "https://cdn.payments-sdk.example/payments/release/certificates/certificates.json",
            flag.certificateAPITimeout,
        )
    )
    // stateIn suspends until the first value arrives, then keeps sharing it for the lifetime of
    // this scope.
    val state = result.stateIn(this)
    // Stored before the callback runs, so code reached from the callback can already read
    // sdkConfigRef.
    source.sdkConfigRef.set(state)
    source.transactionCallback.invoke(state)
}
