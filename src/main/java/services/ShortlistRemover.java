package services;

import api.request.ShortListLogRequest;

/**
 * Takes a product off the user's list on the server (set the list type first) and reports whether
 * it was taken off.
 */
public class ShortlistRemover extends ShortListLogRequest {

    public interface RemoveCallback extends ShortListLogRequest.ShortListLogListener {
    }

    public ShortlistRemover(RemoveCallback callback) {
        super(callback);
    }

    public void remove(String userId, String productId, String customerToken) {
        postAddRequest(userId, productId, "", "Remove", customerToken);
    }
}
