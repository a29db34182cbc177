package chunk;

import extractor.DiscardingTrackOutput;
import extractor.TrackOutput;

import androidx.media3.exoplayer.source.F_2;

import util.Log;

/**
 * A {@link ChunkExtractor.TrackOutputProvider} that hands out one {@code F_2} per track type.
 */
public final class BaseMediaChunkOutput implements ChunkExtractor.TrackOutputProvider {

  /**
   * trackTypes[i] belongs to trackOutputs[i]. track() indexes trackOutputs by trackTypes'
   * positions, so trackOutputs must be at least as long.
   */
  private final int[] trackTypes;
  private final F_2[] trackOutputs;

  public BaseMediaChunkOutput(int[] trackTypes, F_2[] trackOutputs) {
    this.trackTypes = trackTypes;
    this.trackOutputs = trackOutputs;
  }

  /** Returns the current sample index of each track output. */
  public int[] getSampleIndices() {
    int[] sampleIndices = new int[trackOutputs.length];
    for (int i = 0; i < trackOutputs.length; i++) {
      sampleIndices[i] = trackOutputs[i].H();
    }
    return sampleIndices;
  }

  /**
   * Calls {@link F_2#b0(long)} on each wrapped {@link F_2}.
   *
   * @param startTimeUs See {@link F_2#b0(long)}.
   */
  public void seekTo(long startTimeUs) {
    for (F_2 trackOutput : trackOutputs) {
      trackOutput.b0(startTimeUs);
    }
  }

  // ChunkExtractor.TrackOutputProvider implementation.
  @Override
  public TrackOutput track(int id, int type) {
    // Returns the first output whose type matches and ignores id, so two tracks of one type share
    // an output. An unmatched type gets a new discarding output each call.
    for (int i = 0; i < trackTypes.length; i++) {
      if (type == trackTypes[i]) {
        return trackOutputs[i];
      }
    }
    Log.d("BaseMediaChunkOutput", "Unmatched track of type: " + type);
    return new DiscardingTrackOutput();
  }
}
