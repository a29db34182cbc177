/*
 * Declares the storage contract for download requests. It supports insert-or-update, lookups by
 * ids, file, group or a PrioritySort query, counting, single and batch update or delete, removal
 * and clearing. It also exposes change listeners, a delegate and a logger. Because it extends
 * Closeable, the holder must call close when finished with it.
 */
package app.download.db;

import download.AppLogger;

import com.tonyodev.fetch2.PrioritySort;

import java.io.Closeable;
import java.util.List;

import kotlin.Pair;

public interface FetchDatabase extends Closeable {

    void addChangeListener(ChangeListener changeListener);

    Pair insertOrUpdateRequest(DownloadInfo request);

    DownloadInfo getFirstPendingRequest();

    List getRequestsByIds(List ids);

    long getRequestCount(boolean limitActiveDownloadsSetting);

    List getRequestsByQuery(PrioritySort query);

    void deleteRequest(DownloadInfo request);

    void deleteRequests(List requests);

    void updateRequest(DownloadInfo request);

    void updateRequests(List requests);

    List get();

    DownloadInfo getRequestByFile(String file);

    List getRequestsByGroup(int group);

    void removeRequest(DownloadInfo request);

    void clearDatabase();

    ChangeListener getDelegate();

    AppLogger getLogger();

    /**
     * Registered through addChangeListener, this receives one DownloadInfo per call to onChanged.
     */
    public interface ChangeListener {
        void onChanged(DownloadInfo request);
    }
}
