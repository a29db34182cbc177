package net.ellazo;

/**
 * A listener to handle the response of the request.
 * Request can end in the success or error case and both cases are handled specifically by the respective callbacks.
 */
public interface ResponseListener {
    /**
     * Method that is called when a request doesn't succeed and results in an error code.
     * @param msg Provides a message as what went wrong
     * @param code is the value of the code.
     */
    void onRequestErrorCode(String msg, int code);

    /**
     * Method that is called when a request successfully gets the data in response.
     * @param object returned data as an Object.
     */
    void onRequestSuccess(Object object);
}
