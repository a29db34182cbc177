package eltalia.commonlibrary.network.model;

/**
 * Result of a web page's API call, handed to CommonWebView.WebViewListener.onSuccess/onFailure.
 */
public class ApiResponse {
}
