/*
 * Handles both sides of an ECDH exchange on P-256. generateEphemeralKeyPair makes a fresh key pair
 * and exposes its public half as a JWK. verifyAndDeriveKey checks the ACS signed content, takes
 * the ACS ephemeral public JWK from its claims, rebuilds it through parsePublicKey, and passes
 * both keys to the ECDH derivation. The object keeps no state between calls, and any failure while
 * verifying or deriving is tracked and then rethrown unchanged.
 */
package `in`.dortarix.trident.security

import android.util.Base64
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import `in`.dortarix.trident.analytics.AnalyticsLogger
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKey
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.spec.ECNamedCurveSpec
import org.json.JSONObject

/**
 * Key helpers for the ECDH key exchange with the ACS.
 */
object AcsKeyExchange {

    /**
     * Generates a fresh ephemeral P-256 key pair and returns it together with its public key as a JWK.
     */
    fun generateEphemeralKeyPair(): EphemeralKeyPair {
        val generator = KeyPairGenerator.getInstance("EC")
        // The named curve secp256r1 is P-256, which matches the Curve.P_256 the JWK is built with
        // below.
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()

        // The builder is given only the public key, so the JWK holds x and y but no private part.
        val publicJwk = ECKey
            .Builder(Curve.P_256, keyPair.public as ECPublicKey)
            .build()

        return EphemeralKeyPair(keyPair = keyPair, jwk = publicJwk)
    }

    /**
     * Parses a public JWK (with URL-safe base64 `x` and `y` fields) into a [PublicKey]
     * on the secp256r1 curve.
     */
    fun parsePublicKey(jwkJson: String): PublicKey {
        val obj = JSONObject(jwkJson)
        val x = obj.getString("x")
        val y = obj.getString("y")
        val xBytes = Base64.decode(x, Base64.URL_SAFE)
        val yBytes = Base64.decode(y, Base64.URL_SAFE)

        // Signum 1 reads the bytes as unsigned, so a coordinate whose top bit is set does not
        // become negative.
        val publicPoint = ECPoint(BigInteger(1, xBytes), BigInteger(1, yBytes))

        return try {
            val spec = ECNamedCurveTable.getParameterSpec("secp256r1")
            // Wraps the Bouncy Castle curve parameters as a standard JCA ECParameterSpec, which
            // ECPublicKeySpec needs.
            val bcCurveSpec = ECNamedCurveSpec(
                spec.name,
                spec.curve,
                spec.g,
                spec.n,
                spec.h,
                spec.seed
            )
            val keySpec = ECPublicKeySpec(publicPoint, bcCurveSpec)
            KeyFactory.getInstance("EC").generatePublic(keySpec)
        } catch (e: InvalidKeySpecException) {
            // A key spec that the factory rejects surfaces as IllegalArgumentException. A missing
            // x or y, or bad base64, fails earlier with its own exception.
            throw IllegalArgumentException("Invalid key specification", e)
        }
    }

    /**
     * Verifies the ACS signed content and derives the shared secret key from the
     * `acsEphemPubKey` it carries.
     */
    fun verifyAndDeriveKey(
        rootDsCert: String,
        acsSignedData: String,
        ephemPrivateKey: ECPrivateKey,
        tracker: AnalyticsLogger
    ): Pair<JSONObject, SecretKey> {
        return try {
            val claims: JSONObject = AcsSignedContentVerifier.Companion.verifySignedJwt(
                rootCert = rootDsCert,
                jwtS = acsSignedData,
                tracker = tracker
            )
            val acsPublicKeyJson: String =
                claims.getString("acsEphemPubKey")
            val acsPublicKey: PublicKey = parsePublicKey(jwkJson = acsPublicKeyJson)
            // Derives the content key from this side's ephemeral private key and the ACS public
            // key, with the fixed string as the third argument.
            val cek: SecretKey = EcdhKeyDerivation.deriveKey(
                ephemPrivateKey,
                acsPublicKey,
                "3DS_LOA_SDK_JTPL_020200_00788"
            )
            Pair<JSONObject, SecretKey>(claims, cek)
        } catch (e: Exception) {
            tracker.track(
                "lifecycle",
                "trident",
                "acs_signed_content_verification",
                "acs signed content verification failed",
                e
            )
            // Rethrows the original exception after tracking. A chain or algorithm failure inside
            // the verifier is therefore tracked twice, once there and once here.
            throw e
        }
    }
}
