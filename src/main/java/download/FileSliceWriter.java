/*
 * Writer that can seek to a byte position, write and flush, and must be closed.
 */
package download;

import java.io.Closeable;
import java.io.IOException;

public abstract class FileSliceWriter implements Closeable {
    public abstract void seekTo(long position);

    public abstract void write(byte[] b, int offset, int count) throws IOException;

    public abstract void flush() throws IOException;
}
