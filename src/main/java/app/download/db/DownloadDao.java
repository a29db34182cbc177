/*
 * Declares the data access operations for stored DownloadInfo requests. They cover insert, update,
 * delete, and lookup by id, file, group or status; a priority query also takes a Status.
 */
package app.download.db;

import com.tonyodev.fetch2.Status;

import java.util.List;

public interface DownloadDao {

    long insertRequest(DownloadInfo request);

    void deleteRequest(DownloadInfo request);

    void deleteRequests(List requests);

    void updateRequest(DownloadInfo request);

    void updateRequests(List requests);

    List get();

    List getRequestsByIds(List ids);

    DownloadInfo getRequestByFile(String file);

    List getRequestsByGroup(int group);

    List getRequestsByStatus(Status status);

    List getRequestsByPriority(Status status);

}
