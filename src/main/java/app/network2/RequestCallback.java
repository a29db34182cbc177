package app.network2;

public interface RequestCallback {

    /**
     * API failure callback
     *
     * @param errcode api error code, e.g (404)
     * @param errmsg  api error message
     */
    void onRequestErrorCode(String errmsg, int errcode);

    /**
     * Receives an org.json JSONObject when the body was a Gson JsonObject, otherwise the body as
     * is.
     */
    void onRequestSuccess(Object response);
}
