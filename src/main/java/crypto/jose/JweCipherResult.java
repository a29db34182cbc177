/*
 * Holds the cipher text and authentication tag that the encryption helpers return. The constructor
 * rejects null for either one, checking cipher text first, and the getters return the stored
 * arrays without copying.
 */
package crypto.jose;

public final class JweCipherResult {
   private final byte[] cipherText;
   private final byte[] authTag;

   public JweCipherResult(byte[] cipherText, byte[] authTag) {
      if (cipherText == null) {
         throw new IllegalArgumentException("The cipher text must not be null");
      } else {
         this.cipherText = cipherText;
         if (authTag == null) {
            throw new IllegalArgumentException("The authentication tag must not be null");
         } else {
            this.authTag = authTag;
         }
      }
   }

   public byte[] getAuthTag() {
      return this.authTag;
   }

   public byte[] getCipherText() {
      return this.cipherText;
   }
}
