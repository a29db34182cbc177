/*
 * Writes bytes to a file through a buffer while allowing the write position to move. The
 * RandomAccessFile and the buffered FileOutputStream share one file descriptor and so one file
 * position, which is why buffered bytes must be flushed before that position changes. open is the
 * only way to create an instance, and it opens the file read-write.
 */
package io.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An implementation of Sink that allows seeking.
 */
public class RandomAccessSink implements SeekableSink {
  private final RandomAccessFile file;
  private final BufferedOutputStream output;
  private final FileDescriptor fileDescriptor;

  private RandomAccessSink(File target) throws IOException {
    this.file = new RandomAccessFile(target, "rw");
    this.fileDescriptor = file.getFD();
    this.output = new BufferedOutputStream(new FileOutputStream(file.getFD()));
  }

  public static SeekableSink open(File target) throws IOException {
    return new RandomAccessSink(target);
  }

  @Override
  public void seek(long position) throws IOException {
    // Without this flush, bytes still in the buffer would land at the new position instead of
    // where they were queued.
    output.flush();
    file.seek(position);
  }

  @Override
  public void flush() throws IOException {
    output.flush();
    // sync goes past the buffer and asks the OS to write the data to the storage device.
    fileDescriptor.sync();
  }

  @Override
  public void close() throws IOException {
    output.close();
    file.close();
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    output.write(b, off, len);
  }
}
