/*
 * Callback pair for an asynchronous request: the parsed response on success, or a message and a
 * numeric error code on failure.
 */
package com.yalantis.ucrop.network.listeners;

public interface IFcRequestListener<T> {
    void onRequestSuccess(T response);
    void onRequestErrorCode(String errorMsg, int errorCode);
}
