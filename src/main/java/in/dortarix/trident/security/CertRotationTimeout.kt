package `in`.dortarix.trident.security

import kotlinx.coroutines.delay

class CertRotationTimeout(private val timeoutMillis: Long, private val rotator: CertificateManager, private val block: Lg.o_2<*>) {
    suspend fun execute() {
        delay(timeoutMillis)  // Wait for the specified timeout
        // If the coroutine is cancelled during delay, TIMEOUT is never reported.
        CertificateManager.reportStatusOnce(rotator, block, CertificateStatus.TIMEOUT)
    }
}
