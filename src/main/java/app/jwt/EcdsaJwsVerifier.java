package app.jwt;

import jose.JwsAlgorithm;
import jose.JwsHeader;
import jose.JwsVerifier;

import jose.check.EcKeyCheck;

import jose.impl.AlgorithmSupportMessage;
import crypto.jose.CriticalParamsChecker;
import crypto.jose.EcdsaProviderBase;
import jose.impl.EcdsaUtil;

import jose.jwk.EcCurve;

import jose.util.Base64UrlValue;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.util.Set;

public class EcdsaJwsVerifier extends EcdsaProviderBase implements JwsVerifier {

    /**
     * The public key.
     */
    private final ECPublicKey publicKey;

    /**
     * The critical header policy.
     */
    private final CriticalParamsChecker criticalHeaders = new CriticalParamsChecker();


    /**
     * Creates a new ECDSA JWS verifier.
     *
     * @param publicKey The EC public key. Must not be {@code null}.
     * @throws JOSEException If the public key doesn't match the curve of the algorithm.
     */
    public EcdsaJwsVerifier(final ECPublicKey publicKey)
            throws JOSEException {

        this(publicKey, null);
    }


    /**
     * Creates a new ECDSA JWS verifier.
     *
     * @param publicKey    The EC public key. Must not be {@code null}.
     * @param critHeaders  The supported critical header parameter names,
     *                     {@code null} if none.
     * @throws JOSEException If the public key doesn't match the curve of the algorithm.
     */
    public EcdsaJwsVerifier(final ECPublicKey publicKey, Set<String> critHeaders)
            throws JOSEException {

        // The algorithm comes from the key itself, and the check below compares the key with the
        // first curve listed for that algorithm.
        super(EcdsaUtil.resolveAlgorithm(publicKey));
        this.publicKey = publicKey;

        // A key whose parameters differ from that curve is rejected here, at construction, rather
        // than on each verify call.
        if (!EcKeyCheck.matchesCurve(publicKey, ((EcCurve) EcCurve.forAlgorithm(getAlgorithm()).iterator().next()).toParameterSpec())) {
            throw new JOSEException("Curve / public key parameters mismatch");
        }

        // A null set, as passed by the one-argument constructor, means no extra critical header
        // names are supported.
        criticalHeaders.setCriticalParams(critHeaders);
    }


    @Override
    public boolean verify(final JwsHeader header, final byte[] signedContent, final Base64UrlValue signature)
            throws JOSEException {

        final JwsAlgorithm alg = header.getAlgorithm();

        // Only an unsupported alg, or a bad key below, raises an exception. Unsupported critical
        // headers, malformed signatures and failed checks all return false.
        if (! supportedJWSAlgorithms().contains(alg)) {
            throw new JOSEException(AlgorithmSupportMessage.unsupportedJwsAlgorithm(alg, supportedJWSAlgorithms()));
        }

        if (! criticalHeaders.areCriticalParamsSupported(header)) {
            return false;
        }

        // JWS carries an ECDSA signature as the concatenation of R and S, but the JCA Signature
        // expects DER, hence the conversion. A value that cannot be converted counts as an invalid
        // signature.
        final byte[] concatenatedSig = signature.decode();

        byte[] derEncodedSig;

        try {
            derEncodedSig = EcdsaUtil.toDerSignature(concatenatedSig);
        } catch (final JOSEException e) {
            // Invalid signature format
            return false;
        }

        // Prepare JCA verifier
        final Signature verifier = EcdsaUtil.createSignature(alg, getJcaContext().getProvider());

        try {
            verifier.initVerify(publicKey);
            verifier.update(signedContent);
            return verifier.verify(derEncodedSig);

        } catch (final InvalidKeyException e) {

            // A key failure is escalated because it concerns this verifier's configuration, not
            // the token being checked.
            throw new JOSEException("Invalid EC public key: " + e.getMessage(), e);

        } catch (final SignatureException e) {

            return false;
        }
    }
}
