/*
 * Retries a Retrofit call by enqueueing a clone of the original with this same callback, so one
 * retry counter spans every attempt. A response within 200–399, or the last response once retries
 * run out, goes to onFinalResponse; a failure reaches onFinalFailure only after retries run out.
 * Both hooks do nothing unless overridden.
 */
package eltalia.commonlibrary.network.network.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryPolicyCallback<T> implements Callback<T> {
    private static final String TAG = "RetryPolicyCallback";

    private final Call<T> call;
    private int totalRetries;
    private int retryCount = 0;

    public RetryPolicyCallback(Call<T> call, int totalRetries) {
        this.totalRetries = totalRetries;
        this.call = call;
    }

    public void onFinalResponse(Call<T> call, Response<T> response) {

    }

    public void onFinalFailure(Call<T> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (RetrofitRequestHelper.isCallSuccess(response)) {
            onFinalResponse(call, response);
        } else {
            // Post-increment: with totalRetries 3 the checks see 0, 1 and 2 and retry, then 3
            // fails the test, so the fourth bad response is final.
            if (retryCount++ < totalRetries) {
                new StringBuilder().append("Retrying API Call -  (").append(retryCount).append(" / ").append(totalRetries).append(")");
                retry();
            } else {
                onFinalResponse(call, response);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A null throwable ends the chain with neither hook called.
        if (t != null) {

            String message = "(Null Message)";

            if (t.getMessage() != null) {
                message = t.getMessage();
            }

            if (retryCount++ < totalRetries) {
                new StringBuilder().append("Retrying API Call -  (").append(retryCount).append(" / ").append(totalRetries).append(")");
                retry();
            } else {
                onFinalFailure(call, t);
            }
        }
    }

    private void retry() {
        // A Retrofit Call runs only once, so each retry sends a clone of the call given at
        // construction.
        call.clone().enqueue(this);
    }

}
