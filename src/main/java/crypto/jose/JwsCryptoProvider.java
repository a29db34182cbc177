/*
 * Base for JWS crypto providers, holding a read-only view of the supported algorithm set (rejected
 * when null) and a ProviderConfig created for each instance.
 */
package crypto.jose;

import app.security.ProviderConfig;

import java.util.Collections;
import java.util.Set;

public abstract class JwsCryptoProvider {
   private final Set supportedAlgorithms;
   private final ProviderConfig helper = new ProviderConfig();

   public JwsCryptoProvider(Set supportedAlgorithms) {
      if (supportedAlgorithms == null) {
         throw new IllegalArgumentException("The supported JWS algorithm set must not be null");
      } else {
         // The view still reflects later changes the caller makes to the original set.
         this.supportedAlgorithms = Collections.unmodifiableSet(supportedAlgorithms);
      }
   }

   public ProviderConfig getHelper() {
      return this.helper;
   }

   public Set getSupportedAlgorithms() {
      return this.supportedAlgorithms;
   }
}
