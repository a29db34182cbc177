/*
 * Lists three error kinds: protocol errors, runtime errors and timeouts.
 */
package in.dortarix.trident.core;

public enum ErrorKind {
    PROTOCOL_ERROR,

    RUNTIME_ERROR,

    TIMEOUT
}
