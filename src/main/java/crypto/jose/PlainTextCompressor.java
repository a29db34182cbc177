/*
 * Applies the header's compression setting to plain text. With no setting, the same input array is
 * returned. DEFLATE compresses it, and any other type raises JOSEException.
 */
package crypto.jose;

import com.nimbusds.jose.JOSEException;

import josecore.CompressionType;
import josecore.JweHeader;
import joseutil.DeflateCompressor;

public abstract class PlainTextCompressor {
   public static byte[] compress(JweHeader header, byte[] plainText) throws JOSEException {
      CompressionType comp = header.getCompressionType();
      if (comp == null) {
         return plainText;
      } else if (!comp.equals(CompressionType.DEFLATE)) {
         throw new JOSEException("Unsupported compression algorithm: " + comp);
      } else {
         try {
            // Failures inside the compressor are rewrapped as JOSEException, with the cause kept
            // and its message appended.
            return DeflateCompressor.compress(plainText);
         } catch (Exception e) {
            throw new JOSEException("Couldn't compress plain text: " + e.getMessage(), e);
         }
      }
   }
}
