/*
 * Signs a non-blank string as the subject of a compact HS512 JWT, keyed by the UTF-8 bytes of
 * ShoppingUrls.getInstance().getEncryptedValue(). Null or blank input, or any failure while
 * building, yields an empty string.
 */
package app.config4;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.Charset;

import javax.crypto.spec.SecretKeySpec;

// ==================== JWT Utils ==================== //
public abstract class JwtUtils {

    public static String createJwt(String data) {
        String jwt = "";

        try {

            if (data != null && data.trim().length() != 0) {
                // The key is fetched on every call, so a changed value takes effect on the next
                // token.
                String secretKey = ShoppingUrls.getInstance().getEncryptedValue();
                byte[] secretBytes = secretKey.getBytes(Charset.forName("UTF-8"));
                SecretKeySpec signingKey = new SecretKeySpec(secretBytes, SignatureAlgorithm.HS512.getJcaName());
                jwt = Jwts.builder()
                        .setSubject(data)
                        .signWith(SignatureAlgorithm.HS512, signingKey)
                        .compact();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jwt;
    }
}
