package branotia.core.data;

/** A failure of the SDK's cryptography (key, cipher or signature), raised under the tag of the class that met it. */
public class MKCryptoException extends Exception {
    public final String tag;

    public MKCryptoException(String tag, Exception cause) {
        super(tag + ": " + cause.getMessage(), cause);
        this.tag = tag;
    }
}
