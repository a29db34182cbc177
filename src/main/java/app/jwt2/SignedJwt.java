/*
 * Parses a compact string into a SignedJwt. CompactSerialization splits it into Base64UrlValue
 * parts, and exactly three of them go, as header, claims set and signature, to the ReportAbuseType
 * constructor. verifyWith only delegates to the superclass.
 */
package app.jwt2;

import O9.CompactSerialization;
import O9.JwePayload;
import O9.ReportAbuseType;

import X9.Base64UrlValue;

import java.io.Serializable;
import java.text.ParseException;

public class SignedJwt extends ReportAbuseType implements Serializable {
    private static final long serialVersionUID = 1;

    public SignedJwt(Base64UrlValue parsedHeader, Base64UrlValue parsedClaimsSet, Base64UrlValue signature) throws ParseException {
        super(parsedHeader, parsedClaimsSet, signature);
    }

    public static SignedJwt parse(String s) throws ParseException {
        Base64UrlValue[] parts = CompactSerialization.split(s);

        // Any other part count is rejected with a ParseException at offset 0, before anything is
        // constructed.
        if (parts.length != 3) {
            throw new ParseException("Unexpected number of Base64URL parts, must be three", 0);
        }

        return new SignedJwt(parts[0], parts[1], parts[2]);
    }

    @Override
    protected void verifyWith(JwePayload payload) {
        super.verifyWith(payload);
    }
}
