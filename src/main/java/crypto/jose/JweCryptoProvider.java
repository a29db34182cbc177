/*
 * Base for JWE crypto providers. It stores the supported algorithm and encryption method sets
 * given at construction and returns them through the JweSupportedAlgorithms methods. Each instance
 * also gets its own MultiProviderConfig, which subclasses reach through getHelper.
 */
package crypto.jose;

import josecore.JweSupportedAlgorithms;
import app.security.MultiProviderConfig;

import java.util.Collections;
import java.util.Set;

abstract class JweCryptoProvider implements JweSupportedAlgorithms {
   private final Set supportedAlgorithms;
   private final Set supportedEncryptionMethods;
   private final MultiProviderConfig helper = new MultiProviderConfig();

   public JweCryptoProvider(Set supportedAlgorithms, Set supportedEncryptionMethods) {
      // The algorithm set is checked before the encryption method set, so when both are null the
      // algorithm message is the one thrown.
      if (supportedAlgorithms == null) {
         throw new IllegalArgumentException("The supported JWE algorithm set must not be null");
      } else {
         // The algorithm set is wrapped in a read-only view. The encryption method set below is
         // stored as passed, so changes the caller makes to either set remain visible.
         this.supportedAlgorithms = Collections.unmodifiableSet(supportedAlgorithms);
         if (supportedEncryptionMethods == null) {
            throw new IllegalArgumentException("The supported encryption methods must not be null");
         } else {
            this.supportedEncryptionMethods = supportedEncryptionMethods;
         }
      }
   }

   @Override
   public Set supportedEncryptionMethods() {
      return this.supportedEncryptionMethods;
   }

   @Override
   public Set supportedJweAlgorithms() {
      return this.supportedAlgorithms;
   }

   public MultiProviderConfig getHelper() {
      return this.helper;
   }
}
