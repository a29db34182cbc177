package `in`.dortarix.trident.security

import android.util.Base64
import `in`.dortarix.trident.core.CardNetwork
import `in`.dortarix.trident.core.CresResponse
import `in`.dortarix.trident.core.CresResult
import `in`.dortarix.trident.core.ErrorData
import `in`.dortarix.trident.core.ErrorKind
import `in`.dortarix.trident.core.ErrorResult
import `in`.dortarix.trident.utils.Base64Utils
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.util.IntegerUtils
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

internal object JweCodec {
	/**
	 * Decrypt the challenge response.
	 *
	 * @param encryptionKey the encryption key to decrypt the challenge response
	 * @param serializedData the challenge response to decrypt
	 * @return the decrypted challenge response, or an error result if it cannot be verified or decrypted
	 */
	fun decryptCres(encryptionKey: ByteArray, serializedData: String): CresResponse<JSONObject> {
		// Any exception, such as bad base64, a key shorter than 32 bytes or a non-JSON plaintext,
		// maps to the same error.
		try {
			val components = serializedData.split(".")
			if (components.size != 5) { // The JWE Compact Serialization always contains 5 components
				return invalidCResError
			}
			// The MAC covers the header text exactly as received, not the decoded JSON.
			val aad = components[0].toByteArray() // base64url encoded protected header
			val protectedHeader = Base64Utils.decode(components[0])
			// components[1] is never read, because the key is passed in directly.
			val iv = Base64Utils.decode(components[2])
			val ciphertext = Base64Utils.decode(components[3])
			val al = IntegerUtils.toBytes(aad.size * 8)
			// The bit length is left-padded with zero bytes to exactly 8. For example, a 100-byte
			// header gives 800.
			val dataToHash = aad + iv + ciphertext + (ByteArray(8 - al.size) + al)          // put the data together
			// Bytes 0-16 key the MAC and bytes 16-32 key AES, so encryptionKey needs at least 32
			// bytes.
			val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(encryptionKey.copyOfRange(0, 16), "HmacSHA256")) } // use the first 128 bits of the key
			// The tag keeps only the first 16 of the 32 HMAC bytes.
			val macOutput = mac.doFinal(dataToHash).copyOfRange(0, 16)

			// The tag is checked before anything is decrypted. The received tag must be unpadded
			// base64url, or it never matches.
			if (String(Base64.encode(macOutput, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)) != components[4]) { // If same, the authenticity of the ciphertext is assured
				return invalidCResError
			} else { // decrypt the ciphertext
				val cekKey = encryptionKey.copyOfRange(16, 32) // use the last 128 bits of the key
				val cekKeySpec = SecretKeySpec(cekKey, "AES")
				val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
				cipher.init(Cipher.DECRYPT_MODE, cekKeySpec, IvParameterSpec(iv))
				val plaintext = cipher.doFinal(ciphertext) // The decrypted payload in bytes
				return CresResult(JSONObject(String(plaintext)))/* The decrypted payload */
			}
		} catch (e: Exception) {
			return invalidCResError
		}
	}

	/**
	 * Build a JWE compact serialization.
	 */
	fun buildJweCompact(key: SecretKey, protectedHeader: JSONObject, plaintext: String): String {
		val base64EncodedProtectedHeader = Base64.encode(protectedHeader.toString().toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
		val keyEncoded = key.encoded
		val iv = ByteArray(16).apply { SecureRandom().nextBytes(this) }
		val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
		// This uses the same key split as decryptCres. A key shorter than 32 bytes throws here,
		// and nothing catches it.
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyEncoded.copyOfRange(16, 32), "AES"), IvParameterSpec(iv))
		val cipherBytes = cipher.doFinal(plaintext.toByteArray())
		// The encoded header bytes serve both as output and as AAD, so the receiver MACs the same
		// bytes.
		val dataToHash = base64EncodedProtectedHeader + iv + cipherBytes + (ByteArray(8 - IntegerUtils.toBytes(base64EncodedProtectedHeader.size * 8).size) + IntegerUtils.toBytes(base64EncodedProtectedHeader.size * 8))
		val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keyEncoded.copyOfRange(0, 16), "HmacSHA256")) }
		val macOutput = mac.doFinal(dataToHash).copyOfRange(0, 16)

		val parts = listOf(iv, cipherBytes, macOutput).map { String(Base64.encode(it, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)) }
		// The empty second part means no encrypted key is sent, because the key is already shared.
		return "${String(base64EncodedProtectedHeader)}..${parts[0]}.${parts[1]}.${parts[2]}"
	}

	/**
	 * Encrypt the payload as a JWE with the card network's RSA public key.
	 */
	fun encryptForNetwork(payload: String, cardNetwork: CardNetwork): String {
		val publicKeyPem = CardNetworkKeyStore.publicKeyPem(cardNetwork)
		// The decoded bytes must be an X.509 public key; a non-RSA key makes the cast throw.
		val publicKey = com.nimbusds.jose.util.Base64.from(publicKeyPem).decode().let {
			KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(it)) as RSAPublicKey
		}
		// Read the key id under lock; an empty key id counts as none
		val keyId = synchronized(CardNetworkKeyStore) {
			val idx = CardNetworkKeyStore.indexFor(cardNetwork)
			CardNetworkKeyStore.accessedProperties[idx].add(KeyConstants.KID)
			CardNetworkKeyStore.keys[idx].kid?.takeIf(String::isNotEmpty)
		}
		val header = JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A128CBC_HS256).apply {
			// The key id goes into the header only when it is non-empty.
			keyId?.let { keyID(it) }
		}.build()
		val jweObject = JWEObject(header, Payload(payload))
		jweObject.encrypt(RSAEncrypter(publicKey))
		return jweObject.serialize()
	}

	/**
	 * Every decryption failure returns this one result, so callers cannot tell a bad tag from
	 * malformed input.
	 */
	internal val invalidCResError = ErrorResult(ErrorData("302", "Invalid CRes", "Error in decrypting CRes", true, ErrorKind.PROTOCOL_ERROR))
}
