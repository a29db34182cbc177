/*
 * Log sink; the message comes as a Function0 so it can be built lazily.
 */
package app.logging;

import kotlin.jvm.functions.Function0;

public interface LogWriter{
    void log(LogLevel level, Throwable throwable, Function0 message);
}
