/*
 * Builds a multipart/form-data body in memory from the map that a subclass returns, then passes
 * Volley's raw NetworkResponse to the listener without decoding it. getBodyContentType and getBody
 * read the same boundary field, so the separators in the header and in the body always match.
 * Subclasses supply only getFileParts; the body is built when Volley calls getBody.
 */
package app.logging2;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that posts the file parts given by getFileParts as multipart/form-data and hands
 * back the raw network response.
 */
public abstract class MultipartRequest extends Request<NetworkResponse> {
    /**
     * Set once when the request is created, so every call to getBody and getBodyContentType on
     * this request uses the same boundary.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** Part name to file part. */
    protected abstract Map getFileParts();

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map parts = getFileParts();
            if (parts != null) {
                for (Object key : parts.keySet()) {
                    // Each value in the map must be a FilePart. Any other type throws
                    // ClassCastException, which the IOException catch below does not handle.
                    FilePart part = (FilePart) parts.get(key);
                    // For key "doc", fileName "a.pdf" and type "application/pdf", this writes the
                    // separator line, the Content-Disposition line, the Content-Type line and a
                    // blank line, followed by the file bytes. A null type leaves out the
                    // Content-Type line.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key
                            + "\"; filename=\"" + part.fileName + "\"\r\n"
                            + (part.type != null ? "Content-Type: " + part.type + "\r\n" : "") + "\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    out.write(part.content);
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing delimiter ends with "--". It is written even when the map is null or
            // empty, so an empty map gives a body made of this line alone.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is not decoded here. Only the cache headers are parsed, so Volley's cache
        // entry follows the server's headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file of the body: its name, bytes and MIME type (may be null). */
    public static class FilePart {
        final String fileName;
        final byte[] content;
        final String type;

        public FilePart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
