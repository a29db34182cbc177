/*
 * Retries a Retrofit call by enqueueing a clone with this same callback, so one retryCount spans
 * every attempt. Transport failures and responses outside 200-399 both use up a retry, and the
 * subclass hooks receive only the final outcome.
 */
package app.network2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryCallback implements Callback {

    private int retryCount = 0;
    private int maxRetries;

    private final Call call;

    public RetryCallback(Call call, int maxRetries) {
        this.maxRetries = maxRetries;
        this.call = call;
    }

    /**
     * A Retrofit Call can run only once, so each retry sends a fresh clone of the original.
     */
    private void retry() {
        call.clone().enqueue(this);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The post-increment compares before counting: with maxRetries 3, failures at counts 0, 1
        // and 2 retry, and the fourth failure is final.
        if (retryCount++ < maxRetries) {
            // Retry Here
            retry();
        } else {
            onFinalFailure(call, t);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Responses with codes outside 200-399 are retried
        if (!ApiRequestHelper.isSuccessfulCode(response)) {
            // Retry here
            if (retryCount++ < maxRetries) {
                retry();
            } else {
                // retries exhausted, deliver the last response
                onFinalResponse(call, response);
            }
        } else {
            onFinalResponse(call, response);
        }
    }

    public abstract void onFinalResponse(Call call, Response response);

    public abstract void onFinalFailure(Call call, Throwable t);


}
