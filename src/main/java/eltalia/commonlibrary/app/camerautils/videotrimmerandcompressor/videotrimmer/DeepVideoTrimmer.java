/*
 * Lays out its own views in code, with the VideoView above the RangeSeekBarView above a row
 * holding the size text, Cancel and Save, and it listens to all three. The player reports the
 * duration only once it is prepared. Until then durationMs is 0, the size text stays empty and
 * Save hands back the source unchanged. Every millisecond value used for the size estimate,
 * seeking, the thumbnail and the cut is a thumb fraction from the range bar multiplied by
 * durationMs. Save runs trim through BackgroundExecutor and reports the result on the UI side
 * through the listener, which releaseResources clears.
 */
package eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.resources.IdRes;
import app.resources.StringIds;
import app.videotrim.RangeSeekListener;
import app.videotrim.TrimCallback;
import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.view.RangeSeekBarView;

/**
 * Shows a video with a range bar under it. A tap on the video plays or pauses it; the thumbs pick
 * the part to keep, and the text beside the buttons gives its estimated size. Save cuts that part
 * (at the video's key frames) into a new file and hands it to the TrimCallback; Cancel reports
 * onFinished.
 */
public class DeepVideoTrimmer extends FrameLayout implements RangeSeekListener {
    private final VideoView videoView;
    private final RangeSeekBarView rangeBar;
    private final TextView sizeText;
    private final Button saveButton;
    private TrimCallback listener;
    private Uri source;
    /**
     * Milliseconds taken from the prepared player. showSelectionSize and saveSelection read 0 as
     * "not known yet".
     */
    private int durationMs;
    private boolean fromOsr;
    /**
     * Kept so that stopTrimming can cancel a cut that is still running.
     */
    private AsyncWorker<File> trimTask;

