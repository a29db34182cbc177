/*
 * Recognises AVIF files by their leading ftyp box and hands all reading and seeking to a
 * SingleSampleExtractor set up for "image/avif". sniff only peeks at the input, while init, read
 * and seek pass straight through to the inner extractor.
 */
package media.avif;

import media.extractor.ExtractorInput;
import media.extractor.Extractor;
import media.extractor.ExtractorOutput;
import media.extractor.PositionHolder;
import media.extractor.SingleSampleExtractor;

import media.util.ParsableByteArray;

import java.io.IOException;

public final class AvifSniffer implements Extractor {
  /**
   * Four-byte buffer reused by every matchesBrand call.
   */
  private final ParsableByteArray scratch = new ParsableByteArray(4);
  private final SingleSampleExtractor imageExtractor = new SingleSampleExtractor(-1, -1, "image/avif");

  @Override
  public void init(ExtractorOutput output) {
    imageExtractor.init(output);
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // Skip the box size, then check for an "ftyp" box whose major brand is "avif".
    input.advancePeekPosition(4);
    return matchesBrand(input, 0x66747970 /* ftyp */)
        && matchesBrand(input, 0x61766966 /* avif */);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    return imageExtractor.read(input, seekPosition);
  }

  @Override
  public void seek(long position, long timeUs) {
    imageExtractor.seek(position, timeUs);
  }

  @Override
  public void release() {
    // Nothing to release.
  }

  // Internal methods.

  private boolean matchesBrand(ExtractorInput input, int brand) throws IOException {
    // Resetting to four bytes rewinds the read position, so readUnsignedInt sees only the bytes
    // just peeked.
    scratch.reset(4);
    input.peekFully(scratch.getData(), 0, 4);
    return scratch.readUnsignedInt() == brand;
  }

}
