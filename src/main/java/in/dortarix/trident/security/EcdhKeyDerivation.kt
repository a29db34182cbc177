/*
 * Agrees a shared secret with ECDH, then derives a 256-bit AES key from it with SHA-256 Concat
 * KDF. partyVInfo goes into the KDF's other info, after its length.
 */
package `in`.dortarix.trident.security

import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.util.IntegerUtils
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

internal object EcdhKeyDerivation {
	fun deriveKey(
		senderPrivateKey: ECPrivateKey,
		recipientPublicKey: PublicKey,
		partyVInfo: String,
	): SecretKey {
		/* Derive the shared secret using ECDH */
		val keyAgreement = KeyAgreement.getInstance("ECDH")
		keyAgreement.init(senderPrivateKey)
		// Passing true marks this as the last phase, so generateSecret returns the raw shared
		// secret.
		keyAgreement.doPhase(recipientPublicKey, true)
		val sharedSecret = keyAgreement.generateSecret()

		/* Derive the CEK using Concat KDF */
		val concatKdf = ConcatKDF("SHA-256")
		// The hex text is stripped of whitespace and parsed two characters per byte.
		val algorithmId = "00000000".filterNot { it.isWhitespace() }.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
		val apuInfo = "00000000".filterNot { it.isWhitespace() }.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
		// The length is given in bits, so deriveKey returns 32 bytes.
		val keyDatalen = 256
		return concatKdf.deriveKey(
			SecretKeySpec(sharedSecret, "AES"),
			keyDatalen,
				algorithmId + apuInfo + IntegerUtils.toBytes(partyVInfo.length) + partyVInfo.toByteArray() +
				IntegerUtils.toBytes(keyDatalen) + byteArrayOf(),
		)
	}
}