    public DeepVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(context);
        // Weight 1 with zero height gives the video all the height that the bar and the button row
        // leave free.
        column.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rangeBar = new RangeSeekBarView(context, null);
        rangeBar.setId(IdRes.timeLineBar);
        column.addView(rangeBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        sizeText = new TextView(context);
        sizeText.setId(IdRes.textSize);
        row.addView(sizeText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button cancelButton = new Button(context);
        cancelButton.setText(StringIds.cancel);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFinished();
            }
        });
        row.addView(cancelButton);
        saveButton = new Button(context);
        saveButton.setId(IdRes.btSave);
        saveButton.setText(StringIds.save);
        saveButton.setOnClickListener(v -> saveSelection());
        row.addView(saveButton);
        column.addView(row);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Registering reports both thumbs straight away, so onRangeChanged runs here. With no
        // source set yet, showSelectionSize returns early.
        rangeBar.addOnRangeSeekBarListener(this);
        videoView.setOnPreparedListener(player -> {
            // The duration is only available after prepare, so the size text is first filled in
            // here.
            durationMs = player.getDuration();
            showSelectionSize();
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (listener != null) {
                listener.onError("Unable to play the video (" + what + ")");
            }
            // Returning true marks the error as handled, so VideoView shows no dialog of its own.
            return true;
        });
        videoView.setOnTouchListener((v, event) -> {
            // Only the lift of a finger toggles playback, and only while enabled
            // (onCompressStarted disables it). Returning true consumes the down event, which is
            // what lets the matching up event arrive here.
            if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
            return true;
        });
    }

    public void setOnTrimVideoListener(TrimCallback listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri uri) {
        source = uri;
        videoView.setVideoURI(uri);
        // Positions playback at the start. Playing only begins when the video is tapped.
        videoView.seekTo(0);
    }

    /** Whether the video is for an order review, whose messages differ. */
    public void setFrom(boolean fromOsr) {
        this.fromOsr = fromOsr;
    }

    private int selectionStartMs() {
        // Example: durationMs 60000 with the left thumb at 0.25 gives 15000. The cast drops
        // fractions of a millisecond.
        return (int) (durationMs * rangeBar.getThumbValue(0));
    }

    private int selectionEndMs() {
        return (int) (durationMs * rangeBar.getThumbValue(1));
    }

    private void showSelectionSize() {
        // Needs a file path and a known duration. The duration check also keeps the division below
        // from dividing by zero.
        if (source == null || source.getPath() == null || durationMs <= 0) {
            return;
        }
        // The estimate assumes size grows evenly with time. A 20 MB file of 60000 ms with thumbs
        // at 0.25 and 0.75 shows 20 × 30000 / 60000 = "10.0 MB".
        double mb = new File(source.getPath()).length() / (1024.0 * 1024.0);
        sizeText.setText(String.format(Locale.US, "%.1f MB", mb * (selectionEndMs() - selectionStartMs()) / durationMs));
    }

    private void saveSelection() {
        if (listener == null || source == null) {
            return;
        }
        // Checked only once the duration is known. Equal thumbs would give a zero-length cut, and
        // the message wording depends on fromOsr.
        if (durationMs > 0 && selectionEndMs() <= selectionStartMs()) {
            Toast.makeText(getContext(), fromOsr ? StringIds.comm_video_should_greater_than_osr : StringIds.comm_video_should_greater_than, Toast.LENGTH_SHORT).show();
            return;
        }
        pausePlayback();
        // With an unknown duration or the whole range selected, no cut is needed, so the original
        // URI goes back as it is.
        if (durationMs <= 0 || (rangeBar.getThumbValue(0) == 0f && rangeBar.getThumbValue(1) == 1f)) {
            listener.onFileReady(source);
            return;
        }
        final File input = new File(source.getPath());
        // A timestamped name in the app's cache dir gives each cut its own file.
        final File output = new File(getContext().getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        // Seconds are read on the UI thread before the worker starts, so thumb moves made
        // afterwards do not change this cut.
        final double start = selectionStartMs() / 1000.0, end = selectionEndMs() / 1000.0;
        trimTask = new AsyncWorker<File>() {
            @Override
            protected File doWork() {
                try {
                    trim(input, output, start, end);
                    return output;
                } catch (Exception e) {
                    // Any failure becomes a null result, which the UI step reports through
                    // onError.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void thenDoUiRelatedWork(File result) {
                // releaseResources may have cleared the listener while the cut was running.
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onFileReady(Uri.parse(result.getAbsolutePath()));
                } else {
                    listener.onError("Unable to cut the video");
                }
            }
        };
        BackgroundExecutor.getInstance().execute(trimTask);
    }

    private static void trim(File input, File output, double start, double end) throws Exception {
        Movie movie = MovieCreator.build(input.getAbsolutePath());
        List<Track> tracks = movie.getTracks();
        // The movie is emptied and then rebuilt from cropped tracks. The local tracks list still
        // holds the originals.
        movie.setTracks(new LinkedList<Track>());
        // a cut can only start on a key frame, so both ends move to the key frames of the video
        for (Track track : tracks) {
            // Only the first track with sync samples moves the bounds. Every track is then cropped
            // with the same start and end.
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                start = keyFrameTime(track, start, false);
                end = keyFrameTime(track, end, true);
                break;
            }
        }
        // For each track, first is the index of the first sample starting at or after start, and
        // last is one past the final sample starting before end. Example with 1 s samples, start 2
        // and end 4: first is 2 and last is 4.
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            long first = -1, last = 0;
            double time = 0;
            for (int i = 0; i < durations.length; i++) {
                if (first < 0 && time >= start) {
                    first = i;
                }
                if (time < end) {
                    last = i + 1;
                }
                // Durations are in timescale units, so dividing gives seconds. For example, 1000
                // at timescale 1000 is 1.0 s.
                time += (double) durations[i] / track.getTrackMetaData().getTimescale();
            }
            // If no sample starts at or after start, first stays -1 and the crop begins at index
            // 0.
            movie.addTrack(new CroppedTrack(track, Math.max(first, 0), last));
        }
        Container container = new DefaultMp4Builder().build(movie);
        // Creates the cache dir's path before the stream opens, in case it is absent.
        output.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output)) {
            container.writeContainer(out.getChannel());
        }
    }

    /** The time of the key frame at or before (or, with after, at or past) the given time. */
    private static double keyFrameTime(Track track, double time, boolean after) {
        long[] durations = track.getSampleDurations();
        long[] keyFrames = track.getSyncSamples();
        double now = 0, previous = 0;
        int next = 0;
        // Sync sample numbers count from 1, so sample i is a key frame when it equals i + 1, and
        // now is that sample's start time. next only moves forward, so the sync list is read in
        // ascending order. Example with key frames at 0, 2 and 4 s and time 3: the start moves to
        // 2 and the end to 4.
        for (int i = 0; i < durations.length; i++) {
            if (next < keyFrames.length && keyFrames[next] == i + 1) {
                if (now >= time) {
                    return after ? now : previous;
                }
                previous = now;
                next++;
            }
            now += (double) durations[i] / track.getTrackMetaData().getTimescale();
        }
        // If no key frame lies at or past time, an end gets the track's full length and a start
        // gets the last key frame.
        return after ? now : previous;
    }

    public void stopTrimming() {
        if (trimTask != null) {
            trimTask.cancel();
        }
        // Stopping also halts playback, not just the cut.
        videoView.stopPlayback();
    }

    public void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onCompressStarted() {
        pausePlayback();
        // Disabling blocks the video tap, the range bar and Save through the setEnabled override
        // below.
        setEnabled(false);
    }

    public void onCompressFinished() {
        setEnabled(true);
    }

    /** A JPEG of the first frame of the kept part, or null when none can be read. */
    public byte[] getVideoThumbnail() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getPath());
            // getFrameAtTime takes microseconds, hence × 1000. OPTION_CLOSEST_SYNC picks the key
            // frame nearest that time.
            Bitmap frame = retriever.getFrameAtTime(selectionStartMs() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 80 into memory. Nothing is written to disk.
            frame.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            return bytes.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The retriever is released on every path, and any exception from the release is
                // ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void releaseResources() {
        videoView.stopPlayback();
        // Once the listener is cleared, a cut that finishes later reports nothing.
        listener = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // View.setEnabled does not reach child views, so each child that reacts to input is set
        // too.
        super.setEnabled(enabled);
        rangeBar.setEnabled(enabled);
        videoView.setEnabled(enabled);
        saveButton.setEnabled(enabled);
    }

    @Override
    public void onRangeChanged(RangeSeekBarView view, int selectedLeftThumb, float leftThumbValue) {
        showSelectionSize();
    }

    @Override
    public void onStartTrim(RangeSeekBarView view, int thumbIndex, float normalizedPosition) {
        pausePlayback();
    }

    @Override
    public void onMoveTrim(RangeSeekBarView view, int thumbIndex, float normalizedPosition) {
        // Seeks to the dragged thumb's time so the frame under it is shown.
        videoView.seekTo((int) (durationMs * normalizedPosition));
        showSelectionSize();
    }

    @Override
    public void onStopTrim(RangeSeekBarView view, int thumbIndex, float normalizedPosition) {
        // When the thumb is released, the player goes back to the start of the selection.
        videoView.seekTo(selectionStartMs());
    }
}
