/*
 * Declares a cloneable HTTP connection that sends a NetworkTask, exposes the response code,
 * headers, content length and body or error stream, and can be closed.
 */
package app.http;

import app.network3.NetworkTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface HttpConnection extends Cloneable {
    String getHeader(String name);

    InputStream getInputStream() throws IOException;

    HttpConnection clone();

    void close();

    long getContentLength();

    int getResponseCode() throws IOException;

    InputStream getErrorStream();

    void send(NetworkTask task) throws IOException;

    Map getResponseHeaders();
}
