package chunk;

import media.common.Format;

import upstream.DataSpec;

import util.Assertions;

/** A {@link MediaChunk} whose samples are written through a {@link BaseMediaChunkOutput}. */
public abstract class BaseMediaChunk extends MediaChunk {

  /** The start time of the chunk after clipping. */
  public final long clippedStartTimeUs;
  /** The end time of the chunk after clipping. */
  public final long clippedEndTimeUs;

  /**
   * @param dataSource The source from which the data should be loaded.
   * @param dataSpec Defines the data to be loaded.
   * @param trackFormat The format of the track.
   * @param trackSelectionReason The reason for the track selection.
   * @param trackSelectionData Data associated with the track selection.
   * @param chunkStartTimeUs The start time of the chunk.
   * @param chunkEndTimeUs The end time of the chunk.
   * @param clippedStartTimeUs The start time of the chunk after clipping.
   * @param clippedEndTimeUs The end time of the chunk after clipping.
   * @param chunkIndex The index of the chunk.
   */
  public BaseMediaChunk(
      androidx.media3.datasource.a_2 dataSource,
      DataSpec dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long chunkStartTimeUs,
      long chunkEndTimeUs,
      long clippedStartTimeUs,
      long clippedEndTimeUs,
      long chunkIndex) {
    // The parent keeps the unclipped chunk times, while the clipped times are stored separately
    // below.
    super(
        dataSource,
        dataSpec,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        chunkStartTimeUs,
        chunkEndTimeUs,
        chunkIndex);
    this.clippedStartTimeUs = clippedStartTimeUs;
    this.clippedEndTimeUs = clippedEndTimeUs;
  }

  /**
   * Returns the sample index that the output stored for the track at the given position.
   */
  public final int getSampleIndex(int positionInOutput) {
    // Fails if setOutput has not been called yet. positionInOutput is the track's slot in the
    // output's arrays, and an out-of-range value throws ArrayIndexOutOfBoundsException.
    return ((int[]) Assertions.checkStateNotNull(sampleIndices))[positionInOutput];
  }

  /**
   * The sample indices taken from the output when {@link #setOutput(BaseMediaChunkOutput)} is
   * called, one per track.
   */
  private int[] sampleIndices;

  /** Returns the output set by {@link #setOutput(BaseMediaChunkOutput)}. */
  protected final BaseMediaChunkOutput getChunkOutput() {
    return (BaseMediaChunkOutput) Assertions.checkStateNotNull(output);
  }

  private BaseMediaChunkOutput output;

  /**
   * Sets the output and stores its current sample indices.
   */
  public void setOutput(BaseMediaChunkOutput baseMediaChunkOutput) {
    // The indices are read now, so they record where each track output stood when this chunk was
    // attached. getSampleIndices builds a new array, so later writes don't change it.
    output = baseMediaChunkOutput;
    sampleIndices = baseMediaChunkOutput.getSampleIndices();
  }
}
