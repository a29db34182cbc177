package network;

import app.logging2.RequestHandler2;

/**
 * The app's request handler (RequestHandler2) under the name the community helpers use.
 */
public final class RequestHandler {

    public static RequestHandler2 getInstance() {
        return RequestHandler2.getInstance();
    }
}
