/*
 * Byte output whose write position can be moved, flushed and closed by callers.
 */
package io.file;

import java.io.IOException;

public interface SeekableSink {
  void seek(long offset) throws IOException;
  void flush() throws IOException;
  void close() throws IOException;
  void write(byte[] bytes, int offset, int length) throws IOException;
}
