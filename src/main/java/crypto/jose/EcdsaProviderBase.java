package crypto.jose;

import com.nimbusds.jose.JOSEException;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The abstract base class of the Elliptic Curve Cryptography (ECDSA) signature and signature
 * verification service providers.
 */
public abstract class EcdsaProviderBase extends JwsCryptoProvider {


    /**
     * The supported EC DSA algorithms.
     */
    public static final Set<algorithms.JwsAlgorithm> SUPPORTED_ALGORITHMS;


    static {
        // A LinkedHashSet keeps the order added below, so iteration yields ES256, ES256K, ES384,
        // ES512.
        Set<algorithms.JwsAlgorithm> algs = new LinkedHashSet<>();

        algs.add(algorithms.JwsAlgorithm.ES256);
        algs.add(algorithms.JwsAlgorithm.ES256K);
        algs.add(algorithms.JwsAlgorithm.ES384);
        algs.add(algorithms.JwsAlgorithm.ES512);

        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(algs);
    }


    /**
     * Creates a new Elliptic Curve Digital Signature Algorithm (ECDSA) crypto
     * provider.
     *
     * @param algorithm The ECDSA ({@code ES*}) algorithm. Must be supported
     *                  and not {@code null}.
     *
     * @throws JOSEException If the algorithm is not supported.
     */
    protected EcdsaProviderBase(final algorithms.JwsAlgorithm algorithm)
            throws JOSEException {

        // The super call must come first in Java, so the base class receives the one-element set
        // before the algorithm is checked. A null or unlisted algorithm then fails with
        // JOSEException.
        super(new HashSet<>(Collections.singletonList(algorithm)));
        if (! SUPPORTED_ALGORITHMS.contains(algorithm)) {
            throw new JOSEException("Unsupported EC DSA algorithm: " + algorithm);
        }
    }


    /**
     * Gets the JSON Web Signature (JWS) algorithm supported by this Elliptic
     * Curve Digital Signature Algorithm (ECDSA) crypto provider.
     *
     * @return The JSON Web Algorithm (JWA).
     */
    public algorithms.JwsAlgorithm getAlgorithm() {
        // Returns the first element. That is the constructor's algorithm as long as the supported
        // set holds only that one entry.
        return (algorithms.JwsAlgorithm) getSupportedAlgorithms().iterator().next();
    }
}
