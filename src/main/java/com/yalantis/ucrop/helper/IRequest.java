/*
 * Declares the request operations a network layer offers: JSON requests, string requests and
 * multipart file uploads. Each one hands its outcome to an IFcRequestListener whose type parameter
 * fixes the response form (JSONObject or String), and each accepts a Volley RetryPolicy and, for
 * most, a header map.
 */
package com.yalantis.ucrop.helper;

import com.android.volley.RetryPolicy;
import com.yalantis.ucrop.network.listeners.IFcRequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public interface IRequest {
    /* JSON request to get response in JSON*/
    void makeJsonRequest(int method, String apiURL, JSONObject params,
                         IFcRequestListener<JSONObject> callback, HashMap<String, String> mHeaders,
                         RetryPolicy dialog, String TAG);

    /**
     * Has the same parameter list as makeJsonRequest; how the result differs is decided by the
     * implementing class.
     */
    void makeJsonRequestToGetRespHeaders(int method, String apiURL, JSONObject params,
                                         IFcRequestListener<JSONObject> callback, HashMap<String, String> mHeaders,
                                         RetryPolicy dialog, String TAG);

    /* Request to get response in String format*/
    void makeStringRequest(int method, String apiURL, String params,
                           IFcRequestListener<String> callback,
                           RetryPolicy dialog, String TAG);

    /**
     * Overload of the string request that also takes a map of headers to send.
     */
    void makeStringRequest(int method, String apiURL, String params,
                           IFcRequestListener<String> callback, HashMap<String, String> mHeaders,
                           RetryPolicy dialog, String TAG);

    /* Multi-part file upload*/
    void makeMultiPartRequest(boolean fileUploadRequest, String apiURL,
                              byte[] imgBytes, IFcRequestListener<JSONObject> listener,
                              HashMap<String, String> headers, RetryPolicy dialog, String imagePath);
}
