package crypto.jose;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The abstract base class of the JSON Web Encryption (JWE) service providers
 * with a fixed set of supported JWE algorithms.
 *
 */
public abstract class AlgorithmSetBase extends JweCryptoProvider {


    /**
     * The supported encryption methods.
     */
    public static final Set<algorithms.JweEncryption> OPTIONAL_ALGORITHMS = ContentEncryptionSupport.ENCRYPTION_METHODS;


    /**
     * The supported JWE algorithms.
     */
    public static final Set<algorithms.JweAlgorithm> REQUIRED_ALGORITHMS;


    static {
        // Insertion order is kept, so iteration yields RSA1_5, RSA_OAEP, RSA_OAEP_256.
        Set<algorithms.JweAlgorithm> algs = new LinkedHashSet<>();
        algs.add(algorithms.JweAlgorithm.RSA1_5);
        algs.add(algorithms.JweAlgorithm.RSA_OAEP);
        algs.add(algorithms.JweAlgorithm.RSA_OAEP_256);
        REQUIRED_ALGORITHMS = Collections.unmodifiableSet(algs);
    }


    /**
     * Creates a new algorithm suite service provider instance.
     */
    protected AlgorithmSetBase() {
        // Key management algorithms go first and content encryption methods second.
        // OPTIONAL_ALGORITHMS is the same set object as
        // ContentEncryptionSupport.ENCRYPTION_METHODS.
        super(REQUIRED_ALGORITHMS, OPTIONAL_ALGORITHMS);
    }
}
