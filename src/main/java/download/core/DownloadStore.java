/*
 * Declares a closeable store of downloads that can be queried by Download or id, checked for
 * deletion or emptiness, and cleared.
 */
package download.core;

import com.tonyodev.fetch2.Download;

import java.io.Closeable;

public interface DownloadStore extends Closeable {

    boolean exists(Download download);

    boolean contains(int downloadId);

    boolean isEmpty();

    boolean isDeleted(int id);

    void clear();

}
