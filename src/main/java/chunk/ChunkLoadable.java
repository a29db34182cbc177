package chunk;

import load.LoadTaskIds;

import media.common.Format;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.Loader;

import java.util.Map;

import upstream.DataSpec;
import upstream.StatsDataSource;

import util.Assertions;

/**
 * Base for one loadable chunk. It holds the data spec, track metadata and time range, and counts
 * bytes through a StatsDataSource wrapper.
 */
public abstract class ChunkLoadable implements Loader.e_2 {

  public final DataSpec dataSpec;
  protected final StatsDataSource dataSource;

  /** The type of the chunk. */
  public final int trackType;
  /** The format of the track to which this chunk belongs. */
  public final Format trackFormat;
  /** The reason for the selection of the track to which this chunk belongs. */
  public final int trackSelectionReason;
  /** Data associated with the selection of the track to which this chunk belongs. */
  public final Object trackSelectionData;
  /** The start time of the chunk. */
  public final long startTimeUs;
  /** The end time of the chunk. */
  public final long endTimeUs;
  /** The id of the load task. */
  public final long loadTaskId;

  /**
   * @param dataSource The source from which the chunk's data should be loaded.
   * @param dataSpec Defines the chunk's data.
   * @param trackType See {@link #trackType}.
   * @param trackFormat See {@link #trackFormat}.
   * @param trackSelectionReason See {@link #trackSelectionReason}.
   * @param trackSelectionData See {@link #trackSelectionData}.
   * @param startTimeUs The start time of the chunk.
   * @param endTimeUs The end time of the chunk.
   */
  public ChunkLoadable(
      androidx.media3.datasource.a_2 dataSource,
      DataSpec dataSpec,
      int trackType,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs) {
    // The source is wrapped so the getters below can report bytes read, the last URI and the
    // response headers.
    this.dataSource = new StatsDataSource(dataSource);
    // dataSpec must be non-null, so a missing spec fails at construction rather than during
    // loading.
    this.dataSpec = (DataSpec) Assertions.checkNotNull(dataSpec);
    this.trackType = trackType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackSelectionData = trackSelectionData;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    // Each instance draws a new id at construction, so two chunks never share one through this
    // path.
    this.loadTaskId = LoadTaskIds.getNewId();
  }

  /** Returns the duration of the chunk in microseconds. */
  public final long getDurationUs() {
    // For example, start 2,000,000 and end 6,000,000 give 4,000,000 us.
    return endTimeUs - startTimeUs;
  }

  /**
   * Returns the number of bytes that have been loaded.
   */
  public final long getBytesRead() {
    return dataSource.getBytesRead();
  }

  /**
   * Reports the wrapped source's last opened URI and response headers, which come from loading
   * rather than from dataSpec.
   */
  public final Uri getUri() {
    return dataSource.getLastOpenedUri();
  }

  public final Map getResponseHeaders() {
    return dataSource.getLastResponseHeaders();
  }
}
