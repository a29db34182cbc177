/*
 * Waits timeoutMillis, then reports TIMEOUT through the manager's reportStatusOnce. If the
 * coroutine is cancelled during the delay, nothing is reported.
 */
package `in`.dortarix.trident.security

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

class CertRotationTimeout(private val timeoutMillis: Long, private val rotator: CertificateManager, private val block: ProducerScope<CertificateStatus>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        delay(timeoutMillis)  // Wait for the specified timeout
        rotator.reportStatusOnce(block, CertificateStatus.TIMEOUT)
    }
}
