/*
 * Declares a logger that also exposes its session config, session and transport, plus a session
 * factory and a static helper for optional arguments.
 */
package app.engage.logging;

import java.security.InvalidKeyException;

import app.engage.session.Session;
import app.engage.session.SessionConfig;
import app.privacy.model.SdkInstance;

public interface EngageLogger {
    void errorLog(String tag, String log, Throwable error);

    void debugLog(String tag, String log);

    SessionConfig getConfig();

    Session getSink();

    SdkInstance getTransport();

    Session createSession(SessionConfig config) throws InvalidKeyException;

    public abstract static class EngageLoggerDefaults {
        /**
         * When bit value 4 is set in mask, the throwable counts as omitted and becomes null; any
         * non-null obj is rejected with UnsupportedOperationException.
         */
        public static void errorLog(EngageLogger engageLogger, String str, String str2, Throwable th, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: errorLog");
            }
            if ((mask & 4) != 0) {
                th = null;
            }
            engageLogger.errorLog(str, str2, th);
        }
    }
}
