/*
 * Asynchronous contract for a health data platform: read, delete and permission requests each
 * return a ListenableFuture whose result type is left raw.
 */
package health.platform;

import androidx.health.platform.client.proto.RequestProto;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;

public interface HealthPlatformClient {
    ListenableFuture readData(final RequestProto.ReadDataRequest request);

    ListenableFuture deleteData(final RequestProto.DeleteDataRequest request);

    ListenableFuture requestPermissions(final Set permissions);
}
