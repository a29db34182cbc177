/*
 * Checks an ACS JWS in two stages and returns its payload as JSON. The chain check runs first, and
 * its result is tracked either way. Only after it passes is the header algorithm read and
 * dispatched. ES256 goes through Nimbus with the leaf's EC key. PS256 goes through a Bouncy Castle
 * RSA-PSS Signature over the signing input. Any other algorithm is tracked and rejected.
 */
package `in`.dortarix.trident.security

import android.util.Base64
import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.util.X509CertUtils
import com.nimbusds.jwt.SignedJWT
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.utils.Base64Utils
import java.io.ByteArrayInputStream
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject

/**
 * Verifies the ACS signed content, a JWS signed with ES256 or PS256.
 *
 *  1. The `x5c` chain from the JWS header, followed by the DS root certificate, is checked:
 *     each certificate must be within its validity window and signed by the next one.
 *     A failed chain check is reported to the tracker and the content is rejected.
 *  2. The JWS signature is verified with the public key of the first certificate in the chain.
 */
class AcsSignedContentVerifier {

    companion object {
        fun verifySignedJwt(
            rootCert: String,
            jwtS: String,
            tracker: AnalyticsLogger
        ): JSONObject {
            Base64Utils.checkFormat(data = jwtS)
            // SignedJWT.parse throws java.text.ParseException for input that is not a three-part
            // JWS, and that exception escapes before any tracking here.
            val jwtToken = SignedJWT.parse(jwtS)
            try {
                // Both the chain check and the signature checks treat index 0 as the leaf, so the
                // x5c list must run from the leaf toward the root.
                val certs = jwtToken.header.x509CertChain
                validateCertificateChain(certs, rootCert)
                val request = JSONObject()
                    .put("certificate_validation", "success")

                tracker.trackEvent("trident", "certificate_validation", "info", request)
            } catch (e: Exception) {
                tracker.track(
                    "lifecycle",
                    "trident",
                    "certificate_validation",
                    "certificate chain validation failed",
                    e
                )
                // Rethrown after tracking, so no signature is checked for content whose chain
                // failed.
                throw e
            }
            val alg = jwtToken.header.algorithm
            val request = JSONObject()
                .put("signature_algorithm", alg.toString())
            // Logged before the switch, so even an unsupported algorithm is recorded by name.
            tracker.track("signature_algorithm", request)
            return when (alg.toString()) {
                "ES256" -> {
                    val cert = jwtToken.header.x509CertChain[0].toString()
                    val certFactory = CertificateFactory.getInstance("X.509")
                    // x5c entries are standard base64, which is why the string form gets a plain
                    // NO_WRAP decode rather than URL_SAFE.
                    val decodedBytes = Base64.decode(cert, Base64.NO_WRAP)
                    val certificate = certFactory.generateCertificate(ByteArrayInputStream(decodedBytes))
                    val publicKey = certificate.publicKey as? ECPublicKey

                    val signature = jwtToken.verify(
                        ECDSAVerifier(publicKey)
                    )
                    if (!signature) {
                        throw InvalidInputException()
                    } else {
                        JSONObject(jwtToken.payload.toString())
                    }
                }

                "PS256" -> {
                    // The raw signature bytes, which verify below checks against a SHA-256 RSA-PSS
                    // computation over the signing input.
                    val signature = jwtToken.signature.decode()
                    val leafCert = jwtToken.header.x509CertChain[0].decode()
                    val certFactory = CertificateFactory.getInstance("X.509")
                    val inputStream = ByteArrayInputStream(leafCert)
                    val signatureInstance = Signature.getInstance("SHA256withRSAandMGF1", BouncyCastleProvider()).apply {
                        // Verifies with the leaf certificate's public key. The chain check above
                        // tied that leaf to the root.
                        initVerify(certFactory.generateCertificate(inputStream))
                        update(jwtToken.signingInput)
                    }
                    if (!signatureInstance.verify(signature)) {
                       throw InvalidInputException()
                    } else {
                        JSONObject(jwtToken.payload.toString())
                    }
                }

                else -> {
                    val error = RuntimeException("ALGORITHM NOT SUPPORTED")
                    tracker.track(
                        "lifecycle",
                        "trident",
                        "encryption_algorithm",
                        "algorithm not supported",
                        error
                    )
                    throw error
                }
            }
        }

        fun validateCertificateChain(
            certs: List<com.nimbusds.jose.util.Base64>,
            root: String
        ){
            val parsed = mutableListOf<X509Certificate>()
            val certFactory = CertificateFactory.getInstance("X.509")
            val rootDsCert = certFactory.generateCertificate(
                ByteArrayInputStream(Base64.decode(root, Base64.NO_WRAP))
            ) as X509Certificate

            for (cert in certs) {
                val x509 = X509CertUtils.parse(cert.decode())
                // checkValidity throws for a certificate that is expired or not yet valid, which
                // stops the loop.
                x509.checkValidity()
                parsed.add(x509)
            }

            //append dsRootCert to local Certs
            parsed.add(rootDsCert)

            // Verify signature chain — each cert signed by the next.
            for (i in 0 until parsed.size - 1) {
                // Example: with x5c [leaf, intermediate], parsed is [leaf, intermediate, root]. At
                // i = 0 the leaf is checked against the intermediate's key, and at i = 1 the
                // intermediate against the root's key. verify throws on any mismatch.
                parsed[i].verify(parsed[i + 1].publicKey)
            }
        }
    }
}
