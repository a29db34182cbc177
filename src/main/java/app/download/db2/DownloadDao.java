/*
 * Storage interface for download requests, supporting lookups by ids, status, statuses, priority,
 * urls or group and batch inserts, updates and deletes. As a Closeable, it should be closed once
 * no longer needed.
 */
package app.download.db2;

import com.tonyodev.fetch2.k_2;

import java.io.Closeable;
import java.util.List;

public interface DownloadDao extends Closeable {
    void deleteAll();

    List getRequestsByIds(List ids);

    List getRequestsByStatus(int status);

    List insertRequests(List requests);

    boolean isAutoRetryEnabled(boolean enabled);

    List deleteRequests(List requests);

    List getRequestsByPriority(int priority);

    List getRequestsByUrls(List urls);

    List updateRequests(List requests);

    List getRequestsByGroup(int group);

    List getRequestsByStatuses(List statuses);

    void updateRequest(k_2 listener, boolean notify, boolean autoStart);

    void deleteRequest(k_2 listener);
}
