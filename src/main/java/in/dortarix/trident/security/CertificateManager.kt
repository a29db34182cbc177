/*
 * Holds the shared state and helpers for certificate rotation: a one-thread dispatcher for file
 * work, a one-shot status flag, and helpers that read a saved JSON file, check an RSA signature
 * over the certificate text and install per-network keys. The rotation task reads a JSON document,
 * verifies its "certs" string with verifySignature, then passes an object whose top-level entries
 * are named after CardNetwork constants to updateCardNetworkKeys. The helpers log failures through
 * the tracker and return false or null, so callers only branch on the result. reportStatusOnce
 * lets a single status through per run, once started has been reset to false.
 */
package `in`.dortarix.trident.security

import android.content.Context
import android.util.Base64
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.core.CardNetwork
import java.io.File
import java.io.FileInputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import org.json.JSONObject

class CertificateManager(val context: Context, val tracker: AnalyticsLogger) {
    /**
     * Zero core threads, at most one thread and an unbounded queue, so tasks on this dispatcher
     * run one at a time in submission order, and the idle thread ends after 5 seconds.
     */
    val dispatcher =
        ThreadPoolExecutor(0, 1, 5L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()).asCoroutineDispatcher()

    /**
     * false means no status has been sent in the current run; the rotation task resets it at the
     * start of each run.
     */
    val started = AtomicBoolean(false)

    // Only the first status after started was reset is sent
    suspend fun reportStatusOnce(scope: ProducerScope<CertificateStatus>, status: CertificateStatus) {
        // getAndSet flips the flag atomically, so when two callers race only the one that sees
        // false sends; every later status is dropped.
        if (started.getAndSet(true).not()) scope.send(status)
    }

    /**
     * Picks the DsKey field named by a property tag, so two keys can be compared only on the
     * properties listed for a network.
     */
    private fun valueFor(key: DsKey, property: KeyConstants) = when (property) {
        KeyConstants.KID -> key.kid
        KeyConstants.DSID -> key.dsId
        KeyConstants.Type -> key.keyType
        KeyConstants.Key -> key.key
        KeyConstants.Cert -> key.dsCert
    }

    /**
     * Networks with no object under their exact enum name are skipped and log no event.
     */
    fun updateCardNetworkKeys(certs: JSONObject) = CardNetwork.values().forEach { registeredNetwork ->
        val keys = certs.optJSONObject(registeredNetwork.name) ?: return@forEach
        // A missing or unparsable keyType, or any type other than "EC" or "RSA", gives null and so
        // no update; kid stays null when absent, while the other fields fall back to optString
        // defaults.
        val dsKey = try {
            val keyType = when (keys.getString("keyType")) {
                "EC" -> KeyType.EC
                "RSA" -> KeyType.RSA
                else -> null
            }
            if (keyType != null) {
                DsKey(
                    if (keys.has("kid")) keys.getString("kid") else null,
                    keys.optString("dsId"),
                    keyType,
                    keys.optString("key"),
                    keys.optString("dsCert")
                )
            } else null
        } catch (e: Exception) {
            null
        }

        // Replace the current key only if all the accessed properties of the one in the storage are same
        val updated = synchronized(CardNetworkKeyStore) {
            if (dsKey == null) false else {
                // The new key is accepted only if every property recorded for this network's index
                // matches the stored key; an empty list passes all(), so any key is accepted.
                // Example: if only KID was accessed and both kids are "a", a different key value
                // still replaces the stored one, while kid "b" keeps the old key.
                val (first, second) = CardNetworkKeyStore.let {
                    val index = it.indexOf(registeredNetwork)
                    val previousKey = it.keys[index]
                    it.accessedProperties[index]
                        .all { accessedProperty -> valueFor(dsKey, accessedProperty) == valueFor(previousKey, accessedProperty) }
                        .let { sameContents -> sameContents to (index to dsKey) }
                }
                if (first) CardNetworkKeyStore.keys[second.first] = second.second
                first
            }
        }
        // One event per network that had an entry, logged for false outcomes too; the version is
        // added only when the key was replaced.
        tracker.trackEvent("trident", "info", "certificate_rotation",
            JSONObject().apply {
                put("${registeredNetwork.name} certificate updated", updated)
                if (updated) put("Certificate version", certs.optString("version"))
            }
        )
    }

    /**
     * Checks a SHA256withRSA signature, given as unwrapped Base64, over the UTF-8 bytes of certs,
     * using the embedded X.509-encoded RSA public key. It returns true only if verify succeeds;
     * any thrown exception, including bad Base64, is logged and gives false.
     */
    fun verifySignature(certs: String, signature: String) = try {
        val keySpec = X509EncodedKeySpec(
            Base64.decode(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCng5Fq2Yv6wvmPeklMaBG2O1hBjVevmuuBqWx4CqSN9tN1TMUtpfe1rsjtoS6Wr+qsrCcGxDGTD7iQw4MASijkwrmPbh3dPRprh5QmL0mmWZJ05A3YWPvB3tWxC0AkhtVQvQ9Z56NfDyxe4QoAVHZs/swgmGToToXWE4UinBZ78QIDAQAB",
                Base64.NO_WRAP
            )
        )
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(keySpec)
        val signatureInstance: Signature = Signature.getInstance("SHA256withRSA")
        signatureInstance.initVerify(publicKey)
        signatureInstance.update(certs.toByteArray())
        val decodedSignature = Base64.decode(signature, Base64.NO_WRAP)
        signatureInstance.verify(decodedSignature)
    } catch (classNotFoundException: ClassNotFoundException) {
        tracker.trackException("lifecycle", "trident", "cert_rotation_exception", "ClassNotFoundException while verifying Signature", classNotFoundException)
        false
    } catch (noSuchAlgoException: NoSuchAlgorithmException) {
        tracker.trackException("lifecycle", "trident", "cert_rotation_exception", "NoSuchAlgorithmException while verifying Signature", noSuchAlgoException)
        false
    } catch (invalidKeyException: InvalidKeyException) {
        tracker.trackException("lifecycle", "trident", "cert_rotation_exception", "InvalidKeyException while verifying Signature", invalidKeyException)
        false
    } catch (signatureException: SignatureException) {
        tracker.trackException("lifecycle", "trident", "cert_rotation_exception", "SignatureException while verifying Signature", signatureException)
        false
    } catch (exception: Exception) {
        tracker.trackException("lifecycle", "trident", "cert_rotation_exception", "Exception while verifying Signature", exception)
        false
    }

    /**
     * Reads the whole file into a buffer sized by the file length and parses it as JSON; a missing
     * file or invalid JSON is logged and returns null, which callers treat as no usable content.
     */
    fun readJsonFile(file: File) = try {
        FileInputStream(file).use { fin ->
            val byteArray = ByteArray(file.length().toInt())
            fin.read(byteArray)
            JSONObject(String(byteArray))
        }
    } catch (exception: Exception) {
        tracker.trackException(
            "lifecycle", "trident", "cert_rotation_exception",
            "Exception while reading file content ${file.name}", exception
        )
        null
    }
}
