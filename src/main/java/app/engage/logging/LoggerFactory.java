/*
 * Declares a factory that builds a session from a logger and may throw InvalidKeyException.
 */
package app.engage.logging;

import java.security.InvalidKeyException;

import app.engage.session.Session;

public interface LoggerFactory {
    Session create(EngageLogger engageLogger) throws InvalidKeyException;
}
