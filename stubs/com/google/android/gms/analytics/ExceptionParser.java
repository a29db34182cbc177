// Stand-in for Google Analytics v4's ExceptionParser: words an uncaught exception for an exception hit.
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
