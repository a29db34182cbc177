// Stand-in for the Facebook SDK's FacebookCallback: how a login reports success, cancel or error.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
