package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * The future completes when the call ends, so callers get the result without blocking.
 */
public interface ForegroundSetter {

    /**
     * @param context The {@link Context} to use
     * @param id      The {@link UUID} of the work request
     * @param foregroundInfo The {@link Data} to pass
     * @return A {@link ListenableFuture} for the result of the call
     */
    @NonNull
    ListenableFuture setForegroundAsync(
            @NonNull Context context,
            @NonNull UUID id,
            @NonNull Data foregroundInfo);
}
