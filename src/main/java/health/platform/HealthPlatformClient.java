package health.platform;

import androidx.health.platform.client.proto.t0_2;
import androidx.health.platform.client.proto.v0_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;

/**
 * Every operation is asynchronous. Results or failures arrive through the returned
 * ListenableFuture, which has no declared type.
 */
public interface HealthPlatformClient {
    ListenableFuture readData(final v0_2 request);

    ListenableFuture deleteData(final t0_2 request);

    ListenableFuture requestPermissions(final Set permissions);
}
