/*
 * Storage operations a file download needs: mapping a source to a path, opening a slice writer,
 * and checking, creating, deleting and truncating files.
 */
package download;

import java.io.FileNotFoundException;

public interface FileStorage {
    abstract class FileStorageDefaults {
        /**
         * Default-argument bridge: bit 2 of mask means truncateIfExists was omitted and becomes
         * false, while a non-null marker is rejected.
         */
        public static String createFile$default(FileStorage storage, String path, boolean truncateIfExists, int mask, Object marker) throws FileNotFoundException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createFile");
            } else {
                if ((mask & 2) != 0) {
                    truncateIfExists = false;
                }

                return storage.createFile(path, truncateIfExists);
            }
        }
    }
    public String pathOf(FileSourceDescriptor source);

    public FileSliceWriter openOutputStream(FileSourceDescriptor source) throws FileNotFoundException;

    public boolean exists(String path);

    public String createFile(String path, boolean truncateIfExists) throws FileNotFoundException;

    public boolean delete(String path);

    public boolean truncate(String path, long size) throws FileNotFoundException;
}
