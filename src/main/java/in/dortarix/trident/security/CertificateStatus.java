/*
 * Names six certificate status values, from RENEWED through API_RESPONSE_NULL.
 */
package in.dortarix.trident.security;

public enum CertificateStatus {

    RENEWED,

    TIMEOUT,

    EMPTY_CERTIFICATE,

    VERIFICATION_FAILED,

    WRITE_FAILED,

    API_RESPONSE_NULL

}
