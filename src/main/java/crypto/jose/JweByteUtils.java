/*
 * Byte conversions for JWE: the base64url header as US-ASCII bytes, and the AAD length encoded as
 * a fixed eight-byte field.
 */
package crypto.jose;

import com.nimbusds.jose.util.IntegerOverflowException;

import josecore.JweHeader;
import joseutil.Base64UrlValue;
import joseutil.ByteLengthUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public abstract class JweByteUtils {
   public static byte[] getHeaderBytes(JweHeader header) {
      return toAsciiBytes(header.toBase64Url());
   }

   public static byte[] toAsciiBytes(Base64UrlValue b64) {
      return b64.toString().getBytes(StandardCharsets.US_ASCII);
   }

   // Bit length of the AAD as a 64-bit big-endian value.
   public static byte[] getAadLengthBytes(byte[] aad) throws IntegerOverflowException {
      // The declared IntegerOverflowException covers an AAD too long for an int bit count. For
      // example, a 5-byte AAD gives 40 bits, written big-endian as seven zero bytes then 0x28.
      int l = ByteLengthUtils.bitLength(aad);
      return ByteBuffer.allocate(8).putLong(l).array();
   }
}
