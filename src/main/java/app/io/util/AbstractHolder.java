package app.io.util;

/**
 * Abstract subtype of FingerprintState that declares no members of its own.
 */
public abstract class AbstractHolder extends FingerprintState {
}
