/*
 * A Retrofit callback that re-enqueues a fresh copy of the call when a call fails or returns a
 * code outside 200–399. Subclasses receive only the final outcome through handleFailure or
 * handleResponse. Because the same instance is re-enqueued, retryCount is shared by every attempt.
 */
package net.ellazo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Custom Callback class for Retrofit to retry API calls
 */
public abstract class RetryCallback implements Callback {

  private final Call call;
  private int maxRetries;
  private int retryCount = 0;


  public RetryCallback(Call call, int maxRetries) {
    this.maxRetries = maxRetries;
    this.call = call;
  }

  private void retry() {
    // A Retrofit Call runs only once, so each retry enqueues a clone; passing this keeps the retry
    // count across attempts.
    call.clone().enqueue(this);
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    // The post-increment compares the old count: with maxRetries 3, counts 0, 1 and 2 retry, and
    // the fourth failure goes to handleFailure.
    if (retryCount++ < maxRetries) {
      new StringBuilder().append("Retrying API Call -  (").append(retryCount).append(" / ").append(maxRetries).append(")");
      retry();
    } else {
      handleFailure(call, t);
    }
  }

  public abstract void handleFailure(Call call, Throwable t);

  @Override
  public void onResponse(Call call, Response response) {
    // Failures and rejected codes draw on the same counter, so a mix of both shares one retry
    // budget.
    if (!RequestManager.isSuccessfulCode(response)) {
      if (retryCount++ < maxRetries) {
        new StringBuilder().append("Retrying API Call -  (").append(retryCount).append(" / ").append(maxRetries).append(")");
        retry();
      } else {
        handleResponse(call, response);
      }
    } else {
      handleResponse(call, response);
    }
  }

  public abstract void handleResponse(Call call, Response response);
}
