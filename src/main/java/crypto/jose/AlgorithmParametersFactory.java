/*
 * Gets AlgorithmParameters for an algorithm name from the given JCA provider, or through the
 * default provider lookup when provider is null.
 */
package crypto.jose;

import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public abstract class AlgorithmParametersFactory {
   public static AlgorithmParameters getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      return provider == null ? AlgorithmParameters.getInstance(algorithm) : AlgorithmParameters.getInstance(algorithm, provider);
   }
}
