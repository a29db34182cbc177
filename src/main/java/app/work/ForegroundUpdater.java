package app.work;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Passes new {@link ForegroundInfo} for a work request.
 */
public interface ForegroundUpdater {

    /**
     * @param context The {@link Context} to use
     * @param requestId The {@link UUID} of the work request
     * @param foregroundInfo The {@link ForegroundInfo} to apply
     * @return A {@link ListenableFuture} for the result of the update.
     */
    @NonNull
    ListenableFuture updateForegroundAsync(@NonNull Context context,
            @NonNull UUID requestId,
            @NonNull ForegroundInfo foregroundInfo);
}
