/*
 * Consumes a flow of certificate renewal states; for every emitted state it logs the state, builds
 * a new 3DS transaction, stores it on the service and passes it to the callback. A flow emitting
 * several states therefore yields several transactions and callback calls, and the service keeps
 * only the latest.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.security.CertificateStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class RenewalFlowHandler(
    private val service: ThreeDS2ServiceImpl,
    private val directoryServerId: String,
    private val messageVersion: String?,
    private val callback: (Transaction) -> Unit
) : (Flow<CertificateStatus>) -> Unit {

    override fun invoke(renewFlow: Flow<CertificateStatus>) {
        // Collection runs in a new Default-dispatcher scope that is not kept, so invoke returns at
        // once and the callback later runs on a background thread.
        CoroutineScope(Dispatchers.Default).launch {
            renewFlow.collect(object : FlowCollector<CertificateStatus> {
                override suspend fun emit(value: CertificateStatus) {

                    val data = JSONObject().apply {
                        put("renewState", value.toString())
                    }
                    service.tracker.logEvent("certificate_rotation", data)

                    val transaction = ThreeDsTransaction(
                        service.context,
                        service.warningTracker,
                        directoryServerId,
                        messageVersion,
                        service.tracker
                    )

                    // Stored before the callback runs, so the service already holds this
                    // transaction when the caller receives it.
                    service.transaction = transaction

                    service.tracker.trackEvent(
                        eventCategory = "trident",
                        eventType = "info",
                        eventName = "create_transaction",
                        eventData = JsonBuilder.of("triggered", "onTransaction triggered")
                    )
                    callback(transaction)
                }
            })
        }
    }
}
