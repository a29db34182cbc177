package chunk;

import drm.DrmSessionManager;

import extractor.ChunkIndex;
import extractor.ExtractorInput;
import extractor.TrackOutput;

import media.common.Format;

import player.PlayerId;

import java.io.IOException;
import java.util.List;

/**
 * Reads chunk data from an ExtractorInput and writes samples to the track outputs supplied at
 * init.
 */
public interface ChunkExtractor {

  /**
   * Maps a track id and type to the output that receives that track's samples.
   */
  interface TrackOutputProvider {
    TrackOutput track(int id, int type);
  }

  /** A factory for {@link ChunkExtractor} instances. */
  interface ChunkExtractorFactory {

    /**
     * Creates a new {@linkplain ChunkExtractor chunk extractor}.
     *
     * @param primaryTrackType The track type for the chunk.
     * @param format The format of the samples within the chunk.
     * @param closedCaptionFormats The {@link Format}s of the closed caption channels.
     * @param playerEmsgTrackOutput The {@link TrackOutput} for emsg messages.
     * @param config
     * @return The created extractor.
     */
    ChunkExtractor createChunkExtractor(int primaryTrackType,
                                        Format format,
                                        boolean enableEventMessageTrack,
                                        List closedCaptionFormats,
                                        TrackOutput playerEmsgTrackOutput,
                                        PlayerId config);

    ChunkExtractorFactory setDrmSessionManagerProvider(
        DrmSessionManager.Provider drmSessionManagerProvider);

    ChunkExtractorFactory setEnableEventMessageTrack(boolean enableEventMessageTrack);

    /**
     * Returns an adjusted {@link Format} corresponding to {@code format}.
     */
    Format getAdjustedFormat(Format format);
  }

  boolean read(ExtractorInput input) throws IOException;

  Format[] getSampleFormats();

  ChunkIndex getChunkIndex();

  /**
   * Initializes the extractor to output to the provided {@link TrackOutputProvider}.
   *
   * @param trackOutputProvider The provider of {@link TrackOutput} instances.
   * @param startTimeUs The start position in microseconds.
   * @param endTimeUs The end position in microseconds.
   */
  void init(TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs);

  void release();

}
